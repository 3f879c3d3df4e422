/*
 * Shows the wallet balance and the ways to add money to it, and sends the user to the right screen
 * for each one. onCreate reads the stored user id, builds a full-screen progress dialog and two
 * bottom sheets, and wires the click handlers. It then checks connectivity and asks the server for
 * the user's country, and onResume fetches the balance every time the screen comes to the front.
 * Every server call is a form-encoded Volley POST queued on the shared application queue, and any
 * network error opens ServerNoTFound. A chained pair of calls gathers the user's payment profile
 * and a conversion value before opening GenerateandSend.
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
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.utils.UserInformatuion;

/**
 * The fields hold views found in initView, dialogs built in onCreate, and values that one
 * request's response handler leaves for a later step, because Volley delivers its callbacks after
 * the method that queued the request has returned.
 */
public class AddMoneytoWallet extends AppCompatActivity {
    ImageView imgview_navigational_arrow,imgview_navigational_home;
    FrameLayout framelayout_getMoneyViaQrCode,framelayout_PayPal,framelayout_exchangewithdsa,framelayout_bitcoinpayment;
    TextView txtview_dollar_amt,txt_accountstatement,txtview_dialog_message,txtview_dialog_title,dollarValue;
    /**
     * Holds the inflated layout_alert that becomes the content of pDialog.
     */
    private View view = null;
    String answer;
    BottomSheetDialog dialog,dialog1;
    Button button_dialog_dismiss,btnManualProcess;
    private Dialog pDialog = null;
    Button button_nearByYou,search_by_pincode;
    LinearLayout linearLayoutLast,linearLayoutLoanDetail,linearLayoutOnlinePayment;
    /**
     * userId is loaded once in onCreate, and every request reads it at send time, because Volley
     * calls getParams only when it builds the request body.
     */
    String stxtview_dollar_amt,userId,userType,userType1;
    double dtxtview_dollar_amt;
    String sdtxtview_dollar_amt;
    /**
     * The pattern has no integer digit, so 714 formats as "714.00" but 0.68 formats as ".68". The
     * field is static, so one formatter is shared by every instance of this screen.
     */
    private static DecimalFormat df2 = new DecimalFormat(".00");



    //************************** Paypal info **************//

    String User_EmailId,
            User_CURRENCY_CODE, User_Name, User_Address, User_CountryISO,convert_value,Invoice_Id;
    /**
     * The "login" preferences are where the user id lives; the editor is created but no values are
     * put through it here.
     */
    SharedPreferences loginPrefs;
    SharedPreferences.Editor prefsEditor;



    static {
        // Lets AppCompat inflate vector drawables from resources on platforms without native
        // vector support.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_money_to_wallet);


        loginPrefs = getSharedPreferences("login", MODE_PRIVATE);
        prefsEditor = loginPrefs.edit();
        // The key "k1" holds the user id; when it is absent this is null, and that null is what
        // later requests send as "userid".
        userId=loginPrefs.getString("k1", null);
        prefsEditor.commit();


        // The params make the alert layout fill the dialog, and the window is then sized to the
        // full display width and height in pixels, so the progress dialog covers the whole screen.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        int width;
        int height;
        width = (int) (getResources().getDisplayMetrics().widthPixels );
        height = (int) (getResources().getDisplayMetrics().heightPixels);
        LayoutInflater li = LayoutInflater.from(this);
        view = li.inflate(R.layout.layout_alert, null);
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);

        pDialog.setContentView(view, params);
        // The dialog cannot be cancelled by touch or back, so only code closes it: the response
        // handlers and error listeners of the PayPal chain dismiss it.
        pDialog.setCancelable(false);

        pDialog.getWindow().setLayout(width, height);
        // initView runs before the sheets are built, which is still fine: the PayPal click
        // listener reads the dialog field only when tapped, and by then init_modal_paypal has set
        // it.
        initView();

        init_modal_paypal();
        init_modal_Bank();

