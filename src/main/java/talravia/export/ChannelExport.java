/*
 * Keeps the registry of channel modules by name: Start stores the handler and registers the
 * system, TalraVia, JSCB, RalvoZo and exchange modules; RequestChannel finds a module and lets it
 * run the function; executeAyncMethod carries an asynchronous result back as a message on the
 * handler. Lifecycle calls go to every registered module.
 */
package talravia.export;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import kooframework.core.KooSysInfo;

import talravia.core.KooExchangeAdapter;
import talravia.core.KooJSCBAdapter;
import talravia.core.KooSysAdapter;
import talravia.core.RalvoZoAdapter;
import talravia.core.TalraViaAdapter;

/**
 * Routes the engine's channel requests to the registered modules and hands asynchronous answers
 * to the activity's handler.
 */
public class ChannelExport extends MapHelper<String, Module> {
	private static final String TAG = ChannelExport.class.getSimpleName();
	public static final int MSG_RESPONSE = 1000;
	private static ChannelExport msChannelExport = null;
	private Handler mHandler = null;

	public static ChannelExport SharedChannelExport() {
		if (msChannelExport == null) {
			synchronized (ChannelExport.class) {
				if (msChannelExport == null) {
					msChannelExport = new ChannelExport();
				}
			}
		}
		return msChannelExport;
	}

	public void Start(Context context, Handler handler) {
		mHandler = handler;
		RegisterModule(KooSysAdapter.SharedKooSysAdapter(context));
		RegisterModule(new TalraViaAdapter(context));
		RegisterModule(KooJSCBAdapter.SharedJSCBAdapter());
		RegisterModule(RalvoZoAdapter.SharedRalvoZoAdapter());
		// The exchange module is started with the IMEI, the GAME_ID and TD_CHANNEL_ID meta-data
		// and the version name before it is registered; a missing meta-data key gives "".
		KooExchangeAdapter exchange = new KooExchangeAdapter();
		exchange.Start(KooSysInfo.getIMEI(context),
				KooSysInfo.GetGameID(context, "GAME_ID"),
				KooSysInfo.GetChannelID(context, "TD_CHANNEL_ID"),
				KooSysInfo.GetVersion(context));
		RegisterModule(exchange);
	}

	private void RegisterModule(Module module) {
		// Registers under the module's own name, which is the key RequestChannel looks up.
		RegisterModule(module.GetModuleName(), module);
	}

	public boolean RegisterModule(String name, Module module) {
		return Register(name, module);
	}

	public String RequestChannel(String moduleName, String functionName,
			String args, String callBack) {
		// The module name goes to Find as given; only function names are lower-cased, inside
		// Module.
		Module module = Find(moduleName);
		if (module == null) {
			Log.e(TAG, "module:" + moduleName + " is not registered.");
			return "";
		}
		return module.Execute(functionName, args, callBack);
	}

	public void executeAyncMethod(String callBack, String result) {
		if (mHandler == null) {
			Log.e(TAG, "no handler for callback:" + callBack);
			return;
		}
		// The message has what MSG_RESPONSE and a ResponseArgs as obj and is handled on the
		// handler's looper thread, so a background task can call this; before Start the answer is
		// only logged.
		mHandler.sendMessage(mHandler.obtainMessage(MSG_RESPONSE,
				new ResponseArgs(callBack, result)));
	}

	public void onDestroy() {
		for (String name : keySet()) {
			Find(name).onDestroy();
		}
	}

	public void onResume(Activity activity) {
		for (String name : keySet()) {
			Find(name).onResume(activity);
		}
	}

	public void onPause(Activity activity) {
		for (String name : keySet()) {
			Find(name).onPause(activity);
		}
	}
}
