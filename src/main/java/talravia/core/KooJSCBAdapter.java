/*
 * Keeps callback names registered by the client and fires them when the game reports an event. One
 * lazily created shared instance owns the map. The client stores a name through the registered
 * "registernotifygameexit" method, and GameExitNotify later looks it up and calls it with an empty
 * argument.
 */
package talravia.core;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import talravia.export.ChannelExport;
import talravia.export.Method;

public class KooJSCBAdapter extends talravia.export.Module {
	private static final String TAG = KooExchangeAdapter.class.getSimpleName();
	private static KooJSCBAdapter msKooJSCBAdapter = null;
	private Map<String, String> mCBLists = null;

	/**
	 * The instance is created on the first call, and every later call returns the same one.
	 */
	public static KooJSCBAdapter SharedJSCBAdapter() {
		if (msKooJSCBAdapter == null) {
			synchronized (KooJSCBAdapter.class) {
				if (msKooJSCBAdapter == null) {
					msKooJSCBAdapter = new KooJSCBAdapter();
				}
			}
		}
		return msKooJSCBAdapter;
	}

	private KooJSCBAdapter() {
		super(null, "koojscb");
		if (mCBLists == null) {
			mCBLists = new HashMap<String, String>();
		}
		Register("registernotifygameexit", new RegisterNotifyGameExit());
		Log.i(TAG, "Init");
	}

	public void GameExitNotify() {
		// If nothing was registered under this key, callback is null and is passed on as null.
		String callback = mCBLists.get("registernotifygameexit");
		ChannelExport.SharedChannelExport().executeAyncMethod(callback, "");
	}

	/**
	 * 注册一个回调给客户端。回调函数的名字，必须使用该方法的名称。
	 * <p>
	 * 例如：如注册退出通知，则回调函数的名字为特定的"registernotifygameexit"。
	 * <p>
	 * 如果一个回调接口多个SDK方法共用，则使用该回调函数的方法名作为键值。
	 * 
	 */
	public class RegisterNotifyGameExit implements Method {

		@Override
		public String Execute(String args, String callBack) {
			// args is stored as both key and value, and callBack is ignored. GameExitNotify finds
			// the entry only when args is exactly "registernotifygameexit".
			mCBLists.put(args, args);
			return "";
		}

	}
}
