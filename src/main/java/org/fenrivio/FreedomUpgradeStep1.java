/*
 * Shows a cost breakdown for a hold-limit upgrade, built from amounts passed in the launching
 * Intent, and lets the user continue only when the countable loan plus the current wallet balance
 * covers the total deductible amount. onCreate reads the extras and parses two of them, then
 * initView binds the labels and listeners, and init_modal_bottomsheet builds the
 * insufficient-balance sheet that the continue button may show. The wallet balance comes from the
 * shared UserInformatuion.walletAmount string, not from the Intent. When the balance is enough,
 * the rate and fee extras are forwarded to HoldFreedomAccountScreen.
 */
package org.fenrivio;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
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

public class FreedomUpgradeStep1 extends AppCompatActivity {
    /**
     * Labels for the breakdown, bound in initView; several of them show the same extra twice.
     */
    TextView txttTotalHoldLimit,txtHoldLimitDisbursalFee,txtToalHoldLimit1,txtHoldLimitDisbursalFee1,txtCountableLoamLimit,txtPackageCost
            ,txtTotalHoldLimit2,txtViaWalleteductableAmount;
    Button btn_ProcessForNextStep,btn_Cancel;
    SharedPreferences obj;
    SharedPreferences.Editor edt;
    /**
     * Raw extras kept as received, so each label shows the value exactly as the caller formatted
     * it.
     */
    String sPrice;
    String  sPackageCost,bbb,scountableLoan;
    String sTotalDetectableAccount,CURRENT_DOLLAR_RATE,USER_INTEREST_RATE_PERCENTAGE,FEE_FREEDOM_LANDING,FEE_PREMIUM_PERCENTAGE,FEE_TAX_NAME,FEE_TAX_PERCENTAGE,FEE_FREEDOM_PERCENTAGE,ad,sTotalBounceLimit,userId;
    private Dialog pDialog;
    private View view;
    /**
     * Parsed amounts used by the balance check; dsTotalBounceLimit is recomputed on each press of
     * the continue button.
     */
    double dsPrice,walletAmount,dsTotalBounceLimit,dsTotalDetectableAccount,dscountableLoan;
    ImageView imgview_navigational_arrow,imgview_navigational_home;

    TextView txtview_dialog_message, txtview_dialog_title;
    Button button_AddmoneyToWallet, button_dialog_dismiss;
    /**
     * Insufficient-balance sheet; it is created in onCreate before init_modal_bottomsheet fills
     * it, because that method uses it at once.
     */
    BottomSheetDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freedom_upgrade_step1);
        obj = getSharedPreferences("login", MODE_PRIVATE);
        edt = obj.edit();
        // The user id is read from the "login" preferences under key k1 and is null if that key
        // was never stored.
        userId = obj.getString("k1", null);
        edt.commit();
        dialog=new BottomSheetDialog(this);
        Intent intent = getIntent();
        sPrice=intent.getStringExtra("sPrice");
         bbb=intent.getStringExtra("bbb");
         scountableLoan=intent.getStringExtra("scountableLoan");
         sTotalDetectableAccount=intent.getStringExtra("sTotalDetectableAccount");
         sPackageCost=intent.getStringExtra("sPackageCost");
        CURRENT_DOLLAR_RATE=intent.getStringExtra("CURRENT_DOLLAR_RATE");
        USER_INTEREST_RATE_PERCENTAGE=intent.getStringExtra("USER_INTEREST_RATE_PERCENTAGE");
        FEE_FREEDOM_LANDING=intent.getStringExtra("FEE_FREEDOM_LANDING");
        FEE_PREMIUM_PERCENTAGE=intent.getStringExtra("FEE_PREMIUM_PERCENTAGE");
        FEE_TAX_NAME=intent.getStringExtra("FEE_TAX_NAME");
        FEE_TAX_PERCENTAGE=intent.getStringExtra("FEE_TAX_PERCENTAGE");
        FEE_FREEDOM_PERCENTAGE=intent.getStringExtra("FEE_FREEDOM_PERCENTAGE");
        sTotalBounceLimit=intent.getStringExtra("sTotalBounceLimit");
        // A missing or non-numeric "scountableLoan" or "sPrice" extra makes parseDouble throw
        // here, so the screen needs both.
        dscountableLoan=Double.parseDouble(scountableLoan);
        ad=intent.getStringExtra("ad");
        dsPrice=Double.parseDouble(sPrice);
        // initView runs before the sheet is set up, but neither uses the other's views, so this
        // order is not required.
        initView();
        init_modal_bottomsheet();
    }

    public void init_modal_bottomsheet(){
        final View view = getLayoutInflater().inflate(R.layout.insufficent_balance,null);
        dialog.setContentView(view);
        // The sheet can't be dismissed by tapping outside it or by pressing back, so the dismiss
        // button is the only way to close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // The sheet container's background is made transparent so the inflated layout's own shape
        // shows through.
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        txtview_dialog_message=(TextView)view.findViewById(R.id.txtview_dialog_title);
        button_AddmoneyToWallet=(Button)view.findViewById(R.id.button_AddmoneyToWallet);
        txtview_dialog_title=(TextView)view.findViewById(R.id.txtview_dialog_title);
        button_dialog_dismiss=(Button)view.findViewById(R.id.button_dialog_dismiss);
        button_dialog_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        button_AddmoneyToWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The wallet screen opens without dismissing the sheet, so the sheet is still
                // showing when the user comes back; pressing continue again re-reads the balance.
                startActivity(new Intent(FreedomUpgradeStep1.this, AddMoneytoWallet.class));
            }
        });
    }
    private void initView() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels * 1;
        int height = displayMetrics.heightPixels * 1;
        LayoutInflater inflater = LayoutInflater.from(this);
        view = inflater.inflate(R.layout.layout_postalert, null);
        // This full-screen, non-cancelable dialog with the postalert layout is sized to the
        // display below; nothing in this class shows it.
        pDialog = new Dialog(this, R.style.MyDialogTheme);
