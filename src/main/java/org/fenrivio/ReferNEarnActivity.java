/*
 * Shows a referral screen whose icons send one fixed invitation text, carrying the user id stored
 * under key "k1" in the "login" preferences, to particular sharing apps or to a system chooser.
 * onCreate reads the id, builds a full-screen dialog and two slide animations, then calls initUI
 * to bind views and attach click listeners. onStart plays the animations on the four share icons
 * each time the screen becomes visible. Every share path builds the same ACTION_SEND "text/plain"
 * intent; they differ only in how the target is picked: a fixed package, a scan of resolved
 * activities by name, or a chooser.
 */
package org.fenrivio;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import java.util.List;

public class ReferNEarnActivity extends AppCompatActivity {

    /**
     * Loaded in onCreate and started in onStart, so the animations always exist before they are
     * used, given the activity lifecycle order.
     */
    private Animation animation_slidedown;
    private Animation animation_slideup;
    private ImageView imgview_share_facebook;
    private ImageView imgview_share_whatsapp;
    private ImageView imgview_share_sms;
    private ImageView imgview_share_instagram;
    ImageView imgview_navigational_arrow;
    ImageView imgview_navigational_home;
    /**
     * Built in onCreate around the inflated layout_alert view; it can be closed neither by back
     * nor by a touch outside the window.
     */
    private Dialog pDialog = null;
    private Button btn_selectothershares;
    private View view = null;

    /**
     * Referral id embedded twice in every message: in the account-number sentence and as the id
     * query parameter of the website link. If the key is absent it is null, and string
     * concatenation then writes the literal text "null".
     */
    String userId;

    /**
     * Opened with mode 0, which is Context.MODE_PRIVATE, so only this app's processes read this
     * file.
     */
    SharedPreferences obj;

    SharedPreferences.Editor edt;


    static {
        // Runs once when the class loads, before any instance inflates a layout, so AppCompat can
        // load vector drawables from resources on older platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_refer_nearn);

        // MATCH_PARENT in both directions makes the alert view fill the whole dialog window.
        LinearLayout.LayoutParams mParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        // Full display size in pixels; passed to setLayout so the dialog window covers the screen,
        // e.g. 1080 x 2340 on such a display.
        int width = getResources().getDisplayMetrics().widthPixels * 1;
        int height = getResources().getDisplayMetrics().heightPixels * 1;

        view = LayoutInflater.from(this).inflate(R.layout.layout_alert, null);

        pDialog = new Dialog(this, R.style.MyDialogTheme);
        // The no-title feature must be requested before setContentView; requesting a window
        // feature after content is added makes Android throw AndroidRuntimeException.
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, mParam);
        pDialog.setCancelable(false);
        // Sized after the content is set, so the window takes the full-screen size rather than the
        // theme's default dialog size.
        pDialog.getWindow().setLayout(width, height);

        animation_slideup = AnimationUtils.loadAnimation(this, R.anim.anim_slideup);

        animation_slidedown = AnimationUtils.loadAnimation(this, R.anim.anim_slidedown);

        // Read before initUI, because every click listener builds its message from userId when it
        // runs.
        obj = getSharedPreferences("login", 0);
        edt = obj.edit();

        userId = obj.getString("k1", null);

        edt.commit();

