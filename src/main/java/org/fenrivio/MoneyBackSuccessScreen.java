/*
 * Final confirmation screen whose only way out is the button. The button opens DashboardActivity
 * without finishing this activity, so this screen stays on the back stack.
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
 * Shown by VerifyMobileNumberOtpSent when the money-back request answers status "true". Back
 * navigation is disabled on this screen.
 */
public class MoneyBackSuccessScreen extends AppCompatActivity {

    Button btn_Home;
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.money_back_success_screen);

        btn_Home = (Button) findViewById(R.id.btn_Home);

        btn_Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MoneyBackSuccessScreen.this, DashboardActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Left empty so the back key has no effect and the dashboard button is the only way forward.
     */
    @Override
    public void onBackPressed() {
    }
}
