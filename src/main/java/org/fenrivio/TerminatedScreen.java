/*
 * Tells a user whose account is terminated how much interest, principal and total payment is
 * outstanding, offers a mail link, and exits the whole app on close or back. onCreate reads the
 * user id from the "login" preferences, wires the mail and close handlers, and calls initView,
 * which builds the full-screen wait dialog and immediately sends the POST. onJsonLoginResponse
 * formats the reply into one HTML paragraph in txtTerminated, while a request failure dismisses
 * the dialog and opens ServerNoTFound.
 */
package org.fenrivio;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.utils.UserInformatuion;

public class TerminatedScreen extends AppCompatActivity
{
    static {AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);}
    SharedPreferences obj;
    SharedPreferences.Editor edt;
    String userId;
    Button btnClose;
    TextView txtTerminated, mailId;

    String PENDING_INTEREST, TOTAL_LOAN_AMOUNT, TOTAL_PAY_DATA;
    String sdPENDING_INTEREST, sdTOTAL_LOAN_AMOUNT, sdTOTAL_PAY_DATA ;
    double dPENDING_INTEREST, dTOTAL_LOAN_AMOUNT, dTOTAL_PAY_DATA;

    private Dialog pDialog = null;
    private View view = null;

    /**
     * Shared "0.00" pattern, so a scaled 340 prints as "340.00".
     */
    private static DecimalFormat df2 = new DecimalFormat("0.00");

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.terminated_screen);
        // The stored id is read from key "k1" in the private "login" preferences and is null if
        // never written; it later becomes the userid form field.
        obj = this.getSharedPreferences("login", 0);
        edt = obj.edit();
        userId = obj.getString("k1", null);
        edt.commit();
        btnClose = findViewById(R.id.btnClose);
        mailId = findViewById(R.id.mailId);
        initView();
        // Builds a plain-text send intent addressed to the support mailbox, then searches the
        // activities that can handle it for one whose class name contains "gmail" or whose package
        // ends in ".gm". Only such a match is launched, and the loop stops at the first one; if
        // none matches, tapping does nothing.
        mailId.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("text/plain");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"terminate@app-server.example"});
                final PackageManager pm = v.getContext().getPackageManager();
                List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, 0);
                // Open the mail directly in Gmail, if it is installed
                for (final ResolveInfo info : matches)
                {
                    if (info.activityInfo.name.contains("gmail") || info.activityInfo.packageName.endsWith(".gm"))
                    {
                        ActivityInfo activityInfo = info.activityInfo;
                        ComponentName name = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                        // The launcher category, task flags and explicit component pin the intent
                        // to the matched activity, so the system opens it directly.
                        emailIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                        emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        emailIntent.setComponent(name);
                        v.getContext().startActivity(emailIntent);
                        break;
                    }
                }
            }
        });
        // finishAffinity closes this activity and every activity below it in the same task, then
        // System.exit ends the process, so the user cannot return to earlier screens.
        btnClose.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finishAffinity();
                System.exit(0);
            }
        });
    }

    /**
     * The wait dialog fills the display and cannot be dismissed by the user. doServerCall runs
     * before txtTerminated is looked up; this works because the response listener runs only after
     * onCreate has returned, by which time the view reference is set.
     */
    private void initView()
    {
        LinearLayout.LayoutParams lParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        int percentage_width = (int)(1*(getResources().getDisplayMetrics().widthPixels));
        int percentage_height = (int)(1*(getResources().getDisplayMetrics().heightPixels));
        view = LayoutInflater.from(TerminatedScreen.this).inflate(R.layout.layout_alert, null);
        pDialog = new Dialog(TerminatedScreen.this,R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, lParams);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(percentage_width, percentage_height);
        doServerCall();
        txtTerminated = findViewById(R.id.txtTerminated);
    }

    /**
     * Shows the dialog and queues a POST on the shared Volley queue with the stored user id as
     * userid. Success passes the body to onJsonLoginResponse, and any failure dismisses the dialog
     * and opens ServerNoTFound.
     */
    private void doServerCall()
    {
        pDialog.show();
        String PENDING_INTEREST_URL = "https://app-server.example/digiapi/MasterData.ashx?method=loan001_pending_cost";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, PENDING_INTEREST_URL, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {
                onJsonLoginResponse(response);
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                pDialog.dismiss();
                startActivity(new Intent(TerminatedScreen.this, ServerNoTFound.class));
            }
        }
        )
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                Map<String, String> params = new HashMap<>();
                params.put("userid", userId);
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(stringRequest);
    }

    private void onJsonLoginResponse(String response)
    {
        // Dismissed before parsing so a malformed body cannot leave the screen blocked.
        pDialog.dismiss();
        try
        {
            JSONObject jsonresponse = new JSONObject(response);
            PENDING_INTEREST = jsonresponse.getString("PENDING_INTEREST");
            TOTAL_LOAN_AMOUNT = jsonresponse.getString("TOTAL_LOAN_AMOUNT");
            TOTAL_PAY_DATA = jsonresponse.getString("TOTAL_PAY_DATA");

            // Each amount is parsed, multiplied by 68, formatted to two decimals and prefixed with
            // the rupee sign; a PENDING_INTEREST of "5" gives 340.0, then "340.00", then
            // "₹340.00". These strings are built for every user but shown only on the India
            // branch.
            dPENDING_INTEREST = Double.parseDouble(PENDING_INTEREST);
            dPENDING_INTEREST = 68 * dPENDING_INTEREST;
            sdPENDING_INTEREST= String.valueOf(df2.format(dPENDING_INTEREST));

            sdPENDING_INTEREST = "₹"+ sdPENDING_INTEREST;

            dTOTAL_LOAN_AMOUNT = Double.parseDouble(TOTAL_LOAN_AMOUNT);
            dTOTAL_LOAN_AMOUNT = 68 * dTOTAL_LOAN_AMOUNT;
            sdTOTAL_LOAN_AMOUNT= String.valueOf(df2.format(dTOTAL_LOAN_AMOUNT));

            sdTOTAL_LOAN_AMOUNT = "₹" + sdTOTAL_LOAN_AMOUNT;

            dTOTAL_PAY_DATA = Double.parseDouble(TOTAL_PAY_DATA);
            dTOTAL_PAY_DATA = 68 * dTOTAL_PAY_DATA;
            sdTOTAL_PAY_DATA = String.valueOf(df2.format(dTOTAL_PAY_DATA));

            sdTOTAL_PAY_DATA = "₹"+ sdTOTAL_PAY_DATA;

            // India gets the scaled rupee strings, and every other country gets the raw server
            // strings after a separately wrapped dollar sign, so "5" reads as "₹340.00" or "$5".
            // Amounts sit in red font tags, the surrounding sentence uses the black font, and
            // Html.fromHtml turns the markup into styled text.
            if(UserInformatuion.sCountryName.equals("India"))
            {
                String s = "<font color=\"#000\">Your account is terminated. As per Lender-Borrower terms and conditions you have not paid your lender's interest/principal. Currently </font>" +  "<font color=\"#ca2e2e\"><bold>" + sdPENDING_INTEREST + "</bold></font>"+ "<font color=\"#000\"> interest and </font>" + "<font color=\"#ca2e2e\"><bold>" + sdTOTAL_LOAN_AMOUNT+ "</bold></font>"
                         + "<font color=\"#000\"> principal amount is pending on your account. From your account benefits, system will clear all upcoming interest and loan principal amount after that your account will be closed. If you want to close your account before then you can close your account by instantly paying the interest and principal amount of </font>"
                         + "<font color=\"#ca2e2e\"><bold>" + sdTOTAL_PAY_DATA + "</bold></font>"+ "<font color=\"#000\"> .</font>";
                txtTerminated.setText(Html.fromHtml(s));
            }
            else if(!UserInformatuion.sCountryName.equals("India"))
            {
                String s = "<font color=\"#000\">Your account is terminated. As per Lender-Borrower terms and conditions you have not paid your lender's interest/principal. Currently </font>" +  "<font color=\"#ca2e2e\"><bold>" + "$" + "</bold></font>" + "<font color=\"#ca2e2e\"><bold>" + PENDING_INTEREST + "</bold></font>"+ "<font color=\"#000\"> interest and </font>" + "<font color=\"#ca2e2e\"><bold>" + "$" + "</bold></font>" + "<font color=\"#ca2e2e\"><bold>" + TOTAL_LOAN_AMOUNT + "</bold></font>"
                        + "<font color=\"#000\"> principal amount is pending on your account. From your account benefits, system will clear all upcoming interest and loan principal amount after that your account will be closed. If you want to close your account before then you can close your account by instantly paying the interest and principal amount of </font>"
                        + "<font color=\"#ca2e2e\"><bold>" + "$" + "</bold></font>" + "<font color=\"#ca2e2e\"><bold>" + TOTAL_PAY_DATA + "</bold></font>" + "<font color=\"#000\"> .</font>";
                txtTerminated.setText(Html.fromHtml(s));
            }
        }
        catch (Exception e)
        {
            // A missing key, a non-numeric amount or any other exception is logged with its stack
            // trace under the TerminatedScreen tag, and txtTerminated keeps its layout text.
            Log.e("TerminatedScreen", Log.getStackTraceString(e));
        }
    }

    /**
     * Back navigation gets the same full exit as the close button, so this screen cannot be left
     * for an earlier one.
     */
    @Override
    public void onBackPressed()  // Back key closes the application
    {
        finishAffinity();
        System.exit(0);
    }
}
