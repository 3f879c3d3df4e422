/*
 * Lists YouTube videos in a RecyclerView, one row per YouTubeModel, inflated from youtube_adapter.
 * Each bind fills the heading, date, language and description labels and wires a share button that
 * opens a text chooser with the video's watch link. The thumbnail view is set up with the YouTube
 * Android Player API: initialisation is asynchronous, and on success the loader fetches the
 * video's thumbnail and is released once that load succeeds or fails. Only a successful load makes
 * the thumbnail visible. Tapping the thumbnail starts YouTube with the video id as an intent
 * extra.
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

public class YouTubeAdapter extends RecyclerView.Adapter<YouTubeAdapter.MyViewHolder> {

    /**
     * Backing list read by position in onBindViewHolder and later by each row's click listeners.
     */
    ArrayList<YouTubeModel> productModelArrayList;
    private Context context;
    String abc;



    public YouTubeAdapter(Context context,ArrayList<YouTubeModel> productModelArrayList){

        this.context = context;
        this.productModelArrayList = productModelArrayList;

    }



    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.youtube_adapter, parent, false);

        return new MyViewHolder(itemView);

    }



    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Every label is set on each bind, so a recycled row never shows text from its previous
        // item.
        holder.textDescription.setText(productModelArrayList.get(position).getTxtDescription());
        holder.txtVideoDate.setText(productModelArrayList.get(position).getTxtDate());
        holder.txtVideoLanguage.setText(productModelArrayList.get(position).getTxtVideo());
        holder.txtHeading.setText(productModelArrayList.get(position).getTxtHeading());

        // position is final so these anonymous listeners can capture it; a click uses the index
        // from the row's most recent bind.
        holder.imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // The shared text is the watch path plus the model's video id; an id of "abc123"
                // gives "youtube.com/watch?v=abc123".
                sendIntent.putExtra(Intent.EXTRA_TEXT, "youtube.com/watch?v="+productModelArrayList.get(position).getVideo());
                Intent shareIntent = Intent.createChooser(sendIntent, "choose one");
                view.getContext().startActivity(shareIntent);

            }
        });

        // Makes the thumbnail view visible once an image has arrived and does nothing on error;
        // the wrapping listener set below calls it after releasing the loader.
        YouTubeThumbnailLoader.OnThumbnailLoadedListener onThumbnailLoadedListener = new YouTubeThumbnailLoader.OnThumbnailLoadedListener() {
            @Override
            public void onThumbnailLoaded(YouTubeThumbnailView youTubeThumbnailView, String s) {

                youTubeThumbnailView.setVisibility(View.VISIBLE);

            }

            @Override
            public void onThumbnailError(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader.ErrorReason errorReason) {

            }
        };
        // Initialisation runs again on every bind, and the callback gets a new loader for this
        // view each time.
        holder.youTubeThumbnailView.initialize("key", new YouTubeThumbnailView.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader youTubeThumbnailLoader) {
                // setVideo starts an asynchronous fetch for this row's video id; the result comes
                // back through the listener set next.
                youTubeThumbnailLoader.setVideo(productModelArrayList.get(position).getVideo());
                youTubeThumbnailLoader.setOnThumbnailLoadedListener(new YouTubeThumbnailLoader.OnThumbnailLoadedListener() {
                    @Override
                    public void onThumbnailLoaded(YouTubeThumbnailView view, String s) {
                        // Each loader is used for one thumbnail and released right away, freeing
                        // its resources; it cannot be used after release, so the delegate is
                        // called only after it.
                        youTubeThumbnailLoader.release();
                        onThumbnailLoadedListener.onThumbnailLoaded(view, s);
                    }

                    @Override
                    public void onThumbnailError(YouTubeThumbnailView view, YouTubeThumbnailLoader.ErrorReason errorReason) {
                        youTubeThumbnailLoader.release();
                        onThumbnailLoadedListener.onThumbnailError(view, errorReason);
                    }
                });
            }

            // Initialisation failure is ignored, so the thumbnail view stays in whatever state the
            // layout gives it.
            @Override
            public void onInitializationFailure(YouTubeThumbnailView youTubeThumbnailView, YouTubeInitializationResult youTubeInitializationResult) {

            }
        });

        // Starts YouTube and passes the video id under "Value_Name"; the receiving screen must
        // read that same key.
        holder.youTubeThumbnailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(),YouTube.class);
                intent.putExtra("Value_Name", productModelArrayList.get(position).getVideo());
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns the current size of the backing list.
        return productModelArrayList.size();
    }

    /**
     * Holds the row's views, looked up once when the row is inflated.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtVideoLanguage,textDescription,txtVideoDate,txtHeading;
        YouTubeThumbnailView youTubeThumbnailView;
        ImageView imgShare;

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
