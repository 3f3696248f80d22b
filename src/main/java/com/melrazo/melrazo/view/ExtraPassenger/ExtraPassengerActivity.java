/*
 * Lists the extra passengers held in the static Constants.extraPassengerModelList. Add, edit and
 * delete actions come back from the adapter through the AddExtraPassengerInterface callbacks. Add
 * and edit open AddExtraPassengerActivity, which changes the shared list directly. onStart reloads
 * the adapter from that list, so those changes appear when this screen is visible again. Adding is
 * limited by the capacity of the vehicle passed in the SELECTED_VEHICLE_MODEL extra.
 */
package com.melrazo.melrazo.view.ExtraPassenger;

import android.content.Intent;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melrazo.melrazo.R;
import com.melrazo.melrazo.adapter.ExtraPassengerAdapter.ExtraPassengerAdapter;
import com.melrazo.melrazo.base.BaseActivity;
import com.melrazo.melrazo.base.interfaces.AddExtraPassengerInterface;
import com.melrazo.melrazo.model.response.TransferVehicleModel;
import com.melrazo.melrazo.utility.Constants;
import com.melrazo.melrazo.utility.MessageBox;

public class ExtraPassengerActivity extends BaseActivity implements AddExtraPassengerInterface {

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_ok)
    Button btnOK;

    ExtraPassengerAdapter extraPassengerAdapter;
    /**
     * Stays null when the intent carries no vehicle, and in that case every add attempt shows the
     * capacity error.
     */
    private TransferVehicleModel transferVehicleModel;
    public static final String SELECTED_VEHICLE_MODEL = "SELECTED_VEHICLE_MODEL";


    public static final int ADD_EXTRA_PASSENGER_CODE = 24;
    public static final String UPDATE_EXTRA_PASSENGER_POSITION = "UPDATE_EXTRA_PASSENGER_POSITION";

    public ExtraPassengerActivity() {
        super(R.layout.activity_extra_passenger);
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();
        ButterKnife.bind(this);
    }

    @Override
    protected void setupViews(){
        super.setupViews();
        recyclerView.setHasFixedSize(true);

        // The adapter receives the shared list itself and uses this activity as its callback
        // listener.
        extraPassengerAdapter = new ExtraPassengerAdapter(getApplicationContext(), Constants.extraPassengerModelList,this);
        recyclerView.setAdapter(extraPassengerAdapter);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);

        if (getIntent() != null && getIntent().getSerializableExtra(SELECTED_VEHICLE_MODEL) != null) {
            transferVehicleModel = (TransferVehicleModel) getIntent().getSerializableExtra(SELECTED_VEHICLE_MODEL);
        }
    }

    @OnClick(R.id.btn_ok)
    void setIbtnOk(){
        finish();
    }

    @OnClick(R.id.ib_back)
    void setIbBack(){
        finish();
    }

    @Override
    public void onAddExtraPassengerInterface() {
        // Adding is allowed only while the list is shorter than the capacity. For example, with
        // capacity 3 and 2 entries one more can be added, while with 3 entries the capacity error
        // is shown. A zero capacity or a missing vehicle also shows the error.
        if (transferVehicleModel != null
                && transferVehicleModel.getCapacity() != 0
                && transferVehicleModel.getCapacity() > Constants.extraPassengerModelList.size()) {
            startActivity(new Intent(getApplicationContext(), AddExtraPassengerActivity.class));
        } else {
            MessageBox.SnackBar.showSnackbar(this, R.string.error_desc_capacity);
        }
    }

    @Override
    public void onDeleteButtonInterface(int position) {
        if (Constants.extraPassengerModelList != null && Constants.extraPassengerModelList.size() > 0) {
            // The shared list is changed in place and then handed back to the adapter so the rows
            // refresh.
            Constants.extraPassengerModelList.remove(position);
            extraPassengerAdapter.reloadData(Constants.extraPassengerModelList);
        }
    }

    @Override
    public void onUpdateInterface(int position) {
        // Edit passes only the list index, and AddExtraPassengerActivity reads the entry from the
        // shared list itself. Capacity is not checked here because an edit replaces an existing
        // entry.
        Intent intent = new Intent(getApplicationContext(), AddExtraPassengerActivity.class);
        intent.putExtra(UPDATE_EXTRA_PASSENGER_POSITION, position);
        startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the activity becomes visible, including on return from
        // AddExtraPassengerActivity, so changes made there to the shared list are shown.
        extraPassengerAdapter.reloadData(Constants.extraPassengerModelList);
    }
}
