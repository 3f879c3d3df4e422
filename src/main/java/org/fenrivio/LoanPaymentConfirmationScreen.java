/*
 * Shows a payment confirmation screen whose back arrow, home icon and main button each open
 * DashboardActivity, while the system back key is swallowed. onCreate also prepares a full-screen,
 * non-cancelable dialog from layout_alert, kept in pDialog and sized to the display.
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
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class LoanPaymentConfirmationScreen extends AppCompatActivity{
    /**
     * view and pDialog belong to this instance and are built each time onCreate runs.
     */
    private View view;
    private Dialog pDialog = null;
    Button button_Login_Now;
    ImageView imgview_navigational_arrow,imgview_navigational_home, imgCancel;
    TextView txtSubmit, txtNever, txtLater;
    BottomSheetDialog dialog;

    static {
        // Enables AppCompat's loading of vector drawables from resources, once per class load.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_payment_confirmation_screen);
        // The width and height below are the full display size in pixels, so the dialog window
        // fills the screen.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        int width = getResources().getDisplayMetrics().widthPixels * 1;
        int height = getResources().getDisplayMetrics().heightPixels * 1;
        view = LayoutInflater.from(this).inflate(R.layout.layout_alert, null);
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, layoutParams);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(width, height);
        // These lookups must follow setContentView, which inflates the layout that holds these
        // views.
        button_Login_Now = (Button) findViewById(R.id.button_Login_Now);
        imgview_navigational_arrow = (ImageView) findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home = (ImageView) findViewById(R.id.imgview_navigational_home);
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoanPaymentConfirmationScreen.this, DashboardActivity.class);
                startActivity(intent);
            }
        });
        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoanPaymentConfirmationScreen.this, DashboardActivity.class);
                startActivity(intent);
            }
        });
        button_Login_Now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the dashboard on top; this screen stays in the stack because nothing
                // finishes it.
                Intent intent = new Intent(LoanPaymentConfirmationScreen.this, DashboardActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Empty and without a super call, so the back key does nothing here, and the user leaves only
     * through the three dashboard links.
     */
    @Override
    public void onBackPressed() {
    }


}
