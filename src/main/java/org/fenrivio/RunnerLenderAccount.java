/*
 * Builds the fee breakdown for upgrading to a runner lender account and checks the wallet before
 * continuing. Two requests run in a fixed chain: loan001_checkuserbyid supplies the user's pin
 * code, country and alpha code, and getPriceValue then posts these to
 * loan001_checkcountryoffer_new to get the fee and rate strings. onJsonUpdateProfileResponse7
 * derives the upgrade charge, tax, total and interest, fills the labels and only then wires the
 * Proceed button. That button compares the wallet amount with the total and passes the figures on
 * to RunnerNewAccountScreen.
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

/**
 * RUNNER lender upgrade paid from the wallet, for users outside India. Shows the fee breakdown from
 * checkcountryoffer_new and, when the wallet covers the total, opens RunnerNewAccountScreen.
 */
public class RunnerLenderAccount extends AppCompatActivity {

    private View view = null;
    /**
     * Full-screen progress dialog from layout_postalert that cannot be cancelled; it stays up
     * across both chained requests and is dismissed by any error or by the final response.
     */
    private Dialog pDialog = null;

    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    ImageView imgview_navigational_arrow, imgview_navigational_home;
    /**
     * sPinCode, sCountry and sAlphacode are filled by the first response and read by the request
     * parameters in getPriceValue.
     */
    String userId, sPinCode, sCountry, sAlphacode;

    TextView txtview_dollar_amt, txtLendingAmount, txtUpgradeCharge, txtGstCharge, txtDectableAmount, txtYourCountry, txtInterest, txtPercentageValue, txtToatlAmount;
    Button btn_AddoneytoWallet, btnProceesed;
    String FEE_RUNNER_PERCENTAGE, FEE_RUNNER_LANDING, CURRENT_DOLLAR_RATE, FEE_TAX_NAME, FEE_TAX_PERCENTAGE, USER_INTEREST_RATE_PERCENTAGE, PROFIT_RUNNER,
            sTaxPercentage, SDetectableincountry, sTotalDetectableAccount;
    /**
     * The total payable in dollars, kept as a double so the Proceed click can compare it with the
     * wallet without reparsing the formatted text.
     */
    double dTotalDetectableAccount;

