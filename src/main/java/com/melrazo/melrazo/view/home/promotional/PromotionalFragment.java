/*
 * Shows the user's promotions in a RecyclerView, loaded from getPromotionals once the host
 * activity is created, and lets the user add a code or pick one. The PROMOTIONAL_PARENT_TYPE
 * argument sets one of two modes. Without it (type 0), the top button opens MainActivity's menu
 * and OK is hidden. With it, the top button closes the host and OK returns the selected promotion.
 * The adapter reports back through the two click interfaces: a tap stores the selection, and the
 * add action starts AddPromotionalActivity. The initial load and the add result both replace
 * promotionalResponseModelList and reload the adapter.
 */
package com.melrazo.melrazo.view.home.promotional;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melrazo.melrazo.R;
import com.melrazo.melrazo.adapter.promotional.PromotionalAdapter;
import com.melrazo.melrazo.base.BaseActivity;
import com.melrazo.melrazo.base.BaseFragment;
import com.melrazo.melrazo.base.application.BaseApplication;
import com.melrazo.melrazo.base.interfaces.AddPromotionalCodeClickInterface;
import com.melrazo.melrazo.base.interfaces.SelectPromotionalClickInterface;
import com.melrazo.melrazo.model.BaseResponse;
import com.melrazo.melrazo.model.response.PromotionalResponseModel;
import com.melrazo.melrazo.network.APIService;
import com.melrazo.melrazo.utility.MessageBox;
import com.melrazo.melrazo.utility.ServiceConstants;
import com.melrazo.melrazo.view.main.MainActivity;
import com.melrazo.melrazo.view.transferSummary.TransferSummaryActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment passes itself to PromotionalAdapter twice, once as the select listener and once as
 * the add listener.
 */
