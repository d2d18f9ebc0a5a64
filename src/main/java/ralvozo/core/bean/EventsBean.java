/*
 * Record for the event_log table that adds an event name and two parameters to the base fields.
 * Both constructors set its table, SQL and upload URL. getFieldArray supplies the insert values.
 * EncodeData adds eventName, eventArgs and eventArgs2 to the base JSON, and DecodeData reads
 * eventInfo, eventParameter and eventParameter2 after the base keys.
 */
package ralvozo.core.bean;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件数据的数据结构
 */

public class EventsBean extends BaseBean implements ITable {
	private static final String TABLE = "event_log";
	/**
	 * The leading null fills id. The 14 placeholders take getFieldArray's 14 values by position,
	 * so its order must match the table's column order after id. UPDATE_SQL binds upload_count
	 * first and id second.
	 */
	private static final String INSERT_SQL = "INSERT INTO " + TABLE
			+ " VALUES(null,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
	private static final String SELECT_SQL = "SELECT * FROM " + TABLE + ";";
	private static final String DELETE_SQL = "DELETE FROM " + TABLE
			+ " WHERE id=?;";
	private static final String UPDATE_SQL = "UPDATE " + TABLE
			+ " SET upload_count=? WHERE id=?;";

	private String eventInfo, eventParameter, eventParameter2;

	public EventsBean() {
		initTable();
	}

	private void initTable() {
		setUpLoadUrl("http://stats.example:18044/GameData/event/log");
		setTable(TABLE);
		setInsertSQL(INSERT_SQL);
		setDeleteSQL(DELETE_SQL);
		setUpdateSQL(UPDATE_SQL);
		setSelectSQL(SELECT_SQL);
	}

	public EventsBean(String gameId, String gameVer, String model, String imei,
			String sys, String sysVer, String channelId, String imsi,
			String time, String eventInfo, String eventParameter,
			String isDelay, String eventParameter2, String id) {
		super(gameId, gameVer, model, imei, sys, sysVer, channelId, imsi, time);

		String ValueDefault = "0";

		// The three event fields default to 0 when null or empty, unlike the base fields, which
		// default to -1.
		eventInfo = (eventInfo == null || eventInfo.equals("")) ? ValueDefault
				: eventInfo;
		eventParameter = (eventParameter == null || eventParameter.equals("")) ? ValueDefault
				: eventParameter;
		eventParameter2 = (eventParameter2 == null || eventParameter2
				.equals("")) ? ValueDefault : eventParameter2;

		this.id = id;
		this.isImmediately = isDelay;
		this.eventInfo = eventInfo;
		this.eventParameter = eventParameter;
		this.eventParameter2 = eventParameter2;

		initTable();
	}

	@Override
	public ArrayList<String> getFieldArray() {
		ArrayList<String> tableField = new ArrayList<String>();
		tableField.add(channelId);
		tableField.add(gameId);
		tableField.add(gameVer);
		tableField.add(imei);
		tableField.add(imsi);
		tableField.add(isImmediately);
		tableField.add(model);
		tableField.add(eventInfo);
		tableField.add(eventParameter);
		tableField.add(eventParameter2);
		tableField.add(time);
		tableField.add(sys);
		tableField.add(sysVer);
		tableField.add(upload_count);
		return tableField;
	}

	public String EncodeData() {
		JSONObject jObject = null;
		// If the base returns an empty string, parsing it throws, jObject stays null, and this
		// method also returns an empty string.
		String jsonobject = super.EncodeData();
		try {
			jObject = new JSONObject(jsonobject);
			jObject.put("eventName", eventInfo);
			jObject.put("eventArgs", eventParameter);
			jObject.put("eventArgs2", eventParameter2);
		} catch (JSONException e) {
			Log.e("OtherEventsBean.formatData", "error:" + e.getMessage());
		}

		return (jObject != null) ? jObject.toString() : "";

	}

	public boolean DecodeData(String jsonData) {
		boolean bResult = false;

		try {
			// The event keys are read only when the base decode succeeded. A missing event key
			// sets the result to false after the base fields have already changed.
			bResult = super.DecodeData(jsonData);
			if (bResult == true) {
				JSONObject jsonObj = new JSONObject(jsonData);
				eventInfo = jsonObj.getString("eventInfo");
				eventParameter = jsonObj.getString("eventParameter");
				eventParameter2 = jsonObj.getString("eventParameter2");

			}

		} catch (JSONException e) {
			bResult = false;
			Log.e("PayBean.formatData", "error:" + e.getMessage());
		}

		return bResult;

	}

}
