/*
 * Shows the user's held or bounced loan amounts in a selectable list and lets them choose which
 * ones to carry into an upgrade, checking the chosen total against an upgrade amount built from
 * country-specific fees. On creation it reads the stored user id and sends a user lookup. The
 * country in that response then triggers two follow-up requests: one for the fee parameters and
 * one for the held-amount list. The fee response fills the cost fields and the heading, while the
 * list response builds the adapter and wires the selection button. The button handler needs both
 * sets of fields, and it forwards the totals and the selected ids to FreedomUpgradeStep1 as string
 * extras.
 */
package org.fenrivio;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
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

public class FreedomUpgradeStep extends AppCompatActivity {

    private View view;
    private Dialog pDialog;

    ImageView imgview_navigational_arrow, imgview_navigational_home;

    /**
     * Rows parsed from the held-amount response; the adapter is built over this list, and each
     * button press reads selection flags back from the list the adapter returns.
     */
    private ArrayList<UpgradeStepModel> studentList;
    private RecyclerView mRecyclerView;
    private UpgradeStepAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private Toolbar toolbar;
    private Button btn_ProcessForNextStep,btn_Cancel, btnSelection;
    SharedPreferences obj;
    SharedPreferences.Editor edt;
    String userId,abc,abcd;
    DecimalFormat precision;
    UpgradeStepModel singleStudent;
    /**
     * data is the selected sum, y the process cut, countableLoan the remainder and dPackageCost
     * the amount still owed; dTotalDetectableAccount comes from the fee response, and all of them
     * stay 0.0 until they are set.
     */
    double price,countableLoan,dPackageCost, data, y,z,dTotalDetectableAccount, dDetecttableAmountCountry;
    TextView txtViaWalletDeductableAmount, txtViaWalleteductableAmount, txtHoldLimitDisbursalFee,
            txtHoldLimitDisbursalFee1, txtHoldLimit, txtHoldLimit1, txtHoldLimit2, txtCountableLoamLimit,
            txtPackageCost;

    TextView txtHeading;

