/*
 * Offers two ways to withdraw. The bank path makes one POST with the stored user id and branches
 * on the reply's status; the bitcoin path opens its next screen directly, with no request. A
 * full-screen modal dialog blocks input while the bank lookup is in flight, and both the reply and
 * error handlers dismiss it. The country check reads the shared UserInformatuion country name at
 * creation, so that value must already be set.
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.utils.UserInformatuion;

/**
 * Chooser of withdrawal options, opened once the account status is OKAY. Bank: the saved bank
 * details are fetched; none → BankUpdateScreen, found → SelectWithdrawType with them. Bitcoin
 * (outside India only) → WithdrawFund1.
 */
public class Withdraw_New_Option extends AppCompatActivity {

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private Dialog pDialog = null;
    private View view = null;
    Button btnWithdrawViaBank, btnWithdrawViaBitcoin;
    SharedPreferences obj;
    String userId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdraw_new_option);

        obj = getSharedPreferences("login", 0);
        // User id from key "k1" of the "login" preferences, read once; null if absent, and posted
        // as userid as it is.
        userId = obj.getString("k1", null);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        view = LayoutInflater.from(this).inflate(R.layout.layout_alert, null);
        // Overlay: no title, not cancelable by back or an outside touch, sized to the full display
        // in pixels.
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, layoutParams);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(width, height);

        initView();
    }

    private void initView() {
        btnWithdrawViaBank = (Button) findViewById(R.id.btnWithdrawViaBank);
        // UserInformatuion.sCountryName must be non-null before this runs, because the check below
        // calls equals on it.
        btnWithdrawViaBitcoin = (Button) findViewById(R.id.btnWithdrawViaBitcoin);

        // Withdrawal via bitcoin is offered outside India only, as on the wallet process screen.
        if (!UserInformatuion.sCountryName.equals("India")) {
            // The comparison with "India" is exact and case-sensitive, so any other spelling
            // counts as outside. The button is only ever made visible here, never hidden, so the
            // layout's default decides what the rest see.
            btnWithdrawViaBitcoin.setVisibility(View.VISIBLE);
        }

        btnWithdrawViaBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doServerCall();
            }
        });
        btnWithdrawViaBitcoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No server call on this path; WithdrawFund1 opens with no extras.
                startActivity(new Intent(Withdraw_New_Option.this, WithdrawFund1.class));
            }
        });
    }

    // Posts the user id to fetch the saved bank details
    private void doServerCall() {
        pDialog.show();
        // The reply goes to onJsonBankResponse. A network error closes the overlay and opens the
        // server-failure screen, whose button returns here.
        StringRequest request = new StringRequest(Request.Method.POST, "https://lending.example/digiapi/MasterData.ashx?method=loan001_getbankdatabyid", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                onJsonBankResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                pDialog.dismiss();
                startActivity(new Intent(Withdraw_New_Option.this, ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Closes the overlay before parsing, so every reply clears it. Status is compared, ignoring
     * case, against "false" and "true" only; any other value does nothing and leaves the user
     * here.
     */
    private void onJsonBankResponse(String response) {
        pDialog.dismiss();
        try {
            JSONObject jobj = new JSONObject(response);
            if (jobj.getString("status").equalsIgnoreCase("false")) {
                // No other field is read on this branch; only the status matters.
                startActivity(new Intent(Withdraw_New_Option.this, BankUpdateScreen.class));
            } else if (jobj.getString("status").equalsIgnoreCase("true")) {
                Intent intent = new Intent(Withdraw_New_Option.this, SelectWithdrawType.class);
                // Copies six bank fields into extras whose keys end in "1". Each must be present
                // in a "true" reply, because a missing key throws before startActivity and nothing
                // opens.
                intent.putExtra("sBankUserName1", jobj.getString("Bank_UserName"));
                intent.putExtra("sBankName1", jobj.getString("Bank_Name"));
                intent.putExtra("sBankBranchName1", jobj.getString("Bank_Branch"));
                intent.putExtra("sBankIfscCode1", jobj.getString("Bank_IFSC_Code"));
                intent.putExtra("sBankSwiftCode1", jobj.getString("Bank_Swift_Code"));
                intent.putExtra("sBankAccount1", jobj.getString("Bank_Account"));
                startActivity(intent);
            }
        } catch (JSONException e) {
            // Malformed replies or missing keys end here with the overlay already closed and no
            // message shown.
            Log.getStackTraceString(e);
        }
    }
}
