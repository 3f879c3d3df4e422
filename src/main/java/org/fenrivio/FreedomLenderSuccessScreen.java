/*
 * Shows a confirmation screen whose only way out is the button that opens LoginActivity; back
 * presses are ignored.
 */
package org.fenrivio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

public class FreedomLenderSuccessScreen extends AppCompatActivity {
    Button button_Login_Now;

    static {
        // Runs once when the class loads, before any onCreate, so vector drawables referenced from
        // resources can be inflated on older Android versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       setContentView(R.layout.activity_freedom_lender_success_screen);
      button_Login_Now = (Button)findViewById(R.id.button_Login_Now) ;
      button_Login_Now.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              Intent intent = new Intent(FreedomLenderSuccessScreen.this,LoginActivity.class);
              startActivity(intent);
          }
      });
    }
    /**
     * Empty override swallows back presses, leaving the login button as the only way off this
     * screen.
     */
    @Override
    public void onBackPressed() {
        // Do Nothing

    }
}
