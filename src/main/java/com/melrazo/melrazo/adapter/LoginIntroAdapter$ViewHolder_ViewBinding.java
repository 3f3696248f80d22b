/*
 * Binds and clears the three views of a LoginIntroAdapter.ViewHolder. The constructor looks each
 * view up by id in the item view and stores it in the matching holder field, and unbind sets those
 * fields back to null.
 */
package com.melrazo.melrazo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrazo.melrazo.R;

public class LoginIntroAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LoginIntroAdapter.ViewHolder target;

  public LoginIntroAdapter$ViewHolder_ViewBinding(LoginIntroAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name is the text used in the error raised when the id is not found or the
    // view has a different type.
    target.ivLoginIntro = Utils.findRequiredViewAsType(source, R.id.iv_login_intro, "field 'ivLoginIntro'", ImageView.class);
    target.lblIntroTitle = Utils.findRequiredViewAsType(source, R.id.lbl_intro_title, "field 'lblIntroTitle'", TextView.class);
    target.lblIntroDescription = Utils.findRequiredViewAsType(source, R.id.lbl_intro_description, "field 'lblIntroDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginIntroAdapter.ViewHolder target = this.target;
    // unbind may run only once: the first call clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLoginIntro = null;
    target.lblIntroTitle = null;
    target.lblIntroDescription = null;
  }
}
