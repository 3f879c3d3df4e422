/*
 * Checks the wallet hub and the Add Money screen for Canadian and Indian accounts. It also covers
 * the exchanger list by country and by postal code, reading one's own QR code back through the
 * scan tab, and the PayPal invoice form. Indian accounts see amounts in rupees at 68 per dollar
 * and no bitcoin tile. Each Add Money option is clicked on the same started activity, and
 * waitForStart only confirms that the target screen was asked for.
 */
package org.fenrivio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import org.fenrivio.utils.UserInformatuion;
import org.junit.Test;

import java.util.Map;

public class Area4WalletTest extends Area4Base {

    @Test
    public void walletHubOpensAddMoneyAndItsOptions() {
        me("Canada", "250.5");
        PaymentActivity hub = start(PaymentActivity.class);
        assertEquals("$", text(hub, R.id.dollarValue));
        // Outside India the balance is shown as stored, without conversion.
        assertEquals("250.5", text(hub, R.id.txtview_dollar_amt));
        click(hub, R.id.btnAddMoney);
        waitForStart(hub, AddMoneytoWallet.class);

        AddMoneytoWallet add = start(AddMoneytoWallet.class);
        waitFor("balance", () -> text(add, R.id.txtview_dollar_amt).startsWith("250.5"));
        waitFor("bitcoin tile outside India", () -> shown(add, R.id.framelayout_bitcoinpayment));
        click(add, R.id.btnManualProcess);
        waitForStart(add, Manual_Process.class);
        click(add, R.id.linearLayoutOnlinePayment);
        waitForStart(add, PaypalNotWorking.class);
        click(add, R.id.button_nearByYou);
        waitForStart(add, NearBy.class);
        click(add, R.id.search_by_pincode);
        waitForStart(add, SearchByPincode.class);
        click(add, R.id.framelayout_getMoneyViaQrCode);
        waitForStart(add, MyQRCOde.class);
    }

    @Test
    public void indiaSeesRupeesAtSixtyEightAndNoBitcoin() {
        me("India", "10");
        PaymentActivity hub = start(PaymentActivity.class);
        assertEquals("\u20B9", text(hub, R.id.dollarValue));
        // A 10 dollar wallet shows as 680.00 rupees.
        assertEquals("680.00", text(hub, R.id.txtview_dollar_amt));
        AddMoneytoWallet add = start(AddMoneytoWallet.class);
        waitFor("balance", () -> text(add, R.id.txtview_dollar_amt).equals("680.00"));
        assertFalse(shown(add, R.id.framelayout_bitcoinpayment));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h1000dp")
    public void nearByListsExchangersOfMyCountry() {
        // Only the two Canadian exchangers match a Canadian login. The taller h1000dp screen
        // leaves room for both rows to be laid out as children, which the child count checks.
        exchanger("Maple Exchange", "M5V", "Canada");
        exchanger("Toronto Exchange", "M5J", "Canada");
        exchanger("Delhi Exchange", "110001", "India");
        me("Canada", "5");
        NearBy near = start(NearBy.class);
        waitFor("list", () -> rows(near, R.id.recycler_view) == 2);
        idleFor(100);
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) near.findViewById(R.id.recycler_view)).getChildCount());
        // No exchanger is registered for Peru, so the sorry text shows instead of a list.
        me("Peru", "5");
        NearBy none = start(NearBy.class);
        waitFor("sorry", () -> shown(none, R.id.textview_sad));
    }

    @Test
    public void searchByPostalCode() {
        exchanger("Delhi Exchange", "110001", "India");
        me("India", "5");
        SearchByPincode s = start(SearchByPincode.class);
        // An empty code is stopped by a sheet before any request is made.
        click(s, R.id.imgSearch);
        assertEquals("Please Enter Valid Postal Code", sheet());
        type(s, R.id.editText_Pincode, "110001");
        click(s, R.id.imgSearch);
        waitFor("list", () -> rows(s, R.id.recycler_view) == 1);
        // The search sends the typed code to the backend as pincode.
        assertEquals("110001", waitForCall("loan001_dsabypincode").get("pincode"));
        type(s, R.id.editText_Pincode, "999999");
        click(s, R.id.imgSearch);
        waitFor("sorry", () -> shown(s, R.id.textview_sad));
        assertTrue(text(s, R.id.textview_sad).startsWith("Sorry, no money exchanger"));
    }

    @Test
    public void myQrCodeIsReadByTheScanTab() {
        Map<String, String> a = me("Canada", "50");
        MyQRCOde mine = start(MyQRCOde.class);
        ImageView qr = mine.findViewById(R.id.barImage);
        Bitmap code = ((BitmapDrawable) qr.getDrawable()).getBitmap();

        PaymentActivityA pay = start(PaymentActivityA.class);
        ((ViewPager) pay.findViewById(R.id.viewpager_payments)).setCurrentItem(1);
        // Lets the scan page selected above attach, so that its button can be found.
        idleFor(100);
        // The camera permission is granted first, so the scan button goes straight to the camera
        // intent.
        shadowOf(pay.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        click(pay, R.id.btnScan);
        Intent camera = shadowOf(pay).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Feeds the QR bitmap back as the "data" extra, where image-capture results carry their
        // thumbnail. Decoding it must yield this account's id.
        shadowOf(pay).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", code));
        assertEquals(a.get("userid"), UserInformatuion.barcode);
    }

    /** The PayPal invoice chain is started by nothing in AddMoneytoWallet: GenerateandSend gets its extras. */
    @Test
    public void invoiceForAddingMoneyIsCreatedAndStaysUnpaid() {
        Map<String, String> a = me("Canada", "5");
        Intent in = new Intent(context(), GenerateandSend.class).putExtra("User_EmailId", a.get("EmailId"))
                .putExtra("User_CURRENCY_CODE", "CAD").putExtra("User_Name", a.get("Name")).putExtra("User_Address", "NA")
                .putExtra("User_CountryISO", "CA").putExtra("convert_value", "1.32");
        GenerateandSend invoice = start(GenerateandSend.class, in);
        // 10 is below the $20 to $500 range and is refused on the device.
        type(invoice, R.id.editText_ValueDeduct, "10");
        click(invoice, R.id.btnGenerateandSend);
        waitForToast("Oops! You can add money between $20 to $500 for Lending.");
        type(invoice, R.id.editText_ValueDeduct, "100");
        click(invoice, R.id.btnGenerateandSend);
        waitForStart(invoice, AddMoneyInvoiceScreen.class);
        // The invoice carries the converted value sent to PayPal. The wallet stays at 5 because
        // creating the invoice pays nothing in.
        assertEquals("135.3", waitForCall("loan001_paypal_invoice_create").get("items_value"));
        assertEquals(5, wallet(a), 0);
        // These two screens are only launched; nothing about them is asserted.
        start(OnlinePayment.class);
        start(Payments.class);
    }
}
