/*
 * Looks up the four views of an address row by id inside the row's view and stores them in the
 * holder's fields, so the adapter can fill them in. unbind later clears those fields. The
 * constructor must run before the holder's fields are used. unbind may be called only once,
 * because a second call finds the target already null and throws.
 */
package com.melrazo.melrazo.adapter.Address;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrazo.melrazo.R;

public class AddressAdapter$ViewHolder_ViewBinding implements Unbinder {
   /**
    * Holder being filled. unbind sets it to null, which marks the bindings as cleared.
    */
   private AddressAdapter.ViewHolder target;

   @UiThread
   public AddressAdapter$ViewHolder_ViewBinding(AddressAdapter.ViewHolder target, View source) {
      this.target = target;
      target.lblAddressTitle = Utils.findRequiredViewAsType(source, R.id.lbl_address_title, "field 'lblAddressTitle'", TextView.class);
      target.lblAddress = Utils.findRequiredViewAsType(source, R.id.lbl_address, "field 'lblAddress'", TextView.class);
      target.lnAddAddress = Utils.findRequiredViewAsType(source, R.id.ln_add_address, "field 'lnAddAddress'", LinearLayout.class);
      target.lnAddress = Utils.findRequiredViewAsType(source, R.id.ln_address, "field 'lnAddress'", LinearLayout.class);
   }

   @CallSuper
   public void unbind() {
      AddressAdapter.ViewHolder target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.lblAddressTitle = null;
         target.lblAddress = null;
         target.lnAddAddress = null;
         target.lnAddress = null;
      }
   }
}
