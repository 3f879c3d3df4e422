/*
 * Shows a runner account upgrade summary for the signed-in user and submits the upgrade. Fee, tax,
 * rate and detectable-amount values come in as Intent extras, and the user id is read from the
 * "login" preferences. onCreate must read these before initView, because initView writes several
 * of them straight into text views. Two POST requests then run at the same time: one checks the
 * user's country and one fills five referral slots plus a traditional limit. Their responses can
 * arrive in either order and touch different views. Lend Now sends the upgrade request behind a
 * blocking dialog and opens a success screen when the reply's status is "true".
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.fenrivio.adapter.StartupLenderAccountAdapter;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.utils.UserInformatuion;

public class RunnerNewAccountScreen extends AppCompatActivity {
    StartupLenderAccountAdapter startupLenderAccountAdapter;
    ImageView imgview_navigational_arrow, imgview_navigational_home, imagTouch, imagTouc2, imagTouc3, imagTouc4, imagTouc5;
TextView txtAmountCircle1,txtAmountCircle2,txtAmountCircle3,txtAmountCircle4,txtAmountCircle5,txtAmountCircleTraditionalBorrower;
    TextView txtLendingTurner, txtCountry, txtName, txtAccountId, txtDetectableAmount, txtDetectableRupees, txtDetectableRupees1, txtInterestRate, txtAmount, txtFree, txtUpgardeValue, txtAmount1, txtUserId1, txtName1, txtAmount2, txtUserId2, txtName2, txtAmount3, txtUserId3, txtName3, txtAmount4, txtUserId4, txtName4, txtAmount5, txtUserId5, txtName5,txtview_dollar_amt;
    Button btnCancel;
    CheckBox checkAgree;
    Button btnLendNow;
    LinearLayout Circle1,Circle2,Circle3,Circle4,Circle5,linearLayoutCircle1,linearLayoutCircle2,linearLayoutCircle3,linearLayoutCircle4,linearLayoutCircle5,textCircle1,textCircle2,textCircle3,textCircle4,textCircle5;
    private Dialog pDialog;
    SharedPreferences.Editor edt;
    SharedPreferences loginPreferences;
    private View view;
    LinearLayout linearLayoutIndia, linearLayoutNotFree, linearLayoutForeign, linearLayoutImageTouch, linearLayoutImageTouch2, linearLayoutImageTouch3, linearLayoutImageTouch4, linearLayoutImageTouch5,linearLayoutCircle_1,linearLayoutCircle_2,linearLayoutCircle_3,linearLayoutCircle_4,linearLayoutCircle_5;
    /**
     * Raw Intent extra strings, set once in onCreate; the fee and tax values are later sent
     * unchanged as form fields of the upgrade request.
     */
    String FEE_TAX_NAME, USER_INTEREST_RATE_PERCENTAGE, CURRENT_DOLLAR_RATE, sTaxPercentage, FEE_FREEDOM_LANDING, FEE_FREEDOM_PERCENTAGE, FEE_TAX_PERCENTAGE, RUNNER;
    private long mLastClickTime = 0;
    String sCountry, sTotalDetectableAccount, SDetectableincountry;
    /**
     * Holds the last values parsed from the referral-list response, one set per slot 1 to 5, plus
     * the traditional limit in stxtAmount.
     */
    String stxtAmount1, stxtUserId1, stxtName1, stxtAmount2, stxtUserId2, stxtName2, stxtAmount3, stxtUserId3, stxtName3, stxtAmount4, stxtUserId4, stxtName4, stxtAmount5, stxtUserId5, stxtName5, stxtAmount, stxtCountry, stxtName, stxtAccountId, stxtCountry1, stxtCountry2, stxtCountry3, stxtCountry4, stxtCountry5, simagTouch, simagTouc2, simagTouc3, simagTouc4, simagTouc5;
    /**
     * Read from the "login" preferences under key "k1"; it stays null if that key was never
     * stored, and every request sends it as "userid".
     */
    String userId;

    /**
     * Order matters here: userId and the extras must be loaded before initView, which formats
     * several of them into labels. initView must run before either request is queued, because both
     * response handlers write to views and pDialog that only exist once initView has run.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upgrade_new_account);
        loginPreferences = getSharedPreferences("login", MODE_PRIVATE);
        edt = loginPreferences.edit();
        userId = loginPreferences.getString("k1", null);
        edt.commit();
        Intent intent = getIntent();
        // getStringExtra returns null for a missing key, so a missing extra shows up as the text
        // "null" in the labels built from it.
        sTotalDetectableAccount = intent.getStringExtra("sTotalDetectableAccount");
        SDetectableincountry = intent.getStringExtra("SDetectableincountry");
        USER_INTEREST_RATE_PERCENTAGE = intent.getStringExtra("USER_INTEREST_RATE_PERCENTAGE");
        CURRENT_DOLLAR_RATE = intent.getStringExtra("CURRENT_DOLLAR_RATE");
        FEE_TAX_NAME = intent.getStringExtra("FEE_TAX_NAME");
        sTaxPercentage = intent.getStringExtra("sTaxPercentage");
        FEE_FREEDOM_LANDING = intent.getStringExtra("FEE_FREEDOM_LANDING");
        FEE_FREEDOM_PERCENTAGE = intent.getStringExtra("FEE_FREEDOM_PERCENTAGE");
        FEE_TAX_PERCENTAGE = intent.getStringExtra("FEE_TAX_PERCENTAGE");
        RUNNER = intent.getStringExtra("RUNNER");
        initView();
        // The referral list and the country check are both queued at once with no ordering between
        // them; each handler only updates its own views.
        getborrowerList();
        doCheckUserId();
    }

    /**
     * Builds the blocking progress dialog, looks up every view the handlers use, and wires the
     * navigation, cancel and Lend Now buttons. Labels that depend only on extras or static values
     * are filled in here, before any network reply arrives.
     */
    private void initView() {
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // The factor 1 keeps the full display size, so the dialog window covers the whole screen
        // in pixels.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 1);
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 1);
        view = LayoutInflater.from(RunnerNewAccountScreen.this).inflate(R.layout.layout_postalert, null);
        pDialog = new Dialog(RunnerNewAccountScreen.this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Both flags are false, so neither an outside touch nor the back key closes the dialog;
        // only the dismiss calls in the response handlers remove it.
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, param);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(width, height);
        imgview_navigational_arrow = findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home = findViewById(R.id.imgview_navigational_home);
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Starts DashboardActivity without finishing this activity, so this screen stays on the
        // back stack below it.
        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent homeactivity = new Intent(RunnerNewAccountScreen.this, DashboardActivity.class);
                startActivity(homeactivity);
            }
        });
        txtAmountCircle1 = findViewById(R.id.txtAmountCircle1);
        txtAmountCircle2 = findViewById(R.id.txtAmountCircle2);
        txtAmountCircle3 = findViewById(R.id.txtAmountCircle3);
        txtAmountCircle4 = findViewById(R.id.txtAmountCircle4);
        txtAmountCircle5 = findViewById(R.id.txtAmountCircle5);
        txtAmountCircleTraditionalBorrower = findViewById(R.id.txtAmountCircleTraditionalBorrower);
        // The country name is read from a static field; if it is null, equals throws a
        // NullPointerException before any other view is set up.
        if(UserInformatuion.sCountryName.equals("India")){
            txtAmountCircle1.setText ("₹8500");
            txtAmountCircle2.setText ("₹1700");
            txtAmountCircle3.setText ("₹1700");
            txtAmountCircle4.setText ("₹1700");
            txtAmountCircle5.setText ("₹1700");
            txtAmountCircleTraditionalBorrower .setText ("₹1700");
        }else if (!UserInformatuion.sCountryName.equals("India")){
            txtAmountCircle1.setText ("$125");
            txtAmountCircle2.setText ("$25");
            txtAmountCircle3.setText ("$25");
            txtAmountCircle4.setText ("$25");
            txtAmountCircle5.setText ("$25");
            txtAmountCircleTraditionalBorrower .setText ("$25");
        }
        Circle1= findViewById(R.id.Circle1);
        linearLayoutCircle_1 = findViewById(R.id.linearLayoutCircle_1);
        linearLayoutCircle1= findViewById(R.id.linearLayoutCircle1);
        textCircle1 = findViewById(R.id.textCircle1);
        Circle2= findViewById(R.id.Circle2);
        linearLayoutCircle_2 =findViewById(R.id.linearLayoutCircle_2);
        linearLayoutCircle2= findViewById(R.id.linearLayoutCircle2);
        textCircle2= findViewById(R.id.textCircle2);
        Circle3= findViewById(R.id.Circle3);
        linearLayoutCircle_3=findViewById(R.id.linearLayoutCircle_3);
        linearLayoutCircle3= findViewById(R.id.linearLayoutCircle3);
        textCircle3= findViewById(R.id.textCircle3);
        Circle4= findViewById(R.id.Circle4);
        linearLayoutCircle_4= findViewById(R.id.linearLayoutCircle_4);
        linearLayoutCircle4= findViewById(R.id.linearLayoutCircle4);
        textCircle4= findViewById(R.id.textCircle4);
        Circle5= findViewById(R.id.Circle5);
        linearLayoutCircle_5=findViewById(R.id.linearLayoutCircle_5);
        linearLayoutCircle5= findViewById(R.id.linearLayoutCircle5);
        textCircle5= findViewById(R.id.textCircle5);
        linearLayoutForeign = findViewById(R.id.linearLayoutForeign);
        linearLayoutIndia = findViewById(R.id.linearLayoutIndia);
        txtDetectableRupees1 = findViewById(R.id.txtDetectableRupees1);
        imagTouch = findViewById(R.id.imagTouch);
        imagTouc2 = findViewById(R.id.imagTouc2);
        imagTouc3 = findViewById(R.id.imagTouc3);
        imagTouc4 = findViewById(R.id.imagTouc4);
        imagTouc5 = findViewById(R.id.imagTouc5);
        linearLayoutNotFree = findViewById(R.id.linearLayoutNotFree);
        txtUpgardeValue = findViewById(R.id.txtUpgardeValue);
        txtUpgardeValue.setText("Runner Upgarde Summary");
        txtCountry = findViewById(R.id.txtCountry);
        txtName = findViewById(R.id.txtName);
        txtAccountId = findViewById(R.id.txtAccountId);
        checkAgree = findViewById(R.id.checkAgree);
        btnLendNow = findViewById(R.id.btnLendNow);
        txtDetectableAmount = findViewById(R.id.txtDetectableAmount);
        // A total of "50" is shown as "$50"; the rupee line below is prefixed the same way with "₹
        // ".
        txtDetectableAmount.setText("$" + sTotalDetectableAccount);
        txtDetectableRupees = findViewById(R.id.txtDetectableRupees);
        txtDetectableRupees.setText("₹ " + SDetectableincountry);
        txtInterestRate = findViewById(R.id.txtInterestRate);
        // An extra of "2" is shown as "2% Per Month".
        txtInterestRate.setText(USER_INTEREST_RATE_PERCENTAGE + "% Per Month");
        txtAmount = findViewById(R.id.txtAmount);
        txtLendingTurner = findViewById(R.id.txtLendingTurner);
        txtFree = findViewById(R.id.txtFree);
        txtLendingTurner.setText("24 Months");
        txtAmount1 = findViewById(R.id.txtAmount1);
        txtUserId1 = findViewById(R.id.txtUserId1);
        txtName1 = findViewById(R.id.txtName1);
        txtAmount2 = findViewById(R.id.txtAmount2);
        txtview_dollar_amt =findViewById(R.id.txtview_dollar_amt);
        // Shows the wallet amount exactly as stored in the static field, with no currency prefix
        // added.
        txtview_dollar_amt.setText(UserInformatuion.walletAmount);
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
        // Like the home button, this opens the dashboard on top without finishing this screen.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(RunnerNewAccountScreen.this, DashboardActivity.class);
                startActivity(i);
            }
        });

        btnLendNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the agreement box ticked, a tap only shows a toast and sends nothing.
                if (!checkAgree.isChecked()) {
                    Toast.makeText(RunnerNewAccountScreen.this, "Please accept the agreement to continue", Toast.LENGTH_SHORT).show();
                    return;
                }
                // While the request is in flight, the full-screen, non-cancelable dialog shown by
                // doPostValue covers this button, which blocks repeated taps until a reply or an
                // error arrives.
                doPostValue();
            }
        });

    }


    /**
     * Posts the user id and passes the reply to onJsonCheckUserId; the result only changes layout
     * visibility and one dollar label.
     */
    public void doCheckUserId() {
        StringRequest approveRequest = new StringRequest(Request.Method.POST,
                "https://portal.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonCheckUserId(response);
            }
        }, new Response.ErrorListener() {

            // Any network or server error opens ServerNoTFound on top of this screen.
            @Override
            public void onErrorResponse(VolleyError error) {
                startActivity(new Intent(RunnerNewAccountScreen.this, ServerNoTFound.class));
            }
        }) {

            // Volley calls getParams when it builds the form-encoded POST body, so the value of
            // userId at send time is used.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(approveRequest);
    }

    /**
     * Parses the country check reply and adjusts the India and foreign sections. If the body is
     * not JSON or has no "Country" key, the exception is caught and no view changes.
     */
    private void onJsonCheckUserId(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            sCountry = jsonObject.getString("Country");
            // Both branches hide both country sections; the outcome differs only in the dollar
            // label set for non-India users.
            if (sCountry .equals("India")) {
                linearLayoutIndia.setVisibility(View.GONE);
                linearLayoutForeign.setVisibility(View.GONE);
            } else if (!sCountry .equals("India")) {
                linearLayoutIndia.setVisibility(View.GONE);
                linearLayoutForeign.setVisibility(View.GONE);
                // For a total of "50", txtDetectableRupees1 reads "$50".
                txtDetectableRupees1.setText("$" + sTotalDetectableAccount);
            }
        } catch (final JSONException e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Requests the five referral slots for this user, sending the landing fee and account type
     * extras along with the user id. Success goes to onJsonVerifyResponse1, and an error dismisses
     * the dialog and opens ServerNoTFound.
     */
    private void getborrowerList() {
        StringRequest approveRequest = new StringRequest(Request.Method.POST,
                "https://portal.example/digiapi/MasterData.ashx?method=loan001_premium_refer_list", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonVerifyResponse1(response);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                startActivity(new Intent(RunnerNewAccountScreen.this, ServerNoTFound.class));
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                params.put("landing_fee", FEE_FREEDOM_LANDING);
                params.put("account_type", RUNNER);
                return params;
            }
        };
        // Queued from onCreate, so the reply normally arrives after initView has found every slot
        // view.
        StartupApplication.getInstance().addToRequestQueue(approveRequest);
    }

    // Fills the five referral slots; each slot's layout depends on its account type.
    private void onJsonVerifyResponse1(String response) {
        // Dismissing first means the dialog is gone even if parsing fails below.
        pDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // All five type keys are read up front, so if any one is missing the JSONException
            // skips every slot and each slot keeps its layout default visibility.
            String type1 = jsonObject.getString("1_Type");
            String type2 = jsonObject.getString("2_Type");
            String type3 = jsonObject.getString("3_Type");
            String type4 = jsonObject.getString("4_Type");
            String type5 = jsonObject.getString("5_Type");
            stxtAmount1 = jsonObject.getString("1_LOAN_LIMIT_VALUE");
            // The flag image name is the country id with ".png" appended; Glide loads it into the
            // slot's image view asynchronously, and the visibility set below decides whether it
            // shows.
            simagTouch = jsonObject.getString("1_CountryId");
            txtAmount1.setText(stxtAmount1);
            stxtUserId1 = jsonObject.getString("1_Id");
            txtUserId1.setText(stxtUserId1);
            stxtName1 = jsonObject.getString("1_Name");
            txtName1.setText(stxtName1);
            simagTouch = jsonObject.getString("1_CountryId");
            String url1 = "http://portal.example/Images/Country/" + simagTouch + ".png";
            Glide.with(this).load(url1).into(imagTouch);
            // Only "moneyback" is matched case-sensitively; the other types ignore case. A type
            // matching none of the branches leaves this slot's visibility untouched.
            if (type1.equals ("moneyback")) {
                linearLayoutCircle1.setVisibility (View.VISIBLE);
                linearLayoutCircle_1.setVisibility(View.GONE);
                imagTouch.setVisibility (View.VISIBLE);
                Circle1.setVisibility (View.VISIBLE);
                textCircle1.setVisibility(View.VISIBLE);
            } else if (type1.equalsIgnoreCase ("free")) {
                textCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle1.setVisibility (View.VISIBLE);
                linearLayoutCircle_1.setVisibility(View.GONE);
                imagTouch.setVisibility (View.VISIBLE);
                Circle1.setVisibility (View.VISIBLE);
            } else if (type1.equalsIgnoreCase ("premium")) {
                textCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle1.setVisibility (View.VISIBLE);
                linearLayoutCircle_1.setVisibility(View.GONE);
                imagTouch.setVisibility (View.VISIBLE);
            } else if (type1.equalsIgnoreCase ("confirm")) {
                textCircle1.setVisibility(View.GONE);
                linearLayoutCircle1.setVisibility (View.VISIBLE);
                Circle1.setVisibility (View.VISIBLE);
                linearLayoutCircle_1.setVisibility(View.VISIBLE);
                imagTouch.setVisibility (View.VISIBLE);
            } else if (type1.equalsIgnoreCase ("RUNNER")) {
                textCircle1.setVisibility(View.GONE);
                linearLayoutCircle1.setVisibility (View.VISIBLE);
                linearLayoutCircle_1.setVisibility(View.VISIBLE);
                Circle1.setVisibility (View.VISIBLE);
                imagTouch.setVisibility (View.VISIBLE);
            }else if (type1.equalsIgnoreCase ("SEMI")) {
                textCircle1.setVisibility(View.GONE);
                linearLayoutCircle1.setVisibility (View.VISIBLE);
                linearLayoutCircle_1 .setVisibility(View.VISIBLE);
                Circle1 .setVisibility (View.VISIBLE);
                imagTouch.setVisibility (View.VISIBLE);
            } else if (type1.equalsIgnoreCase ("FREEDOM")) {
                textCircle1.setVisibility(View.GONE);
                linearLayoutCircle1.setVisibility (View.VISIBLE);
                linearLayoutCircle_1 .setVisibility(View.VISIBLE);
                Circle1 .setVisibility (View.VISIBLE);
                imagTouch.setVisibility (View.VISIBLE);
            }
            // Slot 2 follows the same keys and branches as slot 1 with the prefix "2_". Its
            // "premium" branch hides the flag image.
            stxtAmount2 = jsonObject.getString("2_LOAN_LIMIT_VALUE");
            txtAmount2.setText(stxtAmount2);
            stxtUserId2 = jsonObject.getString("2_Id");
            txtUserId2.setText(stxtUserId2);
            stxtName2 = jsonObject.getString("2_Name");
            txtName2.setText(stxtName2);
            simagTouc2 = jsonObject.getString("2_CountryId");
            String url2 = "http://portal.example/Images/Country/" + simagTouc2 + ".png";
            Glide.with(this).load(url2).into(imagTouc2);
            if (type2.equals ("moneyback")) {
                linearLayoutCircle2.setVisibility (View.VISIBLE);
                linearLayoutCircle_2.setVisibility(View.GONE);
                imagTouc2.setVisibility (View.VISIBLE);
                Circle2.setVisibility (View.VISIBLE);
                textCircle2.setVisibility(View.VISIBLE);
            } else if (type2.equalsIgnoreCase ("free")) {
                textCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle2.setVisibility (View.VISIBLE);
                linearLayoutCircle_2.setVisibility(View.GONE);
                imagTouc2.setVisibility (View.VISIBLE);
                Circle2.setVisibility (View.VISIBLE);
            } else if (type2.equalsIgnoreCase ("premium")) {
                textCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle2.setVisibility (View.VISIBLE);
                linearLayoutCircle_2.setVisibility(View.GONE);
                imagTouc2.setVisibility (View.GONE);
            } else if (type2.equalsIgnoreCase ("confirm")) {
                textCircle2.setVisibility(View.GONE);
                linearLayoutCircle2.setVisibility (View.VISIBLE);
                Circle2.setVisibility (View.VISIBLE);
                linearLayoutCircle_2.setVisibility(View.VISIBLE);
                imagTouc2.setVisibility (View.VISIBLE);
            }else if (type2.equalsIgnoreCase ("RUNNER")) {
                textCircle2.setVisibility(View.GONE);
                linearLayoutCircle2.setVisibility (View.VISIBLE);
                linearLayoutCircle_2.setVisibility(View.VISIBLE);
                Circle2.setVisibility (View.VISIBLE);
                imagTouc2.setVisibility (View.VISIBLE);
            }else if (type2.equalsIgnoreCase ("SEMI")) {
                textCircle2.setVisibility(View.GONE);
                linearLayoutCircle2.setVisibility (View.VISIBLE);
                linearLayoutCircle_2.setVisibility(View.VISIBLE);
                Circle2.setVisibility (View.VISIBLE);
                imagTouc2.setVisibility (View.VISIBLE);
            } else if (type2.equalsIgnoreCase ("FREEDOM")) {
                textCircle2.setVisibility(View.GONE);
                linearLayoutCircle2.setVisibility (View.VISIBLE);
                linearLayoutCircle_2 .setVisibility(View.VISIBLE);
                Circle2 .setVisibility (View.VISIBLE);
                imagTouc2.setVisibility (View.VISIBLE);
            }
            stxtAmount3 = jsonObject.getString("3_LOAN_LIMIT_VALUE");
            txtAmount3.setText(stxtAmount3);
            stxtUserId3 = jsonObject.getString("3_Id");
            txtUserId3.setText(stxtUserId3);
            stxtName3 = jsonObject.getString("3_Name");
            txtName3.setText(stxtName3);
            simagTouc3 = jsonObject.getString("3_CountryId");
            String url3 = "http://portal.example/Images/Country/" + simagTouc3 + ".png";
            Glide.with(this).load(url3).into(imagTouc3);
            // In slots 3 to 5, the "moneyback", "free" and "premium" branches all hide the flag
            // image, and only the remaining four types show it.
            if (type3.equals ("moneyback")) {
                linearLayoutCircle3.setVisibility (View.VISIBLE);
                linearLayoutCircle_3.setVisibility(View.GONE);
                imagTouc3.setVisibility (View.GONE);
                Circle3.setVisibility (View.VISIBLE);
                textCircle3.setVisibility(View.VISIBLE);
            } else if (type3.equalsIgnoreCase ("free")) {
                textCircle3.setVisibility(View.VISIBLE);
                linearLayoutCircle3.setVisibility (View.VISIBLE);
                linearLayoutCircle_3.setVisibility(View.GONE);
                imagTouc3.setVisibility (View.GONE);
                Circle3.setVisibility (View.VISIBLE);
            } else if (type3.equalsIgnoreCase ("premium")) {
                textCircle3.setVisibility(View.VISIBLE);
                linearLayoutCircle3.setVisibility (View.VISIBLE);
                linearLayoutCircle_3.setVisibility(View.GONE);
                imagTouc3.setVisibility (View.GONE);
            } else if (type3.equalsIgnoreCase ("confirm")) {
                textCircle3.setVisibility(View.GONE);
                linearLayoutCircle3.setVisibility (View.VISIBLE);
                Circle3.setVisibility (View.VISIBLE);
                linearLayoutCircle_3.setVisibility(View.VISIBLE);
                imagTouc3.setVisibility (View.VISIBLE);
            }else if (type3.equalsIgnoreCase ("RUNNER")) {
                textCircle3.setVisibility(View.GONE);
                linearLayoutCircle3.setVisibility (View.VISIBLE);
                Circle3.setVisibility (View.VISIBLE);
                linearLayoutCircle_3.setVisibility(View.VISIBLE);
                imagTouc3.setVisibility (View.VISIBLE);
            }else if (type3.equalsIgnoreCase ("SEMI")) {
                textCircle3.setVisibility(View.GONE);
                linearLayoutCircle3.setVisibility (View.VISIBLE);
                linearLayoutCircle_3.setVisibility(View.VISIBLE);
                Circle3.setVisibility (View.VISIBLE);
                imagTouc3.setVisibility (View.VISIBLE);
            } else if (type3.equalsIgnoreCase ("FREEDOM")) {
                textCircle3.setVisibility(View.GONE);
                linearLayoutCircle3.setVisibility (View.VISIBLE);
                linearLayoutCircle_3 .setVisibility(View.VISIBLE);
                Circle3 .setVisibility (View.VISIBLE);
                imagTouc3.setVisibility (View.VISIBLE);
            }
            // For slot 4, the flag is loaded before the amount, id and name are read; a missing
            // "4_CountryId" therefore stops parsing before any slot 4 text is set.
            simagTouc4 = jsonObject.getString("4_CountryId");
            String url4 = "http://portal.example/Images/Country/" + simagTouc4 + ".png";
            Glide.with(this).load(url4).into(imagTouc4);
            stxtAmount4 = jsonObject.getString("4_LOAN_LIMIT_VALUE");
            txtAmount4.setText(stxtAmount4);
            stxtUserId4 = jsonObject.getString("4_Id");
            txtUserId4.setText(stxtUserId4);
            stxtName4 = jsonObject.getString("4_Name");
            txtName4.setText(stxtName4);
            // Slot 4 uses the same branch table as slot 3.
            if (type4.equals ("moneyback")) {
                linearLayoutCircle4.setVisibility (View.VISIBLE);
                linearLayoutCircle_4.setVisibility(View.GONE);
                imagTouc4.setVisibility (View.GONE);
                Circle4.setVisibility (View.VISIBLE);
                textCircle4.setVisibility(View.VISIBLE);
            } else if (type4.equalsIgnoreCase ("free")) {
                textCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle4.setVisibility (View.VISIBLE);
                linearLayoutCircle_4.setVisibility(View.GONE);
                imagTouc4.setVisibility (View.GONE);
                Circle4.setVisibility (View.VISIBLE);
            } else if (type4.equalsIgnoreCase ("premium")) {
                textCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle4.setVisibility (View.VISIBLE);
                linearLayoutCircle_4.setVisibility(View.GONE);
                imagTouc4.setVisibility (View.GONE);
            } else if (type4.equalsIgnoreCase ("confirm")) {
                textCircle4.setVisibility(View.GONE);
                linearLayoutCircle4.setVisibility (View.VISIBLE);
                Circle4.setVisibility (View.VISIBLE);
                linearLayoutCircle_4.setVisibility(View.VISIBLE);
                imagTouc4.setVisibility (View.VISIBLE);
            }else if (type4.equalsIgnoreCase ("RUNNER")) {
                textCircle4.setVisibility(View.GONE);
                linearLayoutCircle4.setVisibility (View.VISIBLE);
                linearLayoutCircle_4.setVisibility(View.VISIBLE);
                Circle4.setVisibility (View.VISIBLE);
                imagTouc4.setVisibility (View.VISIBLE);
            }else if (type4.equalsIgnoreCase ("SEMI")) {
                textCircle4.setVisibility(View.GONE);
                linearLayoutCircle4.setVisibility (View.VISIBLE);
                linearLayoutCircle_4.setVisibility(View.VISIBLE);
                Circle4.setVisibility (View.VISIBLE);
                imagTouc4.setVisibility (View.VISIBLE);
            } else if (type4.equalsIgnoreCase ("FREEDOM")) {
                textCircle4.setVisibility(View.GONE);
                linearLayoutCircle4.setVisibility (View.VISIBLE);
                linearLayoutCircle_4 .setVisibility(View.VISIBLE);
                Circle4 .setVisibility (View.VISIBLE);
                imagTouc4.setVisibility (View.VISIBLE);
            }
            stxtAmount5 = jsonObject.getString("5_LOAN_LIMIT_VALUE");
            txtAmount5.setText(stxtAmount5);
            stxtUserId5 = jsonObject.getString("5_Id");
            txtUserId5.setText(stxtUserId5);
            stxtName5 = jsonObject.getString("5_Name");
            txtName5.setText(stxtName5);
            // The traditional limit goes into txtAmount, next to the label whose circle text was
            // set by country in initView.
            stxtAmount = jsonObject.getString("TRADITIONAL_LOAN_LIMIT_VALUE");
            txtAmount.setText(stxtAmount);
            simagTouc5 = jsonObject.getString("5_CountryId");
            String url5 = "http://portal.example/Images/Country/" + simagTouc5 + ".png";
            Glide.with(this).load(url5).into(imagTouc5);
            // Slot 5 uses the same branch table as slots 3 and 4.
            if (type5.equals ("moneyback")) {
                linearLayoutCircle5.setVisibility (View.VISIBLE);
                linearLayoutCircle_5.setVisibility(View.GONE);
                imagTouc5.setVisibility (View.GONE);
                Circle5.setVisibility (View.VISIBLE);
                textCircle5.setVisibility(View.VISIBLE);
            } else if (type5.equalsIgnoreCase ("free")) {
                textCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle5.setVisibility (View.VISIBLE);
                linearLayoutCircle_5.setVisibility(View.GONE);
                imagTouc5.setVisibility (View.GONE);
                Circle5.setVisibility (View.VISIBLE);
            } else if (type5.equalsIgnoreCase ("premium")) {
                textCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle5.setVisibility (View.VISIBLE);
                linearLayoutCircle_5.setVisibility(View.GONE);
                imagTouc5.setVisibility (View.GONE);
            } else if (type5.equalsIgnoreCase ("confirm")) {
                textCircle5.setVisibility(View.GONE);
                linearLayoutCircle5.setVisibility (View.VISIBLE);
                Circle5.setVisibility (View.VISIBLE);
                linearLayoutCircle_5.setVisibility(View.VISIBLE);
                imagTouc5.setVisibility (View.VISIBLE);
            }else if (type5.equalsIgnoreCase ("RUNNER")) {
                textCircle5.setVisibility(View.GONE);
                linearLayoutCircle5.setVisibility (View.VISIBLE);
                linearLayoutCircle_5.setVisibility(View.VISIBLE);
                Circle5.setVisibility (View.VISIBLE);
                imagTouc5.setVisibility (View.VISIBLE);
            }else if (type5.equalsIgnoreCase ("SEMI")) {
                textCircle5.setVisibility(View.GONE);
                linearLayoutCircle5.setVisibility (View.VISIBLE);
                linearLayoutCircle_5.setVisibility(View.VISIBLE);
                Circle5.setVisibility (View.VISIBLE);
                imagTouc5.setVisibility (View.VISIBLE);
            } else if (type5.equalsIgnoreCase ("FREEDOM")) {
                textCircle5.setVisibility(View.GONE);
                linearLayoutCircle5.setVisibility (View.VISIBLE);
                linearLayoutCircle_5 .setVisibility(View.VISIBLE);
                Circle5 .setVisibility (View.VISIBLE);
                imagTouc5.setVisibility (View.VISIBLE);
            }
           stxtAmount = jsonObject.getString("TRADITIONAL_LOAN_LIMIT_VALUE");
            txtAmount.setText(stxtAmount);
        } catch (final JSONException e) {
            Log.getStackTraceString(e);
        }

    }

    /**
     * Sends the upgrade request with the user id, tax name and percent, landing fee and percent,
     * account type and dollar rate. All values are the unchanged Intent extras.
     */
    private void doPostValue() {

         // Shown before queuing so the screen is blocked at once; both the success handler and the
         // error listener dismiss it.
         pDialog.show();
        StringRequest approveRequest = new StringRequest(Request.Method.POST,
                "https://portal.example/digiapi/MasterData.ashx?method=loan001_runnerbyuserid", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonVerifyResponse(response);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                startActivity(new Intent(RunnerNewAccountScreen.this, ServerNoTFound.class));
            }
        }) {

            // The form field names differ from the extra names: for example, FEE_FREEDOM_LANDING
            // is sent as "runner_landing" here but as "landing_fee" in the referral list request.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                params.put("tax_name",FEE_TAX_NAME);
                params.put("tax_percent",FEE_TAX_PERCENTAGE);
                params.put("runner_landing",FEE_FREEDOM_LANDING);
                params.put("runner_landing_percent",FEE_FREEDOM_PERCENTAGE);
                params.put("account_type",RUNNER);
                params.put("current_dollar_rate", CURRENT_DOLLAR_RATE);
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(approveRequest);
    }

    /**
     * Handles the upgrade reply: success opens RunnerAccountSucessScreen, and any other status
     * shows a toast and leaves the user on this screen.
     */
    private void onJsonVerifyResponse(String response) {
        // Dismissing before parsing means a malformed reply cannot leave the blocking dialog on
        // screen.
        pDialog.dismiss();
        try {
            // The comparison ignores case, so "True" also counts as success. Because org.json's
            // getString turns a JSON boolean into its text, a boolean true passes too.
            if (new JSONObject(response).getString("status").equalsIgnoreCase("true")) {
                Intent sucessReject = new Intent(RunnerNewAccountScreen.this, RunnerAccountSucessScreen.class);
                startActivity(sucessReject);
            } else {
                Toast.makeText(RunnerNewAccountScreen.this, "Upgrade could not be completed", Toast.LENGTH_SHORT).show();
            }
        } catch (final JSONException e) {
            Log.getStackTraceString(e);
        }
    }

}
