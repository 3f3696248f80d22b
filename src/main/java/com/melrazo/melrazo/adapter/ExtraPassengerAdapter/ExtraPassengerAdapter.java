/*
 * Lists extra passengers in a RecyclerView, each row showing a name and an identity number, with
 * one trailing row that offers to add another passenger. Every row inflates the same
 * item_extra_passenger layout, and onBindViewHolder switches between its passenger block and its
 * add block by position. Taps on the add block, the delete button or the row itself go to
 * AddExtraPassengerInterface. The delete and row taps pass the position the row was bound at.
 */
package com.melrazo.melrazo.adapter.ExtraPassengerAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrazo.melrazo.R;
import com.melrazo.melrazo.base.interfaces.AddExtraPassengerInterface;
import com.melrazo.melrazo.model.ExtraPassengerModel;

import java.util.List;

public class ExtraPassengerAdapter extends RecyclerView.Adapter<ExtraPassengerAdapter.ViewHolder> {
    Context context;
    List<ExtraPassengerModel> extraPassengerModelList;
    AddExtraPassengerInterface addExtraPassengerInterface;
    public ExtraPassengerAdapter(Context context, List<ExtraPassengerModel> extraPassengerModelList,AddExtraPassengerInterface addExtraPassengerInterface) {
        this.context = context;
        this.extraPassengerModelList = extraPassengerModelList;
        this.addExtraPassengerInterface = addExtraPassengerInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_extra_passenger, parent, false);
        return new ExtraPassengerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Positions below the list size are passengers and the last position is the add row. For
        // example, with 2 passengers, positions 0 and 1 show passengers and position 2 shows the
        // add block.
        if (extraPassengerModelList.size() > position){
            holder.lnPromotional.setVisibility(View.VISIBLE);
            holder.lnAddPromotional.setVisibility(View.GONE);

            // A null name or identity number is shown as empty text.
            holder.lblPromotioanlTitle.setText(extraPassengerModelList.get(position).getFull_name() != null ? extraPassengerModelList.get(position).getFull_name() : "");
            holder.lblPromotionalDesc.setText(extraPassengerModelList.get(position).getIdentity_number() != null ? extraPassengerModelList.get(position).getIdentity_number() : "");
        }else {
            holder.lnAddPromotional.setVisibility(View.VISIBLE);
            holder.lnPromotional.setVisibility(View.GONE);
        }

        // All three listeners are set on every row, whichever block is visible. Delete and update
        // receive the position captured when this row was bound.
        holder.lnAddPromotional.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addExtraPassengerInterface.onAddExtraPassengerInterface();
            }
        });

        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addExtraPassengerInterface.onDeleteButtonInterface(position);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addExtraPassengerInterface.onUpdateInterface(position);
            }
        });
    }

    /**
     * Stores the given list and rebinds every visible row, which also renews the positions
     * captured by the click listeners.
     */
    public void reloadData(List<ExtraPassengerModel> extraPassengerModelList) {
        this.extraPassengerModelList = extraPassengerModelList;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // One more than the list size to make room for the add row, so an empty list still shows
        // that row. A null list shows nothing.
        return extraPassengerModelList == null ? 0 : extraPassengerModelList.size() + 1;
    }

        public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ln_add_promotional)
        LinearLayout lnAddPromotional;
        Context context;

        @BindView(R.id.ln_promotional)
            LinearLayout lnPromotional;
        @BindView(R.id.lbl_promotional_title)
        TextView lblPromotioanlTitle;
        @BindView(R.id.lbl_prmotional_desc)
        TextView lblPromotionalDesc;
        @BindView(R.id.btn_delete)
        AppCompatButton btnDelete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            this.context = context;
        }
    }
}
