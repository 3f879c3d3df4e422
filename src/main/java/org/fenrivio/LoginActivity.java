/*
 * A login screen that reads stored device details and works out a device identifier. It checks the
 * entered account id and mPIN, then posts them to the server through the app-wide Volley queue.
 * The "reason" field of the login reply picks the next screen: six account kinds with a "TRUE"
 * target status, plus "account moneyback", trigger a second request whose reply stores the premium
 * flag and opens the dashboard, while other reasons open their own screens or a bottom-sheet
 * message. A separate create-account request first asks whether the app is live. Text and checkbox
 * changes save the remember-me state to the "prefs" store.
 */
package org.fenrivio;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.utils.UserInformatuion;

@SuppressWarnings("unused")
public class LoginActivity extends AppCompatActivity implements TextWatcher, CompoundButton.OnCheckedChangeListener {


    /**
     * Log tag used when a login reply cannot be parsed as JSON.
     */
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Store opened in onCreate as sharedPreferences; it holds the remember-me keys that
     * managePrefs writes and initUI reads back.
     */
    private static final String PREF_NAME="prefs";
    private static final String USERNAME    ="username";

    /**
     * obj is the "login1" store; onCreate reads the device details sent with the login request
     * from it.
     */
    SharedPreferences obj, obj1;

    /**
     * editor belongs to the "prefs" store and is reused by every managePrefs call; editor1 is
     * later pointed at the "detail" store.
     */
    SharedPreferences.Editor edt, edt1, editor, editor1;

    /**
     * clickcount counts wrong-mPIN replies for this activity instance only, so it starts again at
     * 0 when the activity is recreated; count is the limit of 5 used to work out the attempts
     * left.
     */
    int clickcount = 0, count = 5;

    private Context context;
    private EditText edittext_email, edittext_password;
    /**
     * Full-screen progress dialog built in initUI, shown while each request runs and dismissed by
     * the response handlers.
     */
    private Dialog pDialog = null;
    private ProgressBar progressbar_login;
    private View view = null;
    private Button btn_changempin, btn_resetmpin, btn_login, btn_fogortId;
    Button btnTicketId;

    private static final String SPF_NAME = "vidslogin";
    /**
     * Keys inside the "prefs" store; initUI reads all three to prefill the form and set the
     * checkbox.
     */
    private static final String KEY_USERNAME ="username";
    private static final String KEY_PASS ="password";
    private static final String KEY_REMEMBER ="remember";
    private static final String PREF_NAME1= "prefs1";

    private static final String PASSWORD = "password";

    SharedPreferences sharedPreferences, sharedPreferences1;
    Button createAccount, button_dialog_dismiss;
    Spinner spinner_referraltypes;

    /**
     * Bottom sheet used for server messages such as the attempts-left warning; its content is set
     * in init_modal_bottomsheet.
     */
    BottomSheetDialog dialog ;
    CheckBox rememberMeCheckBox;

    /**
     * dVersion holds the major Android release number parsed in onCreate.
     */
    double d1, d2, dVersion;

    /**
     * These fields carry values between request builders and response handlers, because Volley
     * calls back later on a separate invocation.
     */
    String pseudoId,externalIp, modelNumber, androidId, buildNumber, countryName,sIsActive,
            target_status, sMobileNumber, sedittext_email, sedittext_password, sspinner_referraltypes;
    String serverEmailId, answer, androidOS, newuserid, newemail, app_status, sIsActive1;
    String imeiNumber, version, versionInfo, versionInfo1, APP_LIVE, APP_LIVE_MESSAGE;

