/*
 * Binds a list of InterestModel entries to RecyclerView rows. onCreateViewHolder inflates
 * interest_history_row into a MyViewHolder, which looks up its four TextViews once.
 * onBindViewHolder copies the month, amount, due date and received date strings of the entry at
 * the bound position into those views. getItemCount reads the same list, so the list must not be
 * null.
 */
package org.fenrivio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.fenrivio.model.InterestModel;

/**
 * Lists interest lines: month, amount, due date and received date.
 */
public class InterestHistoryAdapter extends RecyclerView.Adapter<InterestHistoryAdapter.MyViewHolder> {

    /**
     * Held by reference and not copied, so whatever the caller later puts in this list is what
     * getItemCount and onBindViewHolder see.
     */
    private ArrayList<InterestModel> interestModelList;
    private Context context;

    public InterestHistoryAdapter(Context context, ArrayList<InterestModel> interestModelList) {
        this.interestModelList = interestModelList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the row's layout parameters are resolved against it.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.interest_history_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Each getter's value is passed straight to setText, so the model must already hold
        // display-ready text; nothing is formatted here.
        InterestModel interestModel = interestModelList.get(position);
        holder.txtMonth.setText(interestModel.getMonth());
        holder.txtInterestAmount.setText(interestModel.getInterestAmount());
        holder.txtInterestDate.setText(interestModel.getInterestDate());
        holder.txtReceivedOn.setText(interestModel.getReceivedOn());
    }

    @Override
    public int getItemCount() {
        return interestModelList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtMonth, txtInterestAmount, txtInterestDate, txtReceivedOn;

        public MyViewHolder(View view) {
            super(view);
            txtMonth = (TextView) view.findViewById(R.id.txtMonth);
            txtInterestAmount = (TextView) view.findViewById(R.id.txtInterestAmount);
            txtInterestDate = (TextView) view.findViewById(R.id.txtInterestDate);
            txtReceivedOn = (TextView) view.findViewById(R.id.txtReceivedOn);
        }
    }
}
