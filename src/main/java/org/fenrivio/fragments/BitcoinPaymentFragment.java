/*
 * Shows a payment address as text and as a QR code. onCreateView reads the stored user id from the
 * "login" preferences, checks connectivity and then queues a GET request.
 * onJsonUpdateProfileResponse5 parses the reply, fills the text view and encodes the address into
 * a bitmap sized to the screen. On a second path, doServerCall1 posts the user id, and
 * onJsonVerifyResponse keeps the returned invoice id in address1 and url before it calls
 * doServerCall. The Pay Now button opens the dashboard.
 */
package org.fenrivio.fragments;

import android.app.Dialog;
import android.app.Fragment;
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidmads.library.qrgenearator.QRGEncoder;

import androidx.appcompat.app.AppCompatDelegate;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.zxing.WriterException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.fenrivio.DashboardActivity;
import org.fenrivio.InternetNotFound;
import org.fenrivio.R;
import org.fenrivio.application.StartupApplication;

public class BitcoinPaymentFragment extends Fragment {

    private View view;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    private String TAG = getClass().getSimpleName();


    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    TextView txtBitcoin;
    ImageView barImage;
    QRGEncoder qrgEncoder;

    Bitmap bitmap;

    private Dialog pDialog = null;
    /**
     * The response handlers fill these: address, index and callbackurl from the GET reply, and
     * address1 and url from the invoice reply.
     */
    String userId, address, text, index, callbackurl, address1, answer, url;
    Button btnPayNow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.layout_bitcoinpayment, null);
        barImage = (ImageView) view.findViewById(R.id.barImage);
        txtBitcoin = (TextView) view.findViewById(R.id.txtBitcoin);
        btnPayNow = (Button) view.findViewById(R.id.btnPayNow);

        // Preferences file "login" in private mode (0). Key "k1" holds the user id, or gives null
        // when nothing is stored, and that value is what the requests send.
        prefs = getActivity().getSharedPreferences("login", 0);
        editor = prefs.edit();
        userId = prefs.getString("k1", null);
        editor.commit();

        btnPayNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DashboardActivity.class);
                startActivity(intent);
            }
        });
        // The check only starts another screen and does not return early, so the request below is
        // queued even when InternetNotFound was started.
        doCheckInternet();

        doServerCall();
        return view;
    }

    /**
     * Sets answer only for Wi-Fi or mobile networks, and other active types leave it unchanged.
     * With no active network it launches InternetNotFound.
     */
    private void doCheckInternet() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        if (activeNetwork != null) { // connected to the internet
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                // connected to wifi
                answer = "You are connected to a WiFi Network";

            }

            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                // connected to the mobile provider's data plan
                answer = "You are connected to a Mobile Network";

            }

        } else {
            Intent intent = new Intent(getActivity(), InternetNotFound.class);
            startActivity(intent);
        }
    }


    private void doServerCall1() {

        // Sends userid as a POST form field. A reply body goes to onJsonVerifyResponse, and the
        // error callback takes no action.
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://api.lender.example/digiapi/MasterData.ashx?method=loan001_incoivebyuserid", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonVerifyResponse(response);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {



            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {


                Map<String, String> params = new HashMap<String, String>();

                params.put("userid", userId);

                return params;
            }
        };
        // The request goes through the shared queue held by StartupApplication, and Volley
        // delivers the callbacks later on the main thread.
        StartupApplication.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Reads the invoice id from the response, builds the invoice url and fetches the payment address.
     *
     * @param response
     */
    private void onJsonVerifyResponse(String response) {

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);
            // getString throws JSONException when invoice_id is missing, which skips the url build
            // and the follow-up call.
            address1 = jsonObject.getString("invoice_id");

            // The fixed prefix is already percent-encoded, and the invoice id is appended to it as
            // received, without encoding.
            url = "http%3A%2F%2Fdemo.backend.example%2Fdigiapi%2Fgetinvoice.aspx%3Finvoice_id%3D" + address1;

            // The invoice reply chains straight into the address request, so both run in that
            // order.
            doServerCall();

        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }


    // Fetches the payment address for the user
    public void doServerCall() {

        // A GET request carries no body in Volley, because getParams only feeds POST, PUT and
        // PATCH bodies. The user data that goes out is therefore the userid header added in
        // getHeaders.
        StringRequest strReq = new StringRequest(Request.Method.GET,
                "https://api.lender.example/digiapi/MasterData.ashx?method=loan001_incoivebyuserid", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonUpdateProfileResponse5(response);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {




            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return new HashMap<String, String>();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded");

                params.put("userid", userId);
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Expects a JSON object with address, index and callback. A missing key throws before the text
     * view is touched, which leaves both the text and the image unchanged.
     */
    private void onJsonUpdateProfileResponse5(String response) {

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);
            address = jsonObject.getString("address");
            index = jsonObject.getString("index");
            callbackurl = jsonObject.getString("callback");
            Log.i("address", address);
            txtBitcoin.setText(address);

            // QR code of the address, sized to three quarters of the smaller screen side
            if (getActivity() == null) {
                // The reply can arrive after the fragment is detached. With no activity there is
                // no window service, so the QR step is skipped, although the text was already set.
                return;
            }
            WindowManager manager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            Display display = manager.getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            int width = point.x;
            int height = point.y;
            int smallerDimension = width < height ? width : height;
            // Example: on a 1080 by 2340 screen the smaller side is 1080, and 1080*3/4 gives 810
            // pixels. Multiplying before dividing keeps integer precision.
            smallerDimension = smallerDimension * 3 / 4;

            // Encodes the address string as text into an image whose side is smallerDimension.
            qrgEncoder = new QRGEncoder(
                    address, null,
                    "TEXT_TYPE",
                    smallerDimension);
            try {
                // A WriterException is only logged, and any earlier image stays in barImage.
                bitmap = qrgEncoder.encodeAsBitmap();
                barImage.setImageBitmap(bitmap);
            } catch (WriterException e) {
                Log.v(TAG, e.toString());
            }

        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }
}
