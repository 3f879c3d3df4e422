/*
 * Shows the internet_not_found layout. Its one button does what the system back key does: it
 * closes this screen and returns to whatever started it.
 */
package org.fenrivio;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

/**
 * Opened, with no extras, when there is no active network. Try Again goes back to the screen that
 * checked.
 */
public class InternetNotFound extends AppCompatActivity {

    Button btn_Home;
    static {
        // Runs once when the class loads, before any onCreate, so vector drawables referenced from
        // resources in the layout can be used on older platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.internet_not_found);

        btn_Home = (Button) findViewById(R.id.btn_Home);

        btn_Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the default back handling instead of starting an activity, so the screen
                // that did the network check is resumed rather than opened again.
                onBackPressed();
            }
        });

    }
}
