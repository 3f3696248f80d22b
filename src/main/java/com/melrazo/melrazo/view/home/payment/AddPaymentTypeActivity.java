/*
 * Lets the user save a payment card. The screen collects a name, a card number, an MM/YY expiry
 * and an agreement checkbox, and passes them to the service from getMasterPassService() along with
 * the token that the launching intent must carry. registerCard reports back through a listener.
 * Success opens the success dialog, while verify-user codes lead to an OTP dialog or a 3D web-view
 * dialog; each of these runs its own validation call and ends in the same success dialog. The
 * success dialog's OK button sends a result back and finishes the activity.
 */
package com.melrazo.melrazo.view.home.payment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import pelriren.masterpass.attributes.MasterPassEditText;
import pelriren.masterpass.attributes.MasterPassWebView;
import pelriren.masterpass.attributes.PageLoadListener;
import pelriren.masterpass.interfaces.RegisterCardListener;
import pelriren.masterpass.interfaces.ValidateTransaction3DListener;
import pelriren.masterpass.interfaces.ValidateTransactionListener;
import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.response.ServiceResult;
import pelriren.masterpass.results.RegisterCardResult;
import pelriren.masterpass.results.ValidateTransaction3DResult;
import pelriren.masterpass.results.ValidateTransactionResult;

import com.melrazo.melrazo.R;
import com.melrazo.melrazo.base.BaseActivity;
import com.melrazo.melrazo.utility.MessageBox;

public class AddPaymentTypeActivity extends BaseActivity {


