/*
 * Shows the wallet balance and sends the user on to payment, statement, locator and dashboard
 * screens, changing which payment options appear after two chained server calls. onCreate reads
 * the stored user id, binds the views and builds a bottom-sheet dialog. initView ends by starting
 * a user lookup, whose reply sets the country, user type and bounced amount and then starts a cost
 * lookup for that country. The cost reply computes fee totals and only then wires the hold-limit
 * tile. The crypto-payment tile makes its own status call on each tap and opens one of three
 * screens from the reply.
 */
package org.fenrivio;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.fragments.PromoPaymentFragment;
import org.fenrivio.utils.UserInformatuion;

public class RunnerViaWallet extends AppCompatActivity {

    FrameLayout framelayout_promocodepayment,framelayout_viaWallet,framelayout_HoldLimitViaWallet;
    ImageView imgview_navigational_arrow;
    Button button_nearByYou,search_by_pincode;
    ImageView imgview_navigational_home;
    Button button_AddmoneyToWallet;
    /**
     * Static formatter with two fixed decimals, used only for the balance in initView; precision
     * is an instance formatter with the same pattern, used for the fee total.
     */
    private static DecimalFormat df2 = new DecimalFormat("0.00");
    TextView txt_accountstatement,txtview_dialog_message;
    FrameLayout framelayout_bitcoinpayment;
    TextView txtview_dollar_amt, txtview_dialog_title;
    TextView dollarValue;
    String stxtview_dollar_amt;
    LinearLayout linearLayoutLoanDetail,lastLinearLayout,linearLayoutOnlinePayment;
    Button button_dialog_dismiss;
    BottomSheetDialog dialog;
    DecimalFormat precision;
    SharedPreferences obj;
    SharedPreferences.Editor edt;
    /**
     * Parsed from the cost lookup in onJsonVerifyResponseCostValue, and zero until that reply is
     * handled.
     */
    double dUpgradeCharge, dCurrentDollarValue, dUSER_INTEREST_RATE_PERCENTAGE, dFeeFreedomPercentage, dFeeFreedomLanding, dTaxPercentage;
    double dTotalIntreset, dTaxAmount, dTotalDetectableAccount;
    double dPackageCost, dTotal, dtxtview_dollar_amt, dDetecttableAmountCountry;
    /**
     * userId comes from preferences in onCreate; sCountry, newUSerType and BounceLimit come from
     * the user lookup reply. doCostValue sends sCountry, so it has to run after onJsonCheckUserId
     * has set it, which the chained call ensures.
     */
    String userId, sCountry, newUSerType,BounceLimit;
    /**
     * The bounced amount plus the wallet amount gives TotalBounceLimit, which is passed as text to
     * the upgrade step.
     */
    double bounceLimit, walletAmount, TotalBounceLimit;
    String sTotalBounceLimit, sTotalDetectableAccount;
    String FEE_FREEDOM_PERCENTAGE, FEE_FREEDOM_LANDING, CURRENT_DOLLAR_RATE,FEE_TAX_NAME,FEE_TAX_PERCENTAGE, USER_INTEREST_RATE_PERCENTAGE;
    String userType,userType1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_runner_via_wallet);
        // Mode 0 is Context.MODE_PRIVATE. getString returns null when key "k1" was never written.
        obj = getSharedPreferences("login", 0);
        edt = obj.edit();

        userId = (obj.getString("k1", null));

        edt.commit();
        // initView runs before the dialog exists. The dialog is only shown from the hold-limit
        // listener, and that listener is set after both network replies arrive, so the dialog
        // field is assigned by the time it is used.
        initView();
        dialog = new BottomSheetDialog(this);
        init_modal_bottomsheet();
    }

    /**
     * Builds the dialog once. It is reused on every tap of the hold-limit tile while the bounced
     * amount is "0.00".
     */
    public void init_modal_bottomsheet() {
        final View view =getLayoutInflater().inflate(R.layout.oopsnotloanlimit,null);
        dialog.setContentView(view);
        // Neither outside touches nor the back key close it, so only button_dialog_dismiss closes
        // it. The add-money button opens another screen and leaves the dialog open.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Clears the background of the material sheet container so that the inflated layout's own
        // background shows through.
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);


        txtview_dialog_message = (TextView)view.findViewById(R.id.txtview_dialog_title);
        button_AddmoneyToWallet = (Button)view.findViewById(R.id.button_AddmoneyToWallet);
        txtview_dialog_title = (TextView)view.findViewById(R.id.txtview_dialog_title);
        button_dialog_dismiss = (Button)view.findViewById(R.id.button_dialog_dismiss);

        button_dialog_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        button_AddmoneyToWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    Intent intent = new Intent(RunnerViaWallet.this, AddMoneytoWallet.class);
                    startActivity(intent);
            }
        });
    }

    private void initView() {
        precision = new DecimalFormat("0.00");
        framelayout_promocodepayment=(FrameLayout)findViewById(R.id.framelayout_promocodepayment);
        framelayout_viaWallet=(FrameLayout)findViewById(R.id.framelayout_viaWallet);
        framelayout_HoldLimitViaWallet=(FrameLayout)findViewById(R.id.framelayout_HoldLimitViaWallet);
        imgview_navigational_arrow = (ImageView)findViewById(R.id.imgview_navigational_arrow);
        search_by_pincode =(Button)findViewById(R.id.search_by_pincode);
        imgview_navigational_home = (ImageView)findViewById(R.id.imgview_navigational_home);
        linearLayoutOnlinePayment = (LinearLayout)findViewById(R.id.linearLayoutOnlinePayment);
        button_nearByYou = (Button)findViewById(R.id.button_nearByYou);
        lastLinearLayout = (LinearLayout)findViewById(R.id.lastLinearLayout);
        search_by_pincode =(Button)findViewById(R.id.search_by_pincode);

        framelayout_bitcoinpayment =(FrameLayout)findViewById(R.id.framelayout_bitcoinpayment);
        txt_accountstatement = (TextView)findViewById(R.id.txt_accountstatement);
        txtview_dollar_amt = (TextView)findViewById(R.id.txtview_dollar_amt);
        linearLayoutLoanDetail =(LinearLayout)findViewById(R.id.linearLayoutLoanDetail);
        txtview_dollar_amt = (TextView)findViewById(R.id.txtview_dollar_amt);
        dollarValue= (TextView)findViewById(R.id.dollarValue);
        // The currency symbol depends on the static country name. Any value other than "India"
        // gets "$".
        if (!UserInformatuion.sCountryName.equals("India")){
            dollarValue.setText("$");
        }else if (UserInformatuion.sCountryName.equals("India")){
            dollarValue.setText("₹");
        }        // dollar value, shown converted at a fixed rate of 68 for India
        // UserInformatuion.walletAmount must already hold numeric text when this screen opens,
        // because parseDouble throws on anything else and no handler surrounds it here.
        dtxtview_dollar_amt = Double.parseDouble(UserInformatuion.walletAmount);
        if (UserInformatuion.sCountryName.equals("India")) {
            dtxtview_dollar_amt=dtxtview_dollar_amt*68;
        }
        // Example: wallet "1.5" in India gives 1.5 × 68 = 102, shown as "102.00"; elsewhere it is
        // shown as "1.50". DecimalFormat rounds half-even by default.
        stxtview_dollar_amt = String.valueOf(df2.format(dtxtview_dollar_amt));
        txtview_dollar_amt.setText(stxtview_dollar_amt);

        txt_accountstatement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RunnerViaWallet.this, AccountStatementNewScreen.class);
                startActivity(intent);
            }
        });

        linearLayoutLoanDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RunnerViaWallet.this, AccountStatementNewScreen.class);
                startActivity(intent);
            }
        });

        linearLayoutOnlinePayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(RunnerViaWallet.this, PaypalNotWorking.class));
            }
        });

        // Asks the server for the crypto-payment status on every tap instead of keeping an earlier
        // answer.
        framelayout_bitcoinpayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doNewServerCall();
            }
        });

        button_nearByYou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(RunnerViaWallet.this, NearBy.class));
            }
        });

        search_by_pincode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(RunnerViaWallet.this, SearchByPincode.class));

            }
        });

        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(RunnerViaWallet.this, DashboardActivity.class));

            }
        });


        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(RunnerViaWallet.this, DashboardActivity.class));

            }
        });
        // Routes by the static country name: India goes to IndianRunner and every other value goes
        // to RunnerLenderAccount, so one of the two screens always opens.
        framelayout_viaWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserInformatuion.sCountryName.equals("India")) {
                    Intent intent = new Intent(RunnerViaWallet.this, IndianRunner.class);
                    startActivity(intent);
                }
                else if(!UserInformatuion.sCountryName.equals("India")) {
                    Intent intent = new Intent(RunnerViaWallet.this, RunnerLenderAccount.class);
                    startActivity(intent);
                }

            }
        });
        // Handles taps only until the cost lookup succeeds. At that point
        // onJsonVerifyResponseCostValue replaces it with a listener that opens the same screen.
        framelayout_promocodepayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RunnerViaWallet.this, PromoPaymentFragment.class);
                startActivity(intent);
            }
        });
        // Called last so that every view the reply handlers touch is already bound.
        doCheckUserId();
    }

    /**
     * Posts userId as the form field "userid". Success passes the body to onJsonCheckUserId, and
     * any Volley error (timeout, no connection, HTTP error status) opens ServerNoTFound.
     */
    public void doCheckUserId() {
        StringRequest postReq = new StringRequest(Request.Method.POST, "https://api.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonCheckUserId(response);
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                startActivity(new Intent(RunnerViaWallet.this, ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userid", userId);

                return params;
            }
        };
        // Uses the application-wide queue. Volley delivers both callbacks on the main thread, so
        // they can change views and start activities.
        StartupApplication.getInstance().addToRequestQueue(postReq);
    }

    /**
     * getString throws JSONException if any of the three keys is missing. The catch then ends the
     * handler, so visibility stays as laid out and doCostValue never runs.
     */
    private void onJsonCheckUserId(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);

            sCountry = jsonObject.getString("Country");
            newUSerType = jsonObject.getString("NEW_USER_TYPE");
            BounceLimit = jsonObject.getString("BOUNCED_AMOUNT");


            // Uses the country from the server reply, while initView used
            // UserInformatuion.sCountryName, so the two checks can differ. Exactly one of these
            // two blocks runs.
            if (!sCountry.equals("India")) {
                framelayout_promocodepayment.setVisibility(View.VISIBLE);
                lastLinearLayout.setVisibility(View.VISIBLE);
                framelayout_bitcoinpayment.setVisibility(View.VISIBLE);
            }

            if (sCountry.equals("India")) {
                framelayout_promocodepayment.setVisibility(View.GONE);
                lastLinearLayout.setVisibility(View.GONE);
                framelayout_bitcoinpayment.setVisibility(View.GONE);
            }
            // Each of the three listed types hides the hold-limit tile. Any other type leaves it
            // as laid out.
            if (newUSerType.equals("FREE")) {

                framelayout_HoldLimitViaWallet.setVisibility(View.GONE);
            }

            if (newUSerType.equals("PREMIUM")) {
                framelayout_HoldLimitViaWallet.setVisibility(View.GONE);
            }
            if (newUSerType.equals("MONEYBACK")) {
                framelayout_HoldLimitViaWallet.setVisibility(View.GONE);
            }

            // Chained here instead of running in parallel because the cost request needs sCountry
            // from this reply.
            doCostValue();
        } catch (final JSONException e) {
            Log.getStackTraceString(e);
        }

    }

    /**
     * Same request shape as the user lookup, but it posts "country". Errors also open
     * ServerNoTFound.
     */
    private void doCostValue() {
        StringRequest postReq = new StringRequest(Request.Method.POST, "https://api.example/digiapi/MasterData.ashx?method=loan001_cost_by_country",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonVerifyResponseCostValue(response);
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                startActivity(new Intent(RunnerViaWallet.this, ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("country",sCountry);
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(postReq);
    }

    private void onJsonVerifyResponseCostValue(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);

            // The server keys FEE_RUNNER_PERCENTAGE and FEE_RUNNER_LANDING are stored in the
            // FEE_FREEDOM_* fields.
            FEE_FREEDOM_PERCENTAGE = jsonObject.getString("FEE_RUNNER_PERCENTAGE");
            FEE_FREEDOM_LANDING = jsonObject.getString("FEE_RUNNER_LANDING");
            CURRENT_DOLLAR_RATE = jsonObject.getString("CURRENT_DOLLAR_RATE");
            FEE_TAX_NAME = jsonObject.getString("FEE_TAX_NAME");
            FEE_TAX_PERCENTAGE = jsonObject.getString("FEE_TAX_PERCENTAGE");

            USER_INTEREST_RATE_PERCENTAGE = jsonObject.getString("USER_INTEREST_RATE_PERCENTAGE");

            dFeeFreedomPercentage = Double.parseDouble(FEE_FREEDOM_PERCENTAGE);
            dUSER_INTEREST_RATE_PERCENTAGE = Double.parseDouble(USER_INTEREST_RATE_PERCENTAGE);
            dCurrentDollarValue = Double.parseDouble(CURRENT_DOLLAR_RATE);
            dFeeFreedomLanding = Double.parseDouble(FEE_FREEDOM_LANDING);
            // Worked example: landing 100 and percentage 10 give an upgrade charge of 10. Tax 18
            // then gives 1.8, for a total of 111.8, formatted as "111.80". A dollar rate of 2
            // makes the country amount 223.6.
            dUpgradeCharge = (((dFeeFreedomLanding * dFeeFreedomPercentage))/100);

            dTaxPercentage = Double.parseDouble(FEE_TAX_PERCENTAGE);
            dTaxAmount = (((dTaxPercentage * dUpgradeCharge))/100);

            dTotalDetectableAccount = dTaxAmount + dFeeFreedomLanding + dUpgradeCharge;

            dDetecttableAmountCountry = dTotalDetectableAccount * dCurrentDollarValue;

            sTotalDetectableAccount = String.valueOf(precision.format(dTotalDetectableAccount));

            // A bounced amount or wallet amount that is not numeric throws NumberFormatException
            // here. The catch below then skips both listeners, so the hold-limit tile stays
            // without a click handler.
            bounceLimit =  Double.parseDouble(BounceLimit);
            walletAmount = Double.parseDouble(UserInformatuion.walletAmount);

            // Example: bounced "25.00" and wallet "10" give 35.0. String.valueOf renders this as
            // "35.0", not through precision.
            TotalBounceLimit =  bounceLimit+walletAmount;
            sTotalBounceLimit = String.valueOf(TotalBounceLimit);

            // This is the only place the hold-limit tile gets a listener, so taps on it do nothing
            // until both lookups have parsed cleanly.
            framelayout_HoldLimitViaWallet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Compares the raw server text. Only the exact string "0.00" shows the dialog;
                    // any other text, such as "0", opens the upgrade step with the summed limit.
                    if (!BounceLimit.equals("0.00")) {
                        Intent sendIntent = new Intent(RunnerViaWallet.this, RunnerUpgradeStep.class);
                        sendIntent.putExtra("sTotalBounceLimit", sTotalBounceLimit);
                        startActivity(sendIntent);
                    }else {
                        dialog.show();
                    }
                }
            });

            // Replaces the listener set in initView. The target screen is the same.
            framelayout_promocodepayment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(RunnerViaWallet.this, PromoPaymentFragment.class));
                }
            });

        } catch (final JSONException | NumberFormatException e) {
            Log.getStackTraceString(e);
        }


    }
    /**
     * Posts the user id, and the reply decides which payment screen opens. Each tap queues a new
     * request, so several quick taps can open several screens.
     */
    private void doNewServerCall() {
        StringRequest postReq = new StringRequest(Request.Method.POST, "https://api.example/digiapi/MasterData.ashx?method=loan001_userbitcoinstatus",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonUpdateProfileResponse(response);

                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                startActivity(new Intent(RunnerViaWallet.this, ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userid", userId );
                return params;

            }
        };
        StartupApplication.getInstance().addToRequestQueue(postReq);

    }

    /**
     * "reason" is compared ignoring case: "inque" opens the queue screen, "bitcoin" opens
     * BitcoinPayment, and any other value, including an empty string, opens PayViaBitcoinValue. A
     * missing key throws JSONException, which is caught, so no screen opens.
     */
    private void onJsonUpdateProfileResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getString("reason").equalsIgnoreCase("inque")) {
                startActivity(new Intent(RunnerViaWallet.this, YourBitcoinAddressinQueue.class));
            } else if (jsonObject.getString("reason").equalsIgnoreCase("bitcoin")) {
                startActivity(new Intent(RunnerViaWallet.this, BitcoinPayment.class));
            } else {
                startActivity(new Intent(RunnerViaWallet.this, PayViaBitcoinValue.class));
            }

        } catch (final JSONException e) {
            Log.getStackTraceString(e);
        }



    }
}
