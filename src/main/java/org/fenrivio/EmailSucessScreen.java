/*
 * Shows the address on record for the current user and lets them replace it, with a full-screen
 * blocking dialog while the change is in flight. onCreate builds the dialog and wires the buttons
 * in initView, then posts the user id to the lookup endpoint and renders the returned EmailId into
 * emailId. Submitting validates the typed address, shows the dialog and posts the address to the
 * update endpoint; the reply or a network error dismisses the dialog before moving on. The user id
 * sent is UserInformatuion.abc when it is set, otherwise newuserid.
 */
package org.fenrivio;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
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
import org.fenrivio.utils.TextStyleUtils;
import org.fenrivio.utils.UserInformatuion;

public class EmailSucessScreen extends AppCompatActivity {
    Button btnVerifyNow1, btnUpdateNow, btnSubmit, btnDismiss;
    LinearLayout linearLayout;
    static
    {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    EditText edittext_EmailId;
    String sedittext_EmailId;

    /**
     * Modal dialog that the user cannot cancel, so only the response and error handlers of
     * doSendNewEmail close it.
     */
    private Dialog pDialog;
    private View postAlertView;

    AlertDialog alertDialog;
    @Override
    protected void onCreate(@Nullable  Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.update_emailid);

        // initView runs first so that emailId and pDialog exist before any reply or tap uses them.
        initView();
        doServercall1();
    }

    private void initView() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        int coeff1 = 1;
        // coeff1 and coeff2 are 1, so the dialog window is sized to the whole display; a 1080 by
        // 2340 pixel screen gives a 1080 by 2340 window.
        int width = getResources().getDisplayMetrics().widthPixels * coeff1;
        int coeff2 = 1;
        int height = getResources().getDisplayMetrics().heightPixels
                * coeff2;

        // Inflated with no parent and then attached with MATCH_PARENT params, so the alert view
        // fills the dialog.
        postAlertView = LayoutInflater.from(EmailSucessScreen.this).inflate(
                R.layout.layout_postalert, null);

        pDialog = new Dialog(EmailSucessScreen.this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Both outside touches and the back key are refused, which keeps the user from acting
        // while a request is pending.
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(postAlertView, params);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(width, height);
        btnUpdateNow = (Button)findViewById(R.id.btnUpdateNow);
        linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        btnSubmit = (Button)findViewById(R.id.btnSubmit);
        btnDismiss = (Button)findViewById(R.id.btnDismiss);
        edittext_EmailId = (EditText)findViewById(R.id.edittext_EmailId);
        btnVerifyNow1 = (Button)findViewById(R.id.btnVerifyNow1);
        emailId = (TextView)findViewById(R.id.emailId);
        btnVerifyNow1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EmailSucessScreen.this, AccountVerifyA.class);
                startActivity(intent);
            }
        });
        btnUpdateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearLayout.setVisibility(View.VISIBLE);

            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sedittext_EmailId = emailId.getText().toString();
                sedittext_EmailId = edittext_EmailId.getText().toString();
                // Validation gates the request: an address that EmailValidator rejects shows a
                // toast, and neither the dialog nor a request is started.
                if (!EmailValidator.getInstance().validate(edittext_EmailId.getText().toString().trim())) {
                    Toast.makeText(getApplication(), "Invalid Email Format", Toast.LENGTH_SHORT).show();

                }
                else {
                    if (edittext_EmailId.getText().toString().length() <= 0) {
                        Toast.makeText(getApplication(), "Invalid Email Format", Toast.LENGTH_SHORT).show();

                    } else {
                        doSendNewEmail();
                    }
                }

            }
        });

    }
    public void doServercall1() {
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://lending-service.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonUpdateProfileResponse5(response);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                startActivity(new Intent(EmailSucessScreen.this, ServerNoTFound.class));
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // The id comes from abc when it is non-null, otherwise from newuserid; if abc
                // holds "42", userid=42 is sent whatever newuserid holds.
                if(UserInformatuion.abc==null) {
                    params.put("userid", UserInformatuion.newuserid);
                }
                else {
                    params.put("userid", UserInformatuion.abc);
                }


                return params;
            }

        };
        // Adding request to request queue
        StartupApplication.getInstance().addToRequestQueue(strReq);
    }
    private void onJsonUpdateProfileResponse5(String strResult) {

        try {
            JSONObject obj = new JSONObject(strResult);

            // semail stores the address on record; a reply without EmailId throws and leaves
            // emailId's text as the layout set it.
            semail = obj.getString("EmailId");



            String strstr1 = getString(R.string.lbl_accverifysentemail,
                    semail);
            // The text built from lbl_accverifysentemail is handed to TextStyleUtils with the
            // marker "at", the logo colour and bold style, and the span it returns is displayed.
            Spannable strSpan1 = TextStyleUtils.getSpanStringFlagged(this,
                    strstr1, "at", false, R.color.logo_color_new, false, Typeface.BOLD);

            emailId.setText(strSpan1);


        } catch (JSONException e) {
            Log.getStackTraceString(e);

        }
    }
    TextView emailId;
    String semail;

    private void doSendNewEmail() {


        // The dialog goes up before the request is queued, so the screen stays blocked from the
        // tap until a reply or an error arrives.
        pDialog.show();
        sedittext_EmailId = edittext_EmailId.getText().toString();
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://lending-service.example/digiapi/MasterData.ashx?method=loan001_updateemailbyid", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonresponseNewEmailResponse(response);
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog is closed before ServerNoTFound starts, so it is not left showing if
                // the user comes back here.
                pDialog.dismiss();
                startActivity(new Intent(EmailSucessScreen.this, ServerNoTFound.class));
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                if(UserInformatuion.abc==null) {
                    params.put("userid", UserInformatuion.newuserid);
                }
                else {
                    params.put("userid", UserInformatuion.abc);
                }

                // Unlike EmailNotSend, no previous address is sent; only the user id and the new
                // email go in the body.
                params.put("email", sedittext_EmailId);


                return params;
            }

        };
        // Adding request to request queue
        StartupApplication.getInstance().addToRequestQueue(strReq);
    }

    String message = null;

    @SuppressWarnings("deprecation")
    private void onJsonresponseNewEmailResponse(String strResult) {
        // Dismissing first means the dialog closes even when the body fails to parse and the catch
        // is taken.
        pDialog.dismiss();
        try {
            JSONObject obj = new JSONObject(strResult);
            // A status of "true" in any case opens NewEmailId2 and "false" shows the
            // already-exists toast. Any other value, e.g. "error", does nothing beyond closing the
            // dialog.
            if (obj.getString("status").equalsIgnoreCase("true"))
                startActivity(new Intent(EmailSucessScreen.this, NewEmailId2.class));
            else if (obj.getString("status").equalsIgnoreCase("false"))
                Toast.makeText(this, "EmailId Already Exist", Toast.LENGTH_LONG).show();

        } catch (JSONException e) {
            Log.getStackTraceString(e);

        }

    }
    /**
     * Back presses are ignored here too, so the verify button and the response handlers decide
     * where the user goes next.
     */
    @Override
    public void onBackPressed() {
        // do nothing
    }

}
