package org.fenrivio;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;
import org.fenrivio.application.StartupApplication;

public class DashboardActivity extends AppCompatActivity {

    BottomSheetDialog dialog9;
    TextView txtview_dialog_message9,txtview_dialog_title9;
    TextView txtview_dialog_title;
    Button button_dialog_dismiss9;
    Button button_dialog_dismiss;
    String sAutoLoan;
    ImageView vec9;
    Button btnDismiss1;
    Button btnDismiss;
    String CampinId,CampinId1,CountryId2;
    Button txtMoneyBack;
    LinearLayout linearInvestment;
    String INVOICE_1,INVOICE_2;
    private static Dialog newpDialog;
    String userId;

    private void doSendInvoice1() {

        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                "http://lending-api.example/digiapi/MasterData.ashx?method=loan001_paypal_invoice_get",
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

    private void onJsonLoginResponse1(String response) {

        try {

            JSONObject paypal=new JSONObject(response);

        } catch (Exception  e) {
            Log.getStackTraceString(e);
        }
    }
    private void doSendInvoice2() {

        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                "http://lending-api.example/digiapi/MasterData.ashx?method=loan001_paypal_invoice_get",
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

    AlertDialog mPinAlertDialog;

    EditText editText_Mpin;
    String seditText_Mpin;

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
                if (seditText_Mpin.length() < 4) {
                    Toast.makeText(DashboardActivity.this, "Oops! Yor Entered Wrong mPin", Toast.LENGTH_SHORT).show();

                } else {


                    mPinAlertDialog.dismiss();
                    mPinAlertDialog.cancel();
                    seditText_Mpin = editText_Mpin.getText().toString();
                    doChangeMpin();

                }

            }
        });


        builder.setView(dialoglayout);
        mPinAlertDialog = builder.create();
        mPinAlertDialog.setCanceledOnTouchOutside(false);
        mPinAlertDialog.setCancelable(false);
        mPinAlertDialog.show();
    }

    String sIntersateRate;

    private void doChangeMpin() {

        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                "http://lending-api.example/digiapi/MasterData.ashx?method=loan001_checkusermpin",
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

    private void doAutoLoan() {
        newpDialog.show();
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                "http://lending-api.example/digiapi/MasterData.ashx?method=loan001_update_auto_loan",
                new Response.Listener<String>() {

                    public void onResponse(String jsonStringProfile) {
                        Log.e("Profile update response", jsonStringProfile);

                        onJsonUpdateProfidoCheckdoCheckLoan81(jsonStringProfile);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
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
            Log.getStackTraceString(e);

        }
    }

    AlertDialog confirmationLayoutAlertDialog;
    Button btnConfirmClose;

    private void doConfirmationLayout() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(DashboardActivity.this, R.style.MyAlertDialogStyle1);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        builder.setCancelable(false);
        final View dialoglayout = inflater.inflate(R.layout.confirmation_layout, null);
        TextView txtDisbursedText = (TextView) dialoglayout.findViewById(R.id.txtDisbursedText);
        btnConfirmClose = (Button) dialoglayout.findViewById(R.id.btnConfirmClose);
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
    AlertDialog b9;
    private void changeInterestRateDialog() {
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

    private void doChangeInteresateRate() {

        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                "http://lending-api.example/digiapi/MasterData.ashx?method=loan001_updateuserinterest",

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

    private void doChangeInteresateRate1() {

        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                "http://lending-api.example/digiapi/MasterData.ashx?method=loan001_updateuserinterest",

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


    private void doServerCallRefund() {
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                "http://lending-api.example/digiapi/MasterData.ashx?method=loan001_getuserinfobyid",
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

    private void doChampainCheck() {
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                "http://lending-api.example/digiapi/MasterData.ashx?method=loan001_campaignbycountryid",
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

    private void doCheckUserCamain() {
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                "http://lending-api.example/digiapi/MasterData.ashx?method=loan001_getuserinfobyid",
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

    AlertDialog alertDialogCmapign1;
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

    AlertDialog alertDialogCmapign = null;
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
}
