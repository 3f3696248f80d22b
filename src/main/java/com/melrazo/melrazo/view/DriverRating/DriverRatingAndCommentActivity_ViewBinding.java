/*
 * Connects DriverRatingAndCommentActivity's annotated fields and click handlers to its layout. The
 * constructor looks up each required view and casts it to the field type. The OK and back buttons
 * get debouncing listeners that call setBtnOk and setIbBack, and these two views are kept so
 * unbind can remove the listeners. unbind clears every field and listener and may be called only
 * once.
 */
package com.melrazo.melrazo.view.DriverRating;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrazo.melrazo.R;

public class DriverRatingAndCommentActivity_ViewBinding implements Unbinder {
  private DriverRatingAndCommentActivity target;

  /**
   * Held only for unbind, which removes the OK button's listener.
   */
  private View view7f0a00ad;

  /**
   * Held only for unbind, which removes the back button's listener.
   */
  private View view7f0a0133;

  public DriverRatingAndCommentActivity_ViewBinding(DriverRatingAndCommentActivity target) {
    // Binds against the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DriverRatingAndCommentActivity_ViewBinding(final DriverRatingAndCommentActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws at bind time with the field named in the message,
    // instead of failing later on a click.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'setBtnOk'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", AppCompatButton.class);
    view7f0a00ad = view;
    // ButterKnife's DebouncingOnClickListener ignores rapid repeat clicks, which limits duplicate
    // rating posts from double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnOk();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'setIbBack'");
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    view7f0a0133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIbBack();
      }
    });
    // Display-only views need no listener, so each is found and cast in one call.
    target.ivDriverImage = Utils.findRequiredViewAsType(source, R.id.iv_driver_image, "field 'ivDriverImage'", ImageView.class);
    target.lblDriverName = Utils.findRequiredViewAsType(source, R.id.lbl_driver_name, "field 'lblDriverName'", TextView.class);
    target.lblVehicleBrand = Utils.findRequiredViewAsType(source, R.id.lbl_vehicle_brand, "field 'lblVehicleBrand'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", AppCompatRatingBar.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
  }

  @Override
  public void unbind() {
    DriverRatingAndCommentActivity target = this.target;
    // target doubles as a bound flag: the first call nulls it, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOk = null;
    target.ibBack = null;
    target.ivDriverImage = null;
    target.lblDriverName = null;
    target.lblVehicleBrand = null;
    target.ratingBar = null;
    target.etComment = null;

    // Only the two clickable views hold listeners, so only they need detaching.
    view7f0a00ad.setOnClickListener(null);
    view7f0a00ad = null;
    view7f0a0133.setOnClickListener(null);
    view7f0a0133 = null;
  }
}
