/*
 * A thin host activity: the QR display work lives entirely in the fragment placed into
 * layout_fragment_container.
 */
package org.fenrivio;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Receive money: shows my QR code (the k1 user id) by hosting the fragment of the same name.
 */
public class MyQRCOde extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_qrcode);
        // The fragment is named in full because it shares this activity's simple name; replace()
        // swaps out whatever the container already holds.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.layout_fragment_container, new org.fenrivio.fragments.MyQRCOde())
                .commit();
    }
}
