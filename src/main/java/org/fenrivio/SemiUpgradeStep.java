/*
 * Shows the user's bounced hold-loan entries and lets them choose some to put toward a SEMI Lender
 * upgrade, then hands the computed amounts to the next screen. onCreate sets up a full-screen
 * progress dialog and the list, then asks the server for the user record. The country in that
 * reply starts two more requests: one fetches the country's fee figures, computes the total
 * upgrade cost and fills the heading; the other loads the bounced entries into the adapter and
 * activates the selection button. The button sums the chosen hold limits, takes off the process
 * percentage and forwards everything only while the sum stays below the total cost.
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
import android.view.Window;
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

/**
 * Figures flow between the asynchronous responses and the click handler through instance fields
 * rather than parameters, so each value exists only after the response that sets it has arrived.
 */
public class SemiUpgradeStep extends AppCompatActivity {

    private Toolbar toolbar;
    SharedPreferences.Editor edt;
    SharedPreferences obj;
    String userId, sCountry, sPackageCost;
    AlertDialog alertDialog;
    private Dialog pDialog;
    private View view;
    private Button btnSelection, btn_ProcessForNextStep, btn_Cancel;
    /**
     * Set by the selection click: totalHoldLimit is the sum of the chosen hold limits and
     * countableLoan is that sum minus the process charge.
     */
    double price, totalHoldLimit, countableLoan;
    TextView txtHeading, txtViaWalletDeductableAmount, txtViaWalleteductableAmount, txtCountableLoamLimit, txtPackageCost, txtHoldLimitDisbursalFee;
    TextView txtHoldLimitDisbursalFee1;
    TextView txtHoldLimit1, txtHoldLimit2;

    TextView txtHoldLimit;
    double loanProcessPercentValue, loanProcessCharge;
    String sPrice, scountableLoan, sTotalDetectableAccount, sTotalBounceLimit;
    String LOAN_PROCESS_PERCENT;

