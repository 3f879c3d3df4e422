/*
 * Shows InboxModel entries in a RecyclerView, one inbox_adapter row each, with title, subject,
 * ticket and date. onCreateViewHolder inflates a row, and its holder finds the text views once.
 * onBindViewHolder copies one entry's fields into them. No click handling is set, so the rows are
 * display only.
 */
package org.fenrivio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.fenrivio.R;
import org.fenrivio.custom.CustomEnglishText;
import org.fenrivio.model.InboxModel;

public class OutBoxAdapter extends RecyclerView.Adapter<OutBoxAdapter.MyViewHolder> {

    /**
     * Kept by reference from the caller. getItemCount reads its size on each call, so after
     * changing the list the caller must notify the adapter.
     */
    private ArrayList<InboxModel> inboxModelList;
    private Context context;

    public OutBoxAdapter(Context context, ArrayList<InboxModel> inboxModelList) {
        this.inboxModelList = inboxModelList;
        this.context = context;
    }

    @Override
    public OutBoxAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.inbox_adapter, parent, false);
        return new OutBoxAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(OutBoxAdapter.MyViewHolder holder, int position) {
        // RecyclerView supplies position in 0..size-1 as long as the list and the reported count
        // agree.
        final InboxModel inboxModel = inboxModelList.get(position);

        holder.msg.setText(inboxModel.getTitle());
        holder.subjectMessage.setText(inboxModel.getSubject());
        holder.txt_Ticket.setText(inboxModel.getTicket());
        holder.txt_Date.setText(inboxModel.getDate());
    }

    @Override
    public int getItemCount() {
        return inboxModelList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public CustomEnglishText msg;
        public CustomEnglishText subjectMessage;
        public ImageView img;
        public CustomEnglishText txt_Ticket;
        public CustomEnglishText txt_Date;


        /**
         * Each text field is cast to CustomEnglishText, so these layout ids must hold that view
         * type, or construction throws ClassCastException.
         */
        public MyViewHolder(View view) {
            super(view);
            msg = (CustomEnglishText) view.findViewById(R.id.msg);
            subjectMessage = (CustomEnglishText) view.findViewById(R.id.subjectMessage);
            img = (ImageView) view.findViewById(R.id.img);
            txt_Ticket = (CustomEnglishText) view.findViewById(R.id.txt_Ticket);
            txt_Date = (CustomEnglishText) view.findViewById(R.id.txt_Date);
        }
    }
}
