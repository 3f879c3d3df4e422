package org.fenrivio;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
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
import org.fenrivio.utils.UserInformatuion;

public class SignupActivity extends AppCompatActivity implements NetworkHelper.ResponseNavigator {

    private static View view;
    String NEW_USER_TYPE;
    TextView oopsyouenteredwrondpassword;
    private Context context;
    String referralPersonName1;
    String referralPersonName;
    private LinearLayout layout_scrollView;
    String mpin;

    private void onJsonUpdatedoCheckRefferalId2(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if(jsonObject.getString("status").equalsIgnoreCase("true"))
            {
                referralPersonName = jsonObject.getString("Name");
                NEW_USER_TYPE = jsonObject.getString("NEW_USER_TYPE");
                referralPersonName1 = referralPersonName;
                Log.i("fff",referralPersonName1);
                layout_scrollView.findViewWithTag("ZXY").setVisibility(View.GONE);
                layout_scrollView.findViewWithTag("Do You Have RefferalCode2").setVisibility(View.GONE);
                layout_scrollView.findViewWithTag("TAG_PROMOTION2").setVisibility(View.GONE);
                if (NEW_USER_TYPE.equals("FREE")){
                    layout_scrollView.findViewWithTag("ZXY").setVisibility(View.GONE);
                    layout_scrollView.findViewWithTag("TAG_PROMOTION2").setVisibility(View.GONE);
                    layout_scrollView.findViewWithTag("Do You Have RefferalCode2").setVisibility(View.GONE);
                    View view = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null);
                    view.setTag("ABCDEF");
                    TextView userName = (TextView) view.findViewById(R.id.txtview_msg_chatbot);
                    ((TextView) view.findViewById(R.id.txtview_msg_chatbot)).setText("Oops! You have entered a free account holder account number. You can't create an account via free account holder referral. Ask him to upgrade first or enter another upgraded account holder number.");
                    userName.setText("Oops! You have entered a free account holder account number. You can't create an account via free account holder referral. Ask him to upgrade first or enter another upgraded account holder number.");
                    userName.setBackgroundColor(ContextCompat.getColor(context, R.color.warningbox_lightred));
                    List<View> inflateviews = new ArrayList<View>(1);
                    inflateviews.add(view);
                    chat(inflateviews, 0, true, 0);
                    layout_scrollView.findViewWithTag("ABCDEFG").setVisibility(View.GONE);
                    layout_scrollView.findViewWithTag("TAG_PROMOTION2").setVisibility(View.GONE);
                    final LinearLayout layout_askcontainer = (LinearLayout) findViewById(R.id.layout_askcontainer);


                    View questionView = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null, false);
                    questionView.setTag("Do You Have RefferalCode3");
                    ((TextView) questionView.findViewById(R.id.txtview_msg_chatbot)).setText(getString(R.string.msg_havereferralcode1));
                    ((TextView) questionView.findViewById(R.id.txtview_msg_chatbot)).setTextColor(getResources().getColor(R.color.black));


                    final View view_promobox = LayoutInflater.from(this).inflate(R.layout.layout_referralcode, null);
                    view_promobox.setTag("TAG_PROMOTION3");
                    view_promobox.findViewById(R.id.imgview_refferalsubmit).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            referralcode = ((EditText) view_promobox.findViewById(R.id.edittext_referralcode)).getText().toString();
                            AppConstants.user.setReferralid(referralcode);

                            try {
                                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                            } catch (Exception e) {

                            }
                            if (referralcode.length() > 0) {


                                layout_askcontainer.removeAllViews();

                                validateReferralCode3();
                            } else {
                                Toast.makeText(getApplicationContext(), "Please enter Referral Account ID" + " and if you don't have Referral Account ID than enter any text to continue", Toast.LENGTH_SHORT).show();

                            }

                        }
                    });
                    view_promobox.findViewById(R.id.btnNo1).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            layout_askcontainer.removeAllViews();

                            askAppPin5();

                        }
                    });
                    layout_askcontainer.removeAllViews();
                    List<View> inflateviews1 = new ArrayList<View>(3);

                    inflateviews1.add(questionView);
                    inflateviews1.add(view_promobox);
                    chat(inflateviews1, 0, true, 2000);
                }
                else if (NEW_USER_TYPE.equals("MONEYBACK"))

                {

                    layout_scrollView.findViewWithTag("ZXY").setVisibility(View.GONE);
                    layout_scrollView.findViewWithTag("TAG_PROMOTION2").setVisibility(View.GONE);
                    layout_scrollView.findViewWithTag("Do You Have RefferalCode2").setVisibility(View.GONE);
                    View view = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null);
                    view.setTag("ABCDEF");
                    TextView userName = (TextView) view.findViewById(R.id.txtview_msg_chatbot);
                    ((TextView) view.findViewById(R.id.txtview_msg_chatbot)).setText("Oops! You have entered a free account holder account number. You can't create an account via free account holder referral. Ask him to upgrade first or enter another upgraded account holder number.");
                    userName.setText("Oops! You have entered a free account holder account number. You can't create an account via free account holder referral. Ask him to upgrade first or enter another upgraded account holder number.");
                    userName.setBackgroundColor(ContextCompat.getColor(context, R.color.warningbox_lightred));
                    List<View> inflateviews = new ArrayList<View>(1);
                    inflateviews.add(view);
                    chat(inflateviews, 0, true, 0);
                    layout_scrollView.findViewWithTag("ABCDEFG").setVisibility(View.GONE);
                    layout_scrollView.findViewWithTag("TAG_PROMOTION2").setVisibility(View.GONE);
                    final LinearLayout layout_askcontainer = (LinearLayout) findViewById(R.id.layout_askcontainer);


                    View questionView = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null, false);
                    questionView.setTag("Do You Have RefferalCode3");
                    ((TextView) questionView.findViewById(R.id.txtview_msg_chatbot)).setText(getString(R.string.msg_havereferralcode1));
                    ((TextView) questionView.findViewById(R.id.txtview_msg_chatbot)).setTextColor(getResources().getColor(R.color.black));


                    final View view_promobox = LayoutInflater.from(this).inflate(R.layout.layout_referralcode, null);
                    view_promobox.setTag("TAG_PROMOTION3");
                    view_promobox.findViewById(R.id.imgview_refferalsubmit).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            referralcode = ((EditText) view_promobox.findViewById(R.id.edittext_referralcode)).getText().toString();
                            AppConstants.user.setReferralid(referralcode);

                            try {
                                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                            } catch (Exception e) {

                            }
                            if (referralcode.length() > 0) {


                                layout_askcontainer.removeAllViews();

                                validateReferralCode3();
                            } else {
                                Toast.makeText(getApplicationContext(), "Please enter Referral Account ID" + " and if you don't have Referral Account ID than enter any text to continue", Toast.LENGTH_SHORT).show();

                            }

                        }
                    });
                    view_promobox.findViewById(R.id.btnNo1).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            layout_askcontainer.removeAllViews();

                            askAppPin5();

                        }
                    });
                    layout_askcontainer.removeAllViews();
                    List<View> inflateviews1 = new ArrayList<View>(3);

                    inflateviews1.add(questionView);
                    inflateviews1.add(view_promobox);
                    chat(inflateviews1, 0, true, 2000);
                }

                else
                {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            askAppPin1();
                        }

                    }, 2000);

                }


            }
            else if(jsonObject.getString("status").equalsIgnoreCase("false"))
            {

                layout_scrollView.findViewWithTag("ZXY").setVisibility(View.GONE);
                layout_scrollView.findViewWithTag("TAG_PROMOTION2").setVisibility(View.GONE);
                layout_scrollView.findViewWithTag("Do You Have RefferalCode2").setVisibility(View.GONE);
                View view = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null);
                view.setTag("ABCDEF");

                TextView userName = (TextView) view.findViewById(R.id.txtview_msg_chatbot);
                ((TextView) view.findViewById(R.id.txtview_msg_chatbot)).setText(getString(R.string.oopsyouenteredwrondpassword));
                userName.setText(getString(R.string.oopsyouenteredwrondpassword));


                userName.setBackgroundColor(ContextCompat.getColor(context, R.color.warningbox_lightred));
                List<View> inflateviews = new ArrayList<View>(1);
                inflateviews.add(view);
                chat(inflateviews, 0, true, 0);
                layout_scrollView.findViewWithTag("ABCDEFG").setVisibility(View.GONE);
                layout_scrollView.findViewWithTag("TAG_PROMOTION2").setVisibility(View.GONE);
                final LinearLayout layout_askcontainer = (LinearLayout) findViewById(R.id.layout_askcontainer);
                View questionView = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null, false);
                questionView.setTag("Do You Have RefferalCode3");
                ((TextView) questionView.findViewById(R.id.txtview_msg_chatbot)).setText(getString(R.string.msg_havereferralcode1));
                ((TextView) questionView.findViewById(R.id.txtview_msg_chatbot)).setTextColor(getResources().getColor(R.color.black));

                final View view_promobox = LayoutInflater.from(this).inflate(R.layout.layout_referralcode, null);
                view_promobox.setTag("TAG_PROMOTION3");
                view_promobox.findViewById(R.id.imgview_refferalsubmit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        referralcode = ((EditText) view_promobox.findViewById(R.id.edittext_referralcode)).getText().toString();
                        AppConstants.user.setReferralid(referralcode);
                        try {
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                        } catch (Exception e) {

                        }
                        if (referralcode.length() > 0) {


                            layout_askcontainer.removeAllViews();

                            validateReferralCode3();
                        } else {
                            Toast.makeText(getApplicationContext(), "Please enter Referral Account ID" + " and if you don't have Referral Account ID than enter any text to continue", Toast.LENGTH_SHORT).show();

                        }

                    }
                });
                view_promobox.findViewById(R.id.btnNo1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        layout_askcontainer.removeAllViews();
                        askAppPin5();

                    }
                });
                layout_askcontainer.removeAllViews();
                List<View> inflateviews1 = new ArrayList<View>(3);

                inflateviews1.add(questionView);
                inflateviews1.add(view_promobox);
                chat(inflateviews1, 0, true, 2000);
            }

        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }

    }

    private String referralcode;
    private void onJsonUpdatedoCheckRefferalId3(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if(jsonObject.getString("status").equalsIgnoreCase("true"))
            {
                referralPersonName = jsonObject.getString("Name");
                NEW_USER_TYPE = jsonObject.getString("NEW_USER_TYPE");
                referralPersonName1 = referralPersonName;
                Log.i("fff",referralPersonName1);
                layout_scrollView.findViewWithTag("TAG_PROMOTION3").setVisibility(View.GONE);
                layout_scrollView.findViewWithTag("Do You Have RefferalCode3").setVisibility(View.GONE);
                layout_scrollView.findViewWithTag("ABCDEF")	.setVisibility(View.GONE);
                if (NEW_USER_TYPE.equals("FREE")){
                    layout_scrollView.findViewWithTag("ABCDEF")	.setVisibility(View.GONE);
                    layout_scrollView.findViewWithTag("LAST").setVisibility(View.GONE);
                    layout_scrollView.findViewWithTag("Do You Have RefferalCode3").setVisibility(View.GONE);
                    layout_scrollView.findViewWithTag("TAG_PROMOTION3").setVisibility(View.GONE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            askAppPin();
                        }
                    }, 2000);

                }
                else if (NEW_USER_TYPE.equals("MONEYBACK"))
                {

                    layout_scrollView.findViewWithTag("ABCDEF")	.setVisibility(View.GONE);
                    layout_scrollView.findViewWithTag("LAST").setVisibility(View.GONE);
                    layout_scrollView.findViewWithTag("Do You Have RefferalCode3").setVisibility(View.GONE);
                    layout_scrollView.findViewWithTag("TAG_PROMOTION3").setVisibility(View.GONE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            askAppPin();

                        }
                    }, 2000);


                }
                else
                {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            askAppPin1();
                        }

                    }, 2000);

                }


            }
            else if(jsonObject.getString("status").equalsIgnoreCase("false"))
            {
                layout_scrollView.findViewWithTag("ABCDEF")	.setVisibility(View.GONE);
                layout_scrollView.findViewWithTag("LAST").setVisibility(View.GONE);
                layout_scrollView.findViewWithTag("Do You Have RefferalCode3").setVisibility(View.GONE);
                layout_scrollView.findViewWithTag("TAG_PROMOTION3").setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        askAppPin();
                    }
                }, 2000);

            }

        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }

    }
    private void validateReferralCode3() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null);
        view.setTag("LAST");
        ((TextView) view.findViewById(R.id.txtview_msg_chatbot)).setText(getString(R.string.msg_approvereferralcode, AppConstants.user.getReferralid()));
        List<View> inflateviews = new ArrayList<View>(1);
        inflateviews.add(view);
        chat(inflateviews, 0, true, 0);
        doCheckFRefeeralId3();
    }

    // Asks the server whether the entered referral account ID exists
    private void doCheckFRefeeralId3() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        onJsonUpdatedoCheckRefferalId3(response);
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
                params.put("userid", referralcode);
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(stringRequest);
    }

    private void askAppPin1() {

        View referralpersondetail = LayoutInflater.from(context).inflate(R.layout.refferalpersondetail, null, false);

        TextView userName = (TextView) referralpersondetail.findViewById(R.id.userName);
        userName.setText(Html.fromHtml("<font color=\"#000\"><bold> Referral account verified and you are referred by: " + " </bold></font>" + "<font color=\"#000\"><bold>" + Html.escapeHtml(referralPersonName1 == null ? "" : referralPersonName1) + "</bold></font>"));


        View view = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null, false);
        view.setTag("Alex");
        ((TextView) view.findViewById(R.id.txtview_msg_chatbot)).setText(getString(R.string.msg_mpin_ques));

        List<View> inflateviews = new ArrayList<View>(2);
        inflateviews.add(referralpersondetail);
        inflateviews.add(view);
        chat(inflateviews, 0, true, 0);

        final View mPinOptions = LayoutInflater.from(context).inflate(R.layout.layout_reg_options1, null, false);
        mPinOptions.setTag("mPinOptions");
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
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {

                }


                layout_askcontainer.addView(view_referralbox);

                if (mpin.length() >= 4 && mpin.length() <= 4) {
					UserInformatuion.sMpin = mpin;

                    validateApplicationMPin();
                    layout_askcontainer.removeAllViews();
                } else {
                    Toast.makeText(getApplicationContext(), "4 digit mPin mandatory", Toast.LENGTH_SHORT).show();
                }
            }
        });

        layout_askcontainer.addView(view_referralbox);
    }

}
