/*
 * Shows the fee and return breakdown for the FREEDOM plan and lets the user go on to open that
 * account if the wallet balance covers the cost. onCreate reads the stored user id, then initView
 * binds the views, shows the wallet scaled by 68 and opens a blocking dialog. It then chains two
 * POST requests: doCheckUserbyId fetches the user's pin code, country and alpha code, and
 * onJsonVerifyResponse1 stores them in fields that getPriceValue sends as its form parameters.
 * onJsonUpdateProfileResponse7 parses the offer, computes each amount twice (as sent and scaled by
 * 68), fills the views and only then wires the proceed button.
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

public class IndianFreedom extends AppCompatActivity {



    /**
     * Display targets filled by onJsonUpdateProfileResponse7; txtLendingAmount1 and txtInterest1
     * repeat the same scaled strings as txtLendingAmount and txtInterest.
     */
    TextView txtLendingAmount, txtUpgradeCharge, taxonfee, txtCooperativeSocietyFeeForLifeTime, txtCooperativeSocietyShare, txtTotalDetectableAmount, txtInterest ,txtInterest1,txtLendingAmount1;

    TextView txtTotalBenefit;
    Button btnProceesed;
    /**
     * Locale.US fixes the decimal separator to a dot, so df2's output can be parsed back by
     * Double.parseDouble, as the rounding of dTotalDetectableAmount1 does.
     */
    private static DecimalFormat df2 = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));


    ImageView imgview_navigational_arrow,imgview_navigational_home;
    /**
     * Time of the last accepted proceed tap, from SystemClock.elapsedRealtime, for the 10-second
     * throttle; zero lets the first tap through.
     */
    private long mLastClickTime = 0;

    /**
     * The text inputs from the two server replies; sAlphacode, sCountry and sPinCode feed the
     * second request and the offer strings are forwarded unchanged in the next screen's extras.
     */
    String sCountry, sPinCode, sAlphacode, stxtLendingAmount, sdtxtLendingAmount, stxtUpgradeCharge, staxonfee, stxtCooperativeSocietyFeeForLifeTime, stxtCooperativeSocietyShare, FEE_TAX_PERCENTAGE,
            userId, USER_INTEREST_RATE_PERCENTAGE, sdtxtInterest, sdtxtTotalBenefit, sprofitPremium, FEE_TAX_NAME,sdTotalUpgradeCharge  , sdTotalDetectableAmount ;

    /**
     * Fields ending in 1 keep amounts in the units the server sent, and their unsuffixed partners
     * hold the same amount multiplied by 68; the balance check uses the unscaled total.
     */
    double dtxtLendingAmount, dtxtUpgradeCharge, dTotalUpgradeCharge, dtxtCooperativeSocietyFeeForLifeTime, dtxtCooperativeSocietyShare, dTotalDetectableAmount, dUSER_INTEREST_RATE_PERCENTAGE, dtxtInterest, dtxtTotalBenefit, walletValue, dprofitRunner,
            dtxtCooperativeSocietyFeeForLifeTime1, dtxtCooperativeSocietyShare1, dTotalDetectableAmount1, dTotalUpgradeCharge1,dtxtview_dollar_amt,dtxtLendingAmount1,dtxtInterest1;
       TextView txtview_dollar_amt,dollarValue;
    SharedPreferences obj;
    SharedPreferences.Editor edt;


    String stxtview_dollar_amt,sdprofitRunner,sdtxtCooperativeSocietyFeeForLifeTime,sdtxtLendingAmount1,sdTotalUpgradeCharge1,sdtxtCooperativeSocietyShare1;

    String FEE_RUNNER_PERCENTAGE,  sdTotalDetectableAmount1,sdtxtInterest1,sdtxtCooperativeSocietyFeeForLifeTime1,sdtxtCooperativeSocietyShare;


    Button btn_AddoneytoWallet;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.indian_freedom);
        obj = getSharedPreferences("login", MODE_PRIVATE);
        edt = obj.edit();
        // The id is null when the "login" preferences hold no "k1" entry, and it is sent as the
        // userid parameter of the first request.
        userId = obj.getString("k1", null);
        edt.commit();
        initView();
    }


    /**
     * Created once in initView and shared by both requests; the request callbacks are the only
     * code that closes it.
     */
    private Dialog pDialog = null;

    double dtaxonfee, dtxtTotalDetectableAmount;
    private View view = null;
    /**
     * Must run after setContentView, since every findViewById here looks in the indian_freedom
     * layout.
     */
    private void initView() {
        txtLendingAmount = (TextView) findViewById(R.id.txtLendingAmount);
        txtUpgradeCharge = (TextView) findViewById(R.id.txtUpgradeCharge);
        taxonfee = (TextView) findViewById(R.id.taxonfee);
        txtCooperativeSocietyFeeForLifeTime = (TextView) findViewById(R.id.txtCooperativeSocietyFeeForLifeTime);
        txtCooperativeSocietyShare = (TextView) findViewById(R.id.txtCooperativeSocietyShare);
        txtTotalDetectableAmount = (TextView) findViewById(R.id.txtTotalDetectableAmount);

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
                startActivity(new Intent(IndianFreedom.this, DashboardActivity.class));
            }
        });
        txtInterest = (TextView) findViewById(R.id.txtInterest);
        txtLendingAmount1 = (TextView) findViewById(R.id.txtLendingAmount1);
        txtInterest1 = (TextView) findViewById(R.id.txtInterest1);
        txtTotalBenefit = (TextView) findViewById(R.id.txtTotalBenefit);
        btn_AddoneytoWallet = (Button) findViewById(R.id.btn_AddoneytoWallet);
        btnProceesed = (Button) findViewById(R.id.btnProceesed);
        txtview_dollar_amt = (TextView) findViewById(R.id.txtview_dollar_amt);
        dollarValue = (TextView) findViewById(R.id.dollarValue);

        // Any country name other than exactly "India" gets the dollar sign, so the rupee sign
        // needs an exact, case-sensitive match.
        if (!UserInformatuion.sCountryName.equals("India")) {
            dollarValue.setText("$");
        } else if (UserInformatuion.sCountryName.equals("India")) {
            dollarValue.setText("₹");
        }

        // wallet amount is converted at a fixed rate of 68
        dtxtview_dollar_amt=Double.parseDouble(UserInformatuion.walletAmount);
        // Example: a walletAmount of "10" becomes 680.0 and is shown as "680.00".
        dtxtview_dollar_amt=dtxtview_dollar_amt*68;
        stxtview_dollar_amt= String.valueOf(df2.format(dtxtview_dollar_amt));
        txtview_dollar_amt.setText(stxtview_dollar_amt);


        // The dialog is stretched to the full display size in pixels and can be closed neither by
        // back nor by an outside tap, so the screen stays blocked while the requests run.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        int mytempWidth = this.getResources().getDisplayMetrics().widthPixels * 1;
        int mytempHeight = this.getResources().getDisplayMetrics().heightPixels * 1;
        view = LayoutInflater.from(this).inflate(R.layout.layout_postalert, null);
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, params);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(mytempWidth, mytempHeight);
        // Starts the request chain before the wallet button is wired; the proceed button gets no
        // listener until the offer reply parses.
        doCheckUserbyId();
        btn_AddoneytoWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(IndianFreedom.this, AddMoneytoWallet.class));
            }
        });


    }
    private void doCheckUserbyId() {
        // The dialog stays up across both requests. It is closed by either error listener, by a
        // malformed user reply, or at the start of onJsonUpdateProfileResponse7.
        pDialog.show();
        // The reply arrives on the main thread through the Volley queue, so the callbacks can
        // touch views and the dialog directly.
        StringRequest myReq = new StringRequest(Request.Method.POST, "https://fenrivio.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonVerifyResponse1(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network or HTTP failure ends the chain here: the dialog closes and the
                        // error screen opens instead of the breakdown.
                        pDialog.dismiss();
                        Intent swipe = new Intent(IndianFreedom.this, ServerNoTFound.class);
                        startActivity(swipe);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userid", userId);

                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(myReq);
    }

    /**
     * getString throws when any of the three keys is missing, which lands in the catch and leaves
     * the screen empty.
     */
    private void onJsonVerifyResponse1(String json) {
        try {
            JSONObject object = new JSONObject(json);
            sPinCode = object.getString("PinCode");
            sCountry = object.getString("Country");
            sAlphacode = object.getString("AlphaCode");
            // The second request's getParams reads sAlphacode, sCountry and sPinCode, so they must
            // be assigned before this call. If parsing fails, the second request is never made and
            // the dialog is dismissed in the catch below.
            getPriceValue();
        } catch (JSONException e) {
            Log.getStackTraceString(e);
            pDialog.dismiss();

        }
    }

    /**
     * Sends no request of its own accord; it relies on onJsonVerifyResponse1 having set the three
     * location fields first.
     */
    public void getPriceValue() {
        StringRequest myReq = new StringRequest(Request.Method.POST, "https://fenrivio.example/digiapi/MasterData.ashx?method=loan001_checkcountryoffer_new",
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
                        Intent swipe = new Intent(IndianFreedom.this, ServerNoTFound.class);
                        startActivity(swipe);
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
        StartupApplication.getInstance().addToRequestQueue(myReq);

    }

    String sdtaxonfee, sdtxtTotalDetectableAmount, sdtxtUpgradeCharge;
    private void onJsonUpdateProfileResponse7(String json) {
        // Dismissed before parsing so the dialog closes even when the reply is malformed and the
        // catch runs.
        pDialog.dismiss();
        try {
            JSONObject object = new JSONObject(json);
            stxtLendingAmount = object.getString("FEE_FREEDOM_LANDING");
            stxtUpgradeCharge = object.getString("FEE_FREEDOM_PERCENTAGE");
            staxonfee = object.getString("FEE_TAX_PERCENTAGE");
            stxtCooperativeSocietyFeeForLifeTime = object.getString("MEMBERSHIP_FEE");
            stxtCooperativeSocietyShare = object.getString("SHARES");
            USER_INTEREST_RATE_PERCENTAGE = object.getString("USER_INTEREST_RATE_PERCENTAGE");

            sprofitPremium = object.getString("PROFIT_FREEDOM");
            FEE_TAX_PERCENTAGE = object.getString("FEE_TAX_PERCENTAGE");
            FEE_TAX_NAME = object.getString("FEE_TAX_NAME");


            dtxtLendingAmount = Double.parseDouble(stxtLendingAmount);

            dprofitRunner = Double.parseDouble(sprofitPremium);

            dtxtUpgradeCharge = Double.parseDouble(stxtUpgradeCharge);

            // Example: FEE_FREEDOM_LANDING 100, FEE_FREEDOM_PERCENTAGE 10 and PROFIT_FREEDOM 5
            // give 100*10/100 = 10, plus 5 = 15.
            dTotalUpgradeCharge = (dtxtLendingAmount * dtxtUpgradeCharge) / 100;
            dTotalUpgradeCharge = dTotalUpgradeCharge + dprofitRunner;

            // The scaled charge becomes 1020 and dividing back by 68 gives the unscaled 15 kept in
            // dTotalUpgradeCharge1.
            dTotalUpgradeCharge=dTotalUpgradeCharge*68;
            dTotalUpgradeCharge1=dTotalUpgradeCharge/68;
            sdTotalUpgradeCharge1= String.valueOf(df2.format(dTotalUpgradeCharge1));
            sdTotalUpgradeCharge = String.valueOf(df2.format(dTotalUpgradeCharge));

            // From here on dtxtLendingAmount is scaled (6800 in the example), and the interest and
            // benefit below are built on the scaled value.
            dtxtLendingAmount = dtxtLendingAmount *68;


            sdtxtLendingAmount  = String.valueOf(df2.format(dtxtLendingAmount));
            dtxtLendingAmount1=dtxtLendingAmount/68;


            // The membership fee and shares are parsed and displayed only; neither enters either
            // total below.
            dtxtCooperativeSocietyFeeForLifeTime = Double.parseDouble(stxtCooperativeSocietyFeeForLifeTime);
            dtxtCooperativeSocietyFeeForLifeTime=dtxtCooperativeSocietyFeeForLifeTime*68;
            dtxtCooperativeSocietyFeeForLifeTime1=dtxtCooperativeSocietyFeeForLifeTime/68;
            sdtxtCooperativeSocietyFeeForLifeTime1= String.valueOf(df2.format(dtxtCooperativeSocietyFeeForLifeTime1));
            sdtxtCooperativeSocietyFeeForLifeTime = String.valueOf(df2.format(dtxtCooperativeSocietyFeeForLifeTime));


            dtxtCooperativeSocietyShare = Double.parseDouble(stxtCooperativeSocietyShare);
            dtxtCooperativeSocietyShare=dtxtCooperativeSocietyShare*68;
            dtxtCooperativeSocietyShare1=dtxtCooperativeSocietyShare/68;
            sdtxtCooperativeSocietyShare = String.valueOf(df2.format(dtxtCooperativeSocietyShare));

            // Only the lending amount and the upgrade charge are summed: 6800 + 1020 = 7820
            // scaled, and 100 + 15 = 115 unscaled.
            dTotalDetectableAmount = dtxtLendingAmount + 0 + dTotalUpgradeCharge;
            dTotalDetectableAmount1 = dtxtLendingAmount1 + 0 + dTotalUpgradeCharge1;


            // Formatting and parsing back rounds the unscaled total to two decimals, so the
            // balance check compares against the figure the next screen receives.
            dTotalDetectableAmount1 = Double.parseDouble(df2.format(dTotalDetectableAmount1));

            sdTotalDetectableAmount1 = String.valueOf(df2.format(dTotalDetectableAmount1));
            sdTotalDetectableAmount = String.valueOf(df2.format(dTotalDetectableAmount));


            dUSER_INTEREST_RATE_PERCENTAGE = Double.parseDouble(USER_INTEREST_RATE_PERCENTAGE);
            // The rate is applied 24 times to the scaled amount: rate 1 gives 6800*1*24/100 =
            // 1632, and the total benefit below is 6800 + 1632 = 8432.
            dtxtInterest = (dtxtLendingAmount * dUSER_INTEREST_RATE_PERCENTAGE) * 24;
            dtxtInterest = dtxtInterest / 100;
            sdtxtInterest = String.valueOf(df2.format(dtxtInterest));


            dtxtTotalBenefit = dtxtLendingAmount + dtxtInterest;
            sdtxtTotalBenefit = String.valueOf(df2.format(dtxtTotalBenefit));


            txtLendingAmount.setText(sdtxtLendingAmount);
            txtUpgradeCharge.setText("₹"+sdTotalUpgradeCharge);
            // Shows the FEE_TAX_PERCENTAGE string exactly as received, not scaled or formatted by
            // df2.
            taxonfee.setText("₹"+staxonfee);
            txtCooperativeSocietyFeeForLifeTime.setText("₹"+sdtxtCooperativeSocietyFeeForLifeTime);
            txtCooperativeSocietyShare.setText("₹"+sdtxtCooperativeSocietyShare);
            txtTotalDetectableAmount.setText("₹"+sdTotalDetectableAmount);
            txtInterest.setText("₹"+sdtxtInterest);
            txtTotalBenefit.setText("₹"+sdtxtTotalBenefit);

            txtLendingAmount1.setText("₹"+sdtxtLendingAmount);
            txtInterest1.setText("₹"+sdtxtInterest);



            // Wired only after every parse above succeeds, so a failed reply leaves the button
            // without this handler.
            btnProceesed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The wallet is read fresh on each tap and compared with the unscaled total; a
                    // wallet of 100 against 115 shows the toast.
                    walletValue = Double.parseDouble(UserInformatuion.walletAmount);
                    if(walletValue<dTotalDetectableAmount1) {
                            Toast.makeText(getApplicationContext(), "You have insufficient balance, first load your wallet", Toast.LENGTH_SHORT).show();
                    }else {

                    // The throttle is checked only after the balance passes, so
                    // insufficient-balance taps do not reset it, and a second valid tap within 10
                    // seconds does nothing.
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 10000) { return; }
                    mLastClickTime = SystemClock.elapsedRealtime();

                        Intent intent = new Intent(IndianFreedom.this, IndianFreedomNewAccountScreen.class);
                        // Both this key and SDetectableincountry carry the same unscaled rounded
                        // total, while sdTotalDetectableAmount carries the scaled one.
                        intent.putExtra("sTotalDetectableAccount", sdTotalDetectableAmount1);
                        intent.putExtra("SDetectableincountry", sdTotalDetectableAmount1);
                        intent.putExtra("USER_INTEREST_RATE_PERCENTAGE", USER_INTEREST_RATE_PERCENTAGE);
                        intent.putExtra("CURRENT_DOLLAR_RATE", "68");
                        intent.putExtra("FEE_TAX_NAME", FEE_TAX_NAME);
                        intent.putExtra("sTaxPercentage", FEE_TAX_PERCENTAGE);
                        // The FEE_PREMIUM keys carry the FREEDOM offer's raw strings, and PREMIUM
                        // names which plan they came from.
                        intent.putExtra("FEE_PREMIUM_LANDING", stxtLendingAmount);
                        intent.putExtra("FEE_PREMIUM_PERCENTAGE", stxtUpgradeCharge);
                        intent.putExtra("PREMIUM", "FREEDOM");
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
