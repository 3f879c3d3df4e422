/*
 * Landing screen for the DSA programme. On start it checks for an active network, opens
 * InternetNotFound if there is none, then wires navigation and three tap targets. Check-status and
 * apply post the stored user id to the same report endpoint and branch on the returned "IsActive"
 * flag in opposite ways. An active record opens the summary but blocks a second application; an
 * inactive one blocks the summary but opens the application form. The FAQ panel and both header
 * icons only navigate.
 */
package org.fenrivio;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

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

public class DSACanadaActivity extends AppCompatActivity implements View.OnClickListener {
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Instance fields: each onCreate builds a dialog tied to this instance.
     */
    private Dialog pDialog = null;
    private View view = null;
    SharedPreferences obj;
    SharedPreferences.Editor edt;
    /**
     * Read from login preferences key "k1" in onCreate. It is null when absent, and both report
     * requests send it as userid.
     */
    String userId;
    /**
     * Set by doCheckInternet to a description of the connection type; network types other than
     * Wi-Fi and mobile leave it null.
     */
    String answer;


    Button btnCheckApplicationStatus, btn_apply_now1;
    FrameLayout framelayout_dsa_advantage;
    ImageView imgview_navigational_arrow, imgview_navigational_home;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dsacanada);
        obj = getSharedPreferences("login", Context.MODE_PRIVATE);
        edt = obj.edit();
        userId = obj.getString("k1", null);
        edt.commit();


        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Multiplying by 1 keeps the full display size, so the dialog window would cover the
        // screen.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 1);
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 1);
        view = LayoutInflater.from(this).inflate(R.layout.layout_alert, null);
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, parms);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(width, height);
        // Runs before the views are wired. Starting InternetNotFound does not finish this
        // activity, so initUI and initView still run beneath it.
        doCheckInternet();
        initUI();
        initView();
    }


    /**
     * Both header icons open DashboardActivity. Neither finishes this activity, so it stays on the
     * back stack.
     */
    private void initUI() {

        imgview_navigational_arrow = (ImageView) findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DSACanadaActivity.this, DashboardActivity.class);
                startActivity(intent);
            }
        });
        imgview_navigational_home = (ImageView) findViewById(R.id.imgview_navigational_home);
        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(DSACanadaActivity.this, DashboardActivity.class);
                startActivity(intent);
            }
        });
    }


    /**
     * getActiveNetworkInfo returns null when no default network is active, and only that case
     * leads to InternetNotFound. A non-null result of any type is accepted without further checks.
     */
    private void doCheckInternet() {
        ConnectivityManager connManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                answer = "You are connected to a WiFi Network";
            }
            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                answer = "You are connected to a Mobile Network";
            }
        } else {
            Intent intent = new Intent(DSACanadaActivity.this, InternetNotFound.class);
            startActivity(intent);
        }
    }

    /**
     * Registers this activity as the click listener for all three views, so onClick must handle
     * each of their ids.
     */
    private void initView() {
        btnCheckApplicationStatus = (Button) findViewById(R.id.btnCheckApplicationStatus);
        btn_apply_now1 = (Button) findViewById(R.id.btn_apply_now1);
        framelayout_dsa_advantage = (FrameLayout) findViewById(R.id.framelayout_dsa_advantage);
        btnCheckApplicationStatus.setOnClickListener(this);
        btn_apply_now1.setOnClickListener(this);
        framelayout_dsa_advantage.setOnClickListener(this);
    }

    /**
     * Shared handler for the three views registered in initView, dispatched by view id; any other
     * id falls through with no action.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnCheckApplicationStatus) {
            doServerCall1();
        } else if (view.getId() == R.id.btn_apply_now1) {
            doServerCall2();
        } else if (view.getId() == R.id.framelayout_dsa_advantage) {
            // The advantage panel opens FaqsActivity with no server call.
            Intent i = new Intent(DSACanadaActivity.this, FaqsActivity.class);
            startActivity(i);
        }
    }

    /**
     * Status check: posts the user id to the DSA report endpoint, and a network error opens
     * ServerNoTFound. It sends the same endpoint and body as doServerCall2; only the response
     * handler differs.
     */
    private void doServerCall1() {

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://api.lender.example/digiapi/MasterData.ashx?method=loan001_dsareportbyid",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonUpdateProfileResponse7(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Intent i = new Intent(DSACanadaActivity.this, ServerNoTFound.class);
                        startActivity(i);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * "IsActive" is compared case-insensitively: "true" opens DSASummary, "false" tells the user
     * to submit the form first, and any other value does nothing. A non-JSON body or missing key
     * throws and is caught with no message shown.
     */
    private void onJsonUpdateProfileResponse7(String results) {
        try {
            JSONObject jObject = new JSONObject(results);

            if (jObject.getString("IsActive").equalsIgnoreCase("true")) {
                Intent i = new Intent(DSACanadaActivity.this, DSASummary.class);
                startActivity(i);
            } else if (jObject.getString("IsActive").equalsIgnoreCase("false")) {
                Toast.makeText(DSACanadaActivity.this, "First Submit DSA Application Form", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {

            Log.getStackTraceString(e);
        }
    }

    /*--------------------------------json dsareportbyid 2 --------------------------------------------------*/
    private void doServerCall2() {
        // Apply path: the same request as doServerCall1, with the response routed to
        // onJsonUpdateProfileResponse2 for the inverse decision.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://api.lender.example/digiapi/MasterData.ashx?method=loan001_dsareportbyid",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonUpdateProfileResponse2(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Intent i = new Intent(DSACanadaActivity.this, ServerNoTFound.class);
                        startActivity(i);

                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Inverse of onJsonUpdateProfileResponse7: an active record means an application already
     * exists, so "true" only shows a toast, while "false" opens DsaApplicationForm. Worked case:
     * IsActive "False" matches "false" under equalsIgnoreCase, so the form opens.
     */
    private void onJsonUpdateProfileResponse2(String results) {
        try {
            JSONObject jObject = new JSONObject(results);

            if (jObject.getString("IsActive").equalsIgnoreCase("true")) {
                Toast.makeText(DSACanadaActivity.this, "You have already submitted  application form", Toast.LENGTH_LONG).show();
            } else if (jObject.getString("IsActive").equalsIgnoreCase("false")) {
                Intent i = new Intent(DSACanadaActivity.this, DsaApplicationForm.class);
                startActivity(i);

            }
        } catch (JSONException e) {

            Log.getStackTraceString(e);
        }
    }

}
