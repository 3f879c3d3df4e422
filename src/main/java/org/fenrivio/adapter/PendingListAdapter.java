/*
 * Lists pending users in a RecyclerView, one pending_list_adapter row per PendingListModel,
 * showing mobile, name, user id, country, two dates and a profile image. onCreateViewHolder
 * inflates a row, and its holder finds the views once. onBindViewHolder fills the views, loads the
 * image with Glide and wires the action button. Tapping the button opens RefertoOther with that
 * row's fields copied into Intent extras.
 */
package org.fenrivio.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.fenrivio.R;
import org.fenrivio.RefertoOther;
import org.fenrivio.custom.CustomEnglishText;
import org.fenrivio.model.PendingListModel;

public class PendingListAdapter extends RecyclerView.Adapter<PendingListAdapter.MyViewHolder> {

    /**
     * The caller's list, kept by reference. Row count and contents follow it once the adapter is
     * notified of changes.
     */
    private ArrayList<PendingListModel> borrowerModelList;
    /**
     * Passed to Glide.with, which ties image requests to this context's lifecycle, so the context
     * should still be alive while rows bind.
     */
    private Context context;

    public PendingListAdapter(Context context, ArrayList<PendingListModel> borrowerModelList) {
        this.borrowerModelList = borrowerModelList;
        this.context = context;
    }

    @Override
    public PendingListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pending_list_adapter, parent, false);

        return new PendingListAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PendingListAdapter.MyViewHolder holder, int position) {
        // Captured as final so the button handler below can read it. Each rebind replaces the
        // handler, so a recycled row never sends a previous user's data.
        final PendingListModel borrowerModel = borrowerModelList.get(position);

        holder.txtMobile.setText(borrowerModel.getMobileNumber());
        holder.txtview_name.setText(borrowerModel.getUsername());
        holder.txtview_UserId.setText(borrowerModel.getUserid());
        holder.txtview_Country.setText(borrowerModel.getCountry());
        holder.txtRegistrationDate.setText(borrowerModel.getRegistartionDate());
        // The row's premium-date view shows getStartupDate.
        holder.txtPremiumDate.setText(borrowerModel.getStartupDate());
        // Glide loads the image off the main thread and sets it when ready. Loading into the same
        // view again cancels the earlier request, so a quickly recycled row does not keep a stale
        // picture.
        Glide.with(context).load(borrowerModelList.get(position).getUserImage()).into(holder.circleimageview_userprofile);

        holder.btnTakeAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), RefertoOther.class);
                // Each value goes under a fixed key string, and a receiver must use the same keys.
                // "registrationDate" carries getRegistartionDate, and "startup" carries
                // getStartupDate.
                intent.putExtra("userid", borrowerModel.getUserid());
                intent.putExtra("mobile", borrowerModel.getMobileNumber());
                intent.putExtra("name", borrowerModel.getUsername());
                intent.putExtra("country", borrowerModel.getCountry());
                intent.putExtra("registrationDate", borrowerModel.getRegistartionDate());
                intent.putExtra("startup", borrowerModel.getStartupDate());
                intent.putExtra("image",borrowerModel.getUserImage());
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return borrowerModelList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public CustomEnglishText txtview_name;
        public CustomEnglishText txtview_UserId;
        public CustomEnglishText txtview_Country;
        public CustomEnglishText txtRegistrationDate;
        public CustomEnglishText txtPremiumDate;
        public CustomEnglishText txtMobile;
        public Button btnTakeAction;
        CircleImageView circleimageview_userprofile;

        /**
         * Finds each view once per inflated row. The casts require these ids to hold
         * CustomEnglishText, Button and CircleImageView respectively, or ClassCastException is
         * thrown here.
         */
        public MyViewHolder(View view) {
            super(view);
            txtview_name = (CustomEnglishText) view.findViewById(R.id.txtview_name);
            txtview_UserId = (CustomEnglishText) view.findViewById(R.id.txtview_UserId);
            txtview_Country = (CustomEnglishText) view.findViewById(R.id.txtview_Country);
            txtRegistrationDate = (CustomEnglishText) view.findViewById(R.id.txtRegistrationDate);
            txtPremiumDate = (CustomEnglishText) view.findViewById(R.id.txtPremiumDate);
            txtMobile = (CustomEnglishText) view.findViewById(R.id.txtMobile);
            btnTakeAction = (Button) view.findViewById(R.id.btnTakeAction);
            circleimageview_userprofile = (CircleImageView) view.findViewById(R.id.circleimageview_userprofile);
        }
    }
}
