/*
 * Connects TransferDetailActivity's view fields and its back-button handler to views in its
 * layout, and clears them again in unbind. The one-argument constructor searches the activity's
 * decor view. Each lookup throws an exception naming the field when a view id is missing or has
 * the wrong type, so every listed id must exist in the layout.
 */
package com.melrazo.melrazo.view.home.transfers.TransferDetail;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrazo.melrazo.R;

public class TransferDetailActivity_ViewBinding implements Unbinder {
  private TransferDetailActivity target;

  /**
   * Holds the back button separately from the activity field so that unbind can still reach it to
   * remove the listener.
   */
  private View ibBackView;

  @UiThread
  public TransferDetailActivity_ViewBinding(TransferDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferDetailActivity_ViewBinding(final TransferDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the click method that depend on this view,
    // and it appears in the error if the view is missing.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'ibback'");
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    ibBackView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // dispatched, so a quick double tap calls ibback only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ibback();
      }
    });
    // Each of the remaining views must be a TextView, except the driver image, which must be an
    // ImageView, or binding fails here.
    target.lblTransferTime = Utils.findRequiredViewAsType(source, R.id.lbl_transfer_time, "field 'lblTransferTime'", TextView.class);
    target.lblPickupAddress = Utils.findRequiredViewAsType(source, R.id.lbl_pickup_address, "field 'lblPickupAddress'", TextView.class);
    target.lblDropOffAddress = Utils.findRequiredViewAsType(source, R.id.lbl_drop_off_address, "field 'lblDropOffAddress'", TextView.class);
    target.ivDriverImage = Utils.findRequiredViewAsType(source, R.id.iv_driver_image, "field 'ivDriverImage'", ImageView.class);
    target.lblDriverName = Utils.findRequiredViewAsType(source, R.id.lbl_driver_name, "field 'lblDriverName'", TextView.class);
    target.lblVehicleBrand = Utils.findRequiredViewAsType(source, R.id.lbl_vehicle_brand, "field 'lblVehicleBrand'", TextView.class);
    target.lblTransferPrice = Utils.findRequiredViewAsType(source, R.id.lbl_transfer_price, "field 'lblTransferPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferDetailActivity target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibBack = null;
    target.lblTransferTime = null;
    target.lblPickupAddress = null;
    target.lblDropOffAddress = null;
    target.ivDriverImage = null;
    target.lblDriverName = null;
    target.lblVehicleBrand = null;
    target.lblTransferPrice = null;

    // Removing the listener keeps the button's callback from holding a reference to the activity.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
