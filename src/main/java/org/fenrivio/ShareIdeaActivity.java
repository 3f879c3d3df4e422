/*
 * Lets the signed-in user fill five text fields and sends them, with the stored user id, as form
 * parameters in one POST on the application-wide request queue. A full-screen modal dialog covers
 * the screen from the tap until the reply arrives. The response handler then reads a status flag
 * and either opens the success screen or shows a toast. A network error opens the server-failure
 * screen instead.
 */
package org.fenrivio;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
 * Collects the business idea that loan001_checkideasubmission later returns (name, industry,
 * minimum and maximum investment, description) and submits it. Success opens SucesssShareMessage.
 */
public class ShareIdeaActivity extends AppCompatActivity {

    EditText editTextName, editTextIndustry, editTextMinInvestment, editTextMaxInvestment, editTextIdeaDescription;
    Button btnShareIdea;
    ImageView imgview_navigational_arrow;
    String userId;
    /**
     * Snapshot of the field texts taken in doServerCall. getParams reads these strings rather than
     * the views, so the posted values are the ones present at the moment of the tap.
     */
    String sName, sIndustry, sMinInvestment, sMaxInvestment, sIdeaDescription;
    private Dialog pDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_idea);
        // User id stored under key "k1" in the private "login" preferences, read once here. It is
        // null when absent, and getParams posts whatever was read as userid.
        userId = getSharedPreferences("login", Context.MODE_PRIVATE).getString("k1", null);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        View view = LayoutInflater.from(this).inflate(R.layout.layout_alert, null);
        // Busy overlay built once per activity: no title, not cancelable by back or an outside
        // touch, and sized to the full display in pixels. It blocks all input until code dismisses
        // it.
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, lp);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(width, height);

        initView();
    }

    private void initView() {
        editTextName = (EditText) findViewById(R.id.editTextName);
        editTextIndustry = (EditText) findViewById(R.id.editTextIndustry);
        editTextMinInvestment = (EditText) findViewById(R.id.editTextMinInvestment);
        editTextMaxInvestment = (EditText) findViewById(R.id.editTextMaxInvestment);
        editTextIdeaDescription = (EditText) findViewById(R.id.editTextIdeaDescription);
        btnShareIdea = (Button) findViewById(R.id.btnShareIdea);
        imgview_navigational_arrow = (ImageView) findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        btnShareIdea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doServerCall();
            }
        });
    }

    private void doServerCall() {
        sName = editTextName.getText().toString();
        sIndustry = editTextIndustry.getText().toString();
        sMinInvestment = editTextMinInvestment.getText().toString();
        sMaxInvestment = editTextMaxInvestment.getText().toString();
        sIdeaDescription = editTextIdeaDescription.getText().toString();
        // Shown before the request is queued. The response handler and the error listener both
        // dismiss it, so every completed request clears it.
        pDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://api.example/digiapi/MasterData.ashx?method=loan001_ideasubmission",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        onJsonShareIdeaResponse(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                startActivity(new Intent(ShareIdeaActivity.this, ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls this while building the POST body, after the snapshot has been
                // taken. All six fields are sent form-URL-encoded.
                Map<String, String> params = new HashMap<>();
                params.put("userid", userId);
                params.put("businessname", sName);
                params.put("industry", sIndustry);
                params.put("mininvestment", sMinInvestment);
                params.put("maxinvestment", sMaxInvestment);
                params.put("ideadescription", sIdeaDescription);
                return params;
            }
        };

        StartupApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Dismisses the overlay first so it clears whatever the reply contains. Only a status of
     * "true", in any letter case, counts as success.
     */
    private void onJsonShareIdeaResponse(String response) {
        pDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(response);
            String status = jsonObject.getString("status");
            if (status.equalsIgnoreCase("true")) {
                startActivity(new Intent(ShareIdeaActivity.this, SucesssShareMessage.class));
            } else {
                // Any other status value leaves the user on the filled-in form so they can try
                // again.
                Toast.makeText(this, "Something Went Wrong", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            // A reply that isn't a JSON object, or has no "status" key, ends here with no
            // navigation and no message; the overlay is already gone.
            Log.getStackTraceString(e);
        }
    }
}
