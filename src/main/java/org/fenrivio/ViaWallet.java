/*
 * Wallet payment screen for a premium upgrade. On creation it reads the logged-in user id from the
 * "login" preferences, checks connectivity and fetches the user's country, then binds views and
 * starts an exchange-rate lookup. The country decides which of two layouts becomes visible. Each
 * layout has a pay button that checks UserInformatuion.walletAmount against its own minimum before
 * posting to loan001_applytopremium. Both pay buttons share one 10-second tap guard and one
 * blocking progress dialog. Server and network failures open ServerNoTFound.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.utils.UserInformatuion;

public class ViaWallet extends AppCompatActivity {

    BottomSheetDialog dialog;
    Button button_dialog_dismiss, btn_ispremium;
    FrameLayout layout_takeloan;
    static{AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);}

    TextView txtview_dollar_amt,amount;
    ImageView imgview_navigational_home, imgview_navigational_arrow,imgview_wallet_withdrawal;
    Button btnPayNow,btnPayNow1,btnAddMoneytoVallet,btnAddMoneytoVallet1;
    LinearLayout linearLayoutIndia,linearLayoutOutstate;
    /**
     * elapsedRealtime of the last accepted pay tap. It is shared by btnPayNow and btnPayNow1, so
     * an accepted tap on either blocks both for 10 seconds.
     */
    private long mLastClickTime = 0;
    /**
     * walletValue is re-parsed from UserInformatuion.walletAmount on every pay tap.
     * convertedAmount is what the amount view shows, and inrRate is the INR rate from the
     * exchange-rate reply.
     */
    double walletValue,convertedAmount,inrRate;
    String answer,userId;
    String countryName,countryName1;
    private View view;
    private Dialog pDialog;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_via_wallet);
        // userId is the "k1" string from the private "login" preferences, or null if absent. It is
        // sent as userid in the country lookup and the payment request.
        sharedPreferences = getSharedPreferences("login", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        userId = sharedPreferences.getString("k1", null);
        editor.commit();
        // The connectivity check only starts another screen when offline; onCreate carries on, so
        // both requests are still queued.
        doCheckInternet();
        doSeeverCall();
        initView();
        doCheckUserId();
        linearLayoutIndia=findViewById(R.id.linearLayoutIndia);
        linearLayoutOutstate=findViewById(R.id.linearLayoutOutstate);
    }

    /**
     * Looks at the active network. When there is none it opens InternetNotFound; for Wi-Fi or
     * mobile data it only records a message in answer.
     */
    private void doCheckInternet() {

        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext()
                .getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null) { // connected to the internet
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                answer = "You are connected to a WiFi Network";
            }
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // connected to the mobile provider's data plan
                answer = "You are connected to a Mobile Network";
            }
        } else {
            Intent intent = new Intent(ViaWallet.this, InternetNotFound.class);
            startActivity(intent);
        }
    }


    /**
     * Posts userid to loan001_checkuserbyid; onJsonVerifyResponse1 uses the returned "Country" to
     * pick the layout.
     */
    private void doSeeverCall() {
        StringRequest request = new StringRequest(Request.Method.POST, "https://api.lending.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonVerifyResponse1(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Intent intent = new Intent(ViaWallet.this, ServerNoTFound.class);
                startActivity(intent);
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Shows linearLayoutOutstate for any country other than "India" (in any letter case) and
     * linearLayoutIndia for India. This depends on both layouts being bound in initView, which
     * onCreate runs right after queuing this request.
     */
    private void onJsonVerifyResponse1(String response) {
        try {
            JSONObject object = new JSONObject(response);
            countryName=object.getString("Country");
            countryName1=countryName;
            // For example, "india" shows the India layout, while "Nepal" shows the other one.
            // Missing JSON or a missing "Country" key is caught, and then neither layout is made
            // visible.
            if(!countryName1.equalsIgnoreCase("India")){
                linearLayoutOutstate.setVisibility(LinearLayout.VISIBLE);
            }else{
                linearLayoutIndia.setVisibility(LinearLayout.VISIBLE);
            }
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }



    /**
     * Builds the blocking full-screen progress dialog and binds navigation, add-money and
     * withdrawal buttons. It also builds the loan bottom sheet, shows the stored wallet amount and
     * wires btnPayNow1. btnPayNow is wired later, only once the exchange-rate reply succeeds.
     */
    private void initView() {
        LinearLayout.LayoutParams popup = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // full-screen size for the progress dialog
        int width = this.getResources().getDisplayMetrics().widthPixels * 1;
        int height = this.getResources().getDisplayMetrics().heightPixels * 1;
        LayoutInflater layoutInflater= LayoutInflater.from(this);
        view = layoutInflater.inflate(R.layout.layout_alert,null);
        pDialog=new Dialog(this,R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view,popup);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(width,height);
        imgview_navigational_arrow=findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow behaves like the system back key.
                onBackPressed();
            }
        });
        imgview_navigational_home=findViewById(R.id.imgview_navigational_home);
        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ViaWallet.this, DashboardActivity.class);
                startActivity(intent);
            }
        });
        imgview_navigational_home = findViewById(R.id.imgview_navigational_home);
        txtview_dollar_amt = findViewById(R.id.txtview_dollar_amt);
        btnPayNow = findViewById(R.id.btnPayNow);
        btnPayNow1 = findViewById(R.id.btnPayNow1);
        linearLayoutIndia = findViewById(R.id.linearLayoutIndia);
        linearLayoutOutstate = findViewById(R.id.linearLayoutOutstate);
        imgview_wallet_withdrawal = findViewById(R.id.imgview_wallet_withdrawal);
        btnAddMoneytoVallet = findViewById(R.id.btnAddMoneytoVallet);
        btnAddMoneytoVallet1 = findViewById(R.id.btnAddMoneytoVallet1);
        amount = (TextView) findViewById(R.id.amount);
        btnAddMoneytoVallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ViaWallet.this, AddMoneytoWallet.class);
                startActivity(intent);
            }
        });
        btnAddMoneytoVallet1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ViaWallet.this, AddMoneytoWallet.class);
                startActivity(intent);
            }
        });
        imgview_wallet_withdrawal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ViaWallet.this, WithdrawProcess.class);
                startActivity(intent);
            }
        });

        // init_modelLoan runs before the click listener is set, so dialog is never null when
        // layout_takeloan is tapped.
        layout_takeloan = findViewById(R.id.layout_takeloan);
        // initialize model dialog
        init_modelLoan();
        layout_takeloan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //show model dialog
                dialog.show();
            }
        });

        // Shows the stored wallet string unchanged; no parsing or formatting is applied.
        txtview_dollar_amt.setText(UserInformatuion.walletAmount);
        btnPayNow1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // walletAmount must hold a plain decimal number; parseDouble throws on anything
                // else, and nothing here catches it.
                walletValue = Double.parseDouble(UserInformatuion.walletAmount);
                // The minimum is 1.5 × 90 = 135. A balance of 134.99 gets the toast, while 135
                // goes on to the tap guard.
                if (walletValue < (1.5 * 90)) {
                    Toast.makeText(getApplicationContext(), "You have insufficient balance, first load your wallet", Toast.LENGTH_SHORT).show();
                } else {
                    // ignore repeated taps within 10 seconds
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 10000) {
                        return;
                    }
                    // The timestamp is set only after the balance check passes. Example: an
                    // accepted tap at 50,000 ms means a tap at 58,000 ms (8,000 ms later) is
                    // ignored, and one at 61,000 ms is accepted.
                    mLastClickTime = SystemClock.elapsedRealtime();
                    doServercall2();
                }
            }
        });
    }
    /**
     * Sends a GET to a public exchange-rate service with USD as the base. The reply goes to
     * onJsonUpdateCheckUserId, and a failure also opens ServerNoTFound.
     */
    private void doCheckUserId() {
        StringRequest request = new StringRequest(Request.Method.GET, "https://api.exchangeratesapi.io/latest?base=USD",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonUpdateCheckUserId(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Intent intent = new Intent(ViaWallet.this, ServerNoTFound.class);
                startActivity(intent);
            }
        }
        ) {
            // A GET request carries no body, so this empty map sends nothing.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Reads rates.INR, sets the displayed amount and only then wires btnPayNow. Bad JSON, a
     * missing key or a non-numeric rate is caught, which leaves btnPayNow with no listener.
     */
    private void onJsonUpdateCheckUserId(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            inrRate = Double.parseDouble(obj.getJSONObject("rates").getString("INR"));
            Double.parseDouble(new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(inrRate));
            // The displayed amount is the constant 9891 and does not change with the fetched rate.
            convertedAmount = (1.0 * 9891);
            // The ".##" pattern keeps at most two fraction digits and drops a zero fraction, so
            // 9891.0 is shown as "9891".
            DecimalFormat d= new DecimalFormat(".##");
            String d1=d.format(convertedAmount);
            amount.setText(d1);

            btnPayNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    walletValue = Double.parseDouble(UserInformatuion.walletAmount);
                    // This button's minimum is 141.3, separate from btnPayNow1's 135; a balance of
                    // 140 passes the other button's check but not this one.
                    if (walletValue < 141.3) {
                        Toast.makeText(getApplicationContext(), "You have insufficient balance, first load your wallet", Toast.LENGTH_SHORT).show();
                    } else {
                        // ignore repeated taps within 10 seconds
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 10000) {
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();
                        doServercall2();
                    }
                }
            });

        } catch (JSONException | NumberFormatException e) {
            Log.getStackTraceString(e);
        }
    }


    /**
     * Builds the non-cancellable loan bottom sheet. Only button_dialog_dismiss closes it, and
     * btn_ispremium opens PaymentActivity while leaving the sheet open.
     */
    private void init_modelLoan() {
        dialog = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.take_loan, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // make the bottom sheet background transparent
         dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        // Buttons are looked up in the inflated sheet view, not the activity layout, because they
        // live in take_loan.
        button_dialog_dismiss = view.findViewById(R.id.button_dialog_dismiss);
        btn_ispremium = view.findViewById(R.id.btn_ispremium);
        btn_ispremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ViaWallet.this, PaymentActivity.class);
                startActivity(intent);
            }
        });
        button_dialog_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows the blocking overlay and posts the premium request paid from the wallet. Both the
     * error path and onJsonVerifyResponse dismiss the overlay.
     */
    private void doServercall2() {
        pDialog.show();
        StringRequest request = new StringRequest(Request.Method.POST, "https://api.lending.example/digiapi/MasterData.ashx?method=loan001_applytopremium",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonVerifyResponse(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                pDialog.dismiss();
                Intent intent = new Intent(ViaWallet.this, ServerNoTFound.class);
                startActivity(intent);
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                // The promo code is always sent empty on this path.
                params.put("promocode", "");
                params.put("paymentby", "wallet");
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Dismisses the overlay before parsing, so it closes even on a malformed reply. A "status" of
     * "true" in any letter case opens PremiumSuccessScreen; any other value shows a toast.
     */
    private void onJsonVerifyResponse(String response) {
        pDialog.dismiss();
        try {
            JSONObject object = new JSONObject(response);
            String s = object.getString("status");
            if (s.equalsIgnoreCase("true")) {
                Intent intent = new Intent(this, PremiumSuccessScreen.class);
                startActivity(intent);
            } else {
                Toast.makeText(this, "Oops! Your internet speed is very slow. So we are unable to fetch data. We request you to check your Internet connection and try again.", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }
}
