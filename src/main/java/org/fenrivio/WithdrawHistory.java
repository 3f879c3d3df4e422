/*
 * Lists the user's wallet transactions for a date range and for filters chosen on an earlier
 * screen. onCreate reads the user id from the "login" preferences, builds the blocking progress
 * dialog and checks connectivity. It then takes the filter values from the launching Intent before
 * initView runs, because initView both shows the dates and starts the request that sends them. The
 * server replies with a JSON array that onJsonLoginResponse1 turns into WithdrawModel rows for
 * WithDrawHistoryAdapter, and an empty array shows the no-ticket panel instead.
 */
package org.fenrivio;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.fenrivio.adapter.WithDrawHistoryAdapter;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.model.WithdrawModel;

public class WithdrawHistory extends AppCompatActivity {
    Button btnBack;
    ImageView imgview_navigational_home,imgview_navigational_arrow;
    LinearLayout linearLayoutNoTicket;
    private Dialog pDialog = null;
    private View view = null;
    WithDrawHistoryAdapter withDrawHistoryAdapter;
    /**
     * Rows filled by onJsonLoginResponse1 and handed to the adapter; items are only appended.
     */
    private ArrayList<WithdrawModel> withdrawModelArrayList = new ArrayList<>();
    RecyclerView recycler_view;
    /**
     * Filter values from the launching Intent, sent as request parameters; answer holds the
     * connectivity message.
     */
    String sSpinnerSelectedValue,to_date,start_date,sCheckBoxValue,answer;
    SharedPreferences preferences;
    SharedPreferences.Editor edt;
    String userId;
    TextView txtDuration;
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdraw);
        preferences=getSharedPreferences("login", Context.MODE_PRIVATE);
        edt=preferences.edit();
        // Null when no id was saved under k1; it is sent as userid.
        userId=preferences.getString("k1",null);

        edt.commit();
        // Progress
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // align is 1, so the dialog fills the display.
        final int align=1;
        int screenWidth = (int) (getResources().getDisplayMetrics().widthPixels * align);
        int screenHeight = (int) (getResources().getDisplayMetrics().heightPixels * align);
        view = LayoutInflater.from(this).inflate(R.layout.layout_alert, null);
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view,layoutParams);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(screenWidth, screenHeight);
        // Progress
        doCheckInternet();
        Intent intent=getIntent();
        // These must be read before initView, which shows the dates and sends all four values as
        // parameters; an absent extra stays null.
        sSpinnerSelectedValue=intent.getStringExtra("sSpinnerSelectedValue");
        to_date=intent.getStringExtra("to_date");
        start_date=intent.getStringExtra("start_date");
        sCheckBoxValue=intent.getStringExtra("sCheckBoxValue");
        initView();
    }

    private void doCheckInternet() {
        ConnectivityManager connectivityMgr = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityMgr.getActiveNetworkInfo();

        // Check internet connection and according to state change the text

        if (activeNetwork != null) {
            // Only Wi-Fi and mobile networks set answer; any other active network type leaves it
            // null.
            if(activeNetwork.getType()== ConnectivityManager.TYPE_WIFI)
            {
                answer="You are connected to a WiFi Network";

            }

            if(activeNetwork.getType()==ConnectivityManager.TYPE_MOBILE)
                answer="You are connected to a Mobile Network";
        }else {
            // With no active network, InternetNotFound opens on top of this screen without
            // finishing it.
            Intent intent=new Intent(WithdrawHistory.this,InternetNotFound.class);
            startActivity(intent);
        }
    }

    private void initView() {

        recycler_view=(RecyclerView)findViewById(R.id.recycler_view);
        imgview_navigational_arrow=(ImageView)findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home=(ImageView)findViewById(R.id.imgview_navigational_home);
        btnBack=(Button)findViewById(R.id.btnBack);
        txtDuration=(TextView)findViewById(R.id.txtDuration);
        // The dates are put into the HTML as-is; a null date appears as the text "null" because of
        // string concatenation.
        String DateAndTime = "<font color=\"#004D40\">    Duration   </bold></font>" +
                "<font color=\"#000\">" + start_date + "</bold></font>" +
                "<font color=\"#000\">   to  </bold></font>" +
                "<font color=\"#000\">" + to_date+ "</bold></font>";
        txtDuration.setText(Html.fromHtml(DateAndTime));
        txtDuration.setPadding(15, 0, 0, 0);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            Intent intent=new Intent(WithdrawHistory.this,DashboardActivity.class);
            startActivity(intent);
            }
        });
        linearLayoutNoTicket=(LinearLayout)findViewById(R.id.linearLayoutNoTicket);

        // The request starts before the layout manager is set below. Its reply is handled later on
        // the main thread, so the manager is in place before the adapter is attached.
        doServerCall1();
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // A span of one gives a single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        recycler_view.setLayoutManager(gridLayoutManager);
    }

    private void doServerCall1() {
        // Closed in onJsonLoginResponse1 or in the error listener.
        pDialog.show();
        StringRequest request = new StringRequest(Request.Method.POST, "https://lending.example/digiapi/MasterData.ashx?method=loan001_getbankdatabyid_filter", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                onJsonLoginResponse1(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                pDialog.dismiss();
                startActivity(new Intent(WithdrawHistory.this, ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // The four filter values are passed through unchanged from the Intent.
                params.put("userid",userId);
                params.put("count","1");
                params.put("transaction_type",sCheckBoxValue);
                params.put("case",sSpinnerSelectedValue);
                params.put("date_from",start_date);
                params.put("date_to",to_date);

                return params;
            }
        };

        StartupApplication.getInstance().addToRequestQueue(request);
    }

    private void onJsonLoginResponse1(String response) {
        // Dismissed before parsing, so a bad reply still clears the dialog.
        pDialog.dismiss();
        try {

            // The reply must be a top-level JSON array; an object or plain error text throws and
            // is caught below.
            JSONArray jobjRes=new JSONArray(response);
            for (int i=0; i<jobjRes.length();i++)
            {
                JSONObject jobji=jobjRes.getJSONObject(i);
                WithdrawModel withdrawModel = new WithdrawModel();
                // Server keys map to setters as written here: CreationDate goes to
                // setBitcoinvalue, Amount_Closing to setWithdrawon and Transaction_Type to
                // setCredit.
                withdrawModel.setAmount(jobji.getString("Amount"));
                withdrawModel.setBitcoinvalue(jobji.getString("CreationDate"));
                withdrawModel.setRemarks(jobji.getString("Description"));
                withdrawModel.setWithdrawon(jobji.getString("Amount_Closing"));
                withdrawModel.setPreviousAmount(jobji.getString("Amount_Previous"));
                withdrawModel.setTransactionId(jobji.getString("Transaction_Id"));
                withdrawModel.setCredit(jobji.getString("Transaction_Type"));
                withdrawModelArrayList.add(withdrawModel);
            }
            // An empty result shows the no-ticket panel, and the recycler keeps the visibility its
            // layout gave it.
            if (withdrawModelArrayList.size() != 0) {
                recycler_view.setVisibility(View.VISIBLE);
                linearLayoutNoTicket.setVisibility(View.GONE);

            } else {
                linearLayoutNoTicket.setVisibility(View.VISIBLE);
            }
            // The adapter is attached even when the list is empty.
            withDrawHistoryAdapter = new WithDrawHistoryAdapter(this,withdrawModelArrayList);
            recycler_view.setAdapter(withDrawHistoryAdapter);

        }catch (Exception e ){

            // A missing key stops parsing partway through the array; rows added so far stay in the
            // list, but no adapter is attached.
            Log.getStackTraceString(e);
        }
    }
}
