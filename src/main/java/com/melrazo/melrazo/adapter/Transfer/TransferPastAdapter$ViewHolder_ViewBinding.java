/*
 * Binds the six views of a past-transfer row to the holder's fields by layout id and releases them
 * again. The constructor looks each one up in source with its required type and assigns it to the
 * target. The unbind method nulls the same fields.
 */
package com.melrazo.melrazo.adapter.Transfer;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrazo.melrazo.R;

public class TransferPastAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TransferPastAdapter.ViewHolder target;

  /**
   * Each lookup throws when the id is absent or the view has another class, so the layout inflated
   * for this holder must provide all six.
   */
  public TransferPastAdapter$ViewHolder_ViewBinding(TransferPastAdapter.ViewHolder target, View source) {
    this.target = target;

    target.lblTransferTime = Utils.findRequiredViewAsType(source, R.id.lbl_transfer_time, "field 'lblTransferTime'", TextView.class);
    target.lblPickupAddress = Utils.findRequiredViewAsType(source, R.id.lbl_pickup_address, "field 'lblPickupAddress'", TextView.class);
    target.lblDropOffAddress = Utils.findRequiredViewAsType(source, R.id.lbl_drop_off_address, "field 'lblDropOffAddress'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", AppCompatRatingBar.class);
    target.rlItemView = Utils.findRequiredViewAsType(source, R.id.rl_item_view, "field 'rlItemView'", RelativeLayout.class);
    target.lblPrice = Utils.findRequiredViewAsType(source, R.id.lbl_price, "field 'lblPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    TransferPastAdapter.ViewHolder target = this.target;
    // Nulling the target first makes a second unbind call throw instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lblTransferTime = null;
    target.lblPickupAddress = null;
    target.lblDropOffAddress = null;
    target.ratingBar = null;
    target.rlItemView = null;
    target.lblPrice = null;
  }
}
