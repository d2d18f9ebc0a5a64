// Stand-in for the Umeng SDK's MobclickAgent (that SDK version is not served): the online
// parameters come from stubs/data/umeng/online_config.json, standing in for Umeng's server.
package com.umeng.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;

public class MobclickAgent {
	private static final String TAG = "MobclickAgent";
	private static UmengOnlineConfigureListener sListener;
	private static JSONObject sParams = new JSONObject();
	private static long sResumedAt;

	public static void setOnlineConfigureListener(UmengOnlineConfigureListener listener) {
		sListener = listener;
	}

	public static void updateOnlineConfig(Context context) {
		try {
			File file = new File(System.getProperty("stubs.dir"), "data/umeng/online_config.json");
			sParams = new JSONObject(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
		} catch (Exception e) {
			Log.e(TAG, "online config not received", e);
			return;
		}
		final JSONObject data = sParams;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				sListener.onDataReceived(data);
			}
		});
	}

	public static String getConfigParams(Context context, String key) {
		return sParams.optString(key);
	}

	/**
	 * The Umeng SDK records and reports each session, but this stub only logs the session's start
	 * here and its length in onPause, and sends nothing.
	 */
	public static void onResume(Activity page) {
		sResumedAt = SystemClock.elapsedRealtime();
		Log.i(TAG, "session start " + page.getClass().getName());
	}

	public static void onPause(Activity page) {
		Log.i(TAG, "session end " + page.getClass().getName() + " after "
				+ (SystemClock.elapsedRealtime() - sResumedAt) + " ms");
	}
}
