package org.fenrivio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.constants.AppConstants;
import org.fenrivio.fragments.MessageBottomSheetFragment;
import org.fenrivio.model.LoanModel;
import org.fenrivio.utils.MyBounceInterpolator;
import org.fenrivio.utils.TextStyleUtils;
import org.fenrivio.utils.UserInformatuion;

public class DashboardActivity extends AppCompatActivity {
    private final String TAG = getClass().getSimpleName();
    ImageView button1;
    String sNext_Loan_Eligibility, stxtClosedLimit, sNext_Loan_Eligibility1, stxtClosedLimit1, sAvailableFund, sdtxtview_dollar_amt, sdtxtRunningLoanDollarIcon;
    private Context context;
    private LinearLayout linear_scroller;
    private Handler handler;
    private LinearLayout.LayoutParams layoutParams;
    private Runnable runnable;
    private Handler itemHandler;

    BottomSheetDialog dialog, beARichManDialog, becomeADsaDiaog, ideaAnalysisDialog, earningTreeDialog;
    Button btn_ispremium, button_IdeaAnalysis, button_bearichMan, button_becomeADSa, button_dialog_dismiss, button_dialog_dismiss1, button_earningTree;
    ImageView img_toolbar_menu;
    private ImageView imgview_toolbar_menu;
    String stxtMoney, stxtValue;
    public String stxtview_dollar_amt;
    TextView txtDollarValue, txtLendingDollarIcon, txtRunningLoanDollarIcon, txtValueDollar;
    TextView txtview_dialog_message, txtview_dialog_message1, txtview_dialog_title, txtview_dialog_title1;
    String userId;

