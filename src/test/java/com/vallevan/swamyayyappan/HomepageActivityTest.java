/*
 * Checks the home buttons by the screen each click asks to start, and the about screen by its
 * first shown text. Neither screen makes a network call, so nothing here waits.
 */
package com.vallevan.swamyayyappan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomepageActivityTest extends AppTest {

    @Test
    public void buttonsOpenPreBookAndTourists() {
        Activity home = Robolectric.setupActivity(HomepageActivity.class);
        home.findViewById(R.id.prebook).performClick();
        // getNextStartedActivity removes the intent it returns, so the second check sees only the
        // second click's intent.
        assertEquals(PreBookActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.tourists).performClick();
        assertEquals(TouristsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutUsShowsItsText() {
        Activity about = Robolectric.setupActivity(AboutUsActivity.class);
        assertEquals(about.getString(R.string.about_text), texts(about.findViewById(android.R.id.content)).get(0));
    }
}
