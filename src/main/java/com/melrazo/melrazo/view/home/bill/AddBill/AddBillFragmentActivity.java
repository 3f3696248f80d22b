/*
 * Hosts a BillFragment in the activity_add_bill_fragment layout. When views are initialized, it
 * binds ButterKnife, gives a new fragment a BILL_PARENT_TYPE argument of 1 and puts it into
 * fragment_container in one committed replace transaction.
 */
package com.melrazo.melrazo.view.home.bill.AddBill;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.melrazo.melrazo.R;
import com.melrazo.melrazo.base.BaseActivity;
import com.melrazo.melrazo.view.home.bill.BillFragment;

public class AddBillFragmentActivity extends BaseActivity {
    public static final String BILL_PARENT_TYPE = "BillParentType";

    public AddBillFragmentActivity() {
        super(R.layout.activity_add_bill_fragment);
    }


    @Override
    protected void initializeViews() {
        super.initializeViews();
        ButterKnife.bind(this);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new BillFragment();
        Bundle b = new Bundle();
        // The arguments are attached before the transaction commits, so they are already on the
        // fragment when it is added.
        b.putInt(BILL_PARENT_TYPE, 1);
        fragment.setArguments(b);
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();
    }
}
