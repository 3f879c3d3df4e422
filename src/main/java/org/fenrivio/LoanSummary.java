/*
 * Shows one loan's details and lets the user pay it from their wallet. onCreate reads the stored
 * user id, checks connectivity and wires the views. It then fires two independent POST requests
 * through StartupApplication's request queue: one fills in the loan dates and amounts, and the
 * other fills in the wallet balance. The loan id and total come from the launching intent and are
 * shared through fields with the request parameters and the pay button. Paying is a third request,
 * shown behind a blocking dialog, that leads either to a confirmation screen or to a toast.
 */
package org.fenrivio;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.custom.CustomEnglishText;
import org.fenrivio.utils.UserInformatuion;

public class LoanSummary extends AppCompatActivity {
  ImageView imgview_navigational_arrow;
  ImageView imgview_navigational_home;
  public CustomEnglishText txtRepayement_date;
  public CustomEnglishText txtPayableAmount;
  String stxtRepayement_date;
  String stxtPayableAmount;
  public CustomEnglishText txtTakenOn;
  String stxtTakenOn;
  public CustomEnglishText txtLoanId;
  String stxtLoanId;
  public CustomEnglishText txtPayableAmount1;
  String stxtPayableAmount1;
  String sloanId;
  String sLoanAmount;
  public CustomEnglishText txtview_balance;
  String stxtview_balance;
  String stxtview_dollar_amt;
  Button buttonPayNow;
  String userId;
  double costValue;
  double walletValue;
  SharedPreferences obj;
  int count = 0;

  android.content.SharedPreferences.Editor edt;
  private Dialog pDialog = null;
  private View view = null;
  String answer;
  FrameLayout framelayout_bitcoinpayment;
  private long mLastClickTime = 0;

