/*
 * Shows a bitcoin address passed in the launching Intent and fetches a bitcoin value to display
 * beside it. onCreate checks connectivity, then binds the views, then posts a request with a fixed
 * currency and amount. The reply handler reads "BitCoin_Value" and writes it into txtBitCoinValue,
 * so initView has to run before any reply can arrive.
 */
package org.fenrivio;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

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

public class PayNow extends AppCompatActivity {
    EditText txtBitCoinAddress;
    TextView txtBitCoinValue;
    String address,bitCoinValue,answer;

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_now);
        // The check does not stop onCreate: when offline it starts InternetNotFound, but initView
        // and doServerCall still run afterwards.
        doCheckInternet();
        initView();
        doServerCall();
    }

    private void initView() {
        address=getIntent().getStringExtra("address");
        txtBitCoinAddress=findViewById(R.id.txtBitCoinAddress);
        txtBitCoinValue=findViewById(R.id.txtBitCoinValue);
        txtBitCoinAddress.setText(address);

    }
    /**
     * A null active network leads to InternetNotFound. For Wi-Fi or mobile data it only stores a
     * message in answer, and any other network type leaves answer unchanged.
     */
    private void doCheckInternet() {
        ConnectivityManager cm = (ConnectivityManager)this.getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) { // connected to the internet
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                // connected to wifi
                answer="You are connected to a WiFi Network";
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                // connected to the mobile provider's data plan
                answer="You are connected to a Mobile Network";
            }
        } else {
            Intent intent=new Intent(this,InternetNotFound.class);
            startActivity(intent);
        }
    }

    private void doServerCall() {
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://lender.example/digiapi/MasterData.ashx?method=loan001_getbitcoinvalue", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // Logs the raw response body at error level before it is parsed.
                Log.e("Profile update response", response);
                onJsonVerifyResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // This screen has no loading dialog, so a failed request only opens
                // ServerNoTFound.
                Intent intent=new Intent(PayNow.this,
                        ServerNoTFound.class);
                startActivity(intent);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The parameters are fixed, currency "GBP" with value "120", so each call asks for
                // the same conversion whatever the user entered.
                Map<String, String> params = new HashMap<String, String>();
                params.put("currency", "GBP");
                params.put("currency_value", "120");

                return params;
            }
        };
        // Adding request to request queue
        StartupApplication.getInstance().addToRequestQueue(strReq);

    }

    /**
     * If the body is not JSON or has no "BitCoin_Value" key, the exception is caught and
     * txtBitCoinValue keeps whatever text it had.
     */
    private void onJsonVerifyResponse(String response) {
        JSONObject obj = null;
        try {
            obj = new JSONObject(response);
            bitCoinValue=obj.getString("BitCoin_Value");
            Log.i("abcd",bitCoinValue);
            txtBitCoinValue.setText(bitCoinValue);


        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }
}
