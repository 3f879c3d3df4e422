/*
 * Lets a logged-in user file a support issue by picking an issue type and typing details, then
 * posts both to the server. onCreate reads the stored user id, checks connectivity and sets up the
 * toolbar. It then builds a full-screen progress dialog, a bottom-sheet message dialog and the
 * issue-type spinner. Both the send button and the send menu item go through validateViews, which
 * either shows the bottom sheet with a prompt or calls doServerCall. doServerCall shows the
 * progress dialog, which the response or error listener dismisses; a successful reply shows a
 * confirmation toast and resets the form.
 */
package org.fenrivio;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.fenrivio.application.StartupApplication;

public class Ticket extends AppCompatActivity implements View.OnClickListener {
    static{AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);}
    /**
     * Belong to this activity instance, and initView builds them for it.
     */
    private Dialog pDialog=null;
    private View view=null;

    /**
     * Holds the runtime class name of this activity, not a fixed string.
     */
    private final String TAG = getClass().getSimpleName();
    FloatingActionButton fab_dashboard;
    Button btnTicketId;
    Spinner spinnerIssueType;
    EditText edittext_Message;

    /**
     * Filled by validateViews just before doServerCall, so getParams sends the values captured at
     * validation time.
     */
    String sspinnerIssueType,sedittext_Message,userId;
    SharedPreferences obj;
    SharedPreferences.Editor edt;
    String message = null;
    List<String> spinnerIssueTypeList;
    String answer;
    BottomSheetDialog dialog ;
    TextView txtview_dialog_title,txtview_dialog_message;
    Button button_dialog_dismiss;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ticket);

        // Mode 0 is MODE_PRIVATE; the user id under key k1 stays null if nothing was saved.
        obj = getSharedPreferences("login", 0);
        edt = obj.edit();
        userId = obj.getString("k1", null);
        edt.commit();

        doCheckInternet();
        initUI();
        initView();
    }

    /**
     * Only Wi-Fi and mobile connections set answer; other connection types leave it as it was.
     * With no active network the InternetNotFound screen is started on top, and onCreate still
     * goes on to build this screen.
     */
    private void doCheckInternet() {
        final ConnectivityManager connectivityManager = ((ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null) {

            if(activeNetworkInfo.getType()== ConnectivityManager.TYPE_WIFI)
            {
                answer=  "You are connected to a WiFi Network";
            }
            if(activeNetworkInfo.getType()== ConnectivityManager.TYPE_MOBILE)
            {
                answer= "You are connected to a Mobile Network";
            }
        }else{
            startActivity(new Intent(this, InternetNotFound.class));
        }
    }

    private void initUI() {

        Toolbar actionBar = (Toolbar) findViewById(R.id.toolbar);
        actionBar.setTitle("");
        actionBar.setNavigationIcon(R.drawable.vector_leftarrow);
        setSupportActionBar(actionBar);
        actionBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initView() {
        // Keeps the keyboard closed when the screen opens, even though the message field can take
        // focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Full display size in pixels; setLayout below makes the progress dialog cover the whole
        // screen.
        int width = getResources().getDisplayMetrics().widthPixels*1;
        int height = getResources().getDisplayMetrics().heightPixels*1;
        // set up a dialog window

        view = LayoutInflater.from(this)
                .inflate(R.layout.layout_alert, null);
        // Back and outside touches cannot cancel it, so it stays up until a response or error
        // listener dismisses it.
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, params);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(width, height);

        // Must be created before init_modal_bottomsheet, which sets its content and reads its
        // window.
        dialog = new BottomSheetDialog(this);

        spinnerIssueType=(Spinner)findViewById(R.id.spinnerIssueType);
        edittext_Message=(EditText)findViewById(R.id.edittext_Message);
        btnTicketId=(Button)findViewById(R.id.btnTicketId);

        init_modal_bottomsheet();

        spinnerIssueTypeList = new ArrayList<String>();
        // Index 0 is the placeholder that validateViews treats as no choice and that a successful
        // submit resets the spinner to.
        spinnerIssueTypeList.add("Select");
        spinnerIssueTypeList.add("Transaction Related Issue");
        spinnerIssueTypeList.add("Loan Related Issue");
        spinnerIssueTypeList.add("Funding Related Issue");
        spinnerIssueTypeList.add("Refferal Related Issue");
        spinnerIssueTypeList.add("Invoice Related Issue");
        spinnerIssueTypeList.add("Profile Related Issue");
        spinnerIssueTypeList.add("Other Issue Please Specify");


        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(this,
                R.layout.spinner_item,spinnerIssueTypeList);
        spinnerIssueType.setAdapter(dataAdapter1);

        btnTicketId.setOnClickListener(this);
    }

    /**
     * Inflates the message layout into the bottom sheet and makes the sheet closable only through
     * its own dismiss button.
     */
    public void init_modal_bottomsheet(){
        View view = getLayoutInflater().inflate(R.layout.activity_ticket_compose, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        // Remove default white color background
        View bottomSheet = dialog.getWindow().findViewById(R.id.design_bottom_sheet);
        // design_bottom_sheet is the Material container inside the dialog window; the lookup only
        // finds it after setContentView has run, and clearing its background lets the inflated
        // layout's own background show.
        bottomSheet.setBackgroundResource(android.R.color.transparent);


        txtview_dialog_message=(TextView)view.findViewById(R.id.txtview_dialog_title);
        txtview_dialog_title=(TextView)view.findViewById(R.id.txtview_dialog_title);
        button_dialog_dismiss=(Button)view.findViewById(R.id.button_dialog_dismiss);
        button_dialog_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog window from outliving the activity when it is destroyed
        // while a request is still running.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_ticketcompose, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The menu item and the button both call validateViews, so both paths apply the same
        // checks.
        if (id == R.id.menu_send_ticket) {
            validateViews();
        }

        return super.onOptionsItemSelected(item);
    }

    private void doServerCall() {
        // Shown before the request is queued; the two listeners below are the only places that
        // close it.
        pDialog.show();

        StringRequest updateReq = new StringRequest(Request.Method.POST,
                "https://lender.example/digiapi/MasterData.ashx?method=loan001_submitissuebytype",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        onJsonLoginResponse(response);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On any network or server error the form keeps its content and the
                // server-not-found screen opens.
                pDialog.dismiss();
                startActivity(new Intent(Ticket.this, ServerNoTFound.class));
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userid", userId);
                params.put("Issue_Type", sspinnerIssueType);
                params.put("Details", sedittext_Message);

                return params;
            }

        };
        StartupApplication.getInstance().addToRequestQueue(updateReq);
    }

    private void onJsonLoginResponse(String response) {
        // Dismissed before parsing, so the progress dialog closes whether or not the body parses.
        pDialog.dismiss();
        try {
            // The body is only checked to be JSON and its fields are not read, so any valid JSON
            // object counts as success. A parse failure leaves the form filled and shows no
            // message.
            new JSONObject(response);
            Toast.makeText(this, "Your Issue has been submitted", Toast.LENGTH_LONG).show();
            edittext_Message.setText("");
            spinnerIssueType.setSelection(0);


        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == btnTicketId.getId()) {
            validateViews();
        }
    }

    private boolean validateViews() {
        sedittext_Message=edittext_Message.getText().toString();
        sspinnerIssueType=spinnerIssueType.getSelectedItem().toString();

        // A message of four characters or fewer counts as missing. The combined check comes first,
        // so when both fields are missing the user sees one prompt. Example: type Select with
        // message "help" (4 characters) gives Please Fill all Fields; a real type with "help"
        // gives Please Enter Issue Details.
        if(spinnerIssueType.getSelectedItem().toString().trim().equalsIgnoreCase("Select") && sedittext_Message.length()<=4){
            dialog.show();
            txtview_dialog_title.setText("Please Fill all Fields");
            return false;
        }
        else if(sedittext_Message.length()<=4){
            txtview_dialog_title.setText("Please Enter Issue Details");
            dialog.show();
        }

        else if(spinnerIssueType.getSelectedItem().toString().trim().equalsIgnoreCase("Select")){
            txtview_dialog_title.setText("Please Select Issue Type");
            dialog.show();
        }
        else{
            // Reached only with a real issue type and a message of at least five characters.
            doServerCall();
        }

        return true;
    }
}
