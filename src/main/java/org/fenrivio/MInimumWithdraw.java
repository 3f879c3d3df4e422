/*
 * Loads the user's minimum-balance figure, works out the withdrawable remainder and then sends the
 * user to one of two bank screens. onCreate reads the k1 user id from the "login" preferences,
 * builds a full-screen blocking dialog, fills the balance view and posts checkuserbyid. That reply
 * fills the minimum and the remainder and may enable Send. Send copies the remainder into the
 * shared UserInformatuion.wallettransfer before posting getbankdatabyid, whose reply picks
 * BankUpdateScreen or PaymentViaBank. Both requests share pDialog, userId and the app-wide Volley
 * queue from StartupApplication.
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

/**
 * First step of "withdraw via bank": shows the wallet total, the minimum balance that must stay
 * (checkuserbyid Amount_Minimum) and what is left to withdraw. Send stores that figure in
 * UserInformatuion.wallettransfer and fetches the saved bank details: none → BankUpdateScreen,
 * found → PaymentViaBank with them.
 */
public class MInimumWithdraw extends AppCompatActivity {

    static {
        // Runs once when the class loads, before any instance inflates its layout, so vector
        // drawables referenced from resources are handled through AppCompat.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Full-screen wait dialog that cannot be cancelled. It is shown before each request and
     * dismissed by both the success and the error callback, so the screen cannot be touched while
     * a request is pending.
     */
    private Dialog pDialog = null;
    private View view = null;
    /**
     * Locale.US symbols keep "." as the decimal separator whatever the device locale, so formatted
     * text can be fed back into Double.parseDouble. The pattern always gives exactly two decimals.
     */
    private static DecimalFormat df2 = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));

    TextView amount, amount1, amount4;
    TextView total_account_balance_dollar, minimum_required_balance_dollar, available_for_withdrawal_dollar;
    Button btnSend;
    SharedPreferences obj;
    String userId, Amount_Minimum;
    /**
     * Withdrawable remainder in dollars, rounded to two decimals; it stays 0.0 until the
     * checkuserbyid reply has been parsed.
     */
    double wallet2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.minimum_withdraw);

        // Mode 0 is MODE_PRIVATE. userId is null when no k1 was saved, and it goes into both
        // requests' parameter maps as it is.
        obj = getSharedPreferences("login", 0);
        userId = obj.getString("k1", null);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        view = LayoutInflater.from(this).inflate(R.layout.layout_alert, null);
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, layoutParams);
        pDialog.setCancelable(false);
        // Stretches the dialog window to the full display size so the wait layout covers the whole
        // screen.
        pDialog.getWindow().setLayout(width, height);

        // Views must be bound before the request starts, because its reply writes into amount1,
        // amount4 and btnSend.
        initView();
        doCheckThreeScreen();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a dialog that is still showing from outliving the activity window,
        // for example when the screen closes while a request is pending.
        if (pDialog != null) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }

    private void initView() {
        amount = (TextView) findViewById(R.id.amount);
        amount1 = (TextView) findViewById(R.id.amount1);
        amount4 = (TextView) findViewById(R.id.amount4);
        btnSend = (Button) findViewById(R.id.btnSend);
        total_account_balance_dollar = (TextView) findViewById(R.id.total_account_balance_dollar);
        minimum_required_balance_dollar = (TextView) findViewById(R.id.minimum_required_balance_dollar);
        available_for_withdrawal_dollar = (TextView) findViewById(R.id.available_for_withdrawal_dollar);

        // India shows rupees as the dollar balance times 68, for example walletAmount "12.5"
        // becomes 850.00. Other countries show walletAmount exactly as stored, beside a separate
        // "$" view.
        if (UserInformatuion.sCountryName.equals("India")) {
            total_account_balance_dollar.setText("₹");
            minimum_required_balance_dollar.setText("₹");
            available_for_withdrawal_dollar.setText("₹");
            amount.setText(df2.format(Double.parseDouble(UserInformatuion.walletAmount) * 68));
        } else {
            total_account_balance_dollar.setText("$");
            minimum_required_balance_dollar.setText("$");
            available_for_withdrawal_dollar.setText("$");
            amount.setText(UserInformatuion.walletAmount);
        }
        // Stays disabled until the minimum balance is known and leaves something to withdraw.
        btnSend.setEnabled(false);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the dollar remainder, never the rupee figure: 40.0 is stored as "40.0"
                // even when the screen shows 2720.00. The button is enabled only after the reply
                // has set wallet2 above zero.
                UserInformatuion.wallettransfer = String.valueOf(wallet2);
                doServerCall();
            }
        });
    }

    // Posts the user id to fetch the minimum balance
    private void doCheckThreeScreen() {
        pDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://lending-api.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        onJsonCheckThreeScreen(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                startActivity(new Intent(MInimumWithdraw.this, ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(stringRequest);
    }

    private void onJsonCheckThreeScreen(String response) {
        // Dismissed before parsing, so the dialog closes even when the reply is malformed.
        pDialog.dismiss();
        try {
            JSONObject jObj = new JSONObject(response);
            Amount_Minimum = jObj.getString("Amount_Minimum");
            double minimum = Double.parseDouble(Amount_Minimum);
            // Formatting and then reparsing rounds the difference to two decimals with
            // DecimalFormat's default half-even rounding. For example, walletAmount "125.456"
            // minus "20" gives 105.456, then "105.46", then 105.46.
            wallet2 = Double.parseDouble(df2.format(Double.parseDouble(UserInformatuion.walletAmount) - minimum));

            if (UserInformatuion.sCountryName.equals("India")) {
                amount1.setText(df2.format(minimum * 68));
                amount4.setText(df2.format(wallet2 * 68));
            } else {
                amount1.setText(Amount_Minimum);
                // String.valueOf drops trailing zeros, so a remainder of 105.5 shows as "105.5"
                // here, while the India branch shows "7174.00".
                amount4.setText(String.valueOf(wallet2));
            }
            // A zero or negative remainder, for example a minimum above the balance, keeps Send
            // disabled.
            btnSend.setEnabled(wallet2 > 0);
        } catch (JSONException | NumberFormatException e) {
            // On a missing key or an unparsable number the views keep their earlier texts and Send
            // stays disabled.
            Log.getStackTraceString(e);
        }
    }

    // Posts the user id to fetch the saved bank details
    private void doServerCall() {
        pDialog.show();
        StringRequest strreq = new StringRequest(Request.Method.POST, "https://lending-api.example/digiapi/MasterData.ashx?method=loan001_getbankdatabyid",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        onJsonBankResponse(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                startActivity(new Intent(MInimumWithdraw.this, ServerNoTFound.class));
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

    private void onJsonBankResponse(String response) {
        // Dismissed first, so a malformed bank reply cannot leave the screen blocked.
        pDialog.dismiss();
        try {
            JSONObject jsonRootObject = new JSONObject(response);
            // Status is compared case-insensitively; any value other than "true" or "false" leaves
            // the user on this screen.
            if (jsonRootObject.getString("status").equalsIgnoreCase("false")) {
                startActivity(new Intent(MInimumWithdraw.this, BankUpdateScreen.class));
            } else if (jsonRootObject.getString("status").equalsIgnoreCase("true")) {
                Intent mainIntent = new Intent(MInimumWithdraw.this, PaymentViaBank.class);
                // Every bank field is read with getString, so a single missing key throws before
                // startActivity and no screen opens.
                mainIntent.putExtra("sBankUserName1", jsonRootObject.getString("Bank_UserName"));
                mainIntent.putExtra("sBankName1", jsonRootObject.getString("Bank_Name"));
                mainIntent.putExtra("sBankBranchName1", jsonRootObject.getString("Bank_Branch"));
                mainIntent.putExtra("sBankIfscCode1", jsonRootObject.getString("Bank_IFSC_Code"));
                mainIntent.putExtra("sBankSwiftCode1", jsonRootObject.getString("Bank_Swift_Code"));
                mainIntent.putExtra("sBankAccount1", jsonRootObject.getString("Bank_Account"));
                startActivity(mainIntent);
            }
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }
}
