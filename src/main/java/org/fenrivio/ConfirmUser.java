/*
 * Lets a logged-in user confirm a money-back request. On start it looks up the user's mobile
 * number on the server, then offers two actions. Ticking the agreement checkbox unlocks a proceed
 * button, which posts the mobile number and user id for verification and opens the mobile
 * verification screen on success. Picking a reason and typing a four-digit mPIN unlocks a second
 * button. Its tap is validated, throttled and posted to the money-back endpoint, and the result
 * leads to a success screen, a toast or the dashboard. A full-screen blocking dialog covers these
 * two requests, and a bottom sheet shows validation messages.
 */
package org.fenrivio;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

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

public class ConfirmUser extends AppCompatActivity {
    /**
     * Login preferences; onCreate reads userId from key "k1" once, and every request in this
     * activity sends it as "userid".
     */
    SharedPreferences obj;
    SharedPreferences.Editor edt;
    String userId;
    /**
     * Filled in asynchronously from the user lookup response. It stays null until that response is
     * parsed, and doPostValue sends whatever it holds.
     */
    String sMobile;


    /**
     * Full-screen, non-cancelable dialog shown while the money-back and verify requests run. Their
     * response handlers and error listeners dismiss it.
     */
    private Dialog pDialog;
    private View view;
    /**
     * Bottom sheet for validation messages, built once in init_modal_bottomsheet and reused for
     * every message.
     */
    BottomSheetDialog dialog;
    CheckBox checkBoxAgreeonTerm;
    Button btnProceed;
    Spinner spinnerIssueType;
    EditText edittext_mpin;
    Button btnTicketId;
    /**
     * Elapsed-realtime stamp of the last tap that passed validation, used by validateViews for a
     * 10 s lockout.
     */
    private long mLastClickTime = 0;
    List<String> spinnerIssueTypeList;
    /**
     * Snapshot of the chosen reason and the typed mPIN, taken in validateViews. The money-back
     * request's getParams reads these fields when Volley builds the body.
     */
    String sspinnerIssueType, sedittext_mpin;

