/*
 * Sets up a back arrow and places a new Inbox fragment in the container. Loading and listing the
 * messages is the fragment's work.
 */
package org.fenrivio.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import org.fenrivio.R;

/**
 * The support inbox screen. It is an Activity (started from HelpSupport) that hosts the Inbox
 * fragment, which loads and lists the messages.
 */
public class UASupportFagment extends AppCompatActivity {

    ImageView imgview_navigational_arrow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ua_support);
        initView();
    }

    private void initView() {
        imgview_navigational_arrow = (ImageView) findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // savedInstanceState is not checked, so after recreation a fresh Inbox replaces the one
        // the system restored. Inbox must be an androidx Fragment for the support manager to
        // accept it.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.layout_fragment_container, new Inbox())
                .commit();
    }
}
