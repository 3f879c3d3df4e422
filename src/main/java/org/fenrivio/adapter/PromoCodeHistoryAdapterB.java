/*
 * Shows promo code history for PromoModelB entries in a RecyclerView, using the
 * promocodehistoryadapterb row layout. onCreateViewHolder inflates a row, and its holder finds the
 * views once. onBindViewHolder copies creator, date, amount, code id and receiver into the text
 * views. No click handler is set, so the rows are display only.
 */
package org.fenrivio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.fenrivio.R;
import org.fenrivio.custom.CustomEnglishText;
import org.fenrivio.model.PromoModelB;

public class PromoCodeHistoryAdapterB extends RecyclerView.Adapter<PromoCodeHistoryAdapterB.MyViewHolder> {

    private Context context;
    /**
     * The caller's list, kept by reference. getItemCount returns its live size, so changes need an
     * adapter notification before RecyclerView redraws.
     */
    private ArrayList<PromoModelB> promoModelList;


    public PromoCodeHistoryAdapterB(Context context, ArrayList<PromoModelB> promoModelList) {
        this.promoModelList = promoModelList;
        this.context = context;
    }

    @Override
    public PromoCodeHistoryAdapterB.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.promocodehistoryadapterb, parent, false);

        return new PromoCodeHistoryAdapterB.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PromoCodeHistoryAdapterB.MyViewHolder holder, int position) {
        // Looks up the entry for this position on each bind, since a reused holder still shows the
        // texts of whatever position it last displayed.
        final PromoModelB promoModel = promoModelList.get(position);

        holder.txt_createdBy.setText(promoModel.getCreated_by());
        holder.txt_date.setText(promoModel.getCreated_on());
        holder.txt_amount.setText(promoModel.getAmount());
        holder.txt_code_id.setText(promoModel.getCode_id());
        holder.txt_receivedBy.setText(promoModel.getReceived_by());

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
         * Finds the views once per inflated row. The casts require these ids to be
         * CustomEnglishText or ImageView, or ClassCastException is thrown at construction.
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
