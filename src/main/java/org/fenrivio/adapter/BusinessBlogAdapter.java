/*
 * Adapts a list of BusinessBlogModel entries to rows with heading, description, blog id and date.
 * Each holder's description view is set up once by ResizableCustomView to collapse to MAX_LINES
 * with a "... Read More" marker; binding then only fills the texts.
 */
package org.fenrivio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.fenrivio.R;
import org.fenrivio.custom.CustomEnglishText;
import org.fenrivio.model.BusinessBlogModel;
import org.fenrivio.utils.ResizableCustomView;

public class BusinessBlogAdapter extends RecyclerView.Adapter<BusinessBlogAdapter.MyViewHolder> {
    /**
     * Held by reference; the adapter reads the caller's list directly.
     */
    private ArrayList<BusinessBlogModel> businessBlogList;
    private Context context;
    /**
     * Number of description lines shown before the "... Read More" marker.
     */
    private static final int MAX_LINES =2;
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public CustomEnglishText txtIdeaAnalysisSummary;
        public CustomEnglishText txtDescription;
        public CustomEnglishText txtDate;
        public TextView blog_id;

        public MyViewHolder(View view) {
            super(view);
            txtIdeaAnalysisSummary = (CustomEnglishText)view.findViewById(R.id.txtIdeaAnalysisSummary);
            txtDescription = (CustomEnglishText)view.findViewById(R.id.txtDescription);
            txtDate = (CustomEnglishText)view.findViewById(R.id.txtDate);
            blog_id = (TextView) view.findViewById(R.id.blog_id);
            // Runs once per holder in the constructor, before any text is bound; onBindViewHolder
            // does not call it again.
            ResizableCustomView.doResizeTextView(txtDescription,MAX_LINES, "... Read More",true);
        }
    }
    public BusinessBlogAdapter(Context context, ArrayList<BusinessBlogModel> recShedule){
        this.businessBlogList =recShedule;
        this.context = context;
    }

    @Override
    public BusinessBlogAdapter.MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.businessblogadapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BusinessBlogAdapter.MyViewHolder holder, int position) {

            // Each bind overwrites all four texts, so a recycled row shows no data from its
            // previous item.
            BusinessBlogModel businessBlogModel = businessBlogList.get(position);
            holder.txtIdeaAnalysisSummary.setText(businessBlogModel.getHeading());
            holder.txtDescription.setText(businessBlogModel.getDescription());
            holder.blog_id.setText(businessBlogModel.getBlog_id());
            holder.txtDate.setText(businessBlogModel.getDate());
    }

    @Override
    public int getItemCount() {
        // One row per entry; the list must not be null.
        return  businessBlogList.size();
    }

}
