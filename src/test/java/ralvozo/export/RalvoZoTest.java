/*
 * Tests the statistics path from end to end. Login, pay and event records are posted to StubServer
 * and leave the login_log, pay_log and event_log tables of ralvozo.db once sent. With the server
 * down, the login row stays, its upload_count grows, and it is sent after the server returns. rows
 * reads a table straight from the database file, and received parses the first record posted to a
 * path.
 */
package ralvozo.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.telephony.TelephonyManager;

import com.quarovo.koococos2dx.KooCocos2dx;
import com.quarovo.sanguo2.qihu.MotorActivity;

import host.Await;
import host.StubServer;

import ralvozo.core.bean.EventsBean;
import ralvozo.core.bean.LoginBean;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RalvoZoTest {
	/**
	 * Each test must assign this, because tearDown drives it through pause, stop and destroy and
	 * would fail on null.
	 */
	private ActivityController<MotorActivity> mActivity;

	@After
	public void tearDown() {
		mActivity.pause().stop().destroy();
		// Does nothing when no server runs, as StubServer.stop checks for a started server first.
		StubServer.stop();
	}

	/** The table's rows as JSON objects of column name -> value, as RalvoZo reads them. */
	private static JSONObject[] rows(String table) throws Exception {
		// Reopens the file on each call, so the polls inside Await see rows as the app adds or
		// deletes them.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication()
				.getDatabasePath("ralvozo.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		Cursor cursor = db.rawQuery("SELECT * FROM " + table, null);
		// getString turns every column into text, so an upload count of two reads as "2".
		JSONObject[] rows = new JSONObject[cursor.getCount()];
		for (int r = 0; cursor.moveToNext(); r++) {
			rows[r] = new JSONObject();
			for (int i = 0; i < cursor.getColumnCount(); i++) {
				rows[r].put(cursor.getColumnName(i), cursor.getString(i));
			}
		}
		cursor.close();
		db.close();
		return rows;
	}

	private static JSONObject received(String path) throws Exception {
		for (String record : StubServer.sRecords) {
			// The path must be followed by a space, which is how StubServer joins a path and its
			// body; null when nothing was posted there yet.
			if (record.startsWith(path + " ")) {
				return new JSONObject(record.substring(path.length() + 1));
			}
		}
		return null;
	}

	@Test
	public void loginPayAndEventRecordsReachTheServerAndLeaveTheirTables() throws Exception {
		StubServer.start();
		StubServer.sRecords.clear();
		Context app = RuntimeEnvironment.getApplication();
		// Set before setup, so the game sees this operator from its first start.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46001");
		mActivity = Robolectric.buildActivity(MotorActivity.class).setup();
		KooCocos2dx.RequestChannel("ralvozo", "levelup", "7", "");
		KooCocos2dx.pay("42"); // refused on Unicom at once: a pay record with result 0
		// Done only once exactly three records (login, event, pay) have arrived and all three
		// tables are empty again.
		Await.until(() -> StubServer.sRecords.size() == 3 && rows("login_log").length
				+ rows("pay_log").length + rows("event_log").length == 0);

		JSONObject login = received("/GameData/login/log");
		assertEquals("sp", login.getString("SMSPayModel"));
		assertEquals("other", login.getString("sdk"));
		assertEquals("-1", login.getString("channelList"));
		assertEquals("Android", login.getString("os"));
		JSONObject pay = received("/data/pay/log");
		assertEquals("42", pay.getString("point"));
		assertEquals("0", pay.getString("result"));
		assertEquals("sms", pay.getString("payMethod"));
		JSONObject event = received("/GameData/event/log");
		assertEquals("levelup", event.getString("eventName"));
		assertEquals("7", event.getString("eventArgs"));
		// Builds an event by hand and checks that EncodeData writes isDelay as "1" for it.
		EventsBean delayed = new EventsBean("1001", "1.0.0", "m", "-1", "Android", "15", "360", "-1",
				"2026-12-13 08:00:00", "levelup", "7", "1", null, "-1");
		assertEquals("1", new JSONObject(delayed.EncodeData()).getString("isDelay"));
	}

	@Test
	public void serverDownKeepsTheRowCountedAndItIsSentLater() throws Exception {
		// Stopped before the start, so the login upload cannot reach the server.
		StubServer.stop();
		mActivity = Robolectric.buildActivity(MotorActivity.class).setup();
		// Waits until the one login row's upload_count reads "2", with the count stored as text.
		Await.until(() -> rows("login_log").length == 1 && "2".equals(rows("login_log")[0].getString("upload_count")));
		LoginBean kept = new LoginBean();
		// The row's JSON has column names as keys, the form DecodeData reads; true means it
		// parsed.
		assertTrue(kept.DecodeData(rows("login_log")[0].toString()));
		assertEquals("2", kept.getUploadCount());
		assertEquals("Android", kept.getSys());

		StubServer.start();
		StubServer.sRecords.clear();
		// After the server returns, a new event is requested, and the wait needs the kept login
		// record to arrive and its row to be gone.
		KooCocos2dx.RequestChannel("ralvozo", "levelup", "8", "");
		Await.until(() -> received("/GameData/login/log") != null && rows("login_log").length == 0);
	}
}
