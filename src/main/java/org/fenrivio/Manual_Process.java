/*
 * Shows the manual top-up instructions layout; the only logic is a Back button wired to the normal
 * back behaviour.
 */
package org.fenrivio;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

/**
 * Static notice for the "manual process" button of the add-money screen: how to top up the
 * wallet through support. Nothing is sent to the server here.
 */
public class Manual_Process extends AppCompatActivity {
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    Button btn_Back;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manual_process);
        initView();
    }

    private void initView() {
        btn_Back = (Button) findViewById(R.id.btn_Back);
        btn_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Takes the same path as the system back key, so this activity finishes and the
                // previous screen shows again.
                onBackPressed();
            }
        });
    }
}
