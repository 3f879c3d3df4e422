/*
 * Account-verification screen that talks to the lending API through Volley string POSTs queued on
 * StartupApplication. onCreate reads the stored user id, builds a message bottom sheet and a
 * full-screen progress dialog, wires the views, then asks the server for the user's email and
 * shows it. Resend posts that fetched address to the reconfirmation endpoint, and the change-email
 * form posts the old and new addresses. The verification-code path posts the typed code and maps
 * numeric status replies to messages. Every request sends UserInformatuion.abc as userid when it
 * is set, or else the stored id, and any network error opens ServerNoTFound.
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
import org.fenrivio.utils.UserInformatuion;

public class AccountVerifyA extends AppCompatActivity implements NetworkHelper.ResponseNavigator {

    private final String TAG = getClass().getSimpleName();
    /**
     * Full-screen progress dialog that the user cannot cancel; doServerCall and doSendEmail show
     * it, and only their response or error callbacks dismiss it.
     */
    private Dialog pDialog = null;
    private EditText editText_Enter_Password;
    private View view = null;
    private Button button_confirm,button_sendagain;
    /**
     * semail and semail1 both hold the address returned by checkuserbyid. semail is sent as
     * emailprv when the address is changed, and semail1 as the target of a resend.
     */
    String seditText_Enter_Password, semail, semail1, sedittext_email;
    /**
     * Only the value zero lets validateViews queue a request; nothing in this class changes it.
     */
    int count = 0;
    private Context context;
    //shared preferences
    SharedPreferences obj;
    SharedPreferences.Editor edt;
    /**
     * User id read from the "login" preferences key k1. It is sent only when UserInformatuion.abc
     * is null, and it is null itself if the key was never stored.
     */
    String userId;
    private TextView lbl_ErrMsg;

    //    Email Verification
    EditText edittext_email, edittext_confirmemail;

    TextView txtEmail;
    TextView txtview_dialog_message;
    TextView txtview_dialog_title;
    Button button_dialog_dismiss;
    /**
     * Bottom sheet used to show prompts, such as the short-code message from validateViews.
     */
    BottomSheetDialog dialog;
    LinearLayout linearLayout;

    EditText edittext_EmailId;
    String sEdittext_EmailId;
    Button btn_Home, btnSubmit;

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accountverifya);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        obj = getSharedPreferences("login", Context.MODE_PRIVATE);
        edt = obj.edit();

        userId=obj.getString("k1",null);

        edt.commit();

        // Must run before anything can call validateViews, since that method shows dialog and
        // writes to its title view.
        init_modal_bottomsheet();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Multiplying by 1 leaves the full screen size, so the progress dialog covers the whole
        // display.
        final int width = (int) (getResources().getDisplayMetrics().widthPixels * 1);
        final int height = (int) (getResources().getDisplayMetrics().heightPixels * 1);
        LayoutInflater inflater = LayoutInflater.from(this);
        view = inflater.inflate(R.layout.layout_postalert, null);
        // The dialog cannot be cancelled or closed by an outside tap, so the user is blocked until
        // a network callback dismisses it.
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, params);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(width, height);
        context = this;

        initUI();
        // Runs after initUI so that the reply can write into txtEmail, which is already looked up
        // by then. Volley delivers the reply later on the main thread.
        doServercall1();

    }

    //////////////////////Modal Bottomsheet Dialog/////////////////////////////////////
    public void init_modal_bottomsheet() {
        // Builds the message bottom sheet once and keeps it in dialog. It cannot be cancelled, so
        // only its dismiss button closes it.
        final View view = getLayoutInflater().inflate(R.layout.activity_ticket_compose, null);
        dialog = new BottomSheetDialog(AccountVerifyA.this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        ((View) dialog.getWindow().findViewById(R.id.design_bottom_sheet)).setBackgroundResource(android.R.color.transparent);
        txtview_dialog_message = (TextView) view.findViewById(R.id.txtview_dialog_title);
        txtview_dialog_title = (TextView) view.findViewById(R.id.txtview_dialog_title);
        button_dialog_dismiss = (Button) view.findViewById(R.id.button_dialog_dismiss);

        button_dialog_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    private void initUI() {

        lbl_ErrMsg =findViewById(R.id.txtview_errmsg);
        button_sendagain = findViewById(R.id.button_sendagain);
        txtEmail = findViewById(R.id.txtEmail);
        edittext_EmailId = findViewById(R.id.edittext_EmailId);
        editText_Enter_Password = findViewById(R.id.editText_Enter_Password);
        linearLayout = findViewById(R.id.linearLayout);

        btn_Home = findViewById(R.id.btn_Home);
        // Reveals the change-email form and hides this button. Nothing in this class shows the
        // button again, so the change is one-way.
        btn_Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearLayout.setVisibility(View.VISIBLE);
                btn_Home.setVisibility(View.GONE);
            }
        });

        btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The check runs on the trimmed text, but doChangeEmailId reads the field again
                // without trimming, so any spaces around the address are sent as typed. Both
                // failure branches show the same toast.
                if (!EmailValidator.getInstance().validate(edittext_EmailId.getText().toString().trim())) {
                    Toast.makeText(getApplication(), "Invalid Email Format", Toast.LENGTH_SHORT).show();
                } else if (edittext_EmailId.getText().toString().length() <= 0) {
                    Toast.makeText(getApplication(), "Invalid Email Format", Toast.LENGTH_SHORT).show();
                } else {
                    doChangeEmailId();
                }

            }
        });

        // Each press queues another resend request. There is no time guard like the one in
        // validateViews, but the progress dialog blocks further presses until the reply arrives.
        button_sendagain.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            doSendEmail();
        }
    });

        button_confirm = findViewById(R.id.button_confirm);
        // Opens LoginActivity directly, without checking whether verification has succeeded.
        button_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AccountVerifyA.this, LoginActivity.class);
                startActivity(intent);
            }
        });


    }

    private boolean validate() {
        return false;
    }

    /**
     * Needs at least four characters in the code field; for example, "123" shows the bottom sheet
     * and returns false. It returns true whenever count is nonzero, without sending any request.
     */
    private boolean validateViews() {

        seditText_Enter_Password = editText_Enter_Password.getText().toString();

        if (seditText_Enter_Password.length() <= 3) {
            dialog.show();
            txtview_dialog_title.setText("Please Fill Verification Code");
            return false;
        }

        // Ignores presses within 10 seconds of the last accepted one. For example, after an
        // accepted press at elapsedRealtime 50000, presses return false until 60000.
        if (count == 0) {
            // mis-clicking prevention, using threshold of 10 seconds
            if (SystemClock.elapsedRealtime() - mLastClickTime < 10000) {
                return false;
            }
            // The timestamp is stored before the request is queued, so the 10-second window starts
            // at the press, not at the reply.
            mLastClickTime = SystemClock.elapsedRealtime();
            doServerCall();
        }
        return true;

    }

    /**
     * Starts at 0, and elapsedRealtime counts from boot, so the first press passes unless the
     * device booted less than 10 seconds ago.
     */
    private long mLastClickTime = 0;

    /**
     * Left empty so the back key cannot leave verification.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Posts the old address (semail, from checkuserbyid) and the new typed address. No progress
     * dialog is shown, so repeated taps can queue several requests.
     */
    public void doChangeEmailId() {
        sEdittext_EmailId = edittext_EmailId.getText().toString();
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://api.example/digiapi/MasterData.ashx?method=loan001_updateemailofuser", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonUpdateProfileResponse7(response);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                startActivity(new Intent(AccountVerifyA.this, ServerNoTFound.class));
            }
        }) {

            // Volley calls getParams when it builds the request body, so these fields are read at
            // send time, not when the request is created.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // Same choice in every request here: UserInformatuion.abc wins when it is
                // non-null, and otherwise the id from preferences is used.
                if (UserInformatuion.abc == null) {
                    params.put("userid", userId);
                } else {
                    params.put("userid", UserInformatuion.abc);
                }
                params.put("emailprv", semail);
                params.put("email", sEdittext_EmailId);
                return params;
            }
        };
