/*
 * A dialog with one phone-number field; a returns the field, c the dialog itself.
 */
package com.qihoo.gamecenter.sdk.login.plugin.login.view;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

import com.qihoo.gamecenter.sdk.social.UseOtherPhoneNumRegDialogFocusListener;

// Stand-in for the 360 game SDK's sign-up dialog: a phone-number field that asks for the keyboard on focus.
public class UseOtherPhoneNumRegDialog extends Dialog
{
  private EditText phone;

  public UseOtherPhoneNumRegDialog(Context context)
  {
    super(context);
    this.phone = new EditText(context);
    this.phone.setInputType(InputType.TYPE_CLASS_PHONE);
    this.phone.setOnFocusChangeListener(new UseOtherPhoneNumRegDialogFocusListener(this, context));
    setContentView(this.phone);
  }

  public static EditText a(UseOtherPhoneNumRegDialog dialog)
  {
    return dialog.phone;
  }

  public static UseOtherPhoneNumRegDialog c(UseOtherPhoneNumRegDialog dialog)
  {
    return dialog;
  }
}
