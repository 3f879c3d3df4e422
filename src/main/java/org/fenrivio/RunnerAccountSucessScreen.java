/*
 * Announces that the runner lender account was created and sends the user to LoginActivity from
 * its Login Now button; Back is disabled, so that button is the only way out.
 */
package org.fenrivio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Runner lender account is successfully created; the Login Now button is the only way forward.
 */
public class RunnerAccountSucessScreen extends AppCompatActivity {
    Button button_Login_Now;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_runner_account_sucess_screen);
        button_Login_Now = (Button) findViewById(R.id.button_Login_Now);
        button_Login_Now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // LoginActivity is started without finishing this screen, so this screen stays on
                // the back stack beneath the login page.
                Intent intent = new Intent(RunnerAccountSucessScreen.this, LoginActivity.class);
                startActivity(intent);
            }
        });
    }

    // Back navigation is disabled on this screen
    @Override
    public void onBackPressed() {
    }
}
