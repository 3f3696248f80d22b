/*
 * Binds PromotionalFragment's RecyclerView, menu button and OK button from the fragment's root
 * view, routes their clicks to setIbMenu and setBtnOK, and unbind clears the fields and listeners.
 * Unlike the activity binding, the only constructor takes an explicit source view. The fields
 * view7f0a0137 and view7f0a00ad keep the two clickable views so unbind can detach their listeners.
 */
package com.melrazo.melrazo.view.home.promotional;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrazo.melrazo.R;

public class PromotionalFragment_ViewBinding implements Unbinder {
    private PromotionalFragment target;

    private View view7f0a0137;
    private View view7f0a00ad;

    public PromotionalFragment_ViewBinding(final PromotionalFragment target, View source) {
        this.target = target;

        View view;
        // recycler_view must exist in source and be a RecyclerView; otherwise binding fails with
        // this description.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ib_menu, "field 'ibMenu' and method 'setIbMenu'");
        target.ibMenu = Utils.castView(view, R.id.ib_menu, "field 'ibMenu'", ImageButton.class);
        view7f0a0137 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setIbMenu();
            }
        });
        // btn_ok is bound and given a listener even in the mode where the fragment hides it with
        // GONE.
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOK' and method 'setBtnOK'");
        target.btnOK = Utils.castView(view, R.id.btn_ok, "field 'btnOK'", AppCompatButton.class);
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
        PromotionalFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.ibMenu = null;
        target.btnOK = null;

        // Detaching the listeners lets the views stop referencing the fragment.
        view7f0a0137.setOnClickListener(null);
        view7f0a0137 = null;
        view7f0a00ad.setOnClickListener(null);
        view7f0a00ad = null;
    }
}
