/*
 * Shows a screen whose button posts the "userid" from the launching intent to an authentication
 * endpoint and opens InvalidUser when the reply's status is "true". onCreate builds a full-screen,
 * non-cancelable progress dialog that covers the request, and every path through the response
 * handler dismisses it. A network error dismisses it and opens ServerNoTFound, and the back button
 * is disabled.
 */
package org.fenrivio;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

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

public class AuthenticateNow extends AppCompatActivity {
    private View view;
    private Dialog pDialog = null;


    String userid;
    Button btn_Home;

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.autheticatenow);

        // This is null when the launching intent has no "userid" extra; it is read once here and
        // sent unchanged by doSendEmail.
        userid = getIntent().getStringExtra("userid");


        // The full-screen progress dialog blocks further taps on btn_Home until the request ends.
        LinearLayout.LayoutParams mParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int widthpix = getResources().getDisplayMetrics().widthPixels * 1;
        int heightpix = getResources().getDisplayMetrics().heightPixels * 1;
        view = LayoutInflater.from(AuthenticateNow.this).inflate(R.layout.layout_alert, null);
        pDialog = new Dialog(AuthenticateNow.this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, mParam);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(widthpix, heightpix);

        btn_Home = (Button) findViewById(R.id.btn_Home);

        btn_Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSendEmail();
            }
        });

    }

    private void doSendEmail() {

        pDialog.show();
        StringRequest jsonObjectRequest11 = new StringRequest(Request.Method.POST,
                "https://api.lender.example/digiapi/MasterData.ashx?method=loan001_authbyid", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonUpdateProfileResponse(response);

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Intent intent = new Intent(AuthenticateNow.this, ServerNoTFound.class);
                startActivity(intent);
            }

        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // The body carries only the userid taken from the launching intent.
                params.put("userid", userid);
                return params;
            }
        };

        StartupApplication.getInstance().addToRequestQueue(jsonObjectRequest11);

    }


    /**
     * The dialog is dismissed after "status" is read, so the catch block dismisses it too when the
     * key is missing. For a status other than "true" the user stays here and can tap the button
     * again.
     */
    private void onJsonUpdateProfileResponse(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            String status = jsonObject.getString("status");
            pDialog.dismiss();
            if (status.equalsIgnoreCase("true")) {
                startActivity(new Intent(AuthenticateNow.this, InvalidUser.class));
            }
        } catch (JSONException e) {
            pDialog.dismiss();
            Log.getStackTraceString(e);
        }
    }

    /**
     * Left empty so back does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }
}
