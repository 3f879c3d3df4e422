/*
 * Handles an account that is not yet active: the user can go to login or ask the server to resend
 * the verification email. onCreate builds one full-screen, non-cancelable progress dialog and
 * wires the buttons. doSendEmail shows that dialog and posts the address held in
 * UserInformatuion.newemail; the response handler dismisses it and opens either the account-verify
 * or the email-not-sent screen. updateVerifyScreen builds a second dialog for changing the email,
 * whose submit button goes through doSendNewEmail, and doServercall1 fetches the stored email into
 * that dialog's emailId text. Back presses are swallowed, so the user leaves only through the
 * buttons.
 */
package org.fenrivio;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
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
import org.fenrivio.utils.UserInformatuion;

public class IfUserNotActive extends AppCompatActivity {
    /**
     * Shared progress dialog, created in onCreate and shown and dismissed around each email
     * request; it must exist before doSendEmail or doSendNewEmail runs.
     */
    private Dialog pDialog = null;
    private View view = null;

    /**
     * Only btnLogin and btnVerifyNow come from the activity layout; the others are bound from the
     * update_emailid layout in updateVerifyScreen and stay null until that method runs.
     */
    Button btnLogin,btnVerifyNow,btnUpdateNow,btnSubmit,btnDismiss, btnVerifyNow1;
    LinearLayout linearLayout;
    EditText edittext_EmailId;
    TextView emailId;
    String semail, sedittext_EmailId;
    /**
     * The email-change dialog, assigned in updateVerifyScreen and closed again by
     * onJsonresponseNewEmailResponse on success.
     */
    AlertDialog alertDialog;

    static{
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_if_user_not_active);

