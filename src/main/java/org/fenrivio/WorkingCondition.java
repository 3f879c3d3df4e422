/*
 * Shows a user's loan target progress: it reads the stored user id, posts it to a server endpoint
 * with Volley, and fills up to five monthly rows, a grace-period panel and a balance from the JSON
 * reply. onCreate binds every view and both button listeners before it calls doGetUserDetails,
 * because the response handler writes straight into those views. The response travels from the
 * Volley listener to onJsonUpdateProfileResponse, which copies the JSON fields into string fields
 * and then sets text, colors and visibility from them. A share button builds referral text around
 * the same user id, and a cancel button opens the dashboard.
 */
package org.fenrivio;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.utils.UserInformatuion;

/**
 * Activity state is split in two: view references are bound once in onCreate, and the raw string
 * fields are filled only when a reply with STATUS "FALSE" arrives, so they stay null until then.
 */
public class WorkingCondition extends AppCompatActivity {
    /**
     * Preferences file named "login", opened in private mode; it is read here only for the user id
     * under key "k1".
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * User id read from preferences; it is null when key "k1" was never written, and it is used
     * both as the request parameter and inside the share text.
     */
    String userId;
    /**
     * Start and status views for each of the five monthly rows, plus the two messages placed
     * inside the withdrawal panels.
     */
    TextView txtAccountOpeningDate, txtAccountBalance, txtFirstDate, txtSecondDate, txtThirdDate
            , txtFourthDate,txtFifthDate,txtFirstStatus,txtSecondStatus,txtThirdStatus
            ,txtFourthStatus,txtFifthStatus,txtWihdraw,txtNotWihdraw;
    /**
     * Two withdrawal panels; each branch of the grace check shows at most one of them and hides
     * the other.
     */
    LinearLayout linearLayoutWithdrawOver,linearLayoutWithdrawLeft;
    /**
     * End-date views for the five rows, and row labels txt1 to txt5, which are shown or hidden
     * together with their rows.
     */
    TextView txtEndFirstDate, txtEndSecondDate, txtEndThirdDate
            , txtEndFourthDate,txtEndFifthDate,txt5,txt4,txt3,txt2,txt1;

    /**
     * Raw strings copied from the JSON reply, one per field, kept so the row branches can read
     * them after parsing.
     */
    String stxtAccountOpeningDate, stxtAccountBalance, stxtFirstDate, stxtSecondDate, stxtThirdDate
            , stxtFourthDate,stxtFifthDate,stxtFirstStatus,stxtSecondStatus,stxtThirdStatus
            ,stxtFourthStatus,stxtFifthStatus,stxtEndFifthDate,stxtEndFirstDate,stxtEndFourthDate,stxtEndSecondDate,stxtEndThirdDate;
    /**
     * Row count and grace-day value as strings; they are compared as text and never parsed as
     * numbers.
     */
    String sDATE_DIFFERENCE,DATE_DIFFERENCE_GRACE;

