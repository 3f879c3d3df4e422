/*
 * Requests a forgotten MPIN by posting the identifier the user types to a remote endpoint, then
 * opens a success or not-registered screen. The flow matches the account-id recovery screen:
 * onCreate checks for an active network and wires the views, btn_getMpin runs validate, and a
 * non-empty entry goes to doServerCall. doServerCall shows a blocking full-screen dialog and
 * queues the POST. onJsonUpdateProfileResponse5 dismisses the dialog and branches on the JSON
 * status field, while a network or HTTP error dismisses it and opens ServerNoTFound.
 */
package org.fenrivio;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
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

public class ForgotMpin extends AppCompatActivity {
    String  sedittext_email;
    String answer;
    EditText edittext_email;
    Button btn_getMpin,btn_Login;
    static {
        // Runs once at class load so AppCompat widgets can inflate vector drawables from
        // resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    /**
     * Created once in initView. Because it can't be cancelled by back or an outside touch, it
     * stays up until the reply or error listener dismisses it.
     */
    private Dialog pDialog = null;
    private View view = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_mpin);
        doCheckInternet();
        initView();
    }

    private void doCheckInternet() {
        ConnectivityManager cm =
                (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        // A null result means no active network. Only then is InternetNotFound started, and
        // onCreate continues to initView either way.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if(activeNetwork != null) { // connected to the internet
            if(activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                // connected to wifi
                answer ="You are connected to a WiFi Network";
            }
            if(activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                // connected to mobile provider's data plan
                answer ="You are connected to a Mobile Network";
            }
        }else{
            startActivity(new Intent(this, InternetNotFound.class));
        }
    }

    private void initView() {
        edittext_email=findViewById(R.id.edittext_email);
        btn_getMpin=findViewById(R.id.btn_getMpin);
        btn_Login=findViewById(R.id.btn_Login);
        btn_Login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ForgotMpin.this,LoginActivity.class);
                startActivity(intent);

            }
        });

        LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // The dialog window takes the raw display size in pixels, so it fills the screen.
        int newWidth = (this.getResources().getDisplayMetrics().widthPixels) * 1;
        int newHeight = (this.getResources().getDisplayMetrics().heightPixels) * 1;

        // full-screen progress dialog shown while the request runs
         view = LayoutInflater.from(this).inflate(R.layout.layout_alert, null);
         pDialog = new Dialog(this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, lparam);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(newWidth, newHeight);

        btn_getMpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validate();
            }
        });
    }

    private void validate() {

        sedittext_email=edittext_email.getText().toString();
        // Only an empty entry is refused; whitespace-only text passes the length check and is
        // posted as typed.
        if(sedittext_email.length()<=0){
            Toast.makeText(getApplicationContext(),"All Field are Mandatory",Toast.LENGTH_SHORT).show();

        }else{

            doServerCall();

        }
    }

    private void doServerCall() {
        // The dialog is shown before queuing, so further taps on btn_getMpin are blocked until a
        // listener dismisses it.
        pDialog.show();


        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/digiapi/MasterData.ashx?method=loan001_forgetmpin",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response",response);
                        onJsonUpdateProfileResponse5(response);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                startActivity(new Intent(ForgotMpin.this, ServerNoTFound.class));

            }
        }) {
            // Volley calls this while building the body, so it picks up the value validate just
            // stored. Although the field is named for email, its text is posted under the key
            // userid.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userid", sedittext_email);
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(stringRequest);
    }


    private void onJsonUpdateProfileResponse5(String response) {
        // The dialog is dismissed first, so a malformed reply still frees the screen.
        pDialog.dismiss();
        try {
            JSONObject mJsonResponse = new JSONObject(response);

            // A reply without status throws JSONException here and is caught below, so no screen
            // is opened.
            String status = mJsonResponse.getString("status");

            // The match ignores case. Every other status, including "false", an empty string or
            // "pending", opens MPinNotRegistred rather than staying on this screen.
            if (status.equalsIgnoreCase("true")){
               // This long toast is shown on this activity just before the success screen starts.
               Toast.makeText(this, "Mail sent to your registeres mail Id ", Toast.LENGTH_LONG).show();

                startActivity( new Intent(ForgotMpin.this, MpinSuceesScreen.class));

            } else {
                startActivity( new Intent(ForgotMpin.this, MPinNotRegistred.class));


            }

        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Back is ignored, so the user leaves this screen only by tapping btn_Login or through a
     * screen started from here.
     */
    @Override
    public void onBackPressed() {
    }
}
