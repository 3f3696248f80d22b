/*
 * Connects PaymentFragment's three view fields to the layout and routes clicks on the menu and OK
 * buttons to setIbMenu and setBtnOK through debouncing listeners. The constructor does all of the
 * binding. unbind reverses it by nulling the fields and removing the listeners, and it may run
 * only once.
 */
package com.melrazo.melrazo.view.home.payment;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrazo.melrazo.R;

public class PaymentFragment_ViewBinding implements Unbinder {
  private PaymentFragment target;

  private View btnMenuView;

  private View btnOkView;

  @UiThread
  public PaymentFragment_ViewBinding(final PaymentFragment target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing from source, and the message names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_menu, "field 'btnMenu' and method 'setIbMenu'");
    target.btnMenu = Utils.castView(view, R.id.btn_menu, "field 'btnMenu'", ImageButton.class);
    btnMenuView = view;
    // Taps that arrive in quick succession are dropped, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIbMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOK' and method 'setBtnOK'");
    target.btnOK = Utils.castView(view, R.id.btn_ok, "field 'btnOK'", AppCompatButton.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnOK();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btnMenu = null;
    target.btnOK = null;

    btnMenuView.setOnClickListener(null);
    btnMenuView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
