/*
 * Drives a wallet-to-wallet money transfer screen whose fields and limits depend on whether the
 * stored country name is India. When the view is created, the fragment reads the signed-in user
 * ID, builds its dialogs, checks connectivity and asks the server for the user's type. Ticking the
 * verify box looks up the typed account ID and fills in the recipient's name and flag. Proceed
 * checks the amount against the wallet balance and the per-country range, then reveals the confirm
 * panel. Confirm re-reads every field, runs the full validation and posts the transfer, routing
 * the server's reason to a screen or a toast.
 */
package org.fenrivio.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.SystemClock;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.fenrivio.InternetNotFound;
import org.fenrivio.MoneyTransferConfirmation;
import org.fenrivio.R;
import org.fenrivio.ServerNoTFound;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.utils.UserInformatuion;

/**
 * Holds all form state in fields shared between the click handlers, the Volley callbacks and each
 * request's getParams, so the values a request sends are the ones stored in these fields at send
 * time.
 */
public class SendMoney extends Fragment {
    public static final String BARCODE_KEY = "BARCODE";
    Button btnScanBarCode, btnViaWallet, button_dialog_dismiss, btn_cancel, btn_confirm_transfer, btn_proceed;
    TextView txtview_dollar_amt, loadMoney, txtview_dialog_title, txtview_dialog_message, sendMoney, txtview_please_enter_your_card_pin, txtview_account_title;
    String username, scountryFlag, url, username1;
    TextView balance;
    /**
     * costValue is the amount as typed, and costValue1 is that amount divided by 68 on the India
     * path; walletValue is the parsed wallet balance it is checked against.
     */
    double walletValue = 0, costValue1, costValue;
    private View view;
    BottomSheetDialog dialog;
    private SweetAlertDialog pDialog1;
    LinearLayout linearLayoutConfirm, linearLayoutMain;
    CheckBox checkVerifyNow;
    ImageView countryFlag;
    /**
     * Pinned to US symbols so the formatted amount always uses a dot as the decimal point whatever
     * the device locale; for example 1000 / 68 = 14.70588 formats as "14.71".
     */
    private static DecimalFormat df2 = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
    private Dialog pDialog;
    private Barcode barcodeResult;
    SharedPreferences obj;
    EditText editText_Remarks, editText_AccountFlag, editTextMpin, editText_AccountId, editText_ValueDeduct, editText_ValueRupees;
    SharedPreferences.Editor edt;
    double walletTransfer;
    /**
     * userType1 starts as an empty string, so until the user-type response arrives none of the
     * named type branches match and Proceed takes the final else branch.
     */
    String seditText_Remarks, scostValue1, seditText_AccountFlag, seditText_AccountId, seditText_ValueDeduct, seditText_ValueRupees, seditTextMpin, answer, userType, userType1 = "", userId;
    TextInputLayout TextInputIndia, TextInputForiegn;


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The listeners registered in initView use pDialog, which Abcd creates right after; they
        // only run on user input, after onCreateView has returned, so the dialog exists by then.
        View rootView = inflater.inflate(R.layout.sendmoney, null);
        initView(rootView);
        Abcd();
        // Only starts the no-internet screen; the user-type request below is still queued either
        // way.
        doCheckInternet();
        doCheckUserId();
        return rootView;
    }

    /**
     * Builds the full-screen, non-cancelable progress overlay pDialog that every server call shows
     * and its callbacks dismiss; with both cancel flags off, only code can close it.
     */
    private void Abcd() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        int width = getActivity().getResources().getDisplayMetrics().widthPixels * 1;
        int height = getActivity().getResources().getDisplayMetrics().heightPixels * 1;
        view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_alert, null);
        pDialog = new Dialog(getActivity(), R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, params);
        pDialog.setCancelable(false);
        // Sizes the window to the full display width and height in pixels.
        pDialog.getWindow().setLayout(width, height);
    }

    /**
     * Reads the active network once; a null result means no connection and opens the no-internet
     * screen, while Wi-Fi or mobile only sets the answer text.
     */
    private void doCheckInternet() {
        final ConnectivityManager connectivityManager = ((ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                answer = "You are connected to a WiFi Network";
            }
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                answer = "You are connected to a Mobile Network";
            }
        } else {
            startActivity(new Intent(getActivity(), InternetNotFound.class));
        }
    }

    /**
     * Posts the stored user ID and stores the returned User_Type in userType1, which Proceed uses
     * to pick its limit branch; a network error opens the server-not-found screen unless the
     * fragment is already detached.
     */
    public void doCheckUserId() {
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://api.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonCheckUserId(response);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() == null) {
                    return;
                }
                startActivity(new Intent(getActivity(), ServerNoTFound.class));
            }
        }) {

            // Volley calls this when it builds the request body, so it sends the userId read from
            // preferences in initView.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userid", userId);
                return params;
            }

        };

        StartupApplication.getInstance().addToRequestQueue(strReq);
    }

    /**
     * On a parse error or a missing User_Type key the exception is only logged, so userType1 keeps
     * its earlier value, which is an empty string on first load.
     */
    private void onJsonCheckUserId(String response) {
        JSONObject jsonResponse = null;
        try {
            jsonResponse = new JSONObject(response);
            userType = jsonResponse.getString("User_Type");
            // Assigned only after getString succeeds, so a failed parse never leaves userType1
            // null.
            userType1 = userType;
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Wires every widget and listener; it must run before the Proceed and Confirm buttons can be
     * used, because their handlers rely on dialog and txtview_dialog_title set by
     * init_modal_bottomsheet here.
     */
    private void initView(View rootView) {
        (getActivity()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The sender's ID comes from the "login" preferences under key "k1" and is null if it was
        // never saved.
        obj = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        edt = obj.edit();
        userId = obj.getString("k1", null);
        edt.commit();
        editText_ValueDeduct = rootView.findViewById(R.id.editText_ValueDeduct);
        editText_AccountId = rootView.findViewById(R.id.editText_AccountId);
        editText_AccountFlag = rootView.findViewById(R.id.editText_AccountFlag);
        btn_proceed = rootView.findViewById(R.id.btn_proceed);
        txtview_account_title = rootView.findViewById(R.id.txtview_account_title);
        editTextMpin = rootView.findViewById(R.id.editTextMpin);
        editText_ValueRupees = rootView.findViewById(R.id.editText_ValueRupees);
        linearLayoutConfirm = (LinearLayout) rootView.findViewById(R.id.linearLayoutConfirm);
        editText_Remarks = rootView.findViewById(R.id.editText_Remarks);
        countryFlag = (ImageView) rootView.findViewById(R.id.countryFlag);
        btn_cancel = rootView.findViewById(R.id.btn_cancel);
        TextInputIndia = rootView.findViewById(R.id.TextInputIndia);
        TextInputForiegn = rootView.findViewById(R.id.TextInputForiegn);
        // The country name picks which amount field is visible: the India field takes the amount
        // handled with the 68 divisor, and the other field takes the amount that is sent as typed.
        if (UserInformatuion.sCountryName.equals("India")) {
            TextInputIndia.setVisibility(View.VISIBLE);
            TextInputForiegn.setVisibility(View.GONE);
            txtview_account_title.setText("You can transfer money to any Fundara user account and money exchanger account. Your transfer limit is ₹68 to ₹340000");
        } else if (!UserInformatuion.sCountryName.equals("India")) {
            TextInputIndia.setVisibility(View.GONE);
            TextInputForiegn.setVisibility(View.VISIBLE);
            txtview_account_title.setText("You can transfer money to any Fundara user account and money exchanger account. Your transfer limit is $2 to $5000");
        }
        checkVerifyNow = (CheckBox) rootView.findViewById(R.id.checkVerifyNow1);
        linearLayoutMain = rootView.findViewById(R.id.linearLayoutMain);
        // Fires on both checking and unchecking, so the code tests isChecked and acts only when
        // the box becomes ticked.
        checkVerifyNow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (checkVerifyNow.isChecked()) {
                    // An ID of three characters or fewer is refused at once and the box is
                    // unticked, which re-enters this listener with the box unchecked and so does
                    // nothing more.
                    if (editText_AccountId.length() <= 3) {
                        checkVerifyNow.setChecked(false);
                        Toast.makeText(getActivity(), "Please enter valid Account ID", Toast.LENGTH_SHORT).show();
                    } else {
                        // The lookup response unticks the box again in both outcomes, so each tick
                        // triggers exactly one lookup.
                        doServercall1();
                    }

                }
            }
        });
        txtview_please_enter_your_card_pin = rootView.findViewById(R.id.txtview_please_enter_your_card_pin);
        initProgressBar();
        init_modal_bottomsheet();
        // A scanned barcode stored in UserInformatuion prefills the account ID; without one, the
        // field's current text, usually empty, is kept.
        if (UserInformatuion.barcode != null) {
            seditText_AccountId = UserInformatuion.barcode;
            editText_AccountId.setText(UserInformatuion.barcode);
        } else {
            seditText_AccountId = editText_AccountId.getText().toString();
        }
        // Proceed performs only a preliminary check and reveals the confirm panel; nothing is sent
        // until Confirm runs validateViews or validateViews1.
        btn_proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserInformatuion.sCountryName.equals("India")) {
                    seditText_ValueDeduct = editText_ValueDeduct.getText().toString();
                    try {
                        // An empty field counts as 0, which then fails the lower limit of 1
                        // instead of throwing; text such as "1.2.3" is caught and reported as an
                        // invalid amount.
                        costValue = seditText_ValueDeduct.isEmpty() ? 0 : Double.parseDouble(seditText_ValueDeduct);
                    } catch (NumberFormatException e) {
                        dialog.show();
                        txtview_dialog_title.setText("Please Enter Valid Amount");
                        return;
                    }
                    // The balance string must be numeric; it is parsed outside the try, so a bad
                    // value throws out of the click handler.
                    walletValue = Double.parseDouble(UserInformatuion.wallettransfer);
                    if (walletValue < costValue) {
                        dialog.show();
                        txtview_dialog_title.setText("Oops! You have insufficient balance to transfer");
                    } else {
                        // Each named user type checks the same 1 to 5000 range, so 0.5 or 5000.01
                        // shows the limit message while 1 or 5000 reveals the confirm panel.
                        if (userType1.equalsIgnoreCase("free")) {
                            if (costValue < 1 || costValue > 5000) {
                                dialog.show();
                                txtview_dialog_title.setText("Your money transfer limit $1 to $5000");
                            } else {
                                linearLayoutConfirm.setVisibility(View.VISIBLE);
                            }
                        } else if (userType1.equalsIgnoreCase("confirm")) {
                            if (costValue < 1 || costValue > 5000) {
                                dialog.show();
                                txtview_dialog_title.setText("Your money transfer limit $1 to $5000");
                            } else {
                                linearLayoutConfirm.setVisibility(View.VISIBLE);
                            }
                        } else if (userType1.equalsIgnoreCase("moneyback")) {
                            if (costValue < 1 || costValue > 5000) {
                                dialog.show();
                                txtview_dialog_title.setText("Your money transfer limit $1 to $5000");
                            } else {
                                linearLayoutConfirm.setVisibility(View.VISIBLE);
                            }
                        } else if (userType1.equalsIgnoreCase("premium")) {
                            if (costValue < 1 || costValue > 5000) {
                                dialog.show();
                                txtview_dialog_title.setText("Your money transfer limit $1 to $5000");
                            } else {
                                linearLayoutConfirm.setVisibility(View.VISIBLE);
                            }
                        } else if (userType1.equalsIgnoreCase("freedom")) {
                            if (costValue < 1 || costValue > 5000) {
                                dialog.show();
                                txtview_dialog_title.setText("Your money transfer limit $1 to $5000");
                            } else {
                                linearLayoutConfirm.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Any other type, including the empty value before the user-type
                            // response arrives, reveals the confirm panel without a range check;
                            // the Confirm step still enforces 1 to 5000.
                            linearLayoutConfirm.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (UserInformatuion.sCountryName.equals("India")) {
                    // The India path validates the amount field entered in the India input, not
                    // the field read on the other path.
                    seditText_ValueRupees = editText_ValueRupees.getText().toString();
                    try {
                        costValue = seditText_ValueRupees.isEmpty() ? 0 : Double.parseDouble(seditText_ValueRupees);
                    } catch (NumberFormatException e) {
                        dialog.show();
                        txtview_dialog_title.setText("Please Enter Valid Amount");
                        return;
                    }
                    // The typed amount is divided by 68 and the balance test uses the quotient, so
                    // an entry of 680 is checked as 10.00 against the wallet value.
                    costValue1 = costValue / 68;
                    scostValue1 = String.valueOf(df2.format(costValue1));
                    walletValue = Double.parseDouble(UserInformatuion.wallettransfer);
                    if (walletValue < costValue1) {
                        dialog.show();
                        txtview_dialog_title.setText("Oops! You have insufficient balance to transfer");
                    } else {
                        if (userType1.equalsIgnoreCase("free")) {
                            // The range test is on the typed amount, not the quotient: 67 is
                            // refused, 68 passes, and 340000 is the upper bound.
                            if (costValue < 68 || costValue > 340000) {
                                dialog.show();
                                txtview_dialog_title.setText("Your money transfer limit ₹68 to ₹340000");
                            } else {
                                linearLayoutConfirm.setVisibility(View.VISIBLE);
                            }
                        } else if (userType1.equalsIgnoreCase("confirm")) {
                            if (costValue < 68 || costValue > 340000) {
                                dialog.show();
                                txtview_dialog_title.setText("Your money transfer limit ₹68 to ₹340000");
                            } else {
                                linearLayoutConfirm.setVisibility(View.VISIBLE);
                            }
                        } else if (userType1.equalsIgnoreCase("moneyback")) {
                            if (costValue < 68 || costValue > 340000) {
                                dialog.show();
                                txtview_dialog_title.setText("Your money transfer limit ₹68 to ₹340000");
                            } else {
                                linearLayoutConfirm.setVisibility(View.VISIBLE);
                            }
                        } else if (userType1.equalsIgnoreCase("premium")) {
                            if (costValue < 68 || costValue > 340000) {
                                dialog.show();
                                txtview_dialog_title.setText("Your money transfer limit ₹68 to ₹340000");
                            } else {
                                linearLayoutConfirm.setVisibility(View.VISIBLE);
                            }
                        } else if (userType1.equalsIgnoreCase("freedom")) {
                            if (costValue < 68 || costValue > 340000) {
                                dialog.show();
                                txtview_dialog_title.setText("Your money transfer limit ₹68 to ₹340000");
                            } else {
                                linearLayoutConfirm.setVisibility(View.VISIBLE);
                            }
                        } else {
                            linearLayoutConfirm.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
        // Cancel only hides the confirm panel; the typed values stay, so Proceed can reopen it
        // unchanged.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearLayoutConfirm.setVisibility(View.GONE);
            }
        });
        // The same country test as initView chooses which validator and which request run, so the
        // amount sent comes from the field the user saw.
        rootView.findViewById(R.id.btn_confirm_transfer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserInformatuion.sCountryName.equals("India")) {
                    validateViews();
                } else if (UserInformatuion.sCountryName.equals("India")) {
                    validateViews1();
                }
            }
        });
    }

    /**
     * Sets up a second, separate spinner dialog that only showpDialog and hidepDialog touch.
     */
    public void initProgressBar() {
        pDialog1 = new SweetAlertDialog(getContext(), SweetAlertDialog.PROGRESS_TYPE).setTitleText("Please Wait");
        pDialog1.setCancelable(false);
    }

    /**
     * Builds the bottom sheet used as the message box for every validation error; callers call
     * show() and then set txtview_dialog_title, and only the dismiss button closes it.
     */
    public void init_modal_bottomsheet() {
        View modalbottomsheet = getActivity().getLayoutInflater().inflate(R.layout.activity_ticket_compose, null);
        dialog = new BottomSheetDialog(getActivity());
        dialog.setContentView(modalbottomsheet);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Clears the default sheet container background so the inflated layout's own background is
        // what shows.
        dialog.getWindow().findViewById(com.google.android.material.R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        //defining views
        txtview_dialog_message = modalbottomsheet.findViewById(R.id.txtview_dialog_title);
        // Both text fields look up the same view ID, so they refer to one TextView and every
        // message goes through txtview_dialog_title.
        txtview_dialog_title = modalbottomsheet.findViewById(R.id.txtview_dialog_title);
        button_dialog_dismiss = modalbottomsheet.findViewById(R.id.button_dialog_dismiss);
        button_dialog_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Validates the amount sent as typed in a fixed order and stops at the first failure with one
     * message: account ID, empty amount, amount format, mPIN, remarks, balance, then the 1 to 5000
     * range. Returns true only when the request was queued.
     */
    private boolean validateViews() {
        seditText_AccountFlag = editText_AccountFlag.getText().toString();
        seditText_AccountId = editText_AccountId.getText().toString();
        seditTextMpin = editTextMpin.getText().toString();
        seditText_Remarks = editText_Remarks.getText().toString();
        seditText_ValueDeduct = editText_ValueDeduct.getText().toString();
        try {
            // Re-parses the field instead of trusting Proceed's value, because the user may have
            // edited it after the panel opened.
            costValue = seditText_ValueDeduct.isEmpty() ? 0 : Double.parseDouble(seditText_ValueDeduct);
        } catch (NumberFormatException e) {
            dialog.show();
            txtview_dialog_title.setText("Please Enter Valid Amount");
            return false;
        }
        walletValue = Double.parseDouble(UserInformatuion.wallettransfer);
        // Holds the same number as costValue; this local hides the field of the same name and
        // feeds only the range test below.
        double walletTransfer = seditText_ValueDeduct.isEmpty() ? 0 : Double.parseDouble(seditText_ValueDeduct);
        // Requires more than three characters, the same rule the verify checkbox uses.
        if (seditText_AccountId.length() <= 3) {
            dialog.show();
            txtview_dialog_title.setText("Please enter valid Account ID");
            return false;
        } else if (seditText_ValueDeduct.length() <= 0) {
            dialog.show();
            txtview_dialog_title.setText("Please enter amount");
            return false;
        } else if (!seditText_ValueDeduct.matches("(([0-9]{1})([0-9]{0,4})?(\\.)?)?([0-9]{0,2})?")) {
            dialog.show();
            txtview_dialog_title.setText("Please Enter Valid Amount");
            return false;
        } else if (seditTextMpin.length() <= 0) {
            dialog.show();
            txtview_dialog_title.setText("Please enter your mpin");
            return false;
        } else if (seditText_Remarks.length() <= 0) {
            dialog.show();
            txtview_dialog_title.setText("Please enter remarks");
            return false;
        } else if (seditText_Remarks.length() > 49) {
            dialog.show();
            txtview_dialog_title.setText("Please enter remarks");
            return false;
        } else if (walletValue < costValue) {
            dialog.show();
            txtview_dialog_title.setText("Oops! You have insufficient balance to transfer");
            return false;
        } else if (walletTransfer < 1 || walletTransfer > 5000) {
            dialog.show();
            txtview_dialog_title.setText("Your money transfer limit $1 to $5000");
            return false;
        } else {
            // A second valid Confirm within 10000 ms of the last send returns false without any
            // message, which blocks a double tap from posting two transfers.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 10000) {
                return false;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            doServerCall();
        }
        return true;
    }

    /**
     * Does the same work as validateViews for the India field, but tests the balance against the
     * divided amount and the range against the typed amount, then sends through doServerCall7.
     */
    private boolean validateViews1() {
        seditText_AccountFlag = editText_AccountFlag.getText().toString();
        seditText_AccountId = editText_AccountId.getText().toString();
        seditTextMpin = editTextMpin.getText().toString();
        seditText_Remarks = editText_Remarks.getText().toString();
        seditText_ValueRupees = editText_ValueRupees.getText().toString();
        try {
            costValue = seditText_ValueRupees.isEmpty() ? 0 : Double.parseDouble(seditText_ValueRupees);
        } catch (NumberFormatException e) {
            dialog.show();
            txtview_dialog_title.setText("Please Enter Valid Amount");
            return false;
        }
        // Recomputed here so scostValue1, the value doServerCall7 sends, matches the amount on
        // screen now; for example 1000 becomes "14.71".
        costValue1 = costValue / 68;
        scostValue1 = String.valueOf(df2.format(costValue1));
        walletValue = Double.parseDouble(UserInformatuion.wallettransfer);
        double walletTransfer = seditText_ValueRupees.isEmpty() ? 0 : Double.parseDouble(seditText_ValueRupees);
        if (seditText_AccountId.length() <= 3) {
            dialog.show();
            txtview_dialog_title.setText("Please enter valid Account ID");
            return false;
        } else if (seditText_ValueRupees.length() <= 0) {
            dialog.show();
            txtview_dialog_title.setText("Please enter amount");
            return false;
        } else if (!seditText_ValueRupees.matches("(([0-9]{1})([0-9]{0,4})?(\\.)?)?([0-9]{0,2})?")) {
            dialog.show();
            txtview_dialog_title.setText("Please Enter Valid Amount");
            return false;
        } else if (seditTextMpin.length() <= 0) {
            dialog.show();
            txtview_dialog_title.setText("Please enter your mpin");
            return false;
        } else if (seditText_Remarks.length() <= 0) {
            dialog.show();
            txtview_dialog_title.setText("Please enter remarks");
            return false;
        } else if (seditText_Remarks.length() > 49) {
            dialog.show();
            txtview_dialog_title.setText("Please enter remarks");
            return false;
        } else if (walletValue < costValue1) {
            dialog.show();
            txtview_dialog_title.setText("Oops! You have insufficient balance to transfer");
            return false;
        } else if (walletTransfer < 68 || walletTransfer > 340000) {
            dialog.show();
            txtview_dialog_title.setText("Your money transfer limit  ₹68 to ₹340000");
            return false;
        } else {
            // Shares mLastClickTime with validateViews, so the 10000 ms window applies across both
            // paths.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 10000) {
                return false;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            doServerCall7();
        }
        return true;
    }

    /**
     * Looks up the typed account ID and shows the full-screen overlay until the response or an
     * error arrives; a network error dismisses it and opens the server-not-found screen unless the
     * fragment is detached.
     */
    public void doServercall1() {
        seditText_AccountFlag = editText_AccountFlag.getText().toString();
        seditText_AccountId = editText_AccountId.getText().toString();
        pDialog.show();
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://api.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                onJsonUpdateProfileResponse5(response);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                if (getActivity() == null) {
                    return;
                }
                startActivity(new Intent(getActivity(), ServerNoTFound.class));
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // When the barcode equals the typed ID the two strings are equal, so both branches
                // send the text now in the field.
                if (UserInformatuion.barcode != null && UserInformatuion.barcode.equals(seditText_AccountId)) {
                    params.put("userid", UserInformatuion.barcode);
                } else {
                    params.put("userid", seditText_AccountId);
                }
                return params;
            }

        };

        StartupApplication.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Reads status case-insensitively: "true" fills the recipient name and loads the country flag
     * image from AlphaCode, and "false" clears the form and shows a toast. Any JSON error
     * dismisses the overlay and is logged.
     */
    private void onJsonUpdateProfileResponse5(String response) {
        JSONObject jsonResponse = null;
        try {
            jsonResponse = new JSONObject(response);
            // The overlay is dismissed inside each matched branch, so a status other than true or
            // false leaves it showing.
            if (jsonResponse.getString("status").equalsIgnoreCase("true")) {
                pDialog.dismiss();
                username = jsonResponse.getString("Name");
                scountryFlag = jsonResponse.getString("AlphaCode");
                editText_AccountFlag.setText(username);
                username1 = username;
                url = "http://cdn.example/Images/Country/" + scountryFlag + ".png";
                Glide.with(getActivity()).load(url).into(countryFlag);
                // Unticking lets the user verify again; the listener sees an unchecked box and
                // sends nothing.
                checkVerifyNow.setChecked(false);
            } else if (jsonResponse.getString("status").equalsIgnoreCase("false")) {
                pDialog.dismiss();
                editText_ValueDeduct.setText("");
                editText_AccountId.setText("");
                editText_Remarks.setText("");
                editTextMpin.setText("");
                editText_AccountFlag.setText("");
                countryFlag.setImageDrawable(null);
                countryFlag.setImageBitmap(null);
                countryFlag.destroyDrawingCache();
                checkVerifyNow.setChecked(false);
                Toast.makeText(getActivity(), "Opps! you have entered wrong Account ID.", Toast.LENGTH_SHORT).show();
                editText_AccountFlag.setText("");
                countryFlag.setImageDrawable(null);
            }
        } catch (JSONException e) {
            pDialog.dismiss();
            Log.getStackTraceString(e);
        }
    }

    /**
     * Posts the transfer with the amount exactly as typed; the overlay stays up until
     * onJsonVerifyResponse or the error listener dismisses it.
     */
    private void doServerCall() {
        pDialog.show();
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://api.example/digiapi/MasterData.ashx?method=loan001_userwallettransfer", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonVerifyResponse(response);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                if (getActivity() == null) {
                    return;
                }
                startActivity(new Intent(getActivity(), ServerNoTFound.class));
            }
        }) {

            // Sends the fields validateViews stored just before this call; the sender is the
            // userId from preferences.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userid_from", userId);
                params.put("userid_to", seditText_AccountId);
                params.put("amount", seditText_ValueDeduct);
                params.put("mpin", seditTextMpin);
                params.put("remarks", seditText_Remarks);
                return params;
            }

        };

        StartupApplication.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Maps the server's reason text to the confirmation screen on "okay" or to a specific toast;
     * any reason not listed gets the generic failure toast.
     */
    private void onJsonVerifyResponse(String response) {
        // Dismissed before parsing, so the overlay is also removed when the response is not valid
        // JSON.
        pDialog.dismiss();

        JSONObject jsonResponse = null;
        try {
            jsonResponse = new JSONObject(response);
            // Matching ignores case; only the two insufficient-amount variants are trimmed first,
            // so stray spaces around the other reasons fall through to the generic toast.
            if (jsonResponse.getString("reason").equalsIgnoreCase("okay")) {
                startActivity(new Intent(getActivity(), MoneyTransferConfirmation.class));
            } else if (jsonResponse.getString("reason").equalsIgnoreCase("wrong mpin")) {
                Toast.makeText(getContext(), "Oops! You entered wrong mPIN. Kindly enter valid mPIN to complete your transaction.", Toast.LENGTH_LONG).show();
            } else if (jsonResponse.getString("reason").equalsIgnoreCase("interest overdue")) {
                Toast.makeText(getContext(), " Oops! Interest is overdue on your account. Auto debit and credit process has been started on your account after login. You will be able to transfer money only after the completion of process. Please try after 15-30 minutes.", Toast.LENGTH_LONG).show();
            } else if (jsonResponse.getString("reason").trim().equalsIgnoreCase("insufficient amount")) {
                Toast.makeText(getActivity(), "Oops! You entered amount in excess of your available balance for transafer. Please enter amount accordingly and transfer money.", Toast.LENGTH_LONG).show();
            } else if (jsonResponse.getString("reason").trim().equalsIgnoreCase("insufficient amount_1")) {
                Toast.makeText(getActivity(), "Oops! You entered amount in excess of your available balance for transafer. Please enter amount accordingly and transfer money.", Toast.LENGTH_LONG).show();
            } else if (jsonResponse.getString("reason").equalsIgnoreCase("self user found")) {
                Toast.makeText(getActivity(), "Oops! You can’t transfer the amount in your own account. Please try in a different account.", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getActivity(), "Oops! Due to some technical issue your transfer request can’t be completed. Please try again after 4-8 hours", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Posts the India-path transfer; it re-reads remarks with trimming, so the remarks sent can
     * differ from the untrimmed text that passed validation.
     */
    private void doServerCall7() {
        seditText_Remarks = editText_Remarks.getText().toString().trim();
        seditTextMpin = editTextMpin.getText().toString();
        seditText_ValueDeduct = editText_ValueDeduct.getText().toString();
        pDialog.show();
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://api.example/digiapi/MasterData.ashx?method=loan001_userwallettransfer", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonVerifyResponse7(response);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                if (getActivity() == null) {
                    return;
                }
                startActivity(new Intent(getActivity(), ServerNoTFound.class));
            }
        }) {

            // Sends scostValue1, the two-decimal result of dividing the typed amount by 68, not
            // the typed amount, together with the fields stored by validateViews1.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid_from", userId);
                params.put("userid_to", seditText_AccountId);
                params.put("amount", scostValue1);
                params.put("mpin", seditTextMpin);
                params.put("remarks", seditText_Remarks);
                return params;
            }

        };

        StartupApplication.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Uses the same reason-to-message mapping as onJsonVerifyResponse, including dismissing the
     * overlay before parsing.
     */
    private void onJsonVerifyResponse7(String response) {
        pDialog.dismiss();

        JSONObject jsonResponse = null;
        try {
            jsonResponse = new JSONObject(response);
            if (jsonResponse.getString("reason").equalsIgnoreCase("okay")) {
                startActivity(new Intent(getActivity(), MoneyTransferConfirmation.class));
            } else if (jsonResponse.getString("reason").equalsIgnoreCase("wrong mpin")) {
                Toast.makeText(getContext(), "Oops! You entered wrong mPIN. Kindly enter valid mPIN to complete your transaction.", Toast.LENGTH_LONG).show();
            } else if (jsonResponse.getString("reason").equalsIgnoreCase("interest overdue")) {
                Toast.makeText(getContext(), " Oops! Interest is overdue on your account. Auto debit and credit process has been started on your account after login. You will be able to transfer money only after the completion of process. Please try after 15-30 minutes.", Toast.LENGTH_LONG).show();
            } else if (jsonResponse.getString("reason").trim().equalsIgnoreCase("insufficient amount")) {
                Toast.makeText(getActivity(), "Oops! You entered amount in excess of your available balance for transafer. Please enter amount accordingly and transfer money.", Toast.LENGTH_LONG).show();
            } else if (jsonResponse.getString("reason").trim().equalsIgnoreCase("insufficient amount_1")) {
                Toast.makeText(getActivity(), "Oops! You entered amount in excess of your available balance for transafer. Please enter amount accordingly and transfer money.", Toast.LENGTH_LONG).show();
            } else if (jsonResponse.getString("reason").equalsIgnoreCase("self user found")) {
                Toast.makeText(getActivity(), "Oops! You can’t transfer the amount in your own account. Please try in a different account.", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getActivity(), "Oops! Due to some technical issue your transfer request can’t be completed. Please try again after 4-8 hours", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * The isShowing guard makes repeated calls harmless; it touches only the SweetAlert spinner,
     * not the full-screen overlay.
     */
    private void showpDialog() {
        if (!pDialog1.isShowing()) {
            pDialog1.show();
        }
    }

    /**
     * Dismisses only when showing, so calling it twice is harmless.
     */
    private void hidepDialog() {
        if (pDialog1.isShowing()) {
            pDialog1.dismiss();
        }
    }

    /**
     * Elapsed realtime of the last accepted Confirm; 0 lets the first tap through, because elapsed
     * realtime is already past 10000 ms in practice.
     */
    private long mLastClickTime = 0;

    static {
        // Runs once when the class loads and lets AppCompat inflate vector drawables from
        // resources for the views this fragment creates.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
}
