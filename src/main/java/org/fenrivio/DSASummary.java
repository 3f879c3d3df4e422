/*
 * Shows the signed-in user's DSA application: profile fields, description, photo and a status
 * panel. onCreate reads the user id from the "login" preferences, prepares a full-screen
 * non-cancellable Dialog, checks connectivity and calls initView. initView binds the views and
 * fires two independent POST requests keyed on that id. doServerCall's reply fills the profile
 * through onJsonUpdateProfileResponse, and doServerCall1's reply picks a status panel through
 * onJsonUpdateProfileResponse1. The replies may arrive in either order; because they write
 * disjoint views, neither depends on the other.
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
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.fenrivio.application.StartupApplication;

public class DSASummary extends AppCompatActivity {

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    String answer;
    Dialog pDialog = null;
    private View view = null;
    SharedPreferences loginPreferences;
    SharedPreferences.Editor edt;
    String userId;
    ImageView imgview_navigational_arrow;
    ImageView imgview_navigational_home;
    EditText dsa_name;
    EditText dsa_email;
    EditText dsa_mobile;
    EditText dsa_country;
    EditText dsa_indusrtyexperience;
    EditText dsa_investment_capacity;
    EditText dsa_total_team_member;
    EditText dsa_passport_number;
    TextView datnotFound;
    CircleImageView profile_image;
    LinearLayout linearLayoutDsaApplicationStatus;
    LinearLayout linearLayoutOops;
    LinearLayout linearLayoutWow;
    LinearLayout linearLayoutNoTicket;
    /**
     * Tracks whether linaerLayoutLedt was last made visible by imgPlus. It starts false, so the
     * first tap shows the section and the second hides it.
     */
    boolean flag=false;
    String sdsa_name;
    String sdsa_email;
    String sdsa_mobile;
    String sdsa_country;
    String sdsa_indusrtyexperience;
    String sdsa_investment_capacity;
    String sdsa_total_team_member;
    String sdsa_passport_number;
    String stxtDescription;
    TextView txtDescription;
    ImageView imgPlus;
    LinearLayout linaerLayoutLedt;
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dsa_application_summary);
        loginPreferences = getSharedPreferences("login", MODE_PRIVATE);
        edt = loginPreferences.edit();
        // Null when nothing is stored under "k1"; the value is posted as userid by both requests
        // and also names the profile image.
        userId = loginPreferences.getString("k1", null);
        edt.commit();
        LinearLayout.LayoutParams mParam6 = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Raw display size in pixels; for example, 720×1600 gives a 720×1600 dialog window
        // covering the screen.
        int  width = (int) ((getResources().getDisplayMetrics().widthPixels) * 1);
        int  height = (int) ((getResources().getDisplayMetrics().heightPixels) * 1);
        view = LayoutInflater.from(this).inflate(R.layout.layout_alert, null);
        // Uses layout_alert with no title and a full-screen window; cancel and outside touches are
        // both disabled.
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, mParam6);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(width, height);
        // Runs before initView, so a missing network starts InternetNotFound first, yet the screen
        // is still built and both requests are still queued behind it.
        doCheckInternet();
        initView();
    }
    /**
     * A null active network starts InternetNotFound; answer is set only for Wi-Fi or mobile
     * connections and is otherwise unchanged.
     */
    private void doCheckInternet(){
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                answer = "You are connected to a WiFi Network";
            }
            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                answer = "You are connected to a Mobile Network";
            }
        } else {
            Intent intent = new Intent(DSASummary.this, InternetNotFound.class);
            startActivity(intent);
        }
    }
    private void initView() {
        // Keeps the soft keyboard hidden when the window takes focus, so the EditTexts below do
        // not open it when the screen appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams
                .SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        imgview_navigational_arrow=(ImageView)findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               onBackPressed();
            }
        });
        imgview_navigational_home=(ImageView)findViewById(R.id.imgview_navigational_home);
        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DSASummary.this,DashboardActivity.class);
                startActivity(intent);
            }
        });
        dsa_name=(EditText)findViewById(R.id.dsa_name);
        datnotFound=(TextView) findViewById(R.id.datnotFound);
        dsa_email=(EditText)findViewById(R.id.dsa_email);
        dsa_mobile=(EditText)findViewById(R.id.dsa_mobile);
        dsa_country=(EditText)findViewById(R.id.dsa_country);
        dsa_indusrtyexperience=(EditText)findViewById(R.id.dsa_indusrtyexperience);
        dsa_investment_capacity=(EditText)findViewById(R.id.dsa_investment_capacity);
        dsa_total_team_member=(EditText)findViewById(R.id.dsa_total_team_member);
        dsa_passport_number=(EditText)findViewById(R.id.dsa_passport_number);
        linearLayoutDsaApplicationStatus=(LinearLayout)findViewById(R.id.linearLayoutDsaApplicationStatus);
        linearLayoutOops=(LinearLayout)findViewById(R.id.linearLayoutOops);
        linearLayoutWow=(LinearLayout)findViewById(R.id.linearLayoutWow);
        txtDescription=(TextView) findViewById(R.id.txtDescription);
        linaerLayoutLedt=(LinearLayout)findViewById(R.id.linaerLayoutLedt);
        profile_image=(CircleImageView) findViewById(R.id.profile_image);
        linearLayoutNoTicket=(LinearLayout)findViewById(R.id.linearLayoutNoTicket);
        imgPlus=(ImageView) findViewById(R.id.imgPlus);
        // Each tap flips flag and linaerLayoutLedt together, so the two never disagree.
        imgPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    if (flag) {
                        linaerLayoutLedt.setVisibility(View.GONE);
                        flag = false;
                    }else {
                        linaerLayoutLedt.setVisibility(View.VISIBLE);
                        flag = true;
                    }
            }
        });
        // Called only after every view is bound, because either reply may arrive and write to
        // those views as soon as it comes back.
        doServerCall();
        doServerCall1();

    }
    /**
     * Requests the applicant's report for userId. A reply goes to onJsonUpdateProfileResponse; a
     * network or HTTP failure sends the user to ServerNoTFound.
     */
    private void doServerCall() {
        StringRequest strReq = new StringRequest(Request.Method.POST, "https://api.example/digiapi/MasterData.ashx?method=loan001_dsareportbyid", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonUpdateProfileResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Starts ServerNoTFound without finishing this screen, so returning from it shows
                // the summary with whatever the other request filled in.
                Intent intent=new Intent(DSASummary.this,ServerNoTFound.class);
                startActivity(intent);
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
     * Profile fields are only filled when "IsActive" is "true" in any letter case; other values
     * show a toast instead.
     */
    private void onJsonUpdateProfileResponse(String response) {
        try {
            JSONObject jsonObj = new JSONObject(response);
            String success = jsonObj.getString("IsActive");
            if (success.equalsIgnoreCase("true")) {
                // All of these getString calls run before any view is written. A single missing
                // key therefore throws JSONException and leaves every profile field empty: only
                // the catch block runs, and no toast is shown.
                sdsa_name=jsonObj.getString("Name");
                sdsa_email=jsonObj.getString("EmailId");
                sdsa_mobile=jsonObj.getString("Mobile");
                sdsa_country=jsonObj.getString("Country");
                sdsa_indusrtyexperience=jsonObj.getString("Industry_Exprience");
                sdsa_investment_capacity=jsonObj.getString("Investment_Capacity");
                sdsa_total_team_member=jsonObj.getString("Total_Team_Member");
                sdsa_passport_number=jsonObj.getString("Passport_Number");
                stxtDescription=jsonObj.getString("Tell_Your_Self");
                txtDescription.setText(stxtDescription);
                // The photo address is derived from userId alone, so a user id of 42 loads the
                // file DSA_42.jpeg from the image folder; Glide fetches it asynchronously into
                // profile_image.
                String img="https://api.example/digiapi/image/DSA_"+userId+".jpeg";
                if(img!=null){
                    Glide.with(this).load(img).into(profile_image);
                }else if(img==null){
                    datnotFound.setText("Not Uploaded");
                }
                dsa_name.setText(sdsa_name);
                dsa_email.setText(sdsa_email);
                dsa_mobile.setText(sdsa_mobile);
                dsa_country.setText(sdsa_country);
                dsa_indusrtyexperience.setText(sdsa_indusrtyexperience);
                dsa_investment_capacity.setText(sdsa_investment_capacity);
                dsa_total_team_member.setText(sdsa_total_team_member);
                dsa_passport_number.setText(sdsa_passport_number);
            } else {
                Toast.makeText(this, "Something Went Wrong", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            String error = Log.getStackTraceString(e);
        }
    }
    /**
     * Second request, with the same parameters as doServerCall but asking for the application
     * status; its reply goes to onJsonUpdateProfileResponse1 and its failure to ServerNoTFound.
     */
    private void doServerCall1() {
        StringRequest strReq = new StringRequest(Request.Method.POST, "https://api.example/digiapi/MasterData.ashx?method=loan001_dsastatusbyuserid", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonUpdateProfileResponse1(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Intent intent=new Intent(DSASummary.this,ServerNoTFound.class);
                startActivity(intent);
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
     * The "Status" value is compared case-insensitively and only ever makes panels visible.
     * Nothing here hides a panel, so for any unmatched value the layout's initial visibility
     * decides what shows.
     */
    private void onJsonUpdateProfileResponse1(String response) {
        try {
            JSONObject jsonObj = new JSONObject(response);
            // A reply without "Status" throws JSONException, caught below, so no panel changes.
            String Pending = jsonObj.getString("Status");
            // "Pending" reveals linearLayoutDsaApplicationStatus through this separate check;
            // because the values are distinct, it never combines with one of the branches below.
            if (Pending.equalsIgnoreCase("Pending")) {
                linearLayoutDsaApplicationStatus.setVisibility(View.VISIBLE);
            }
            String Rejected = jsonObj.getString("Status");
            // "Rejected", "Accepted" or "false" selects linearLayoutOops, linearLayoutWow or
            // linearLayoutNoTicket respectively; for example, "ACCEPTED" also shows
            // linearLayoutWow.
            if (Rejected.equalsIgnoreCase("Rejected")) {
                linearLayoutOops.setVisibility(View.VISIBLE);
            }else if(Rejected.equalsIgnoreCase("Accepted")) {
                linearLayoutWow.setVisibility(View.VISIBLE);
            }else if(Rejected.equalsIgnoreCase("false")) {
                linearLayoutNoTicket.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            String error = Log.getStackTraceString(e);
        }
    }
}
