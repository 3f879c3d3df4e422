/*
 * Shows a confirmation screen built from string amounts passed in the launching Intent, then
 * decides whether the user may continue. onCreate reads the extras and the stored user id, parses
 * the countable loan and price, and then calls initView and init_modal_bottomsheet, so the bottom
 * sheet is ready before any tap can show it. initView fills the labels and sets the click
 * handlers. On every tap the proceed handler re-reads the shared wallet amount and adds it to the
 * countable loan, then either shows the insufficient-balance sheet or forwards most of the fee
 * extras to the next screen.
 */
package org.fenrivio;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.fenrivio.utils.UserInformatuion;

public class SemiUpgradeStep1 extends AppCompatActivity{
    /**
     * The first two buttons live in the bottom sheet inflated by init_modal_bottomsheet; the last
     * two live in the activity layout.
     */
    Button button_AddmoneyToWallet,button_dialog_dismiss, btn_ProcessForNextStep, btn_Cancel;
    /**
     * These are raw extras as received; most are only displayed with a "$" prefix or passed on
     * unchanged, and none are validated.
     */
    String ad, CURRENT_DOLLAR_RATE, FEE_FREEDOM_PERCENTAGE, FEE_FREEDOM_LANDING, FEE_TAX_PERCENTAGE
            , FEE_PREMIUM_PERCENTAGE, FEE_TAX_NAME, USER_INTEREST_RATE_PERCENTAGE, sPrice, bbb,
            scountableLoan,sTotalDetectableAccount, userId,sPackageCost,sTotalBounceLimit;
    /**
     * Parsed copies of some extras; dsTotalBounceLimit is computed as countable loan plus wallet
     * amount rather than taken from the sTotalBounceLimit extra.
     */
    double dsPrice, dscountableLoan, dsTotalDetectableAccount, walletAmount, dsTotalBounceLimit;
    private View view;
    /**
     * A full-screen dialog built in initView from the layout_postalert view, sized to the whole
     * display.
     */
    private Dialog pDialog;
    SharedPreferences loginPreferences;
    SharedPreferences.Editor editor;
    BottomSheetDialog dialog;
    TextView txttTotalHoldLimit, txtHoldLimitDisbursalFee, txtToalHoldLimit1, txtHoldLimitDisbursalFee1
            , txtCountableLoamLimit,txtPackageCost,txtTotalHoldLimit2,txtViaWalleteductableAmount,
            txtview_dialog_message,txtview_dialog_title;
    ImageView imgview_navigational_home, imgview_navigational_arrow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_semi_upgrade_step1);
        loginPreferences = getSharedPreferences("login", MODE_PRIVATE);
        editor = loginPreferences.edit();
        // The user id stored under key "k1", or null when nothing has been stored.
        userId = loginPreferences.getString("k1", null);
        editor.commit();  //Commit the edits!
        // Created before init_modal_bottomsheet so that method can set its content; it is shown
        // only from the proceed button.
        dialog = new BottomSheetDialog(this);
        Intent intent = getIntent();
        sPrice = intent.getStringExtra("sPrice");
        bbb = intent.getStringExtra("bbb");
        scountableLoan = intent.getStringExtra("scountableLoan");
        sTotalDetectableAccount = intent.getStringExtra("sTotalDetectableAccount");
        sPackageCost=intent.getStringExtra("sPackageCost");
        CURRENT_DOLLAR_RATE = intent.getStringExtra("CURRENT_DOLLAR_RATE");
        USER_INTEREST_RATE_PERCENTAGE = intent.getStringExtra("USER_INTEREST_RATE_PERCENTAGE");
        FEE_FREEDOM_LANDING = intent.getStringExtra("FEE_FREEDOM_LANDING");
        FEE_PREMIUM_PERCENTAGE = intent.getStringExtra("FEE_PREMIUM_PERCENTAGE");
        FEE_TAX_NAME = intent.getStringExtra("FEE_TAX_NAME");
        FEE_TAX_PERCENTAGE = intent.getStringExtra("FEE_TAX_PERCENTAGE");
        FEE_FREEDOM_PERCENTAGE = intent.getStringExtra("FEE_FREEDOM_PERCENTAGE");
        sTotalBounceLimit=intent.getStringExtra("sTotalBounceLimit");
        // Double.parseDouble throws NullPointerException on a missing extra and
        // NumberFormatException on non-numeric text, ending onCreate. Callers must therefore
        // always supply scountableLoan and sPrice as plain numbers such as "250" or "250.5".
        dscountableLoan = Double.parseDouble(scountableLoan);
        ad = intent.getStringExtra("ad");
        dsPrice = Double.parseDouble(sPrice);
        initView();
        // Runs inside onCreate, so the sheet's views and buttons are bound before the user can tap
        // proceed.
        init_modal_bottomsheet();
    }
    public void init_modal_bottomsheet() {
        // The sheet layout is inflated once and reused for every show, so its views are looked up
        // on this inflated view, not on the activity.
        View sheetview = getLayoutInflater().inflate(R.layout.insufficent_balance, null);
        dialog.setContentView(sheetview);
        dialog.setCanceledOnTouchOutside(false);
        // Neither back nor an outside tap closes the sheet, so only button_dialog_dismiss does;
        // the add-money button opens another screen without dismissing it.
        dialog.setCancelable(false);
        // This is the material bottom sheet's container; clearing its background lets the inflated
        // layout's own background show through.
        View view = dialog.getWindow().findViewById(R.id.design_bottom_sheet);
        view.setBackgroundResource(android.R.color.transparent);
        txtview_dialog_message = (TextView) sheetview.findViewById(R.id.txtview_dialog_title);
        button_AddmoneyToWallet = (Button) sheetview.findViewById(R.id.button_AddmoneyToWallet);
        txtview_dialog_title = (TextView) sheetview.findViewById(R.id.txtview_dialog_title);
        button_dialog_dismiss = (Button) sheetview.findViewById(R.id.button_dialog_dismiss);
        button_dialog_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        button_AddmoneyToWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SemiUpgradeStep1.this, AddMoneytoWallet.class));
            }
        });
    }
    private void initView() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Both factors are 1, so the dialog window is sized to the full display width and height
        // in pixels.
        int WidthFactor = 1;
        int HeightFactor = 1;
        int width = (int) (getResources().getDisplayMetrics().widthPixels * WidthFactor);
        int height = (int) (getResources().getDisplayMetrics().heightPixels * HeightFactor);
        view = LayoutInflater.from(this).inflate(R.layout.layout_postalert, null);
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, params);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(width, height);
        imgview_navigational_arrow = (ImageView) findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home = (ImageView) findViewById(R.id.imgview_navigational_home);
        txttTotalHoldLimit = (TextView) findViewById(R.id.txttTotalHoldLimit);
        txtHoldLimitDisbursalFee = (TextView) findViewById(R.id.txtHoldLimitDisbursalFee);
        txtToalHoldLimit1 = (TextView) findViewById(R.id.txtToalHoldLimit1);
        txtHoldLimitDisbursalFee1 = (TextView) findViewById(R.id.txtHoldLimitDisbursalFee1);
        txtCountableLoamLimit = (TextView) findViewById(R.id.txtCountableLoamLimit);
        txtPackageCost= (TextView) findViewById(R.id.txtPackageCost);
        txtTotalHoldLimit2= (TextView) findViewById(R.id.txtTotalHoldLimit2);
        btn_ProcessForNextStep = (Button) findViewById(R.id.btn_ProcessForNextStep);
        btn_Cancel = (Button) findViewById(R.id.btn_Cancel);
        txtViaWalleteductableAmount=(TextView) findViewById(R.id.txtViaWalleteductableAmount);
        // Amounts are shown exactly as received with a "$" prefix and no formatting or rounding,
        // so "12.5" shows as "$12.5" and a missing extra as "$null".
        txttTotalHoldLimit.setText("$" + sPrice);
        txtHoldLimitDisbursalFee.setText("$" + bbb);
        txtToalHoldLimit1.setText("$" + sPrice);
        txtHoldLimitDisbursalFee1.setText("$" + bbb);
        txtCountableLoamLimit.setText("$" + scountableLoan);
        txtPackageCost.setText("$" + sTotalDetectableAccount);
        txtTotalHoldLimit2.setText("$" + scountableLoan);
        txtViaWalleteductableAmount.setText("$" + sPackageCost);
        // Reads the balance from the shared static field in UserInformatuion, which must hold
        // numeric text or parsing throws here.
        walletAmount=Double.parseDouble(UserInformatuion.walletAmount);
        dsTotalBounceLimit=dscountableLoan+walletAmount;
        // The amount the proceed check compares against.
        dsTotalDetectableAccount=Double.parseDouble(sTotalDetectableAccount);
        btn_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        btn_ProcessForNextStep.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Re-read on each tap, so a balance changed elsewhere, such as on the add-money
                // screen, counts when the user returns.
                walletAmount=Double.parseDouble(UserInformatuion.walletAmount);
                // For example, a countable loan of 100 plus a wallet of 50 gives 150; against a
                // total of 200, 150 < 200 shows the sheet. With a wallet of 100 the sum equals
                // 200, and the user proceeds because equality passes.
                dsTotalBounceLimit=dscountableLoan+walletAmount;
                // Not enough funds: show the insufficient balance sheet instead of proceeding
                if( (dsTotalBounceLimit)<(dsTotalDetectableAccount))
                {
                    dialog.show();
                }
                else
                {
                    // Forwards the fee and rate extras plus the fixed "SEMI" marker; sPrice, bbb,
                    // scountableLoan, sPackageCost and sTotalBounceLimit are not passed on.
                    Intent i = new Intent(SemiUpgradeStep1.this, HoldSemiNewAccountScreen.class);
                    i.putExtra("sTotalDetectableAccount", sTotalDetectableAccount);
                    i.putExtra("CURRENT_DOLLAR_RATE", CURRENT_DOLLAR_RATE);
                    i.putExtra("USER_INTEREST_RATE_PERCENTAGE",USER_INTEREST_RATE_PERCENTAGE);
                    i.putExtra("FEE_FREEDOM_LANDING",FEE_FREEDOM_LANDING);
                    i.putExtra("SEMI","SEMI");
                    i.putExtra("FEE_PREMIUM_PERCENTAGE",FEE_PREMIUM_PERCENTAGE);
                    i.putExtra("FEE_TAX_NAME",FEE_TAX_NAME);
                    i.putExtra("FEE_TAX_PERCENTAGE",FEE_TAX_PERCENTAGE);
                    i.putExtra("FEE_FREEDOM_PERCENTAGE",FEE_FREEDOM_PERCENTAGE);
                    i.putExtra("ad",ad);
                    startActivity(i);
                }
            }
        });

        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the dashboard on top of this screen without finishing this activity or
                // setting any Intent flags.
                Intent intent= new Intent(SemiUpgradeStep1.this,DashboardActivity.class);
                startActivity(intent);
            }
        });
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Behaves the same as the system back action.
                onBackPressed();
            }
        });
    }
}
