/*
 * Lists upcoming transfers, one row per item, showing the start date, the pickup and drop-off
 * addresses and the price. A tap on a row reports its adapter position to a listener. The adapter
 * keeps the caller's list by reference: removeItem and addItem change it in place and send per-row
 * change notices, while reloadData swaps in a new list and redraws everything. getItemCount treats
 * a null list as empty, so the list can be supplied later through reloadData.
 */
package com.melrazo.melrazo.adapter.Transfer;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrazo.melrazo.R;
import com.melrazo.melrazo.base.interfaces.TransferDetailClickInterface;
import com.melrazo.melrazo.model.response.TransferResponseItemModel;

import java.util.List;

public class TransferFutureAdapter extends RecyclerView.Adapter<TransferFutureAdapter.ViewHolder> {

    private static String TAG = "TransferFutureAdapter";
    /**
     * This list can be null until reloadData supplies one; while it is null the adapter reports no
     * rows and binds nothing.
     */
    List<TransferResponseItemModel> upcomingTransferList;
    TransferDetailClickInterface transferDetailClickInterface;
    Context context;

    public TransferFutureAdapter(Context context, List<TransferResponseItemModel> upcomingTransferList, TransferDetailClickInterface transferDetailClickInterface) {
        this.context = context;
        this.upcomingTransferList = upcomingTransferList;
        this.transferDetailClickInterface = transferDetailClickInterface;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_transfer, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The listener passes the row's current position, so the receiver has to look the item up
        // in the same list.
        holder.rlItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the tap happens rather than taken from the bind-time
                // position, so it stays right after addItem or removeItem shift rows. It is
                // NO_POSITION (-1) while the row has no settled position.
                transferDetailClickInterface.onTransferDetailClickInterface(holder.getAdapterPosition());
            }
        });
        // A missing date or address shows as "-". The price text is shown as the model returns it,
        // with " ₺" appended.
        holder.lblTransferTime.setText(upcomingTransferList.get(position).getDisplay_start_date() != null ? upcomingTransferList.get(position).getDisplay_start_date() : "-");
        holder.lblPickupAddress.setText(upcomingTransferList.get(position).getStartAddress() != null ? upcomingTransferList.get(position).getStartAddress() : "-");
        holder.lblDropOffAddress.setText(upcomingTransferList.get(position).getEndAddress() != null ? upcomingTransferList.get(position).getEndAddress() : "-");
        holder.lblPrice.setText(upcomingTransferList.get(position).getTransferPriceString() + " ₺");
    }

    /**
     * Returns the removed item, or null when the lookup fails, for example when position is 3 on a
     * 3-item list. The failure is caught and logged and the list is left unchanged, so callers
     * must check for null.
     */
    public TransferResponseItemModel removeItem(int position) {
        TransferResponseItemModel item = null;
        try {
            item = upcomingTransferList.get(position);
            upcomingTransferList.remove(position);
            // The notice follows the removal so that RecyclerView sees the shorter list and
            // animates only that row.
            notifyItemRemoved(position);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return item;
    }

    /**
     * Position may equal the current size to append at the end. A larger position throws inside
     * the try, and the item is not added.
     */
    public void addItem(TransferResponseItemModel item, int position) {
        try {
            upcomingTransferList.add(position, item);
            notifyItemInserted(position);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return upcomingTransferList == null ? 0 : upcomingTransferList.size();
    }

    /**
     * The passed list replaces the old one without being copied. notifyDataSetChanged rebinds
     * every row because no per-item differences are computed.
     */
    public void reloadData(List<TransferResponseItemModel> upcomingTransferList) {
        this.upcomingTransferList = upcomingTransferList;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.lbl_transfer_time)
        TextView lblTransferTime;
        @BindView(R.id.lbl_pickup_address)
        TextView lblPickupAddress;
        @BindView(R.id.lbl_drop_off_address)
        TextView lblDropOffAddress;
        @BindView(R.id.rating_bar)
        AppCompatRatingBar ratingBar;
        @BindView(R.id.rl_item_view)
        RelativeLayout rlItemView;
        @BindView(R.id.lbl_price)
        TextView lblPrice;
        Context context;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            context = context;
        }
    }
}
