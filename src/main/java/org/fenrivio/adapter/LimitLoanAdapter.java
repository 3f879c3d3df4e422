/*
 * Fills a RecyclerView row from each LimitLoanModel in the limit_loan_adapter layout. Three
 * amounts pass through padAmount, while the received date and the description go in unchanged.
 * Three currency labels are set from the country name held in the static
 * UserInformatuion.sCountryName. That field is read on every bind, so it has to be set before the
 * list is shown, and a later change appears only on rows bound after it.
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
import org.fenrivio.model.LimitLoanModel;
import org.fenrivio.utils.UserInformatuion;

/**
 * Lists changes to the loan limit. Amounts with one decimal get a trailing "0" and the currency
 * symbols follow the user's country.
 */
public class LimitLoanAdapter extends RecyclerView.Adapter<LimitLoanAdapter.MyViewHolder> {

    /**
     * The caller's list, stored by reference; rows follow its order and size.
     */
    private ArrayList<LimitLoanModel> withdrawModelList;
    private Context context;

    public LimitLoanAdapter(Context context, ArrayList<LimitLoanModel> withdrawModelList) {
        this.withdrawModelList = withdrawModelList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.limit_loan_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        final LimitLoanModel httpStatusModel = withdrawModelList.get(position);


        // The "0" is appended as text, not added as a number, and only when the amount has one
        // decimal. A limit of "12.5" shows as "12.50", and "100" and "12.25" stay as they are.
        holder.txtview_LimitAmount.setText(padAmount(httpStatusModel.getLimit_amount()));
        // The date text is shown exactly as the model gives it, with no formatting.
        holder.txtview_RecivedDate.setText(httpStatusModel.getReceived_date());
        holder.txtview_closing_limit.setText(padAmount(httpStatusModel.getClosing_limit()));
        holder.previouLimit.setText(padAmount(httpStatusModel.getPrevious_limit()));
        holder.txt_Description.setText(httpStatusModel.getDescription());
        // An exact, case-sensitive match on "India" puts the escaped sign into all three currency
        // labels, and any other name gives "$". Both branches set all three labels, so a recycled
        // row never keeps the previous row's symbol.
        if (UserInformatuion. sCountryName.equals("India")) {
            holder.previousBalanceDollar.setText("\u20B9");
            holder.dollarLoanAmount.setText("\u20B9");
            holder.closingLoanAmountDollar.setText("\u20B9");
        }else if (!UserInformatuion. sCountryName.equals("India")) {
            holder.previousBalanceDollar.setText("$");
            holder.dollarLoanAmount.setText("$");
            holder.closingLoanAmountDollar.setText("$");
        }
    }

    /**
     * Takes Object, so String.valueOf converts numbers and strings alike, and a null becomes the
     * text "null", which has no dot and is returned unchanged. The test compares the first dot's
     * index with the length minus 2. For "7.5" both are 1, so the result is "7.50". For "3.125"
     * the dot is at 1 against 3, so the text is left as it is.
     */
    static String padAmount(Object amount) {
        String text = String.valueOf(amount);
        return text.indexOf('.') == text.length() - 2 ? text + "0" : text;
    }

    @Override
    public int getItemCount() {
        return withdrawModelList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public CustomEnglishText txtview_LimitAmount, txtview_RecivedDate, txtview_closing_limit, previouLimit, txt_Description,previousBalanceDollar,dollarLoanAmount,closingLoanAmountDollar;


        /**
         * Caches the three currency labels together with the five value fields, once per inflated
         * row.
         */
        public MyViewHolder(View view) {
            super(view);

            previousBalanceDollar = (CustomEnglishText) view.findViewById(R.id.previousBalanceDollar);
            dollarLoanAmount = (CustomEnglishText) view.findViewById(R.id.dollarLoanAmount);
            closingLoanAmountDollar = (CustomEnglishText) view.findViewById(R.id.closingLoanAmountDollar);
            txtview_LimitAmount = (CustomEnglishText) view.findViewById(R.id.txtview_LimitAmount);
            txtview_RecivedDate = (CustomEnglishText) view.findViewById(R.id.txtview_RecivedDate);
            txtview_closing_limit = (CustomEnglishText) view.findViewById(R.id.txtview_closing_limit);
            previouLimit = (CustomEnglishText) view.findViewById(R.id.previouLimit);
            txt_Description = (CustomEnglishText) view.findViewById(R.id.txt_Description);
        }
    }
}
