package com.qihoo.gamecenter.sdk.social;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.qihoo.gamecenter.sdk.login.plugin.login.view.UseOtherPhoneNumRegDialog;

public final class UseOtherPhoneNumRegDialogFocusListener
  implements View.OnFocusChangeListener
{
  final UseOtherPhoneNumRegDialog dialog;
  final Context context;

  public UseOtherPhoneNumRegDialogFocusListener(UseOtherPhoneNumRegDialog dialog, Context context)
  {
    this.dialog = dialog;
    this.context = context;
  }

  /**
   * On gaining focus, sets the dialog window's keyboard state to visible and asks for an implicit
   * keyboard on the view from a(). Losing focus does nothing.
   */
  public final void onFocusChange(View view, boolean hasFocus)
  {
    if (hasFocus)
    {
      UseOtherPhoneNumRegDialog.c(this.dialog).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
      InputMethodManager inputMethodManager = (InputMethodManager)this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
      // getSystemService may return null, so the keyboard request is skipped then.
      if (inputMethodManager != null)
        inputMethodManager.showSoftInput(UseOtherPhoneNumRegDialog.a(this.dialog), InputMethodManager.SHOW_IMPLICIT);
    }
  }
}
