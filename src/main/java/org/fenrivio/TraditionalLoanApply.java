/*
 * Shows the traditional loan application screen, where both the back arrow and the home icon open
 * the dashboard.
 */
package org.fenrivio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public class TraditionalLoanApply extends AppCompatActivity {

    ImageView imgview_navigational_arrow,imgview_navigational_home;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.traditionalloan_apply);

        imgview_navigational_arrow=(ImageView)findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home=(ImageView)findViewById(R.id.imgview_navigational_home);

        // Starts the dashboard with a plain intent instead of calling onBackPressed, so this
        // screen is not finished here and stays below the dashboard.
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(TraditionalLoanApply.this,DashboardActivity.class));
            }
        });

        // Uses the same target as the arrow, so the two icons behave the same.
        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(TraditionalLoanApply.this,DashboardActivity.class));
            }
        });
    }
}
