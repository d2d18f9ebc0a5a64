/*
 * Plays a slice of a file on this surface: setVideo stores the descriptor, and when the surface is
 * created a MediaPlayer is built, prepared and started on it. Completion, a player error, a failed
 * setup or a missing video all end in finish, which releases the player and then tells the
 * listener; destroying the surface only releases it.
 */
package com.quarovo.koococos2dx;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Plays a video once its surface exists and reports when it ends or can't be played.
 */
public class VideoView extends SurfaceView implements SurfaceHolder.Callback,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

	public interface OnFinishListener {
		public void onVideoFinish();
	}

	private static final String TAG = VideoView.class.getSimpleName();
	private OnFinishListener mOnFinishListener = null;
	private AssetFileDescriptor mVideo = null;
	private MediaPlayer mPlayer = null;

	public VideoView(Context context) {
		super(context);
		getHolder().addCallback(this);
	}

	public void setOnFinishListener(OnFinishListener listener) {
		mOnFinishListener = listener;
	}

	/**
	 * Takes effect only if called before surfaceCreated, which is where the descriptor is read.
	 */
	public void setVideo(AssetFileDescriptor video) {
		mVideo = video;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (mVideo == null) {
			finish();
			return;
		}
		try {
			mPlayer = new MediaPlayer();
			mPlayer.setOnCompletionListener(this);
			mPlayer.setOnErrorListener(this);
			mPlayer.setDisplay(holder);
			// The offset and length pick the video's bytes out of a file that may hold other data,
			// as with an asset packed in the APK.
			mPlayer.setDataSource(mVideo.getFileDescriptor(),
					mVideo.getStartOffset(), mVideo.getLength());
			mPlayer.prepare();
			mPlayer.start();
		} catch (Exception e) {
			Log.e(TAG, "can't play the video: " + e);
			finish();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		release();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		finish();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		finish();
		// Returning true tells MediaPlayer the error is handled, so onCompletion is not called as
		// well and finish runs once.
		return true;
	}

	private void release() {
		if (mPlayer != null) {
			mPlayer.release();
			mPlayer = null;
		}
	}

	private void finish() {
		// Releasing first means that if the listener removes this view, the surfaceDestroyed that
		// follows finds mPlayer already null.
		release();
		if (mOnFinishListener != null) {
			mOnFinishListener.onVideoFinish();
		}
	}
}
