/*
 * Shows a confirmation layout whose single button starts LoginActivity, and ignores the back key
 * so that the user has to go forward through that button.
 */
package org.fenrivio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

public class FreedomAccountSuccessScreen extends AppCompatActivity {


    static {
        // Runs once at class load so AppCompat can inflate vector drawables from resources in this
        // layout.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    Button button_Login_Now;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.freedom_account_service);
        button_Login_Now = findViewById(R.id.button_Login_Now);
        button_Login_Now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(FreedomAccountSuccessScreen.this,LoginActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Back does nothing here, so button_Login_Now is the way off this screen.
     */
    @Override
    public void onBackPressed() {
    }

}
