/*
 * Shows the wallet payment screen: it reads the stored user id, shows the wallet balance with a
 * currency symbol chosen by country, and sends taps on each option to other screens. Two server
 * calls run one after the other. doCheckUserId fetches the user's country, user type and bounced
 * amount and sets which options are visible. Its handler then calls doCostValue, whose handler
 * works out the fees and only then attaches the hold-limit tap handler. The bitcoin option makes
 * its own call on each tap and picks the next screen from the server's answer.
 */
package org.fenrivio;

import android.content.Context;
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
import com.android.volley.Response;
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

/**
 * Fields are shared between the handlers that run one after another: sCountry, newUSerType and
 * BounceLimit are set by the first response and read by the second request and by the hold-limit
 * click.
 */
public class FreedomViaWallet extends AppCompatActivity {
    Button search_by_pincode;
    Button button_nearByYou;
    FrameLayout framelayout_promocodepayment;
    FrameLayout framelayout_viaWallet;
    LinearLayout lastLinearLayout;
    FrameLayout framelayout_HoldLimitViaWallet, framelayout_bitcoinpayment;
    String userId, sCountry;
    TextView txt_accountstatement;
    TextView dollarValue;
    SharedPreferences obj;
    BottomSheetDialog dialog;
    String newUSerType;
    SharedPreferences.Editor edt;
    TextView txtview_dialog_message;
    Button button_AddmoneyToWallet;
    ImageView imgview_navigational_arrow, imgview_navigational_home;
    String userType, userType1;
    String BounceLimit;
    String FEE_FREEDOM_PERCENTAGE, FEE_FREEDOM_LANDING, CURRENT_DOLLAR_RATE, FEE_TAX_NAME, FEE_TAX_PERCENTAGE, USER_INTEREST_RATE_PERCENTAGE;
    double dFeeFreedomPercentage, dUSER_INTEREST_RATE_PERCENTAGE, dFeeFreedomLanding, dCurrentDollarValue, dUpgradeCharge, dTaxPercentage, dTaxAmount, dTotalDetectableAccount, dDetecttableAmountCountry;
    String sTotalDetectableAccount;
    double bounceLimit, walletAmount, TotalBounceLimit;
    String sTotalBounceLimit;
    TextView txtview_dialog_title;
    Button button_dialog_dismiss;
    TextView txtview_dollar_amt;
    LinearLayout linearLayoutOnlinePayment;
    DecimalFormat precision;
    double dPackageCost, dTotal, dTotalIntreset;

