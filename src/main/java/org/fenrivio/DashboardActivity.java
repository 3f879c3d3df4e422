package org.fenrivio;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import org.fenrivio.adapter.LoanAdapterB;
import org.fenrivio.adapter.SplashAdapter;
import org.fenrivio.model.LoanModel;
import org.fenrivio.model.SplashModel;
import org.fenrivio.utils.UserInformatuion;

/**
 * Main dashboard screen: holds the screen state, the bottom navigation handling,
 * the startup sequence and the connectivity check.
 */
public class DashboardActivity extends AppCompatActivity {

    private final String TAG = getClass().getSimpleName();
    static {
        // Runs once when the class loads, before any instance exists, so df2 is ready for every
        // instance even though the field is declared further down.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Always two decimal places, e.g. 1234.5 formats as "1234.50".
        df2 = new DecimalFormat("0.00");
    }

    String countryName, CountryId, CampinId;
    String countryName1, CountryId2, CampinId1;
    private Context context;
    private FrameLayout layout_takeloan;
    private LinearLayout linear_scroller;
    private ScrollView scroller;
    private FragmentManager fragmentManager;
    private LinearLayout.LayoutParams layoutParams;
    private Handler handler;
    private Runnable runnable;
    private Handler itemHandler;
    private static Dialog newpDialog;
    private static View newview;

    String userId, APP_LIVE_MESSAGE, DEFAULTER_DATE_SYSTEM, DEFAULT_DAYS, sIntersateRate;
    String APP_LIVE, sDescription, sCampaignYes, suserKycStatus;
    String INVOICE_1, INVOICE_2, MOBILE_VERIFY;
    ImageView imgview_Flag, imagTouch, imagTouch1, imagTouch11;
    ImageView newVectorTab, newVectorTab12, vec9;
    ImageView img_toolbar_menu;
    private TextView textview_countryname, txtMoney;
    private TextView txtValue, txtlaontaken, txtloanEligibility;
    TextView txtOverdueInterest, txtOverDueLoan, txt2;
    TextView txtValue1, referandearn, txtClosedLimit;
    TextView txtAccountStatus, txt1, txtDollarValue;
    TextView txtDeniedLimit, txtLendingDollarIcon, txtRunningLoanDollarIcon;
    TextView txtValueDollar;
    private TextView txtNotApproved, txtview_dollar_amt;
    private TextView txtview_investment;
    TextView txt_5, txt_6, txt_7;
    ImageView imgview_wallet_withdrawal1;
    Button btnGetMoneyNow, btn_ConfirmNowMoneyBack;
    Button SKIP, YES, NO, button_RunnerUpgradeNow, button_FreedomUpgradeNow, button_UpgradeNow;
    Button btnTakeAction, button_HelpAndSupport;
    TextView referandearn1, txtview_referandearn, txtview_referntakeclub, txtview_referntakeclub1;
    TextView referandearn2;
    Button btnLoanHistory, btnRemindmeLater, btn_ispremium;
    Switch switchButton;
    TextView txtOff;
    LinearLayout linaerLayoutButtton, lineraLayoutSwitch, lineraLayoutTakeAction;

    EditText editText_Mpin;

    String seditText_Mpin, Account_Status;
    Button btnSubmit;
    TextView txtview_how_its_work;

    RecyclerView recycler_view, recyclerView;

    View not_freedom, freedom_account, userinmoneyBack;
    View not_runner, not_semibusiness;

    TextView txtview_bearichman;
    TextView txtview_globallyReview, txtview_businessblog;
    TextView txtview_billionarie, txtview_Earning_Tree, txtview_IdeaAnalysis;
    TextView txtview_billionarie1, txtview_ideaanalysis1, txtview_ideaBecomeADsa;
    TextView txtview_helpnow;
    Button txtMoneyBack, btnUpdateNow;
    LinearLayout lineraLayoutFreedom, lineraLayoutNotFreedom;

    BottomSheetDialog dialog, dialog1, dialog9, dialog2;
    BottomSheetDialog beARichManDialog, earningTreeDialog, ideaAnalysisDialog;
    BottomSheetDialog becomeADsaDiaog;

    String stxt_5, stxt_6, stxt_7, sTotal;
    public String stxtview_investment, stxtview_dollar_amt;
    String stxtlaontaken, stxtloanEligibility, stxtMoney;

    String sInterest_Overdue, sLoan_Overdue;

    int nDEFAULT_DAYS, nDEFAULTER_DATE_SYSTEM, nTotal;

