/*
 * Tests the referral screens. The first test chains three backend accounts by ReferralId: a
 * referrer, the logged-in user, and a user referred by them. It checks the referrer card, the call
 * button and the circle list. The other tests cover the hidden card when there is no referrer, and
 * the invite text shared with the user's id.
 */
package org.fenrivio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.fenrivio.utils.UserInformatuion;
import org.junit.Test;

import java.util.Map;

/** Who referred me, my circle, and sharing my invite. */
public class Area3ReferralTest extends JobTest {

    @Test
    public void referrerAndCircleAreShown() {
        // Badge "1" on the referrer is what makes the medal visible on the card.
        Map<String, String> ravi = backend.newAccount("Name", "Ravi Kumar", "Mobile", "9000000002", "Badge", "1");
        Map<String, String> me = backend.newAccount("Name", "Asha Rao", "ReferralId", ravi.get("userid"));
        backend.newAccount("Name", "Meena Iyer", "Mobile", "9000000003", "ReferralId", me.get("userid"), "NEW_USER_TYPE", "PREMIUM");
        loggedIn(me);
        UserInformatuion.sCountryName = "India";
        UserAccountActivity page = Area3AccountTest.account("Asha Rao");
        NewReferralDetails ref = Area3AccountTest.row(page, R.string.lbl_title_refprog, NewReferralDetails.class);
        waitFor("referrer", () -> "Ravi Kumar".equals(text(ref, R.id.name)));
        assertEquals(ravi.get("userid"), text(ref, R.id.userId));
        assertEquals(View.VISIBLE, ref.findViewById(R.id.imgMedal).getVisibility());
        click(ref, R.id.imgCall);
        // The dial intent puts 91 in front of the referrer's mobile number; this account's country
        // static is India.
        assertEquals("tel:919000000002", shadowOf(ref).getNextStartedActivity().getDataString());

        click(ref, R.id.btnGetYourCircleList);
        RefferalDetails circle = start(RefferalDetails.class, waitForStart(ref, RefferalDetails.class));
        RecyclerView list = circle.findViewById(R.id.recycler_view);
        waitFor("circle", () -> list.getAdapter() != null);
        // measure(0, 0) passes UNSPECIFIED specs in both directions. The fixed layout after it
        // makes the first row a child that can be read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Meena Iyer", ((TextView) list.getChildAt(0).findViewById(R.id.txtview_name)).getText().toString());
        assertEquals("PREMIUM", ((TextView) list.getChildAt(0).findViewById(R.id.txtUserStatus)).getText().toString());
    }

    @Test
    public void noReferrerHidesTheCard() {
        loggedIn(backend.newAccount("Name", "Asha Rao"));
        NewReferralDetails ref = start(NewReferralDetails.class);
        // An account without a ReferralId gets the referrer card hidden.
        waitFor("card hidden", () -> ref.findViewById(R.id.linearLayoutImage).getVisibility() == View.GONE);
    }

    @Test
    public void inviteIsSharedWithMyId() {
        loggedIn(backend.newAccount("userid", "IND200001"));
        ReferNEarnActivity r = start(ReferNEarnActivity.class);
        click(r, R.id.btn_selectothershares);
        Intent chooser = shadowOf(r).getNextStartedActivity();
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("my Circle Loan Account Number is IND200001"));
        // The shared text ends with an account-creation link whose id parameter is the user's id.
        assertTrue(text.endsWith("http://fundora.example/account_creation.aspx?id=IND200001"));

        // With activity checking on, starting an activity that nothing resolves throws. The
        // WhatsApp share therefore takes its not-installed path and shows the toast.
        shadowOf(r.getApplication()).checkActivities(true);
        click(r, R.id.imgview_share_whatsapp);
        waitForToast("Whatsapp have not been installed.");
    }
}
