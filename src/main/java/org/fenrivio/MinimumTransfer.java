/*
 * Works out how much of the wallet may be moved to another wallet and allows the send step only
 * for a positive amount. onCreate reads the k1 user id, builds a full-screen blocking dialog,
 * shows the balance and posts checkuserbyid. The reply computes the remainder and attaches the
 * Send listener only when that remainder is above zero. The listener writes the remainder into the
 * shared UserInformatuion.wallettransfer and then opens PaymentActivityA.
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
 * Step before a wallet-to-wallet transfer: shows the wallet balance, the minimum balance that must
 * stay (checkuserbyid Amount_Minimum) and what is left to transfer. Send stores that amount in
 * UserInformatuion.wallettransfer and opens the send screen.
 */
public class MinimumTransfer extends AppCompatActivity {

    TextView amount, amount1, amount4;
    Button btnSend;
    String userId, Amount_Minimum;
    SharedPreferences obj;
    SharedPreferences.Editor edt;
    /**
     * wallet holds the minimum, wallet1 the balance and wallet2 the remainder, all in dollars.
     */
    double wallet = 0, wallet1 = 0, wallet2 = 0;
    /**
     * US symbols keep "." as the separator, so the formatted remainder can be parsed back with
     * Double.parseDouble.
     */
    private static DecimalFormat df2 = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
    /**
     * Full-screen, non-cancelable wait dialog, dismissed by both the success and the error
     * callback.
     */
    private Dialog pDialog = null;
    private View view = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.minimumtransfer);
        obj = getSharedPreferences("login", 0);
        edt = obj.edit();
        userId = obj.getString("k1", null);
        edt.commit();

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 1);
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 1);
        view = LayoutInflater.from(this).inflate(R.layout.layout_alert, null);
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, layoutParams);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(width, height);

        initView();
        doCheckThreeScreen();
    }

    private void initView() {
        amount = (TextView) findViewById(R.id.amount);
        amount1 = (TextView) findViewById(R.id.amount1);
        amount4 = (TextView) findViewById(R.id.amount4);
        btnSend = (Button) findViewById(R.id.btnSend);
        amount.setText(showAmount(Double.parseDouble(UserInformatuion.walletAmount)));
    }

    // India shows rupees (dollar value x 68), every other country dollars, as on the dashboard.
    private String showAmount(double value) {
        if (UserInformatuion.sCountryName.equals("India")) {
            return "₹" + df2.format(value * 68);
        } else {
            return "$" + df2.format(value);
        }
    }

    private void doCheckThreeScreen() {
        pDialog.show();
        StringRequest request = new StringRequest(Request.Method.POST, "https://api.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Writes the raw reply to the log at error level under this tag before parsing it.
                Log.e("Profile update response", response);
                onJsonUpdateProfidoCheckThreeScreen(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                pDialog.dismiss();
                startActivity(new Intent(MinimumTransfer.this, ServerNoTFound.class));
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

    private void onJsonUpdateProfidoCheckThreeScreen(String response) {
        // Closed before parsing, so a bad reply still unblocks the screen.
        pDialog.dismiss();
        try {
            JSONObject jobj = new JSONObject(response);
            Amount_Minimum = jobj.getString("Amount_Minimum");
            wallet = Double.parseDouble(Amount_Minimum);
            wallet1 = Double.parseDouble(UserInformatuion.walletAmount);
            // Format-then-parse rounds to two decimals: a balance of 50.005 minus a minimum of 10
            // gives 40.005, which rounds to 40.0 or 40.01 depending on the binary value and
            // half-even rounding.
            wallet2 = Double.parseDouble(df2.format(wallet1 - wallet));
            amount1.setText(showAmount(wallet));
            amount4.setText(showAmount(wallet2));
            // Zero or negative, for example a balance of 5.00 against a minimum of 10, disables
            // Send and attaches no listener.
            if (wallet2 <= 0) {
                btnSend.setEnabled(false);
            } else {
                // The listener is attached only here, so before the reply arrives, or after a
                // parse failure, tapping Send does nothing.
                btnSend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Stores the dollar remainder, never the rupee text shown on screen.
                        UserInformatuion.wallettransfer = String.valueOf(wallet2);
                        startActivity(new Intent(MinimumTransfer.this, PaymentActivityA.class));
                    }
                });
            }
        } catch (JSONException | NumberFormatException e) {
            Log.getStackTraceString(e);
        }
    }
}
