/*
 * Shows a cost and return breakdown for a premium lending offer and lets the user go on to
 * IndiaStartupNewScreen when the wallet covers it. On creation it reads the stored user id, wires
 * the navigation and wallet buttons, shows a full-screen blocking dialog and chains two Volley
 * POSTs. The first returns the user's pin code, country and alpha code, which become the form
 * fields of the second, whose reply carries the fee figures. Those figures are scaled by 68,
 * summed and formatted into the text views, and only then does the proceed button get its click
 * handler. Values pass between the steps through instance fields.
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
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.utils.UserInformatuion;

public class IndianStartup extends AppCompatActivity {
    /**
     * Most figures are kept twice: the plain name holds the amount multiplied by 68, and the name
     * ending in 1 holds the unscaled amount that the proceed check and the extras use.
     */
    double walletValue, dtxtLendingAmount, dTotalUpgradeCharge, dtxtUpgradeCharge, dtxtInterest,
            dtxtCooperativeSocietyFeeForLifeTime, dUSER_INTEREST_RATE_PERCENTAGE, dTotalUpgradeCharge1, dtxtCooperativeSocietyFeeForLifeTime1, dtxtCooperativeSocietyShare1, dtxtLendingAmount1,
            dTotalDetectableAmount1, dtxtInterest1, dtxtTotalDetectableAmount, dtxtCooperativeSocietyShare, dprofitRunner, dTotalDetectableAmount, dtxtTotalBenefit, dtxtview_dollar_amt, dtaxonfee;
    /**
     * Raw reply strings are kept next to their two-decimal formatted forms, so the raw text can be
     * forwarded unchanged in the next screen's extras.
     */
    String userId, sAlphacode, sCountry, sPinCode,
            stxtLendingAmount, stxtUpgradeCharge, stxtCooperativeSocietyFeeForLifeTime, USER_INTEREST_RATE_PERCENTAGE, stxtCooperativeSocietyShare, sprofitPremium, FEE_TAX_PERCENTAGE, FEE_TAX_NAME,
            stxtview_dollar_amt, sdtxtCooperativeSocietyFeeForLifeTime, sdtxtInterest1,
            sdtxtCooperativeSocietyFeeForLifeTime1, sdtxtLendingAmount1, sdtxtLendingAmount, sdTotalDetectableAmount, sdtxtCooperativeSocietyShare, sdtxtUpgradeCharge, sdTotalDetectableAmount1, sdtxtCooperativeSocietyShare1, sdTotalUpgradeCharge, sdTotalUpgradeCharge1,
            sdtxtTotalBenefit, sdtxtInterest,
            sdprofitRunner, FEE_RUNNER_PERCENTAGE, sdtxtTotalDetectableAmount, staxonfee, sdtaxonfee;
    Button btn_AddoneytoWallet, btnProceesed;
    ImageView imgview_navigational_arrow, imgview_navigational_home;
    /**
     * Always yields two decimals, so 4760 formats as "4760.00"; DecimalFormat rounds half-even by
     * default.
     */
    private static DecimalFormat df2 = new DecimalFormat("0.00");
    SharedPreferences obj;
    SharedPreferences.Editor edt;
    TextView taxonfee, txtLendingAmount, txtLendingAmount1, txtInterest, txtUpgradeCharge, txtCooperativeSocietyFeeForLifeTime,
            txtCooperativeSocietyShare, txtTotalDetectableAmount, txtInterest1, txtTotalBenefit, txtview_dollar_amt, dollarValue;
    private Dialog pDialog = null;
    private View view = null;
    /**
     * Holds the SystemClock.elapsedRealtime of the last accepted proceed tap, so repeat taps
     * within ten seconds are ignored; zero lets the first tap through.
     */
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.indian_startup);
        // "k1" in the private "login" preferences holds the user id, which is null when absent and
        // is later sent as the userid form field.
        obj = getSharedPreferences("login", MODE_PRIVATE);
        edt = obj.edit();
        userId = obj.getString("k1", null);
        edt.commit();
        // The views are bound in initView before it starts the network chain, because the reply
        // handlers write into them.
        initView();
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed first.
        if (pDialog != null) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }
    private void initView() {
        txtLendingAmount = findViewById(R.id.txtLendingAmount);
        txtUpgradeCharge = findViewById(R.id.txtUpgradeCharge);
        taxonfee = findViewById(R.id.taxonfee);
        txtCooperativeSocietyFeeForLifeTime = findViewById(R.id.txtCooperativeSocietyFeeForLifeTime);
        txtCooperativeSocietyShare = findViewById(R.id.txtCooperativeSocietyShare);
        txtTotalDetectableAmount = findViewById(R.id.txtTotalDetectableAmount);
        txtInterest = findViewById(R.id.txtInterest);
        txtLendingAmount1 = findViewById(R.id.txtLendingAmount1);
        txtInterest1 = findViewById(R.id.txtInterest1);
        txtTotalBenefit = findViewById(R.id.txtTotalBenefit);
        btn_AddoneytoWallet = findViewById(R.id.btn_AddoneytoWallet);
        imgview_navigational_arrow = findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home = findViewById(R.id.imgview_navigational_home);
        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i2 = new Intent(IndianStartup.this, DashboardActivity.class);
                startActivity(i2);
            }
        });
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The home icon starts DashboardActivity on top of the stack, but this returns to
                // whatever screen opened this one.
                onBackPressed();
            }
        });

        btnProceesed = findViewById(R.id.btnProceesed);
        txtview_dollar_amt = findViewById(R.id.txtview_dollar_amt);
        // The wallet balance string is parsed and multiplied by 68 for display, so "10" shows as
        // "680.00"; the unscaled value is read again on each proceed tap.
        dtxtview_dollar_amt = Double.parseDouble(UserInformatuion.walletAmount);
        dtxtview_dollar_amt = dtxtview_dollar_amt * 68;
        stxtview_dollar_amt = String.valueOf(df2.format(dtxtview_dollar_amt));
        txtview_dollar_amt.setText(stxtview_dollar_amt);
        dollarValue = findViewById(R.id.dollarValue);

        // Only the symbol beside the wallet amount depends on the country; the breakdown labels
        // set later always use the rupee sign.
        if (UserInformatuion.sCountryName.equals("India")) {
            dollarValue.setText("₹");
        } else {
            dollarValue.setText("$");
        }

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Multiplying by 1 keeps the full screen size, so the dialog covers the whole display.
        int width = 1 * getResources().getDisplayMetrics().widthPixels;
        int height = 1 * getResources().getDisplayMetrics().heightPixels;

        // Inflated with a null parent, so the root gets its layout params from lp when passed to
        // setContentView below.
        view = LayoutInflater.from(IndianStartup.this).inflate(R.layout.layout_postalert, null);

        pDialog = new Dialog(IndianStartup.this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, lp);
        // Back and outside touches can't close it; it closes through dismiss in an error handler,
        // a malformed user reply, or the price reply.
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(width, height);
        // Starts the request chain; doCheckUserbyId shows the dialog before queueing the request.
        doCheckUserbyId();

        btn_AddoneytoWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IndianStartup.this, AddMoneytoWallet.class);
                startActivity(intent);
            }
        });
    }

    /**
     * First request of the chain. On success the dialog stays up and onJsonVerifyResponse1 goes on
     * to getPriceValue; on any Volley error the dialog is dismissed and ServerNoTFound is opened.
     */
    private void doCheckUserbyId() {
        pDialog.show();
        StringRequest movieReq = new StringRequest(Request.Method.POST,
                "https://backend.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid", new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonVerifyResponse1(response);
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                startActivity(new Intent(IndianStartup.this, ServerNoTFound.class));
            }
        }) {
            // For a POST StringRequest, Volley sends the map from getParams as form-encoded body
            // fields, so despite the variable name these are not HTTP headers.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("userid", userId);
                return headers;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(movieReq);
    }

    private void onJsonVerifyResponse1(String response) {

        try {
            // The reply must be a JSON object with PinCode, Country and AlphaCode; if any is
            // missing, getString throws, which dismisses the dialog and ends the chain without a
            // price request.
            JSONObject jobj = new JSONObject(response);
            sPinCode = jobj.getString("PinCode");
            sCountry = jobj.getString("Country");
            sAlphacode = jobj.getString("AlphaCode");
            // Called only after all three fields are set, because the price request's getParams
            // reads them when the body is built.
            getPriceValue();
        } catch (JSONException e) {
            Log.getStackTraceString(e);
            pDialog.dismiss();
        }

    }

    /**
     * Second request, whose form fields come from the first reply; errors dismiss the dialog and
     * open ServerNoTFound.
     */
    public void getPriceValue() {
        StringRequest movieReq = new StringRequest(com.android.volley.Request.Method.POST,
                "https://backend.example/digiapi/MasterData.ashx?method=loan001_checkcountryoffer_new", new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response1) {
                Log.e("Profile update response", response1);
                onJsonUpdateProfileResponse7(response1);

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                startActivity(new Intent(IndianStartup.this, ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();

                headers.put("alphacode", sAlphacode);
                headers.put("country", sCountry);
                headers.put("pincode", sPinCode);

                return headers;
            }

        };
        StartupApplication.getInstance().addToRequestQueue(movieReq);
    }

    private void onJsonUpdateProfileResponse7(String response1) {
        // Dismissed before parsing, so the dialog closes even when the reply is malformed; then
        // the labels keep their layout text and the proceed button gets no listener.
        pDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(response1);
            stxtLendingAmount = jsonObject.getString("FEE_PREMIUM_LANDING");
            stxtUpgradeCharge = jsonObject.getString("FEE_PREMIUM_PERCENTAGE");
            // The tax percentage is shown as received, with a rupee sign and no scaling or
            // formatting.
            staxonfee = jsonObject.getString("FEE_TAX_PERCENTAGE");
            stxtCooperativeSocietyFeeForLifeTime = jsonObject.getString("MEMBERSHIP_FEE");
            stxtCooperativeSocietyShare = jsonObject.getString("SHARES");
            USER_INTEREST_RATE_PERCENTAGE = jsonObject.getString("USER_INTEREST_RATE_PERCENTAGE");
            sprofitPremium = jsonObject.getString("PROFIT_PREMIUM");
            FEE_TAX_PERCENTAGE = jsonObject.getString("FEE_TAX_PERCENTAGE");
            FEE_TAX_NAME = jsonObject.getString("FEE_TAX_NAME");
            // A non-numeric fee string throws NumberFormatException, which is caught below and
            // leaves the remaining labels unset.
            dtxtLendingAmount = Double.parseDouble(stxtLendingAmount);
            dprofitRunner = Double.parseDouble(sprofitPremium);
            dtxtUpgradeCharge = Double.parseDouble(stxtUpgradeCharge);

            // Upgrade charge is the lending amount times the premium percentage over 100, plus the
            // profit premium, then times 68. For lending 1000, percentage 2 and profit 50 this
            // gives 20 + 50 = 70, scaled to 4760, and dividing by 68 returns the unscaled copy to
            // 70.00.
            dTotalUpgradeCharge = dtxtLendingAmount * dtxtUpgradeCharge / 100;
            dTotalUpgradeCharge = dTotalUpgradeCharge + dprofitRunner;
            dTotalUpgradeCharge = dTotalUpgradeCharge * 68;
            dTotalUpgradeCharge1 = dTotalUpgradeCharge / 68;
            sdTotalUpgradeCharge1 = String.valueOf(df2.format(dTotalUpgradeCharge1));


            sdTotalUpgradeCharge = String.valueOf(df2.format(dTotalUpgradeCharge));

            // From here dtxtLendingAmount holds the scaled value, so the total, the interest and
            // the benefit all use scaled units.
            dtxtLendingAmount = dtxtLendingAmount * 68;
            dtxtLendingAmount1 = dtxtLendingAmount / 68;


            sdtxtLendingAmount = String.valueOf(df2.format(dtxtLendingAmount));

            dtxtCooperativeSocietyFeeForLifeTime = Double.parseDouble(stxtCooperativeSocietyFeeForLifeTime);
            dtxtCooperativeSocietyFeeForLifeTime = dtxtCooperativeSocietyFeeForLifeTime * 68;
            dtxtCooperativeSocietyFeeForLifeTime1 = dtxtCooperativeSocietyFeeForLifeTime / 68;
            sdtxtCooperativeSocietyFeeForLifeTime1 = String.valueOf(df2.format(dtxtCooperativeSocietyFeeForLifeTime1));


            sdtxtCooperativeSocietyFeeForLifeTime = String.valueOf(df2.format(dtxtCooperativeSocietyFeeForLifeTime));

            dtxtCooperativeSocietyShare = Double.parseDouble(stxtCooperativeSocietyShare);
            dtxtCooperativeSocietyShare = dtxtCooperativeSocietyShare * 68;
            dtxtCooperativeSocietyShare1 = dtxtCooperativeSocietyShare / 68;

            sdtxtCooperativeSocietyShare = String.valueOf(df2.format(dtxtCooperativeSocietyShare));

            // The deductible total sums share, membership fee, lending amount and upgrade charge,
            // scaled for display and unscaled for the wallet check. With share 10, fee 20, lending
            // 1000 and charge 70, the unscaled total is 1100.00 and the scaled one 74800.00.
            dTotalDetectableAmount = dtxtCooperativeSocietyShare + dtxtCooperativeSocietyFeeForLifeTime + dtxtLendingAmount + dTotalUpgradeCharge;
            dTotalDetectableAmount1 = dtxtCooperativeSocietyShare1 + dtxtCooperativeSocietyFeeForLifeTime1 + dtxtLendingAmount1 + dTotalUpgradeCharge1;
            sdTotalDetectableAmount1 = String.valueOf(df2.format(dTotalDetectableAmount1));


            sdTotalDetectableAmount = String.valueOf(df2.format(dTotalDetectableAmount));

            dUSER_INTEREST_RATE_PERCENTAGE = Double.parseDouble(USER_INTEREST_RATE_PERCENTAGE);
            // Interest is the scaled lending amount times the rate times 24, divided by 100.
            // Lending 1000 (68000 scaled) at rate 1 gives 16320, so the benefit line shows
            // 84320.00.
            dtxtInterest = (dtxtLendingAmount * dUSER_INTEREST_RATE_PERCENTAGE * 24) / 100;

            sdtxtInterest = String.valueOf(df2.format(dtxtInterest));

            dtxtTotalBenefit = dtxtLendingAmount + dtxtInterest;

            sdtxtTotalBenefit = String.valueOf(df2.format(dtxtTotalBenefit));

            // The lending amount is the only breakdown label set without a currency sign.
            txtLendingAmount.setText(sdtxtLendingAmount);
            txtUpgradeCharge.setText("₹" + sdTotalUpgradeCharge);
            taxonfee.setText("₹" + staxonfee);
            txtCooperativeSocietyFeeForLifeTime.setText("₹" + sdtxtCooperativeSocietyFeeForLifeTime);
            txtCooperativeSocietyShare.setText("₹" + sdtxtCooperativeSocietyShare);
            txtTotalDetectableAmount.setText("₹" + sdTotalDetectableAmount);
            txtInterest.setText("₹" + sdtxtInterest);
            txtTotalBenefit.setText("₹" + sdtxtTotalBenefit);

            txtLendingAmount1.setText("₹" + sdtxtLendingAmount);
            txtInterest1.setText("₹" + sdtxtInterest);

            // The listener is attached only after a full parse, so a tap before then does nothing.
            btnProceesed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Read again on every tap so a balance updated elsewhere is picked up, and
                    // compared unscaled against the unscaled deductible total.
                    walletValue = Double.parseDouble(UserInformatuion.walletAmount);
                    if (walletValue < dTotalDetectableAmount1) {

                        Toast.makeText(getApplicationContext(), "You have insufficient balance, first load your wallet", Toast.LENGTH_SHORT).show();
                    } else {
                        // A tap within ten seconds of the last accepted one is dropped; a tap
                        // refused for low balance does not reset the timer.
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 10000) {
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();
                        Intent intent = new Intent(IndianStartup.this, IndiaStartupNewScreen.class);
                        // Both keys carry the same unscaled total; the scaled total goes under
                        // sdTotalDetectableAmount, and the factor 68 is passed as the string
                        // CURRENT_DOLLAR_RATE.
                        intent.putExtra("sTotalDetectableAccount", sdTotalDetectableAmount1);
                        intent.putExtra("SDetectableincountry", sdTotalDetectableAmount1);
                        intent.putExtra("USER_INTEREST_RATE_PERCENTAGE", USER_INTEREST_RATE_PERCENTAGE);
                        intent.putExtra("CURRENT_DOLLAR_RATE", "68");
                        intent.putExtra("FEE_TAX_NAME", FEE_TAX_NAME);
                        intent.putExtra("sTaxPercentage", FEE_TAX_PERCENTAGE);//Tax percentage
                        intent.putExtra("FEE_PREMIUM_LANDING", stxtLendingAmount);//startup
                        intent.putExtra("FEE_PREMIUM_PERCENTAGE", stxtUpgradeCharge);//startup
                        intent.putExtra("PREMIUM", "PREMIUM");
                        intent.putExtra("FEE_TAX_PERCENTAGE", FEE_TAX_PERCENTAGE);

                        intent.putExtra("sdTotalDetectableAmount", sdTotalDetectableAmount);
                        startActivity(intent);
                    }
                }
            });
        } catch (JSONException | NumberFormatException e) {
            Log.getStackTraceString(e);
        }
    }
}
