/*
 * Builds a PromotionalFragment with PROMOTIONAL_PARENT_TYPE 1 in its arguments and places it in
 * fragment_container, which the shared activity_add_bill_fragment layout supplies.
 */
package com.melrazo.melrazo.view.home.promotional;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.melrazo.melrazo.R;
import com.melrazo.melrazo.base.BaseActivity;

/**
 * Hosts PromotionalFragment as the promotion code picker (PROMOTIONAL_PARENT_TYPE 1): its OK
 * returns the chosen code with result 6.
 */
public class SelectPromotionalFragmentActivity extends BaseActivity {
    public static final String PROMOTIONAL_PARENT_TYPE = "PROMOTIONAL_PARENT_TYPE";

    public SelectPromotionalFragmentActivity() {
        super(R.layout.activity_add_bill_fragment);
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();
        Fragment fragment = new PromotionalFragment();
        Bundle b = new Bundle();
        // MainActivity's menu creates PromotionalFragment without arguments, so this value is what
        // sets the picker mode apart.
        b.putInt(PROMOTIONAL_PARENT_TYPE, 1);
        fragment.setArguments(b);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }
}
