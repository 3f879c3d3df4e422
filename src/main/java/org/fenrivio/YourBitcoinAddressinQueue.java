/*
 * Shows a static confirmation screen that can only be left for DashboardActivity, through a button
 * or either toolbar icon, because back presses are ignored. onCreate sets the layout, builds a
 * full-screen, non-cancelable dialog from layout_alert into pDialog, then wires the three controls
 * in initView.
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

public class YourBitcoinAddressinQueue extends AppCompatActivity {
    static {
        // Runs once when the class is loaded, before any instance's onCreate, so vector drawables
        // can be referenced from resources on older platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    //Dialog
    private Dialog pDialog = null;
    /**
     * Root view inflated from layout_alert and used as the dialog's content.
     */
    private View view = null;
    ImageView imgview_navigational_arrow,imgview_navigational_home;
    Button btnHome;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bitcoinaddressinqueue);

        //Dialog
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        // Full display width and height in pixels, later applied to the dialog window.
        int width = 1 * (getResources().getDisplayMetrics().widthPixels);
        int height = 1 * (getResources().getDisplayMetrics().heightPixels);
        // Inflated with a null parent, so the XML root's layout params are ignored and params are
        // supplied at setContentView instead.
        view = LayoutInflater.from(YourBitcoinAddressinQueue.this).inflate(R.layout.layout_alert, null);
        pDialog = new Dialog(YourBitcoinAddressinQueue.this, R.style.MyDialogTheme);
        // requestWindowFeature must come before setContentView, otherwise the window throws.
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, params);
        // Together with setCanceledOnTouchOutside(false), neither the back key nor an outside
        // touch can dismiss the dialog.
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(width, height);
        initView();
    }

    /**
     * Leaving out super.onBackPressed() keeps the back key from finishing the activity.
     */
    @Override
    public void onBackPressed() {
        // Back press does nothing on this screen
    }

    /**
     * All three controls start DashboardActivity without finishing this screen; the arrow icon
     * does not go back here.
     */
    private void initView() {
        imgview_navigational_arrow = (ImageView)findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home=(ImageView)findViewById(R.id.imgview_navigational_home);

        btnHome = (Button) findViewById(R.id.btnHome);
        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent homeIntent = new Intent(YourBitcoinAddressinQueue.this,DashboardActivity.class);
                startActivity(homeIntent);
            }
        });

        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent homeIntent = new Intent(YourBitcoinAddressinQueue.this,DashboardActivity.class);
                startActivity(homeIntent);
            }
        });

        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent homeIntent = new Intent(YourBitcoinAddressinQueue.this,DashboardActivity.class);
                startActivity(homeIntent);
            }
        });


    }
}
