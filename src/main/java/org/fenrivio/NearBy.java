/*
 * Fetches the list of nearby exchangers for the saved user and shows it as a single-column
 * RecyclerView. onCreate reads the k1 user id, builds a full-screen blocking dialog, binds the
 * list and the empty-state text, then posts loan001_dsanearby. The reply is parsed into Retailer
 * objects held in retailerList, which is handed to a new NearbyAdapter. A network error opens
 * ServerNoTFound instead.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.fenrivio.adapter.NearbyAdapter;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.model.Retailer;

/**
 * Money exchangers (DSAs) near the user. The server picks them by the user id; each row offers
 * search (→ DSAExchange), call and map through NearbyAdapter. An empty list shows textview_sad.
 */
public class NearBy extends AppCompatActivity {

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Full-screen, non-cancelable wait dialog that blocks the screen until the request's success
     * or error callback dismisses it.
     */
    private Dialog pDialog = null;
    private View view = null;
    RecyclerView recycler_view;
    TextView textview_sad;
    NearbyAdapter nearbyAdapter;
    /**
     * Refilled from scratch on each reply; the adapter receives this same list instance.
     */
    ArrayList<Retailer> retailerList = new ArrayList<>();
    SharedPreferences obj;
    String userId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.near_by);

        obj = getSharedPreferences("login", 0);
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

        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        textview_sad = (TextView) findViewById(R.id.textview_sad);
        // A span count of 1 makes the grid behave as a vertical single-column list.
        recycler_view.setLayoutManager(new GridLayoutManager(this, 1));

        // Called only after the views are bound, because the reply toggles their visibility.
        doServerCall();
    }

    private void doServerCall() {
        pDialog.show();
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://api.example/digiapi/MasterData.ashx?method=loan001_dsanearby",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        onJsonResponse(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                startActivity(new Intent(NearBy.this, ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(postRequest);
    }

    private void onJsonResponse(String response) {
        // Dismissed first, so the dialog closes even when parsing fails.
        pDialog.dismiss();
        try {
            // The reply must be a top-level JSON array. An object or plain error text throws, the
            // catch below takes it, and both views stay as the layout defined them.
            JSONArray jsonArray = new JSONArray(response);
            // Cleared before refilling, so a repeated reply does not duplicate rows.
            retailerList.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                // Every key is read with getString, so a single row missing any of them throws and
                // drops the whole list, not just that row.
                Retailer retailer = new Retailer();
                // Same name/address/phone keys as loan001_dsabypincode.
                retailer.setName(json.getString("Middle_Name"));
                retailer.setAddress(json.getString("Last_Name"));
                retailer.setPhoneNo(json.getString("Mobile"));
                // Coordinates are kept as the strings the server sent, with no numeric check here.
                retailer.setLatitude(json.getString("Latitude"));
                retailer.setLongitude(json.getString("Longitude"));
                retailer.setDsaCode(json.getString("DSA_Code"));
                retailerList.add(retailer);
            }
            // An empty array such as "[]" hides the list and shows textview_sad instead.
            if (retailerList.size() != 0) {
                recycler_view.setVisibility(View.VISIBLE);
                textview_sad.setVisibility(View.GONE);
                // A new adapter is set on every reply, rather than updating the existing one.
                nearbyAdapter = new NearbyAdapter(NearBy.this, retailerList);
                recycler_view.setAdapter(nearbyAdapter);
            } else {
                recycler_view.setVisibility(View.GONE);
                textview_sad.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }
}
