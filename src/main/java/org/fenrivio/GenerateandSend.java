/*
 * Collects a lending amount, adds a 2.5% fee, converts the total into the user's local currency
 * and posts an invoice request, then opens a screen chosen by the reply. onCreate reads the stored
 * user id, builds a full-screen blocking dialog, checks connectivity and calls initView. initView
 * wires the buttons, reads user details from the launching Intent and attaches a watcher that
 * recomputes fee, total and converted amount into fields on each edit. The send button checks the
 * amount's range and calls doSendValue, whose request parameters read those stored fields, so the
 * watcher must have run on the current text first.
 */
package org.fenrivio;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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
import com.google.android.material.textfield.TextInputLayout;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.fenrivio.application.StartupApplication;

public class GenerateandSend extends AppCompatActivity {

    ImageView imgview_navigational_arrow, imgview_navigational_home;
Button btnGenerateandSend;
EditText editText_inCounrty, editText_OnlinePayment, editText_ValueDeduct, editText_TotalAmount,editText_RemarksForLending;
    /**
     * Set by doCheckInternet to a message naming the active network type; stays null when there is
     * no network or the type is neither Wi-Fi nor mobile.
     */
    String answer;
    /**
     * Filled from Intent extras in initView (user details, currency code, convert_value) and by
     * the amount watcher (the s-prefixed strings); getParams reads them when the request body is
     * built.
     */
    String User_EmailId, Invoice_Id, Status, Reason, User_CURRENCY_CODE, User_Name, User_Address, User_CountryISO,
            userId,convert_value,sTotalValue,seditText_TotalAmount,seditText_OnlinePayment,seditText_ValueDeduct,seditText_inCounrty;

    /**
     * Numeric working values of the amount watcher; dTotalValue is also overwritten by the send
     * button's click with the raw entered amount before the range check.
     */
    double dConverValue,dMoneyInCountry,dValue,dTotalValue,deditText_TotalAmount ,deditText_OnlinePayment,deditText_ValueDeduct,dNewToatlValue,dConvertValue;
    /**
     * Formats with at most two fraction digits and US symbols, so the decimal separator is a dot
     * whatever the device locale; 153.75 stays "153.75". Being static, it is shared by all
     * instances.
     */
    private static DecimalFormat df2 = new DecimalFormat(".##", DecimalFormatSymbols.getInstance(Locale.US));
    private boolean mWasEdited = false;

    /**
     * Instance fields: each onCreate builds the dialog and view for this instance.
     */
    private Dialog pDialog = null;
    private View view = null;


TextInputLayout TextInput1;

