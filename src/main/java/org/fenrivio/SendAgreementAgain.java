/*
 * Shows the user's email on record and lets them request the agreement email again. onCreate reads
 * the stored user id, prepares a full-screen blocking progress dialog and wires the button. It
 * then posts the id to a lookup endpoint, and the EmailId in the reply fills the message text.
 * Tapping the button shows the dialog and posts the same id to a resend endpoint. The dialog
 * closes on both success and failure; a "true" status opens the confirmation screen, and any
 * network error opens ServerNoTFound. Both requests go through the application-wide Volley queue,
 * which delivers responses on the main thread.
 */
package org.fenrivio;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class SendAgreementAgain extends AppCompatActivity {
    Button btnSendAgreementAgain;
    SharedPreferences loginPreferences;
    SharedPreferences.Editor editor;
    String userId, semail;
    private View view;
    private Dialog pDialog;
    TextView emailId;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.send_agreement_again);
        loginPreferences = getSharedPreferences("login", MODE_PRIVATE);
        editor = loginPreferences.edit();
        // Sent as the userid form field in both requests.
        userId = loginPreferences.getString("k1", null);
        editor.commit();  //Commit the edits!
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int WidthFactor = 1;
        int HeightFactor = 1;
        int width = (int) (getResources().getDisplayMetrics().widthPixels * WidthFactor);
        int height = (int) (getResources().getDisplayMetrics().heightPixels * HeightFactor);
        // A blocking loading dialog at full display size with no title; back and outside taps
        // cannot close it, so only the resend handlers dismiss it.
        view = LayoutInflater.from(this).inflate(R.layout.layout_alert, null);
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, params);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(width, height);
        btnSendAgreementAgain = (Button) findViewById(R.id.btnSendAgreementAgain);
        emailId = (TextView) findViewById(R.id.emailId);
        btnSendAgreementAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doServerCall();
            }
        });
        // Runs on every onCreate, including after the activity is recreated, so the email text is
        // fetched again each time.
        doServercall1();
    }
    // Back navigation is disabled on this screen
    @Override
    public void onBackPressed() {
    }
    public void doServercall1() {

        String url = "https://api.lender.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid";
        StringRequest jsonReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonUpdateProfileResponse5(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any request error, including timeouts and non-2xx replies, sends the user to
                // ServerNoTFound and leaves this activity underneath.
                Intent intent= new Intent(SendAgreementAgain.this,ServerNoTFound.class);
                SendAgreementAgain.this.startActivity(intent);
            }
        }){
            // Volley calls this when it builds the POST body, so userId is read at send time
            // rather than when the request is created.
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userid", userId);
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(jsonReq);
    }
    private void onJsonUpdateProfileResponse5(String jsonObj) {
        try {
            final JSONObject obj = new JSONObject(jsonObj);
            // getString throws JSONException if EmailId is absent, and the text then stays
            // unchanged.
            String emailid = obj.getString("EmailId");
            semail=emailid.toString();
            // The email is HTML-escaped before it is embedded, so characters such as < or & in the
            // address show literally instead of being read as markup by Html.fromHtml.
            String element = "Your new email Id <font color=\"#004D40\"><bold>"+TextUtils.htmlEncode(semail)+"</bold></font> was successfully updated. Tap on 'Send Agreement Again' button and get Circle Loan Account Agreement on your updated email.";
            emailId.setText(Html.fromHtml(element));
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }
    private void doServerCall() {
        // Shown before the request is queued; both the success and error paths dismiss it.
        pDialog.show();
        StringRequest sr = new StringRequest(Request.Method.POST,
                "https://api.lender.example/digiapi/MasterData.ashx?method=loan001_resend_1_startup",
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
                        Intent intent= new Intent(SendAgreementAgain.this,ServerNoTFound.class);
                        SendAgreementAgain.this.startActivity(intent);
                    }
                }) {
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userid", userId);
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(sr);
    }

    private void onJsonLoginResponse9(String jsonObj) {
        // Dismissed first, so the dialog closes even when parsing fails or the status is not
        // "true".
        pDialog.dismiss();
        try {
            final JSONObject obj = new JSONObject(jsonObj);
            String status = obj.getString("status");
            // The match ignores case, so "True" also counts; any other value leaves the user on
            // this screen with no message.
            if (status.equalsIgnoreCase("true")) {
                Intent intent = new Intent(SendAgreementAgain.this, NewAgreementSent.class);
                SendAgreementAgain.this.startActivity(intent);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }
}
