/*
 * Screen offering either login or account creation, which first asks a remote service whether this
 * device already has an account. onCreate reads stored device identifiers from the "login1"
 * preferences into fields. initView wires both buttons. The create-account button posts two of
 * those identifiers through the app's shared Volley queue. The reply, or a network failure,
 * decides which screen opens next. Back presses are ignored, so leaving happens only through the
 * buttons.
 */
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

public class ServiceNotAvailable extends AppCompatActivity {


    static {
        // Lets vector drawables be loaded from resources on older platforms; being static, it runs
        // once before any instance inflates its layout.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

   SharedPreferences obj1,obj;
   SharedPreferences.Editor edt,edt1;
    String imeiNumber, externalIp, modelNumber, androidId, buildNumber, pseudoId;
    Button btn_CreateAccount, btn_loginNow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.servicenotavailable);
        obj = getSharedPreferences("login1", Context.MODE_PRIVATE);
        edt = obj.edit();
        // Only the IMEI falls back to a non-null default; the other identifiers stay null when
        // absent, and of them only androidId is later sent.
        imeiNumber = obj.getString("IMEI_Number_Holder", "");
        externalIp = obj.getString("externalIp", null);
        modelNumber = obj.getString("modelNumber", null);
        androidId = obj.getString("androidId", null);
        buildNumber = obj.getString("buildNumber", null);
        pseudoId = obj.getString("pseudoId", null);
        edt = obj.edit();
        edt.commit();

        initView();
    }

    private void initView() {
        btn_CreateAccount = (Button) findViewById(R.id.btn_CreateAccount);
        btn_loginNow = (Button) findViewById(R.id.btn_loginNow);

        btn_loginNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent= new Intent(ServiceNotAvailable.this, LoginActivity.class);
                startActivity(intent);
            }
        });
        btn_CreateAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens no screen directly; the server reply chooses between NewPage1, NewPage and
                // ServerNoTFound.
                doCheckByUserId();
            }
        });
        }

    private void doCheckByUserId() {
        // Volley delivers both listeners on the main thread, so starting activities from them
        // needs no extra handoff.
        StringRequest strReq = new StringRequest(Request.Method.POST, "https://api.example/digiapi/MasterData.ashx?method=loan001_checkdeviceid_key", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                onJsonUpdateProfileResponse12(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Any failure, such as a timeout, no connection or an error status, sends the user
                // to ServerNoTFound.
                Intent intent = new Intent(ServiceNotAvailable.this, ServerNoTFound.class);
                startActivity(intent);

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls this when encoding the form body, so it reads whatever the fields
                // hold at send time, as set in onCreate.
                Map<String, String> mparams = new HashMap<>();

                mparams.put("deviceid", androidId);
                mparams.put("imei", imeiNumber);

                return mparams;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(strReq);
    }

    private void onJsonUpdateProfileResponse12(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A "status" of "true" in any letter case opens NewPage1 with the user's id and name
            // as extras; any other value opens NewPage.
            if (jsonObject.getString("status").equalsIgnoreCase("true")) {
                JSONObject jeft = jsonObject.getJSONObject("user");
                String userid = jeft.getString("userid");
                String name = jeft.getString("name");

                Intent intent = new Intent(ServiceNotAvailable.this, NewPage1.class);
                intent.putExtra("suserid", userid);
                intent.putExtra("susername", name);
                startActivity(intent);

            } else {
                startActivity(new Intent(ServiceNotAvailable.this, NewPage.class));
            }
        } catch (JSONException e) {
            // A malformed reply or missing key ends here, leaving the user on this screen.
            Log.getStackTraceString(e);
        }
    }



    /**
     * The empty body stops the back button from closing this screen.
     */
    @Override
    public void onBackPressed() {

    }
}
