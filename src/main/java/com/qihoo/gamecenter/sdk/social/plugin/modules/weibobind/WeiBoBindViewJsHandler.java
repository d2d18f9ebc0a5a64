/*
 * Bridge object exposed to page scripts. onBindFinish turns the page's answer into true for
 * exactly "true" and into false for anything else, including null. It reports that to the owner
 * activity, cast to k, and then finishes the activity.
 */
package com.qihoo.gamecenter.sdk.social.plugin.modules.weibobind;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.qihoo.gamecenter.sdk.social.k;

public class WeiBoBindViewJsHandler
{
  private Activity mOwnerActivity = null;

  WeiBoBindViewJsHandler(Activity ownerActivity)
  {
    this.mOwnerActivity = ownerActivity;
  }

  protected void NotifyParentRes(String result)
  {
    ((k)this.mOwnerActivity).execCallback(result);
  }

  @JavascriptInterface
  public void onBindFinish(String result)
  {
    if ("true".equals(result))
      NotifyParentRes("true");
    else
      NotifyParentRes("false");
    this.mOwnerActivity.finish();
  }
}
