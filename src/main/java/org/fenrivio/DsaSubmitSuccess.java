/*
 * Confirms a submitted DSA application and sends the user on to DashboardActivity. onCreate checks
 * connectivity, then calls initView, which prepares a full-screen non-cancellable Dialog from
 * layout_alert, fills the success message and wires the controls. Both the home icon and btn_Home
 * start the dashboard; btn_Home is handled by this activity's own onClick. The back key is
 * disabled by the empty onBackPressed.
 */
package org.fenrivio;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import org.fenrivio.utils.TextStyleUtils;

/**
 * Implementing View.OnClickListener lets btn_Home register the activity itself. onClick ignores
 * which view fired, so anything else registered with this listener would also open the dashboard.
 */
public class DsaSubmitSuccess extends AppCompatActivity implements View.OnClickListener {

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    Dialog pDialog = null;
    private View view = null;
    ImageView imgview_navigational_arrow;
    String answer;
    ImageView imgview_navigational_home;
    Button btn_Home;
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dsasuccess);
        // Runs before initView, so with no active network InternetNotFound is started while this
        // screen is still built behind it.
        doCheckInternet();
        initView();
    }

    private void initView() {
        LinearLayout.LayoutParams mParam6 = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Full display size in pixels, unscaled; for example, a 1080×1920 screen gives a 1080×1920
        // dialog window.
        int  width = (int) ((getResources().getDisplayMetrics().widthPixels) * 1);
        int  height = (int) ((getResources().getDisplayMetrics().heightPixels) * 1);
        view = LayoutInflater.from(this).inflate(R.layout.layout_alert, null);
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, mParam6);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(width, height);

        imgview_navigational_arrow=(ImageView)findViewById(R.id.imgview_navigational_arrow);

        String sourceString = getString(R.string.lbl_share_your_idea_success);
        final TextView txtShareIdeaSuccessMessage = (TextView) findViewById(R.id.txtShareIdeaSuccessMessage1);
        // The message is the output of TextStyleUtils.getSpanString, given the application
        // context, the lbl_share_your_idea_success text, the logo_color_new colour resource and
        // ".".
        txtShareIdeaSuccessMessage.setText(TextStyleUtils.getSpanString(getApplicationContext(),sourceString, R.color.logo_color_new, "."));

        btn_Home=(Button)findViewById(R.id.btn_Home);
        imgview_navigational_home=(ImageView)findViewById(R.id.imgview_navigational_home);
        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DsaSubmitSuccess.this,DashboardActivity.class);
                startActivity(intent);
            }
        });
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        btn_Home.setOnClickListener(this);

    }
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(DsaSubmitSuccess.this, DashboardActivity.class);
        startActivity(intent);
    }

    /**
     * Empty override without calling super, so the back key leaves this screen open and the
     * dashboard controls are the exits.
     */
    @Override
    public void onBackPressed() {

    }
    /**
     * A null active network starts InternetNotFound without finishing this activity; answer is set
     * only for Wi-Fi or mobile networks.
     */
    private void doCheckInternet(){
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                answer = "You are connected to a WiFi Network";
            }
            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                answer = "You are connected to a Mobile Network";
            }
        } else {
            Intent intent = new Intent(DsaSubmitSuccess.this, InternetNotFound.class);
            startActivity(intent);
        }
    }
}
