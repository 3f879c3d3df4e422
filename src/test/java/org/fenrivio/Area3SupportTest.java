/*
 * Tests the support page, ticket submission, the support inbox, Help Now and the message bottom
 * sheet. Validation messages appear as dialog sheets, which sheetTitle reads. Each sheet is
 * dismissed before the next submit, so the following read sees the new sheet. A ticket submitted
 * on the Ticket screen must then be listed in the inbox opened from the same help page, with its
 * chosen subject.
 */
package org.fenrivio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.fenrivio.constants.AppConstants;
import org.fenrivio.fragments.MessageBottomSheetFragment;
import org.fenrivio.fragments.UASupportFagment;
import org.fenrivio.utils.UserInformatuion;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** Support page, tickets and the support inbox, Help Now, and the message bottom sheet. */
public class Area3SupportTest extends JobTest {

    /**
     * Returns null when the latest dialog is not showing, so a stale dismissed sheet can never
     * pass a title check.
     */
    static String sheetTitle() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d.isShowing() ? ((TextView) d.findViewById(R.id.txtview_dialog_title)).getText().toString() : null;
    }

    @Test
    public void raisedTicketIsInTheInbox() {
        Map<String, String> a = backend.newAccount("Name", "Asha Rao");
        loggedIn(a);
        UserInformatuion.sCountryName = "India";
        UserAccountActivity page = Area3AccountTest.account("Asha Rao");
        HelpSupport help = Area3AccountTest.row(page, R.string.lbl_title_support, HelpSupport.class);
        waitFor("address", () -> text(help, R.id.txtAdreess).startsWith("Annapurna"));
        // The India address and frame appear because the country static is set to India.
        assertEquals(View.VISIBLE, help.findViewById(R.id.frameLayoutIndia).getVisibility());

        click(help, R.id.btn_Ticket);
        Ticket t = start(Ticket.class, waitForStart(help, Ticket.class));
        click(t, R.id.btnTicketId);
        // With no issue type and no message, the first validation sheet is the fill-all-fields
        // one.
        assertEquals("Please Fill all Fields", sheetTitle());
        ShadowDialog.getLatestDialog().findViewById(R.id.button_dialog_dismiss).performClick();
        Spinner type = t.findViewById(R.id.spinnerIssueType);
        // Spinner position 2 is the type shown later in the inbox as "Loan Related Issue". A short
        // message of "late" is still refused, with a different sheet title.
        type.setSelection(2);
        type(t, R.id.edittext_Message, "late");
        click(t, R.id.btnTicketId);
        assertEquals("Please Enter Issue Details", sheetTitle());
        ShadowDialog.getLatestDialog().findViewById(R.id.button_dialog_dismiss).performClick();
        type(t, R.id.edittext_Message, "My loan is not credited yet");
        click(t, R.id.btnTicketId);
        waitForToast("Your Issue has been submitted");
        // A successful submit resets the form: the message is emptied and the spinner returns to
        // position 0.
        assertEquals("", text(t, R.id.edittext_Message));
        assertEquals(0, type.getSelectedItemPosition());

        click(help, R.id.btn_CheckyourInbox);
        UASupportFagment inbox = start(UASupportFagment.class, waitForStart(help, UASupportFagment.class));
        RecyclerView list = inbox.findViewById(R.id.recyclerview);
        waitFor("ticket listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View r = list.getChildAt(0);
        assertEquals("My loan is not credited yet", ((TextView) r.findViewById(R.id.msg)).getText().toString());
        assertEquals("Loan Related Issue", ((TextView) r.findViewById(R.id.subjectMessage)).getText().toString());
        assertEquals(View.GONE, inbox.findViewById(R.id.linearLayoutNoTicket).getVisibility());
    }

    @Test
    public void emptyInboxSaysSo() {
        loggedIn(backend.newAccount());
        UASupportFagment inbox = start(UASupportFagment.class);
        // Waits for both the empty-state view and the recorded inbox call. The empty state must
        // reflect the backend's answer, not the initial layout. An adapter is still set even when
        // the list is empty.
        waitFor("no ticket", () -> inbox.findViewById(R.id.linearLayoutNoTicket).getVisibility() == View.VISIBLE
                && backend.calls.contains("loan001_messagetouser"));
        waitFor("empty list", () -> ((RecyclerView) inbox.findViewById(R.id.recyclerview)).getAdapter() != null);
    }

    @Test
    public void helpNowShowsComingSoonAndMailsSupport() {
        // Registers a mail app for ACTION_SEND with text/plain, so the email tap resolves and
        // starts an intent targeting that package.
        ResolveInfo gm = new ResolveInfo();
        gm.activityInfo = new ActivityInfo();
        gm.activityInfo.packageName = "com.google.android.gm";
        gm.activityInfo.name = "com.google.android.gm.ComposeActivityGmail";
        gm.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        gm.activityInfo.applicationInfo.packageName = "com.google.android.gm";
        shadowOf(context().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), gm);

        HelpNow h = start(HelpNow.class);
        click(h, R.id.btnSaluteNow);
        assertEquals("Don't worry we are working on it. This facility is coming soon.", sheetTitle());
        click(h, R.id.emailId);
        Intent mail = shadowOf(h).getNextStartedActivity();
        assertEquals("com.google.android.gm", mail.getComponent().getPackageName());
        assertEquals("support@lending-service.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void messageSheetShowsTitleAndMessage() {
        // The sheet needs an activity with a support fragment manager; its content comes from the
        // AppConstants argument keys.
        Working_on_it host = start(Working_on_it.class);
        Bundle b = new Bundle();
        b.putString(AppConstants.NavigatedFrom, "FaceVisionActivity");
        b.putInt(AppConstants.ResourceID, R.drawable.voluntary);
        b.putString(AppConstants.Title, "No face found");
        b.putString(AppConstants.Message, "Hold the phone in front of your face");
        // IsPremium false keeps the premium button gone.
        b.putBoolean(AppConstants.IsPremium, false);
        MessageBottomSheetFragment sheet = new MessageBottomSheetFragment();
        sheet.setArguments(b);
        sheet.show(host.getSupportFragmentManager(), "msg");
        // Idling runs the fragment transaction, so the sheet's dialog is showing before its views
        // are read.
        idleFor(10);
        Dialog d = sheet.getDialog();
        assertEquals("No face found", sheetTitle());
        assertEquals("Hold the phone in front of your face",
                ((TextView) d.findViewById(R.id.txtview_dialog_message)).getText().toString());
        assertEquals(View.GONE, d.findViewById(R.id.btn_ispremium).getVisibility());
        d.findViewById(R.id.button_dialog_dismiss).performClick();
        // After the dismiss button, idling lets the removal complete, so the fragment is no longer
        // added.
        idleFor(10);
        assertFalse(sheet.isAdded());
    }
}
