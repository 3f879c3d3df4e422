/*
 * Shows a compact loan row in the loan_adapter_b layout, with the repayment date and loan amount
 * from each LoanModel. Tapping the row's image opens LoanDetailsActivity through an intent that
 * carries no extras.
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

import org.fenrivio.LoanDetailsActivity;
import org.fenrivio.R;
import org.fenrivio.custom.CustomEnglishText;
import org.fenrivio.model.LoanModel;

public class LoanAdapterB extends RecyclerView.Adapter<LoanAdapterB.MyViewHolder> {

    /**
     * The caller's list, stored by reference; its size is the row count.
     */
    private ArrayList<LoanModel> loanModelList;
    private Context context;

    public LoanAdapterB(Context context, ArrayList<LoanModel> withdrawModelList) {
        this.loanModelList = withdrawModelList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.loan_adapter_b, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        LoanModel loanModel = loanModelList.get(position);

        holder.txtRepayment.setText(loanModel.getRepayment_on());
        holder.txtLoanAmountValue.setText(loanModel.getLoan_amount());
        // Attached again on every bind; it reads nothing from the model, so every row opens the
        // same screen.
        holder.imagTouch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the activity from the tapped view's own context rather than the stored
                // one.
                Intent intent = new Intent(view.getContext(), LoanDetailsActivity.class);
                view.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return loanModelList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public CustomEnglishText txtRepayment, txtLoanAmountValue;
        public ImageView imagTouch;


        /**
         * Caches the two text views and the tappable image once per inflated row.
         */
        public MyViewHolder(View view) {
            super(view);

            txtRepayment = (CustomEnglishText) view.findViewById(R.id.txtRepayment);
            txtLoanAmountValue = (CustomEnglishText) view.findViewById(R.id.txtLoanAmountValue);
            imagTouch = view.findViewById(R.id.imagTouch);
        }
    }
}
