/*
 * Shows a premium-upgrade offer to the logged-in user and submits the upgrade from the wallet. The
 * user id comes from the "login" preferences, and the fee, rate and amount values come from the
 * launching intent; onCreate stores both in fields before any view or request reads them. Two POST
 * requests go out at start-up: one fills five referral slots and one picks the India or foreign
 * amount layout. A checked agree box enables Lend Now, which shows a blocking dialog and posts the
 * application. The reply either opens the success screen or shows a toast, and any network error
 * opens ServerNoTFound.
 */
package org.fenrivio;

import android.app.ActionBar;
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
import android.widget.CompoundButton;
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

/**
 * Every view and request value is kept in a field because the anonymous Volley listeners and click
 * listeners read them after onCreate has returned.
 */
public class UpgradeNewAccountScreen extends AppCompatActivity {

    Button btnCancel,btnLendNow;
    ImageView imgview_navigational_arrow, imgview_navigational_home,imagTouch,imagTouc2,imagTouc3,imagTouc4,imagTouc5;
   TextView txtDetectableRupees,txtInterestRate,txtLendingTurner,txtAmount1,txtUserId1,txtName1,txtAmount2,
            txtUserId2,txtName2,txtAmount3,txtUserId3,txtName3,txtAmount4,txtUserId4,txtName4,txtAmount5,txtUserId5,
            txtName5,txtAmount,txtFree,txtDetectableRupees1,txtview_dollar_amt;
    /**
     * Strings copied straight from intent extras in onCreate and sent unchanged as request
     * parameters; getStringExtra yields null for any extra the caller did not put.
     */
    String sTaxPercentage,sCountry,SDetectableincountry,USER_INTEREST_RATE_PERCENTAGE,CURRENT_DOLLAR_RATE,FEE_TAX_NAME,FEE_FREEDOM_PERCENTAGE,FEE_FREEDOM_LANDING,PREMIUM,FEE_TAX_PERCENTAGE;
    /**
     * For each referral slot n, four groups (Circle n, linearLayoutCircle n, linearLayoutCircle_n,
     * textCircle n) are shown or hidden by onJsonVerifyResponse1 according to that slot's type
     * string; linearLayoutIndia and linearLayoutForeign are switched by onJsonCheckUserId.
     */
    LinearLayout linearLayoutImageTouch,linearLayoutImageTouch2,linearLayoutImageTouch3,linearLayoutImageTouch4,linearLayoutImageTouch5,linearLayoutCircle1,linearLayoutCircle2,linearLayoutCircle3,linearLayoutCircle4,linearLayoutCircle5,textCircle1,textCircle2,textCircle3,textCircle4,textCircle5,Circle1,Circle2,Circle3,Circle4,Circle5,linearLayoutCircle_1,linearLayoutCircle_2,linearLayoutCircle_3,linearLayoutCircle_4,linearLayoutCircle_5,linearLayoutNotFree,linearLayoutForeign,linearLayoutIndia;
    TextView txtCountry,txtName,txtCountry1,txtCountry2,txtCountry3,txtCountry4,txtCountry5,txtDetectableAmount,txtAccountId;
    CheckBox checkAgree;
    /**
     * Full-screen overlay that neither back nor an outside touch can close, so it stays up until a
     * response or error handler dismisses it; doPostValue is the only place that shows it.
     */
    private Dialog pDialog;
    /**
     * Content of pDialog, inflated once in initView and kept for the life of the activity.
     */
    private View view;
    SharedPreferences obj;
    SharedPreferences.Editor edt;
    /**
     * Copies of the values parsed from the referral-list response, held alongside the text views
     * they fill.
     */
    String stxtAmount5,stxtUserId5,stxtName1,stxtName2,stxtName3,stxtName4,stxtName5,stxtUserId1,stxtUserId2,stxtUserId3,stxtUserId4,stxtAmount4,
            stxtAmount3,stxtAmount2,stxtAmount1,stxtAmount,simagTouch,simagTouc2,simagTouc3,simagTouc4,simagTouc5,stxtCountry5,stxtCountry4,
            stxtCountry3,stxtCountry2,stxtCountry1,sTotalDetectableAccount,stxtAccountId,stxtCountry,stxtName,
            userId;
    private long mLastClickTime = 0;
    StartupLenderAccountAdapter startupLenderAccountAdapter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upgrade_new_account);

        // Mode 0 is private mode; userId is null when key "k1" was never stored, and that null is
        // then sent as the userid parameter of every request.
        obj = this.getSharedPreferences("login", 0);
        edt = obj.edit();
        userId = obj.getString("k1", null);
        edt.commit();

        // All extras are strings; a missing one stays null and shows as the text null wherever it
        // is concatenated into a label.
        Intent intent = getIntent();
        sTotalDetectableAccount = intent.getStringExtra("sTotalDetectableAccount");
        SDetectableincountry = intent.getStringExtra("SDetectableincountry");
        USER_INTEREST_RATE_PERCENTAGE = intent.getStringExtra("USER_INTEREST_RATE_PERCENTAGE");
        CURRENT_DOLLAR_RATE = intent.getStringExtra("CURRENT_DOLLAR_RATE");
        FEE_TAX_NAME = intent.getStringExtra("FEE_TAX_NAME");
        sTaxPercentage = intent.getStringExtra("sTaxPercentage");
        FEE_FREEDOM_LANDING = intent.getStringExtra("FEE_FREEDOM_LANDING");
        FEE_FREEDOM_PERCENTAGE = intent.getStringExtra("FEE_FREEDOM_PERCENTAGE");
        FEE_TAX_PERCENTAGE = intent.getStringExtra("FEE_TAX_PERCENTAGE");
        PREMIUM = intent.getStringExtra("PREMIUM");

        // The two requests run independently on the shared queue, so their replies can arrive in
        // either order; each one only updates its own views.
        initView();
        getborrowerList();
        doCheckUserId();
    }

    /**
     * Builds the blocking dialog, binds every view, writes the intent values into their labels and
     * wires the navigation, cancel and agree listeners.
     */
    private void initView() {
        // Scaling by 1 makes width and height the full screen size in pixels, so the dialog window
        // covers the whole display.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int width = (int) (screenWidth * 1);
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        int height = (int) (screenHeight * 1);
        // Inflated with a null parent, so the match-parent layout params are passed explicitly to
        // setContentView below.
        view = LayoutInflater.from(this).inflate(R.layout.layout_postalert, null);
        pDialog = new Dialog(UpgradeNewAccountScreen.this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Both outside-touch and back cancellation are turned off so the user cannot act on the
        // screen while a submission is in flight.
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, layoutParams);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(width, height);
        imgview_navigational_arrow = (ImageView) findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home = (ImageView) findViewById(R.id.imgview_navigational_home);

        // The back arrow behaves the same as the system back key.
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Home starts DashboardActivity without finishing this activity, so this screen stays on
        // the back stack.
        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UpgradeNewAccountScreen.this, DashboardActivity.class));
            }
        });

        linearLayoutForeign = (LinearLayout) findViewById(R.id.linearLayoutForeign);
        linearLayoutIndia = (LinearLayout) findViewById(R.id.linearLayoutIndia);
        txtDetectableRupees1 = (TextView) findViewById(R.id.txtDetectableRupees1);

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
        // The USD total is prefixed with a dollar sign, e.g. extra "150" shows "$150".
        txtDetectableAmount.setText("$"+sTotalDetectableAccount);
        txtDetectableRupees = (TextView) findViewById(R.id.txtDetectableRupees);
        // The same total in the local currency, prefixed with the rupee sign.
        txtDetectableRupees.setText("₹"+SDetectableincountry);
        txtInterestRate = (TextView) findViewById(R.id.txtInterestRate);
        // For example, an extra of "2" is shown as "2% Per Month".
        txtInterestRate.setText(USER_INTEREST_RATE_PERCENTAGE + "% Per Month");
        txtAmount = (TextView) findViewById(R.id.txtAmount);
        txtLendingTurner = (TextView) findViewById(R.id.txtLendingTurner);
        txtFree = (TextView) findViewById(R.id.txtFree);
        // The lending term is fixed text and does not come from the intent or the server.
        txtLendingTurner.setText("24 Months");

        txtAmount1 = (TextView) findViewById(R.id.txtAmount1);
        txtUserId1 = (TextView) findViewById(R.id.txtUserId1);
        txtName1 = (TextView) findViewById(R.id.txtName1);

        txtAmount2 = (TextView) findViewById(R.id.txtAmount2);
        txtview_dollar_amt = (TextView) findViewById(R.id.txtview_dollar_amt);
        // The wallet amount is read from a static field once, when the view is built, so a later
        // change to that field is not shown until the screen is recreated.
        txtview_dollar_amt.setText(UserInformatuion.walletAmount);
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
        // Cancel returns to DashboardActivity the same way as the home icon, leaving this activity
        // on the stack.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UpgradeNewAccountScreen.this, DashboardActivity.class);
                startActivity(intent);
            }
        });


        // Lend Now only gets its click listener once the box is first checked; unchecking disables
        // the button rather than removing the listener, and each new check installs a fresh
        // listener that replaces the previous one, so there is only ever one.
        checkAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    btnLendNow.setEnabled(true);
                    // Checked state shows the primary colour with white text; unchecked state
                    // below reverts to the gray section colour with black text.
                    btnLendNow.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    btnLendNow.setTextColor(getResources().getColor(R.color.white));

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

    /**
     * Posts the stored user id to the check-user-by-id method and sends the raw reply to
     * onJsonCheckUserId; any Volley error, such as a timeout or a non-2xx status, opens
     * ServerNoTFound instead.
     */
    public void doCheckUserId() {
        StringRequest request = new StringRequest(Request.Method.POST, "https://api.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonCheckUserId(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Intent intent = new Intent(UpgradeNewAccountScreen.this, ServerNoTFound.class);
                startActivity(intent);
            }
        }) {
            // Volley calls getParams when it builds the request body, so userId is read at send
            // time rather than when the request object is created.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userid", userId);
                return params;
            }
        };
        // The application-wide queue sends the request off the main thread and delivers the
        // listener callbacks back on the main thread, which is why they can touch views directly.
        StartupApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Shows the India block only when Country is exactly "India" (case-sensitive); any other
     * value, for example "USA", shows the foreign block and writes the dollar total into
     * txtDetectableRupees1. A reply without a Country key throws, and both blocks keep their
     * layout-defined visibility.
     */
    private void onJsonCheckUserId(String s) {
        try {
            JSONObject object = new JSONObject(s);
            sCountry = object.getString("Country");
            if (sCountry.equals("India")) {
                linearLayoutIndia.setVisibility(View.VISIBLE);
                linearLayoutForeign.setVisibility(View.GONE);
            } else if (!sCountry.equals("India")) {
                linearLayoutIndia.setVisibility(View.GONE);
                linearLayoutForeign.setVisibility(View.VISIBLE);
                txtDetectableRupees1.setText("$"+sTotalDetectableAccount);
            }

        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Requests the five referral slots, sending the user id, the landing fee from
     * FEE_FREEDOM_LANDING and the account type from PREMIUM; the reply goes to
     * onJsonVerifyResponse1.
     */
    private void getborrowerList() {
        StringRequest request = new StringRequest(Request.Method.POST, "https://api.example/digiapi/MasterData.ashx?method=loan001_premium_refer_list", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonVerifyResponse1(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On any error the dialog is dismissed before ServerNoTFound opens, so the overlay
                // is not left up if the user comes back.
                pDialog.dismiss();
                Intent intent = new Intent(UpgradeNewAccountScreen.this, ServerNoTFound.class);
                startActivity(intent);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userid", userId);
                params.put("landing_fee", FEE_FREEDOM_LANDING);
                params.put("account_type", PREMIUM);
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Expects one flat JSON object whose keys are prefixed with the slot number 1 to 5 (Type,
     * LOAN_LIMIT_VALUE, Id, Name, CountryId), plus an unprefixed TRADITIONAL_LOAN_LIMIT_VALUE.
     * Slots are filled in order, so a key missing for slot 3 throws after slots 1 and 2 are
     * already shown and leaves slots 3 to 5 untouched.
     */
    private void onJsonVerifyResponse1(String s) {
        pDialog.dismiss();
        try {
            JSONObject object = new JSONObject(s);
           // All five type strings are read before any slot is drawn, so a single missing type key
           // stops the whole method before any view changes.
           String txtAmount1x = object.getString("1_Type");
           String txtAmount2x = object.getString("2_Type");
           String txtAmount3x = object.getString("3_Type");
           String txtAmount4x = object.getString("4_Type");
           String txtAmount5x = object.getString("5_Type");


            stxtAmount1 = object.getString("1_LOAN_LIMIT_VALUE");
            simagTouch = object.getString("1_CountryId");
            txtAmount1.setText(stxtAmount1);
            stxtUserId1 = object.getString("1_Id");
            txtUserId1.setText(stxtUserId1);
            stxtName1 = object.getString("1_Name");
            txtName1.setText(stxtName1);
            // Flag images are fetched from the server's country image folder by country id, for
            // example id 7 loads 7.png. Glide loads them asynchronously and ties each load to this
            // activity's lifecycle.
            simagTouch = object.getString("1_CountryId");
            String iconPath = "http://api.example/Images/Country/" + simagTouch + ".png";
            Glide.with(UpgradeNewAccountScreen.this).load(iconPath).into(imagTouch);

            // Only "moneyback" is compared case-sensitively; every other type uses
            // equalsIgnoreCase. A type that matches no branch, for example "MoneyBack", leaves all
            // of the slot's views at their previous visibility. In slot 1 the flag is made visible
            // for every known type.
            if (txtAmount1x.equals("moneyback")){
                linearLayoutCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle_1.setVisibility(View.GONE);

                imagTouch.setVisibility(View.VISIBLE);
                Circle1.setVisibility(View.VISIBLE);
                textCircle1.setVisibility(View.VISIBLE);
            }
            else  if (txtAmount1x.equalsIgnoreCase("free")){
                textCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle_1.setVisibility(View.GONE);

                imagTouch.setVisibility(View.VISIBLE);
                Circle1.setVisibility(View.VISIBLE);
            }
            else  if (txtAmount1x.equalsIgnoreCase("premium")) {
                textCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle_1.setVisibility(View.GONE);

                imagTouch.setVisibility(View.VISIBLE);
            }
            else  if (txtAmount1x.equalsIgnoreCase("confirm")) {
                textCircle1.setVisibility(View.GONE);
                linearLayoutCircle1.setVisibility(View.VISIBLE);
                Circle1.setVisibility(View.VISIBLE);
                linearLayoutCircle_1.setVisibility(View.VISIBLE);
                imagTouch.setVisibility(View.VISIBLE);
            }
            else  if (txtAmount1x.equalsIgnoreCase("RUNNER")) {
                textCircle1.setVisibility(View.GONE);
                linearLayoutCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle_1.setVisibility(View.VISIBLE);
                Circle1.setVisibility(View.VISIBLE);
                imagTouch.setVisibility(View.VISIBLE);
            }
            else  if (txtAmount1x.equalsIgnoreCase("SEMI")) {
                textCircle1.setVisibility(View.GONE);
                linearLayoutCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle_1.setVisibility(View.VISIBLE);
                Circle1.setVisibility(View.VISIBLE);
                imagTouch.setVisibility(View.VISIBLE);
            }
            else  if (txtAmount1x.equalsIgnoreCase("FREEDOM")) {
                textCircle1.setVisibility(View.GONE);
                linearLayoutCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle_1.setVisibility(View.VISIBLE);
                Circle1.setVisibility(View.VISIBLE);
                imagTouch.setVisibility(View.VISIBLE);
            }
            // Slot 2 follows the slot 1 pattern, except that a premium type hides the flag image.
            stxtAmount2 = object.getString("2_LOAN_LIMIT_VALUE");
            txtAmount2.setText(stxtAmount2);
            stxtUserId2 = object.getString("2_Id");
            txtUserId2.setText(stxtUserId2);
            stxtName2 = object.getString("2_Name");
            txtName2.setText(stxtName2);
            simagTouc2 = object.getString("2_CountryId");
            String iconPath2 = "http://api.example/Images/Country/" + simagTouc2 + ".png";
            Glide.with(UpgradeNewAccountScreen.this).load(iconPath2).into(imagTouc2);


            if (txtAmount2x.equals("moneyback")){
                linearLayoutCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle_2.setVisibility(View.GONE);
                imagTouc2.setVisibility(View.VISIBLE);
                Circle2.setVisibility(View.VISIBLE);
                textCircle2.setVisibility(View.VISIBLE);
            }
            else  if (txtAmount2x.equalsIgnoreCase("free")){
                textCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle_2.setVisibility(View.GONE);
                imagTouc2.setVisibility(View.VISIBLE);
                Circle2.setVisibility(View.VISIBLE);

            }
            else  if (txtAmount2x.equalsIgnoreCase("premium")) {
                textCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle_2.setVisibility(View.GONE);
                imagTouc2.setVisibility(View.GONE);
            }
            else  if (txtAmount2x.equalsIgnoreCase("confirm")) {
                textCircle2.setVisibility(View.GONE);
                linearLayoutCircle2.setVisibility(View.VISIBLE);
                Circle2.setVisibility(View.VISIBLE);
                linearLayoutCircle_2.setVisibility(View.VISIBLE);
                imagTouc2.setVisibility(View.VISIBLE);
            }
            else  if (txtAmount2x.equalsIgnoreCase("RUNNER")) {
                textCircle2.setVisibility(View.GONE);
                linearLayoutCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle_2.setVisibility(View.VISIBLE);
                Circle2.setVisibility(View.VISIBLE);
                imagTouc2.setVisibility(View.VISIBLE);
            }
            else  if (txtAmount2x.equalsIgnoreCase("SEMI")) {
                textCircle2.setVisibility(View.GONE);
                linearLayoutCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle_2.setVisibility(View.VISIBLE);
                Circle2.setVisibility(View.VISIBLE);
                imagTouc2.setVisibility(View.VISIBLE);
            }
            else  if (txtAmount2x.equalsIgnoreCase("FREEDOM")) {
                textCircle2.setVisibility(View.GONE);
                linearLayoutCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle_2.setVisibility(View.VISIBLE);
                Circle2.setVisibility(View.VISIBLE);
                imagTouc2.setVisibility(View.VISIBLE);
            }

            // In slot 3, as in slots 4 and 5, the flag is hidden for moneyback, free and premium
            // and shown for confirm, RUNNER, SEMI and FREEDOM.
            stxtAmount3 = object.getString("3_LOAN_LIMIT_VALUE");
            txtAmount3.setText(stxtAmount3);
            stxtUserId3 = object.getString("3_Id");
            txtUserId3.setText(stxtUserId3);
            stxtName3 = object.getString("3_Name");
            txtName3.setText(stxtName3);
            simagTouc3 = object.getString("3_CountryId");
            String iconPath3 = "http://api.example/Images/Country/" + simagTouc3 + ".png";
            Glide.with(UpgradeNewAccountScreen.this).load(iconPath3).into(imagTouc3);
            if (txtAmount3x.equals("moneyback")){
                linearLayoutCircle3.setVisibility(View.VISIBLE);
                linearLayoutCircle_3.setVisibility(View.GONE);
                imagTouc3.setVisibility(View.GONE);
                Circle3.setVisibility(View.VISIBLE);
                textCircle3.setVisibility(View.VISIBLE);
            }
            else  if (txtAmount3x.equalsIgnoreCase("free")){
                textCircle3.setVisibility(View.VISIBLE);
                linearLayoutCircle3.setVisibility(View.VISIBLE);
                linearLayoutCircle_3.setVisibility(View.GONE);
                imagTouc3.setVisibility(View.GONE);
                Circle3.setVisibility(View.VISIBLE);
            }
            else  if (txtAmount3x.equalsIgnoreCase("premium")) {
                textCircle3.setVisibility(View.VISIBLE);
                linearLayoutCircle3.setVisibility(View.VISIBLE);
                linearLayoutCircle_3.setVisibility(View.GONE);
                imagTouc3.setVisibility(View.GONE);
            }
            else  if (txtAmount3x.equalsIgnoreCase("confirm")) {
                textCircle3.setVisibility(View.GONE);
                linearLayoutCircle3.setVisibility(View.VISIBLE);
                Circle3.setVisibility(View.VISIBLE);
                linearLayoutCircle_3.setVisibility(View.VISIBLE);
                imagTouc3.setVisibility(View.VISIBLE);
            }
            else  if (txtAmount3x.equalsIgnoreCase("RUNNER")) {
                textCircle3.setVisibility(View.GONE);
                linearLayoutCircle3.setVisibility(View.VISIBLE);
                Circle3.setVisibility(View.VISIBLE);
                linearLayoutCircle_3.setVisibility(View.VISIBLE);
                imagTouc3.setVisibility(View.VISIBLE);
            }
            else  if (txtAmount3x.equalsIgnoreCase("SEMI")) {
                textCircle3.setVisibility(View.GONE);
                linearLayoutCircle3.setVisibility(View.VISIBLE);
                linearLayoutCircle_3.setVisibility(View.VISIBLE);
                Circle3.setVisibility(View.VISIBLE);
                imagTouc3.setVisibility(View.VISIBLE);
            }
            else  if (txtAmount3x.equalsIgnoreCase("FREEDOM")) {
                textCircle3.setVisibility(View.GONE);
                linearLayoutCircle3.setVisibility(View.VISIBLE);
                linearLayoutCircle_3.setVisibility(View.VISIBLE);
                Circle3.setVisibility(View.VISIBLE);
                imagTouc3.setVisibility(View.VISIBLE);
            }

            // Slot 4 starts its flag load before reading the amount, id and name, so a missing
            // 4_LOAN_LIMIT_VALUE still leaves the flag request issued.
            simagTouc4 = object.getString("4_CountryId");
            String iconPath4 = "http://api.example/Images/Country/" + simagTouc4 + ".png";
            Glide.with(UpgradeNewAccountScreen.this).load(iconPath4).into(imagTouc4);
            stxtAmount4 = object.getString("4_LOAN_LIMIT_VALUE");
            txtAmount4.setText(stxtAmount4);
            stxtUserId4 = object.getString("4_Id");
            txtUserId4.setText(stxtUserId4);
            stxtName4 = object.getString("4_Name");
            txtName4.setText(stxtName4);
            if (txtAmount4x.equals("moneyback")){
                linearLayoutCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle_4.setVisibility(View.GONE);
                imagTouc4.setVisibility(View.GONE);
                Circle4.setVisibility(View.VISIBLE);
                textCircle4.setVisibility(View.VISIBLE);
            }
            else  if (txtAmount4x.equalsIgnoreCase("free")){
                textCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle_4.setVisibility(View.GONE);
                imagTouc4.setVisibility(View.GONE);
                Circle4.setVisibility(View.VISIBLE);
            }
            else  if (txtAmount4x.equalsIgnoreCase("premium")) {
                textCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle_4.setVisibility(View.GONE);
                imagTouc4.setVisibility(View.GONE);
            }
            else  if (txtAmount4x.equalsIgnoreCase("confirm")) {
                textCircle4.setVisibility(View.GONE);
                linearLayoutCircle4.setVisibility(View.VISIBLE);
                Circle4.setVisibility(View.VISIBLE);
                linearLayoutCircle_4.setVisibility(View.VISIBLE);
                imagTouc4.setVisibility(View.VISIBLE);
            }
            else  if (txtAmount4x.equalsIgnoreCase("RUNNER")) {
                textCircle4.setVisibility(View.GONE);
                linearLayoutCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle_4.setVisibility(View.VISIBLE);
                Circle4.setVisibility(View.VISIBLE);
                imagTouc4.setVisibility(View.VISIBLE);
            }
            else  if (txtAmount4x.equalsIgnoreCase("SEMI")) {
                textCircle4.setVisibility(View.GONE);
                linearLayoutCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle_4.setVisibility(View.VISIBLE);
                Circle4.setVisibility(View.VISIBLE);
                imagTouc4.setVisibility(View.VISIBLE);
            }
            else  if (txtAmount4x.equalsIgnoreCase("FREEDOM")) {
                textCircle4.setVisibility(View.GONE);
                linearLayoutCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle_4.setVisibility(View.VISIBLE);
                Circle4.setVisibility(View.VISIBLE);
                imagTouc4.setVisibility(View.VISIBLE);
            }
            // Slot 5 text is set before its flag and type branches; the traditional limit in
            // between is also read from a key without a slot prefix.
            stxtAmount5 = object.getString("5_LOAN_LIMIT_VALUE");
            txtAmount5.setText(stxtAmount5);
            stxtUserId5 = object.getString("5_Id");
            txtUserId5.setText(stxtUserId5);
            stxtName5 = object.getString("5_Name");
            txtName5.setText(stxtName5);
            // Reading TRADITIONAL_LOAN_LIMIT_VALUE at this point means it is shown even if a later
            // slot 5 key is missing.
            stxtAmount = object.getString("TRADITIONAL_LOAN_LIMIT_VALUE");
            txtAmount.setText(stxtAmount);
            simagTouc5 = object.getString("5_CountryId");
            String iconPath5 = "http://api.example/Images/Country/" + simagTouc5 + ".png";
            Glide.with(UpgradeNewAccountScreen.this).load(iconPath5).into(imagTouc5);
            if (txtAmount5x.equals("moneyback")){
                linearLayoutCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle_5.setVisibility(View.GONE);
                imagTouc5.setVisibility(View.GONE);
                Circle5.setVisibility(View.VISIBLE);
                textCircle5.setVisibility(View.VISIBLE);
            }
            else  if (txtAmount5x.equalsIgnoreCase("free")){
                textCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle_5.setVisibility(View.GONE);
                imagTouc5.setVisibility(View.GONE);
                Circle5.setVisibility(View.VISIBLE);
            }
            else  if (txtAmount5x.equalsIgnoreCase("premium")) {
                textCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle_5.setVisibility(View.GONE);
                imagTouc5.setVisibility(View.GONE);
            }
            else  if (txtAmount5x.equalsIgnoreCase("confirm")) {
                textCircle5.setVisibility(View.GONE);
                linearLayoutCircle5.setVisibility(View.VISIBLE);
                Circle5.setVisibility(View.VISIBLE);
                linearLayoutCircle_5.setVisibility(View.VISIBLE);
                imagTouc5.setVisibility(View.VISIBLE);
            }
            else  if (txtAmount5x.equalsIgnoreCase("RUNNER")) {
                textCircle5.setVisibility(View.GONE);
                linearLayoutCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle_5.setVisibility(View.VISIBLE);
                Circle5.setVisibility(View.VISIBLE);
                imagTouc5.setVisibility(View.VISIBLE);
            }
            else  if (txtAmount5x.equalsIgnoreCase("SEMI")) {
                textCircle5.setVisibility(View.GONE);
                linearLayoutCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle_5.setVisibility(View.VISIBLE);
                Circle5.setVisibility(View.VISIBLE);
                imagTouc5.setVisibility(View.VISIBLE);
            }
            else  if (txtAmount5x.equalsIgnoreCase("FREEDOM")) {
                textCircle5.setVisibility(View.GONE);
                linearLayoutCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle_5.setVisibility(View.VISIBLE);
                Circle5.setVisibility(View.VISIBLE);
                imagTouc5.setVisibility(View.VISIBLE);
            }
            stxtAmount  = object.getString("TRADITIONAL_LOAN_LIMIT_VALUE");
            txtAmount.setText(stxtAmount);
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Shows the blocking dialog, then posts the upgrade application with payment fixed to the
     * wallet; the dialog stays up until onJsonVerifyResponse or the error listener dismisses it.
     */
    private void doPostValue() {
        pDialog.show();
        StringRequest request = new StringRequest(Request.Method.POST, "https://api.example/digiapi/MasterData.ashx?method=loan001_applytopremium_1", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonVerifyResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog is dismissed before navigating so the non-cancellable overlay is not
                // showing when the user returns to this screen.
                pDialog.dismiss();
                Intent intent = new Intent(UpgradeNewAccountScreen.this, ServerNoTFound.class);
                startActivity(intent);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userid", userId);
                params.put("user_interest_rate_percent", USER_INTEREST_RATE_PERCENTAGE);
                params.put("paymentby", "wallet");
                params.put("fee_tax_name", FEE_TAX_NAME);
                params.put("fee_tax_percent", FEE_TAX_PERCENTAGE);
                params.put("fee_premium_landing", FEE_FREEDOM_LANDING);
                params.put("fee_premium_percent", FEE_FREEDOM_PERCENTAGE);
                params.put("account_type", PREMIUM);
                params.put("current_dollar_rate", CURRENT_DOLLAR_RATE);
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * The dialog is dismissed first on every path. A status equal to "true" in any letter case,
     * for example "True", opens the success screen; any other status shows the slow-connection
     * toast, and an unparsable reply or a missing status key shows the generic retry toast.
     */
    private void onJsonVerifyResponse(String s) {
        pDialog.dismiss();
        try {
            JSONObject object = new JSONObject(s);
            String status = object.getString("status");
            if (status.equalsIgnoreCase("true")) {
                // The success screen is started without finishing this activity, so back
                // navigation can return here.
                Intent intent = new Intent(UpgradeNewAccountScreen.this, StartupLenderSuccessScreen.class);
                startActivity(intent);
            } else {
                Toast.makeText(UpgradeNewAccountScreen.this, "Oops! Your internet speed is very slow. So we are unable to fetch data. We request you to check your Internet connection and try again.", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            Log.e("UpgradeNewAccountScreen", Log.getStackTraceString(e));
            Toast.makeText(UpgradeNewAccountScreen.this, "Unable to process your request. Please try again.", Toast.LENGTH_LONG).show();
        }
    }
}
