/*
 * Shows a transaction history list loaded from a POST endpoint in pages of 8 rows into a
 * RecyclerView. onCreate builds a full-screen blocking dialog, binds the adapter to a shared
 * ArrayList, adds a scroll listener and requests the first page through doServerCall1. That
 * request shows the dialog until its response or error arrives. When the list is scrolled to its
 * last row, doServerCall2 clears the list and asks for page "2", whose rows onJsonLoginResponse4
 * adds. Both parsers map the same JSON keys onto WithdrawModel, and a failure of either request
 * opens the server-not-found screen.
 */
package org.fenrivio;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.github.ybq.android.spinkit.SpinKitView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.fenrivio.adapter.WithDrawHistoryAdapter;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.model.WithdrawModel;

public class HistoryTesting extends AppCompatActivity {

    private Dialog pDialog = null;
    private View view = null;

    RecyclerView recycler_view;
    WithDrawHistoryAdapter withDrawHistoryAdapter;
    /**
     * The adapter holds this same list, so rows added or cleared here show up once the adapter is
     * notified.
     */
    private ArrayList<WithdrawModel> withdrawModelArrayList = new ArrayList<>();
    SpinKitView progress;
    /**
     * Filled in onScrolled: visible child count, adapter item count and first visible position,
     * compared to detect the end of the list.
     */
    int currentItems, totalItems, previous_total;
    /**
     * Gate for loading more rows: set true when a touch scroll starts and false once a load
     * begins, so repeated onScrolled calls during one gesture queue only one request.
     */
    Boolean isScrolling = true;
    int scrollOutItems = 0;
    private int view_threshold = 10;
    int pagenumber = 1;
    /**
     * Read when doServerCall1 builds its parameters; it starts at "1".
     */
    String pageB = "1", pageB1;
    LinearLayoutManager manager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_testing);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        int w2 = getResources().getDisplayMetrics().widthPixels * (1);
        int h2 = getResources().getDisplayMetrics().heightPixels * (1);
        // A dialog filling the whole screen that back and outside taps cannot cancel, used as a
        // blocking progress view.
        view = LayoutInflater.from(HistoryTesting.this).inflate(R.layout.layout_alert, null);
        pDialog = new Dialog(HistoryTesting.this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, params);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(w2, h2);

        recycler_view = findViewById(R.id.recycler_view);
        progress = findViewById(R.id.spin_kit);
        manager = new LinearLayoutManager(this);
        withDrawHistoryAdapter = new WithDrawHistoryAdapter(this, withdrawModelArrayList);
        recycler_view.setLayoutManager(manager);
        recycler_view.setAdapter(withDrawHistoryAdapter);

        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // AbsListView's touch-scroll constant is 1, the same value as RecyclerView's
                // dragging state, so this fires when the user starts dragging the list.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    isScrolling = true;
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                currentItems = manager.getChildCount();
                totalItems = manager.getItemCount();
                // With 8 rows, 6 visible and the first visible at position 2, 6 + 2 equals 8 and
                // the next load fires; an empty list gives 0 + -1, so it never fires.
                scrollOutItems = manager.findFirstVisibleItemPosition();

                // reached the end of the list: load the next page
                if (isScrolling && (currentItems + scrollOutItems == totalItems)) {
                    isScrolling = false;
                    doServerCall2();
                    pageB = "2";

                }
            }
        });
        // The first page is requested only after the adapter and scroll listener are in place.
        doServerCall1();

    }


    private void doServerCall1() {
        // Shown before the request is queued; both the success path and the error path dismiss it.
        pDialog.show();

        StringRequest movieReq = new StringRequest(Request.Method.POST,
                "https://lender.example/digiapi/MasterData.ashx?method=loan001_getbankdatabyid_filter_1", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                onJsonLoginResponse1(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Intent mIntent = new Intent(HistoryTesting.this, ServerNoTFound.class);
                startActivity(mIntent);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> param = new HashMap<String, String>();
                param.put("userid", "IN000000001");
                param.put("pagesize", "8");
                // The page number comes from pageB, while the page size and the other filters are
                // fixed values.
                param.put("pagenumber", pageB);
                param.put("transaction_type", "BOTH");
                param.put("case", "ALL_TRANSACTION");
                param.put("date_from", "2018-03-01");
                param.put("date_to", "2020-03-28");
                return param;
            }
        };


        StartupApplication.getInstance().addToRequestQueue(movieReq);

    }

    private void onJsonLoginResponse1(String jsonObject) {

        // Dismissed before parsing so the dialog closes even when the response is not valid JSON.
        pDialog.dismiss();

        try {

            JSONArray jsonArray = new JSONArray(jsonObject);
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                WithdrawModel wtm = new WithdrawModel();
                wtm.setAmount(jsonObject1.getString("Amount"));
                // The mapping is not one-to-one by name: CreationDate goes to the bitcoin value,
                // Amount_Closing to withdrawn-on and Transaction_Type to credit, and the adapter
                // shows them through those setters.
                wtm.setBitcoinvalue(jsonObject1.getString("CreationDate"));
                wtm.setRemarks(jsonObject1.getString("Description"));
                wtm.setWithdrawon(jsonObject1.getString("Amount_Closing"));
                wtm.setPreviousAmount(jsonObject1.getString("Amount_Previous"));
                wtm.setTransactionId(jsonObject1.getString("Transaction_Id"));
                wtm.setCredit(jsonObject1.getString("Transaction_Type"));
                // getString throws on a missing key, which ends the loop; rows added before it
                // stay in the list, but the notify and adapter reset below are skipped.
                withdrawModelArrayList.add(wtm);
            }

            withDrawHistoryAdapter.notifyDataSetChanged();
            // The new adapter wraps the same list, so the view binds every row again from scratch.
            withDrawHistoryAdapter = new WithDrawHistoryAdapter(this, withdrawModelArrayList);
            recycler_view.setAdapter(withDrawHistoryAdapter);


        } catch (Exception e) {
            Log.getStackTraceString(e);
        }

    }

    /**
     * Shows no progress dialog and always asks for page "2", whatever pageB holds.
     */
    private void doServerCall2() {

        // Clearing first makes the next page replace the shown items rather than append to them.
        // The adapter is notified of the clear right away.
        withdrawModelArrayList.clear();
        withDrawHistoryAdapter.notifyDataSetChanged();

        StringRequest movieReq = new StringRequest(Request.Method.POST,
                "https://lender.example/digiapi/MasterData.ashx?method=loan001_getbankdatabyid_filter_1", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                onJsonLoginResponse4(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Intent mIntent = new Intent(HistoryTesting.this, ServerNoTFound.class);
                startActivity(mIntent);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> param = new HashMap<String, String>();
                param.put("userid", "IN000000001");
                param.put("pagesize", "8");
                // Fixed at "2", so every later scroll to the end fetches that same page again.
                param.put("pagenumber", "2");
                param.put("transaction_type", "BOTH");
                param.put("case", "ALL_TRANSACTION");
                param.put("date_from", "2018-03-01");
                param.put("date_to", "2020-03-28");
                return param;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(movieReq);
    }

    /**
     * Notifies after each added item. The clear before the request was already notified.
     */
    private void onJsonLoginResponse4(String jsonObject) {
        // A response that is not a JSON array leaves the list empty, because it was cleared before
        // the request.
        try {
            JSONArray jsonArray = new JSONArray(jsonObject);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                WithdrawModel wtm = new WithdrawModel();
                wtm.setAmount(jsonObject1.getString("Amount"));
                wtm.setBitcoinvalue(jsonObject1.getString("CreationDate"));
                wtm.setRemarks(jsonObject1.getString("Description"));
                wtm.setWithdrawon(jsonObject1.getString("Amount_Closing"));
                wtm.setPreviousAmount(jsonObject1.getString("Amount_Previous"));
                wtm.setTransactionId(jsonObject1.getString("Transaction_Id"));
                wtm.setCredit(jsonObject1.getString("Transaction_Type"));
                withdrawModelArrayList.add(wtm);

                withDrawHistoryAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

}
