/*
 * Lists promotional codes with their title and description, plus one trailing row for adding a
 * code, and keeps one code highlighted. getItemCount adds one row past the list, and
 * onBindViewHolder shows the promotion part of the item_promotional layout for list positions and
 * the add part for the last one. Tapping a promotion stores its position in row_index and rebinds
 * everything; the matching row is highlighted and passed to selectPromotionalClickInterface on
 * every bind.
 */
package com.melrazo.melrazo.adapter.promotional;

import android.content.Context;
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
import com.melrazo.melrazo.base.interfaces.AddPromotionalCodeClickInterface;
import com.melrazo.melrazo.base.interfaces.SelectPromotionalClickInterface;
import com.melrazo.melrazo.model.response.PromotionalResponseModel;

import java.util.List;

public class PromotionalAdapter extends RecyclerView.Adapter<PromotionalAdapter.ViewHolder> {
    Context context;
    List<PromotionalResponseModel> promotionalResponseModelList;
    /**
     * Starts at 0, so the first promotion is highlighted and reported on the first bind when the
     * list is not empty.
     */
    int row_index;
    SelectPromotionalClickInterface selectPromotionalClickInterface;
    AddPromotionalCodeClickInterface addPromotionalCodeClickInterface;

    public PromotionalAdapter(Context context, List<PromotionalResponseModel> promotionalResponseModelList
            ,SelectPromotionalClickInterface selectPromotionalClickInterface,
                              AddPromotionalCodeClickInterface addPromotionalCodeClickInterface) {
        this.context = context;
        this.promotionalResponseModelList = promotionalResponseModelList;
        this.selectPromotionalClickInterface = selectPromotionalClickInterface;
        this.addPromotionalCodeClickInterface = addPromotionalCodeClickInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promotional, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if (promotionalResponseModelList.size()> position){
            holder.lnPromotional.setVisibility(View.VISIBLE);
            holder.lnAddPromotional.setVisibility(View.GONE);

            holder.lblPromotioanlTitle.setText(promotionalResponseModelList.get(position).getTitle());
            holder.lblPromotionalDesc.setText(promotionalResponseModelList.get(position).getDescriptions());
            holder.lnPromotional.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Records the position this holder was bound with; each bind installs a new
                    // listener, so the value follows the latest bind.
                    row_index = position;
                    notifyDataSetChanged();
                }
            });
            if (row_index == position) {
                // The new model is replaced at once by the list entry, so the callback receives
                // the list's own object.
                PromotionalResponseModel promotionalResponseModel = new PromotionalResponseModel();
                promotionalResponseModel = promotionalResponseModelList.get(position);
                selectPromotionalClickInterface.onSelectPromotionalClickInterface(promotionalResponseModel);

                holder.lnPromotional.setBackgroundResource(R.drawable.transfer_date_selected_bg);

            } else {
                holder.lnPromotional.setBackgroundResource(R.drawable.item_address_bg);
            }

        } else {
            // Both visibilities are set because holders are reused between promotion rows and the
            // add row.
            holder.lnAddPromotional.setVisibility(View.VISIBLE);
            holder.lnPromotional.setVisibility(View.GONE);

        }
        // Installed on every row, but lnAddPromotional is GONE on promotion rows, so only the
        // visible add row can receive these taps.
        holder.lnAddPromotional.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addPromotionalCodeClickInterface.onAddPromotionalCodeClickInterface();
            }
        });

    }

    /**
     * row_index keeps its value, so the same position stays highlighted after the swap.
     */
    public void reloadData(List<PromotionalResponseModel> promotionalResponseModelList) {
        this.promotionalResponseModelList = promotionalResponseModelList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the add row appears only once a list, even an empty
        // one, is set.
        return promotionalResponseModelList == null ? 0 : promotionalResponseModelList.size() + 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lbl_promotional_title)
        TextView lblPromotioanlTitle;
        @BindView(R.id.lbl_prmotional_desc)
        TextView lblPromotionalDesc;
        @BindView(R.id.ln_promotional)
        LinearLayout lnPromotional;
        @BindView(R.id.ln_add_promotional)
        LinearLayout lnAddPromotional;
        Context context;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            this.context = context;
        }
    }
}
