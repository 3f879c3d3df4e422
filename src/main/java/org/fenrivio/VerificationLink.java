/*
 * Shows the user which email address their agreement was sent to, and lets them resend it or
 * change the address. onCreate reads the user id from the "login" preferences, checks
 * connectivity, builds a progress dialog, wires the buttons, then fetches the stored address with
 * doServercall1 and renders it. Each server call is a Volley form POST keyed by that user id. Its
 * JSON "status" or "EmailId" decides which screen opens next. The address from the first fetch is
 * kept in semail, and doChangeEmailId later sends it as the previous address.
 */
package org.fenrivio;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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

public class VerificationLink extends AppCompatActivity {
    SharedPreferences loginPrefs;
    SharedPreferences.Editor editor;
    TextView txtEmail;
    String semail1;

    /**
     * Read from key "k1" of the "login" preferences and null if that key was never written; every
     * request below sends it as "userid".
     */
    String userId;
    Button btnSubmit, btn_Home, button_confirm, button_sendagain;
    EditText edittext_EmailId;
    /**
     * Set only when the first fetch succeeds, so a change submitted before that response arrives
     * sends a null "emailprv".
     */
    String semail;
    String sEdittext_EmailId;
    LinearLayout linearLayout;
String answer;
    /**
     * Set true by doCheckInternet when there is no active network; only onRestart clears it.
     */
    boolean noNetwork;
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verification_link);

        loginPrefs = getSharedPreferences("login", MODE_PRIVATE);
        editor = loginPrefs.edit();
        userId = loginPrefs.getString("k1", null);
        editor.commit();

        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
