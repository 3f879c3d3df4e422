/*
 * Shows the user's loan limit history. onCreate reads the stored user id, then initView builds a
 * full-screen loading dialog, binds the list and starts one POST request carrying that id. A
 * successful reply is parsed as a JSON array, and each element becomes a LimitLoanModel row for
 * LimitLoanAdapter. A network error closes the dialog and opens ServerNoTFound. The loading dialog
 * is shown before the request and dismissed on either outcome, and onDestroy closes it if it is
 * still up.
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
import org.fenrivio.adapter.LimitLoanAdapter;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.model.LimitLoanModel;

public class LoanLimitHistory extends AppCompatActivity {
    private View view;
    LinearLayout linearLayoutNoTicket;
    ImageView imgview_navigational_arrow, imgview_navigational_home;
    RecyclerView recycler_view;
    SharedPreferences obj;
    SharedPreferences.Editor edt;
    /**
     * Rows from the server are appended here and handed to the adapter; one request per onCreate
     * fills it.
     */
    private ArrayList<LimitLoanModel> withdrawModelArrayList = new ArrayList<>();
    LimitLoanAdapter limitLoanAdapter;
    String userId;
    /**
     * view and pDialog belong to this instance and are created in initView.
     */
    private Dialog pDialog = null;

    static {
        // Turns on AppCompat's loading of vector drawables from resources for the process, once,
        // when the class is loaded.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loan_limit_history);
        obj = getSharedPreferences("login", 0);
        edt = obj.edit();
        // userId must be read before initView, because initView starts the request whose
        // parameters use it.
        userId = obj.getString("k1", null);
        edt.commit();
        initView();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a showing dialog from outliving the activity's window when the
        // screen is destroyed mid-request.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }

    private void initView() {

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Full display width and height, applied to the dialog window below so the loading view
        // covers the whole screen.
        int width = getResources().getDisplayMetrics().widthPixels * 1;
        int height = getResources().getDisplayMetrics().heightPixels * 1;
        view = LayoutInflater.from(this).inflate(R.layout.layout_alert, null);
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Neither back nor an outside touch can cancel the dialog, so only the response and error
        // handlers close it.
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, layoutParams);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(width, height);
        imgview_navigational_arrow = (ImageView) findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home = (ImageView) findViewById(R.id.imgview_navigational_home);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        linearLayoutNoTicket = (LinearLayout) findViewById(R.id.linearLayoutNoTicket);
        GridLayoutManager linearlayoutmanager1 = new GridLayoutManager(this, 1);
        recycler_view.setLayoutManager(linearlayoutmanager1);

        // The request is queued before the navigation listeners are set, but it is asynchronous,
        // so the screen finishes building first.
        doServerCall1();

        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the back arrow and the home icon open the dashboard rather than returning
                // to the previous screen.
                startActivity(new Intent(LoanLimitHistory.this, DashboardActivity.class));
            }
        });
        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoanLimitHistory.this, DashboardActivity.class));
            }
        });
    }

    private void doServerCall1() {
        // Shown before queuing so the user cannot interact until a reply or an error arrives.
        pDialog.show();
        StringRequest smr = new StringRequest(Request.Method.POST, "https://lender.example/digiapi/MasterData.ashx?method=loan001_loanlimitbydate",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        onJsonLoginResponse1(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                        startActivity(new Intent(LoanLimitHistory.this, ServerNoTFound.class));
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userid", userId);
                return params;
            }

        };
        StartupApplication.getInstance().addToRequestQueue(smr);
    }

    private void onJsonLoginResponse1(String response) {
        // Dismissed before parsing, so a malformed reply still removes the loading view.
        pDialog.dismiss();
        try {
            // The reply must be a JSON array. An empty array skips the loop, so the list and the
            // empty message keep their layout visibility and the adapter gets an empty list.
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                LimitLoanModel Model = new LimitLoanModel();
                // Each element needs all five keys, because getString throws on a missing one.
                // That jumps to the catch before setAdapter, so no rows appear, not even the
                // elements already read.
                Model.setLimit_amount(jsonObject.getString("Transaction_Amount"));
                Model.setReceived_date(jsonObject.getString("CreationDate"));
                Model.setClosing_limit(jsonObject.getString("Closing_Amount"));
                Model.setPrevious_limit(jsonObject.getString("Previouse_Amount"));
                Model.setDescription(jsonObject.getString("Description"));
                withdrawModelArrayList.add(Model);
                if (withdrawModelArrayList.size() != 0) {
                    recycler_view.setVisibility(View.VISIBLE);
                    linearLayoutNoTicket.setVisibility(View.GONE);
                } else {
                    linearLayoutNoTicket.setVisibility(View.VISIBLE);
                }

            }
            limitLoanAdapter = new LimitLoanAdapter(LoanLimitHistory.this, withdrawModelArrayList);
            recycler_view.setAdapter(limitLoanAdapter);
        } catch (Exception j) {
            Log.getStackTraceString(j);

        }


    }

}
