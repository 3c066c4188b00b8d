/*
 * Checks TouristsActivity's doctor list, which shows one card per specialist: a header, then that
 * specialist's doctor rows. It also checks a single-specialist load, an unknown specialist, a
 * stopped server, empty data, a missing field and the drawer.
 */
package com.vallevan.swamyayyappan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.Arrays;

import org.json.JSONArray;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class TouristsActivityTest extends AppTest {

    private TouristsActivity activity;

    private void open() throws Exception {
        activity = launch(TouristsActivity.class);
    }

    @Test
    public void openingShowsDoctorsGroupedBySpecialist() throws Exception {
        open();
        // There are two specialists, so there are two cards.
        assertEquals(2, main.getChildCount());
        assertEquals(Arrays.asList("Cardiologist",
                "Dr. Anand", "TNMC REG NO : TN10101", "PHONE : 9840110001", "DOB : 1970-04-12", "BLOOD GROUP : O+",
                "Dr. Bharathi", "TNMC REG NO : TN10102", "PHONE : 9840110002", "DOB : 1978-09-30", "BLOOD GROUP : B+"),
                texts(card(0)));
        assertEquals(4, card(0).getChildCount()); // header, doctor, separator, doctor
        assertEquals(Arrays.asList("Dentist", "Dr. Chitra", "TNMC REG NO : TN20201", "PHONE : 9840220001", "DOB : 1982-01-05", "BLOOD GROUP : A-"),
                texts(card(1)));
        // Card child 1 is the first doctor row, and that row's first child is the picture.
        ImageView picture = (ImageView) ((ViewGroup) card(1).getChildAt(1)).getChildAt(0);
        waitFor(() -> picture.getDrawable() != null);
    }

    @Test
    public void doctorlistbindShowsOneSpecialist() throws Exception {
        open();
        // Replaces the cards with only the given specialist's card, so the wait ends once a single
        // card is left.
        activity.doctorlistbind("2");
        waitFor(() -> main.getChildCount() == 1);
        assertEquals(Arrays.asList("Dentist", "Dr. Chitra", "TNMC REG NO : TN20201", "PHONE : 9840220001", "DOB : 1982-01-05", "BLOOD GROUP : A-"),
                texts(card(0)));

        // An id with no doctors gets a reply with status 0 and its message.
        activity.doctorlistbind("9");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No records found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void networkErrorShowsAToastAndDismissesTheLoader() throws Exception {
        api.stop();
        open();
        // The error listener's Toast shows and no card is added. launch returning at all shows
        // that the loader was dismissed.
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals(0, main.getChildCount());
    }

    @Test
    public void noDoctorsOrAMissingFieldStillDismissesTheLoader() throws Exception {
        JSONArray doctors = api.db.getJSONArray("doctors");
        api.db.put("doctors", new JSONArray());
        open(); // every doc_row is "0"
        // Groups whose doc_row is 0 add no card, yet launch still returns, so the loader closed.
        assertEquals(0, main.getChildCount());

        api.db.put("doctors", doctors);
        doctors.getJSONObject(0).remove("dob");
        open();
        // getString fails on the missing dob, and its message is shown.
        assertEquals("No value for dob", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawerItemClosesTheDrawerAndExitFinishes() throws Exception {
        open();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_home, 0);
        // Choosing a drawer item closes the drawer, and this wait sees it close.
        waitForDrawerClosed(drawer);

        shadowOf(activity).clickMenuItem(R.id.action_exit);
        assertTrue(activity.isFinishing());
    }
}
