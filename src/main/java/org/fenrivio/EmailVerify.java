/*
 * Runs the email-verification step for the signed-in user, whose id is read from the "login"
 * preferences. On start it asks the server for the user's registered address, shows it in the
 * banner text and keeps it in semail and semail1 for later calls. From this screen the user can
 * resend the verification mail, submit a new address, or go on to the dashboard, while
 * validateViews and doServerCall send a typed verification code. Each server call is a Volley form
 * POST added to StartupApplication's queue. Its response parser either opens another screen or
 * shows a toast, and any network error opens ServerNoTFound.
 */
package org.fenrivio;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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

public class EmailVerify extends AppCompatActivity implements NetworkHelper.ResponseNavigator {

    private final String TAG = getClass().getSimpleName();
    /**
     * Full-screen blocking dialog built in onCreate from layout_postalert. doServerCall and
     * doSendEmail show it and their listeners dismiss it, so it must exist before either of them
     * runs.
     */
    private Dialog pDialog = null;
    private View view = null;

    /**
     * The "login" preferences file; only its "k1" value is read, into userId.
     */
    SharedPreferences obj;
    SharedPreferences.Editor edt;

    String sEdittext_EmailId;

    private TextView lbl_ErrMsg;
    private Button button_sendagain;

    //Button
    Button btn_Home;
    Button btnSubmit;
    private Button button_confirm;

    BottomSheetDialog dialog;

    TextView txtview_dialog_message, txtview_dialog_title;
    Button button_dialog_dismiss;

    // Activity context
    private Context context;

    // EditText
    private EditText edittext_email;
    private EditText editText_Enter_Password;
    private EditText edittext_confirmemail;


    // TextView
    TextView txtEmail;

    // LinearLayout
    LinearLayout linearLayout;

    // EditText
    EditText edittext_EmailId;

    /**
     * Gate for the throttle in validateViews: the throttle and the code request run only while
     * this is 0.
     */
    int count = 0;
    /**
     * Elapsed-realtime stamp of the last accepted code submission. Starting at 0 lets the first
     * submission through once the device has been up more than 10 seconds.
     */
    private long mLastClickTime = 0L;
    /**
     * Sent as "userid" by the account check, code check and email change calls; null when the
     * preference key is absent.
     */
    String userId ;
    String seditText_Enter_Password;
    String sedittext_email;
    /**
     * Both receive the address from the account check response. semail goes out as the previous
     * address when the email is changed, and semail1 is the target of a resend. Both stay null
     * until that response has been parsed.
     */
    String semail,semail1;


    /**
     * Both interface callbacks are left empty; every request in this activity has its own Volley
     * listeners instead.
     */
    @Override
    public void returnResponse(Object response, boolean isSuccessful) {

    }

    @Override
    public void hitAPI(LinkedHashMap<String, Object> requestMap) {

    }

