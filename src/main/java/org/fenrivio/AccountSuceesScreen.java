/*
 * Shows the account_suceess_screen layout with one button that opens LoginActivity. The empty
 * onBackPressed override swallows the back key, so that button is the only way off this screen
 * inside the app.
 */
package org.fenrivio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

public class AccountSuceesScreen extends AppCompatActivity {

    Button btn_Home;
    static {
        // Runs once when the class loads, before any layout is inflated, so that compat views can
        // load vector drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_suceess_screen);

        Button btn_Home = findViewById(R.id.btn_Home);

        btn_Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AccountSuceesScreen.this, LoginActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Left empty so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }
}
