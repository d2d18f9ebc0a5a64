package com.qihoo.gamecenter.sdk.activity;

import android.app.Activity;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.qihoo.gamecenter.sdk.social.k;

// Stand-in for the 360 game SDK's container activity, which hosts the SDK's views.
public class ContainerActivity extends Activity implements k
{
  /** Hands a view's result to the callback of the last Matrix.execute. */
  public void execCallback(String result)
  {
    IDispatcherCallback callback = Matrix.getCallback();
    if (callback != null)
      callback.onFinished(result);
  }
}
