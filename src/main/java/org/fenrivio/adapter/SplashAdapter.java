/*
 * Binds a list of SplashModel items to a RecyclerView, putting each item's text into the single
 * CustomEnglishText of a splash_adapter row. The row count equals the list size, so an empty list
 * shows nothing.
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
import org.fenrivio.model.SplashModel;

public class SplashAdapter extends RecyclerView.Adapter<SplashAdapter.MyViewHolder> {

    /**
     * Kept by the constructor; row inflation uses the parent's context instead.
     */
    private Context context;
    /**
     * Held by reference, so the caller's later changes to the list are shown after the adapter is
     * notified.
     */
    private ArrayList<SplashModel> inboxModelList;

    public SplashAdapter(Context context, ArrayList<SplashModel> inboxModelList) {

        this.inboxModelList = inboxModelList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.splash_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final  SplashModel basic= inboxModelList.get(position);
        // Every bind overwrites the text, so a recycled row never keeps a previous item's text.
        holder.text.setText(basic.getText());
    }


    @Override
    public int getItemCount() {
        return inboxModelList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public CustomEnglishText text;

        public MyViewHolder(View view) {

            super(view);
            // The splash_adapter layout must contain a CustomEnglishText with id text, or this
            // cast or the later setText fails.
            text=(CustomEnglishText)view.findViewById(R.id.text);
        }
    }
}
