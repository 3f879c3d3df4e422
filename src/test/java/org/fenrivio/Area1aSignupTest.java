/*
 * Tests registration through the chat on SignupActivity. chatUpToReferral walks from LoanNeeded
 * through the quick-registration form to the referral question, and each test then answers
 * referral boxes and the mPIN prompt. Chat items appear over time, so they are found by view tag
 * and polled in half-second idle steps. The registration request's params, taken from the
 * backend's call record, show which referral id and gender were sent.
 */
package org.fenrivio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;

import java.util.Map;
import java.util.function.Supplier;

public class Area1aSignupTest extends JobTest {

    private SignupActivity signup;

    /** LoanNeeded "circle loan" opens the chat; its quick-registration form is filled; the referral box is asked. */
    private void chatUpToReferral() {
        LoanNeeded choice = start(LoanNeeded.class);
        click(choice, R.id.btnCircleLoan);
        signup = start(SignupActivity.class, waitForStart(choice, SignupActivity.class));
        await(() -> inChat("Quick Registration"));
        click(signup, R.id.btn_filldetails);
        // The form is started for a result; its intent is kept so the result can later be handed
        // back for that same request.
        Intent form = shadowOf(signup).getNextStartedActivityForResult().intent;
        FillDetailsActivity fill = start(FillDetailsActivity.class, form);
        click(fill, R.id.btn_submit);
        waitForToast("All Field are Mandatory");
        type(fill, R.id.edittext_name, "Asha Rao");
        type(fill, R.id.edittext_email, "asha@mail.example");
        type(fill, R.id.edittext_country, "India");
        type(fill, R.id.edittext_countrycode, "+91");
        type(fill, R.id.edittext_mobile, "9812345678");
        ((RadioButton) fill.findViewById(R.id.radio_female)).setChecked(true);
        click(fill, R.id.imgview_selfie);
        // The selfie request is answered with a picture file's path in the SelfiePath extra.
        shadowOf(fill).receiveResult(shadowOf(fill).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("SelfiePath", picture(context().getCacheDir() + "/selfie.png")));
        click(fill, R.id.btn_submit);
        assertEquals(Activity.RESULT_OK, shadowOf(fill).getResultCode());
        // The chat is expected to reach the Start item once signup receives the form's OK result.
        shadowOf(signup).receiveResult(form, Activity.RESULT_OK, null);
        await(() -> inChat("Start"));
    }

    /**
     * Returns null until an item with that tag is in the chat.
     */
    private View inChat(String tag) {
        return signup.findViewById(R.id.layout_scrollView).findViewWithTag(tag);
    }

    private View await(Supplier<View> view) {
        waitFor("chat item", () -> {
            // Every check idles half a second first, so queued chat messages get shown between
            // polls.
            idleFor(500);
            return view.get() != null;
        });
        return view.get();
    }

    private void referral(String boxTag, String code) {
        View box = await(() -> inChat(boxTag));
        ((TextView) box.findViewById(R.id.edittext_referralcode)).setText(code);
        synchronized (backend) { // the "checking" message shows before the answer, as a real network's delay lets it
            box.findViewById(R.id.imgview_refferalsubmit).performClick();
            // idleFor(0) inside the block runs the work the click queued while the lock is still
            // held.
            idleFor(0);
        }
    }

    /** Types the mPIN and returns the registration request's params. */
    private Map<String, String> mpin(String mpin) {
        await(() -> signup.findViewById(R.id.edittext_mpin));
        type(signup, R.id.edittext_mpin, mpin);
        click(signup, R.id.imgview_mpinsubmit);
        idleFor(2000);
        return waitForCall("loan002_registration");
    }

