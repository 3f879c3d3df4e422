/*
 * Shows a semi-plan offer screen: it looks up the signed-in user's pin code, country and alpha
 * code by user id, then asks for that country's offer fees, derives the amounts, displays them,
 * and lets the user proceed if the wallet covers the total. The two POST requests are chained,
 * because the second one needs the three values parsed from the first. A full-screen progress
 * dialog is shown before the first request and is dismissed on any network error, on a failed
 * first parse, or when the offer reply arrives. Results pass between callbacks only through
 * instance fields, and the proceed handler is attached only after the offer has been parsed.
 */
package org.fenrivio;

import android.app.Dialog;
import android.content.Context;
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.utils.UserInformatuion;

public class IndianSemi extends AppCompatActivity {
    Button btn_AddoneytoWallet, btnProceesed;
    TextView txtLendingAmount, txtUpgradeCharge, taxonfee, txtCooperativeSocietyFeeForLifeTime, txtCooperativeSocietyShare, txtTotalDetectableAmount, txtInterest, txtTotalBenefit, txtview_dollar_amt,
            txtLendingAmount1,dollarValue,txtInterest1;
    /**
     * Preferences file "login"; the user id stored under "k1" is sent with the first request.
     */
    SharedPreferences obj;
    SharedPreferences.Editor edt;
    String userId,sPinCode,sCountry,sAlphacode;
    String stxtUpgradeCharge, stxtCooperativeSocietyFeeForLifeTime, stxtLendingAmount, staxonfee,sdprofitRunner,
            stxtCooperativeSocietyShare, stxtview_dollar_amt, sdtxtInterest1, sdtxtInterest, sdtxtTotalBenefit, sdtxtTotalDetectableAmount, sdtxtLendingAmount1,
            sdTotalUpgradeCharge, sdtxtCooperativeSocietyFeeForLifeTime, sdtxtCooperativeSocietyShare, USER_INTEREST_RATE_PERCENTAGE, FEE_TAX_PERCENTAGE,
            sdTotalUpgradeCharge1, sdtxtCooperativeSocietyFeeForLifeTime1, sdtxtCooperativeSocietyShare1, sdtxtLendingAmount, sdtaxonfee,
            sprofitPremium, sdTotalDetectableAmount, sdTotalDetectableAmount1, FEE_RUNNER_PERCENTAGE, FEE_TAX_NAME, sdtxtUpgradeCharge;
    /**
     * Values ending in 1 hold the plain offer amounts, while the others hold the same amounts
     * multiplied by 68 for display.
     */
    double dtxtLendingAmount, dtxtCooperativeSocietyShare, walletValue, dprofitRunner, dtaxonfee, dtxtInterest, dtxtTotalBenefit, dtxtUpgradeCharge,
            dUSER_INTEREST_RATE_PERCENTAGE, dTotalUpgradeCharge, dTotalDetectableAmount, dTotalDetectableAmount1, dtxtview_dollar_amt, dtxtLendingAmount1,
            dTotalUpgradeCharge1, dtxtCooperativeSocietyFeeForLifeTime1, dtxtCooperativeSocietyShare1, dtxtInterest1, dtxtCooperativeSocietyFeeForLifeTime,
            dtxtTotalDetectableAmount;
    /**
     * US symbols fix the decimal separator as '.', so strings from this format can be read back by
     * Double.parseDouble, as at 253.
     */
    private static DecimalFormat df2 = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));

    ImageView imgview_navigational_arrow, imgview_navigational_home;

    private Dialog pDialog = null;
    private View view = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.indian_semi);
        // If "k1" is absent, userId stays null and the request still goes out with that value.
        obj = getSharedPreferences("login", Context.MODE_PRIVATE);
        edt = obj.edit();
        userId = obj.getString("k1", null);
        edt.commit();
        initView();
    }

    private void initView() {
        txtLendingAmount = (TextView) findViewById(R.id.txtLendingAmount);
        txtUpgradeCharge = (TextView) findViewById(R.id.txtUpgradeCharge);
        taxonfee = (TextView) findViewById(R.id.taxonfee);
        txtCooperativeSocietyFeeForLifeTime = (TextView) findViewById(R.id.txtCooperativeSocietyFeeForLifeTime);
        txtCooperativeSocietyShare = (TextView) findViewById(R.id.txtCooperativeSocietyShare);
        txtTotalDetectableAmount = (TextView) findViewById(R.id.txtTotalDetectableAmount);
        txtInterest = (TextView) findViewById(R.id.txtInterest);
        txtLendingAmount1 = (TextView) findViewById(R.id.txtLendingAmount1);
        txtInterest1 = (TextView) findViewById(R.id.txtInterest1);
        imgview_navigational_arrow = (ImageView) findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home = (ImageView) findViewById(R.id.imgview_navigational_home);
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onBackPressed();

            }
        });

        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                startActivity(new Intent(IndianSemi.this, DashboardActivity.class));
            }
        });

        txtTotalBenefit = (TextView) findViewById(R.id.txtTotalBenefit);
        btn_AddoneytoWallet = (Button) findViewById(R.id.btn_AddoneytoWallet);
        btnProceesed = (Button) findViewById(R.id.btnProceesed);
        txtview_dollar_amt = (TextView) findViewById(R.id.txtview_dollar_amt);
        dollarValue = (TextView) findViewById(R.id.dollarValue);
        // Only the currency sign changes with the country; the amount below is multiplied by 68 in
        // both cases.
        if (!UserInformatuion.sCountryName.equals("India")) {
            dollarValue.setText("$");
        } else if (UserInformatuion.sCountryName.equals("India")) {
            dollarValue.setText("₹");
        }

        // wallet amount converted at the fixed dollar rate of 68
        dtxtview_dollar_amt = Double.parseDouble(UserInformatuion.walletAmount);
        // For example, a wallet of 12.5 is shown as 850.00.
        dtxtview_dollar_amt = dtxtview_dollar_amt * 68;
        stxtview_dollar_amt = String.valueOf(df2.format(dtxtview_dollar_amt));
        txtview_dollar_amt.setText(stxtview_dollar_amt);
        // The dialog fills the whole screen and cannot be cancelled by a touch or the back key, so
        // the page cannot be used until the requests finish.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);

        int width = (getResources().getDisplayMetrics().widthPixels) * 1;
        int height = (getResources().getDisplayMetrics().heightPixels) * 1;

        view = LayoutInflater.from(this).inflate(R.layout.layout_postalert, null);
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, params);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(width, height);
        // Starts the request chain; the later steps run only from its callbacks.
        doCheckUserbyId();
        btn_AddoneytoWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                startActivity(new Intent(IndianSemi.this, AddMoneytoWallet.class));
            }
        });

    }

    private String loan001_checkuserbyId = "https://api.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid";

    /**
     * Shows the blocking dialog, then queues a POST with the form field userid. On success it
     * hands the body to onJsonVerifyResponse1, and on any Volley error it closes the dialog and
     * opens ServerNoTFound.
     */
    private void doCheckUserbyId() {
        pDialog.show();
        StringRequest verifyOtpReq = new StringRequest(Request.Method.POST, loan001_checkuserbyId, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonVerifyResponse1(response);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                startActivity(new Intent(IndianSemi.this, ServerNoTFound.class));

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userid", userId);
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(verifyOtpReq);
    }

    /**
     * Each getString throws if its key is missing. In that case the dialog is closed and
     * getPriceValue is never called, so no fees are shown and the proceed button stays without a
     * handler.
     */
    private void onJsonVerifyResponse1(String response) {
        try {
            JSONObject res = new JSONObject(response);
            sPinCode = res.getString("PinCode");
            sCountry = res.getString("Country");
            sAlphacode = res.getString("AlphaCode");
            getPriceValue();
        } catch (JSONException e) {
            Log.getStackTraceString(e);
            pDialog.dismiss();
        }
    }

    //checkcountryoffer
    private String url_checkcountryoffer = "https://api.example/digiapi/MasterData.ashx?method=loan001_checkcountryoffer_new";

    /**
     * Sends the alpha code, country and pin code saved by the previous step, so it must run only
     * after they are parsed. The dialog opened earlier stays up until this reply or its error.
     */
    public void getPriceValue() {
        StringRequest verifyOtpReq = new StringRequest(Request.Method.POST, url_checkcountryoffer, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonUpdateProfileResponse7(response);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                startActivity(new Intent(IndianSemi.this, ServerNoTFound.class));

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("alphacode", sAlphacode);
                params.put("country", sCountry);
                params.put("pincode", sPinCode);
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(verifyOtpReq);
    }

    private void onJsonUpdateProfileResponse7(String response) {
        // Dismissed before parsing, so the dialog closes even when the offer reply fails to parse.
        pDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(response);

            stxtLendingAmount = jsonObject.getString("FEE_SEMI_LANDING");
            stxtUpgradeCharge = jsonObject.getString("FEE_SEMI_PERCENTAGE");
            // The same tax percentage is read again at 225. It is shown and forwarded exactly as
            // received, without scaling.
            staxonfee = jsonObject.getString("FEE_TAX_PERCENTAGE");
            stxtCooperativeSocietyFeeForLifeTime = jsonObject.getString("MEMBERSHIP_FEE");
            stxtCooperativeSocietyShare = jsonObject.getString("SHARES");
            USER_INTEREST_RATE_PERCENTAGE = jsonObject.getString("USER_INTEREST_RATE_PERCENTAGE");
            sprofitPremium = jsonObject.getString("PROFIT_SEMI");
            FEE_TAX_PERCENTAGE= jsonObject.getString("FEE_TAX_PERCENTAGE");
            FEE_TAX_NAME= jsonObject.getString("FEE_TAX_NAME");
            dtxtLendingAmount = Double.parseDouble(stxtLendingAmount);
            dprofitRunner = Double.parseDouble(sprofitPremium);
            dtxtUpgradeCharge = Double.parseDouble(stxtUpgradeCharge);
            // Upgrade charge = lending × percentage / 100 + profit. With lending 100, percentage
            // 10 and profit 5, that gives 10 + 5 = 15, shown as 1020.00 after the ×68.
            dTotalUpgradeCharge = (dtxtLendingAmount * dtxtUpgradeCharge) / 100;
            dTotalUpgradeCharge = dTotalUpgradeCharge + dprofitRunner;
            dTotalUpgradeCharge = dTotalUpgradeCharge * 68;
            // Dividing by 68 again gives back the plain charge, 15 in the example, which is used
            // for the wallet check.
            dTotalUpgradeCharge1 = dTotalUpgradeCharge/( 68);
            sdTotalUpgradeCharge1 = String.valueOf(df2.format(dTotalUpgradeCharge1));
            sdTotalUpgradeCharge = String.valueOf(df2.format(dTotalUpgradeCharge));
            // dtxtLendingAmount is overwritten with the scaled value, so every later use,
            // including interest, works in scaled units. In the example it becomes 6800, and 238
            // gives back 100.
            dtxtLendingAmount =dtxtLendingAmount*68;
            sdtxtLendingAmount = String.valueOf(df2.format(dtxtLendingAmount));
           dtxtLendingAmount1 = dtxtLendingAmount/68;

            // The membership fee and share are each scaled by 68 for display. They are not added
            // to either total.
            dtxtCooperativeSocietyFeeForLifeTime = Double.parseDouble(stxtCooperativeSocietyFeeForLifeTime);
            dtxtCooperativeSocietyFeeForLifeTime = dtxtCooperativeSocietyFeeForLifeTime*68;
            dtxtCooperativeSocietyFeeForLifeTime1 = dtxtCooperativeSocietyFeeForLifeTime/68;
            sdtxtCooperativeSocietyFeeForLifeTime1 = String.valueOf(df2.format(dtxtCooperativeSocietyFeeForLifeTime1));
            sdtxtCooperativeSocietyFeeForLifeTime = String.valueOf(df2.format(dtxtCooperativeSocietyFeeForLifeTime));

            dtxtCooperativeSocietyShare = Double.parseDouble(stxtCooperativeSocietyShare);
            dtxtCooperativeSocietyShare = dtxtCooperativeSocietyShare * 68;
            dtxtCooperativeSocietyShare1 = dtxtCooperativeSocietyShare/68;
            sdtxtCooperativeSocietyShare = String.valueOf(df2.format(dtxtCooperativeSocietyShare));

            // Total = scaled lending + scaled charge, so 6800 + 1020 = 7820 in the example. The
            // plain total on the next line is 100 + 15 = 115.
            dTotalDetectableAmount = dtxtLendingAmount + 0 + dTotalUpgradeCharge;
            dTotalDetectableAmount1 = dtxtLendingAmount1 + 0 + dTotalUpgradeCharge1;
            // Rounding through the two-decimal format makes the wallet check and the forwarded
            // string use the same value.
            dTotalDetectableAmount1 = Double.parseDouble(df2.format(dTotalDetectableAmount1));
            sdTotalDetectableAmount1 = String.valueOf(df2.format(dTotalDetectableAmount1));
            sdTotalDetectableAmount = String.valueOf(df2.format(dTotalDetectableAmount));

            dUSER_INTEREST_RATE_PERCENTAGE = Double.parseDouble(USER_INTEREST_RATE_PERCENTAGE);
            // Interest = scaled lending × rate × 24 / 100. With a rate of 2 that gives 6800 × 2 ×
            // 24 / 100 = 3264, so the total benefit is 10064.
            dtxtInterest = (dtxtLendingAmount * dUSER_INTEREST_RATE_PERCENTAGE * 24) / 100;
            sdtxtInterest = String.valueOf(df2.format(dtxtInterest));
            dtxtTotalBenefit = dtxtLendingAmount + dtxtInterest;

            sdtxtTotalBenefit = String.valueOf(df2.format(dtxtTotalBenefit));

            txtLendingAmount.setText(sdtxtLendingAmount);
            txtUpgradeCharge.setText("₹"+sdTotalUpgradeCharge);
            taxonfee.setText("₹"+staxonfee);
            txtCooperativeSocietyFeeForLifeTime.setText("₹"+sdtxtCooperativeSocietyFeeForLifeTime);
            txtCooperativeSocietyShare.setText("₹"+sdtxtCooperativeSocietyShare);
            txtTotalDetectableAmount.setText("₹"+sdTotalDetectableAmount);
            txtInterest.setText("₹"+sdtxtInterest);
            txtTotalBenefit.setText("₹"+sdtxtTotalBenefit);
            txtLendingAmount1.setText("₹"+sdtxtLendingAmount);
            txtInterest1.setText("₹"+sdtxtInterest);


            // Attached only after a successful parse. If the offer reply fails to parse, tapping
            // proceed does nothing.
            btnProceesed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The wallet is read at tap time, so money added in AddMoneytoWallet counts on
                    // return. It is compared with the plain total (115 in the example), not with
                    // the ×68 figure shown on screen.
                    walletValue = Double.parseDouble(UserInformatuion.walletAmount);
                    if (walletValue < dTotalDetectableAmount1) {
                        Toast.makeText(getApplicationContext(), "You have insufficient balance, first load your wallet", Toast.LENGTH_SHORT).show();
                    } else {
                        // ignore repeated taps within 10 seconds
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 10000) {
                            return;
                        }
                        // The time is recorded only when the balance check passes, so a tap
                        // refused for low balance does not start the 10-second wait.
                        mLastClickTime = SystemClock.elapsedRealtime();
                        Intent intent = new Intent(IndianSemi.this, IndianSemiNewAccountScreen.class);
                        // Both extras carry the same plain total. The scaled total goes separately
                        // as sdTotalDetectableAmount.
                        intent.putExtra("sTotalDetectableAccount", sdTotalDetectableAmount1);
                        intent.putExtra("SDetectableincountry", sdTotalDetectableAmount1);
                        intent.putExtra("USER_INTEREST_RATE_PERCENTAGE", USER_INTEREST_RATE_PERCENTAGE);
                        // Sent as the string "68", the same factor that is written into the
                        // arithmetic above.
                        intent.putExtra("CURRENT_DOLLAR_RATE", "68");
                        intent.putExtra("FEE_TAX_NAME",FEE_TAX_NAME);
                        intent.putExtra("sTaxPercentage", FEE_TAX_PERCENTAGE);
                        // These are the raw strings from the offer reply, not the scaled values.
                        intent.putExtra("FEE_PREMIUM_LANDING", stxtLendingAmount);
                        intent.putExtra("FEE_PREMIUM_PERCENTAGE", stxtUpgradeCharge);
                        intent.putExtra("PREMIUM", "SEMI");
                        intent.putExtra("FEE_TAX_PERCENTAGE",FEE_TAX_PERCENTAGE);
                        intent.putExtra("sdTotalDetectableAmount",sdTotalDetectableAmount);
                        startActivity(intent);
                    }
                }
            });
        } catch (JSONException | NumberFormatException e) {
            // A bad number or a missing key ends processing here; the dialog is already closed and
            // the fields keep whatever they held before.
            Log.getStackTraceString(e);
        }
    }

    /**
     * Starts at 0 and is compared with time since boot, so the first tap after launch always
     * passes the 10-second guard once the device has been up longer than that.
     */
    private long mLastClickTime = 0;
}
