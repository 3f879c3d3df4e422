package org.fenrivio;

import android.os.Bundle;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

/**
 * Screen shown when no country channel partner is available. Only the three buttons are bound
 * here.
 */
public class CoutryChannelPartnerNotAvailable extends AppCompatActivity {
    static {
        // Runs once when the class loads, before any instance inflates a layout. It lets vector
        // drawables load from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }


    Button btn_BacktoCreateAccount, btn_CreateLenderBorrowerCircleAccount, btn_ApplyforCountryChannelPartner;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.countrychannelpartnernotavaliable);
        initView();
    }

    private void initView() {
        btn_BacktoCreateAccount = (Button) findViewById(R.id.btn_BacktoCreateAccount);
        btn_CreateLenderBorrowerCircleAccount = (Button) findViewById(R.id.btn_CreateLenderBorrowerCircleAccount);
        btn_ApplyforCountryChannelPartner = (Button) findViewById(R.id.btn_ApplyforCountryChannelPartner);

    }
}
