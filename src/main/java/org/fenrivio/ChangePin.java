/*
 * Lets a logged-in user change the mPin by posting the current and new values together with the
 * stored user id. onCreate reads the id from the "login" preferences, checks connectivity, builds
 * the progress dialog and form in initView, and prepares a bottom sheet for validation messages.
 * The button handler validates the two fields and calls doChangeMpin, whose response goes to
 * onJsonUpdateProfileResponse. A "status" of true opens LoginActivity, any other value shows an
 * error toast, and a network error opens ServerNoTFound. The dialog and bottom sheet are shared
 * fields, and onCreate builds both before the button can be clicked.
 */
package org.fenrivio;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.fenrivio.application.StartupApplication;

public class ChangePin extends AppCompatActivity {
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private EditText edittext_newpassword;
    private EditText edittext_password;
    Button btn_change_mpin;
    /**
     * The last values read from the two fields; getParams sends them.
     */
    String sedittext_password;
    String sedittext_newpassword;
    private Dialog pDialog = null;
    TextView txtview_dialog_message, txtview_dialog_title;
    BottomSheetDialog dialog;
    Button button_dialog_dismiss;
    private View view = null;
    /**
     * Read from key k1 of the "login" preferences; null when nothing was ever stored there.
     */
    String userId;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    String answer;
    ImageView imgview_navigational_arrow;
    ImageView imgview_navigational_home;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.changepin);
        // Reads the user id once per creation; the editor has no pending changes, so commit writes
        // nothing new.
        prefs = getSharedPreferences("login", MODE_PRIVATE);
        editor = prefs.edit();
        userId = prefs.getString("k1", null);
        editor.commit();

        // Only starts InternetNotFound when offline; the rest of onCreate still runs.
        doCheckInternet();
        initView();
        init_modal_bottomsheet();


    }
    private void doCheckInternet() {
        ConnectivityManager cm =
                (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                answer = "You are connected to a WiFi Network";
            }
            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                answer = "You are connected to a Mobile Network";
            }
        } else {
            Intent intent=new Intent(ChangePin.this,InternetNotFound.class);
            startActivity(intent);

        }
    }
    /**
     * Builds a bottom sheet that cannot be cancelled by touch or back press and closes only
     * through its own dismiss button. It must exist before the change button is used, because
     * validation messages are shown in it.
     */
    public void init_modal_bottomsheet() {
        final View view = getLayoutInflater().inflate(R.layout.activity_ticket_compose, null);
        dialog = new BottomSheetDialog(this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        ((View) dialog.getWindow().findViewById(R.id.design_bottom_sheet)).setBackgroundResource(android.R.color.transparent);
        txtview_dialog_message = view.findViewById(R.id.txtview_dialog_title);
        txtview_dialog_title = view.findViewById(R.id.txtview_dialog_title);
        button_dialog_dismiss = view.findViewById(R.id.button_dialog_dismiss);
        button_dialog_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
    private void initView() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 1);
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 1);
        // The progress overlay uses layout_postalert, fills the display and cannot be cancelled by
        // the user.
        view = LayoutInflater.from(this).inflate(R.layout.layout_postalert, null);
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, lp);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(width, height);

        edittext_password = (EditText) findViewById(R.id.edittext_password);
        edittext_newpassword = (EditText) findViewById(R.id.edittext_newpassword);
        btn_change_mpin = (Button) findViewById(R.id.btn_change_mpin);

        imgview_navigational_arrow = findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        imgview_navigational_home = findViewById(R.id.imgview_navigational_home);
        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChangePin.this, DashboardActivity.class);
                startActivity(intent);
            }
        });
        btn_change_mpin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sedittext_password = edittext_password.getText().toString();
                sedittext_newpassword= edittext_newpassword.getText().toString();

                // Checks run in order and the first match wins: both empty, then new empty, then
                // current empty. For example, current "1234" with an empty new value reaches the
                // second branch. Only length is checked, so any non-empty text, including spaces,
                // passes.
                if(sedittext_password.length()==0 && sedittext_newpassword.length()==0)
                {
                    // The sheet is shown first and its title set afterwards; setting the text on
                    // the visible view updates it in place.
                    dialog.show();
                    txtview_dialog_title.setText("Please Fill All Field");
                }
                else if(edittext_newpassword.length()==0){
                    dialog.show();
                    txtview_dialog_title.setText("Please Enter New mPin");
                }
                else if(edittext_password.length()==0){
                    dialog.show();
                    txtview_dialog_title.setText("Please Enter Current mPin");
                }
                else {

                    doChangeMpin();
                }
            }
        });
    }



    /**
     * Reads both fields again, shows the blocking dialog and queues the POST on the application's
     * shared Volley queue.
     */
    private void doChangeMpin() {
        sedittext_password = edittext_password.getText().toString();
        sedittext_newpassword = edittext_newpassword.getText().toString();

        pDialog.show();
        StringRequest progressdetailRequest = new StringRequest(Request.Method.POST, "https://api.example/digiapi/MasterData.ashx?method=loan001_changempin",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        onJsonUpdateProfileResponse(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The error path dismisses the dialog itself, because
                        // onJsonUpdateProfileResponse is not called on a network failure.
                        pDialog.dismiss();
                        Intent intent=new Intent(ChangePin.this,ServerNoTFound.class);
                        startActivity(intent);
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                params.put("mpin", sedittext_password);
                params.put("newmpin", sedittext_newpassword);
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(progressdetailRequest);
    }


    /**
     * The dialog is dismissed before parsing, so it closes on every successful response. "status"
     * is compared ignoring case, so "true" or "TRUE" counts as success, and "false" or any other
     * string shows the wrong-mPin toast. A missing key or a non-JSON body throws JSONException,
     * which is caught with no message shown.
     */
    private void onJsonUpdateProfileResponse(String response) {
    pDialog.dismiss();
        try {

            JSONObject jsonResponse = new JSONObject(response);
            String sucessMessage = jsonResponse.getString("status");
            if (sucessMessage.equalsIgnoreCase("true")) {

                Toast.makeText(this, "Your mPin successfully changed", Toast.LENGTH_LONG).show();

                // Opens the login screen after a change; this activity is not finished, so it
                // stays in the back stack.
                Intent intent=new Intent(ChangePin.this,LoginActivity.class);
                startActivity(intent);

            } else {

                Toast.makeText(this, "You have entered wrong mPin", Toast.LENGTH_LONG).show();
            }

        } catch (JSONException e) {
            Log.getStackTraceString(e);

        }
    }

}
