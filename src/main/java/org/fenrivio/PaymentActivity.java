/*
 * Shows the wallet screen with the balance in a currency chosen by the user's country, and routes
 * taps to the statement, withdrawal, loan-limit, dashboard and account screens. All of its values
 * come from static fields in UserInformatuion, read once in onCreate. A full-screen wait dialog
 * and a bottom-sheet take-loan dialog are built before their handlers can fire. Fragments are
 * hosted in layout_fragment_container through the platform FragmentManager, starting with
 * PaymentOptionsFragment. Back pops that stack until one entry remains and then finishes the
 * activity.
 */
package org.fenrivio;

import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.DecimalFormat;

import org.fenrivio.fragments.PaymentOptionsFragment;
import org.fenrivio.utils.UserInformatuion;

public class PaymentActivity extends AppCompatActivity {
    ImageView imgview_wallet_withdrawal,imagInvestment,imgview_navigational_arrow;
    ImageView imgview_navigational_home, imgview_Flag;
    FrameLayout layout_takeloan;
    /**
     * Take-loan bottom sheet, built by init_modelLoan before the layout_takeloan click handler can
     * show it.
     */
    BottomSheetDialog dialog;
    Button btn_ispremium, button_dialog_dismiss;
    private Context context;
    private FrameLayout layout_payment_container;
    /**
     * Left null until the first changeFragment call, which onCreate makes at its end.
     */
    private FragmentManager fragmentManager;
    /**
     * Simple class name, "PaymentActivity", used as the log tag for fragment changes.
     */
    private final String TAG = getClass().getSimpleName();
    /**
     * Always formats with exactly two decimals; static, so every instance shares it.
     */
    private static DecimalFormat df2 = new DecimalFormat("0.00");
    String answer;
    TextView dollarValue;
    TextView txtview_dollar_amt;
    String sdtxtview_dollar_amt;
    /**
     * Wallet amount after conversion, kept only to build the India display string.
     */
    double dtxtview_dollar_amt;
    TextView txtview_investment,txt_accountstatement;
    LinearLayout linearLayoutLoanDetail;

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    private Dialog pDialog = null;
    private View view = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        int width = (getResources().getDisplayMetrics().widthPixels * 1);
        int height = (getResources().getDisplayMetrics().heightPixels * 1);
        view = LayoutInflater.from(PaymentActivity.this).inflate(R.layout.layout_alert, null);
        pDialog = new Dialog(PaymentActivity.this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, params);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(width, height);
        // Runs after the dialog is built; starting InternetNotFound does not stop the rest of
        // onCreate.
        doCheckInternet();
        context = this;
        layout_payment_container=(FrameLayout)findViewById(R.id.layout_fragment_container);
        txtview_investment=(TextView)findViewById(R.id.txtview_investment);
        imgview_wallet_withdrawal=(ImageView)findViewById(R.id.imgview_wallet_withdrawal);
        imagInvestment=(ImageView)findViewById(R.id.imagInvestment);
        imgview_navigational_arrow = (ImageView) findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home = (ImageView) findViewById(R.id.imgview_navigational_home);
        txt_accountstatement=(TextView)findViewById(R.id.txt_accountstatement);
        txtview_dollar_amt=(TextView)findViewById(R.id.txtview_dollar_amt);
        linearLayoutLoanDetail=(LinearLayout)findViewById(R.id.linearLayoutLoanDetail);
        dollarValue = (TextView) findViewById(R.id.dollarValue);

        // The else-if tests the exact opposite, so exactly one symbol is set: the rupee sign for
        // "India", "$" for any other country.
        if(UserInformatuion.sCountryName.equals("India")) {
            dollarValue.setText("\u20B9");
        }
        else if(!UserInformatuion.sCountryName.equals("India")) {
            dollarValue.setText("$");
        }

        // Computed for every country but shown only for India. Example: walletAmount "1.5" gives
        // 1.5 × 68 = 102.0, formatted as "102.00". parseDouble throws NumberFormatException if
        // walletAmount is not numeric.
        dtxtview_dollar_amt = Double.parseDouble(UserInformatuion.walletAmount);
        dtxtview_dollar_amt =  dtxtview_dollar_amt *  68;
        sdtxtview_dollar_amt = String.valueOf(df2.format(dtxtview_dollar_amt));

        if(UserInformatuion.sCountryName.equals("India")) {
            txtview_dollar_amt.setText(sdtxtview_dollar_amt);
        }
        else if(!UserInformatuion.sCountryName.equals("India")) {
            // Other countries see the raw stored string, unscaled and unformatted, e.g. "1.5".
            txtview_dollar_amt.setText(UserInformatuion.walletAmount);
        }

