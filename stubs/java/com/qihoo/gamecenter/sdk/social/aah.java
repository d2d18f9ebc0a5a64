package com.qihoo.gamecenter.sdk.social;

import android.util.Log;

// Stand-in for the 360 game SDK's log helper.
public class aah
{
  public static void b(String tag, String msg)
  {
    Log.d(tag, msg);
  }

  public static void a(String tag, String msg, Throwable e)
  {
    Log.e(tag, msg, e);
  }
}
