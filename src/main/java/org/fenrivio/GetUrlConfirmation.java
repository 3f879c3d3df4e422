/*
 * Confirmation screen that offers to go on to BitcoinPayment or to return to DashboardActivity.
 * onCreate checks connectivity first and opens InternetNotFound when no network is active, then
 * builds a full-screen non-cancelable dialog and calls initView to attach click handlers. Each
 * handler starts a new activity: the confirm button opens BitcoinPayment, while cancel, the back
 * arrow and the home icon all open DashboardActivity.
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

public class GetUrlConfirmation extends AppCompatActivity {
    ImageView imgview_navigational_arrow, imgview_navigational_home;
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
Button btnConfirm,btnCancel;
    private Dialog pDialog = null;
    private View view = null;

    String answer;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.get_url_confirmation);

        // Here the connectivity check runs before the dialog is built; when it starts
        // InternetNotFound, onCreate still continues.
        doCheckInternet();
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Multiplying by 1.00 keeps the full display size, so the dialog fills the screen.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 1.00);
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 1.00);
        LayoutInflater inflater = LayoutInflater.from(this);
        view = inflater.inflate(R.layout.layout_alert, null);
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, params);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(width, height);


        initView();
    }

    private void doCheckInternet() {
        ConnectivityManager connManager1 = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null result means no active network and opens InternetNotFound; otherwise answer
        // records whether the network is Wi-Fi or mobile.
        NetworkInfo mWifi = connManager1.getActiveNetworkInfo();

        if (mWifi != null) {
            if (mWifi.getType() == ConnectivityManager.TYPE_WIFI) {
                answer = "You are connected to a WiFi Network";
            }

            if (mWifi.getType() == ConnectivityManager.TYPE_MOBILE) {
                answer = "You are connected to a Mobile Network";
            }
        } else {
            Intent intentReg = new Intent(GetUrlConfirmation.this, InternetNotFound.class);
            startActivity(intentReg);
        }

    }

    private void initView() {
        btnConfirm=findViewById(R.id.btnConfirm);
        btnCancel=findViewById(R.id.btnCancel);
        imgview_navigational_arrow = findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home = findViewById(R.id.imgview_navigational_home);
        // The back arrow does not call onBackPressed here; it starts a new DashboardActivity, as
        // the home icon and cancel do.
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intentReg = new Intent(GetUrlConfirmation.this, DashboardActivity.class);
                startActivity(intentReg);
            }
        });

        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // on below line we are starting a new activity.
                Intent intentReg = new Intent(GetUrlConfirmation.this, DashboardActivity.class);
                startActivity(intentReg);
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm is the only way forward to BitcoinPayment, and no extras are passed with
                // it.
                Intent intentReg = new Intent(GetUrlConfirmation.this, BitcoinPayment.class);
                startActivity(intentReg);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentReg = new Intent(GetUrlConfirmation.this, DashboardActivity.class);
                startActivity(intentReg);
            }
        });

    }
}
