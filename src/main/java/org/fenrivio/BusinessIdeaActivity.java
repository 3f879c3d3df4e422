/*
 * Lets a user share a business idea or view its analysis report, depending on whether an idea was
 * already submitted. On creation it reads the stored user id, builds a full-screen non-cancellable
 * dialog, checks connectivity and wires the navigation icons, two buttons and an FAQ link. Both
 * buttons post the same submission-check request with "userid" and read the returned "status" in
 * opposite ways. The share button toasts when the status is "true" and otherwise opens
 * ShareIdeaActivity. The report button opens IdeaAnalysisRptActivity when it is "true" and
 * otherwise toasts. Network errors open ServerNoTFound.
 */
package org.fenrivio;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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

public class BusinessIdeaActivity extends AppCompatActivity {
    static {
        // Runs once when the class loads, enabling vector drawables from resources before any
        // layout is inflated.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }


    private Button btn_shareidea;
    private Button btn_chkrpt;
    private TextView txtview_faqs;
    private Context context;
    /**
     * Taken from the runtime class, so it reads "BusinessIdeaActivity" here.
     */
    private final String TAG = this.getClass().getSimpleName();
    SharedPreferences obj;
    SharedPreferences.Editor edt;
    String userId,answer;
    ImageView imgview_navigational_arrow,imgview_navigational_home;
    private Dialog pDialog = null;
    private View view = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_idea);
        obj = getSharedPreferences("login", Context.MODE_PRIVATE);
        edt = obj.edit();

        // Null when nothing is stored under "k1"; that value is passed as the "userid" parameter
        // of both requests.
        userId = obj.getString("k1", null);
        edt.commit();

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        int screenWidth = getResources().getDisplayMetrics().widthPixels * 1 / 1;
        int screenHeight = getResources().getDisplayMetrics().heightPixels * 1 / 1;
        // The dialog is sized to the full display (the "* 1 / 1" leaves the pixel counts
        // unchanged) and cannot be dismissed by back or an outside touch.
        view = LayoutInflater.from(BusinessIdeaActivity.this).inflate(R.layout.layout_alert, null);
        pDialog = new Dialog(BusinessIdeaActivity.this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, lp);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(screenWidth, screenHeight);
        // With no active network this starts InternetNotFound but does not stop onCreate, so the
        // rest of the screen is still set up.
        doCheckInternet();
        imgview_navigational_arrow = (ImageView) findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The back arrow and the home icon both open DashboardActivity without finishing
                // this screen.
                Intent i1 = new Intent(BusinessIdeaActivity.this, DashboardActivity.class);
                startActivity(i1);
            }
        });
        imgview_navigational_home = (ImageView) findViewById(R.id.imgview_navigational_home);
        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i1 = new Intent(BusinessIdeaActivity.this, DashboardActivity.class);
                startActivity(i1);
            }
        });
        this.context = this;

        initUI();

    }

    private void doCheckInternet() {
        ConnectivityManager cm = (ConnectivityManager) this.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        if (netInfo != null) {
            if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                answer = "You are connected to a WiFi Network";
            }

            if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                answer = "You are connected to a Mobile Network";
            }
        } else {
            Intent iPreviousPage = new Intent(BusinessIdeaActivity.this, InternetNotFound.class);
            startActivity(iPreviousPage);
        }
    }
    private void initUI(){
        btn_shareidea = (Button) findViewById(R.id.btn_shareidea);
        // Sharing first asks the server whether an idea already exists, so a second submission is
        // refused with a toast.
        btn_shareidea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doServerCall2();

            }
        });

        btn_chkrpt = (Button) findViewById(R.id.btn_chkrpt);
        // The report opens only after the server confirms that an idea was submitted.
        btn_chkrpt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                doServerCall1();
            }
        });


        txtview_faqs = (TextView) findViewById(R.id.txtview_faqs);
        txtview_faqs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The clicked view's context is this activity, so this is the same as starting it
                // from the activity.
                Intent intent = new Intent(v.getContext(), FaqsActivity.class);
                startActivity(intent);
            }
        });
    }
    /**
     * Queues the submission check; a successful body is read by onJsonUpdateProfileResponse, and
     * any Volley error opens ServerNoTFound.
     */
    private void doServerCall1() {

        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://api.example/digiapi/MasterData.ashx?method=loan001_checkideasubmission", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonUpdateProfileResponse(response);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Intent i1 = new Intent(BusinessIdeaActivity.this, ServerNoTFound.class);
                startActivity(i1);
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                return params;
            }

        };
        // Adding request to request queue
        StartupApplication.getInstance().addToRequestQueue(strReq);
    }

    /**
     * The status is compared case-insensitively, so "TRUE" also opens the report, and any other
     * value, including "false", shows the toast. A body that is not a JSON object, or lacks
     * "status", throws JSONException, which is caught, so nothing is shown.
     */
    private void onJsonUpdateProfileResponse(String response) {

        try {
            JSONObject jobj = new JSONObject(response);
            String ststus= jobj.getString("status");
            if (ststus.equalsIgnoreCase("true")){
                Intent berport = new Intent(BusinessIdeaActivity.this,IdeaAnalysisRptActivity.class);
                startActivity(berport);
            }else{

                Toast.makeText(this,"You have not shared your idea yet. To get your report, firstly share your business idea.",Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Same endpoint and parameters as doServerCall1; only the success handler differs.
     */
    private void doServerCall2() {

        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://api.example/digiapi/MasterData.ashx?method=loan001_checkideasubmission", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonUpdateProfileResponse2(response);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Intent i1 = new Intent(BusinessIdeaActivity.this, ServerNoTFound.class);
                startActivity(i1);
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                return params;
            }

        };
        // Adding request to request queue
        StartupApplication.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Mirrors onJsonUpdateProfileResponse: "true" here means the idea already exists, so the user
     * is told and stays on this screen, while any other status opens ShareIdeaActivity. Parse
     * failures are caught and leave the screen unchanged.
     */
    private void onJsonUpdateProfileResponse2(String response) {

        try {
            JSONObject jobj = new JSONObject(response);
            String ststus= jobj.getString("status");
            if (ststus.equalsIgnoreCase("true")){
                Toast.makeText(this,"You have already shared your idea ",Toast.LENGTH_LONG).show();
            }else{
                Intent berport = new Intent(BusinessIdeaActivity.this,ShareIdeaActivity.class);
                startActivity(berport);
            }
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }


    }
