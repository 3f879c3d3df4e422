/*
 * Fetches the signed-in user's billing details from the server, converts a stored fee into the
 * user's currency, and on a button tap posts an invoice request before opening a result screen.
 * Control runs as a chain of Volley callbacks: the first response fills the user fields and starts
 * the conversion request, and the conversion response computes the total and wires the button. The
 * button then sends everything gathered so far. All of these steps share state through instance
 * fields, so each request depends on the ones before it having completed. One modal dialog is
 * shown while requests run and is dismissed in every callback.
 */
package org.fenrivio;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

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

import org.json.JSONObject;
import org.fenrivio.application.StartupApplication;

public class SemiUpgradeProcess extends AppCompatActivity{

    ImageView imgview_navigational_arrow,imgview_navigational_home;

    SharedPreferences prefs;
    SharedPreferences.Editor edt;
    /**
     * Set by onJsonLoginResponse and onJsonLoginResponse1, then read by doCurrencyConvert and
     * doSendValue, so they are only filled once the earlier responses have been parsed.
     */
    String userId,status,answer,User_CURRENCY_CODE,User_EmailId,TOTAL_PREMIUM_FEE,convert_value,User_Name,User_CountryISO,User_Address,Invoice_Id;
    Button btnGenerateandSend;

    /**
     * A full-screen, non-cancelable dialog used as a busy indicator; it is shown before the first
     * and last requests and dismissed in every success and error callback.
     */
    private Dialog pDialog;
    private View view;

