/*
 * Fetches the signed-in user's loans from the server and shows them in a one-column list. onCreate
 * reads the user id from the "login" preferences and sets up the list and the home button. Each
 * onResume then posts that id through the app-wide Volley queue. onJsonResponse turns a successful
 * reply into LoanDetailModel objects and installs a new LoanDetailAdapter. Any request error
 * starts ServerNoTFound instead.
 */
package org.fenrivio;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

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
import org.fenrivio.adapter.LoanDetailAdapter;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.model.LoanDetailModel;

/**
 * Loan details page, opened with no extras (dashboard loan-history button, LoanAdapterB rows): the
 * user's loans with their full breakdown (LoanDetailAdapter); an unpaid loan's pay button opens
 * LoanSummary. The list is fetched again on every resume, so a paid loan shows as paid on return.
 * Home opens the dashboard.
 */
public class LoanDetailsActivity extends AppCompatActivity {

    Button btn_Home;
    RecyclerView recycler_view;
    /**
     * Read once in onCreate from key "k1" and null when that key is absent. onCreate always runs
     * before onResume, so doServerCall sees the loaded value.
     */
    String userId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loan_details_activity);
        userId = getSharedPreferences("login", 0).getString("k1", null);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        // A grid with span count 1 lays the rows out as a single vertical column.
        recycler_view.setLayoutManager(new GridLayoutManager(this, 1));
        btn_Home = (Button) findViewById(R.id.btn_Home);
        btn_Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoanDetailsActivity.this, DashboardActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called here rather than in onCreate so the list is fetched again every time the activity
        // returns to the foreground, not only when it is first created.
        doServerCall();
    }

    // Posts the user id to fetch the user's loans
    private void doServerCall() {
        // Volley delivers both callbacks on the main thread, so onJsonResponse can set the
        // RecyclerView's adapter directly.
        StringRequest request = new StringRequest(Request.Method.POST, "https://lending.example/digiapi/MasterData.ashx?method=loan001_getloandetailsbyid", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                onJsonResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Any Volley failure, such as no connection, a timeout or an error status, opens
                // the server error screen; this activity is not finished and stays underneath.
                startActivity(new Intent(LoanDetailsActivity.this, ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(request);
    }

    private void onJsonResponse(String response) {
        try {
            // The reply must be a JSON array of loan objects. Anything else throws here, which
            // jumps to the catch, so setAdapter is skipped and the list is left as it was.
            JSONArray rows = new JSONArray(response);
            ArrayList<LoanDetailModel> loans = new ArrayList<>();
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                LoanDetailModel model = new LoanDetailModel();
                // getString throws when a key is missing, so one incomplete row discards the whole
                // reply, not just that row; numeric JSON values come back as their string form.
                model.setLoanId(row.getString("Loan_Id"));
                model.setLoanAmount(row.getString("Loan_Amount"));
                model.setInterest(row.getString("Interest"));
                model.setFee(row.getString("Fee"));
                // The interest period's start and end are what the adapter receives as the
                // loan-taken and repayment dates.
                model.setLoantakenDate(row.getString("Interest_Date_Start"));
                model.setLoanRepaymentDate(row.getString("Interest_Date_End"));
                model.setLoanRepaymentAmount(row.getString("Repayment_Amount"));
                model.setExactAmount(row.getString("Exact_Amount"));
                model.setStaus(row.getString("Status"));
                model.setPaidInterest(row.getString("Paid_Interest"));
                model.setMonthlyInterest(row.getString("Monthly_Interest"));
                model.setToadyPayableAmount(row.getString("Today_Payable_Amount"));
                loans.add(model);
            }
            // A new adapter is set on each successful reply. For example, an empty array [] gives
            // zero items and an empty list.
            recycler_view.setAdapter(new LoanDetailAdapter(this, loans));
        } catch (Exception e) {
            // The returned string is not used, so on a parse failure nothing is shown to the user
            // and the list is left as it was, or empty on the first load.
            Log.getStackTraceString(e);
        }
    }
}
