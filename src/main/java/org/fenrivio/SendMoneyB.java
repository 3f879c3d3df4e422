/*
 * Lets the signed-in user send money from their wallet to another account in two server steps.
 * First the account ID is verified, which returns the holder's name and a country code used to
 * load a flag image; then the confirm button posts the transfer. Proceed reveals the confirmation
 * panel only after the amount parses, fits the cached wallet balance and lies between 1 and 5000.
 * Both requests go through the shared application request queue, show the same progress dialog
 * while pending, and open ServerNoTFound on a network error.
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.utils.UserInformatuion;

public class SendMoneyB extends AppCompatActivity {

    public static final String BARCODE_KEY = "BARCODE";
    static {
        // Runs once when the class loads, so AppCompat can inflate vector drawables referenced
        // from resources before any layout of this screen is built.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Progress dialog shared by both server calls; initView first builds a full-screen dialog
     * here, then initProgressBar replaces it, so every later show and dismiss acts on the
     * progress-style one.
     */
    private Dialog pDialog = null;
    private View v = null;

    TextView txtview_account_title;
    EditText editText_AccountId, editText_ValueDeduct, editText_AccountFlag, editText_Remarks;
    ImageView imgview_navigational_arrow, imgview_navigational_home, countryFlag;
   SharedPreferences.Editor edt;
    Button btn_proceed, btn_confirm_transfer, btn_cancel, btnScanBarCode;
    BottomSheetDialog dialog;
    Button button_dialog_dismiss;
    String userId, username, scountryFlag, url, username1,seditTextMpin;
    EditText editTextMpin;
    LinearLayout linearLayoutConfirm, linearLayoutMain;
    CheckBox checkVerifyNow;
TextView txtview_please_enter_your_card_pin;
    TextView txtview_dialog_message;
    String answer;

TextView sendMoney, loadMoney, balance;
    String seditText_Remarks, seditText_ValueDeduct, seditText_AccountFlag, seditText_AccountId;
    TextView txtview_dialog_title;

    private Barcode barcodeResult;

    /**
     * Parsed from the cached wallet amount on each Proceed click and compared against costValue.
     */
    double walletValue=0;

    double costValue;

    /**
     * The "login" preferences; its "k1" entry becomes userId, the sender sent as userid_from in
     * the transfer.
     */
    SharedPreferences obj;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.send_moneyb);
        // initView must run before doCheckInternet, since the views and dialogs it creates are
        // used by every later callback.
        initView();
