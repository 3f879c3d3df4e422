/*
 * Shows a list of money transaction records in a RecyclerView, one row per WithdrawModel, inflated
 * from row_withdrawal_history. onCreateViewHolder builds a MyViewHolder that finds each row label
 * once, and onBindViewHolder copies the model's strings into those labels. It also picks a
 * currency sign from the static UserInformatuion.sCountryName and colours the credit label by
 * transaction type. The list given to the constructor is kept as the backing list, so updateData,
 * addItem and removeItem change it in place and then tell the RecyclerView which rows to redraw.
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
import org.fenrivio.model.WithdrawModel;
import org.fenrivio.utils.UserInformatuion;

public class WithDrawHistoryAdapter extends RecyclerView.Adapter<WithDrawHistoryAdapter.MyViewHolder> {

    /**
     * Backing list for the rows, which is the same object the caller passed in; changes made
     * through this adapter are seen by the caller as well.
     */
    private ArrayList<WithdrawModel> withdrawModelList;
    /**
     * Needed only in onBindViewHolder to look up colour resources for the credit label.
     */
    private Context context;

    /**
     * Caches the row's labels so each recycled row is searched once with findViewById instead of
     * on every bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public CustomEnglishText BalanceDollar,previousBalanceDollar,ClosingBalanceDollar,txtCredit,txtview_withdrawal_amt;
        public CustomEnglishText txtview_bitcoin_value;
        public CustomEnglishText txt_TransactionId,previousBalnace;
        public ImageView imag_withdraw_history;
        public CustomEnglishText txtview_withdrawal_on;
        public CustomEnglishText txt_remarks;
        /**
         * Each lookup needs the matching id in row_withdrawal_history; without it the field stays
         * null and binding that label fails.
         */
        public MyViewHolder(View view) {
            super(view);

            txtCredit = (CustomEnglishText) view.findViewById(R.id.txtCredit);
            ClosingBalanceDollar=(CustomEnglishText)view.findViewById(R.id.ClosingBalanceDollar);
            previousBalanceDollar=(CustomEnglishText)view.findViewById(R.id.previousBalanceDollar) ;
            txtview_withdrawal_amt=(CustomEnglishText)view.findViewById(R.id.txtview_withdrawal_amt) ;
            txtview_bitcoin_value=(CustomEnglishText)view.findViewById(R.id.txtview_bitcoin_value) ;
            txtview_withdrawal_on=(CustomEnglishText)view.findViewById(R.id.txtview_withdrawal_on);
            txt_remarks=(CustomEnglishText)view.findViewById(R.id.txt_remarks);
            BalanceDollar=(CustomEnglishText)view.findViewById(R.id.BalanceDollar);
            previousBalnace=(CustomEnglishText)view.findViewById(R.id.previousBalnace);
         txt_TransactionId=(CustomEnglishText)view.findViewById(R.id.txt_TransactionId);


        }
    }


    public WithDrawHistoryAdapter(Context context, ArrayList<WithdrawModel> withdrawModelList ) {
        this.withdrawModelList = withdrawModelList;
        this.context = context;

    }

    /**
     * Clears and refills the existing list rather than replacing it, so the reference shared with
     * the caller stays valid; notifyDataSetChanged redraws every row because no per-row difference
     * is worked out.
     */
    public void updateData(ArrayList<WithdrawModel> withdrawModels) {
        withdrawModelList.clear();
        withdrawModelList.addAll(withdrawModels);
        notifyDataSetChanged();
    }

    /**
     * position must lie in 0..size; for example addItem(0, m) puts m first and shifts the other
     * rows down by one, and notifyItemInserted lets the RecyclerView animate only that row.
     */
    public void addItem(int position, WithdrawModel withdrawModel) {
        withdrawModelList.add(position, withdrawModel);
        notifyItemInserted(position);
    }


    /**
     * position must lie in 0..size-1, otherwise ArrayList throws IndexOutOfBoundsException; later
     * items move up by one, which notifyItemRemoved reports.
     */
    public void removeItem(int position) {
        withdrawModelList.remove(position);
        notifyItemRemoved(position);
    }




    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself, while passing parent
        // still applies the row root's layout params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_withdrawal_history, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Each setText takes the model's value directly, so the strings must already be formatted
        // for display.
        final WithdrawModel withdrawModel = withdrawModelList.get(position);
        holder.txtview_withdrawal_amt.setText(withdrawModel.getAmount());
        holder.txtview_bitcoin_value.setText(withdrawModel.getBitcoinvalue());
        holder.txtview_withdrawal_on.setText(withdrawModel.getWithdrawon());
        holder.txt_remarks.setText(withdrawModel.getRemarks());
        holder.previousBalnace.setText(withdrawModel.getPreviousAmount());
        holder.txt_TransactionId.setText(withdrawModel.getTransactionId());
        holder.txtCredit.setText(withdrawModel.getCredit());

        // Currency symbol depends on the user's country
        if (UserInformatuion.sCountryName.equals("India")) {

            // The match on "India" is exact and case-sensitive, so a value such as "india" takes
            // the dollar branch; the same sign goes to all three balance labels.
            holder.BalanceDollar.setText("\u20b9");
            holder.ClosingBalanceDollar.setText("\u20b9");
            holder.previousBalanceDollar.setText("\u20b9");
            holder.txtview_withdrawal_amt.setText(withdrawModel.getAmount());
        } else if (!UserInformatuion.sCountryName.equals("India")) {

            // Every other country name gets the dollar sign.
            holder.BalanceDollar.setText("$");
            holder.ClosingBalanceDollar.setText("$");
            holder.previousBalanceDollar.setText("$");
            holder.txtview_withdrawal_amt.setText(withdrawModel.getAmount());
        }

        // The type match ignores case, so "DEBIT" and "debit" both give the feature_title colour;
        // a value other than Debit, Credit or Adjust leaves the label's current colour unchanged.
        if (withdrawModel.getCredit().equalsIgnoreCase("Debit")){
            holder.txtCredit.setTextColor(context.getResources().getColor(R.color.feature_title));
        }else if (withdrawModel.getCredit().equalsIgnoreCase("Credit")){
            holder.txtCredit.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }else if (withdrawModel.getCredit().equalsIgnoreCase("Adjust")){
            holder.txtCredit.setTextColor(context.getResources().getColor(R.color.organe_color));
        }

    }

    @Override
    public int getItemCount() {
        // The row count is read live from the backing list, so it follows every change made
        // through the methods above.
        return withdrawModelList.size();
    }
}
