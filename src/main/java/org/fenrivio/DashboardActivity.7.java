package org.fenrivio;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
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
import org.json.JSONException;
import org.json.JSONObject;
import org.fenrivio.adapter.SplashAdapter;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.model.SplashModel;

public class DashboardActivity extends AppCompatActivity {
    AlertDialog b5, b7, bHouse;
    Button btnUpdateNow, btnRemindmeLater, YES, NO, SKIP, btnSkip1;
    double d1, d2;
    String CampinId1, suserKycStatus, notificationType, userId, countryName1;
    String sCampaignYes, sCampaignNo;
    String versionInfo, versionInfo1;
    String APP_LIVE, APP_LIVE_MESSAGE, notificationMessage;
    TextView txt1, txt2;
    RecyclerView recyclerView;
    private ArrayList<SplashModel> splashModelArrayList = new ArrayList<>();
    SplashAdapter splashadapter;
    String sDescription, sTitle;

    // ==================== showCampainDialog start ====================
    public void showCampainDialog() {
        LinearLayout.LayoutParams layoutParams = new
                LinearLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);
        int width = (getResources().getDisplayMetrics().widthPixels * 1);
        int height = (getResources().getDisplayMetrics().heightPixels * 1);
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(DashboardActivity.this, R.style.AlertDialogCustom);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        alertDialog.setCancelable(false);
        View promptsView = (View) inflater.inflate(R.layout.campain, null);
        YES = (Button) promptsView.findViewById(R.id.btnYes);
        NO = (Button) promptsView.findViewById(R.id.btnNo);
        SKIP = (Button) promptsView.findViewById(R.id.btnSkip);
        ImageView imgview_navigational_arrow = (ImageView) promptsView.findViewById(R.id.imgview_navigational_arrow);
        ImageView imgview_navigational_home = (ImageView) promptsView.findViewById(R.id.imgview_navigational_home);
        alertDialog.setView(promptsView);
        b5 = alertDialog.create();
        b5.setCanceledOnTouchOutside(false);
        b5.setCancelable(false);
        b5.show();
        b5.getWindow().setLayout(width, height);