    String FEE_FREEDOM_PERCENTAGE,
            FEE_FREEDOM_LANDING,
            CURRENT_DOLLAR_RATE,
            FEE_TAX_NAME,
            FEE_TAX_PERCENTAGE,
            USER_INTEREST_RATE_PERCENTAGE,
            PROFIT_SEMI,
            tempText, tempTextTwo, tempTextThree;
    /**
     * Filled from the cost-by-country reply; dTotalDetectableAccount is the total upgrade cost
     * that the selection is measured against, and it stays 0 until that reply is parsed.
     */
    double dFeeFreedomPercentage, dFeeFreedomLanding, dCurrentDollarValue, dUSER_INTEREST_RATE_PERCENTAGE, dUpgradeCharge,
            dTaxPercentage, dTaxAmount, dTotal, dPackageCost;
    double
            dTotalIntreset,
            dDetecttableAmountCountry,
            dTotalDetectableAccount;
    /**
     * Created in onCreate with the pattern "0.00" and US symbols, so every amount shown or passed
     * on has two decimals and a dot separator whatever the device locale, e.g. 117.7 becomes
     * "117.70".
     */
    DecimalFormat precision;
    private RecyclerView mRecyclerView;
    ImageView imgview_navigational_arrow, imgview_navigational_home;
    private RecyclerView.LayoutManager mLayoutManager;
    private ArrayList<UpgradeStepModel> studentList;
    private UpgradeStepAdapter mAdapter;
    UpgradeStepModel singleStudent;
    int selectedIndex = -1;
    /**
     * selectedPids collects the PIDs of the chosen rows as a comma-separated string; both fields
     * are cleared at the start of every click.
     */
    String selectedPid = "", selectedPids = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_semi_upgrade_step);
        // Reads the user id from the "login" preferences under key "k1"; it is null when absent,
        // and that value is still sent as the userid parameter.
        obj = getSharedPreferences("login", Context.MODE_PRIVATE);
        edt = obj.edit();
        userId = obj.getString("k1", null);

        edt.commit();
        precision = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        // The bounce limit handed in by the previous screen is never read here; it is passed
        // through unchanged to the next screen.
        sTotalBounceLimit = getIntent().getStringExtra("sTotalBounceLimit");
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        // A factor of 1.0 makes the progress dialog cover the whole display.
        int dialogWidth = (int) (width * 1.0);
        int dialogHeight = (int) (height * 1.0);
        view = LayoutInflater.from(SemiUpgradeStep.this).inflate(R.layout.layout_postalert, null);
        pDialog = new Dialog(SemiUpgradeStep.this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog can't be closed by touch or back, so it stays until a response or error
        // handler dismisses it.
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, mParams);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(dialogWidth, dialogHeight);
        btnSelection = (Button) findViewById(R.id.btn_show);


        imgview_navigational_arrow = findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home = findViewById(R.id.imgview_navigational_home);

        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SemiUpgradeStep.this, DashboardActivity.class));

            }
        });


        // The list starts empty and is filled only by onJsonLoginResponse; until then the
        // selection button has no click listener and does nothing.
        studentList = new ArrayList<>();
        txtHeading = (TextView) findViewById(R.id.txtHeading);
        mRecyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        mRecyclerView.setHasFixedSize(true);
        // A grid with a span of 1 lays the entries out as a single column.
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        mRecyclerView.setLayoutManager(manager);
        // Starts the request chain; all later requests depend on the country this call returns.
        doCheckUserbyId();


    }

    private void doCheckUserbyId() {
        // The dialog shown here is dismissed either by this request's error handler or at the
        // start of onJsonVerifyResponse1; the later requests run without it.
        pDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://lender-api.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.e("Profile update response", ((String) response));
                        onJsonVerifyResponse1((String) response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any network or server failure closes the progress dialog and opens the
                        // error screen.
                        pDialog.dismiss();
                        startActivity(new Intent(SemiUpgradeStep.this, ServerNoTFound.class));
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                //creating parameters for the post request
                Map<String, String> parol = new HashMap<String, String>();
                parol.put("userid", userId);

                return parol;
            }
        };

        //adding the string request to request queue
        StartupApplication.getInstance().addToRequestQueue(stringRequest);

    }

    /**
     * Parses the user record and, once the country is known, queues the cost request and the list
     * request together, so their replies can arrive in either order.
     */
    private void onJsonVerifyResponse1(String response) {
        // Dismissed before parsing so the dialog closes even when the reply is not valid JSON.
        pDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // getString throws if "Country" is missing, and then neither follow-up request is
            // sent, leaving the screen without cost or list.
            sCountry = jsonObject.getString("Country");
            doCostValue();
            doServerCall();

        } catch (JSONException e) {
            Log.getStackTraceString(e);

        }
    }

    /**
     * Sends the country and receives the fee settings used to compute the total upgrade cost.
     */
    private void doCostValue() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://lender-api.example/digiapi/MasterData.ashx?method=loan001_cost_by_country",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.e("Profile update response", response);
                        onJsonVerifyResponseCostValue((String) response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        startActivity(new Intent(SemiUpgradeStep.this, ServerNoTFound.class));
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                //creating parameters for the post request
                Map<String, String> parol = new HashMap<String, String>();
                // sCountry is always set before this request is queued, because
                // onJsonVerifyResponse1 assigns it first.
                parol.put("country", sCountry);

                return parol;
            }
        };

        //adding the string request to request queue
        StartupApplication.getInstance().addToRequestQueue(stringRequest);


    }

    /**
     * Computes the total upgrade cost from the fee settings and writes it into the heading; a
     * missing key or a non-numeric value skips all later steps, leaving the cost at 0.
     */
    private void onJsonVerifyResponseCostValue(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            FEE_FREEDOM_PERCENTAGE = jsonObject.getString("FEE_SEMI_PERCENTAGE");
            FEE_FREEDOM_LANDING = jsonObject.getString("FEE_SEMI_LANDING");
            CURRENT_DOLLAR_RATE = jsonObject.getString("CURRENT_DOLLAR_RATE");
            FEE_TAX_NAME = jsonObject.getString("FEE_TAX_NAME");
            FEE_TAX_PERCENTAGE = jsonObject.getString("FEE_TAX_PERCENTAGE");
            USER_INTEREST_RATE_PERCENTAGE = jsonObject.getString("USER_INTEREST_RATE_PERCENTAGE");
            PROFIT_SEMI = jsonObject.getString("PROFIT_SEMI");
            // The SEMI fields are read into variables named FEE_FREEDOM_*; those names are kept
            // when the values are passed to the next screen.
            double dePROFIT_SEMI = Double.parseDouble(PROFIT_SEMI);

            dFeeFreedomPercentage = Double.parseDouble(FEE_FREEDOM_PERCENTAGE);
            dUSER_INTEREST_RATE_PERCENTAGE = Double.parseDouble(USER_INTEREST_RATE_PERCENTAGE);


            dCurrentDollarValue = Double.parseDouble(CURRENT_DOLLAR_RATE);
            dFeeFreedomLanding = Double.parseDouble(FEE_FREEDOM_LANDING);

            // With landing 100, percentage 10 and profit 5, the upgrade charge is 100 * 10 / 100 +
            // 5 = 15.
            dUpgradeCharge = (dFeeFreedomLanding * dFeeFreedomPercentage) / 100;
            dUpgradeCharge = dUpgradeCharge + dePROFIT_SEMI;
            dTaxPercentage = Double.parseDouble(FEE_TAX_PERCENTAGE);
            // The tax applies only to the upgrade charge, not to the landing fee: with an 18
            // percent rate, 18 * 15 / 100 = 2.70.
            dTaxAmount = (dTaxPercentage * (dUpgradeCharge)) / 100;
            // Continuing the example, 2.70 + 100 + 15 gives a total cost of 117.70.
            dTotalDetectableAccount = dTaxAmount + dFeeFreedomLanding + dUpgradeCharge;
            // Converted with the current dollar rate but not used anywhere else in this class.
            dDetecttableAmountCountry = dTotalDetectableAccount * dCurrentDollarValue;
            sTotalDetectableAccount = String.valueOf(precision.format(dTotalDetectableAccount));
            // The amount in the heading is the two-decimal total cost, shown with a dollar sign.
            tempTextThree = "<font color=\"#000\">  You are about to upgrade to </font>" +
                    "<font color=\"#000\"><bold>" + "SEMI Lender" + "</bold></font>" +
                    "<font color=\"#000\">  and all your Hold Loan Limit is below.You can select upto </font>" +
                    "<font color=\"#000\"><bold>" + "$" + (sTotalDetectableAccount) + "</bold></font>" +
                    "<font color=\"#000\"><bold> hold loan limit and proceed further to use your Hold Loan Limit in the Upgrade Process. </bold></font>";
            txtHeading.setText(Html.fromHtml(tempTextThree));

        } catch (JSONException | NumberFormatException e) {
            Log.getStackTraceString(e);

        }
    }

    /**
     * Fetches the user's bounced entries, one row per entry.
     */
    private void doServerCall() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://lender-api.example/digiapi/MasterData.ashx?method=loan001_get_bounced_list",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        onJsonLoginResponse(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        startActivity(new Intent(SemiUpgradeStep.this, ServerNoTFound.class));
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                //creating parameters for the post request
                Map<String, String> parol = new HashMap<String, String>();
                parol.put("userid", userId);

                return parol;
            }
        };

        //adding the string request to request queue
        StartupApplication.getInstance().addToRequestQueue(stringRequest);

    }


    /**
     * Turns the reply array into list rows and only then attaches the selection listener, so a
     * click always has an adapter to read from.
     */
    private void onJsonLoginResponse(String response) {
        try {
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                // The value is discarded, but getString throws when "TOTAL_BOUNCED" is missing,
                // which stops the whole list from loading.
                jsonObject.getString("TOTAL_BOUNCED");
                // Overwritten on each row, so the percentage used for the charge comes from the
                // last row; with an empty array it stays null, but then no row can be selected.
                LOAN_PROCESS_PERCENT = jsonObject.getString("LOAN_PROCESS_PERCENT");
                UpgradeStepModel u = new UpgradeStepModel();
                u.setHoldlimit(jsonObject.getString("BOUNCED_LOAN_Amount"));

                u.setRemainingtime(jsonObject.getString("TIME_REMAINING"));
                u.setPid(jsonObject.getString("PID"));
                studentList.add(u);
            }

            // The adapter receives the same list instance, and it keeps each row's selected state
            // that the click handler reads.
            mAdapter = new UpgradeStepAdapter(studentList);
            mRecyclerView.setAdapter(mAdapter);


            btnSelection.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {


                    // Resetting the totals on each click keeps earlier clicks from adding to the
                    // sum after the user changes the selection.
                    totalHoldLimit = 0;
                    selectedPid = "";
                    selectedPids = "";

                    // Reads the adapter's list rather than studentList, since the adapter is what
                    // records each row's selection.
                    List<UpgradeStepModel> stList = ((UpgradeStepAdapter) mAdapter).getStudentist();

                    for (int i = 0; i < stList.size(); i++) {
                        singleStudent = stList.get(i);
                        if (singleStudent.isSelected() == true) {
                            String sHoldLimit = singleStudent.getHoldlimit();
                            double price = Double.parseDouble(sHoldLimit);
                            totalHoldLimit = totalHoldLimit + price;
                            sPrice = String.valueOf(precision.format(totalHoldLimit));
                            // The charge, net loan and package cost are recomputed on every
                            // selected row, so after the loop they reflect the complete sum.
                            loanProcessPercentValue = Double.parseDouble(LOAN_PROCESS_PERCENT);
                            loanProcessCharge = (totalHoldLimit * loanProcessPercentValue) / 100;
                            // Example: selected holds of 40 and 30 with a 2 percent rate give 70,
                            // a charge of 1.40 and a net loan of 68.60.
                            countableLoan = totalHoldLimit - loanProcessCharge;
                            // The package cost is what remains after the net loan: 117.70 - 68.60
                            // = 49.10.
                            dPackageCost = dTotalDetectableAccount - countableLoan;
                            sPackageCost = String.valueOf(precision.format(dPackageCost));

                            selectedPid = singleStudent.getPid();
                            // Each PID is added after a comma and a leading comma is removed, so
                            // "P1" then "P2" yields ",P1", then "P1", then "P1,P2".
                            selectedPids = selectedPids + ',' + selectedPid;

                            if (selectedPids.startsWith(",")) {
                                selectedPids = selectedPids.substring(1);
                            }
                        }
                    }
                    // Proceeds only when something is selected and the sum stays strictly under
                    // the total cost; 70 against 117.70 passes, while an empty selection does
                    // nothing.
                    if ((totalHoldLimit != 0) && (dTotalDetectableAccount > totalHoldLimit)) {
                        String formattedloanProcessCharge = String.valueOf(precision.format(loanProcessCharge));
                        scountableLoan = String.valueOf(precision.format(countableLoan));
                        Intent myintent = new Intent(SemiUpgradeStep.this, SemiUpgradeStep1.class);
                        myintent.putExtra("sPrice", sPrice);
                        // The formatted process charge is passed under the key "bbb" and the
                        // joined PID list under "ad"; the next screen reads them by those keys.
                        myintent.putExtra("bbb", formattedloanProcessCharge);
                        myintent.putExtra("scountableLoan", scountableLoan);
                        myintent.putExtra("sTotalDetectableAccount", sTotalDetectableAccount);
                        myintent.putExtra("sPackageCost", sPackageCost);
                        myintent.putExtra("CURRENT_DOLLAR_RATE", CURRENT_DOLLAR_RATE);
                        myintent.putExtra("USER_INTEREST_RATE_PERCENTAGE", USER_INTEREST_RATE_PERCENTAGE);
                        myintent.putExtra("FEE_FREEDOM_LANDING", FEE_FREEDOM_LANDING);
                        myintent.putExtra("FEE_FREEDOM_PERCENTAGE", FEE_FREEDOM_PERCENTAGE);
                        myintent.putExtra("FEE_TAX_NAME", FEE_TAX_NAME);
                        myintent.putExtra("FEE_TAX_PERCENTAGE", FEE_TAX_PERCENTAGE);
                        myintent.putExtra("ad", selectedPids);
                        myintent.putExtra("sTotalBounceLimit", sTotalBounceLimit);
                        startActivity(myintent);
                    } else if (dTotalDetectableAccount < totalHoldLimit) {
                        Toast.makeText(getApplicationContext(), "You are about to upgrade to SEMI Lender and all your Hold Loan Limit is below.You can select upto " + sTotalDetectableAccount + "hold loan limit" + " and proceed further to use your Hold Loan Limit in the Upgrade Process. ", Toast.LENGTH_SHORT).show();

                    }
                }

            });
        } catch (Exception e) {
            Log.getStackTraceString(e);

        }
    }

    /**
     * Sends the joined PID list as "bounceid" and passes the reply to onJsonVerifyResponse.
     */
    private void doPostValue() {

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://lender-api.example/digiapi/MasterData.ashx?method=loan001_bounce_to_loan",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.e("Profile update response", response);
                        onJsonVerifyResponse((String) response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        startActivity(new Intent(SemiUpgradeStep.this, ServerNoTFound.class));
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                //creating parameters for the post request
                Map<String, String> parol = new HashMap<String, String>();
                parol.put("userid", "IN000000001");
                parol.put("bounceid", selectedPids);
                return parol;
            }
        };

        //adding the string request to request queue
        StartupApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Reads the "Status" field case-insensitively; any value other than "true" shows a long toast,
     * and a reply that isn't JSON is only logged.
     */
    private void onJsonVerifyResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String sstatus = jsonObject.getString("Status");
            if (sstatus.equalsIgnoreCase("true")) {


            } else {
                Toast.makeText(SemiUpgradeStep.this, "Oops! Your internet speed is very slow. So we are unable to fetch data. We request you to check your Internet connection and try again.", Toast.LENGTH_LONG).show();
            }

        } catch (JSONException e) {
            Log.getStackTraceString(e);

        }
    }

}
