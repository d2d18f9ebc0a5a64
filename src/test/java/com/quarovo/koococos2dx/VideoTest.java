/*
 * Plays a video through KooCocos2dx.playVideo in a Robolectric MotorActivity and watches the decor
 * view for the VideoView: it must stay while the media plays and be gone once it ends, or at once
 * when no asset exists.
 */
package com.quarovo.koococos2dx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import com.quarovo.sanguo2.qihu.MotorActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {
	private ViewGroup decor;

	@Before
	public void startGame() {
		decor = (ViewGroup) Robolectric.buildActivity(MotorActivity.class).setup().get()
				.getWindow().getDecorView();
	}

	private VideoView shownVideo() {
		// Only direct children of the decor view are searched.
		for (int i = 0; i < decor.getChildCount(); i++) {
			if (decor.getChildAt(i) instanceof VideoView) {
				return (VideoView) decor.getChildAt(i);
			}
		}
		return null;
	}

	private static void createSurface(VideoView view) {
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
		// Robolectric creates no real surface, so every registered callback, VideoView among them,
		// is told of one by hand.
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
	}

	@Test
	public void videoViewIsRemovedWhenTheVideoEnds() throws Exception {
		KooCocos2dx.playVideo("intro.mp4");
		// The view is added through the main looper, so it appears only after idling.
		shadowOf(Looper.getMainLooper()).idle();
		VideoView view = shownVideo();
		assertNotNull(view);
		File file = File.createTempFile("video", ".mp4");
		new FileOutputStream(file).write(new byte[16]);
		AssetFileDescriptor video = new AssetFileDescriptor(
				ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), 0, 16);
		// Registers the 16-byte file as 1000 ms media under the same descriptor, offset 0 and
		// length 16 that VideoView passes to setDataSource, so the shadow player recognises it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getFileDescriptor(), 0, 16),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Replaces whatever playVideo set, before the surface exists.
		view.setVideo(video);
		createSurface(view);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		// At 500 ms of 1000 the video still plays; by 1100 ms it has completed and the view must
		// be gone.
		assertEquals(view, shownVideo());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertNull(shownVideo());
	}

	@Test
	public void aNameWithNoAssetFinishesOnceTheSurfaceExists() {
		KooCocos2dx.playVideo("missing.mp4");
		shadowOf(Looper.getMainLooper()).idle();
		VideoView view = shownVideo();
		assertNotNull(view);
		createSurface(view);
		// No idling: the missing asset finishes inside surfaceCreated and the view is gone at
		// once.
		assertNull(shownVideo());
	}
}
