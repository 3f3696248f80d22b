/*
 * ButterKnife binding for AddInduvidalBillActivity. It assigns the seven text fields and the exit
 * button from the source view and wires the exit and add buttons to setIbExit and setBtnAdd. The
 * two clickable views are kept so that unbind can detach their listeners and null every bound
 * field.
 */
package com.melrazo.melrazo.view.home.bill.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrazo.melrazo.R;

public class AddInduvidalBillActivity_ViewBinding implements Unbinder {
  private AddInduvidalBillActivity target;

  /**
   * Kept only so unbind can remove the exit button's listener.
   */
  private View view7f0a0136;

  /**
   * Kept only so unbind can remove the add button's listener.
   */
  private View view7f0a00a5;

  public AddInduvidalBillActivity_ViewBinding(AddInduvidalBillActivity target) {
    // Searches the whole activity layout by using the window's decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  public AddInduvidalBillActivity_ViewBinding(final AddInduvidalBillActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with its description if the id is missing or the view has the
    // wrong type.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name_and_surname, "field 'etName'", EditText.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'etCity'", EditText.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.etMail = Utils.findRequiredViewAsType(source, R.id.et_mail, "field 'etMail'", EditText.class);
    target.etBorough = Utils.findRequiredViewAsType(source, R.id.et_borough, "field 'etBorough'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etSsid = Utils.findRequiredViewAsType(source, R.id.et_ssid, "field 'etSsid'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ib_exit, "field 'ibExit' and method 'setIbExit'");
    target.ibExit = Utils.castView(view, R.id.ib_exit, "field 'ibExit'", ImageButton.class);
    view7f0a0136 = view;
    // The debouncing listener ignores further clicks until the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIbExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'setBtnAdd'");
    view7f0a00a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnAdd();
      }
    });
  }

  @Override
  public void unbind() {
    AddInduvidalBillActivity target = this.target;
    // Unbinding twice throws rather than passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etCity = null;
    target.etPhoneNumber = null;
    target.etMail = null;
    target.etBorough = null;
    target.etAddress = null;
    target.etSsid = null;
    target.ibExit = null;

    // Clearing the listeners breaks the references from the views back to the activity.
    view7f0a0136.setOnClickListener(null);
    view7f0a0136 = null;
    view7f0a00a5.setOnClickListener(null);
    view7f0a00a5 = null;
  }
}
