/*
 * Finds the four views of a vehicle row by resource id and assigns them to the given holder's
 * fields at construction, and sets those fields back to null on unbind.
 * Utils.findRequiredViewAsType fails at construction when an id is missing or the view has another
 * type, naming the field from the quoted string.
 */
package com.melrazo.melrazo.adapter.vehicle;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrazo.melrazo.R;

public class VehicleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VehicleAdapter.ViewHolder target;

  public VehicleAdapter$ViewHolder_ViewBinding(VehicleAdapter.ViewHolder target, View source) {
    this.target = target;

    target.lblVehiclePrice = Utils.findRequiredViewAsType(source, R.id.lbl_vehicle_price, "field 'lblVehiclePrice'", TextView.class);
    target.ivVehicle = Utils.findRequiredViewAsType(source, R.id.iv_vehicle, "field 'ivVehicle'", ImageView.class);
    target.lblVehicleBrand = Utils.findRequiredViewAsType(source, R.id.lbl_vehicle_brand, "field 'lblVehicleBrand'", TextView.class);
    target.rlVehicle = Utils.findRequiredViewAsType(source, R.id.rl_vehicle, "field 'rlVehicle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VehicleAdapter.ViewHolder target = this.target;
    // A repeated unbind sees target already null and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lblVehiclePrice = null;
    target.ivVehicle = null;
    target.lblVehicleBrand = null;
    target.rlVehicle = null;
  }
}
