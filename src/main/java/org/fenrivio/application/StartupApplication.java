/*
 * Sets up the process once. onCreate stores the instance for static access and routes Glide's URL
 * loads through rewrite. getRequestQueue builds one Volley queue on first use, and its HTTP stack
 * also passes every URL through rewrite. Setting the fenrivio.server property therefore redirects
 * image and API traffic together, while leaving it unset changes nothing. getInstance returns null
 * until onCreate has run.
 */
package org.fenrivio.application;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.HttpUrlGlideUrlLoader;

import java.io.InputStream;

/** The app's Application: holds the one Volley queue that every screen sends its requests through. */
public class StartupApplication extends Application {

    /**
     * Set once in onCreate. Android creates the Application before any Activity, so screens can
     * rely on getInstance.
     */
    private static StartupApplication instance;
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Glide's image requests take the same way to the server as Volley's.
        Glide.get(this).register(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            @Override
            public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
                // The stock HttpURLConnection loader does the fetching. The wrapper below only
                // swaps in the rewritten URL.
                final ModelLoader<GlideUrl, InputStream> http = new HttpUrlGlideUrlLoader.Factory().build(context, factories);
                return new ModelLoader<GlideUrl, InputStream>() {
                    @Override
                    public DataFetcher<InputStream> getResourceFetcher(GlideUrl url, int width, int height) {
                        // Runs for every image request and rewrite reads the property on each
                        // call, so a changed property takes effect on the next image loaded.
                        return http.getResourceFetcher(new GlideUrl(rewrite(url.toStringUrl())), width, height);
                    }
                };
            }

            // The factory holds nothing, so there is nothing to release.
            @Override
            public void teardown() {
            }
        });
    }

    public static synchronized StartupApplication getInstance() {
        return instance;
    }

    /**
     * When the system property fenrivio.server (e.g. http://127.0.0.1:8099) is set, a URL goes to that server
     * instead of its own scheme, host and port.
     */
    public static String rewrite(String url) {
        String server = System.getProperty("fenrivio.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        Uri u = Uri.parse(url);
        Uri s = Uri.parse(server);
        // Path, query and fragment come from the original URL. Only the scheme and the authority
        // (host, port, any user info) come from the property value.
        return u.buildUpon().scheme(s.getScheme()).encodedAuthority(s.getEncodedAuthority()).build().toString();
    }

    public RequestQueue getRequestQueue() {
        // Created lazily on first use and then reused, so all requests share one queue and its
        // cache. The application context ties the queue to the process rather than to a screen.
        if (requestQueue == null) {
            // Volley calls the rewriter for each request as it opens the connection, so the
            // property is read per request, not when the queue is built.
            requestQueue = Volley.newRequestQueue(getApplicationContext(), new HurlStack(new HurlStack.UrlRewriter() {
                @Override
                public String rewriteUrl(String url) {
                    return rewrite(url);
                }
            }));
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }
}
