/*
 * Shows the details of one pending user, handed over as intent extras, and posts a request to
 * refer that user to the account id typed into editText_AccountId. The full-screen alert dialog
 * built in onCreate is shown while the request runs and is dismissed on both the response path and
 * the error path. A status of "true" opens PlacementIdSuccessScreen, any other status shows a
 * wrong-account toast, and a network failure opens ServerNoTFound.
 */
package org.fenrivio;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.fenrivio.application.StartupApplication;

/**
 * "Take action" on a pending placement: shows the pending user passed by PendingListAdapter and
 * refers that user to another lender, whose account id is typed here. status "true" →
 * PlacementIdSuccessScreen.
 */
public class RefertoOther extends AppCompatActivity {

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Blocking progress dialog that cannot be cancelled, ignores outside touches and is sized to
     * the full screen width and height, so the user cannot interact while a request is in flight.
     */
    private Dialog pDialog = null;
    private View view = null;
    TextView txtview_name, txtview_UserId, txtview_Country, txtMobile, txtRegistrationDate, txtPremiumDate;
    ImageView imgUser;
    EditText editText_AccountId;
    Button btnSubmit;
    SharedPreferences obj;
    /**
     * referUserId comes from the "userid" extra; seditText_AccountId is refreshed on each Submit
     * tap, before the request is queued.
     */
    String userId, referUserId, seditText_AccountId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refer_to_other);

        obj = getSharedPreferences("login", 0);
        // Mode 0 is MODE_PRIVATE. The value under k1 is posted as the caller's own userid and is
        // null if nothing is stored.
        userId = obj.getString("k1", null);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        view = LayoutInflater.from(this).inflate(R.layout.layout_alert, null);
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, layoutParams);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(width, height);

        initView();
    }

    private void initView() {
        txtview_name = (TextView) findViewById(R.id.txtview_name);
        txtview_UserId = (TextView) findViewById(R.id.txtview_UserId);
        txtview_Country = (TextView) findViewById(R.id.txtview_Country);
        txtMobile = (TextView) findViewById(R.id.txtMobile);
        txtRegistrationDate = (TextView) findViewById(R.id.txtRegistrationDate);
        txtPremiumDate = (TextView) findViewById(R.id.txtPremiumDate);
        imgUser = (ImageView) findViewById(R.id.imgUser);
        editText_AccountId = (EditText) findViewById(R.id.editText_AccountId);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);

        Intent intent = getIntent();
        // The same referUserId shown here is later posted as refer_userid, so the request always
        // refers the user displayed on screen.
        referUserId = intent.getStringExtra("userid");
        txtview_UserId.setText(referUserId);
        txtMobile.setText(intent.getStringExtra("mobile"));
        txtview_name.setText(intent.getStringExtra("name"));
        txtview_Country.setText(intent.getStringExtra("country"));
        txtRegistrationDate.setText(intent.getStringExtra("registrationDate"));
        // The "startup" extra fills the premium-date field.
        txtPremiumDate.setText(intent.getStringExtra("startup"));
        // Glide loads the image extra asynchronously into imgUser and ties the load to this
        // activity's lifecycle.
        Glide.with(this).load(intent.getStringExtra("image")).into(imgUser);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time and trimmed, so surrounding spaces never reach the server; an
                // empty field is still posted, as an empty to_userid.
                seditText_AccountId = editText_AccountId.getText().toString().trim();
                doServerCall();
            }
        });
    }

    // Posts the own id, the pending user's id and the typed lender account id
    private void doServerCall() {
        // Shown before queueing, so the covering dialog keeps a second Submit from being tapped
        // while this request runs.
        pDialog.show();
        StringRequest strreq = new StringRequest(Request.Method.POST, "https://lending-api.example/digiapi/MasterData.ashx?method=loan001_refer_to_other",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        onJsonResponse(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                startActivity(new Intent(RefertoOther.this, ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                params.put("refer_userid", referUserId);
                params.put("to_userid", seditText_AccountId);
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(strreq);
    }

    private void onJsonResponse(String response) {
        // Dismissed first so the dialog closes even when parsing fails below.
        pDialog.dismiss();
        try {
            JSONObject jobj = new JSONObject(response);
            // The match ignores case, so "true" or "TRUE" succeeds; any other value, including
            // "false", shows the toast and keeps the user here to retry.
            if (jobj.getString("status").equalsIgnoreCase("true")) {
                startActivity(new Intent(RefertoOther.this, PlacementIdSuccessScreen.class));
            } else {
                Toast.makeText(RefertoOther.this, "Oops! You entered wrong Account Id", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            // A missing status key or a body that is not JSON ends here with no navigation and no
            // toast, leaving the screen as it was.
            Log.getStackTraceString(e);
        }
    }
}
