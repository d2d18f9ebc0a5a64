/*
 * Holds the device and game fields shared by each statistics record, plus per-table SQL strings
 * and an upload URL that subclasses fill in through the setters. A subclass supplies
 * getFieldArray, which gives the values to bind for an insert. Subclasses extend EncodeData and
 * DecodeData by calling the base version first and then adding their own keys. EncodeData writes
 * upload key names while DecodeData reads stored-record names, so the output of one is not the
 * input of the other.
 */
package ralvozo.core.bean;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseBean implements ITable {
	/**
	 * These stay empty unless a subclass calls the setters, so the ITable getters on a plain
	 * BaseBean return empty strings.
	 */
	private String mTABLE = "";
	private String mINSERT_SQL = "";
	private String mSELECT_SQL = "";
	private String mDELETE_SQL = "";
	private String mUPDATE_SQL = "";

	private String upLoadUrl = "";

	protected String protocol = "1.0.0";
	protected String gameId, gameVer, model, time, imei, sys, sysVer, channelId,
			imsi;
	/**
	 * These defaults apply under both constructors. The subclass constructors shown overwrite id
	 * and isImmediately with the values they are given, even null.
	 */
	protected String id = "-1", upload_count = "1", isImmediately = "0";

	public BaseBean() {

	}

	public BaseBean(String gameId, String gameVer, String model, String imei,
			String sys, String sysVer, String channelId, String imsi, String time) {
		String ValueDefault = "-1";

		// Each argument that is null or empty becomes -1, so after this constructor none of these
		// nine fields is null. The no-arg constructor leaves them all null.
		gameId = (gameId == null || gameId.equals("")) ? ValueDefault : gameId;
		channelId = (channelId == null || channelId.equals("")) ? ValueDefault
				: channelId;
		gameVer = (gameVer == null || gameVer.equals("")) ? ValueDefault : gameVer;

		model = (model == null || model.equals("")) ? ValueDefault : model;
		imei = (imei == null || imei.equals("")) ? ValueDefault : imei;
		imsi = (imsi == null || imsi.equals("")) ? ValueDefault : imsi;
		sys = (sys == null || sys.equals("")) ? ValueDefault : sys;
		sysVer = (sysVer == null || sysVer.equals("")) ? ValueDefault : sysVer;
		time = (time == null || time.equals("")) ? ValueDefault : time;

		this.channelId = channelId;
		this.gameId = gameId;
		this.gameVer = gameVer;
		this.model = model;
		this.imei = imei;
		this.imsi = imsi;
		this.sys = sys;
		this.sysVer = sysVer;
		this.time = time;
	}

	public String getUploadCount() {
		return upload_count;
	}

	public void setUploadCount(String upload_count) {
		this.upload_count = upload_count;
	}

	public String getGameId() {
		return gameId;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public String getGameVer() {
		return gameVer;
	}

	public void setGameVer(String gameVer) {
		this.gameVer = gameVer;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getIMEI() {
		return imei;
	}

	public void setIMEI(String iMEI) {
		imei = iMEI;
	}

	public String getSys() {
		return sys;
	}

	public void setSys(String sys) {
		this.sys = sys;
	}

	public String getSysVer() {
		return sysVer;
	}

	public void setSysVer(String sysVer) {
		this.sysVer = sysVer;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getIMSI() {
		return imsi;
	}

	public void setIMSI(String iMSI) {
		imsi = iMSI;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * getIsDelay and setIsDelay read and write isImmediately, which EncodeData sends under the key
	 * isDelay.
	 */
	public String getIsDelay() {

		return isImmediately;
	}

	public void setIsDelay(String isDelay) {
		isImmediately = isDelay;
	}

	public void setUpLoadUrl(String url) {
		this.upLoadUrl = url;
	}

	public String getUpLoadUrl() {
		return upLoadUrl;
	}

	@Override
	public String getTable() {
		return mTABLE;
	}

	@Override
	public String getInsertSQL() {
		return mINSERT_SQL;
	}

	@Override
	public String getSelectSQL() {
		return mSELECT_SQL;
	}

	@Override
	public String getDeleteSQL() {
		return mDELETE_SQL;
	}

	@Override
	public String getUpdateSQL() {
		return mUPDATE_SQL;
	}

	public void setTable(String table) {
		mTABLE = table;
	}

	public void setInsertSQL(String sql) {
		mINSERT_SQL = sql;
	}

	public void setSelectSQL(String sql) {
		mSELECT_SQL = sql;
	}

	public void setDeleteSQL(String sql) {
		mDELETE_SQL = sql;
	}

	public void setUpdateSQL(String sql) {
		mUPDATE_SQL = sql;
	}

	@Override
	public ArrayList<String> getFieldArray() {
		// The base version always throws NullPointerException, so each bean whose insert values
		// are bound through getFieldArray must override it.
		throw new NullPointerException("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u0434");
	}

	/**
	 * Builds the upload JSON. org.json drops a key whose value is null, so fields left null by the
	 * no-arg constructor are simply missing from the output. Subclasses parse this string and add
	 * keys to it, so it must stay a JSON object.
	 */
	public String EncodeData() {
		JSONObject jObject = null;
		try {
			jObject = new JSONObject();
			jObject.put("gameID", gameId);
			jObject.put("gameVersion", gameVer);
			jObject.put("device", model);
			jObject.put("imei", imei);
			jObject.put("os", sys);
			jObject.put("osVersion", sysVer);
			jObject.put("channelID", channelId);
			jObject.put("imsi", imsi);
			jObject.put("dt", time);
			jObject.put("isDelay", isImmediately);
			jObject.put("protocolVersion", protocol);

		} catch (JSONException e) {
			Log.e("PayBean.formatData", "error:" + e.getMessage());
		}

		return (jObject != null) ? jObject.toString() : "";

	}

	/**
	 * Returns true only when every key is present. getString throws on a missing key, and the
	 * exception is logged and false returned, but fields assigned before that key keep their new
	 * values. For example, input lacking only upload_count updates every other field yet still
	 * returns false.
	 */
	public boolean DecodeData(String jsonData) {

		boolean bResult = false;
		try {
			JSONObject jsonObj = new JSONObject(jsonData);
			id = jsonObj.getString("id");
			channelId = jsonObj.getString("channelId");
			gameId = jsonObj.getString("gameId");
			gameVer = jsonObj.getString("gameVer");
			imei = jsonObj.getString("imei");
			imsi = jsonObj.getString("imsi");
			isImmediately = jsonObj.getString("isImmediately");
			model = jsonObj.getString("model");
			time = jsonObj.getString("time");
			sys = jsonObj.getString("sys");
			sysVer = jsonObj.getString("sysVer");
			upload_count = jsonObj.getString("upload_count");
			bResult = true;

		} catch (JSONException e) {
			Log.e("PayBean.formatData", "error:" + e.getMessage());
		}

		return bResult;

	}

}
