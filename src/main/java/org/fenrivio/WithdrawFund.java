/*
 * Runs the screen that sends a withdrawal request from the user's wallet to a Bitcoin address. On
 * create it reads the stored user id, checks connectivity, builds the views and dialogs, and asks
 * the server for the user's type. Each resume reloads the wallet total shown on screen. The
 * proceed button validates the address, amount, mPIN and amount format, then doCalculateValue
 * checks the balance and the per-type limits, throttles repeat taps and hands off to doServerCall.
 * The fields hold state shared across these steps: userType1 is filled in asynchronously, and the
 * text fields are read again at send time.
 */
package org.fenrivio;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.SystemClock;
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

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.utils.UserInformatuion;

/**
 * Holds all of its state in instance fields, so the input values and the user type persist only
 * while the activity instance lives.
 */
public class WithdrawFund extends AppCompatActivity {

    static {
        // Runs once when the class loads, before any instance inflates its layout, so vector
        // drawables referenced from resources can load through AppCompat.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    EditText editText_ValueDeduct, editText_BitCoinValue, editText_Remarks, editText_BitCoinAddress,edittext_mpin;
    TextView txtview_dollar_amt,txt_accountstatement;
    ImageView imgview_navigational_arrow,imgview_navigational_home;
    SharedPreferences loginPreferences;
    SharedPreferences.Editor edt;
    String seditText_ValueDeduct, seditText_BitCoinValue, seditText_Remarks, seditText_BitCoinAddress,sEdittext_mpin;
    String answer;
    String userId,sBitCoinAddress;
    String userType,userType1;
    /**
     * costValue is the amount parsed from the input. walletValue is the balance it is compared
     * against, and is set only on a proceed tap.
     */
    double  costValue=0, walletValue=0;
    String stxtview_dollar_amt,stxtview_dollar_amt1;
    /**
     * Full-screen progress dialog that cannot be cancelled. It is shown while the withdrawal
     * request is in flight and dismissed on both the success and error paths.
     */
    private Dialog pDialog = null;
    private View view = null;
    Button btn_proceed,btnBitcoinAddress;
    LinearLayout linearLayoutLoanDetail;
    TextView txtview_dialog_title, txtview_dialog_message;
    Button button_dialog_dismiss;
    /**
     * Bottom sheet that shows every validation and limit message; its text is set through
     * txtview_dialog_title.
     */
    BottomSheetDialog dialog;
    double costCounpon;
    /**
     * Time of the last request that was let through, in elapsedRealtime milliseconds; 0 until the
     * first send.
     */
    private long mLastClickTime = 0;
    TextInputLayout textInputLayout;

    /**
     * The call order matters: initView and init_modal_bottomsheet must create pDialog and dialog
     * before any click or response handler can show them.
     */
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdraw_fund);
        loginPreferences = getSharedPreferences("login", 0);
        edt = loginPreferences.edit();
        // Null when no id was stored under "k1"; every request below then sends that null as
        // "userid".
        userId = loginPreferences.getString("k1", null);
        edt.commit();

