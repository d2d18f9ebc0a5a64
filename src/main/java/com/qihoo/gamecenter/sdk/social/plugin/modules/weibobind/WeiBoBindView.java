package com.qihoo.gamecenter.sdk.social.plugin.modules.weibobind;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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

/**
 * Hosts the Weibo bind page. The owner activity must be an instance of k, since results go through
 * k.execCallback.
 */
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

  public WeiBoBindView(Context context, Intent bindIntent)
  {
    super(context);
    this.mIntent = bindIntent;
    // The context must be an Activity or this cast throws.
    this.mOwnerActivity = ((Activity)context);
    initWebView();
    setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
    setOrientation(1);
    addView(this.mWebView);
  }

  protected void NotifyParentRes(String result)
  {
    Activity owner = this.mOwnerActivity;
    ((k)owner).execCallback(result);
  }

  @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
  protected void initWebView()
  {
    // Created before the URL check so the constructor's addView always has a view, even after an
    // early return.
    this.mWebView = new WebViewEx(this.mOwnerActivity);
    cg chromeClient = new cg();
    this.mWebView.setWebChromeClient(chromeClient);
    ch webViewClient = new ch();
    this.mWebView.setWebViewClient(webViewClient);
    String bindUrl = this.mIntent.getStringExtra("weibo_bind_url");
    // Only an empty extra exits early. A null extra continues, and the handler then skips loadUrl
    // because its url reference is null.
    if ("".equals(bindUrl))
    {
      NotifyParentRes("false");
      this.mOwnerActivity.finish();
      return;
    }
    this.mWebView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
    this.mWebView.getSettings().setJavaScriptEnabled(true);
    // 33554432 is SCROLLBARS_OUTSIDE_OVERLAY.
    this.mWebView.setScrollBarStyle(33554432);
    this.mWebView.getSettings().setSavePassword(false);
    this.mWebView.getSettings().setSaveFormData(false);
    this.mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
    WebViewEx webView = this.mWebView;
    Activity owner = this.mOwnerActivity;
    String jsObjectName = "WeboBindWebViewObj";
    // Page JavaScript calls WeboBindWebViewObj.onBindFinish to report the result.
    webView.addJavascriptInterface(new WeiBoBindViewJsHandler(owner), jsObjectName);
    Activity cookieOwner = this.mOwnerActivity;
    String cookieUrl = "http://i.360.cn";
    String cookieData = t.h();
    aan.a(cookieOwner, cookieUrl, cookieData);
    this.mUrl = bindUrl;
    WebViewEx handlerWebView = this.mWebView;
    String handlerUrl = this.mUrl;
    MyHandler handler = new MyHandler(handlerWebView, handlerUrl);
    this.mHandler = handler;
    // Waits for the login cookies to be synced before loading the bind page
    this.mHandler.sendEmptyMessageDelayed(1, 200L);
  }

  /**
   * Clears history and every cookie in the process-wide CookieManager, not just this page's.
   * Failures are only logged.
   */
  public void onFinish()
  {
    this.mWebView.clearHistory();
    Activity owner = this.mOwnerActivity;
    aah.b("WebViewHelper", "clear all cookies");
    try
    {
      // createInstance must come before CookieSyncManager.getInstance, which otherwise throws.
      CookieSyncManager.createInstance(owner);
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
   * Polls every 200 ms until the login cookie is present, then loads the bind URL. It holds only
   * weak references, so a destroyed view is not kept alive.
   */
  private static class MyHandler extends Handler
  {
    private int mCookieSyncCnt = 0;
    private WeakReference mUrlRef;
    private WeakReference mWebViewRef;

    public MyHandler(WebView webView, String url)
    {
      this.mWebViewRef = new WeakReference(webView);
      this.mUrlRef = new WeakReference(url);
    }

    public void handleMessage(Message message)
    {
      switch (message.what)
      {
      case 1:
      {
        bo.b("SocialModule.", "WebViewHelper", new StringBuilder("The request url: ").append("http://i.360.cn").toString());
        boolean cookieSynced = false;
        if (TextUtils.isEmpty("http://i.360.cn"))
        {
          bo.b("SocialModule.", "WebViewHelper", "The url is undefined");
        }
        else
        {
          String cookie = CookieManager.getInstance().getCookie("http://i.360.cn");
          bo.b("SocialModule.", "WebViewHelper", "The Synced Cookie: " + (TextUtils.isEmpty(cookie) ? "empty" : "present"));
          // The cookie counts as synced only when it contains both "Q=" and "T=".
          if ((!TextUtils.isEmpty(cookie)) && (cookie.indexOf("Q=") != -1) && (cookie.indexOf("T=") != -1))
            cookieSynced = true;
        }
        // Load once the cookies are synced, or give up waiting after too many retries
        if (cookieSynced || this.mCookieSyncCnt > 10)
        {
          WebView webView = (WebView)this.mWebViewRef.get();
          String url = (String)this.mUrlRef.get();
          // Either reference may have been cleared; then nothing loads and polling stops.
          if (webView != null && url != null)
            webView.loadUrl(url);
          break;
        }
        // The literal 10 matches MAX_COOKIE_SYNC. Checks run at counts 0 through 11, so at most 12
        // checks, the last about 2400 ms after the first post.
        this.mCookieSyncCnt++;
        sendEmptyMessageDelayed(1, 200L);
        break;
      }
      default:
        break;
      }
    }
  }
}
