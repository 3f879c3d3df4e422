/*
 * Displays the maintenance text handed over by the launching activity and offers no controls of
 * its own.
 */
package org.fenrivio;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

/**
 * Shown when loan001_app_status reports APP_LIVE "false"; the extra "abc" is the maintenance
 * message (the part of APP_LIVE_MESSAGE after "##").
 */
public class MaintainePage extends AppCompatActivity {

    TextView txtview_maintenance_message;
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maintaine_page);

        txtview_maintenance_message = (TextView) findViewById(R.id.txtview_maintenance_message);
        // The message is read only once, at creation; getStringExtra returns null when the "abc"
        // extra is missing.
        txtview_maintenance_message.setText(getIntent().getStringExtra("abc"));
    }
}
