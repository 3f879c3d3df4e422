/*
 * Shows the user's wallet balance, the minimum balance the server requires, and what is left for
 * withdrawal, and lets the user move on to a transfer screen only when that remainder is positive.
 * onCreate reads the stored user id and builds a full-screen progress dialog that cannot be
 * dismissed. It then calls doCheckThreeScreen, whose response handler fills the remaining two
 * amounts and either wires or disables the send button. Every figure comes from the static
 * UserInformatuion.walletAmount and the server's Amount_Minimum. For India each is shown
 * multiplied by 68 after a rupee sign; elsewhere it is shown unchanged after a dollar sign.
 * doServerCall fetches bank details and forwards them to PaymentViaBank, or opens BankUpdateScreen
 * when the status is false.
 */
package org.fenrivio;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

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

public class PaytmTransfer extends AppCompatActivity {

    LinearLayout linearLayoutWithdraw;
    ImageView imgview_navigational_arrow,imgview_navigational_home;
    /**
     * Scratch values for the arithmetic: wallet holds the minimum, wallet1 the stored wallet
     * balance and wallet2 their difference rounded to two decimals. damount, damount1 and damount4
     * hold the same figures multiplied by 68.
     */
    double damount,damount1,wallet=0,wallet1=0,wallet2=0,damount4;
    /**
     * Always formats with exactly two decimals and US symbols, so the output uses a dot and can be
     * parsed back by Double.parseDouble. With a device locale that uses a decimal comma, the
     * re-parse in the response handler would throw NumberFormatException.
     */
    private static DecimalFormat df2 = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
    /**
     * The fields ending in 1 are copies of the bank fields below, passed to PaymentViaBank as
     * extras under these same names.
     */
    String Amount_Minimum,sBankUserName1,sBankName1,sBankBranchName1,
           sBankIfscCode1,sBankSwiftCode1,sBankAccount1;

    String sBankUserName,sBankName,sBankBranchName, sBankIfscCode,sBankSwiftCode,sBankAccount;
    String sdamount1,sdamount,samount4,sdamount4;
    TextView amount,amount1,amount4;
    Button btnSend;

