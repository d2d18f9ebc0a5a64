/*
 * A full-screen, clickable, semi-transparent overlay that centres a fixed-width ProgressView. show
 * and hide switch both the overlay's visibility and the inner view, and record the state in
 * isShowing.
 */
package com.qihoo.gamecenter.sdk.social.plugin.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.qihoo.gamecenter.sdk.login.plugin.component.ProgressView;
import com.qihoo.gamecenter.sdk.social.aai;

public class ManualLoginProgress extends RelativeLayout
{
  private boolean isShowing;
  private ProgressView progressView;

  public ManualLoginProgress(Context context, String tips)
  {
    super(context);
    setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    setBackgroundColor(Color.argb(80, 40, 40, 40));
    setGravity(Gravity.CENTER);
    // Because the overlay is clickable, it takes touches itself, so views beneath it do not
    // receive them while it is visible.
    setClickable(true);
    this.progressView = new ProgressView(context);
    int width = aai.a(context, 320.0F);
    this.progressView.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
    addView(this.progressView);
    this.isShowing = false;
  }

  public final void hide()
  {
    setVisibility(View.GONE);
    this.progressView.b();
    this.isShowing = false;
  }

  public final void show(String tips)
  {
    // show updates the inner view before it makes the overlay visible, and hide hides the overlay
    // before it updates the inner view.
    this.progressView.a();
    this.progressView.setViewTips(tips);
    setVisibility(View.VISIBLE);
    this.isShowing = true;
  }
}
