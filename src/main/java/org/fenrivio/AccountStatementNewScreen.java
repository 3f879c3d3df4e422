/*
 * Lets the user choose a transaction category, a debit/credit/both direction and a date range,
 * then opens WithdrawHistory with those choices as intent extras. initView binds the widgets and
 * attaches every listener. The listeners share mutable fields: the check boxes, date pickers and
 * preset buttons write them, and the submit handlers read them when clicked. The four preset
 * buttons build a range that ends today. The View Statement button instead uses the dates picked
 * in the two dialogs and checks the span with dateValidation. Validation messages appear in one
 * bottom sheet that every handler reuses.
 */
package org.fenrivio;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.icu.text.SimpleDateFormat;
import android.icu.util.Calendar;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.ParseException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Screen state lives in plain fields rather than in the views, so a value written by one listener
 * (for example startDate from a preset button) stays in effect for later clicks on other buttons.
 */
public class AccountStatementNewScreen extends AppCompatActivity {
    ImageView imgview_navigational_arrow,imgview_navigational_home,imgToDate,imgFromDate;
    String userId;
    CheckBox checkBoxBoth,checkBoxDebit,checkBoxCredit;
    Spinner spinnerSelectTranactionType;
    List<String> spinnerIssueTypeList;
    TextView txtFrom,txtTo;
    Button btnViewStatement,btnTodayTransaction,btn7daysTransaction,btn15daysTransaction,btn30daysTransaction;
    /**
     * Holds the upper-case category code, such as "LOAN_INTEREST", sent to WithdrawHistory. It is
     * recomputed from the spinner on every submit click, so it never carries over between clicks.
     */
    String sSpinnerSelectedValue;
    /**
     * Holds "BOTH", "DEBIT", "CREDIT" or the empty string. The empty string means no box is
     * checked, and every submit handler blocks on it.
     */
    String sCheckBoxValue = "";
    Calendar calendar;
    /**
     * Scratch values shared by the two date-picker listeners. Each click overwrites them with
     * today's date before the dialog is built.
     */
    int year,month,dayOfMonth;
    SharedPreferences obj;
    SharedPreferences.Editor edt;
    DatePickerDialog datePickerDialog;
    /**
     * Start and end of the requested range as day-month-year strings. They start empty, and View
     * Statement refuses to submit while either is still empty.
     */
    String startDate="";

    /**
     * Captured once in onCreate, so the preset ranges stay anchored to the day the screen opened,
     * even if it is left open past midnight.
     */
    LocalDate today;
    String toDate="";
    /**
     * Pattern "dd-MM-yyyy", the same layout dateValidation parses and the date pickers produce, so
     * all range strings share one shape.
     */
    DateTimeFormatter format;
    TextView txtview_dialog_title;
    Button button_dialog_dismiss;
    BottomSheetDialog dialog;
    /**
     * Message view of the bottom sheet, filled by init_modal_bottomsheet and written by the submit
     * handlers before or after showing the sheet.
     */
    TextView txtview_dialog_message;

