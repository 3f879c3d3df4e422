/*
 * Sends the nine form fields with the stored user id in one POST to the DSA application method and
 * routes on the answer. Unlike the bank and bitcoin screens, getParams reads the EditTexts
 * directly, so the request carries whatever they hold when Volley builds the body, not a copy
 * taken at the tap. A full-screen dialog that can't be cancelled covers the form from the tap
 * until a callback dismisses it. A true status opens DsaSubmitSuccess, other statuses show a
 * toast, and a network error opens ServerNoTFound.
 */
package org.fenrivio;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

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

/**
 * DSA application form, opened by DSACanadaActivity when dsareportbyid says IsActive "false".
 * The fields are the ones DSASummary later reads back from loan001_dsareportbyid.
 */
public class DsaApplicationForm extends AppCompatActivity {

    private Dialog pDialog = null;
    /**
     * The inflated layout_alert view, used as the waiting dialog's content.
     */
    private View view = null;
    SharedPreferences obj;
    SharedPreferences.Editor edt;
    String userId;
    EditText dsa_name, dsa_email, dsa_mobile, dsa_country, dsa_indusrtyexperience,
            dsa_investment_capacity, dsa_total_team_member, dsa_passport_number, dsa_tell_your_self;
    Button btnSubmit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dsa_application_form);
        obj = getSharedPreferences("login", Context.MODE_PRIVATE);
        edt = obj.edit();
        // The user id is the "k1" string of the private "login" preferences; it is null when
        // absent and is posted as "userid" as is.
        userId = obj.getString("k1", null);
        edt.commit();

        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 1);
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 1);
        view = LayoutInflater.from(this).inflate(R.layout.layout_alert, null);
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, parms);
        pDialog.setCancelable(false);
        // Fills the whole display in pixels, so while it is shown the form can't be touched.
        pDialog.getWindow().setLayout(width, height);

        initView();
    }

    private void initView() {
        dsa_name = (EditText) findViewById(R.id.dsa_name);
        dsa_email = (EditText) findViewById(R.id.dsa_email);
        dsa_mobile = (EditText) findViewById(R.id.dsa_mobile);
        dsa_country = (EditText) findViewById(R.id.dsa_country);
        dsa_indusrtyexperience = (EditText) findViewById(R.id.dsa_indusrtyexperience);
        dsa_investment_capacity = (EditText) findViewById(R.id.dsa_investment_capacity);
        dsa_total_team_member = (EditText) findViewById(R.id.dsa_total_team_member);
        dsa_passport_number = (EditText) findViewById(R.id.dsa_passport_number);
        dsa_tell_your_self = (EditText) findViewById(R.id.dsa_tell_your_self);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is checked on the device. Empty fields go out as empty strings, and the
                // server's status decides.
                doServerCall();
            }
        });
    }

    private void doServerCall() {
        // Shown before the request is queued, so a second Submit tap can't happen until a callback
        // dismisses the dialog.
        pDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://api.lender.example/digiapi/MasterData.ashx?method=loan002_dsaapplication",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Logs the raw response body at error level before it is parsed.
                        Log.e("Profile update response", response);
                        onJsonUpdateProfileResponse(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The dialog closes first; ServerNoTFound opens on top, with this form
                        // still beneath it.
                        pDialog.dismiss();
                        Intent i = new Intent(DsaApplicationForm.this, ServerNoTFound.class);
                        startActivity(i);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Values are sent untrimmed, so leading or trailing spaces reach the server
                // unchanged.
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                params.put("Name", dsa_name.getText().toString());
                params.put("EmailId", dsa_email.getText().toString());
                params.put("Mobile", dsa_mobile.getText().toString());
                params.put("Country", dsa_country.getText().toString());
                params.put("Industry_Exprience", dsa_indusrtyexperience.getText().toString());
                params.put("Investment_Capacity", dsa_investment_capacity.getText().toString());
                params.put("Total_Team_Member", dsa_total_team_member.getText().toString());
                params.put("Passport_Number", dsa_passport_number.getText().toString());
                params.put("Tell_Your_Self", dsa_tell_your_self.getText().toString());
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(stringRequest);
    }

    private void onJsonUpdateProfileResponse(String response) {
        // Dismissed before parsing, so the dialog closes even when the body isn't JSON.
        pDialog.dismiss();
        try {
            JSONObject jObject = new JSONObject(response);
            if (jObject.getString("status").equalsIgnoreCase("true")) {
                // The form isn't finished, so back from DsaSubmitSuccess returns to this screen.
                Intent i = new Intent(DsaApplicationForm.this, DsaSubmitSuccess.class);
                startActivity(i);
            } else {
                // Every non-true status gets the same generic message, whatever the server's
                // reason.
                Toast.makeText(DsaApplicationForm.this, "Something Went Wrong", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            // A body without a readable "status" ends here with no message shown.
            Log.getStackTraceString(e);
        }
    }
}
