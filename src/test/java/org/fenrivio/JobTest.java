package org.fenrivio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.TextView;


import org.fenrivio.application.StartupApplication;
import org.fenrivio.server.Backend;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Base of the job tests: the backend stand-in on a free loopback port, and the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    protected Backend backend;
    /** Volley requests whose answer the app has had. */
    private final java.util.concurrent.atomic.AtomicInteger delivered = new java.util.concurrent.atomic.AtomicInteger();

    @Before
    public void startBackend() throws Exception {
        backend = new Backend().start(0);
        System.setProperty("fenrivio.server", backend.url());
        StartupApplication.getInstance().getRequestQueue().addRequestFinishedListener(r -> delivered.incrementAndGet());
    }

    @After
    public void stopBackend() {
        // Answers still on their way belong to this test's screens: none reaches the next test.
        StartupApplication.getInstance().getRequestQueue().cancelAll(r -> true);
        StartupApplication.getInstance().getRequestQueue().stop();
        System.clearProperty("fenrivio.server");
        backend.stop();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    protected static <T extends Activity> T start(Class<T> c) {
        return start(c, new Intent(context(), c));
    }

    protected static <T extends Activity> T start(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** Runs the main looper, letting Volley's answers arrive, until the condition holds (10 s at most). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Lets the main looper's clock run on (the screens' postDelayed steps). */
    protected static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Waits until the activity starts the given screen, and returns that intent. */
    protected static Intent waitForStart(Activity from, Class<?> target) {
        final Intent[] found = new Intent[1];
        waitFor("start of " + target.getSimpleName(), () -> {
            Intent i;
            while ((i = shadowOf(from).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(target.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Waits until the app has had the answers of all the requests that the stand-in has answered. */
    protected void settle() {
        waitFor("answers delivered", () -> delivered.get() >= backend.answered.get());
    }

    /**
     * Waits until the backend has been called with the method and the app has had the answers so far,
     * and returns that call's params.
     */
    protected Map<String, String> waitForCall(String method) {
        waitFor("call " + method, () -> backend.calls.contains(method));
        settle();
        synchronized (backend) {
            return backend.callParams.get(backend.calls.lastIndexOf(method));
        }
    }

    protected static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void click(Activity a, int id) {
        assertNotNull("view " + id, a.findViewById(id));
        a.findViewById(id).performClick();
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The device data that the welcome screen stores in "login1" and login sends. */
    protected static void deviceData() {
        context().getSharedPreferences("login1", 0).edit().putString("IMEI_Number_Holder", "356938035643809")
                .putString("externalIp", "127.0.0.1").putString("modelNumber", "robolectric")
                .putString("androidId", "a1b2c3d4").putString("buildNumber", "test-build")
                .putString("pseudoId", "35123456789").commit();
    }

    /** The account logged in, as LoginActivity leaves it: "login" k1 and UserInformatuion.userid. */
    protected static void loggedIn(Map<String, String> account) {
        context().getSharedPreferences("login", 0).edit().putString("k1", account.get("userid")).commit();
        org.fenrivio.utils.UserInformatuion.userid = account.get("userid");
    }

    /** Saves a picture that isn't one flat colour (a dark square on white) as a PNG file, and returns its path. */
    protected static String picture(String path) {
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(android.graphics.Color.WHITE);
        for (int x = 10; x < 30; x++) {
            for (int y = 10; y < 30; y++) {
                b.setPixel(x, y, android.graphics.Color.DKGRAY);
            }
        }
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(path)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return path;
    }

    protected static void assertStarted(Activity from, Class<?> target) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started, expected " + target.getSimpleName(), i);
        assertEquals(target.getName(), i.getComponent().getClassName());
    }
}
