/*
 * Lets a user recover an account identifier by posting the email address they type to a remote
 * endpoint, then opens a result screen. onCreate first checks for an active network and then wires
 * the views. Tapping btn_getMpin runs validate, which stores the text in sedittext_email and calls
 * doServerCall only when it is non-empty. doServerCall shows a blocking full-screen dialog and
 * queues a POST whose body is built from sedittext_email. A reply goes to
 * onJsonUpdateProfileResponse5, which dismisses the dialog and picks the next screen from the JSON
 * status field; a network or HTTP error dismisses the dialog and opens ServerNoTFound instead.
 */
package org.fenrivio;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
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
import org.fenrivio.utils.AccountIdNotRegistered;

public class ForgotAccountId extends AppCompatActivity {
    String  sedittext_email;
    String answer;
    EditText edittext_email;
    Button btn_getMpin,btn_Login;
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    /**
     * Built once in initView and reused for every request. Back and outside touches can't close
     * it, so only the dismiss calls in the reply and error paths do.
     */
    private Dialog pDialog = null;
    private View view = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgot_account_id);
        doCheckInternet();
        initView();
    }

    private void doCheckInternet() {
        ConnectivityManager cm =
                (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when no network is active, and only that case opens
        // InternetNotFound; onCreate still runs initView afterwards.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) { // connected to the internet
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                // connected to wifi
                answer = "You are connected to a WiFi Network";
            }
            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                // connected to mobile provider's data plan
                answer = "You are connected to a Mobile Network";
            }
        } else {
            startActivity(new Intent(this, InternetNotFound.class));
        }
    }

    private void initView() {
        edittext_email = findViewById(R.id.edittext_email);
        btn_getMpin = findViewById(R.id.btn_getMpin);
        btn_Login = findViewById(R.id.btn_Login);
        btn_Login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ForgotAccountId.this, LoginActivity.class);
                startActivity(intent);

            }
        });

        LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        // The window is sized to the full display pixel size, so the dialog covers the screen,
        // e.g. 1080 x 2340 on a display of that size.
        int newWidth = (this.getResources().getDisplayMetrics().widthPixels) * 1;
        int newHeight = (this.getResources().getDisplayMetrics().heightPixels) * 1;

        // full-screen progress dialog shown while the request runs
        view = LayoutInflater.from(this).inflate(R.layout.layout_alert, null);
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, lparam);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(newWidth, newHeight);

        btn_getMpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validate();
            }
        });
    }

    private void validate() {

        sedittext_email = edittext_email.getText().toString();
        // Only an empty string is rejected. Input of two spaces has length 2 and is sent
        // unchanged, because nothing trims it.
        if (sedittext_email.length() <= 0) {
            Toast.makeText(getApplicationContext(), "All Field are Mandatory", Toast.LENGTH_SHORT).show();

        } else {

            doServerCall();

        }
    }

    private void doServerCall() {
        pDialog.show();


        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/digiapi/MasterData.ashx?method=loan001_getuserid",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The raw reply is logged at error level before it is parsed.
                        Log.e("Profile update response",response);
                        onJsonUpdateProfileResponse5(response);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                startActivity(new Intent(ForgotAccountId.this, ServerNoTFound.class));

            }
        }) {
            // Volley calls getParams when it builds the request body, so this reads
            // sedittext_email as the latest validate left it; the map is sent form-encoded under
            // the key emailid.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("emailid", sedittext_email);
                return params;
            }
        };
        // The request is queued through StartupApplication; Volley delivers both listeners on the
        // main thread, which is why they can touch the dialog and start activities directly.
        StartupApplication.getInstance().addToRequestQueue(stringRequest);
    }


    private void onJsonUpdateProfileResponse5(String response) {
        // The dialog is dismissed before parsing, so it closes even when the reply is not valid
        // JSON.
        pDialog.dismiss();
    try {
        JSONObject mJsonResponse = new JSONObject(response);

        // getString throws JSONException when status is missing, so a reply such as {} ends in the
        // catch with no navigation.
        String status = mJsonResponse.getString("status");

        // Case is ignored, so "TRUE" also matches. A value that is neither true nor false, e.g.
        // "pending", matches neither branch and leaves the user on this screen.
        if (status.equalsIgnoreCase("true")){

            startActivity( new Intent(ForgotAccountId.this, AccountSuceesScreen.class));

        } else if (status.equalsIgnoreCase("false")) {
            startActivity( new Intent(ForgotAccountId.this, AccountIdNotRegistered.class));


        }

    } catch (JSONException e) {
        Log.getStackTraceString(e);
    }
    }

/**
 * Back is ignored, so the user leaves through btn_Login or one of the screens started here.
 */
@Override
public void onBackPressed() {
}

}
