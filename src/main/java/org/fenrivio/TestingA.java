/*
 * Builds a shareable referral link when the create-link text is tapped. createLink first assembles
 * a dynamic link with the builder and logs its long form. It then hand-builds a long-link query
 * string and asks Firebase Dynamic Links to shorten it. The shortening runs asynchronously, and
 * its completion listener, bound to this activity, shows the short link in a toast and opens a
 * system share chooser with it as plain text. The share text view is looked up but gets no
 * listener here.
 */
package org.fenrivio;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

public class TestingA extends AppCompatActivity {

    TextView txtCreateLink,txtShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.testinga);

        txtCreateLink = (TextView) findViewById(R.id.txtCreateLink);
        txtShare = (TextView) findViewById(R.id.txtShare);

        // Each tap runs createLink again, so repeated taps start separate shortening requests and
        // can open several choosers.
        txtCreateLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createLink();
            }
        });
    }
    private void createLink(){
        // This builder result is only read for logging; the short link below is built from the
        // separate hand-assembled string, not from this object.
        DynamicLink dynamicLink = FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLink(Uri.parse("https://play.google.com/store/apps/details"))
                .setDomainUriPrefix("https://www.lender.example")
                .setAndroidParameters(
                        new DynamicLink.AndroidParameters.Builder()
                                .build())
                .buildDynamicLink();
        dynamicLink.getUri();

        Log.e("main","Long Refer "+dynamicLink.getUri());

        String longlink; //our referral URL
        // The package name comes from the running app, so the link opens whichever package this
        // build is installed under.
        longlink = "https://www.lender.example" + //Prefix of the URL
                "/?link=" +
                "https://play.google.com/store/apps/details/" + //Link of the app to be shared
                "&apn=" + getPackageName()+ //String of the package id of our app that is needed to open the link
                "&st=" + "My Refer Link" + //SocialTags for refer
                "&sd=" + "Reward Coins 20" + //Social Description
                "&si=" + "https://www.sample-icons.example/logo-1.png"; //Social Icon


        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(longlink))
                .buildShortDynamicLink()
                .addOnCompleteListener(this,new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        // Only a successful task reaches the share step; on failure nothing is
                        // shown or logged.
                        if (task.isSuccessful()) {
                            // Short link created
                            Uri shortLink = task.getResult().getShortLink();
                            task.getResult().getPreviewLink();
                            Log.e("main", " Short Link" + shortLink.toString());
                            Toast.makeText(TestingA.this, ""+shortLink, Toast.LENGTH_LONG).show();
                            // ACTION_SEND with a text/plain type and EXTRA_TEXT lets any
                            // text-sharing app receive the link, and createChooser shows a picker
                            // instead of a remembered default app.
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.putExtra(Intent.EXTRA_TEXT, shortLink.toString());
                            sendIntent.setType("text/plain");
                            startActivity(Intent.createChooser(sendIntent, "Share via"));

                        }
                    }
                });
    }
}
