/*
 * Shows the last confirmation step of a bank withdrawal and sends it to the server. onCreate
 * copies the amount, bank details, mPIN, wallet and payment type from the launching Intent and the
 * user id from the "login" preferences, then builds a full-screen blocking loading dialog.
 * initView fills in a summary message and wires the buttons. Confirm picks one of three POST
 * requests from the static country name and, for India, the payment type. Each request sends the
 * same form fields, and its reply goes to a matching handler that dismisses the dialog and
 * branches on the JSON "reason" string, so onCreate must have filled the fields and built pDialog
 * before Confirm can work.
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.utils.UserInformatuion;

public class NewWithdrawViaBankConfirmationScreen extends AppCompatActivity {
    ImageView imgview_navigational_arrow,imgview_navigational_home;
    Button btn_instantoffers_cancel,btn_instantoffers_confirm;
    /**
     * Filled from Intent extras of the same names in onCreate; a missing extra leaves its field
     * null. seditText_inIndia1 is only shown in the India summary text, while seditText_inIndia is
     * what the India requests send as the amount; for other countries seditTextAmountForeign is
     * both shown and sent.
     */
    String seditText_inIndia1,seditText_inIndia,sedittext_mpin,seditTextRemarks,
            bankname,bankusername,bankbranch,bankaccount,bankifsc,bankswiftcode, userId,payment_type;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor edt;
    String wallet_type,seditTextAmountForeign;
    TextView txtMessage,txtMessage1;
    /**
     * The loading dialog and its view belong to this instance of the screen. Every request path
     * shows the dialog before queueing and dismisses it in both the response and error callbacks.
     */
    private Dialog pDialog;
    private View view;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newwithdrawviabankconfirmationscreen);
        Intent intent=getIntent();
        seditText_inIndia1=intent.getStringExtra("seditText_inIndia1");
        seditText_inIndia=intent.getStringExtra("seditText_inIndia");
        sedittext_mpin=intent.getStringExtra("sedittext_mpin");
        seditTextRemarks=intent.getStringExtra("seditTextRemarks");
        bankname=intent.getStringExtra("bankname");
        bankusername=intent.getStringExtra("bankusername");
        bankbranch=intent.getStringExtra("bankbranch");
        bankaccount=intent.getStringExtra("bankaccount");
        bankifsc=intent.getStringExtra("bankifsc");
        bankswiftcode=intent.getStringExtra("bankswiftcode");
        wallet_type=intent.getStringExtra("wallet_type");
        payment_type=intent.getStringExtra("payment_type");
        seditTextAmountForeign=intent.getStringExtra("seditTextAmountForeign");
        // userId comes from key "k1" of the private "login" preferences and is null if nothing was
        // ever stored there; it is sent as the "userid" parameter of every request.
        sharedPreferences = getSharedPreferences("login",MODE_PRIVATE);
        edt = sharedPreferences.edit();
        userId=sharedPreferences.getString("k1",null);
        edt.commit();
        // The layout params fill the parent, and the multiplier of 1 gives a window the full
        // display size, so a 1080 by 2340 pixel screen gets a 1080 by 2340 dialog that covers the
        // whole activity while a request runs.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 1);
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 1);
        view = LayoutInflater.from(this).inflate(R.layout.layout_alert, null);
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, lp);
        // Together with setCanceledOnTouchOutside(false), neither touches nor the back key close
        // the dialog, so it only closes through the dismiss calls in the response and error
        // callbacks.
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(width, height);
        // Must follow setContentView, because every findViewById in initView looks up views in the
        // layout set there.
        initView();
    }

    private void initView() {
        imgview_navigational_arrow=findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home=findViewById(R.id.imgview_navigational_home);
        txtMessage=findViewById(R.id.txtMessage);
        txtMessage1=findViewById(R.id.txtMessage1);

        btn_instantoffers_confirm=findViewById(R.id.btn_instantoffers_confirm);
        btn_instantoffers_cancel=findViewById(R.id.btn_instantoffers_cancel);
        // Cancel starts DashboardActivity without finishing this screen, so the confirmation
        // screen stays on the back stack under the dashboard.
        btn_instantoffers_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(NewWithdrawViaBankConfirmationScreen.this,
                        DashboardActivity.class);
                startActivity(intent);
            }
        });
        // The country name chooses which of the two TextViews is visible and which amount and
        // symbol it shows. For "India" with amount "500" and payment type "Fast", txtMessage reads
        // "You are going to withdraw ₹500 with bank account via Fast process..." and txtMessage1
        // is hidden; any other country shows txtMessage1 with a dollar sign and
        // seditTextAmountForeign.
        if(UserInformatuion.sCountryName.equals("India")){
            txtMessage.setVisibility(View.VISIBLE);
            txtMessage1.setVisibility(View.GONE);
            txtMessage.setText(
                    "You are going to withdraw "+"\u20B9"+seditText_inIndia1+
                            " with bank account via " +payment_type+" process. If you want to process then tab on "+"Confirm Button");
        }
        else if(!UserInformatuion.sCountryName.equals("India")){
            txtMessage.setVisibility(View.GONE);
            txtMessage1.setVisibility(View.VISIBLE);
            txtMessage1.setText(
                    "You are going to withdraw $"+seditTextAmountForeign+
                            " with bank account via " +payment_type+" process. If you want to process then tab on "+"Confirm Button");
        }
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow returns to the previous screen through onBackPressed, whereas the
                // home icon starts a new DashboardActivity.
                onBackPressed();
            }
        });
        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(NewWithdrawViaBankConfirmationScreen.this,
                        DashboardActivity.class);
                startActivity(intent);
            }
        });
        btn_instantoffers_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same country test as the summary text picks the request, so the amount shown
                // and the amount sent come from the same branch.
                if(UserInformatuion.sCountryName.equals("India")){
                    // payment_type is compared case-sensitively: only "Normal" and "Fast" start a
                    // request, and any other value, such as "normal", does nothing and shows no
                    // dialog.
                    if(payment_type.equals("Normal")){
                        doServerCall();
                    }
                    else if(payment_type.equals("Fast")){
                        doServerCall1();
                    }
                }
                else if(!UserInformatuion.sCountryName.equals("India")){
                    // Every user outside India goes to doServerCall2, whatever payment_type holds.
                    doServerCall2();
                }
            }
        });
    }
    /**
     * Shows the blocking dialog before the request is queued. The reply goes to
     * onJsonLoginResponse, and a network or HTTP error goes to ServerNoTFound; both paths dismiss
     * the dialog.
     */
    private void doServerCall() {
        pDialog.show();
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://lender.example/digiapi/MasterData.ashx?method=loan001_withdrawal_normal",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        onJsonLoginResponse(response);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog is dismissed before the error screen starts, so this activity is not
                // left under a dialog that nothing else would close.
                pDialog.dismiss();
                Intent intent=new Intent(NewWithdrawViaBankConfirmationScreen.this,
                        ServerNoTFound.class);
                startActivity(intent);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                params.put("paymentmode", "Bank");
                params.put("paytmno", "");
                params.put("mobile", "");
                // India requests send seditText_inIndia here, not the seditText_inIndia1 value
                // shown in the summary.
                params.put("amount", seditText_inIndia);
                params.put("remarks",seditTextRemarks);
                params.put("bankname",bankname);
                params.put("bankusername",bankusername);
                params.put("bankbranch",bankbranch);
                params.put("bankaccount",bankaccount);
                params.put("bankifsc",bankifsc);
                params.put("bankswiftcode",bankswiftcode);
                params.put("mpin",sedittext_mpin);
                params.put("wallet_type",wallet_type);
                return params;
            }
        };
        // Adding request to request queue
       StartupApplication.getInstance().addToRequestQueue(strReq);
    }
    /**
     * The dialog is dismissed first, so it closes on every outcome, including a body that is not
     * JSON. The reason checks run in order and compare without regard to case, but only the
     * "insufficient amount" check trims, so a reason of "insufficient amount " still matches while
     * "done " falls to the generic error toast.
     */
    private void onJsonLoginResponse(String response) {
        pDialog.dismiss();
        JSONObject obj = null;
        try {
            obj = new JSONObject(response);
            // Only a "done" reason leaves this screen for BankWithdrawConfirmationScreen; the
            // toast branches keep the user here so they can go back and change their input.
            if(obj.getString("reason").equalsIgnoreCase("done")){
                Intent intent=new Intent(NewWithdrawViaBankConfirmationScreen.this,
                        BankWithdrawConfirmationScreen.class);
                startActivity(intent);
            }
            else if(obj.getString("reason").equalsIgnoreCase("wrong mpin")){
                Toast.makeText(NewWithdrawViaBankConfirmationScreen.this,
                        "Oops! You entered wrong mPIN. Kindly enter valid mPIN to complete your transaction.", Toast.LENGTH_LONG).show();
            }
            else if(obj.getString("reason").equalsIgnoreCase("interest overdue")){
                Toast.makeText(NewWithdrawViaBankConfirmationScreen.this,
                        "Oops! Interest is overdue on your account. Auto debit and credit process has been started on your account after login. " +
                                "You will be able to withdraw money only after the completion of process. Please try after 15-30 minutes.", Toast.LENGTH_LONG).show();
            }
            else if(obj.getString("reason").trim().equalsIgnoreCase("insufficient amount")){
                Toast.makeText(NewWithdrawViaBankConfirmationScreen.this,
                        "Oops! You entered amount in excess of your available withdrawal balance. Please enter amount accordingly and withdraw money", Toast.LENGTH_LONG).show();
            }
            else if(obj.getString("reason").equalsIgnoreCase("user blocked")){
                // A "user blocked" reason moves to BlockUserId instead of showing a toast.
                Intent intent=new Intent(NewWithdrawViaBankConfirmationScreen.this,
                        BlockUserId.class);
                startActivity(intent);
            }
            else{
                // Any reason not matched above, including an empty one, gets the generic
                // technical-issue toast.
                Toast.makeText(NewWithdrawViaBankConfirmationScreen.this,
                        "Oops! Due to some technical issue your withdrawal request can’t be completed." +
                                " Please try again after 4-8 hours.", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }

    }
    /**
     * Builds the same parameters as doServerCall, including seditText_inIndia as the amount, but
     * posts to the fast-withdrawal endpoint. Its reply goes to onJsonLoginResponse1.
     */
    private void doServerCall1() {
        pDialog.show();
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://lender.example/digiapi/MasterData.ashx?method=loan001_withdrawal_fast",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        // Goes to the fast-path handler, which has the same reason branches and
                        // the same toasts and screens as onJsonLoginResponse.
                        onJsonLoginResponse1(response);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Intent intent=new Intent(NewWithdrawViaBankConfirmationScreen.this,
                        ServerNoTFound.class);
                startActivity(intent);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                params.put("paymentmode", "Bank");
                params.put("paytmno", "");
                params.put("mobile", "");
                params.put("amount", seditText_inIndia);
                params.put("remarks",seditTextRemarks);
                params.put("bankname",bankname);
                params.put("bankusername",bankusername);
                params.put("bankbranch",bankbranch);
                params.put("bankaccount",bankaccount);
                params.put("bankifsc",bankifsc);
                params.put("bankswiftcode",bankswiftcode);
                params.put("mpin",sedittext_mpin);
                params.put("wallet_type",wallet_type);
                return params;
            }
        };
        // Adding request to request queue
        StartupApplication.getInstance().addToRequestQueue(strReq);
    }
    /**
     * Mirrors onJsonLoginResponse step for step: it dismisses first, trims only for "insufficient
     * amount", and catches a missing "reason" key or a body that is not JSON without telling the
     * user.
     */
    private void onJsonLoginResponse1(String response) {
        pDialog.dismiss();
        JSONObject obj = null;
        try {
            obj = new JSONObject(response);
            if(obj.getString("reason").equalsIgnoreCase("done")){
                Intent intent=new Intent(NewWithdrawViaBankConfirmationScreen.this,
                        BankWithdrawConfirmationScreen.class);
                startActivity(intent);
            }
            else if(obj.getString("reason").equalsIgnoreCase("wrong mpin")){
                Toast.makeText(NewWithdrawViaBankConfirmationScreen.this,
                        "Oops! You entered wrong mPIN. Kindly enter valid mPIN to complete your transaction.", Toast.LENGTH_LONG).show();
            }
            else if(obj.getString("reason").equalsIgnoreCase("interest overdue")){
                Toast.makeText(NewWithdrawViaBankConfirmationScreen.this,
                        "Oops! Interest is overdue on your account. Auto debit and credit process has been started on your account after login. " +
                                "You will be able to withdraw money only after the completion of process. Please try after 15-30 minutes.", Toast.LENGTH_LONG).show();
            }
            else if(obj.getString("reason").trim().equalsIgnoreCase("insufficient amount")){
                Toast.makeText(NewWithdrawViaBankConfirmationScreen.this,
                        "Oops! You entered amount in excess of your available withdrawal balance. Please enter amount accordingly and withdraw money", Toast.LENGTH_LONG).show();
            }
            else if(obj.getString("reason").equalsIgnoreCase("user blocked")){
                Intent intent=new Intent(NewWithdrawViaBankConfirmationScreen.this,
                        BlockUserId.class);
                startActivity(intent);
            }
            else{
                Toast.makeText(NewWithdrawViaBankConfirmationScreen.this,
                        "Oops! Due to some technical issue your withdrawal request can’t be completed." +
                                " Please try again after 4-8 hours.", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }

    }
    /**
     * Used for every non-India withdrawal. It posts to the same normal-withdrawal endpoint as
     * doServerCall and differs only in the amount it sends.
     */
    private void doServerCall2() {
        pDialog.show();
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://lender.example/digiapi/MasterData.ashx?method=loan001_withdrawal_normal",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        onJsonLoginResponse2(response);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Intent intent=new Intent(NewWithdrawViaBankConfirmationScreen.this,
                        ServerNoTFound.class);
                startActivity(intent);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                params.put("paymentmode", "Bank");
                params.put("paytmno", "");
                params.put("mobile", "");
                // The amount is the foreign value shown with a dollar sign in txtMessage1; every
                // other field matches the India requests.
                params.put("amount", seditTextAmountForeign);
                params.put("remarks",seditTextRemarks);
                params.put("bankname",bankname);
                params.put("bankusername",bankusername);
                params.put("bankbranch",bankbranch);
                params.put("bankaccount",bankaccount);
                params.put("bankifsc",bankifsc);
                params.put("bankswiftcode",bankswiftcode);
                params.put("mpin",sedittext_mpin);
                params.put("wallet_type",wallet_type);
                return params;
            }
        };
        // Adding request to request queue
        StartupApplication.getInstance().addToRequestQueue(strReq);
    }
    /**
     * Same reason handling as the other two handlers, so a change to one reason message has to be
     * made in all three to keep them alike.
     */
    private void onJsonLoginResponse2(String response) {
        pDialog.dismiss();
        JSONObject obj = null;
        try {
            obj = new JSONObject(response);
            if(obj.getString("reason").equalsIgnoreCase("done")){
                Intent intent=new Intent(NewWithdrawViaBankConfirmationScreen.this,
                        BankWithdrawConfirmationScreen.class);
                startActivity(intent);
            }
            else if(obj.getString("reason").equalsIgnoreCase("wrong mpin")){
                Toast.makeText(NewWithdrawViaBankConfirmationScreen.this,
                        "Oops! You entered wrong mPIN. Kindly enter valid mPIN to complete your transaction.", Toast.LENGTH_LONG).show();
            }
            else if(obj.getString("reason").equalsIgnoreCase("interest overdue")){
                Toast.makeText(NewWithdrawViaBankConfirmationScreen.this,
                        "Oops! Interest is overdue on your account. Auto debit and credit process has been started on your account after login. " +
                                "You will be able to withdraw money only after the completion of process. Please try after 15-30 minutes.", Toast.LENGTH_LONG).show();
            }
            else if(obj.getString("reason").trim().equalsIgnoreCase("insufficient amount")){
                Toast.makeText(NewWithdrawViaBankConfirmationScreen.this,
                        "Oops! You entered amount in excess of your available withdrawal balance. Please enter amount accordingly and withdraw money", Toast.LENGTH_LONG).show();
            }
            else if(obj.getString("reason").equalsIgnoreCase("user blocked")){
                Intent intent=new Intent(NewWithdrawViaBankConfirmationScreen.this,
                        BlockUserId.class);
                startActivity(intent);
            }
            else{
                Toast.makeText(NewWithdrawViaBankConfirmationScreen.this,
                        "Oops! Due to some technical issue your withdrawal request can’t be completed." +
                                " Please try again after 4-8 hours.", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }

    }
}
