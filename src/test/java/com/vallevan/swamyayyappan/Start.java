/*
 * main runs the single launch test through JUnitCore so that the Robolectric runner sets up
 * Android. It then prints each failure's trace and exits with 0 only on success.
 */
package com.vallevan.swamyayyappan;

import android.app.Activity;

import com.vallevan.swamyayyappan.stub.ApiServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app here: Robolectric is its Android host. The stand-in API is started first, with the
 * HTTP proxy aimed at it, then HomepageActivity is launched and the texts that its screen shows are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        // Makes Robolectric instrument the Android classes as they load instead of using prebuilt
        // instrumented jars.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        // The server is never stopped here; System.exit in main ends it.
        ApiServer.start();
        Activity home = Robolectric.setupActivity(HomepageActivity.class);
        for (String text : AppTest.texts(home.getWindow().getDecorView())) {
            System.out.println(text);
        }
    }
}
