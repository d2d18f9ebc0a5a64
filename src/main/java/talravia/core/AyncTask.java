package talravia.core;

import talravia.export.Method;

/**
 * A module function call to run off the engine's thread.
 */
public class AyncTask implements Runnable {
	private Method mMethod;
	private String mArgs;
	private String mCallBack;

	public AyncTask(Method method, String args, String callBack) {
		mMethod = method;
		mArgs = args;
		mCallBack = callBack;
	}

	@Override
	public void run() {
		// The returned string is dropped; any answer has to reach the engine through mCallBack.
		mMethod.Execute(mArgs, mCallBack);
	}
}
