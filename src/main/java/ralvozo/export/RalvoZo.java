/*
 * Records login, pay and event statistics: each on* call builds a bean on the caller's thread from
 * the ids Start stored, and a task on the single executor inserts it and then tries to send every
 * stored row. Start's opening, the inserts, the sends and onExit's close all run on that thread in
 * call order, so Start must be called before any record for mDb to be open when the insert runs. A
 * row leaves its table only when the server answers 200.
 */
package ralvozo.export;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ralvozo.core.bean.BaseBean;
import ralvozo.core.bean.EventsBean;
import ralvozo.core.bean.LoginBean;
import ralvozo.core.bean.PayBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Statistics: login, pay and event records are stored in SQLite and sent to the statistics
 * servers. All database work and uploads run one after another on one background thread.
 */
public class RalvoZo {
	private static final String TAG = RalvoZo.class.getSimpleName();
	private static final String DB_NAME = "ralvozo.db";
	/**
	 * Each table: id, then one column per value of its bean's getFieldArray(), in that order,
	 * named by the key its DecodeData reads.
	 */
	private static final String[] SCHEMA = {
			"CREATE TABLE IF NOT EXISTS login_log (id INTEGER PRIMARY KEY AUTOINCREMENT,"
					+ " gameId TEXT, gameVer TEXT, model TEXT, imei TEXT, sys TEXT, sysVer TEXT,"
					+ " channelId TEXT, imsi TEXT, time TEXT, isImmediately TEXT, channelList TEXT,"
					+ " SMSPayMethod TEXT, sdk TEXT, upload_count INTEGER);",
			"CREATE TABLE IF NOT EXISTS pay_log (id INTEGER PRIMARY KEY AUTOINCREMENT,"
					+ " channelId TEXT, gameId TEXT, gameVer TEXT, imei TEXT, imsi TEXT,"
					+ " isImmediately TEXT, model TEXT, pointInfo TEXT, price TEXT, time TEXT, sys TEXT,"
					+ " sysVer TEXT, payResult TEXT, payUse TEXT, payMethod TEXT, upload_count INTEGER);",
			"CREATE TABLE IF NOT EXISTS event_log (id INTEGER PRIMARY KEY AUTOINCREMENT,"
					+ " channelId TEXT, gameId TEXT, gameVer TEXT, imei TEXT, imsi TEXT,"
					+ " isImmediately TEXT, model TEXT, eventInfo TEXT, eventParameter TEXT,"
					+ " eventParameter2 TEXT, time TEXT, sys TEXT, sysVer TEXT, upload_count INTEGER);" };
	private static final String SYS = "Android";

	private static RalvoZo msRalvoZo = null;
	private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
	private SQLiteDatabase mDb = null;
	private String mGameId, mVersion, mChannelId, mImei, mImsi;

	public static RalvoZo SharedRalvoZo() {
		if (msRalvoZo == null) {
			synchronized (RalvoZo.class) {
				// The second check inside the lock keeps a caller that waited for the lock from
				// making another instance.
				if (msRalvoZo == null) {
					msRalvoZo = new RalvoZo();
				}
			}
		}
		return msRalvoZo;
	}

	/**
	 * Opens the record database and sends what an earlier run left.
	 */
	public void Start(final Context context, String gameId, String version, String channelId,
			String imei, String imsi) {
		mGameId = gameId;
		mVersion = version;
		mChannelId = channelId;
		mImei = imei;
		mImsi = imsi;
		mExecutor.execute(new Runnable() {
			@Override
			public void run() {
				// Closes a database from an earlier Start before opening again, so calling Start
				// twice leaves one open handle.
				close();
				mDb = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
				// IF NOT EXISTS keeps the tables and unsent rows of an earlier run, which the send
				// below then uploads.
				for (String sql : SCHEMA) {
					mDb.execSQL(sql);
				}
				send();
			}
		});
	}

	public void onLogin(String channelList, String PaySDK, String PayModel) {
		store(new LoginBean(mGameId, mVersion, Build.MODEL, mImei, SYS, Build.VERSION.RELEASE,
				mChannelId, mImsi, now(), "0", "-1", PaySDK, channelList, PayModel));
	}

