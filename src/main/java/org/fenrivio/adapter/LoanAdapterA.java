/*
 * Shows loans from LoanModelA objects in the loan_adaptera layout. Each row shows the loan id,
 * amount, taken-on and repayment dates and penalty as text, plus a status image fetched by Glide.
 * Unlike LoanAdapter it sets no click handling, so its rows are display-only. The list is kept by
 * reference, and the constructor's context is used for the Glide loads.
 */
package org.fenrivio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.fenrivio.R;
import org.fenrivio.custom.CustomEnglishText;
import org.fenrivio.model.LoanModelA;

public class LoanAdapterA extends RecyclerView.Adapter<LoanAdapterA.MyViewHolder> {

    /**
     * The caller's list; its size is the row count.
     */
    private ArrayList<LoanModelA> loanModelList3;
    private Context context;

    public LoanAdapterA(Context context, ArrayList<LoanModelA> withdrawModelList) {
        this.loanModelList3 = withdrawModelList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.loan_adaptera, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // One lookup per bind; the position matches the list only while every change to it is
        // reported through the notify calls.
        final LoanModelA loanModel = loanModelList3.get(position);


        holder.txtLoanId.setText(loanModel.getLoanid());
        holder.txtLoanAmountValue.setText(loanModel.getLoan_amount());
        holder.txtTaken_On.setText(loanModel.getTaken_on());
        holder.txtRepaymentOn.setText(loanModel.getRepayment_on());
        holder.txtPenalty.setText(loanModel.getPenalty());

        // The image source comes from getLoan_statusimage, and Glide replaces any earlier load
        // into the same ImageView, so a recycled row shows only its own status.
        Glide.with(context).load(loanModelList3.get(position).getLoan_statusimage()).into(holder.imag_loan_status);
    }

    @Override
    public int getItemCount() {
        return loanModelList3.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public CustomEnglishText txtLoanId, txtLoanAmountValue, txtTaken_On, txtRepaymentOn, txtPenalty, txtview_loan_status;
        public ImageView imag_loan_status;


        /**
         * Finds the seven views used in binding once, when the row is inflated.
         */
        public MyViewHolder(View view) {
            super(view);

            txtLoanId = (CustomEnglishText) view.findViewById(R.id.txtLoanId);
            txtLoanAmountValue = (CustomEnglishText) view.findViewById(R.id.txtLoanAmountValue);
            txtTaken_On = (CustomEnglishText) view.findViewById(R.id.txtTaken_On);
            txtRepaymentOn = (CustomEnglishText) view.findViewById(R.id.txtRepaymentOn);

            imag_loan_status = (ImageView) view.findViewById(R.id.imag_loan_status);
            txtPenalty = (CustomEnglishText) view.findViewById(R.id.txtPenalty);
            txtview_loan_status = view.findViewById(R.id.txtview_loan_status);


        }
    }
}
