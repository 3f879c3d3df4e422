/*
 * Shows a signed-in user's target progress: three per-circle required/done/pending figures, three
 * loan amounts and two status labels, all fetched in one POST. onCreate reads the user id from the
 * "login" preferences, checks connectivity, builds the full-screen wait dialog and binds the
 * views, then sends the request. The Volley callbacks either dismiss the dialog and route to
 * ServerNoTFound or hand the body to onJsonCheckUserId, which fills the views. The dialog and
 * views built in initView are state that the request and its callbacks rely on, so initView must
 * run before doCheckUserId.
 */
package org.fenrivio;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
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
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.utils.UserInformatuion;

public class Target_Status extends AppCompatActivity
{
    ImageView imgview_navigational_arrow, imgview_navigational_home;
    Button btnClose;
    /**
     * Raw per-circle strings taken from the response; they are displayed exactly as received,
     * never parsed as numbers.
     */
    String sUpgarde_Require1, sUpgarde_Require2, sUpgarde_Require3, sUpgrade_Done1, sUpgrade_Done2, sUpgrade_Done3;
    TextView Upgarde_Require1, Upgarde_Require2, Upgarde_Require3, Upgrade_Done1, Upgrade_Done2, Upgrade_Done3, Still_Required1, Still_Required2, Still_Required3;
    String sStill_Required1, sStill_Required2, sStill_Required3;
    TextView txt_Loan_Required, txt_Loan_Done, txt_Still_Required;
    TextView txtTeamDevelopment, txtLoanCircle;
    String STATUS_1, STATUS_2;
    SharedPreferences obj;
    SharedPreferences.Editor edt;
    String userId;
    static {AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);}
    String stxt_Loan_Required, stxt_Loan_Done, stxt_Still_Required;
    /**
     * Loan amounts after parsing and scaling by 68; only the India branch of the display uses
     * their formatted form.
     */
    double dtxt_Loan_Required, dtxt_Loan_Done, dtxt_Still_Required;
    String sdtxt_Loan_Required, sdtxt_Loan_Done, sdtxt_Still_Required;
    private Dialog pDialog = null;
    private View view = null;

    /**
     * Shared by all instances; the "0.00" pattern always prints exactly two decimals, so a scaled
     * 170 becomes "170.00".
     */
    private static DecimalFormat df2 = new DecimalFormat("0.00");
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.targetstatus);
        // Mode 0 is MODE_PRIVATE. The user id lives under key "k1" and is null when nothing has
        // been stored, in which case getParams puts that null into the parameter map.
        obj = this.getSharedPreferences("login", 0);
        edt = obj.edit();
        userId = obj.getString("k1", null);
        edt.commit();
        // The order matters: initView creates pDialog and finds the text views, and doCheckUserId
        // shows that dialog and later writes those views, so swapping the last two calls would
        // call show() on a null dialog.
        doCheckInternet();
        initView();
        doCheckUserId();
    }
    String answer;
    /**
     * Inspects the currently active network. With none, it opens InternetNotFound but neither
     * returns early nor finishes, so onCreate still builds the views and queues the request. With
     * one, it only records a WiFi or mobile message in answer; any other network type leaves
     * answer null.
     */
    private void doCheckInternet()
    {
        // Veirfy if the Internet connection is connected or not...
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null)
        { // connected to the internet
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
            {
                answer = "You are connected to a WiFi Network";
            }
            else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
            {
                answer = "You are connected to a Mobile Network";
            }
        }
        else
        {
            startActivity(new Intent(Target_Status.this, InternetNotFound.class));
        }
    }

    private void initView()
    {
        // Match-parent params plus a window sized to the full display width and height make the
        // wait dialog cover the whole screen; the factor of 1 keeps 100 percent of each dimension.
        LinearLayout.LayoutParams lParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        int percentage_width = (int)(1*(getResources().getDisplayMetrics().widthPixels));
        int percentage_height = (int)(1*(getResources().getDisplayMetrics().heightPixels));
        view = LayoutInflater.from(Target_Status.this).inflate(R.layout.layout_alert, null);
        pDialog = new Dialog(Target_Status.this,R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Neither touching outside nor the back key can close the dialog, so only the response or
        // error callback removes it.
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, lParams);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(percentage_width, percentage_height);
        imgview_navigational_arrow = findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home = findViewById(R.id.imgview_navigational_home);
        // The arrow, the home icon and the close button below all start DashboardActivity without
        // finishing this activity, which stays on the back stack.
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                startActivity(new Intent(Target_Status.this, DashboardActivity.class));
            }
        });
        imgview_navigational_home.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Target_Status.this, DashboardActivity.class));
            }
        });
        // Go- Label Assign
        Upgarde_Require1 = findViewById(R.id.Upgarde_Require1);
        Upgarde_Require2 = findViewById(R.id.Upgarde_Require2);
        Upgarde_Require3 = findViewById(R.id.Upgarde_Require3);
        Upgrade_Done1 = findViewById(R.id.Upgrade_Done1);
        Upgrade_Done2 = findViewById(R.id.Upgrade_Done2);
        Upgrade_Done3 = findViewById(R.id.Upgrade_Done3);
        Still_Required1 = findViewById(R.id.Still_Required1);
        Still_Required2 = findViewById(R.id.Still_Required2);
        Still_Required3 = findViewById(R.id.Still_Required3);
        txt_Loan_Required = findViewById(R.id.txt_Loan_Required);
        txt_Loan_Done = findViewById(R.id.txt_Loan_Done);
        txt_Still_Required = findViewById(R.id.txt_Still_Required);
        //TextView
        txtTeamDevelopment = findViewById(R.id.txtTeamDevelopment);
        txtLoanCircle = findViewById(R.id.txtLoanCircle);
        //Button
        btnClose = findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                startActivity(new Intent(Target_Status.this,DashboardActivity.class));
            }
        });
    }
    //----------------------Server Calling----------------------------
    public void doCheckUserId()
    {
        pDialog.show();
        final String SERVER_URL = "https://app-server.example/digiapi/MasterData.ashx?method=loan001_check_user_target";
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                SERVER_URL,
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response)
                    {
                        Log.e("Profile update response", response);
                        onJsonCheckUserId(response);
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        pDialog.dismiss();
                        startActivity(new Intent(Target_Status.this, ServerNoTFound.class));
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

    /**
     * Dismisses the dialog first so it is gone even when parsing fails. A missing key throws
     * JSONException and a non-numeric loan value throws NumberFormatException; both jump to the
     * catch. Views written before the failure keep their new text, and later ones keep their
     * layout defaults. For example, a LOAN_DONE of "abc" leaves the circle figures filled but the
     * loan amounts and status labels unchanged.
     */
    private void onJsonCheckUserId(String response)
    {
        pDialog.dismiss();
        try
        {
            JSONObject jsonresponse = new JSONObject(response);
            sUpgarde_Require1 = jsonresponse.getString("UPDATE_CIRCLE_1_REQ");
            sUpgarde_Require2 = jsonresponse.getString("UPDATE_CIRCLE_2_REQ");
            sUpgarde_Require3 = jsonresponse.getString("UPDATE_CIRCLE_3_REQ");
            sUpgrade_Done1 = jsonresponse.getString("UPDATE_CIRCLE_1_DONE");
            sUpgrade_Done2 = jsonresponse.getString("UPDATE_CIRCLE_2_DONE");
            sUpgrade_Done3 = jsonresponse.getString("UPDATE_CIRCLE_3_DONE");
            sStill_Required1 = jsonresponse.getString("UPDATE_CIRCLE_1_PENDING");
            sStill_Required2 = jsonresponse.getString("UPDATE_CIRCLE_2_PENDING");
            sStill_Required3 = jsonresponse.getString("UPDATE_CIRCLE_3_PENDING");

            stxt_Loan_Required = jsonresponse.getString("LOAN_REQUIRED");
            stxt_Loan_Done= jsonresponse.getString("LOAN_DONE");
            stxt_Still_Required = jsonresponse.getString("LOAN_STILL_REQUIRED");

            STATUS_1 = jsonresponse.getString("STATUS_1");
            STATUS_2 = jsonresponse.getString("STATUS_2");

            // Circle figures go straight to the views with no numeric check.
            Upgarde_Require1.setText(sUpgarde_Require1);
            Upgarde_Require2.setText(sUpgarde_Require2);
            Upgarde_Require3.setText(sUpgarde_Require3);

            Upgrade_Done1.setText(sUpgrade_Done1);
            Upgrade_Done2.setText(sUpgrade_Done2);
            Upgrade_Done3.setText(sUpgrade_Done3);

            Still_Required1.setText(sStill_Required1);
            Still_Required2.setText(sStill_Required2);
            Still_Required3.setText(sStill_Required3);

            // Each loan amount is parsed, multiplied by 68 and formatted; a LOAN_REQUIRED of "2.5"
            // becomes 170.0 and then "170.00".
            dtxt_Loan_Required = Double.parseDouble(stxt_Loan_Required);
            dtxt_Loan_Required = 68 * dtxt_Loan_Required;
            sdtxt_Loan_Required = String.valueOf(df2.format(dtxt_Loan_Required));

            dtxt_Loan_Done = Double.parseDouble(stxt_Loan_Done);
            dtxt_Loan_Done = 68 * dtxt_Loan_Done;
            sdtxt_Loan_Done= String.valueOf(df2.format(dtxt_Loan_Done));

            dtxt_Still_Required = Double.parseDouble(stxt_Still_Required);
            dtxt_Still_Required = 68 * dtxt_Still_Required;
            sdtxt_Still_Required = String.valueOf(df2.format(dtxt_Still_Required));

            // India shows the scaled two-decimal values with a rupee sign, and every other country
            // shows the raw server strings with a dollar sign, so "2.5" appears as "₹170.00" or
            // "$2.5". UserInformatuion.sCountryName must be non-null by this point, since equals
            // is called on it.
            if(UserInformatuion.sCountryName.equals("India"))
            {
                txt_Loan_Required.setText("₹"+sdtxt_Loan_Required);
                txt_Loan_Done.setText("₹"+sdtxt_Loan_Done);
                txt_Still_Required.setText("₹"+sdtxt_Still_Required);
            }
            else if(!UserInformatuion.sCountryName.equals("India"))
            {
                txt_Loan_Required.setText("$"+ stxt_Loan_Required);
                txt_Loan_Done.setText("$"+ stxt_Loan_Done);
                txt_Still_Required.setText("$"+ stxt_Still_Required);
            }

            // Only these three exact strings change the label: completed and in progress share
            // colorPrimary, while not done uses feature_title. Any other value, including a
            // different capitalisation, leaves the label with its layout text and colour.
            if(STATUS_1.equals("Wow! Its Completed"))
            {
                txtTeamDevelopment.setText(STATUS_1);
                txtTeamDevelopment.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
            if(STATUS_1.equals("Opps! Its Not Done"))
            {
                txtTeamDevelopment.setText(STATUS_1);
                txtTeamDevelopment.setTextColor(getResources().getColor(R.color.feature_title));
            }
            if(STATUS_1.equals("In Progress"))
            {
                txtTeamDevelopment.setText(STATUS_1);
                txtTeamDevelopment.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
            // Same mapping as for STATUS_1, applied to the loan-circle label instead.
            if(STATUS_2.equals("Wow! Its Completed"))
            {
                txtLoanCircle.setText(STATUS_2);
                txtLoanCircle.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
            if(STATUS_2.equals("Opps! Its Not Done"))
            {
                txtLoanCircle.setText(STATUS_2);
                txtLoanCircle.setTextColor(getResources().getColor(R.color.feature_title));
            }
            if(STATUS_2.equals("In Progress"))
            {
                txtLoanCircle.setText(STATUS_2);
                txtLoanCircle.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
        }
        catch (JSONException | NumberFormatException er)
        {
            // Parse failures end here after the dialog has already been dismissed, leaving the
            // screen as partly filled as the steps before the failure made it.
            Log.getStackTraceString(er);
        }
    }
}
