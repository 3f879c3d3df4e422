/*
 * Loads a lending offer for the signed-in user and shows its fees, tax, deductible total and
 * 24-month interest before letting them proceed. onCreate reads the user id from preferences, and
 * initView wires the views and a blocking progress dialog. Two POST requests then run in a chain:
 * doCheckUserbyId fetches the user's pin code, country and alpha code, and its handler stores them
 * in fields that getPriceValue sends to fetch the fee data. onJsonUpdateProfileResponse7 turns
 * that data into displayed amounts and only then attaches the proceed handler, which checks the
 * wallet and opens FreedomNewScreen with the results.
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

public class FreedomLender extends AppCompatActivity {

    private View view = null;
    /**
     * Full-screen, non-cancelable progress dialog shown when the first request starts. It stays up
     * across both requests and is dismissed on a network error, on a parse failure of the first
     * response, or when the second response arrives.
     */
    private Dialog pDialog = null;

    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    ImageView imgview_navigational_arrow,imgview_navigational_home;
    /**
     * Filled from the first response and read by getPriceValue's parameters, so they stay null
     * until that response parses.
     */
    String  userId,sPinCode,sCountry,sAlphacode;
    LinearLayout linearLayoutIndia,linearLayoutForeign;

    TextView txtGstCharge,txtTaxName,txtDectableAmount,txtLandingAmount,txtInterest,txtToatlAmount,txtLendingAmount,txtUpgradeCharge,txtYourCountry,txtYourCountry1,txtPercentageValue,txtview_dollar_amt,dollarValue;
    Button btn_AddoneytoWallet,btnProceesed;
    /**
     * Raw strings from the offer response and their formatted results; several are passed on
     * unchanged as extras to FreedomNewScreen.
     */
    String FEE_FREEDOM_PERCENTAGE,FEE_FREEDOM_LANDING,CURRENT_DOLLAR_RATE,sTotal,FEE_TAX_NAME,sTotalAmount
            ,FEE_TAX_PERCENTAGE,USER_INTEREST_RATE_PERCENTAGE,PROFIT_FREEDOM,sUpgradeCharge,sTaxPercentage,SDetectableincountry,sTotalDetectableAccount;

    /**
     * Intermediate results of onJsonUpdateProfileResponse7; dTotalDetectableAccount is kept for
     * the proceed button's balance check.
     */
    double dFeeFreedomPercentage,dFeeFreedomLanding,dCurrentDollarValue,dTotalIntreset,dUSER_INTEREST_RATE_PERCENTAGE,dTaxPercentage
    ,dUpgradeCharge,dTaxAmount,dTotalDetectableAccount,dDetecttableAmountCountry,dTotal;

    /**
     * Always two decimal digits with at least one integer digit, so 7 becomes 7.00 and 0.5 becomes
     * 0.50.
     */
    private static DecimalFormat df2 = new DecimalFormat("0.00");
    /**
     * elapsedRealtime of the last proceed tap that opened the next screen; 0 until then.
     */
    private long mLastClickTime = 0;
    double walletValue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freedom_lender);
        // Preference file login in mode 0 (private); k1 holds the id sent as userid, and is null
        // if absent.
        preferences = getSharedPreferences("login",0);
        editor = preferences.edit();
        userId =  preferences.getString("k1",null);
        editor.commit();
        initView();
    }

    private void initView() {
        // The dialog fills the screen: match-parent content, plus a window layout set to the full
        // display width and height in pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int width = getResources().getDisplayMetrics().widthPixels * 1;
        int height = getResources().getDisplayMetrics().heightPixels * 1;
        view = LayoutInflater.from(this).inflate(R.layout.layout_postalert, null);
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        // Feature id 1 is Window.FEATURE_NO_TITLE, so the dialog has no title bar.
        pDialog.requestWindowFeature(1);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, params);
        // Neither back nor outside taps close the dialog, so only the request callbacks dismiss
        // it.
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(width, height);

        imgview_navigational_arrow  =(ImageView)findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home  =(ImageView)findViewById(R.id.imgview_navigational_home);
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens DashboardActivity without finishing this activity, so this screen stays on
                // the back stack.
                Intent repair_intent = new Intent(FreedomLender.this, DashboardActivity.class);
                startActivity(repair_intent);
            }
        });

        linearLayoutForeign    = (LinearLayout)findViewById(R.id.linearLayoutForeign);
        linearLayoutIndia      = (LinearLayout)findViewById(R.id.linearLayoutIndia);
        txtYourCountry1        = (TextView)findViewById(R.id.txtYourCountry1);
        txtLendingAmount       = (TextView)findViewById(R.id.txtLendingAmount);
        txtUpgradeCharge       = (TextView)findViewById(R.id.txtUpgradeCharge);
        txtGstCharge           = (TextView)findViewById(R.id.txtGstCharge);
        txtTaxName             = (TextView)findViewById(R.id.txtTaxName);
        txtDectableAmount      = (TextView)findViewById(R.id.txtDectableAmount);
        txtLandingAmount       = (TextView)findViewById(R.id.txtLandingAmount);
        txtInterest            = (TextView)findViewById(R.id.txtInterest);
        txtToatlAmount         = (TextView)findViewById(R.id.txtToatlAmount);
        btn_AddoneytoWallet    = (Button)findViewById(R.id.btn_AddoneytoWallet);
        btnProceesed           = (Button)findViewById(R.id.btnProceesed);
        txtYourCountry         = (TextView)findViewById(R.id.txtYourCountry);
        txtPercentageValue     = (TextView)findViewById(R.id.txtPercentageValue);
        txtview_dollar_amt     = (TextView)findViewById(R.id.txtview_dollar_amt);
        dollarValue     = (TextView)findViewById(R.id.dollarValue);

        if(UserInformatuion.sCountryName.equals("India")){
            dollarValue.setText("\u20b9");
        }else if(!UserInformatuion.sCountryName.equals("India")){
            dollarValue.setText("$");
        }
        // Wallet amount string is shown as stored, without df2 formatting.
        txtview_dollar_amt.setText(UserInformatuion.walletAmount);
        btn_AddoneytoWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FreedomLender.this,AddMoneytoWallet.class);
                startActivity(intent);
            }
        });
        // Starts the request chain; every later step is driven from response callbacks.
        doCheckUserbyId();
    }
    private void doCheckUserbyId(){
        pDialog.show();
        StringRequest strreq = new StringRequest(Request.Method.POST, "https://service.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid", new Response.Listener<String>() {
            @Override
            public void onResponse(String Response) {

                Log.e("Profile update response",Response);

                onJsonVerifyResponse1(Response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On any network error the dialog closes and ServerNoTFound opens; getPriceValue
                // never runs.
                pDialog.dismiss();
                Intent intent = new Intent(FreedomLender.this,ServerNoTFound.class);
                startActivity(intent);
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String ,String> params = new HashMap<String, String>();

                params.put("userid",userId);

                return params;
            }
        };
        // Uses the application's shared Volley queue, which delivers listener calls on the main
        // thread, so the handlers can touch views directly.
        StartupApplication.getInstance().addToRequestQueue(strreq);
    }
    private void onJsonVerifyResponse1(String response){
        try {
            JSONObject verify_obj = new JSONObject(response);

            // getString throws if a key is missing, which lands in the catch below: the dialog is
            // dismissed and no price request is sent.
            sPinCode           = verify_obj.getString("PinCode");
            sCountry           = verify_obj.getString("Country");
            sAlphacode         = verify_obj.getString("AlphaCode");
//User wise data
            if (!sCountry.equals("India")) {
                    // Foreign section for any country other than India. The else-if is its exact
                    // complement, so one of the two sections is always made visible, chosen by
                    // this response rather than by UserInformatuion.sCountryName.
                    linearLayoutForeign.setVisibility(View.VISIBLE);
            }else if (sCountry.equals("India")) {
                linearLayoutIndia.setVisibility(View.VISIBLE);
            }

            // Chained here because its parameters need the three fields just set.
            getPriceValue();
        } catch (JSONException e) {
            Log.e("FreedomLender", Log.getStackTraceString(e));
            pDialog.dismiss();
        }
    }
    public void getPriceValue(){
        StringRequest strreq = new StringRequest(Request.Method.POST, "https://service.example/digiapi/MasterData.ashx?method=loan001_checkcountryoffer_new", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Profile update response",response);
                onJsonUpdateProfileResponse7(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Intent intent = new Intent(FreedomLender.this,ServerNoTFound.class);
                startActivity(intent);
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String ,String> params = new HashMap<String, String>();

                // Volley reads these when it builds the request body, so the fields must already
                // hold the first response's values.
                params.put("alphacode", sAlphacode);
                params.put("country",sCountry);
                params.put("pincode",sPinCode);


                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(strreq);
    }
    private void onJsonUpdateProfileResponse7(String response){
        // Dismissed before parsing, so the dialog closes even if the data below fails.
        pDialog.dismiss();
        try {
            JSONObject verify_obj = new JSONObject(response);

            FEE_FREEDOM_PERCENTAGE  = verify_obj.getString("FEE_FREEDOM_PERCENTAGE");
            FEE_FREEDOM_LANDING     = verify_obj.getString("FEE_FREEDOM_LANDING");
            CURRENT_DOLLAR_RATE     = verify_obj.getString("CURRENT_DOLLAR_RATE");
            FEE_TAX_NAME            = verify_obj.getString("FEE_TAX_NAME");
            FEE_TAX_PERCENTAGE      = verify_obj.getString("FEE_TAX_PERCENTAGE");
            USER_INTEREST_RATE_PERCENTAGE      = verify_obj.getString("USER_INTEREST_RATE_PERCENTAGE");
            FEE_TAX_NAME                       = verify_obj.getString("FEE_TAX_NAME");
            PROFIT_FREEDOM                     = verify_obj.getString("PROFIT_FREEDOM");


            // A non-numeric value throws NumberFormatException, caught below with the JSON errors,
            // leaving the labels unset and no proceed handler attached. Example used below:
            // landing 100, fee 5 percent, profit 2, tax 18 percent, dollar rate 80, interest 2
            // percent.
            dFeeFreedomPercentage  = Double.parseDouble(FEE_FREEDOM_PERCENTAGE);
            double dProfitFreedom  =  Double.parseDouble(PROFIT_FREEDOM);
            dUSER_INTEREST_RATE_PERCENTAGE  =  Double.parseDouble(USER_INTEREST_RATE_PERCENTAGE);
            dCurrentDollarValue  =  Double.parseDouble(CURRENT_DOLLAR_RATE);
            dFeeFreedomLanding  =  Double.parseDouble(FEE_FREEDOM_LANDING);
            //This is for calc upgrade charges dollar value
            dUpgradeCharge     =dFeeFreedomLanding * dFeeFreedomPercentage /100;
            // The flat profit is added after the percentage: 100 × 5 / 100 = 5, plus 2 gives an
            // upgrade charge of 7, shown as $7.00.
            dUpgradeCharge     =dUpgradeCharge + dProfitFreedom;
            sUpgradeCharge     = String.valueOf(df2.format(dUpgradeCharge));
            txtUpgradeCharge.setText("$"+sUpgradeCharge)  ;
            //This is for calc tax amount dollarvalue
            dTaxPercentage  =  Double.parseDouble(FEE_TAX_PERCENTAGE);
            // Tax is taken on the upgrade charge only, not on the landing amount: 18 percent of 7
            // gives 1.26.
            dTaxAmount   = dTaxPercentage * dUpgradeCharge /100;
            sTaxPercentage = String.valueOf(df2.format(dTaxAmount));

            // Dollar deductible total is tax plus landing plus upgrade charge: 1.26 + 100 + 7 =
            // 108.26. The wallet check uses this figure.
            dTotalDetectableAccount  =dTaxAmount + dFeeFreedomLanding + dUpgradeCharge;

            // Converted with the dollar rate for the local figure: 108.26 × 80 = 8660.80.
            dDetecttableAmountCountry = (dTotalDetectableAccount * dCurrentDollarValue);

            SDetectableincountry          = String.valueOf(df2.format(dDetecttableAmountCountry));
            txtYourCountry.setText(SDetectableincountry);
            //This is for converting value in dollar
            sTotalDetectableAccount          = String.valueOf(df2.format(dTotalDetectableAccount));
            // The same dollar total goes into two labels, while txtYourCountry holds the converted
            // figure.
            txtYourCountry1.setText(sTotalDetectableAccount);
            txtDectableAmount.setText(sTotalDetectableAccount);
            txtGstCharge.setText("$"+sTaxPercentage);
            // Landing amount is shown as the raw server string, not formatted with df2.
            txtLendingAmount.setText(FEE_FREEDOM_LANDING);
            //Calculate Account landing value
            txtTaxName.setText("Tax on Fee");
            txtLandingAmount.setText( " $"+ FEE_FREEDOM_LANDING);
            //Calculate user interest on Account landing value
            dTotalIntreset = dFeeFreedomLanding*dUSER_INTEREST_RATE_PERCENTAGE/100*24;
            // Simple interest over 24 periods at the monthly rate labelled below: 100 × 2 / 100 ×
            // 24 = 48.00.
            sTotalAmount = String.valueOf(df2.format(dTotalIntreset));
            txtInterest.setText(" $"+sTotalAmount);
            txtPercentageValue.setText(" ("+USER_INTEREST_RATE_PERCENTAGE+"% PM) :");
            //Add account landing amount and interest amount
            dTotal =dTotalIntreset+dFeeFreedomLanding;
            // Repayment total is landing plus interest, 148.00 in the example; upgrade charge and
            // tax are not part of it.
            sTotal = String.valueOf(df2.format(dTotal));
            txtToatlAmount.setText(" $"+sTotal);
            // Attached only after every value above is parsed, so this code gives the button no
            // handler before the second response arrives or after a parse failure.
            btnProceesed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Parsed on each tap, so it uses whatever UserInformatuion.walletAmount holds
                    // at that moment.
                    walletValue = Double.parseDouble(UserInformatuion.walletAmount);

                            // Compared against the dollar deductible total, 108.26 in the example,
                            // not against the local-currency figure.
                            if(walletValue < dTotalDetectableAccount){
                                Toast.makeText(getApplicationContext(),"You have insufficient balance, first load your wallet", Toast.LENGTH_SHORT).show();
                                   }
                            else{
                                // mis-clicking prevention, using threshold of 10000 ms
                            if (SystemClock.elapsedRealtime() - mLastClickTime < 10000){
                                // A tap within 10000 ms of the last successful launch returns here
                                // without opening a second screen.
                                return;
                                                                                  }
                                // Recorded only when the next screen actually opens, so
                                // insufficient-balance taps never start the 10-second window.
                                mLastClickTime = SystemClock.elapsedRealtime();
                                Intent intent = new Intent(FreedomLender.this,FreedomNewScreen.class);
                                // Extras carry the formatted totals, the raw fee strings and a
                                // FREEDOM marker for FreedomNewScreen to read.
                                intent.putExtra("sTotalDetectableAccount",sTotalDetectableAccount);
                                intent.putExtra("SDetectableincountry",SDetectableincountry);
                                intent.putExtra("USER_INTEREST_RATE_PERCENTAGE",USER_INTEREST_RATE_PERCENTAGE);
                                intent.putExtra("CURRENT_DOLLAR_RATE",CURRENT_DOLLAR_RATE);
                                intent.putExtra("FEE_TAX_NAME",FEE_TAX_NAME);
                                intent.putExtra("sTaxPercentage",sTaxPercentage);
                                intent.putExtra("FEE_FREEDOM_LANDING",FEE_FREEDOM_LANDING);
                                intent.putExtra("FEE_FREEDOM_PERCENTAGE", FEE_FREEDOM_PERCENTAGE);
                                intent.putExtra("FREEDOM","FREEDOM");
                                intent.putExtra("FEE_TAX_PERCENTAGE", FEE_TAX_PERCENTAGE);

                                startActivity(intent);
                            }
                }
            });
        } catch (JSONException | NumberFormatException e) {
            Log.getStackTraceString(e);
        }
    }
}
