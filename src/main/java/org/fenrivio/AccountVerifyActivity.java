/*
 * Drives the account-verification screen. onCreate checks connectivity, builds a full-screen
 * progress dialog and a bottom-sheet message dialog, binds the views, then posts a check-user
 * request whose reply fills semail/semail1 and shows that address in txtEmail. The resend and
 * change-email requests read those fields, so they carry the fetched address only after that first
 * reply has arrived. Every server call is a Volley StringRequest added to the StartupApplication
 * queue. Each reply handler parses a JSON "status" and either starts another activity or shows a
 * toast, and any network error starts ServerNoTFound.
 */
package org.fenrivio;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.network.NetworkHelper;
import org.fenrivio.utils.UserInformatuion;

public class AccountVerifyActivity extends AppCompatActivity implements NetworkHelper.ResponseNavigator {
    private final String TAG = this.getClass().getSimpleName();
    private Button button_confirm, button_sendagain;
    Button button_dialog_dismiss, btnSubmit, btn_Home;
    private EditText editText_Enter_Password, edittext_email, edittext_confirmemail;
    EditText edittext_EmailId;
    SharedPreferences.Editor editor;
    SharedPreferences loginPrefs;
    /**
     * Full-screen overlay that cannot be cancelled; doServerCall and doSendEmail show it, and both
     * their reply handlers and their error listeners dismiss it.
     */
    private Dialog pDialog = null;
    private View view = null;
    private TextView lbl_ErrMsg;
    /**
     * elapsedRealtime of the last verification submit that got through; starting at 0 lets the
     * first submit pass once the device has been up for more than ten seconds.
     */
    private long mLastClickTime=0;
    private Context context;
    /**
     * validateViews queues the verification request only while this is 0.
     */
    int count = 0;
    String userId;
    String answer;
    TextView txtview_dialog_message, txtview_dialog_title, txtEmail;
    BottomSheetDialog dialog;
    /**
     * semail and semail1 both hold the address from the check-user reply, sEdittext_EmailId holds
     * the new address typed for a change, and seditText_Enter_Password holds the code read by the
     * verify request parameters.
     */
    String seditText_Enter_Password,sedittext_email,semail,semail1,sEdittext_EmailId;
    LinearLayout linearLayout;

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_verify);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        loginPrefs = getSharedPreferences("login",MODE_PRIVATE);
        editor = loginPrefs.edit();
        // Null when the "k1" key has never been stored.
        userId = loginPrefs.getString("k1",null);
        editor.commit();
        // Match-parent layout params for the progress dialog content set further down.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        init_modal_bottomsheet();
        // When there is no active network this starts InternetNotFound, but onCreate still goes on
        // and queues the check-user call below.
        doCheckInternet();
        // The progress dialog window is sized to the full display width and height in pixels.
        int displayWidth = (int) (getResources().getDisplayMetrics().widthPixels * 1);
        int displayHeight = (int) (getResources().getDisplayMetrics().heightPixels * 1);

        view = LayoutInflater.from(this).inflate(R.layout.layout_postalert, null);
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Neither an outside touch nor the back key closes the overlay, so only code paths that
        // call dismiss remove it.
        pDialog.setCanceledOnTouchOutside(false);

        pDialog.setContentView(view, params);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(displayWidth, displayHeight);
        context = this;
        // Views are bound before the check-user request is queued, because its reply writes into
        // txtEmail.
        initUI();
        doServercall1();

    }

    /**
     * Builds a bottom sheet that cannot be cancelled, so its dismiss button is the only way to
     * close it. The design_bottom_sheet container is made transparent so the inflated layout's own
     * background shows.
     */
    public void init_modal_bottomsheet() {
        View modalbottomsheet = getLayoutInflater().inflate(R.layout.activity_ticket_compose, null);
        dialog = new BottomSheetDialog(this);
        dialog.setContentView(modalbottomsheet);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().findViewById(com.google.android.material.R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        txtview_dialog_message = modalbottomsheet.findViewById(R.id.txtview_dialog_title);
        txtview_dialog_title = modalbottomsheet.findViewById(R.id.txtview_dialog_title);
        button_dialog_dismiss = modalbottomsheet.findViewById(R.id.button_dialog_dismiss);
        button_dialog_dismiss.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }


    /**
     * getActiveNetworkInfo returns null when no network is active, which sends the user to
     * InternetNotFound. For an active network of any type other than Wi-Fi or mobile, answer keeps
     * its previous value.
     */
    private void doCheckInternet() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) { // connected to the internet
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                answer = "You are connected to a WiFi Network";
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                answer = "You are connected to a Mobile Network";
            }
        } else {
            startActivity(new Intent(AccountVerifyActivity.this, InternetNotFound.class));
        }
    }

    private void initUI() {
        lbl_ErrMsg = (TextView) findViewById(R.id.txtview_errmsg);
        button_sendagain = (Button) findViewById(R.id.button_sendagain);
        editText_Enter_Password = (EditText) findViewById(R.id.editText_Enter_Password);
        txtEmail = (TextView) findViewById(R.id.txtEmail);
        edittext_EmailId = (EditText)findViewById(R.id.edittext_EmailId);
        linearLayout=(LinearLayout)findViewById(R.id.linearLayout);
        btn_Home = (Button)findViewById(R.id.btn_Home);
        // The home button reveals linearLayout and hides itself, so it works only once per screen
        // instance.
        btn_Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearLayout.setVisibility(View.VISIBLE);
                btn_Home.setVisibility(View.GONE);
            }
        });
        btnSubmit = (Button)findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No case labels exist, so every click takes the default branch.
                switch (v.getId()) {

                    default:
                    // The format check runs on trimmed text, but the length check and
                    // doChangeEmailId both read the untrimmed text, so surrounding spaces reach
                    // the request.
                    if (!EmailValidator.getInstance().validate(edittext_EmailId.getText().toString().trim())) {
                            Toast.makeText(getApplication(), "Invalid Email Format", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (edittext_EmailId.getText().toString().length() > 0) {
                            doChangeEmailId();
                        }else{
                            Toast.makeText(getApplication(), "Invalid Email Format", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            }
        });
        button_sendagain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resends to semail1, which stays null until the check-user reply has been parsed.
                doSendEmail();
            }
        });
        button_confirm = (Button) findViewById(R.id.button_confirm);
        button_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AccountVerifyActivity.this, LoginActivity.class));
            }
        });
    }

    /**
     * Codes of three characters or fewer open the bottom sheet with a prompt and return false.
     * Otherwise, while count is 0, a submit is throttled to one per 10 s. For example, a submit
     * accepted at 50000 ms blocks one at 55000 (difference 5000 < 10000) but allows one at 60000
     * (difference 10000). It returns true even when count is not 0 and no request is sent.
     */
    private boolean validateViews() {
        seditText_Enter_Password = editText_Enter_Password.getText().toString();
        if (seditText_Enter_Password.length() <= 3) {
            dialog.show();
            txtview_dialog_title.setText("Please Fill Verification Code");
            return false;
        }
        if (count == 0) {
            // ignore repeated submissions within 10 seconds
            if (SystemClock.elapsedRealtime() - mLastClickTime < 10000){
                return false;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            doServerCall();
        } 
        return true;
    }

    /**
     * Always returns false.
     */
    private boolean validate() {
        return false;
    }
    /**
     * Posts the user id, the previous address semail and the new address. A "true" status opens
     * NewEmailId2, and any other status shows the already-exists toast.
     */
    public void doChangeEmailId() {
        sEdittext_EmailId=edittext_EmailId.getText().toString();
        StringRequest requestUpdateProfile = new StringRequest(Request.Method.POST, "https://api.service.example/digiapi/MasterData.ashx?method=loan001_updateemailofuser", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonUpdateProfileResponse7(response);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                startActivity(new Intent(AccountVerifyActivity.this, ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> parameters = new HashMap<String, String>();
                parameters.put("userid", UserInformatuion.abc);
                parameters.put("emailprv", semail);
                parameters.put("email",sEdittext_EmailId);
                return parameters;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(requestUpdateProfile);
    }
    /**
     * A malformed body or a missing "status" key lands in the catch, which neither navigates nor
     * shows a toast.
     */
    private void onJsonUpdateProfileResponse7(String response) {
        try {
            JSONObject jObj = new JSONObject(response);
            String responseStatus = jObj.getString("status");
            if (responseStatus.equalsIgnoreCase("true")) {
                startActivity(new Intent(AccountVerifyActivity.this, NewEmailId2.class));
            } else {
                Toast.makeText(this, "EmailId Already Exist", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }
    /**
     * Uses the same endpoint and parameters as doServerCall but treats the status as "true" or
     * other, not as numeric codes, and shows no progress overlay.
     */
    private void doVerifyNow() {
        StringRequest requestUpdateProfile = new StringRequest(Request.Method.POST, "https://api.service.example/digiapi/MasterData.ashx?method=loan001_verifyaccount", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonVerifyResponse(response);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                startActivity(new Intent(AccountVerifyActivity.this, ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> parameters = new HashMap<String, String>();
                parameters.put("verificationcode", seditText_Enter_Password);
                parameters.put("userid", UserInformatuion.abc);
                return parameters;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(requestUpdateProfile);
    }
    private void onJsonVerifyResponse(String response) {
        try {
            JSONObject jObj = new JSONObject(response);
            String responseStatus = jObj.getString("status");
            if (responseStatus.equalsIgnoreCase("true")) {
                startActivity(new Intent(AccountVerifyActivity.this, Awesome.class));
            } else {
                Toast.makeText(this, "Entered Wrong Verification Code", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }
    /**
     * Sends only the user id. The reply is expected to carry an "EmailId" field that the later
     * resend and change-email requests depend on.
     */
    public void doServercall1(){
        StringRequest requestUpdateProfile1 = new StringRequest(Request.Method.POST, "https://api.service.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonUpdateProfileResponse5(response);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                startActivity(new Intent(AccountVerifyActivity.this, ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> parameters = new HashMap<String, String>();
                parameters.put("userid", UserInformatuion.abc);
                return parameters;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(requestUpdateProfile1);
    }
    /**
     * Stores the address in both semail and semail1, then joins four HTML fragments so that only
     * the address is shown in a different colour. If "EmailId" is missing, the catch leaves both
     * fields and txtEmail unchanged.
     */
    private void onJsonUpdateProfileResponse5(String response) {
        try {
            JSONObject jObj = new JSONObject(response);
            semail = jObj.getString("EmailId");
            semail1=semail;
            String color="<font color='#000'><bold>Your account verification link has been sent at </bold></font>";
            String color2="<font color='#004D40'><bold>"+semail1+"</bold></font>";
            String color3="<font color='#000'><bold>.</bold></font>";
            String color4="<font color='#000'><bold> Please visit your email inbox or spam box and check Example Lending email. </bold></font>";
            String color5=color+color2+color3+color4;
            txtEmail.setText((Html.fromHtml(color5)));
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * The overlay shown here must be closed by onJsonLoginResponse or by the error listener, since
     * the user cannot cancel it.
     */
    private void doServerCall() {
        pDialog.show();
        StringRequest requestUpdateProfile = new StringRequest(Request.Method.POST, "https://api.service.example/digiapi/MasterData.ashx?method=loan001_verifyaccount", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                onJsonLoginResponse(response);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                startActivity(new Intent(AccountVerifyActivity.this, ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> parameters = new HashMap<String, String>();
                parameters.put("verificationcode", seditText_Enter_Password);
                parameters.put("userid", UserInformatuion.abc);
                return parameters;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(requestUpdateProfile);
    }
    /**
     * Dismisses first so the overlay closes even when parsing fails. Status "1" opens Awesome,
     * while "0" (wrong code), "2" (expired) and "3" (already used) each show a toast. All four
     * clear the code field; any other value leaves the field and the screen as they are.
     */
    private void onJsonLoginResponse(String response) {
        pDialog.dismiss();
        try {
            JSONObject jObj = new JSONObject(response);
            String responseStatus = jObj.getString("status");
            if (responseStatus.equalsIgnoreCase("1")) {
                startActivity(new Intent(AccountVerifyActivity.this, Awesome.class));
                editText_Enter_Password.setText("");
            } else if (responseStatus.equalsIgnoreCase("0")) {
                Toast.makeText(this, "You entered wrong Verification Code", Toast.LENGTH_LONG).show();
                editText_Enter_Password.setText("");
            } else if (responseStatus.equalsIgnoreCase("2")) {
                Toast.makeText(this, "Time limit of verification Code is Over, Please Apply for new Verification Code", Toast.LENGTH_LONG).show();
                editText_Enter_Password.setText("");
            } else if (responseStatus.equalsIgnoreCase("3")) {
                Toast.makeText(this, "Your Entered Verification Code is Already Used", Toast.LENGTH_LONG).show();
                editText_Enter_Password.setText("");
            }
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }
    /**
     * The positive button has an empty listener, so it only closes the dialog through
     * AlertDialog's default behaviour. Cancel finishes the whole activity.
     */
    private void sendEmailScreen() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.send_email, null);
        edittext_email = (EditText) dialogView.findViewById(R.id.edittext_email);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setPositiveButton("Send Email", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                finish();
            }
        });

        AlertDialog alertDialog = dialogBuilder.create();

        alertDialog.show();
    }
    /**
     * Posts semail1 to the reconfirmation endpoint. A "true" status starts AccountVerifyA, and
     * anything else starts EmailNotSend.
     */
    private void doSendEmail() {
        pDialog.show();
        StringRequest requestUpdateProfile = new StringRequest(Request.Method.POST, "https://api.service.example/digiapi/MasterData.ashx?method=loan001_reconfirmation", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonUpdateProfileResponse(response);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                startActivity(new Intent(AccountVerifyActivity.this, ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> parameters = new HashMap<String, String>();
                parameters.put("email", semail1);
                return parameters;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(requestUpdateProfile);
    }
    /**
     * Dismisses the overlay before parsing so that a JSON failure cannot leave it on screen.
     */
    private void onJsonUpdateProfileResponse(String response) {
        pDialog.dismiss();
        try {
            JSONObject jObj = new JSONObject(response);
            String responseStatus = jObj.getString("status");
            if (responseStatus.equalsIgnoreCase("true")) {
                startActivity(new Intent(AccountVerifyActivity.this, AccountVerifyA.class));
            } else {
                startActivity(new Intent(AccountVerifyActivity.this, EmailNotSend.class));
            }
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * These ResponseNavigator callbacks have empty bodies, so nothing in this activity reacts to
     * them.
     */
    @Override
    public void returnResponse(Object object, boolean status) {

    }

    @Override
    public void hitAPI(LinkedHashMap<String, Object> listParams) {

    }

    /**
     * Because super is not called, the back key does nothing and the user leaves only through the
     * on-screen buttons or the started activities.
     */
    @Override
    public void onBackPressed() {

    }
}
