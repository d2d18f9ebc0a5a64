package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.quarovo.koococos2dx.KooCocos2dx;
import com.quarovo.koococos2dx.VideoView;
import com.quarovo.sanguo2.qihu.MotorActivity;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part of the start command (run on demand, not by mvn test): Robolectric boots the
 * app from its manifest, then this plays the engine's part with the calls of -Dcalls, separated by
 * ";", their fields by "|":
 * pay|id ; RequestChannel|module|function|args|callBack ; playVideo|name ; back (the back key).
 * Device state: -Dsim=MCC+MNC of the SIM operator (46000 by default), -Dimei and -Dimsi the
 * device's IMEI and IMSI (none by default), -Dwechat=true installs WeChat. The server stand-ins
 * run meanwhile.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	private Application app;
	private int toasts;
	private int received;
	private final Set<View> surfaces = new HashSet<View>();
	private final Set<View> removed = new HashSet<View>();

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		StubServer.start();
		try {
			app = RuntimeEnvironment.getApplication();
			ShadowTelephonyManager phone = shadowOf(app.getSystemService(TelephonyManager.class));
			phone.setSimOperator(System.getProperty("sim", "46000"));
			if (System.getProperty("imei") != null) {
				phone.setDeviceId(System.getProperty("imei"));
			}
			if (System.getProperty("imsi") != null) {
				phone.setSubscriberId(System.getProperty("imsi"));
			}
			if (Boolean.getBoolean("wechat")) {
				PackageInfo weChat = new PackageInfo();
				weChat.packageName = "com.tencent.mm";
				shadowOf(app.getPackageManager()).installPackage(weChat);
			}
			// The device plays every video in one second.
			ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
			ActivityController<MotorActivity> game = Robolectric.buildActivity(MotorActivity.class).setup();
			settle(game.get());
			for (String call : System.getProperty("calls", "").split(";")) {
				String[] f = call.trim().split("\\|", -1);
				System.out.println("> " + call.trim());
				if (f[0].equals("pay")) {
					KooCocos2dx.pay(f[1]);
				} else if (f[0].equals("RequestChannel")) {
					System.out.println("returned: " + KooCocos2dx.RequestChannel(f[1], f[2], f[3], f[4]));
				} else if (f[0].equals("playVideo")) {
					KooCocos2dx.playVideo(f[1]);
				} else if (f[0].equals("back")) {
					game.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
					game.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
				} else if (!f[0].isEmpty()) {
					System.out.println("unknown call: " + f[0]);
				}
				settle(game.get());
			}
			game.pause().stop().destroy();
			settle(game.get());
		} finally {
			StubServer.stop();
		}
	}

	/**
	 * Runs the main looper and waits two seconds for background work, creating the surfaces of
	 * the videos shown, starting the activities started meanwhile and printing the toasts and
	 * what the engine received.
	 */
	private void settle(Activity game) throws Exception {
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			ViewGroup decor = (ViewGroup) game.getWindow().getDecorView();
			for (int c = 0; c < decor.getChildCount(); c++) {
				View child = decor.getChildAt(c);
				if (child instanceof VideoView && surfaces.add(child)) {
					System.out.println("video view shown");
					ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((VideoView) child).getFakeSurfaceHolder();
					for (android.view.SurfaceHolder.Callback callback : holder.getCallbacks()) {
						callback.surfaceCreated(holder);
					}
				}
			}
			for (View video : surfaces) {
				if (video.getParent() == null && removed.add(video)) {
					System.out.println("video view removed");
				}
			}
			while (received < Cocos2dxActivity.sReceived.size()) {
				System.out.println("engine received: " + Cocos2dxActivity.sReceived.get(received++));
			}
			Intent started;
			while ((started = shadowOf(app).getNextStartedActivity()) != null) {
				System.out.println("activity started: " + started.getComponent().getClassName());
				Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
						.asSubclass(Activity.class), started).setup();
			}
			if (ShadowToast.shownToastCount() > toasts) {
				toasts = ShadowToast.shownToastCount();
				System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			}
			Thread.sleep(100);
		}
	}
}
