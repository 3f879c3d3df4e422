/*
 * Fills a lending summary screen from intent extras, the stored login id and two server calls,
 * then submits an upgrade request once the user agrees. onCreate stores the extras and builds the
 * views before it sends the list request and the user-country request through the shared
 * application request queue. Volley delivers their callbacks later on the main thread, and they
 * write into the views that initView found, so initView must run first. The list response fills
 * five numbered slots and a traditional amount, multiplying dollar figures by 68 when the stored
 * country name is India. Ticking the checkbox and pressing the lend button shows a blocking dialog
 * and posts the fee and tax values; the reply then opens the success screen or shows a toast, and
 * a network error opens the server-not-found screen.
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
 * Activity whose many fields hold views and strings shared between initView and the network
 * callbacks; fields with a suffix from 1 to 5 belong to the slot with that number in the list
 * response.
 */
public class IndianSemiNewAccountScreen extends AppCompatActivity {

    ImageView imgview_navigational_arrow,imgview_navigational_home;
    /**
     * stxtAmountN, stxtUserIdN and stxtNameN hold the raw strings of slot N, read from keys such
     * as "3_Name" or "2_LOAN_LIMIT_VALUE".
     */
    String stxtCountry,stxtName,stxtAccountId,stxtAmount,stxtCountry1,stxtName1,stxtUserId1,stxtCountry2,stxtName2,stxtAmount1,stxtAmount2;
    /**
     * The simagTouch strings hold each slot's country id, which becomes its flag image path;
     * sTotalDetectableAccount comes from the intent and is shown with a dollar sign for non-India
     * users.
     */
    String stxtCountry3,stxtName3,stxtAmount3,stxtCountry4,stxtName4,stxtAmount4,stxtCountry5,stxtName5,stxtAmount5,sTotalDetectableAccount,simagTouc2,simagTouc3,simagTouch,simagTouc4,simagTouc5;
    String stxtUserId2,stxtUserId3,stxtUserId4,stxtUserId5;
    /**
     * Fee, tax and rate values are copied from intent extras in onCreate and sent unchanged as
     * POST parameters; each is null when the caller did not supply that extra. sCountry is set
     * later from the check-user response.
     */
    String sCountry,CURRENT_DOLLAR_RATE,PREMIUM,FEE_FREEDOM_LANDING,FEE_FREEDOM_PERCENTAGE,USER_INTEREST_RATE_PERCENTAGE,SDetectableincountry,FEE_TAX_PERCENTAGE,sTaxPercentage,FEE_TAX_NAME,sdTotalDetectableAmount;

    /**
     * dollarValue and txtMainamountDollar only ever show a currency symbol, chosen from the stored
     * country name.
     */
    TextView txtAccountId,dollarValue,txtCountry,txtName,txtDetectableAmount,txtAmount,txtInterestRate,txtLendingTurner,txtFree,txtDetectableRupees,txtDetectableRupees1,
            txtMainamountDollar, txtUpgardeValue,txtName1,txtAmount1,txtUserId1,txtCountry1,txtName2,txtAmount2,txtUserId2,txtCountry2;

    TextView txtName3,txtAmount3,txtUserId3,txtCountry3,txtName4,txtAmount4,txtUserId4,txtCountry4,txtName5,txtAmount5,txtUserId5,txtCountry5,txtAmountCircle1,txtAmountCircle2,
            txtAmountCircle3,txtAmountCircle4,txtAmountCircle5,txtAmountCircleTraditionalBorrower,dollarCircle1,dollarCircle2,dollarCircle3,dollarCircle4,dollarCircle5,txtview_dollar_amt;
    /**
     * The check-user response hides both of these whatever country it returns.
     */
    LinearLayout linearLayoutIndia,linearLayoutForeign;
    /**
     * Login id read from the "login" preferences under key "k1"; it is null if never stored, and
     * every request sends it as the userid parameter.
     */
    LinearLayout linearLayoutNotFree; String userId;
    /**
     * Flag image for each of the five slots, loaded by Glide from that slot's country id.
     */
    ImageView imagTouch,imagTouc2,imagTouc3,imagTouc4,imagTouc5;
    /**
     * CircleN, textCircleN, linearLayoutCircleN and linearLayoutCircle_N are the per-slot views
     * whose visibility the slot's type string controls.
     */
    LinearLayout Circle1,textCircle1;
    LinearLayout Circle2,textCircle2;
    LinearLayout Circle3,textCircle3;
    LinearLayout Circle4,textCircle4;
    LinearLayout Circle5,textCircle5;

