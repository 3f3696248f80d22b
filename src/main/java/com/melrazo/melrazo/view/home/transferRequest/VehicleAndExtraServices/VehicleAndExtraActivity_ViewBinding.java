/*
 * Looks up the activity's six views by resource id in the given root and assigns them to its
 * fields. It also wires the back and OK buttons to setIbBack and setBtnOK through debouncing click
 * listeners. unbind reverses this by nulling the fields and detaching both listeners, and it may
 * be called only once.
 */
package com.melrazo.melrazo.view.home.transferRequest.VehicleAndExtraServices;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrazo.melrazo.R;

public class VehicleAndExtraActivity_ViewBinding implements Unbinder {
  private VehicleAndExtraActivity target;

  private View ibBackView;

  private View btnOkView;

  public VehicleAndExtraActivity_ViewBinding(VehicleAndExtraActivity target) {
    // When only the activity is given, views are searched in its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VehicleAndExtraActivity_ViewBinding(final VehicleAndExtraActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an exception whose quoted text names the field if the id is
    // absent from the layout.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'setIbBack'");
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    // The raw views are kept so unbind can detach their listeners after the fields are nulled.
    ibBackView = view;
    // The debouncing listener ignores a click that closely follows another, so a quick double tap
    // on OK calls setBtnOK once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIbBack();
      }
    });
    target.recyclerViewExtra = Utils.findRequiredViewAsType(source, R.id.recycler_view_extra, "field 'recyclerViewExtra'", RecyclerView.class);
    target.recyclerViewTollPrices = Utils.findRequiredViewAsType(source, R.id.recycler_view_toll_prices, "field 'recyclerViewTollPrices'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOK' and method 'setBtnOK'");
    target.btnOK = Utils.castView(view, R.id.btn_ok, "field 'btnOK'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnOK();
      }
    });
    target.lnTollPrice = Utils.findRequiredViewAsType(source, R.id.ln_toll_price, "field 'lnTollPrice'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VehicleAndExtraActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ibBack = null;
    target.recyclerViewExtra = null;
    target.recyclerViewTollPrices = null;
    target.btnOK = null;
    target.lnTollPrice = null;

    // Listeners are removed so the views no longer reach back into the activity.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
