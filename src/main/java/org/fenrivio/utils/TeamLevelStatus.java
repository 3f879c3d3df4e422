/*
 * Shows a signed-in user's team figures in twenty numbered rows plus a header with name, id,
 * totals and a profile photo. Each row holds a member count, an amount, three counts and a loan
 * limit. onCreate reads the user id from the "login" preferences, binds every view in initView,
 * then queues two independent POST requests on the shared Volley queue: one for the team figures
 * and one for the name and id. Each response is parsed into a String field and pushed into the
 * matching TextView. The team request is bracketed by a full-screen blocking dialog. Per-level
 * requests rewrite rows two to five from differently named keys, and whichever response arrives
 * last decides what those rows show.
 */
package org.fenrivio.utils;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.fenrivio.DashboardActivity;
import org.fenrivio.R;
import org.fenrivio.application.StartupApplication;

public class TeamLevelStatus extends AppCompatActivity {
    /**
     * Member count per row, filled from BUDDY_TOTAL_1 to BUDDY_TOTAL_20 by the first-level
     * handler; txtBuddy2 to txtBuddy5 are also rewritten by the per-level handlers.
     */
    TextView txtBuddy1, txtBuddy2, txtBuddy3, txtBuddy4, txtBuddy5, txtBuddy6, txtBuddy7,
            txtBuddy8, txtBuddy9, txtBuddy10, txtBuddy11, txtBuddy12, txtBuddy13, txtBuddy14,
            txtBuddy15, txtBuddy16, txtBuddy17, txtBuddy18, txtBuddy19, txtBuddy20;
    /**
     * Amount per row, with shifted numbering: behalfBuddy shows row 1, behalfBuddy1 to
     * behalfBuddy4 show rows 2 to 5, and behalfBuddy6 to behalfBuddy20 match their own row, so no
     * view carries the number 5.
     */
    TextView behalfBuddy, behalfBuddy1, behalfBuddy2, behalfBuddy3, behalfBuddy4, behalfBuddy6,
            behalfBuddy7, behalfBuddy8, behalfBuddy9, behalfBuddy10, behalfBuddy11, behalfBuddy12,
            behalfBuddy13, behalfBuddy14, behalfBuddy15, behalfBuddy16, behalfBuddy17, behalfBuddy18,
            behalfBuddy19, behalfBuddy20;
    /**
     * Three counts per row. In the first-level response txtfreeN takes BUDDY_TOTAL_FREE_N,
     * txtpremiumN takes BUDDY_TOTAL_PREMIUM_N and freedomN takes Total_FREEDOM_N, for N from 1 to
     * 20.
     */
    TextView txtfree1, txtpremium1, freedom1, txtfree2, txtpremium2, freedom2, txtfree3,
            txtpremium3, freedom3, txtfree4, txtpremium4, freedom4, txtfree5, txtpremium5, freedom5,
            txtfree6, txtpremium6, freedom6, txtfree7, txtpremium7, freedom7, txtfree8, txtpremium8,
            freedom8, txtfree9, txtpremium9, freedom9, txtfree10, txtpremium10, freedom10,
            txtfree11, txtpremium11, freedom11, txtfree12, txtpremium12, freedom12, txtfree13,
            txtpremium13, freedom13, txtfree14, txtpremium14, freedom14, txtfree15, txtpremium15,
            freedom15, txtfree16, txtpremium16, freedom16, txtfree17, txtpremium17, freedom17,
            txtfree18, txtpremium18, freedom18, txtfree19, txtpremium19, freedom19, txtfree20,
            txtpremium20, freedom20;
    /**
     * txtTotalFund shows the sum computed at the end of the first-level handler.
     * txtLoanLimitfromBuddy shows Total_Loan_Limit_From_Buddy, and the numbered views show
     * Loan_Limit_From_Buddy_1 to _20.
     */
    TextView txtTotalFund, txtLoanLimitfromBuddy, txtLoanLimitfromBuddy1, txtLoanLimitfromBuddy2, txtLoanLimitfromBuddy3,
            txtLoanLimitfromBuddy4, txtLoanLimitfromBuddy5, txtLoanLimitfromBuddy6,
            txtLoanLimitfromBuddy7, txtLoanLimitfromBuddy8, txtLoanLimitfromBuddy9,
            txtLoanLimitfromBuddy10, txtLoanLimitfromBuddy11, txtLoanLimitfromBuddy12, txtLoanLimitfromBuddy13, txtLoanLimitfromBuddy14,
            txtLoanLimitfromBuddy15, txtLoanLimitfromBuddy16, txtLoanLimitfromBuddy17, txtLoanLimitfromBuddy18,
            txtLoanLimitfromBuddy19, txtLoanLimitfromBuddy20;
    /**
     * Header views: the name and id come from the user request, while the total member count and
     * overall amount come from the team request.
     */
    TextView txtUserName, txtUserId, txtTotalNumberOfBuddy, txtYouGetBehalfBudddy;
    ImageView imgview_navigational_arrow, imgview_navigational_home;
    /**
     * Full-screen dialog shown before the team request is queued. Every handler and error listener
     * in this class dismisses it, and it cannot be cancelled by the user.
     */
    private Dialog pDialog;
    /**
     * Content of pDialog, inflated from layout_alert in initView.
     */
    private View view;
    CircleImageView profile_image;
    /**
     * Last parsed value for each displayed field, named as the view it feeds with an s prefix.
     * Only stxtLoanLimitfromBuddy and stxtYouGetBehalfBudddy are read back, to compute the total
     * fund. userId is the only POST parameter of every request, and url is the photo address.
     */
    String url, userId, stxtBuddy1, stxtBuddy2, stxtBuddy3, stxtBuddy4, stxtBuddy5, stxtBuddy6, stxtBuddy7, stxtBuddy8, stxtBuddy9, stxtBuddy10,
                stxtBuddy11, stxtBuddy12, stxtBuddy13, stxtBuddy14, stxtBuddy15, stxtBuddy16, stxtBuddy17, stxtBuddy18, stxtBuddy19, stxtBuddy20,
                stxtLoanLimitfromBuddy, stxtLoanLimitfromBuddy1, stxtLoanLimitfromBuddy2, stxtLoanLimitfromBuddy3, stxtLoanLimitfromBuddy4,
                stxtLoanLimitfromBuddy5, stxtLoanLimitfromBuddy6, stxtLoanLimitfromBuddy7, stxtLoanLimitfromBuddy8, stxtLoanLimitfromBuddy9, stxtLoanLimitfromBuddy10,
                stxtLoanLimitfromBuddy11, stxtLoanLimitfromBuddy12, stxtLoanLimitfromBuddy13, stxtLoanLimitfromBuddy14,
                stxtLoanLimitfromBuddy15, stxtLoanLimitfromBuddy16, stxtLoanLimitfromBuddy17, stxtLoanLimitfromBuddy18,
                stxtLoanLimitfromBuddy19, stxtLoanLimitfromBuddy20, stxtTotalNumberOfBuddy, stxtYouGetBehalfBudddy, stxtUserName, stxtUserId,
                sfreedom1, stxtfree1, stxtpremium1, sfreedom2, stxtfree2, stxtpremium2, sfreedom3, stxtfree3, stxtpremium3, sfreedom4, stxtfree4, stxtpremium4,
                sfreedom5, stxtfree5, stxtpremium5, sfreedom6, stxtfree6, stxtpremium6, sfreedom7, stxtfree7, stxtpremium7, sfreedom8, stxtfree8, stxtpremium8, sfreedom9, stxtfree9,
                stxtpremium9, sfreedom10, stxtfree10, stxtpremium10, sfreedom11, stxtfree11, stxtpremium11, sfreedom12, stxtfree12, stxtpremium12, sfreedom13, stxtfree13, stxtpremium13, sfreedom14, stxtfree14, stxtpremium14, sfreedom15,
                stxtfree15, stxtpremium15, sfreedom16, stxtfree16, stxtpremium16, sfreedom17, stxtfree17, stxtpremium17, sfreedom18, stxtfree18, stxtpremium18, sfreedom19, stxtfree19, stxtpremium19, sfreedom20, stxtfree20, stxtpremium20,
                sbehalfBuddy1, sbehalfBuddy6, sbehalfBuddy7, sbehalfBuddy8, sbehalfBuddy9, sbehalfBuddy10, sbehalfBuddy11, sbehalfBuddy12, sbehalfBuddy13, sbehalfBuddy14, sbehalfBuddy15,
                sbehalfBuddy16, sbehalfBuddy17, sbehalfBuddy18, sbehalfBuddy19, sbehalfBuddy20, sbehalfBuddy, sbehalfBuddy2, sbehalfBuddy3, sbehalfBuddy4,
                stxtTotalFund;
    /**
     * Preferences file "login", from which onCreate takes the user id under key "k1".
     */
    SharedPreferences obj;
    SharedPreferences.Editor edt;

