/*
 * Forwards game lifecycle, login, payment and generic events to the shared RalvoZo instance
 * through one lazily created adapter. No methods are registered. Execute passes any function name
 * and its args straight to onEvent, returns "" immediately and ignores callBack.
 */
package talravia.core;

import android.content.Context;

import ralvozo.export.RalvoZo;

public class RalvoZoAdapter extends talravia.export.Module {

	private static RalvoZoAdapter msRalvoZoAdapter = null;

	/**
	 * The instance is created on the first call, and every later call returns the same one.
	 */
	public static RalvoZoAdapter SharedRalvoZoAdapter() {
		if (msRalvoZoAdapter == null) {
			synchronized (RalvoZoAdapter.class) {
				if (msRalvoZoAdapter == null) {
					msRalvoZoAdapter = new RalvoZoAdapter();
				}
			}
		}
		return msRalvoZoAdapter;
	}

	private RalvoZoAdapter() {
		super(null, "ralvozo");
	}

	/**
	 * All arguments are forwarded unchanged.
	 */
	public void Start(Context context, String id, String version, String channelId, String imei, String imsi) {
		RalvoZo.SharedRalvoZo().Start(context, id, version, channelId, imei, imsi);
	}

	/**
	 * Destroying this module ends the RalvoZo session through onExit.
	 */
	@Override
	public void onDestroy() {
		RalvoZo.SharedRalvoZo().onExit();
	}

	public void onLogin(String channelList, String PaySDK, String PayModel) {
		RalvoZo.SharedRalvoZo().onLogin(channelList, PaySDK, PayModel);
	}

	public void onPay(String event) {
		RalvoZo.SharedRalvoZo().onPay(event);
	}

	@Override
	public String Execute(String function, String args, String callBack) {
		RalvoZo.SharedRalvoZo().onEvent(function, args);
		return "";
	}

}
