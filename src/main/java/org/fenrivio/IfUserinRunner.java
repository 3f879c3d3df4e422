/*
 * Displays the if_user_in_runner layout and adds no behaviour beyond inflating it.
 */
package org.fenrivio;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public class IfUserinRunner extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.if_user_in_runner);

    }
}
