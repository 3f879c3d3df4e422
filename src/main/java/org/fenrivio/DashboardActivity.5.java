package org.fenrivio;

import android.content.Intent;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.DecimalFormat;
import org.json.JSONException;
import org.json.JSONObject;
import org.fenrivio.utils.UserInformatuion;

/**
 * Dashboard screen whose views are filled from a profile JSON response. Bottom-navigation taps are
 * routed by user type and account status.
 */
public class DashboardActivity extends AppCompatActivity {

    View not_freedom, freedom_account, confirmFeature, not_runner, not_semibusiness, userinmoneyBack;
    View notConfirmFeature;
    TextView referandearn, txtValue1,txtAccountStatus;
    private TextView txtlaontaken, txtview_investment,txtNotApproved;
    TextView txtview_dialog_title9;
    LinearLayout lineraLayoutSwitch,linearLayoutNotPrimium,linearNoLimit,linearLayoutUserStatus,linearLayoutApprovedLimit,linearLayoutApproved,linearLayoutGotLimitFromCircles, linearLayoutRecyclerview, linearLoanEligibility,linearInvestment,linaerLayoutButtton,lineraLayoutTakeAction;
    Button txtMoneyBack,btnLoanHistory,btnGetMoneyNow;
    double dtxtValueDollar, dtxtRunningLoanDollarIcon, dtxtLendingDollarIcon, dtxtloanEligibility;
    String sdtxtValueDollar, sdtxtRunningLoanDollarIcon, sdtxtLendingDollarIcon, sdtxtloanEligibility, Account_Status, sdtxtClosedLimit, sdtxtDeniedLimit, sAutoLoan, INVOICE_1,
            INVOICE_2, sLoan_Overdue, sdtxtOverdueInterest, sInterest_Overdue, sIntersateRate, sPopUpShow;
    double dtxtClosedLimit, dtxtDeniedLimit, dtxtOverDueLoan, dtxtOverdueInterest;
    String stxtClosedLimit, sdtxtOverDueLoan, stxtloanEligibility;
    String stxtDeniedLimit,sTotal,sPendingList,CountryId,CountryId2;
    private TextView txtloanEligibility;
    TextView txtClosedLimit, txtDeniedLimit, txtOff,txtOverDueLoan,txtOverdueInterest;
    Switch switchButton;
    ImageView vec9,imgview_Flag;
    private FrameLayout layout_takeloan;
    String MOBILE_VERIFY,countryName,countryName1;
    String DEFAULTER_DATE_SYSTEM,userType7,DEFAULT_DAYS;
    int nDEFAULTER_DATE_SYSTEM,nTotal,nDEFAULT_DAYS;
    BottomSheetDialog dialog2,dialog9;
    /**
     * Static, so every instance of this activity shares one formatter.
     */
    private static DecimalFormat df2;
    BottomNavigationView bottomnavigation;