    // Currency conversion
    private static DecimalFormat df2 = new DecimalFormat(".##", DecimalFormatSymbols.getInstance(Locale.US));
    /**
     * dValue is the fee in the server's base currency, dConvertValue is the rate, and dTotalValue
     * is their product, formatted into sTotalValue by df2; the Locale.US symbols keep the decimal
     * separator a dot on every device.
     */
    double dValue,dConvertValue,dTotalValue;
    String sTotalValue;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.semiupgradeprocess);


        // The user id is read from key "k1" and is null when nothing was stored, in which case
        // null is sent as the request parameter.
        prefs = getSharedPreferences("login",MODE_PRIVATE);
        edt=prefs.edit();
        userId=prefs.getString("k1",null);
        edt.commit();
        // When there is no active network this starts InternetNotFound but does not return early,
        // so initView and the first request still run.
        doCheckInternet();
        initView();
    }

    private void doCheckInternet() {
        Context context = getApplicationContext();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // answer is only set for Wi-Fi or mobile networks; other connection types leave it
        // unchanged.
        if (activeNetwork != null) { // connected to the internet
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                answer = "You are connected to a WiFi Network";
            }
            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                answer="You are connected to a Mobile Network";
            }
        } else {
            Intent i = new Intent(SemiUpgradeProcess.this,InternetNotFound.class);
            startActivity(i);
        }
    }

    private void initView() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Multiplying by 1 keeps the full screen size, so the dialog covers the whole display.
        int width = getResources().getDisplayMetrics().widthPixels*1;
        int height = getResources().getDisplayMetrics().heightPixels*1;
        LayoutInflater inflater = LayoutInflater.from(SemiUpgradeProcess.this);
        view = inflater.inflate(R.layout.layout_alert, null);
        pDialog = new Dialog(SemiUpgradeProcess.this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, params);
        // Because the dialog is not cancelable, back presses and outside touches cannot close it;
        // only the request callbacks dismiss it.
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(width,height);

        btnGenerateandSend=findViewById(R.id.btnGenerateandSend);
        imgview_navigational_arrow=findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home=findViewById(R.id.imgview_navigational_home);

        // The home icon and the arrow both start DashboardActivity, and this activity stays on the
        // back stack.
        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(SemiUpgradeProcess.this,DashboardActivity.class);
                startActivity(i);
            }
        });
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SemiUpgradeProcess.this,DashboardActivity.class);
                startActivity(i);
            }
        });

        // The request starts only after pDialog and btnGenerateandSend exist, because the
        // callbacks dismiss the dialog and attach the button listener.
        doServerCall();
    }

    /**
     * Posts the user id; a success goes to onJsonLoginResponse, and any Volley error dismisses the
     * dialog and opens ServerNoTFound.
     */
    private void doServerCall() {
        pDialog.show();
        StringRequest strJason1 = new StringRequest(Request.Method.POST,
                "https://backend.example/digiapi/MasterData.ashx?method=loan001_paypal_4_update_runner_prv", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                onJsonLoginResponse(response);

            }
        },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                        Intent i = new Intent(SemiUpgradeProcess.this,ServerNoTFound.class);
                        startActivity(i);
                    }
                }) {
            // Volley sends this map as a form-encoded POST body.
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params2 = new HashMap<>();
                params2.put("userid", userId);
                return params2;
            }
        };

        StartupApplication.getInstance().addToRequestQueue(strJason1);
    }

    private void onJsonLoginResponse(String response) {
        // The dialog is not shown again by doCurrencyConvert, so it stays hidden while the
        // conversion request runs.
        pDialog.dismiss();
        try {
            JSONObject jsonobj = new JSONObject(response);
            User_EmailId= jsonobj.getString("User_EmailId");
            User_CURRENCY_CODE= jsonobj.getString("User_CURRENCY_CODE");
            // The fee is kept as a string, parsed in onJsonLoginResponse1, and sent unchanged as
            // total_payable_dollar.
            TOTAL_PREMIUM_FEE= jsonobj.getString("TOTAL_SEMI_FEE");
            User_Name= jsonobj.getString("User_Name");
            User_Address= jsonobj.getString("User_Address");
            User_CountryISO= jsonobj.getString("User_CountryISO");
            // Uppercased before it is sent as shipping_info_country_code.
            User_CountryISO=User_CountryISO.toUpperCase();
            Log.i("djdeej",User_CountryISO);
            // An empty address becomes "NA", so the invoice never receives an empty
            // shipping_info_line1.
            if(User_Address.equals("")){
                User_Address="NA";
            }else if(!User_Address.equals("")){
                User_Address=User_Address;
            }
            // The conversion is reached only when all six keys parse; a missing key throws a
            // JSONException before this line, the chain stops, and the button gets no listener.
            doCurrencyConvert();
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Sends the currency code from the first response and reports failures the same way as
     * doServerCall.
     */
    private void doCurrencyConvert() {
        StringRequest strJason2 = new StringRequest(Request.Method.POST,
                "https://backend.example/digiapi/MasterData.ashx?method=loan001_currency_convert", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                onJsonLoginResponse1(response);
            }
        },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                        Intent i = new Intent(SemiUpgradeProcess.this,ServerNoTFound.class);
                        startActivity(i);
                    }
                }) {
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params2 = new HashMap<>();
                params2.put("CURRENCY_CODE", User_CURRENCY_CODE);
                return params2;
            }
        };

        StartupApplication.getInstance().addToRequestQueue(strJason2);
    }

    private void onJsonLoginResponse1(String response) {
        pDialog.dismiss();
        try {
            JSONObject jsonobj = new JSONObject(response);

            // A status of "0" means a rate came back. For example, fee "25" and convert_value
            // "3.6725" give 91.8125, which df2 formats to "91.81"; a value under one loses its
            // leading zero, so 0.456 becomes ".46".
            if(jsonobj.getString("status").equalsIgnoreCase("0")){

                convert_value= jsonobj.getString("convert_value");

                // A non-numeric fee or rate throws NumberFormatException into the catch below,
                // before the listener is attached.
                dValue=Double.parseDouble(TOTAL_PREMIUM_FEE);
                dConvertValue=Double.parseDouble(convert_value);
                dTotalValue=dValue * dConvertValue;
                sTotalValue= String.valueOf(df2.format(dTotalValue));

                btnGenerateandSend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        doSendValue();
                    }
                });

            }else{

                // On any other status the button is wired as well, but convert_value and
                // sTotalValue keep their previous values, null on the first pass.
                btnGenerateandSend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doSendValue();
                    }
                });
            }

        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Reads the fields set by both earlier responses, so it must only run after
     * onJsonLoginResponse1 has attached the listener.
     */
    private void doSendValue() {

        pDialog.show();
        StringRequest strJason = new StringRequest(Request.Method.POST,
                "https://backend.example/digiapi/MasterData.ashx?method=loan001_paypal_invoice_create", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                onJsonLoginResponse2(response);
            }
        },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                        Intent i = new Intent(SemiUpgradeProcess.this,ServerNoTFound.class);
                        startActivity(i);
                    }
                }) {
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params2 = new HashMap<>();
                params2.put("UserId", userId);
                params2.put("billing_info_email", User_EmailId);
                // The item name is a fixed label, and the user id fills note and
                // shipping_info_business_name.
                params2.put("items_name","For Semi Upgrade");
                params2.put("items_currency",User_CURRENCY_CODE);
                params2.put("items_value",sTotalValue);
                params2.put("note",userId);
                params2.put("shipping_info_first_name",User_Name);
                params2.put("shipping_info_business_name",userId);
                params2.put("shipping_info_line1",User_Address);
                // City, state and postal code are always sent as "NA" because none of them come
                // from the server.
                params2.put("shipping_info_city","NA");
                params2.put("shipping_info_state","NA");
                params2.put("shipping_info_postal_code","NA");
                params2.put("shipping_info_country_code",User_CountryISO);
                params2.put("local_currency",User_CURRENCY_CODE);
                // Both the rate and the original and converted totals are sent, so the server
                // receives the figures used to compute items_value.
                params2.put("current_dollar_value",convert_value);
                params2.put("total_payable_dollar",TOTAL_PREMIUM_FEE);
                params2.put("total_payable_currency",sTotalValue);
                return params2;
            }
        };

        StartupApplication.getInstance().addToRequestQueue(strJason);
    }

    private void onJsonLoginResponse2(String response) {
        pDialog.dismiss();
        try {
            JSONObject jsonobj = new JSONObject(response);
            // The Reason field picks the next screen. OKAY, ALREADY and NOT_FOUND are matched
            // case-insensitively, and any other value leaves the user here with the dialog
            // dismissed.
            String strStatus = jsonobj.getString("Reason");

            if (strStatus.equalsIgnoreCase("OKAY")) {

                Intent i = new Intent(SemiUpgradeProcess.this,SemiInvoiceSent.class);
                startActivity(i);

            } else if (strStatus.equalsIgnoreCase("ALREADY")) {
                Intent i = new Intent(SemiUpgradeProcess.this,InvoiceAlreadyGenerated.class);
                startActivity(i);

            }else if (strStatus.equalsIgnoreCase("NOT_FOUND")) {
                Intent i = new Intent(SemiUpgradeProcess.this,InvoiceNotGenerated.class);
                startActivity(i);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }
}
