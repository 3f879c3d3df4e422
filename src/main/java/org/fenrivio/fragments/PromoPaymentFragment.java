/*
 * An AppCompatActivity screen where the user enters a promo code to upgrade to premium. onCreate
 * reads the user id from preferences, checks connectivity, then builds the views, a full-screen
 * progress dialog and a message bottom sheet. A second sheet, opened from layout_takeloan, leads
 * to PaymentActivity. Apply Now runs validate, which shows the message sheet for an empty code or
 * else posts userid, promocode and paymentby=code while the progress dialog is showing. A "true"
 * status opens PremiumSuccessScreen and "false" shows a toast.
 */
package org.fenrivio.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.fenrivio.DashboardActivity;
import org.fenrivio.InternetNotFound;
import org.fenrivio.PaymentActivity;
import org.fenrivio.PremiumSuccessScreen;
import org.fenrivio.R;
import org.fenrivio.ServerNoTFound;
import org.fenrivio.WithdrawProcess;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.utils.UserInformatuion;

public class PromoPaymentFragment extends AppCompatActivity {
    private String TAG = getClass().getSimpleName();
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    String userId, promoCode, answer;
    Button btnApplyNow, btn_ispremium, button_dialog_dismiss;
    BottomSheetDialog dialog, dialog1;
    private Dialog pDialog = null;
    private View view = null;
    TextView txtview_dollar_amt;
    EditText editTextenterPromoCode;
    TextView txtview_dialog_message, txtview_dialog_title;
    FrameLayout layout_takeloan;

