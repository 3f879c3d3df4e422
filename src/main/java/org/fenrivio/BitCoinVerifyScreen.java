/*
 * Checks a verification code that the user types against a remote service, keyed by a user id read
 * from the "login" preferences. onCreate builds a full-screen progress dialog and a bottom-sheet
 * message dialog, checks connectivity, wires the buttons and starts a profile lookup whose name
 * and e-mail are kept for resend requests. Confirm checks the code's length, posts the code and
 * user id, and opens GetUrlConfirmation when the reply's STATUS is "1". Send again posts the user
 * id, e-mail and name; if the profile has not arrived yet, it sets sendAfterProfile so the lookup
 * reply triggers the send. Network errors open ServerNoTFound.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.network.NetworkHelper;

public class BitCoinVerifyScreen extends AppCompatActivity implements NetworkHelper.ResponseNavigator {
	private final String TAG = this.getClass().getSimpleName();
	static {
		// Runs once per class load, before any layout inflation, so AppCompat can load vector
		// drawables referenced from resources.
		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
	}
	ImageView imgview_navigational_arrow,imgview_navigational_home;
	Button button_dialog_dismiss;
	TextView txtview_dialog_message, txtview_dialog_title;
	BottomSheetDialog dialog;
	private Button button_confirm,button_sendagain;
	private TextView lbl_ErrMsg;
	private EditText edittext_email,edittext_confirmemail,editText_Enter_Password;
	private Context context;
	String answer;
	private Dialog pDialog = null;
	private View view = null;
	SharedPreferences sharedPreferences;
	SharedPreferences.Editor edt;
	/**
	 * Read from the "k1" preference key and null when that key is absent; every request below
	 * posts it as "userid".
	 */
	String userId;
	/**
	 * name1 and email1 stay null until the profile lookup parses, and doSendEmail uses that null
	 * check to decide whether to fetch the profile first.
	 */
	String email,name,email1,name1,sedittext_email,seditText_Enter_Password;
	/**
	 * Records that a resend was asked for before the profile arrived; the lookup reply clears it
	 * and then sends once.
	 */
	boolean sendAfterProfile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bitcoin_verify_screen);

		sharedPreferences = getSharedPreferences("login", MODE_PRIVATE);
		edt = sharedPreferences.edit();
		userId=sharedPreferences.getString("k1", null);
		edt.commit();
		this.context = this;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

		// The multiplier is 1, so the dialog matches the display exactly, for example 1080 by 2340
		// pixels on a 1080 by 2340 screen.
		final int dialogWidth = 1 * getResources().getDisplayMetrics().widthPixels;
		final int dialogHeight = 1 * getResources().getDisplayMetrics().heightPixels;

		// Full-screen blocking progress dialog shown while the code is being verified
		view = LayoutInflater.from(this).inflate(R.layout.layout_alert, null);
		pDialog = new Dialog(this, R.style.MyDialogTheme);
		pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		pDialog.setCanceledOnTouchOutside(false);
		pDialog.setContentView(view, params);
		// Because neither the back key nor an outside touch closes it, only onJsonLoginResponse or
		// the verify error listener dismiss this dialog.
		pDialog.setCancelable(false);
		pDialog.getWindow().setLayout(dialogWidth, dialogHeight);


		// If there is no network, doCheckInternet starts InternetNotFound, but onCreate still goes
		// on, so the UI is wired and the profile request is queued anyway.
		doCheckInternet();
		initUI();
		doServercall1();
		init_modal_bottomsheet();
	}

	private void doCheckInternet() {
		ConnectivityManager connectivityManager = (ConnectivityManager) this.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		// A null active network means no connection; other connection types leave answer unchanged
		// and start nothing.
		if (info != null) {
			if (info.getType() == ConnectivityManager.TYPE_WIFI) {
				answer = "You are connected to a WiFi Network";
			}

			if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
				answer = "You are connected to a Mobile Network";
			}
		}
		else if (info == null) {
			Intent i=new Intent(BitCoinVerifyScreen.this, InternetNotFound.class);
			startActivity(i);
		}

	}

	public void init_modal_bottomsheet(){
		View view = getLayoutInflater().inflate(R.layout.activity_ticket_compose, null);
		dialog = new BottomSheetDialog(this);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		// Clears the sheet container's background so that only the inflated layout's own
		// background shows.
		dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
		txtview_dialog_message = (TextView) view.findViewById(R.id.txtview_dialog_title);
		txtview_dialog_title = (TextView) view.findViewById(R.id.txtview_dialog_title);
		button_dialog_dismiss = (Button) view.findViewById(R.id.button_dialog_dismiss);

		button_dialog_dismiss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}


	private void initUI() {
		// Keeps the soft keyboard hidden when the screen opens, even though the code field is
		// present.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		lbl_ErrMsg = (TextView)findViewById(R.id.txtview_errmsg);
		button_sendagain=(Button)findViewById(R.id.button_sendagain);
		editText_Enter_Password=(EditText)findViewById(R.id.editText_Enter_Password);
		imgview_navigational_arrow=(ImageView)findViewById(R.id.imgview_navigational_arrow);
		imgview_navigational_home=(ImageView)findViewById(R.id.imgview_navigational_home);
		imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both the arrow and the home icon open DashboardActivity without finishing this
				// activity.
				Intent intent=new Intent(BitCoinVerifyScreen.this,DashboardActivity.class);
				startActivity(intent);
			}
		});

		imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(BitCoinVerifyScreen.this,DashboardActivity.class);
				startActivity(intent);
			}
		});
		button_sendagain.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// doSendEmail may only queue a profile lookup or do nothing at all, yet the toast
				// is shown every time.
				doSendEmail();
				Toast.makeText(v.getContext(),"Request for Verification Email would be sent again",Toast.LENGTH_SHORT).show();
			}
		});
		button_confirm=(Button)findViewById(R.id.button_confirm);
		button_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				validateViews();
			}
		});
	}

	@Override
	public void hitAPI(LinkedHashMap<String, Object> param) {

	}

	@Override
	public void returnResponse(Object response, boolean apiType) {

	}

	private boolean validate() {
		return false;
	}
	private boolean validateViews() {
		seditText_Enter_Password = editText_Enter_Password.getText().toString();
		// Codes of three characters or fewer, including an empty field, show the bottom sheet
		// instead: "123" is rejected, while "1234" is posted.
		if (seditText_Enter_Password.length() <= 3 ) {
			dialog.show();
			txtview_dialog_title.setText("Please Enter Verification Code");
			return false;
		}

		else {
			doServerCall();
			return true;
		}


	}
	// Loads the user's name and e-mail, needed when the verification e-mail is requested again
	public void doServercall1() {
		// Posts the user id to the lookup method; the reply goes to onJsonUpdateProfileResponse5,
		// and a network error opens ServerNoTFound.
		StringRequest strRequest = new StringRequest(Request.Method.POST, "https://service.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid",
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {

						Log.e("Profile update response", response);
						onJsonUpdateProfileResponse5(response);

					}


				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				startActivity(new Intent(BitCoinVerifyScreen.this,ServerNoTFound.class));

			}
		}) {
			/**
			 * Passing the POST form parameters
			 */
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<>();

				map.put("userid",userId);

				return map;
			}

		};
		StartupApplication.getInstance().addToRequestQueue(strRequest);
	}

	private void onJsonUpdateProfileResponse5(String response) {
		try {

			JSONObject jsonObject = new JSONObject(response);

			// getString throws if either key is missing, which leaves name1 and email1 null and
			// leaves any pending sendAfterProfile set.
			name = jsonObject.getString("Name");
			email = jsonObject.getString("EmailId");

			name1=name;
			email1=email;
			if (sendAfterProfile) {
				// Cleared before sending so that a later lookup reply does not send again; by now
				// name1 and email1 are non-null, so doSendEmail goes straight to the request.
				sendAfterProfile = false;
				doSendEmail();
			}
		} catch (JSONException e) {
			Log.getStackTraceString(e);
		}
	}

	/**
	 * Posts the code and user id to the verify method, and its reply is read by
	 * onJsonVerifyResponse, which checks a lower-case "status" key for "true".
	 */
	private void doVerifyNow() {
		StringRequest strRequest = new StringRequest(Request.Method.POST, "https://service.example/digiapi/MasterData.ashx?method=loan001_verifyotp",
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {

						Log.e("Profile update response", response);
						onJsonVerifyResponse(response);

					}


				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				startActivity(new Intent(BitCoinVerifyScreen.this,ServerNoTFound.class));

			}
		}) {
			/**
			 * Passing the POST form parameters
			 */
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<>();
				map.put("otp",seditText_Enter_Password);
				map.put("userid",userId);

				return map;
			}

		};
		StartupApplication.getInstance().addToRequestQueue(strRequest);
	}

	private void onJsonVerifyResponse(String response) {
		try {

			JSONObject jsonObject = new JSONObject(response);

			String status = jsonObject.getString("status");

			// The comparison ignores case, so "TRUE" also opens BitcoinPayment; a missing key only
			// logs the exception.
			if(status.equalsIgnoreCase("true")){
				Intent intent=new Intent(BitCoinVerifyScreen.this,BitcoinPayment.class);
				startActivity(intent);
			}
			else
			{
				Toast.makeText(BitCoinVerifyScreen.this, "Sorry, we are unable to fetch your data right now as some of our backend platforms are taking longer to respond. We request you to try again after an hour. We appreciate your patience.", Toast.LENGTH_LONG).show();

			}
		} catch (JSONException e) {
			Log.getStackTraceString(e);
		}
	}

	private void doServerCall() {


		// getParams reads this field when Volley builds the body, so the posted code is the text
		// captured here.
		seditText_Enter_Password = editText_Enter_Password.getText().toString();
		// Shown before the request is queued and dismissed on both the success and the error path.
		pDialog.show();
		StringRequest strRequest = new StringRequest(Request.Method.POST, "https://service.example/digiapi/MasterData.ashx?method=loan001_verifyotp",
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {

						onJsonLoginResponse(response);

					}


				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				pDialog.dismiss();
				startActivity(new Intent(BitCoinVerifyScreen.this,ServerNoTFound.class));

			}
		}) {
			/**
			 * Passing the POST form parameters
			 */
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<>();
				map.put("otp",seditText_Enter_Password);
				map.put("userid",userId);

				return map;
			}

		};
		StartupApplication.getInstance().addToRequestQueue(strRequest);
	}

	private void onJsonLoginResponse(String response) {
		// Dismissed before parsing so the dialog closes even when the reply is not valid JSON.
		pDialog.dismiss();
		try {

			JSONObject jsonObject = new JSONObject(response);

			// This reply is read with an upper-case "STATUS" key and the value "1", unlike the
			// "status"/"true" pair read elsewhere.
			String status = jsonObject.getString("STATUS");

			if(status.equalsIgnoreCase("1")){
				Toast.makeText(BitCoinVerifyScreen.this, "Your Account Verify", Toast.LENGTH_LONG).show();
				button_confirm.setText("");
				Intent intent = new Intent(BitCoinVerifyScreen.this, GetUrlConfirmation.class);
				startActivity(intent);


			}
			else
			{
				Toast.makeText(BitCoinVerifyScreen.this, "You enterd wrong veriiaction code", Toast.LENGTH_LONG).show();

			}
		} catch (JSONException e) {
			Log.getStackTraceString(e);
		}
	}
	private void doSendEmail() {
		// There are three cases: with no userId nothing is sent; with userId but no profile, a
		// lookup is queued and its reply resends; otherwise the request goes out now.
		if (userId == null || email1 == null || name1 == null) {
			if (userId != null) {
				sendAfterProfile = true;
				doServercall1();
			}
			return;
		}
		// Posts the user id with the cached e-mail and name; the reply goes to
		// onJsonUpdateProfileResponse.
		StringRequest strRequest = new StringRequest(Request.Method.POST, "https://service.example/digiapi/MasterData.ashx?method=loan001_requestotp",
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {

						Log.e("Profile update response", response);
						onJsonUpdateProfileResponse(response);

					}


				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				startActivity(new Intent(BitCoinVerifyScreen.this,ServerNoTFound.class));

			}
		}) {
			/**
			 * Passing the POST form parameters
			 */
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<>();


				map.put("userid",userId);

				map.put("email",email1);
				map.put("name",name1);

				return map;
			}

		};
		StartupApplication.getInstance().addToRequestQueue(strRequest);
	}

	private void onJsonUpdateProfileResponse(String response) {
		try {

			JSONObject jsonObject = new JSONObject(response);

			String status = jsonObject.getString("status");

			// "true" in any case gives a short confirmation; any other value gives the long
			// apology; a missing key only logs and shows nothing.
			if(status.equalsIgnoreCase("true")){
				Toast.makeText(BitCoinVerifyScreen.this, "Email Send...", Toast.LENGTH_SHORT).show();
			}
			else
			{
				Toast.makeText(BitCoinVerifyScreen.this, "Sorry, we are unable to fetch your data right now as some of our backend platforms are taking longer to respond. We request you to try again after an hour. We appreciate your patience.", Toast.LENGTH_LONG).show();

			}
		} catch (JSONException e) {
			Log.getStackTraceString(e);
		}
	}
}
