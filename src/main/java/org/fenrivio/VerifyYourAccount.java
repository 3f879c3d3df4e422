/*
 * Drives a one-time-code screen for the logged-in user's registered mobile number, using Volley
 * POST requests placed on the shared StartupApplication queue. On creation it reads the user id
 * from the "login" preferences under key k1 and builds a full-screen, non-cancellable progress
 * dialog. It then starts a user lookup whose reply fills sMobile. Confirm posts the entered
 * six-character code with the user id and sMobile, and resend posts the id and sMobile to the SMS
 * endpoint. Each reply is parsed as JSON and either opens the next screen or shows a toast, while
 * any network error opens ServerNoTFound.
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
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alimuzaffar.lib.pin.PinEntryEditText;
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

public class VerifyYourAccount extends AppCompatActivity {

    /**
     * Blocking progress dialog shown before each button-triggered request and dismissed by both
     * the reply parser and the error listener, so every path after show() must reach a dismiss or
     * the screen stays covered.
     */
    private Dialog pDialog;
    private View view;
    Button btnSkip, button_confirm, button_sendagain;
    SharedPreferences prefs;
    String userId;
    SharedPreferences.Editor editor;
    /**
     * sMobile holds the number from the user lookup reply and is sent with the verify and resend
     * requests; it is null until that reply has been parsed. Mobile holds the number echoed back
     * by a successful resend and is passed to the next screen.
     */
    String sMobile, Mobile;
    /**
     * Code captured when confirm is clicked; getParams reads this field later, when Volley builds
     * the request body.
     */
    String stxt_pin_entry;
    PinEntryEditText txt_pin_entry;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verifyyouraccount);

        prefs = getSharedPreferences("login", MODE_PRIVATE);
        editor = prefs.edit();
        // getString returns null when k1 has never been stored, and userId is then null in every
        // request this screen builds.
        userId = prefs.getString("k1", null);
        editor.commit();

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Multiplying by 1 leaves the full display size, so a 1080 x 2340 pixel screen gives a
        // 1080 x 2340 dialog window and layout_postalert covers the whole activity.
        int x = 1 * getResources().getDisplayMetrics().widthPixels;
        int y = 1 * getResources().getDisplayMetrics().heightPixels;
        view = LayoutInflater.from(this).inflate(R.layout.layout_postalert, null);
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Outside touches and, on the next lines, the back key are both blocked, so the dialog
        // closes only through the code's own dismiss calls.
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, layoutParams);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(x, y);

        txt_pin_entry = findViewById(R.id.txt_pin_entry);
        button_confirm = findViewById(R.id.button_confirm);
        button_sendagain = findViewById(R.id.button_sendagain);

        btnSkip = findViewById(R.id.btnSkip);

        // Starts the lookup before any button listener is attached; its reply arrives
        // asynchronously and is the only place sMobile is set, so a confirm or resend pressed
        // before then still sees sMobile as null.
        doServercall1();

        button_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stxt_pin_entry = txt_pin_entry.getText().toString();
                // The verification code must be exactly six characters long
                if (stxt_pin_entry.length() >= 6 && stxt_pin_entry.length() <= 6) {

                    // Reached only when the code is exactly six characters, e.g. "123456"; "12345"
                    // or "1234567" show the toast instead and no request is sent.
                    doVerifyNow();
                } else {

                    Toast.makeText(VerifyYourAccount.this, "Please Enter Valid Verification Code", Toast.LENGTH_LONG).show();
                }
            }
        });

        button_sendagain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSendAgain();
            }
        });

        btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens DashboardActivity without finishing this activity, so this screen stays on
                // the back stack beneath it.
                Intent intent = new Intent(VerifyYourAccount.this, DashboardActivity.class);
                startActivity(intent);
            }
        });
    }

    private void doNotInterested() {

        pDialog.show();
        StringRequest strReq = new StringRequest(
                Request.Method.POST, "https://api.lender.example/digiapi/MasterData.ashx?method=loan001_mobileverify_3", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                Log.e("Profile update response", response);

                onJsonUpdateProfileResponse51(response);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                pDialog.dismiss();

                startActivity(new Intent(VerifyYourAccount.this, ServerNoTFound.class));

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();
                params.put("userid", userId);
                params.put("mobile", sMobile);

                return params;
            }
        };

        // Adding request to request queue
        StartupApplication.getInstance().addToRequestQueue(strReq);

    }

    private void onJsonUpdateProfileResponse51(String response) {
        pDialog.dismiss();
        String status;
        try {
            JSONObject obj = new JSONObject(response);

            status = obj.getString("status");
            if (status.equals("true")) {
                Intent intent = new Intent(VerifyYourAccount.this, DashboardActivity.class);
                startActivity(intent);

            }

        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Posts only userid to the lookup endpoint and shows no progress dialog, so the screen stays
     * usable while it runs; a network failure opens ServerNoTFound directly.
     */
    public void doServercall1() {
        StringRequest strReq = new StringRequest(
                Request.Method.POST, "https://api.lender.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                Log.e("Profile update response", response);

                onJsonUpdateProfileResponse5(response);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {


                startActivity(new Intent(VerifyYourAccount.this, ServerNoTFound.class));

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userid", userId);

                return params;
            }
        };

        // Adding request to request queue
        StartupApplication.getInstance().addToRequestQueue(strReq);

    }

    /**
     * Takes the Mobile key from the lookup reply; if the body is not JSON or has no Mobile key,
     * the exception is logged and sMobile keeps its earlier value.
     */
    private void onJsonUpdateProfileResponse5(String response) {

        try {
            JSONObject obj = new JSONObject(response);

            sMobile = obj.getString("Mobile");

        } catch (JSONException e) {
            Log.e("VerifyYourAccount", "Could not read mobile number from user lookup response", e);
        }
    }

    /**
     * Asks for a fresh code for userId and sMobile, covering the screen with pDialog until
     * onJsonVerifyResponse1 or the error listener dismisses it.
     */
    private void doSendAgain() {
        pDialog.show();
        StringRequest strReq = new StringRequest(
                Request.Method.POST, "https://api.lender.example/digiapi/MasterData.ashx?method=loan001_send_sms", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                Log.e("Profile update response", response);


                onJsonVerifyResponse1(response);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                pDialog.dismiss();
                startActivity(new Intent(VerifyYourAccount.this, ServerNoTFound.class));

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                params.put("mobile", sMobile);

                return params;
            }
        };

        // Adding request to request queue
        StartupApplication.getInstance().addToRequestQueue(strReq);
    }

    /**
     * This reply uses the capitalised keys Status and Mobile, unlike the lowercase status read by
     * onJsonVerifyResponse; any casing of "true", e.g. "TRUE", counts as success.
     */
    private void onJsonVerifyResponse1(String response) {
        try {
            // Dismissed before parsing, so a malformed reply that jumps to the catch still clears
            // the dialog.
            pDialog.dismiss();
            JSONObject obj = new JSONObject(response);
            String status = obj.getString("Status");
             if (status.equalsIgnoreCase("True")) {
                 // The number returned in the reply, not sMobile, is what reaches
                 // Verifyyouraccount2 under the extra key Mobile.
                 Mobile = obj.getString("Mobile");
                Intent intent = new Intent(VerifyYourAccount.this, Verifyyouraccount2.class);
                intent.putExtra("Mobile",Mobile);
                startActivity(intent);
            } else {

                Toast.makeText(VerifyYourAccount.this, "Oops! You Entered Wrong OTP, Enter Valid OTP for Account Verification.", Toast.LENGTH_LONG).show();
            }

        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Sends the captured code together with userid and mobile; all three values are read when
     * getParams runs, not when this method is called.
     */
    private void doVerifyNow() {
        pDialog.show();
        StringRequest strReq = new StringRequest(
                Request.Method.POST, "https://api.lender.example/digiapi/MasterData.ashx?method=loan001_mobileverify_2", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                Log.e("Profile update response", response);

                onJsonVerifyResponse(response);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                pDialog.dismiss();
                startActivity(new Intent(VerifyYourAccount.this, ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("verificationcode", stxt_pin_entry);
                params.put("userid", userId);
                params.put("mobile", sMobile);

                return params;
            }
        };

        // Adding request to request queue
        StartupApplication.getInstance().addToRequestQueue(strReq);

    }

    /**
     * Status "1" and status "3" both open NewMobileUpdateSucessScreen. Any other value, e.g. "0"
     * or "2", keeps the user here with the wrong-code toast.
     */
    private void onJsonVerifyResponse(String response) {
        // Dismissed ahead of the try block, so a missing status key or a non-JSON body, which is
        // only logged, still clears the dialog and leaves the user on this screen.
        pDialog.dismiss();
        try {
            JSONObject obj = new JSONObject(response);
            String status = obj.getString("status");
            if (status.equalsIgnoreCase("1")) {
                Intent intent = new Intent(VerifyYourAccount.this, NewMobileUpdateSucessScreen.class);
                startActivity(intent);

            } else if (status.equalsIgnoreCase("3")) {
                Intent intent = new Intent(VerifyYourAccount.this, NewMobileUpdateSucessScreen.class);
                startActivity(intent);
            } else {
                Toast.makeText(VerifyYourAccount.this, "Oops! You Entered Wrong OTP, Enter Valid OTP for Account Verification.", Toast.LENGTH_LONG).show();
            }

        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }

    // Back navigation is disabled on this screen
    @Override
    public void onBackPressed() {

    }

}
