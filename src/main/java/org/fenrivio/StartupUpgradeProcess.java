/*
 * Drives a three-step startup-upgrade payment. On creation it reads the stored user id and posts
 * it to fetch the user's email, currency, fee, name, address and country. It then posts the
 * currency code to get a conversion rate and computes the local total. Pressing the generate
 * button posts an invoice-creation request built from fields filled in by both earlier replies,
 * and the reply's Reason routes to a sent, already-generated or not-generated screen. Every
 * network error opens ServerNoTFound, and a blocking full-screen dialog is shown while the first
 * and last requests run.
 */
package org.fenrivio;

import android.app.ActionBar;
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

public class StartupUpgradeProcess extends AppCompatActivity {
    ImageView  imgview_navigational_arrow,imgview_navigational_home;
   Button btnGenerateandSend;
    private Dialog pDialog = null;
    private View view = null;
    /**
     * Static, so every instance of this screen shares one formatter; its output shape is described
     * where the total is formatted.
     */
    private static DecimalFormat df2 = new DecimalFormat(".##", DecimalFormatSymbols.getInstance(Locale.US));
    SharedPreferences.Editor edt;
    SharedPreferences obj;
    /**
     * These fields carry state between the chained callbacks. The first reply fills the User_*
     * fields and TOTAL_PREMIUM_FEE, the conversion reply fills convert_value and sTotalValue, and
     * doSendValue reads them all.
     */
    String answer,status,userId,convert_value,User_EmailId,User_CURRENCY_CODE,TOTAL_PREMIUM_FEE,User_Name,
            User_CountryISO, User_Address,Invoice_Id;
    double dValue,dConvertValue,dTotalValue;
    String sTotalValue;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.startupupgradeprocess);
        // Mode 0 is MODE_PRIVATE; userId stays null when the "login" preferences hold no "k1"
        // entry.
        obj = getSharedPreferences("login", 0);
        edt = obj.edit();
        userId = obj.getString("k1",null);
        edt.commit();
        // A missing network only starts InternetNotFound; onCreate still goes on to initView,
        // which sends the first request.
        doCheckInternet();
        initView();

    }

    private void doCheckInternet() {
        ConnectivityManager conMgr = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        // For a connected type other than WiFi or mobile, answer keeps its previous value.
        if (netInfo != null) {
            if (netInfo.getType() == ConnectivityManager.TYPE_WIFI)
                answer = "You are connected to a WiFi Network";
            if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE)
                answer = "You are connected to a Mobile Network";
        } else
            startActivity(new Intent(this, InternetNotFound.class));
    }

    private void initView() {
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT );
        // Multiplying by 1 keeps the dialog at the full display size in pixels.
        int popupWidth = (int) (getResources().getDisplayMetrics().widthPixels * 1);
        int popupHeight = (int) (getResources().getDisplayMetrics().heightPixels * 1);
        view = LayoutInflater.from(this).inflate(R.layout.layout_alert, null);
        pDialog = new Dialog(this,R.style.MyDialogTheme);
        pDialog.requestWindowFeature (Window.FEATURE_NO_TITLE);
        // With outside touch and back both disabled, the dialog stays up until a callback
        // dismisses it.
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view,lp2);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(popupWidth, popupHeight);
        btnGenerateandSend=(Button)findViewById(R.id.btnGenerateandSend);
        imgview_navigational_arrow=(ImageView)findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home=(ImageView)findViewById(R.id.imgview_navigational_home);
        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 startActivity(new Intent(StartupUpgradeProcess.this,DashboardActivity.class));
            }
        });

        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow behaves like the system back key, using the default back handling of
                // the activity.
                onBackPressed();
            }
        });

          // The first request starts as soon as the views are wired; the generate button has no
          // click listener at this point.
          doServerCall();

    }

    private void doServerCall() {
        // Dismissed either in onJsonLoginResponse or in the error listener below.
        pDialog.show();
        StringRequest postRequest = new StringRequest(Request.Method.POST,
                "https://api.example/digiapi/MasterData.ashx?method=loan001_paypal_1_update_startup_prv",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        onJsonLoginResponse(response);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                        startActivity(new Intent(StartupUpgradeProcess.this, ServerNoTFound.class));


                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid",userId);
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(postRequest);
    }

    /**
     * Every key must be present, or getString throws; the catch then opens ServerNoTFound, and the
     * conversion request is never started. The country code is upper-cased, for example "us"
     * becomes "US".
     */
    private void onJsonLoginResponse(String response) {
        pDialog.dismiss();
        try {
            JSONObject jObj = new JSONObject(response);
            User_EmailId = jObj.getString("User_EmailId");
            User_CURRENCY_CODE = jObj.getString("User_CURRENCY_CODE");
            TOTAL_PREMIUM_FEE = jObj.getString("TOTAL_PREMIUM_FEE");
            User_Name = jObj.getString("User_Name");
            User_Address = jObj.getString("User_Address");
            User_CountryISO = jObj.getString("User_CountryISO");
            User_CountryISO = User_CountryISO.toUpperCase();
            Log.i("djdeej",User_CountryISO);
            // An empty address becomes "NA", the same filler the invoice request uses for city,
            // state and postal code.
            if (User_Address.equals("")) {
                User_Address = "NA";
            } else if (!User_Address.equals("")) {
                User_Address = User_Address;
            }
            // The conversion has to follow this reply because it sends the User_CURRENCY_CODE just
            // read.
            doCurrencyConvert();

        } catch (Exception e){
            Log.e("StartupUpgradeProcess", Log.getStackTraceString(e));
            startActivity(new Intent(StartupUpgradeProcess.this, ServerNoTFound.class));
        }

    }

    /**
     * Posts only the currency code; no dialog is shown for this request, though both of its
     * handlers call dismiss.
     */
    private void doCurrencyConvert() {
        StringRequest postRequest = new StringRequest(Request.Method.POST,
                "https://api.example/digiapi/MasterData.ashx?method=loan001_currency_convert",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        onJsonLoginResponse1(response);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                        startActivity(new Intent(StartupUpgradeProcess.this, ServerNoTFound.class));


                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                    params.put("CURRENCY_CODE", User_CURRENCY_CODE);
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(postRequest);
    }

    private void onJsonLoginResponse1(String response) {
        pDialog.dismiss();
        try {
            JSONObject jObj = new JSONObject(response);
            // Only a status of "0", in any letter case, computes the total. For example, fee "25"
            // at rate "80.5" gives 25 * 80.5 = 2012.5, which is formatted as "2012.5".
            if(jObj.getString("status").equalsIgnoreCase("0")){
                convert_value = jObj.getString("convert_value");
                // parseDouble throws on a null or non-numeric fee. The catch below then opens
                // ServerNoTFound and the button keeps no listener.
                dValue = Double.parseDouble(TOTAL_PREMIUM_FEE);
                dConvertValue = Double.parseDouble(convert_value);
                dTotalValue = dValue * dConvertValue;
                // The ".##" pattern keeps at most two fraction digits (half-even) and drops
                // trailing zeros and a leading zero. For example, 1.5 * 82.333 = 123.4995 gives
                // "123.5", and 0.456 gives ".46". The separator is always a dot.
                sTotalValue = String.valueOf(df2.format(dTotalValue));
                // The button gets a click listener only here, after a parsed conversion response.
                // If any earlier step fails or throws, ServerNoTFound is opened instead.
                btnGenerateandSend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       doSendValue();
                    }
                });
            } else {
                // For any other status the button still gets the same listener, but convert_value,
                // dTotalValue and sTotalValue are not set in this pass.
                btnGenerateandSend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doSendValue();
                    }
                });
            }
        } catch (Exception e){
            Log.e("StartupUpgradeProcess", Log.getStackTraceString(e));
            startActivity(new Intent(StartupUpgradeProcess.this, ServerNoTFound.class));
        }
    }

       /**
        * Builds the invoice request from state left by both earlier replies. The user id doubles
        * as the note and the business name, and fixed "NA" values fill city, state and postal
        * code.
        */
       private void doSendValue() {
        pDialog.show();
        StringRequest postRequest = new StringRequest(Request.Method.POST,
                "https://api.example/digiapi/MasterData.ashx?method=loan001_paypal_invoice_create",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        onJsonLoginResponse2(response);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                        startActivity(new Intent(StartupUpgradeProcess.this, ServerNoTFound.class));


                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // items_value and total_payable_currency both carry the formatted local total,
                // while total_payable_dollar carries the unconverted fee string.
                params.put("UserId",userId);
                params.put("billing_info_email",User_EmailId);
                params.put("items_name","For Startup Upgrade");
                params.put("items_currency",User_CURRENCY_CODE);
                params.put("items_value",sTotalValue);
                params.put("note",userId);
                params.put("shipping_info_first_name",User_Name);
                params.put("shipping_info_business_name",userId);
                params.put("shipping_info_line1",User_Address);
                params.put("shipping_info_city","NA");
                params.put("shipping_info_state","NA");
                params.put("shipping_info_postal_code","NA");
                params.put("shipping_info_country_code",User_CountryISO);
                params.put("local_currency",User_CURRENCY_CODE);
                params.put("current_dollar_value",convert_value);
                params.put("total_payable_dollar",TOTAL_PREMIUM_FEE);
                params.put("total_payable_currency",sTotalValue);
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(postRequest);
    }

    private void onJsonLoginResponse2(String response) {
        pDialog.dismiss();
        try {
            JSONObject jObj = new JSONObject(response);
            // Reason is compared case-insensitively. Any value other than the three handled ones
            // leaves the user on this screen with the dialog already dismissed.
            if(jObj.getString("Reason").equalsIgnoreCase("OKAY")) {
                startActivity(new Intent(StartupUpgradeProcess.this, StartupInvoiceSent.class));
            } else if (jObj.getString("Reason").equalsIgnoreCase("ALREADY")) {
                startActivity(new Intent(StartupUpgradeProcess.this, InvoiceAlreadyGenerated.class));
            } else if (jObj.getString("Reason").equalsIgnoreCase("NOT_FOUND")) {
                startActivity(new Intent(StartupUpgradeProcess.this, InvoiceNotGenerated.class));
            }
        } catch (Exception e){
            Log.getStackTraceString(e);
        }
    }

}
