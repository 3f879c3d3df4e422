/*
 * Gathers device identifiers in the background, and on request checks whether the service is live
 * before sending a new user onward. Startup is a chain of callbacks: onCreate queues the public IP
 * lookup, a successful reply parses the address and asks for READ_PHONE_STATE, and a grant runs
 * fetchSimInfo, which saves the identifiers to the "login1" preferences. Separately, initView
 * wires the two buttons, and the new-user button posts the app-status check whose reply opens
 * either the maintenance screen or the loan screen. The full-screen pDialog built in onCreate is
 * shown during that check and must be dismissed on every exit path.
 */
package org.fenrivio;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.fenrivio.application.StartupApplication;

public class NewPage extends AppCompatActivity {
    private Runnable runnable;
    private Handler handler, itemHandler;
    private Animation animation_slideleft, animation_slideup, animation_slideright;
    private LinearLayout.LayoutParams layoutParams;
    private ScrollView scrollview;
    private LinearLayout layout_scrollView;
    View view_waitperiod = null;

    Button btn_newuserreg, btn_existinguserreg;
    private MediaPlayer mediaPlayer;
    LinearLayout linearLayoutCreateAccount, linearLayoutExistingUser;

    /**
     * These device and network values are filled in only by the IP lookup and fetchSimInfo, so
     * each stays null until those callbacks have run.
     */
    String IMEI_Number_Holder, modelNumber, androidId, buildNumber, pseudoId, simCountryISO, newCountry, newCountry1, sIpAddress, external_ip;
    /**
     * APP_LIVE and APP_LIVE_MESSAGE hold the fields of the most recent app-status response.
     */
    String APP_LIVE, APP_LIVE_MESSAGE, suserid, susername, suserid1, susername1;
    AppCompatImageView imgExistingUser;
    TextView imgExistingText;
    /**
     * Full-screen wait dialog that neither Back nor an outside tap can close, so only an explicit
     * dismiss call removes it.
     */
    private Dialog pDialog;
    private View view = null;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_page);
        animation_slideleft = AnimationUtils.loadAnimation(this, R.anim.anim_slideleft);
        animation_slideup = AnimationUtils.loadAnimation(this, R.anim.anim_scaleup);
        handler = new Handler();
        itemHandler = new Handler();
        mediaPlayer = MediaPlayer.create(NewPage.this, R.raw.buttonclick);

        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // getDimension returns pixels as a float, and the cast drops the fraction, so 24.75
        // becomes a 24 pixel margin.
        layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.margin_scroll_layout);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Multiplying by 1 keeps the full display size, so a 1080x2340 screen gives a 1080x2340
        // dialog window below.
        final int width = (int) (getResources().getDisplayMetrics().widthPixels * 1);
        final int height = (int) (getResources().getDisplayMetrics().heightPixels * 1);
        LayoutInflater inflater = LayoutInflater.from(this);
        view = inflater.inflate(R.layout.layout_alert, null);
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        // Android requires window features to be requested before content is added, so this call
        // must stay ahead of setContentView.
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, params);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(width, height);
        // getIpAddress only queues a request and returns at once, so the buttons are wired before
        // any reply arrives, and a tap can come before the identifiers exist.
        getIpAddress();
        initView();

    }


    /**
     * Fetching Ip address from api.ipify.org server.
     * */
    private void getIpAddress() {
        // A GET to a public IP-lookup service that answers with a JSON object holding an "ip"
        // field.
        StringRequest strRequest = new StringRequest(Request.Method.GET,
                "https://api.ipify.org/?format=json",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        onJsongetIpAddress(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On any network or HTTP error, ServerNoTFound opens on top of this screen and the
                // permission and device-detail steps never start.
                startActivity(new Intent(NewPage.this, ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The parameter map is empty, so no extra form fields are sent.
                Map<String, String> stringStringMap = new HashMap<>();
                return stringStringMap;
            }
        };
        // Queued on the application-wide queue held by StartupApplication, and the listeners above
        // run later on the main thread.
        StartupApplication.getInstance().addToRequestQueue(strRequest);
    }

    private void onJsongetIpAddress(String strResult) {
        try {
            JSONObject jsObject = new JSONObject(strResult);
            sIpAddress = jsObject.getString("ip");
            external_ip = sIpAddress;
            // The permission is requested only after the address is parsed, so external_ip is
            // already set when fetchSimInfo saves it.
            requestCameraPermission();
        } catch (Exception e) {
            // Log.getStackTraceString only returns text and writes nothing. A reply without an
            // "ip" field stops the chain here with no message and no permission request.
            Log.getStackTraceString(e);
        }
    }

    /**
     * Asks for READ_PHONE_STATE through Dexter, and only a grant continues to fetchSimInfo.
     */
    private void requestCameraPermission() {
        Dexter.withActivity(NewPage.this)
                .withPermission(Manifest.permission.READ_PHONE_STATE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        fetchSimInfo();
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // On denial nothing further runs, so every identifier stays null and
                        // nothing is written to preferences.
                        response.isPermanentlyDenied();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // Continuing the token lets the system permission prompt appear even when
                        // a rationale would normally be shown first.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * On API 22 and below, permissions are granted at install time, so true is returned without a
     * check. Above that, the runtime grant state decides.
     */
    private boolean checkPhoneStatePermission() {
        boolean result = true;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1)
            return true;
        else {
            result = ContextCompat.checkSelfPermission(NewPage.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED ? true : false;
        }
        return result;

    }

    /**
     * Below API 23 this does nothing. Otherwise it shows the rationale dialog first when the
     * system reports an earlier refusal, and either path asks with request code 1, which any
     * result handler must match.
     */
    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(NewPage.this, R.style.Theme_AppCompat_Light_Dialog_Alert);
                builder.setMessage(getString(R.string.permission_msg_read_phone_state));
                builder.setCancelable(false);
                builder.setPositiveButton("Dismiss", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (Build.VERSION.SDK_INT >= 23)
                            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            } else
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
        }
    }

    // Device details are collected and stored only when the SIM is ready.
    private void fetchSimInfo() {
        // The SIM state is read once. Absent, network-locked, PIN, PUK and any unlisted state such
        // as unknown all leave the fields untouched.
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        switch (telephonyManager.getSimState()) {
            case TelephonyManager.SIM_STATE_ABSENT:
                // No sim card
                break;
            case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                break;
            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                break;
            case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                break;
            case TelephonyManager.SIM_STATE_READY: {
                String networkCountryISO = telephonyManager.getNetworkCountryIso();
                try {
                    // Without the permission getDeviceId can throw SecurityException. Catching it
                    // leaves IMEI_Number_Holder null while the other values are still gathered and
                    // saved.
                    IMEI_Number_Holder = telephonyManager.getDeviceId();
                } catch (SecurityException e) {
                    Log.getStackTraceString(e);
                }
                String phoneNumber = telephonyManager.getLine1Number();
                modelNumber = Build.MODEL;
                // The left operand is the String "35", so each length modulo 10 is appended as one
                // digit rather than added. The result is 15 characters: "35" plus 13 digits, where
                // a 12-character BOARD contributes "2" and a 6-character BRAND contributes "6".
                String m_szDevIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) + (Build.USER.length() % 10);
                pseudoId = m_szDevIDShort;
                buildNumber = Build.FINGERPRINT;
                androidId = Settings.Secure.getString(NewPage.this.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                // Mode 0 is MODE_PRIVATE. commit writes synchronously on the main thread, and the
                // keys are overwritten each time this screen runs with a ready SIM.
                sharedPreferences = getSharedPreferences("login1", 0);
                editor = sharedPreferences.edit();
                // putString with a null value removes the key, so a missing IMEI clears any value
                // stored by an earlier run.
                editor.putString("IMEI_Number_Holder", IMEI_Number_Holder);
                editor.putString("externalIp", external_ip);
                editor.putString("modelNumber", modelNumber);
                editor.putString("androidId", androidId);
                editor.putString("buildNumber", buildNumber);
                editor.putString("pseudoId", pseudoId);
                editor.commit();
                // Sim Country ISO
                simCountryISO = telephonyManager.getSimCountryIso();
                String simOpId = telephonyManager.getSimOperator();
                // newCountry is the display name of the app's configured locale country, not the
                // SIM's, so it follows the device language settings.
                newCountry = getApplicationContext().getResources().getConfiguration().locale.getDisplayCountry();
                newCountry1 = newCountry;

                try {
                    String simOperName = telephonyManager.getSimOperatorName();
                    String simSerial = telephonyManager.getSimSerialNumber();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void initView() {
        scrollview = findViewById(R.id.scrollview);
        layout_scrollView = findViewById(R.id.layout_scrollView);
        btn_newuserreg = findViewById(R.id.btn_newuserreg1);
        linearLayoutCreateAccount = findViewById(R.id.linearLayoutCreateAccount);
        linearLayoutExistingUser = findViewById(R.id.linearLayoutCreateAccount);
        btn_existinguserreg = findViewById(R.id.btn_existinguserreg);
        btn_newuserreg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap shows the wait dialog and queues a fresh status request. The dialog
                // covers the screen until a reply or error dismisses it.
                doServerCall8();
            }
        });
        imgExistingUser = findViewById(R.id.imgExistingUser);
        imgExistingText = findViewById(R.id.imgExistingText);

        btn_existinguserreg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Existing users go straight to LoginActivity, with no status check and no
                // identifiers passed.
                Intent intent = new Intent(NewPage.this, LoginActivity.class);
                startActivity(intent);
            }
        });
    }


    private void doServerCall8() {
        // The dialog is shown before the request is queued, so it is already up when either
        // listener below dismisses it.
        pDialog.show();
        String FORGOTPWD_URL = "https://acme-lending.example/digiapi/MasterData.ashx?method=loan001_app_status";
        StringRequest strRequest = new StringRequest(Request.Method.POST,
                FORGOTPWD_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        onJsonUpdateProfileResponse8(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog is closed and the Volley error's text is shown in a toast, and the
                // user stays on this screen to retry.
                pDialog.dismiss();
                Toast.makeText(NewPage.this, "" + error, Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The POST body is empty, because the status check sends no user data.
                Map<String, String> postParam = new HashMap<>();
                return postParam;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(strRequest);
    }

    private void onJsonUpdateProfileResponse8(String strResult) {
        try {
            JSONObject jsObject = new JSONObject(strResult);
            // getString throws JSONException when either key is missing, which reaches the catch
            // below and only dismisses the dialog.
            APP_LIVE = jsObject.getString("APP_LIVE");
            APP_LIVE_MESSAGE = jsObject.getString("APP_LIVE_MESSAGE");
            // The comparison is exact and case-sensitive, so only the string "false" takes the
            // maintenance path. Any other value, such as "true" or "False", opens LoanNeeded.
            if (APP_LIVE.equals("false")) {
                pDialog.dismiss();
                // Without "##" the dialog is closed and no screen opens. With it, the text after
                // the first "##" goes to MaintainePage under "abc", so "Closed##Back at noon"
                // passes "Back at noon".
                if (APP_LIVE_MESSAGE.contains("##")) {
                    String text = APP_LIVE_MESSAGE;
                    String[] arrOfStr = text.split("##");
                    String InitialMessage = arrOfStr[0];
                    String DepartMessage = arrOfStr[1];
                    Intent intent = new Intent(NewPage.this, MaintainePage.class);
                    intent.putExtra("abc", DepartMessage);
                    startActivity(intent);
                }
            } else {
                pDialog.dismiss();
                Intent intent = new Intent(NewPage.this, LoanNeeded.class);
                // Both extras are null if fetchSimInfo has not run yet, or if the SIM was not
                // ready when it ran.
                intent.putExtra("IMEI_Number_Holder", IMEI_Number_Holder);
                intent.putExtra("androidId", androidId);
                startActivity(intent);
            }
        } catch (JSONException e) {
            pDialog.dismiss();
            Log.getStackTraceString(e);
        }
    }

}