    /**
     * Order matters here: userId must be read before initView because the photo URL is built from
     * it. initView must run before doFirstLevel because that method shows pDialog, which initView
     * creates.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.team_level_status);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        obj = getSharedPreferences("login", MODE_PRIVATE);
        edt = obj.edit();
        // userId is null when key "k1" is absent. It is then concatenated into the photo URL as
        // the text "null" and handed to every request unchanged.
        userId = obj.getString("k1", null);
        initView();
        // The two requests are queued back to back and may complete in either order. They write
        // disjoint views, so the final screen does not depend on which arrives first.
        doFirstLevel();
        doSeeverCall();
    }

    /**
     * Builds the blocking dialog, binds every view by id, starts the photo load and wires the two
     * navigation icons. Every id looked up here must exist in team_level_status, because
     * findViewById returns null otherwise and the later setText call on that view would throw
     * outside the JSON catch.
     */
    private void initView() {
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        // The dialog window is sized to the full display in pixels; on a 1080 by 2340 screen both
        // values stay 1080 and 2340.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 1);
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 1);

        // The view is inflated with no parent, so its size comes from the MATCH_PARENT params
        // passed to setContentView below.
        view = LayoutInflater.from(this).inflate(R.layout.layout_alert, null);
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With both touch-outside and back cancellation off, only a dismiss call from a response
        // or error callback closes the dialog; if neither callback runs, it stays on screen.
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, linearLayoutParams);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(width, height);

        txtUserName = findViewById(R.id.txtUserName);
        txtUserId = findViewById(R.id.txtUserId);
        txtTotalNumberOfBuddy = findViewById(R.id.txtTotalNumberOfBuddy);
        txtYouGetBehalfBudddy = findViewById(R.id.txtYouGetBehalfBudddy);
        txtBuddy1 = findViewById(R.id.txtBuddy1);
        behalfBuddy = findViewById(R.id.behalfBuddy);
        txtfree1 = findViewById(R.id.txtfree1);
        txtpremium1 = findViewById(R.id.txtpremium1);
        freedom1 = findViewById(R.id.freedom1);
        txtBuddy2 = findViewById(R.id.txtBuddy2);
        behalfBuddy1 = findViewById(R.id.behalfBuddy1);
        // txtBuddy12 is bound here among the row 2 views; the row 12 block further down binds only
        // the remaining row 12 views.
        txtBuddy12 = findViewById(R.id.txtBuddy12);
        txtfree2 = findViewById(R.id.txtfree2);
        txtpremium2 = findViewById(R.id.txtpremium2);
        freedom2 = findViewById(R.id.freedom2);
        txtBuddy3 = findViewById(R.id.txtBuddy3);
        behalfBuddy2 = findViewById(R.id.behalfBuddy2);
        txtfree3 = findViewById(R.id.txtfree3);
        txtpremium3 = findViewById(R.id.txtpremium3);
        freedom3 = findViewById(R.id.freedom3);
        txtBuddy4 = findViewById(R.id.txtBuddy4);
        behalfBuddy3 = findViewById(R.id.behalfBuddy3);
        txtfree4 = findViewById(R.id.txtfree4);
        txtpremium4 = findViewById(R.id.txtpremium4);
        freedom4 = findViewById(R.id.freedom4);
        txtBuddy5 = findViewById(R.id.txtBuddy5);
        behalfBuddy4 = findViewById(R.id.behalfBuddy4);
        txtfree5 = findViewById(R.id.txtfree5);
        txtpremium5 = findViewById(R.id.txtpremium5);
        freedom5 = findViewById(R.id.freedom5);
        txtBuddy6 = findViewById(R.id.txtBuddy6);
        behalfBuddy6 = findViewById(R.id.behalfBuddy6);
        txtfree6 = findViewById(R.id.txtfree6);
        txtpremium6 = findViewById(R.id.txtpremium6);
        freedom6 = findViewById(R.id.freedom6);
        txtBuddy7 = findViewById(R.id.txtBuddy7);
        behalfBuddy7 = findViewById(R.id.behalfBuddy7);
        txtfree7 = findViewById(R.id.txtfree7);
        txtpremium7 = findViewById(R.id.txtpremium7);
        freedom7 = findViewById(R.id.freedom7);
        txtBuddy8 = findViewById(R.id.txtBuddy8);
        behalfBuddy8 = findViewById(R.id.behalfBuddy8);
        txtfree8 = findViewById(R.id.txtfree8);
        txtpremium8 = findViewById(R.id.txtpremium8);
        freedom8 = findViewById(R.id.freedom8);
        txtBuddy9 = findViewById(R.id.txtBuddy9);
        behalfBuddy9 = findViewById(R.id.behalfBuddy9);
        txtfree9 = findViewById(R.id.txtfree9);
        txtpremium9 = findViewById(R.id.txtpremium9);
        freedom9 = findViewById(R.id.freedom9);
        txtBuddy10 = findViewById(R.id.txtBuddy10);
        behalfBuddy10 = findViewById(R.id.behalfBuddy10);
        txtfree10 = findViewById(R.id.txtfree10);
        txtpremium10 = findViewById(R.id.txtpremium10);
        freedom10 = findViewById(R.id.freedom10);
        // txtTotalFund has no value of its own in the response; it is filled only from the
        // computed sum.
        txtTotalFund = findViewById(R.id.txtTotalFund);
        profile_image = findViewById(R.id.profile_image);
        txtLoanLimitfromBuddy = findViewById(R.id.txtLoanLimitfromBuddy);
        txtLoanLimitfromBuddy1 = findViewById(R.id.txtLoanLimitfromBuddy1);
        txtLoanLimitfromBuddy2 = findViewById(R.id.txtLoanLimitfromBuddy2);
        txtLoanLimitfromBuddy3 = findViewById(R.id.txtLoanLimitfromBuddy3);
        txtLoanLimitfromBuddy4 = findViewById(R.id.txtLoanLimitfromBuddy4);
        txtLoanLimitfromBuddy5 = findViewById(R.id.txtLoanLimitfromBuddy5);
        txtLoanLimitfromBuddy6 = findViewById(R.id.txtLoanLimitfromBuddy6);
        txtLoanLimitfromBuddy7 = findViewById(R.id.txtLoanLimitfromBuddy7);
        txtLoanLimitfromBuddy8 = findViewById(R.id.txtLoanLimitfromBuddy8);
        txtLoanLimitfromBuddy9 = findViewById(R.id.txtLoanLimitfromBuddy9);
        txtLoanLimitfromBuddy10 = findViewById(R.id.txtLoanLimitfromBuddy10);

        txtLoanLimitfromBuddy11 = findViewById(R.id.txtLoanLimitfromBuddy11);
        txtLoanLimitfromBuddy12 = findViewById(R.id.txtLoanLimitfromBuddy12);
        txtLoanLimitfromBuddy13 = findViewById(R.id.txtLoanLimitfromBuddy13);
        txtLoanLimitfromBuddy14 = findViewById(R.id.txtLoanLimitfromBuddy14);
        txtLoanLimitfromBuddy15 = findViewById(R.id.txtLoanLimitfromBuddy15);

        txtLoanLimitfromBuddy16 = findViewById(R.id.txtLoanLimitfromBuddy16);
        txtLoanLimitfromBuddy17 = findViewById(R.id.txtLoanLimitfromBuddy17);
        txtLoanLimitfromBuddy18 = findViewById(R.id.txtLoanLimitfromBuddy18);
        txtLoanLimitfromBuddy19 = findViewById(R.id.txtLoanLimitfromBuddy19);
        txtLoanLimitfromBuddy20 = findViewById(R.id.txtLoanLimitfromBuddy20);

        txtBuddy11 = findViewById(R.id.txtBuddy11);
        behalfBuddy11 = findViewById(R.id.behalfBuddy11);
        txtfree11 = findViewById(R.id.txtfree11);
        txtpremium11 = findViewById(R.id.txtpremium11);
        freedom11 = findViewById(R.id.freedom11);
        behalfBuddy12 = findViewById(R.id.behalfBuddy12);
        txtfree12 = findViewById(R.id.txtfree12);
        txtpremium12 = findViewById(R.id.txtpremium12);
        freedom12 = findViewById(R.id.freedom12);

        txtBuddy13 = findViewById(R.id.txtBuddy13);
        behalfBuddy13 = findViewById(R.id.behalfBuddy13);
        txtfree13 = findViewById(R.id.txtfree13);
        txtpremium13 = findViewById(R.id.txtpremium13);
        freedom13 = findViewById(R.id.freedom13);

        txtBuddy14 = findViewById(R.id.txtBuddy14);
        behalfBuddy14 = findViewById(R.id.behalfBuddy14);
        txtfree14 = findViewById(R.id.txtfree14);
        txtpremium14 = findViewById(R.id.txtpremium14);
        freedom14 = findViewById(R.id.freedom14);

        txtBuddy15 = findViewById(R.id.txtBuddy15);
        behalfBuddy15 = findViewById(R.id.behalfBuddy15);
        txtfree15 = findViewById(R.id.txtfree15);
        txtpremium15 = findViewById(R.id.txtpremium15);
        freedom15 = findViewById(R.id.freedom15);

        txtBuddy16 = findViewById(R.id.txtBuddy16);
        behalfBuddy16 = findViewById(R.id.behalfBuddy16);
        txtfree16 = findViewById(R.id.txtfree16);
        txtpremium16 = findViewById(R.id.txtpremium16);
        freedom16 = findViewById(R.id.freedom16);

        txtBuddy17 = findViewById(R.id.txtBuddy17);
        behalfBuddy17 = findViewById(R.id.behalfBuddy17);
        txtfree17 = findViewById(R.id.txtfree17);
        txtpremium17 = findViewById(R.id.txtpremium17);
        freedom17 = findViewById(R.id.freedom17);

        txtBuddy18 = findViewById(R.id.txtBuddy18);
        behalfBuddy18 = findViewById(R.id.behalfBuddy18);
        txtfree18 = findViewById(R.id.txtfree18);
        txtpremium18 = findViewById(R.id.txtpremium18);
        freedom18 = findViewById(R.id.freedom18);

        txtBuddy19 = findViewById(R.id.txtBuddy19);
        behalfBuddy19 = findViewById(R.id.behalfBuddy19);
        txtfree19 = findViewById(R.id.txtfree19);
        txtpremium19 = findViewById(R.id.txtpremium19);
        freedom19 = findViewById(R.id.freedom19);

        txtBuddy20 = findViewById(R.id.txtBuddy20);
        behalfBuddy20 = findViewById(R.id.behalfBuddy20);
        txtfree20 = findViewById(R.id.txtfree20);
        txtpremium20 = findViewById(R.id.txtpremium20);
        freedom20 = findViewById(R.id.freedom20);

        // The photo address is the user id plus ".jpeg", so a user id of 42 gives
        // .../image/42.jpeg.
        url = "https://www.teamfunds.example/digiapi/image/" + userId + ".jpeg";
        if (url != null) {
            // The signature is the current time in milliseconds, so every load has a new cache
            // key. A result cached on disk by an earlier visit is never matched, and the photo is
            // fetched again each time the screen is created. RESULT stores the decoded, resized
            // image rather than the source bytes.
            Glide.with(this).load(url).diskCacheStrategy(DiskCacheStrategy.RESULT).signature(new StringSignature(String.valueOf(System.currentTimeMillis()))).into(profile_image);
        } else if (url == null) {
            profile_image.setImageResource(R.drawable.vector_face_happiness);
        }

        // Home starts DashboardActivity on top of this screen without finishing it, so back from
        // the dashboard returns here.
        findViewById(R.id.imgview_navigational_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TeamLevelStatus.this, DashboardActivity.class));
            }
        });
        findViewById(R.id.imgview_navigational_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow behaves exactly like the system back button.
                onBackPressed();
            }
        });
    }

    /**
     * Posts the user id to the check-user endpoint and hands the body to onJsonVerifyResponse1. On
     * error nothing is shown and the header keeps its layout text. This request never touches
     * pDialog, so it neither holds the dialog open nor closes it.
     */
    private void doSeeverCall() {
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://teamfunds.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The body is written to the error log under the same tag that every request in
                // this class uses.
                Log.e("Profile update response", response);
                onJsonVerifyResponse1(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {

            // Volley calls this when it form-encodes the body, so userId is read at send time as a
            // single field named userid.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userid", userId);
                return params;
            }
        };
        // Adding request to request queue
        StartupApplication.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Reads both "Name" and "UserId" before setting either view. If one key is missing, getString
     * throws and neither header view changes. A numeric value is returned as its text, so 42
     * becomes "42".
     */
    private void onJsonVerifyResponse1(String response) {
        try {
            JSONObject jObj = new JSONObject(response);
            stxtUserName = jObj.getString("Name");
            stxtUserId = jObj.getString("UserId");

            txtUserName.setText(stxtUserName);
            txtUserId.setText(stxtUserId);
        } catch (JSONException e) {
            // A malformed or incomplete body is caught here and the header keeps whatever it
            // showed before.
            Log.getStackTraceString(e);
        }
    }

    /*
    First Level Of Refferal System
    */

    private void doFirstLevel() {
        // The dialog is shown before queueing so the screen is blocked until either the response
        // or the error listener runs; both paths dismiss it.
        pDialog.show();
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://teamfunds.example/digiapi/MasterData.ashx?method=loan001_getteamlevelbyid", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonVerifyResponseFirstLevel(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error the dialog closes and every row keeps its layout
                // text; no message is shown.
                pDialog.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Same single userid parameter as the other requests, read when Volley builds the
                // body.
                Map<String, String> params = new HashMap<>();
                params.put("userid", userId);
                return params;
            }
        };
        // Adding request to request queue
        StartupApplication.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Dismisses the dialog first, so a parse failure cannot leave it on screen. Each key is read
     * and shown immediately. The first missing key makes getString throw, so rows read before it
     * are already filled, later views keep their previous text, and the total fund is not
     * computed.
     */
    private void onJsonVerifyResponseFirstLevel(String response) {
        pDialog.dismiss();
        try {
            JSONObject jObj = new JSONObject(response);
            // Row 1 is read from keys ending in _1; for example, BUDDY_TOTAL_1 of 7 shows "7" in
            // txtBuddy1.
            stxtBuddy1 = jObj.getString("BUDDY_TOTAL_1");
            txtBuddy1.setText(stxtBuddy1);
            // BUDDY_TOTAL_AMOUNT is kept in stxtYouGetBehalfBudddy because the total fund below
            // adds it to the overall loan limit.
            stxtYouGetBehalfBudddy = jObj.getString("BUDDY_TOTAL_AMOUNT");
            txtYouGetBehalfBudddy.setText(stxtYouGetBehalfBudddy);

            // Row 1's amount goes to the unnumbered behalfBuddy, and from here on amount key N
            // goes to behalfBuddy N-1 up to row 5.
            sbehalfBuddy = jObj.getString("BUDDY_TOTAL_AMOUNT_1");
            behalfBuddy.setText(sbehalfBuddy);

            sfreedom1 = jObj.getString("Total_FREEDOM_1");
            freedom1.setText(sfreedom1);

            stxtfree1 = jObj.getString("BUDDY_TOTAL_FREE_1");
            txtfree1.setText(stxtfree1);

            stxtpremium1 = jObj.getString("BUDDY_TOTAL_PREMIUM_1");
            txtpremium1.setText(stxtpremium1);

            // BUDDY_TOTAL is the overall member count shown in the header, separate from the
            // per-row counts.
            stxtTotalNumberOfBuddy = jObj.getString("BUDDY_TOTAL");
            txtTotalNumberOfBuddy.setText(stxtTotalNumberOfBuddy);

            // Row 2's amount lands in behalfBuddy1 because of the shifted numbering.
            sbehalfBuddy1 = jObj.getString("BUDDY_TOTAL_AMOUNT_2");
            behalfBuddy1.setText(sbehalfBuddy1);

            stxtBuddy2 = jObj.getString("BUDDY_TOTAL_2");
            txtBuddy2.setText(stxtBuddy2);

            sfreedom2 = jObj.getString("Total_FREEDOM_2");
            freedom2.setText(sfreedom2);

            stxtfree2 = jObj.getString("BUDDY_TOTAL_FREE_2");
            txtfree2.setText(stxtfree2);

            stxtpremium2 = jObj.getString("BUDDY_TOTAL_PREMIUM_2");
            txtpremium2.setText(stxtpremium2);

            stxtBuddy3 = jObj.getString("BUDDY_TOTAL_3");
            txtBuddy3.setText(stxtBuddy3);

            sbehalfBuddy2 = jObj.getString("BUDDY_TOTAL_AMOUNT_3");
            behalfBuddy2.setText(sbehalfBuddy2);

            sfreedom3 = jObj.getString("Total_FREEDOM_3");
            freedom3.setText(sfreedom3);

            stxtfree3 = jObj.getString("BUDDY_TOTAL_FREE_3");
            txtfree3.setText(stxtfree3);

            stxtpremium3 = jObj.getString("BUDDY_TOTAL_PREMIUM_3");
            txtpremium3.setText(stxtpremium3);

            // Row 4 reads its keys in a different order from rows 1 to 3, but each key still goes
            // to the view with the same row number, apart from the shifted amount view.
            sfreedom4 = jObj.getString("Total_FREEDOM_4");
            freedom4.setText(sfreedom4);

            stxtpremium4 = jObj.getString("BUDDY_TOTAL_PREMIUM_4");
            txtpremium4.setText(stxtpremium4);

            stxtfree4 = jObj.getString("BUDDY_TOTAL_FREE_4");
            txtfree4.setText(stxtfree4);

            stxtBuddy4 = jObj.getString("BUDDY_TOTAL_4");
            txtBuddy4.setText(stxtBuddy4);

            sbehalfBuddy3 = jObj.getString("BUDDY_TOTAL_AMOUNT_4");
            behalfBuddy3.setText(sbehalfBuddy3);

            sfreedom5 = jObj.getString("Total_FREEDOM_5");
            freedom5.setText(sfreedom5);

            stxtpremium5 = jObj.getString("BUDDY_TOTAL_PREMIUM_5");
            txtpremium5.setText(stxtpremium5);

            stxtfree5 = jObj.getString("BUDDY_TOTAL_FREE_5");
            txtfree5.setText(stxtfree5);

            stxtBuddy5 = jObj.getString("BUDDY_TOTAL_5");
            txtBuddy5.setText(stxtBuddy5);

            // Row 5's amount goes to behalfBuddy4; this is the last shifted row.
            sbehalfBuddy4 = jObj.getString("BUDDY_TOTAL_AMOUNT_5");
            behalfBuddy4.setText(sbehalfBuddy4);

            // From row 6 onward, the amount view number equals the key number.
            stxtBuddy6 = jObj.getString("BUDDY_TOTAL_6");
            txtBuddy6.setText(stxtBuddy6);

            sbehalfBuddy6 = jObj.getString("BUDDY_TOTAL_AMOUNT_6");
            behalfBuddy6.setText(sbehalfBuddy6);

            stxtfree6 = jObj.getString("BUDDY_TOTAL_FREE_6");
            txtfree6.setText(stxtfree6);

            stxtpremium6 = jObj.getString("BUDDY_TOTAL_PREMIUM_6");
            txtpremium6.setText(stxtpremium6);

            sfreedom6 = jObj.getString("Total_FREEDOM_6");
            freedom6.setText(sfreedom6);

            stxtBuddy7 = jObj.getString("BUDDY_TOTAL_7");
            txtBuddy7.setText(stxtBuddy7);

            sbehalfBuddy7 = jObj.getString("BUDDY_TOTAL_AMOUNT_7");
            behalfBuddy7.setText(sbehalfBuddy7);

            stxtfree7 = jObj.getString("BUDDY_TOTAL_FREE_7");
            txtfree7.setText(stxtfree7);

            stxtpremium7 = jObj.getString("BUDDY_TOTAL_PREMIUM_7");
            txtpremium7.setText(stxtpremium7);

            sfreedom7 = jObj.getString("Total_FREEDOM_7");
            freedom7.setText(sfreedom7);

            stxtBuddy8 = jObj.getString("BUDDY_TOTAL_8");
            txtBuddy8.setText(stxtBuddy8);

            sbehalfBuddy8 = jObj.getString("BUDDY_TOTAL_AMOUNT_8");
            behalfBuddy8.setText(sbehalfBuddy8);

            stxtfree8 = jObj.getString("BUDDY_TOTAL_FREE_8");
            txtfree8.setText(stxtfree8);

            stxtpremium8 = jObj.getString("BUDDY_TOTAL_PREMIUM_8");
            txtpremium8.setText(stxtpremium8);

            sfreedom8 = jObj.getString("Total_FREEDOM_8");
            freedom8.setText(sfreedom8);

            stxtBuddy9 = jObj.getString("BUDDY_TOTAL_9");
            txtBuddy9.setText(stxtBuddy9);

            sbehalfBuddy9 = jObj.getString("BUDDY_TOTAL_AMOUNT_9");
            behalfBuddy9.setText(sbehalfBuddy9);

            stxtfree9 = jObj.getString("BUDDY_TOTAL_FREE_9");
            txtfree9.setText(stxtfree9);

            stxtpremium9 = jObj.getString("BUDDY_TOTAL_PREMIUM_9");
            txtpremium9.setText(stxtpremium9);

            sfreedom9 = jObj.getString("Total_FREEDOM_9");
            freedom9.setText(sfreedom9);

            stxtBuddy10 = jObj.getString("BUDDY_TOTAL_10");
            txtBuddy10.setText(stxtBuddy10);

            sbehalfBuddy10 = jObj.getString("BUDDY_TOTAL_AMOUNT_10");
            behalfBuddy10.setText(sbehalfBuddy10);

            stxtfree10 = jObj.getString("BUDDY_TOTAL_FREE_10");
            txtfree10.setText(stxtfree10);

            stxtpremium10 = jObj.getString("BUDDY_TOTAL_PREMIUM_10");
            txtpremium10.setText(stxtpremium10);


            sfreedom10 = jObj.getString("Total_FREEDOM_10");
            freedom10.setText(sfreedom10);


            stxtBuddy11 = jObj.getString("BUDDY_TOTAL_11");
            txtBuddy11.setText(stxtBuddy11);

            sbehalfBuddy11 = jObj.getString("BUDDY_TOTAL_AMOUNT_11");
            behalfBuddy11.setText(sbehalfBuddy11);

            stxtfree11 = jObj.getString("BUDDY_TOTAL_FREE_11");
            txtfree11.setText(stxtfree11);

            stxtpremium11 = jObj.getString("BUDDY_TOTAL_PREMIUM_11");
            txtpremium11.setText(stxtpremium11);

            sfreedom11 = jObj.getString("Total_FREEDOM_11");
            freedom11.setText(sfreedom11);


            // txtBuddy12 was bound in initView next to the row 2 views, but it is filled here with
            // row 12's count.
            stxtBuddy12 = jObj.getString("BUDDY_TOTAL_12");
            txtBuddy12.setText(stxtBuddy12);

            sbehalfBuddy12 = jObj.getString("BUDDY_TOTAL_AMOUNT_12");
            behalfBuddy12.setText(sbehalfBuddy12);

            stxtfree12 = jObj.getString("BUDDY_TOTAL_FREE_12");
            txtfree12.setText(stxtfree12);

            stxtpremium12 = jObj.getString("BUDDY_TOTAL_PREMIUM_12");
            txtpremium12.setText(stxtpremium12);


            sfreedom12 = jObj.getString("Total_FREEDOM_12");
            freedom12.setText(sfreedom12);


            stxtBuddy13 = jObj.getString("BUDDY_TOTAL_13");
            txtBuddy13.setText(stxtBuddy13);

            sbehalfBuddy13 = jObj.getString("BUDDY_TOTAL_AMOUNT_13");
            behalfBuddy13.setText(sbehalfBuddy13);

            stxtfree13 = jObj.getString("BUDDY_TOTAL_FREE_13");
            txtfree13.setText(stxtfree13);

            stxtpremium13 = jObj.getString("BUDDY_TOTAL_PREMIUM_13");
            txtpremium13.setText(stxtpremium13);

            sfreedom13 = jObj.getString("Total_FREEDOM_13");
            freedom13.setText(sfreedom13);


            stxtBuddy14 = jObj.getString("BUDDY_TOTAL_14");
            txtBuddy14.setText(stxtBuddy14);

            sbehalfBuddy14 = jObj.getString("BUDDY_TOTAL_AMOUNT_14");
            behalfBuddy14.setText(sbehalfBuddy14);

            stxtfree14 = jObj.getString("BUDDY_TOTAL_FREE_14");
            txtfree14.setText(stxtfree14);

            stxtpremium14 = jObj.getString("BUDDY_TOTAL_PREMIUM_14");
            txtpremium14.setText(stxtpremium14);

            sfreedom14 = jObj.getString("Total_FREEDOM_14");
            freedom14.setText(sfreedom14);


            stxtBuddy15 = jObj.getString("BUDDY_TOTAL_15");
            txtBuddy15.setText(stxtBuddy15);

            sbehalfBuddy15 = jObj.getString("BUDDY_TOTAL_AMOUNT_15");
            behalfBuddy15.setText(sbehalfBuddy15);

            stxtfree15 = jObj.getString("BUDDY_TOTAL_FREE_15");
            txtfree15.setText(stxtfree15);

            stxtpremium15 = jObj.getString("BUDDY_TOTAL_PREMIUM_15");
            txtpremium15.setText(stxtpremium15);

            sfreedom15 = jObj.getString("Total_FREEDOM_15");
            freedom15.setText(sfreedom15);


            stxtBuddy16 = jObj.getString("BUDDY_TOTAL_16");
            txtBuddy16.setText(stxtBuddy16);

            sbehalfBuddy16 = jObj.getString("BUDDY_TOTAL_AMOUNT_16");
            behalfBuddy16.setText(sbehalfBuddy16);

            stxtfree16 = jObj.getString("BUDDY_TOTAL_FREE_16");
            txtfree16.setText(stxtfree16);

            stxtpremium16 = jObj.getString("BUDDY_TOTAL_PREMIUM_16");
            txtpremium16.setText(stxtpremium16);


            sfreedom16 = jObj.getString("Total_FREEDOM_16");
            freedom16.setText(sfreedom16);

            stxtBuddy17 = jObj.getString("BUDDY_TOTAL_17");
            txtBuddy17.setText(stxtBuddy17);

            sbehalfBuddy17 = jObj.getString("BUDDY_TOTAL_AMOUNT_17");
            behalfBuddy17.setText(sbehalfBuddy17);

            stxtfree17 = jObj.getString("BUDDY_TOTAL_FREE_17");
            txtfree17.setText(stxtfree17);

            stxtpremium17 = jObj.getString("BUDDY_TOTAL_PREMIUM_17");
            txtpremium17.setText(stxtpremium17);


            sfreedom17 = jObj.getString("Total_FREEDOM_17");
            freedom17.setText(sfreedom17);

            stxtBuddy18 = jObj.getString("BUDDY_TOTAL_18");
            txtBuddy18.setText(stxtBuddy18);

            sbehalfBuddy18 = jObj.getString("BUDDY_TOTAL_AMOUNT_18");
            behalfBuddy18.setText(sbehalfBuddy18);

            stxtfree18 = jObj.getString("BUDDY_TOTAL_FREE_18");
            txtfree18.setText(stxtfree18);

            stxtpremium18 = jObj.getString("BUDDY_TOTAL_PREMIUM_18");
            txtpremium18.setText(stxtpremium18);


            sfreedom18 = jObj.getString("Total_FREEDOM_18");
            freedom18.setText(sfreedom18);

            stxtBuddy19 = jObj.getString("BUDDY_TOTAL_19");
            txtBuddy19.setText(stxtBuddy19);

            sbehalfBuddy19 = jObj.getString("BUDDY_TOTAL_AMOUNT_19");
            behalfBuddy19.setText(sbehalfBuddy19);

            stxtfree19 = jObj.getString("BUDDY_TOTAL_FREE_19");
            txtfree19.setText(stxtfree19);

            stxtpremium19 = jObj.getString("BUDDY_TOTAL_PREMIUM_19");
            txtpremium19.setText(stxtpremium19);


            sfreedom19 = jObj.getString("Total_FREEDOM_19");
            freedom19.setText(sfreedom19);

            stxtBuddy20 = jObj.getString("BUDDY_TOTAL_20");
            txtBuddy20.setText(stxtBuddy20);

            sbehalfBuddy20 = jObj.getString("BUDDY_TOTAL_AMOUNT_20");
            behalfBuddy20.setText(sbehalfBuddy20);

            stxtfree20 = jObj.getString("BUDDY_TOTAL_FREE_20");
            txtfree20.setText(stxtfree20);

            stxtpremium20 = jObj.getString("BUDDY_TOTAL_PREMIUM_20");
            txtpremium20.setText(stxtpremium20);


            sfreedom20 = jObj.getString("Total_FREEDOM_20");
            freedom20.setText(sfreedom20);

            // The overall limit is both shown and kept, because the total fund below parses it.
            stxtLoanLimitfromBuddy = jObj.getString("Total_Loan_Limit_From_Buddy");
            txtLoanLimitfromBuddy.setText(stxtLoanLimitfromBuddy);

            // Per-row limits follow the plain numbering: Loan_Limit_From_Buddy_N feeds
            // txtLoanLimitfromBuddyN for N from 1 to 20.
            stxtLoanLimitfromBuddy1 = jObj.getString("Loan_Limit_From_Buddy_1");
            txtLoanLimitfromBuddy1.setText(stxtLoanLimitfromBuddy1);

            stxtLoanLimitfromBuddy2 = jObj.getString("Loan_Limit_From_Buddy_2");
            txtLoanLimitfromBuddy2.setText(stxtLoanLimitfromBuddy2);

            stxtLoanLimitfromBuddy3 = jObj.getString("Loan_Limit_From_Buddy_3");
            txtLoanLimitfromBuddy3.setText(stxtLoanLimitfromBuddy3);

            stxtLoanLimitfromBuddy4 = jObj.getString("Loan_Limit_From_Buddy_4");
            txtLoanLimitfromBuddy4.setText(stxtLoanLimitfromBuddy4);

            stxtLoanLimitfromBuddy5 = jObj.getString("Loan_Limit_From_Buddy_5");
            txtLoanLimitfromBuddy5.setText(stxtLoanLimitfromBuddy5);

            stxtLoanLimitfromBuddy6 = jObj.getString("Loan_Limit_From_Buddy_6");
            txtLoanLimitfromBuddy6.setText(stxtLoanLimitfromBuddy6);

            stxtLoanLimitfromBuddy7 = jObj.getString("Loan_Limit_From_Buddy_7");
            txtLoanLimitfromBuddy7.setText(stxtLoanLimitfromBuddy7);

            stxtLoanLimitfromBuddy8 = jObj.getString("Loan_Limit_From_Buddy_8");
            txtLoanLimitfromBuddy8.setText(stxtLoanLimitfromBuddy8);

            stxtLoanLimitfromBuddy9 = jObj.getString("Loan_Limit_From_Buddy_9");
            txtLoanLimitfromBuddy9.setText(stxtLoanLimitfromBuddy9);

            stxtLoanLimitfromBuddy10 = jObj.getString("Loan_Limit_From_Buddy_10");
            txtLoanLimitfromBuddy10.setText(stxtLoanLimitfromBuddy10);


            stxtLoanLimitfromBuddy11 = jObj.getString("Loan_Limit_From_Buddy_11");
            txtLoanLimitfromBuddy11.setText(stxtLoanLimitfromBuddy11);

            stxtLoanLimitfromBuddy12 = jObj.getString("Loan_Limit_From_Buddy_12");
            txtLoanLimitfromBuddy12.setText(stxtLoanLimitfromBuddy12);

            stxtLoanLimitfromBuddy13 = jObj.getString("Loan_Limit_From_Buddy_13");
            txtLoanLimitfromBuddy13.setText(stxtLoanLimitfromBuddy13);

            stxtLoanLimitfromBuddy14 = jObj.getString("Loan_Limit_From_Buddy_14");
            txtLoanLimitfromBuddy14.setText(stxtLoanLimitfromBuddy14);


            stxtLoanLimitfromBuddy15 = jObj.getString("Loan_Limit_From_Buddy_15");
            txtLoanLimitfromBuddy15.setText(stxtLoanLimitfromBuddy15);

            stxtLoanLimitfromBuddy16 = jObj.getString("Loan_Limit_From_Buddy_16");
            txtLoanLimitfromBuddy16.setText(stxtLoanLimitfromBuddy16);

            stxtLoanLimitfromBuddy17 = jObj.getString("Loan_Limit_From_Buddy_17");
            txtLoanLimitfromBuddy17.setText(stxtLoanLimitfromBuddy17);

            stxtLoanLimitfromBuddy18 = jObj.getString("Loan_Limit_From_Buddy_18");
            txtLoanLimitfromBuddy18.setText(stxtLoanLimitfromBuddy18);


            stxtLoanLimitfromBuddy19 = jObj.getString("Loan_Limit_From_Buddy_19");
            txtLoanLimitfromBuddy19.setText(stxtLoanLimitfromBuddy19);

            stxtLoanLimitfromBuddy20 = jObj.getString("Loan_Limit_From_Buddy_20");
            txtLoanLimitfromBuddy20.setText(stxtLoanLimitfromBuddy20);


            // Both strings are parsed as doubles and added, then rendered with Double's default
            // text form. "1500" and "250.5" give "1750.5", while "1500" and "250" give "1750.0". A
            // non-numeric value throws NumberFormatException, leaving txtTotalFund unchanged while
            // every row above is already shown.
            stxtTotalFund = String.valueOf(Double.parseDouble(stxtLoanLimitfromBuddy)
                    + Double.parseDouble(stxtYouGetBehalfBudddy));
            txtTotalFund.setText(stxtTotalFund);

        } catch (JSONException | NumberFormatException e) {
            // Either failure ends the method silently. Views set before the failing line keep
            // their new text.
            Log.getStackTraceString(e);
        }
    }

    // Second Level Refferal
    private void doSecondLevel() {
        // Requests the second-level status for the same user id and passes the body to
        // onJsonVerifyResponsedoSecondLevel. It does not show pDialog itself but dismisses it on
        // either outcome.
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://teamfunds.example/digiapi/MasterData.ashx?method=loan001_getteamlevelsecondstatusbyid", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonVerifyResponsedoSecondLevel(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userid", userId);
                return params;
            }
        };
        // Adding request to request queue
        StartupApplication.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Rewrites only row 2, using second-level key names that differ from the first-level ones, so
     * the two bodies are not interchangeable. The stored strings for row 2 are overwritten as
     * well, and whichever of the two responses is handled last decides what row 2 shows.
     */
    private void onJsonVerifyResponsedoSecondLevel(String response) {
        pDialog.dismiss();
        try {
            JSONObject jObj = new JSONObject(response);

            // The second-level amount goes to behalfBuddy1, the view that holds row 2 under the
            // shifted numbering.
            sbehalfBuddy1 = jObj.getString("BUDDY_AMOUNT_SECOND");
            behalfBuddy1.setText(sbehalfBuddy1);

            stxtBuddy2 = jObj.getString("Member_Second_Level");
            txtBuddy2.setText(stxtBuddy2);


            sfreedom2 = jObj.getString("Second_Reference_FREE");
            freedom2.setText(sfreedom2);

            stxtfree2 = jObj.getString("Second_Reference_PREMIUM");
            txtfree2.setText(stxtfree2);

            stxtpremium2 = jObj.getString("Second_Reference_MONEYBACK");
            txtpremium2.setText(stxtpremium2);


        } catch (JSONException e) {
            // A missing key stops the remaining row 2 updates, leaving those views with their
            // earlier text.
            Log.getStackTraceString(e);
        }
    }

    // Third Level Refferal

    private void doThirdLevel() {
        // Requests the third-level status with the same single parameter; both outcomes dismiss
        // pDialog.
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://teamfunds.example/digiapi/MasterData.ashx?method=loan001_getteamlevelthirdstatusbyid", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonVerifyResponsedoThirdLevel(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userid", userId);
                return params;
            }
        };
        // Adding request to request queue
        StartupApplication.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Rewrites row 3 from third-level keys, with its amount going to behalfBuddy2 under the
     * shifted numbering. As elsewhere, the first missing key ends the updates.
     */
    private void onJsonVerifyResponsedoThirdLevel(String response) {
        pDialog.dismiss();
        try {
            JSONObject jObj = new JSONObject(response);
            stxtBuddy3 = jObj.getString("Member_Third_Level");
            txtBuddy3.setText(stxtBuddy3);

            sbehalfBuddy2 = jObj.getString("BUDDY_AMOUNT_THIRD");
            behalfBuddy2.setText(sbehalfBuddy2);

            sfreedom3 = jObj.getString("Third_Reference_FREE");
            freedom3.setText(sfreedom3);

            stxtfree3 = jObj.getString("Third_Reference_PREMIUM");
            txtfree3.setText(stxtfree3);

            stxtpremium3 = jObj.getString("Third_Reference_MONEYBACK");
            txtpremium3.setText(stxtpremium3);


        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }

    // Fourth Level Refferal
    private void doFourthLevel() {
        // Requests the fourth-level status with the same single parameter; both outcomes dismiss
        // pDialog.
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://teamfunds.example/digiapi/MasterData.ashx?method=loan001_getteamlevelfourthstatusbyid", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonVerifyResponsedoFourthLevel(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userid", userId);
                return params;
            }
        };
        // Adding request to request queue
        StartupApplication.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Rewrites row 4 from fourth-level keys, with its amount going to behalfBuddy3. Values read
     * before a missing key stay displayed.
     */
    private void onJsonVerifyResponsedoFourthLevel(String response) {
        pDialog.dismiss();
        try {
            JSONObject jObj = new JSONObject(response);


            txtfree5.setText(stxtfree5);


            sfreedom4 = jObj.getString("Fourth_Reference_FREE");
            freedom4.setText(sfreedom4);

            stxtpremium4 = jObj.getString("Fourth_Reference_MONEYBACK");
            txtpremium4.setText(stxtpremium4);

            stxtfree4 = jObj.getString("Fourth_Reference_PREMIUM");
            txtfree4.setText(stxtfree4);


            stxtBuddy4 = jObj.getString("Member_Fourth_Level");
            txtBuddy4.setText(stxtBuddy4);

            // The fourth-level amount is stored in sbehalfBuddy3, matching the view it feeds
            // rather than the row number.
            sbehalfBuddy3 = jObj.getString("BUDDY_AMOUNT_FOURTH");
            behalfBuddy3.setText(sbehalfBuddy3);


        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }

    // Fifth Level Refferal
    private void doTeamLevelStatus() {

        // Despite its name, this sends the fifth-level status request and routes the body to
        // onJsonVerifyResponse; both outcomes dismiss pDialog.
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://teamfunds.example/digiapi/MasterData.ashx?method=loan001_getteamlevelfifthstatusbyid", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonVerifyResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userid", userId);
                return params;
            }
        };
        // Adding request to request queue
        StartupApplication.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Rewrites row 5 from fifth-level keys. The amount goes to behalfBuddy4, the last view
     * affected by the shifted numbering.
     */
    private void onJsonVerifyResponse(String response) {
        pDialog.dismiss();
        try {
            JSONObject jObj = new JSONObject(response);
            sfreedom5 = jObj.getString("Fifth_Reference_FREE");
            freedom5.setText(sfreedom5);

            stxtpremium5 = jObj.getString("Fifth_Reference_MONEYBACK");
            txtpremium5.setText(stxtpremium5);

            stxtfree5 = jObj.getString("Fifth_Reference_PREMIUM");
            txtfree5.setText(stxtfree5);


            // The fifth-level member count replaces the BUDDY_TOTAL_5 value shown by the
            // first-level handler, if that handler ran earlier.
            stxtBuddy5 = jObj.getString("Member_Fifth_Level");
            txtBuddy5.setText(stxtBuddy5);

            sbehalfBuddy4 = jObj.getString("BUDDY_AMOUNT_FIFTH");
            behalfBuddy4.setText(sbehalfBuddy4);

        } catch (JSONException e) {
            // A parse failure leaves the remaining row 5 views as they were.
            Log.getStackTraceString(e);
        }
    }
}
