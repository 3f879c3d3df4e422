/*
 * Shows the success screen after an idea is shared and sends the user to DashboardActivity from
 * any of its three controls: the back arrow, the home icon and the home button. The system back
 * key is swallowed, so the user can leave only through those controls. A full-screen,
 * non-cancelable dialog is built from layout_alert during creation.
 */
package org.fenrivio;

import android.app.ActionBar;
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

public class SucesssShareMessage extends AppCompatActivity implements View.OnClickListener{
    ImageView imgview_navigational_arrow,imgview_navigational_home;
    Button btn_Home;
    private Dialog pDialog = null;
    private View view = null;

    static {
        // Runs once when the class loads and lets AppCompat load vector drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_your_idea_success_screen);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT );
        // Multiplying by 1 sizes the dialog to the whole display in pixels.
        int popupWidth = (int) (getResources().getDisplayMetrics().widthPixels * 1);
        int popupHeight = (int) (getResources().getDisplayMetrics().heightPixels * 1);
        view = LayoutInflater.from(this).inflate(R.layout.layout_alert, null);
        pDialog = new Dialog(this,R.style.MyDialogTheme);
        pDialog.requestWindowFeature (Window.FEATURE_NO_TITLE);
        // Neither an outside touch nor the back key can close this dialog.
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view,lp2);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(popupWidth, popupHeight);
        initView();
    }


    /**
     * The empty body means the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }
    private void initView() {
        imgview_navigational_arrow=(ImageView)findViewById(R.id.imgview_navigational_arrow);
        btn_Home =(Button) findViewById(R.id.btn_Home);
        // The arrow opens DashboardActivity instead of returning to the previous screen,
        // consistent with the disabled back key.
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SucesssShareMessage.this,DashboardActivity.class);
                startActivity(i);
            }
        });

        imgview_navigational_home=(ImageView) findViewById(R.id.imgview_navigational_home);
        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i= new Intent(SucesssShareMessage.this,DashboardActivity.class);
                startActivity(i);
            }
        });
        // The activity itself handles btn_Home clicks through onClick below.
        btn_Home.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only btn_Home is registered with this listener; any other id matches no case and does
        // nothing.
        switch (v.getId()) {

            case R.id.btn_Home:
                startActivity(new Intent(SucesssShareMessage.this, DashboardActivity.class));
                break;
        }
    }
}
