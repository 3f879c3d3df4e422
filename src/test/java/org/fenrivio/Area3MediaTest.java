/*
 * Covers the video list, the business blog and the statement download. loaded waits until a
 * RecyclerView's adapter reports the expected row count, then measures and lays it out at 1000 by
 * 3000 pixels so its row views exist for clicks and text checks. A video is opened by clicking its
 * thumbnail, and a blog row by a raw touch down and up.
 */
package org.fenrivio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

/** Videos, the business blog and the statement download. */
public class Area3MediaTest extends JobTest {

    static RecyclerView loaded(android.app.Activity a, int id, int rows) {
        RecyclerView list = a.findViewById(id);
        waitFor("rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        // Without this measure and layout pass the list has no child views, and getChildAt would
        // return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    @Test
    public void tappedVideoPlays() {
        YouTubeActivity videos = start(YouTubeActivity.class);
        RecyclerView first = loaded(videos, R.id.recycler_view, 1);
        RecyclerView india = loaded(videos, R.id.recycler_view1, 1);
        assertEquals("Refer and earn", ((TextView) india.getChildAt(0).findViewById(R.id.txtHeading)).getText().toString());
        // The country parameter is read from the first loan001_get_videos call.
        assertEquals("India", backend.callParams.get(backend.calls.indexOf("loan001_get_videos")).get("country"));
        first.getChildAt(0).findViewById(R.id.youtube_thumbnail).performClick();
        Intent play = waitForStart(videos, YouTube.class);
        // The thumbnail passes the video id as Value_Name, and the player embeds that id in the
        // HTML loaded into its WebView.
        assertEquals("LFhtEowqvks", play.getStringExtra("Value_Name"));
        YouTube player = start(YouTube.class, play);
        assertTrue(shadowOf((android.webkit.WebView) player.findViewById(R.id.mWebView)).getLastLoadData().data
                .contains("https://www.youtube.com/embed/LFhtEowqvks"));
    }

    @Test
    public void tappedBlogRowOpensItsPost() {
        BusinessMgmtBlogActivity blog = start(BusinessMgmtBlogActivity.class);
        RecyclerView list = loaded(blog, R.id.recycler_view, 2);
        View second = list.getChildAt(1);
        assertEquals("Keep your books", ((TextView) second.findViewById(R.id.txtIdeaAnalysisSummary)).getText().toString());
        // A point 10 pixels inside the second row's top-left corner gets a down and an up 50 ms
        // apart, which the list takes as a tap on that row.
        float x = second.getLeft() + 10;
        float y = second.getTop() + 10;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent open = waitForStart(blog, BussinessBlogDetailPage.class);
        // The second row opens the post with blog_id 2.
        assertEquals("2", open.getStringExtra("blog_id"));
        BussinessBlogDetailPage post = start(BussinessBlogDetailPage.class, open);
        waitFor("post", () -> "Keep your books".equals(text(post, R.id.txtIdeaAnalysisSummary)));
        assertEquals("Write down every payment the day it happens.", text(post, R.id.txtDescription));
    }

    @Test
    public void emptyBlogSaysSo() {
        // With the blog list cleared, the server returns no posts, so the no-post layout replaces
        // the list.
        backend.list("blog", "").clear();
        BusinessMgmtBlogActivity blog = start(BusinessMgmtBlogActivity.class);
        waitFor("no post", () -> blog.findViewById(R.id.linearLayoutNoTicket).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, blog.findViewById(R.id.recycler_view).getVisibility());
    }

    @Test
    public void statementIsDownloaded() {
        shadowOf((android.app.Application) context()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String id = backend.newAccount().get("userid");
        loggedIn(backend.account(id));
        PdfDownloadActivity pdf = start(PdfDownloadActivity.class);
        // Tapping download queues exactly one DownloadManager request, and its URI ends with this
        // account's Id.
        click(pdf, R.id.btnAbc);
        DownloadManager dm = (DownloadManager) context().getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        assertTrue(shadowOf(shadowOf(dm).getRequest(0)).getUri().toString().endsWith("Id=" + id)); // my own statement
    }
}
