/*
 * Shows a lending confirmation screen for a logged-in user and, once the user agrees, runs a
 * two-step server flow. onCreate reads the user id from preferences and the amounts and fee values
 * from the launching Intent. initView then builds the views, converts the dollar amount to rupees
 * and fires a country lookup, while getborrowerList fetches five referral slots plus a traditional
 * limit and fills the slot rows. Checking the agreement box enables the lend button; its
 * doPostValue request is followed, on a "true" Status, by a delayed doPostValue1 request whose
 * "true" status opens RunnerAccountSucessScreen. pDialog is shown at the start of that chain and
 * dismissed by whichever response or error ends it, and every network error sends the user to
 * ServerNoTFound.
 */
package org.fenrivio;

import android.app.Dialog;
import android.content.Context;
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

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.fenrivio.application.StartupApplication;

/**
 * State lives in fields so that the Volley callbacks and click listeners, which run after onCreate
 * returns, can reach the views and Intent values; nothing is restored from savedInstanceState.
 */
public class HoldRunnerNewAccountScreen extends AppCompatActivity {
    /**
     * Per-slot containers for the five list rows: CircleN, linearLayoutCircleN,
     * linearLayoutCircle_N and textCircleN are shown or hidden by onJsonVerifyResponse7 according
     * to that slot's type string, while linearLayoutIndia and linearLayoutForeign are toggled by
     * onJsonCheckUserId.
     */
    LinearLayout linearLayoutIndia, linearLayoutForeign,Circle1,Circle2,Circle3,Circle4,Circle5,
    linearLayoutCircle_1,linearLayoutCircle1,textCircle1,
            linearLayoutCircle_2,linearLayoutCircle2,textCircle2,
            linearLayoutCircle_3,linearLayoutCircle3,textCircle3,
            linearLayoutCircle_4,linearLayoutCircle4,textCircle4,
            linearLayoutCircle_5,linearLayoutCircle5,textCircle5;
    ImageView imgview_navigational_home,imgview_navigational_arrow;
    /**
     * Preferences file "login"; only its "k1" entry is read, and that value is sent as the userid
     * parameter of every request.
     */
    SharedPreferences obj;
    SharedPreferences.Editor edt;
    /**
     * Full-screen, non-cancelable dialog built in initView; once doPostValue shows it, it covers
     * the screen until the final response, an error or a parse failure of the lending chain
     * dismisses it.
     */
    private Dialog pDialog;
    private View view;
    /**
     * Id, name and amount strings copied from the numbered keys of the slot list response before
     * being written to their TextViews.
     */
    String userId,stxtUserId1,stxtUserId2, stxtUserId3, stxtUserId4, stxtUserId5,stxtName1,stxtName2, stxtName3, stxtName4, stxtName5;
    String sCountry,stxtAmount,stxtCountry1,stxtCountry2, stxtCountry3, stxtCountry4, stxtCountry5,stxtAmount1,stxtAmount2, stxtAmount3, stxtAmount4, stxtAmount5,Stotal;
    TextView txtDetectableAmount,  txtDetectableRupees,txtDetectableRupees1,txtLendingTurner,txtInterestRate,txtview_dollar_amt,txtAmount,txtAmount1,txtAmount2,txtAmount3,txtAmount4,txtAmount5,
            txtUserId1,txtUserId2,txtUserId3,txtUserId4,txtUserId5,txtName1,txtName2,txtName3,txtName4,txtName5,txtFree;
    /**
     * Raw strings taken from Intent extras in onCreate; none are validated, and the fee, tax, type
     * and rate values are forwarded unchanged as request parameters.
     */
    String sTotalDetectableAccount,USER_INTEREST_RATE_PERCENTAGE,CURRENT_DOLLAR_RATE,FEE_FREEDOM_LANDING,RUNNER,FEE_PREMIUM_PERCENTAGE,FEE_TAX_NAME,FEE_TAX_PERCENTAGE,FEE_FREEDOM_PERCENTAGE,ad;
    /**
     * dinRupees holds the parsed dollar rate, dDollar the parsed dollar amount and dTotalinRuppes
     * their product; all three are set once in initView.
     */
    double dinRupees, dDollar,dTotalinRuppes;
    CheckBox checkAgree;
    Button btnLendNow, btnCancel;
    /**
     * Flag image views for slots 1 to 5; simagTouch to simagTouc5 hold the country ids used to
     * build their image paths.
     */
    ImageView imagTouch,imagTouc2,imagTouc3,imagTouc4,imagTouc5;
    String simagTouch,simagTouc2, simagTouc3, simagTouc4, simagTouc5;
    private long mLastClickTime = 0;
    /**
     * Order matters here: userId and the extras must be set before initView, which parses two of
     * them and starts the country lookup, and initView must run before getborrowerList, because
     * that request's callbacks touch the views and pDialog that initView creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hold_runner_new_account_screen);
        obj = getSharedPreferences("login", Context.MODE_PRIVATE);
        edt = obj.edit();
        // Null when the "k1" entry was never stored; that null then goes into every request's
        // parameter map.
        userId = obj.getString("k1", null);
        edt.commit();
        Intent intent = getIntent();
        // getStringExtra returns null for a missing extra; sTotalDetectableAccount and
        // CURRENT_DOLLAR_RATE are later passed to Double.parseDouble, so a launch without them, or
        // with non-numeric text, throws during onCreate.
        sTotalDetectableAccount = intent.getStringExtra("sTotalDetectableAccount");
        USER_INTEREST_RATE_PERCENTAGE = intent.getStringExtra("USER_INTEREST_RATE_PERCENTAGE");
        CURRENT_DOLLAR_RATE = intent.getStringExtra("CURRENT_DOLLAR_RATE");
        FEE_FREEDOM_LANDING = intent.getStringExtra("FEE_FREEDOM_LANDING");
        RUNNER = intent.getStringExtra("RUNNER");
        FEE_PREMIUM_PERCENTAGE = intent.getStringExtra("FEE_PREMIUM_PERCENTAGE");
        FEE_TAX_NAME = intent.getStringExtra("FEE_TAX_NAME");
        FEE_TAX_PERCENTAGE = intent.getStringExtra("FEE_TAX_PERCENTAGE");
        FEE_FREEDOM_PERCENTAGE = intent.getStringExtra("FEE_FREEDOM_PERCENTAGE");
        // ad is sent as the bounceid parameter by doPostValue.
        ad = intent.getStringExtra("ad");
        initView();
        getborrowerList();
    }

    /**
     * Builds the progress dialog, binds every view, wires the navigation, cancel and agreement
     * listeners, fills the amount header and starts the country lookup.
     */
    private void initView() {

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Multiplying by 1 keeps the full display size, and the dialog window is set to that whole
        // size below.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 1);
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 1);

