package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Cocos2d-x engine's activity: shows the game's GL view and runs GL-thread work
 * at once. What the native engine stand-in receives is kept in sReceived.
 */
public abstract class Cocos2dxActivity extends Activity {
	public static final List<String> sReceived = new CopyOnWriteArrayList<String>();

	public abstract Cocos2dxGLSurfaceView onCreateView();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(onCreateView());
	}

	public void runOnGLThread(Runnable runnable) {
		runnable.run();
	}

	/** Called by the native engine stand-in with each answer it receives. */
	static void received(String line) {
		sReceived.add(line);
	}
}
