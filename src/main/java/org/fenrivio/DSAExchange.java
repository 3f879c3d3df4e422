/*
 * Moves an amount from the signed-in user's wallet to a DSA code received through the launching
 * intent, authorised by an MPIN typed on screen. onCreate reads the user id from the "login"
 * preferences, checks connectivity, wires the views and builds the progress dialog. The submit
 * button then drives doServerCall: its Volley reply goes to onJsonVerifyResponse, and its failure
 * opens ServerNoTFound. The progress dialog is shown before each request and hidden on both the
 * reply and the error path, so every request ends with it dismissed.
 */
package org.fenrivio;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import cn.pedant.SweetAlert.SweetAlertDialog;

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

public class DSAExchange extends AppCompatActivity{

    static {
        // Runs once when the class loads, so AppCompat can inflate vector drawables from resources
        // before any layout of this screen is set.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    ImageView imgview_navigational_arrow;
    ImageView imgview_navigational_home;
    EditText editText_ValueDeduct, editTextMpin;
    String seditText_ValueDeduct, seditTextMpin;
    Button btnSubmit;
    SharedPreferences loginPreferences;
    SharedPreferences.Editor edt;
    String userId;
    String answer;
    /**
     * Non-cancellable progress dialog created in initProgressBar; showpDialog and hidepDialog
     * dereference it, so it must exist before the first submit.
     */
    private SweetAlertDialog pDialog;
    public void initProgressBar() {
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText("Please Wait");
        pDialog.setCancelable(false);
    }
    String dsaCode;
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exchnagedsa);
        loginPreferences = getSharedPreferences("login", MODE_PRIVATE);
        edt = loginPreferences.edit();
        // Null when no value has been stored under "k1"; whatever is read here is sent as
        // userid_from on every transfer.
        userId = loginPreferences.getString("k1", null);
        edt.commit();
        doCheckInternet();
        initView();
        // Called after initView has attached the submit listener, which is still in time because
        // clicks are only delivered once onCreate has returned.
        initProgressBar();

    }

    private void initView() {
        // Null if the launching intent carries no "blog_id" extra; the value is posted as dsacode.
        dsaCode = getIntent().getStringExtra("blog_id");

        imgview_navigational_arrow = (ImageView) findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home = (ImageView) findViewById(R.id.imgview_navigational_home);
        editText_ValueDeduct = (EditText) findViewById(R.id.editText_ValueDeduct);
        editTextMpin = (EditText) findViewById(R.id.editTextMpin);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doServerCall();
            }
        });
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DSAExchange.this,DashboardActivity.class);
                startActivity(intent);
            }
        });
    }
    /**
     * A null active network means there is no connection, so InternetNotFound is started. This
     * activity is not finished, so onCreate carries on building the screen behind it. answer is
     * set only for Wi-Fi or mobile networks and keeps its previous value for any other type.
     */
    private void doCheckInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                answer = "You are connected to a WiFi Network";
            }
            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                answer = "You are connected to a Mobile Network";
            }
        } else {
            Intent intent = new Intent(DSAExchange.this, InternetNotFound.class);
            startActivity(intent);
        }
    }
    private void doServerCall() {
        // Both inputs are copied into fields here because Volley calls getParams later, when it
        // builds the request body. The override below reads these captured strings rather than the
        // live EditTexts.
        seditText_ValueDeduct = editText_ValueDeduct.getText().toString();
        seditTextMpin = editTextMpin.getText().toString();

        showpDialog();

        StringRequest strReq = new StringRequest(Request.Method.POST, "https://api.example/digiapi/MasterData.ashx?method=loan001_userwallettransferdsa", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonVerifyResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hidepDialog();
                Intent intent = new Intent(DSAExchange.this,ServerNoTFound.class);
                startActivity(intent);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid_from", userId);
                params.put("dsacode", dsaCode);
                params.put("amount", seditText_ValueDeduct);
                params.put("mpin", seditTextMpin);

                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(strReq);
    }

    private void onJsonVerifyResponse(String response) {
        // Hides the dialog before parsing, so it is dismissed even when the body is not valid JSON
        // and the catch block is taken.
        hidepDialog();
        try {

            JSONObject jsonObj = new JSONObject(response);
            String success = jsonObj.getString("status");
            // Only a "status" of "true", in any letter case, counts as success and clears both
            // inputs for a new transfer; any other value keeps them and shows a generic toast.
            if (success.equalsIgnoreCase("true")) {
                Toast.makeText(this, "Your money transfer to wallet", Toast.LENGTH_LONG).show();
                editText_ValueDeduct.setText("");
                editTextMpin.setText("");
            } else {
                Toast.makeText(this, "Something Went Wrong", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            String error = Log.getStackTraceString(e);
        }
    }

    /**
     * The isShowing guards make a repeated show or hide a no-op, so either can be called without
     * tracking the dialog's state.
     */
    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