    TextView txtview_dialog_message, txtview_dialog_title;
    Button button_dialog_dismiss;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_user);
        obj = getSharedPreferences("login", Context.MODE_PRIVATE);
        edt = obj.edit();
        // Null when the key is absent, and that null is then put into each request's userid
        // parameter.
        userId = obj.getString("k1", null);
        edt.commit();

        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Multiplying by 1 keeps the full display size, so the dialog window covers the screen,
        // e.g. 1080 x 2340 pixels on such a display.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 1);
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 1);
        view = LayoutInflater.from(this).inflate(R.layout.layout_alert, null);
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Neither outside taps nor the back key close it; it closes only where code calls dismiss.
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, parms);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(width, height);

        // The lookup is asynchronous, so initView runs before its response arrives and sMobile may
        // still be null when the screen becomes usable.
        doServercall1();
        initView();
    }

    /**
     * Posts the stored user id to the user lookup endpoint and passes the body on for the mobile
     * number. A network error opens ServerNoTFound with no retry.
     */
    public void doServercall1() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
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
                        Intent i = new Intent(ConfirmUser.this, ServerNoTFound.class);
                        startActivity(i);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Reads the "Mobile" string from the JSON body. If the body is not JSON or lacks that key, the
     * exception is caught and sMobile keeps its previous value.
     */
    private void onJsonUpdateProfileResponse5(String results) {
        try {
            JSONObject jObject = new JSONObject(results);
            sMobile = jObject.getString("Mobile");
        } catch (JSONException e) {

            Log.getStackTraceString(e);
        }
    }


    /**
     * Binds the views, fills the reason spinner, builds the message sheet and wires three
     * listeners. The mPIN length gates the ticket button, the checkbox gates proceed, and the
     * ticket button runs validateViews.
     */
    private void initView() {
        checkBoxAgreeonTerm = (CheckBox) findViewById(R.id.checkBoxAgreeonTerm);
        btnProceed = (Button) findViewById(R.id.btnProceed);
        edittext_mpin = (EditText) findViewById(R.id.edittext_mpin);
        spinnerIssueType = (Spinner) findViewById(R.id.spinnerIssueType);
        btnTicketId = (Button) findViewById(R.id.btnTicketId);
        // Spinner Drop down elements
        spinnerIssueTypeList = new ArrayList<>();
        // Position 0 is a placeholder that validateViews rejects by text, so renaming it means
        // changing that check too. Other entries are sent verbatim as the reason, leading spaces
        // included, because trim is used only in the comparison.
        spinnerIssueTypeList.add("Select Reason");
        spinnerIssueTypeList.add(" I do not know much about the Circle Loan.");
        spinnerIssueTypeList.add("I am not liking the Circle Loan Program.");
        spinnerIssueTypeList.add("My referral mislead me about a Circle Loan.");
        spinnerIssueTypeList.add(" I received negative feedback about AcmeLend.");
        spinnerIssueTypeList.add("I need a traditional loan without a circle program.");
        spinnerIssueTypeList.add("I do not trust circle's people. ");
        spinnerIssueTypeList.add("My reason is not mentioned.");

        ArrayAdapter<String> dataAdapterspinnerIssueType = new ArrayAdapter<String>(ConfirmUser.this, R.layout.spinner_item,
                spinnerIssueTypeList);

        // attaching data adapter to spinner
        spinnerIssueType.setAdapter(dataAdapterspinnerIssueType);

        // Must run before the ticket button can be tapped, since validateViews shows this sheet
        // and writes to its title view.
        init_modal_bottomsheet();


        edittext_mpin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Enabled only at exactly four characters: "123" disables it, "1234" enables it,
                // and a fifth character would disable it again.
                if (s.length() == 4) {

                    btnTicketId.setEnabled(true);
                    btnTicketId.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    btnTicketId.setTextColor(getResources().getColor(R.color.white));
                } else if (s.length() != 4) {
                    btnTicketId.setEnabled(false);
                    btnTicketId.setBackgroundColor(getResources().getColor(R.color.grey_color));
                    btnTicketId.setTextColor(getResources().getColor(R.color.black));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        checkBoxAgreeonTerm.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each check attaches a fresh click listener. Unchecking only disables the button,
                // which keeps clicks from reaching the listener left in place.
                if (isChecked) {
                    btnProceed.setEnabled(true);
                    btnProceed.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    btnProceed.setTextColor(getResources().getColor(R.color.white));
                    btnProceed.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            doPostValue();
                        }
                    });


                } else {
                    btnProceed.setEnabled(false);
                    btnProceed.setBackgroundColor(getResources().getColor(R.color.gray_section));
                    btnProceed.setTextColor(getResources().getColor(R.color.black));
                }

            }
        });

        btnTicketId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateViews();
            }
        });


    }

    /**
     * Builds the message sheet once. Back and outside taps cannot cancel it, so the dismiss button
     * is the only way out.
     */
    private void init_modal_bottomsheet() {
        View modalbottomsheet = getLayoutInflater().inflate(R.layout.activity_ticket_compose, null);
        dialog = new BottomSheetDialog(ConfirmUser.this);
        dialog.setContentView(modalbottomsheet);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);


        // make the sheet's own background transparent
        dialog.getWindow().findViewById(R.id.design_bottom_sheet)
                .setBackgroundResource(android.R.color.transparent);


        txtview_dialog_message = (TextView) modalbottomsheet.findViewById(R.id.txtview_dialog_title);
        txtview_dialog_title = (TextView) modalbottomsheet.findViewById(R.id.txtview_dialog_title);
        button_dialog_dismiss = (Button) modalbottomsheet.findViewById(R.id.button_dialog_dismiss);
        button_dialog_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.hide();
            }
        });

    }

    /**
     * Checks run in order: placeholder reason, then mPIN length, then a 10 s throttle. Each failed
     * field check shows a message in the sheet, while the throttle returns false silently. The
     * clock is stamped and the request sent only when all three pass.
     */
    private boolean validateViews() {

        // Captured before validation, so these fields change even on a rejected tap.
        sspinnerIssueType = spinnerIssueType.getSelectedItem().toString();
        sedittext_mpin = edittext_mpin.getText().toString();

        if (spinnerIssueType.getSelectedItem().toString().trim().equalsIgnoreCase("Select Reason")) {

            dialog.show();
            txtview_dialog_title.setText("Please Select Reason");
            return false;
        }

        if (edittext_mpin.length() != 4) {

            dialog.show();
            txtview_dialog_title.setText("Please Enter mPin");
            return false;
        }


        // Mis-clicking prevention, using threshold of 10000 ms
        if (SystemClock.elapsedRealtime() - mLastClickTime < 10000) {
            return false;
        }
        // Stamped only after both field checks pass, so a rejected tap does not start the lockout.
        // E.g. a valid tap at t=50 000 ms blocks further sends until t=60 000 ms. Because the
        // field starts at 0, the first send passes once more than 10 s have elapsed since boot.
        mLastClickTime = SystemClock.elapsedRealtime();
        doServerCall();

        return true;

    }

    /**
     * Shows the blocking dialog and posts user id, reason and mPIN to the money-back endpoint. The
     * response goes to onJsonLoginResponse; a network error dismisses the dialog and opens
     * ServerNoTFound.
     */
    private void doServerCall() {
        pDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://api.lender.example/digiapi/MasterData.ashx?method=loan001_moneyback_1",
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
                        Intent i = new Intent(ConfirmUser.this, ServerNoTFound.class);
                        startActivity(i);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);

                params.put("reason", sspinnerIssueType);
                params.put("mpin", sedittext_mpin);

                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(stringRequest);
    }


    /**
     * Dismisses the dialog first, so it closes even if parsing fails. "status" is compared
     * case-insensitively: "true" opens the success screen, "false" shows a toast and leaves the
     * user here to retry, and any other value shows a toast and opens the dashboard. A missing key
     * or non-JSON body throws and is caught with no message shown.
     */
    private void onJsonLoginResponse(String result) {
        pDialog.dismiss();
        try {
            JSONObject resobj = new JSONObject(result);
            if (resobj.getString("status").equalsIgnoreCase("true")) {

                Intent intent = new Intent(ConfirmUser.this, MoneyBackNewSuccessScreen.class);
                startActivity(intent);
            } else if (resobj.getString("status").equalsIgnoreCase("false")) {
                Toast.makeText(ConfirmUser.this, "Oops! We Enter Invalid mPin.", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(ConfirmUser.this, "Oops! your Money Back period over or Your Money Back already Credit or Opps! you have entered wrong mPIN.", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(ConfirmUser.this, DashboardActivity.class);
                startActivity(intent);
            }

        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }


    /**
     * Shows the blocking dialog and posts the looked-up mobile number with the user id to the
     * mobile-verify endpoint. Results go to onJsonVerifyResponse; a network error dismisses the
     * dialog and opens ServerNoTFound.
     */
    private void doPostValue() {
        pDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://api.lender.example/digiapi/MasterData.ashx?method=loan001_mobileverify_1",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonVerifyResponse(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                        Intent i = new Intent(ConfirmUser.this, ServerNoTFound.class);
                        startActivity(i);

                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // Holds the value from doServercall1's response, or null if that lookup has not
                // completed or its body did not parse.
                params.put("mobile", sMobile);
                params.put("userid", userId);
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(stringRequest);

    }

    /**
     * Any status other than a case-insensitive "true" shows the toast and stays on this screen. A
     * body without "status" throws and is caught after the dialog is already closed.
     */
    private void onJsonVerifyResponse(String result) {
        pDialog.dismiss();
        try {
            JSONObject resobj = new JSONObject(result);
            if (resobj.getString("status").equalsIgnoreCase("True")) {
                Intent intent = new Intent(ConfirmUser.this, VerifyByMobileNumber7.class);
                startActivity(intent);
            } else {
                Toast.makeText(ConfirmUser.this, "Oops! You Entered Wrong OTP, Enter Valid OTP for Account Verification.", Toast.LENGTH_LONG).show();
            }

        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }

}
