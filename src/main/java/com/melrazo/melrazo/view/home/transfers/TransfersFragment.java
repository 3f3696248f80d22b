/*
 * Lists the user's transfers in two tabs, upcoming and past, using a single RecyclerView.
 * initializeViews binds the views and creates both adapters around the two list fields.
 * onActivityCreated then gets the view model, observes its transfer data and loading flag, and
 * starts the request. When data arrives, both list fields are replaced and both adapters reloaded.
 * Switching tabs builds a fresh adapter for the chosen list, and tapping a row opens the detail
 * screen for the item at that position in the selected tab's list.
 */
package com.melrazo.melrazo.view.home.transfers;

import android.os.Bundle;
import android.view.View;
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
import com.melrazo.melrazo.adapter.Transfer.TransferFutureAdapter;
import com.melrazo.melrazo.adapter.Transfer.TransferPastAdapter;
import com.melrazo.melrazo.base.BaseActivity;
import com.melrazo.melrazo.base.BaseFragment;
import com.melrazo.melrazo.base.interfaces.TransferDetailClickInterface;
import com.melrazo.melrazo.model.response.TransferResponseItemModel;
import com.melrazo.melrazo.model.response.TransferResponseModel;
import com.melrazo.melrazo.utility.utils.IntentHelper;
import com.melrazo.melrazo.view.main.MainActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class TransfersFragment extends BaseFragment implements TransferDetailClickInterface {

    TransfersViewModel mViewModel;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * These lists are replaced wholesale on each response, not filled in place. The click handler
     * indexes these fields, so they must stay the same lists the shown adapter displays.
     */
    List<TransferResponseItemModel> completedTransferList = new ArrayList<>();
    List<TransferResponseItemModel> upcomingTransferList = new ArrayList<>();
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    TransferFutureAdapter transferFutureAdapter;
    TransferPastAdapter transferPastAdapter;
    @BindView(R.id.btn_menu)
    ImageButton ibMenu;
    int billParentType;
    IntentHelper intentHelper;
    public TransfersFragment() {
        super(R.layout.fragment_transfers);
    }

    public static TransfersFragment newInstance() {
        return new TransfersFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model is scoped to this fragment, and getBillService must only run after it has
        // been assigned.
        mViewModel = new ViewModelProvider(this).get(TransfersViewModel.class);
        // Registers the observer before sending the request. The observer calls reloadData on both
        // adapters, so initializeViews must already have created them.
        getBillService();
        getShowLoadingObserve();
    }

    @Override
    protected void initializeViews(View view) {
        super.initializeViews(view);
        ButterKnife.bind(this, view);
        intentHelper=new IntentHelper();
        // The second setAdapter wins, so the upcoming list is shown first. This matches tab 0,
        // which is added first and therefore starts selected.
        recyclerView.setHasFixedSize(true);
        transferPastAdapter = new TransferPastAdapter(getContext(), completedTransferList,this);
        recyclerView.setAdapter(transferPastAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        transferFutureAdapter = new TransferFutureAdapter(getContext(), upcomingTransferList, this);
        recyclerView.setAdapter(transferFutureAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Tab position 0 means upcoming and 1 means past. onTabSelected and
        // onTransferDetailClickInterface both rely on this order.
        tabLayout.addTab(tabLayout.newTab().setText("Gelecek"));
        tabLayout.addTab(tabLayout.newTab().setText("Geçmiş"));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The pager follows the tab, while the visible list itself is switched by swapping
                // the RecyclerView's adapter.
                viewPager.setCurrentItem(tab.getPosition());
                if (tab.getPosition() == 0) {
                    recyclerView.setHasFixedSize(true);
                    // A new adapter is built over the current list field, which by this point may
                    // already be the list from the latest response.
                    transferFutureAdapter = new TransferFutureAdapter(getContext(), upcomingTransferList, TransfersFragment.this);
                    recyclerView.setAdapter(transferFutureAdapter);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                } else {
                    recyclerView.setHasFixedSize(true);
                    transferPastAdapter = new TransferPastAdapter(getContext(), completedTransferList, TransfersFragment.this);
                    recyclerView.setAdapter(transferPastAdapter);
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

    private void getBillService() {
        mViewModel.getTransferMutableData().observe(getViewLifecycleOwner(), new Observer<TransferResponseModel>() {
            @Override
            public void onChanged(TransferResponseModel transferResponseModel) {
                if (transferResponseModel != null) {
                    // Both fields now point at the response's own lists, so later tab switches and
                    // row clicks use them. The existing adapters receive them through reloadData.
                    upcomingTransferList = transferResponseModel.getUpcoming_transfers();
                    completedTransferList = transferResponseModel.getCompleted_transfers();
                    transferFutureAdapter.reloadData(upcomingTransferList);
                    transferPastAdapter.reloadData(completedTransferList);

                }
            }
        });
        // The access token comes from the host activity, which must be a BaseActivity or this cast
        // throws ClassCastException.
        mViewModel.getTransferService(((BaseActivity) getActivity()).getServiceAccessTokenReq());
    }

    @OnClick(R.id.btn_menu)
    void setBtnMenu() {
        // Values 1 and 2 both finish the host activity. Any other value, including the default 0,
        // opens the menu, which requires the host to be a MainActivity.
        if (billParentType == 1)
            getActivity().finish();
        else if (billParentType == 2)
            getActivity().finish();
        else
            ((MainActivity) getActivity()).getOpenMenu();
    }
    private void getShowLoadingObserve() {
        mViewModel.getShowLoadingMutableLiveData().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean showLoading) {
                // The view model posts true before each request and false once the response or
                // failure arrives, so every open of the loading dialog is paired with a close.
                if (showLoading) {
                    showLoading();
                } else {
                    hideLoading();
                }
            }
        });
    }

    private void showLoading() {
        ((BaseActivity) getActivity()).openLoadingDialog();
    }

    private void hideLoading() {
        ((BaseActivity) getActivity()).closeLoadingDialog();
    }
    @Override
    public void onTransferDetailClickInterface(int position) {
        // The selected tab, not the adapter, decides which list the position indexes: tab 0 uses
        // the upcoming transfers and any other tab the completed ones.
        if (tabLayout.getSelectedTabPosition()==0)
            intentHelper.TranferDetailActivityIntent(getBaseActivity(),upcomingTransferList.get(position));
        else
            intentHelper.TranferDetailActivityIntent(getBaseActivity(),completedTransferList.get(position));
    }
}