    /**
     * Parses the profile JSON response and populates the dashboard UI: account status,
     * loan limits (closed, denied, bounced, overdue), auto-loan toggle, invoices,
     * interest rate popup, and feature visibility by user type (FREE/FREEDOM/etc.).
     */
    private void onJsonUpdateProfidoCheckThreeScreen(String response) {
        try {

            JSONObject jsonObject = new JSONObject(response);

            // Each getString throws JSONException when its key is absent, which ends the update at
            // that read.
            String strcontname = jsonObject.getString("CountryId");
            countryName = jsonObject.getString("Country");
            Account_Status = jsonObject.getString("Account_Status");
            String User_NewType = jsonObject.getString("NEW_USER_TYPE");
            sPopUpShow = jsonObject.getString("POPUP_SHOW");
            String str5 = jsonObject.getString("TOTAL_LENDING_AMOUNT");
            DEFAULT_DAYS = jsonObject.getString("DEFAULT_DAYS");
            DEFAULTER_DATE_SYSTEM = jsonObject.getString("DEFAULTER_DATE_SYSTEM");
            MOBILE_VERIFY = jsonObject.getString("MOBILE_VERIFY");
            sPendingList=jsonObject.getString("PLACEMENT_PENDING");
            // Written to the shared UserInformatuion holder before the later numeric parsing, so
            // it is kept even if a later read fails.
            UserInformatuion.wallettransfer=jsonObject.getString("Amount_Minimum");

            // Both day counts must be plain integers. A value such as "91.0" throws
            // NumberFormatException, which the JSONException handler at the end does not catch.
            nDEFAULT_DAYS=Integer.parseInt(DEFAULT_DAYS);
            nDEFAULTER_DATE_SYSTEM = Integer.parseInt(DEFAULTER_DATE_SYSTEM);
            // Difference between the two day counters. For example, DEFAULTER_DATE_SYSTEM 105 and
            // DEFAULT_DAYS 98 give 7. Here it is only stored as sTotal.
            nTotal=nDEFAULTER_DATE_SYSTEM-nDEFAULT_DAYS;
            sTotal=String.valueOf(nTotal);

            // Only the exact upper-case values change the view. Anything else keeps the current
            // visibility.
            if(sPendingList.equals("FALSE")){
                lineraLayoutTakeAction.setVisibility(View.GONE);
            }else if(sPendingList.equals("TRUE")){
                lineraLayoutTakeAction.setVisibility(View.VISIBLE);
            }

            // A status other than DEFAULTER or OKAY leaves the status text and colour from the
            // previous update.
            if (Account_Status.equals("DEFAULTER")) {

                // Matching is on the exact string, so " 91" or "091" skips every branch. Days 91
                // to 100 count down to defaulter as 101 minus the day (91 gives 10 days, 100 gives
                // 1 day). Days 101 to 105 count down to termination as 106 minus the day (101
                // gives 5, 105 gives 1).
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
                txtAccountStatus.setText("Wow! Running Awesome");
                txtAccountStatus.setTextColor(getResources().getColor(R.color.colorPrimary));
            }

            // Double.parseDouble throws NumberFormatException on an empty or non-numeric amount,
            // and that exception is not caught by the JSONException handler.
            dtxtLendingDollarIcon = Double.parseDouble(str5);
            // Every amount shown for India is the server figure times 68, then formatted by df2.
            // For example, "12.5" becomes 850.0 before formatting. Other countries see the
            // unscaled server string.
            dtxtLendingDollarIcon = dtxtLendingDollarIcon * 68;
            sdtxtLendingDollarIcon = String.valueOf(df2.format(dtxtLendingDollarIcon));
            // Stores the raw, unscaled lending amount, not the value times 68.
            UserInformatuion.sLending = str5;

            stxtClosedLimit = jsonObject.getString("LOAN_LIMIT_USED");
            dtxtClosedLimit = Double.parseDouble(stxtClosedLimit);

            dtxtClosedLimit = dtxtClosedLimit * 68;
            sdtxtClosedLimit = String.valueOf(df2.format(dtxtClosedLimit));

            stxtDeniedLimit = jsonObject.getString("LOAN_LIMIT_DENIED");
            dtxtDeniedLimit = Double.parseDouble(stxtDeniedLimit);

            dtxtDeniedLimit = dtxtDeniedLimit * 68;
            sdtxtDeniedLimit = String.valueOf(df2.format(dtxtDeniedLimit));

            stxtloanEligibility = jsonObject.getString("LOAN_LIMIT_BOUNCED");
            // txtloanEligibility is filled from this LOAN_LIMIT_BOUNCED value.
            dtxtloanEligibility = Double.parseDouble(stxtloanEligibility);

            dtxtloanEligibility = dtxtloanEligibility * 68;
            sdtxtloanEligibility = String.valueOf(df2.format(dtxtloanEligibility));

            sAutoLoan = jsonObject.getString("AUTO_LOAN");

            INVOICE_1 = jsonObject.getString("INVOICE_1");
            sLoan_Overdue = jsonObject.getString("Loan_Overdue");

            dtxtOverDueLoan = Double.parseDouble(sLoan_Overdue);
            dtxtOverDueLoan = dtxtOverDueLoan * 68;
            sdtxtOverDueLoan = String.valueOf(df2.format(dtxtOverDueLoan));

            sInterest_Overdue = jsonObject.getString("Interest_Overdue");
            dtxtOverdueInterest = Double.parseDouble(sInterest_Overdue);
            dtxtOverdueInterest = dtxtOverdueInterest * 68;
            sdtxtOverdueInterest = String.valueOf(df2.format(dtxtOverdueInterest));

            INVOICE_2 = jsonObject.getString("INVOICE_1");
            // An empty string skips the send. Any non-empty value, whatever it holds, triggers it.
            if (!INVOICE_1.equals("")) {
                doSendInvoice1();
            }

            if (!INVOICE_2.equals("")) {
                doSendInvoice2();
            }
            // Values other than "1" or "0" leave the switch and its label as they were.
            if (sAutoLoan.equalsIgnoreCase("1")) {
                // setChecked does not fire the click listener below, so syncing the switch from
                // the server never starts doCheckedMpin. Only a user tap does.
                switchButton.setChecked(true);
                txtOff.setText(" On");
            } else if (sAutoLoan.equalsIgnoreCase("0")) {
                switchButton.setChecked(false);
                txtOff.setText(" Off");
            }

            // Set on every profile update, replacing the earlier listener rather than adding a
            // second one.
            switchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doCheckedMpin();
                }
            });


            // Uses the stored UserInformatuion.sCountryName, not the Country value just read from
            // this response. India gets the scaled amounts with a rupee sign. Every other name
            // gets the raw server strings with a dollar sign.
            if (UserInformatuion.sCountryName.equals("India")) {
                // The investment figure, like the total and taken limits below, is set without a
                // currency prefix.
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

            // Same scaling as the other amounts. A LOAN_LIMIT_TOTAL of "100" shows as 6800,
            // formatted by df2, for India and as "100" elsewhere.
            String stxtValueDollar = jsonObject.getString("LOAN_LIMIT_TOTAL");
            dtxtValueDollar = Double.parseDouble(stxtValueDollar);
            dtxtValueDollar = dtxtValueDollar * 68;

            sdtxtValueDollar = String.valueOf(df2.format(dtxtValueDollar));

            if (UserInformatuion.sCountryName.equals("India")) {
                txtValue1.setText(sdtxtValueDollar);
            } else if (!UserInformatuion.sCountryName.equals("India")) {
                txtValue1.setText(stxtValueDollar);
            }

            String stxtRunningLoanDollarIcon = jsonObject.getString("LOAN_LIMIT_TAKEN");
            dtxtRunningLoanDollarIcon = Double.parseDouble(stxtRunningLoanDollarIcon);
            dtxtRunningLoanDollarIcon = dtxtRunningLoanDollarIcon * 68;

            sdtxtRunningLoanDollarIcon = String.valueOf(df2.format(dtxtRunningLoanDollarIcon));

            if (UserInformatuion.sCountryName.equals("India")) {

                txtlaontaken.setText(sdtxtRunningLoanDollarIcon);

            } else if (!UserInformatuion.sCountryName.equals("India")) {

                txtlaontaken.setText(stxtRunningLoanDollarIcon);
            }

            String intersateRate = jsonObject.getString("Interest_Rate");
            double dIntersateRate = Double.parseDouble(intersateRate);

            // Round-tripping through double normalises the text, so "5" becomes "5.0". A
            // non-numeric rate throws NumberFormatException.
            sIntersateRate = String.valueOf(dIntersateRate);

            // sIntersateRate is assigned first, so it already holds this response's rate when the
            // dialog method runs.
            if (sPopUpShow.equalsIgnoreCase("1")) {
                changeInterestRateDialog();
            }

            // Kept in a field because the navigation listener reads it later, when an item is
            // tapped.
            userType7 = User_NewType;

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
            // This chain is separate from the RUNNER check above, so a RUNNER value is tested
            // again here and matches none of these branches. Each type sets only the views it
            // lists. Any view a branch leaves out keeps its visibility from an earlier update or
            // from the layout.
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
                // linearLayoutNotPrimium is set twice in this branch. The later call wins, so it
                // ends VISIBLE.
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

                // FREE leaves freedom_account, not_freedom, not_runner, txtNotApproved,
                // linearLayoutUserStatus, referandearn, linearNoLimit and
                // linearLayoutApprovedLimit untouched.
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
                // The extra server call runs only for India, judged by the stored country name.
                if (UserInformatuion.sCountryName.equals("India")) {
                    doServercall9();
                }
                // not_freedom is hidden in this branch, so this listener only matters if a later
                // update shows the view again.
                not_freedom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog2.show();
                    }
                });

            } else if (User_NewType.equalsIgnoreCase("PREMIUM")) {
                // startActivity returns at once, so the visibility changes below still apply to
                // this screen behind the new one.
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
                // userinmoneyBack is set VISIBLE here and GONE again below. The later call wins,
                // so it ends hidden.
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

            // Registered on every profile update. The listener reads userType7, Account_Status and
            // DEFAULT_DAYS at tap time, so it follows the latest response received.
            bottomnavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                    switch (item.getItemId()) {

                        case R.id.reload:
                            item.setCheckable(false);
                            item.setChecked(false);

                            Intent intent = new Intent(DashboardActivity.this, AccountStatementNewScreen.class);
                            startActivity(intent);
                            return true;

                        case R.id.upload:
                            item.setCheckable(false);
                            item.setChecked(false);


                            // FREE, PREMIUM and MONEYBACK users only get the blocking dialog. No
                            // screen is opened and the tap is reported as handled.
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
                                // Any DEFAULTER day from 91 to 105 shows the same defaulter
                                // message, and any other value shows the terminated message.
                                // Neither case opens a screen.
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
                                    // An OKAY user goes to MinimumTransfer when the target flag is
                                    // "TRUE", or when the grace difference is a non-zero value
                                    // containing a minus sign, such as "-3". Otherwise
                                    // WorkingCondition opens.
                                    if (UserInformatuion.sTargetStatus.equalsIgnoreCase("TRUE")) {
                                        startActivity(new Intent(DashboardActivity.this, MinimumTransfer.class));
                                    } else if (!UserInformatuion.sDiffernceGrace.equals("0") && UserInformatuion.sDiffernceGrace.contains("-")) {
                                        startActivity(new Intent(DashboardActivity.this,MinimumTransfer.class));
                                    } else {
                                        startActivity(new Intent(DashboardActivity.this, WorkingCondition.class));
                                    }
                                }
                                // Returned even when Account_Status is neither DEFAULTER nor OKAY.
                                // In that case the tap does nothing visible.
                                return true;

                            } else if (userType7.equalsIgnoreCase("FREEDOM")) {

                                // Same defaulter messages and OKAY routing as the CONFIRM branch.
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
                                // Same defaulter messages and OKAY routing as the CONFIRM branch.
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
                                // Same defaulter messages and OKAY routing as the CONFIRM branch.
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
                            // Unlike the other two items, this one is left checkable.
                            item.setCheckable(true);
                            item.setChecked(false);

                            // Same gate as the transfer route, but the passing cases open MyQRCOde
                            // instead of MinimumTransfer.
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
                    // Item ids not listed above are reported as not handled.
                    return false;
                }
            });

            countryName1=countryName;
            // These copies take the values from the current response on every update.
            CountryId=strcontname;
            CountryId2=CountryId;

            // The image name is the CountryId from this response, so that id must match the file
            // name on the server.
            String imgurl = "http://demo.flags.example/Images/Country/" + CountryId + ".png";

            // Glide loads the image in the background and binds it to imgview_Flag when it
            // arrives.
            Glide.with(this).load(imgurl).into(imgview_Flag);

            doNotification();

            // User_Type is a separate key from NEW_USER_TYPE and drives only the investment and
            // take-loan sections. It is read last, so if it is absent the JSONException comes
            // after the rest of the dashboard has already been updated.
            String strrol = jsonObject.getString("User_Type");
            if (strrol.equalsIgnoreCase("FREE")) {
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
                doServerCallRefund();

            }

        } catch (JSONException e) {
            // A missing key stops parsing at that read. Views set before it keep their new values,
            // and every later view keeps its old one.
            Log.getStackTraceString(e);
        }
    }


}
