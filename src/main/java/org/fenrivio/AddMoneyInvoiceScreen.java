/*
 * Shows a static invoice screen. Its close button, back arrow and home icon all start
 * DashboardActivity, and the system back key is ignored.
 */
package org.fenrivio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public class AddMoneyInvoiceScreen extends AppCompatActivity {

    ImageView imgview_navigational_arrow, imgview_navigational_home;
    Button btnClosed;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addmoneyinvoicescreen);
        initView();
    }
    /**
     * All three listeners do the same thing, starting DashboardActivity without finishing this
     * activity.
     */
    private void initView(){
        imgview_navigational_arrow = findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home = findViewById(R.id.imgview_navigational_home);
        btnClosed = findViewById(R.id.btnClosed);
        btnClosed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AddMoneyInvoiceScreen.this,DashboardActivity.class));
            }
        });
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AddMoneyInvoiceScreen.this,DashboardActivity.class));
            }
        });
        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AddMoneyInvoiceScreen.this,DashboardActivity.class));
            }
        });
    }

    /**
     * Empty on purpose, with no super call, so the back key leaves this screen open.
     */
    @Override
    public void onBackPressed() {

    }
}
