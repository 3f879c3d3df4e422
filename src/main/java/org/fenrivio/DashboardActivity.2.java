package org.fenrivio;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import org.fenrivio.utils.UserInformatuion;

/**
 * Home screen after sign-in. initUI binds the views, points each tappable view at its screen or
 * bottom sheet, and then picks the premium or upgrade layout from two stored active flags.
 */
public class DashboardActivity extends AppCompatActivity {
    TextView referandearn, referandearn1, referandearn2;
    RecyclerView recycler_view;
    Button btn_ConfirmNowMoneyBack, button_FreedomUpgradeNow, btnTakeAction, btnGetMoneyNow, btnLoanHistory, button_RunnerUpgradeNow, button_HelpAndSupport, button_SemiBussiness;
    LinearLayout lineraLayoutTakeAction, lineraLayoutSwitch, linearLayoutUserStatus, linearLayoutApprovedLimit;
    TextView txtDollarValue, txtValueDollar, txtLendingDollarIcon, txtRunningLoanDollarIcon;
    private TextView txtview_dollar_amt, txtloanEligibility;
    LinearLayout linearLoanMesssage;
    View confirmFeature, notConfirmFeature, userinmoneyBack, not_runner, not_freedom, not_semibusiness, freedom_account;
    LinearLayout linaerLayoutButtton, linearLayoutWoow, linearLayoutLoanLimit, linearLoanEligibility, linearNoData, linearLayoutRecyclerview, linearNoLimit, linearLayoutGotLimitFromCircles;
    private TextView txtlaontaken;
    SharedPreferences obj1;
    SharedPreferences.Editor edt1;
    String userActive;
    boolean c, dc;
    Toolbar toolbar;
    private ImageView imgview_wallet_withdrawal;
    ImageView imagTouch, imagTouch1, imagTouch11, newVectorTab, newVectorTab12, imgview_wallet_withdrawal1, imgview_Flag;
    TextView txtClosedLimit, txtOff, txtDeniedLimit;
    private TextView txtview_investment;
    BottomSheetDialog dialog1, dialog2, earningTreeDialog, becomeADsaDiaog, ideaAnalysisDialog, beARichManDialog;
    Switch switchButton;
    TextView txtview_bearichman, txtview_Earning_Tree, txtview_IdeaAnalysis, txtview_ideaBecomeADsa;
    TextView txtAccountStatus;
    BottomNavigationView bottomnavigation;
    private TextView textview_countryname;
    TextView txtview_businessblog, txtview_referntakeclub1, txtview_billionarie1, txtview_ideaanalysis1, txtview_globallyReview, txtview_how_its_work, txtview_referandearn, txtview_helpnow, txtOverDueLoan, txtOverdueInterest;
    LinearLayout linearLayoutApproved, linearLayoutRefer, linearLayoutNotPrimium;
    private TextView txtNotApproved, txtValue, txtMoney;
    TextView txtValue1;
    Button txtMoneyBack;
    private LinearLayout linear_scroller;
    LinearLayout linearLayoutinvestment, linearInvestment;
    private FrameLayout layout_takeloan;
    private ScrollView scroller;
    /**
     * Callers may run initUI only on API 26 or later.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void initUI() {
        implementToolbar();     // set up the toolbar
        doVersionName();     // used to set up the version name
        // The bottom-sheet dialogs are built once per initUI call; the idea-analysis and
        // become-a-DSA listeners below only call show() on these fields, so they must be assigned
        // before initUI returns and the user can tap.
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
        button_HelpAndSupport.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DashboardActivity.this, HelpNow.class);
                startActivity(intent);
            }
        });

        // btnTakeAction opens the pending lending list. Its container, lineraLayoutTakeAction, is
        // looked up here but gets no listener or visibility change in this method.
        btnTakeAction.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DashboardActivity.this, PendingLendingList.class);
                startActivity(intent);
            }
        });

        // Uses the clicked view's context to build the intent, unlike most listeners here, which
        // use DashboardActivity.this.
        imgview_wallet_withdrawal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(v.getContext(), WithdrawProcess.class);
                startActivity(intent);

            }
        });


        referandearn = findViewById(R.id.referandearn);
        // This repeats the lookup of the id just stored in referandearn, so the listener attaches
        // to that same view.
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
        // imagTouch, imagTouch1 and imagTouch11 each get their own copy of the same listener, all
        // opening OtherLoanHistory; a change of target has to be made in all three, and in
        // btnGetMoneyNow too.
        imagTouch = findViewById(R.id.imagTouch);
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
        btn_ConfirmNowMoneyBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DashboardActivity.this, MoneyBack.class);
                startActivity(intent);
            }
        });
        not_freedom = findViewById(R.id.not_freedom);

        button_FreedomUpgradeNow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DashboardActivity.this, FreedomViaWallet.class);
                startActivity(intent);
            }
        });
        freedom_account = findViewById(R.id.freedom_account);
        // A span count of 1 gives a single column, so the grid lays items out like a vertical
        // list. A RecyclerView with no layout manager shows no items.
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        recycler_view.setLayoutManager(manager);
        linearLayoutWoow = findViewById(R.id.linearLayoutWoow);
        button_RunnerUpgradeNow = findViewById(R.id.button_RunnerUpgradeNow);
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
        // Both vector tabs open LoanLimitHistory; keep the two listeners in step.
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
        // Earning Tree and the business blog both start YouTubeActivity with no extras, so both
        // open the same screen in the same state.
        txtview_Earning_Tree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DashboardActivity.this, YouTubeActivity.class);
                startActivity(intent);
            }
        });
        // The sheet is shown as it stands when tapped; whatever content it has must be set up
        // before the first tap.
        txtview_IdeaAnalysis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ideaAnalysisDialog.show();
            }
        });
        txtview_ideaBecomeADsa = findViewById(R.id.txtview_ideaBecomeADsa);
        txtview_ideaBecomeADsa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                becomeADsaDiaog.show();
            }
        });
        // Several entries lead to ReferNEarnActivity: the three referandearn views, be-a-rich-man,
        // the refer-and-take club item and txtview_referandearn. A change of target has to be made
        // in each.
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
        txtview_billionarie1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DashboardActivity.this, BusinessIdeaActivity.class);
                startActivity(intent);
            }
        });
        txtview_ideaanalysis1 = findViewById(R.id.txtview_ideaanalysis1);
        // This entry opens DSACanadaActivity, while txtview_IdeaAnalysis above shows the
        // idea-analysis bottom sheet instead of starting an activity.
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
        txtview_how_its_work.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DashboardActivity.this, BeBillionarie.class);
                startActivity(intent);
            }
        });
        txtview_globallyReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DashboardActivity.this, ReviewVideoActivity.class);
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
        // The listener is attached even though the end of initUI always hides this button, so it
        // can be tapped only if something later makes it visible again.
        txtMoneyBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DashboardActivity.this, MoneyBack.class);
                startActivity(intent);
            }
        });

        TextView txtviewnolimit = (TextView) findViewById(R.id.txtview_nolimits);
        // The text comes from a string resource, so it follows the device locale. This label shows
        // the "benefit2" string, not a "benefit1" string.
        String preofferbenefit1 = getString(R.string.lbl_preoffer_benefit2);
        // Inside the listener below, "view" means the tapped view passed to onClick, not this
        // local TextView.
        TextView view = (TextView) findViewById(R.id.txtview_referralprogram);
        view.setText(preofferbenefit1);
        // The tapped view's context launches PaymentActivity with no extras.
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
        // This button opens OtherLoanHistory, the same screen as the three imagTouch views, not a
        // payment or request screen.
        btnGetMoneyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DashboardActivity.this, OtherLoanHistory.class);
                startActivity(intent);
            }
        });
        // The loan-history button opens LoanDetailsActivity, not OtherLoanHistory.
        btnLoanHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DashboardActivity.this, LoanDetailsActivity.class);
                startActivity(intent);
            }
        });


        // These helpers run before the visibility block at the end of this method, so any
        // visibility they set synchronously on the views toggled there is overwritten by that
        // block.
        doCheckUserId();
        initNotEligibleForLoan();
        init_modelLoan();
        initEarningTree();
        initNotFreedom();
        initIdeaAnalysis();
        initBecomeADSA();
        initRichMan();
        layout_takeloan = (FrameLayout) findViewById(R.id.layout_takeloan);
        // Must stay above the visibility block, which calls setVisibility on linearInvestment;
        // moving this lookup below it would make those calls hit a null field.
        linearInvestment = (LinearLayout) findViewById(R.id.linearInvestment);
        // Must be assigned before its click listener is attached a few lines down.
        linearLayoutinvestment = (LinearLayout) findViewById(R.id.linearLayoutinvestment);
        imgview_wallet_withdrawal1 = (ImageView) findViewById(R.id.imgview_wallet_withdrawal1);
        imgview_wallet_withdrawal1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(DashboardActivity.this, BorrowerList.class);
                startActivity(intent);
            }
        });
        linearLayoutinvestment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(v.getContext(), BorrowListWeWorkingOnit.class);
                startActivity(intent);
            }
        });

        scroller = (ScrollView) findViewById(R.id.scroller);
        linear_scroller = (LinearLayout) findViewById(R.id.linear_scroller);

        // Mode 0 is Context.MODE_PRIVATE, so the "detail" file is readable only by this app's own
        // uid.
        obj1 = getSharedPreferences("detail", 0);
        edt1 = obj1.edit();
        // Null default: with no "userCondition" saved yet, parseBoolean on the next line turns it
        // into false instead of throwing.
        userActive = obj1.getString("userCondition", null);
        // Only the text "true", in any letter case, counts as active; any other stored value reads
        // as false.
        c = Boolean.parseBoolean(userActive);
        // Second source of the active flag, held in a static field; a null or non-"true" value
        // gives false, the same as the saved flag.
        dc = Boolean.parseBoolean(UserInformatuion.sActive);
        // premium or active user sees the data, others see the upgrade message
        if (c || dc) {
            linearLayoutNotPrimium.setVisibility(View.GONE);
            linearLayoutRefer.setVisibility(View.VISIBLE);
            recycler_view.setVisibility(View.VISIBLE);
            linearInvestment.setVisibility(View.VISIBLE);
        } else if (c != true) {
            linearLayoutRefer.setVisibility(View.GONE);
            linearLayoutNotPrimium.setVisibility(View.VISIBLE);
            // The approved-limit, no-data and no-limit layouts are hidden only for users who are
            // not active; for active users they keep whatever visibility the layout or the earlier
            // helpers gave them.
            linearLayoutApprovedLimit.setVisibility(View.GONE);
            linearNoData.setVisibility(View.GONE);
            linearNoLimit.setVisibility(View.GONE);
        }
        // These two lines run after the branch, so the money-back button is hidden and the
        // investment section shown for every user, whichever branch ran.
        txtMoneyBack.setVisibility(View.GONE);
        linearInvestment.setVisibility(View.VISIBLE);
    }
}
