/*
 * Tells the user an OTP went to their registered mobile number and lets them resend the SMS,
 * submit a new number, or continue to OTP entry. onCreate reads the user id from the "login"
 * preferences, builds a full-screen non-cancelable dialog, binds the views and immediately asks
 * the server for the user's details. The lookup's reply fills sMobile and the message, and only
 * then wires the submit button, because the number-change request sends sMobile as the previous
 * number. The resend button is wired at once and sends whatever sMobile holds. A successful resend
 * or change restarts this activity so the lookup runs again.
 */
package org.fenrivio;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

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

public class VerifyByMobileNumber7 extends AppCompatActivity {
    SharedPreferences loginPrefs;
    SharedPreferences.Editor editor;
    TextView txtEmail;

    String userId;
    Button btnSubmit, btn_Home, button_confirm, button_sendagain;
    EditText edittext_EmailId;
    /**
     * The registered number from the lookup, without the prefix added for display; null until the
     * lookup succeeds.
     */
    String sMobile;
    /**
     * Holds the new mobile number read from edittext_EmailId when submitting.
     */
    String sEdittext_EmailId;
    LinearLayout linearLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verify_by_mobile_number);

        loginPrefs = getSharedPreferences("login", MODE_PRIVATE);
        editor = loginPrefs.edit();
        // If k1 is absent, userId stays null and each request sends it as userid.
        userId = loginPrefs.getString("k1", null);
        editor.commit();

        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Multiplying by 1 keeps the full display size, so the dialog covers the whole screen.
        int width = this.getResources().getDisplayMetrics().widthPixels * 1;
        int height = this.getResources().getDisplayMetrics().heightPixels * 1;

        view = LayoutInflater.from(this).inflate(R.layout.layout_postalert, null);

        // Not cancelable and not closed by outside touches; it stays up until a response or error
        // handler dismisses it.
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, parms);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(width, height);

        txtEmail = findViewById(R.id.txtEmail);
        button_confirm = findViewById(R.id.button_confirm);
        button_sendagain = findViewById(R.id.button_sendagain);
        linearLayout = findViewById(R.id.linearLayout);
        btn_Home = findViewById(R.id.btn_Home);
        btnSubmit = findViewById(R.id.btnSubmit);
        edittext_EmailId = findViewById(R.id.edittext_EmailId);
        // Reveals the change-number panel and hides the button that opened it.
        btn_Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearLayout.setVisibility(View.VISIBLE);
                btn_Home.setVisibility(View.GONE);
            }
        });
        // Queued before the remaining listeners are set; this is harmless because Volley posts the
        // reply to the main thread, where it runs after onCreate returns.
        doServercall1();

        button_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                        // Starts VerifyMobileNumberOtpSent directly, with no request from this
                        // screen.
                        startActivity(new Intent(VerifyByMobileNumber7.this, VerifyMobileNumberOtpSent.class));


            }
        });

        txtEmail = findViewById(R.id.txtEmail);
        button_sendagain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSendAgain();
            }
        });

    }

    /**
     * Same user lookup as the email screen, but here the reply must carry Mobile, and any error
     * leads to ServerNoTFound.
     */
    public void doServercall1() {
        StringRequest req = new StringRequest(Request.Method.POST, "https://api.lending.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonUpdateProfileResponse5(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                startActivity(new Intent(VerifyByMobileNumber7.this, ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(req);
    }

    private void onJsonUpdateProfileResponse5(String response) {
        try {
            JSONObject jobj = new JSONObject(response);
            // A reply without Mobile throws here, so the message stays unchanged and the submit
            // button stays unwired.
            sMobile = jobj.getString("Mobile");
            // Example: Mobile 12345 gives text ending in +91 followed by 12345, inside the colored
            // font tag.
            String init_dat = " For your account verification OTP (One Time Password) has been sent on registered mobile number <font color=\"#004D40\"><bold>" + "+91" + sMobile;
            txtEmail.setText(Html.fromHtml(init_dat));
            // submit works only once the registered number is known
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                // Each successful lookup replaces the previous listener; submit sends whatever is
                // typed, with no format check.
                @Override
                public void onClick(View v) {
                    doChangeEmailId();
                }
            });
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }

    private Dialog pDialog = null;
    private View view = null;

    private void doSendAgain() {
        //open dialog
        pDialog.show();
        // Posts the user id and sMobile to the SMS endpoint while the dialog blocks the screen;
        // both the response and error paths dismiss it.
        StringRequest req = new StringRequest(Request.Method.POST, "https://api.lending.example/digiapi/MasterData.ashx?method=loan001_send_sms",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonVerifyResponse1(response);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                startActivity(new Intent(VerifyByMobileNumber7.this, ServerNoTFound.class));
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
        StartupApplication.getInstance().addToRequestQueue(req);
    }

    private void onJsonVerifyResponse1(String response) {
        try {
            // Dismissed first, inside the try, so a reply that fails to parse still frees the
            // screen.
            pDialog.dismiss();
            JSONObject jobj = new JSONObject(response);
            // This reply uses the key Status with a capital S; the key lookup is case-sensitive,
            // while the value compare is not, so "true" also passes.
            String status = jobj.getString("Status");
            if (status.equalsIgnoreCase("True")) {
                // Success starts a fresh copy of this activity, which reruns the lookup; this
                // instance is not finished and stays beneath it.
                startActivity(new Intent(VerifyByMobileNumber7.this, VerifyByMobileNumber7.class));

            } else {
                Toast.makeText(VerifyByMobileNumber7.this, "Oops! You Entered Wrong OTP, Enter Valid OTP for Account Verification.", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Back key ignored; the screen is left only through activities started by its buttons and
     * handlers.
     */
    @Override
    public void onBackPressed() {

    }



    public void doChangeEmailId() {

        // Read before queueing; getParams later pairs it with sMobile as the previous number.
        sEdittext_EmailId = edittext_EmailId.getText().toString();
        //open dialog
        pDialog.show();

        StringRequest req = new StringRequest(Request.Method.POST, "https://api.lending.example/digiapi/MasterData.ashx?method=loan001_update_mobile",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonUpdateProfileResponse7(response);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                //close dialog
                pDialog.dismiss();
                startActivity(new Intent(VerifyByMobileNumber7.this, ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                params.put("mobile_pre", sMobile);
                params.put("mobile_new", sEdittext_EmailId);
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(req);
    }

    private void onJsonUpdateProfileResponse7(String response) {
        //close dialog
        pDialog.dismiss();
        try {
            JSONObject jobj = new JSONObject(response);
            String status = jobj.getString("status");
            // A true status restarts this screen so the lookup shows the new number; any other
            // status shows a toast saying the number is already linked to an account.
            if (status.equalsIgnoreCase("true")) {
                startActivity(new Intent(VerifyByMobileNumber7.this, VerifyByMobileNumber7.class));

            } else {
                Toast.makeText(VerifyByMobileNumber7.this, "Oops! this number is already associated with Lendwise account", Toast.LENGTH_SHORT).show();

            }
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }




}
