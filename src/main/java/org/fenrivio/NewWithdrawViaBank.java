/*
 * Drives a bank-withdrawal form. It reads pocket balances and bank details from the launching
 * Intent, fetches a required minimum balance from the server, and shows how much of the chosen
 * pocket can be moved. onCreate starts the first request, and its response fills damount1 and
 * damount2 and then calls initView. initView lays out the breakdown, sets
 * dstxtMinimumWithdrawAmount, wires the listeners and calls doCheckUserId to load userType1. The
 * Process button checks the entered amount against that limit and a per-user-type range, then
 * opens NewWithdrawViaBankConfirmationScreen. India users enter rupees and others enter dollars,
 * and the two are linked by the factor 68.
 */
package org.fenrivio;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.utils.UserInformatuion;

/**
 * Most state lives in package-private fields that the network callbacks and the click listeners
 * share. Because of that, the order in which the two responses arrive decides which values a click
 * on Process sees.
 */
public class NewWithdrawViaBank extends AppCompatActivity {

    ImageView imgview_navigational_arrow;
    TextView txtamountType;
    TextView txtIncoemAmount;
    TextView txtview_dialog_message;
    TextView txtview_dialog_title;
    Button button_dialog_dismiss;
    /**
     * Bottom sheet used for every validation message on this screen. It is built once in
     * init_modal_bottomsheet and reused. Each caller calls show() and then sets the text of
     * txtview_dialog_title, so a message replaces whatever the sheet showed before.
     */
    BottomSheetDialog dialog;
    double dstxtMinimumWithdrawAmount1;
    /**
     * Views of the breakdown panel. amount and amount1 show the two pockets that were not
     * selected, and amountTotal shows their sum. amount2 and amount3 repeat that sum and the
     * required balance, and amountTotal1 shows the difference. amount4, amount5 and amountTotal2
     * show the selected pocket, the shortfall and what is left after covering it.
     */
    TextView amount,amount1,amountTotal,amount2,amount3,amount4,amount5,amountTotal1,amountTotal2;
    TextView AmountType,AmountType1;
    TextView txtMinimumWithdrawAmount;
    ImageView imgview_navigational_home;
    Button btnProcess;
    /**
     * checkBoxFast and checkBoxNormal act as a two-way choice whose result is kept in
     * paymentCheckBoxValue, not read back from the boxes at click time.
     */
    CheckBox checkBoxFast,checkBoxNormal,checkBoxValue;
    EditText edittext_mpin,editText_inIndia,editTextAmountForeign;
    EditText editTextRemarks;
    /**
     * userType holds the raw NEW_USER_TYPE text from the user-check response.
     * WITHDRAWAL_FAST_ACTIVE holds the flag text that decides whether the Fast option can be
     * ticked in India.
     */
    String userType,WITHDRAWAL_FAST_ACTIVE;
    /**
     * Copy of userType that is set only at the very end of a successfully parsed
     * onJsonCheckUserId. It is null until then, and the Process handler treats null as not loaded
     * yet and asks the server again.
     */
    String userType1;
    /**
     * Read from the "login" preferences under key "k1" and sent as the "userid" form field of
     * every request this screen makes.
     */
    String userId;
    /**
     * The four pocket amounts that the India layout shows after the rupee sign. Each is copied as
     * raw text from the Intent extra of the same name.
     */
    String sdstxtIncomeAmount,sdstxtOtherAmount,sdstxtLoanAmount,sdstxtIncomeAfterRepay;
    /**
     * The four pocket amounts that the non-India layout shows after the dollar sign, copied as raw
     * text from their Intent extras.
     */
    String stxtIncomeAmount,stxtOtherAmount,stxtLoanAmount,stxtIncomeAfterRepay;
    /**
     * Parsed form of the sd-prefixed strings, used in the rupee arithmetic of initView.
     */
    double dsdstxtIncomeAmount,dsdstxtOtherAmount,dsdstxtLoanAmount,dsdstxtIncomeAfterRepay;
    /**
     * Parsed form of the st-prefixed strings, used in the dollar arithmetic of initView.
     */
    double dstxtIncomeAmount,dstxtOtherAmount,dstxtLoanAmount,dstxtIncomeAfterRepay;
    /**
     * Pocket selector from the Intent. WALLET_INCOME, WALLET_LOAN, WALLET_OTHER or WALLET_REPAY
     * picks a branch in initView, and any other text leaves the breakdown as the layout defines
     * it. It is forwarded unchanged as "wallet_type", and a null value makes the equals calls in
     * initView throw NullPointerException.
     */
    String sCheckBoxValue;
    String sWalletBalance;
    double dsWalletBalance;
    TextView txtRequiredBalance;
    TextView txtAmountValue1;
    TextView txtAmountValue;
    TextView txtIndia;
    TextView txtForegin;
    /**
     * Holds "Fast", "Normal" or the empty string. It starts empty, so a click on Process before
     * either box is ticked stops at the payment-method check.
     */
    String paymentCheckBoxValue="";
    /**
     * Bank details taken from the Intent and forwarded unchanged to the confirmation screen under
     * the keys bankusername, bankname, bankbranch, bankifsc, bankswiftcode and bankaccount.
     */
    String sBankUserName1,sBankName1,sBankBranchName1,sBankIfscCode1,sBankSwiftCode1,sBankAccount1;
    TextInputLayout TextInputForeign,TextInputIndia;
    LinearLayout linearLayoutHorizontal;
    /**
     * The pattern "0.00" always gives two decimals, and US symbols keep '.' as the separator and
     * '-' as the minus sign. Formatted text can therefore go back through Double.parseDouble, and
     * the contains("-") tests in initView still detect negatives on devices with other locales.
     */
    private static DecimalFormat df2 = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
    /**
     * Largest amount the user may withdraw, always in dollar units. India branches divide their
     * rupee result by 68 before storing it, and foreign branches store dollars directly. The value
     * stays 0 until a pocket branch of initView assigns it.
     */
    double dstxtMinimumWithdrawAmount;
    String sdamount1;
    String sedittext_mpin,seditText_inIndia,seditTextRemarks;
    /**
     * value holds the entered amount in the field's own currency. abc holds the amount compared
     * against dstxtMinimumWithdrawAmount, in dollars. For India abc is the rupee value divided by
     * 68 and rounded to two decimals. damount2 is Amount_Minimum as dollars and is used as the
     * required balance by the foreign branches.
     */
    double walletValue,value=0.0,damount2,abc=0.0;
    String sdTotal,sdTotal1,sdTotal2;
    /**
     * dTotal is the sum of the two pockets that were not selected, and dTotal1 is dTotal minus the
     * required balance. dTotal2 is the selected pocket minus any shortfall. damount1 is
     * Amount_Minimum times 68, the required balance in rupees. costValue1 is the entered rupee
     * amount divided by 68.
     */
    double dTotal,dTotal1,dTotal2,damount1,costValue1;
    /**
     * Two-decimal dollar text of costValue1, forwarded to the confirmation screen as the amount
     * extra in India mode.
     */
    String scostValue1;
    /**
     * Amount_Minimum holds the raw text from the server response. The foreign branches print it
     * directly after "$" as the required balance.
     */
    String sdtxtview_dollar_amt,Amount_Minimum;
    double dtxtview_dollar_amt;
    private View view;
    /**
     * Full-screen blocking dialog. It is shown while the first request is in flight, and both of
     * that request's callbacks dismiss it.
     */
    private Dialog pDialog;
    String seditTextAmountForeign;
    /**
     * Labels of the breakdown rows. Each pocket branch rewrites them so the row names match the
     * pocket that was selected.
     */
    TextView txt1,txt2,txt3,txt4,txtAbc;

    StringRequest stxtMinimumWithdrawAmount;

    SharedPreferences obj;