  static {

    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_loan_summary);
    // The user id is read from the private "login" preferences under k1 and is null if nothing was
    // stored there. It becomes the userid parameter of the wallet and pay requests.
    obj = getSharedPreferences("login", MODE_PRIVATE);
    edt = obj.edit();
     userId = obj.getString("k1", null);
    edt.commit();
    // initView must run before the requests, because their responses write into the views it looks
    // up, and it also sets sloanId, which doServerCall1 sends.
    doCheckInternet();
    initView();
    doWalletServerCall();
    doServerCall1();
  }

  private void doCheckInternet() {

    final ConnectivityManager connectivityManager = ((ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE));
    // getActiveNetworkInfo returns null when no network is active, and only that case opens
    // InternetNotFound. Nothing is returned to the caller, so onCreate still goes on to set up the
    // views and send the requests.
    NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
    if (activeNetwork != null) { // connected to the internet
      if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
        // connected to wifi
        answer = "You are connected to a WiFi Network";
      }
      if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
        // connected to the mobile provider's data plan
        answer = "You are connected to a Mobile Network";
      }
    } else {
      startActivity(new Intent(LoanSummary.this, InternetNotFound.class));

    }

  }

  private void initView() {
    Intent intent = getIntent();
    // blog_id and total_amount are expected extras. The loan id is sent with both loan requests,
    // and the total is what the pay check compares against the wallet.
    sloanId = intent.getStringExtra("blog_id");

    sLoanAmount = intent.getStringExtra("total_amount");

    LinearLayout.LayoutParams LayoutParameters = new LinearLayout.LayoutParams(
      LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
    // Assign variable mWidth
    int mWidth = getResources().getDisplayMetrics().widthPixels * 1;
    int mHeight = getResources().getDisplayMetrics().heightPixels * 1;
    view = LayoutInflater.from(LoanSummary.this).inflate(R.layout.layout_alert, null);
    // This full-screen, non-cancelable dialog covers the screen while the pay request runs, and
    // every outcome of that request dismisses it.
    pDialog = new Dialog(LoanSummary.this, R.style.MyDialogTheme);
    pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    pDialog.setCanceledOnTouchOutside(false);
    pDialog.setContentView(view, LayoutParameters);
    pDialog.setCancelable(false);
    pDialog.getWindow().setLayout(mWidth, mHeight);
    imgview_navigational_arrow = (ImageView)findViewById(R.id.imgview_navigational_arrow);
    imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onBackPressed();
      }
    });

    imgview_navigational_home = (ImageView)findViewById(R.id.imgview_navigational_home);
    imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(LoanSummary.this, DashboardActivity.class);
        startActivity(intent);
      }
    });

    txtRepayement_date = (CustomEnglishText)findViewById(R.id.txtRepayement_date);
    txtPayableAmount = (CustomEnglishText)findViewById(R.id.txtPayableAmount);
    txtTakenOn = (CustomEnglishText)findViewById(R.id.txtTakenOn);
    txtLoanId = (CustomEnglishText)findViewById(R.id.txtLoanId);
    txtPayableAmount1 = (CustomEnglishText)findViewById(R.id.txtPayableAmount1);
    txtview_balance = (CustomEnglishText)findViewById(R.id.txtview_balance);
    buttonPayNow = (Button)findViewById(R.id.buttonPayNow);
    framelayout_bitcoinpayment = (FrameLayout)findViewById(R.id.framelayout_bitcoinpayment);
    buttonPayNow.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Both values must be numeric strings, since parseDouble throws on null or unparseable
        // text. For example, a wallet of 50 against a loan of 75 only shows the toast, while 100
        // against 75 goes on to pay; an equal balance also pays.
        costValue = Double.parseDouble(sLoanAmount);
        // The comparison uses the shared UserInformatuion.walletAmount, not the balance that
        // doWalletServerCall fetches for txtview_balance.
        walletValue = Double.parseDouble(UserInformatuion.walletAmount);
        if (walletValue < costValue) {
          Toast.makeText(LoanSummary.this, "You have insufficient balance, first load your wallet ", Toast.LENGTH_SHORT).show();
        } else {
          if (count == 0) {
            // Preventing multiple clicks, using threshold of 10 seconds
            if (SystemClock.elapsedRealtime() - mLastClickTime < 10000) {
              return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            doServerCallPayNow();
          }
        }
      }

    });

    framelayout_bitcoinpayment.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Bitcoin payment is handed to PayViaBitcoinValue with no extras, so neither the loan id
        // nor the amount goes with it.
        Intent intent = new Intent(LoanSummary.this, PayViaBitcoinValue.class);
        startActivity(intent);

      }
    });

  }

  private void doServerCall1() {


    // Fetches the loan's details. Volley delivers both callbacks on the main thread, so the
    // handler can update views directly, and any network or server error opens ServerNoTFound
    // instead.
    final StringRequest loginReq = new StringRequest(Request.Method.POST,
      "https://api.example/digiapi/MasterData.ashx?method=loan001_getloaninfobyid", new Response.Listener<String>() {

      @Override
      public void onResponse(String response) {
        onJsonUpdateProfileResponse(response);
      }
    }, new Response.ErrorListener() {

      @Override
      public void onErrorResponse(VolleyError error) {

        Intent intent = new Intent(LoanSummary.this, ServerNoTFound.class);
        startActivity(intent);

      }
    }) {
        @Override
        protected Map<String, String> getParams() throws AuthFailureError {
        // Volley calls getParams when it builds the POST body, so the loan id is read at send time
        // and sent form-encoded as loanid.
        Map<String, String> localHashMap = new HashMap();
        localHashMap.put("loanid", sloanId);
        return localHashMap;
      }
    };



    StartupApplication.getInstance().addToRequestQueue(loginReq);
  }

  private void onJsonUpdateProfileResponse(String response) {
    try {
      // Every getString runs before any setText, so a single missing key throws JSONException and
      // leaves all the views unchanged. The exception is only turned into a string, which is then
      // discarded.
      JSONObject jsonObj = new JSONObject(response);
      stxtRepayement_date = jsonObj.getString("Interest_Date_End");
      stxtPayableAmount = jsonObj.getString("Amount_Remaining");

      stxtTakenOn = jsonObj.getString("Interest_Date_Start");
      stxtPayableAmount1 = jsonObj.getString("Today_Payable_Amount");
      txtPayableAmount1.setText(stxtPayableAmount1);
      txtLoanId.setText(sloanId);
      txtTakenOn.setText(stxtTakenOn);
      // The payable amount shown is the intent's total_amount, which the pay check also uses.
      // Amount_Remaining is only kept in stxtPayableAmount.
      txtPayableAmount.setText(sLoanAmount);
      txtRepayement_date.setText(stxtRepayement_date);


    } catch (JSONException e) {
      Log.getStackTraceString(e);
    }

  }

  private void doServerCallPayNow() {
    // The dialog is shown before the request is queued, so the screen stays covered until a
    // response or an error arrives; both callbacks below dismiss it.
    pDialog.show();

    final StringRequest loginReq = new StringRequest(Request.Method.POST,
      "https://api.example/digiapi/MasterData.ashx?method=loan001_loanpaybyid", new Response.Listener<String>() {

      @Override
      public void onResponse(String response) {
        onJsonLoginResponse(response);
      }
    }, new Response.ErrorListener() {

      @Override
      public void onErrorResponse(VolleyError error) {
        pDialog.dismiss();
        Intent intent = new Intent(LoanSummary.this, ServerNoTFound.class);
        startActivity(intent);

      }
    }) {
        @Override
        protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> localHashMap = new HashMap();
        localHashMap.put("loanid", sloanId);
        localHashMap.put("userid", userId);
        return localHashMap;
      }
    };



    StartupApplication.getInstance().addToRequestQueue(loginReq);
  }

  private void onJsonLoginResponse(String response) {
    try {
      JSONObject jsonObj = new JSONObject(response);
      String status = jsonObj.getString("status");
      // Any status other than "true" in any letter case, including "false", is reported as the
      // loan already being paid.
      if (status.equalsIgnoreCase("true")) {
        pDialog.dismiss();
        Intent intent = new Intent(LoanSummary.this, LoanPaymentConfirmationScreen.class);
        startActivity(intent);
      } else {
        pDialog.dismiss();
        Toast.makeText(LoanSummary.this, "Loan Already Paid", Toast.LENGTH_LONG).show();
      }

    } catch (JSONException e) {
      // The dialog is dismissed on the parse-failure path too, so an unexpected body never leaves
      // the overlay stuck on screen. No message is shown in that case.
      pDialog.dismiss();
      Log.getStackTraceString(e);
    }

  }

  private void doWalletServerCall() {
    // Fetches the user's wallet sum for display only. Like the details request, it runs in
    // parallel, and nothing orders the two responses.
    final StringRequest loginReq = new StringRequest(Request.Method.POST,
       "https://api.example/digiapi/MasterData.ashx?method=loan001_getwalletsumbyid", new Response.Listener<String>() {

      @Override
      public void onResponse(String response) {
        onJsondoWalletServerCall(response);
      }
    }, new Response.ErrorListener() {

      @Override
      public void onErrorResponse(VolleyError error) {

        Intent intent = new Intent(LoanSummary.this, ServerNoTFound.class);
        startActivity(intent);

      }
    }) {
        @Override
        protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> localHashMap = new HashMap();

        localHashMap.put("userid", userId);

        return localHashMap;
      }
    };


    StartupApplication.getInstance().addToRequestQueue(loginReq);
  }


  private void onJsondoWalletServerCall(String response) {
    try {
      JSONObject jsonObj = new JSONObject(response);
      // The Amount text is shown exactly as returned, without formatting. A missing key leaves the
      // balance view as it was laid out.
      stxtview_dollar_amt = jsonObj.getString("Amount");
      txtview_balance.setText(stxtview_dollar_amt);

    } catch (JSONException e) {
      Log.getStackTraceString(e);
    }

  }
}
