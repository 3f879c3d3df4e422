/*
 * Shows the kyc_success_screen layout, whose confirm button starts DashboardActivity. The back key
 * is swallowed, so that button is the only way forward.
 */
package org.fenrivio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

/**
 * Shown by UpdateKyc after the KYC details were saved ("Status" "True").
 */
public class KYCSuccessScreen extends AppCompatActivity {

    Button button_confirm;
    static {
        // Runs once at class load, before onCreate inflates a layout that may use vector
        // resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kyc_success_screen);

        button_confirm = (Button) findViewById(R.id.button_confirm);

        button_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This screen is not finished, so it remains beneath the dashboard on the back
                // stack.
                Intent intent = new Intent(KYCSuccessScreen.this, DashboardActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Left empty so the back key does nothing; the previous screen can't be reached from here.
     */
    @Override
    public void onBackPressed() {
    }
}
