/*
 * Lists completed transfers using the same row layout, fields and list-handling methods as the
 * upcoming-transfer list. Each row shows the start date, the pickup and drop-off addresses and the
 * price, and a tap sends the row's adapter position to the listener. removeItem and addItem edit
 * the held list in place and notify just the affected row. reloadData swaps the reference and
 * redraws all rows, and getItemCount reports 0 for a null list.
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

public class TransferPastAdapter extends RecyclerView.Adapter<TransferPastAdapter.ViewHolder> {

    private static String TAG = "TransferPastAdapter";

    /**
     * The caller's list is held by reference and may be null until reloadData provides one; no
     * rows are bound while it is null.
     */
    List<TransferResponseItemModel> completedTransferList;
    TransferDetailClickInterface transferDetailClickInterface;
    Context context;

    public TransferPastAdapter(Context context, List<TransferResponseItemModel> completedTransferList, TransferDetailClickInterface transferDetailClickInterface) {
        this.context = context;
        this.completedTransferList = completedTransferList;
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
        // in completedTransferList.
        holder.rlItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reading the position at tap time keeps it correct after rows are inserted or
                // removed. It is -1 (NO_POSITION) while the row has no settled position.
                transferDetailClickInterface.onTransferDetailClickInterface(holder.getAdapterPosition());
            }
        });
        // A null date or address falls back to "-". The price string is used as given, with " ₺"
        // appended.
        holder.lblTransferTime.setText(completedTransferList.get(position).getDisplay_start_date() != null ? completedTransferList.get(position).getDisplay_start_date() : "-");
        holder.lblPickupAddress.setText(completedTransferList.get(position).getStartAddress() != null ? completedTransferList.get(position).getStartAddress() : "-");
        holder.lblDropOffAddress.setText(completedTransferList.get(position).getEndAddress() != null ? completedTransferList.get(position).getEndAddress() : "-");
        holder.lblPrice.setText(completedTransferList.get(position).getTransferPriceString() + " ₺");
    }


    /**
     * Returns the removed transfer, or null when the lookup fails, for example when position is 2
     * on a 2-item list. In that case the exception is caught and logged and nothing changes, so
     * callers must check the result.
     */
    public TransferResponseItemModel removeItem(int position) {
        TransferResponseItemModel item = null;
        try {
            item = completedTransferList.get(position);
            completedTransferList.remove(position);
            // The notice comes after the list change so RecyclerView sees the new size and removes
            // only this row.
            notifyItemRemoved(position);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return item;
    }

    /**
     * Valid positions run from 0 to the current size inclusive. Anything else throws inside the
     * try, and the item is not inserted.
     */
    public void addItem(TransferResponseItemModel item, int position) {
        try {
            completedTransferList.add(position, item);
            notifyItemInserted(position);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return completedTransferList == null ? 0 : completedTransferList.size();
    }

    /**
     * The new list is stored without copying, and every row is rebound because no per-row
     * differences are worked out.
     */
    public void reloadData(List<TransferResponseItemModel> completedTransferList) {
        this.completedTransferList = completedTransferList;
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
