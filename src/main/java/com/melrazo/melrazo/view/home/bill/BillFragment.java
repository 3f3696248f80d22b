/*
 * Shows the user's bills in one RecyclerView, split into an individual list and a corporate list
 * that a two-tab TabLayout switches between by swapping the adapter. BillViewModel fetches the
 * full list once the activity is created, and the observer here sorts it by type. Swipe-to-delete
 * calls the delete endpoint directly and rebuilds both lists from the list the server sends back.
 * Adding a bill opens an add activity and appends the returned model to the matching list. When
 * the arguments carry a parent type of 1 or 2, the screen acts as a picker: the menu button closes
 * the host and OK returns a bill through selectedBillModel, which adapter row selections set.
 */
package com.melrazo.melrazo.view.home.bill;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melrazo.melrazo.R;
import com.melrazo.melrazo.adapter.bill.corporate.BillCorporateAdapter;
import com.melrazo.melrazo.adapter.bill.individual.BillIndividualAdapter;
import com.melrazo.melrazo.base.BaseActivity;
import com.melrazo.melrazo.base.BaseFragment;
import com.melrazo.melrazo.base.application.BaseApplication;
import com.melrazo.melrazo.base.interfaces.SelectAddBillClick;
import com.melrazo.melrazo.base.interfaces.SelectBillInterface;
import com.melrazo.melrazo.model.BaseResponse;
import com.melrazo.melrazo.model.BillModel;
import com.melrazo.melrazo.network.APIService;
import com.melrazo.melrazo.utility.MessageBox;
import com.melrazo.melrazo.utility.ServiceConstants;
import com.melrazo.melrazo.utility.SwipeHelper;
import com.melrazo.melrazo.utility.utils.IntentHelper;
import com.melrazo.melrazo.view.home.bill.AddBill.AddBillFragmentActivity;
import com.melrazo.melrazo.view.home.bill.add.AddCorporateBillActivity;
import com.melrazo.melrazo.view.home.bill.add.AddInduvidalBillActivity;
import com.melrazo.melrazo.view.main.MainActivity;
import com.melrazo.melrazo.view.transferSummary.TransferSummaryActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Both adapters receive this fragment twice, once as the add-row click listener and once as the
 * row-selection listener, so onSelectAddBillClick and onSelectBillInterface are how the lists talk
 * back.
 */
