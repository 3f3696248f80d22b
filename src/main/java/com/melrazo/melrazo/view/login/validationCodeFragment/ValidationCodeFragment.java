/*
 * Runs the SMS code step of login, where the user types a four-digit code into four one-character
 * fields or has it filled in from an incoming SMS. As digits are typed, focus moves to the next
 * field, and backspace in an empty field moves back. The login button joins the four digits and
 * sends them with the phone number to the login endpoint. On success the fragment saves the token
 * and user data to preferences, starts the location service and opens the main screen. A loading
 * dialog is shown around the request and can also be driven by the view model's LiveData.
 */
package com.melrazo.melrazo.view.login.validationCodeFragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melrazo.melrazo.R;
import com.melrazo.melrazo.base.BaseActivity;
import com.melrazo.melrazo.base.BaseFragment;
import com.melrazo.melrazo.base.application.BaseApplication;
import com.melrazo.melrazo.model.BaseResponse;
import com.melrazo.melrazo.model.request.LoginRequestModel;
import com.melrazo.melrazo.network.APIService;
import com.melrazo.melrazo.service.LocationService;
import com.melrazo.melrazo.utility.MessageBox;
import com.melrazo.melrazo.utility.ServiceConstants;
import com.melrazo.melrazo.utility.engine.SPE;
import com.stfalcon.smsverifycatcher.OnSmsCatchListener;
import com.stfalcon.smsverifycatcher.SmsVerifyCatcher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ValidationCodeFragment extends BaseFragment {


    @BindView(R.id.btn_login)
    Button btnLogin;

    @BindView(R.id.ib_back)
    ImageButton ibBack;

    private LoginRequestModel loginRequestModel;
    private SmsVerifyCatcher smsVerifyCatcher;
    private String userPhoneNumber;
    private ValidationCodeViewModel validationCodeViewModel;
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;

    /**
     * The phone number goes through the fragment arguments under the key "userphonenumber", so it
     * survives the fragment being recreated; onCreate reads it back with the same key.
     */
    public static ValidationCodeFragment newInstance(String userPhoneNumber) {

        ValidationCodeFragment fragment = new ValidationCodeFragment();
        Bundle args = new Bundle();
        args.putString("userphonenumber", userPhoneNumber);
        fragment.setArguments(args);
        return fragment;

    }


    public ValidationCodeFragment() {

        super(R.layout.fragment_validation_code);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the arguments set by newInstance; if the key is absent, the number becomes an
        // empty string.
        userPhoneNumber = getArguments().getString("userphonenumber", "");

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // The fields are looked up through the activity, so they must already be in its view
        // hierarchy here, and they must be filled before setOtpEditTextHandler indexes them.
        otpEt[0] = getActivity().findViewById(R.id.et_first);
        otpEt[1] = getActivity().findViewById(R.id.et_second);
        otpEt[2] = getActivity().findViewById(R.id.et_third);
        otpEt[3] = getActivity().findViewById(R.id.et_fourth);

        setOtpEditTextHandler();
        // The catcher is created here, before onStart calls smsVerifyCatcher.onStart, so it is not
        // null there.
        getSmsReceiver();
        requestContactPermission();
    }

    @Override
    public void onStart() {
        super.onStart();
        smsVerifyCatcher.onStart();
    }

    @Override
    public void onStop() {
        // Stops catching SMS before the fragment itself stops, mirroring the start order in
        // onStart.
        smsVerifyCatcher.onStop();
        super.onStop();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The view model is scoped to this fragment, while its observer is tied to the view
        // lifecycle owner, which exists by this callback.
        validationCodeViewModel = new ViewModelProvider(this).get(ValidationCodeViewModel.class);
        getShowLoadingObserveData();


    }

    /**
     * Index 0 to 3 holds the digit positions from left to right.
     */
    private EditText[] otpEt = new EditText[4];


    @OnClick(R.id.btn_login)
    void setBtnLogin() {

        showLoading();


        // Empty fields drop out and the length is not checked, so the fields "1", "2", "" and "4"
        // send "124".
        final String otpCode = otpEt[0].getText().toString() + otpEt[1].getText().toString() + otpEt[2].getText().toString() + otpEt[3].getText().toString();

        loginRequestModel = new LoginRequestModel(otpCode, otpCode);

        APIService apiService = BaseApplication.getRetrofit().create(APIService.class);
        Call<BaseResponse> call = apiService.login("password", userPhoneNumber + ":4", otpCode);

        // The request runs asynchronously, and the loading dialog stays open until one of the two
        // callbacks hides it.
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hideLoading();
                // Success needs both the HTTP code and the status_code in the body to equal
                // CODE200.
                if (response.code() == ServiceConstants.CODE200) {
                    if (response.body() != null) {
                        if (response.body().getStatus_code() == ServiceConstants.CODE200) {
                            // Everything the main screen relies on is saved before it opens; the
                            // user id is stored as a string, and the dial code falls back to a
                            // fixed "90" when the server sends none.
                            getBaseActivity().sPref().save(SPE.SERVICE_ACCESS_TOKEN, response.body().getAccess_token());
                            getBaseActivity().sPref().save(SPE.USER_ID, Integer.toString(response.body().getAuth_id()));
                            getBaseActivity().sPref().save(SPE.IS_LOGIN, true);
                            getBaseActivity().sPref().save(SPE.USER_PHONE_NUMBER, userPhoneNumber);
                            getBaseActivity().sPref().save(SPE.DIAL_CODE, response.body().getAuth_dial_code() != null ? response.body().getAuth_dial_code() : "90");
                            getBaseActivity().sPref().save(SPE.SUPPORT_URL, response.body().getSupport_url());

                            // From API 26 on, the location service is started with
                            // startForegroundService; older versions use startService.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                getBaseActivity().startForegroundService(new Intent(getBaseActivity(), LocationService.class));
                            } else {
                                getBaseActivity().startService(new Intent(getBaseActivity(), LocationService.class));
                            }
                            getBaseActivity().intentHelper.MainActivityIntent(getActivity());
                        } else {
                            // Shows the server's status message when there is one, otherwise a
                            // generic error text.
                            MessageBox.SnackBar.showStringSnackbar(getBaseActivity(), response.body().getStatus_message() != null ? response.body().getStatus_message() : "Hata Oluştu Tekrar Deneyin.");
                        }
                    } else {
                        MessageBox.SnackBar.showStringSnackbar(getBaseActivity(), "Hata Oluştu Tekrar Deneyin.");
                    }

                } else {
                    // HTTP 400 gets a wrong-credentials message, and every other non-200 code gets
                    // the generic error.
                    if (response.code() == ServiceConstants.CODE400) {
                        MessageBox.SnackBar.showStringSnackbar(getBaseActivity(), "Kullanıcı adı veya şifre yanlış.");
                    } else {
                        MessageBox.SnackBar.showStringSnackbar(getBaseActivity(), "Hata Oluştu Tekrar Deneyin.");
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {

                hideLoading();
                // Network or parsing failures only close the dialog and show the generic error.
                MessageBox.SnackBar.showStringSnackbar(getBaseActivity(), "Hata Oluştu Tekrar Deneyin.");
            }
        });
    }


    // move focus forward on input and to the previous otp field on backspace
    private void setOtpEditTextHandler() {

        for (int i = 0; i < 4; i++) {
            final int position = i;
            otpEt[i].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // on Text Change go to next number field
                    if (position == 3 && !otpEt[position].getText().toString().isEmpty()) {
                        otpEt[position].clearFocus();
                    } else {
                        // An emptied field keeps focus, which lets the delete handler below take
                        // over.
                        if (!otpEt[position].getText().toString().isEmpty()) {
                            otpEt[position + 1].requestFocus();
                        }
                    }
                }


            });

            // Handle on delete key press
            otpEt[i].setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {

                    // Both branches return false, so the key still reaches the EditText and normal
                    // deletion happens.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {

                        // on Backspace in an empty field, clear and focus the previous otp field
                        if (keyCode == KeyEvent.KEYCODE_DEL) {
                            // For example, with "1", "2" and an empty third field focused,
                            // backspace clears "2" and focuses the second field. Setting it to
                            // empty fires its watcher, which sees empty text and does nothing.
                            if (otpEt[position].getText().toString().isEmpty()) {
                                if (position != 0) {
                                    otpEt[position - 1].setText("");
                                    otpEt[position - 1].requestFocus();
                                }
                            }
                        }

                        return false;
                    } else {
                        return false;
                    }

                }
            });
        }

    }

    @OnClick(R.id.ib_back)
    void setIbBack() {
        // Defers to the BaseFragment back handling.
        onBackPressed();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    private void getShowLoadingObserveData() {
        // true opens the loading dialog and false closes it.
        validationCodeViewModel.getShowLoadingMutableLiveData().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    showLoading();
                } else {
                    hideLoading();
                }
            }
        });

    }

    /**
     * The host activity must be a BaseActivity, or this cast fails.
     */
    private void showLoading() {
        ((BaseActivity) getActivity()).openLoadingDialog();
    }

    private void hideLoading() {
        ((BaseActivity) getActivity()).closeLoadingDialog();
    }

    private void getSmsReceiver() {

        smsVerifyCatcher = new SmsVerifyCatcher(getActivity(), new OnSmsCatchListener<String>() {
            @Override
            public void onSmsCatch(String message) {
                // parseCode returns either an empty string or exactly four digits, so an SMS with
                // no code leaves the fields untouched.
                String code = parseCode(message);

                // Each setText fires the focus watcher, so focus steps along the fields and leaves
                // the last one once it is filled.
                for (int i = 0; i < code.toCharArray().length; i++) {

                    if (i == 0) {
                        otpEt[0].setText(code.charAt(0) + "");
                    } else if (i == 1) {
                        otpEt[1].setText(code.charAt(1) + "");
                    } else if (i == 2) {
                        otpEt[2].setText(code.charAt(2) + "");
                    } else if (i == 3) {
                        otpEt[3].setText(code.charAt(3) + "");
                    }

                }

            }
        });


    }

    private void requestContactPermission() {
        // Receiving the SMS needs RECEIVE_SMS, and the permission is asked for only when it is not
        // yet granted; the result goes to the activity under REQUEST_CODE_ASK_PERMISSIONS.
        if (ActivityCompat.checkSelfPermission(getBaseActivity(), Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getBaseActivity(), new String[]{Manifest.permission.RECEIVE_SMS}, REQUEST_CODE_ASK_PERMISSIONS);

        }

    }

    private String parseCode(String message) {
        String code = "";
        // The word boundaries match only stand-alone runs of four digits, so "12345" yields no
        // match.
        Pattern p = Pattern.compile("\\b\\d{4}\\b");
        Matcher m = p.matcher(message);
        // The loop keeps the last match, so "Code 1234 ref 5678" gives "5678".
        while (m.find()) {
            code = m.group(0);
        }
        return code;
    }
}
