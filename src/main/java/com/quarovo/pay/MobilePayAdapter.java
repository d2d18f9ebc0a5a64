/*
 * Connects the shared payment base to the GameInterface billing SDK. Init starts the SDK and, when
 * music use is enabled, copies the SDK's music setting into the system adapter. Pay looks up the
 * registered args for a point id and starts billing. The result callback reports status 1 for
 * success or 0 for anything else. The args chosen by the latest Pay are kept in a field that the
 * callback reads, so each result reports that call's amount.
 */
package com.quarovo.pay;

import android.app.Activity;
import android.util.Log;

import cn.cmgame.billing.api.GameInterface;

import talravia.core.KooSysAdapter;
import talravia.core.pay.PayBase;
import talravia.core.pay.PayInfoArgs;

public class MobilePayAdapter extends PayBase {

	private static final String TAG = MobilePayAdapter.class.getSimpleName();

	public static class MobilePayInfoArgs extends PayInfoArgs {
		private String payId;
		private boolean isRepeated;

		public MobilePayInfoArgs(String pointid, String money, String payId,
				boolean isRepeated) {
			super(pointid, money);
			this.payId = payId;
			this.isRepeated = isRepeated;
		}
	}

	private String sdkName = "ChinaMobile";
	private boolean usemusic = false;
	/**
	 * Written by Pay and read by payCallback; a second Pay before a result arrives replaces the
	 * amount that gets reported.
	 */
	private MobilePayInfoArgs infoArgs;

	public MobilePayAdapter(boolean isplaymusic) {
		usemusic = isplaymusic;
	}

	@Override
	public void onKeyDown() {
		GameInterface.exit(mContext);
	}

	@Override
	public Boolean Pay(String pointid) {
		PayInfoArgs info = mPayArgsMap.get(pointid);
		if (info != null) {
			// Assumes every entry registered with this adapter is a MobilePayInfoArgs; any other
			// subtype throws ClassCastException here.
			infoArgs = (MobilePayInfoArgs) info;
			GameInterface.doBilling(mContext, true, infoArgs.isRepeated,
					infoArgs.payId, null, payCallback);
		} else {
			Log.e(TAG, " can't find PayInfoArgs by id :" + pointid);
		}
		// Returns true even when the id is unknown, so callers cannot use the return value to
		// detect a missing point.
		return true;
	}

	@Override
	public Boolean Init() {
		// Runs only when the constructor received true.
		if (usemusic)
			KooSysAdapter.SharedKooSysAdapter(mContext).SetMusicControl(
					GameInterface.isMusicEnabled());
		GameInterface.initializeApp((Activity) mContext);
		return true;
	}

	GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback() {

		public void onResult(int resultCode, String billingIndex, Object obj) {
			// Code 1 reports success and code 2 reports failure; any other code, for example 3,
			// falls to default and is reported as a cancel.
			switch (resultCode) {
			case 1:
				mPayCallBack.HandlePayResult(sdkName, infoArgs.money, 1, "支付成功");
				break;
			case 2:
				mPayCallBack.HandlePayResult(sdkName, infoArgs.money, 0, "支付失败");
				Log.e(TAG, "支付失败 :resultCode=" + resultCode + "/billingIndex="
						+ billingIndex + "/obj=" + obj);
				break;
			default:
				mPayCallBack.HandlePayResult(sdkName, infoArgs.money, 0, "取消支付");
			}

		}
	};
}
