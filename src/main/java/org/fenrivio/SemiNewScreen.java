/*
 * Shows an upgrade summary screen and submits the upgrade. onCreate reads the saved user id from
 * the "login" preferences and a set of fee and rate strings from the launching Intent. It then
 * builds the views and a blocking full-screen dialog in initView and starts two Volley POSTs. One
 * reply's Country picks the India or foreign layout; the other returns five numbered slots plus a
 * traditional limit that fill the row views. The Lend Now button, once the agreement box is
 * ticked, posts the stored strings and opens a success screen when the reply's status is "true".
 */
package org.fenrivio;

import android.app.Dialog;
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.fenrivio.adapter.StartupLenderAccountAdapter;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.utils.UserInformatuion;

public class SemiNewScreen extends AppCompatActivity {
    /**
     * Root of the progress dialog's content, inflated from layout_postalert in initView and never
     * attached to the activity's own layout.
     */
    private View view;
    /**
     * Blocking dialog shown while the borrower list loads and while the upgrade posts. Touch and
     * back cannot close it, so every path that shows it must reach a dismiss() call in a response
     * or error callback.
     */
    private Dialog pDialog;
    private long mLastClickTime = 0;


    /**
     * The "login" preferences; inside the response handlers a local JSON object named obj shadows
     * this field.
     */
    SharedPreferences obj;
    SharedPreferences.Editor edt;
    /**
     * Read from key "k1" with a null default and sent as the userid parameter by all three
     * requests.
     */
    String userId;
    /**
     * Summary text views; txtDetectableRupees1 is only written when the Country reply is not
     * "India".
     */
    TextView txtDetectableAmount, txtDetectableRupees, txtInterestRate, txtAmount, txtFree, txtLendingTurner,txtDetectableRupees1,txtview_dollar_amt;
    TextView txtUserId1, txtName1, txtAmount1;
    TextView txtUserId2, txtName2, txtAmount2;
    TextView txtUserId3, txtName3, txtAmount3;
    TextView txtUserId4, txtName4, txtAmount4;
    TextView txtUserId5, txtName5, txtAmount5;
    Button btnLendNow, btnCancel;
    CheckBox checkAgree;
    TextView txtUpgardeValue;
    /**
     * Circle amount labels, set once in initView from the static country name rather than from any
     * reply.
     */
    TextView txtAmountCircle1, txtAmountCircle2, txtAmountCircle3, txtAmountCircle4, txtAmountCircle5, txtAmountCircleTraditionalBorrower;
    LinearLayout textCircle1,textCircle2,textCircle3,textCircle4,textCircle5;
    /**
     * All but sCountry come unchanged from Intent extras in onCreate and are null when the caller
     * did not supply that extra; sCountry is set from the Country field of the first reply.
     */
    String FEE_TAX_NAME,FEE_TAX_PERCENTAGE,FEE_FREEDOM_LANDING,FEE_FREEDOM_PERCENTAGE,CURRENT_DOLLAR_RATE,USER_INTEREST_RATE_PERCENTAGE,sCountry;
    TextView txtCountry,txtName, txtAccountId;
    TextView txtCountry1, txtCountry2, txtCountry3, txtCountry4, txtCountry5;
    /**
     * Per-slot copies of the list reply, numbered to match the 1_ to 5_ key prefixes; simagTouch
     * and simagTouc2 to simagTouc5 hold the country ids used to build each flag image path.
     */
    String stxtName1, stxtUserId1, stxtAmount1, stxtCountry1, simagTouch;
    String stxtName2, stxtUserId2, stxtAmount2, stxtCountry2, simagTouc2;
    String stxtName3, stxtUserId3, stxtAmount3, stxtCountry3, simagTouc3;
    String stxtName4, stxtUserId4, stxtAmount4, stxtCountry4, simagTouc4;
    String stxtName5, stxtUserId5, stxtAmount5, stxtCountry5, simagTouc5;
    String stxtName, stxtAccountId, stxtAmount, stxtCountry;
    LinearLayout linearLayoutImageTouch,linearLayoutImageTouch2,linearLayoutImageTouch3,linearLayoutImageTouch4,linearLayoutImageTouch5;
    LinearLayout Circle1,Circle2,Circle3,Circle4,Circle5,linearLayoutCircle1,linearLayoutCircle2,linearLayoutCircle3,linearLayoutCircle4,linearLayoutCircle5;
    LinearLayout linearLayoutCircle_1,linearLayoutCircle_2,linearLayoutCircle_3,linearLayoutCircle_4,linearLayoutCircle_5;
    /**
     * linearLayoutIndia and linearLayoutForeign are swapped by onJsonCheckUserId once the Country
     * reply arrives; until then they keep the visibility set in the layout.
     */
    LinearLayout linearLayoutNotFree,linearLayoutIndia,linearLayoutForeign;

