/*
 * ButterKnife binding for AddCorporateBillActivity. It looks up the back button and the seven text
 * fields in the source view, assigns them to the activity's fields and wires the back and add
 * buttons to setIbBack and setBtnAdd. The two clickable views are kept so that unbind can detach
 * their listeners and clear every field.
 */
package com.melrazo.melrazo.view.home.bill.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrazo.melrazo.R;

public class AddCorporateBillActivity_ViewBinding implements Unbinder {
  private AddCorporateBillActivity target;

  /**
   * Kept only so unbind can remove the back button's listener.
   */
  private View view7f0a0133;

  /**
   * Kept only so unbind can remove the add button's listener.
   */
  private View view7f0a00a5;

  public AddCorporateBillActivity_ViewBinding(AddCorporateBillActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public AddCorporateBillActivity_ViewBinding(final AddCorporateBillActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks the id, so the layout
    // and the fields must stay in step.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'setIbBack'");
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    view7f0a0133 = view;
    // The debouncing listener drops further clicks that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIbBack();
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name_and_surname, "field 'etName'", EditText.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'etCity'", EditText.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.etMail = Utils.findRequiredViewAsType(source, R.id.et_mail, "field 'etMail'", EditText.class);
    target.etBorough = Utils.findRequiredViewAsType(source, R.id.et_borough, "field 'etBorough'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etSsid = Utils.findRequiredViewAsType(source, R.id.et_ssid, "field 'etSsid'", EditText.class);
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
    AddCorporateBillActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibBack = null;
    target.etName = null;
    target.etCity = null;
    target.etPhoneNumber = null;
    target.etMail = null;
    target.etBorough = null;
    target.etAddress = null;
    target.etSsid = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // anonymous classes.
    view7f0a0133.setOnClickListener(null);
    view7f0a0133 = null;
    view7f0a00a5.setOnClickListener(null);
    view7f0a00a5 = null;
  }
}
