/*
 * Runs the Startup upgrade paid from the wallet, starting at the declaration screen, once for a US
 * lender and once for an Indian one. Each run waits for the offer and summary screens to fill in,
 * accepts the agreement, and must end on StartupLenderSuccessScreen with the type PREMIUM and a
 * lower wallet.
 */
package org.fenrivio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Map;

public class Area6StartupTest extends Area6Job {

    @Test
    public void startupOutsideIndia() {
        Map<String, String> a = lender("United States", "100.00", "CONFIRM");
        idleFor(10000);
        AccountDeclration declaration = start(AccountDeclration.class);
        click(declaration, R.id.proceedForUpgrade);
        StartupLender offer = next(declaration, StartupLender.class);
        clickWhenShown(offer, R.id.txtDectableAmount, R.id.btnProceesed);
        // Outside India the offer shows the dollar amount, the same 67.70 that the Startup invoice
        // bills.
        assertEquals("$67.70", text(offer, R.id.txtDectableAmount));
        UpgradeNewAccountScreen summary = next(offer, UpgradeNewAccountScreen.class);
        waitFor("referrals", () -> text(summary, R.id.txtAmount).length() > 0);
        // Outside India the summary must show only the dollar line, with the rupee line hidden.
        waitFor("dollars only", () -> summary.findViewById(R.id.txtDetectableRupees1).isShown()
                && !summary.findViewById(R.id.txtDetectableRupees).isShown());
        click(summary, R.id.checkAgree);
        click(summary, R.id.btnLendNow);
        click(next(summary, StartupLenderSuccessScreen.class), R.id.button_Login_Now);
        assertEquals("32.30", a.get("Wallet"));
        assertEquals("PREMIUM", a.get("User_Type"));
    }

    @Test
    public void startupInIndia() {
        Map<String, String> a = lender("India", "100.00", "CONFIRM");
        // A second account is made whose ReferralId is this lender, so the summary's referral list
        // has a row to show.
        backend.newAccount("ReferralId", a.get("userid"), "Name", "Ravi", "NEW_USER_TYPE", "CONFIRM");
        idleFor(10000);
        AccountDeclration declaration = start(AccountDeclration.class);
        click(declaration, R.id.proceedForUpgrade);
        IndianStartup offer = next(declaration, IndianStartup.class);
        clickWhenShown(offer, R.id.txtTotalDetectableAmount, R.id.btnProceesed);
        IndiaStartupNewScreen summary = next(offer, IndiaStartupNewScreen.class);
        // The referral row's name is waited for, which shows that the referral reply was parsed
        // before Lend is clicked.
        waitFor("referrals", () -> text(summary, R.id.txtName1).equals("Ravi"));
        click(summary, R.id.checkAgree);
        click(summary, R.id.btnLendNow);
        next(summary, StartupLenderSuccessScreen.class);
        assertEquals("15.00", a.get("Wallet"));
        assertEquals("PREMIUM", a.get("User_Type"));
    }
}
