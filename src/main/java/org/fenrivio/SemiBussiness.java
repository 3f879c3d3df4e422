/*
 * Shows a fee breakdown for a semi plan and lets the user continue only when the wallet covers the
 * total deduction. onCreate reads the stored user id, and initView builds a full-screen blocking
 * dialog and wires the views. Two POST requests then run in sequence through the application's
 * shared queue. The first fetches the user's pin code, country and alpha code, and its handler
 * starts the second, which sends those values to get fee, tax, interest and rate figures.
 * onJsonUpdateProfileResponse7 computes the amounts, fills the labels and only then attaches the
 * proceed handler, which forwards the figures to SemiNewScreen.
 */
package org.fenrivio;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.utils.UserInformatuion;

public class SemiBussiness extends AppCompatActivity {
    TextView txtYourCountry, txtPercentageValue, dollarValue, txtYourCountry1, txtGstCharge, txtTaxName, txtview_dollar_amt, txtDectableAmount,
            txtLandingAmount, txtLendingAmount, txtUpgradeCharge, txtInterest, txtToatlAmount;
    Button btn_AddoneytoWallet, btnProceesed;
    ImageView imgview_navigational_arrow, imgview_navigational_home;
    LinearLayout linearLayoutIndia, linearLayoutForeign;


    SharedPreferences loginPreferences;
    SharedPreferences.Editor editor;
    String userId;
    /**
     * Raw text values from the two responses, kept as strings so they can be shown and forwarded
     * to the next screen unchanged.
     */
    String sPinCode, sCountry, sAlphacode, FEE_FREEDOM_PERCENTAGE, FEE_FREEDOM_LANDING, CURRENT_DOLLAR_RATE, FEE_TAX_NAME, FEE_TAX_PERCENTAGE, USER_INTEREST_RATE_PERCENTAGE;

    String sTaxPercentage, sTotalDetectableAccount;
    double dTotalDetectableAccount;
    /**
     * Computed amounts are held in fields because the proceed click handler reads them later,
     * after the response handler has returned.
     */
    double dFeeFreedomPercentage, dUpgradeCharge, dTaxPercentage, dTaxAmount, dTotalIntreset, dUSER_INTEREST_RATE_PERCENTAGE, dCurrentDollarValue, dDetecttableAmountCountry, dTotal, dFeeFreedomLanding;
    String sTotalAmount, SDetectableincountry, sTotal, sUpgradeCharge;
    double walletValue;