// Adding request to request queue
        StartupApplication.getInstance().addToRequestQueue(strReq);
    }

    /**
     * A status of "true", compared ignoring case, opens NewEmailId2. Any other status shows the
     * already-exists toast. A reply without a status key throws, is caught, and shows nothing.
     */
    private void onJsonUpdateProfileResponse7(String response) {
        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(response);
            if(jsonObj.getString("status").equalsIgnoreCase("true")){
                startActivity(new Intent(AccountVerifyA.this, NewEmailId2.class));
            }
            else{
                Toast.makeText(AccountVerifyA.this, "EmailId Already Exist", Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            // The trace is only stored in a local, so a reply that cannot be parsed leaves the
            // screen unchanged and shows no message.
            String stack = Log.getStackTraceString(e);
        }
    }

    /**
     * Posts the same verifyaccount call as doServerCall, but it does not show pDialog and expects
     * a "true" status rather than the numeric codes.
     */
    private void doVerifyNow() {
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://api.example/digiapi/MasterData.ashx?method=loan001_verifyaccount", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonVerifyResponse(response);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                startActivity(new Intent(AccountVerifyA.this, ServerNoTFound.class));
                pDialog.dismiss();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // This method does not read the field itself, so seditText_Enter_Password must
                // already hold the code, as validateViews and doServerCall set it.
                params.put("verificationcode", seditText_Enter_Password);
                if (UserInformatuion.abc == null) {
                    params.put("userid", userId);
                } else {
                    params.put("userid", UserInformatuion.abc);
                }
                return params;
            }
        };
