/*
 * Builds and sends an invoice for the runner upgrade through a chain of three POST calls to the
 * lender API. onCreate reads the stored user id and checks connectivity, then initView builds a
 * blocking progress dialog and starts the chain. doServerCall fetches the user's billing details
 * and fee, then doCurrencyConvert fetches a rate for the user's currency, and only then does the
 * send button get a listener that posts the invoice through doSendValue. The steps pass data
 * through instance fields, so each call relies on the earlier responses having filled them, and
 * any network error opens ServerNoTFound.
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
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;
import org.fenrivio.application.StartupApplication;

public class RunnerUpgradeProcess extends AppCompatActivity {

	private View view;

	ImageView imgview_navigational_arrow,imgview_navigational_home;

	String userId,status;
	private Dialog pDialog;

	/**
	 * Filled from the first response and reused by the currency call and the invoice body;
	 * TOTAL_PREMIUM_FEE holds the server's TOTAL_RUNNER_FEE value.
	 */
	String answer,User_Address,User_Name,TOTAL_PREMIUM_FEE,User_EmailId,User_CountryISO;
	SharedPreferences obj;
	SharedPreferences.Editor edt;

	String User_CURRENCY_CODE;
	LinearLayout linearLayoutLoanDetail;

	String Invoice_Id;
	String convert_value;
	double dConvertValue,dValue,dTotalValue;
	String sTotalValue;
	/**
	 * Locale.US keeps the decimal separator a dot whatever the device locale. The pattern prints
	 * at most two decimals and forces no integer digit, so 87.5 prints as "87.5" and 0.75 as
	 * ".75".
	 */
	private static DecimalFormat df2 = new DecimalFormat(".##", DecimalFormatSymbols.getInstance(Locale.US));

	Button btnGenerateandSend;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.runnerupgradeprocess);
		// The id saved under key k1 of the login preferences is the userid sent to the server
		// calls; it is null if nothing was stored.
		obj = getSharedPreferences("login", 0);
		edt = obj.edit();
		userId = obj.getString("k1", null);
		edt.commit();
		doCheckInternet();
		initView();
	}

	/**
	 * With no active network this opens InternetNotFound. onCreate goes on to initView either way,
	 * so the first server call is still attempted.
	 */
	private void doCheckInternet() {

		ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		if (null != activeNetwork) {
			if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
				answer= "You are connected to a WiFi Network";
			if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
				answer= "You are connected to a Mobile Network";
		}
		else
		{
			startActivity(new Intent(RunnerUpgradeProcess.this, InternetNotFound.class));
		}
	}



	private void initView() {
		// Full-screen, non-cancelable progress dialog shown during server calls
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		// The window gets the display's full width and height, so the dialog covers the screen
		// while a request is in flight.
		int hetScreen = (getResources().getDisplayMetrics().widthPixels * 1);
		int widthScreen = (getResources().getDisplayMetrics().heightPixels * 1);
		view = LayoutInflater.from(RunnerUpgradeProcess.this).inflate(R.layout.layout_alert, null);
		pDialog = new Dialog(RunnerUpgradeProcess.this, R.style.MyDialogTheme);
		pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Both cancel routes are turned off, so only the response and error handlers can close the
		// dialog.
		pDialog.setCanceledOnTouchOutside(false);
		pDialog.setContentView(view, params);
		pDialog.setCancelable(false);
		pDialog.getWindow().setLayout(hetScreen,widthScreen);

		linearLayoutLoanDetail=(LinearLayout)findViewById(R.id.linearLayoutLoanDetail);
		btnGenerateandSend=(Button)findViewById(R.id.btnGenerateandSend);
		imgview_navigational_arrow =(ImageView)findViewById(R.id.imgview_navigational_arrow);
		imgview_navigational_home =(ImageView)findViewById(R.id.imgview_navigational_home);

		imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent nhome = new Intent(RunnerUpgradeProcess.this, DashboardActivity.class);
				startActivity(nhome);
			}
		});

		imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent nhome = new Intent(RunnerUpgradeProcess.this, DashboardActivity.class);
				startActivity(nhome);
			}
		});


		// Starts the request chain. The send button has no listener until the currency response
		// arrives, so taps before then do nothing.
		doServerCall();
	}

	/**
	 * First link: posts the user id and expects the user's email, currency code, fee, name,
	 * address and country code back.
	 */
	private void doServerCall() {
		pDialog.show();

		String url = "https://api.lender.example/digiapi/MasterData.ashx?method=loan001_paypal_2_update_runner_prv";

		StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
				url, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				onJsonLoginResponse(response);
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				pDialog.dismiss();
				startActivity(new Intent(RunnerUpgradeProcess.this, ServerNoTFound.class));
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {

				Map<String, String> params = new HashMap<>();
				params.put("userid",userId);
				return params;
			}
		};
		// Volley delivers the listener callbacks on the main thread, so the handlers can dismiss
		// the dialog and start activities directly.
		StartupApplication.getInstance().addToRequestQueue(jsonObjReq);
	}

	/**
	 * A missing key makes getString throw; the exception is caught, and the chain stops here with
	 * the dialog closed and the button still without a listener.
	 */
	private void onJsonLoginResponse(String response) {

		pDialog.dismiss();
		try {
			JSONObject jObj = new JSONObject(response);
			User_EmailId = jObj.getString("User_EmailId");
			User_CURRENCY_CODE = jObj.getString("User_CURRENCY_CODE");
			TOTAL_PREMIUM_FEE = jObj.getString("TOTAL_RUNNER_FEE");
			User_Name = jObj.getString("User_Name");
			User_Address = jObj.getString("User_Address");
			User_CountryISO = jObj.getString("User_CountryISO");
			// Upper-cased because it is sent as shipping_info_country_code.
			User_CountryISO=User_CountryISO.toUpperCase();
			Log.i("djdeej", User_CountryISO);

			// An empty address becomes NA, so shipping_info_line1 always carries text.
			if(User_Address.equals(""))
			{
				User_Address = "NA";
			}
			else if(!User_Address.equals(""))
			{
				User_Address = User_Address;
			}

			// Reached only after every field above parsed, since the conversion needs
			// User_CURRENCY_CODE.
			doCurrencyConvert();

		} catch (Exception e) {
			Log.getStackTraceString(e);
		}
	}
	/**
	 * Second link: it runs without the progress dialog, which the previous handler already
	 * dismissed and nothing shows again before this call.
	 */
	private void doCurrencyConvert() {
		String url = "https://api.lender.example/digiapi/MasterData.ashx?method=loan001_currency_convert";

		StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
				url, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				onJsonLoginResponse1(response);
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				pDialog.dismiss();
				startActivity(new Intent(RunnerUpgradeProcess.this, ServerNoTFound.class));
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {

				Map<String, String> params = new HashMap<>();
				params.put("CURRENCY_CODE",User_CURRENCY_CODE);
				return params;
			}
		};
		StartupApplication.getInstance().addToRequestQueue(jsonObjReq);

	}

	private void onJsonLoginResponse1(String response) {
		pDialog.dismiss();
		try {
			JSONObject jObj = new JSONObject(response);
			// Status "0" means a rate came back. The fee times the rate gives the local total: a
			// fee of "25" and a rate of "3.5" give 87.5, stored as "87.5".
			if(jObj.getString("status").equalsIgnoreCase("0"))
			{

				convert_value = jObj.getString("convert_value");

				// parseDouble throws on a non-numeric fee or rate, and the catch then leaves the
				// button without a listener.
				dValue =Double.parseDouble(TOTAL_PREMIUM_FEE);
				dConvertValue = Double.parseDouble(convert_value);
				dTotalValue = dValue * dConvertValue;
				sTotalValue = String.valueOf(df2.format(dTotalValue));
				btnGenerateandSend.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						doSendValue();
					}
				});

			}
			else
			{
				// On any other status the button still becomes active, but this response sets
				// neither convert_value nor sTotalValue, so the invoice sends them as they stand.
				btnGenerateandSend.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						doSendValue();
					}
				});
			}
		}catch (Exception e) {
			Log.getStackTraceString(e);
		}

	}
	/**
	 * Posts the invoice from the fields gathered by the two earlier responses. One value fills
	 * several keys: the user id goes out as note and business name, and sTotalValue as both item
	 * value and payable currency total.
	 */
	private void doSendValue() {
		pDialog.show();

		String url = "https://api.lender.example/digiapi/MasterData.ashx?method=loan001_paypal_invoice_create";
		StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
				url, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				onJsonLoginResponse2(response);
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				pDialog.dismiss();
				startActivity(new Intent(RunnerUpgradeProcess.this, ServerNoTFound.class));
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {

				Map<String, String> params = new HashMap<>();

				params.put("UserId", userId);
				params.put("billing_info_email",User_EmailId);
				params.put("items_name","For Runner Upgrade");
				params.put("items_currency", User_CURRENCY_CODE);
				params.put("items_value", sTotalValue);
				params.put("note",userId);
				params.put("shipping_info_first_name",User_Name);
				params.put("shipping_info_business_name",userId);
				params.put("shipping_info_line1", User_Address);
				// City, state and postal code are sent as the literal NA.
				params.put("shipping_info_city","NA");
				params.put("shipping_info_state","NA");
				params.put("shipping_info_postal_code","NA");
				params.put("shipping_info_country_code", User_CountryISO);
				params.put("local_currency",User_CURRENCY_CODE);
				params.put("current_dollar_value",convert_value);
				params.put("total_payable_dollar",TOTAL_PREMIUM_FEE);
				params.put("total_payable_currency",sTotalValue);
				return params;
			}
		};
		StartupApplication.getInstance().addToRequestQueue(jsonObjReq);
	}

	private void onJsonLoginResponse2(String response) {
		pDialog.dismiss();
		try {
			JSONObject jObj = new JSONObject(response);
			String reason = jObj.getString("Reason");


			// Reason is compared ignoring case. A value other than the three below starts no
			// screen, so the user stays here with the dialog closed and the button able to send
			// again.
			if (reason.equalsIgnoreCase("OKAY"))
			{
				startActivity(new Intent(RunnerUpgradeProcess.this, FreedomInvoiceSent.class));

			}
			else if (reason.equalsIgnoreCase("ALREADY"))
			{
				startActivity(new Intent(RunnerUpgradeProcess.this,InvoiceAlreadyGenerated.class));

			}
			else if (reason.equalsIgnoreCase("NOT_FOUND"))
			{
				startActivity(new Intent(RunnerUpgradeProcess.this,InvoiceNotGenerated.class));

			}
		} catch (Exception e) {
			Log.getStackTraceString(e);
		}
	}
}
