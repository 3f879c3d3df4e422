/*
 * Confirms a successful mobile number update and sends the user to DashboardActivity from its one
 * button; Back is disabled, so that button is the only exit.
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
 * Shown by VerifyYourAccount after the OTP confirmed the mobile number of a logged-in user.
 */
public class NewMobileUpdateSucessScreen extends AppCompatActivity {

    Button button_confirm;
    static {
        // Enables AppCompat vector drawables from resources for every instance; it is set once at
        // class load.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_mobile_update_sucess_screen);

        button_confirm = (Button) findViewById(R.id.button_confirm);

        button_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the dashboard without finishing this screen, which therefore stays on the
                // back stack.
                Intent intent = new Intent(NewMobileUpdateSucessScreen.this, DashboardActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onBackPressed() {
    }
}
