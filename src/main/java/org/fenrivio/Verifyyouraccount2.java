/*
 * Shows the user's registered mobile number, found through a user lookup by the k1 preference id,
 * and lets the user go on to code entry, ask for another code, or replace the number. The lookup
 * reply sets sMobile, writes it into txtEmail as HTML, and only then attaches the submit handler,
 * so a number change cannot be sent before the current number is known. Submit posts the old
 * number and the typed new one. Resend and a successful change both start this same activity
 * again, while confirm opens VerifyYourAccount. Network errors open ServerNoTFound.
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

public class Verifyyouraccount2 extends AppCompatActivity {

    /**
     * Full-screen, non-cancellable progress dialog shown by resend and number change and dismissed
     * by their reply and error handlers. The initial lookup never shows it.
     */
    private Dialog pDialog;
    private View view;
    Button button_confirm, btnSubmit,btn_Home,button_sendagain;
    SharedPreferences prefs;
    String userId,sEdittext_EmailId;
    SharedPreferences.Editor editor;
    /**
     * Filled only by the lookup reply and sent as mobile by resend and as mobile_pre by the number
     * change.
     */
    String sMobile;
    TextView txtEmail;
    EditText edittext_EmailId;
    /**
     * Container that btn_Home makes visible.
     */
    LinearLayout linearLayout;
    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verifyyouraccount2);

        prefs = getSharedPreferences("login", MODE_PRIVATE);
        editor = prefs.edit();
        // null when k1 was never stored; this id is sent with the lookup, resend and number-change
        // requests.
        userId = prefs.getString("k1", null);
        editor.commit();

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The factor 1 keeps the window at the full display size, e.g. 1080 x 1920 pixels, so the
        // dialog covers the screen.
        int x = 1 * getResources().getDisplayMetrics().widthPixels;
        int y = 1 * getResources().getDisplayMetrics().heightPixels;
        view = LayoutInflater.from(this).inflate(R.layout.layout_postalert, null);
        pDialog = new Dialog(this,R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, layoutParams);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(x, y);


        txtEmail= findViewById(R.id.txtEmail);
        button_confirm = findViewById(R.id.button_confirm);
        button_sendagain = findViewById(R.id.button_sendagain);
        linearLayout = findViewById(R.id.linearLayout);
        btn_Home = findViewById(R.id.btn_Home);
        btnSubmit = findViewById(R.id.btnSubmit);
        edittext_EmailId = findViewById(R.id.edittext_EmailId);
        btn_Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // btn_Home shows the container and then hides itself, so this reveal can happen
                // only once per instance.
                linearLayout.setVisibility(View.VISIBLE);
                btn_Home.setVisibility(View.GONE);
            }
        });

        // Starts the lookup that sets sMobile and wires btnSubmit; until its reply arrives, submit
        // has no listener and does nothing.
        doServercall1();
        button_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


              // Opens VerifyYourAccount with no request of its own; that screen runs its own
              // lookup for the number.
              Intent intent = new Intent(Verifyyouraccount2.this,VerifyYourAccount.class);
             startActivity(intent);


        }
        });
        txtEmail= findViewById(R.id.txtEmail);
        button_sendagain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSendAgain();
            }
        });

    }

    /**
     * Posts only userid to the lookup endpoint without showing pDialog; a network failure opens
     * ServerNoTFound.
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


                startActivity(new Intent(Verifyyouraccount2.this, ServerNoTFound.class));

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
     * Parses the lookup reply and sets sMobile. If the body is not JSON or lacks Mobile, the catch
     * is taken before the text is set and before btnSubmit gets its listener.
     */
    private void onJsonUpdateProfileResponse5(String response) {

        try {
            JSONObject obj = new JSONObject(response);


            sMobile = obj.getString("Mobile");

            // The literal "+91" is placed directly before the number inside the font tag, so for
            // sMobile "1234567890" the text ends in "+911234567890".
            String text = " For your Mobile verification OTP (One Time Password) has been sent on registered mobile number <font color=\"#004D40\"><bold>"+ "+91"+sMobile;
            txtEmail.setText(Html.fromHtml(text));
            // Attached here rather than in onCreate so doChangeEmailId always has the looked-up
            // sMobile to send as mobile_pre.
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    doChangeEmailId();
                }
            });

        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }
    /**
     * Requests a new code for userId and sMobile behind pDialog; onJsonVerifyResponse1 or the
     * error listener dismisses it.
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
                startActivity(new Intent(Verifyyouraccount2.this, ServerNoTFound.class));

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
     * Reads the capitalised Status key, matched against "True" ignoring case. Success starts a new
     * Verifyyouraccount2 on top of this one without finishing it, and that new screen repeats the
     * lookup.
     */
    private void onJsonVerifyResponse1(String response) {
        try {
            // Dismissed before parsing so that a reply that cannot be parsed still clears the
            // dialog.
            pDialog.dismiss();
            JSONObject obj = new JSONObject(response);
            String status = obj.getString("Status");
            if (status.equalsIgnoreCase("True")) {
                Intent intent = new Intent(Verifyyouraccount2.this, Verifyyouraccount2.class);
                startActivity(intent);
            } else {

                Toast.makeText(Verifyyouraccount2.this, "Oops! You Entered Wrong OTP, Enter Valid OTP for Account Verification.", Toast.LENGTH_LONG).show();
            }

        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }
    // Back navigation is disabled on this screen
    @Override
    public void onBackPressed() {

    }

    /**
     * Reads the new number from edittext_EmailId when submit is clicked and posts it as typed, as
     * mobile_new, beside sMobile as mobile_pre.
     */
    public void doChangeEmailId() {

        sEdittext_EmailId = edittext_EmailId.getText().toString();
        pDialog.show();
        StringRequest strReq = new StringRequest(
                Request.Method.POST, "https://api.lender.example/digiapi/MasterData.ashx?method=loan001_update_mobile", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                Log.e("Profile update response", response);

                onJsonUpdateProfileResponse7(response);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                pDialog.dismiss();
                startActivity(new Intent(Verifyyouraccount2.this, ServerNoTFound.class));

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userid", userId);
                params.put("mobile_pre", sMobile);
                params.put("mobile_new", sEdittext_EmailId);
                return params;
            }
        };

        // Adding request to request queue
        StartupApplication.getInstance().addToRequestQueue(strReq);

    }

    /**
     * Reads a lowercase status key matched against "true" ignoring case. Success starts this
     * screen again so its lookup runs anew. Any other value shows the already-associated toast,
     * and a parse failure is only logged.
     */
    private void onJsonUpdateProfileResponse7(String response) {
        // Dismissed before parsing so every reply, well-formed or not, clears the dialog.
        pDialog.dismiss();
        String status;
        try {
            JSONObject obj = new JSONObject(response);

            status = obj.getString("status");
            if (status.equalsIgnoreCase("true")) {
                Intent intent = new Intent(Verifyyouraccount2.this,Verifyyouraccount2.class);
                startActivity(intent);

            } else {
                Toast.makeText(Verifyyouraccount2.this, "Oops! this number is already associated with Acme Credit account", Toast.LENGTH_SHORT).show();

            }

        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }

}
