/*
 * Confirmation screen shown after a withdrawal, whose controls all lead back to the dashboard.
 * onCreate sets the layout, builds a full-screen dialog that cannot be cancelled, and wires the
 * arrow, home and button_Login_Now controls to start DashboardActivity.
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

public class WithdrawFundSuccessScreen extends AppCompatActivity {
    Button button_Login_Now;
    private Dialog pDialog = null;
    private View view = null;
    ImageView imgview_navigational_home;
    ImageView imgview_navigational_arrow;
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below; they return null otherwise.
        setContentView(R.layout.withdraw_fund_success_screen);
        // Progress
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // align is 1, so the dialog is sized to the full display.
        final int align=1;
        int screenWidth = (int) (getResources().getDisplayMetrics().widthPixels * align);
        int screenHeight = (int) (getResources().getDisplayMetrics().heightPixels * align);
        view = LayoutInflater.from(this).inflate(R.layout.layout_alert, null);
        // Uses MyDialogTheme and layout_alert, the same dialog setup as the other withdrawal
        // screens.
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view,layoutParams);
        // Neither an outside touch nor the back key can close the dialog.
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(screenWidth, screenHeight);
        // Progress
        button_Login_Now=(Button)findViewById(R.id.button_Login_Now);
        imgview_navigational_home=(ImageView)findViewById(R.id.imgview_navigational_home);
        imgview_navigational_arrow=(ImageView)findViewById(R.id.imgview_navigational_arrow);
        // None of the three listeners finishes this activity; each one starts DashboardActivity on
        // top of it.
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(WithdrawFundSuccessScreen.this,DashboardActivity.class);
                startActivity(intent);

            }
        });

        // Goes to the same destination as the two icons.
        button_Login_Now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(WithdrawFundSuccessScreen.this,DashboardActivity.class);
                startActivity(intent);

            }
        });
        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(WithdrawFundSuccessScreen.this,DashboardActivity.class);
                startActivity(intent);

            }
        });

    }
    // Back navigation is disabled on this screen
    @Override
    public void onBackPressed() {
    }
}
