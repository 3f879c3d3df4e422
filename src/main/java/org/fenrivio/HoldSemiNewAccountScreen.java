/*
 * Shows a lending summary for one account type and lets the user confirm a lend through a chain of
 * POST requests. onCreate copies amounts, rates and fee settings from the launching Intent into
 * fields, and initView binds the views, shows the converted amount and starts a country check.
 * getborrowerList then fetches five listed entries, and each entry's type decides which parts of
 * its slot are visible. Ticking the agree box wires the lend button to doPostValue; its success
 * response waits and then calls doPostValue1, whose success opens SemiBusinessSucessScreen. All
 * requests go through the shared queue from StartupApplication, and any network error opens
 * ServerNoTFound.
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

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.fenrivio.application.StartupApplication;

/**
 * Activity that keeps all screen state in package-visible fields. The request builders read the
 * Intent values and the user id from these fields inside Volley's getParams callbacks, so onCreate
 * must fill them before any request is queued.
 */
public class HoldSemiNewAccountScreen extends AppCompatActivity {
    Button btnLendNow,btnCancel;
    /**
     * txtAmount shows the top summary amount; txtAmount1 to txtAmount5 show the loan limit of
     * slots 1 to 5, alongside the matching id and name views.
     */
    TextView txtAmount,txtAmount1,txtAmount2,txtAmount3,txtAmount4,txtAmount5;
    TextView txtUserId1,txtUserId2,txtUserId3,txtUserId4,txtUserId5;
    TextView txtName1,txtName2,txtName3,txtName4,txtName5;
    /**
     * Outer container of each of the five slots; the premium type never changes it, so it keeps
     * its layout visibility in that case.
     */
    LinearLayout  Circle1 , Circle2, Circle3,Circle4, Circle5;
    TextView txtCountry1,txtCountry2,txtCountry3,txtCountry4,txtCountry5;
    TextView txtDetectableAmount,txtDetectableRupees,txtLendingTurner,txtInterestRate,txtview_dollar_amt,txtDetectableRupees1;
    /**
     * Text values from the launching Intent; any key the launcher omits is null here. ad is sent
     * as bounceid and SEMI as account_type, and the fee and tax values go only into doPostValue1's
     * request.
     */
    String CURRENT_DOLLAR_RATE,USER_INTEREST_RATE_PERCENTAGE,FEE_FREEDOM_LANDING,FEE_FREEDOM_PERCENTAGE,FEE_TAX_NAME,FEE_TAX_PERCENTAGE,ad,Stotal,SEMI,FEE_PREMIUM_PERCENTAGE;
    String stxtName1,stxtName2,stxtName3,stxtName4,stxtName5;
    LinearLayout linearLayoutIndia,linearLayoutForeign;
    String stxtAmount1,stxtAmount2,stxtAmount3,stxtAmount4,stxtAmount5;
    String stxtUserId1,stxtUserId2,stxtUserId3,stxtUserId4,stxtUserId5;
    /**
     * sTotalDetectableAccount is the dollar amount; initView parses it, so the launcher must
     * supply numeric text.
     */
    String stxtAmount,stxtCountry1,stxtCountry2,stxtCountry3,stxtCountry4,stxtCountry5,simagTouch,sTotalDetectableAccount;
    /**
     * imagTouch and imagTouc2 to imagTouc5 receive the country flag of slots 1 to 5.
     */
    ImageView imgview_navigational_arrow,imgview_navigational_home,imagTouch,imagTouc2,imagTouc3,imagTouc4,imagTouc5;
    String simagTouc2,simagTouc3,simagTouc4,simagTouc5;
    TextView txtFree;
    CheckBox checkAgree;
    /**
     * Preferences file "login" opened in private mode; its "k1" entry is the user id sent with
     * every request.
     */
    SharedPreferences obj;
    SharedPreferences.Editor edt;
    private long mLastClickTime = 0;
    private View view;
    /**
     * Full-screen dialog that back and outside touches cannot dismiss. It blocks the screen from a
     * lend tap until the final response or an error, so every exit path of the lend chain must
     * dismiss it.
     */
    private Dialog pDialog;
    LinearLayout linearLayoutCircle1,linearLayoutCircle2,linearLayoutCircle3,linearLayoutCircle4,linearLayoutCircle5;
    /**
     * In each slot, linearLayoutCircle_N and textCircleN are shown alternately, depending on the
     * entry's type.
     */
    LinearLayout linearLayoutCircle_1,linearLayoutCircle_2,linearLayoutCircle_3,linearLayoutCircle_4,linearLayoutCircle_5;
    LinearLayout textCircle1,textCircle2,textCircle3,textCircle4,textCircle5;

