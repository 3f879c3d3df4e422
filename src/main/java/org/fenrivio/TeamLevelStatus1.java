/*
 * Shows the signed-in user's team-level figures: a header with name, id and photo, overall totals,
 * and twenty numbered level rows of counts and amounts. onCreate builds a full-screen blocking
 * dialog, then iniView binds every view and sets the currency labels, and then two independent
 * POST requests go out, each keyed by the stored user id. One response fills the profile header
 * and the other fills all totals and level rows. When the country is India, money values are
 * multiplied by 68 and formatted to two decimals; otherwise the server strings are shown
 * unchanged. The two responses may arrive in either order because they write to separate views,
 * but both need iniView to have run first.
 */
package org.fenrivio;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.utils.UserInformatuion;

/**
 * Keeps all state in individually named per-level fields rather than arrays, so level n has its
 * own views and strings that follow a naming pattern. Adding or changing a level means touching
 * the field declarations, the lookup block in iniView and the matching parse step in
 * onJsonVerifyResponseFirstLevel. Leaving out any one of the three gives either a null view at
 * parse time or a view that is never filled.
 */
public class TeamLevelStatus1 extends AppCompatActivity {

    /**
     * Currency-symbol labels beside the three header totals. iniView fills them once, before any
     * response arrives, so they show the symbol even while the amounts are still empty.
     */
    TextView loanFromBuddyDollar;
    TextView incomefrombuddyDollar;
    TextView totalGetFromBuddyDollar;

    /**
     * Symbol labels for level 1. Levels 1 to 5 each have three money columns (loan limit, amount
     * and total), and each column gets its own label.
     */
    TextView LoanfromBuddyDollar1;
    TextView incomeFromBuddyDollar1;
    TextView totalGetFromBuddyDollar1;

    TextView LoanfromBuddyDollar2;
    TextView incomeFromBuddyDollar2;
    TextView totalGetFromBuddyDollar2;

    TextView LoanfromBuddyDollar3;
    TextView incomeFromBuddyDollar3;
    TextView totalGetFromBuddyDollar3;

    TextView LoanfromBuddyDollar4;
    TextView incomeFromBuddyDollar4;
    TextView totalGetFromBuddyDollar4;

    TextView LoanfromBuddyDollar5;
    TextView incomeFromBuddyDollar5;
    TextView totalGetFromBuddyDollar5;


    /**
     * Levels 6 to 20 have a symbol label only on the amount column, which matches the fact that
     * the amount is the only value those levels rescale.
     */
    TextView incomeFromBuddyDollar6;
    TextView incomeFromBuddyDollar7;
    TextView incomeFromBuddyDollar8;
    TextView incomeFromBuddyDollar9;
    TextView incomeFromBuddyDollar10;
    TextView incomeFromBuddyDollar11;
    TextView incomeFromBuddyDollar12;
    TextView incomeFromBuddyDollar13;
    TextView incomeFromBuddyDollar14;
    TextView incomeFromBuddyDollar15;
    TextView incomeFromBuddyDollar16;
    TextView incomeFromBuddyDollar17;
    TextView incomeFromBuddyDollar18;
    TextView incomeFromBuddyDollar19;
    TextView incomeFromBuddyDollar20;

    /**
     * Raw strings exactly as read from the team-level JSON, before any multiplication. The header
     * id, name and loan limit come from the two responses, and the numbered groups hold each
     * level's count, loan limit, premium, runner and semi values.
     */
    String userId, stxtLoanLimitfromBuddy, stxtUserName, stxtYouGetBehalfBudddy, stxtTotalFund, stxtTotalNumberOfBuddy, stxtBuddy1, stxtLoanLimitfromBuddy1, stxtStartup1, stxtrunnner1, stxtSemiBussiness1,
            stxtTotalGetFromCircleBuddy1, stxtBuddy2, stxtLoanLimitfromBuddy2, stxtStartup2, stxtrunnner2, stxtSemiBussiness2, stxtTotalGetFromCircleBuddy2, stxtBuddy3, stxtLoanLimitfromBuddy3, stxtStartup3, stxtrunnner3, stxtSemiBussiness3, stxtTotalGetFromCircleBuddy3,
            stxtBuddy4, stxtLoanLimitfromBuddy4, stxtStartup4, stxtrunnner4, stxtSemiBussiness4, stxtTotalGetFromCircleBuddy4,
            stxtBuddy5, stxtLoanLimitfromBuddy5, stxtStartup5, stxtrunnner5, stxtSemiBussiness5, stxtTotalGetFromCircleBuddy5, stxtUserId,
            stxtBuddy6, stxtLoanLimitfromBuddy6, stxtStartup6, stxtrunnner6, stxtSemiBussiness6,
            stxtBuddy7, stxtLoanLimitfromBuddy7, stxtStartup7, stxtrunnner7, stxtSemiBussiness7,
            stxtBuddy8, stxtLoanLimitfromBuddy8, stxtStartup8, stxtrunnner8, stxtSemiBussiness8,
            stxtBuddy9, stxtLoanLimitfromBuddy9, stxtStartup9, stxtrunnner9, stxtSemiBussiness9,
            stxtBuddy10, stxtLoanLimitfromBuddy10, stxtStartup10, stxtrunnner10, stxtSemiBussiness10,
            stxtBuddy11, stxtLoanLimitfromBuddy11, stxtStartup11, stxtrunnner11, stxtSemiBussiness11,
            stxtBuddy12, stxtLoanLimitfromBuddy12, stxtStartup12, stxtrunnner12, stxtSemiBussiness12,
            stxtBuddy13, stxtLoanLimitfromBuddy13, stxtStartup13, stxtrunnner13, stxtSemiBussiness13,
            stxtBuddy14, stxtLoanLimitfromBuddy14, stxtStartup14, stxtrunnner14, stxtSemiBussiness14,
            stxtBuddy15, stxtLoanLimitfromBuddy15, stxtStartup15, stxtrunnner15, stxtSemiBussiness15,
            stxtBuddy16, stxtLoanLimitfromBuddy16, stxtStartup16, stxtrunnner16, stxtSemiBussiness16,
            stxtBuddy17, stxtLoanLimitfromBuddy17, stxtStartup17, stxtrunnner17, stxtSemiBussiness17,
            stxtBuddy18, stxtLoanLimitfromBuddy18, stxtStartup18, stxtrunnner18, stxtSemiBussiness18,
            stxtBuddy19, stxtLoanLimitfromBuddy19, stxtStartup19, stxtrunnner19, stxtSemiBussiness19,
            stxtBuddy20, stxtLoanLimitfromBuddy20, stxtStartup20, stxtrunnner20, stxtSemiBussiness20;

    /**
     * Raw Total_FREEDOM_n values for levels 1 to 20; they are displayed exactly as received, in
     * every country.
     */
    String sfreedom1, sfreedom2, sfreedom3, sfreedom4, sfreedom5,
            sfreedom6, sfreedom7, sfreedom8, sfreedom9, sfreedom10,
            sfreedom11, sfreedom12, sfreedom13, sfreedom14, sfreedom15,
            sfreedom16, sfreedom17, sfreedom18, sfreedom19, sfreedom20;

    /**
     * Views for the Total_FREEDOM_n values, looked up in iniView in the same block as the other
     * views of their level.
     */
    TextView freedom1, freedom2, freedom3, freedom4, freedom5,
            freedom6, freedom7, freedom8, freedom9, freedom10,
            freedom11, freedom12, freedom13, freedom14, freedom15,
            freedom16, freedom17, freedom18, freedom19, freedom20;

    /**
     * Value views for the header and each level. The TotalGetFromCircleBuddy column exists only
     * for levels 1 to 5, which are the only levels where a per-level sum is computed.
     */
    TextView txtUserName, txtUserId, txtLoanLimitfromBuddy, txtYouGetBehalfBudddy, txtTotalFund, txtTotalNumberOfBuddy,
            txtBuddy1, txtLoanLimitfromBuddy1, txtStartup1, txtrunnner1, txtSemiBussiness1,
            txtTotalGetFromCircleBuddy1,
            txtBuddy2, txtLoanLimitfromBuddy2, txtStartup2, txtrunnner2, txtSemiBussiness2, txtTotalGetFromCircleBuddy2,
            txtBuddy3, txtLoanLimitfromBuddy3, txtStartup3, txtrunnner3, txtSemiBussiness3, txtTotalGetFromCircleBuddy3,
            txtBuddy4, txtLoanLimitfromBuddy4, txtStartup4, txtrunnner4, txtSemiBussiness4, txtTotalGetFromCircleBuddy4,
            txtBuddy5, txtLoanLimitfromBuddy5, txtStartup5, txtrunnner5, txtSemiBussiness5, txtTotalGetFromCircleBuddy5,
            txtBuddy6, txtLoanLimitfromBuddy6, txtStartup6, txtrunnner6, txtSemiBussiness6,
            txtBuddy7, txtLoanLimitfromBuddy7, txtStartup7, txtrunnner7, txtSemiBussiness7,
            txtBuddy8, txtLoanLimitfromBuddy8, txtStartup8, txtrunnner8, txtSemiBussiness8,
            txtBuddy9, txtLoanLimitfromBuddy9, txtStartup9, txtrunnner9, txtSemiBussiness9,
            txtBuddy10, txtLoanLimitfromBuddy10, txtStartup10, txtrunnner10, txtSemiBussiness10,
            txtBuddy11, txtLoanLimitfromBuddy11, txtStartup11, txtrunnner11, txtSemiBussiness11,
            txtBuddy12, txtLoanLimitfromBuddy12, txtStartup12, txtrunnner12, txtSemiBussiness12,
            txtBuddy13, txtLoanLimitfromBuddy13, txtStartup13, txtrunnner13, txtSemiBussiness13,
            txtBuddy14, txtLoanLimitfromBuddy14, txtStartup14, txtrunnner14, txtSemiBussiness14,
            txtBuddy15, txtLoanLimitfromBuddy15, txtStartup15, txtrunnner15, txtSemiBussiness15,
            txtBuddy16, txtLoanLimitfromBuddy16, txtStartup16, txtrunnner16, txtSemiBussiness16,
            txtBuddy17, txtLoanLimitfromBuddy17, txtStartup17, txtrunnner17, txtSemiBussiness17,
            txtBuddy18, txtLoanLimitfromBuddy18, txtStartup18, txtrunnner18, txtSemiBussiness18,
            txtBuddy19, txtLoanLimitfromBuddy19, txtStartup19, txtrunnner19, txtSemiBussiness19,
            txtBuddy20, txtLoanLimitfromBuddy20, txtStartup20, txtrunnner20, txtSemiBussiness20;

    double dtxtTotalGetFromCircleBuddy1, dtxtTotalGetFromCircleBuddy2, dtxtTotalGetFromCircleBuddy3, dtxtTotalGetFromCircleBuddy4, dtxtTotalGetFromCircleBuddy5;
    String sdtxtTotalGetFromCircleBuddy1, sdtxtTotalGetFromCircleBuddy2, sdtxtTotalGetFromCircleBuddy3, sdtxtTotalGetFromCircleBuddy4, sdtxtTotalGetFromCircleBuddy5;


    /**
     * The "login" preferences file is opened in onCreate and read only for the user id under key
     * "k1".
     */
    SharedPreferences obj;
    SharedPreferences.Editor edt;
    /**
     * Header loan limit and behalf amount after multiplying by 68, kept so the formatted strings
     * beside them can be built from them.
     */
    double dtxtLoanLimitfromBuddy, dtxtYouGetBehalfBudddy, dtxtTotalFund;
    /**
     * Two-decimal strings of the multiplied header values, shown only when the country is India.
     */
    String sdtxtLoanLimitfromBuddy, sdtxtYouGetBehalfBudddy, sdtxtTotalFund;

    /**
     * Raw BUDDY_TOTAL_FREE_n counts per level, displayed without conversion.
     */
    String stxtFreeBuddy1, stxtFreeBuddy2, stxtFreeBuddy3, stxtFreeBuddy4, stxtFreeBuddy5, stxtFreeBuddy6, stxtFreeBuddy7, stxtFreeBuddy8, stxtFreeBuddy9, stxtFreeBuddy10,
            stxtFreeBuddy11, stxtFreeBuddy12, stxtFreeBuddy13, stxtFreeBuddy14, stxtFreeBuddy15, stxtFreeBuddy16, stxtFreeBuddy17, stxtFreeBuddy18, stxtFreeBuddy19, stxtFreeBuddy20;
    /**
     * txtFreeBuddy without a number shows the overall BUDDY_TOTAL_FREE count, and txtFreeBuddy1 to
     * txtFreeBuddy20 show the count for each level.
     */
    TextView txtFreeBuddy, txtFreeBuddy1, txtFreeBuddy2, txtFreeBuddy3, txtFreeBuddy4, txtFreeBuddy5, txtFreeBuddy6, txtFreeBuddy7, txtFreeBuddy8, txtFreeBuddy9, txtFreeBuddy10,
            txtFreeBuddy11, txtFreeBuddy12, txtFreeBuddy13, txtFreeBuddy14, txtFreeBuddy15, txtFreeBuddy16, txtFreeBuddy17, txtFreeBuddy18, txtFreeBuddy19, txtFreeBuddy20;

