/*
 * Fetches the current user record from the server and shows the email address it returns inside a
 * formatted message, with a button that goes to LoginActivity. onCreate reads the stored user id,
 * binds the views, then posts the loan001_checkuserbyid request. The response handler writes to
 * txtEmail, so initView must run before the request is queued. A network failure opens
 * ServerNoTFound instead, and Back is ignored, so the button is the only way forward.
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
import org.fenrivio.utils.UserInformatuion;

/**
 * Opened after a new email was accepted (AccountVerifyA, AccountVerifyActivity, EmailNotSend,
 * EmailSucessScreen). Shows the new address that the verification link went to, and leads to login.
 */
public class NewEmailId2 extends AppCompatActivity {

    static {
        // Lets AppCompat inflate vector drawables referenced from resources; it runs once when the
        // class is loaded, before any instance is created.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    SharedPreferences obj;
    String userId, semail;

    TextView txtEmail;
    Button button_confirm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_email_id2);
        obj = getSharedPreferences("login", Context.MODE_PRIVATE);
        // Null when nothing is stored under k1; it is used only as the fallback user id in the
        // request.
        userId = obj.getString("k1", null);

        initView();
        doServercall1();
    }

    private void initView() {
        txtEmail = (TextView) findViewById(R.id.txtEmail);

        button_confirm = (Button) findViewById(R.id.button_confirm);
        button_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NewEmailId2.this, LoginActivity.class);
                startActivity(intent);
            }
        });
    }

    public void doServercall1() {
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://api.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonUpdateProfileResponse5(response);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                startActivity(new Intent(NewEmailId2.this, ServerNoTFound.class));
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // UserInformatuion.abc wins whenever it is non-null; the id from preferences is
                // posted only when abc is null.
                if (UserInformatuion.abc == null) {
                    params.put("userid", userId);
                } else {
                    params.put("userid", UserInformatuion.abc);
                }
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(strReq);
    }

    private void onJsonUpdateProfileResponse5(String response) {
        try {
            JSONObject jsonObj = new JSONObject(response);
            // Only EmailId is read. If it is missing or the body is not a JSON object, the
            // JSONException skips the text update and txtEmail keeps its layout text.
            semail = jsonObj.getString("EmailId");

            // The font tags split the message so only the returned address sits in the #004D40
            // span, between two #000 sentences.
            String text = "<font color=\"#000\"><bold>" + "Your email ID has been changed to " + "</bold></font>" + "<font color=\"#004D40\"><bold>" + semail + "</bold></font>" + "<font color=\"#000\"><bold>" + ". Your account verification link has been sent to it. Please visit your email inbox or spam box." + "</bold></font>";
            txtEmail.setText(Html.fromHtml(text));

        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Left empty so Back does nothing and the confirm button is the only exit.
     */
    @Override
    public void onBackPressed() {
    }
}