        // Must follow setContentView, since each findViewById searches the layout inflated there
        // and would return null before it.
        initUI();
    }

    private void initUI()
    {
        imgview_share_facebook = (ImageView)findViewById(R.id.imgview_share_facebook);
        imgview_share_whatsapp = (ImageView)findViewById(R.id.imgview_share_whatsapp);
        imgview_share_sms = (ImageView)findViewById(R.id.imgview_share_sms);
        imgview_share_instagram = (ImageView)findViewById(R.id.imgview_share_instagram);
        imgview_navigational_arrow = (ImageView)findViewById(R.id.imgview_navigational_arrow);

        // Back arrow and home icon both start DashboardActivity on top of this screen; this
        // activity is not finished, so it stays on the back stack.
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(ReferNEarnActivity.this, DashboardActivity.class);
                startActivity(mIntent);
            }
        });
        
        btn_selectothershares = (Button)findViewById(R.id.btn_selectothershares);
        imgview_navigational_home = (ImageView)findViewById(R.id.imgview_navigational_home);
        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(ReferNEarnActivity.this, DashboardActivity.class);
                startActivity(mIntent);
            }
        });

        imgview_share_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setPackage limits resolution to the single package "com.whatsapp"; if it is not
                // installed, startActivity throws ActivityNotFoundException, which is caught below
                // and turned into a short toast.
                Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                whatsappIntent.setType("text/plain");
                whatsappIntent.setPackage("com.whatsapp");

                String yourText="";

                // The referral sentence is built first and then spliced into the middle of the
                // full message; the empty "" pieces add nothing to the text.
                String data = "Simply Join my Circle and offer Circle Loan Program to others Worldwide and Get Circle Loan in 30 Seconds. " +
                        "At the time of Account Creation just put my referral Account as referral, my Circle Loan Account Number is "+userId;

                yourText = "Hi, I’m inviting you to join Fundora Platform. " +
                        "This is the World's first platform with 100% distribution in 30 Seconds with 0% holding. " +
                        "It is Revolutionary, Futuristic, Robotic and Automated Circle Loan Technology Platform with 100% Transparency & Stability. " +
                        "\n\nBorrow Money, No Need to Pay\n" +
                        "Simply borrow from your circle without worries via Circle Loan Paperless Technology. The Platform also gives you a chance to be a Rich man via Circle Referral Program. It is simple and wonderful referral program created by global leading experts." +
                        " \n\n"+data+"" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "\n\n" +
                        "For Account Creation, get mobile app from play store " +
                        "\nhttps://play.google.com/store/apps/details?id=org.fenrivio" +
                        "\n\n" +
                        "To Create Account via Website" +
                        "\nhttp://fundora.example/account_creation.aspx?id="+userId;

                whatsappIntent.putExtra(Intent.EXTRA_TEXT, yourText);

                try {
                    startActivity(whatsappIntent);
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(getApplicationContext(), "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        imgview_share_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Built without a target so the query below lists every installed activity that
                // accepts a plain-text ACTION_SEND.
                Intent mIntent = new Intent(Intent.ACTION_SEND);
                mIntent.setType("text/plain");

                final PackageManager pm = view.getContext().getPackageManager();
                // Flags 0 means no filtering such as MATCH_DEFAULT_ONLY, so activities lacking the
                // DEFAULT category are listed too.
                List<ResolveInfo> matches = pm.queryIntentActivities(mIntent, 0);
                String data = "",yourText="";

                data = "Simply Join my Circle and offer Circle Loan Program to others Worldwide and Get Circle Loan in 30 Seconds. " +
                        "At the time of Account Creation just put my referral Account as referral, my Circle Loan Account Number is "+userId;

                yourText = "Hi, I’m inviting you to join Fundora Platform. " +
                        "This is the World's first platform with 100% distribution in 30 Seconds with 0% holding. " +
                        "It is Revolutionary, Futuristic, Robotic and Automated Circle Loan Technology Platform with 100% Transparency & Stability. " +
                        "\n\nBorrow Money, No Need to Pay\n" +
                        "Simply borrow from your circle without worries via Circle Loan Paperless Technology. The Platform also gives you a chance to be a Rich man via Circle Referral Program. It is simple and wonderful referral program created by global leading experts." +
                        " \n\n"+data+"" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "\n\n" +
                        "For Account Creation, get mobile app from play store " +
                        "\nhttps://play.google.com/store/apps/details?id=org.fenrivio" +
                        "\n\n" +
                        "To Create Account via Website" +
                        "\nhttp://fundora.example/account_creation.aspx?id="+userId;

                mIntent.putExtra(Intent.EXTRA_TEXT, yourText);

                // Send directly to the first Facebook activity that accepts plain text
                for (int i = 0; i < matches.size(); i++) {
                    ResolveInfo info = matches.get(i);
                    // The test is a case-sensitive substring check on the activity class name, so
                    // a class name containing "Facebook" would not match. The break sends to the
                    // first match only; if nothing matches, no intent is started and no message is
                    // shown.
                    if (info.activityInfo.name.contains("facebook")) {
                        ActivityInfo activity = info.activityInfo;
                        ComponentName name=new ComponentName(activity.applicationInfo.packageName, activity.name);
                        // Setting the component makes the intent explicit, so Android starts
                        // exactly the matched activity and never shows a chooser; NEW_TASK places
                        // it in its own task.
                        mIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                        mIntent.setComponent(name);
                        view.getContext().startActivity(mIntent);
                        break;
                    }
                }
            }
        });

        imgview_share_sms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(Intent.ACTION_SEND);
                mIntent.setType("text/plain");

                // Same query as the previous listener: every activity accepting plain-text
                // ACTION_SEND, with no filtering flags.
                final PackageManager pm = view.getContext().getPackageManager();
                List<ResolveInfo> matches = pm.queryIntentActivities(mIntent, 0);
                String data = "",yourText="";

                data = "Simply Join my Circle and offer Circle Loan Program to others Worldwide and Get Circle Loan in 30 Seconds. " +
                        "At the time of Account Creation just put my referral Account as referral, my Circle Loan Account Number is "+userId;

                yourText = "Hi, I’m inviting you to join Fundora Platform. " +
                        "This is the World's first platform with 100% distribution in 30 Seconds with 0% holding. " +
                        "It is Revolutionary, Futuristic, Robotic and Automated Circle Loan Technology Platform with 100% Transparency & Stability. " +
                        "\n\nBorrow Money, No Need to Pay\n" +
                        "Simply borrow from your circle without worries via Circle Loan Paperless Technology. The Platform also gives you a chance to be a Rich man via Circle Referral Program. It is simple and wonderful referral program created by global leading experts." +
                        " \n\n"+data+"" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "\n\n" +
                        "For Account Creation, get mobile app from play store " +
                        "\nhttps://play.google.com/store/apps/details?id=org.fenrivio" +
                        "\n\n" +
                        "To Create Account via Website" +
                        "\nhttp://fundora.example/account_creation.aspx?id="+userId;

                mIntent.putExtra(Intent.EXTRA_TEXT, yourText);

                // Send directly to the first Gmail activity that accepts plain text
                for (int i = 0; i < matches.size(); i++) {
                    ResolveInfo info = matches.get(i);
                    // Either test selects a target: a class name containing "gmail", or a package
                    // name ending in ".gm". A package named "a.b.gm" passes the second test, while
                    // "a.b.gmx" does not. The first match wins and ends the loop; with no match
                    // the click does nothing.
                    if (info.activityInfo.name.contains("gmail") || info.activityInfo.packageName.endsWith(".gm")) {
                        ActivityInfo activity = info.activityInfo;
                        ComponentName name=new ComponentName(activity.applicationInfo.packageName, activity.name);
                        mIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                        mIntent.setComponent(name);
                        // Started through the clicked view's context, which is this activity, so
                        // the new task and reset flags set just above apply to the launch.
                        view.getContext().startActivity(mIntent);
                        break;
                    }
                }
            }
        });
        
        // The remaining button leaves the target choice to the user through shareIt's chooser
        // instead of a fixed app.
        btn_selectothershares.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareIt();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Facebook and SMS icons slide down while WhatsApp and Instagram slide up; because this
        // runs on every onStart, returning from a share app replays the animations.
        imgview_share_facebook.startAnimation(animation_slidedown);

        imgview_share_whatsapp.startAnimation(animation_slideup);

        imgview_share_sms.startAnimation(animation_slidedown);

        imgview_share_instagram.startAnimation(animation_slideup);
    }

    /**
     * Builds the same invitation text as the icon listeners and hands it to Intent.createChooser,
     * which shows the picker every time, even when the user has set a default app for plain-text
     * sends.
     */
    private void shareIt() {
        try {
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            String shareBody="";
            sharingIntent.setType("text/plain");
            // A fixed subject line, which targets that use a subject, such as email apps, can
            // show; other targets may read only EXTRA_TEXT.
            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "My application name");

            String data = "Simply Join my Circle and offer Circle Loan Program to others Worldwide and Get Circle Loan in 30 Seconds. " +
                    "At the time of Account Creation just put my referral Account as referral, my Circle Loan Account Number is "+userId;

            shareBody = "Hi, I’m inviting you to join Fundora Platform. " +
                    "This is the World's first platform with 100% distribution in 30 Seconds with 0% holding. " +
                    "It is Revolutionary, Futuristic, Robotic and Automated Circle Loan Technology Platform with 100% Transparency & Stability. " +
                    "\n\nBorrow Money, No Need to Pay\n" +
                    "Simply borrow from your circle without worries via Circle Loan Paperless Technology. The Platform also gives you a chance to be a Rich man via Circle Referral Program. It is simple and wonderful referral program created by global leading experts." +
                    " \n\n"+data+"" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "\n\n" +
                    "For Account Creation, get mobile app from play store " +
                    "\nhttps://play.google.com/store/apps/details?id=org.fenrivio" +
                    "\n\n" +
                    "To Create Account via Website" +
                    "\nhttp://fundora.example/account_creation.aspx?id="+userId;
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
            // Any exception raised while building or starting the chooser is caught below and
            // dropped, so the user sees no message when that happens.
            startActivity(Intent.createChooser(sharingIntent, "choose one"));

        } catch(Exception e) {
        }
    }
}
