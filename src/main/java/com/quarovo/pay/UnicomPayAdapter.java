/*
 * Connects the shared payment base to the Unicom Utils payment SDK. The constructor stores a type
 * that Init passes to initSDK. Pay looks up the registered args for a point id and starts a
 * payment with a new result listener. The listener maps result codes to success, cancel, silence
 * or failure, and reads the amount from the args field that the latest Pay set.
 */
package com.quarovo.pay;

import android.util.Log;

import com.unicom.dcLoader.Utils;

import talravia.core.pay.PayBase;
import talravia.core.pay.PayInfoArgs;

public class UnicomPayAdapter extends PayBase {

	public static class UnicomPayInfoArgs extends PayInfoArgs {
		private String payId;

		public UnicomPayInfoArgs(String pointid, String money, String payId) {
			super(pointid, money);
			this.payId = payId;
		}
	}

	private static final String TAG = UnicomPayAdapter.class.getSimpleName();
	private String sdkName = "ChinaUnicom";
	/**
	 * Passed unchanged to initSDK.
	 */
	private int type;

	public UnicomPayAdapter(int type) {
		this.type = type;
	}

	@Override
	public Boolean Pay(String pointid) {
		PayInfoArgs info = mPayArgsMap.get(pointid);
		if (info != null) {
			infoArgs = (UnicomPayInfoArgs) info;
			// Each call gets a new listener, but every listener reads the shared infoArgs field
			// rather than its own copy.
			Utils.getInstances().pay(mContext, infoArgs.payId,
					new PayResultListener());
		} else {
			Log.e(TAG, " can't find PayInfoArgs by id :" + pointid);
		}
		return true;
	}

	@Override
	public Boolean Init() {
		Utils.getInstances().initSDK(mContext, type);
		return true;
	}

	/**
	 * Written by Pay and read by PayResultListener, so results report the most recent point's
	 * amount.
	 */
	private UnicomPayInfoArgs infoArgs;

	private class PayResultListener implements Utils.UnipayPayResultListener {

		@Override
		public void PayResult(String pay_code, int result_code, String msg) {
			// Only 9, 3 and 6 have their own branches; any other code, for example 2, is reported
			// as a failure and logged with the SDK's message.
			if (result_code == 9) {
				// 支付结果成功
				mPayCallBack.HandlePayResult(sdkName, infoArgs.money,
						1, "支付成功");
			} else if (result_code == 3) {
				// 支付结果取消
				mPayCallBack.HandlePayResult(sdkName, infoArgs.money,
						0, "取消支付");
			} else if (result_code == 6) {
				// 支付结果状态在处理中，不回调
			} else {
				// 支付结果失败
				mPayCallBack.HandlePayResult(sdkName, infoArgs.money,
						0, "支付失败");
				Log.e(TAG, "支付失败 :" + msg);
			}

		}
	}
}
