/*
 * Connects the views of LoginPhoneNumberFragment's layout to its fields and its two click
 * handlers, and undoes both on unbind. The constructor finds each view inside the source view and
 * wires the login and back buttons to setBtnLogin and setIbBack. unbind clears the fields and
 * listeners and can run only once.
 */
package com.melrazo.melrazo.view.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrazo.melrazo.R;
import com.hbb20.CountryCodePicker;

public class LoginPhoneNumberFragment_ViewBinding implements Unbinder {
  private LoginPhoneNumberFragment target;

  private View btnLoginView;

  private View ibBackView;

  @UiThread
  public LoginPhoneNumberFragment_ViewBinding(final LoginPhoneNumberFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup: if the id is missing from the layout, ButterKnife throws with the quoted
    // description instead of leaving the field null.
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'setBtnLogin'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    // The button is kept so that unbind can remove its listener, which holds a reference to the
    // fragment.
    btnLoginView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // fast double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'setIbBack'");
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIbBack();
      }
    });
    target.ccp = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'ccp'", CountryCodePicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginPhoneNumberFragment target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneNumber = null;
    target.btnLogin = null;
    target.ibBack = null;
    target.ccp = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
