/*
 * Shows transfer vehicles as selectable cards with brand, price and image, and keeps one card
 * highlighted. onBindViewHolder fills each row from the list, loads its image with Picasso and
 * compares the position with row_index. A tap stores the position and rebinds all rows, and the
 * highlighted row is passed to vehicleAndExtraClickInterface on every bind. There is no trailing
 * add row here: getItemCount equals the list size.
 */
package com.melrazo.melrazo.adapter.vehicle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrazo.melrazo.R;
import com.melrazo.melrazo.base.interfaces.VehicleAndExtraClickInterface;
import com.melrazo.melrazo.model.response.TransferVehicleModel;
import com.melrazo.melrazo.view.home.transferRequest.VehicleAndExtraServices.VehicleAndExtraActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class VehicleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<TransferVehicleModel> vehicleModelList;
    VehicleAndExtraClickInterface vehicleAndExtraClickInterface;
    private static String TAG = "VehicleAndExtraAdapter";
    /**
     * Defaults to 0, so the first vehicle is selected and reported as soon as it is bound.
     */
    int row_index;

    /**
     * The parameter type is the activity itself, so only a VehicleAndExtraActivity can create this
     * adapter.
     */
    public VehicleAdapter(VehicleAndExtraActivity context, List<TransferVehicleModel> vehicleModelList
            , VehicleAndExtraClickInterface vehicleAndExtraClickInterface) {
        this.context = context;
        this.vehicleModelList = vehicleModelList;
        this.vehicleAndExtraClickInterface = vehicleAndExtraClickInterface;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_vehicle, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // An empty list gives a count of 0, so no bind happens for it; otherwise every position
        // from 0 to size minus one is a vehicle.
        if (vehicleModelList.size() > 0) {
            TransferVehicleModel vehicleModel = vehicleModelList.get(position);
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.lblVehicleBrand.setText(vehicleModel.getVehicle_brand() != null ? vehicleModel.getVehicle_brand() : "-");
            // A missing price shows "-"; otherwise the price is followed by a space and the
            // Turkish lira sign (U+20BA), so 250 becomes "250 ₺".
            viewHolder.lblVehiclePrice.setText("" + (vehicleModel.getDisplay_price() != null ? vehicleModel.getDisplay_price() + " \u20ba" : "-"));

            // Picasso loads the master image asynchronously into this row's ImageView.
            Picasso.get().load(vehicleModel.getMaster_image()).into(viewHolder.ivVehicle);

            viewHolder.rlVehicle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    row_index = position;
                    notifyDataSetChanged();
                }
            });
            if (row_index == position) {
                // The freshly created model is overwritten by the list entry, so the callback gets
                // the list's own object.
                vehicleModel = new TransferVehicleModel();
                vehicleModel = vehicleModelList.get(position);
                vehicleAndExtraClickInterface.onVehicleClickInterface(vehicleModel);


                viewHolder.rlVehicle.setBackgroundResource(R.drawable.transfer_date_selected_bg);

            } else {
                viewHolder.rlVehicle.setBackgroundResource(R.drawable.transfer_date_unselected_bg);
            }

        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return vehicleModelList == null ? 0 : vehicleModelList.size();
    }

    public void reloadData(List<TransferVehicleModel> vehicleModelList) {
        this.vehicleModelList = vehicleModelList;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lbl_vehicle_brand)
        TextView lblVehicleBrand;
        @BindView(R.id.iv_vehicle)
        ImageView ivVehicle;
        @BindView(R.id.lbl_vehicle_price)
        TextView lblVehiclePrice;
        @BindView(R.id.rl_vehicle)
        RelativeLayout rlVehicle;
        Context context;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.context = context;
        }
    }
}
