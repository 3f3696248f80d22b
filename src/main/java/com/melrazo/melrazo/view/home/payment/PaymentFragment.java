/*
 * Lists the user's MasterPass cards and lets them be linked, verified, deleted or picked for a
 * transfer. Once the host activity exists, a token is fetched from the app's own API. On success
 * it is stored in masterPassToken and checkMasterPass runs, and the account status then decides
 * between showing the link dialog and loading the cards. Linking leads to an OTP dialog whose
 * validation reloads the cards, and adding a card through AddPaymentTypeActivity fetches a fresh
 * token so the same chain runs again. Every MasterPass call reads the shared masterPassToken, so
 * the token fetch must finish first. paymentType, read from the arguments, switches the screen
 * between a selection mode with an OK button and a menu mode.
 */
package com.melrazo.melrazo.view.home.payment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import pelriren.masterpass.MasterPassServices;
import pelriren.masterpass.attributes.MasterPassEditText;
import pelriren.masterpass.data.MasterPassCard;
import pelriren.masterpass.interfaces.CheckMasterPassListener;
import pelriren.masterpass.interfaces.DeleteCardListener;
import pelriren.masterpass.interfaces.GetCardsListener;
import pelriren.masterpass.interfaces.LinkCardToClientListener;
import pelriren.masterpass.interfaces.ValidateTransactionListener;
import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.response.ServiceResult;
import pelriren.masterpass.results.CheckMasterPassResult;
import pelriren.masterpass.results.DeleteCardResult;
import pelriren.masterpass.results.GetCardsResult;
import pelriren.masterpass.results.ValidateTransactionResult;

import com.melrazo.melrazo.R;
import com.melrazo.melrazo.adapter.payment.PaymentAdapter;
import com.melrazo.melrazo.base.BaseActivity;
import com.melrazo.melrazo.base.BaseFragment;
import com.melrazo.melrazo.base.application.BaseApplication;
import com.melrazo.melrazo.base.interfaces.SelectAddPaymentClick;
import com.melrazo.melrazo.base.interfaces.SelectPaymentClickInterface;
import com.melrazo.melrazo.model.BaseResponse;
import com.melrazo.melrazo.model.request.MasterPassTokenRequestModel;
import com.melrazo.melrazo.network.APIService;
import com.melrazo.melrazo.utility.MessageBox;
import com.melrazo.melrazo.utility.ServiceConstants;
import com.melrazo.melrazo.utility.SwipeHelper;
import com.melrazo.melrazo.view.main.MainActivity;
import com.melrazo.melrazo.view.transferSummary.TransferSummaryActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts both as the add-payment click callback and as the card-selection callback; initializeViews
 * passes this fragment to PaymentAdapter for each role.
 */
public class PaymentFragment extends BaseFragment implements SelectAddPaymentClick, SelectPaymentClickInterface {

