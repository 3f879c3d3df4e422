package org.fenrivio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class WelcomeTest extends JobTest {

    @Test
    public void newUserOpensLoanChoiceWhenAppIsLive() {
        NewPage page = start(NewPage.class);
        click(page, R.id.btn_newuserreg1);
        waitForStart(page, LoanNeeded.class);
        assertEquals("loan001_app_status", backend.calls.get(backend.calls.size() - 1));
    }
}
