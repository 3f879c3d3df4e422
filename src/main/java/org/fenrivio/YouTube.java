/*
 * Builds a small HTML page around an embed iframe for the received video id and shows it in the
 * layout's WebView. Everything happens once, in onCreate.
 */
package org.fenrivio;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plays the video whose id arrives in the extra "Value_Name", in an embedded YouTube player.
 */
public class YouTube extends AppCompatActivity {

    String videoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        videoId = getIntent().getStringExtra("Value_Name");
        // The id goes into the src exactly as received, so it must be only the id. The iframe
        // fills the width at a fixed 315 pixels high.
        String video = "<html><body><iframe width=\"100%\" height=\"315\" src=\"https://www.youtube.com/embed/" + videoId + "\" frameborder=\"0\" allowfullscreen></iframe></body></html>";
        WebView mWebView = (WebView) findViewById(R.id.mWebView);
        // A plain WebViewClient keeps page navigation inside this WebView instead of handing it to
        // a browser.
        mWebView.setWebViewClient(new WebViewClient());
        // The embedded player needs JavaScript to run.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadData(video, "text/html", "utf-8");
    }
}