    static {
        // Runs once when the class loads and sets a process-wide AppCompat flag allowing vector
        // drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    ImageView imgview_navigational_arrow, imgview_navigational_home, imgview_wallet_withdrawal;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_promocode_payment);
        sharedPreferences = getSharedPreferences("login", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // Null when no "k1" entry exists; it is posted unchanged as userid by the apply requests.
        userId = sharedPreferences.getString("k1", null);
        editor.commit();
        // When offline this only starts InternetNotFound; onCreate continues and builds the screen
        // anyway.
        doCheckInternet();
        initView();
        // validate relies on dialog and txtview_dialog_title from this sheet, so the sheet must be
        // built here in onCreate, before the user can tap Apply Now.
        init_modal_bottomsheet();
    }

    private void doCheckInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();

        // A null active network is the only offline case; connected types other than WiFi or
        // mobile leave answer unchanged.
        if (activeNetwork != null) {
            // connected to the internet
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                // connected to wifi
                answer = "You are connected to a WiFi Network";

            }
            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                // connected to cellular
                answer = "You are connected to a Mobile Network";
            }
        } else {
            // not connected to the internet
            startActivity(new Intent(PromoPaymentFragment.this, InternetNotFound.class));
        }
    }

    public void init_modal_bottomsheet() {
        View sheetView = getLayoutInflater().inflate(R.layout.activity_ticket_compose, null);
        dialog = new BottomSheetDialog(this);
        dialog.setContentView(sheetView);
        dialog.setCanceledOnTouchOutside(false);
        // With both flags off, tapping outside or pressing back does not close the sheet; only the
        // dismiss button below does.
        dialog.setCancelable(false);

        // design_bottom_sheet is the container Material's BottomSheetDialog wraps the content in;
        // clearing its background lets the inflated layout's own background show. getWindow is
        // non-null because setContentView has already run.
        View bottomSheet = dialog.getWindow().findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundResource(android.R.color.transparent);

        txtview_dialog_message = sheetView.findViewById(R.id.txtview_dialog_title);
        txtview_dialog_title = sheetView.findViewById(R.id.txtview_dialog_title);
        button_dialog_dismiss = sheetView.findViewById(R.id.button_dialog_dismiss);
        button_dialog_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void initView() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Multiplying by 1 keeps the full display size, so pDialog is stretched to cover the whole
        // screen.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 1);
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 1);
        view = LayoutInflater.from(PromoPaymentFragment.this).inflate(R.layout.layout_alert, null);
        // pDialog is a non-cancelable full-screen dialog showing layout_alert. doServerCall shows
        // it, and only the response or error callbacks close it, which blocks further taps while a
        // request is in flight.
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, params);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(width, height);

        txtview_dollar_amt = (TextView) findViewById(R.id.txtview_dollar_amt);
        layout_takeloan = (FrameLayout) findViewById(R.id.layout_takeloan);
        // The wallet amount is copied once from the static UserInformatuion.walletAmount when the
        // view is built and is not refreshed on this screen afterwards.
        txtview_dollar_amt.setText(UserInformatuion.walletAmount);

        editTextenterPromoCode = (EditText) findViewById(R.id.editTextenterPromoCode);
        // dialog1 must exist before the click listener below can show it.
        init_modelLoan();
        layout_takeloan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.show();
            }
        });
        imgview_navigational_arrow = findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home = findViewById(R.id.imgview_navigational_home);
        imgview_wallet_withdrawal = findViewById(R.id.imgview_wallet_withdrawal);

        imgview_wallet_withdrawal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), WithdrawProcess.class);
                startActivity(intent);
            }
        });
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PromoPaymentFragment.this, DashboardActivity.class);
                startActivity(intent);
            }
        });
        // All three callbacks are empty; the code is only read when Apply Now is tapped.
        editTextenterPromoCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        btnApplyNow = (Button) findViewById(R.id.btnApplyNow);
        btnApplyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validate();
            }
        });
    }

    private void init_modelLoan() {
        dialog1 = new BottomSheetDialog(this);
        View v = getLayoutInflater().inflate(R.layout.take_loan, null);

        dialog1.setContentView(v);
        dialog1.setCanceledOnTouchOutside(false);
        dialog1.setCancelable(false);

        View bottomSheet = dialog1.getWindow().findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundResource(android.R.color.transparent);

        // button_dialog_dismiss is assigned again in init_modal_bottomsheet. That method runs
        // after initView in onCreate, so the field ends up holding the message sheet's button,
        // while the listener set below stays on this sheet's own button.
        button_dialog_dismiss = v.findViewById(R.id.button_dialog_dismiss);
        btn_ispremium = v.findViewById(R.id.btn_ispremium);
        btn_ispremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing here dismisses dialog1, so the sheet is still open when the user comes
                // back from PaymentActivity.
                startActivity(new Intent(PromoPaymentFragment.this, PaymentActivity.class));
            }
        });
        button_dialog_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
    }

    private void validate() {
        promoCode = editTextenterPromoCode.getText().toString();

        // Only a zero-length string counts as empty; a code made only of spaces is sent to the
        // server. For an empty code the sheet is shown and its title set to the prompt, and no
        // request is made.
        if (promoCode.length() == 0) {
            dialog.show();
            txtview_dialog_title.setText("Please Enter PromoCode");

        } else {
            doServerCall();
        }
    }

    /**
     * Posts only the code, without the user id, and reports the code's state from the IsActive
     * field of the reply.
     */
    private void doServerCall1() {

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://api.example/digiapi/MasterData.ashx?method=loan001_checkpromocode", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonUpdateProfileResponse1(response);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                startActivity(new Intent(PromoPaymentFragment.this, ServerNoTFound.class));
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> entity = new HashMap<>();
                entity.put("promocode", promoCode);
                return entity;
            }

        };
        StartupApplication.getInstance().addToRequestQueue(stringRequest);
    }

    private void onJsonUpdateProfileResponse1(String response) {
        try {
            JSONObject profileResponse = new JSONObject(response);
            // There are three outcomes, with case ignored: "true" shows nothing, "false" toasts
            // that the code has been used, and any other value toasts that the code is wrong. A
            // reply without IsActive throws and is only logged, so the user sees nothing.
            if(!profileResponse.getString("IsActive").equalsIgnoreCase("true")){
                if(profileResponse.getString("IsActive").equalsIgnoreCase("false")){
                    Toast.makeText(PromoPaymentFragment.this, "Promocode Used by some One", Toast.LENGTH_LONG).show();
                }else{
                    Toast.makeText(PromoPaymentFragment.this, "You Entered Wrong Promocode Code ", Toast.LENGTH_LONG).show();
                }
            }
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }

    }

    private void doServerCall() {
        // Reads the field again instead of relying on validate's copy; both reads give the same
        // text within one click.
        promoCode = editTextenterPromoCode.getText().toString();
        // Shown before queueing, so the full-screen dialog blocks input until one of the callbacks
        // below dismisses it.
        pDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://api.example/digiapi/MasterData.ashx?method=loan001_applytopremium", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonUpdateProfileResponse(response);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Dismissed before leaving so the non-cancelable dialog is not still showing when
                // the user returns from ServerNoTFound.
                pDialog.dismiss();
                startActivity(new Intent(PromoPaymentFragment.this, ServerNoTFound.class));
           }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> entity = new HashMap<>();
                entity.put("userid",userId);
                entity.put("promocode", promoCode);
                // paymentby is always the literal "code" on this screen.
                entity.put("paymentby", "code");
                return entity;
            }

        };
        StartupApplication.getInstance().addToRequestQueue(stringRequest);
    }

    private void onJsonUpdateProfileResponse(String response) {
        // Dismissed before parsing, so the dialog closes even when the reply is malformed and the
        // catch below only logs.
        pDialog.dismiss();
        try {
            JSONObject profileResponse = new JSONObject(response);
            // Case is ignored, so "TRUE" also opens PremiumSuccessScreen. A status other than true
            // or false produces no visible result, and a missing status key throws into the catch.
            if (profileResponse.getString("status").equalsIgnoreCase("true")) {

                startActivity(new Intent(PromoPaymentFragment.this, PremiumSuccessScreen.class));

            } else if (profileResponse.getString("status").equalsIgnoreCase("false")) {
                Toast.makeText(PromoPaymentFragment.this, "You have entered wrong Promo Code or this Promo Code already used", Toast.LENGTH_LONG).show();

            }
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }

    }

    private void doSendEmail() {
        promoCode = editTextenterPromoCode.getText().toString();
        // Uses the same endpoint and parameters as doServerCall, but pDialog is never shown and
        // the error listener is empty, so a failed request gives no feedback.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://api.example/digiapi/MasterData.ashx?method=loan001_applytopremium", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonUpdateProfileResponse5(response);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> entity = new HashMap<>();
                entity.put("userid",userId);
                entity.put("promocode", promoCode);
                entity.put("paymentby", "code");
                return entity;
            }

        };
        StartupApplication.getInstance().addToRequestQueue(stringRequest);
    }

    private void onJsonUpdateProfileResponse5(String response) {
        // Dismiss has no effect when pDialog was never shown, as with requests from doSendEmail.
        pDialog.dismiss();
        try {
            JSONObject profileResponse = new JSONObject(response);
            // A status of "false" shows the short "Email Sent..." toast; every other value, "true"
            // included, shows the long wrong-code toast.
            if (profileResponse.getString("status").equalsIgnoreCase("false")) {
                Toast.makeText(PromoPaymentFragment.this, "Email Sent...", Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(PromoPaymentFragment.this, "You entered wrong security code and  please entered correct code", Toast.LENGTH_LONG).show();

            }
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }

    }

}
