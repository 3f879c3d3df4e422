/*
 * Offers the next steps for a user at this stage: log in again, resend by email, open
 * SendAgreementAgain, or open ConfirmUser. onCreate reads a stored user id from the "login"
 * preferences before initView builds a full-screen progress dialog, wires the buttons and starts
 * doServercall1, which caches the user's mobile number in sMobile. The send-email button posts the
 * user id and opens NewAgreementSent on a true status. doVerifyNow posts the cached mobile number
 * and user id and opens Verifyyouraccount2 or shows a wrong-OTP toast. Back presses are ignored.
 */
package org.fenrivio;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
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

public class IfUserinMoneyBack extends AppCompatActivity {
    /**
     * Read once in onCreate from the "login" preferences under key "k1"; it is null when that key
     * was never stored, and every request here sends it.
     */
    String userId;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    Button button_Send_Email, button_Login_Now, button_Send_On_Mobile, button_Send_agreement_again;
    /**
     * sMobile is filled by doServercall1's reply and stays null until that reply arrives.
     */
    String sMobile, answer;
    private Dialog pDialog = null;
    private View view = null;

    static{
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.if_user_in_moneyback);
        preferences = getSharedPreferences("login",MODE_PRIVATE);
        editor = preferences.edit();
        // The second argument is the default, so a missing key yields null rather than throwing.
        userId = preferences.getString("k1",null);
        editor.commit();
        initView();
    }
    private void initView() {
        LinearLayout.LayoutParams parms = new
                LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        // Full screen width and height in pixels, used to make the progress dialog cover the
        // display.
        int a1 = (int) (1 * getResources().getDisplayMetrics().widthPixels);
        int b1 = (int) (1 * getResources().getDisplayMetrics().heightPixels);

        LayoutInflater li =(LayoutInflater) LayoutInflater.from(IfUserinMoneyBack.this);
        // Uses layout_alert as the progress dialog's content view.
        view = li.inflate(R.layout.layout_alert, null);
        pDialog = new Dialog(IfUserinMoneyBack.this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, parms);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(a1, b1);
        button_Send_agreement_again =findViewById(R.id.button_Send_agreement_again);
        button_Login_Now =findViewById(R.id.button_Login_Now);

        button_Send_Email =findViewById(R.id.button_Send_Email);
        button_Send_On_Mobile =findViewById(R.id.button_Send_On_Mobile);

        // The lookup is asynchronous; buttons are wired right after, without waiting for the
        // mobile number.
        doServercall1();

        button_Login_Now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent(IfUserinMoneyBack.this, LoginActivity.class);
                startActivity(intent);
            }
        });

        button_Send_Email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doServerCall();
            }
        });

        button_Send_agreement_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(IfUserinMoneyBack.this, SendAgreementAgain.class));
            }
        });

        button_Send_On_Mobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent= new Intent(IfUserinMoneyBack.this, ConfirmUser.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Posts the stored user id; a network error opens the server-not-found screen, and a reply
     * only updates sMobile.
     */
    public void doServercall1(){
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.lender.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid",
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
                        Intent intent = new Intent(IfUserinMoneyBack.this, ServerNoTFound.class);
                        startActivity(intent);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userid", userId);
                return params;
            }
        };
        StartupApplication.
                getInstance().
                addToRequestQueue(stringRequest);
    }
    private void onJsonUpdateProfileResponse5(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Only Mobile is read; a missing key leaves sMobile unchanged and only logs.
            sMobile = jsonObject.getString("Mobile");
        }catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * This empty override replaces the default finish, so the back key does nothing here.
     */
    @Override
    public void onBackPressed() {

    }

    private void doServerCall() {
        // Shown before queuing and dismissed by both callbacks, so the screen is blocked while the
        // request runs.
        pDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.lender.example/digiapi/MasterData.ashx?method=loan001_resend_1_startup",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        onJsonLoginResponse9(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                        Intent intent = new Intent(IfUserinMoneyBack.this, ServerNoTFound.class);
                        startActivity(intent);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();
                params.put("userid", userId);
                return params;
            }
        };

        // Add the real request to the Volley queue
        StartupApplication.
                getInstance().
                addToRequestQueue(stringRequest);
    }
    /**
     * The dialog is dismissed before parsing, so it closes even on malformed replies.
     */
    private void onJsonLoginResponse9(String response) {
        pDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(response);
            String status = jsonObject.getString("status");

            // Only a "true" status, ignoring case, moves on; any other status leaves the user here
            // with no message.
            if(status.equalsIgnoreCase("true")){
                Intent intent = new Intent(IfUserinMoneyBack.this, NewAgreementSent.class);
                startActivity(intent);
            }
        }catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Sends sMobile as read when Volley builds the body, so it carries null if the lookup reply
     * has not yet arrived.
     */
    private void doVerifyNow() {
        pDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.lender.example/digiapi/MasterData.ashx?method=loan001_mobileverify_1",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonVerifyResponse(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                        Intent intent = new Intent(IfUserinMoneyBack.this, ServerNoTFound.class);
                        startActivity(intent);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();
                params.put("mobile", sMobile);
                params.put("userid", userId);

                return params;
            }
        };

        // Add the real request to the Volley queue
        StartupApplication.
                getInstance().
                addToRequestQueue(stringRequest);

    }
    private void onJsonVerifyResponse(String response) {
        pDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(response);
            String status = jsonObject.getString("status");

            // The comparison ignores case, so "True" and "true" both match.
            if(status.equalsIgnoreCase("True")){
                Intent intent = new Intent(IfUserinMoneyBack.this, Verifyyouraccount2.class);
                startActivity(intent);
            }
            else{
                // Any non-true status is reported as a wrong OTP, and the user stays on this
                // screen.
                Toast.makeText(IfUserinMoneyBack.this, "Oops! You Entered Wrong OTP, Enter Valid OTP for Account Verification.", Toast.LENGTH_LONG).show();
            }
        }catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }
}
