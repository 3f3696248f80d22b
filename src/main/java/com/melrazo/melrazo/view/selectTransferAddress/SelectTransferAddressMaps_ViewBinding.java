/*
 * Connects SelectTransferAddressMaps to its layout with ButterKnife. The constructor finds each
 * bound view by id, assigns it to the activity's field and attaches debounced click listeners that
 * call setIbBack and setBtnOK; unbind reverses all of this. The one-argument constructor searches
 * from the window's decor view, so the activity's content must be set first.
 */
package com.melrazo.melrazo.view.selectTransferAddress;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrazo.melrazo.R;

public class SelectTransferAddressMaps_ViewBinding implements Unbinder {
  private SelectTransferAddressMaps target;

  private View ibExitView;

  /**
   * Kept so unbind can detach the OK listener after the activity's own field is cleared.
   */
  private View okButtonView;

  public SelectTransferAddressMaps_ViewBinding(SelectTransferAddressMaps target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectTransferAddressMaps_ViewBinding(final SelectTransferAddressMaps target,
      View source) {
    this.target = target;

    View view;
    target.lblAddress = Utils.findRequiredViewAsType(source, R.id.lbl_address, "field 'lblAddress'", TextView.class);
    // findRequiredView throws if the id is missing from the layout; the description text only
    // appears in that error.
    view = Utils.findRequiredView(source, R.id.ib_exit, "field 'ibExit' and method 'setIbBack'");
    target.ibExit = Utils.castView(view, R.id.ib_exit, "field 'ibExit'", ImageButton.class);
    ibExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIbBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOK' and method 'setBtnOK'");
    target.btnOK = Utils.castView(view, R.id.btn_ok, "field 'btnOK'", Button.class);
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnOK();
      }
    });
    target.lnProgress = Utils.findRequiredViewAsType(source, R.id.ln_progress, "field 'lnProgress'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectTransferAddressMaps target = this.target;
    // A second call fails here, since the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lblAddress = null;
    target.ibExit = null;
    target.btnOK = null;
    target.lnProgress = null;

    ibExitView.setOnClickListener(null);
    ibExitView = null;
    okButtonView.setOnClickListener(null);
    okButtonView = null;
  }
}
