/*
 * Confirmation screen whose back arrow, home icon and Login Now button all open DashboardActivity,
 * while the system back button is swallowed. startActivity leaves this screen on the back stack
 * beneath the dashboard.
 */
package org.fenrivio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public class PlacementIdSuccessScreen extends AppCompatActivity {

    ImageView imgview_navigational_arrow,imgview_navigational_home;
    Button button_Login_Now;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.placement_id_success_screen);

        imgview_navigational_arrow = (ImageView) findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home = (ImageView) findViewById(R.id.imgview_navigational_home);
        button_Login_Now = (Button) findViewById(R.id.button_Login_Now);


        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PlacementIdSuccessScreen.this,DashboardActivity.class));
            }
        });


        button_Login_Now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PlacementIdSuccessScreen.this,DashboardActivity.class));
            }
        });

        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PlacementIdSuccessScreen.this,DashboardActivity.class));
            }
        });
    }



    /**
     * The body is empty and super is not called, so back presses neither finish nor leave this
     * screen; only the three controls navigate away.
     */
    @Override
    public void onBackPressed() {

    }
}
