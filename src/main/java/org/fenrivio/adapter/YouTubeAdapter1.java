/*
 * Lists YouTube videos in a RecyclerView from youtube_adapter1, binding heading, date, language,
 * description, a share button and a clickable thumbnail. Unlike YouTubeAdapter, each holder keeps
 * its thumbnail loader in a field instead of releasing it after one load. At bind time the
 * previous loader is released and cleared before the thumbnail view is initialised again. When
 * initialisation succeeds, any loader stored since then is released and the new one is stored
 * before it fetches the row's video. The loader then stays alive until the holder is bound again.
 */
package org.fenrivio.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;

import java.util.ArrayList;

import org.fenrivio.R;
import org.fenrivio.YouTube;
import org.fenrivio.model.YouTubeModel;

public class YouTubeAdapter1 extends RecyclerView.Adapter<YouTubeAdapter1.MyViewHolder> {

    /**
     * Backing list read by position in onBindViewHolder and by the click listeners each bind
     * creates.
     */
    ArrayList<YouTubeModel> productModelArrayList1;
    private Context context;
    String abc;



    public YouTubeAdapter1(Context context,ArrayList<YouTubeModel> productModelArrayList1){

        this.context = context;
        this.productModelArrayList1 = productModelArrayList1;

    }



    @Override
    public YouTubeAdapter1.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the returned row view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.youtube_adapter1, parent, false);

        return new YouTubeAdapter1.MyViewHolder(itemView);

    }


    @Override
    public void onBindViewHolder(final YouTubeAdapter1.MyViewHolder holder, final int position) {

        // Every label is rewritten on each bind, so recycled rows show only the current item's
        // text.
        holder.textDescription.setText(productModelArrayList1.get(position).getTxtDescription());
        holder.txtVideoDate.setText(productModelArrayList1.get(position).getTxtDate());
        holder.txtVideoLanguage.setText(productModelArrayList1.get(position).getTxtVideo());
        holder.txtHeading.setText(productModelArrayList1.get(position).getTxtHeading());

        holder.imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // With a video id of "abc123" the shared text is "youtube.com/watch?v=abc123",
                // shown through a chooser titled "choose one".
                sendIntent.putExtra(Intent.EXTRA_TEXT, "youtube.com/watch?v="+productModelArrayList1.get(position).getVideo());
                Intent shareIntent = Intent.createChooser(sendIntent, "choose one");
                view.getContext().startActivity(shareIntent);

            }
        });

        // Shows the thumbnail view once its image has loaded; errors leave it as it is.
        YouTubeThumbnailLoader.OnThumbnailLoadedListener onThumbnailLoadedListener = new YouTubeThumbnailLoader.OnThumbnailLoadedListener() {
            @Override
            public void onThumbnailLoaded(YouTubeThumbnailView youTubeThumbnailView, String s) {

                youTubeThumbnailView.setVisibility(View.VISIBLE);

            }

            @Override
            public void onThumbnailError(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader.ErrorReason errorReason) {

            }
        };
        // A recycled holder may still own the loader from its previous item; releasing it here
        // stops it working for this view, and setting it to null keeps the success callback from
        // releasing it a second time.
        if (holder.thumbnailLoader != null) {
            holder.thumbnailLoader.release();
            holder.thumbnailLoader = null;
        }
        holder.youTubeThumbnailView.initialize("key", new YouTubeThumbnailView.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader youTubeThumbnailLoader) {
                // If an earlier initialisation for this holder stored its loader before this
                // callback ran, that loader is released here so the holder owns at most one
                // loader.
                if (holder.thumbnailLoader != null) {
                    holder.thumbnailLoader.release();
                }
                holder.thumbnailLoader = youTubeThumbnailLoader;
                youTubeThumbnailLoader.setVideo(productModelArrayList1.get(position).getVideo());
                // This listener does not release the loader, so it stays stored in the holder
                // until the next bind or initialisation success releases it.
                youTubeThumbnailLoader.setOnThumbnailLoadedListener(onThumbnailLoadedListener);
            }

            @Override
            public void onInitializationFailure(YouTubeThumbnailView youTubeThumbnailView, YouTubeInitializationResult youTubeInitializationResult) {

            }
        });

        holder.youTubeThumbnailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts YouTube with the video id under "Value_Name", the key the receiving
                // screen must read.
                Intent intent = new Intent(v.getContext(),YouTube.class);
                intent.putExtra("Value_Name", productModelArrayList1.get(position).getVideo());
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns the current size of the backing list.
        return productModelArrayList1.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtVideoLanguage,textDescription,txtVideoDate,txtHeading;
        YouTubeThumbnailView youTubeThumbnailView;
        ImageView imgShare;
        /**
         * Loader from this holder's latest successful initialisation, or null; the holder owns it,
         * and the next bind releases it.
         */
        YouTubeThumbnailLoader thumbnailLoader;

        public MyViewHolder(final View view) {
            super(view);

            youTubeThumbnailView = (YouTubeThumbnailView)view.findViewById(R.id.youtube_thumbnail);
            txtVideoLanguage=(TextView)view.findViewById(R.id.txtVideoLanguage);
            textDescription=(TextView)view.findViewById(R.id.textDescription);
            txtVideoDate=(TextView)view.findViewById(R.id.txtVideoDate);
            txtHeading=(TextView)view.findViewById(R.id.txtHeading);
            imgShare=(ImageView) view.findViewById(R.id.imgShare);

        }

    }


}
