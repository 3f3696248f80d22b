/*
 * Shows the intro screen: a horizontal, snapping list of intro slides and a login button that
 * opens LoginPhoneNumberFragment. onViewCreated builds the slide list, here a single
 * LoginIntroModelDesc carrying an image reference, and hands it to LoginIntroAdapter. The button
 * replaces this fragment inside fragment_container.
 */
package com.melrazo.melrazo.view.login.intro;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melrazo.melrazo.R;
import com.melrazo.melrazo.adapter.LoginIntroAdapter;
import com.melrazo.melrazo.base.BaseFragment;
import com.melrazo.melrazo.model.LoginIntroModel;
import com.melrazo.melrazo.utility.utils.SnapHelper;
import com.melrazo.melrazo.view.login.LoginPhoneNumberFragment;

import java.util.ArrayList;
import java.util.List;

public class IntroFragment extends BaseFragment {
    public static final String TAG = "IntroFragment";

    public static IntroFragment newInstance() {
        return new IntroFragment();
    }

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_login)
    Button btnLogin;

    LoginIntroAdapter loginIntroAdapter;
    LoginIntroModel loginIntroModel;
    List<LoginIntroModel.LoginIntroModelDesc> loginIntroModelList = new ArrayList<>();

    public IntroFragment() {
        super(R.layout.fragment_intro);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        //model oluşturma
        loginIntroModel = new LoginIntroModel();

        LoginIntroModel.LoginIntroModelDesc loginIntroModelDesc = new LoginIntroModel.LoginIntroModelDesc();
        loginIntroModelDesc.setIntroImage("drawable://2131231126");
        loginIntroModelList.add(loginIntroModelDesc);

        if (loginIntroModelList.size() != 0) {
            // A fixed size lets the recycler skip measuring itself again when items change,
            // because its size does not depend on the adapter's contents.
            recyclerView.setHasFixedSize(true);
            loginIntroAdapter = new LoginIntroAdapter(getContext(), loginIntroModelList);
            recyclerView.setAdapter(loginIntroAdapter);
            // The layout is horizontal and not reversed, so slides run left to right and are
            // swiped sideways.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            // Clears any existing fling listener so the recycler has none when the SnapHelper is
            // attached on the next line.
            recyclerView.setOnFlingListener(null);
            new SnapHelper().attachToRecyclerView(recyclerView);
        }

    }

    @OnClick(R.id.btn_login)
    void setBtnLogin() {
        // The transaction is added to the back stack under TAG, so pressing Back on the phone
        // screen pops it and brings the intro back.
        beginTransaction().replace(
                R.id.fragment_container,
                LoginPhoneNumberFragment.newInstance())
                .addToBackStack(TAG)
                .commit();
    }


}
