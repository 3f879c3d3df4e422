/*
 * Shows a confirmation layout after an invoice is sent. Its close button, back arrow and home icon
 * each start DashboardActivity, and the system back key is ignored, so those three controls are
 * the only exits.
 */
package org.fenrivio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public class FreedomInvoiceSent extends AppCompatActivity {
    ImageView imgview_navigational_arrow;
    ImageView imgview_navigational_home;

    Button btnClosed;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.freedominvoicesent);
        initView();
    }

    /**
     * Every control is bound with the same target, so a tap on any of them has the same result;
     * changing where one leads means changing its own listener.
     */
    private void initView() {
        imgview_navigational_arrow=findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home=findViewById(R.id.imgview_navigational_home);
        btnClosed=findViewById(R.id.btnClosed);
        btnClosed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Intent has no extras or flags, so DashboardActivity starts as it would by
                // default, without data from this screen.
                startActivity(new Intent(FreedomInvoiceSent.this, DashboardActivity.class));
            }
        });
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(FreedomInvoiceSent.this, DashboardActivity.class));
            }
        });
        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(FreedomInvoiceSent.this, DashboardActivity.class));
            }
        });
    }

    /**
     * The empty override stops the default back behaviour, which would otherwise finish this
     * activity.
     */
    @Override
    public void onBackPressed() {
    }
}
