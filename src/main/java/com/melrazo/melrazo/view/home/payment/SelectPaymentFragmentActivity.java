/*
 * Builds a PaymentFragment with PAYMENT_PARENT_TYPE 1 in its arguments and places it in
 * fragment_container, which the shared activity_add_bill_fragment layout supplies.
 */
package com.melrazo.melrazo.view.home.payment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.melrazo.melrazo.R;
import com.melrazo.melrazo.base.BaseActivity;

/**
 * Hosts PaymentFragment as the card picker (PAYMENT_PARENT_TYPE 1): its OK returns the chosen card
 * with result 9.
 */
public class SelectPaymentFragmentActivity extends BaseActivity {
    public static final String PAYMENT_PARENT_TYPE = "PAYMENT_PARENT_TYPE";

    public SelectPaymentFragmentActivity() {
        super(R.layout.activity_add_bill_fragment);
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();
        Fragment fragment = new PaymentFragment();
        Bundle b = new Bundle();
        // MainActivity's menu creates PaymentFragment without arguments, so this value is what
        // sets the picker mode apart.
        b.putInt(PAYMENT_PARENT_TYPE, 1);
        fragment.setArguments(b);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }
}
