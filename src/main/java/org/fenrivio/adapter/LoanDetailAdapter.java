/*
 * Renders detailed loan rows from LoanDetailModel in the loandetailadpaptera layout: twelve text
 * fields, a pay button and a coloured status. The status string, compared case-insensitively,
 * decides whether the button shows and which colour the status text gets. Tapping the button opens
 * LoanSummary with the loan id under "blog_id" and today's payable amount, not the loan amount,
 * under "total_amount". The list is kept by reference and the constructor's context supplies the
 * colours and starts the activity.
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

import org.fenrivio.LoanSummary;
import org.fenrivio.R;
import org.fenrivio.custom.CustomEnglishText;
import org.fenrivio.model.LoanDetailModel;

public class LoanDetailAdapter extends RecyclerView.Adapter<LoanDetailAdapter.MyViewHolder> {

    /**
     * The caller's list, stored by reference; its size is the row count.
     */
    private ArrayList<LoanDetailModel> loanModelList;
    private Context context;

    public LoanDetailAdapter(Context context, ArrayList<LoanDetailModel> withdrawModelList) {
        this.loanModelList = withdrawModelList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.loandetailadpaptera, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        final LoanDetailModel loanModel = loanModelList.get(position);


        // Each text field is overwritten on every bind, so recycled rows carry no stale text.
        holder.txtLoanId.setText(loanModel.getLoanId());
        holder.txtLoanAmountValue.setText(loanModel.getLoanAmount());
        holder.interest.setText(loanModel.getInterest());
        holder.txtFee.setText(loanModel.getFee());
        holder.txtRepaymentAmount.setText(loanModel.getLoanRepaymentAmount());
        holder.txtLoanTakenOn.setText(loanModel.getLoantakenDate());
        holder.txtRepaymentDate.setText(loanModel.getLoanRepaymentDate());
        holder.ExactPayableAmount.setText(loanModel.getExactAmount());
        holder.status.setText(loanModel.getStaus());
        holder.txtMonthlyInterest.setText(loanModel.getMonthlyInterest());
        holder.txtPainInteerst.setText(loanModel.getPaidInterest());
        holder.ToadyPayableAmount.setText(loanModel.getToadyPayableAmount());


        // "unpaid" in any letter case shows the button and "paid" hides it. Any other status
        // leaves the visibility unchanged, which for a recycled holder is whatever its previous
        // row set.
        if (loanModel.getStaus().equalsIgnoreCase("unpaid")){
            holder.btnPayNow.setVisibility(View.VISIBLE);
        }

        else if (loanModel.getStaus().equalsIgnoreCase("paid")){
            holder.btnPayNow.setVisibility(View.GONE);
        }
        // Colour is decided separately from visibility: "unpaid" gets feature_title, and every
        // other status, "paid" included, gets colorPrimary.
        if (loanModel.getStaus().equalsIgnoreCase("unpaid")){
            holder.status.setTextColor(context.getResources().getColor(R.color.feature_title));
        }

        else {
            holder.status.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }


        // The listener captures the final model from this bind and is replaced the next time this
        // holder is bound.
        holder.btnPayNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), LoanSummary.class);
                intent.putExtra("blog_id", loanModel.getLoanId());
                // Sends the amount payable today, so LoanSummary receives what is due now rather
                // than the loan amount shown in the row.
                intent.putExtra("total_amount",loanModel.getToadyPayableAmount());
                context.startActivity(intent);
            }
        });



    }

    @Override
    public int getItemCount() {
        return loanModelList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public CustomEnglishText txtMonthlyInterest,txtPainInteerst,txtLoanAmountValue, txtLoanId, interest, txtFee, txtRepaymentAmount,ToadyPayableAmount,
                txtLoanTakenOn, txtRepaymentDate, ExactPayableAmount,adjustAmountCommission, status, btnPayNow;
        public ImageView imag_loan_status;

        /**
         * Caches the thirteen views that onBindViewHolder uses, once per inflated row.
         */
        public MyViewHolder(View view) {
            super(view);
            txtMonthlyInterest = (CustomEnglishText) view.findViewById(R.id.txtMonthlyInterest);
            txtPainInteerst = (CustomEnglishText) view.findViewById(R.id.txtPainInteerst);
            txtLoanAmountValue=(CustomEnglishText) view.findViewById(R.id.txtLoanAmountValue);
            txtLoanId = (CustomEnglishText) view.findViewById(R.id.txtLoanId);
            interest = (CustomEnglishText) view.findViewById(R.id.interest);
            txtFee = (CustomEnglishText) view.findViewById(R.id.txtFee);
            txtRepaymentAmount = (CustomEnglishText) view.findViewById(R.id.txtRepaymentAmount);
            ToadyPayableAmount = (CustomEnglishText) view.findViewById(R.id.ToadyPayableAmount);
            txtLoanTakenOn = (CustomEnglishText) view.findViewById(R.id.txtLoanTakenOn);
            txtRepaymentDate = (CustomEnglishText) view.findViewById(R.id.txtRepaymentDate);
            ExactPayableAmount = (CustomEnglishText) view.findViewById(R.id.ExactPayableAmount);
            status = (CustomEnglishText) view.findViewById(R.id.status);
            btnPayNow = (CustomEnglishText) view.findViewById(R.id.btnPayNow);
        }
    }
}
