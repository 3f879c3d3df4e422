package org.fenrivio.application;

import android.app.Application;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

/** The app's Application: holds the one Volley queue that every screen sends its requests through. */
public class StartupApplication extends Application {

    private static StartupApplication instance;
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static synchronized StartupApplication getInstance() {
        return instance;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // When the system property fenrivio.server (e.g. http://127.0.0.1:8099) is set, every request
            // goes to that server instead of the scheme, host and port in its URL.
            requestQueue = Volley.newRequestQueue(getApplicationContext(), new HurlStack(new HurlStack.UrlRewriter() {
                @Override
                public String rewriteUrl(String url) {
                    String server = System.getProperty("fenrivio.server");
                    if (server == null || server.isEmpty()) {
                        return url;
                    }
                    Uri u = Uri.parse(url);
                    Uri s = Uri.parse(server);
                    return u.buildUpon().scheme(s.getScheme()).encodedAuthority(s.getEncodedAuthority()).build().toString();
                }
            }));
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }
}