    /**
     * Every shown amount goes through this two-decimal format, e.g. 7 becomes "7.00" and 1.255 is
     * rounded with DecimalFormat's default half-even mode.
     */
    private static DecimalFormat df2 = new DecimalFormat("0.00");
    String PROFIT_SEMI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_semi_bussiness);
        loginPreferences = getSharedPreferences("login", MODE_PRIVATE);
        editor = loginPreferences.edit();
        // Null when nothing is stored under this key; the value is still placed as-is into the
        // first request's parameters.
        userId = loginPreferences.getString("k1", null);
        editor.commit();
        initView();

    }


    private void initView() {


        // The busy dialog must exist before doCheckUserbyId runs, because that method shows it at
        // once; FILL_PARENT and the display size make it cover the whole screen.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        int width = getResources().getDisplayMetrics().widthPixels * 1;
        int height = getResources().getDisplayMetrics().heightPixels * 1;
        view = LayoutInflater.from(SemiBussiness.this).inflate(R.layout.layout_postalert, null);
        pDialog = new Dialog(SemiBussiness.this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, params);
        // Neither back nor outside taps can close it, so every path that ends loading has to call
        // dismiss itself.
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(width, height);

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
                Intent intent = new Intent(SemiBussiness.this, DashboardActivity.class);
                startActivity(intent);
            }
        });
        linearLayoutForeign = findViewById(R.id.linearLayoutForeign);
        linearLayoutIndia = findViewById(R.id.linearLayoutIndia);
        txtYourCountry1 = findViewById(R.id.txtYourCountry1);
        txtview_dollar_amt = findViewById(R.id.txtview_dollar_amt);
        // The wallet amount is shown as stored text; the proceed handler later parses the same
        // string as a double for the balance check.
        txtview_dollar_amt.setText(UserInformatuion.walletAmount);
        txtLendingAmount = findViewById(R.id.txtLendingAmount);
        txtUpgradeCharge = findViewById(R.id.txtUpgradeCharge);
        txtGstCharge = findViewById(R.id.txtGstCharge);
        txtTaxName = findViewById(R.id.txtTaxName);
        txtDectableAmount = findViewById(R.id.txtDectableAmount);
        txtLandingAmount = findViewById(R.id.txtLandingAmount);
        txtInterest = findViewById(R.id.txtInterest);
        txtToatlAmount = findViewById(R.id.txtToatlAmount);

        btn_AddoneytoWallet = findViewById(R.id.btn_AddoneytoWallet);
        btnProceesed = findViewById(R.id.btnProceesed);

        txtYourCountry = findViewById(R.id.txtYourCountry);
        txtPercentageValue = findViewById(R.id.txtPercentageValue);
        dollarValue = findViewById(R.id.dollarValue);

        // The currency symbol comes from the cached country name, while which layout becomes
        // visible is decided later from the server's Country value.
        if (UserInformatuion.sCountryName.equals("India")) {

            dollarValue.setText("₹");

        } else if (!UserInformatuion.sCountryName.equals("India")) {
            dollarValue.setText("$");
        }

        btn_AddoneytoWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SemiBussiness.this, AddMoneytoWallet.class));
            }
        });

        // Starts the request chain; every amount on the screen is filled in asynchronously after
        // this returns.
        doCheckUserbyId();
    }

    private void doCheckUserbyId() {
        // Dismissed by either error listener, by a parse failure in onJsonVerifyResponse1, or at
        // the start of onJsonUpdateProfileResponse7.
        pDialog.show();
        StringRequest loginReq = new StringRequest(Request.Method.POST,
                "https://portal.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.e("Profile update response", response);
                        // Volley delivers responses on the main thread, so the handler can update
                        // views directly.
                        onJsonVerifyResponse1(response);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog is dismissed before leaving so it does not stay over this screen when
                // the user comes back.
                pDialog.dismiss();
                startActivity(new Intent(SemiBussiness.this, ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                return params;
            }
        };


        StartupApplication.getInstance().addToRequestQueue(loginReq);

    }

    private void onJsonVerifyResponse1(String response) {
        try {
            // getString throws JSONException when a key is absent; the dialog is then dismissed
            // and the price request never starts, so no amounts are shown and the proceed button
            // gets no handler.
            JSONObject jsonObject = new JSONObject(response);
            sPinCode = jsonObject.getString("PinCode");
            sCountry = jsonObject.getString("Country");
            sAlphacode = jsonObject.getString("AlphaCode");
            if (!sCountry.equals("India")) {
                linearLayoutForeign.setVisibility(View.VISIBLE);

            } else if (sCountry.equals("India")) {
                linearLayoutIndia.setVisibility(View.VISIBLE);

            }
            // getPriceValue reads sAlphacode, sCountry and sPinCode from the fields, so it must
            // run only after they are set above.
            getPriceValue();

        } catch (JSONException e) {
            pDialog.dismiss();
            Log.getStackTraceString(e);
        }


    }

    public void getPriceValue() {

        StringRequest loginReq = new StringRequest(Request.Method.POST,
                "https://portal.example/digiapi/MasterData.ashx?method=loan001_checkcountryoffer_new",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.e("Profile update response", response);
                        onJsonUpdateProfileResponse7(response);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                startActivity(new Intent(SemiBussiness.this, ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("alphacode", sAlphacode);
                params.put("country", sCountry);
                params.put("pincode", sPinCode);

                return params;
            }
        };


        StartupApplication.getInstance().addToRequestQueue(loginReq);

    }

    private void onJsonUpdateProfileResponse7(String response) {
        // Dismissed before parsing, so a malformed response leaves the screen usable but without
        // amounts or a proceed handler.
        pDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(response);

            FEE_FREEDOM_PERCENTAGE = jsonObject.getString("FEE_SEMI_PERCENTAGE");
            FEE_FREEDOM_LANDING = jsonObject.getString("FEE_SEMI_LANDING");
            CURRENT_DOLLAR_RATE = jsonObject.getString("CURRENT_DOLLAR_RATE");
            FEE_TAX_NAME = jsonObject.getString("FEE_TAX_NAME");
            FEE_TAX_PERCENTAGE = jsonObject.getString("FEE_TAX_PERCENTAGE");
            USER_INTEREST_RATE_PERCENTAGE = jsonObject.getString("USER_INTEREST_RATE_PERCENTAGE");
            FEE_TAX_NAME = jsonObject.getString("FEE_TAX_NAME");
            PROFIT_SEMI = jsonObject.getString("PROFIT_SEMI");
            double dProfitSemi = Double.parseDouble(PROFIT_SEMI);
            dFeeFreedomPercentage = Double.parseDouble(FEE_FREEDOM_PERCENTAGE);
            dUSER_INTEREST_RATE_PERCENTAGE = Double.parseDouble(USER_INTEREST_RATE_PERCENTAGE);
            dCurrentDollarValue = Double.parseDouble(CURRENT_DOLLAR_RATE);
            dFeeFreedomLanding = Double.parseDouble(FEE_FREEDOM_LANDING);

            //Upgrade charge
            dUpgradeCharge = ((dFeeFreedomLanding * dFeeFreedomPercentage) / 100);
            dUpgradeCharge = dUpgradeCharge + dProfitSemi;

            sUpgradeCharge = String.valueOf(df2.format(dUpgradeCharge));
            txtUpgradeCharge.setText("$" + sUpgradeCharge);

            dTaxPercentage = Double.parseDouble(FEE_TAX_PERCENTAGE);
            // Tax is charged on the upgrade charge only; at 18 percent the example gives 18 * 7 /
            // 100 = 1.26.
            dTaxAmount = ((dTaxPercentage * dUpgradeCharge) / 100);
            //total gst charge
            sTaxPercentage = String.valueOf(df2.format(dTaxAmount));
            //Total Amount charges
            dTotalDetectableAccount = dTaxAmount + dFeeFreedomLanding + dUpgradeCharge;
            // The same total converted with CURRENT_DOLLAR_RATE; a rate of 80 turns 108.26 into
            // 8660.80 for the local-currency label.
            dDetecttableAmountCountry = dTotalDetectableAccount * dCurrentDollarValue;
            SDetectableincountry = String.valueOf(df2.format(dDetecttableAmountCountry));
            txtYourCountry.setText(SDetectableincountry);

            sTotalDetectableAccount = String.valueOf(df2.format(dTotalDetectableAccount));

            txtYourCountry1.setText(sTotalDetectableAccount);
            txtDectableAmount.setText(sTotalDetectableAccount);
            txtGstCharge.setText("$" + sTaxPercentage);

            txtLendingAmount.setText(FEE_FREEDOM_LANDING);
            txtTaxName.setText("Tax on Fee");
            txtLandingAmount.setText(" $" + FEE_FREEDOM_LANDING);


            // The monthly rate is applied to the landing amount over 24 periods without
            // compounding; at 2 percent per month, 100 * 2 / 100 * 24 = 48.00.
            dTotalIntreset = ((dFeeFreedomLanding * dUSER_INTEREST_RATE_PERCENTAGE) / 100) * 24;
            sTotalAmount = String.valueOf(df2.format(dTotalIntreset));

            txtInterest.setText(" $" + sTotalAmount);
            txtPercentageValue.setText(" (" + USER_INTEREST_RATE_PERCENTAGE + " %PM) :");
            // The repayment total is landing plus interest, 100 + 48 = 148.00 in the example, and
            // is separate from the deduction total.
            dTotal = dTotalIntreset + dFeeFreedomLanding;
            sTotal = String.valueOf(df2.format(dTotal));
            txtToatlAmount.setText(" $" + sTotal);
            // The handler is attached only after a successful parse, so this code gives taps
            // before the figures arrive, or after a failed parse, no effect.
            btnProceesed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    walletValue = Double.parseDouble(UserInformatuion.walletAmount);
                    // The wallet is compared with the dollar deduction total, not the local
                    // figure; with a total of 108.26 a wallet of 108.25 is refused.
                    if (walletValue < dTotalDetectableAccount) {
                        Toast.makeText(getApplicationContext(), "You have insufficient balance, first load your wallet", Toast.LENGTH_SHORT).show();
                    } else {


                        // Ignore repeated taps within 10 seconds
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 10000) {
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();


                        // Amounts are forwarded as formatted strings, and the "SEMI" extra tells
                        // the next screen which flow it came from.
                        Intent intent = new Intent(SemiBussiness.this, SemiNewScreen.class);
                        intent.putExtra("sTotalDetectableAccount", sTotalDetectableAccount);
                        intent.putExtra("SDetectableincountry", SDetectableincountry);
                        intent.putExtra("USER_INTEREST_RATE_PERCENTAGE", USER_INTEREST_RATE_PERCENTAGE);
                        intent.putExtra("CURRENT_DOLLAR_RATE", CURRENT_DOLLAR_RATE);
                        intent.putExtra("FEE_TAX_NAME", FEE_TAX_NAME);
                        intent.putExtra("sTaxPercentage", sTaxPercentage);
                        intent.putExtra("FEE_FREEDOM_LANDING", FEE_FREEDOM_LANDING);
                        intent.putExtra("FEE_FREEDOM_PERCENTAGE", FEE_FREEDOM_PERCENTAGE);
                        intent.putExtra("SEMI", "SEMI");
                        intent.putExtra("FEE_TAX_PERCENTAGE", FEE_TAX_PERCENTAGE);
                        startActivity(intent);
                    }


                }
            });

        } catch (JSONException | NumberFormatException e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Created in initView and shared by both request chains; every handler that ends loading
     * dismisses this one instance.
     */
    private Dialog pDialog = null;
    private View view;
    /**
     * Time of the last accepted proceed tap, in elapsedRealtime milliseconds.
     */
    private long mLastClickTime = 0;
}
