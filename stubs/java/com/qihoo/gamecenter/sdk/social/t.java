package com.qihoo.gamecenter.sdk.social;

// Stand-in for the 360 game SDK's signed-in user state.
public class t
{
  /** The signed-in user's cookie data ("name=value" pairs split by ';'); nobody is signed in. */
  public static String h()
  {
    return "";
  }
}
