/*
 * Runs pay requests through KooCocos2dx.pay in a Robolectric MotorActivity and checks the line
 * sent to the engine, the toast and the pay record posted to a local StubServer. The SIM operator
 * set before the activity starts decides which pay adapter the game uses.
 */
package com.quarovo.sanguo2.qihu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.telephony.TelephonyManager;

import cn.cmgame.billing.api.GameInterface;

import com.quarovo.koococos2dx.KooCocos2dx;
import com.quarovo.pay.MobilePayAdapter;
import com.quarovo.pay.TelecomPayAdapter;
import com.quarovo.pay.UnicomPayAdapter;

import host.Await;
import host.StubServer;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

	@Before
	public void startServer() throws Exception {
		StubServer.start();
		// Cleared per test so records and engine lines from earlier tests cannot satisfy the
		// checks.
		StubServer.sRecords.clear();
		Cocos2dxActivity.sReceived.clear();
	}

	@After
	public void stopServer() {
		StubServer.stop();
	}

	private ActivityController<MotorActivity> startOn(String simOperator) {
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class))
				.setSimOperator(simOperator);
		return Robolectric.buildActivity(MotorActivity.class).setup();
	}

	private void payAndExpect(String id, String engineLine) {
		Cocos2dxActivity.sReceived.clear();
		KooCocos2dx.pay(id);
		shadowOf(Looper.getMainLooper()).idle();
		// An empty engineLine expects no line at all, since an empty list prints as "[]".
		assertEquals("[" + engineLine + "]", Cocos2dxActivity.sReceived.toString());
	}

	private void awaitPayRecord(String carrier) throws Exception {
		// The record is posted from a background thread, so the test polls until the server has
		// one with result "0" for this carrier.
		Await.until(() -> StubServer.sRecords.toString().contains(
				"\"result\":\"0\",\"payUse\":\"" + carrier + "\""));
	}

	@Test
	public void unpaidOnEachCarrierReachesTheEngineAsFailureWithAPayRecord() throws Exception {
		// Each SIM code must pick the adapter at the same index, and paying point 4 without
		// success must fail with the same text in the engine line and the toast.
		String[][] carriers = { { "46001", "ChinaUnicom" }, { "46003", "ChinaTelecom" }, { "46020", "ChinaMobile" } };
		Class<?>[] adapters = { UnicomPayAdapter.class, TelecomPayAdapter.class, MobilePayAdapter.class };
		for (int i = 0; i < carriers.length; i++) {
			ActivityController<MotorActivity> game = startOn(carriers[i][0]);
			assertEquals(adapters[i], game.get().payBase.getClass());
			payAndExpect("4", "payCB 4 false 支付失败");
			assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
			awaitPayRecord(carriers[i][1]);
			// Each game is torn down before the next starts on another SIM.
			game.pause().stop().destroy();
		}
	}

	@Test
	public void successSetByTheTestReachesTheEngine() {
		startOn("46000");
		// Result code 1 makes the pay succeed; the finally restores 2 so later tests still fail.
		GameInterface.setResultCode(1);
		try {
			payAndExpect("22", "payCB 22 true 支付成功");
		} finally {
			GameInterface.setResultCode(2);
		}
	}

	@Test
	public void point42IsRefusedOnUnicomAndAnUnknownPointOnlyLogs() {
		startOn("46001");
		payAndExpect("42", "payCB 42 false 该计费点暂不支持联通卡");
		// An unknown point sends nothing to the engine.
		payAndExpect("999", "");
	}
}
