/*
 * Shows the outcome of a submitted idea. On create it checks for a network, binds the views and
 * sends two POST requests through the shared Volley queue of StartupApplication. doServerCall1
 * returns the idea's name, industry, investment range and description, which are copied into edit
 * fields. doServerCall returns a progress status; for Accepted or Rejected it also returns seven
 * factor scores and a total, drawn on two horizontal bar charts on a fixed 0 to 100 scale, while
 * Pending shows a waiting panel instead. The two responses arrive independently and touch separate
 * views, so their order does not matter.
 */
package org.fenrivio;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.utils.UserInformatuion;

/**
 * All view references and parsed values are package-private fields so the anonymous Volley and
 * click listeners can reach them after onCreate returns.
 */
public class IdeaAnalysisRptActivity extends AppCompatActivity {
    TextView txtFundingValue,txtseekBarTotal,txtseekBarInvestmentCapacity,txtseekBarEntryBarrier,txtseekBarMarketCompletion,
            txtseekBarCapitalValuation,txtseekBarIdeaWorth,txtseekBarIndustryFuture,txtseekBarCustomerReach;
    /**
     * Parsed float scores; each comes from Float.parseFloat on the matching string field and
     * becomes one bar length on the 0 to 100 axis.
     */
    float nsSeekBarTotal,nsSeekBarInvestmentCapacity,nsSeekBarEntryBarrier,nsSeekBarMarketCompletion,nsSeekBarCustomerReach,
            nsSeekBarCapitalValuation,nsSeekBarIdeaWorth,nsSeekBarIndustryFuture;
    /**
     * Raw score strings exactly as read from the factorN_value and score_value keys of the result
     * response; the Rejected branch checks them for emptiness before parsing.
     */
    String sSeekBarTotal,sSeekBarInvestmentCapacity,sSeekBarEntryBarrier,sSeekBarMarketCompletion,sSeekBarCustomerReach,
            sSeekBarCapitalValuation,sSeekBarIdeaWorth,sSeekBarIndustryFuture;
    /**
     * Idea details from the submission-check response, kept as strings and copied into the
     * matching EditText fields, plus the funding text from factor8_value.
     */
    String stxtview_Bussinessmanname1,stxtview_Indusrty1,stxtview_Idea_Description1,sminValue,smaxValue,stxtFundingValue;
    EditText txtview_Bussinessmanname1, txtview_Indusrty1, txtview_Idea_Description1,minValue, maxValue;
    SharedPreferences.Editor edt;
    SharedPreferences obj;
    /**
     * Read from the login preferences in onCreate and null when nothing is stored; sent as the
     * userid form field of the submission-check request.
     */
    String userId;
    /**
     * Expansion state read and flipped by both the imgPlus and imgPlus1 click listeners, so the
     * two toggles share one on/off state rather than keeping one each.
     */
    boolean flag = false;

    /**
     * Every one of these is disabled in initView, so the user cannot drag them.
     */
    SeekBar seekBarIndustryFuture,seekBarIndustryFuture1,seekBarIdeaWorth,seekBarCapitalValuation,seekBarMarketCompletion,
            seekBarCustomerReach,seekBarEntryBarrier,seekBarInvestmentCapacity,seekBarTotal;
    ImageView imgview_navigational_arrow,imgview_navigational_home,imgPlus,imgPlus1;
    private View view = null;
    private Dialog pDialog = null;
    String answer;
    LinearLayout sendLinearLayout,linearLayoutStatusPending,linearLayoutAnalysisReport;
    LinearLayout linearLayoutHorizontal,linearLayoutPieChart,linearLayoutWow,linearLayoutOops;
    /**
     * barChart holds the seven factor bars and barchart1 the single total-score bar; both get data
     * only when the result status is Accepted or Rejected.
     */
    HorizontalBarChart  barChart,barchart1;
    static {
        // Lets AppCompat inflate vector drawables referenced from resources on older platform
        // versions; a static block sets it before any layout of this class is inflated.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idea_analysis_rpt);
        // The stored user id must be read here, before initView queues the request whose getParams
        // sends it.
        obj = getSharedPreferences("login", MODE_PRIVATE);
        edt = obj .edit();
        userId = obj .getString("k1", null);
        edt.commit();
        int width = LinearLayout.LayoutParams.MATCH_PARENT;
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
        // The dialog window is sized to the full display width and height in pixels.
        int linearwidth = getResources().getDisplayMetrics().widthPixels * 1;
        int linearheight = getResources().getDisplayMetrics().heightPixels * 1;
        view = LayoutInflater.from(this).inflate(R.layout.layout_alert, null);
        pDialog = new Dialog(this,R.style.MyDialogTheme);
        pDialog.requestWindowFeature(1);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, params1);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(linearwidth, linearheight);

