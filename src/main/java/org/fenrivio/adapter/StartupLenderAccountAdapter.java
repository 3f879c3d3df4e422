/*
 * Shows UpgradeModel records in a RecyclerView, one startuplenderaccountadapter row per item, with
 * its number, amount, user id, name and country as text. onCreateViewHolder inflates a row and
 * looks up its five text views, and onBindViewHolder fills them from the item at the row's
 * position. The count is the list size, so an empty list leaves the view blank.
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
import org.fenrivio.model.UpgradeModel;

public class StartupLenderAccountAdapter extends RecyclerView.Adapter<StartupLenderAccountAdapter.MyViewHolder> {

    private Context context;
    /**
     * Held by reference; the adapter never adds, removes or sorts entries itself, so row order is
     * the caller's list order.
     */
    private ArrayList<UpgradeModel> inboxModelList;

    public StartupLenderAccountAdapter(Context context, ArrayList<UpgradeModel> inboxModelList) {
        this.inboxModelList = inboxModelList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.startuplenderaccountadapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Values are shown exactly as the model returns them; the amount gets no currency or
        // number formatting here.
        final  UpgradeModel basic=inboxModelList.get(position);
        // All five fields are rewritten on every bind, so recycled rows carry nothing over from
        // earlier items.
        holder. txtNumber.setText(basic.getNumber());
        holder.txtAmount.setText(basic.getAmount());
        holder.txtUserId.setText(basic.getUserid());
        holder.txtName.setText(basic.getName());
        holder.txtCountry.setText(basic.getCountry());

    }

    @Override
    public int getItemCount() {
        return inboxModelList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * The ids looked up below must exist in the startuplenderaccountadapter layout as
         * CustomEnglishText views.
         */
        public CustomEnglishText txtAmount,txtNumber,txtUserId,txtName,txtCountry;
        public MyViewHolder(View view) {

            super(view);

            txtAmount=(CustomEnglishText)view.findViewById(R.id.txtAmount);
            txtNumber=(CustomEnglishText)view.findViewById(R.id.txtNumber);
            txtUserId=(CustomEnglishText)view.findViewById(R.id.txtUserId);
            txtName=(CustomEnglishText)view.findViewById(R.id.txtName);
            txtCountry=(CustomEnglishText)view.findViewById(R.id.txtCountry);


        }
    }
}
