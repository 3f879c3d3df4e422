/*
 * Static FAQ screen whose content comes entirely from the activity_faqs layout. initUI wires the
 * header arrow to the normal back behaviour and the home icon to the dashboard.
 */
package org.fenrivio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class FaqsActivity extends AppCompatActivity {

    private Button btn_backtohome;
    ImageView imgview_navigational_arrow;
    ImageView imgview_navigational_home;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faqs);
        initUI();

    }

    private void initUI() {

        //ImageView
        imgview_navigational_arrow = findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home = findViewById(R.id.imgview_navigational_home);

        // Delegates to onBackPressed so the arrow acts exactly like the system back key.
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Opens DashboardActivity on top without finishing this screen, so back from the dashboard
        // returns here.
        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(FaqsActivity.this,DashboardActivity.class);
                startActivity(intent);
            }
        });

    }
}
