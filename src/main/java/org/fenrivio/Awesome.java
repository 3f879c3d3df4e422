/*
 * Landing screen whose button opens LoginActivity. When it is created it checks for an active
 * network and opens InternetNotFound if there is none. The back key is disabled.
 */
package org.fenrivio;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

public class Awesome extends AppCompatActivity {
    String answer;
    Button button_Login_Now;

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.awesom);


        button_Login_Now =(Button)findViewById(R.id.button_Login_Now);
        button_Login_Now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(Awesome.this,LoginActivity.class));
            }
        });

        doCheckInternet();
    }


    /**
     * getActiveNetworkInfo returns null when there is no default network; that case opens
     * InternetNotFound. The check runs only from onCreate, so it is not repeated when the user
     * returns to this screen. Network types other than WiFi or mobile leave answer null.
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
            startActivity(new Intent(Awesome.this,InternetNotFound.class));
        }
    }

    /**
     * Empty and without super, so back does nothing.
     */
    @Override
    public void onBackPressed() {

    }
}
