package org.fenrivio;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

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

/**
 * Opened by ServiceNotAvailable when no account exists for this device. Create Account starts
 * account creation the way LoginActivity and NewPage do (app status check, then LoanNeeded).
 */
public class NewLoginScreen extends AppCompatActivity {

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    SharedPreferences obj;
    String imeiNumber, androidId, APP_LIVE, APP_LIVE_MESSAGE;
    Button btn_CreateAccount, btn_loginNow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_login_screen);
        obj = getSharedPreferences("login1", Context.MODE_PRIVATE);
        imeiNumber = obj.getString("IMEI_Number_Holder", null);
        androidId = obj.getString("androidId", null);

        initView();
    }

    private void initView() {
        btn_CreateAccount = (Button) findViewById(R.id.btn_CreateAccount);
        btn_loginNow = (Button) findViewById(R.id.btn_loginNow);

        btn_loginNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NewLoginScreen.this, LoginActivity.class);
                startActivity(intent);
            }
        });
        btn_CreateAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doServerCall8();
            }
        });
    }

    private void doServerCall8() {
        StringRequest str = new StringRequest(Request.Method.POST,
                "http://api.example/digiapi/MasterData.ashx?method=loan001_app_status",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        onJsonUpdateProfileResponse8(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                startActivity(new Intent(NewLoginScreen.this, ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(str);
    }

    private void onJsonUpdateProfileResponse8(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);

            APP_LIVE = jsonObject.getString("APP_LIVE");
            APP_LIVE_MESSAGE = jsonObject.getString("APP_LIVE_MESSAGE");

            if (APP_LIVE.equals("false")) {
                if (APP_LIVE_MESSAGE.contains("##")) {
                    String arr[] = APP_LIVE_MESSAGE.split("##");
                    Intent intent = new Intent(NewLoginScreen.this, MaintainePage.class);
                    intent.putExtra("abc", arr[1]);
                    startActivity(intent);
                }
            } else {
                Intent intent = new Intent(NewLoginScreen.this, LoanNeeded.class);
                intent.putExtra("IMEI_Number_Holder", imeiNumber);
                intent.putExtra("androidId", androidId);
                startActivity(intent);
            }

        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }

    @Override
    public void onBackPressed() {
    }
}
