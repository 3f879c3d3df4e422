/*
 * Shows the reference profile for the logged-in user, whose ID is read from the "login"
 * preferences under "k1". onCreate builds a full-screen wait dialog and queues POSTs that all send
 * that ID: a user-type check, the reference lookup that fills the profile views, and, from
 * initView, a second call to the user-check method that toggles imgModel1. Volley delivers each
 * reply later on the main thread, after onCreate has returned, so the views found in initView
 * already exist even though the reference lookup is queued before them. Any request error opens
 * ServerNoTFound.
 */
package org.fenrivio;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.fenrivio.application.StartupApplication;

public class NewReferralDetails extends AppCompatActivity {
    String answer;
    TextView countryName, userId, name, mobile, pincode;
    ImageView countryImage, imgMedal, imgCall, imgEdit, imgModel1;
    CircleImageView profile_image;
    Button btnGetYourCircleList,btnCheckYourBuddyTeam;
    ImageView imgview_navigational_arrow,imgview_navigational_home;
    LinearLayout linearLayoutImage;
    private Dialog pDialog;
    private View view = null;
    SharedPreferences loginPreferences;
    SharedPreferences.Editor editor;
    /**
     * These hold values from the reference reply. spincode and smobile are read again later by the
     * call-icon listener when it is tapped.
     */
    String scountryName, userId1, url, smobile, sname, sImageMedal, spincode, stxtUserId;
    /**
     * userType1 copies userType, and both stay null until the user-type reply arrives.
     */
    String userType, userType1;

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_referraldetails);
        loginPreferences = getSharedPreferences("login", 0);
        editor = loginPreferences.edit();
        // k1 holds the user ID sent by every request below, and it is null when nothing was saved
        // under that key.
        userId1 = loginPreferences.getString("k1", null);
        editor.commit();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Multiplying by 1 keeps the full display size, so the wait dialog covers the whole
        // screen.
        final int width = (int) (getResources().getDisplayMetrics().widthPixels * 1);
        final int height = (int) (getResources().getDisplayMetrics().heightPixels * 1);
        LayoutInflater inflater = LayoutInflater.from(this);
        view = inflater.inflate(R.layout.layout_alert, null);
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, params);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(width, height);
        // doCheckUserId is queued before the connectivity check, and startActivity returns at
        // once, so every request is still queued even when doCheckInternet opens InternetNotFound.
        doCheckUserId();
        doCheckInternet();
        doServercall7();
        initView();
    }

    public void doCheckUserId() {
        String LOGIN_URL = "https://acme-lending.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid";
        StringRequest strRequest = new StringRequest(Request.Method.POST,
                LOGIN_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonCheckUserId(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors open ServerNoTFound on top of this screen and leave userType null.
                startActivity(new Intent(NewReferralDetails.this, ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> postParam = new HashMap<>();
                // The stored ID goes out as the form field "userid" when Volley builds the request
                // body.
                postParam.put("userid", userId1);
                return postParam;

            }
        };
        StartupApplication.getInstance().addToRequestQueue(strRequest);
    }

    private void onJsonCheckUserId(String strResult) {
        try {
            JSONObject jsObject = new JSONObject(strResult);
            // A missing User_Type throws JSONException, so neither field changes.
            userType = jsObject.getString("User_Type");
            userType1 = userType;
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }

    private void doCheckInternet()
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // A null active network means no connection. Only Wi-Fi and mobile set answer, so other
        // types such as Ethernet leave it null.
        if (activeNetwork != null) // connected to the internet
        {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                answer = "You are connected to a WiFi Network";
            }
            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                answer = "You are connected to a Mobile Network";

            }
        } else {
            // The no-internet screen opens over this activity, which stays in the back stack
            // beneath it.
            Intent intent = new Intent(NewReferralDetails.this, InternetNotFound.class);
            startActivity(intent);
        }
    }

    private void initView() {
        linearLayoutImage = findViewById(R.id.linearLayoutImage);
        profile_image = findViewById(R.id.profile_image);
        imgEdit = findViewById(R.id.imgEdit);
        userId = findViewById(R.id.userId);
        imgCall = findViewById(R.id.imgCall);
        imgMedal = findViewById(R.id.imgMedal);
        imgview_navigational_arrow = findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts like the system Back key and closes this screen.
                onBackPressed();
            }
        });
        imgview_navigational_home=findViewById(R.id.imgview_navigational_home);
        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No intent flags are set, so this starts DashboardActivity on top of the current
                // stack.
                Intent intent = new Intent(NewReferralDetails.this, DashboardActivity.class);
                startActivity(intent);
            }
        });
        name = findViewById(R.id.name);
        pincode = findViewById(R.id.pincode);
        countryName = findViewById(R.id.countryName);
        countryImage = findViewById(R.id.countryImage);
        imgModel1 = findViewById(R.id.imgModel1);
        btnGetYourCircleList=findViewById(R.id.btnGetYourCircleList);
        btnCheckYourBuddyTeam=findViewById(R.id.btnCheckYourBuddyTeam);
        mobile = findViewById(R.id.mobile);
        btnCheckYourBuddyTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewReferralDetails.this, Working_on_it.class);
                startActivity(intent);
            }
        });
        btnGetYourCircleList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewReferralDetails.this, RefferalDetails.class);
                startActivity(intent);
            }
        });

        // Queued last, after every view is found, and its reply only changes imgModel1.
        doServercall11();
    }

    public void doServercall11() {
        // Same endpoint and "userid" field as doCheckUserId, but this reply handler reads Wings
        // instead of User_Type.
        String LOGIN_URL = "https://acme-lending.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid";
        StringRequest strRequest = new StringRequest(Request.Method.POST,
                LOGIN_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonUpdateProfileResponse51(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                startActivity(new Intent(NewReferralDetails.this, ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> postParam = new HashMap<>();
                postParam.put("userid", userId1);
                return postParam;

            }
        };
        StartupApplication.getInstance().addToRequestQueue(strRequest);
    }

    private void onJsonUpdateProfileResponse51(String strResult) {
        try {
            JSONObject jsObject = new JSONObject(strResult);
            String sWings = jsObject.getString("Wings");
            // Only "1" or "0", in any case, change visibility. Any other value leaves imgModel1 as
            // the layout set it.
            if (sWings.equalsIgnoreCase("1")) {
                imgModel1.setVisibility(View.VISIBLE);
            } else if (sWings.equalsIgnoreCase("0")) {
                imgModel1.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }

    public void doServercall7() {
        String LOGIN_URL = "https://acme-lending.example/digiapi/MasterData.ashx?method=loan001_getreferenceinfo";
        StringRequest strRequest = new StringRequest(Request.Method.POST,
                LOGIN_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonUpdateProfileResponse5(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                startActivity(new Intent(NewReferralDetails.this, ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> postParam = new HashMap<>();
                postParam.put("userid", userId1);
                return postParam;

            }
        };
        StartupApplication.getInstance().addToRequestQueue(strRequest);
    }

    private void onJsonUpdateProfileResponse5(String strResult) {
        try {
            JSONObject jsObject = new JSONObject(strResult);
            // status is compared case-insensitively: "true" fills the profile, "false" hides
            // linearLayoutImage, and any other value changes nothing.
            String status6 = jsObject.getString("status");
            if (status6.equalsIgnoreCase("true")) {
                // All seven reads run before any view is touched, so if one of these keys is
                // missing nothing updates. A missing Country_Id is read after userId and pincode
                // are set, so only those two show.
                sname = jsObject.getString("UserName");
                scountryName = jsObject.getString("Country");
                smobile = jsObject.getString("Mobile");
                stxtUserId = jsObject.getString("Reference_Id");
                url = jsObject.getString("User_Image");
                spincode = jsObject.getString("CountryCode");
                sImageMedal = jsObject.getString("Badge");
                userId.setText(stxtUserId);
                pincode.setText(spincode);
                String s = jsObject.getString("Country_Id");
                linearLayoutImage.setVisibility(View.VISIBLE);
                if (sImageMedal.equalsIgnoreCase("1")) {
                    imgMedal.setVisibility(View.VISIBLE);

                } else {
                    imgMedal.setVisibility(View.GONE);
                }
                String firstHalf = "http://acme-lending.example/Images/Country/";
                String endHalf = ".png";
                // The flag path is the fixed base plus Country_Id plus ".png", so a Country_Id of
                // "7" loads 7.png from that folder.
                String url1 = firstHalf + s + endHalf;
                // Glide.with(this) ties both loads to this activity's lifecycle.
                Glide.with(this).load(url1).into(countryImage);
                Glide.with(this).load(url).into(profile_image);
                name.setText(sname);
                countryName.setText(scountryName);
                mobile.setText(smobile);
                imgCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        // ACTION_DIAL only fills in the dialer and needs no call permission. The
                        // number is the country code followed directly by the mobile, so "+1" and
                        // "5550100" give tel:+15550100.
                        intent.setData(Uri.parse("tel:" + spincode + smobile));
                        v.getContext().startActivity(intent);
                    }
                });

            } else if (status6.equalsIgnoreCase("false")) {
                // When status is false, the whole image and profile block is hidden.
                linearLayoutImage.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            // Log.getStackTraceString returns text that is thrown away, so a malformed reply
            // leaves the screen as it was.
            Log.getStackTraceString(e);
        }
    }
}