    static {
        // Lets vector drawables load from resources on older platforms before any layout of this
        // class is inflated; onCreate repeats the call.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    /**
     * Overridden without calling super, so the back key does nothing here and the user leaves only
     * through the screen's buttons.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.email_verify);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // userId must be loaded before doServercall1 at the end of onCreate, because that
        // request's params carry it.
        obj = getSharedPreferences("login", Context.MODE_PRIVATE);
        edt = obj.edit();
        userId = obj.getString("k1", null);
        edt.commit();

        init_modal_bottomsheet();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        // Multiplying by 1 keeps the full display size, so pDialog covers the whole screen; a
        // 1080x2340 display gives a 1080x2340 dialog window.
        int width = getResources().getDisplayMetrics().widthPixels*1;
        int height = getResources().getDisplayMetrics().heightPixels*1;

        view =  LayoutInflater.from(this).inflate(R.layout.layout_postalert, null);
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, params);
        // Neither back nor an outside touch closes it; only the response and error listeners do.
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(width, height);
        this.context = this;
        initUI();
        // Runs after initUI because its response handler writes into txtEmail, which initUI binds.
        doServercall1();
    }

    /**
     * Builds the message bottom sheet shown by validateViews. It ignores outside touches and the
     * back key, so only its dismiss button closes it. The sheet container's own background is made
     * transparent so that only the inflated layout is visible.
     */
    public void init_modal_bottomsheet() {
        final View view = getLayoutInflater().inflate(R.layout.activity_ticket_compose, null);
        dialog = new BottomSheetDialog(EmailVerify.this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        ((View) dialog.getWindow().findViewById(R.id.design_bottom_sheet)).setBackgroundResource(android.R.color.transparent);

        //textview
        txtview_dialog_message = view.findViewById(R.id.txtview_dialog_title);
        txtview_dialog_title = view.findViewById(R.id.txtview_dialog_title);

        //button
        button_dialog_dismiss = view.findViewById(R.id.button_dialog_dismiss);

        button_dialog_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * This method defines the initialization of various resources used in the class
     */
    private void initUI() {

        //TextView
        lbl_ErrMsg = findViewById(R.id.txtview_errmsg);

        button_sendagain = findViewById(R.id.button_sendagain);

        //TextView
        txtEmail = findViewById(R.id.txtEmail);

        // EditText
        edittext_EmailId = findViewById(R.id.edittext_EmailId);

        // EditText
        editText_Enter_Password = findViewById(R.id.editText_Enter_Password);

        linearLayout = findViewById(R.id.linearLayout);


        // Button for Home Screen
        btn_Home = findViewById(R.id.btn_Home);
        // A one-way switch: it reveals linearLayout and hides this button, and nothing in the
        // class shows the button again.
        btn_Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearLayout.setVisibility(View.VISIBLE);
                btn_Home.setVisibility(View.GONE);
            }
        });

        // Button for submitting the new email id
        btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both failed checks show the same toast. doChangeEmailId runs only when the
                // trimmed text passes EmailValidator and the raw text is non-empty;
                // doChangeEmailId itself reads the untrimmed text.
                EmailValidator validator = EmailValidator.getInstance();
                boolean isValid = validator.validate(edittext_EmailId.getText().toString().trim());
                if(!isValid){
                    Toast.makeText(getApplication(),"Invalid Email Format",Toast.LENGTH_SHORT).show();}

                else if(edittext_EmailId.getText().toString().length()<=0){
                    Toast.makeText(getApplication(),"Invalid Email Format",Toast.LENGTH_SHORT).show();
                }else {
                    doChangeEmailId();
                }
            }
        });

        // Resends the verification mail to semail1, so it depends on the account check having
        // answered first.
        button_sendagain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSendEmail();
            }
        });


        button_confirm = findViewById(R.id.button_confirm);
        // Opens the dashboard without finishing this activity, which stays on the back stack.
        button_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(EmailVerify.this, DashboardActivity.class);
                startActivity(intent);

            }
        });
    }

    /**
     * Checks the typed code and, if it is accepted, starts verification. A code of 3 characters or
     * fewer shows the bottom sheet and returns false: "123" is rejected and "1234" passes. While
     * count is 0, an attempt within 10000 ms of the last accepted one returns false; a tap 5 s
     * after it is dropped, one at 12 s calls doServerCall. In every other case it returns true,
     * including when count is not 0 and no request is made.
     */
    private boolean validateViews() {

        seditText_Enter_Password = editText_Enter_Password.getText().toString();
        if (seditText_Enter_Password.length() <= 3) {
            dialog.show();
            txtview_dialog_title.setText("Please Fill Verification Code");
            return false;
        }
        if(count == 0) {
            // Ignore repeated submissions within 10 seconds
            if (SystemClock.elapsedRealtime() - mLastClickTime < 10000L) {
                return false;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            doServerCall();
        }
        return true;
    }

    /**
     * This method submits the newly entered email id of the user
     */
    public void doChangeEmailId() {

        // Captured at tap time rather than inside getParams, which Volley calls later when it
        // builds the request body.
        sEdittext_EmailId = edittext_EmailId.getText().toString();

        StringRequest request = new StringRequest(
                Request.Method.POST,
                "https://api.lender.example/digiapi/MasterData.ashx?method=loan001_updateemailofuser",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.e("Profile update response", response);
                        onJsonUpdateProfileResponse7(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        startActivity(new Intent(EmailVerify.this, ServerNoTFound.class));
                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                // semail is null until onJsonUpdateProfileResponse5 has parsed the account check.
                params.put("emailprv", semail);
                params.put("email", sEdittext_EmailId);
                return params;
            }
        };

        StartupApplication.getInstance().addToRequestQueue(request);
    }


    /**
     * Any status other than "true" (case ignored) is reported as the address already existing. A
     * body that is not JSON or lacks "status" leaves the screen unchanged.
     */
    private void onJsonUpdateProfileResponse7(String response) {

        try {

            JSONObject mainObject = new JSONObject(response);
            if (mainObject.getString("status").equalsIgnoreCase("true")) {

                Intent intent=new Intent(EmailVerify.this,EmailVerifySucessScreen.class);
                startActivity(intent);

            } else{
                Toast.makeText(EmailVerify.this,"EmailId Already Exist",Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Posts the typed code with userid to the verifyaccount method while pDialog is up;
     * onJsonLoginResponse handles the answer and closes the dialog.
     */
    private void doServerCall() {
        // Re-read here so the code sent matches the field even when this is called apart from
        // validateViews.
        seditText_Enter_Password = editText_Enter_Password.getText().toString();
        pDialog.show();
        StringRequest request = new StringRequest(
                Request.Method.POST,
                "https://api.lender.example/digiapi/MasterData.ashx?method=loan001_verifyaccount",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        onJsonLoginResponse(response);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                        startActivity(new Intent(EmailVerify.this, ServerNoTFound.class));

                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("verificationcode", seditText_Enter_Password);
                params.put("userid", userId);
                return params;
            }
        };

        StartupApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Maps the status string to an outcome: "1" opens Awesome, "0" means a wrong code, "2" an
     * expired code and "3" a code already used, and each failure shows a long toast. Each of these
     * four statuses clears the code field. An unknown status or invalid JSON leaves the field as
     * it is, and only the progress dialog is closed.
     */
    private void onJsonLoginResponse(String response) {

        // Dismissed before parsing so that a malformed body cannot leave the blocking dialog on
        // screen.
        pDialog.dismiss();
        try {
            JSONObject mainObject = new JSONObject(response);
            if (mainObject.getString("status").equalsIgnoreCase("1")) {

                Intent intent=new Intent(EmailVerify.this,Awesome.class);
                startActivity(intent);
                editText_Enter_Password.setText("");

            }else if (mainObject.getString("status").equalsIgnoreCase("0")) {
                Toast.makeText(this,"You Entered wrong Verification Code",Toast.LENGTH_LONG).show();
                editText_Enter_Password.setText("");

            }else if (mainObject.getString("status").equalsIgnoreCase("2")) {
                Toast.makeText(this,"Time limit of verification Code is Over, Please Apply for new Verification Code",Toast.LENGTH_LONG).show();
                editText_Enter_Password.setText("");

            }else if (mainObject.getString("status").equalsIgnoreCase("3")) {
                Toast.makeText(this,"Your Entered  Verification Code is Already Used",Toast.LENGTH_LONG).show();
                editText_Enter_Password.setText("");

            }

        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Shows an alert built from the send_email layout. The address typed into edittext_email is
     * not read: Send Email calls doSendEmail, which posts semail1. Cancel finishes this activity.
     */
    private void sendEmailScreen() {

        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(this);

        LayoutInflater adbInflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        View eulaLayout = adbInflater.inflate(R.layout.send_email, null);

        edittext_email = eulaLayout.findViewById(R.id.edittext_email);

        builder.setView(eulaLayout);
        builder.setPositiveButton("Send Email", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                doSendEmail();
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * The account check posts only userid, and onJsonUpdateProfileResponse5 then fills in the
     * address. Unlike the other calls, it shows no progress dialog.
     */
    public void doServercall1() {

        StringRequest request = new StringRequest(
                Request.Method.POST,
                "https://api.lender.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.e("Profile update response", response);
                        onJsonUpdateProfileResponse5(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        startActivity(new Intent(EmailVerify.this, ServerNoTFound.class));
                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();
                params.put("userid", userId);



                return params;
            }
        };

        StartupApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Reads "EmailId" into semail and semail1, then places it inside the banner sentence, rendered
     * through Html.fromHtml so the address appears in the coloured font tag. A missing key throws
     * before either field is assigned, so both stay null and the banner keeps its layout text.
     */
    private void onJsonUpdateProfileResponse5(String response) {

        try {

            JSONObject mainObject = new JSONObject(response);
            semail = mainObject.getString("EmailId");



            semail1 = semail;




            String bold = "Verification link has been sent on your registered email  <font color=\"#004D40\"><bold>" +semail1 +"</bold></font>.</bold></font>  for email verification. Please check your email Inbox or Spam/Junk box.";
            txtEmail.setText(Html.fromHtml(bold));



        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Asks the reconfirmation method to mail semail1 again behind pDialog. A "true" status opens
     * AccountVerifyA and anything else opens EmailNotSend.
     */
    private void doSendEmail() {
        pDialog.show();

        StringRequest request = new StringRequest(
                Request.Method.POST,
                "https://api.lender.example/digiapi/MasterData.ashx?method=loan001_reconfirmation",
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
                        pDialog.dismiss();
                        startActivity(new Intent(EmailVerify.this, ServerNoTFound.class));
                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();
                params.put("email",semail1);
                return params;
            }
        };

        StartupApplication.getInstance().addToRequestQueue(request);
    }

    private void onJsonUpdateProfileResponse(String response) {

        pDialog.dismiss();
        try {

            JSONObject mainObject = new JSONObject(response);
            if (mainObject.getString("status").equalsIgnoreCase("true")) {

                Intent intent=new Intent(EmailVerify.this,AccountVerifyA.class);
                startActivity(intent);

            } else {
                Intent intent=new Intent(EmailVerify.this,EmailNotSend.class);
                startActivity(intent);

            }

        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }


}