    Button btnCancel,btnLendNow;
    /**
     * The lend button submits only while this box is ticked.
     */
    CheckBox checkAgree;
    private long mLastClickTime = 0;
    /**
     * Full-screen, non-cancelable dialog built once in initView. doPostValue shows it, and the
     * list, submit and error callbacks dismiss it, so it must exist before any request is queued.
     */
    private Dialog pDialog; private View view;
    SharedPreferences loginPrefs;
    SharedPreferences.Editor edt;
    StartupLenderAccountAdapter startupLenderAccountAdapter;
    /**
     * Numeric copies of amounts after the factor of 68 is applied; the matching sd-prefixed
     * strings below hold the same values formatted by df2.
     */
    double dtextCircle1,dtextCircle2,dtextCircle3,dtextCircle4,dtextCircle5,dtxtAmount,dtxtview_dollar_amt;
    String sdtextCircle1,sdtextCircle2,sdtextCircle3,sdtextCircle4,sdtextCircle5,sdtxtAmount,sdtxtview_dollar_amt;
    /**
     * Always gives two decimals and no grouping: 680.0 formats as "680.00" and 17000 as
     * "17000.00".
     */
    private static DecimalFormat df2 = new DecimalFormat("0.00");
     LinearLayout linearLayoutImageTouch,linearLayoutImageTouch2,linearLayoutImageTouch3,linearLayoutImageTouch4,linearLayoutImageTouch5;
     LinearLayout linearLayoutCircle_1,linearLayoutCircle1,linearLayoutCircle_2,linearLayoutCircle2,linearLayoutCircle_3,linearLayoutCircle3,linearLayoutCircle_4,linearLayoutCircle4,linearLayoutCircle_5,linearLayoutCircle5;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.india_startup_new_screen);
        loginPrefs = getSharedPreferences("login", MODE_PRIVATE);
        edt = loginPrefs.edit();
        userId = loginPrefs.getString("k1", null);
        edt.commit();

        // The extras are stored before initView because it writes sdTotalDetectableAmount and
        // USER_INTEREST_RATE_PERCENTAGE into text views. A missing extra is concatenated as the
        // text "null".
        Intent intent = getIntent();
        sTotalDetectableAccount = intent.getStringExtra("sTotalDetectableAccount");
        SDetectableincountry = intent.getStringExtra("SDetectableincountry");
        USER_INTEREST_RATE_PERCENTAGE = intent.getStringExtra("USER_INTEREST_RATE_PERCENTAGE");
        CURRENT_DOLLAR_RATE = intent.getStringExtra("CURRENT_DOLLAR_RATE");
        FEE_TAX_NAME = intent.getStringExtra("FEE_TAX_NAME");
        sTaxPercentage = intent.getStringExtra("sTaxPercentage");
        // The premium landing extras are kept in the FEE_FREEDOM fields and later go out as
        // landing_fee, semi_landing and semi_landing_percent.
        FEE_FREEDOM_LANDING = intent.getStringExtra("FEE_PREMIUM_LANDING");
        FEE_FREEDOM_PERCENTAGE = intent.getStringExtra("FEE_PREMIUM_PERCENTAGE");
        FEE_TAX_PERCENTAGE = intent.getStringExtra("FEE_TAX_PERCENTAGE");
        PREMIUM = intent.getStringExtra("PREMIUM");
        sdTotalDetectableAmount = intent.getStringExtra("sdTotalDetectableAmount");
        // initView must come before the two requests, because their callbacks dismiss pDialog and
        // write to views that only initView looks up.
        initView();
        getborrowerList();
        // Both requests share the application queue, and nothing orders this response relative to
        // the list response queued just before it.
        doCheckUserId();

    }

    private void initView() {
        // FILL_PARENT content in a window sized to the display's width and height makes the
        // progress dialog cover the whole screen.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        int Width = getResources().getDisplayMetrics().widthPixels * 1;
        int Height = getResources().getDisplayMetrics().heightPixels * 1;
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(IndianSemiNewAccountScreen.this);
        view = layoutInflaterAndroid.inflate(R.layout.layout_postalert, null);
        pDialog = new Dialog(IndianSemiNewAccountScreen.this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With outside touches and back both unable to close it, only the request callbacks can
        // close the dialog.
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, layoutParams);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(Width, Height);

        imgview_navigational_arrow = findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home = findViewById(R.id.imgview_navigational_home);
        dollarValue = findViewById(R.id.dollarValue);
        txtMainamountDollar = findViewById(R.id.txtMainamountDollar);

        // The two conditions are complementary, so exactly one symbol is set whenever sCountryName
        // is non-null; the circle amounts and circle symbols below repeat this pattern.
        if (UserInformatuion.sCountryName.equals("India")) {
            dollarValue.setText("₹");
            txtMainamountDollar.setText("₹");
        }  else if (!UserInformatuion.sCountryName.equals("India")) {
            dollarValue.setText("$");
            txtMainamountDollar.setText("$");
        }

        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Home, like Cancel, starts DashboardActivity without finishing this activity, so this
        // screen stays on the back stack beneath it.
        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(IndianSemiNewAccountScreen.this, DashboardActivity.class);
                startActivity(intent);
            }
        });
        linearLayoutForeign = findViewById(R.id.linearLayoutForeign);
        linearLayoutIndia = findViewById(R.id.linearLayoutIndia);
        txtDetectableRupees1 = findViewById(R.id.txtDetectableRupees1);
        txtUpgardeValue = findViewById(R.id.txtUpgardeValue);
        txtUpgardeValue.setText("Semi Upgarde Summary");
        txtAmountCircle1 = findViewById(R.id.txtAmountCircle1);
        txtAmountCircle2 = findViewById(R.id.txtAmountCircle2);
        txtAmountCircle3 = findViewById(R.id.txtAmountCircle3);
        txtAmountCircle4 = findViewById(R.id.txtAmountCircle4);
        txtAmountCircle5 = findViewById(R.id.txtAmountCircle5);
        txtAmountCircleTraditionalBorrower = findViewById(R.id.txtAmountCircleTraditionalBorrower);

        // Fixed circle amounts. Each rupee figure is the dollar figure times 68, e.g. 250 × 68 =
        // 17000 and 1250 × 68 = 85000, the same factor the list response amounts get for India.
        if (UserInformatuion.sCountryName.equals("India")) {
            txtAmountCircle1.setText("₹85000");
            txtAmountCircle2.setText("₹17000");
            txtAmountCircle3.setText("₹17000");
            txtAmountCircle4.setText("₹17000");
            txtAmountCircle5.setText("₹17000");
            txtAmountCircleTraditionalBorrower.setText("₹17000");

        } else if (!UserInformatuion.sCountryName.equals("India")){
            txtAmountCircle1.setText("$1250");
            txtAmountCircle2.setText("$250");
            txtAmountCircle3.setText("$250");
            txtAmountCircle4.setText("$250");
            txtAmountCircle5.setText("$250");
            txtAmountCircleTraditionalBorrower.setText("$250");
        }

        Circle1 = findViewById(R.id.Circle1);
        linearLayoutCircle_1 = findViewById(R.id.linearLayoutCircle_1);
        linearLayoutCircle1 = findViewById(R.id.linearLayoutCircle1);
        textCircle1 = findViewById(R.id.textCircle1);
        dollarCircle1 = findViewById(R.id.dollarCircle1);

        Circle2 = findViewById(R.id.Circle2);
        linearLayoutCircle_2 = findViewById(R.id.linearLayoutCircle_2);
        linearLayoutCircle2 = findViewById(R.id.linearLayoutCircle2);
        textCircle2 = findViewById(R.id.textCircle2);
        dollarCircle2 = findViewById(R.id.dollarCircle2);

        Circle3 = findViewById(R.id.Circle3);
        linearLayoutCircle_3 = findViewById(R.id.linearLayoutCircle_3);
        linearLayoutCircle3 = findViewById(R.id.linearLayoutCircle3);
        textCircle3 = findViewById(R.id.textCircle3);
        dollarCircle3 = findViewById(R.id.dollarCircle3);

        Circle4 = findViewById(R.id.Circle4);
        linearLayoutCircle_4 = findViewById(R.id.linearLayoutCircle_4);
        linearLayoutCircle4 = findViewById(R.id.linearLayoutCircle4);
        textCircle4 = findViewById(R.id.textCircle4);
        dollarCircle4 = findViewById(R.id.dollarCircle4);

        Circle5 = findViewById(R.id.Circle5);
        linearLayoutCircle_5 = findViewById(R.id.linearLayoutCircle_5);
        linearLayoutCircle5 = findViewById(R.id.linearLayoutCircle5);
        textCircle5 = findViewById(R.id.textCircle5);
        dollarCircle5 = findViewById(R.id.dollarCircle5);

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

        imagTouch = findViewById(R.id.imagTouch);
        imagTouc2 = findViewById(R.id.imagTouc2);
        imagTouc3 = findViewById(R.id.imagTouc3);
        imagTouc4 = findViewById(R.id.imagTouc4);
        imagTouc5 = findViewById(R.id.imagTouc5);
        linearLayoutNotFree = findViewById(R.id.linearLayoutNotFree);
        txtCountry = findViewById(R.id.txtCountry);
        txtName = findViewById(R.id.txtName);
        txtAccountId = findViewById(R.id.txtAccountId);
        checkAgree = findViewById(R.id.checkAgree);
        btnLendNow = findViewById(R.id.btnLendNow);
        txtDetectableAmount = findViewById(R.id.txtDetectableAmount);
        // Both detectable amount views always carry a rupee prefix whatever the country, unlike
        // the other amounts on this screen.
        txtDetectableAmount.setText("₹" + sdTotalDetectableAmount);
        txtDetectableRupees = findViewById(R.id.txtDetectableRupees);
        txtDetectableRupees.setText("₹" + sdTotalDetectableAmount);
        txtInterestRate = findViewById(R.id.txtInterestRate);
        // An extra of "2" shows "2% Per Month".
        txtInterestRate.setText(USER_INTEREST_RATE_PERCENTAGE + "% Per Month");
        txtAmount = findViewById(R.id.txtAmount);
        txtLendingTurner = findViewById(R.id.txtLendingTurner);
        txtFree = findViewById(R.id.txtFree);
        txtLendingTurner.setText("24 Months");
        txtAmount1 = findViewById(R.id.txtAmount1);
        txtUserId1 = findViewById(R.id.txtUserId1);
        txtName1 = findViewById(R.id.txtName1);
        txtAmount2 = findViewById(R.id.txtAmount2);
        txtview_dollar_amt = findViewById(R.id.txtview_dollar_amt);
        // Wallet amount is in dollars; shown in rupees at a fixed rate for India
        dtxtview_dollar_amt = Double.parseDouble(UserInformatuion.walletAmount);
        // parseDouble runs above for every country, so walletAmount must be numeric or onCreate
        // throws. A wallet of "12.5" becomes 850.0, shown as "850.00" only for India; other
        // countries see the raw string unchanged.
        dtxtview_dollar_amt=dtxtview_dollar_amt*68.00;
        sdtxtview_dollar_amt= String.valueOf(df2.format(dtxtview_dollar_amt));
        if (UserInformatuion.sCountryName.equals("India")) {
            txtview_dollar_amt.setText(sdtxtview_dollar_amt);
        }  else if (!UserInformatuion.sCountryName.equals("India")){
            txtview_dollar_amt.setText(UserInformatuion.walletAmount);
        }
        txtUserId2 = findViewById(R.id.txtUserId2);
        txtName2 = findViewById(R.id.txtName2);
        txtAmount3 = findViewById(R.id.txtAmount3);
        txtUserId3 = findViewById(R.id.txtUserId3);
        txtName3 = findViewById(R.id.txtName3);
        txtAmount4 = findViewById(R.id.txtAmount4);
        txtUserId4 = findViewById(R.id.txtUserId4);
        txtName4 = findViewById(R.id.txtName4);
        txtAmount5 = findViewById(R.id.txtAmount5);
        txtUserId5 = findViewById(R.id.txtUserId5);
        txtName5 = findViewById(R.id.txtName5);
        btnCancel = findViewById(R.id.btnCancel);
        // Cancel opens the dashboard without finishing, leaving this screen on the back stack.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(IndianSemiNewAccountScreen.this, DashboardActivity.class);
                startActivity(intent);
            }
        });

        btnLendNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // doPostValue shows the blocking dialog at once, so further taps cannot reach the
                // button until a callback dismisses it.
                if (checkAgree.isChecked()) {
                    doPostValue();
                } else {
                    Toast.makeText(IndianSemiNewAccountScreen.this, "Please accept the agreement to continue", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    public void doCheckUserId() {
        // Asks the server for this user's country. The error handler opens the server-not-found
        // screen without finishing this activity.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://portal.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonCheckUserId(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                startActivity(new Intent(IndianSemiNewAccountScreen.this, ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Only the stored login id is sent; a null userId is put into the map as it is.
                Map<String, String> map = new HashMap<>();
                map.put("userid", userId);
                return map;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Decides by the country the server returns, whereas the rest of the screen decides by
     * UserInformatuion.sCountryName. Both branches hide the India and foreign layouts, and only a
     * country other than India fills txtDetectableRupees1, e.g. "$ 40" for an extra of "40".
     */
    private void onJsonCheckUserId(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // getString throws JSONException when "Country" is absent. The catch then leaves both
            // layouts and txtDetectableRupees1 as the layout defined them.
            sCountry = jsonObject.getString("Country");

            if (sCountry.equals("India")) {
                linearLayoutIndia.setVisibility(View.GONE);
                linearLayoutForeign.setVisibility(View.GONE);
            } else if (!sCountry.equals("India")){
                linearLayoutIndia.setVisibility(View.GONE);
                linearLayoutForeign.setVisibility(View.GONE);
                txtDetectableRupees1.setText("$ "+sTotalDetectableAccount);
            }

        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }
    /**
     * Fetches the five slots and the traditional limit for this user, sending the landing fee and
     * account type that came from the intent.
     */
    private void getborrowerList() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://portal.example/digiapi/MasterData.ashx?method=loan001_premium_refer_list",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonVerifyResponse1(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Dismissing before leaving keeps the blocking dialog from staying over this
                // screen if it is showing.
                pDialog.dismiss();
                startActivity(new Intent(IndianSemiNewAccountScreen.this, ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("userid", userId);
                map.put("landing_fee",FEE_FREEDOM_LANDING);
                map.put("account_type",PREMIUM);
                return map;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Parses one flat JSON object whose keys carry a slot number from 1 to 5 (Type,
     * LOAN_LIMIT_VALUE, Id, Name, CountryId), plus TRADITIONAL_LOAN_LIMIT_VALUE. All five types
     * are read first, so a missing type key fills no slot at all. After that a missing key or
     * non-numeric amount stops parsing where it occurs, and earlier slots keep their values.
     */
    private void onJsonVerifyResponse1(String response) {
        // Dismissed before parsing, so a parse failure cannot leave the dialog up.
        pDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(response);
            String stxt1 =  jsonObject.getString("1_Type");
            String stxt2 =  jsonObject.getString("2_Type");
            String stxt3 =  jsonObject.getString("3_Type");
            String stxt4 =  jsonObject.getString("4_Type");
            String stxt5 =  jsonObject.getString("5_Type");

            stxtAmount1 = jsonObject.getString("1_LOAN_LIMIT_VALUE");
            simagTouch = jsonObject.getString("1_CountryId");

            // For India the dollar limit is multiplied by 68 and formatted, so "250" shows
            // "17000.00"; other countries get the raw string. parseDouble runs only on the India
            // path.
            txtAmount1.setText(UserInformatuion.sCountryName.equals("India") ? df2.format(Double.parseDouble(stxtAmount1) * 68) : stxtAmount1);

            stxtUserId1 = jsonObject.getString("1_Id");
            txtUserId1.setText(stxtUserId1);

            stxtName1 = jsonObject.getString("1_Name");
            txtName1.setText(stxtName1);

            simagTouch = jsonObject.getString("1_CountryId");
            // The flag path is the slot's country id plus ".png", and Glide loads it into the
            // slot's image asynchronously.
            String url1 = "http://portal.example/Images/Country/" + simagTouch + ".png";
            Glide.with(this).load(url1).into(imagTouch);

            // The type string picks which circle views show. moneyback (exact case only), free and
            // premium show textCircle1 and hide linearLayoutCircle_1. confirm, RUNNER, SEMI and
            // FREEDOM (any case) hide textCircle1 and show linearLayoutCircle_1. Premium leaves
            // Circle1 as it was, and an unlisted type changes no visibility.
            if (stxt1.equals("moneyback")) {
                linearLayoutCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle_1.setVisibility(View.GONE);
                imagTouch.setVisibility(View.VISIBLE);
                Circle1.setVisibility(View.VISIBLE);
                textCircle1.setVisibility(View.VISIBLE);
            } else if (stxt1.equalsIgnoreCase("free")) {
                textCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle_1.setVisibility(View.GONE);
                imagTouch.setVisibility(View.VISIBLE);
                Circle1.setVisibility(View.VISIBLE);
            } else if (stxt1.equalsIgnoreCase("premium")) {
                textCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle_1.setVisibility(View.GONE);
                imagTouch.setVisibility(View.VISIBLE);
            }else if (stxt1.equalsIgnoreCase("confirm")) {
                textCircle1.setVisibility(View.GONE);
                linearLayoutCircle1.setVisibility(View.VISIBLE);
                Circle1.setVisibility(View.VISIBLE);
                linearLayoutCircle_1.setVisibility(View.VISIBLE);
                imagTouch.setVisibility(View.VISIBLE);
            }else if (stxt1.equalsIgnoreCase("RUNNER")) {
                textCircle1.setVisibility(View.GONE);
                linearLayoutCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle_1.setVisibility(View.VISIBLE);
                Circle1.setVisibility(View.VISIBLE);
                imagTouch.setVisibility(View.VISIBLE);
            }else if (stxt1.equalsIgnoreCase("SEMI")) {
                textCircle1.setVisibility(View.GONE);
                linearLayoutCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle_1.setVisibility(View.VISIBLE);
                Circle1.setVisibility(View.VISIBLE);
                imagTouch.setVisibility(View.VISIBLE);
            }else if (stxt1.equalsIgnoreCase("FREEDOM")) {
                textCircle1.setVisibility(View.GONE);
                linearLayoutCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle_1.setVisibility(View.VISIBLE);
                Circle1.setVisibility(View.VISIBLE);
                imagTouch.setVisibility(View.VISIBLE);
            }

            // Slot 2 reads its fields in the same order and with the same India conversion as slot
            // 1.
            stxtAmount2 = jsonObject.getString("2_LOAN_LIMIT_VALUE");
            txtAmount2.setText(UserInformatuion.sCountryName.equals("India") ? df2.format(Double.parseDouble(stxtAmount2) * 68) : stxtAmount2);

            stxtUserId2 = jsonObject.getString("2_Id");
            txtUserId2.setText(stxtUserId2);

            stxtName2 = jsonObject.getString("2_Name");
            txtName2.setText(stxtName2);

            simagTouc2 = jsonObject.getString("2_CountryId");
            String url2 = "http://portal.example/Images/Country/" + simagTouc2 + ".png";
            Glide.with(this).load(url2).into(imagTouc2);

            // Same mapping as slot 1, except that premium hides this slot's flag image.
            if (stxt2.equals("moneyback")) {
                linearLayoutCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle_2.setVisibility(View.GONE);
                imagTouc2.setVisibility(View.VISIBLE);
                Circle2.setVisibility(View.VISIBLE);
                textCircle2.setVisibility(View.VISIBLE);
            } else if (stxt2.equalsIgnoreCase("free")) {
                textCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle_2.setVisibility(View.GONE);
                imagTouc2.setVisibility(View.VISIBLE);
                Circle2.setVisibility(View.VISIBLE);

            } else if (stxt2.equalsIgnoreCase("premium")) {
                textCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle_2.setVisibility(View.GONE);
                imagTouc2.setVisibility(View.GONE);
            } else if (stxt2.equalsIgnoreCase("confirm")) {
                textCircle2.setVisibility(View.GONE);
                linearLayoutCircle2.setVisibility(View.VISIBLE);
                Circle2.setVisibility(View.VISIBLE);
                linearLayoutCircle_2.setVisibility(View.VISIBLE);
                imagTouc2.setVisibility(View.VISIBLE);
            }else if (stxt2.equalsIgnoreCase("RUNNER")) {
                textCircle2.setVisibility(View.GONE);
                linearLayoutCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle_2.setVisibility(View.VISIBLE);
                Circle2.setVisibility(View.VISIBLE);
                imagTouc2.setVisibility(View.VISIBLE);
            }else if (stxt2.equalsIgnoreCase("SEMI")) {
                textCircle2.setVisibility(View.GONE);
                linearLayoutCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle_2.setVisibility(View.VISIBLE);
                Circle2.setVisibility(View.VISIBLE);
                imagTouc2.setVisibility(View.VISIBLE);
            }else if (stxt2.equalsIgnoreCase("FREEDOM")) {
                textCircle2.setVisibility(View.GONE);
                linearLayoutCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle_2.setVisibility(View.VISIBLE);
                Circle2.setVisibility(View.VISIBLE);
                imagTouc2.setVisibility(View.VISIBLE);
            }

            stxtAmount3 = jsonObject.getString("3_LOAN_LIMIT_VALUE");
            txtAmount3.setText(UserInformatuion.sCountryName.equals("India") ? df2.format(Double.parseDouble(stxtAmount3) * 68) : stxtAmount3);

            stxtUserId3 = jsonObject.getString("3_Id");
            txtUserId3.setText(stxtUserId3);

            stxtName3 = jsonObject.getString("3_Name");
            txtName3.setText(stxtName3);

            simagTouc3 = jsonObject.getString("3_CountryId");
            String url3 = "http://portal.example/Images/Country/" + simagTouc3 + ".png";
            Glide.with(this).load(url3).into(imagTouc3);

            // From slot 3 on, moneyback, free and premium all hide the flag image, while the other
            // four types show it.
            if (stxt3.equals("moneyback")) {
                linearLayoutCircle3.setVisibility(View.VISIBLE);
                linearLayoutCircle_3.setVisibility(View.GONE);
                imagTouc3.setVisibility(View.GONE);
                Circle3.setVisibility(View.VISIBLE);
                textCircle3.setVisibility(View.VISIBLE);
            } else if (stxt3.equalsIgnoreCase("free")) {
                textCircle3.setVisibility(View.VISIBLE);
                linearLayoutCircle3.setVisibility(View.VISIBLE);
                linearLayoutCircle_3.setVisibility(View.GONE);
                imagTouc3.setVisibility(View.GONE);
                Circle3.setVisibility(View.VISIBLE);

            } else if (stxt3.equalsIgnoreCase("premium")) {
                textCircle3.setVisibility(View.VISIBLE);
                linearLayoutCircle3.setVisibility(View.VISIBLE);
                linearLayoutCircle_3.setVisibility(View.GONE);
                imagTouc3.setVisibility(View.GONE);
            } else if (stxt3.equalsIgnoreCase("confirm")) {
                textCircle3.setVisibility(View.GONE);
                linearLayoutCircle3.setVisibility(View.VISIBLE);
                Circle3.setVisibility(View.VISIBLE);
                linearLayoutCircle_3.setVisibility(View.VISIBLE);
                imagTouc3.setVisibility(View.VISIBLE);
            }else if (stxt3.equalsIgnoreCase("RUNNER")) {
                textCircle3.setVisibility(View.GONE);
                linearLayoutCircle3.setVisibility(View.VISIBLE);
                Circle3.setVisibility(View.VISIBLE);
                linearLayoutCircle_3.setVisibility(View.VISIBLE);
                imagTouc3.setVisibility(View.VISIBLE);
            }else if (stxt3.equalsIgnoreCase("SEMI")) {
                textCircle3.setVisibility(View.GONE);
                linearLayoutCircle3.setVisibility(View.VISIBLE);
                linearLayoutCircle_3.setVisibility(View.VISIBLE);
                Circle3.setVisibility(View.VISIBLE);
                imagTouc3.setVisibility(View.VISIBLE);
            }else if (stxt3.equalsIgnoreCase("FREEDOM")) {
                textCircle3.setVisibility(View.GONE);
                linearLayoutCircle3.setVisibility(View.VISIBLE);
                linearLayoutCircle_3.setVisibility(View.VISIBLE);
                Circle3.setVisibility(View.VISIBLE);
                imagTouc3.setVisibility(View.VISIBLE);
            }

            // Slot 4 requests its flag before reading its amount, so a bad amount still leaves the
            // image loading.
            simagTouc4 = jsonObject.getString("4_CountryId");
            String url4 = "http://portal.example/Images/Country/" + simagTouc4 + ".png";
            Glide.with(this).load(url4).into(imagTouc4);

            stxtAmount4 = jsonObject.getString("4_LOAN_LIMIT_VALUE");
            txtAmount4.setText(UserInformatuion.sCountryName.equals("India") ? df2.format(Double.parseDouble(stxtAmount4) * 68) : stxtAmount4);

            stxtUserId4 = jsonObject.getString("4_Id");
            txtUserId4.setText(stxtUserId4);

            stxtName4 = jsonObject.getString("4_Name");
            txtName4.setText(stxtName4);

          // Same per-type visibility as slot 3.
          if (stxt4.equals("moneyback")) {
                linearLayoutCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle_4.setVisibility(View.GONE);
                imagTouc4.setVisibility(View.GONE);
                Circle4.setVisibility(View.VISIBLE);
                textCircle4.setVisibility(View.VISIBLE);
            } else if (stxt4.equalsIgnoreCase("free")) {
                textCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle_4.setVisibility(View.GONE);
                imagTouc4.setVisibility(View.GONE);
                Circle4.setVisibility(View.VISIBLE);

            } else if (stxt4.equalsIgnoreCase("premium")) {
                textCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle_4.setVisibility(View.GONE);
                imagTouc4.setVisibility(View.GONE);
            } else if (stxt4.equalsIgnoreCase("confirm")) {
                textCircle4.setVisibility(View.GONE);
                linearLayoutCircle4.setVisibility(View.VISIBLE);
                Circle4.setVisibility(View.VISIBLE);
                linearLayoutCircle_4.setVisibility(View.VISIBLE);
                imagTouc4.setVisibility(View.VISIBLE);
            }else if (stxt4.equalsIgnoreCase("RUNNER")) {
                textCircle4.setVisibility(View.GONE);
                linearLayoutCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle_4.setVisibility(View.VISIBLE);
                Circle4.setVisibility(View.VISIBLE);
                imagTouc4.setVisibility(View.VISIBLE);
            }else if (stxt4.equalsIgnoreCase("SEMI")) {
                textCircle4.setVisibility(View.GONE);
                linearLayoutCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle_4.setVisibility(View.VISIBLE);
                Circle4.setVisibility(View.VISIBLE);
                imagTouc4.setVisibility(View.VISIBLE);
            }else if (stxt4.equalsIgnoreCase("FREEDOM")) {
                textCircle4.setVisibility(View.GONE);
                linearLayoutCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle_4.setVisibility(View.VISIBLE);
                Circle4.setVisibility(View.VISIBLE);
                imagTouc4.setVisibility(View.VISIBLE);
            }
            stxtAmount5 = jsonObject.getString("5_LOAN_LIMIT_VALUE");
            txtAmount5.setText(UserInformatuion.sCountryName.equals("India") ? df2.format(Double.parseDouble(stxtAmount5) * 68) : stxtAmount5);

            stxtUserId5 = jsonObject.getString("5_Id");
            txtUserId5.setText(stxtUserId5);

            stxtName5 = jsonObject.getString("5_Name");
            txtName5.setText(stxtName5);

            // parseDouble runs here for every country, so a non-numeric traditional limit throws
            // before slot 5's flag and visibility are set. "250" becomes 17000.0 and is shown as
            // "17000.00" for India; other countries see "250".
            stxtAmount = jsonObject.getString("TRADITIONAL_LOAN_LIMIT_VALUE");
            dtxtAmount = Double.parseDouble(stxtAmount);
            dtxtAmount = dtxtAmount * 68.00;
            sdtxtAmount = String.valueOf(df2.format(dtxtAmount));

            if (!UserInformatuion.sCountryName.equals("India")) {
                txtAmount.setText(stxtAmount);
            } else if (UserInformatuion.sCountryName.equals("India")){
                txtAmount.setText(sdtxtAmount);
            }

            simagTouc5 = jsonObject.getString("5_CountryId");
            String url5 = "http://portal.example/Images/Country/" + simagTouc5 + ".png";
            Glide.with(this).load(url5).into(imagTouc5);

            // Same per-type visibility as slots 3 and 4.
            if (stxt5.equals("moneyback")) {
                linearLayoutCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle_5.setVisibility(View.GONE);
                imagTouc5.setVisibility(View.GONE);
                Circle5.setVisibility(View.VISIBLE);
                textCircle5.setVisibility(View.VISIBLE);
            } else if (stxt5.equalsIgnoreCase("free")) {
                textCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle_5.setVisibility(View.GONE);
                imagTouc5.setVisibility(View.GONE);
                Circle5.setVisibility(View.VISIBLE);

            } else if (stxt5.equalsIgnoreCase("premium")) {
                textCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle_5.setVisibility(View.GONE);
                imagTouc5.setVisibility(View.GONE);
            } else if (stxt5.equalsIgnoreCase("confirm")) {
                textCircle5.setVisibility(View.GONE);
                linearLayoutCircle5.setVisibility(View.VISIBLE);
                Circle5.setVisibility(View.VISIBLE);
                linearLayoutCircle_5.setVisibility(View.VISIBLE);
                imagTouc5.setVisibility(View.VISIBLE);
            }else if (stxt5.equalsIgnoreCase("RUNNER")) {
                textCircle5.setVisibility(View.GONE);
                linearLayoutCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle_5.setVisibility(View.VISIBLE);
                Circle5.setVisibility(View.VISIBLE);
                imagTouc5.setVisibility(View.VISIBLE);
            }else if (stxt5.equalsIgnoreCase("SEMI")) {
                textCircle5.setVisibility(View.GONE);
                linearLayoutCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle_5.setVisibility(View.VISIBLE);
                Circle5.setVisibility(View.VISIBLE);
                imagTouc5.setVisibility(View.VISIBLE);
            }else if (stxt5.equalsIgnoreCase("FREEDOM")) {
                textCircle5.setVisibility(View.GONE);
                linearLayoutCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle_5.setVisibility(View.VISIBLE);
                Circle5.setVisibility(View.VISIBLE);
                imagTouc5.setVisibility(View.VISIBLE);
            }

        } catch (JSONException | NumberFormatException e) {
            // Any missing key or unparseable amount ends parsing here, and views set earlier in
            // this method keep their new values.
            Log.getStackTraceString(e);
        }
    }

    /**
     * Submits the upgrade by showing the blocking dialog and posting the rate, tax, landing fee
     * and account type values taken from the intent.
     */
    private void doPostValue() {
        pDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://portal.example/digiapi/MasterData.ashx?method=loan001_semibyuserid",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonVerifyResponse(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Both the success and error paths dismiss the dialog, so it closes whatever the
                // outcome.
                pDialog.dismiss();
                startActivity(new Intent(IndianSemiNewAccountScreen.this, ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("userid", userId);
                // Parameter names differ from the extra names: FEE_FREEDOM_LANDING holds the
                // FEE_PREMIUM_LANDING extra and is sent as semi_landing.
                map.put("current_dollar_rate", CURRENT_DOLLAR_RATE);
                map.put("tax_name", FEE_TAX_NAME);
                map.put("tax_percent", FEE_TAX_PERCENTAGE);
                map.put("semi_landing", FEE_FREEDOM_LANDING);
                map.put("semi_landing_percent", FEE_FREEDOM_PERCENTAGE);
                map.put("account_type", PREMIUM);
                return map;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Only a "status" of "true", in any case, opens the success screen; any other value shows a
     * connection toast. A response without "status" is only caught, which leaves the user on this
     * screen with the dialog already closed.
     */
    private void onJsonVerifyResponse(String response) {
        pDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(response);
            String status = jsonObject.getString("status");
            if (status.equalsIgnoreCase("true")) {
                Intent intent = new Intent(IndianSemiNewAccountScreen.this, SemiBusinessSucessScreen.class);
                startActivity(intent);
            } else
                Toast.makeText(IndianSemiNewAccountScreen.this, "Oops! Your internet speed is very slow. So we are unable to fetch data. We request you to check your Internet connection and try again.", Toast.LENGTH_LONG).show();
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }

}
