/*
 * Connects the account fragment's fields to the views in its layout and routes three button clicks
 * to fragment methods. The constructor looks up each view in the root by id and assigns it to the
 * matching fragment field. For the menu, OK and change-image buttons it also keeps the view and
 * sets a debounced click listener that calls the fragment. unbind() must be called once, after the
 * constructor: it nulls the fragment fields, removes the listeners and drops the held views.
 */
package com.melrazo.melrazo.view.home.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrazo.melrazo.R;

public class AccountFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null afterwards marks the bindings as cleared.
   */
  private AccountFragment target;

  /**
   * Kept here because unbind() nulls the fragment's own field before it removes this view's
   * listener.
   */
  private View btnMenuView;

  private View btnOkView;

  private View ibChangeImageView;

  public AccountFragment_ViewBinding(final AccountFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout, and the description names the field and method
    // in the error message.
    view = Utils.findRequiredView(source, R.id.btn_menu, "field 'btnMenu' and method 'setBtnMenu'");
    target.btnMenu = Utils.castView(view, R.id.btn_menu, "field 'btnMenu'", ImageButton.class);
    btnMenuView = view;
    // The debounced listener drops rapid repeat taps so that setBtnMenu() is not run twice for one
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnMenu();
      }
    });
    // The field named lblCountry is bound to the et_uyruk view and typed as an EditText.
    target.lblCountry = Utils.findRequiredViewAsType(source, R.id.et_uyruk, "field 'lblCountry'", EditText.class);
    target.etSSid = Utils.findRequiredViewAsType(source, R.id.et_ssid, "field 'etSSid'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.etMail = Utils.findRequiredViewAsType(source, R.id.et_mail, "field 'etMail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOK' and method 'setBtnOK'");
    target.btnOK = Utils.castView(view, R.id.btn_ok, "field 'btnOK'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnOK();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_change_image, "field 'ibChangeImage' and method 'setIbChangeImage'");
    target.ibChangeImage = Utils.castView(view, R.id.ib_change_image, "field 'ibChangeImage'", ImageButton.class);
    ibChangeImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIbChangeImage();
      }
    });
    target.ivProfileImage = Utils.findRequiredViewAsType(source, R.id.iv_profile_image, "field 'ivProfileImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    AccountFragment target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMenu = null;
    target.lblCountry = null;
    target.etSSid = null;
    target.etName = null;
    target.etPhoneNumber = null;
    target.etMail = null;
    target.btnOK = null;
    target.ibChangeImage = null;
    target.ivProfileImage = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous classes.
    btnMenuView.setOnClickListener(null);
    btnMenuView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    ibChangeImageView.setOnClickListener(null);
    ibChangeImageView = null;
  }
}
