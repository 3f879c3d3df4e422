/*
 * Builds a four-account referral tree around a logged-in Indian user and checks that the campaign
 * target screen and the team level screen count it correctly. circle() must run before start(),
 * because both screens read the login and UserInformatuion.sCountryName when they load. The
 * assertions wait for the screens' asynchronous answer before reading any field.
 */
package org.fenrivio;

import static org.junit.Assert.assertEquals;

import org.fenrivio.utils.UserInformatuion;
import org.junit.Test;

import java.util.Map;

/** The 90-day campaign target and the team level status, both built from my referral circle. */
public class Area3TargetTest extends JobTest {

    /**
     * Tree: me refers ravi (PREMIUM) and one default account, and ravi refers a RUNNER. So me has
     * two direct referrals, one of them upgraded, and one upgraded account one level further down.
     */
    Map<String, String> circle() {
        Map<String, String> me = backend.newAccount("Name", "Asha Rao", "LOAN_DONE", "40");
        Map<String, String> ravi = backend.newAccount("ReferralId", me.get("userid"), "NEW_USER_TYPE", "PREMIUM");
        backend.newAccount("ReferralId", me.get("userid"));
        backend.newAccount("ReferralId", ravi.get("userid"), "NEW_USER_TYPE", "RUNNER");
        loggedIn(me);
        UserInformatuion.sCountryName = "India";
        return me;
    }

    @Test
    public void targetShowsUpgradesAndLoansStillRequired() {
        circle();
        Target_Status t = start(Target_Status.class);
        waitFor("target", () -> "1".equals(text(t, R.id.Upgrade_Done1)));
        // Required 2 minus done 1 leaves 1 still required at level one.
        assertEquals("2", text(t, R.id.Upgarde_Require1));
        assertEquals("1", text(t, R.id.Still_Required1));
        assertEquals("1", text(t, R.id.Upgrade_Done2));
        assertEquals("0", text(t, R.id.Upgrade_Done3));
        assertEquals("₹6800.00", text(t, R.id.txt_Loan_Required));
        // The still-required amount is the required ₹6800 less what LOAN_DONE already covers.
        assertEquals("₹4080.00", text(t, R.id.txt_Still_Required));
        assertEquals("In Progress", text(t, R.id.txtTeamDevelopment));
        assertEquals("In Progress", text(t, R.id.txtLoanCircle));
    }

    @Test
    public void teamLevelsCountMyCircle() {
        Map<String, String> me = circle();
        TeamLevelStatus1 t = start(TeamLevelStatus1.class);
        // The total of 3 counts every account below me on all levels, while txtBuddy1 counts only
        // the two direct referrals.
        waitFor("team", () -> "3".equals(text(t, R.id.txtTotalNumberOfBuddy)));
        assertEquals("2", text(t, R.id.txtBuddy1));
        waitFor("name", () -> "Asha Rao".equals(text(t, R.id.txtUserName)));
        assertEquals(me.get("userid"), text(t, R.id.txtUserId));
    }
}
