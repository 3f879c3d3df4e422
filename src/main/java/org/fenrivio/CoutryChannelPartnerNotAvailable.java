/*
 * Shows a fixed screen for when no country channel partner is available. The apply button opens
 * ApplyForCountryChannelPartner, with nothing loaded from or sent to a server. The class also
 * switches on AppCompat's vector-drawable support when it loads.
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
 * Screen shown when no country channel partner is available. Of its three buttons only "apply"
 * leads on, to the application form as on BanCountryList.
 */
public class CoutryChannelPartnerNotAvailable extends AppCompatActivity {
    static {
        // Runs once when the class loads, before any instance is created, letting AppCompat
        // inflate vector drawables from resources on older platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }


    Button btn_BacktoCreateAccount, btn_CreateLenderBorrowerCircleAccount, btn_ApplyforCountryChannelPartner;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.countrychannelpartnernotavaliable);
        initView();
    }

    /**
     * Needs setContentView to have run first, because findViewById looks these ids up in the
     * inflated layout.
     */
    private void initView() {
        btn_BacktoCreateAccount = (Button) findViewById(R.id.btn_BacktoCreateAccount);
        btn_CreateLenderBorrowerCircleAccount = (Button) findViewById(R.id.btn_CreateLenderBorrowerCircleAccount);
        btn_ApplyforCountryChannelPartner = (Button) findViewById(R.id.btn_ApplyforCountryChannelPartner);
        btn_ApplyforCountryChannelPartner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CoutryChannelPartnerNotAvailable.this, ApplyForCountryChannelPartner.class));
            }
        });

    }
}
