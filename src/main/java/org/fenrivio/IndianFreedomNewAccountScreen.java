/*
 * Shows a summary screen for upgrading the signed-in user to the account type passed in the
 * intent, and submits that upgrade on request. onCreate reads the user id from the "login"
 * preferences and the fee, tax, rate and amount values from intent extras. initView then binds the
 * views and picks currency symbols and fixed labels by comparing UserInformatuion.sCountryName
 * with "India". Two Volley POSTs run next: one fetches the user's country to hide two layouts, the
 * other fetches five listed entries plus a traditional limit to fill five slots. A checked
 * agreement box lets the lend button post the upgrade, which opens a success screen or shows a
 * toast; network errors open ServerNoTFound.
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
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.fenrivio.adapter.StartupLenderAccountAdapter;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.utils.UserInformatuion;

/**
 * State lives in fields: intent values are read in onCreate, views are bound once in initView, and
 * the per-slot strings and doubles are written by the list response handler, so initView must run
 * before any response handler touches them.
 */
public class IndianFreedomNewAccountScreen extends AppCompatActivity {
    /**
     * Preferences file "login"; only key "k1" is read, and its value is the user id sent with
     * every request.
     */
    SharedPreferences obj;
    SharedPreferences.Editor edt;
    /**
     * Copied from intent extras in onCreate; each is null when the starting intent lacks its key,
     * and is passed unchanged into request params and labels.
     */
    String userId, sTotalDetectableAccount, SDetectableincountry,FEE_TAX_NAME,sTaxPercentage,sdTotalDetectableAmount;
    String USER_INTEREST_RATE_PERCENTAGE, CURRENT_DOLLAR_RATE ,FEE_FREEDOM_LANDING,FEE_FREEDOM_PERCENTAGE,FEE_TAX_PERCENTAGE,PREMIUM;
    StartupLenderAccountAdapter startupLenderAccountAdapter;
    TextView txtAccountId, txtName, txtDetectableAmount,txtDetectableRupees,txtDetectableRupees1, txtInterestRate, txtAmount, txtLendingTurner,txtFree, txtUserId1, txtName1,  txtUserId2,txtview_dollar_amt, txtName2, txtUserId3, txtName3, txtUserId4, txtName4, txtUserId5, txtName5, txtCountry, txtCountry1, txtCountry2, txtCountry3, txtCountry4, txtCountry5;
    TextView txtAmountCircleTraditionalBorrower,txtAmountCircle1,txtAmountCircle2,txtAmountCircle3,txtAmountCircle4,txtAmountCircle5, txtAmount1, txtAmount2, txtAmount3, txtAmount4, txtAmount5;
    CheckBox checkAgree;
    Button btnLendNow,btnCancel;
    private long mLastClickTime = 0;
    /**
     * Raw strings from the list response; the sd-prefixed ones hold the amounts after scaling by
     * 68 and formatting, which are shown when sCountryName is "India".
     */
    String sdtxtview_dollar_amt,sdtextCircle1,sdtextCircle2,sdtextCircle3,sdtextCircle4,sdtextCircle5,sdtxtAmount,stxtAccountId,simagTouc5,simagTouch,simagTouc2,simagTouc3,simagTouc4,stxtUserId1,stxtUserId2,stxtUserId3,stxtUserId4,stxtUserId5;
    String stxtName1,stxtName2,stxtName3,stxtName4,stxtName5,stxtCountry,stxtAmount,stxtCountry1,stxtAmount1,stxtAmount2,stxtAmount3,stxtAmount4,stxtAmount5,stxtCountry2,stxtCountry3,stxtCountry4,stxtCountry5,stxtName;
    ImageView imgview_navigational_arrow,imgview_navigational_home,imagTouch,imagTouc2,imagTouc3,imagTouc4,imagTouc5;
    /**
     * Always two decimals with at least one integer digit: 680 formats as "680.00", 0.5 as "0.50".
     */
    private static DecimalFormat df2 = new DecimalFormat("0.00");
    /**
     * Per-slot containers whose visibility is chosen by each entry's type in
     * onJsonVerifyResponse1; Circle*, linearLayoutCircle*, linearLayoutCircle_* and textCircle*
     * are toggled together for each slot number.
     */
    LinearLayout Circle1,Circle2,Circle3,Circle4,Circle5,linearLayoutCircle1,linearLayoutCircle2,linearLayoutCircle3,linearLayoutCircle4,linearLayoutCircle5,linearLayoutCircle_1,linearLayoutCircle_2,linearLayoutCircle_3,linearLayoutCircle_4,linearLayoutCircle_5,textCircle1,textCircle2,textCircle3,textCircle4,textCircle5;
    LinearLayout linearLayoutNotFree,linearLayoutIndia,linearLayoutForeign,linearLayoutImageTouch,linearLayoutImageTouch2,linearLayoutImageTouch3,linearLayoutImageTouch4,linearLayoutImageTouch5;
    /**
     * Each holds a parsed server amount multiplied by 68, before it is formatted with df2.
     */
    double dtextCircle1,dtextCircle2,dtextCircle3,dtextCircle4,dtextCircle5,dtxtAmount,dtxtview_dollar_amt;
    /**
     * Country returned by the user check; it only decides the visibility of two layouts,
     * separately from UserInformatuion.sCountryName, which drives every currency symbol and amount
     * choice.
     */
    String sCountry;
    private View view;
    /**
     * Full-screen dialog built in initView that neither the back key nor an outside touch can
     * close; doPostValue shows it, and the upgrade request's success and error paths both dismiss
     * it.
     */
    private Dialog pDialog;
    TextView txtUpgardeValue, dollarValue,txtMainamountDollar,dollarCircle1,dollarCircle2,dollarCircle3,dollarCircle4,dollarCircle5;

