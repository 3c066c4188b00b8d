/*
 * Checks ProfileActivity twice: once reached from a temple row of the kovilkal tab, and once
 * started with an id the server does not know.
 */
package com.vallevan.swamyayyappan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ProfileActivityTest extends AppTest {

    private Activity open(Intent intent) throws Exception {
        // buildActivity hands the intent over, so getIntent in onCreate sees its temp_id.
        Activity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        waitFor(() -> !loaderShowing());
        return profile;
    }

    @Test
    public void templeRowOpensItsProfile() throws Exception {
        PreBookActivity prebook = launch(PreBookActivity.class);
        prebook.findViewById(R.id.kovilkal).performClick();
        waitFor(() -> !loaderShowing());
        card(1).getChildAt(1).performClick();

        Activity profile = open(shadowOf(prebook).getNextStartedActivity());
        // That temple has no phone number, so its line is hidden and missing from the texts.
        assertEquals(Arrays.asList("Ayyappan Temple, Mahalingapuram", "ADDRESS : Mahalingapuram, Chennai",
                "ABOUT : Built in the style of the temple on the hill"), texts(profile.findViewById(android.R.id.content)));
        ImageView picture = profile.findViewById(R.id.templeimage);
        waitFor(() -> picture.getDrawable() != null);
    }

    @Test
    public void unknownTempleShowsTheServersMessage() throws Exception {
        open(new Intent(Intent.ACTION_VIEW).putExtra("temp_id", "99"));
        assertEquals("No records found", ShadowToast.getTextOfLatestToast());
    }
}
