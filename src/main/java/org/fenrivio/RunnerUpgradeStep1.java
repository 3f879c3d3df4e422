/*
 * Shows an upgrade summary built from amounts passed in the launching Intent and decides whether
 * the user may continue. onCreate reads the login preferences and the Intent extras and parses the
 * countable loan and price. initView then builds a full-screen dialog, fills the dollar-prefixed
 * labels and wires the buttons, and init_modal_bottomsheet prepares the insufficient-balance
 * sheet. On proceed, the wallet balance in UserInformatuion is added to the countable loan; if the
 * sum is below the deductible total the sheet appears, otherwise the rate and fee extras go on to
 * HoldRunnerNewAccountScreen.
 */
package org.fenrivio;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.fenrivio.utils.UserInformatuion;

public class RunnerUpgradeStep1 extends AppCompatActivity {

    /**
     * Raw Intent extras, kept as strings so initView can show them exactly as received behind a
     * "$" sign.
     */
    String sTotalDetectableAccount, sTotalBounceLimit, scountableLoan, sPrice, sPackageCost, bbb, ad;
    String CURRENT_DOLLAR_RATE, USER_INTEREST_RATE_PERCENTAGE, FEE_FREEDOM_LANDING, FEE_PREMIUM_PERCENTAGE, FEE_TAX_NAME, FEE_TAX_PERCENTAGE, FEE_FREEDOM_PERCENTAGE;
    TextView txttTotalHoldLimit, txtHoldLimitDisbursalFee, txtToalHoldLimit1, txtHoldLimitDisbursalFee1, txtCountableLoamLimit, txtPackageCost, txtTotalHoldLimit2, txtViaWalleteductableAmount;
    ImageView imgview_navigational_arrow, imgview_navigational_home;
    Button btn_ProcessForNextStep, btn_Cancel;
    /**
     * dsTotalBounceLimit holds the countable loan plus the wallet balance, and the proceed button
     * compares it with dsTotalDetectableAccount.
     */
    double dsTotalDetectableAccount, dsTotalBounceLimit, dsPrice, dscountableLoan, walletAmount;
    SharedPreferences obj;
    SharedPreferences.Editor edt;
    String userId;
    private Dialog pDialog;
    private View view;
    BottomSheetDialog dialog;
    TextView txtview_dialog_message, txtview_dialog_title;
    Button button_AddmoneyToWallet, button_dialog_dismiss;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_runner_upgrade_step1);

        // The user id is read from key "k1" of the private "login" preferences and is null when
        // that key was never stored.
        obj = getSharedPreferences("login", Context.MODE_PRIVATE);
        edt = obj.edit();
        userId = obj.getString("k1", null);
        edt.commit();
        // The bottom sheet must exist before init_modal_bottomsheet runs, because that method sets
        // its content and wires its buttons.
        dialog = new BottomSheetDialog(RunnerUpgradeStep1.this);

        Intent intent = getIntent();
        sPrice = intent.getStringExtra("sPrice");
        bbb = intent.getStringExtra("bbb");
        scountableLoan = intent.getStringExtra("scountableLoan");
        sTotalDetectableAccount = intent.getStringExtra("sTotalDetectableAccount");
        sPackageCost = intent.getStringExtra("sPackageCost");
        CURRENT_DOLLAR_RATE = intent.getStringExtra("CURRENT_DOLLAR_RATE");
        USER_INTEREST_RATE_PERCENTAGE = intent.getStringExtra("USER_INTEREST_RATE_PERCENTAGE");
        FEE_FREEDOM_LANDING = intent.getStringExtra("FEE_FREEDOM_LANDING");
        FEE_PREMIUM_PERCENTAGE = intent.getStringExtra("FEE_PREMIUM_PERCENTAGE");
        FEE_TAX_NAME = intent.getStringExtra("FEE_TAX_NAME");
        FEE_TAX_PERCENTAGE = intent.getStringExtra("FEE_TAX_PERCENTAGE");
        FEE_FREEDOM_PERCENTAGE = intent.getStringExtra("FEE_FREEDOM_PERCENTAGE");
        sTotalBounceLimit = intent.getStringExtra("sTotalBounceLimit");
        // Double.parseDouble throws NullPointerException for a missing extra and
        // NumberFormatException for non-numeric text, so the launching screen must always pass
        // numeric scountableLoan and sPrice or the activity fails in onCreate.
        dscountableLoan = Double.parseDouble(scountableLoan);
        ad = intent.getStringExtra("ad");
        dsPrice = Double.parseDouble(sPrice);

        initView();

        init_modal_bottomsheet();
    }

    /**
     * Fills the bottom sheet with the insufficient-balance layout and makes it non-cancellable, so
     * touching outside or pressing back does not close it; only its dismiss button does.
     */
    public void init_modal_bottomsheet() {

        final View modalbottomsheet = getLayoutInflater().inflate(R.layout.insufficent_balance, null);

        dialog.setContentView(modalbottomsheet);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // design_bottom_sheet is the Material container that hosts the sheet content; clearing its
        // background lets the inflated layout's own background show through.
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        // find all view id
        txtview_dialog_message = (TextView) modalbottomsheet.findViewById(R.id.txtview_dialog_title);
        button_AddmoneyToWallet = (Button) modalbottomsheet.findViewById(R.id.button_AddmoneyToWallet);
        txtview_dialog_title = (TextView) modalbottomsheet.findViewById(R.id.txtview_dialog_title);
        button_dialog_dismiss = (Button) modalbottomsheet.findViewById(R.id.button_dialog_dismiss);
        // set click listener
        button_dialog_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        button_AddmoneyToWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet is not dismissed here, so it is still open when the user returns from
                // AddMoneytoWallet.
                startActivity(new Intent(RunnerUpgradeStep1.this, AddMoneytoWallet.class));
            }
        });
    }

    /**
     * Prepares a non-cancellable dialog, binds the screen's views, shows the passed amounts and
     * attaches all click handlers.
     */
    private void initView() {
        int pwidth = LinearLayout.LayoutParams.MATCH_PARENT;
        int pHeight = LinearLayout.LayoutParams.MATCH_PARENT;
        double w = getResources().getDisplayMetrics().widthPixels;
        double h = getResources().getDisplayMetrics().heightPixels;

        // A factor of 1 makes the dialog exactly the screen's pixel width and height.
        int pop_width = (int) (w * 1);
        int pop_height = (int) (h * 1);
        view = LayoutInflater.from(this).inflate(R.layout.layout_postalert, null);
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, new LinearLayout.LayoutParams(pwidth, pHeight));
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(pop_width, pop_height);

        imgview_navigational_arrow = (ImageView) findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home = (ImageView) findViewById(R.id.imgview_navigational_home);
        txttTotalHoldLimit = (TextView) findViewById(R.id.txttTotalHoldLimit);
        txtHoldLimitDisbursalFee = (TextView) findViewById(R.id.txtHoldLimitDisbursalFee);
        txtToalHoldLimit1 = (TextView) findViewById(R.id.txtToalHoldLimit1);
        txtHoldLimitDisbursalFee1 = (TextView) findViewById(R.id.txtHoldLimitDisbursalFee1);
        txtCountableLoamLimit = (TextView) findViewById(R.id.txtCountableLoamLimit);
        txtPackageCost = (TextView) findViewById(R.id.txtPackageCost);
        txtTotalHoldLimit2 = (TextView) findViewById(R.id.txtTotalHoldLimit2);
        btn_ProcessForNextStep = (Button) findViewById(R.id.btn_ProcessForNextStep);
        btn_Cancel = (Button) findViewById(R.id.btn_Cancel);
        txtViaWalleteductableAmount = (TextView) findViewById(R.id.txtViaWalleteductableAmount);

        // Strings are shown unformatted, so an extra of "12.5" displays as "$12.5"; txtPackageCost
        // shows the deductible total, while txtViaWalleteductableAmount shows sPackageCost.
        txttTotalHoldLimit.setText("$" + sPrice);
        txtHoldLimitDisbursalFee.setText("$" + bbb);
        txtToalHoldLimit1.setText("$" + sPrice);
        txtHoldLimitDisbursalFee1.setText("$" + bbb);
        txtCountableLoamLimit.setText("$" + scountableLoan);
        txtPackageCost.setText("$" + sTotalDetectableAccount);
        txtTotalHoldLimit2.setText("$" + scountableLoan);
        txtViaWalleteductableAmount.setText("$" + sPackageCost);

        // Throws like the parses in onCreate if the shared wallet string is null or not numeric.
        walletAmount = Double.parseDouble(UserInformatuion.walletAmount);

        dsTotalBounceLimit = dscountableLoan + walletAmount;
        dsTotalDetectableAccount = Double.parseDouble(sTotalDetectableAccount);
        btn_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        btn_ProcessForNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The balance is read again on each tap so money added through AddMoneytoWallet
                // counts without reopening this screen. Example: loan 40 and wallet 25 give 65,
                // which is below a deductible of 70, so the sheet opens; with wallet 30 the sum is
                // 70, not less than 70, so the user proceeds.
                walletAmount = Double.parseDouble(UserInformatuion.walletAmount);
                dsTotalBounceLimit = dscountableLoan + walletAmount;
                if (dsTotalBounceLimit < dsTotalDetectableAccount) {
                    dialog.show();
                } else {
                    // Only the deductible total, the rate and fee extras, ad and a literal
                    // "RUNNER" marker travel on; the price, bbb, countable loan, package cost and
                    // bounce limit stay on this screen.
                    Intent intent = new Intent(RunnerUpgradeStep1.this, HoldRunnerNewAccountScreen.class);
                    intent.putExtra("sTotalDetectableAccount", sTotalDetectableAccount);
                    intent.putExtra("CURRENT_DOLLAR_RATE", CURRENT_DOLLAR_RATE);
                    intent.putExtra("USER_INTEREST_RATE_PERCENTAGE", USER_INTEREST_RATE_PERCENTAGE);
                    intent.putExtra("FEE_FREEDOM_LANDING", FEE_FREEDOM_LANDING);
                    intent.putExtra("RUNNER", "RUNNER");
                    intent.putExtra("FEE_PREMIUM_PERCENTAGE", FEE_PREMIUM_PERCENTAGE);
                    intent.putExtra("FEE_TAX_NAME", FEE_TAX_NAME);
                    intent.putExtra("FEE_TAX_PERCENTAGE", FEE_TAX_PERCENTAGE);
                    intent.putExtra("FEE_FREEDOM_PERCENTAGE", FEE_FREEDOM_PERCENTAGE);
                    intent.putExtra("ad", ad);
                    startActivity(intent);
                }

            }
        });

        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No Intent flags are set, so this screen stays on the back stack under the
                // dashboard.
                Intent intent = new Intent(RunnerUpgradeStep1.this, DashboardActivity.class);
                startActivity(intent);
            }
        });

        // The back arrow behaves exactly like the Cancel button.
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }
}