    /**
     * Raw upgraded counts. stxtUpgradeBuddy holds the overall BUDDY_UPGRADED value and the
     * numbered fields hold the BUDDY_UPGRADED_n values.
     */
    String stxtFreeBuddy, stxtUpgradeBuddy, stxtUpgardeBuddy1, stxtUpgardeBuddy2, stxtUpgardeBuddy3, stxtUpgardeBuddy4, stxtUpgardeBuddy5, stxtUpgardeBuddy6, stxtUpgardeBuddy7, stxtUpgardeBuddy8, stxtUpgardeBuddy9, stxtUpgardeBuddy10,
            stxtUpgardeBuddy11, stxtUpgardeBuddy12, stxtUpgardeBuddy13, stxtUpgardeBuddy14, stxtUpgardeBuddy15, stxtUpgardeBuddy16, stxtUpgardeBuddy17, stxtUpgardeBuddy18, stxtUpgardeBuddy19, stxtUpgardeBuddy20;
    /**
     * Views for the upgraded counts. The unnumbered one is spelled "Upgrade", while the numbered
     * ones keep the spelling "Upgarde" in both field names and view ids.
     */
    TextView txtUpgradeBuddy, txtUpgardeBuddy1, txtUpgardeBuddy2, txtUpgardeBuddy3, txtUpgardeBuddy4, txtUpgardeBuddy5, txtUpgardeBuddy6, txtUpgardeBuddy7, txtUpgardeBuddy8, txtUpgardeBuddy9, txtUpgardeBuddy10,
            txtUpgardeBuddy11, txtUpgardeBuddy12, txtUpgardeBuddy13, txtUpgardeBuddy14, txtUpgardeBuddy15, txtUpgardeBuddy16, txtUpgardeBuddy17, txtUpgardeBuddy18, txtUpgardeBuddy19, txtUpgardeBuddy20;

    /**
     * A single shared pattern gives exactly two decimals, for example 680 becomes "680.00" and 1.5
     * becomes "1.50". DecimalFormat takes its decimal separator from the default locale, so some
     * locales show a comma.
     */
    private static DecimalFormat df2 = new DecimalFormat("0.00");
    /**
     * Raw BUDDY_TOTAL_AMOUNT_n strings. The unnumbered field holds index 1 and sbehalfBuddy1 to
     * sbehalfBuddy4 hold indexes 2 to 5, so through level 5 each field number is one less than its
     * JSON index. From sbehalfBuddy6 onward the field number equals the JSON index.
     */
    String sbehalfBuddy, sbehalfBuddy1, sbehalfBuddy2, sbehalfBuddy3, sbehalfBuddy4, sbehalfBuddy6, sbehalfBuddy7, sbehalfBuddy8, sbehalfBuddy9, sbehalfBuddy10,
            sbehalfBuddy11, sbehalfBuddy12, sbehalfBuddy13, sbehalfBuddy14, sbehalfBuddy15, sbehalfBuddy16, sbehalfBuddy17, sbehalfBuddy18, sbehalfBuddy19, sbehalfBuddy20;

    /**
     * Two-decimal strings of the multiplied amounts for JSON indexes 3 to 5, following the same
     * one-behind numbering.
     */
    String sdbehalfBuddy2, sdbehalfBuddy3, sdbehalfBuddy4;

    /**
     * Amount views follow the same numbering as the strings: behalfBuddy shows level 1,
     * behalfBuddy1 to behalfBuddy4 show levels 2 to 5, and behalfBuddy6 to behalfBuddy20 show
     * levels 6 to 20.
     */
    TextView behalfBuddy, behalfBuddy1, behalfBuddy2, behalfBuddy3, behalfBuddy4, behalfBuddy6, behalfBuddy7, behalfBuddy8, behalfBuddy9, behalfBuddy10,
            behalfBuddy11, behalfBuddy12, behalfBuddy13, behalfBuddy14, behalfBuddy15, behalfBuddy16, behalfBuddy17, behalfBuddy18, behalfBuddy19, behalfBuddy20;


    /**
     * Two-decimal strings of the multiplied amounts for levels 6 to 20, shown only when the
     * country is India.
     */
    String sdbehalfBuddy6, sdbehalfBuddy7, sdbehalfBuddy8, sdbehalfBuddy9, sdbehalfBuddy10,
            sdbehalfBuddy11, sdbehalfBuddy12, sdbehalfBuddy13, sdbehalfBuddy14, sdbehalfBuddy15, sdbehalfBuddy16,
            sdbehalfBuddy17, sdbehalfBuddy18, sdbehalfBuddy19, sdbehalfBuddy20;


    /**
     * Amounts after multiplying by 68, for JSON indexes 3 to 5 (one-behind names) and 6 to 20
     * (matching names).
     */
    double dbehalfBuddy2, dbehalfBuddy3, dbehalfBuddy4, dbehalfBuddy6, dbehalfBuddy7, dbehalfBuddy8, dbehalfBuddy9, dbehalfBuddy10,
            dbehalfBuddy11, dbehalfBuddy12, dbehalfBuddy13, dbehalfBuddy14, dbehalfBuddy15, dbehalfBuddy16, dbehalfBuddy17, dbehalfBuddy18, dbehalfBuddy19, dbehalfBuddy20;

    /**
     * Multiplied amounts for levels 1 and 2, which use this separate naming instead of
     * dbehalfBuddy.
     */
    double dincomeFromBuddyDollar1, dincomeFromBuddyDollar2;
    String sdincomeFromBuddyDollar1, sdincomeFromBuddyDollar2;
    /**
     * Full-screen modal dialog that is visible while the team-level request is in flight.
     * doFirstLevel shows it, and either the success or the error path of that request dismisses
     * it.
     */
    private Dialog pDialog;
    /**
     * Inflated content of the wait dialog. It is kept as a field but is used only while the dialog
     * is built.
     */
    private View view;


    /**
     * Loan limits for levels 1 to 5 after multiplying by 68. Levels 6 to 20 have no multiplied
     * loan-limit field.
     */
    double dtxtLoanLimitfromBuddy1, dtxtLoanLimitfromBuddy2, dtxtLoanLimitfromBuddy3, dtxtLoanLimitfromBuddy4, dtxtLoanLimitfromBuddy5;
    /**
     * Two-decimal strings of those multiplied loan limits, shown only when the country is India.
     */
    String sdtxtLoanLimitfromBuddy1, sdtxtLoanLimitfromBuddy2, sdtxtLoanLimitfromBuddy3, sdtxtLoanLimitfromBuddy4, sdtxtLoanLimitfromBuddy5;

    /**
     * Photo address read from the profile response and handed straight to Glide.
     */
    String PIC_URL;
    /**
     * Round header image that receives the downloaded profile photo.
     */
    CircleImageView profile_image;


