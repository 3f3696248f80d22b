/*
 * Supplies a RecyclerView with one item_login_intro row per LoginIntroModelDesc in the list given
 * to the constructor. The list is held by reference, so its size at the time of each getItemCount
 * call sets the row count. Each row is inflated in onCreateViewHolder and wrapped in a ViewHolder,
 * whose image and text fields ButterKnife fills from that row's layout.
 */
package com.melrazo.melrazo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrazo.melrazo.R;
import com.melrazo.melrazo.model.LoginIntroModel;

import java.util.List;

public class LoginIntroAdapter extends RecyclerView.Adapter<LoginIntroAdapter.ViewHolder> {

    List<LoginIntroModel.LoginIntroModelDesc> loginIntroModelList;
    Context context;

    public LoginIntroAdapter(Context context, List<LoginIntroModel.LoginIntroModelDesc> loginIntroModelList) {
        this.context = context;
        this.loginIntroModelList = loginIntroModelList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the row gets the parent's layout params, while the RecyclerView
        // itself decides when to attach it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_login_intro, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return loginIntroModelList == null ? 0 : loginIntroModelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_login_intro)
        ImageView ivLoginIntro;
        @BindView(R.id.lbl_intro_title)
        TextView lblIntroTitle;
        @BindView(R.id.lbl_intro_description)
        TextView lblIntroDescription;

        Context context;

        public ViewHolder(View view) {
            super(view);
            // bind resolves the three @BindView ids inside the inflated row. It needs that row, so
            // it must run after super has stored it.
            ButterKnife.bind(this, view);
            context = context;
        }
    }
}
