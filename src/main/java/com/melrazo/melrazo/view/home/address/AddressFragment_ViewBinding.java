/*
 * Binds the address fragment's list view and menu button by id, and routes menu clicks through a
 * debounced listener to setBtnMenu(). unbind() is expected to be called exactly once; it clears
 * the fields and removes the listener.
 */
package com.melrazo.melrazo.view.home.address;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrazo.melrazo.R;

public class AddressFragment_ViewBinding implements Unbinder {
  private AddressFragment target;

  /**
   * Kept so unbind() can detach the listener after the fragment's btnMenu field has been nulled.
   */
  private View btnMenuView;

  public AddressFragment_ViewBinding(final AddressFragment target, View source) {
    this.target = target;

    View view;
    // Throws if recycler_view is absent from the layout, with the field name in the error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_menu, "field 'btnMenu' and method 'setBtnMenu'");
    target.btnMenu = Utils.castView(view, R.id.btn_menu, "field 'btnMenu'", ImageButton.class);
    btnMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnMenu();
      }
    });
  }

  @Override
  public void unbind() {
    AddressFragment target = this.target;
    // A repeated unbind() throws rather than running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btnMenu = null;

    // Removing the listener breaks the reference from the button to the fragment.
    btnMenuView.setOnClickListener(null);
    btnMenuView = null;
  }
}
