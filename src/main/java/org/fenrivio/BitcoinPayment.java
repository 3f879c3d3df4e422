/*
 * Shows the user a Bitcoin address as text and as a QR code, fetched from a server with Volley.
 * onCreate reads the user id from the "login" preferences, checks connectivity, queues a GET
 * request carrying that id as a header, and then looks up and wires the views. With Volley's
 * default main-thread delivery, the response handler runs only after onCreate returns, so the
 * views it writes are already set. The handler branches on the response "status": an address is
 * stored in a field, shown, encoded into a QR bitmap sized from the screen, and the copy button is
 * bound to that field, while "inque" opens a queue screen. Two more request and handler pairs fill
 * the same fields and views from other endpoints; a failure of the main request or of its parsing
 * opens a server error screen.
 */
package org.fenrivio;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidmads.library.qrgenearator.QRGEncoder;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.zxing.WriterException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.utils.UserInformatuion;

public class BitcoinPayment extends AppCompatActivity {

    /**
     * Log tag taken from the runtime class name, used by the QR and JSON error logs.
     */
    private String TAG = getClass().getSimpleName();
    /**
     * userId comes from the "k1" preference and is null when that key was never written; address
     * and address1 hold the last parsed address, which the copy listeners read at click time
     * rather than at bind time.
     */
    String userId,address,address1;

    QRGEncoder qrgEncoder;
    Bitmap bitmap;
    String result,answer;
    android.widget.ImageView barImage,imgview_Flag;
    TextView txtBitcoin;
    String url;
    Button btnPayNow,imagCopy;
    String bitcoinAddress;
    ImageView imgview_navigational_arrow,imgview_navigational_home;

    /**
     * index and callbackurl are filled only by onJsonUpdateProfileResponse, and index1 only by
     * onJsonUpdateProfileResponse2.
     */
    String index,index1;
    String callbackur2,callbackurl;
    String result1;

    /**
     * Held per instance; each onCreate builds the dialog and view for this activity.
     */
    private Dialog pDialog = null;
    /**
     * Inflated from layout_alert in onCreate and set as the content of pDialog.
     */
    private View view = null;