    String sunil;
    SharedPreferences obj;
    SharedPreferences.Editor edt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.generateandsend);

        // Reads the user id saved under key "k1" in the private "login" preferences, or null if
        // none was stored; it is sent as UserId, note and business name in the invoice request.
        obj = getSharedPreferences("login", MODE_PRIVATE);
        edt = obj.edit();
        userId = obj.getString("k1", null);


        edt.commit();
        //ProgressDialog Code
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Full display width and height, so the loading dialog covers the whole screen.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 1.00);
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 1.00);
        LayoutInflater inflater = LayoutInflater.from(this);
        view = inflater.inflate(R.layout.layout_alert, null);
        // Non-cancelable and not closed by outside taps, so it blocks input until a response or
        // error listener dismisses it.
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, params);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(width, height);

        // Runs before initView; if no network is found it starts InternetNotFound, but onCreate
        // still goes on to set up the views.
        doCheckInternet();
        initView();
    }

    private void doCheckInternet() {
        ConnectivityManager connManager1 = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is connected, which is the case that
        // opens the InternetNotFound screen.
        NetworkInfo mWifi = connManager1.getActiveNetworkInfo();

        if (mWifi != null) {
            if (mWifi.getType() == ConnectivityManager.TYPE_WIFI) {
                answer = "You are connected to a WiFi Network";
            }

            if (mWifi.getType() == ConnectivityManager.TYPE_MOBILE) {
                answer = "You are connected to a Mobile Network";
            }
        } else {
            Intent intentReg = new Intent(GenerateandSend.this, InternetNotFound.class);
            startActivity(intentReg);
        }

    }


    private void initView() {
        imgview_navigational_arrow = findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home = findViewById(R.id.imgview_navigational_home);
        editText_TotalAmount = findViewById(R.id.editText_TotalAmount);
        editText_OnlinePayment=findViewById(R.id.editText_OnlinePayment);
        editText_ValueDeduct=findViewById(R.id.editText_ValueDeduct);
        btnGenerateandSend=findViewById(R.id.btnGenerateandSend);
        editText_RemarksForLending=findViewById(R.id.editText_RemarksForLending);
        editText_inCounrty=findViewById(R.id.editText_inCounrty);
        TextInput1=findViewById(R.id.TextInput1);
        editText_RemarksForLending.setText("For Lending");
        seditText_ValueDeduct=editText_ValueDeduct.getText().toString();

       btnGenerateandSend.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {

               // Re-reads the field at click time; an empty field makes the click do nothing.
               seditText_ValueDeduct=editText_ValueDeduct.getText().toString();

               if(seditText_ValueDeduct.length()!=0) {
                   dTotalValue=Double.parseDouble(seditText_ValueDeduct);
                   // Accepts 20 through 500 inclusive: 20 and 500 pass, while 19.99 and 500.01
                   // show the toast. The check is on the amount before the 2.5% fee, so 500 sends
                   // a total of 512.5 times the conversion rate.
                   if(dTotalValue<20 || dTotalValue>500){

                       Toast.makeText(GenerateandSend.this, "Oops! You can add money between $20 to $500 for Lending.", Toast.LENGTH_LONG).show();

                   }else {


                       doSendValue();
                   }
               }

           }
       });


       imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {

           @Override
           public void onClick(View v) {

               onBackPressed();
           }
       });

       imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // on below line we are starting a new activity.
               Intent intentReg = new Intent(GenerateandSend.this, DashboardActivity.class);
               startActivity(intentReg);
           }
       });
       // These extras are read later in initView than the listeners are attached, but still within
       // onCreate, so they are set before any user input can fire a listener.
       Intent intent=getIntent();
        User_EmailId=intent.getStringExtra("User_EmailId");
        User_CURRENCY_CODE=intent.getStringExtra("User_CURRENCY_CODE");
        User_Name=intent.getStringExtra("User_Name");
        User_Address=intent.getStringExtra("User_Address");
        User_CountryISO=intent.getStringExtra("User_CountryISO");
       convert_value=intent.getStringExtra("convert_value");
       // TextInput1 is visible only for currency code "INR"; any other code hides it and removes
       // it from the layout (GONE).
       if(User_CURRENCY_CODE.equals("INR")){

           TextInput1.setVisibility(View.VISIBLE);
       }else {

           TextInput1.setVisibility(View.GONE);
       }

        editText_ValueDeduct.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // s is the whole current field text, not just the changed part, so each edit
                // recomputes everything from scratch.
                sunil = s.toString();
                // Allows a leading digit plus up to four more digits, an optional dot, and up to
                // two more digits: "12.34" and "5." match, while "12.345" and ".5" do not. The
                // empty string also matches, so it reaches the empty-text branch below.
                Pattern ps = Pattern.compile("(([0-9]{1})([0-9]{0,4})?(\\.)?)?([0-9]{0,2})?");
                Matcher ms = ps.matcher(sunil);
                boolean bs = ms.matches();
                // Invalid text zeroes the fee and total fields and disables the send button; the
                // local-currency field keeps its last value.
                if (!bs) {
                    Toast.makeText(getApplicationContext(), "Something Went wrong",
                            Toast.LENGTH_LONG).show();
                    editText_OnlinePayment.setText("0.00");
                    editText_TotalAmount.setText("0.00");
                    btnGenerateandSend.setEnabled(false);
                    btnGenerateandSend.setBackgroundColor(getResources().getColor(R.color.feature_msg));
                    btnGenerateandSend.setTextColor(getResources().getColor(R.color.black));

                } else if (!sunil.equals("")) {
                    try {
                        deditText_ValueDeduct = Double.parseDouble(s.toString());
                        seditText_ValueDeduct = String.valueOf(deditText_ValueDeduct);
                        Log.i("ddd", seditText_ValueDeduct);
                        // The fee is 2.5% of the amount: 100 gives 2.5, and the total becomes
                        // 102.5.
                        deditText_OnlinePayment =deditText_ValueDeduct*2.5/(100);
                        seditText_OnlinePayment = String.valueOf(deditText_OnlinePayment);
                        deditText_TotalAmount = deditText_OnlinePayment + deditText_ValueDeduct;

                        editText_OnlinePayment.setText(seditText_OnlinePayment);
                        seditText_TotalAmount = String.valueOf(deditText_TotalAmount);
                        editText_TotalAmount.setText(seditText_TotalAmount);
                        // Parses the total back from its string form, then multiplies it by
                        // convert_value: a total of 102.5 and convert_value "1.5" give 153.75 in
                        // both dTotalValue and dMoneyInCountry, formatted as "153.75".
                        dValue=Double.parseDouble(seditText_TotalAmount);
                        dConvertValue=Double.parseDouble(convert_value);
                        dTotalValue=dValue*dConvertValue;
                        dMoneyInCountry=dValue*dConvertValue;
                        // The same formatted value goes into seditText_inCounrty for display and
                        // into sTotalValue for the request, where it is sent as items_value and
                        // total_payable_currency.
                        seditText_inCounrty=String.valueOf(df2.format(dMoneyInCountry));
                        sTotalValue=String.valueOf(df2.format(dTotalValue));
                        editText_inCounrty.setText(seditText_inCounrty);
                        // Reached only if the conversion succeeds; if convert_value is missing or
                        // not a number, the exception is swallowed after the fee and total fields
                        // were already updated, leaving the local-currency field and the button
                        // state as they were.
                        btnGenerateandSend.setEnabled(true);
                        btnGenerateandSend.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                        btnGenerateandSend.setTextColor(getResources().getColor(R.color.white));

                    } catch (Exception e) {
                    }
                }else if (sunil.equals("")){

                    // Clearing the field resets all three derived fields to "0.00" and disables
                    // sending.
                    editText_OnlinePayment.setText("0.00");
                    editText_TotalAmount.setText("0.00");
                    editText_inCounrty.setText("0.00");
                    btnGenerateandSend.setEnabled(false);
                    btnGenerateandSend.setBackgroundColor(getResources().getColor(R.color.feature_msg));
                    btnGenerateandSend.setTextColor(getResources().getColor(R.color.black));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void doSendValue() {
        // Shown before queuing; onJsonLoginResponse2 on success and the error listener on failure
        // each dismiss it.
        pDialog.show();

        // A POST whose body Volley builds as form fields from getParams.
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://lending-service.example/digiapi/MasterData.ashx?method=loan001_paypal_invoice_create",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        onJsonLoginResponse2(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any network or server error closes the dialog and opens ServerNoTFound.
                        pDialog.dismiss();
                        Intent intentReg = new Intent(GenerateandSend.this, ServerNoTFound.class);
                        startActivity(intentReg);
                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Values are read when Volley asks for the body, so they reflect the last watcher
                // run. Several keys reuse userId, and city, state and postal code are fixed to
                // "NA".
                Map<String, String> params = new HashMap<>();
                params.put("UserId", userId);
                params.put("billing_info_email",User_EmailId);
                params.put("items_name","For Lending Package");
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
                // total_payable_dollar is the fee-inclusive total before conversion;
                // total_payable_currency is the same total after conversion.
                params.put("total_payable_dollar",seditText_TotalAmount);
                params.put("total_payable_currency",sTotalValue);

                return params;
            }

        };

        // Queued on the shared queue held by StartupApplication; the reply arrives later through
        // the listeners above.
        StartupApplication.getInstance().addToRequestQueue(postRequest);
    }
    private void onJsonLoginResponse2(String response) {

        // Dismissed first, so the dialog closes even if parsing fails.
        pDialog.dismiss();

        try {

            JSONObject jsonObject = new JSONObject(response);
            // getString throws if "Reason" is absent; that lands in the catch and leaves the user
            // on this screen.
            String Reason_Send=jsonObject.getString("Reason");

            // Compared case-insensitively; a reason other than OKAY, ALREADY or NOT_FOUND opens
            // nothing and leaves the user here.
            if(Reason_Send.equalsIgnoreCase("OKAY")){
                Intent intentReg = new Intent(GenerateandSend.this, AddMoneyInvoiceScreen.class);
                startActivity(intentReg);
            }else if(Reason_Send.equalsIgnoreCase("ALREADY")){
                Intent intentReg = new Intent(GenerateandSend.this, InvoiceAlreadyGenerated.class);
                startActivity(intentReg);
            }else if(Reason_Send.equalsIgnoreCase("NOT_FOUND")){
                Intent intentReg = new Intent(GenerateandSend.this, InvoiceNotGenerated.class);
                startActivity(intentReg);
            }


        } catch (Exception e) {

            String excep = Log.getStackTraceString(e);

        }






    }
}
