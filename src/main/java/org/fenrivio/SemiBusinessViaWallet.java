/*
 * Activity that shows the wallet payment options, with the wallet balance in dollars or rupees,
 * and opens a different screen for each option. onCreate reads the user id from the "login"
 * preferences, binds the views and builds the insufficient-balance bottom sheet. initView ends by
 * starting a chain of calls: doCheckUserId posts the user id, and onJsonCheckUserId stores the
 * country, user type and bounced amount and then calls doCostValue, whose handler works out the
 * fee totals and only then wires the hold-limit option. The bitcoin option runs a separate request
 * whose "reason" field picks the next screen, and any network error in any request opens
 * ServerNoTFound.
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

public class SemiBusinessViaWallet extends AppCompatActivity{

    FrameLayout framelayout_promocodepayment;
    FrameLayout framelayout_viaWallet;
    FrameLayout framelayout_HoldLimitViaWallet;
    ImageView imgview_navigational_arrow;
    ImageView imgview_navigational_home;
    FrameLayout framelayout_bitcoinpayment;
    LinearLayout linearLayoutLoanDetail;
    LinearLayout linearLayoutOnlinePayment;
    LinearLayout lastLinearLayout;
    String userId;
    SharedPreferences obj;
    SharedPreferences.Editor edt;
    String userType,userType1;
    String sCountry;
    String newUSerType;

    /**
     * Raw BOUNCED_AMOUNT string from the user check. It is parsed into bounceLimit and also
     * compared as text in the hold-limit click handler.
     */
    String BounceLimit;
    String sTotalDetectableAccount;
    /**
     * Total fee multiplied by the server's current dollar rate; for example a total of 111.80 at a
     * rate of 70 gives 7826.0.
     */
    double dDetecttableAmountCountry;
    double dUpgradeCharge;
    double dFeeFreedomLanding;
    double dFeeFreedomPercentage;
    double dCurrentDollarValue;
    double dTaxPercentage;
    double dTaxAmount;
    double dUSER_INTEREST_RATE_PERCENTAGE;

    String FEE_FREEDOM_PERCENTAGE;
    String FEE_FREEDOM_LANDING;
    String CURRENT_DOLLAR_RATE;
    String FEE_TAX_NAME;
    String FEE_TAX_PERCENTAGE;
    String USER_INTEREST_RATE_PERCENTAGE;

    /**
     * bounceLimit and walletAmount are added into TotalBounceLimit, and its unformatted string
     * form is passed on to SemiUpgradeStep.
     */
    double bounceLimit;
    double walletAmount;
    double TotalBounceLimit;
    String sTotalBounceLimit;

    TextView txt_accountstatement,txtview_dollar_amt,dollarValue;
    double dtxtview_dollar_amt;
    String stxtview_dollar_amt;
    /**
     * Static formatter with two fixed decimals, used for the wallet balance label; for example 102
     * becomes "102.00".
     */
    private static DecimalFormat df2 = new DecimalFormat("0.00");
    /**
     * Same two-decimal pattern as df2, but it is created in initView and used for the fee total.
     */
    DecimalFormat precision;

    Button search_by_pincode,button_nearByYou;

    /**
     * Created in onCreate before init_modal_bottomsheet runs, and shown only from the hold-limit
     * handler when the bounced amount is zero.
     */
    BottomSheetDialog dialog;
    TextView txtview_dialog_title,txtview_dialog_message;
    Button button_dialog_dismiss,button_AddmoneyToWallet;

    double dTotal;
    double dTotalIntreset;
    double dPackageCost;
    double dTotalDetectableAccount;



    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_semi_business_via_wallet);

        obj = getSharedPreferences("login", MODE_PRIVATE);
        edt = obj.edit();
        // The user id is stored under key "k1" and is null if that key is absent; doCheckUserId
        // and doNewServerCall send it as the "userid" parameter.
        userId= obj.getString("k1", null);
        edt.commit();
        // initView sends the first request, but Volley delivers responses later on the main
        // thread, so the dialog exists before any handler can show it.
        initView();
        dialog = new BottomSheetDialog(this);
        // Must run after the dialog is created above, since it sets the dialog's content and
        // listeners.
        init_modal_bottomsheet();

    }

    /**
     * Inflates insufficent_balance into the bottom sheet and wires its two buttons; the dialog
     * cannot be cancelled, so it closes only through the dismiss button.
     */
    public void init_modal_bottomsheet() {
        final View view = getLayoutInflater().inflate(R.layout.insufficent_balance,null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Clears the sheet container's background so only the inflated layout's own background is
        // drawn.
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).
                setBackgroundResource(android.R.color.transparent);

        // Both message and title fields are bound to the view with id txtview_dialog_title.
        txtview_dialog_message= (TextView)view.findViewById(R.id.txtview_dialog_title);
        button_AddmoneyToWallet = (Button) view.findViewById(R.id.button_AddmoneyToWallet);
        txtview_dialog_title=(TextView)view.findViewById(R.id.txtview_dialog_title);
        button_dialog_dismiss=(Button) view.findViewById(R.id.button_dialog_dismiss);

        button_dialog_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        // Opens AddMoneytoWallet but leaves the dialog showing, so it is still visible when the
        // user comes back.
        button_AddmoneyToWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SemiBusinessViaWallet.this, AddMoneytoWallet.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Binds every view, sets the currency symbol and balance, registers the navigation listeners
     * and ends by calling doCheckUserId. The hold-limit option gets no listener here; it only
     * becomes clickable after the cost response has been handled.
     */
    private void initView() {

        precision = new DecimalFormat("0.00");
        framelayout_promocodepayment=(FrameLayout)findViewById(R.id.framelayout_promocodepayment);
        framelayout_viaWallet =(FrameLayout)findViewById(R.id.framelayout_viaWallet);
        framelayout_HoldLimitViaWallet=(FrameLayout)findViewById(R.id.framelayout_HoldLimitViaWallet);
        imgview_navigational_arrow =(ImageView)findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home=(ImageView)findViewById(R.id.imgview_navigational_home);
        framelayout_bitcoinpayment=(FrameLayout) findViewById(R.id.framelayout_bitcoinpayment);
        button_nearByYou=(Button)findViewById(R.id.button_nearByYou);
        linearLayoutOnlinePayment=(LinearLayout)findViewById(R.id.linearLayoutOnlinePayment);
        lastLinearLayout=(LinearLayout)findViewById(R.id.lastLinearLayout);
        search_by_pincode=(Button)findViewById(R.id.search_by_pincode);
        txt_accountstatement=(TextView)findViewById(R.id.txt_accountstatement);
        txtview_dollar_amt=(TextView) findViewById(R.id.txtview_dollar_amt);
        dollarValue=(TextView) findViewById(R.id.dollarValue);


        // The symbol follows the locally cached country name: "$" for any country other than
        // "India" and the rupee sign for "India".
        if(!UserInformatuion.sCountryName.equals("India")){
            dollarValue.setText("$");
        }else if(UserInformatuion.sCountryName.equals("India")){
            dollarValue.setText("\u20b9");
        }
        // for India the wallet amount is shown converted at a fixed rate of 68
        dtxtview_dollar_amt = Double.parseDouble(UserInformatuion.walletAmount);
        // Worked case: a wallet amount of "1.5" in India becomes 102.0, which is displayed as
        // "102.00".
        if(UserInformatuion.sCountryName.equals("India")){
         dtxtview_dollar_amt *=  68;
        }
        stxtview_dollar_amt = String.valueOf(df2.format(dtxtview_dollar_amt));
        txtview_dollar_amt.setText(stxtview_dollar_amt);
        linearLayoutLoanDetail=(LinearLayout)findViewById(R.id.linearLayoutLoanDetail);

        txt_accountstatement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SemiBusinessViaWallet.this,AccountStatementNewScreen.class);
                startActivity(intent);
            }
        });

        linearLayoutLoanDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SemiBusinessViaWallet.this,AccountStatementNewScreen.class);
                startActivity(intent);
            }
        });


        button_nearByYou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SemiBusinessViaWallet.this, NearBy.class);
                startActivity(intent);
            }
        });

        search_by_pincode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SemiBusinessViaWallet.this, SearchByPincode.class);
                startActivity(intent);
            }
        });
        // The bitcoin option does not open a screen directly; doNewServerCall asks the server for
        // the status first.
        framelayout_bitcoinpayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doNewServerCall();
            }
        });
        linearLayoutOnlinePayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SemiBusinessViaWallet.this,PaypalNotWorking.class);
                startActivity(intent);
            }
        });

        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SemiBusinessViaWallet.this, DashboardActivity.class);
                startActivity(intent);
            }
        });

        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SemiBusinessViaWallet.this, DashboardActivity.class);
                startActivity(intent);
            }
        });

        // Picks the wallet payment screen by the cached country name: IndianSemi for India and
        // SemiBussiness for every other country.
        framelayout_viaWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!UserInformatuion.sCountryName.equals("India")){
                    Intent intent = new Intent(SemiBusinessViaWallet.this, SemiBussiness.class);
                    startActivity(intent);
                }else if(UserInformatuion.sCountryName.equals("India")){
                    Intent intent = new Intent(SemiBusinessViaWallet.this, IndianSemi.class);
                    startActivity(intent);
                }
            }
        });
        framelayout_promocodepayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SemiBusinessViaWallet.this, PromoPaymentFragment.class);
                startActivity(intent);
            }
        });
        // Called last so the views that the response handler shows or hides are already bound.
        doCheckUserId();

    }
    /**
     * Posts the user id and passes the response string to onJsonCheckUserId; on any Volley error
     * it opens ServerNoTFound and makes no retry.
     */
    public void doCheckUserId() {
        StringRequest strRequest = new StringRequest( Request.Method.POST,
                "https://lending-api.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid",
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonCheckUserId(response);
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        startActivity(new Intent(SemiBusinessViaWallet.this, ServerNoTFound.class));
                    }
                }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                return params;
            }
        };
        // The request goes through the queue held by the application singleton, so it runs
        // asynchronously and onResponse runs later on the main thread.
        StartupApplication.getInstance().addToRequestQueue(strRequest);
    }
    /**
     * Stores Country, NEW_USER_TYPE and BOUNCED_AMOUNT, then shows or hides the options. sCountry
     * must be set before doCostValue runs, because that request sends it. If any key is missing,
     * getString throws, the exception is only caught, and the cost request is never sent.
     */
    private void onJsonCheckUserId(String response) {
        try {
            JSONObject jsonobj = new JSONObject(response);
            // Parsing json object response
            sCountry = jsonobj.getString("Country");
            newUSerType =jsonobj.getString("NEW_USER_TYPE");
            BounceLimit =jsonobj.getString("BOUNCED_AMOUNT");
            // The server's country decides this, not the cached name used in initView: outside
            // India the promo, last section and bitcoin options are made visible, and in India
            // they are hidden.
            if(!sCountry.equals("India")){
                framelayout_promocodepayment.setVisibility(View.VISIBLE);
                lastLinearLayout.setVisibility(View.VISIBLE);
                framelayout_bitcoinpayment.setVisibility(View.VISIBLE);
            }
            if(sCountry.equals("India")){
                framelayout_promocodepayment.setVisibility(View.GONE);
                lastLinearLayout.setVisibility(View.GONE);
                framelayout_bitcoinpayment.setVisibility(View.GONE);
            }
            // FREE, PREMIUM and MONEYBACK users all lose the hold-limit option; any other type
            // keeps the visibility set in the layout.
            if (newUSerType.equals("FREE")) {
                framelayout_HoldLimitViaWallet.setVisibility(View.GONE);
            }
            if (newUSerType.equals("PREMIUM")) {
                framelayout_HoldLimitViaWallet.setVisibility(View.GONE);
            }
            if (newUSerType.equals("MONEYBACK")) {
                framelayout_HoldLimitViaWallet.setVisibility(View.GONE);
            }
            doCostValue();
        }catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }
    /**
     * Posts the user id to ask for the bitcoin status; the reply is handled in
     * onJsonUpdateProfileResponse, and a network error opens ServerNoTFound.
     */
    private void doNewServerCall() {
        StringRequest strRequest = new StringRequest( Request.Method.POST,
                "https://lending-api.example/digiapi/MasterData.ashx?method=loan001_userbitcoinstatus",
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonUpdateProfileResponse(response);
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        startActivity(new Intent(SemiBusinessViaWallet.this, ServerNoTFound.class));
                    }
                }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(strRequest);
    }
    /**
     * Routes on the "reason" field, ignoring case. "inque" opens the queue screen, "bitcoin" opens
     * BitcoinPayment, and any other value opens PayViaBitcoinValue. A reply with no "reason" key
     * throws JSONException, so nothing opens.
     */
    private void onJsonUpdateProfileResponse(String response) {
        try {
            JSONObject jsonobj = new JSONObject(response);
            // Parsing json object response
            if(jsonobj.getString("reason").equalsIgnoreCase("inque")){
                Intent res = new Intent(this,YourBitcoinAddressinQueue.class);
                startActivity(res);
            }else{
                if(jsonobj.getString("reason").equalsIgnoreCase("bitcoin")){
                    Intent res = new Intent(this,BitcoinPayment.class);
                    startActivity(res);
                }else{
                    Intent res = new Intent(this,PayViaBitcoinValue.class);
                    startActivity(res);
                }
            }

        }catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }
    /**
     * Posts the country taken from the user check to get the fee figures; it is only called from
     * onJsonCheckUserId, after sCountry is set.
     */
    private void doCostValue() {
        StringRequest strRequest = new StringRequest( Request.Method.POST,
                "https://lending-api.example/digiapi/MasterData.ashx?method=loan001_cost_by_country",
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonVerifyResponseCostValue(response);
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        startActivity(new Intent(SemiBusinessViaWallet.this, ServerNoTFound.class));
                    }
                }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                Map<String, String> params = new HashMap<String, String>();
                params.put("country", sCountry);
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(strRequest);
    }
    /**
     * Works out the fees from the response. For example, landing 100 and percentage 10 give an
     * upgrade charge of 10; a tax of 18 percent on that adds 1.8; the total is 111.80. It then
     * wires the hold-limit and promo clicks, which happens only when every field parses.
     */
    private void onJsonVerifyResponseCostValue(String response) {
        try {
            JSONObject jsonobj = new JSONObject(response);
            // Parsing json object response
            FEE_FREEDOM_PERCENTAGE = jsonobj.getString("FEE_RUNNER_PERCENTAGE");
            FEE_FREEDOM_LANDING =  jsonobj.getString("FEE_RUNNER_LANDING");
            CURRENT_DOLLAR_RATE =  jsonobj.getString("CURRENT_DOLLAR_RATE");
            FEE_TAX_NAME =  jsonobj.getString("FEE_TAX_NAME");
            FEE_TAX_PERCENTAGE = jsonobj.getString("FEE_TAX_PERCENTAGE");
            USER_INTEREST_RATE_PERCENTAGE =  jsonobj.getString("USER_INTEREST_RATE_PERCENTAGE");
            dFeeFreedomPercentage = Double.parseDouble(FEE_FREEDOM_PERCENTAGE);
            dUSER_INTEREST_RATE_PERCENTAGE = Double.parseDouble(USER_INTEREST_RATE_PERCENTAGE);
            dCurrentDollarValue = Double.parseDouble(CURRENT_DOLLAR_RATE);
            dFeeFreedomLanding = Double.parseDouble(FEE_FREEDOM_LANDING);
            // The upgrade charge is a percentage of the landing fee.
            dUpgradeCharge = (dFeeFreedomLanding * dFeeFreedomPercentage ) /100 ;
            dTaxPercentage = Double.parseDouble(FEE_TAX_PERCENTAGE);
            // The tax applies only to the upgrade charge, not to the landing fee.
            dTaxAmount = (dTaxPercentage * dUpgradeCharge ) /100 ;
            dTotalDetectableAccount = dTaxAmount+dFeeFreedomLanding+dUpgradeCharge ;
            dDetecttableAmountCountry = dTotalDetectableAccount * dCurrentDollarValue;
            sTotalDetectableAccount = String.valueOf(precision.format(dTotalDetectableAccount));
            // BOUNCED_AMOUNT and walletAmount must be numeric. A NumberFormatException here is
            // caught by the handler below.
            bounceLimit =  Double.parseDouble(BounceLimit);
            walletAmount =  Double.parseDouble(UserInformatuion.walletAmount);
            // Worked case: a bounced amount of 25.5 and a wallet amount of 10 give 35.5, which is
            // sent on as the string "35.5".
            TotalBounceLimit = bounceLimit+ walletAmount;
            sTotalBounceLimit =  String.valueOf(TotalBounceLimit);

            framelayout_HoldLimitViaWallet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This is an exact text comparison, so only the literal "0.00" opens the
                    // insufficient-balance dialog; any other string, including "0", goes to
                    // SemiUpgradeStep.
                    if (!BounceLimit.equals("0.00") ) {
                        Intent  intent = new Intent(SemiBusinessViaWallet.this, SemiUpgradeStep.class);
                        intent.putExtra("sTotalBounceLimit", sTotalBounceLimit);
                        startActivity(intent);
                    }else {
                        dialog.show();
                    }

                }
            });

            // This replaces the promo listener set in initView; the destination is the same
            // PromoPaymentFragment.
            framelayout_promocodepayment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(SemiBusinessViaWallet.this, PromoPaymentFragment.class);
                    startActivity(intent);
                }
            });

        }catch (JSONException | NumberFormatException e) {
            // Parse failures are caught here and nothing else happens, so the hold-limit option
            // stays without a click listener.
            Log.getStackTraceString(e);
        }
    }

}
