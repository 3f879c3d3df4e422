/*
 * Drives a phone verification step in which the user types a six-digit code sent by SMS, asks for
 * a new code, or declines and instead files a reason with a four-digit mPIN. On creation it reads
 * the stored user id, builds a full-screen blocking progress dialog and a bottom-sheet message
 * dialog, fills the reason spinner, and starts a background lookup that stores the user's mobile
 * number in sMobile. Each button posts form fields through the application-wide Volley queue. A
 * matching handler parses the JSON reply and either opens another screen or shows a toast, while
 * any network error opens ServerNoTFound. The resend and not-interested requests send sMobile, so
 * they carry a real number only once the lookup reply has arrived.
 */
package org.fenrivio;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.fenrivio.application.StartupApplication;

public class VerifyMobileNumberOtpSent extends AppCompatActivity {

    /**
     * Full-screen progress dialog shown while a request is pending; it cannot be cancelled by the
     * user, so every response and error path that shows it must also dismiss it.
     */
    private Dialog pDialog = null;
    private View view = null;
    /**
     * Bottom sheet that validateViews uses to show its messages; it is built by
     * init_modal_bottomsheet and must exist before the ticket button can be tapped.
     */
    BottomSheetDialog dialog;

    Button button_confirm, button_sendagain, btnSkip,button_dialog_dismiss;
    TextView txtview_dialog_title,txtview_dialog_message;
    /**
     * Filled on each confirm tap; doVerifyNow's getParams reads this field when Volley builds the
     * request body, not when the request is created.
     */
    String stxt_pin_entry;
    PinEntryEditText txt_pin_entry;
    String userId;

    /**
     * Time of the last accepted ticket submission, in SystemClock.elapsedRealtime milliseconds;
     * validateViews compares against it to drop repeat submissions within 10 seconds.
     */
    private long mLastClickTime = 0;

    Spinner spinnerIssueType;
    List<String> spinnerIssueTypeList;

    /**
     * sspinnerIssueType and sedittext_mpin are captured by validateViews and read later by
     * doServerCall's getParams; sMobile is set only by onJsonUpdateProfileResponse5.
     */
    String sedittext_mpin,sspinnerIssueType,sMobile,Mobile;
    EditText edittext_mpin;
    Button btnTicketId;

