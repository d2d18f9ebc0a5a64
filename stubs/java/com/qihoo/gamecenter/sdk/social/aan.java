package com.qihoo.gamecenter.sdk.social;

import android.content.Context;
import android.webkit.CookieManager;

// Stand-in for the 360 game SDK's cookie helper.
public class aan
{
  /** Sets each "name=value" pair of cookieData (split by ';') as a cookie of url. */
  public static void a(Context context, String url, String cookieData)
  {
    CookieManager cookieManager = CookieManager.getInstance();
    for (String cookie : cookieData.split(";"))
      if (cookie.trim().length() > 0)
        cookieManager.setCookie(url, cookie.trim());
    cookieManager.flush();
  }
}
