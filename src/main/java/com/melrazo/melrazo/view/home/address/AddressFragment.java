/*
 * Shows the user's saved addresses in a list, loads them from the API and lets a swipe on a row
 * delete that address on the server. addressResponseModelList is the state that ties the list to
 * the server: it is what the adapter shows and what a swiped position indexes into. After every
 * successful fetch or delete, the list the server returns replaces it. Each request opens the
 * host's loading dialog first and closes it in both callbacks. A tap on the add-address item opens
 * a separate screen, and the list is fetched again when that screen returns the expected code.
 */
package com.melrazo.melrazo.view.home.address;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melrazo.melrazo.R;
import com.melrazo.melrazo.adapter.Address.AddressAdapter;
import com.melrazo.melrazo.base.BaseActivity;
import com.melrazo.melrazo.base.BaseFragment;
import com.melrazo.melrazo.base.application.BaseApplication;
import com.melrazo.melrazo.base.interfaces.AddressAdapterInterface;
import com.melrazo.melrazo.model.BaseResponse;
import com.melrazo.melrazo.model.request.AddressRequestModel;
import com.melrazo.melrazo.model.response.AddressResponseModel;
import com.melrazo.melrazo.network.APIService;
import com.melrazo.melrazo.utility.MessageBox;
import com.melrazo.melrazo.utility.ServiceConstants;
import com.melrazo.melrazo.utility.SwipeHelper;
import com.melrazo.melrazo.view.home.address.AddAddress.AddAddressActivity;
import com.melrazo.melrazo.view.main.MainActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddressFragment extends BaseFragment implements AddressAdapterInterface {

    /**
     * Used as the request code when the add-address screen is started, and in onActivityResult it
     * is also the result code that screen must return for a reload.
     */
    public static final int ADD_ADDRESS_REQUEST_CODE = 1;

    @BindView(R.id.btn_menu)
    ImageButton btnMenu;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    AddressAdapter addressAdapter;
    /**
     * Null until the first successful fetch; the adapter is created with this value and later
     * receives each new list through reloadData.
     */
    List<AddressResponseModel> addressResponseModelList;

    private AddressViewModel mViewModel;

    public static AddressFragment newInstance() {
        return new AddressFragment();
    }

    public AddressFragment() {
        super(R.layout.fragment_address);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model is scoped to this fragment; the address requests below are sent directly
        // from the fragment rather than through it.
        mViewModel = new ViewModelProvider(this).get(AddressViewModel.class);
        // Runs after the view model exists, each time the fragment's activity is created.
        getAddressService();
    }

    /**
     * Assumes the host activity is a MainActivity; any other host fails the cast.
     */
    @OnClick(R.id.btn_menu)
    void setBtnMenu() {
        ((MainActivity) getActivity()).getOpenMenu();
    }

    @Override
    protected void initializeViews(View root) {
        // Must run first, because recyclerView is null until the bindings are set.
        ButterKnife.bind(this, root);

        recyclerView.setHasFixedSize(true);
        // At this point addressResponseModelList may still be null; the rows come from the later
        // reloadData call.
        addressAdapter = new AddressAdapter(getContext(), addressResponseModelList, true, this);
        recyclerView.setAdapter(addressAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // For each swiped row, instantiateUnderlayButton adds one delete button, and its click
        // handler gets the row position.
        new SwipeHelper(getActivity(), recyclerView) {
            @Override
            public void instantiateUnderlayButton(RecyclerView.ViewHolder viewHolder, List<UnderlayButton> underlayButtons) {
                underlayButtons.add(new UnderlayButton(
                        "SİL",
                        0,
                        Color.parseColor("#f31018"),
                        new UnderlayButtonClickListener() {
                            @Override
                            public void onClick(int pos) {
                                // pos is used as an index into addressResponseModelList, so it has
                                // to match the order of the list the adapter last received.
                                getDeleteAddressService(pos);
                            }
                        }
                ));
            }
        };
    }

    /**
     * Fetches the address list with the host's access token and shows it, or shows a snackbar on
     * error.
     */
    private void getAddressService() {
        showLoading();
        BaseApplication.getRetrofit().create(APIService.class)
                .getAddress(((BaseActivity) getActivity()).getServiceAccessTokenReq())
                .enqueue(new Callback<BaseResponse<List<AddressResponseModel>>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<List<AddressResponseModel>>> call, Response<BaseResponse<List<AddressResponseModel>>> response) {
                        hideLoading();
                        // Only HTTP 200 counts as success; its data becomes both the local list
                        // and the adapter's content.
                        if (response.code() == ServiceConstants.CODE200) {
                            addressResponseModelList = response.body().getData();
                            addressAdapter.reloadData(addressResponseModelList);
                        } else {
                            // Uses the server's status message when the body and message both
                            // exist, and a fixed fallback text otherwise.
                            MessageBox.SnackBar.showStringSnackbar(getBaseActivity(), (response.body() != null && response.body().getStatus_message() != null) ? response.body().getStatus_message() : "Hata Oluştu. Tekrar deneyin.");
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<List<AddressResponseModel>>> call, Throwable t) {
                        hideLoading();
                        MessageBox.SnackBar.showStringSnackbar(getBaseActivity(), "Hata Oluştu. Tekrar deneyin.");
                    }
                });
    }

    /**
     * Sends the row at pos to the delete endpoint as a full request model and shows the list the
     * server returns.
     */
    private void getDeleteAddressService(int pos) {
        showLoading();
        // Null city and borough values are sent as empty strings; the other fields are passed
        // through as they are.
        AddressRequestModel model = new AddressRequestModel(addressResponseModelList.get(pos).getId(),
                addressResponseModelList.get(pos).getTitle(),
                addressResponseModelList.get(pos).getAddress(),
                (addressResponseModelList.get(pos).getCity() != null) ? addressResponseModelList.get(pos).getCity() : "",
                (addressResponseModelList.get(pos).getBoroght() != null) ? addressResponseModelList.get(pos).getBoroght() : "",
                addressResponseModelList.get(pos).getLatitude(),
                addressResponseModelList.get(pos).getLongitude());
        BaseApplication.getRetrofit().create(APIService.class)
                .deleteAddress(((BaseActivity) getActivity()).getServiceAccessTokenReq(), model)
                .enqueue(new Callback<BaseResponse<List<AddressResponseModel>>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<List<AddressResponseModel>>> call, Response<BaseResponse<List<AddressResponseModel>>> response) {
                        hideLoading();
                        // Success needs three checks in order: HTTP 200, a non-null body, and a
                        // status_code of 200 inside the body.
                        if (response.code() == ServiceConstants.CODE200) {
                            if (response.body() != null) {
                                if (response.body().getStatus_code() == ServiceConstants.CODE200) {
                                    // After a delete the server returns the remaining addresses,
                                    // so the whole local list is replaced rather than one row
                                    // being removed.
                                    addressResponseModelList = response.body().getData();
                                    addressAdapter.reloadData(addressResponseModelList);
                                } else {
                                    // The body exists here, so only its message is checked for
                                    // null before falling back to the fixed text.
                                    MessageBox.SnackBar.showStringSnackbar(getBaseActivity(), (response.body().getStatus_message() != null) ? response.body().getStatus_message() : "Hata Oluştu. Tekrar deneyin.");
                                }
                            } else {
                                MessageBox.SnackBar.showStringSnackbar(getBaseActivity(), "Hata Oluştu. Tekrar deneyin.");
                            }
                        } else {
                            MessageBox.SnackBar.showStringSnackbar(getBaseActivity(), "Hata Oluştu. Tekrar deneyin.");
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<List<AddressResponseModel>>> call, Throwable t) {
                        hideLoading();
                        MessageBox.SnackBar.showStringSnackbar(getBaseActivity(), "Hata Oluştu. Tekrar deneyin.");
                    }
                });
    }

    /**
     * Selecting an address does nothing on this screen.
     */
    @Override
    public void onSelectAddressItemClick(AddressResponseModel addressResponseModel) {

    }

    @Override
    public void onSelectAddAddressInterface() {
        startActivityForResult(new Intent(getContext(), AddAddressActivity.class), ADD_ADDRESS_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: the add screen finishing with result 1 triggers a fresh fetch, but a result of
        // 0 or -1 leaves the list as it is.
        if (requestCode == ADD_ADDRESS_REQUEST_CODE && resultCode == ADD_ADDRESS_REQUEST_CODE) {
            getAddressService();
        }
    }

    private void getShowLoadingObserve() {
        // The observer is tied to the activity's lifecycle, so it stops receiving values once the
        // activity is destroyed.
        mViewModel.getShowLoadingMutableLiveData().observe(getActivity(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Unboxing aBoolean means a null value posted to the flag would throw here.
                if (aBoolean) {
                    showLoading();
                } else {
                    hideLoading();
                }
            }
        });
    }

    /**
     * The host must be a BaseActivity, or the cast fails.
     */
    private void showLoading() {
        ((BaseActivity) getActivity()).openLoadingDialog();
    }

    private void hideLoading() {
        ((BaseActivity) getActivity()).closeLoadingDialog();
    }
}
