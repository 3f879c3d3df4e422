/*
 * Shows promo code history for PromoModelA entries in a RecyclerView, using the
 * promocodehistoryadaptera row layout. onCreateViewHolder inflates a row, and its holder finds the
 * views once. onBindViewHolder copies creator, date, amount, code id and receiver from one entry
 * into the text views, and it sets a click listener on the share image on every bind.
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
import org.fenrivio.model.PromoModelA;

public class PromoCodeHistoryAdapterA extends RecyclerView.Adapter<PromoCodeHistoryAdapterA.MyViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied, so the row count always matches the caller's current list
     * size. The adapter must be notified after changes so RecyclerView rebinds.
     */
    private ArrayList<PromoModelA> promoModelList;


    public PromoCodeHistoryAdapterA(Context context, ArrayList<PromoModelA> promoModelList) {
        this.promoModelList = promoModelList;
        this.context = context;
    }

    @Override
    public PromoCodeHistoryAdapterA.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.promocodehistoryadaptera, parent, false);

        return new PromoCodeHistoryAdapterA.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PromoCodeHistoryAdapterA.MyViewHolder holder, int position) {
        // position comes from RecyclerView in 0..getItemCount()-1. Because holders are recycled,
        // each text is overwritten here rather than set once in the holder.
        final PromoModelA promoModel = promoModelList.get(position);

        holder.txt_createdBy.setText(promoModel.getCreated_by());
        holder.txt_date.setText(promoModel.getCreated_on());
        holder.txt_amount.setText(promoModel.getAmount());
        holder.txt_code_id.setText(promoModel.getCode_id());
        holder.txt_receivedBy.setText(promoModel.getReceived_by());

        holder.imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
         * Resolves each child view once per inflated row. A missing id leaves its field null, and
         * setText on that field then throws NullPointerException during bind.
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
