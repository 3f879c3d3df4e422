/*
 * Runs as an activity, despite its name, that loads a user's six notification preferences from the
 * server, shows them as switches, and posts the switch states back when the update button is
 * pressed. onCreate reads the user id from the "login" preferences, builds a full-screen dialog,
 * wires the views in initView, then asks for the current settings with doServerCall1. The "1"/"0"
 * string fields are the shared state: switch listeners write them, the load response overwrites
 * them and sets the switches, and doSrevercall reads them when the update request is sent. A
 * failure of either request opens ServerNoTFound, and an unreadable response body is caught and
 * dropped.
 */
package org.fenrivio.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.fenrivio.DashboardActivity;
import org.fenrivio.R;
import org.fenrivio.ServerNoTFound;
import org.fenrivio.application.StartupApplication;

public class UANotificationsFagment extends AppCompatActivity {

    /**
     * One switch per notification kind; each is paired with the string field of the same name
     * prefixed by "s".
     */
    Switch switch_freerefreal,switch_premium_referral,switch_limit_approval,switch_wallet_update,switch_counter_offer,
    switch_bussiness_blog_updates;
    Button btn_update_bankdetails;

    /**
     * Flags hold "1" for on and "0" for off. These defaults stay in force until the load response
     * or a toggle overwrites them, so they are what gets posted if the update button is pressed
     * before the load answers.
     */
    String sswitch_bussiness_blog_updates="0",sswitch_freerefreal="1",sswitch_premium_referral = "0",sswitch_limit_approval="0",
            sswitch_wallet_update="0",sswitch_counter_offer="0";
    ImageView imgview_navigational_arrow, imgview_navigational_home;

    static {
        // Runs once when the class loads and lets AppCompat inflate vector drawables from
        // resources on older platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    SharedPreferences obj;
    SharedPreferences.Editor edt;
    String userId;

    private Dialog pDialog = null;
    private View view = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_account_notifications);
        obj = getSharedPreferences("login", Context.MODE_PRIVATE);
        edt = obj.edit();
        // userId is null when the "k1" key is absent; both requests send it as the "userid"
        // parameter.
        userId = obj.getString("k1", null);
        edt.commit();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int displayWidth = getResources().getDisplayMetrics().widthPixels;
        int displayHeight = getResources().getDisplayMetrics().heightPixels;
        // A factor of 1f keeps the dialog at the full display size; for example, a 1080x2340
        // screen gives a 1080x2340 dialog window.
        int dialogWindowWidth = (int) (displayWidth * 1f);
        int dialogWindowHeight = (int) (displayHeight * 1f);

        view = LayoutInflater.from(this).inflate(R.layout.layout_alert, null);
        // The dialog has no title, and because it is not cancellable, neither the back key nor an
        // outside touch dismisses it.
        pDialog = new Dialog(this,R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, params);

        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(dialogWindowWidth, dialogWindowHeight);

