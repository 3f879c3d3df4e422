/*
 * Shows referral records in a RecyclerView, one row per ReffereralModel: onCreateViewHolder
 * inflates a refferaladapter row and onBindViewHolder fills it. For the empty case, getItemCount
 * reports one row when the list is empty and onBindViewHolder then binds nothing, so a single
 * unfilled row appears. Each bound row copies the model's text fields, loads the profile image
 * with Glide, sets up a dial action and shows or hides a medal icon from the badge value.
 */
package org.fenrivio.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.fenrivio.R;
import org.fenrivio.custom.CustomEnglishText;
import org.fenrivio.model.ReffereralModel;

public class RefferalAdapter extends RecyclerView.Adapter<RefferalAdapter.MyViewHolder> {

    /**
     * Used as the Glide request scope in onBindViewHolder; rows themselves are inflated from the
     * parent's context.
     */
    private Context context;
    /**
     * Public and assigned in every MyViewHolder constructor, so it holds the linearLayoutNoTicket
     * view of whichever row was created last.
     */
    public LinearLayout linearLayoutNoTicket;
    /**
     * Held by reference rather than copied, so changes the caller makes to this list appear once
     * the adapter is notified.
     */
    private ArrayList<ReffereralModel> inboxModelList;

    public RefferalAdapter(Context context, ArrayList<ReffereralModel> inboxModelList) {

        this.inboxModelList = inboxModelList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.refferaladapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // With an empty list a single placeholder row is shown and there is no item to bind
        if (inboxModelList.isEmpty()) {
            return;
        }

        // Within bounds here: an empty list has already returned above, and otherwise the row
        // count equals the list size.
        final ReffereralModel basic = inboxModelList.get(position);
        holder.txtview_name.setText(basic.getName());
        holder.txtMobile.setText(basic.getMobile());
        holder.txtRegistrationDate.setText(basic.getRegistrationdate());
        holder.txtPremiumDate.setText(basic.getPremiumaccountdate());
        holder.txtConfirmationDate.setText(basic.getConfirmationdate());
        holder.txtInvolevemt.setText(basic.getInvolvementaccount());
        holder.txtview_UserId.setText(basic.getUserId());
        holder.txtview_Country.setText(basic.getCountry());
        holder.txtCountryCode.setText(basic.getCountryCode());

        holder.txtRunnerDate.setText(basic.getRunnerdate());
        holder.txtSemiDate.setText(basic.getSemidate());
        holder.txtFreedomDate.setText(basic.getFreedomDate());
        holder.txtEmail.setText(basic.getEmail());
        holder.txtLimitLoan.setText(basic.getLimit_loan());
        holder.txtUserStatus.setText(basic.getUserstatus());

        // Glide binds the request to the adapter's context and replaces any earlier request on
        // this recycled image view, so a reused row does not keep loading the previous user's
        // picture.
        Glide.with(context).load(inboxModelList.get(position).getImage()).into(holder.circleimageview_userprofile);


        // The listener is replaced on every bind, and at click time it reads the list again with
        // the bind-time position. For example, country code "+91" and mobile "9876543210" give
        // "tel:+919876543210". ACTION_DIAL opens the dialer with that number filled in and does
        // not place the call.
        holder.imgCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + inboxModelList.get(position).getCountryCode() + inboxModelList.get(position).getMobile()));
                view.getContext().startActivity(intent);
            }
        });

        holder.badge.setText(basic.getBadge());

        // Only "1" shows the medal and only "0" hides it, ignoring case; any other badge text
        // leaves the visibility that the recycled row last had.
        if (basic.getBadge().equalsIgnoreCase("1"))
        {
            holder.imgMedal.setVisibility(View.VISIBLE);
        }
        else if(basic.getBadge().equalsIgnoreCase("0"))
        {
            holder.imgMedal.setVisibility(View.GONE);
        }

    }


    @Override
    public int getItemCount() {
        // Never returns zero: an empty list yields 1 for the placeholder row, while a list of
        // three items yields 3.
        return inboxModelList.size() > 0 ? inboxModelList.size() : 1;
    }

    /**
     * Not static, so its constructor can write the adapter's linearLayoutNoTicket field.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public CustomEnglishText txtview_name,txtMobile,txtRegistrationDate, txtPremiumDate,txtConfirmationDate,txtInvolevemt,txtCountry,txtview_Country,txtview_UserId,txtCountryCode,txtRunnerDate, txtSemiDate,txtFreedomDate,txtEmail,txtLimitLoan,txtUserStatus,badge;
        public AppCompatImageView imgCall;

        public ImageView circleimageview_userprofile, imgMedal;

        public MyViewHolder(View view) {

            super(view);

            // Each id must exist in the refferaladapter layout with a view type matching its cast;
            // a missing id leaves the field null, and binding that field then throws.
            txtUserStatus = (CustomEnglishText) view.findViewById(R.id.txtUserStatus);
            txtFreedomDate = (CustomEnglishText) view.findViewById(R.id.txtFreedomDate);

            txtview_name = (CustomEnglishText) view.findViewById(R.id.txtview_name);
            txtMobile = (CustomEnglishText) view.findViewById(R.id.txtMobile);
            circleimageview_userprofile = (ImageView) view.findViewById(R.id.circleimageview_userprofile);
            txtRegistrationDate = (CustomEnglishText) view.findViewById(R.id.txtRegistrationDate);
            txtPremiumDate = (CustomEnglishText) view.findViewById(R.id.txtPremiumDate);
            txtConfirmationDate = (CustomEnglishText) view.findViewById(R.id.txtConfirmationDate);
            txtInvolevemt = (CustomEnglishText) view.findViewById(R.id.txtInvolevemt);
            txtCountry = (CustomEnglishText) view.findViewById(R.id.txtCountry);
            txtCountryCode = (CustomEnglishText) view.findViewById(R.id.txtCountryCode);
            txtview_Country = (CustomEnglishText) view.findViewById(R.id.txtview_Country);
            txtview_UserId = (CustomEnglishText) view.findViewById(R.id.txtview_UserId);
            imgCall = (AppCompatImageView) view.findViewById(R.id.imgCall);
            linearLayoutNoTicket= (LinearLayout)view.findViewById(R.id.linearLayoutNoTicket);
            imgMedal = (ImageView) view.findViewById(R.id.imgMedal);
            badge = (CustomEnglishText) view.findViewById(R.id.badge);
            txtEmail = (CustomEnglishText) view.findViewById(R.id.txtEmail);
            txtRunnerDate = (CustomEnglishText) view.findViewById(R.id.txtRunnerDate);
            txtLimitLoan = (CustomEnglishText) view.findViewById(R.id.txtLimitLoan);
            txtSemiDate = (CustomEnglishText) view.findViewById(R.id.txtSemiDate);
        }
    }
}
