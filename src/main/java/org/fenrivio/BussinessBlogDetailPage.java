/*
 * Shows one blog entry's heading, description and date, fetched by the id passed in the "blog_id"
 * intent extra. onCreate builds a full-screen progress dialog, checks connectivity, binds the
 * views and click handlers, reads the extra and then posts the id to the server. The response
 * listener parses a single JSON object and writes its three strings into the CustomEnglishText
 * views, while a network error opens ServerNoTFound. The id must be read before the request is
 * queued, because getParams reads the blog_id field when Volley builds the request body.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.custom.CustomEnglishText;

public class BussinessBlogDetailPage extends AppCompatActivity implements View.OnClickListener {
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    Button btnBackToBlog;
    /**
     * Null when the starting intent has no "blog_id" extra.
     */
    String blog_id;
    public CustomEnglishText txtIdeaAnalysisSummary;
    public CustomEnglishText txtDescription;
    public CustomEnglishText txtDate;
    /**
     * These three fields keep the strings from the most recent successful parse.
     */
    String stxtIdeaAnalysisSummary;
    String stxtDescription;
    String stxtDate;
    ImageView image;
    ImageView imgview_navigational_arrow;
    ImageView imgview_navigational_home;
    private Dialog pDialog = null;
    private View view = null;
    String answer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.bussinessblogdetailpage);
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
        // Like the list screen, this check only starts InternetNotFound and does not stop the rest
        // of onCreate.
        doCheckInternet();
        initView();
        // getValue must run before doServerCall1, so that blog_id is set by the time the queued
        // request asks for its parameters.
        getValue();
        doServerCall1();
        
    }
    private void getValue() {
        Intent intent = getIntent();
        blog_id = intent.getStringExtra("blog_id");

    }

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
            Intent intent = new Intent(BussinessBlogDetailPage.this, InternetNotFound.class);
            startActivity(intent);

        }
    }

    private void initView() {
        txtIdeaAnalysisSummary = (CustomEnglishText) findViewById(R.id.txtIdeaAnalysisSummary);
        txtDescription = (CustomEnglishText) findViewById(R.id.txtDescription);
        btnBackToBlog = findViewById(R.id.btnBackToBlog);
        txtDate = findViewById(R.id.txtDate);
        image = findViewById(R.id.image);
        imgview_navigational_arrow = findViewById(R.id.imgview_navigational_arrow);
        // The arrow goes back through the existing back stack, while the home icon starts a new
        // dashboard activity.
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        imgview_navigational_home = findViewById(R.id.imgview_navigational_home);
        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BussinessBlogDetailPage.this, DashboardActivity.class);
                startActivity(intent);
            }
        });
        btnBackToBlog.setOnClickListener(this);
    }

    /**
     * Handles only btnBackToBlog; it starts a new list activity, which fetches the whole list
     * again, rather than returning to the earlier one.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnBackToBlog:
                Intent intent=new Intent(this,BusinessMgmtBlogActivity.class);
                startActivity(intent);
                break;
        }

    }
     /**
      * POSTs the id as a form field. On success, onJsonUpdateProfileResponse fills the views; on a
      * network error, ServerNoTFound is opened.
      */
     private void doServerCall1() {
        StringRequest strRequest = new StringRequest(Request.Method.POST, "https://api.example/digiapi/MasterData.ashx?method=loan001_getblogbyid",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Writes the raw response body to the log at error level.
                        Log.e("Profile update response", response);
                        onJsonUpdateProfileResponse(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Intent intent=new Intent(BussinessBlogDetailPage.this,ServerNoTFound.class);
                        startActivity(intent);
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();
                // Sends the id read by getValue under the form key blogid.
                params.put("blogid", blog_id) ;

                Log.d("Profile update", params.toString());
                return params;
            }

        };
        StartupApplication.getInstance().addToRequestQueue(strRequest);
    }
    /**
     * Expects a JSON object holding Blog_Heading, Blog_Description and Blog_Date. All three are
     * read before any view is touched, so a missing key or a non-object body throws before setText
     * and leaves every view unchanged.
     */
    private void onJsonUpdateProfileResponse(String response) {

        try {
            JSONObject jsonResponse = new JSONObject(response);
            stxtIdeaAnalysisSummary=jsonResponse.getString("Blog_Heading");
            stxtDescription=jsonResponse.getString("Blog_Description");
            stxtDate=jsonResponse.getString("Blog_Date");

            txtIdeaAnalysisSummary.setText(stxtIdeaAnalysisSummary);
            txtDescription.setText(stxtDescription);
            txtDate.setText(stxtDate);
        } catch (JSONException e) {
            Log.getStackTraceString(e);

            // A parse failure shows a long toast; it is the only visible sign that the response
            // could not be read.
            Toast.makeText(this, "Profile Upload", Toast.LENGTH_LONG).show();
        }
    }


}
