/*
 * A withdraw-and-transfer screen that shows the user's wallet balance and sends each money action
 * through server-side eligibility checks before opening the next screen. onCreate reads the stored
 * user id, builds a full-screen loading dialog and a bottom-sheet message dialog, checks
 * connectivity and wires the buttons; onResume asks the wallet-sum endpoint for the balance every
 * time the screen comes to the front. The history, request and send buttons first test the static
 * flags in UserInformatuion. Only if those allow it does withdrawal post to the user-info endpoint
 * and transfer post to the check-user endpoint. Their JSON replies either open the next activity
 * or fill the shared bottom sheet with a blocking message.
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

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.utils.UserInformatuion;

/**
 * Acts as its own click listener for the add-money button; every other view gets an anonymous
 * listener in initView. All network replies write into the shared fields below, so the most recent
 * reply wins.
 */
public class WithdrawProcess extends AppCompatActivity implements View.OnClickListener{

    static {
        // Runs once when the class loads, before any instance inflates layouts, so vector
        // drawables referenced from resources can be used by AppCompat views on this screen.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Both buttons are bound in initView; the history button leads to the withdrawal eligibility
     * check, not straight to a history list.
     */
    Button framelayout_withdrawhistory;
    Button framelayout_addMoneytoWallet;
    /**
     * Full-screen, non-cancelable loading overlay; only doServerCall shows it, and only its
     * success or error callback dismisses it.
     */
    private Dialog pDialog;
    /**
     * Content view of pDialog, inflated from layout_alert in onCreate.
     */
    private View view;
    /**
     * Preferences file "login" and its editor; only key "k1" is read from it here.
     */
    SharedPreferences.Editor edt;
    SharedPreferences obj;
    ImageView imgview_navigational_arrow;
    ImageView imgview_navigational_home;
    /**
     * Set by doCheckInternet only for Wi-Fi or mobile networks; any other network type leaves it
     * null.
     */
    String answer;
    TextView txtview_dollar_amt;
    /**
     * Wallet amount parsed from the server string and multiplied by 68 for display in India.
     */
    double dtxtview_dollar_amt;
    /**
     * Shared formatter that always prints two decimals with the DecimalFormat default HALF_EVEN
     * rounding, for example 850 becomes "850.00".
     */
    private static DecimalFormat df2 = new DecimalFormat("0.00");
    /**
     * Raw amount string from the server and its converted, formatted counterpart; which one is
     * shown depends on the country name.
     */
    String stxtview_dollar_amt,sdtxtview_dollar_amt;
    TextView dollarValue;
    Button btnRequestMoney;
    /**
     * Sent as the "userid" form field by every request on this screen; it is read once in onCreate
     * and is null when "k1" was never stored.
     */
    String userId;
    Button btnSendMoney;
    /**
     * One bottom sheet reused for every blocking message; init_modal_bottomsheet must fill its
     * views before any reply handler calls show().
     */
    BottomSheetDialog dialog9 ;
    /**
     * Handlers only ever write to txtview_dialog_title9; both fields are looked up by the same
     * view id in init_modal_bottomsheet.
     */
    TextView txtview_dialog_message9,txtview_dialog_title9;
    Button button_dialog_dismiss9;
    ImageView vec;
    /**
     * Raw strings copied from the last user-info or check-user reply; DEFAULT_DAYS drives the
     * defaulter-zone versus terminated choice.
     */
    String Account_Status,sTotal,DEFAULT_DAYS,DEFAULTER_DATE_SYSTEM;
    /**
     * Integer forms of the two day counts and their difference, nTotal = nDEFAULTER_DATE_SYSTEM -
     * nDEFAULT_DAYS.
     */
    int nDEFAULT_DAYS,nDEFAULTER_DATE_SYSTEM,nTotal;
    String Account_Status1;
    /**
     * User type from the last check-user or user-info reply; onJsonUpdateProfidoCheckThreeScreen
     * branches on it case-insensitively.
     */
    String userType7;
    TextView txt_accountstatement;
    /**
     * Tapping this row opens the same account statement screen as txt_accountstatement.
     */
    LinearLayout linearLayoutLoanDetail;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdraw_process);
        // Created before init_modal_bottomsheet runs, because that method sets this dialog's
        // content view and looks up views inside it.
        dialog9 = new BottomSheetDialog(this);
        // Mode 0 is Context.MODE_PRIVATE, so the "login" file is private to the app.
        obj = getSharedPreferences("login", 0);
        edt = obj.edit();
        // If "k1" is absent the null default is kept, and later requests send a null user id.
        userId = obj.getString("k1", null);
        edt.commit();

