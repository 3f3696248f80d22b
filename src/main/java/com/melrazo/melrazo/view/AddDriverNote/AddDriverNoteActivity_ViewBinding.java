/*
 * Connects AddDriverNoteActivity's annotated fields and click methods to the views of its layout.
 * The constructor looks up each required view by id, casts it to the field type and installs
 * debouncing click listeners that call setIbExit and setBtnOK. unbind then clears the fields and
 * listeners, and it can run only once per binding.
 */
package com.melrazo.melrazo.view.AddDriverNote;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrazo.melrazo.R;

public class AddDriverNoteActivity_ViewBinding implements Unbinder {
  private AddDriverNoteActivity target;

  /**
   * Holds the exit button so unbind can remove its click listener.
   */
  private View view7f0a0136;

  private View view7f0a00ad;

  public AddDriverNoteActivity_ViewBinding(AddDriverNoteActivity target) {
    // The activity form binds against the window's decor view, so the content layout must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddDriverNoteActivity_ViewBinding(final AddDriverNoteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so a layout without ib_exit fails at bind time
    // rather than on the first click.
    view = Utils.findRequiredView(source, R.id.ib_exit, "field 'ibExit' and method 'setIbExit'");
    target.ibExit = Utils.castView(view, R.id.ib_exit, "field 'ibExit'", ImageButton.class);
    view7f0a0136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIbExit();
      }
    });
    target.etDriverNote = Utils.findRequiredViewAsType(source, R.id.et_driver_note, "field 'etDriverNote'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'setBtnOK'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", AppCompatButton.class);
    view7f0a00ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnOK();
      }
    });
  }

  @Override
  public void unbind() {
    AddDriverNoteActivity target = this.target;
    // target doubles as a bound flag: the first call nulls it, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibExit = null;
    target.etDriverNote = null;
    target.btnOk = null;

    // Listeners are removed so the views no longer hold references to the anonymous listeners that
    // capture the activity.
    view7f0a0136.setOnClickListener(null);
    view7f0a0136 = null;
    view7f0a00ad.setOnClickListener(null);
    view7f0a00ad = null;
  }
}
