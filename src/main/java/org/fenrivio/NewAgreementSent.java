/*
 * Confirms that the agreement was sent again and offers one Login Now button that opens
 * LoginActivity; nothing is read or sent here.
 */
package org.fenrivio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Shown after loan001_resend_1_startup answers status "true": the agreement was e-mailed again.
 */
public class NewAgreementSent extends AppCompatActivity {

    Button button_Login_Now;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_agreement_sent);
        button_Login_Now = (Button) findViewById(R.id.button_Login_Now);
        button_Login_Now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // LoginActivity is started without finishing this screen, so this screen stays on
                // the back stack beneath it.
                Intent intent = new Intent(NewAgreementSent.this, LoginActivity.class);
                startActivity(intent);
            }
        });
    }
}