    // DECLARATION SharedPreferences OBJECT..
    SharedPreferences prefs;
    SharedPreferences.Editor edt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verify_mobile_number_by_otp);

        // The user id lives under key "k1" of the private "login" preferences; if the key is
        // absent userId is null, and every request below sends that as its userid field.
        prefs = getSharedPreferences("login", MODE_PRIVATE);
        edt = prefs.edit();

        userId = prefs.getString("k1", null);
        edt.commit();

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT
        );

        // Full display size in pixels, applied to the progress dialog's window so that it covers
        // the whole screen and blocks touches on the views beneath it.
        int width = 1 * getResources().getDisplayMetrics().widthPixels;
        int height = 1 * getResources().getDisplayMetrics().heightPixels;

        view = LayoutInflater.from(VerifyMobileNumberOtpSent.this).inflate(R.layout.layout_postalert,null);

        pDialog = new Dialog(VerifyMobileNumberOtpSent.this,R.style.MyDialogTheme);

        // The no-title feature has to be requested before setContentView, which is why this call
        // comes first.
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, lp);
        // With both cancel options off, neither the back key nor an outside touch closes the
        // dialog; only dismiss calls in the handlers do.
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(width, height);

        txt_pin_entry = findViewById(R.id.txt_pin_entry);
        button_confirm = findViewById(R.id.button_confirm);
        button_sendagain = findViewById(R.id.button_sendagain);
        btnSkip = findViewById(R.id.btnSkip);

        // Ticket Raise Screen..
        spinnerIssueType = findViewById(R.id.spinnerIssueType);
        edittext_mpin = findViewById(R.id.edittext_mpin);
        btnTicketId = findViewById(R.id.btnTicketId);

        // Spinner Declaration...
        spinnerIssueTypeList = new ArrayList<>();
        // Entry 0 is a placeholder, and validateViews rejects it by comparing text, so changing
        // this string means changing that check too.
        spinnerIssueTypeList.add("Select Reason");
        spinnerIssueTypeList.add(" I don’t no more about Fundora.");
        spinnerIssueTypeList.add("I am not liking Fundora");
        spinnerIssueTypeList.add("I don’t need money urgently.");
        spinnerIssueTypeList.add(" My referral misguide me about Fundora.");
        spinnerIssueTypeList.add("I got a negative feedback about Fundora.");
        spinnerIssueTypeList.add("I need direct loan without circle program. ");
        spinnerIssueTypeList.add("I don’t trust on Fundora.");
        spinnerIssueTypeList.add("My reason not mentioned above.");

        ArrayAdapter adapter_limit = new ArrayAdapter<String>(VerifyMobileNumberOtpSent.this,R.layout.spinner_item,spinnerIssueTypeList);
        spinnerIssueType.setAdapter(adapter_limit);

        // The bottom sheet is built before any listener is attached, and the mobile-number lookup
        // starts here so that sMobile is ready by the time the user taps resend or skip.
        init_modal_bottomsheet();
        doServercall1();

        button_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stxt_pin_entry = txt_pin_entry.getText().toString();

                // Accepts exactly six characters: "12345" gets the toast and "123456" calls
                // doVerifyNow; only the length is checked, not whether the characters are digits.
                if(stxt_pin_entry.length() >= 6 && stxt_pin_entry.length() <= 6) {
                    doVerifyNow();
                }else {
                    Toast.makeText(VerifyMobileNumberOtpSent.this, "Please Enter Valid Verification Code", Toast.LENGTH_LONG).show();
                }
            }
        });

        button_sendagain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSendAgain();
            }
        });

        // Not Interested......
        btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doNotInterested();
            }
        });

        // Raising Ticket Screen......
        btnTicketId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateViews();
            }
        });
    }

    /**
     * Inflates the ticket-compose layout into a bottom sheet that only its dismiss button can
     * close, and makes the sheet container transparent so that the layout's own background shows.
     */
    private void init_modal_bottomsheet() {

        View modalbottomsheet = getLayoutInflater().inflate(R.layout.activity_ticket_compose, null);

        dialog = new BottomSheetDialog(this);
        dialog.setContentView(modalbottomsheet);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);

        // validateViews writes its messages through txtview_dialog_title; both fields are looked
        // up with the same view id here.
        txtview_dialog_message = modalbottomsheet.findViewById(R.id.txtview_dialog_title);

        txtview_dialog_title = modalbottomsheet.findViewById(R.id.txtview_dialog_title);

        button_dialog_dismiss = modalbottomsheet.findViewById(R.id.button_dialog_dismiss);
        button_dialog_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hide keeps the dialog instance attached, so validateViews can call show on the
                // same object again.
                dialog.hide();
            }
        });
    }

    /**
     * Checks run in order: reason chosen, then mPIN length exactly 4, then the 10-second throttle.
     * The first failure shows the sheet with a message and returns false, while a throttled tap
     * returns false silently. For example, a second valid tap 3000 ms after an accepted one gives
     * 3000 < 10000 and is ignored.
     */
    private boolean validateViews() {

        sspinnerIssueType = spinnerIssueType.getSelectedItem().toString();
        sedittext_mpin = edittext_mpin.getText().toString();

        // trim and ignore-case let the placeholder match even with stray spaces or different
        // casing.
        if(spinnerIssueType.getSelectedItem().toString().trim().equalsIgnoreCase("Select Reason")) {
            dialog.show();
            txtview_dialog_title.setText("Please Select Reason");
            return false;
        }else if(edittext_mpin.length() != 4) {
            dialog.show();
            txtview_dialog_title.setText("Please Enter mPin");
            return false;
        }
        // The throttle sits after validation, so a rejected attempt never starts the 10-second
        // window.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 10000){
            return false;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        doServerCall();
        return true;
    }

    /**
     * Posts userid, the chosen reason and the mPIN; the progress dialog stays up until
     * onJsonLoginResponse or the error listener dismisses it.
     */
    private void doServerCall() {
        pDialog.show();

        String urlService = "https://lender.example/digiapi/MasterData.ashx?method=loan001_moneyback_1";
        StringRequest strRequest = new StringRequest(Request.Method.POST,urlService,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        onJsonLoginResponse(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The dialog is dismissed before navigating so that it is not left on
                        // screen over this activity when the user comes back.
                        pDialog.dismiss();
                        startActivity(new Intent(VerifyMobileNumberOtpSent.this, ServerNoTFound.class));
                    }
                })
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> mHashMap = new HashMap<>();
                mHashMap.put("userid", userId);
                mHashMap.put("reason",sspinnerIssueType);
                mHashMap.put("mpin",sedittext_mpin);
                return mHashMap;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(strRequest);
    }

    /**
     * A "status" of "true" in any case opens MoneyBackSuccessScreen, and "false" shows a toast and
     * opens DashboardActivity. Any other status, a missing key, or a body that is not JSON leaves
     * the user on this screen with the dialog already dismissed.
     */
    private void onJsonLoginResponse(String response) {
        pDialog.dismiss();
        try {
            JSONObject json = new JSONObject(response);

                if (json.getString("status").equalsIgnoreCase("true")) {
                    startActivity(new Intent(VerifyMobileNumberOtpSent.this, MoneyBackSuccessScreen.class));

                }else if(json.getString("status").equalsIgnoreCase("false")) {
                    Toast.makeText(this,"Oops! your Money Back period over or Your Money Back already Credit or Opps! you have entered wrong mPIN.",Toast.LENGTH_LONG).show();
                    startActivity(new Intent(VerifyMobileNumberOtpSent.this, DashboardActivity.class));
                }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Posts userid and the looked-up mobile number to decline verification; the reply goes to
     * onJsonUpdateProfileResponse51.
     */
    private void doNotInterested() {
        pDialog.show();
        String urlService = "https://lender.example/digiapi/MasterData.ashx?method=loan001_mobileverify_3";
        StringRequest strRequest = new StringRequest(Request.Method.POST,urlService,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonUpdateProfileResponse51(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                        startActivity(new Intent(VerifyMobileNumberOtpSent.this, ServerNoTFound.class));
                    }
                })
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> mHashMap = new HashMap<>();
                mHashMap.put("userid", userId);
                mHashMap.put("mobile", sMobile);
                return mHashMap;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(strRequest);
    }

    private void onJsonUpdateProfileResponse51(String response) {
        pDialog.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            String status = json.getString("status");

            // Unlike the other handlers, this comparison is case-sensitive: only exactly "true"
            // opens the dashboard, and "True" leaves the user here.
            if (status.equals("true")) {
                startActivity(new Intent(VerifyMobileNumberOtpSent.this, DashboardActivity.class));
            }
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Looks up the user record by id when the screen opens, without the progress dialog, so the
     * user can already interact while it runs; a network error still opens ServerNoTFound.
     */
    public void doServercall1() {
        String browsUrl = "https://lender.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid";
        StringRequest strRequest = new StringRequest(Request.Method.POST,browsUrl,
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
                        startActivity(new Intent(VerifyMobileNumberOtpSent.this, ServerNoTFound.class));
                    }
                }){
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> mHashMap = new HashMap<>();
                mHashMap.put("userid", userId);
                return mHashMap;

            }
        };
        StartupApplication.getInstance().addToRequestQueue(strRequest);
    }

    private void onJsonUpdateProfileResponse5(String response) {
        try {
            JSONObject jsonObj = new JSONObject(response);

            // If the reply has no "Mobile" key, getString throws JSONException and sMobile keeps
            // its previous value.
            sMobile = jsonObj.getString("Mobile");

        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Requests a fresh SMS code for userid and sMobile, with the progress dialog up until
     * onJsonVerifyResponse1 or the error listener runs.
     */
    private void doSendAgain() {

        pDialog.show();
        String urlService = "https://lender.example/digiapi/MasterData.ashx?method=loan001_send_sms";
        StringRequest strRequest = new StringRequest(Request.Method.POST,urlService,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonVerifyResponse1(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                        startActivity(new Intent(VerifyMobileNumberOtpSent.this, ServerNoTFound.class));
                    }
                })
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> mHashMap = new HashMap<>();
                mHashMap.put("userid", userId);
                mHashMap.put("mobile", sMobile);
                return mHashMap;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(strRequest);
    }

    /**
     * This reply uses a capitalised "Status" key. A "True" value in any case reads "Mobile" and
     * passes it as the "Mobile" extra to VerifyByMobileNumber7; any other value shows a toast.
     */
    private void onJsonVerifyResponse1(String response) {
        try {
            // Dismissing first, inside the try, clears the progress dialog even when the body
            // fails to parse.
            pDialog.dismiss();

            JSONObject jsonObj = new JSONObject(response);

            String Status = jsonObj.getString("Status");
            if (Status.equalsIgnoreCase("True")) {

                Mobile = jsonObj.getString("Mobile");

                Intent intent = new Intent(VerifyMobileNumberOtpSent.this, VerifyByMobileNumber7.class);
                intent.putExtra("Mobile", Mobile);
                startActivity(intent);

            } else {
                Toast.makeText(VerifyMobileNumberOtpSent.this, "Oops! You Entered Wrong OTP, Enter Valid OTP for Account Verification.", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Sends the entered code with userid and shows no progress dialog, so the user can tap confirm
     * again while a request is in flight; each tap queues another request.
     */
    public void doVerifyNow() {

        String urlService = "https://lender.example/digiapi/MasterData.ashx?method=loan001_confirm_by_vcode";
        StringRequest strRequest = new StringRequest(Request.Method.POST,urlService,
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
                        startActivity(new Intent(VerifyMobileNumberOtpSent.this, ServerNoTFound.class));
                    }
                })
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> mHashMap = new HashMap<>();
                mHashMap.put("verificationcode", stxt_pin_entry);
                mHashMap.put("userid", userId);
                return mHashMap;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(strRequest);
    }

    /**
     * Branches on the "reason" field. "already_updated" opens KycNotCompleted, while "wrong_otp"
     * and "already_updated_1" show different toasts. Any other reason does nothing, and a missing
     * key throws JSONException, which is caught.
     */
    private void onJsonUpdateProfileResponse7(String response) {
        try {
            JSONObject jsonObjet = new JSONObject(response);
            if (jsonObjet.getString("reason").equalsIgnoreCase("already_updated")) {

                startActivity(new Intent(VerifyMobileNumberOtpSent.this, KycNotCompleted.class));

            } else if (jsonObjet.getString("reason").equalsIgnoreCase("wrong_otp")) {

                Toast.makeText(VerifyMobileNumberOtpSent.this, "Oops! You have entered an incorrect OTP, please enter a valid OTP.", Toast.LENGTH_LONG).show();

            } else if (jsonObjet.getString("reason").equalsIgnoreCase("already_updated_1")) {

                Toast.makeText(VerifyMobileNumberOtpSent.this, "Oops! This OTP is already used or has expired, please enter new OTP.", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }
}
