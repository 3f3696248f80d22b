/*
 * Looks up the four views of a promotion row by resource id and assigns them to the given holder's
 * fields at construction, and nulls those fields on unbind. Each Utils.findRequiredViewAsType call
 * fails at construction when its id is missing or the view has another type, and the quoted string
 * names the field in that error.
 */
package com.melrazo.melrazo.adapter.promotional;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrazo.melrazo.R;

public class PromotionalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PromotionalAdapter.ViewHolder target;

  public PromotionalAdapter$ViewHolder_ViewBinding(PromotionalAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.lnAddPromotional = Utils.findRequiredViewAsType(source, R.id.ln_add_promotional, "field 'lnAddPromotional'", LinearLayout.class);
    target.lnPromotional = Utils.findRequiredViewAsType(source, R.id.ln_promotional, "field 'lnPromotional'", LinearLayout.class);
    target.lblPromotioanlTitle = Utils.findRequiredViewAsType(source, R.id.lbl_promotional_title, "field 'lblPromotioanlTitle'", TextView.class);
    target.lblPromotionalDesc = Utils.findRequiredViewAsType(source, R.id.lbl_prmotional_desc, "field 'lblPromotionalDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    PromotionalAdapter.ViewHolder target = this.target;
    // Calling unbind a second time finds target already null and throws, so bindings are cleared
    // at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lnAddPromotional = null;
    target.lnPromotional = null;
    target.lblPromotioanlTitle = null;
    target.lblPromotionalDesc = null;
  }
}
