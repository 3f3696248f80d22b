/*
 * Hosts the startup flow: on view setup it adds the permissions fragment to the fragment
 * container, and that fragment later swaps in the splash screen.
 */
package com.melrazo.melrazo.view.startup;

import com.melrazo.melrazo.R;
import com.melrazo.melrazo.base.BaseActivity;

public class StartupActivity extends BaseActivity {

    public static final String TAG = StartupActivity.class.getName();

    public StartupActivity() {
        super(R.layout.activity_startup);
    }

    @Override
    protected void setupViews() {
        beginTransaction()
                .add(R.id.fragment_container, PermissionsFragment.newInstance())
                .commit();
    }

}