doCheckInternet();
    }
    /**
     * Only the no-connection case changes the screen: InternetNotFound is started on top, and this
     * activity stays beneath it in the back stack.
     */
    private void doCheckInternet() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        if (activeNetworkInfo != null) {

            // The two type checks are independent; any other connection type leaves answer
            // unchanged.
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                answer = "You are connected to a WiFi Network";

            }

            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                answer = "You are connected to a Mobile Network";

            }
        } else {
            Intent intent = new Intent(this, InternetNotFound.class);
            startActivity(intent);
        }
    }

    private void initView() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        obj = getSharedPreferences("login", Context.MODE_PRIVATE);
        edt = obj.edit();
        // Null when no "k1" value has been stored; the commit that follows has no pending edits.
        userId = obj.getString("k1", null);
        edt.commit();
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Named the other way round: sHeight holds the screen width and sWidth the height, which
        // matches setLayout's width-then-height order, so the dialog fills the screen.
        int sHeight = this.getResources().getDisplayMetrics().widthPixels * 1;
        int sWidth = this.getResources().getDisplayMetrics().heightPixels * 1;
        v = LayoutInflater.from(this).inflate(R.layout.layout_alert, null);
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(v, param);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(sHeight, sWidth);
        imgview_navigational_arrow = (ImageView) findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home = (ImageView) findViewById(R.id.imgview_navigational_home);
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SendMoneyB.this, DashboardActivity.class);
                startActivity(intent);
            }
        });
        editText_ValueDeduct = (EditText) findViewById(R.id.editText_ValueDeduct);
        editText_AccountId = (EditText) findViewById(R.id.editText_AccountId);
        editText_AccountFlag = (EditText) findViewById(R.id.editText_AccountFlag);
        btn_proceed = (Button) findViewById(R.id.btn_proceed);
        txtview_account_title = (TextView) findViewById(R.id.txtview_account_title);
        editTextMpin = (EditText) findViewById(R.id.editTextMpin);
        linearLayoutConfirm = (LinearLayout) findViewById(R.id.linearLayoutConfirm);
        editText_Remarks = (EditText) findViewById(R.id.editText_Remarks);
        countryFlag = (ImageView) findViewById(R.id.countryFlag);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        checkVerifyNow = (CheckBox) findViewById(R.id.checkVerifyNow1);
        linearLayoutMain=(LinearLayout)findViewById(R.id.linearLayoutMain);
        linearLayoutMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tapping the main area re-verifies the account ID. With an amount entered, the
                // name and flag are cleared right after the request is queued, and a successful
                // response later fills them again.
                if (editText_ValueDeduct.length() > 0) {
                    doServercall1();
editText_AccountFlag.setText("");
countryFlag.setImageDrawable(null);
                } else {
                    doServercall1();
                }
            }
        });
        checkVerifyNow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                // The response handler always unchecks the box, so it acts as a one-shot verify
                // button. Unchecking here for a short ID fires this listener again, and the
                // unchecked state falls through doing nothing.
                if (checkVerifyNow.isChecked()) {
                    {
                        // An ID of three characters or fewer is rejected, e.g. "A12" fails and
                        // "A123" is sent for verification.
                        if (editText_AccountId.length() <= 3) {
checkVerifyNow.setChecked(false);
                            Toast.makeText(SendMoneyB.this, "Please enter valid Account ID", Toast.LENGTH_SHORT).show();
                        } else {
                            doServercall1();
                        }
                    }
                }


            }
        });

        txtview_please_enter_your_card_pin = (TextView) findViewById(R.id.txtview_please_enter_your_card_pin);
        initProgressBar();
        init_modal_bottomsheet();
        // Pre-fills the recipient from a scanned code kept in UserInformatuion.barcode, so
        // verification can start without typing.
        if(UserInformatuion.barcode!=null)
        {
            seditText_AccountId=UserInformatuion.barcode;
            editText_AccountId.setText(UserInformatuion.barcode);

        }
        else {
            seditText_AccountId=editText_AccountId.getText().toString();
        }
        btn_proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                seditText_ValueDeduct = editText_ValueDeduct.getText().toString();
                double ivalue;
                // Empty or non-numeric amounts stop here with a toast; once this parse succeeds,
                // the second parse below cannot fail.
                try {
                    ivalue = Double.parseDouble(seditText_ValueDeduct);
                } catch (NumberFormatException e) {
                    Toast.makeText(SendMoneyB.this, "Please enter amount", Toast.LENGTH_SHORT).show();
                    return;
                }
                costValue = Double.parseDouble(seditText_ValueDeduct);
                // The balance is taken from the cached UserInformatuion value, not fetched from
                // the server.
                walletValue=Double.parseDouble(UserInformatuion.walletAmount);
                // The balance check comes before the limit check: with 300 in the wallet, 500
                // gives the insufficient-balance toast, while 0.5 passes it and then fails the 1
                // to 5000 limit.
                if (walletValue < costValue) {
                    Toast.makeText(SendMoneyB.this, "You have insufficient balance, first load your wallet", Toast.LENGTH_SHORT).show();
                } else {
                    if (ivalue < 1 || ivalue > 5000)
                        Toast.makeText(SendMoneyB.this, "Your money transfer limit $1 to $5000", Toast.LENGTH_SHORT).show();
                    else {
                        // Only shows the mPIN and confirm panel; nothing is sent until the confirm
                        // button runs validateViews.
                        linearLayoutConfirm.setVisibility(View.VISIBLE);

                    }
                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearLayoutConfirm.setVisibility(View.GONE);
            }
        });
        findViewById(R.id.btn_confirm_transfer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateViews();
            }
        });
    }

    public void initProgressBar() {
        pDialog = new SweetAlertDialog(SendMoneyB.this, SweetAlertDialog.PROGRESS_TYPE).setTitleText("Please Wait");
        pDialog.setCancelable(false);
    }

    /**
     * The bottom sheet serves as the message box for validation errors; it cannot be cancelled by
     * touch or back, so only the dismiss button closes it.
     */
    public void init_modal_bottomsheet() {
        final View view = getLayoutInflater().inflate(R.layout.activity_ticket_compose, null);
        dialog = new BottomSheetDialog(this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Clears the sheet container's default background so only the inflated layout's own
        // background shows.
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        txtview_dialog_message = (TextView) view.findViewById(R.id.txtview_dialog_title);
        txtview_dialog_title = (TextView) view.findViewById(R.id.txtview_dialog_title);
        button_dialog_dismiss = (Button) view.findViewById(R.id.button_dialog_dismiss);
        button_dialog_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Checks run in order and the first failure shows its message and returns false; the caller
     * ignores the result. The account ID must exceed five characters, stricter than the checkbox
     * rule: "AB123" fails, "AB1234" passes.
     */
    private boolean validateViews() {
        seditText_AccountFlag = editText_AccountFlag.getText().toString();
        seditText_AccountId = editText_AccountId.getText().toString();
        seditTextMpin = editTextMpin.getText().toString();
        seditText_Remarks = editText_Remarks.getText().toString();
        seditText_ValueDeduct = editText_ValueDeduct.getText().toString();

        if (seditText_AccountId.length() <= 5) {
            dialog.show();
            txtview_dialog_title.setText("Please Ente Account ID");
            return false;
        } else if (seditText_ValueDeduct.length() <= 0) {
            dialog.show();
            txtview_dialog_title.setText("Please enter amount");
            return false;
        } else if (seditTextMpin.length() <= 0) {
            dialog.show();
            txtview_dialog_title.setText("Please enter your mpin");
            return false;
        } else if (seditText_Remarks.length() <= 0) {
            dialog.show();
            txtview_dialog_title.setText("Please enter remarks");
            return false;
        } else {
            // Sends the transfer only when every check passes; the account name field is read
            // above but not checked.
            doServerCall();
        }

        return true;
    }

    /**
     * Verifies the typed ID with the server. The progress dialog is shown before queueing and
     * closed by the response handler or the error listener.
     */
    public void doServercall1() {
        seditText_AccountFlag = editText_AccountFlag.getText().toString();
        seditText_AccountId = editText_AccountId.getText().toString();
        pDialog.show();
        StringRequest strReq = new StringRequest(Request.Method.POST, "https://api.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                onJsonUpdateProfileResponse5(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Intent intent = new Intent(SendMoneyB.this, ServerNoTFound.class);
                startActivity(intent);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> mparams = new HashMap<>();
                // Both branches send the same string, since the barcode is used only when it
                // equals the typed ID.
                if(UserInformatuion.barcode!=null && UserInformatuion.barcode.equals(seditText_AccountId))
                {
                    mparams.put("userid", UserInformatuion.barcode);
                }
                else {
                    mparams.put("userid", seditText_AccountId);
                }
                return mparams;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(strReq);
    }

    /**
     * The key read here is lowercase "status", unlike "Status" in the transfer response. A
     * response lacking the key or not valid JSON takes the catch branch.
     */
    private void onJsonUpdateProfileResponse5(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getString("status").equalsIgnoreCase("true")) {
                pDialog.dismiss();
                username = jsonObject.getString("Name");
                scountryFlag = jsonObject.getString("AlphaCode");
                editText_AccountFlag.setText(username);
                username1 = username;
                // The country code names the image file, so a code XY loads XY.png from the
                // country image folder.
                url = "http://cdn.example/Images/Country/" + scountryFlag + ".png";
                Glide.with(SendMoneyB.this).load(url).into(countryFlag);
                checkVerifyNow.setChecked(false);
            } else if (jsonObject.getString("status").equalsIgnoreCase("false")) {
                pDialog.dismiss();
                // A rejected ID is wiped together with the name and flag, so the user must enter
                // it again.
                editText_AccountId.setText("");
                checkVerifyNow.setChecked(false);
                Toast.makeText(SendMoneyB.this, "Opps! you have entered wrong Account ID.", Toast.LENGTH_SHORT).show();
                editText_AccountFlag.setText("");
                countryFlag.setImageDrawable(null);
            }
        } catch (JSONException e) {
            Log.getStackTraceString(e);
            pDialog.dismiss();
            checkVerifyNow.setChecked(false);
            Toast.makeText(SendMoneyB.this, "Unable to verify Account ID, please try again.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts the transfer using the recipient ID captured by validateViews, the amount and the
     * mPIN; remarks are read and trimmed but not placed in the parameters.
     */
    private void doServerCall() {
        seditText_Remarks = editText_Remarks.getText().toString().trim();
        seditTextMpin = editTextMpin.getText().toString();
        seditText_ValueDeduct = editText_ValueDeduct.getText().toString();
        pDialog.show();
        StringRequest strReq = new StringRequest(Request.Method.POST, "https://api.example/digiapi/MasterData.ashx?method=loan001_userwallettransfer", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonVerifyResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Intent intent = new Intent(SendMoneyB.this, ServerNoTFound.class);
                startActivity(intent);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> mparams = new HashMap<>();
                mparams.put("userid_from", userId);
                mparams.put("userid_to", seditText_AccountId);
                mparams.put("amount", seditText_ValueDeduct);
                mparams.put("mpin", seditTextMpin);

                return mparams;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(strReq);
    }

    /**
     * The dialog is dismissed before parsing, so it closes on every path, including malformed
     * JSON.
     */
    private void onJsonVerifyResponse(String response) {
        pDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Any status other than "true" is reported as a wrong mPIN, whatever the server's
            // actual reason.
            if (jsonObject.getString("Status").equalsIgnoreCase("true")) {
                pDialog.dismiss();
                Intent intent = new Intent(SendMoneyB.this, MoneyTransferConfirmation.class);
                startActivity(intent);
                // Clears every input and hides the confirm panel, so returning from the
                // confirmation screen shows an empty form.
                editText_ValueDeduct.setText("");
                editText_AccountId.setText("");
                editText_Remarks.setText("");
                editTextMpin.setText("");
                editText_AccountFlag.setText("");
                countryFlag.setImageDrawable(null);
                countryFlag.setImageBitmap(null);
                countryFlag.destroyDrawingCache();
                linearLayoutConfirm.setVisibility(View.GONE);
            } else {
                pDialog.dismiss();
                Toast.makeText(SendMoneyB.this, "Opps! you have entered wrong mPIN.", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Guarded so a second call does not show the dialog twice.
     */
    private void showpDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
    }

    /**
     * Guarded so dismissing an already hidden dialog is skipped.
     */
    private void hidepDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }
}
