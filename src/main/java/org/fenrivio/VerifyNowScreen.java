/*
 * Offers a signed-in user a button to request a one-time verification code. On creation it reads
 * the stored user id and checks for an active network, sending the user to InternetNotFound when
 * there is none. It then builds a full-screen progress dialog and fetches the user's name and
 * email by id into fields. Tapping the verify button posts userid, email and name; a "true" status
 * opens BitCoinVerifyScreen, and network errors open ServerNoTFound. Both navigation icons return
 * to DashboardActivity.
 */
package org.fenrivio;

import android.app.Dialog;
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

public class VerifyNowScreen extends AppCompatActivity {

    private Dialog pDialog = null;
    private View view = null;

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    ImageView imgview_navigational_arrow,imgview_navigational_home;
    Button btnVerifyNow;
    String answer,userId;
    String name,email;
    /**
     * Copies of name and email that doServerCall's getParams reads when the body is built; they
     * hold values only if the lookup reply arrived before the tap.
     */
    String name1,email1;

    SharedPreferences prefs;
    SharedPreferences.Editor edt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verify_now_screen);

        prefs = getSharedPreferences("login", MODE_PRIVATE);
        edt = prefs.edit();
        userId = prefs.getString("k1", null);
        edt.commit();

        // startActivity does not end onCreate, so when there is no network the rest of the setup
        // below still runs on this instance.
        doCheckInternet();

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT
        );

        int width = 1 * getResources().getDisplayMetrics().widthPixels;
        int height = 1 * getResources().getDisplayMetrics().heightPixels;

        view = LayoutInflater.from(VerifyNowScreen.this).inflate(R.layout.layout_alert,null);


        pDialog = new Dialog(VerifyNowScreen.this,R.style.MyDialogTheme);

        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, lp);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(width, height);

        btnVerifyNow = findViewById(R.id.btnVerifyNow);
        doServercall1();

        imgview_navigational_arrow = findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home = findViewById(R.id.imgview_navigational_home);

        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VerifyNowScreen.this, DashboardActivity.class);
                startActivity(intent);
            }
        });

        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VerifyNowScreen.this, DashboardActivity.class);
                startActivity(intent);
            }
        });

        btnVerifyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doServerCall();
            }
        });
    }

    /**
     * getActiveNetworkInfo returns null when no network is active, which triggers the redirect;
     * for an active network, Wi-Fi or mobile sets answer and any other type leaves it unchanged.
     */
    private void doCheckInternet() {
        ConnectivityManager connManager = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();

        if (networkInfo != null) {
            if(networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                answer = "You are connected to a WiFi Network";
            }
            if(networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                answer = "You are connected to a Mobile Network";
            }
        } else {
            startActivity(new Intent(VerifyNowScreen.this, InternetNotFound.class));
        }
    }

    /**
     * Fetches the user record by id without a progress dialog, so the verify button is usable
     * while it is still loading.
     */
    public void doServercall1() {
        String browsUrl = "https://lender.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid";
        StringRequest strRequest = new StringRequest(Request.Method.POST,browsUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonUpdateProfileResponse5(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        startActivity(new Intent(VerifyNowScreen.this, ServerNoTFound.class));
                    }
                }){
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> mHashMap = new HashMap<>();
                mHashMap.put("userid", userId);
                return mHashMap;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(strRequest);
    }

    private void onJsonUpdateProfileResponse5(String response) {
        try {
            JSONObject jsonObj = new JSONObject(response);

            // Both keys are required: if "EmailId" is missing, name is set but the getString call
            // throws before name1 and email1 are updated.
            name = jsonObj.getString("Name");
            email = jsonObj.getString("EmailId");

            name1 = name;
            email1 = email;
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Shows the blocking dialog and posts userid, email1 and name1 to request a code; the dialog
     * is dismissed by onJsonUpdateProfileResponse or the error listener.
     */
    private void doServerCall() {

        pDialog.show();
        String urlService = "https://lender.example/digiapi/MasterData.ashx?method=loan001_requestotp";
        StringRequest strRequest = new StringRequest(Request.Method.POST,urlService,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        onJsonUpdateProfileResponse(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                        startActivity(new Intent(VerifyNowScreen.this, ServerNoTFound.class));
                    }
                })
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> mHashMap = new HashMap<>();
                mHashMap.put("userid", userId);
                mHashMap.put("email", email1);
                mHashMap.put("name", name1);
                return mHashMap;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(strRequest);
    }

    private void onJsonUpdateProfileResponse(String response) {
        // Dismissed before parsing, so a malformed body or a status other than "true" (in any
        // case) leaves the user on this screen with the dialog closed.
        pDialog.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            String status = json.getString("status");

            if (status.equalsIgnoreCase("true")) {
                startActivity(new Intent(VerifyNowScreen.this, BitCoinVerifyScreen.class));
            }
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }
}
