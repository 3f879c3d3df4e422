/*
 * Shows a plan-upgrade screen where the user pays from their wallet balance. onCreate reads the
 * stored user id and queues two requests together: a user lookup whose Country field picks which
 * of two payment panels appears, and an exchange-rate fetch that fills the amount label. It then
 * wires the add-money, navigation and pay buttons. Each pay button checks the shared
 * UserInformatuion.walletAmount against its own minimum and, only if that minimum is met, posts
 * the user id while a blocking full-screen dialog stays up until the reply arrives. Any network
 * error on any request opens ServerNoTFound.
 */
package org.fenrivio;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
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

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.utils.UserInformatuion;

public class Upgrade_Plan extends AppCompatActivity {
    Button btnPayNow,btnPayNow1,btnAddMoneytoVallet,btnAddMoneytoVallet1;
    String userId;
    SharedPreferences obj;
    SharedPreferences.Editor edt;

    ImageView imgview_navigational_arrow,imgview_navigational_home;
    TextView txtview_dollar_amt;

    /**
     * INR-per-USD rate read from the exchange-rate reply, whose base currency is USD.
     */
    double ab;
    /**
     * Value formatted into the amount label by onJsonUpdateCheckUserId.
     */
    double abc;
    TextView amount;

    /**
     * Wallet balance parsed again on every pay click, so it reflects the current static
     * walletAmount rather than the value shown when the screen opened.
     */
    double walletValue;
    LinearLayout linearLayoutOutside,linearLayoutIndia;

   /**
    * Country returned by the user lookup; it decides which payment panel becomes visible.
    */
   String countryName;
    String countryName1;

    static
    {
        // Lets vector drawables referenced from resources load through the compat views on older
        // platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

   @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upgrade_plan);
        obj = getSharedPreferences("login", Context.MODE_PRIVATE);
        edt = obj.edit();
        // User id saved under key k1 in the "login" preferences; it is null when absent and is
        // sent as the userid parameter of every POST.
        userId = obj.getString("k1", null);
        edt.commit();

       // Both requests are queued before the views are looked up. Volley delivers replies on the
       // main thread, which cannot run them until onCreate returns, so the panels and the amount
       // label are already found by the time the handlers touch them.
       doSeeverCall();
       doCheckUserId();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Multiplying by 1.00 keeps the full display size, so a 1080×2340 px screen gives a
        // 1080×2340 dialog.
        int dialogWidth = (int)(getResources().getDisplayMetrics().widthPixels*1.00);
        int dialogHeight = (int)(getResources().getDisplayMetrics().heightPixels*1.00);
        view = LayoutInflater.from(this).inflate(R.layout.layout_alert, null);
        pDialog = new Dialog(this,R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, params);
        // The dialog cannot be dismissed by touch or back while a payment request is pending; only
        // the reply handlers and error listeners dismiss it.
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(dialogWidth, dialogHeight);


        imgview_navigational_arrow = (ImageView)findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home = (ImageView)findViewById(R.id.imgview_navigational_home);
        txtview_dollar_amt = (TextView)findViewById(R.id.txtview_dollar_amt);
        amount = (TextView)findViewById(R.id.amount);
        linearLayoutIndia = (LinearLayout)findViewById(R.id.linearLayoutIndia);
        linearLayoutOutside = (LinearLayout)findViewById(R.id.linearLayoutOutside);