// Adding request to request queue
        StartupApplication.getInstance().addToRequestQueue(strReq);
    }

    /**
     * A status of "true" opens Awesome; any other status shows the wrong-code toast; a parse error
     * shows nothing.
     */
    private void onJsonVerifyResponse(String response) {
        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(response);
            if(jsonObj.getString("status").equalsIgnoreCase("true")){
                startActivity(new Intent(AccountVerifyA.this, Awesome.class));
            }
            else{
                Toast.makeText(AccountVerifyA.this, "You entered wrong Verification Code", Toast.LENGTH_LONG).show();
            }

        } catch (JSONException e) {
            String stack = Log.getStackTraceString(e);
        }

    }

    /**
     * Reads the code again at call time, shows the blocking dialog, then queues the POST.
     * onJsonLoginResponse reads the reply.
     */
    private void doServerCall() {

        seditText_Enter_Password = editText_Enter_Password.getText().toString();
        pDialog.show();

        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://api.example/digiapi/MasterData.ashx?method=loan001_verifyaccount", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                onJsonLoginResponse(response);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                startActivity(new Intent(AccountVerifyA.this, ServerNoTFound.class));
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("verificationcode", seditText_Enter_Password);
                if (UserInformatuion.abc == null) {
                    params.put("userid", userId);
                } else {
                    params.put("userid", UserInformatuion.abc);
                }

                return params;
            }
        };
