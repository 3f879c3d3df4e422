/*
 * A placeholder withdrawal screen that inflates the withdrawal-history layout. On each resume it
 * logs and sets the host's action bar subtitle, which requires a WithdrawalOptions host with a
 * support action bar.
 */
package org.fenrivio.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import org.fenrivio.R;
import org.fenrivio.WithdrawalOptions;

public class WithdrawlBitcoinFragment extends Fragment {
    /**
     * The simple class name, so each resume logs "WithdrawlBitcoinFragment resumed".
     */
    private final String TAG = getClass().getSimpleName();
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent and not attached; the fragment manager adds the returned view
        // to the container itself.
        View v = inflater.inflate(R.layout.layout_withdrawalhistory, null, false);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, TAG +" resumed");
        ((WithdrawalOptions)getActivity()).getSupportActionBar().setSubtitle(getString(R.string.title_withdrawalhistory));
    }
}
