/*
 * Tests NewPage, which stores device data in the login1 preferences and then sends existing users
 * to login and new users to the loan choice, or to a maintenance page when the backend says the
 * app is not live. A last test covers NewPage1, the notice naming an account.
 */
package org.fenrivio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

public class Area1aWelcomeTest extends JobTest {

    @Test
    public void welcomeStoresDeviceDataThenOpensLoginOrLoanChoice() {
        // With the phone-state permission granted and a ready SIM, the device id set here is what
        // gets stored as the IMEI value.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ShadowTelephonyManager tm = shadowOf((TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE));
        tm.setSimState(TelephonyManager.SIM_STATE_READY);
        tm.setDeviceId("356938035643809");
        backend.settings.put("ip", "203.0.113.7");
        Settings.Secure.putString(context().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        NewPage page = start(NewPage.class);
        SharedPreferences login1 = context().getSharedPreferences("login1", 0);
        // pseudoId is awaited as the sign that device data were written; the IP and IMEI entries
        // are read after it.
        waitFor("device data", () -> login1.contains("pseudoId"));
        assertEquals("203.0.113.7", login1.getString("externalIp", null));
        assertEquals("356938035643809", login1.getString("IMEI_Number_Holder", null));

        click(page, R.id.btn_existinguserreg);
        assertStarted(page, LoginActivity.class);
        click(page, R.id.btn_newuserreg1);
        // The new-user path passes the stored IMEI on as an extra.
        assertEquals("356938035643809", waitForStart(page, LoanNeeded.class).getStringExtra("IMEI_Number_Holder"));
    }

    @Test
    public void newUserMeetsMaintenancePageWhenAppIsNotLive() {
        backend.settings.put("APP_LIVE", "false");
        backend.settings.put("APP_LIVE_MESSAGE", "Down##Back at 6 pm");
        NewPage page = start(NewPage.class);
        click(page, R.id.btn_newuserreg1);
        Intent maintenance = waitForStart(page, MaintainePage.class);
        // The live message is split at ##, and only the part after it is expected on the page.
        assertEquals("Back at 6 pm", text(start(MaintainePage.class, maintenance), R.id.txtview_maintenance_message));
    }

    @Test
    public void deviceNoticeNamesTheAccountAndLeadsToLogin() {
        Intent i = new Intent(context(), NewPage1.class).putExtra("susername", "Asha Rao").putExtra("suserid", "10000042");
        NewPage1 notice = start(NewPage1.class, i);
        String shown = text(notice, R.id.userName);
        assertTrue(shown, shown.contains("Asha Rao") && shown.contains("10000042"));
        click(notice, R.id.btnLogin);
        assertStarted(notice, LoginActivity.class);
    }
}
