/*
 * Swaps fragments into a container through the supplied FragmentManager and unwinds them one at a
 * time. When nothing is left to pop, it hands control to a Close callback.
 */
package org.fenrivio.manager;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class FragmentHandler {
    private String TAG;
    private FragmentManager fragmentManager;
    private static FragmentHandler fragmentHandler;
    private Context context;
    private Close close;

    public FragmentHandler(String TAG, FragmentManager fragmentManager, Close close) {
        this.TAG = TAG;
        this.fragmentManager = fragmentManager;
        this.close = close;
    }

    public void shuffleFragment(Fragment fragment, int id) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        String fragmentName = fragment.getClass().getSimpleName();

        // From an empty back stack, the first call adds the fragment and pushes an entry. Once
        // that commit has run the count is 1, so later calls replace in place and keep the count
        // at 1 through this method alone.
        if (fragmentManager.getBackStackEntryCount() == 1) {
            transaction.replace(id, fragment, fragment.getClass().getSimpleName());
            Log.i(TAG, "Fragment Replaced >> " + fragmentName);
        } else {
            transaction.add(id, fragment, fragment.getClass().getSimpleName());
            transaction.addToBackStack(fragment.getClass().getSimpleName());
            Log.i(TAG, "Fragment Added >> " + fragmentName);
        }
        transaction.commit();
    }

    public void closeFragment() {

        // With no manager there is nothing to unwind, so the owner is told to close instead.
        if (fragmentManager == null) {
            close.closedown();
            return;
        }

        if (fragmentManager.getBackStackEntryCount() > 0) {
            // The top entry's name is read before popping so that the log names the fragment being
            // removed.
            String fragment = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            fragmentManager.popBackStack();
            transaction.commit();
            Log.i(TAG, "Fragment Removed >> " + fragment);
        } else close.closedown();
    }

    /**
     * Callback run when closeFragment finds no back stack entries or no manager.
     */
    public interface Close {
        void closedown();
    }
}
