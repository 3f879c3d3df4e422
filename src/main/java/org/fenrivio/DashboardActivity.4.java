package org.fenrivio;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.fenrivio.adapter.LoanAdapterB;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.model.LoanModel;
import org.fenrivio.utils.UserInformatuion;

public class DashboardActivity extends AppCompatActivity {

    String sinterValue;
    String sinterValue1;
    TextView txt_5;
    TextView txt_6;
    TextView txt_7;
    Button btnSubmit;
    String stxt_5;
    String stxt_6;
    String stxt_7;
    AlertDialog b4;

    String userId;
    String sNext_Loan_Eligibility1;
    BottomSheetDialog dialog1;
    TextView txtview_dialog_title;
    Button txtMoneyBack;
    double abc=0;
    private ArrayList<LoanModel> loanModelList1= new ArrayList();
    public String stxtview_investment;
    Button btnLoanHistory;
    RecyclerView recycler_view;
    LinearLayout linearInvestment;
    LoanAdapterB loanAdapter;
    /**
     * Parses the stored eligibility text. A null value or non-numeric text throws here, because
     * nothing catches it.
     */
    private void doCalculate() {
        abc = Double.parseDouble(sNext_Loan_Eligibility1);
        // abc1 keeps a second copy of the parsed eligibility in a field.
        abc1 = abc;
        // A loan needs an eligibility of at least $50
        if (abc<=49) {
            dialog1.show();
            txtview_dialog_title.setText("Oops! You can take minimum $50 Loan, So please wait until your loan eligibility reaches the minimum $50.");
        }
        else if (abc>49)

        {
            doCheckLoan();
            }
    }
    double abc1 = 0;

    private void doCheckLoan() {
        // Volley calls getParams() when it sends the request, so the userid it posts is the userId
        // value at that moment.
        StringRequest request=new StringRequest(Request.Method.POST, "https://api.example/digiapi/MasterData.ashx?method=loan001_getuserinfobyid", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonUpdateProfidoCheckdoCheckLoan(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Any network or server error leaves this screen for ServerNoTFound.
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



    private void onJsonUpdateProfidoCheckdoCheckLoan(String response) {
        // These are hidden before parsing, so they stay hidden even when the response cannot be
        // parsed.
        txtMoneyBack.setVisibility(View.GONE);

        linearInvestment.setVisibility(View.GONE);


        try{
            JSONObject object1=new JSONObject(response);

            // The match ignores case. A missing key throws JSONException, and the handler then
            // ends without showing the dialog.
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




    private void onJsonUpdateProfileResponse1(String response) {

        try {
            final JSONObject object = new JSONObject(response);
            // A missing Investment_Amount key throws before the static value below is overwritten,
            // so the old value is kept.
            stxtview_investment = object.getString("Investment_Amount");

            // This is a static field, so the value outlives this activity instance.
            UserInformatuion.InvestmentAmount=stxtview_investment;


        } catch (JSONException ex) {
            Log.getStackTraceString(ex);
        }
    }


    private void doServerCall3() {
        // The list is cleared when the request is queued, not when the reply arrives. If two calls
        // overlap, both replies append to it.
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
    private void onJsonLoginResponse4(String response) {
        try{

            // The reply must be a top-level JSON array. An empty array gives an empty list and an
            // empty adapter.
            JSONArray array=new JSONArray(response);
            for (int i=0; i<array.length(); i++){
                JSONObject jsonObject=array.getJSONObject(i);
                LoanModel _model=new LoanModel();
                // Each row keeps only Loan_Amount and Interest_Date_End, and the end date is shown
                // as the repayment date.
                _model.setLoan_amount(jsonObject.getString("Loan_Amount"));
                _model.setRepayment_on(jsonObject.getString("Interest_Date_End"));

                loanModelList1.add(_model);
                if (loanModelList1.size()!=0)
                {
                    btnLoanHistory.setVisibility(View.GONE);
                }
                else{
                    btnLoanHistory.setVisibility(View.GONE);
                }
            }


            // The adapter is only replaced after every row has parsed. One bad row leaves the old
            // adapter on screen, while the rows read before it stay in the list.
            loanAdapter=new LoanAdapterB(this, loanModelList1);
            recycler_view.setAdapter(loanAdapter);


        }catch (Exception e){
            Log.getStackTraceString(e);
        }
    }








    public void showChangeLangDialog(){
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // The factor of 1 makes the dialog the full display size in pixels.
        int width = 1 * getResources().getDisplayMetrics().widthPixels;
        int height =  1 * getResources().getDisplayMetrics().heightPixels;

        final AlertDialog.Builder builder = new AlertDialog.Builder(DashboardActivity.this,R.style.AlertDialogCustom);

        final LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The dialog cannot be closed by the back button or an outside touch, so the choice is
        // made through these views.
        builder.setCancelable(false);
        final View v = inflater.inflate(R.layout.interest_rate, null);

        txt_5 = v.findViewById(R.id.txt_5);
        txt_6 = v.findViewById(R.id.txt_6);
        txt_7 = v.findViewById(R.id.txt_7);
        btnSubmit = v.findViewById(R.id.btnSubmit);

        txt_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                btnSubmit.setBackgroundColor(getResources().getColor(R.color.colorPrimary));


                // Each option stores its rate as text ("2", "3" or "4") in sinterValue and marks
                // only its own circle with circle3.
                stxt_5="2";
                sinterValue=stxt_5;


                txt_5.setBackgroundResource(R.drawable.circle3);
                txt_6.setBackgroundResource(R.drawable.circle);
                txt_7.setBackgroundResource(R.drawable.circle);

            }
        });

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
                // sinterValue is a field that is never reset, so a choice made in an earlier
                // opening of this dialog counts here.
                if (sinterValue==null) {
                    Toast.makeText(getApplicationContext(), "Please Select Investment Return & Loan Interest", Toast.LENGTH_LONG).show();
                }
                else  if (sinterValue!=null) {
                    // The rate is copied to sinterValue1 on submit. The request reads that copy
                    // when Volley sends it.
                    sinterValue1=sinterValue;

                            btnSubmit.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                            doServerCallInterestRate();

                    }

                }



        });
        b4=builder.create();

        b4.setCanceledOnTouchOutside(false);
        b4.setCancelable(false);
        b4.show();

        // The size is set after show(), so the full-screen size replaces the dialog's default
        // window size.
        b4.getWindow().setLayout(width, height);

    }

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
                // This posts the rate text as it was picked, for example "3" for the middle
                // option.
                p.put("Interest_Rate", sinterValue1);


                return p;
            } };
        StartupApplication.getInstance().addToRequestQueue(request);
    }
    private void onJsonVerifyResponse(String response) {
        try {
            final JSONObject object = new JSONObject(response);
            String status = object.getString("status");

            // The status match ignores case. Any value other than "true" or "false" is ignored.
            if (status.equalsIgnoreCase("true")) {
            } else if (status.equalsIgnoreCase("false")) {
            }
        } catch (JSONException ex) {
            Log.getStackTraceString(ex);
        }
    }



    private void doCheckThreeScreen() {
        // This follows the same POST pattern as the other calls: the only parameter is userid, and
        // an error opens ServerNoTFound.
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



}
