package org.fenrivio;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.constants.AppConstants;
import org.fenrivio.network.APIConstants;
import org.fenrivio.network.NetworkHelper;
import org.fenrivio.utils.PreferencesUtil;
import org.fenrivio.utils.UserInformatuion;

public class SignupActivity extends AppCompatActivity implements NetworkHelper.ResponseNavigator {


    private static View view;
    private static Dialog dialog;
    private Context context;
    private Handler handler;
    private LinearLayout layout_scrollView;
    private LinearLayout.LayoutParams layoutParams;
    private Animation animation_slideleft;
    private Animation animation_slideup;
    private ScrollView scrollview;
    private Runnable runnable;

    TextView oopsyouenteredwrondpassword;


    String mpin, image;
    String CHP_Name, CHP_URL_WEB, CHP_URL_LOGO, imeiNumber, vUserid, vUserid7, vUserid1;
    public String androidId;

    private Handler itemHandler;
    View view_waitperiod = null;
    private MediaPlayer mediaPlayer;


    /**
     * Same flow as askAppPin, except that it hides the referral question view tagged "Do You Have
     * RefferalCode7".
     */
    private void askAppPin7() {
        layout_scrollView.findViewWithTag("Do You Have RefferalCode7").setVisibility(View.GONE);
        // A fixed referral id is set on this path before asking for the mPin.
        AppConstants.user.setReferralid("SBGLOBAL");
        View msgquestion = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null, false);
        msgquestion.setTag("Alex");
        TextView txtview_mpinques = (TextView) msgquestion.findViewById(R.id.txtview_msg_chatbot);
        txtview_mpinques.setText(getString(R.string.msg_mpin_ques));
        List<View> views = new ArrayList<>(1);
        views.add(msgquestion);
        chat(views, 0, true, 0);
        LayoutInflater.from(context).inflate(R.layout.layout_reg_options1, null, false).setTag("mPinOptions");
        final LinearLayout layout_askcontainer = (LinearLayout) findViewById(R.id.layout_askcontainer);
        final View view_referralbox = LayoutInflater.from(this).inflate(R.layout.layout_mpin, null);
        view_referralbox.findViewById(R.id.imgview_mpinsubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mpin = ((EditText) view_referralbox.findViewById(R.id.edittext_mpin)).getText().toString();
                AppConstants.user.setMpin(mpin);

                UserInformatuion.sMpin = mpin;

                layout_askcontainer.removeAllViews();


                // getCurrentFocus() can return null when nothing has focus. The exception is
                // swallowed so submitting still continues.
                try {
                    InputMethodManager inputManager = (InputMethodManager) SignupActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(SignupActivity.this.getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                }
                // Puts the input box back after the clear above, so a rejected entry can be
                // retyped.
                layout_askcontainer.addView(view_referralbox);

                // Only an mPin of exactly 4 characters passes; empty input shows the toast. Length
                // is the only check here, so non-digit characters are accepted. The mPin is
                // already stored on the user before this check, so a rejected value stays set
                // until the next submit.
                if (mpin.length() < 4 || mpin.length() > 4) {
                    Toast.makeText(getApplicationContext(), "4 digit mPin mandatory", Toast.LENGTH_SHORT).show();
                } else {

                    UserInformatuion.sMpin = mpin;

                    validateApplicationMPin();

                    layout_askcontainer.removeAllViews();
                }
            }
        });
        layout_askcontainer.addView(view_referralbox);
    }

    /**
     * Hides the same referral question as askAppPin7, then asks for the mPin the same way.
     */
    private void askAppPin9() {
        layout_scrollView.findViewWithTag("Do You Have RefferalCode7").setVisibility(View.GONE);

        View msgNoIssue = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null);
        msgNoIssue.setTag("NoIssue");
        final TextView txtct1 = (TextView) msgNoIssue.findViewById(R.id.txtview_msg_chatbot);
        final TextView txtct2 = (TextView) msgNoIssue.findViewById(R.id.txtview_msg_chatbot);
        txtct2.setText(getString(R.string.oopsyouenteredwrondpassword));
        txtct1.setText(getString(R.string.msg_rejectreferralcode));

        AppConstants.user.setReferralid("SBGLOBAL");
        View msgquestion = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null, false);
        msgquestion.setTag("Alex");
        TextView txtview_mpinques = (TextView) msgquestion.findViewById(R.id.txtview_msg_chatbot);
        txtview_mpinques.setText(getString(R.string.msg_mpin_ques));
        List<View> views = new ArrayList<>(1);
        views.add(msgquestion);
        chat(views, 0, true, 0);
        LayoutInflater.from(context).inflate(R.layout.layout_reg_options1, null, false).setTag("mPinOptions");
        final LinearLayout layout_askcontainer = (LinearLayout) findViewById(R.id.layout_askcontainer);
        final View view_referralbox = LayoutInflater.from(this).inflate(R.layout.layout_mpin, null);
        view_referralbox.findViewById(R.id.imgview_mpinsubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mpin = ((EditText) view_referralbox.findViewById(R.id.edittext_mpin)).getText().toString();
                AppConstants.user.setMpin(mpin);

                UserInformatuion.sMpin = mpin;

                layout_askcontainer.removeAllViews();


                try {
                    InputMethodManager inputManager = (InputMethodManager) SignupActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(SignupActivity.this.getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                }
                layout_askcontainer.addView(view_referralbox);

                if (mpin.length() < 4 || mpin.length() > 4) {
                    Toast.makeText(getApplicationContext(), "4 digit mPin mandatory", Toast.LENGTH_SHORT).show();
                } else {
                    UserInformatuion.sMpin = mpin;

                    validateApplicationMPin();

                    layout_askcontainer.removeAllViews();
                }
            }
        });
        layout_askcontainer.addView(view_referralbox);
    }


    /**
     * Hides the referral question tagged "Do You Have RefferalCode1", sets the fixed referral id,
     * then asks for a 4-character mPin.
     */
    private void askAppPin() {
        layout_scrollView.findViewWithTag("Do You Have RefferalCode1").setVisibility(View.GONE);
        AppConstants.user.setReferralid("SBGLOBAL");
        View msgquestion = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null, false);
        msgquestion.setTag("Alex");
        TextView txtview_mpinques = (TextView) msgquestion.findViewById(R.id.txtview_msg_chatbot);
        txtview_mpinques.setText(getString(R.string.msg_mpin_ques));
        List<View> views = new ArrayList<>(1);
        views.add(msgquestion);
        chat(views, 0, true, 0);
        LayoutInflater.from(context).inflate(R.layout.layout_reg_options1, null, false).setTag("mPinOptions");
        final LinearLayout layout_askcontainer = (LinearLayout) findViewById(R.id.layout_askcontainer);
        final View view_referralbox = LayoutInflater.from(this).inflate(R.layout.layout_mpin, null);
        view_referralbox.findViewById(R.id.imgview_mpinsubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mpin = ((EditText) view_referralbox.findViewById(R.id.edittext_mpin)).getText().toString();
                AppConstants.user.setMpin(mpin);

                UserInformatuion.sMpin = mpin;

                layout_askcontainer.removeAllViews();

                try {
                    InputMethodManager inputManager = (InputMethodManager) SignupActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(SignupActivity.this.getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                }
                layout_askcontainer.addView(view_referralbox);
                if (mpin.length() < 4 || mpin.length() > 4) {
                    Toast.makeText(getApplicationContext(), "4 digit mPin mandatory", Toast.LENGTH_SHORT).show();
                } else {

                    UserInformatuion.sMpin = mpin;
                    validateApplicationMPin();
                    layout_askcontainer.removeAllViews();

                }
            }
        });
        layout_askcontainer.addView(view_referralbox);
    }

    private void validateApplicationMPin() {
        // findViewWithTag returns the first match. Each ask-mPin path adds one view tagged "Alex",
        // and this hides it once the mPin is accepted.
        layout_scrollView.findViewWithTag("Alex").setVisibility(View.GONE);

        View msgprofile = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null);
        msgprofile.setTag(null);
        TextView txtct = (TextView) msgprofile.findViewById(R.id.txtview_msg_chatbot);
        txtct.setText(getString(R.string.msg_mpin_ack));
        List<View> views = new ArrayList<>(1);
        views.add(msgprofile);
        chat(views, 0, true, 0);
        // Waits 2000 ms so the acknowledgement appears before registration starts. The Handler is
        // bound to the looper of the calling thread, which here is the click handler's thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                registerSignup();
            }
        }, 2000);
    }


    /**
     * itemdelay 100 keeps the wait placeholder visible briefly before this message replaces it.
     * The server call starts right away and does not wait for the message.
     */
    private void registerSignup() {
        View msgprofile = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null);
        msgprofile.setTag(null);
        TextView txtct = (TextView) msgprofile.findViewById(R.id.txtview_msg_chatbot);
        txtct.setText(getString(R.string.msg_register_profileinfo));
        List<View> views = new ArrayList<>(1);
        views.add(msgprofile);
        chat(views, 0, true, 100);

        // The notification token must be on the user before the request is queued, because
        // getParams reads it when the body is built.
        AppConstants.user.setNotificationtoken(PreferencesUtil.getDefaults(APIConstants.Params.notification_tokenstring.name(), context));
        doSereverCall();

    }


    /**
     * Shows the given views one by one as chat messages. The first is scheduled firstdelay ms
     * after this call, and each later one itemdelay ms after the previous. Only the most recent
     * runnable is kept in the field; calling again replaces the reference but does not cancel a
     * pending one.
     */
    private void chat(final List<View> inflateviews, int firstdelay, final boolean toRemoveLast, final int itemdelay) {
        runnable = new Runnable() {
            @Override
            public void run() {
                addItemsRecursively(inflateviews, 0, itemdelay, toRemoveLast);
            }
        };
        handler.postDelayed(runnable, firstdelay);
    }

    /**
     * Stops once i equals the list size, so an empty list adds nothing. With toRemoveLast, each
     * item gets a placeholder that shows for itemdelay ms and is then replaced by the item.
     */
    private void addItemsRecursively(final List viewitems, final int i, final int itemdelay, final boolean toRemoveLast) {
        if (viewitems.size() == i) {
            return;
        }
        if (toRemoveLast) {
            view_waitperiod = LayoutInflater.from(context).inflate(R.layout.layout_scroll_waitperiod, null);
            layout_scrollView.addView(view_waitperiod);
            view_waitperiod.startAnimation(animation_slideleft);
        }
        itemHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (toRemoveLast) {
                    view_waitperiod.clearAnimation();
                    // Assumes the wait-period placeholder added before this runnable was posted is
                    // still the last child. Anything added to layout_scrollView in between would
                    // be removed instead of it.
                    layout_scrollView.removeViewAt(layout_scrollView.getChildCount() - 1);
                }
                final View v = (View) viewitems.get(i);
                v.setLayoutParams(layoutParams);
                layout_scrollView.addView(v);
                v.startAnimation(animation_slideup);
                // A sound plays with each message only when a player has been set up.
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                }
                // Posted so the scroll runs after the new child has been laid out. Otherwise
                // fullScroll would stop short of the message just added.
                scrollview.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                        v.clearAnimation();
                    }
                });
                addItemsRecursively(viewitems, i + 1, itemdelay, toRemoveLast);
            }
        }, itemdelay);
    }

    private void doSereverCall() {

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Multiplying by 1 keeps the full screen size, matching the MATCH_PARENT content.
        int width = getResources().getDisplayMetrics().widthPixels * 1;
        int height = getResources().getDisplayMetrics().heightPixels * 1;
        view = LayoutInflater.from(SignupActivity.this).inflate(R.layout.layout_signup, null);
        // The dialog is full screen and cannot be cancelled by back or an outside touch. It stays
        // until a response or an error dismisses it.
        dialog = new Dialog(SignupActivity.this, R.style.MyDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view, lp);
        dialog.setCancelable(false);
        dialog.getWindow().setLayout(width, height);
        dialog.show();

        StringRequest postRequest = new StringRequest(Request.Method.POST,
                "https://api.example/digiapi/MasterData.ashx?method=loan002_registration",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        onJsonLoginResponse(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Dismiss before leaving, or the non-cancellable dialog would stay over this
                // screen.
                dialog.dismiss();
                startActivity(new Intent(SignupActivity.this, ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                params.put("name", AppConstants.user.getName());
                params.put("email", AppConstants.user.getEmail());
                params.put("mobile", AppConstants.user.getMobile().getNumber());
                params.put("country", UserInformatuion.Countryname);
                params.put("countrycode", UserInformatuion.countryPincode);
                params.put("countryiso", AppConstants.user.getCountryiso());
                params.put("notification_tokenstring", AppConstants.user.getNotificationtoken());
                params.put("referralid", AppConstants.user.getReferralid());
                params.put("mpin", AppConstants.user.getMpin());


                // With no gallery bitmap, base64_value is sent as an empty string so the key is
                // always present.
                if (AppConstants.bitmap_gallery != null) {
                    image = getStringImageFromCamera(AppConstants.bitmap_gallery);
                    params.put("base64_value", image);
                } else {
                    params.put("base64_value", "");
                }
                params.put("gender", UserInformatuion.radioValue);

                return params;
            }
        };

        //Adding request to the queue
        StartupApplication.getInstance().addToRequestQueue(postRequest);
    }


    private void onJsonLoginResponse(final String response) {
        dialog.dismiss();
        try {
            JSONObject jobj = new JSONObject(response);
            // Only "true" or "false" statuses are handled. Any other value just ends with the
            // dialog dismissed. A missing key throws JSONException, and processing stops there.
            if (jobj.getString("status").equalsIgnoreCase("true")) {
                vUserid = jobj.getString("UserId");
                CHP_Name = jobj.getString("CHP_Name");
                CHP_URL_LOGO = jobj.getString("CHP_URL_LOGO");
                CHP_URL_WEB = jobj.getString("CHP_URL_WEB");

                UserInformatuion.abc = vUserid;

                finalizeSignupAttempt();

            } else if (jobj.getString("status").equalsIgnoreCase("false")) {
                // On "false", P_UserId becomes the stored id. The UserId field is checked only for
                // the "repeat_network" marker.
                vUserid1 = jobj.getString("P_UserId");
                vUserid7 = jobj.getString("UserId");

                UserInformatuion.abc = vUserid1;

                // The repeat-network case is checked first, so it wins even when P_UserId is not
                // empty.
                if (vUserid7.equalsIgnoreCase("repeat_network")) {


                    String rText1 = "Oops! We cannot create your account at this time due to multiple account created with same IP. Don’t create multiple accounts with same IP,  it's against account creation policy. If you try again and again with same device or same IP maybe all your related accounts will automatically blocked by system.";
                    pushTextMessage(R.layout.layout_scroll_msg_chatbot, rText1, null);

                } else if (vUserid1.equalsIgnoreCase("")) {
                    String rText = getString(R.string.msg_signup_failed_registration);
                    pushTextMessage(R.layout.layout_scroll_msg_chatbot, rText, null);
                } else {
                    finalizeSignupAttempt();
                }
            }
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Sends the device id and IMEI fields as they are currently set. Unlike registration, no
     * blocking dialog is shown; on error the user is sent to ServerNoTFound.
     */
    private void doCheckByUserId() {

        StringRequest postRequest = new StringRequest(Request.Method.POST,
                "https://api.example/digiapi/MasterData.ashx?method=loan001_checkdeviceid_key",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        onJsonUpdateProfileResponse(response);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                startActivity(new Intent(SignupActivity.this, ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("deviceid", androidId);
                params.put("imei", imeiNumber);

                return params;
            }
        };
        // Adding request to the queue
        StartupApplication.getInstance().addToRequestQueue(postRequest);
    }

}
