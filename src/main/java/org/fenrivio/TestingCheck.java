/*
 * Fetches an offer summary for a fixed country code as soon as the screen opens and shows it in
 * two text views. doSendEmail posts the request through the application's shared Volley queue. Its
 * success listener hands the raw body to onJsonUpdateProfileResponse, which writes the total count
 * into the country view and joins the country names from the list array into the banned view. An
 * error only produces a toast, leaving both views with their layout text.
 */
package org.fenrivio;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.network.APIConstants;

public class TestingCheck extends AppCompatActivity {
    TextView country,banned;
    /**
     * Hold the parsed totals after a successful response; nothing else in this class reads them.
     */
    String scountry,sbanned;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.testinycheck);

        country = (TextView) findViewById(R.id.country);
        banned = (TextView) findViewById(R.id.banned);

        // Called only after both views are bound, because the response handler writes into them.
        doSendEmail();
    }
    private void doSendEmail() {
        StringRequest updateReq = new StringRequest(Request.Method.POST,
                "https://lender.example/digiapi/MasterData.ashx?method=loan001_countryoffersummary",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonUpdateProfileResponse(response);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(TestingCheck.this, "Oops! Your internet speed is very slow. So we are unable to fetch data. We request you to check your Internet connection and try again.", Toast.LENGTH_LONG).show();

            }
        }) {

            // Volley sends these entries as form-encoded POST body fields; the country code is
            // fixed, so every request asks for the same summary.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("alphacode", "IN");

                return params;
            }

        };
        StartupApplication.getInstance().addToRequestQueue(updateReq);
    }

    private void onJsonUpdateProfileResponse(String response) {
        try {

            JSONObject jsnLogin = new JSONObject(response);
            String totalcountries=jsnLogin.getString("totalcountries");
            String bannedcountries=jsnLogin.getString("bannedcountries");

            JSONArray jsonArray=jsnLogin.getJSONArray("list");

            StringBuilder builder=new StringBuilder();
            // Adds the separator after every element except the last: for names A, B and C the
            // loop appends "A, ", "B, ", then "C", giving "A, B, C". An empty list leaves an empty
            // string.
            for(int i=0;i<jsonArray.length();i++){

                JSONObject jsonObject1=jsonArray.getJSONObject(i);

                String country_name =jsonObject1.getString(APIConstants.Params.country.name());

                builder.append(country_name);

                if(jsonArray.length()-1!=i){
                    builder.append(", ");
                }

            }

            scountry=totalcountries;
            sbanned=bannedcountries;

            country.setText(scountry);
            // The banned view gets the joined list names, while the parsed bannedcountries value
            // is kept only in the field.
            banned.setText(builder.toString());


        } catch (JSONException e) {
            // A missing key or malformed body ends parsing here before any setText runs, so
            // neither view is updated.
            Log.getStackTraceString(e);
        }
    }
}
