/*
 * Answers client queries for device and app information by method name, each returning its answer
 * directly instead of through a callback. Most values come from KooSysInfo using the stored
 * context. Music control instead returns a flag that the game sets with SetMusicControl and the
 * client reads with "getmusiccontrol".
 */
package talravia.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import kooframework.core.KooSysInfo;

import talravia.export.Method;

@SuppressLint("DefaultLocale")
public class KooSysAdapter extends talravia.export.Module {
	private Context mContext = null;
	private static KooSysAdapter msKooSysAdapter = null;
	private static final String TAG = KooSysAdapter.class.getSimpleName();
	/**
	 * Reads "2" until SetMusicControl is first called, and only "1" or "0" after that.
	 */
	private String music = "2";

	/**
	 * The context is used only when the first instance is built; later calls ignore their
	 * argument.
	 */
	public static KooSysAdapter SharedKooSysAdapter(Context context) {
		if (msKooSysAdapter == null) {
			synchronized (KooSysAdapter.class) {
				if (msKooSysAdapter == null) {
					msKooSysAdapter = new KooSysAdapter(context);
				}
			}
		}
		return msKooSysAdapter;
	}

	public KooSysAdapter(Context context) {
		super(context, "koosysmodule");
		mContext = context;
		Register("getimsi", new GetIMSI());
		Register("getimei", new GetIMEI());
		Register("getmno", new GetMNO());
		Register("getversion", new GetVersion());
		Register("getmusiccontrol", new GetMusicControl());
		Log.i(TAG, "Init");
	}

	public void SetMusicControl(boolean musicBool) {
		if (musicBool) {
			music = "1";
		} else {
			music = "0";
		}
	}

	public class GetMusicControl implements Method {

		@Override
		public String Execute(String args, String callBack) {
			// Returns whatever flag was last set, with no lookup.
			return music;
		}
	}

	public class GetIMEI implements Method {

		@Override
		public String Execute(String args, String callBack) {
			return KooSysInfo.getIMEI(mContext);
		}

	}

	public class GetIMSI implements Method {

		@Override
		public String Execute(String args, String callBack) {
			return KooSysInfo.getIMSI(mContext);
		}

	}

	public class GetMNO implements Method {

		@Override
		public String Execute(String args, String callBack) {
			return KooSysInfo.getISP(mContext);
		}

	}

	public class GetVersion implements Method {

		@Override
		public String Execute(String args, String callBack) {
			return KooSysInfo.GetVersion(mContext);
		}

	}
}
