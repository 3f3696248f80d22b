/*
 * Binds the views of the transfer summary screen to fields of its activity and wires click
 * handlers, using ButterKnife's helpers. The constructor looks up each view by id in the source
 * view and casts it to the field's type. For each clickable view it keeps the view in a private
 * field and attaches a debouncing listener that calls the matching activity method. unbind
 * reverses all of this and may be called only once.
 */
package com.melrazo.melrazo.view.transferSummary;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrazo.melrazo.R;

public class TransferSummaryActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity being bound. unbind clears it and uses the null value to reject a second
   * call.
   */
  private TransferSummaryActivity target;

  /**
   * Each ClickView field keeps a view that received a click listener, so unbind can detach the
   * listener after the activity's own fields are cleared.
   */
  private View ibBackClickView;

  private View rlTransferOkClickView;

  private View lnAddPaymentClickView;

  private View btnChangeCardClickView;

  private View rlBillClickView;

  private View lnAddBillClickView;

  private View lnAddProfileClickView;

  private View rlPromotionalClickView;

  private View rlDriverNoteClickView;

  private View rlExtraPassengerClickView;

  /**
   * Binds against the window's decor view, so every id is searched in the whole activity layout;
   * the content view must already be set.
   */
  public TransferSummaryActivity_ViewBinding(TransferSummaryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws if an id is missing, and castView throws if a view has the wrong
   * class; the description strings go into those error messages. A failure partway through leaves
   * the earlier fields already assigned and their listeners attached.
   */
  public TransferSummaryActivity_ViewBinding(final TransferSummaryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'setIbBack'");
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    ibBackClickView = view;
    // DebouncingOnClickListener ignores further clicks until its reset has been posted to the main
    // thread, so a rapid double tap calls setIbBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIbBack();
      }
    });
    // Display-only views are assigned straight to the activity's fields, with the type check done
    // in the lookup, and get no listener.
    target.lblPickupAddress = Utils.findRequiredViewAsType(source, R.id.lbl_pickup_address, "field 'lblPickupAddress'", TextView.class);
    target.lblDropOffAddress = Utils.findRequiredViewAsType(source, R.id.lbl_drop_off_address, "field 'lblDropOffAddress'", TextView.class);
    // The radio group and its two buttons are bound separately, so the activity can read both the
    // group's checked id and each button.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.rbNowTransfer = Utils.findRequiredViewAsType(source, R.id.rb_now_transfer, "field 'rbNowTransfer'", RadioButton.class);
    target.rbNextDateTransfer = Utils.findRequiredViewAsType(source, R.id.rb_next_date_transfer, "field 'rbNextDateTransfer'", RadioButton.class);
    target.lblVehicleBrand = Utils.findRequiredViewAsType(source, R.id.lbl_vehicle_brand, "field 'lblVehicleBrand'", TextView.class);
    target.lblTransferType = Utils.findRequiredViewAsType(source, R.id.lbl_transfer_type, "field 'lblTransferType'", TextView.class);
    target.lblPromotional = Utils.findRequiredViewAsType(source, R.id.lbl_promotional, "field 'lblPromotional'", TextView.class);
    target.lblDriverNote = Utils.findRequiredViewAsType(source, R.id.lbl_driver_note, "field 'lblDriverNote'", TextView.class);
    target.cbContract = Utils.findRequiredViewAsType(source, R.id.cb_contract, "field 'cbContract'", CheckBox.class);
    // This follows the same pattern as the back button: the clicked view is kept for unbind, and
    // each click forwards to setRlTransferOk on the activity.
    view = Utils.findRequiredView(source, R.id.rl_transfer_ok, "field 'rlTransferOk' and method 'setRlTransferOk'");
    target.rlTransferOk = Utils.castView(view, R.id.rl_transfer_ok, "field 'rlTransferOk'", RelativeLayout.class);
    rlTransferOkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlTransferOk();
      }
    });
    // The add-payment row forwards clicks to setLnAddPayment; the card title, number and
    // selected-card row that follow are display-only.
    view = Utils.findRequiredView(source, R.id.ln_add_payment, "field 'lnAddPayment' and method 'setLnAddPayment'");
    target.lnAddPayment = Utils.castView(view, R.id.ln_add_payment, "field 'lnAddPayment'", LinearLayout.class);
    lnAddPaymentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLnAddPayment();
      }
    });
    target.lblCardTitle = Utils.findRequiredViewAsType(source, R.id.lbl_card_title, "field 'lblCardTitle'", TextView.class);
    target.lblCardNumber = Utils.findRequiredViewAsType(source, R.id.lbl_card_number, "field 'lblCardNumber'", TextView.class);
    target.rlSelectedCard = Utils.findRequiredViewAsType(source, R.id.rl_selected_card, "field 'rlSelectedCard'", RelativeLayout.class);
    // The change-card button is cast to AppCompatButton, so the layout must use that class or a
    // subclass of it.
    view = Utils.findRequiredView(source, R.id.btn_change_card, "field 'btnChangeCard' and method 'setBtnChangeCard'");
    target.btnChangeCard = Utils.castView(view, R.id.btn_change_card, "field 'btnChangeCard'", AppCompatButton.class);
    btnChangeCardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnChangeCard();
      }
    });
    // btnChangeBill gets no listener of its own here; only the rlBill row below gets one.
    target.btnChangeBill = Utils.findRequiredViewAsType(source, R.id.btn_change_bill, "field 'btnChangeBill'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_bill, "field 'rlBill' and method 'setRlBill'");
    target.rlBill = Utils.castView(view, R.id.rl_bill, "field 'rlBill'", RelativeLayout.class);
    rlBillClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlBill();
      }
    });
    target.lblBillTitle = Utils.findRequiredViewAsType(source, R.id.lbl_bill_title, "field 'lblBillTitle'", TextView.class);
    target.lblBillSsid = Utils.findRequiredViewAsType(source, R.id.lbl_bill_ssid, "field 'lblBillSsid'", TextView.class);
    target.ivBill = Utils.findRequiredViewAsType(source, R.id.iv_bill, "field 'ivBill'", ImageView.class);
    // The bill and profile sections each have an add row with its own click handler, next to
    // display-only title, description and image views.
    view = Utils.findRequiredView(source, R.id.ln_add_bill, "field 'lnAddBill' and method 'setLnAddBill'");
    target.lnAddBill = Utils.castView(view, R.id.ln_add_bill, "field 'lnAddBill'", LinearLayout.class);
    lnAddBillClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLnAddBill();
      }
    });
    target.rlProfile = Utils.findRequiredViewAsType(source, R.id.rl_profile, "field 'rlProfile'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ln_add_profile, "field 'lnAddProfile' and method 'setLnAddProfile'");
    target.lnAddProfile = Utils.castView(view, R.id.ln_add_profile, "field 'lnAddProfile'", LinearLayout.class);
    lnAddProfileClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLnAddProfile();
      }
    });
    target.lblProfileName = Utils.findRequiredViewAsType(source, R.id.lbl_profile_name, "field 'lblProfileName'", TextView.class);
    target.lblProfileDesc = Utils.findRequiredViewAsType(source, R.id.lbl_profile_desc, "field 'lblProfileDesc'", TextView.class);
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'ivProfile'", ImageView.class);
    // The promotional and driver note rows are clickable containers; their text is shown through
    // lblPromotional and lblDriverNote, bound earlier.
    view = Utils.findRequiredView(source, R.id.rl_promotional, "field 'rlPromotional' and method 'setRlPromotional'");
    target.rlPromotional = Utils.castView(view, R.id.rl_promotional, "field 'rlPromotional'", RelativeLayout.class);
    rlPromotionalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlPromotional();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_driver_note, "field 'rlDriverNote' and method 'setRlDriverNote'");
    target.rlDriverNote = Utils.castView(view, R.id.rl_driver_note, "field 'rlDriverNote'", RelativeLayout.class);
    rlDriverNoteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlDriverNote();
      }
    });
    target.ivCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'ivCard'", ImageView.class);
    target.lblPrice = Utils.findRequiredViewAsType(source, R.id.lbl_price, "field 'lblPrice'", TextView.class);
    target.lblNewPrice = Utils.findRequiredViewAsType(source, R.id.lbl_new_price, "field 'lblNewPrice'", TextView.class);
    target.lblPrivacy = Utils.findRequiredViewAsType(source, R.id.lbl_privacy, "field 'lblPrivacy'", TextView.class);
    // Here the handler has the same name as the field, so clicks call the activity method
    // rlExtraPassenger().
    view = Utils.findRequiredView(source, R.id.rl_extra_passenger, "field 'rlExtraPassenger' and method 'rlExtraPassenger'");
    target.rlExtraPassenger = Utils.castView(view, R.id.rl_extra_passenger, "field 'rlExtraPassenger'", RelativeLayout.class);
    rlExtraPassengerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlExtraPassenger();
      }
    });
    target.lblExtraPassenger = Utils.findRequiredViewAsType(source, R.id.lbl_extra_passenger, "field 'lblExtraPassenger'", TextView.class);
  }

  /**
   * A second call throws IllegalStateException because target has already been set to null; the
   * fields are cleared through a local copy of it.
   */
  @Override
  public void unbind() {
    TransferSummaryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the activity's view fields to null drops its references to the views, so they can be
    // collected even while the activity object is still reachable.
    target.ibBack = null;
    target.lblPickupAddress = null;
    target.lblDropOffAddress = null;
    target.radioGroup = null;
    target.rbNowTransfer = null;
    target.rbNextDateTransfer = null;
    target.lblVehicleBrand = null;
    target.lblTransferType = null;
    target.lblPromotional = null;
    target.lblDriverNote = null;
    target.cbContract = null;
    target.rlTransferOk = null;
    target.lnAddPayment = null;
    target.lblCardTitle = null;
    target.lblCardNumber = null;
    target.rlSelectedCard = null;
    target.btnChangeCard = null;
    target.btnChangeBill = null;
    target.rlBill = null;
    target.lblBillTitle = null;
    target.lblBillSsid = null;
    target.ivBill = null;
    target.lnAddBill = null;
    target.rlProfile = null;
    target.lnAddProfile = null;
    target.lblProfileName = null;
    target.lblProfileDesc = null;
    target.ivProfile = null;
    target.rlPromotional = null;
    target.rlDriverNote = null;
    target.ivCard = null;
    target.lblPrice = null;
    target.lblNewPrice = null;
    target.lblPrivacy = null;
    target.rlExtraPassenger = null;
    target.lblExtraPassenger = null;

    // Each of the ten stored click views is set by the constructor before it returns, so none of
    // them is null here; removing the listeners drops their references to the activity.
    ibBackClickView.setOnClickListener(null);
    ibBackClickView = null;
    rlTransferOkClickView.setOnClickListener(null);
    rlTransferOkClickView = null;
    lnAddPaymentClickView.setOnClickListener(null);
    lnAddPaymentClickView = null;
    btnChangeCardClickView.setOnClickListener(null);
    btnChangeCardClickView = null;
    rlBillClickView.setOnClickListener(null);
    rlBillClickView = null;
    lnAddBillClickView.setOnClickListener(null);
    lnAddBillClickView = null;
    lnAddProfileClickView.setOnClickListener(null);
    lnAddProfileClickView = null;
    rlPromotionalClickView.setOnClickListener(null);
    rlPromotionalClickView = null;
    rlDriverNoteClickView.setOnClickListener(null);
    rlDriverNoteClickView = null;
    rlExtraPassengerClickView.setOnClickListener(null);
    rlExtraPassengerClickView = null;
  }
}
