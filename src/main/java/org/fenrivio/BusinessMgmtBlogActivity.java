/*
 * Shows a one-column list of blog entries fetched from the server, and opens the detail screen for
 * an entry when it is tapped. onCreate builds a full-screen, non-cancelable progress dialog, sends
 * both header icons to the dashboard, checks connectivity, binds the list views and then starts a
 * GET request. On success the listener dismisses the dialog, turns the JSON array into
 * BusinessBlogModel objects in businessBlogModelArrayList and attaches a fresh adapter. A network
 * error dismisses the dialog and opens ServerNoTFound instead. pDialog, the list and the bound
 * views are shared across these steps, so initView must run before a response can be handled.
 */
package org.fenrivio;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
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
import org.fenrivio.adapter.BusinessBlogAdapter;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.model.BusinessBlogModel;
import org.fenrivio.utils.RecyclerItemClickListener;

public class BusinessMgmtBlogActivity extends AppCompatActivity {
    /**
     * Set by doCheckInternet to a message naming the network type; stays null when there is no
     * network or the type is neither Wi-Fi nor mobile.
     */
    String answer;
    BusinessBlogAdapter businessBlogAdapter;
    /**
     * Backing list handed to the adapter; each fetch clears it first, so a repeated call does not
     * append duplicate entries.
     */
    private ArrayList<BusinessBlogModel> businessBlogModelArrayList = new ArrayList<>();
    LinearLayout linearLayoutNoTicket;
    RecyclerView recycler_view;
    ImageView imgview_navigational_arrow;
    ImageView imgview_navigational_home;
    /**
     * Holds the Blog_Id of the last array element parsed, and stays null when the array is empty.
     */
    String blogId;


    static {
        // Lets vector drawables from resources be used through compat views; it runs once, when
        // the class is loaded.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private Dialog pDialog = null;
    private View view = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.earning_bite);
        // The dialog is sized to the full display width and height in pixels, so it covers the
        // screen; with both cancel flags off, only code can close it.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 1);
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 1);
        view = LayoutInflater.from(this).inflate(R.layout.layout_alert, null);
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, lp);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(width, height);

        imgview_navigational_arrow = findViewById(R.id.imgview_navigational_arrow);

        imgview_navigational_home = findViewById(R.id.imgview_navigational_home);
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BusinessMgmtBlogActivity.this, DashboardActivity.class);
                startActivity(intent);
            }
        });
        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BusinessMgmtBlogActivity.this, DashboardActivity.class);
                startActivity(intent);
            }
        });
        // doCheckInternet only starts InternetNotFound and neither returns early nor finishes this
        // activity, so initView and the fetch still run when offline.
        doCheckInternet();
        initView();
        doServerCall1();
    }

    /**
     * getActiveNetworkInfo returns null when there is no active connection; that is the only case
     * that leads to InternetNotFound.
     */
    private void doCheckInternet() {
        ConnectivityManager cm =
                (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                answer = "You are connected to a WiFi Network";
            }
            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                answer = "You are connected to a Mobile Network";
            }
        } else {
            Intent intent = new Intent(BusinessMgmtBlogActivity.this, InternetNotFound.class);
            startActivity(intent);

        }
    }

    private void initView() {
        recycler_view = findViewById(R.id.recycler_view);

        linearLayoutNoTicket = findViewById(R.id.linearLayoutNoTicket);
        // A grid with a span count of 1 lays the items out as a single vertical column.
        GridLayoutManager layoutManager = new GridLayoutManager(BusinessMgmtBlogActivity.this,
                1);
        recycler_view.setLayoutManager(layoutManager);

        // Taps are handled by a touch listener on the RecyclerView rather than in the adapter. The
        // id is read back from the tapped row's blog_id TextView, so each row must display its
        // entry's id in that view for the detail screen to receive the right one.
        recycler_view.addOnItemTouchListener(new RecyclerItemClickListener(BusinessMgmtBlogActivity.this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                TextView txtView = view.findViewById(R.id.blog_id);
                String str = txtView.getText().toString();
                Intent intent = new Intent(getApplicationContext(), BussinessBlogDetailPage.class);
                intent.putExtra("blog_id", str);
                startActivity(intent);
            }
        }));
    }


    /**
     * Shows the blocking dialog and queues the request on the application's shared Volley queue;
     * only the response and error callbacks dismiss it.
     */
    private void doServerCall1() {
        businessBlogModelArrayList.clear();
        pDialog.show();
        StringRequest strRequest = new StringRequest(Request.Method.GET, "https://api.example/digiapi/MasterData.ashx?method=loan001_getblog",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response)  {
                        onJsonLoginResponse2(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                        Intent intent = new Intent(BusinessMgmtBlogActivity.this, ServerNoTFound.class);
                        startActivity(intent);
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                // Returns an empty map, so the request carries no form fields.
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }

        };
        StartupApplication.getInstance().addToRequestQueue(strRequest);
    }


    /**
     * Dismisses the dialog before parsing, so it closes even when the body is not valid JSON. Each
     * element must contain Blog_Id, Blog_Heading, Blog_Date and Blog_Description; a missing key
     * throws, which ends the loop, and the adapter is not replaced. For example, a three-element
     * array yields three models and shows the list.
     */
    private void onJsonLoginResponse2(String response) {
        pDialog.dismiss();
        try {
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonObject = jsonArray.getJSONObject(i);

                BusinessBlogModel objBusinessBlogModel = new BusinessBlogModel();


                objBusinessBlogModel.setBlog_id(jsonObject.getString("Blog_Id"));
                objBusinessBlogModel.setHeading(jsonObject.getString("Blog_Heading"));
                objBusinessBlogModel.setDate(jsonObject.getString("Blog_Date"));
                objBusinessBlogModel.setDescription(jsonObject.getString("Blog_Description"));
                blogId = jsonObject.getString("Blog_Id");

                businessBlogModelArrayList.add(objBusinessBlogModel);
            }
                // A non-empty list shows the RecyclerView and hides the placeholder; for a body of
                // "[]" the list stays empty and only linearLayoutNoTicket is visible.
                if (businessBlogModelArrayList.size() != 0) {

                    recycler_view.setVisibility(View.VISIBLE);
                    linearLayoutNoTicket.setVisibility(View.GONE);
                } else if (businessBlogModelArrayList.size() == 0) {

                    recycler_view.setVisibility(View.GONE);
                    linearLayoutNoTicket.setVisibility(View.VISIBLE);

                }
            // A new adapter is built on every successful parse, over the same list instance.
            businessBlogAdapter = new BusinessBlogAdapter(BusinessMgmtBlogActivity.this, businessBlogModelArrayList);
            recycler_view.setAdapter(businessBlogAdapter);

        } catch (Exception e) {
            // getStackTraceString only builds and returns a string, so a parse failure shows
            // nothing and leaves the views as they were.
            Log.getStackTraceString(e);
        }
    }


}
