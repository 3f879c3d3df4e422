/*
 * Shows a promo code handed over by the launching screen and lets the user transfer it to another
 * account ID through a form POST to a server endpoint. onCreate reads the user ID from the "login"
 * preferences, builds a full-screen dialog and checks connectivity. initVIew then fills the labels
 * from intent extras and wires the listeners, and initProgressBar creates the spinner. Pressing
 * confirm runs validateViews, which either opens the bottom-sheet message or calls doServerCall.
 * Volley then routes the reply to onJsonLoginResponse, which hides the spinner and either
 * navigates or shows a toast. The bottom sheet and spinner must both exist before confirm is
 * pressed.
 */
package org.fenrivio;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.fenrivio.application.StartupApplication;

public class TransferPromoCode  extends AppCompatActivity
{
    Button button_confirm;
    EditText editText_User_Account;
    TextView txt_createdBy;
    TextView txt_date;
    TextView txt_receivedBy;
    TextView txt_transferredTo;
    TextView txt_amount;
    TextView codeid,txtview_dialog_message;
    ImageView imgview_navigational_home,imgview_navigational_arrow;

    /**
     * The account ID is read from the EditText only at confirm time and posted as to_transfer;
     * spromocode holds the blog_id extra and is posted as promocode.
     */
    String seditText_User_Account, spromocode;
    String stxt_createdBy, stxt_date, stxt_receivedBy,stxt_transferredTo,stxt_amount;



    /**
     * Runs once when the class loads, before any instance inflates its layout, so AppCompat can
     * resolve vector drawables referenced from resources.
     */
    static
    {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private Dialog pDialog = null;
    private View view = null;

    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    String userId;

    private SweetAlertDialog pDialog1;
    String answer;
    TextView txtview_dialog_title;
    BottomSheetDialog dialog;
    Button button_dialog_dismiss,btnTicketId;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transfer_promo_code);



        // Mode 0 is MODE_PRIVATE; userId stays null when the key is absent, and that null is what
        // getParams later posts.
        prefs = getSharedPreferences("login", 0);
        prefsEditor = prefs.edit();
        userId = prefs.getString("k1", null);
        prefsEditor.commit();


