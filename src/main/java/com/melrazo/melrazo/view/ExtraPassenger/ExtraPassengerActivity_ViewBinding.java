/*
 * Binds ExtraPassengerActivity's back button, recycler view and OK button by id under a root view,
 * and releases them in unbind. Both buttons get debouncing click listeners: back calls setIbBack
 * and OK calls setIbtnOk, and both of these close the activity.
 */
package com.melrazo.melrazo.view.ExtraPassenger;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrazo.melrazo.R;

public class ExtraPassengerActivity_ViewBinding implements Unbinder {
  private ExtraPassengerActivity target;

  private View ibBackView;

  private View btnOkView;

  public ExtraPassengerActivity_ViewBinding(ExtraPassengerActivity target) {
    // Uses the activity window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public ExtraPassengerActivity_ViewBinding(final ExtraPassengerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'setIbBack'");
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIbBack();
      }
    });
    // The recycler view has no click handler, so only its field is bound and later cleared.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOK' and method 'setIbtnOk'");
    target.btnOK = Utils.castView(view, R.id.btn_ok, "field 'btnOK'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIbtnOk();
      }
    });
  }

  @Override
  public void unbind() {
    ExtraPassengerActivity target = this.target;
    // Throws on a repeated unbind, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibBack = null;
    target.recyclerView = null;
    target.btnOK = null;

    // Removing the listeners stops the released buttons from calling back into the activity.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
