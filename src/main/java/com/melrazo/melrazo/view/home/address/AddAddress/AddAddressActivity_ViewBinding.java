/*
 * Connects AddAddressActivity's label and three buttons to its fields and click handlers. The
 * constructor finds each view by id in the source view, stores it into the activity and attaches
 * debouncing listeners that call setIbBack, setIbSearch and setBtnOK. unbind clears the fields and
 * listeners and may run only once.
 */
package com.melrazo.melrazo.view.home.address.AddAddress;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrazo.melrazo.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  private View ibBackView;

  private View ibSearchView;

  private View btnOkView;

  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // With no source given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw, and the description string names the field in the
    // message.
    target.lblAddress = Utils.findRequiredViewAsType(source, R.id.lbl_address, "field 'lblAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'setIbBack'");
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    ibBackView = view;
    // The debouncing listener drops a second click that arrives before the posted re-enable runs,
    // so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIbBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_search, "field 'ibSearch' and method 'setIbSearch'");
    target.ibSearch = Utils.castView(view, R.id.ib_search, "field 'ibSearch'", ImageButton.class);
    ibSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIbSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOK' and method 'setBtnOK'");
    target.btnOK = Utils.castView(view, R.id.btn_ok, "field 'btnOK'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnOK();
      }
    });
  }

  @Override
  public void unbind() {
    AddAddressActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lblAddress = null;
    target.ibBack = null;
    target.ibSearch = null;
    target.btnOK = null;

    // Removing the listeners drops their references to the activity along with the stored views.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    ibSearchView.setOnClickListener(null);
    ibSearchView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