    static {
        // Runs once when the class loads, before any instance exists, so AppCompat widgets can use
        // vector drawable resources on older platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }


    /**
     * Called when the activity is first created.
     */


    @SuppressLint("wrongconstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Keeps the soft keyboard hidden when the screen opens, even though the form has text
        // fields.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // When there is no network this opens the offline screen but does not stop onCreate, so
        // the login screen is still built underneath it.
        doCheckInternet();
        sharedPreferences=getSharedPreferences(PREF_NAME, MODE_PRIVATE);
        editor = sharedPreferences.edit();
        sharedPreferences1=getSharedPreferences(PREF_NAME1, MODE_PRIVATE);
        editor1 = sharedPreferences1.edit();
        context = this;

        // Values missing from "login1" come back as null and are sent unchanged in the login
        // parameters.
        obj = context.getSharedPreferences("login1", Context.MODE_PRIVATE);
        edt = obj.edit();

        externalIp = obj.getString("externalIp", null);
        modelNumber = obj.getString("modelNumber", null);
        androidId = obj.getString("androidId", null);
        buildNumber = obj.getString("buildNumber", null);
        pseudoId = obj.getString("pseudoId", null);
        edt = obj.edit();

        edt.commit();

        androidOS = Build.VERSION.RELEASE;
        TelephonyManager telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);

        // The ANDROID_ID string seeds a name-based UUID, so the same id always yields the same
        // UUID on later launches.
        String android_id1 = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        UUID deviceUuid = null;
        // If the charset lookup fails, deviceUuid stays null.
        try {
            deviceUuid = UUID.nameUUIDFromBytes(android_id1.getBytes("utf8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


        // Only the part before the first dot is parsed: "8.1.0" gives 8.0 and "11" gives 11.0.
        dVersion = Double.parseDouble(androidOS.split("\\.")[0]);
        // Below release 10 the telephony device id is used when READ_PHONE_STATE is granted;
        // otherwise the UUID derived from ANDROID_ID is used. From release 10 on, the UUID is
        // always used.
        if (dVersion < 10)
        {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                imeiNumber = deviceUuid.toString();
            } else {
                imeiNumber = telephonyManager.getDeviceId();
            }

        }
        else if(dVersion >= 10) {
            imeiNumber = deviceUuid.toString();
        }

        // Runs last so the views and dialogs exist before any click can start a request.
        initUI();


    }

    private void doCheckInternet() {

        // getActiveNetworkInfo returns null when no default network is connected, which sends the
        // user to InternetNotFound.
        ConnectivityManager conMgr = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        if (activeNetwork != null) { // connected to the internet

            // Network types other than WiFi and mobile leave answer unchanged.
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                answer = "You are connected to a WiFi Network";


            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                answer = "You are connected to a Mobile Network";

            }
        } else {
            startActivity(new Intent(LoginActivity.this, InternetNotFound.class));
            // not connected to the internet
        }
    }


    @SuppressLint("WrongConstant")
    private void initUI()
    {

        // The progress dialog is sized to the full display width and height, so it covers the
        // whole screen.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        int width = (getResources().getDisplayMetrics().widthPixels * 1);
        int height = (getResources().getDisplayMetrics().heightPixels * 1);

        // The dialog has no title and can't be cancelled by back or by touching outside, so only
        // the response handlers can dismiss it.
        view = LayoutInflater.from(this).inflate(R.layout.layout_alert, null);
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, params);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(width, height);

        dialog = new BottomSheetDialog(this);

        edittext_email = (EditText) findViewById(R.id.edittext_email);
        edittext_password = (EditText) findViewById(R.id.edittext_password);
        progressbar_login = (ProgressBar) findViewById(R.id.progressbar_login);
        rememberMeCheckBox = (CheckBox) findViewById(R.id.rememberMeCheckBox);

        btn_login = (Button) findViewById(R.id.btn_login);
        createAccount = (Button) findViewById(R.id.createAccount);
        spinner_referraltypes = (Spinner) findViewById(R.id.spinner_referraltypes);
        // The first entry is a prompt and is selected by default, so validate always finds a
        // selected item.
        List<String> categories = new ArrayList<String>();
        categories.add("Select Account Type");
        categories.add("Pocket Loan Borrower Account");
        categories.add("Lender- Borrower Circle Account");

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, categories);
        // attaching data adapter to spinner
        spinner_referraltypes.setAdapter(dataAdapter);

        // Must run before any response handler writes to txtview_dialog_title or shows the bottom
        // sheet.
        init_modal_bottomsheet();

