/*
 * Confirms a submitted channel partner application. Its only button closes every activity in the
 * task and ends the process. The back key is swallowed, so the user cannot return to the form from
 * here.
 */
package org.fenrivio;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

public class ApplyForCountryChannelPartnerSuccessScreen extends AppCompatActivity {

    Button btnCancel;

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.applyforcountrychannelpartnersuccessscreen);

        btnCancel = (Button) findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAffinity();
                System.exit(0);
            }
        });
    }

    /**
     * Left empty without calling super, so back navigation is disabled.
     */
    @Override
    public void onBackPressed() {

    }
}