        txt_accountstatement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in=new Intent(PaymentActivity.this,AccountStatementNewScreen.class);
                startActivity(in);
            }
        });
        // Tapping the loan detail row opens the same statement screen as the account statement
        // link.
        linearLayoutLoanDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in=new Intent(PaymentActivity.this,AccountStatementNewScreen.class);
                startActivity(in);
            }
        });
        // Must run before the take-loan listener is attached, so dialog is set when a tap calls
        // show().
        init_modelLoan();
        layout_takeloan = (FrameLayout) findViewById(R.id.layout_takeloan);
        layout_takeloan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
            }
        });

        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaymentActivity.this.onBackPressed();
            }
        });

        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent in=new Intent(PaymentActivity.this,DashboardActivity.class);
                startActivity(in);
            }
        });
        imgview_wallet_withdrawal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent in=new Intent(PaymentActivity.this,WithdrawProcess.class);
                startActivity(in);
            }
        });
        imagInvestment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent in=new Intent(PaymentActivity.this,LoanLimitHistory.class);
                startActivity(in);
            }
        });

        implementToolbar();
        // add fragment replacing the frame layout by fragment container
        changeFragment(new PaymentOptionsFragment());
    }

    private void doCheckInternet() {
        ConnectivityManager cm = (ConnectivityManager)getApplicationContext().getSystemService(getApplicationContext().CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();

        if (info != null) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                answer="You are connected to a WiFi Network";
            }

            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                answer="You are connected to a Mobile Network";
            }
        }
        else {
            Intent in = new Intent(PaymentActivity.this, InternetNotFound.class);
            startActivity(in);

        }

    }


    /**
     * flagImage takes priority over flagImage1. When both are null, Glide is not called and the
     * flag view keeps its layout image.
     */
    private void implementToolbar() {
        ImageView img_toolbar_menu= (ImageView)findViewById(R.id.img_toolbar_menu);
        imgview_Flag = (ImageView) findViewById(R.id.imgview_Flag);
        if(UserInformatuion.flagImage!= null) {
            Glide.with(this).load(UserInformatuion.flagImage).into(imgview_Flag);
        }
        else if(UserInformatuion.flagImage1!= null) {
            Glide.with(this).load(UserInformatuion.flagImage1).into(imgview_Flag);
        }
        img_toolbar_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu icon is switched to an up arrow before UserAccountActivity opens with
                // request code 1 and a slide-up entry animation.
                img_toolbar_menu.setImageResource(R.drawable.vector_uparrow);
                Intent intent = new Intent(view.getContext(), UserAccountActivity.class);
                startActivityForResult(intent, 1);
                overridePendingTransition(R.anim.anim_slideup, 0);
            }
        });

    }

    /**
     * Fragments stay while the stack has more than one entry; with one entry left, for example
     * just PaymentOptionsFragment, back finishes the activity instead of emptying the container.
     */
    @Override
    public void onBackPressed() {
        if (fragmentManager == null)
            finish();
        if (fragmentManager.getBackStackEntryCount() > 1) {
            // The top entry's name is read before popping, for the log line.
            String tag = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // popBackStack is queued, not run at once, so the count only drops after the main
            // thread handles it.
            fragmentManager.popBackStack();
            transaction.commit();
            Log.i(TAG, "Popping Fragment >> " + tag);
        } else
            finish();
    }

    /**
     * @param fragment
     * changes the fragment to given fragment instance
     */
    public void changeFragment(Fragment fragment) {
        // The manager is fetched lazily on the first call and reused by onBackPressed.
        if (fragmentManager == null)
            fragmentManager = getFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // The first fragment replaces whatever is in the container. Later ones are added on top,
        // so earlier fragments stay attached beneath and come back into view when popped.
        if(fragmentManager.getBackStackEntryCount() != 0 ){
            transaction.add(R.id.layout_fragment_container, fragment, fragment.getClass().getSimpleName());
            Log.i(TAG, "Fragment Added : "+fragment.getClass().getSimpleName());
        } else {
            transaction.replace(R.id.layout_fragment_container, fragment, fragment.getClass().getSimpleName());
            Log.i(TAG, "Fragment Replaced : "+fragment.getClass().getSimpleName());

        }

        // The entry name and the tag are both the fragment's simple class name, so two fragments
        // of one class share a name.
        transaction.addToBackStack(fragment.getClass().getSimpleName()); // add fragment to stack
        transaction.commit();
    }

    /**
     * Touching outside and the back key are both disabled, so only button_dialog_dismiss closes
     * the sheet.
     */
    private void init_modelLoan() {
        dialog = new BottomSheetDialog(PaymentActivity.this);
        View view = getLayoutInflater().inflate(R.layout.take_loan, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Clears the background of the material bottom-sheet container so the take_loan layout's
        // own background shows.
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        button_dialog_dismiss = (Button) view.findViewById(R.id. button_dialog_dismiss);
        btn_ispremium = (Button) view.findViewById(R.id. btn_ispremium);
        btn_ispremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts another PaymentActivity instance on top of this one; the sheet is left
                // open in the instance beneath.
                Intent intent = new Intent(PaymentActivity.this, PaymentActivity.class);
                startActivity(intent);
            }
        });
        button_dialog_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
}
