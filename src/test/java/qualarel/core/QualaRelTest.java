/*
 * Requests the online config switches through the qualarel module with callback name cfg. It
 * checks that the engine receives them as one JSON object after "ResponseChannel cfg ".
 */
package qualarel.core;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quarovo.koococos2dx.KooCocos2dx;
import com.quarovo.sanguo2.qihu.MotorActivity;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QualaRelTest
{
	@Test
	public void configSwitchesReachTheEngineCallback()
	{
		Robolectric.buildActivity(MotorActivity.class).setup();
		// Cleared after setup, so the failure message lists only what this request and the start's
		// later posts produced.
		Cocos2dxActivity.sReceived.clear();
		KooCocos2dx.RequestChannel("qualarel", "requestconfigparams", "", "cfg");
		// Runs whatever the request posted to the main looper, so the answer is in sReceived
		// before the check.
		shadowOf(Looper.getMainLooper()).idle();
		// adtx_tencent_android is missing from the online config, so it comes as "".
		assertTrue(Cocos2dxActivity.sReceived.toString(), Cocos2dxActivity.sReceived.contains(
				"ResponseChannel cfg {\"share_switch_android\":\"1\",\"pack_switch_android\":\"0\","
				+ "\"freejade_switch_android\":\"1\",\"dailyrewards_switch_android\":\"1\","
				+ "\"pull_switch_android\":\"1\",\"pull_content_android\":\"New season starts on Friday\","
				+ "\"adtx_tencent_android\":\"\"}"));
	}
}