        btnLogin = (Button)findViewById(R.id.btnLogin);
        btnLogin.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(IfUserNotActive.this, LoginActivity.class);
                startActivity(intent);
            }
        });

        //Spinner Part
        LinearLayout.LayoutParams parms = new
                LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        // Multiplying by 1 keeps the full screen size in pixels, so the dialog window covers the
        // display, for example 1080 x 2340.
        int a1 = (int) (1 * getResources().getDisplayMetrics().widthPixels);
        int b1 = (int) (1 * getResources().getDisplayMetrics().heightPixels);
        LayoutInflater li =(LayoutInflater) LayoutInflater.from(IfUserNotActive.this);
        // The view is inflated with a null parent, so the layout params are passed explicitly to
        // setContentView below.
        view = li.inflate(R.layout.layout_postalert, null);
        pDialog = new Dialog(IfUserNotActive.this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Outside touches and the back key are both blocked, so the dialog closes only through the
        // dismiss calls in the response and error callbacks.
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, parms);
        pDialog.setCancelable(false);
        // The size is set after the content, so it overrides the window size the theme would give.
        pDialog.getWindow().setLayout(a1, b1);

        btnVerifyNow = (Button)findViewById(R.id.btnVerifyNow);
        btnVerifyNow.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                doSendEmail();
            }
        });
    }
    private void doSendEmail() {
        // The dialog is shown before the request is queued, so the user cannot tap again while it
        // is in flight; both the success handler and the error listener dismiss it.
        pDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.lender.example/digiapi/MasterData.ashx?method=loan001_reconfirmation",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonUpdateProfileResponse(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The dialog is dismissed before leaving, so it does not stay attached to
                        // this activity.
                        pDialog.dismiss();
                        Intent intent = new Intent(IfUserNotActive.this, ServerNoTFound.class);
                        startActivity(intent);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();
                // The shared static email is read when Volley builds the body, not when the button
                // was tapped.
                params.put("email", UserInformatuion.newemail);

                return params;
            }
        };
        // Add the real request to the Volley queue
        StartupApplication.
                getInstance().
                addToRequestQueue(stringRequest);
    }
    private void onJsonUpdateProfileResponse(String response) {
        // The dialog is dismissed before parsing, so it closes even when the reply is not valid
        // JSON.
        pDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(response);
            String status = jsonObject.getString("status");

            // Any status other than "true", ignoring case (for example "false"), is treated as
            // failed delivery; a missing status key opens neither screen and only logs.
            if(status.equalsIgnoreCase("true")){
                Intent intent = new Intent(IfUserNotActive.this, AccountVerifyA.class);
                startActivity(intent);
            }else{
                Intent intent = new Intent(IfUserNotActive.this, EmailNotSend.class);
                startActivity(intent);
            }
        }catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * This empty override replaces the default finish, so the back key does nothing on this
     * screen.
     */
    @Override
    public void onBackPressed() {

    }


    /**
     * Builds the email-change dialog from update_emailid: one button opens the verify screen
     * directly, one reveals linearLayout, submit sends the new email, and dismiss closes the
     * dialog.
     */
    private void updateVerifyScreen() {
        LinearLayout.LayoutParams parms = new
                LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        int a1 = (int) (1 * getResources().getDisplayMetrics().widthPixels);
        int b1 = (int) (1 * getResources().getDisplayMetrics().heightPixels);
        AlertDialog.Builder builder = new AlertDialog.Builder(IfUserNotActive.this,R.style.AlertDialogCustom1);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        builder.setCancelable(false);
        final View alertLayout = inflater.inflate(R.layout.update_emailid, null);
        btnUpdateNow = alertLayout.findViewById(R.id.btnUpdateNow);
        linearLayout = alertLayout.findViewById(R.id.linearLayout);
        btnSubmit =  alertLayout.findViewById(R.id.btnSubmit);
        btnDismiss = alertLayout.findViewById(R.id.btnDismiss);
        btnVerifyNow1 = alertLayout.findViewById(R.id.btnVerifyNow1);
        emailId = alertLayout.findViewById(R.id.emailId);
        btnVerifyNow1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IfUserNotActive.this, AccountVerifyA.class);
                startActivity(intent);
            }
        });
        btnUpdateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Makes linearLayout visible; its starting visibility comes from the layout file.
                linearLayout.setVisibility(View.VISIBLE);
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request sends the email and user id held in UserInformatuion, read when
                // Volley builds the body.
                doSendNewEmail();
            }
        });
        // this is set the view from XML inside AlertDialog
        builder.setView(alertLayout);
        // disallow cancel of AlertDialog on click of back button and outside click
        alertDialog = builder.create();
        // Outside taps and the back key cannot close this dialog; only btnDismiss or a successful
        // update closes it.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.show();
        // The dialog is sized after show(), once its window is in use, so it fills the screen like
        // the progress dialog.
        alertDialog.getWindow().setLayout(a1, b1);

        // The listener is attached after show(), which still works because it is set before the
        // user can click.
        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                alertDialog.cancel();
            }
        });
    }

    private void doSendNewEmail() {
        // The same progress dialog from onCreate is reused here and dismissed by both callbacks.
        pDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.lender.example/digiapi/MasterData.ashx?method=loan001_updateemailbyid",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonresponseNewEmailResponse(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                        Intent intent = new Intent(IfUserNotActive.this, ServerNoTFound.class);
                        startActivity(intent);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();
                params.put("email", UserInformatuion.newemail);
                // Both values come from shared UserInformatuion statics, not from this dialog's
                // fields.
                params.put("userid", UserInformatuion.newuserid);
                return params;
            }
        };
        // Add the real request to the Volley queue
        StartupApplication.
                getInstance().
                addToRequestQueue(stringRequest);
    }
    private void onJsonresponseNewEmailResponse(String response) {
        pDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(response);
            String status = jsonObject.getString("status");

            // On success the email-change dialog is closed before moving on; alertDialog is set
            // only when this method is reached through updateVerifyScreen's submit button.
            if(status.equalsIgnoreCase("true")){
                Toast.makeText(IfUserNotActive.this, "Email Sent...", Toast.LENGTH_SHORT).show();
                alertDialog.dismiss();
                alertDialog.cancel();
                Intent intent = new Intent(IfUserNotActive.this, AccountVerifyA.class);
                startActivity(intent);

            }else{
                // On failure the email-change dialog stays open, so the user can try again.
                Toast.makeText(IfUserNotActive.this, "We sent a verification code to your registered email ID but fail to deliver. Maybe you have entered wrong email ID at registration time.", Toast.LENGTH_LONG).show();
            }
        }catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }
    //check userid
    public void doServercall1(){
        // Looks up the account by UserInformatuion.newuserid; the reply's EmailId fills the
        // emailId text.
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
                        Intent intent = new Intent(IfUserNotActive.this, ServerNoTFound.class);
                        startActivity(intent);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userid", UserInformatuion.newuserid);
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
            // emailId must already be bound by updateVerifyScreen before this reply arrives; a
            // missing EmailId key only logs.
            semail = jsonObject.getString("EmailId");
            // The address is passed as the format argument of the string resource.
            emailId.setText(getString(R.string.your_mail_sent_to_this_emailId,semail));
        }catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }

}