        // Inflated with a null parent, so the layout params passed to setContentView below decide
        // its size.
        view = LayoutInflater.from(this).inflate(R.layout.layout_postalert, null);
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Together with setCancelable(false), this makes the dialog ignore outside taps and the
        // back key, so it closes only when code calls dismiss.
        pDialog.setCanceledOnTouchOutside(false);

        pDialog.setContentView(view, params);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(width, height);


        linearLayoutForeign=(LinearLayout)findViewById(R.id.linearLayoutForeign);
        linearLayoutIndia=(LinearLayout) findViewById(R.id.linearLayoutIndia);
        txtDetectableRupees1=(TextView)findViewById(R.id.txtDetectableRupees1);
        imgview_navigational_arrow=(ImageView)findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home=(ImageView)findViewById(R.id.imgview_navigational_home);

        // Both the arrow and the home icon open DashboardActivity without finishing this activity,
        // so it stays on the back stack.
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HoldRunnerNewAccountScreen.this, DashboardActivity.class);
                startActivity(intent);
            }
        });
        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HoldRunnerNewAccountScreen.this, DashboardActivity.class);
                startActivity(intent);
            }
        });

        // Slots 1 to 5 follow the same four-container pattern; each view's number suffix ties it
        // to the JSON key prefix with the same number.
        Circle1=(LinearLayout)findViewById(R.id.Circle1);
        linearLayoutCircle_1=(LinearLayout)findViewById(R.id.linearLayoutCircle_1);
        linearLayoutCircle1=(LinearLayout)findViewById(R.id.linearLayoutCircle1);
        textCircle1=(LinearLayout)findViewById(R.id.textCircle1);

        Circle2=(LinearLayout)findViewById(R.id.Circle2);
        linearLayoutCircle_2=(LinearLayout)findViewById(R.id.linearLayoutCircle_2);
        linearLayoutCircle2=(LinearLayout)findViewById(R.id.linearLayoutCircle2);
        textCircle2=(LinearLayout)findViewById(R.id.textCircle2);

        Circle3=(LinearLayout)findViewById(R.id.Circle3);
        linearLayoutCircle_3=(LinearLayout)findViewById(R.id.linearLayoutCircle_3);
        linearLayoutCircle3=(LinearLayout)findViewById(R.id.linearLayoutCircle3);
        textCircle3=(LinearLayout)findViewById(R.id.textCircle3);

        Circle4=(LinearLayout)findViewById(R.id.Circle4);
        linearLayoutCircle_4=(LinearLayout)findViewById(R.id.linearLayoutCircle_4);
        linearLayoutCircle4=(LinearLayout)findViewById(R.id.linearLayoutCircle4);
        textCircle4=(LinearLayout)findViewById(R.id.textCircle4);

        Circle5=(LinearLayout)findViewById(R.id.Circle5);
        linearLayoutCircle_5=(LinearLayout)findViewById(R.id.linearLayoutCircle_5);
        linearLayoutCircle5=(LinearLayout)findViewById(R.id.linearLayoutCircle5);
        textCircle5=(LinearLayout)findViewById(R.id.textCircle5);




        txtDetectableAmount=(TextView)findViewById(R.id.txtDetectableAmount);
        txtDetectableRupees=(TextView)findViewById(R.id.txtDetectableRupees);
        txtLendingTurner=(TextView)findViewById(R.id.txtLendingTurner);
        txtInterestRate=(TextView)findViewById(R.id.txtInterestRate);
        txtview_dollar_amt=(TextView)findViewById(R.id.txtview_dollar_amt);
        txtAmount=(TextView)findViewById(R.id.txtAmount);

        txtAmount1=(TextView)findViewById(R.id.txtAmount1);
        txtUserId1=(TextView)findViewById(R.id.txtUserId1);
        txtName1=(TextView)findViewById(R.id.txtName1);

        btnLendNow=(Button)findViewById(R.id.btnLendNow);

        txtAmount2=(TextView)findViewById(R.id.txtAmount2);
        txtUserId2=(TextView)findViewById(R.id.txtUserId2);
        txtName2=(TextView)findViewById(R.id.txtName2);

        txtAmount3=(TextView)findViewById(R.id.txtAmount3);
        txtUserId3=(TextView)findViewById(R.id.txtUserId3);
        txtName3=(TextView)findViewById(R.id.txtName3);

        txtAmount4=(TextView)findViewById(R.id.txtAmount4);
        checkAgree=(CheckBox)findViewById(R.id.checkAgree);
        txtUserId4=(TextView)findViewById(R.id.txtUserId4);
        txtName4=(TextView)findViewById(R.id.txtName4);

        btnCancel=(Button)findViewById(R.id.btnCancel);

        txtAmount5=(TextView)findViewById(R.id.txtAmount5);
        txtUserId5=(TextView)findViewById(R.id.txtUserId5);
        txtName5=(TextView)findViewById(R.id.txtName5);


        imagTouch=(ImageView)findViewById(R.id.imagTouch);
        imagTouc2=(ImageView)findViewById(R.id.imagTouc2);
        imagTouc3=(ImageView)findViewById(R.id.imagTouc3);
        imagTouc4=(ImageView)findViewById(R.id.imagTouc4);
        imagTouc5=(ImageView)findViewById(R.id.imagTouc5);

        // Shown exactly as received with a dollar sign in front; no number formatting is applied
        // to this copy.
        txtDetectableAmount.setText("$"+sTotalDetectableAccount);
        txtLendingTurner.setText("24 Months");
        // Throws NumberFormatException on text such as "" or "abc" and NullPointerException on a
        // null extra; nothing here catches either, so onCreate fails.
        dinRupees = Double.parseDouble(CURRENT_DOLLAR_RATE);
        txtInterestRate.setText(USER_INTEREST_RATE_PERCENTAGE + "% Per Month");
        dDollar = Double.parseDouble(sTotalDetectableAccount);
        // Worked example: a rate extra of "83.5" and an amount extra of "100" give 83.5 * 100 =
        // 8350.0.
        dTotalinRuppes = dinRupees * dDollar;
        // Locale.US forces a dot as the decimal separator with two places, whatever the device
        // locale; 8350.0 becomes "8350.00" and 1234.567 rounds to "1234.57".
        Stotal = String.format(Locale.US, "%.2f", dTotalinRuppes);
        // Fires the country lookup asynchronously; its response arrives after initView returns,
        // and it may land before or after the slot list response.
        doCheckUserId();
        // Prefixed with the rupee sign and a space, for example "₹ 8350.00".
        txtDetectableRupees.setText("\u20b9" +" " + Stotal);

        // Cancel opens DashboardActivity without sending any request, and this activity is not
        // finished.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HoldRunnerNewAccountScreen.this, DashboardActivity.class);
                startActivity(intent);

            }
        });


        // The lend button's enabled state follows the checkbox; until the box is first toggled,
        // the button keeps whatever state the layout gives it.
        checkAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    btnLendNow.setEnabled(true);
                    btnLendNow.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    btnLendNow.setTextColor(getResources().getColor(R.color.white));
                    // Each check replaces the previous click listener, so repeated toggling leaves
                    // exactly one listener attached.
                    btnLendNow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            doPostValue();
                        }
                    });
                } else {
                    // Unchecking disables the button and restores the gray styling; the listener
                    // stays attached, but a disabled Button does not deliver clicks.
                    btnLendNow.setEnabled(false);
                    btnLendNow.setBackgroundColor(getResources().getColor(R.color.gray_section));
                    btnLendNow.setTextColor(getResources().getColor(R.color.black));
                }
            }
        });







    }
    /**
     * Posts the user id to the user lookup method; the reply decides whether the rupee block or
     * the dollar block is visible. It is sent once per onCreate, from initView.
     */
    public void doCheckUserId() {
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://lender-api.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Logs the raw body at error level under the same tag that every request
                        // in this class uses.
                        Log.e("Profile update response", response);
                        onJsonCheckUserId(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {


                        // Any Volley error, including timeouts and non-2xx replies, opens
                        // ServerNoTFound, with this activity left underneath.
                        startActivity(new Intent(HoldRunnerNewAccountScreen.this, ServerNoTFound.class));
                    }
                }) {
            // getParams supplies the POST form fields, which Volley reads when it builds the
            // request body.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                return params;
            }


        };

        // Hands the request to the queue held by StartupApplication; the listeners above run when
        // it completes.
        StartupApplication.getInstance().addToRequestQueue(postRequest);


    }

    /**
     * Parses the lookup reply and shows exactly one of the two total blocks: linearLayoutIndia
     * when Country is "India", or linearLayoutForeign with the dollar total for any other value.
     */
    private void onJsonCheckUserId(String response) {
        try {
            JSONObject jsonResponse = new JSONObject(response);
            // getString throws JSONException when Country is absent; the catch below then leaves
            // both blocks at their layout visibility.
            sCountry = jsonResponse.getString("Country");

// The comparison is exact and case-sensitive, so "india" or "India " takes the foreign branch;
// when the else-if is reached, its test is always true.
if (sCountry.equals("India")){
    linearLayoutIndia.setVisibility(View.VISIBLE);
    linearLayoutForeign.setVisibility(View.GONE);
} else if (!sCountry.equals("India"))
{
    linearLayoutIndia.setVisibility(View.GONE);
    linearLayoutForeign.setVisibility(View.VISIBLE);
    // Uses the raw dollar string, for example "$ 100", not the computed rupee total.
    txtDetectableRupees1.setText("$"+" "+sTotalDetectableAccount);
}



        } catch (JSONException ex) {
            // A body that is not a JSON object also lands here, with no change to the screen.
            Log.getStackTraceString(ex);
        }
    }

    /**
     * Requests the five referral slots for this user, sending the landing fee and account type
     * from the Intent extras; onJsonVerifyResponse7 renders the reply.
     */
    private void getborrowerList() {

        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://lender-api.example/digiapi/MasterData.ashx?method=loan001_premium_refer_list",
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
                        // Dismissing a dialog that is not showing has no visible effect, so this
                        // call is harmless when the lending chain has not started.
                        pDialog.dismiss();
                        startActivity(new Intent(HoldRunnerNewAccountScreen.this, ServerNoTFound.class));
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();
                params.put("userid",userId);
                // FEE_FREEDOM_LANDING and RUNNER are sent as received; doPostValue1 sends the same
                // two values again.
                params.put("landing_fee", FEE_FREEDOM_LANDING);
                params.put("account_type",RUNNER);
                return params;
            }


        };

        StartupApplication.getInstance().addToRequestQueue(postRequest);


    }

    /**
     * Fills five slot rows from keys prefixed "1_" to "5_" plus TRADITIONAL_LOAN_LIMIT_VALUE.
     * Every getString throws on a missing key, so one absent field stops the method at that point:
     * earlier slots stay filled and later ones keep their layout defaults.
     */
    private void onJsonVerifyResponse7(String response) {
        // Dismissed before parsing, so a parse failure cannot leave the dialog on screen.
        pDialog.dismiss();
        try {

            JSONObject jsonResponse = new JSONObject(response);


            // All five type strings are read first, so a response missing any N_Type key renders
            // no slot at all.
            String sType1 = jsonResponse.getString("1_Type");

             String sType2 = jsonResponse.getString("2_Type");
             String sType3 = jsonResponse.getString("3_Type");
             String sType4 = jsonResponse.getString("4_Type");
             String sType5 = jsonResponse.getString("5_Type");
            // For each slot, the amount, id and name go straight into their TextViews, and the
            // country id builds the flag image path.
            stxtAmount1 = jsonResponse.getString("1_LOAN_LIMIT_VALUE");
            simagTouch= jsonResponse.getString("1_CountryId");
            txtAmount1.setText(stxtAmount1);
            stxtUserId1=jsonResponse.getString("1_Id");
            txtUserId1.setText(stxtUserId1);
            stxtName1=jsonResponse.getString("1_Name");
            txtName1.setText(stxtName1);
            simagTouch= jsonResponse.getString("1_CountryId");
            // The country id is concatenated into the image path unencoded, with a .png suffix;
            // Glide loads the image asynchronously into the slot's ImageView.
            String   COUNTRY_FLAG_IMAGE_URL1 = "http://lender-api.example/Images/Country/" + simagTouch + ".png";
            Glide.with(this)
                    .load(COUNTRY_FLAG_IMAGE_URL1)
                    .into(imagTouch);

            // Type mapping for slot 1: "moneyback" (case-sensitive), "free" and "premium" show the
            // text block and hide linearLayoutCircle_1, while "confirm", "RUNNER", "FREEDOM" and
            // "SEMI" (any case) hide the text block and show linearLayoutCircle_1. Any other
            // value, such as "Moneyback", matches no branch and leaves every view as it was.
            if (sType1.equals("moneyback")) {
                linearLayoutCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle_1.setVisibility(View.GONE);
                imagTouch.setVisibility(View.VISIBLE);
                Circle1.setVisibility(View.VISIBLE);
                textCircle1.setVisibility(View.VISIBLE);
            } else if (sType1.equalsIgnoreCase("free")) {
                textCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle_1.setVisibility(View.GONE);
                imagTouch.setVisibility(View.VISIBLE);
                Circle1.setVisibility(View.VISIBLE);
            } else if (sType1.equalsIgnoreCase("premium")) {
                textCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle_1.setVisibility(View.GONE);
                imagTouch.setVisibility(View.VISIBLE);
            } else if (sType1.equalsIgnoreCase("confirm")) {
                textCircle1.setVisibility(View.GONE);
                linearLayoutCircle1.setVisibility(View.VISIBLE);
                Circle1.setVisibility(View.VISIBLE);
                linearLayoutCircle_1.setVisibility(View.VISIBLE);
                imagTouch.setVisibility(View.VISIBLE);
            } else if (sType1.equalsIgnoreCase("RUNNER")) {
                textCircle1.setVisibility(View.GONE);
                linearLayoutCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle_1.setVisibility(View.VISIBLE);
                Circle1.setVisibility(View.VISIBLE);
                imagTouch.setVisibility(View.VISIBLE);
            } else if (sType1.equalsIgnoreCase("FREEDOM")) {
                textCircle1.setVisibility(View.GONE);
                linearLayoutCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle_1.setVisibility(View.VISIBLE);
                Circle1.setVisibility(View.VISIBLE);
                imagTouch.setVisibility(View.VISIBLE);
            } else if (sType1.equalsIgnoreCase("SEMI")) {
                textCircle1.setVisibility(View.GONE);
                linearLayoutCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle_1.setVisibility(View.VISIBLE);
                Circle1.setVisibility(View.VISIBLE);
                imagTouch.setVisibility(View.VISIBLE);
            }

            stxtAmount2= jsonResponse.getString("2_LOAN_LIMIT_VALUE");
            txtAmount2.setText(stxtAmount2);
            stxtUserId2=jsonResponse.getString("2_Id");
            txtUserId2.setText(stxtUserId2);
            stxtName2=jsonResponse.getString("2_Name");
            txtName2.setText(stxtName2);
            simagTouc2= jsonResponse.getString("2_CountryId");
            String   COUNTRY_FLAG_IMAGE_URL2 = "http://lender-api.example/Images/Country/" + simagTouc2 + ".png";
            Glide.with(this)
                    .load(COUNTRY_FLAG_IMAGE_URL2)
                    .into(imagTouc2);

            // Slot 2 repeats slot 1's mapping, except that a premium slot hides its flag image.
            if (sType2.equals("moneyback")) {
                linearLayoutCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle_2.setVisibility(View.GONE);
                imagTouc2.setVisibility(View.VISIBLE);
                Circle2.setVisibility(View.VISIBLE);
                textCircle2.setVisibility(View.VISIBLE);
            } else if (sType2.equalsIgnoreCase("free")) {
                textCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle_2.setVisibility(View.GONE);
                imagTouc2.setVisibility(View.VISIBLE);
                Circle2.setVisibility(View.VISIBLE);
            } else if (sType2.equalsIgnoreCase("premium")) {
                textCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle_2.setVisibility(View.GONE);
                imagTouc2.setVisibility(View.GONE);
            } else if (sType2.equalsIgnoreCase("confirm")) {
                textCircle2.setVisibility(View.GONE);
                linearLayoutCircle2.setVisibility(View.VISIBLE);
                Circle2.setVisibility(View.VISIBLE);
                linearLayoutCircle_2.setVisibility(View.VISIBLE);
                imagTouc2.setVisibility(View.VISIBLE);
            } else if (sType2.equalsIgnoreCase("RUNNER")) {
                textCircle2.setVisibility(View.GONE);
                linearLayoutCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle_2.setVisibility(View.VISIBLE);
                Circle2.setVisibility(View.VISIBLE);
                imagTouc2.setVisibility(View.VISIBLE);
            } else if (sType2.equalsIgnoreCase("FREEDOM")) {
                textCircle2.setVisibility(View.GONE);
                linearLayoutCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle_2.setVisibility(View.VISIBLE);
                Circle2.setVisibility(View.VISIBLE);
                imagTouc2.setVisibility(View.VISIBLE);
            } else if (sType2.equalsIgnoreCase("SEMI")) {
                textCircle2.setVisibility(View.GONE);
                linearLayoutCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle_2.setVisibility(View.VISIBLE);
                Circle2.setVisibility(View.VISIBLE);
                imagTouc2.setVisibility(View.VISIBLE);
            }




            stxtAmount3= jsonResponse.getString("3_LOAN_LIMIT_VALUE");
            txtAmount3.setText(stxtAmount3);
            stxtUserId3=jsonResponse.getString("3_Id");
            txtUserId3.setText(stxtUserId3);
            stxtName3=jsonResponse.getString("3_Name");
            txtName3.setText(stxtName3);
            simagTouc3= jsonResponse.getString("3_CountryId");
            String   COUNTRY_FLAG_IMAGE_URL3 = "http://lender-api.example/Images/Country/" + simagTouc3 + ".png";
            Glide.with(this)
                    .load(COUNTRY_FLAG_IMAGE_URL3)
                    .into(imagTouc3);

            // Slot 3 mapping: moneyback, free and premium all hide the flag image, while the other
            // four types show it.
            if (sType3.equals("moneyback")) {
                linearLayoutCircle3.setVisibility(View.VISIBLE);
                linearLayoutCircle_3.setVisibility(View.GONE);
                imagTouc3.setVisibility(View.GONE);
                Circle3.setVisibility(View.VISIBLE);
                textCircle3.setVisibility(View.VISIBLE);
            } else if (sType3.equalsIgnoreCase("free")) {
                textCircle3.setVisibility(View.VISIBLE);
                linearLayoutCircle3.setVisibility(View.VISIBLE);
                linearLayoutCircle_3.setVisibility(View.GONE);
                imagTouc3.setVisibility(View.GONE);
                Circle3.setVisibility(View.VISIBLE);
            } else if (sType3.equalsIgnoreCase("premium")) {
                textCircle3.setVisibility(View.VISIBLE);
                linearLayoutCircle3.setVisibility(View.VISIBLE);
                linearLayoutCircle_3.setVisibility(View.GONE);
                imagTouc3.setVisibility(View.GONE);
            } else if (sType3.equalsIgnoreCase("confirm")) {
                textCircle3.setVisibility(View.GONE);
                linearLayoutCircle3.setVisibility(View.VISIBLE);
                Circle3.setVisibility(View.VISIBLE);
                linearLayoutCircle_3.setVisibility(View.VISIBLE);
                imagTouc3.setVisibility(View.VISIBLE);
            } else if (sType3.equalsIgnoreCase("RUNNER")) {
                textCircle3.setVisibility(View.GONE);
                linearLayoutCircle3.setVisibility(View.VISIBLE);
                linearLayoutCircle_3.setVisibility(View.VISIBLE);
                Circle3.setVisibility(View.VISIBLE);
                imagTouc3.setVisibility(View.VISIBLE);
            } else if (sType3.equalsIgnoreCase("FREEDOM")) {
                textCircle3.setVisibility(View.GONE);
                linearLayoutCircle3.setVisibility(View.VISIBLE);
                linearLayoutCircle_3.setVisibility(View.VISIBLE);
                Circle3.setVisibility(View.VISIBLE);
                imagTouc3.setVisibility(View.VISIBLE);
            } else if (sType3.equalsIgnoreCase("SEMI")) {
                textCircle3.setVisibility(View.GONE);
                linearLayoutCircle3.setVisibility(View.VISIBLE);
                linearLayoutCircle_3.setVisibility(View.VISIBLE);
                Circle3.setVisibility(View.VISIBLE);
                imagTouc3.setVisibility(View.VISIBLE);
            }


            // Slot 4 starts loading its flag before it reads the amount, id and name, so the flag
            // still loads even if 4_LOAN_LIMIT_VALUE is missing.
            simagTouc4= jsonResponse.getString("4_CountryId");
            String   COUNTRY_FLAG_IMAGE_URL4 = "http://lender-api.example/Images/Country/" + simagTouc4 + ".png";
            Glide.with(this)
                    .load(COUNTRY_FLAG_IMAGE_URL4)
                    .into(imagTouc4);
            stxtAmount4= jsonResponse.getString("4_LOAN_LIMIT_VALUE");
            txtAmount4.setText(stxtAmount4);
            stxtUserId4=jsonResponse.getString("4_Id");
            txtUserId4.setText(stxtUserId4);
            stxtName4=jsonResponse.getString("4_Name");
            txtName4.setText(stxtName4);

            if (sType4.equals("moneyback")) {
                linearLayoutCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle_4.setVisibility(View.GONE);
                imagTouc4.setVisibility(View.GONE);
                Circle4.setVisibility(View.VISIBLE);
                textCircle4.setVisibility(View.VISIBLE);
            } else if (sType4.equalsIgnoreCase("free")) {
                textCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle_4.setVisibility(View.GONE);
                imagTouc4.setVisibility(View.GONE);
                Circle4.setVisibility(View.VISIBLE);
            } else if (sType4.equalsIgnoreCase("premium")) {
                textCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle_4.setVisibility(View.GONE);
                imagTouc4.setVisibility(View.GONE);
            } else if (sType4.equalsIgnoreCase("confirm")) {
                textCircle4.setVisibility(View.GONE);
                linearLayoutCircle4.setVisibility(View.VISIBLE);
                Circle4.setVisibility(View.VISIBLE);
                linearLayoutCircle_4.setVisibility(View.VISIBLE);
                imagTouc4.setVisibility(View.VISIBLE);
            } else if (sType4.equalsIgnoreCase("RUNNER")) {
                textCircle4.setVisibility(View.GONE);
                linearLayoutCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle_4.setVisibility(View.VISIBLE);
                Circle4.setVisibility(View.VISIBLE);
                imagTouc4.setVisibility(View.VISIBLE);
            } else if (sType4.equalsIgnoreCase("FREEDOM")) {
                textCircle4.setVisibility(View.GONE);
                linearLayoutCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle_4.setVisibility(View.VISIBLE);
                Circle4.setVisibility(View.VISIBLE);
                imagTouc4.setVisibility(View.VISIBLE);
            } else if (sType4.equalsIgnoreCase("SEMI")) {
                textCircle4.setVisibility(View.GONE);
                linearLayoutCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle_4.setVisibility(View.VISIBLE);
                Circle4.setVisibility(View.VISIBLE);
                imagTouc4.setVisibility(View.VISIBLE);
            }





            stxtAmount5= jsonResponse.getString("5_LOAN_LIMIT_VALUE");
            txtAmount5.setText(stxtAmount5);
            stxtUserId5=jsonResponse.getString("5_Id");
            txtUserId5.setText(stxtUserId5);
            stxtName5=jsonResponse.getString("5_Name");
            txtName5.setText(stxtName5);
            // A missing TRADITIONAL_LOAN_LIMIT_VALUE throws here, before slot 5's flag and type
            // mapping are applied.
            stxtAmount= jsonResponse.getString("TRADITIONAL_LOAN_LIMIT_VALUE");
            txtAmount.setText(stxtAmount);
            simagTouc5= jsonResponse.getString("5_CountryId");
            String   COUNTRY_FLAG_IMAGE_URL5 = "http://lender-api.example/Images/Country/" + simagTouc5 + ".png";
            Glide.with(this)
                    .load(COUNTRY_FLAG_IMAGE_URL5)
                    .into(imagTouc5);


            // Slot 5 uses the same mapping as slots 3 and 4, with the flag hidden for the first
            // three types.
            if (sType5.equals("moneyback")) {
                linearLayoutCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle_5.setVisibility(View.GONE);
                imagTouc5.setVisibility(View.GONE);
                Circle5.setVisibility(View.VISIBLE);
                textCircle5.setVisibility(View.VISIBLE);
            } else if (sType5.equalsIgnoreCase("free")) {
                textCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle_5.setVisibility(View.GONE);
                imagTouc5.setVisibility(View.GONE);
                Circle5.setVisibility(View.VISIBLE);
            } else if (sType5.equalsIgnoreCase("premium")) {
                textCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle_5.setVisibility(View.GONE);
                imagTouc5.setVisibility(View.GONE);
            } else if (sType5.equalsIgnoreCase("confirm")) {
                textCircle5.setVisibility(View.GONE);
                linearLayoutCircle5.setVisibility(View.VISIBLE);
                Circle5.setVisibility(View.VISIBLE);
                linearLayoutCircle_5.setVisibility(View.VISIBLE);
                imagTouc5.setVisibility(View.VISIBLE);
            } else if (sType5.equalsIgnoreCase("RUNNER")) {
                textCircle5.setVisibility(View.GONE);
                linearLayoutCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle_5.setVisibility(View.VISIBLE);
                Circle5.setVisibility(View.VISIBLE);
                imagTouc5.setVisibility(View.VISIBLE);
            } else if (sType5.equalsIgnoreCase("FREEDOM")) {
                textCircle5.setVisibility(View.GONE);
                linearLayoutCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle_5.setVisibility(View.VISIBLE);
                Circle5.setVisibility(View.VISIBLE);
                imagTouc5.setVisibility(View.VISIBLE);
            } else if (sType5.equalsIgnoreCase("SEMI")) {
                textCircle5.setVisibility(View.GONE);
                linearLayoutCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle_5.setVisibility(View.VISIBLE);
                Circle5.setVisibility(View.VISIBLE);
                imagTouc5.setVisibility(View.VISIBLE);
            }
            stxtAmount= jsonResponse.getString("TRADITIONAL_LOAN_LIMIT_VALUE");
            txtAmount.setText(stxtAmount);







        } catch (JSONException ex) {
            Log.getStackTraceString(ex);
        }
    }

    /**
     * First step of the lending chain, reached from the lend button: shows pDialog and posts the
     * user id with the ad extra as bounceid. The dialog stays up through the delayed second step
     * and is dismissed in onJsonVerifyResponse1 or on an error.
     */
    private void doPostValue() {
        pDialog.show();


        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://lender-api.example/digiapi/MasterData.ashx?method=loan001_bounce_to_loan",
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
                        // On failure the dialog is dismissed, so the screen is usable again if the
                        // user comes back from ServerNoTFound.
                        pDialog.dismiss();
                        startActivity(new Intent(HoldRunnerNewAccountScreen.this, ServerNoTFound.class));
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid",  userId);
                params.put("bounceid",ad);
                return params;
            }


        };

        // The full-screen dialog shown above covers the screen while this request runs.
        StartupApplication.getInstance().addToRequestQueue(postRequest);


    }

    /**
     * Reads "Status" (capital S) from the first step's reply; "true" in any letter case schedules
     * doPostValue1, and anything else dismisses the dialog and shows the toast.
     */
    private void onJsonVerifyResponse(String response) {
        try {


            JSONObject jsonResponse = new JSONObject(response);
            String Status = jsonResponse.getString("Status");


            // equalsIgnoreCase accepts "true", "TRUE" or "True" alike.
            if (Status.equalsIgnoreCase("true")) {
                // Request the runner account after a 20 second delay
                Handler handler = new Handler();
                // Handler() binds to the looper of the thread running this callback, and pDialog
                // keeps showing through the whole wait.
                handler.postDelayed(new Runnable() {
                    public void run() {
                         doPostValue1();

                    }
                }, 20000);

            } else {
                // The dialog is dismissed here only on failure; on success it stays up until the
                // second reply arrives.
                pDialog.dismiss();
                Toast.makeText(HoldRunnerNewAccountScreen.this, "Oops! Your internet speed is very slow. So we are unable to fetch data. We request you to check your Internet connection and try again.", Toast.LENGTH_LONG).show();
            }


        } catch (JSONException ex) {
            // A malformed reply also dismisses the dialog, but no message is shown.
            pDialog.dismiss();
            Log.getStackTraceString(ex);
        }
    }

    /**
     * Second step: posts the user id together with the tax, landing fee, account type and dollar
     * rate extras, all as raw strings from the Intent.
     */
    private void doPostValue1() {


        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://lender-api.example/digiapi/MasterData.ashx?method=loan001_runnerbyuserid",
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
                        startActivity(new Intent(HoldRunnerNewAccountScreen.this, ServerNoTFound.class));
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid",  userId);
                params.put("tax_name",FEE_TAX_NAME);
                params.put("tax_percent",FEE_TAX_PERCENTAGE);
                params.put("runner_landing",FEE_FREEDOM_LANDING);
                params.put("runner_landing_percent",FEE_FREEDOM_PERCENTAGE);
                params.put("account_type",RUNNER);
                params.put("current_dollar_rate",CURRENT_DOLLAR_RATE);
                return params;
            }


        };

        StartupApplication.getInstance().addToRequestQueue(postRequest);

    }

    /**
     * Ends the chain: dismisses pDialog first, then opens RunnerAccountSucessScreen when "status"
     * reads true in any case, or shows the toast otherwise.
     */
    private void onJsonVerifyResponse1(String response) {
        pDialog.dismiss();
        try {

            JSONObject jsonResponse = new JSONObject(response);
            // This key is lowercase, unlike the first step's "Status"; JSONObject keys are
            // case-sensitive, so each step depends on its own spelling.
            String status = jsonResponse.getString("status");
            if (status.equalsIgnoreCase("true")) {

                // This activity is not finished, so pressing back returns here.
                Intent intent = new Intent(HoldRunnerNewAccountScreen.this, RunnerAccountSucessScreen.class);
                startActivity(intent);

            } else {
                Toast.makeText(HoldRunnerNewAccountScreen.this, "Oops! Your internet speed is very slow. So we are unable to fetch data. We request you to check your Internet connection and try again.", Toast.LENGTH_LONG).show();
            }


        } catch (JSONException ex) {
            // A missing status key or a malformed body lands here with no toast; the dialog was
            // already dismissed above.
            Log.getStackTraceString(ex);
        }
    }
















}
