package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the China Mobile billing SDK: no charge is made. Every billing answers unpaid
 * (result 2) unless a test sets another result code (1 paid, 3 cancelled).
 */
public class GameInterface {
	private static final String TAG = "GameInterface";
	private static int sResultCode = 2;

	public interface IPayCallback {
		public void onResult(int resultCode, String billingIndex, Object obj);
	}

	public static void setResultCode(int resultCode) {
		sResultCode = resultCode;
	}

	public static void initializeApp(Activity activity) {
		Log.i(TAG, "initializeApp");
	}

	public static void doBilling(Context context, boolean useSms, boolean isRepeated,
			String billingIndex, String cpParam, IPayCallback callback) {
		Log.i(TAG, "doBilling " + billingIndex);
		callback.onResult(sResultCode, billingIndex, null);
	}

	public static boolean isMusicEnabled() {
		return true;
	}

	public static void exit(Context context) {
		Log.i(TAG, "exit");
	}
}
