/*
 * Copies the six bank fields into the sBank* strings when Update is tapped, then posts them with
 * the stored user id to the bank update method; the Volley getParams override reads those copies
 * when the request body is built. A full-screen dialog that can't be cancelled covers the form
 * from the tap until a response or error arrives. A true status moves on, any other status shows a
 * toast, and a network error opens ServerNoTFound.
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
 * Adds or updates the user's payout bank details (the Bank_* fields of loan001_getuserinfobyid).
 * Success opens BankAccountDetalSucessScreen.
 */
public class BankUpdateScreen extends AppCompatActivity {

    EditText editTextBankUserName, editTextBankAccount, editTextBankName, editTextBankIfsc, editTextBankSwift, editTextBankBranch;
    Button btnUpdateBank;
    ImageView imgview_navigational_arrow;
    String userId;
    /**
     * A snapshot of the inputs, taken in doServerCall just before the request is queued; getParams
     * sends these copies, not the live EditText contents.
     */
    String sBankUserName, sBankAccount, sBankName, sBankIfsc, sBankSwift, sBankBranch;
    /**
     * Full-screen waiting dialog. Back and outside touches can't cancel it, so only the dismiss
     * calls in the response and error paths close it.
     */
    private Dialog pDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bank_update_screen);
        // The user id is the "k1" string of the private "login" preferences. It stays null if
        // nothing was stored there, and it is sent as "userid" without any check.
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
        // Sizes the dialog window to the display's full pixel width and height, so it hides the
        // whole form while it is shown.
        pDialog.getWindow().setLayout(width, height);

        initView();
    }

    private void initView() {
        editTextBankUserName = (EditText) findViewById(R.id.editTextBankUserName);
        editTextBankAccount = (EditText) findViewById(R.id.editTextBankAccount);
        editTextBankName = (EditText) findViewById(R.id.editTextBankName);
        editTextBankIfsc = (EditText) findViewById(R.id.editTextBankIfsc);
        editTextBankSwift = (EditText) findViewById(R.id.editTextBankSwift);
        editTextBankBranch = (EditText) findViewById(R.id.editTextBankBranch);
        btnUpdateBank = (Button) findViewById(R.id.btnUpdateBank);
        imgview_navigational_arrow = (ImageView) findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The arrow acts like the system back key and closes this screen without sending
                // anything.
                onBackPressed();
            }
        });
        btnUpdateBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doServerCall();
            }
        });
    }

    private void doServerCall() {
        sBankUserName = editTextBankUserName.getText().toString();
        sBankAccount = editTextBankAccount.getText().toString();
        sBankName = editTextBankName.getText().toString();
        sBankIfsc = editTextBankIfsc.getText().toString();
        sBankSwift = editTextBankSwift.getText().toString();
        sBankBranch = editTextBankBranch.getText().toString();
        // Shown before the request is queued, so the modal dialog stops a second tap on Update
        // while one request is pending.
        pDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://api.lender.example/digiapi/MasterData.ashx?method=loan001_updatebankdatabyid",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        onJsonBankUpdateResponse(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog is dismissed first so it isn't left over this screen. ServerNoTFound
                // opens on top, and this activity stays beneath it.
                pDialog.dismiss();
                startActivity(new Intent(BankUpdateScreen.this, ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userid", userId);
                params.put("bankusername", sBankUserName);
                params.put("bankaccount", sBankAccount);
                params.put("bankname", sBankName);
                params.put("bankifsc", sBankIfsc);
                params.put("bankswiftcode", sBankSwift);
                params.put("bankbranch", sBankBranch);
                return params;
            }
        };

        StartupApplication.getInstance().addToRequestQueue(stringRequest);
    }

    private void onJsonBankUpdateResponse(String response) {
        // Dismissed before parsing, so the dialog closes on every outcome, including a body that
        // isn't JSON.
        pDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(response);
            String status = jsonObject.getString("status");
            // getString also turns a JSON boolean into text, so a boolean true, "true" and "True"
            // all count as success.
            if (status.equalsIgnoreCase("true")) {
                startActivity(new Intent(BankUpdateScreen.this, BankAccountDetalSucessScreen.class));
            } else {
                // Every non-true status gets this same message. No field is checked on the device,
                // so the server's answer is the only validation.
                Toast.makeText(this, "Please fill all field", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            // A response without a readable "status" ends here, with no message and no navigation.
            Log.getStackTraceString(e);
        }
    }
}
