/*
 * Lists loans in the loan_adapter layout, one LoanModel per row, with text fields, a status image
 * loaded through Glide and a pay button. Tapping the button opens LoanSummary with the row's loan
 * id under "blog_id" and its loan amount under "total_amount". The context passed to the
 * constructor serves both for Glide and for starting that activity, and the list is kept by
 * reference.
 */
package org.fenrivio.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.fenrivio.LoanSummary;
import org.fenrivio.R;
import org.fenrivio.custom.CustomEnglishText;
import org.fenrivio.model.LoanModel;

public class LoanAdapter extends RecyclerView.Adapter<LoanAdapter.MyViewHolder> {

    private ArrayList<LoanModel> loanModelList;
    private Context context;

    public LoanAdapter(Context context, ArrayList<LoanModel> withdrawModelList) {
        this.loanModelList = withdrawModelList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.loan_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Final so the click listener below captures the model of this bind, which means a tap
        // acts on the row currently shown in the holder.
        final LoanModel loanModel = loanModelList.get(position);


        holder.txtLoanId.setText(loanModel.getLoanid());
        holder.txtLoanAmountValue.setText(loanModel.getLoan_amount());
        holder.txtTaken_On.setText(loanModel.getTaken_on());
        holder.txtRepaymentOn.setText(loanModel.getRepayment_on());
        holder.txtPenalty.setText(loanModel.getPenalty());

        // Glide ties the request to the target view, so binding a recycled row replaces any load
        // still running for its old row.
        Glide.with(context).load(loanModelList.get(position).getLoan_statusimage()).into(holder.imag_loan_status);

        // Set again on every bind, replacing the listener from the holder's previous row.
        holder.btnPayNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), LoanSummary.class);
                // These key names are the only link to LoanSummary, so changing one here changes
                // what arrives under that name.
                intent.putExtra("blog_id", loanModel.getLoanid());
                intent.putExtra("total_amount",loanModel.getLoan_amount());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return loanModelList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public CustomEnglishText txtloanid, txtLoanId, txtLoanAmountValue, txtTaken_On, txtRepaymentOn,
                txtPenalty, txtview_loan_status, btnPayNow;
        public ImageView imag_loan_status;


        /**
         * Caches the row's views once per inflated row, including the button and the status image
         * used in binding.
         */
        public MyViewHolder(View view) {
            super(view);
            txtloanid = view.findViewById(R.id.txtloanid);
            txtLoanId = view.findViewById(R.id.txtLoanId);
            txtLoanAmountValue = (CustomEnglishText) view.findViewById(R.id.txtLoanAmountValue);
            txtTaken_On = (CustomEnglishText) view.findViewById(R.id.txtTaken_On);
            txtRepaymentOn = (CustomEnglishText) view.findViewById(R.id.txtRepaymentOn);

            imag_loan_status = (ImageView) view.findViewById(R.id.imag_loan_status);
            txtPenalty = (CustomEnglishText) view.findViewById(R.id.txtPenalty);
            txtview_loan_status = view.findViewById(R.id.txtview_loan_status);
            btnPayNow = (CustomEnglishText) view.findViewById(R.id.btnPayNow);


        }
    }
}
