/*
 * Shows the user's wallet balance and routes the user to withdrawal, transfer and statement
 * screens. onCreate reads the stored user id, checks connectivity, binds the views and their click
 * handlers, builds two bottom-sheet dialogs, and then fires two POST requests to the same
 * user-lookup endpoint. Each response reads the Country field and reveals a country-specific
 * option: the bitcoin withdrawal button outside India, or the Paytm section inside India. The
 * balance itself comes from the shared UserInformatuion fields, not from either request.
 */
package org.fenrivio;

import android.app.Dialog;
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
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.android.volley.AuthFailureError;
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

public class WalletProcess extends AppCompatActivity {
    Button btnTicketId;
    LinearLayout linearLayoutLoanDetail;
    ImageView imgview_navigational_arrow, imgview_navigational_home;
    Button button_PayPal;
    Button button_nearByYou;
    Button search_by_pincode;
    TextView txt_accountstatement;
    BottomSheetDialog dialog;
    BottomSheetDialog dialog1;
    FrameLayout framelayout_createpromocode,framelayout_ExchangeViaDSA,framelayout_WithdrawViaBank;
    Button framelayout_withdrawviabitcoin;
    TextView dollarValue;
    LinearLayout linearLayoutPaytm;
    Button btnPaytm;
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    TextView txtview_dialog_title, txtview_dialog_message, txtview_dollar_amt;
    Button button_dialog_dismiss;
    SharedPreferences obj;
    SharedPreferences.Editor edt;
    String userId;
    private Dialog pDialog = null;
    private View view = null;
    /**
     * Shared by all instances. The pattern ".00" always shows two decimals but no leading zero
     * below one: 1.5 times 68 gives "102.00", while 0.01 times 68 gives ".68".
     */
    private static DecimalFormat df2 = new DecimalFormat(".00");
    double dtxtview_dollar_amt;
    String sdtxtview_dollar_amt,userType,userType1,sBankName,sBankAccount,sBankBranchName,sBankIfscCode,sBankUserName,sBankSwiftCode
            ,sBankName1,sBankAccount1,sBankBranchName1,sBankIfscCode1,sBankUserName1,sBankSwiftCode1;
    String answer,country;
    String message = null;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_process);
        dialog = new BottomSheetDialog(this);
        dialog1 = new BottomSheetDialog(this);

        // Mode 0 is MODE_PRIVATE. userId is null if key k1 was never stored, and that null is what
        // both requests put into their userid parameter.
        obj = getSharedPreferences("login", 0);
        edt = obj.edit();
        userId = obj.getString("k1", null);
        // The editor holds no changes, so this commit leaves the preferences as they were.
        edt.commit();

        //ErrorDialog
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        // Multiplying by 1 keeps the full display size, so the alert dialog built below spans the
        // whole screen.
        int screenWidth = getResources().getDisplayMetrics().widthPixels * 1;
        int screenHeight = getResources().getDisplayMetrics().heightPixels * 1;


        view = LayoutInflater.from(this).inflate(R.layout.layout_alert, null);
        // Builds a title-less dialog from layout_alert that neither a back press nor an outside
        // touch can dismiss; this method configures it without showing it.
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, params);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(screenWidth, screenHeight);

        // With no active network this opens InternetNotFound, but onCreate still continues and
        // queues both requests below.
        doCheckInternet();

        // Must run before doCheckUserId and doSendEmail, because their response handlers change
        // the visibility of views bound here.
        initView();

        doCheckUserId();
        // init_modal_paypal runs before init_modal_bottomsheet, so the shared
        // button_dialog_dismiss field ends up holding the ticket sheet's button. Each listener
        // still closes its own dialog.
        init_modal_paypal();
        init_modal_bottomsheet();

        doSendEmail();

    }

    /**
     * Posts userid to the user-lookup endpoint through the app-wide Volley queue. A success is
     * handed to onJsonCheckUserId, and any network or server error opens ServerNoTFound instead.
     */
    public void doCheckUserId() {
        StringRequest stringRequestUpdateProfile = new StringRequest(com.android.volley.Request.Method.POST, "https://lender.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonCheckUserId(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                startActivity(new Intent(WalletProcess.this, ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> param = new HashMap<String, String>();

                param.put("userid", userId);

                return param;

            }
        };
        StartupApplication.getInstance().addToRequestQueue(stringRequestUpdateProfile);
    }

    /**
     * Expects a JSON object with string fields NEW_USER_TYPE and Country. If NEW_USER_TYPE parses
     * but Country is missing, userType is set while userType1 and the button visibility stay
     * unchanged; invalid JSON changes nothing.
     */
    private void onJsonCheckUserId(String response) {
        try {
            JSONObject pinCode = new JSONObject(response);
            userType = pinCode.getString("NEW_USER_TYPE");
            // This local shadows the country field, which therefore stays unset.
            String country = pinCode.getString("Country");
            userType1 = userType;

            // The comparison ignores case, so "india" or "INDIA" keep the bitcoin option as it is;
            // any other country name makes it visible.
            if (!country.equalsIgnoreCase("India")) {
                framelayout_withdrawviabitcoin.setVisibility(View.VISIBLE);
            }

        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Records a message only for Wi-Fi or mobile connections, so any other connection type leaves
     * answer null. A null active network sends the user to InternetNotFound.
     */
    private void doCheckInternet() {
        ConnectivityManager manager = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo != null) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                answer = "You are connected to a WiFi Network";
            }
            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                answer = "You are connected to a Mobile Network";
            }
        }
        else
        {
            startActivity(new Intent(WalletProcess.this,InternetNotFound.class));
        }
    }

    /**
     * Fills dialog with the ticket-compose layout and makes it non-cancelable, so only its dismiss
     * button closes it.
     */
    public void init_modal_bottomsheet() {
        //Bottom Sheet Dialog
        View view = getLayoutInflater().inflate(R.layout.activity_ticket_compose, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Clears the default background of the sheet container so the inflated layout's own
        // background shows through.
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
//Bottom Sheet Dialog
        txtview_dialog_message = view.findViewById(R.id.txtview_dialog_title);
        txtview_dialog_title = view.findViewById(R.id.txtview_dialog_title);
        button_dialog_dismiss = view.findViewById(R.id.button_dialog_dismiss);
        button_dialog_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }


    private void initView() {
        framelayout_createpromocode = findViewById(R.id.framelayout_createpromocode);
        framelayout_withdrawviabitcoin = findViewById(R.id.framelayout_withdrawviabitcoin);
        framelayout_WithdrawViaBank = findViewById(R.id.framelayout_WithdrawViaBank);
        framelayout_ExchangeViaDSA = findViewById(R.id.framelayout_ExchangeViaDSA);
        txt_accountstatement = findViewById(R.id.txt_accountstatement);
        linearLayoutLoanDetail = findViewById(R.id.linearLayoutLoanDetail);
        txtview_dollar_amt = findViewById(R.id.txtview_dollar_amt);
        dollarValue = findViewById(R.id.dollarValue);

        // Both the currency symbol and the amount depend on sCountryName equalling "India"
        // exactly. This check is case-sensitive, unlike the checks on the server's Country field,
        // and it requires sCountryName to be non-null.
        if (UserInformatuion.sCountryName.equals("India")){
            dollarValue.setText("₹");
        }
        else if (!UserInformatuion.sCountryName.equals("India")){
            dollarValue.setText("$");
        }

        // walletAmount must hold a parseable number; null or non-numeric text throws here and ends
        // onCreate. The value is then multiplied by 68, so a wallet of 2.5 becomes 170, shown as
        // "170.00".
        dtxtview_dollar_amt = Double.parseDouble(UserInformatuion.walletAmount);
        dtxtview_dollar_amt = dtxtview_dollar_amt * 68;

        sdtxtview_dollar_amt = String.valueOf(df2.format(dtxtview_dollar_amt));

        // Users in India see the multiplied, formatted figure; everyone else sees walletAmount
        // exactly as stored, unformatted.
        if (UserInformatuion.sCountryName.equals("India")){
            txtview_dollar_amt.setText(sdtxtview_dollar_amt);
        }
        else if (!UserInformatuion.sCountryName.equals("India")){
            txtview_dollar_amt.setText(UserInformatuion.walletAmount);
        }
        imgview_navigational_arrow = findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home = findViewById(R.id.imgview_navigational_home);
        button_nearByYou = findViewById(R.id.button_nearByYou);
        search_by_pincode = findViewById(R.id.search_by_pincode);
        button_PayPal = findViewById(R.id.button_PayPal);
        linearLayoutPaytm = findViewById(R.id.linearLayoutPaytm);

        btnPaytm = findViewById(R.id.btnPaytm);
        btnPaytm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(WalletProcess.this,PaytmTransfer.class);
                startActivity(i);
            }
        });
        // dialog1 is read at click time, so this shows the PayPal sheet built by init_modal_paypal
        // rather than the empty sheet made in onCreate.
        button_PayPal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.show();
            }
        });
        button_nearByYou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(WalletProcess.this, NearBy.class);
                startActivity(i);
            }
        });
        search_by_pincode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(WalletProcess.this, SearchByPincode.class));
            }
        });

        // The back arrow behaves like the system back button, while home starts DashboardActivity
        // with no intent flags, stacking it on top.
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(WalletProcess.this, DashboardActivity.class);
                startActivity(i);
            }
        });
        // The statement text and the loan detail row both open the same AccountStatementNewScreen.
        txt_accountstatement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(WalletProcess.this, AccountStatementNewScreen.class));
            }
        });
        linearLayoutLoanDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(WalletProcess.this, AccountStatementNewScreen.class));
            }
        });
        framelayout_createpromocode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(WalletProcess.this, PromoCode.class));
            }
        });
        // Whether this button is visible is decided later by onJsonCheckUserId; the listener is
        // attached either way.
        framelayout_withdrawviabitcoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(WalletProcess.this, WithdrawFund1.class));

            }
        });
        framelayout_WithdrawViaBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(WalletProcess.this, MInimumWithdraw.class));
            }
        });
        framelayout_ExchangeViaDSA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Exchange via DSA shows only a short toast and opens no screen.
                Toast.makeText(getApplicationContext(), "Very Soon", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Replaces the dialog1 created in onCreate with a fresh sheet holding the PayPal layout. The
     * sheet is non-cancelable, so its dismiss button is the only way to close it.
     */
    private void init_modal_paypal() {
        dialog1 = new BottomSheetDialog(WalletProcess.this);
        View view = getLayoutInflater().inflate(R.layout.paypal, null);
        dialog1.setContentView(view);
        dialog1.setCanceledOnTouchOutside(false);
        dialog1.setCancelable(false);
        dialog1.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
//Bottom Sheet Dialog
        button_dialog_dismiss = view.findViewById(R.id.button_dialog_dismiss);
        button_dialog_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.dismiss();
            }
        });

    }

    /**
     * Sends the same userid POST to the same endpoint as doCheckUserId but routes the reply to
     * onJsonUpdateProfileResponse. The two replies may arrive in either order and touch different
     * views.
     */
    private void doSendEmail() {
        StringRequest stringRequestUpdateProfile = new StringRequest(com.android.volley.Request.Method.POST, "https://lender.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonUpdateProfileResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                startActivity(new Intent(WalletProcess.this, ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> param = new HashMap<String, String>();

                param.put("userid", userId);

                return param;

            }
        };
        StartupApplication.getInstance().addToRequestQueue(stringRequestUpdateProfile);

    }

    /**
     * Shows the Paytm section when Country is India in any letter case. Otherwise, or on malformed
     * JSON or a missing Country key, the section keeps its current visibility.
     */
    private void onJsonUpdateProfileResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String country = jsonObject.getString("Country");

            if (country.equalsIgnoreCase("India")){
                linearLayoutPaytm.setVisibility(View.VISIBLE);
            }


        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }
}
