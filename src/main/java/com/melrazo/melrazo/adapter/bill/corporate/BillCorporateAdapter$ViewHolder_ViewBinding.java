/*
 * Binds the four views of a corporate bill row to its holder's fields, and later clears them. The
 * constructor looks each view up by id in the row's root view, and ButterKnife fails if one is
 * missing or has the wrong type. unbind nulls the same fields and can succeed only once per
 * binding.
 */
package com.melrazo.melrazo.adapter.bill.corporate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrazo.melrazo.R;

public class BillCorporateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BillCorporateAdapter.ViewHolder target;

  public BillCorporateAdapter$ViewHolder_ViewBinding(BillCorporateAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The title label field is filled from the lbl_address_title view, and the description label
    // from lbl_address.
    target.lblBillType = Utils.findRequiredViewAsType(source, R.id.lbl_address_title, "field 'lblBillType'", TextView.class);
    target.lblBillDes = Utils.findRequiredViewAsType(source, R.id.lbl_address, "field 'lblBillDes'", TextView.class);
    target.lnAddAddress = Utils.findRequiredViewAsType(source, R.id.ln_add_address, "field 'lnAddAddress'", LinearLayout.class);
    target.lnAddress = Utils.findRequiredViewAsType(source, R.id.ln_address, "field 'lnAddress'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BillCorporateAdapter.ViewHolder target = this.target;
    // Clearing the target first means a second unbind call finds null and throws, not running
    // twice silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lblBillType = null;
    target.lblBillDes = null;
    target.lnAddAddress = null;
    target.lnAddress = null;
  }
}
