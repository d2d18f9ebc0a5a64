package com.qihoo.gamecenter.sdk.login.plugin.component;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

// Stand-in for the 360 game SDK's progress view: a turning ProgressBar and a tips text.
public class ProgressView extends LinearLayout
{
  private ProgressBar bar;
  private TextView tips;

  public ProgressView(Context context)
  {
    super(context);
    this.bar = new ProgressBar(context);
    this.tips = new TextView(context);
    addView(this.bar);
    addView(this.tips);
  }

  /** Shows the bar turning. */
  public void a()
  {
    this.bar.setVisibility(View.VISIBLE);
  }

  /** Stops it. */
  public void b()
  {
    this.bar.setVisibility(View.GONE);
  }

  public void setViewTips(String text)
  {
    this.tips.setText(text);
  }
}
