/*
 * Help screen with a support email link and two buttons that show a shared bottom sheet. onCreate
 * creates the BottomSheetDialog and fills it through init_modal_bottomsheet before finding the
 * screen's views, which matters because both button handlers write into the sheet's title view and
 * image. Tapping the email text passes a plain-text send Intent, addressed to the support address,
 * to the first installed activity whose class name contains "gmail" or whose package ends in
 * ".gm". The back arrow and home icon both start DashboardActivity.
 */
package org.fenrivio;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class HelpNow extends AppCompatActivity {
    ImageView vec;
    AppCompatImageView imgview_navigational_arrow, imgview_navigational_home;
    static {
        // Enables AppCompat vector drawables from resources for the whole process when the class
        // loads.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    Button btnDonateNow,btnSaluteNow;
    TextView emailId;

    /**
     * One sheet per activity, shared by both buttons; each press changes its text and image before
     * showing it again.
     */
    BottomSheetDialog dialog9;
    TextView txtview_dialog_title9, txtview_dialog_message9;
    Button button_dialog_dismiss9;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_now);

        dialog9 = new BottomSheetDialog(this);
        // Must run before the donate and salute handlers can fire, since it assigns
        // txtview_dialog_title9 and vec, which they use.
        init_modal_bottomsheet();

        imgview_navigational_arrow = findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home = findViewById(R.id.imgview_navigational_home);
        emailId = findViewById(R.id.emailId);
        emailId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                // EXTRA_EMAIL takes an array of recipients; only the single support address is
                // set.
                i.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@lending-service.example"});

                // Open the mail in the first Gmail activity found; do nothing otherwise
                for (final ResolveInfo info : v.getContext().getPackageManager().queryIntentActivities(i, 0)) {
                    // Matches by activity class name or by package suffix; break stops at the
                    // first match, so at most one activity is launched.
                    if (info.activityInfo.name.contains("gmail") || info.activityInfo.packageName.endsWith(".gm")) {
                        ActivityInfo app = info.activityInfo;
                        ComponentName name = new ComponentName(app.applicationInfo.packageName, app.name);
                        // The Intent is pinned to the matched component and given NEW_TASK, so the
                        // mail activity starts in a task separate from this screen.
                        i.addCategory(Intent.CATEGORY_LAUNCHER);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        i.setComponent(name);
                        v.getContext().startActivity(i);
                        break;
                    }
                }
            }
        });
        btnDonateNow = findViewById(R.id.btnDonateNow);
        btnSaluteNow = findViewById(R.id.btnSaluteNow);

        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intentReg = new Intent(HelpNow.this, DashboardActivity.class);
                startActivity(intentReg);
            }
        });

        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // on below line we are starting a new activity.
                Intent intentReg = new Intent(HelpNow.this, DashboardActivity.class);
                startActivity(intentReg);
            }
        });
        btnDonateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons show the same message and differ only in the image set on vec.
                txtview_dialog_title9.setText("Don't worry we are working on it. This facility is coming soon.");

                vec.setImageResource(R.drawable.voluntary);
                dialog9.show();
            }
        });
        btnSaluteNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtview_dialog_title9.setText("Don't worry we are working on it. This facility is coming soon.");

                vec.setImageResource(R.drawable.military);
                dialog9.show();
            }
        });
    }
    private void init_modal_bottomsheet() {
        View view = getLayoutInflater().inflate(R.layout.activity_ticket_compose, null);
        dialog9.setContentView(view);

        // Neither outside taps nor back can close the sheet; only button_dialog_dismiss9 does.
        dialog9.setCanceledOnTouchOutside(false);
        dialog9.setCancelable(false);

        // Clears the background of the sheet's container view, so only the inflated layout's own
        // background shows.
        dialog9.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);

        // Both fields are bound to the same txtview_dialog_title view, so writing to either one
        // changes the same text.
        txtview_dialog_message9 = (TextView) view.findViewById(R.id.txtview_dialog_title);
        txtview_dialog_title9 = (TextView) view.findViewById(R.id.txtview_dialog_title);
        button_dialog_dismiss9 = (Button) view.findViewById(R.id.button_dialog_dismiss);
        vec=view.findViewById(R.id.vec9);

        button_dialog_dismiss9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog9.dismiss();
            }
        });

    }

}
