/*
 * A bank-withdrawal screen that loads the user's wallet balance, currency conversion rate and
 * account type, then validates a requested amount before handing the bank details on to
 * BankProceedScreen. onCreate reads the stored user id and starts three independent requests: a
 * connectivity check, an account-type lookup, and a chain that fetches the user's currency code,
 * then the conversion rate for it, and only then runs initView to wire the form. Indian users
 * enter rupees and every other country enters dollars, so submission forks into doCalculate1 or
 * doCalculate. Both paths check the amount against the static UserInformatuion wallet value and a
 * per-account-type range. Validation failures and messages all go through one shared bottom sheet.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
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
import org.fenrivio.utils.UserInformatuion;

public class PaymentViaBank extends AppCompatActivity {
    /**
     * Bank detail fields that initView fills from the launching intent's extras; they are shown
     * only and are never read back when the user submits.
     */
    EditText edittext_AccountName, edittext__bankName, edittext__BranchName, edittext__ifsccode, edittext__swiftcode;
    String seditText_inIndia;
    static {
        // Runs once when the class loads, before any instance is created, so vector drawables
        // referenced from this screen's layouts go through AppCompat's compatibility path.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    /**
     * Full-screen loading dialog. onCreate builds it for the startup request chain, and initView
     * replaces it with a fresh one that doServercall2 uses later.
     */
    private Dialog pDialog = null;
    private View view = null;
    String userId;
    ImageView imgview_navigational_arrow, imgview_navigational_home;
    LinearLayout linearLayoutLoanDetail;
    Button button_dialog_dismiss;
    /**
     * A single formatter shared by every instance, giving exactly two fraction digits with a dot
     * separator whatever the device locale. The pattern has no required integer digit, so 680
     * formats as "680.00" while 0.5 formats as ".50".
     */
    private static DecimalFormat df2 = new DecimalFormat(".00", DecimalFormatSymbols.getInstance(Locale.US));
    SharedPreferences obj;
    SharedPreferences.Editor edt;
    EditText edittext_mpin;
    BottomSheetDialog dialog;
    /**
     * Account type from the check-user response; userType1 is the copy that the submit paths
     * branch on, and it stays null until that response arrives.
     */
    String userType, userType1;
    String stxtview_dollar_amt, stxtview_dollar_amt1;
    EditText editText_inCounrty, editText_inIndia;
    /**
     * dConvertValue is the rate returned by the currency-convert call, and dTotalValue is the
     * entered dollar amount times that rate.
     */
    double dtxtview_dollar_amt, dTotalValue, deditText_ValueDeduct, dWalletAmount, dConvertValue;
    String sdtxtview_dollar_amt, seditText_inCounrty, convert_value;
    TextInputLayout TextInputIndia, TextInputForeign;

    /**
     * Currency code taken from the first startup response and posted as CURRENCY_CODE in the
     * conversion request, so it must be set before doCurrencyConvert runs.
     */
    String User_CURRENCY_CODE;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paymentviabank);
        // The user id comes from the "login" preferences under key "k1" and is null when the key
        // is absent; all three requests post it as "userid".
        obj= getSharedPreferences("login", Context.MODE_PRIVATE);
        edt=obj.edit();
        userId = obj.getString("k1", null);
        edt.commit();
        // Sizes the loading dialog to the full display: with width_fraction 1, a 1080x2340 screen
        // gives a 1080x2340 dialog window.
        LinearLayout.LayoutParams lp_new = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        int width_fraction = 1;
        int width = (int) (getResources().getDisplayMetrics().widthPixels * width_fraction);
        int ht = (int) (getResources().getDisplayMetrics().heightPixels * width_fraction);
        LayoutInflater inflater = LayoutInflater.from(this);
        view = inflater.inflate(R.layout.layout_alert, null);
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, lp_new);
        // Together with setCanceledOnTouchOutside(false), the back key and outside taps cannot
        // close the dialog. Only a dismiss() in a response or error handler removes it.
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(width, ht);
        // The connectivity check does not stop onCreate, so the requests below are still queued
        // even when the no-internet screen has been started.
        doCheckInternet();
        doCheckUserId();
        // Begins the chain doServerCall, onJsonLoginResponse, doCurrencyConvert,
        // onJsonLoginResponse1 and then initView. The form views get their listeners only when
        // both responses parse.
        doServerCall();
        // The bottom sheet is built synchronously here, so it already exists before initView can
        // run from a network callback and before any submit handler calls dialog.show().
        init_modal_bottomsheet();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
    /**
     * When there is no active network at all, the InternetNotFound screen is started. For Wi-Fi or
     * mobile it only records a message in answer, and any other network type leaves answer
     * unchanged.
     */
    private void doCheckInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext()
                .getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();
        if (activeInfo != null) {
            if (activeInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                answer = "You are connected to a WiFi Network";
            }
            if (activeInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                answer = "You are connected to a Mobile Network";
            }

        } else {
            startActivity(new Intent(PaymentViaBank.this, InternetNotFound.class));

        }

    }
    String answer;
    TextView txtview_dialog_message, txtview_dialog_title, txtview_dollar_amt, dollarValue;
    /**
     * Builds the single reusable message sheet. Callers show it and then set txtview_dialog_title,
     * and the dismiss button is the only way to close it because it is neither cancelable nor
     * closed by outside taps.
     */
    public void init_modal_bottomsheet() {
        View view = getLayoutInflater().inflate(R.layout.activity_ticket_compose, null);
        dialog = new BottomSheetDialog(this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        ((View) dialog.getWindow().findViewById(R.id.design_bottom_sheet)).setBackgroundResource(android.R.color.transparent);
        // Both this field and txtview_dialog_title resolve to R.id.txtview_dialog_title, so they
        // refer to the same view and text set through either one appears in the same place.
        txtview_dialog_message = (TextView) view.findViewById(R.id.txtview_dialog_title);
        txtview_dialog_title = view.findViewById(R.id.txtview_dialog_title);
        button_dialog_dismiss = view.findViewById(R.id.button_dialog_dismiss);
        button_dialog_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    /**
     * Shows the loading dialog and posts the user id. The dialog is dismissed either by the error
     * listener or, after the second request, by onJsonLoginResponse1.
     */
    private void doServerCall() {
        pDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://lender.example/digiapi/MasterData.ashx?method=loan001_paypal_1_update_startup_prv",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        onJsonLoginResponse(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On any Volley failure the loader is closed and the server-error screen
                        // is started; the conversion request is never sent.
                        pDialog.dismiss();
                        startActivity(new Intent(PaymentViaBank.this, ServerNoTFound.class));

                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> stringStringMap = new HashMap<String, String>();
                stringStringMap.put("userid", userId);
                return stringStringMap;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(stringRequest);
    }
    /**
     * Reads User_CURRENCY_CODE and starts the conversion request. If the key is missing or the
     * JSON is malformed, the exception is caught, the chain stops here, and initView is never
     * reached.
     */
    private void onJsonLoginResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            User_CURRENCY_CODE = jsonObject.getString("User_CURRENCY_CODE");
                doCurrencyConvert();


        } catch (Exception e) {
            String stackTrace = Log.getStackTraceString(e);
        }
    }
    /**
     * Second step of the startup chain. It posts the currency code stored by onJsonLoginResponse,
     * and its error path dismisses the loader and opens the server-error screen, just like the
     * first request.
     */
    private void doCurrencyConvert() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://lender.example/digiapi/MasterData.ashx?method=loan001_currency_convert",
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
                        startActivity(new Intent(PaymentViaBank.this, ServerNoTFound.class));

                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> stringStringMap = new HashMap<String, String>();
                stringStringMap.put("CURRENCY_CODE", User_CURRENCY_CODE);
                return stringStringMap;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(stringRequest);
    }
    /**
     * Ends the startup chain and always dismisses the loader first. Only a status of "0" (any
     * letter case) stores the rate and builds the form; any other status leaves the screen without
     * listeners.
     */
    private void onJsonLoginResponse1(String response) {
        pDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(response);
            String status = jsonObject.getString("status");
            if (status.equalsIgnoreCase("0")) {
                convert_value = jsonObject.getString("convert_value");
                // For example, convert_value "1.5" gives dConvertValue 1.5. A non-numeric value
                // throws, the catch below absorbs it, and initView is skipped.
                dConvertValue = Double.parseDouble(convert_value);
                // initView runs inside this try, so any exception it throws, such as a null
                // country name or an unparsable wallet amount, is also absorbed by the catch below
                // and leaves the form partly wired.
                initView();

            }

        } catch (Exception e) {
            String stackTrace = Log.getStackTraceString(e);
        }

    }
    TextInputLayout TextInput1;
    /**
     * Bank details passed in by the launching activity. They prefill the read-only fields and are
     * forwarded unchanged to BankProceedScreen and in the withdrawal POST.
     */
    String sBankUserName1, sBankName1, sBankBranchName1, sBankIfscCode1, sBankSwiftCode1, sBankAccount1;
    /**
     * Wires the whole form once the conversion rate is known. It rebuilds the loading dialog,
     * reads the bank extras, shows either the rupee or the dollar amount input depending on
     * UserInformatuion.sCountryName, displays the wallet balance, and attaches the submit handler
     * that routes into doCalculate or doCalculate1.
     */
    private void initView() {
        LinearLayout.LayoutParams lp_new = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        int width_fraction = 1;
        int width = (int) (getResources().getDisplayMetrics().widthPixels * width_fraction);
        int ht = (int) (getResources().getDisplayMetrics().heightPixels * width_fraction);
        LayoutInflater inflater = LayoutInflater.from(this);
        view = inflater.inflate(R.layout.layout_alert, null);
        // Replaces the dialog built in onCreate, which onJsonLoginResponse1 has already dismissed.
        // Later calls to pDialog use this new instance.
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, lp_new);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(width, ht);
        // Any extra that is absent comes back as null, and that null is what gets stored and later
        // forwarded.
        Intent intent = getIntent();
        sBankBranchName1 = intent.getStringExtra("sBankBranchName1");
        sBankUserName1 = intent.getStringExtra("sBankUserName1");
        sBankName1 = intent.getStringExtra("sBankName1");
        sBankIfscCode1 = intent.getStringExtra("sBankIfscCode1");
        sBankSwiftCode1 = intent.getStringExtra("sBankSwiftCode1");
        sBankAccount1 = intent.getStringExtra("sBankAccount1");
        imgview_navigational_arrow = findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home = findViewById(R.id.imgview_navigational_home);
        editTextAccountNumber = findViewById(R.id.editTextAccountNumber);
        TextInput1 = findViewById(R.id.TextInput1);
        editText_inIndia = findViewById(R.id.editText_inIndia);
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PaymentViaBank.this, DashboardActivity.class);
                startActivity(intent);
            }
        });
        editTextAmount = findViewById(R.id.editTextAmount);
        editTextRemarks = findViewById(R.id.editTextRemarks);
        editText_inCounrty = (EditText) findViewById(R.id.editText_inCounrty);
        TextInputIndia = findViewById(R.id.TextInputIndia);
        TextInputForeign = findViewById(R.id.TextInputForeign);
        // The two conditions are exact opposites, so exactly one input layout is visible: India
        // gets the rupee field and every other country gets the dollar field.
        if (UserInformatuion.sCountryName.equals("India")) {
            TextInputIndia.setVisibility(View.VISIBLE);
            TextInputForeign.setVisibility(View.GONE);
        } else if (!UserInformatuion.sCountryName.equals("India")) {
            TextInputForeign.setVisibility(View.VISIBLE);
            TextInputIndia.setVisibility(View.GONE);
        }
        btnSubmit = findViewById(R.id.btnSubmit);
        linearLayoutLoanDetail = findViewById(R.id.linearLayoutLoanDetail);
        edittext_AccountName = findViewById(R.id.edittext_AccountName);
        edittext__bankName = findViewById(R.id.edittext__bankName);
        edittext__BranchName = findViewById(R.id.edittext__BranchName);
        edittext__ifsccode = findViewById(R.id.edittext__ifsccode);
        edittext__swiftcode = findViewById(R.id.edittext__swiftcode);
        txtview_dollar_amt = findViewById(R.id.txtview_dollar_amt);
        edittext_mpin = findViewById(R.id.edittext_mpin);
        dollarValue = findViewById(R.id.dollarValue);
        // UserInformatuion.walletAmount is parsed as a dollar figure. A null or non-numeric value
        // throws here and ends initView early.
        dtxtview_dollar_amt = Double.parseDouble(UserInformatuion.walletAmount);
        // wallet amount shown in rupees at a fixed rate of 68
        dtxtview_dollar_amt = dtxtview_dollar_amt * 68;
        // For example, a wallet of 10 becomes 680.0 and is shown as "680.00".
        sdtxtview_dollar_amt = String.valueOf(df2.format(dtxtview_dollar_amt));
        // India sees the rupee sign with the converted figure. Other countries see a dollar sign
        // with the raw walletAmount string, which is not reformatted.
        if (UserInformatuion.sCountryName.equals("India")) {
            dollarValue.setText("\u20B9");
            txtview_dollar_amt.setText(sdtxtview_dollar_amt);
        } else if (!UserInformatuion.sCountryName.equals("India")) {
            dollarValue.setText("$");
            txtview_dollar_amt.setText(UserInformatuion.walletAmount);
        }
        linearLayoutLoanDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PaymentViaBank.this, AccountStatementNewScreen.class));
            }
        });
        edittext_AccountName.setText(sBankUserName1);
        edittext__bankName.setText(sBankName1);
        edittext__BranchName.setText(sBankBranchName1);
        edittext__ifsccode.setText(sBankIfscCode1);
        edittext__swiftcode.setText(sBankSwiftCode1);
        editTextAccountNumber.setText(sBankAccount1);
        // Parses the same convert_value that onJsonLoginResponse1 already parsed, so dConvertValue
        // keeps the same rate.
        dConvertValue = Double.parseDouble(convert_value);
        // deditText_ValueDeduct is still 0.0 on this first pass, so dTotalValue is 0 and
        // seditText_inCounrty starts as ".00". doCalculate recomputes both from the entered
        // amount.
        dTotalValue = deditText_ValueDeduct * dConvertValue;
        seditText_inCounrty = String.valueOf(df2.format(dTotalValue));
        // The submit handler reads the country again on each tap and validates only the amount
        // field for that country. The account number is read but never checked.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {
                                             if (!UserInformatuion.sCountryName.equals("India")) {
                                                 seditTextAmount = editTextAmount.getText().toString();
                                                 seditTextAccountNumber = editTextAccountNumber.getText().toString();
                                                 seditTextRemarks = editTextRemarks.getText().toString();
                                                 sedittext_mpin = edittext_mpin.getText().toString();
                                                 // The "fill all details" message appears only when
                                                 // amount, remarks and mPin are all empty. Otherwise
                                                 // the first failing check below wins, in this order:
                                                 // amount, remarks, mPin, then format.
                                                 if (editTextAmount.length() == 0 && editTextRemarks.length() <= 0 && edittext_mpin.length() <= 0) {
                                                     dialog.show();
                                                     txtview_dialog_title.setText("Please fill all details");
                                                 } else if (editTextAmount.length() <= 0) {
                                                     dialog.show();
                                                     txtview_dialog_title.setText("Please Enter Amount");
                                                 } else if (editTextRemarks.length() == 0) {
                                                     dialog.show();
                                                     txtview_dialog_title.setText("Please Enter Remarks");
                                                 } else if (edittext_mpin.length() != 4) {
                                                     dialog.show();
                                                     txtview_dialog_title.setText("Please Enter mPin");
                                                 } else if (!seditTextAmount.matches("(([1-9]{1})([0-9]{0,4})?(\\.)?)?([0-9]{0,2})?")) {
                                                     dialog.show();
                                                     txtview_dialog_title.setText("Please Enter Valid Amount");
                                                 } else {
                                                     doCalculate();
                                                 }
                                             } else if (UserInformatuion.sCountryName.equals("India")) {
                                                 seditText_inIndia = editText_inIndia.getText().toString();
                                                 seditTextAccountNumber = editTextAccountNumber.getText().toString();
                                                 seditTextRemarks = editTextRemarks.getText().toString();
                                                 sedittext_mpin = edittext_mpin.getText().toString();
                                                 // Same validation order as the dollar path, but
                                                 // applied to the rupee field editText_inIndia.
                                                 if (seditText_inIndia.length() == 0 && editTextRemarks.length() <= 0 && edittext_mpin.length() <= 0) {
                                                     dialog.show();
                                                     txtview_dialog_title.setText("Please fill all details");
                                                 } else if (seditText_inIndia.length() <= 0) {
                                                     dialog.show();
                                                     txtview_dialog_title.setText("Please Enter Amount");
                                                 } else if (editTextRemarks.length() == 0) {
                                                     dialog.show();
                                                     txtview_dialog_title.setText("Please Enter Remarks");
                                                 } else if (edittext_mpin.length() != 4) {
                                                     dialog.show();
                                                     txtview_dialog_title.setText("Please Enter mPin");
                                                 } else if (!seditText_inIndia.matches("(([1-9]{1})([0-9]{0,4})?(\\.)?)?([0-9]{0,2})?")) {
                                                     dialog.show();
                                                     txtview_dialog_title.setText("Please Enter Valid Amount");
                                                 } else {
                                                     doCalculate1();
                                                 }
                                             }
                                         }
                                     }
        );
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * Fetches the wallet sum for the user and shows it through onJsondoWalletServerCall. Unlike
     * the startup calls, it neither shows nor dismisses the loading dialog.
     */
    private void doWalletServerCall() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://lender.example/digiapi/MasterData.ashx?method=loan001_getwalletsumbyid",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        onJsondoWalletServerCall(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        startActivity(new Intent(PaymentViaBank.this, ServerNoTFound.class));

                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> stringStringMap = new HashMap<String, String>();
                stringStringMap.put("userid", userId);
                return stringStringMap;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(stringRequest);
    }
    /**
     * Shows the "Amount" string exactly as the server sent it and keeps a copy in
     * stxtview_dollar_amt1. A missing key leaves the display unchanged.
     */
    private void onJsondoWalletServerCall(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            stxtview_dollar_amt = jsonObject.getString("Amount");
            txtview_dollar_amt.setText(stxtview_dollar_amt);
            stxtview_dollar_amt1 = stxtview_dollar_amt;
        } catch (JSONException e) {
            String stackTrace = Log.getStackTraceString(e);
        }

    }
    /**
     * Runs alongside the startup chain with no loader, so its result may arrive before or after
     * the form is ready. The submit paths call it again whenever userType1 is still null.
     */
    public void doCheckUserId() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://lender.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonCheckUserId(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        startActivity(new Intent(PaymentViaBank.this, ServerNoTFound.class));

                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> stringStringMap = new HashMap<String, String>();
                stringStringMap.put("userid", userId);
                return stringStringMap;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(stringRequest);
    }
    /**
     * Stores NEW_USER_TYPE in both userType and userType1. A missing key leaves userType1 null,
     * and submit then re-requests it.
     */
    private void onJsonCheckUserId(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            userType = jsonObject.getString("NEW_USER_TYPE");
            userType1 = userType;


        } catch (JSONException e) {
            String stackTrace = Log.getStackTraceString(e);
        }

    }
    EditText editTextAmount, editTextAccountNumber, editTextRemarks;
    /**
     * value and abc both hold the parsed entered amount. In the rupee path value is in rupees and
     * costValue1 is its dollar equivalent.
     */
    double walletValue, value = 0.0, abc = 0.0, costValue1;
    String seditTextAmount, seditTextAccountNumber, seditTextRemarks, sedittext_mpin;
    Button btnSubmit;
    /**
     * Dollar path, reached only after the field checks pass. It checks the amount against the
     * wallet balance, then against a minimum for the account type with a 5000 maximum, and on
     * success starts BankProceedScreen with the bank details, the amount, the mPin and a "remarks"
     * extra.
     */
    private void doCalculate() {
        seditTextAmount = editTextAmount.getText().toString();
        seditTextAccountNumber = editTextAccountNumber.getText().toString();
        seditTextAmount = editTextAmount.getText().toString();
        sedittext_mpin = edittext_mpin.getText().toString();
        seditTextRemarks = editTextRemarks.getText().toString();
        // The format check already passed, so parsing succeeds. For example, "12.5" gives 12.5.
        value = Double.parseDouble(seditTextAmount);
        abc = Double.parseDouble(seditTextAmount);
        deditText_ValueDeduct = value;
        // For example, an amount of 10 at rate 1.5 gives 15.0, formatted as "15.00" into
        // seditText_inCounrty.
        dTotalValue = deditText_ValueDeduct * dConvertValue;
        seditText_inCounrty = String.valueOf(df2.format(dTotalValue));
        // The balance check uses UserInformatuion.wallettransfer, not the walletAmount shown on
        // screen. With wallettransfer "10" and an amount of 12, the insufficient-balance message
        // appears.
        walletValue = Double.parseDouble(UserInformatuion.wallettransfer);
        if (walletValue < value) {

            dialog.show();
            txtview_dialog_title.setText(" Oops! You have insufficient balance to Withdraw");

        } else {
            // The account type may not have arrived yet. It is requested again and the user is
            // asked to retry, and returning here avoids calling equalsIgnoreCase on null.
            if (userType1 == null) {
                doCheckUserId();
                dialog.show();
                txtview_dialog_title.setText("Please wait while your account details load");
                return;
            }
            // Account types are matched ignoring case. Dollar minimums are FREE 2, CONFIRM 1.5,
            // MONEYBACK 2, PREMIUM 1.5, FREEDOM 25, RUNNER 5 and SEMI 50, all with a maximum of
            // 5000, and both bounds are inclusive.
            if (userType1.equalsIgnoreCase("FREE")) {
                if (value < 2 || value > 5000) {

                    dialog.show();
                    txtview_dialog_title.setText("Your  withdrawl limit $2 to $5000");
                } else {
                    Intent intent = new Intent(PaymentViaBank.this, BankProceedScreen.class);
                    intent.putExtra("sBankUserName1", sBankUserName1);
                    intent.putExtra("sBankName1", sBankName1);
                    intent.putExtra("sBankBranchName1", sBankBranchName1);
                    intent.putExtra("sBankIfscCode1", sBankIfscCode1);
                    intent.putExtra("sBankSwiftCode1", sBankSwiftCode1);
                    intent.putExtra("sBankAccount1", sBankAccount1);
                    intent.putExtra("amount", seditTextAmount);
                    // In this branch and most others, the "remarks" extra carries the raw
                    // conversion rate string rather than the text typed in the remarks field.
                    intent.putExtra("remarks", convert_value);
                    intent.putExtra("sedittext_mpin", sedittext_mpin);
                    startActivity(intent);
                }
            } else if (userType1.equalsIgnoreCase("CONFIRM")) {
                if (value < 1.5 || value > 5000) {

                    dialog.show();
                    txtview_dialog_title.setText("Your  withdrawl limit $1.50 to $5000");

                } else {
                    Intent intent = new Intent(PaymentViaBank.this, BankProceedScreen.class);
                    intent.putExtra("sBankUserName1", sBankUserName1);
                    intent.putExtra("sBankName1", sBankName1);
                    intent.putExtra("sBankBranchName1", sBankBranchName1);
                    intent.putExtra("sBankIfscCode1", sBankIfscCode1);
                    intent.putExtra("sBankSwiftCode1", sBankSwiftCode1);
                    intent.putExtra("sBankAccount1", sBankAccount1);
                    intent.putExtra("amount", seditTextAmount);
                    intent.putExtra("remarks", convert_value);
                    intent.putExtra("sedittext_mpin", sedittext_mpin);
                    startActivity(intent);
                }
            } else if (userType1.equalsIgnoreCase("MONEYBACK")) {
                if (value < 2 || value > 5000) {

                    dialog.show();
                    txtview_dialog_title.setText("Your  withdrawl limit $2 to $5000");
                } else {
                    Intent intent = new Intent(PaymentViaBank.this, BankProceedScreen.class);
                    intent.putExtra("sBankUserName1", sBankUserName1);
                    intent.putExtra("sBankName1", sBankName1);
                    intent.putExtra("sBankBranchName1", sBankBranchName1);
                    intent.putExtra("sBankIfscCode1", sBankIfscCode1);
                    intent.putExtra("sBankSwiftCode1", sBankSwiftCode1);
                    intent.putExtra("sBankAccount1", sBankAccount1);
                    intent.putExtra("amount", seditTextAmount);
                    intent.putExtra("remarks", convert_value);
                    intent.putExtra("sedittext_mpin", sedittext_mpin);
                    startActivity(intent);
                }
            } else if (userType1.equalsIgnoreCase("PREMIUM")) {
                if (value < 1.5 || value > 5000) {
                    dialog.show();
                    txtview_dialog_title.setText("Your  withdrawl limit $1.50 to $5000");

                } else {
                    Intent intent = new Intent(PaymentViaBank.this, BankProceedScreen.class);
                    intent.putExtra("sBankUserName1", sBankUserName1);
                    intent.putExtra("sBankName1", sBankName1);
                    intent.putExtra("sBankBranchName1", sBankBranchName1);
                    intent.putExtra("sBankIfscCode1", sBankIfscCode1);
                    intent.putExtra("sBankSwiftCode1", sBankSwiftCode1);
                    intent.putExtra("sBankAccount1", sBankAccount1);
                    intent.putExtra("amount", seditTextAmount);
                    intent.putExtra("remarks", convert_value);
                    intent.putExtra("sedittext_mpin", sedittext_mpin);
                    startActivity(intent);
                }
            } else if (userType1.equalsIgnoreCase("FREEDOM")) {
                if (value < 25 || value > 5000) {

                    dialog.show();
                    txtview_dialog_title.setText("Your  withdrawl limit $25 to $5000");

                } else {
                    Intent intent = new Intent(PaymentViaBank.this, BankProceedScreen.class);
                    intent.putExtra("sBankUserName1", sBankUserName1);
                    intent.putExtra("sBankName1", sBankName1);
                    intent.putExtra("sBankBranchName1", sBankBranchName1);
                    intent.putExtra("sBankIfscCode1", sBankIfscCode1);
                    intent.putExtra("sBankSwiftCode1", sBankSwiftCode1);
                    intent.putExtra("sBankAccount1", sBankAccount1);
                    intent.putExtra("amount", seditTextAmount);
                    intent.putExtra("remarks", convert_value);
                    intent.putExtra("sedittext_mpin", sedittext_mpin);
                    startActivity(intent);
                }
            } else if (userType1.equalsIgnoreCase("RUNNER")) {
                if (value < 5 || value > 5000) {
                    dialog.show();
                    txtview_dialog_title.setText("Your  withdrawl limit $5 to $5000");
                } else {
                    Intent intent = new Intent(PaymentViaBank.this, BankProceedScreen.class);
                    intent.putExtra("sBankUserName1", sBankUserName1);
                    intent.putExtra("sBankName1", sBankName1);
                    intent.putExtra("sBankBranchName1", sBankBranchName1);
                    intent.putExtra("sBankIfscCode1", sBankIfscCode1);
                    intent.putExtra("sBankSwiftCode1", sBankSwiftCode1);
                    intent.putExtra("sBankAccount1", sBankAccount1);
                    intent.putExtra("amount", seditTextAmount);
                    // RUNNER is the one dollar branch that sends the converted total
                    // seditText_inCounrty as "remarks" instead of the rate.
                    intent.putExtra("remarks", seditText_inCounrty);
                    intent.putExtra("sedittext_mpin", sedittext_mpin);
                    startActivity(intent);
                }
            } else if (userType1.equalsIgnoreCase("SEMI")) {
                if (value < 50 || value > 5000) {

                    dialog.show();
                    txtview_dialog_title.setText("Your  withdrawl limit $50 to $5000");
                } else {
                    Intent intent = new Intent(PaymentViaBank.this, BankProceedScreen.class);
                    intent.putExtra("sBankUserName1", sBankUserName1);
                    intent.putExtra("sBankName1", sBankName1);
                    intent.putExtra("sBankBranchName1", sBankBranchName1);
                    intent.putExtra("sBankIfscCode1", sBankIfscCode1);
                    intent.putExtra("sBankSwiftCode1", sBankSwiftCode1);
                    intent.putExtra("sBankAccount1", sBankAccount1);
                    intent.putExtra("amount", seditTextAmount);
                    intent.putExtra("remarks", convert_value);
                    intent.putExtra("sedittext_mpin", sedittext_mpin);
                    startActivity(intent);
                }
            } else {
                // An account type that matches none of the names above goes through with no amount
                // range check; only the balance check has been applied.
                Intent intent = new Intent(PaymentViaBank.this, BankProceedScreen.class);
                intent.putExtra("sBankUserName1", sBankUserName1);
                intent.putExtra("sBankName1", sBankName1);
                intent.putExtra("sBankBranchName1", sBankBranchName1);
                intent.putExtra("sBankIfscCode1", sBankIfscCode1);
                intent.putExtra("sBankSwiftCode1", sBankSwiftCode1);
                intent.putExtra("sBankAccount1", sBankAccount1);
                intent.putExtra("amount", seditTextAmount);
                intent.putExtra("remarks", convert_value);
                intent.putExtra("sedittext_mpin", sedittext_mpin);
                startActivity(intent);

            }
        }
    }
    String scostValue1;
    /**
     * Rupee path. The entered rupees are turned into dollars at a fixed 68 for the balance check,
     * but the account-type limits below are compared against the rupee value itself.
     */
    private void doCalculate1() {
        seditText_inIndia = editText_inIndia.getText().toString();
        seditTextAccountNumber = editTextAccountNumber.getText().toString();
        sedittext_mpin = edittext_mpin.getText().toString();
        seditTextRemarks = editTextRemarks.getText().toString();
        value = Double.parseDouble(seditText_inIndia);
        // For example, 680 rupees gives 10.0 dollars, which scostValue1 holds as "10.00".
        costValue1 = value / 68;
        scostValue1 = String.valueOf(df2.format(costValue1));
        abc = Double.parseDouble(seditText_inIndia);
        walletValue = Double.parseDouble(UserInformatuion.wallettransfer);
        walletValue = walletValue;
        // Compares the dollar-equivalent costValue1 with the dollar wallet value. With
        // wallettransfer "5", a 680-rupee request (10 dollars) is refused.
        if (walletValue < costValue1) {

            dialog.show();
            txtview_dialog_title.setText(" Oops! You have insufficient balance to Withdraw");

        } else {
            // Same retry as the dollar path when the account type has not been loaded yet.
            if (userType1 == null) {
                doCheckUserId();
                dialog.show();
                txtview_dialog_title.setText("Please wait while your account details load");
                return;
            }
            if (userType1.equalsIgnoreCase("FREE")) {
                // Rupee limits are the dollar limits times 68: 136 = 2 x 68 and 340000 = 5000 x
                // 68, and both bounds are inclusive.
                if (value < 136 || value > 340000) {

                    dialog.show();
                    txtview_dialog_title.setText("Your  withdrawl limit ₹ 136 to  ₹ 340000");
                } else {
                    Intent intent = new Intent(PaymentViaBank.this, BankProceedScreen.class);
                    intent.putExtra("sBankUserName1", sBankUserName1);
                    intent.putExtra("sBankName1", sBankName1);
                    intent.putExtra("sBankBranchName1", sBankBranchName1);
                    intent.putExtra("sBankIfscCode1", sBankIfscCode1);
                    intent.putExtra("sBankSwiftCode1", sBankSwiftCode1);
                    intent.putExtra("sBankAccount1", sBankAccount1);
                    // The rupee path sends the dollar equivalent under "seditText_inIndia", the
                    // original rupee text under "India", and "India-" followed by that text as
                    // remarks. It sends no "amount" extra.
                    intent.putExtra("seditText_inIndia", scostValue1);
                    intent.putExtra("remarks", "India" + "-" + seditText_inIndia);
                    intent.putExtra("sedittext_mpin", sedittext_mpin);
                    intent.putExtra("India", seditText_inIndia);
                    startActivity(intent);
                }
            } else if (userType1.equalsIgnoreCase("CONFIRM")) {
                // 102 is 1.5 x 68, matching the dollar minimum for CONFIRM and PREMIUM.
                if (value < 102 || value > 340000) {

                    dialog.show();
                    txtview_dialog_title.setText("Your  withdrawl limit ₹ 102 to ₹ 340000");

                } else {
                    Intent intent = new Intent(PaymentViaBank.this, BankProceedScreen.class);
                    intent.putExtra("sBankUserName1", sBankUserName1);
                    intent.putExtra("sBankName1", sBankName1);
                    intent.putExtra("sBankBranchName1", sBankBranchName1);
                    intent.putExtra("sBankIfscCode1", sBankIfscCode1);
                    intent.putExtra("sBankSwiftCode1", sBankSwiftCode1);
                    intent.putExtra("sBankAccount1", sBankAccount1);
                    intent.putExtra("seditText_inIndia", scostValue1);
                    intent.putExtra("remarks", "India" + "-" + seditText_inIndia);
                    intent.putExtra("sedittext_mpin", sedittext_mpin);
                    intent.putExtra("India", seditText_inIndia);
                    startActivity(intent);
                }
            } else if (userType1.equalsIgnoreCase("MONEYBACK")) {
                if (value < 136 || value > 340000) {

                    dialog.show();
                    txtview_dialog_title.setText("Your  withdrawl limit ₹ 136 to  ₹ 340000");
                } else {
                    Intent intent = new Intent(PaymentViaBank.this, BankProceedScreen.class);
                    intent.putExtra("sBankUserName1", sBankUserName1);
                    intent.putExtra("sBankName1", sBankName1);
                    intent.putExtra("sBankBranchName1", sBankBranchName1);
                    intent.putExtra("sBankIfscCode1", sBankIfscCode1);
                    intent.putExtra("sBankSwiftCode1", sBankSwiftCode1);
                    intent.putExtra("sBankAccount1", sBankAccount1);
                    intent.putExtra("seditText_inIndia", scostValue1);
                    intent.putExtra("remarks", "India" + "-" + seditText_inIndia);
                    intent.putExtra("sedittext_mpin", sedittext_mpin);
                    intent.putExtra("India", seditText_inIndia);
                    startActivity(intent);
                }
            } else if (userType1.equalsIgnoreCase("PREMIUM")) {
                if (value < 102 || value > 340000) {

                    dialog.show();
                    txtview_dialog_title.setText("Your  withdrawl limit ₹ 102 to ₹ 340000");

                } else {
                    Intent intent = new Intent(PaymentViaBank.this, BankProceedScreen.class);
                    intent.putExtra("sBankUserName1", sBankUserName1);
                    intent.putExtra("sBankName1", sBankName1);
                    intent.putExtra("sBankBranchName1", sBankBranchName1);
                    intent.putExtra("sBankIfscCode1", sBankIfscCode1);
                    intent.putExtra("sBankSwiftCode1", sBankSwiftCode1);
                    intent.putExtra("sBankAccount1", sBankAccount1);
                    intent.putExtra("seditText_inIndia", scostValue1);
                    intent.putExtra("remarks", "India" + "-" + seditText_inIndia);
                    intent.putExtra("sedittext_mpin", sedittext_mpin);
                    intent.putExtra("India", seditText_inIndia);
                    startActivity(intent);
                }
            } else if (userType1.equalsIgnoreCase("FREEDOM")) {
                // 1700 is 25 x 68, the FREEDOM dollar minimum converted to rupees.
                if (value < 1700 || value > 340000) {

                    dialog.show();
                    txtview_dialog_title.setText("Your  withdrawl limit ₹ 1700 to ₹ 340000");

                } else {
                    Intent intent = new Intent(PaymentViaBank.this, BankProceedScreen.class);
                    intent.putExtra("sBankUserName1", sBankUserName1);
                    intent.putExtra("sBankName1", sBankName1);
                    intent.putExtra("sBankBranchName1", sBankBranchName1);
                    intent.putExtra("sBankIfscCode1", sBankIfscCode1);
                    intent.putExtra("sBankSwiftCode1", sBankSwiftCode1);
                    intent.putExtra("sBankAccount1", sBankAccount1);
                    intent.putExtra("seditText_inIndia", scostValue1);
                    intent.putExtra("remarks", "India" + "-" + seditText_inIndia);
                    intent.putExtra("sedittext_mpin", sedittext_mpin);
                    intent.putExtra("India", seditText_inIndia);
                    startActivity(intent);
                }
            } else if (userType1.equalsIgnoreCase("RUNNER")) {
                // 340 is 5 x 68, the RUNNER dollar minimum converted to rupees.
                if (value < 340 || value > 340000) {

                    dialog.show();
                    txtview_dialog_title.setText("Your  withdrawl limit ₹ 340 to ₹ 340000");
                } else {
                    Intent intent = new Intent(PaymentViaBank.this, BankProceedScreen.class);
                    intent.putExtra("sBankUserName1", sBankUserName1);
                    intent.putExtra("sBankName1", sBankName1);
                    intent.putExtra("sBankBranchName1", sBankBranchName1);
                    intent.putExtra("sBankIfscCode1", sBankIfscCode1);
                    intent.putExtra("sBankSwiftCode1", sBankSwiftCode1);
                    intent.putExtra("sBankAccount1", sBankAccount1);
                    intent.putExtra("seditText_inIndia", scostValue1);
                    intent.putExtra("remarks", "India" + "-" + seditText_inIndia);
                    intent.putExtra("sedittext_mpin", sedittext_mpin);
                    intent.putExtra("India", seditText_inIndia);
                    startActivity(intent);
                }
            } else if (userType1.equalsIgnoreCase("SEMI")) {
                // 3400 is 50 x 68, the SEMI dollar minimum converted to rupees.
                if (value < 3400 || value > 340000) {

                    dialog.show();
                    txtview_dialog_title.setText("Your  withdrawl limit ₹ 3400 to ₹ 340000");
                } else {
                    Intent intent = new Intent(PaymentViaBank.this, BankProceedScreen.class);
                    intent.putExtra("sBankUserName1", sBankUserName1);
                    intent.putExtra("sBankName1", sBankName1);
                    intent.putExtra("sBankBranchName1", sBankBranchName1);
                    intent.putExtra("sBankIfscCode1", sBankIfscCode1);
                    intent.putExtra("sBankSwiftCode1", sBankSwiftCode1);
                    intent.putExtra("sBankAccount1", sBankAccount1);
                    intent.putExtra("seditText_inIndia", scostValue1);
                    intent.putExtra("remarks", "India" + "-" + seditText_inIndia);
                    intent.putExtra("sedittext_mpin", sedittext_mpin);
                    intent.putExtra("India", seditText_inIndia);
                    startActivity(intent);
                }
            } else {
                // Unlisted account types skip the rupee range check, as they do in the dollar
                // path.
                Intent intent = new Intent(PaymentViaBank.this, BankProceedScreen.class);
                intent.putExtra("sBankUserName1", sBankUserName1);
                intent.putExtra("sBankName1", sBankName1);
                intent.putExtra("sBankBranchName1", sBankBranchName1);
                intent.putExtra("sBankIfscCode1", sBankIfscCode1);
                intent.putExtra("sBankSwiftCode1", sBankSwiftCode1);
                intent.putExtra("sBankAccount1", sBankAccount1);
                intent.putExtra("seditText_inIndia", scostValue1);
                intent.putExtra("remarks", "India" + "-" + seditText_inIndia);
                intent.putExtra("sedittext_mpin", sedittext_mpin);
                intent.putExtra("India", seditText_inIndia);
                startActivity(intent);

            }
        }
    }
    /**
     * Posts a bank withdrawal built from the typed amount and remarks plus the intent's bank
     * details. It needs initView to have run, because it reads editTextAmount and shows the
     * pDialog created there.
     */
    private void doServercall2() {
        seditTextAmount = editTextAmount.getText().toString();
        seditTextRemarks = editTextRemarks.getText().toString();
        pDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://lender.example/digiapi/MasterData.ashx?method=loan001_secondarypaymentboth",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonVerifyResponse(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                        startActivity(new Intent(PaymentViaBank.this, ServerNoTFound.class));

                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> stringStringMap = new HashMap<String, String>();
                stringStringMap.put("userid", userId);
                // The payment mode is fixed to "bank", and the mobile and paytmno fields are sent
                // as empty strings.
                stringStringMap.put("paymentmode", "bank");
                stringStringMap.put("mobile", "");
                stringStringMap.put("paytmno", "");
                stringStringMap.put("remarks", seditTextRemarks);
                stringStringMap.put("amount", seditTextAmount);
                stringStringMap.put("bankname", sBankName1);
                stringStringMap.put("bankusername", sBankUserName1);
                stringStringMap.put("bankbranch", sBankBranchName1);
                stringStringMap.put("bankaccount", sBankAccount1);
                stringStringMap.put("bankifsc", sBankIfscCode1);
                stringStringMap.put("bankswiftcode", sBankSwiftCode1);
                return stringStringMap;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(stringRequest);
    }
    /**
     * Always dismisses the loader first. A status of "true" (any case) opens the success screen
     * and clears the amount and remarks fields; any other value shows a toast, and unparsable JSON
     * changes nothing visible.
     */
    private void onJsonVerifyResponse(String response) {
        pDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(response);
            String staus = jsonObject.getString("status");
            if (staus.equalsIgnoreCase("true")) {
                startActivity(new Intent(PaymentViaBank.this, PaytmSucessScreen.class));
                editTextAmount.setText("");
                editTextRemarks.setText("");
            } else {
                Toast.makeText(this, "Sorry ", Toast.LENGTH_LONG).show();
            }

        } catch (JSONException e) {
            String stackTrace = Log.getStackTraceString(e);
        }
    }



}
