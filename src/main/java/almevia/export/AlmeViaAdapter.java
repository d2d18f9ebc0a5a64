/*
 * Hands engine calls to an AlmeVia: Start builds a WeChat API registered under the app id and
 * wraps it, and Execute forwards every function name, argument and callback to it.
 */
package almevia.export;

import android.content.Context;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import almevia.core.AlmeVia;

/**
 * Module adapter named "almevia" that forwards every call to its AlmeVia.
 */
public class AlmeViaAdapter extends talravia.export.Module
{
	private AlmeVia mAlmeVia;

	public AlmeViaAdapter()
	{
		super(null, "almevia");
	}

	public void Start(Context context, String appId)
	{
		IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
		api.registerApp(appId);
		mAlmeVia = new AlmeVia(context, api);
	}

	@Override
	public String Execute(String function, String args, String callback)
	{
		// Start must come first, since it creates mAlmeVia; the function name reaches onEvent as
		// given, not lower-cased.
		mAlmeVia.onEvent(function, args, callback);
		return "";
	}
}
