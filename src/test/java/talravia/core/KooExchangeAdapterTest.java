/*
 * Checks the KooExchange redemption request against StubServer. A code listed in codes.txt redeems
 * once with its type, and redeeming it again gives status 0. With the server stopped, the engine
 * gets the adapter's own failure answer.
 */
package talravia.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quarovo.koococos2dx.KooCocos2dx;
import com.quarovo.sanguo2.qihu.MotorActivity;

import host.StubServer;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KooExchangeAdapterTest {

	@After
	public void tearDown() {
		StubServer.stop();
	}

	/** The answer that reaches the engine's callback. */
	private static String exchange(String code) throws InterruptedException {
		// Callback name exchangeCB plus a space, which ChannelTest shows is the form of every
		// answer reaching the engine.
		String prefix = "ResponseChannel exchangeCB ";
		Cocos2dxActivity.sReceived.clear();
		KooCocos2dx.RequestChannel("KooExchange", "exchange", code, "exchangeCB");
		// Polls up to 100 times at 50 ms (about five seconds), idling the main looper each round;
		// returns null if no answer came.
		for (int i = 0; i < 100; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			for (String line : Cocos2dxActivity.sReceived) {
				if (line.startsWith(prefix)) {
					return line.substring(prefix.length());
				}
			}
		}
		return null;
	}

	@Test
	public void listedCodeRedeemsOnceAndNoServerGivesTheFailureAnswer() throws Exception {
		StubServer.start();
		Robolectric.buildActivity(MotorActivity.class).setup();
		JSONObject first = new JSONObject(exchange("KOO10002"));
		assertEquals(1, first.getInt("status"));
		// Type 2 is the value StubServer read for this code from codes.txt.
		assertEquals(2, first.getInt("type"));
		// StubServer.redeem removes a code when it succeeds, so the same code now finds nothing.
		assertEquals(0, new JSONObject(exchange("KOO10002")).getInt("status"));

		// Nothing listens on port 9003 now, so this answer is built by the adapter, not by redeem.
		StubServer.stop();
		assertEquals("{\"status\":0,\"type\":0,\"message\":\"联网失败\"}", exchange("KOO10001"));
	}
}
