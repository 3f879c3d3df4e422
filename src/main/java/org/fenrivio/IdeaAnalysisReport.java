/*
 * Shows a read-only report of eight scores as disabled seek bars filled from a server reply.
 * onCreate first checks the active network and opens InternetNotFound when there is none. It then
 * calls initView, which binds and disables the bars and queues a POST on the application's shared
 * Volley queue, sending the current user id. On success, the JSON reply's status decides whether
 * the factor strings are parsed to ints and applied as progress. A network error opens
 * ServerNoTFound instead.
 */
package org.fenrivio;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.widget.SeekBar;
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

import org.json.JSONException;
import org.json.JSONObject;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.utils.UserInformatuion;

public class IdeaAnalysisReport extends AppCompatActivity {
    SeekBar seekBarIndustryFuture, seekBarIndustryFuture1, seekBarTotal;
    SeekBar seekBarIdeaWorth, seekBarCapitalValuation, seekBarMarketCompletion,seekBarInvestmentCapacity, seekBarEntryBarrier, seekBarCustomerReach;
    /**
     * String copies of each reply value, kept as fields after the handler reads them.
     */
    String sSeekBarIndustryFuture,sSeekBarIdeaWorth,sSeekBarCapitalValuation,sSeekBarTotal, sSeekBarMarketCompletion, sSeekBarCustomerReach, sSeekBarEntryBarrier, sSeekBarInvestmentCapacity;
    /**
     * Describes the connection type set by doCheckInternet; stays null when offline or when the
     * network is neither WiFi nor mobile.
     */
    String answer;
    static {
        // Runs once when the class loads, before any instance exists, so vector drawables
        // referenced from resources load through AppCompat.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.idea_analysis_report);
        // startActivity returns at once, so initView and its request still run after
        // InternetNotFound has been launched.
        doCheckInternet();
        initView();
    }
    private void doCheckInternet(){
        // getActiveNetworkInfo returns null when there is no default network, which selects the
        // offline branch below.
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork !=null) { // connected to the internet
            if(activeNetwork.getType() == ConnectivityManager.TYPE_WIFI){
                // connected to wifi
                answer ="You are connected to a WiFi Network";
            }
            // The two type checks are independent; any other network type leaves answer unchanged.
            if(activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE){
                // connected to the mobile provider's data plan
                answer ="You are connected to a Mobile Network";
            }
        } else {
            // not connected to the internet
            Intent intent = new Intent(IdeaAnalysisReport.this, InternetNotFound.class);
            startActivity(intent);
        }
    }
    private void initView(){
        seekBarIndustryFuture1 = findViewById(R.id.seekBarIndustryFuture1);
        seekBarIndustryFuture = findViewById(R.id.seekBarIndustryFuture);
        seekBarIdeaWorth = findViewById(R.id.seekBarIdeaWorth);
        seekBarCapitalValuation = findViewById(R.id.seekBarCapitalValuation);
        seekBarMarketCompletion = findViewById(R.id.seekBarMarketCompletion);
        seekBarCustomerReach = findViewById(R.id.seekBarCustomerReach);
        seekBarEntryBarrier = findViewById(R.id.seekBarEntryBarrier);
        seekBarInvestmentCapacity = findViewById(R.id.seekBarInvestmentCapacity);
        seekBarTotal = findViewById(R.id.seekBarTotal);
        // Clearing the listener and disabling every bar makes them display-only, so progress
        // changes come only from the reply handler.
        seekBarIndustryFuture1.setOnSeekBarChangeListener(null);
        seekBarIndustryFuture.setEnabled(false);
        seekBarIdeaWorth.setEnabled(false);
        seekBarCapitalValuation.setEnabled(false);
        seekBarMarketCompletion.setEnabled(false);
        seekBarCustomerReach.setEnabled(false);
        seekBarEntryBarrier.setEnabled(false);
        seekBarInvestmentCapacity.setEnabled(false);
        seekBarIndustryFuture1.setEnabled(false);
        seekBarTotal.setEnabled(false);
        // Queued after the views are bound, because the reply callback writes to these fields.
        doServerCall();
    }
    private void doServerCall() {
        // With POST, Volley encodes the map from getParams as the form body.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.lender.example/digiapi/MasterData.ashx?method=loan001_idearesult",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonUpdateProfileResponse(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any VolleyError, including timeouts and HTTP error codes, ends here.
                        Intent intent = new Intent(IdeaAnalysisReport.this, ServerNoTFound.class);
                        startActivity(intent);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                // Volley calls getParams while building the body, so userid is read at send time,
                // not when the request is created.
                Map<String, String> params = new HashMap<>();
                params.put("userid", UserInformatuion.userid);
                Log.d("Profile update", params.toString());
                return params;
            }
        };

        // Add the real request to the Volley queue
        StartupApplication.
                getInstance().
                addToRequestQueue(stringRequest);
    }
    /**
     * Parses the reply. The status comparison ignores case, so "TRUE" also passes. For example, a
     * reply with status "true", factor1_value "70" and score_value "65" sets the first bar to 70
     * and the total bar to 65.
     */
    private void onJsonUpdateProfileResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // getString throws JSONException when status is missing; the catch below handles it.
            String status = jsonObject.getString("status");

            if(status.equalsIgnoreCase("true")){
                Toast.makeText(IdeaAnalysisReport.this, "Profile Updated", Toast.LENGTH_LONG).show();
                sSeekBarIndustryFuture = jsonObject.getString("factor1_value");
                sSeekBarIdeaWorth = jsonObject.getString("factor2_value");
                sSeekBarCapitalValuation = jsonObject.getString("factor3_value");
                sSeekBarMarketCompletion = jsonObject.getString("factor4_value");
                sSeekBarCustomerReach = jsonObject.getString("factor5_value");
                sSeekBarEntryBarrier = jsonObject.getString("factor6_value");
                sSeekBarInvestmentCapacity = jsonObject.getString("factor7_value");
                sSeekBarTotal = jsonObject.getString("score_value");
                // All eight values are parsed before any bar is set. A value such as "70.5" throws
                // NumberFormatException, which leaves every bar unchanged.
                int seekBarProgress1 = Integer.parseInt(sSeekBarIndustryFuture);
                int seekBarProgress2 = Integer.parseInt(sSeekBarIdeaWorth);
                int seekBarProgress3 = Integer.parseInt(sSeekBarCapitalValuation);
                int seekBarProgress4 = Integer.parseInt(sSeekBarMarketCompletion);
                int seekBarProgress5 = Integer.parseInt(sSeekBarCustomerReach);
                int seekBarProgress6 = Integer.parseInt(sSeekBarEntryBarrier);
                int seekBarProgress7 = Integer.parseInt(sSeekBarInvestmentCapacity);
                int seekBarProgress8 = Integer.parseInt(sSeekBarTotal);
                // setProgress clamps each value to the bar's own min and max range.
                seekBarIndustryFuture.setProgress(seekBarProgress1);
                seekBarIdeaWorth.setProgress(seekBarProgress2);
                seekBarCapitalValuation.setProgress(seekBarProgress3);
                seekBarMarketCompletion.setProgress(seekBarProgress4);
                seekBarCustomerReach.setProgress(seekBarProgress5);
                seekBarEntryBarrier.setProgress(seekBarProgress6);
                seekBarInvestmentCapacity.setProgress(seekBarProgress7);
                seekBarTotal.setProgress(seekBarProgress8);
            }else{
                // A reply whose status is not true must carry a progress key, or getString throws
                // into the catch.
                String status1 = jsonObject.getString("progress");
                if(status1.equalsIgnoreCase("Pending")){
                }
            }
        }catch (JSONException | NumberFormatException e) {
            Log.getStackTraceString(e);
            // Malformed JSON, a missing key or a non-integer value all end here with this toast.
            Toast.makeText(IdeaAnalysisReport.this, "Profile Upload", Toast.LENGTH_LONG).show();
        }
    }

}
