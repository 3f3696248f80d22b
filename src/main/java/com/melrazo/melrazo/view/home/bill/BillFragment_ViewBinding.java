/*
 * Connects BillFragment's annotated fields and click methods to the views of its inflated layout,
 * and undoes that on unbind. The constructor looks up each view by id and casts it, and both
 * buttons route clicks to the fragment.
 */
package com.melrazo.melrazo.view.home.bill;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrazo.melrazo.R;
import com.google.android.material.tabs.TabLayout;

public class BillFragment_ViewBinding implements Unbinder {
  private BillFragment target;

  private View ibMenuView;

  private View btnOKView;

  /**
   * Each lookup is required, so a missing id or a view of the wrong type throws right away rather
   * than leaving a null field.
   */
  @UiThread
  public BillFragment_ViewBinding(final BillFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_menu, "field 'ibMenu' and method 'setBtnMenu'");
    target.ibMenu = Utils.castView(view, R.id.btn_menu, "field 'ibMenu'", ImageButton.class);
    // The button views are kept so unbind can remove their listeners after the fragment's fields
    // are cleared.
    ibMenuView = view;
    // The debouncing listener drops taps that come right after one just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOK' and method 'setBtnOK'");
    target.btnOK = Utils.castView(view, R.id.btn_ok, "field 'btnOK'", Button.class);
    btnOKView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnOK();
      }
    });
  }

  /**
   * Clears the target first, so a second unbind throws instead of touching views again.
   */
  @Override
  public void unbind() {
    BillFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.recyclerView = null;
    target.ibMenu = null;
    target.btnOK = null;

    ibMenuView.setOnClickListener(null);
    ibMenuView = null;
    btnOKView.setOnClickListener(null);
    btnOKView = null;
  }
}
