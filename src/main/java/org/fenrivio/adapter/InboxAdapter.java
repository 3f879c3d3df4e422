/*
 * Adapts a list of InboxModel messages to rows showing title, subject, ticket and date. The holder
 * finds the row's views once, onBindViewHolder copies the four text fields of the entry at that
 * position, and getItemCount reports the list size.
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

public class InboxAdapter extends RecyclerView.Adapter<InboxAdapter.MyViewHolder> {
    /**
     * Held by reference; the adapter reads the caller's list directly.
     */
    private ArrayList<InboxModel> inboxModelList;
    private Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public CustomEnglishText msg,subjectMessage;
        public ImageView img;
        public CustomEnglishText txt_Ticket,txt_Date;

        /**
         * Views are looked up once per inflated row and reused whenever the holder is rebound.
         */
        public MyViewHolder(View view) {
            super(view);
            msg = (CustomEnglishText) view.findViewById(R.id.msg);
            subjectMessage = (CustomEnglishText) view.findViewById(R.id.subjectMessage);
            img = (ImageView)view.findViewById(R.id.img);
            txt_Ticket = (CustomEnglishText)view.findViewById(R.id.txt_Ticket);
            txt_Date = (CustomEnglishText)view.findViewById(R.id.txt_Date);
        }
    }
    public InboxAdapter(Context context, ArrayList<InboxModel> recShedule){
        this.inboxModelList =recShedule;
        this.context = context;
    }

    @Override
    public InboxAdapter.MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.inbox_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(InboxAdapter.MyViewHolder holder, int position) {
            // All four texts are overwritten on every bind, so recycled rows keep no stale values.
            InboxModel inboxModel = inboxModelList.get(position);
            holder.msg.setText(inboxModel.getTitle());
            holder.subjectMessage.setText(inboxModel.getSubject());
            holder.txt_Ticket.setText(inboxModel.getTicket());
            holder.txt_Date.setText(inboxModel.getDate());
    }

    @Override
    public int getItemCount() {
        // One row per message; the list must not be null.
        return  inboxModelList.size();
    }

}
