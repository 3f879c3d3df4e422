/*
 * Dead-end screen whose only action leads back to the login screen; it reads nothing from the
 * launching intent and only inflates its layout and wires one button.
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
 * Shown by LoginActivity when the login reply is "device_block" or after the fifth wrong mPIN.
 */
public class SecuritySystem extends AppCompatActivity {

    Button btn_Home;
    static {
        // Runs once when the class loads, before any instance inflates its layout, so AppCompat
        // widgets can use vector drawables referenced from resources on older platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.security_system);

        btn_Home = (Button) findViewById(R.id.btn_Home);

        btn_Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SecuritySystem.this, LoginActivity.class);
                startActivity(intent);
            }
        });

    }
}
