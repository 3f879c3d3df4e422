/*
 * Shows the freedominvoicesent1 confirmation layout, which has the same controls as the other
 * invoice-sent screen. The close button, back arrow and home icon all start DashboardActivity, and
 * the system back key is ignored, so the user can leave only through one of them.
 */
package org.fenrivio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public class FreedomIvoiceSent1 extends AppCompatActivity {
    ImageView imgview_navigational_arrow;
    ImageView imgview_navigational_home;

    Button btnClosed;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.freedominvoicesent1);
        initView();
    }

    /**
     * findViewById must succeed for all three IDs in freedominvoicesent1, because each result is
     * used straight away to set a listener.
     */
    private void initView() {
        imgview_navigational_arrow=findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home=findViewById(R.id.imgview_navigational_home);
        btnClosed=findViewById(R.id.btnClosed);
        btnClosed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A bare Intent is used, so the dashboard gets nothing from this screen and starts
                // the way it would by default.
                startActivity(new Intent(FreedomIvoiceSent1.this, DashboardActivity.class));
            }
        });
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The arrow goes to the dashboard too, not back to the previous screen.
                startActivity(new Intent(FreedomIvoiceSent1.this, DashboardActivity.class));
            }
        });
        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(FreedomIvoiceSent1.this, DashboardActivity.class));
            }
        });
    }

    /**
     * Back is swallowed, so the default finish of this activity never happens from the key.
     */
    @Override
    public void onBackPressed() {
    }
}
