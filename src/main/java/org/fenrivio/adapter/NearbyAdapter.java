/*
 * Fills a RecyclerView with one nearbyadapter row per Retailer, showing name, address, phone,
 * coordinates and code. onCreateViewHolder inflates a row, and its holder finds the child views
 * once. onBindViewHolder copies one Retailer's fields into those views and attaches three click
 * handlers. Tapping the search image opens DSAExchange with the row's code, tapping the call area
 * opens the dialer, and tapping the address area opens a map link.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.fenrivio.DSAExchange;
import org.fenrivio.R;
import org.fenrivio.model.Retailer;

public class NearbyAdapter extends RecyclerView.Adapter<NearbyAdapter.MyViewHolder> {

    private Context context;
    /**
     * Holds the caller's list by reference, not a copy, so the caller's changes show up here once
     * RecyclerView is told to rebind.
     */
    private ArrayList<Retailer> promoModelList;
    public static int marker_index;

    public NearbyAdapter(Context context, ArrayList<Retailer> promoModelList) {
        this.promoModelList = promoModelList;
        this.context = context;
    }

    @Override
    public NearbyAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies the layout params, but attachToRoot is false because RecyclerView
        // adds the row to itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.nearbyadapter, parent, false);

        return new NearbyAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(NearbyAdapter.MyViewHolder holder, int position) {
        // Runs whenever a holder is reused for a position, so every text and listener is reset
        // here rather than in the holder. position must lie in 0..getItemCount()-1, or
        // ArrayList.get throws.
        final Retailer promoModel = promoModelList.get(position);

        holder.txtview_name.setText(promoModel.getName());
        holder.txtview_address.setText(promoModel.getAddress());
        holder.textview_callshoppe.setText(promoModel.getPhoneNo());
        holder.lat.setText(promoModel.getLatitude());
        holder.log.setText(promoModel.getLongitude());
        holder.codeid.setText(promoModel.getDsaCode());


        // Uses the Retailer captured at bind time. Each bind replaces the listener, so a recycled
        // row never opens the previous item.
        holder.imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), DSAExchange.class);
                // Extras are looked up by key string, so this code is found only by a receiver
                // that reads "blog_id".
                intent.putExtra("blog_id", promoModel.getDsaCode());
                v.getContext().startActivity(intent);
            }
        });
        // Unlike the search handler, this one reads the list at the bound position when tapped, so
        // it sees whatever Retailer sits at that index at that moment.
        holder.linearLayoutCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL with a tel: URI opens the dialer with the number filled in but does
                // not place the call.
                Intent uu = new Intent(Intent.ACTION_DIAL);
                uu.setData(Uri.parse("tel:" + promoModelList.get(position).getPhoneNo()));
                v.getContext().startActivity(uu);
            }
        });
        holder.linearLayoutaddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both saddr and daddr take this row's latitude,longitude pair. For latitude 12.9
                // and longitude 77.5, each parameter becomes 12.9,77.5, and ACTION_VIEW lets the
                // system pick an app for the link.
                String uri = "http://maps.google.com/maps?saddr="+promoModelList.get(position).getLatitude()+","+promoModelList.get(position).getLongitude()+"&daddr="+promoModelList.get(position).getLatitude()+","+promoModelList.get(position).getLongitude();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return promoModelList.size();
    }

    /**
     * Holds the row's child views, found once per inflated row so that binding does no tree
     * search. A missing id leaves its field null and fails at bind, and an id of another view type
     * fails the cast here.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtview_name;
        private TextView txtview_address;
        private TextView textview_callshoppe;
        private TextView textview_mapviewer;

        private TextView lat;
        private TextView log;
        private TextView codeid;
        private ImageView imgSearch;
        private LinearLayout linearLayoutCall;
        private LinearLayout linearLayoutaddress;




        public MyViewHolder(View view) {
            super(view);
            txtview_name = (TextView) view.findViewById(R.id.txtview_name);
            txtview_address = (TextView) view.findViewById(R.id.txtview_address);
            textview_callshoppe = (TextView) view.findViewById(R.id.textview_callshoppe);
            textview_mapviewer = (TextView) view.findViewById(R.id.textview_mapviewer);
            lat = (TextView) view.findViewById(R.id.lat);
            log = (TextView) view.findViewById(R.id.log);

            imgSearch = (ImageView) view.findViewById(R.id.imgSearch);


            codeid = (TextView) view.findViewById(R.id.codeid);

            linearLayoutCall=(LinearLayout)view.findViewById(R.id.linearLayoutCall);
            linearLayoutaddress=(LinearLayout)view.findViewById(R.id.linearLayoutaddress);

        }
    }
}
