/*
 * Shows saved addresses in a RecyclerView, one item_address row per address, with an optional
 * trailing row that asks to add a new address. The boolean given at construction picks the mode:
 * getItemCount adds one row when it is true, and onBindViewHolder shows either the address block
 * or the add block in each row. Clicks go back to the caller through AddressAdapterInterface.
 * removeItem, addItem and reloadData change the list and notify the RecyclerView so the affected
 * rows are redrawn.
 */
package com.melrazo.melrazo.adapter.Address;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrazo.melrazo.R;
import com.melrazo.melrazo.base.interfaces.AddressAdapterInterface;
import com.melrazo.melrazo.model.response.AddressResponseModel;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<AddressResponseModel> addressResponseModelList;
    AddressAdapterInterface addressItemClick;
    private static  String TAG = "AddressAdapter";

    /**
     * Set once in the constructor. When true, the position right after the last address is the
     * add-address row.
     */
    boolean visibleAddAddressBtn = false;
    public AddressAdapter(Context context,List<AddressResponseModel> addressResponseModelList , boolean visibleAddAddressBtn , AddressAdapterInterface addressItemClick) {
        this.context = context;
        this.addressResponseModelList = addressResponseModelList;
        this.visibleAddAddressBtn = visibleAddAddressBtn;
        this.addressItemClick = addressItemClick;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_address, parent, false);
        return new AddressAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // In add-button mode, positions below the list size are addresses and the position equal
        // to it is the add row. For example, with 3 addresses, positions 0 to 2 show addresses and
        // position 3 shows the add row.
        if (visibleAddAddressBtn){
            if (addressResponseModelList.size() > position){
                ViewHolder viewHolder= (ViewHolder) holder;
                viewHolder.lnAddress.setVisibility(View.VISIBLE);
                // Both blocks exist in every row, so each bind sets both visibilities. Otherwise a
                // recycled add row would keep showing its add block over an address.
                viewHolder.lnAddAddress.setVisibility(View.GONE);

                AddressResponseModel addressResponseModel = addressResponseModelList.get(position);

                viewHolder.lblAddressTitle.setText(addressResponseModel.getTitle());
                viewHolder.lblAddress.setText(addressResponseModel.getAddress());

            }else {
                ViewHolder viewHolder = (ViewHolder) holder;
                viewHolder.lnAddress.setVisibility(View.GONE);
                viewHolder.lnAddAddress.setVisibility(View.VISIBLE);

                viewHolder.lnAddAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        addressItemClick.onSelectAddAddressInterface();
                    }
                });
            }
        }else {
            ViewHolder viewHolder= (ViewHolder) holder;
            viewHolder.lnAddress.setVisibility(View.VISIBLE);
            viewHolder.lnAddAddress.setVisibility(View.GONE);

            AddressResponseModel addressResponseModel = addressResponseModelList.get(position);

            viewHolder.lblAddressTitle.setText(addressResponseModel.getTitle());
            viewHolder.lblAddress.setText(addressResponseModel.getAddress());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addressItemClick.onSelectAddressItemClick(addressResponseModel);
                }
            });
        }
    }
    /**
     * Takes the model out at the given position and notifies only that row, so it animates out. If
     * the index is out of range, the exception is logged and null is returned.
     */
    public AddressResponseModel removeItem(int position) {
        AddressResponseModel  model = null;
        try {
            model = addressResponseModelList.get(position);
            addressResponseModelList.remove(position);
            notifyItemRemoved(position);
        }catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

        return model;
    }

    /**
     * Inserts at the given position, which may range from 0 to the list size inclusive. A failing
     * insert is logged instead of thrown, and no row is notified.
     */
    public void addItem(AddressResponseModel AddressResponseModel , int position) {
        try {

            addressResponseModelList.add(position,AddressResponseModel);
            notifyItemInserted(position);
        }catch (Exception e){
            Log.e("MainActivity",e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows in both modes, so onBindViewHolder never reads it. In
        // add-button mode an empty list still yields the single add row.
        if (visibleAddAddressBtn){
            return addressResponseModelList != null ? addressResponseModelList.size() + 1 : 0;
        }else {
            return addressResponseModelList != null ? addressResponseModelList.size() : 0;
        }
    }

    /**
     * Keeps the given list object itself, so later removeItem and addItem calls change the
     * caller's list. Every row is then redrawn.
     */
    public void reloadData(List<AddressResponseModel> AddressResponseModelList) {
        addressResponseModelList = AddressResponseModelList;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lbl_address_title)
        TextView lblAddressTitle;
        @BindView(R.id.lbl_address)
        TextView lblAddress;
        @BindView(R.id.ln_add_address)
        LinearLayout lnAddAddress;
        @BindView(R.id.ln_address)
        LinearLayout lnAddress;

        Context context;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            this.context = context;
        }
    }


}
