/*
 * Single-button screen shown after a failed mPIN recovery. The button starts LoginActivity with no
 * intent flags and does not finish this screen, which therefore stays on the back stack below it.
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
 * Shown by ForgotMpin when the forgot-mPIN reply is not "true": the entered account id is not
 * registered. Back returns to the form.
 */
public class MPinNotRegistred extends AppCompatActivity {

    Button btn_Home;
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mpin_not_registred);

        btn_Home = (Button) findViewById(R.id.btn_Home);

        btn_Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MPinNotRegistred.this, LoginActivity.class);
                startActivity(intent);
            }
        });

    }
}
