package kooframework.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;

/**
 * Device values from the TelephonyManager and game values from the manifest.
 */
public class KooSysInfo {
	private static final String TAG = KooSysInfo.class.getSimpleName();

	private static TelephonyManager getTelephonyManager(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/**
	 * This needs the READ_PHONE_STATE permission. It may return null.
	 */
	public static String getIMEI(Context context) {
		return getTelephonyManager(context).getDeviceId();
	}

	/**
	 * This may return null, for example when there is no SIM.
	 */
	public static String getIMSI(Context context) {
		return getTelephonyManager(context).getSubscriberId();
	}

	/**
	 * The operator of the SIM by its MCC and MNC; "" for a SIM of another operator or none.
	 */
	public static String getISP(Context context) {
		// The operator code is the MCC followed by the MNC: "46001" is MCC 460 with MNC 01 and
		// gives "ChinaUnicom".
		String operator = getTelephonyManager(context).getSimOperator();
		if ("46000".equals(operator) || "46002".equals(operator) || "46007".equals(operator)) {
			return "ChinaMobile";
		} else if ("46001".equals(operator) || "46006".equals(operator)) {
			return "ChinaUnicom";
		} else if ("46003".equals(operator) || "46005".equals(operator) || "46011".equals(operator)) {
			return "ChinaTelecom";
		}
		// Any code not listed above, and the "" of a missing SIM, end here.
		return "";
	}

	public static String GetVersion(Context context) {
		try {
			// versionName may be null when the manifest sets none.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// A missing package gives "", the same as a missing value.
			Log.e(TAG, "error : " + e.getMessage());
			return "";
		}
	}

	/**
	 * The three getters read the same way; only the key, such as "GAME_ID", picks the meta-data
	 * entry.
	 */
	public static String GetGameID(Context context, String key) {
		return getMetaData(context, key);
	}

	public static String GetGameName(Context context, String key) {
		return getMetaData(context, key);
	}

	public static String GetChannelID(Context context, String key) {
		return getMetaData(context, key);
	}

	/** aapt stores a number as an integer, so the value is read as an object. */
	private static String getMetaData(Context context, String key) {
		try {
			Bundle metaData = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			// A manifest without meta-data, or without this key, gives "".
			Object value = metaData == null ? null : metaData.get(key);
			// A value of 1001 comes back as Integer 1001, and toString turns it into "1001".
			return value == null ? "" : value.toString();
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, "error : " + e.getMessage());
			return "";
		}
	}
}
