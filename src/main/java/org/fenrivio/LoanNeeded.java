/*
 * Offers two loan paths: the traditional button opens TraditionalLoan, and the circle button
 * stores a first-run flag and opens SignupActivity. onCreate copies the two strings passed in
 * through the intent to fields before the buttons are bound.
 */
package org.fenrivio;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public class LoanNeeded extends AppCompatActivity {
    Button btnCircleLoan, btnTraditionalLoan;
    String androidId, IMEI_Number_Holder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loan_needed);
        Intent ivm = getIntent();
        // getStringExtra returns null when the starting intent lacks the key, so both fields may
        // be null.
        IMEI_Number_Holder = ivm.getStringExtra("IMEI_Number_Holder");
        androidId = ivm.getStringExtra("androidId");
        initView();

    }

    private void initView() {
        btnCircleLoan = (Button) findViewById(R.id.btnCircleLoan);
        btnTraditionalLoan = (Button) findViewById(R.id.btnTraditionalLoan);
        btnTraditionalLoan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Neither button finishes this screen, so going back from the next screen returns
                // here.
                startActivity(new Intent(LoanNeeded.this, TraditionalLoan.class));

            }
        });

        btnCircleLoan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // isfirstrun is set to true on every tap before SignupActivity opens. commit writes
                // it synchronously, so the value is saved before the next screen starts.
                SharedPreferences prefs = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
                Boolean isFirstRun = prefs.getBoolean("isfirstrun", true);
                prefs.edit().putBoolean("isfirstrun", true).commit();
                Intent intent = new Intent(LoanNeeded.this,SignupActivity.class);
                startActivity(intent);
            }
        });
    }

}
