package com.qihoo.gamecenter.sdk.social.plugin.modules.weibobind;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.qihoo.gamecenter.sdk.social.bo;

import java.lang.ref.WeakReference;

/**
 * Polls every 200 ms until the login cookie is present, then loads the bind URL. It holds only
 * weak references, so a destroyed view is not kept alive.
 */
class WeiBoBindView$MyHandler extends Handler
{
  private int mCookieSyncCnt = 0;
  private WeakReference mUrlRef;
  private WeakReference mWebViewRef;

  public WeiBoBindView$MyHandler(WebView webView, String url)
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