    /**
     * Order matters only for the views. initView must run after setContentView so that
     * findViewById can resolve them. The dialog, today and format are set afterwards, which works
     * because the listeners read them only when clicked.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.account_statement_new_screen);
        // Reads the stored user id from the "login" preferences under key "k1". If no id was ever
        // saved, the value is null.
        obj = getSharedPreferences("login",0);
        edt = obj.edit();
        userId = obj.getString("k1",null);
        edt.commit();
        initView();

        dialog = new BottomSheetDialog(AccountStatementNewScreen.this);
        init_modal_bottomsheet();

        // java.time needs API 26, which is why onCreate and the preset handlers carry the
        // RequiresApi annotation for version O.
        today =  LocalDate.now();
        format = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    }

    /**
     * Builds the shared message sheet once. Handlers later change only its text and call show.
     */
    private void init_modal_bottomsheet() {
        View sheetView = getLayoutInflater().inflate(R.layout.activity_ticket_compose, null);
        dialog.setContentView(sheetView);
        // With both flags off, neither a touch outside the sheet nor the back key closes it. The
        // dismiss button wired below is the only way out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // design_bottom_sheet is the Material library's container around the inflated layout.
        // Clearing its background lets the layout's own shape show instead of the default sheet
        // fill.
        View bottomSheet = dialog.getWindow().findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundResource(android.R.color.transparent);


        txtview_dialog_message = sheetView.findViewById(R.id.txtview_dialog_title);
        txtview_dialog_title = sheetView.findViewById(R.id.txtview_dialog_title);
        button_dialog_dismiss = sheetView.findViewById(R.id.button_dialog_dismiss);

        button_dialog_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Binds every widget, fills the spinner and attaches all click handlers. Nothing is submitted
     * until the user presses one of the five action buttons.
     */
    private void initView() {

        imgview_navigational_arrow = findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home = findViewById(R.id.imgview_navigational_home);
        checkBoxBoth = findViewById(R.id.checkBoxBoth);
        checkBoxDebit = findViewById(R.id.checkBoxDebit);
        checkBoxCredit = findViewById(R.id.checkBoxCredit);
        spinnerSelectTranactionType = findViewById(R.id.spinnerSelectTranactionType);
        imgToDate = findViewById(R.id.imgToDate);
        imgFromDate = findViewById(R.id.imgFromDate);
        txtFrom = findViewById(R.id.txtFrom);
        txtTo = findViewById(R.id.txtTo);
        btnViewStatement = findViewById(R.id.btnViewStatement);
        btnTodayTransaction = findViewById(R.id.btnTodayTransaction);
        btn7daysTransaction = findViewById(R.id.btn7daysTransaction);
        btn15daysTransaction = findViewById(R.id.btn15daysTransaction);
        btn30daysTransaction = findViewById(R.id.btn30daysTransaction);
        // Entry 0 is a placeholder prompt. Submitting while it is selected shows the sheet instead
        // of opening the history screen. The other labels are mapped to codes in the submit
        // handlers, so any label change must also change those comparisons.
        spinnerIssueTypeList = new ArrayList<>();
        spinnerIssueTypeList.add("Select Transaction Type");
        spinnerIssueTypeList.add("Loan Interest");
        spinnerIssueTypeList.add("Circle Loan");
        spinnerIssueTypeList.add("Referral Income");
        spinnerIssueTypeList.add("Wallet to Wallet");
        spinnerIssueTypeList.add("All Transaction");

        // Raw ArrayAdapter over the label list. getSelectedItem later returns the label string
        // itself.
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.spinner_item1, spinnerIssueTypeList);
        spinnerSelectTranactionType.setAdapter(adapter);


        // The three boxes behave like a radio group. Checking one unchecks the other two and
        // records its code, and unchecking the active box clears the code to the empty string.
        checkBoxBoth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkBoxBoth.isChecked()){
                    sCheckBoxValue = "BOTH";
                    checkBoxBoth.setChecked(true);
                    checkBoxCredit.setChecked(false);
                    checkBoxDebit.setChecked(false);
                }else if(!checkBoxBoth.isChecked()){
                    sCheckBoxValue = "";
                }

            }
        });
        checkBoxDebit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkBoxDebit.isChecked()){
                    sCheckBoxValue = "DEBIT";
                    checkBoxBoth.setChecked(false);
                    checkBoxCredit.setChecked(false);
                    checkBoxDebit.setChecked(true);
                }else if(!checkBoxDebit.isChecked()){
                    sCheckBoxValue = "";
                }
            }
        });
        checkBoxCredit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkBoxCredit.isChecked()){
                    sCheckBoxValue = "CREDIT";
                    checkBoxBoth.setChecked(false);
                    checkBoxCredit.setChecked(true);
                    checkBoxDebit.setChecked(false);
                }else if(!checkBoxCredit.isChecked()){
                    sCheckBoxValue = "";
                }

            }
        });

        // The back arrow behaves exactly like the system back action.
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Starts the dashboard on top of this screen. No flags are set, so this activity stays in
        // the back stack.
        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AccountStatementNewScreen.this, DashboardActivity.class));
            }
        });

        // Opens a picker for the end date. It starts on today, and selection is limited to between
        // thirty years ago and the current moment.
        imgToDate.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onClick(View v) {
                // The calendar is first read for today's fields and then moved back thirty years.
                // Today's values seed the dialog, and the shifted time becomes the minimum date.
                calendar = Calendar.getInstance();
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

                dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                calendar.set(Calendar.YEAR, year - 30);

                datePickerDialog = new DatePickerDialog(AccountStatementNewScreen.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        // The picker reports months from zero, so one is added. Day and month are
                        // not zero-padded: day 5 of month index 2 gives "5-3-" followed by the
                        // year.
                        toDate = dayOfMonth + "-" + (month + 1) + "-" + year;
                        txtTo.setText(toDate);
                    }
                }, year, month, dayOfMonth);
                // setMaxDate with the current time blocks future dates, so an end date can never
                // pass today.
                datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });

        // Shows today's transactions: start and end are both today's date in "dd-MM-yyyy" form,
        // and the check-box choice is required.
        btnTodayTransaction.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onClick(View v) {
                // These assignments overwrite the shared range fields before validation, so the
                // changed values remain even if the sheet is shown instead of submitting.
                startDate = today.format(format);
                toDate = today.format(format);
                // The raw label is kept first and then replaced by the matching code. The
                // placeholder label is never replaced; it is caught by the check below.
                sSpinnerSelectedValue = spinnerSelectTranactionType.getSelectedItem().toString();
                if (spinnerSelectTranactionType.getSelectedItem().toString().trim().equalsIgnoreCase("Loan Interest")) {
                    sSpinnerSelectedValue = "LOAN_INTEREST";
                }
                if (spinnerSelectTranactionType.getSelectedItem().toString().trim().equalsIgnoreCase("Circle Loan")) {
                    sSpinnerSelectedValue = "CIRCLE_LOAN";
                }
                if (spinnerSelectTranactionType.getSelectedItem().toString().trim().equalsIgnoreCase("Wallet to Wallet")) {
                    sSpinnerSelectedValue = "WALLET_TO_WALLET";
                }
                if (spinnerSelectTranactionType.getSelectedItem().toString().trim().equalsIgnoreCase("Referral Income")) {
                    sSpinnerSelectedValue = "REFERRAL_INCOME";
                }
                if (spinnerSelectTranactionType.getSelectedItem().toString().trim().equalsIgnoreCase("All Transaction")) {
                    sSpinnerSelectedValue = "ALL_TRANSACTION";
                }
                // Checks run in this order: placeholder category first, then missing direction.
                // The first failing check shows its message and stops the submit.
                if (spinnerSelectTranactionType.getSelectedItem().toString().trim().equalsIgnoreCase("Select Transaction Type")) {
                    dialog.show();
                    txtview_dialog_message.setText("Please select transaction type.");
                }else if (sCheckBoxValue.equals("")) {
                    txtview_dialog_title.setText("Please select check box for transaction type.");
                    dialog.show();
                }else {
                    // Extras carry the category code, both range ends and the direction code under
                    // these key names.
                    Intent intentObj = new Intent(AccountStatementNewScreen.this, WithdrawHistory.class);
                    intentObj.putExtra("sSpinnerSelectedValue", sSpinnerSelectedValue);
                    intentObj.putExtra("to_date", toDate);
                    intentObj.putExtra("start_date", startDate);
                    intentObj.putExtra("sCheckBoxValue", sCheckBoxValue);
                    startActivity(intentObj);
                }
            }
        });

        // Same flow as the today button, but the start is seven days back. For example, with today
        // on day 20 of a month, the start becomes day 13 of that month.
        btn7daysTransaction.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onClick(View v) {
                // plusDays with a negative count moves back across month and year boundaries, so
                // day 3 of a month minus 7 lands in the previous month.
                startDate = String.valueOf(today.plusDays(-7).format(format)); //past 7 days
                toDate = today.format(format);
                sSpinnerSelectedValue = spinnerSelectTranactionType.getSelectedItem().toString();
                if (spinnerSelectTranactionType.getSelectedItem().toString().trim().equalsIgnoreCase("Loan Interest")) {
                    sSpinnerSelectedValue = "LOAN_INTEREST";
                }
                if (spinnerSelectTranactionType.getSelectedItem().toString().trim().equalsIgnoreCase("Circle Loan")) {
                    sSpinnerSelectedValue = "CIRCLE_LOAN";
                }
                if (spinnerSelectTranactionType.getSelectedItem().toString().trim().equalsIgnoreCase("Wallet to Wallet")) {
                    sSpinnerSelectedValue = "WALLET_TO_WALLET";
                }
                if (spinnerSelectTranactionType.getSelectedItem().toString().trim().equalsIgnoreCase("Referral Income")) {
                    sSpinnerSelectedValue = "REFERRAL_INCOME";
                }
                if (spinnerSelectTranactionType.getSelectedItem().toString().trim().equalsIgnoreCase("All Transaction")) {
                    sSpinnerSelectedValue = "ALL_TRANSACTION";
                }
                if (spinnerSelectTranactionType.getSelectedItem().toString().trim().equalsIgnoreCase("Select Transaction Type")) {
                    dialog.show();
                    txtview_dialog_message.setText("Please select transaction type.");
                }else if (sCheckBoxValue.equals("")) {
                    txtview_dialog_title.setText("Please select check box for transaction type.");
                    dialog.show();
                }else{
                    Intent intentObj = new Intent(AccountStatementNewScreen.this, WithdrawHistory.class);
                    intentObj.putExtra("sSpinnerSelectedValue", sSpinnerSelectedValue);
                    intentObj.putExtra("to_date", toDate);
                    intentObj.putExtra("start_date", startDate);
                    intentObj.putExtra("sCheckBoxValue", sCheckBoxValue);
                    startActivity(intentObj);
                }
            }
        });

        // Same flow with a fifteen-day look-back. This range skips dateValidation and goes
        // straight to WithdrawHistory once category and direction are set.
        btn15daysTransaction.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onClick(View v) {
                startDate = String.valueOf(today.plusDays(-15).format(format)); //past 15 days
                toDate = today.format(format);
                sSpinnerSelectedValue = spinnerSelectTranactionType.getSelectedItem().toString();
                if (spinnerSelectTranactionType.getSelectedItem().toString().trim().equalsIgnoreCase("Loan Interest")) {
                    sSpinnerSelectedValue = "LOAN_INTEREST";
                }
                if (spinnerSelectTranactionType.getSelectedItem().toString().trim().equalsIgnoreCase("Circle Loan")) {
                    sSpinnerSelectedValue = "CIRCLE_LOAN";
                }
                if (spinnerSelectTranactionType.getSelectedItem().toString().trim().equalsIgnoreCase("Wallet to Wallet")) {
                    sSpinnerSelectedValue = "WALLET_TO_WALLET";
                }
                if (spinnerSelectTranactionType.getSelectedItem().toString().trim().equalsIgnoreCase("Referral Income")) {
                    sSpinnerSelectedValue = "REFERRAL_INCOME";
                }
                if (spinnerSelectTranactionType.getSelectedItem().toString().trim().equalsIgnoreCase("All Transaction")) {
                    sSpinnerSelectedValue = "ALL_TRANSACTION";
                }
                if (spinnerSelectTranactionType.getSelectedItem().toString().trim().equalsIgnoreCase("Select Transaction Type")) {
                    dialog.show();
                    txtview_dialog_message.setText("Please select transaction type.");
                }else if (sCheckBoxValue.equals("")) {
                    txtview_dialog_title.setText("Please select check box for transaction type.");
                    dialog.show();
                }else{
                    Intent intentObj = new Intent(AccountStatementNewScreen.this, WithdrawHistory.class);
                    intentObj.putExtra("sSpinnerSelectedValue", sSpinnerSelectedValue);
                    intentObj.putExtra("to_date", toDate);
                    intentObj.putExtra("start_date", startDate);
                    intentObj.putExtra("sCheckBoxValue", sCheckBoxValue);
                    startActivity(intentObj);
                }
            }
        });

        // Same flow with a thirty-day look-back. Start and end differ by exactly 30 days, which
        // dateValidation would also accept if it were applied.
        btn30daysTransaction.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onClick(View v) {
                startDate = String.valueOf(today.plusDays(-30).format(format)); //past 30 days
                toDate = today.format(format);
                sSpinnerSelectedValue = spinnerSelectTranactionType.getSelectedItem().toString();
                if (spinnerSelectTranactionType.getSelectedItem().toString().trim().equalsIgnoreCase("Loan Interest")) {
                    sSpinnerSelectedValue = "LOAN_INTEREST";
                }
                if (spinnerSelectTranactionType.getSelectedItem().toString().trim().equalsIgnoreCase("Circle Loan")) {
                    sSpinnerSelectedValue = "CIRCLE_LOAN";
                }
                if (spinnerSelectTranactionType.getSelectedItem().toString().trim().equalsIgnoreCase("Wallet to Wallet")) {
                    sSpinnerSelectedValue = "WALLET_TO_WALLET";
                }
                if (spinnerSelectTranactionType.getSelectedItem().toString().trim().equalsIgnoreCase("Referral Income")) {
                    sSpinnerSelectedValue = "REFERRAL_INCOME";
                }
                if (spinnerSelectTranactionType.getSelectedItem().toString().trim().equalsIgnoreCase("All Transaction")) {
                    sSpinnerSelectedValue = "ALL_TRANSACTION";
                }
                if (spinnerSelectTranactionType.getSelectedItem().toString().trim().equalsIgnoreCase("Select Transaction Type")) {
                    dialog.show();
                    txtview_dialog_message.setText("Please select transaction type.");
                }else if (sCheckBoxValue.equals("")) {
                    txtview_dialog_title.setText("Please select check box for transaction type.");
                    dialog.show();
                }else{
                    Intent intentObj = new Intent(AccountStatementNewScreen.this, WithdrawHistory.class);
                    intentObj.putExtra("sSpinnerSelectedValue", sSpinnerSelectedValue);
                    intentObj.putExtra("to_date", toDate);
                    intentObj.putExtra("start_date", startDate);
                    intentObj.putExtra("sCheckBoxValue", sCheckBoxValue);
                    startActivity(intentObj);
                }
            }
        });

        // Start-date picker, with the same thirty-year lower bound and today upper bound as the
        // end-date picker. Nothing stops choosing a start date later than the end date here. That
        // case is rejected only when View Statement runs dateValidation.
        imgFromDate.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onClick(View v) {
                calendar = Calendar.getInstance();
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                calendar.set(Calendar.YEAR, year - 30);
                datePickerDialog = new DatePickerDialog(AccountStatementNewScreen.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        // Same unpadded day-month-year string as the end picker, stored in the
                        // shared startDate that the preset buttons also overwrite.
                        startDate = dayOfMonth + "-" + (month + 1) + "-" + year;
                        txtFrom.setText(startDate);
                    }
                }, year, month, dayOfMonth);
                datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });

        // Submits the custom range. It adds empty-date checks and a span check to the category and
        // direction checks used by the preset buttons.
        btnViewStatement.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onClick(View v) {
                sSpinnerSelectedValue = spinnerSelectTranactionType.getSelectedItem().toString();
                if (spinnerSelectTranactionType.getSelectedItem().toString().trim().equalsIgnoreCase("Loan Interest")) {
                    sSpinnerSelectedValue = "LOAN_INTEREST";
                }
                if (spinnerSelectTranactionType.getSelectedItem().toString().trim().equalsIgnoreCase("Circle Loan")) {
                    sSpinnerSelectedValue = "CIRCLE_LOAN";
                }
                if (spinnerSelectTranactionType.getSelectedItem().toString().trim().equalsIgnoreCase("Wallet to Wallet")) {
                    sSpinnerSelectedValue = "WALLET_TO_WALLET";
                }
                if (spinnerSelectTranactionType.getSelectedItem().toString().trim().equalsIgnoreCase("Referral Income")) {
                    sSpinnerSelectedValue = "REFERRAL_INCOME";
                }
                if (spinnerSelectTranactionType.getSelectedItem().toString().trim().equalsIgnoreCase("All Transaction")) {
                    sSpinnerSelectedValue = "ALL_TRANSACTION";
                }
                // A range written earlier by a preset button counts as set here, even though the
                // From and To labels still show the picker values or nothing.
                if (spinnerSelectTranactionType.getSelectedItem().toString().trim().equalsIgnoreCase("Select Transaction Type")) {
                    dialog.show();
                    txtview_dialog_message.setText("Please select transaction type.");
                }else if (sCheckBoxValue.equals("")) {
                    txtview_dialog_title.setText("Please select check box for transaction type.");
                    dialog.show();
                }else if (startDate.equals("")) {
                        // An empty startDate means neither the start picker nor a preset button
                        // has run since the screen opened.
                        txtview_dialog_title.setText("Please select valid date");
                        dialog.show();
                }else if (toDate.equals("")) {
                    txtview_dialog_title.setText("Please select valid date");
                        dialog.show();
                }else{

                    // dateValidation returns false both for spans over 30 days and for ends before
                    // the start. Either case, or a parse failure, shows the same toast.
                    if (!dateValidation(startDate,toDate,"dd-MM-yyyy")) {
                        Toast.makeText(AccountStatementNewScreen.this,"" +
                                "Oops! You can view only 30 day's transactions at a time. Kindly select date range accordingly.", Toast.LENGTH_LONG).show();
                    }else{
                        Intent intentObj = new Intent(AccountStatementNewScreen.this, WithdrawHistory.class);
                        intentObj.putExtra("sSpinnerSelectedValue", sSpinnerSelectedValue);
                        intentObj.putExtra("to_date", toDate);
                        intentObj.putExtra("start_date", startDate);
                        intentObj.putExtra("sCheckBoxValue", sCheckBoxValue);
                        startActivity(intentObj);
                    }

                }
            }
        });
    }


    /**
     * Returns true when d1 falls on or before d2 in "dd-MM-yyyy" form. If either string fails to
     * parse, the exception is printed and false is returned.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public static boolean CheckDates(String d1, String d2) {

        SimpleDateFormat dfDate  = new SimpleDateFormat("dd-MM-yyyy");
        boolean b = false;

        try {
            // Each string is parsed twice, once for the before test and once for the equality
            // test. Equal strings therefore return true through the second test.
            if(dfDate.parse(d1).before(dfDate.parse(d2))
                    || dfDate.parse(d1).equals(dfDate.parse(d2))) {
                b = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return b;
    }

    /**
     * Accepts a range only if the end is on or after the start and at most 30 whole days later.
     * Any parse or other exception yields false rather than propagating.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public boolean dateValidation(String newStartDate, String newLastDate, String pattern) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(pattern);
            Date date1 = formatter.parse(newLastDate);
            Date date2 = formatter.parse(newStartDate);
            // Milliseconds in one day: 1000 times 60 times 60 times 24 gives 86,400,000. This fits
            // in an int, so the multiplication does not overflow.
            long threeDates = 1000 * 60 * 60 * 24;
            // Each date is turned into whole days since the epoch by integer division, and the
            // start count is subtracted from the end count. For example, an end ten days after the
            // start gives 10, and a start two days after the end gives -2.
            long dayCount = (int) (date1.getTime()/(threeDates) - (int) (date2.getTime()/(threeDates)));
            String date3 = String.valueOf(dayCount);

            // A minus sign in the text form marks a negative count, meaning the end is before the
            // start. Identical dates, or a count from 0 through 30, are accepted, so 30 passes and
            // 31 fails.
            if(date1.equals(date2) || (dayCount <31 && !date3.contains("-"))){
                return true;
            }else{
                return false;
            }
        } catch (Exception e) {
            // A null from parse, or a malformed string, ends up here, and the caller then shows
            // the 30-day toast.
            return false;
        }
    }
}
