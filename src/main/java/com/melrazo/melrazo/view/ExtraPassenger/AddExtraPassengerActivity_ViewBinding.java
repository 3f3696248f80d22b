/*
 * Connects AddExtraPassengerActivity's fields and click handlers to views found by id under a root
 * view, and clears them again in unbind. The one-argument constructor uses the activity window's
 * decor view as that root. The back and OK buttons get debouncing listeners that call setIbBack
 * and setBtnOK.
 */
package com.melrazo.melrazo.view.ExtraPassenger;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrazo.melrazo.R;

public class AddExtraPassengerActivity_ViewBinding implements Unbinder {
  private AddExtraPassengerActivity target;

  private View ibBackView;

  private View btnOkView;

  public AddExtraPassengerActivity_ViewBinding(AddExtraPassengerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddExtraPassengerActivity_ViewBinding(final AddExtraPassengerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is not under the root, and the description text names the
    // field and method that needed the view.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'setIbBack'");
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    // The clickable views are kept so that unbind can remove their listeners.
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIbBack();
      }
    });
    // The nationality input is bound from the et_uyruk id into the field named lblCountry.
    target.lblCountry = Utils.findRequiredViewAsType(source, R.id.et_uyruk, "field 'lblCountry'", EditText.class);
    target.etSSid = Utils.findRequiredViewAsType(source, R.id.et_ssid, "field 'etSSid'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.etMail = Utils.findRequiredViewAsType(source, R.id.et_mail, "field 'etMail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOK' and method 'setBtnOK'");
    target.btnOK = Utils.castView(view, R.id.btn_ok, "field 'btnOK'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnOK();
      }
    });
  }

  @Override
  public void unbind() {
    AddExtraPassengerActivity target = this.target;
    // A second unbind call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibBack = null;
    target.lblCountry = null;
    target.etSSid = null;
    target.etName = null;
    target.etPhoneNumber = null;
    target.etMail = null;
    target.btnOK = null;

    // Removing the listeners stops the released views from calling back into the activity.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