        // The connectivity check only opens InternetNotFound on top; it does not stop
        // doCheckUserId from being queued right after.
        doCheckInternet();
        doCheckUserId();



    }

    @Override
    protected void onResume() {
        super.onResume();


        // onResume also runs straight after onCreate, so the balance is fetched on first display
        // and fetched again on every return from a payment screen.
        doWalletServerCall();
    }





    private void initView() {
        linearLayoutOnlinePayment=(LinearLayout)findViewById(R.id.linearLayoutOnlinePayment);
        framelayout_exchangewithdsa=(FrameLayout)findViewById(R.id.framelayout_exchangewithdsa);

        framelayout_bitcoinpayment=(FrameLayout)findViewById(R.id.framelayout_bitcoinpayment);
        framelayout_PayPal=(FrameLayout)findViewById(R.id.framelayout_PayPal);
        btnManualProcess=(Button)findViewById(R.id.btnManualProcess);
        linearLayoutLast=(LinearLayout)findViewById(R.id.linearLayoutLast);
        btnManualProcess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(AddMoneytoWallet.this,Manual_Process.class);
                startActivity(intent);
            }
        });
        // This frame is made visible only by onJsonCheckUserId for users outside India; a tap asks
        // the server for the user's bitcoin status, and the reply picks the next screen.
        framelayout_bitcoinpayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doNewServerCall();

            }
        });

        button_nearByYou = (Button) findViewById(R.id.button_nearByYou);
        search_by_pincode = (Button) findViewById(R.id.search_by_pincode);
        txtview_dollar_amt = (TextView) findViewById(R.id.txtview_dollar_amt);
        txt_accountstatement = (TextView) findViewById(R.id.txt_accountstatement);
        imgview_navigational_arrow = (ImageView) findViewById(R.id.imgview_navigational_arrow);
        linearLayoutLoanDetail = (LinearLayout) findViewById(R.id.linearLayoutLoanDetail);
        imgview_navigational_home = (ImageView) findViewById(R.id.imgview_navigational_home);
        framelayout_getMoneyViaQrCode = (FrameLayout) findViewById(R.id.framelayout_getMoneyViaQrCode);

        dollarValue=(TextView) findViewById(R.id.dollarValue);

        // Needs UserInformatuion.sCountryName to be set before this screen opens. An exact "India"
        // gives the rupee sign, and every other value, other case spellings included, gives the
        // dollar sign.
        if (UserInformatuion.sCountryName.equals("India")){
            dollarValue.setText("₹");
        } else if (!UserInformatuion.sCountryName.equals("India")){
            dollarValue.setText("$");
        }

        txt_accountstatement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AddMoneytoWallet.this,AccountStatementNewScreen.class);
                startActivity(intent);
            }
        });

        linearLayoutLoanDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AddMoneytoWallet.this,AccountStatementNewScreen.class);
                startActivity(intent);
            }
        });

        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AddMoneytoWallet.this, DashboardActivity.class);
                startActivity(intent);
            }
        });

        framelayout_getMoneyViaQrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AddMoneytoWallet.this, MyQRCOde.class);
                startActivity(intent);
            }
        });

        button_nearByYou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AddMoneytoWallet.this, NearBy.class));
            }
        });
        search_by_pincode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AddMoneytoWallet.this, SearchByPincode.class));
            }
        });

        // The online-payment row opens PaypalNotWorking, while the PayPal frame below opens the
        // bottom sheet built in init_modal_paypal.
        linearLayoutOnlinePayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(AddMoneytoWallet.this,PaypalNotWorking.class);
                startActivity(intent);
            }
        });


        framelayout_PayPal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.show();
            }
        });



    }



    /**
     * Sends the user id and lets onJsonCheckUserId reveal the extra payment options from the
     * returned "Country".
     */
    public void doCheckUserId() {
        StringRequest postRequest = new StringRequest(
                Request.Method.POST, "https://wallet-service.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonCheckUserId(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                startActivity(new Intent(AddMoneytoWallet.this, ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);

                return params;
            }

        };

        // The request runs asynchronously on the application-wide queue, so this method returns
        // before any response arrives.
        StartupApplication.getInstance().addToRequestQueue(postRequest);
    }


    private void onJsonCheckUserId(String response) {
    try {
        JSONObject jsonObject=new JSONObject(response);
        String country=jsonObject.getString("Country");
        userType1=userType;
        // The comparison ignores case, so "INDIA" counts as India here, unlike the exact match
        // used for the currency sign. For any other country the last row and the bitcoin frame are
        // shown; for India they keep the visibility the layout gives them.
        if (!country.equalsIgnoreCase("India")) {
            linearLayoutLast.setVisibility(View.VISIBLE);
            framelayout_bitcoinpayment.setVisibility(View.VISIBLE);

        }
    } catch (JSONException e) {
        // A reply without "Country" or not in JSON form is dropped here, so the views stay as the
        // layout set them.
        String exception= Log.getStackTraceString(e);
    }
    }

    /**
     * Triggered only by the bitcoin frame tap; each tap sends a new request, so quick repeated
     * taps can open the next screen more than once.
     */
    private void doNewServerCall() {
        StringRequest postRequest = new StringRequest(
                Request.Method.POST,"https://wallet-service.example/digiapi/MasterData.ashx?method=loan001_userbitcoinstatus",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonUpdateProfileResponse(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                startActivity(new Intent(AddMoneytoWallet.this, ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);

                return params;
            }

        };

        StartupApplication.getInstance().addToRequestQueue(postRequest);


    }

    private void onJsonUpdateProfileResponse(String response) {
        try {
            JSONObject jObj = new JSONObject(response);
            String status = jObj.getString("reason");

            // Routing on "reason", case-insensitive: "inque" opens YourBitcoinAddressinQueue,
            // "bitcoin" opens BitcoinPayment, and any other value opens PayViaBitcoinValue. A
            // missing "reason" throws and opens nothing.
            if (status.equalsIgnoreCase("inque")) {

                startActivity(new Intent(AddMoneytoWallet.this, YourBitcoinAddressinQueue.class));
            } else if (status.equalsIgnoreCase("bitcoin")) {
                startActivity(new Intent(AddMoneytoWallet.this, BitcoinPayment.class));
            } else {
                startActivity(new Intent(AddMoneytoWallet.this, PayViaBitcoinValue.class));
            }
        } catch (JSONException e) {
            String exception = Log.getStackTraceString(e);
        }
    }


    /**
     * A null active network means no connection, so InternetNotFound is started. For Wi-Fi or
     * mobile the only effect is the message stored in answer, and other network types leave answer
     * unchanged.
     */
    private void doCheckInternet() {
        ConnectivityManager cm =
                (ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) { // connected to the internet
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                // connected to wifi
                answer = "You are connected to a WiFi Network";
            }
            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                answer = "You are connected to a Mobile Network";
                // connected to the mobile provider's data plan
            }
        } else {
            // not connected to the internet
            Intent intent = new Intent(AddMoneytoWallet.this, InternetNotFound.class);
            startActivity(intent);
        }

    }

    /**
     * Builds the PayPal sheet once. It cannot be cancelled by outside taps or back, so only its
     * dismiss button closes it. The platform sheet container is made transparent so the layout's
     * own background shows.
     */
    private void init_modal_paypal() {
        dialog = new BottomSheetDialog(this);
        View view1 = getLayoutInflater().inflate(R.layout.paypal, null);
        dialog.setContentView(view1);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        button_dialog_dismiss = (Button) view1.findViewById(R.id.button_dialog_dismiss);
        button_dialog_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });



    }

    /**
     * Builds the bank sheet the same way. button_dialog_dismiss is reassigned to this sheet's
     * button, but the PayPal button keeps the listener it was given, so each button still closes
     * its own sheet.
     */
    private void init_modal_Bank() {
        dialog1 = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.bank, null);
        dialog1.setContentView(view);
        dialog1.setCanceledOnTouchOutside(false);
        dialog1.setCancelable(false);
        dialog1.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        txtview_dialog_message = (TextView) view.findViewById(R.id.txtview_dialog_title);
        txtview_dialog_title = (TextView) view.findViewById(R.id.txtview_dialog_title);
        button_dialog_dismiss = (Button) view.findViewById(R.id.button_dialog_dismiss);
        button_dialog_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.dismiss();
            }
        });

    }


    /**
     * Fetches the wallet sum for the user, and onJsondoWalletServerCall shows it.
     */
    private void doWalletServerCall() {
        StringRequest postRequest = new StringRequest(
                Request.Method.POST, "https://wallet-service.example/digiapi/MasterData.ashx?method=loan001_getwalletsumbyid",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        onJsondoWalletServerCall(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                startActivity(new Intent(AddMoneytoWallet.this, ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);

                return params;
            }

        };
        StartupApplication.getInstance().addToRequestQueue(postRequest);
    }

    private void onJsondoWalletServerCall(String response) {
        try {
            JSONObject jObj = new JSONObject(response);
            stxtview_dollar_amt=jObj.getString("Amount");

            // The amount is parsed so it can be converted. If "Amount" is missing or not numeric,
            // the catch below leaves the balance text unchanged.
            dtxtview_dollar_amt=Double.parseDouble(stxtview_dollar_amt);
            // dollar amount at a fixed rate of 68, shown to users in India
            dtxtview_dollar_amt=dtxtview_dollar_amt*68;

           // Worked example: an "Amount" of "10.5" becomes 10.5 × 68 = 714.0, which is formatted
           // as "714.00".
           sdtxtview_dollar_amt=String.valueOf(df2.format(dtxtview_dollar_amt));

            // Only an exact "India" shows the converted, formatted figure. Everyone else sees the
            // server's "Amount" string exactly as received, so "12.345" stays "12.345".
            if (UserInformatuion.sCountryName.equals("India")){
                txtview_dollar_amt.setText(sdtxtview_dollar_amt);
            } else if (!UserInformatuion.sCountryName.equals("India")){
                txtview_dollar_amt.setText(stxtview_dollar_amt);
            }


        } catch (JSONException | NumberFormatException e) {

            String exception = Log.getStackTraceString(e);
        }
    }


    /**
     * Starts the PayPal chain: show the blocking dialog, fetch the user's profile, then convert
     * the currency. The dialog is dismissed on every error and on each response.
     */
    private void doServerCall() {
        pDialog.show();

        StringRequest postRequest = new StringRequest(
                Request.Method.POST, "https://wallet-service.example/digiapi/MasterData.ashx?method=loan001_paypal_1_update_startup_prv",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // onJsonLoginResponse parses the profile and, only if every field is
                        // present, starts the currency conversion.
                        onJsonLoginResponse(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                startActivity(new Intent(AddMoneytoWallet.this, ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);

                return params;
            }

        };
        StartupApplication.getInstance().addToRequestQueue(postRequest);
    }

    private void onJsonLoginResponse(String response) {
        // Dismissed before parsing so a bad reply cannot leave the non-cancelable dialog covering
        // the screen; the conversion step that follows runs without it.
        pDialog.dismiss();
        try {
            JSONObject jObj = new JSONObject(response);

            User_EmailId = jObj.getString("User_EmailId");
            User_CURRENCY_CODE = jObj.getString("User_CURRENCY_CODE");
            User_Name = jObj.getString("User_Name");
            User_Address = jObj.getString("User_Address");
            User_CountryISO = jObj.getString("User_CountryISO");
            // The country ISO code is upper-cased before it is passed to GenerateandSend, so "in"
            // is sent on as "IN".
            User_CountryISO = User_CountryISO.toUpperCase();

            Log.i("djdeej", User_CountryISO);
            // An empty address is replaced with "NA" so the next screen never receives an empty
            // value; any other address is kept as it is.
            if (User_Address.equals("")) {
                User_Address="NA";
            } else if (!User_Address.equals("")) {
                User_Address = User_Address;
            }





            // Runs only after all five fields parsed; a missing key throws to the catch and the
            // chain stops quietly here.
            doCurrencyConvert();

        } catch (Exception e) {
            String exception = Log.getStackTraceString(e);
        }
    }

    /**
     * Posts the currency code saved by onJsonLoginResponse, so it must run after that handler has
     * set User_CURRENCY_CODE.
     */
    private void doCurrencyConvert() {

        StringRequest postRequest = new StringRequest(
                Request.Method.POST, "https://wallet-service.example/digiapi/MasterData.ashx?method=loan001_currency_convert",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        onJsonLoginResponse1(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                startActivity(new Intent(AddMoneytoWallet.this, ServerNoTFound.class));
            }
        }) {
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
        // Dismissing again is harmless, because dismissing a dialog that is not showing does
        // nothing.
        pDialog.dismiss();
        try {
            JSONObject jObj = new JSONObject(response);
            String status =jObj.getString("status");
            // Only a "status" of "0" continues; any other status, or a missing key, ends the chain
            // with no screen change and no message.
            if (status.equalsIgnoreCase("0")) {
                convert_value =jObj.getString("convert_value");

                // All five profile values and the conversion value are passed as string extras
                // under the same key names that GenerateandSend must read.
                Intent i = new Intent(AddMoneytoWallet.this, GenerateandSend.class);
                i.putExtra("User_EmailId", User_EmailId);
                i.putExtra("User_CURRENCY_CODE", User_CURRENCY_CODE);
                i.putExtra("User_Name", User_Name);
                i.putExtra("User_Address", User_Address);
                i.putExtra("User_CountryISO", User_CountryISO);
                i.putExtra("convert_value", convert_value);
                startActivity(i);

            }

        } catch (Exception e) {
            String exception = Log.getStackTraceString(e);
        }
    }
}
