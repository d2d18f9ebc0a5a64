/*
 * Holds one payment log record for the "pay_log" table, adding point, price, result, use and
 * method fields to the device and game fields inherited from BaseBean. Both constructors pass the
 * upload URL, table name and SQL statements to the base through initTable. getFieldArray supplies
 * the values bound to the INSERT placeholders in column order, while EncodeData and DecodeData
 * extend the base JSON form with the payment fields.
 */
package ralvozo.core.bean;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PayBean extends BaseBean implements ITable {
	private static final String TABLE = "pay_log";
	/**
	 * The leading null fills the first column, so the sixteen placeholders take the sixteen values
	 * from getFieldArray in exactly that order.
	 */
	private static final String INSERT_SQL = "INSERT INTO " + TABLE
			+ " VALUES(null,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
	private static final String DELETE_SQL = "DELETE FROM " + TABLE
			+ " WHERE id=?;";

	/**
	 * An update changes only upload_count, found by id.
	 */
	private static final String UPDATE_SQL = "UPDATE " + TABLE
			+ " SET upload_count=? WHERE id=?;";

	private static final String SELECT_SQL = "SELECT * FROM " + TABLE + ";";

	private String pointInfo;

	private String price;
	private String payResult;

	private String payUse;

	private String payMethod;

	/**
	 * Only the table settings are set; every payment field stays null until DecodeData or a setter
	 * fills it.
	 */
	public PayBean() {
		initTable();
	}

	private void initTable() {
		setUpLoadUrl("http://pay.example:18044/data/pay/log");
		setTable(TABLE);
		setInsertSQL(INSERT_SQL);
		setDeleteSQL(DELETE_SQL);
		setUpdateSQL(UPDATE_SQL);
		setSelectSQL(SELECT_SQL);
	}

	public PayBean(String gameId, String gameVer, String model, String imei,
			String sys, String sysVer, String channelId, String imsi,
			String time, String pointInfo, String price, String isDelay,
			String id, String payResult, String payUse, String payMethod) {
		super(gameId, gameVer, model, imei, sys, sysVer, channelId, imsi, time);
		// Null or empty payment fields and id become "0", so none is stored or encoded as null.
		// For example, a price of "" is saved as "0". isDelay is stored as given, without this
		// check.
		String ValueDefault = "0";
		if (pointInfo == null || pointInfo.equals(""))
			pointInfo = ValueDefault;
		if (price == null || price.equals(""))
			price = ValueDefault;
		if (payResult == null || payResult.equals(""))
			payResult = ValueDefault;
		if (id == null || id.equals(""))
			id = ValueDefault;
		if (payUse == null || payUse.equals(""))
			payUse = ValueDefault;
		if (payMethod == null || payMethod.equals(""))
			payMethod = ValueDefault;

		// id and isImmediately are not declared here, so these assignments set fields of the base
		// class.
		this.id = id;
		this.isImmediately = isDelay;
		this.pointInfo = pointInfo;
		this.price = price;
		this.payResult = payResult;
		this.payUse = payUse;
		this.payMethod = payMethod;
		initTable();
	}

	@Override
	public ArrayList<String> getFieldArray() {
		// The order must match the INSERT columns. Moving one entry shifts every later value into
		// the wrong column.
		ArrayList<String> tableField = new ArrayList<String>();
		tableField.add(channelId);
		tableField.add(gameId);
		tableField.add(gameVer);
		tableField.add(imei);
		tableField.add(imsi);
		tableField.add(isImmediately);
		tableField.add(model);
		tableField.add(pointInfo);

		tableField.add(price);
		tableField.add(time);
		tableField.add(sys);
		tableField.add(sysVer);
		tableField.add(payResult);

		tableField.add(payUse);
		tableField.add(payMethod);
		tableField.add(upload_count);
		return tableField;
	}

	@Override
	public String EncodeData() {
		JSONObject jsonObject = null;
		// Starts from the base JSON and adds the payment values under the keys point, money,
		// result, payUse and payMethod. If the base string is not valid JSON, jsonObject stays
		// null and "" is returned.
		String jsonobject = super.EncodeData();
		try {
			jsonObject = new JSONObject(jsonobject);
			jsonObject.put("point", pointInfo);
			jsonObject.put("money", price);
			jsonObject.put("result", payResult);
			jsonObject.put("payUse", payUse);
			jsonObject.put("payMethod", payMethod);
		} catch (JSONException e) {
			Log.e("PayBean.formatData", "error:" + e.getMessage());
		}

		return jsonObject != null ? jsonObject.toString() : "";
	}

	@Override
	public boolean DecodeData(String jsonData) {
		boolean bResult = false;
		try {
			// Payment fields are read only when the base decode succeeds. A missing key makes
			// getString throw, which turns the result to false, but fields already assigned keep
			// their new values.
			bResult = super.DecodeData(jsonData);
			if (bResult) {
				JSONObject jsonObject = new JSONObject(jsonData);

				this.pointInfo = jsonObject.getString("pointInfo");
				this.price = jsonObject.getString("price");
				this.payResult = jsonObject.getString("payResult");
				this.payUse = jsonObject.getString("payUse");
				this.payMethod = jsonObject.getString("payMethod");
			}

		} catch (JSONException e) {
			bResult = false;
			Log.e("PayBean.formatData", "error :" + e.getMessage());
		}
		return bResult;
	}

}
