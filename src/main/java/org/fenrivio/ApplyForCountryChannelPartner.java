/*
 * Shows a channel-partner application form, fills in its country fields from an IP geolocation
 * lookup, checks the input and posts the application along with stored device identifiers.
 * onCreate reads device values saved under the "login1" preferences and builds a full-screen
 * progress dialog and a bottom-sheet message dialog. It then starts the geolocation request before
 * binding the views. The geolocation response stores country and alpha code, loads a flag image
 * and chains into getCountryDetails, whose response fills the country and code fields. Submit runs
 * validateViews, which either shows the bottom sheet with a message or calls doServerCall; every
 * network error opens ServerNoTFound.
 */
package org.fenrivio;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.utils.Validate;

public class ApplyForCountryChannelPartner extends AppCompatActivity {
    private View view;
    private Dialog pDialog = null;

    /**
     * The *1 fields are kept apart from loginPrefs and loginPrefsEditor and are not read in this
     * class.
     */
    SharedPreferences.Editor loginPrefsEditor1;
    SharedPreferences loginPrefs1 ;
    /**
     * Filled from the getCountryDetails response; countrycode holds the server's "PinCode" value
     * and is later sent as "pincode".
     */
    String countryName, countrycode;
    EditText editTextPersonName;
    EditText editTextEmail;
    EditText editTextMobile;
    EditText editTextCountry;
    EditText editTextCountryCode;
    Button btnSubmit;
    Button btnCancel;
    ImageView imageCountryImage;
    BottomSheetDialog dialog;
    TextView txtview_dialog_message;
    TextView txtview_dialog_title;
    Button button_dialog_dismiss;
    /**
     * Copies of scountry/salphacode from the geolocation response; both outgoing requests read
     * these copies.
     */
    String salphacode1,scountry1 ;

    String imeiNumber,externalIp,modelNumber,androidId,buildNumber,pseudoId, seditTextPersonName, seditTextEmail,seditTextMobile,seditTextCountry,seditTextCountryCode;
    SharedPreferences loginPrefs ;
    SharedPreferences.Editor loginPrefsEditor ;

