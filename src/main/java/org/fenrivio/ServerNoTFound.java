/*
 * Generic failure screen. Its single button returns the user to the previous activity on the back
 * stack instead of opening a fixed screen.
 */
package org.fenrivio;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

/**
 * Opened, with no extras, when a server request fails (any Volley error). Try Again goes back to
 * the screen that made the request.
 */
public class ServerNoTFound extends AppCompatActivity {

    Button btn_Home;
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.server_not_found);

        btn_Home = (Button) findViewById(R.id.btn_Home);

        btn_Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the normal back behaviour to finish this activity, so the screen that made
                // the request resumes and the user can repeat the action.
                onBackPressed();
            }
        });

    }
}