    String versionInfo, versionInfo1, stxtValue, sdtxtOverdueInterest, sdtxtOverDueLoan, sdtxtClosedLimit, sdtxtLendingDollarIcon, sdtxtRunningLoanDollarIcon, sdtxtDeniedLimit, sdtxtValueDollar, sdtxtview_dollar_amt, sdtxtloanEligibility;
    double dtxtOverdueInterest, dtxtOverDueLoan, dtxtClosedLimit, dtxtLendingDollarIcon, dtxtRunningLoanDollarIcon, dtxtDeniedLimit, dtxtValueDollar, dtxtview_dollar_amt, dtxtloanEligibility;

    Button button_dialog_dismiss, button_earningTree, button_bearichMan;
    Button button_dialog_dismiss1, button_IdeaAnalysis, button_SemiBussiness;
    TextView txtview_dialog_title, txtview_dialog_message, txtview_dialog_message9, txtview_dialog_title9;
    Button button_dialog_dismiss9;
    TextView txtview_dialog_title1, txtview_dialog_message1;
    Button btnDismiss, btnDismiss1, btnDismiss1m;
    Button button_becomeADSa, btnConfirmClose;
    ImageView button1;
    private ImageView imgview_nationflag;
    private ImageView imgview_toolbar_menu, imgview_wallet_withdrawal;
    LoanAdapterB loanAdapter;

    private ArrayList<LoanModel> loanModelList1 = new ArrayList<>();

    LinearLayout linearLayoutNotPrimium;
    View confirmFeature, notConfirmFeature;
    LinearLayout linearLayoutConfirmFeature, linearLayoutNotConfirm, linearLayoutNotPremium;

    String version;
    double d1, d2;

    SharedPreferences obj, obj1;
    SharedPreferences.Editor edt1;

    boolean b, dc, ba, c;
    AlertDialog b4, b5, bHouse;
    String sTitle;
    LinearLayout linearLoanEligibility;
    LinearLayout linearLayoutGotLimitFromCircles, linearLayoutRefer;
    LinearLayout linearLoanMesssage, linearNoLimit, linearNoData;
    LinearLayout linearLayoutLoanLimit;
    LinearLayout linearInvestment, linearLayoutApproved, linearLayoutApprovedLimit, linearLayoutRecyclerview;

    AlertDialog mPinAlertDialog, b7, b9;

    private static DecimalFormat df2;

    String sCampaignNo;

    AlertDialog alertDialogCmapign, alertDialogCmapign1;

    String stxtDeniedLimit, stxtClosedLimit1, userType7;
    LinearLayout linearLayoutUserStatus;

    Button btnSkip1;
    AlertDialog confirmationLayoutAlertDialog;

    LinearLayout linearLayoutinvestment;

    String sPendingList, sAvailableFund;

    LinearLayout linearLayoutWoow;

    String sPopUpShow;

    SharedPreferences.Editor edt;

    String sNext_Loan_Eligibility, sNext_Loan_Eligibility1;

    double abc = 0.0, abc1 = 0.0;
    boolean ispremima = true;
    String sAutoLoan;

    String stxtClosedLimit;
    String answer;

    String notificationType, notificationMessage;

    private ArrayList<SplashModel> splashModelArrayList = new ArrayList<>();
    SplashAdapter splashadapter;

    BottomNavigationView bottomnavigation;

    String sinterValue1, sinterValue;

    Toolbar toolbar;
    String userActive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        // Mode 0 is Context.MODE_PRIVATE. userId is null when no "k1" entry has been stored under
        // "login".
        obj = getSharedPreferences("login", 0);
        edt = obj.edit();
        userId = obj.getString("k1", null);
        edt.commit();

        // Runs before context, the handlers and initUI() are set up, so at this point those fields
        // are still unassigned.
        doCheckThreeScreen();

        try {
            // versionName must parse as a plain decimal, e.g. "2.5" gives d1 = 2.5. Only
            // NameNotFoundException is caught; in that case d1 keeps its default of 0.0.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            d1 = Double.parseDouble(version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        context = this;
        handler = new Handler();
        itemHandler = new Handler();

        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.margin_scroll_layout);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The "* 1" keeps the full display size, so the alert dialog below covers the whole screen
        // in pixels.
        int screenWidth = getResources().getDisplayMetrics().widthPixels * 1;
        int screenHeight = getResources().getDisplayMetrics().heightPixels * 1;

        newview = LayoutInflater.from(this).inflate(R.layout.layout_postalert, null);
        // Stored in static fields, so each onCreate replaces the dialog and view left by any
        // earlier instance.
        newpDialog = new Dialog(this, R.style.MyDialogTheme);
        newpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With both outside touches and back ignored, the dialog can only be closed through its
        // own content.
        newpDialog.setCanceledOnTouchOutside(false);
        newpDialog.setContentView(newview, params);
        newpDialog.setCancelable(false);
        // The window size is set after setContentView so the full-screen size applies to the
        // dialog as shown.
        newpDialog.getWindow().setLayout(screenWidth, screenHeight);

