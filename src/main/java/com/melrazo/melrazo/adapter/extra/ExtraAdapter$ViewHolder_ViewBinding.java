/*
 * Binds the title, description, image, price and container views of an extra-service row to its
 * holder. Each lookup requires the id to exist with the matching widget type. unbind nulls all
 * five fields and rejects a second call.
 */
package com.melrazo.melrazo.adapter.extra;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrazo.melrazo.R;

public class ExtraAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExtraAdapter.ViewHolder target;

  public ExtraAdapter$ViewHolder_ViewBinding(ExtraAdapter.ViewHolder target, View source) {
    this.target = target;

    target.lblExtraTitle = Utils.findRequiredViewAsType(source, R.id.lbl_extra_title, "field 'lblExtraTitle'", TextView.class);
    target.lblExtraDesc = Utils.findRequiredViewAsType(source, R.id.lbl_extra_desc, "field 'lblExtraDesc'", TextView.class);
    // The image view is typed as ImageView, so a different widget under iv_extra fails binding
    // immediately, not later when it is used.
    target.ivExtra = Utils.findRequiredViewAsType(source, R.id.iv_extra, "field 'ivExtra'", ImageView.class);
    target.lblExtraPrice = Utils.findRequiredViewAsType(source, R.id.lbl_extra_price, "field 'lblExtraPrice'", TextView.class);
    target.rlExtra = Utils.findRequiredViewAsType(source, R.id.rl_extra, "field 'rlExtra'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ExtraAdapter.ViewHolder target = this.target;
    // A cleared binding has a null target, so repeating unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lblExtraTitle = null;
    target.lblExtraDesc = null;
    target.ivExtra = null;
    target.lblExtraPrice = null;
    target.rlExtra = null;
  }
}
