/*
 * Shows promo code history in a RecyclerView, one promocodehistoryadapter row per PromoModel, with
 * creator, date, amount, code id and receiver. onCreateViewHolder inflates the row, and its holder
 * finds the views once. onBindViewHolder fills the text and sets a share handler that starts
 * TransferPromoCode. Unlike PromoCodeAdapter, only the code id is sent, so the started activity
 * gets no creator, date or amount extras from here.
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

public class PromoCodeHistoryAdapter extends RecyclerView.Adapter<PromoCodeHistoryAdapter.MyViewHolder> {

    private Context context;
    /**
     * The caller's list, stored by reference. Its size drives getItemCount, and its entries are
     * read by position during bind.
     */
    private ArrayList<PromoModel> promoModelList;
    public static int marker_index;

    public PromoCodeHistoryAdapter(Context context, ArrayList<PromoModel> promoModelList) {
        this.promoModelList = promoModelList;
        this.context = context;
    }

    @Override
    public PromoCodeHistoryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.promocodehistoryadapter, parent, false);

        return new PromoCodeHistoryAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PromoCodeHistoryAdapter.MyViewHolder holder, int position) {
        // Called for each visible position, including recycled holders, so all five texts and the
        // share listener are set again on every call.
        final PromoModel promoModel = promoModelList.get(position);

        holder.txt_createdBy.setText(promoModel.getCreated_by());
        holder.txt_date.setText(promoModel.getCreated_on());
        holder.txt_amount.setText(promoModel.getAmount());
        holder.txt_code_id.setText(promoModel.getCode_id());
        holder.txt_receivedBy.setText(promoModel.getReceived_by());


        // Replaced on each bind so that the captured promoModel always matches the row being
        // shown.
        holder.imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), TransferPromoCode.class);
                // The code id is put under the key "blog_id", and only a receiver that reads that
                // key sees it.
                intent.putExtra("blog_id", promoModel.getCode_id());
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
        public CustomEnglishText txt_amount;
        public CustomEnglishText promocodeStatus;
        public CustomEnglishText txt_code_id;
        public ImageView imgShare;

        /**
         * Finds the views once per inflated row. The casts require each id to hold the matching
         * type, CustomEnglishText or ImageView, or construction throws ClassCastException.
         */
        public MyViewHolder(View view) {
            super(view);
            txt_createdBy = (CustomEnglishText) view.findViewById(R.id.txt_createdBy);
            txt_date = (CustomEnglishText) view.findViewById(R.id.txt_date);
            txt_receivedBy = (CustomEnglishText) view.findViewById(R.id.txt_receivedBy);
            txt_transferredTo = (CustomEnglishText) view.findViewById(R.id.txt_transferredTo);
            promocodeImage = (ImageView) view.findViewById(R.id.promocodeImage);
            txt_amount = (CustomEnglishText) view.findViewById(R.id.txt_amount);
            promocodeStatus = (CustomEnglishText) view.findViewById(R.id.promocodeStatus);
            txt_code_id = (CustomEnglishText) view.findViewById(R.id.txt_code_id);
            imgShare = (ImageView) view.findViewById(R.id.imgShare);
        }
    }
}
