/*
 * Shows a confirmation layout whose one button opens LoginActivity. This screen is not finished
 * when login starts, and back presses are swallowed, so the button is the way forward.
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
 * Account is successfully created
 * This Activity prompts user to start using the platform
 */
public class SemiBusinessSucessScreen extends AppCompatActivity
{

    static
    {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
Button button_Login_Now;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_semi_business_sucess_screen);

        button_Login_Now = (Button)findViewById(R.id.button_Login_Now);

        button_Login_Now.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Starts the login screen on top, and this activity stays beneath it on the back
                // stack.
                Intent intent = new Intent(SemiBusinessSucessScreen.this,LoginActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * The empty body never calls super, so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed()
    {

    }
}