    /**
     * Shared formatter that always gives two decimals, for example 5 becomes "5.00" and 12.345
     * becomes "12.34" under DecimalFormat's default half-even rounding.
     */
    static private DecimalFormat df2 = new DecimalFormat("0.00");
    double dtxtview_dollar_amt;
    String stxtview_dollar_amt;
    LinearLayout linearLayoutLoanDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freedom_via_wallet);
        // userId is null if no "k1" entry was saved, and that null is what the later requests send
        // as "userid".
        obj = getSharedPreferences("login", Context.MODE_PRIVATE);
        edt = obj.edit();
        userId = obj.getString("k1", null);
        edt.commit();
        // initView must run before the dialog is built, since it binds the views and starts the
        // first server call. The dialog is still ready in time, because response callbacks are
        // delivered on the main thread only after onCreate returns.
        initView();


        dialog = new BottomSheetDialog(this);
        init_modal_bottomsheet();
    }


    //--------------this method main use for to init the Modal-Bottom- sheet.---------------------
    public void init_modal_bottomsheet() {
        final View view = getLayoutInflater().inflate(R.layout.oopsnotloanlimit, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Clears the sheet container's background so the inflated layout's own background shows.
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        txtview_dialog_message = view.findViewById(R.id.txtview_dialog_title);
        button_AddmoneyToWallet = view.findViewById(R.id.button_AddmoneyToWallet);
        txtview_dialog_title = view.findViewById(R.id.txtview_dialog_title);

        button_dialog_dismiss = view.findViewById(R.id.button_dialog_dismiss);
        button_dialog_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        button_AddmoneyToWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //---------code to pass the user on new screen..
                Intent intent = new Intent(FreedomViaWallet.this, AddMoneytoWallet.class);
                startActivity(intent);
            }
        });

    }


    /**
     * Binds all views, shows the currency symbol and the formatted wallet balance, and wires every
     * tap handler except the hold-limit one, which onJsonVerifyResponseCostValue adds later. It
     * ends by starting the server call chain.
     */
    private void initView() {
        precision = new DecimalFormat("0.00");
        framelayout_promocodepayment = findViewById(R.id.framelayout_promocodepayment);
        framelayout_viaWallet = findViewById(R.id.framelayout_viaWallet);
        button_nearByYou = findViewById(R.id.button_nearByYou);
        lastLinearLayout = findViewById(R.id.lastLinearLayout);
        search_by_pincode = findViewById(R.id.search_by_pincode);
        framelayout_HoldLimitViaWallet = findViewById(R.id.framelayout_HoldLimitViaWallet);
        imgview_navigational_arrow = findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home = findViewById(R.id.imgview_navigational_home);
        framelayout_bitcoinpayment = findViewById(R.id.framelayout_bitcoinpayment);
        dollarValue = findViewById(R.id.dollarValue);
        // The symbol is "₹" only when the stored country name is exactly "India" (case-sensitive),
        // and "$" for anything else.
        if (UserInformatuion.sCountryName.equals("India") == false) {
            dollarValue.setText("$");
        } else if (UserInformatuion.sCountryName.equals("India")) {
            dollarValue.setText("₹");
        }
        linearLayoutOnlinePayment = findViewById(R.id.linearLayoutOnlinePayment);
        txt_accountstatement = findViewById(R.id.txt_accountstatement);
        txtview_dollar_amt = findViewById(R.id.txtview_dollar_amt);
        linearLayoutLoanDetail = findViewById(R.id.linearLayoutLoanDetail);

        dollarValue = findViewById(R.id.dollarValue);
        if (UserInformatuion.sCountryName.equals("India") == false) {
            dollarValue.setText("$");
        } else if (UserInformatuion.sCountryName.equals("India")) {
            dollarValue.setText("₹");
        }


        //-------------Code for to set the amount and only two digit after point just add the Df2 object --------------
        dtxtview_dollar_amt = Double.parseDouble(UserInformatuion.walletAmount);
        // For India the amount is multiplied by a fixed 68.00 before display, so a stored "10.5"
        // shows as "714.00"; other countries show the stored value as it is.
        if (UserInformatuion.sCountryName.equals("India")) {
            dtxtview_dollar_amt = dtxtview_dollar_amt * 68.00;
        }
        stxtview_dollar_amt = String.valueOf(df2.format(dtxtview_dollar_amt));
        txtview_dollar_amt.setText(stxtview_dollar_amt);




        /*------Click listener to pass the user on another screen--------*/
        txt_accountstatement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FreedomViaWallet.this, AccountStatementNewScreen.class);
                startActivity(intent);
            }
        });

        /*---------Linearlayout is use for to pass the user on new screen account statement---------*/
        linearLayoutLoanDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FreedomViaWallet.this, AccountStatementNewScreen.class);
                startActivity(intent);
            }
        });


        linearLayoutOnlinePayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FreedomViaWallet.this, PaypalNotWorking.class);
                startActivity(intent);

            }
        });
        // The bitcoin option makes a fresh server call on every tap instead of opening a fixed
        // screen; see onJsonUpdateProfileResponse for how the target is picked.
        framelayout_bitcoinpayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doNewServerCall();

            }
        });
        button_nearByYou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FreedomViaWallet.this, NearBy.class);
                startActivity(intent);

            }
        });
        search_by_pincode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FreedomViaWallet.this, SearchByPincode.class);
                startActivity(intent);

            }
        });
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FreedomViaWallet.this, DashboardActivity.class);
                startActivity(intent);

            }
        });
        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FreedomViaWallet.this, DashboardActivity.class);
                startActivity(intent);

            }
        });


        // The target screen is chosen from the locally stored country name, not the sCountry from
        // the server.
        framelayout_viaWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (UserInformatuion.sCountryName.equals("India") == false) {
                    Intent intent = new Intent(FreedomViaWallet.this, FreedomLender.class);
                    startActivity(intent);
                } else if (UserInformatuion.sCountryName.equals("India")) {
                    Intent intent = new Intent(FreedomViaWallet.this, IndianFreedom.class);
                    startActivity(intent);

                }

            }
        });

        framelayout_promocodepayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FreedomViaWallet.this, PromoPaymentFragment.class);
                startActivity(intent);

            }
        });


        // Starts the chain: the user check response triggers the cost lookup, which finishes the
        // screen setup.
        doCheckUserId();
    }

    /**
     * Posts the user id as a form parameter. On any network or HTTP error the user is sent to
     * ServerNoTFound, and the rest of the chain does not run.
     */
    public void doCheckUserId() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api-host.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonCheckUserId(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Intent intent = new Intent(FreedomViaWallet.this, ServerNoTFound.class);
                startActivity(intent);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                return params;
            }
        };

        StartupApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Reads Country, NEW_USER_TYPE and BOUNCED_AMOUNT, and all three must be present. If any key
     * is missing, the JSONException is caught and doCostValue is never called, so the hold-limit
     * option stays without a tap handler.
     */
    private void onJsonCheckUserId(String response) {
        try {
            JSONObject object = new JSONObject(response);
            sCountry = object.getString("Country");
            newUSerType = object.getString("NEW_USER_TYPE");
            BounceLimit = object.getString("BOUNCED_AMOUNT");

            // The two checks cannot both match: the promo option is shown for every country except
            // "India", where it is hidden.
            if (sCountry.equals("India") == false) {
                framelayout_promocodepayment.setVisibility(View.VISIBLE);
            }
            if (sCountry.equals("India")) {
                framelayout_promocodepayment.setVisibility(View.GONE);
            }

            // FREE, PREMIUM and MONEYBACK all hide the hold-limit option; any other user type
            // leaves it as the layout declares it.
            if (newUSerType.equals("FREE")) {
                framelayout_HoldLimitViaWallet.setVisibility(View.GONE);
            }
            if (newUSerType.equals("PREMIUM")) {
                framelayout_HoldLimitViaWallet.setVisibility(View.GONE);
            }
            if (newUSerType.equals("MONEYBACK")) {
                framelayout_HoldLimitViaWallet.setVisibility(View.GONE);
            }
            // Called only after sCountry is set, because doCostValue sends it as its "country"
            // parameter.
            doCostValue();




        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }


    /**
     * Asks for the fee settings of the country that the first response returned; errors go to
     * ServerNoTFound, the same as the first call.
     */
    private void doCostValue() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api-host.example/digiapi/MasterData.ashx?method=loan001_cost_by_country", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonVerifyResponseCostValue(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Intent intent = new Intent(FreedomViaWallet.this, ServerNoTFound.class);
                startActivity(intent);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("country", sCountry);
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Parses the fee strings into doubles and chains the charges from them. Any missing key or
     * non-numeric value stops processing at that point, and the hold-limit tap handler is then
     * never attached.
     */
    private void onJsonVerifyResponseCostValue(String response) {
        try {
            JSONObject object = new JSONObject(response);

            // The fields are filled from the server's FEE_RUNNER_PERCENTAGE and FEE_RUNNER_LANDING
            // keys.
            FEE_FREEDOM_PERCENTAGE = object.getString("FEE_RUNNER_PERCENTAGE");
            FEE_FREEDOM_LANDING = object.getString("FEE_RUNNER_LANDING");
            CURRENT_DOLLAR_RATE = object.getString("CURRENT_DOLLAR_RATE");
            FEE_TAX_NAME = object.getString("FEE_TAX_NAME");
            FEE_TAX_PERCENTAGE = object.getString("FEE_TAX_PERCENTAGE");
            USER_INTEREST_RATE_PERCENTAGE = object.getString("USER_INTEREST_RATE_PERCENTAGE");
            dFeeFreedomPercentage = Double.parseDouble(FEE_FREEDOM_PERCENTAGE);
            dUSER_INTEREST_RATE_PERCENTAGE = Double.parseDouble(USER_INTEREST_RATE_PERCENTAGE);
            dCurrentDollarValue = Double.parseDouble(CURRENT_DOLLAR_RATE);

            // Fee Freedom Landing

            dFeeFreedomLanding = Double.parseDouble(FEE_FREEDOM_LANDING);
            // The upgrade charge is a percentage of the landing fee; for example, a landing fee of
            // 100 at 10 percent gives 10.
            dUpgradeCharge = (dFeeFreedomLanding * dFeeFreedomPercentage) / 100;



            // Tax percentage Amount


            dTaxPercentage = Double.parseDouble(FEE_TAX_PERCENTAGE);
            // Tax is applied to the upgrade charge only, not to the landing fee: 18 percent of 10
            // gives 1.8.
            dTaxAmount = (dTaxPercentage * dUpgradeCharge) / 100;


            // The total adds landing fee, upgrade charge and tax, so 100 + 10 + 1.8 = 111.8.
            // Multiplying by a rate of 70 would give 7826 for the country amount.
            dTotalDetectableAccount = dTaxAmount + dFeeFreedomLanding + dUpgradeCharge;
            dDetecttableAmountCountry = dTotalDetectableAccount * dCurrentDollarValue;
            sTotalDetectableAccount = String.valueOf(precision.format(dTotalDetectableAccount));


            // BounceLimit comes from the first response. A non-numeric value throws
            // NumberFormatException, which the catch below handles, and the hold-limit handler is
            // then not attached.
            bounceLimit = Double.parseDouble(BounceLimit);
            walletAmount = Double.parseDouble(UserInformatuion.walletAmount);
            TotalBounceLimit = bounceLimit + walletAmount;
            // String.valueOf keeps the raw double text, so 50 + 20.5 is passed on as "70.5", not
            // in two-decimal form.
            sTotalBounceLimit = String.valueOf(TotalBounceLimit);


            framelayout_HoldLimitViaWallet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This compares the server's raw string, not the parsed number: only the exact
                    // text "0.00" opens the no-limit sheet. Any other text, even "0", opens
                    // FreedomUpgradeStep with the summed limit.
                    if (BounceLimit.equals("0.00") == false) {
                        Intent intent = new Intent(FreedomViaWallet.this, FreedomUpgradeStep.class);
                        intent.putExtra("sTotalBounceLimit", sTotalBounceLimit);
                        startActivity(intent);
                    } else {
                        dialog.show();

                    }
                }
            });

            // Sets the promo tap handler again, replacing the one from initView with one that
            // behaves the same.
            framelayout_promocodepayment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(FreedomViaWallet.this, PromoPaymentFragment.class);
                    startActivity(intent);
                }
            });


        } catch (JSONException | NumberFormatException e) {
            Log.getStackTraceString(e);
        }
    }


    /**
     * Posts the user id to ask for the bitcoin status, and errors go to ServerNoTFound. Each tap
     * sends a new request.
     */
    private void doNewServerCall() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api-host.example/digiapi/MasterData.ashx?method=loan001_userbitcoinstatus", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonUpdateProfileResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Intent intent = new Intent(FreedomViaWallet.this, ServerNoTFound.class);
                startActivity(intent);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Routes by the "reason" value, ignoring case: "inque" opens the queue screen, "bitcoin" opens
     * BitcoinPayment, and any other value, including an empty one, opens PayViaBitcoinValue. A
     * missing "reason" key is caught as a JSONException, and no screen opens.
     */
    private void onJsonUpdateProfileResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            if (object.getString("reason").equalsIgnoreCase("inque")) {
                Intent intent = new Intent(this, YourBitcoinAddressinQueue.class);
                startActivity(intent);
            } else if (object.getString("reason").equalsIgnoreCase("bitcoin")) {

                Intent intent = new Intent(this, BitcoinPayment.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, PayViaBitcoinValue.class);
                startActivity(intent);
            }
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }
}
