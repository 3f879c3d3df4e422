/*
 * Shows the user's wallet balance, asks the server for a minimum amount, and shows how much of the
 * balance can be withdrawn above that minimum. onCreate reads the user id from the "login"
 * preferences, builds a full-screen blocking progress dialog, and starts the request before the
 * views are looked up. onJsonUpdateProfidoCheckThreeScreen handles the reply: it fills the amount
 * fields and either disables the send button or arms it to open WithdrawFund. The balance comes
 * from the shared UserInformatuion.walletAmount, and the withdrawable amount is written back to
 * UserInformatuion.wallettransfer for the next screen. A second request path, doServerCall with
 * onJsonLoginResponse, goes to a bank-setup or a bank-payment screen depending on the reply's
 * status.
 */
package org.fenrivio;

import android.app.Dialog;
import android.content.Context;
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

public class WithdrawFund1 extends AppCompatActivity {

    /**
     * amount shows the wallet balance, amount1 the server's minimum, and amount4 the balance left
     * after subtracting that minimum.
     */
    TextView amount, amount1, amount4;
    SharedPreferences preferences;
    SharedPreferences.Editor edt;
    /**
     * Copies of the bank fields below, sent as extras to PaymentViaBank.
     */
    String userId,sBankUserName1,sBankName1,sBankBranchName1,sBankIfscCode1,sBankSwiftCode1,sBankAccount1;
    private Dialog pDialog = null;
    private View view = null;
    /**
     * Amount_Minimum holds the raw minimum string from the first reply, and the sBank fields hold
     * the bank-data reply.
     */
    String Amount_Minimum, samount4, sBankUserName, sBankName, sBankBranchName, sBankIfscCode, sBankSwiftCode, sBankAccount;
    Button btnSend;
    ImageView imgview_navigational_arrow,imgview_navigational_home;
    /**
     * Formats to at most two decimals with a '.' separator whatever the device locale, so
     * Double.parseDouble can read the string back; for example 1150.456 becomes "1150.46".
     */
    private static DecimalFormat df2 = new DecimalFormat(".##", DecimalFormatSymbols.getInstance(Locale.US));
    /**
     * wallet holds the minimum, wallet1 the balance and wallet2 their difference; all three are
     * recomputed each time they are used.
     */
    double wallet = 0;
    double wallet1 = 0;
    double wallet2 = 0;
    LinearLayout linearLayoutWithdraw;
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdrawfund1);

        preferences=getSharedPreferences("login", Context.MODE_PRIVATE);
        edt=preferences.edit();
        // Stored user id, sent as the userid parameter of both requests; it is null if nothing was
        // saved under k1.
        userId=preferences.getString("k1",null);

        edt.commit();

        // Progress
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        final int align=1;
        // align is 1, so the dialog covers the full display width and height.
        int screenWidth = (int) (getResources().getDisplayMetrics().widthPixels * align);
        int screenHeight = (int) (getResources().getDisplayMetrics().heightPixels * align);
        view = LayoutInflater.from(this).inflate(R.layout.layout_alert, null);
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view,layoutParams);
        // The user cannot close the dialog; only the response handlers dismiss it.
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(screenWidth, screenHeight);
        // Progress
        doCheckThreeScreen();
        amount=(TextView)findViewById(R.id.amount);
        amount1=(TextView)findViewById(R.id.amount1);
        amount4=(TextView)findViewById(R.id.amount4);
        btnSend=(Button)findViewById(R.id.btnSend);
        imgview_navigational_arrow=(ImageView)findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WithdrawFund1.this, DashboardActivity.class);
                startActivity(intent);
            }
        });
        imgview_navigational_home=(ImageView)findViewById(R.id.imgview_navigational_home);
        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WithdrawFund1.this, DashboardActivity.class);
                startActivity(intent);
            }
        });
        linearLayoutWithdraw=(LinearLayout)findViewById(R.id.linearLayoutWithdraw);
        // The balance comes from the shared UserInformatuion value, not from the server reply.
        amount.setText(UserInformatuion.walletAmount);
    }//  End of onCreate() Method

    // Posts the user id to the server to fetch the minimum amount
    private void doCheckThreeScreen() {

        pDialog.show();
        StringRequest request = new StringRequest(Request.Method.POST, "https://lending.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonUpdateProfidoCheckThreeScreen(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                pDialog.dismiss();
                // Any network or server error leaves this screen for ServerNoTFound.
                startActivity(new Intent(WithdrawFund1.this, ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid",userId);
                return params;
            }
        };

        StartupApplication.getInstance().addToRequestQueue(request);

    }

    private void onJsonUpdateProfidoCheckThreeScreen(String response) {

        // Dismissed first, so the dialog closes even if the parsing below fails.
        pDialog.dismiss();
        try {

            JSONObject jobj = new JSONObject(response);
            Amount_Minimum=jobj.getString("Amount_Minimum");
            amount1.setText(Amount_Minimum);

            // The withdrawable amount is balance minus minimum, rounded through df2. A balance of
            // "1250.5" and a minimum of "100" give 1150.5, shown as "1150.5".
            wallet=Double.parseDouble(Amount_Minimum);
            wallet1=Double.parseDouble(UserInformatuion.walletAmount);
            wallet2=wallet1-wallet;
            wallet2= Double.parseDouble(df2.format(wallet2));
            samount4=String.valueOf(wallet2); // parse into string
            amount4.setText(samount4);
            // Zero or negative means nothing is above the minimum, so the button is greyed,
            // disabled and given no click listener.
            if (wallet2<=0)
            {
                btnSend.setBackgroundColor(getResources().getColor(R.color.button_bg));
                btnSend.setTextColor(getResources().getColor(R.color.black));
                btnSend.setEnabled(false);
            }
            else {

            btnSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Recomputes from the shared balance at click time, so a balance changed since
                    // the reply is used. It publishes the result in
                    // UserInformatuion.wallettransfer before WithdrawFund opens.
                    wallet = Double.parseDouble(Amount_Minimum);
                    wallet1 = Double.parseDouble(UserInformatuion.walletAmount);
                    wallet2 = wallet1 - wallet;
                    wallet2 = Double.parseDouble(df2.format(wallet2));
                    UserInformatuion.wallettransfer=String.valueOf(wallet2);
                    samount4 = String.valueOf(wallet2); // parse into string
                    amount4.setText(samount4);

                    wallet = Double.parseDouble(Amount_Minimum);
                    // WithdrawFund opens only while the recomputed amount is still positive;
                    // otherwise the click just refreshes amount4.
                    if (wallet2 > 0) {
                        Intent intent = new Intent(WithdrawFund1.this, WithdrawFund.class);
                        startActivity(intent);
                    }

                }
            });
        }

        }catch (JSONException | NumberFormatException e){
            // A non-JSON reply, a missing Amount_Minimum or an unparseable number ends handling
            // here, and the fields already set keep their values.
            Log.getStackTraceString(e);
        }
    }

    // Posts the user id to the server to fetch the bank details
    private void doServerCall() {

        // Same userid-only POST as doCheckThreeScreen, but it shows no progress dialog.
        StringRequest request = new StringRequest(Request.Method.POST, "https://lending.example/digiapi/MasterData.ashx?method=loan001_getbankdatabyid", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                onJsonLoginResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                startActivity(new Intent(WithdrawFund1.this, ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid",userId);

                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(request);
    }
    private void onJsonLoginResponse(String response) {

        try {

            JSONObject jobj = new JSONObject(response);

            // Status is compared case-insensitively. "false" opens BankUpdateScreen, "true"
            // forwards the bank details, and any other value opens nothing.
            if (jobj.getString("status").equalsIgnoreCase("false"))
            {
                Intent intent=new Intent(WithdrawFund1.this,BankUpdateScreen.class);
                startActivity(intent);
            }
            else if (jobj.getString("status").equalsIgnoreCase("true"))
            {
                 // If any of these keys is missing, a JSONException is thrown and no screen opens.
                 sBankUserName = jobj.getString("Bank_UserName");
                 sBankName = jobj.getString("Bank_Name");
                 sBankBranchName = jobj.getString("Bank_Branch");
                 sBankIfscCode = jobj.getString("Bank_IFSC_Code");
                 sBankSwiftCode = jobj.getString("Bank_Swift_Code");
                 sBankAccount = jobj.getString("Bank_Account");

                sBankUserName1=sBankUserName;
                sBankName1=sBankName;
                sBankBranchName1=sBankBranchName;
                sBankIfscCode1=sBankIfscCode;
                sBankSwiftCode1=sBankSwiftCode;
                sBankAccount1=sBankAccount;

                // Each detail is passed under the name of its copy field.
                Intent intent=new Intent(WithdrawFund1.this,PaymentViaBank.class);
                intent.putExtra("sBankUserName1",sBankUserName1);
                intent.putExtra("sBankName1",sBankName1);
                intent.putExtra("sBankBranchName1",sBankBranchName1);
                intent.putExtra("sBankIfscCode1",sBankIfscCode1);
                intent.putExtra("sBankSwiftCode1",sBankSwiftCode1);
                intent.putExtra("sBankAccount1",sBankAccount1);
                startActivity(intent);

            }

        }catch (JSONException e){
            Log.getStackTraceString(e);
        }
    }
}
