/*
 * Shows the earning_tree layout and sends both navigation images, the arrow and the home icon, to
 * DashboardActivity, so the two taps lead to the same place. A static block turns on vector
 * drawables from resources before any screen is built.
 */
package org.fenrivio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageView;

public class Earning_Tree extends AppCompatActivity {

    AppCompatImageView imgview_navigational_arrow,imgview_navigational_home;

    static
    {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(@Nullable  Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.earning_tree);
        imgview_navigational_arrow = (AppCompatImageView) findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home = (AppCompatImageView) findViewById(R.id.imgview_navigational_home);

        // Each tap starts a new DashboardActivity on top of this one; this activity is not
        // finished, so it stays on the back stack.
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Earning_Tree.this, DashboardActivity.class));
            }
        });

        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Earning_Tree.this, DashboardActivity.class));
            }
        });


    }
}
