/*
 * Shows the paypal_not_working layout and wires its three controls. The home icon starts
 * DashboardActivity. The back arrow and btn_Home both call onBackPressed, so both return to the
 * previous screen.
 */
package org.fenrivio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

public class PaypalNotWorking extends AppCompatActivity {
    static {
        // Same AppCompat vector switch, set once when this class loads.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    ImageView imgview_navigational_arrow, imgview_navigational_home;
    TextView txtShareIdeaSuccessMessage1;
    Button btn_Home;
    String abc, part1, part2;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.paypal_not_working);
        // Runs after setContentView, because the findViewById lookups need the inflated layout.
        initView();
    }

    private void initView() {


        imgview_navigational_arrow = (ImageView) findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home = (ImageView) findViewById(R.id.imgview_navigational_home);
        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts a new DashboardActivity on top; this screen stays on the back stack.
                startActivity(new Intent(PaypalNotWorking.this, DashboardActivity.class));
            }
        });
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        btn_Home = (Button) findViewById(R.id.btn_Home);
        btn_Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Despite its id, this button goes back like the arrow instead of opening the
                // dashboard.
                onBackPressed();
            }
        });

    }
}