    ImageView imgview_navigational_arrow, imgview_navigational_home,imagTouch,imagTouc2,imagTouc3,imagTouc4,imagTouc5;

    StartupLenderAccountAdapter startupLenderAccountAdapter;
    /**
     * Intent extras; the first two are shown as dollar text and SEMI is sent as account_type by
     * both the list request and the upgrade request.
     */
    String sTotalDetectableAccount, SDetectableincountry, sTaxPercentage, SEMI;


    /**
     * Order matters here. Extras must be read before initView, which writes several of them into
     * text views. initView must run before the two requests, because their callbacks and
     * getborrowerList's pDialog.show() use the views and dialog it assigns.
     */
    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upgrade_new_account);

        // Mode 0 is MODE_PRIVATE.
        obj = getSharedPreferences("login",0);
        edt=obj.edit();
        // Without a stored "k1" the id stays null and the requests are still built with that
        // value.
        userId = obj.getString("k1", null);
        edt.commit();
        Intent in = getIntent();
        // getStringExtra yields null for any missing extra, and later string concatenation shows
        // it as the text "null"; for example, a missing sTotalDetectableAccount displays "$null".
        sTotalDetectableAccount = in.getStringExtra("sTotalDetectableAccount");
        SDetectableincountry = in.getStringExtra("SDetectableincountry");
        USER_INTEREST_RATE_PERCENTAGE = in.getStringExtra("USER_INTEREST_RATE_PERCENTAGE");
        CURRENT_DOLLAR_RATE = in.getStringExtra("CURRENT_DOLLAR_RATE");
        FEE_TAX_NAME = in.getStringExtra("FEE_TAX_NAME");
        sTaxPercentage = in.getStringExtra("sTaxPercentage");
        FEE_FREEDOM_LANDING = in.getStringExtra("FEE_FREEDOM_LANDING");
        FEE_FREEDOM_PERCENTAGE = in.getStringExtra("FEE_FREEDOM_PERCENTAGE");
        FEE_TAX_PERCENTAGE = in.getStringExtra("FEE_TAX_PERCENTAGE");
        SEMI = in.getStringExtra("SEMI");

        initView();
        // The two requests are queued back to back and run independently, so their replies may
        // arrive in either order; neither handler reads anything the other one sets.
        doCheckUserId();
        getborrowerList();
    }

    private void initView() {
        // These params and the window size below both fill the screen, so the dialog covers the
        // whole activity while visible.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Multiplying by 1 keeps the full display size; on a 1080 by 2340 pixel display the dialog
        // window becomes 1080 by 2340.
        int dialogWidth = (int) (1 * (getResources().getDisplayMetrics().widthPixels));
        int dialogHeight = (int) (1 * (getResources().getDisplayMetrics().heightPixels));

        // Inflated with a null root, so the layout's own root params are dropped and layoutParams
        // supplies them in setContentView.
        view = LayoutInflater.from(SemiNewScreen.this).inflate(R.layout.layout_postalert, null);
        pDialog = new Dialog(SemiNewScreen.this,R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With both cancel options off, neither a touch outside nor the back key closes the
        // dialog; only the dismiss() calls in the request callbacks do.
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, layoutParams);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(dialogWidth, dialogHeight);
        imgview_navigational_arrow = (ImageView) findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Behaves like the system back key, returning to whatever screen started this one.
                SemiNewScreen.this.onBackPressed();

            }
        });

        imgview_navigational_home = (ImageView) findViewById(R.id.imgview_navigational_home);
        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Opens the dashboard without finishing this activity, so it stays on the back
                // stack beneath it.
                Intent intent = new Intent(SemiNewScreen.this, DashboardActivity.class);
                startActivity(intent);
            }
        });

        txtUpgardeValue = (TextView) findViewById(R.id.txtUpgardeValue);
        txtUpgardeValue.setText("Semi Upgarde Summary");

        txtAmountCircle1 = (TextView) findViewById(R.id.txtAmountCircle1);
        txtAmountCircle2 = (TextView) findViewById(R.id.txtAmountCircle2);
        txtAmountCircle3 = (TextView) findViewById(R.id.txtAmountCircle3);
        txtAmountCircle4 = (TextView) findViewById(R.id.txtAmountCircle4);
        txtAmountCircle5 = (TextView) findViewById(R.id.txtAmountCircle5);
        txtAmountCircleTraditionalBorrower = (TextView) findViewById(R.id.txtAmountCircleTraditionalBorrower);
        // Circle amounts follow the static UserInformatuion.sCountryName known at creation, not
        // the Country later returned by the first request, so the two can differ. The else-if test
        // is the exact negation of the if, so any other name, including a differently cased
        // "india", takes the dollar branch.
        if (UserInformatuion.sCountryName.equals("India")) {
            // Fixed display strings; nothing on this screen computes them.
            txtAmountCircle1.setText("₹85000");
            txtAmountCircle2.setText("₹17000");
            txtAmountCircle3.setText("₹17000");
            txtAmountCircle4.setText("₹17000");
            txtAmountCircle5.setText("₹17000");
            txtAmountCircleTraditionalBorrower.setText("₹17000");

        } else if (!UserInformatuion.sCountryName.equals("India")) {
            txtAmountCircle1.setText("$1250");
            txtAmountCircle2.setText("$250");
            txtAmountCircle3.setText("$250");
            txtAmountCircle4.setText("$250");
            txtAmountCircle5.setText("$250");
            txtAmountCircleTraditionalBorrower.setText("$250");

        }
        linearLayoutForeign=(LinearLayout)findViewById(R.id.linearLayoutForeign);
        linearLayoutIndia=(LinearLayout)findViewById(R.id.linearLayoutIndia);
        txtDetectableRupees1= (TextView) findViewById(R.id.txtDetectableRupees1);
        // Each of the five slots has four containers and a flag image whose visibility
        // onJsonVerifyResponse1 sets from that slot's type string.
        Circle1 = (LinearLayout) findViewById(R.id.Circle1);
        linearLayoutCircle_1 = (LinearLayout) findViewById(R.id.linearLayoutCircle_1);
        linearLayoutCircle1 = (LinearLayout) findViewById(R.id.linearLayoutCircle1);
        textCircle1= (LinearLayout) findViewById(R.id.textCircle1);

        Circle2 = (LinearLayout) findViewById(R.id.Circle2);
        linearLayoutCircle_2 = (LinearLayout) findViewById(R.id.linearLayoutCircle_2);
        linearLayoutCircle2 = (LinearLayout) findViewById(R.id.linearLayoutCircle2);
        textCircle2= (LinearLayout) findViewById(R.id.textCircle2);

        Circle3 = (LinearLayout) findViewById(R.id.Circle3);
        linearLayoutCircle_3 = (LinearLayout) findViewById(R.id.linearLayoutCircle_3);
        linearLayoutCircle3 = (LinearLayout) findViewById(R.id.linearLayoutCircle3);
        textCircle3= (LinearLayout) findViewById(R.id.textCircle3);

        Circle4 = (LinearLayout) findViewById(R.id.Circle4);
        linearLayoutCircle_4 = (LinearLayout) findViewById(R.id.linearLayoutCircle_4);
        linearLayoutCircle4 = (LinearLayout) findViewById(R.id.linearLayoutCircle4);
        textCircle4= (LinearLayout) findViewById(R.id.textCircle4);

        Circle5 = (LinearLayout) findViewById(R.id.Circle5);
        linearLayoutCircle_5 = (LinearLayout) findViewById(R.id.linearLayoutCircle_5);
        linearLayoutCircle5 = (LinearLayout) findViewById(R.id.linearLayoutCircle5);
        textCircle5= (LinearLayout) findViewById(R.id.textCircle5);

        imagTouch = (ImageView) findViewById(R.id.imagTouch);
        imagTouc2= (ImageView) findViewById(R.id.imagTouc2);
        imagTouc3= (ImageView) findViewById(R.id.imagTouc3);
        imagTouc4= (ImageView) findViewById(R.id.imagTouc4);
        imagTouc5= (ImageView) findViewById(R.id.imagTouc5);

        linearLayoutNotFree = (LinearLayout) findViewById(R.id.linearLayoutNotFree);
        txtCountry=(TextView) findViewById(R.id.txtCountry);
        txtName=(TextView) findViewById(R.id.txtName);
        txtAccountId=(TextView) findViewById(R.id.txtAccountId);

        // checkAgree gates btnLendNow: the upgrade request is only sent while it is ticked.
        checkAgree = (CheckBox) findViewById(R.id.checkAgree);
        btnLendNow = (Button) findViewById(R.id.btnLendNow);

        txtDetectableAmount = (TextView) findViewById(R.id.txtDetectableAmount);
        // Both amounts get a dollar prefix whatever the country; the foreign layout repeats the
        // total in txtDetectableRupees1 after the Country reply.
        txtDetectableAmount.setText("$" + sTotalDetectableAccount);
        txtDetectableRupees = (TextView) findViewById(R.id.txtDetectableRupees);
        txtDetectableRupees.setText("$" + SDetectableincountry);
        txtInterestRate = (TextView) findViewById(R.id.txtInterestRate);
        // The extra is shown verbatim, so "2.5" reads "2.5% Per Month"; no parsing or range check
        // happens here.
        txtInterestRate.setText(USER_INTEREST_RATE_PERCENTAGE + "% Per Month");

        txtAmount = (TextView) findViewById(R.id.txtAmount);
        txtLendingTurner = (TextView) findViewById(R.id.txtLendingTurner);
        txtFree = (TextView) findViewById(R.id.txtFree);
        // Fixed text, not derived from any extra or reply.
        txtLendingTurner.setText("24 Months");
        txtAmount1 = (TextView) findViewById(R.id.txtAmount1);
        txtUserId1 = (TextView) findViewById(R.id.txtUserId1);
        txtName1 = (TextView) findViewById(R.id.txtName1);
        txtAmount2 = (TextView) findViewById(R.id.txtAmount2);
        txtview_dollar_amt=(TextView)findViewById(R.id.txtview_dollar_amt);
        // Copied once from the static wallet value at creation; it is not refreshed when requests
        // on this screen complete.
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
        // Cancel opens the dashboard like the home icon, leaving this activity on the back stack
        // and sending no request.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SemiNewScreen.this, DashboardActivity.class);
                startActivity(intent);
            }
        });

        btnLendNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An unticked box shows a toast and returns before doPostValue, so no dialog is
                // shown and nothing is posted.
                if (!checkAgree.isChecked()) {
                    Toast.makeText(SemiNewScreen.this, "Please accept the agreement to continue", Toast.LENGTH_SHORT).show();
                    return;
                }
                doPostValue();
            }
        });


    }
    /**
     * Posts only the user id and uses the reply's Country field to choose between the India and
     * foreign layouts. Unlike the other two requests it never shows pDialog, so its error path
     * only opens ServerNoTFound and has nothing to dismiss.
     */
    public void doCheckUserId() {
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, "https://service.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // Volley delivers responses on the main thread, so the handler may touch views
                // directly.
                Log.e("Profile update response", response);
                onJsonCheckUserId(response);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                // Any VolleyError, such as a timeout, a lost connection or an HTTP error status,
                // sends the user to ServerNoTFound; this activity stays underneath.
                Intent intent = new Intent(SemiNewScreen.this, ServerNoTFound.class);
                startActivity(intent);
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                return params;
            }
        };
        // Runs on the shared queue held by StartupApplication's singleton.
        StartupApplication.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    private void onJsonCheckUserId(String response) {
        try {
            // This local obj is the parsed reply and shadows the preferences field of the same
            // name inside this method.
            JSONObject obj = new JSONObject(response);
            // getString throws JSONException when Country is absent, which skips both branches and
            // leaves the layouts as inflated.
            sCountry = obj.getString("Country");

            if (sCountry.equals("India")) {
                linearLayoutIndia.setVisibility(View.VISIBLE);
                linearLayoutForeign.setVisibility(View.GONE);

            } else if (!sCountry.equals("India")) {
                linearLayoutIndia.setVisibility(View.GONE);
                linearLayoutForeign.setVisibility(View.VISIBLE);
                txtDetectableRupees1.setText("$"+sTotalDetectableAccount);
            }
        } catch (JSONException e) {
            // A parse failure ends handling here, with no view change and no message to the user.
            Log.getStackTraceString(e);
        }

    }

    /**
     * Shows the blocking dialog, then posts the user id, landing fee and account type. Both the
     * error listener and the first step of onJsonVerifyResponse1 close the dialog, so either
     * outcome releases the screen.
     */
    private void getborrowerList() {
        pDialog.show();
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, "https://service.example/digiapi/MasterData.ashx?method=loan001_premium_refer_list", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.e("Profile update response", response);
                onJsonVerifyResponse1(response);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Dismissing before leaving means the dialog is not still covering the screen when
                // the user comes back from ServerNoTFound.
                pDialog.dismiss();
                Intent intent = new Intent(SemiNewScreen.this, ServerNoTFound.class);
                startActivity(intent);
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                // landing_fee and account_type are the raw FEE_FREEDOM_LANDING and SEMI extras; no
                // value is computed before sending.
                params.put("landing_fee", FEE_FREEDOM_LANDING);
                params.put("account_type", SEMI);
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(jsonObjectRequest);

    }

    /**
     * Fills the five slot rows and the traditional limit from flat keys prefixed 1_ to 5_. The
     * five type strings are read first, so a reply missing any of them changes no view at all. A
     * key missing later stops the method midway, leaving earlier slots filled and later ones at
     * their layout defaults.
     */
    private void onJsonVerifyResponse1(String response) {
        // Dismissed before parsing, so the dialog closes even when the JSON turns out malformed.
        pDialog.dismiss();
        try {
            JSONObject obj = new JSONObject(response);

            // Each type string picks the visibility branch for its own slot below.
            String imgID1 = obj.getString("1_Type");
            String imgID2 = obj.getString("2_Type");
            String imgID3 = obj.getString("3_Type");
            String imgID4 = obj.getString("4_Type");
            String imgID5 = obj.getString("5_Type");

            stxtAmount1 = obj.getString("1_LOAN_LIMIT_VALUE");
            simagTouch = obj.getString("1_CountryId");
            txtAmount1.setText(stxtAmount1);
            stxtUserId1 = obj.getString("1_Id");
            txtUserId1.setText(stxtUserId1);
            stxtName1 = obj.getString("1_Name");
            txtName1.setText(stxtName1);
            simagTouch = obj.getString("1_CountryId");
            // The flag image path is the country id plus ".png"; for a country id of 12, Glide
            // loads 12.png from the Country folder into imagTouch.
            String s1 = "http://service.example/Images/Country/" + simagTouch + ".png";
            Glide.with(SemiNewScreen.this).load(s1).into(imagTouch);
            // Only "moneyback" is matched case-sensitively; every other type uses
            // equalsIgnoreCase, so "MoneyBack" matches no branch. A type that matches nothing
            // leaves all views of the slot unchanged, which after a fresh inflate means the layout
            // defaults.
            if (imgID1.equals("moneyback")) {
                linearLayoutCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle_1.setVisibility(View.GONE);
                imagTouch.setVisibility(View.VISIBLE);
                Circle1.setVisibility(View.VISIBLE);
                textCircle1.setVisibility(View.VISIBLE);
            } else if (imgID1.equalsIgnoreCase("free")) {
                textCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle_1.setVisibility(View.GONE);
                imagTouch.setVisibility(View.VISIBLE);
                Circle1.setVisibility(View.VISIBLE);
            }else  if (imgID1.equalsIgnoreCase("premium")) {
                textCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle_1.setVisibility(View.GONE);
                imagTouch.setVisibility(View.VISIBLE);
            } else if (imgID1.equalsIgnoreCase("confirm")) {
                textCircle1.setVisibility(View.GONE);
                linearLayoutCircle1.setVisibility(View.VISIBLE);
                Circle1.setVisibility(View.VISIBLE);
                linearLayoutCircle_1.setVisibility(View.VISIBLE);
                imagTouch.setVisibility(View.VISIBLE);
            } else if (imgID1.equalsIgnoreCase("RUNNER")) {
                textCircle1.setVisibility(View.GONE);
                linearLayoutCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle_1.setVisibility(View.VISIBLE);
                Circle1.setVisibility(View.VISIBLE);
                imagTouch.setVisibility(View.VISIBLE);
            } else if (imgID1.equalsIgnoreCase("SEMI")) {
                textCircle1.setVisibility(View.GONE);
                linearLayoutCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle_1.setVisibility(View.VISIBLE);
                Circle1.setVisibility(View.VISIBLE);
                imagTouch.setVisibility(View.VISIBLE);
            } else if (imgID1.equalsIgnoreCase("FREEDOM")) {
                textCircle1.setVisibility(View.GONE);
                linearLayoutCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle_1.setVisibility(View.VISIBLE);
                Circle1.setVisibility(View.VISIBLE);
                imagTouch.setVisibility(View.VISIBLE);
            }
            // Slot 2 repeats slot 1's steps with the 2_ keys; its premium branch differs by hiding
            // the flag image imagTouc2.
            stxtAmount2 = obj.getString("2_LOAN_LIMIT_VALUE");
            txtAmount2.setText(stxtAmount2);
            stxtUserId2 = obj.getString("2_Id");
            txtUserId2.setText(stxtUserId2);
            stxtName2 = obj.getString("2_Name");
            txtName2.setText(stxtName2);
            simagTouc2 = obj.getString("2_CountryId");
            String s2 = "http://service.example/Images/Country/" + simagTouc2 + ".png";
            Glide.with(SemiNewScreen.this).load(s2).into(imagTouc2);
            if (imgID2.equals("moneyback")) {
                linearLayoutCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle_2.setVisibility(View.GONE);
                imagTouc2.setVisibility(View.VISIBLE);
                Circle2.setVisibility(View.VISIBLE);
                textCircle2.setVisibility(View.VISIBLE);
            } else if (imgID2.equalsIgnoreCase("free")) {
                textCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle_2.setVisibility(View.GONE);
                imagTouc2.setVisibility(View.VISIBLE);
                Circle2.setVisibility(View.VISIBLE);
            }
            else if (imgID2.equalsIgnoreCase("premium")) {
                textCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle_2.setVisibility(View.GONE);
                imagTouc2.setVisibility(View.GONE);
            }else if (imgID2.equalsIgnoreCase("confirm")) {
                textCircle2.setVisibility(View.GONE);
                linearLayoutCircle2.setVisibility(View.VISIBLE);
                Circle2.setVisibility(View.VISIBLE);
                linearLayoutCircle_2.setVisibility(View.VISIBLE);
                imagTouc2.setVisibility(View.VISIBLE);
            }
            else if (imgID2.equalsIgnoreCase("RUNNER")) {
                textCircle2.setVisibility(View.GONE);
                linearLayoutCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle_2.setVisibility(View.VISIBLE);
                Circle2.setVisibility(View.VISIBLE);
                imagTouc2.setVisibility(View.VISIBLE);
            }
            else if (imgID2.equalsIgnoreCase("SEMI")){
                textCircle2.setVisibility(View.GONE);
                linearLayoutCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle_2.setVisibility(View.VISIBLE);
                Circle2.setVisibility(View.VISIBLE);
                imagTouc2.setVisibility(View.VISIBLE);}
            else if (imgID2.equalsIgnoreCase("FREEDOM")) {
                textCircle2.setVisibility(View.GONE);
                linearLayoutCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle_2.setVisibility(View.VISIBLE);
                Circle2.setVisibility(View.VISIBLE);
                imagTouc2.setVisibility(View.VISIBLE);
            }
            // From slot 3 on, moneyback, free and premium hide the slot's flag image, while the
            // remaining four types show it.
            stxtAmount3 = obj.getString("3_LOAN_LIMIT_VALUE");
            txtAmount3.setText(stxtAmount3);
            stxtUserId3 = obj.getString("3_Id");
            txtUserId3.setText(stxtUserId3);
            stxtName3 = obj.getString("3_Name");
            txtName3.setText(stxtName3);
            simagTouc3 = obj.getString("3_CountryId");
            String s3 = "http://service.example/Images/Country/" + simagTouc3 + ".png";
            Glide.with(SemiNewScreen.this).load(s3).into(imagTouc3);
            if (imgID3.equals("moneyback")) {
                linearLayoutCircle3.setVisibility(View.VISIBLE);
                linearLayoutCircle_3.setVisibility(View.GONE);
                imagTouc3.setVisibility(View.GONE);
                Circle3.setVisibility(View.VISIBLE);
                textCircle3.setVisibility(View.VISIBLE);

            } else if (imgID3.equalsIgnoreCase("free")) {
                textCircle3.setVisibility(View.VISIBLE);
                linearLayoutCircle3.setVisibility(View.VISIBLE);
                linearLayoutCircle_3.setVisibility(View.GONE);
                imagTouc3.setVisibility(View.GONE);
                Circle3.setVisibility(View.VISIBLE);
            }
            else if (imgID3.equalsIgnoreCase("premium")) {
                textCircle3.setVisibility(View.VISIBLE);
                linearLayoutCircle3.setVisibility(View.VISIBLE);
                linearLayoutCircle_3.setVisibility(View.GONE);
                imagTouc3.setVisibility(View.GONE);
            }
            else if (imgID3.equalsIgnoreCase("confirm")) {
                textCircle3.setVisibility(View.GONE);
                linearLayoutCircle3.setVisibility(View.VISIBLE);
                Circle3.setVisibility(View.VISIBLE);
                linearLayoutCircle_3.setVisibility(View.VISIBLE);
                imagTouc3.setVisibility(View.VISIBLE);
            }
            else if (imgID3.equalsIgnoreCase("RUNNER")) {
                textCircle3.setVisibility(View.GONE);
                linearLayoutCircle3.setVisibility(View.VISIBLE);
                linearLayoutCircle_3.setVisibility(View.VISIBLE);
                Circle3.setVisibility(View.VISIBLE);
                imagTouc3.setVisibility(View.VISIBLE);
            }
            else if (imgID3.equalsIgnoreCase("SEMI")){
                textCircle3.setVisibility(View.GONE);
                linearLayoutCircle3.setVisibility(View.VISIBLE);
                linearLayoutCircle_3.setVisibility(View.VISIBLE);
                Circle3.setVisibility(View.VISIBLE);
                imagTouc3.setVisibility(View.VISIBLE);}
            else if (imgID3.equalsIgnoreCase("FREEDOM")) {
                textCircle3.setVisibility(View.GONE);
                linearLayoutCircle3.setVisibility(View.VISIBLE);
                linearLayoutCircle_3.setVisibility(View.VISIBLE);
                Circle3.setVisibility(View.VISIBLE);
                imagTouc3.setVisibility(View.VISIBLE);
            }
            // Slot 4 starts its flag load before reading the amount, id and name, so the flag load
            // is already under way if one of those later keys is missing.
            simagTouc4 = obj.getString("4_CountryId");
            String s4 = "http://service.example/Images/Country/" + simagTouc4 + ".png";
            Glide.with(SemiNewScreen.this).load(s4).into(imagTouc4);
            stxtAmount4 = obj.getString("4_LOAN_LIMIT_VALUE");
            txtAmount4.setText(stxtAmount4);
            stxtUserId4 = obj.getString("4_Id");
            txtUserId4.setText(stxtUserId4);
            stxtName4 = obj.getString("4_Name");
            txtName4.setText(stxtName4);
            if (imgID4.equals("moneyback")) {
                linearLayoutCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle_4.setVisibility(View.GONE);
                imagTouc4.setVisibility(View.GONE);
                Circle4.setVisibility(View.VISIBLE);
                textCircle4.setVisibility(View.VISIBLE);
            } else if (imgID4.equalsIgnoreCase("free")) {
                textCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle_4.setVisibility(View.GONE);
                imagTouc4.setVisibility(View.GONE);
                Circle4.setVisibility(View.VISIBLE);
            } else if (imgID4.equalsIgnoreCase("premium")) {
                textCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle_4.setVisibility(View.GONE);
                imagTouc4.setVisibility(View.GONE);
            } else if (imgID4.equalsIgnoreCase("confirm")) {
                textCircle4.setVisibility(View.GONE);
                linearLayoutCircle4.setVisibility(View.VISIBLE);
                Circle4.setVisibility(View.VISIBLE);
                linearLayoutCircle_4.setVisibility(View.VISIBLE);
                imagTouc4.setVisibility(View.VISIBLE);
            }
            else if (imgID4.equalsIgnoreCase("RUNNER")) {
                textCircle4.setVisibility(View.GONE);
                linearLayoutCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle_4.setVisibility(View.VISIBLE);
                Circle4.setVisibility(View.VISIBLE);
                imagTouc4.setVisibility(View.VISIBLE);
            }
            else if (imgID4.equalsIgnoreCase("SEMI")){
                textCircle4.setVisibility(View.GONE);
                linearLayoutCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle_4.setVisibility(View.VISIBLE);
                Circle4.setVisibility(View.VISIBLE);
                imagTouc4.setVisibility(View.VISIBLE);}
            else if (imgID4.equalsIgnoreCase("FREEDOM")) {
                textCircle4.setVisibility(View.GONE);
                linearLayoutCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle_4.setVisibility(View.VISIBLE);
                Circle4.setVisibility(View.VISIBLE);
                imagTouc4.setVisibility(View.VISIBLE);
            }
            stxtAmount5 = obj.getString("5_LOAN_LIMIT_VALUE");
            txtAmount5.setText(stxtAmount5);
            stxtUserId5 = obj.getString("5_Id");
            txtUserId5.setText(stxtUserId5);
            stxtName5 = obj.getString("5_Name");
            txtName5.setText(stxtName5);
            // TRADITIONAL_LOAN_LIMIT_VALUE fills txtAmount, separate from the five slots.
            stxtAmount = obj.getString("TRADITIONAL_LOAN_LIMIT_VALUE");
            txtAmount.setText(stxtAmount);
            simagTouc5 = obj.getString("5_CountryId");
            String s5 = "http://service.example/Images/Country/" + simagTouc5 + ".png";
            Glide.with(SemiNewScreen.this).load(s5).into(imagTouc5);
            if (imgID5.equals("moneyback")) {
                linearLayoutCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle_5.setVisibility(View.GONE);
                imagTouc5.setVisibility(View.GONE);
                Circle5.setVisibility(View.VISIBLE);
                textCircle5.setVisibility(View.VISIBLE);
            } else if (imgID5.equalsIgnoreCase("free")) {
                textCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle_5.setVisibility(View.GONE);
                imagTouc5.setVisibility(View.GONE);
                Circle5.setVisibility(View.VISIBLE);
            } else if (imgID5.equalsIgnoreCase("premium")) {
                textCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle_5.setVisibility(View.GONE);
                imagTouc5.setVisibility(View.GONE);
            } else if (imgID5.equalsIgnoreCase("confirm")) {
                textCircle5.setVisibility(View.GONE);
                linearLayoutCircle5.setVisibility(View.VISIBLE);
                Circle5.setVisibility(View.VISIBLE);
                linearLayoutCircle_5.setVisibility(View.VISIBLE);
                imagTouc5.setVisibility(View.VISIBLE);
            }
            else if (imgID5.equalsIgnoreCase("RUNNER")) {
                textCircle5.setVisibility(View.GONE);
                linearLayoutCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle_5.setVisibility(View.VISIBLE);
                Circle5.setVisibility(View.VISIBLE);
                imagTouc5.setVisibility(View.VISIBLE);
            }
            else if (imgID5.equalsIgnoreCase("SEMI")){
                textCircle5.setVisibility(View.GONE);
                linearLayoutCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle_5.setVisibility(View.VISIBLE);
                Circle5.setVisibility(View.VISIBLE);
                imagTouc5.setVisibility(View.VISIBLE);}
            else if (imgID5.equalsIgnoreCase("FREEDOM")) {
                textCircle5.setVisibility(View.GONE);
                linearLayoutCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle_5.setVisibility(View.VISIBLE);
                Circle5.setVisibility(View.VISIBLE);
                imagTouc5.setVisibility(View.VISIBLE);
            }
            stxtAmount = obj.getString("TRADITIONAL_LOAN_LIMIT_VALUE");
            txtAmount.setText(stxtAmount);

        } catch (JSONException e) {
            // A failure at any key ends the fill at that point; the dialog was already dismissed
            // above, so the screen stays usable.
            Log.getStackTraceString(e);
        }
    }

    /**
     * Runs only from btnLendNow's listener after the agreement check. Shows the blocking dialog
     * and posts the user id and the fee, rate and tax strings exactly as received from the Intent.
     * Both the error listener and the start of onJsonVerifyResponse dismiss the dialog.
     */
    private void doPostValue() {
        pDialog.show();
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, "https://service.example/digiapi/MasterData.ashx?method=loan001_semibyuserid", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // Logged under the same tag as the other two replies, so log lines alone do not
                // show which request answered.
                Log.e("Profile update response", response);
                onJsonVerifyResponse(response);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // As with the list request, the dialog is dismissed first, so returning from
                // ServerNoTFound finds the screen and button usable again.
                pDialog.dismiss();
                Intent intent = new Intent(SemiNewScreen.this, ServerNoTFound.class);
                startActivity(intent);
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                // Values pass through untouched: tax_percent takes FEE_TAX_PERCENTAGE, and the two
                // semi_landing fields take the two FEE_FREEDOM extras.
                params.put("current_dollar_rate", CURRENT_DOLLAR_RATE);
                params.put("tax_name", FEE_TAX_NAME);
                params.put("tax_percent", FEE_TAX_PERCENTAGE);
                params.put("semi_landing", FEE_FREEDOM_LANDING);
                params.put("semi_landing_percent", FEE_FREEDOM_PERCENTAGE);
                params.put("account_type", SEMI);
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(jsonObjectRequest);

    }

    /**
     * Reads status and opens SemiBusinessSucessScreen when it equals "true" ignoring case, so
     * "TRUE" also succeeds. Any other value shows a toast and leaves the user here to try again.
     */
    private void onJsonVerifyResponse(String response) {
        pDialog.dismiss();
        try {
            String status;
            JSONObject obj = new JSONObject(response);
            // A reply without status throws here, so neither the success screen nor the toast
            // appears.
            status = obj.getString("status");
            if (status.equalsIgnoreCase("true")) {
                // This activity is not finished, so back from the success screen returns here.
                startActivity(new Intent(SemiNewScreen.this, SemiBusinessSucessScreen.class));
            } else {
                Toast.makeText(SemiNewScreen.this, "Upgrade could not be completed", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }




}
