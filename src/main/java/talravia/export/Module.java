/*
 * Holds a module's functions by name and runs one on request; subclasses register their Methods
 * and may override the lifecycle hooks, which do nothing here.
 */
package talravia.export;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Base of every channel module: its functions are registered under lower-case names.
 */
public class Module extends MapHelper<String, Method> {
	private static final String TAG = Module.class.getSimpleName();
	protected Context mContext;
	private String mModuleName;

	public Module(Context context, String name) {
		mContext = context;
		mModuleName = name;
	}

	public String GetModuleName() {
		return mModuleName;
	}

	public Method FindMethod(String function) {
		// Lower-cases before lookup, so "SharedLink" finds a method registered as "sharedlink";
		// methods must be registered under lower-case names to be found, and a null name is looked
		// up as null.
		return Find(function == null ? null : function.toLowerCase());
	}

	public String Execute(String function, String args, String callBack) {
		Method method = FindMethod(function);
		if (method == null) {
			Log.e(TAG, mModuleName + ": method " + function + " is not found.");
			return "";
		}
		return method.Execute(args, callBack);
	}

	public void onDestroy() {
	}

	public void onResume(Activity activity) {
	}

	public void onPause(Activity activity) {
	}
}
