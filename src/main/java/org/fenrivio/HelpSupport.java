/*
 * Shows a help and support screen whose taps open a mail app, the dialer, a browser or WhatsApp,
 * and whose address text comes from a server lookup. onCreate reads the saved user id from the
 * "login" preferences, builds a full-screen dialog that cannot be cancelled, checks connectivity
 * and then calls initView. initView binds the views, sends the POST request carrying that user id
 * and then wires the click listeners. On success onJsonLoginResponse picks one of two fixed
 * address texts from the returned CHP_Name. On a network error the server-not-found screen opens
 * instead.
 */
package org.fenrivio;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.fragments.UASupportFagment;
import org.fenrivio.utils.UserInformatuion;

public class HelpSupport extends AppCompatActivity {

    /**
     * Backed by the private "login" preferences file; it is opened in onCreate before initView, so
     * userId is already set when the request parameters are built.
     */
    SharedPreferences obj;
    SharedPreferences.Editor edt;
    String userId, CHP_Name;
    /**
     * Set by doCheckInternet only for Wi-Fi or mobile networks; for any other connected type, or
     * when offline, it keeps its previous value (null on first run).
     */
    String answer;

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Full-screen dialog over layout_alert; back and outside taps cannot dismiss it because both
     * cancel flags are false.
     */
    private Dialog pDialog = null;
    private View view = null;
    ImageView imgMail, imgMail1, imgCall, imgCall1, imgWhatsApp, imgWhatsApp1, imgview_navigational_arrow, imgview_navigational_home;
    Button btn_Ticket, btn_CheckyourInbox;
    FrameLayout frameLayoutIndia, frameLayoutUK;
    TextView txtUrl;
    TextView txtAdreess, txtEmailId, txtWhatsAppNumber, txtMobileNumner;
    String stxtAdreess, stxtEmailId, stxtWhatsAppNumber, stxtMobileNumner;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_support);
        obj = getSharedPreferences("login", MODE_PRIVATE);
        edt = obj.edit();
        // Key "k1" holds the user id; when nothing was stored it is null, and that null is what
        // the request sends as "userid".
        userId = obj.getString("k1", null);
        edt.commit();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The factor 1 keeps the full display size, so on a 1080 x 2340 screen the dialog window
        // becomes exactly 1080 x 2340 pixels.
        int w2 = getResources().getDisplayMetrics().widthPixels * (1);
        int h2 = getResources().getDisplayMetrics().heightPixels * (1);
        view = LayoutInflater.from(this).inflate(R.layout.layout_alert, null);
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, params);
        pDialog.setCancelable(false);
        // Explicit pixel sizes on the window replace the MATCH_PARENT params given to
        // setContentView.
        pDialog.getWindow().setLayout(w2, h2);
        // When offline this starts the no-internet screen, but onCreate still goes on, so initView
        // runs and the request is still queued.
        doCheckInternet();
        initView();
    }

    /**
     * Uses the active network's type; a null active network means no connection, and only the
     * Wi-Fi and mobile types set a message.
     */
    private void doCheckInternet() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                answer = "You are connected to a WiFi Network";
            }
            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                answer = "You are connected to a Mobile Network";
            }
        } else {
            Intent hj = new Intent(this, InternetNotFound.class);
            startActivity(hj);
        }
    }


    /**
     * The request is queued before the listeners are attached; Volley delivers the response on the
     * main thread after this method returns, so txtAdreess is already bound by then.
     */
    private void initView() {
        imgview_navigational_arrow = findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home = findViewById(R.id.imgview_navigational_home);
        imgCall = findViewById(R.id.imgCall);
        imgWhatsApp = findViewById(R.id.imgWhatsApp);
        btn_Ticket = findViewById(R.id.btn_Ticket);
        btn_CheckyourInbox = findViewById(R.id.btn_CheckyourInbox);
        imgMail = findViewById(R.id.imgMail);

        frameLayoutIndia = findViewById(R.id.frameLayoutIndia);
        frameLayoutUK = findViewById(R.id.frameLayoutUK);

        imgCall1 = findViewById(R.id.imgCall1);
        imgWhatsApp1 = findViewById(R.id.imgWhatsApp1);
        imgMail1 = findViewById(R.id.imgMail1);

        txtAdreess = findViewById(R.id.txtAdreess);
        txtEmailId = findViewById(R.id.txtEmailId);
        txtWhatsAppNumber = findViewById(R.id.txtWhatsAppNumber);
        txtMobileNumner = findViewById(R.id.txtMobileNumner);

        doServerCall();

        // sCountryName must be non-null here. "India" shows both contact panels; any other value
        // shows only the UK panel.
        if (UserInformatuion.sCountryName.equals("India")) {
            frameLayoutIndia.setVisibility(View.VISIBLE);
            frameLayoutUK.setVisibility(View.VISIBLE);
        } else if (!UserInformatuion.sCountryName.equals("India")) {
            frameLayoutIndia.setVisibility(View.GONE);
            frameLayoutUK.setVisibility(View.VISIBLE);
        }

        // Builds a plain-text SEND intent with one recipient, then asks the package manager which
        // activities can handle it.
        imgMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // add reciver email id
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"info@lender.example"});

                PackageManager pm = view.getContext().getPackageManager();
                List<ResolveInfo> appsList = pm.queryIntentActivities(intent, 0);

                // first Gmail activity found handles the mail
                ResolveInfo best = null;
                for (ResolveInfo info : appsList) {
                    // Matches on the activity class name containing "gmail" or the package ending
                    // in ".gm"; the first match wins, and if none matches the tap does nothing
                    // because no chooser is shown.
                    if (info.activityInfo.name.contains("gmail") || info.activityInfo.packageName.endsWith(".gm")) {
                        best = info;
                        break;
                    }
                }

                if (best != null) {

                    ComponentName name = new ComponentName(best.activityInfo.applicationInfo.packageName, best.activityInfo.name);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    // Runs the mail app in its own task and brings that task to its root state if
                    // it is already running.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    intent.setComponent(name);
                    view.getContext().startActivity(intent);
                }
            }
        });

        // Same flow as the first mail icon; only the recipient address differs.
        imgMail1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // add reciver email id
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"care@lender.example"});

                PackageManager pm = view.getContext().getPackageManager();
                List<ResolveInfo> appsList = pm.queryIntentActivities(intent, 0);

                // first Gmail activity found handles the mail
                ResolveInfo best = null;
                for (ResolveInfo info : appsList) {
                    if (info.activityInfo.name.contains("gmail") || info.activityInfo.packageName.endsWith(".gm")) {
                        best = info;
                        break;
                    }
                }

                if (best != null) {

                    ComponentName name = new ComponentName(best.activityInfo.applicationInfo.packageName, best.activityInfo.name);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    intent.setComponent(name);
                    view.getContext().startActivity(intent);
                }
            }
        });

        // Opens UASupportFagment through an explicit intent, so that class must be registered as
        // an activity.
        btn_CheckyourInbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HelpSupport.this, UASupportFagment.class);
                startActivity(intent);
            }
        });

        btn_Ticket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HelpSupport.this, Ticket.class);
                startActivity(intent);
            }
        });

        imgWhatsApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWhatsApp();
            }
        });

        imgWhatsApp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWhatsApp1();
            }
        });

        // ACTION_DIAL only fills the dialer with the number; the user places the call, so no call
        // permission is needed.
        imgCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + "+441632960001"));
                view.getContext().startActivity(intent);

            }
        });

        imgCall1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + "+915550100001"));
                view.getContext().startActivity(intent);
            }
        });

        // Acts like the system back button, so this screen finishes and the previous one shows.
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });

        // Starts the dashboard on top of the back stack without clearing it, so back from there
        // returns here.
        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HelpSupport.this, DashboardActivity.class);
                startActivity(intent);

            }
        });

        txtUrl = findViewById(R.id.txtUrl);
        txtUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent browse = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://lender.example"));
                startActivity(browse);
            }
        });
    }

    /**
     * If the package is installed, the conversation activity is opened directly with a "jid" extra
     * made from the number plus the messaging suffix; otherwise a toast is shown and the store
     * page for the app opens.
     */
    private void openWhatsApp() {

        if (whatsappInstalledOrNot("com.whatsapp")) {

            Intent sendIntent = new Intent("android.intent.action.MAIN");

            sendIntent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
            // stripSeparators keeps the plus sign and digits and drops spaces and dashes, so "+1
            // 23-4" would become "+1234".
            sendIntent.putExtra("jid", PhoneNumberUtils.stripSeparators("+441632960001") + "@s.whatsapp.net");
            startActivity(sendIntent);

        } else {

            // The market scheme needs a store app; if none can handle it, startActivity throws
            // ActivityNotFoundException.
            Uri uri = Uri.parse("market://details?id=com.whatsapp");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            Toast.makeText(this, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
            startActivity(goToMarket);

        }
    }

    /**
     * Same as openWhatsApp but for the second contact number, used by the other panel's icon.
     */
    private void openWhatsApp1() {

        if (whatsappInstalledOrNot("com.whatsapp")) {

            Intent sendIntent = new Intent("android.intent.action.MAIN");

            sendIntent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
            sendIntent.putExtra("jid", PhoneNumberUtils.stripSeparators("+915550100001") + "@s.whatsapp.net");
            startActivity(sendIntent);

        } else {

            Uri uri = Uri.parse("market://details?id=com.whatsapp");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            Toast.makeText(this, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
            startActivity(goToMarket);

        }
    }

    /**
     * Takes a package name; getPackageInfo throws NameNotFoundException when that package is
     * absent, and the catch turns that into false.
     */
    private boolean whatsappInstalledOrNot(String uri) {
        PackageManager pm = getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * POSTs a form with the single "userid" field through the application's shared request queue.
     */
    private void doServerCall() {
        StringRequest movieReq = new StringRequest(Request.Method.POST,
                "https://lender.example/digiapi/MasterData.ashx?method=loan001_chp_by_Id", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                onJsonLoginResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley failure (timeout, no connection, HTTP error) leaves this screen and
                // opens the server-not-found screen.
                Intent mIntent = new Intent(HelpSupport.this, ServerNoTFound.class);
                startActivity(mIntent);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> param = new HashMap<String, String>();
                param.put("userid", userId);
                return param;
            }
        };


        StartupApplication.getInstance().addToRequestQueue(movieReq);

    }

    /**
     * Expects a JSON object with a "CHP_Name" string, which is kept in the field.
     */
    private void onJsonLoginResponse(String jsonObject) {

        try {
                JSONObject jsonObject1 = new JSONObject(jsonObject);
                CHP_Name = jsonObject1.getString("CHP_Name");
                // An exact, case-sensitive match chooses one of two fixed address texts; any other
                // name leaves the layout's own text in place.
                if (CHP_Name.equals("Annapurna Credit and Consumer Multi State Cooperative Society Limited")) {
                    txtAdreess.setText("Annapurna Credit and Consumer Multi State Cooperative Society Limited.\n" +
                            "A-1, Sample Road, Sample City - 000000, India");
                } else if (CHP_Name.equals("Riverbank Multistate Cooperative Credit Society Limited")) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(250, 250);
                    txtAdreess.setText("Riverbank Multistate Cooperative Credit Society Limited. \n" +
                            "B-2, Sample Housing Society, Sample Lane, Sample Town - 000 000");
                }

        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

}
