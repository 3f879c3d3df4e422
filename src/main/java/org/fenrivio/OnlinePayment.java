/*
 * Shows the online_payment layout and adds no buttons, listeners, requests or other behaviour of
 * its own.
 */
package org.fenrivio;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public class OnlinePayment extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.online_payment);
    }
}
