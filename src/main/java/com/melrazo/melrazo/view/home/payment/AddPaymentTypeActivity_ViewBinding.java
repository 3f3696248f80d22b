/*
 * Connects AddPaymentTypeActivity's annotated fields and click methods to its views. The
 * constructor looks up each id under a source view, casts the view to the field's type and assigns
 * it. It also wires btn_add and ib_exit to setBtnAdd and setIbExit through debouncing listeners,
 * which drop rapid repeat clicks. unbind undoes all of this and may run only once.
 */
package com.melrazo.melrazo.view.home.payment;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pelriren.masterpass.attributes.MasterPassEditText;

import com.melrazo.melrazo.R;

public class AddPaymentTypeActivity_ViewBinding implements Unbinder {
  private AddPaymentTypeActivity target;

  /**
   * These two views are kept only so unbind can remove their click listeners.
   */
  private View btnAddView;
  private View ibExitView;

  public AddPaymentTypeActivity_ViewBinding(AddPaymentTypeActivity target) {
    // Uses the window's decor view as the source, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public AddPaymentTypeActivity_ViewBinding(final AddPaymentTypeActivity target, View source) {
    this.target = target;

    View view;
    // Fails with a message naming both the field and the method when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'setBtnAdd'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_exit, "field 'ibExit' and method 'setIbExit'");
    target.ibExit = Utils.castView(view, R.id.ib_exit, "field 'ibExit'", ImageButton.class);
    ibExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIbExit();
      }
    });
    target.etCardName = Utils.findRequiredViewAsType(source, R.id.et_card_name, "field 'etCardName'", EditText.class);
    target.etCardNumber = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'etCardNumber'", MasterPassEditText.class);
    target.etDate = Utils.findRequiredViewAsType(source, R.id.et_date, "field 'etDate'", EditText.class);
    target.compoundButton = Utils.findRequiredViewAsType(source, R.id.cb_contract, "field 'compoundButton'", CompoundButton.class);
    target.lblPrivacy = Utils.findRequiredViewAsType(source, R.id.lbl_privacy, "field 'lblPrivacy'", TextView.class);
  }

  @Override
  public void unbind() {
    AddPaymentTypeActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAdd = null;
    target.ibExit = null;
    target.etCardName = null;
    target.etCardNumber = null;
    target.etDate = null;
    target.compoundButton = null;
    target.lblPrivacy = null;

    btnAddView.setOnClickListener(null);
    btnAddView = null;
    ibExitView.setOnClickListener(null);
    ibExitView = null;
  }
}
