/*
 * Screen for confirming or changing the mobile number used for account verification. On creation
 * it builds a full-screen progress dialog, binds its views and posts the stored user id to the
 * server's loan001_checkuserbyid method. The returned "Mobile" value is shown in txtEmail and kept
 * in sMobile. Only after that does the submit button become active; it sends the old and new
 * numbers to loan001_update_mobile. A separate "send again" button posts to loan001_send_sms, and
 * every network failure opens ServerNoTFound.
 */
package org.fenrivio;

import android.app.Dialog;
import android.content.Intent;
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
import org.fenrivio.utils.UserInformatuion;

public class Verifyyouraccount3 extends AppCompatActivity {
    /**
     * Registered mobile number from the lookup response; doChangeEmailId sends it as mobile_pre,
     * so it must be set before submit is possible.
     */
    String sMobile;
    Button btn_Home,btnSubmit;
    /**
     * Text of edittext_EmailId captured at submit time; despite the name it is the new mobile
     * number, and both getParams and the success handler read this same captured value.
     */
    String sEdittext_EmailId;
    private View view;
    /**
     * Blocking progress overlay shown during send-again and number-change requests; every path of
     * those requests must dismiss it, because it cannot be cancelled by the user.
     */
    private Dialog pDialog;
    TextView txtEmail;
    EditText edittext_EmailId;
    LinearLayout linearLayout;
    Button button_confirm,button_sendagain;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verifyyouraccount2);

        LinearLayout.LayoutParams popup = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // full-screen size for the progress dialog
        int width = this.getResources().getDisplayMetrics().widthPixels * 1;
        int height = this.getResources().getDisplayMetrics().heightPixels * 1;
        LayoutInflater layoutInflater= LayoutInflater.from(this);
        view = layoutInflater.inflate(R.layout.layout_postalert,null);
        // Full-screen, untitled dialog that ignores outside touches and the back key, so the
        // screen is locked until the code dismisses it.
        pDialog=new Dialog(this,R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view,popup);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(width,height);

        txtEmail=findViewById(R.id.txtEmail);
        button_confirm = findViewById(R.id.button_confirm);
        button_sendagain = findViewById(R.id.button_sendagain);
        linearLayout = findViewById(R.id.linearLayout);
        btn_Home=findViewById(R.id.btn_Home);
        btnSubmit=findViewById(R.id.btnSubmit);
        edittext_EmailId=findViewById(R.id.edittext_EmailId);

        // Reveals linearLayout and hides the home button itself, so this reveal happens once per
        // screen instance.
        btn_Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearLayout.setVisibility(View.VISIBLE);
                btn_Home.setVisibility(View.GONE);
            }
        });
        // Leaves for VerifyYourAccount1 without contacting the server, keeping the currently
        // registered number.
        button_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Verifyyouraccount3.this, VerifyYourAccount1.class);
                startActivity(intent);
            }
        });
        // Starts the lookup whose response wires btnSubmit; until it succeeds, taps on submit do
        // nothing.
        doServercall1();
        txtEmail=findViewById(R.id.txtEmail);
        button_sendagain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSendAgain();
            }
        });
    }

    /**
     * Posts a single userid field: UserInformatuion.abc when set, otherwise
     * UserInformatuion.newuserid. The result goes to onJsonUpdateProfileResponse5.
     */
    public void doServercall1() {
        StringRequest request = new StringRequest(Request.Method.POST, "https://api.lending.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonUpdateProfileResponse5(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Intent intent = new Intent(Verifyyouraccount3.this, ServerNoTFound.class);
                startActivity(intent);
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // The null check runs when Volley builds the request body, so it uses whatever the
                // static fields hold at that moment.
                if (UserInformatuion.abc==null) {
                    params.put("userid", UserInformatuion.newuserid);
                } else {
                    params.put("userid", UserInformatuion.abc);
                }

                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Parses the lookup JSON, shows the number inside an HTML-formatted message and enables
     * submit. If the body is not valid JSON or lacks "Mobile", the catch leaves the text and the
     * button untouched.
     */
    private void onJsonUpdateProfileResponse5(String response) {
        try {
            JSONObject object = new JSONObject(response);
            sMobile = object.getString("Mobile");
            String a = "<font color=\"#000\"><bold> For your account verification OTP (One Time Password) has been sent on registered mobile number </bold></font><font color=\"#004D40\"><bold>"+sMobile;
            txtEmail.setText(Html.fromHtml(a));
            // Wiring the listener only here ensures sMobile is filled before any number-change
            // request can be sent.
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doChangeEmailId();
                }
            });
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }

    private void doSendAgain() {
        pDialog.show();
        StringRequest request = new StringRequest(Request.Method.POST, "https://api.lending.example/digiapi/MasterData.ashx?method=loan001_send_sms",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonVerifyResponse1(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                pDialog.dismiss();
                Intent intent = new Intent(Verifyyouraccount3.this, ServerNoTFound.class);
                startActivity(intent);
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", UserInformatuion.newuserid);
                params.put("mobile", UserInformatuion.smobileNumber);
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Handles the send-SMS reply. A "Status" of "True" in any letter case restarts this same
     * screen; any other value shows a toast.
     */
    private void onJsonVerifyResponse1(String response) {
        try {
            // Dismissing before parsing means the overlay closes even when the body is not valid
            // JSON.
            pDialog.dismiss();
            JSONObject object = new JSONObject(response);
            // The key is "Status" with a capital S, unlike the lowercase "status" in the
            // number-change reply; getString is case-sensitive.
            String sresponse = object.getString("Status");
            if (sresponse.equalsIgnoreCase("True")) {
                Intent intent = new Intent(Verifyyouraccount3.this, Verifyyouraccount3.class);
                startActivity(intent);
            } else {
                Toast.makeText(this, "Oops! You Entered Wrong OTP, Enter Valid OTP for Account Verification.", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Reads the entered number, shows the overlay and posts userid, mobile_pre and mobile_new to
     * loan001_update_mobile. The reply goes to onJsonUpdateProfileResponse7.
     */
    public void doChangeEmailId() {
        sEdittext_EmailId=edittext_EmailId.getText().toString();
        pDialog.show();
        StringRequest request = new StringRequest(Request.Method.POST, "https://api.lending.example/digiapi/MasterData.ashx?method=loan001_update_mobile",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonUpdateProfileResponse7(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                pDialog.dismiss();
                Intent intent = new Intent(Verifyyouraccount3.this, ServerNoTFound.class);
                startActivity(intent);
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", UserInformatuion.newuserid);
                // sMobile comes from the earlier lookup, which is guaranteed because submit is
                // wired only after that lookup succeeds.
                params.put("mobile_pre", sMobile);
                params.put("mobile_new", sEdittext_EmailId);
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Handles the number-change reply. It dismisses the overlay before parsing, so a malformed
     * body still unlocks the screen.
     */
    private void onJsonUpdateProfileResponse7(String response) {
        pDialog.dismiss();
        try {
            JSONObject object = new JSONObject(response);
            // For example, {"status":"TRUE"} takes the success path; {"status":"false"} or any
            // other text shows the toast.
            String s = object.getString("status");
            if (s.equalsIgnoreCase("true")) {
                // On success the shared UserInformatuion.smobileNumber becomes the new number.
                // Later send-again requests post it as "mobile".
                UserInformatuion.smobileNumber = sEdittext_EmailId;
                Intent intent = new Intent(Verifyyouraccount3.this, VerifyYourAccount1.class);
                startActivity(intent);

            } else {
                Toast.makeText(this, "Oops! this number is already associated with Fundbridge account", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }

    }
}
