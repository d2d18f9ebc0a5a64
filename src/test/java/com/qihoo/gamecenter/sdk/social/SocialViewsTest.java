/*
 * Checks social SDK views inside a Robolectric ContainerActivity: the bind page's delayed load,
 * its JavaScript result handler and cookie clearing, the empty-URL failure, the login progress
 * overlay and a dialog's keyboard. Each test builds the activity with the bind URL as an extra and
 * runs Matrix.execute with a callback that writes its data to answer[0].
 */
package com.qihoo.gamecenter.sdk.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.login.plugin.login.view.UseOtherPhoneNumRegDialog;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.qihoo.gamecenter.sdk.social.plugin.component.ManualLoginProgress;
import com.qihoo.gamecenter.sdk.social.plugin.modules.weibobind.WeiBoBindView;
import com.qihoo.gamecenter.sdk.social.plugin.modules.weibobind.WeiBoBindViewJsHandler;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class SocialViewsTest
{
  private static final String URL = "http://i.360.cn/bind";
  /**
   * A one-slot array lets the anonymous callback store its result where the test can read it.
   */
  private final String[] answer = new String[1];
  /**
   * Only the main looper's clock is advanced, so delayed posts run when the test idles for a given
   * time.
   */
  private final ShadowLooper looper = shadowOf(Looper.getMainLooper());

  private ContainerActivity container(String url)
  {
    Intent intent = new Intent().putExtra("weibo_bind_url", url);
    ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
    Matrix.execute(activity, intent, new IDispatcherCallback()
    {
      public void onFinished(String data)
      {
        answer[0] = data;
      }
    });
    return activity;
  }

  private ShadowWebView bindView(ContainerActivity activity)
  {
    WeiBoBindView view = new WeiBoBindView(activity, activity.getIntent());
    activity.setContentView(view);
    // The view's first child is expected to be its WebView.
    return shadowOf((WebView)view.getChildAt(0));
  }

  @Test
  public void bindPageLoadsAfterRetriesAndReportsResult()
  {
    ContainerActivity activity = container(URL);
    ShadowWebView web = bindView(activity);
    // Without cookies nothing is loaded after 2000 ms, but the URL is loaded by 2600 ms.
    looper.idleFor(Duration.ofMillis(2000));
    assertNull(web.getLastLoadedUrl());
    looper.idleFor(Duration.ofMillis(600));
    assertEquals(URL, web.getLastLoadedUrl());

    // The page reaches the handler through the JavaScript interface named WeboBindWebViewObj.
    WeiBoBindViewJsHandler js = (WeiBoBindViewJsHandler)web.getJavascriptInterface("WeboBindWebViewObj");
    js.onBindFinish("true");
    assertEquals("true", answer[0]);
    assertTrue(activity.isFinishing());
    // Any text but "true" is reported as "false", even after the activity began finishing.
    js.onBindFinish("no");
    assertEquals("false", answer[0]);
  }

  @Test
  public void bindPageLoadsOnceCookiesSyncedAndFinishClearsThem()
  {
    // With two cookies already set for the bind host the page loads within 200 ms, far sooner than
    // without them.
    CookieManager.getInstance().setCookie("http://i.360.cn", "Q=1");
    CookieManager.getInstance().setCookie("http://i.360.cn", "T=2");
    ContainerActivity activity = container(URL);
    WeiBoBindView view = new WeiBoBindView(activity, activity.getIntent());
    looper.idleFor(Duration.ofMillis(200));
    assertEquals(URL, shadowOf((WebView)view.getChildAt(0)).getLastLoadedUrl());
    view.onFinish();
    // onFinish must remove every cookie for that host.
    assertNull(CookieManager.getInstance().getCookie("http://i.360.cn"));
  }

  @Test
  public void emptyBindUrlReportsFalse()
  {
    // An empty URL fails at once, before the looper is advanced.
    ContainerActivity activity = container("");
    bindView(activity);
    assertEquals("false", answer[0]);
    assertTrue(activity.isFinishing());
  }

  @Test
  public void manualLoginProgressShowsAndHides()
  {
    ManualLoginProgress overlay = new ManualLoginProgress(container(URL), "");
    // The overlay's first child holds the progress view at index 0 and the text at index 1.
    ViewGroup progress = (ViewGroup)overlay.getChildAt(0);
    overlay.show("loading");
    assertEquals(View.VISIBLE, overlay.getVisibility());
    assertEquals(View.VISIBLE, progress.getChildAt(0).getVisibility());
    assertEquals("loading", ((TextView)progress.getChildAt(1)).getText().toString());
    overlay.hide();
    assertEquals(View.GONE, overlay.getVisibility());
    assertEquals(View.GONE, progress.getChildAt(0).getVisibility());
  }

  @Test
  public void phoneFieldFocusShowsKeyboard()
  {
    ContainerActivity activity = container(URL);
    UseOtherPhoneNumRegDialog dialog = new UseOtherPhoneNumRegDialog(activity);
    dialog.show();
    looper.idle();
    // Focusing the view from a(dialog) must leave the low four bits of the window's soft input
    // mode at 4 and the soft keyboard shown.
    UseOtherPhoneNumRegDialog.a(dialog).requestFocus();
    assertEquals(4, dialog.getWindow().getAttributes().softInputMode & 0xf);
    assertTrue(shadowOf((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
  }
}
