/*
 * Drives the 360 login through KooCocos2dx.pay, with each answer queued on the stub Matrix, and
 * checks which toast each answer ends in. It also checks that a second pay on the same activity
 * shows no new toast.
 */
package com.quarovo.sanguo2.qihu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quarovo.koococos2dx.KooCocos2dx;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QihuLoginTest {

	/**
	 * Builds a fresh MotorActivity before queuing the answer, so each login runs in its own
	 * activity; idling the main looper lets posted toasts show before the latest is read.
	 */
	private String login(String answer) {
		Robolectric.buildActivity(MotorActivity.class).setup();
		Matrix.setNextAnswer(answer);
		KooCocos2dx.pay("qihu360");
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void loginToastsByAnswerOncePerActivity() {
		// A null answer leaves Matrix on its default {"errno":-1} reply.
		assertEquals("取消登陆", login(null));
		int shown = ShadowToast.shownToastCount();
		KooCocos2dx.pay("qihu360");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(shown, ShadowToast.shownToastCount());

		assertEquals("离线模式登陆成功", login("{\"errno\":0,\"data\":{\"mode\":\"offline\"}}"));
		assertEquals("登陆成功", login("{\"errno\":0,\"data\":{}}"));
		assertEquals("登陆失败", login("{\"errno\":1,\"data\":{}}"));
	}
}
