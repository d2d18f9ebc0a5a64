package com.qihoo.gamecenter.sdk.social;

import android.webkit.WebChromeClient;

// Stand-in for the 360 game SDK's WebChromeClient.
public class cg extends WebChromeClient
{
}