        // Create account does not open a form directly; it first asks the server whether the app
        // is live.
        createAccount.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                doServerCall8();

            }
        });

        btn_login.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                validate();

            }
        });


        btn_changempin = (Button) findViewById(R.id.btn_changempin);
        btn_changempin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

            }
        });

        btn_resetmpin = (Button) findViewById(R.id.btn_resetmpin);
        btn_resetmpin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                Intent homeIntent = new Intent(LoginActivity.this, ForgotMpin.class);
                startActivity(homeIntent);

            }
        });

        btn_fogortId = (Button) findViewById(R.id.btn_fogortId);
        btn_fogortId.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View arg0) {
                Intent FpId = new Intent(LoginActivity.this, ForgotAccountId.class);
                startActivity(FpId);
            }
        });

        // The saved state is restored before the listeners are attached, so these setChecked and
        // setText calls don't trigger managePrefs.
        if(sharedPreferences.getBoolean(KEY_REMEMBER, false))
            rememberMeCheckBox.setChecked(true);
        else
            rememberMeCheckBox.setChecked(false);

        // Empty strings are used when nothing was saved.
        edittext_email.setText(sharedPreferences.getString(KEY_USERNAME, ""));
        edittext_password.setText(sharedPreferences.getString(KEY_PASS, ""));

        // Every keystroke in either field, and every checkbox toggle, calls managePrefs.
        edittext_email.addTextChangedListener(this);
        edittext_password.addTextChangedListener(this);
        rememberMeCheckBox.setOnCheckedChangeListener(this);

        Typeface myFont = Typeface.createFromAsset(getAssets(), "fonts/english/Ubuntu-R.ttf");

        rememberMeCheckBox.setTypeface(myFont);
    }


    @SuppressLint("WrongConstant")
    public void init_modal_bottomsheet(){

        // The bottom sheet's own layout is inflated once and reused for every message.
        View modalbottomsheet = getLayoutInflater().inflate(R.layout.activity_ticket_compose, null);

        dialog.setContentView(modalbottomsheet);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // The material bottom-sheet container is made transparent so the inflated layout's own
        // background shows. The sheet can only be closed with its dismiss button.
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);

        txtview_dialog_message = (TextView) modalbottomsheet.findViewById(R.id.txtview_dialog_title);
        // Response handlers write their message text into this view.
        txtview_dialog_title = (TextView) modalbottomsheet.findViewById(R.id.txtview_dialog_title);
        button_dialog_dismiss = (Button) modalbottomsheet.findViewById(R.id.button_dialog_dismiss);

        button_dialog_dismiss.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Assigned in init_modal_bottomsheet; null until initUI has run.
     */
    TextView txtview_dialog_message, txtview_dialog_title;



    @SuppressLint("WrongConstant")
    private void validate() {

        // Values are copied into fields because the Volley getParams override reads them later,
        // when the request is sent.
        sedittext_email = edittext_email.getText().toString();
        sedittext_password = edittext_password.getText().toString();
        sspinner_referraltypes = spinner_referraltypes.getSelectedItem().toString();
        // doServercall1 sends this static user id, so it must be set here before the login reply
        // arrives.
        UserInformatuion.userid = sedittext_email;

        // The "login" store gets the entered id under "k1" and loses "k2". This is written
        // synchronously with commit, before the input is checked, so it happens even when the
        // checks fail.
        SharedPreferences.Editor editor = getSharedPreferences("login", MODE_PRIVATE).edit();
        editor.putString("k1", sedittext_email);
        editor.remove("k2");
        editor.commit();
        // This outer check fails only when both fields are empty.
        if ((sedittext_email.length() > 0 || sedittext_password.length() > 0)) {
            // The account id must be 8 to 50 characters inclusive; for example, a 7-character id
            // gets the account-id toast.
            if (sedittext_email.length() >= 8 && sedittext_email.length() <= 50) {
                // The mPIN must be exactly 4 characters, because both bounds are 4.
                if (sedittext_password.length() >= 4 && sedittext_password.length() <= 4) {
                    doServerCall();
                } else {
                    Toast.makeText(getApplicationContext(), "Please Enter Correct mPin", Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(getApplicationContext(), "Please Enter Correct Lendwise Account Id", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getApplicationContext(), "All Field are Mandatory", Toast.LENGTH_SHORT).show();
        }
    }

    private void doServerCall() {
        // The progress dialog stays up until a handler dismisses it or another screen opens.
        pDialog.show();
        StringRequest str = new StringRequest(Request.Method.POST,
                "https://api.lendwise.example/digiapi/MasterData.ashx?method=loan001_authlogin_1",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        onJsonUpdateProfileResponse(response);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Any network or HTTP error leaves the login screen and opens ServerNoTFound.
                pDialog.dismiss();
                startActivity(new Intent(LoginActivity.this, ServerNoTFound.class));

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();
                // The account type is fixed at "1". The device fields come from the "login1"
                // store, and imei comes from onCreate.
                params.put("useraccouttype", "1");
                params.put("userid", sedittext_email);
                params.put("mpin", sedittext_password);
                params.put("deviceid", androidId);
                params.put("encryptionkey", pseudoId);
                params.put("imei", imeiNumber);
                params.put("ipaddress", externalIp);
                params.put("buildnumber", buildNumber);
                params.put("deviceinformation", modelNumber);

                return params;
            }
        };
        // Queued on the shared application queue; Volley delivers the reply on the main thread, so
        // the handlers can touch views.
        StartupApplication.getInstance().addToRequestQueue(str);

    }

    private void onJsonUpdateProfileResponse(String response) {

        JSONObject jsonObject;

        try {
            // The reply must contain a "user" object with "country" and "mobile", plus top-level
            // "app_status" and "target_status". If any key is missing, a JSONException jumps to
            // the catch block, which dismisses the dialog and logs the error.
            jsonObject = new JSONObject(response);

            JSONObject userid = jsonObject.getJSONObject("user");

            countryName = userid.getString("country");
            sMobileNumber = userid.getString("mobile");
            app_status = jsonObject.getString("app_status");
            target_status = jsonObject.getString("target_status");
            UserInformatuion.sCountryName = countryName;
            UserInformatuion.sTargetStatus = target_status;

            // Each of the six reasons "account confirm", "account RUNNER", "account SEMI",
            // "account premium", "account freedom" and "account free" is matched
            // case-insensitively and handled the same way. target_status must equal "TRUE"
            // exactly, with case, to continue to doServercall1; otherwise WorkingCondition opens.
            // The progress dialog is left showing on these paths.
            if (jsonObject.getString("reason").equalsIgnoreCase("account confirm")) {

                if (target_status.equals("TRUE")) {
                    // The flag image address ends with the reply's "alphacode" plus ".png"; for
                    // example, "IN" gives ".../IN.png".
                    UserInformatuion.flagImage1 = "http://media.flagstore.example/Images/Country/" + jsonObject.getString("alphacode") + ".png";
                    doServercall1();

                } else {

                    Intent intent = new Intent(LoginActivity.this, WorkingCondition.class);
                    startActivity(intent);
                }

            }

            if (jsonObject.getString("reason").equalsIgnoreCase("account RUNNER")) {

                if (target_status.equals("TRUE")) {
                    UserInformatuion.flagImage1 = "http://media.flagstore.example/Images/Country/" + jsonObject.getString("alphacode") + ".png";
                    doServercall1();
                } else {

                    Intent intent = new Intent(LoginActivity.this, WorkingCondition.class);
                    startActivity(intent);
                }

            }
            if (jsonObject.getString("reason").equalsIgnoreCase("account SEMI")) {

                if (target_status.equals("TRUE")) {
                    UserInformatuion.flagImage1 = "http://media.flagstore.example/Images/Country/" + jsonObject.getString("alphacode") + ".png";
                    doServercall1();
                } else {

                    Intent intent = new Intent(LoginActivity.this, WorkingCondition.class);
                    startActivity(intent);
                }

            }
            if (jsonObject.getString("reason").equalsIgnoreCase("account premium")) {

                if (target_status.equals("TRUE")) {
                    UserInformatuion.flagImage1 = "http://media.flagstore.example/Images/Country/" + jsonObject.getString("alphacode") + ".png";
                    doServercall1();
                } else {

                    Intent intent = new Intent(LoginActivity.this, WorkingCondition.class);
                    startActivity(intent);
                }
            }

            if (jsonObject.getString("reason").equalsIgnoreCase("account freedom")) {

                if (target_status.equals("TRUE")) {
                    UserInformatuion.flagImage1 = "http://media.flagstore.example/Images/Country/" + jsonObject.getString("alphacode") + ".png";
                    doServercall1();
                } else {

                    Intent intent = new Intent(LoginActivity.this, WorkingCondition.class);
                    startActivity(intent);
                }

            }
            if (jsonObject.getString("reason").equalsIgnoreCase("account free")) {

                if (target_status.equals("TRUE")) {
                    UserInformatuion.flagImage1 = "http://media.flagstore.example/Images/Country/" + jsonObject.getString("alphacode") + ".png";
                    doServercall1();
                } else {

                    Intent intent = new Intent(LoginActivity.this, WorkingCondition.class);
                    startActivity(intent);
                }

            }

            // The else-if chain starts here. "account moneyback" skips the target_status check and
            // always goes on to doServercall1.
            if (jsonObject.getString("reason").equalsIgnoreCase("account moneyback")) {
                UserInformatuion.flagImage1 = "http://media.flagstore.example/Images/Country/" + jsonObject.getString("alphacode") + ".png";
                doServercall1();
            } else if (jsonObject.getString("reason").equalsIgnoreCase("account inactive")) {
                pDialog.dismiss();

                // For India the account is verified by mobile number, and the reply needs
                // "userid". For other countries it is verified by email, and the reply needs
                // "emailid" and "userid".
                if (countryName.equalsIgnoreCase("India")) {
                    newuserid = jsonObject.getString("userid");
                    UserInformatuion.smobileNumber = sMobileNumber;
                    UserInformatuion.newuserid = newuserid;
                    Intent intent = new Intent(LoginActivity.this, VerifyYourAccount1.class);
                    startActivity(intent);

                } else {
                    newemail = jsonObject.getString("emailid");
                    newuserid = jsonObject.getString("userid");
                    UserInformatuion.newemail = newemail;
                    UserInformatuion.newuserid = newuserid;
                    Intent intent = new Intent(LoginActivity.this, IfUserNotActive.class);
                    startActivity(intent);
                }
            } else if (jsonObject.getString("reason").equalsIgnoreCase("wrong password")) {
                pDialog.dismiss();

                // Worked example: the first wrong reply makes clickcount 1 and ss 4, so the
                // message says "4 attempts left". The fifth reply opens SecuritySystem instead of
                // the sheet.
                clickcount++;
                int ss = (count - clickcount);

                if (clickcount < 5) {

                    txtview_dialog_title.setText("Oops! You attempted with wrong mPIN.You have " + ss + " attempts left.");
                    dialog.show();

                } else if (clickcount == 5) {
                    Intent intent = new Intent(LoginActivity.this, SecuritySystem.class);
                    startActivity(intent);
                }

            } else if (jsonObject.getString("reason").equalsIgnoreCase("account not exists")) {
                pDialog.dismiss();
                Toast.makeText(this, "You entered wrong Lendwise  Account Id", Toast.LENGTH_LONG).show();
            } else if (jsonObject.getString("reason").equalsIgnoreCase("block")) {
                pDialog.dismiss();
                Intent homeIntent = new Intent(LoginActivity.this, BlockUserId.class);
                startActivity(homeIntent);
            } else if (jsonObject.getString("reason").equalsIgnoreCase("invalid")) {
                // The entered id is passed to AuthenticateNow as the "userid" extra.
                pDialog.dismiss();
                 Intent intent = new Intent(LoginActivity.this, AuthenticateNow.class);
                 intent.putExtra("userid",sedittext_email);
                startActivity(intent);
            } else if (jsonObject.getString("reason").equalsIgnoreCase("device_block")) {
                pDialog.dismiss();
                Intent intent = new Intent(LoginActivity.this, SecuritySystem.class);
                startActivity(intent);
            }
            else if (jsonObject.getString("reason").equalsIgnoreCase("2")) {
                pDialog.dismiss();
                dialog.show();
                txtview_dialog_title.setText("not registered as a pocket loan");

            }

        } catch (JSONException e) {
            pDialog.dismiss();
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }

    public void doServercall1() {
        // Requests the check for the id held in UserInformatuion.userid, which validate set
        // earlier.
        pDialog.show();
        StringRequest str = new StringRequest(Request.Method.POST,
                "https://api.lendwise.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.e("Profile update response", "" + response);

                        onJsonUpdateProfileResponse5(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                pDialog.dismiss();
                startActivity(new Intent(LoginActivity.this, ServerNoTFound.class));

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                //Creating parameters

                Map<String, String> params = new HashMap<String, String>();
                // The only parameter is the user id.
                params.put("userid", UserInformatuion.userid);

                //returning parameters
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(str);
    }

    /**
     * Stores the reply's "IsPremium" value under "userCondition" in the "detail" store and in
     * UserInformatuion.sActive, then opens the dashboard.
     */
    private void onJsonUpdateProfileResponse5(String response) {

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(response);
            // A reply without "IsPremium" goes to the catch block and no dashboard opens.
            sIsActive = jsonObject.getString("IsPremium");
            sIsActive1 = sIsActive;

            sharedPreferences1 = getSharedPreferences("detail", MODE_PRIVATE);
            editor1 = sharedPreferences1.edit();
            editor1.putString("userCondition", sIsActive1);
            editor1.commit();
            UserInformatuion.sActive = sIsActive;
            // app_status comes from the login reply. Exactly "true" delays the dashboard by 4000
            // ms on the main thread's looper; any other value opens it at once.
            if (app_status.equals("true")) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // This activity is finished after the dashboard starts, so back from the
                        // dashboard does not return to login.
                        Intent homeIntent = new Intent(LoginActivity.this, DashboardActivity.class);
                        sharedPreferences1 = getSharedPreferences("detail", MODE_PRIVATE);
                        editor1 = sharedPreferences1.edit();
                        editor1.putString("userCondition", sIsActive1);
                        editor.commit();
                        startActivity(homeIntent);
                        finish();
                        finishscreen();

                    }

                }, 4000);
            } else {
                Intent homeIntent = new Intent(LoginActivity.this, DashboardActivity.class);
                sharedPreferences1 = getSharedPreferences("detail", MODE_PRIVATE);
                editor1 = sharedPreferences1.edit();
                editor1.putString("userCondition", sIsActive1);
                editor.commit();
                startActivity(homeIntent);
                finish();
                finishscreen();

            }

        } catch (JSONException e) {
            // Dismissing the dialog lets the user try again after a malformed reply.
            pDialog.dismiss();
            Log.getStackTraceString(e);
        }
    }

    /**
     * Sends no parameters; the server's app status alone decides where create account goes.
     */
    private void doServerCall8() {
        pDialog.show();
        StringRequest str = new StringRequest(Request.Method.POST,
                "https://api.lendwise.example/digiapi/MasterData.ashx?method=loan001_app_status",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        onJsonUpdateProfileResponse8(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                startActivity(new Intent(LoginActivity.this, ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                //Creating parameters
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(str);
    }

    private void onJsonUpdateProfileResponse8(String response) {

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(response);

            // Both keys must be present, or the catch block runs.
            APP_LIVE = jsonObject.getString("APP_LIVE");
            APP_LIVE_MESSAGE = jsonObject.getString("APP_LIVE_MESSAGE");
            pDialog.dismiss();

            // "false" means the app is not live. The message is split on "##" and the second part
            // goes to MaintainePage as the "abc" extra; for example, "Down##Back soon" passes
            // "Back soon". A "false" message without "##" opens nothing, and the dialog has
            // already been dismissed.
            if (APP_LIVE.equals("false")) {

                if (APP_LIVE_MESSAGE.contains("##")) {
                    pDialog.dismiss();
                    String arr[] = APP_LIVE_MESSAGE.split("##");
                    String msg = arr[0];
                    String smsg = arr[1];
                    Intent intent = new Intent(LoginActivity.this, MaintainePage.class);
                    intent.putExtra("abc", smsg);
                    startActivity(intent);

                }
            } else {
                // Any APP_LIVE value other than "false" opens LoanNeeded with the device
                // identifier and the stored ANDROID_ID.
                Intent intent = new Intent(LoginActivity.this, LoanNeeded.class);
                intent.putExtra("IMEI_Number_Holder", imeiNumber);
                intent.putExtra("androidId", androidId);
                startActivity(intent);
            }

        } catch (JSONException e) {
            pDialog.dismiss();
            Log.getStackTraceString(e);
        }
    }

    private void finishscreen() {
        finish();
    }

    /**
     * super is not called, so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Only onTextChanged acts; it fires for both text fields because the activity is their shared
     * watcher.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        managePrefs();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Toggling the checkbox saves or clears the remembered id at once.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        managePrefs();
    }

    /**
     * When checked, saves the trimmed account id and sets the remember flag to true; when
     * unchecked, sets the flag to false and removes the id. For example, typing "abc" with the box
     * checked writes after each character and leaves "abc" stored. apply writes to disk
     * asynchronously.
     */
    private void managePrefs() {

        if (rememberMeCheckBox.isChecked()) {
            editor.putString(KEY_USERNAME, edittext_email.getText().toString().trim());
            editor.putBoolean(KEY_REMEMBER, true);
            editor.apply();
        } else {
            editor.putBoolean(KEY_REMEMBER, false);
            editor.remove(KEY_USERNAME);
            editor.apply();
        }
    }
}
