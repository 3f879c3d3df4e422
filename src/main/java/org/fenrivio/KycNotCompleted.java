/*
 * Shows the kyc_not_completed layout. Its single button starts UpdateKyc, and the back key does
 * nothing, so the KYC form is the only route onward from here.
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
 * Shown by the dashboard when the KYC status is PENDING, and by VerifyMobileNumberOtpSent when
 * the OTP reply is "already_updated". The only way on is the KYC form.
 */
public class KycNotCompleted extends AppCompatActivity {

    Button btnUpdateKyc;
    static {
        // Runs once when the class loads, before any onCreate inflates a layout that may use
        // vector resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kyc_not_completed);

        btnUpdateKyc = (Button) findViewById(R.id.btnUpdateKyc);

        btnUpdateKyc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No flags are set and this activity is not finished, so back on the KYC form
                // returns to this screen.
                Intent intent = new Intent(KycNotCompleted.this, UpdateKyc.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Empty on purpose so the back key has no effect.
     */
    @Override
    public void onBackPressed() {
    }
}
