/*
 * Displays an embedded YouTube video in a WebView by building a small HTML page around an iframe
 * whose embed URL ends with the id held in abc.
 */
package org.fenrivio;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

public class WebViewActivity extends AppCompatActivity {

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    String abc = "LFhtEowqvks";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        // The iframe source is the embed path followed by abc, so changing abc changes which video
        // loads.
        String video = "<html><body>Video From YouTube<br><iframe width=\"420\" height=\"315\" src=\"https://www.youtube.com/embed/"+abc+"\" frameborder=\"0\" allowfullscreen></iframe></body></html>";
        WebView mWebView = (WebView) findViewById(R.id.mWebView);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false makes the WebView load navigated links itself instead of handing
                // them to another app.
                return false;
            }
        });
        // Scripts are enabled so the embedded player page can run; loadData renders the HTML
        // string directly.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadData(video, "text/html", "utf-8");
    }
}
