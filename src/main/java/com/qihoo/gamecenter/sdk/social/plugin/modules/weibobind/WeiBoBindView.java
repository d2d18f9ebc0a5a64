/*
 * Shows a bind page in a WebView, taking the page URL from the intent extra weibo_bind_url.
 * Construction builds the WebView and calls aan.a with USER_CENTER_URL, then posts a delayed
 * message. MyHandler then checks the cookie store for USER_CENTER_URL every 200 ms and loads the
 * bind URL once the cookies hold Q= and T=, or once its retries run out. The page reports back
 * through WeiBoBindViewJsHandler, which, like NotifyParentRes, passes a result string to the owner
 * activity. onFinish wipes the history and the cookies.
 */
package com.qihoo.gamecenter.sdk.social.plugin.modules.weibobind;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.qihoo.gamecenter.sdk.common.web.view.WebViewEx;
import com.qihoo.gamecenter.sdk.social.aah;
import com.qihoo.gamecenter.sdk.social.aan;
import com.qihoo.gamecenter.sdk.social.bo;
import com.qihoo.gamecenter.sdk.social.cg;
import com.qihoo.gamecenter.sdk.social.ch;
import com.qihoo.gamecenter.sdk.social.k;
import com.qihoo.gamecenter.sdk.social.t;

import java.lang.ref.WeakReference;

public class WeiBoBindView extends LinearLayout
{
  private static final int MAX_COOKIE_SYNC = 10;
  private static final String USER_CENTER_URL = "http://i.360.cn";
  private static final int WEIBOBINDVIEW_MSG_COOKIE_SYNC = 1;
  private MyHandler mHandler;
  private Intent mIntent;
  private Activity mOwnerActivity;
  private String mUrl;
  private WebViewEx mWebView;

  /**
   * context must be an Activity that also implements k, because it is cast to Activity here and to
   * k when results are reported.
   */
  public WeiBoBindView(Context context, Intent bindIntent)
  {
    super(context);
    this.mIntent = bindIntent;
    this.mOwnerActivity = ((Activity)context);
    // initWebView must run before addView because it creates mWebView. When the bind URL is empty,
    // it has already finished the activity, but the view is still added.
    initWebView();
    setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    setOrientation(LinearLayout.VERTICAL);
    addView(this.mWebView);
  }

  protected void NotifyParentRes(String result)
  {
    ((k)this.mOwnerActivity).execCallback(result);
  }

  @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
  protected void initWebView()
  {
    this.mWebView = new WebViewEx(this.mOwnerActivity);
    this.mWebView.setWebChromeClient(new cg());
    this.mWebView.setWebViewClient(new ch());
    String bindUrl = this.mIntent.getStringExtra("weibo_bind_url");
    // Only an empty string takes this early exit. A missing extra gives null, which falls through
    // and is stored as mUrl.
    if ("".equals(bindUrl))
    {
      NotifyParentRes("false");
      this.mOwnerActivity.finish();
      return;
    }
    this.mWebView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    this.mWebView.getSettings().setJavaScriptEnabled(true);
    this.mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    this.mWebView.getSettings().setSavePassword(false);
    this.mWebView.getSettings().setSaveFormData(false);
    this.mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
    // Page scripts reach the handler as WeboBindWebViewObj. Its onBindFinish reports the result
    // and closes the activity.
    this.mWebView.addJavascriptInterface(new WeiBoBindViewJsHandler(this.mOwnerActivity), "WeboBindWebViewObj");
    aan.a(this.mOwnerActivity, USER_CENTER_URL, t.h());
    this.mUrl = bindUrl;
    this.mHandler = new MyHandler(this.mWebView, this.mUrl);
    // Waits for the login cookies to be synced before loading the bind page
    this.mHandler.sendEmptyMessageDelayed(WEIBOBINDVIEW_MSG_COOKIE_SYNC, 200L);
  }

  /**
   * Clears the WebView history and every cookie the CookieManager holds, not only the cookies for
   * USER_CENTER_URL. createInstance must come before CookieSyncManager.getInstance. Any exception
   * is logged and swallowed.
   */
  public void onFinish()
  {
    this.mWebView.clearHistory();
    aah.b("WebViewHelper", "clear all cookies");
    try
    {
      CookieSyncManager.createInstance(this.mOwnerActivity);
      CookieManager.getInstance().removeAllCookie();
      CookieSyncManager.getInstance().sync();
      return;
    }
    catch (Exception e)
    {
      aah.a("WebViewHelper", "", e);
    }
  }

  /**
   * Holds the WebView and the URL weakly, so a queued message does not by itself keep them
   * reachable. mCookieSyncCnt lives here, so each view's handler counts its own retries.
   */
  private static class MyHandler extends Handler
  {
    private int mCookieSyncCnt = 0;
    private WeakReference<String> mUrlRef;
    private WeakReference<WebView> mWebViewRef;

    public MyHandler(WebView webView, String url)
    {
      this.mWebViewRef = new WeakReference<WebView>(webView);
      this.mUrlRef = new WeakReference<String>(url);
    }

    public void handleMessage(Message message)
    {
      switch (message.what)
      {
      case WEIBOBINDVIEW_MSG_COOKIE_SYNC:
      {
        bo.b("SocialModule.", "WebViewHelper", "The request url: " + USER_CENTER_URL);
        boolean cookieSynced = false;
        if (TextUtils.isEmpty(USER_CENTER_URL))
        {
          bo.b("SocialModule.", "WebViewHelper", "The url is undefined");
        }
        else
        {
          String cookie = CookieManager.getInstance().getCookie(USER_CENTER_URL);
          bo.b("SocialModule.", "WebViewHelper", "The Synced Cookie: " + (TextUtils.isEmpty(cookie) ? "empty" : "present"));
          // The cookie string counts as synced only when both Q= and T= appear in it. An empty or
          // null cookie never counts.
          if ((!TextUtils.isEmpty(cookie)) && (cookie.indexOf("Q=") != -1) && (cookie.indexOf("T=") != -1))
            cookieSynced = true;
        }
        // Load once the cookies are synced, or give up waiting after too many retries
        if (cookieSynced || this.mCookieSyncCnt > MAX_COOKIE_SYNC)
        {
          WebView webView = this.mWebViewRef.get();
          String url = this.mUrlRef.get();
          // If either reference has been cleared, the page is not loaded. No further message is
          // posted in either case, so the polling stops.
          if (webView != null && url != null)
            webView.loadUrl(url);
          break;
        }
        // Checks run at counts 0 through MAX_COOKIE_SYNC + 1, so at most 12 checks, the last about
        // 2400 ms after the first post.
        this.mCookieSyncCnt++;
        sendEmptyMessageDelayed(WEIBOBINDVIEW_MSG_COOKIE_SYNC, 200L);
        break;
      }
      default:
        break;
      }
    }
  }
}