    /**
     * The 0.00 pattern gives at least one integer digit and exactly two decimals, rounding
     * half-even by default, with the default locale's decimal separator; e.g. 117.7 is shown as
     * 117.70.
     */
    private static DecimalFormat df2 = new DecimalFormat("0.00");
    /**
     * Time of the last accepted Proceed tap, from SystemClock.elapsedRealtime; it is 0 until the
     * first tap.
     */
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_runner_lender_account);
        preferences = getSharedPreferences("login", 0);
        editor = preferences.edit();
        userId = preferences.getString("k1", null);
        editor.commit();
        initView();
    }

    private void initView() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The multiplier of 1 keeps the full screen size, so the dialog covers the whole display.
        int width = getResources().getDisplayMetrics().widthPixels * 1;
        int height = getResources().getDisplayMetrics().heightPixels * 1;
        view = LayoutInflater.from(this).inflate(R.layout.layout_postalert, null);
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, params);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(width, height);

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
                Intent intent = new Intent(RunnerLenderAccount.this, DashboardActivity.class);
                startActivity(intent);
            }
        });

        txtview_dollar_amt = (TextView) findViewById(R.id.txtview_dollar_amt);
        txtLendingAmount = (TextView) findViewById(R.id.txtLendingAmount);
        txtUpgradeCharge = (TextView) findViewById(R.id.txtUpgradeCharge);
        txtGstCharge = (TextView) findViewById(R.id.txtGstCharge);
        txtDectableAmount = (TextView) findViewById(R.id.txtDectableAmount);
        txtYourCountry = (TextView) findViewById(R.id.txtYourCountry);
        txtInterest = (TextView) findViewById(R.id.txtInterest);
        txtPercentageValue = (TextView) findViewById(R.id.txtPercentageValue);
        txtToatlAmount = (TextView) findViewById(R.id.txtToatlAmount);
        btn_AddoneytoWallet = (Button) findViewById(R.id.btn_AddoneytoWallet);
        btnProceesed = (Button) findViewById(R.id.btnProceesed);

        // Shows UserInformatuion.walletAmount as stored. The Proceed tap parses the same field
        // again, so the check uses whatever value it holds at that moment.
        txtview_dollar_amt.setText(UserInformatuion.walletAmount);
        btn_AddoneytoWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RunnerLenderAccount.this, AddMoneytoWallet.class);
                startActivity(intent);
            }
        });
        // Starts the request chain only after all views are bound, because the final response
        // writes to these labels.
        doCheckUserbyId();
    }

    private void doCheckUserbyId() {
        // Shown here and not in getPriceValue, so a single dialog spans both requests.
        pDialog.show();
        StringRequest strreq = new StringRequest(Request.Method.POST, "https://api.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonVerifyResponse1(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Intent intent = new Intent(RunnerLenderAccount.this, ServerNoTFound.class);
                startActivity(intent);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(strreq);
    }

    private void onJsonVerifyResponse1(String response) {
        try {
            JSONObject verify_obj = new JSONObject(response);
            sPinCode = verify_obj.getString("PinCode");
            sCountry = verify_obj.getString("Country");
            sAlphacode = verify_obj.getString("AlphaCode");
            // Chained from here so the price request is built only after the three location fields
            // are set; queueing it earlier would post them unset.
            getPriceValue();
        } catch (JSONException e) {
            // The dialog must be closed here, because getPriceValue, whose handlers dismiss it, is
            // never reached.
            pDialog.dismiss();
            Log.getStackTraceString(e);
        }
    }

    public void getPriceValue() {
        StringRequest strreq = new StringRequest(Request.Method.POST, "https://api.example/digiapi/MasterData.ashx?method=loan001_checkcountryoffer_new", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonUpdateProfileResponse7(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Intent intent = new Intent(RunnerLenderAccount.this, ServerNoTFound.class);
                startActivity(intent);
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
        StartupApplication.getInstance().addToRequestQueue(strreq);
    }

    private void onJsonUpdateProfileResponse7(String response) {
        // Dismissed before parsing so the dialog closes even when the fee strings are malformed.
        pDialog.dismiss();
        try {
            JSONObject verify_obj = new JSONObject(response);
            FEE_RUNNER_PERCENTAGE = verify_obj.getString("FEE_RUNNER_PERCENTAGE");
            FEE_RUNNER_LANDING = verify_obj.getString("FEE_RUNNER_LANDING");
            CURRENT_DOLLAR_RATE = verify_obj.getString("CURRENT_DOLLAR_RATE");
            FEE_TAX_NAME = verify_obj.getString("FEE_TAX_NAME");
            FEE_TAX_PERCENTAGE = verify_obj.getString("FEE_TAX_PERCENTAGE");
            USER_INTEREST_RATE_PERCENTAGE = verify_obj.getString("USER_INTEREST_RATE_PERCENTAGE");
            PROFIT_RUNNER = verify_obj.getString("PROFIT_RUNNER");

            double dLanding = Double.parseDouble(FEE_RUNNER_LANDING);
            // Upgrade charge = landing fee * percentage / 100 + profit
            double dUpgradeCharge = dLanding * Double.parseDouble(FEE_RUNNER_PERCENTAGE) / 100 + Double.parseDouble(PROFIT_RUNNER);
            // Tax is charged on the upgrade charge only. Example: landing 100, percentage 10 and
            // profit 5 give an upgrade charge of 100*10/100+5 = 15, and a tax rate of 18 then
            // gives 18*15/100 = 2.70.
            double dTaxAmount = Double.parseDouble(FEE_TAX_PERCENTAGE) * dUpgradeCharge / 100;
            sTaxPercentage = df2.format(dTaxAmount);
            // Total = tax + landing + upgrade; e.g. 2.70 + 100 + 15 = 117.70 dollars, and a dollar
            // rate of 80 gives 117.70*80 = 9416.00.
            dTotalDetectableAccount = dTaxAmount + dLanding + dUpgradeCharge;
            sTotalDetectableAccount = df2.format(dTotalDetectableAccount);
            SDetectableincountry = df2.format(dTotalDetectableAccount * Double.parseDouble(CURRENT_DOLLAR_RATE));
            // Interest on the landing amount for 24 months
            double dInterest = dLanding * Double.parseDouble(USER_INTEREST_RATE_PERCENTAGE) / 100 * 24;

            txtLendingAmount.setText(" $" + FEE_RUNNER_LANDING);
            txtUpgradeCharge.setText("$" + df2.format(dUpgradeCharge));
            txtGstCharge.setText("$" + sTaxPercentage);
            txtDectableAmount.setText("$" + sTotalDetectableAccount);
            // Shown without a dollar sign because it is the total multiplied by
            // CURRENT_DOLLAR_RATE.
            txtYourCountry.setText(SDetectableincountry);
            txtInterest.setText(" $" + df2.format(dInterest));
            txtPercentageValue.setText(" (" + USER_INTEREST_RATE_PERCENTAGE + "% PM) :");
            // Example: landing 100 at 2 percent gives interest of 100*2/100*24 = 48.00, so the
            // total shown is 148.00. This total is for display only and is not the amount checked
            // against the wallet.
            txtToatlAmount.setText(" $" + df2.format(dInterest + dLanding));

            // The listener is attached only here, so Proceed does nothing until the price response
            // has been parsed; an exception above skips this line and leaves the button inert.
            btnProceesed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    double walletValue = Double.parseDouble(UserInformatuion.walletAmount);
                    // Compared against the unrounded total: a wallet of 117.70 against a total of
                    // 117.695 passes, while 117.69 shows the toast.
                    if (walletValue < dTotalDetectableAccount) {
                        Toast.makeText(getApplicationContext(), "You have insufficient balance, first load your wallet", Toast.LENGTH_SHORT).show();
                    } else {
                        // Ignore repeated taps within 10 seconds
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 10000) {
                            return;
                        }
                        // Recorded before the next screen starts, so a second tap within 10000 ms
                        // of this one returns early. Because mLastClickTime starts at 0, the first
                        // tap passes once more than 10000 ms have elapsed since boot.
                        mLastClickTime = SystemClock.elapsedRealtime();
                        Intent intent = new Intent(RunnerLenderAccount.this, RunnerNewAccountScreen.class);
                        // The totals are passed as formatted strings, not as doubles, so the next
                        // screen receives the two-decimal values.
                        intent.putExtra("sTotalDetectableAccount", sTotalDetectableAccount);
                        intent.putExtra("SDetectableincountry", SDetectableincountry);
                        intent.putExtra("USER_INTEREST_RATE_PERCENTAGE", USER_INTEREST_RATE_PERCENTAGE);
                        intent.putExtra("CURRENT_DOLLAR_RATE", CURRENT_DOLLAR_RATE);
                        intent.putExtra("FEE_TAX_NAME", FEE_TAX_NAME);
                        // Despite its key, this carries the formatted tax amount, e.g. 2.70, not
                        // the tax rate, which goes under FEE_TAX_PERCENTAGE.
                        intent.putExtra("sTaxPercentage", sTaxPercentage);
                        // RunnerNewAccountScreen reads the RUNNER landing fee and percentage under the FREEDOM keys
                        intent.putExtra("FEE_FREEDOM_LANDING", FEE_RUNNER_LANDING);
                        intent.putExtra("FEE_FREEDOM_PERCENTAGE", FEE_RUNNER_PERCENTAGE);
                        intent.putExtra("FEE_TAX_PERCENTAGE", FEE_TAX_PERCENTAGE);
                        intent.putExtra("RUNNER", "RUNNER");
                        startActivity(intent);
                    }
                }
            });
        } catch (JSONException | NumberFormatException e) {
            // Catches missing keys and unparsable numbers alike. The dialog is already closed, and
            // the labels and the Proceed listener set after the failing step stay unset.
            Log.getStackTraceString(e);
        }
    }
}