	/**
	 * event: the JSON of MotorActivity.payDataUp (payResult, pointInfo, price, payUse, payMethod).
	 */
	public void onPay(String event) {
		// optString gives "" for a missing key, so a partial pay JSON is still stored; text that
		// is not JSON is only logged and stores nothing.
		try {
			JSONObject pay = new JSONObject(event);
			store(new PayBean(mGameId, mVersion, Build.MODEL, mImei, SYS, Build.VERSION.RELEASE,
					mChannelId, mImsi, now(), pay.optString("pointInfo"), pay.optString("price"), "0",
					"-1", pay.optString("payResult"), pay.optString("payUse"),
					pay.optString("payMethod")));
		} catch (JSONException e) {
			Log.e(TAG, "onPay error:" + e.getMessage());
		}
	}

	public void onEvent(String function, String args) {
		store(new EventsBean(mGameId, mVersion, Build.MODEL, mImei, SYS, Build.VERSION.RELEASE,
				mChannelId, mImsi, now(), function, args, "0", null, "-1"));
	}

	/**
	 * Closes the database after the work already queued. Called twice on exit.
	 */
	public void onExit() {
		// Queued behind pending inserts and sends, so they finish before the database closes.
		mExecutor.execute(new Runnable() {
			@Override
			public void run() {
				close();
			}
		});
	}

	private void close() {
		if (mDb != null) {
			mDb.close();
			mDb = null;
		}
	}

	private static String now() {
		// A new formatter per call because SimpleDateFormat is not thread-safe and callers'
		// threads run this; the time is when the event was reported, not when it was stored.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
	}

	private void store(final BaseBean bean) {
		mExecutor.execute(new Runnable() {
			@Override
			public void run() {
				// The field array is bound to the INSERT placeholders in order, so its order must
				// match the column list of the bean's SQL.
				mDb.execSQL(bean.getInsertSQL(), bean.getFieldArray().toArray());
				send();
			}
		});
	}

	/**
	 * Sends every stored row: a 200 answer deletes it, anything else raises its upload count.
	 */
	private void send() {
		// These empty beans only supply each table's SQL and URL, and each is reused, decoded
		// again, for every row of its table.
		for (BaseBean bean : new BaseBean[] { new LoginBean(), new PayBean(), new EventsBean() }) {
			List<String> rows = new ArrayList<String>();
			// All rows are read into JSON strings and the cursor closed before any upload, so the
			// deletes and updates below never change a table under an open cursor.
			Cursor cursor = mDb.rawQuery(bean.getSelectSQL(), null);
			try {
				while (cursor.moveToNext()) {
					JSONObject row = new JSONObject();
					for (int i = 0; i < cursor.getColumnCount(); i++) {
						// getString gives integer columns as text, so id and upload_count arrive
						// as strings under their column names, which DecodeData reads.
						row.put(cursor.getColumnName(i), cursor.getString(i));
					}
					rows.add(row.toString());
				}
			} catch (JSONException e) {
				Log.e(TAG, "send error:" + e.getMessage());
			} finally {
				cursor.close();
			}
			for (String row : rows) {
				if (!bean.DecodeData(row)) {
					// A row that does not decode stays in its table unchanged.
					continue;
				}
				if (upload(bean.getUpLoadUrl(), bean.EncodeData()) == 200) {
					mDb.execSQL(bean.getDeleteSQL(), new Object[] { bean.getId() });
				} else {
					// Any other result, including -1 for an unreachable server, counts one more
					// try: an upload_count of "2" is written back as 3.
					mDb.execSQL(bean.getUpdateSQL(), new Object[] {
							Integer.parseInt(bean.getUploadCount()) + 1, bean.getId() });
				}
			}
		}
	}

	/**
	 * Posts the JSON; returns the HTTP status, or -1 when the server can't be reached.
	 */
	private static int upload(String url, String json) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// This runs on the executor thread, so each row's wait, bounded by these timeouts,
			// delays every later queued task.
			connection.setConnectTimeout(3000);
			connection.setReadTimeout(5000);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = connection.getOutputStream();
			out.write(json.getBytes("UTF-8"));
			out.close();
			int status = connection.getResponseCode();
			connection.disconnect();
			return status;
		} catch (IOException e) {
			Log.e(TAG, "upload " + url + " error:" + e.getMessage());
			// Only an IOException gives -1; a reached server's error status such as 500 is
			// returned as is.
			return -1;
		}
	}
}
