/*
 * Displays a screen whose only action is a button that opens the login screen.
 */
package org.fenrivio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public class IfUserinStartup extends AppCompatActivity {

    Button button_Login_Now;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ifuserinstartup);
        button_Login_Now = findViewById(R.id.button_Login_Now);

        button_Login_Now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The activity does not finish itself, so it stays in the back stack under the
                // login screen.
                Intent intent = new Intent(IfUserinStartup.this, LoginActivity.class);
                startActivity(intent);
            }
        });
    }
}
