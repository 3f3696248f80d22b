/*
 * Attaches TransfersFragment's tab layout, pager, list and menu button to views under the given
 * root view, routes menu clicks to setBtnMenu, and detaches all of them in unbind. A missing or
 * wrongly typed view makes binding throw an exception that names the field.
 */
package com.melrazo.melrazo.view.home.transfers;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrazo.melrazo.R;
import com.google.android.material.tabs.TabLayout;

public class TransfersFragment_ViewBinding implements Unbinder {
  private TransfersFragment target;

  /**
   * Kept so that unbind can remove the click listener after the fragment field has been cleared.
   */
  private View ibMenuView;

  @UiThread
  public TransfersFragment_ViewBinding(final TransfersFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_menu, "field 'ibMenu' and method 'setBtnMenu'");
    target.ibMenu = Utils.castView(view, R.id.btn_menu, "field 'ibMenu'", ImageButton.class);
    ibMenuView = view;
    // Debounced, so a quick double tap on the menu button calls setBtnMenu only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnMenu();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TransfersFragment target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.recyclerView = null;
    target.ibMenu = null;

    // Removing the listener keeps the button's callback from holding a reference to the fragment.
    ibMenuView.setOnClickListener(null);
    ibMenuView = null;
  }
}
