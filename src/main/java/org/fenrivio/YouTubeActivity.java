/*
 * Shows two vertical lists of videos on one screen, each filled by its own POST request to the
 * lending service. onCreate sets the layout, wires the views in initView and then queues both
 * requests. Each success listener parses a JSON array into YouTubeModel objects, appends them to
 * that list's backing ArrayList and only then attaches a new adapter to the matching recycler
 * view. The two requests do not depend on each other, so either list may appear first. A network
 * error on either request opens ServerNoTFound.
 */
package org.fenrivio;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.fenrivio.adapter.YouTubeAdapter;
import org.fenrivio.adapter.YouTubeAdapter1;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.model.DividerDecorator;
import org.fenrivio.model.YouTubeModel;

public class YouTubeActivity extends AppCompatActivity {
    /**
     * recycler_view shows the default list (doServerCall), recycler_view1 the country list
     * (doServerCall1).
     */
    RecyclerView recycler_view,recycler_view1;
    ImageView  imgview_navigational_arrow,imgview_navigational_home;
    YouTubeAdapter youtubeAdapter;
    YouTubeAdapter1 youtubeAdapter1;
    /**
     * Filled by onJsonLoginResponse1 and handed by reference to YouTubeAdapter; each response
     * appends to it and nothing here clears it.
     */
    private ArrayList<YouTubeModel> homePageModelArrayList = new ArrayList<>();
    /**
     * Backing list for recycler_view1, filled by onJsonLoginResponse7 and given to
     * YouTubeAdapter1.
     */
    private ArrayList<YouTubeModel> homePageModelArrayList1 = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.youtube_activity);
        // initView runs before the requests are queued so both recycler view fields are assigned
        // before any response handler calls setAdapter on them.
        initView();

        doServerCall();
        // The two requests are queued one after the other, and each fills only its own list and
        // recycler view.
        doServerCall1();
    }

    private void initView() {
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        recycler_view1 = (RecyclerView) findViewById(R.id.recycler_view1);
        imgview_navigational_arrow = (ImageView)findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow behaves like the system back key.
                onBackPressed();
            }
        });
        imgview_navigational_home=(ImageView)findViewById(R.id.imgview_navigational_home);
        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts DashboardActivity without finishing this activity, so this screen stays
                // on the back stack.
                startActivity(new Intent(YouTubeActivity.this, DashboardActivity.class));
            }
        });

        // A span count of 1 makes the grid a single column, so it lays out as a plain vertical
        // list.
        GridLayoutManager flowerLayoutManager = new GridLayoutManager(YouTubeActivity.this,1);
        recycler_view.setLayoutManager(flowerLayoutManager);
        // dpToPx(0) is 0, so this decoration adds no offsets: with spanCount 1 the column is
        // always 0 and left = 0 - 0 = 0, right = 1 * 0 / 1 = 0.
        recycler_view.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(0), true));
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        recycler_view.addItemDecoration(new DividerDecorator(YouTubeActivity.this));

        GridLayoutManager flowerLayoutManager1 = new GridLayoutManager(YouTubeActivity.this,1);
        recycler_view1.setLayoutManager(flowerLayoutManager1);
        recycler_view1.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(0), true));
        recycler_view1.setItemAnimator(new DefaultItemAnimator());
        recycler_view1.addItemDecoration(new DividerDecorator(YouTubeActivity.this));
        // Only recycler_view1 also gets a DividerItemDecoration drawn with divider_item, on top of
        // DividerDecorator.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(YouTubeActivity.this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(YouTubeActivity.this, R.drawable.divider_item));
        recycler_view1.addItemDecoration(itemDecoration);
    }
    /**
     * Spacing of item decoration in recycler view
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Number of columns; position % spanCount gives an item's column.
         */
        private int spanCount;
        /**
         * Gap in pixels between columns and between rows.
         */
        private int spacing;
        /**
         * When true, the outer edges also get spacing; when false, only the gaps between items do.
         */
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // For a view with no adapter position this is RecyclerView.NO_POSITION (-1), and
            // Java's % then gives a negative column.
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column
            if (includeEdge) {
                // Multiplying before dividing keeps integer precision. With spanCount 3 and
                // spacing 30: column 0 gets left 30, right 10; column 1 left 20, right 20; column
                // 2 left 10, right 30, so each inner gap is 10 + 20 = 30.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)
                // Only the first row gets top spacing; every item gets bottom spacing, so rows are
                // exactly spacing apart.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // With spanCount 3 and spacing 30: column 0 gets left 0, right 20; column 1 left
                // 10, right 10; column 2 left 20, right 0, giving inner gaps of 30 and no outer
                // edges.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Every row except the first gets top spacing, which separates rows without a top
                // margin.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }
    /**
     * Convert dp in px for set spacing in recycler view
     *
     * @param dp Give value in DP
     * @return Return PX
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        // applyDimension multiplies dp by the display density; at density 2.0, 8dp gives 16.0,
        // rounded to 16 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }
    /*
     * Fetches the default video list
     *
     * */
    private void doServerCall() {
        // POST with an empty parameter map; success goes to onJsonLoginResponse1, any Volley error
        // opens ServerNoTFound.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://lending-service.example/digiapi/MasterData.ashx?method=loan001_get_videos_default",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        onJsonLoginResponse1(response);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Opens the error screen on top of this one; this activity is not finished.
                startActivity(new Intent(YouTubeActivity.this, ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                return params;
            }
        };

        // The request runs asynchronously; this method returns before any response arrives.
        StartupApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * @param response JSON array of videos shown in the first list
     */
    private void onJsonLoginResponse1(String response) {
        try {
            JSONArray responseArray = new JSONArray(response);
            for (int i = 0; i < responseArray.length(); i++) {
                JSONObject jsonObject = responseArray.getJSONObject(i);
                YouTubeModel youtubemodel= new YouTubeModel();
                youtubemodel.setVideo(jsonObject.getString("URL"));
                youtubemodel.setTxtDate(jsonObject.getString("Video_Date"));
                youtubemodel.setTxtDescription(jsonObject.getString("Description"));
                // The Language value is stored through setTxtVideo.
                youtubemodel.setTxtVideo(jsonObject.getString("Language"));
                youtubemodel.setTxtHeading(jsonObject.getString("Heading"));
                homePageModelArrayList.add(youtubemodel);
            }
            // The adapter is built once, after all items are parsed, and shares the same list
            // object.
            youtubeAdapter = new YouTubeAdapter(YouTubeActivity.this, homePageModelArrayList);
            recycler_view.setAdapter(youtubeAdapter);
        } catch (Exception e) {
            // Parse failures end here; unlike a network error, no error screen is opened.
            Log.getStackTraceString(e);
        }
    }

    /*
     * Fetches the video list for the country
     *
     * */
    private void doServerCall1() {
        // Same flow as doServerCall, but against the loan001_get_videos method and with a country
        // parameter; results go to recycler_view1.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://lending-service.example/digiapi/MasterData.ashx?method=loan001_get_videos",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        onJsonLoginResponse7(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                startActivity(new Intent(YouTubeActivity.this, ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // The country sent is the fixed literal "India", not taken from any setting in
                // this code.
                params.put("country", "India");
                return params;
            }
        };

        StartupApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * @param response JSON array of videos shown in the second list
     */
    private void onJsonLoginResponse7(String response) {
        try {
            // Same key mapping and failure behaviour as onJsonLoginResponse1: one malformed
            // element leaves recycler_view1 without an adapter.
            JSONArray responseArray = new JSONArray(response);
            for (int i = 0; i < responseArray.length(); i++) {
                JSONObject jsonObject = responseArray.getJSONObject(i);
                YouTubeModel youtubemodel= new YouTubeModel();
                youtubemodel.setVideo(jsonObject.getString("URL"));
                youtubemodel.setTxtDate(jsonObject.getString("Video_Date"));
                youtubemodel.setTxtDescription(jsonObject.getString("Description"));
                youtubemodel.setTxtVideo(jsonObject.getString("Language"));
                youtubemodel.setTxtHeading(jsonObject.getString("Heading"));
                homePageModelArrayList1.add(youtubemodel);
            }
            // Attached only after the whole array has parsed.
            youtubeAdapter1 = new YouTubeAdapter1(YouTubeActivity.this, homePageModelArrayList1);
            recycler_view1.setAdapter(youtubeAdapter1);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }
}
