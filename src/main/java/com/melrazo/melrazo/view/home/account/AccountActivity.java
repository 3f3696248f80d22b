/*
 * Hosts AccountFragment in the fragment container. It forwards an account type read from the
 * launching intent as a fragment argument under the same key.
 */
package com.melrazo.melrazo.view.home.account;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.melrazo.melrazo.R;
import com.melrazo.melrazo.base.BaseActivity;

public class AccountActivity extends BaseActivity {
    public static final String ACCOUNT_PARENT_TYPE = "ACCOUNT_PARENT_TYPE";
    int accountType = 1;

    public AccountActivity() {
        super(R.layout.activity_account);
    }

    @Override
    protected void initializeViews() {
        ButterKnife.bind(this);
        // With no extra present, the value falls back to 1, and an explicit -1 is ignored. For
        // example, an extra of 2 gives 2, while -1 or a missing extra both leave 1.
        if (getIntent() != null && getIntent().getIntExtra(ACCOUNT_PARENT_TYPE, 1) != -1) {
            accountType = getIntent().getIntExtra(ACCOUNT_PARENT_TYPE, 1);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new AccountFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ACCOUNT_PARENT_TYPE, accountType);
        fragment.setArguments(bundle);
        // Replace removes whatever fragment already sits in the container before adding this one.
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();
    }
    @Override
    protected void setupViews() {
        super.setupViews();
    }

}
