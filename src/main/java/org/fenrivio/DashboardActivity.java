/*
 * Runs the main dashboard. onCreate reads the user id from the "login" preferences, builds dialogs
 * and click handlers, and queues Volley POST requests keyed by that id; onResume queues the wallet
 * and investment sums again. Response handlers parse JSON, fill text views, toggle visibility and
 * copy some values into UserInformatuion static fields. The check-user response sets the shared
 * fields userType7, Account_Status, DEFAULT_DAYS and sAutoLoan, picks the layout per user type,
 * installs the bottom navigation listener that reads those fields, and chains further requests.
 * Request errors open ServerNoTFound, and several dialogs run the check-user request again to
 * redraw.
 */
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
import android.os.Build;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.constants.AppConstants;
import org.fenrivio.fragments.MessageBottomSheetFragment;
import org.fenrivio.utils.MyBounceInterpolator;
import org.fenrivio.utils.TextStyleUtils;
import org.json.JSONArray;
import com.bumptech.glide.Glide;
import android.app.ActionBar;
import android.app.Activity;
import android.net.Uri;
import android.text.Html;
import android.view.WindowManager;

/**
 * Main dashboard screen: holds the screen state, the bottom navigation handling,
 * the startup sequence and the connectivity check.
 */
public class DashboardActivity extends AppCompatActivity {

    /**
     * Simple class name of the running instance. showFlyingDialog puts it into the fragment
     * arguments under AppConstants.NavigatedFrom.
     */
    private final String TAG = getClass().getSimpleName();
    static {
        // Lets AppCompat inflate vector drawables that are referenced through other resources. It
        // runs once when the class loads, before any instance inflates its layout.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // df2 is declared further down without an initializer, so this assignment in the static
        // block stands. The pattern "0.00" writes exactly two decimals: 10.5 × 68 = 714.0 is shown
        // as "714.00".
        df2 = new DecimalFormat("0.00");
    }

    /**
     * Filled by the check-user response. CountryId names the flag image, and countryName1 and
     * CountryId2 are the copies that doNotification and doChampainCheck post, so those requests
     * carry null until that response has arrived.
     */
    String countryName, CountryId, CampinId;
    /**
     * CampinId1 is a copy of CampinId, taken when the campaign-by-country lookup answers "true".
     * It is the campaign id that the sign-up requests post.
     */
    String countryName1, CountryId2, CampinId1;
    /**
     * The activity itself, assigned in onCreate. addFeatureInitial and goPremium build views and
     * intents from it, so they must not run before onCreate.
     */
    private Context context;
    /**
     * Frame that the check-user response hides when User_Type is FREE or MONEYBACK; the other
     * types leave it as inflated.
     */
    private FrameLayout layout_takeloan;
    /**
     * Vertical container inside scroller. addItemsRecursively appends rows to it one at a time.
     */
    private LinearLayout linear_scroller;
    private ScrollView scroller;
    private FragmentManager fragmentManager;
    /**
     * One instance shared by every row that addItemsRecursively adds: full width, wrapped height,
     * and a bottom margin read from R.dimen.margin_scroll_layout.
     */
    private LinearLayout.LayoutParams layoutParams;
    /**
     * Delays the start of a batch of rows. chat stores the Runnable it posts in the runnable
     * field.
     */
    private Handler handler;
    private Runnable runnable;
    /**
     * Posts each row of a batch after itemdelay milliseconds, while handler only delays the start
     * of the batch.
     */
    private Handler itemHandler;
    /**
     * Full-screen, non-cancelable dialog built in onCreate from layout_postalert. doAutoLoan shows
     * it. The auto-loan success path, the parse-error path, the request error and the wrong-mPIN
     * path dismiss it.
     */
    private Dialog newpDialog;
    /**
     * Content of newpDialog, inflated without a parent so the params passed to setContentView
     * decide its size.
     */
    private View newview;

    /**
     * userId comes from the "login" key "k1" and goes into the params of nearly every request.
     * DEFAULT_DAYS and DEFAULTER_DATE_SYSTEM are the raw day strings from the check-user response.
     * sIntersateRate is its Interest_Rate after a round trip through a double.
     */
    String userId, APP_LIVE_MESSAGE, DEFAULTER_DATE_SYSTEM, DEFAULT_DAYS, sIntersateRate;
    /**
     * sCampaignYes is set to "1" by the YES button just before doCampainYes posts it.
     * suserKycStatus holds the Status string from the KYC response.
     */
    String APP_LIVE, sDescription, sCampaignYes, suserKycStatus;
    /**
     * INVOICE_1 and INVOICE_2 are invoice ids from the check-user response; each non-empty one
     * triggers its own invoice request.
     */
    String INVOICE_1, INVOICE_2, MOBILE_VERIFY;
    /**
     * imgview_Flag receives the country flag that Glide loads from CountryId.
     */
    ImageView imgview_Flag, imagTouch, imagTouch1, imagTouch11;
    /**
     * vec9 is the image in dialog9. The navigation listener switches it between the premium and
     * angry drawables before showing the sheet.
     */
    ImageView newVectorTab, newVectorTab12, vec9;
    /**
     * Toolbar menu icon; implementToolbar makes it open UserAccountActivity.
     */
    ImageView img_toolbar_menu;
    private TextView textview_countryname, txtMoney;
    /**
     * txtloanEligibility is written by two handlers: the wallet summary with Availble_Loan_Limit,
     * and the check-user response with LOAN_LIMIT_BOUNCED and a currency prefix. Whichever
     * response arrives last decides its text. txtlaontaken is shared the same way between
     * Total_Loan and LOAN_LIMIT_TAKEN.
     */
    private TextView txtValue, txtlaontaken, txtloanEligibility;
    /**
     * Overdue interest and overdue loan. The check-user response fills them with a "₹ " or "$"
     * prefix.
     */
    TextView txtOverdueInterest, txtOverDueLoan, txt2;
    /**
     * txtValue1 shows LOAN_LIMIT_TOTAL. referandearn is shown or hidden per user type.
     * txtClosedLimit is written by both the wallet summary and the check-user response.
     */
    TextView txtValue1, referandearn, txtClosedLimit;
    /**
     * txtAccountStatus shows the defaulter or termination countdown, or the OKAY message. txt1 is
     * the notification title. txtDollarValue holds the currency mark next to the wallet amount.
     */
    TextView txtAccountStatus, txt1, txtDollarValue;
    /**
     * Currency marks that the wallet response sets to "₹" for India and "$" for any other country.
     */
    TextView txtDeniedLimit, txtLendingDollarIcon, txtRunningLoanDollarIcon;
    TextView txtValueDollar;
    /**
     * txtview_dollar_amt shows the wallet Amount, multiplied for India. txtNotApproved becomes
     * visible only in the PREMIUM branch.
     */
    private TextView txtNotApproved, txtview_dollar_amt;
    /**
     * Shows TOTAL_LENDING_AMOUNT without a currency prefix: multiplied by 68 and formatted for
     * India, as received elsewhere.
     */
    private TextView txtview_investment;
    /**
     * The three rate choices in the picker built by showChangeLangDialog. Tapping one highlights
     * it and stores "2", "3" or "4".
     */
    TextView txt_5, txt_6, txt_7;
    ImageView imgview_wallet_withdrawal1;
    /**
     * btnGetMoneyNow opens OtherLoanHistory and is visible only for CONFIRM users.
     * btn_ConfirmNowMoneyBack opens ConfirmUser.
     */
    Button btnGetMoneyNow, btn_ConfirmNowMoneyBack;
    /**
     * YES, NO and SKIP are reassigned from the campaign layout each time showCampainDialog runs.
     * The upgrade buttons open the wallet upgrade screens.
     */
    Button SKIP, YES, NO, button_RunnerUpgradeNow, button_FreedomUpgradeNow, button_UpgradeNow;
    Button btnTakeAction, button_HelpAndSupport;
    TextView referandearn1, txtview_referandearn, txtview_referntakeclub, txtview_referntakeclub1;
    TextView referandearn2;
    /**
     * btnRemindmeLater is reassigned by both the update dialog and the notification dialog. In
     * both it finishes this activity.
     */
    Button btnLoanHistory, btnRemindmeLater, btn_ispremium;
    /**
     * Auto-loan switch, set from AUTO_LOAN. A tap opens the mPIN prompt instead of saving the new
     * state directly.
     */
    Switch switchButton;
    /**
     * Shows " On" or " Off" next to the switch, kept in step with AUTO_LOAN by the check-user
     * response.
     */
    TextView txtOff;
    /**
     * lineraLayoutSwitch wraps the auto-loan switch and is shown per user type.
     * lineraLayoutTakeAction follows PLACEMENT_PENDING.
     */
    LinearLayout linaerLayoutButtton, lineraLayoutSwitch, lineraLayoutTakeAction;

    /**
     * mPIN field in the dialog built by doCheckedMpin; it is reassigned on each opening.
     */
    EditText editText_Mpin;

    /**
     * seditText_Mpin is the text read when the check button is tapped, and doChangeMpin posts it.
     * Account_Status is compared with "DEFAULTER" and "OKAY" here and again by the navigation
     * listener.
     */
    String seditText_Mpin, Account_Status;
    /**
     * Submit button of the rate picker. Each choice tap recolours it with colorPrimary.
     */
    Button btnSubmit;
    TextView txtview_how_its_work;

    /**
     * recycler_view lists unpaid loans in one column. recyclerView lives in the update dialog and
     * lists release notes.
     */
    RecyclerView recycler_view, recyclerView;

    /**
     * Sections shown or hidden per user type by the check-user response. not_freedom also opens
     * the upgrade sheet dialog2 for CONFIRM users.
     */
    View not_freedom, freedom_account, userinmoneyBack;
    View not_runner, not_semibusiness;

    TextView txtview_bearichman;
    TextView txtview_globallyReview, txtview_businessblog;
    TextView txtview_billionarie, txtview_Earning_Tree, txtview_IdeaAnalysis;
    TextView txtview_billionarie1, txtview_ideaanalysis1, txtview_ideaBecomeADsa;
    TextView txtview_helpnow;
    Button txtMoneyBack, btnUpdateNow;
    LinearLayout lineraLayoutFreedom, lineraLayoutNotFreedom;

    /**
     * dialog holds the take-loan sheet, dialog1 the not-eligible message, dialog2 the upgrade-plan
     * sheet and dialog9 the transfer message from the bottom navigation. dialog9 is created in
     * onCreate; the others are created in initUI.
     */
    BottomSheetDialog dialog, dialog1, dialog9, dialog2;
    /**
     * Sheets whose content is set by initRichMan, initEarningTree and initIdeaAnalysis. Each has
     * one button that opens PaymentActivity and then dismisses the sheet.
     */
    BottomSheetDialog beARichManDialog, earningTreeDialog, ideaAnalysisDialog;
    /**
     * Sheet filled by initBecomeADSA and shown when txtview_ideaBecomeADsa is tapped.
     */
    BottomSheetDialog becomeADsaDiaog;

    /**
     * stxt_5, stxt_6 and stxt_7 hold the fixed choice strings "2", "3" and "4". sTotal is
     * DEFAULTER_DATE_SYSTEM minus DEFAULT_DAYS as text.
     */
    String stxt_5, stxt_6, stxt_7, sTotal;
    /**
     * stxtview_investment is Investment_Amount as received. stxtview_dollar_amt is the wallet
     * Amount as received, before any multiplication.
     */
    public String stxtview_investment, stxtview_dollar_amt;
    String stxtlaontaken, stxtloanEligibility, stxtMoney;

    /**
     * Raw overdue strings from the check-user response, shown after "$" outside India.
     */
    String sInterest_Overdue, sLoan_Overdue;

    /**
     * Integer copies of the two day strings and their difference: DEFAULTER_DATE_SYSTEM "105" and
     * DEFAULT_DAYS "95" give nTotal 10.
     */
    int nDEFAULT_DAYS, nDEFAULTER_DATE_SYSTEM, nTotal;

    /**
     * versionInfo holds the server's Version_Info. The sd* strings are the df2-formatted text of
     * the matching d* doubles on the next line.
     */
    String versionInfo, versionInfo1, stxtValue, sdtxtOverdueInterest, sdtxtOverDueLoan, sdtxtClosedLimit, sdtxtLendingDollarIcon, sdtxtRunningLoanDollarIcon, sdtxtDeniedLimit, sdtxtValueDollar, sdtxtview_dollar_amt, sdtxtloanEligibility;
    /**
     * Each d* value is a received amount multiplied by 68. For example, LOAN_LIMIT_USED "2.5"
     * gives dtxtClosedLimit 170.0 and sdtxtClosedLimit "170.00".
     */
    double dtxtOverdueInterest, dtxtOverDueLoan, dtxtClosedLimit, dtxtLendingDollarIcon, dtxtRunningLoanDollarIcon, dtxtDeniedLimit, dtxtValueDollar, dtxtview_dollar_amt, dtxtloanEligibility;

    Button button_dialog_dismiss, button_earningTree, button_bearichMan;
    Button button_dialog_dismiss1, button_IdeaAnalysis, button_SemiBussiness;
    /**
     * txtview_dialog_title is the message view in the not-eligible sheet; the 9 variants belong to
     * dialog9.
     */
    TextView txtview_dialog_title, txtview_dialog_message, txtview_dialog_message9, txtview_dialog_title9;
    Button button_dialog_dismiss9;
    TextView txtview_dialog_title1, txtview_dialog_message1;
    /**
     * btnDismiss belongs to the campign1 dialog and btnDismiss1 to the campign2 dialog. Both are
     * reassigned each time their dialog is built.
     */
    Button btnDismiss, btnDismiss1, btnDismiss1m;
    Button button_becomeADSa, btnConfirmClose;
    /**
     * imgCar1 from the layout. animateButton hides it and gives it a click handler that opens
     * showHouse.
     */
    ImageView button1;
    private ImageView imgview_nationflag;
    private ImageView imgview_toolbar_menu, imgview_wallet_withdrawal;
    /**
     * Rebuilt on each unpaid-loan response around the same loanModelList1 object.
     */
    LoanAdapterB loanAdapter;

    /**
     * Unpaid loans parsed by onJsonLoginResponse4. doServerCall3 clears the list before each
     * request, and onResume clears it too.
     */
    private ArrayList<LoanModel> loanModelList1 = new ArrayList<>();

    LinearLayout linearLayoutNotPrimium;
    View confirmFeature, notConfirmFeature;
    LinearLayout linearLayoutConfirmFeature, linearLayoutNotConfirm, linearLayoutNotPremium;

    /**
     * versionName of the installed package. d1 is that name parsed as a double and d2 the server's
     * Version_Info; the update dialog opens when d2 > d1.
     */
    String version;
    double d1, d2;

    /**
     * obj is the "login" preferences and obj1 the "detail" preferences; edt1 is an editor on obj1.
     */
    SharedPreferences obj, obj1;
    SharedPreferences.Editor edt1;

    /**
     * c is the stored "userCondition" flag and dc the UserInformatuion.sActive flag. If either is
     * true, initUI shows the full dashboard.
     */
    boolean b, dc, ba, c;
    /**
     * b4 is the rate picker, b5 the campaign sign-up dialog and bHouse the target dialog. The
     * campaign responses dismiss b5.
     */
    AlertDialog b4, b5, bHouse;
    String sTitle;
    LinearLayout linearLoanEligibility;
    LinearLayout linearLayoutGotLimitFromCircles, linearLayoutRefer;
    LinearLayout linearLoanMesssage, linearNoLimit, linearNoData;
    LinearLayout linearLayoutLoanLimit;
    LinearLayout linearInvestment, linearLayoutApproved, linearLayoutApprovedLimit, linearLayoutRecyclerview;

    /**
     * mPinAlertDialog is replaced each time doCheckedMpin runs. b7 is shared by the update dialog
     * and the notification dialog, so it points to whichever was created last. b9 is the
     * change-interest dialog.
     */
    AlertDialog mPinAlertDialog, b7, b9;

    /**
     * Two-decimal formatter, set in the static block above.
     */
    private static DecimalFormat df2;

    /**
     * Set to "2" by the NO button and posted by doCampainYes3.
     */
    String sCampaignNo;

    /**
     * Dialog from showCampainDialog2; its three controls dismiss it.
     */
    AlertDialog alertDialogCmapign1;

    /**
     * stxtDeniedLimit is LOAN_LIMIT_DENIED as received. stxtClosedLimit1 copies USED_LOAN_LIMIT
     * from the wallet summary. userType7 is NEW_USER_TYPE, read by the navigation listeners and
     * null until the check-user response arrives.
     */
    String stxtDeniedLimit, stxtClosedLimit1, userType7;
    LinearLayout linearLayoutUserStatus;

    /**
     * Button in the target dialog that opens Target_Status.
     */
    Button btnSkip1;
    /**
     * Confirmation shown after an auto-loan update succeeds. Its close button runs the check-user
     * request again.
     */
    AlertDialog confirmationLayoutAlertDialog;

    LinearLayout linearLayoutinvestment;

    /**
     * sPendingList is PLACEMENT_PENDING, where "TRUE" shows the take-action row. sAvailableFund is
     * Availble_Loan_Limit from the wallet summary.
     */
    String sPendingList, sAvailableFund;

    /**
     * Row that the wallet summary shows only when Limit_Loan is not the text "0.00".
     */
    LinearLayout linearLayoutWoow;

    /**
     * POPUP_SHOW from the check-user response. "1" opens the change-interest dialog on each such
     * response.
     */
    String sPopUpShow;

    SharedPreferences.Editor edt;

    /**
     * Next_Loan_Eligibility from the wallet summary and its copy. doCalculate parses the copy, so
     * it needs that response first.
     */
    String sNext_Loan_Eligibility, sNext_Loan_Eligibility1;

    /**
     * abc is the parsed next-loan eligibility, compared against 49 in doCalculate; abc1 is a copy.
     */
    double abc = 0.0, abc1 = 0.0;
    boolean ispremima = true;
    /**
     * AUTO_LOAN, "1" for on and "0" for off. It also decides the wording in doConfirmationLayout.
     */
    String sAutoLoan;

    String stxtClosedLimit;
    /**
     * Text set by doCheckInternet for Wi-Fi or mobile networks; any other network type leaves it
     * unchanged.
     */
    String answer;

    /**
     * notificationType is split on "_" by the notification handler. notificationMessage is stored
     * as received.
     */
    String notificationType, notificationMessage;

    /**
     * Release-note rows filled by onJsonLoginResponse12; cleared before each request.
     */
    private ArrayList<SplashModel> splashModelArrayList = new ArrayList<>();
    SplashAdapter splashadapter;