        // Runs before initView; when offline it opens InternetNotFound but does not finish this
        // activity, so the views are still bound and both requests are still queued.
        doCheckInternet();
        initView();
    }

   /**
    * Any active network counts as online; the type checks only set answer for WiFi or mobile, so
    * other network types leave answer unchanged and still count as connected.
    */
   private void doCheckInternet() {
       ConnectivityManager cm =(ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
       NetworkInfo netInfo = cm.getActiveNetworkInfo();
       if (netInfo != null) {
           if(netInfo.getType() == ConnectivityManager.TYPE_WIFI){
               answer = "You are connected to a WiFi Network";
           }
           if(netInfo.getType() == ConnectivityManager.TYPE_MOBILE){
               answer = "You are connected to a Mobile Network";
           }
       }else {
           Intent i = new Intent(IdeaAnalysisRptActivity.this, InternetNotFound.class);
           startActivity(i);
       }
   }

    private void initView() {
        // Keeps the soft keyboard hidden on entry even though several of the fields below are
        // EditText views.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        barChart = (HorizontalBarChart) findViewById(R.id.barchart);
        barchart1 = (HorizontalBarChart)findViewById(R.id.barchart1);

        imgPlus = (ImageView)findViewById(R.id.imgPlus);
        imgPlus1 = (ImageView)findViewById(R.id.imgPlus1);

        txtFundingValue = (TextView)findViewById(R.id.txtFundingValue);

        imgview_navigational_arrow = (ImageView) findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home = (ImageView) findViewById(R.id.imgview_navigational_home);
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Starts DashboardActivity on top of this screen without finishing it, so back returns
        // here.
        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(IdeaAnalysisRptActivity.this,
                        DashboardActivity.class);
                startActivity(i);
            }
        });

        txtview_Bussinessmanname1 = (EditText)findViewById(R.id.txtview_Bussinessmanname1);
        txtview_Indusrty1  = (EditText)findViewById(R.id.txtview_Indusrty1);
        minValue  = (EditText)findViewById(R.id.minValue);
        maxValue  = (EditText)findViewById(R.id.maxValue);
        txtview_Idea_Description1  = (EditText)findViewById(R.id.txtview_Idea_Description1);

        linearLayoutStatusPending  = (LinearLayout) findViewById(R.id.linearLayoutStatusPending);
        linearLayoutAnalysisReport  = (LinearLayout) findViewById(R.id.linearLayoutAnalysisReport);

        seekBarIndustryFuture1  = (SeekBar)findViewById(R.id.seekBarIndustryFuture1);
        seekBarIndustryFuture = (SeekBar) findViewById(R.id.seekBarIndustryFuture);
        seekBarIdeaWorth  = (SeekBar)findViewById(R.id.seekBarIdeaWorth);

        seekBarCapitalValuation  = (SeekBar)findViewById(R.id.seekBarCapitalValuation);
        seekBarMarketCompletion  = (SeekBar)findViewById(R.id.seekBarMarketCompletion);
        seekBarCustomerReach  = (SeekBar)findViewById(R.id.seekBarCustomerReach);

        seekBarEntryBarrier  = (SeekBar)findViewById(R.id.seekBarEntryBarrier);
        seekBarInvestmentCapacity  = (SeekBar)findViewById(R.id.seekBarInvestmentCapacity);
        seekBarTotal  = (SeekBar) findViewById(R.id.seekBarTotal);
        sendLinearLayout = (LinearLayout)findViewById(R.id.sendLinearLayout);

        txtseekBarTotal = (TextView)findViewById(R.id.txtseekBarTotal);
        txtseekBarInvestmentCapacity = (TextView)findViewById(R.id.txtseekBarInvestmentCapacity);
        txtseekBarEntryBarrier = (TextView)findViewById(R.id.txtseekBarEntryBarrier);
        txtseekBarMarketCompletion = (TextView)findViewById(R.id.txtseekBarMarketCompletion);
        txtseekBarCapitalValuation = (TextView)findViewById(R.id.txtseekBarCapitalValuation);
        txtseekBarIdeaWorth = (TextView)findViewById(R.id.txtseekBarIdeaWorth);
        txtseekBarIndustryFuture = (TextView)findViewById(R.id.txtseekBarIndustryFuture);
        txtseekBarCustomerReach = (TextView)findViewById(R.id.txtseekBarCustomerReach);
        linearLayoutPieChart = (LinearLayout)findViewById(R.id.linearLayoutPieChart);

        // With no change listener and every bar disabled below, the bars can only show values and
        // never react to touch.
        seekBarIndustryFuture1.setOnSeekBarChangeListener(null);
        seekBarIndustryFuture.setEnabled(false);
        seekBarIdeaWorth.setEnabled(false);
        seekBarCapitalValuation.setEnabled(false);
        seekBarMarketCompletion.setEnabled(false);
        seekBarCustomerReach.setEnabled(false);
        seekBarEntryBarrier.setEnabled(false);
        seekBarInvestmentCapacity.setEnabled(false);
        seekBarIndustryFuture1.setEnabled(false);
        seekBarTotal.setEnabled(false);

        linearLayoutHorizontal  = (LinearLayout) findViewById(R.id.linearLayoutHorizontal);
        linearLayoutWow  = (LinearLayout) findViewById(R.id.linearLayoutWow);
        linearLayoutOops  = (LinearLayout) findViewById(R.id.linearLayoutOops);

        imgPlus = (ImageView) findViewById(R.id.imgPlus);
        // On the first tap flag is false, so the factor chart container becomes visible and flag
        // turns true.
        imgPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(flag){
                    linearLayoutHorizontal.setVisibility(View.GONE);
                    flag = false;
                }else {
                    linearLayoutHorizontal.setVisibility(View.VISIBLE);
                    flag = true;
                }
            }
        });

       // Reads and flips the same flag as imgPlus: after one imgPlus tap sets flag to true, the
       // next imgPlus1 tap hides linearLayoutPieChart rather than showing it. The result response
       // also sets this layout's visibility.
       imgPlus1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(flag){
                    linearLayoutPieChart.setVisibility(View.GONE);
                    flag = false;
                }else {
                    linearLayoutPieChart.setVisibility(View.VISIBLE);
                    flag = true;
                }
            }
        });

        // Legends and descriptions are cleared on both charts, and animateY gives each a five
        // second vertical build-up.
        barChart.getLegend().setEnabled(false);
        barChart.setDescription("");
        barChart.animateY(5000);


        barchart1.getLegend().setEnabled(false);
        barchart1.setDescription("");
        barchart1.animateY(5000);
        // Both requests enter the queue at once and neither waits for the other; each response
        // handler updates its own set of views.
        doServerCall();
        doServerCall1();

    }

    /**
     * Asks the server for this user's submitted idea, posting userId as the userid form field; a
     * response goes to onJsonUpdateProfileResponse and any Volley error opens ServerNoTFound.
     */
    private void doServerCall1() {
        StringRequest updateRequest = new StringRequest(Request.Method.POST, "https://portal.example/digiapi/MasterData.ashx?method=loan001_checkideasubmission",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Log.e("Profile update response", s);
                        onJsonUpdateProfileResponse(s);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Intent i1 = new Intent(IdeaAnalysisRptActivity.this, ServerNoTFound.class);
                startActivity(i1);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(updateRequest);
    }

    /**
     * Expects a JSON object whose status reads true in any case, plus name, industry,
     * minInvestment, maxInvestment and ideadescription keys. Any other status shows a toast. All
     * five keys are read before any setText, so a missing key throws JSONException before a single
     * field is filled.
     */
    private void onJsonUpdateProfileResponse(String s) {
        try{

            JSONObject jobj = new JSONObject(s);
            String status = jobj.getString("status");
            if(status.equalsIgnoreCase("true")){
                stxtview_Bussinessmanname1  = jobj.getString("name");
                stxtview_Indusrty1   = jobj.getString("industry");
                sminValue   = jobj.getString("minInvestment");
                smaxValue   = jobj.getString("maxInvestment");
                stxtview_Idea_Description1   = jobj.getString("ideadescription");

                txtview_Bussinessmanname1.setText(stxtview_Bussinessmanname1);
                txtview_Indusrty1.setText(stxtview_Indusrty1);
                minValue.setText(sminValue);
                maxValue.setText(smaxValue);
                txtview_Idea_Description1.setText(stxtview_Idea_Description1);

            }else {
                Toast.makeText(IdeaAnalysisRptActivity.this, "Something Went Wrong", Toast.LENGTH_LONG).show();
            }

        }catch(JSONException e){
            Log.getStackTraceString(e);
        }
    }

    /**
     * Fetches the analysis result, posting UserInformatuion.userid rather than the preference
     * value that doServerCall1 sends; a response goes to onJsonUpdateProfileResponse1 and any
     * Volley error opens ServerNoTFound.
     */
    private void doServerCall() {
        StringRequest updateRequest = new StringRequest(Request.Method.POST,"https://portal.example/digiapi/MasterData.ashx?method=loan001_idearesult",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        onJsonUpdateProfileResponse1(s);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Intent i1 = new Intent(IdeaAnalysisRptActivity.this, ServerNoTFound.class);
                startActivity(i1);
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", UserInformatuion.userid);
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(updateRequest);
    }

    /**
     * Branches on the progress key, compared without regard to case. Accepted and Rejected both
     * parse the scores and fill the charts, then show linearLayoutWow or linearLayoutOops
     * respectively. Pending shows the waiting panel and hides the chart area. Any other value
     * changes nothing. JSON and number errors share one catch, so a bad value stops the method
     * partway and leaves visible whatever was already shown.
     */
    private void onJsonUpdateProfileResponse1(String s) {
        try{
            JSONObject jobj = new JSONObject(s);
            String Progress = jobj.getString("progress");

            if(Progress.equalsIgnoreCase("Accepted")){
                // Made visible before any parsing, so a later parse error leaves the chart area
                // showing with no data set.
                linearLayoutPieChart.setVisibility(View.VISIBLE);
                sSeekBarIndustryFuture   = jobj.getString("factor1_value");
                sSeekBarIdeaWorth   = jobj.getString("factor2_value");
                sSeekBarCapitalValuation   = jobj.getString("factor3_value");

                sSeekBarMarketCompletion   = jobj.getString("factor4_value");
                sSeekBarCustomerReach   = jobj.getString("factor5_value");
                sSeekBarEntryBarrier   = jobj.getString("factor6_value");

                sSeekBarInvestmentCapacity   = jobj.getString("factor7_value");
                sSeekBarTotal   = jobj.getString("score_value");
                // factor8_value is only shown as text and never parsed, so it need not be numeric.
                stxtFundingValue = jobj.getString("factor8_value");
                String txtview_Investment_Value1 = String.valueOf(stxtFundingValue);
                txtFundingValue.setText(txtview_Investment_Value1);

                // No empty check in this branch: an empty or non-numeric factor throws
                // NumberFormatException, which the catch absorbs before either chart receives
                // data.
                nsSeekBarIndustryFuture = Float.parseFloat(sSeekBarIndustryFuture);
                nsSeekBarIdeaWorth  = Float.parseFloat(sSeekBarIdeaWorth);
                nsSeekBarCapitalValuation = Float.parseFloat(sSeekBarCapitalValuation);

                nsSeekBarMarketCompletion = Float.parseFloat(sSeekBarMarketCompletion);
                nsSeekBarCustomerReach = Float.parseFloat(sSeekBarCustomerReach);
                nsSeekBarEntryBarrier = Float.parseFloat(sSeekBarEntryBarrier);

                nsSeekBarInvestmentCapacity = Float.parseFloat(sSeekBarInvestmentCapacity);
                nsSeekBarTotal = Float.parseFloat(sSeekBarTotal);

                // Fixing the axis at 0 to 100 keeps bar lengths comparable between responses; a
                // factor of 40 always spans 40 percent of the range, whatever the other factors
                // are.
                barChart.getAxisLeft().setAxisMaxValue(100f);
                barChart.getAxisLeft().setAxisMinValue(0f);
                ArrayList<BarEntry> barEntries = new ArrayList<>();
                // The second argument is the x index that ties each bar to the label at the same
                // position in Labels, so index 0 is Investment_Capacity from factor7_value and
                // index 6 is Industry_Future from factor1_value; reordering one list without the
                // other mislabels the bars.
                barEntries.add(new BarEntry(nsSeekBarInvestmentCapacity, 0));
                barEntries.add(new BarEntry(nsSeekBarEntryBarrier, 1));
                barEntries.add(new BarEntry(nsSeekBarCustomerReach, 2));
                barEntries.add(new BarEntry(nsSeekBarMarketCompletion, 3));
                barEntries.add(new BarEntry(nsSeekBarCapitalValuation, 4));
                barEntries.add(new BarEntry(nsSeekBarIdeaWorth, 5));
                barEntries.add(new BarEntry(nsSeekBarIndustryFuture, 6));

                ArrayList<BarEntry> barEntries1 = new ArrayList<>();
                // The total gets its own chart with one bar at index 0, labelled by total_score.
                barEntries1.add(new BarEntry(nsSeekBarTotal, 0));

                //create a dataset and give it a type
                BarDataSet barDataSet = new BarDataSet(barEntries, "Cells");
                BarDataSet barDataSet1 = new BarDataSet(barEntries1, "Cells");


                //initialize the Bardata with argument labels and dataSet
                ArrayList<String> Labels = new ArrayList<>();
                Labels.add(getString(R.string.Investment_Capacity));
                Labels.add(getString(R.string.Entry_Barrier));
                Labels.add(getString(R.string.Customer_Reach));
                Labels.add(getString(R.string.Market_Completion));
                Labels.add(getString(R.string.Capital_Valuation));
                Labels.add(getString(R.string.Idea_Worth));
                Labels.add(getString(R.string.Industry_Future));


                barchart1.getAxisLeft().setAxisMaxValue(100f);
                barchart1.getAxisLeft().setAxisMinValue(0f);
                ArrayList<String> Labels1 = new ArrayList<>();
                Labels1.add(getString(R.string.total_score));

                // PercentFormatter adds a percent sign to the raw value without scaling it, so
                // scores are read as already in the 0 to 100 range; a total of 72.5 is labelled
                // 72.5 %.
                BarData data1 = new BarData(Labels1, barDataSet1);
                data1.setValueFormatter(new PercentFormatter());
                barchart1.setData(data1);
                // An 80 percent bar space leaves most of each slot empty, so the single bar is
                // drawn thin.
                barDataSet1.setBarSpacePercent(80f);
                barDataSet1.setAxisDependency(YAxis.AxisDependency.LEFT);

                barchart1.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                // The disabled left axis still supplies the fixed 0 to 100 range set above;
                // disabling it only hides its line and labels.
                barchart1.getAxisLeft().setEnabled(false);
                barchart1.getAxisRight().setEnabled(false);
                barDataSet1.setColors(ColorTemplate.COLORFUL_COLORS);

                BarData data = new BarData(Labels, barDataSet);
                data.setValueFormatter(new PercentFormatter());
                barChart.setData(data);
                barDataSet.setBarSpacePercent(80f);
                barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);

                barChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                barChart.getAxisLeft().setEnabled(false);
                barChart.getAxisRight().setEnabled(false);
                barDataSet.setColors(ColorTemplate.COLORFUL_COLORS);
                // Shown only for Accepted; Rejected shows linearLayoutOops instead, and neither
                // branch hides the other's panel.
                linearLayoutWow.setVisibility(View.VISIBLE);
            }
            else if(Progress.equalsIgnoreCase("Rejected")){
                // Repeats the Accepted steps, except that factor8_value is not read, so
                // txtFundingValue keeps its layout text, and the first six factors turn an empty
                // string into 0 instead of throwing.
                linearLayoutPieChart.setVisibility(View.VISIBLE);
                sSeekBarIndustryFuture   = jobj.getString("factor1_value");
                sSeekBarIdeaWorth   = jobj.getString("factor2_value");
                sSeekBarCapitalValuation   = jobj.getString("factor3_value");

                sSeekBarMarketCompletion   = jobj.getString("factor4_value");
                sSeekBarCustomerReach   = jobj.getString("factor5_value");
                sSeekBarEntryBarrier   = jobj.getString("factor6_value");

                sSeekBarInvestmentCapacity   = jobj.getString("factor7_value");
                sSeekBarTotal   = jobj.getString("score_value");

                // Example: a factor1_value of "" gives nsSeekBarIndustryFuture 0 and a zero-length
                // bar, while "35" gives a bar of 35.
                if(!sSeekBarIndustryFuture.isEmpty()){
                    nsSeekBarIndustryFuture = Float.parseFloat(sSeekBarIndustryFuture);
                }else if(sSeekBarIndustryFuture.isEmpty()) {
                    nsSeekBarIndustryFuture = 0;
                }
                if(!sSeekBarIdeaWorth.isEmpty()){
                    nsSeekBarIdeaWorth  = Float.parseFloat(sSeekBarIdeaWorth);
                }else if(sSeekBarIdeaWorth.isEmpty()) {
                    nsSeekBarIdeaWorth = 0;
                }
                if(!sSeekBarCapitalValuation.isEmpty()){
                    nsSeekBarCapitalValuation = Float.parseFloat(sSeekBarCapitalValuation);
                }else if(sSeekBarCapitalValuation.isEmpty()) {
                    nsSeekBarCapitalValuation = 0;
                }

                if(!sSeekBarMarketCompletion.isEmpty()){
                    nsSeekBarMarketCompletion = Float.parseFloat(sSeekBarMarketCompletion);
                }else if(sSeekBarMarketCompletion.isEmpty()) {
                    nsSeekBarMarketCompletion = 0;
                }
                if(!sSeekBarCustomerReach.isEmpty()){
                    nsSeekBarCustomerReach = Float.parseFloat(sSeekBarCustomerReach);
                }else if(sSeekBarCustomerReach.isEmpty()) {
                    nsSeekBarCustomerReach = 0;
                }
                if(!sSeekBarEntryBarrier.isEmpty()){
                    nsSeekBarEntryBarrier = Float.parseFloat(sSeekBarEntryBarrier);
                }else if(sSeekBarEntryBarrier.isEmpty()) {
                    nsSeekBarEntryBarrier = 0;
                }
                if(!sSeekBarInvestmentCapacity.isEmpty()){
                    nsSeekBarInvestmentCapacity = Float.parseFloat(sSeekBarInvestmentCapacity);
                }else if(!sSeekBarInvestmentCapacity.isEmpty()) {
                    nsSeekBarInvestmentCapacity = 0;
                }
                if(!sSeekBarTotal.isEmpty()){
                    nsSeekBarTotal = Float.parseFloat(sSeekBarTotal);
                }else if(!sSeekBarInvestmentCapacity.isEmpty()) {
                    nsSeekBarTotal = 0;
                }

                ArrayList<BarEntry> barEntries = new ArrayList<>();
                barEntries.add(new BarEntry(nsSeekBarInvestmentCapacity, 0));
                barEntries.add(new BarEntry(nsSeekBarEntryBarrier, 1));
                barEntries.add(new BarEntry(nsSeekBarCustomerReach, 2));
                barEntries.add(new BarEntry(nsSeekBarMarketCompletion, 3));
                barEntries.add(new BarEntry(nsSeekBarCapitalValuation, 4));
                barEntries.add(new BarEntry(nsSeekBarIdeaWorth, 5));
                barEntries.add(new BarEntry(nsSeekBarIndustryFuture, 6));

                ArrayList<BarEntry> barEntries1 = new ArrayList<>();
                barEntries1.add(new BarEntry(nsSeekBarTotal, 0));

                //create a dataset and give it a type
                BarDataSet barDataSet = new BarDataSet(barEntries, "Cells");
                BarDataSet barDataSet1 = new BarDataSet(barEntries1, "Cells");

                // The axis bounds are set after the entries are built, unlike the Accepted branch,
                // but still before setData, so both charts end up with the same 0 to 100 range.
                barChart.getAxisLeft().setAxisMaxValue(100f);
                barChart.getAxisLeft().setAxisMinValue(0f);
                //initialize the Bardata with argument labels and dataSet
                ArrayList<String> Labels = new ArrayList<>();
                Labels.add(getString(R.string.Investment_Capacity));
                Labels.add(getString(R.string.Entry_Barrier));
                Labels.add(getString(R.string.Customer_Reach));
                Labels.add(getString(R.string.Market_Completion));
                Labels.add(getString(R.string.Capital_Valuation));
                Labels.add(getString(R.string.Idea_Worth));
                Labels.add(getString(R.string.Industry_Future));

                barchart1.getAxisLeft().setAxisMaxValue(100f);
                barchart1.getAxisLeft().setAxisMinValue(0f);
                ArrayList<String> Labels1 = new ArrayList<>();
                Labels1.add(getString(R.string.total_score));

                BarData data1 = new BarData(Labels1, barDataSet1);
                data1.setValueFormatter(new PercentFormatter());
                barchart1.setData(data1);
                barDataSet1.setBarSpacePercent(80f);
                barDataSet1.setAxisDependency(YAxis.AxisDependency.LEFT);

                barchart1.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                barchart1.getAxisLeft().setEnabled(false);
                barchart1.getAxisRight().setEnabled(false);
                barDataSet1.setColors(ColorTemplate.COLORFUL_COLORS);

                BarData data = new BarData(Labels, barDataSet);
                data.setValueFormatter(new PercentFormatter());
                barChart.setData(data);
                barDataSet.setBarSpacePercent(80f);
                barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);

                barChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                barChart.getAxisLeft().setEnabled(false);
                barChart.getAxisRight().setEnabled(false);
                barDataSet.setColors(ColorTemplate.COLORFUL_COLORS);

                linearLayoutOops.setVisibility(View.VISIBLE);
            }
            else if(Progress.equalsIgnoreCase("Pending")){
                // No score key is read here, so a Pending response need not carry any factor
                // values.
                linearLayoutStatusPending.setVisibility(View.VISIBLE);
                linearLayoutPieChart.setVisibility(View.GONE);
                // sendLinearLayout is hidden only in this branch; Accepted and Rejected leave it
                // as laid out.
                sendLinearLayout.setVisibility(View.GONE);
            }
        }catch(JSONException | NumberFormatException e){
            Log.getStackTraceString(e);
        }
    }
}
