/*
 * Shows the invoicealreadygenerated layout and gives it only one way out. initView, called from
 * onCreate after setContentView, finds the close button and the two navigation images and points
 * all three at a new DashboardActivity. The empty onBackPressed keeps the back key from leaving.
 */
package org.fenrivio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Shown when the PayPal invoice for this request was generated before (Reason ALREADY). Close, back arrow and home all open DashboardActivity.
 */
public class InvoiceAlreadyGenerated extends AppCompatActivity {
    ImageView imgview_navigational_arrow, imgview_navigational_home;
    Button btnClosed;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invoicealreadygenerated);
        // Must come after setContentView, because findViewById in initView searches that layout
        // and would return null before it, making the setOnClickListener calls throw.
        initView();
    }

    private void initView() {
        imgview_navigational_arrow = (ImageView) findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home = (ImageView) findViewById(R.id.imgview_navigational_home);
        btnClosed = (Button) findViewById(R.id.btnClosed);
        btnClosed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a new dashboard without finishing this screen, so it remains on
                // the back stack under the dashboard.
                startActivity(new Intent(InvoiceAlreadyGenerated.this, DashboardActivity.class));
            }
        });
        // The back arrow does not return to the previous screen; like the close button, it starts
        // the dashboard.
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(InvoiceAlreadyGenerated.this, DashboardActivity.class));
            }
        });
        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(InvoiceAlreadyGenerated.this, DashboardActivity.class));
            }
        });
    }

    // Back navigation is disabled on this screen
    @Override
    public void onBackPressed() {
    }
}
