package cn.egame.terminal.paysdk;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the China Telecom billing SDK: no charge is made. Every pay fails unpaid unless
 * a test sets the answer to paid.
 */
public class EgamePay {
	private static final String TAG = "EgamePay";
	private static boolean sPaid = false;

	public static void setPaid(boolean paid) {
		sPaid = paid;
	}

	public static void init(Context context) {
		Log.i(TAG, "init");
	}

	public static void pay(Context context, Map<String, String> params, EgamePayListener listener) {
		Log.i(TAG, "pay " + params);
		if (sPaid) {
			listener.paySuccess(params);
		} else {
			listener.payFailed(params, -1);
		}
	}
}
