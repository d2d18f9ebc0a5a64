package com.qihoo.gamecenter.sdk.social;

import android.util.Log;

// Stand-in for the 360 game SDK's module log helper.
public class bo
{
  public static void b(String module, String tag, String msg)
  {
    Log.d(module + tag, msg);
  }
}
