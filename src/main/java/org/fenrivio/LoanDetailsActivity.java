package org.fenrivio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Loan details page, opened with no extras (dashboard loan-history button, LoanAdapterB rows).
 * Home opens the dashboard.
 */
public class LoanDetailsActivity extends AppCompatActivity {

    Button btn_Home;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loan_details_activity);
        btn_Home = (Button) findViewById(R.id.btn_Home);
        btn_Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoanDetailsActivity.this, DashboardActivity.class);
                startActivity(intent);
            }
        });
    }
}
