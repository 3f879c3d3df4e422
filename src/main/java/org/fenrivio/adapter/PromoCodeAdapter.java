/*
 * Shows promo codes in a RecyclerView, one promocodeadapter row per PromoModel, with creator,
 * date, receiver, transfer target, amount and code id. onCreateViewHolder inflates the row, and
 * its holder finds the views once. onBindViewHolder fills the text and sets a share handler.
 * Tapping the share image starts TransferPromoCode with that row's code id, creator, creation date
 * and amount as Intent extras.
 */
package org.fenrivio.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.fenrivio.R;
import org.fenrivio.TransferPromoCode;
import org.fenrivio.custom.CustomEnglishText;
import org.fenrivio.model.PromoModel;

public class PromoCodeAdapter extends RecyclerView.Adapter<PromoCodeAdapter.MyViewHolder> {

    /**
     * Held by reference from the caller. getItemCount and onBindViewHolder both read it live, so
     * the two must agree whenever RecyclerView binds.
     */
    private ArrayList<PromoModel> promoModelList;
    private Context context;

    public PromoCodeAdapter(Context context, ArrayList<PromoModel> promoModelList) {
        this.promoModelList = promoModelList;
        this.context = context;
    }

    @Override
    public PromoCodeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.promocodeadapter, parent, false);

        return new PromoCodeAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PromoCodeAdapter.MyViewHolder holder, int position) {
        // Final so the share handler can capture it. Every field is set on each bind because
        // holders are reused across positions.
        final PromoModel promoModel = promoModelList.get(position);

        holder.txt_createdBy.setText(promoModel.getCreated_by());
        holder.txt_date.setText(promoModel.getCreated_on());
        holder.txt_receivedBy.setText(promoModel.getReceived_by());
        holder.txt_transferredTo.setText(promoModel.getTransferred_to());
        holder.txt_amount.setText(promoModel.getAmount());
        holder.codeid.setText(promoModel.getCode_id());


        // A fresh listener on each bind keeps the captured promoModel matched to the row's current
        // position after recycling.
        holder.imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), TransferPromoCode.class);
                // The code id travels under "blog_id" and the other values under their own keys,
                // so a receiver must read these exact strings.
                intent.putExtra("blog_id", promoModel.getCode_id());
                intent.putExtra("createdby",promoModel.getCreated_by());
                intent.putExtra("createdon",promoModel.getCreated_on());
                intent.putExtra("amount",promoModel.getAmount());
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return promoModelList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public CustomEnglishText txt_createdBy;
        public CustomEnglishText txt_date;
        public CustomEnglishText txt_receivedBy;
        public CustomEnglishText txt_transferredTo;
        public ImageView promocodeImage;
        public ImageView imgShare;
        public CustomEnglishText txt_amount;
        public CustomEnglishText promocodeStatus;
        public CustomEnglishText codeid;

        /**
         * Looks up every child view once per inflated row. An id that is missing leaves its field
         * null, and a later setText on it throws NullPointerException.
         */
        public MyViewHolder(View view) {
            super(view);
            txt_createdBy = (CustomEnglishText) view.findViewById(R.id.txt_createdBy);
            txt_date = (CustomEnglishText) view.findViewById(R.id.txt_date);
            txt_receivedBy = (CustomEnglishText) view.findViewById(R.id.txt_receivedBy);
            txt_transferredTo = (CustomEnglishText) view.findViewById(R.id.txt_transferredTo);
            promocodeImage = (ImageView) view.findViewById(R.id.promocodeImage);
            imgShare = (ImageView) view.findViewById(R.id.imgShare);
            txt_amount = (CustomEnglishText) view.findViewById(R.id.txt_amount);
            promocodeStatus = (CustomEnglishText) view.findViewById(R.id.promocodeStatus);
            codeid = (CustomEnglishText) view.findViewById(R.id.codeid);
        }
    }
}
