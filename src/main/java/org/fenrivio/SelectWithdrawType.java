/*
 * Lets the user pick one of four wallet balances to withdraw from, then opens the bank withdrawal
 * screen. On creation it reads the stored user id and the bank details passed in by the caller,
 * and builds a blocking loader and a bottom-sheet message dialog. It then wires the check boxes
 * and posts the user id to the wallet-info endpoint through the application's Volley queue. The
 * JSON reply fills the four balances, disables empty ones and shows amounts by country. Only after
 * that is the process button given a handler, which checks the choice and balance and forwards
 * everything to NewWithdrawViaBank.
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
import android.widget.CheckBox;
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
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.utils.UserInformatuion;

/**
 * State is shared as plain fields between the check box handlers, the Volley callbacks and the
 * process handler; Volley delivers responses on the main thread by default, so all of them run on
 * the same thread.
 */
public class SelectWithdrawType extends AppCompatActivity {
    SharedPreferences obj;
    SharedPreferences.Editor edt;
    /**
     * Read from the "login" preferences under key k1 in onCreate and sent as the userid POST
     * parameter; it is null when nothing was stored under that key.
     */
    String userId;
    /**
     * The four boxes act as a single-choice group: checking one unchecks the other three in its
     * click handler.
     */
    CheckBox checkBoxIncomeAmount, checkBoxLoanAmount, checkBoxOtherAmount, checkBoxIncomeAfterRepay;
    ImageView imgview_navigational_arrow, imgview_navigational_home, imgview_dialog_icon;
    Button btnProcess, button_dialog_dismiss;
    /**
     * Empty means nothing is selected; otherwise it holds WALLET_INCOME, WALLET_LOAN, WALLET_OTHER
     * or WALLET_REPAY, set only by the check box handlers and forwarded as the sCheckBoxValue
     * extra.
     */
    String sCheckBoxValue = "";
    TextView txtIncomeAmount, txtLoanAmount, txtOtherAmount, txtIncomeAfterRepay, txtview_dialog_title;
    /**
     * Each wallet's amount moves through four forms: stxt is the raw server string, dstxt is its
     * parsed value times 68, sdstxt is that product formatted to two decimals, and dsdstxt is the
     * formatted string parsed back, used for the minimum-balance check.
     */
    String stxtIncomeAmount, stxtOtherAmount, stxtLoanAmount, stxtIncomeAfterRepay;
    double dstxtIncomeAmount, dstxtOtherAmount, dstxtLoanAmount, dstxtIncomeAfterRepay;
    String sdstxtIncomeAmount, sdstxtOtherAmount, sdstxtLoanAmount, sdstxtIncomeAfterRepay;
    double dsdstxtIncomeAmount, dsdstxtOtherAmount, dsdstxtLoanAmount, dsdstxtIncomeAfterRepay;
    /**
     * The US symbols force '.' as the decimal separator, so the formatted text always parses back
     * with Double.parseDouble and can match the literal "0.00"; a locale using ',' would make both
     * steps fail.
     */
    private static DecimalFormat df2 = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
    static {
        // Lets AppCompat load vector drawables from resources on older platform versions; it runs
        // once when the class is loaded.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    /**
     * Full-screen loader shown while the wallet request is in flight; view holds its inflated
     * layout.
     */
    private Dialog pDialog = null;
    private View view = null;

    /**
     * Copied from the launching intent in onCreate and passed unchanged to NewWithdrawViaBank; any
     * of them may be null if the caller left the extra out.
     */
    String sBankUserName1,  sBankName1,  sBankBranchName1,  sBankIfscCode1,  sBankSwiftCode1,  sBankAccount1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_withdraw_type);
        // The user id must be read before initView runs, because initView ends by starting the
        // request whose parameters use it.
        obj = getSharedPreferences("login", Context.MODE_PRIVATE);
        edt = obj.edit();
        userId = obj.getString("k1", null);
        edt.commit();

