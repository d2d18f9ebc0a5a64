package com.qihoo.gamecenter.sdk.social;

// Stand-in for the 360 game SDK's interface of an activity that takes a view's result.
public interface k
{
  void execCallback(String result);
}
