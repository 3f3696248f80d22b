/*
 * Lists extra services with a title, description, price and image, letting the user toggle any
 * number of them on or off. The selection flag lives on each model object, not in the adapter. A
 * tap flips the flag, passes the model to VehicleAndExtraClickInterface, and refreshes all rows.
 * Each bind then paints the background from that flag. Unlike the bill adapters, there is no
 * trailing add row.
 */
package com.melrazo.melrazo.adapter.extra;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrazo.melrazo.R;
import com.melrazo.melrazo.base.interfaces.VehicleAndExtraClickInterface;
import com.melrazo.melrazo.model.response.TransferExtraServiceModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ExtraAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static String TAG = "VehicleAndExtraAdapter";

    Context                    context;
    List<TransferExtraServiceModel> extraServiceModelList;
    VehicleAndExtraClickInterface vehicleAndExtraClickInterface;




    public ExtraAdapter(Context context, List<TransferExtraServiceModel> extraServiceModelList, VehicleAndExtraClickInterface vehicleAndExtraClickInterface) {
        this.context              = context;
        this.extraServiceModelList    = extraServiceModelList;
        this.vehicleAndExtraClickInterface   = vehicleAndExtraClickInterface;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_extra, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // getItemCount equals the list size, so a bind only happens with a non-empty list anyway.
        if(extraServiceModelList.size()>0) {
            TransferExtraServiceModel extraServiceModel = extraServiceModelList.get(position);
            ViewHolder itemViewHolder = (ViewHolder) holder;
            itemViewHolder.lblExtraTitle.setText(extraServiceModel.getTitle()!=null?extraServiceModel.getTitle():"-");
            itemViewHolder.lblExtraDesc.setText(extraServiceModel.getDescriptions()!=null?extraServiceModel.getDescriptions():"-");
            // Exactly zero shows "-"; any other price is printed followed by the lira sign.
            itemViewHolder.lblExtraPrice.setText(""+(extraServiceModel.getPrice()!=0.0?extraServiceModel.getPrice()+" ₺":"-"));


            // Loads the image from the model's address asynchronously into this row's ImageView.
            Picasso.get()
                    .load(extraServiceModel.getMaster_image())
                    .into(itemViewHolder.ivExtra);


            // Uses the position captured at bind time. Each tap ends with a full refresh that
            // rebinds every row, giving the listeners fresh positions.
            itemViewHolder.rlExtra.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles the flag stored on the model, so the choice is kept with the data
                    // and several services can be selected together.
                    if(extraServiceModelList.get(position).isSelected()) {
                        extraServiceModelList.get(position).setSelected(false);
                    }
                    else {
                        extraServiceModelList.get(position).setSelected(true);
                    }
                    // The callback receives the model after the flag flip, so it can read the new
                    // selected state.
                    vehicleAndExtraClickInterface.onExtraServicesClickInterface(extraServiceModelList.get(position));
                    notifyDataSetChanged();
                }
            });
            // Every bind sets one of two backgrounds, so a reused holder never keeps another row's
            // look.
            if(extraServiceModelList.get(position).isSelected()) {
                itemViewHolder.rlExtra.setBackgroundResource(R.drawable.item_add_address_button_bg);
            }
            else {
                itemViewHolder.rlExtra.setBackgroundResource(R.drawable.item_address_bg);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows; otherwise there is one row per service.
        return extraServiceModelList == null ? 0 : extraServiceModelList.size();
    }

    public void reloadData(List<TransferExtraServiceModel> transferExtraServiceModelList) {
        // Replaces the list reference; selection flags travel with the new list's model objects.
        extraServiceModelList = transferExtraServiceModelList;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.lbl_extra_title)
        TextView lblExtraTitle;
        @BindView(R.id.lbl_extra_desc)
        TextView lblExtraDesc;
        @BindView(R.id.iv_extra)
        ImageView ivExtra;
        @BindView(R.id.lbl_extra_price)
        TextView lblExtraPrice;
        @BindView(R.id.rl_extra)
        RelativeLayout rlExtra;

        Context context;

        public ViewHolder(View itemView) {
            super(itemView);
            // Populates the five annotated view fields through the generated binding.
            ButterKnife.bind(this, itemView);
            this.context = context;
        }
    }
}
