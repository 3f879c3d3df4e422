/*
 * A confirmation page whose only action is Home, which starts DashboardActivity on top without
 * finishing this screen.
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
 * Shown when loan001_withdrawal_normal / loan001_withdrawal_fast answer reason "done": the
 * withdrawal request has been accepted.
 */
public class BankWithdrawConfirmationScreen extends AppCompatActivity {
    static {
        // Sets AppCompat's process-wide flag when this class loads, so vector drawables can be
        // used inside other drawable resources such as selectors.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    Button btn_Home;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bank_withdraw_confirmation_screen);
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
                startActivity(new Intent(BankWithdrawConfirmationScreen.this, DashboardActivity.class));
            }
        });
    }
}