    private boolean chatShows(String part) {
        ViewGroup chat = signup.findViewById(R.id.layout_scrollView);
        // Only direct children of the chat layout are scanned, and invisible ones do not count.
        for (int i = 0; i < chat.getChildCount(); i++) {
            TextView t = chat.getChildAt(i).findViewById(R.id.txtview_msg_chatbot);
            if (chat.getChildAt(i).getVisibility() == View.VISIBLE && t != null && t.getText().toString().contains(part)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void newAccountIsRegisteredAndLogsIn() {
        Map<String, String> referrer = backend.newAccount("Name", "Ravi Kumar", "NEW_USER_TYPE", "PREMIUM");
        chatUpToReferral();
        referral("Start", "");
        // An empty box is refused with a toast, and the same Start box takes the next try.
        waitForToast("Please enter Referral ID and if you don't have Referral ID than enter any text to continue");
        referral("Start", referrer.get("userid"));
        View card = await(() -> signup.findViewById(R.id.userName));
        // A known referrer brings a card naming who referred the new user.
        assertTrue(((TextView) card).getText().toString().contains("referred by: Ravi Kumar"));
        await(() -> signup.findViewById(R.id.edittext_mpin));
        // A two-digit mPIN is refused first; the accepted request then carries the referrer's id
        // and the gender from the form's radio button.
        type(signup, R.id.edittext_mpin, "12");
        click(signup, R.id.imgview_mpinsubmit);
        waitForToast("4 digit mPin mandatory");
        Map<String, String> sent = mpin("4321");
        assertEquals(referrer.get("userid"), sent.get("referralid"));
        assertEquals("Female", sent.get("gender"));

        Intent done = waitForStart(signup, UserNewSuccessScreen.class);
        String id = done.getStringExtra("userid");
        assertEquals("Asha Rao", backend.account(id).get("Name"));
        UserNewSuccessScreen success = start(UserNewSuccessScreen.class, done);
        assertTrue(text(success, R.id.txtUserName1).contains(id + " and mPin is 4321"));
        assertEquals("Bluestone Savings Union", text(success, R.id.txtCountryChannelName));
        // The selfie becomes the new account's first image, with kind profile.
        assertEquals("profile", backend.list("images", id).get(0).get("kind"));
        click(success, R.id.btnLoginNow);
        // Device data and the ANDROID_ID are set again, as for the login tests, before logging in
        // with the new id and mPIN.
        deviceData();
        Settings.Secure.putString(context().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        LoginActivity login = start(LoginActivity.class, shadowOf(success).getNextStartedActivity());
        type(login, R.id.edittext_email, id);
        type(login, R.id.edittext_password, "4321");
        click(login, R.id.btn_login);
        waitFor("profile", () -> context().getSharedPreferences("detail", 0).contains("userCondition"));
        idleFor(4000);
        waitForStart(login, DashboardActivity.class);
    }

    @Test
    public void freeAccountReferrerIsRefusedAndNoGoesOnWithoutReferral() {
        Map<String, String> free = backend.newAccount("NEW_USER_TYPE", "FREE");
        chatUpToReferral();
        referral("Start", free.get("userid"));
        // A referrer with a FREE account is refused, and the options item offers No to go on
        // without a referral.
        View no = await(() -> inChat("TAG_PROmoOptions1")).findViewById(R.id.btnNo1);
        assertTrue(chatShows("free account holder"));
        no.performClick();
        // Going on without a referral sends the default referral id SBGLOBAL.
        assertEquals("SBGLOBAL", mpin("4321").get("referralid"));
        waitForStart(signup, UserNewSuccessScreen.class);
    }

    @Test
    public void threeWrongReferralIdsEndInTheDefaultReferral() {
        // Zero accounts per IP makes the chat end with the IP refusal after the mPIN.
        backend.settings.put("accounts_per_ip", "0");
        chatUpToReferral();
        // Four unknown ids go into four boxes in turn, Start and then the three promotion items,
        // each appearing after the previous refusal.
        referral("Start", "11111111");
        referral("TAG_PROmoOptions1", "22222222");
        referral("TAG_PROMOTION2", "33333333");
        assertTrue(chatShows("does not exist"));
        referral("TAG_PROMOTION3", "44444444");
        assertEquals("SBGLOBAL", mpin("4321").get("referralid"));
        waitFor("IP refusal", () -> chatShows("multiple account created with same IP"));
        // Each of the four ids is looked up once, so the lookup call appears exactly four times.
        assertEquals(4, backend.calls.stream().filter("loan001_checkuserbyid"::equals).count());
    }
}