        // initView must run before the load request, so the switch fields are assigned before
        // onJsonLoginResponse1 calls setChecked on them.
        initView();
        doServerCall1();
    }

    private void initView() {
        switch_freerefreal = (Switch)findViewById(R.id.switch_freerefreal);
        switch_premium_referral = (Switch)findViewById(R.id.switch_premium_referral);
        switch_limit_approval = (Switch)findViewById(R.id.switch_limit_approval);
        switch_wallet_update = (Switch)findViewById(R.id.switch_wallet_update);
        switch_counter_offer = (Switch)findViewById(R.id.switch_counter_offer);
        switch_bussiness_blog_updates = (Switch)findViewById(R.id.switch_bussiness_blog_updates);
        btn_update_bankdetails = (Button)findViewById(R.id.btn_update_bankdetails);
        imgview_navigational_arrow = (ImageView) findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home = (ImageView) findViewById(R.id.imgview_navigational_home);
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow behaves the same as the system back key.
                onBackPressed();
            }
        });
        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the dashboard without finishing this activity, so this activity stays on
                // the back stack.
                Intent intent1 = new Intent(UANotificationsFagment.this,DashboardActivity.class);
                startActivity(intent1);
            }
        });
        // setChecked fires this listener only when the state actually changes, so a switch set
        // from the load response also rewrites its flag, and the flag and the switch stay in step.
        switch_freerefreal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean value) {
                if (value)
                {
                    sswitch_freerefreal = "1";
                }
                else
                {
                    sswitch_freerefreal = "0";
                }
            }
        });
        switch_premium_referral.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean value) {
                if (value)
                {
                    sswitch_premium_referral = "1";
                }
                else
                {
                    sswitch_premium_referral = "0";
                }
            }
        });
        switch_limit_approval.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean value) {
                if (value)
                {
                    sswitch_limit_approval = "1";
                }
                else
                {
                    sswitch_limit_approval = "0";
                }
            }
        });
        switch_wallet_update.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean value) {
                if (value)
                {
                    sswitch_wallet_update = "1";
                }
                else
                {
                    sswitch_wallet_update = "0";
                }
            }
        });
        switch_counter_offer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean value) {

                if (value)
                {
                    sswitch_counter_offer = "1";
                }
                else
                {
                    sswitch_counter_offer = "0";
                }
            }
        });
        switch_bussiness_blog_updates.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean value) {
                if (value)
                {
                    sswitch_bussiness_blog_updates = "1";
                }
                else
                {
                    sswitch_bussiness_blog_updates = "0";
                }
            }
        });
        // The update button posts whatever the six flags hold at that moment.
        btn_update_bankdetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doSrevercall();
            }
        });
    }

    /**
     * Posts the six flags. Volley calls getParams when it builds the request body, not when the
     * request object is created, so the values are read at send time.
     */
    private void doSrevercall() {
        String url = "https://service.example/digiapi/MasterData.ashx?method=loan001_notifysettingupdate";
        final StringRequest soctr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                onJsonLoginResponse(response);
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any network or HTTP error opens ServerNoTFound on top of this activity.
                startActivity(new Intent(UANotificationsFagment.this, ServerNoTFound.class));

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // Server field names differ from the switch names: the counter-offer flag is sent
                // as notify_loan_due_date, and the free-referral flag as notify_fee_referral_sign.
                params.put("userid", userId);
                params.put("notify_fee_referral_sign",sswitch_freerefreal);
                params.put("notify_pri_referral_sign",sswitch_premium_referral);
                params.put("notify_limit_approval",sswitch_limit_approval);
                params.put("notify_wallet_balance",sswitch_wallet_update);
                params.put("notify_loan_due_date",sswitch_counter_offer);
                params.put("notify_business_blog",sswitch_bussiness_blog_updates);
                return params;
            }

        };
        StartupApplication.getInstance().addToRequestQueue(soctr);
    }

    /**
     * Shows the toast only when "status" equals "true", ignoring case. Any other status shows
     * nothing, and a missing status or a non-JSON body throws and is caught here.
     */
    private void onJsonLoginResponse(String response) {
        try {
            JSONObject jObj = new JSONObject(response);
            String sts = jObj.getString("status");

            if(sts.equalsIgnoreCase("true"))
            {
                Toast.makeText(getApplicationContext(),"Your Notification Setting Successfuly Updated",Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {

            String stacktrace = Log.getStackTraceString(e);
        }
    }

    /**
     * Fetches the saved settings for userId. The answer goes to onJsonLoginResponse1, which fills
     * both the flags and the switches.
     */
    private void doServerCall1() {
        String url = "https://service.example/digiapi/MasterData.ashx?method=loan001_getnotifysettingbyid";
        final StringRequest serverwq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                onJsonLoginResponse1(response);
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                startActivity(new Intent(UANotificationsFagment.this, ServerNoTFound.class));
            }

        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);

                return params;
            }

        };
        StartupApplication.getInstance().addToRequestQueue(serverwq);


    }

    /**
     * The six keys are read in order. If one is missing, getString throws, and the remaining keys
     * and every switch update are skipped. For example, if Notify_Limit_Approval is absent, the
     * first two flags take the server values but no switch changes.
     */
    private void onJsonLoginResponse1(String response) {
        try {
            JSONObject jObj = new JSONObject(response);

            sswitch_freerefreal = jObj.getString("Notify_Fee_Referral_Sign");
            sswitch_premium_referral = jObj.getString("Notify_Pri_Referral_Sign");
            sswitch_limit_approval = jObj.getString("Notify_Limit_Approval");
            sswitch_wallet_update = jObj.getString("Notify_Wallet_Balance");
            sswitch_counter_offer = jObj.getString("Notify_Loan_Due_Date");
            sswitch_bussiness_blog_updates = jObj.getString("Notify_Business_Blog");

            // Only "1" (ignoring case) checks a switch, and any other value unchecks it. The flag
            // keeps the raw server string unless setChecked changes the switch state, which fires
            // the listener and turns the flag back into "0" or "1".
            if (sswitch_freerefreal.equalsIgnoreCase("1"))
            {
                switch_freerefreal.setChecked(true);

            }
            else
            {
                switch_freerefreal.setChecked(false);
            }
            if (sswitch_premium_referral.equalsIgnoreCase("1"))
            {
                switch_premium_referral.setChecked(true);

            }
            else
            {
                switch_premium_referral.setChecked(false);
            }

            if (sswitch_limit_approval.equalsIgnoreCase("1"))
            {
                switch_limit_approval.setChecked(true);

            }
            else
            {
                switch_limit_approval.setChecked(false);
            }

            if (sswitch_wallet_update.equalsIgnoreCase("1"))
            {
                switch_wallet_update.setChecked(true);

            }
            else
            {
                switch_wallet_update.setChecked(false);
            }

            if (sswitch_counter_offer.equalsIgnoreCase("1"))
            {
                switch_counter_offer.setChecked(true);

            }
            else
            {
                switch_counter_offer.setChecked(false);
            }
            if (sswitch_bussiness_blog_updates.equalsIgnoreCase("1"))
            {
                switch_bussiness_blog_updates.setChecked(true);

            }
            else
            {
                switch_bussiness_blog_updates.setChecked(false);
            }

        } catch (Exception e) {

            String stacktrace = Log.getStackTraceString(e);
        }
    }
}