// Adding request to request queue
        StartupApplication.getInstance().addToRequestQueue(strReq);
    }

    /**
     * The NetworkHelper.ResponseNavigator callbacks are empty; requests in this class go straight
     * to the StartupApplication queue.
     */
    @Override
    public void returnResponse(Object data, boolean isSuccess) {

    }

    @Override
    public void hitAPI(LinkedHashMap<String, Object> map) {

    }

    /**
     * Maps string status codes: "1" opens Awesome, "0" means a wrong code, "2" an expired code and
     * "3" a code already used. Each of these clears the input; any other value leaves the screen
     * as it is.
     */
    private void onJsonLoginResponse(String response) {
        JSONObject jsonObj;
        try {
            // Dismissed before parsing, so even a reply that cannot be parsed does not leave the
            // progress dialog up.
            pDialog.dismiss();
            jsonObj = new JSONObject(response);
            if (jsonObj.getString("status").equalsIgnoreCase("1")) {
                startActivity(new Intent(AccountVerifyA.this, Awesome.class));
                editText_Enter_Password.setText("");
            } else if (jsonObj.getString("status").equalsIgnoreCase("0")) {
                Toast.makeText(AccountVerifyA.this, "You Entered wrong Verification Code", Toast.LENGTH_LONG).show();
                editText_Enter_Password.setText("");
            } else if (jsonObj.getString("status").equalsIgnoreCase("2")) {
                Toast.makeText(AccountVerifyA.this, "Time limit of verification Code is Over, Please Apply for new Verification Code", Toast.LENGTH_LONG).show();
                editText_Enter_Password.setText("");
            } else if (jsonObj.getString("status").equalsIgnoreCase("3")) {
                Toast.makeText(AccountVerifyA.this, "Your Entered  Verification Code is Already Used", Toast.LENGTH_LONG).show();
                editText_Enter_Password.setText("");
            }

        } catch (JSONException e) {
            String stack = Log.getStackTraceString(e);
        }

    }

    /**
     * Builds a dialog with an email field, but Send Email calls doSendEmail, which posts semail1,
     * not the typed text. Cancel finishes the activity.
     */
    private void sendEmailScreen() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vview = inflater.inflate(R.layout.send_email, null);
        edittext_email = (EditText) vview.findViewById(R.id.edittext_email);
        builder.setView(vview);
        builder.setPositiveButton("Send Email", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                doSendEmail();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                AccountVerifyA.this.finish();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Asks checkuserbyid for the user's record using only the userid parameter. No progress dialog
     * is shown while it runs.
     */
    public void doServercall1() {

        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://api.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonUpdateProfileResponse5(response);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                startActivity(new Intent(AccountVerifyA.this, ServerNoTFound.class));
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                if (UserInformatuion.abc == null) {
                    params.put("userid", userId);
                } else {
                    params.put("userid", UserInformatuion.abc);
                }

                return params;
            }
        };
// Adding request to request queue
        StartupApplication.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Stores EmailId in both address fields and shows it. If the key is missing, the exception is
     * caught, so semail stays as it was and txtEmail is unchanged.
     */
    private void onJsonUpdateProfileResponse5(String response) {
        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(response);
            semail = jsonObj.getString("EmailId");
            semail1 = semail;

            // The fetched address sits in its own teal span between black sentence parts;
            // Html.fromHtml turns the markup into styled text for the TextView.
            String text = "<font color=\"#000\"><bold>" + "Your account verification link has been sent at " + "</bold></font>" + "<font color=\"#004D40\"><bold>" + semail1 + "</bold></font>" + "<font color=\"#000\"><bold>" + "." + "</bold></font>" + "<font color=\"#000\"><bold>" + " Please visit your email inbox or spam box and check Example Lending email. " + "</bold></font>";
            txtEmail.setText(Html.fromHtml(text));

        } catch (JSONException e) {
            String stack = Log.getStackTraceString(e);
        }
    }


    /**
     * Shows the blocking dialog, then posts only the email parameter, with no userid.
     */
    private void doSendEmail() {
        pDialog.show();
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://api.example/digiapi/MasterData.ashx?method=loan001_reconfirmation", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonUpdateProfileResponse(response);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                startActivity(new Intent(AccountVerifyA.this, ServerNoTFound.class));
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // semail1 is set only after the checkuserbyid reply has been parsed; before that,
                // this value is still null.
                params.put("email", semail1);
                return params;
            }
        };
// Adding request to request queue
        StartupApplication.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Dismisses the progress dialog first, then opens EmailNotSend on any status other than
     * "true".
     */
    private void onJsonUpdateProfileResponse(String response) {
        pDialog.dismiss();
        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(response);
            if(jsonObj.getString("status").equalsIgnoreCase("true")){
                // Starts a fresh AccountVerifyA on top of this one without finishing it. The new
                // copy reruns onCreate and fetches the address again.
                startActivity(new Intent(AccountVerifyA.this, AccountVerifyA.class));
            }
            else{
               startActivity(new Intent(AccountVerifyA.this, EmailNotSend.class));
            }

        } catch (JSONException e) {
            String stack = Log.getStackTraceString(e);
        }

    }

}
