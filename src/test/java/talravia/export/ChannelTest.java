/*
 * Checks the channel dispatch of ChannelExport reached through KooCocos2dx. A mixed-case function
 * name still matches, and an unknown module or function returns "". Asynchronous answers reach the
 * engine only once the main looper runs, the back key answers a registered exit callback, and
 * lifecycle calls reach registered modules.
 */
package talravia.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;

import com.quarovo.koococos2dx.KooCocos2dx;
import com.quarovo.sanguo2.qihu.MotorActivity;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ChannelTest {
	/**
	 * Kept so tests can dispatch keys to the activity and drive its lifecycle.
	 */
	private ActivityController<MotorActivity> game;

	@Before
	public void startGame() {
		// The list is static and keeps messages from earlier tests.
		Cocos2dxActivity.sReceived.clear();
		game = Robolectric.buildActivity(MotorActivity.class).setup();
	}

	@Test
	public void functionsMatchLowerCasedAndUnknownOnesAnswerEmpty() {
		assertEquals("2", KooCocos2dx.RequestChannel("koosysmodule", "GetMusicControl", "", ""));
		assertEquals("", KooCocos2dx.RequestChannel("nomodule", "getversion", "", ""));
		assertEquals("", KooCocos2dx.RequestChannel("koosysmodule", "nofunction", "", ""));
	}

	@Test
	public void asyncAnswerReachesTheEngineThroughTheHandler() {
		// The answer is posted, not delivered: nothing arrives until the idle, then exactly
		// "ResponseChannel onAnswer " plus the data.
		ChannelExport.SharedChannelExport().executeAyncMethod("onAnswer", "{\"a\":1}");
		assertTrue(Cocos2dxActivity.sReceived.isEmpty());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[ResponseChannel onAnswer {\"a\":1}]", Cocos2dxActivity.sReceived.toString());
	}

	@Test
	public void backKeyAnswersTheRegisteredGameExitCallback() {
		// The registered callback is answered with empty data, hence the trailing space after its
		// name in the expected text.
		KooCocos2dx.RequestChannel("koojscb", "registernotifygameexit",
				"registernotifygameexit", "registernotifygameexit");
		// The key's down and up are both sent, as a device sends them for one press.
		game.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[ResponseChannel registernotifygameexit ]", Cocos2dxActivity.sReceived.toString());
	}

	@Test
	public void lifecycleReachesRegisteredModules() {
		final List<String> calls = new ArrayList<String>();
		// Registered after setup, so the start's resume is not recorded and the list begins with
		// the first pause.
		ChannelExport.SharedChannelExport().RegisterModule("probe", new Module(null, "probe") {
			@Override
			public void onResume(Activity activity) {
				calls.add("resume");
			}

			@Override
			public void onPause(Activity activity) {
				calls.add("pause");
			}

			@Override
			public void onDestroy() {
				calls.add("destroy");
			}
		});
		// Five steps give four entries: the probe records only resume, pause and destroy, so stop
		// adds none.
		game.pause().resume().pause().stop().destroy();
		assertEquals("[pause, resume, pause, destroy]", calls.toString());
	}
}
