package com.qihoo.gamecenter.sdk.common.web.view;

import android.content.Context;
import android.webkit.WebView;

// Stand-in for the 360 game SDK's WebView.
public class WebViewEx extends WebView
{
  public WebViewEx(Context context)
  {
    super(context);
  }
}
