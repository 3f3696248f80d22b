/*
 * Binds the views of a transfer-request layout, found under a given root view, to fields of a
 * TransferRequestFragment and routes six click events to its methods. The constructor looks up
 * each view by id, stores it on the fragment, and for each clickable view also keeps a private
 * reference so that unbind can detach the listener later. A required view that is missing, or is
 * of the wrong type, makes the lookup throw while binding. unbind is meant to run once: it nulls
 * every bound fragment field and clears every held view's listener, and any later call throws.
 */
package com.melrazo.melrazo.view.home.transferRequest;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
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

/**
 * Implements Unbinder so the owner can release the fragment's view references and click listeners
 * when its view is torn down.
 */
public class TransferRequestFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private TransferRequestFragment target;

  /**
   * Each of the six view fields is kept only so unbind can clear that view's listener; two of them
   * have no matching fragment field.
   */
  private View view7f0a0137;

  private View view7f0a00ad;

  private View view7f0a0138;

  private View view7f0a00af;

  private View view7f0a01aa;

  private View view7f0a01a9;

  /**
   * source must be the inflated root that contains every id looked up here; the description
   * strings appear only in the exception thrown when a lookup or cast fails.
   */
  public TransferRequestFragment_ViewBinding(final TransferRequestFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ib_menu, "field 'ibMenu' and method 'setIbMenu'");
    target.ibMenu = Utils.castView(view, R.id.ib_menu, "field 'ibMenu'", ImageButton.class);
    view7f0a0137 = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has moved past
    // the previous debounced click, so a quick double tap calls setIbMenu once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIbMenu();
      }
    });
    // Views with no click handler use findRequiredViewAsType, which looks up and casts in one
    // step.
    target.lnTransferRequestInfo = Utils.findRequiredViewAsType(source, R.id.ln_transfer_request_info, "field 'lnTransferRequestInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'setBtnOK'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    view7f0a00ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnOK();
      }
    });
    target.lblWhereAddress = Utils.findRequiredViewAsType(source, R.id.lbl_where_address, "field 'lblWhereAddress'", TextView.class);
    target.lblWhereFromAddress = Utils.findRequiredViewAsType(source, R.id.lbl_where_from_address, "field 'lblWhereFromAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_my_location, "field 'ibMyLocation' and method 'setIbMyLocation'");
    target.ibMyLocation = Utils.castView(view, R.id.ib_my_location, "field 'ibMyLocation'", ImageButton.class);
    view7f0a0138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIbMyLocation();
      }
    });
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.rbNowTransfer = Utils.findRequiredViewAsType(source, R.id.rb_now_transfer, "field 'rbNowTransfer'", RadioButton.class);
    target.rbNextDateTransfer = Utils.findRequiredViewAsType(source, R.id.rb_next_date_transfer, "field 'rbNextDateTransfer'", RadioButton.class);
    target.rlTransferStatus = Utils.findRequiredViewAsType(source, R.id.rl_transfer_status, "field 'rlTransferStatus'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_transfer_location, "field 'btnTransferLocation' and method 'setBtnTransferLocation'");
    target.btnTransferLocation = Utils.castView(view, R.id.btn_transfer_location, "field 'btnTransferLocation'", AppCompatButton.class);
    view7f0a00af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnTransferLocation();
      }
    });
    // Only a click method is bound for this view, so the fragment gets no field for it and this
    // class holds the only reference to it.
    view = Utils.findRequiredView(source, R.id.ln_where_from_address, "method 'setLnWhereFromAddress'");
    view7f0a01aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLnWhereFromAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_where_address, "method 'setLnWhereAddress'");
    view7f0a01a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLnWhereAddress();
      }
    });
  }

  /**
   * Clears fragment fields first, then listeners; a second call throws IllegalStateException
   * because target is already null.
   */
  @Override
  public void unbind() {
    TransferRequestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the clearing makes the check above fire on any later call.
    this.target = null;

    target.ibMenu = null;
    target.lnTransferRequestInfo = null;
    target.btnOk = null;
    target.lblWhereAddress = null;
    target.lblWhereFromAddress = null;
    target.ibMyLocation = null;
    target.radioGroup = null;
    target.rbNowTransfer = null;
    target.rbNextDateTransfer = null;
    target.rlTransferStatus = null;
    target.btnTransferLocation = null;

    // Removing the listeners matters because each anonymous listener captures the fragment and
    // would otherwise keep it reachable from the views.
    view7f0a0137.setOnClickListener(null);
    view7f0a0137 = null;
    view7f0a00ad.setOnClickListener(null);
    view7f0a00ad = null;
    view7f0a0138.setOnClickListener(null);
    view7f0a0138 = null;
    view7f0a00af.setOnClickListener(null);
    view7f0a00af = null;
    view7f0a01aa.setOnClickListener(null);
    view7f0a01aa = null;
    view7f0a01a9.setOnClickListener(null);
    view7f0a01a9 = null;
  }
}
