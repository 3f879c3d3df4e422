/*
 * Loads the users referred by the logged-in user and shows them in a one-column RecyclerView
 * through RefferalAdapter. onCreate reads the stored user id, sets up the list and the back arrow,
 * then posts the loan001_getreferallist request. The response is parsed into ReffereralModel
 * objects, and the adapter is attached only after the whole array has been read. A network failure
 * opens ServerNoTFound.
 */
package org.fenrivio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.fenrivio.adapter.RefferalAdapter;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.model.ReffereralModel;

/**
 * "Get your circle list": the users this user referred, one RefferalAdapter row each. An empty
 * list shows the adapter's single placeholder row.
 */
public class RefferalDetails extends AppCompatActivity {

    RecyclerView recycler_view;
    ImageView imgview_navigational_arrow;
    RefferalAdapter refferalAdapter;
    /**
     * Created once per activity, and each parse appends to it; since the request runs only from
     * onCreate, it holds the rows of a single response.
     */
    private ArrayList<ReffereralModel> reffereralModelArrayList = new ArrayList<>();
    String userId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refferal_details);
        userId = getSharedPreferences("login", Context.MODE_PRIVATE).getString("k1", null);
        initView();
        doServerCall();
    }

    private void initView() {
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        // A grid with a span count of 1 lays the items out as a single vertical column.
        recycler_view.setLayoutManager(new GridLayoutManager(this, 1));
        imgview_navigational_arrow = (ImageView) findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow behaves exactly like the system Back button.
                onBackPressed();
            }
        });
    }

    private void doServerCall() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://acme-lending.example/digiapi/MasterData.ashx?method=loan001_getreferallist",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        onJsonReferralListResponse(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                startActivity(new Intent(RefferalDetails.this, ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // userId is null when nothing is stored under k1 in the login preferences.
                params.put("userid", userId);
                return params;
            }
        };

        StartupApplication.getInstance().addToRequestQueue(stringRequest);
    }

    private void onJsonReferralListResponse(String response) {
        try {
            // The body must be a top-level JSON array; an object or plain error text throws here,
            // no adapter is set, and the list stays blank.
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                // Every key below is required. getString throws on a missing key, which aborts the
                // loop, so the adapter is never attached even though earlier rows are already in
                // the list; a JSON null value is stored as the text "null".
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                ReffereralModel reffereralModel = new ReffereralModel();
                reffereralModel.setName(jsonObject.getString("Name"));
                reffereralModel.setMobile(jsonObject.getString("Mobile"));
                // Model setter names differ from the JSON keys, e.g. CreationDate fills
                // registrationdate and Involvement_Limit_Account fills involvementaccount, so keep
                // both sides in step when renaming.
                reffereralModel.setRegistrationdate(jsonObject.getString("CreationDate"));
                reffereralModel.setPremiumaccountdate(jsonObject.getString("Primium_Accountant_Date"));
                reffereralModel.setConfirmationdate(jsonObject.getString("Confirmation_Date"));
                reffereralModel.setInvolvementaccount(jsonObject.getString("Involvement_Limit_Account"));
                reffereralModel.setUserId(jsonObject.getString("UserId"));
                reffereralModel.setCountry(jsonObject.getString("Country"));
                reffereralModel.setCountryCode(jsonObject.getString("CountryCode"));
                reffereralModel.setImage(jsonObject.getString("User_Image"));
                reffereralModel.setRunnerdate(jsonObject.getString("Runner_Date"));
                reffereralModel.setSemidate(jsonObject.getString("Semi_Date"));
                reffereralModel.setFreedomDate(jsonObject.getString("Freedom_Date"));
                reffereralModel.setEmail(jsonObject.getString("EmailId"));
                reffereralModel.setLimit_loan(jsonObject.getString("Limit_Loan"));
                reffereralModel.setUserstatus(jsonObject.getString("User_Status"));
                reffereralModel.setBadge(jsonObject.getString("Badge"));
                reffereralModelArrayList.add(reffereralModel);
            }
            // Built after the loop so the adapter sees the complete list; an empty array still
            // creates it, with zero items.
            refferalAdapter = new RefferalAdapter(RefferalDetails.this, reffereralModelArrayList);
            recycler_view.setAdapter(refferalAdapter);
        } catch (Exception e) {
            // Any exception thrown while parsing or attaching the adapter ends here.
            Log.getStackTraceString(e);
        }
    }
}