// Runs before the dialog and views are built, but onCreate continues even when InternetNotFound
// has been started, so the screen exists when the user comes back.
doCheckInternet();
        // Multiplying by 1 keeps the full display size, so the dialog window later covers the
        // whole screen.
        int width = this.getResources().getDisplayMetrics().widthPixels * 1;
        int height = this.getResources().getDisplayMetrics().heightPixels * 1;

        view = LayoutInflater.from(this).inflate(R.layout.layout_postalert, null);

        // Blocking progress dialog for resend: neither back nor an outside touch can close it,
        // only the request callbacks do.
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, parms);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(width, height);
        initView();

        // Without a network the fetch is skipped here and retried in onRestart.
        if (!noNetwork) {
            doServercall1();
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The flag is cleared first because doCheckInternet only ever sets it true, so it still
        // reads false afterwards only if a network is now active.
        if (noNetwork) {
            noNetwork = false;
            doCheckInternet();
            if (!noNetwork) {
                doServercall1();
            }
        }
    }

    /**
     * Any non-null active network counts as connected; types other than WiFi or mobile leave
     * answer unchanged but still count.
     */
    private void doCheckInternet() {
        ConnectivityManager cm =
                (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) { // connected to the internet
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                // connected to wifi
                answer =  "You are connected to a WiFi Network";

            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                // connected to the mobile provider's data plan
                answer =  "You are connected to a Mobile Network";
            }
        } else {
            noNetwork = true;
            // This activity stays underneath, so returning from InternetNotFound goes through
            // onRestart.
            startActivity(new Intent(this, InternetNotFound.class));
        }
    }

    private void initView() {
        edittext_EmailId = findViewById(R.id.edittext_EmailId);
        txtEmail = findViewById(R.id.txtEmail);

        button_confirm = findViewById(R.id.button_confirm);
        button_sendagain = findViewById(R.id.button_sendagain);
        linearLayout = findViewById(R.id.linearLayout);

        btn_Home = findViewById(R.id.btn_Home);

        btn_Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reveals the change-email form and hides the button that opened it.
                linearLayout.setVisibility(View.VISIBLE);
                btn_Home.setVisibility(View.GONE);
            }
        });

        btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sEdittext_EmailId=edittext_EmailId.getText().toString();

                // Validation uses the trimmed text, but doChangeEmailId rereads the untrimmed
                // field, so surrounding spaces reach the server; both failure branches show the
                // same toast.
                if (EmailValidator.getInstance().validate(edittext_EmailId.getText().toString().trim())) {
                    if (edittext_EmailId.getText().toString().length() > 0) {
                        doChangeEmailId();
                    } else {
                        Toast.makeText(VerificationLink.this.getApplication(), "Invalid Email Format", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(VerificationLink.this.getApplication(), "Invalid Email Format", Toast.LENGTH_SHORT).show();
                }

            }
        });




        button_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts login without finishing this activity, so it stays in the back stack.
                startActivity(new Intent(VerificationLink.this, LoginActivity.class));
            }
        });
        button_sendagain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSendEmail();
            }
        });
    }

    /**
     * Posts the user id and hands the body to onJsonUpdateProfileResponse5; any network or HTTP
     * error opens ServerNoTFound instead.
     */
    public void doServercall1() {
        StringRequest req = new StringRequest(Request.Method.POST, "https://api.lending.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonUpdateProfileResponse5(response);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                startActivity(new Intent(VerificationLink.this, ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                return params;
            }
        };
        // Sent through the application-wide queue; Volley delivers both callbacks on the main
        // thread, so they can touch views directly.
        StartupApplication.getInstance().addToRequestQueue(req);
    }

    /**
     * A body that is not JSON or lacks "EmailId" throws before any field is set, leaving semail
     * null and txtEmail unchanged.
     */
    private void onJsonUpdateProfileResponse5(String response) {

        try {
            JSONObject jobj = new JSONObject(response);
            semail = jobj.getString("EmailId");
            semail1 = semail;
            // Builds HTML with the address in dark green between black text; Html.fromHtml turns
            // the font colors into styled spans for the TextView.
            String init_dat = "<font color=\"#000\"><bold>Your lender-borrower agreement has been sent at </bold></font>" + "<font color=\"#004D40\"><bold>" + semail1 + "</bold></font>"
                    +"<font color=\"#000\"><bold>.</bold></font>" + "<font color=\"#000\"><bold> Please visit your email and check your Inbox/ Spam or Junk box. </bold></font>";

            txtEmail.setText(Html.fromHtml(init_dat));
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }

    private Dialog pDialog = null;
    private View view = null;

    /**
     * The dialog is shown before queueing, and both the success and error paths dismiss it, so the
     * user cannot act until a reply arrives.
     */
    private void doSendEmail() {
        //open dialog
        pDialog.show();
        StringRequest req = new StringRequest(Request.Method.POST, "https://api.lending.example/digiapi/MasterData.ashx?method=loan001_resend_1_startup",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonUpdateProfileResponse(response);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                startActivity(new Intent(VerificationLink.this, ServerNoTFound.class));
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

    private void onJsonUpdateProfileResponse(String response) {
        //close dialog
        pDialog.dismiss();
        try {

            JSONObject jobj = new JSONObject(response);
            String status = jobj.getString("status");
            // For example, "True" or "TRUE" opens AccountVerifyA, while any other value such as
            // "false" opens EmailNotSend; a missing "status" opens nothing and leaves this screen.
            if (status.equalsIgnoreCase("true")) {
                startActivity(new Intent(VerificationLink.this, AccountVerifyA.class));

            } else {
                startActivity(new Intent(VerificationLink.this, EmailNotSend.class));
            }


        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Left empty so the back button does nothing; the user leaves only through the buttons or the
     * screens the callbacks open.
     */
    @Override
    public void onBackPressed() {

    }



    /**
     * Sends the user id, the address fetched at startup as "emailprv" and the field's current text
     * as "email".
     */
    public void doChangeEmailId() {

         sEdittext_EmailId = edittext_EmailId.getText().toString();

        StringRequest req = new StringRequest(Request.Method.POST, "https://api.lending.example/digiapi/MasterData.ashx?method=loan001_updateemailofuser",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonUpdateProfileResponse7(response);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                startActivity(new Intent(VerificationLink.this, ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                params.put("emailprv", semail);
                params.put("email", sEdittext_EmailId);
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(req);
    }

    private void onJsonUpdateProfileResponse7(String response) {

        try {
            JSONObject jobj = new JSONObject(response);
            String status = jobj.getString("status");
            // On success a new instance of this activity runs onCreate again and refetches the
            // address; the current instance is not finished. Any other status, or a parse failure,
            // gives the user no feedback.
            if (status.equalsIgnoreCase("true")) {
                // reload the screen so the updated address is shown
                startActivity(new Intent(VerificationLink.this, VerificationLink.class));

            }


        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }




}
