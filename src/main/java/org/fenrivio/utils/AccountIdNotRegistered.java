/*
 * A screen with a single button that opens the login screen.
 */
package org.fenrivio.utils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import org.fenrivio.LoginActivity;
import org.fenrivio.R;

/**
 * Shown by ForgotAccountId when no account is registered with the entered email ("status"
 * "false"). Back returns to the form.
 */
public class AccountIdNotRegistered extends AppCompatActivity {

    Button btn_Home;
    static {
        // Runs once when the class loads, before any onCreate, so the layout's vector drawables
        // from resources can inflate on older platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_id_not_registered);

        btn_Home = (Button) findViewById(R.id.btn_Home);

        btn_Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No flags are set and this screen is not finished, so it stays in the back stack
                // under login.
                Intent intent = new Intent(AccountIdNotRegistered.this, LoginActivity.class);
                startActivity(intent);
            }
        });

    }
}
