/*
 * Success screen after bank account details are saved. The back arrow, the home icon and the Home
 * button all open DashboardActivity. When created, it checks for an active network and opens
 * InternetNotFound when there is none. The back key is disabled.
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
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

public class BankAccountDetalSucessScreen extends AppCompatActivity {
    String answer;
    Button btn_Home;
    ImageView imgview_navigational_arrow;
    ImageView imgview_navigational_home;

    private View view = null;
    private Dialog pDialog = null;

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bank_account_details);

        LinearLayout.LayoutParams mParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int widthpix = getResources().getDisplayMetrics().widthPixels * 1;
        int heightpix = getResources().getDisplayMetrics().heightPixels * 1;
        view = LayoutInflater.from(BankAccountDetalSucessScreen.this).inflate(R.layout.layout_alert, null);
        pDialog = new Dialog(BankAccountDetalSucessScreen.this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, mParam);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(widthpix, heightpix);
        // Listeners are wired before the network check, so the screen works once the user returns
        // from InternetNotFound.
        initView();
        doCheckInternet();

    }

    /**
     * Same check as the other screens: a null active network opens InternetNotFound, and any other
     * network type than WiFi or mobile leaves answer null.
     */
    private void doCheckInternet() {
        ConnectivityManager cm =(ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            // connected to the internet
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                this.answer = "You are connected to a WiFi Network";
            }
            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                this.answer = "You are connected to a Mobile Network";
            }
        } else {
            startActivity(new Intent(BankAccountDetalSucessScreen.this,InternetNotFound.class));
        }
    }

    /**
     * All three controls start a new DashboardActivity without finishing this screen, so it
     * remains underneath in the back stack.
     */
    private void initView() {
        imgview_navigational_arrow = (ImageView)findViewById(R.id.imgview_navigational_arrow);
        btn_Home = (Button)findViewById(R.id.btn_Home);
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(BankAccountDetalSucessScreen.this, DashboardActivity.class);
                startActivity(i);
            }
        });
        imgview_navigational_home = (ImageView)findViewById(R.id.imgview_navigational_home);
        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(BankAccountDetalSucessScreen.this, DashboardActivity.class);
                startActivity(i);
            }
        });
        btn_Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BankAccountDetalSucessScreen.this, DashboardActivity.class));
            }
        });
    }

    /**
     * Empty override without super, so back navigation is blocked.
     */
    @Override
    public void onBackPressed() {

    }
}
