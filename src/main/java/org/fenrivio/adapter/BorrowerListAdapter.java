/*
 * Binds BorrowerListModel entries to rows of a RecyclerView showing borrower and loan details.
 * Amounts get a rupee or dollar prefix depending on UserInformatuion.sCountryName and are passed
 * through LimitLoanAdapter.padAmount. Each row sets three click handlers: a phone dialer for the
 * contact number, the KYC details screen and the interest history screen.
 */
package org.fenrivio.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.fenrivio.BorrowerKycDetails;
import org.fenrivio.InterestHistoryWorkingonit;
import org.fenrivio.R;
import org.fenrivio.custom.CustomEnglishText;
import org.fenrivio.model.BorrowerListModel;
import org.fenrivio.utils.UserInformatuion;

public class BorrowerListAdapter extends RecyclerView.Adapter<BorrowerListAdapter.MyViewHolder> {
    /**
     * Held by reference, so the adapter reads the caller's list directly.
     */
    private ArrayList<BorrowerListModel> borrowerModelList;
    private Context context;

    /**
     * Caches each row's views once per inflated layout so binding does not repeat findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public CustomEnglishText txtBorrowerName,txtBorrowerCountry,txtAccountNumber,txtContactNo,txtBorrowerType,txtLoanAmount,txtLoanTurner,txtDisbursedDate,txtInterestReceived,txtInterestOverDue,txtRepaymentDate,txtLoanStatus,txtBorrowerStatus;
        public ImageView img,imageTouch,imagCall;
        public Button btnInteret;

        public MyViewHolder(View view) {
            super(view);
            btnInteret = (Button)view.findViewById(R.id.btnInteret);
            txtBorrowerName = (CustomEnglishText) view.findViewById(R.id.txtBorrowerName);
            txtBorrowerCountry = (CustomEnglishText) view.findViewById(R.id.txtBorrowerCountry);
            txtAccountNumber = (CustomEnglishText) view.findViewById(R.id.txtAccountNumber);
            txtContactNo = (CustomEnglishText) view.findViewById(R.id.txtContactNo);
            txtBorrowerType = (CustomEnglishText) view.findViewById(R.id.txtBorrowerType);
            txtLoanAmount = (CustomEnglishText) view.findViewById(R.id.txtLoanAmount);
            txtLoanTurner = (CustomEnglishText) view.findViewById(R.id.txtLoanTurner);
            txtDisbursedDate = (CustomEnglishText) view.findViewById(R.id.txtDisbursedDate);
            txtInterestReceived = (CustomEnglishText) view.findViewById(R.id.txtInterestReceived);
            txtInterestOverDue = (CustomEnglishText) view.findViewById(R.id.txtInterestOverDue);
            txtRepaymentDate = (CustomEnglishText) view.findViewById(R.id.txtRepaymentDate);
            txtLoanStatus = (CustomEnglishText) view.findViewById(R.id.txtLoanStatus);
            txtBorrowerStatus = (CustomEnglishText) view.findViewById(R.id.txtBorrowerStatus);
            imageTouch = (ImageView) view.findViewById(R.id.imageTouch);
            imagCall = (ImageView) view.findViewById(R.id.imagCall);
        }
    }
    public BorrowerListAdapter(Context context, ArrayList<BorrowerListModel> recShedule){
        this.borrowerModelList =recShedule;
        this.context = context;
    }

    @Override
    public BorrowerListAdapter.MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false applies the parent's layout params
        // while leaving attachment to RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_borrower_list_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BorrowerListAdapter.MyViewHolder holder, int position) {
        // final because the anonymous click listeners below capture it.
        final BorrowerListModel borrowerModel = borrowerModelList.get(position);
        holder.txtBorrowerName.setText(borrowerModel.getBorrower_name());
        holder.txtBorrowerCountry.setText(borrowerModel.getBorrower_country());
        holder.txtAccountNumber.setText(borrowerModel.getAccount_no());
        holder.txtContactNo.setText(borrowerModel.getContact_no());
        holder.txtBorrowerType.setText(borrowerModel.getBorrower_type());

        // sCountryName must be non-null here; a null value throws NullPointerException on equals.
        if(UserInformatuion.sCountryName.equals("India")){
            // A literal "0" is appended only to an amount with one decimal: 1500.0 reads
            // ₹1500.00, and 1500 stays ₹1500.
            String result = "\u20B9" + LimitLoanAdapter.padAmount(borrowerModel.getLoan_amount());
            holder.txtLoanAmount.setText(result);

            String result2 = "\u20B9" + LimitLoanAdapter.padAmount(borrowerModel.getInterest_received());
            holder.txtInterestReceived.setText(result2);

            String result3 = "\u20B9" + LimitLoanAdapter.padAmount(borrowerModel.getInterest_overdue());
            holder.txtInterestOverDue.setText(result3);

        }else if(!UserInformatuion.sCountryName.equals("India")){
            // Any country name other than exactly "India", including an empty one or a different
            // case, gets the dollar prefix.
            String result = "$" + LimitLoanAdapter.padAmount(borrowerModel.getLoan_amount());
            holder.txtLoanAmount.setText(result);

            String result2 = "$" + LimitLoanAdapter.padAmount(borrowerModel.getInterest_received());
            holder.txtInterestReceived.setText(result2);

            String result3 = "$" + LimitLoanAdapter.padAmount(borrowerModel.getInterest_overdue());
            holder.txtInterestOverDue.setText(result3);
        }

        // No space is inserted, so a tenure of 12 shows as "12Months".
        holder.txtLoanTurner.setText(borrowerModel.getLoan_turner()+"Months");
        holder.txtDisbursedDate.setText(borrowerModel.getDisbursed_date());
        holder.txtRepaymentDate.setText(borrowerModel.getRepayment_date());
        holder.txtLoanStatus.setText(borrowerModel.getLoan_status());
        holder.txtBorrowerStatus.setText(borrowerModel.getBorrower_status());

        // Each bind replaces the listeners of a recycled holder, so clicks always refer to the
        // row's current borrower.
        holder.imagCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                // The contact number goes into the tel: URI exactly as stored.
                callIntent.setData(Uri.parse("tel:"+borrowerModel.getContact_no()));
                view.getContext().startActivity(callIntent );

            }
        });

        holder.imageTouch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The intent carries no extras, so BorrowerKycDetails receives nothing about which
               // borrower was tapped.
               Intent intent = new Intent(v.getContext(), BorrowerKycDetails.class);
               v.getContext().startActivity(intent);
            }
        });

        holder.btnInteret.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Also carries no extras identifying the borrower.
                Intent intent = new Intent(v.getContext(), InterestHistoryWorkingonit.class);
                v.getContext().startActivity(intent);
            }
        });




    }

    @Override
    public int getItemCount() {
        // One row per list entry; the list must not be null.
        return  borrowerModelList.size();
    }

}
