/*
 * Final confirmation screen whose only way out is its button, which opens DashboardActivity
 * without finishing this activity.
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
 * Shown by ConfirmUser when loan001_moneyback_1 answers status "true". Back navigation is disabled
 * on this screen.
 */
public class MoneyBackNewSuccessScreen extends AppCompatActivity {

    Button btn_Home;
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.money_back_new_success_screen);

        btn_Home = (Button) findViewById(R.id.btn_Home);

        btn_Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MoneyBackNewSuccessScreen.this, DashboardActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * The empty override swallows the back key, so the user cannot step back into the request flow
     * from here.
     */
    @Override
    public void onBackPressed() {
    }
}
