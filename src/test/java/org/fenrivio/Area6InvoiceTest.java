/*
 * Drives the upgrade and add-money screens that bill by invoice instead of charging the wallet,
 * against the test backend. Each test sets up a lender with lender(), starts a process screen,
 * waits with generate() until the screen is ready, and clicks Generate. It then checks which
 * follow-up screen is started and which invoice rows the backend lists for the user. A second
 * Generate on a process whose invoice already exists must open InvoiceAlreadyGenerated and add no
 * row. The last test follows each confirmation screen's close button back to DashboardActivity.
 */
package org.fenrivio;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

import java.util.List;
import java.util.Map;

public class Area6InvoiceTest extends Area6Job {

    /** Waits until the screen has the invoice amount (its Generate button is then armed) and clicks Generate. */
    private static void generate(Activity process) {
        // The field is private to the screen, so it is read by reflection, and null means the
        // reply carrying the amount has not been parsed yet. A renamed or missing field throws an
        // AssertionError out of waitFor at once, so the test fails then instead of after the
        // ten-second timeout.
        waitFor("amount", () -> {
            try {
                java.lang.reflect.Field f = process.getClass().getDeclaredField("sTotalValue");
                f.setAccessible(true);
                return f.get(process) != null;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        click(process, R.id.btnGenerateandSend);
    }

    @Test
    public void freedomByInvoiceIsBilledUnpaidAndResent() {
        Map<String, String> a = lender("United States", "0.00", "RUNNER");
        FreedomUpgradeProcess process = start(FreedomUpgradeProcess.class);
        generate(process);
        waitForStart(process, FreedomIvoiceSent1.class);
        // The invoice rows are fetched once, here, and the size check on them is left until after
        // the repeated Generate, which must add no second invoice.
        List<Map<String, String>> invoices = backend.list("invoices", a.get("userid"));
        assertEquals("For Freedom Upgrade", invoices.get(0).get("items_name"));
        assertEquals("677.00", invoices.get(0).get("total_payable_dollar"));
        assertEquals("UNPAID", invoices.get(0).get("Status"));
        // Generating the invoice leaves the account type as it was.
        assertEquals("RUNNER", a.get("User_Type"));
        click(process, R.id.btnGenerateandSend);
        waitForStart(process, InvoiceAlreadyGenerated.class);
        assertEquals(1, invoices.size());
    }

    @Test
    public void runnerSemiAndStartupByInvoice() {
        Map<String, String> a = lender("United States", "0.00", "CONFIRM");
        RunnerUpgradeProcess runner = start(RunnerUpgradeProcess.class);
        generate(runner);
        waitForStart(runner, FreedomInvoiceSent.class);
        SemiUpgradeProcess semi = start(SemiUpgradeProcess.class);
        generate(semi);
        waitForStart(semi, SemiInvoiceSent.class);
        StartupUpgradeProcess startup = start(StartupUpgradeProcess.class);
        generate(startup);
        waitForStart(startup, StartupInvoiceSent.class);
        // Generate is repeated on the first process after the other two invoices exist, and it
        // must still be refused, so the count stays at one invoice per upgrade kind.
        click(runner, R.id.btnGenerateandSend);
        waitForStart(runner, InvoiceAlreadyGenerated.class);
        List<Map<String, String>> invoices = backend.list("invoices", a.get("userid"));
        assertEquals(3, invoices.size());
        // Rows come in the order the invoices were made: index 1 is the Semi invoice and index 2
        // the Startup one.
        assertEquals("For Semi Upgrade", invoices.get(1).get("items_name"));
        assertEquals("135.40", invoices.get(1).get("total_payable_dollar"));
        assertEquals("67.70", invoices.get(2).get("total_payable_dollar"));
        assertEquals("CONFIRM", a.get("User_Type"));
    }

    @Test
    public void invoiceWithoutEmailIsNotGenerated() {
        // The extra key/value pair blanks EmailId on the new account, so the process has no
        // address to send the invoice to.
        lender("United States", "0.00", "CONFIRM", "EmailId", "");
        SemiUpgradeProcess process = start(SemiUpgradeProcess.class);
        generate(process);
        waitForStart(process, InvoiceNotGenerated.class);
    }

    @Test
    public void addMoneyForLendingByInvoice() {
        Map<String, String> a = lender("United States", "5.00", "CONFIRM");
        GenerateandSend screen = start(GenerateandSend.class, new Intent(context(), GenerateandSend.class)
                .putExtra("User_EmailId", a.get("EmailId")).putExtra("User_CURRENCY_CODE", "USD").putExtra("User_Name", "Test")
                .putExtra("User_Address", "NA").putExtra("User_CountryISO", "US").putExtra("convert_value", "1.0"));
        // 10 is below the range named in the toast, so Generate only shows the toast and starts
        // nothing.
        type(screen, R.id.editText_ValueDeduct, "10");
        click(screen, R.id.btnGenerateandSend);
        waitForToast("Oops! You can add money between $20 to $500 for Lending.");
        type(screen, R.id.editText_ValueDeduct, "100");
        // The total field follows the typed value as soon as it changes: with convert_value 1.0,
        // an entry of 100 shows 102.5.
        assertEquals("102.5", text(screen, R.id.editText_TotalAmount));
        click(screen, R.id.btnGenerateandSend);
        waitForStart(screen, AddMoneyInvoiceScreen.class);
        Map<String, String> invoice = backend.list("invoices", a.get("userid")).get(0);
        assertEquals("For Lending Package", invoice.get("items_name"));
        assertEquals("UNPAID", invoice.get("Status"));
        // Generating the invoice leaves the wallet at its starting 5.00.
        assertEquals("5.00", a.get("Wallet"));
    }

    @Test
    public void confirmationScreensLeadToDashboard() {
        start(AccountUpgradation.class);
        // Each screen is a fresh activity, so its queue of started intents holds only what its own
        // button fired.
        for (Class<? extends Activity> c : List.of(PlacementIdSuccessScreen.class, SucesssShareMessage.class,
                RunnerUpgradeInvoiceConfirmation.class, FreedomIvoiceSent1.class, FreedomInvoiceSent.class, SemiInvoiceSent.class, StartupInvoiceSent.class)) {
            Activity s = start(c);
            // The layouts name their close button differently: PlacementIdSuccessScreen uses
            // button_Login_Now, SucesssShareMessage uses btn_Home, and every other screen in the
            // list uses btnClosed.
            int id = c == PlacementIdSuccessScreen.class ? R.id.button_Login_Now : c == SucesssShareMessage.class ? R.id.btn_Home : R.id.btnClosed;
            click(s, id);
            waitForStart(s, DashboardActivity.class);
        }
    }
}