public class PromotionalFragment extends BaseFragment implements SelectPromotionalClickInterface, AddPromotionalCodeClickInterface {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ib_menu)
    ImageButton ibMenu;
    @BindView(R.id.btn_ok)
    AppCompatButton btnOK;

    /**
     * Null until the first successful load or add result; the adapter is built while it is still
     * null.
     */
    List<PromotionalResponseModel> promotionalResponseModelList;
    PromotionalAdapter promotionalAdapter;
    /**
     * Stays null until the user taps a promotion; OK sends whatever it holds, null included.
     */
    PromotionalResponseModel selectedPromotionalResponseModel;
    /**
     * 0 means the fragment was opened without the parent-type argument; any value taken from the
     * argument switches to the selection mode.
     */
    int promotionalParentType = 0;

    public PromotionalFragment() {
        super(R.layout.fragment_promotional);
    }

    public static PromotionalFragment newInstance() {
        return new PromotionalFragment();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The load casts getActivity() to BaseActivity for the token and the loading dialog, so it
        // requires an attached BaseActivity host.
        getPromotionalService();
    }

    @Override
    protected void initializeViews(View view) {
        ButterKnife.bind(this, view);
        recyclerView.setHasFixedSize(true);

        // At this point the adapter gets the still-null list; later data arrives through
        // reloadData.
        promotionalAdapter = new PromotionalAdapter(getContext(), promotionalResponseModelList, this, this);
        recyclerView.setAdapter(promotionalAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        Bundle bundle = getArguments();
        // The argument is read as Serializable and unboxed to int, so it must be an Integer. For
        // example, a value of 1 shows OK, sets the back icon and makes ib_menu finish the host.
        if (bundle != null && bundle.containsKey(SelectPromotionalFragmentActivity.PROMOTIONAL_PARENT_TYPE)) {
            promotionalParentType = ((int) bundle.getSerializable(SelectPromotionalFragmentActivity.PROMOTIONAL_PARENT_TYPE));
            btnOK.setVisibility(View.VISIBLE);
            ibMenu.setImageResource(R.drawable.back_icon);

        } else {
            ibMenu.setImageResource(R.drawable.black_menu_icon);
            btnOK.setVisibility(View.GONE);
            promotionalParentType = 0;
        }
    }

    @OnClick(R.id.ib_menu)
    void setIbMenu() {
        // Type 0 assumes the host is MainActivity; any other host would make this cast throw.
        if (promotionalParentType == 0)
            ((MainActivity) getActivity()).getOpenMenu();
        else
            getBaseActivity().finish();
    }

    private void getPromotionalService() {
        showLoading();
        BaseApplication.getRetrofit().create(APIService.class).getPromotionals(((BaseActivity) getActivity()).getServiceAccessTokenReq()).enqueue(new Callback<BaseResponse<List<PromotionalResponseModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<PromotionalResponseModel>>> call, Response<BaseResponse<List<PromotionalResponseModel>>> response) {
                hideLoading();

                if (response.code() == ServiceConstants.CODE200) {
                    if (response.body() != null) {
                        // Same three-step check as in AddPromotionalActivity; only full success
                        // replaces the list and reloads the adapter.
                        if (response.body().getStatus_code() == ServiceConstants.CODE200) {
                            promotionalResponseModelList = response.body().getData();
                            promotionalAdapter.reloadData(promotionalResponseModelList);
                        } else
                            MessageBox.SnackBar.showStringSnackbar(getBaseActivity(), response.body().getStatus_message() != null ? response.body().getStatus_message() : "Bir Hata Oluştu. Tekrar Deneyin.");
                    } else
                        MessageBox.SnackBar.showStringSnackbar(getBaseActivity(), "Bir Hata Oluştu. Tekrar Deneyin.");
                } else
                    MessageBox.SnackBar.showStringSnackbar(getBaseActivity(), "Bir Hata Oluştu. Tekrar Deneyin.");
            }

            @Override
            public void onFailure(Call<BaseResponse<List<PromotionalResponseModel>>> call, Throwable t) {
                hideLoading();
                // The failure message differs from the response-error ones by asking the user to
                // check the connection.
                MessageBox.SnackBar.showStringSnackbar(getBaseActivity(), "Bir Hata Oluştu. Bağlantınızı kontrol edip tekrar deneyin.");
            }
        });
    }

    private void showLoading() {
        ((BaseActivity) getActivity()).openLoadingDialog();
    }

    private void hideLoading() {
        ((BaseActivity) getActivity()).closeLoadingDialog();
    }

    @OnClick(R.id.btn_ok)
    void setBtnOK() {
        Intent intent = new Intent();
        // Sets result code RESULT_PROMOTIONAL. The selected model is put on the same Intent object
        // afterwards, under "SELECT_PROMOTIONAL_MODEL", before finish.
        getActivity().setResult(TransferSummaryActivity.RESULT_PROMOTIONAL, intent);
        intent.putExtra("SELECT_PROMOTIONAL_MODEL", selectedPromotionalResponseModel);
        getBaseActivity().finish();
    }

    @Override
    public void onSelectPromotionalClickInterface(PromotionalResponseModel promotionalResponseModel) {
        selectedPromotionalResponseModel = promotionalResponseModel;
    }

    @Override
    public void onAddPromotionalCodeClickInterface() {
        // Request code 14 matches the result code AddPromotionalActivity sets on success.
        startActivityForResult(new Intent(getActivity(), AddPromotionalActivity.class), AddPromotionalActivity.ADD_PROMOTIONAL_REQUEST_CODE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 14. Leaving the add screen through its exit button gives
        // RESULT_CANCELED (0), so the list is left as it was and data is never read.
        if (requestCode == AddPromotionalActivity.ADD_PROMOTIONAL_REQUEST_CODE && resultCode == AddPromotionalActivity.ADD_PROMOTIONAL_REQUEST_CODE) {
            // Unchecked cast of the Serializable extra; the returned list replaces the whole
            // current list instead of being merged.
            promotionalResponseModelList = (List<PromotionalResponseModel>) data.getSerializableExtra(AddPromotionalActivity.ADD_PROMOTIONAL);
            promotionalAdapter.reloadData(promotionalResponseModelList);
        }
    }
}
