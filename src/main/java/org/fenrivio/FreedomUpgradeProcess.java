/*
 * Loads the signed-in user's billing details, converts a fixed fee into the user's currency and,
 * when the button is tapped, asks the backend to create and send an invoice for it. Control runs
 * as a chain of Volley POST requests: onCreate → initView → doServerCall, whose response triggers
 * doCurrencyConvert, whose response wires the button to doSendValue. Each response handler stores
 * what it parsed in activity fields that later requests read, so the order of calls matters. A
 * full-screen, non-cancelable dialog covers the screen while requests run, and each outcome opens
 * a separate result screen.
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
import android.view.View;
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

public class FreedomUpgradeProcess extends AppCompatActivity {
	
	LinearLayout linearLayoutLoanDetail;
	String status;
	private View view;
	private Dialog pDialog;
	Button btnGenerateandSend;
	String answer,userId;
	/**
	 * Filled from the first response; every later request reads these, so they stay null until
	 * that response parses.
	 */
	String User_EmailId,User_CURRENCY_CODE,Invoice_Id,TOTAL_PREMIUM_FEE,User_Name,User_Address,User_CountryISO;
	String convert_value,sTotalValue;
	double dValue,dConvertValue,dTotalValue;
	/**
	 * Formats with a dot separator whatever the device locale, at most two decimals and no forced
	 * leading zero, so 0.456 becomes ".46" and 832.5 stays "832.5".
	 */
	private static DecimalFormat df2 = new DecimalFormat(".##", DecimalFormatSymbols.getInstance(Locale.US));
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	ImageView imgview_navigational_arrow,imgview_navigational_home;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.freedomupgradeprocess);
		
		prefs = getSharedPreferences("login", MODE_PRIVATE);
		editor = prefs.edit();
	    // The stored user id is null if "k1" was never saved; it is sent as-is in the first and
	    // last requests.
	    userId =  prefs.getString("k1",null);
		editor.commit();
		// Opening InternetNotFound does not return early, so initView and the first request still
		// run after it.
		doCheckInternet();
		initView();
	}

	private void doCheckInternet()
	{
		ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		// A null active network means no default connection; connection types other than Wi-Fi and
		// mobile leave answer unset.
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
			// not connected to the internet
			Intent intent = new Intent(FreedomUpgradeProcess.this, InternetNotFound.class);

			startActivity(intent);
		}

	}

	private void initView() {
		LinearLayout.LayoutParams layoutParamsControl = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// Multiplying by 1 keeps the full display size, so the loading dialog fills the whole
		// screen.
		int width = (((int) getResources().getDisplayMetrics().widthPixels) * 1);
		int height = (((int) getResources().getDisplayMetrics().heightPixels) * 1);

		LayoutInflater inflater = LayoutInflater.from(this);
		view = inflater.inflate(R.layout.layout_alert, null);
		pDialog = new Dialog(this, R.style.MyDialogTheme);
		pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		pDialog.setCanceledOnTouchOutside(false);
		pDialog.setContentView(view, layoutParamsControl);
		// The dialog cannot be cancelled by touch or back; only the response and error handlers
		// dismiss it.
		pDialog.setCancelable(false);
		pDialog.getWindow().setLayout(width, height);
		linearLayoutLoanDetail =findViewById(R.id.linearLayoutLoanDetail);
		btnGenerateandSend=findViewById(R.id.btnGenerateandSend);
		imgview_navigational_arrow=findViewById(R.id.imgview_navigational_arrow);
		imgview_navigational_home=findViewById(R.id.imgview_navigational_home);
		// Both navigation icons open DashboardActivity without finishing this activity.
		imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent i1=new Intent(FreedomUpgradeProcess.this,DashboardActivity.class);
				startActivity(i1);
			}
		});
		imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent i1=new Intent(FreedomUpgradeProcess.this,DashboardActivity.class);
				startActivity(i1);
			}
		});
		

		// Runs last because the response handlers use the dialog and the button set up above.
		doServerCall();
	}

	private void doServerCall()
	{
		pDialog.show();

		StringRequest req = new StringRequest(Request.Method.POST,
				"https://backend.example/digiapi/MasterData.ashx?method=loan001_paypal_3_update_freedom_prv", new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				onJsonLoginResponse(response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {

				// Any network or HTTP failure hides the dialog and moves to the server-error
				// screen.
				pDialog.dismiss();

				Intent i = new Intent(FreedomUpgradeProcess.this, ServerNoTFound.class);
				startActivity(i);
			}
		}) {

			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				
				params.put("userid", userId);




				return params;
			}
		};

		StartupApplication.getInstance().addToRequestQueue(req);
	}

	/**
	 * getString throws if a key is missing or null, so one absent field skips the rest, including
	 * the conversion request; the button then never gets a listener.
	 */
	private void onJsonLoginResponse(String response)
	{
		pDialog.dismiss();

		try {

			JSONObject jsonResponse = new JSONObject(response);
			User_EmailId = jsonResponse.getString("User_EmailId");
			User_CURRENCY_CODE =jsonResponse.getString("User_CURRENCY_CODE");
			// The value under TOTAL_FREEDOM_FEE is kept as the fee in dollars and later parsed as
			// a double.
			TOTAL_PREMIUM_FEE =jsonResponse.getString("TOTAL_FREEDOM_FEE");
			User_Name =jsonResponse.getString("User_Name");
			User_Address=jsonResponse.getString("User_Address");
			User_CountryISO =jsonResponse.getString("User_CountryISO");
			// Upper-cased before it is sent as the shipping country code, e.g. "in" becomes "IN".
			User_CountryISO =User_CountryISO.toUpperCase();
			Log.i("djdeej",User_CountryISO);
			// An empty address is replaced with "NA", so the invoice address line is never blank.
			if(User_Address.equals(""))
			{
                            User_Address="NA";
			}
			else if(!User_Address.equals(""))
			{
				User_Address=User_Address;
			}
			doCurrencyConvert();


		}
		catch (Exception e) {
			Log.getStackTraceString(e);
			
		}


	}

	/**
	 * Sends the currency code from the first response; no loading dialog is shown for this
	 * request.
	 */
	private void doCurrencyConvert()
	{
		StringRequest req = new StringRequest(Request.Method.POST,
				"https://backend.example/digiapi/MasterData.ashx?method=loan001_currency_convert", new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				onJsonLoginResponse1(response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {

				pDialog.dismiss();

				Intent i = new Intent(FreedomUpgradeProcess.this, ServerNoTFound.class);
				startActivity(i);
			}
		}) {

			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				params.put("CURRENCY_CODE", User_CURRENCY_CODE);

				return params;
			}
		};
		StartupApplication.getInstance().addToRequestQueue(req);
	}

	private void onJsonLoginResponse1(String response)
	{
		pDialog.dismiss();

		try

		{

			JSONObject jsonResponse = new JSONObject(response);
			// A status of "0" is treated as a successful conversion; only then are the rate and
			// total computed.
			if(jsonResponse.getString("status").equalsIgnoreCase("0"))
			{
				
				convert_value =jsonResponse.getString("convert_value");

                                dValue=Double.parseDouble(TOTAL_PREMIUM_FEE);
                                dConvertValue=Double.parseDouble(convert_value);
                                // Example: a fee of "10" and a convert_value of "83.25" give
                                // 832.5, formatted as "832.5".
                                dTotalValue=dValue*dConvertValue;
                                 sTotalValue=String.valueOf(df2.format(dTotalValue));
                                 // The button only gets a listener here, so taps before the
                                 // conversion answer do nothing.
                                 btnGenerateandSend.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View view) {

                                            doSendValue();
										}
									});


			}
			else
			{
				// The button is wired here too; convert_value and sTotalValue then keep whatever
				// they held before, null on a first run.
				btnGenerateandSend.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {

						doSendValue();
					}
				});
			}


		}
		catch (Exception e) {
			Log.getStackTraceString(e);

		}

	}

	/**
	 * Builds the invoice from the fields collected by the two earlier responses, with both the
	 * dollar fee and the converted total.
	 */
	private void doSendValue()
	{
		pDialog.show();

		StringRequest req = new StringRequest(Request.Method.POST,
				"https://backend.example/digiapi/MasterData.ashx?method=loan001_paypal_invoice_create", new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				onJsonLoginResponse2(response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {

				pDialog.dismiss();

				Intent i = new Intent(FreedomUpgradeProcess.this, ServerNoTFound.class);
				startActivity(i);
			}
		}) {

			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				params.put("UserId", userId);
				params.put("billing_info_email", User_EmailId);
				params.put("items_name", "For Freedom Upgrade");
                                params.put("items_currency", User_CURRENCY_CODE);
				params.put("items_value", sTotalValue);
				// The user id also fills the note and business-name fields; city, state and postal
				// code are always "NA".
				params.put("note", userId);
				params.put("shipping_info_first_name", User_Name);
				params.put("shipping_info_business_name", userId);
                                params.put("shipping_info_line1", User_Address);
                                params.put("shipping_info_city", "NA");
                                params.put("shipping_info_state", "NA");
				params.put("shipping_info_postal_code", "NA");
				params.put("shipping_info_country_code",User_CountryISO);
				params.put("local_currency",  User_CURRENCY_CODE);
				params.put("current_dollar_value", convert_value);
				// The dollar amount is the raw fee string and the local amount is the formatted
				// product, so both totals come from the same computation.
				params.put("total_payable_dollar", TOTAL_PREMIUM_FEE);
				params.put("total_payable_currency", sTotalValue);

				return params;
			}
		};

		StartupApplication.getInstance().addToRequestQueue(req);
	}

	/**
	 * Reason is compared case-insensitively with three known values; any other value leaves the
	 * user on this screen with the dialog hidden, and a missing key throws and is caught below.
	 */
	private void onJsonLoginResponse2(String response)
	{
		pDialog.dismiss();

		try

		{

			JSONObject jsonResponse = new JSONObject(response);
			if(jsonResponse.getString("Reason").equalsIgnoreCase("OKAY"))
			{
				Intent intent = new Intent(FreedomUpgradeProcess.this,FreedomIvoiceSent1.class);

				startActivity(intent);
				

			}
			else if(jsonResponse.getString("Reason").equalsIgnoreCase("ALREADY"))
			{
				Intent intent = new Intent(FreedomUpgradeProcess.this,InvoiceAlreadyGenerated.class);

				startActivity(intent);


			}
			else if(jsonResponse.getString("Reason").equalsIgnoreCase("NOT_FOUND"))
			{
				Intent intent = new Intent(FreedomUpgradeProcess.this,InvoiceNotGenerated.class);

				startActivity(intent);


			}


		}
		catch (Exception e) {
			Log.getStackTraceString(e);

		}

	}
}
