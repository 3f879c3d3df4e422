/*
 * Shows the screen that follows a successful bank withdrawal and sends the user on to
 * DashboardActivity. onCreate builds a full-screen alert dialog from layout_alert, binds the three
 * controls and checks connectivity, opening InternetNotFound when there is no active network. The
 * login button, home icon and arrow icon all open DashboardActivity in the same way. Back presses
 * are swallowed, so those three controls are the only way off this screen.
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

public class BankConfirmationScreen extends AppCompatActivity {

    Button button_Login_Now;
    String answer;
    ImageView imgview_navigational_home;
    ImageView imgview_navigational_arrow;
    private Dialog pDialog = null;
    private View view = null;

    static {
        // Runs once when the class loads, before any instance's onCreate, so vector drawables
        // referenced from resources can be inflated on older platforms.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bankconfirmationscreen);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Multiplying by 1 keeps the full display size, so the dialog window is sized to cover the
        // whole screen.
        int width = 1 * getResources().getDisplayMetrics().widthPixels;
        int height = 1 * getResources().getDisplayMetrics().heightPixels;
        view = LayoutInflater.from(this).inflate(R.layout.layout_alert, null);
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, layoutParams);
        // With both cancel flags off, neither a back press nor a touch outside can close the
        // dialog; only code can dismiss it.
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(width, height);

        button_Login_Now = (Button)findViewById(R.id.button_Login_Now);
        imgview_navigational_home = (ImageView)findViewById(R.id.imgview_navigational_home);
        imgview_navigational_arrow = (ImageView)findViewById(R.id.imgview_navigational_arrow);

        // Runs before the listeners are attached. When it starts InternetNotFound, this activity
        // is not finished and setup continues underneath.
        doCheckInternet();

        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BankConfirmationScreen.this, DashboardActivity.class);
                startActivity(intent);

            }
        });

        button_Login_Now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BankConfirmationScreen.this, DashboardActivity.class);
                startActivity(intent);
            }
        });
        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BankConfirmationScreen.this, DashboardActivity.class);
                startActivity(intent);

            }
        });


    }

    /**
     * Empty override that does not call super, so back neither finishes this activity nor returns
     * to the previous screen.
     */
    public void onBackPressed() {
    }

    private void doCheckInternet() {
        ConnectivityManager cm =  (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, and that is the only
        // case routed to InternetNotFound. A connected network of any type other than WiFi or
        // mobile leaves answer unset.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) { // connected to the internet
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                // connected to wifi
                answer = "You are connected to a WiFi Network";
            }
            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                // connected to the mobile provider's data plan
                answer = "You are connected to a Mobile Network";
            }
        }else {
            Intent intent = new Intent(this, InternetNotFound.class);
            startActivity(intent);

        }

    }
}
