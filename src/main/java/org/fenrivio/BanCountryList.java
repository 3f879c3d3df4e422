/*
 * Screen shown for a banned country. Its single button opens the channel partner application form,
 * and the back key is swallowed so that button is the only way out.
 */
package org.fenrivio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

public class BanCountryList extends AppCompatActivity {
    Button btn_ApplyforCountryChannelPartner;

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bancountrylist);

        btn_ApplyforCountryChannelPartner = (Button) findViewById(R.id.btn_ApplyforCountryChannelPartner);
        btn_ApplyforCountryChannelPartner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(BanCountryList.this, ApplyForCountryChannelPartner.class);
                startActivity(i);

            }
        });

    }

    /**
     * Not calling super keeps the user on this screen when back is pressed.
     */
    @Override
    public void onBackPressed() {

    }
}
