/*
 * Shows individual bills, each titled with the person's name, plus a trailing row for adding a new
 * bill. Getting the count and binding follow the same scheme: list size plus one, with the last
 * position as the add row. Selection is a single stored index, row_index. A tap saves it and
 * triggers a full refresh. The rebind then highlights the chosen row and sends its bill to
 * SelectBillInterface with type 0. removeItem and addItem mutate the list held by the adapter and
 * notify a single position.
 */
package com.melrazo.melrazo.adapter.bill.individual;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrazo.melrazo.R;
import com.melrazo.melrazo.base.interfaces.SelectAddBillClick;
import com.melrazo.melrazo.base.interfaces.SelectBillInterface;
import com.melrazo.melrazo.model.BillModel;

import java.util.List;

public class BillIndividualAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static String TAG = "BillIndividualAdapter";

    Context             context;
    List<BillModel> billIndividualModelList;
    SelectAddBillClick selectAddBillClick;
    SelectBillInterface selectBillInterface;
    /**
     * Zero by default, so the first bill starts out highlighted and is reported on first bind.
     */
    int row_index;

    public BillIndividualAdapter(Context context, List<BillModel> billIndividualModelList, SelectAddBillClick selectAddBillClick, SelectBillInterface selectBillInterface) {
        this.context              = context;
        this.billIndividualModelList   = billIndividualModelList;
        this.selectAddBillClick   = selectAddBillClick;
        this.selectBillInterface = selectBillInterface;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A single view type serves both kinds of row; visibility decides which section shows.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_bill, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // With n bills, positions 0 to n-1 are bills and position n is the add row.
        if(billIndividualModelList.size() > position) {
            ViewHolder itemViewHolder = (ViewHolder) holder;

            // Reset on every bind, since a holder may last have shown the add row.
            itemViewHolder.lnAddress.setVisibility(View.VISIBLE);
            itemViewHolder.lnAddAddress.setVisibility(View.GONE);

            BillModel address = billIndividualModelList.get(position);
            // A missing name or id number shows "-" instead of an empty label.
            itemViewHolder.lblBillType.setText(address.getName_surname()!=null?address.getName_surname():"-");
            itemViewHolder.lblBillDes.setText(address.getSsid()!=null?address.getSsid():"-");

            itemViewHolder.lnAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Uses the row's current position. The full refresh rebinds every row, so the
                    // previously selected row loses its highlight.
                    row_index = itemViewHolder.getAdapterPosition();
                    notifyDataSetChanged();
                }
            });
            if (row_index == position) {
                // Fires whenever the selected row is bound, including rebinds after scrolling or
                // refreshes, so the receiver may get the same bill more than once.
                selectBillInterface.onSelectBillInterface(address,0);
                itemViewHolder.lnAddress.setBackgroundResource(R.drawable.transfer_date_selected_bg);
            }
            else {
                // Unselected rows get the plain background back, which clears any highlight left
                // on a reused holder.
                itemViewHolder.lnAddress.setBackgroundResource(R.drawable.item_address_bg);
            }
        }
        else {
            // Trailing "add bill" row
            ViewHolder itemViewHolder = (ViewHolder) holder;
            itemViewHolder.lnAddress.setVisibility(View.GONE);
            itemViewHolder.lnAddAddress.setVisibility(View.VISIBLE);

            itemViewHolder.lnAddAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The add row's current position equals the list size.
                    selectAddBillClick.onSelectAddBillClick(itemViewHolder.getAdapterPosition());
                }
            });
        }
    }

    /**
     * Remove Item
     */
    public BillModel removeItem(int position) {

        BillModel billModel = null;

        // If the position is invalid, get throws first, so nothing is removed and null is returned
        // after logging.
        try{
            billModel = billIndividualModelList.get(position);
            billIndividualModelList.remove(position);
            // Notifies just this position, so other rows are not rebound and keep their current
            // highlight state.
            this.notifyItemRemoved(position);
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
        }
        return billModel;
    }

    /**
     * Add Item
     */
    public void addItem(BillModel billModel, int position) {

        try{
            // Accepts positions from 0 up to the list size; anything outside that range is logged
            // and skipped.
            billIndividualModelList.add(position, billModel);
            this.notifyItemInserted(position);
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the add row; a null list shows nothing, including no add row.
        return billIndividualModelList == null ? 0 : billIndividualModelList.size() + 1;
    }

    public void reloadData(List<BillModel> addressModelList) {
        // The adapter now shares the given list object, so its later edits act on the caller's
        // list.
        billIndividualModelList = addressModelList;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ln_address)
        LinearLayout lnAddress;

        @BindView(R.id.lbl_address)
        TextView lblBillDes;

        @BindView(R.id.lbl_address_title)
        TextView lblBillType;

        @BindView(R.id.ln_add_address)
        LinearLayout lnAddAddress;

        Context context;

        public ViewHolder(View itemView) {
            super(itemView);
            // Populates the annotated view fields via ButterKnife's generated binding.
            ButterKnife.bind(this, itemView);
            this.context = context;
        }
    }
}
