/*
 * Walks the country channel partner application from the ban screen, through its field checks, to
 * one accepted submission and a refused second one. The bottom-sheet dialog fetched once is reused
 * for every message, so its title is read again after each submit.
 */
package org.fenrivio;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import org.junit.Test;

public class Area2ChannelPartnerTest extends Area2Test {

    @Test
    public void applyToBeTheCountryChannelPartnerOnce() {
        deviceData();
        context().getSharedPreferences("login1", 0).edit().remove("IMEI_Number_Holder").commit(); // none on Android 10+
        BanCountryList ban = start(BanCountryList.class);
        click(ban, R.id.btn_ApplyforCountryChannelPartner);
        ApplyForCountryChannelPartner f = start(ApplyForCountryChannelPartner.class,
                waitForStart(ban, ApplyForCountryChannelPartner.class));
        waitFor("country from the IP lookup", () -> text(f, R.id.editTextCountry).equals("India"));
        click(f, R.id.btnSubmit);
        Dialog sheet = dialog();
        assertEquals("Please Fill all Fields", text(sheet, R.id.txtview_dialog_title));
        type(f, R.id.editTextPersonName, "Lee Chan");
        // Each submit is refused for the first bad field in turn: empty fields, then the email
        // lee@, then the five-digit mobile number.
        type(f, R.id.editTextEmail, "lee@");
        type(f, R.id.editTextMobile, "12345");
        click(f, R.id.btnSubmit);
        assertEquals("Please Enter Valid Email Address", text(sheet, R.id.txtview_dialog_title));
        type(f, R.id.editTextEmail, "lee@mail.example");
        click(f, R.id.btnSubmit);
        assertEquals("Please Enter Valid  Mobile Number", text(sheet, R.id.txtview_dialog_title));
        type(f, R.id.editTextMobile, "9876543210");
        click(f, R.id.btnSubmit);
        waitForStart(f, ApplyForCountryChannelPartnerSuccessScreen.class);
        assertEquals("India", backend.list("chp", "all").get(0).get("country"));
        assertEquals("a1b2c3d4", backend.list("chp", "all").get(0).get("deviceid"));
        // A second submit from the same device is refused with the already-submitted message.
        click(f, R.id.btnSubmit);
        waitFor("refusal", () -> text(sheet, R.id.txtview_dialog_title).startsWith("Opps! You have already submitted"));

        // The not-available screen offers the same button into the application form.
        CoutryChannelPartnerNotAvailable none = start(CoutryChannelPartnerNotAvailable.class);
        click(none, R.id.btn_ApplyforCountryChannelPartner);
        waitForStart(none, ApplyForCountryChannelPartner.class);
    }
}