        // Views are bound here, before the calls below run.
        initUI();

        doIntersetReateselction();
        // Starts InternetNotFound when there is no active network but does not finish this screen.
        // answer changes only for WiFi or mobile; any other network type leaves it as it was.
        doCheckInternet();
        animateButton();
        dialog9 = new BottomSheetDialog(this);
        init_modal_bottomsheet();
    }

    private void doCheckInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null) {
            if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                answer = "You are connected to a WiFi Network";
            }
            if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                answer = "You are connected to a Mobile Network";
            }
        } else {
            startActivity(new Intent(DashboardActivity.this, InternetNotFound.class));
        }
    }

    /**
     * Returning true shows the tapped item as selected. Returning false leaves the current
     * selection unchanged.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.upload:
                    // Access rule shared by upload, download and the confirm and freedom
                    // transfers: open the feature when the target is met ("TRUE", any case).
                    // Otherwise allow it only while the grace difference string is negative;
                    // anything else goes to WorkingCondition.
                    if (UserInformatuion.sTargetStatus.equalsIgnoreCase("TRUE")) {
                        Intent intent = new Intent(DashboardActivity.this, MyQRCOde.class);
                        startActivity(intent);
                    } else {
                        // The grace difference is tested as text, not parsed. For example, "-3"
                        // passes, while "0" and "5" both go to WorkingCondition.
                        if (!UserInformatuion.sDiffernceGrace.equals("0") && UserInformatuion.sDiffernceGrace.contains("-")) {
                            startActivity(new Intent(DashboardActivity.this, MyQRCOde.class));
                        } else {
                            startActivity(new Intent(DashboardActivity.this, WorkingCondition.class));
                        }
                    }
                    return true;
                case R.id.reload:

                    // free, premium and moneyback users can only withdraw, so they get a toast and
                    // no screen opens. They still return true, so the item shows as selected.
                    if (userType7.equalsIgnoreCase("free")) {
                        Toast.makeText(DashboardActivity.this, "Being a free user you can not transfer money to any user. You can only withdraw money", Toast.LENGTH_SHORT).show();
                        return true;
                    } else if (userType7.equalsIgnoreCase("premium")) {
                        Toast.makeText(DashboardActivity.this, "Being a Money Back user you can not transfer money to any user. You can only withdraw money", Toast.LENGTH_SHORT).show();
                        return true;
                    } else if (userType7.equalsIgnoreCase("moneyback")) {
                        Toast.makeText(DashboardActivity.this, "Being a free user you can not transfer money to any user. You can only withdraw money", Toast.LENGTH_SHORT).show();
                        return true;
                    } else if (userType7.equalsIgnoreCase("confirm")) {
                        if (UserInformatuion.sTargetStatus.equalsIgnoreCase("TRUE")) {
                            startActivity(new Intent(DashboardActivity.this, MinimumTransfer.class));
                        } else {
                            if (!UserInformatuion.sDiffernceGrace.equals("0") && UserInformatuion.sDiffernceGrace.contains("-")) {
                                startActivity(new Intent(DashboardActivity.this, MinimumTransfer.class));
                            } else {
                                startActivity(new Intent(DashboardActivity.this, WorkingCondition.class));
                            }
                        }
                        return true;
                    } else if (userType7.equalsIgnoreCase("freedom")) {
                        if (UserInformatuion.sTargetStatus.equalsIgnoreCase("TRUE")) {
                            startActivity(new Intent(DashboardActivity.this, MinimumTransfer.class));
                        } else {
                            if (!UserInformatuion.sDiffernceGrace.equals("0") && UserInformatuion.sDiffernceGrace.contains("-")) {
                                startActivity(new Intent(DashboardActivity.this, MinimumTransfer.class));
                            } else {
                                startActivity(new Intent(DashboardActivity.this, WorkingCondition.class));
                            }
                        }

                        return true;
                    }
                    // A userType7 that matches none of the five types returns false, so the item
                    // is not selected and nothing opens.
                    return false;

                // Same gate and destination as upload.
                case R.id.download:
                    if (UserInformatuion.sTargetStatus.equalsIgnoreCase("TRUE")) {
                        Intent intent = new Intent(DashboardActivity.this, MyQRCOde.class);
                        startActivity(intent);
                    } else {
                        if (!UserInformatuion.sDiffernceGrace.equals("0") && UserInformatuion.sDiffernceGrace.contains("-")) {
                            startActivity(new Intent(DashboardActivity.this, MyQRCOde.class));
                        } else {
                            startActivity(new Intent(DashboardActivity.this, WorkingCondition.class));
                        }
                    }
                    return true;

            }
            return false;
        }
    };

}