    static {
        // Runs once when the class is loaded, before any instance exists, so drawables that
        // reference vector resources can be inflated through AppCompat on older API levels.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    //Shared Preference
    SharedPreferences obj ;
    SharedPreferences.Editor edt;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before implementToolbar and every findViewById below, because those look up
        // views in this layout.
        setContentView(R.layout.bitcoinpayment);

        implementToolbar();

        //Shared Preference
        obj = getSharedPreferences("login", 0);
        // The editor is committed without any pending change, so the commit below writes nothing
        // new to the "login" file.
        edt = obj.edit();

        //Getting Data from Preference
        userId = obj.getString("k1", null);
        edt.commit();

        LinearLayout.LayoutParams w3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Multiplying by 1 keeps the full display size in pixels, so a 1080 by 2340 screen gives a
        // 1080 by 2340 dialog window.
        int popupWidth = getResources().getDisplayMetrics().widthPixels * 1;
        int popupHeight = getResources().getDisplayMetrics().heightPixels * 1;

        // Inflated with no parent, so the match-parent params in w3 are supplied later through
        // setContentView instead.
        view = LayoutInflater.from(this).inflate(R.layout.layout_alert, null);
        pDialog = new Dialog(this,R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, w3);
        // Together with setCanceledOnTouchOutside(false), neither the back key nor a touch outside
        // dismisses the dialog; it has to be dismissed in code.
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout((int) popupWidth, (int) popupHeight);

        // Starting InternetNotFound does not stop onCreate, so the request below is still queued
        // even with no active network.
        doCheckInternet();

        doServerCall();

        imagCopy= findViewById(R.id.imagCopy);
        imgview_Flag=findViewById(R.id.imgview_Flag);

        // The flag comes from static fields on UserInformatuion, with flagImage taking priority
        // over flagImage1; if both are null, nothing is loaded and the view keeps its layout
        // default.
        if (UserInformatuion.flagImage != null)
        {
            Glide.with(this)
                    .load(UserInformatuion.flagImage)

                    .into(imgview_Flag);
        }
        else if (UserInformatuion.flagImage1 != null)
        {
            Glide.with(this)
                    .load(UserInformatuion.flagImage1)

                    .into(imgview_Flag);
        }
        barImage = findViewById(R.id.barImage);
        txtBitcoin=findViewById(R.id.txtBitcoin);

        btnPayNow=findViewById(R.id.btnPayNow);
        imgview_navigational_home=findViewById(R.id.imgview_navigational_home);
        imgview_navigational_arrow=findViewById(R.id.imgview_navigational_arrow);



        // Both navigation icons start DashboardActivity without finishing this one, so it stays on
        // the back stack.
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BitcoinPayment.this, DashboardActivity.class);
                startActivity(intent);
            }
        });
        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BitcoinPayment.this, DashboardActivity.class);
                startActivity(intent);

            }
        });
        // Opens the success screen directly; no request is sent and no response status is checked
        // here.
        btnPayNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BitcoinPayment.this, BitcoinSuceessScreen.class);
                startActivity(intent);
            }
        });
    }
    /**
     * Swaps the menu icon to an up arrow, then opens UserAccountActivity for a result with request
     * code 1, sliding it up while the current screen has no exit animation.
     */
    private void implementToolbar() {
        ImageView  img_toolbar_menu = (ImageView) findViewById(R.id.img_toolbar_menu);
        img_toolbar_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img_toolbar_menu.setImageResource(R.drawable.vector_uparrow);

                Intent i = new Intent(view.getContext(), UserAccountActivity.class);
                startActivityForResult(i, 1);
                overridePendingTransition(R.anim.anim_slideup, 0);
            }
        });
    }


    /**
     * Fills answer only for Wi-Fi or mobile networks; any other active network type leaves answer
     * unchanged, and no active network opens the no-internet screen.
     */
    private void doCheckInternet() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (null != activeNetwork) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
                answer="You are connected to a WiFi Network";

            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
                answer="You are connected to a Mobile Network";

        }
        else  {
            Intent inItError = new Intent(BitcoinPayment.this, InternetNotFound.class);
            startActivity(inItError);
        }

    }

    /**
     * Sends the user id as an HTTP header, not as a query or body parameter; a transport or HTTP
     * error opens ServerNoTFound and the response handler is not called.
     */
    public void doServerCall() {
        StringRequest profileRequest = new StringRequest(
                Request.Method.GET,
                "https://api.example/digiapi/MasterData.ashx?method=loan001_autoincoivebyuserid",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Logs the full response body at error level before parsing.
                        Log.e("Profile update response", response);
                        onJsonUpdateProfileResponse5(response);
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError erroProfgmId) {
                        Intent  inItError = new Intent(BitcoinPayment.this, ServerNoTFound.class);
                        startActivity(inItError);
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                params.put("userid",userId);

                return params;
            }

        };

        // Adding request to request queue
        StartupApplication.getInstance().addToRequestQueue(profileRequest);
    }

    /**
     * "ok" is matched case-sensitively, while "inque", "true" and "false" ignore case. A status
     * matching none of them leaves the screen unchanged and opens nothing.
     */
    private void onJsonUpdateProfileResponse5(String response) {
        try {
            JSONObject jsonObj = new JSONObject(response);
            String status = jsonObj.getString("status");

            if (status.equals("ok")) {
                 // The "ok" branch reads the lower-case "address" key and stores it in address,
                 // not address1.
                 address = jsonObj.getString("address");
                 txtBitcoin.setText(address);

                WindowManager manager = (WindowManager) getSystemService(Activity.WINDOW_SERVICE);
                Display display = manager.getDefaultDisplay();
                Point point = new Point();
                display.getSize(point);
                int width = point.x;
                int height = point.y;
                // The QR side is three quarters of the shorter screen edge in integer arithmetic,
                // multiplied before dividing; for 1080 by 2340 it is 1080 * 3 / 4 = 810, and for
                // 1081 it is 3243 / 4 = 810.
                int smallerDimension = width < height ? width : height;
                smallerDimension = smallerDimension * 3 / 4;


                // The address is encoded as plain text; the last argument sets the pixel size of
                // the square bitmap.
                qrgEncoder = new QRGEncoder(
                        address, null,
                        "TEXT_TYPE", smallerDimension);

                try {
                    // Getting QR-Code as Bitmap
                    bitmap = qrgEncoder.encodeAsBitmap();
                    // Setting Bitmap to ImageView
                    barImage.setImageBitmap(bitmap);

                } catch (WriterException e) {
                    // On an encoding failure, only a verbose log is written and barImage keeps its
                    // previous image, while the text view already shows the new address.
                    Log.v(TAG, e.toString());
                }

                // Bound only after a successful parse, so before a response arrives the copy
                // button has whatever listener the layout gives it.
                imagCopy.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        Toast.makeText(getApplicationContext(), "Copied", Toast.LENGTH_LONG).show();

                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setText(address);
                    }
                });
            }


            else if (status.equalsIgnoreCase("inque")) {

                // A queued address opens its own screen and this activity stays underneath it; no
                // address, QR or copy listener is set.
                Intent intent = new Intent(BitcoinPayment.this, YourBitcoinAddressinQueue.class);
                startActivity(intent);

            }
            else if (status.equalsIgnoreCase("true")) {

                // Both "true" and "false" read the differently cased "BitCoin_Address" key into
                // address1, and then render it exactly as the "ok" branch renders address.
                address1 = jsonObj.getString("BitCoin_Address");
                txtBitcoin.setText(address1);

                WindowManager manager = (WindowManager) getSystemService(Activity.WINDOW_SERVICE);
                Display display = manager.getDefaultDisplay();
                Point point = new Point();
                display.getSize(point);
                int width = point.x;
                int height = point.y;
                int smallerDimension = width < height ? width : height;
                smallerDimension = smallerDimension * 3 / 4;

                qrgEncoder = new QRGEncoder(
                        address1, null,
                        "TEXT_TYPE", smallerDimension);

                try {
                    // Getting QR-Code as Bitmap
                    bitmap = qrgEncoder.encodeAsBitmap();
                    // Setting Bitmap to ImageView
                    barImage.setImageBitmap(bitmap);

                } catch (WriterException e) {
                    Log.v(TAG, e.toString());
                }

                // Reads address1 when clicked, so a later response that changes address1 also
                // changes what gets copied.
                imagCopy.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        Toast.makeText(getApplicationContext(), "Copied", Toast.LENGTH_LONG).show();

                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setText(address1);
                    }
                });


            }

            else if (status.equalsIgnoreCase("false"))
            {

                // Identical to the "true" branch: the status value does not change how the address
                // is shown or copied.
                address1 = jsonObj.getString("BitCoin_Address");
               
                 txtBitcoin.setText(address1);

                WindowManager manager = (WindowManager) getSystemService(Activity.WINDOW_SERVICE);
                Display display = manager.getDefaultDisplay();
                Point point = new Point();
                display.getSize(point);
                int width = point.x;
                int height = point.y;
                int smallerDimension = width < height ? width : height;
                smallerDimension = smallerDimension * 3 / 4;
              
                 qrgEncoder = new QRGEncoder(
                        address1, null,
                        "TEXT_TYPE", smallerDimension);

                try {
                    // Getting QR-Code as Bitmap
                    bitmap = qrgEncoder.encodeAsBitmap();
                    // Setting Bitmap to ImageView
                    barImage.setImageBitmap(bitmap);

                } catch (WriterException e) {
                    Log.v(TAG, e.toString());
                }

                imagCopy.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        Toast.makeText(getApplicationContext(), "Copied", Toast.LENGTH_LONG).show();

                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setText(address1);
                    }
                });

            } 
            
            

        } catch (JSONException e) {


            // Reached on a malformed body or a missing "status" or address key. The server error
            // screen is opened.
            Log.e(TAG, Log.getStackTraceString(e));
            Intent inItError = new Intent(BitcoinPayment.this, ServerNoTFound.class);
            startActivity(inItError);
        }
    }

    /**
     * Hits the same endpoint as doServerCall, but with a fixed userid header instead of the stored
     * user id, and hands the body to a handler that has no status check.
     */
    private void doServerCall2() {
        StringRequest profileRequest = new StringRequest(
                Request.Method.GET,
                "https://api.example/digiapi/MasterData.ashx?method=loan001_autoincoivebyuserid",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonUpdateProfileResponse2(response);
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError erroProfgmId) {
                        Intent  inItError = new Intent(BitcoinPayment.this, ServerNoTFound.class);
                        startActivity(inItError);
                    }
                }
        ) {


            // Volley sends getParams only as a body for POST and PUT, so this empty map has no
            // effect on this GET request.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params1 = new HashMap<>();
                return params1;

            }

            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                params.put("userid", "IN000000001");

                return params;
            }

        };

        // Adding request to request queue
        StartupApplication.getInstance().addToRequestQueue(profileRequest);
    }

    /**
     * Expects "address" and "index" at the top level. A JSONException is caught here and opens no
     * screen; because setText comes after both reads, the text and QR stay as they were, although
     * address1 may already have changed. No copy listener is bound on this path.
     */
    private void onJsonUpdateProfileResponse2(String response) {
        try {
            JSONObject jsonObj = new JSONObject(response);
            address1 = jsonObj.getString("address");
            index1 = jsonObj.getString("index");

            Log.i("address",address1);

            txtBitcoin.setText(address1);

            WindowManager manager = (WindowManager) getSystemService(Activity.WINDOW_SERVICE);
            Display display = manager.getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            int width = point.x;
            int height = point.y;
            int smallerDimension = width < height ? width : height;
            // Same sizing rule as the main handler: three quarters of the shorter screen edge in
            // pixels.
            smallerDimension = smallerDimension * 3 / 4;


            qrgEncoder = new QRGEncoder(
                    address1, null,
                    "TEXT_TYPE", smallerDimension);

            try {
                // Getting QR-Code as Bitmap
                bitmap = qrgEncoder.encodeAsBitmap();
                // Setting Bitmap to ImageView
                barImage.setImageBitmap(bitmap);

            } catch (WriterException e) {
                Log.v(TAG, e.toString());
            }


        } catch (JSONException e) {


            Log.getStackTraceString(e);
        }
    }
    /**
     * Posts the user id as a form body parameter, which Volley encodes as form-urlencoded by
     * default; a request error opens ServerNoTFound.
     */
    private void doSendEmail() {

        StringRequest profileRequest = new StringRequest(
                Request.Method.POST,
                "https://api.example/digiapi/MasterData.ashx?method=loan001_requestbitcoinaddress",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        onJsonUpdateProfileResponse(response);
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError erroProfgmId) {
                        Intent  inItError = new Intent(BitcoinPayment.this, ServerNoTFound.class);
                        startActivity(inItError);
                    }
                }
        ) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params1 = new HashMap<>();
                params1.put("userid",userId);

                return params1;

            }
        };

        // Adding request to request queue
        StartupApplication.getInstance().addToRequestQueue(profileRequest);
    }

    /**
     * Acts only when status is "true", ignoring case; it then stores "bitcoin_address",
     * "invaoce_id" and "CallBackURL" in address, index and callbackurl. A missing key throws
     * before the text is set, so the screen is unchanged.
     */
    private void onJsonUpdateProfileResponse(String response) {
        try {

            JSONObject jsonObj = new JSONObject(response);
            String status = jsonObj.getString("status");

            if (status.equalsIgnoreCase("true")) {

                address = jsonObj.getString("bitcoin_address");
                index=jsonObj.getString("invaoce_id");
                callbackurl=jsonObj.getString("CallBackURL");

                Log.i("address",address);

                txtBitcoin.setText(address);

                WindowManager manager = (WindowManager) getSystemService(Activity.WINDOW_SERVICE);
                Display display = manager.getDefaultDisplay();
                Point point = new Point();
                display.getSize(point);
                int width = point.x;
                int height = point.y;
                int smallerDimension = width < height ? width : height;
                // For a 720 by 1280 screen, this gives 720 * 3 / 4 = 540 pixels for the QR bitmap.
                smallerDimension = smallerDimension * 3 / 4;


                qrgEncoder = new QRGEncoder(
                        address, null,
                        "TEXT_TYPE", smallerDimension);

                try {
                    // Getting QR-Code as Bitmap
                    bitmap = qrgEncoder.encodeAsBitmap();
                    // Setting Bitmap to ImageView
                    barImage.setImageBitmap(bitmap);

                } catch (WriterException e) {
                    // Unlike the main handler, this path binds no copy listener, so the copy
                    // button keeps any earlier binding that reads the address field.
                    Log.v(TAG, e.toString());
                }

            }


        } catch (JSONException e) {


            Log.getStackTraceString(e);
        } }}
