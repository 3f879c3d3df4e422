/*
 * Feeds a RecyclerView from a list of strings in which a null entry stands for a loading row.
 * getItemViewType checks each entry for null and picks one of two view types, onCreateViewHolder
 * inflates item_row or item_loading for that type, and onBindViewHolder dispatches on the holder
 * class to fill in the text or leave the progress row as inflated. For ["a", "b", null], three
 * rows appear: two text rows followed by a progress row.
 */
package org.fenrivio.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.fenrivio.R;

public class TestingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Returned by getItemViewType and compared in onCreateViewHolder; any type other than
     * VIEW_TYPE_ITEM builds a loading row.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    /**
     * Public and held by reference, so entries added or removed through it, including null loading
     * markers, change the rows once the adapter is notified.
     */
    public List<String> mItemList;

    public TestingAdapter(List<String> mItemList) {
        this.mItemList = mItemList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row, parent, false);
            return new ItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Dispatching on the holder class matches the view type, because each type creates exactly
        // one holder class.
        if (holder instanceof ItemViewHolder) {
            populateItemRows((ItemViewHolder) holder, position);
        } else if (holder instanceof LoadingViewHolder) {
            showLoadingView((LoadingViewHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so getItemViewType is never asked about a position in
        // it.
        return mItemList == null ? 0 : mItemList.size();
    }



    @Override
    public int getItemViewType(int position) {
        // A null entry means a loading row; any string, including an empty one, becomes a text
        // row.
        return mItemList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }


    private class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvItem;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            tvItem = itemView.findViewById(R.id.tvItem);
        }
    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        public LoadingViewHolder(@NonNull View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }

    /**
     * The entry is non-null here, because only non-null entries get an ItemViewHolder.
     */
    private void populateItemRows(ItemViewHolder holder, int position) {
        String item = mItemList.get(position);
        holder.tvItem.setText(item);
    }

    private void showLoadingView(LoadingViewHolder holder, int position) {
        //ProgressBar would be displayed

    }
}
