/*
 * Looks up the four views of a payment row by resource id and stores them in the given holder's
 * fields at construction, then clears those fields on unbind. Utils.findRequiredViewAsType fails
 * at construction if an id is missing or its view has another type, and the quoted string names
 * the field in that error.
 */
package com.melrazo.melrazo.adapter.payment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrazo.melrazo.R;

public class PaymentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PaymentAdapter.ViewHolder target;

  public PaymentAdapter$ViewHolder_ViewBinding(PaymentAdapter.ViewHolder target, View source) {
    this.target = target;

    target.lblPaymentTitle = Utils.findRequiredViewAsType(source, R.id.lbl_payment_title, "field 'lblPaymentTitle'", TextView.class);
    target.lblPaymentCardNumber = Utils.findRequiredViewAsType(source, R.id.lbl_payment_card_number, "field 'lblPaymentCardNumber'", TextView.class);
    target.lnPayment = Utils.findRequiredViewAsType(source, R.id.ln_payment, "field 'lnPayment'", LinearLayout.class);
    target.lnAddPayment = Utils.findRequiredViewAsType(source, R.id.ln_add_payment, "field 'lnAddPayment'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PaymentAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lblPaymentTitle = null;
    target.lblPaymentCardNumber = null;
    target.lnPayment = null;
    target.lnAddPayment = null;
  }
}
