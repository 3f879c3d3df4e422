/*
 * Shows the other-loan history layout and offers three ways out, the back arrow, the home icon and
 * a dashboard button, and each of them starts DashboardActivity. The screen loads no data and
 * sends no requests.
 */
package org.fenrivio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public class OtherLoanHistory extends AppCompatActivity {
    ImageView imgview_navigational_arrow,imgview_navigational_home;
    Button btnDashboard;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.otherloanhistory);
        initView();
    }
    private void initView(){
        imgview_navigational_arrow=findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home=findViewById(R.id.imgview_navigational_home);
        btnDashboard=findViewById(R.id.btnDashboard);
        // The back arrow also starts a new DashboardActivity instead of calling onBackPressed.
        // None of the three handlers finishes this activity, so it stays under the dashboard and
        // the back key can return to it.
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(OtherLoanHistory.this,
                        DashboardActivity.class);
                startActivity(intent);
            }
        });
        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(OtherLoanHistory.this,
                        DashboardActivity.class);
                startActivity(intent);
            }
        });
        btnDashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(OtherLoanHistory.this,
                        DashboardActivity.class);
                startActivity(intent);
            }
        });
    }
}
