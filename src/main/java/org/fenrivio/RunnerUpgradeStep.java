/*
 * Drives a multi-request upgrade screen in which the user picks held loan amounts to put toward
 * becoming a runner lender. onCreate reads the stored user id and builds a blocking progress
 * dialog. It then posts the id to look up the user's country. The country fetches the fee figures
 * that set the heading's maximum, and the user id separately fetches the list of held amounts
 * shown in a one-column grid. A tap on the selection button sums the ticked rows, derives the net
 * usable amount and the remaining package cost, and forwards everything to RunnerUpgradeStep1 when
 * the sum is non-zero and below the maximum.
 */
package org.fenrivio;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.fenrivio.adapter.UpgradeStepAdapter;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.model.UpgradeStepModel;

public class RunnerUpgradeStep extends AppCompatActivity
{

    ImageView imgview_navigational_arrow, imgview_navigational_home;
    int aas = -1;
    private ArrayList<UpgradeStepModel> studentList;
    /**
     * Each instance of this screen builds its own dialog in onCreate.
     */
    private Dialog pDialog;
    private View view;
    private Toolbar toolbar;
    private Button btnSelection, btn_Cancel, btn_ProcessForNextStep;
    /**
     * Taken from the launching intent and handed on unchanged as an extra to the next screen; it
     * plays no part in any calculation here.
     */
    String sTotalBounceLimit;
    String ac = "";
    String ad = "";
    String abc, abcd, avbbb;
    UpgradeStepModel singleStudent;
    private RecyclerView mRecyclerView;
    private UpgradeStepAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    SharedPreferences obj;
    SharedPreferences.Editor edt;
    DecimalFormat precision;
    TextView txtHoldLimit, txtHoldLimit1, txtHoldLimit2, txtViaWalleteductableAmount, txtHoldLimitDisbursalFee, txtHoldLimitDisbursalFee1, txtCountableLoamLimit, txtViaWalletDeductableAmount, txtHeading, txtPackageCost;

