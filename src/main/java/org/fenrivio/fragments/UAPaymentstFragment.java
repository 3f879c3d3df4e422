/*
 * Shows the user's payout details: the saved bank account with its verification status, and the
 * Bitcoin address on file. onCreate reads the user id from the "login" preferences, checks
 * connectivity, builds a full-screen dialog and then calls initView. initView binds the views and
 * sends two POST requests to the same user-info endpoint. Volley delivers each response on the
 * main thread, and each handler fills its own views: one fills the bank fields and status label,
 * the other fills the address or offers an update button. Both handlers depend on initView having
 * bound the views before the requests were queued.
 */
package org.fenrivio.fragments;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.fenrivio.BankUpdateScreen;
import org.fenrivio.BitCoinUpdateAddress;
import org.fenrivio.DashboardActivity;
import org.fenrivio.InternetNotFound;
import org.fenrivio.R;
import org.fenrivio.ServerNoTFound;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.utils.UserInformatuion;

public  class UAPaymentstFragment extends AppCompatActivity  {

    /**
     * Toolbar icons: the arrow acts as back, and the house opens the dashboard.
     */
    ImageView imgview_navigational_arrow, imgview_navigational_home;

    /**
     * Filled from the Bank_* keys of the user-info response.
     */
    EditText accountName, accountNo, bankName, ifsccode, branchName;
    /**
     * Unlike its neighbours this is a TextView, so the SWIFT code can only be read here, not
     * edited.
     */
    TextView swiftcode;
    Button btn_update_bitcoin, btn_update_bankdetails;
    /**
     * Full-screen, non-cancelable dialog built in onCreate from layout_alert, inflated into view.
     */
    private Dialog pDialog = null;
    private View view = null;
    TextView txtBankStatus, careMailId;
    LinearLayout linearLayoutForegin;
    /**
     * Raw BANK_KYC_STATUS value from the response, matched case-insensitively to choose the label
     * text and colour.
     */
    String stxtBankStatus;

    String saccountName, saccountNo, sbankName, sswiftcode, sifsccode, sbranchName;
    /**
     * Bitcoin address from the response; an empty string means none is on file.
     */
    String sBitCoinAddress ;
    TextView txtAddress;

    SharedPreferences obj;
    SharedPreferences.Editor edt;
    /**
     * Stays null if the "k1" key was never stored; it is sent as the "userid" form parameter.
     */
    String userId;
    /**
     * Holds a message about the network type; it stays null when the active network is neither
     * Wi-Fi nor mobile.
     */
    String answer;




    static {
        // Runs once when the class loads, so compat views can inflate vector drawables from
        // resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_test);

        obj = getSharedPreferences("login", Context.MODE_PRIVATE);
        edt = obj.edit();
        // The user id is read before any request is built, because getParams reads this field
        // later.
        userId = obj.getString("k1", null);
        // The editor has no pending changes, so this commit leaves the stored values as they were.
        edt.commit();

        // If this check finds no network it starts InternetNotFound, but this activity keeps
        // running and still sends its requests.
        doCheckInternet();

        //-----------> Creating form dialog
        LinearLayout.LayoutParams linreParams = new LinearLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);

        // Multiplying by 1 keeps the raw display size, so the dialog fills the whole screen.
        int width = getResources().getDisplayMetrics().widthPixels * 1;
        int height = getResources().getDisplayMetrics().heightPixels * 1;

