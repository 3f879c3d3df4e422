/*
 * Shows the blocked-user page. Home starts LoginActivity without finishing this one, and back
 * keeps its default behaviour of closing the page, unlike the success screens.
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
 * Shown when the server answers that the user is blocked (LoginActivity reason "block",
 * NewWithdrawViaBankConfirmationScreen "user blocked").
 */
public class BlockUserId extends AppCompatActivity {

    Button btn_Home;
    static {
        // Sets AppCompat's process-wide vector-drawable flag when this class loads.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.block_user_id);

        btn_Home = (Button) findViewById(R.id.btn_Home);

        btn_Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BlockUserId.this, LoginActivity.class);
                startActivity(intent);
            }
        });

    }
}
