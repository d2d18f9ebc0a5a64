package com.qihoo.gamecenter.sdk.matrix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

// Stand-in for the 360 game SDK's entry point: a sign-in service where nobody is signed in.
public class Matrix
{
  private static final String TAG = "Matrix";
  private static String sNextAnswer = null;
  private static IDispatcherCallback sCallback = null;

  public static void init(Activity activity)
  {
    Log.i(TAG, "init");
  }

  /**
   * Keeps the callback for ContainerActivity and answers at once: {"errno":-1} (nobody signed in)
   * unless setNextAnswer gave another answer for this call.
   */
  public static void execute(Context context, Intent intent, IDispatcherCallback callback)
  {
    sCallback = callback;
    String answer = sNextAnswer == null ? "{\"errno\":-1}" : sNextAnswer;
    sNextAnswer = null;
    callback.onFinished(answer);
  }

  public static void destroy(Context context)
  {
    Log.i(TAG, "destroy");
    sCallback = null;
  }

  /** The answer of the next execute only (for tests). */
  public static void setNextAnswer(String answer)
  {
    sNextAnswer = answer;
  }

  /** The callback of the last execute, null after destroy. */
  public static IDispatcherCallback getCallback()
  {
    return sCallback;
  }
}
