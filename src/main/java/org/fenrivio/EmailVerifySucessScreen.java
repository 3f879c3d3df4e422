/*
 * Confirms a successful email change. On start it reads the user id from the "login" preferences,
 * asks the server for that user's registered address and shows it in the banner text; the confirm
 * button leads to the dashboard. The account check and its parser use the same request and banner
 * logic as EmailVerify, and any network error opens ServerNoTFound.
 */
package org.fenrivio;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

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

public class EmailVerifySucessScreen extends AppCompatActivity {

    Button button_confirm;


    // TextView
    TextView txtEmail;

    String userId ;
    /**
     * Both receive the fetched address; in this class they are only used to build the banner.
     */
    String semail,semail1;

    SharedPreferences obj;
    SharedPreferences.Editor edt;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.email_success_screen);

        // Must run before doServercall1, whose params carry userId.
        obj = getSharedPreferences("login", Context.MODE_PRIVATE);
        edt = obj.edit();
        userId = obj.getString("k1", null);
        edt.commit();

        //TextView
        txtEmail = findViewById(R.id.txtEmail);

        button_confirm = findViewById(R.id.button_confirm);
        // Starts the dashboard without finishing, so back returns here.
        button_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(EmailVerifySucessScreen.this,DashboardActivity.class);
                startActivity(intent);
            }
        });

        // Called last, after txtEmail is bound, because its response writes into that view.
        doServercall1();

    }

    public void doServercall1() {

        StringRequest request = new StringRequest(
                Request.Method.POST,
                "https://api.lender.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.e("Profile update response", response);
                        onJsonUpdateProfileResponse5(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        startActivity(new Intent(EmailVerifySucessScreen.this, ServerNoTFound.class));
                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();
                params.put("userid", userId);



                return params;
            }
        };

        StartupApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * A response without "EmailId" throws before txtEmail is touched, so the layout's own text
     * stays.
     */
    private void onJsonUpdateProfileResponse5(String response) {

        try {

            JSONObject mainObject = new JSONObject(response);
            semail = mainObject.getString("EmailId");



            semail1 = semail;




            String bold = "Verification link has been sent on your registered email  <font color=\"#004D40\"><bold>" +semail1 +"</bold></font>.</bold></font>  for email verification. Please check your email Inbox or Spam/Junk box.";
            txtEmail.setText(Html.fromHtml(bold));



        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }
}
