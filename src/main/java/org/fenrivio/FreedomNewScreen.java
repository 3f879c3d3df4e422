/*
 * Shows an upgrade summary screen built from values in the launching Intent and from two Volley
 * POST replies, and lets the user confirm the upgrade with a third POST. onCreate reads the stored
 * user id and the fee and rate extras, queues the user-country check and the referral-list fetch,
 * then binds the views. Volley delivers replies on the main thread after onCreate returns, so the
 * views and the dialog exist by the time the handlers use them. The country reply picks the India
 * or foreign block. The list reply fills five numbered slots with amount, id, name, flag and a
 * mode-dependent layout, then enables btnLendNow. Confirming posts the fee extras and opens the
 * success screen when the reply's status is true; any network error opens ServerNoTFound.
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

/**
 * Holds no state beyond the views, the Intent extras and the parsed reply values; everything is
 * reset each time the activity is created, because onCreate reads the extras again and repeats
 * both requests.
 */
public class FreedomNewScreen extends AppCompatActivity {
    /**
     * Each slot from 1 to 5 uses three containers. linearLayoutCircleN is shown for every known
     * mode. linearLayoutCircle_N is shown only for confirm, RUNNER, SEMI and FREEDOM. textCircleN
     * is shown only for moneyback, free and premium. onJsonVerifyResponse1 sets all three per slot
     * from that slot's mode.
     */
    LinearLayout linearLayoutCircle1,linearLayoutCircle_1,textCircle1;
    LinearLayout linearLayoutCircle2,linearLayoutCircle_2,textCircle2;
    LinearLayout linearLayoutCircle3,linearLayoutCircle_3,textCircle3;
    LinearLayout linearLayoutCircle4,linearLayoutCircle_4,textCircle4;
    LinearLayout linearLayoutCircle5,linearLayoutCircle_5,textCircle5;
    LinearLayout linearLayoutImageTouch,linearLayoutImageTouch2,linearLayoutImageTouch3;
    LinearLayout linearLayoutImageTouch4,linearLayoutImageTouch5;
    /**
     * Flag images for slots 1 to 5; Glide fills each from a URL built from that slot's CountryId,
     * and whether each is shown depends on the slot and its mode.
     */
    ImageView imagTouch,imagTouc2,imagTouc3,imagTouc4,imagTouc5;

