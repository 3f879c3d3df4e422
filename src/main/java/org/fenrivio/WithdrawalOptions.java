/*
 * Each button swaps a newly built fragment into the single container, so every switch discards the
 * previous fragment's state and starts the chosen one fresh.
 */
package org.fenrivio;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import org.fenrivio.fragments.WithdrawlBitcoinFragment;
import org.fenrivio.fragments.WithdrawlPromocodeFragment;

/**
 * Hosts the bitcoin and promo-code withdrawal fragments in one container; two buttons switch
 * between them. The toolbar is the support action bar, whose subtitle the fragments set.
 */
public class WithdrawalOptions extends AppCompatActivity {

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    Button btnBitcoin, btnPromocode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdrawal_options);

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        btnBitcoin = (Button) findViewById(R.id.btnBitcoin);
        btnPromocode = (Button) findViewById(R.id.btnPromocode);
        btnBitcoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeFragment(new WithdrawlBitcoinFragment());
            }
        });
        btnPromocode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeFragment(new WithdrawlPromocodeFragment());
            }
        });

        // The bitcoin fragment is the default. On recreation the fragment manager restores the
        // fragment that was showing, and replacing it again here would throw away the user's
        // choice.
        if (savedInstanceState == null) {
            changeFragment(new WithdrawlBitcoinFragment());
        }
    }

    private void changeFragment(Fragment fragment) {
        // replace removes whatever fragment is in the container and adds the new one. The
        // transaction is not added to the back stack, so back leaves the activity instead of
        // returning to the previous fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.layout_withdrawal_container, fragment)
                .commit();
    }
}
