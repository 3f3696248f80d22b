/*
 * Shows the splash layout and, five seconds after each resume, picks the next screen. A logged-in
 * user gets the location service started and is sent to the main activity through the activity's
 * intent helper. Anyone else, including when the preferences object is null, gets the intro
 * fragment swapped into the fragment container.
 */
package com.melrazo.melrazo.view.splash;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import com.melrazo.melrazo.R;
import com.melrazo.melrazo.base.BaseActivity;
import com.melrazo.melrazo.base.BaseFragment;
import com.melrazo.melrazo.service.LocationService;
import com.melrazo.melrazo.view.login.intro.IntroFragment;
import com.melrazo.melrazo.utility.engine.SPE;

public class SplashFragment extends BaseFragment {

    public static final String TAG = SplashFragment.class.getName();

    public static SplashFragment newInstance() {
        return new SplashFragment();
    }

    public SplashFragment() {
        super(R.layout.fragment_splash);
    }

    /**
     * A new handler is made on every resume, and onPause clears it, so onResume must have run
     * before onPause.
     */
    private Handler handler;

    @Override
    public void onResume() {
        super.onResume();

        // Each resume posts its own callback, which runs 5000 ms (5 s) later; a pause removes it.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A null preferences object is handled like a logged-out user and falls through to
                // the intro screen.
                if (((BaseActivity) getActivity()).sPref()!=null){
                    if (((BaseActivity) getActivity()).sPref().getBool(SPE.IS_LOGIN)){
                        // Start background services only when user is logged-in
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // From Android O on, a service started here must run in the
                            // foreground, so startForegroundService is used; older versions use
                            // plain startService.
                            getBaseActivity().startForegroundService(new Intent(getBaseActivity(), LocationService.class));
                        } else {
                            getBaseActivity().startService(new Intent(getBaseActivity(), LocationService.class));
                        }
                        ((BaseActivity) getActivity()).intentHelper.MainActivityIntent(getBaseActivity());
                    }else {
                        // commitAllowingStateLoss lets the swap go through even if the state has
                        // already been saved when the delayed callback fires.
                        beginTransaction().replace(R.id.fragment_container, IntroFragment.newInstance()).commitAllowingStateLoss();
                    }
                }else {
                    beginTransaction().replace(R.id.fragment_container, IntroFragment.newInstance()).commitAllowingStateLoss();
                }

            }
        }, 5000);
    }

    @Override
    public void onPause() {
        // The null token removes every pending callback on this handler, so leaving within five
        // seconds cancels the routing and a later resume starts a full new wait.
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }


}
