/*
 * Covers the DSA flows for a Canada account: submitting the application form and viewing it on the
 * summary screen, paying wallet money to a nearby DSA behind the mPin, and the DSA notice screens.
 * The tests drive screens with start(Class, Intent) so each one gets the intent its predecessor
 * fired. They check results through toasts, view text and the account map. The first
 * DSACanadaActivity stays in use after the form is submitted, so its buttons show the
 * already-applied behaviour.
 */
package org.fenrivio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class Area2DsaTest extends Area2Test {

    @Test
    public void applyToBeADsaThenViewTheApplication() {
        login("Country", "Canada");
        DSACanadaActivity s = start(DSACanadaActivity.class);
        // Checking status before any application gives the submit-first toast.
        click(s, R.id.btnCheckApplicationStatus);
        waitForToast("First Submit DSA Application Form");
        click(s, R.id.btn_apply_now1);
        DsaApplicationForm form = start(DsaApplicationForm.class, waitForStart(s, DsaApplicationForm.class));
        // Submitting the empty form gives only a generic toast.
        click(form, R.id.btnSubmit);
        waitForToast("Something Went Wrong");
        // Values and view ids are parallel arrays, nine each: value i is typed into view i.
        String[] fields = {"Ravi Kumar", "ravi@mail.example", "9876543210", "Canada", "5", "10000", "12", "P1234567", "I run a shop"};
        int[] ids = {R.id.dsa_name, R.id.dsa_email, R.id.dsa_mobile, R.id.dsa_country, R.id.dsa_indusrtyexperience,
                R.id.dsa_investment_capacity, R.id.dsa_total_team_member, R.id.dsa_passport_number, R.id.dsa_tell_your_self};
        for (int i = 0; i < ids.length; i++) {
            type(form, ids[i], fields[i]);
        }
        click(form, R.id.btnSubmit);
        DsaSubmitSuccess done = start(DsaSubmitSuccess.class, waitForStart(form, DsaSubmitSuccess.class));
        assertTrue(text(done, R.id.txtShareIdeaSuccessMessage1).startsWith("Thank you."));
        click(done, R.id.btn_Home);
        waitForStart(done, DashboardActivity.class);

        // The landing screen now refuses a second application.
        click(s, R.id.btn_apply_now1);
        waitForToast("You have already submitted  application form");
        click(s, R.id.btnCheckApplicationStatus);
        DSASummary sum = start(DSASummary.class, waitForStart(s, DSASummary.class));
        waitFor("application", () -> text(sum, R.id.dsa_name).equals("Ravi Kumar"));
        assertEquals("ravi@mail.example", text(sum, R.id.dsa_email));
        assertEquals("9876543210", text(sum, R.id.dsa_mobile));
        assertEquals("P1234567", text(sum, R.id.dsa_passport_number));
        // The status block appears only after the application is loaded. Tapping the plus icon
        // expands the description.
        waitFor("status", () -> shown(sum.findViewById(R.id.linearLayoutDsaApplicationStatus)));
        click(sum, R.id.imgPlus);
        assertTrue(shown(sum.findViewById(R.id.linaerLayoutLedt)));
        assertEquals("I run a shop", text(sum, R.id.txtDescription));

        // The advantage tile opens the FAQ screen.
        click(s, R.id.framelayout_dsa_advantage);
        waitForStart(s, FaqsActivity.class);
    }

    @Test
    public void payWalletMoneyToANearbyDsa() {
        Map<String, String> a = login("Country", "Canada", "Wallet", "100.00", "Amount_Minimum", "10", "mpin", "4321");
        // The nearby list shows every entry stored under the "all" key of the "dsa" list.
        // Coordinates are added to the mutable copy.
        Map<String, String> dsa = new HashMap<>(Map.of("Middle_Name", "Asha Exchange", "Last_Name", "12 Main St",
                "Mobile", "5550100", "Pincode", "10001", "Country", "Canada", "DSA_Code", "DSA77"));
        dsa.put("Latitude", "43.65");
        dsa.put("Longitude", "-79.38");
        backend.list("dsa", "all").add(dsa);
        NearBy near = start(NearBy.class);
        RecyclerView rows = near.findViewById(R.id.recycler_view);
        waitFor("DSA list", () -> rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(R.id.imgSearch).performClick();
        Intent i = waitForStart(near, DSAExchange.class);
        // The row's search icon opens the transfer screen, passing the entry's DSA_Code as the
        // "blog_id" extra.
        assertEquals("DSA77", i.getStringExtra("blog_id"));

        DSAExchange pay = start(DSAExchange.class, i);
        type(pay, R.id.editText_ValueDeduct, "30");
        type(pay, R.id.editTextMpin, "1111");
        click(pay, R.id.btnSubmit);
        // A wrong mPin gives the generic toast and leaves the wallet at 100.00.
        waitForToast("Something Went Wrong");
        assertEquals("100.00", a.get("Wallet"));
        type(pay, R.id.editTextMpin, "4321");
        click(pay, R.id.btnSubmit);
        waitForToast("Your money transfer to wallet");
        // With the right mPin, 30 is taken from 100.00, leaving 70.00, and the amount field is
        // cleared.
        assertEquals("70.00", a.get("Wallet"));
        assertEquals("", text(pay, R.id.editText_ValueDeduct));
    }

    @Test
    public void dsaNoticeScreensLeadBackToTheDashboard() {
        DSANEWSucess news = start(DSANEWSucess.class);
        click(news, R.id.button_Login_Now);
        waitForStart(news, DashboardActivity.class);
        // The not-found screen only shows its notice.
        assertTrue(shows(start(DsaNotFound.class), "No DSA found"));
    }
}
