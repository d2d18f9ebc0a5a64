/*
 * Calls the QualaRel singleton first and then the Module superclass in each lifecycle hook.
 */
package qualarel.export;

import android.app.Activity;
import android.content.Context;

import qualarel.core.QualaRel;

/**
 * Module adapter named "qualarel" that forwards every call to the shared QualaRel singleton.
 */
public class QualaRelAdapter extends talravia.export.Module
{

	public QualaRelAdapter()
	{
		super(null, "qualarel");
	}

	public void Start(Context context)
	{
		QualaRel.sharedQualaRel().Init(context);
	}

	@Override
	public String Execute(String function, String args, String callback)
	{
		// onEvent's result is discarded. Callers always get an empty string, and config data
		// reaches them only through the asynchronous callback.
		QualaRel.sharedQualaRel().onEvent(function, args, callback);
		return "";
	}

	@Override
	public void onDestroy()
	{
		QualaRel.sharedQualaRel().onDestroy();
		super.onDestroy();
	}

	@Override
	public void onResume(Activity page)
	{
		QualaRel.sharedQualaRel().onResume(page);
		super.onResume(page);
	}

	@Override
	public void onPause(Activity page)
	{
		QualaRel.sharedQualaRel().onPause(page);
		super.onPause(page);
	}
}
