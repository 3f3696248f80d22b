/*
 * Links the fragment's login and back buttons to their fields and to the click methods setBtnLogin
 * and setIbBack, and undoes these links on unbind.
 */
package com.melrazo.melrazo.view.login.validationCodeFragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrazo.melrazo.R;

public class ValidationCodeFragment_ViewBinding implements Unbinder {
  private ValidationCodeFragment target;

  private View btnLoginClickView;

  private View ibBackClickView;

  public ValidationCodeFragment_ViewBinding(ValidationCodeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted field and method names if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'setBtnLogin'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginClickView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not send two login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'setIbBack'");
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    ibBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIbBack();
      }
    });
  }

  @Override
  public void unbind() {
    ValidationCodeFragment target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLogin = null;
    target.ibBack = null;

    // The listeners are removed and the views dropped so that the binding no longer holds the
    // fragment's views.
    btnLoginClickView.setOnClickListener(null);
    btnLoginClickView = null;
    ibBackClickView.setOnClickListener(null);
    ibBackClickView = null;
  }
}
