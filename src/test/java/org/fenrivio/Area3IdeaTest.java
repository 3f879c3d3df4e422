/*
 * Checks the business idea flow from sharing an idea to reading its analysis report. The report's
 * panels follow the idea record in backend.list("idea", userid). The first test shares through the
 * form, so its record starts out pending. The second writes the record directly, then edits its
 * progress and scores between screen starts to show each outcome.
 */
package org.fenrivio;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;

import java.util.Map;

/** Sharing a business idea and reading its analysis report. */
public class Area3IdeaTest extends JobTest {

    @Test
    public void ideaIsSharedOnceThenItsReportIsPending() {
        Map<String, String> me = backend.newAccount();
        loggedIn(me);
        BusinessIdeaActivity idea = start(BusinessIdeaActivity.class);
        click(idea, R.id.btn_chkrpt);
        // Before any idea exists, asking for the report is refused with a toast.
        waitForToast("You have not shared your idea yet. To get your report, firstly share your business idea.");

        click(idea, R.id.btn_shareidea);
        ShareIdeaActivity share = start(ShareIdeaActivity.class, waitForStart(idea, ShareIdeaActivity.class));
        type(share, R.id.editTextName, "Green Cabs");
        // With only the name filled in, the share fails with a generic toast. The other four
        // fields are filled afterward, and the share then succeeds.
        click(share, R.id.btnShareIdea);
        waitForToast("Something Went Wrong");
        type(share, R.id.editTextIndustry, "Transport");
        type(share, R.id.editTextMinInvestment, "5000");
        type(share, R.id.editTextMaxInvestment, "20000");
        type(share, R.id.editTextIdeaDescription, "Electric taxis for short city rides");
        click(share, R.id.btnShareIdea);
        waitForStart(share, SucesssShareMessage.class);

        // Once an idea is shared, sharing again is refused, and the report shows the stored idea
        // with a pending status.
        click(idea, R.id.btn_shareidea);
        waitForToast("You have already shared your idea ");
        click(idea, R.id.btn_chkrpt);
        IdeaAnalysisRptActivity rpt = start(IdeaAnalysisRptActivity.class, waitForStart(idea, IdeaAnalysisRptActivity.class));
        waitFor("idea shown", () -> "Green Cabs".equals(text(rpt, R.id.txtview_Bussinessmanname1)));
        assertEquals("20000", text(rpt, R.id.maxValue));
        waitFor("pending", () -> rpt.findViewById(R.id.linearLayoutStatusPending).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, rpt.findViewById(R.id.linearLayoutWow).getVisibility());
    }

    @Test
    public void evaluatedIdeaShowsScoresAndFunding() {
        Map<String, String> me = backend.newAccount();
        loggedIn(me);
        Map<String, String> idea = new java.util.HashMap<>();
        idea.put("name", "Green Cabs");
        idea.put("industry", "Transport");
        idea.put("minInvestment", "5000");
        idea.put("maxInvestment", "20000");
        idea.put("ideadescription", "Electric taxis");
        idea.put("progress", "Accepted");
        // factor1_value to factor7_value get 51 to 57. score_value 72 is what the total seek bar
        // must show, and factor8_value holds the funding text.
        for (int i = 1; i <= 7; i++) {
            idea.put("factor" + i + "_value", String.valueOf(50 + i));
        }
        idea.put("score_value", "72");
        idea.put("factor8_value", "$15000");
        // The map added here becomes the record the report screens load. Later puts change this
        // same map, so each new screen start sees the edit.
        backend.list("idea", me.get("userid")).add(idea);
        IdeaAnalysisRptActivity rpt = start(IdeaAnalysisRptActivity.class);
        waitFor("accepted", () -> rpt.findViewById(R.id.linearLayoutWow).getVisibility() == View.VISIBLE);
        assertEquals("$15000", text(rpt, R.id.txtFundingValue));
        assertEquals(View.VISIBLE, rpt.findViewById(R.id.linearLayoutPieChart).getVisibility());
        IdeaAnalysisReport report = start(IdeaAnalysisReport.class);
        waitFor("scores", () -> ((android.widget.SeekBar) report.findViewById(R.id.seekBarTotal)).getProgress() == 72);

        // Rejected progress with an empty score shows the Oops panel instead of Wow.
        idea.put("progress", "Rejected");
        idea.put("score_value", "");
        IdeaAnalysisRptActivity again = start(IdeaAnalysisRptActivity.class);
        waitFor("rejected", () -> again.findViewById(R.id.linearLayoutOops).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.findViewById(R.id.linearLayoutWow).getVisibility());

        idea.put("progress", "Accepted");
        // Even with factor1 empty, an accepted idea still shows its funding value.
        idea.put("factor1_value", "");
        IdeaAnalysisRptActivity unscored = start(IdeaAnalysisRptActivity.class);
        waitFor("funding", () -> "$15000".equals(text(unscored, R.id.txtFundingValue)));
    }
}
