package org.fenrivio;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Base64;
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

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.io.ByteArrayOutputStream;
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
    private Context context;
    private String referralcode;
    private LinearLayout layout_scrollView;
    String image;
    String referralPersonName;
    String referralPersonName1;
    String NEW_USER_TYPE;
    String vUserid;
    private SweetAlertDialog pDialog;
    TextView oopsyouenteredwrondpassword;

    String CHP_Name, CHP_URL_LOGO, CHP_URL_WEB;

    private void onJsonLoginResponseSentEmail(String stringResponse) {
        hidepDialog();
        String status = null;
        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(stringResponse);
            status = jsonObj.getString("status");
            if (status.equalsIgnoreCase("true")) {

            }
        } catch (JSONException e) {
            String strErrorMsg = Log.getStackTraceString(e);
        }
    }

    private void doSereverCallSentEmail1() {
        StringRequest postRequest = new StringRequest(Request.Method.POST,
                "http://api.example/digiapi/MasterData.ashx?method=loan001_registrationemail",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        onJsonLoginResponseSentEmail1(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        startActivity(new Intent(SignupActivity.this, ServerNoTFound.class));
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                params.put("userid", vUserid);
                params.put("mobile", AppConstants.user.getMobile().getNumber());

                if (AppConstants.bitmap_gallery != null) {
                    image = getStringImageFromCamera(AppConstants.bitmap_gallery);
                    params.put("base64_value", image);
                } else {
                    params.put("base64_value", "");
                }

                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(postRequest);
    }

    private void onJsonLoginResponseSentEmail1(String stringResponse) {
        hidepDialog();
        String status = null;
        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(stringResponse);
            status = jsonObj.getString("status");
            if (status.equalsIgnoreCase("true")) {

            }
        } catch (JSONException e) {
            String strErrorMsg = Log.getStackTraceString(e);
        }
    }

    public String getStringImageFromCamera(Bitmap bmp) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 75, baos);
        byte[] imageBytes = baos.toByteArray();
        String encImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encImage;
    }

    private void finalizeSignupAttempt() {

        Intent intent = new Intent(this, UserNewSuccessScreen.class);
        intent.putExtra("username", AppConstants.user.getName());
        intent.putExtra("userid", UserInformatuion.abc);
        intent.putExtra("CHP_Name", CHP_Name);
        intent.putExtra("CHP_URL_LOGO", CHP_URL_LOGO);
        intent.putExtra("CHP_URL_WEB", CHP_URL_WEB);
        startActivity(intent);
    }

    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    private void validateReferralCode() {

        View referralcodeview = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null);
        referralcodeview.setTag("ABC");
        TextView textView = referralcodeview.findViewById(R.id.txtview_msg_chatbot);
        textView.setText(getString(R.string.msg_approvereferralcode, AppConstants.user.getReferralid()));

        ArrayList<View> views = new ArrayList<>(1);
        views.add(referralcodeview);
        chat(views, 0, true, 0);

        //Server call to check the Referral Id
        doCheckFRefeeralId();
    }

    private void doCheckFRefeeralId() {
        StringRequest postRequest = new StringRequest(Request.Method.POST,
                "http://api.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        onJsonUpdatedoCheckRefferalId(response);
                    }
                },
                new Response.ErrorListener() {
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
        StartupApplication.getInstance().addToRequestQueue(postRequest);
    }

    private void onJsonUpdatedoCheckRefferalId(String stringResponse) {

        String status = null;
        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(stringResponse);
            status = jsonObj.getString("status");
            if (status.equalsIgnoreCase("true")) {

                layout_scrollView.findViewWithTag("Start").setVisibility(View.GONE);
                referralPersonName = jsonObj.getString("Name");
                referralPersonName1 = referralPersonName;
                NEW_USER_TYPE = jsonObj.getString("NEW_USER_TYPE");
                Log.i("fff", referralPersonName1);

                if (NEW_USER_TYPE.equals("FREE")) {
                    //Oops! You have entered a free account holder account number. You can't create an account via free account holder referral. Ask him to upgrade first or enter another upgraded account holder number.
                    View referralcodeview = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null);
                    referralcodeview.setTag("ABCDE");
                    TextView msg = referralcodeview.findViewById(R.id.txtview_msg_chatbot);
                    ((TextView) referralcodeview.findViewById(R.id.txtview_msg_chatbot)).setText("Oops! You have entered a free account holder account number. You can't create an account via free account holder referral. Ask him to upgrade first or enter another upgraded account holder number.");
                    msg.setText("Oops! You have entered a free account holder account number. You can't create an account via free account holder referral. Ask him to upgrade first or enter another upgraded account holder number.");
                    msg.setBackgroundColor(ContextCompat.getColor(context, R.color.warningbox_lightred));
                    ArrayList<View> referralcodeviews = new ArrayList<>(1);
                    referralcodeviews.add(referralcodeview);
                    chat(referralcodeviews, 0, true, 0);

                    layout_scrollView.findViewWithTag("ABC").setVisibility(View.GONE);
                    layout_scrollView.findViewWithTag("Start").setVisibility(View.GONE);

                    final LinearLayout layout_askcontainer = (LinearLayout) findViewById(R.id.layout_askcontainer);

                    int itemdelay_msg = 2000;
                    final View Question4View = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null, false);
                    Question4View.setTag("Do You Have RefferalCode1");
                    TextView txtview_msg_chatbot4 = Question4View.findViewById(R.id.txtview_msg_chatbot);
                    txtview_msg_chatbot4.setText(getString(R.string.msg_havereferralcode1));
                    txtview_msg_chatbot4.setTextColor(getResources().getColor(R.color.black));

                    final View view_promobox = (View) LayoutInflater.from((SignupActivity.this)).inflate(R.layout.layout_referralcode, null);
                    view_promobox.setTag("TAG_PROmoOptions1");
                    View promoapplybtn = view_promobox.findViewById(R.id.imgview_refferalsubmit);
                    promoapplybtn.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            EditText refferalcode_txt = (EditText) view_promobox.findViewById(R.id.edittext_referralcode);
                            String promocode = refferalcode_txt.getText().toString();
                            referralcode = promocode;
                            AppConstants.user.setReferralid(referralcode);
                            InputMethodManager imm;
                            try {
                                imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                            } catch (Exception e) {
                            }

                            if (referralcode.length() <= 0) {
                                Toast.makeText(getApplicationContext(), "Please enter Referral Account ID and if you don't have Referral Account ID than enter any text to continue", Toast.LENGTH_SHORT).show();
                            } else {
                                validateReferralCode1();
                                layout_askcontainer.removeAllViews();
                            }
                            View btnNo = view_promobox.findViewById(R.id.btnNo1);
                            btnNo.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {

                                    layout_scrollView.findViewWithTag("Do You Have RefferalCode1").setVisibility(View.GONE);
                                    layout_scrollView.findViewWithTag("TAG_PROmoOptions1").setVisibility(View.GONE);

                                    layout_askcontainer.removeAllViews();
                                    askAppPin12();
                                }
                            });
                            layout_askcontainer.removeAllViews();
                        }
                    });

                    ArrayList<View> views1 = new ArrayList<>(3);
                    referralcodeviews.add(Question4View);
                    referralcodeviews.add(view_promobox);
                    chat(views1, 0, true, itemdelay_msg);
                } else if (NEW_USER_TYPE.equals("MONEYBACK")){
                    //Oops! You have entered a free account holder account number. You can't create an account via free account holder referral. Ask him to upgrade first or enter another upgraded account holder number.
                    View referralcodeview = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null);
                    referralcodeview.setTag("ABCDE");
                    TextView msg = referralcodeview.findViewById(R.id.txtview_msg_chatbot);
                    ((TextView) referralcodeview.findViewById(R.id.txtview_msg_chatbot)).setText("Oops! You have entered a free account holder account number. You can't create an account via free account holder referral. Ask him to upgrade first or enter another upgraded account holder number.");
                    msg.setText("Oops! You have entered a free account holder account number. You can't create an account via free account holder referral. Ask him to upgrade first or enter another upgraded account holder number.");
                    msg.setBackgroundColor(ContextCompat.getColor(context, R.color.warningbox_lightred));
                    ArrayList<View> referralcodeviews = new ArrayList<>(1);
                    referralcodeviews.add(referralcodeview);
                    chat(referralcodeviews, 0, true, 0);

                    layout_scrollView.findViewWithTag("ABC").setVisibility(View.GONE);
                    layout_scrollView.findViewWithTag("Start").setVisibility(View.GONE);

                    final LinearLayout layout_askcontainer = (LinearLayout) findViewById(R.id.layout_askcontainer);

                    int itemdelay_msg = 2000;
                    final View Question4View = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null, false);
                    Question4View.setTag("Do You Have RefferalCode1");
                    TextView txtview_msg_chatbot4 = Question4View.findViewById(R.id.txtview_msg_chatbot);
                    txtview_msg_chatbot4.setText(getString(R.string.msg_havereferralcode1));
                    txtview_msg_chatbot4.setTextColor(getResources().getColor(R.color.black));

                    final View view_promobox = (View) LayoutInflater.from((SignupActivity.this)).inflate(R.layout.layout_referralcode, null);
                    view_promobox.setTag("TAG_PROmoOptions1");
                    View promoapplybtn = view_promobox.findViewById(R.id.imgview_refferalsubmit);
                    promoapplybtn.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            EditText refferalcode_txt = (EditText) view_promobox.findViewById(R.id.edittext_referralcode);
                            String promocode = refferalcode_txt.getText().toString();
                            referralcode = promocode;
                            AppConstants.user.setReferralid(referralcode);
                            InputMethodManager imm;
                            try {
                                imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                            } catch (Exception e) {
                            }

                            if (referralcode.length() <= 0) {
                                Toast.makeText(getApplicationContext(), "Please enter Referral Account ID and if you don't have Referral Account ID than enter any text to continue", Toast.LENGTH_SHORT).show();
                            } else {
                                validateReferralCode1();
                                layout_askcontainer.removeAllViews();
                            }
                            View btnNo = view_promobox.findViewById(R.id.btnNo1);
                            btnNo.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {

                                    layout_scrollView.findViewWithTag("Do You Have RefferalCode1").setVisibility(View.GONE);
                                    layout_scrollView.findViewWithTag("TAG_PROmoOptions1").setVisibility(View.GONE);

                                    layout_askcontainer.removeAllViews();
                                    askAppPin12();
                                }
                            });
                            layout_askcontainer.removeAllViews();
                        }
                    });

                    ArrayList<View> views1 = new ArrayList<>(3);
                    referralcodeviews.add(Question4View);
                    referralcodeviews.add(view_promobox);
                    chat(views1, 0, true, itemdelay_msg);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            askAppPin1();
                        }
                    }, 2000);
                }
            } else if (status.equalsIgnoreCase("false")) {

                View referralcodeview = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null);
                referralcodeview.setTag("ABCDE");
                TextView msg = referralcodeview.findViewById(R.id.txtview_msg_chatbot);
                ((TextView) referralcodeview.findViewById(R.id.txtview_msg_chatbot)).setText(getString(R.string.oopsyouenteredwrondpassword));
                msg.setText(getString(R.string.oopsyouenteredwrondpassword));
                msg.setBackgroundColor(ContextCompat.getColor(context, R.color.warningbox_lightred));
                ArrayList<View> referralcodeviews = new ArrayList<>(1);
                referralcodeviews.add(referralcodeview);
                chat(referralcodeviews, 0, true, 0);

                layout_scrollView.findViewWithTag("ABC").setVisibility(View.GONE);
                layout_scrollView.findViewWithTag("Start").setVisibility(View.GONE);

                final LinearLayout layout_askcontainer = (LinearLayout) findViewById(R.id.layout_askcontainer);

                int itemdelay_msg = 2000;
                final View Question4View = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null, false);
                Question4View.setTag("Do You Have RefferalCode1");
                TextView txtview_msg_chatbot4 = Question4View.findViewById(R.id.txtview_msg_chatbot);
                txtview_msg_chatbot4.setText(getString(R.string.msg_havereferralcode1));
                txtview_msg_chatbot4.setTextColor(getResources().getColor(R.color.black));

                final View view_promobox = (View) LayoutInflater.from((SignupActivity.this)).inflate(R.layout.layout_referralcode, null);
                view_promobox.setTag("TAG_PROmoOptions1");
                View promoapplybtn = view_promobox.findViewById(R.id.imgview_refferalsubmit);
                promoapplybtn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        EditText refferalcode_txt = (EditText) view_promobox.findViewById(R.id.edittext_referralcode);
                        String promocode = refferalcode_txt.getText().toString();
                        referralcode = promocode;
                        AppConstants.user.setReferralid(referralcode);
                        InputMethodManager imm;
                        try {
                            imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                        } catch (Exception e) {
                        }

                        if (referralcode.length() <= 0) {
                            Toast.makeText(getApplicationContext(), "Please enter Referral Account ID and if you don't have Referral Account ID than enter any text to continue", Toast.LENGTH_SHORT).show();
                        } else {
                            validateReferralCode1();
                            layout_askcontainer.removeAllViews();
                        }
                        View btnNo = view_promobox.findViewById(R.id.btnNo1);
                        btnNo.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {

                                layout_scrollView.findViewWithTag("Do You Have RefferalCode1").setVisibility(View.GONE);
                                layout_scrollView.findViewWithTag("TAG_PROmoOptions1").setVisibility(View.GONE);

                                layout_askcontainer.removeAllViews();
                                askAppPin3();
                            }
                        });
                        layout_askcontainer.removeAllViews();
                    }
                });

                ArrayList<View> views1 = new ArrayList<>(3);
                referralcodeviews.add(Question4View);
                referralcodeviews.add(view_promobox);
                chat(views1, 0, true, itemdelay_msg);
            }
        } catch (JSONException e) {
            String strErrorMsg = Log.getStackTraceString(e);
        }
    }

    private void validateReferralCode1() {

        View referralcodeview = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null);
        referralcodeview.setTag("ABCD");
        TextView textView = referralcodeview.findViewById(R.id.txtview_msg_chatbot);
        textView.setText(getString(R.string.msg_approvereferralcode, AppConstants.user.getReferralid()));

        ArrayList<View> views = new ArrayList<>(1);
        views.add(referralcodeview);
        chat(views, 0, true, 0);

        //Server call to check the Referral Id
        doCheckFRefeeralId1();
    }

    private void doCheckFRefeeralId1() {
        StringRequest postRequest = new StringRequest(Request.Method.POST,
                "http://api.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        onJsonUpdatedoCheckRefferalId1(response);
                    }
                },
                new Response.ErrorListener() {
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
        StartupApplication.getInstance().addToRequestQueue(postRequest);
    }

}
