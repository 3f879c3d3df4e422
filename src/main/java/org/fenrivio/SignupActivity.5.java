package org.fenrivio;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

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
import org.fenrivio.network.NetworkHelper;

/**
 * Signup screen that runs a chat-style flow. Steps are added as inflated views and sometimes
 * hidden later by their tag, so tag strings must match exactly.
 */
public class SignupActivity extends AppCompatActivity implements NetworkHelper.ResponseNavigator {

    private static View view;
    private String referralcode;

 private LinearLayout layout_scrollView;
    private Context context;


    String referralPersonName1;
    String referralPersonName, NEW_USER_TYPE;
    TextView oopsyouenteredwrondpassword;


    /**
     * Handles the referral lookup reply. A "status" of true branches on NEW_USER_TYPE, and false
     * shows a warning and asks for the code again. Any other status value changes nothing.
     */
    private void onJsonUpdatedoCheckRefferalId1(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            // The match ignores case, so "TRUE" or "True" also counts as success. NEW_USER_TYPE
            // below is compared with case.
            String success = jsonObject.getString("status");
            if (success.equalsIgnoreCase("true")) {


                // Views tagged "ABCDE", "TAG_PROmoOptions1" and "Do You Have RefferalCode1" must
                // already be in layout_scrollView. findViewWithTag returns null otherwise, and the
                // NullPointerException from setVisibility is not caught by the JSONException
                // handler.
                layout_scrollView.findViewWithTag ("ABCDE").setVisibility (View.GONE);
                layout_scrollView.findViewWithTag ("TAG_PROmoOptions1").setVisibility (View.GONE);
                layout_scrollView.findViewWithTag ("Do You Have RefferalCode1").setVisibility(View.GONE);




                // getString throws if "Name" or "NEW_USER_TYPE" is missing. The catch then ends
                // handling, and the three views hidden above stay hidden.
                referralPersonName = jsonObject.getString("Name");
                NEW_USER_TYPE = jsonObject.getString("NEW_USER_TYPE");
                referralPersonName1 = referralPersonName;
                Log.i("fff", referralPersonName1);

                // A FREE referrer cannot be used. The user is warned and shown the referral-code
                // box again.
                if (NEW_USER_TYPE.equals("FREE")){
                    layout_scrollView.findViewWithTag ("ABCDE").setVisibility (View.GONE);
                    layout_scrollView.findViewWithTag ("TAG_PROmoOptions1").setVisibility (View.GONE);
                    layout_scrollView.findViewWithTag ("Do You Have RefferalCode1").setVisibility(View.GONE);
                    View viewAppMsgRefferalCode1 = LayoutInflater.from (context).inflate(R.layout.layout_scroll_msg_chatbot, null);
                    viewAppMsgRefferalCode1.setTag ("ZXY");

                    TextView chatbotMsgRefferalCode1 = (TextView) viewAppMsgRefferalCode1.findViewById (R.id.txtview_msg_chatbot);
                    ((TextView) viewAppMsgRefferalCode1.findViewById (R.id.txtview_msg_chatbot)).setText ("Oops! You have entered a free account holder account number. You can't create an account via free account holder referral. Ask him to upgrade first or enter another upgraded account holder number.");
                    chatbotMsgRefferalCode1.setText ("Oops! You have entered a free account holder account number. You can't create an account via free account holder referral. Ask him to upgrade first or enter another upgraded account holder number.");
                    chatbotMsgRefferalCode1.setBackgroundColor (ContextCompat.getColor (context, R.color.warningbox_lightred));
                    List<View> viewListRefferalCode9 = new ArrayList<> (1);
                    viewListRefferalCode9.add (viewAppMsgRefferalCode1);


                    chat (viewListRefferalCode9, 0, true, 0);
                    layout_scrollView.findViewWithTag ("ABCD").setVisibility (View.GONE);
                    layout_scrollView.findViewWithTag ("TAG_PROmoOptions1").setVisibility (View.GONE);



                    //Have you Refferal code?

                    final LinearLayout layout_askcontainer = (LinearLayout) findViewById (R.id.layout_askcontainer);


                    View viewAppMsgRefferalCode = LayoutInflater.from (context).inflate (R.layout.layout_scroll_msg_chatbot, null, false);
                    viewAppMsgRefferalCode.setTag ("Do You Have RefferalCode2");
                    ((TextView) viewAppMsgRefferalCode.findViewById (R.id.txtview_msg_chatbot)).setText (getString (R.string.msg_havereferralcode1));
                    ((TextView) viewAppMsgRefferalCode.findViewById (R.id.txtview_msg_chatbot)).setTextColor (getResources ().getColor (R.color.black));
                    final View view_promobox = LayoutInflater.from (this).inflate (R.layout.layout_referralcode, null);
                    view_promobox.setTag ("TAG_PROMOTION2");


                    (view_promobox.findViewById (R.id.imgview_refferalsubmit)).setOnClickListener (new View.OnClickListener () {
                        @Override
                        public void onClick(View view) {

                            // The code is read when the button is tapped. It is stored on
                            // AppConstants.user before any check, so an empty value is stored as
                            // well.
                            referralcode = ((EditText) view_promobox.findViewById (R.id.edittext_referralcode)).getText ().toString ();
                            AppConstants.user.setReferralid (referralcode);

                            // getCurrentFocus() is null when no view has focus. The catch keeps
                            // that from blocking the submit.
                            try {
                                InputMethodManager inputManager = (InputMethodManager) getSystemService (Context.INPUT_METHOD_SERVICE);
                                inputManager.hideSoftInputFromWindow (SignupActivity.this.getCurrentFocus ().getWindowToken (), 0);
                            } catch (Exception e) {

                            }

                            // Only an empty string is rejected. Whitespace counts as input, and
                            // the toast tells users without a code to type any text.
                            if (referralcode.length () <= 0) {
                                Toast.makeText (getApplicationContext (), "Please enter Referral Account ID and if you don't have Referral Account ID than enter any text to continue", Toast.LENGTH_SHORT).show ();

                            } else {

                                // The input box is removed before validation starts, so it cannot
                                // be submitted twice while the check is pending.
                                layout_askcontainer.removeAllViews ();
                                validateReferralCode2 ();

                            }
                            (view_promobox.findViewById (R.id.btnNo1)).setOnClickListener (new View.OnClickListener () {
                                @Override
                                public void onClick(View view) {

                                    layout_askcontainer.removeAllViews ();

                                    askAppPin4 ();


                                }
                            });

                            layout_askcontainer.removeAllViews ();


                        }


                    });


                    List<View> viewListRefferalCode1 = new ArrayList<> (3);

                    viewListRefferalCode9.add (viewAppMsgRefferalCode);
                    viewListRefferalCode9.add (view_promobox);
                    chat (viewListRefferalCode1, 0, true, 2000);


                } else if (NEW_USER_TYPE.equals("MONEYBACK")){

                    // This branch repeats the FREE handling, with the same message text.
                    layout_scrollView.findViewWithTag ("ABCDE").setVisibility (View.GONE);
                    layout_scrollView.findViewWithTag ("TAG_PROmoOptions1").setVisibility (View.GONE);
                    layout_scrollView.findViewWithTag ("Do You Have RefferalCode1").setVisibility(View.GONE);
                    View viewAppMsgRefferalCode1 = LayoutInflater.from (context).inflate(R.layout.layout_scroll_msg_chatbot, null);
                    viewAppMsgRefferalCode1.setTag ("ZXY");

                    TextView chatbotMsgRefferalCode1 = (TextView) viewAppMsgRefferalCode1.findViewById (R.id.txtview_msg_chatbot);
                    ((TextView) viewAppMsgRefferalCode1.findViewById (R.id.txtview_msg_chatbot)).setText ("Oops! You have entered a free account holder account number. You can't create an account via free account holder referral. Ask him to upgrade first or enter another upgraded account holder number.");
                    chatbotMsgRefferalCode1.setText ("Oops! You have entered a free account holder account number. You can't create an account via free account holder referral. Ask him to upgrade first or enter another upgraded account holder number.");
                    chatbotMsgRefferalCode1.setBackgroundColor (ContextCompat.getColor (context, R.color.warningbox_lightred));
                    List<View> viewListRefferalCode9 = new ArrayList<> (1);
                    viewListRefferalCode9.add (viewAppMsgRefferalCode1);


                    chat (viewListRefferalCode9, 0, true, 0);
                    layout_scrollView.findViewWithTag ("ABCD").setVisibility (View.GONE);
                    layout_scrollView.findViewWithTag ("TAG_PROmoOptions1").setVisibility (View.GONE);



                    //Have you Refferal code?

                    final LinearLayout layout_askcontainer = (LinearLayout) findViewById (R.id.layout_askcontainer);


                    View viewAppMsgRefferalCode = LayoutInflater.from (context).inflate (R.layout.layout_scroll_msg_chatbot, null, false);
                    viewAppMsgRefferalCode.setTag ("Do You Have RefferalCode2");
                    ((TextView) viewAppMsgRefferalCode.findViewById (R.id.txtview_msg_chatbot)).setText (getString (R.string.msg_havereferralcode1));
                    ((TextView) viewAppMsgRefferalCode.findViewById (R.id.txtview_msg_chatbot)).setTextColor (getResources ().getColor (R.color.black));
                    final View view_promobox = LayoutInflater.from (this).inflate (R.layout.layout_referralcode, null);
                    view_promobox.setTag ("TAG_PROMOTION2");


                    (view_promobox.findViewById (R.id.imgview_refferalsubmit)).setOnClickListener (new View.OnClickListener () {
                        @Override
                        public void onClick(View view) {

                            referralcode = ((EditText) view_promobox.findViewById (R.id.edittext_referralcode)).getText ().toString ();
                            AppConstants.user.setReferralid (referralcode);

                            try {
                                InputMethodManager inputManager = (InputMethodManager) getSystemService (Context.INPUT_METHOD_SERVICE);
                                inputManager.hideSoftInputFromWindow (SignupActivity.this.getCurrentFocus ().getWindowToken (), 0);
                            } catch (Exception e) {

                            }

                            if (referralcode.length () <= 0) {
                                Toast.makeText (getApplicationContext (), "Please enter Referral Account ID and if you don't have Referral Account ID than enter any text to continue", Toast.LENGTH_SHORT).show ();

                            } else {

                                layout_askcontainer.removeAllViews ();
                                validateReferralCode2 ();

                            }
                            (view_promobox.findViewById (R.id.btnNo1)).setOnClickListener (new View.OnClickListener () {
                                @Override
                                public void onClick(View view) {

                                    layout_askcontainer.removeAllViews ();

                                    askAppPin4 ();


                                }
                            });

                            layout_askcontainer.removeAllViews ();


                        }


                    });


                    List<View> viewListRefferalCode1 = new ArrayList<> (3);

                    viewListRefferalCode9.add (viewAppMsgRefferalCode);
                    viewListRefferalCode9.add (view_promobox);
                    chat (viewListRefferalCode1, 0, true, 2000);


                }

                else {

                    // Any other user type goes on to askAppPin1 after 1000 ms. Handler() binds to
                    // the current thread's looper, which is the main thread, because Volley
                    // delivers responses there.
                    new Handler ().postDelayed (new Runnable () {

                        @Override
                        public void run() {

                            askAppPin1 ();

                        }
                    }, 1000);

                }
            } else if (jsonObject.getString("status").equalsIgnoreCase("false")) {

                // A failed lookup shows the wrong-password string in a red box, then offers the
                // referral-code box again.
                layout_scrollView.findViewWithTag ("ABCDE").setVisibility (View.GONE);
                layout_scrollView.findViewWithTag ("TAG_PROmoOptions1").setVisibility (View.GONE);
                layout_scrollView.findViewWithTag ("Do You Have RefferalCode1").setVisibility(View.GONE);

                View viewAppMsgRefferalCode1 = LayoutInflater.from (context).inflate(R.layout.layout_scroll_msg_chatbot, null);
                viewAppMsgRefferalCode1.setTag ("ZXY");

                TextView chatbotMsgRefferalCode1 = (TextView) viewAppMsgRefferalCode1.findViewById (R.id.txtview_msg_chatbot);
                ((TextView) viewAppMsgRefferalCode1.findViewById (R.id.txtview_msg_chatbot)).setText (getString (R.string.oopsyouenteredwrondpassword));
                chatbotMsgRefferalCode1.setText (getString (R.string.oopsyouenteredwrondpassword));
                chatbotMsgRefferalCode1.setBackgroundColor (ContextCompat.getColor (context, R.color.warningbox_lightred));
                List<View> viewListRefferalCode9 = new ArrayList<> (1);
                viewListRefferalCode9.add (viewAppMsgRefferalCode1);


                chat (viewListRefferalCode9, 0, true, 0);
                layout_scrollView.findViewWithTag ("ABCD").setVisibility (View.GONE);
                layout_scrollView.findViewWithTag ("TAG_PROmoOptions1").setVisibility (View.GONE);



                //Have you Refferal code?

                final LinearLayout layout_askcontainer = (LinearLayout) findViewById (R.id.layout_askcontainer);


                View viewAppMsgRefferalCode = LayoutInflater.from (context).inflate (R.layout.layout_scroll_msg_chatbot, null, false);
                viewAppMsgRefferalCode.setTag ("Do You Have RefferalCode2");
                ((TextView) viewAppMsgRefferalCode.findViewById (R.id.txtview_msg_chatbot)).setText (getString (R.string.msg_havereferralcode1));
                ((TextView) viewAppMsgRefferalCode.findViewById (R.id.txtview_msg_chatbot)).setTextColor (getResources ().getColor (R.color.black));
                final View view_promobox = LayoutInflater.from (this).inflate (R.layout.layout_referralcode, null);
                view_promobox.setTag ("TAG_PROMOTION2");


                (view_promobox.findViewById (R.id.imgview_refferalsubmit)).setOnClickListener (new View.OnClickListener () {
                    @Override
                    public void onClick(View view) {

                        referralcode = ((EditText) view_promobox.findViewById (R.id.edittext_referralcode)).getText ().toString ();
                        AppConstants.user.setReferralid (referralcode);

                        try {
                            InputMethodManager inputManager = (InputMethodManager) getSystemService (Context.INPUT_METHOD_SERVICE);
                            inputManager.hideSoftInputFromWindow (SignupActivity.this.getCurrentFocus ().getWindowToken (), 0);
                        } catch (Exception e) {

                        }

                        if (referralcode.length () <= 0) {
                            Toast.makeText (getApplicationContext (), "Please enter Referral Account ID and if you don't have Referral Account ID than enter any text to continue", Toast.LENGTH_SHORT).show ();

                        } else {

                            layout_askcontainer.removeAllViews ();
                            validateReferralCode2 ();

                        }
                        (view_promobox.findViewById (R.id.btnNo1)).setOnClickListener (new View.OnClickListener () {
                            @Override
                            public void onClick(View view) {

                                layout_askcontainer.removeAllViews ();

                                askAppPin4 ();


                            }
                        });

                        layout_askcontainer.removeAllViews ();


                    }


                });


                List<View> viewListRefferalCode1 = new ArrayList<> (3);

                viewListRefferalCode9.add (viewAppMsgRefferalCode);
                viewListRefferalCode9.add (view_promobox);
                chat (viewListRefferalCode1, 0, true, 2000);


            }
        } catch (
                JSONException e) {

            // A malformed reply ends handling here and the user sees no message.
            Log.getStackTraceString (e);
        }
    }



    /**
     * Posts a chat message that shows the entered code, then starts the server check. The message
     * appears before the result is known.
     */
    private void validateReferralCode2() {
        View viewAppMsgRefferalCode1 = LayoutInflater.from (context).inflate(R.layout.layout_scroll_msg_chatbot, null);
        viewAppMsgRefferalCode1.setTag ("ABCDEFG");

        TextView chatbotMsgRefferalCode1 = (TextView) viewAppMsgRefferalCode1.findViewById (R.id.txtview_msg_chatbot);
        // The referral id fills the format argument of msg_approvereferralcode. If nothing was
        // stored yet, it may be null.
        chatbotMsgRefferalCode1.setText (getString (R.string.msg_approvereferralcode, (AppConstants.user.getReferralid ())));
        List<View> viewListRefferalCode12 = new ArrayList<> (1);
        viewListRefferalCode12.add (viewAppMsgRefferalCode1);
        chat (viewListRefferalCode12, 0, true, 0);

        doCheckFRefeeralId2 ();

    }


    /**
     * POSTs the referral code as "userid" to the user-lookup method. Success goes to
     * onJsonUpdatedoCheckRefferalId2.
     */
    private void doCheckFRefeeralId2() {

        StringRequest strReq = new StringRequest (Request.Method.POST, "https://api.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid",
                new Response.Listener<String> () {
                    @Override
                    public void onResponse(String response) {
                        onJsonUpdatedoCheckRefferalId2 (response);
                    }
                }, new Response.ErrorListener () {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley error opens ServerNoTFound, including timeouts, no network and
                // non-2xx replies. This activity is not finished and stays on the back stack.
                Intent i = new Intent (SignupActivity.this, ServerNoTFound.class);
                startActivity (i);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String> ();
                // Volley calls getParams when the request is sent, so the code sent is the
                // referralcode value at that time, not when the request was built.
                params.put ("userid", referralcode);
                return params;
            }
        };

        // Adding request to request queue
        StartupApplication.getInstance ().addToRequestQueue (strReq);

    }




}
