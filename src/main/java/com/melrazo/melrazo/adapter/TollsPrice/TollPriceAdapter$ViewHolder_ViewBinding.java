/*
 * Connects the five views of a toll row's holder to their layout ids and later releases them. The
 * constructor finds each required view in the source view by id and expected type and stores it on
 * the holder, and unbind nulls those same fields.
 */
package com.melrazo.melrazo.adapter.TollsPrice;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrazo.melrazo.R;

public class TollPriceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TollPriceAdapter.ViewHolder target;

  /**
   * Each lookup throws if the layout lacks the id or the view there has another class, so the row
   * layout must contain all five with matching types.
   */
  public TollPriceAdapter$ViewHolder_ViewBinding(TollPriceAdapter.ViewHolder target, View source) {
    this.target = target;

    target.lblExtraTitle = Utils.findRequiredViewAsType(source, R.id.lbl_extra_title, "field 'lblExtraTitle'", TextView.class);
    target.lblExtraDesc = Utils.findRequiredViewAsType(source, R.id.lbl_extra_desc, "field 'lblExtraDesc'", TextView.class);
    target.ivExtra = Utils.findRequiredViewAsType(source, R.id.iv_extra, "field 'ivExtra'", ImageView.class);
    target.lblExtraPrice = Utils.findRequiredViewAsType(source, R.id.lbl_extra_price, "field 'lblExtraPrice'", TextView.class);
    target.rlExtra = Utils.findRequiredViewAsType(source, R.id.rl_extra, "field 'rlExtra'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TollPriceAdapter.ViewHolder target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lblExtraTitle = null;
    target.lblExtraDesc = null;
    target.ivExtra = null;
    target.lblExtraPrice = null;
    target.rlExtra = null;
  }
}