   /**
    * Outer containers of the five slots; every known mode except premium sets them visible, so
    * under premium they keep the visibility they already had.
    */
   LinearLayout Circle1,Circle2,Circle3,Circle4,Circle5;
    private View view;
    Button btnCancel;
    Button btnLendNow;
    CheckBox checkAgree;
    ImageView imgview_navigational_home;
    LinearLayout linearLayoutIndia;
    LinearLayout linearLayoutForeign;
    LinearLayout linearLayoutNotFree;
    /**
     * Full-screen overlay that cannot be cancelled, created in initView; doPostValue shows it, and
     * the reply and error handlers dismiss it.
     */
    private Dialog pDialog;
    /**
     * These extras are copied from the launching Intent in onCreate, and each is null when the
     * sender left it out. The detectable amounts and the interest rate are only displayed.
     * FEE_FREEDOM_LANDING and FREEDOM go into the referral-list request, and the tax, fee, rate
     * and FREEDOM values go into the upgrade request.
     */
    String sTotalDetectableAccount;
    String SDetectableincountry;
    String USER_INTEREST_RATE_PERCENTAGE;
    String CURRENT_DOLLAR_RATE;
    String FEE_TAX_NAME;
    String sTaxPercentage;
    String FEE_FREEDOM_LANDING;
    String FEE_FREEDOM_PERCENTAGE;
    String FEE_TAX_PERCENTAGE;
    String FREEDOM;
    TextView txtFree;
    TextView txtAmountCircle1,txtAmountCircle2,txtAmountCircle3,txtAmountCircle4,txtAmountCircle5,
            txtAmountCircleTraditionalBorrower;
    StartupLenderAccountAdapter startupLenderAccountAdapter;
    ImageView imgview_navigational_arrow;
    TextView txtUpgardeValue;
    /**
     * Country named in the user-check reply; it alone decides between the India and foreign blocks
     * in onJsonCheckUserId.
     */
    String sCountry;
    TextView txtAccountId,txtAmount,txtCountry,txtName,txtUserId1,
            txtUserId2,txtUserId3,txtUserId4,txtUserId5,txtName4,txtName5,
            txtName3,txtName2,txtName1,txtInterestRate,txtDetectableAmount,txtDetectableRupees,txtDetectableRupees1,
            txtAmount1,txtAmount2,txtAmount3,txtAmount4,txtAmount5,txtview_dollar_amt,txtLendingTurner,
            txtCountry1,txtCountry2,txtCountry3,txtCountry4,txtCountry5;
    /**
     * Last values parsed from the referral-list reply, stored alongside the text written into the
     * matching TextViews.
     */
    String stxtAccountId;
    String stxtAmount;
    String stxtCountry;
    String stxtName;
    String stxtUserId1;
    String stxtUserId2;
    String stxtUserId3;
    String stxtUserId4;
    String stxtUserId5;
    String stxtName1;
    String stxtName2;
    String stxtName3;
    String stxtName4;
    String stxtName5;
    String stxtCountry1;
    String stxtCountry2;
    String stxtCountry3;
    String stxtCountry4;
    String stxtCountry5;
    /**
     * Preferences file "login"; the user id sent with all three requests is read from its key k1.
     */
    SharedPreferences loginPrefs;
    SharedPreferences.Editor edt;
    String userId;
    private long mLastClickTime = 0;
    String stxtAmount1;
    String stxtAmount2;
    String stxtAmount3;
    String stxtAmount4 ;
    String stxtAmount5 ;
    /**
     * CountryId of each slot from the list reply, used as the file name of that slot's flag image.
     */
    String simagTouch,simagTouc2,simagTouc3,simagTouc4,simagTouc5;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upgrade_new_account);
        loginPrefs = getSharedPreferences("login", MODE_PRIVATE);
        edt = loginPrefs.edit();
        // Null when nothing was stored under k1; the value is still put into each request's
        // parameter map unchanged.
        userId = loginPrefs.getString("k1", null);
        edt.commit();
        Intent intent=getIntent();
        sTotalDetectableAccount=intent.getStringExtra("sTotalDetectableAccount");
        SDetectableincountry=intent.getStringExtra("SDetectableincountry");
        USER_INTEREST_RATE_PERCENTAGE=intent.getStringExtra("USER_INTEREST_RATE_PERCENTAGE");
        CURRENT_DOLLAR_RATE=intent.getStringExtra("CURRENT_DOLLAR_RATE");
        FEE_TAX_NAME=intent.getStringExtra("FEE_TAX_NAME");
        sTaxPercentage=intent.getStringExtra("sTaxPercentage");
        FEE_FREEDOM_LANDING=intent.getStringExtra("FEE_FREEDOM_LANDING");
        FEE_FREEDOM_PERCENTAGE=intent.getStringExtra("FEE_FREEDOM_PERCENTAGE");
        FEE_TAX_PERCENTAGE=intent.getStringExtra("FEE_TAX_PERCENTAGE");
        FREEDOM=intent.getStringExtra("FREEDOM");
        doCheckUserId();
        getborrowerList();
        initView();

    }

    // Back navigation is disabled on this screen
    @Override
    public void onBackPressed() {

    }

    /**
     * Builds the overlay dialog, binds the views, writes the texts that come from the Intent
     * extras and from static UserInformatuion data, and sets the navigation listeners. btnLendNow
     * gets no listener here; it is wired in onJsonVerifyResponse1, so tapping it does nothing
     * until the list reply has parsed.
     */
    private void initView() {
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Full display size in pixels, applied to the dialog window so the overlay covers the
        // whole screen. For example, a 1080 by 2340 display gives a 1080 by 2340 window.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 1);
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 1);
        view = LayoutInflater.from(this)
                .inflate(R.layout.layout_postalert, null);
        // The dialog's content is the inflated layout_postalert view, sized to match its parent.
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Neither an outside tap nor back closes the dialog, so it stays up until a handler calls
        // dismiss.
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, params);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(width, height);



        imgview_navigational_arrow=(ImageView)findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes to onBackPressed, which is empty in this class, so tapping the arrow
                // leaves the screen unchanged.
                onBackPressed();
            }
        });

        imgview_navigational_home=(ImageView)findViewById(R.id.imgview_navigational_home);
        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the dashboard on top of the stack; this screen is not finished and stays
                // below it.
                Intent intent=new Intent(FreedomNewScreen.this,DashboardActivity.class);
                startActivity(intent);
            }
        });
        txtUpgardeValue=findViewById(R.id.txtUpgardeValue);
        txtUpgardeValue.setText("Freedom Upgarde Summary");
        linearLayoutForeign=(LinearLayout)findViewById(R.id.linearLayoutForeign);
        linearLayoutIndia=(LinearLayout)findViewById(R.id.linearLayoutIndia);
        txtDetectableRupees1=findViewById(R.id.txtDetectableRupees1);
        txtAmountCircle1=findViewById(R.id.txtAmountCircle1);
        txtAmountCircle2=findViewById(R.id.txtAmountCircle2);
        txtAmountCircle3=findViewById(R.id.txtAmountCircle3);
        txtAmountCircle4=findViewById(R.id.txtAmountCircle4);
        txtAmountCircle5=findViewById(R.id.txtAmountCircle5);
        txtAmountCircleTraditionalBorrower=findViewById(R.id.txtAmountCircleTraditionalBorrower);
        // The amount labels follow the static country in UserInformatuion, not the user-check
        // reply. India shows rupee values and any other country shows dollar values. The second
        // condition is the exact complement of the first, so one of the two sets of labels is
        // written.
        if(UserInformatuion.sCountryName.equals("India"))
        {
            txtAmountCircle1.setText("₹17000");
            txtAmountCircle2.setText("₹3400");
            txtAmountCircle3.setText("₹3400");
            txtAmountCircle4.setText("₹3400");
            txtAmountCircle5.setText("₹3400");
            txtAmountCircleTraditionalBorrower.setText("₹3400");
        }
        else  if(!UserInformatuion.sCountryName.equals("India"))
        {
            txtAmountCircle1.setText("$250");
            txtAmountCircle2.setText("$50");
            txtAmountCircle3.setText("$50");
            txtAmountCircle4.setText("$50");
            txtAmountCircle5.setText("$50");
            txtAmountCircleTraditionalBorrower.setText("$50");
        }

        // Each slot's views are looked up here once; onJsonVerifyResponse1 later only changes
        // their visibility and text.
        Circle1=(LinearLayout) findViewById(R.id.Circle1);

        linearLayoutCircle_1=(LinearLayout)findViewById(R.id.linearLayoutCircle_1);
        linearLayoutCircle1=(LinearLayout)findViewById(R.id.linearLayoutCircle1);
        textCircle1=(LinearLayout)findViewById(R.id.textCircle1);

        Circle2=(LinearLayout) findViewById(R.id.Circle2);
        linearLayoutCircle_2=(LinearLayout)findViewById(R.id.linearLayoutCircle_2);
        linearLayoutCircle2=(LinearLayout)findViewById(R.id.linearLayoutCircle2);
        textCircle2=(LinearLayout)findViewById(R.id.textCircle2);

        Circle3=(LinearLayout) findViewById(R.id.Circle3);
        linearLayoutCircle_3=(LinearLayout)findViewById(R.id.linearLayoutCircle_3);
        linearLayoutCircle3=(LinearLayout)findViewById(R.id.linearLayoutCircle3);
        textCircle3=(LinearLayout)findViewById(R.id.textCircle3);

        Circle4=(LinearLayout) findViewById(R.id.Circle4);
        linearLayoutCircle_4=(LinearLayout)findViewById(R.id.linearLayoutCircle_4);
        linearLayoutCircle4=(LinearLayout)findViewById(R.id.linearLayoutCircle4);
        textCircle4=(LinearLayout)findViewById(R.id.textCircle4);

        Circle5=(LinearLayout) findViewById(R.id.Circle5);
        linearLayoutCircle_5=(LinearLayout)findViewById(R.id.linearLayoutCircle_5);
        linearLayoutCircle5=(LinearLayout)findViewById(R.id.linearLayoutCircle5);
        textCircle5=(LinearLayout)findViewById(R.id.textCircle5);

        imagTouch=findViewById(R.id.imagTouch);
        imagTouc2=findViewById(R.id.imagTouc2);
        imagTouc3=findViewById(R.id.imagTouc3);
        imagTouc4=findViewById(R.id.imagTouc4);
        imagTouc5=findViewById(R.id.imagTouc5);
        linearLayoutNotFree=(LinearLayout)findViewById(R.id.linearLayoutNotFree);
        txtCountry=findViewById(R.id.txtCountry);
        txtName=findViewById(R.id.txtName);
        txtAccountId=findViewById(R.id.txtAccountId);
        checkAgree=(CheckBox)findViewById(R.id.checkAgree);
        btnLendNow=(Button)findViewById(R.id.btnLendNow);
        txtDetectableAmount=findViewById(R.id.txtDetectableAmount);
        // String concatenation turns a missing extra into the text "null". With no
        // sTotalDetectableAccount the label reads "$null"; with "150" it reads "$150".
        txtDetectableAmount.setText("$"+sTotalDetectableAccount);
        txtDetectableRupees=findViewById(R.id.txtDetectableRupees);
        txtDetectableRupees.setText("₹ "+SDetectableincountry);
        txtInterestRate=findViewById(R.id.txtInterestRate);
        // With a rate of "2" the label reads "2% Per Month".
        txtInterestRate.setText(USER_INTEREST_RATE_PERCENTAGE+"%"+" Per Month");
        txtAmount=findViewById(R.id.txtAmount);
        txtLendingTurner=findViewById(R.id.txtLendingTurner);
        txtFree=findViewById(R.id.txtFree);
        txtLendingTurner.setText("24 Months");
        txtAmount1=findViewById(R.id.txtAmount1);
        txtUserId1=findViewById(R.id.txtUserId1);
        txtName1=findViewById(R.id.txtName1);
        txtAmount2=findViewById(R.id.txtAmount2);
        txtview_dollar_amt=findViewById(R.id.txtview_dollar_amt);
        // The wallet amount is taken unchanged from static UserInformatuion data, with no currency
        // prefix added.
        txtview_dollar_amt.setText(UserInformatuion.walletAmount);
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
        btnCancel=(Button)findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like the home icon, Cancel opens the dashboard without finishing this screen and
                // sends no request.
                Intent intent=new Intent(FreedomNewScreen.this,DashboardActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Posts the user id to the check-user method. A reply goes to onJsonCheckUserId. Any Volley
     * error, such as no connection, a timeout or an error status, opens ServerNoTFound instead.
     * The request goes on the application-wide queue, so it runs off the main thread and its
     * listeners are called back on it.
     */
    public void doCheckUserId() {
        String url = "https://lender.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid";
        StringRequest myReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Logs the raw reply at error level, under the same tag used by the other
                        // two requests, before parsing.
                        Log.e("Profile update response", response);
                        onJsonCheckUserId(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Intent intent = new Intent(FreedomNewScreen.this, ServerNoTFound.class);
                        startActivity(intent);
                    }
                }
        ) {
            // Volley calls getParams when it builds the body, so userId is read at send time and
            // sent as form fields.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> MyData = new HashMap<String, String>();
                MyData.put("userid", userId);
                return MyData;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(myReq);
    }

    /**
     * Reads Country and shows exactly one of the India and foreign blocks. A reply that is not
     * JSON or has no Country key throws JSONException. The catch only builds a stack-trace string,
     * so both blocks then keep their layout visibility.
     */
    private void onJsonCheckUserId(String JsonString) {
        try {
            JSONObject jsonLoginObj = new JSONObject(JsonString);
            sCountry = jsonLoginObj.getString("Country");
            if (sCountry.equals("India")) {
                linearLayoutIndia.setVisibility(View.VISIBLE);
                linearLayoutForeign.setVisibility(View.GONE);


            } else if (!sCountry.equals("India")) {
                linearLayoutIndia.setVisibility(View.GONE);
                linearLayoutForeign.setVisibility(View.VISIBLE);
                // For foreign users this field shows the detectable total in dollars. For example,
                // "150" becomes "$150".
                txtDetectableRupees1.setText("$"+sTotalDetectableAccount);
            }

        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }
    /**
     * Fetches the five referral slots and the traditional loan limit for this user. It sends the
     * landing fee and the account type taken from the Intent. The reply goes to
     * onJsonVerifyResponse1. On error the dialog is dismissed, whether or not it was showing, and
     * ServerNoTFound opens.
     */
    private void getborrowerList() {
        String url = "https://lender.example/digiapi/MasterData.ashx?method=loan001_premium_refer_list";
        StringRequest myReq = new StringRequest(Request.Method.POST, url,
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

                        Intent intent = new Intent(FreedomNewScreen.this, ServerNoTFound.class);
                        startActivity(intent);
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> MyData = new HashMap<String, String>();
                MyData.put("userid", userId);
                MyData.put("landing_fee", FEE_FREEDOM_LANDING);
                MyData.put("account_type", FREEDOM);
                return MyData;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(myReq);
    }
    /**
     * Parses the list reply in a fixed order: all five modes first, then slot by slot its amount,
     * id, name, flag and layout, then the traditional limit, and last the btnLendNow listener.
     * getString throws on the first missing key, and that ends the method there. Slots before that
     * point are already filled and later ones are not. btnLendNow then keeps no listener, so the
     * upgrade cannot be confirmed.
     */
    private void onJsonVerifyResponse1(String JsonString) {
        pDialog.dismiss();
        try {
            final JSONObject jsonLoginObj = new JSONObject(JsonString);
            // All five modes are read first, so a missing N_Type key stops the method before any
            // slot is filled.
            String  s1_Mode=jsonLoginObj.getString("1_Type");
            String  s2_Mode=jsonLoginObj.getString("2_Type");
            String  s3_Mode=jsonLoginObj.getString("3_Type");
            String  s4_Mode=jsonLoginObj.getString("4_Type");
            String  s5_Mode=jsonLoginObj.getString("5_Type");

            stxtAmount1=jsonLoginObj.getString("1_LOAN_LIMIT_VALUE");
            simagTouch=jsonLoginObj.getString("1_CountryId");
            txtAmount1.setText(stxtAmount1);
            stxtUserId1=jsonLoginObj.getString("1_Id");
            txtUserId1.setText(stxtUserId1);
            stxtName1=jsonLoginObj.getString("1_Name");
            txtName1.setText(stxtName1);

            simagTouch=jsonLoginObj.getString("1_CountryId");
            // The flag URL is the CountryId followed by .png; for example, CountryId 5 gives the
            // file 5.png in the Country image folder. Glide loads it asynchronously into the
            // slot's ImageView.
            String  imgURL="http://lender.example/Images/Country/"+simagTouch+".png";
            Glide.with(FreedomNewScreen.this)
                    .load(imgURL)
                    .into(imagTouch);
            // moneyback is compared case-sensitively and the other modes ignore case. For example,
            // "FREE" matches free, but "MoneyBack" matches no branch. A mode that matches no
            // branch leaves all of the slot's views at their previous visibility. Slot 1 shows its
            // flag in every known mode.
            if(s1_Mode.equals("moneyback"))
            {
                linearLayoutCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle_1.setVisibility(View.GONE);

                imagTouch.setVisibility(View.VISIBLE);
                Circle1.setVisibility(View.VISIBLE);
                textCircle1.setVisibility(View.VISIBLE);
            }else if (s1_Mode.equalsIgnoreCase("free")) {
                textCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle_1.setVisibility(View.GONE);
                imagTouch.setVisibility(View.VISIBLE);
                Circle1.setVisibility(View.VISIBLE);



            }else if (s1_Mode.equalsIgnoreCase("premium")) {
                textCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle_1.setVisibility(View.GONE);
                imagTouch.setVisibility(View.VISIBLE);


            }else if (s1_Mode.equalsIgnoreCase("confirm")) {
                textCircle1.setVisibility(View.GONE);
                linearLayoutCircle1.setVisibility(View.VISIBLE);
                Circle1.setVisibility(View.VISIBLE);
                linearLayoutCircle_1.setVisibility(View.VISIBLE);
                imagTouch.setVisibility(View.VISIBLE);

            }else if (s1_Mode.equalsIgnoreCase("RUNNER")) {
                textCircle1.setVisibility(View.GONE);
                linearLayoutCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle_1.setVisibility(View.VISIBLE);

                Circle1.setVisibility(View.VISIBLE);
                imagTouch.setVisibility(View.VISIBLE);

            }else if (s1_Mode.equalsIgnoreCase("SEMI")) {
                textCircle1.setVisibility(View.GONE);
                linearLayoutCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle_1.setVisibility(View.VISIBLE);

                Circle1.setVisibility(View.VISIBLE);
                imagTouch.setVisibility(View.VISIBLE);
            }else if (s1_Mode.equalsIgnoreCase("FREEDOM")) {
                textCircle1.setVisibility(View.GONE);
                linearLayoutCircle1.setVisibility(View.VISIBLE);
                linearLayoutCircle_1.setVisibility(View.VISIBLE);

                Circle1.setVisibility(View.VISIBLE);
                imagTouch.setVisibility(View.VISIBLE);
            }

            stxtAmount2=jsonLoginObj.getString("2_LOAN_LIMIT_VALUE");
            txtAmount2.setText(stxtAmount2);
            stxtUserId2=jsonLoginObj.getString("2_Id");
            txtUserId2.setText(stxtUserId2);
            stxtName2=jsonLoginObj.getString("2_Name");
            txtName2.setText(stxtName2);

            simagTouc2=jsonLoginObj.getString("2_CountryId");
             imgURL="http://lender.example/Images/Country/"+simagTouc2+".png";
            Glide.with(FreedomNewScreen.this)
                    .load(imgURL)
                    .into(imagTouc2);
            // Slot 2 follows slot 1's mode rules, except that premium hides its flag.
            if(s2_Mode.equals("moneyback"))
            {
                linearLayoutCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle_2.setVisibility(View.GONE);
                imagTouc2.setVisibility(View.VISIBLE);
                Circle2.setVisibility(View.VISIBLE);
                textCircle2.setVisibility(View.VISIBLE);
            }else if (s2_Mode.equalsIgnoreCase("free")) {
                textCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle_2.setVisibility(View.GONE);
                imagTouc2.setVisibility(View.VISIBLE);
                Circle2.setVisibility(View.VISIBLE);



            }else if (s2_Mode.equalsIgnoreCase("premium")) {
                textCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle_2.setVisibility(View.GONE);
                imagTouc2.setVisibility(View.GONE);

            }else if (s2_Mode.equalsIgnoreCase("confirm")) {
                textCircle2.setVisibility(View.GONE);
                linearLayoutCircle2.setVisibility(View.VISIBLE);
                Circle2.setVisibility(View.VISIBLE);
                linearLayoutCircle_2.setVisibility(View.VISIBLE);
                imagTouc2.setVisibility(View.VISIBLE);

            }else if (s2_Mode.equalsIgnoreCase("RUNNER")) {
                textCircle2.setVisibility(View.GONE);
                linearLayoutCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle_2.setVisibility(View.VISIBLE);

                Circle2.setVisibility(View.VISIBLE);
                imagTouc2.setVisibility(View.VISIBLE);

            }else if (s2_Mode.equalsIgnoreCase("SEMI")) {
                textCircle2.setVisibility(View.GONE);
                linearLayoutCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle_2.setVisibility(View.VISIBLE);

                Circle2.setVisibility(View.VISIBLE);
                imagTouc2.setVisibility(View.VISIBLE);
            }else if (s2_Mode.equalsIgnoreCase("FREEDOM")) {
                textCircle2.setVisibility(View.GONE);
                linearLayoutCircle2.setVisibility(View.VISIBLE);
                linearLayoutCircle_2.setVisibility(View.VISIBLE);

                Circle2.setVisibility(View.VISIBLE);
                imagTouc2.setVisibility(View.VISIBLE);
            }


            stxtAmount3=jsonLoginObj.getString("3_LOAN_LIMIT_VALUE");
            txtAmount3.setText(stxtAmount3);
            stxtUserId3=jsonLoginObj.getString("3_Id");
            txtUserId3.setText(stxtUserId3);
            stxtName3=jsonLoginObj.getString("3_Name");
            txtName3.setText(stxtName3);

            simagTouc3=jsonLoginObj.getString("3_CountryId");
            imgURL="http://lender.example/Images/Country/"+simagTouc3+".png";
            Glide.with(FreedomNewScreen.this)
                    .load(imgURL)
                    .into(imagTouc3);
            // In slots 3 to 5, moneyback, free and premium hide the flag, while confirm, RUNNER,
            // SEMI and FREEDOM show it.
            if(s3_Mode.equals("moneyback"))
            {
                linearLayoutCircle3.setVisibility(View.VISIBLE);
                linearLayoutCircle_3.setVisibility(View.GONE);

                imagTouc3.setVisibility(View.GONE);
                Circle3.setVisibility(View.VISIBLE);
                textCircle3.setVisibility(View.VISIBLE);
            }else if (s3_Mode.equalsIgnoreCase("free")) {
                textCircle3.setVisibility(View.VISIBLE);
                linearLayoutCircle3.setVisibility(View.VISIBLE);
                linearLayoutCircle_3.setVisibility(View.GONE);
                imagTouc3.setVisibility(View.GONE);
                Circle3.setVisibility(View.VISIBLE);



            }else if (s3_Mode.equalsIgnoreCase("premium")) {
                textCircle3.setVisibility(View.VISIBLE);
                linearLayoutCircle3.setVisibility(View.VISIBLE);
                linearLayoutCircle_3.setVisibility(View.GONE);
                imagTouc3.setVisibility(View.GONE);

            }else if (s3_Mode.equalsIgnoreCase("confirm")) {
                textCircle3.setVisibility(View.GONE);
                linearLayoutCircle3.setVisibility(View.VISIBLE);
                Circle3.setVisibility(View.VISIBLE);
                linearLayoutCircle_3.setVisibility(View.VISIBLE);
                imagTouc3.setVisibility(View.VISIBLE);

            }else if (s3_Mode.equalsIgnoreCase("RUNNER")) {
                textCircle3.setVisibility(View.GONE);
                linearLayoutCircle3.setVisibility(View.VISIBLE);
                Circle3.setVisibility(View.VISIBLE);
                linearLayoutCircle_3.setVisibility(View.VISIBLE);
                imagTouc3.setVisibility(View.VISIBLE);

            }else if (s3_Mode.equalsIgnoreCase("SEMI")) {
                textCircle3.setVisibility(View.GONE);
                linearLayoutCircle3.setVisibility(View.VISIBLE);
                linearLayoutCircle_3.setVisibility(View.VISIBLE);
                Circle3.setVisibility(View.VISIBLE);
                imagTouc3.setVisibility(View.VISIBLE);
            }else if (s3_Mode.equalsIgnoreCase("FREEDOM")) {
                textCircle3.setVisibility(View.GONE);
                linearLayoutCircle3.setVisibility(View.VISIBLE);
                linearLayoutCircle_3.setVisibility(View.VISIBLE);
                Circle3.setVisibility(View.VISIBLE);
                imagTouc3.setVisibility(View.VISIBLE);
            }

            // Slot 4 reads its CountryId and starts the flag load before it reads the amount, id
            // and name. A missing key among these still stops the method before slot 4's mode is
            // applied.
            simagTouc4=jsonLoginObj.getString("4_CountryId");
            imgURL="http://lender.example/Images/Country/"+simagTouc4+".png";
            Glide.with(FreedomNewScreen.this)
                    .load(imgURL)
                    .into(imagTouc4);
            stxtAmount4=jsonLoginObj.getString("4_LOAN_LIMIT_VALUE");
            txtAmount4.setText(stxtAmount4);
            stxtUserId4=jsonLoginObj.getString("4_Id");
            txtUserId4.setText(stxtUserId4);
            stxtName4=jsonLoginObj.getString("4_Name");
            txtName4.setText(stxtName4);
            if(s4_Mode.equals("moneyback"))
            {
                linearLayoutCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle_4.setVisibility(View.GONE);
                imagTouc4.setVisibility(View.GONE);
                Circle4.setVisibility(View.VISIBLE);
                textCircle4.setVisibility(View.VISIBLE);
            }else if (s4_Mode.equalsIgnoreCase("free")) {
                textCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle_4.setVisibility(View.GONE);
                imagTouc4.setVisibility(View.GONE);
                Circle4.setVisibility(View.VISIBLE);

            }else if (s4_Mode.equalsIgnoreCase("premium")) {
                textCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle_4.setVisibility(View.GONE);
                imagTouc4.setVisibility(View.GONE);
            }else if (s4_Mode.equalsIgnoreCase("confirm")) {
                textCircle4.setVisibility(View.GONE);
                linearLayoutCircle4.setVisibility(View.VISIBLE);
                Circle4.setVisibility(View.VISIBLE);
                linearLayoutCircle_4.setVisibility(View.VISIBLE);
                imagTouc4.setVisibility(View.VISIBLE);

            } else if (s4_Mode.equalsIgnoreCase("RUNNER")) {
                textCircle4.setVisibility(View.GONE);
                linearLayoutCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle_4.setVisibility(View.VISIBLE);
                Circle4.setVisibility(View.VISIBLE);
                imagTouc4.setVisibility(View.VISIBLE);

            } else if (s4_Mode.equalsIgnoreCase("SEMI")) {
                textCircle4.setVisibility(View.GONE);
                linearLayoutCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle_4.setVisibility(View.VISIBLE);
                Circle4.setVisibility(View.VISIBLE);
                imagTouc4.setVisibility(View.VISIBLE);
            } else if (s4_Mode.equalsIgnoreCase("FREEDOM")) {
                textCircle4.setVisibility(View.GONE);
                linearLayoutCircle4.setVisibility(View.VISIBLE);
                linearLayoutCircle_4.setVisibility(View.VISIBLE);
                Circle4.setVisibility(View.VISIBLE);
                imagTouc4.setVisibility(View.VISIBLE);
            }

            stxtAmount5=jsonLoginObj.getString("5_LOAN_LIMIT_VALUE");
            txtAmount5.setText(stxtAmount5);
            stxtUserId5=jsonLoginObj.getString("5_Id");
            txtUserId5.setText(stxtUserId5);
            stxtName5=jsonLoginObj.getString("5_Name");
            txtName5.setText(stxtName5);
            // The traditional limit is read here, before slot 5's layout. A missing
            // TRADITIONAL_LOAN_LIMIT_VALUE therefore stops the method with slot 5's texts and flag
            // set but its visibility unchanged.
            stxtAmount=jsonLoginObj.getString("TRADITIONAL_LOAN_LIMIT_VALUE");
            txtAmount.setText(stxtAmount);

            simagTouc5=jsonLoginObj.getString("5_CountryId");
            imgURL="http://lender.example/Images/Country/"+simagTouc5+".png";
            Glide.with(FreedomNewScreen.this)
                    .load(imgURL)
                    .into(imagTouc5);
            if(s5_Mode.equals("moneyback"))
            {
                linearLayoutCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle_5.setVisibility(View.GONE);
                imagTouc5.setVisibility(View.GONE);
                Circle5.setVisibility(View.VISIBLE);
                textCircle5.setVisibility(View.VISIBLE);
            }else if (s5_Mode.equalsIgnoreCase("free")) {
                textCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle_5.setVisibility(View.GONE);
                imagTouc5.setVisibility(View.GONE);
                Circle5.setVisibility(View.VISIBLE);



            }else if (s5_Mode.equalsIgnoreCase("premium")) {
                textCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle_5.setVisibility(View.GONE);
                imagTouc5.setVisibility(View.GONE);

            }else if (s5_Mode.equalsIgnoreCase("confirm")) {
                textCircle5.setVisibility(View.GONE);
                linearLayoutCircle5.setVisibility(View.VISIBLE);
                Circle5.setVisibility(View.VISIBLE);
                linearLayoutCircle_5.setVisibility(View.VISIBLE);
                imagTouc5.setVisibility(View.VISIBLE);

            }else if (s5_Mode.equalsIgnoreCase("RUNNER")) {
                textCircle5.setVisibility(View.GONE);
                linearLayoutCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle_5.setVisibility(View.VISIBLE);
                Circle5.setVisibility(View.VISIBLE);
                imagTouc5.setVisibility(View.VISIBLE);

            }else if (s5_Mode.equalsIgnoreCase("SEMI")) {
                textCircle5.setVisibility(View.GONE);
                linearLayoutCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle_5.setVisibility(View.VISIBLE);
                Circle5.setVisibility(View.VISIBLE);
                imagTouc5.setVisibility(View.VISIBLE);
            }else if (s5_Mode.equalsIgnoreCase("FREEDOM")) {
                textCircle5.setVisibility(View.GONE);
                linearLayoutCircle5.setVisibility(View.VISIBLE);
                linearLayoutCircle_5.setVisibility(View.VISIBLE);
                Circle5.setVisibility(View.VISIBLE);
                imagTouc5.setVisibility(View.VISIBLE);
            }



            // Reads and writes the traditional limit again; the value is the same as the one just
            // set.
            stxtAmount=jsonLoginObj.getString("TRADITIONAL_LOAN_LIMIT_VALUE");
            txtAmount.setText(stxtAmount);


            btnLendNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The agreement box is checked at tap time, not when the listener is attached.
                    // Unticked, the tap only shows a toast and no request is sent.
                    if (!checkAgree.isChecked()) {
                        Toast.makeText(FreedomNewScreen.this, "Please accept the agreement to continue", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    doPostValue();

                }
            });


        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Shows the blocking overlay, then posts the user id plus the tax, fee, account type and
     * dollar rate from the Intent to the upgrade method. Both outcomes dismiss the overlay:
     * onJsonVerifyResponse does so first, and the error listener does so before opening
     * ServerNoTFound. Each tap with the box ticked queues a new request.
     */
    private void doPostValue() {
        pDialog.show();
        String url = "https://lender.example/digiapi/MasterData.ashx?method=loan001_freedombyuserid";
        StringRequest myReq = new StringRequest(Request.Method.POST, url,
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
                        Intent intent = new Intent(FreedomNewScreen.this, ServerNoTFound.class);
                        startActivity(intent);
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> MyData = new HashMap<String, String>();

                // The values are the Intent extras unchanged; any extra the sender left out goes
                // into the map as null.
                MyData.put("userid", userId);
                MyData.put("tax_name", FEE_TAX_NAME);
                MyData.put("tax_percent", FEE_TAX_PERCENTAGE);
                MyData.put("freedom_landing", FEE_FREEDOM_LANDING);
                MyData.put("freedom_landing_percent", FEE_FREEDOM_PERCENTAGE);
                MyData.put("account_type", FREEDOM);
                MyData.put("current_dollar_rate",CURRENT_DOLLAR_RATE);
                return MyData;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(myReq);
    }
    /**
     * Dismisses the overlay before parsing, so it closes even when the reply is not JSON or has no
     * status. status is compared ignoring case, so "TRUE" also opens FreedomLenderSuccessScreen.
     * Any other value shows a toast and leaves the user here to try again.
     */
    private void onJsonVerifyResponse(String JsonString) {
        pDialog.dismiss();
        try {
            final JSONObject jsonLoginObj = new JSONObject(JsonString);
            // Only proceeds when the response's status is "true"
            if (jsonLoginObj.getString("status").equalsIgnoreCase("true")) {
                Intent intent=new Intent(FreedomNewScreen.this,FreedomLenderSuccessScreen.class);
                startActivity(intent);
            } else {
                Toast.makeText(FreedomNewScreen.this, "Upgrade could not be completed", Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            // On a parse error only a stack-trace string is built. No message is shown, and the
            // overlay is already closed, so the screen simply waits for another tap.
            Log.getStackTraceString(e);
        }

    }

}
