/*
 * Lets a user whose verification email did not arrive see the address on record and replace it. On
 * create it posts the user id to the lookup endpoint and puts the returned EmailId into the
 * success message. The home button reveals linearLayout, and submit posts the old and new
 * addresses to the update endpoint. A true status opens NewEmailId2, and any network error opens
 * ServerNoTFound.
 */
package org.fenrivio;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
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
import org.fenrivio.utils.TextStyleUtils;
import org.fenrivio.utils.UserInformatuion;

public class EmailNotSend extends AppCompatActivity {
    Button btnVerifyNow1;
    TextView txtShareIdeaSuccessMessage1;
    Button btn_Home;
    LinearLayout linearLayout;

    EditText edittext_EmailId;

    Button btnSubmit;
    /**
     * Copied from the input when doChangeEmailId runs, so the request body carries the text as it
     * was at the tap.
     */
    String sEdittext_EmailId;
    static
    {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    /**
     * Address on record from the lookup reply; it stays null until doServercall1's response is
     * parsed, and it is sent as emailprv on update.
     */
    String semail;
    @Override
    protected void onCreate(@Nullable  Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.email_not_sent);

        // The request starts before the views are looked up. With Volley's usual main-thread
        // delivery, the reply cannot be handled until onCreate returns, so
        // txtShareIdeaSuccessMessage1 is already assigned when the handler writes to it.
        doServercall1();
        btn_Home = (Button)findViewById(R.id.btn_Home);
        linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        edittext_EmailId = (EditText)findViewById(R.id.edittext_EmailId);
        btnVerifyNow1 = (Button)findViewById(R.id.btnVerifyNow1);
        txtShareIdeaSuccessMessage1 = (TextView) findViewById(R.id.txtShareIdeaSuccessMessage1);
        btnVerifyNow1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EmailNotSend.this, AccountVerifyA.class);
                startActivity(intent);
            }
        });
        btn_Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only makes linearLayout visible; nothing is sent until submit is tapped.
                linearLayout.setVisibility(View.VISIBLE);
            }
        });
        btnSubmit = (Button)findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An address must pass EmailValidator before any request; a rejected one shows a
                // toast and sends nothing.
                if (!EmailValidator.getInstance().validate(edittext_EmailId.getText().toString().trim())) {
                    Toast.makeText(getApplication(), "Invalid Email Format", Toast.LENGTH_SHORT).show();

                }
                else {
                    if (edittext_EmailId.getText().toString().length() <= 0) {
                        Toast.makeText(getApplication(), "Invalid Email Format", Toast.LENGTH_SHORT).show();

                    } else {
                        doChangeEmailId();
                    }
                }

            }
        });
    }
    public void doServercall1() {
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://lending-service.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonUpdateProfileResponse5(response);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                startActivity(new Intent(EmailNotSend.this, ServerNoTFound.class));
            }
        }) {

            // Volley calls getParams when it builds the POST body, so the user id is read from
            // UserInformatuion at send time, not when the request is created.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", UserInformatuion.newuserid);


                return params;
            }

        };
        // Adding request to request queue
        StartupApplication.getInstance().addToRequestQueue(strReq);
    }
    private void onJsonUpdateProfileResponse5(String strResult) {

        try {
            JSONObject obj = new JSONObject(strResult);

            // getString throws if EmailId is absent, which drops to the catch and leaves the
            // message text as the layout set it.
            semail = obj.getString("EmailId");



            String strstr1 = getString(R.string.lbl_accverifysentemail2,
                    semail);
            // The formatted text is handed to TextStyleUtils with the marker "ID", the logo colour
            // and bold style, and the span it returns is displayed as is.
            Spannable strSpan1 = TextStyleUtils.getSpanStringFlagged(this,
                    strstr1, "ID", false, R.color.logo_color_new, false, Typeface.BOLD);

            txtShareIdeaSuccessMessage1.setText(strSpan1);


        } catch (JSONException e) {
            Log.getStackTraceString(e);

        }
    }
    /**
     * Back presses are ignored, so the screen is left only through the verify button or a start
     * triggered by a response.
     */
    @Override
    public void onBackPressed() {
        // do nothing
    }

    public void doChangeEmailId() {

        sEdittext_EmailId = edittext_EmailId.getText().toString();

        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://lending-service.example/digiapi/MasterData.ashx?method=loan001_updateemailofuser", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonUpdateProfileResponse(response);

            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                startActivity(new Intent(EmailNotSend.this, ServerNoTFound.class));
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", UserInformatuion.newuserid);

                // emailprv comes from the lookup reply; if submit runs before that reply arrives,
                // semail is still null here.
                params.put("emailprv", semail);
                params.put("email", sEdittext_EmailId);


                return params;
            }

        };
        // Adding request to request queue
        StartupApplication.getInstance().addToRequestQueue(strReq);
    }

    private void onJsonUpdateProfileResponse(String strResult) {

        try {
            JSONObject obj = new JSONObject(strResult);
            // Only a status equal to "true" in any case, e.g. "True", opens NewEmailId2; "false"
            // or any other value shows the already-exists toast, and a missing status lands in the
            // catch.
            if (obj.getString("status").equalsIgnoreCase("true"))
                startActivity(new Intent(EmailNotSend.this, NewEmailId2.class));
            else
                Toast.makeText(this, "EmailId Already Exist", Toast.LENGTH_SHORT).show();


        } catch (JSONException e) {
            Log.getStackTraceString(e);

        }
    }
}
