package host;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

/** Waits, bounded, for background work: runs the main looper until done holds, then asserts it. */
public class Await {
	public static void until(Callable<Boolean> done) throws Exception {
		// At most 100 rounds of 50 ms, about five seconds; if done still fails, the assert below
		// fails.
		for (int i = 0; i < 100 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertTrue(done.call());
	}
}
