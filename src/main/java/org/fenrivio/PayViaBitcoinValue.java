/*
 * Shows a confirmation screen that loads the signed-in user's name and email and can send them
 * with a one-time-code request. onCreate reads the stored user id from the "login" preferences and
 * checks the network. It then builds a full-screen wait dialog and posts the id to the check
 * endpoint; the JSON reply fills the name and email fields, and only after that does the OTP
 * request in doServerCall carry real values. Confirm opens VerifyNowScreen directly. Cancel and
 * the back arrow go back, and the home icon opens DashboardActivity.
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

public class PayViaBitcoinValue extends AppCompatActivity {

    /**
     * Set by doCheckInternet to a message naming the network type; stays null when there is no
     * active network or the type is neither WiFi nor mobile.
     */
    String answer;
    ImageView imgview_navigational_arrow, imgview_navigational_home;
    /**
     * Preferences file "login", opened in private mode, where the user id is stored under key
     * "k1".
     */
    SharedPreferences obj;
    SharedPreferences.Editor edt;
    /**
     * Sent as the "userid" form parameter in both requests; null if "k1" was never stored.
     */
    String userId;
    Button btnConfirm, btnCancel;
    /**
     * name and email hold the check reply; name1 and email1 are the copies sent by doServerCall,
     * and both stay null until a reply with both keys has been parsed.
     */
    String email,name,email1,name1;
    /**
     * Each instance of this activity has its own dialog and view, built in onCreate.
     */
    private Dialog pDialog = null;
    private View view = null;

    Button btnYes;

    LinearLayout linearLayoutVerifyNow;
    Button btnVerifyNow;
    LinearLayout linearLayoutYes;

    static {
        // Runs once when the class loads and lets AppCompat inflate vector drawables referenced
        // from resources on older platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payviabitcoinvalue);
        obj = getSharedPreferences("login", Context.MODE_PRIVATE);
        edt = obj.edit();
        userId = obj.getString("k1", null);
        edt.commit();
        // On no connection this only starts InternetNotFound; onCreate carries on and still fires
        // the network request below.
        doCheckInternet();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Multiplying by 1 keeps the full screen size, so the wait dialog covers the whole
        // display.
        int width = (getResources().getDisplayMetrics().widthPixels * 1);
        int height = (getResources().getDisplayMetrics().heightPixels * 1);
        view = LayoutInflater.from(PayViaBitcoinValue.this).inflate(R.layout.layout_alert, null);
        pDialog = new Dialog(PayViaBitcoinValue.this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, params);
        // Not cancelable, so the back key cannot close the dialog; only the dismiss calls in the
        // request handlers do.
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(width, height);
        doServercall1();
        initView();
    }

    /**
     * getActiveNetworkInfo returns null when there is no default network, which is the only case
     * that leaves this screen. This activity is not finished, so it stays beneath
     * InternetNotFound.
     */
    private void doCheckInternet() {
        ConnectivityManager cm = (ConnectivityManager)getApplicationContext().getSystemService(getApplicationContext().CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();

        if (info != null) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                answer="You are connected to a WiFi Network";
            }

            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                answer="You are connected to a Mobile Network";
            }
        }
        else {
            Intent in = new Intent(PayViaBitcoinValue.this, InternetNotFound.class);
            startActivity(in);
        }
    }

    /**
     * Volley calls getParams when it builds the POST body and delivers the reply on the main
     * thread. The error listener does nothing, so on failure name and email keep their previous
     * values.
     */
    public void doServercall1() {


        StringRequest jsonReq = new StringRequest(Request.Method.POST,
                "https://api.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonUpdateProfileResponse5(response);
                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();

                params.put("userid", userId);
                return params;
            }
        };

        // Goes onto the request queue shared through StartupApplication, so the call returns at
        // once and the reply arrives later.
        StartupApplication.getInstance().addToRequestQueue(jsonReq);

    }

    /**
     * Expects keys "Name" and "EmailId"; getString throws JSONException when a key is missing. For
     * example, a reply with "Name" but no "EmailId" sets name, then jumps to the catch before
     * name1 and email1 are copied, so the OTP fields stay as they were.
     */
    private void onJsonUpdateProfileResponse5(String response)
    {
        try
        {
            JSONObject jsonObj = new JSONObject(response);


            name = jsonObj.getString("Name");
            email=    jsonObj.getString("EmailId");

            name1=name;
            email1=email;


        } catch (JSONException e) {

            Log.getStackTraceString(e);
        }
    }


    /**
     * Finds views from the layout set in onCreate, so it must run after setContentView.
     */
    private void initView() {

        imgview_navigational_arrow=(ImageView)findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home=(ImageView)findViewById(R.id.imgview_navigational_home);
        btnConfirm=(Button)findViewById(R.id.btnConfirm);
        btnCancel=(Button)findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no override here, the default back behavior finishes this activity.
                onBackPressed();
            }
        });
        linearLayoutVerifyNow=(LinearLayout)findViewById(R.id.linearLayoutVerifyNow);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm opens VerifyNowScreen straight away, without going through doServerCall.
                Intent in=new Intent(PayViaBitcoinValue.this, VerifyNowScreen.class);
                startActivity(in);
            }
        });

        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent in=new Intent(PayViaBitcoinValue.this, DashboardActivity.class);
                startActivity(in);
            }
        });

    }

    /**
     * The dialog is shown before queueing and hidden in both the error listener and the success
     * handler, so it never stays over the screen after a reply or failure.
     */
    private void doServerCall() {

        pDialog.show();

        StringRequest jsonReq = new StringRequest(Request.Method.POST,
                "https://api.example/digiapi/MasterData.ashx?method=loan001_requestotp",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        onJsonUpdateProfileResponse(response);
                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();

                params.put("userid", userId);
                params.put("email", email1);
                params.put("name", name1);

                return params;
            }
        };

        StartupApplication.getInstance().addToRequestQueue(jsonReq);

    }



    /**
     * Dismisses first so the dialog closes even when parsing fails. "status" is compared ignoring
     * case, so "True" opens VerifyNowScreen; any other value, such as "false", shows the toast. A
     * reply without "status" goes to the catch and shows nothing.
     */
    private void onJsonUpdateProfileResponse(String response)
    {

        pDialog.dismiss();

        try
        {
            JSONObject jsonObj = new JSONObject(response);

            String login_status = jsonObj.getString("status");

            if (login_status.equalsIgnoreCase("true"))
            {

                Intent in=new Intent(PayViaBitcoinValue.this,VerifyNowScreen.class);
                startActivity(in);
            }
            else
            {
                Toast.makeText(PayViaBitcoinValue.this, "Something Went Wrong", Toast.LENGTH_LONG).show();
            }

        } catch (JSONException e) {

            Log.getStackTraceString(e);

        }
    }

}