        btnPayNow = (Button)findViewById(R.id.btnPayNow);
        btnPayNow1 = (Button)findViewById(R.id.btnPayNow1);
        btnAddMoneytoVallet1 = (Button)findViewById(R.id.btnAddMoneytoVallet1);
        btnAddMoneytoVallet = (Button)findViewById(R.id.btnAddMoneytoVallet);
        // Both add-money buttons open the same AddMoneytoWallet screen without finishing this one.
        btnAddMoneytoVallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(Upgrade_Plan.this, AddMoneytoWallet.class);
                startActivity(intent);
            }
        });

        btnAddMoneytoVallet1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(Upgrade_Plan.this, AddMoneytoWallet.class);
                startActivity(intent);
            }
        });


        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
               // The back arrow behaves exactly like the system back action.
               onBackPressed();
            }
        });

        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Starts the dashboard with no intent flags, so this screen stays in the back
                // stack beneath it.
                Intent intent = new Intent(Upgrade_Plan.this, DashboardActivity.class);
                startActivity(intent);
            }
        });



        // The label is set once here from the static value, while the pay handlers re-read
        // walletAmount on each click.
        txtview_dollar_amt.setText(UserInformatuion.walletAmount);

        btnPayNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // walletAmount must hold a parsable number here; Double.parseDouble throws on null
                // or non-numeric text.
                walletValue = Double.parseDouble(UserInformatuion.walletAmount);


                // For example, a balance of "676.50" parses to 676.5, which is below 677, so only
                // the toast appears; "677" proceeds to the payment request.
                if(walletValue<677)
                {
                    Toast.makeText(getApplicationContext(), "You have insufficient balance, first load your wallet",Toast.LENGTH_SHORT).show();

                }else
                {
                 doServercall21();
                }
            }
        });

        btnPayNow1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                walletValue = Double.parseDouble(UserInformatuion.walletAmount);

                // Same check as the other pay button but with a minimum of 650; a balance of 660
                // passes here yet fails the 677 check.
                if(walletValue<650)
                {
                    Toast.makeText(getApplicationContext(), "You have insufficient balance, first load your wallet",Toast.LENGTH_SHORT).show();

                }else
                {
                    doServercall2();
                }
            }
        });
    }

    /**
     * Posts the user id to the user lookup and hands the reply to onJsonVerifyResponse1.
     */
    private void doSeeverCall() {
        StringRequest req = new StringRequest(Request.Method.POST,
                "https://api.lender.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonVerifyResponse1(response);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                startActivity(new Intent(Upgrade_Plan.this,ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // Volley calls getParams when building the POST body, so userId is read at send
                // time.
                params.put("userid", userId);
                return params;


            }
        };
        StartupApplication.getInstance().addToRequestQueue(req);
    }

    private void onJsonVerifyResponse1(String strJson) {

        try {
            JSONObject jsonObject = new JSONObject(strJson);

            // A reply without Country throws JSONException, which is caught, and then neither
            // panel is made visible.
            countryName = jsonObject.getString("Country");
            countryName1 = countryName;

             // The comparison ignores case, so "INDIA" or "india" also selects the India panel;
             // any other value selects the other panel.
             if(countryName1.equalsIgnoreCase("India"))
             {
                 linearLayoutIndia.setVisibility(View.VISIBLE);
             }else
             {
                 linearLayoutOutside.setVisibility(View.VISIBLE);
             }
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }

    }

    private void doCheckUserId() {

        // Fetches the latest rates from the public exchange-rate endpoint with USD as the base.
        StringRequest req = new StringRequest(Request.Method.GET,
                "https://api.exchangeratesapi.io/latest?base=USD",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonUpdateCheckUserId(response);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                startActivity(new Intent(Upgrade_Plan.this,ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley sends params only as a POST or PUT body, so this GET carries none
                // regardless.
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(req);
    }

    private void onJsonUpdateCheckUserId(String strJson) {
        try {
            JSONObject jsonObject = new JSONObject(strJson);

            JSONObject rates = jsonObject.getJSONObject("rates");

            String INR = rates.getString("INR");

            ab = Double.parseDouble(INR);


            // Locale.US symbols force a dot as the decimal separator, and the default half-even
            // rounding turns 74.3456 into "74.35".
            String st = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(ab);

            Double.parseDouble(st);

            // Shown amount is fixed; the fetched rate is not applied
           abc = 47390.0;



            // The ".##" pattern keeps at most two decimals, drops the separator when the fraction
            // is zero and omits a leading zero, so 47390.0 prints as "47390" and 0.5 as ".5". It
            // uses the device locale's symbols, unlike the Locale.US formatter above.
            String finalv = new DecimalFormat(".##").format(abc);

            amount.setText(finalv);




        } catch (JSONException | NumberFormatException e) {
            // A missing rates or INR entry, or a non-numeric rate, ends up here and leaves the
            // amount label unchanged.
            Log.getStackTraceString(e);
        }

    }


    /**
     * Payment request for btnPayNow1. The dialog is shown before queueing so that it covers the
     * screen until the reply or error arrives.
     */
    private void doServercall2()
    {
        pDialog.show();
        StringRequest req = new StringRequest(Request.Method.POST,
                "https://api.lender.example/digiapi/MasterData.ashx?method=loan001_applytofreedom",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonVerifyResponse(response);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog is dismissed before leaving so that it does not stay over this screen
                // on return.
                pDialog.dismiss();
                startActivity(new Intent(Upgrade_Plan.this,ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                return params;


            }
        };
        StartupApplication.getInstance().addToRequestQueue(req);
    }

    /**
     * Dismisses the dialog first, so it closes on every outcome, including a reply that fails to
     * parse.
     */
    private void onJsonVerifyResponse(String strJson) {

        pDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            String Status = jsonObject.getString("status");

            // Any status other than "true", compared ignoring case, shows the toast and keeps the
            // user on this screen.
            if (Status.equalsIgnoreCase("true")) {

                Intent intent = new Intent(Upgrade_Plan.this, FreedomAccountSuccessScreen.class);
                startActivity(intent);

            } else
            {
                Toast.makeText(this, "Oops! Your internet speed is very slow. So we are unable to fetch data. We request you to check your Internet connection and try again."
                        , Toast.LENGTH_LONG).show();
            }

        } catch (JSONException e) {
            // A reply without status only closes the dialog; no screen or toast follows.
            Log.getStackTraceString(e);
        }

    }


    /**
     * Payment request for btnPayNow. It posts the same userid to the same endpoint as
     * doServercall2 but routes the reply to onJsonVerifyResponse7.
     */
    private void doServercall21()
    {
        pDialog.show();
        StringRequest req = new StringRequest(Request.Method.POST,
                "https://api.lender.example/digiapi/MasterData.ashx?method=loan001_applytofreedom",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonVerifyResponse7(response);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                startActivity(new Intent(Upgrade_Plan.this,ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                return params;


            }
        };
        StartupApplication.getInstance().addToRequestQueue(req);
    }

    /**
     * Handles the reply exactly as onJsonVerifyResponse does: it dismisses the dialog, then opens
     * the success screen on status "true" or shows the toast otherwise.
     */
    private void onJsonVerifyResponse7(String strJson) {

        pDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            String Status = jsonObject.getString("status");

            if (Status.equalsIgnoreCase("true")) {

                Intent intent = new Intent(Upgrade_Plan.this, FreedomAccountSuccessScreen.class);
                startActivity(intent);

            } else
            {
                Toast.makeText(this, "Oops! Your internet speed is very slow. So we are unable to fetch data. We request you to check your Internet connection and try again."
                        , Toast.LENGTH_LONG).show();
            }

        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }

    }
    /**
     * Both fields are assigned in onCreate before the pay buttons get listeners, so pDialog exists
     * before any payment request can show it.
     */
    private View view = null;
    private Dialog pDialog = null;
}
