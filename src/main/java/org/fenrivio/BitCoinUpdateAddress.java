/*
 * Reads the single address field and posts it with the stored user id to the bitcoin address
 * update method. The text is copied into sBitCoinAddress at the tap, before the request is queued,
 * and getParams sends that copy. A full-screen dialog that can't be cancelled blocks the form
 * until the response or error path dismisses it. A true status shows a toast and closes the
 * screen, any other status asks for the address again, and a network error opens ServerNoTFound.
 */
package org.fenrivio;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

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

/**
 * Sets the user's payout bitcoin address (BitCoin_Address of loan001_getuserinfobyid). On success
 * it closes, back to the screen that opened it.
 */
public class BitCoinUpdateAddress extends AppCompatActivity {

    EditText editTextBitCoinAddress;
    Button btnUpdateBitCoin;
    ImageView imgview_navigational_arrow;
    String userId;
    String sBitCoinAddress;
    /**
     * Back and outside touches can't cancel this dialog, so only doServerCall's callbacks close
     * it.
     */
    private Dialog pDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bitcoin_update_address);
        // The "k1" string of the private "login" preferences, used as "userid"; it is null if
        // nothing was stored.
        userId = getSharedPreferences("login", Context.MODE_PRIVATE).getString("k1", null);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        View view = LayoutInflater.from(this).inflate(R.layout.layout_alert, null);
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, lp);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(width, height);

        initView();
    }

    private void initView() {
        editTextBitCoinAddress = (EditText) findViewById(R.id.editTextBitCoinAddress);
        btnUpdateBitCoin = (Button) findViewById(R.id.btnUpdateBitCoin);
        imgview_navigational_arrow = (ImageView) findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Behaves like the system back key and leaves without sending the address.
                onBackPressed();
            }
        });
        btnUpdateBitCoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doServerCall();
            }
        });
    }

    private void doServerCall() {
        // An empty field is still sent; the server's status decides whether the address is
        // accepted.
        sBitCoinAddress = editTextBitCoinAddress.getText().toString();
        pDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://api.lender.example/digiapi/MasterData.ashx?method=loan001_updatebitcoinaddress",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        onJsonBitCoinUpdateResponse(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog closes before ServerNoTFound opens on top; this screen stays beneath
                // it.
                pDialog.dismiss();
                startActivity(new Intent(BitCoinUpdateAddress.this, ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userid", userId);
                params.put("bitcoin_address", sBitCoinAddress);
                return params;
            }
        };

        StartupApplication.getInstance().addToRequestQueue(stringRequest);
    }

    private void onJsonBitCoinUpdateResponse(String response) {
        // Dismissed before parsing, so every outcome closes the dialog, including a body that
        // isn't JSON.
        pDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(response);
            String status = jsonObject.getString("status");
            if (status.equalsIgnoreCase("true")) {
                Toast.makeText(this, "Your Bitcoin Address is Updated", Toast.LENGTH_LONG).show();
                // finish returns to whichever screen started this one and hands back no result.
                finish();
            } else {
                Toast.makeText(this, "Please enter your Bitcoin address", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            // A response without a readable "status" ends here with no message.
            Log.getStackTraceString(e);
        }
    }
}
