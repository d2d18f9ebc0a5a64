/*
 * Connects the shared payment base to the EgamePay SDK. Init initializes the SDK, and Pay finds
 * the registered args for a point id and sends its alias and description in a key map. The
 * listener turns success, failure and cancel into a HandlePayResult call with status 1 or 0. The
 * amount it reports comes from the args field that the latest Pay set.
 */
package com.quarovo.pay;

import android.util.Log;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import java.util.HashMap;
import java.util.Map;

import talravia.core.pay.PayBase;
import talravia.core.pay.PayInfoArgs;

public class TelecomPayAdapter extends PayBase {

	public static class TelecomPayInfoArgs extends PayInfoArgs {
		private String payId;
		private String desc;

		public TelecomPayInfoArgs(String pointid, String money, String payId,
				String desc) {
			super(pointid, money);
			this.payId = payId;
			this.desc = desc;
		}

	}

	private static final String TAG = TelecomPayAdapter.class.getSimpleName();
	private String sdkName = "ChinaTelecom";
	/**
	 * Set by Pay and read by the listener; the listener throws a NullPointerException if a result
	 * arrives before any successful lookup.
	 */
	private TelecomPayInfoArgs infoArgs;

	private EgamePayListener mEgamePayListener = new EgamePayListener() {
		@Override
		public void paySuccess(Map<String, String> params) {
			mPayCallBack.HandlePayResult(sdkName, infoArgs.money, 1,
					"支付成功");
		}

		@Override
		public void payFailed(Map<String, String> params, int errorInt) {
			mPayCallBack.HandlePayResult(sdkName, infoArgs.money, 0,
					"支付失败");
			Log.e(TAG, "支付失败 :错误代码-> " + errorInt);
		}

		@Override
		public void payCancel(Map<String, String> params) {
			mPayCallBack.HandlePayResult(sdkName, infoArgs.money, 0,
					"取消支付");
		}
	};

	@Override
	public Boolean Pay(String pointid) {
		PayInfoArgs info = mPayArgsMap.get(pointid);
		if (info != null) {
			infoArgs = (TelecomPayInfoArgs) info;
			// The SDK takes the item through this map: "toolsAlias" carries payId and "toolsDesc"
			// carries desc.
			Map<String, String> paycode = new HashMap<String, String>();
			paycode.put("toolsAlias", infoArgs.payId);
			paycode.put("toolsDesc", infoArgs.desc);
			EgamePay.pay(mContext, paycode, mEgamePayListener);
		} else {
			Log.e(TAG, " can't find PayInfoArgs by id :" + pointid);
		}
		// Reports true whether or not the id was found.
		return true;
	}

	@Override
	public Boolean Init() {
		EgamePay.init(mContext);
		return true;
	}
}
