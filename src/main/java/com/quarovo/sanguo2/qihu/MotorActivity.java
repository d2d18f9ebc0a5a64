/*
 * Runs the game's main activity and its purchase flow. onCreate starts the RalvoZoAdapter
 * singleton, registers and starts two channel modules, picks a billing adapter by the SIM's
 * carrier with its table from PayInfos, and initializes Matrix. The game calls _pay, which posts
 * the point id to mPayHandler; payMethod then opens the 360 login, refuses the point, or calls
 * payBase.Pay. The adapter answers through callback, and payCallBack hands the result to payCB on
 * the GL thread, shows a toast and reports it through payDataUp. mPropId, mMoney and sdkName carry
 * one purchase's details between these steps, and lifecycle and back-key events are passed on to
 * payBase.
 */
package com.quarovo.sanguo2.qihu;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.quarovo.koococos2dx.KooCocos2dx;
import com.quarovo.pay.MobilePayAdapter;
import com.quarovo.pay.TelecomPayAdapter;
import com.quarovo.pay.UnicomPayAdapter;
import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

import ralvozo.export.RalvoZo;

import kooframework.core.KooSysInfo;

import talravia.core.KooJSCBAdapter;
import talravia.core.RalvoZoAdapter;
import talravia.core.pay.PayBase;
import talravia.core.pay.PayCallBackListener;
import talravia.export.ChannelExport;

import qualarel.export.QualaRelAdapter;