    String userId;
    SharedPreferences obj;
    SharedPreferences.Editor edt;
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    /**
     * Shown while the balance request runs and dismissed in both its success and error callbacks;
     * nothing else closes it.
     */
    private Dialog pDialog = null;
    private View view = null;
    TextView total_account_balance_dollar,minimum_required_balance_dollar,available_for_withdrawal_dollar;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paytmtransfer);

        // Reads the user id stored under key k1 in the login preferences; it is null if nothing
        // was stored, and it is later sent as the userid parameter.
        obj = getSharedPreferences("login",0);
        edt = obj.edit();
        userId = obj.getString("k1", null);
        edt.commit();

        // MATCH_PARENT content plus a window sized to the full display pixels makes the loading
        // dialog cover the whole screen.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );

        int width = (int) (getResources().getDisplayMetrics().widthPixels * 1);
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 1);

        LayoutInflater mInflate = LayoutInflater.from(PaytmTransfer.this);
        view = mInflate.inflate(R.layout.layout_alert, null);
        //create the alert dialog
        pDialog = new Dialog(PaytmTransfer.this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Together with setCancelable(false), this means neither an outside touch nor the back key
        // can hide the dialog while the request is pending.
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, layoutParams);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(width, height);

        // The request starts before the views below are bound. This works because Volley delivers
        // the response later on the main thread, after onCreate has returned.
        doCheckThreeScreen();



        amount = (TextView) findViewById(R.id.amount);
        amount1 = (TextView) findViewById(R.id.amount1);
        amount4 = (TextView) findViewById(R.id.amount4);
        btnSend = (Button) findViewById(R.id.btnSend);
        available_for_withdrawal_dollar =(TextView) findViewById(R.id.available_for_withdrawal_dollar);
        minimum_required_balance_dollar = (TextView) findViewById(R.id.minimum_required_balance_dollar);
        total_account_balance_dollar = (TextView) findViewById(R.id.total_account_balance_dollar);


        // sCountryName must be non-null, or equals throws. The second test is just the negation,
        // so every country other than India gets the dollar sign.
        if (UserInformatuion.sCountryName.equals("India")){

            available_for_withdrawal_dollar.setText("₹");
            minimum_required_balance_dollar.setText("₹");
            total_account_balance_dollar.setText("₹");

        }else if (!UserInformatuion.sCountryName.equals("India")){

            available_for_withdrawal_dollar.setText("$");
            minimum_required_balance_dollar.setText("$");
            total_account_balance_dollar.setText("$");

        }


        imgview_navigational_arrow = (ImageView) findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home = (ImageView) findViewById(R.id.imgview_navigational_home);


        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PaytmTransfer.this,DashboardActivity.class));
            }
        });

        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PaytmTransfer.this,DashboardActivity.class));
            }
        });



        linearLayoutWithdraw = (LinearLayout) findViewById(R.id.linearLayoutWithdraw);
        //convert the dollor to Inr
        damount = Double.parseDouble(UserInformatuion.walletAmount);
        // Example: a walletAmount of "10" becomes 680.0 and is shown as "680.00" for India; other
        // countries see the raw string "10" with no formatting.
        damount = damount * 68;
        sdamount = String.valueOf(df2.format(damount));
        if (UserInformatuion.sCountryName.equals("India")){
            amount.setText(sdamount);
        }else if(!UserInformatuion.sCountryName.equals("India")){
            amount.setText(UserInformatuion.walletAmount);
        }


    }


    /**
     * Shows the dialog and posts userid to the check-user endpoint. A success is parsed by
     * onJsonUpdateProfidoCheckThreeScreen; any network or HTTP error dismisses the dialog and
     * opens ServerNoTFound.
     */
    private void doCheckThreeScreen() {
        pDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://lending-api.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonUpdateProfidoCheckThreeScreen(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                startActivity(new Intent(PaytmTransfer.this, ServerNoTFound.class));
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                return params;
            }
        };
        // Requests go through the queue held by the application singleton, which runs them off the
        // main thread and posts the callbacks back to it.
        StartupApplication.getInstance().addToRequestQueue(stringRequest);
    }

    private void onJsonUpdateProfidoCheckThreeScreen(String response) {

        // Dismissed before parsing, so the dialog closes even when the response is malformed.
        pDialog.dismiss();
        try {
            JSONObject jObj = new JSONObject(response);
            Amount_Minimum = jObj.getString("Amount_Minimum");
            damount1 = Double.parseDouble(Amount_Minimum);
            damount1 = damount1 * 68;
            sdamount1 = String.valueOf(df2.format(damount1));
            if (UserInformatuion.sCountryName.equals("India")){
                amount1.setText(sdamount1);
            }else if (!UserInformatuion.sCountryName.equals("India")){
                amount1.setText(Amount_Minimum);
            }

            // Trace: walletAmount "10" and Amount_Minimum "2.5" give wallet2 = 7.5. df2 turns that
            // into "7.50", which parses back to 7.5. samount4 is then "7.5", damount4 is 510.0 and
            // sdamount4 is "510.00".
            wallet = Double.parseDouble(Amount_Minimum);
            wallet1 = Double.parseDouble(UserInformatuion.walletAmount);
            wallet2 = wallet1 - wallet;
            //convert the to upto 2 decimal no
            wallet2 = Double.parseDouble(df2.format(wallet2));
            // String.valueOf of a double drops trailing zeros and switches to exponent form at
            // 10^7 and above. Outside India the amount can therefore read "7.5" or "1.0E7" rather
            // than two fixed decimals.
            samount4 = String.valueOf(wallet2);
            damount4=Double.parseDouble(samount4);


            //convet to the inr
            damount4 = damount4 * 68;
            sdamount4 = String.valueOf(df2.format(damount4));

            if (UserInformatuion.sCountryName.equals("India")){
                amount4.setText(sdamount4);
            }else if(!UserInformatuion.sCountryName.equals("India")){
                amount4.setText(samount4);
            }

            // A zero or negative remainder greys out and disables the button, and no click
            // listener is attached in this branch.
            if (wallet2 <= 0.0) {
                btnSend.setBackgroundColor(getResources().getColor(R.color.button_bg));

                btnSend.setTextColor(getResources().getColor(R.color.black));
                btnSend.setEnabled(false);
            }else {

                // Recomputes at click time from the current static walletAmount and the stored
                // Amount_Minimum, so a balance changed since the screen loaded is reflected. It
                // saves the result in UserInformatuion.wallettransfer for the next screen,
                // refreshes amount4 and opens Paytm only while the remainder is still positive.
                btnSend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        wallet = Double.parseDouble(Amount_Minimum);
                        wallet1 = Double.parseDouble(UserInformatuion.walletAmount);
                        wallet2 = wallet1 - wallet;
                        //convert the to upto 2 decimal no
                        wallet2 = Double.parseDouble(df2.format(wallet2));
                        UserInformatuion.wallettransfer =  String.valueOf(wallet2);
                        samount4 = String.valueOf(wallet2);
                        damount4=Double.parseDouble(samount4);

                        //convet to the inr
                        damount4 = damount4 * 68;
                        sdamount4 = String.valueOf(df2.format(damount4));

                        if (UserInformatuion.sCountryName.equals("India")){
                            amount4.setText(sdamount4);
                        }else if(!UserInformatuion.sCountryName.equals("India")){
                            amount4.setText(samount4);
                        }

                        wallet = Double.parseDouble(Amount_Minimum);
                        if (wallet2 > 0.0) {
                            startActivity(new Intent(PaytmTransfer.this,Paytm.class));
                        }

                    }
                });
            }



        } catch (JSONException | NumberFormatException e) {
            // A missing Amount_Minimum key or a non-numeric value lands here. The dialog is
            // already gone, the amounts keep the layout's text, and the button gets neither a
            // listener nor the disabled state.
            Log.getStackTraceString(e);
        }

    }



    /**
     * Posts userid to the bank-data endpoint without showing the progress dialog; any error opens
     * ServerNoTFound.
     */
    private void doServerCall() {


        StringRequest strreq = new StringRequest(Request.Method.POST, "https://lending-api.example/digiapi/MasterData.ashx?method=loan001_getbankdatabyid",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        onJsonLoginResponse(response);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                startActivity(new Intent(PaytmTransfer.this, ServerNoTFound.class));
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



    /**
     * The status is compared case-insensitively. "false" opens BankUpdateScreen; "true" reads the
     * six bank fields and opens PaymentViaBank with them; any other value does nothing. A missing
     * key throws JSONException before navigation, so no screen opens.
     */
    private void onJsonLoginResponse(String response) {

        try {
            // 1. get response
            JSONObject jsonRootObject;
            jsonRootObject = new JSONObject(response);

            if(jsonRootObject.getString("status").equalsIgnoreCase("false")){
                startActivity(new Intent(PaytmTransfer.this,BankUpdateScreen.class));
            }else  if(jsonRootObject.getString("status").equalsIgnoreCase("true")){
                sBankUserName = jsonRootObject.getString("Bank_UserName");
                sBankName = jsonRootObject.getString("Bank_Name");
                sBankBranchName = jsonRootObject.getString("Bank_Branch");
                sBankIfscCode = jsonRootObject.getString("Bank_IFSC_Code");
                sBankSwiftCode = jsonRootObject.getString("Bank_Swift_Code");
                sBankAccount = jsonRootObject.getString("Bank_Account");

                sBankUserName1 = sBankUserName;
                sBankName1 = sBankName;
                sBankBranchName1 = sBankBranchName;
                sBankIfscCode1 = sBankIfscCode;
                sBankSwiftCode1 =sBankSwiftCode;
                sBankAccount1 =sBankAccount;

                // Each extra key is the field name with the 1 suffix, holding the value just read
                // from the response.
                Intent mainIntent = new Intent(PaytmTransfer.this, PaymentViaBank.class);
                //pass the intent to next screen by intent in activity
                mainIntent.putExtra("sBankUserName1", sBankUserName1);
                mainIntent.putExtra("sBankName1", sBankName1);
                mainIntent.putExtra("sBankBranchName1", sBankBranchName1);
                mainIntent.putExtra("sBankIfscCode1", sBankIfscCode1);
                mainIntent.putExtra("sBankSwiftCode1", sBankSwiftCode1);
                mainIntent.putExtra("sBankAccount1", sBankAccount1);
                startActivity(mainIntent);

            }

        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }

    }


}