        Intent get = getIntent();
        // getStringExtra returns null for a missing key, and a null simply travels on as a null
        // extra later.
        sBankUserName1 = get.getStringExtra("sBankUserName1");
        sBankName1 = get.getStringExtra("sBankName1");
        sBankBranchName1 = get.getStringExtra("sBankBranchName1");
        sBankIfscCode1 = get.getStringExtra("sBankIfscCode1");
        sBankSwiftCode1 = get.getStringExtra("sBankSwiftCode1");
        sBankAccount1 = get.getStringExtra("sBankAccount1");

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        int width = getResources().getDisplayMetrics().widthPixels * 1;
        int height = getResources().getDisplayMetrics().heightPixels * 1;

        // The loader has to exist before initView, since doCheckUserId shows it right away.
        view = LayoutInflater.from(this).inflate(R.layout.layout_alert,
                null);
        pDialog = new Dialog(this,
                R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, params);
        // Neither a back press nor a touch outside closes it, so it is closed only in the response
        // or error path of the request.
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(width, height);
        // initView starts the network call, and init_modal_paypal builds the message sheet after
        // it; the reply arrives asynchronously after onCreate returns, so the sheet exists before
        // the process handler that uses it can run.
        initView();
        init_modal_paypal();
    }

    private void initView() {

        imgview_navigational_arrow = (ImageView) findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home = (ImageView) findViewById(R.id.imgview_navigational_home);
        checkBoxIncomeAmount = (CheckBox) findViewById(R.id.checkBoxIncomeAmount);
        checkBoxLoanAmount = (CheckBox) findViewById(R.id.checkBoxLoanAmount);
        checkBoxOtherAmount = (CheckBox) findViewById(R.id.checkBoxOtherAmount);
        checkBoxIncomeAfterRepay = (CheckBox) findViewById(R.id.checkBoxIncomeAfterRepay);
        txtIncomeAmount = (TextView) findViewById(R.id.txtIncomeAmount);
        txtLoanAmount = (TextView) findViewById(R.id.txtLoanAmount);
        txtOtherAmount = (TextView) findViewById(R.id.txtOtherAmount);
        txtIncomeAfterRepay = (TextView) findViewById(R.id.txtIncomeAfterRepay);
        btnProcess = (Button) findViewById(R.id.btnProcess);

        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SelectWithdrawType.this, DashboardActivity.class));
            }
        });

        checkBoxIncomeAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click listener runs after the box has toggled, so isChecked is the new state:
                // a tap on an unchecked box selects WALLET_INCOME and clears the other three.
                // setChecked on the others does not fire their click listeners, so their handlers
                // do not run.
                if (checkBoxIncomeAmount.isChecked()) {
                    sCheckBoxValue = "WALLET_INCOME";
                    checkBoxIncomeAmount.setChecked(true);
                    checkBoxLoanAmount.setChecked(false);
                    checkBoxOtherAmount.setChecked(false);
                    checkBoxIncomeAfterRepay.setChecked(false);
                } else if (!checkBoxIncomeAmount.isChecked()) {
                    // Unchecking the selected box leaves no box checked, so the selection resets
                    // to none.
                    sCheckBoxValue = "";
                }
            }
        });

        // Same single-choice pattern, selecting WALLET_LOAN.
        checkBoxLoanAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkBoxLoanAmount.isChecked()) {
                    sCheckBoxValue = "WALLET_LOAN";
                    checkBoxLoanAmount.setChecked(true);
                    checkBoxIncomeAmount.setChecked(false);
                    checkBoxOtherAmount.setChecked(false);
                    checkBoxIncomeAfterRepay.setChecked(false);
                } else if (!checkBoxLoanAmount.isChecked()) {
                    sCheckBoxValue = "";
                }
            }
        });

        // Same single-choice pattern, selecting WALLET_OTHER.
        checkBoxOtherAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkBoxOtherAmount.isChecked()) {
                    sCheckBoxValue = "WALLET_OTHER";
                    checkBoxIncomeAmount.setChecked(false);
                    checkBoxLoanAmount.setChecked(false);
                    checkBoxOtherAmount.setChecked(true);
                    checkBoxIncomeAfterRepay.setChecked(false);
                } else if (!checkBoxOtherAmount.isChecked()) {
                    sCheckBoxValue = "";
                }
            }
        });

        // Same single-choice pattern, selecting WALLET_REPAY.
        checkBoxIncomeAfterRepay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkBoxIncomeAfterRepay.isChecked()) {
                    sCheckBoxValue = "WALLET_REPAY";
                    checkBoxIncomeAmount.setChecked(false);
                    checkBoxLoanAmount.setChecked(false);
                    checkBoxOtherAmount.setChecked(false);
                    checkBoxIncomeAfterRepay.setChecked(true);
                } else if (!checkBoxIncomeAfterRepay.isChecked()) {
                    sCheckBoxValue = "";
                }
            }
        });




        // Called last so that every view field is already bound when the reply fills them in.
        doCheckUserId();
    }

    BottomSheetDialog dialog1;

    /**
     * One bottom sheet is built once and reused for every message from the process handler; only
     * its icon and title change between uses.
     */
    private void init_modal_paypal() {
        dialog1 = new BottomSheetDialog(SelectWithdrawType.this);
        View dialogView = getLayoutInflater().inflate(R.layout.paypal, null);
        dialog1.setContentView(dialogView);
        dialog1.setCanceledOnTouchOutside(false);
        dialog1.setCancelable(false);
        // design_bottom_sheet is the Material container that holds the sheet's content; clearing
        // its background leaves only the inflated layout's own background visible.
        dialog1.getWindow().findViewById(R.id.design_bottom_sheet)
                .setBackgroundResource(android.R.color.transparent);

        button_dialog_dismiss = (Button) dialogView.findViewById(R.id.button_dialog_dismiss);
        txtview_dialog_title = (TextView) dialogView.findViewById(R.id.txtview_dialog_title);
        imgview_dialog_icon = (ImageView) dialogView.findViewById(R.id.imgview_dialog_icon);
        // Initial title; the process handler overwrites it only when nothing is selected, and the
        // low-balance case keeps whatever title was last set.
        txtview_dialog_title.setText("Please Select Amount Type");
        button_dialog_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
    }

    private void doCheckUserId() {
        // Shown before the request is queued and closed in both callbacks.
        pDialog.show();
        StringRequest postRequest = new StringRequest(
                Request.Method.POST,
                "https://lending-service.example/digiapi/MasterData.ashx?method=loan001_get_wallet_info",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Logs the raw reply at error level, then hands it to the parser.
                        Log.e("Profile update response", response);
                        onJsonUpdateCheckUserId(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On any Volley error the loader closes and the server-not-found screen
                        // opens on top; this activity stays on the back stack, and the process
                        // button never gets a handler from this class.
                        pDialog.dismiss();
                        startActivity(new Intent(SelectWithdrawType.this, ServerNoTFound.class));
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The body is form-encoded with the single userid field.
                Map<String, String> params = new HashMap<>();
                params.put("userid", userId);
                return params;
            }
        };

        // The shared application-wide request queue runs the request and calls back on the main
        // thread.
        StartupApplication.getInstance().addToRequestQueue(postRequest);

    }

    private void onJsonUpdateCheckUserId(String response) {
        // Dismissed first so the loader closes even when parsing fails below.
        pDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(response);


            // getString throws JSONException on a missing key and turns a numeric JSON value into
            // its text, for example 1.5 becomes "1.5".
            stxtIncomeAmount = jsonObject.getString("WALLET_MAIN_INCOME");
            stxtOtherAmount = jsonObject.getString("WALLET_MAIN_MIS");
            stxtLoanAmount = jsonObject.getString("WALLET_MAIN_LOAN");
            stxtIncomeAfterRepay = jsonObject.getString("WALLET_REPAY");

            // Amounts are converted to rupees at a fixed rate of 68
            dstxtIncomeAmount = Double.parseDouble(stxtIncomeAmount);
            // Example: raw "1.50" gives 102.0, formatted "102.00", then parsed back to 102.0. Raw
            // "0.007" gives 0.476, which formats as "0.48".
            dstxtIncomeAmount = dstxtIncomeAmount * 68.0;
            sdstxtIncomeAmount = String.valueOf(df2.format(dstxtIncomeAmount));
            dsdstxtIncomeAmount = Double.parseDouble(sdstxtIncomeAmount);


            // Two checks disable the box: the formatted value catches raw "0" or "0.0" (both
            // format as "0.00"), and the raw check catches the exact text "0.00". A tiny raw
            // amount such as "0.001" gives 0.068, formats as "0.07" and stays enabled.
            if (sdstxtIncomeAmount.equalsIgnoreCase("0.00")) {
                checkBoxIncomeAmount.setEnabled(false);
            }


            if (stxtIncomeAmount.equalsIgnoreCase("0.00")) {
                checkBoxIncomeAmount.setEnabled(false);
            }

            // Same parse, convert, round and disable steps for the WALLET_MAIN_MIS amount.
            dstxtOtherAmount = Double.parseDouble(stxtOtherAmount);
            dstxtOtherAmount = dstxtOtherAmount * 68.0;
            sdstxtOtherAmount = String.valueOf(df2.format(dstxtOtherAmount));
            dsdstxtOtherAmount = Double.parseDouble(sdstxtOtherAmount);

            if (sdstxtOtherAmount.equalsIgnoreCase("0.00")) {
                checkBoxOtherAmount.setEnabled(false);
            }

            if (stxtOtherAmount.equalsIgnoreCase("0.00")) {
                checkBoxOtherAmount.setEnabled(false);
            }

            // Same steps for the WALLET_MAIN_LOAN amount.
            dstxtLoanAmount = Double.parseDouble(stxtLoanAmount);
            dstxtLoanAmount = dstxtLoanAmount * 68.0;
            sdstxtLoanAmount = String.valueOf(df2.format(dstxtLoanAmount));
            dsdstxtLoanAmount = Double.parseDouble(sdstxtLoanAmount);

            if (sdstxtLoanAmount.equalsIgnoreCase("0.00")) {
                checkBoxLoanAmount.setEnabled(false);
            }

            if (stxtLoanAmount.equalsIgnoreCase("0.00")) {
                checkBoxLoanAmount.setEnabled(false);
            }

            // Same steps for the WALLET_REPAY amount.
            dstxtIncomeAfterRepay = Double.parseDouble(stxtIncomeAfterRepay);
            dstxtIncomeAfterRepay = dstxtIncomeAfterRepay * 68.0;
            sdstxtIncomeAfterRepay = String.valueOf(df2.format(dstxtIncomeAfterRepay));
            dsdstxtIncomeAfterRepay = Double.parseDouble(sdstxtIncomeAfterRepay);

            if (sdstxtIncomeAfterRepay.equalsIgnoreCase("0.00")) {
                checkBoxIncomeAfterRepay.setEnabled(false);
            }

            if (stxtIncomeAfterRepay.equalsIgnoreCase("0.00")) {
                checkBoxIncomeAfterRepay.setEnabled(false);
            }

            // The country name must already be set and non-null: a null would throw
            // NullPointerException, which the catch below does not handle. Only the text shown
            // depends on the country; the check before withdrawal always uses the converted
            // values.
            if (UserInformatuion.sCountryName.equals("India")) {

                txtIncomeAmount.setText("\u20B9" + sdstxtIncomeAmount);
                txtOtherAmount.setText("\u20B9" + sdstxtOtherAmount);
                txtLoanAmount.setText("\u20B9" + sdstxtLoanAmount);
                txtIncomeAfterRepay.setText("\u20B9" + sdstxtIncomeAfterRepay);


            } else if (!UserInformatuion.sCountryName.equals("India")) {
                // Other countries see the raw server strings exactly as received, with no rounding
                // or reformatting.
                txtIncomeAmount.setText("$" + stxtIncomeAmount);
                txtOtherAmount.setText("$" + stxtOtherAmount);
                txtLoanAmount.setText("$" + stxtLoanAmount);
                txtIncomeAfterRepay.setText("$" + stxtIncomeAfterRepay);

            }


            // The handler is attached only after all four amounts have parsed, so until a reply is
            // parsed this class sets no handler and taps on the button do nothing.
            btnProcess.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // With no selection the sheet asks the user to choose and changes its title to
                    // say so.
                    if (sCheckBoxValue.equals("")) {
                        dialog1.show();
                        imgview_dialog_icon.setImageResource(R.drawable.ic_sad);
                        txtview_dialog_title.setText("Please Select Wallet/Pocket Type");
                    } else if (sCheckBoxValue.equals("WALLET_INCOME")) {

                        // The minimum is checked on the converted, rounded amount. Example: raw
                        // "0.01" becomes 0.68, so the sheet appears; raw "0.02" becomes 1.36 and
                        // the user moves on.
                        if (dsdstxtIncomeAmount < 1) {
                            dialog1.show();
                            // Only the icon changes here, so the title keeps its last text.
                            imgview_dialog_icon.setImageResource(R.drawable.ic_sad);
                        } else {
                            // The extras carry the raw and converted amounts of all four wallets,
                            // the chosen type and the bank details, whichever wallet is chosen.
                            Intent intent = new Intent(SelectWithdrawType.this, NewWithdrawViaBank.class);
                            intent.putExtra("sdstxtIncomeAmount",sdstxtIncomeAmount);
                            intent.putExtra("sdstxtOtherAmount",sdstxtOtherAmount);
                            intent.putExtra("sdstxtLoanAmount",sdstxtLoanAmount);
                            intent.putExtra("sdstxtIncomeAfterRepay",sdstxtIncomeAfterRepay);
                            intent.putExtra("stxtIncomeAmount",stxtIncomeAmount);
                            intent.putExtra("stxtOtherAmount",stxtOtherAmount);
                            intent.putExtra("stxtLoanAmount",stxtLoanAmount);
                            intent.putExtra("stxtIncomeAfterRepay",stxtIncomeAfterRepay);
                            intent.putExtra("sCheckBoxValue",sCheckBoxValue);
                            intent.putExtra("sBankUserName1",sBankUserName1);
                            intent.putExtra("sBankName1",sBankName1);
                            intent.putExtra("sBankBranchName1",sBankBranchName1);
                            intent.putExtra("sBankIfscCode1",sBankIfscCode1);
                            intent.putExtra("sBankSwiftCode1",sBankSwiftCode1);
                            intent.putExtra("sBankAccount1",sBankAccount1);
                            startActivity(intent);

                        }

                    } else if (sCheckBoxValue.equals("WALLET_LOAN")) {

                        // Same check and forwarding, gated on the converted loan amount.
                        if (dsdstxtLoanAmount < 1) {
                            dialog1.show();
                            imgview_dialog_icon.setImageResource(R.drawable.ic_sad);
                        } else {

                            Intent intent = new Intent(SelectWithdrawType.this, NewWithdrawViaBank.class);
                            intent.putExtra("sdstxtIncomeAmount",sdstxtIncomeAmount);
                            intent.putExtra("sdstxtOtherAmount",sdstxtOtherAmount);
                            intent.putExtra("sdstxtLoanAmount",sdstxtLoanAmount);
                            intent.putExtra("sdstxtIncomeAfterRepay",sdstxtIncomeAfterRepay);
                            intent.putExtra("stxtIncomeAmount",stxtIncomeAmount);
                            intent.putExtra("stxtOtherAmount",stxtOtherAmount);
                            intent.putExtra("stxtLoanAmount",stxtLoanAmount);
                            intent.putExtra("stxtIncomeAfterRepay",stxtIncomeAfterRepay);
                            intent.putExtra("sCheckBoxValue",sCheckBoxValue);
                            intent.putExtra("sBankUserName1",sBankUserName1);
                            intent.putExtra("sBankName1",sBankName1);
                            intent.putExtra("sBankBranchName1",sBankBranchName1);
                            intent.putExtra("sBankIfscCode1",sBankIfscCode1);
                            intent.putExtra("sBankSwiftCode1",sBankSwiftCode1);
                            intent.putExtra("sBankAccount1",sBankAccount1);
                            startActivity(intent);

                        }

                    } else if (sCheckBoxValue.equals("WALLET_OTHER")) {
                        // Same check and forwarding, gated on the converted WALLET_MAIN_MIS
                        // amount.
                        if (dsdstxtOtherAmount < 1) {
                            dialog1.show();
                            imgview_dialog_icon.setImageResource(R.drawable.ic_sad);
                        } else {
                            Intent intent = new Intent(SelectWithdrawType.this, NewWithdrawViaBank.class);
                            intent.putExtra("sdstxtIncomeAmount",sdstxtIncomeAmount);
                            intent.putExtra("sdstxtOtherAmount",sdstxtOtherAmount);
                            intent.putExtra("sdstxtLoanAmount",sdstxtLoanAmount);
                            intent.putExtra("sdstxtIncomeAfterRepay",sdstxtIncomeAfterRepay);
                            intent.putExtra("stxtIncomeAmount",stxtIncomeAmount);
                            intent.putExtra("stxtOtherAmount",stxtOtherAmount);
                            intent.putExtra("stxtLoanAmount",stxtLoanAmount);
                            intent.putExtra("stxtIncomeAfterRepay",stxtIncomeAfterRepay);
                            intent.putExtra("sCheckBoxValue",sCheckBoxValue);
                            intent.putExtra("sBankUserName1",sBankUserName1);
                            intent.putExtra("sBankName1",sBankName1);
                            intent.putExtra("sBankBranchName1",sBankBranchName1);
                            intent.putExtra("sBankIfscCode1",sBankIfscCode1);
                            intent.putExtra("sBankSwiftCode1",sBankSwiftCode1);
                            intent.putExtra("sBankAccount1",sBankAccount1);
                            startActivity(intent);
                        }
                    } else if (sCheckBoxValue.equals("WALLET_REPAY")) {
                        // Same check and forwarding, gated on the converted WALLET_REPAY amount.
                        if (dsdstxtIncomeAfterRepay < 1) {
                            dialog1.show();
                            imgview_dialog_icon.setImageResource(R.drawable.ic_sad);
                        } else {
                            Intent intent = new Intent(SelectWithdrawType.this, NewWithdrawViaBank.class);
                            intent.putExtra("sdstxtIncomeAmount",sdstxtIncomeAmount);
                            intent.putExtra("sdstxtOtherAmount",sdstxtOtherAmount);
                            intent.putExtra("sdstxtLoanAmount",sdstxtLoanAmount);
                            intent.putExtra("sdstxtIncomeAfterRepay",sdstxtIncomeAfterRepay);
                            intent.putExtra("stxtIncomeAmount",stxtIncomeAmount);
                            intent.putExtra("stxtOtherAmount",stxtOtherAmount);
                            intent.putExtra("stxtLoanAmount",stxtLoanAmount);
                            intent.putExtra("stxtIncomeAfterRepay",stxtIncomeAfterRepay);
                            intent.putExtra("sCheckBoxValue",sCheckBoxValue);
                            intent.putExtra("sBankUserName1",sBankUserName1);
                            intent.putExtra("sBankName1",sBankName1);
                            intent.putExtra("sBankBranchName1",sBankBranchName1);
                            intent.putExtra("sBankIfscCode1",sBankIfscCode1);
                            intent.putExtra("sBankSwiftCode1",sBankSwiftCode1);
                            intent.putExtra("sBankAccount1",sBankAccount1);
                            startActivity(intent);
                        }
                    }

                    else {

                        Intent intent = new Intent(SelectWithdrawType.this, NewWithdrawViaBank.class);
                            intent.putExtra("sdstxtIncomeAmount",sdstxtIncomeAmount);
                            intent.putExtra("sdstxtOtherAmount",sdstxtOtherAmount);
                            intent.putExtra("sdstxtLoanAmount",sdstxtLoanAmount);
                            intent.putExtra("sdstxtIncomeAfterRepay",sdstxtIncomeAfterRepay);
                            intent.putExtra("stxtIncomeAmount",stxtIncomeAmount);
                            intent.putExtra("stxtOtherAmount",stxtOtherAmount);
                            intent.putExtra("stxtLoanAmount",stxtLoanAmount);
                            intent.putExtra("stxtIncomeAfterRepay",stxtIncomeAfterRepay);
                            intent.putExtra("sCheckBoxValue",sCheckBoxValue);
                            intent.putExtra("sBankUserName1",sBankUserName1);
                            intent.putExtra("sBankName1",sBankName1);
                            intent.putExtra("sBankBranchName1",sBankBranchName1);
                            intent.putExtra("sBankIfscCode1",sBankIfscCode1);
                            intent.putExtra("sBankSwiftCode1",sBankSwiftCode1);
                            intent.putExtra("sBankAccount1",sBankAccount1);
                            startActivity(intent);
                    }


                }
            });


        } catch (JSONException | NumberFormatException e) {
            // A missing key or a non-numeric amount ends parsing here, with the loader already
            // dismissed. Views and fields set before the failure keep their values, and the
            // process button gets no handler from this method.
            Log.getStackTraceString(e);
        }

    }
}