        // Only redirects when there is no network; onCreate still goes on to build the views and
        // send the user-type request.
        doCheckInternet();
        initView();
        init_modal_bottomsheet();
        doCheckUserId();
    }
    /**
     * Treats a null active network as offline and opens the InternetNotFound screen. Otherwise it
     * records the connection kind in answer, and only for Wi-Fi or mobile types.
     */
    private void doCheckInternet() {

        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        if (activeNetworkInfo != null) { // connected to the internet
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                answer = "You are connected to a WiFi Network";
                // connected to wifi
            } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // connected to mobile data
                answer = "You are connected to a Mobile Network";
            }
        } else {
            Intent i=new Intent(WithdrawFund.this, InternetNotFound.class);
            startActivity(i);
        }
    }
    /**
     * Fetches the wallet total on every resume, so the figure is refreshed after returning from
     * the success, address-update or statement screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        doWalletServerCall();
    }
    /**
     * Finds the views, builds the progress dialog and wires the navigation and proceed listeners.
     * The fields it assigns are used by all later handlers.
     */
    private void initView() {

        WithdrawFund.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        int width = getResources().getDisplayMetrics().widthPixels * 1;
        int height = getResources().getDisplayMetrics().heightPixels * 1;

        view = LayoutInflater.from(WithdrawFund.this).inflate(R.layout.layout_alert, null);
        // The dialog's window is sized to the full screen width and height in pixels, so it covers
        // the form while a request runs.
        pDialog = new Dialog(WithdrawFund.this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, params1);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(width, height);

        editText_ValueDeduct= (EditText)findViewById(R.id.editText_ValueDeduct);
        editText_BitCoinValue= (EditText)findViewById(R.id.editText_BitCoinValue);
        editText_Remarks= (EditText)findViewById(R.id.editText_Remarks);
        editText_BitCoinAddress= (EditText)findViewById(R.id.editText_BitCoinAddress);
        btn_proceed= (Button) findViewById(R.id.btn_proceed);
        btnBitcoinAddress= (Button) findViewById(R.id.btnBitcoinAddress);
        // Opens the address-update screen; the address field itself is filled only by
        // onJsonUpdateProfileResponse1.
        btnBitcoinAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(WithdrawFund.this, BitCoinUpdateAddress.class);
                startActivity(in);
            }
        });
        txtview_dollar_amt= (TextView) findViewById(R.id.txtview_dollar_amt);
        txt_accountstatement= (TextView) findViewById(R.id.txt_accountstatement);
        linearLayoutLoanDetail= (LinearLayout) findViewById(R.id.linearLayoutLoanDetail);
        imgview_navigational_arrow= findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home= findViewById(R.id.imgview_navigational_home);
        edittext_mpin= findViewById(R.id.edittext_mpin);
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        imgview_navigational_home= findViewById(R.id.imgview_navigational_home);
        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(WithdrawFund.this, DashboardActivity.class);
                startActivity(in);
            }
        });
        txt_accountstatement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(WithdrawFund.this, AccountStatementNewScreen.class);
                startActivity(in);
            }
        });
        linearLayoutLoanDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(WithdrawFund.this, AccountStatementNewScreen.class);
                startActivity(in);
            }
        });
        // Checks run in a fixed order and stop at the first failure: address length, non-empty
        // amount, non-empty mPIN, then amount format. So only one message appears per tap.
        btn_proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seditText_ValueDeduct = editText_ValueDeduct.getText().toString();
                seditText_BitCoinAddress = editText_BitCoinAddress.getText().toString();

                // The balance comes from the shared UserInformatuion.wallettransfer string, not
                // from the total loaded in onResume. parseDouble throws if that string is null or
                // not numeric.
                walletValue= Double.parseDouble(UserInformatuion.wallettransfer);
                // The address must be longer than 32 characters; a 32-character entry is rejected.
                if(editText_BitCoinAddress.length()<=32) {
                    Toast.makeText(getApplicationContext(), "Please Fill Correct BitCoin Address", Toast.LENGTH_LONG).show();
                }
                else if(editText_ValueDeduct.length()<=0) {
                    Toast.makeText(getApplicationContext(), "Please Fill Amount", Toast.LENGTH_LONG).show();
                }
                else if(edittext_mpin.length()<=0) {
                    Toast.makeText(getApplicationContext(), "Please Enter mPin", Toast.LENGTH_LONG).show();
                }
                // up to five whole digits (no leading zero) and up to two decimals
                else if (!seditText_ValueDeduct.matches("(([1-9]{1})([0-9]{0,4})?(\\.)?)?([0-9]{0,2})?")) {
                    dialog.show();
                    txtview_dialog_title.setText("Please Enter Valid Amount");
                }
                else{
                    // Reached only when the amount text matched the pattern, which keeps
                    // parseDouble in doCalculateValue from meeting letters or symbols.
                    doCalculateValue();
                }
            }
        });
    }
    /**
     * Builds the reusable message sheet once. It cannot be dismissed by an outside touch or back,
     * only by its dismiss button.
     */
    public void init_modal_bottomsheet(){
        View view = getLayoutInflater().inflate(R.layout.activity_ticket_compose, null);
        dialog = new BottomSheetDialog(this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        // Both message fields are bound to the same view id, so setting either one changes the
        // same text.
        txtview_dialog_message =view. findViewById(R.id.txtview_dialog_title);
        txtview_dialog_title= view.findViewById(R.id.txtview_dialog_title);
        // setOnClick
        button_dialog_dismiss = (Button) view.findViewById(R.id.button_dialog_dismiss);
        button_dialog_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Posts the stored user id and passes the reply to onJsonCheckUserId. A network or server
     * error opens the ServerNoTFound screen instead.
     */
    public void doCheckUserId() {

        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://lender.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                // The reply is handled asynchronously, so userType1 stays null until it arrives;
                // doCalculateValue checks for that.
                onJsonCheckUserId(response);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Intent in = new Intent(WithdrawFund.this, ServerNoTFound.class);
                startActivity(in);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userid", userId);
                return params;
            }
        };

        // Adding String request to request queue
        StartupApplication.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Copies "NEW_USER_TYPE" into both userType fields. A missing key or bad JSON throws
     * JSONException, which leaves them unchanged.
     */
    private void onJsonCheckUserId(String s) {

        try {
            JSONObject jsonobject = new JSONObject(s);
            userType = jsonobject.getString("NEW_USER_TYPE");
            userType1 = userType;
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Compares the amount with the balance, then applies the minimum for the user's type, with
     * every type capped at 5000. For example, with a balance of 10 and an amount of 12 it shows
     * the insufficient-balance message and sends nothing.
     */
    private void doCalculateValue() {
        costValue= Double.parseDouble(seditText_ValueDeduct);
        // Equal values pass: a balance of 5 allows a withdrawal of exactly 5.
        if(walletValue<costValue) {

            dialog.show();
            txtview_dialog_title.setText("Oops! You have insufficient balance to transfer");
        } else {
            // If the type has not arrived yet, it sends the lookup again and asks the user to
            // wait. The user must tap proceed again once the reply lands, since nothing retries
            // automatically.
            if(userType1 == null){
                doCheckUserId();
                dialog.show();
                txtview_dialog_title.setText("Please wait while your account details load");
                return;
            }
            // each user type has its own minimum; requests are throttled to one per 10 seconds
            if(userType1.equalsIgnoreCase("FREE")){
                // Both bounds are inclusive. For FREE, 2 and 5000 pass, while 1.99 or 5000.01 show
                // the limit message.
                if(costValue<2 || costValue>5000){
                    dialog.show();
                    txtview_dialog_title.setText("Your  withdrawl limit $2 to $5000");
                }else{
                    // Ignores a tap that comes less than 10000 ms after the last send, with no
                    // message. For example, a send at 50,000 ms blocks taps until 60,000 ms, and a
                    // tap at 61,000 ms goes through.
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 10000){
                        return;
                    }
                    // The timestamp is updated only when a request is actually sent, so rejected
                    // amounts never start the 10-second wait.
                    mLastClickTime=SystemClock.elapsedRealtime();
                    doServerCall();
                }
            }else if(userType1.equalsIgnoreCase("CONFIRM")){
                if(costValue<1.50 || costValue>5000){
                    dialog.show();
                    txtview_dialog_title.setText("Your  withdrawl limit $1.50 to $5000");
                }else{
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 10000){
                        return;
                    }
                    mLastClickTime=SystemClock.elapsedRealtime();
                    doServerCall();
                }
            }
            else if(userType1.equalsIgnoreCase("MONEYBACK")){
                if(costValue<2 || costValue>5000){
                    dialog.show();
                    txtview_dialog_title.setText("Your  withdrawl limit $2 to $5000");
                }else{
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 10000){
                        return;
                    }
                    mLastClickTime=SystemClock.elapsedRealtime();
                    doServerCall();
                }
            }
            else if(userType1.equalsIgnoreCase("PREMIUM")){
                if(costValue<1.50 || costValue>5000){
                    dialog.show();
                    txtview_dialog_title.setText("Your  withdrawl limit $1.50 to $5000");
                }else{
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 10000){
                        return;
                    }
                    mLastClickTime=SystemClock.elapsedRealtime();
                    doServerCall();
                }
            }else if(userType1.equalsIgnoreCase("FREEDOM")){
                if(costValue<25 || costValue>5000){
                    dialog.show();
                    txtview_dialog_title.setText("Your  withdrawl limit $25 to $5000");
                }else{
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 10000){
                        return;
                    }
                    mLastClickTime=SystemClock.elapsedRealtime();
                    doServerCall();
                }
            }else if(userType1.equalsIgnoreCase("RUNNER")){
                if(costValue<5 || costValue>5000){
                    dialog.show();
                    txtview_dialog_title.setText("Your  withdrawl limit $5 to $5000");
                }else{
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 10000){
                        return;
                    }
                    mLastClickTime=SystemClock.elapsedRealtime();
                    doServerCall();
                }
            }else if(userType1.equalsIgnoreCase("SEMI")){
                if(costValue<50 || costValue>5000){
                    dialog.show();
                    txtview_dialog_title.setText("Your  withdrawl limit $50 to $5000");
                }else{
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 10000){
                        return;
                    }
                    mLastClickTime=SystemClock.elapsedRealtime();
                    doServerCall();
                }
            } else{
                // Any other type, including an empty string, gets no amount range; only the
                // balance check and the throttle apply.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 10000){
                    return;
                }
                mLastClickTime=SystemClock.elapsedRealtime();
                doServerCall();
            }
        }
    }
    /**
     * Posts the withdrawal with user id, remarks, mPIN, amount and address. It shows the progress
     * dialog until the reply or an error.
     */
    private void doServerCall() {

        pDialog.show();
        // Re-reads the fields at send time, so the values posted are whatever the form holds now,
        // not the copies taken when proceed was tapped.
        seditText_ValueDeduct = editText_ValueDeduct.getText().toString();
        seditText_BitCoinValue = editText_BitCoinValue.getText().toString();
        seditText_Remarks = editText_Remarks.getText().toString();
        seditText_BitCoinAddress = editText_BitCoinAddress.getText().toString();
        sEdittext_mpin = edittext_mpin.getText().toString();
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://lender.example/digiapi/MasterData.ashx?method=loan001_moneybackwallet", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonVerifyResponse(response);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Intent in = new Intent(WithdrawFund.this, ServerNoTFound.class);
                startActivity(in);
            }
        }) {
            // Volley calls this when it builds the request body, so it reads the instance fields
            // as they stand at that moment.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userid", userId);
                params.put("reason", seditText_Remarks);
                params.put("mpin", sEdittext_mpin);
                params.put("amount", seditText_ValueDeduct);
                params.put("bitcoin_address",seditText_BitCoinAddress);
                return params;
            }

        };

        // Adding String request to request queue
        StartupApplication.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Dismisses the progress dialog before parsing, so a malformed reply cannot leave the screen
     * blocked. On a JSONException the form is left unchanged.
     */
    private void onJsonVerifyResponse(String s) {
        pDialog.dismiss();
        try {
            JSONObject jsonobject = new JSONObject(s);
            String str = jsonobject.getString("status");

            // Only a "status" of "true", in any letter case, counts as success. It clears address,
            // amount and remarks, then opens the success screen; the mPIN field keeps its text.
            if (str.equalsIgnoreCase("true")) {

                editText_BitCoinAddress.setText("");
                editText_ValueDeduct.setText("");
                editText_Remarks.setText("");
                Intent in = new Intent(WithdrawFund.this, WithdrawFundSuccessScreen.class);
                startActivity(in);
            } else {
                Toast.makeText(this, "Oops! Your internet speed is very slow. So we are unable to fetch data. We request you to check your Internet connection and try again.", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Posts the user id to fetch the wallet total. On a network or server error it opens
     * ServerNoTFound, and each resume sends this again.
     */
    private void doWalletServerCall() {

        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://lender.example/digiapi/MasterData.ashx?method=loan001_getwalletsumbyid", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                onJsondoWalletServerCall(response);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Intent in = new Intent(WithdrawFund.this, ServerNoTFound.class);
                startActivity(in);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userid", userId);
                return params;
            }

        };

        // Adding String request to request queue
        StartupApplication.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Displays "Amount" exactly as the server sent it. This text is not parsed and does not feed
     * the balance check in doCalculateValue.
     */
    private void onJsondoWalletServerCall(String s) {

        try {
            JSONObject jsonobject = new JSONObject(s);
            stxtview_dollar_amt= jsonobject.getString("Amount");
            txtview_dollar_amt.setText(stxtview_dollar_amt);
            stxtview_dollar_amt1=stxtview_dollar_amt;
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Fetches the user's profile and passes it to onJsonUpdateProfileResponse1, which fills the
     * address field. An error opens ServerNoTFound.
     */
    public void doServercall() {

        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://lender.example/digiapi/MasterData.ashx?method=loan001_getuserinfobyid", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonUpdateProfileResponse1(response);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Intent in = new Intent(WithdrawFund.this, ServerNoTFound.class);
                startActivity(in);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userid", userId);

                return params;
            }

        };

        // Adding String request to request queue
        StartupApplication.getInstance().addToRequestQueue(strReq);
    }
    /**
     * Reads "BitCoin_Address". If it is empty, it shows the update button and puts a notice in the
     * address field; otherwise it shows the address and hides the button.
     */
    private void onJsonUpdateProfileResponse1(String s) {
        try {
            JSONObject jsonobject = new JSONObject(s);
            String string = jsonobject.getString("BitCoin_Address");
            sBitCoinAddress = string;
            // An empty string means no address is stored. A missing key throws JSONException
            // instead and leaves both views as they were.
            if(string.isEmpty()){
                btnBitcoinAddress.setVisibility(View.VISIBLE);
                editText_BitCoinAddress.setText("Bitcoin address not found. kindly update");
            }else{
                editText_BitCoinAddress.setText(sBitCoinAddress);
                btnBitcoinAddress.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }

}
