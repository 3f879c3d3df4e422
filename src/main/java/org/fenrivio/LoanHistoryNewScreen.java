/*
 * Lets the user pick a from date and a to date for loan history, either with two date pickers or
 * with the today, 7, 15 and 30 day buttons. All of these write the shared startDate and toDate
 * strings. The view statement button checks that both strings are set, and shows a bottom sheet
 * prompt when one is empty. It then runs dateValidation and, if that passes, starts a fresh
 * instance of this same screen with the two dates as extras. onCreate wires the views and
 * listeners first, then builds the formatter and the bottom sheet; the listeners read format and
 * dialog only when clicked.
 */
package org.fenrivio;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.icu.text.SimpleDateFormat;
import android.icu.util.Calendar;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Date;

public class LoanHistoryNewScreen extends AppCompatActivity {
    ImageView imgToDate, imgFromDate, imgview_navigational_arrow, imgview_navigational_home;
    TextView txtTo, txtFrom;
    DatePickerDialog datePickerDialog;
    Calendar calendar;
    int year, month, dayOfMonth;
     /**
      * An empty string means not yet chosen, and the view statement handler tests for exactly
      * that. A reset must go back to "" rather than null, because null would make the equals call
      * throw.
      */
     String startDate = "", toDate = "";
    Button btnViewStatement, btnTodayTransaction, btn7daysTransaction, btn15daysTransaction, btn30daysTransaction;
    TextView txtview_dialog_message, txtview_dialog_title;
    BottomSheetDialog dialog;
    Button button_dialog_dismiss;
    /**
     * Assigned in onCreate after initView returns, so only click handlers may use it, never
     * initView's own body.
     */
    DateTimeFormatter format;

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loan_history_new);
        initView();
        format= DateTimeFormatter.ofPattern("yyyy-MM-dd");
         // The dialog must exist before init_modal_bottomsheet runs, since that method sets its
         // content and reads its window.
         dialog = new BottomSheetDialog(this);
        init_modal_bottomsheet();
    }

    private void init_modal_bottomsheet() {
        final View view = getLayoutInflater().inflate(R.layout.activity_ticket_compose, null);
        dialog.setContentView(view);
        // With both outside-touch and back cancelling turned off, the dismiss button is the only
        // way to close the sheet.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // design_bottom_sheet is the Material container that wraps the inflated view; making it
        // transparent lets the layout's own background show instead of the container's.
        View bottomSheet = dialog.getWindow().findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundResource(android.R.color.transparent);
        txtview_dialog_message = (TextView) view.findViewById(R.id.txtview_dialog_title);
        // The view statement handler writes its prompt into this field before showing the sheet.
        txtview_dialog_title = (TextView) view.findViewById(R.id.txtview_dialog_title);
        button_dialog_dismiss = (Button) view.findViewById(R.id.button_dialog_dismiss);
        button_dialog_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void initView() {
        imgview_navigational_arrow = (ImageView) findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home = (ImageView) findViewById(R.id.imgview_navigational_home);
        txtFrom = (TextView) findViewById(R.id.txtFrom);
        txtTo = (TextView) findViewById(R.id.txtTo);
        imgToDate = (ImageView) findViewById(R.id.imgToDate);
        imgFromDate = (ImageView) findViewById(R.id.imgFromDate);
        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the dashboard on top of the stack and leaves this screen in place.
                startActivity(new Intent(LoanHistoryNewScreen.this, DashboardActivity.class));

            }
        });
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });
        btnViewStatement = (Button) findViewById(R.id.btnViewStatement);
        btnTodayTransaction = (Button) findViewById(R.id.btnTodayTransaction);
        btn7daysTransaction = (Button) findViewById(R.id.btn7daysTransaction);
        btn30daysTransaction = (Button) findViewById(R.id.btn30daysTransaction);
        btn15daysTransaction = (Button) findViewById(R.id.btn15daysTransaction);


        // Captured once when the screen is built, so the shortcut buttons count back from this
        // date even if the screen stays open into the next day.
        final LocalDate today = LocalDate.now();

        imgToDate.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onClick(View view) {
                // Each tap takes a fresh calendar at the current time. Year, month and day seed
                // the picker's initial selection, and the calendar is then moved back 30 years to
                // mark the earliest selectable date.
                calendar = Calendar.getInstance();
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                calendar.set(Calendar.YEAR, year - 30);
                datePickerDialog = new DatePickerDialog(LoanHistoryNewScreen.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month,
                                          int dayOfMonth) {
                        // DatePicker months are zero based, hence month + 1. Month and day are not
                        // zero padded, so the fifth day of the third month gives year-3-5.
                        toDate = year + "-" + ((month + 1)) + "-" + dayOfMonth;
                        txtTo.setText(toDate);
                    }
                }, year, month, dayOfMonth);
                // The selectable range runs from 30 years ago up to the current moment, so a
                // future date cannot be picked.
                datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });

        imgFromDate.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onClick(View view) {
                // Same seeding and range as the to-date picker, but the result goes to startDate
                // and txtFrom.
                calendar = Calendar.getInstance();
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                calendar.set(Calendar.YEAR, year - 30);
                datePickerDialog = new DatePickerDialog(LoanHistoryNewScreen.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month,
                                          int dayOfMonth) {
                        startDate = year + "-" + ((month + 1)) + "-" + dayOfMonth;
                        txtFrom.setText(startDate);

                    }
                }, year, month, dayOfMonth);
                datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });


        // The shortcuts set both dates in "yyyy-MM-dd" form, as the pickers and the validation use, without updating txtFrom or txtTo, so
        // those labels keep any earlier pick.
        btnTodayTransaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both ends are set to the same day, which dateValidation accepts through its
                // equal-dates branch.
                startDate = String.valueOf(today.format(format));
                toDate = String.valueOf(today.format(format));
                Toast.makeText(LoanHistoryNewScreen.this, String.valueOf(startDate + " to " + toDate), Toast.LENGTH_LONG).show();
            }
        });
        btn7daysTransaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // plusDays(-7) steps back seven calendar days across month and year ends, giving a
                // span of 7, well under the later limit.
                startDate=  String.valueOf(today.plusDays(-7).format(format));
                toDate= String.valueOf(today.format(format));

                Toast.makeText(LoanHistoryNewScreen.this, String.valueOf(startDate + " to " + toDate), Toast.LENGTH_LONG).show();

            }
        });
        btn15daysTransaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDate=  String.valueOf(today.plusDays(-15).format(format));
                toDate= String.valueOf(today.format(format));

                Toast.makeText(LoanHistoryNewScreen.this, String.valueOf(startDate + " to " + toDate), Toast.LENGTH_LONG).show();
            }
        });
        btn30daysTransaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A 30 day span gives a difference of 30, so even the widest shortcut passes the
                // under-31 rule in dateValidation.
                startDate=  String.valueOf(today.plusDays(-30).format(format));
                toDate= String.valueOf(today.format(format));

                Toast.makeText(LoanHistoryNewScreen.this, String.valueOf(startDate + " to " + toDate), Toast.LENGTH_LONG).show();
            }
        });
        btnViewStatement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The from date is checked first, so with both dates empty only the from prompt
                // appears; the sheet stays until its dismiss button is pressed.
                if (startDate.equals("")) {
                    txtview_dialog_title.setText("Please Select From Date");
                    dialog.show();
                } else if (toDate.equals("")) {
                    txtview_dialog_title.setText("Please Select To Date");
                    dialog.show();
                } else {

                    // Both strings are parsed with the yyyy-MM-dd pattern. A parse failure, a span
                    // of 31 days or more, or a to date before the from date all lead to the else
                    // branch.
                    if (dateValidation(startDate,toDate,"yyyy-MM-dd")){
                        // Opens a new copy of this same screen, passing the dates under the keys
                        // to_date and start_date.
                        Intent toI=new Intent(LoanHistoryNewScreen.this, LoanHistoryNewScreen.class);
                        toI.putExtra("to_date",toDate);
                        toI.putExtra("start_date",startDate);
                        startActivity(toI);
                    } else {
                        Toast.makeText(LoanHistoryNewScreen.this, "fnjfjfjjf", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

    }


    /**
     * Returns true when toDate is the same day as startDate or falls 0 to 30 days after it, and
     * false otherwise or when parsing fails. Both strings are parsed with requiredPattern and
     * turned into whole day counts by dividing epoch milliseconds by 86,400,000; the counts are
     * then subtracted, and the difference is also shown in a toast. For example, a from date ten
     * days before the to date gives 10 and passes, while 31 days apart fails.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public boolean dateValidation(String startDate,String toDate,String requiredPattern) {

        try {

            SimpleDateFormat sdf = new SimpleDateFormat(requiredPattern);
            Date date1=null;
            // toDate is parsed first; if it fails, the catch returns false before startDate is
            // parsed.
            Date date2= sdf.parse(toDate);
            date1= sdf.parse(startDate);
            // difference in whole days between the two dates
            int diffInDays = (int) ((date2.getTime() / (1000L * 60 * 60 * 24)) - (int) (date1.getTime() / (1000L * 60 * 60 * 24)));
            String day=String.valueOf(diffInDays);

            Toast.makeText(LoanHistoryNewScreen.this, ""+day, Toast.LENGTH_LONG).show();

            // Equal instants return true at once, the same outcome as a difference of 0.
            if (date2.equals(date1)){

                return true;
            } else {
                // The minus-sign test on the text rejects a to date earlier than the from date:
                // three days earlier gives "-3", which fails.
                if(diffInDays < 31 && !day.contains("-")){

                    return true;
                } else {

                    return false;
                }
            }


        } catch (Exception w){

            // Any exception, such as text the pattern cannot parse, reports the range as invalid.
            return false;
        }
    }







}
