/*
 * Lists Retailer entries in a RecyclerView, one searchby_pin_code_adapter row per entry. Each row
 * shows the retailer's name, address, phone number, latitude and longitude as text, and tapping
 * the phone text opens the dialer with that number. Rows map one to one to the list, so an empty
 * list shows no rows.
 */
package org.fenrivio.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.fenrivio.R;
import org.fenrivio.model.Retailer;

public class SearchByPinCodeAdapter extends RecyclerView.Adapter<SearchByPinCodeAdapter.MyViewHolder>{


    private Context context;
    private ArrayList<Retailer> promoModelList;
    public static int marker_index = 0;

    public SearchByPinCodeAdapter(Context context, ArrayList<Retailer> promoModelList) {

        this.promoModelList = promoModelList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.searchby_pin_code_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // The position always lies within the list, because getItemCount returns its exact size.
        final Retailer basic = promoModelList.get(position);
        holder. txtview_name.setText(basic.getName());
        holder.txtview_address.setText(basic.getAddress());
        holder.textview_callshoppe.setText(basic.getPhoneNo());
        // The coordinates are shown exactly as the model returns them; nothing here parses them or
        // opens a map.
        holder.lat.setText(basic.getLatitude());
        holder.log.setText(basic.getLongitude());

        // Replaced on each bind, so a recycled row dials its current retailer. The phone number is
        // used as is, with no country code prepended: "0221234567" becomes "tel:0221234567".
        holder.textview_callshoppe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + promoModelList.get(position).getPhoneNo()));
                view.getContext().startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount()
    {
        // One row per retailer, and zero when the list is empty.
        return promoModelList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView txtview_name, txtview_address,textview_callshoppe,textview_mapviewer, lat,log;

        public MyViewHolder(View view) {
            super(view);

            txtview_name = (TextView) view.findViewById(R.id.txtview_name);
            txtview_address = (TextView) view.findViewById(R.id.txtview_address);
            textview_callshoppe = (TextView) view.findViewById(R.id.textview_callshoppe);
            textview_mapviewer = (TextView) view.findViewById(R.id.textview_mapviewer);
            lat = (TextView) view.findViewById(R.id.lat);
            log = (TextView) view.findViewById(R.id.log);

        }
    }
}
