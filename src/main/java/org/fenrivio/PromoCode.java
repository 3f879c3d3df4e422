/*
 * Lets the user pick a promo code quantity from 1 to 5 and shows the total cost, using a per-code
 * cost fetched from the server. It checks that total against the wallet amount in
 * UserInformatuion, sends a generation request, and lists the returned codes. onCreate checks
 * connectivity, then builds the views, then the bottom sheet. Building the views starts the cost
 * request, so a quantity tapped before the reply is priced with a fallback. The selection state
 * (scoupon_count, promocodeCost, costValue) is shared between the tap handlers, doCalculate,
 * validateViews and the request bodies. A successful generation response resets that state.
 */
package org.fenrivio;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.fenrivio.adapter.PromoCodeAdapter;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.model.PromoModel;
import org.fenrivio.utils.UserInformatuion;

/**
 * Every network reply is handled on the main thread by Volley, so the fields below are only
 * touched from UI callbacks.
 */
public class PromoCode extends AppCompatActivity {

    ImageView imgview_navigational_arrow,imgview_navigational_home;
    Button btn_CreateNow,button_dialog_dismiss;
    TextView txtview_dialog_message,txtview_dialog_title,txt_accountstatement;
    BottomSheetDialog dialog;
    RecyclerView recyclerview;
    EditText editText_ValueDeduct;
    LinearLayout linearLayoutLoanDetail;
    SharedPreferences obj;
    SharedPreferences.Editor edt;
    /**
     * The five circles are the quantity choices 1 to 5. Exactly one is drawn with circle3 after a
     * tap, and all are reset to circle after a generation response.
     */
    TextView txt_1,txt_2,txt_3,txt_4,txt_5,txtview_dollar_amt;
    String answer;
    PromoCodeAdapter promoCodeAdapter;
    static {
        // Runs once when the class loads and turns on vector drawables from resources for
        // AppCompat views in the whole process, not just this screen.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    /**
     * Full-screen blocking dialog shown only while a generation request is in flight.
     */
    private Dialog pDialog = null;
    private View view = null;
    /**
     * The same list instance is passed to every PromoCodeAdapter, so clearing it here empties
     * whatever adapter is attached.
     */
    ArrayList<PromoModel> promoModelArrayList=new ArrayList<PromoModel>();
    /**
     * costValue stays 0 until a quantity is tapped and goes back to 0 after a generation response;
     * validateViews compares it with walletValue.
     */
    double walletValue,costValue,costCounpon;
    /**
     * scoupon_count is null until a quantity is tapped, and validateViews uses that null to detect
     * "nothing picked". promocodeCost stays null until the cost reply is parsed.
     */
    String seditText_ValueDeduct,promocodeCost,userId,stxt_1,stxt_2,stxt_3,stxt_4,stxt_5,scoupon_count,promocodeCost1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.promocode);
 //-------------------------------------------user id---------------------------------
        obj = getSharedPreferences("login",0);
        // The editor is only committed and never written, so the stored login data is left
        // unchanged.
        edt = obj.edit();
        // userId is null when nothing was ever stored under "k1"; it is later sent as the userid
        // parameter.
        userId = obj.getString("k1", null);
        edt.commit();

        //--------------------------------------------------progressbar--------------------
        int mWidth = LinearLayout.LayoutParams.MATCH_PARENT;
        int mHeight = LinearLayout.LayoutParams.MATCH_PARENT;

        // Scale factors of 1 make the dialog exactly the display size; for example, a 1080 by 2340
        // display gives a 1080 by 2340 window.
        float mWidthF = (float) 1;
        float mHeightF = (float) 1;

        Resources mResources = getResources();
        DisplayMetrics mDisplayMetrics = mResources.getDisplayMetrics();
        float mDeviceWidth = mDisplayMetrics.widthPixels * mWidthF;
        float mDeviceHeight = mDisplayMetrics.heightPixels * mHeightF;

        // Inflated with no parent, so the layout's root params are ignored and replaced by the
        // MATCH_PARENT params passed at setContentView.
        view = LayoutInflater.from(PromoCode.this).inflate(R.layout.layout_alert, null);
        pDialog = new Dialog(PromoCode.this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Outside touches and back presses cannot close it, so only the response and error
        // handlers of the generation request dismiss it.
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, new LinearLayout.LayoutParams(mWidth, mHeight));
        pDialog.setCancelable(false);
        Window mWindow = pDialog.getWindow();
        // setLayout goes after setContentView so the window size set from the display metrics is
        // the one that applies.
        mWindow.setLayout((int) mDeviceWidth, (int) mDeviceHeight);


