/*
 * Record for the login_log table, built like the event record. Both constructors set its table,
 * SQL and upload URL, and three login fields join the base fields. EncodeData adds sdk,
 * channelList and SMSPayModel to the base JSON. DecodeData reads sdk, an optional channelList and
 * SMSPayMethod.
 */
package ralvozo.core.bean;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录数据
 */

public class LoginBean extends BaseBean implements ITable {
	private static final String TABLE = "login_log";
	private static final String INSERT_SQL = "INSERT INTO " + TABLE
			+ " VALUES(null,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
	private static final String SELECT_SQL = "SELECT * FROM " + TABLE + " ;";
	private static final String DELETE_SQL = "DELETE FROM " + TABLE
			+ " WHERE id=?;";
	private static final String UPDATE_SQL = "UPDATE " + TABLE
			+ " SET upload_count=? WHERE id=?;";

	private String channelList, SMSPayModel, SDKinfo;

	public LoginBean() {
		initTable();
	}

	private void initTable() {
		setUpLoadUrl("http://stats.example:18044/GameData/login/log");
		setTable(TABLE);
		setInsertSQL(INSERT_SQL);
		setDeleteSQL(DELETE_SQL);
		setUpdateSQL(UPDATE_SQL);
		setSelectSQL(SELECT_SQL);

	}

	public LoginBean(String gameId, String gameVer, String model, String imei,
			String sys, String sysVer, String channelId, String imsi,
			String time, String isDelay, String id, String SDKinfo,
			String channelList, String SMSPayModel) {
		super(gameId, gameVer, model, imei, sys, sysVer, channelId, imsi, time);

		String ValueDefault = "0";
		// SDKinfo and SMSPayModel default to 0 when null or empty, but channelList is stored as
		// given and may be null.
		SDKinfo = (SDKinfo == null || SDKinfo.equals("")) ? ValueDefault
				: SDKinfo;
		SMSPayModel = (SMSPayModel == null || SMSPayModel.equals("")) ? ValueDefault
				: SMSPayModel;

		this.id = id;
		this.isImmediately = isDelay;

		this.SDKinfo = SDKinfo;
		this.channelList = channelList;
		this.SMSPayModel = SMSPayModel;

		initTable();
	}

	@Override
	public ArrayList<String> getFieldArray() {
		ArrayList<String> tableField = new ArrayList<String>();
		// Fourteen values, bound in order to the placeholders of INSERT_SQL after the null id.
		// This order differs from EventsBean's, so each list must follow its own table.
		tableField.add(gameId);
		tableField.add(gameVer);
		tableField.add(model);
		tableField.add(imei);
		tableField.add(sys);
		tableField.add(sysVer);
		tableField.add(channelId);
		tableField.add(imsi);
		tableField.add(time);
		tableField.add(isImmediately);
		tableField.add(channelList);
		tableField.add(SMSPayModel);
		tableField.add(SDKinfo);
		tableField.add(upload_count);
		return tableField;
	}

	public String EncodeData() {
		JSONObject jObject = null;
		String jsonobject = super.EncodeData();
		try {
			jObject = new JSONObject(jsonobject);
			jObject.put("sdk", SDKinfo);
			jObject.put("channelList", channelList);
			// org.json drops a null channelList, so the key is absent from the output rather than
			// present with a null value.
			jObject.put("SMSPayModel", SMSPayModel);
		} catch (JSONException e) {
			Log.e("LoginBean.formatData", "error :" + e.getMessage());
		}

		return (jObject != null) ? jObject.toString() : "";

	}

	public boolean DecodeData(String jsonData) {
		boolean bResult = false;
		try {
			bResult = super.DecodeData(jsonData);
			if (bResult == true) {
				JSONObject jsonObj = new JSONObject(jsonData);
				SDKinfo = jsonObj.getString("sdk");
				// channelList may be missing without failing the decode, which gives null, while
				// sdk and SMSPayMethod are required. SMSPayMethod differs from the SMSPayModel key
				// that EncodeData writes.
				channelList = jsonObj.optString("channelList", null);
				SMSPayModel = jsonObj.getString("SMSPayMethod");

			}

		} catch (JSONException e) {
			bResult = false;
			Log.e("LoginBean.formatData", "error:" + e.getMessage());
			e.printStackTrace();
		}

		return bResult;

	}

}
