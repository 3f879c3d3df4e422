/*
 * Shows a lending offer for the signed-in user and lets them continue to account setup once their
 * wallet covers the total due. onCreate reads the user id from preferences and builds a
 * full-screen loader. It then chains two POST requests through the application's shared Volley
 * queue: the user lookup supplies pin code, country and alpha code, and those fields become the
 * parameters of the country offer request. The offer reply is parsed into fees, scaled by a fixed
 * rate of 68, formatted to two decimals and shown, and only then is the proceed button wired. All
 * steps pass data through instance fields, so each request depends on the fields the previous
 * reply set.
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

public class IndianRunner extends AppCompatActivity {

    TextView txtLendingAmount, txtUpgradeCharge, taxonfee, txtCooperativeSocietyFeeForLifeTime, txtCooperativeSocietyShare;
    TextView txtTotalDetectableAmount, txtInterest, txtLendingAmount1, txtInterest1, txtTotalBenefit;
    Button btn_AddoneytoWallet, btnProceesed;
    /**
     * Fields prefixed d hold parsed or derived amounts and fields prefixed s hold their text.
     * Fields ending in 1 hold the rate-converted amount divided back by 68, which is the
     * unconverted value used for the wallet check and the next screen.
     */
    double dtxtLendingAmount, dtxtUpgradeCharge, dtxtInterest, dtxtTotalBenefit, dtxtCooperativeSocietyFeeForLifeTime, dtxtCooperativeSocietyShare, dTotalUpgradeCharge, dTotalDetectableAmount;
    double dtxtLendingAmount1, dprofitRunner, dtxtCooperativeSocietyFeeForLifeTime1, dtxtCooperativeSocietyShare1, dTotalUpgradeCharge1, dTotalDetectableAmount1, dtxtInterest1, dtaxonfee;
    String stxtLendingAmount, sprofitPremium, stxtUpgradeCharge, sdtaxonfee, staxonfee, sdTotalDetectableAmount;
    String sdtxtLendingAmount1, sdprofitRunner, sdtxtCooperativeSocietyFeeForLifeTime1, sdtxtCooperativeSocietyShare1, sdTotalUpgradeCharge1, sdTotalDetectableAmount1, sdtxtInterest1;
    String sdtxtLendingAmount, sdtxtCooperativeSocietyFeeForLifeTime, stxtCooperativeSocietyFeeForLifeTime, sdtxtCooperativeSocietyShare, sdtxtInterest, sdtxtTotalBenefit,
            stxtCooperativeSocietyShare, sdTotalUpgradeCharge;
    String USER_INTEREST_RATE_PERCENTAGE, FEE_RUNNER_PERCENTAGE, FEE_TAX_PERCENTAGE, FEE_TAX_NAME;
    SharedPreferences preferences;
    SharedPreferences.Editor edt;
    String userId, sPinCode, sCountry, sAlphacode;
    double walletValue, dUSER_INTEREST_RATE_PERCENTAGE, dtxtview_dollar_amt;
    private static DecimalFormat df2 = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
    TextView txtview_dollar_amt, dollarValue;
    String stxtview_dollar_amt;

    /**
     * One Loader for all
     */
    private Dialog pDialog = null;
    private View view = null;
    ImageView imgview_navigational_arrow, imgview_navigational_home;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.indian_runner);
        preferences = getSharedPreferences("login", MODE_PRIVATE);
        edt = preferences.edit();
        // The id is null when no "k1" entry exists, and it is sent unchanged as the "userid"
        // request parameter.
        userId = preferences.getString("k1", null);
        edt.commit();
        initView();
    }

    @Override
    protected void onDestroy() {
        // Dismissing a dialog that is still showing before the activity goes away keeps its window
        // from outliving the activity, for example when the screen is left while a request is
        // pending.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Time of the last accepted proceed tap, from SystemClock.elapsedRealtime. Starting at zero
     * lets the first tap pass once the device has been up for more than ten seconds.
     */
    private long mLastClickTime = 0;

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
        txtTotalBenefit = (TextView) findViewById(R.id.txtTotalBenefit);
        btn_AddoneytoWallet = (Button) findViewById(R.id.btn_AddoneytoWallet);
        btnProceesed = (Button) findViewById(R.id.btnProceesed);
        txtview_dollar_amt = (TextView) findViewById(R.id.txtview_dollar_amt);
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
                // Opens the dashboard on top of this screen without finishing it.
                startActivity(new Intent(IndianRunner.this, DashboardActivity.class));
            }
        });
        dollarValue = (TextView) findViewById(R.id.dollarValue);
        // The currency symbol depends only on the stored country name. Any value other than
        // "India" shows a dollar sign.
        if (!UserInformatuion.sCountryName.equals("India")) {
            dollarValue.setText("$");
        } else if (UserInformatuion.sCountryName.equals("India")) {
            dollarValue.setText("\u20B9");
        }
        // The wallet amount is multiplied by the same fixed rate used for the offer. For example,
        // a wallet of 12.5 shows as 850.00.
        dtxtview_dollar_amt = Double.parseDouble(UserInformatuion.walletAmount);
        double dCurrentRate = 68;
        dtxtview_dollar_amt *= dCurrentRate;

        stxtview_dollar_amt = String.valueOf(df2.format(dtxtview_dollar_amt));
        txtview_dollar_amt.setText(stxtview_dollar_amt);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        // Multiplying by 1 sizes the loader to the full screen width and height, so it covers the
        // whole screen while requests run.
        int dialogWindowWidth = (int) (getResources().getDisplayMetrics().widthPixels * 1);
        int dialogWindowHeight = (int) (getResources().getDisplayMetrics().heightPixels * 1);

        // The view and dialog belong to this instance of the screen and are created on each
        // initView call.
        view = LayoutInflater.from(this).inflate(R.layout.layout_postalert, null);
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, params);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(dialogWindowWidth, dialogWindowHeight);


        // Starts a chain of calls: user lookup, then the country offer, then the screen fill. The
        // loader shown here is dismissed by an error listener, a malformed first reply or the
        // final response.
        doCheckUserbyId();

        btn_AddoneytoWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IndianRunner.this, AddMoneytoWallet.class);
                startActivity(intent);
            }
        });
    }

    /*
       This web service is used to get the user's pin code, country and alpha code
     */
    private void doCheckUserbyId() {
        // The loader stays up across both requests. Because it is not cancelable, the user cannot
        // reach the screen until one of the dismiss paths runs.
        pDialog.show();
        String URL = "https://service.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid";
        StringRequest postRequest = new StringRequest(Request.Method.POST, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        // A well-formed reply leads straight to the offer request. The loader is
                        // not dismissed here, because the second request is still to come.
                        onJsonVerifyResponse1(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any network or server error on either request closes the loader and
                        // opens the server-not-found screen instead of showing partial data.
                        pDialog.dismiss();
                        Intent intent = new Intent(IndianRunner.this, ServerNoTFound.class);
                        startActivity(intent);
                    }
                }
        ) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // Volley calls getParams when it builds the request body, so the id in use is
                // whatever userId holds at that moment.
                params.put("userid", userId);
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(postRequest);

    }

    //Get Json Response for the user's pin code, country and alpha code
    private void onJsonVerifyResponse1(String response) {
        try {
            // getString throws if any of the three keys is missing. The chain then stops with the
            // loader dismissed and no offer shown.
            JSONObject object = new JSONObject(response);
            sPinCode = object.getString("PinCode");
            sCountry = object.getString("Country");
            sAlphacode = object.getString("AlphaCode");
            getPriceValue();
        } catch (JSONException e) {
            pDialog.dismiss();
            Log.getStackTraceString(e);
        }


    }

    /*
    This web service is used for just country Wise get Lending Amount and Runner Value
     */
    public void getPriceValue() {
        String URL = "https://service.example/digiapi/MasterData.ashx?method=loan001_checkcountryoffer_new";
        StringRequest postRequest = new StringRequest(Request.Method.POST, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonUpdateProfileResponse7(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                        Intent intent = new Intent(IndianRunner.this, ServerNoTFound.class);
                        startActivity(intent);
                    }
                }
        ) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // These values come only from the user lookup reply, so this request must not be
                // sent before onJsonVerifyResponse1 has set them.
                params.put("alphacode", sAlphacode);
                params.put("country", sCountry);
                params.put("pincode", sPinCode);
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(postRequest);
    }

    //Get Json Response for Lending Amount and Runner Value
    private void onJsonUpdateProfileResponse7(String response) {
        // The loader is closed before parsing, so a bad offer reply still leaves the screen
        // usable, with its labels unfilled.
        pDialog.dismiss();
        try {
            JSONObject object = new JSONObject(response);
            // The tax percentage is read twice: staxonfee is shown on screen as is, without rate
            // conversion, and FEE_TAX_PERCENTAGE is forwarded to the next screen.
            stxtLendingAmount = object.getString("FEE_RUNNER_LANDING");
            stxtUpgradeCharge = object.getString("FEE_RUNNER_PERCENTAGE");

            staxonfee = object.getString("FEE_TAX_PERCENTAGE");
            stxtCooperativeSocietyFeeForLifeTime = object.getString("MEMBERSHIP_FEE");
            stxtCooperativeSocietyShare = object.getString("SHARES");
            USER_INTEREST_RATE_PERCENTAGE = object.getString("USER_INTEREST_RATE_PERCENTAGE");
            sprofitPremium = object.getString("PROFIT_RUNNER");
            FEE_TAX_PERCENTAGE = object.getString("FEE_TAX_PERCENTAGE");

            FEE_TAX_NAME = object.getString("FEE_TAX_NAME");
            dtxtLendingAmount = Double.parseDouble(stxtLendingAmount);
            dprofitRunner = Double.parseDouble(sprofitPremium);
            dtxtUpgradeCharge = Double.parseDouble(stxtUpgradeCharge); //Lending Amount* Upgrade Charge  %/100
            // With landing 100, percentage 10 and profit 5, the charge is 100 × 10 / 100 + 5 = 15.
            // The rate then makes it 1020, and dividing back gives 15.00 for the unconverted
            // field.
            dTotalUpgradeCharge = ((dtxtLendingAmount * dtxtUpgradeCharge) / 100 + dprofitRunner); //tax is not apply to this value

            double dCurrentRate = 68; // fixed US to Indian rate
            dTotalUpgradeCharge *= dCurrentRate;// Multiply By CurrentRate Value
            dTotalUpgradeCharge1 = dTotalUpgradeCharge / 68;
            sdTotalUpgradeCharge1 = String.valueOf(df2.format(dTotalUpgradeCharge1));
            sdTotalUpgradeCharge = String.valueOf(df2.format(dTotalUpgradeCharge));

            dtxtLendingAmount *= dCurrentRate;// apply current rate
            // Lending 100 becomes 6800 after the rate and 100 again in dtxtLendingAmount1, since
            // the unconverted value is recovered by division rather than kept from the parse.
            dtxtLendingAmount1 = dtxtLendingAmount / 68;
            sdtxtLendingAmount = String.valueOf(df2.format(dtxtLendingAmount));

            dtxtCooperativeSocietyFeeForLifeTime = Double.parseDouble(stxtCooperativeSocietyFeeForLifeTime);
            dtxtCooperativeSocietyFeeForLifeTime *= dCurrentRate;
            dtxtCooperativeSocietyFeeForLifeTime1 = dtxtCooperativeSocietyFeeForLifeTime / 68;
            sdtxtCooperativeSocietyFeeForLifeTime1 = String.valueOf(df2.format(dtxtCooperativeSocietyFeeForLifeTime1));
            sdtxtCooperativeSocietyFeeForLifeTime = String.valueOf(df2.format(dtxtCooperativeSocietyFeeForLifeTime));

            dtxtCooperativeSocietyShare = Double.parseDouble(stxtCooperativeSocietyShare);
            dtxtCooperativeSocietyShare *= dCurrentRate;
            dtxtCooperativeSocietyShare1 = dtxtCooperativeSocietyShare / 68;
            sdtxtCooperativeSocietyShare = String.valueOf(df2.format(dtxtCooperativeSocietyShare));




            // The added zero means the membership fee and share amounts are displayed but are in
            // neither total. With the numbers above, the totals are 6800 + 1020 = 7820 and 100 +
            // 15 = 115.
            dTotalDetectableAmount = (dtxtLendingAmount + 0 + dTotalUpgradeCharge);
            dTotalDetectableAmount1 = (dtxtLendingAmount1 + 0 + dTotalUpgradeCharge1);

            // Rounding through format and parse makes the value compared in the proceed check
            // equal the two-decimal text passed to the next screen.
            dTotalDetectableAmount1 = Double.parseDouble(df2.format(dTotalDetectableAmount1));
            sdTotalDetectableAmount1 = String.valueOf(df2.format(dTotalDetectableAmount1));
            sdTotalDetectableAmount = String.valueOf(df2.format(dTotalDetectableAmount));

            dUSER_INTEREST_RATE_PERCENTAGE = Double.parseDouble(USER_INTEREST_RATE_PERCENTAGE);
            // Interest is the converted lending amount times the rate percentage times 24, divided
            // by 100. For example, at a rate of 2, 6800 × 2 × 24 / 100 = 3264, and the total
            // benefit is 6800 + 3264 = 10064.
            dtxtInterest = ((dtxtLendingAmount * dUSER_INTEREST_RATE_PERCENTAGE * 24) / 100);
            sdtxtInterest = String.valueOf(df2.format(dtxtInterest));

            dtxtTotalBenefit = dtxtLendingAmount + dtxtInterest;
            sdtxtTotalBenefit = String.valueOf(df2.format(dtxtTotalBenefit));




            // All amounts are shown with a rupee sign, whatever symbol dollarValue shows. Only
            // txtLendingAmount has no prefix, and txtLendingAmount1 and txtInterest1 repeat the
            // converted lending and interest values.
            txtLendingAmount.setText(sdtxtLendingAmount);
            txtUpgradeCharge.setText("\u20B9" + sdTotalUpgradeCharge);

            taxonfee.setText("\u20B9" + staxonfee);
            txtCooperativeSocietyFeeForLifeTime.setText("\u20B9" + sdtxtCooperativeSocietyFeeForLifeTime);
            txtCooperativeSocietyShare.setText("\u20B9" + sdtxtCooperativeSocietyShare);
            txtTotalDetectableAmount.setText("\u20B9" + sdTotalDetectableAmount);
            txtInterest.setText("\u20B9" + sdtxtInterest);
            txtTotalBenefit.setText("\u20B9" + sdtxtTotalBenefit);
            txtLendingAmount1.setText("\u20B9" + sdtxtLendingAmount);
            txtInterest1.setText("\u20B9" + sdtxtInterest);

            // The button gets its listener only after the whole reply parses, so taps before the
            // offer arrives, or after a parse failure, do nothing from this code.
            btnProceesed.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The wallet is re-read on every tap, so an amount added through the add-money
                    // screen is counted when the user returns. For example, a wallet of 120
                    // against a total of 115 proceeds, and 110 shows the toast.
                    walletValue = Double.parseDouble(UserInformatuion.walletAmount);
                    if (walletValue < dTotalDetectableAmount1) {
                        Toast.makeText(getApplicationContext(), "You have insufficient balance, first load your wallet", Toast.LENGTH_SHORT).show();
                    } else {
                        // mis-clicking prevention, using threshold of 10000 ms
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 10000) {
                            return;
                        }
                        // The timestamp is updated only on taps that pass both checks, so a tap
                        // refused for low balance does not start the ten-second window.
                        mLastClickTime = SystemClock.elapsedRealtime();
                        Intent intent = new Intent(IndianRunner.this, IndianRunnerNewAccountScreen.class);
                        // Both of these extras carry the unconverted total, while
                        // sdTotalDetectableAmount carries the converted total. The rate is passed
                        // as the text "68" to match the constant used here, and the landing and
                        // percentage values are the raw reply strings.
                        intent.putExtra("sTotalDetectableAccount", sdTotalDetectableAmount1);
                        intent.putExtra("SDetectableincountry", sdTotalDetectableAmount1);
                        intent.putExtra("USER_INTEREST_RATE_PERCENTAGE", USER_INTEREST_RATE_PERCENTAGE);
                        intent.putExtra("CURRENT_DOLLAR_RATE", "68");
                        intent.putExtra("FEE_TAX_NAME", FEE_TAX_NAME);
                        intent.putExtra("sTaxPercentage", FEE_TAX_PERCENTAGE);
                        intent.putExtra("FEE_PREMIUM_LANDING", stxtLendingAmount);
                        intent.putExtra("FEE_PREMIUM_PERCENTAGE", stxtUpgradeCharge);
                        intent.putExtra("PREMIUM", "RUNNER");
                        intent.putExtra("FEE_TAX_PERCENTAGE", FEE_TAX_PERCENTAGE);
                        intent.putExtra("sdTotalDetectableAmount",sdTotalDetectableAmount);

                        startActivity(intent);
                    }
                }
            });


        } catch (JSONException | NumberFormatException e) {
            Log.getStackTraceString(e);
        }


    }
}