        // When offline, this starts InternetNotFound but does not finish or return, so the views
        // are still built and the cost request is still sent.
        doCheckInternet();
        initView();
        init_modal_bottomsheet();
    }

    /**
     * getActiveNetworkInfo returns null with no connection, which is the only case that leaves
     * this screen. Network types other than WiFi and mobile leave answer unchanged.
     */
    private void doCheckInternet() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            // connected to the internet
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                // connected to wifi
                answer="You are connected to a WiFi Network";
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                // connected to the mobile provider's data plan
                answer="You are connected to a Mobile Network";
            }
        } else {
            // not connected to the internet
            Intent intent=new Intent(PromoCode.this,InternetNotFound.class);
            startActivity(intent);
        }
    }
    /**
     * Builds the single bottom sheet reused for validation messages. It must exist before
     * validateViews can show it, which onCreate's call order ensures.
     */
    public void init_modal_bottomsheet() {

        final View view = getLayoutInflater().inflate(R.layout.activity_ticket_compose, null);
        dialog = new BottomSheetDialog(this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        // The sheet ignores outside touches and back presses, so only button_dialog_dismiss closes
        // it.
        dialog.setCancelable(false);
        // Clears the material container's own background so only the inflated layout's background
        // is visible.
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);

        txtview_dialog_message = (TextView) view.findViewById(R.id.txtview_dialog_title);

        txtview_dialog_title = (TextView) view.findViewById(R.id.txtview_dialog_title);
        button_dialog_dismiss = (Button) view.findViewById(R.id.button_dialog_dismiss);


        button_dialog_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });


    }

    private void initView(){
        // Keeps the keyboard closed on entry even though the screen contains an EditText.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        imgview_navigational_arrow=(ImageView)findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home=(ImageView)findViewById(R.id.imgview_navigational_home);
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        imgview_navigational_home = (ImageView)findViewById(R.id.imgview_navigational_home);
        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dashboard is started without clearing flags, so this activity stays on the back
                // stack behind it.
                Intent intent=new Intent(PromoCode.this,DashboardActivity.class);
                startActivity(intent);

            }
        });
        txt_1=(TextView) findViewById(R.id.txt_1);
        txt_2=(TextView) findViewById(R.id.txt_2);
        txt_3=(TextView) findViewById(R.id.txt_3);
        txt_4=(TextView) findViewById(R.id.txt_4);
        txt_5=(TextView) findViewById(R.id.txt_5);
        editText_ValueDeduct=(EditText) findViewById(R.id.editText_ValueDeduct);
        btn_CreateNow=(Button)findViewById(R.id.btn_CreateNow);
        recyclerview=(RecyclerView)findViewById(R.id.recyclerview);
        txtview_dollar_amt=(TextView) findViewById(R.id.txtview_dollar_amt);
        // Shows the wallet string as stored; validateViews parses the same string as a double.
        txtview_dollar_amt.setText(UserInformatuion.walletAmount);
        txt_accountstatement=(TextView)findViewById(R.id.txt_accountstatement);
        linearLayoutLoanDetail=(LinearLayout)findViewById(R.id.linearLayoutLoanDetail);
        txt_accountstatement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(PromoCode.this,AccountStatementNewScreen.class);
                startActivity(intent);
            }
        });
        // The row and the text link both open the same statement screen.
        linearLayoutLoanDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(PromoCode.this,AccountStatementNewScreen.class);
                startActivity(intent);
            }
        });
       // The cost reply arrives asynchronously, so taps made before it lands compute with the
       // fallback multiplier in doCalculate.
       doServercall2();
        // A span count of 1 gives a single-column list.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,1);
        recyclerview.setLayoutManager(gridLayoutManager);
        // Each of the five handlers works the same way: it stores its digit as scoupon_count,
        // highlights its own circle, resets the other four, and recalculates. The stxt_ fields
        // only keep the last digit each handler set.
        txt_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stxt_1="1";
                scoupon_count=stxt_1;
                txt_1.setBackgroundResource(R.drawable.circle3);
                txt_2.setBackgroundResource(R.drawable.circle);
                txt_3.setBackgroundResource(R.drawable.circle);
                txt_4.setBackgroundResource(R.drawable.circle);
                txt_5.setBackgroundResource(R.drawable.circle);
                doCalculate();

            }
        });
        txt_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stxt_2="2";
                scoupon_count=stxt_2;
                txt_2.setBackgroundResource(R.drawable.circle3);
                txt_1.setBackgroundResource(R.drawable.circle);
                txt_3.setBackgroundResource(R.drawable.circle);
                txt_4.setBackgroundResource(R.drawable.circle);
                txt_5.setBackgroundResource(R.drawable.circle);
                doCalculate();
            }
        });
        txt_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stxt_3="3";
                scoupon_count=stxt_3;
                txt_3.setBackgroundResource(R.drawable.circle3);
                txt_2.setBackgroundResource(R.drawable.circle);
                txt_1.setBackgroundResource(R.drawable.circle);
                txt_4.setBackgroundResource(R.drawable.circle);
                txt_5.setBackgroundResource(R.drawable.circle);
                doCalculate();
            }
        });
        txt_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stxt_4="4";
                scoupon_count=stxt_4;
                txt_4.setBackgroundResource(R.drawable.circle3);
                txt_5.setBackgroundResource(R.drawable.circle);
                txt_3.setBackgroundResource(R.drawable.circle);
                txt_2.setBackgroundResource(R.drawable.circle);
                txt_1.setBackgroundResource(R.drawable.circle);
                doCalculate();
            }
        });
        txt_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stxt_5="5";
                scoupon_count=stxt_5;
                txt_5.setBackgroundResource(R.drawable.circle3);
                txt_1.setBackgroundResource(R.drawable.circle);
                txt_2.setBackgroundResource(R.drawable.circle);
                txt_3.setBackgroundResource(R.drawable.circle);
                txt_4.setBackgroundResource(R.drawable.circle);
                doCalculate();
            }
        });
        // The boolean from validateViews is not used here; all feedback is given through the
        // toast, the sheet or the request.
        btn_CreateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                validateViews();
            }
        });

    }

    /**
     * Checks balance before quantity. With no quantity picked, costValue is 0, so a non-negative
     * wallet passes the first check and the sheet asks for a quantity. Example: wallet "100" and
     * costValue 150.0 gives the insufficient-balance toast; wallet "200" with quantity "1" sends
     * the request. Non-numeric wallet text makes parseDouble throw NumberFormatException, which is
     * not caught here.
     */
    private boolean validateViews() {

        walletValue = Double.parseDouble(UserInformatuion.walletAmount);
        if(walletValue<costValue)
        {
            Toast.makeText(getApplicationContext(), "You have insufficient balance", Toast.LENGTH_SHORT).show();
        }else if(scoupon_count==null)
        {
            // Puts the prompt into the sheet's title view before showing it; the sheet keeps this
            // text until it is set again.
            txtview_dialog_title.setText("select promocode quanity");
            dialog.show();
        }
        else {

            doServercall();
        }
        // Always returns true whichever branch ran.
        return true;
    }

    /**
     * Fetches the per-code cost with an empty POST body. Any Volley error opens ServerNoTFound
     * while this activity stays open behind it.
     */
    private void doServercall2() {

        StringRequest loginReq = new StringRequest(Request.Method.POST, "https://promo-service.example/digiapi/MasterData.ashx?method=loan001_getcodetype",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Logs the raw reply at error level under a tag unrelated to this screen.
                        Log.e("Profile update response",response);


                        onJsonVerifyResponse(response);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


                Intent intent=new Intent(PromoCode.this,ServerNoTFound.class);
                PromoCode.this.startActivity(intent);


            }
        }) {


            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(loginReq);
    }

    /**
     * getString also converts a numeric value, so 50 becomes "50". A missing key or unparsable
     * reply throws JSONException, which is swallowed, leaving promocodeCost at its earlier value.
     */
    private void onJsonVerifyResponse(String response) {

        try {
            JSONObject jObj = new JSONObject(response);


           promocodeCost = jObj.getString("Promo_Code_Cost");
            promocodeCost1=promocodeCost;

        } catch (JSONException e) {
            String exceptionAsString = Log.getStackTraceString(e);

        }

    }

    /**
     * Total equals quantity times per-code cost. Example: quantity "3" with promocodeCost "50"
     * gives 3.0 × 50.0 = 150.0, shown as "150.0". Before the cost arrives, 3 × 120 gives 360.0.
     * String.valueOf on a double always includes a decimal part.
     */
    private void doCalculate() {
        costCounpon=Double.parseDouble(scoupon_count);
        costValue=costCounpon * (promocodeCost != null ? Double.parseDouble(promocodeCost) : 120);
        seditText_ValueDeduct=String.valueOf(costValue);
        editText_ValueDeduct.setText(seditText_ValueDeduct);

    }

    /**
     * Empties the list and notifies the current adapter before sending, so old codes disappear
     * while the request runs. On the first call no adapter exists yet.
     */
    private void doServercall() {
        promoModelArrayList.clear();
        if (promoCodeAdapter != null) {
            promoCodeAdapter.notifyDataSetChanged();
        }
        // Shown before queueing so the user cannot change the selection until a reply or error
        // dismisses it.
        pDialog.show();
        StringRequest loginReq = new StringRequest(Request.Method.POST, "https://promo-service.example/digiapi/MasterData.ashx?method=loan001_generatepromocodebyid",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        onJsonLoginResponse(response);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();

                Intent intent=new Intent(PromoCode.this,ServerNoTFound.class);
                PromoCode.this.startActivity(intent);


            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // getParams is read when Volley builds the body, so it sends the values the fields
                // hold at that moment. coupon_cost carries the fetched per-code string, not the
                // computed total.
                params.put("userid", userId);
                params.put("coupon_count", scoupon_count);
                params.put("coupon_cost", promocodeCost);
                params.put("coupon_Type", "1");
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(loginReq);
    }

    /**
     * Dismisses the dialog and resets the quantity, total and circles before parsing. A malformed
     * reply still leaves the form cleared.
     */
    private void onJsonLoginResponse(String response) {

        pDialog.dismiss();
        try {

            editText_ValueDeduct.setText("");
            scoupon_count=null;
            costValue=0;
            txt_1.setBackgroundResource(R.drawable.circle);
            txt_2.setBackgroundResource(R.drawable.circle);
            txt_3.setBackgroundResource(R.drawable.circle);
            txt_4.setBackgroundResource(R.drawable.circle);
            txt_5.setBackgroundResource(R.drawable.circle);

            // The reply must be a JSON array. A missing key in any element stops the loop there
            // and skips the adapter assignment, but elements added before it stay in the list.
            JSONArray jArray = new JSONArray(response);
            for(int i = 0;i<jArray.length();i++){

                JSONObject jo= jArray.getJSONObject(i);
                PromoModel promoModel=new PromoModel();
                promoModel.setCreated_by(jo.getString("CreatedBy"));
                promoModel.setAmount(jo.getString("COUPEN_COST"));
                promoModel.setTransferred_to(jo.getString("Transferred_To"));
                promoModel.setCreated_on(jo.getString("CreationDate"));
                promoModel.setCode_id(jo.getString("COUPEN_CODE"));
                promoModelArrayList.add(promoModel);
            }

            // Builds a new adapter around the shared list on every successful reply instead of
            // notifying the old one.
            promoCodeAdapter=new PromoCodeAdapter(PromoCode.this,promoModelArrayList);
            recyclerview.setAdapter(promoCodeAdapter);

        } catch (Exception ex) {

            String exceptionAsString = Log.getStackTraceString(ex);

        }
    }

    /**
     * Requests the user's codes by type and passes the reply to onJsonLoginResponse1, with the
     * same ServerNoTFound handling on error.
     */
    private void doServercall1() {
        StringRequest loginReq = new StringRequest(Request.Method.POST, "https://promo-service.example/digiapi/MasterData.ashx?method=loan001_promocodebytype",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        onJsonLoginResponse1(response);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Intent intent=new Intent(PromoCode.this,ServerNoTFound.class);
                PromoCode.this.startActivity(intent);


            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);

                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(loginReq);
    }

    /**
     * Appends to the shared list without clearing it first, so entries from an earlier load
     * remain. It reads "Amount" instead of "COUPEN_COST" and sets no code id.
     */
    private void onJsonLoginResponse1(String response) {
        try {

            JSONArray jArray = new JSONArray(response);
            for(int i = 0;i<jArray.length();i++){

                JSONObject jo= jArray.getJSONObject(i);
                PromoModel promoModel=new PromoModel();
                promoModel.setCreated_by(jo.getString("CreatedBy"));
                promoModel.setAmount(jo.getString("Amount"));
                promoModel.setCreated_on(jo.getString("CreationDate"));
                promoModel.setTransferred_to(jo.getString("Transferred_To"));
                promoModelArrayList.add(promoModel);
            }

            promoCodeAdapter=new PromoCodeAdapter(PromoCode.this,promoModelArrayList);
            recyclerview.setAdapter(promoCodeAdapter);

        } catch (Exception ex) {
            String exceptionAsString = Log.getStackTraceString(ex);

        }
    }
}
