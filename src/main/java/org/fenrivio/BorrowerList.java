/*
 * Shows a lender's totals and their borrowers. On creation it reads the stored user id, builds a
 * full-screen progress dialog and checks connectivity, then wires the views and queues two
 * independent POST requests on the shared request queue. One request returns four lending totals
 * for the summary text views. The other returns a JSON array of borrower records, which become
 * BorrowerListModel items in a one-column RecyclerView. For India, every amount, including the
 * wallet balance from UserInformatuion, is multiplied by 68.0 and shown with two decimals after a
 * rupee sign; elsewhere the raw strings follow a dollar sign.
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.fenrivio.adapter.BorrowerListAdapter;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.model.BorrowerListModel;
import org.fenrivio.utils.UserInformatuion;

public class BorrowerList extends AppCompatActivity {
    RecyclerView recycler_view;
    LinearLayout linearLayoutNoTicket;
    BorrowerListAdapter borrowerListAdapter;
    /**
     * Collects parsed borrowers. Nothing clears it, so each borrower-list response appends to
     * earlier entries, and the adapter is always built from this whole list.
     */
    private ArrayList<BorrowerListModel> borrowerListModelArrayList = new ArrayList<>();
    static {
        // Runs once when the class loads, before any instance inflates a layout, so vector
        // drawables from resources work in AppCompat widgets.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    SharedPreferences obj;
    SharedPreferences.Editor edt;
    String userId,answer;
    private Dialog pDialog;
    private View view;
    TextView txtLending;
    TextView  txtLendingDate;
    TextView txtDisbursedLending;
    TextView txtPendingForDisbursal,txtview_balance,dollarValue;
    Button btnLendNow;
    String sdtxtLendingDate;
    String sdtxtLending;
    String sdtxtDisbursedLending,sdtxtPendingForDisbursal,sdtxtview_balance;
    ImageView imgview_navigational_arrow,imgview_navigational_home;
    /**
     * Amounts after multiplication by 68.0; the matching sd-prefixed strings hold the same values
     * formatted by df2.
     */
    double dtxtLendingDate,dtxtLending,dtxtDisbursedLending,dtxtPendingForDisbursal,dtxtview_balance;
    /**
     * The "0.00" pattern always prints two decimals, e.g. 12.5 * 68.0 = 850.0 is shown as
     * "850.00".
     */
    private static final DecimalFormat df2 = new DecimalFormat("0.00");

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.borrowerlist);
        obj = getSharedPreferences("login", Context.MODE_PRIVATE);
        edt = obj.edit();

        // Null when nothing is stored under "k1"; the value goes unchanged into the "userid"
        // parameter of both requests.
        userId = obj.getString("k1", null);
        edt.commit();

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        int screenWidth = getResources().getDisplayMetrics().widthPixels * 1 / 1;
        int screenHeight = getResources().getDisplayMetrics().heightPixels * 1 / 1;
        // The dialog takes the full display size (the "* 1 / 1" leaves the pixel counts
        // unchanged). It cannot be cancelled by back or by an outside touch, so only the callbacks
        // of the borrower-list request close it.
        view = LayoutInflater.from(BorrowerList.this).inflate(R.layout.layout_alert, null);
        pDialog = new Dialog(BorrowerList.this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, lp);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(screenWidth, screenHeight);

        // Runs before initView. With no network it starts InternetNotFound but does not return, so
        // initView still runs and both requests are still queued.
        doCheckInternet();
        initView();

    }

    private void doCheckInternet() {
        ConnectivityManager cm = (ConnectivityManager) this.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        // A null result means there is no active network; any type other than WiFi or mobile
        // leaves answer unchanged.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        if (netInfo != null) {
            if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                answer = "You are connected to a WiFi Network";
            }

            if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                answer = "You are connected to a Mobile Network";
            }
        } else {
            Intent iPreviousPage = new Intent(BorrowerList.this, InternetNotFound.class);
            startActivity(iPreviousPage);
        }
    }

    private void initView() {

        txtLending = (TextView) findViewById(R.id.txtLending);
        txtLendingDate = (TextView) findViewById(R.id.txtLendingDate);
        txtDisbursedLending = (TextView) findViewById(R.id.txtDisbursedLending);
        txtPendingForDisbursal = (TextView) findViewById(R.id.txtPendingForDisbursal);
        recycler_view = findViewById(R.id.recycler_view);
        linearLayoutNoTicket = findViewById(R.id.linearLayoutNoTicket);
        btnLendNow = (Button) findViewById(R.id.btnLendNow);
        txtview_balance = (TextView) findViewById(R.id.txtview_balance);
        dollarValue = (TextView) findViewById(R.id.dollarValue);

        // Exact, case-sensitive match on "India". In the else branch the negated test is always
        // true, so every other country gets "$".
        if ((UserInformatuion.sCountryName).equals("India")) {
            dollarValue.setText("\u20B9");
        }else{
            if(!(UserInformatuion.sCountryName).equals("India")){
                dollarValue.setText("$");
            }
        }

        // walletAmount must be a number string. For example, "10" becomes 680.0 and is formatted
        // as "680.00". Outside India the unmultiplied original string is shown instead.
        dtxtview_balance = (Double.parseDouble(UserInformatuion.walletAmount));
        dtxtview_balance = dtxtview_balance * 68.0;
        sdtxtview_balance = String.valueOf(df2.format(dtxtview_balance));

        if ((UserInformatuion.sCountryName).equals("India")) {

            txtview_balance.setText( sdtxtview_balance);
        } else {

            if (!(UserInformatuion.sCountryName).equals("India")) {
                txtview_balance.setText( UserInformatuion.walletAmount);
            }
        }
        btnLendNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i1 = new Intent(BorrowerList.this, LendNowWrkingOnit.class);
                startActivity(i1);
            }
        });

        // A span count of 1 makes the grid a single-column list. The layout manager is set here,
        // before the borrower response attaches an adapter.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);

        recycler_view.setLayoutManager(mLayoutManager);
        // Shows the progress dialog and queues the borrower-list request. It is independent of the
        // totals request queued at the end of this method, so the two responses may arrive in
        // either order.
        doServerCall1();


        imgview_navigational_arrow = (ImageView) findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home = (ImageView) findViewById(R.id.imgview_navigational_home);

        // The back arrow and the home icon both start DashboardActivity without finishing this
        // screen.
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i1 = new Intent(BorrowerList.this, DashboardActivity.class);
                startActivity(i1);
            }
        });

        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i1 = new Intent(BorrowerList.this, DashboardActivity.class);
                startActivity(i1);
            }
        });

    // Totals request; unlike the borrower-list request, it shows no progress dialog.
    doSeeverCall();





    }

    /**
     * Posts the form field "userid". A successful body goes to onJsonVerifyResponse1, and any
     * Volley error, such as a timeout or an HTTP failure, opens ServerNoTFound.
     */
    private void doSeeverCall() {

        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://api.example/digiapi/MasterData.ashx?method=loan001_lending_status", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonVerifyResponse1(response);

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Intent i1 = new Intent(BorrowerList.this, ServerNoTFound.class);
                startActivity(i1);
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                return params;
            }

        };
        // Adding request to request queue
        StartupApplication.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Expects a JSON object with four keys. A missing key throws JSONException, and a non-numeric
     * value throws NumberFormatException. Both are caught before any setText runs, so on failure
     * every summary view keeps its previous text.
     */
    private void onJsonVerifyResponse1(String response) {

        try {
            JSONObject jobj = new JSONObject(response);


            String TOTAL_LANDING_AMOUNT = jobj.getString("TOTAL_LANDING_AMOUNT");
            String CLOSED_LANDING = jobj.getString("CLOSED_LANDING");
            String DISBURSED_LANDING = jobj.getString("DISBURSED_LANDING");
            String PENDING_LANDING = jobj.getString("PENDING_LANDING");
            // Worked example for India: "2.5" becomes 2.5 * 68.0 = 170.0, formatted "170.00" and
            // shown as "₹170.00"; elsewhere the same field shows "$2.5".
            dtxtLending = (Double.parseDouble(TOTAL_LANDING_AMOUNT));
            dtxtLending = dtxtLending * 68.0;
            sdtxtLending = String.valueOf(df2.format(dtxtLending));

            // The closed amount is stored in the LendingDate variables and displayed in
            // txtLendingDate.
            dtxtLendingDate = (Double.parseDouble(CLOSED_LANDING));
            dtxtLendingDate = dtxtLendingDate * 68.0;
            sdtxtLendingDate = String.valueOf(df2.format(dtxtLendingDate));
            dtxtDisbursedLending = (Double.parseDouble(DISBURSED_LANDING));
            dtxtDisbursedLending = dtxtDisbursedLending * 68.0;
            sdtxtDisbursedLending = String.valueOf(df2.format(dtxtDisbursedLending));
            dtxtPendingForDisbursal = (Double.parseDouble(PENDING_LANDING));
            dtxtPendingForDisbursal = dtxtPendingForDisbursal * 68.0;
            sdtxtPendingForDisbursal = String.valueOf(df2.format(dtxtPendingForDisbursal));

            if ((UserInformatuion.sCountryName).equals("India")) {


                txtLending.setText("\u20B9" + sdtxtLending);
                txtLendingDate.setText("\u20B9" + sdtxtLendingDate);
                txtDisbursedLending.setText( "\u20B9" +sdtxtDisbursedLending);
                txtPendingForDisbursal.setText("\u20B9" + sdtxtPendingForDisbursal);

            } else {

                // Outside India the server strings are shown exactly as received, with no
                // multiplication or rounding.
                if (!(UserInformatuion.sCountryName).equals("India")) {
                    txtLending.setText("$" + TOTAL_LANDING_AMOUNT);
                    txtLendingDate.setText("$" + CLOSED_LANDING);
                    txtDisbursedLending.setText("$" + DISBURSED_LANDING);
                    txtPendingForDisbursal.setText("$" + PENDING_LANDING);

            }

            }


        } catch (JSONException | NumberFormatException e) {
            Log.getStackTraceString(e);
        }


    }


    /**
     * Shows the dialog before queueing. Both callbacks dismiss it: success through
     * onJsonLoginResponse1, and failure directly before opening ServerNoTFound.
     */
    private void doServerCall1() {
        pDialog.show();
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://api.example/digiapi/MasterData.ashx?method=loan001_getborrower_list", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                onJsonLoginResponse1(response);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Intent i1 = new Intent(BorrowerList.this, ServerNoTFound.class);
                startActivity(i1);
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                return params;
            }

        };
        // Adding request to request queue
        StartupApplication.getInstance().addToRequestQueue(strReq);
    }

    private void onJsonLoginResponse1(String response) {


        // Dismissed before parsing, so the dialog closes even when the body cannot be parsed.
        pDialog.dismiss();
        try {

            // Requires a top-level JSON array, and every element needs all thirteen keys. The
            // first missing key throws, which stops the loop and skips the adapter setup, while
            // items appended so far stay in the list.
            JSONArray obj = new JSONArray(response);

            for (int i = 0; i < obj.length(); i++) {
                JSONObject jsonObject = obj.getJSONObject(i);


                BorrowerListModel borrowerListModel = new BorrowerListModel();
                borrowerListModel.setBorrower_name(jsonObject.getString("Name"));
                borrowerListModel.setBorrower_country(jsonObject.getString("Country"));
                borrowerListModel.setContact_no(jsonObject.getString("Mobile"));
                borrowerListModel.setAccount_no(jsonObject.getString("UserId"));
                borrowerListModel.setBorrower_type(jsonObject.getString("LOAN_TYPE"));
                borrowerListModel.setLoan_amount(jsonObject.getString("LOAN_AMONT"));
                borrowerListModel.setLoan_turner(jsonObject.getString("Interest_Period"));
                borrowerListModel.setDisbursed_date(jsonObject.getString("LOAN_DATE_START"));
                borrowerListModel.setInterest_received(jsonObject.getString("INEREST_RECEIVED"));
                borrowerListModel.setInterest_overdue(jsonObject.getString("INTEREST_OVERDUE"));
                borrowerListModel.setRepayment_date(jsonObject.getString("LOAN_DATE_END"));
                borrowerListModel.setLoan_status(jsonObject.getString("LOAN_STATUS"));
                borrowerListModel.setBorrower_status(jsonObject.getString("User_Status"));

                borrowerListModelArrayList.add(borrowerListModel);

                // This test follows an add, so the size is at least 1 and the first branch always
                // runs. With an empty array the loop never runs, visibility stays as the layout
                // defines it, and the adapter still gets an empty list.
                if (borrowerListModelArrayList.size() != 0) {

                    recycler_view.setVisibility(View.VISIBLE);
                    linearLayoutNoTicket.setVisibility(View.GONE);
                } else {

                    linearLayoutNoTicket.setVisibility(View.VISIBLE);

                    }


                }

            // A new adapter is created for every response, each time over the same accumulated
            // list instance.
            borrowerListAdapter = new BorrowerListAdapter(BorrowerList.this, borrowerListModelArrayList);
            recycler_view.setAdapter(borrowerListAdapter);

            } catch(Exception e){
                Log.getStackTraceString(e);

            }

        }

    }