    private ArrayList<LoanModel> loanModelList1 = new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();
        doServerCall();
        doServerCall1();
        loanModelList1.clear();
    }

    private void initNotFreedom() {
        View view = getLayoutInflater().inflate(R.layout.bottom_navigation_upgrade_plan, null);
        dialog2.setContentView(view);
        dialog2.setCanceledOnTouchOutside(false);
        dialog2.setCancelable(false);
        dialog2.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        txtview_dialog_message1 = view.findViewById(R.id.txtview_dialog_message1);
        txtview_dialog_title1 = view.findViewById(R.id.txtview_dialog_title1);
        button_dialog_dismiss1 = view.findViewById(R.id.button_dialog_dismiss1);
        button_dialog_dismiss1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashboardActivity.this, Upgrade_Plan.class);
                startActivity(intent);
                dialog2.dismiss();
            }
        });

    }

    private void initRichMan() {
        View view = getLayoutInflater().inflate(R.layout.be_a_richman_bottonavigation, null);
        beARichManDialog.setContentView(view);
        beARichManDialog.setCanceledOnTouchOutside(false);
        beARichManDialog.setCancelable(false);
        beARichManDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        button_bearichMan = view.findViewById(R.id.button_bearichMan);
        button_bearichMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DashboardActivity.this, PaymentActivity.class));
                beARichManDialog.dismiss();
            }
        });
    }

    private void initBecomeADSA() {
        View view = getLayoutInflater().inflate(R.layout.dsa_bottom_navigation, null);
        becomeADsaDiaog.setContentView(view);
        becomeADsaDiaog.setCanceledOnTouchOutside(false);
        becomeADsaDiaog.setCancelable(false);
        becomeADsaDiaog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        button_becomeADSa = view.findViewById(R.id.button_becomeADSa);
        button_becomeADSa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DashboardActivity.this, PaymentActivity.class));
                becomeADsaDiaog.dismiss();
            }
        });
    }

    private void initIdeaAnalysis() {
        View view = getLayoutInflater().inflate(R.layout.idea_analysis_bottom_navigation, null);
        ideaAnalysisDialog.setContentView(view);
        ideaAnalysisDialog.setCanceledOnTouchOutside(false);
        ideaAnalysisDialog.setCancelable(false);
        ideaAnalysisDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        button_IdeaAnalysis = view.findViewById(R.id.button_IdeaAnalysis);
        button_IdeaAnalysis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DashboardActivity.this, PaymentActivity.class));
                ideaAnalysisDialog.dismiss();
            }
        });
    }

    private void initEarningTree() {
        View view = getLayoutInflater().inflate(R.layout.earning_tree_bottom_navigation, null);
        earningTreeDialog.setContentView(view);
        earningTreeDialog.setCanceledOnTouchOutside(false);
        earningTreeDialog.setCancelable(false);
        earningTreeDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        button_earningTree = view.findViewById(R.id.button_earningTree);
        button_earningTree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DashboardActivity.this, PaymentActivity.class));
                earningTreeDialog.dismiss();
            }
        });
    }

    private void animateButton() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        animation.setDuration(1000);
        animation.setInterpolator(new MyBounceInterpolator(0.01, 0.5));
        ImageView imgCar = findViewById(R.id.imgCar);
        button1 = findViewById(R.id.imgCar1);
        imgCar.startAnimation(animation);
        button1.startAnimation(animation);
        if (UserInformatuion.sCountryName.equals("India")) {
            button1.setVisibility(View.GONE);
        } else if (!UserInformatuion.sCountryName.equals("India")) {
            button1.setVisibility(View.GONE);
        }
        imgCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCampainDialog();
            }
        });
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHouse();
            }
        });
        // restart the bounce each time it finishes
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation anim) {
            }

            @Override
            public void onAnimationEnd(Animation anim) {
                animateButton();
            }

            @Override
            public void onAnimationRepeat(Animation anim) {
            }
        });
    }

    BottomSheetDialog dialog1;

    private void initNotEligibleForLoan() {
        View view = getLayoutInflater().inflate(R.layout.activity_ticket_compose, null);
        dialog1.setContentView(view);
        dialog1.setCanceledOnTouchOutside(false);
        dialog1.setCancelable(false);
        dialog1.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        txtview_dialog_message = view.findViewById(R.id.txtview_dialog_title);
        txtview_dialog_title = view.findViewById(R.id.txtview_dialog_title);
        button_dialog_dismiss = view.findViewById(R.id.button_dialog_dismiss);
        button_dialog_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
    }

    BottomSheetDialog dialog2;

    private void init_modelLoan() {
        dialog = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.take_loan, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        button_dialog_dismiss = view.findViewById(R.id.button_dialog_dismiss);
        btn_ispremium = view.findViewById(R.id.btn_ispremium);
        btn_ispremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashboardActivity.this, PaymentActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        button_dialog_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    private void doCheckUserId() {
        StringRequest strRequest = new StringRequest(Request.Method.POST, "http://backend.example/digiapi/MasterData.ashx?method=loan001_checkconfirmstatus",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);

                        onJsonUpdateCheckUserId(response);
                    }

                }     ,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        startActivity(new Intent(DashboardActivity.this, ServerNoTFound.class));
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userid", userId);
                return params;
            }

        };
        StartupApplication.getInstance().addToRequestQueue(strRequest);
    }

    private void onJsonUpdateCheckUserId(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            jsonObject.getString("User_Type");

        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }

    private void doIntersetReateselction() {
        StringRequest strRequest = new StringRequest(Request.Method.POST, "http://backend.example/digiapi/MasterData.ashx?method=loan001_checkconfirmstatus",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonUpdateProfileResponseInSelction(response);
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        startActivity(new Intent(DashboardActivity.this, ServerNoTFound.class));
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userid", userId);
                return params;
            }

        };
        StartupApplication.getInstance().addToRequestQueue(strRequest);
    }

    private void onJsonUpdateProfileResponseInSelction(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String status = jsonObject.getString("status");

            if (status.equalsIgnoreCase("true")) {
                doServerCallInterestRate();

            }

        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }

    private void implementToolbar() {
        img_toolbar_menu = findViewById(R.id.img_toolbar_menu);
        img_toolbar_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashboardActivity.this, UserAccountActivity.class);
                startActivity(intent);
            }
        });
    }

    private void addFeatureInitial() {
        View view = LayoutInflater.from(context).inflate(R.layout.row_feature_nopremium, null);
        String intro = getString(R.string.lbl_preoffer_intro);
        ((TextView) view.findViewById(R.id.txtview_nolimits)).setText(TextStyleUtils.getSpanString(context, intro, R.color.logo_color_new, "."));
        String benefit = getString(R.string.lbl_preoffer_benefit2);
        ((TextView) view.findViewById(R.id.txtview_referralprogram)).setText(benefit);
        view.setTag("initial");
        view.findViewById(R.id.txtview_startconversion).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), PaymentActivity.class);
                startActivity(intent);
            }
        });
        List<View> views = new ArrayList<>(1);
        views.add(view);
        chat(views, 0, false, 0);
    }

    private void chat(final List<View> inflateviews, int delay, final boolean toRemoveLast, final int itemdelay) {
        runnable = new Runnable() {
            @Override
            public void run() {
                addItemsRecursively(inflateviews, 0, itemdelay, toRemoveLast);
            }
        };
        handler.postDelayed(runnable, delay);
    }

    // Adds the views one by one, each after itemdelay, optionally showing a wait row in between.
    private void addItemsRecursively(final List viewitems, final int index, final int itemdelay, final boolean toRemoveLast) {
        if (viewitems.size() == index) {
            return;
        }
        if (toRemoveLast) {
            View waitView = LayoutInflater.from(context).inflate(R.layout.layout_scroll_waitperiod, null);
            linear_scroller.addView(waitView);
        }
        itemHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (toRemoveLast) {
                    linear_scroller.removeViewAt(linear_scroller.getChildCount() - 1);
                }
                View item = (View) viewitems.get(index);
                item.setLayoutParams(layoutParams);
                linear_scroller.addView(item);
                addItemsRecursively(viewitems, index + 1, itemdelay, toRemoveLast);
            }
        }, itemdelay);
    }

    public void showFlyingDialog(int resourceId, String title, String message) {
        MessageBottomSheetFragment fragment = new MessageBottomSheetFragment();
        Bundle bundle = new Bundle(4);
        bundle.putString(AppConstants.NavigatedFrom, TAG);
        bundle.putInt(AppConstants.ResourceID, resourceId);
        bundle.putString(AppConstants.Title, title);
        bundle.putString(AppConstants.Message, message);
        bundle.putBoolean(AppConstants.IsPremium, true);
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), MessageBottomSheetFragment.class.getSimpleName());
    }

    public void goPremium() {
        startActivity(new Intent(context, PaymentActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            imgview_toolbar_menu.setImageResource(R.drawable.vector_hamburger);
        }
    }


    String stxtloanEligibility, stxtlaontaken;

    private void doServerCall() {
        StringRequest strRequest = new StringRequest(Request.Method.POST, "http://backend.example/digiapi/MasterData.ashx?method=loan001_getwalletsumbyid",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        onJsonUpdateProfileResponse(response);
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        startActivity(new Intent(DashboardActivity.this, ServerNoTFound.class));
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userid", userId);
                return params;
            }

        };
        StartupApplication.getInstance().addToRequestQueue(strRequest);
    }

    private static DecimalFormat df2;

    private void onJsonUpdateProfileResponse(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            stxtview_dollar_amt = jsonObject.getString("Amount");

            dtxtview_dollar_amt = Double.parseDouble(stxtview_dollar_amt);
            dtxtview_dollar_amt = dtxtview_dollar_amt * 68;
            sdtxtview_dollar_amt = String.valueOf(df2.format(dtxtview_dollar_amt));
            if (UserInformatuion.sCountryName.equals("India")) {
                txtDollarValue.setText("₹");
                txtLendingDollarIcon.setText("₹");
                txtRunningLoanDollarIcon.setText("₹");
                txtValueDollar.setText("₹");
                txtview_dollar_amt.setText(sdtxtview_dollar_amt);
            } else if (!UserInformatuion.sCountryName.equals("India")) {
                txtDollarValue.setText("$");
                txtLendingDollarIcon.setText("$");
                txtRunningLoanDollarIcon.setText("$");
                txtValueDollar.setText("$");
                txtview_dollar_amt.setText(stxtview_dollar_amt);
            }
            UserInformatuion.walletAmount = stxtview_dollar_amt;

        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }

    private void doServerCall2() {
        StringRequest strRequest = new StringRequest(Request.Method.POST, "http://backend.example/digiapi/MasterData.ashx?method=loan001_walletsummarybyid",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        onJsonUpdateProfileResponse2(response);
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        startActivity(new Intent(DashboardActivity.this, ServerNoTFound.class));
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userid", userId);
                return params;
            }

        };
        StartupApplication.getInstance().addToRequestQueue(strRequest);
    }

    private TextView txtview_dollar_amt, txtValue, txtMoney, txtloanEligibility, txtlaontaken;
    TextView txtClosedLimit;
    LinearLayout lineraLayoutSwitch, linearLoanMesssage, linearLayoutWoow, linearLayoutApproved, linearLayoutApprovedLimit, linearLayoutUserStatus;
    Button btnLoanHistory, btnGetMoneyNow;
    double dtxtRunningLoanDollarIcon, dtxtview_dollar_amt;

    private void onJsonUpdateProfileResponse2(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.getString("Limit_Loan").equalsIgnoreCase("0.00")) {

                linearLoanMesssage.setVisibility(View.GONE);
                linearLayoutWoow.setVisibility(View.GONE);
                linearLoanMesssage.setVisibility(View.GONE);
                btnGetMoneyNow.setVisibility(View.GONE);
                linearLayoutUserStatus.setVisibility(View.VISIBLE);
                btnLoanHistory.setVisibility(View.GONE);
                lineraLayoutSwitch.setVisibility(View.VISIBLE);
                linearLayoutApprovedLimit.setVisibility(View.VISIBLE);
                linearLayoutApproved.setVisibility(View.VISIBLE);

            } else {

                stxtloanEligibility = jsonObject.getString("Limit_Loan");
                stxtlaontaken = jsonObject.getString("Total_Loan");

                stxtMoney = jsonObject.getString("Limit_Loan");
                stxtValue = jsonObject.getString("Limit_Loan");
                sAvailableFund = jsonObject.getString("Availble_Loan_Limit");
                sNext_Loan_Eligibility = jsonObject.getString("Next_Loan_Eligibility");
                stxtClosedLimit = jsonObject.getString("USED_LOAN_LIMIT");
                stxtClosedLimit1 = stxtClosedLimit;
                sNext_Loan_Eligibility1 = sNext_Loan_Eligibility;
                txtClosedLimit.setText(stxtClosedLimit1);
                txtloanEligibility.setText(sAvailableFund);
                txtMoney.setText(sNext_Loan_Eligibility);
                txtValue.setText(stxtloanEligibility);
                linearLoanMesssage.setVisibility(View.VISIBLE);
                linearLoanMesssage.setVisibility(View.VISIBLE);
                linearLoanMesssage.setVisibility(View.VISIBLE);
                btnGetMoneyNow.setVisibility(View.GONE);
                linearLayoutUserStatus.setVisibility(View.VISIBLE);
                btnLoanHistory.setVisibility(View.GONE);
                linearLayoutApproved.setVisibility(View.VISIBLE);
                linearLayoutApprovedLimit.setVisibility(View.VISIBLE);
                dtxtRunningLoanDollarIcon = Double.parseDouble(stxtlaontaken);
                dtxtRunningLoanDollarIcon = dtxtRunningLoanDollarIcon * 68;

                sdtxtRunningLoanDollarIcon = String.valueOf(df2.format(dtxtRunningLoanDollarIcon));


                if (UserInformatuion.sCountryName.equals("India")) {
                    txtlaontaken.setText((sdtxtRunningLoanDollarIcon));

                } else if (!UserInformatuion.sCountryName.equals("India")) {
                    txtlaontaken.setText((stxtlaontaken));


                }

                linearLayoutWoow.setVisibility(View.VISIBLE);
                lineraLayoutSwitch.setVisibility(View.VISIBLE);

            }


        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }

}