    /**
     * Bottom bar. The check-user response gives it a new item listener on every answer.
     */
    BottomNavigationView bottomnavigation;

    /**
     * sinterValue holds the last tapped choice and survives closing the picker. sinterValue1 is
     * the copy taken on submit and posted as Interest_Rate.
     */
    String sinterValue1, sinterValue;

    Toolbar toolbar;
    /**
     * The stored "userCondition" string. Boolean.parseBoolean turns null, or anything other than
     * "true" in any case, into false.
     */
    String userActive;

    /**
     * Order matters here. The user id is read before any request is queued, and dialog9 is created
     * after initUI and then filled by init_modal_bottomsheet. The check-user request is queued
     * before initUI looks up the views its handler writes to, so it depends on Volley delivering
     * the response after onCreate returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Inflates activity_dashboard. Every findViewById in initUI and in the handlers looks up
        // views in this layout.
        setContentView(R.layout.activity_dashboard);

        // Mode 0 is Context.MODE_PRIVATE.
        obj = getSharedPreferences("login", 0);
        edt = obj.edit();
        // "k1" holds the user id. It is null if it was never written, and that null then goes into
        // every request's params map.
        userId = obj.getString("k1", null);
        edt.commit();

        doCheckThreeScreen();

        // The version name must be a plain decimal such as "2.1", which gives d1 = 2.1. Only
        // NameNotFoundException is caught here, and in that case d1 stays 0.0, so any server
        // version above zero opens the update dialog.
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            d1 = Double.parseDouble(version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        context = this;
        // Both handlers are created on the main thread, so the Runnables they run execute there
        // and may touch views.
        handler = new Handler();
        itemHandler = new Handler();

        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // getDimension returns pixels as a float, and the cast drops the fraction: 12.6 px becomes
        // 12.
        layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.margin_scroll_layout);
        // Full-screen params, used only for newpDialog's content view.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Display width and height in pixels, used to stretch newpDialog over the whole screen.
        int screenWidth = getResources().getDisplayMetrics().widthPixels * 1;
        int screenHeight = getResources().getDisplayMetrics().heightPixels * 1;

        // Inflated without a parent, so newpDialog's content params define its size.
        newview = LayoutInflater.from(this).inflate(R.layout.layout_postalert, null);
        // Held per instance: each onCreate builds the dialog and view for this activity.
        newpDialog = new Dialog(this, R.style.MyDialogTheme);
        // Window features must be requested before setContentView, which is why the title is
        // removed first.
        newpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Outside touches do not close it, and setCancelable below also blocks the back key; only
        // a dismiss call in code closes it.
        newpDialog.setCanceledOnTouchOutside(false);
        newpDialog.setContentView(newview, params);
        newpDialog.setCancelable(false);
        // Set after setContentView so the window itself spans the full display.
        newpDialog.getWindow().setLayout(screenWidth, screenHeight);

        // initUI must run before the calls below: animateButton finds views, and the dialogs used
        // later are created inside initUI.
        initUI();

        // Queues the confirm-status request; a "true" status opens the rate picker.
        doIntersetReateselction();
        // Runs once per creation. When no network is found it opens InternetNotFound but does not
        // finish this screen.
        doCheckInternet();
        // Starts the looping bounce on the campaign and house icons.
        animateButton();
        dialog9 = new BottomSheetDialog(this);
        // Fills dialog9 and looks up vec9 and txtview_dialog_title9, which the navigation listener
        // set by the check-user response writes to.
        init_modal_bottomsheet();
    }

    /**
     * getActiveNetworkInfo returns null when there is no default network; InternetNotFound is then
     * opened on top of this screen.
     */
    private void doCheckInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null) {
            // Only the Wi-Fi and mobile types set answer; an Ethernet network, for example, leaves
            // it unchanged.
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
     * Routes the three bottom items by UserInformatuion flags. sTargetStatus "TRUE" (any case)
     * opens the target screen. Otherwise a grace value that is not "0" and contains "-" also opens
     * it, and anything else opens WorkingCondition. The check-user response installs a different
     * listener on bottomnavigation.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.upload:
                    if (UserInformatuion.sTargetStatus.equalsIgnoreCase("TRUE")) {
                        Intent intent = new Intent(DashboardActivity.this, MyQRCOde.class);
                        startActivity(intent);
                    } else {
                        // sDiffernceGrace "-3" passes both tests and opens MyQRCOde; "0" or "5"
                        // fall through to WorkingCondition.
                        if (!UserInformatuion.sDiffernceGrace.equals("0") && UserInformatuion.sDiffernceGrace.contains("-")) {
                            startActivity(new Intent(DashboardActivity.this, MyQRCOde.class));
                        } else {
                            startActivity(new Intent(DashboardActivity.this, WorkingCondition.class));
                        }
                    }
                    return true;
                case R.id.reload:

                    // userType7 is null until the check-user response arrives. The comparisons
                    // ignore case, so "free" and "FREE" match alike.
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
                    // Any other user type returns false, so the item is not shown as selected.
                    return false;

                // Same rule as the upload item, opening MyQRCOde when it passes.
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
            // Item ids other than the three handled ones are not consumed.
            return false;
        }
    };


    /**
     * Looks up views, attaches click handlers that open other screens, creates and fills the
     * bottom sheets, then picks the first layout from the stored and static active flags. The
     * sheets are created before the init* calls below set their content, and that order must stay.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void initUI() {
        implementToolbar();     // set up the toolbar
        doVersionName();     // used to set up the version name
        // dialog1 and dialog2 must exist before initNotEligibleForLoan and initNotFreedom call
        // setContentView on them.
        dialog1 = new BottomSheetDialog(this);
        dialog2= new BottomSheetDialog(this);
        earningTreeDialog = new BottomSheetDialog(this);
        becomeADsaDiaog = new BottomSheetDialog(this);
        ideaAnalysisDialog = new BottomSheetDialog(this);
        beARichManDialog = new BottomSheetDialog(this);
        imgview_wallet_withdrawal = findViewById(R.id.imgview_wallet_withdrawal);
        button_FreedomUpgradeNow = findViewById(R.id.button_FreedomUpgradeNow);
        linearLayoutUserStatus = findViewById(R.id.linearLayoutUserStatus);
        txtDollarValue = findViewById(R.id.txtDollarValue);
        txtLendingDollarIcon = findViewById(R.id.txtLendingDollarIcon);
        txtRunningLoanDollarIcon = findViewById(R.id.txtRunningLoanDollarIcon);
        txtValueDollar = findViewById(R.id.txtValueDollar);
        lineraLayoutTakeAction = findViewById(R.id.lineraLayoutTakeAction);
        btnTakeAction = findViewById(R.id.btnTakeAction);
        button_HelpAndSupport = findViewById(R.id.button_HelpAndSupport);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Opens HelpNow; txtview_helpnow below does the same.
        button_HelpAndSupport.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DashboardActivity.this, HelpNow.class);
                startActivity(intent);
            }
        });

        // Opens the pending lending list. The row holding this button is shown only when
        // PLACEMENT_PENDING is "TRUE".
        btnTakeAction.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DashboardActivity.this, PendingLendingList.class);
                startActivity(intent);
            }
        });

        // Opens the withdrawal flow; v.getContext() is this activity.
        imgview_wallet_withdrawal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(v.getContext(), WithdrawProcess.class);
                startActivity(intent);

            }
        });


        referandearn = findViewById(R.id.referandearn);
        // Looked up again by the same id, so the field above and the listener target are the same
        // view. Every refer-and-earn entry on this screen opens ReferNEarnActivity.
        findViewById(R.id.referandearn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DashboardActivity.this, ReferNEarnActivity.class);
                startActivity(intent);
            }
        });

        referandearn1 = findViewById(R.id.referandearn1);
        findViewById(R.id.referandearn1).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DashboardActivity.this, ReferNEarnActivity.class);
                startActivity(intent);
            }
        });
        imagTouch = findViewById(R.id.imagTouch);
        // imagTouch, imagTouch1 and imagTouch11 all open OtherLoanHistory.
        imagTouch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {      //to redirect to loan history
                Intent intent = new Intent(DashboardActivity.this, OtherLoanHistory.class);
                startActivity(intent);
            }
        });
        imagTouch1 = findViewById(R.id.imagTouch1);
        imagTouch11 = findViewById(R.id.imagTouch11);
        imagTouch11.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {      //to redirect to loan history
                Intent intent = new Intent(DashboardActivity.this, OtherLoanHistory.class);
                startActivity(intent);
            }
        });
        imagTouch1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {      //to redirect to loan history
                Intent intent = new Intent(DashboardActivity.this, OtherLoanHistory.class);
                startActivity(intent);
            }
        });

        txtMoney = findViewById(R.id.txtMoney);
        txtloanEligibility = findViewById(R.id.txtloanEligibility);
        referandearn2 = findViewById(R.id.referandearn2);
        referandearn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DashboardActivity.this, ReferNEarnActivity.class);
                startActivity(intent);
            }
        });
        txtlaontaken = findViewById(R.id.txtlaontaken);
        txtview_dollar_amt = findViewById(R.id.txtview_dollar_amt);
        linearLayoutRecyclerview = findViewById(R.id.linearLayoutRecyclerview);
        lineraLayoutSwitch = findViewById(R.id.lineraLayoutSwitch);
        linearLoanEligibility = findViewById(R.id.linearLoanEligibility);
        linearLoanMesssage = findViewById(R.id.linearLoanMesssage);
        linaerLayoutButtton = findViewById(R.id.linaerLayoutButtton);
        recycler_view = findViewById(R.id.recycler_view);
        confirmFeature = findViewById(R.id.confirmFeature);
        notConfirmFeature = findViewById(R.id.notConfirmFeature);
        userinmoneyBack = findViewById(R.id.userinmoneyBack);
        txtValue1 = findViewById(R.id.txtValue1);
        not_runner = findViewById(R.id.not_runner);
        txtAccountStatus = findViewById(R.id.txtAccountStatus);

        button_SemiBussiness = findViewById(R.id.button_SemiBussiness);
        // Opens SemiBusinessViaWallet.
        button_SemiBussiness.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DashboardActivity.this, SemiBusinessViaWallet.class);
                startActivity(intent);
            }
        });

        not_semibusiness = findViewById(R.id.not_semibusiness);
        btn_ConfirmNowMoneyBack = findViewById(R.id.btn_ConfirmNowMoneyBack);
        linearLayoutGotLimitFromCircles = findViewById(R.id.linearLayoutGotLimitFromCircles);
        // Opens ConfirmUser; txtMoneyBack does the same.
        btn_ConfirmNowMoneyBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DashboardActivity.this, ConfirmUser.class);
                startActivity(intent);
            }
        });
        not_freedom = findViewById(R.id.not_freedom);

        // Opens FreedomViaWallet.
        button_FreedomUpgradeNow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DashboardActivity.this, FreedomViaWallet.class);
                startActivity(intent);
            }
        });
        freedom_account = findViewById(R.id.freedom_account);
        // One span, so the unpaid-loan list shows one card per row.
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        recycler_view.setLayoutManager(manager);
        linearLayoutWoow = findViewById(R.id.linearLayoutWoow);
        button_RunnerUpgradeNow = findViewById(R.id.button_RunnerUpgradeNow);
        // Opens RunnerViaWallet.
        button_RunnerUpgradeNow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DashboardActivity.this, RunnerViaWallet.class);
                startActivity(intent);
            }
        });

        linearLayoutLoanLimit = findViewById(R.id.linearLayoutLoanLimit);
        newVectorTab = findViewById(R.id.newVectorTab);
        newVectorTab12 = findViewById(R.id.newVectorTab12);
        txtClosedLimit = findViewById(R.id.txtClosedLimit);
        txtDeniedLimit = findViewById(R.id.txtDeniedLimit);
        switchButton = findViewById(R.id.switchButton);
        txtOff = findViewById(R.id.txtOff);
        // newVectorTab and newVectorTab12 both open LoanLimitHistory.
        newVectorTab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DashboardActivity.this, LoanLimitHistory.class);
                startActivity(intent);
            }
        });
        newVectorTab12.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DashboardActivity.this, LoanLimitHistory.class);
                startActivity(intent);
            }
        });
        txtview_bearichman = findViewById(R.id.txtview_bearichman);
        txtview_Earning_Tree = findViewById(R.id.txtview_Earning_Tree);
        txtview_IdeaAnalysis = findViewById(R.id.txtview_IdeaAnalysis);
        // txtview_Earning_Tree and txtview_businessblog both open YouTubeActivity.
        txtview_Earning_Tree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DashboardActivity.this, YouTubeActivity.class);
                startActivity(intent);
            }
        });
        // Shows the sheet whose content initIdeaAnalysis sets further down; any tap arrives after
        // initUI has finished.
        txtview_IdeaAnalysis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ideaAnalysisDialog.show();
            }
        });
        txtview_ideaBecomeADsa = findViewById(R.id.txtview_ideaBecomeADsa);
        // Shows the sheet filled by initBecomeADSA.
        txtview_ideaBecomeADsa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                becomeADsaDiaog.show();
            }
        });
        txtview_bearichman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DashboardActivity.this, ReferNEarnActivity.class);
                startActivity(intent);
            }
        });
        linearNoLimit = findViewById(R.id.linearNoLimit);
        txtNotApproved = findViewById(R.id.txtNotApproved);
        linearLayoutApproved = findViewById(R.id.linearLayoutApproved);
        txtValue = findViewById(R.id.txtValue);
        txtview_businessblog = findViewById(R.id.txtview_businessblog);
        txtview_businessblog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DashboardActivity.this, YouTubeActivity.class);
                startActivity(intent);
            }
        });
        txtview_referntakeclub1 = findViewById(R.id.txtview_referntakeclub1);
        txtview_referntakeclub1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DashboardActivity.this, ReferNEarnActivity.class);
                startActivity(intent);
            }
        });
        txtview_billionarie1 = findViewById(R.id.txtview_billionarie1);
        // Opens BusinessIdeaActivity.
        txtview_billionarie1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DashboardActivity.this, BusinessIdeaActivity.class);
                startActivity(intent);
            }
        });
        txtview_ideaanalysis1 = findViewById(R.id.txtview_ideaanalysis1);
        // Opens DSACanadaActivity.
        txtview_ideaanalysis1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DashboardActivity.this, DSACanadaActivity.class);
                startActivity(intent);
            }
        });
        txtview_referandearn = findViewById(R.id.txtview_referandearn);
        txtview_how_its_work = findViewById(R.id.txtview_how_its_work);
        txtview_globallyReview = findViewById(R.id.txtview_globallyReview);
        txtview_helpnow = findViewById(R.id.txtview_helpnow);
        txtview_referandearn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DashboardActivity.this, ReferNEarnActivity.class);
                startActivity(intent);
            }
        });
        // Opens BeBillionarie.
        txtview_how_its_work.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DashboardActivity.this, BeBillionarie.class);
                startActivity(intent);
            }
        });
        // Opens WebViewActivity.
        txtview_globallyReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DashboardActivity.this, WebViewActivity.class);
                startActivity(intent);
            }
        });
        txtview_helpnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DashboardActivity.this, HelpNow.class);
                startActivity(intent);
            }
        });
        linearLayoutRefer = findViewById(R.id.linearLayoutRefer);
        linearNoData = findViewById(R.id.linearNoData);
        linearLayoutNotPrimium = findViewById(R.id.linearLayoutNotPrimium);
        txtMoneyBack = findViewById(R.id.txtMoneyBack);
        bottomnavigation = findViewById(R.id.bottomnavigation);
        txtMoneyBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DashboardActivity.this, ConfirmUser.class);
                startActivity(intent);
            }
        });

        TextView txtviewnolimit = (TextView) findViewById(R.id.txtview_nolimits);
        // The referral text comes from the string resource lbl_preoffer_benefit2, the same one
        // addFeatureInitial uses.
        String preofferbenefit1 = getString(R.string.lbl_preoffer_benefit2);
        TextView view = (TextView) findViewById(R.id.txtview_referralprogram);
        view.setText(preofferbenefit1);
        // Opens PaymentActivity; the view is looked up here only to attach the listener.
        findViewById(R.id.txtview_startconversion).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), PaymentActivity.class);
                startActivity(intent);
            }
        });

        textview_countryname = findViewById(R.id.txtview_toolbar_nation);
        imgview_Flag = findViewById(R.id.imgview_Flag);
        linearLayoutApprovedLimit = findViewById(R.id.linearLayoutApprovedLimit);
        txtview_investment = findViewById(R.id.txtview_investment);
        btnLoanHistory = findViewById(R.id.btnLoanHistory);
        btnGetMoneyNow = findViewById(R.id.btnGetMoneyNow);
        txtOverdueInterest = findViewById(R.id.txtOverdueInterest);
        txtOverDueLoan = findViewById(R.id.txtOverDueLoan);
        // Opens OtherLoanHistory. The button is made visible only in the CONFIRM branch of the
        // check-user response.
        btnGetMoneyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DashboardActivity.this, OtherLoanHistory.class);
                startActivity(intent);
            }
        });
        // Opens LoanDetailsActivity. Every user-type branch in the check-user response hides this
        // button, and so do both branches of the wallet summary.
        btnLoanHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DashboardActivity.this, LoanDetailsActivity.class);
                startActivity(intent);
            }
        });


        // Queues a second confirm-status request; its response is only read for User_Type.
        doCheckUserId();
        // These fill sheets created above; init_modelLoan creates its own sheet first.
        initNotEligibleForLoan();
        init_modelLoan();
        initEarningTree();
        initNotFreedom();
        initIdeaAnalysis();
        initBecomeADSA();
        initRichMan();
        // Looked up after the requests are queued. Their responses are delivered after onCreate
        // returns, so these fields are set in time.
        layout_takeloan = (FrameLayout) findViewById(R.id.layout_takeloan);
        linearInvestment = (LinearLayout) findViewById(R.id.linearInvestment);
        linearLayoutinvestment = (LinearLayout) findViewById(R.id.linearLayoutinvestment);
        imgview_wallet_withdrawal1 = (ImageView) findViewById(R.id.imgview_wallet_withdrawal1);
        // Opens BorrowerList.
        imgview_wallet_withdrawal1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(DashboardActivity.this, BorrowerList.class);
                startActivity(intent);
            }
        });
        // The whole investment row opens BorrowListWeWorkingOnit.
        linearLayoutinvestment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(v.getContext(), BorrowListWeWorkingOnit.class);
                startActivity(intent);
            }
        });

        scroller = (ScrollView) findViewById(R.id.scroller);
        linear_scroller = (LinearLayout) findViewById(R.id.linear_scroller);

        // The "detail" preferences, in private mode.
        obj1 = getSharedPreferences("detail", 0);
        edt1 = obj1.edit();
        userActive = obj1.getString("userCondition", null);
        // Boolean.parseBoolean gives true only for "true" in any case; null gives false.
        c = Boolean.parseBoolean(userActive);
        // sActive is a static string in UserInformatuion, parsed the same way.
        dc = Boolean.parseBoolean(UserInformatuion.sActive);
        // premium or active user sees the data, others see the upgrade message
        if (c || dc) {
            // Full dashboard: hide the upgrade prompt and show referrals, loans and investment.
            linearLayoutNotPrimium.setVisibility(View.GONE);
            linearLayoutRefer.setVisibility(View.VISIBLE);
            recycler_view.setVisibility(View.VISIBLE);
            linearInvestment.setVisibility(View.VISIBLE);
        } else if (c != true) {
            // Also hides the approved-limit, no-data and no-limit sections. The check-user
            // response may show them again per user type.
            linearLayoutRefer.setVisibility(View.GONE);
            linearLayoutNotPrimium.setVisibility(View.VISIBLE);
            linearLayoutApprovedLimit.setVisibility(View.GONE);
            linearNoData.setVisibility(View.GONE);
            linearNoLimit.setVisibility(View.GONE);
        }
        // Runs in both cases: whatever the flags said, the money-back button starts hidden and the
        // investment row visible.
        txtMoneyBack.setVisibility(View.GONE);
        linearInvestment.setVisibility(View.VISIBLE);
    }


    /**
     * Runs after onCreate and on every return to this screen, so the wallet and investment figures
     * refresh each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        doServerCall();
        doServerCall1();
        // Cleared after queuing. Neither of the two requests above fills this list; only
        // onJsonLoginResponse4 does.
        loanModelList1.clear();
    }

    /**
     * Fills dialog2, which not_freedom opens for CONFIRM users. Its button opens Upgrade_Plan and
     * then dismisses the sheet.
     */
    private void initNotFreedom() {
        View view = getLayoutInflater().inflate(R.layout.bottom_navigation_upgrade_plan, null);
        dialog2.setContentView(view);
        dialog2.setCanceledOnTouchOutside(false);
        // Neither outside touches nor the back key close the sheet; only its button does.
        dialog2.setCancelable(false);
        // design_bottom_sheet is the Material bottom sheet container. Clearing its background
        // leaves only the inflated layout's own background visible.
        dialog2.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        txtview_dialog_message1 = view.findViewById(R.id.txtview_dialog_message1);
        txtview_dialog_title1 = view.findViewById(R.id.txtview_dialog_title1);
        button_dialog_dismiss1 = view.findViewById(R.id.button_dialog_dismiss1);
        button_dialog_dismiss1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashboardActivity.this, Upgrade_Plan.class);
                startActivity(intent);
                dialog2.dismiss();
            }
        });

    }

    /**
     * Fills beARichManDialog. The button starts PaymentActivity before dismissing, so the sheet
     * closes as the new screen opens.
     */
    private void initRichMan() {
        View view = getLayoutInflater().inflate(R.layout.be_a_richman_bottonavigation, null);
        beARichManDialog.setContentView(view);
        beARichManDialog.setCanceledOnTouchOutside(false);
        beARichManDialog.setCancelable(false);
        beARichManDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        button_bearichMan = view.findViewById(R.id.button_bearichMan);
        button_bearichMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DashboardActivity.this, PaymentActivity.class));
                beARichManDialog.dismiss();
            }
        });
    }

    /**
     * Same pattern for the sheet shown from txtview_ideaBecomeADsa.
     */
    private void initBecomeADSA() {
        View view = getLayoutInflater().inflate(R.layout.dsa_bottom_navigation, null);
        becomeADsaDiaog.setContentView(view);
        becomeADsaDiaog.setCanceledOnTouchOutside(false);
        becomeADsaDiaog.setCancelable(false);
        becomeADsaDiaog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        button_becomeADSa = view.findViewById(R.id.button_becomeADSa);
        button_becomeADSa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DashboardActivity.this, PaymentActivity.class));
                becomeADsaDiaog.dismiss();
            }
        });
    }

    /**
     * Same pattern for the sheet shown from txtview_IdeaAnalysis.
     */
    private void initIdeaAnalysis() {
        View view = getLayoutInflater().inflate(R.layout.idea_analysis_bottom_navigation, null);
        ideaAnalysisDialog.setContentView(view);
        ideaAnalysisDialog.setCanceledOnTouchOutside(false);
        ideaAnalysisDialog.setCancelable(false);
        ideaAnalysisDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        button_IdeaAnalysis = view.findViewById(R.id.button_IdeaAnalysis);
        button_IdeaAnalysis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DashboardActivity.this, PaymentActivity.class));
                ideaAnalysisDialog.dismiss();
            }
        });
    }

    /**
     * Same pattern for earningTreeDialog.
     */
    private void initEarningTree() {
        View view = getLayoutInflater().inflate(R.layout.earning_tree_bottom_navigation, null);
        earningTreeDialog.setContentView(view);
        earningTreeDialog.setCanceledOnTouchOutside(false);
        earningTreeDialog.setCancelable(false);
        earningTreeDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        button_earningTree = view.findViewById(R.id.button_earningTree);
        button_earningTree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DashboardActivity.this, PaymentActivity.class));
                earningTreeDialog.dismiss();
            }
        });
    }

    /**
     * Starts a one-second bounce on imgCar and imgCar1. When it ends, the method calls itself
     * again, which reloads the animation, finds the views and re-attaches both click listeners on
     * each cycle.
     */
    private void animateButton() {
        // R.anim.bounce is loaded fresh on each call, so each cycle gets its own Animation object.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        // Overrides the duration from the XML; one full bounce takes 1000 ms.
        animation.setDuration(1000);
        animation.setInterpolator(new MyBounceInterpolator(0.01, 0.5));
        ImageView imgCar = findViewById(R.id.imgCar);
        button1 = findViewById(R.id.imgCar1);
        // Both views start from the same Animation instance, so they move in step.
        imgCar.startAnimation(animation);
        button1.startAnimation(animation);
        // Both branches hide imgCar1. sCountryName must be set before this runs, because equals is
        // called on it.
        if (UserInformatuion.sCountryName.equals("India")) {
            button1.setVisibility(View.GONE);
        } else if (!UserInformatuion.sCountryName.equals("India")) {
            button1.setVisibility(View.GONE);
        }
        // A tap starts the campaign chain: doChampainCheck, then the user's campaign state, then
        // one of three dialogs.
        imgCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doChampainCheck();
            }
        });
        // Opens the target dialog.
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHouse();
            }
        });
        // restart the bounce each time it finishes
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation anim) {
            }

            @Override
            public void onAnimationEnd(Animation anim) {
                // Each end starts a new cycle, so the bounce repeats without end.
                animateButton();
            }

            @Override
            public void onAnimationRepeat(Animation anim) {
            }
        });
    }

    /**
     * Fills dialog1, the message sheet. doCalculate and the loan check set its text when they show
     * it.
     */
    private void initNotEligibleForLoan() {
        View view = getLayoutInflater().inflate(R.layout.activity_ticket_compose, null);
        dialog1.setContentView(view);
        dialog1.setCanceledOnTouchOutside(false);
        dialog1.setCancelable(false);
        dialog1.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        txtview_dialog_message = view.findViewById(R.id.txtview_dialog_title);
        txtview_dialog_title = view.findViewById(R.id.txtview_dialog_title);
        button_dialog_dismiss = view.findViewById(R.id.button_dialog_dismiss);
        // This listener only dismisses dialog1. It is attached now, so reassigning the field later
        // does not move it.
        button_dialog_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
    }

    /**
     * Creates and fills dialog, the take-loan sheet. The button_dialog_dismiss field is
     * overwritten here with this sheet's button; dialog1 keeps its own listener because that was
     * attached earlier.
     */
    private void init_modelLoan() {
        dialog = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.take_loan, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        button_dialog_dismiss = view.findViewById(R.id.button_dialog_dismiss);
        btn_ispremium = view.findViewById(R.id.btn_ispremium);
        // btn_ispremium opens PaymentActivity and closes the sheet.
        btn_ispremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashboardActivity.this, PaymentActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        button_dialog_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Posts the user id to the confirm-status method. An error opens ServerNoTFound on top of this
     * screen.
     */
    private void doCheckUserId() {
        StringRequest strRequest = new StringRequest(Request.Method.POST, "https://backend.example/digiapi/MasterData.ashx?method=loan001_checkconfirmstatus",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Logged at error level under the tag "Profile update response", as the
                        // other requests here do.
                        Log.e("Profile update response", response);

                        onJsonUpdateCheckUserId(response);
                    }

                }     ,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        startActivity(new Intent(DashboardActivity.this, ServerNoTFound.class));
                    }
                }
        ) {
            // Volley calls getParams when it builds the form body, so userId is read at send time
            // rather than at construction.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userid", userId);
                return params;
            }

        };
        // The request goes to the app-wide queue held by StartupApplication.
        StartupApplication.getInstance().addToRequestQueue(strRequest);
    }

    /**
     * User_Type is read and not kept. A missing key or bad JSON is caught, leaving the screen
     * unchanged.
     */
    private void onJsonUpdateCheckUserId(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            jsonObject.getString("User_Type");

        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Same method and parameters as doCheckUserId; this response decides whether the rate picker
     * opens.
     */
    private void doIntersetReateselction() {
        StringRequest strRequest = new StringRequest(Request.Method.POST, "https://backend.example/digiapi/MasterData.ashx?method=loan001_checkconfirmstatus",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonUpdateProfileResponseInSelction(response);
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        startActivity(new Intent(DashboardActivity.this, ServerNoTFound.class));
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userid", userId);
                return params;
            }

        };
        StartupApplication.getInstance().addToRequestQueue(strRequest);
    }

    /**
     * A status of "true" in any case opens the picker. Any other value, or a parse error, does
     * nothing.
     */
    private void onJsonUpdateProfileResponseInSelction(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String status = jsonObject.getString("status");

            if (status.equalsIgnoreCase("true")) {
                showChangeLangDialog();

            }

        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Makes the toolbar menu icon open UserAccountActivity.
     */
    private void implementToolbar() {
        img_toolbar_menu = findViewById(R.id.img_toolbar_menu);
        img_toolbar_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashboardActivity.this, UserAccountActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds one "initial" row from row_feature_nopremium with the intro text styled by
     * TextStyleUtils. It hands the row to chat with no delays and no wait row, so the row is
     * appended once the posted Runnables run.
     */
    private void addFeatureInitial() {
        View view = LayoutInflater.from(context).inflate(R.layout.row_feature_nopremium, null);
        String intro = getString(R.string.lbl_preoffer_intro);
        ((TextView) view.findViewById(R.id.txtview_nolimits)).setText(TextStyleUtils.getSpanString(context, intro, R.color.logo_color_new, "."));
        String benefit = getString(R.string.lbl_preoffer_benefit2);
        ((TextView) view.findViewById(R.id.txtview_referralprogram)).setText(benefit);
        view.setTag("initial");
        view.findViewById(R.id.txtview_startconversion).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), PaymentActivity.class);
                startActivity(intent);
            }
        });
        List<View> views = new ArrayList<>(1);
        views.add(view);
        // Delay 0, no wait row, item delay 0.
        chat(views, 0, false, 0);
    }

    /**
     * Posts the start of a batch after delay ms. Only the latest Runnable is kept in runnable, so
     * a second call replaces the reference without cancelling the first.
     */
    private void chat(final List<View> inflateviews, int delay, final boolean toRemoveLast, final int itemdelay) {
        runnable = new Runnable() {
            @Override
            public void run() {
                addItemsRecursively(inflateviews, 0, itemdelay, toRemoveLast);
            }
        };
        handler.postDelayed(runnable, delay);
    }

    // Adds the views one by one, each after itemdelay, optionally showing a wait row in between.
    private void addItemsRecursively(final List viewitems, final int index, final int itemdelay, final boolean toRemoveLast) {
        // Ends the recursion once index reaches the list size; an empty list adds nothing.
        if (viewitems.size() == index) {
            return;
        }
        // The wait row goes in now and stays for itemdelay ms. The posted step then removes the
        // last child, which must still be that wait row.
        if (toRemoveLast) {
            View waitView = LayoutInflater.from(context).inflate(R.layout.layout_scroll_waitperiod, null);
            linear_scroller.addView(waitView);
        }
        // Each step posts the next one, so rows appear itemdelay ms apart: three rows with 500 ms
        // arrive at about 500, 1000 and 1500 ms.
        itemHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (toRemoveLast) {
                    linear_scroller.removeViewAt(linear_scroller.getChildCount() - 1);
                }
                // The list is raw, so each element is cast to View; an element that is not a View
                // throws ClassCastException.
                View item = (View) viewitems.get(index);
                // Every row gets the same LayoutParams instance, including its bottom margin.
                item.setLayoutParams(layoutParams);
                linear_scroller.addView(item);
                addItemsRecursively(viewitems, index + 1, itemdelay, toRemoveLast);
            }
        }, itemdelay);
    }

    /**
     * Shows MessageBottomSheetFragment with the image id, title and message; IsPremium is set to
     * true on every call.
     */
    public void showFlyingDialog(int resourceId, String title, String message) {
        MessageBottomSheetFragment fragment = new MessageBottomSheetFragment();
        // 4 is only an initial capacity; the five entries still fit.
        Bundle bundle = new Bundle(4);
        bundle.putString(AppConstants.NavigatedFrom, TAG);
        bundle.putInt(AppConstants.ResourceID, resourceId);
        bundle.putString(AppConstants.Title, title);
        bundle.putString(AppConstants.Message, message);
        bundle.putBoolean(AppConstants.IsPremium, true);
        fragment.setArguments(bundle);
        // The fragment is added to the support fragment manager under its simple class name.
        fragment.show(getSupportFragmentManager(), MessageBottomSheetFragment.class.getSimpleName());
    }

    /**
     * Opens PaymentActivity from the Context saved in onCreate.
     */
    public void goPremium() {
        startActivity(new Intent(context, PaymentActivity.class));
    }

    /**
     * Only result code 1 changes the toolbar icon, to vector_hamburger; any other code leaves it
     * as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            imgview_toolbar_menu.setImageResource(R.drawable.vector_hamburger);
        }
    }

    /**
     * Posts the user id to the wallet-sum method; onResume calls it on every return.
     */
    private void doServerCall() {
        StringRequest strRequest = new StringRequest(Request.Method.POST, "https://backend.example/digiapi/MasterData.ashx?method=loan001_getwalletsumbyid",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        onJsonUpdateProfileResponse(response);
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        startActivity(new Intent(DashboardActivity.this, ServerNoTFound.class));
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userid", userId);
                return params;
            }

        };
        StartupApplication.getInstance().addToRequestQueue(strRequest);
    }

    /**
     * Reads Amount and shows it next to the currency views. For India the value is multiplied by
     * 68: "12.5" gives 850.0, shown as "850.00" with "₹" in the mark views. Elsewhere the string
     * is shown as received, with "$".
     */
    private void onJsonUpdateProfileResponse(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            stxtview_dollar_amt = jsonObject.getString("Amount");

            // A non-numeric Amount throws NumberFormatException here. The catch below handles it,
            // so neither the text nor walletAmount changes.
            dtxtview_dollar_amt = Double.parseDouble(stxtview_dollar_amt);
            dtxtview_dollar_amt = dtxtview_dollar_amt * 68;
            sdtxtview_dollar_amt = String.valueOf(df2.format(dtxtview_dollar_amt));
            // The comparison with "India" is case-sensitive; the else branch covers every other
            // non-null value.
            if (UserInformatuion.sCountryName.equals("India")) {
                txtDollarValue.setText("₹");
                txtLendingDollarIcon.setText("₹");
                txtRunningLoanDollarIcon.setText("₹");
                txtValueDollar.setText("₹");
                txtview_dollar_amt.setText(sdtxtview_dollar_amt);
            } else if (!UserInformatuion.sCountryName.equals("India")) {
                txtDollarValue.setText("$");
                txtLendingDollarIcon.setText("$");
                txtRunningLoanDollarIcon.setText("$");
                txtValueDollar.setText("$");
                txtview_dollar_amt.setText(stxtview_dollar_amt);
            }
            // Stores the raw string, not the multiplied one, in the static field.
            UserInformatuion.walletAmount = stxtview_dollar_amt;

        } catch (JSONException | NumberFormatException e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Posts the user id to the wallet-summary method. Its response sets the next-loan eligibility
     * that doCalculate parses.
     */
    private void doServerCall2() {
        StringRequest strRequest = new StringRequest(Request.Method.POST, "https://backend.example/digiapi/MasterData.ashx?method=loan001_walletsummarybyid",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        onJsonUpdateProfileResponse2(response);
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        startActivity(new Intent(DashboardActivity.this, ServerNoTFound.class));
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userid", userId);
                return params;
            }

        };
        StartupApplication.getInstance().addToRequestQueue(strRequest);
    }

    /**
     * Limit_Loan is compared as text with "0.00", so "0" or "0.0" take the else branch and are
     * shown as a limit.
     */
    private void onJsonUpdateProfileResponse2(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.getString("Limit_Loan").equalsIgnoreCase("0.00")) {

                // No limit: hide the loan message, the offer row and both buttons; show the
                // status, switch and approved sections.
                linearLoanMesssage.setVisibility(View.GONE);
                linearLayoutWoow.setVisibility(View.GONE);
                linearLoanMesssage.setVisibility(View.GONE);
                btnGetMoneyNow.setVisibility(View.GONE);
                linearLayoutUserStatus.setVisibility(View.VISIBLE);
                btnLoanHistory.setVisibility(View.GONE);
                lineraLayoutSwitch.setVisibility(View.VISIBLE);
                linearLayoutApprovedLimit.setVisibility(View.VISIBLE);
                linearLayoutApproved.setVisibility(View.VISIBLE);

            } else {

                // Limit_Loan fills three fields and txtValue. Availble_Loan_Limit,
                // Next_Loan_Eligibility and USED_LOAN_LIMIT fill the other texts without a
                // currency mark or multiplication.
                stxtloanEligibility = jsonObject.getString("Limit_Loan");
                stxtlaontaken = jsonObject.getString("Total_Loan");

                stxtMoney = jsonObject.getString("Limit_Loan");
                stxtValue = jsonObject.getString("Limit_Loan");
                sAvailableFund = jsonObject.getString("Availble_Loan_Limit");
                sNext_Loan_Eligibility = jsonObject.getString("Next_Loan_Eligibility");
                // stxtClosedLimit is also written by the check-user response from LOAN_LIMIT_USED,
                // so the later response decides its value.
                stxtClosedLimit = jsonObject.getString("USED_LOAN_LIMIT");
                stxtClosedLimit1 = stxtClosedLimit;
                sNext_Loan_Eligibility1 = sNext_Loan_Eligibility;
                txtClosedLimit.setText(stxtClosedLimit1);
                txtloanEligibility.setText(sAvailableFund);
                txtMoney.setText(sNext_Loan_Eligibility);
                txtValue.setText(stxtloanEligibility);
                linearLoanMesssage.setVisibility(View.VISIBLE);
                linearLoanMesssage.setVisibility(View.VISIBLE);
                linearLoanMesssage.setVisibility(View.VISIBLE);
                btnGetMoneyNow.setVisibility(View.GONE);
                linearLayoutUserStatus.setVisibility(View.VISIBLE);
                btnLoanHistory.setVisibility(View.GONE);
                linearLayoutApproved.setVisibility(View.VISIBLE);
                linearLayoutApprovedLimit.setVisibility(View.VISIBLE);
                // Total_Loan must be numeric. "3" becomes 204.0 and shows as "204.00" for India,
                // while other countries see "3".
                dtxtRunningLoanDollarIcon = Double.parseDouble(stxtlaontaken);
                dtxtRunningLoanDollarIcon = dtxtRunningLoanDollarIcon * 68;

                sdtxtRunningLoanDollarIcon = String.valueOf(df2.format(dtxtRunningLoanDollarIcon));


                if (UserInformatuion.sCountryName.equals("India")) {
                    txtlaontaken.setText((sdtxtRunningLoanDollarIcon));

                } else if (!UserInformatuion.sCountryName.equals("India")) {
                    txtlaontaken.setText((stxtlaontaken));


                }

                // The offer row is shown only when a non-zero limit was received and every field
                // above was parsed.
                linearLayoutWoow.setVisibility(View.VISIBLE);
                lineraLayoutSwitch.setVisibility(View.VISIBLE);

            }


        } catch (JSONException | NumberFormatException e) {
            Log.getStackTraceString(e);
        }
    }


    /**
     * Checks the next-loan eligibility against the minimum, then asks the server whether a loan
     * may be applied for. It parses sNext_Loan_Eligibility1, which only a wallet summary with a
     * non-zero limit sets; with null, Double.parseDouble throws NullPointerException.
     */
    private void doCalculate() {
        abc = Double.parseDouble(sNext_Loan_Eligibility1);
        abc1 = abc;
        // A loan needs an eligibility of at least $50
        if (abc<=49) {
            // At or below 49 the message sheet opens, for example with 49.0; 50.0 goes on to
            // doCheckLoan.
            dialog1.show();
            txtview_dialog_title.setText("Oops! You can take minimum $50 Loan, So please wait until your loan eligibility reaches the minimum $50.");
        }
        else if (abc>49)

        {
            doCheckLoan();
            }
    }

    /**
     * Posts the user id to the user-info method. The response decides whether the running-loan
     * message appears.
     */
    private void doCheckLoan() {
        StringRequest request=new StringRequest(Request.Method.POST, "https://api.example/digiapi/MasterData.ashx?method=loan001_getuserinfobyid", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonUpdateProfidoCheckdoCheckLoan(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                startActivity(new Intent(DashboardActivity.this, ServerNoTFound.class));
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> p = new HashMap<>();

                p.put("userid", userId);

                return p;
            } };
        StartupApplication.getInstance().addToRequestQueue(request);
    }



    /**
     * Hides the money-back button and the investment row before parsing, so both stay hidden
     * whatever the answer.
     */
    private void onJsonUpdateProfidoCheckdoCheckLoan(String response) {
        txtMoneyBack.setVisibility(View.GONE);

        linearInvestment.setVisibility(View.GONE);


        try{
            JSONObject object1=new JSONObject(response);

            // "false" shows the running-loan message in dialog1. "true" and any other value show
            // nothing.
            if (object1.getString("Can_Apply_Loan") .equalsIgnoreCase("false"))
            {
                dialog1.show();
                txtview_dialog_title.setText("Oops! Currently your 10 loans are running. Loan Globally automated system gives ten loan at one time. You can take a new loan after closing any previous loan.");
            }

            else if (object1.getString("Can_Apply_Loan") .equalsIgnoreCase("true"))
            {

            }
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Posts the user id to the investment-summary method; onResume calls it on every return.
     */
    private void doServerCall1() {
        StringRequest request=new StringRequest(Request.Method.POST, "https://api.example/digiapi/MasterData.ashx?method=loan001_investsummarybyid", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                onJsonUpdateProfileResponse1(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                startActivity(new Intent(DashboardActivity.this, ServerNoTFound.class));
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> p = new HashMap<>();

                p.put("userid", userId);

                return p;
            } };
        StartupApplication.getInstance().addToRequestQueue(request);
    }




    /**
     * Stores Investment_Amount as received, in the public field and in UserInformatuion; no view
     * on this screen changes.
     */
    private void onJsonUpdateProfileResponse1(String response) {

        try {
            final JSONObject object = new JSONObject(response);
            stxtview_investment = object.getString("Investment_Amount");

            UserInformatuion.InvestmentAmount=stxtview_investment;


        } catch (JSONException ex) {
            Log.getStackTraceString(ex);
        }
    }


    /**
     * Clears the unpaid-loan list before queuing, so the list stays empty until the response is
     * parsed.
     */
    private void doServerCall3() {
        loanModelList1.clear();
        StringRequest request=new StringRequest(Request.Method.POST, "https://api.example/digiapi/MasterData.ashx?method=loan001_unpaidloanhistorybyid", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                onJsonLoginResponse4(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                startActivity(new Intent(DashboardActivity.this, ServerNoTFound.class));
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> p = new HashMap<>();

                p.put("userid", userId);

                return p;
            } };
        StartupApplication.getInstance().addToRequestQueue(request);
    }
    /**
     * Expects a JSON array; each element gives a LoanModel with Loan_Amount and Interest_Date_End.
     * The adapter is replaced only after the whole array parses. A bad element stops the loop,
     * leaving the earlier models in the list and the old adapter in place.
     */
    private void onJsonLoginResponse4(String response) {
        try{

            JSONArray array=new JSONArray(response);
            for (int i=0; i<array.length(); i++){
                JSONObject jsonObject=array.getJSONObject(i);
                LoanModel _model=new LoanModel();
                _model.setLoan_amount(jsonObject.getString("Loan_Amount"));
                _model.setRepayment_on(jsonObject.getString("Interest_Date_End"));

                loanModelList1.add(_model);
                // Both branches hide the loan-history button.
                if (loanModelList1.size()!=0)
                {
                    btnLoanHistory.setVisibility(View.GONE);
                }
                else{
                    btnLoanHistory.setVisibility(View.GONE);
                }
            }


            // A new adapter for each response, bound to the same list object.
            loanAdapter=new LoanAdapterB(this, loanModelList1);
            recycler_view.setAdapter(loanAdapter);


        }catch (Exception e){
            Log.getStackTraceString(e);
        }
    }








    /**
     * Shows a full-screen picker with the rates "2", "3" and "4". A tap stores the choice in
     * sinterValue and highlights its circle, and submit posts it. The dialog cannot be cancelled;
     * only a "true" server answer closes it.
     */
    public void showChangeLangDialog(){
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        int width = 1 * getResources().getDisplayMetrics().widthPixels;
        int height =  1 * getResources().getDisplayMetrics().heightPixels;

        // Built with the AlertDialogCustom style; builder.setCancelable(false) blocks the back
        // key.
        final AlertDialog.Builder builder = new AlertDialog.Builder(DashboardActivity.this,R.style.AlertDialogCustom);

        final LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        builder.setCancelable(false);
        final View v = inflater.inflate(R.layout.interest_rate, null);

        txt_5 = v.findViewById(R.id.txt_5);
        txt_6 = v.findViewById(R.id.txt_6);
        txt_7 = v.findViewById(R.id.txt_7);
        btnSubmit = v.findViewById(R.id.btnSubmit);

        // Choosing "2": circle3 marks the chosen choice and circle resets the other two.
        txt_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                btnSubmit.setBackgroundColor(getResources().getColor(R.color.colorPrimary));


                // stxt_5 is fixed at "2"; sinterValue is what submit reads.
                stxt_5="2";
                sinterValue=stxt_5;


                txt_5.setBackgroundResource(R.drawable.circle3);
                txt_6.setBackgroundResource(R.drawable.circle);
                txt_7.setBackgroundResource(R.drawable.circle);

            }
        });

        // Choosing "3", with the same highlight pattern.
        txt_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                btnSubmit.setBackgroundColor(getResources().getColor(R.color.colorPrimary));


                stxt_6="3";
                sinterValue=stxt_6;



                txt_5.setBackgroundResource(R.drawable.circle);
                txt_6.setBackgroundResource(R.drawable.circle3);
                txt_7.setBackgroundResource(R.drawable.circle);

            }
        });

        // Choosing "4", with the same highlight pattern.
        txt_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                btnSubmit.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

                stxt_7="4";
                sinterValue=stxt_7;


                txt_5.setBackgroundResource(R.drawable.circle);
                txt_6.setBackgroundResource(R.drawable.circle);
                txt_7.setBackgroundResource(R.drawable.circle3);


            }
        });


        builder.setView(v);


        btnSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // sinterValue is a field, so a choice made in an earlier opening of the picker
                // also counts here.
                if (sinterValue==null) {
                    Toast.makeText(getApplicationContext(), "Please Select Investment Return & Loan Interest", Toast.LENGTH_LONG).show();
                }
                else  if (sinterValue!=null) {
                    // doServerCallInterestRate posts this copy; Volley reads it when it builds the
                    // body.
                    sinterValue1=sinterValue;

                            btnSubmit.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                            doServerCallInterestRate();

                    }

                }



        });
        // Kept in b4 so that onJsonVerifyResponse can dismiss it.
        b4=builder.create();

        b4.setCanceledOnTouchOutside(false);
        b4.setCancelable(false);
        b4.show();

        // The window size is set after show, covering the whole display.
        b4.getWindow().setLayout(width, height);

    }

    /**
     * Posts the user id and the chosen rate to the interest-rate method.
     */
    private void doServerCallInterestRate() {
        StringRequest request=new StringRequest(Request.Method.POST, "https://api.example/digiapi/MasterData.ashx?method=loan001_unserinterestrate", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                onJsonVerifyResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                startActivity(new Intent(DashboardActivity.this, ServerNoTFound.class));
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> p = new HashMap<>();

                p.put("userid",  userId);
                p.put("Interest_Rate", sinterValue1);


                return p;
            } };
        StartupApplication.getInstance().addToRequestQueue(request);
    }
    /**
     * status "true" closes the picker. "false" or a parse error leaves it open for another submit.
     */
    private void onJsonVerifyResponse(String response) {
        try {
            final JSONObject object = new JSONObject(response);
            String status = object.getString("status");

            if (status.equalsIgnoreCase("true")) {
                b4.dismiss();
            } else if (status.equalsIgnoreCase("false")) {
            }
        } catch (JSONException ex) {
            Log.getStackTraceString(ex);
        }
    }



    /**
     * Posts the user id to the check-user method. onCreate calls it, and so do the mPIN cancel and
     * failure paths, the auto-loan success path and the confirmation close button; each time the
     * whole dashboard is redrawn from the answer. A redraw can open the change-interest dialog or
     * a notification again if the server still asks for them.
     */
    private void doCheckThreeScreen() {
        StringRequest request=new StringRequest(Request.Method.POST, "https://api.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonUpdateProfidoCheckThreeScreen(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                startActivity(new Intent(DashboardActivity.this, ServerNoTFound.class));
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> p = new HashMap<>();

                p.put("userid", userId);

                return p;
            } };
        StartupApplication.getInstance().addToRequestQueue(request);
    }


    /**
     * Parses the profile JSON response and populates the dashboard UI: account status,
     * loan limits (closed, denied, bounced, overdue), auto-loan toggle, invoices,
     * interest rate popup, and feature visibility by user type (FREE/FREEDOM/etc.).
     */
    private void onJsonUpdateProfidoCheckThreeScreen(String response) {
        // Every getString below throws JSONException when its key is absent. The catch at the end
        // then skips all remaining steps, so a missing key near the top leaves the screen as it
        // was.
        try {

            JSONObject jsonObject = new JSONObject(response);

            String strcontname = jsonObject.getString("CountryId");
            countryName = jsonObject.getString("Country");
            Account_Status = jsonObject.getString("Account_Status");
            // NEW_USER_TYPE drives the layout and the navigation listener. User_Type, read near
            // the end, separately drives the investment row and the take-loan frame.
            String User_NewType = jsonObject.getString("NEW_USER_TYPE");
            sPopUpShow = jsonObject.getString("POPUP_SHOW");
            String str5 = jsonObject.getString("TOTAL_LENDING_AMOUNT");
            DEFAULT_DAYS = jsonObject.getString("DEFAULT_DAYS");
            DEFAULTER_DATE_SYSTEM = jsonObject.getString("DEFAULTER_DATE_SYSTEM");
            MOBILE_VERIFY = jsonObject.getString("MOBILE_VERIFY");
            sPendingList=jsonObject.getString("PLACEMENT_PENDING");
            // Minimum transfer amount, stored as received in a static field.
            UserInformatuion.wallettransfer=jsonObject.getString("Amount_Minimum");

            // Both day counts must be plain integers. A value such as "91.0" throws
            // NumberFormatException, which the handler at the end catches, so the rest is not read.
            nDEFAULT_DAYS=Integer.parseInt(DEFAULT_DAYS);
            nDEFAULTER_DATE_SYSTEM = Integer.parseInt(DEFAULTER_DATE_SYSTEM);
            // For example, DEFAULTER_DATE_SYSTEM "105" and DEFAULT_DAYS "95" give nTotal 10 and
            // sTotal "10".
            nTotal=nDEFAULTER_DATE_SYSTEM-nDEFAULT_DAYS;
            sTotal=String.valueOf(nTotal);

            // Matched exactly, so "true" in lower case leaves the row as it was.
            if(sPendingList.equals("FALSE")){
                lineraLayoutTakeAction.setVisibility(View.GONE);
            }else if(sPendingList.equals("TRUE")){
                lineraLayoutTakeAction.setVisibility(View.VISIBLE);
            }

            // DEFAULT_DAYS is matched as text. "91" to "100" warn of default in 101 minus the
            // value days ("95" gives 6), and "101" to "105" warn of termination in 106 minus the
            // value days. Any other string, such as "90", "106" or "091", opens TerminatedScreen
            // while the rest of this method still runs.
            if (Account_Status.equals("DEFAULTER")) {

                if (DEFAULT_DAYS.equals("91")) {
                    txtAccountStatus.setText("Oops! Will be defaulter after 10 Days");
                    txtAccountStatus.setTextColor(getResources().getColor(R.color.feature_title));
                } else if (DEFAULT_DAYS.equals("92")) {
                    txtAccountStatus.setText("Oops! Will be defaulter after 9 Days");
                    txtAccountStatus.setTextColor(getResources().getColor(R.color.feature_title));
                } else if (DEFAULT_DAYS.equals("93")) {
                    txtAccountStatus.setText("Oops! Will be defaulter after 8 Days");
                    txtAccountStatus.setTextColor(getResources().getColor(R.color.feature_title));
                } else if (DEFAULT_DAYS.equals("94")) {
                    txtAccountStatus.setText("Oops! Will be defaulter after 7 Days");
                    txtAccountStatus.setTextColor(getResources().getColor(R.color.feature_title));
                } else if (DEFAULT_DAYS.equals("95")) {
                    txtAccountStatus.setText("Oops! Will be defaulter after 6 Days");
                    txtAccountStatus.setTextColor(getResources().getColor(R.color.feature_title));
                } else if (DEFAULT_DAYS.equals("96")) {
                    txtAccountStatus.setText("Oops! Will be defaulter after 5 Days");
                    txtAccountStatus.setTextColor(getResources().getColor(R.color.feature_title));
                } else if (DEFAULT_DAYS.equals("97")) {
                    txtAccountStatus.setText("Oops! Will be defaulter after 4 Days");
                    txtAccountStatus.setTextColor(getResources().getColor(R.color.feature_title));
                } else if (DEFAULT_DAYS.equals("98")) {
                    txtAccountStatus.setText("Oops! Will be defaulter after 3 Days");
                    txtAccountStatus.setTextColor(getResources().getColor(R.color.feature_title));
                } else if (DEFAULT_DAYS.equals("99")) {
                    txtAccountStatus.setText("Oops! Will be defaulter after 2 Days");
                    txtAccountStatus.setTextColor(getResources().getColor(R.color.feature_title));
                } else if (DEFAULT_DAYS.equals("100")) {
                    txtAccountStatus.setText("Oops! Will be defaulter after 1 Day");
                    txtAccountStatus.setTextColor(getResources().getColor(R.color.feature_title));
                } else if (DEFAULT_DAYS.equals("101")) {
                    txtAccountStatus.setText("Oops! Will be terminated after 5 Days");
                    txtAccountStatus.setTextColor(getResources().getColor(R.color.feature_title));
                } else if (DEFAULT_DAYS.equals("102")) {
                    txtAccountStatus.setText("Will be terminated after 4 Days");
                    txtAccountStatus.setTextColor(getResources().getColor(R.color.feature_title));
                } else if (DEFAULT_DAYS.equals("103")) {
                    txtAccountStatus.setText("Oops! Will be terminated after 3 Days");
                    txtAccountStatus.setTextColor(getResources().getColor(R.color.feature_title));
                } else if (DEFAULT_DAYS.equals("104")) {
                    txtAccountStatus.setText("Oops! Will be terminated after 2 Days");
                    txtAccountStatus.setTextColor(getResources().getColor(R.color.feature_title));
                } else if (DEFAULT_DAYS.equals("105")) {
                    txtAccountStatus.setText("Oops! Will be terminated after 1 Day");
                    txtAccountStatus.setTextColor(getResources().getColor(R.color.feature_title));
                }else {
                    Intent intent=new Intent(this,TerminatedScreen.class);
                    startActivity(intent);
                }
            } else if (Account_Status.equals("OKAY")) {
                // Any status other than DEFAULTER or OKAY leaves the status text unchanged.
                txtAccountStatus.setText("Wow! Running Awesome");
                txtAccountStatus.setTextColor(getResources().getColor(R.color.colorPrimary));
            }

            // Double.parseDouble throws NumberFormatException on an empty or non-numeric amount,
            // and the handler at the end catches it, so the rest is not read.
            dtxtLendingDollarIcon = Double.parseDouble(str5);
            // For example, TOTAL_LENDING_AMOUNT "7.5" becomes 510.0 and is shown as "510.00" for
            // India.
            dtxtLendingDollarIcon = dtxtLendingDollarIcon * 68;
            sdtxtLendingDollarIcon = String.valueOf(df2.format(dtxtLendingDollarIcon));
            // The unmultiplied lending amount goes to UserInformatuion.
            UserInformatuion.sLending = str5;

            // Also written by the wallet summary from USED_LOAN_LIMIT; whichever response arrives
            // last is kept.
            stxtClosedLimit = jsonObject.getString("LOAN_LIMIT_USED");
            dtxtClosedLimit = Double.parseDouble(stxtClosedLimit);

            dtxtClosedLimit = dtxtClosedLimit * 68;
            sdtxtClosedLimit = String.valueOf(df2.format(dtxtClosedLimit));

            stxtDeniedLimit = jsonObject.getString("LOAN_LIMIT_DENIED");
            dtxtDeniedLimit = Double.parseDouble(stxtDeniedLimit);

            dtxtDeniedLimit = dtxtDeniedLimit * 68;
            sdtxtDeniedLimit = String.valueOf(df2.format(dtxtDeniedLimit));

            // Here stxtloanEligibility holds LOAN_LIMIT_BOUNCED, and that is what
            // txtloanEligibility shows below.
            stxtloanEligibility = jsonObject.getString("LOAN_LIMIT_BOUNCED");
            dtxtloanEligibility = Double.parseDouble(stxtloanEligibility);

            dtxtloanEligibility = dtxtloanEligibility * 68;
            sdtxtloanEligibility = String.valueOf(df2.format(dtxtloanEligibility));

            sAutoLoan = jsonObject.getString("AUTO_LOAN");

            // INVOICE_1 is required (getString), while INVOICE_2 uses optString, which gives ""
            // when the key is absent. An empty id sends no invoice request.
            INVOICE_1 = jsonObject.getString("INVOICE_1");
            sLoan_Overdue = jsonObject.getString("Loan_Overdue");

            dtxtOverDueLoan = Double.parseDouble(sLoan_Overdue);
            dtxtOverDueLoan = dtxtOverDueLoan * 68;
            sdtxtOverDueLoan = String.valueOf(df2.format(dtxtOverDueLoan));

            sInterest_Overdue = jsonObject.getString("Interest_Overdue");
            dtxtOverdueInterest = Double.parseDouble(sInterest_Overdue);
            dtxtOverdueInterest = dtxtOverdueInterest * 68;
            sdtxtOverdueInterest = String.valueOf(df2.format(dtxtOverdueInterest));

            INVOICE_2 = jsonObject.optString("INVOICE_2");
            if (!INVOICE_1.equals("")) {
                doSendInvoice1();
            }

            if (!INVOICE_2.equals("")) {
                doSendInvoice2();
            }
            // "1" turns the switch on and "0" off; any other value leaves the switch and its label
            // as they were.
            if (sAutoLoan.equalsIgnoreCase("1")) {
                switchButton.setChecked(true);
                txtOff.setText(" On");
            } else if (sAutoLoan.equalsIgnoreCase("0")) {
                switchButton.setChecked(false);
                txtOff.setText(" Off");
            }

            // A plain click listener, so the switch flips on the tap itself, before any mPIN
            // check. Cancelling or failing the mPIN runs the check-user request again, which sets
            // the switch back from AUTO_LOAN.
            switchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doCheckedMpin();
                }
            });


            // For India each limit is multiplied and prefixed with "₹ "; otherwise the received
            // string is prefixed with "$". LOAN_LIMIT_DENIED "1.5" shows as "₹ 102.00" or "$1.5".
            if (UserInformatuion.sCountryName.equals("India")) {
                txtview_investment.setText(sdtxtLendingDollarIcon);
                txtClosedLimit.setText("\u20B9 " + sdtxtClosedLimit);
                txtloanEligibility.setText("\u20B9 " + sdtxtloanEligibility);
                txtOverDueLoan.setText("\u20B9 " + sdtxtOverDueLoan);
                txtDeniedLimit.setText("\u20B9 " + sdtxtDeniedLimit);
                txtOverdueInterest.setText("\u20B9 " + sdtxtOverdueInterest);

            } else if (!UserInformatuion.sCountryName.equals("India")) {
                txtview_investment.setText(str5);
                txtClosedLimit.setText("$" + stxtClosedLimit);
                txtloanEligibility.setText("$" + stxtloanEligibility);
                txtOverDueLoan.setText("$" + sLoan_Overdue);
                txtDeniedLimit.setText("$" + stxtDeniedLimit);
                txtOverdueInterest.setText("$" + sInterest_Overdue);
            }

            // LOAN_LIMIT_TOTAL fills txtValue1 with no currency prefix.
            String stxtValueDollar = jsonObject.getString("LOAN_LIMIT_TOTAL");
            dtxtValueDollar = Double.parseDouble(stxtValueDollar);
            dtxtValueDollar = dtxtValueDollar * 68;

            sdtxtValueDollar = String.valueOf(df2.format(dtxtValueDollar));

            if (UserInformatuion.sCountryName.equals("India")) {
                txtValue1.setText(sdtxtValueDollar);
            } else if (!UserInformatuion.sCountryName.equals("India")) {
                txtValue1.setText(stxtValueDollar);
            }

            // txtlaontaken is also set by the wallet summary from Total_Loan.
            String stxtRunningLoanDollarIcon = jsonObject.getString("LOAN_LIMIT_TAKEN");
            dtxtRunningLoanDollarIcon = Double.parseDouble(stxtRunningLoanDollarIcon);
            dtxtRunningLoanDollarIcon = dtxtRunningLoanDollarIcon * 68;

            sdtxtRunningLoanDollarIcon = String.valueOf(df2.format(dtxtRunningLoanDollarIcon));

            if (UserInformatuion.sCountryName.equals("India")) {

                txtlaontaken.setText(sdtxtRunningLoanDollarIcon);

            } else if (!UserInformatuion.sCountryName.equals("India")) {

                txtlaontaken.setText(stxtRunningLoanDollarIcon);
            }

            // The rate is parsed and turned back into text, so "2" becomes "2.0". That string is
            // what the Deny button of the change-interest dialog posts.
            String intersateRate = jsonObject.getString("Interest_Rate");
            double dIntersateRate = Double.parseDouble(intersateRate);

            sIntersateRate = String.valueOf(dIntersateRate);

            // Compared ignoring case; each check-user response carrying "1" opens another dialog.
            if (sPopUpShow.equalsIgnoreCase("1")) {
                changeInterestRateDialog();
            }

            // Kept for the navigation listener below, which reads it when an item is tapped.
            userType7 = User_NewType;

            // RUNNER is tested by its own if, and the else-if chain starts at FREEDOM. Each user
            // type matches at most one block, and an unknown type leaves every view as it was.
            if (User_NewType.equalsIgnoreCase("RUNNER")) {
                freedom_account.setVisibility(View.GONE);
                not_freedom.setVisibility(View.VISIBLE);
                confirmFeature.setVisibility(View.VISIBLE);
                notConfirmFeature.setVisibility(View.GONE);
                linearLayoutGotLimitFromCircles.setVisibility(View.VISIBLE);
                txtNotApproved.setVisibility(View.GONE);
                not_runner.setVisibility(View.GONE);
                linaerLayoutButtton.setVisibility(View.GONE);
                btnGetMoneyNow.setVisibility(View.GONE);
                linearLayoutUserStatus.setVisibility(View.VISIBLE);
                btnLoanHistory.setVisibility(View.GONE);
                referandearn.setVisibility(View.VISIBLE);
                linearLayoutApproved.setVisibility(View.VISIBLE);
                linearLayoutApprovedLimit.setVisibility(View.VISIBLE);
                userinmoneyBack.setVisibility(View.GONE);
                linearNoLimit.setVisibility(View.GONE);
                linearLayoutNotPrimium.setVisibility(View.GONE);
                linearLoanEligibility.setVisibility(View.VISIBLE);
                linearLayoutRecyclerview.setVisibility(View.VISIBLE);
                not_semibusiness.setVisibility(View.GONE);
                lineraLayoutSwitch.setVisibility(View.VISIBLE);

            }
            // FREEDOM differs from RUNNER by hiding not_freedom and showing not_semibusiness.
            if (User_NewType.equalsIgnoreCase("FREEDOM")) {

                freedom_account.setVisibility(View.GONE);

                not_freedom.setVisibility(View.GONE);
                confirmFeature.setVisibility(View.VISIBLE);
                linearLayoutNotPrimium.setVisibility(View.GONE);
                notConfirmFeature.setVisibility(View.GONE);
                linearLayoutGotLimitFromCircles.setVisibility(View.VISIBLE);
                txtNotApproved.setVisibility(View.GONE);
                not_runner.setVisibility(View.GONE);
                userinmoneyBack.setVisibility(View.GONE);
                referandearn.setVisibility(View.VISIBLE);
                linaerLayoutButtton.setVisibility(View.GONE);
                linearNoLimit.setVisibility(View.GONE);
                btnGetMoneyNow.setVisibility(View.GONE);
                linearLayoutUserStatus.setVisibility(View.VISIBLE);
                btnLoanHistory.setVisibility(View.GONE);
                linearLayoutApproved.setVisibility(View.VISIBLE);
                linearLayoutApprovedLimit.setVisibility(View.VISIBLE);
                linearLoanEligibility.setVisibility(View.VISIBLE);
                linearLayoutRecyclerview.setVisibility(View.VISIBLE);
                not_semibusiness.setVisibility(View.VISIBLE);
                lineraLayoutSwitch.setVisibility(View.VISIBLE);

            } else if (User_NewType.equalsIgnoreCase("MONEYBACK")) {
                // MONEYBACK shows the not-confirmed features and the upgrade prompt and hides
                // every loan section. linearLayoutNotPrimium is set twice and ends visible.
                notConfirmFeature.setVisibility(View.VISIBLE);
                confirmFeature.setVisibility(View.GONE);
                linearLayoutNotPrimium.setVisibility(View.GONE);
                linearLayoutGotLimitFromCircles.setVisibility(View.GONE);
                txtNotApproved.setVisibility(View.GONE);
                linearLayoutNotPrimium.setVisibility(View.VISIBLE);
                linearLoanEligibility.setVisibility(View.GONE);
                linearLayoutRecyclerview.setVisibility(View.GONE);
                btnGetMoneyNow.setVisibility(View.GONE);
                linearLayoutUserStatus.setVisibility(View.GONE);
                btnLoanHistory.setVisibility(View.GONE);
                userinmoneyBack.setVisibility(View.GONE);
                referandearn.setVisibility(View.GONE);
                linaerLayoutButtton.setVisibility(View.GONE);
                linearNoLimit.setVisibility(View.GONE);
                not_runner.setVisibility(View.GONE);
                not_semibusiness.setVisibility(View.GONE);
                lineraLayoutSwitch.setVisibility(View.GONE);
                linearLayoutApproved.setVisibility(View.GONE);
                linearLayoutApprovedLimit.setVisibility(View.GONE);

            } else if (User_NewType.equalsIgnoreCase("FREE")) {

                // FREE leaves some views untouched, such as not_runner, referandearn and
                // linearLayoutUserStatus, so they keep whatever state they had.
                notConfirmFeature.setVisibility(View.VISIBLE);
                confirmFeature.setVisibility(View.GONE);
                linearLayoutGotLimitFromCircles.setVisibility(View.GONE);
                linearLayoutNotPrimium.setVisibility(View.VISIBLE);
                linearLoanEligibility.setVisibility(View.GONE);
                linearLayoutRecyclerview.setVisibility(View.GONE);
                btnGetMoneyNow.setVisibility(View.GONE);
                btnLoanHistory.setVisibility(View.GONE);
                userinmoneyBack.setVisibility(View.GONE);
                userinmoneyBack.setVisibility(View.GONE);
                not_semibusiness.setVisibility(View.GONE);
                linaerLayoutButtton.setVisibility(View.GONE);
                linearLayoutApproved.setVisibility(View.GONE);
                lineraLayoutSwitch.setVisibility(View.GONE);

            } else if (User_NewType.equalsIgnoreCase("CONFIRM")) {

                // CONFIRM is the only type that shows btnGetMoneyNow and not_runner.
                notConfirmFeature.setVisibility(View.GONE);
                confirmFeature.setVisibility(View.VISIBLE);
                freedom_account.setVisibility(View.GONE);
                linearLoanEligibility.setVisibility(View.VISIBLE);
                linearLayoutRecyclerview.setVisibility(View.VISIBLE);
                not_runner.setVisibility(View.VISIBLE);
                linearLayoutNotPrimium.setVisibility(View.GONE);
                linaerLayoutButtton.setVisibility(View.GONE);
                not_freedom.setVisibility(View.GONE);
                userinmoneyBack.setVisibility(View.GONE);
                lineraLayoutSwitch.setVisibility(View.VISIBLE);
                referandearn.setVisibility(View.VISIBLE);
                linearNoLimit.setVisibility(View.GONE);
                linearLayoutApproved.setVisibility(View.VISIBLE);
                linearLayoutApprovedLimit.setVisibility(View.VISIBLE);
                not_semibusiness.setVisibility(View.GONE);
                linearLayoutGotLimitFromCircles.setVisibility(View.VISIBLE);
                txtNotApproved.setVisibility(View.GONE);
                btnGetMoneyNow.setVisibility(View.VISIBLE);
                linearLayoutUserStatus.setVisibility(View.VISIBLE);
                btnLoanHistory.setVisibility(View.GONE);
                // The KYC check runs only for India; its answer can open KycNotCompleted or
                // KycIssue.
                if (UserInformatuion.sCountryName.equals("India")) {
                    doServercall9();
                }
                // not_freedom opens the upgrade sheet. The listener is attached on each CONFIRM
                // response and replaces the previous one.
                not_freedom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog2.show();
                    }
                });

            } else if (User_NewType.equalsIgnoreCase("PREMIUM")) {
                // PREMIUM opens IfUserinMoneyBack first and then still sets this screen's views,
                // which stay behind it.
                Intent intent=new Intent(this,IfUserinMoneyBack.class);
                startActivity(intent);
                freedom_account.setVisibility(View.GONE);
                not_freedom.setVisibility(View.GONE);
                linearLayoutNotPrimium.setVisibility(View.GONE);
                confirmFeature.setVisibility(View.GONE);
                not_runner.setVisibility(View.GONE);
                linaerLayoutButtton.setVisibility(View.GONE);
                notConfirmFeature.setVisibility(View.GONE);
                linearLoanEligibility.setVisibility(View.GONE);
                lineraLayoutSwitch.setVisibility(View.GONE);
                linearLayoutApproved.setVisibility(View.VISIBLE);
                linearLayoutApprovedLimit.setVisibility(View.VISIBLE);
                linearLayoutGotLimitFromCircles.setVisibility(View.GONE);
                txtNotApproved.setVisibility(View.VISIBLE);
                linearLayoutRecyclerview.setVisibility(View.GONE);
                not_semibusiness.setVisibility(View.GONE);
                referandearn.setVisibility(View.GONE);
                linearNoLimit.setVisibility(View.VISIBLE);
                btnGetMoneyNow.setVisibility(View.GONE);
                linearLayoutUserStatus.setVisibility(View.GONE);
                btnLoanHistory.setVisibility(View.GONE);

            } else if (User_NewType.equalsIgnoreCase("SEMI")) {
                // SEMI ends with the same visibility as RUNNER except for not_freedom, which SEMI
                // hides.
                userinmoneyBack.setVisibility(View.VISIBLE);
                freedom_account.setVisibility(View.GONE);
                not_freedom.setVisibility(View.GONE);
                referandearn.setVisibility(View.VISIBLE);
                confirmFeature.setVisibility(View.VISIBLE);
                userinmoneyBack.setVisibility(View.GONE);
                linearLayoutApproved.setVisibility(View.VISIBLE);
                linearLayoutApprovedLimit.setVisibility(View.VISIBLE);
                lineraLayoutSwitch.setVisibility(View.VISIBLE);
                not_runner.setVisibility(View.GONE);
                linearLayoutGotLimitFromCircles.setVisibility(View.VISIBLE);
                txtNotApproved.setVisibility(View.GONE);
                btnGetMoneyNow.setVisibility(View.GONE);
                linearLayoutUserStatus.setVisibility(View.VISIBLE);
                btnLoanHistory.setVisibility(View.GONE);
                linaerLayoutButtton.setVisibility(View.GONE);
                notConfirmFeature.setVisibility(View.GONE);
                not_semibusiness.setVisibility(View.GONE);
                linearLayoutNotPrimium.setVisibility(View.GONE);
                referandearn.setVisibility(View.VISIBLE);
                linearNoLimit.setVisibility(View.GONE);
                linearLoanEligibility.setVisibility(View.VISIBLE);
                linearLayoutRecyclerview.setVisibility(View.VISIBLE);
            }

            // A new listener is set on every check-user response. It reads userType7,
            // Account_Status and DEFAULT_DAYS from the fields when an item is tapped, so it acts
            // on the latest values.
            bottomnavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                    switch (item.getItemId()) {

                        case R.id.reload:
                            // Made non-checkable so the tapped item is not left selected while the
                            // statement screen opens.
                            item.setCheckable(false);
                            item.setChecked(false);

                            Intent intent = new Intent(DashboardActivity.this, AccountStatementNewScreen.class);
                            startActivity(intent);
                            return true;

                        case R.id.upload:
                            item.setCheckable(false);
                            item.setChecked(false);


                            // The three non-transfer types get a refusal message in dialog9 with
                            // the premium image. MONEYBACK uses the same wording as FREE.
                            if (userType7.equalsIgnoreCase("FREE")) {

                                txtview_dialog_title9.setText("Being a free user you can not transfer money to any user. You can only withdraw money.");
                                vec9.setImageResource(R.drawable.premium);
                                dialog9.show();
                                return true;

                            } else if (userType7.equalsIgnoreCase("PREMIUM")) {

                                txtview_dialog_title9.setText("Being a Money Back user you can not transfer money to any user. You can only withdraw money.");
                                vec9.setImageResource(R.drawable.premium);
                                dialog9.show();
                                return true;

                            } else if (userType7.equalsIgnoreCase("MONEYBACK")) {

                                txtview_dialog_title9.setText("Being a free user you can not transfer money to any user. You can only withdraw money.");
                                vec9.setImageResource(R.drawable.premium);
                                dialog9.show();
                                return true;

                            } else if (userType7.equalsIgnoreCase("CONFIRM")) {
                                // For DEFAULTER, DEFAULT_DAYS "91" to "105" all give the defaulter
                                // message and any other value gives the terminated message. For
                                // OKAY, the target and grace rule picks MinimumTransfer or
                                // WorkingCondition. Any other status does nothing and still
                                // returns true.
                                if (Account_Status.equals("DEFAULTER")) {

                                    if (DEFAULT_DAYS.equals("91")) {
                                        vec9.setImageResource(R.drawable.ic_angry);
                                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                                        dialog9.show();
                                    }else if (DEFAULT_DAYS.equals("92")) {
                                        vec9.setImageResource(R.drawable.ic_angry);
                                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                                        dialog9.show();
                                    }else if (DEFAULT_DAYS.equals("93")) {
                                        vec9.setImageResource(R.drawable.ic_angry);
                                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                                        dialog9.show();
                                    }else if (DEFAULT_DAYS.equals("94")) {
                                        vec9.setImageResource(R.drawable.ic_angry);
                                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                                        dialog9.show();
                                    }else if (DEFAULT_DAYS.equals("95")) {
                                        vec9.setImageResource(R.drawable.ic_angry);
                                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                                        dialog9.show();
                                    }else if (DEFAULT_DAYS.equals("96")) {
                                        vec9.setImageResource(R.drawable.ic_angry);
                                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                                        dialog9.show();
                                    }else if (DEFAULT_DAYS.equals("97")) {
                                        vec9.setImageResource(R.drawable.ic_angry);
                                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                                        dialog9.show();
                                    }else if (DEFAULT_DAYS.equals("98")) {
                                        vec9.setImageResource(R.drawable.ic_angry);
                                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                                        dialog9.show();
                                    }else if (DEFAULT_DAYS.equals("99")) {
                                        vec9.setImageResource(R.drawable.ic_angry);
                                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                                        dialog9.show();
                                    }else if (DEFAULT_DAYS.equals("100")) {
                                        vec9.setImageResource(R.drawable.ic_angry);
                                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                                        dialog9.show();
                                    }else if (DEFAULT_DAYS.equals("101")) {
                                        vec9.setImageResource(R.drawable.ic_angry);
                                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                                        dialog9.show();
                                    }else if (DEFAULT_DAYS.equals("102")) {
                                        vec9.setImageResource(R.drawable.ic_angry);
                                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                                        dialog9.show();
                                    }else if (DEFAULT_DAYS.equals("103")) {
                                        vec9.setImageResource(R.drawable.ic_angry);
                                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                                        dialog9.show();
                                    }else if (DEFAULT_DAYS.equals("104")) {
                                        vec9.setImageResource(R.drawable.ic_angry);
                                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                                        dialog9.show();
                                    }else if (DEFAULT_DAYS.equals("105")) {
                                        vec9.setImageResource(R.drawable.ic_angry);
                                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                                        dialog9.show();
                                    }else {
                                        vec9.setImageResource(R.drawable.ic_angry);
                                        txtview_dialog_title9.setText("Oops! Your account is now terminated. Hence your account withdrawal and transfer option is permanently disabled.");
                                        dialog9.show();
                                    }
                                }else if(Account_Status.equals("OKAY")) {
                                    if (UserInformatuion.sTargetStatus.equalsIgnoreCase("TRUE")) {
                                        startActivity(new Intent(DashboardActivity.this, MinimumTransfer.class));
                                    } else if (!UserInformatuion.sDiffernceGrace.equals("0") && UserInformatuion.sDiffernceGrace.contains("-")) {
                                        startActivity(new Intent(DashboardActivity.this,MinimumTransfer.class));
                                    } else {
                                        startActivity(new Intent(DashboardActivity.this, WorkingCondition.class));
                                    }
                                }
                                return true;

                            } else if (userType7.equalsIgnoreCase("FREEDOM")) {

                                // FREEDOM follows the same rules as CONFIRM.
                                if (Account_Status.equals("DEFAULTER")) {

                                    if (DEFAULT_DAYS.equals("91")) {
                                        vec9.setImageResource(R.drawable.ic_angry);
                                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                                        dialog9.show();
                                    }else if (DEFAULT_DAYS.equals("92")) {
                                        vec9.setImageResource(R.drawable.ic_angry);
                                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                                        dialog9.show();
                                    }else if (DEFAULT_DAYS.equals("93")) {
                                        vec9.setImageResource(R.drawable.ic_angry);
                                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                                        dialog9.show();
                                    }else if (DEFAULT_DAYS.equals("94")) {
                                        vec9.setImageResource(R.drawable.ic_angry);
                                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                                        dialog9.show();
                                    }else if (DEFAULT_DAYS.equals("95")) {
                                        vec9.setImageResource(R.drawable.ic_angry);
                                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                                        dialog9.show();
                                    }else if (DEFAULT_DAYS.equals("96")) {
                                        vec9.setImageResource(R.drawable.ic_angry);
                                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                                        dialog9.show();
                                    }else if (DEFAULT_DAYS.equals("97")) {
                                        vec9.setImageResource(R.drawable.ic_angry);
                                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                                        dialog9.show();
                                    }else if (DEFAULT_DAYS.equals("98")) {
                                        vec9.setImageResource(R.drawable.ic_angry);
                                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                                        dialog9.show();
                                    }else if (DEFAULT_DAYS.equals("99")) {
                                        vec9.setImageResource(R.drawable.ic_angry);
                                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                                        dialog9.show();
                                    }else if (DEFAULT_DAYS.equals("100")) {
                                        vec9.setImageResource(R.drawable.ic_angry);
                                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                                        dialog9.show();
                                    }else if (DEFAULT_DAYS.equals("101")) {
                                        vec9.setImageResource(R.drawable.ic_angry);
                                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                                        dialog9.show();
                                    }else if (DEFAULT_DAYS.equals("102")) {
                                        vec9.setImageResource(R.drawable.ic_angry);
                                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                                        dialog9.show();
                                    }else if (DEFAULT_DAYS.equals("103")) {
                                        vec9.setImageResource(R.drawable.ic_angry);
                                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                                        dialog9.show();
                                    }else if (DEFAULT_DAYS.equals("104")) {
                                        vec9.setImageResource(R.drawable.ic_angry);
                                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                                        dialog9.show();
                                    }else if (DEFAULT_DAYS.equals("105")) {
                                        vec9.setImageResource(R.drawable.ic_angry);
                                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                                        dialog9.show();
                                    }else {
                                        vec9.setImageResource(R.drawable.ic_angry);
                                        txtview_dialog_title9.setText("Oops! Your account is now terminated. Hence your account withdrawal and transfer option is permanently disabled.");
                                        dialog9.show();
                                    }
                                }else if(Account_Status.equals("OKAY")) {
                                    if (UserInformatuion.sTargetStatus.equalsIgnoreCase("TRUE")) {
                                        startActivity(new Intent(DashboardActivity.this, MinimumTransfer.class));
                                    } else if (!UserInformatuion.sDiffernceGrace.equals("0") && UserInformatuion.sDiffernceGrace.contains("-")) {

                                        startActivity(new Intent(DashboardActivity.this,MinimumTransfer.class));
                                    } else {
                                        startActivity(new Intent(DashboardActivity.this, WorkingCondition.class));
                                    }
                                }
                                return true;

                            } else if (userType7.equalsIgnoreCase("SEMI")) {
                                // SEMI follows the same rules as CONFIRM.
                                if (Account_Status.equals("DEFAULTER")) {

                                    if (DEFAULT_DAYS.equals("91")) {
                                        vec9.setImageResource(R.drawable.ic_angry);
                                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                                        dialog9.show();
                                    }else if (DEFAULT_DAYS.equals("92")) {
                                        vec9.setImageResource(R.drawable.ic_angry);
                                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                                        dialog9.show();
                                    }else if (DEFAULT_DAYS.equals("93")) {
                                        vec9.setImageResource(R.drawable.ic_angry);
                                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                                        dialog9.show();
                                    }else if (DEFAULT_DAYS.equals("94")) {
                                        vec9.setImageResource(R.drawable.ic_angry);
                                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                                        dialog9.show();
                                    }else if (DEFAULT_DAYS.equals("95")) {
                                        vec9.setImageResource(R.drawable.ic_angry);
                                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                                        dialog9.show();
                                    }else if (DEFAULT_DAYS.equals("96")) {
                                        vec9.setImageResource(R.drawable.ic_angry);
                                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                                        dialog9.show();
                                    }else if (DEFAULT_DAYS.equals("97")) {
                                        vec9.setImageResource(R.drawable.ic_angry);
                                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                                        dialog9.show();
                                    }else if (DEFAULT_DAYS.equals("98")) {
                                        vec9.setImageResource(R.drawable.ic_angry);
                                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                                        dialog9.show();
                                    }else if (DEFAULT_DAYS.equals("99")) {
                                        vec9.setImageResource(R.drawable.ic_angry);
                                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                                        dialog9.show();
                                    }else if (DEFAULT_DAYS.equals("100")) {
                                        vec9.setImageResource(R.drawable.ic_angry);
                                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                                        dialog9.show();
                                    }else if (DEFAULT_DAYS.equals("101")) {
                                        vec9.setImageResource(R.drawable.ic_angry);
                                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                                        dialog9.show();
                                    }else if (DEFAULT_DAYS.equals("102")) {
                                        vec9.setImageResource(R.drawable.ic_angry);
                                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                                        dialog9.show();
                                    }else if (DEFAULT_DAYS.equals("103")) {
                                        vec9.setImageResource(R.drawable.ic_angry);
                                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                                        dialog9.show();
                                    }else if (DEFAULT_DAYS.equals("104")) {
                                        vec9.setImageResource(R.drawable.ic_angry);
                                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                                        dialog9.show();
                                    }else if (DEFAULT_DAYS.equals("105")) {
                                        vec9.setImageResource(R.drawable.ic_angry);
                                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                                        dialog9.show();
                                    }else {
                                        vec9.setImageResource(R.drawable.ic_angry);
                                        txtview_dialog_title9.setText("Oops! Your account is now terminated. Hence your account withdrawal and transfer option is permanently disabled.");
                                        dialog9.show();
                                    }
                                }else if(Account_Status.equals("OKAY")) {
                                    if (UserInformatuion.sTargetStatus.equalsIgnoreCase("TRUE")) {

                                        startActivity(new Intent(DashboardActivity.this, MinimumTransfer.class));
                                    } else if (!UserInformatuion.sDiffernceGrace.equals("0") && UserInformatuion.sDiffernceGrace.contains("-")) {

                                        startActivity(new Intent(DashboardActivity.this, MinimumTransfer.class));
                                    } else {
                                        startActivity(new Intent(DashboardActivity.this, WorkingCondition.class));
                                    }
                                }
                                return true;

                            } else if (userType7.equalsIgnoreCase("RUNNER")) {
                                // RUNNER follows the same rules as CONFIRM.
                                if (Account_Status.equals("DEFAULTER")) {

                                    if (DEFAULT_DAYS.equals("91")) {
                                        vec9.setImageResource(R.drawable.ic_angry);
                                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                                        dialog9.show();
                                    }else if (DEFAULT_DAYS.equals("92")) {
                                        vec9.setImageResource(R.drawable.ic_angry);
                                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                                        dialog9.show();
                                    }else if (DEFAULT_DAYS.equals("93")) {
                                        vec9.setImageResource(R.drawable.ic_angry);
                                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                                        dialog9.show();
                                    }else if (DEFAULT_DAYS.equals("94")) {
                                        vec9.setImageResource(R.drawable.ic_angry);
                                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                                        dialog9.show();
                                    }else if (DEFAULT_DAYS.equals("95")) {
                                        vec9.setImageResource(R.drawable.ic_angry);
                                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                                        dialog9.show();
                                    }else if (DEFAULT_DAYS.equals("96")) {
                                        vec9.setImageResource(R.drawable.ic_angry);
                                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                                        dialog9.show();
                                    }else if (DEFAULT_DAYS.equals("97")) {
                                        vec9.setImageResource(R.drawable.ic_angry);
                                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                                        dialog9.show();
                                    }else if (DEFAULT_DAYS.equals("98")) {
                                        vec9.setImageResource(R.drawable.ic_angry);
                                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                                        dialog9.show();
                                    }else if (DEFAULT_DAYS.equals("99")) {
                                        vec9.setImageResource(R.drawable.ic_angry);
                                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                                        dialog9.show();
                                    }else if (DEFAULT_DAYS.equals("100")) {
                                        vec9.setImageResource(R.drawable.ic_angry);
                                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                                        dialog9.show();
                                    }else if (DEFAULT_DAYS.equals("101")) {
                                        vec9.setImageResource(R.drawable.ic_angry);
                                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                                        dialog9.show();
                                    }else if (DEFAULT_DAYS.equals("102")) {
                                        vec9.setImageResource(R.drawable.ic_angry);
                                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                                        dialog9.show();
                                    }else if (DEFAULT_DAYS.equals("103")) {
                                        vec9.setImageResource(R.drawable.ic_angry);
                                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                                        dialog9.show();
                                    }else if (DEFAULT_DAYS.equals("104")) {
                                        vec9.setImageResource(R.drawable.ic_angry);
                                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                                        dialog9.show();
                                    }else if (DEFAULT_DAYS.equals("105")) {
                                        vec9.setImageResource(R.drawable.ic_angry);
                                        txtview_dialog_title9.setText("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.");
                                        dialog9.show();
                                    }else {
                                        vec9.setImageResource(R.drawable.ic_angry);
                                        txtview_dialog_title9.setText("Oops! Your account is now terminated. Hence your account withdrawal and transfer option is permanently disabled.");
                                        dialog9.show();
                                    }
                                }else if(Account_Status.equals("OKAY")) {
                                    if (UserInformatuion.sTargetStatus.equalsIgnoreCase("TRUE")) {

                                        startActivity(new Intent(DashboardActivity.this, MinimumTransfer.class));
                                    } else if (!UserInformatuion.sDiffernceGrace.equals("0") && UserInformatuion.sDiffernceGrace.contains("-")) {

                                        startActivity(new Intent(DashboardActivity.this, MinimumTransfer.class));
                                    } else {
                                        startActivity(new Intent(DashboardActivity.this, WorkingCondition.class));
                                    }
                                }
                                return true;

                            }
                            // any other user type falls through to the QR code screen

                        case R.id.download:
                            // Unlike the other two items, this one stays checkable, although it is
                            // unchecked here.
                            item.setCheckable(true);
                            item.setChecked(false);

                            // Same target and grace rule, opening MyQRCOde when it passes.
                            if (UserInformatuion.sTargetStatus.equalsIgnoreCase("TRUE")) {
                                Intent intent1 = new Intent(DashboardActivity.this, MyQRCOde.class);
                                startActivity(intent1);
                            } else if (!UserInformatuion.sDiffernceGrace.equals("0") && UserInformatuion.sDiffernceGrace.contains("-")) {
                                startActivity(new Intent(DashboardActivity.this,MyQRCOde.class));
                            } else {
                                startActivity(new Intent(DashboardActivity.this, WorkingCondition.class));
                            }
                            return true;

                    }
                    // Any other item id is not consumed.
                    return false;
                }
            });

            // doNotification and doChampainCheck post these copies, so they must be set before
            // doNotification is queued below.
            countryName1=countryName;
            CountryId=strcontname;
            CountryId2=CountryId;

            // The flag address is the country image folder plus CountryId and ".png"; id 12, for
            // example, loads 12.png.
            String imgurl = "http://demo.flags.example/Images/Country/" + CountryId + ".png";

            // Glide loads the image in the background and sets it on imgview_Flag when it is
            // ready.
            Glide.with(this).load(imgurl).into(imgview_Flag);

            // A "true" notification answer opens its dialog on every check-user response,
            // including the redraws.
            doNotification();

            // Read last, so a missing User_Type key only skips this block; everything above has
            // already been applied.
            String strrol = jsonObject.getString("User_Type");
            if (strrol.equalsIgnoreCase("FREE")) {
                // FREE and MONEYBACK hide the take-loan frame; the other types leave it as it was.
                layout_takeloan.setVisibility(View.GONE);
                linearInvestment.setVisibility(View.VISIBLE);
            } else if (strrol.equalsIgnoreCase("MONEYBACK")) {
                txtMoneyBack.setVisibility(View.GONE);
                layout_takeloan.setVisibility(View.GONE);
                linearInvestment.setVisibility(View.VISIBLE);
            } else if (strrol.equalsIgnoreCase("CONFIRM")) {
                linearInvestment.setVisibility(View.VISIBLE);
            } else if (strrol.equalsIgnoreCase("FREEDOM")) {
                linearInvestment.setVisibility(View.VISIBLE);
            } else if (strrol.equalsIgnoreCase("RUNNER")) {
                linearInvestment.setVisibility(View.VISIBLE);
            } else if (strrol.equalsIgnoreCase("SEMI")) {
                linearInvestment.setVisibility(View.VISIBLE);
            } else if (strrol.equalsIgnoreCase("PREMIUM")) {

                txtMoneyBack.setVisibility(View.GONE);
                linearInvestment.setVisibility(View.VISIBLE);
                // PREMIUM also asks for the refund state, whose answer sets the investment row
                // again.
                doServerCallRefund();

            }

        } catch (JSONException | NumberFormatException e) {
            Log.getStackTraceString(e);
        }
    }


    private void doSendInvoice1() {

        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                "https://lending-api.example/digiapi/MasterData.ashx?method=loan001_paypal_invoice_get",
                new Response.Listener<String>() {

                    public void onResponse(String jsonStringProfile) {
                        onJsonLoginResponse1(jsonStringProfile);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Intent intent = new Intent(DashboardActivity.this, ServerNoTFound.class);
                startActivity(intent);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                params.put("userId", userId);
                params.put("Invoice_Id", INVOICE_1);

                return params;
            }
        };

        // Adding request to request queue
        StartupApplication.getInstance().addToRequestQueue(jsonObjReq);


    }

    /**
     * The invoice answer is parsed and used no further; a parse error is caught.
     */
    private void onJsonLoginResponse1(String response) {

        try {

            JSONObject paypal=new JSONObject(response);

        } catch (Exception  e) {
            Log.getStackTraceString(e);
        }
    }
    /**
     * Same request for INVOICE_2.
     */
    private void doSendInvoice2() {

        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                "https://lending-api.example/digiapi/MasterData.ashx?method=loan001_paypal_invoice_get",
                new Response.Listener<String>() {

                    public void onResponse(String jsonStringProfile) {
                        onJsonLoginResponse99(jsonStringProfile);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Intent intent = new Intent(DashboardActivity.this, ServerNoTFound.class);
                startActivity(intent);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                params.put("userId", userId);
                params.put("Invoice_Id", INVOICE_2);


                return params;
            }
        };

        // Adding request to request queue
        StartupApplication.getInstance().addToRequestQueue(jsonObjReq);


    }

    private void onJsonLoginResponse99(String response) {

        try {

            JSONObject paypal=new JSONObject(response);

        } catch (Exception  e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Shows a non-cancelable mPIN prompt. Cancel closes it and runs the check-user request again,
     * which resets the switch. Check accepts four or more characters and hands them to
     * doChangeMpin.
     */
    private void doCheckedMpin() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(DashboardActivity.this, R.style.MyAlertDialogStyle1);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        builder.setCancelable(false);
        final View dialoglayout = inflater.inflate(R.layout.mpin_layout, null);
        editText_Mpin = (EditText) dialoglayout.findViewById(R.id.editText_Mpin);

        final Button btnCheckMpin = (Button) dialoglayout.findViewById(R.id.btnCheckMpin);
        final Button btnCheckMpinCance = (Button) dialoglayout.findViewById(R.id.btnCheckMpinCancel);
        btnCheckMpinCance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPinAlertDialog.dismiss();
                mPinAlertDialog.cancel();
              doCheckThreeScreen();
            }
        });
        btnCheckMpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seditText_Mpin = editText_Mpin.getText().toString();
                // Only the length is checked here: "123" gets the toast and the prompt stays open,
                // "1234" is sent.
                if (seditText_Mpin.length() < 4) {
                    Toast.makeText(DashboardActivity.this, "Oops! Yor Entered Wrong mPin", Toast.LENGTH_SHORT).show();

                } else {


                    mPinAlertDialog.dismiss();
                    mPinAlertDialog.cancel();
                    // Reads the same text again just before the request is queued.
                    seditText_Mpin = editText_Mpin.getText().toString();
                    doChangeMpin();

                }

            }
        });


        builder.setView(dialoglayout);
        // Created after the listeners are attached. The listeners refer to the field, which is set
        // before any tap can arrive.
        mPinAlertDialog = builder.create();
        mPinAlertDialog.setCanceledOnTouchOutside(false);
        mPinAlertDialog.setCancelable(false);
        mPinAlertDialog.show();
    }

    /**
     * Posts the user id and seditText_Mpin to the mPIN check method.
     */
    private void doChangeMpin() {

        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                "https://lending-api.example/digiapi/MasterData.ashx?method=loan001_checkusermpin",
                new Response.Listener<String>() {

                    public void onResponse(String jsonStringProfile) {
                        Log.e("Profile update response", jsonStringProfile);
                        onJsonUpdatedoChangeMpin(jsonStringProfile);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Intent intent = new Intent(DashboardActivity.this, ServerNoTFound.class);
                startActivity(intent);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                params.put("mpin", seditText_Mpin);

                return params;
            }
        };

        // Adding request to request queue
        StartupApplication.getInstance().addToRequestQueue(jsonObjReq);

    }

    /**
     * The key here is "Status" with a capital S. "True" in any case goes on to the auto-loan
     * update; anything else shows a toast, closes the dialogs and redraws.
     */
    private void onJsonUpdatedoChangeMpin(String response) {
        try {

            JSONObject cancelOneStatus = new JSONObject(response);
            String action = cancelOneStatus.getString("Status");
            if (action.equalsIgnoreCase("True")) {
              doAutoLoan();
            } else {
                Toast.makeText(this, "Oops! You Entered Wrong mPin", Toast.LENGTH_SHORT).show();
                mPinAlertDialog.cancel();
                mPinAlertDialog.dismiss();
                newpDialog.dismiss();
              doCheckThreeScreen();
            }
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Shows the full-screen progress dialog, then posts only the user id to the auto-loan update;
     * no on or off value is sent.
     */
    private void doAutoLoan() {
        newpDialog.show();
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                "https://lending-api.example/digiapi/MasterData.ashx?method=loan001_update_auto_loan",
                new Response.Listener<String>() {

                    public void onResponse(String jsonStringProfile) {
                        Log.e("Profile update response", jsonStringProfile);

                        onJsonUpdateProfidoCheckdoCheckLoan81(jsonStringProfile);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The progress dialog is closed before the error screen opens.
                newpDialog.dismiss();

                Intent intent = new Intent(DashboardActivity.this, ServerNoTFound.class);
                startActivity(intent);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);

                return params;
            }
        };

        // Adding request to request queue
        StartupApplication.getInstance().addToRequestQueue(jsonObjReq);
    }

    /**
     * On "true" the progress dialog closes, the dashboard is reloaded and the confirmation opens.
     * The reload is asynchronous, so the confirmation still sees the AUTO_LOAN value from before
     * the update.
     */
    private void onJsonUpdateProfidoCheckdoCheckLoan81(String response) {
        try {

            JSONObject register = new JSONObject(response);
            String action = register.getString("status");
            if (action.equalsIgnoreCase("true")) {
                newpDialog.dismiss();

                doCheckThreeScreen();
                doConfirmationLayout();

            }
        } catch (JSONException e) {
            // A parse error also closes the progress dialog.
            newpDialog.dismiss();
            Log.getStackTraceString(e);

        }
    }

    /**
     * Words the confirmation from the old sAutoLoan, because the reload queued just before has not
     * answered yet: "1" (was on) reads as OFF and "0" as ON.
     */
    private void doConfirmationLayout() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(DashboardActivity.this, R.style.MyAlertDialogStyle1);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        builder.setCancelable(false);
        final View dialoglayout = inflater.inflate(R.layout.confirmation_layout, null);
        TextView txtDisbursedText = (TextView) dialoglayout.findViewById(R.id.txtDisbursedText);
        btnConfirmClose = (Button) dialoglayout.findViewById(R.id.btnConfirmClose);
        // Closing runs the check-user request once more.
        btnConfirmClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmationLayoutAlertDialog.dismiss();
                confirmationLayoutAlertDialog.cancel();
            doCheckThreeScreen();
            }
        });


        if (sAutoLoan.equalsIgnoreCase("1")) {
            txtDisbursedText.setText("    " + "Your action is updated" + " " + "and your Circle Loan Disbursal Process is OFF");
        } else if (sAutoLoan.equalsIgnoreCase("0")) {
            txtDisbursedText.setText("    " + "Your action is updated" + " " + "and your Circle Loan Disbursal Process is ON");

        }

        builder.setView(dialoglayout);
        confirmationLayoutAlertDialog = builder.create();
        confirmationLayoutAlertDialog.setCanceledOnTouchOutside(false);
        confirmationLayoutAlertDialog.setCancelable(false);
        confirmationLayoutAlertDialog.show();
    }

    // Interest rate change dialog
    private void changeInterestRateDialog() {
        // Agree posts rate "2", Deny posts the current rate sIntersateRate (for example "2.0"),
        // and Close posts nothing. In every case the dialog closes at once, without waiting for
        // the answer.
        final AlertDialog.Builder builder = new AlertDialog.Builder(DashboardActivity.this, R.style.MyAlertDialogStyle1);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        builder.setCancelable(false);
        final View dialoglayout = inflater.inflate(R.layout.change_interest_rate, null);
        final Button btnAgree = (Button) dialoglayout.findViewById(R.id.btnAgree);
        final Button btnDeny = (Button) dialoglayout.findViewById(R.id.btnDeny);
        final Button btnNewClose = (Button) dialoglayout.findViewById(R.id.btnNewClose);
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                doChangeInteresateRate();
                b9.cancel();
                b9.dismiss();


            }
        });
        btnDeny.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doChangeInteresateRate1();

                b9.cancel();
                b9.dismiss();
            }
        });
        btnNewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                b9.cancel();
                b9.dismiss();
            }
        });


        builder.setView(dialoglayout);
        b9 = builder.create();
        b9.setCanceledOnTouchOutside(false);
        b9.setCancelable(false);
        b9.show();


    }

    /**
     * Posts the user id, Interest_Rate "2" and interestupdate "1".
     */
    private void doChangeInteresateRate() {

        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                "https://lending-api.example/digiapi/MasterData.ashx?method=loan001_updateuserinterest",

                new Response.Listener<String>() {

                    public void onResponse(String jsonStringProfile) {
                        onJsonVerifyResponse22(jsonStringProfile);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Intent intent = new Intent(DashboardActivity.this, ServerNoTFound.class);
                startActivity(intent);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                params.put("Interest_Rate", "2");
                params.put("interestupdate", "1");


                return params;
            }
        };

        // Adding request to request queue
        StartupApplication.getInstance().addToRequestQueue(jsonObjReq);

    }

    /**
     * Only status is read, and a "true" answer leads to no further step.
     */
    private void onJsonVerifyResponse22(String response) {
        try {

            JSONObject register = new JSONObject(response);
            String action = register.getString("status");
            if (action.equalsIgnoreCase("true")) {


            }
        } catch (JSONException e) {
            Log.getStackTraceString(e);

        }
    }

    /**
     * Same request, sending the current rate instead of "2".
     */
    private void doChangeInteresateRate1() {

        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                "https://lending-api.example/digiapi/MasterData.ashx?method=loan001_updateuserinterest",

                new Response.Listener<String>() {

                    public void onResponse(String jsonStringProfile) {
                        onJsonVerifyResponse221(jsonStringProfile);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Intent intent = new Intent(DashboardActivity.this, ServerNoTFound.class);
                startActivity(intent);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                params.put("Interest_Rate", sIntersateRate);
                params.put("interestupdate", "1");


                return params;
            }
        };

        StartupApplication.getInstance().addToRequestQueue(jsonObjReq);


    }

    /**
     * Handled the same way as onJsonVerifyResponse22.
     */
    private void onJsonVerifyResponse221(String response) {
        try {

            JSONObject register = new JSONObject(response);
            String action = register.getString("status");
            if (action.equalsIgnoreCase("true")) {


            }
        } catch (JSONException e) {
            Log.getStackTraceString(e);

        }
    }

    /**
     * Fills dialog9 from the same layout as dialog1, but from a separate inflated copy, so the two
     * sheets have their own views. vec9 and txtview_dialog_title9 are set here, and the navigation
     * listener writes to them before showing the sheet.
     */
    private void init_modal_bottomsheet() {
        final View view = getLayoutInflater().inflate(R.layout.activity_ticket_compose, null);
        dialog9.setContentView(view);
        dialog9.setCanceledOnTouchOutside(false);
        dialog9.setCancelable(false);
        ((View) dialog9.getWindow().findViewById(R.id.design_bottom_sheet)).setBackgroundResource(android.R.color.transparent);
        txtview_dialog_message9 = (TextView) view.findViewById(R.id.txtview_dialog_title);
        txtview_dialog_title9 = (TextView) view.findViewById(R.id.txtview_dialog_title);
        button_dialog_dismiss9 = (Button) view.findViewById(R.id.button_dialog_dismiss);
        vec9 = (ImageView) view.findViewById(R.id.vec9);
        button_dialog_dismiss9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog9.dismiss();

            }
        });

    }


    /**
     * Posts the user id to the user-info method. The check-user handler calls it when User_Type is
     * PREMIUM.
     */
    private void doServerCallRefund() {
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                "https://lending-api.example/digiapi/MasterData.ashx?method=loan001_getuserinfobyid",
                new Response.Listener<String>() {

                    public void onResponse(String jsonStringProfile) {
                        Log.e("Profile update response", jsonStringProfile);

                        onJsonUpdateProfidoCheckThreeScreen8(jsonStringProfile);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Intent intent = new Intent(DashboardActivity.this, ServerNoTFound.class);
                startActivity(intent);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);

                return params;
            }
        };

        // Adding request to request queue
        StartupApplication.getInstance().addToRequestQueue(jsonObjReq);


    }

    /**
     * Both views are hidden before parsing. "false" and "true" both show the investment row and
     * keep the money-back button hidden; any other value, or a parse error, leaves the row hidden.
     */
    private void onJsonUpdateProfidoCheckThreeScreen8(String response) {

        txtMoneyBack.setVisibility(View.GONE);
        linearInvestment.setVisibility(View.GONE);
        try {
            JSONObject register = new JSONObject(response);
            String action = register.getString("Refund_Apply");

            if (action.equalsIgnoreCase("false")) {
                txtMoneyBack.setVisibility(View.GONE);
                linearInvestment.setVisibility(View.VISIBLE);
            } else if (action.equalsIgnoreCase("true")) {
                linearInvestment.setVisibility(View.VISIBLE);
                txtMoneyBack.setVisibility(View.GONE);


            }
        } catch (JSONException e) {
            Log.getStackTraceString(e);

        }

    }

    /**
     * Posts CountryId2 to the campaign-by-country method; CountryId2 is null until the check-user
     * response arrives.
     */
    private void doChampainCheck() {
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                "https://lending-api.example/digiapi/MasterData.ashx?method=loan001_campaignbycountryid",
                new Response.Listener<String>() {

                    public void onResponse(String jsonStringProfile) {
                        Log.e("Profile update response", jsonStringProfile);

                        onJsonUpdateProfileResponseInSelction1(jsonStringProfile);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Intent intent = new Intent(DashboardActivity.this, ServerNoTFound.class);
                startActivity(intent);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("countryid", CountryId2);

                return params;
            }
        };

        // Adding request to request queue
        StartupApplication.getInstance().addToRequestQueue(jsonObjReq);


    }

    /**
     * "true" stores Campaign_Id in both campaign fields and asks for the user's campaign state;
     * other answers stop the chain.
     */
    private void onJsonUpdateProfileResponseInSelction1(String response) {
        try {

            JSONObject register = new JSONObject(response);
            String action = register.getString("status");
            if (action.equalsIgnoreCase("true")) {

                CampinId = register.getString("Campaign_Id");

                CampinId1 = CampinId;
                doCheckUserCamain();

            }
        } catch (JSONException e) {
            Log.getStackTraceString(e);

        }
    }

    /**
     * Posts the user id to the user-info method to learn the campaign sign-up state.
     */
    private void doCheckUserCamain() {
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                "https://lending-api.example/digiapi/MasterData.ashx?method=loan001_getuserinfobyid",
                new Response.Listener<String>() {

                    public void onResponse(String jsonStringProfile) {
                        Log.e("Profile update response", jsonStringProfile);

                        onJsonUpdatedoCampainYesResponse2(jsonStringProfile);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Intent intent = new Intent(DashboardActivity.this, ServerNoTFound.class);
                startActivity(intent);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);

                return params;
            }
        };

        StartupApplication.getInstance().addToRequestQueue(jsonObjReq);



    }

    /**
     * Campaign_Signup1 "0" opens the sign-up question, "1" the campign1 dialog and "2" the
     * campign2 dialog; other values open nothing.
     */
    private void onJsonUpdatedoCampainYesResponse2(String response) {
        try {
            JSONObject register = new JSONObject(response);
            String action = register.getString("Campaign_Signup1");

            if (action.equalsIgnoreCase("0")) {
                showCampainDialog();
            } else if (action.equalsIgnoreCase("1")) {
                showCampainDialog1();
            } else if (action.equalsIgnoreCase("2")) {
                showCampainDialog2();
            }

        } catch (JSONException e) {
            Log.getStackTraceString(e);

        }
    }

    /**
     * Full-screen, non-cancelable dialog from campign2. The skip button, the back arrow and the
     * home icon each close it.
     */
    private void showCampainDialog2() {

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);


        int width = (int) (getResources().getDisplayMetrics().widthPixels * 1);
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 1);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        builder.setCancelable(false);

        final View dialoglayout = inflater.inflate(R.layout.campign2, null);
        final ImageView imgNavHome = (ImageView) dialoglayout.findViewById(R.id.imgview_navigational_arrow);
        final ImageView imgUserProDetailHome = (ImageView) dialoglayout.findViewById(R.id.imgview_navigational_home);
        btnDismiss1 = (Button) dialoglayout.findViewById(R.id.btnSkip);
        builder.setView(dialoglayout);
        alertDialogCmapign1 = builder.create();
        alertDialogCmapign1.setCanceledOnTouchOutside(false);
        alertDialogCmapign1.setCancelable(false);
        alertDialogCmapign1.show();
        // setLayout after show stretches the window over the display.
        alertDialogCmapign1.getWindow().setLayout(width, height);
        btnDismiss1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogCmapign1.dismiss();
                alertDialogCmapign1.cancel();
            }
        });

        imgNavHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              alertDialogCmapign1.dismiss();
                alertDialogCmapign1.cancel();
            }
        });

        imgUserProDetailHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogCmapign1.dismiss();
                alertDialogCmapign1.cancel();
            }
        });
    }

    /**
     * Field for the campign1 dialog, declared next to the method that sets it.
     */
    AlertDialog alertDialogCmapign = null;
    /**
     * Same as showCampainDialog2, with the campign1 layout and its own field.
     */
    private void showCampainDialog1() {

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);


        int width = (int) (getResources().getDisplayMetrics().widthPixels * 1);
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 1);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        builder.setCancelable(false);

        final View dialoglayout = inflater.inflate(R.layout.campign1, null);
        final ImageView imgNavHome = (ImageView) dialoglayout.findViewById(R.id.imgview_navigational_arrow);
        final ImageView imgUserProDetailHome = (ImageView) dialoglayout.findViewById(R.id.imgview_navigational_home);
        btnDismiss = (Button) dialoglayout.findViewById(R.id.btnSkip);
        builder.setView(dialoglayout);
        alertDialogCmapign = builder.create();
        alertDialogCmapign.setCanceledOnTouchOutside(false);
        alertDialogCmapign.setCancelable(false);
        alertDialogCmapign.show();
        alertDialogCmapign.getWindow().setLayout(width, height);
        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogCmapign.dismiss();
                alertDialogCmapign.cancel();
            }
        });

        imgNavHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogCmapign.dismiss();
                alertDialogCmapign.cancel();
            }
        });

        imgUserProDetailHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogCmapign.dismiss();
                alertDialogCmapign.cancel();
            }
        });
    }


    // ==================== showCampainDialog start ====================
    public void showCampainDialog() {
        // Asks whether to join the campaign. YES posts "1" through doCampainYes and NO posts "2"
        // through doCampainYes3, and their response handlers close the dialog. Skip, arrow and
        // home close it without a request.
        LinearLayout.LayoutParams layoutParams = new
                LinearLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);
        int width = (getResources().getDisplayMetrics().widthPixels * 1);
        int height = (getResources().getDisplayMetrics().heightPixels * 1);
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(DashboardActivity.this, R.style.AlertDialogCustom);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        alertDialog.setCancelable(false);
        View promptsView = (View) inflater.inflate(R.layout.campain, null);
        YES = (Button) promptsView.findViewById(R.id.btnYes);
        NO = (Button) promptsView.findViewById(R.id.btnNo);
        SKIP = (Button) promptsView.findViewById(R.id.btnSkip);
        ImageView imgview_navigational_arrow = (ImageView) promptsView.findViewById(R.id.imgview_navigational_arrow);
        ImageView imgview_navigational_home = (ImageView) promptsView.findViewById(R.id.imgview_navigational_home);
        alertDialog.setView(promptsView);
        b5 = alertDialog.create();
        b5.setCanceledOnTouchOutside(false);
        b5.setCancelable(false);
        b5.show();
        b5.getWindow().setLayout(width, height);

        YES.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set just before the request, which reads it when Volley builds the body.
                sCampaignYes = "1";
                doCampainYes();
            }
        });

        NO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // doCampainYes3 posts the NO answer under "campaigsignup", the same key the YES
                // request uses.
                sCampaignNo = "2";
                doCampainYes3();
            }
        });

        SKIP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                b5.dismiss();
                b5.cancel();
            }
        });

        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                b5.dismiss();
                b5.cancel();
            }
        });

        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                b5.dismiss();
                b5.cancel();
            }
        });
    }
    // ==================== showCampainDialog end ====================

    // ==================== showHouse start ====================
    public void showHouse() {
        // Full-screen dialog showing three fixed target texts with coloured headings. The skip
        // button opens Target_Status on top without closing the dialog; the arrow and home icons
        // close it.
        LinearLayout.LayoutParams layoutParams = new
                LinearLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);
        int width = (getResources().getDisplayMetrics().widthPixels * 1);
        int height = (getResources().getDisplayMetrics().heightPixels * 1);
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(DashboardActivity.this, R.style.AlertDialogCustom);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        alertDialog.setCancelable(false);
        View promptsView = (View) inflater.inflate(R.layout.show_house, null);

        btnSkip1 = (Button) promptsView.findViewById(R.id.btnSkip1);
        TextView txt_Time = (TextView) promptsView.findViewById(R.id.txt_Time);
        TextView txt_Target = (TextView) promptsView.findViewById(R.id.txt_Target);
        TextView txt_TargetLoan = (TextView) promptsView.findViewById(R.id.txt_TargetLoan);
        // Html.fromHtml turns the font tag into the coloured heading; the body follows as plain
        // text.
        txt_Time.setText(Html.fromHtml("<font color=\"#004D40\"><bold>" + "Target Time Frame: "
                + "</bold></font> " + "1 June 2019 to 31 August 2019 (90 days)."+ ""));
        txt_Target.setText(Html.fromHtml("<font color=\"#004D40\"><bold>" + "Target on Team Development: "
                + " </bold></font> " + "If you develop a team of 5 upgrade " +
                "in your Direct Circle and 25 upgrades in the second circle and 125 upgrades " +
                "in the third circle, then you will be included in the Nainital Celebration Program." + ""));
        txt_TargetLoan.setText(Html.fromHtml("<font color=\"#004D40\"><bold>"
                + "Target on Loan: " + "</bold></font> " + "If you take loan of only \u20b942500 from " +
                "your third circle, you will still be included in the Nainital Celebration Program " +
                "and if you take loan of only \u20b985000 in the third circle, then you can " +
                "include your Wife also in the Nainital Celebration Program." + ""));

        ImageView arrownavi = (ImageView) promptsView.findViewById(R.id.imgview_navigational_arrow);
        ImageView imageview_home = (ImageView) promptsView.findViewById(R.id.imgview_navigational_home);
        alertDialog.setView(promptsView);
        bHouse = alertDialog.create();
        bHouse.setCanceledOnTouchOutside(false);
        bHouse.setCancelable(false);
        bHouse.show();
        bHouse.getWindow().setLayout(width, height);

        btnSkip1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DashboardActivity.this, Target_Status.class);
                startActivity(intent);
            }
        });

        arrownavi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bHouse.dismiss();
                bHouse.cancel();
            }
        });

        imageview_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bHouse.dismiss();
                bHouse.cancel();
            }
        });
    }
    // ==================== showHouse end ====================

    // ==================== doCampainYes (volley POST) start ====================
    private void doCampainYes() {
        // Posts the user id, the campaign id, and sCampaignYes under "campaigsignup".
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://lending.example/digiapi/MasterData.ashx?method=loan001_applyforcampaign",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonUpdatedoCampainYesResponse(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        startActivity(new Intent(DashboardActivity.this, ServerNoTFound.class));
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                params.put("campaignid", CampinId1);
                params.put("campaigsignup", sCampaignYes);

                return params;
            }
        };

        StartupApplication.getInstance().addToRequestQueue(stringRequest);
    }
    // ==================== doCampainYes end ====================

    // ==================== onJsonUpdatedoCampainYesResponse start ====================
    private void onJsonUpdatedoCampainYesResponse(String response) {
        // "true" shows a toast and closes the sign-up dialog; any other status closes it silently;
        // a parse error leaves it open.
        try {
            JSONObject jsonObj = new JSONObject(response);
            String status = jsonObj.getString("status");
            if (status.equalsIgnoreCase("true")) {
                Toast.makeText(DashboardActivity.this, "Wow! you Campaign Activated", Toast.LENGTH_SHORT).show();
                b5.dismiss();
                b5.cancel();
            } else {
                b5.dismiss();
                b5.cancel();
            }
        } catch (JSONException e) {
            String stackTraceString = Log.getStackTraceString(e);
        }
    }
    // ==================== onJsonUpdatedoCampainYesResponse end ====================

    // ==================== doCampainYes1 (volley POST) start ====================
    private void doCampainYes1() {
        // Same as doCampainYes3, but sends sCampaignNo under the key "Campaign_Signup".
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://lending.example/digiapi/MasterData.ashx?method=loan001_applyforcampaign",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonUpdatedoCampainYesResponse1(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        startActivity(new Intent(DashboardActivity.this, ServerNoTFound.class));
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                params.put("campaignid", CampinId1);
                params.put("Campaign_Signup", sCampaignNo);

                return params;
            }
        };

        StartupApplication.getInstance().addToRequestQueue(stringRequest);
    }
    // ==================== doCampainYes1 end ====================

    // ==================== onJsonUpdatedoCampainYesResponse1 start ====================
    private void onJsonUpdatedoCampainYesResponse1(String response) {
        // Same handling as the YES response, with the denial toast.
        try {
            JSONObject jsonObj = new JSONObject(response);
            String status = jsonObj.getString("status");
            if (status.equalsIgnoreCase("true")) {
                Toast.makeText(DashboardActivity.this, "You denied campaign option and its updated successfully.", Toast.LENGTH_SHORT).show();
                b5.dismiss();
                b5.cancel();
            } else {
                b5.dismiss();
                b5.cancel();
            }
        } catch (JSONException e) {
            String stackTraceString = Log.getStackTraceString(e);
        }
    }
    // ==================== onJsonUpdatedoCampainYesResponse1 end ====================

    // ==================== doCampainYes3 (volley POST) start ====================
    private void doCampainYes3() {
        // The NO request: posts sCampaignNo ("2") under "campaigsignup".
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://lending.example/digiapi/MasterData.ashx?method=loan001_applyforcampaign",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonUpdatedoCampainYesResponse3(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        startActivity(new Intent(DashboardActivity.this, ServerNoTFound.class));
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                params.put("campaignid", CampinId1);
                params.put("campaigsignup", sCampaignNo);

                return params;
            }
        };

        StartupApplication.getInstance().addToRequestQueue(stringRequest);
    }
    // ==================== doCampainYes3 end ====================

    // ==================== onJsonUpdatedoCampainYesResponse3 start ====================
    private void onJsonUpdatedoCampainYesResponse3(String response) {
        // Toast on "true", then the dialog closes either way; a parse error leaves it open.
        try {
            JSONObject jsonObj = new JSONObject(response);
            String status = jsonObj.getString("status");
            if (status.equalsIgnoreCase("true")) {
                Toast.makeText(DashboardActivity.this, "You denied campaign option and its updated successfully.", Toast.LENGTH_SHORT).show();
                b5.dismiss();
                b5.cancel();
            } else {
                b5.dismiss();
                b5.cancel();
            }
        } catch (JSONException e) {
            String stackTraceString = Log.getStackTraceString(e);
        }
    }
    // ==================== onJsonUpdatedoCampainYesResponse3 end ====================

    // ==================== doVersionName (volley POST) start ====================
    private void doVersionName() {
        // Asks for the current version with an empty form; no user id is sent.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://lending.example/digiapi/MasterData.ashx?method=loan001_getappversiononly",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonUpdateProfileResponsedoVersionName(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        startActivity(new Intent(DashboardActivity.this, ServerNoTFound.class));
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };

        StartupApplication.getInstance().addToRequestQueue(stringRequest);
    }
    // ==================== doVersionName end ====================

    // ==================== onJsonUpdateProfileResponsedoVersionName start ====================
    private void onJsonUpdateProfileResponsedoVersionName(String response) {
        // Version_Info is parsed as a double and compared with the installed d1; a larger value
        // opens the update dialog. Versions compare as decimals, so "2.10" counts as 2.1 and is
        // lower than "2.9".
        try {
            JSONObject jsonObj = new JSONObject(response);
            versionInfo = jsonObj.getString("Version_Info");
            versionInfo1 = versionInfo;
            d2 = Double.parseDouble(versionInfo1);
            if (d2 > d1) {
                upDateDate();
            }
        } catch (JSONException | NumberFormatException e) {
            String stackTraceString = Log.getStackTraceString(e);
        }
    }
    // ==================== onJsonUpdateProfileResponsedoVersionName end ====================

    // ==================== upDateDate start ====================
    private void upDateDate() {
        // Builds the full-screen update dialog. One button opens the app's store page through
        // ACTION_VIEW, the other finishes this activity, and the release notes are fetched while
        // the dialog is being built.
        LinearLayout.LayoutParams layoutParams = new
                LinearLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);
        int width = (getResources().getDisplayMetrics().widthPixels * 1);
        int height = (getResources().getDisplayMetrics().heightPixels * 1);

        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(DashboardActivity.this,
                R.style.AlertDialogCustom1);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        alertDialog.setCancelable(false);
        View promptsView = (View) inflater.inflate(R.layout.confirmation3, null);
        btnUpdateNow = (Button) promptsView.findViewById(R.id.btnUpdateNow);

        btnUpdateNow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // ACTION_VIEW hands the address to whatever app handles it; the dialog stays open
                // behind.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=org.fenrivio&hl=en"));
                startActivity(intent);
            }
        });

        btnRemindmeLater = (Button) promptsView.findViewById(R.id.btnRemindmeLater);

        btnRemindmeLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Remind later closes the whole dashboard, not just the dialog.
                finish();
            }
        });

        // recyclerView must be set before doServerCall12 is queued, because its response binds the
        // adapter to it.
        recyclerView = (RecyclerView) promptsView.findViewById(R.id.recyclerView);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(DashboardActivity.this, 1);
        recyclerView.setLayoutManager(mLayoutManager);
        alertDialog.setView(promptsView);
        // b7 may later be replaced by the notification dialog.
        b7 = alertDialog.create();
        b7.setCanceledOnTouchOutside(false);
        doServerCall12();
        b7.setCancelable(false);
        b7.show();
        b7.getWindow().setLayout(width, height);
    }
    // ==================== upDateDate end ====================

    // ==================== doServerCall12 (volley POST) start ====================
    private void doServerCall12() {
        // method for version release data api start
        splashModelArrayList.clear();
        // Asks for all release notes with an empty form. The list was cleared just before, so old
        // rows are dropped.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://lending.example/digiapi/MasterData.ashx?method=loan001_getappversion",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        onJsonLoginResponse12(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        startActivity(new Intent(DashboardActivity.this, ServerNoTFound.class));
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };

        StartupApplication.getInstance().addToRequestQueue(stringRequest);
        // method for version release data api end
    }
    // ==================== doServerCall12 end ====================

    // ==================== onJsonLoginResponse12 start ====================
    private void onJsonLoginResponse12(String response) {
        // Expects a JSON array; each element's Version_Data becomes one row, and the adapter is
        // bound only after the whole array parses.
        try {
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); ++i) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                SplashModel model = new SplashModel();
                model.setText(jsonObject.getString("Version_Data"));
                splashModelArrayList.add(model);
            }
            splashadapter = new SplashAdapter(DashboardActivity.this, splashModelArrayList);
            recyclerView.setAdapter(splashadapter);
        } catch (JSONException e) {
            String stackTraceString = Log.getStackTraceString(e);
        } catch (Exception e2) {
            String stackTraceString2 = Log.getStackTraceString(e2);
        }
    }
    // ==================== onJsonLoginResponse12 end ====================

    // ==================== doNotification (volley POST) start ====================
    private void doNotification() {
        // Posts the user id and countryName1, the country that the check-user response sets just
        // before this call.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://lending.example/digiapi/MasterData.ashx?method=loan001_notification",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonUpdateProfileResponsedoNotification(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        startActivity(new Intent(DashboardActivity.this, ServerNoTFound.class));
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                params.put("country", countryName1);
                return params;
            }
        };

        StartupApplication.getInstance().addToRequestQueue(stringRequest);
    }
    // ==================== doNotification end ====================

    // ==================== onJsonUpdateProfileResponsedoNotification start ====================
    private void onJsonUpdateProfileResponsedoNotification(String response) {
        // With status "true", the message, type, title and description are stored and the dialog
        // opens. The type must contain "_": "A_B" splits into "A" and "B", while a type with no
        // "_" makes strArray[1] throw ArrayIndexOutOfBoundsException, which the JSONException
        // catch does not handle.
        try {
            JSONObject jsonObj = new JSONObject(response);
            String status = jsonObj.getString("status");
            if (status.equalsIgnoreCase("true")) {
                notificationMessage = jsonObj.getString("notification_message");
                notificationType = jsonObj.getString("notification_type");
                sTitle = jsonObj.getString("notification_title");
                sDescription = jsonObj.getString("notification_description");
                String[] strArray = notificationType.split("_");
                String Type = strArray[0];
                String value = strArray[1];
                // Each branch opens the same dialog.
                if (value == countryName1) {
                    doNotificationDialog();
                } else if (value == userId) {
                    doNotificationDialog();
                } else {
                    doNotificationDialog();
                }
            }
        } catch (JSONException e) {
            String stackTraceString = Log.getStackTraceString(e);
        }
    }
    // ==================== onJsonUpdateProfileResponsedoNotification end ====================

    // ==================== doNotificationDialog start ====================
    private void doNotificationDialog() {
        // Shows sTitle and sDescription in a non-cancelable dialog. Update now dismisses b7, which
        // this method points at the new dialog before any tap; remind later finishes the activity.
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(DashboardActivity.this,
                R.style.MyAlertDialogStyle);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        alertDialog.setCancelable(false);
        View promptsView = (View) inflater.inflate(R.layout.update_notification, null);
        // Sets the activity window to keep the soft keyboard hidden.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        btnUpdateNow = (Button) promptsView.findViewById(R.id.btnUpdateNow);
        txt1 = (TextView) promptsView.findViewById(R.id.txt1);
        txt2 = (TextView) promptsView.findViewById(R.id.txt2);
        txt1.setText(sTitle);
        txt2.setText(sDescription);
        btnUpdateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                b7.dismiss();
                b7.cancel();
            }
        });

        btnRemindmeLater = (Button) promptsView.findViewById(R.id.btnRemindmeLater);
        btnRemindmeLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        alertDialog.setView(promptsView);
        b7 = alertDialog.create();
        // builder.setCancelable(false) above already blocks the back key; this also blocks outside
        // taps.
        b7.setCanceledOnTouchOutside(false);
        b7.show();
    }
    // ==================== doNotificationDialog end ====================

    // ==================== doServerCall8 (volley POST) start ====================
    private void doServerCall8() {
        // Asks for the app status with an empty form.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://lending.example/digiapi/MasterData.ashx?method=loan001_app_status",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        onJsonUpdateProfileResponse8(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        startActivity(new Intent(DashboardActivity.this, ServerNoTFound.class));
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };

        StartupApplication.getInstance().addToRequestQueue(stringRequest);
    }
    // ==================== doServerCall8 end ====================

    // ==================== onJsonUpdateProfileResponse8 start ====================
    private void onJsonUpdateProfileResponse8(String response) {
        // When APP_LIVE is exactly "false" and the message contains "##", the part between the
        // first "##" and any next one goes to MaintainePage as the extra "abc"; "X##Back soon"
        // passes "Back soon". "X##" splits into one element, so strArray[1] throws
        // ArrayIndexOutOfBoundsException, outside the JSONException catch.
        try {
            JSONObject jsonObj = new JSONObject(response);
            APP_LIVE = jsonObj.getString("APP_LIVE");
            APP_LIVE_MESSAGE = jsonObj.getString("APP_LIVE_MESSAGE");
            if (APP_LIVE.equals("false") && APP_LIVE_MESSAGE.contains("##")) {
                String[] strArray = APP_LIVE_MESSAGE.split("##");
                String Type = strArray[0];
                String value = strArray[1];
                Intent intent = new Intent(DashboardActivity.this, MaintainePage.class);
                intent.putExtra("abc", value);
                startActivity(intent);
            }
        } catch (JSONException e) {
            String stackTraceString = Log.getStackTraceString(e);
        }
    }
    // ==================== onJsonUpdateProfileResponse8 end ====================

    // ==================== doServercall9 (volley POST) start ====================
    public void doServercall9() {
        // Posts the user id to the KYC method. It is public and is called by the CONFIRM branch
        // for India.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://lending.example/digiapi/MasterData.ashx?method=loan001_kyc_byid",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonUpdateProfileResponse9(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        startActivity(new Intent(DashboardActivity.this, ServerNoTFound.class));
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
    // ==================== doServercall9 end ====================

    // ==================== onJsonUpdateProfileResponse9 start ====================
    private void onJsonUpdateProfileResponse9(String response) {
        // "PENDING" opens KycNotCompleted and "REJECTED" opens KycIssue, both matched exactly;
        // other statuses keep the dashboard as it is.
        try {
            JSONObject jsonObj = new JSONObject(response);
            suserKycStatus = jsonObj.getString("Status");
            if (suserKycStatus.equals("PENDING")) {
                startActivity(new Intent(DashboardActivity.this, KycNotCompleted.class));
            } else if (suserKycStatus.equals("REJECTED")) {
                startActivity(new Intent(DashboardActivity.this, KycIssue.class));
            }
        } catch (JSONException e) {
            String stackTraceString = Log.getStackTraceString(e);
        }
    }
    // ==================== onJsonUpdateProfileResponse9 end ====================

    // ==================== onBackPressed ====================
    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen.
    }

}