    /**
     * The order matters here: the dialog must exist before doFirstLevel calls show(), and iniView
     * must bind the views before either response handler calls setText, or the handlers would
     * dereference null fields.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before iniView looks up ids, because findViewById searches
        // only the inflated layout.
        setContentView(R.layout.new_team_level_status);
        // Turns on AppCompat's vector-from-resources support, a process-wide static switch.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // Private preferences file shared with the rest of the app under the name "login".
        obj = getSharedPreferences("login", Context.MODE_PRIVATE);
        edt = obj.edit();
        // Key "k1" holds the id sent as "userid" in both requests. If nothing is stored, the
        // default null is what both request bodies carry.
        userId = obj.getString("k1", null);


        // MATCH_PARENT on both axes, so the dialog content fills the dialog window.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Multiplying by 1 keeps the full display width in pixels, and the next line does the same
        // for the height, so the dialog window covers the whole screen.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 1);
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 1);

        // Inflated with a null parent, so layout_alert's root layout attributes are ignored and
        // params decides the size instead.
        view = LayoutInflater.from(TeamLevelStatus1.this).inflate(R.layout.layout_alert, null);
        // The dialog is built with the app's MyDialogTheme style.
        pDialog = new Dialog(TeamLevelStatus1.this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Together with setCancelable(false), neither an outside touch nor the back key closes the
        // dialog, so only code can remove it.
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, params);
        pDialog.setCancelable(false);
        // Window size has to be set after setContentView, or the window keeps its default wrap
        // size.
        pDialog.getWindow().setLayout(width, height);

        // Binds every view and writes the currency symbols before any data arrives.
        iniView();
        // Profile header request. It does not show the dialog, so it runs without blocking the
        // screen.
        doSeeverCall();
        // Team-level request, which shows the blocking dialog. Both requests are queued at once,
        // and their callbacks may run in either order.
        doFirstLevel();


    }

    /**
     * Looks up every view this screen writes to and sets the currency labels from the country. It
     * also wires the two navigation buttons. It must finish before any response handler runs.
     */
    private void iniView() {

        // The header currency labels are bound first because the country branch below writes to
        // them at once.
        loanFromBuddyDollar = (TextView) findViewById(R.id.loanFromBuddyDollar);
        incomefrombuddyDollar = (TextView) findViewById(R.id.incomefrombuddyDollar);
        totalGetFromBuddyDollar = (TextView) findViewById(R.id.totalGetFromBuddyDollar);

        // Level 1 to 5 labels follow the pattern LoanfromBuddyDollarN, incomeFromBuddyDollarN and
        // totalGetFromBuddyDollarN.
        LoanfromBuddyDollar1 = (TextView) findViewById(R.id.LoanfromBuddyDollar1);
        incomeFromBuddyDollar1 = (TextView) findViewById(R.id.incomeFromBuddyDollar1);
        totalGetFromBuddyDollar1 = (TextView) findViewById(R.id.totalGetFromBuddyDollar1);

        LoanfromBuddyDollar2 = (TextView) findViewById(R.id.LoanfromBuddyDollar2);
        incomeFromBuddyDollar2 = (TextView) findViewById(R.id.incomeFromBuddyDollar2);
        totalGetFromBuddyDollar2 = (TextView) findViewById(R.id.totalGetFromBuddyDollar2);

        LoanfromBuddyDollar3 = (TextView) findViewById(R.id.LoanfromBuddyDollar3);
        incomeFromBuddyDollar3 = (TextView) findViewById(R.id.incomeFromBuddyDollar3);
        totalGetFromBuddyDollar3 = (TextView) findViewById(R.id.totalGetFromBuddyDollar3);

        LoanfromBuddyDollar4 = (TextView) findViewById(R.id.LoanfromBuddyDollar4);
        incomeFromBuddyDollar4 = (TextView) findViewById(R.id.incomeFromBuddyDollar4);
        totalGetFromBuddyDollar4 = (TextView) findViewById(R.id.totalGetFromBuddyDollar4);

        LoanfromBuddyDollar5 = (TextView) findViewById(R.id.LoanfromBuddyDollar5);
        incomeFromBuddyDollar5 = (TextView) findViewById(R.id.incomeFromBuddyDollar5);
        totalGetFromBuddyDollar5 = (TextView) findViewById(R.id.totalGetFromBuddyDollar5);

        // Levels 6 to 20 have only the income label, and their ids match their level numbers.
        incomeFromBuddyDollar6 = (TextView) findViewById(R.id.incomeFromBuddyDollar6);
        incomeFromBuddyDollar7 = (TextView) findViewById(R.id.incomeFromBuddyDollar7);
        incomeFromBuddyDollar8 = (TextView) findViewById(R.id.incomeFromBuddyDollar8);
        incomeFromBuddyDollar9 = (TextView) findViewById(R.id.incomeFromBuddyDollar9);
        incomeFromBuddyDollar10 = (TextView) findViewById(R.id.incomeFromBuddyDollar10);
        incomeFromBuddyDollar11 = (TextView) findViewById(R.id.incomeFromBuddyDollar11);
        incomeFromBuddyDollar12 = (TextView) findViewById(R.id.incomeFromBuddyDollar12);
        incomeFromBuddyDollar13 = (TextView) findViewById(R.id.incomeFromBuddyDollar13);
        incomeFromBuddyDollar14 = (TextView) findViewById(R.id.incomeFromBuddyDollar14);
        incomeFromBuddyDollar15 = (TextView) findViewById(R.id.incomeFromBuddyDollar15);
        incomeFromBuddyDollar16 = (TextView) findViewById(R.id.incomeFromBuddyDollar16);
        incomeFromBuddyDollar17 = (TextView) findViewById(R.id.incomeFromBuddyDollar17);
        incomeFromBuddyDollar18 = (TextView) findViewById(R.id.incomeFromBuddyDollar18);
        incomeFromBuddyDollar19 = (TextView) findViewById(R.id.incomeFromBuddyDollar19);
        incomeFromBuddyDollar20 = (TextView) findViewById(R.id.incomeFromBuddyDollar20);


        // The country is read once here for the labels, and the response handler reads it again
        // for every value. Both checks must agree, or a label and the number beside it would use
        // different rules.
        if (UserInformatuion.sCountryName.equals("India")) {
            // India gets "₹" in all 36 label views: 3 header labels, 15 for levels 1 to 5 and 15
            // for levels 6 to 20.
            loanFromBuddyDollar.setText("₹");
            incomefrombuddyDollar.setText("₹");
            totalGetFromBuddyDollar.setText("₹");

            LoanfromBuddyDollar1.setText("₹");
            incomeFromBuddyDollar1.setText("₹");
            totalGetFromBuddyDollar1.setText("₹");

            LoanfromBuddyDollar2.setText("₹");
            incomeFromBuddyDollar2.setText("₹");
            totalGetFromBuddyDollar2.setText("₹");

            LoanfromBuddyDollar3.setText("₹");
            incomeFromBuddyDollar3.setText("₹");
            totalGetFromBuddyDollar3.setText("₹");

            LoanfromBuddyDollar4.setText("₹");
            incomeFromBuddyDollar4.setText("₹");
            totalGetFromBuddyDollar4.setText("₹");

            LoanfromBuddyDollar5.setText("₹");
            incomeFromBuddyDollar5.setText("₹");
            totalGetFromBuddyDollar5.setText("₹");

            // Levels 20 down to 6 are written in reverse order, which makes no difference because
            // each call touches only its own view.
            incomeFromBuddyDollar20.setText("₹");
            incomeFromBuddyDollar19.setText("₹");
            incomeFromBuddyDollar18.setText("₹");
            incomeFromBuddyDollar17.setText("₹");
            incomeFromBuddyDollar16.setText("₹");
            incomeFromBuddyDollar15.setText("₹");
            incomeFromBuddyDollar14.setText("₹");
            incomeFromBuddyDollar13.setText("₹");
            incomeFromBuddyDollar12.setText("₹");
            incomeFromBuddyDollar11.setText("₹");
            incomeFromBuddyDollar10.setText("₹");
            incomeFromBuddyDollar9.setText("₹");
            incomeFromBuddyDollar8.setText("₹");
            incomeFromBuddyDollar7.setText("₹");
            incomeFromBuddyDollar6.setText("₹");


        } else if (!UserInformatuion.sCountryName.equals("India")) {
            // Every country other than India gets "$". Because the else-if tests the exact
            // negation, exactly one of the two branches always runs.
            loanFromBuddyDollar.setText("$");
            incomefrombuddyDollar.setText("$");
            totalGetFromBuddyDollar.setText("$");

            LoanfromBuddyDollar1.setText("$");
            incomeFromBuddyDollar1.setText("$");
            totalGetFromBuddyDollar1.setText("$");

            LoanfromBuddyDollar2.setText("$");
            incomeFromBuddyDollar2.setText("$");
            totalGetFromBuddyDollar2.setText("$");

            LoanfromBuddyDollar3.setText("$");
            incomeFromBuddyDollar3.setText("$");
            totalGetFromBuddyDollar3.setText("$");

            LoanfromBuddyDollar4.setText("$");
            incomeFromBuddyDollar4.setText("$");
            totalGetFromBuddyDollar4.setText("$");

            LoanfromBuddyDollar5.setText("$");
            incomeFromBuddyDollar5.setText("$");
            totalGetFromBuddyDollar5.setText("$");

            // The same 15 income labels for levels 6 to 20, this time with the "$" symbol.
            incomeFromBuddyDollar20.setText("$");
            incomeFromBuddyDollar19.setText("$");
            incomeFromBuddyDollar18.setText("$");
            incomeFromBuddyDollar17.setText("$");
            incomeFromBuddyDollar16.setText("$");
            incomeFromBuddyDollar15.setText("$");
            incomeFromBuddyDollar14.setText("$");
            incomeFromBuddyDollar13.setText("$");
            incomeFromBuddyDollar12.setText("$");
            incomeFromBuddyDollar11.setText("$");
            incomeFromBuddyDollar10.setText("$");
            incomeFromBuddyDollar9.setText("$");
            incomeFromBuddyDollar8.setText("$");
            incomeFromBuddyDollar7.setText("$");
            incomeFromBuddyDollar6.setText("$");
        }

        // Profile views are bound here, and only the profile response writes to them.
        profile_image=(CircleImageView)findViewById(R.id.profile_image);
        txtUserName = (TextView) findViewById(R.id.txtUserName);
        txtUserId = (TextView) findViewById(R.id.txtUserId);
        txtLoanLimitfromBuddy = (TextView) findViewById(R.id.txtLoanLimitfromBuddy);
        txtYouGetBehalfBudddy = (TextView) findViewById(R.id.txtYouGetBehalfBudddy);
        txtTotalFund = (TextView) findViewById(R.id.txtTotalFund);
        txtTotalNumberOfBuddy = (TextView) findViewById(R.id.txtTotalNumberOfBuddy);

        // Level blocks bind the counts (startup, runner, freedom, semi, total), then the loan
        // limit, then the amount view, then the level total.
        txtStartup1 = (TextView) findViewById(R.id.txtStartup1);
        txtrunnner1 = (TextView) findViewById(R.id.txtrunnner1);
        freedom1 = (TextView) findViewById(R.id.freedom1);
        txtSemiBussiness1 = (TextView) findViewById(R.id.txtSemiBussiness1);
        txtBuddy1 = (TextView) findViewById(R.id.txtBuddy1);
        txtLoanLimitfromBuddy1 = (TextView) findViewById(R.id.txtLoanLimitfromBuddy1);
        // The level-1 amount view has no number in its id. This is where the one-behind numbering
        // of the amount views begins.
        behalfBuddy = (TextView) findViewById(R.id.behalfBuddy);
        txtTotalGetFromCircleBuddy1 = (TextView) findViewById(R.id.txtTotalGetFromCircleBuddy1);

        txtStartup2 = (TextView) findViewById(R.id.txtStartup2);
        txtrunnner2 = (TextView) findViewById(R.id.txtrunnner2);
        freedom2 = (TextView) findViewById(R.id.freedom2);
        txtSemiBussiness2 = (TextView) findViewById(R.id.txtSemiBussiness2);
        txtBuddy2 = (TextView) findViewById(R.id.txtBuddy2);
        txtLoanLimitfromBuddy2 = (TextView) findViewById(R.id.txtLoanLimitfromBuddy2);
        // The level-2 amount is behalfBuddy1, one behind the level number.
        behalfBuddy1 = (TextView) findViewById(R.id.behalfBuddy1);
        txtTotalGetFromCircleBuddy2 = (TextView) findViewById(R.id.txtTotalGetFromCircleBuddy2);


        txtStartup3 = (TextView) findViewById(R.id.txtStartup3);
        txtrunnner3 = (TextView) findViewById(R.id.txtrunnner3);
        freedom3 = (TextView) findViewById(R.id.freedom3);
        txtSemiBussiness3 = (TextView) findViewById(R.id.txtSemiBussiness3);
        txtBuddy3 = (TextView) findViewById(R.id.txtBuddy3);
        txtLoanLimitfromBuddy3 = (TextView) findViewById(R.id.txtLoanLimitfromBuddy3);
        // The level-3 amount is behalfBuddy2.
        behalfBuddy2 = (TextView) findViewById(R.id.behalfBuddy2);
        txtTotalGetFromCircleBuddy3 = (TextView) findViewById(R.id.txtTotalGetFromCircleBuddy3);

        txtStartup4 = (TextView) findViewById(R.id.txtStartup4);
        txtrunnner4 = (TextView) findViewById(R.id.txtrunnner4);
        freedom4 = (TextView) findViewById(R.id.freedom4);
        txtSemiBussiness4 = (TextView) findViewById(R.id.txtSemiBussiness4);
        txtBuddy4 = (TextView) findViewById(R.id.txtBuddy4);
        txtLoanLimitfromBuddy4 = (TextView) findViewById(R.id.txtLoanLimitfromBuddy4);
        behalfBuddy3 = (TextView) findViewById(R.id.behalfBuddy3);
        txtTotalGetFromCircleBuddy4 = (TextView) findViewById(R.id.txtTotalGetFromCircleBuddy4);


        txtStartup5 = (TextView) findViewById(R.id.txtStartup5);
        txtrunnner5 = (TextView) findViewById(R.id.txtrunnner5);
        freedom5 = (TextView) findViewById(R.id.freedom5);
        txtSemiBussiness5 = (TextView) findViewById(R.id.txtSemiBussiness5);
        txtBuddy5 = (TextView) findViewById(R.id.txtBuddy5);
        txtLoanLimitfromBuddy5 = (TextView) findViewById(R.id.txtLoanLimitfromBuddy5);
        // The level-5 amount is behalfBuddy4, the last one-behind name. Level 6 resumes with
        // behalfBuddy6.
        behalfBuddy4 = (TextView) findViewById(R.id.behalfBuddy4);
        txtTotalGetFromCircleBuddy5 = (TextView) findViewById(R.id.txtTotalGetFromCircleBuddy5);


        // From level 6 on, no per-level total view is bound, so each block has seven lookups
        // instead of eight.
        txtStartup6 = (TextView) findViewById(R.id.txtStartup6);
        txtrunnner6 = (TextView) findViewById(R.id.txtrunnner6);
        freedom6 = (TextView) findViewById(R.id.freedom6);
        txtSemiBussiness6 = (TextView) findViewById(R.id.txtSemiBussiness6);
        txtBuddy6 = (TextView) findViewById(R.id.txtBuddy6);
        txtLoanLimitfromBuddy6 = (TextView) findViewById(R.id.txtLoanLimitfromBuddy6);
        // From here on the amount view numbers match their levels.
        behalfBuddy6 = (TextView) findViewById(R.id.behalfBuddy6);


        txtStartup7 = (TextView) findViewById(R.id.txtStartup7);
        txtrunnner7 = (TextView) findViewById(R.id.txtrunnner7);
        freedom7 = (TextView) findViewById(R.id.freedom7);
        txtSemiBussiness7 = (TextView) findViewById(R.id.txtSemiBussiness7);
        txtBuddy7 = (TextView) findViewById(R.id.txtBuddy7);
        txtLoanLimitfromBuddy7 = (TextView) findViewById(R.id.txtLoanLimitfromBuddy7);
        behalfBuddy7 = (TextView) findViewById(R.id.behalfBuddy7);

        txtStartup8 = (TextView) findViewById(R.id.txtStartup8);
        txtrunnner8 = (TextView) findViewById(R.id.txtrunnner8);
        freedom8 = (TextView) findViewById(R.id.freedom8);
        txtSemiBussiness8 = (TextView) findViewById(R.id.txtSemiBussiness8);
        txtBuddy8 = (TextView) findViewById(R.id.txtBuddy8);
        txtLoanLimitfromBuddy8 = (TextView) findViewById(R.id.txtLoanLimitfromBuddy8);
        behalfBuddy8 = (TextView) findViewById(R.id.behalfBuddy8);

        txtStartup9 = (TextView) findViewById(R.id.txtStartup9);
        txtrunnner9 = (TextView) findViewById(R.id.txtrunnner9);
        freedom9 = (TextView) findViewById(R.id.freedom9);
        txtSemiBussiness9 = (TextView) findViewById(R.id.txtSemiBussiness9);
        txtBuddy9 = (TextView) findViewById(R.id.txtBuddy9);
        txtLoanLimitfromBuddy9 = (TextView) findViewById(R.id.txtLoanLimitfromBuddy9);
        behalfBuddy9 = (TextView) findViewById(R.id.behalfBuddy9);

        txtStartup10 = (TextView) findViewById(R.id.txtStartup10);
        txtrunnner10 = (TextView) findViewById(R.id.txtrunnner10);
        freedom10 = (TextView) findViewById(R.id.freedom10);
        txtSemiBussiness10 = (TextView) findViewById(R.id.txtSemiBussiness10);
        txtBuddy10 = (TextView) findViewById(R.id.txtBuddy10);
        txtLoanLimitfromBuddy10 = (TextView) findViewById(R.id.txtLoanLimitfromBuddy10);
        behalfBuddy10 = (TextView) findViewById(R.id.behalfBuddy10);

        txtStartup11 = (TextView) findViewById(R.id.txtStartup11);
        txtrunnner11 = (TextView) findViewById(R.id.txtrunnner11);
        freedom11 = (TextView) findViewById(R.id.freedom11);
        txtSemiBussiness11 = (TextView) findViewById(R.id.txtSemiBussiness11);
        txtBuddy11 = (TextView) findViewById(R.id.txtBuddy11);
        txtLoanLimitfromBuddy11 = (TextView) findViewById(R.id.txtLoanLimitfromBuddy11);
        behalfBuddy11 = (TextView) findViewById(R.id.behalfBuddy11);

        txtStartup12 = (TextView) findViewById(R.id.txtStartup12);
        txtrunnner12 = (TextView) findViewById(R.id.txtrunnner12);
        freedom12 = (TextView) findViewById(R.id.freedom12);
        txtSemiBussiness12 = (TextView) findViewById(R.id.txtSemiBussiness12);
        txtBuddy12 = (TextView) findViewById(R.id.txtBuddy12);
        txtLoanLimitfromBuddy12 = (TextView) findViewById(R.id.txtLoanLimitfromBuddy12);
        behalfBuddy12 = (TextView) findViewById(R.id.behalfBuddy12);

        txtStartup13 = (TextView) findViewById(R.id.txtStartup13);
        txtrunnner13 = (TextView) findViewById(R.id.txtrunnner13);
        freedom13 = (TextView) findViewById(R.id.freedom13);
        txtSemiBussiness13 = (TextView) findViewById(R.id.txtSemiBussiness13);
        txtBuddy13 = (TextView) findViewById(R.id.txtBuddy13);
        txtLoanLimitfromBuddy13 = (TextView) findViewById(R.id.txtLoanLimitfromBuddy13);
        behalfBuddy13 = (TextView) findViewById(R.id.behalfBuddy13);

        txtStartup14 = (TextView) findViewById(R.id.txtStartup14);
        txtrunnner14 = (TextView) findViewById(R.id.txtrunnner14);
        freedom14 = (TextView) findViewById(R.id.freedom14);
        txtSemiBussiness14 = (TextView) findViewById(R.id.txtSemiBussiness14);
        txtBuddy14 = (TextView) findViewById(R.id.txtBuddy14);
        txtLoanLimitfromBuddy14 = (TextView) findViewById(R.id.txtLoanLimitfromBuddy14);
        behalfBuddy14 = (TextView) findViewById(R.id.behalfBuddy14);

        txtStartup15 = (TextView) findViewById(R.id.txtStartup15);
        txtrunnner15 = (TextView) findViewById(R.id.txtrunnner15);
        freedom15 = (TextView) findViewById(R.id.freedom15);
        txtSemiBussiness15 = (TextView) findViewById(R.id.txtSemiBussiness15);
        txtBuddy15 = (TextView) findViewById(R.id.txtBuddy15);
        txtLoanLimitfromBuddy15 = (TextView) findViewById(R.id.txtLoanLimitfromBuddy15);
        behalfBuddy15 = (TextView) findViewById(R.id.behalfBuddy15);

        txtStartup16 = (TextView) findViewById(R.id.txtStartup16);
        txtrunnner16 = (TextView) findViewById(R.id.txtrunnner16);
        freedom16 = (TextView) findViewById(R.id.freedom16);
        txtSemiBussiness16 = (TextView) findViewById(R.id.txtSemiBussiness16);
        txtBuddy16 = (TextView) findViewById(R.id.txtBuddy16);
        txtLoanLimitfromBuddy16 = (TextView) findViewById(R.id.txtLoanLimitfromBuddy16);
        behalfBuddy16 = (TextView) findViewById(R.id.behalfBuddy16);

        txtStartup17 = (TextView) findViewById(R.id.txtStartup17);
        txtrunnner17 = (TextView) findViewById(R.id.txtrunnner17);
        freedom17 = (TextView) findViewById(R.id.freedom17);
        txtSemiBussiness17 = (TextView) findViewById(R.id.txtSemiBussiness17);
        txtBuddy17 = (TextView) findViewById(R.id.txtBuddy17);
        txtLoanLimitfromBuddy17 = (TextView) findViewById(R.id.txtLoanLimitfromBuddy17);
        behalfBuddy17 = (TextView) findViewById(R.id.behalfBuddy17);

        txtStartup18 = (TextView) findViewById(R.id.txtStartup18);
        txtrunnner18 = (TextView) findViewById(R.id.txtrunnner18);
        freedom18 = (TextView) findViewById(R.id.freedom18);
        txtSemiBussiness18 = (TextView) findViewById(R.id.txtSemiBussiness18);
        txtBuddy18 = (TextView) findViewById(R.id.txtBuddy18);
        txtLoanLimitfromBuddy18 = (TextView) findViewById(R.id.txtLoanLimitfromBuddy18);
        behalfBuddy18 = (TextView) findViewById(R.id.behalfBuddy18);

        txtStartup19 = (TextView) findViewById(R.id.txtStartup19);
        txtrunnner19 = (TextView) findViewById(R.id.txtrunnner19);
        freedom19 = (TextView) findViewById(R.id.freedom19);
        txtSemiBussiness19 = (TextView) findViewById(R.id.txtSemiBussiness19);
        txtBuddy19 = (TextView) findViewById(R.id.txtBuddy19);
        txtLoanLimitfromBuddy19 = (TextView) findViewById(R.id.txtLoanLimitfromBuddy19);
        behalfBuddy19 = (TextView) findViewById(R.id.behalfBuddy19);

        txtStartup20 = (TextView) findViewById(R.id.txtStartup20);
        txtrunnner20 = (TextView) findViewById(R.id.txtrunnner20);
        freedom20 = (TextView) findViewById(R.id.freedom20);
        txtSemiBussiness20 = (TextView) findViewById(R.id.txtSemiBussiness20);
        txtBuddy20 = (TextView) findViewById(R.id.txtBuddy20);
        txtLoanLimitfromBuddy20 = (TextView) findViewById(R.id.txtLoanLimitfromBuddy20);
        behalfBuddy20 = (TextView) findViewById(R.id.behalfBuddy20);


        // Free-count views. The unnumbered id is the overall count and the numbered ids are levels
        // 1 to 20.
        txtFreeBuddy = (TextView) findViewById(R.id.txtFreeBuddy);
        txtFreeBuddy1 = (TextView) findViewById(R.id.txtFreeBuddy1);
        txtFreeBuddy2 = (TextView) findViewById(R.id.txtFreeBuddy2);
        txtFreeBuddy3 = (TextView) findViewById(R.id.txtFreeBuddy3);
        txtFreeBuddy4 = (TextView) findViewById(R.id.txtFreeBuddy4);
        txtFreeBuddy5 = (TextView) findViewById(R.id.txtFreeBuddy5);
        txtFreeBuddy6 = (TextView) findViewById(R.id.txtFreeBuddy6);
        txtFreeBuddy7 = (TextView) findViewById(R.id.txtFreeBuddy7);
        txtFreeBuddy8 = (TextView) findViewById(R.id.txtFreeBuddy8);
        txtFreeBuddy9 = (TextView) findViewById(R.id.txtFreeBuddy9);
        txtFreeBuddy10 = (TextView) findViewById(R.id.txtFreeBuddy10);
        txtFreeBuddy11 = (TextView) findViewById(R.id.txtFreeBuddy11);
        txtFreeBuddy12 = (TextView) findViewById(R.id.txtFreeBuddy12);
        txtFreeBuddy13 = (TextView) findViewById(R.id.txtFreeBuddy13);
        txtFreeBuddy14 = (TextView) findViewById(R.id.txtFreeBuddy14);
        txtFreeBuddy15 = (TextView) findViewById(R.id.txtFreeBuddy15);
        txtFreeBuddy16 = (TextView) findViewById(R.id.txtFreeBuddy16);
        txtFreeBuddy17 = (TextView) findViewById(R.id.txtFreeBuddy17);
        txtFreeBuddy18 = (TextView) findViewById(R.id.txtFreeBuddy18);
        txtFreeBuddy19 = (TextView) findViewById(R.id.txtFreeBuddy19);
        txtFreeBuddy20 = (TextView) findViewById(R.id.txtFreeBuddy20);


        // Upgraded-count views, following the same layout of one overall view and then levels 1 to
        // 20.
        txtUpgradeBuddy = (TextView) findViewById(R.id.txtUpgradeBuddy);
        txtUpgardeBuddy1 = (TextView) findViewById(R.id.txtUpgardeBuddy1);
        txtUpgardeBuddy2 = (TextView) findViewById(R.id.txtUpgardeBuddy2);
        txtUpgardeBuddy3 = (TextView) findViewById(R.id.txtUpgardeBuddy3);
        txtUpgardeBuddy4 = (TextView) findViewById(R.id.txtUpgardeBuddy4);
        txtUpgardeBuddy5 = (TextView) findViewById(R.id.txtUpgardeBuddy5);
        txtUpgardeBuddy6 = (TextView) findViewById(R.id.txtUpgardeBuddy6);
        txtUpgardeBuddy7 = (TextView) findViewById(R.id.txtUpgardeBuddy7);
        txtUpgardeBuddy8 = (TextView) findViewById(R.id.txtUpgardeBuddy8);
        txtUpgardeBuddy9 = (TextView) findViewById(R.id.txtUpgardeBuddy9);
        txtUpgardeBuddy10 = (TextView) findViewById(R.id.txtUpgardeBuddy10);
        txtUpgardeBuddy11 = (TextView) findViewById(R.id.txtUpgardeBuddy11);
        txtUpgardeBuddy12 = (TextView) findViewById(R.id.txtUpgardeBuddy12);
        txtUpgardeBuddy13 = (TextView) findViewById(R.id.txtUpgardeBuddy13);
        txtUpgardeBuddy14 = (TextView) findViewById(R.id.txtUpgardeBuddy14);
        txtUpgardeBuddy15 = (TextView) findViewById(R.id.txtUpgardeBuddy15);
        txtUpgardeBuddy16 = (TextView) findViewById(R.id.txtUpgardeBuddy16);
        txtUpgardeBuddy17 = (TextView) findViewById(R.id.txtUpgardeBuddy17);
        txtUpgardeBuddy18 = (TextView) findViewById(R.id.txtUpgardeBuddy18);
        txtUpgardeBuddy19 = (TextView) findViewById(R.id.txtUpgardeBuddy19);
        txtUpgardeBuddy20 = (TextView) findViewById(R.id.txtUpgardeBuddy20);


        // The home button opens DashboardActivity with a plain intent and no flags, so this screen
        // stays on the back stack beneath it.
        findViewById(R.id.imgview_navigational_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dashboard instance starts on every tap.
                Intent intent_dashboard = new Intent(TeamLevelStatus1.this, DashboardActivity.class);
                startActivity(intent_dashboard);
            }
        });
        // The back arrow behaves exactly like the system back key.
        findViewById(R.id.imgview_navigational_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }

    /**
     * Fetches the profile header for the stored id. On success, the raw body goes to
     * onJsonVerifyResponse1. On any Volley error, the ServerNoTFound screen opens. The wait dialog
     * is never shown or dismissed here.
     */
    private void doSeeverCall() {
        // Endpoint method loan001_checkuserbyid, selected by the query string while the id travels
        // in the POST body.
        final String url = "https://api.backend.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid";
        // Volley delivers both listeners on the main thread, so the handlers can update views
        // directly.
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                // All parsing and view updates happen in onJsonVerifyResponse1. This listener only
                // forwards the body to it.
                onJsonVerifyResponse1(response);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any network, timeout or HTTP error status leads here, and the new screen opens
                // on top of this one.
                Intent intent_servernotsound = new Intent(TeamLevelStatus1.this, ServerNoTFound.class);
                startActivity(intent_servernotsound);
            }
        }) {
            // Volley form-encodes this map as the POST body when it sends the request.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // Sent as the "userid" form field. The value is whatever onCreate read from the
                // preferences.
                params.put("userid", userId);
                return params;
            }
        };

        // Adding request to request queue
        StartupApplication.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Parses the profile JSON object and fills the header. Name and UserId go into the two text
     * views, and PIC_URL is loaded into the round image through Glide. A missing key stops parsing
     * at that key.
     */
    private void onJsonVerifyResponse1(String response) {
        try {
            // Throws JSONException if the body is not a JSON object, and the header then keeps
            // whatever it already showed.
            JSONObject jsonObject=new JSONObject(response);
            // getString throws when a key is absent, so a missing "Name" skips everything after
            // it, including the photo and the id.
            stxtUserName=jsonObject.getString("Name");
            stxtUserId=jsonObject.getString("UserId");
            // The photo address is read before the text views are set, so a missing PIC_URL also
            // leaves the name and id views unset.
            PIC_URL=jsonObject.getString("PIC_URL");
            if (PIC_URL !=null)
            {
                // The current time as the signature gives every load a fresh cache key, so each
                // visit downloads the image again instead of reusing a cached result from an
                // earlier load.
                Glide
                        .with(this)
                        .load(PIC_URL)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                        .into(profile_image);

            }
            else if (PIC_URL==null)
            {
                profile_image.setImageResource(R.drawable.smile);
            }

            // The text views are set last, after the photo load has only been queued, so a slow
            // image download does not delay the name and id.
            txtUserName.setText(stxtUserName);
            txtUserId.setText(stxtUserId);

        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Fetches all team-level figures for the stored id while the blocking dialog is up. Success
     * passes the body to onJsonVerifyResponseFirstLevel, which dismisses the dialog, and failure
     * dismisses it here before leaving for the ServerNoTFound screen.
     */
    private void doFirstLevel() {
        // Shown before the request is queued so the screen is blocked for the whole round trip.
        // Every exit path must call dismiss, because the dialog cannot be cancelled by the user.
        pDialog.show();
        // Endpoint method loan001_getteamlevelbyid. It takes the same single "userid" field as the
        // profile request.
        final String url = "https://api.backend.example/digiapi/MasterData.ashx?method=loan001_getteamlevelbyid";

        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                // The dialog is dismissed inside the handler, not here.
                onJsonVerifyResponseFirstLevel(response);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Dismissed before the new activity starts, so the non-cancelable dialog is not
                // left over this screen.
                pDialog.dismiss();
                // Same error destination as the profile request.
                Intent intent_servernotsound = new Intent(TeamLevelStatus1.this, ServerNoTFound.class);
                startActivity(intent_servernotsound);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // The same id as the profile request, so both halves of the screen describe the
                // same user.
                params.put("userid", userId);
                return params;
            }
        };

        // Adding request to request queue
        StartupApplication.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Turns the team-level JSON into screen text in a fixed order: header totals, then levels 1 to
     * 20, then the upgraded counts, then the free counts. Amounts go through the country rule:
     * India shows value × 68 with two decimals, and every other country shows the server string.
     * Levels 1 to 5 also get a computed total, and the per-level loan limit is converted only for
     * those five levels.
     */
    private void onJsonVerifyResponseFirstLevel(String response) {
        // Dismissed before parsing, so the screen unblocks even when the body turns out to be
        // malformed.
        pDialog.dismiss();
        try {
            // A non-object body throws here, and every view keeps its previous text.
            JSONObject jsonObject = new JSONObject(response);


            // Worked example: "10" parses to 10.0, becomes 680.0 after multiplying, and is shown
            // as "680.00" in India or as the original "10" elsewhere.
            stxtLoanLimitfromBuddy = jsonObject.getString("Total_Loan_Limit_From_Buddy");
            dtxtLoanLimitfromBuddy = Double.parseDouble(stxtLoanLimitfromBuddy);
            // The stored raw string is left unchanged, so it can still be used later to compute
            // the total fund.
            dtxtLoanLimitfromBuddy = (dtxtLoanLimitfromBuddy * 68);
            sdtxtLoanLimitfromBuddy = String.valueOf(df2.format(dtxtLoanLimitfromBuddy));
            // Only the display choice depends on the country. The multiplication above runs either
            // way.
            if (UserInformatuion.sCountryName.equals("India")) {
                txtLoanLimitfromBuddy.setText(sdtxtLoanLimitfromBuddy);
            } else if (!UserInformatuion.sCountryName.equals("India")) {
                txtLoanLimitfromBuddy.setText(stxtLoanLimitfromBuddy);
            }

            // The behalf total uses the same rule. For example, "2.5" is shown as "170.00" in
            // India or as "2.5" elsewhere.
            stxtYouGetBehalfBudddy = jsonObject.getString("BUDDY_TOTAL_AMOUNT");
            dtxtYouGetBehalfBudddy = Double.parseDouble(stxtYouGetBehalfBudddy);
            dtxtYouGetBehalfBudddy = (dtxtYouGetBehalfBudddy * 68);
            sdtxtYouGetBehalfBudddy = String.valueOf(df2.format(dtxtYouGetBehalfBudddy));
            if (UserInformatuion.sCountryName.equals("India")) {
                txtYouGetBehalfBudddy.setText(sdtxtYouGetBehalfBudddy);
            } else if (!UserInformatuion.sCountryName.equals("India")) {
                txtYouGetBehalfBudddy.setText(stxtYouGetBehalfBudddy);
            }

            // The count is shown as received and is never parsed, so non-numeric text here passes
            // through unchanged.
            stxtTotalNumberOfBuddy = jsonObject.getString("BUDDY_TOTAL");
            txtTotalNumberOfBuddy.setText(stxtTotalNumberOfBuddy);

            // The total is the sum of the two raw values, not the multiplied ones. Example: 10 +
            // 2.5 = 12.5.
            double dtxtTotalFund = Double.parseDouble(stxtLoanLimitfromBuddy) + Double.parseDouble(stxtYouGetBehalfBudddy);
            // India shows the multiplied sum: 12.5 × 68 = 850, shown as "850.00".
            String sdtxtTotalFund = String.valueOf(df2.format(dtxtTotalFund * 68));
            // Other countries get the unmultiplied sum with two decimals, so 12.5 is shown as
            // "12.50".
            stxtTotalFund = String.valueOf(df2.format(dtxtTotalFund));
            if (UserInformatuion.sCountryName.equals("India")) {
                txtTotalFund.setText(sdtxtTotalFund);
            } else if (!UserInformatuion.sCountryName.equals("India")) {
                txtTotalFund.setText(stxtTotalFund);
            }

            // Level 1 starts here. Its JSON keys end in _1, and the view and field names follow
            // the mapping described at the field declarations.
            stxtBuddy1 = jsonObject.getString("BUDDY_TOTAL_1");
            txtBuddy1.setText(stxtBuddy1);

            // Level 1 loan limit follows the header rule: India shows value × 68 with two
            // decimals, and other countries show the raw string.
            stxtLoanLimitfromBuddy1 = jsonObject.getString("Loan_Limit_From_Buddy_1");
            dtxtLoanLimitfromBuddy1 = Double.parseDouble(stxtLoanLimitfromBuddy1);
            dtxtLoanLimitfromBuddy1 = (dtxtLoanLimitfromBuddy1 * 68);
            sdtxtLoanLimitfromBuddy1 = String.valueOf(df2.format(dtxtLoanLimitfromBuddy1));
            if (UserInformatuion.sCountryName.equals("India")) {
                txtLoanLimitfromBuddy1.setText(sdtxtLoanLimitfromBuddy1);
            } else if (!UserInformatuion.sCountryName.equals("India")) {
                txtLoanLimitfromBuddy1.setText(stxtLoanLimitfromBuddy1);
            }


            // The level-1 amount is stored in sbehalfBuddy (no number) and shown in behalfBuddy
            // (no number), using the doubles named dincomeFromBuddyDollar1.
            sbehalfBuddy = jsonObject.getString("BUDDY_TOTAL_AMOUNT_1");
            dincomeFromBuddyDollar1 = Double.parseDouble(sbehalfBuddy);
            dincomeFromBuddyDollar1 = (dincomeFromBuddyDollar1 * 68);
            sdincomeFromBuddyDollar1 = String.valueOf(df2.format(dincomeFromBuddyDollar1));
            if (UserInformatuion.sCountryName.equals("India")) {
                behalfBuddy.setText(sdincomeFromBuddyDollar1);
            } else if (!UserInformatuion.sCountryName.equals("India")) {
                behalfBuddy.setText(sbehalfBuddy);
            }


            // The premium, runner, freedom and semi counts are copied straight into their views,
            // without parsing or country logic.
            stxtStartup1 = jsonObject.getString("BUDDY_TOTAL_PREMIUM_1");
            txtStartup1.setText(stxtStartup1);

            stxtrunnner1 = jsonObject.getString("Total_RUNNER_1");
            txtrunnner1.setText(stxtrunnner1);

            // Freedom counts are plain text. They are neither parsed nor converted.
            sfreedom1 = jsonObject.getString("Total_FREEDOM_1");
            freedom1.setText(sfreedom1);

            stxtSemiBussiness1 = jsonObject.getString("Total_SEMI_1");
            txtSemiBussiness1.setText(stxtSemiBussiness1);

            // The level-1 total adds the raw loan limit and the raw amount. Example: "10" and
            // "2.5" give 12.5.
            double dtxtTotalGetFromCircleBuddy1 = Double.parseDouble(stxtLoanLimitfromBuddy1) + Double.parseDouble(sbehalfBuddy);
            // India shows (loan + amount) × 68 with two decimals. For example, 12.5 gives
            // "850.00".
            String sdtxtTotalGetFromCircleBuddy1 = String.valueOf(df2.format(dtxtTotalGetFromCircleBuddy1 * 68));
            // Unlike levels 2 to 5, level 1 has no two-decimal formatting outside India, so 12.5
            // is shown as "12.5" and 12.0 is shown as "12.0".
            stxtTotalGetFromCircleBuddy1 = String.valueOf(dtxtTotalGetFromCircleBuddy1);
            if (UserInformatuion.sCountryName.equals("India")) {
                txtTotalGetFromCircleBuddy1.setText(sdtxtTotalGetFromCircleBuddy1);
            } else if (!UserInformatuion.sCountryName.equals("India")) {
                txtTotalGetFromCircleBuddy1.setText(stxtTotalGetFromCircleBuddy1);
            }


            //2nd Buddy user Starts.....................

            stxtBuddy2 = jsonObject.getString("BUDDY_TOTAL_2");
            // Level 2 reads the keys ending in _2 and follows the same steps as level 1.
            txtBuddy2.setText(stxtBuddy2);

            stxtLoanLimitfromBuddy2 = jsonObject.getString("Loan_Limit_From_Buddy_2");
            dtxtLoanLimitfromBuddy2 = Double.parseDouble(stxtLoanLimitfromBuddy2);
            dtxtLoanLimitfromBuddy2 = (dtxtLoanLimitfromBuddy2 * 68);
            sdtxtLoanLimitfromBuddy2 = String.valueOf(df2.format(dtxtLoanLimitfromBuddy2));
            if (UserInformatuion.sCountryName.equals("India")) {
                txtLoanLimitfromBuddy2.setText(sdtxtLoanLimitfromBuddy2);
            } else if (!UserInformatuion.sCountryName.equals("India")) {
                txtLoanLimitfromBuddy2.setText(stxtLoanLimitfromBuddy2);
            }

            // The level-2 amount goes into sbehalfBuddy1 and behalfBuddy1, one behind the level
            // number, and uses dincomeFromBuddyDollar2.
            sbehalfBuddy1 = jsonObject.getString("BUDDY_TOTAL_AMOUNT_2");
            dincomeFromBuddyDollar2 = Double.parseDouble(sbehalfBuddy1);
            dincomeFromBuddyDollar2 = (dincomeFromBuddyDollar2 * 68);
            sdincomeFromBuddyDollar2 = String.valueOf(df2.format(dincomeFromBuddyDollar2));
            if (UserInformatuion.sCountryName.equals("India")) {
                behalfBuddy1.setText(sdincomeFromBuddyDollar2);
            } else if (!UserInformatuion.sCountryName.equals("India")) {
                behalfBuddy1.setText(sbehalfBuddy1);
            }


            stxtStartup2 = jsonObject.getString("BUDDY_TOTAL_PREMIUM_2");
            txtStartup2.setText(stxtStartup2);

            stxtrunnner2 = jsonObject.getString("Total_RUNNER_2");
            txtrunnner2.setText(stxtrunnner2);

            sfreedom2 = jsonObject.getString("Total_FREEDOM_2");
            freedom2.setText(sfreedom2);

            stxtSemiBussiness2 = jsonObject.getString("Total_SEMI_2");
            txtSemiBussiness2.setText(stxtSemiBussiness2);

            // Level-2 total: raw loan plus raw amount. India shows it multiplied by 68.
            double dtxtTotalGetFromCircleBuddy2 = Double.parseDouble(stxtLoanLimitfromBuddy2) + Double.parseDouble(sbehalfBuddy1);
            String sdtxtTotalGetFromCircleBuddy2 = String.valueOf(df2.format(dtxtTotalGetFromCircleBuddy2 * 68));
            // Outside India, levels 2 to 5 format the total with df2, so a sum of 7 is shown as
            // "7.00".
            stxtTotalGetFromCircleBuddy2 = String.valueOf(df2.format(dtxtTotalGetFromCircleBuddy2));
            if (UserInformatuion.sCountryName.equals("India")) {
                txtTotalGetFromCircleBuddy2.setText(sdtxtTotalGetFromCircleBuddy2);
            } else if (!UserInformatuion.sCountryName.equals("India")) {
                txtTotalGetFromCircleBuddy2.setText(stxtTotalGetFromCircleBuddy2);
            }


            //Third Buddy user details start ...........

            stxtBuddy3 = jsonObject.getString("BUDDY_TOTAL_3");
            // Level 3 reads the keys ending in _3.
            txtBuddy3.setText(stxtBuddy3);

            stxtLoanLimitfromBuddy3 = jsonObject.getString("Loan_Limit_From_Buddy_3");
            dtxtLoanLimitfromBuddy3 = Double.parseDouble(stxtLoanLimitfromBuddy3);
            dtxtLoanLimitfromBuddy3 = (dtxtLoanLimitfromBuddy3 * 68);
            sdtxtLoanLimitfromBuddy3 = String.valueOf(df2.format(dtxtLoanLimitfromBuddy3));
            if (UserInformatuion.sCountryName.equals("India")) {
                txtLoanLimitfromBuddy3.setText(sdtxtLoanLimitfromBuddy3);
            } else if (!UserInformatuion.sCountryName.equals("India")) {
                txtLoanLimitfromBuddy3.setText(stxtLoanLimitfromBuddy3);
            }

            // The level-3 amount is stored in sbehalfBuddy2 and shown in behalfBuddy2. Example:
            // "1" becomes "68.00" in India.
            sbehalfBuddy2 = jsonObject.getString("BUDDY_TOTAL_AMOUNT_3");
            dbehalfBuddy2 = Double.parseDouble(sbehalfBuddy2);
            dbehalfBuddy2 = (dbehalfBuddy2 * 68);
            sdbehalfBuddy2 = String.valueOf(df2.format(dbehalfBuddy2));
            if (UserInformatuion.sCountryName.equals("India")) {
                behalfBuddy2.setText(sdbehalfBuddy2);
            } else if (!UserInformatuion.sCountryName.equals("India")) {
                behalfBuddy2.setText(sbehalfBuddy2);
            }


            stxtStartup3 = jsonObject.getString("BUDDY_TOTAL_PREMIUM_3");
            txtStartup3.setText(stxtStartup3);

            stxtrunnner3 = jsonObject.getString("Total_RUNNER_3");
            txtrunnner3.setText(stxtrunnner3);

            sfreedom3 = jsonObject.getString("Total_FREEDOM_3");
            freedom3.setText(sfreedom3);

            stxtSemiBussiness3 = jsonObject.getString("Total_SEMI_3");
            txtSemiBussiness3.setText(stxtSemiBussiness3);

            // The level-3 total combines the raw loan limit with sbehalfBuddy2, the field that
            // holds index 3.
            double dtxtTotalGetFromCircleBuddy3 = Double.parseDouble(stxtLoanLimitfromBuddy3) + Double.parseDouble(sbehalfBuddy2);
            String sdtxtTotalGetFromCircleBuddy3 = String.valueOf(df2.format(dtxtTotalGetFromCircleBuddy3 * 68));
            stxtTotalGetFromCircleBuddy3 = String.valueOf(df2.format(dtxtTotalGetFromCircleBuddy3));
            if (UserInformatuion.sCountryName.equals("India")) {
                txtTotalGetFromCircleBuddy3.setText(sdtxtTotalGetFromCircleBuddy3);
            } else if (!UserInformatuion.sCountryName.equals("India")) {
                txtTotalGetFromCircleBuddy3.setText(stxtTotalGetFromCircleBuddy3);
            }


            //Four Buddy user details start 	........

            stxtBuddy4 = jsonObject.getString("BUDDY_TOTAL_4");
            // Level 4 reads the keys ending in _4.
            txtBuddy4.setText(stxtBuddy4);

            stxtLoanLimitfromBuddy4 = jsonObject.getString("Loan_Limit_From_Buddy_4");
            dtxtLoanLimitfromBuddy4 = Double.parseDouble(stxtLoanLimitfromBuddy4);
            dtxtLoanLimitfromBuddy4 = (dtxtLoanLimitfromBuddy4 * 68);
            sdtxtLoanLimitfromBuddy4 = String.valueOf(df2.format(dtxtLoanLimitfromBuddy4));
            if (UserInformatuion.sCountryName.equals("India")) {
                txtLoanLimitfromBuddy4.setText(sdtxtLoanLimitfromBuddy4);
            } else if (!UserInformatuion.sCountryName.equals("India")) {
                txtLoanLimitfromBuddy4.setText(stxtLoanLimitfromBuddy4);
            }


            // The level-4 amount is stored in sbehalfBuddy3 and shown in behalfBuddy3.
            sbehalfBuddy3 = jsonObject.getString("BUDDY_TOTAL_AMOUNT_4");
            dbehalfBuddy3 = Double.parseDouble(sbehalfBuddy3);
            dbehalfBuddy3 = (dbehalfBuddy3 * 68);
            sdbehalfBuddy3 = String.valueOf(df2.format(dbehalfBuddy3));
            if (UserInformatuion.sCountryName.equals("India")) {
                behalfBuddy3.setText(sdbehalfBuddy3);
            } else if (!UserInformatuion.sCountryName.equals("India")) {
                behalfBuddy3.setText(sbehalfBuddy3);
            }

            stxtStartup4 = jsonObject.getString("BUDDY_TOTAL_PREMIUM_4");
            txtStartup4.setText(stxtStartup4);

            stxtrunnner4 = jsonObject.getString("Total_RUNNER_4");
            txtrunnner4.setText(stxtrunnner4);

            sfreedom4 = jsonObject.getString("Total_FREEDOM_4");
            freedom4.setText(sfreedom4);

            stxtSemiBussiness4 = jsonObject.getString("Total_SEMI_4");
            txtSemiBussiness4.setText(stxtSemiBussiness4);

            // The level-4 total uses sbehalfBuddy3 together with the raw level-4 loan limit.
            double dtxtTotalGetFromCircleBuddy4 = Double.parseDouble(stxtLoanLimitfromBuddy4) + Double.parseDouble(sbehalfBuddy3);
            String sdtxtTotalGetFromCircleBuddy4 = String.valueOf(df2.format(dtxtTotalGetFromCircleBuddy4 * 68));
            stxtTotalGetFromCircleBuddy4 = String.valueOf(df2.format(dtxtTotalGetFromCircleBuddy4));
            if (UserInformatuion.sCountryName.equals("India")) {
                txtTotalGetFromCircleBuddy4.setText(sdtxtTotalGetFromCircleBuddy4);
            } else if (!UserInformatuion.sCountryName.equals("India")) {
                txtTotalGetFromCircleBuddy4.setText(stxtTotalGetFromCircleBuddy4);
            }

            //Five Buddy user details start 	........

            stxtBuddy5 = jsonObject.getString("BUDDY_TOTAL_5");
            // Level 5 is the last level with a converted loan limit and a computed total.
            txtBuddy5.setText(stxtBuddy5);

            stxtLoanLimitfromBuddy5 = jsonObject.getString("Loan_Limit_From_Buddy_5");
            dtxtLoanLimitfromBuddy5 = Double.parseDouble(stxtLoanLimitfromBuddy5);
            dtxtLoanLimitfromBuddy5 = (dtxtLoanLimitfromBuddy5 * 68);
            sdtxtLoanLimitfromBuddy5 = String.valueOf(df2.format(dtxtLoanLimitfromBuddy5));
            if (UserInformatuion.sCountryName.equals("India")) {
                txtLoanLimitfromBuddy5.setText(sdtxtLoanLimitfromBuddy5);
            } else if (!UserInformatuion.sCountryName.equals("India")) {
                txtLoanLimitfromBuddy5.setText(stxtLoanLimitfromBuddy5);
            }

            // The level-5 amount is stored in sbehalfBuddy4 and shown in behalfBuddy4, the last
            // one-behind pair.
            sbehalfBuddy4 = jsonObject.getString("BUDDY_TOTAL_AMOUNT_5");
            dbehalfBuddy4 = Double.parseDouble(sbehalfBuddy4);
            dbehalfBuddy4 = (dbehalfBuddy4 * 68);
            sdbehalfBuddy4 = String.valueOf(df2.format(dbehalfBuddy4));
            if (UserInformatuion.sCountryName.equals("India")) {
                behalfBuddy4.setText(sdbehalfBuddy4);
            } else if (!UserInformatuion.sCountryName.equals("India")) {
                behalfBuddy4.setText(sbehalfBuddy4);
            }


            stxtStartup5 = jsonObject.getString("BUDDY_TOTAL_PREMIUM_5");
            txtStartup5.setText(stxtStartup5);

            stxtrunnner5 = jsonObject.getString("Total_RUNNER_5");
            txtrunnner5.setText(stxtrunnner5);

            sfreedom5 = jsonObject.getString("Total_FREEDOM_5");
            freedom5.setText(sfreedom5);

            stxtSemiBussiness5 = jsonObject.getString("Total_SEMI_5");
            txtSemiBussiness5.setText(stxtSemiBussiness5);

            // The level-5 total follows the same rule as levels 2 to 4, for example 3 + 4 = 7,
            // shown as "476.00" in India or "7.00" elsewhere.
            double dtxtTotalGetFromCircleBuddy5 = Double.parseDouble(stxtLoanLimitfromBuddy5) + Double.parseDouble(sbehalfBuddy4);
            String sdtxtTotalGetFromCircleBuddy5 = String.valueOf(df2.format(dtxtTotalGetFromCircleBuddy5 * 68));
            stxtTotalGetFromCircleBuddy5 = String.valueOf(df2.format(dtxtTotalGetFromCircleBuddy5));
            if (UserInformatuion.sCountryName.equals("India")) {
                txtTotalGetFromCircleBuddy5.setText(sdtxtTotalGetFromCircleBuddy5);
            } else if (!UserInformatuion.sCountryName.equals("India")) {
                txtTotalGetFromCircleBuddy5.setText(stxtTotalGetFromCircleBuddy5);
            }


            //Six buddy user details start......................

            stxtBuddy6 = jsonObject.getString("BUDDY_TOTAL_6");
            // From level 6 on, each level has its count, loan limit, amount and four category
            // counts, but no total.
            txtBuddy6.setText(stxtBuddy6);

            // Loan limits for levels 6 to 20 are shown exactly as received, in every country, so
            // India sees the raw value here instead of a value multiplied by 68.
            stxtLoanLimitfromBuddy6 = jsonObject.getString("Loan_Limit_From_Buddy_6");
            txtLoanLimitfromBuddy6.setText(stxtLoanLimitfromBuddy6);

            // From level 6 the amount names match the level: sbehalfBuddy6 is shown in
            // behalfBuddy6, multiplied by 68 for India.
            sbehalfBuddy6 = jsonObject.getString("BUDDY_TOTAL_AMOUNT_6");
            dbehalfBuddy6 = Double.parseDouble(sbehalfBuddy6);
            dbehalfBuddy6 = (dbehalfBuddy6 * 68);
            sdbehalfBuddy6 = String.valueOf(df2.format(dbehalfBuddy6));
            if (UserInformatuion.sCountryName.equals("India")) {
                behalfBuddy6.setText(sdbehalfBuddy6);
            } else if (!UserInformatuion.sCountryName.equals("India")) {
                behalfBuddy6.setText(sbehalfBuddy6);
            }

            // Category counts for level 6 are copied as text, with no parsing involved.
            stxtStartup6 = jsonObject.getString("BUDDY_TOTAL_PREMIUM_6");
            txtStartup6.setText(stxtStartup6);

            stxtrunnner6 = jsonObject.getString("Total_RUNNER_6");
            txtrunnner6.setText(stxtrunnner6);

            sfreedom6 = jsonObject.getString("Total_FREEDOM_6");
            freedom6.setText(sfreedom6);

            stxtSemiBussiness6 = jsonObject.getString("Total_SEMI_6");
            txtSemiBussiness6.setText(stxtSemiBussiness6);


            //Seven buddy user details start......................

            stxtBuddy7 = jsonObject.getString("BUDDY_TOTAL_7");
            // Level 7 follows the same pattern as level 6, using the keys ending in _7.
            txtBuddy7.setText(stxtBuddy7);

            stxtLoanLimitfromBuddy7 = jsonObject.getString("Loan_Limit_From_Buddy_7");
            txtLoanLimitfromBuddy7.setText(stxtLoanLimitfromBuddy7);

            // The level-7 amount is the only level-7 value that passes through the country rule.
            // For example, "0.5" becomes "34.00" in India.
            sbehalfBuddy7 = jsonObject.getString("BUDDY_TOTAL_AMOUNT_7");
            dbehalfBuddy7 = Double.parseDouble(sbehalfBuddy7);
            dbehalfBuddy7 = (dbehalfBuddy7 * 68);
            sdbehalfBuddy7 = String.valueOf(df2.format(dbehalfBuddy7));
            if (UserInformatuion.sCountryName.equals("India")) {
                behalfBuddy7.setText(sdbehalfBuddy7);
            } else if (!UserInformatuion.sCountryName.equals("India")) {
                behalfBuddy7.setText(sbehalfBuddy7);
            }

            stxtStartup7 = jsonObject.getString("BUDDY_TOTAL_PREMIUM_7");
            txtStartup7.setText(stxtStartup7);

            stxtrunnner7 = jsonObject.getString("Total_RUNNER_7");
            txtrunnner7.setText(stxtrunnner7);

            sfreedom7 = jsonObject.getString("Total_FREEDOM_7");
            freedom7.setText(sfreedom7);

            stxtSemiBussiness7 = jsonObject.getString("Total_SEMI_7");
            txtSemiBussiness7.setText(stxtSemiBussiness7);


            //Eight buddy user details start....................................................

            stxtBuddy8 = jsonObject.getString("BUDDY_TOTAL_8");
            // Level 8 reads the keys ending in _8. Its loan limit, like the other levels from 6
            // on, stays raw.
            txtBuddy8.setText(stxtBuddy8);

            stxtLoanLimitfromBuddy8 = jsonObject.getString("Loan_Limit_From_Buddy_8");
            txtLoanLimitfromBuddy8.setText(stxtLoanLimitfromBuddy8);

            // The level-8 amount is parsed, so a non-numeric value here stops all later levels and
            // the upgraded and free counts.
            sbehalfBuddy8 = jsonObject.getString("BUDDY_TOTAL_AMOUNT_8");
            dbehalfBuddy8 = Double.parseDouble(sbehalfBuddy8);
            dbehalfBuddy8 = (dbehalfBuddy8 * 68);
            sdbehalfBuddy8 = String.valueOf(df2.format(dbehalfBuddy8));
            if (UserInformatuion.sCountryName.equals("India")) {
                behalfBuddy8.setText(sdbehalfBuddy8);
            } else if (!UserInformatuion.sCountryName.equals("India")) {
                behalfBuddy8.setText(sbehalfBuddy8);
            }

            stxtStartup8 = jsonObject.getString("BUDDY_TOTAL_PREMIUM_8");
            txtStartup8.setText(stxtStartup8);

            stxtrunnner8 = jsonObject.getString("Total_RUNNER_8");
            txtrunnner8.setText(stxtrunnner8);

            sfreedom8 = jsonObject.getString("Total_FREEDOM_8");
            freedom8.setText(sfreedom8);

            stxtSemiBussiness8 = jsonObject.getString("Total_SEMI_8");
            txtSemiBussiness8.setText(stxtSemiBussiness8);


            //Nine buddy user details start.....................................................................

            stxtBuddy9 = jsonObject.getString("BUDDY_TOTAL_9");
            // Level 9 reads the keys ending in _9.
            txtBuddy9.setText(stxtBuddy9);

            stxtLoanLimitfromBuddy9 = jsonObject.getString("Loan_Limit_From_Buddy_9");
            txtLoanLimitfromBuddy9.setText(stxtLoanLimitfromBuddy9);

            // The level-9 amount is multiplied by 68 for India and shown raw elsewhere.
            sbehalfBuddy9 = jsonObject.getString("BUDDY_TOTAL_AMOUNT_9");
            dbehalfBuddy9 = Double.parseDouble(sbehalfBuddy9);
            dbehalfBuddy9 = (dbehalfBuddy9 * 68);
            sdbehalfBuddy9 = String.valueOf(df2.format(dbehalfBuddy9));
            if (UserInformatuion.sCountryName.equals("India")) {
                behalfBuddy9.setText(sdbehalfBuddy9);
            } else if (!UserInformatuion.sCountryName.equals("India")) {
                behalfBuddy9.setText(sbehalfBuddy9);
            }

            stxtStartup9 = jsonObject.getString("BUDDY_TOTAL_PREMIUM_9");
            txtStartup9.setText(stxtStartup9);

            stxtrunnner9 = jsonObject.getString("Total_RUNNER_9");
            txtrunnner9.setText(stxtrunnner9);

            sfreedom9 = jsonObject.getString("Total_FREEDOM_9");
            freedom9.setText(sfreedom9);

            stxtSemiBussiness9 = jsonObject.getString("Total_SEMI_9");
            txtSemiBussiness9.setText(stxtSemiBussiness9);


            //Ten Buddy user details start ..................


            stxtBuddy10 = jsonObject.getString("BUDDY_TOTAL_10");
            // Level 10 reads the keys ending in _10.
            txtBuddy10.setText(stxtBuddy10);

            stxtLoanLimitfromBuddy10 = jsonObject.getString("Loan_Limit_From_Buddy_10");
            txtLoanLimitfromBuddy10.setText(stxtLoanLimitfromBuddy10);

            // The level-10 amount goes through the same country rule, for example "2" becomes
            // "136.00" in India.
            sbehalfBuddy10 = jsonObject.getString("BUDDY_TOTAL_AMOUNT_10");
            dbehalfBuddy10 = Double.parseDouble(sbehalfBuddy10);
            dbehalfBuddy10 = (dbehalfBuddy10 * 68);
            sdbehalfBuddy10 = String.valueOf(df2.format(dbehalfBuddy10));
            if (UserInformatuion.sCountryName.equals("India")) {
                behalfBuddy10.setText(sdbehalfBuddy10);
            } else if (!UserInformatuion.sCountryName.equals("India")) {
                behalfBuddy10.setText(sbehalfBuddy10);
            }

            stxtStartup10 = jsonObject.getString("BUDDY_TOTAL_PREMIUM_10");
            txtStartup10.setText(stxtStartup10);

            stxtrunnner10 = jsonObject.getString("Total_RUNNER_10");
            txtrunnner10.setText(stxtrunnner10);

            sfreedom10 = jsonObject.getString("Total_FREEDOM_10");
            freedom10.setText(sfreedom10);

            stxtSemiBussiness10 = jsonObject.getString("Total_SEMI_10");
            txtSemiBussiness10.setText(stxtSemiBussiness10);


            //Eleven Buddy details start ...........

            stxtBuddy11 = jsonObject.getString("BUDDY_TOTAL_11");
            // Level 11 reads the keys ending in _11.
            txtBuddy11.setText(stxtBuddy11);

            stxtLoanLimitfromBuddy11 = jsonObject.getString("Loan_Limit_From_Buddy_11");
            txtLoanLimitfromBuddy11.setText(stxtLoanLimitfromBuddy11);

            // The level-11 amount is parsed and converted like the other amounts.
            sbehalfBuddy11 = jsonObject.getString("BUDDY_TOTAL_AMOUNT_11");
            dbehalfBuddy11 = Double.parseDouble(sbehalfBuddy11);
            dbehalfBuddy11 = (dbehalfBuddy11 * 68);
            sdbehalfBuddy11 = String.valueOf(df2.format(dbehalfBuddy11));
            if (UserInformatuion.sCountryName.equals("India")) {
                behalfBuddy11.setText(sdbehalfBuddy11);
            } else if (!UserInformatuion.sCountryName.equals("India")) {
                behalfBuddy11.setText(sbehalfBuddy11);
            }

            stxtStartup11 = jsonObject.getString("BUDDY_TOTAL_PREMIUM_11");
            txtStartup11.setText(stxtStartup11);

            stxtrunnner11 = jsonObject.getString("Total_RUNNER_11");
            txtrunnner11.setText(stxtrunnner11);

            sfreedom11 = jsonObject.getString("Total_FREEDOM_11");
            freedom11.setText(sfreedom11);

            stxtSemiBussiness11 = jsonObject.getString("Total_SEMI_11");
            txtSemiBussiness11.setText(stxtSemiBussiness11);


            //Twelve Buddy details start.......................

            stxtBuddy12 = jsonObject.getString("BUDDY_TOTAL_12");
            // Level 12 reads the keys ending in _12.
            txtBuddy12.setText(stxtBuddy12);

            stxtLoanLimitfromBuddy12 = jsonObject.getString("Loan_Limit_From_Buddy_12");
            txtLoanLimitfromBuddy12.setText(stxtLoanLimitfromBuddy12);

            // The level-12 amount follows the same rule. Its view is behalfBuddy12.
            sbehalfBuddy12 = jsonObject.getString("BUDDY_TOTAL_AMOUNT_12");
            dbehalfBuddy12 = Double.parseDouble(sbehalfBuddy12);
            dbehalfBuddy12 = (dbehalfBuddy12 * 68);
            sdbehalfBuddy12 = String.valueOf(df2.format(dbehalfBuddy12));
            if (UserInformatuion.sCountryName.equals("India")) {
                behalfBuddy12.setText(sdbehalfBuddy12);
            } else if (!UserInformatuion.sCountryName.equals("India")) {
                behalfBuddy12.setText(sbehalfBuddy12);
            }

            stxtStartup12 = jsonObject.getString("BUDDY_TOTAL_PREMIUM_12");
            txtStartup12.setText(stxtStartup12);

            stxtrunnner12 = jsonObject.getString("Total_RUNNER_12");
            txtrunnner12.setText(stxtrunnner12);

            sfreedom12 = jsonObject.getString("Total_FREEDOM_12");
            freedom12.setText(sfreedom12);

            stxtSemiBussiness12 = jsonObject.getString("Total_SEMI_12");
            txtSemiBussiness12.setText(stxtSemiBussiness12);


            // Thirteen Buddy details start .................

            stxtBuddy13 = jsonObject.getString("BUDDY_TOTAL_13");
            // Level 13 reads the keys ending in _13.
            txtBuddy13.setText(stxtBuddy13);

            stxtLoanLimitfromBuddy13 = jsonObject.getString("Loan_Limit_From_Buddy_13");
            txtLoanLimitfromBuddy13.setText(stxtLoanLimitfromBuddy13);

            // The level-13 amount is shown as value × 68 with two decimals in India.
            sbehalfBuddy13 = jsonObject.getString("BUDDY_TOTAL_AMOUNT_13");
            dbehalfBuddy13 = Double.parseDouble(sbehalfBuddy13);
            dbehalfBuddy13 = (dbehalfBuddy13 * 68);
            sdbehalfBuddy13 = String.valueOf(df2.format(dbehalfBuddy13));
            if (UserInformatuion.sCountryName.equals("India")) {
                behalfBuddy13.setText(sdbehalfBuddy13);
            } else if (!UserInformatuion.sCountryName.equals("India")) {
                behalfBuddy13.setText(sbehalfBuddy13);
            }

            stxtStartup13 = jsonObject.getString("BUDDY_TOTAL_PREMIUM_13");
            txtStartup13.setText(stxtStartup13);

            stxtrunnner13 = jsonObject.getString("Total_RUNNER_13");
            txtrunnner13.setText(stxtrunnner13);

            sfreedom13 = jsonObject.getString("Total_FREEDOM_13");
            freedom13.setText(sfreedom13);

            stxtSemiBussiness13 = jsonObject.getString("Total_SEMI_13");
            txtSemiBussiness13.setText(stxtSemiBussiness13);


            //Fourteen Buddy details start .................

            stxtBuddy14 = jsonObject.getString("BUDDY_TOTAL_14");
            // Level 14 reads the keys ending in _14.
            txtBuddy14.setText(stxtBuddy14);

            stxtLoanLimitfromBuddy14 = jsonObject.getString("Loan_Limit_From_Buddy_14");
            txtLoanLimitfromBuddy14.setText(stxtLoanLimitfromBuddy14);

            // The level-14 amount follows the same country rule.
            sbehalfBuddy14 = jsonObject.getString("BUDDY_TOTAL_AMOUNT_14");
            dbehalfBuddy14 = Double.parseDouble(sbehalfBuddy14);
            dbehalfBuddy14 = (dbehalfBuddy14 * 68);
            sdbehalfBuddy14 = String.valueOf(df2.format(dbehalfBuddy14));
            if (UserInformatuion.sCountryName.equals("India")) {
                behalfBuddy14.setText(sdbehalfBuddy14);
            } else if (!UserInformatuion.sCountryName.equals("India")) {
                behalfBuddy14.setText(sbehalfBuddy14);
            }

            stxtStartup14 = jsonObject.getString("BUDDY_TOTAL_PREMIUM_14");
            txtStartup14.setText(stxtStartup14);

            stxtrunnner14 = jsonObject.getString("Total_RUNNER_14");
            txtrunnner14.setText(stxtrunnner14);

            sfreedom14 = jsonObject.getString("Total_FREEDOM_14");
            freedom14.setText(sfreedom14);

            stxtSemiBussiness14 = jsonObject.getString("Total_SEMI_14");
            txtSemiBussiness14.setText(stxtSemiBussiness14);


            //Fifteen Buddy Details start .................

            stxtBuddy15 = jsonObject.getString("BUDDY_TOTAL_15");
            // Level 15 reads the keys ending in _15.
            txtBuddy15.setText(stxtBuddy15);

            stxtLoanLimitfromBuddy15 = jsonObject.getString("Loan_Limit_From_Buddy_15");
            txtLoanLimitfromBuddy15.setText(stxtLoanLimitfromBuddy15);

            // The level-15 amount is parsed here. Empty text throws NumberFormatException and ends
            // processing.
            sbehalfBuddy15 = jsonObject.getString("BUDDY_TOTAL_AMOUNT_15");
            dbehalfBuddy15 = Double.parseDouble(sbehalfBuddy15);
            dbehalfBuddy15 = (dbehalfBuddy15 * 68);
            sdbehalfBuddy15 = String.valueOf(df2.format(dbehalfBuddy15));
            if (UserInformatuion.sCountryName.equals("India")) {
                behalfBuddy15.setText(sdbehalfBuddy15);
            } else if (!UserInformatuion.sCountryName.equals("India")) {
                behalfBuddy15.setText(sbehalfBuddy15);
            }

            stxtStartup15 = jsonObject.getString("BUDDY_TOTAL_PREMIUM_15");
            txtStartup15.setText(stxtStartup15);

            stxtrunnner15 = jsonObject.getString("Total_RUNNER_15");
            txtrunnner15.setText(stxtrunnner15);

            sfreedom15 = jsonObject.getString("Total_FREEDOM_15");
            freedom15.setText(sfreedom15);

            stxtSemiBussiness15 = jsonObject.getString("Total_SEMI_15");
            txtSemiBussiness15.setText(stxtSemiBussiness15);


            //Sixteen Buddy details start..............................................................

            stxtBuddy16 = jsonObject.getString("BUDDY_TOTAL_16");
            // Level 16 reads the keys ending in _16.
            txtBuddy16.setText(stxtBuddy16);

            stxtLoanLimitfromBuddy16 = jsonObject.getString("Loan_Limit_From_Buddy_16");
            txtLoanLimitfromBuddy16.setText(stxtLoanLimitfromBuddy16);

            // The level-16 amount follows the same country rule.
            sbehalfBuddy16 = jsonObject.getString("BUDDY_TOTAL_AMOUNT_16");
            dbehalfBuddy16 = Double.parseDouble(sbehalfBuddy16);
            dbehalfBuddy16 = (dbehalfBuddy16 * 68);
            sdbehalfBuddy16 = String.valueOf(df2.format(dbehalfBuddy16));
            if (UserInformatuion.sCountryName.equals("India")) {
                behalfBuddy16.setText(sdbehalfBuddy16);
            } else if (!UserInformatuion.sCountryName.equals("India")) {
                behalfBuddy16.setText(sbehalfBuddy16);
            }

            stxtStartup16 = jsonObject.getString("BUDDY_TOTAL_PREMIUM_16");
            txtStartup16.setText(stxtStartup16);

            stxtrunnner16 = jsonObject.getString("Total_RUNNER_16");
            txtrunnner16.setText(stxtrunnner16);

            sfreedom16 = jsonObject.getString("Total_FREEDOM_16");
            freedom16.setText(sfreedom16);

            stxtSemiBussiness16 = jsonObject.getString("Total_SEMI_16");
            txtSemiBussiness16.setText(stxtSemiBussiness16);


            //Seventeen Buddy details start.....................................................................

            stxtBuddy17 = jsonObject.getString("BUDDY_TOTAL_17");
            // Level 17 reads the keys ending in _17.
            txtBuddy17.setText(stxtBuddy17);

            stxtLoanLimitfromBuddy17 = jsonObject.getString("Loan_Limit_From_Buddy_17");
            txtLoanLimitfromBuddy17.setText(stxtLoanLimitfromBuddy17);

            // The level-17 amount follows the same country rule.
            sbehalfBuddy17 = jsonObject.getString("BUDDY_TOTAL_AMOUNT_17");
            dbehalfBuddy17 = Double.parseDouble(sbehalfBuddy17);
            dbehalfBuddy17 = (dbehalfBuddy17 * 68);
            sdbehalfBuddy17 = String.valueOf(df2.format(dbehalfBuddy17));
            if (UserInformatuion.sCountryName.equals("India")) {
                behalfBuddy17.setText(sdbehalfBuddy17);
            } else if (!UserInformatuion.sCountryName.equals("India")) {
                behalfBuddy17.setText(sbehalfBuddy17);
            }

            stxtStartup17 = jsonObject.getString("BUDDY_TOTAL_PREMIUM_17");
            txtStartup17.setText(stxtStartup17);

            stxtrunnner17 = jsonObject.getString("Total_RUNNER_17");
            txtrunnner17.setText(stxtrunnner17);

            sfreedom17 = jsonObject.getString("Total_FREEDOM_17");
            freedom17.setText(sfreedom17);

            stxtSemiBussiness17 = jsonObject.getString("Total_SEMI_17");
            txtSemiBussiness17.setText(stxtSemiBussiness17);


            //Eighteen Buddy details start.................................................................

            stxtBuddy18 = jsonObject.getString("BUDDY_TOTAL_18");
            // Level 18 reads the keys ending in _18.
            txtBuddy18.setText(stxtBuddy18);

            stxtLoanLimitfromBuddy18 = jsonObject.getString("Loan_Limit_From_Buddy_18");
            txtLoanLimitfromBuddy18.setText(stxtLoanLimitfromBuddy18);


            // The level-18 amount follows the same country rule.
            sbehalfBuddy18 = jsonObject.getString("BUDDY_TOTAL_AMOUNT_18");
            dbehalfBuddy18 = Double.parseDouble(sbehalfBuddy18);
            dbehalfBuddy18 = (dbehalfBuddy18 * 68);
            sdbehalfBuddy18 = String.valueOf(df2.format(dbehalfBuddy18));
            if (UserInformatuion.sCountryName.equals("India")) {
                behalfBuddy18.setText(sdbehalfBuddy18);
            } else if (!UserInformatuion.sCountryName.equals("India")) {
                behalfBuddy18.setText(sbehalfBuddy18);
            }

            stxtStartup18 = jsonObject.getString("BUDDY_TOTAL_PREMIUM_18");
            txtStartup18.setText(stxtStartup18);

            stxtrunnner18 = jsonObject.getString("Total_RUNNER_18");
            txtrunnner18.setText(stxtrunnner18);

            sfreedom18 = jsonObject.getString("Total_FREEDOM_18");
            freedom18.setText(sfreedom18);

            stxtSemiBussiness18 = jsonObject.getString("Total_SEMI_18");
            txtSemiBussiness18.setText(stxtSemiBussiness18);


            //Nineteen Buddy details start ...........


            stxtBuddy19 = jsonObject.getString("BUDDY_TOTAL_19");
            // Level 19 reads the keys ending in _19.
            txtBuddy19.setText(stxtBuddy19);

            stxtLoanLimitfromBuddy19 = jsonObject.getString("Loan_Limit_From_Buddy_19");
            txtLoanLimitfromBuddy19.setText(stxtLoanLimitfromBuddy19);


            // The level-19 amount follows the same country rule.
            sbehalfBuddy19 = jsonObject.getString("BUDDY_TOTAL_AMOUNT_19");
            dbehalfBuddy19 = Double.parseDouble(sbehalfBuddy19);
            dbehalfBuddy19 = (dbehalfBuddy19 * 68);
            sdbehalfBuddy19 = String.valueOf(df2.format(dbehalfBuddy19));
            if (UserInformatuion.sCountryName.equals("India")) {
                behalfBuddy19.setText(sdbehalfBuddy19);
            } else if (!UserInformatuion.sCountryName.equals("India")) {
                behalfBuddy19.setText(sbehalfBuddy19);
            }

            stxtStartup19 = jsonObject.getString("BUDDY_TOTAL_PREMIUM_19");
            txtStartup19.setText(stxtStartup19);

            stxtrunnner19 = jsonObject.getString("Total_RUNNER_19");
            txtrunnner19.setText(stxtrunnner19);

            sfreedom19 = jsonObject.getString("Total_FREEDOM_19");
            freedom19.setText(sfreedom19);

            stxtSemiBussiness19 = jsonObject.getString("Total_SEMI_19");
            txtSemiBussiness19.setText(stxtSemiBussiness19);


            //Twenty buddy details start..................


            stxtBuddy20 = jsonObject.getString("BUDDY_TOTAL_20");
            // Level 20 is the last numbered level. The upgraded and free counts are read only
            // after all twenty levels have been processed.
            txtBuddy20.setText(stxtBuddy20);

            stxtLoanLimitfromBuddy20 = jsonObject.getString("Loan_Limit_From_Buddy_20");
            txtLoanLimitfromBuddy20.setText(stxtLoanLimitfromBuddy20);


            // The level-20 amount is the last value parsed as a number. After it, only string
            // copies remain.
            sbehalfBuddy20 = jsonObject.getString("BUDDY_TOTAL_AMOUNT_20");
            dbehalfBuddy20 = Double.parseDouble(sbehalfBuddy20);
            dbehalfBuddy20 = (dbehalfBuddy20 * 68);
            sdbehalfBuddy20 = String.valueOf(df2.format(dbehalfBuddy20));
            if (UserInformatuion.sCountryName.equals("India")) {
                behalfBuddy20.setText(sdbehalfBuddy20);
            } else if (!UserInformatuion.sCountryName.equals("India")) {
                behalfBuddy20.setText(sbehalfBuddy20);
            }

            // Category counts for level 20 are copied like those of every other level.
            stxtStartup20 = jsonObject.getString("BUDDY_TOTAL_PREMIUM_20");
            txtStartup20.setText(stxtStartup20);

            stxtrunnner20 = jsonObject.getString("Total_RUNNER_20");
            txtrunnner20.setText(stxtrunnner20);

            sfreedom20 = jsonObject.getString("Total_FREEDOM_20");
            freedom20.setText(sfreedom20);

            stxtSemiBussiness20 = jsonObject.getString("Total_SEMI_20");
            txtSemiBussiness20.setText(stxtSemiBussiness20);

            // Upgraded counts come next, starting with the overall BUDDY_UPGRADED value. They are
            // shown as text and are never converted.
            stxtUpgradeBuddy = jsonObject.getString("BUDDY_UPGRADED");
            txtUpgradeBuddy.setText(stxtUpgradeBuddy);

            // The per-level upgraded counts run from BUDDY_UPGRADED_1 to BUDDY_UPGRADED_20. A
            // missing key stops the rest of the list and all of the free counts.
            stxtUpgardeBuddy1 = jsonObject.getString("BUDDY_UPGRADED_1");
            txtUpgardeBuddy1.setText(stxtUpgardeBuddy1);

            stxtUpgardeBuddy2 = jsonObject.getString("BUDDY_UPGRADED_2");
            txtUpgardeBuddy2.setText(stxtUpgardeBuddy2);

            stxtUpgardeBuddy3 = jsonObject.getString("BUDDY_UPGRADED_3");
            txtUpgardeBuddy3.setText(stxtUpgardeBuddy3);

            stxtUpgardeBuddy4 = jsonObject.getString("BUDDY_UPGRADED_4");
            txtUpgardeBuddy4.setText(stxtUpgardeBuddy4);

            stxtUpgardeBuddy5 = jsonObject.getString("BUDDY_UPGRADED_5");
            txtUpgardeBuddy5.setText(stxtUpgardeBuddy5);

            stxtUpgardeBuddy6 = jsonObject.getString("BUDDY_UPGRADED_6");
            txtUpgardeBuddy6.setText(stxtUpgardeBuddy6);

            stxtUpgardeBuddy7 = jsonObject.getString("BUDDY_UPGRADED_7");
            txtUpgardeBuddy7.setText(stxtUpgardeBuddy7);

            stxtUpgardeBuddy8 = jsonObject.getString("BUDDY_UPGRADED_8");
            txtUpgardeBuddy8.setText(stxtUpgardeBuddy8);

            stxtUpgardeBuddy9 = jsonObject.getString("BUDDY_UPGRADED_9");
            txtUpgardeBuddy9.setText(stxtUpgardeBuddy9);

            stxtUpgardeBuddy10 = jsonObject.getString("BUDDY_UPGRADED_10");
            txtUpgardeBuddy10.setText(stxtUpgardeBuddy10);

            stxtUpgardeBuddy11 = jsonObject.getString("BUDDY_UPGRADED_11");
            txtUpgardeBuddy11.setText(stxtUpgardeBuddy11);

            stxtUpgardeBuddy12 = jsonObject.getString("BUDDY_UPGRADED_12");
            txtUpgardeBuddy12.setText(stxtUpgardeBuddy12);

            stxtUpgardeBuddy13 = jsonObject.getString("BUDDY_UPGRADED_13");
            txtUpgardeBuddy13.setText(stxtUpgardeBuddy13);

            stxtUpgardeBuddy14 = jsonObject.getString("BUDDY_UPGRADED_14");
            txtUpgardeBuddy14.setText(stxtUpgardeBuddy14);

            stxtUpgardeBuddy15 = jsonObject.getString("BUDDY_UPGRADED_15");
            txtUpgardeBuddy15.setText(stxtUpgardeBuddy15);

            stxtUpgardeBuddy16 = jsonObject.getString("BUDDY_UPGRADED_16");
            txtUpgardeBuddy16.setText(stxtUpgardeBuddy16);

            stxtUpgardeBuddy17 = jsonObject.getString("BUDDY_UPGRADED_17");
            txtUpgardeBuddy17.setText(stxtUpgardeBuddy17);

            stxtUpgardeBuddy18 = jsonObject.getString("BUDDY_UPGRADED_18");
            txtUpgardeBuddy18.setText(stxtUpgardeBuddy18);

            stxtUpgardeBuddy19 = jsonObject.getString("BUDDY_UPGRADED_19");
            txtUpgardeBuddy19.setText(stxtUpgardeBuddy19);

            stxtUpgardeBuddy20 = jsonObject.getString("BUDDY_UPGRADED_20");
            txtUpgardeBuddy20.setText(stxtUpgardeBuddy20);

            // Free counts come last, starting with the overall BUDDY_TOTAL_FREE value, so any
            // earlier parse failure leaves all of them unfilled.
            stxtFreeBuddy = jsonObject.getString("BUDDY_TOTAL_FREE");
            txtFreeBuddy.setText(stxtFreeBuddy);

            // The per-level free counts run from BUDDY_TOTAL_FREE_1 to BUDDY_TOTAL_FREE_20 and are
            // copied as text.
            stxtFreeBuddy1 = jsonObject.getString("BUDDY_TOTAL_FREE_1");
            txtFreeBuddy1.setText(stxtFreeBuddy1);

            stxtFreeBuddy2 = jsonObject.getString("BUDDY_TOTAL_FREE_2");
            txtFreeBuddy2.setText(stxtFreeBuddy2);

            stxtFreeBuddy3 = jsonObject.getString("BUDDY_TOTAL_FREE_3");
            txtFreeBuddy3.setText(stxtFreeBuddy3);

            stxtFreeBuddy4 = jsonObject.getString("BUDDY_TOTAL_FREE_4");
            txtFreeBuddy4.setText(stxtFreeBuddy4);

            stxtFreeBuddy5 = jsonObject.getString("BUDDY_TOTAL_FREE_5");
            txtFreeBuddy5.setText(stxtFreeBuddy5);

            stxtFreeBuddy6 = jsonObject.getString("BUDDY_TOTAL_FREE_6");
            txtFreeBuddy6.setText(stxtFreeBuddy6);

            stxtFreeBuddy7 = jsonObject.getString("BUDDY_TOTAL_FREE_7");
            txtFreeBuddy7.setText(stxtFreeBuddy7);

            stxtFreeBuddy8 = jsonObject.getString("BUDDY_TOTAL_FREE_8");
            txtFreeBuddy8.setText(stxtFreeBuddy8);

            stxtFreeBuddy9 = jsonObject.getString("BUDDY_TOTAL_FREE_9");
            txtFreeBuddy9.setText(stxtFreeBuddy9);

            stxtFreeBuddy10 = jsonObject.getString("BUDDY_TOTAL_FREE_10");
            txtFreeBuddy10.setText(stxtFreeBuddy10);

            stxtFreeBuddy11 = jsonObject.getString("BUDDY_TOTAL_FREE_11");
            txtFreeBuddy11.setText(stxtFreeBuddy11);

            stxtFreeBuddy12 = jsonObject.getString("BUDDY_TOTAL_FREE_12");
            txtFreeBuddy12.setText(stxtFreeBuddy12);

            stxtFreeBuddy13 = jsonObject.getString("BUDDY_TOTAL_FREE_13");
            txtFreeBuddy13.setText(stxtFreeBuddy13);

            stxtFreeBuddy14 = jsonObject.getString("BUDDY_TOTAL_FREE_14");
            txtFreeBuddy14.setText(stxtFreeBuddy14);

            stxtFreeBuddy15 = jsonObject.getString("BUDDY_TOTAL_FREE_15");
            txtFreeBuddy15.setText(stxtFreeBuddy15);

            stxtFreeBuddy16 = jsonObject.getString("BUDDY_TOTAL_FREE_16");
            txtFreeBuddy16.setText(stxtFreeBuddy16);

            stxtFreeBuddy17 = jsonObject.getString("BUDDY_TOTAL_FREE_17");
            txtFreeBuddy17.setText(stxtFreeBuddy17);

            stxtFreeBuddy18 = jsonObject.getString("BUDDY_TOTAL_FREE_18");
            txtFreeBuddy18.setText(stxtFreeBuddy18);

            stxtFreeBuddy19 = jsonObject.getString("BUDDY_TOTAL_FREE_19");
            txtFreeBuddy19.setText(stxtFreeBuddy19);

            stxtFreeBuddy20 = jsonObject.getString("BUDDY_TOTAL_FREE_20");
            txtFreeBuddy20.setText(stxtFreeBuddy20);


        } catch (JSONException | NumberFormatException e) {
            // A missing key throws JSONException, and a non-numeric or empty amount throws
            // NumberFormatException from Double.parseDouble. Either one ends the method at that
            // point: views written earlier keep their new text, later views keep whatever they
            // showed before, and the dialog is already gone.
            Log.getStackTraceString(e);

        }
    }

}
