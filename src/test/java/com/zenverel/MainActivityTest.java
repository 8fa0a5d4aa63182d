/*
 * Checks MainActivity's app list against three fake launcher apps: the full listing,
 * case-insensitive search, ticks that persist across filtering, and the two share modes. Each test
 * gets a fresh activity built after startWithApps installs the apps. It drives the activity only
 * through its views (typing into the search field, clicking row checkboxes and buttons) and checks
 * the Intent that sharing starts. Rows are read through Start.rows, so box and the expected
 * strings depend on the order of the list's children.
 */
package com.zenverel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.SpannableString;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Expected rows in list order, each followed by a newline; the fourth row, "App sharer", is
     * listed along with the three installed apps.
     */
    private static final String ALL = "Camera\nNotes\nWeather\nApp sharer\n";
    private MainActivity activity;
    private ListView list;

    @Before
    public void startWithApps() throws Exception {
        Start.installApps("Camera", "Notes", "Weather");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = activity.lvMain;
    }

    private void type(String text) {
        ((EditText) activity.findViewById(R.id.search_et)).setText(text);
        // Runs queued main-thread tasks so the list shows the filtered rows before the caller
        // reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private CheckBox box(String label) {
        // The child index matches the row's position in rows(), since both walk the same children;
        // a label not shown gives -1 and fails the assertion.
        int row = Arrays.asList(Start.rows(list).split("\n")).indexOf(label);
        assertTrue("no row " + label, row >= 0);
        return list.getChildAt(row).findViewById(R.id.cbBox);
    }

    private Intent share() {
        activity.findViewById(R.id.share_btn).performClick();
        // The Intent the click launched, or null if it started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void listsEachLauncherApp() {
        assertEquals(ALL, Start.rows(list));
    }

    @Test
    public void searchFiltersRowsByLabelIgnoringCase() {
        // A styled label is a Spanned, not a String.
        activity.mAppsMain.get(0).getResolveInfo().nonLocalizedLabel = new SpannableString("Camera");
        // Mixed case must still match, and only Camera contains "cam".
        type("cAM");
        assertEquals("Camera\n", Start.rows(list));
        type("xyz");
        assertEquals("", Start.rows(list));
        type("");
        assertEquals(ALL, Start.rows(list));
    }

    @Test
    public void tickStaysThroughFiltering() {
        box("Notes").performClick();
        // Hides Notes and then brings it back; its tick must survive the round trip.
        type("we");
        type("");
        assertTrue(box("Notes").isChecked());
        assertFalse(box("Camera").isChecked() || box("Weather").isChecked());
    }

    @Test
    public void sharesTickedAppsAsApkFiles() {
        box("Camera").performClick();
        box("Weather").performClick();
        Intent sent = share();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.getAction());
        assertEquals("*/*", sent.getType());
        assertEquals("App sharer", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(Arrays.asList(Uri.parse("file:///data/app/com.example.camera/base.apk"),
                Uri.parse("file:///data/app/com.example.weather/base.apk")),
                sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void sharesTickedAppsMatchingTheSearchAsStoreLinks() {
        activity.findViewById(R.id.link_btn).performClick();
        Intent empty = share();
        assertEquals(Intent.ACTION_SEND, empty.getAction());
        assertEquals("", empty.getStringExtra(Intent.EXTRA_TEXT));
        box("Camera").performClick();
        box("Notes").performClick();
        box("Weather").performClick();
        // Notes has no "a", so its tick is ignored and only Camera and Weather are linked.
        type("a");
        Intent sent = share();
        assertEquals("text/plain", sent.getType());
        assertEquals(activity.storeLink + "com.example.camera\t\n\n" + activity.storeLink + "com.example.weather\t\n\n",
                sent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