    //for server call purpose
    String PROFIT_FREEDOM, FEE_FREEDOM_PERCENTAGE,FEE_TAX_NAME, FEE_FREEDOM_LANDING, CURRENT_DOLLAR_RATE, FEE_TAX_PERCENTAGE, USER_INTEREST_RATE_PERCENTAGE, sCountry;
    /**
     * Parsed fee parameters; if the fee response fails to parse they keep their 0.0 defaults,
     * because the catch only logs.
     */
    double  dFeeFreedomPercentage, dUSER_INTEREST_RATE_PERCENTAGE, dCurrentDollarValue, dFeeFreedomLanding, dUpgradeCharge, dTaxPercentage, dTaxAmount, dTotal, dTotalIntreset;
    String sPrice, sPackageCost,scountableLoan, sTotalDetectableAccount, sTotalBounceLimit;
    int aas = -1;
    AlertDialog b4;
    String LOAN_PROCESS_PERCENT,ac="",ad="";
    String avbbb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freedom_upgrade_step);


        // Mode 0 keeps the preferences private to the app; userId is null when nothing was stored
        // under that key, and it is sent as the userid parameter of two requests.
        obj = getSharedPreferences("login", 0);
        edt = obj.edit();
        userId = obj.getString("k1", null);
        edt.commit();

        // Fixed US symbols keep the decimal separator a dot on every device locale, so 117.7
        // always formats as "117.70" and the strings passed on can be read back with
        // Double.parseDouble.
        precision = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));

        // Passed through unchanged to the next screen; it is null if the launching intent did not
        // supply it.
        sTotalBounceLimit = getIntent().getStringExtra("sTotalBounceLimit");
        //Dialog
        LinearLayout.LayoutParams mParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        // The multiplications by 1 leave the sizes unchanged, so the dialog covers the full
        // screen.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels * 1;
        int screenHeight = displayMetrics.heightPixels * 1;
        view = LayoutInflater.from(this).inflate(R.layout.layout_postalert, null);
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, mParam);
        // Together with setCanceledOnTouchOutside(false), this stops both back and outside taps
        // from closing the dialog, so only the first request's response or error path dismisses
        // it.
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(screenWidth, screenHeight); //set layout for dialog


        // This button gets its listener only after the held-amount list has parsed, so taps before
        // then do nothing.
        btnSelection = (Button) findViewById(R.id.btn_show);

        imgview_navigational_arrow = (ImageView) findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home = (ImageView) findViewById(R.id.imgview_navigational_home);


        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the dashboard on top of this screen without finishing it.
                startActivity(new Intent(FreedomUpgradeStep.this, DashboardActivity.class));
            }
        });

        studentList = new ArrayList<>();

        txtHeading = (TextView) findViewById(R.id.txtHeading);

        mRecyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        mRecyclerView.setHasFixedSize(true);
        // A one-column grid, which lays the rows out like a vertical list.
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        mRecyclerView.setLayoutManager(manager);
        // Starts the request chain; everything else on the screen depends on this response.
        doCheckUserbyId();

    }



    /**
     * Posts the user id and passes the body to onJsonVerifyResponse1; on any network or server
     * error it dismisses the dialog and opens ServerNoTFound.
     */
    private void doCheckUserbyId() {
        pDialog.show();
        String urlVerify = "https://api.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid";
        StringRequest strReq = new StringRequest(Request.Method.POST, urlVerify, new com.android.volley.Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonVerifyResponse1(response);
            }
        }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                startActivity(new Intent(FreedomUpgradeStep.this, ServerNoTFound.class));
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userid", userId);

                return params;
            }

        };
        StartupApplication.getInstance().addToRequestQueue(strReq);
    }


    /**
     * The dialog is dismissed before parsing, so a malformed body or a missing Country key leaves
     * the screen empty, with only a log call and no further requests.
     */
    private void onJsonVerifyResponse1(String response) {

        //JSON Type
        try {
            pDialog.dismiss();


            JSONObject jsonResponse = new JSONObject(response);
            sCountry = jsonResponse.getString("Country");

            // Both requests are queued back to back and their responses can arrive in either
            // order; only the fee response sets the heading and dTotalDetectableAccount.
            doCostValue();
            doServerCall();


        } catch (JSONException ex) {
            Log.getStackTraceString(ex);
        }
    }

    /**
     * Posts the country taken from the user lookup; like the other follow-up requests, it opens
     * ServerNoTFound on error but has no dialog to dismiss.
     */
    private void doCostValue() {
        String urlVerify = "https://api.example/digiapi/MasterData.ashx?method=loan001_cost_by_country";
        StringRequest strReq = new StringRequest(Request.Method.POST, urlVerify, new com.android.volley.Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonVerifyResponseCostValue(response);
            }
        }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                startActivity(new Intent(FreedomUpgradeStep.this, ServerNoTFound.class));
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("country", sCountry);

                return params;
            }

        };
        StartupApplication.getInstance().addToRequestQueue(strReq);


    }

    /**
     * Derives the total upgrade amount from the fee parameters. For example, landing 100,
     * percentage 10 and profit 5 give a charge of 100*10/100+5 = 15; tax 18 then gives 18*15/100 =
     * 2.7, so the total is 2.7+100+15 = 117.70.
     */
    private void onJsonVerifyResponseCostValue(String response) {
        //JSON Type
        try {
            JSONObject jsonResponse = new JSONObject(response);
            FEE_FREEDOM_PERCENTAGE = jsonResponse.getString("FEE_FREEDOM_PERCENTAGE");
            FEE_FREEDOM_LANDING = jsonResponse.getString("FEE_FREEDOM_LANDING");
            CURRENT_DOLLAR_RATE = jsonResponse.getString("CURRENT_DOLLAR_RATE");
            FEE_TAX_NAME = jsonResponse.getString("FEE_TAX_NAME");
            FEE_TAX_PERCENTAGE = jsonResponse.getString("FEE_TAX_PERCENTAGE");
            USER_INTEREST_RATE_PERCENTAGE = jsonResponse.getString("USER_INTEREST_RATE_PERCENTAGE");
            PROFIT_FREEDOM = jsonResponse.getString("PROFIT_FREEDOM");

            double dProfitFreedom = Double.parseDouble(PROFIT_FREEDOM);
            dFeeFreedomPercentage = Double.parseDouble(FEE_FREEDOM_PERCENTAGE);
            dUSER_INTEREST_RATE_PERCENTAGE = Double.parseDouble(USER_INTEREST_RATE_PERCENTAGE);
            dCurrentDollarValue = Double.parseDouble(CURRENT_DOLLAR_RATE);
            dFeeFreedomLanding = Double.parseDouble(FEE_FREEDOM_LANDING);
            dUpgradeCharge = (dFeeFreedomLanding * dFeeFreedomPercentage / 100);

            dUpgradeCharge = dUpgradeCharge + dProfitFreedom;

            dTaxPercentage = Double.parseDouble(FEE_TAX_PERCENTAGE);
            dTaxAmount = (dTaxPercentage * dUpgradeCharge / 100);
            dTotalDetectableAccount = dTaxAmount + dFeeFreedomLanding + dUpgradeCharge;
            dDetecttableAmountCountry = dTotalDetectableAccount * dCurrentDollarValue;
            sTotalDetectableAccount = String.valueOf(precision.format(dTotalDetectableAccount));

            String text = "<font color=\"#000\">  You are about to upgrade to </font><font color=\"#000\"><bold>FREEDOM Lender</bold></font><font color=\"#000\">  and all your Hold Loan Limit is below.You can select upto </font><font color=\"#000\"><bold>$" + sTotalDetectableAccount + "</bold></font><font color=\"#000\"><bold> hold loan limit and proceed further to use your Hold Loan Limit in the Upgrade Process. </bold></font>";

            // The heading shows the total only after this response parses; a missing key or
            // non-numeric value jumps to the catch, which leaves the layout's heading text in
            // place and the total at 0.0.
            txtHeading.setText(Html.fromHtml(text));

        } catch (JSONException | NumberFormatException ex) {
            Log.getStackTraceString(ex);
        }
    }

    /**
     * Posts the user id for the held-amount list; onJsonLoginResponse expects the body to be a
     * JSON array.
     */
    private void doServerCall() {
        String urlVerify = "https://api.example/digiapi/MasterData.ashx?method=loan001_get_bounced_list";
        StringRequest strReq = new StringRequest(Request.Method.POST, urlVerify, new com.android.volley.Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                onJsonLoginResponse(response);
            }
        }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                startActivity(new Intent(FreedomUpgradeStep.this, ServerNoTFound.class));
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userid", userId);

                return params;
            }

        };
        StartupApplication.getInstance().addToRequestQueue(strReq);

    }

    /**
     * Turns each array element into an UpgradeStepModel appended to studentList. A missing key or
     * a non-object element throws out of the loop, so no adapter is set and the button keeps no
     * listener, although earlier rows stay in the list.
     */
    private void onJsonLoginResponse(String response) {

        try {
            JSONArray jArray = new JSONArray(response);

            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jsonObjectResponse = jArray.getJSONObject(i);
                // value unused, but a missing key aborts parsing
                jsonObjectResponse.getString("TOTAL_BOUNCED");
                // Overwritten on every element, so the button handler uses the percent from the
                // last element.
                LOAN_PROCESS_PERCENT = jsonObjectResponse.getString("LOAN_PROCESS_PERCENT");

                UpgradeStepModel singleStudentItem = new UpgradeStepModel();

                singleStudentItem.setHoldlimit(jsonObjectResponse.getString("BOUNCED_LOAN_Amount"));
                singleStudentItem.setRemainingtime(jsonObjectResponse.getString("TIME_REMAINING"));
                singleStudentItem.setPid(jsonObjectResponse.getString("PID"));

                studentList.add(singleStudentItem);

            }

            // An empty array still produces an adapter, just with no rows.
            mAdapter = new UpgradeStepAdapter(studentList);

            mRecyclerView.setAdapter(mAdapter);


            // This listener runs later, on each tap, so the surrounding catch does not cover
            // exceptions it throws, such as one from parsing a non-numeric hold limit.
            btnSelection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reset on each tap so that repeated presses recompute from the current
                    // selection instead of adding to the previous sum.
                    data = 0;
                    ac="";
                    ad="";
                    List<UpgradeStepModel> listStudent = mAdapter.getStudentist();
                    for (int i = 0; i < listStudent.size(); i++) {
                        singleStudent = listStudent.get(i);
                        if (singleStudent.isSelected() == true) {

                            String bypList = singleStudent.getHoldlimit();
                            // The derived values are recomputed after each selected row, so after
                            // the loop they reflect the whole sum. With LOAN_PROCESS_PERCENT 10
                            // and a total of 117.70, rows of 40 and 30 give data 70, y 7,
                            // countableLoan 63 and dPackageCost 117.70-63 = 54.70.
                            double dFormat = Double.parseDouble(bypList);
                            data = (data + dFormat);
                            sPrice = String.valueOf(precision.format(data));


                            z = Double.parseDouble(LOAN_PROCESS_PERCENT);
                            y = (data * z / 100);

                            countableLoan = (data - y);

                            dPackageCost = dTotalDetectableAccount - countableLoan;

                            sPackageCost = String.valueOf(precision.format(dPackageCost));
                            ac = singleStudent.getPid();

                            // comma-separated list of selected PIDs
                            ad=ad+","+ac;

                            // Strips the leading comma added for the first selected row: ""
                            // becomes ",P1" and then "P1", and the next row makes it "P1,P2".
                            if (ad.startsWith(",")) {
                                ad = ad.substring(1);
                            }
                        }

                    }

                    // Proceeds only when the selected sum is nonzero and strictly below the total.
                    // A zero sum or a sum exactly equal to the total does nothing, and so does any
                    // selection made before the fee response has raised the total above 0.
                    if (data != 0 && dTotalDetectableAccount > data) {
                        // y now holds the process cut of the full selected sum, and it is sent to
                        // the next screen as the "bbb" extra with two decimals.
                        final String bbb = String.valueOf(precision.format(y));

                        scountableLoan = String.valueOf(precision.format(countableLoan));

                        // Amounts go out as two-decimal strings, and the fee parameters go out as
                        // the raw strings the server returned.
                        Intent i = new Intent(FreedomUpgradeStep.this, FreedomUpgradeStep1.class);
                        i.putExtra("sPrice", sPrice);
                        i.putExtra("bbb", bbb);
                        i.putExtra("scountableLoan", scountableLoan);
                        i.putExtra("sTotalDetectableAccount", sTotalDetectableAccount);
                        i.putExtra("sPackageCost", sPackageCost);
                        i.putExtra("CURRENT_DOLLAR_RATE", CURRENT_DOLLAR_RATE);
                        i.putExtra("USER_INTEREST_RATE_PERCENTAGE", USER_INTEREST_RATE_PERCENTAGE);
                        i.putExtra("FEE_FREEDOM_LANDING", FEE_FREEDOM_LANDING);
                        i.putExtra("FEE_FREEDOM_PERCENTAGE", FEE_FREEDOM_PERCENTAGE);
                        i.putExtra("FEE_TAX_NAME", FEE_TAX_NAME);
                        i.putExtra("FEE_TAX_PERCENTAGE", FEE_TAX_PERCENTAGE);
                        i.putExtra("ad", ad);
                        i.putExtra("sTotalBounceLimit",sTotalBounceLimit);

                        startActivity(i);

                    } else if (dTotalDetectableAccount < data) {
                        Toast.makeText(getApplicationContext(), "You are about to upgrade to FREEDOM Lender and all your Hold Loan Limit is below.You can select upto " + sTotalDetectableAccount + "hold loan limit and proceed further to use your Hold Loan Limit in the Upgrade Process. ", Toast.LENGTH_SHORT).show();
                    }

                }
            });


        } catch (Exception ex) {
            Log.getStackTraceString(ex);
        }
    }

    /**
     * Posts the id list held in ad, as built by the last button press, under bounceid; on error it
     * opens ServerNoTFound, and on success it passes the body to onJsonVerifyResponse.
     */
    private void doPostValue() {
        String urlVerify = "https://api.example/digiapi/MasterData.ashx?method=loan001_bounce_to_loan";
        StringRequest strReq = new StringRequest(Request.Method.POST, urlVerify, new com.android.volley.Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonVerifyResponse(response);
            }
        }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                startActivity(new Intent(FreedomUpgradeStep.this, ServerNoTFound.class));
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userid", "IN000000001");
                params.put("bounceid", ad);

                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(strReq);
    }

    /**
     * The Status value is compared case-insensitively with "true"; any other value shows a long
     * toast, and a body without Status is only logged.
     */
    private void onJsonVerifyResponse(String response) {
        //JSON Type
        try {
            JSONObject jsonResponse = new JSONObject(response);
            String abc = jsonResponse.getString("Status");
            if (abc.equalsIgnoreCase("true")) {

            } else {
                Toast.makeText(FreedomUpgradeStep.this, "Oops! Your internet speed is very slow. So we are unable to fetch data. We request you to check your Internet connection and try again.", Toast.LENGTH_LONG).show();
            }


        } catch (JSONException ex) {
            Log.getStackTraceString(ex);
        }

    }
}