    public static final String TAG = "AddPaymentTypeActivity";

    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.ib_exit)
    ImageButton ibExit;
    @BindView(R.id.et_card_name)
    EditText etCardName;
    /**
     * Kept as the service's own view type because addCard passes the view itself to registerCard
     * instead of reading its text.
     */
    @BindView(R.id.et_card_number)
    MasterPassEditText etCardNumber;
    @BindView(R.id.et_date)
    EditText etDate;
    /**
     * The agreement checkbox is passed as-is to registerCard. An internal error E011 from that
     * call is answered with the message that the terms must be accepted.
     */
    @BindView(R.id.cb_contract)
    CompoundButton compoundButton;
    @BindView(R.id.lbl_privacy)
    TextView lblPrivacy;

    /**
     * The intent extra key for the token. initializeViews finishes the activity when this extra is
     * absent.
     */
    public static final String MASTERPASS_TOKEN = "MASTERPASS_TOKEN";
    /**
     * setBtnAdd fills these with the text before and after the slash in etDate. addCard parses
     * them as ints, and a null part is sent as 0.
     */
    String expiryMounth = "0", expiryYear = "0";

    /**
     * Set only from the launching intent and passed as the first argument of registerCard.
     */
    String masterPassToken;

    /**
     * Passes the layout to BaseActivity. The bindings below expect every bound id to exist in that
     * layout.
     */
    public AddPaymentTypeActivity() {
        super(R.layout.activity_add_payment_type);
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();
        // Binding must come before setSpanPrivacyText, which writes to lblPrivacy; before binding
        // that field is still null.
        ButterKnife.bind(this);
        setSpanPrivacyText("Kullanım Koşulları’nı okudum ve kabul ediyorum.");
        // Without a non-null token extra the screen closes instead of staying open to register a
        // card with no token.
        if (getIntent() != null) {
            if (getIntent().getStringExtra(MASTERPASS_TOKEN) != null) {
                masterPassToken = getIntent().getStringExtra(MASTERPASS_TOKEN);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void registerViewEvents() {
        // Formats the expiry field as MM/YY by inserting and removing the slash as the user types.
        etDate.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = s.toString();


                // Typing "1" then "2" reports length 2 with start 1, so the text becomes "12/" and
                // the cursor moves past the slash. The setText call re-enters this listener with
                // length 3, which matches neither branch.
                if (input.length() == 2 && start == 1) {

                    etDate.setText(input + "/");

                    etDate.setSelection(input.length() + 1);
                } else if (input.length() == 2 && before == 1) {
                    // Reached when one character was removed and two remain. For example,
                    // backspacing the slash of "12/" gives start 2 and before 1, and the text is
                    // cut to "1". The slash and the digit before it go together.
                    String tmp = input.substring(0, 1);
                    etDate.setText(tmp);
                    etDate.setSelection(tmp.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before,
                                          int count) {
            }

        });
    }

    /**
     * When the name or the date is empty, this does nothing and shows no message.
     */
    @OnClick(R.id.btn_add)
    void setBtnAdd(){
        if (!etCardName.getText().toString().equals("") && !etDate.getText().toString().equals("")) {
            String date = etDate.getText().toString();
            String[] arr2 = date.split("\\w+"); // splits on the digit groups, so only the separator parts remain
            // For "12/25" the split gives "" and "/", length 2. "1225" with no separator gives no
            // parts and is rejected, and so is "12/" with no year yet.
            if (arr2.length > 1 && !date.endsWith("/")) {
                // For "12/25" the year is "25" and the month is "12". Both stay strings until
                // addCard parses them.
                expiryYear = date.substring(date.lastIndexOf("/") + 1);
                expiryMounth = date.substring(0, date.lastIndexOf("/"));
                addCard();

            } else {
                MessageBox.SnackBar.showStringSnackbar(this,"Kartınızın Son Kullanma Tarihi Hatalı!");
            }


        }
    }



    /**
     * Opens the loading dialog, and each of the four listener callbacks below closes it, whatever
     * the outcome.
     */
    private void addCard() {
        openLoadingDialog();
        // The card number travels as the view and the agreement as the checkbox. Only name and
        // expiry are read here, and the empty string and the two nulls are passed unchanged.
        getMasterPassService().registerCard(masterPassToken, etCardNumber,
                Integer.parseInt(expiryMounth == null ? "0" : expiryMounth),
                Integer.parseInt(expiryYear == null ? "0" : expiryYear),
                etCardName.getText().toString(),
                "", null, null, compoundButton, new RegisterCardListener() {
                    @Override
                    public void onSuccess(final RegisterCardResult result) {
                        closeLoadingDialog();
                        AddPaymentTypeActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getMPSuccessDialog();
                            }
                        });

                    }

                    @Override
                    public void onVerifyUser(ServiceResult result) {
                        closeLoadingDialog();
                        Log.e(TAG, result.getResponseCode());
                        // Codes 5001, 5002, 5007 and 5008 open the OTP dialog, and 5010 opens the
                        // 3D dialog. Any other code is only logged.
                        if (result.getResponseCode().equals("5001")) {
                            // OTP gerektiren akışlar yönlendiriliyor.
                            AddPaymentTypeActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getOTPDialog();
                                }
                            });

                        } else if (result.getResponseCode().equals("5002")) {
                            // OTP gerektiren akışlar yönlendiriliyor.
                            AddPaymentTypeActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getOTPDialog();
                                }
                            });
                        } else if (result.getResponseCode().equals("5007")) {
                            // OTP gerektiren akışlar yönlendiriliyor.
                            AddPaymentTypeActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getOTPDialog();
                                }
                            });
                        } else if (result.getResponseCode().equals("5008")) {
                            // OTP gerektiren akışlar yönlendiriliyor.
                            AddPaymentTypeActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getOTPDialog();
                                }
                            });
                        } else if (result.getResponseCode().equals("5010")) {
                            // 3D doğrulama gerektiren akış yönlendiriliyor
                            AddPaymentTypeActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    get3DDialog();
                                }
                            });
                        }
                    }

                    @Override
                    public void onServiceError(ServiceError error) {
                        Log.e(TAG, "ServiceError " + error.getResponseCode());
                        closeLoadingDialog();
                        // E000005 additionally opens the 3D dialog. The snackbar with the
                        // service's description is shown for every error, including this one.
                        if (error.getResponseCode().equals("E000005")) {
                            // 3D doğrulama gerektiren akış yönlendiriliyor.
                            get3DDialog();

                        }
                        MessageBox.SnackBar.showStringSnackbar(AddPaymentTypeActivity.this, error.getResponseDesc());
                    }

                    @Override
                    public void onInternalError(InternalError error) {
                        Log.e(TAG, "InternalError " + error.getErrorCode());
                        closeLoadingDialog();
                        // E011 and E003 get fixed messages, and every other code shows the
                        // description sent by the service.
                        if (error.getErrorCode().equals("E011")) {
                            MessageBox.SnackBar.showStringSnackbar(AddPaymentTypeActivity.this,"Devam edebilmek için 'Kullanım Koşullarını' kabul etmelisiniz.");
                        } else if (error.getErrorCode().equals("E003")) {
                            MessageBox.SnackBar.showStringSnackbar(AddPaymentTypeActivity.this,"Hatalı kart numarası kontrol edip tekrar deneyin.");
                        } else {
                            MessageBox.SnackBar.showStringSnackbar(AddPaymentTypeActivity.this, error.getErrorDesc());
                        }

                    }
                });
    }

    /**
     * Builds a new non-cancelable dialog on each call, so only its exit button or a successful
     * validation closes it. OK hands the OTP view and this dialog to getValidateTransaction, which
     * dismisses the dialog on success.
     */
    private void getOTPDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_otp_masterpass);
        dialog.setCancelable(false);
        final Button btnOk = dialog.findViewById(R.id.btn_ok);
        final MasterPassEditText metOtp = dialog.findViewById(R.id.et_otp);
        // This local is the dialog's own exit button and shadows the activity field bound to the
        // same id. Clicking it dismisses only the dialog.
        ImageButton ibExit = dialog.findViewById(R.id.ib_exit);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getValidateTransaction(metOtp, dialog);
            }
        });

        ibExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // show it
        dialog.show();
    }

    /**
     * Starts the 3D validation with the web view before the dialog is shown. Every outcome of that
     * call dismisses the dialog, except a success with a null result.
     */
    private void get3DDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_d_masterpasss);
        dialog.setCancelable(false);
        ImageButton ibExit = dialog.findViewById(R.id.ib_exit);
        MasterPassWebView mtWebView = dialog.findViewById(R.id.mp_web);
        getValidateTransaction3D(mtWebView, dialog);

        mtWebView.setPageLoadCallback(new PageLoadListener() {
            @Override
            public void onPageFinishLoad() {

            }

            @Override
            public void onPageStartLoad() {

            }
        });
        ibExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // show it

        dialog.show();
    }

    /**
     * Unlike the OTP path, no loading dialog is opened here. Each failure shows the service's
     * text, or a fixed fallback when that text is null.
     */
    private void getValidateTransaction3D(MasterPassWebView mtWebView, Dialog dialog) {
        getMasterPassService().validateTransaction3D(mtWebView, new ValidateTransaction3DListener() {
            @Override
            public void onSuccess(ValidateTransaction3DResult validateTransaction3DResult) {
                // A null result leaves the 3D dialog open and shows no success dialog.
                if (validateTransaction3DResult != null) {
                    dialog.dismiss();
                    getMPSuccessDialog();
                }
            }

            @Override
            public void onVerifyUser(ServiceResult result) {
                MessageBox.SnackBar.showStringSnackbar(AddPaymentTypeActivity.this, result.getResponseDesc() != null ? result.getResponseDesc() : "");
                dialog.dismiss();
            }

            @Override
            public void onServiceError(ServiceError error) {
                Log.e(TAG, error.getMdErrorMsg() != null ? error.getMdErrorMsg() : "");
                MessageBox.SnackBar.showStringSnackbar(AddPaymentTypeActivity.this, error.getMdErrorMsg() != null ? error.getMdErrorMsg() : "Hata Oluştu");
                dialog.dismiss();
            }

            @Override
            public void onInternalError(InternalError error) {
                MessageBox.SnackBar.showStringSnackbar(AddPaymentTypeActivity.this, error.getErrorDesc() != null ? error.getErrorDesc() : "Bağlantı hatası tekrar deneyin.");
                dialog.dismiss();
            }
        });


    }

    /**
     * Reached after a direct registerCard success, an OTP success or a 3D success. Dismissing it
     * with the exit button keeps the activity open.
     */
    private void getMPSuccessDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_masterpass_success);
        dialog.setCancelable(false);
        final Button btnOk = dialog.findViewById(R.id.btn_ok);
        ImageButton ibExit = dialog.findViewById(R.id.ib_exit);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent returnIntent = new Intent();
                // Reports PaymentFragment.ADD_PAYMENT_REQUEST_CODE as the result code, which the
                // caller can tell apart from the RESULT_CANCELED sent by setIbExit.
                setResult(PaymentFragment.ADD_PAYMENT_REQUEST_CODE, returnIntent);
                finish();
                dialog.dismiss();
            }
        });

        ibExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // show it
        dialog.show();
    }

    /**
     * The OTP view is passed itself rather than its text, with an empty string as the second
     * argument. The given dialog is dismissed only on a non-null success.
     */
    private void getValidateTransaction(MasterPassEditText metOtp, final Dialog dialog) {
        openLoadingDialog();
        getMasterPassService().validateTransaction(metOtp, "", new ValidateTransactionListener() {
            @Override
            public void onSuccess(ValidateTransactionResult result) {
                closeLoadingDialog();
                // A null result closes the loading dialog but leaves the OTP dialog open for
                // another try.
                if (result != null) {
                    Log.e(TAG, "Kart Kaydedildi");
                    AddPaymentTypeActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            getMPSuccessDialog();
                        }
                    });
                }
            }

            @Override
            public void onVerifyUser(ServiceResult result) {
                closeLoadingDialog();
                // Uses the same routing as addCard, but calls the dialog builders directly and
                // leaves the current OTP dialog open, so a new one appears over it. 5015 and any
                // unknown code only close the loading dialog.
                if (result.getResponseCode().equals("5001")) {
                    // OTP gerektiren akışlar yönlendiriliyor.
                    getOTPDialog();
                } else if (result.getResponseCode().equals("5002")) {
                    // OTP gerektiren akışlar yönlendiriliyor.
                    getOTPDialog();
                } else if (result.getResponseCode().equals("5007")) {
                    // OTP gerektiren akışlar yönlendiriliyor.
                    getOTPDialog();
                } else if (result.getResponseCode().equals("5008")) {
                    // OTP gerektiren akışlar yönlendiriliyor.
                    getOTPDialog();
                } else if (result.getResponseCode().equals("5010")) {
                    // 3D doğrulama gerektiren akış yönlendiriliyor
                    get3DDialog();
                } else if (result.getResponseCode().equals("5015")) {
                }
            }

            @Override
            public void onServiceError(ServiceError error) {
                closeLoadingDialog();
                MessageBox.SnackBar.showStringSnackbar(AddPaymentTypeActivity.this, error.getResponseDesc());
            }

            @Override
            public void onInternalError(InternalError error) {
                closeLoadingDialog();
                MessageBox.SnackBar.showStringSnackbar(AddPaymentTypeActivity.this, error.getErrorDesc());
            }
        });
    }

    /**
     * Sends RESULT_CANCELED, so the caller can tell leaving without saving from a saved card.
     */
    @OnClick(R.id.ib_exit)
    void setIbExit(){
        Intent resultIntent = new Intent();
        setResult(Activity.RESULT_CANCELED, resultIntent);
        this.finish();
    }

    /**
     * Makes the first 18 characters of the given text a link. For the text passed in
     * initializeViews, that covers its first two words. Tapping the link opens the agreement
     * document through ACTION_VIEW.
     */
    private void setSpanPrivacyText(String privacyText) {
        SpannableString spannableString = new SpannableString(privacyText);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Uri uri = Uri.parse("https://docs.example/agreements/user-agreement.pdf");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint tp) {
                super.updateDrawState(tp);
                // Keeps the link colour but drops the underline that ClickableSpan draws by
                // default.
                tp.setUnderlineText(false);
            }
        };
        // The span end is fixed at 18, so a shorter text would make setSpan throw.
        spannableString.setSpan(clickableSpan, 0, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        lblPrivacy.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps to the span. The transparent
        // highlight stops the tapped range from flashing a colour.
        lblPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        lblPrivacy.setHighlightColor(Color.TRANSPARENT);

    }

}
