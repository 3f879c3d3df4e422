/*
 * Collects a mobile number, amount, remarks and a four-digit mPin for a Paytm withdrawal,
 * validates them and posts the request through the shared Volley queue of StartupApplication. On
 * creation it fires independent POSTs: one fetches the user's currency code and then chains into a
 * conversion-rate lookup, another loads the user type. Their callbacks fill dConvertValue and
 * userType1, which doCalculate reads later, so a submit before they return gets a fallback divisor
 * or a wait message. doCalculate converts the amount, checks balance and the per-type range, and
 * debounces before doServercall2 posts it. onJsonVerifyResponse then routes the reply to the
 * success screen or a toast.
 */
package org.fenrivio;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.custom.CustomEditext;
import org.fenrivio.utils.UserInformatuion;

public class Paytm extends AppCompatActivity
{
    /**
     * Editor and preferences of the private "login" file; userId comes from its k1 entry, is null
     * when that entry is absent, and is sent as userid with every request below.
     */
    SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences;
    String userId,sedittext_mpin;
    /**
     * Text snapshots of the form fields, refreshed on each submit and again in doCalculate and
     * doServercall2; scostValue1 holds the converted amount formatted by df2, and that string is
     * what is posted as amount.
     */
    String seditTextAmount, seditTextMobileNumber,seditText_inCounrty,seditTextRemarks,sEdittext_mpin,seditTextPaytmNumber, scostValue1;


    ImageView imgview_navigational_arrow, imgview_navigational_home;
    BottomSheetDialog dialog;

    TextView txtview_dialog_message, txtview_dialog_title;
    Button button_dialog_dismiss;
    EditText edittext_mpin,editText_inCounrty;
    CustomEditext editTextAmount, editTextMobileNumber, editTextRemarks;
    Button btnSubmit;

     /**
      * User_CURRENCY_CODE comes from the startup call and is the only parameter of the conversion
      * call; userType1 mirrors userType and stays null until the user-type call succeeds.
      */
     String User_CURRENCY_CODE,userType,userType1;
    String convert_value;
    /**
     * dConvertValue stays 0.0 until the conversion call reports status 0; costValue1 is the
     * entered amount divided by the rate, while value and abc hold the amount as entered.
     */
    double dConvertValue, dTotalValue,  deditText_ValueDeduct,costValue1, value = 0.0,abc=0.0;

    /**
     * Balance parsed from UserInformatuion.wallettransfer on each calculation and compared against
     * the converted amount, not the entered one.
     */
    double walletValue;
    /**
     * Full-screen, non-cancellable overlay shown while the withdrawal request runs; every error
     * callback that touches it dismisses it before opening ServerNoTFound.
     */
    private Dialog pDialog=null;

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private View view = null;
    /**
     * Always two fraction digits with a dot separator whatever the device locale; since no integer
     * digit is required, 0.5 formats as ".50" and 2 as "2.00".
     */
    private static DecimalFormat df2 = new DecimalFormat( ".00", DecimalFormatSymbols.getInstance(Locale.US) );
    /**
     * Time of the last accepted submit on the elapsedRealtime clock; every branch of doCalculate
     * shares it, so one accepted submit blocks all others for 10000 ms.
     */
    private long mLastClickTime = 0;
    TextInputLayout TextInput1;

