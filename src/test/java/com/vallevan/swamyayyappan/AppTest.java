/*
 * Base for the screen tests. Before each test it starts ApiServer and clears MySingleton's
 * instance, and after each test it stops the server. A test launches a screen, polls with waitFor
 * while Volley's network thread gets its answers, and reads what is shown through texts, card and
 * loaderShowing.
 */
package com.vallevan.swamyayyappan;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallevan.swamyayyappan.stub.ApiServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Runs each test against the stand-in API, with a fresh request queue. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected ApiServer api;
    /** The launched screen's list of cards. */
    protected LinearLayout main;

    @Before
    public void startApi() throws Exception {
        api = ApiServer.start();
        // Cleared by reflection because each test gets a new application, and a queue kept from an
        // earlier test would still hold that test's context.
        Field instance = MySingleton.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void stopApi() {
        api.stop();
    }

    /** Lets the main looper run, as the app's replies arrive, until done holds. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Gives up after ten seconds, failing the test instead of letting it hang.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Runs the main-looper tasks due within 50 ms, which is where Volley delivers replies
            // and where the long-press timer fires. The short sleep gives the network and server
            // threads time to work.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** Starts the activity, as the app does, and waits until its loader is dismissed. */
    protected <T extends Activity> T launch(Class<T> type) throws InterruptedException {
        T activity = Robolectric.setupActivity(type);
        // Null for screens without this layout; card cannot be used on those.
        main = activity.findViewById(R.id.mainlayout);
        waitFor(() -> !loaderShowing());
        return activity;
    }

    protected ViewGroup card(int i) {
        return (ViewGroup) main.getChildAt(i);
    }

    protected static void waitForDrawerClosed(DrawerLayout drawer) throws InterruptedException {
        waitFor(() -> {
            drawer.computeScroll(); // what drawing does on a device: moves the drawer on
            return !drawer.isDrawerOpen(GravityCompat.START);
        });
    }

    /**
     * Dialogs stay in the shown list after they are dismissed, so isShowing is checked as well.
     * The result is true if any ProgressDialog is still up.
     */
    protected static boolean loaderShowing() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /** The texts of the TextViews under view that are shown, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A GONE or INVISIBLE view hides its whole subtree, so a hidden phone line adds no text at
        // all.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
