/*
 * Shows one investment record per row of a RecyclerView by copying seven text values from each
 * InvestmentModel into the inflated investment_history_adapter layout. RecyclerView calls
 * onCreateViewHolder to inflate a row and cache its views in MyViewHolder. It then calls
 * onBindViewHolder for each visible position, and getItemCount tells it how many positions exist.
 * The constructor stores the caller's list by reference, so whoever changes that list must then
 * call the adapter's notify methods.
 */
package org.fenrivio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.fenrivio.R;
import org.fenrivio.custom.CustomEnglishText;
import org.fenrivio.model.InvestmentModel;

public class InvestmentHistoryAdapter extends RecyclerView.Adapter<InvestmentHistoryAdapter.MyViewHolder> {

    /**
     * Backing list whose order and size define the rows; it is the caller's own list, not a copy.
     */
    private ArrayList<InvestmentModel> withdrawModelList;
    private Context context;

    public InvestmentHistoryAdapter(Context context, ArrayList<InvestmentModel> withdrawModelList) {
        this.withdrawModelList = withdrawModelList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, and passing the parent
        // still lets the layout's root parameters apply.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.investment_history_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // RecyclerView supplies positions below getItemCount, so the list is indexed directly.
        InvestmentModel investmentModel = withdrawModelList.get(position);


        // Each field is rewritten on every bind, so a recycled holder keeps no text from an
        // earlier row.
        holder.txtInvestmenTId.setText(investmentModel.getInvestmentId());
        holder.txtInvestMentAmount.setText(investmentModel.getInvestmentAmount());
        holder.txtInvestmentFor.setText(investmentModel.getInvestmentfor());
        holder.txtInvestmentOn.setText(investmentModel.getInvestmentOn());
        holder.txtMaturity.setText(investmentModel.getInvestmentMaturity());
        holder.txtMonthlyReturn.setText(investmentModel.getInvestmentmonthlyReturn());
        holder.txtTotalReturn.setText(investmentModel.getTotalReturn());
    }

    @Override
    public int getItemCount() {
        return withdrawModelList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public CustomEnglishText txtInvestMentAmount,txtInvestmentFor,txtInvestmentOn,txtMaturity, txtMonthlyReturn,txtTotalReturn,txtInvestmenTId;


        /**
         * Looks up the seven text views once per inflated row, so binding does no view searches.
         */
        public MyViewHolder(View view) {
            super(view);

            txtInvestMentAmount = (CustomEnglishText) view.findViewById(R.id.txtInvestMentAmount);
            txtInvestmentFor = (CustomEnglishText) view.findViewById(R.id.txtInvestmentFor);
            txtInvestmentOn = (CustomEnglishText) view.findViewById(R.id.txtInvestmentOn);
            txtMaturity = (CustomEnglishText) view.findViewById(R.id.txtMaturity);
            txtMonthlyReturn= (CustomEnglishText) view.findViewById(R.id.txtMonthlyReturn);
            txtTotalReturn = (CustomEnglishText) view.findViewById(R.id.txtTotalReturn);
            txtInvestmenTId = (CustomEnglishText) view.findViewById(R.id.txtInvestmenTId);
        }
    }
}
