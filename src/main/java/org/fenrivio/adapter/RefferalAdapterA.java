/*
 * Shows the same referral records in a ListView through ArrayAdapter, using the view-holder
 * pattern. getView inflates a row and looks up its views only when no recycled view is passed in,
 * stores the holder as the row's tag, and reads it back on reuse, so the lookups run once per row
 * view. It binds the name, mobile, dates, user id and country fields, loads the image with Glide
 * and sets a dial action. The row count comes from ArrayAdapter, so an empty list shows no rows.
 */
package org.fenrivio.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.fenrivio.R;
import org.fenrivio.custom.CustomEnglishText;
import org.fenrivio.model.ReffereralModel;

public class RefferalAdapterA extends ArrayAdapter<ReffereralModel> {
    Context context;
    LayoutInflater layoutInflater;
    /**
     * getView indexes this list directly by position instead of calling getItem.
     */
    ArrayList<ReffereralModel> userlist;
    /**
     * Layout inflated for each new row; it must contain every id looked up in getView.
     */
    int layoutResource;

    public RefferalAdapterA(Context context, int layoutResource, ArrayList<ReffereralModel> userlist) {
        super(context, layoutResource, userlist);
        this.userlist = userlist;
        this.layoutResource = layoutResource;
        this.context = context;
        // Taken from the system service once and reused for every row that has to be built.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        View mView = view;
        final ViewHolder viewHolder;

        // A null view means no row is available for recycling, so a new one is inflated and its
        // holder is built.
        if (mView == null) {

            viewHolder = new ViewHolder();
            // Inflated with a null parent, so the layout_* attributes on the XML root are not
            // applied and the ListView gives the row default layout params.
            mView = layoutInflater.inflate(layoutResource, null);

            viewHolder.txtview_name = (CustomEnglishText) mView.findViewById(R.id.txtview_name);
            viewHolder.txtMobile = (CustomEnglishText) mView.findViewById(R.id.txtMobile);
            viewHolder.circleimageview_userprofile = (ImageView) mView.findViewById(R.id.circleimageview_userprofile);
            viewHolder.txtRegistrationDate = (CustomEnglishText) mView.findViewById(R.id.txtRegistrationDate);
            viewHolder.txtPremiumDate = (CustomEnglishText) mView.findViewById(R.id.txtPremiumDate);
            viewHolder.txtConfirmationDate = (CustomEnglishText) mView.findViewById(R.id.txtConfirmationDate);
            viewHolder.txtInvolevemt = (CustomEnglishText) mView.findViewById(R.id.txtInvolevemt);
            viewHolder.txtCountry = (CustomEnglishText) mView.findViewById(R.id.txtCountry);
            viewHolder.txtCountryCode = (CustomEnglishText) mView.findViewById(R.id.txtCountryCode);
            viewHolder.txtview_Country = (CustomEnglishText) mView.findViewById(R.id.txtview_Country);
            viewHolder.txtview_UserId = (CustomEnglishText) mView.findViewById(R.id.txtview_UserId);
            viewHolder.imgCall = (AppCompatImageView) mView.findViewById(R.id.imgCall);

            // Storing the holder in the tag lets the else branch skip the findViewById calls for a
            // recycled row.
            mView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) mView.getTag();
        }

        viewHolder.txtview_name.setText(userlist.get(position).getName());
        viewHolder.txtMobile.setText(userlist.get(position).getMobile());
        viewHolder.txtRegistrationDate.setText(userlist.get(position).getRegistrationdate());
        viewHolder.txtPremiumDate.setText(userlist.get(position).getPremiumaccountdate());
        viewHolder.txtConfirmationDate.setText(userlist.get(position).getConfirmationdate());
        viewHolder.txtInvolevemt.setText(userlist.get(position).getInvolvementaccount());
        viewHolder.txtview_UserId.setText(userlist.get(position).getUserId());
        viewHolder.txtview_Country.setText(userlist.get(position).getCountry());
        viewHolder.txtCountryCode.setText(userlist.get(position).getCountryCode());

        Glide.with(context).load(userlist.get(position).getImage()).into(viewHolder.circleimageview_userprofile);

        // Set again on every getView call, so a recycled row dials the number for its current
        // position. For example, "+44" and "7700900123" give "tel:+447700900123", which opens the
        // dialer without calling.
        viewHolder.imgCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + userlist.get(position).getCountryCode() + userlist.get(position).getMobile()));
                view.getContext().startActivity(intent);
            }
        });
        return mView;
    }

    static class ViewHolder
    {
        public CustomEnglishText txtview_name,txtMobile,txtRegistrationDate, txtPremiumDate,txtConfirmationDate,txtInvolevemt,txtCountry,txtview_Country,txtview_UserId,txtCountryCode;
        public AppCompatImageView imgCall;
        public ImageView circleimageview_userprofile;
    }
}
