/*
 * Covers promo codes bought from the wallet, shared with another account and redeemed once for
 * premium, plus premium paid directly from an Indian wallet. Balances are checked on the backend
 * account map. Where a test changes that map it also updates UserInformatuion.walletAmount,
 * because the screens check the balance against that static copy before calling the backend.
 */
package org.fenrivio;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.fenrivio.fragments.PromoCodeShared;
import org.fenrivio.fragments.PromoCodeUsed;
import org.fenrivio.fragments.PromoPaymentFragment;
import org.fenrivio.utils.UserInformatuion;
import org.junit.Test;

import java.util.Map;

public class Area4PromoTest extends Area4Base {

    /** The history fragments have no host in the app: they are shown in a plain activity. */
    private static View host(Fragment f) {
        AppCompatActivity a = start(AppCompatActivity.class);
        // commitNow attaches the fragment synchronously, so its view exists when it is returned.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f.getView();
    }

    /**
     * Same count as the base rows(), but it searches a fragment's view rather than an activity.
     */
    private static int rows(View v, int id) {
        androidx.recyclerview.widget.RecyclerView r = v.findViewById(id);
        return r.getAdapter() == null ? 0 : r.getAdapter().getItemCount();
    }

    @Test
    public void promoCodesAreBoughtFromTheWalletAndShared() {
        // With each code costing 100 and a wallet of 200, choosing two codes deducts 200.0 and
        // leaves 0.
        backend.settings.put("Promo_Code_Cost", "100");
        Map<String, String> a = me("Canada", "200");
        Map<String, String> friend = backend.newAccount("Name", "Asha Rao");
        PromoCode promo = start(PromoCode.class);
        waitForCall("loan001_getcodetype");
        settle();
        click(promo, R.id.btn_CreateNow);
        assertEquals("select promocode quanity", sheet());
        click(promo, R.id.txt_2);
        assertEquals("200.0", text(promo, R.id.editText_ValueDeduct));
        click(promo, R.id.btn_CreateNow);
        waitFor("two codes", () -> rows(promo, R.id.recyclerview) == 2);
        assertEquals(0, wallet(a), 0);
        // Copies the now empty balance into the static field the screen checks, so buying one more
        // code fails on the device with a toast.
        UserInformatuion.walletAmount = a.get("Wallet");
        click(promo, R.id.txt_1);
        click(promo, R.id.btn_CreateNow);
        waitForToast("You have insufficient balance");

        clickRow(promo, R.id.recyclerview, 0, R.id.imgShare);
        Intent share = waitForStart(promo, TransferPromoCode.class);
        TransferPromoCode transfer = start(TransferPromoCode.class, share);
        // Three outcomes in order: a too-short id is stopped by a sheet, the buyer's own id is
        // refused by the backend, and the friend's id succeeds.
        type(transfer, R.id.editText_User_Account, "123");
        click(transfer, R.id.button_confirm);
        assertEquals("Enter Booster Account ID", sheet());
        type(transfer, R.id.editText_User_Account, a.get("userid"));
        click(transfer, R.id.button_confirm);
        waitForToast("You Enterd Wrong Sample Lender Account Id");
        type(transfer, R.id.editText_User_Account, friend.get("userid"));
        click(transfer, R.id.button_confirm);
        waitForToast("Your Promocode shared successfully");
        waitForStart(transfer, DashboardActivity.class);

        View shared = host(new PromoCodeShared());
        waitFor("shared list", () -> rows(shared, R.id.recyclerview1) == 1);
        // The backend records the recipient on the code itself.
        assertEquals(friend.get("userid"), backend.list("promocodes", "all").get(0).get("Transferred_To"));
    }

    @Test
    public void anUnusedPromoCodePaysForPremiumOnce() {
        me("Canada", "120");
        PromoCode promo = start(PromoCode.class);
        waitForCall("loan001_getcodetype");
        settle();
        click(promo, R.id.txt_1);
        click(promo, R.id.btn_CreateNow);
        waitFor("code", () -> rows(promo, R.id.recyclerview) == 1);
        String code = backend.list("promocodes", "all").get(0).get("COUPEN_CODE");

        // A second me() logs in a different, empty account, so redemption does not depend on the
        // buyer's balance.
        Map<String, String> a = me("Canada", "0");
        PromoPaymentFragment pay = start(PromoPaymentFragment.class);
        click(pay, R.id.btnApplyNow);
        assertEquals("Please Enter PromoCode", sheet());
        type(pay, R.id.editTextenterPromoCode, "PC999");
        click(pay, R.id.btnApplyNow);
        waitForToast("You have entered wrong Promo Code or this Promo Code already used");
        type(pay, R.id.editTextenterPromoCode, code);
        click(pay, R.id.btnApplyNow);
        waitForStart(pay, PremiumSuccessScreen.class);
        assertEquals("true", a.get("IsPremium"));
        View used = host(new PromoCodeUsed());
        waitFor("used list", () -> rows(used, R.id.recyclerview) == 1);

        // A third account tries the same code. A code that was already used is refused with the
        // same toast as an unknown one.
        me("Canada", "0");
        PromoPaymentFragment again = start(PromoPaymentFragment.class);
        type(again, R.id.editTextenterPromoCode, code);
        click(again, R.id.btnApplyNow);
        waitForToast("You have entered wrong Promo Code or this Promo Code already used");
    }

    @Test
    public void premiumFromTheWalletAtTheIndianPrice() {
        Map<String, String> a = me("India", "100");
        ViaWallet via = start(ViaWallet.class);
        // Waits for both the Indian panel and the loaded price before paying.
        waitFor("india panel and price", () -> shown(via, R.id.linearLayoutIndia) && text(via, R.id.amount).startsWith("9891"));
        click(via, R.id.btnPayNow);
        waitForToast("You have insufficient balance, first load your wallet");
        a.put("Wallet", "150");
        UserInformatuion.walletAmount = "150";
        click(via, R.id.btnPayNow);
        waitForStart(via, PremiumSuccessScreen.class);
        // 150 less the price leaves 8.7, so premium costs 141.3 from the wallet, and the earlier
        // 100 fell short of it.
        assertEquals(8.7, wallet(a), 0.001);
        assertEquals("true", a.get("IsPremium"));
    }
}
