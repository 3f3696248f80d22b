/*
 * Builds a full-window loading overlay: newInstance stores the four settings in the arguments
 * bundle, onCreate applies the cancel flag, onCreateView lays an optional translucent black layer
 * under a centred ProgressBar, and onStart clears the dialog window's own background so only that
 * layer shows. The fragment must be made through newInstance, because onCreate and onCreateView
 * read getArguments() without a null check.
 */
package com.melrazo.melrazo.utility.utils;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The loading dialog BaseActivity shows: a spinner over a dimmed screen. The blur radius and
 * down-scale factor set how dark the dim is; it may be made cancelable.
 */
public class LoadingDialogFragment extends DialogFragment {
    private static final String BLUR_RADIUS = "blur_radius";
    private static final String DOWN_SCALE_FACTOR = "down_scale_factor";
    private static final String DIMMING = "dimming";
    private static final String CANCELABLE = "cancelable";

    public static LoadingDialogFragment newInstance(int blurRadius, float downScaleFactor, boolean dimming, boolean cancelable) {
        LoadingDialogFragment fragment = new LoadingDialogFragment();
        Bundle args = new Bundle();
        args.putInt(BLUR_RADIUS, blurRadius);
        args.putFloat(DOWN_SCALE_FACTOR, downScaleFactor);
        args.putBoolean(DIMMING, dimming);
        args.putBoolean(CANCELABLE, cancelable);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing flag gives false, so by default Back and taps outside leave the dialog up.
        setCancelable(getArguments().getBoolean(CANCELABLE, false));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        // A missing dimming flag counts as true, so the dim is on unless turned off.
        if (getArguments().getBoolean(DIMMING, true)) {
            // Alpha is radius × factor × 4, truncated and capped at 200: radius 8 with factor 2.5
            // gives 80, a light dim, while radius 25 with factor 8 gives 800, clipped to 200.
            int alpha = Math.min(200, (int) (getArguments().getInt(BLUR_RADIUS) * getArguments().getFloat(DOWN_SCALE_FACTOR) * 4));
            root.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
        }
        ProgressBar progressBar = new ProgressBar(inflater.getContext());
        root.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Without the transparent drawable the window's default dialog background would frame
            // the overlay.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
