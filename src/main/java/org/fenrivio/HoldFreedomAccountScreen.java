/*
 * Runs a chain of server requests keyed by the "k1" user id from the "login" preferences and by
 * string extras from the opening screen. On create it shows the dollar and rupee totals, asks
 * checkuserbyid for the country to pick the India or foreign block, and loads up to five referral
 * circles from premium_refer_list. Lend Now posts the "ad" extra to bounce_to_loan. A true
 * "Status" there schedules freedombyuserid with the fee, tax and rate extras, and a true "status"
 * from that call opens FreedomLenderSuccessScreen. The waiting dialog stays up from the tap until
 * the last answer.
 */
package org.fenrivio;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import org.fenrivio.application.StartupApplication;

/**
 * Last step of the FREEDOM upgrade paid with the held (bounced) loan limit, the Freedom twin of
 * HoldRunnerNewAccountScreen and HoldSemiNewAccountScreen. Once checkAgree is ticked, Lend Now
 * turns the selected held limits into loan (bounce_to_loan) and, 20 seconds later, requests the
 * FREEDOM account (freedombyuserid).
 */
public class HoldFreedomAccountScreen extends AppCompatActivity {
    /**
     * showCircle switches four containers for each circle n: CircleN, the slot itself;
     * linearLayoutCircleN; linearLayoutCircle_N, shown only for filled types together with imagN;
     * and textCircleN, shown only for empty ones.
     */
    LinearLayout linearLayoutIndia, linearLayoutForeign, Circle1, Circle2, Circle3, Circle4, Circle5,
            linearLayoutCircle_1, linearLayoutCircle1, textCircle1,
            linearLayoutCircle_2, linearLayoutCircle2, textCircle2,
            linearLayoutCircle_3, linearLayoutCircle3, textCircle3,
            linearLayoutCircle_4, linearLayoutCircle4, textCircle4,
            linearLayoutCircle_5, linearLayoutCircle5, textCircle5;
    ImageView imgview_navigational_home, imgview_navigational_arrow;
    ImageView imagTouch, imagTouc2, imagTouc3, imagTouc4, imagTouc5;
    TextView txtDetectableAmount, txtDetectableRupees, txtDetectableRupees1, txtLendingTurner, txtInterestRate, txtAmount,
            txtAmount1, txtAmount2, txtAmount3, txtAmount4, txtAmount5,
            txtUserId1, txtUserId2, txtUserId3, txtUserId4, txtUserId5,
            txtName1, txtName2, txtName3, txtName4, txtName5;
    CheckBox checkAgree;
    Button btnLendNow, btnCancel;
    SharedPreferences obj;
    SharedPreferences.Editor edt;
    private Dialog pDialog;
    private View view;
    String userId, sCountry;
    /**
     * All of these come from the opening Intent as strings and are forwarded as they are, except
     * CURRENT_DOLLAR_RATE and sTotalDetectableAccount, which initView multiplies.
     */
    String sTotalDetectableAccount, USER_INTEREST_RATE_PERCENTAGE, CURRENT_DOLLAR_RATE, FEE_FREEDOM_LANDING, FREEDOM, FEE_TAX_NAME, FEE_TAX_PERCENTAGE, FEE_FREEDOM_PERCENTAGE, ad;
    /**
     * Shared by all instances. It always prints exactly two decimals, so 835 becomes "835.00".
     */
    private static DecimalFormat df2 = new DecimalFormat("0.00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the runner screen's layout, so every id found in initView must exist in it.
        setContentView(R.layout.activity_hold_runner_new_account_screen);
        obj = getSharedPreferences("login", MODE_PRIVATE);
        edt = obj.edit();
        userId = obj.getString("k1", null);
        edt.commit();
        Intent intent = getIntent();
        sTotalDetectableAccount = intent.getStringExtra("sTotalDetectableAccount");
        USER_INTEREST_RATE_PERCENTAGE = intent.getStringExtra("USER_INTEREST_RATE_PERCENTAGE");
        CURRENT_DOLLAR_RATE = intent.getStringExtra("CURRENT_DOLLAR_RATE");
        FEE_FREEDOM_LANDING = intent.getStringExtra("FEE_FREEDOM_LANDING");
        FREEDOM = intent.getStringExtra("FREEDOM");
        FEE_TAX_NAME = intent.getStringExtra("FEE_TAX_NAME");
        FEE_TAX_PERCENTAGE = intent.getStringExtra("FEE_TAX_PERCENTAGE");
        FEE_FREEDOM_PERCENTAGE = intent.getStringExtra("FEE_FREEDOM_PERCENTAGE");
        ad = intent.getStringExtra("ad");
        // initView must run before getborrowerList. It builds pDialog and finds the views the
        // response callbacks write to, and it also starts doCheckUserId.
        initView();
        getborrowerList();
    }

