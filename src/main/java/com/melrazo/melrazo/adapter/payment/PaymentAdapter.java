/*
 * Shows saved cards followed by one trailing row for adding a card, and keeps one card
 * highlighted. getItemCount reports one more row than there are cards, and onBindViewHolder uses
 * the position to show either the card part or the add part of the shared item_payment layout. A
 * tap on a card stores its position in row_index and rebinds every row; the row matching row_index
 * is highlighted and passed to selectPaymentClickInterface each time it is bound. removeItem,
 * addItem and reloadData change the shared cards list and notify the view.
 */
package com.melrazo.melrazo.adapter.payment;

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

import pelriren.masterpass.data.MasterPassCard;

import com.melrazo.melrazo.R;
import com.melrazo.melrazo.base.interfaces.SelectAddPaymentClick;
import com.melrazo.melrazo.base.interfaces.SelectPaymentClickInterface;

import java.util.ArrayList;

public class PaymentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    ArrayList<MasterPassCard> cards;
    /**
     * Position of the highlighted card; as an int field it starts at 0, so the first card is
     * highlighted and reported on the first bind when the list is not empty.
     */
    int row_index;
    private static String TAG = "PaymentAdapter";
    boolean visibleAddAddressBtn = true;
    SelectAddPaymentClick selectAddPaymentClick;
    SelectPaymentClickInterface selectPaymentClickInterface;


    public PaymentAdapter(Context context, ArrayList<MasterPassCard> cards,
                          boolean visibleAddAddressBtn,
                          SelectAddPaymentClick selectAddPaymentClick,
                          SelectPaymentClickInterface selectPaymentClickInterface) {
        this.context = context;
        this.cards = cards;
        this.visibleAddAddressBtn = visibleAddAddressBtn;
        this.selectAddPaymentClick = selectAddPaymentClick;
        this.selectPaymentClickInterface = selectPaymentClickInterface;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_payment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Positions below cards.size() are cards, and the one extra position counted by
        // getItemCount is the add row; with two cards, positions 0 and 1 show cards and position 2
        // shows the add button.
        if (cards.size() > position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Both visibilities are set because holders are reused, so a holder that last showed
            // the add row must hide it again.
            viewHolder.lnPayment.setVisibility(View.VISIBLE);
            viewHolder.lnAddPayment.setVisibility(View.GONE);

            final MasterPassCard card = cards.get(position);

            viewHolder.lblPaymentTitle.setText(card.getName());
            String maskedNum = card.getMaskedPan();
            viewHolder.lblPaymentCardNumber.setText(maskedNum);

                viewHolder.lnPayment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // getAdapterPosition gives the row's current position rather than the
                            // bound one, and the full rebind clears the old highlight and draws
                            // the new one.
                            row_index = viewHolder.getAdapterPosition();
                            notifyDataSetChanged();
                        }
                    });


                // The callback runs during binding, so it fires again whenever the selected row is
                // rebound, such as after any notifyDataSetChanged.
                if (row_index == position) {
                    selectPaymentClickInterface.onSelectPaymentClickInterface(card);

                    viewHolder.lnPayment.setBackgroundResource(R.drawable.transfer_date_selected_bg);

            } else {
                viewHolder.lnPayment.setBackgroundResource(R.drawable.item_address_bg);
            }
        } else {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.lnPayment.setVisibility(View.GONE);
            viewHolder.lnAddPayment.setVisibility(View.VISIBLE);
            viewHolder.lnAddPayment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row's current position, which equals cards.size() for this row.
                    selectAddPaymentClick.onSelectAddPaymentClick(viewHolder.getAdapterPosition());
                }
            });
        }
    }

    /**
     * Returns the removed card, or null when get or remove throws; in that case the exception is
     * logged and no removal is notified.
     */
    public MasterPassCard removeItem(int position) {
        MasterPassCard card = null;
        try {
            card = cards.get(position);
            cards.remove(position);
            notifyItemRemoved(position);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return card;
    }

    /**
     * An invalid position makes add throw before the list changes; the exception is logged and
     * nothing is notified.
     */
    public void addItem(MasterPassCard card, int position) {
        try {
            cards.add(position, card);
            notifyItemInserted(position);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows, not even the add row.
        return cards == null ? 0 : cards.size() + 1;
    }


    /**
     * row_index keeps its value, so the same position stays highlighted after the list is swapped.
     */
    public void reloadData(ArrayList<MasterPassCard> cards) {
        this.cards = cards;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lbl_payment_title)
        TextView lblPaymentTitle;
        @BindView(R.id.lbl_payment_card_number)
        TextView lblPaymentCardNumber;
        @BindView(R.id.ln_payment)
        LinearLayout lnPayment;
        @BindView(R.id.ln_add_payment)
        LinearLayout lnAddPayment;

        Context context;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.context = context;
        }
    }
}
