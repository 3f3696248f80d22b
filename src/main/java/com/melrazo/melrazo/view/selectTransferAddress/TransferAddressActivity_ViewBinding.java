/*
 * Connects TransferAddressActivity to its layout with ButterKnife. The constructor finds the
 * recycler view, three clickable views and the title label by id and stores them in the activity's
 * fields. It gives the map row, the search row and the back button debounced listeners that call
 * setLnSelectMapsAddress, setRlSearchAddress and setIbBack. unbind undoes this once, clearing the
 * activity's fields and the listeners; a second call throws. The one-argument constructor searches
 * from the window's decor view, so the content view must be set first.
 */
package com.melrazo.melrazo.view.selectTransferAddress;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrazo.melrazo.R;

public class TransferAddressActivity_ViewBinding implements Unbinder {
  private TransferAddressActivity target;

  /**
   * The three clickable views are held here so unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  private View lnSelectMapsAddressView;

  private View rlSearchAddressView;

  private View ibBackView;

  public TransferAddressActivity_ViewBinding(TransferAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TransferAddressActivity_ViewBinding(final TransferAddressActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ln_select_maps_address, "field 'lnSelectMapsAddress' and method 'setLnSelectMapsAddress'");
    target.lnSelectMapsAddress = Utils.castView(view, R.id.ln_select_maps_address, "field 'lnSelectMapsAddress'", LinearLayout.class);
    lnSelectMapsAddressView = view;
    // DebouncingOnClickListener ignores a repeat click that follows too quickly, so a double tap
    // starts the map screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLnSelectMapsAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search_address, "field 'rlSearchAddress' and method 'setRlSearchAddress'");
    target.rlSearchAddress = Utils.castView(view, R.id.rl_search_address, "field 'rlSearchAddress'", RelativeLayout.class);
    rlSearchAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlSearchAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'setIbBack'");
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIbBack();
      }
    });
    target.lblSearchAddressTitle = Utils.findRequiredViewAsType(source, R.id.lbl_search_address_title, "field 'lblSearchAddressTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    TransferAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.recyclerView = null;
    target.lnSelectMapsAddress = null;
    target.rlSearchAddress = null;
    target.ibBack = null;
    target.lblSearchAddressTitle = null;

    // Listeners are detached so these views no longer call into the activity after unbinding.
    lnSelectMapsAddressView.setOnClickListener(null);
    lnSelectMapsAddressView = null;
    rlSearchAddressView.setOnClickListener(null);
    rlSearchAddressView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
