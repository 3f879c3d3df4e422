/*
 * Confirmation screen for a completed wallet transfer. onCreate inflates the layout and binds the
 * single button, which leads to DashboardActivity.
 */
package org.fenrivio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

/**
 * Shown when loan001_userwallettransfer reports the transfer as done.
 */
public class MoneyTransferConfirmation extends AppCompatActivity {
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    Button btn_Home;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.money_transfer_confirmation);
        initView();
    }

    /**
     * Back does nothing, as on the other success screens; the button is the way out.
     */
    @Override
    public void onBackPressed() {
    }

    private void initView() {
        btn_Home = (Button) findViewById(R.id.btn_Home);
        btn_Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the dashboard with no intent flags, without finishing this activity or
                // clearing the activity stack.
                startActivity(new Intent(MoneyTransferConfirmation.this, DashboardActivity.class));
            }
        });
    }
}
