/*
 * Inflates be_billionarie; the static block turns on AppCompat's process-wide flag for vector
 * drawables inside other drawable resources when the class loads.
 */
package org.fenrivio;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

/**
 * The "how it works" page opened from the dashboard (txtview_how_its_work). It only shows text.
 */
public class BeBillionarie extends AppCompatActivity {

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.be_billionarie);
    }
}