//Gives the NO Bar effect. Making it Full screen.
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, params);
        pDialog.setCancelable(false);
        Window window = pDialog.getWindow();
        window.setLayout(width, height);
        imgview_navigational_arrow=(ImageView)findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home=(ImageView)findViewById(R.id.imgview_navigational_home);
        txttTotalHoldLimit=(TextView)findViewById(R.id.txttTotalHoldLimit);
        txtHoldLimitDisbursalFee=(TextView)findViewById(R.id.txtHoldLimitDisbursalFee);
        txtToalHoldLimit1=(TextView)findViewById(R.id.txtToalHoldLimit1);
        txtHoldLimitDisbursalFee1=(TextView)findViewById(R.id.txtHoldLimitDisbursalFee1);
        txtCountableLoamLimit=(TextView)findViewById(R.id.txtCountableLoamLimit);
        txtPackageCost=(TextView)findViewById(R.id.txtPackageCost);
        txtTotalHoldLimit2=(TextView)findViewById(R.id.txtTotalHoldLimit2);
        btn_ProcessForNextStep=(Button)findViewById(R.id.btn_ProcessForNextStep);
        btn_Cancel=(Button)findViewById(R.id.btn_Cancel);
        txtViaWalleteductableAmount=(TextView)findViewById(R.id.txtViaWalleteductableAmount);
        // Amounts are shown as the raw strings with a "$" prefix; no rounding or number formatting
        // is applied.
        txttTotalHoldLimit.setText("$"+sPrice);

        txtHoldLimitDisbursalFee.setText("$" + bbb);
        txtToalHoldLimit1.setText("$"+sPrice);
        txtHoldLimitDisbursalFee1.setText("$" + bbb);
        txtCountableLoamLimit.setText("$"+scountableLoan);
        txtPackageCost.setText("$" + sTotalDetectableAccount);
        txtTotalHoldLimit2.setText("$"+scountableLoan);
        txtViaWalleteductableAmount.setText("$" + sPackageCost);
        // The shared wallet string is parsed here and again at each button press, so a top-up
        // made meanwhile is seen. A null value throws.
        walletAmount= Double.parseDouble(UserInformatuion.walletAmount);
        // Same sum the continue button computes, taken once at startup.
        dsTotalBounceLimit=dscountableLoan+walletAmount;
        dsTotalDetectableAccount=Double.parseDouble(sTotalDetectableAccount);
        btn_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        btn_ProcessForNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: a countable loan of 40 plus a wallet of 25 gives 65; against a total
                // deductible of 70, 65 < 70, so the sheet is shown. With a wallet of 30 the sum is
                // 70, which is not less, so the user moves on.
                walletAmount= Double.parseDouble(UserInformatuion.walletAmount);
                dsTotalBounceLimit=dscountableLoan+walletAmount;
                if (dsTotalBounceLimit<dsTotalDetectableAccount){
                    dialog.show();

                }
                else {
                    Intent intent = new Intent(FreedomUpgradeStep1.this, HoldFreedomAccountScreen.class);
                    // Only the deductible total, the rate and fee extras, "ad" and a constant
                    // FREEDOM marker are passed on; the price, fee text, countable loan and
                    // package cost stay on this screen.
                    intent.putExtra("sTotalDetectableAccount", sTotalDetectableAccount);
                    intent.putExtra("CURRENT_DOLLAR_RATE", CURRENT_DOLLAR_RATE);
                    intent.putExtra("USER_INTEREST_RATE_PERCENTAGE", USER_INTEREST_RATE_PERCENTAGE);
                    intent.putExtra("FEE_FREEDOM_LANDING", FEE_FREEDOM_LANDING);
                    intent.putExtra("FREEDOM", "FREEDOM");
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
                // The dashboard is started on top without finishing this activity, so pressing
                // back from the dashboard returns here.
                Intent intent = new Intent(FreedomUpgradeStep1.this, DashboardActivity.class);
                startActivity(intent);
            }
        });
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The arrow and the cancel button both go back in the same way.
                onBackPressed();
            }
        });
    }
}
