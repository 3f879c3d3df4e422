/*
 * Activity whose onCreate only sets payment_history_adapter as its content view, with no data
 * loading or listeners.
 */
package org.fenrivio.adapter;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import org.fenrivio.R;

public class PaymentHistoryAdapter extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.payment_history_adapter);
    }
}
