package com.zenverel;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String ALL = "Camera\nNotes\nWeather\nApp sharer\n";
    private MainActivity activity;
    private ListView list;

    @Before
    public void startWithApps() throws Exception {
        Start.installApps("Camera", "Notes", "Weather");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = activity.lvMain;
    }

    @Test
    public void listsEachLauncherApp() {
        assertEquals(ALL, Start.rows(list));
    }
}
