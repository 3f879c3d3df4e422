/*
 * Shows one borrower's summary and an interest history list. The summary fields come straight from
 * the launching intent's extras. The list is filled after the stored user id is posted to the
 * borrower list endpoint, while a full-screen dialog that cannot be cancelled blocks the screen.
 * Each element of the returned JSON array becomes one InterestModel row, and the rows are shown
 * through InterestHistoryAdapter in a single-column RecyclerView.
 */
package org.fenrivio;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.model.InterestModel;

public class InterestHistory extends AppCompatActivity {
    TextView txtBorrowerName, txtBorrowerCountry, txtRepaymentDate, txtInterestReceived, txtInterestOverdue, txtDisbursedDate;
    String userId;
    SharedPreferences obj;
    Button btnGoToBorrowerList;
    SharedPreferences.Editor edt;
    private Dialog pDialog = null;
    private View view = null;
    RecyclerView recycler_view;
    InterestHistoryAdapter borrowerListAdapter;
    /**
     * Built up by onJsonLoginResponse1 and passed as is to the adapter; rows are only appended,
     * never replaced.
     */
    private ArrayList<InterestModel> interestModelArrayList = new ArrayList<>();
    ImageView imgview_navigational_arrow, imgview_navigational_home;
    String name, country, interestRecived, interestoverdue, disburseddate, repaymentdate;
    LinearLayout linearLayoutNoTicket;

    static {
        // Lets AppCompat load vector drawables from resources; in a static block this runs once
        // when the class loads, before any instance inflates its layout.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.interest_history);
        Intent intent = getIntent();
        // A missing extra comes back as null, and setText then shows empty text.
        name = intent.getStringExtra("name");
        country = intent.getStringExtra("country");
        interestRecived = intent.getStringExtra("interestRecived");
        interestoverdue = intent.getStringExtra("interestoverdue");
        disburseddate = intent.getStringExtra("disburseddate");
        repaymentdate = intent.getStringExtra("repaymentdate");


        obj = getSharedPreferences("login", MODE_PRIVATE);
        edt = obj.edit();
        // The user id is read from the same "k1" key as elsewhere and is null if absent.
        userId = obj.getString("k1", null);
        edt.commit();

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int width = 1 * getResources().getDisplayMetrics().widthPixels;
        int height = 1 * getResources().getDisplayMetrics().heightPixels;

        view = LayoutInflater.from(InterestHistory.this).inflate(R.layout.layout_alert, null);

        pDialog = new Dialog(InterestHistory.this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, lp);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(width, height);
        // initView shows the dialog and starts the request, so the dialog must be built first.
        initView();
    }

    private void initView() {
        imgview_navigational_arrow = (ImageView) findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home = (ImageView) findViewById(R.id.imgview_navigational_home);
        txtInterestReceived = findViewById(R.id.txtInterestReceived);
        linearLayoutNoTicket = findViewById(R.id.linearLayoutNoTicket);
        txtInterestOverdue = findViewById(R.id.txtInterestOverdue);
        txtDisbursedDate = findViewById(R.id.txtDisbursedDate);
        txtRepaymentDate = findViewById(R.id.txtRepaymentDate);
        txtBorrowerName = findViewById(R.id.txtBorrowerName);
        recycler_view = findViewById(R.id.recycler_view);
        txtBorrowerCountry = findViewById(R.id.txtBorrowerCountry);
        btnGoToBorrowerList = findViewById(R.id.btnGoToBorrowerList);

        btnGoToBorrowerList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(InterestHistory.this, DashboardActivity.class);
                startActivity(myIntent);
            }
        });
        txtBorrowerName.setText(name);
        txtBorrowerCountry.setText(country);
        txtRepaymentDate.setText(repaymentdate);
        txtInterestReceived.setText(interestRecived);
        txtInterestOverdue.setText(interestoverdue);
        txtDisbursedDate.setText(disburseddate);


        // A grid with a span count of 1 lays the rows out as a single vertical column.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        recycler_view.setLayoutManager(mLayoutManager);

        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i2 = new Intent(InterestHistory.this, DashboardActivity.class);
                startActivity(i2);
            }
        });
        // The back arrow opens DashboardActivity, like the home icon, instead of finishing this
        // screen.
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(InterestHistory.this, DashboardActivity.class);
                startActivity(myIntent);
            }
        });
        // Called last so every view the reply handler touches is already bound.
        doServerCall1();
    }

    /**
     * On a Volley error the dialog is dismissed and ServerNoTFound is opened; otherwise
     * onJsonLoginResponse1 dismisses it.
     */
    private void doServerCall1() {
        pDialog.show();
        StringRequest movieReq = new StringRequest(Request.Method.POST,
                "https://backend.example/digiapi/MasterData.ashx?method=loan001_getborrower_list", new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                onJsonLoginResponse1(response);

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                startActivity(new Intent(InterestHistory.this, ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley sends these as form body fields of the POST, not as HTTP headers.
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("userid", userId);

                return headers;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(movieReq);
    }

    private void onJsonLoginResponse1(String response) {
        // Dismissed first so the dialog closes whether or not the reply parses.
        pDialog.dismiss();
        try {
            // The reply must be a JSON array, and its length sets the row count: three elements
            // give three rows.
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each element is fetched, but its content is not read; every row gets the same
                // month, amount and dates set below.
                jsonArray.getJSONObject(i);

                InterestModel interestModel = new InterestModel();
                interestModel.setMonth("2");
                interestModel.setInterestAmount("4%");
                interestModel.setInterestDate("12 May 2020");
                interestModel.setReceivedOn("!3 May 2018");
                interestModelArrayList.add(interestModel);
                // With an empty array the loop body never runs, so both views keep the visibility
                // set in the layout.
                if (interestModelArrayList.size() != 0) {
                    recycler_view.setVisibility(View.VISIBLE);
                    linearLayoutNoTicket.setVisibility(View.GONE);
                } else {
                    linearLayoutNoTicket.setVisibility(View.VISIBLE);
                }
            }
            // The adapter is created once, after the loop, with the full list.
            borrowerListAdapter = new InterestHistoryAdapter(InterestHistory.this, interestModelArrayList);
            recycler_view.setAdapter(borrowerListAdapter);


        } catch (Exception e) {
            // On any parse failure no adapter is set, and the dialog has already been dismissed.
            Log.getStackTraceString(e);
        }
    }

}
