/*
 * Loads the megjb native library when the application process is created.
 */
package com.quarovo.sanguo2.qihu;

import android.app.Application;

public class CmgameApplication extends Application {
	public void onCreate() {
		System.loadLibrary("megjb");
	}
}
