/*
 * Lists the logged-in user's pending placements in a one-column grid. onCreate reads the user id
 * and builds a full-screen progress dialog that cannot be cancelled. initView then binds the
 * views, sets the layout manager and calls doServerCall1. The JSON array response is turned into
 * PendingListModel objects and handed to a new PendingListAdapter in a single step.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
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
import org.fenrivio.adapter.PendingListAdapter;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.model.PendingListModel;

public class PendingLendingList extends AppCompatActivity {


    SharedPreferences obj;
    SharedPreferences.Editor edt;
    ImageView imgview_navigational_arrow,imgview_navigational_home;

    String userId;
    RecyclerView recycler_view;
    /**
     * Never cleared in this class, so each parsed response appends to what is already here before
     * a new adapter is built over it.
     */
    private ArrayList<PendingListModel> borrowerListModelArrayList = new ArrayList<>();
    PendingListAdapter pendingListAdapter;
    private Dialog pDialog = null;
    private View view = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pending_lending_list);


        // The user id under key k1 in the login preferences, null if absent, is posted as the
        // userid parameter.
        obj = getSharedPreferences("login",0);
        edt = obj.edit();
        userId = obj.getString("k1", null);
        edt.commit();

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );

        // The dialog window is sized to the full display in pixels, and with MATCH_PARENT content
        // it covers the screen while loading.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 1);
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 1);

        LayoutInflater mInflate = LayoutInflater.from(PendingLendingList.this);
        view = mInflate.inflate(R.layout.layout_alert, null);
        //create the alert dialog
        pDialog = new Dialog(PendingLendingList.this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, layoutParams);
        // The dialog cannot be cancelled, so only the request callbacks close it.
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(width, height);


        initView();

    }

    private void initView() {

        imgview_navigational_arrow = (ImageView) findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home = (ImageView) findViewById(R.id.imgview_navigational_home);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);


        // A span count of 1 lays the items out as a single vertical column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        recycler_view.setLayoutManager(gridLayoutManager);

        // The layout manager is set before the request so the adapter can be attached as soon as
        // the response arrives on the main thread.
        doServerCall1();



        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PendingLendingList.this,DashboardActivity.class));
            }
        });

        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PendingLendingList.this,DashboardActivity.class));
            }
        });

    }


    /**
     * Shows the dialog and posts userid to the pending-placement endpoint; on any error it
     * dismisses the dialog and opens ServerNoTFound.
     */
    private void doServerCall1() {
        pDialog.show();
        StringRequest strreq = new StringRequest(Request.Method.POST, "https://lending-api.example/digiapi/MasterData.ashx?method=loan001_check_pending_placement",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        onJsonLoginResponse1(response);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                startActivity(new Intent(PendingLendingList.this, ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);

                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(strreq);
    }

    /**
     * Dismisses the dialog first so it closes even if parsing fails. The response must be a
     * top-level JSON array, and every element must carry all seven keys. An empty array yields an
     * adapter with no rows. A response that is not an array, or one element missing a key, throws
     * before the adapter is set, so even rows parsed earlier are not shown.
     */
    private void onJsonLoginResponse1(String response) {

        pDialog.dismiss();
        try {
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);

                PendingListModel  model = new PendingListModel();
                model.setUsername(obj.getString("Name"));
                model.setCountry(obj.getString("Country"));
                model.setMobileNumber(obj.getString("Mobile"));
                model.setRegistartionDate(obj.getString("CreationDate"));
                model.setStartupDate(obj.getString("PREMIUM_REQUEST_DATE"));
                model.setUserid(obj.getString("UserId"));
                model.setUserImage(obj.getString("USER_IMAGE"));

                borrowerListModelArrayList.add(model);

            }
            // The adapter is created only after the whole array has parsed, and it receives the
            // same list instance this activity holds.
            pendingListAdapter = new PendingListAdapter(PendingLendingList.this,borrowerListModelArrayList);
             recycler_view.setAdapter(pendingListAdapter);

        } catch (Exception e) {
            // Catches every exception from parsing, including JSON errors and a null view, and
            // leaves the list without an adapter.
            Log.getStackTraceString(e);
        }



    }
}
