/*
 * Fills the five view fields of an extra-passenger row by finding each view by id in the row's
 * view: the add block, the passenger block, its two labels and the delete button. unbind nulls the
 * same fields and the stored target, so the holder no longer refers to those views. Calling unbind
 * a second time throws, because the target is already null.
 */
package com.melrazo.melrazo.adapter.ExtraPassengerAdapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrazo.melrazo.R;

public class ExtraPassengerAdapter$ViewHolder_ViewBinding implements Unbinder {
   /**
    * Non-null from construction until the first unbind. Its null value is what the second unbind
    * call detects.
    */
   private ExtraPassengerAdapter.ViewHolder target;

   @UiThread
   public ExtraPassengerAdapter$ViewHolder_ViewBinding(ExtraPassengerAdapter.ViewHolder target, View source) {
      this.target = target;
      target.lnAddPromotional = Utils.findRequiredViewAsType(source, R.id.ln_add_promotional, "field 'lnAddPromotional'", LinearLayout.class);
      target.lnPromotional = Utils.findRequiredViewAsType(source, R.id.ln_promotional, "field 'lnPromotional'", LinearLayout.class);
      target.lblPromotioanlTitle = Utils.findRequiredViewAsType(source, R.id.lbl_promotional_title, "field 'lblPromotioanlTitle'", TextView.class);
      target.lblPromotionalDesc = Utils.findRequiredViewAsType(source, R.id.lbl_prmotional_desc, "field 'lblPromotionalDesc'", TextView.class);
      // Each lookup fails with an exception naming the field if the layout lacks that id or holds
      // a view of another type.
      target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", AppCompatButton.class);
   }

   @CallSuper
   public void unbind() {
      ExtraPassengerAdapter.ViewHolder target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.lnAddPromotional = null;
         target.lnPromotional = null;
         target.lblPromotioanlTitle = null;
         target.lblPromotionalDesc = null;
         target.btnDelete = null;
      }
   }
}
