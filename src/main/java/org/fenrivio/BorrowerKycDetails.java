/*
 * Inflates borrower_kyc_details and makes its Back button act like the system back key, which
 * finishes this screen and returns to the one that opened it.
 */
package org.fenrivio;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

/**
 * Opened from a borrower row, which passes no borrower data, so it can only show a static
 * "working on it" notice.
 */
public class BorrowerKycDetails extends AppCompatActivity {
    static {
        // Sets AppCompat's process-wide vector-drawable flag when the class loads, before any
        // instance exists.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    Button btn_Back;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.borrower_kyc_details);
        initView();
    }

    private void initView() {
        btn_Back = (Button) findViewById(R.id.btn_Back);
        btn_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