    SharedPreferences.Editor edt;
    /**
     * Collects all Intent data and builds the loading dialog before any request starts. The rest
     * of the screen is only set up once the server answers doCheckThreeScreen.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_withdraw_via_bank);
        // The "login" preferences file gives the user id under key "k1". It is null when nothing
        // was ever stored there.
        obj=getSharedPreferences("login",MODE_PRIVATE);
        edt=obj.edit();
        userId=obj.getString("k1",null);
        edt.commit();

        Intent intent = getIntent();
        sdstxtIncomeAmount = intent.getStringExtra("sdstxtIncomeAmount");
        sdstxtOtherAmount = intent.getStringExtra("sdstxtOtherAmount");
        sdstxtLoanAmount = intent.getStringExtra("sdstxtLoanAmount");
        sdstxtIncomeAfterRepay = intent.getStringExtra("sdstxtIncomeAfterRepay");

        stxtIncomeAmount = intent.getStringExtra("stxtIncomeAmount");
        stxtOtherAmount = intent.getStringExtra("stxtOtherAmount");
        stxtLoanAmount = intent.getStringExtra("stxtLoanAmount");
        stxtIncomeAfterRepay = intent.getStringExtra("stxtIncomeAfterRepay");

        // Each of the eight amount extras must be a numeric string. A missing extra makes
        // parseDouble throw NullPointerException and non-numeric text makes it throw
        // NumberFormatException, and either one ends onCreate before the dialog or the request
        // exists.
        dsdstxtIncomeAmount= Double.parseDouble(sdstxtIncomeAmount);
        dsdstxtOtherAmount= Double.parseDouble(sdstxtOtherAmount);
        dsdstxtLoanAmount= Double.parseDouble(sdstxtLoanAmount);
        dsdstxtIncomeAfterRepay= Double.parseDouble(sdstxtIncomeAfterRepay);

        dstxtIncomeAmount= Double.parseDouble(stxtIncomeAmount);
        dstxtOtherAmount= Double.parseDouble(stxtOtherAmount);
        dstxtLoanAmount= Double.parseDouble(stxtLoanAmount);
        dstxtIncomeAfterRepay= Double.parseDouble(stxtIncomeAfterRepay);

        sCheckBoxValue = intent.getStringExtra("sCheckBoxValue");
        sBankUserName1 = intent.getStringExtra("sBankUserName1");
        sBankName1 = intent.getStringExtra("sBankName1");
        sBankBranchName1 = intent.getStringExtra("sBankBranchName1");
        sBankIfscCode1 = intent.getStringExtra("sBankIfscCode1");
        sBankSwiftCode1 = intent.getStringExtra("sBankSwiftCode1");
        sBankAccount1 = intent.getStringExtra("sBankAccount1");

        // The match-parent layout params and the window size taken from the display metrics make
        // pDialog cover the whole screen. Multiplying by 1 keeps the full width and height.
        LinearLayout.LayoutParams LayoutParameters = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        int loginLayoutWidth = 1 * width;
        int loginLayoutHeight = 1 * height;
        LayoutInflater layoutInflater = LayoutInflater.from(NewWithdrawViaBank.this);
        view = layoutInflater.inflate(R.layout.layout_alert, null);
        pDialog = new Dialog(NewWithdrawViaBank.this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Both cancel flags are off, so neither an outside tap nor the back key closes the loading
        // dialog. Only the request callbacks dismiss it.
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, LayoutParameters);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(loginLayoutWidth, loginLayoutHeight);

        // doCheckThreeScreen only enqueues a request. Volley delivers its callback on the main
        // thread after onCreate has returned, so init_modal_bottomsheet has already built dialog
        // before initView wires the listeners that show it.
        doCheckThreeScreen();
        init_modal_bottomsheet();
    }

    /**
     * Builds the message bottom sheet once. It cannot be cancelled by an outside tap or the back
     * key, so the dismiss button is the only way to close it. The design_bottom_sheet container is
     * made transparent so the inflated layout's own background shows instead of the default sheet
     * colour.
     */
    public void init_modal_bottomsheet(){
        final View view = getLayoutInflater().inflate(R.layout.activity_ticket_compose, null);
        dialog = new BottomSheetDialog(this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        txtview_dialog_message=(TextView)view.findViewById(R.id.txtview_dialog_title);
        txtview_dialog_title=(TextView)view.findViewById(R.id.txtview_dialog_title);
        button_dialog_dismiss=(Button)view.findViewById(R.id.button_dialog_dismiss);

        button_dialog_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * First of two requests to the same user-check endpoint, each carrying only "userid". This one
     * is used for its Amount_Minimum field. It shows pDialog while in flight, and on any Volley
     * error it dismisses the dialog and opens ServerNoTFound, leaving this screen's fields unset
     * behind it.
     */
    private void doCheckThreeScreen() {
        pDialog.show();
        StringRequest loginRequest = new StringRequest(Request.Method.POST,
                "https://lending.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // The raw response is written at error level under a fixed tag, whatever its
                // content.
                Log.e("Profile update response", response);
                onJsonUpdateProfidoCheckThreeScreen(response);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                startActivity(new Intent(NewWithdrawViaBank.this, ServerNoTFound.class));
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userid", userId);

                return params;
            }

        };
        // The request joins the app-wide queue that StartupApplication holds. Nothing here cancels
        // it if the activity closes first.
        StartupApplication.getInstance().addToRequestQueue(loginRequest);
    }

    /**
     * Dismisses pDialog first so it closes even when parsing fails. It then turns Amount_Minimum
     * into both units and calls initView. If the key is missing or not numeric, the exception is
     * caught and initView never runs, so the breakdown, the limits, the listeners and
     * doCheckUserId are all skipped.
     */
    private void onJsonUpdateProfidoCheckThreeScreen(String response) {
        pDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(response);
            Amount_Minimum = jsonObject.getString("Amount_Minimum");
            damount1 = Double.parseDouble(Amount_Minimum);
            // damount2 keeps the server value unconverted, in dollars, for the foreign branches.
            damount2 = Double.parseDouble(Amount_Minimum);

            // minimum amount is in dollars; converted to rupees at a fixed rate of 68
            damount1 = damount1 * 68;
            // Worked example: Amount_Minimum "5" gives 5 × 68 = 340, formatted as "340.00" and
            // shown as the rupee required balance.
            sdamount1 = String.valueOf(df2.format(damount1));

            initView();


        } catch (JSONException | NumberFormatException e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Fills the breakdown in two levels, first by country and then by pocket. Each pocket branch
     * adds the two other pockets and subtracts the required balance. If the result is short, the
     * shortfall comes out of the selected pocket. The outcome sets dstxtMinimumWithdrawAmount or
     * greys out Process. Listeners are wired afterwards and doCheckUserId is called last.
     */
    private void initView() {

        // Keeps the soft keyboard closed when the form first appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        txtamountType=(TextView)findViewById(R.id.txtamountType);
        txtIncoemAmount=(TextView)findViewById(R.id.txtIncoemAmount);
        edittext_mpin=(EditText)findViewById(R.id.edittext_mpin);
        TextInputForeign=(TextInputLayout)findViewById(R.id.TextInputForeign);
        TextInputIndia=(TextInputLayout)findViewById(R.id.TextInputIndia);
        editText_inIndia=(EditText)findViewById(R.id.editText_inIndia);
        editTextAmountForeign=(EditText)findViewById(R.id.editTextAmountForeign);
        checkBoxNormal=(CheckBox) findViewById(R.id.checkBoxNormal);
        checkBoxFast=(CheckBox) findViewById(R.id.checkBoxFast);
        editTextRemarks=(EditText) findViewById(R.id.editTextRemarks);
        btnProcess=(Button) findViewById(R.id.btnProcess);
        txtIndia=(TextView) findViewById(R.id.txtIndia);
        txtForegin=(TextView) findViewById(R.id.txtForegin);
        txtRequiredBalance=(TextView)findViewById(R.id.txtRequiredBalance);

        txtAmountValue1=(TextView)findViewById(R.id.txtAmountValue1);
        txtAmountValue=(TextView)findViewById(R.id.txtAmountValue);
        AmountType=(TextView)findViewById(R.id.AmountType);
        AmountType1=(TextView)findViewById(R.id.AmountType1);
        amount=(TextView)findViewById(R.id.amount);
        amount1=(TextView)findViewById(R.id.amount1);

        amountTotal=(TextView)findViewById(R.id.amountTotal);
        amountTotal1=(TextView)findViewById(R.id.amountTotal1);
        linearLayoutHorizontal=(LinearLayout)findViewById(R.id.linearLayoutHorizontal);
        amount3=(TextView)findViewById(R.id.amount3);
        amount2=(TextView)findViewById(R.id.amount2);
        amount4=(TextView)findViewById(R.id.amount4);
        amount5=(TextView)findViewById(R.id.amount5);
        amountTotal2=(TextView)findViewById(R.id.amountTotal2);
        txtMinimumWithdrawAmount=(TextView)findViewById(R.id.txtMinimumWithdrawAmount);
        txt1=(TextView)findViewById(R.id.txt1);
        txt2=(TextView)findViewById(R.id.txt2);
        txt3=(TextView)findViewById(R.id.txt3);
        txt4=(TextView)findViewById(R.id.txt4);
        txtAbc=(TextView)findViewById(R.id.txtAbc);

        // UserInformatuion.wallettransfer must hold numeric text, or parseDouble throws here
        // before any label is set.
        walletValue =Double.parseDouble(UserInformatuion.wallettransfer);


        // The match is exact and case-sensitive. Any other country text, including a different
        // spelling or case, takes the dollar path, and a null sCountryName throws
        // NullPointerException.
        if (UserInformatuion.sCountryName.equals("India")){
            TextInputForeign.setVisibility(View.GONE);
            txtRequiredBalance.setText("₹"+sdamount1);
            TextInputIndia.setVisibility(View.VISIBLE);

            if (sCheckBoxValue.equals("WALLET_INCOME")){
                txtamountType.setText("Income Pocket");
                AmountType.setText("Loan Pocket");
                AmountType1.setText("Other Pocket");
                // The selected pocket is shown with its raw extra text. The other two use the
                // parsed doubles, so they print in Double.toString form, for example "₹100.0".
                txtIncoemAmount.setText("₹"+sdstxtIncomeAmount);
                txtAmountValue.setText("₹"+dsdstxtLoanAmount);
                txtAmountValue1.setText("₹"+dsdstxtOtherAmount);
                // Remarks are prefilled with the pocket name and locked, so the user cannot change
                // the text sent as seditTextRemarks.
                editTextRemarks.setText("Income");
                editTextRemarks.setEnabled(false);
                amount.setText("₹"+dsdstxtLoanAmount);
                amount1.setText("₹"+dsdstxtOtherAmount);
                txt1.setText("Loan Pocket");
                txt2.setText("Other Pocket");
                txtAbc.setText("Loan Pocket + Other Pocket = Total - Required Balance = Amount, if result amount is minus then: Income Pocket - Amount = Transferable Balance");
                txt4.setText("Income Pocket");

                // Worked example: loan 100 and other 50 give dTotal 150.0, shown as "₹150.0".
                // Plain String.valueOf is used here, not df2, so the digits are not fixed to two
                // decimals.
                dTotal=(dsdstxtLoanAmount+dsdstxtOtherAmount);
                sdTotal=String.valueOf(dTotal);
                amountTotal.setText("₹"+sdTotal);

                amount2.setText("₹"+sdTotal);
                amount3.setText("₹"+sdamount1);

                // Continuing the example with a required balance of 340, dTotal1 is 150 − 340 =
                // −190.0 and sdTotal1 is "-190.0".
                dTotal1=(dTotal-damount1);
                sdTotal1=String.valueOf(dTotal1);

                amountTotal1.setText("₹"+sdTotal1);
                // a negative remainder is taken from the selected pocket
                if (sdTotal1.contains("-")){
                    // Splitting "-190.0" on "-" gives ["", "190.0"], so values[1] is the shortfall
                    // without its sign and values[0] is the empty text before the minus.
                    String[] values = sdTotal1.split("-");
                    String value1=values[0];
                    String value2=values[1];

                    amount4.setText("₹"+sdstxtIncomeAmount);
                    amount5.setText("₹"+value2);

                    double dvalue2=Double.parseDouble(value2);

                    txt4.setText("Income Pocket");
                    txt3.setText("Income Pocket");
                    // With an income pocket of 1000, dTotal2 = 1000 − 190 = 810 and df2 gives
                    // "810.00". With an income pocket of 100 the result is "-90.00" instead.
                    dTotal2=(dsdstxtIncomeAmount-dvalue2);
                    sdTotal2=String.valueOf(df2.format(dTotal2));
                    amountTotal2.setText("₹"+sdTotal2);

                    // A negative result means the selected pocket cannot cover the shortfall.
                    // Process is disabled and greyed, and no code on this screen enables it again.
                    if (sdTotal2.contains("-") ){
                        btnProcess.setEnabled(false);
                        btnProcess.setBackgroundColor(getResources().getColor(R.color.grey_color));
                        btnProcess.setTextColor(getResources().getColor(R.color.black));
                        txtMinimumWithdrawAmount.setText("₹"+sdTotal2);
                    }
                    else {
                        txtMinimumWithdrawAmount.setText("₹"+sdTotal2);

                        // "810.00" is parsed back and divided by 68, about 11.91, so the limit
                        // sits in the same dollar units as abc in the click handler.
                        dstxtMinimumWithdrawAmount= Double.parseDouble(sdTotal2);

                        dstxtMinimumWithdrawAmount=dstxtMinimumWithdrawAmount/68;
                    }
                }
                else if (!sdTotal1.contains("+")){

                    // Double.toString never writes a plus sign, so this branch runs whenever the
                    // remainder has no minus. The other pockets already meet the requirement, so
                    // the shortfall row is hidden and the whole selected pocket becomes the limit.
                    // For example, an income pocket of "1000" gives 1000 / 68, about 14.71.
                    linearLayoutHorizontal.setVisibility(View.GONE);

                    dstxtMinimumWithdrawAmount= Double.parseDouble(sdstxtIncomeAmount);

                    dstxtMinimumWithdrawAmount=dstxtMinimumWithdrawAmount/68;

                    txtMinimumWithdrawAmount.setText("₹"+sdstxtIncomeAmount);
                }

            }
            else if (sCheckBoxValue.equals("WALLET_LOAN")){
                // Same steps as the income branch, with the loan pocket as the source and the
                // income and other pockets as the two that are added.
                txtamountType.setText("Loan Pocket");
                txtIncoemAmount.setText("₹"+sdstxtLoanAmount);
                editTextRemarks.setText("Loan");
                editTextRemarks.setEnabled(false);
                AmountType.setText("Income Pocket");
                AmountType1.setText("Other Pocket");
                txt1.setText("Income Pocket");
                txt2.setText("Other Pocket");
                txt4.setText("Loan Pocket");

                txtAmountValue.setText("₹"+dsdstxtIncomeAmount);
                txtAmountValue1.setText("₹"+dsdstxtOtherAmount);

                amount.setText("₹"+dsdstxtIncomeAmount);
                amount1.setText("₹"+dsdstxtOtherAmount);

                txtAbc.setText("Income Pocket + Other Pocket = Total - Required Balance = Amount, if result amount is minus then: Loan Pocket - Amount = Transferable Balance");

                // Worked example: income 200 and other 40 give dTotal 240.0. Against a required
                // balance of 340, the remainder is −100.0.
                dTotal=(dsdstxtIncomeAmount+dsdstxtOtherAmount);
                sdTotal=String.valueOf(dTotal);
                amountTotal.setText("₹"+sdTotal);
                amount2.setText("₹"+sdTotal);
                amount3.setText("₹"+sdstxtLoanAmount);

                // This second pair of setText calls replaces the first, so amount3 ends up showing
                // the rupee required balance and not the loan pocket.
                amount2.setText("₹"+sdTotal);
                amount3.setText("₹"+sdamount1);

                dTotal1=(dTotal-damount1);

                sdTotal=String.valueOf(dTotal);

                dTotal1=(dTotal-damount1);
                sdTotal1=String.valueOf(dTotal1);

                amountTotal1.setText("₹"+sdTotal1);


                if (sdTotal1.contains("-")){
                    // Splitting "-100.0" gives the shortfall text "100.0", which appears in
                    // amount5 and is subtracted from the loan pocket.
                    String[] values = sdTotal1.split("-");
                    String value1=values[0];
                    String value2=values[1];

                    double dvalue2=Double.parseDouble(value2);
                    amount4.setText("₹"+sdstxtLoanAmount);
                    amount5.setText("₹"+value2);

                    // A loan pocket of 500 gives 500 − 100 = 400, shown as "400.00". The stored
                    // limit becomes 400 / 68, about 5.88 dollars.
                    dTotal2=(dsdstxtLoanAmount-dvalue2);
                    sdTotal2=String.valueOf(df2.format(dTotal2));
                    amountTotal2.setText("₹"+sdTotal2);

                    // If the loan pocket is smaller than the shortfall the text starts with "-",
                    // and Process is greyed out for the rest of this screen.
                    if (sdTotal2.contains("-") ){
                        btnProcess.setEnabled(false);
                        btnProcess.setBackgroundColor(getResources().getColor(R.color.grey_color));
                        btnProcess.setTextColor(getResources().getColor(R.color.black));
                        txtMinimumWithdrawAmount.setText("₹"+sdTotal2);

                    }
                    else {
                        dstxtMinimumWithdrawAmount= Double.parseDouble(sdTotal2);

                        dstxtMinimumWithdrawAmount=dstxtMinimumWithdrawAmount/68;

                        txtMinimumWithdrawAmount.setText("₹"+sdTotal2);
                    }
                }
                else if (!sdTotal1.contains("+")){
                    // No shortfall: the whole loan pocket is the limit, converted to dollar units
                    // by the same division by 68.
                    linearLayoutHorizontal.setVisibility(View.GONE);
                    dstxtMinimumWithdrawAmount= Double.parseDouble(sdstxtLoanAmount);

                    dstxtMinimumWithdrawAmount=dstxtMinimumWithdrawAmount/68;

                    txtMinimumWithdrawAmount.setText("₹"+sdstxtLoanAmount);
                }

            }
            else if (sCheckBoxValue.equals("WALLET_OTHER")){
                // Same steps again, with the other pocket as the source and the income and loan
                // pockets as the two that are added. Unlike the income and loan branches, the
                // remarks field is left editable here.
                txtamountType.setText("Other Pocket");
                txtIncoemAmount.setText("₹"+sdstxtOtherAmount);
                AmountType.setText("Income Pocket");
                AmountType1.setText("Loan Pocket");
                txt1.setText("Income Pocket");
                txt2.setText("Loan Pocket");
                txt4.setText("Other Pocket");

                txtAbc.setText("Income Pocket + Loan Pocket = Total - Required Balance = Amount, if result amount is minus then: Other Pocket - Amount = Transferable Balance");
                txtAmountValue.setText("₹"+dsdstxtIncomeAmount);
                txtAmountValue1.setText("₹"+dsdstxtLoanAmount);

                amount.setText("₹"+dsdstxtIncomeAmount);
                amount1.setText("₹"+dsdstxtLoanAmount);

                // Worked example: income 300 and loan 100 give dTotal 400.0. With a required
                // balance of 340 the remainder is 60.0, so the no-shortfall branch below runs.
                dTotal=(dsdstxtIncomeAmount+dsdstxtLoanAmount);
                sdTotal=String.valueOf(dTotal);
                amountTotal.setText("₹"+sdTotal);
                amount2.setText("₹"+sdTotal);
                amount3.setText("₹"+sdstxtOtherAmount);

                amount2.setText("₹"+sdTotal);
                amount3.setText("₹"+sdamount1);

                dTotal1=(dTotal-damount1);

                sdTotal=String.valueOf(dTotal);

                dTotal1=(dTotal-damount1);
                sdTotal1=String.valueOf(dTotal1);

                amountTotal1.setText("₹"+sdTotal1);


                if (sdTotal1.contains("-")){
                    // When the remainder is negative, the part after "-" is the shortfall taken
                    // from the other pocket, as in the two branches above.
                    String[] values = sdTotal1.split("-");
                    String value1=values[0];
                    String value2=values[1];

                    double dvalue2=Double.parseDouble(value2);

                    amount4.setText("₹"+sdstxtOtherAmount);
                    amount5.setText("₹"+value2);

                    dTotal2=(dsdstxtOtherAmount-dvalue2);
                    sdTotal2=String.valueOf(df2.format(dTotal2));
                    amountTotal2.setText("₹"+sdTotal2);
                    if (sdTotal2.contains("-") ){
                        btnProcess.setEnabled(false);
                        btnProcess.setBackgroundColor(getResources().getColor(R.color.grey_color));
                        btnProcess.setTextColor(getResources().getColor(R.color.black));
                        txtMinimumWithdrawAmount.setText("₹"+sdTotal2);

                    }
                    else {
                        // The other pocket's remainder in rupees is stored divided by 68, like
                        // every India limit.
                        dstxtMinimumWithdrawAmount= Double.parseDouble(sdTotal2);

                        dstxtMinimumWithdrawAmount=dstxtMinimumWithdrawAmount/68;

                        txtMinimumWithdrawAmount.setText("₹"+sdTotal2);
                    }
                }
                else if (!sdTotal1.contains("+")){
                    linearLayoutHorizontal.setVisibility(View.GONE);
                    // With no shortfall the full other pocket, for example "680", becomes the
                    // limit: 680 / 68 = 10.0 dollars.
                    dstxtMinimumWithdrawAmount= Double.parseDouble(sdstxtOtherAmount);

                    dstxtMinimumWithdrawAmount=dstxtMinimumWithdrawAmount/68;

                    txtMinimumWithdrawAmount.setText("₹"+sdstxtOtherAmount);
                }
            }

            else if (sCheckBoxValue.equals("WALLET_REPAY")){
                // This branch only sets the header label and amount. Neither the breakdown nor
                // dstxtMinimumWithdrawAmount is assigned, so the limit keeps its starting value of
                // 0.
                txtamountType.setText(" Repay Wallet");
                txtIncoemAmount.setText("₹"+sdstxtIncomeAfterRepay);
            }


        }

        else if (!UserInformatuion.sCountryName.equals("India")){
            // Dollar layout: only the foreign amount field shows. The st-prefixed amounts and
            // damount2 are used as they are, with no division by 68, because they are already in
            // dollars.
            TextInputForeign.setVisibility(View.VISIBLE);
            TextInputIndia.setVisibility(View.GONE);
            // For example, a server value of "5" is shown as "$5", unformatted, while India shows
            // the converted "₹340.00".
            txtRequiredBalance.setText("$"+Amount_Minimum);

            if (sCheckBoxValue.equals("WALLET_INCOME")){
                txtamountType.setText("Income Pocket");
                AmountType.setText("Loan Pocket");
                AmountType1.setText("Other Pocket");
                txt1.setText("Loan Pocket");
                txt2.setText("Other Pocket");
                txt4.setText("Income Pocket");

                txtAbc.setText("Loan Pocket + Other Pocket = Total - Required Balance = Amount, if result amount is minus then: Income Pocket - Amount = Transferable Balance");
                editTextRemarks.setText("Income");
                editTextRemarks.setEnabled(false);
                txtIncoemAmount.setText("$"+stxtIncomeAmount);

                txtAmountValue.setText("$"+dstxtLoanAmount);
                txtAmountValue1.setText("$"+dstxtOtherAmount);


                amount.setText("$"+dstxtLoanAmount);
                amount1.setText("$"+dstxtOtherAmount);

                // Worked example: loan 10 and other 5 give dTotal 15.0. Against a required balance
                // of 20, dTotal1 is −5.0 and sdTotal1 is "-5.0".
                dTotal=(dstxtLoanAmount+dstxtOtherAmount);
                sdTotal=String.valueOf(dTotal);
                amountTotal.setText("$"+sdTotal);

                amount2.setText("$"+sdTotal);
                amount3.setText("$"+damount2);

                dTotal1=(dTotal-damount2);
                sdTotal1=String.valueOf(dTotal1);

                amountTotal1.setText("$"+sdTotal1);
                if (sdTotal1.contains("-")){
                    // Splitting "-5.0" on "-" leaves "5.0" in values[1], the dollar shortfall.
                    String[] values = sdTotal1.split("-");
                    String value1=values[0];
                    String value2=values[1];

                    double dvalue2=Double.parseDouble(value2);

                    amount4.setText("$"+stxtIncomeAmount);
                    amount5.setText("$"+value2);

                    // An income pocket of 30 gives 30 − 5 = 25, shown as "25.00". An income pocket
                    // of 3 would give "-2.00" and disable Process.
                    dTotal2=(dstxtIncomeAmount-dvalue2);
                    sdTotal2=String.valueOf(df2.format(dTotal2));
                    amountTotal2.setText("$"+sdTotal2);

                    if (sdTotal2.contains("-") ){
                        btnProcess.setEnabled(false);
                        btnProcess.setBackgroundColor(getResources().getColor(R.color.grey_color));
                        btnProcess.setTextColor(getResources().getColor(R.color.black));
                        txtMinimumWithdrawAmount.setText("$"+sdTotal2);
                    }
                    else {
                        // Dollar limit stored directly, for example 25.0 from "25.00", with no
                        // conversion.
                        dstxtMinimumWithdrawAmount= Double.parseDouble(sdTotal2);
                        txtMinimumWithdrawAmount.setText("$"+sdTotal2);
                    }
                }
                else if (!sdTotal1.contains("+")){
                    linearLayoutHorizontal.setVisibility(View.GONE);
                    // The remainder is not negative, so the whole income pocket text is parsed and
                    // becomes the dollar limit.
                    dstxtMinimumWithdrawAmount= Double.parseDouble(stxtIncomeAmount);
                    txtMinimumWithdrawAmount.setText("$"+stxtIncomeAmount);

                }

            }
            else if (sCheckBoxValue.equals("WALLET_LOAN")){
                // Loan pocket as the source in dollars: the income and other pockets are added and
                // the required balance is subtracted from them.
                txtamountType.setText("Loan Pocket");
                txtIncoemAmount.setText("$"+stxtLoanAmount);
                AmountType.setText("Income Pocket");
                AmountType1.setText("Other Pocket");
                txt1.setText("Income Pocket");
                txt2.setText("Other Pocket");
                txt4.setText("Loan Pocket");
                txtAbc.setText("Income Pocket + Other Pocket = Total - Required Balance = Amount, if result amount is minus then: Loan Pocket - Amount = Transferable Balance");
                editTextRemarks.setText("Income");
                editTextRemarks.setEnabled(false);

                txtAmountValue.setText("$"+dstxtIncomeAmount);
                txtAmountValue1.setText("$"+dstxtOtherAmount);

                amount.setText("$"+dstxtIncomeAmount);
                amount1.setText("$"+dstxtOtherAmount);

                dTotal=(dstxtIncomeAmount+dstxtOtherAmount);
                sdTotal=String.valueOf(dTotal);
                amountTotal.setText("$"+sdTotal);
                amount2.setText("$"+sdTotal);
                amount3.setText("$"+stxtLoanAmount);

                amount2.setText("$"+sdTotal);
                // This call replaces the one just above, so amount3 shows the dollar required
                // balance, damount2, in Double.toString form such as "$5.0".
                amount3.setText("$"+damount2);

                dTotal1=(dTotal-damount2);
                sdTotal1=String.valueOf(dTotal1);

                amountTotal1.setText("$"+sdTotal1);


                if (sdTotal1.contains("-")){
                    String[] values = sdTotal1.split("-");
                    String value1=values[0];
                    String value2=values[1];

                    amount4.setText("$"+stxtLoanAmount);
                    amount5.setText("$"+value2);


                    double dvalue2=Double.parseDouble(value2);

                    // Shortfall taken from the loan pocket. For example, loan 40 and a shortfall
                    // of 5.0 give "35.00" as the limit.
                    dTotal2=(dstxtLoanAmount-dvalue2);
                    sdTotal2=String.valueOf(df2.format(dTotal2));
                    amountTotal2.setText("$"+sdTotal2);
                    if (sdTotal2.contains("-") ){
                        btnProcess.setEnabled(false);
                        btnProcess.setBackgroundColor(getResources().getColor(R.color.grey_color));
                        btnProcess.setTextColor(getResources().getColor(R.color.black));
                        txtMinimumWithdrawAmount.setText("$"+sdTotal2);
                    }
                    else {
                        dstxtMinimumWithdrawAmount= Double.parseDouble(sdTotal2);
                        txtMinimumWithdrawAmount.setText("$"+sdTotal2);
                    }
                }
                else if (!sdTotal1.contains("+")){
                    linearLayoutHorizontal.setVisibility(View.GONE);
                    // With no shortfall the full loan pocket amount becomes the dollar limit.
                    dstxtMinimumWithdrawAmount= Double.parseDouble(stxtLoanAmount);
                    txtMinimumWithdrawAmount.setText("$"+stxtLoanAmount);

                }

            }
            else if (sCheckBoxValue.equals("WALLET_OTHER")){
                // Other pocket as the source in dollars: the income and loan pockets are added,
                // and the remarks field is left editable here too.
                txtamountType.setText("Other Pocket");
                txtIncoemAmount.setText("$"+stxtOtherAmount);
                AmountType.setText("Income Pocket");
                AmountType1.setText("Loan Pocket");
                txt1.setText("Income Pocket");
                txt2.setText("Loan Pocket");
                txt4.setText("Other Pocket");
                txtAbc.setText("Income Pocket + Loan Pocket = Total - Required Balance = Amount, if result amount is minus then: Other Pocket - Amount = Transferable Balance");

                txtAmountValue.setText("$"+dstxtIncomeAmount);
                txtAmountValue1.setText("$"+dstxtLoanAmount);

                amount.setText("$"+dstxtIncomeAmount);
                amount1.setText("$"+dstxtLoanAmount);

                dTotal=(dstxtIncomeAmount+dstxtLoanAmount);
                sdTotal=String.valueOf(dTotal);
                amountTotal.setText("$"+sdTotal);
                amount2.setText("$"+sdTotal);
                amount3.setText("$"+stxtOtherAmount);

                amount2.setText("$"+sdTotal);
                // This replaces the previous amount3 text, so the row shows the required balance.
                amount3.setText("$"+damount2);

                dTotal1=(dTotal-damount2);
                sdTotal1=String.valueOf(dTotal1);

                amountTotal1.setText("$"+sdTotal1);


                if (sdTotal1.contains("-")){
                    String[] values = sdTotal1.split("-");
                    String value1=values[0];
                    String value2=values[1];

                    amount4.setText("$"+stxtOtherAmount);
                    amount5.setText("$"+value2);

                    double dvalue2=Double.parseDouble(value2);

                    // Shortfall taken from the other pocket. A negative result greys out Process,
                    // and otherwise the result becomes the limit.
                    dTotal2=(dstxtOtherAmount-dvalue2);
                    sdTotal2=String.valueOf(df2.format(dTotal2));
                    amountTotal2.setText("$"+sdTotal2);
                    if (sdTotal2.contains("-") ){
                        btnProcess.setEnabled(false);
                        btnProcess.setBackgroundColor(getResources().getColor(R.color.grey_color));
                        btnProcess.setTextColor(getResources().getColor(R.color.black));
                        txtMinimumWithdrawAmount.setText("$"+sdTotal2);
                    }
                    else {
                        dstxtMinimumWithdrawAmount= Double.parseDouble(sdTotal2);
                        txtMinimumWithdrawAmount.setText("$"+sdTotal2);
                    }
                }
                else if (!sdTotal1.contains("+")){
                    linearLayoutHorizontal.setVisibility(View.GONE);
                    // With no shortfall the full other pocket becomes the dollar limit.
                    dstxtMinimumWithdrawAmount= Double.parseDouble(stxtOtherAmount);
                    txtMinimumWithdrawAmount.setText("$"+stxtOtherAmount);

                }
            }

            else if (sCheckBoxValue.equals("WALLET_REPAY")){
                txtamountType.setText(" Repay Wallet");
                txtIncoemAmount.setText("$"+stxtIncomeAfterRepay);
            }
        }

        // Navigation views. They are bound only here, so back and home do nothing until the first
        // response has arrived.
        imgview_navigational_arrow=(ImageView)findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home=(ImageView)findViewById(R.id.imgview_navigational_home);
        TextInputForeign=(TextInputLayout)findViewById(R.id.TextInputForeign);
        TextInputIndia=(TextInputLayout)findViewById(R.id.TextInputIndia);
        checkBoxValue=(CheckBox) findViewById(R.id.checkBoxValue);
        editText_inIndia=(EditText)findViewById(R.id.editText_inIndia);
        editTextAmountForeign=(EditText)findViewById(R.id.editTextAmountForeign);

        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow behaves like the system back key.
                onBackPressed();
            }
        });

        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the dashboard on top of this screen without finishing it.
                startActivity(new Intent(NewWithdrawViaBank.this, DashboardActivity.class));
            }
        });

        // Ticking Fast unticks Normal and records "Fast". Unticking it clears the choice, so no
        // method counts as selected even if Normal was ticked earlier and then cleared.
        checkBoxFast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkBoxFast.isChecked()) {
                    paymentCheckBoxValue = "Fast";
                    checkBoxNormal.setChecked(false);
                }
                else {
                    paymentCheckBoxValue = "";
                }
            }
        });

        checkBoxNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirror of the Fast box: the two boxes never both count as selected, because each
                // tick clears the other and overwrites paymentCheckBoxValue.
                if (checkBoxNormal.isChecked()) {
                    paymentCheckBoxValue = "Normal";
                    checkBoxFast.setChecked(false);
                }
                else {
                    paymentCheckBoxValue = "";
                }
            }
        });

        // Called once per successful initView, after the listeners exist. Until its response is
        // parsed, userType1 is null and Process only re-requests it.
        doCheckUserId();

        // Reads the fields again on every click and checks them in order: amount present, payment
        // method chosen, enough balance, user type loaded, then the per-type range. The first
        // failing check shows its message. The final branch opens the confirmation screen, and
        // this activity stays on the stack beneath it.
        btnProcess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (UserInformatuion.sCountryName.equals("India")){
                    seditText_inIndia = editText_inIndia.getText().toString();

                    sedittext_mpin = edittext_mpin.getText().toString();

                    seditTextRemarks = editTextRemarks.getText().toString();

                    // An empty field shows the message and ends the checks for this click.
                    if (seditText_inIndia.length()<=0) {
                        dialog.show();
                        txtview_dialog_title.setText("Please Enter Valid Amount");
                        return;
                    }
                    else {
                        // Worked example: "500" gives 500 / 68 = 7.3529…, which df2 turns into
                        // "7.35" (DecimalFormat rounds half-even by default), so abc is 7.35. Text
                        // that is not a number makes parseDouble throw NumberFormatException.
                        value= Double.parseDouble(seditText_inIndia);
                        costValue1=value/68;
                        scostValue1=String.valueOf(df2.format(costValue1));
                        abc= Double.parseDouble(scostValue1);
                    }

                    walletValue= Double.parseDouble(UserInformatuion.wallettransfer);

                    if (paymentCheckBoxValue.equals("")) {
                        // This and the later checks do not return, but they belong to one else-if
                        // chain, so only the first matching branch runs.
                        dialog.show();
                        txtview_dialog_title.setText("Please Select Payment Request Process");
                    }

                    else if (paymentCheckBoxValue.equals("WALLET_OTHER")){
                        if (seditTextRemarks.length()<=3) {
                            dialog.show();
                            txtview_dialog_title.setText("Please Enter Remarks");
                        }
                    }

                    else if (dstxtMinimumWithdrawAmount<abc){
                        // The comparison is strict, so an amount exactly equal to the limit
                        // passes. For example, a limit of about 11.91 accepts abc 7.35 and rejects
                        // 12.00.
                        dialog.show();
                        txtview_dialog_title.setText("Oops! You do not have enough money to withdraw.");
                    }

                    else if (paymentCheckBoxValue.equals("WALLET_REPAY")){
                        if (seditTextRemarks.length()<=3) {
                            dialog.show();
                            txtview_dialog_title.setText("Please Enter Remarks");
                        }
                    }

                    else if (userType1 == null) {
                        // The user type has not been received yet: ask again.
                        doCheckUserId();
                        // Each such click queues another user-check request. The user has to tap
                        // Process again once userType1 has arrived.
                        dialog.show();
                        txtview_dialog_title.setText("Please wait while your account details load");
                    }

                    else if (userType1.equalsIgnoreCase("FREE")) {
                       // The range is tested on the rupee value and both ends are allowed. 136 is
                       // 2 × 68 and 340000 is 5000 × 68, the same as the FREE dollar range of $2
                       // to $5000 in the foreign path. For example, 135.99 is rejected and 136 is
                       // accepted.
                       if (value < 136 || value > 340000) {
                            dialog.show();
                            txtview_dialog_title.setText("Your  withdrawl limit ₹ 136 to  ₹ 340000");
                        }

                       else {
                            // The extras carry the rupee text, the MPIN, the remarks, the bank
                            // fields, the pocket and the payment method. The MPIN is only read
                            // from its field here and never checked before it is passed on.
                            Intent loginIntent = new Intent(NewWithdrawViaBank.this, NewWithdrawViaBankConfirmationScreen.class);
                            loginIntent.putExtra("seditText_inIndia1", seditText_inIndia);
                            loginIntent.putExtra("sedittext_mpin", sedittext_mpin);
                            loginIntent.putExtra("seditTextRemarks", seditTextRemarks);
                            loginIntent.putExtra("bankname", sBankName1);
                            loginIntent.putExtra("bankusername", sBankUserName1);
                            loginIntent.putExtra("bankbranch", sBankBranchName1);
                            loginIntent.putExtra("bankaccount", sBankAccount1);
                            loginIntent.putExtra("bankifsc", sBankIfscCode1);
                            loginIntent.putExtra("bankswiftcode", sBankSwiftCode1);
                            loginIntent.putExtra("wallet_type", sCheckBoxValue);
                            loginIntent.putExtra("payment_type", paymentCheckBoxValue);
                            // The rupee text goes under "seditText_inIndia1" (shown by the
                            // confirmation screen) and the dollar string scostValue1 under
                            // "seditText_inIndia" (sent as the amount).
                            loginIntent.putExtra("seditText_inIndia", scostValue1);


                            startActivity(loginIntent);
                        }
                    }

                    else if (userType1.equalsIgnoreCase("CONFIRM")) {
                        // CONFIRM allows from 102 rupees, which is 1.5 × 68, matching its $1.50
                        // dollar minimum.
                        if (value < 102 || value > 340000) {
                            dialog.show();
                            txtview_dialog_title.setText("Your  withdrawl limit ₹ 102 to ₹ 340000");
                        }

                        else {
                            Intent loginIntent = new Intent(NewWithdrawViaBank.this, NewWithdrawViaBankConfirmationScreen.class);
                            // The raw rupee text goes under "seditText_inIndia1",
                            // while "seditText_inIndia" carries the dollar string set below.
                            loginIntent.putExtra("seditText_inIndia1", seditText_inIndia);
                            loginIntent.putExtra("sedittext_mpin", sedittext_mpin);
                            loginIntent.putExtra("seditTextRemarks", seditTextRemarks);
                            loginIntent.putExtra("bankname", sBankName1);
                            loginIntent.putExtra("bankusername", sBankUserName1);
                            loginIntent.putExtra("bankbranch", sBankBranchName1);
                            loginIntent.putExtra("bankaccount", sBankAccount1);
                            loginIntent.putExtra("bankifsc", sBankIfscCode1);
                            loginIntent.putExtra("bankswiftcode", sBankSwiftCode1);
                            loginIntent.putExtra("wallet_type", sCheckBoxValue);
                            loginIntent.putExtra("payment_type", paymentCheckBoxValue);
                            loginIntent.putExtra("seditText_inIndia", scostValue1);

                            startActivity(loginIntent);
                        }
                    }

                    else if (userType1.equalsIgnoreCase("MONEYBACK")) {
                        // MONEYBACK uses the same 136 to 340000 rupee range as FREE.
                        if (value < 136 || value > 340000) {
                            dialog.show();
                            txtview_dialog_title.setText("Your  withdrawl limit ₹ 136 to  ₹ 340000");
                        }

                        else {
                            Intent loginIntent = new Intent(NewWithdrawViaBank.this, NewWithdrawViaBankConfirmationScreen.class);
                            loginIntent.putExtra("seditText_inIndia1", seditText_inIndia);
                            loginIntent.putExtra("sedittext_mpin", sedittext_mpin);
                            loginIntent.putExtra("seditTextRemarks", seditTextRemarks);
                            loginIntent.putExtra("bankname", sBankName1);
                            loginIntent.putExtra("bankusername", sBankUserName1);
                            loginIntent.putExtra("bankbranch", sBankBranchName1);
                            loginIntent.putExtra("bankaccount", sBankAccount1);
                            loginIntent.putExtra("bankifsc", sBankIfscCode1);
                            loginIntent.putExtra("bankswiftcode", sBankSwiftCode1);
                            loginIntent.putExtra("wallet_type", sCheckBoxValue);
                            loginIntent.putExtra("payment_type", paymentCheckBoxValue);
                            loginIntent.putExtra("seditText_inIndia", scostValue1);

                            startActivity(loginIntent);
                        }
                    }

                    else if (userType1.equalsIgnoreCase("PREMIUM")) {
                        // PREMIUM uses the same 102 to 340000 range as CONFIRM.
                        if (value < 102 || value > 340000) {
                            dialog.show();
                            txtview_dialog_title.setText("Your  withdrawl limit ₹ 102 to ₹ 340000");
                        }

                        else {
                            Intent loginIntent = new Intent(NewWithdrawViaBank.this, NewWithdrawViaBankConfirmationScreen.class);
                            loginIntent.putExtra("seditText_inIndia1", seditText_inIndia);
                            loginIntent.putExtra("sedittext_mpin", sedittext_mpin);
                            loginIntent.putExtra("seditTextRemarks", seditTextRemarks);
                            loginIntent.putExtra("bankname", sBankName1);
                            loginIntent.putExtra("bankusername", sBankUserName1);
                            loginIntent.putExtra("bankbranch", sBankBranchName1);
                            loginIntent.putExtra("bankaccount", sBankAccount1);
                            loginIntent.putExtra("bankifsc", sBankIfscCode1);
                            loginIntent.putExtra("bankswiftcode", sBankSwiftCode1);
                            loginIntent.putExtra("wallet_type", sCheckBoxValue);
                            loginIntent.putExtra("payment_type", paymentCheckBoxValue);
                            loginIntent.putExtra("seditText_inIndia", scostValue1);

                            startActivity(loginIntent);
                        }
                    }

                    else if (userType1.equalsIgnoreCase("FREEDOM")) {
                        // FREEDOM allows from 1700 rupees, which is 25 × 68, matching its $25
                        // dollar minimum.
                        if (value < 1700 || value > 340000) {
                            dialog.show();
                            txtview_dialog_title.setText("Your  withdrawl limit ₹ 1700 to ₹ 340000");
                        }

                        else {
                            Intent loginIntent = new Intent(NewWithdrawViaBank.this, NewWithdrawViaBankConfirmationScreen.class);
                            loginIntent.putExtra("seditText_inIndia1", seditText_inIndia);
                            loginIntent.putExtra("sedittext_mpin", sedittext_mpin);
                            loginIntent.putExtra("seditTextRemarks", seditTextRemarks);
                            loginIntent.putExtra("bankname", sBankName1);
                            loginIntent.putExtra("bankusername", sBankUserName1);
                            loginIntent.putExtra("bankbranch", sBankBranchName1);
                            loginIntent.putExtra("bankaccount", sBankAccount1);
                            loginIntent.putExtra("bankifsc", sBankIfscCode1);
                            loginIntent.putExtra("bankswiftcode", sBankSwiftCode1);
                            loginIntent.putExtra("wallet_type", sCheckBoxValue);
                            loginIntent.putExtra("payment_type", paymentCheckBoxValue);
                            loginIntent.putExtra("seditText_inIndia", scostValue1);

                            startActivity(loginIntent);
                        }
                    }

                    else if (userType1.equalsIgnoreCase("RUNNER")) {
                        // RUNNER allows from 340 rupees, which is 5 × 68, matching its $5 dollar
                        // minimum.
                        if (value < 340 || value > 340000) {
                            dialog.show();
                            txtview_dialog_title.setText("Your  withdrawl limit ₹ 340 to ₹ 340000");
                        }

                        else {
                            Intent loginIntent = new Intent(NewWithdrawViaBank.this, NewWithdrawViaBankConfirmationScreen.class);
                            loginIntent.putExtra("seditText_inIndia1", seditText_inIndia);
                            loginIntent.putExtra("sedittext_mpin", sedittext_mpin);
                            loginIntent.putExtra("seditTextRemarks", seditTextRemarks);
                            loginIntent.putExtra("bankname", sBankName1);
                            loginIntent.putExtra("bankusername", sBankUserName1);
                            loginIntent.putExtra("bankbranch", sBankBranchName1);
                            loginIntent.putExtra("bankaccount", sBankAccount1);
                            loginIntent.putExtra("bankifsc", sBankIfscCode1);
                            loginIntent.putExtra("bankswiftcode", sBankSwiftCode1);
                            loginIntent.putExtra("wallet_type", sCheckBoxValue);
                            loginIntent.putExtra("payment_type", paymentCheckBoxValue);
                            loginIntent.putExtra("seditText_inIndia", scostValue1);

                            startActivity(loginIntent);
                        }
                    }

                    else if (userType1.equalsIgnoreCase("SEMI")) {
                        // SEMI allows from 3400 rupees, which is 50 × 68, the highest minimum
                        // here. A userType1 that matches none of the listed types, compared
                        // without regard to case, reaches no branch, and the click shows nothing.
                        if (value < 3400 || value > 340000) {
                            dialog.show();
                            txtview_dialog_title.setText("Your  withdrawl limit ₹ 3400 to ₹ 340000");
                        }

                        else {
                            Intent loginIntent = new Intent(NewWithdrawViaBank.this, NewWithdrawViaBankConfirmationScreen.class);
                            loginIntent.putExtra("seditText_inIndia1", seditText_inIndia);
                            loginIntent.putExtra("sedittext_mpin", sedittext_mpin);
                            loginIntent.putExtra("seditTextRemarks", seditTextRemarks);
                            loginIntent.putExtra("bankname", sBankName1);
                            loginIntent.putExtra("bankusername", sBankUserName1);
                            loginIntent.putExtra("bankbranch", sBankBranchName1);
                            loginIntent.putExtra("bankaccount", sBankAccount1);
                            loginIntent.putExtra("bankifsc", sBankIfscCode1);
                            loginIntent.putExtra("bankswiftcode", sBankSwiftCode1);
                            loginIntent.putExtra("wallet_type", sCheckBoxValue);
                            loginIntent.putExtra("payment_type", paymentCheckBoxValue);
                            loginIntent.putExtra("seditText_inIndia", scostValue1);

                            startActivity(loginIntent);
                        }
                    }
                }

                else if (!UserInformatuion.sCountryName.equals("India")){
                    // Dollar path: the same chain of checks runs, but the amount is already in
                    // dollars, so value and abc hold the same number.
                    seditTextAmountForeign = editTextAmountForeign.getText().toString();

                    sedittext_mpin = edittext_mpin.getText().toString();

                    seditTextRemarks = editTextRemarks.getText().toString();

                    if (seditTextAmountForeign.length()<=0) {
                        dialog.show();
                        txtview_dialog_title.setText("Please Enter Valid Amount");
                        return;
                    }
                    else {
                        // The amount is not rounded, so for example "7.355" is compared and
                        // forwarded exactly as typed.
                        value= Double.parseDouble(seditTextAmountForeign);
                        abc= Double.parseDouble(seditTextAmountForeign);
                    }

                    if (paymentCheckBoxValue.equals("")) {
                        dialog.show();
                        txtview_dialog_title.setText("Please Select Payment Request Process");
                    }

                    else if (paymentCheckBoxValue.equals("WALLET_OTHER")){
                        if (seditTextRemarks.length()<=3) {
                            dialog.show();
                            txtview_dialog_title.setText("Please Enter Remarks");
                        }
                    }

                    else if (paymentCheckBoxValue.equals("WALLET_REPAY")){
                        if (seditTextRemarks.length()<=3) {
                            dialog.show();
                            txtview_dialog_title.setText("Please Enter Remarks");
                        }
                    }

                    else if (dstxtMinimumWithdrawAmount<value){
                        // Unlike the India path, this balance check comes after the remarks
                        // branches and compares the unrounded value. For example, a limit of 25.0
                        // rejects 25.01.
                        dialog.show();
                        txtview_dialog_title.setText(" Oops! You do not have enough money to withdraw.");
                    }

                    else if (userType1 == null) {
                        // The user type has not been received yet: ask again.
                        doCheckUserId();
                        // Same re-request as in the India path: every click made before the
                        // response arrives queues another request.
                        dialog.show();
                        txtview_dialog_title.setText("Please wait while your account details load");
                    }

                    else if (userType1.equalsIgnoreCase("FREE")) {
                        // FREE accepts $2 to $5000 inclusive. For example, 1.99 is rejected and 2
                        // is accepted.
                        if (value < 2 || value > 5000) {
                            dialog.show();
                            txtview_dialog_title.setText("Your  withdrawl limit $2 to $5000");
                        }

                        else {
                            // No converted amount is sent here, and the confirmation screen gets
                            // the typed dollar text under "seditTextAmountForeign". That key is
                            // put twice with the same string, so the second call has no effect.
                            Intent loginIntent = new Intent(NewWithdrawViaBank.this, NewWithdrawViaBankConfirmationScreen.class);
                            loginIntent.putExtra("seditTextAmountForeign", seditTextAmountForeign);
                            loginIntent.putExtra("sedittext_mpin", sedittext_mpin);
                            loginIntent.putExtra("seditTextRemarks", seditTextRemarks);
                            loginIntent.putExtra("bankname", sBankName1);
                            loginIntent.putExtra("bankusername", sBankUserName1);
                            loginIntent.putExtra("bankbranch", sBankBranchName1);
                            loginIntent.putExtra("bankaccount", sBankAccount1);
                            loginIntent.putExtra("bankifsc", sBankIfscCode1);
                            loginIntent.putExtra("bankswiftcode", sBankSwiftCode1);
                            loginIntent.putExtra("wallet_type", sCheckBoxValue);
                            loginIntent.putExtra("seditTextAmountForeign", seditTextAmountForeign);
                            loginIntent.putExtra("payment_type", paymentCheckBoxValue);

                            startActivity(loginIntent);
                        }
                    }

                    else if (userType1.equalsIgnoreCase("CONFIRM")) {
                        // CONFIRM accepts $1.50 to $5000 inclusive.
                        if (value < 1.5 || value > 5000) {
                            dialog.show();
                            txtview_dialog_title.setText("Your  withdrawl limit $1.50 to $5000");
                        }

                        else {
                            Intent loginIntent = new Intent(NewWithdrawViaBank.this, NewWithdrawViaBankConfirmationScreen.class);
                            loginIntent.putExtra("seditTextAmountForeign", seditTextAmountForeign);
                            loginIntent.putExtra("sedittext_mpin", sedittext_mpin);
                            loginIntent.putExtra("seditTextRemarks", seditTextRemarks);
                            loginIntent.putExtra("bankname", sBankName1);
                            loginIntent.putExtra("bankusername", sBankUserName1);
                            loginIntent.putExtra("bankbranch", sBankBranchName1);
                            loginIntent.putExtra("bankaccount", sBankAccount1);
                            loginIntent.putExtra("bankifsc", sBankIfscCode1);
                            loginIntent.putExtra("bankswiftcode", sBankSwiftCode1);
                            loginIntent.putExtra("wallet_type", sCheckBoxValue);
                            loginIntent.putExtra("seditTextAmountForeign", seditTextAmountForeign);
                            loginIntent.putExtra("payment_type", paymentCheckBoxValue);

                            startActivity(loginIntent);
                        }
                    }

                    else if (userType1.equalsIgnoreCase("MONEYBACK")) {
                        // MONEYBACK uses the same $2 to $5000 range as FREE.
                        if (value < 2 || value > 5000) {
                            dialog.show();
                            txtview_dialog_title.setText("Your  withdrawl limit $2 to $5000");
                        }

                        else {
                            Intent loginIntent = new Intent(NewWithdrawViaBank.this, NewWithdrawViaBankConfirmationScreen.class);
                            loginIntent.putExtra("seditTextAmountForeign", seditTextAmountForeign);
                            loginIntent.putExtra("sedittext_mpin", sedittext_mpin);
                            loginIntent.putExtra("seditTextRemarks", seditTextRemarks);
                            loginIntent.putExtra("bankname", sBankName1);
                            loginIntent.putExtra("bankusername", sBankUserName1);
                            loginIntent.putExtra("bankbranch", sBankBranchName1);
                            loginIntent.putExtra("bankaccount", sBankAccount1);
                            loginIntent.putExtra("bankifsc", sBankIfscCode1);
                            loginIntent.putExtra("bankswiftcode", sBankSwiftCode1);
                            loginIntent.putExtra("wallet_type", sCheckBoxValue);
                            loginIntent.putExtra("seditTextAmountForeign", seditTextAmountForeign);
                            loginIntent.putExtra("payment_type", paymentCheckBoxValue);

                            startActivity(loginIntent);
                        }
                    }

                    else if (userType1.equalsIgnoreCase("PREMIUM")) {
                        // PREMIUM uses the same $1.50 to $5000 range as CONFIRM.
                        if (value < 1.5 || value > 5000) {
                            dialog.show();
                            txtview_dialog_title.setText("Your  withdrawl limit $1.50 to $5000");
                        }

                        else {
                            Intent loginIntent = new Intent(NewWithdrawViaBank.this, NewWithdrawViaBankConfirmationScreen.class);
                            loginIntent.putExtra("seditTextAmountForeign", seditTextAmountForeign);
                            loginIntent.putExtra("sedittext_mpin", sedittext_mpin);
                            loginIntent.putExtra("seditTextRemarks", seditTextRemarks);
                            loginIntent.putExtra("bankname", sBankName1);
                            loginIntent.putExtra("bankusername", sBankUserName1);
                            loginIntent.putExtra("bankbranch", sBankBranchName1);
                            loginIntent.putExtra("bankaccount", sBankAccount1);
                            loginIntent.putExtra("bankifsc", sBankIfscCode1);
                            loginIntent.putExtra("bankswiftcode", sBankSwiftCode1);
                            loginIntent.putExtra("wallet_type", sCheckBoxValue);
                            loginIntent.putExtra("seditTextAmountForeign", seditTextAmountForeign);
                            loginIntent.putExtra("payment_type", paymentCheckBoxValue);

                            startActivity(loginIntent);
                        }
                    }

                    else if (userType1.equalsIgnoreCase("FREEDOM")) {
                        // FREEDOM accepts $25 to $5000 inclusive.
                        if (value < 25 || value > 5000) {
                            dialog.show();
                            txtview_dialog_title.setText("Your  withdrawl limit $25 to $5000");
                        }

                        else {
                            Intent loginIntent = new Intent(NewWithdrawViaBank.this, NewWithdrawViaBankConfirmationScreen.class);
                            loginIntent.putExtra("seditTextAmountForeign", seditTextAmountForeign);
                            loginIntent.putExtra("sedittext_mpin", sedittext_mpin);
                            loginIntent.putExtra("seditTextRemarks", seditTextRemarks);
                            loginIntent.putExtra("bankname", sBankName1);
                            loginIntent.putExtra("bankusername", sBankUserName1);
                            loginIntent.putExtra("bankbranch", sBankBranchName1);
                            loginIntent.putExtra("bankaccount", sBankAccount1);
                            loginIntent.putExtra("bankifsc", sBankIfscCode1);
                            loginIntent.putExtra("bankswiftcode", sBankSwiftCode1);
                            loginIntent.putExtra("wallet_type", sCheckBoxValue);
                            loginIntent.putExtra("seditTextAmountForeign", seditTextAmountForeign);
                            loginIntent.putExtra("payment_type", paymentCheckBoxValue);

                            startActivity(loginIntent);
                        }
                    }

                    else if (userType1.equalsIgnoreCase("RUNNER")) {
                        // RUNNER accepts $5 to $5000 inclusive.
                        if (value < 5 || value > 5000) {
                            dialog.show();
                            txtview_dialog_title.setText("Your  withdrawl limit $5 to $5000");
                        }

                        else {
                            Intent loginIntent = new Intent(NewWithdrawViaBank.this, NewWithdrawViaBankConfirmationScreen.class);
                            loginIntent.putExtra("seditTextAmountForeign", seditTextAmountForeign);
                            loginIntent.putExtra("sedittext_mpin", sedittext_mpin);
                            loginIntent.putExtra("seditTextRemarks", seditTextRemarks);
                            loginIntent.putExtra("bankname", sBankName1);
                            loginIntent.putExtra("bankusername", sBankUserName1);
                            loginIntent.putExtra("bankbranch", sBankBranchName1);
                            loginIntent.putExtra("bankaccount", sBankAccount1);
                            loginIntent.putExtra("bankifsc", sBankIfscCode1);
                            loginIntent.putExtra("bankswiftcode", sBankSwiftCode1);
                            loginIntent.putExtra("wallet_type", sCheckBoxValue);
                            loginIntent.putExtra("seditTextAmountForeign", seditTextAmountForeign);
                            loginIntent.putExtra("payment_type", paymentCheckBoxValue);

                            startActivity(loginIntent);
                        }
                    }

                    else if (userType1.equalsIgnoreCase("SEMI")) {
                        // SEMI accepts $50 to $5000 inclusive. Any other user type reaches no
                        // branch and the click does nothing.
                        if (value < 50 || value > 5000) {
                            dialog.show();
                            txtview_dialog_title.setText("Your  withdrawl limit $50 to $5000");
                        }

                        else {
                            Intent loginIntent = new Intent(NewWithdrawViaBank.this, NewWithdrawViaBankConfirmationScreen.class);
                            loginIntent.putExtra("seditTextAmountForeign", seditTextAmountForeign);
                            loginIntent.putExtra("sedittext_mpin", sedittext_mpin);
                            loginIntent.putExtra("seditTextRemarks", seditTextRemarks);
                            loginIntent.putExtra("bankname", sBankName1);
                            loginIntent.putExtra("bankusername", sBankUserName1);
                            loginIntent.putExtra("bankbranch", sBankBranchName1);
                            loginIntent.putExtra("bankaccount", sBankAccount1);
                            loginIntent.putExtra("bankifsc", sBankIfscCode1);
                            loginIntent.putExtra("bankswiftcode", sBankSwiftCode1);
                            loginIntent.putExtra("wallet_type", sCheckBoxValue);
                            loginIntent.putExtra("seditTextAmountForeign", seditTextAmountForeign);
                            loginIntent.putExtra("payment_type", paymentCheckBoxValue);

                            startActivity(loginIntent);
                        }
                    }


                }
            }

        });





    }

    /**
     * Second use of the user-check endpoint, this time for NEW_USER_TYPE and
     * WITHDRAWAL_FAST_ACTIVE. It shows no loading dialog. It can run several times, once from
     * initView and again from each Process click made while userType1 is null, and each failed
     * request opens its own ServerNoTFound screen.
     */
    public void doCheckUserId() {
        StringRequest loginRequest = new StringRequest(Request.Method.POST,
                "https://lending.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonCheckUserId(response);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // pDialog is not dismissed here because this request never shows it.
                startActivity(new Intent(NewWithdrawViaBank.this, ServerNoTFound.class));
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userid", userId);

                return params;
            }

        };
        StartupApplication.getInstance().addToRequestQueue(loginRequest);
    }

    /**
     * Both keys must be present: getString throws JSONException if either is missing, and then
     * userType1 keeps its previous value, null on the first call. A later successful response
     * overwrites both userType fields.
     */
    private void onJsonCheckUserId(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);

            userType=jsonObject.getString("NEW_USER_TYPE");
            WITHDRAWAL_FAST_ACTIVE=jsonObject.getString("WITHDRAWAL_FAST_ACTIVE");

            // Outside India only the foreign note is shown and Fast is disabled, so Normal is the
            // only method that can be chosen.
            if (!UserInformatuion.sCountryName.equals("India")){
                txtIndia.setVisibility(View.GONE);
                txtForegin.setVisibility(View.VISIBLE);
                checkBoxFast.setEnabled(false);
            }
            else if (UserInformatuion.sCountryName.equals("India")){

                // The flag is compared without regard to case. Text other than TRUE or FALSE
                // leaves both notes and the Fast box as the layout defines them.
                if (WITHDRAWAL_FAST_ACTIVE.equalsIgnoreCase("FALSE")){
                    txtIndia.setVisibility(View.VISIBLE);
                    txtForegin.setVisibility(View.GONE);
                    checkBoxFast.setEnabled(false);
                }

                if (WITHDRAWAL_FAST_ACTIVE.equalsIgnoreCase("TRUE")){
                    txtIndia.setVisibility(View.VISIBLE);
                    txtForegin.setVisibility(View.GONE);
                    checkBoxFast.setEnabled(true);
                }
            }
            // Assigned last, so userType1 becomes non-null only after both keys have parsed and
            // the Fast option has been set up.
            userType1=userType;

        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }

    private void doServerCall() {

        pDialog.show();
        StringRequest loginRequest = new StringRequest(Request.Method.POST,
                "https://lending.example/digiapi/MasterData.ashx?method=loan001_withdrawal_normal", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                onJsonLoginResponse(response);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                startActivity(new Intent(NewWithdrawViaBank.this, ServerNoTFound.class));
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userid", userId);
                params.put("paymentmode", "Bank");
                params.put("paytmno", "");
                params.put("mobile", "");
                params.put("amount", "");
                params.put("remarks", "");
                params.put("bankname", sBankName1);
                params.put("bankusername", sBankUserName1);
                params.put("bankbranch", sBankBranchName1);
                params.put("bankaccount", sBankAccount1);
                params.put("bankifsc", sBankIfscCode1);
                params.put("bankswiftcode", sBankSwiftCode1);
                params.put("mpin", "");
                params.put("wallet_type", sCheckBoxValue);

                return params;
            }

        };
        StartupApplication.getInstance().addToRequestQueue(loginRequest);
    }

    private void onJsonLoginResponse(String response) {
        pDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(response);

            String status = jsonObject.getString("status");
            if (status.equalsIgnoreCase("true")){
                startActivity(new Intent(NewWithdrawViaBank.this, BankUpdateScreen.class));
            }
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }
}
