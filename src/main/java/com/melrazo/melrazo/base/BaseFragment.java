package com.melrazo.melrazo.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/**
 * Base for the app's fragments: inflates the layout given to the constructor and runs
 * initializeViews(View) once the view exists. Its host is a BaseActivity.
 */
public class BaseFragment extends Fragment {

    private final int layoutResID;

    public BaseFragment(int layoutResID) {
        this.layoutResID = layoutResID;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(layoutResID, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeViews(view);
    }

    protected void initializeViews(View view) {
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    /** A transaction on the host activity's fragment manager, with its fade animations. */
    public FragmentTransaction beginTransaction() {
        return getBaseActivity().beginTransaction();
    }

    public void onBackPressed() {
        getBaseActivity().onBackPressed();
    }

    public void alertView(Context context, String message) {
        getBaseActivity().alertView(context, message);
    }
}
