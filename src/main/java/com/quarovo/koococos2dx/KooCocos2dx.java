/*
 * Hosts the Cocos2d-x game view, keeps the screen on, starts the channel SDK with a handler and
 * forwards resume, pause and destroy to that SDK. Static entry points reach the running instance
 * through a static field set in onCreate, so onCreate must run before playVideo or pay. A video
 * request hops to the UI thread and adds a video view over the window's root view, which is
 * removed again when playback finishes. Channel responses reach the handler, which passes them to
 * native code on the GL thread.
 */
package com.quarovo.koococos2dx;

import android.content.res.AssetFileDescriptor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.io.IOException;

import talravia.export.ChannelExport;
import talravia.export.ResponseArgs;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class KooCocos2dx extends Cocos2dxActivity implements VideoView.OnFinishListener {

	/**
	 * Holds the last created activity; the static methods dereference it, so calling them before
	 * onCreate throws a NullPointerException.
	 */
	private static KooCocos2dx mKooCocos2dx = null;
	private ViewGroup mGroup = null;
	private VideoView mVideoView = null;

	public static KooCocos2dx SharedKooCocos2dx() {
		return mKooCocos2dx;
	}
	
	// 初始化OpenGL ES模型
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Asks for a 5-6-5 RGB surface with no alpha, a 16-bit depth buffer and an 8-bit stencil
		// buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mKooCocos2dx = this;
		// set screen always on
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// The decor view is the window's root, so a view added to it covers the whole activity,
		// including the GL view.
		mGroup = (ViewGroup) getWindow().getDecorView();
		// 启动渠道SDK
		ChannelExport.SharedChannelExport().Start(this, mAyncHandler);
	}

	@Override
	public void onDestroy() {
		ChannelExport.SharedChannelExport().onDestroy();	
		super.onDestroy();	
	}

	@Override
	protected void onResume() {
		super.onResume();
		ChannelExport.SharedChannelExport().onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		ChannelExport.SharedChannelExport().onPause(this);
	}
	
	/**
	 * Must run on the UI thread because it adds a view; if openFd throws, the stack trace is
	 * printed and the view is still added.
	 */
	private void showVideo(String name) {
		Log.i("videoView", "name=" + name);

		mVideoView = new VideoView(this);
		mVideoView.setOnFinishListener(this);
		try {
			AssetFileDescriptor afd = getAssets().openFd(name);
			mVideoView.setVideo(afd);	
		} catch (IOException e) {
			e.printStackTrace();
		}
		mGroup.addView(mVideoView);
		mVideoView.setZOrderMediaOverlay(true);
	}

	/**
	 * Can be called from any thread, since the work is posted to the UI thread by _playVideo.
	 */
	public static void playVideo(final String name) {
		SharedKooCocos2dx()._playVideo(name);
	}

	private void _playVideo(final String name) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showVideo(name);
			}
		});
	}

	@Override
	public void onVideoFinish() {
		// Dropping the reference lets the next showVideo start from a fresh view.
		mGroup.removeView(mVideoView);
		mVideoView = null;
	}

	/**
	 * Runs on the calling thread and returns the channel SDK's result directly; asynchronous
	 * replies come back through mAyncHandler.
	 */
	public static String RequestChannel(String moduleName, String functionName,
			String args, String callBack) {
		return ChannelExport.SharedChannelExport().RequestChannel(moduleName,
				functionName, args, callBack);
	}

	public static void pay(String ID) {
		SharedKooCocos2dx()._pay(ID);
	}
	
	public void _pay(String ID) {
	}
	
	/**
	 * Implemented in a native library; Java only declares the signatures.
	 */
	public static native void payCB(String id, boolean isSuccess, String info);
	public static native void ResponseChannel(String callBack, String obj);

	/**
	 * MSG_RESPONSE messages carry a ResponseArgs. The result is handed to native code on the GL
	 * thread, because native callbacks must not run on the UI thread.
	 */
	public Handler mAyncHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Declared final so the GL-thread runnable can capture it.
			final ResponseArgs responseArgs = (ResponseArgs) msg.obj;
			switch (msg.what) {
			case ChannelExport.MSG_RESPONSE:
				runOnGLThread(new Runnable() {
					@Override
					public void run() {
						ResponseChannel(responseArgs.getCallBack(), responseArgs.getArgs());
					}
				});
				break;
			default:
				break;
			}
		}
	};

}
