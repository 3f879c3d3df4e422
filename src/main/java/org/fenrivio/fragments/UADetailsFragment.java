/*
 * Loads a user record with one POST that carries the id stored under k1 in the login preferences,
 * then fills six labels from the JSON reply. onCreate reads the id, binds the views and then sends
 * the request, so the views exist before any reply can arrive. A network or HTTP error opens the
 * server-not-found screen on top of this one.
 */
package org.fenrivio.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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
import org.fenrivio.R;
import org.fenrivio.ServerNoTFound;
import org.fenrivio.application.StartupApplication;

/**
 * The "Details" page of the account screen. It is an Activity (started from UAOptionsFragment)
 * that shows the user's own details from the user record.
 */
public class UADetailsFragment extends AppCompatActivity {

    ImageView imgview_navigational_arrow;
    TextView txtName, txtUserId, txtEmail, txtMobile, txtCountry, txtPinCode;
    String userId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ua_details);
        // Read before the request is sent. getParams reads this field when Volley builds the body.
        userId = getSharedPreferences("login", Context.MODE_PRIVATE).getString("k1", null);
        initView();
        doServerCall();
    }

    private void initView() {
        imgview_navigational_arrow = (ImageView) findViewById(R.id.imgview_navigational_arrow);
        txtName = (TextView) findViewById(R.id.txtName);
        txtUserId = (TextView) findViewById(R.id.txtUserId);
        txtEmail = (TextView) findViewById(R.id.txtEmail);
        txtMobile = (TextView) findViewById(R.id.txtMobile);
        txtCountry = (TextView) findViewById(R.id.txtCountry);
        txtPinCode = (TextView) findViewById(R.id.txtPinCode);
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes this screen the same way the system Back key does.
                onBackPressed();
            }
        });
    }

    private void doServerCall() {
        // Sent through the shared application queue. Volley delivers both callbacks on the main
        // thread, so they may touch views directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://lender-portal.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        onJsonCheckUserResponse(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // This screen is not finished, so Back from the error screen returns to the
                // unfilled details.
                startActivity(new Intent(UADetailsFragment.this, ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // Sent as a form field named userid.
                params.put("userid", userId);
                return params;
            }
        };

        StartupApplication.getInstance().addToRequestQueue(stringRequest);
    }

    private void onJsonCheckUserResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // getString throws when a key is missing, so labels are filled in order up to the
            // first missing key. For example, with no Country key, name, id, email and mobile are
            // shown, while country and pin code keep their layout text. Non-string values appear
            // as text, so a numeric PinCode 12345 shows as 12345.
            txtName.setText(jsonObject.getString("Name"));
            txtUserId.setText(jsonObject.getString("UserId"));
            txtEmail.setText(jsonObject.getString("EmailId"));
            txtMobile.setText(jsonObject.getString("Mobile"));
            txtCountry.setText(jsonObject.getString("Country"));
            txtPinCode.setText(jsonObject.getString("PinCode"));
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }
}
