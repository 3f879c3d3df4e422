/*
 * Shows a summary screen for moving the user onto a paid lending level, then submits that request
 * when the user confirms. onCreate reads the logged-in id from the "login" preferences and the fee
 * and rate values from the launching Intent, binds and labels the views, and starts two
 * independent POST requests. The first fills up to five numbered slots and a traditional row with
 * names, ids, amounts, flags and a visibility pattern per slot type. The second adjusts the layout
 * from the user's country. The lend button, once the agreement box is ticked, posts the stored fee
 * values. The reply then leads to a success screen or a toast. The static
 * UserInformatuion.sCountryName decides throughout whether amounts are shown raw with "$" or
 * multiplied by 68 with "₹".
 */
package org.fenrivio;

import android.app.Dialog;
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
 * All state lives in instance fields, so values captured in onCreate are still there when the
 * request parameter builders run later, after the user taps a button.
 */
public class IndiaStartupNewScreen extends AppCompatActivity {
    /**
     * String copies of Intent extras and response values, kept after parsing. The sd* strings hold
     * amounts that have been multiplied by 68 and formatted, while the matching st* strings hold
     * the server's raw text.
     */
    String sCountry,simagTouc5,simagTouc4,simagTouc3,simagTouc2,simagTouch,
            stxtAmount5,stxtName5,stxtUserId5,stxtAmount4,stxtName4,stxtUserId4,stxtAmount3,stxtName3,stxtUserId3,stxtAmount2,stxtName2,stxtUserId2,
            stxtAmount1,stxtName1,stxtUserId1,stxtCountry5,stxtCountry4,stxtCountry3,stxtCountry2,stxtCountry1,sTotalDetectableAccount,
            stxtAmount,sTaxPercentage,FEE_TAX_NAME,USER_INTEREST_RATE_PERCENTAGE,FEE_TAX_PERCENTAGE,CURRENT_DOLLAR_RATE,
            SDetectableincountry,FEE_FREEDOM_PERCENTAGE,FEE_FREEDOM_LANDING,PREMIUM,sdtextCircle1,sdtextCircle2,sdtextCircle3,sdtextCircle4,sdtextCircle5;
    /**
     * Preference file "login", from which only the "k1" entry is read.
     */
    SharedPreferences obj;
    SharedPreferences.Editor edt;
    LinearLayout linearLayoutForeign,linearLayoutIndia,Circle1,Circle2,Circle3,Circle4,Circle5,textCircle1,textCircle2,textCircle3,textCircle4,textCircle5,
            linearLayoutCircle1,linearLayoutCircle2,linearLayoutCircle3,linearLayoutCircle4,linearLayoutCircle5,linearLayoutCircle_5, linearLayoutCircle_4,
            linearLayoutCircle_3,linearLayoutCircle_2,linearLayoutCircle_1, linearLayoutImageTouch5,linearLayoutImageTouch4,linearLayoutImageTouch3,linearLayoutImageTouch2,
            linearLayoutImageTouch,linearLayoutNotFree;
    Button btnCancel,btnLendNow;
    ImageView imgview_navigational_arrow,imgview_navigational_home,imagTouc5,imagTouc4,imagTouc3,imagTouc2,imagTouch;
    TextView txtLendingTurner,txtInterestRate,txtDetectableAmount,dollarCircle5,dollarCircle4,dollarCircle3,dollarCircle2,dollarCircle1,
            txtName5,txtAmount5,txtAmountCircle5,txtUserId5,txtName4,txtAmount4,txtAmountCircle4,txtUserId4,txtName3,txtAmount3,txtAmountCircle3,txtUserId3,
            txtName1,txtAmount1,txtAmountCircle1,txtUserId1,txtName2,txtAmount2,txtAmountCircle2,txtUserId2,txtName,txtAmount,txtAmountCircleTraditionalBorrower,txtUpgardeValue,txtCountry,txtFree,txtMainamountDollar,
            dollarValue,txtAccountId,txtCountry5,txtCountry4,txtCountry3,txtCountry2,txtCountry1,txtDetectableRupees1,txtDetectableRupees,txtview_dollar_amt;
    CheckBox checkAgree;
    private View view;
    /**
     * Full-screen progress dialog that can't be cancelled. Only the response and error handlers
     * close it, and while it is up it covers the buttons.
     */
    private Dialog pDialog;
    /**
     * Pattern "0.00" always prints two decimals, so 25 × 68 becomes "1700.00". It is static, so
     * every instance of this screen shares one formatter.
     */
    private static DecimalFormat df2 = new DecimalFormat("0.00");
    /**
     * Numeric intermediates: each server or wallet amount parsed as a double and multiplied by 68
     * before formatting.
     */
    double dtextCircle1,dtextCircle2,dtextCircle3,dtextCircle4,dtextCircle5,dtxtview_dollar_amt,dtxtAmount;
    StartupLenderAccountAdapter startupLenderAccountAdapter;
    /**
     * userId is null when nothing was stored under "k1". Whatever it holds is read again each time
     * a request builds its parameters.
     */
    String userId,stxtName,stxtCountry,sdTotalDetectableAmount,sdtxtview_dollar_amt,sdtxtAmount,stxtAccountId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.india_startup_new_screen);
        obj = getSharedPreferences("login", MODE_PRIVATE);
        edt = obj.edit();
        // Reads the stored id. The editor opened on the line above holds no pending changes, so
        // the commit below writes nothing new.
        userId = obj.getString("k1", null);
        edt.commit();
        Intent getintent=getIntent();
        // Each extra is null when the caller didn't put it. A null value then reaches the labels
        // as the word "null", and reaches the request parameters as is.
        sTotalDetectableAccount=getintent.getStringExtra("sTotalDetectableAccount");
        SDetectableincountry=getintent.getStringExtra("SDetectableincountry");
        USER_INTEREST_RATE_PERCENTAGE=getintent.getStringExtra("USER_INTEREST_RATE_PERCENTAGE");
        CURRENT_DOLLAR_RATE=getintent.getStringExtra("CURRENT_DOLLAR_RATE");
        FEE_TAX_NAME=getintent.getStringExtra("FEE_TAX_NAME");
        sTaxPercentage=getintent.getStringExtra("sTaxPercentage");
        // The field names and the extra keys differ here: FEE_FREEDOM_LANDING is filled from the
        // "FEE_PREMIUM_LANDING" key, and FEE_FREEDOM_PERCENTAGE from "FEE_PREMIUM_PERCENTAGE".
        FEE_FREEDOM_LANDING=getintent.getStringExtra("FEE_PREMIUM_LANDING");
        FEE_FREEDOM_PERCENTAGE=getintent.getStringExtra("FEE_PREMIUM_PERCENTAGE");
        FEE_TAX_PERCENTAGE=getintent.getStringExtra("FEE_TAX_PERCENTAGE");
        PREMIUM=getintent.getStringExtra("PREMIUM");
        sdTotalDetectableAmount=getintent.getStringExtra("sdTotalDetectableAmount");
        // initView must run before the two requests, because their callbacks write to views and
        // dismiss pDialog. Those references are only set inside initView.
        initView();
        // The two requests run asynchronously and their replies can arrive in either order.
        // Neither handler depends on the other's results.
        getborrowerList();
        doCheckUserId();
    }
    /**
     * Builds the progress dialog, binds every view, sets currency symbols from
     * UserInformatuion.sCountryName, fills labels from the Intent extras and wires the buttons. It
     * starts no network work itself.
     */
    private void initView() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Multiplying by 1 leaves the full screen size, so the dialog fills the display.
        int width = (getResources().getDisplayMetrics().widthPixels * 1);
        int height = (getResources().getDisplayMetrics().heightPixels * 1);
        // Inflated without a parent; the LayoutParams passed to setContentView supply the sizing
        // instead.
        view = LayoutInflater.from(this).inflate(R.layout.layout_postalert, null);
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, params);
        pDialog.setCancelable(false);
        // The window size is set after setContentView so that it overrides the theme's default
        // dialog size.
        pDialog.getWindow().setLayout(width, height);
        imgview_navigational_arrow=findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home=findViewById(R.id.imgview_navigational_home);
        dollarValue=findViewById(R.id.dollarValue);
        txtMainamountDollar=findViewById(R.id.txtMainamountDollar);
        txtUpgardeValue=findViewById(R.id.txtUpgardeValue);
        txtUpgardeValue.setText("Startup Upgarde Summary");
        txtAmountCircle1=findViewById(R.id.txtAmountCircle1);
        txtAmountCircle2=findViewById(R.id.txtAmountCircle2);
        txtAmountCircle3=findViewById(R.id.txtAmountCircle3);
        txtAmountCircle4=findViewById(R.id.txtAmountCircle4);
        txtAmountCircle5=findViewById(R.id.txtAmountCircle5);
        txtAmountCircleTraditionalBorrower=findViewById(R.id.txtAmountCircleTraditionalBorrower);
        // UserInformatuion.sCountryName must already be set, because a null here would throw from
        // equals. The match is exact and case-sensitive, so "india" takes the dollar branch.
        if (UserInformatuion.sCountryName.equals("India")){
            dollarValue.setText("₹");
            txtMainamountDollar.setText("₹");
            // The rupee figures are the dollar figures below multiplied by the same 68 used
            // elsewhere: 25 × 68 = 1700 and 5 × 68 = 340.
            txtAmountCircle1.setText("₹1700");
            txtAmountCircle2.setText("₹340");
            txtAmountCircle3.setText("₹340");
            txtAmountCircle4.setText("₹340");
            txtAmountCircle5.setText("₹340");
            txtAmountCircleTraditionalBorrower.setText("₹340");
        }
        else if (!UserInformatuion.sCountryName.equals("India")){
            dollarValue.setText("$");
            txtMainamountDollar.setText("$");
            txtAmountCircle1.setText("$25");
            txtAmountCircle2.setText("$5");
            txtAmountCircle3.setText("$5");
            txtAmountCircle4.setText("$5");
            txtAmountCircle5.setText("$5");
            txtAmountCircleTraditionalBorrower.setText("$5");
        }
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Behaves like the system back button, finishing this screen unless something else
                // intercepts back.
                onBackPressed();
            }
        });
        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the dashboard without finishing this activity, so this screen stays on the
                // back stack beneath it.
                Intent intent=new Intent(IndiaStartupNewScreen.this,DashboardActivity.class);
                startActivity(intent);
            }
        });
        linearLayoutForeign=findViewById(R.id.linearLayoutForeign);
        linearLayoutIndia=findViewById(R.id.linearLayoutIndia);
        txtDetectableRupees1=findViewById(R.id.txtDetectableRupees1);
        Circle1=findViewById(R.id.Circle1);
        linearLayoutCircle_1=findViewById(R.id.linearLayoutCircle_1);
        linearLayoutCircle1=findViewById(R.id.linearLayoutCircle1);
        textCircle1=findViewById(R.id.textCircle1);
        dollarCircle1=findViewById(R.id.dollarCircle1);
        Circle2=findViewById(R.id.Circle2);
        linearLayoutCircle_2=findViewById(R.id.linearLayoutCircle_2);
        linearLayoutCircle2=findViewById(R.id.linearLayoutCircle2);
        textCircle2=findViewById(R.id.textCircle2);
        dollarCircle2=findViewById(R.id.dollarCircle2);
        Circle3=findViewById(R.id.Circle3);
        linearLayoutCircle_3=findViewById(R.id.linearLayoutCircle_3);
        linearLayoutCircle3=findViewById(R.id.linearLayoutCircle3);
        textCircle3=findViewById(R.id.textCircle3);
        dollarCircle3=findViewById(R.id.dollarCircle3);
        Circle4=findViewById(R.id.Circle4);
        linearLayoutCircle_4=findViewById(R.id.linearLayoutCircle_4);
        linearLayoutCircle4=findViewById(R.id.linearLayoutCircle4);
        textCircle4=findViewById(R.id.textCircle4);
        dollarCircle4=findViewById(R.id.dollarCircle4);
        Circle5=findViewById(R.id.Circle5);
        linearLayoutCircle_5=findViewById(R.id.linearLayoutCircle_5);
        linearLayoutCircle5=findViewById(R.id.linearLayoutCircle5);
        textCircle5=findViewById(R.id.textCircle5);
        dollarCircle5=findViewById(R.id.dollarCircle5);
        // Same country test as above, applied to the five small currency labels next to the slot
        // amounts.
        if (UserInformatuion.sCountryName.equals("India")){
            dollarCircle5.setText("₹");
            dollarCircle4.setText("₹");
            dollarCircle3.setText("₹");
            dollarCircle2.setText("₹");
            dollarCircle1.setText("₹");
        }
        else if (!UserInformatuion.sCountryName.equals("India")){
            dollarCircle5.setText("$");
            dollarCircle4.setText("$");
            dollarCircle3.setText("$");
            dollarCircle2.setText("$");
            dollarCircle1.setText("$");
        }
        imagTouch=findViewById(R.id.imagTouch);
        imagTouc2=findViewById(R.id.imagTouc2);
        imagTouc3=findViewById(R.id.imagTouc3);
        imagTouc4=findViewById(R.id.imagTouc4);
        imagTouc5=findViewById(R.id.imagTouc5);
        linearLayoutNotFree=findViewById(R.id.linearLayoutNotFree);
        txtCountry=findViewById(R.id.txtCountry);
        txtName=findViewById(R.id.txtName);
        txtAccountId=findViewById(R.id.txtAccountId);
        checkAgree=findViewById(R.id.checkAgree);
        btnLendNow=findViewById(R.id.btnLendNow);
        txtDetectableAmount=findViewById(R.id.txtDetectableAmount);
        // Always prefixed with "₹" whatever the country. The value is the raw
        // "sdTotalDetectableAmount" extra, so an absent extra prints "₹null".
        txtDetectableAmount.setText("₹" + sdTotalDetectableAmount);
        txtDetectableRupees=findViewById(R.id.txtDetectableRupees);
        txtDetectableRupees.setText("₹" + sdTotalDetectableAmount);
        txtInterestRate=findViewById(R.id.txtInterestRate);
        // The rate is shown exactly as it arrived in the extra, followed by a fixed monthly
        // suffix.
        txtInterestRate.setText(USER_INTEREST_RATE_PERCENTAGE + "% Per Month");
        txtAmount=findViewById(R.id.txtAmount);
        txtLendingTurner=findViewById(R.id.txtLendingTurner);
        txtFree=findViewById(R.id.txtFree);
        // The term is fixed text and doesn't come from the Intent or the server.
        txtLendingTurner.setText("24 Months");
        txtAmount1=findViewById(R.id.txtAmount1);
        txtUserId1=findViewById(R.id.txtUserId1);
        txtName1=findViewById(R.id.txtName1);
        txtAmount2=findViewById(R.id.txtAmount2);
        txtview_dollar_amt=findViewById(R.id.txtview_dollar_amt);
        // Parsing is not guarded, so a non-numeric or null wallet amount throws during onCreate. A
        // numeric one such as "12.5" becomes 12.5 × 68 = 850.0, formatted as "850.00".
        dtxtview_dollar_amt=Double.parseDouble(UserInformatuion.walletAmount);
        dtxtview_dollar_amt=dtxtview_dollar_amt*68;
        sdtxtview_dollar_amt=String.valueOf(df2.format(dtxtview_dollar_amt));
        // Indian users see the multiplied value computed above. Everyone else sees the raw wallet
        // string untouched, so the computed value is only displayed for India.
        if (UserInformatuion.sCountryName.equals("India")){
            txtview_dollar_amt.setText(sdtxtview_dollar_amt);
        }
        else if (!UserInformatuion.sCountryName.equals("India")){
            txtview_dollar_amt.setText(UserInformatuion.walletAmount);
        }
        txtUserId2=findViewById(R.id.txtUserId2);
        txtName2=findViewById(R.id.txtName2);
        txtAmount3=findViewById(R.id.txtAmount3);
        txtUserId3=findViewById(R.id.txtUserId3);
        txtName3=findViewById(R.id.txtName3);
        txtAmount4=findViewById(R.id.txtAmount4);
        txtUserId4=findViewById(R.id.txtUserId4);
        txtName4=findViewById(R.id.txtName4);
        txtAmount5=findViewById(R.id.txtAmount5);
        txtUserId5=findViewById(R.id.txtUserId5);
        txtName5=findViewById(R.id.txtName5);
        btnCancel=findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel also opens the dashboard without finishing this screen. It sends nothing.
                Intent intent=new Intent(IndiaStartupNewScreen.this,DashboardActivity.class);
                startActivity(intent);
            }
        });
        btnLendNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement box gates submission. Each tap while it is ticked starts a new
                // request, and doPostValue's full-screen dialog then covers the button until a
                // reply arrives.
                if (checkAgree.isChecked()) {
                    doPostValue();
                } else {
                    Toast.makeText(IndiaStartupNewScreen.this, "Please accept the agreement to continue", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    private long mLastClickTime = 0;
    /**
     * Posts the user id to the check-user endpoint. It shows no progress dialog; a success goes to
     * onJsonCheckUserId, and any Volley error opens ServerNoTFound.
     */
    public void doCheckUserId() {
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://lenderhub.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The whole response body is logged at error level under the same tag that the
                // other requests in this class use.
                Log.e("Profile update response", response);
                onJsonCheckUserId(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Intent all = new Intent(IndiaStartupNewScreen.this, ServerNoTFound.class);
                startActivity(all);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws  AuthFailureError  {
                Map<String, String> map = new HashMap<>();
                map.put("userid", userId);
                return map;
            }};
        // The request goes onto the application's shared queue. The listeners above run when it
        // completes.
        StartupApplication.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Reads "Country" from the reply. Both branches hide the India and foreign layouts; only a
     * non-India country also writes "$ " plus the sTotalDetectableAccount extra into
     * txtDetectableRupees1. Malformed JSON or a missing key ends the method with no visible
     * change.
     */
    private void onJsonCheckUserId(String response) {
        try {
            JSONObject json = new JSONObject(response);
            sCountry = json.getString("Country");
            if(sCountry.equals("India")){
                linearLayoutIndia.setVisibility(View.GONE);
                linearLayoutForeign.setVisibility(View.GONE);
            }
            else if(!sCountry.equals("India")){
                linearLayoutIndia.setVisibility(View.GONE);
                linearLayoutForeign.setVisibility(View.GONE);
                txtDetectableRupees1.setText("$ "+sTotalDetectableAccount);
            }

        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Posts userid, landing_fee (from the FEE_PREMIUM_LANDING extra) and account_type (from
     * PREMIUM). The reply goes to onJsonVerifyResponse1; an error dismisses pDialog and opens
     * ServerNoTFound.
     */
    private void getborrowerList() {
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://lenderhub.example/digiapi/MasterData.ashx?method=loan001_premium_refer_list", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonVerifyResponse1(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Intent all = new Intent(IndiaStartupNewScreen.this, ServerNoTFound.class);
                startActivity(all);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws  AuthFailureError  {
                Map<String, String> map = new HashMap<>();
                map.put("userid", userId);
                map.put("landing_fee", FEE_FREEDOM_LANDING);
                map.put("account_type", PREMIUM);
                return map;
            }};
        StartupApplication.getInstance().addToRequestQueue(strReq);

    }

    /**
     * Fills five numbered slots from keys of the form "n_Type", "n_LOAN_LIMIT_VALUE", "n_Id",
     * "n_Name" and "n_CountryId", plus the traditional row. Parsing runs in order and stops at the
     * first missing key or non-numeric amount, so slots filled before that point keep their new
     * values and later ones keep their layout defaults.
     */
    private void onJsonVerifyResponse1(String response) {
        pDialog.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            // All five type strings are read before anything is displayed. If any type key is
            // missing, no slot is touched at all.
            String type_1  = json.getString("1_Type");
            String type_2  = json.getString("2_Type");
            String type_3  = json.getString("3_Type");
            String type_4  = json.getString("4_Type");
            String type_5  = json.getString("5_Type");
            stxtAmount1 = json.getString("1_LOAN_LIMIT_VALUE");
            simagTouch = json.getString("1_CountryId");
            // The amount is parsed and multiplied for every user, but only Indian users see the
            // product. A limit of "5" becomes 340.0, shown as "340.00"; other users see the raw
            // "5".
            dtextCircle1=Double.parseDouble(stxtAmount1);
            dtextCircle1=(dtextCircle1*68);
            sdtextCircle1=String.valueOf(df2.format(dtextCircle1));
            if (!UserInformatuion.sCountryName.equals("India")){
                txtAmount1.setText(stxtAmount1);
            }
            else if (UserInformatuion.sCountryName.equals("India")){
                txtAmount1.setText(sdtextCircle1);
            }
            stxtUserId1 = json.getString("1_Id");
            txtUserId1.setText(stxtUserId1);
            stxtName1 = json.getString("1_Name");
            txtName1.setText(stxtName1);
            // The flag is loaded by appending the country id and ".png" to a fixed image path.
            // Glide fetches the image asynchronously and binds the load to this activity's
            // lifecycle.
            simagTouch=json.getString("1_CountryId");
            String url1 = "http://lenderhub.example/Images/Country/" + simagTouch + ".png";
            Glide.with(IndiaStartupNewScreen.this).load(url1).into(imagTouch);
            // "moneyback" is matched case-sensitively while every other type ignores case. A type
            // matching none of the seven branches leaves all of this slot's views at their layout
            // defaults.
            if(type_1.equals("moneyback")){
                linearLayoutCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle_1.setVisibility(View.GONE);
                imagTouch.setVisibility(View.VISIBLE);
                Circle1.setVisibility(View.VISIBLE);
                textCircle1.setVisibility(View.VISIBLE);
            }
            else if(type_1.equalsIgnoreCase("free")){
                textCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle_1.setVisibility(View.GONE);
                imagTouch.setVisibility(View.VISIBLE);
                Circle1.setVisibility(View.VISIBLE);
            }
            else if(type_1.equalsIgnoreCase("premium")){
                textCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle_1.setVisibility(View.GONE);
                imagTouch.setVisibility(View.VISIBLE);
            }
            else if(type_1.equalsIgnoreCase("confirm")){
                textCircle1.setVisibility(View.GONE);
                linearLayoutCircle1.setVisibility(View.VISIBLE);
                Circle1.setVisibility(View.VISIBLE);
                linearLayoutCircle_1.setVisibility(View.VISIBLE);
                imagTouch.setVisibility(View.VISIBLE);
            }
            else if(type_1.equalsIgnoreCase("RUNNER")){
                textCircle1.setVisibility(View.GONE);
                linearLayoutCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle_1.setVisibility(View.VISIBLE);
                Circle1.setVisibility(View.VISIBLE);
                imagTouch.setVisibility(View.VISIBLE);
            }
            else if(type_1.equalsIgnoreCase("SEMI")){
                textCircle1.setVisibility(View.GONE);
                linearLayoutCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle_1.setVisibility(View.VISIBLE);
                Circle1.setVisibility(View.VISIBLE);
                imagTouch.setVisibility(View.VISIBLE);
            }
            else if (type_1.equalsIgnoreCase("FREEDOM")){
                textCircle1.setVisibility(View.GONE);
                linearLayoutCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle_1.setVisibility(View.VISIBLE);
                Circle1.setVisibility(View.VISIBLE);
                imagTouch.setVisibility(View.VISIBLE);
            }
            stxtAmount2 = json.getString("2_LOAN_LIMIT_VALUE");
            dtextCircle2=Double.parseDouble(stxtAmount2);
            dtextCircle2=(dtextCircle2*68);
            sdtextCircle2=String.valueOf(df2.format(dtextCircle2));
            if (!UserInformatuion.sCountryName.equals("India")){
                txtAmount2.setText(stxtAmount2);
            }
            else if (UserInformatuion.sCountryName.equals("India")){
                txtAmount2.setText(sdtextCircle2);
            }
            stxtUserId2 = json.getString("2_Id");
            txtUserId2.setText(stxtUserId2);
            stxtName2 = json.getString("2_Name");
            txtName2.setText(stxtName2);
            simagTouc2=json.getString("2_CountryId");
            String url2 = "http://lenderhub.example/Images/Country/" + simagTouc2 + ".png";
            Glide.with(IndiaStartupNewScreen.this).load(url2).into(imagTouc2);
            // Slot 2 follows the same table as slot 1, except that for premium its flag is hidden.
            if(type_2.equals("moneyback")){
                linearLayoutCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle_2.setVisibility(View.GONE);
                imagTouc2.setVisibility(View.VISIBLE);
                Circle2.setVisibility(View.VISIBLE);
                textCircle2.setVisibility(View.VISIBLE);
            }
            else if(type_2.equalsIgnoreCase("free")){
                textCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle_2.setVisibility(View.GONE);
                imagTouc2.setVisibility(View.VISIBLE);
                Circle2.setVisibility(View.VISIBLE);
            }
            else if(type_2.equalsIgnoreCase("premium")){
                textCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle_2.setVisibility(View.GONE);
                imagTouc2.setVisibility(View.GONE);
            }
            else if(type_2.equalsIgnoreCase("confirm")){
                textCircle2.setVisibility(View.GONE);
                linearLayoutCircle2.setVisibility(View.VISIBLE);
                Circle2.setVisibility(View.VISIBLE);
                linearLayoutCircle_2.setVisibility(View.VISIBLE);
                imagTouc2.setVisibility(View.VISIBLE);
            }
            else if(type_2.equalsIgnoreCase("RUNNER")){
                textCircle2.setVisibility(View.GONE);
                linearLayoutCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle_2.setVisibility(View.VISIBLE);
                Circle2.setVisibility(View.VISIBLE);
                imagTouc2.setVisibility(View.VISIBLE);
            }
            else if(type_2.equalsIgnoreCase("SEMI")){
                textCircle2.setVisibility(View.GONE);
                linearLayoutCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle_2.setVisibility(View.VISIBLE);
                Circle2.setVisibility(View.VISIBLE);
                imagTouc2.setVisibility(View.VISIBLE);
            }
            else if (type_2.equalsIgnoreCase("FREEDOM")){
                textCircle2.setVisibility(View.GONE);
                linearLayoutCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle_2.setVisibility(View.VISIBLE);
                Circle2.setVisibility(View.VISIBLE);
                imagTouc2.setVisibility(View.VISIBLE);
            }
            stxtAmount3 = json.getString("3_LOAN_LIMIT_VALUE");
            dtextCircle3=Double.parseDouble(stxtAmount3);
            dtextCircle3=(dtextCircle3*68);
            sdtextCircle3=String.valueOf(df2.format(dtextCircle3));
            if (!UserInformatuion.sCountryName.equals("India")){
                txtAmount3.setText(stxtAmount3);
            }
            else if (UserInformatuion.sCountryName.equals("India")){
                txtAmount3.setText(sdtextCircle3);
            }
            stxtUserId3 = json.getString("3_Id");
            txtUserId3.setText(stxtUserId3);
            stxtName3 = json.getString("3_Name");
            txtName3.setText(stxtName3);
            simagTouc3=json.getString("3_CountryId");
            String url3= "http://lenderhub.example/Images/Country/" + simagTouc3 + ".png";
            Glide.with(IndiaStartupNewScreen.this).load(url3).into(imagTouc3);
            // From slot 3 onward, moneyback, free and premium all hide the flag, while the other
            // four types show it.
            if(type_3.equals("moneyback")){
                linearLayoutCircle3.setVisibility(View.VISIBLE);
                linearLayoutCircle_3.setVisibility(View.GONE);
                imagTouc3.setVisibility(View.GONE);
                Circle3.setVisibility(View.VISIBLE);
                textCircle3.setVisibility(View.VISIBLE);
            }
            else if(type_3.equalsIgnoreCase("free")){
                textCircle3.setVisibility(View.VISIBLE);
                linearLayoutCircle3.setVisibility(View.VISIBLE);
                linearLayoutCircle_3.setVisibility(View.GONE);
                imagTouc3.setVisibility(View.GONE);
                Circle3.setVisibility(View.VISIBLE);
            }
            else if(type_3.equalsIgnoreCase("premium")){
                textCircle3.setVisibility(View.VISIBLE);
                linearLayoutCircle3.setVisibility(View.VISIBLE);
                linearLayoutCircle_3.setVisibility(View.GONE);
                imagTouc3.setVisibility(View.GONE);
            }
            else if(type_3.equalsIgnoreCase("confirm")){
                textCircle3.setVisibility(View.GONE);
                linearLayoutCircle3.setVisibility(View.VISIBLE);
                Circle3.setVisibility(View.VISIBLE);
                linearLayoutCircle_3.setVisibility(View.VISIBLE);
                imagTouc3.setVisibility(View.VISIBLE);
            }
            else if(type_3.equalsIgnoreCase("RUNNER")){
                textCircle3.setVisibility(View.GONE);
                linearLayoutCircle3.setVisibility(View.VISIBLE);
                Circle3.setVisibility(View.VISIBLE);
                linearLayoutCircle_3.setVisibility(View.VISIBLE);
                imagTouc3.setVisibility(View.VISIBLE);
            }
            else if(type_3.equalsIgnoreCase("SEMI")){
                textCircle3.setVisibility(View.GONE);
                linearLayoutCircle3.setVisibility(View.VISIBLE);
                linearLayoutCircle_3.setVisibility(View.VISIBLE);
                Circle3.setVisibility(View.VISIBLE);
                imagTouc3.setVisibility(View.VISIBLE);
            }
            else if (type_3.equalsIgnoreCase("FREEDOM")){
                textCircle3.setVisibility(View.GONE);
                linearLayoutCircle3.setVisibility(View.VISIBLE);
                linearLayoutCircle_3.setVisibility(View.VISIBLE);
                Circle3.setVisibility(View.VISIBLE);
                imagTouc3.setVisibility(View.VISIBLE);
            }
            // Slot 4 reads its country id and starts the flag load before reading its amount. A
            // missing "4_LOAN_LIMIT_VALUE" therefore still leaves the flag loaded.
            simagTouc4 = json.getString("4_CountryId");
            String url4 = "http://lenderhub.example/Images/Country/" + simagTouc4 + ".png";
            Glide.with(IndiaStartupNewScreen.this).load(url4).into(imagTouc4);
            stxtAmount4 = json.getString("4_LOAN_LIMIT_VALUE");
            dtextCircle4=Double.parseDouble(stxtAmount4);
            dtextCircle4=(dtextCircle4*68);
            sdtextCircle4=String.valueOf(df2.format(dtextCircle4));
            if (!UserInformatuion.sCountryName.equals("India")){
                txtAmount4.setText(stxtAmount4);
            }
            else if (UserInformatuion.sCountryName.equals("India")){
                txtAmount4.setText(sdtextCircle4);
            }
            stxtUserId4 = json.getString("4_Id");
            txtUserId4.setText(stxtUserId4);
            stxtName4 = json.getString("4_Name");
            txtName4.setText(stxtName4);
            if(type_4.equals("moneyback")){
                linearLayoutCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle_4.setVisibility(View.GONE);
                imagTouc4.setVisibility(View.GONE);
                Circle4.setVisibility(View.VISIBLE);
                textCircle4.setVisibility(View.VISIBLE);
            }
            else if(type_4.equalsIgnoreCase("free")){
                textCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle_4.setVisibility(View.GONE);
                imagTouc4.setVisibility(View.GONE);
                Circle4.setVisibility(View.VISIBLE);
            }
            else if(type_4.equalsIgnoreCase("premium")){
                textCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle_4.setVisibility(View.GONE);
                imagTouc4.setVisibility(View.GONE);
            }
            else if(type_4.equalsIgnoreCase("confirm")){
                textCircle4.setVisibility(View.GONE);
                linearLayoutCircle4.setVisibility(View.VISIBLE);
                Circle4.setVisibility(View.VISIBLE);
                linearLayoutCircle_4.setVisibility(View.VISIBLE);
                imagTouc4.setVisibility(View.VISIBLE);
            }
            else if(type_4.equalsIgnoreCase("RUNNER")){
                textCircle4.setVisibility(View.GONE);
                linearLayoutCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle_4.setVisibility(View.VISIBLE);
                Circle4.setVisibility(View.VISIBLE);
                imagTouc4.setVisibility(View.VISIBLE);
            }
            else if(type_4.equalsIgnoreCase("SEMI")){
                textCircle4.setVisibility(View.GONE);
                linearLayoutCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle_4.setVisibility(View.VISIBLE);
                Circle4.setVisibility(View.VISIBLE);
                imagTouc4.setVisibility(View.VISIBLE);
            }
            else if (type_4.equalsIgnoreCase("FREEDOM")){
                textCircle4.setVisibility(View.GONE);
                linearLayoutCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle_4.setVisibility(View.VISIBLE);
                Circle4.setVisibility(View.VISIBLE);
                imagTouc4.setVisibility(View.VISIBLE);
            }
            // Slot 5's amount, id and name are set before the traditional row is read.
            stxtAmount5 = json.getString("5_LOAN_LIMIT_VALUE");
            dtextCircle5=Double.parseDouble(stxtAmount5);
            dtextCircle5=(dtextCircle5*68);
            sdtextCircle5=String.valueOf(df2.format(dtextCircle5));
            if (!UserInformatuion.sCountryName.equals("India")){
                txtAmount5.setText(stxtAmount5);
            }
            else if (UserInformatuion.sCountryName.equals("India")){
                txtAmount5.setText(sdtextCircle5);
            }
            stxtUserId5 = json.getString("5_Id");
            txtUserId5.setText(stxtUserId5);
            stxtName5 = json.getString("5_Name");
            txtName5.setText(stxtName5);
            // The traditional row is read between slot 5's text and slot 5's flag. A missing or
            // non-numeric "TRADITIONAL_LOAN_LIMIT_VALUE" leaves slot 5 without its flag and
            // visibility changes.
            stxtAmount= json.getString("TRADITIONAL_LOAN_LIMIT_VALUE");
            dtxtAmount =Double.parseDouble(stxtAmount);
            dtxtAmount=(dtxtAmount*68);
            sdtxtAmount=String.valueOf(df2.format(dtxtAmount));
            if (!UserInformatuion.sCountryName.equals("India")){
                txtAmount.setText(stxtAmount);
            }
            else if (UserInformatuion.sCountryName.equals("India")){
                txtAmount.setText(sdtxtAmount);
            }
            // Slot 5's flag and visibility come last, so every earlier key must be present and
            // numeric for them to apply.
            simagTouc5=json.getString("5_CountryId");
            String url5 = "http://lenderhub.example/Images/Country/" + simagTouc5 + ".png";
            Glide.with(IndiaStartupNewScreen.this).load(url5).into(imagTouc5);
            if(type_5.equals("moneyback")){
                linearLayoutCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle_5.setVisibility(View.GONE);
                imagTouc5.setVisibility(View.GONE);
                Circle5.setVisibility(View.VISIBLE);
                textCircle5.setVisibility(View.VISIBLE);
            }
            else if(type_5.equalsIgnoreCase("free")){
                textCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle_5.setVisibility(View.GONE);
                imagTouc5.setVisibility(View.GONE);
                Circle5.setVisibility(View.VISIBLE);
            }
            else if(type_5.equalsIgnoreCase("premium")){
                textCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle_5.setVisibility(View.GONE);
                imagTouc5.setVisibility(View.GONE);
            }
            else if(type_5.equalsIgnoreCase("confirm")){
                textCircle5.setVisibility(View.GONE);
                linearLayoutCircle5.setVisibility(View.VISIBLE);
                Circle5.setVisibility(View.VISIBLE);
                linearLayoutCircle_5.setVisibility(View.VISIBLE);
                imagTouc5.setVisibility(View.VISIBLE);
            }
            else if(type_5.equalsIgnoreCase("RUNNER")){
                textCircle5.setVisibility(View.GONE);
                linearLayoutCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle_5.setVisibility(View.VISIBLE);
                Circle5.setVisibility(View.VISIBLE);
                imagTouc5.setVisibility(View.VISIBLE);
            }
            else if(type_5.equalsIgnoreCase("SEMI")){
                textCircle5.setVisibility(View.GONE);
                linearLayoutCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle_5.setVisibility(View.VISIBLE);
                Circle5.setVisibility(View.VISIBLE);
                imagTouc5.setVisibility(View.VISIBLE);
            }
            else if (type_5.equalsIgnoreCase("FREEDOM")){
                textCircle5.setVisibility(View.GONE);
                linearLayoutCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle_5.setVisibility(View.VISIBLE);
                Circle5.setVisibility(View.VISIBLE);
                imagTouc5.setVisibility(View.VISIBLE);
            }
        } catch (JSONException | NumberFormatException e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Shows the blocking dialog first, then posts the rate and fee values captured from the Intent
     * in onCreate. The reply goes to onJsonVerifyResponse; an error closes the dialog and opens
     * ServerNoTFound.
     */
    private void doPostValue() {
        pDialog.show();
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://lenderhub.example/digiapi/MasterData.ashx?method=loan001_applytopremium_1", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonVerifyResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog is dismissed before leaving so that it doesn't stay attached to this
                // activity's window.
                pDialog.dismiss();
                Intent all = new Intent(IndiaStartupNewScreen.this, ServerNoTFound.class);
                startActivity(all);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws  AuthFailureError  {
                Map<String, String> map = new HashMap<>();
                map.put("userid", userId);
                map.put("user_interest_rate_percent",USER_INTEREST_RATE_PERCENTAGE );
                // Payment method is always the fixed text "wallet"; nothing on this screen changes
                // it.
                map.put("paymentby", "wallet");
                map.put("fee_tax_name",FEE_TAX_NAME);
                // fee_tax_percent is sent from the "sTaxPercentage" extra. The separate
                // FEE_TAX_PERCENTAGE field is not part of this request.
                map.put("fee_tax_percent",sTaxPercentage);
                map.put("fee_premium_landing",FEE_FREEDOM_LANDING);
                map.put("fee_premium_percent",FEE_FREEDOM_PERCENTAGE);
                map.put("account_type",PREMIUM);
                map.put("current_dollar_rate",CURRENT_DOLLAR_RATE);
                return map;
            }};
        StartupApplication.getInstance().addToRequestQueue(strReq);
    }

    /**
     * The dialog is dismissed before parsing, so it closes on success, on failure and on malformed
     * JSON alike. After a parse error the user is shown nothing and can tap the lend button again.
     */
    private void onJsonVerifyResponse(String response) {
        pDialog.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            String status = json.getString("status");
            // Only the text "true", in any letter case, counts as success. A missing "status" key
            // throws to the catch below instead of reaching the toast.
            if (status.equalsIgnoreCase("true")) {
                // Opens the success screen without finishing this one, so pressing back from the
                // success screen returns here.
                Intent intent = new Intent(IndiaStartupNewScreen.this, StartupLenderSuccessScreen.class);
                startActivity(intent);
            }
            else {
                Toast.makeText(IndiaStartupNewScreen.this, "Lending request failed", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }
}