        YES.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sCampaignYes = "1";
                doCampainYes();
            }
        });

        NO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sCampaignNo = "2";
                doCampainYes3();
            }
        });

        SKIP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                b5.dismiss();
                b5.cancel();
            }
        });

        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                b5.dismiss();
                b5.cancel();
            }
        });

        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                b5.dismiss();
                b5.cancel();
            }
        });
    }
    // ==================== showCampainDialog end ====================

    // ==================== showHouse start ====================
    public void showHouse() {
        LinearLayout.LayoutParams layoutParams = new
                LinearLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);
        int width = (getResources().getDisplayMetrics().widthPixels * 1);
        int height = (getResources().getDisplayMetrics().heightPixels * 1);
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(DashboardActivity.this, R.style.AlertDialogCustom);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        alertDialog.setCancelable(false);
        View promptsView = (View) inflater.inflate(R.layout.show_house, null);

        btnSkip1 = (Button) promptsView.findViewById(R.id.btnSkip1);
        TextView txt_Time = (TextView) promptsView.findViewById(R.id.txt_Time);
        TextView txt_Target = (TextView) promptsView.findViewById(R.id.txt_Target);
        TextView txt_TargetLoan = (TextView) promptsView.findViewById(R.id.txt_TargetLoan);
        txt_Time.setText(Html.fromHtml("<font color=\"#004D40\"><bold>" + "Target Time Frame: "
                + "</bold></font> " + "1 June 2019 to 31 August 2019 (90 days)."+ ""));
        txt_Target.setText(Html.fromHtml("<font color=\"#004D40\"><bold>" + "Target on Team Development: "
                + " </bold></font> " + "If you develop a team of 5 upgrade " +
                "in your Direct Circle and 25 upgrades in the second circle and 125 upgrades " +
                "in the third circle, then you will be included in the Nainital Celebration Program." + ""));
        txt_TargetLoan.setText(Html.fromHtml("<font color=\"#004D40\"><bold>"
                + "Target on Loan: " + "</bold></font> " + "If you take loan of only \u20b942500 from " +
                "your third circle, you will still be included in the Nainital Celebration Program " +
                "and if you take loan of only \u20b985000 in the third circle, then you can " +
                "include your Wife also in the Nainital Celebration Program." + ""));

        ImageView arrownavi = (ImageView) promptsView.findViewById(R.id.imgview_navigational_arrow);
        ImageView imageview_home = (ImageView) promptsView.findViewById(R.id.imgview_navigational_home);
        alertDialog.setView(promptsView);
        bHouse = alertDialog.create();
        bHouse.setCanceledOnTouchOutside(false);
        bHouse.setCancelable(false);
        bHouse.show();
        bHouse.getWindow().setLayout(width, height);

        btnSkip1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DashboardActivity.this, Target_Status.class);
                startActivity(intent);
            }
        });

        arrownavi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bHouse.dismiss();
                bHouse.cancel();
            }
        });

        imageview_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bHouse.dismiss();
                bHouse.cancel();
            }
        });
    }
    // ==================== showHouse end ====================

    // ==================== doCampainYes (volley POST) start ====================
    private void doCampainYes() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "http://lending.example/digiapi/MasterData.ashx?method=loan001_applyforcampaign",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonUpdatedoCampainYesResponse(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        startActivity(new Intent(DashboardActivity.this, ServerNoTFound.class));
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                params.put("campaignid", CampinId1);
                params.put("campaigsignup", sCampaignYes);

                return params;
            }
        };

        StartupApplication.getInstance().addToRequestQueue(stringRequest);
    }
    // ==================== doCampainYes end ====================

    // ==================== onJsonUpdatedoCampainYesResponse start ====================
    private void onJsonUpdatedoCampainYesResponse(String response) {
        try {
            JSONObject jsonObj = new JSONObject(response);
            String status = jsonObj.getString("status");
            if (status.equalsIgnoreCase("true")) {
                Toast.makeText(DashboardActivity.this, "Wow! you Campaign Activated", Toast.LENGTH_SHORT).show();
                b5.dismiss();
                b5.cancel();
            } else {
                b5.dismiss();
                b5.cancel();
            }
        } catch (JSONException e) {
            String stackTraceString = Log.getStackTraceString(e);
        }
    }
    // ==================== onJsonUpdatedoCampainYesResponse end ====================

    // ==================== doCampainYes1 (volley POST) start ====================
    private void doCampainYes1() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "http://lending.example/digiapi/MasterData.ashx?method=loan001_applyforcampaign",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonUpdatedoCampainYesResponse1(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        startActivity(new Intent(DashboardActivity.this, ServerNoTFound.class));
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                params.put("campaignid", CampinId1);
                params.put("Campaign_Signup", sCampaignNo);

                return params;
            }
        };

        StartupApplication.getInstance().addToRequestQueue(stringRequest);
    }
    // ==================== doCampainYes1 end ====================

    // ==================== onJsonUpdatedoCampainYesResponse1 start ====================
    private void onJsonUpdatedoCampainYesResponse1(String response) {
        try {
            JSONObject jsonObj = new JSONObject(response);
            String status = jsonObj.getString("status");
            if (status.equalsIgnoreCase("true")) {
                Toast.makeText(DashboardActivity.this, "You denied campaign option and its updated successfully.", Toast.LENGTH_SHORT).show();
                b5.dismiss();
                b5.cancel();
            } else {
                b5.dismiss();
                b5.cancel();
            }
        } catch (JSONException e) {
            String stackTraceString = Log.getStackTraceString(e);
        }
    }
    // ==================== onJsonUpdatedoCampainYesResponse1 end ====================

    // ==================== doCampainYes3 (volley POST) start ====================
    private void doCampainYes3() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "http://lending.example/digiapi/MasterData.ashx?method=loan001_applyforcampaign",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonUpdatedoCampainYesResponse3(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        startActivity(new Intent(DashboardActivity.this, ServerNoTFound.class));
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                params.put("campaignid", CampinId1);
                params.put("campaigsignup", sCampaignNo);

                return params;
            }
        };

        StartupApplication.getInstance().addToRequestQueue(stringRequest);
    }
    // ==================== doCampainYes3 end ====================

    // ==================== onJsonUpdatedoCampainYesResponse3 start ====================
    private void onJsonUpdatedoCampainYesResponse3(String response) {
        try {
            JSONObject jsonObj = new JSONObject(response);
            String status = jsonObj.getString("status");
            if (status.equalsIgnoreCase("true")) {
                Toast.makeText(DashboardActivity.this, "You denied campaign option and its updated successfully.", Toast.LENGTH_SHORT).show();
                b5.dismiss();
                b5.cancel();
            } else {
                b5.dismiss();
                b5.cancel();
            }
        } catch (JSONException e) {
            String stackTraceString = Log.getStackTraceString(e);
        }
    }
    // ==================== onJsonUpdatedoCampainYesResponse3 end ====================

    // ==================== doVersionName (volley POST) start ====================
    private void doVersionName() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "http://lending.example/digiapi/MasterData.ashx?method=loan001_getappversiononly",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonUpdateProfileResponsedoVersionName(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        startActivity(new Intent(DashboardActivity.this, ServerNoTFound.class));
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };

        StartupApplication.getInstance().addToRequestQueue(stringRequest);
    }
    // ==================== doVersionName end ====================

    // ==================== onJsonUpdateProfileResponsedoVersionName start ====================
    private void onJsonUpdateProfileResponsedoVersionName(String response) {
        try {
            JSONObject jsonObj = new JSONObject(response);
            versionInfo = jsonObj.getString("Version_Info");
            versionInfo1 = versionInfo;
            d2 = Double.parseDouble(versionInfo1);
            if (d2 > d1) {
                upDateDate();
            }
        } catch (JSONException e) {
            String stackTraceString = Log.getStackTraceString(e);
        }
    }
    // ==================== onJsonUpdateProfileResponsedoVersionName end ====================

    // ==================== upDateDate start ====================
    private void upDateDate() {
        LinearLayout.LayoutParams layoutParams = new
                LinearLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);
        int width = (getResources().getDisplayMetrics().widthPixels * 1);
        int height = (getResources().getDisplayMetrics().heightPixels * 1);

        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(DashboardActivity.this,
                R.style.AlertDialogCustom1);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        alertDialog.setCancelable(false);
        View promptsView = (View) inflater.inflate(R.layout.confirmation3, null);
        btnUpdateNow = (Button) promptsView.findViewById(R.id.btnUpdateNow);

        btnUpdateNow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=org.fenrivio&hl=en"));
                startActivity(intent);
            }
        });

        btnRemindmeLater = (Button) promptsView.findViewById(R.id.btnRemindmeLater);

        btnRemindmeLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        recyclerView = (RecyclerView) promptsView.findViewById(R.id.recyclerView);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(DashboardActivity.this, 1);
        recyclerView.setLayoutManager(mLayoutManager);
        alertDialog.setView(promptsView);
        b7 = alertDialog.create();
        b7.setCanceledOnTouchOutside(false);
        doServerCall12();
        b7.setCancelable(false);
        b7.show();
        b7.getWindow().setLayout(width, height);
    }
    // ==================== upDateDate end ====================

    // ==================== doServerCall12 (volley POST) start ====================
    private void doServerCall12() {
        // method for version release data api start
        splashModelArrayList.clear();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "http://lending.example/digiapi/MasterData.ashx?method=loan001_getappversion",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        onJsonLoginResponse12(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        startActivity(new Intent(DashboardActivity.this, ServerNoTFound.class));
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };

        StartupApplication.getInstance().addToRequestQueue(stringRequest);
        // method for version release data api end
    }
    // ==================== doServerCall12 end ====================

    // ==================== onJsonLoginResponse12 start ====================
    private void onJsonLoginResponse12(String response) {
        try {
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); ++i) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                SplashModel model = new SplashModel();
                model.setText(jsonObject.getString("Version_Data"));
                splashModelArrayList.add(model);
            }
            splashadapter = new SplashAdapter(DashboardActivity.this, splashModelArrayList);
            recyclerView.setAdapter(splashadapter);
        } catch (JSONException e) {
            String stackTraceString = Log.getStackTraceString(e);
        } catch (Exception e2) {
            String stackTraceString2 = Log.getStackTraceString(e2);
        }
    }
    // ==================== onJsonLoginResponse12 end ====================

    // ==================== doNotification (volley POST) start ====================
    private void doNotification() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "http://lending.example/digiapi/MasterData.ashx?method=loan001_notification",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonUpdateProfileResponsedoNotification(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        startActivity(new Intent(DashboardActivity.this, ServerNoTFound.class));
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                params.put("country", countryName1);
                return params;
            }
        };

        StartupApplication.getInstance().addToRequestQueue(stringRequest);
    }
    // ==================== doNotification end ====================

    // ==================== onJsonUpdateProfileResponsedoNotification start ====================
    private void onJsonUpdateProfileResponsedoNotification(String response) {
        try {
            JSONObject jsonObj = new JSONObject(response);
            String status = jsonObj.getString("status");
            if (status.equalsIgnoreCase("true")) {
                notificationMessage = jsonObj.getString("notification_message");
                notificationType = jsonObj.getString("notification_type");
                sTitle = jsonObj.getString("notification_title");
                sDescription = jsonObj.getString("notification_description");
                String[] strArray = notificationType.split("_");
                String Type = strArray[0];
                String value = strArray[1];
                if (value == countryName1) {
                    doNotificationDialog();
                } else if (value == userId) {
                    doNotificationDialog();
                } else {
                    doNotificationDialog();
                }
            }
        } catch (JSONException e) {
            String stackTraceString = Log.getStackTraceString(e);
        }
    }
    // ==================== onJsonUpdateProfileResponsedoNotification end ====================

    // ==================== doNotificationDialog start ====================
    private void doNotificationDialog() {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(DashboardActivity.this,
                R.style.MyAlertDialogStyle);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        alertDialog.setCancelable(false);
        View promptsView = (View) inflater.inflate(R.layout.update_notification, null);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        btnUpdateNow = (Button) promptsView.findViewById(R.id.btnUpdateNow);
        txt1 = (TextView) promptsView.findViewById(R.id.txt1);
        txt2 = (TextView) promptsView.findViewById(R.id.txt2);
        txt1.setText(sTitle);
        txt2.setText(sDescription);
        btnUpdateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                b7.dismiss();
                b7.cancel();
            }
        });

        btnRemindmeLater = (Button) promptsView.findViewById(R.id.btnRemindmeLater);
        btnRemindmeLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        alertDialog.setView(promptsView);
        b7 = alertDialog.create();
        b7.setCanceledOnTouchOutside(false);
        b7.show();
    }
    // ==================== doNotificationDialog end ====================

    // ==================== doServerCall8 (volley POST) start ====================
    private void doServerCall8() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "http://lending.example/digiapi/MasterData.ashx?method=loan001_app_status",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        onJsonUpdateProfileResponse8(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        startActivity(new Intent(DashboardActivity.this, ServerNoTFound.class));
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };

        StartupApplication.getInstance().addToRequestQueue(stringRequest);
    }
    // ==================== doServerCall8 end ====================

    // ==================== onJsonUpdateProfileResponse8 start ====================
    private void onJsonUpdateProfileResponse8(String response) {
        try {
            JSONObject jsonObj = new JSONObject(response);
            APP_LIVE = jsonObj.getString("APP_LIVE");
            APP_LIVE_MESSAGE = jsonObj.getString("APP_LIVE_MESSAGE");
            if (APP_LIVE.equals("false") && APP_LIVE_MESSAGE.contains("##")) {
                String[] strArray = APP_LIVE_MESSAGE.split("##");
                String Type = strArray[0];
                String value = strArray[1];
                Intent intent = new Intent(DashboardActivity.this, MaintainePage.class);
                intent.putExtra("abc", value);
                startActivity(intent);
            }
        } catch (JSONException e) {
            String stackTraceString = Log.getStackTraceString(e);
        }
    }
    // ==================== onJsonUpdateProfileResponse8 end ====================

    // ==================== doServercall9 (volley POST) start ====================
    public void doServercall9() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "http://lending.example/digiapi/MasterData.ashx?method=loan001_kyc_byid",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonUpdateProfileResponse9(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        startActivity(new Intent(DashboardActivity.this, ServerNoTFound.class));
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                return params;
            }
        };

        StartupApplication.getInstance().addToRequestQueue(stringRequest);
    }
    // ==================== doServercall9 end ====================

    // ==================== onJsonUpdateProfileResponse9 start ====================
    private void onJsonUpdateProfileResponse9(String response) {
        try {
            JSONObject jsonObj = new JSONObject(response);
            suserKycStatus = jsonObj.getString("Status");
            if (suserKycStatus.equals("PENDING")) {
                startActivity(new Intent(DashboardActivity.this, KycNotCompleted.class));
            } else if (suserKycStatus.equals("REJECTED")) {
                startActivity(new Intent(DashboardActivity.this, KycIssue.class));
            }
        } catch (JSONException e) {
            String stackTraceString = Log.getStackTraceString(e);
        }
    }
    // ==================== onJsonUpdateProfileResponse9 end ====================

    // ==================== onBackPressed ====================
    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen.
    }
}
