/*
 * Confirmation screen shown after a successful withdrawal. Its back arrow, home icon and button
 * all open DashboardActivity, and the system back key is ignored, so the user cannot return to the
 * submitted form that way.
 */
package org.fenrivio;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

public class PaytmSucessScreen extends AppCompatActivity
{

    Button button_Login_Now;
    ImageView imgview_navigational_arrow ,imgview_navigational_home;

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    private Dialog pDialog = null;
    private View    view   = null;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paytmsuceessscreen);

        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        int width = getResources().getDisplayMetrics().widthPixels * 1;
        int height = getResources().getDisplayMetrics().heightPixels * 1;

        // Builds the same full-screen, non-cancellable overlay as the form screen, sized to the
        // display.
        view = LayoutInflater.from(this).inflate(R.layout.layout_alert, null);
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, parms);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(width, height);

        button_Login_Now = (Button) findViewById(R.id.button_Login_Now);
        imgview_navigational_home = (ImageView) findViewById(R.id.imgview_navigational_home);

        imgview_navigational_arrow = (ImageView)findViewById(R.id.imgview_navigational_arrow);

        // The back arrow does not go back; like the other two controls it starts
        // DashboardActivity, leaving this screen on the stack beneath it.
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent icreate = new Intent(PaytmSucessScreen.this, DashboardActivity.class);
               startActivity(icreate);
            }
        });

        button_Login_Now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i2 = new Intent(PaytmSucessScreen.this, DashboardActivity.class);
                startActivity(i2);
            }
        });


        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent icreate = new Intent(PaytmSucessScreen.this, DashboardActivity.class);
                startActivity(icreate);
            }
        });
    }

    /**
     * Consumes the back key without calling super, so this screen never finishes through it; the
     * three controls are the only way forward.
     */
    @Override
    public void onBackPressed() {
        return;
    }
}