    public static final String TAG = "PaymentFragment";

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_menu)
    ImageButton btnMenu;
    @BindView(R.id.btn_ok)
    AppCompatButton btnOK;

    /**
     * Current card list. getCardList replaces it as a whole, deleteCard indexes it by position,
     * and setBtnOK reads it for the default selection.
     */
    ArrayList<MasterPassCard> cards = new ArrayList<>();
    PaymentAdapter paymentAdapter;
    MasterPassServices masterPassServices;
    /**
     * Set only in getMasterPassTokenService and null until the first fetch succeeds; every
     * MasterPass call and AddPaymentTypeActivity receive it.
     */
    String masterPassToken;
    /**
     * Card last tapped in the adapter. It stays null until a tap, and in that case setBtnOK falls
     * back to the first card.
     */
    MasterPassCard selectedMasterPassCard;
    /**
     * Serves both as the request code and as the result code AddPaymentTypeActivity must return
     * for onActivityResult to fetch a new token.
     */
    public static final int ADD_PAYMENT_REQUEST_CODE = 12;
    /**
     * 1 gives selection mode: the OK button is shown and the menu button finishes the activity.
     * Any other value gives menu mode, including the default 0 when no argument is given.
     */
    int paymentType = 0;

    public PaymentFragment() {
        super(R.layout.fragment_payment);
    }

    public static PaymentFragment newInstance() {
        return new PaymentFragment();
    }

    @Override
    protected void initializeViews(View view) {
        ButterKnife.bind(this, view);
        // The host must be a BaseActivity; every card call below uses the MasterPass service
        // instance it returns.
        masterPassServices = ((BaseActivity) getActivity()).getMasterPassService();

        recyclerView.setHasFixedSize(true);
        // The fragment is passed twice, once as the add-payment listener and once as the
        // card-selection listener.
        paymentAdapter = new PaymentAdapter(getContext(), cards, true, this, this);
        recyclerView.setAdapter(paymentAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Three branches end in menu mode: no arguments, no PAYMENT_PARENT_TYPE key, or a value
        // other than 1.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey(SelectPaymentFragmentActivity.PAYMENT_PARENT_TYPE)) {
                // The value is read as a Serializable and cast to Integer, so it must have been
                // stored as an Integer; a stored null fails when it is unboxed into the int field.
                paymentType = (Integer) bundle.getSerializable(SelectPaymentFragmentActivity.PAYMENT_PARENT_TYPE);
                if (paymentType == 1) {
                    btnOK.setVisibility(View.VISIBLE);
                    btnMenu.setImageResource(R.drawable.back_icon);
                } else {
                    btnOK.setVisibility(View.GONE);
                    btnMenu.setImageResource(R.drawable.black_menu_icon);
                }
            } else {
                btnOK.setVisibility(View.GONE);
                btnMenu.setImageResource(R.drawable.black_menu_icon);
            }
        } else {
            btnOK.setVisibility(View.GONE);
            btnMenu.setImageResource(R.drawable.black_menu_icon);
        }


        // Swipe-to-delete button on each card row
        SwipeHelper swipeHelper = new SwipeHelper(getActivity(), recyclerView) {
            @Override
            public void instantiateUnderlayButton(RecyclerView.ViewHolder viewHolder, List<UnderlayButton> underlayButtons) {
                // The red underlay button passes the position reported by SwipeHelper to
                // deleteCard, which uses it as an index into cards.
                underlayButtons.add(new UnderlayButton(
                        "SİL",
                        0,
                        Color.parseColor("#f31018"),
                        new UnderlayButtonClickListener() {
                            @Override
                            public void onClick(int pos) {
                                deleteCard(pos);
                            }
                        }
                ));
            }
        };
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Builds the first token request from the host's phone number, user id and dial code, with
        // an empty transfer reference. The validation type is "01" when the dial code equals "90"
        // and "04" for any other code.
        MasterPassTokenRequestModel masterPassTokenRequestModel = new MasterPassTokenRequestModel();
        masterPassTokenRequestModel.setPhone_number(((BaseActivity) getActivity()).getUserPhoneNumber());
        masterPassTokenRequestModel.setTransfer_ref("");
        masterPassTokenRequestModel.setUser_id(((BaseActivity) getActivity()).getSavedUserId());
        masterPassTokenRequestModel.setValidation_type(((BaseActivity) getActivity()).getDialCode().equals("90") ? "01" : "04");
        getMasterPassTokenService(masterPassTokenRequestModel);
    }


    /**
     * Asks MasterPass for the account status and branches on three slices of it: characters 0–5,
     * 1–4 and 1–5. masterPassToken must already be set.
     */
    private void checkMasterPass(String masterPassToken) {
        showLoading();
        masterPassServices.checkMasterPass(masterPassToken, "", new CheckMasterPassListener() {
            @Override
            public void onSuccess(CheckMasterPassResult result) {
                hideLoading();
                String status = result.getAccountStatus();
                // The status must have at least six characters, or substring throws. Example: a
                // status starting "011000" gives two = "1100" and opens the link dialog. One
                // starting "011100" gives three = "11100" and loads the cards. Six zeros only log.
                String one = status.substring(0, 6);
                String two = status.substring(1, 5);
                String three = status.substring(1, 6);

                Log.e(TAG, two + " - " + one + " - " + three);
                if (one.equals("000000")) {
                    Log.e(TAG, "000000");
                } else {
                    if (two.equals("1100")) {
                        Log.e(TAG, "Link CARD");
                        // The link dialog is built on the main thread through runOnUiThread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                openCheckMasterPassDialog();
                            }
                        });
                    } else {
                        // A status matching none of the three patterns leaves the list as it is,
                        // with only a log line.
                        if (three.equals("11100")) {
                            Log.e(TAG, "GETCARD");
                            getCardList();
                        }
                    }
                }
            }

            @Override
            public void onServiceError(ServiceError serviceError) {
                hideLoading();
                Log.e(TAG, serviceError.getMdErrorMsg());
                MessageBox.SnackBar.showStringSnackbar(getBaseActivity(), serviceError.getMdErrorMsg());
            }

            @Override
            public void onInternalError(InternalError internalError) {
                hideLoading();
                Log.e(TAG, internalError.getErrorDesc());
                MessageBox.SnackBar.showStringSnackbar(getBaseActivity(), internalError.getErrorDesc());
            }
        });
    }

    @OnClick(R.id.btn_menu)
    void setIbMenu() {
        // In selection mode the button closes the host activity. Otherwise the host must be
        // MainActivity, or the cast throws.
        if (paymentType == 1) {
            getBaseActivity().finish();
        } else {
            ((MainActivity) getActivity()).getOpenMenu();
        }
    }

    /**
     * Fetches the MasterPass token using the host's access token. The token is stored and
     * checkMasterPass called only when both the HTTP code and the body's status_code equal
     * CODE200. Every other outcome ends in a snackbar and the chain stops there.
     */
    private void getMasterPassTokenService(MasterPassTokenRequestModel masterPassTokenRequestModel) {
        showLoading();
        APIService apiService = BaseApplication.getRetrofit().create(APIService.class);
        Call<BaseResponse<String>> call = apiService.masterPassToken(((BaseActivity) getActivity()).getServiceAccessTokenReq(), masterPassTokenRequestModel);
        call.enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                hideLoading();
                if (response.code() == ServiceConstants.CODE200) {
                    if (response.body() != null) {
                        if (response.body().getStatus_code() == ServiceConstants.CODE200) {
                            masterPassToken = response.body().getData();
                            checkMasterPass(masterPassToken);
                        } else {
                            // Shows the server's status message when there is one, and fixed text
                            // otherwise.
                            MessageBox.SnackBar.showStringSnackbar(getBaseActivity(), response.body().getStatus_message() != null ? response.body().getStatus_message() : "Hata Oluştu!");
                        }
                    } else {
                        MessageBox.SnackBar.showStringSnackbar(getBaseActivity(), "Hata Oluştu! Bağlantınızı kontrol edip tekrar deneyin.");
                    }
                } else {
                    MessageBox.SnackBar.showStringSnackbar(getBaseActivity(), "Hata Oluştu! Bağlantınızı kontrol edip tekrar deneyin.");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                hideLoading();
                MessageBox.SnackBar.showStringSnackbar(getBaseActivity(), "Hata Oluştu! Bağlantınızı kontrol edip tekrar deneyin.");
            }
        });
    }

    /**
     * Needs the fragment to be attached to a BaseActivity; used in pairs with hideLoading around
     * each network call.
     */
    private void showLoading() {
        ((BaseActivity) getActivity()).openLoadingDialog();
    }

    private void hideLoading() {
        ((BaseActivity) getActivity()).closeLoadingDialog();
    }

    /**
     * Loads the cards for masterPassToken into both the field and the adapter. A null result or an
     * empty list leaves both unchanged, so the cards already shown stay on screen.
     */
    private void getCardList() {
        showLoading();
        masterPassServices.getCards(masterPassToken, "", new GetCardsListener() {
            @Override
            public void onSuccess(GetCardsResult result) {
                hideLoading();
                if (result != null && result.getCards() != null && result.getCards().size() > 0) {
                    cards = result.getCards();
                    // reloadData changes the RecyclerView, so it is posted to the main thread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            paymentAdapter.reloadData(cards);
                        }
                    });
                }
            }

            @Override
            public void onServiceError(ServiceError serviceError) {
                hideLoading();
                MessageBox.SnackBar.showStringSnackbar(getBaseActivity(), serviceError.getMdErrorMsg() != null ? serviceError.getMdErrorMsg() : "Hata Oluştu.");
            }

            @Override
            public void onInternalError(InternalError internalError) {
                hideLoading();
                MessageBox.SnackBar.showStringSnackbar(getBaseActivity(), internalError.getErrorDesc() != null ? internalError.getErrorDesc() : "Bağlantı hatası tekrar deneyin.");
            }
        });
    }

    @Override
    public void onSelectAddPaymentClick(int position) {
        // Every add-payment tap opens AddPaymentTypeActivity; the position is ignored.
        openAddPaymentDialog();
    }

    /**
     * Non-cancelable dialog whose OK button calls linkCardToClient with the current token. Only
     * the response code "5001" (compared case-insensitively) closes it and opens the OTP dialog;
     * any other code leaves it open.
     */
    private void openCheckMasterPassDialog() {
        Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_check_masterpass);
        dialog.setCancelable(false);

        Button btnOK = dialog.findViewById(R.id.btn_ok);
        ImageButton ibExit = dialog.findViewById(R.id.ib_exit);

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showLoading();
                        masterPassServices.linkCardToClient(masterPassToken, "", new LinkCardToClientListener() {
                            @Override
                            public void onVerifyUser(ServiceResult serviceResult) {
                                hideLoading();
                                if (serviceResult.getResponseCode().equalsIgnoreCase("5001")) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                            getOTPDialog();
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onServiceError(ServiceError serviceError) {
                                hideLoading();
                                MessageBox.SnackBar.showStringSnackbar(getBaseActivity(), serviceError.getMdErrorMsg() != null ? serviceError.getMdErrorMsg() : "Hata Oluştu.");
                            }

                            @Override
                            public void onInternalError(InternalError internalError) {
                                hideLoading();
                                MessageBox.SnackBar.showStringSnackbar(getBaseActivity(), internalError.getErrorDesc() != null ? internalError.getErrorDesc() : "Bağlantı hatası tekrar deneyin.");
                            }
                        });
                    }
                });
            }
        });

        ibExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Builds a new non-cancelable OTP dialog on each call. Its OK button passes the
     * MasterPassEditText itself, not its text, to getValidateTransaction, together with this
     * dialog so that a success can dismiss it.
     */
    private void getOTPDialog() {
        Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_otp_masterpass);
        dialog.setCancelable(false);

        Button btnOK = dialog.findViewById(R.id.btn_ok);
        ImageButton ibExit = dialog.findViewById(R.id.ib_exit);
        MasterPassEditText metOtp = dialog.findViewById(R.id.et_otp);

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getValidateTransaction(metOtp, dialog);
            }
        });

        ibExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Sends the OTP held in the field to MasterPass. A non-null success closes the dialog and
     * reloads the cards through getCardList. onVerifyUser opens another OTP dialog for the codes
     * 5001, 5002, 5007, 5008 and 5010, without closing the current one, and does nothing for 5015
     * or any other code.
     */
    private void getValidateTransaction(MasterPassEditText masterPassEditText, Dialog dialog) {
        showLoading();
        masterPassServices.validateTransaction(masterPassEditText, "", new ValidateTransactionListener() {
            @Override
            public void onSuccess(ValidateTransactionResult result) {
                hideLoading();
                if (result != null) {
                    Log.e(TAG, "Kart Kaydedildi");
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            getCardList();
                        }
                    });
                }
            }

            @Override
            public void onVerifyUser(ServiceResult result) {
                hideLoading();
                if (result.getResponseCode().equals("5001")) {
                    getOTPDialog();
                } else if (result.getResponseCode().equals("5002")) {
                    getOTPDialog();
                } else if (result.getResponseCode().equals("5007")) {
                    getOTPDialog();
                } else if (result.getResponseCode().equals("5008")) {
                    getOTPDialog();
                } else if (result.getResponseCode().equals("5010")) {
                    getOTPDialog();
                } else if (result.getResponseCode().equals("5015")) {

                }
            }

            @Override
            public void onServiceError(ServiceError serviceError) {
                hideLoading();
                Log.e(TAG, serviceError.getResponseCode());
                MessageBox.SnackBar.showStringSnackbar(getBaseActivity(), serviceError.getResponseDesc());
            }

            @Override
            public void onInternalError(InternalError internalError) {
                hideLoading();
                Log.e(TAG, internalError.getErrorCode());
                MessageBox.SnackBar.showStringSnackbar(getBaseActivity(), internalError.getErrorDesc());
            }
        });
    }

    /**
     * Shows a non-cancelable dialog that either button only dismisses.
     */
    private void openSuccessMasterPassDialog() {
        Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_masterpass_success);
        dialog.setCancelable(false);

        Button btnOK = dialog.findViewById(R.id.btn_ok);
        ImageButton ibExit = dialog.findViewById(R.id.ib_exit);

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ibExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Passes the current token to AddPaymentTypeActivity; its result returns to onActivityResult
     * under ADD_PAYMENT_REQUEST_CODE.
     */
    private void openAddPaymentDialog() {
        Intent intent = new Intent(getContext(), AddPaymentTypeActivity.class);
        intent.putExtra(AddPaymentTypeActivity.MASTERPASS_TOKEN, masterPassToken);
        startActivityForResult(intent, ADD_PAYMENT_REQUEST_CODE);
    }

    @Override
    public void onSelectPaymentClickInterface(MasterPassCard masterPassCard) {
        // Only remembers the tapped card; nothing is sent until OK is pressed.
        selectedMasterPassCard = masterPassCard;
    }

    /**
     * Deletes the card at position by its name using masterPassToken, then removes the same
     * position from the adapter. The position indexes the cards field, so it must be within its
     * bounds.
     */
    private void deleteCard(int position) {
        showLoading();
        masterPassServices.deleteCard(masterPassToken, cards.get(position).getName(), "", new DeleteCardListener() {
            @Override
            public void onSuccess(DeleteCardResult result) {
                if (result != null) {
                    // In this branch hideLoading and removeItem both run on the main thread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            paymentAdapter.removeItem(position);
                        }
                    });
                }
            }

            @Override
            public void onServiceError(ServiceError serviceError) {
                hideLoading();
                MessageBox.SnackBar.showStringSnackbar(getBaseActivity(), serviceError.getMdErrorMsg());
            }

            @Override
            public void onInternalError(InternalError internalError) {
                hideLoading();
                // Error code "E001" shows the internet_connection_error string resource; any other
                // code shows the error description.
                if (internalError.getErrorCode().equals("E001")) {
                    MessageBox.SnackBar.showSnackbar(getBaseActivity(), R.string.internet_connection_error);
                } else {
                    MessageBox.SnackBar.showStringSnackbar(getBaseActivity(), internalError.getErrorDesc());
                }
            }
        });
    }

    @OnClick(R.id.btn_ok)
    void setBtnOK() {
        // If no card was tapped, the first card in the list, if any, is returned as the selection.
        if (selectedMasterPassCard == null && cards.size() > 0) {
            selectedMasterPassCard = cards.get(0);
        }
        // Returns the chosen card under "SELECT_CARD_MODEL" with the result code
        // TransferSummaryActivity.RESULT_CARD. With no cards and no tap, the extra is null.
        Intent intent = new Intent();
        intent.putExtra("SELECT_CARD_MODEL", selectedMasterPassCard);
        getActivity().setResult(TransferSummaryActivity.RESULT_CARD, intent);
        getBaseActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ADD_PAYMENT_REQUEST_CODE) {
            if (resultCode == ADD_PAYMENT_REQUEST_CODE) {
                MasterPassTokenRequestModel masterPassTokenRequestModel = new MasterPassTokenRequestModel();
                masterPassTokenRequestModel.setPhone_number(((BaseActivity) getActivity()).getUserPhoneNumber());
                masterPassTokenRequestModel.setTransfer_ref(((BaseActivity) getActivity()).getTransferRef());
                masterPassTokenRequestModel.setUser_id(((BaseActivity) getActivity()).getSavedUserId());
                masterPassTokenRequestModel.setValidation_type("00");
                getMasterPassTokenService(masterPassTokenRequestModel);
            }
        }
    }
}
