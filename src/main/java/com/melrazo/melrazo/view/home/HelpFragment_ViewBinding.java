/*
 * Connects HelpFragment's view fields and menu click to views in its inflated layout, then clears
 * them again on unbind. The constructor looks up each id as a required view and casts it to the
 * field's type. Menu clicks pass through a debouncing listener to setIbMenu.
 */
package com.melrazo.melrazo.view.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrazo.melrazo.R;

public class HelpFragment_ViewBinding implements Unbinder {
  private HelpFragment target;

  private View ibMenuView;

  public HelpFragment_ViewBinding(final HelpFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ib_menu, "field 'ibMenu' and method 'setIbMenu'");
    target.ibMenu = Utils.castView(view, R.id.ib_menu, "field 'ibMenu'", ImageButton.class);
    // The menu view is kept here so that unbind can detach its click listener after the fragment's
    // field has been nulled.
    ibMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIbMenu();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.helpWebView = Utils.findRequiredViewAsType(source, R.id.helpWebView, "field 'helpWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    HelpFragment target = this.target;
    // Nulling the target first means a second unbind call finds null and throws here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibMenu = null;
    target.progressBar = null;
    target.helpWebView = null;

    ibMenuView.setOnClickListener(null);
    ibMenuView = null;
  }
}