    String sunil,answer;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paytm);
         AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        sharedPreferences = getSharedPreferences("login", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        userId = sharedPreferences.getString("k1", null);
        editor.commit();

        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        int width = getResources().getDisplayMetrics().widthPixels * 1;
        int height = getResources().getDisplayMetrics().heightPixels * 1;

        // Builds the loading overlay sized to the whole display; initView later builds another the
        // same way and assigns it to pDialog, so callbacks arriving after that use the newer one.
        view = LayoutInflater.from(this).inflate(R.layout.layout_alert, null);
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, parms);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(width, height);

        // Both calls are asynchronous and return at once, so the form is set up and clickable
        // before any response arrives.
        doServerCall();
        doCheckInternet();

        initView();
        init_modal_bottomsheet();

    }


    /**
     * Only a null active network leads anywhere: it opens InternetNotFound on top of this
     * activity, which keeps running underneath. Wi-Fi and mobile networks just set answer, and
     * other network types leave it unchanged.
     */
    private void doCheckInternet() {

        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            // connected to the internet
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                // connected to wifi
                answer = "You are connected to a WiFi Network";
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                // connected to the mobile provider's data plan
                answer = "You are connected to a Mobile Network";
            }
        }
        else
        {
            startActivity(new Intent(Paytm.this,InternetNotFound.class));
        }

    }


    /**
     * First step of the rate chain: posts userid and hands a successful body to
     * onJsonLoginResponse, which starts doCurrencyConvert. Volley delivers both callbacks on the
     * main thread, so they can touch views and fields directly.
     */
    private void doServerCall() {
        StringRequest requestLogin = new StringRequest(Request.Method.POST,
                "https://api.example/digiapi/MasterData.ashx?method=loan001_paypal_1_update_startup_prv", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                onJsonLoginResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                startActivity(new Intent(Paytm.this, ServerNoTFound.class));
            }
        }) {
            // Volley calls this when it builds the request body, so userId is read at send time
            // rather than when the request is created.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> param = new HashMap<String, String>();

                param.put("userid", userId);
                return param;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(requestLogin);
    }
    /**
     * Needs a User_CURRENCY_CODE key; if it is missing or the body is not JSON, the exception is
     * caught, the conversion call never runs and dConvertValue stays 0, so doCalculate falls back
     * to its default divisor.
     */
    private void onJsonLoginResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            User_CURRENCY_CODE = object.getString("User_CURRENCY_CODE");
            Log.i("fff", User_CURRENCY_CODE);

            doCurrencyConvert();

        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Second step, reached only after a currency code was parsed; posts it as CURRENCY_CODE and
     * routes the reply to onJsonLoginResponse1.
     */
    private void doCurrencyConvert() {
        StringRequest requestLogin = new StringRequest(Request.Method.POST,
                "https://api.example/digiapi/MasterData.ashx?method=loan001_currency_convert", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                onJsonLoginResponse1(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                startActivity(new Intent(Paytm.this, ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> param = new HashMap<String, String>();

                param.put("CURRENCY_CODE", User_CURRENCY_CODE);
                return param;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(requestLogin);
    }

    /**
     * Updates the rate only when status is "0"; any other status, or a convert_value that is not a
     * number, keeps the previous value. Example: status "0" with convert_value "85" makes
     * dConvertValue 85.0.
     */
    private void onJsonLoginResponse1(String response) {
        try {
            JSONObject object = new JSONObject(response);
            String Status = object.getString("status");
            if (Status.equalsIgnoreCase("0")) {
                convert_value = object.getString("convert_value");
                dConvertValue = Double.parseDouble(convert_value);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }

    }


    /**
     * Binds the form views, starts the user-type lookup and installs the click handlers. The
     * submit handler uses dialog and txtview_dialog_title, which init_modal_bottomsheet sets right
     * after this returns, still inside onCreate and so before any click can be handled.
     */
    private void initView() {

        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        int width = getResources().getDisplayMetrics().widthPixels * 1;
        int height = getResources().getDisplayMetrics().heightPixels * 1;

        view = LayoutInflater.from(this).inflate(R.layout.layout_alert, null);
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, parms);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(width, height);


        imgview_navigational_arrow = (ImageView) findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home = (ImageView) findViewById(R.id.imgview_navigational_home);

        editTextMobileNumber = (CustomEditext) findViewById(R.id.editTextMobileNumber);
        editTextAmount = (CustomEditext) findViewById(R.id.editTextAmount);
        editTextRemarks = (CustomEditext) findViewById(R.id.editTextRemarks);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        edittext_mpin = (EditText) findViewById(R.id.edittext_mpin);
        TextInput1=(TextInputLayout)findViewById(R.id.TextInput1);
        editText_inCounrty=(EditText)findViewById(R.id.editText_inCounrty);

        doCheckUserId();
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Snapshots taken at click time; the checks below mix these strings with length
                // checks made directly on the views.
                sEdittext_mpin = edittext_mpin.getText().toString();
                seditTextAmount = editTextAmount.getText().toString();

                seditTextMobileNumber = editTextMobileNumber.getText().toString();

                // Checks run in order and the first failing one sets the sheet title. This
                // combined message needs all four conditions true at once (joined by &&); a single
                // bad field falls through to its own message below.
                if(seditTextMobileNumber.length() !=10&&  seditTextAmount.length() == 0 && editTextRemarks.length()<=0 &&edittext_mpin.length()<=0 )

                {
                    dialog.show();
                    txtview_dialog_title.setText("Please fill all details");
                }

                else  if(editTextMobileNumber.length() !=10)
                {
                    dialog.show();
                    txtview_dialog_title.setText("Please Enter Valid Mobile Number");
                }

                else if(editTextAmount.length() <=0)
                {
                    dialog.show();
                    txtview_dialog_title.setText("Please Enter Amount");
                }
                else if (editTextRemarks.length() == 0 ) {
                    dialog.show();
                    txtview_dialog_title.setText("Please Enter Remarks");
                }
                else if (edittext_mpin.length() !=4 ) {
                    dialog.show();
                    txtview_dialog_title.setText("Please Enter mPin");
                }
                else if(seditTextAmount.matches("(([1-9]{1})([0-9]{0,4})?(\\.)?)?([0-9]{0,2})?")) {

                    doCalculate();

                }
                else  if(!seditTextAmount.matches("(([1-9]{1})([0-9]{0,4})?(\\.)?)?([0-9]{0,2})?")) {
                    dialog.show();
                    txtview_dialog_title.setText("Please Enter Valid Amount");


                }



            }

        });


        // The back arrow behaves like the system back key.
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Opens DashboardActivity without finishing this activity, so it stays on the back stack.
        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent icreate = new Intent(Paytm.this, DashboardActivity.class);
                startActivity(icreate);
            }
        });
    }


    /**
     * Builds the one reusable message sheet. Back presses and outside taps cannot close it, only
     * its button can, and every validation message reuses this same instance with a new title.
     */
    public void init_modal_bottomsheet() {

        final View view = getLayoutInflater().inflate(R.layout.activity_ticket_compose, null);

        dialog = new BottomSheetDialog(this);
        dialog.setContentView(view);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        // Makes the material design_bottom_sheet container transparent so only the inflated
        // layout's own background is drawn.
        FrameLayout bottomSheet = dialog.getWindow().findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundResource(android.R.color.transparent);

        txtview_dialog_message = (TextView) view.findViewById(R.id.txtview_dialog_title);
        txtview_dialog_title = (TextView) view.findViewById(R.id.txtview_dialog_title);


        button_dialog_dismiss = (Button) view.findViewById(R.id.button_dialog_dismiss);
        button_dialog_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();


            }
        });
    }


    /**
     * Loads the account type; runs once from initView and again from doCalculate whenever
     * userType1 is still null. Its error callback opens ServerNoTFound without touching pDialog.
     */
    public void doCheckUserId() {
        StringRequest requestLogin = new StringRequest(Request.Method.POST,
                "https://api.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonCheckUserId(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                startActivity(new Intent(Paytm.this, ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> param = new HashMap<String, String>();

                param.put("userid", userId);
                return param;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(requestLogin);
    }


    /**
     * Copies NEW_USER_TYPE into both type fields; if the key is missing, the JSONException is
     * caught and userType1 keeps its old value, so doCalculate keeps asking the user to wait.
     */
    private void onJsonCheckUserId(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);

            userType = jsonObject.getString("NEW_USER_TYPE");
            userType1 = userType;

        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }


    /**
     * Parses the amount, converts it by the rate, then checks balance, type and range in that
     * order. Any parsing exception, including a non-numeric wallettransfer, is caught by the empty
     * handler and the submit ends without a message.
     */
    private void doCalculate() {

        try {

            seditTextAmount = editTextAmount.getText().toString();
            seditTextMobileNumber = editTextMobileNumber.getText().toString();

            // Example with a fetched rate of 85: amount "170" gives costValue1 2.0 and scostValue1
            // "2.00". With no rate fetched, the divisor is the fixed fallback instead.
            value = Double.parseDouble(seditTextAmount);
            // entered amount divided by the fetched conversion rate, or 68 if none was fetched
            costValue1 = value / (dConvertValue > 0 ? dConvertValue : 68);


            scostValue1 = String.valueOf(df2.format(costValue1));

            abc = Double.parseDouble(seditTextAmount);
            walletValue = Double.parseDouble(UserInformatuion.wallettransfer);

            walletValue = walletValue;


            // Balance is compared with the converted amount, while the range checks below use abc,
            // the amount as entered. Example: balance 1.5 against a converted 2.0 shows the
            // insufficient-balance toast and stops.
            if (walletValue < costValue1) {

                Toast.makeText(getApplicationContext(), "Oops! You have insufficient balance to Withdraw" , Toast.LENGTH_SHORT).show();

            }
            else if (userType1 == null)
            {
                doCheckUserId();
                dialog.show();
                txtview_dialog_title.setText("Please wait while your account details load");
            }
           else

            if (userType1.equalsIgnoreCase("FREE"))
                {
                    if ((abc<136) || (abc>340000 ))
                    {

                        dialog.show();
                        txtview_dialog_title.setText("Your Paytm withdrawl limit ₹136 to  ₹340000");

                    }

                    else {

                        // Debounce: a submit within 10000 ms of the last accepted one returns
                        // without any message, and only a submit that gets past this check records
                        // the new time, so a double tap sends one request.
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 10000) {
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();

                        doServercall2();
                    }


                }
                else

                if (userType1.equalsIgnoreCase("CONFIRM"))
                {
                    if ((abc<102) || (abc>340000 ))
                    {

                        dialog.show();
                        txtview_dialog_title.setText("Your Paytm withdrawl limit ₹102 to ₹340000");

                    }

                    else {



                        if (SystemClock.elapsedRealtime() - mLastClickTime < 10000) {
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();

                        doServercall2();
                    }


                }

                else
                    if (userType1.equalsIgnoreCase("MONEYBACK"))
                    {

                        if ((abc<136)|| (abc>340000 ))
                        {

                            dialog.show();
                            txtview_dialog_title.setText("Your Paytm withdrawl limit ₹136 to  ₹340000");

                        }

                        else {



                            if (SystemClock.elapsedRealtime() - mLastClickTime < 10000) {
                                return;
                            }
                            mLastClickTime = SystemClock.elapsedRealtime();

                            doServercall2();
                        }

                }
                        else
                    if (userType1.equalsIgnoreCase("PREMIUM"))
                    {
                        if ((abc<102)|| (abc>340000 ))
                        {

                            dialog.show();
                            txtview_dialog_title.setText("Your Paytm withdrawl limit ₹102 to ₹340000");

                        }

                        else {



                            if (SystemClock.elapsedRealtime() - mLastClickTime < 10000) {
                                return;
                            }
                            mLastClickTime = SystemClock.elapsedRealtime();

                            doServercall2();
                        }

                 }
                            else

                                if (userType1.equalsIgnoreCase("FREEDOM"))
                                {

                                    if ((abc<1700) || (abc>340000 ))
                                    {

                                        dialog.show();
                                        txtview_dialog_title.setText("Your Paytm  withdrawl limit ₹1700 to ₹340000");

                                    }

                                    else {

                                        if (SystemClock.elapsedRealtime() - mLastClickTime < 10000) {
                                            return;
                                        }
                                        mLastClickTime = SystemClock.elapsedRealtime();
                                        doServercall2();
                                    }

                             }

                                    else

                                        if (userType1.equalsIgnoreCase("RUNNER"))

                                        {
                                            if ((abc<340) || (abc>340000 ))
                                    {

                                        dialog.show();
                                        txtview_dialog_title.setText("Your Paytm  withdrawl limit ₹340 to ₹340000");

                                    }

                                    else {


                                        if (SystemClock.elapsedRealtime() - mLastClickTime < 10000) {
                                            return;
                                        }
                                        mLastClickTime = SystemClock.elapsedRealtime();
                                        doServercall2();
                                    }


                    }
                                        else

                                            if (userType1.equalsIgnoreCase("SEMI"))
                                            {

                                            if ((abc<3400) || (abc>340000 ))
                                            {

                                            dialog.show();
                                            txtview_dialog_title.setText("Your Paytm  withdrawl limit ₹3400 to ₹340000");

                                            }


                                            else {


                                            if (SystemClock.elapsedRealtime() - mLastClickTime < 10000) {
                                            return;
                                            }
                                            mLastClickTime = SystemClock.elapsedRealtime();
                                            doServercall2();
                                            }

                                         }
                                            else {




                                            if (SystemClock.elapsedRealtime() - mLastClickTime < 10000) {
                                            return;
                                            }
                                            mLastClickTime = SystemClock.elapsedRealtime();

                                            doServercall2();
                                         

                            }
        } catch (Exception e) {

        }
    }


    /**
     * Re-reads the form, shows the overlay and posts the withdrawal; the overlay stays up until
     * onJsonVerifyResponse or the error callback dismisses it.
     */
    private void doServercall2() {

        seditTextAmount = editTextAmount.getText().toString();
        seditTextMobileNumber = editTextMobileNumber.getText().toString();
        seditTextRemarks = editTextRemarks.getText().toString();
        sEdittext_mpin = edittext_mpin.getText().toString();


        pDialog.show();

        StringRequest requestLogin = new StringRequest(Request.Method.POST

                , "https://api.example/digiapi/MasterData.ashx?method=loan001_secondarypaymentboth", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonVerifyResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                startActivity(new Intent(Paytm.this, ServerNoTFound.class));
            }
        }) {
            // The mobile number fills both mobile and paytmno, remarks carries "India-" plus the
            // amount as entered, and amount carries the converted scostValue1. The bank fields go
            // as empty strings alongside paymentmode paytm.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> param = new HashMap<String, String>();
                param.put("userid", userId);

                param.put("paymentmode", "paytm");
                param.put("mobile", seditTextMobileNumber);
                param.put("paytmno", seditTextMobileNumber);
                param.put("remarks", "India-" + seditTextAmount);
                param.put("amount", scostValue1);
                param.put("bankname", "");
                param.put("bankusername", "");
                param.put("bankbranch", "");
                param.put("bankaccount", "");
                param.put("bankifsc", "");
                param.put("bankswiftcode", "");
                param.put("mpin", sEdittext_mpin);

                return param;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(requestLogin);
    }


    /**
     * Dismisses the overlay first so it closes even if parsing fails. Only reason "done" counts as
     * success: it opens PaytmSucessScreen and clears amount, mobile and remarks. "interest
     * overdue" and "no user found" each get a toast, any other reason leaves the form unchanged
     * with no message, and a missing reason key is caught as a JSONException.
     */
    private void onJsonVerifyResponse(String response) {

        pDialog.dismiss();
        try {


            JSONObject jsonObject = new JSONObject(response);

            if (jsonObject.getString("reason").equalsIgnoreCase("done")) {
                Intent iPaytm = new Intent(Paytm.this, PaytmSucessScreen.class);
                startActivity(iPaytm);


                editTextAmount.setText("");
                editTextMobileNumber.setText("");
                editTextRemarks.setText("");

            } else {
                if (jsonObject.getString("reason").equalsIgnoreCase("interest overdue")) {
                    Toast.makeText(Paytm.this, " Opps! Your Money Withdrawal process is paused by system due to pending interest of your lender's, after debiting pending interest the system will automatically start you Money Withdrawal process. ", Toast.LENGTH_SHORT).show();

                } else if (jsonObject.getString("reason").equalsIgnoreCase("no user found")) {
                    Toast.makeText(Paytm.this, "Oops! We Enter Invalid mPin", Toast.LENGTH_SHORT).show();
                }
            }


        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }


    }

}