    /**
     * Balance after scaling, then its two-decimal text, both used only when the country is India.
     */
    double dstxtAccountBalance;
    String sdstxtAccountBalance;
    /**
     * Pattern "0.00" always prints two decimals, so 850.0 becomes "850.00" and 12.345 rounds to
     * two places.
     */
    private static DecimalFormat df2 = new DecimalFormat("0.00");

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.working_condition);
        sharedPreferences = getSharedPreferences("login", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // getString returns the default null when the key is absent; nothing here stops the screen
        // from loading in that case.
        userId=sharedPreferences.getString("k1", null);
        editor.commit();
        // Each lookup must match an id in the working_condition layout, or the field stays null
        // and the first later call on it throws.
        txtAccountOpeningDate = findViewById(R.id.txtAccountOpeningDate);
        txtAccountBalance =findViewById(R.id.txtAccountBalance);
        txtFirstDate =findViewById(R.id.txtFirstDate);
        txtSecondDate =findViewById(R.id.txtSecondDate);
        txtThirdDate =findViewById(R.id.txtThirdDate);
        txtFourthDate =findViewById(R.id.txtFourthDate);
        txtFifthDate =findViewById(R.id.txtFifthDate);
        txtFirstStatus =findViewById(R.id.txtFirstStatus);
        txtSecondStatus =findViewById(R.id.txtSecondStatus);
        txtThirdStatus =findViewById(R.id.txtThirdStatus);
        txtFourthStatus =findViewById(R.id.txtFourthStatus);
        txtFifthStatus =findViewById(R.id.txtFifthStatus);
        txtWihdraw=findViewById(R.id.txtWihdraw);
        txtNotWihdraw=findViewById(R.id.txtNotWihdraw);


        // Panels bound here are toggled by the grace check in the response handler.
        linearLayoutWithdrawOver=findViewById(R.id.linearLayoutWithdrawOver);
        linearLayoutWithdrawLeft=findViewById(R.id.linearLayoutWithdrawLeft);
        // Row labels bound here get the same visibility as their rows in each row-count branch.
        txt5=findViewById(R.id.txt5);
        txt4=findViewById(R.id.txt4);
        txt3=findViewById(R.id.txt3);
        txt2=findViewById(R.id.txt2);
        txt1=findViewById(R.id.txt1);

        txtEndFirstDate =findViewById(R.id.txtEndFirstDate);
        txtEndSecondDate =findViewById(R.id.txtEndSecondDate);
        txtEndThirdDate =findViewById(R.id.txtEndThirdDate);
        txtEndFourthDate =findViewById(R.id.txtEndFourthDate);
        txtEndFifthDate =findViewById(R.id.txtEndFifthDate);

        // The button fields are declared below onBackPressed, but they must be assigned here
        // before setOnClickListener, or the next call throws.
        btnReferandFulfilCondition=findViewById(R.id.btnReferandFulfilCondition);
        txtWihdraw=findViewById(R.id.txtWihdraw);
        btnCancel=findViewById(R.id.btnCancel);
        // Share action builds a plain-text referral message holding the user id and passes it to
        // the system chooser.
        btnReferandFulfilCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // ACTION_SEND with type text/plain lets any app that accepts plain text
                    // receive the subject and body extras.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name");

                    // First message with the account number; string concatenation turns a null
                    // userId into the text "null", so the message is still built.
                    String shareMessage = "Simply Join my Circle and offer Circle Loan " +
                            "Program to others Worldwide and Get Circle Loan in 30 Seconds. At the time of " +
                            "Account Creation just put my referral Account as referral, my Circle Loan " +
                            "Account Number is " + userId;
                             // The variable is reassigned to a longer text that embeds the first
                             // message in its middle, followed by the store link and a web signup
                             // link carrying the same user id.
                             shareMessage= "Hi, I’m inviting you to join Circle Fund Platform. This is the World's first platform" +
                            " with 100% distribution in 30 Seconds with 0% holding. It is Revolutionary, Futuristic, Robotic and Automated Circle Loan Technology Platform with 100% Transparency & Stability. \n" +
                            "\n" +
                            "Borrow Money, No Need to Pay\n" +
                            "Simply borrow from your circle without worries via Circle Loan Paperless Technology. The Platform also gives you a chance to be a Rich man via Circle Referral Program. It is simple and wonderful referral program created by global leading experts. \n" +
                            "\n" +
                            shareMessage+"\n\n"+"For Account Creation, get mobile app from play store" + " \nhttps://play.google.com/store/apps/details?id=org.fenrivio" +
                            "\n" +
                            "\n" +
                            "To Create Account via Website\n"+"http://circlefund.example/account_creation.aspx?id=" + userId;

                    // The chooser asks the user to pick a target app; any exception thrown while
                    // building or starting the intent is caught and dropped, so a failed share
                    // leaves the screen unchanged and shows no message.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(shareIntent, "choose one"));
                } catch (Exception e) {
                }
            }
        });

        // Cancel starts the dashboard without finishing this activity, so this instance stays
        // beneath it in the back stack.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The explicit intent targets DashboardActivity in this app.
                Intent intent = new Intent(WorkingCondition.this, DashboardActivity.class);
                startActivity(intent);
            }
        });

        // Called last so that the reply, whenever it arrives, finds every view and listener
        // already in place.
        doGetUserDetails();
    }
    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen.
    }
    Button btnReferandFulfilCondition,btnCancel;

    /**
     * Queues one POST request; Volley runs it off the main thread and delivers either the body or
     * an error back on the main thread, so both callbacks may touch views.
     */
    private void doGetUserDetails() {
        // The endpoint picks its operation from the method query parameter, while the user id
        // travels in the form body built by getParams.
        String url ="https://circlefund.example/digiapi/MasterData.ashx?method=loan001_chk_target";
        StringRequest req = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Logs the whole raw reply at error level before parsing, so the body
                        // shows in logcat even when parsing then fails.
                        Log.e("Profile update response", response);
                        // Every successful HTTP reply goes to the parser, whatever its content;
                        // the parser decides from STATUS whether anything is shown.
                        onJsonUpdateProfileResponse(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Any Volley failure, such as a timeout, no network or an error status code, opens
                // ServerNoTFound; this screen is not finished and keeps its empty layout.
                Intent intent = new Intent(WorkingCondition.this, ServerNoTFound.class);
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

        // Adding request to volley request queue
        StartupApplication.getInstance().addToRequestQueue(req);
    }

    /**
     * Parses the reply and updates the screen in a fixed order: grace panel, opening date, monthly
     * rows, then balance. A failure in a later step leaves the earlier steps applied.
     */
    private void onJsonUpdateProfileResponse(String response) {
        try {
            JSONObject jObj = new JSONObject(response);
            // STATUS is required; if it is missing, getString throws JSONException, which the
            // catch at the end absorbs, and no view changes.
            String stxtStatus = jObj.getString("STATUS");

            // Only a STATUS of "FALSE", in any letter case, fills the screen; any other value,
            // such as "TRUE", returns with no change to the views.
            if (stxtStatus.equalsIgnoreCase("FALSE")) {
                // Every field is read before any view is touched, so a reply missing any of these
                // keys throws before the first setText and leaves the screen as it was.
                stxtAccountOpeningDate =jObj.getString("ACCOUNT_OPENING_DATE");
                stxtAccountBalance =jObj.getString("ACCOUNT_BALANCE");
                stxtFifthDate=jObj.getString("MONTH_5_DATE_START");
                stxtFourthDate=jObj.getString("MONTH_4_DATE_START");
                stxtThirdDate=jObj.getString("MONTH_3_DATE_START");
                stxtSecondDate=jObj.getString("MONTH_2_DATE_START");
                stxtFirstDate=jObj.getString("MONTH_1_DATE_START");
                stxtEndFifthDate=jObj.getString("MONTH_5_DATE_END");
                stxtEndFourthDate=jObj.getString("MONTH_4_DATE_END");
                stxtEndThirdDate=jObj.getString("MONTH_3_DATE_END");
                stxtEndSecondDate=jObj.getString("MONTH_2_DATE_END");
                stxtEndFirstDate=jObj.getString("MONTH_1_DATE_END");


                // Statuses are read for all five months even when fewer rows are shown, so all
                // five keys must be present in every reply.
                stxtFifthStatus=jObj.getString("MONTH_5_STATUS");
                stxtFourthStatus=jObj.getString("MONTH_4_STATUS");
                stxtThirdStatus=jObj.getString("MONTH_3_STATUS");
                stxtSecondStatus=jObj.getString("MONTH_2_STATUS");
                stxtFirstStatus =jObj.getString("MONTH_1_STATUS");

                sDATE_DIFFERENCE=jObj.getString("DATE_DIFFERENCE");
                DATE_DIFFERENCE_GRACE=jObj.getString("DATE_DIFFERENCE_GRACE");
                // The raw grace string goes into a static field of UserInformatuion, where it
                // outlives this activity; it is stored before the branch, including negative
                // values with their sign.
                UserInformatuion.sDiffernceGrace=DATE_DIFFERENCE_GRACE;
                // A negative grace difference holds the days still left for withdrawal
                if (DATE_DIFFERENCE_GRACE.contains("-")){
                    // Only the first minus sign is removed, so "-12" becomes "12", and the message
                    // reads "you have 12 days left".
                    String sDATE_DIFFERENCE_GRACE=DATE_DIFFERENCE_GRACE.replaceFirst("-","");
                    txtWihdraw.setText("Your account is still in grace period and you have "+sDATE_DIFFERENCE_GRACE+" days left for fund withdrawal" );
                    linearLayoutWithdrawLeft.setVisibility(View.VISIBLE);
                    linearLayoutWithdrawOver.setVisibility(View.GONE);

                }else if(DATE_DIFFERENCE_GRACE.contains("0")) {

                    // Reached when the value has no minus sign but contains a 0 digit, as with
                    // "0"; the expired panel is shown and the days-left panel hidden.
                    txtNotWihdraw.setText("Oops! your account grace period has expired now. you are not eligible for fund withdrawal" );
                    linearLayoutWithdrawOver.setVisibility(View.VISIBLE);
                    linearLayoutWithdrawLeft.setVisibility(View.GONE);
                }else {

                    // Any other value, for example "5", hides both panels, so no withdrawal
                    // message appears.
                    linearLayoutWithdrawLeft.setVisibility(View.GONE);
                    linearLayoutWithdrawOver.setVisibility(View.GONE);

                }
                // The opening date is shown as the server sent it, with no parsing or
                // reformatting.
                txtAccountOpeningDate.setText(stxtAccountOpeningDate);

                // DATE_DIFFERENCE gives how many monthly rows are shown
                if (sDATE_DIFFERENCE.equalsIgnoreCase("1")){

                    // Row count "1" shows only row one and its label. Each branch sets the
                    // visibility of all five rows, so the result does not depend on an earlier
                    // state. A count outside "1" to "5", such as "0" or "6", matches no branch and
                    // leaves every row as the layout defines it.
                    txtFirstDate.setText(stxtFirstDate);txtEndFirstDate.setText(stxtEndFirstDate);
                    txtFirstDate.setVisibility(View.VISIBLE);txtEndFirstDate.setVisibility(View.VISIBLE);txtFirstStatus.setVisibility(View.VISIBLE);
                    txtFourthDate.setVisibility(View.GONE);txtFourthStatus.setVisibility(View.GONE);txtEndFourthDate.setVisibility(View.GONE);
                    txtFifthDate.setVisibility(View.GONE);txtFifthStatus.setVisibility(View.GONE);txtEndFifthDate.setVisibility(View.GONE);
                    txtThirdStatus.setVisibility(View.GONE);txtThirdDate.setVisibility(View.GONE);txtEndThirdDate.setVisibility(View.GONE);
                    txtSecondDate.setVisibility(View.GONE);txtSecondStatus.setVisibility(View.GONE);txtEndSecondDate.setVisibility(View.GONE);
                    txt1.setVisibility(View.VISIBLE);
                    txt2.setVisibility(View.GONE);txt3.setVisibility(View.GONE);txt4.setVisibility(View.GONE);txt5.setVisibility(View.GONE);

                    // Status coloring: "DONE" uses colorPrimary and "PENDING" uses feature_title.
                    // The match is case-sensitive, so "done" falls to the last case and keeps
                    // whatever text color the view already had.
                    if (stxtFirstStatus.equals("DONE")){
                        txtFirstStatus.setTextColor(getResources().getColor( R.color.colorPrimary));
                        txtFirstStatus.setText(stxtFirstStatus);
                    }else if (stxtFirstStatus.equals("PENDING")) {
                        txtFirstStatus.setTextColor(getResources().getColor(R.color.feature_title));
                        txtFirstStatus.setText(stxtFirstStatus);

                    }else {
                        txtFirstStatus.setText(stxtFirstStatus);

                    }

                }

                else if (sDATE_DIFFERENCE.equalsIgnoreCase("2")){

                    // Row count "2" fills and shows rows one and two with labels txt1 and txt2,
                    // and hides rows three to five.
                    txtFirstDate.setText(stxtFirstDate); txtEndFirstDate.setText(stxtEndFirstDate);
                    txtSecondDate.setText(stxtSecondDate); txtEndSecondDate.setText(stxtEndSecondDate);
                    txtFirstDate.setVisibility(View.VISIBLE);txtEndFirstDate.setVisibility(View.VISIBLE);txtFirstStatus.setVisibility(View.VISIBLE);txtEndSecondDate.setVisibility(View.VISIBLE);
                    txtSecondDate.setVisibility(View.VISIBLE);txtSecondStatus.setVisibility(View.VISIBLE);
                    txtEndFifthDate.setVisibility(View.GONE);txtFifthStatus.setVisibility(View.GONE);txtFifthDate.setVisibility(View.GONE);
                    txtFourthStatus.setVisibility(View.GONE);txtFourthDate.setVisibility(View.GONE); txtEndFourthDate.setVisibility(View.GONE);
                    txtThirdDate.setVisibility(View.GONE);txtEndThirdDate.setVisibility(View.GONE);txtThirdStatus.setVisibility(View.GONE);
                    txt1.setVisibility(View.VISIBLE);
                    txt2.setVisibility(View.VISIBLE);
                    txt3.setVisibility(View.GONE);txt4.setVisibility(View.GONE);txt5.setVisibility(View.GONE);


                    // Rows one and two are colored by the same DONE/PENDING rule, each on its own.
                    if (stxtFirstStatus.equals("DONE")){
                        txtFirstStatus.setTextColor(getResources().getColor( R.color.colorPrimary));
                        txtFirstStatus.setText(stxtFirstStatus);
                    }else if (stxtFirstStatus.equals("PENDING")) {
                        txtFirstStatus.setTextColor(getResources().getColor(R.color.feature_title));
                        txtFirstStatus.setText(stxtFirstStatus);
                    }else {
                        txtFirstStatus.setText(stxtFirstStatus);
                    }
                    if (stxtSecondStatus.equals("DONE")){
                        txtSecondStatus.setTextColor(getResources().getColor( R.color.colorPrimary));
                        txtSecondStatus.setText(stxtSecondStatus);
                    }else if (stxtSecondStatus.equals("PENDING")) {
                        txtSecondStatus.setTextColor(getResources().getColor(R.color.feature_title));
                        txtSecondStatus.setText(stxtSecondStatus);
                    }else {
                        txtSecondStatus.setText(stxtSecondStatus);
                    }
                }

                else if (sDATE_DIFFERENCE.equalsIgnoreCase("3")){

                    // Row count "3" fills rows one to three and hides rows four and five along
                    // with labels txt4 and txt5.
                    txtFirstDate.setText(stxtFirstDate); txtEndFirstDate.setText(stxtEndFirstDate);
                    txtSecondDate.setText(stxtSecondDate); txtEndSecondDate.setText(stxtEndSecondDate);
                    txtEndThirdDate.setText(stxtEndThirdDate);txtThirdDate.setText(stxtThirdDate);
                    txtFirstDate.setVisibility(View.VISIBLE);txtEndFirstDate.setVisibility(View.VISIBLE);txtFirstStatus.setVisibility(View.VISIBLE);txtEndSecondDate.setVisibility(View.VISIBLE);
                    txtSecondDate.setVisibility(View.VISIBLE);txtSecondStatus.setVisibility(View.VISIBLE);
                    txtThirdDate.setVisibility(View.VISIBLE);txtThirdStatus.setVisibility(View.VISIBLE);txtEndThirdDate.setVisibility(View.VISIBLE);
                    txtEndFourthDate.setVisibility(View.GONE); txtFourthDate.setVisibility(View.GONE); txtFourthStatus.setVisibility(View.GONE);
                    txtFifthStatus.setVisibility(View.GONE);txtFifthDate.setVisibility(View.GONE); txtEndFifthDate.setVisibility(View.GONE);
                    txt1.setVisibility(View.VISIBLE);
                    txt2.setVisibility(View.VISIBLE);
                    txt3.setVisibility(View.VISIBLE);txt4.setVisibility(View.GONE);txt5.setVisibility(View.GONE);


                    // Each of the three visible statuses is colored on its own; the hidden rows'
                    // status views are not set.
                    if (stxtFirstStatus.equals("DONE")){
                        txtFirstStatus.setTextColor(getResources().getColor( R.color.colorPrimary));
                        txtFirstStatus.setText(stxtFirstStatus);
                    }else if (stxtFirstStatus.equals("PENDING")) {
                        txtFirstStatus.setTextColor(getResources().getColor(R.color.feature_title));
                        txtFirstStatus.setText(stxtFirstStatus);
                    }else {
                        txtFirstStatus.setText(stxtFirstStatus);
                    }
                    if (stxtSecondStatus.equals("DONE")){
                        txtSecondStatus.setTextColor(getResources().getColor( R.color.colorPrimary));
                        txtSecondStatus.setText(stxtSecondStatus);
                    }else if (stxtSecondStatus.equals("PENDING")) {
                        txtSecondStatus.setTextColor(getResources().getColor(R.color.feature_title));
                        txtSecondStatus.setText(stxtSecondStatus);
                    }else {
                        txtSecondStatus.setText(stxtSecondStatus);
                    }
                    if (stxtThirdStatus.equals("DONE")){
                        txtThirdStatus.setTextColor(getResources().getColor( R.color.colorPrimary));
                        txtThirdStatus.setText(stxtThirdStatus);
                    }else if (stxtThirdStatus.equals("PENDING")) {
                        txtThirdStatus.setTextColor(getResources().getColor(R.color.feature_title));
                        txtThirdStatus.setText(stxtThirdStatus);
                    }else {
                        txtThirdStatus.setText(stxtThirdStatus);
                    }
                }
               else if (sDATE_DIFFERENCE.equalsIgnoreCase("4")){

                    // Row count "4" fills rows one to four; only the fifth row and txt5 are
                    // hidden.
                    txtFirstDate.setText(stxtFirstDate); txtEndFirstDate.setText(stxtEndFirstDate);
                    txtSecondDate.setText(stxtSecondDate); txtEndSecondDate.setText(stxtEndSecondDate);
                    txtEndThirdDate.setText(stxtEndThirdDate);txtThirdDate.setText(stxtThirdDate);
                    txtFourthDate.setText(stxtFourthDate); txtEndFourthDate.setText(stxtEndFourthDate);

                    txtFirstDate.setVisibility(View.VISIBLE);txtEndFirstDate.setVisibility(View.VISIBLE);txtFirstStatus.setVisibility(View.VISIBLE);txtEndSecondDate.setVisibility(View.VISIBLE);
                    txtSecondDate.setVisibility(View.VISIBLE);txtSecondStatus.setVisibility(View.VISIBLE);
                    txtThirdDate.setVisibility(View.VISIBLE);txtThirdStatus.setVisibility(View.VISIBLE);txtEndThirdDate.setVisibility(View.VISIBLE);
                    txtEndFourthDate.setVisibility(View.VISIBLE); txtFourthDate.setVisibility(View.VISIBLE); txtFourthStatus.setVisibility(View.VISIBLE);
                    txtFifthStatus.setVisibility(View.GONE);txtFifthDate.setVisibility(View.GONE); txtEndFifthDate.setVisibility(View.GONE);
                    txt1.setVisibility(View.VISIBLE);
                    txt2.setVisibility(View.VISIBLE);
                    txt3.setVisibility(View.VISIBLE);txt4.setVisibility(View.VISIBLE);txt5.setVisibility(View.GONE);


                    // The four visible statuses get the DONE/PENDING coloring; the fifth status is
                    // not touched.
                    if (stxtFirstStatus.equals("DONE")){
                        txtFirstStatus.setTextColor(getResources().getColor( R.color.colorPrimary));
                        txtFirstStatus.setText(stxtFirstStatus);
                    }else if (stxtFirstStatus.equals("PENDING")) {
                        txtFirstStatus.setTextColor(getResources().getColor(R.color.feature_title));
                        txtFirstStatus.setText(stxtFirstStatus);
                    }else {
                        txtFirstStatus.setText(stxtFirstStatus);
                    }
                    if (stxtSecondStatus.equals("DONE")){
                        txtSecondStatus.setTextColor(getResources().getColor( R.color.colorPrimary));
                        txtSecondStatus.setText(stxtSecondStatus);
                    }else if (stxtSecondStatus.equals("PENDING")) {
                        txtSecondStatus.setTextColor(getResources().getColor(R.color.feature_title));
                        txtSecondStatus.setText(stxtSecondStatus);
                    }else {
                        txtSecondStatus.setText(stxtSecondStatus);
                    }
                    if (stxtThirdStatus.equals("DONE")){
                        txtThirdStatus.setTextColor(getResources().getColor( R.color.colorPrimary));
                        txtThirdStatus.setText(stxtThirdStatus);
                    }else if (stxtThirdStatus.equals("PENDING")) {
                        txtThirdStatus.setTextColor(getResources().getColor(R.color.feature_title));
                        txtThirdStatus.setText(stxtThirdStatus);
                    }else {
                        txtThirdStatus.setText(stxtThirdStatus);
                    }
                    if (stxtFourthStatus.equals("DONE")){
                        txtFourthStatus.setTextColor(getResources().getColor( R.color.colorPrimary));
                        txtFourthStatus.setText(stxtFourthStatus);
                    }else if (stxtFourthStatus.equals("PENDING")) {
                        txtFourthStatus.setTextColor(getResources().getColor(R.color.feature_title));
                        txtFourthStatus.setText(stxtFourthStatus);
                    }else {
                        txtFourthStatus.setText(stxtFourthStatus);
                    }
                }
                else if (sDATE_DIFFERENCE.equalsIgnoreCase("5")){

                    // Row count "5" fills all five rows; rows one to four are then set again with
                    // the same values, which does not change the result.
                    txtFirstDate.setText(stxtFirstDate); txtEndFirstDate.setText(stxtEndFirstDate);
                    txtSecondDate.setText(stxtSecondDate); txtEndSecondDate.setText(stxtEndSecondDate);
                    txtEndThirdDate.setText(stxtEndThirdDate);txtThirdDate.setText(stxtThirdDate);
                    txtFourthDate.setText(stxtFourthDate); txtEndFourthDate.setText(stxtEndFourthDate);
                    txtEndFifthDate.setText(stxtEndFifthDate);txtFifthDate.setText(stxtFifthDate);

                    txtFirstDate.setText(stxtFirstDate); txtEndFirstDate.setText(stxtEndFirstDate);
                    txtSecondDate.setText(stxtSecondDate); txtEndSecondDate.setText(stxtEndSecondDate);
                    txtEndThirdDate.setText(stxtEndThirdDate);txtThirdDate.setText(stxtThirdDate);
                    txtFourthDate.setText(stxtFourthDate); txtEndFourthDate.setText(stxtEndFourthDate);

                    // Every row and all five labels become visible in this branch.
                    txtFirstDate.setVisibility(View.VISIBLE);txtEndFirstDate.setVisibility(View.VISIBLE);txtFirstStatus.setVisibility(View.VISIBLE);txtEndSecondDate.setVisibility(View.VISIBLE);
                    txtSecondDate.setVisibility(View.VISIBLE);txtSecondStatus.setVisibility(View.VISIBLE);
                    txtThirdDate.setVisibility(View.VISIBLE);txtThirdStatus.setVisibility(View.VISIBLE);txtEndThirdDate.setVisibility(View.VISIBLE);
                    txtEndFourthDate.setVisibility(View.VISIBLE); txtFourthDate.setVisibility(View.VISIBLE); txtFourthStatus.setVisibility(View.VISIBLE);
                    txtFifthStatus.setVisibility(View.VISIBLE);txtFifthDate.setVisibility(View.VISIBLE); txtEndFifthDate.setVisibility(View.VISIBLE);
                    txt1.setVisibility(View.VISIBLE);
                    txt2.setVisibility(View.VISIBLE);
                    txt3.setVisibility(View.VISIBLE);txt4.setVisibility(View.VISIBLE);txt5.setVisibility(View.VISIBLE);


                    // All five statuses are colored by the same rule, one after another.
                    if (stxtFirstStatus.equals("DONE")){
                        txtFirstStatus.setTextColor(getResources().getColor( R.color.colorPrimary));
                        txtFirstStatus.setText(stxtFirstStatus);
                    }else if (stxtFirstStatus.equals("PENDING")) {
                        txtFirstStatus.setTextColor(getResources().getColor(R.color.feature_title));
                        txtFirstStatus.setText(stxtFirstStatus);
                    }else {
                        txtFirstStatus.setText(stxtFirstStatus);
                    }
                    if (stxtSecondStatus.equals("DONE")){
                        txtSecondStatus.setTextColor(getResources().getColor( R.color.colorPrimary));
                        txtSecondStatus.setText(stxtSecondStatus);
                    }else if (stxtSecondStatus.equals("PENDING")) {
                        txtSecondStatus.setTextColor(getResources().getColor(R.color.feature_title));
                        txtSecondStatus.setText(stxtSecondStatus);
                    }else {
                        txtSecondStatus.setText(stxtSecondStatus);
                    }
                    if (stxtThirdStatus.equals("DONE")){
                        txtThirdStatus.setTextColor(getResources().getColor( R.color.colorPrimary));
                        txtThirdStatus.setText(stxtThirdStatus);
                    }else if (stxtThirdStatus.equals("PENDING")) {
                        txtThirdStatus.setTextColor(getResources().getColor(R.color.feature_title));
                        txtThirdStatus.setText(stxtThirdStatus);
                    }else {
                        txtThirdStatus.setText(stxtThirdStatus);
                    }
                    if (stxtFourthStatus.equals("DONE")){
                        txtFourthStatus.setTextColor(getResources().getColor( R.color.colorPrimary));
                        txtFourthStatus.setText(stxtFourthStatus);
                    }else if (stxtFourthStatus.equals("PENDING")) {
                        txtFourthStatus.setTextColor(getResources().getColor(R.color.feature_title));
                        txtFourthStatus.setText(stxtFourthStatus);
                    }else {
                        txtFourthStatus.setText(stxtFourthStatus);
                    }
                    if (stxtFifthStatus.equals("DONE")){
                        txtFifthStatus.setTextColor(getResources().getColor( R.color.colorPrimary));
                        txtFifthStatus.setText(stxtFifthStatus);
                    }else if (stxtFifthStatus.equals("PENDING")) {
                        txtFifthStatus.setTextColor(getResources().getColor(R.color.feature_title));
                        txtFifthStatus.setText(stxtFifthStatus);
                    }else {
                        txtFifthStatus.setText(stxtFifthStatus);
                    }
                }


                // Balance multiplied by a fixed rate for display in rupees
                dstxtAccountBalance=Double.parseDouble(stxtAccountBalance);
                // ACCOUNT_BALANCE must parse as a number. A non-numeric value throws
                // NumberFormatException, which the handler below catches, leaving the balance
                // unset. The fixed factor 68 gives, e.g., "12.5" → 850.0.
                dstxtAccountBalance=dstxtAccountBalance*68;
                // String.valueOf on the already formatted text returns it unchanged, so the result
                // is just the two-decimal output, e.g. "850.00".
                sdstxtAccountBalance=String.valueOf(df2.format(dstxtAccountBalance));

                // The country comparison is exact and case-sensitive. Only "India" gets the
                // scaled, formatted amount with a rupee sign; every other value shows the raw
                // ACCOUNT_BALANCE string unscaled, so "12.5" is shown as "Account Balance: $12.5".
                if (UserInformatuion.sCountryName.equals("India")) {
                    txtAccountBalance.setText("₹"+sdstxtAccountBalance);
                }else if (!UserInformatuion.sCountryName.equals("India")) {
                    txtAccountBalance.setText("Account Balance: $" + stxtAccountBalance);
                }

            }
        } catch (JSONException | NumberFormatException e) {
           // Missing or malformed JSON fields end the update here without any message on screen;
           // Log.getStackTraceString only builds a string and does not write it to the log.
           Log.getStackTraceString(e);
        }
    }

}