    /**
     * Order matters: preferences and extras are read before initView, which prints several of
     * them, and initView binds the views before the two requests are queued, since their callbacks
     * write into those views.
     */
    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.india_startup_new_screen);
        obj = this.getSharedPreferences("login", Context.MODE_PRIVATE);
        edt = obj.edit();
        // If "k1" is absent, userId stays null and is still put into each request's params.
        userId = obj.getString("k1", null);
        edt.commit();
        Intent intent = getIntent();
        sTotalDetectableAccount = intent.getStringExtra("sTotalDetectableAccount");
        SDetectableincountry = intent.getStringExtra("SDetectableincountry");
        USER_INTEREST_RATE_PERCENTAGE = intent.getStringExtra("USER_INTEREST_RATE_PERCENTAGE");
        CURRENT_DOLLAR_RATE = intent.getStringExtra("CURRENT_DOLLAR_RATE");
        FEE_TAX_NAME= intent.getStringExtra("FEE_TAX_NAME");
        sTaxPercentage= intent.getStringExtra("sTaxPercentage");
        // FEE_FREEDOM_LANDING and FEE_FREEDOM_PERCENTAGE are filled from the extras keyed
        // FEE_PREMIUM_LANDING and FEE_PREMIUM_PERCENTAGE, so the caller must set those keys.
        FEE_FREEDOM_LANDING= intent.getStringExtra("FEE_PREMIUM_LANDING");
        FEE_FREEDOM_PERCENTAGE= intent.getStringExtra("FEE_PREMIUM_PERCENTAGE");
        FEE_TAX_PERCENTAGE= intent.getStringExtra("FEE_TAX_PERCENTAGE");
        PREMIUM= intent.getStringExtra("PREMIUM");
        sdTotalDetectableAmount= intent.getStringExtra("sdTotalDetectableAmount");
        initView();
        // The two requests are independent; either response may arrive first, because they update
        // different views.
        getborrowerList();
         doCheckUserId();

    }
    private void initView() {

        // The dialog content fills its window, and the window is then sized to the full display in
        // pixels, so the dialog covers the whole screen.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int screenWidth = getResources().getDisplayMetrics().widthPixels * 1;
        int screenHeight = getResources().getDisplayMetrics().heightPixels * 1;
        view = LayoutInflater.from(IndianFreedomNewAccountScreen.this).inflate(R.layout.layout_postalert, null);
        pDialog = new Dialog(IndianFreedomNewAccountScreen.this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Together with setCancelable(false), only the explicit dismiss calls in the request
        // handlers can close this dialog.
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, layoutParams);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(screenWidth, screenHeight);

        imgview_navigational_arrow=(ImageView)findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home=(ImageView)findViewById(R.id.imgview_navigational_home);

        dollarValue = (TextView) findViewById(R.id.dollarValue) ;
        txtMainamountDollar = (TextView) findViewById(R.id.txtMainamountDollar) ;

        // Exactly "India", case-sensitive, gives the ₹ symbol and anything else gives $; a null
        // sCountryName throws NullPointerException here. The negated else-if behaves as a plain
        // else.
        if (UserInformatuion.sCountryName.equals("India")) {
            dollarValue.setText("₹");
            txtMainamountDollar.setText("₹");
        } else if (!UserInformatuion.sCountryName.equals("India")) {
            dollarValue.setText("$");
            txtMainamountDollar.setText("$");
        }


        // The title is set in code, so it replaces whatever text the layout declares.
        txtUpgardeValue = (TextView) findViewById(R.id.txtUpgardeValue) ;
        txtUpgardeValue.setText("Freedom Upgarde Summary");

        txtAmountCircle1 = (TextView) findViewById(R.id.txtAmountCircle1) ;
        txtAmountCircle2 = (TextView) findViewById(R.id.txtAmountCircle2) ;
        txtAmountCircle3 = (TextView) findViewById(R.id.txtAmountCircle3) ;
        txtAmountCircle4 = (TextView) findViewById(R.id.txtAmountCircle4) ;
        txtAmountCircle5 = (TextView) findViewById(R.id.txtAmountCircle5) ;
        txtAmountCircleTraditionalBorrower = (TextView) findViewById(R.id.txtAmountCircleTraditionalBorrower) ;

        // Fixed circle labels that no response changes: ₹17000 and ₹3400 for India, otherwise $250
        // and $50.
        if (UserInformatuion.sCountryName.equals("India")) {
            txtAmountCircle1.setText("₹17000");
            txtAmountCircle2.setText("₹3400");
            txtAmountCircle3.setText("₹3400");
            txtAmountCircle4.setText("₹3400");
            txtAmountCircle5.setText("₹3400");
            txtAmountCircleTraditionalBorrower.setText("₹3400");
        } else if (!UserInformatuion.sCountryName.equals("India")) {
            txtAmountCircle1.setText("$250");
            txtAmountCircle2.setText("$50");
            txtAmountCircle3.setText("$50");
            txtAmountCircle4.setText("$50");
            txtAmountCircle5.setText("$50");
            txtAmountCircleTraditionalBorrower.setText("$50");
        }

        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Home opens DashboardActivity without finishing this activity, so this screen stays in
        // the back stack.
        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    startActivity(new Intent(IndianFreedomNewAccountScreen.this, DashboardActivity.class));
                }

        });

        linearLayoutForeign = (LinearLayout) findViewById(R.id.linearLayoutForeign);
        linearLayoutIndia = (LinearLayout) findViewById(R.id.linearLayoutIndia);
        // Left as laid out until onJsonCheckUserId writes the detectable amount into it for users
        // whose server country is not "India".
        txtDetectableRupees1 = (TextView) findViewById(R.id.txtDetectableRupees1);

        Circle1 = (LinearLayout) findViewById(R.id.Circle1);
        linearLayoutCircle_1 = (LinearLayout) findViewById(R.id.linearLayoutCircle_1);
        linearLayoutCircle1 = (LinearLayout) findViewById(R.id.linearLayoutCircle1);
        textCircle1 = (LinearLayout) findViewById(R.id.textCircle1);
        dollarCircle1 = (TextView) findViewById(R.id.dollarCircle1);

        Circle2 = (LinearLayout) findViewById(R.id.Circle2);
        linearLayoutCircle_2 = (LinearLayout) findViewById(R.id.linearLayoutCircle_2);
        linearLayoutCircle2 = (LinearLayout) findViewById(R.id.linearLayoutCircle2);
        textCircle2 = (LinearLayout) findViewById(R.id.textCircle2);
        dollarCircle2 = (TextView) findViewById(R.id.dollarCircle2);


        Circle3 = (LinearLayout) findViewById(R.id.Circle3);
        linearLayoutCircle_3 = (LinearLayout) findViewById(R.id.linearLayoutCircle_3);
        linearLayoutCircle3 = (LinearLayout) findViewById(R.id.linearLayoutCircle3);
        textCircle3 = (LinearLayout) findViewById(R.id.textCircle3);
        dollarCircle3 = (TextView) findViewById(R.id.dollarCircle3);

        Circle4 = (LinearLayout) findViewById(R.id.Circle4);
        linearLayoutCircle_4 = (LinearLayout) findViewById(R.id.linearLayoutCircle_4);
        linearLayoutCircle4 = (LinearLayout) findViewById(R.id.linearLayoutCircle4);
        textCircle4 = (LinearLayout) findViewById(R.id.textCircle4);
        dollarCircle4 = (TextView) findViewById(R.id.dollarCircle4);

        Circle5 = (LinearLayout) findViewById(R.id.Circle5);
        linearLayoutCircle_5 = (LinearLayout) findViewById(R.id.linearLayoutCircle_5);
        linearLayoutCircle5 = (LinearLayout) findViewById(R.id.linearLayoutCircle5);
        textCircle5 = (LinearLayout) findViewById(R.id.textCircle5);
        dollarCircle5 = (TextView) findViewById(R.id.dollarCircle5);

        // Same country rule as above, applied to the five per-slot currency symbols.
        if (UserInformatuion.sCountryName.equals("India")) {
            dollarCircle5.setText("₹");
            dollarCircle4.setText("₹");
            dollarCircle3.setText("₹");
            dollarCircle2.setText("₹");
            dollarCircle1.setText("₹");
        } else if (!UserInformatuion.sCountryName.equals("India")) {
            dollarCircle5.setText("$");
            dollarCircle4.setText("$");
            dollarCircle3.setText("$");
            dollarCircle2.setText("$");
            dollarCircle1.setText("$");
        }


        imagTouch = (ImageView) findViewById(R.id.imagTouch);
        imagTouc2 = (ImageView) findViewById(R.id.imagTouc2);
        imagTouc3 = (ImageView) findViewById(R.id.imagTouc3);
        imagTouc4 = (ImageView) findViewById(R.id.imagTouc4);
        imagTouc5 = (ImageView) findViewById(R.id.imagTouc5);


        linearLayoutNotFree = (LinearLayout) findViewById(R.id.linearLayoutNotFree);
        txtCountry = (TextView) findViewById(R.id.txtCountry);

        txtName = (TextView) findViewById(R.id.txtName);
        txtAccountId = (TextView) findViewById(R.id.txtAccountId);

        checkAgree = (CheckBox) findViewById(R.id.checkAgree);
        btnLendNow = (Button) findViewById(R.id.btnLendNow);

        txtDetectableAmount = (TextView) findViewById(R.id.txtDetectableAmount);
        // Both detectable-amount labels always use the ₹ prefix with sdTotalDetectableAmount as
        // passed, whatever the country; a missing extra prints "₹null".
        txtDetectableAmount.setText("₹"+sdTotalDetectableAmount);


        txtDetectableRupees = (TextView) findViewById(R.id.txtDetectableRupees);
        txtDetectableRupees.setText("₹"+sdTotalDetectableAmount);

        txtInterestRate = (TextView) findViewById(R.id.txtInterestRate);
        // The rate is shown as passed, e.g. "2" becomes "2% Per Month".
        txtInterestRate.setText(USER_INTEREST_RATE_PERCENTAGE + "% Per Month");

        txtAmount = (TextView) findViewById(R.id.txtAmount);
        txtLendingTurner = (TextView) findViewById(R.id.txtLendingTurner);
        txtFree = (TextView) findViewById(R.id.txtFree);
        txtLendingTurner.setText("24 Months");

        txtAmount1 = (TextView) findViewById(R.id.txtAmount1);
        txtUserId1 = (TextView) findViewById(R.id.txtUserId1);
        txtName1 = (TextView) findViewById(R.id.txtName1);


        txtAmount2 = (TextView) findViewById(R.id.txtAmount2);
        txtview_dollar_amt = (TextView) findViewById(R.id.txtview_dollar_amt);

        // walletAmount is parsed and scaled by 68: "10" gives 680.0, formatted "680.00". Only
        // India shows the scaled value, and other countries see the raw walletAmount string. This
        // parse sits outside any try, so a null or non-numeric walletAmount throws here and
        // onCreate stops before queuing the requests.
        dtxtview_dollar_amt = Double.parseDouble(UserInformatuion.walletAmount);
        dtxtview_dollar_amt = dtxtview_dollar_amt * 68;
        sdtxtview_dollar_amt = String.valueOf(df2.format(dtxtview_dollar_amt));



        if (UserInformatuion.sCountryName.equals("India")) {
            txtview_dollar_amt.setText(sdtxtview_dollar_amt);
        } else if (!UserInformatuion.sCountryName.equals("India")) {
            txtview_dollar_amt.setText(UserInformatuion.walletAmount);
        }



        txtUserId2 = (TextView) findViewById(R.id.txtUserId2);
        txtName2 = (TextView) findViewById(R.id.txtName2);

        txtAmount3 = (TextView) findViewById(R.id.txtAmount3);
        txtUserId3 = (TextView) findViewById(R.id.txtUserId3);
        txtName3 = (TextView) findViewById(R.id.txtName3);

        txtAmount4 = (TextView) findViewById(R.id.txtAmount4);
        txtUserId4 = (TextView) findViewById(R.id.txtUserId4);
        txtName4 = (TextView) findViewById(R.id.txtName4);

        txtAmount5 = (TextView) findViewById(R.id.txtAmount5);
        txtUserId5 = (TextView) findViewById(R.id.txtUserId5);
        txtName5 = (TextView) findViewById(R.id.txtName5);

        btnCancel = (Button) findViewById(R.id.btnCancel);

        // Cancel opens the dashboard without finishing, so back returns to this screen.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IndianFreedomNewAccountScreen.this, DashboardActivity.class);
                startActivity(intent);
            }
        });

        btnLendNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement checkbox gates the upgrade; every tap with it checked calls
                // doPostValue, which shows the blocking dialog before queuing the request.
                if (checkAgree.isChecked()) {
                    doPostValue();
                } else {
                    Toast.makeText(IndianFreedomNewAccountScreen.this, "Please accept the agreement to continue", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Posts the user id as form field userid; the reply is parsed by onJsonCheckUserId, and any
     * Volley error, such as a timeout, no connection or a non-2xx status, opens ServerNoTFound
     * instead.
     */
    public void doCheckUserId() {
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://lending-service.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonCheckUserId(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error screen opens on top of this one, and this activity is not finished.
                startActivity(new Intent(IndianFreedomNewAccountScreen.this, ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                return params;
            }
        };
        // Queued on the shared queue held by StartupApplication; the callbacks run later, so
        // initView must already have bound the views they touch.
        StartupApplication.getInstance().addToRequestQueue(postRequest);
    }

    /**
     * Reads Country from the reply. Both branches hide linearLayoutIndia and linearLayoutForeign;
     * only a country other than "India" also writes sTotalDetectableAccount into
     * txtDetectableRupees1 with a "$ " prefix, e.g. "25" shows "$ 25". A reply without Country, or
     * one that is not JSON, is caught and leaves the views unchanged.
     */
    private void onJsonCheckUserId(String response) {
        try {
            JSONObject jsonObj = new JSONObject(response);
            sCountry = jsonObj.getString("Country");

           if(sCountry.equals("India")){
               linearLayoutIndia.setVisibility(View.GONE);
               linearLayoutForeign.setVisibility(View.GONE);
            }
            else if(!sCountry.equals("India")){

               linearLayoutIndia.setVisibility(View.GONE);
                linearLayoutForeign.setVisibility(View.GONE);
                txtDetectableRupees1.setText("$ " +sTotalDetectableAccount);
            }
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Asks for the five listed entries for the account type in PREMIUM and the landing fee; the
     * reply goes to onJsonVerifyResponse1, and on error the dialog is dismissed before
     * ServerNoTFound opens.
     */
    private void getborrowerList() {
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://lending-service.example/digiapi/MasterData.ashx?method=loan001_premium_refer_list", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonVerifyResponse1(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                startActivity(new Intent(IndianFreedomNewAccountScreen.this, ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                // landing_fee carries the value read from the FEE_PREMIUM_LANDING extra.
                params.put("landing_fee", FEE_FREEDOM_LANDING);
                params.put("account_type", PREMIUM);
                return params;

            }
        };
        StartupApplication.getInstance().addToRequestQueue(postRequest);
    }

    /**
     * Fills slots 1 to 5 and the traditional amount from flat keys prefixed by the slot number,
     * such as "1_Type", "1_LOAN_LIMIT_VALUE", "1_Id", "1_Name" and "1_CountryId". A missing key or
     * non-numeric amount throws into the single catch and stops processing: slots already filled
     * keep their values, and later slots keep the layout defaults.
     */
    private void onJsonVerifyResponse1(String response) {
        pDialog.dismiss();
        try {
            JSONObject jsonObj = new JSONObject(response);

            // All five types are read first, so a reply lacking any type key fills no slot at all.
            String stxtPackageType1 = jsonObj.getString("1_Type");
            String stxtPackageType2 = jsonObj.getString("2_Type");
            String stxtPackageType3 = jsonObj.getString("3_Type");
            String stxtPackageType4 = jsonObj.getString("4_Type");
            String stxtPackageType5 = jsonObj.getString("5_Type");

            stxtAmount1 = jsonObj.getString("1_LOAN_LIMIT_VALUE");
            simagTouch = jsonObj.getString("1_CountryId");

            // Amount rule shared by every slot: parse, multiply by 68, format with df2. For
            // example, "50" gives 3400.0 and "3400.00". India shows that string, and other
            // countries show the raw server text.
            dtextCircle1=Double.parseDouble(stxtAmount1);
           dtextCircle1 = dtextCircle1 * 68;
            sdtextCircle1 = String.valueOf(df2.format(dtextCircle1));

            if (!UserInformatuion.sCountryName.equals("India")) {
               txtAmount1.setText(stxtAmount1);
            } else if ((UserInformatuion.sCountryName.equals("India"))) {
                txtAmount1.setText(sdtextCircle1);
            }

            stxtUserId1 = jsonObj.getString("1_Id");
            txtUserId1.setText(stxtUserId1);

            stxtName1 = jsonObj.getString("1_Name");
            txtName1.setText(stxtName1);

            simagTouch = jsonObj.getString("1_CountryId");
            // The flag URL is built from the country id, so the id must be a plain path segment.
            // Glide loads it asynchronously, tied to this activity, and the visibility calls below
            // do not wait for the load.
            String urlimage = "http://lending-service.example/Images/Country/"+simagTouch+".png";
            Glide.with(this).load(urlimage).into(imagTouch);

            // The type picks the slot's layout. "moneyback" (case-sensitive) and "free" or
            // "premium" (any case) show textCircle1 and hide linearLayoutCircle_1. "confirm",
            // "RUNNER", "SEMI" and "FREEDOM" hide textCircle1 and show linearLayoutCircle_1. Any
            // other type changes no visibility and leaves the layout defaults.
            if (stxtPackageType1.equals("moneyback")) {
                linearLayoutCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle_1.setVisibility(View.GONE);
                imagTouch.setVisibility(View.VISIBLE);
                Circle1.setVisibility(View.VISIBLE);
                textCircle1.setVisibility(View.VISIBLE);

            } else if (stxtPackageType1.equalsIgnoreCase("free")) {
                textCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle_1.setVisibility(View.GONE);
                imagTouch.setVisibility(View.VISIBLE);
                Circle1.setVisibility(View.VISIBLE);
            } else if (stxtPackageType1.equalsIgnoreCase("premium")) {
                // The premium case leaves Circle1's visibility untouched, unlike every other
                // branch.
                textCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle_1.setVisibility(View.GONE);
                imagTouch.setVisibility(View.VISIBLE);
            } else if (stxtPackageType1.equalsIgnoreCase("confirm")) {
                textCircle1.setVisibility(View.GONE);
                linearLayoutCircle1.setVisibility(View.VISIBLE);
                Circle1.setVisibility(View.VISIBLE);
                linearLayoutCircle_1.setVisibility(View.VISIBLE);
                imagTouch.setVisibility(View.VISIBLE);
            } else if (stxtPackageType1.equalsIgnoreCase("RUNNER")) {
                textCircle1.setVisibility(View.GONE);
                linearLayoutCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle_1.setVisibility(View.VISIBLE);
                Circle1.setVisibility(View.VISIBLE);
                imagTouch.setVisibility(View.VISIBLE);
            } else if (stxtPackageType1.equalsIgnoreCase("SEMI")) {
                textCircle1.setVisibility(View.GONE);
                linearLayoutCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle_1.setVisibility(View.VISIBLE);
                Circle1.setVisibility(View.VISIBLE);
                imagTouch.setVisibility(View.VISIBLE);
            } else if (stxtPackageType1.equalsIgnoreCase("FREEDOM")) {
                textCircle1.setVisibility(View.GONE);
                linearLayoutCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle_1.setVisibility(View.VISIBLE);
                Circle1.setVisibility(View.VISIBLE);
                imagTouch.setVisibility(View.VISIBLE);
            }
            // Slot 2 repeats slot 1's steps: amount, id, name, flag, then the type mapping.
            stxtAmount2 = jsonObj.getString("2_LOAN_LIMIT_VALUE");
            dtextCircle2=Double.parseDouble(stxtAmount2);
            dtextCircle2 = dtextCircle2 * 68;
            sdtextCircle2 = String.valueOf(df2.format(dtextCircle2));


            if (!UserInformatuion.sCountryName.equals("India")) {
               txtAmount2.setText(stxtAmount2);
            } else if ((UserInformatuion.sCountryName.equals("India"))) {
                txtAmount2.setText(sdtextCircle2);
            }
            stxtUserId2 = jsonObj.getString("2_Id");
            txtUserId2.setText(stxtUserId2);

            stxtName2 = jsonObj.getString("2_Name");
            txtName2.setText(stxtName2);

            simagTouc2 = jsonObj.getString("2_CountryId");
            String urlimage2 = "http://lending-service.example/Images/Country/"+simagTouc2+".png";
            Glide.with(this).load(urlimage2).into(imagTouc2);

          // Same mapping as slot 1, except that "premium" hides imagTouc2 instead of showing it.
          if (stxtPackageType2.equals("moneyback")) {
                linearLayoutCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle_2.setVisibility(View.GONE);
                imagTouc2.setVisibility(View.VISIBLE);
                Circle2.setVisibility(View.VISIBLE);
                textCircle2.setVisibility(View.VISIBLE);

            } else if (stxtPackageType2.equalsIgnoreCase("free")) {
                textCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle_2.setVisibility(View.GONE);
                imagTouc2.setVisibility(View.VISIBLE);
                Circle2.setVisibility(View.VISIBLE);
            } else if (stxtPackageType2.equalsIgnoreCase("premium")) {
                textCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle_2.setVisibility(View.GONE);
                imagTouc2.setVisibility(View.GONE);
            } else if (stxtPackageType2.equalsIgnoreCase("confirm")) {
                textCircle2.setVisibility(View.GONE);
                linearLayoutCircle2.setVisibility(View.VISIBLE);
                Circle2.setVisibility(View.VISIBLE);
                linearLayoutCircle_2.setVisibility(View.VISIBLE);
                imagTouc2.setVisibility(View.VISIBLE);
            } else if (stxtPackageType2.equalsIgnoreCase("RUNNER")) {
                textCircle2.setVisibility(View.GONE);
                linearLayoutCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle_2.setVisibility(View.VISIBLE);
                Circle2.setVisibility(View.VISIBLE);
                imagTouc2.setVisibility(View.VISIBLE);
            } else if (stxtPackageType2.equalsIgnoreCase("SEMI")) {
                textCircle2.setVisibility(View.GONE);
                linearLayoutCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle_2.setVisibility(View.VISIBLE);
                Circle2.setVisibility(View.VISIBLE);
                imagTouc2.setVisibility(View.VISIBLE);
            } else if (stxtPackageType2.equalsIgnoreCase("FREEDOM")) {
                textCircle2.setVisibility(View.GONE);
                linearLayoutCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle_2.setVisibility(View.VISIBLE);
                Circle2.setVisibility(View.VISIBLE);
                imagTouc2.setVisibility(View.VISIBLE);
            }

            stxtAmount3 = jsonObj.getString("3_LOAN_LIMIT_VALUE");
            dtextCircle3=Double.parseDouble(stxtAmount3);
            dtextCircle3 = dtextCircle3 * 68;
            sdtextCircle3 = String.valueOf(df2.format(dtextCircle3));


            if (!UserInformatuion.sCountryName.equals("India")) {
               txtAmount3.setText(stxtAmount3);
            } else if ((UserInformatuion.sCountryName.equals("India"))) {
                txtAmount3.setText(sdtextCircle3);
            }

            stxtUserId3 = jsonObj.getString("3_Id");
            txtUserId3.setText(stxtUserId3);

            stxtName3 = jsonObj.getString("3_Name");
            txtName3.setText(stxtName3);

            simagTouc3 = jsonObj.getString("3_CountryId");
            String urlimage3 = "http://lending-service.example/Images/Country/"+simagTouc3+".png";
            Glide.with(this).load(urlimage3).into(imagTouc3);

          // From slot 3 on, "moneyback", "free" and "premium" all hide the flag image, while the
          // remaining four types show it.
          if (stxtPackageType3.equals("moneyback")) {
                linearLayoutCircle3.setVisibility(View.VISIBLE);
                linearLayoutCircle_3.setVisibility(View.GONE);
                imagTouc3.setVisibility(View.GONE);
                Circle3.setVisibility(View.VISIBLE);
                textCircle3.setVisibility(View.VISIBLE);

            } else if (stxtPackageType3.equalsIgnoreCase("free")) {
                textCircle3.setVisibility(View.VISIBLE);
                linearLayoutCircle3.setVisibility(View.VISIBLE);
                linearLayoutCircle_3.setVisibility(View.GONE);
                imagTouc3.setVisibility(View.GONE);
                Circle3.setVisibility(View.VISIBLE);
            } else if (stxtPackageType3.equalsIgnoreCase("premium")) {
                textCircle3.setVisibility(View.VISIBLE);
                linearLayoutCircle3.setVisibility(View.VISIBLE);
                linearLayoutCircle_3.setVisibility(View.GONE);
                imagTouc3.setVisibility(View.GONE);
            } else if (stxtPackageType3.equalsIgnoreCase("confirm")) {
                textCircle3.setVisibility(View.GONE);
                linearLayoutCircle3.setVisibility(View.VISIBLE);
                Circle3.setVisibility(View.VISIBLE);
                linearLayoutCircle_3.setVisibility(View.VISIBLE);
                imagTouc3.setVisibility(View.VISIBLE);
            }else if (stxtPackageType3.equalsIgnoreCase("RUNNER")) {
                textCircle3.setVisibility(View.GONE);
                linearLayoutCircle3.setVisibility(View.VISIBLE);
                Circle3.setVisibility(View.VISIBLE);
                linearLayoutCircle_3.setVisibility(View.VISIBLE);
                imagTouc3.setVisibility(View.VISIBLE);
            } else if (stxtPackageType3.equalsIgnoreCase("SEMI")) {
                textCircle3.setVisibility(View.GONE);
                linearLayoutCircle3.setVisibility(View.VISIBLE);
                linearLayoutCircle_3.setVisibility(View.VISIBLE);
                Circle3.setVisibility(View.VISIBLE);
                imagTouc3.setVisibility(View.VISIBLE);
            } else if (stxtPackageType3.equalsIgnoreCase("FREEDOM")) {
                textCircle3.setVisibility(View.GONE);
                linearLayoutCircle3.setVisibility(View.VISIBLE);
                linearLayoutCircle_3.setVisibility(View.VISIBLE);
                Circle3.setVisibility(View.VISIBLE);
                imagTouc3.setVisibility(View.VISIBLE);
            }


            // Slot 4 starts its flag load before parsing its amount, so a bad 4_LOAN_LIMIT_VALUE
            // leaves the flag loading but the amount, id, name and visibility unset.
            simagTouc4 = jsonObj.getString("4_CountryId");
            String urlimage4 = "http://lending-service.example/Images/Country/"+simagTouc4+".png";
            Glide.with(this).load(urlimage4).into(imagTouc4);

            stxtAmount4 = jsonObj.getString("4_LOAN_LIMIT_VALUE");
            dtextCircle4=Double.parseDouble(stxtAmount4);
            dtextCircle4 = dtextCircle4 * 68;
            sdtextCircle4 = String.valueOf(df2.format(dtextCircle4));

            if (!UserInformatuion.sCountryName.equals("India")) {
                txtAmount4.setText(stxtAmount4);
            } else if ((UserInformatuion.sCountryName.equals("India"))) {
                txtAmount4.setText(sdtextCircle4);
            }
            stxtUserId4 = jsonObj.getString("4_Id");
            txtUserId4.setText(stxtUserId4);

            stxtName4 = jsonObj.getString("4_Name");
            txtName4.setText(stxtName4);

           // Same mapping as slot 3.
           if (stxtPackageType4.equals("moneyback")) {
                linearLayoutCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle_4.setVisibility(View.GONE);
                imagTouc4.setVisibility(View.GONE);
                Circle4.setVisibility(View.VISIBLE);
                textCircle4.setVisibility(View.VISIBLE);

            } else if (stxtPackageType4.equalsIgnoreCase("free")) {
                textCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle_4.setVisibility(View.GONE);
                imagTouc4.setVisibility(View.GONE);
                Circle4.setVisibility(View.VISIBLE);
            } else if (stxtPackageType4.equalsIgnoreCase("premium")) {
                textCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle_4.setVisibility(View.GONE);
                imagTouc4.setVisibility(View.GONE);
            } else if (stxtPackageType4.equalsIgnoreCase("confirm")) {
                textCircle4.setVisibility(View.GONE);
                linearLayoutCircle4.setVisibility(View.VISIBLE);
                Circle4.setVisibility(View.VISIBLE);
                linearLayoutCircle_4.setVisibility(View.VISIBLE);
                imagTouc4.setVisibility(View.VISIBLE);
            }else if (stxtPackageType4.equalsIgnoreCase("RUNNER")) {
                textCircle4.setVisibility(View.GONE);
                linearLayoutCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle_4.setVisibility(View.VISIBLE);
                Circle4.setVisibility(View.VISIBLE);
                imagTouc4.setVisibility(View.VISIBLE);
            } else if (stxtPackageType4.equalsIgnoreCase("SEMI")) {
                textCircle4.setVisibility(View.GONE);
                linearLayoutCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle_4.setVisibility(View.VISIBLE);
                Circle4.setVisibility(View.VISIBLE);
                imagTouc4.setVisibility(View.VISIBLE);
            } else if (stxtPackageType4.equalsIgnoreCase("FREEDOM")) {
                textCircle4.setVisibility(View.GONE);
                linearLayoutCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle_4.setVisibility(View.VISIBLE);
                Circle4.setVisibility(View.VISIBLE);
                imagTouc4.setVisibility(View.VISIBLE);
            }

            stxtAmount5 = jsonObj.getString("5_LOAN_LIMIT_VALUE");
            dtextCircle5=Double.parseDouble(stxtAmount5);
            dtextCircle5 = dtextCircle5 * 68;
            sdtextCircle5 = String.valueOf(df2.format(dtextCircle5));


            if (!UserInformatuion.sCountryName.equals("India")) {
                txtAmount5.setText(stxtAmount5);
            } else if ((UserInformatuion.sCountryName.equals("India"))) {
                txtAmount5.setText(sdtextCircle5);
            }

            stxtUserId5 = jsonObj.getString("5_Id");
            txtUserId5.setText(stxtUserId5);

            stxtName5 = jsonObj.getString("5_Name");
            txtName5.setText(stxtName5);

            // The traditional amount is parsed before slot 5's flag and visibility. A missing or
            // bad TRADITIONAL_LOAN_LIMIT_VALUE therefore leaves slot 5 with its id and name but no
            // flag or layout change. Example: "1" becomes 68.0, shown as "68.00" for India.
            stxtAmount = jsonObj.getString("TRADITIONAL_LOAN_LIMIT_VALUE");
            dtxtAmount=Double.parseDouble(stxtAmount);
            dtxtAmount = dtxtAmount * 68;
            sdtxtAmount = String.valueOf(df2.format(dtxtAmount));


            if (!UserInformatuion.sCountryName.equals("India")) {
                txtAmount.setText(stxtAmount);
            } else if ((UserInformatuion.sCountryName.equals("India"))) {
                txtAmount.setText(sdtxtAmount);
            }

            simagTouc5 = jsonObj.getString("5_CountryId");
            String urlimage5 = "http://lending-service.example/Images/Country/"+simagTouc5+".png";
            Glide.with(this).load(urlimage5).into(imagTouc5);

           // Same mapping as slots 3 and 4.
           if (stxtPackageType5.equals("moneyback")) {
                linearLayoutCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle_5.setVisibility(View.GONE);
                imagTouc5.setVisibility(View.GONE);
                Circle5.setVisibility(View.VISIBLE);
                textCircle5.setVisibility(View.VISIBLE);

            } else if (stxtPackageType5.equalsIgnoreCase("free")) {
                textCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle_5.setVisibility(View.GONE);
                imagTouc5.setVisibility(View.GONE);
                Circle5.setVisibility(View.VISIBLE);
            } else if (stxtPackageType5.equalsIgnoreCase("premium")) {
                textCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle_5.setVisibility(View.GONE);
                imagTouc5.setVisibility(View.GONE);
            } else if (stxtPackageType5.equalsIgnoreCase("confirm")) {
                textCircle5.setVisibility(View.GONE);
                linearLayoutCircle5.setVisibility(View.VISIBLE);
                Circle5.setVisibility(View.VISIBLE);
                linearLayoutCircle_5.setVisibility(View.VISIBLE);
                imagTouc5.setVisibility(View.VISIBLE);
            }else if(stxtPackageType5.equalsIgnoreCase("RUNNER")) {
                textCircle5.setVisibility(View.GONE);
                linearLayoutCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle_5.setVisibility(View.VISIBLE);
                Circle5.setVisibility(View.VISIBLE);
                imagTouc5.setVisibility(View.VISIBLE);
            } else if (stxtPackageType5.equalsIgnoreCase("SEMI")) {
                textCircle5.setVisibility(View.GONE);
                linearLayoutCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle_5.setVisibility(View.VISIBLE);
                Circle5.setVisibility(View.VISIBLE);
                imagTouc5.setVisibility(View.VISIBLE);
            } else if (stxtPackageType5.equalsIgnoreCase("FREEDOM")) {
                textCircle5.setVisibility(View.GONE);
                linearLayoutCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle_5.setVisibility(View.VISIBLE);
                Circle5.setVisibility(View.VISIBLE);
                imagTouc5.setVisibility(View.VISIBLE);
            }
        } catch (JSONException | NumberFormatException e) {
            // Processing ends here with no message to the user; the dialog was already dismissed
            // at the top of this method.
            Log.getStackTraceString(e);
        }
    }

    /**
     * Shows the blocking dialog, then posts the upgrade with the user id, tax name and percentage,
     * landing fee and percentage, account type and dollar rate, all exactly as passed in the
     * intent. Success goes to onJsonVerifyResponse, which dismisses the dialog. On error the
     * dialog is dismissed before ServerNoTFound opens, so it is gone when the user comes back.
     */
    private void doPostValue() {
        pDialog.show();
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://lending-service.example/digiapi/MasterData.ashx?method=loan001_freedombyuserid", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonVerifyResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                startActivity(new Intent(IndianFreedomNewAccountScreen.this, ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                params.put("tax_name", FEE_TAX_NAME);
                params.put("tax_percent", FEE_TAX_PERCENTAGE);
                params.put("freedom_landing", FEE_FREEDOM_LANDING);
                params.put("freedom_landing_percent", FEE_FREEDOM_PERCENTAGE);
                params.put("account_type", PREMIUM);
                // Any of these extras missing from the intent is sent as a null value.
                params.put("current_dollar_rate", CURRENT_DOLLAR_RATE);
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(postRequest);
    }

    /**
     * Dismisses the dialog first, so every outcome, including a malformed reply, releases the
     * screen. status is compared case-insensitively: "true" or "TRUE" opens
     * FreedomAccountSuccessScreen without finishing this activity, and any other value, such as
     * "false", shows a toast and leaves the form as it was so the user can tap again.
     */
    private void onJsonVerifyResponse(String response) {
        pDialog.dismiss();


        try {
            JSONObject jsonObj = new JSONObject(response);

            String status = jsonObj.getString("status");
            if (status.equalsIgnoreCase("true")) {
                startActivity(new Intent(IndianFreedomNewAccountScreen.this, FreedomAccountSuccessScreen.class));
            } else {
                Toast.makeText(IndianFreedomNewAccountScreen.this, "Account could not be created. Please try again.", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A reply without status, or one that is not JSON, ends here with no toast and no
            // navigation.
            Log.getStackTraceString(e);
        }
    }
}