    private void initView() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int width = getResources().getDisplayMetrics().widthPixels * 1;
        int height = getResources().getDisplayMetrics().heightPixels * 1;
        // This dialog is filled with layout_postalert, not the layout_alert used by the form
        // screens.
        view = LayoutInflater.from(this).inflate(R.layout.layout_postalert, null);
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, params);
        pDialog.setCancelable(false);
        // Full display size in pixels; the dialog can't be cancelled by back or an outside touch,
        // so only the callbacks below close it.
        pDialog.getWindow().setLayout(width, height);

        linearLayoutForeign = (LinearLayout) findViewById(R.id.linearLayoutForeign);
        linearLayoutIndia = (LinearLayout) findViewById(R.id.linearLayoutIndia);
        txtDetectableRupees1 = (TextView) findViewById(R.id.txtDetectableRupees1);
        imgview_navigational_arrow = (ImageView) findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home = (ImageView) findViewById(R.id.imgview_navigational_home);
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both navigation icons open DashboardActivity instead of going back, and this
                // screen is not finished.
                Intent intent = new Intent(HoldFreedomAccountScreen.this, DashboardActivity.class);
                startActivity(intent);
            }
        });
        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HoldFreedomAccountScreen.this, DashboardActivity.class);
                startActivity(intent);
            }
        });

        Circle1 = (LinearLayout) findViewById(R.id.Circle1);
        linearLayoutCircle_1 = (LinearLayout) findViewById(R.id.linearLayoutCircle_1);
        linearLayoutCircle1 = (LinearLayout) findViewById(R.id.linearLayoutCircle1);
        textCircle1 = (LinearLayout) findViewById(R.id.textCircle1);
        Circle2 = (LinearLayout) findViewById(R.id.Circle2);
        linearLayoutCircle_2 = (LinearLayout) findViewById(R.id.linearLayoutCircle_2);
        linearLayoutCircle2 = (LinearLayout) findViewById(R.id.linearLayoutCircle2);
        textCircle2 = (LinearLayout) findViewById(R.id.textCircle2);
        Circle3 = (LinearLayout) findViewById(R.id.Circle3);
        linearLayoutCircle_3 = (LinearLayout) findViewById(R.id.linearLayoutCircle_3);
        linearLayoutCircle3 = (LinearLayout) findViewById(R.id.linearLayoutCircle3);
        textCircle3 = (LinearLayout) findViewById(R.id.textCircle3);
        Circle4 = (LinearLayout) findViewById(R.id.Circle4);
        linearLayoutCircle_4 = (LinearLayout) findViewById(R.id.linearLayoutCircle_4);
        linearLayoutCircle4 = (LinearLayout) findViewById(R.id.linearLayoutCircle4);
        textCircle4 = (LinearLayout) findViewById(R.id.textCircle4);
        Circle5 = (LinearLayout) findViewById(R.id.Circle5);
        linearLayoutCircle_5 = (LinearLayout) findViewById(R.id.linearLayoutCircle_5);
        linearLayoutCircle5 = (LinearLayout) findViewById(R.id.linearLayoutCircle5);
        textCircle5 = (LinearLayout) findViewById(R.id.textCircle5);

        txtDetectableAmount = (TextView) findViewById(R.id.txtDetectableAmount);
        txtDetectableRupees = (TextView) findViewById(R.id.txtDetectableRupees);
        txtLendingTurner = (TextView) findViewById(R.id.txtLendingTurner);
        txtInterestRate = (TextView) findViewById(R.id.txtInterestRate);
        txtAmount = (TextView) findViewById(R.id.txtAmount);
        txtAmount1 = (TextView) findViewById(R.id.txtAmount1);
        txtUserId1 = (TextView) findViewById(R.id.txtUserId1);
        txtName1 = (TextView) findViewById(R.id.txtName1);
        txtAmount2 = (TextView) findViewById(R.id.txtAmount2);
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
        imagTouch = (ImageView) findViewById(R.id.imagTouch);
        imagTouc2 = (ImageView) findViewById(R.id.imagTouc2);
        imagTouc3 = (ImageView) findViewById(R.id.imagTouc3);
        imagTouc4 = (ImageView) findViewById(R.id.imagTouc4);
        imagTouc5 = (ImageView) findViewById(R.id.imagTouc5);
        checkAgree = (CheckBox) findViewById(R.id.checkAgree);
        btnLendNow = (Button) findViewById(R.id.btnLendNow);
        btnCancel = (Button) findViewById(R.id.btnCancel);

        txtDetectableAmount.setText("$" + sTotalDetectableAccount);
        // The term is fixed text; no extra or response sets it.
        txtLendingTurner.setText("24 Months");
        txtInterestRate.setText(USER_INTEREST_RATE_PERCENTAGE + "% Per Month");
        // Both extras must be numeric strings, because parseDouble throws on null or other text
        // and onCreate then fails. For example, rate "83.5" and total "10" give 835.0, shown as
        // the rupee sign followed by "835.00".
        double dTotalinRuppes = Double.parseDouble(CURRENT_DOLLAR_RATE) * Double.parseDouble(sTotalDetectableAccount);
        txtDetectableRupees.setText("\u20b9" + " " + df2.format(dTotalinRuppes));
        // Started only after the views exist, because its callback toggles linearLayoutIndia and
        // linearLayoutForeign.
        doCheckUserId();

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HoldFreedomAccountScreen.this, DashboardActivity.class);
                startActivity(intent);
            }
        });

        // Lend Now works only through this listener. No click listener is attached here until the
        // box is first ticked, and unticking disables the button, so the listener left in place
        // gets no clicks.
        checkAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    btnLendNow.setEnabled(true);
                    btnLendNow.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    btnLendNow.setTextColor(getResources().getColor(R.color.white));
                    // Each tick sets a new listener that replaces the previous one, so one tap
                    // still sends a single request.
                    btnLendNow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            doPostValue();
                        }
                    });
                } else {
                    btnLendNow.setEnabled(false);
                    btnLendNow.setBackgroundColor(getResources().getColor(R.color.gray_section));
                    btnLendNow.setTextColor(getResources().getColor(R.color.black));
                }
            }
        });
    }

    public void doCheckUserId() {
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://lender.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid",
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
                        // The dialog isn't shown for this request, so the error path only
                        // navigates.
                        startActivity(new Intent(HoldFreedomAccountScreen.this, ServerNoTFound.class));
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

    private void onJsonCheckUserId(String response) {
        try {
            JSONObject jsonResponse = new JSONObject(response);
            sCountry = jsonResponse.getString("Country");
            // The match is exact and case-sensitive. Only "India" selects the rupee block; any
            // other value, even "india", shows the dollar total in txtDetectableRupees1.
            if (sCountry.equals("India")) {
                linearLayoutIndia.setVisibility(View.VISIBLE);
                linearLayoutForeign.setVisibility(View.GONE);
            } else {
                linearLayoutIndia.setVisibility(View.GONE);
                linearLayoutForeign.setVisibility(View.VISIBLE);
                txtDetectableRupees1.setText("$" + " " + sTotalDetectableAccount);
            }
        } catch (JSONException ex) {
            Log.getStackTraceString(ex);
        }
    }

    private void getborrowerList() {
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://lender.example/digiapi/MasterData.ashx?method=loan001_premium_refer_list",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonVerifyResponse7(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                        startActivity(new Intent(HoldFreedomAccountScreen.this, ServerNoTFound.class));
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                params.put("landing_fee", FEE_FREEDOM_LANDING);
                // landing_fee and account_type are the FEE_FREEDOM_LANDING and FREEDOM extras,
                // sent unchanged.
                params.put("account_type", FREEDOM);
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(postRequest);
    }

    private void onJsonVerifyResponse7(String response) {
        pDialog.dismiss();
        try {
            JSONObject jsonResponse = new JSONObject(response);
            // Circles are filled in order 1 to 5, and the total comes last. A missing key throws
            // out of the try, which can leave the failing circle partly filled and every later
            // circle and txtAmount as the layout set them.
            showCircle(jsonResponse, "1", txtAmount1, txtUserId1, txtName1, imagTouch, Circle1, linearLayoutCircle1, linearLayoutCircle_1, textCircle1);
            showCircle(jsonResponse, "2", txtAmount2, txtUserId2, txtName2, imagTouc2, Circle2, linearLayoutCircle2, linearLayoutCircle_2, textCircle2);
            showCircle(jsonResponse, "3", txtAmount3, txtUserId3, txtName3, imagTouc3, Circle3, linearLayoutCircle3, linearLayoutCircle_3, textCircle3);
            showCircle(jsonResponse, "4", txtAmount4, txtUserId4, txtName4, imagTouc4, Circle4, linearLayoutCircle4, linearLayoutCircle_4, textCircle4);
            showCircle(jsonResponse, "5", txtAmount5, txtUserId5, txtName5, imagTouc5, Circle5, linearLayoutCircle5, linearLayoutCircle_5, textCircle5);
            txtAmount.setText(jsonResponse.getString("TRADITIONAL_LOAN_LIMIT_VALUE"));
        } catch (JSONException ex) {
            Log.getStackTraceString(ex);
        }
    }

    /**
     * Fills referral circle n. Types moneyback, free and premium are an empty slot (textCircle
     * shown); confirm, RUNNER, FREEDOM and SEMI are a filled slot with the country flag.
     */
    private void showCircle(JSONObject jsonResponse, String n, TextView txtAmountN, TextView txtUserIdN, TextView txtNameN, ImageView imagN,
                            LinearLayout CircleN, LinearLayout linearLayoutCircleN, LinearLayout linearLayoutCircle_N, LinearLayout textCircleN) throws JSONException {
        // Keys join the circle number to a suffix. For n "3" the reads are "3_Type",
        // "3_LOAN_LIMIT_VALUE", "3_Id", "3_Name" and "3_CountryId".
        String sType = jsonResponse.getString(n + "_Type");
        txtAmountN.setText(jsonResponse.getString(n + "_LOAN_LIMIT_VALUE"));
        txtUserIdN.setText(jsonResponse.getString(n + "_Id"));
        txtNameN.setText(jsonResponse.getString(n + "_Name"));
        // The flag URL is built and loaded for every circle, even for empty slots where imagN is
        // hidden below.
        String COUNTRY_FLAG_IMAGE_URL = "http://lender.example/Images/Country/" + jsonResponse.getString(n + "_CountryId") + ".png";
        // Glide loads the image asynchronously and ties the request to this activity's lifecycle,
        // so the flag may appear after the visibility changes below.
        Glide.with(this)
                .load(COUNTRY_FLAG_IMAGE_URL)
                .into(imagN);
        // Only "moneyback" is compared case-sensitively; the other types ignore case. A type in
        // neither list changes no visibility, so that slot keeps whatever state the layout gave
        // it.
        if (sType.equals("moneyback") || sType.equalsIgnoreCase("free") || sType.equalsIgnoreCase("premium")) {
            textCircleN.setVisibility(View.VISIBLE);
            linearLayoutCircleN.setVisibility(View.VISIBLE);
            linearLayoutCircle_N.setVisibility(View.GONE);
            imagN.setVisibility(View.GONE);
            CircleN.setVisibility(View.VISIBLE);
        } else if (sType.equalsIgnoreCase("confirm") || sType.equalsIgnoreCase("RUNNER") || sType.equalsIgnoreCase("FREEDOM") || sType.equalsIgnoreCase("SEMI")) {
            textCircleN.setVisibility(View.GONE);
            linearLayoutCircleN.setVisibility(View.VISIBLE);
            linearLayoutCircle_N.setVisibility(View.VISIBLE);
            imagN.setVisibility(View.VISIBLE);
            CircleN.setVisibility(View.VISIBLE);
        }
    }

    private void doPostValue() {
        // The dialog stays up through the delay and the second request, and only an error or a
        // failed step dismisses it earlier, so Lend Now can't be tapped again meanwhile.
        pDialog.show();
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://lender.example/digiapi/MasterData.ashx?method=loan001_bounce_to_loan",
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
                        startActivity(new Intent(HoldFreedomAccountScreen.this, ServerNoTFound.class));
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                // bounceid is the "ad" extra passed by the opening screen.
                params.put("bounceid", ad);
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(postRequest);
    }

    private void onJsonVerifyResponse(String response) {
        try {
            JSONObject jsonResponse = new JSONObject(response);
            // This answer is read with a capital-S "Status" key, while freedombyuserid's answer
            // uses lowercase "status".
            String Status = jsonResponse.getString("Status");
            if (Status.equalsIgnoreCase("true")) {
                // Request the freedom account after a 20 second delay
                Handler handler = new Handler();
                // The dialog is left showing through the wait, and doPostValue1 is sent with no
                // further action from the user.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        doPostValue1();
                    }
                }, 20000);
            } else {
                pDialog.dismiss();
                // The same connection message appears for any non-true status, whatever the
                // server's reason.
                Toast.makeText(HoldFreedomAccountScreen.this, "Oops! Your internet speed is very slow. So we are unable to fetch data. We request you to check your Internet connection and try again.", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException ex) {
            // A body without "Status" also closes the dialog, so the user can tick and tap again.
            pDialog.dismiss();
            Log.getStackTraceString(ex);
        }
    }

    private void doPostValue1() {
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://lender.example/digiapi/MasterData.ashx?method=loan001_freedombyuserid",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonVerifyResponse1(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                        startActivity(new Intent(HoldFreedomAccountScreen.this, ServerNoTFound.class));
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                // Tax, fee, account type and dollar rate are forwarded exactly as received in the
                // opening Intent.
                params.put("tax_name", FEE_TAX_NAME);
                params.put("tax_percent", FEE_TAX_PERCENTAGE);
                params.put("freedom_landing", FEE_FREEDOM_LANDING);
                params.put("freedom_landing_percent", FEE_FREEDOM_PERCENTAGE);
                params.put("account_type", FREEDOM);
                params.put("current_dollar_rate", CURRENT_DOLLAR_RATE);
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(postRequest);
    }

    private void onJsonVerifyResponse1(String response) {
        // Dismissed before parsing, so the dialog closes on every outcome of the final request.
        pDialog.dismiss();
        try {
            JSONObject jsonResponse = new JSONObject(response);
            String status = jsonResponse.getString("status");
            if (status.equalsIgnoreCase("true")) {
                // FreedomLenderSuccessScreen opens on top, and this screen is not finished.
                Intent intent = new Intent(HoldFreedomAccountScreen.this, FreedomLenderSuccessScreen.class);
                startActivity(intent);
            } else {
                Toast.makeText(HoldFreedomAccountScreen.this, "Oops! Your internet speed is very slow. So we are unable to fetch data. We request you to check your Internet connection and try again.", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException ex) {
            // An unreadable "status" ends with the dialog closed and no message shown.
            Log.getStackTraceString(ex);
        }
    }
}
