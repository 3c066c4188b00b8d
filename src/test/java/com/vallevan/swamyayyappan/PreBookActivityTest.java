/*
 * Drives PreBookActivity against ApiServer's data. It covers the first district's gurusamy on
 * opening, choosing from the districts popup by tap or long press, the travels and kovilkal tabs,
 * the call icon, failing replies, the drawer items and back. Each screen reads as a list of cards
 * under main, and a card's second child is its row of image, name and call columns.
 */
package com.vallevan.swamyayyappan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PreBookActivityTest extends AppTest {

    private PreBookActivity activity;

    private void open() throws Exception {
        activity = launch(PreBookActivity.class);
    }

    /** The card's row: image column, name column, call column. */
    private ViewGroup row(int i) {
        return (ViewGroup) card(i).getChildAt(1);
    }

    private String districtName() {
        return ((TextView) activity.findViewById(R.id.districtname)).getText().toString();
    }

    private Dialog openDistricts() throws Exception {
        activity.findViewById(R.id.districts).performClick();
        // The loader is a dialog too, so this waits until the latest dialog is the popup that
        // holds the list.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview) != null);
        Dialog popup = ShadowDialog.getLatestDialog();
        RecyclerView list = popup.findViewById(R.id.recyclerview);
        // The list is measured and laid out by hand so that it creates its row views, which touch
        // needs in order to find a row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 800);
        return popup;
    }

    private static void touch(RecyclerView list, int position, int action, long downTime) {
        View row = list.getChildAt(position);
        // The event is aimed at the row's centre so that findChildViewUnder finds that row. A
        // shared downTime makes the events one gesture.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action,
                row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Taps the district's row in the popup, and waits for its gurusamy. */
    private void chooseDistrict(int position, String name) throws Exception {
        RecyclerView list = openDistricts().findViewById(R.id.recyclerview);
        long down = SystemClock.uptimeMillis();
        // A down followed at once by an up is a tap, which the gesture detector reports as a
        // click.
        touch(list, position, MotionEvent.ACTION_DOWN, down);
        touch(list, position, MotionEvent.ACTION_UP, down);
        waitFor(() -> districtName().equals(name));
    }

    @Test
    public void openingShowsGurusamyOfDistrictOne() throws Exception {
        open();
        // District one has two gurusamy records, so there is one card for each.
        assertEquals(2, main.getChildCount());
        assertEquals(Arrays.asList("Raman Gurusamy", "MOBILE NO : 9840011111", "ADDRESS : 12 Temple Street, Mylapore, Chennai"),
                texts(card(0)));
        assertEquals("Chennai", districtName());
        ImageView picture = (ImageView) ((ViewGroup) row(0).getChildAt(0)).getChildAt(0);
        // The picture is loaded asynchronously from the server's image bytes, so the test waits
        // for it.
        waitFor(() -> picture.getDrawable() != null);
    }

    @Test
    public void districtsPopupChoosesADistrictAndCloses() throws Exception {
        open();
        chooseDistrict(1, "Madurai");
        assertEquals(Arrays.asList("Murugan Gurusamy", "Selvam Gurusamy"),
                Arrays.asList(texts(card(0)).get(0), texts(card(1)).get(0)));
        // Choosing a district also closes the popup.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        Dialog popup = openDistricts();
        // The texts start with the close label and then list the districts in server order, so
        // positions 1 and 2 are Madurai and Theni.
        assertEquals(Arrays.asList("Close", "Chennai", "Madurai", "Theni"), texts(popup.findViewById(android.R.id.content)));
        touch(popup.findViewById(R.id.recyclerview), 2, MotionEvent.ACTION_DOWN, SystemClock.uptimeMillis());
        waitFor(() -> districtName().equals("Theni")); // held down: a long press
        assertFalse(popup.isShowing());

        popup = openDistricts();
        popup.findViewById(R.id.txtclose).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void tabsShowTravelsAndKovilkalOfTheChosenDistrict() throws Exception {
        open();
        activity.findViewById(R.id.travels).performClick();
        waitFor(() -> !loaderShowing());
        assertEquals(Arrays.asList("Sabari Travels", "MOBILE NO : 9841066666", "EMAIL : sabari@travels.example", "ADDRESS : 2 Anna Salai, Chennai"),
                texts(card(0)));
        assertEquals(Arrays.asList("Hari Travels", "MOBILE NO : 9841077777", "ADDRESS : 9 GST Road, Chennai"), texts(card(1)));

        activity.findViewById(R.id.kovilkal).performClick();
        waitFor(() -> !loaderShowing());
        assertEquals(Arrays.asList("Ayyappan Temple, Anna Nagar", "MOBILE NO : 04426211111", "ADDRESS : 1 Second Avenue, Anna Nagar, Chennai"),
                texts(card(0)));
        assertEquals(Arrays.asList("Ayyappan Temple, Mahalingapuram", "ADDRESS : Mahalingapuram, Chennai"), texts(card(1)));
        // The second temple card's row opens ProfileActivity with that record's id.
        row(1).performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("2", profile.getStringExtra("temp_id"));

        // The tabs use the district chosen last, and Madurai has a single travels record.
        chooseDistrict(1, "Madurai");
        activity.findViewById(R.id.travels).performClick();
        waitFor(() -> !loaderShowing());
        assertEquals(Arrays.asList("Vaigai Travels"), Arrays.asList(texts(card(0)).get(0)));
        assertEquals(1, main.getChildCount());
    }

    @Test
    public void callIconDialsTheCardsNumber() throws Exception {
        open();
        ((ViewGroup) row(1).getChildAt(2)).getChildAt(0).performClick();
        // The click went to row child 2, the call column, whose first child is the icon, so the
        // second card's number is dialled.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9840022222", dial.getDataString());
    }

    @Test
    public void failuresShowAToastAndDismissTheLoader() throws Exception {
        open();
        chooseDistrict(2, "Theni");
        activity.findViewById(R.id.travels).performClick();
        waitFor(() -> !loaderShowing());
        // Theni has no travels, so the reply's message is shown.
        assertEquals("No records found", ShadowToast.getTextOfLatestToast());

        // With the server stopped the request fails, and the error's message may be null, so the
        // test checks only that a Toast appeared.
        api.stop();
        ShadowToast.reset();
        activity.findViewById(R.id.gurusamy).performClick();
        waitFor(() -> !loaderShowing());
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void aMissingFieldShowsAToastAndDismissesTheLoader() throws Exception {
        // db is read on every request, so a change made before open() changes the reply, and
        // getString then names the missing field.
        api.db.getJSONArray("gurusamy").getJSONObject(0).remove("address");
        open();
        assertEquals("No value for address", ShadowToast.getTextOfLatestToast());

        api.db.getJSONArray("districts").getJSONObject(2).remove("districts");
        activity.findViewById(R.id.districts).performClick();
        waitFor(() -> !loaderShowing());
        assertEquals("No value for districts", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Each call opens a fresh screen, so whether one item finished the screen does not carry over
     * into the next check.
     */
    private Intent navigate(int item) throws Exception {
        open();
        NavigationView nav = activity.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(item, 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void drawerItemsAndExit() throws Exception {
        assertEquals(HomepageActivity.class.getName(), navigate(R.id.nav_home).getComponent().getClassName());
        assertEquals(AboutUsActivity.class.getName(), navigate(R.id.nav_aboutus).getComponent().getClassName());
        // Opening the store page finishes the screen, and so does rating. Sharing opens a chooser
        // and leaves the screen running.
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer&hl=en", navigate(R.id.nav_more).getDataString());
        assertTrue(activity.isFinishing());
        assertEquals("https://play.google.com/store/apps/details?id=com.vallevan.swamyayyappan", navigate(R.id.nav_rate).getDataString());
        assertTrue(activity.isFinishing());
        Intent chooser = navigate(R.id.nav_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.vallevan.swamyayyappan"));
        assertFalse(activity.isFinishing());
        navigate(R.id.nav_exit);
        assertTrue(activity.isFinishing());

        open();
        // The toolbar menu's exit item also finishes the screen.
        shadowOf(activity).clickMenuItem(R.id.action_exit);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backClosesAnOpenDrawerFirst() throws Exception {
        open();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opened without animation, so the drawer is fully open at once.
        drawer.openDrawer(GravityCompat.START, false);
        // The first back only starts closing the drawer, and the screen keeps running.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // The drawer has to be closed before the next back reaches the screen.
        waitForDrawerClosed(drawer);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
