/*
 * Activity that only inflates the confirmation3 layout in onCreate; it looks up no views, attaches
 * no listeners and assigns none of its fields.
 */
package org.fenrivio;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Abc extends AppCompatActivity {

    String IMEINumber;
    TextView textView;
    Button button;
    double dVersion;
    private static final int REQUEST_CODE = 101;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirmation3);
    }
}
