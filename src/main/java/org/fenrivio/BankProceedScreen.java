/*
 * Final review step of a bank withdrawal, which sends the request to the server on confirm.
 * onCreate reads the user id from the "login" preferences and the bank details, amounts and mPin
 * from intent extras, then shows one of two messages depending on UserInformatuion.sCountryName.
 * Confirm posts a form request through the app-wide Volley queue, using doServercall2 outside
 * India and doServercall3 for India. The shared full-screen dialog is shown before each request
 * and dismissed by both the success and error paths. The "reason" field of the JSON reply decides
 * between opening BankConfirmationScreen and showing a toast.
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
import android.view.WindowManager;
import android.widget.Button;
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.utils.UserInformatuion;

public class BankProceedScreen extends AppCompatActivity {
    /**
     * This field and the bank fields below are filled once from intent extras in onCreate and read
     * later when a request builds its form body; a missing extra leaves the field null.
     */
    String remarks;
    String amount;
    String sBankName1;
    String sBankUserName1;
    String sBankBranchName1;
    String sBankAccount1;
    String sBankIfscCode1;
    String sBankSwiftCode1;

    String sedittext_mpin;
    /**
     * Time of the last accepted confirm tap, in elapsedRealtime milliseconds. Starting at 0 lets
     * the first tap through whenever the device has been up for at least 10 seconds.
     */
    private long mLastClickTime = 0;

    private Dialog pDialog = null;
    /**
     * Read from the "login" preferences under key "k1"; it is null when that key was never stored.
     */
    String userId;
    Button btn_instantoffers_confirm;
    Button btn_instantoffers_cancel;
    private View view = null;
    TextView txtMessage;

    SharedPreferences obj;
    SharedPreferences.Editor edt;
    ImageView imgview_navigational_arrow;
    ImageView imgview_navigational_home;

    String answer;
    TextView txtMessage1;
    /**
     * Amount sent as "amount" by the India request, in place of the amount field.
     */
    String seditText_inIndia;
    /**
     * Formatted into the India-only message shown in txtMessage1.
     */
    String India;

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }


    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bank_proceed_screen);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);


        // Mode 0 is MODE_PRIVATE. The preferences must be opened before userId is read from them.
        obj = getSharedPreferences("login", 0);
        edt = obj.edit();
        userId = obj.getString("k1", null);
        edt.commit();

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Multiplying by 1 keeps the full display size, so the progress dialog covers the whole
        // screen while a request is in flight.
        int width = 1 * getResources().getDisplayMetrics().widthPixels;
        int height = 1 * getResources().getDisplayMetrics().heightPixels;
        view = LayoutInflater.from(this).inflate(R.layout.layout_alert, null);
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, layoutParams);
        // Both cancel flags are off, so the user cannot close the dialog; only the response and
        // error listeners dismiss it.
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(width, height);

        imgview_navigational_arrow = (ImageView) findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home = (ImageView) findViewById(R.id.imgview_navigational_home);

        txtMessage1=(TextView)findViewById(R.id.txtMessage1);

        // Starts InternetNotFound when there is no active network, but this activity keeps running
        // and finishes its setup.
        doCheckInternet();


        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This class does not override onBackPressed, so the arrow gets the default back
                // behaviour and finishes this screen.
                onBackPressed();
            }
        });

        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BankProceedScreen.this, DashboardActivity.class);
                startActivity(intent);

            }
        });


        // getStringExtra returns null for any key the caller did not put.
        Intent intent = getIntent();
        sBankBranchName1 = intent.getStringExtra("sBankBranchName1");
        sBankUserName1 = intent.getStringExtra("sBankUserName1");
        sBankName1 = intent.getStringExtra("sBankName1");
        sBankIfscCode1 = intent.getStringExtra("sBankIfscCode1");
        sBankSwiftCode1 = intent.getStringExtra("sBankSwiftCode1");
        sBankAccount1 = intent.getStringExtra("sBankAccount1");

        amount = intent.getStringExtra("amount");
        remarks = intent.getStringExtra("remarks");
        sedittext_mpin = intent.getStringExtra("sedittext_mpin");
        seditText_inIndia = intent.getStringExtra("seditText_inIndia");
        India = intent.getStringExtra("India");

        txtMessage=(TextView)findViewById(R.id.txtMessage);
        // Both messages are filled in, and the country check below decides which one is visible.
        // India is formatted into bank_success_screen1 and amount into bank_success_screen.
        txtMessage1.setText(getString(R.string.bank_success_screen1, India));
        txtMessage.setText(getString(R.string.bank_success_screen, amount));
        // The comparison is exact and case-sensitive. The two branches cover every non-null
        // country, so exactly one message view ends up visible.
        if (UserInformatuion.sCountryName.equals("India")) {
            txtMessage.setVisibility(View.GONE);
            txtMessage1.setVisibility(View.VISIBLE);

        } else if (!UserInformatuion.sCountryName.equals("India")) {
            txtMessage.setVisibility(View.VISIBLE);
            txtMessage1.setVisibility(View.GONE);

        }

        btn_instantoffers_confirm = (Button) findViewById(R.id.btn_instantoffers_confirm);
        btn_instantoffers_cancel = (Button) findViewById(R.id.btn_instantoffers_cancel);


        btn_instantoffers_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ignore repeated taps within 10 seconds
                if (SystemClock.elapsedRealtime() - mLastClickTime < 10000) {
                    return;
                }
                // The time is recorded before the request is sent, so even a failing request
                // blocks a retry for 10 seconds. For example, a tap at 50,000 ms followed by one
                // at 55,000 ms gives 5,000 < 10,000, and the second tap is ignored; a tap at
                // 61,000 ms passes.
                mLastClickTime = SystemClock.elapsedRealtime();
                // Outside India, doServercall2 sends the "amount" extra; for India, doServercall3
                // sends seditText_inIndia instead. Both hit the same server method.
                if (!UserInformatuion.sCountryName.equals("India")) {
                    doServercall2();
                } else if (UserInformatuion.sCountryName.equals("India")) {
                    doServercall3();
                }
            }
        });

        btn_instantoffers_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the dashboard without finishing this activity and without sending
                // anything.
                Intent intent = new Intent(BankProceedScreen.this, DashboardActivity.class);
                startActivity(intent);


            }
        });


    }

    private void doCheckInternet() {
        ConnectivityManager cm =  (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) { // connected to the internet
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                // connected to wifi
                answer = "You are connected to a WiFi Network";
            }
            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                // connected to the mobile provider's data plan
                answer = "You are connected to a Mobile Network";
            }
        }else {
            Intent intent = new Intent(this, InternetNotFound.class);
            startActivity(intent);

        }

    }

    /**
     * Shows the blocking dialog first, then queues a form POST whose reply goes to
     * onJsonVerifyResponse. Either the response path or the error path always dismisses the
     * dialog.
     */
    private void doServercall2() {
        pDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/digiapi/MasterData.ashx?method=loan001_secondarypaymentboth",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Logs the raw reply at error level before it is parsed.
                        Log.e("Profile update response", response);
                        onJsonVerifyResponse(response);


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {


                        // Volley calls this for network failures, timeouts and non-2xx replies.
                        // The dialog is closed before ServerNoTFound is opened so that it does not
                        // stay over this screen.
                        pDialog.dismiss();
                        Intent intent = new Intent(BankProceedScreen.this, ServerNoTFound.class);
                        startActivity(intent);


                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Form fields for a bank payout. paymentmode is fixed to "bank", and the mobile
                // and paytmno fields are sent empty.
                Map<String, String> params = new HashMap<>();

                params.put("userid", userId);
                params.put("paymentmode", "bank");
                params.put("mobile", "");
                params.put("paytmno", "");
                params.put("remarks", remarks);
                params.put("amount", amount);
                params.put("bankname", sBankName1);

                params.put("bankusername", sBankUserName1);
                params.put("bankbranch", sBankBranchName1);
                params.put("bankaccount", sBankAccount1);
                params.put("bankifsc", sBankIfscCode1);
                params.put("bankswiftcode", sBankSwiftCode1);
                params.put("mpin", sedittext_mpin);

                return params;
            }
        };
        // The request goes onto the app-wide queue. Volley delivers both listeners on the main
        // thread, so the dialog and toasts can be touched from them directly.
        StartupApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Dismisses the dialog before parsing, so it is closed whatever the reply holds. If the reply
     * is not JSON or has no "reason" key, getString throws, the exception is caught, and the
     * screen stays as it is with no message.
     */
    private void onJsonVerifyResponse(String response) {
        pDialog.dismiss();
        try {
            JSONObject jsonObj = new JSONObject(response);
            // The reason is matched case-insensitively. On "done", BankConfirmationScreen is
            // opened without finishing this activity. Any reason other than the three handled here
            // gives no feedback.
            if (jsonObj.getString("reason").equalsIgnoreCase("done")) {

                Intent intent = new Intent(BankProceedScreen.this, BankConfirmationScreen.class);
                startActivity(intent);
            }
           else if (jsonObj.getString("reason").equalsIgnoreCase("interest overdue")) {
                Toast.makeText(this, "Opps! Your Money Withdrawal process is paused by system due to pending interest of your lender's, after debiting pending interest the system will automatically start you Money Withdrawal process. ", Toast.LENGTH_SHORT).show();

            }
           else if (jsonObj.getString("reason").equalsIgnoreCase("no user found")) {
                Toast.makeText(this, "Oops! We Enter Invalid mPin", Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }
    /**
     * Same endpoint, dialog handling and error path as doServercall2. The only difference is the
     * amount field, and the reply goes to onJsonVerifyResponse3.
     */
    private void doServercall3() {
        pDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/digiapi/MasterData.ashx?method=loan001_secondarypaymentboth",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonVerifyResponse3(response);


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {


                        pDialog.dismiss();
                        Intent intent = new Intent(BankProceedScreen.this, ServerNoTFound.class);
                        startActivity(intent);


                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();

                params.put("userid", userId);
                params.put("paymentmode", "bank");
                params.put("mobile", "");
                params.put("paytmno", "");
                params.put("remarks", remarks);
                // The India path sends the seditText_inIndia extra as the amount, not the "amount"
                // extra.
                params.put("amount", seditText_inIndia);
                params.put("bankname", sBankName1);

                params.put("bankusername", sBankUserName1);
                params.put("bankbranch", sBankBranchName1);
                params.put("bankaccount", sBankAccount1);
                params.put("bankifsc", sBankIfscCode1);
                params.put("bankswiftcode", sBankSwiftCode1);
                params.put("mpin", sedittext_mpin);

                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Handles the India reply with the same three reason values and the same outcomes as
     * onJsonVerifyResponse, including dismissing the dialog first.
     */
    private void onJsonVerifyResponse3(String response) {
        pDialog.dismiss();
        try {
            JSONObject jsonObj = new JSONObject(response);
            if (jsonObj.getString("reason").equalsIgnoreCase("done")) {

                Intent intent = new Intent(BankProceedScreen.this, BankConfirmationScreen.class);
                startActivity(intent);
            }
            else if (jsonObj.getString("reason").equalsIgnoreCase("interest overdue")) {
                Toast.makeText(this, "Opps! Your Money Withdrawal process is paused by system due to pending interest of your lender's, after debiting pending interest the system will automatically start you Money Withdrawal process. ", Toast.LENGTH_SHORT).show();

            }
            else if (jsonObj.getString("reason").equalsIgnoreCase("no user found")) {
                Toast.makeText(this, "Oops! We Enter Invalid mPin", Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }
}