public class BillFragment extends BaseFragment implements SelectAddBillClick, SelectBillInterface {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.btn_menu)
    ImageButton ibMenu;

    @BindView(R.id.btn_ok)
    Button btnOK;


    /**
     * Sets no arguments, so billParentType ends up 0 and the screen opens in menu mode with OK
     * hidden.
     */
    public static BillFragment newInstance() {
        return new BillFragment();
    }

    BillViewModel mViewModel;
    BillIndividualAdapter billIndividualAdapter;
    BillCorporateAdapter billCorporateAdapter;


    /**
     * The same list objects are handed to every adapter built and to each reloadData call. They
     * are cleared and refilled in place rather than replaced.
     */
    List<BillModel> billIndividualModelList = new ArrayList<>();
    List<BillModel> billCorporateModelList = new ArrayList<>();
    /**
     * The last full list from the fetch or delete response, assigned by reference; the per-type
     * lists are rebuilt from it.
     */
    List<BillModel> billModelList = new ArrayList<>();

    /**
     * 0 when the argument is absent. Only 1 or 2 switch on picker mode, and 1 also limits adding
     * to the individual tab.
     */
    int billParentType;

    IntentHelper intentHelper;
    /**
     * Set only by onSelectBillInterface and reset to null by a successful delete; setBtnOK reads
     * it when a tab has more than one bill.
     */
    BillModel selectedBillModel;

    public BillFragment() {
        super(R.layout.bill_fragment);
    }

    /**
     * Observers are registered with getViewLifecycleOwner(), so this must run after the fragment's
     * view exists.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(BillViewModel.class);
        // The fetch is started before the loading observer is attached. The flag is posted with
        // postValue, so the observer still receives the latest value once it attaches.
        getBillService();
        getShowLoadingObserve();
    }

    /**
     * Binds the views, builds both adapters, reads the picker-mode argument, installs
     * swipe-to-delete and then adds the tabs, in that order.
     */
    @Override
    protected void initializeViews(View view) {
        super.initializeViews(view);
        ButterKnife.bind(this, view);
        intentHelper = new IntentHelper();

        // Both adapters are created here so that later reloadData calls always have a target. The
        // individual adapter is attached last because tab 0 is shown first.
        recyclerView.setHasFixedSize(true);
        billCorporateAdapter = new BillCorporateAdapter(getContext(), billCorporateModelList, this, this);
        recyclerView.setAdapter(billCorporateAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        billIndividualAdapter = new BillIndividualAdapter(getContext(), billIndividualModelList, this, this);
        recyclerView.setAdapter(billIndividualAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            if (bundle.containsKey(AddBillFragmentActivity.BILL_PARENT_TYPE)){
                // The value is read as a Serializable and cast to Integer, so the caller must
                // store a non-null Integer under this key.
                billParentType = (Integer) bundle.getSerializable(AddBillFragmentActivity.BILL_PARENT_TYPE);
                btnOK.setVisibility(View.VISIBLE);
            }else {
                btnOK.setVisibility(View.GONE);
                billParentType = 0;
            }
        } else {
            btnOK.setVisibility(View.GONE);
            billParentType = 0;
        }

        // This decides the final mode and overrides the visibility set above. A present key
        // holding 0 or 3, for example, still hides OK and shows the menu icon.
        if (billParentType == 1 || billParentType == 2) {
            btnOK.setVisibility(View.VISIBLE);
            ibMenu.setImageResource(R.drawable.back_icon);
        } else {
            ibMenu.setImageResource(R.drawable.black_menu_icon);
            btnOK.setVisibility(View.GONE);
        }

        if (tabLayout.getSelectedTabPosition() == 0) {
            SwipeHelper swipeHelper = new SwipeHelper(this.getActivity(), this.recyclerView) {
                @Override
                public void instantiateUnderlayButton(RecyclerView.ViewHolder viewHolder, List<UnderlayButton> underlayButtons) {
                    underlayButtons.add(new UnderlayButton(
                            "SİL",
                            0,
                            Color.parseColor("#f31018"),

                            new UnderlayButtonClickListener() {
                                // The handler checks the selected tab when the button is tapped,
                                // not when the helper is built, so one helper serves whichever
                                // adapter is showing.
                                @Override
                                public void onClick(int pos) {

                                    BillModel billModel = new BillModel();
                                    // pos is used as an index into the selected tab's list. The
                                    // add row past its end can't be swiped (SwipeHelper).
                                    if (tabLayout.getSelectedTabPosition() == 0) {
                                        // The size check only skips an empty list; pos must still
                                        // be a valid index into the list of the current tab.
                                        if (billIndividualModelList.size() > 0) {
                                            billModel = billIndividualModelList.get(pos);
                                            getDeleteBillService(billModel, pos);
                                        }
                                    } else {
                                        if (billCorporateModelList.size() > 0) {
                                            billModel = billCorporateModelList.get(pos);
                                            getDeleteBillService(billModel, pos);
                                        }
                                    }

                                }
                            }
                    ));
                }
            };
        } else {
            SwipeHelper swipeHelper = new SwipeHelper(this.getActivity(), this.recyclerView) {
                @Override
                public void instantiateUnderlayButton(RecyclerView.ViewHolder viewHolder, List<UnderlayButton> underlayButtons) {
                    underlayButtons.add(new UnderlayButton(
                            "SİL",
                            0,
                            Color.parseColor("#f31018"),

                            new UnderlayButtonClickListener() {
                                @Override
                                public void onClick(int pos) {
                                    BillModel billModel = new BillModel();
                                    if (tabLayout.getSelectedTabPosition() == 0) {
                                        if (billIndividualModelList.size() > 0) {
                                            billModel = billIndividualModelList.get(pos);
                                            getDeleteBillService(billModel,pos);
                                        }
                                    } else{
                                        if (billCorporateModelList.size() > 0) {
                                            billModel = billCorporateModelList.get(pos);
                                            getDeleteBillService(billModel,pos);
                                        }
                                    }
                                }
                            }
                    ));
                }
            };
        }


        // The first tab added becomes selected before the listener below is registered, so no
        // onTabSelected fires for it. The individual adapter attached earlier is what appears at
        // start.
        tabLayout.addTab(tabLayout.newTab().setText("Bireysel"));
        tabLayout.addTab(tabLayout.newTab().setText("Kurumsal"));


        // Each tab change builds a new adapter over the shared list and replaces the adapter
        // field, so later reloadData calls reach the visible adapter. The ViewPager is kept on the
        // same position.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                if (tab.getPosition() == 0) {
                    recyclerView.setHasFixedSize(true);
                    billIndividualAdapter = new BillIndividualAdapter(getContext(), billIndividualModelList, BillFragment.this, BillFragment.this);
                    recyclerView.setAdapter(billIndividualAdapter);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                } else {
                    recyclerView.setHasFixedSize(true);
                    billCorporateAdapter = new BillCorporateAdapter(getContext(), billCorporateModelList, BillFragment.this, BillFragment.this);
                    recyclerView.setAdapter(billCorporateAdapter);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Observed with the view as lifecycle owner, so the observer goes with the fragment's view.
     */
    private void getBillService() {

        // A null or empty result leaves the current lists and adapters as they are.
        mViewModel.getBillModelList().observe(getViewLifecycleOwner(), new Observer<List<BillModel>>() {
            @Override
            public void onChanged(List<BillModel> billModelList) {
                if (billModelList != null) {
                    if (billModelList.size() > 0) {
                        BillFragment.this.billModelList = billModelList;
                        // The result carries the full list, so the per-type lists are cleared
                        // first. Type 1 goes to individual, everything else to corporate.
                        billIndividualModelList.clear();
                        billCorporateModelList.clear();
                        for (BillModel billModel : BillFragment.this.billModelList) {
                            // reloadData runs once per added bill. For bills of types 1, 2 and 1,
                            // the individual adapter is reloaded twice and the corporate adapter
                            // once.
                            if (billModel.getType() == 1) {
                                BillFragment.this.billIndividualModelList.add(billModel);
                                BillFragment.this.billIndividualAdapter.reloadData(billIndividualModelList);
                            }else{
                                BillFragment.this.billCorporateModelList.add(billModel);
                                BillFragment.this.billCorporateAdapter.reloadData(billCorporateModelList);
                            }
                        }
                    }
                }
            }
        });

        // The host must be a BaseActivity for the token. The result reaches this fragment only
        // through the billModelList observer registered above.
        mViewModel.getBillService(((BaseActivity) getActivity()).getServiceAccessTokenReq());
    }

    /**
     * Sends the bill to the delete endpoint and expects the remaining bills back as the response
     * data. Loading is shown here and hidden in both callbacks after the activity check.
     */
    private void getDeleteBillService(BillModel billModel,int postion) {
        showLoading();
        APIService apiService = BaseApplication.getRetrofit().create(APIService.class);
        Call<BaseResponse<List<BillModel>>> call = apiService.deleteBill(((BaseActivity) getActivity()).getServiceAccessTokenReq(), billModel);
        call.enqueue(new Callback<BaseResponse<List<BillModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<BillModel>>> call, Response<BaseResponse<List<BillModel>>> response) {
                // The screen may have been left while the request ran.
                if (getActivity() == null) return;
                hideLoading();
                // Both the HTTP code and the status_code in the body must equal CODE200 before the
                // lists are touched; any other case only shows a snackbar.
                if (response.code() == ServiceConstants.CODE200) {
                    if (response.body() != null) {
                        if (response.body().getStatus_code() == ServiceConstants.CODE200) {
                            billIndividualModelList.clear();
                            billCorporateModelList.clear();
                            // The rebind reports the bill now at the selected row, if any.
                            selectedBillModel = null;
                            BillFragment.this.billModelList = response.body().getData();
                            if (BillFragment.this.billModelList != null && BillFragment.this.billModelList.size() > 0) {
                                for (BillModel billModel : BillFragment.this.billModelList) {
                                    if (billModel.getType() == 1) {
                                        BillFragment.this.billIndividualModelList.add(billModel);
                                        BillFragment.this.billIndividualAdapter.reloadData(billIndividualModelList);
                                    }else{
                                        BillFragment.this.billCorporateModelList.add(billModel);
                                        BillFragment.this.billCorporateAdapter.reloadData(billCorporateModelList);
                                    }
                                }
                                // A type left with no bills is reloaded as well.
                                BillFragment.this.billIndividualAdapter.reloadData(billIndividualModelList);
                                BillFragment.this.billCorporateAdapter.reloadData(billCorporateModelList);
                            }else {
                                // No bills remain, so both adapters are reloaded with the lists
                                // just cleared.
                                BillFragment.this.billIndividualAdapter.reloadData(billIndividualModelList);
                                BillFragment.this.billCorporateAdapter.reloadData(billCorporateModelList);
                            }
                        } else {
                            // Uses the server's status message when there is one, otherwise the
                            // generic retry text.
                            MessageBox.SnackBar.showStringSnackbar(getBaseActivity(), response.body().getStatus_message() != null ? response.body().getStatus_message() : "Bir Hata Oluştu... Lütfen tekrar deneyin.");
                        }
                    } else {
                        MessageBox.SnackBar.showStringSnackbar(getBaseActivity(), "Bir Hata Oluştu... Lütfen tekrar deneyin.");
                    }
                } else {
                    MessageBox.SnackBar.showStringSnackbar(getBaseActivity(), "Bir Hata Oluştu... Lütfen tekrar deneyin.");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<BillModel>>> call, Throwable t) {
                if (getActivity() == null) return;
                hideLoading();
                // On a network failure the lists are left unchanged and only the connection
                // message is shown.
                MessageBox.SnackBar.showStringSnackbar(getBaseActivity(), "Bağlantınızı kontrol edip tekrar deneyin.");
            }
        });
    }

    /**
     * In picker mode the button is a back button that closes the host activity. Otherwise the host
     * must be MainActivity, whose menu is opened.
     */
    @OnClick(R.id.btn_menu)
    void setBtnMenu() {
        if (billParentType == 1) {
            getActivity().finish();
        } else if (billParentType == 2) {
            getActivity().finish();
        } else {
            ((MainActivity) getActivity()).getOpenMenu();
        }
    }

    /**
     * index is not used. With parent type 1, only the individual tab opens an add screen, so a tap
     * on the corporate tab does nothing. In every other mode, each tab opens its own add activity.
     */
    @Override
    public void onSelectAddBillClick(int index) {
        if (billParentType == 1) {
            if (tabLayout.getSelectedTabPosition() == 0) {
                startActivityForResult(new Intent(getContext(), AddInduvidalBillActivity.class), AddInduvidalBillActivity.ADD_INDUVIDAL_REQUEST_CODE);
            }
        } else {
            if (tabLayout.getSelectedTabPosition() == 0) {
                startActivityForResult(new Intent(getContext(), AddInduvidalBillActivity.class), AddInduvidalBillActivity.ADD_INDUVIDAL_REQUEST_CODE);
            } else {
                startActivityForResult(new Intent(getContext(), AddCorporateBillActivity.class), AddCorporateBillActivity.ADD_CORPORATE_REQUEST_CODE);
            }
        }

    }

    /**
     * The add activities report success with a result code equal to their request code, and data
     * must then carry the model. The bill is appended locally with no refetch from the server.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AddInduvidalBillActivity.ADD_INDUVIDAL_REQUEST_CODE) {
            if (resultCode == AddInduvidalBillActivity.ADD_INDUVIDAL_REQUEST_CODE) {
                BillModel addInduvidal = (BillModel) data.getSerializableExtra(AddInduvidalBillActivity.ADD_INDUVIDAL_MODEL);
                billIndividualModelList.add(addInduvidal);
                billIndividualAdapter.reloadData(billIndividualModelList);
            }
        } else if (requestCode == AddCorporateBillActivity.ADD_CORPORATE_REQUEST_CODE) {
            if (resultCode == AddCorporateBillActivity.ADD_CORPORATE_REQUEST_CODE) {
                BillModel addCorporate = (BillModel) data.getSerializableExtra(AddCorporateBillActivity.ADD_CORPORATE_MODEL);
                billCorporateModelList.add(addCorporate);
                billCorporateAdapter.reloadData(billCorporateModelList);

            }
        }
    }

    /**
     * Returns the pick with result code 7. If the current tab has exactly one bill, that bill is
     * returned without tapping. Otherwise the last reported bill is sent, which may come from the
     * other tab when this one is empty, or be null after a delete. If both lists are empty, no
     * extra is added.
     */
    @OnClick(R.id.btn_ok)
    void setBtnOK() {
        Intent intent = new Intent();

        if (tabLayout.getSelectedTabPosition() == 0) {
            if (billIndividualModelList.size() == 1) {
                intent.putExtra("SELECT_PROMOTIONAL_MODEL", billIndividualModelList.get(0));
            } else if (billIndividualModelList.size() > 0) {
                intent.putExtra("SELECT_PROMOTIONAL_MODEL", selectedBillModel);
            } else if (billCorporateModelList.size() > 0) {
                intent.putExtra("SELECT_PROMOTIONAL_MODEL", selectedBillModel);
            }
        } else {
            if (billCorporateModelList.size() == 1) {
                intent.putExtra("SELECT_PROMOTIONAL_MODEL", billCorporateModelList.get(0));
            } else if (billCorporateModelList.size() > 0) {
                intent.putExtra("SELECT_PROMOTIONAL_MODEL", selectedBillModel);
            } else if (billIndividualModelList.size() > 0) {
                intent.putExtra("SELECT_PROMOTIONAL_MODEL", selectedBillModel);
            }
        }
        // The result is set on the host before finishing, so the caller receives it under
        // RESULT_BILL.
        getActivity().setResult(TransferSummaryActivity.RESULT_BILL, intent);
        getBaseActivity().finish();
    }

    /**
     * position is not used. The last bill reported by either adapter is kept, whichever tab it
     * came from.
     */
    @Override
    public void onSelectBillInterface(BillModel billModel, int position) {
        selectedBillModel = billModel;
    }


    /**
     * Mirrors the ViewModel's loading flag onto the host's loading dialog for as long as the view
     * lives.
     */
    private void getShowLoadingObserve() {
        mViewModel.getShowLoadingMutableLiveData().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean showLoading) {
                if (showLoading)
                    showLoading();
                else
                    hideLoading();
            }
        });
    }

    /**
     * Requires a non-null host that is a BaseActivity, which is why the response callbacks check
     * getActivity() first.
     */
    private void showLoading() {
        ((BaseActivity) getActivity()).openLoadingDialog();
    }

    private void hideLoading() {
        ((BaseActivity) getActivity()).closeLoadingDialog();
    }
}
