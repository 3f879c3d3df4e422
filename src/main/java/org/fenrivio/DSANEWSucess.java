/*
 * Shows a final success screen after a DSA step and routes every exit to DashboardActivity.
 * onCreate checks connectivity, prepares a full-screen, title-less, non-cancellable Dialog from
 * layout_alert and reads the "value" extra. It then wires the back arrow, home icon and login
 * button to start the dashboard. Because the back key is swallowed by the empty onBackPressed,
 * those three controls are the only way off the screen.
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

public class DSANEWSucess extends AppCompatActivity {

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    Dialog pDialog = null;
    private View view = null;
    TextView your_account_verify_now;
    Button button_Login_Now;
    ImageView imgview_navigational_arrow;
    ImageView imgview_navigational_home;
    String answer;
    String value;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dsa_new_sucess);

        doCheckInternet();
        LinearLayout.LayoutParams mParam6 = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Multiplying by 1 keeps the raw display size, so on a 1080×2340-pixel screen the dialog
        // window is set to 1080×2340 and covers the whole display.
        int  width = (int) ((getResources().getDisplayMetrics().widthPixels) * 1);
        int  height = (int) ((getResources().getDisplayMetrics().heightPixels) * 1);
        view = LayoutInflater.from(this).inflate(R.layout.layout_alert, null);
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With both outside touches and cancel disabled, the dialog, once shown, can only be
        // closed from code.
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, mParam6);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(width, height);

        // Null when the launching intent has no "value" extra.
        value=getIntent().getStringExtra("value");

        your_account_verify_now=(TextView)findViewById(R.id.your_account_verify_now);
        button_Login_Now=(Button)findViewById(R.id.button_Login_Now);
        imgview_navigational_arrow=(ImageView)findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home=(ImageView)findViewById(R.id.imgview_navigational_home);

        // The arrow starts the dashboard instead of going back, matching the blocked back key.
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DSANEWSucess.this,DashboardActivity.class);
                startActivity(intent);
            }
        });
        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DSANEWSucess.this,DashboardActivity.class);
                startActivity(intent);
            }
        });
        button_Login_Now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DSANEWSucess.this,DashboardActivity.class);
                startActivity(intent);
            }
        });

    }
    /**
     * No active network starts InternetNotFound without finishing this activity; answer records
     * only Wi-Fi or mobile connections.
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
            Intent intent = new Intent(DSANEWSucess.this, InternetNotFound.class);
            startActivity(intent);
        }
    }
    /**
     * Leaving this empty, without calling super, is what keeps the back key from closing the
     * screen.
     */
    @Override
    public void onBackPressed() {

    }
}
