package org.fenrivio;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

/**
 * The booster review video of the sign-up welcome chat (SignupActivity's video card).
 * It plays the YouTube video in a WebView, as WebViewActivity does.
 */
public class ReviewVideoActivityA extends AppCompatActivity {

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    String abc = "LFhtEowqvks";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_video);

        String video = "<html><body><iframe width=\"100%\" height=\"315\" src=\"https://www.youtube.com/embed/" + abc + "\" frameborder=\"0\" allowfullscreen></iframe></body></html>";
        WebView webview_review = (WebView) findViewById(R.id.webview_review);
        webview_review.setWebViewClient(new WebViewClient());
        webview_review.getSettings().setJavaScriptEnabled(true);
        webview_review.loadData(video, "text/html", "utf-8");
    }
}
