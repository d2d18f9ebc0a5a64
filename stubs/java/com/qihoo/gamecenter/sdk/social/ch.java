package com.qihoo.gamecenter.sdk.social;

import android.webkit.WebViewClient;

// Stand-in for the 360 game SDK's WebViewClient.
public class ch extends WebViewClient
{
}
