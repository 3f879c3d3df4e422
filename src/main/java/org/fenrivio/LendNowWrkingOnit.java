/*
 * Shows the shared working_on_it placeholder layout; its one button starts DashboardActivity.
 */
package org.fenrivio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * "We are working on it" placeholder page. Home opens the dashboard.
 */
public class LendNowWrkingOnit extends AppCompatActivity {

    Button btn_Home;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.working_on_it);
        btn_Home = (Button) findViewById(R.id.btn_Home);
        btn_Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No flags are set and finish() is not called, so this placeholder stays on the
                // back stack under the dashboard.
                Intent intent = new Intent(LendNowWrkingOnit.this, DashboardActivity.class);
                startActivity(intent);
            }
        });
    }
}