        // Must run after dialog9 is created and before any request can complete, since reply
        // handlers dereference vec and txtview_dialog_title9.
        init_modal_bottomsheet();

        // MATCH_PARENT on both axes, together with the window size set below, makes the loading
        // overlay cover the whole screen.
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The factor 1 keeps the full display size; these pixel values are applied to the overlay
        // window after setContentView.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 1);
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 1);
        view = LayoutInflater.from(this).inflate(R.layout.layout_alert, null);
        // Built in the custom MyDialogTheme style with no title bar, and not dismissible by back
        // press or outside touch, so the user waits until a callback dismisses it.
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, llp);
        pDialog.setCancelable(false);
        // getWindow() is only usable once setContentView has attached the view, which is why this
        // call comes last.
        pDialog.getWindow().setLayout(width, height);

        // If there is no network this only starts InternetNotFound; onCreate still goes on to
        // initView, and onResume still fires the wallet request.
        doCheckInternet();
        initView();

    }

    /**
     * Reads the active network from ConnectivityManager; a null result means no connection, and
     * control then moves to the InternetNotFound activity.
     */
    private void doCheckInternet() {
        ConnectivityManager connManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connManager.getActiveNetworkInfo();
        if (activeNetwork != null) { // connected to the internet
            // The two type checks are independent ifs; at most one matches, and answer is only
            // stored, never shown here.
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                answer = "You are connected to a WiFi Network";
            }
            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                answer = "You are connected to a Mobile Network";
            }
        } else {
            startActivity(new Intent(WithdrawProcess.this, InternetNotFound.class));
        }
    }

    /**
     * Binds all views and attaches listeners; must run after setContentView, or findViewById
     * returns null and the setOnClickListener calls throw.
     */
    private void initView() {
        framelayout_withdrawhistory= findViewById(R.id.framelayout_withdrawhistory);
        framelayout_addMoneytoWallet= findViewById(R.id.framelayout_addMoneytoWallet);
        // Withdrawal entry point: the server check in doServerCall runs only when the local target
        // or grace flag allows it, otherwise the WorkingCondition screen opens.
        framelayout_withdrawhistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // sTargetStatus is compared case-insensitively, so "true" or "TRUE" both pass; a
                // null value in UserInformatuion would throw here.
                if (UserInformatuion.sTargetStatus.equalsIgnoreCase("TRUE")) {
                     doServerCall();
                }else if (!(UserInformatuion.sDiffernceGrace.equals("0"))&& UserInformatuion.sDiffernceGrace.contains("-")){
                    doServerCall();
                } else {
                    startActivity(new Intent(WithdrawProcess.this, WorkingCondition.class));
                }
            }
        });
        // The activity's own onClick handles this button by matching its view id.
        framelayout_addMoneytoWallet.setOnClickListener(this);
        imgview_navigational_arrow=findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home=findViewById(R.id.imgview_navigational_home);
        txtview_dollar_amt= findViewById(R.id.txtview_dollar_amt);
        dollarValue= findViewById(R.id.dollarValue);
        // Exact, case-sensitive match: only "India" gets the rupee sign; any other value,
        // including "india", gets "$".
        if (UserInformatuion.sCountryName.equals("India")) {
            dollarValue.setText("\u20B9");
        }else if(!(UserInformatuion.sCountryName.equals("India"))){
            dollarValue.setText("$");
        }
        btnRequestMoney=findViewById(R.id.btnRequest);
        btnSendMoney = findViewById(R.id.btnSendMoney);
        txt_accountstatement=findViewById(R.id.txt_accountstatement);
        linearLayoutLoanDetail=findViewById(R.id.linearLayoutLoanDetail);
        // Request screen uses the same target/grace gate as withdrawal but opens MyQRCOde
        // directly, with no server call.
        btnRequestMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserInformatuion.sTargetStatus.equalsIgnoreCase("TRUE")) {
                    startActivity(new Intent(WithdrawProcess.this, MyQRCOde.class));
                }else if (!(UserInformatuion.sDiffernceGrace.equals("0"))&& UserInformatuion.sDiffernceGrace.contains("-")){
                    startActivity(new Intent(WithdrawProcess.this, MyQRCOde.class));
                } else {
                    startActivity(new Intent(WithdrawProcess.this, WorkingCondition.class));
                }
            }
        });
        // The statement label and the loan detail row both open AccountStatementNewScreen.
        txt_accountstatement.setOnClickListener(    new View.OnClickListener() {
        @Override
    public void onClick (View view){
       Intent  intent = new Intent(WithdrawProcess.this, AccountStatementNewScreen.class);
         startActivity(intent);
        }
     });
   linearLayoutLoanDetail.setOnClickListener(    new View.OnClickListener() {
        @Override
        public void onClick (View view){
            Intent  intent = new Intent(WithdrawProcess.this, AccountStatementNewScreen.class);
            startActivity(intent);
        }
    });

        // The back arrow and the home icon both start DashboardActivity as a new activity; this
        // screen stays on the back stack.
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WithdrawProcess.this, DashboardActivity.class);
                startActivity(intent);
            }
        });

        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WithdrawProcess.this, DashboardActivity.class);
                startActivity(intent);
            }
        });

        // Transfer entry point: after the same local gate as withdrawal, doCheckThreeScreen asks
        // the server which user type and account status apply.
        btnSendMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserInformatuion.sTargetStatus.equalsIgnoreCase("TRUE")) {
                    doCheckThreeScreen();
                }else if (!(UserInformatuion.sDiffernceGrace.equals("0"))&& UserInformatuion.sDiffernceGrace.contains("-")){
                    doCheckThreeScreen();
                } else {
                    startActivity(new Intent(WithdrawProcess.this, WorkingCondition.class));
                }

            }
        });
    }

    /**
     * onResume also runs right after onCreate, so the balance is fetched on first display and
     * again each time the user returns from another screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        doWalletServerCall();
    }

    /**
     * Only the add-money button is registered with this listener; any other view id is ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.framelayout_addMoneytoWallet) {
            startActivity(new Intent(WithdrawProcess.this, AddMoneytoWallet.class));
        }
    }

    /**
     * Inflates the message sheet once and caches its views in fields. The sheet cannot be
     * cancelled by back press or outside touch, so the dismiss button is the only way to close it.
     */
    private void init_modal_bottomsheet(){
        View modal_bottom_sheet = getLayoutInflater().inflate(R.layout.activity_ticket_compose,null);
        dialog9.setContentView(modal_bottom_sheet);
        dialog9.setCanceledOnTouchOutside(false);
        dialog9.setCancelable(false);
        // design_bottom_sheet is the Material container inside the BottomSheetDialog window;
        // clearing its background lets the inflated layout's own shape and colour show.
        dialog9.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        // Both lookups use R.id.txtview_dialog_title, so the two fields point to one TextView.
        txtview_dialog_message9 = modal_bottom_sheet.findViewById(R.id.txtview_dialog_title);
        txtview_dialog_title9 = modal_bottom_sheet.findViewById(R.id.txtview_dialog_title);
        button_dialog_dismiss9 = modal_bottom_sheet.findViewById(R.id.button_dialog_dismiss);
        vec=modal_bottom_sheet.findViewById(R.id.vec9);
        // Only hides the sheet; its views keep the last icon and text until the next handler
        // overwrites them.
        button_dialog_dismiss9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog9.dismiss();
            }
        });
    }

    /**
     * Withdrawal eligibility request: shows the overlay, posts the user id to the user-info
     * endpoint and passes the raw reply to onJsonLoginResponse.
     */
    private void doServerCall() {
        pDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/digiapi/MasterData.ashx?method=loan001_getuserinfobyid", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                onJsonLoginResponse(response);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The overlay has to be dismissed on failure as well, otherwise the non-cancelable
                // dialog would stay over the screen.
                pDialog.dismiss();
                startActivity(new Intent(WithdrawProcess.this, ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("userid", userId);
                return map;
            }
        };
        // The request is queued on the application-wide queue from StartupApplication; this method
        // returns at once and the result comes back through the listeners above.
        StartupApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Decides withdrawal eligibility from the user-info reply: DEFAULTER shows a blocking sheet,
     * OKAY opens Withdraw_New_Option, and any other status does nothing.
     */
    private void onJsonLoginResponse(String response) {
        // Dismissed before parsing so the overlay disappears even when the reply is malformed and
        // the catch below is taken.
        pDialog.dismiss();

        try {

            // getString throws JSONException when any of the three keys is missing, which skips
            // every branch below.
            JSONObject jsonObject = new JSONObject(response);
            Account_Status= jsonObject.getString("Account_Status");
            DEFAULT_DAYS= jsonObject.getString("DEFAULT_DAYS");
            DEFAULTER_DATE_SYSTEM= jsonObject.getString("DEFAULTER_DATE_SYSTEM");

            // The parses act as a gate: a non-numeric day count such as "" or "n/a" throws
            // NumberFormatException, and the user sees neither a message nor navigation.
            nDEFAULT_DAYS = Integer.parseInt(DEFAULT_DAYS);
            nDEFAULTER_DATE_SYSTEM =Integer.parseInt(DEFAULTER_DATE_SYSTEM);
            // Example: DEFAULTER_DATE_SYSTEM "120" and DEFAULT_DAYS "95" give nTotal 25 and sTotal
            // "25".
            nTotal =nDEFAULTER_DATE_SYSTEM-nDEFAULT_DAYS;
            sTotal=String.valueOf(nTotal);

            Account_Status1=Account_Status;

            // Status is matched case-sensitively, so "defaulter" or "okay" match neither branch
            // and the tap has no visible effect.
            if (Account_Status.equals("DEFAULTER")) {
                // The day count is compared as text, so only the exact strings "91" through "105"
                // get the defaulter-zone message; "091" or "90" go to the terminated message.
                if (DEFAULT_DAYS.equals("91")) {
                    vec.setImageResource(R.drawable.ic_angry);
                    txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                    dialog9.show();
                } else if (DEFAULT_DAYS.equals("92")) {
                    vec.setImageResource(R.drawable.ic_angry);
                    txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                    dialog9.show();
                } else if (DEFAULT_DAYS.equals("93")) {
                    vec.setImageResource(R.drawable.ic_angry);
                    txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                    dialog9.show();
                } else if (DEFAULT_DAYS.equals("94")) {
                    vec.setImageResource(R.drawable.ic_angry);
                    txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                    dialog9.show();
                } else if (DEFAULT_DAYS.equals("95")) {
                    vec.setImageResource(R.drawable.ic_angry);
                    txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                    dialog9.show();
                } else if (DEFAULT_DAYS.equals("96")) {
                    vec.setImageResource(R.drawable.ic_angry);
                    txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                    dialog9.show();
                } else if (DEFAULT_DAYS.equals("97")) {
                    vec.setImageResource(R.drawable.ic_angry);
                    txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                    dialog9.show();
                } else if (DEFAULT_DAYS.equals("98")) {
                    vec.setImageResource(R.drawable.ic_angry);
                    txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                    dialog9.show();
                } else if (DEFAULT_DAYS.equals("99")) {
                    vec.setImageResource(R.drawable.ic_angry);
                    txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                    dialog9.show();
                } else if (DEFAULT_DAYS.equals("100")) {
                    vec.setImageResource(R.drawable.ic_angry);
                    txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                    dialog9.show();
                } else if (DEFAULT_DAYS.equals("101")) {
                    vec.setImageResource(R.drawable.ic_angry);
                    txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                    dialog9.show();
                } else if (DEFAULT_DAYS.equals("102")) {
                    vec.setImageResource(R.drawable.ic_angry);
                    txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                    dialog9.show();
                } else if (DEFAULT_DAYS.equals("103")) {
                    vec.setImageResource(R.drawable.ic_angry);
                    txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                    dialog9.show();
                } else if (DEFAULT_DAYS.equals("104")) {
                    vec.setImageResource(R.drawable.ic_angry);
                    txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                    dialog9.show();
                } else if (DEFAULT_DAYS.equals("105")) {
                    vec.setImageResource(R.drawable.ic_angry);
                    txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                    dialog9.show();
                } else {
                    // Any DEFAULTER day count outside "91" to "105", for example "90" or "106",
                    // gets the permanent-termination text with the same icon.
                    vec.setImageResource(R.drawable.ic_angry);
                    txtview_dialog_title9.setText("Oops! Your account is now terminated. Hence your account withdrawal and transfer option is permanently disabled.");
                    dialog9.show();
                }
            }else if (Account_Status.equals("OKAY")) {
                // Only an exact OKAY status moves the user on to the withdrawal options screen.
                startActivity(new Intent(WithdrawProcess.this, Withdraw_New_Option.class));
            }
        }catch (JSONException | NumberFormatException jsonException) {
               // Malformed JSON, a missing key and a non-numeric day count all end here; the
               // overlay is already gone and the screen stays unchanged.
               Log.getStackTraceString(jsonException);
            }

    }

    /**
     * Balance refresh: posts the user id to the wallet-sum endpoint without showing the overlay,
     * so the screen stays usable while it loads.
     */
    private void doWalletServerCall() {
        StringRequest stringRequest=new StringRequest(Request.Method.POST, "https://api.example/digiapi/MasterData.ashx?method=loan001_getwalletsumbyid", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                onJsondoWalletServerCall(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Any network or server error leaves this screen for ServerNoTFound, which also
                // happens on every onResume while the server is unreachable.
                startActivity(new Intent(WithdrawProcess.this, ServerNoTFound.class));
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> map=new HashMap<>();
                map.put("userid",userId);
                return map;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Reads "Amount", converts it and writes the text that matches the country name into
     * txtview_dollar_amt.
     */
    private void onJsondoWalletServerCall(String response) {
        try {
            JSONObject jsonObject=new JSONObject(response);
            // The amount arrives as a string; a missing key throws JSONException and the previous
            // text stays on screen.
            stxtview_dollar_amt =jsonObject.getString("Amount");
            // A non-numeric amount throws NumberFormatException before anything is displayed.
            dtxtview_dollar_amt=Double.parseDouble(stxtview_dollar_amt);
            // fixed dollar-to-rupee rate for users in India
            dtxtview_dollar_amt=(dtxtview_dollar_amt)*68;
            // Example: "12.5" becomes 12.5 * 68 = 850.0 and is formatted as "850.00".
            sdtxtview_dollar_amt= String.valueOf(df2.format(dtxtview_dollar_amt));
            // The same case-sensitive country test as the currency sign in initView, so the symbol
            // and the converted figure always agree.
            if (UserInformatuion.sCountryName.equals("India")) {
                txtview_dollar_amt.setText(sdtxtview_dollar_amt);
            }else if(!(UserInformatuion.sCountryName.equals("India"))){
                // Outside India the server string is shown unformatted, so "12.5" stays "12.5" and
                // does not become "12.50".
                txtview_dollar_amt.setText(stxtview_dollar_amt);
            }

         }catch (JSONException | NumberFormatException jsonException) {
            Log.getStackTraceString(jsonException);
        }
    }

    /**
     * Posts the user id to the same user-info endpoint as doServerCall, but shows no overlay and
     * sends the reply to onJsonLoginResponse3.
     */
    private void doServerCall3() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/digiapi/MasterData.ashx?method=loan001_getuserinfobyid", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                onJsonLoginResponse3(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failure opens ServerNoTFound; there is no overlay to dismiss on this path.
                startActivity(new Intent(WithdrawProcess.this, ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("userid", userId);
                return map;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Stores User_Type, then uses the IsDefaulter flag to either run the check-user request or
     * show a long blocking toast.
     */
    private void onJsonLoginResponse3(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Assigned before the flag check, so userType7 is updated even when the account turns
            // out to be blocked.
            userType7 = jsonObject.getString("User_Type");
            // Compared case-insensitively; a missing IsDefaulter key throws JSONException and
            // neither branch runs.
            if(jsonObject.getString("IsDefaulter").equalsIgnoreCase("false")){
                doCheckThreeScreen();
            }else if(jsonObject.getString("IsDefaulter").equalsIgnoreCase("true")){
                Toast.makeText(WithdrawProcess.this,"Opps! Your account services are blocked due to non payment of loan or of unauthorised activities. For detailed info mail to support@help.example or sent a message by selecting support option",Toast.LENGTH_LONG).show();

            }
        } catch (JSONException jsonException) {
            // Only JSONException is caught here, because nothing in this handler parses numbers.
            Log.getStackTraceString(jsonException);
        }

    }

    /**
     * Transfer eligibility request: posts the user id to the check-user endpoint with no overlay
     * and passes the reply to onJsonUpdateProfidoCheckThreeScreen.
     */
    private void doCheckThreeScreen() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // The whole raw reply is written at error level under a fixed tag before parsing.
                Log.e("Profile update response", response);

                onJsonUpdateProfidoCheckThreeScreen(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network or server failure leaves for ServerNoTFound, the same as the other
                // requests.
                startActivity(new Intent(WithdrawProcess.this, ServerNoTFound.class));

            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("userid", userId);
                return map;
            }
        };

        StartupApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Decides transfer eligibility. FREE, PREMIUM and MONEYBACK always get a transfer-blocked
     * sheet; CONFIRM, FREEDOM, SEMI and RUNNER go through the same defaulter check as withdrawal
     * and open MinimumTransfer when OKAY; any other type does nothing.
     */
    private void onJsonUpdateProfidoCheckThreeScreen(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // All four keys are read before any branching, so a missing key aborts the whole
            // decision through the catch below.
            String NEW_USER_TYPE = jsonObject.getString("NEW_USER_TYPE");

            Account_Status= jsonObject.getString("Account_Status");
            DEFAULT_DAYS= jsonObject.getString("DEFAULT_DAYS");
            DEFAULTER_DATE_SYSTEM= jsonObject.getString("DEFAULTER_DATE_SYSTEM");

            // As in onJsonLoginResponse, a non-numeric day count throws here and stops the
            // decision even for user types that never look at the day count.
            nDEFAULT_DAYS = Integer.parseInt(DEFAULT_DAYS);
            nDEFAULTER_DATE_SYSTEM =Integer.parseInt(DEFAULTER_DATE_SYSTEM);
            nTotal =nDEFAULTER_DATE_SYSTEM-nDEFAULT_DAYS;
            sTotal=String.valueOf(nTotal);


            // User type matching is case-insensitive, unlike the Account_Status and DEFAULT_DAYS
            // checks, which need an exact match.
            userType7 = NEW_USER_TYPE;
            // The blocking message types use the premium icon rather than the angry icon used for
            // defaulters.
            if (userType7.equalsIgnoreCase("FREE")) {
                txtview_dialog_title9.setText("Being a free user you can not transfer money to any user. You can only withdraw money.");

                vec.setImageResource(R.drawable.premium);
                dialog9.show();


            } else if (userType7.equalsIgnoreCase("PREMIUM")) {
                txtview_dialog_title9.setText("Being a Money Back user you can not transfer money to any user. You can only withdraw money.");

                vec.setImageResource(R.drawable.premium);
                dialog9.show();


            } else if (userType7.equalsIgnoreCase("MONEYBACK")) {
                txtview_dialog_title9.setText("Being a free user you can not transfer money to any user. You can only withdraw money.");

                vec.setImageResource(R.drawable.premium);
                dialog9.show();


            } else if (userType7.equalsIgnoreCase("CONFIRM")) {
                // Case-sensitive status test; a status other than DEFAULTER or OKAY leaves the
                // user on this screen with no message.
                if (Account_Status.equals("DEFAULTER")) {
                    if (DEFAULT_DAYS.equals("91")) {
                        vec.setImageResource(R.drawable.ic_angry);
                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                        dialog9.show();
                    } else if (DEFAULT_DAYS.equals("92")) {
                        vec.setImageResource(R.drawable.ic_angry);
                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                        dialog9.show();
                    } else if (DEFAULT_DAYS.equals("93")) {
                        vec.setImageResource(R.drawable.ic_angry);
                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                        dialog9.show();
                    } else if (DEFAULT_DAYS.equals("94")) {
                        vec.setImageResource(R.drawable.ic_angry);
                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                        dialog9.show();
                    } else if (DEFAULT_DAYS.equals("95")) {
                        vec.setImageResource(R.drawable.ic_angry);
                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                        dialog9.show();
                    } else if (DEFAULT_DAYS.equals("96")) {
                        vec.setImageResource(R.drawable.ic_angry);
                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                        dialog9.show();
                    } else if (DEFAULT_DAYS.equals("97")) {
                        vec.setImageResource(R.drawable.ic_angry);
                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                        dialog9.show();
                    } else if (DEFAULT_DAYS.equals("98")) {
                        vec.setImageResource(R.drawable.ic_angry);
                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                        dialog9.show();
                    } else if (DEFAULT_DAYS.equals("99")) {
                        vec.setImageResource(R.drawable.ic_angry);
                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                        dialog9.show();
                    } else if (DEFAULT_DAYS.equals("100")) {
                        vec.setImageResource(R.drawable.ic_angry);
                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                        dialog9.show();
                    } else if (DEFAULT_DAYS.equals("101")) {
                        vec.setImageResource(R.drawable.ic_angry);
                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                        dialog9.show();
                    } else if (DEFAULT_DAYS.equals("102")) {
                        vec.setImageResource(R.drawable.ic_angry);
                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                        dialog9.show();
                    } else if (DEFAULT_DAYS.equals("103")) {
                        vec.setImageResource(R.drawable.ic_angry);
                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                        dialog9.show();
                    } else if (DEFAULT_DAYS.equals("104")) {
                        vec.setImageResource(R.drawable.ic_angry);
                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                        dialog9.show();
                    } else if (DEFAULT_DAYS.equals("105")) {
                        vec.setImageResource(R.drawable.ic_angry);
                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                        dialog9.show();
                    } else {
                        vec.setImageResource(R.drawable.ic_angry);
                        txtview_dialog_title9.setText("Oops! Your account is now terminated. Hence your account withdrawal and transfer option is permanently disabled.");
                        dialog9.show();
                    }
                }else if (Account_Status.equals("OKAY")) {
                    // An OKAY CONFIRM user goes to MinimumTransfer, not to the withdrawal option
                    // screen.
                    startActivity(new Intent(WithdrawProcess.this, MinimumTransfer.class));
                }

            } else if (userType7.equalsIgnoreCase("FREEDOM")) {
                if (Account_Status.equals("DEFAULTER")) {
                    if (DEFAULT_DAYS.equals("91")) {
                        vec.setImageResource(R.drawable.ic_angry);
                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                        dialog9.show();
                    } else if (DEFAULT_DAYS.equals("92")) {
                        vec.setImageResource(R.drawable.ic_angry);
                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                        dialog9.show();
                    } else if (DEFAULT_DAYS.equals("93")) {
                        vec.setImageResource(R.drawable.ic_angry);
                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                        dialog9.show();
                    } else if (DEFAULT_DAYS.equals("94")) {
                        vec.setImageResource(R.drawable.ic_angry);
                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                        dialog9.show();
                    } else if (DEFAULT_DAYS.equals("95")) {
                        vec.setImageResource(R.drawable.ic_angry);
                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                        dialog9.show();
                    } else if (DEFAULT_DAYS.equals("96")) {
                        vec.setImageResource(R.drawable.ic_angry);
                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                        dialog9.show();
                    } else if (DEFAULT_DAYS.equals("97")) {
                        vec.setImageResource(R.drawable.ic_angry);
                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                        dialog9.show();
                    } else if (DEFAULT_DAYS.equals("98")) {
                        vec.setImageResource(R.drawable.ic_angry);
                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                        dialog9.show();
                    } else if (DEFAULT_DAYS.equals("99")) {
                        vec.setImageResource(R.drawable.ic_angry);
                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                        dialog9.show();
                    } else if (DEFAULT_DAYS.equals("100")) {
                        vec.setImageResource(R.drawable.ic_angry);
                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                        dialog9.show();
                    } else if (DEFAULT_DAYS.equals("101")) {
                        vec.setImageResource(R.drawable.ic_angry);
                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                        dialog9.show();
                    } else if (DEFAULT_DAYS.equals("102")) {
                        vec.setImageResource(R.drawable.ic_angry);
                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                        dialog9.show();
                    } else if (DEFAULT_DAYS.equals("103")) {
                        vec.setImageResource(R.drawable.ic_angry);
                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                        dialog9.show();
                    } else if (DEFAULT_DAYS.equals("104")) {
                        vec.setImageResource(R.drawable.ic_angry);
                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                        dialog9.show();
                    } else if (DEFAULT_DAYS.equals("105")) {
                        vec.setImageResource(R.drawable.ic_angry);
                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                        dialog9.show();
                    } else {
                        vec.setImageResource(R.drawable.ic_angry);
                        txtview_dialog_title9.setText("Oops! Your account is now terminated. Hence your account withdrawal and transfer option is permanently disabled.");
                        dialog9.show();
                    }
                }else if (Account_Status.equals("OKAY")) {
                    // An OKAY FREEDOM user also continues to MinimumTransfer.
                    startActivity(new Intent(WithdrawProcess.this, MinimumTransfer.class));
                }


            } else if (userType7.equalsIgnoreCase("SEMI")) {
                   if (Account_Status.equals("DEFAULTER")) {
                       if (DEFAULT_DAYS.equals("91")) {
                           vec.setImageResource(R.drawable.ic_angry);
                           txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                           dialog9.show();
                       } else if (DEFAULT_DAYS.equals("92")) {
                           vec.setImageResource(R.drawable.ic_angry);
                           txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                           dialog9.show();
                       } else if (DEFAULT_DAYS.equals("93")) {
                           vec.setImageResource(R.drawable.ic_angry);
                           txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                           dialog9.show();
                       } else if (DEFAULT_DAYS.equals("94")) {
                           vec.setImageResource(R.drawable.ic_angry);
                           txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                           dialog9.show();
                       } else if (DEFAULT_DAYS.equals("95")) {
                           vec.setImageResource(R.drawable.ic_angry);
                           txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                           dialog9.show();
                       } else if (DEFAULT_DAYS.equals("96")) {
                           vec.setImageResource(R.drawable.ic_angry);
                           txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                           dialog9.show();
                       } else if (DEFAULT_DAYS.equals("97")) {
                           vec.setImageResource(R.drawable.ic_angry);
                           txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                           dialog9.show();
                       } else if (DEFAULT_DAYS.equals("98")) {
                           vec.setImageResource(R.drawable.ic_angry);
                           txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                           dialog9.show();
                       } else if (DEFAULT_DAYS.equals("99")) {
                           vec.setImageResource(R.drawable.ic_angry);
                           txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                           dialog9.show();
                       } else if (DEFAULT_DAYS.equals("100")) {
                           vec.setImageResource(R.drawable.ic_angry);
                           txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                           dialog9.show();
                       } else if (DEFAULT_DAYS.equals("101")) {
                           vec.setImageResource(R.drawable.ic_angry);
                           txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                           dialog9.show();
                       } else if (DEFAULT_DAYS.equals("102")) {
                           vec.setImageResource(R.drawable.ic_angry);
                           txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                           dialog9.show();
                       } else if (DEFAULT_DAYS.equals("103")) {
                           vec.setImageResource(R.drawable.ic_angry);
                           txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                           dialog9.show();
                       } else if (DEFAULT_DAYS.equals("104")) {
                           vec.setImageResource(R.drawable.ic_angry);
                           txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                           dialog9.show();
                       } else if (DEFAULT_DAYS.equals("105")) {
                           vec.setImageResource(R.drawable.ic_angry);
                           txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                           dialog9.show();
                       } else {
                           vec.setImageResource(R.drawable.ic_angry);
                           txtview_dialog_title9.setText("Oops! Your account is now terminated. Hence your account withdrawal and transfer option is permanently disabled.");
                           dialog9.show();
                       }
                   }else if (Account_Status.equals("OKAY")) {
                       // An OKAY SEMI user goes on to MinimumTransfer.
                       startActivity(new Intent(WithdrawProcess.this, MinimumTransfer.class));
                   }


            } else if (userType7.equalsIgnoreCase("RUNNER")) {
                 if (Account_Status.equals("DEFAULTER")) {
                      if (DEFAULT_DAYS.equals("91")) {
                           vec.setImageResource(R.drawable.ic_angry);
                           txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                           dialog9.show();
                      } else if (DEFAULT_DAYS.equals("92")) {
                           vec.setImageResource(R.drawable.ic_angry);
                           txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                           dialog9.show();
                      } else if (DEFAULT_DAYS.equals("93")) {
                           vec.setImageResource(R.drawable.ic_angry);
                           txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                           dialog9.show();
                      } else if (DEFAULT_DAYS.equals("94")) {
                           vec.setImageResource(R.drawable.ic_angry);
                           txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                           dialog9.show();
                      } else if (DEFAULT_DAYS.equals("95")) {
                           vec.setImageResource(R.drawable.ic_angry);
                           txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                           dialog9.show();
                      } else if (DEFAULT_DAYS.equals("96")) {
                           vec.setImageResource(R.drawable.ic_angry);
                           txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                           dialog9.show();
                      } else if (DEFAULT_DAYS.equals("97")) {
                           vec.setImageResource(R.drawable.ic_angry);
                           txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                           dialog9.show();
                      } else if (DEFAULT_DAYS.equals("98")) {
                           vec.setImageResource(R.drawable.ic_angry);
                           txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                           dialog9.show();
                      } else if (DEFAULT_DAYS.equals("99")) {
                           vec.setImageResource(R.drawable.ic_angry);
                           txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                           dialog9.show();
                      } else if (DEFAULT_DAYS.equals("100")) {
                           vec.setImageResource(R.drawable.ic_angry);
                           txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                           dialog9.show();
                      } else if (DEFAULT_DAYS.equals("101")) {
                           vec.setImageResource(R.drawable.ic_angry);
                           txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                           dialog9.show();
                      } else if (DEFAULT_DAYS.equals("102")) {
                           vec.setImageResource(R.drawable.ic_angry);
                           txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                           dialog9.show();
                      } else if (DEFAULT_DAYS.equals("103")) {
                           vec.setImageResource(R.drawable.ic_angry);
                           txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                           dialog9.show();
                      } else if (DEFAULT_DAYS.equals("104")) {
                           vec.setImageResource(R.drawable.ic_angry);
                           txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                           dialog9.show();
                      } else if (DEFAULT_DAYS.equals("105")) {
                           vec.setImageResource(R.drawable.ic_angry);
                           txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                           dialog9.show();
                      } else {
                           vec.setImageResource(R.drawable.ic_angry);
                           txtview_dialog_title9.setText("Oops! Your account is now terminated. Hence your account withdrawal and transfer option is permanently disabled.");
                           dialog9.show();
                      }
                 }else if (Account_Status.equals("OKAY")) {
                      // An OKAY RUNNER user goes on to MinimumTransfer.
                      startActivity(new Intent(WithdrawProcess.this, MinimumTransfer.class));
                 }


            }


            } catch (JSONException | NumberFormatException jsonException){
                // Malformed JSON, missing keys and non-numeric day counts all end here, with no
                // sheet and no navigation.
                Log.getStackTraceString(jsonException);
             }
        }

}
