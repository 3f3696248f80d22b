/*
 * Hosts the side drawer and swaps the screen in fragment_container on each menu choice, starting
 * with the transfer request screen. The drawer header shows the stored profile on start and is
 * refreshed through setProfile, which TransferRequestFragment calls along with getOpenMenu.
 * Activity results are passed on to the fragment on show, and Back closes an open drawer before
 * leaving.
 */
package com.melrazo.melrazo.view.main;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.melrazo.melrazo.R;
import com.melrazo.melrazo.base.BaseActivity;
import com.melrazo.melrazo.model.response.ProfileModel;
import com.melrazo.melrazo.view.home.HelpFragment;
import com.melrazo.melrazo.view.home.account.AccountFragment;
import com.melrazo.melrazo.view.home.address.AddressFragment;
import com.melrazo.melrazo.view.home.bill.BillFragment;
import com.melrazo.melrazo.view.home.payment.PaymentFragment;
import com.melrazo.melrazo.view.home.promotional.PromotionalFragment;
import com.melrazo.melrazo.view.home.transferRequest.TransferRequestFragment;
import com.melrazo.melrazo.view.home.transfers.TransfersFragment;
import com.squareup.picasso.Picasso;

/**
 * The main screen: the side menu and, in fragment_container, the screen chosen from it, the
 * transfer request screen first.
 */
public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    DrawerLayout drawerLayout;
    NavigationView navigationView;
    TextView lblMenuName;
    ImageView ivMenuProfile;

    public MainActivity() {
        super(R.layout.activity_main);
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();
        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.navigation_view);
        // The name and photo views live in navigation header 0, not in the activity layout, so
        // they are looked up there.
        View header = navigationView.getHeaderView(0);
        lblMenuName = header.findViewById(R.id.lbl_menu_name);
        ivMenuProfile = header.findViewById(R.id.iv_menu_profile);
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    protected void setupViews() {
        // A stored profile fills the header so the menu shows a name before any fresh profile
        // arrives.
        if (sPref().getProfileModel() != null) {
            setProfile(sPref().getProfileModel());
        }
        // After recreation the fragment manager has already restored the last screen, so the
        // default is added only into an empty container.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            showFragment(new TransferRequestFragment());
        }
    }

    public void getOpenMenu() {
        drawerLayout.openDrawer(GravityCompat.START);
    }

    public void setProfile(ProfileModel profileModel) {
        String name = (profileModel.getCustomer_name() == null ? "" : profileModel.getCustomer_name())
                + " " + (profileModel.getCustomer_surname() == null ? "" : profileModel.getCustomer_surname());
        // Missing parts become empty and trim drops the joining space, so a surname alone shows
        // with no leading space and two nulls show nothing.
        lblMenuName.setText(name.trim());
        // The photo loads only for a non-empty link; a failed load shows into_ex_image.
        if (profileModel.getImage() != null && !profileModel.getImage().isEmpty()) {
            Picasso.get().load(profileModel.getImage()).error(R.drawable.into_ex_image).into(ivMenuProfile);
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        Fragment fragment;
        if (id == R.id.menu_transfers) {
            fragment = new TransfersFragment();
        } else if (id == R.id.menu_addresses) {
            fragment = new AddressFragment();
        } else if (id == R.id.menu_bills) {
            fragment = new BillFragment();
        } else if (id == R.id.menu_payments) {
            fragment = new PaymentFragment();
        } else if (id == R.id.menu_promotionals) {
            fragment = new PromotionalFragment();
        } else if (id == R.id.menu_account) {
            fragment = new AccountFragment();
        } else if (id == R.id.menu_help) {
            fragment = new HelpFragment();
        } else {
            fragment = new TransferRequestFragment();
        }
        // Each choice builds a new fragment, so returning to a screen starts it fresh.
        showFragment(fragment);
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    private void showFragment(Fragment fragment) {
        beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    /**
     * Screens started through IntentHelper answer to this activity; the one on show gets the
     * answer. Answers to a fragment's own requests reach it through super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The mask keeps only codes whose upper 16 bits are zero: 5 passes, while 0x00010005, with
        // an upper half of 1, is skipped; the null check covers an empty container.
        if ((requestCode & 0xffff0000) == 0 && fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and only otherwise leaves as usual.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