    String userId;
    /**
     * Raw server values kept as strings so they can be forwarded as intent extras exactly as
     * received; the numeric copies live in the doubles below.
     */
    String LOAN_PROCESS_PERCENT, FEE_FREEDOM_PERCENTAGE, FEE_FREEDOM_LANDING, CURRENT_DOLLAR_RATE, PROFIT_RUNNER, FEE_TAX_NAME, FEE_TAX_PERCENTAGE, USER_INTEREST_RATE_PERCENTAGE, sPrice, scountableLoan, sPackageCost, sTotalDetectableAccount;
    /**
     * The click handler uses data as the running sum of selected hold limits, y as the processing
     * deduction on that sum, countableLoan as the sum after deduction and dPackageCost as the gap
     * between the maximum and countableLoan.
     */
    double z, y, data, price, dFeeFreedomPercentage, dFeeFreedomLanding, dTotal, dUpgradeCharge, dTaxPercentage, dTaxAmount,
            dTotalDetectableAccount, dDetecttableAmountCountry, countableLoan, dPackageCost, dTotalIntreset, dUSER_INTEREST_RATE_PERCENTAGE, dCurrentDollarValue;
    AlertDialog b4;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_runner_upgrade_step);

        // The user id is read from the private "login" preferences under key "k1" and is null when
        // absent; both user-keyed requests send it as "userid".
        obj = getSharedPreferences("login", Context.MODE_PRIVATE);
        edt = obj.edit();
        userId = obj.getString("k1", null);
        edt.commit();
        precision = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        sTotalBounceLimit = getIntent().getStringExtra("sTotalBounceLimit");


        // -1 is MATCH_PARENT, so the dialog content fills its window in both directions.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
        int width = this.getResources().getDisplayMetrics().widthPixels * 1;
        int height = this.getResources().getDisplayMetrics().heightPixels * 1;

        // Full-screen progress dialog shown while the user lookup runs
        view = LayoutInflater.from(this).inflate(R.layout.layout_postalert, null);
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        // Feature 1 is Window.FEATURE_NO_TITLE, and it has to be requested before setContentView
        // on the next lines.
        pDialog.requestWindowFeature(1);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, params);
        // Because back and outside taps cannot close it, the dialog only disappears through the
        // dismiss calls in doCheckUserbyId's error listener and at the top of
        // onJsonVerifyResponse1.
        pDialog.setCancelable(false);
        // Sizing the window to the display's pixel width and height makes the overlay cover the
        // whole screen.
        pDialog.getWindow().setLayout(width, height);
        btnSelection = (Button) findViewById(R.id.btn_show);
        imgview_navigational_arrow = (ImageView) findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home = (ImageView) findViewById(R.id.imgview_navigational_home);
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }

        });

        // The dashboard is started without finishing this activity, so this screen stays on the
        // back stack beneath it.
        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent In = new Intent(RunnerUpgradeStep.this, DashboardActivity.class);
                startActivity(In);
            }

        });
        studentList = new ArrayList<>();
        txtHeading = (TextView) findViewById(R.id.txtHeading);
        mRecyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);

        mRecyclerView.setHasFixedSize(true);

        // With a span count of 1 the grid behaves as a single-column list.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Only the first request is started here; every later request is triggered from a response
        // handler.
        doCheckUserbyId();


    }

    /**
     * Shows the blocking dialog and posts the user id. The country in the reply drives both
     * follow-up requests, and any network error opens ServerNoTFound instead.
     */
    private void doCheckUserbyId()
    {
        pDialog.show();
        StringRequest strReq = new StringRequest(Request.Method.POST, "https://lender-api.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid", new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {
                Log.e("Profile update response", response);
                onJsonVerifyResponse1(response);
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                // This is the only error path that dismisses the dialog; the later requests run
                // without it, so their failures just open ServerNoTFound.
                pDialog.dismiss();
                Intent in = new Intent(RunnerUpgradeStep.this, ServerNoTFound.class);
                startActivity(in);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                return params;
            }

        };
        StartupApplication.getInstance().addToRequestQueue(strReq);
    }

    String sCountry;

    /**
     * Dismisses the dialog first, so it closes whether or not parsing succeeds. A missing or
     * malformed "Country" stops the chain here, leaving the screen with no heading and no list.
     */
    private void onJsonVerifyResponse1(String response)
    {
        pDialog.dismiss();

        try
        {
            JSONObject jsonObject = new JSONObject(response);
            sCountry = jsonObject.getString("Country");
            // Both requests are queued back to back rather than chained, so either reply may
            // arrive first; until the cost reply is parsed, dTotalDetectableAccount stays 0 and
            // the click handler compares against that.
            doCostValue();
            doServerCall();


        } catch (JSONException e)
        {
            String trace = Log.getStackTraceString(e);
        }
    }

    /**
     * Posts the country and hands the fee figures in the reply to onJsonVerifyResponseCostValue;
     * on a network error it only opens ServerNoTFound.
     */
    private void doCostValue()
    {
        StringRequest strReq = new StringRequest(Request.Method.POST, "https://lender-api.example/digiapi/MasterData.ashx?method=loan001_cost_by_country", new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {
                Log.e("Profile update response", response);
                onJsonVerifyResponseCostValue(response);
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {

                Intent in = new Intent(RunnerUpgradeStep.this, ServerNoTFound.class);
                startActivity(in);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                Map<String, String> params = new HashMap<String, String>();
                params.put("country", sCountry);
                return params;
            }

        };
        StartupApplication.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Turns the country fee figures into the maximum selectable amount. For example, landing 100,
     * percentage 10, profit 5 and tax 18 give a charge of 100*10/100+5 = 15, tax of 18*15/100 =
     * 2.7 and a total of 2.7+100+15 = 117.70.
     */
    private void onJsonVerifyResponseCostValue(String response)
    {
        try
        {
            JSONObject jsonObject = new JSONObject(response);
            FEE_FREEDOM_PERCENTAGE = jsonObject.getString("FEE_RUNNER_PERCENTAGE");
            FEE_FREEDOM_LANDING = jsonObject.getString("FEE_RUNNER_LANDING");
            CURRENT_DOLLAR_RATE = jsonObject.getString("CURRENT_DOLLAR_RATE");
            FEE_TAX_NAME = jsonObject.getString("FEE_TAX_NAME");
            FEE_TAX_PERCENTAGE = jsonObject.getString("FEE_TAX_PERCENTAGE");
            USER_INTEREST_RATE_PERCENTAGE = jsonObject.getString("USER_INTEREST_RATE_PERCENTAGE");
            PROFIT_RUNNER = jsonObject.getString("PROFIT_RUNNER");
            // A non-numeric field throws NumberFormatException, which the catch below absorbs.
            // Fields assigned before the failing parse keep their new values, and the heading is
            // not set.
            double dProfitRunner = Double.parseDouble(PROFIT_RUNNER);
            dFeeFreedomPercentage = Double.parseDouble(FEE_FREEDOM_PERCENTAGE);
            dUSER_INTEREST_RATE_PERCENTAGE = Double.parseDouble(USER_INTEREST_RATE_PERCENTAGE);


            dCurrentDollarValue = Double.parseDouble(CURRENT_DOLLAR_RATE);

            dFeeFreedomLanding = Double.parseDouble(FEE_FREEDOM_LANDING);

            double dToalUpgradeAmount = dFeeFreedomLanding;

            // Upgrade charge is a percentage of the landing fee plus the runner profit; tax applies to the charge
            dUpgradeCharge = (dToalUpgradeAmount * dFeeFreedomPercentage) / 100;
            dUpgradeCharge = dUpgradeCharge + dProfitRunner;
            dTaxPercentage = Double.parseDouble(FEE_TAX_PERCENTAGE);
            dTaxAmount = (dTaxPercentage * dUpgradeCharge) / 100;
            dTotalDetectableAccount = dTaxAmount + dToalUpgradeAmount + dUpgradeCharge;
            // The total is scaled by the dollar rate, so with a rate of 80 the 117.70 example
            // becomes 9416.
            dDetecttableAmountCountry = dTotalDetectableAccount * dCurrentDollarValue;
            // The "0.00" pattern rounds to two places using DecimalFormat's default half-even
            // mode. The decimal separator is always a dot.
            sTotalDetectableAccount = String.valueOf(precision.format(dTotalDetectableAccount));
            // The heading is built as HTML and rendered through Html.fromHtml, with the formatted
            // maximum shown after a dollar sign.
            String style = "<font color=\"#000\">  You are about to upgrade to </font>" + "<font color=\"#000\"><bold>RUNNER Lender</bold></font>" + "<font color=\"#000\">  and all your Hold Loan Limit is below.You can select upto </font>" + "<font color=\"#000\"><bold>$" + sTotalDetectableAccount +
                    "</bold></font>" + "<font color=\"#000\"><bold> hold loan limit and proceed further to use your Hold Loan Limit in the Upgrade Process. </bold></font>";
            txtHeading.setText(Html.fromHtml(style));

        } catch (JSONException | NumberFormatException e)
        {
            String trace = Log.getStackTraceString(e);
        }

    }

    /**
     * Posts the user id to fetch the list of held amounts; the reply goes to onJsonLoginResponse,
     * and a network error opens ServerNoTFound.
     */
    private void doServerCall()
    {
        StringRequest strReq = new StringRequest(Request.Method.POST, "https://lender-api.example/digiapi/MasterData.ashx?method=loan001_get_bounced_list", new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {

                onJsonLoginResponse(response);

            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {

                Intent in = new Intent(RunnerUpgradeStep.this, ServerNoTFound.class);
                startActivity(in);

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                return params;
            }

        };
        StartupApplication.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Expects a JSON array with one object per held amount. Each object becomes an
     * UpgradeStepModel holding its amount, remaining time and PID. Any missing key or non-array
     * reply is caught at the end, so no adapter is set and the button gets no listener.
     */
    private void onJsonLoginResponse(String response)
    {
        try
        {

            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++)
            {
                JSONObject jsonObjResponse = jsonArray.getJSONObject(i);
                String TOTAL_BOUNCED = jsonObjResponse.getString("TOTAL_BOUNCED");
                // Reassigned on every row, so the last row's percentage is the one the click
                // handler uses; it stays null when the array is empty.
                LOAN_PROCESS_PERCENT = jsonObjResponse.getString("LOAN_PROCESS_PERCENT");

                UpgradeStepModel singleOne = new UpgradeStepModel();
                singleOne.setHoldlimit(jsonObjResponse.getString("BOUNCED_LOAN_Amount"));
                singleOne.setRemainingtime(jsonObjResponse.getString("TIME_REMAINING"));
                singleOne.setPid(jsonObjResponse.getString("PID"));
                studentList.add(singleOne);


            }
            // The adapter is created only after every row is added, so the list appears in one
            // step.
            mAdapter = new UpgradeStepAdapter(studentList);
            mRecyclerView.setAdapter(mAdapter);
            // Attaching the listener only after a successful parse means taps made before the list
            // arrives do nothing.
            btnSelection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Resetting these fields makes each tap recompute from the current selection
                    // instead of adding to the previous tap's totals.
                    data = 0;
                    ac = "";
                    ad = "";

                    List<UpgradeStepModel> studentist = mAdapter
                            .getStudentist();

                    // Sum the selected hold limits and collect their ids as a comma-separated list
                    for (int i = 0; i < studentist.size(); i++) {
                        singleStudent = studentist.get(i);

                        if (singleStudent.isSelected()) {


                            double dValuePrice = Double.parseDouble(singleStudent.getHoldlimit());

                            data = data + dValuePrice;
                            sPrice = String.valueOf(precision.format(data));


                            // These values are recomputed for every selected row, so after the
                            // loop they reflect the full sum. With rows of 40 and 30 selected and
                            // a percentage of 10, data is 70, y is 7, countableLoan is 63 and
                            // dPackageCost is 117.70-63 = 54.70.
                            z =Double.parseDouble(LOAN_PROCESS_PERCENT);

                            y=(data*z)/100;

                            countableLoan = data-y;
                            dPackageCost = dTotalDetectableAccount-countableLoan;
                            sPackageCost = String.valueOf(precision.format(dPackageCost));
                            ac = singleStudent.getPid();
                            // The leading comma is stripped after each append: selecting PIDs 12
                            // and 15 gives ",12" then "12", followed by "12,15".
                            ad = ad + "," + ac;
                            if (ad.startsWith(",")) {
                                ad = ad.substring(1);
                            }



                        }

                    }
                    // The next screen opens only when something is selected and the sum is
                    // strictly below the maximum. A sum exactly equal to the maximum matches
                    // neither branch, so the tap does nothing.
                    if (data != 0 && dTotalDetectableAccount > data) {

                        // bbb carries the processing deduction y to the next screen, formatted to
                        // two places like the other amounts.
                        String bbb=String.valueOf(precision.format(y));
                        scountableLoan = String.valueOf(precision.format(countableLoan));
                        Intent in = new Intent(RunnerUpgradeStep.this,RunnerUpgradeStep1.class);
                        in.putExtra("sPrice", sPrice);
                        in.putExtra("bbb", bbb);
                        in.putExtra("scountableLoan", scountableLoan);
                        in.putExtra("sTotalDetectableAccount", sTotalDetectableAccount);
                        in.putExtra("sPackageCost", sPackageCost);
                        in.putExtra("CURRENT_DOLLAR_RATE", CURRENT_DOLLAR_RATE);
                        in.putExtra("USER_INTEREST_RATE_PERCENTAGE", USER_INTEREST_RATE_PERCENTAGE);
                        in.putExtra("FEE_FREEDOM_LANDING", FEE_FREEDOM_LANDING);
                        in.putExtra("FEE_FREEDOM_PERCENTAGE", FEE_FREEDOM_PERCENTAGE);
                        in.putExtra("FEE_TAX_NAME", FEE_TAX_NAME);
                        in.putExtra("FEE_TAX_PERCENTAGE", FEE_TAX_PERCENTAGE);
                        in.putExtra("ad", ad);
                        in.putExtra("sTotalBounceLimit", sTotalBounceLimit);
                        startActivity(in);


                    }
                    else if (dTotalDetectableAccount < data)
                    {
                        Toast.makeText(getApplicationContext(), "You are about to upgrade to RUNNER Lender and all your Hold Loan Limit is below." +
                                "You can select upto " + sTotalDetectableAccount + "hold loan limit and proceed further to use your Hold Loan Limit in the Upgrade Process. ", Toast.LENGTH_SHORT).show();
                    }
                }
            });


        } catch (Exception ex)
        {

            String trace = Log.getStackTraceString(ex);
        }
    }

    /**
     * Posts the comma-separated PID list collected by the click handler as "bounceid", together
     * with a fixed user id, and passes the reply to onJsonVerifyResponse.
     */
    private void doPostValue()
    {
        StringRequest strReq = new StringRequest(Request.Method.POST, "https://lender-api.example/digiapi/MasterData.ashx?method=loan001_bounce_to_loan", new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {

                Log.e("Profile update response", response);
                onJsonVerifyResponse(response);
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                Intent in = new Intent(RunnerUpgradeStep.this, ServerNoTFound.class);
                startActivity(in);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", "IN100000001");
                params.put("bounceid", ad);
                return params;
            }

        };
        StartupApplication.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Treats any Status other than "true" (case-insensitive) as a failure and shows the connection
     * toast. A reply that cannot be parsed, or that has no Status, is caught and shows nothing.
     */
    private void onJsonVerifyResponse(String response)
    {
        try
        {
            JSONObject jsonObject = new JSONObject(response);
            String Status = jsonObject.getString("Status");
            if (!Status.equalsIgnoreCase("true"))
            {
                Toast.makeText(this, "Oops! Your internet speed is very slow. So we are unable to fetch data. We request you to check your Internet connection and try again.", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e)
        {
            String trace = Log.getStackTraceString(e);
        }
    }

}