import almevia.export.AlmeViaAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class MotorActivity extends KooCocos2dx {

	static {
		// Runs when the class is loaded, so the native library is in place before any instance is
		// created.
		System.loadLibrary("cocos2dx");
	}


	/**
	 * Message codes for mPayHandler: MSG_PAYCHID carries a point id to pay, and SHOW_TOAST carries
	 * text to show.
	 */
	private final static int MSG_PAYCHID = 1; // 消息参数
	/**
	 * Point id of the latest request. callback and payDataUp read it when a result arrives, so a
	 * newer _pay call made before an answer changes the id that the earlier result is reported
	 * under.
	 */
	private String mPropId = null;
	private String mMNO;
	private static final int SHOW_TOAST = 2;
	PayBase payBase;

	/**
	 * These are static, so they outlive one activity instance. mMoney and sdkName are set only by
	 * callback, so a failure raised inside payMethod reports whatever the last result left, which
	 * is "0" and "-1" at first. sdkMethod is never changed here.
	 */
	private static String mMoney = "0"; // 支付金额
	private static String sdkName = "-1"; // 使用的支付渠道名称
	private static String sdkMethod = "sms";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化数据
		RalvoZoAdapter.SharedRalvoZoAdapter().Start(this,
				KooSysInfo.GetGameID(this, "GAME_ID"),
				KooSysInfo.GetVersion(this),
				KooSysInfo.GetChannelID(this, "TD_CHANNEL_ID"),
				KooSysInfo.getIMEI(this), KooSysInfo.getIMSI(this));
		// 告知数据平台已登录，登录账号为-1。
		RalvoZoAdapter.SharedRalvoZoAdapter().onLogin("-1", "other", "sp");

		QualaRelAdapter qualaRelAdapter = new QualaRelAdapter();
		ChannelExport.SharedChannelExport().RegisterModule(
				qualaRelAdapter.GetModuleName(), qualaRelAdapter);
		qualaRelAdapter.Start(this);

		AlmeViaAdapter almeViaAdapter = new AlmeViaAdapter();
		ChannelExport.SharedChannelExport().RegisterModule(
				almeViaAdapter.GetModuleName(), almeViaAdapter);
		almeViaAdapter.Start(this, this.appid);

		// Any other value, null included, matches neither string below and falls through to
		// MobilePayAdapter.
		mMNO = KooSysInfo.getISP(MotorActivity.this);
		if ("ChinaUnicom".equals(mMNO)) {
			payBase = new UnicomPayAdapter(1);
			payBase.Start(MotorActivity.this,
					PayInfos.ltInfoArgs, callback);
		} else if ("ChinaTelecom".equals(mMNO)) {
			payBase = new TelecomPayAdapter();
			payBase.Start(MotorActivity.this,
					PayInfos.dxInfoArgs, callback);
		} else {
			payBase = new MobilePayAdapter(false);
			payBase.Start(MotorActivity.this,
					PayInfos.ydInfoArgs, callback);
		}
		
		// 360
		if (savedInstanceState == null) {
			// 仅在首次创建时初始化
			Matrix.init(this);
		}
	}

	@Override
	public void _pay(String pointid) {
		// _pay may be called off the main thread; posting to mPayHandler makes payMethod run on
		// the thread that owns the handler.
		Message msg = this.mPayHandler.obtainMessage();
		msg.obj = pointid;
		msg.what = MSG_PAYCHID;
		this.mPayHandler.sendMessage(msg);
	}

	final PayCallBackListener callback = new PayCallBackListener() {

		@Override
		public Boolean HandlePayResult(String CarrierName, String PricePoint,
				int PayFlag, String PayMessageText) {
			// These are stored before payCallBack runs because payCallBack calls payDataUp
			// directly, and payDataUp reads both fields.
			mMoney = PricePoint;
			sdkName = CarrierName;
			payCallBack(mPropId, PayFlag, PayMessageText);
			return null;
		}
	};

	/**
	 * It is created without a Looper argument, so it binds to the thread that constructs the
	 * activity, which is the main thread; both message kinds are handled there.
	 */
	private Handler mPayHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_PAYCHID:
				String pointid = (String) msg.obj;
				mPropId = pointid;
				payMethod(pointid);
				break;
			case SHOW_TOAST:
				String exts = (String) msg.obj;
				Toast.makeText(MotorActivity.this, exts, Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}
		}
	};

	// 调用Cocos2d-x method
	// 支付方法
	public void payMethod(String pointid) {

		this.mPropId = pointid;

		Log.v("paytrace", "payMethod:" + pointid);
		// "qihu360" opens the 360 login screen instead of a purchase. canOpenLogin lets it open only
		// once per activity instance.
		if ("qihu360".equals(pointid)) {
			if (canOpenLogin) {
				canOpenLogin = false;
				Matrix.execute(this, getLoginIntent(true), mLoginCallback);
			}
		} else if ("42".equals(pointid) && "ChinaUnicom".equals(mMNO)) {
			// Point "42" is refused for Unicom and Telecom cards with result 0, so the game gets a
			// failure through payCB and the message is shown as a toast.
			payCallBack(mPropId, 0, "该计费点暂不支持联通卡");
		} else if ("42".equals(pointid) && "ChinaTelecom".equals(mMNO)) {
			payCallBack(mPropId, 0, "该计费点暂不支持电信卡");
		} else if (payBase != null) {
			// The result arrives later through callback. The else branch runs only if onCreate
			// never assigned payBase.
			payBase.Pay(mPropId);
		} else
			payCallBack(mPropId, 0, "支付失败");
	}

	// ------------------------------360----------------------------------------------------

	private String appid = "YOUR_WECHAT_APPID";

	boolean canOpenLogin = true;
	
	private IDispatcherCallback mLoginCallback = new IDispatcherCallback() {
		@Override
		public void onFinished(String data) {
			// A missing errno counts as -1 and shows the cancel toast. If "data" is absent,
			// getJSONObject throws, the catch only prints it, and no toast appears. Mode "offline"
			// takes priority over errno; otherwise errno 0 means success and any other value means
			// failure. For example, {"errno":0,"data":{"mode":"offline"}} shows the offline
			// message.
			try {
				JSONObject json = new JSONObject(data);
				int errno = json.optInt("errno", -1);
				if (-1 == errno) {
					Toast.makeText(MotorActivity.this, "取消登陆",
							Toast.LENGTH_LONG).show();
				} else {
					String mode = json.getJSONObject("data").optString("mode",
							"");
					if (!TextUtils.isEmpty(mode) && mode.equals("offline")) {
						Toast.makeText(MotorActivity.this, "离线模式登陆成功",
								Toast.LENGTH_SHORT).show();
					} else {
						if (errno == 0) {
							Toast.makeText(MotorActivity.this, "登陆成功",
									Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(MotorActivity.this, "登陆失败",
									Toast.LENGTH_SHORT).show();
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	
	/**
	 * Builds the Intent that is passed to Matrix.execute. isLandScape goes in unchanged as the
	 * screen_orientation extra, and payMethod always passes true.
	 */
	private Intent getLoginIntent(boolean isLandScape) {
		// 设置Intent实例
		Intent intent = new Intent(MotorActivity.this, ContainerActivity.class);

		// 设置横屏显示
		intent.putExtra("screen_orientation", isLandScape);

		// 功能码
		intent.putExtra("function_code", 257);

		// 显示关闭按钮，支持离线登录
		intent.putExtra("login_show_close_icon", true);
		intent.putExtra("support_offline", true);
		// 返回Intent对象
		return intent;
	}

	@Override
	public void onDestroy() {
		
		// RalvoZo is told about the exit before super.onDestroy; payBase and Matrix are released
		// after it.
		RalvoZo.SharedRalvoZo().onExit();
		super.onDestroy();
		// onCreate assigns payBase in every branch, so these null checks matter only if onCreate
		// stopped before that point.
		if (payBase != null)
			payBase.onDestroy();
		
		Matrix.destroy(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (payBase != null)
			payBase.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (payBase != null)
			payBase.onPause();
	}

	/**
	 * The back key tells the game that it exits, then hands the exit to the carrier's SDK.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			KooJSCBAdapter.SharedJSCBAdapter().GameExitNotify();
			if (payBase != null)
				payBase.onKeyDown();
			// Returning true consumes the back key, so the default handling that would finish the
			// activity never runs; leaving is left to the game and payBase.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 支付回调 Result 1：成功 0：失败
	 */
	private void payCallBack(final String point, final int Result, final String Exts) {
		// payCB and the toast run inside the runnable given to runOnGLThread. payDataUp below runs
		// at once on the calling thread, so the report can go out before the game sees the result.
		this.runOnGLThread(new Runnable() {
			public void run() {
				switch (Result) {
				case 0:
					// 支付失败
					payCB(point, false, Exts);
					showToast(Exts);
					break;

				case 1:
					// 支付成功
					payCB(point, true, Exts);
					showToast(Exts);
					break;

				// Codes other than 0 or 1 reach neither payCB nor the toast, but payDataUp below
				// still reports them.
				default:
					break;
				}
			}
		});
		// Result becomes its decimal string, so 1 is reported as "1".
		payDataUp(Result + "");
	}

	/**
	 * @param payResult
	 *            支付返回结果
	 */
	private void payDataUp(String payResult) {
		// For example, after a successful purchase of point "3" the JSON sent is
		// {"payResult":"1","pointInfo":"3","price":mMoney,"payUse":sdkName,"payMethod":"sms"},
		// where mMoney and sdkName are the values callback stored.
		JSONObject PayData = new JSONObject();
		try {
			PayData.put("payResult", payResult);
			PayData.put("pointInfo", mPropId);
			PayData.put("price", mMoney);
			PayData.put("payUse", sdkName);
			PayData.put("payMethod", sdkMethod);
			RalvoZoAdapter.SharedRalvoZoAdapter().onPay(PayData.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void showToast(String text) {
		// This goes through mPayHandler because payCallBack calls it from inside the runOnGLThread
		// runnable, so the Toast is made on the handler's main thread instead.
		Message msg = this.mPayHandler.obtainMessage();
		msg.obj = text;
		msg.what = SHOW_TOAST;
		this.mPayHandler.sendMessage(msg);
	}
}
