/*
 * Shows toll options as selectable rows and hands the whole toll list to a listener each time a
 * row is tapped. The row count and the selection highlight both come from allTollList. Row text
 * comes from toll_prices when that list reaches the position; otherwise it comes from allTollList,
 * but only when toll_prices_disabled is non-empty. A tap on a toll that is not required clears the
 * selection of every toll with the same toll type and selects the tapped one. The tap then passes
 * allTollList to the listener and redraws every row so the backgrounds follow the new has_selected
 * flags.
 */
package com.melrazo.melrazo.adapter.TollsPrice;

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

public class TollPriceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static String TAG = "VehicleAndExtraAdapter";
    List<TransferExtraServiceModel> toll_prices;
    List<TransferExtraServiceModel> toll_prices_disabled;
    int row_index;
    Context context;
    /**
     * The adapter stores this reference without copying it, and binding and taps set flags on its
     * elements in place, so the caller that passed the list sees those flag changes.
     */
    List<TransferExtraServiceModel> allTollList;
    VehicleAndExtraClickInterface vehicleAndExtraClickInterface;

    public TollPriceAdapter(Context context, List<TransferExtraServiceModel> toll_prices, List<TransferExtraServiceModel> toll_prices_disabled, List<TransferExtraServiceModel> allTollList, VehicleAndExtraClickInterface vehicleAndExtraClickInterface) {
        this.context = context;
        this.toll_prices = toll_prices;
        this.toll_prices_disabled = toll_prices_disabled;
        this.vehicleAndExtraClickInterface = vehicleAndExtraClickInterface;
        this.allTollList = allTollList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_extra, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


        // Labels come from toll_prices only while allTollList is non-empty and toll_prices has an
        // element at this position. For example, with 3 tolls in allTollList and 2 in toll_prices,
        // position 2 falls through to the next branch.
        if (allTollList.size() > 0 && toll_prices.size() > position) {
            TransferExtraServiceModel model = toll_prices.get(position);
            ((ViewHolder) holder).lblExtraTitle.setText(model.getTitle() != null ? model.getTitle() : "-");
            ((ViewHolder) holder).lblExtraDesc.setText(model.getDescriptions() != null ? model.getDescriptions() : "-");
            ((ViewHolder) holder).lblExtraPrice.setText("" + (model.getPrice() != 0d ? model.getPrice() + " ₺" : "-"));
            Picasso.get().load(model.getMaster_image()).into(((ViewHolder) holder).ivExtra);
        } else if (toll_prices_disabled.size() > 0) {

            // This branch reads the row from allTollList by the same position and sets both
            // selected and has_selected on it, so simply binding the row here marks it as chosen.
            TransferExtraServiceModel model = allTollList.get(position);
            ((ViewHolder) holder).lblExtraTitle.setText(model.getTitle() != null ? model.getTitle() : "-");
            ((ViewHolder) holder).lblExtraDesc.setText(model.getDescriptions() != null ? model.getDescriptions() : "-");
            ((ViewHolder) holder).lblExtraPrice.setText("" + (model.getPrice() != 0d ? model.getPrice() + " ₺" : "-"));
            Picasso.get().load(model.getMaster_image()).into(((ViewHolder) holder).ivExtra);

            allTollList.get(position).setSelected(true);
            allTollList.get(position).setHas_selected(true);
        }
        ((ViewHolder) holder).rlExtra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A required toll keeps its flags when tapped, but the listener is still called
                // and the rows are still redrawn.
                if (!allTollList.get(position).isIs_required()) {
                    for (TransferExtraServiceModel transferExtraServiceModel : allTollList) {
                        // Clearing every toll of the tapped one's type before setting the tapped
                        // one leaves exactly one selected toll for that type.
                        if (transferExtraServiceModel.getToll_type() == allTollList.get(position).getToll_type()) {
                            transferExtraServiceModel.setHas_selected(false);
                        }
                    }
                    allTollList.get(position).setHas_selected(true);
                }
                vehicleAndExtraClickInterface.onTollPriceClickInterface(allTollList);
                // Every row is redrawn because a tap can clear has_selected on rows other than the
                // tapped one.
                notifyDataSetChanged();
            }
        });

        // The background is set on every bind in both cases, so a recycled row never keeps the
        // highlight of the item it showed before.
        if (allTollList.get(position).isHas_selected()) {
            ((ViewHolder) holder).rlExtra.setBackgroundResource(R.drawable.item_add_address_button_bg);
        } else {
            ((ViewHolder) holder).rlExtra.setBackgroundResource(R.drawable.item_address_bg);
        }
    }

    @Override
    public int getItemCount() {
        // The count follows allTollList, not toll_prices, so every toll gets a row even when
        // toll_prices is shorter.
        return allTollList.size();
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

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            context = context;

        }
    }
}
