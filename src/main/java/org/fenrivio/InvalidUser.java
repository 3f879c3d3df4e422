/*
 * Shows the invalid_user layout, whose one button starts LoginActivity so the user can sign in
 * again.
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
 * Shown by AuthenticateNow when loan001_authbyid answers status "true": the authentication e-mail
 * has been sent, and the user logs in again afterwards.
 */
public class InvalidUser extends AppCompatActivity {

    Button button_Login_Now;
    static {
        // Set in a static block so it takes effect before the layout with vector resources is
        // inflated.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invalid_user);

        button_Login_Now = (Button) findViewById(R.id.button_Login_Now);

        button_Login_Now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This screen is not finished, so pressing back on the login screen returns here.
                Intent intent = new Intent(InvalidUser.this, LoginActivity.class);
                startActivity(intent);
            }
        });

    }
}
