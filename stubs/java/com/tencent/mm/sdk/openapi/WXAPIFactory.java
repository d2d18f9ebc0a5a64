// Stand-in for the WeChat SDK's API factory (not served under this package name): WeChat's answer
// comes back to the app's wxapi.WXEntryActivity as an Intent when the WeChat package is installed.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class WXAPIFactory {
	private static final String TAG = "WXAPI";
	private static int sErrCode = BaseResp.ErrCode.ERR_OK;

	/** Sets the code WeChat answers the next requests with. */
	public static void setErrCode(int errCode) {
		sErrCode = errCode;
	}

	public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public void registerApp(String appId) {
				Log.i(TAG, "registerApp " + appId);
			}

			@Override
			public boolean isWXAppInstalled() {
				try {
					context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
					return true;
				} catch (PackageManager.NameNotFoundException e) {
					return false;
				}
			}

			@Override
			public boolean sendReq(BaseReq req) {
				String text = "sendReq " + req.transaction;
				if (req instanceof SendMessageToWX.Req) {
					SendMessageToWX.Req send = (SendMessageToWX.Req) req;
					text += " scene=" + send.scene + " title=" + send.message.title
							+ " description=" + send.message.description + " media="
							+ send.message.mediaObject.getClass().getSimpleName();
				}
				Log.i(TAG, text);
				if (!isWXAppInstalled()) {
					return false;
				}
				// Unlike the WeChat SDK, which hands the request to the WeChat app, this stub
				// never opens WeChat: it starts the app's own WXEntryActivity at once with the
				// errCode last set through setErrCode.
				Intent answer = new Intent().setClassName(context.getPackageName(),
						context.getPackageName() + ".wxapi.WXEntryActivity");
				answer.putExtra("errCode", sErrCode).putExtra("transaction", req.transaction);
				answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.getApplicationContext().startActivity(answer);
				return true;
			}

			@Override
			public void handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent.hasExtra("errCode")) {
					BaseResp resp = new BaseResp();
					resp.errCode = intent.getIntExtra("errCode", 0);
					resp.transaction = intent.getStringExtra("transaction");
					handler.onResp(resp);
				}
			}
		};
	}
}