    /**
     * userId comes from preferences in onCreate; sCountry is set only by the country-check
     * response.
     */
    String userId,sCountry;
    /**
     * dinRupees holds the parsed dollar rate, dDollar the parsed dollar amount, and dTotalinRuppes
     * their product.
     */
    double dinRupees,dDollar,dTotalinRuppes;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hold_runner_new_account_screen);
        // getString returns null when "k1" was never stored, so userId can be null.
        obj= getSharedPreferences("login", 0);
        edt=obj.edit();
        userId=obj.getString("k1", null);
        edt.commit();
        Intent intent=getIntent();
        // These extras are read before initView runs, because initView parses CURRENT_DOLLAR_RATE
        // and sTotalDetectableAccount straight away.
        sTotalDetectableAccount=intent.getStringExtra("sTotalDetectableAccount");
        USER_INTEREST_RATE_PERCENTAGE=intent.getStringExtra("USER_INTEREST_RATE_PERCENTAGE");
        CURRENT_DOLLAR_RATE=intent.getStringExtra("CURRENT_DOLLAR_RATE");
        FEE_FREEDOM_LANDING=intent.getStringExtra("FEE_FREEDOM_LANDING");
        SEMI=intent.getStringExtra("SEMI");
        FEE_PREMIUM_PERCENTAGE=intent.getStringExtra("FEE_PREMIUM_PERCENTAGE");
        FEE_TAX_NAME=intent.getStringExtra("FEE_TAX_NAME");

        FEE_TAX_PERCENTAGE=intent.getStringExtra("FEE_TAX_PERCENTAGE");

        FEE_FREEDOM_PERCENTAGE=intent.getStringExtra("FEE_FREEDOM_PERCENTAGE");

        ad=intent.getStringExtra("ad");

        // initView must come before getborrowerList: the list response writes into views bound
        // there and dismisses the dialog created there.
        initView();
        getborrowerList();
    }





    private void initView() {

        // The dialog content fills its window, and the window itself is sized to the display's
        // full width and height in pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int widthPixels = (int) ((getResources().getDisplayMetrics().widthPixels) * 1);
        int heightPixels = (int) ((getResources().getDisplayMetrics().heightPixels) * 1);

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        view = layoutInflater.inflate(R.layout.layout_postalert, null);

        // The dialog is only built here; doPostValue is the only place that shows it.
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        pDialog .requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog .setCanceledOnTouchOutside(false);
        pDialog .setContentView(view, params);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(widthPixels, heightPixels);


        // The India and foreign blocks are switched by onJsonCheckUserId; until that response
        // arrives they keep the visibility the layout gives them.
        linearLayoutForeign=(LinearLayout)findViewById(R.id.linearLayoutForeign);
        linearLayoutIndia=(LinearLayout)findViewById(R.id.linearLayoutIndia);
        txtDetectableRupees1=(TextView)findViewById(R.id.txtDetectableRupees1);

        imgview_navigational_arrow=(ImageView)findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home=(ImageView)findViewById(R.id.imgview_navigational_home);



        // The back arrow, the home icon and the cancel button all start DashboardActivity with no
        // flags and never call finish, so this Activity stays on the back stack beneath the
        // dashboard.
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(HoldSemiNewAccountScreen.this, DashboardActivity.class);
                startActivity(intent);
            }
        });
        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(HoldSemiNewAccountScreen.this, DashboardActivity.class);
                startActivity(intent);
            }
        });
        // Each slot N from 1 to 5 has four containers, CircleN, linearLayoutCircle_N,
        // linearLayoutCircleN and textCircleN, which onJsonVerifyResponse7 toggles by entry type.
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

        // Summary views filled from Intent values in this method; the per-slot views below are
        // filled only by the list response.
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
        // Slot 1's flag view is named imagTouch, while slots 2 to 5 use imagTouc2 to imagTouc5.
        imagTouch=(ImageView)findViewById(R.id.imagTouch);
        imagTouc2=(ImageView)findViewById(R.id.imagTouc2);
        imagTouc3=(ImageView)findViewById(R.id.imagTouc3);
        imagTouc4=(ImageView)findViewById(R.id.imagTouc4);
        imagTouc5=(ImageView)findViewById(R.id.imagTouc5);

        txtDetectableAmount.setText("$"+sTotalDetectableAccount);
        txtLendingTurner.setText("24 Months");
        // Converts the dollar amount to rupees. With a rate of "82.5" and an amount of "100",
        // dTotalinRuppes is 8250.0 and Stotal becomes "8250.00". Locale.US keeps the decimal
        // separator a dot on any device locale. parseDouble throws on null or non-numeric text, so
        // both extras must be numeric.
        dinRupees=Double.parseDouble(CURRENT_DOLLAR_RATE);
        txtInterestRate.setText(USER_INTEREST_RATE_PERCENTAGE +"% Per Month");
        dDollar=Double.parseDouble(sTotalDetectableAccount);
        dTotalinRuppes=dinRupees*dDollar;
        Stotal=String.format(Locale.US, "%.2f", dTotalinRuppes);

        // The country check is asynchronous. Its response only switches which currency block is
        // visible, so it can arrive before or after the rupee text below is set.
        doCheckUserId();
        txtDetectableRupees.setText("₹ "+Stotal);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(HoldSemiNewAccountScreen.this, DashboardActivity.class);
                startActivity(intent);
            }
        });
        // The lend button is wired only once the box is ticked, so its state before the first tick
        // comes from the layout.
        checkAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {

                    // Every tick installs a fresh click listener, which replaces the previous one,
                    // so repeated ticking never stacks calls to doPostValue.
                    btnLendNow.setEnabled(true);
                    btnLendNow.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    btnLendNow.setTextColor(getResources().getColor(R.color.white));
                    btnLendNow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            doPostValue();
                        }
                    });

                } else {
                    // Unticking greys and disables the button but keeps the listener; a disabled
                    // button does not deliver clicks, so doPostValue cannot run until the box is
                    // ticked again.
                    btnLendNow.setEnabled(false);
                    btnLendNow.setBackgroundColor(getResources().getColor(R.color.gray_section));
                    btnLendNow.setTextColor(getResources().getColor(R.color.black));

                }
            }
        });
    }

    /**
     * Posts the stored user id to the server's user-check method. The response goes to
     * onJsonCheckUserId; any Volley error opens ServerNoTFound.
     */
    public void doCheckUserId() {

        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://lender.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid",
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        // All responses are logged at error level under the same tag, whichever
                        // request they answer.
                        Log.e("Profile update response", response);
                        onJsonCheckUserId(response);
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        startActivity(new Intent(HoldSemiNewAccountScreen.this, ServerNoTFound.class));
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);

                return params;
            }
        };

        StartupApplication.getInstance().addToRequestQueue(postRequest);
    }
    /**
     * Expects a JSON object with a Country string. Exactly "India", compared case-sensitively,
     * shows the rupee block; any other value shows the foreign block and puts the dollar amount
     * there with a "$ " prefix, for example "$ 100". A missing key or a non-JSON body is caught,
     * and both blocks keep their layout visibility.
     */
    private void onJsonCheckUserId(String response) {
        JSONObject object1 = null;
        try {
            object1 = new JSONObject(response);
            sCountry=object1.getString("Country");
            if (sCountry.equals("India")) {
                linearLayoutIndia.setVisibility(View.VISIBLE);
                linearLayoutForeign.setVisibility(View.GONE);
            }else  if (!sCountry.equals("India")) {
                linearLayoutIndia.setVisibility(View.GONE);
                linearLayoutForeign.setVisibility(View.VISIBLE);
                txtDetectableRupees1.setText("$ "+sTotalDetectableAccount);
            }
        } catch (JSONException e) {

            Log.getStackTraceString(e);
        }
    }

    /**
     * Requests the five-entry list, sending the user id, FEE_FREEDOM_LANDING as landing_fee and
     * SEMI as account_type. getParams runs when Volley builds the request body, so the fields are
     * read then, not when this method is called.
     */
    private void getborrowerList() {
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://lender.example/digiapi/MasterData.ashx?method=loan001_premium_refer_list",
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonVerifyResponse7(response);
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Dialog.dismiss does nothing when the dialog is not showing, so this is
                        // only useful if a lend tap has already shown it.
                        pDialog .dismiss();
                        startActivity(new Intent(HoldSemiNewAccountScreen.this, ServerNoTFound.class));
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                params.put("landing_fee", FEE_FREEDOM_LANDING);
                params.put("account_type", SEMI);


                return params;
            }
        };

        StartupApplication.getInstance().addToRequestQueue(postRequest);
    }
    /**
     * Fills the five slots from flat keys prefixed with the slot number, for example "3_Name" for
     * slot 3's name. For each slot it sets amount, id and name, starts loading the flag, then sets
     * container visibility by type. getString throws on a missing key, which stops the fill at
     * that point: earlier slots stay filled and later ones keep the layout defaults.
     */
    private void onJsonVerifyResponse7(String response) {

        // Dismissed first so the dialog closes whether or not the parsing below succeeds.
        pDialog .dismiss();
        JSONObject object = null;
        try {
            object = new JSONObject(response);
            // All five type keys are read before any slot is filled, so one missing type key
            // leaves every slot and the summary amount unfilled.
            String txttype1=object.getString("1_Type");

            String txttype2=object.getString("2_Type");

            String txttype3=object.getString("3_Type");


            String txttype4=object.getString("4_Type");


            String txttype5=object.getString("5_Type");


            stxtAmount1 = object.getString("1_LOAN_LIMIT_VALUE");
            simagTouch = object.getString("1_CountryId");
            txtAmount1.setText(stxtAmount1);
            stxtUserId1 = object.getString("1_Id");
            txtUserId1.setText(stxtUserId1);

            stxtName1 = object.getString("1_Name");
            txtName1.setText(stxtName1);
            simagTouch = object.getString("1_CountryId");
            // The flag URL is the server's country image folder plus the country id plus ".png".
            // Glide loads it asynchronously into the slot's view and ties the load to this
            // Activity's lifecycle.
            String url = "http://lender.example/Images/Country/" + simagTouch + ".png";
            Glide.with(this).load(url).into(imagTouch);

            // "moneyback" is matched case-sensitively and every other type case-insensitively.
            // moneyback, free and premium show textCircle1 and hide linearLayoutCircle_1; confirm,
            // RUNNER, FREEDOM and SEMI do the reverse. A type that matches none of these leaves
            // all four containers as they were.
            if (txttype1.equals("moneyback"))
            {
                linearLayoutCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle_1.setVisibility(View.GONE);
                imagTouch.setVisibility(View.VISIBLE);
                Circle1.setVisibility(View.VISIBLE);
                textCircle1.setVisibility(View.VISIBLE);
            }else if(txttype1.equalsIgnoreCase("free"))
            {
                textCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle_1.setVisibility(View.GONE);
                imagTouch.setVisibility(View.VISIBLE);
                Circle1.setVisibility(View.VISIBLE);
            }
            else if(txttype1.equalsIgnoreCase("premium"))
            {
                // The premium branch sets only three views and leaves Circle1 at whatever
                // visibility it already had.
                textCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle_1.setVisibility(View.GONE);
                imagTouch.setVisibility(View.VISIBLE);
            }
            else if(txttype1.equalsIgnoreCase("confirm"))
            {
                // confirm, RUNNER, FREEDOM and SEMI all produce the same state in this slot, and
                // slot 1 shows its flag for every matched type.
                textCircle1.setVisibility(View.GONE);
                linearLayoutCircle1.setVisibility(View.VISIBLE);
                Circle1.setVisibility(View.VISIBLE);
                linearLayoutCircle_1.setVisibility(View.VISIBLE);
                imagTouch.setVisibility(View.VISIBLE);
            }
            else  if(txttype1.equalsIgnoreCase("RUNNER"))
            {
                textCircle1.setVisibility(View.GONE);
                linearLayoutCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle_1.setVisibility(View.VISIBLE);
                Circle1.setVisibility(View.VISIBLE);
                imagTouch.setVisibility(View.VISIBLE);
            }
            else  if(txttype1.equalsIgnoreCase("FREEDOM"))
            {
                textCircle1.setVisibility(View.GONE);
                linearLayoutCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle_1.setVisibility(View.VISIBLE);
                Circle1.setVisibility(View.VISIBLE);
                imagTouch.setVisibility(View.VISIBLE);
            }
            else if(txttype1.equalsIgnoreCase("SEMI"))
            {
                textCircle1.setVisibility(View.GONE);
                linearLayoutCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle_1.setVisibility(View.VISIBLE);
                Circle1.setVisibility(View.VISIBLE);
                imagTouch.setVisibility(View.VISIBLE);
            }
            // Slot 2 follows slot 1, except that its premium branch also hides the flag.
            stxtAmount2 = object.getString("2_LOAN_LIMIT_VALUE");
            txtAmount2.setText(stxtAmount2);
            stxtUserId2 = object.getString("2_Id");
            txtUserId2.setText(stxtUserId2);

            stxtName2 = object.getString("2_Name");
            txtName2.setText(stxtName2);
            simagTouc2 = object.getString("2_CountryId");
            String url2 = "http://lender.example/Images/Country/" + simagTouc2 + ".png";
            Glide.with(this).load(url2).into(imagTouc2);
            if (txttype2.equals("moneyback"))
            {
                linearLayoutCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle_2.setVisibility(View.GONE);
                imagTouc2.setVisibility(View.VISIBLE);
                Circle2.setVisibility(View.VISIBLE);
                textCircle2.setVisibility(View.VISIBLE);
            }else if(txttype2.equalsIgnoreCase("free"))
            {
                textCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle_2.setVisibility(View.GONE);
                imagTouc2.setVisibility(View.VISIBLE);
                Circle2.setVisibility(View.VISIBLE);
            }
            else if(txttype2.equalsIgnoreCase("premium"))
            {
                textCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle_2.setVisibility(View.GONE);
                imagTouc2.setVisibility(View.GONE);
            }else if(txttype2.equalsIgnoreCase("confirm"))
            {
                textCircle2.setVisibility(View.GONE);
                linearLayoutCircle2.setVisibility(View.VISIBLE);
                Circle2.setVisibility(View.VISIBLE);
                linearLayoutCircle_2.setVisibility(View.VISIBLE);
                imagTouc2.setVisibility(View.VISIBLE);
            }else  if(txttype2.equalsIgnoreCase("RUNNER"))
            {
                textCircle2.setVisibility(View.GONE);
                linearLayoutCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle_2.setVisibility(View.VISIBLE);
                Circle2.setVisibility(View.VISIBLE);
                imagTouc2.setVisibility(View.VISIBLE);
            }
            else if(txttype2.equalsIgnoreCase("FREEDOM"))
            {
                textCircle2.setVisibility(View.GONE);
                linearLayoutCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle_2.setVisibility(View.VISIBLE);
                Circle2.setVisibility(View.VISIBLE);
                imagTouc2.setVisibility(View.VISIBLE);
            }
            else if(txttype2.equalsIgnoreCase("SEMI"))
            {
                textCircle2.setVisibility(View.GONE);
                linearLayoutCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle_2.setVisibility(View.VISIBLE);
                Circle2.setVisibility(View.VISIBLE);
                imagTouc2.setVisibility(View.VISIBLE);
            }

            stxtAmount3 = object.getString("3_LOAN_LIMIT_VALUE");
            txtAmount3.setText(stxtAmount3);
            stxtUserId3 = object.getString("3_Id");
            txtUserId3.setText(stxtUserId3);

            stxtName3 = object.getString("3_Name");
            txtName3.setText(stxtName3);
            simagTouc3 = object.getString("3_CountryId");
            String url3 = "http://lender.example/Images/Country/" + simagTouc3 + ".png";
            Glide.with(this).load(url3).into(imagTouc3);
            // From slot 3 on, the flag is hidden for moneyback, free and premium and shown for the
            // other four types.
            if (txttype3.equals("moneyback"))
            {
                linearLayoutCircle3.setVisibility(View.VISIBLE);
                linearLayoutCircle_3.setVisibility(View.GONE);
                imagTouc3.setVisibility(View.GONE);
                Circle3.setVisibility(View.VISIBLE);
                textCircle3.setVisibility(View.VISIBLE);
            }
            else if(txttype3.equalsIgnoreCase("free"))
            {
                textCircle3.setVisibility(View.VISIBLE);
                linearLayoutCircle3.setVisibility(View.VISIBLE);
                linearLayoutCircle_3.setVisibility(View.GONE);
                imagTouc3.setVisibility(View.GONE);
                Circle3.setVisibility(View.VISIBLE);
            }
            else if(txttype3.equalsIgnoreCase("premium"))
            {
                textCircle3.setVisibility(View.VISIBLE);
                linearLayoutCircle3.setVisibility(View.VISIBLE);
                linearLayoutCircle_3.setVisibility(View.GONE);
                imagTouc3.setVisibility(View.GONE);
            }else if(txttype3.equalsIgnoreCase("confirm"))
            {
                textCircle3.setVisibility(View.GONE);
                linearLayoutCircle3.setVisibility(View.VISIBLE);
                Circle3.setVisibility(View.VISIBLE);
                linearLayoutCircle_3.setVisibility(View.VISIBLE);
                imagTouc3.setVisibility(View.VISIBLE);
            }else  if(txttype3.equalsIgnoreCase("RUNNER"))
            {
                textCircle3.setVisibility(View.GONE);
                linearLayoutCircle3.setVisibility(View.VISIBLE);
                linearLayoutCircle_3.setVisibility(View.VISIBLE);
                Circle3.setVisibility(View.VISIBLE);
                imagTouc3.setVisibility(View.VISIBLE);
            }
            else if(txttype3.equalsIgnoreCase("FREEDOM"))
            {
                textCircle3.setVisibility(View.GONE);
                linearLayoutCircle3.setVisibility(View.VISIBLE);
                linearLayoutCircle_3.setVisibility(View.VISIBLE);
                Circle3.setVisibility(View.VISIBLE);
                imagTouc3.setVisibility(View.VISIBLE);
            }
            else  if(txttype3.equalsIgnoreCase("SEMI"))
            {
                textCircle3.setVisibility(View.GONE);
                linearLayoutCircle3.setVisibility(View.VISIBLE);
                linearLayoutCircle_3.setVisibility(View.VISIBLE);
                Circle3.setVisibility(View.VISIBLE);
                imagTouc3.setVisibility(View.VISIBLE);
            }

            // Slot 4 starts loading its flag before reading its amount, id and name, so the image
            // request is already issued even if one of those keys is missing.
            simagTouc4 = object.getString("4_CountryId");
            String url4 = "http://lender.example/Images/Country/" + simagTouc4 + ".png";
            Glide.with(this).load(url4).into(imagTouc4);

            stxtAmount4 = object.getString("4_LOAN_LIMIT_VALUE");
            txtAmount4.setText(stxtAmount4);
            stxtUserId4 = object.getString("4_Id");
            txtUserId4.setText(stxtUserId4);
            stxtName4 = object.getString("4_Name");
            txtName4.setText(stxtName4);
            if (txttype4.equals("moneyback"))
            {
                linearLayoutCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle_4.setVisibility(View.GONE);
                imagTouc4.setVisibility(View.GONE);
                Circle4.setVisibility(View.VISIBLE);
                textCircle4.setVisibility(View.VISIBLE);
            }else if(txttype4.equalsIgnoreCase("free"))
            {
                textCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle_4.setVisibility(View.GONE);
                imagTouc4.setVisibility(View.GONE);
                Circle4.setVisibility(View.VISIBLE);
            }
            else if(txttype4.equalsIgnoreCase("premium"))
            {
                textCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle_4.setVisibility(View.GONE);
                imagTouc4.setVisibility(View.GONE);
            }else if(txttype4.equalsIgnoreCase("confirm"))
            {
                textCircle4.setVisibility(View.GONE);
                linearLayoutCircle4.setVisibility(View.VISIBLE);
                Circle4.setVisibility(View.VISIBLE);
                linearLayoutCircle_4.setVisibility(View.VISIBLE);
                imagTouc4.setVisibility(View.VISIBLE);
            }else  if(txttype4.equalsIgnoreCase("RUNNER"))
            {
                textCircle4.setVisibility(View.GONE);
                linearLayoutCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle_4.setVisibility(View.VISIBLE);
                Circle4.setVisibility(View.VISIBLE);
                imagTouc4.setVisibility(View.VISIBLE);
            }
            else if(txttype4.equalsIgnoreCase("FREEDOM"))
            {
                textCircle4.setVisibility(View.GONE);
                linearLayoutCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle_4.setVisibility(View.VISIBLE);
                Circle4.setVisibility(View.VISIBLE);
                imagTouc4.setVisibility(View.VISIBLE);
            }else  if(txttype4.equalsIgnoreCase("SEMI"))
            {
                textCircle4.setVisibility(View.GONE);
                linearLayoutCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle_4.setVisibility(View.VISIBLE);
                Circle4.setVisibility(View.VISIBLE);
                imagTouc4.setVisibility(View.VISIBLE);
            }


            stxtAmount5 = object.getString("5_LOAN_LIMIT_VALUE");
            txtAmount5.setText(stxtAmount5);
            stxtUserId5 = object.getString("5_Id");
            txtUserId5.setText(stxtUserId5);
            stxtName5 = object.getString("5_Name");
            txtName5.setText(stxtName5);
            // TRADITIONAL_LOAN_LIMIT_VALUE fills the top summary amount. It is read only after all
            // five slots, so a missing key in any slot leaves this amount unset.
            stxtAmount = object.getString("TRADITIONAL_LOAN_LIMIT_VALUE");
            txtAmount.setText(stxtAmount);
            simagTouc5 = object.getString("5_CountryId");
            String url5 = "http://lender.example/Images/Country/" + simagTouc5 + ".png";
            Glide.with(this).load(url5).into(imagTouc5);
            if (txttype5.equals("moneyback"))
            {
                linearLayoutCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle_5.setVisibility(View.GONE);
                imagTouc5.setVisibility(View.GONE);
                Circle5.setVisibility(View.VISIBLE);
                textCircle5.setVisibility(View.VISIBLE);
            }
            else if(txttype5.equalsIgnoreCase("free"))
            {
                textCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle_5.setVisibility(View.GONE);
                imagTouc5.setVisibility(View.GONE);
                Circle5.setVisibility(View.VISIBLE);
            }
            else if(txttype5.equalsIgnoreCase("premium"))
            {
                textCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle_5.setVisibility(View.GONE);
                imagTouc5.setVisibility(View.GONE);
            }else if(txttype5.equalsIgnoreCase("confirm"))
            {
                textCircle5.setVisibility(View.GONE);
                linearLayoutCircle5.setVisibility(View.VISIBLE);
                Circle5.setVisibility(View.VISIBLE);
                linearLayoutCircle_5.setVisibility(View.VISIBLE);
                imagTouc5.setVisibility(View.VISIBLE);
            }
            else  if(txttype5.equalsIgnoreCase("RUNNER"))
            {
                textCircle5.setVisibility(View.GONE);
                linearLayoutCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle_5.setVisibility(View.VISIBLE);
                Circle5.setVisibility(View.VISIBLE);
                imagTouc5.setVisibility(View.VISIBLE);
            }
            else  if(txttype5.equalsIgnoreCase("FREEDOM"))
            {
                textCircle5.setVisibility(View.GONE);
                linearLayoutCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle_5.setVisibility(View.VISIBLE);
                Circle5.setVisibility(View.VISIBLE);
                imagTouc5.setVisibility(View.VISIBLE);
            }
            else  if(txttype5.equalsIgnoreCase("SEMI"))
            {
                textCircle5.setVisibility(View.GONE);
                linearLayoutCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle_5.setVisibility(View.VISIBLE);
                Circle5.setVisibility(View.VISIBLE);
                imagTouc5.setVisibility(View.VISIBLE);
            }

            stxtAmount = object.getString("TRADITIONAL_LOAN_LIMIT_VALUE");
            txtAmount.setText(stxtAmount);



        } catch (JSONException e) {
            // On a parse failure nothing is rolled back; the screen keeps whatever was filled
            // before the failing key.
            Log.getStackTraceString(e);
        }

    }
    /**
     * Starts the lend chain: shows the blocking dialog, then posts the user id with ad as
     * bounceid. The dialog stays up until onJsonVerifyResponse fails, onJsonVerifyResponse1 runs,
     * or an error handler fires.
     */
    private void doPostValue() {
        pDialog .show();
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://lender.example/digiapi/MasterData.ashx?method=loan001_bounce_to_loan",
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonVerifyResponse(response);
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The dialog is closed before navigating, so returning to this screen does
                        // not leave it blocked.
                        pDialog.dismiss();
                        startActivity(new Intent(HoldSemiNewAccountScreen.this, ServerNoTFound.class));
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                params.put("bounceid", ad);


                return params;
            }
        };

        StartupApplication.getInstance().addToRequestQueue(postRequest);
    }
    /**
     * Reads "Status" with a capital S; keys are case-sensitive, so a body without that exact key
     * throws and lands in the catch. Any case of "true" goes on to the delayed second step; any
     * other value closes the dialog and shows a long toast.
     */
    private void onJsonVerifyResponse(String response) {


        JSONObject object = null;
        try {
            object = new JSONObject(response);
            String StatusTxt = object.getString("Status");
            // The dialog is not dismissed on success, so the user stays blocked through the delay
            // and the second request.
            if (StatusTxt.equalsIgnoreCase("true")) {
                // wait 20 seconds before requesting the semi account
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // The no-argument Handler uses the looper of the calling thread, here the
                        // main thread where Volley delivers responses, so doPostValue1 also starts
                        // on the main thread.
                        doPostValue1();
                    }
                }, 20000);

            }

            else {
                pDialog.dismiss();
                Toast.makeText(HoldSemiNewAccountScreen.this, "Oops! Your internet speed is very slow. So we are unable to fetch data. We request you to check your Internet connection and try again.", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            // A malformed body also closes the dialog so the user is not left blocked.
            pDialog.dismiss();
            Log.e("Profile update response", Log.getStackTraceString(e));
        }

    }
    /**
     * Second step of the lend. It posts the tax name and percent, sends FEE_FREEDOM_LANDING and
     * FEE_FREEDOM_PERCENTAGE under the runner_landing names, and adds the account type and the
     * dollar rate as received in the Intent.
     */
    private void doPostValue1() {
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://lender.example/digiapi/MasterData.ashx?method=loan001_semibyuserid",
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonVerifyResponse1(response);
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Same error path as the other lend step: close the dialog, then open
                        // ServerNoTFound.
                        pDialog .dismiss();
                        startActivity(new Intent(HoldSemiNewAccountScreen.this, ServerNoTFound.class));
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                params.put("tax_name",  FEE_TAX_NAME);
                params.put("tax_percent", FEE_TAX_PERCENTAGE);
                params.put("runner_landing", FEE_FREEDOM_LANDING);
                params.put("runner_landing_percent", FEE_FREEDOM_PERCENTAGE);
                params.put("account_type", SEMI);
                params.put("current_dollar_rate", CURRENT_DOLLAR_RATE);





                return params;
            }
        };

        StartupApplication.getInstance().addToRequestQueue(postRequest);
    }
    /**
     * Closes the dialog first, then reads "status" in lowercase, unlike the capitalised key that
     * onJsonVerifyResponse reads. A true value in any case opens SemiBusinessSucessScreen; any
     * other value shows the long toast and keeps this screen.
     */
    private void onJsonVerifyResponse1(String response) {

        pDialog .dismiss();
        JSONObject object = null;
        try {
            object = new JSONObject(response);
            String StatusTxt = object.getString("status");
            if (StatusTxt.equalsIgnoreCase("true")) {
                Intent intent = new Intent(HoldSemiNewAccountScreen.this, SemiBusinessSucessScreen.class);
                startActivity(intent);
            }

            else {
                Toast.makeText(HoldSemiNewAccountScreen.this, "Oops! Your internet speed is very slow. So we are unable to fetch data. We request you to check your Internet connection and try again.", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            // A missing key or malformed body is caught with the dialog already closed, so the
            // screen stays usable and nothing else happens.
            Log.getStackTraceString(e);
        }

    }
}