        LayoutInflater li = LayoutInflater.from(this);
        view = li.inflate(R.layout.layout_alert, null);
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Together with setCancelable(false), neither back nor an outside tap can dismiss the
        // dialog; only code can close it.
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, linreParams);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(width, height);

        //--------------------------------------------------

        initView();
    }

    /**
     * getActiveNetworkInfo returns null when nothing is connected, and that is the only case that
     * opens the offline screen. Other network types, such as Ethernet, open nothing and leave
     * answer unchanged.
     */
    private void doCheckInternet()
    {
        ConnectivityManager cm =
                (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) { // connected to the internet
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                answer = "You are connected to a WiFi Network";
                // connected to wifi
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                // connected to mobile data
                answer = "You are connected to a Mobile Network";
            }
        } else {
            // not connected to the internet
            startActivity(new Intent(UAPaymentstFragment.this,  InternetNotFound.class));
        }
    }


    /**
     * Binds the views before the requests are queued. The response handlers write straight into
     * these fields, so swapping this order would give them null views.
     */
    private void initView() {
        imgview_navigational_arrow = findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home = findViewById(R.id.imgview_navigational_home);
        accountName = findViewById(R.id.AccountName);

        accountNo = findViewById(R.id.accountNo);

        bankName = findViewById(R.id.bankName);

        swiftcode = findViewById(R.id.swiftcode);

        ifsccode = findViewById(R.id.ifsccode);

        branchName = findViewById(R.id.branchName);


        btn_update_bitcoin = findViewById(R.id.btn_update_bitcoin);

        btn_update_bankdetails = findViewById(R.id.btn_update_bankdetails );
        txtBankStatus = findViewById(R.id.txtBankStatus);
        careMailId = findViewById(R.id.careMailId);
        linearLayoutForegin = findViewById(R.id.linearLayoutForegin);
        txtAddress =  findViewById(R.id.txtAddress );

        // The comparison is case-sensitive and needs sCountryName to be non-null. "India" keeps
        // the layout's default visibility for the foreign-account section; any other value,
        // including "india", shows it.
        if (!UserInformatuion.sCountryName.equals("India")) {
            linearLayoutForegin.setVisibility(View.VISIBLE);
        }
        btn_update_bankdetails .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the bank update screen on top of this one; the details shown here are only
                // refreshed when this activity is created again.
                Intent intent = new Intent(UAPaymentstFragment.this, BankUpdateScreen.class);
                startActivity(intent);
            }
        });

        // Both calls post the same userid to the same method and can finish in either order. That
        // is harmless because each handler updates different views.
        doServercall();
        doServercall1()  ;
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Behaves exactly like the system back key.
                onBackPressed();
            }
        });
        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the dashboard on top without finishing this activity, so back returns
                // here.
                Intent intent = new Intent(UAPaymentstFragment.this, DashboardActivity.class);
                startActivity(intent);
            }
        });

        // Html.fromHtml colours the address inside the notice, but the listener below fires on a
        // tap anywhere in the view.
        careMailId.setText(Html.fromHtml(" If you want to change account details for future payment then mail us at  <font color=\"#004D40\"><bold>care@lender.example</bold></font> and also attach bank passbook scan copy or bank statement for account validation.  "));
        careMailId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Prepares a plain-text send intent with the recipient filled in, then looks for
                // an installed mail activity to target directly.
                Intent vemail = new Intent(Intent.ACTION_SEND);
                vemail.setType("text/plain");
                vemail.putExtra(Intent.EXTRA_EMAIL, new String[]{"care@lender.example"});
                PackageManager pm = view.getContext().getPackageManager();
                List<ResolveInfo> matches = pm.queryIntentActivities(vemail, 0);
                // open the mail directly in Gmail if it is installed
                for (final ResolveInfo info : matches) {
                    // Takes the first match whose activity name contains "gmail" or whose package
                    // ends in ".gm". If none match, the loop ends without starting anything and
                    // the tap does nothing.
                    if (info.activityInfo.name.contains("gmail") || info.activityInfo.packageName.endsWith(".gm")) {
                        final ActivityInfo activity = info.activityInfo;
                        final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                        vemail.addCategory(Intent.CATEGORY_LAUNCHER);
                        // NEW_TASK is set because the intent is started from the view's context,
                        // and the component is pinned so no chooser appears.
                        vemail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        vemail.setComponent(name);
                        view.getContext().startActivity(vemail);
                        break;
                    }
                }
            }
        });
    }

    /**
     * Queues a form POST whose body Volley builds by calling getParams. The success handler fills
     * the bank section, and a network error opens ServerNoTFound.
     */
    public void doServercall1() {

        String REGISTER_URL = "https://api.lender.example/digiapi/MasterData.ashx?method=loan001_getuserinfobyid";

        //sending using volley

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                REGISTER_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonUpdateProfileResponse5(response);
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        startActivity(new Intent(UAPaymentstFragment.this, ServerNoTFound.class));
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                //Creating parameters
                Map<String, String> params = new HashMap<>();

                //Adding parameters
                params.put("userid", userId);



                //returning parameters
                return params;
            }
        };

        //Adding the string request to the queue
        StartupApplication.getInstance().addToRequestQueue(stringRequest);

    }

    /**
     * Reads all seven keys before touching any view. Because getString throws on a missing key, a
     * response that lacks any one of them updates nothing at all.
     */
    private void onJsonUpdateProfileResponse5(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            this.saccountName = jsonObject.getString("Bank_UserName");
            this.saccountNo = jsonObject.getString("Bank_Account");
            this.sbankName = jsonObject.getString("Bank_Name");
            this.sswiftcode = jsonObject.getString("Bank_Swift_Code");
            this.sifsccode = jsonObject.getString("Bank_IFSC_Code");
            this.sbranchName = jsonObject.getString("Bank_Branch");
            stxtBankStatus  = jsonObject.getString("BANK_KYC_STATUS");
            // Example: "in_progress" matches here and shows "In Progress" in the primary colour.
            // Pending and rejected use the feature_title colour, and an unknown status leaves the
            // label as it was.
            if (stxtBankStatus.equalsIgnoreCase("PENDING")) {
                txtBankStatus.setText("Pending");
                txtBankStatus.setTextColor(getResources().getColor(R.color.feature_title));
            } else if (stxtBankStatus.equalsIgnoreCase("REJECTED")) {
                txtBankStatus.setText("Rejected");
                txtBankStatus.setTextColor(getResources().getColor(R.color.feature_title));
            } else if (stxtBankStatus.equalsIgnoreCase("IN_PROGRESS")) {
                txtBankStatus.setText("In Progress");
                txtBankStatus.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else if (stxtBankStatus.equalsIgnoreCase("APPROVED")) {


                txtBankStatus.setText("Approved");
                txtBankStatus.setTextColor(getResources().getColor(R.color.colorPrimary));


            }

            // These locals hide the fields of the same name; the values written to the views come
            // from the fields just parsed.
            String saccountName =  this.saccountName ;
            String saccountNo = this.saccountNo ;
            String sbankName = this.sbankName ;
            String sswiftcode = this.sswiftcode;
            String sifsccode = this.sifsccode;
            String sbranchName = this.sbranchName;
            String sBitCoinAddress = this.sBitCoinAddress;

            accountName.setText(saccountName);
            accountNo.setText(saccountNo);
            this.bankName.setText(sbankName);
            swiftcode.setText(sswiftcode);
            ifsccode.setText(sifsccode);
            branchName.setText(sbranchName);

        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Same request as doServercall1, but its response goes to the Bitcoin handler.
     */
    public void doServercall() {

        String REGISTER_URL = "https://api.lender.example/digiapi/MasterData.ashx?method=loan001_getuserinfobyid";

        //sending using volley

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                REGISTER_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonUpdateProfileResponse1(response);
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        startActivity(new Intent(UAPaymentstFragment.this, ServerNoTFound.class));
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                //Creating parameters
                Map<String, String> params = new HashMap<>();

                //Adding parameters
                params.put("userid", userId);



                //returning parameters
                return params;
            }
        };

        //Adding the string request to the queue
        StartupApplication.getInstance().addToRequestQueue(stringRequest);

    }

    /**
     * With an empty address, the button is shown and its click listener is attached here, so it
     * does nothing before this response arrives. With a non-empty address, the address is shown
     * and the button is hidden.
     */
    private void onJsonUpdateProfileResponse1(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            sBitCoinAddress = jsonObject.getString("BitCoin_Address");

            if(sBitCoinAddress.isEmpty()){
                btn_update_bitcoin.setVisibility(View.VISIBLE);
                txtAddress.setText("Bitcoin address not found. kindly update.");
                btn_update_bitcoin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(UAPaymentstFragment.this,  BitCoinUpdateAddress.class);
                        startActivity(intent);
                    }
                });
            }else {
                txtAddress.setText(sBitCoinAddress);
                btn_update_bitcoin.setVisibility(View.GONE);
            }

        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }



}
