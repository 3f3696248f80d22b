/*
 * Collects a phone number and dialing code, asks the server to send a code to that number, and
 * moves on to code entry when the server accepts it. Each login tap builds an AuthRequestModel and
 * passes it to LoginPhoneNumberViewModel.getPhoneService, which posts a loading flag and then a
 * Boolean result. Two LiveData observers react to these: one opens or closes the host activity's
 * loading dialog, and the other either replaces this fragment with ValidationCodeFragment or shows
 * a toast. The view model is created in onActivityCreated, which runs after onViewCreated has
 * bound the views.
 */
package com.melrazo.melrazo.view.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melrazo.melrazo.R;
import com.melrazo.melrazo.base.BaseActivity;
import com.melrazo.melrazo.base.BaseFragment;
import com.melrazo.melrazo.model.request.AuthRequestModel;
import com.melrazo.melrazo.utility.Constants;
import com.melrazo.melrazo.view.login.validationCodeFragment.ValidationCodeFragment;
import com.hbb20.CountryCodePicker;

public class LoginPhoneNumberFragment extends BaseFragment {

    public static final String TAG = "LoginPhoneNumberFragment";

    public static LoginPhoneNumberFragment newInstance() {
        return new LoginPhoneNumberFragment();
    }

    /**
     * Scoped to this fragment through ViewModelProvider(this), so it outlives recreation of the
     * view and keeps its LiveData values.
     */
    private LoginPhoneNumberViewModel mViewModel;

    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.ccp)
    CountryCodePicker ccp;

    AuthRequestModel authRequestModel;
    /**
     * Holds the dialing code: "90" with no plus by default, or a code with a leading plus after
     * the user picks a country. The plus is removed when the request is built.
     */
    String selected_country_code;


    public LoginPhoneNumberFragment() {
        super(R.layout.fragment_login_phone_number);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view must already exist here, because the loading observer is tied to
        // getViewLifecycleOwner().
        mViewModel = new ViewModelProvider(this).get(LoginPhoneNumberViewModel.class);

        getShowLoadingObserveData();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Used until the listener below reports a country change.
        selected_country_code = "90";
        ccp.changeDefaultLanguage(CountryCodePicker.Language.TURKISH);
        ccp.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
                @Override
                public void onCountrySelected() {
                    // This value includes a leading plus, for example "+49", which setBtnLogin
                    // turns into "49" before sending.
                    selected_country_code = ccp.getSelectedCountryCodeWithPlus();
                }
        });


    }

    //Back Button
    @OnClick(R.id.ib_back)
    void setIbBack() {
        onBackPressed();
    }

    //Send Phone Code Button
    @OnClick(R.id.btn_login)
    void setBtnLogin() {
        // Only an empty entry is refused here. Spaces or a partial number still reach the server,
        // which decides through the success flag.
        if (!etPhoneNumber.getText().toString().isEmpty()){
            // The third argument drops the plus, so "+90" becomes "90". It falls back to "90" when
            // the code is null.
            authRequestModel = new AuthRequestModel(
                    etPhoneNumber.getText().toString(),
                    Constants.Settings.COMPANY_ID,
                    selected_country_code != null ? selected_country_code.replace("+", "") : "90"
            );

            // True from the request moves on to code entry, and false shows a toast. One
            // observer serves every tap, so each result reaches it once and is not replayed.
            if (!mViewModel.getIsSuccesObserver().hasObservers()) {
                mViewModel.getIsSuccesObserver().observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        if (aBoolean){
                            // The loading observer is detached here before this fragment is
                            // replaced.
                            mViewModel.getShowLoadingMutableLiveData().removeObservers(getViewLifecycleOwner());
                            beginTransaction().replace(
                                    R.id.fragment_container,
                                    ValidationCodeFragment.newInstance(etPhoneNumber.getText().toString())
                            ).addToBackStack(TAG).commit();
                        }else {
                            Toast.makeText(getContext(), "Lütfen telefon numaranızı kontrol edin.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            mViewModel.getPhoneService(authRequestModel);
        }else {
            Toast.makeText(getContext(), "Lütfen telefon numaranızı girin.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the loading dialog while the flag is true and hides it when the flag is false. The
     * observer is bound to the view lifecycle, so it stops when the view is destroyed.
     */
    private void getShowLoadingObserveData() {
        mViewModel.getShowLoadingMutableLiveData().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean){
                    showLoading();
                }else {
                    hideLoading();
                }
            }
        });
    }

    /**
     * Casts the host activity, so this fragment must sit in a BaseActivity or a ClassCastException
     * is thrown.
     */
    private void showLoading() {
        ((BaseActivity)getActivity()).openLoadingDialog();
    }

    private void hideLoading() {
        ((BaseActivity)getActivity()).closeLoadingDialog();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
