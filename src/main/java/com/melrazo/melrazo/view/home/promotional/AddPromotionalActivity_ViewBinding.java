/*
 * Connects AddPromotionalActivity's annotated fields to views found under a root view and attaches
 * click listeners that call setIbExit and setBtnOK, and unbind undoes all of it. Each required
 * lookup fails with its description string if the id is missing or the view has the wrong type.
 * The two clickable views are kept in view7f0a0136 and view7f0a00ad only so unbind can detach
 * their listeners.
 */
package com.melrazo.melrazo.view.home.promotional;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrazo.melrazo.R;

public class AddPromotionalActivity_ViewBinding implements Unbinder {
    private AddPromotionalActivity target;

    private View view7f0a0136;
    private View view7f0a00ad;

    public AddPromotionalActivity_ViewBinding(AddPromotionalActivity target) {
        // With no source view given, the window's decor view is used as the root to search for
        // every id.
        this(target, target.getWindow().getDecorView());
    }

    public AddPromotionalActivity_ViewBinding(final AddPromotionalActivity target, View source) {
        this.target = target;

        View view;
        // The description string names both the field and the click method, so a failed lookup
        // points to both.
        view = Utils.findRequiredView(source, R.id.ib_exit, "field 'ibExit' and method 'setIbExit'");
        target.ibExit = Utils.castView(view, R.id.ib_exit, "field 'ibExit'", ImageButton.class);
        view7f0a0136 = view;
        // DebouncingOnClickListener filters rapid repeat clicks before it forwards the click to
        // the activity method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setIbExit();
            }
        });
        // The EditText is looked up and type-checked in one step, because it has no click handler
        // to attach.
        target.etPromotionalCode = Utils.findRequiredViewAsType(source, R.id.et_driver_note, "field 'etPromotionalCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'setBtnOK'");
        target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", AppCompatButton.class);
        view7f0a00ad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setBtnOK();
            }
        });
        target.lblTitle = Utils.findRequiredViewAsType(source, R.id.lbl_title, "field 'lblTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        AddPromotionalActivity target = this.target;
        // target is cleared right after this check, so a second unbind call reaches the check and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibExit = null;
        target.etPromotionalCode = null;
        target.btnOk = null;
        target.lblTitle = null;

        // Removing the listeners drops the anonymous classes' reference to the activity held by
        // the views.
        view7f0a0136.setOnClickListener(null);
        view7f0a0136 = null;
        view7f0a00ad.setOnClickListener(null);
        view7f0a00ad = null;
    }
}