        // Sizes the dialog to the full display in pixels, since both multipliers are 1; it cannot
        // be cancelled by back or an outside touch.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        int width = getResources().getDisplayMetrics().widthPixels*1;
        int height = getResources().getDisplayMetrics().heightPixels*1;
        view = LayoutInflater.from(this).inflate(R.layout.layout_alert, null);
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, lp);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(width,height);


        // If there is no active network this starts InternetNotFound, but onCreate still goes on
        // to build the views of this activity.
        doCheckInternet();


        initVIew();
        initProgressBar();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }



    private void doCheckInternet()
    {

        final ConnectivityManager connectivityManager = ((ConnectivityManager) getApplicationContext().getSystemService(android.content.Context.CONNECTIVITY_SERVICE));
        NetworkInfo networkInfo=connectivityManager.getActiveNetworkInfo();
        // A null NetworkInfo means no active network; network types other than WiFi or mobile
        // leave answer unchanged.
        if(networkInfo != null)
        {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI)
            {
                answer="You are connected to a WiFi Network";
            }
            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)
            {
                answer="You are connected to a Mobile Network";
            }
        }
        else
        {
            Intent intent=new Intent(TransferPromoCode.this,InternetNotFound.class);
            startActivity(intent);
        }
    }




    /**
     * Builds the spinner once so that showpDialog and hidepDialog only toggle it; it must exist
     * before doServerCall runs, or those calls fail on a null field.
     */
    public void initProgressBar()
    {
        pDialog1 = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog1.setTitleText("Please Wait");
        pDialog1.setCancelable(false);

    }

    private void initVIew()
    {
        // Any missing extra comes back null, and setText(null) just shows an empty label; note
        // that the "createdby" extra lands in stxt_receivedBy and is shown in txt_createdBy.
        Intent intent = getIntent(); // gets the previously created intent
        spromocode = intent.getStringExtra("blog_id");
        stxt_receivedBy = intent.getStringExtra("createdby");
        stxt_date = intent.getStringExtra("createdon");
        stxt_amount = intent.getStringExtra("amount");

        button_confirm = (Button) findViewById(R.id.button_confirm);
        txt_createdBy = (TextView) findViewById(R.id.txt_createdBy);
        txt_date = (TextView) findViewById(R.id.txt_date);
        txt_receivedBy = (TextView) findViewById(R.id.txt_receivedBy);
        txt_transferredTo = (TextView) findViewById(R.id.txt_transferredTo);
        txt_amount = (TextView) findViewById(R.id.txt_amount);
        codeid = (TextView) findViewById(R.id.codeid);


        // The sheet is created before init_modal_bottomsheet, which sets its content and reads
        // views from it.
        dialog = new BottomSheetDialog(TransferPromoCode.this);

        codeid.setText(spromocode);
        txt_amount.setText(stxt_amount);
        txt_date.setText(stxt_date);
        txt_createdBy.setText(stxt_receivedBy);
        txt_transferredTo.setText(stxt_transferredTo);
        editText_User_Account = (EditText) findViewById(R.id.editText_User_Account);
        imgview_navigational_home = (ImageView) findViewById(R.id.imgview_navigational_home);
        imgview_navigational_arrow = (ImageView) findViewById(R.id.imgview_navigational_arrow);







        // Must run after the dialog field is assigned; validateViews depends on
        // txtview_dialog_title, which is bound here.
        init_modal_bottomsheet();

        // Navigational Bar
        imgview_navigational_home.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Opens the dashboard on top without finishing this screen.
                Intent intent = new Intent(TransferPromoCode.this,DashboardActivity.class);
                startActivity(intent);
            }
        });
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onBackPressed();
            }
        });

        button_confirm.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                validateViews();
            }
        });



        }


        /**
         * Fills the reusable bottom sheet with the activity_ticket_compose layout. Because it is
         * not cancelable, only the dismiss button closes it. The library's design_bottom_sheet
         * container is made transparent so that only the inflated layout's own background shows.
         */
        public void init_modal_bottomsheet()
        {
            View modal_bottom_sheet = getLayoutInflater().inflate(R.layout.activity_ticket_compose, null);
            dialog.setContentView(modal_bottom_sheet);


            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);

            // Both fields are bound to the same view id, so text set through either one changes
            // the same TextView.
            txtview_dialog_message  = (TextView) modal_bottom_sheet.findViewById(R.id.txtview_dialog_title);
            txtview_dialog_title = (TextView) modal_bottom_sheet.findViewById(R.id.txtview_dialog_title);


            button_dialog_dismiss = (Button) modal_bottom_sheet.findViewById(R.id.button_dialog_dismiss);



            button_dialog_dismiss.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // hide() keeps the sheet instance alive so that later show() calls reuse it.
                    dialog.hide();
                }
            });

        }






    /**
     * The typed ID must be longer than 4 characters: "1234" (length 4) opens the sheet, while
     * "12345" (length 5) goes to the server. The result is true in both branches.
     */
    private boolean validateViews()
    {
        seditText_User_Account = editText_User_Account.getText().toString();

        if (seditText_User_Account.length() <= 4) {

            txtview_dialog_title.setText("Enter Booster Account ID");
            dialog.show();
        } else {
            doServerCall();
        }
        return true;
    }

    /**
     * Shows the spinner, then queues a form POST; Volley delivers either callback on the main
     * thread, and both paths hide the spinner before anything else.
     */
    private void doServerCall() {

        showpDialog();

        String url = "https://lender.example/digiapi/MasterData.ashx?method=loan001_promocodetransfer";
        StringRequest strReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        onJsonLoginResponse(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                hidepDialog();
                // Any network or HTTP failure hides the spinner and opens ServerNoTFound.
                startActivity(new Intent(TransferPromoCode.this, ServerNoTFound.class));

            }
        }) {

            // Volley calls this when building the body, so the values are those held in the fields
            // at send time.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Posting parameters to transfer url
                Map<String, String> params = new HashMap<String, String>();

                params.put("userid", userId);
                params.put("promocode", spromocode);
                params.put("to_transfer", seditText_User_Account);
                return params;
            }
        };



        // The request queue belongs to the StartupApplication singleton, which sends the request
        // asynchronously.
        StartupApplication.getInstance().addToRequestQueue(strReq);

    }

    /**
     * The status is compared with "true" ignoring case, so "TRUE" also counts as success. A reply
     * that is not JSON, or one without status, throws and is caught here, so the user sees
     * nothing.
     */
    private void onJsonLoginResponse(String response)
    {
        hidepDialog();
        try
        {
            JSONObject jsonObj = new JSONObject(response);
            String strloginStatus = jsonObj.getString("status");

            if (strloginStatus.equalsIgnoreCase("true"))
            {
                Toast.makeText(this, "Your Promocode shared successfully", Toast.LENGTH_LONG).show();
                startActivity(new Intent(TransferPromoCode.this, DashboardActivity.class));
            }
            else
            {
                Toast.makeText(this, "You Enterd Wrong Sample Lender Account Id", Toast.LENGTH_LONG).show();
                // On failure the sheet is hidden so the user can correct the account ID and
                // confirm again.
                dialog.hide();
            }
        }
        catch (Exception e)
        {
            Log.getStackTraceString(e);
        }
    }


    /**
     * The isShowing checks make repeated show or hide calls harmless.
     */
    private void showpDialog() {

        if (!pDialog1.isShowing())
            pDialog1.show();
    }

    private void hidepDialog() {

        if (pDialog1.isShowing())
            pDialog1.dismiss();
    }
}
