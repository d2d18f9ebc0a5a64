package com.qihoo.gamecenter.sdk.social;

import android.content.Context;

// Stand-in for the 360 game SDK's size helper.
public class aai
{
  /** dp to pixels, rounded. */
  public static int a(Context context, float dp)
  {
    return (int)(dp * context.getResources().getDisplayMetrics().density + 0.5F);
  }
}
