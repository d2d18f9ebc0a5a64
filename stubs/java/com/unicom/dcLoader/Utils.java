package com.unicom.dcLoader;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the China Unicom billing SDK: no charge is made. Every pay answers unpaid
 * (result 2) unless a test sets another result code (9 paid, 3 cancelled).
 */
public class Utils {
	private static final String TAG = "Utils";
	private static Utils sInstance = null;
	private static int sResultCode = 2;

	public interface UnipayPayResultListener {
		public void PayResult(String payCode, int resultCode, String msg);
	}

	public static Utils getInstances() {
		if (sInstance == null) {
			sInstance = new Utils();
		}
		return sInstance;
	}

	public static void setResultCode(int resultCode) {
		sResultCode = resultCode;
	}

	public void initSDK(Context context, int type) {
		Log.i(TAG, "initSDK " + type);
	}

	public void pay(Context context, String payCode, UnipayPayResultListener listener) {
		Log.i(TAG, "pay " + payCode);
		listener.PayResult(payCode, sResultCode, sResultCode == 9 ? "paid" : "unpaid");
	}
}