    String  scountry,salphacode  ;

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.applyforcountrychannelpartner);

        loginPrefs = getSharedPreferences("login1", MODE_PRIVATE);
        loginPrefsEditor = loginPrefs.edit();
        // Only the IMEI falls back to an empty string; the other device values stay null when the
        // key was never saved.
        imeiNumber = loginPrefs.getString("IMEI_Number_Holder", "");
        externalIp = loginPrefs.getString("externalIp", null);
        modelNumber = loginPrefs.getString("modelNumber", null);
        androidId = loginPrefs.getString("androidId", null);
        buildNumber = loginPrefs.getString("buildNumber", null);
        pseudoId = loginPrefs.getString("pseudoId", null);

        loginPrefsEditor = loginPrefs.edit();
        loginPrefsEditor.commit();

        // The progress dialog fills the whole screen and ignores outside touches and back, so the
        // form can't be touched while a submission is in flight.
        LinearLayout.LayoutParams mParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int widthpix = getResources().getDisplayMetrics().widthPixels * 1;
        int heightpix = getResources().getDisplayMetrics().heightPixels * 1;
        view = LayoutInflater.from(ApplyForCountryChannelPartner.this).inflate(R.layout.layout_alert, null);
        pDialog = new Dialog(ApplyForCountryChannelPartner.this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, mParam);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(widthpix, heightpix);

        init_modal_bottomsheet();

        // The request is queued before initView binds imageCountryImage. Volley delivers responses
        // on the main thread, so the callback can't run until onCreate has returned and the views
        // exist.
        getIpAddress();
        initView();

    }




    /**
     * The body is empty; only the JSON reply matters, and it must carry "country" and
     * "countryCode".
     */
    private void getIpAddress() {

        StringRequest jsonObjectRequest7 = new StringRequest(Request.Method.POST,
                "http://ip-api.com/json", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                onJsonLoginResponse7(response);

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Intent intent = new Intent(ApplyForCountryChannelPartner.this, ServerNoTFound.class);
                startActivity(intent);
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                return params;
            }
        };

        StartupApplication.getInstance().addToRequestQueue(jsonObjectRequest7);
    }





    /**
     * Runs first in the chain; it must set scountry1 and salphacode1 before getCountryDetails is
     * called, because that request's getParams reads them.
     */
    private void onJsonLoginResponse7(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            scountry = jsonObject.getString("country");
            salphacode = jsonObject.getString("countryCode");

            scountry1 = scountry;
            salphacode1 = salphacode;

            // The flag path is the alpha code plus ".png", so a code "IN" gives a path ending in
            // "IN.png".
            String prob_DistrictImages = "http://images.lender.example/Images/Country/"+salphacode1 + ".png";
            if (prob_DistrictImages != null) {
                Glide.with(ApplyForCountryChannelPartner.this)
                        .load(prob_DistrictImages)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                        .into(imageCountryImage);

            } else if (prob_DistrictImages == null) {
                imageCountryImage.setImageResource(R.drawable.vector_face_happiness);
            }

       // Called only after both keys parsed, so a reply without "country" or "countryCode" skips
       // the country lookup and leaves those fields empty.
       getCountryDetails();
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Built once in onCreate and reused for every message; callers show it and then set
     * txtview_dialog_title.
     */
    public void init_modal_bottomsheet(){
        View modalbottomsheet = getLayoutInflater().inflate(R.layout.activity_ticket_compose,null);
        dialog = new BottomSheetDialog(this);
        dialog.setContentView(modalbottomsheet);
        dialog.setCanceledOnTouchOutside (false);
        dialog.setCancelable(false);
        // Clears the sheet container's background so the inflated layout's own shape shows.
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        txtview_dialog_message = (TextView) modalbottomsheet.findViewById(R.id.txtview_dialog_title);
        txtview_dialog_title = (TextView) modalbottomsheet.findViewById(R.id.txtview_dialog_title);
        button_dialog_dismiss = (Button) modalbottomsheet.findViewById(R.id.button_dialog_dismiss);
        button_dialog_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hide keeps the same dialog instance alive so later validateViews calls can show
                // it again.
                dialog.hide();
            }
        });
    }

    private void initView() {
        editTextPersonName = (EditText) findViewById(R.id.editTextPersonName);
        editTextEmail = (EditText) findViewById(R.id.editTextEmail);
        editTextMobile = (EditText) findViewById(R.id.editTextMobile);
        editTextCountry = (EditText) findViewById(R.id.editTextCountry);
        editTextCountryCode = (EditText) findViewById(R.id.editTextCountryCode);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        btnCancel = (Button) findViewById(R.id.btnCancel);
        imageCountryImage = (ImageView) findViewById(R.id.imageCountryImage);


        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity closes this task's activities and System.exit then ends the
                // process, so Cancel leaves the app.
                finishAffinity();
                System.exit(0);
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateViews();
            }
        });
    }

    private void getCountryDetails() {

        // Sends the geolocation values with a fixed pincode of "0"; the reply supplies the country
        // name and code shown in the form.
        StringRequest jsonObjectRequest12 = new StringRequest(Request.Method.POST,
                "https://api.lender.example/digiapi/MasterData.ashx?method=loan001_checkcountryoffer_new", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                onJsonLoginResponse(response);

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Intent intent = new Intent(ApplyForCountryChannelPartner.this, ServerNoTFound.class);
                startActivity(intent);
            }

        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                params.put("alphacode", salphacode1);
                params.put("country", scountry1);
                params.put("pincode", "0");

                return params;
            }
        };

        StartupApplication.getInstance().addToRequestQueue(jsonObjectRequest12);
    }

    /**
     * Reads "Country" and "PinCode". If either is missing the exception is swallowed and both
     * fields stay as they were.
     */
    private void onJsonLoginResponse(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            String scurrencycode = jsonObject.getString("Country");
            String spincode = jsonObject.getString("PinCode");

            countryName=scurrencycode;
            countrycode=spincode;

            editTextCountryCode.setText(countrycode);
            editTextCountry.setText(countryName);


        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Checks run in order and only the first failure is shown: empty fields, then email format,
     * then mobile length. The country code field is not checked.
     */
    private void validateViews() {
        seditTextPersonName = editTextPersonName.getText().toString();
        seditTextEmail = editTextEmail.getText().toString();
        seditTextMobile = editTextMobile.getText().toString();
        seditTextCountry = editTextCountry.getText().toString();

        if (seditTextPersonName.length() <= 0 || seditTextEmail.length() <= 0 || seditTextMobile.length() <= 0 || seditTextCountry.length() <= 0) {
            dialog.show();
            txtview_dialog_title.setText("Please Fill all Fields");
        }
        else if (Validate.validate(seditTextEmail, Validate.InputType.Email) == false) {
            dialog.show();
            txtview_dialog_title.setText("Please Enter Valid Email Address");
        }
        else if (seditTextMobile.length() <= 6) {
            dialog.show();
            txtview_dialog_title.setText("Please Enter Valid  Mobile Number");
        }
        else {
            doServerCall();
        }
    }

    /**
     * getParams runs when Volley builds the body, so it sends the values captured by validateViews
     * and the two earlier responses.
     */
    private void doServerCall() {
        pDialog.show();

        StringRequest jsonObjectRequest11 = new StringRequest(Request.Method.POST,
                "https://api.lender.example/digiapi/MasterData.ashx?method=loan002_chpapplication", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                onJsonUpdateProfileResponse12(response);

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Intent intent = new Intent(ApplyForCountryChannelPartner.this, ServerNoTFound.class);
                startActivity(intent);
            }

        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                // "country" comes from the geolocation result in scountry1, not from the text the
                // user sees in editTextCountry.
                params.put("country", scountry1);
                params.put("name", seditTextPersonName);
                params.put("email", seditTextEmail);
                params.put("mobile", seditTextMobile);
                params.put("pincode", countrycode);




                params.put("deviceid", androidId);
                params.put("imei", imeiNumber);
                params.put("Encrypted_Key", pseudoId);
                params.put("ipaddress", externalIp);
                params.put("BuildNumber", buildNumber);

                return params;
            }

        };

        StartupApplication.getInstance().addToRequestQueue(jsonObjectRequest11);
    }

    /**
     * The progress dialog is dismissed before parsing so it closes on every reply. A status of
     * "true" (any case) opens the success screen and any other status shows the already-submitted
     * message. A reply without "status" closes the dialog and shows nothing.
     */
    private void onJsonUpdateProfileResponse12(String response) {

        try {
            pDialog.dismiss();
            JSONObject responseobj = new JSONObject(response);
            String status = responseobj.getString("status");
            if (status.equalsIgnoreCase("true")) {
                startActivity(new Intent(ApplyForCountryChannelPartner.this, ApplyForCountryChannelPartnerSuccessScreen.class));
            } else {
                dialog.show();
                txtview_dialog_title.setText("Opps! You have already submitted Country Channel Partner application form. Kindly wait for your turn");
            }
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Left empty so back does nothing; the screen is left only through Cancel or a successful
     * submission.
     */
    @Override
    public void onBackPressed() {

    }
}
