/*
 * Checks the app's layouts against its theme under Robolectric. The first test lists the XML files
 * in the layout source folder, finds each one's id by name through reflection on R.layout, and
 * inflates it in the themed context. It collects every failure, so one run reports all broken
 * layouts at once. The second test inflates a fixed set of message screens and requires some
 * non-button text among each root's direct children.
 */
package org.fenrivio;

import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Every layout of the app inflates in the app's theme, so no screen fails to open for want of a resource. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        // A plain AppCompatActivity supplies the context, and the wrapper applies AppTheme so that
        // theme attributes resolve as they do in the app.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ContextThemeWrapper themed = new ContextThemeWrapper(activity, R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(themed);
        List<String> failed = new ArrayList<>();
        // The path is relative to the working directory, so the test must run from the module
        // folder; File.list() returns null if the folder is not found.
        String[] names = new File("src/main/res/layout").list();
        for (String file : names) {
            // Dropping ".xml" gives the R.layout field name; a file without a matching field
            // throws NoSuchFieldException and is listed as failed.
            String name = file.replace(".xml", "");
            try {
                // A parent is given with attachToRoot false, so the root's layout params resolve
                // without the view being added to the parent.
                inflater.inflate(R.layout.class.getField(name).getInt(null), new FrameLayout(themed), false);
            } catch (Exception | Error e) {
                failed.add(name + ": " + e);
            }
        }
        // The count check keeps an empty or wrong folder from passing with no layouts tested.
        assertTrue(names.length > 200);
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }

    /** A screen whose whole job is a message tells it, beside its buttons. */
    @Test
    public void messageScreensSayWhatHappened() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(activity, R.style.AppTheme));
        String[] screens = {"paypal_not_working", "bitcoinaddressinqueue", "paytmsuceessscreen", "account_suceess_screen",
                "bankconfirmationscreen", "activity_loan_payment_confirmation_screen", "placement_id_success_screen",
                "activity_freedom_lender_success_screen", "activity_semi_business_sucess_screen", "freedom_account_service",
                "awesom", "bank_account_details", "activity_share_your_idea_success_screen", "loansuccessscreen",
                "freedominvoicesent", "freedominvoicesent1", "semiinvoicesent", "runnerupgradeinvoiceconfirmation",
                "addmoneyinvoicescreen", "withdraw_fund_success_screen", "servicenotavailable", "autheticatenow",
                "verify_now_screen", "get_url_confirmation"};
        List<String> silent = new ArrayList<>();
        for (String name : screens) {
            ViewGroup root = (ViewGroup) inflater.inflate(R.layout.class.getField(name).getInt(null), null);
            boolean told = false;
            // Only the root's direct children are examined; text nested deeper does not count.
            for (int i = 0; i < root.getChildCount(); i++) {
                View v = root.getChildAt(i);
                // Buttons are TextView subclasses, so they are excluded here. Text set only at run
                // time is absent after inflation and does not count.
                told |= v instanceof TextView && !(v instanceof Button) && ((TextView) v).getText().length() > 0;
            }
            if (!told) {
                silent.add(name);
            }
        }
        assertTrue(String.join(", ", silent), silent.isEmpty());
    }
}
