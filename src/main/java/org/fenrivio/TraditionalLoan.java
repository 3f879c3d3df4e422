/*
 * Shows the traditional loan screen with two buttons: back returns to the previous screen, and
 * close ends the whole app.
 */
package org.fenrivio;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public class TraditionalLoan extends AppCompatActivity {
    Button btnClose,btnBack;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.traditional_loan);

        initView();
    }

    private void initView() {
        btnClose=(Button)findViewById(R.id.btnClose);
        btnBack=(Button)findViewById(R.id.btnBack);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // close the app
                finishAffinity();
                // finishAffinity finishes this activity and the ones below it in the task that
                // share its affinity, and System.exit then stops the process at once, without
                // waiting for those activities to finish.
                System.exit(0);
            }
        });
    }
}
