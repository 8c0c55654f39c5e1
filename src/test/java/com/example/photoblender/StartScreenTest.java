/*
 * Robolectric tests of the launcher screen and the trending apps screen. Before each test the
 * shared trending list is cleared, the loopback host is started and the launcher activity is
 * launched. Most tests wait until the list holds the host's 4 apps before they act. click taps a
 * view and returns the activity that the tap started, or null.
 */
package com.example.photoblender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.Activity.imageGallaryActivity;
import com.example.Activity.myCreationActivity;
import com.example.Constants.Constants;
import com.example.tradingapp.Apps;
import com.example.tradingapp.TradingAppActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Jobs 1, 14 and 15: the start screen, the trending apps screen, sharing the app and more apps.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    private HttpServer host;
    private Activity main;

    @Before
    public void startHost() throws Exception {
        // The list is static and outlives a test, so without this clear the size-4 waits could
        // pass on old entries.
        Constants.trandingAppArrayList.clear();
        host = AppsHost.start();
        main = Screens.launch();
    }

    @After
    public void stopHost() {
        // A delay of 0 stops the host at once, without waiting for open exchanges.
        host.stop(0);
    }

    private Intent click(int id) {
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void startScreenOpensGalleryMyCreationAndOnBackTheTrendingApps() throws Exception {
        Screens.await(() -> Constants.trandingAppArrayList.size() == 4);
        assertEquals(imageGallaryActivity.class.getName(), click(R.id.BTNstart).getComponent().getClassName());
        assertEquals(myCreationActivity.class.getName(), click(R.id.BTNmyCreation).getComponent().getClassName());
        // Back on the start screen is expected to open the trending apps screen.
        main.onBackPressed();
        assertEquals(TradingAppActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void trendingAppsAreSortedByNumberShowTheirThumbnailAndOpenTheStore() throws Exception {
        Screens.await(() -> Constants.trandingAppArrayList.size() == 4);
        TradingAppActivity trending = Robolectric.buildActivity(TradingAppActivity.class).setup().get();
        String[] titles = {"Collage Maker", "Photo Frames", "Sticker Studio", "Sketch Pad"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) Screens.row(trending, R.id.recyclerView, i, R.id.txtAppTitle)).getText().toString());
        }
        ImageView logo = (ImageView) Screens.row(trending, R.id.recyclerView, 0, R.id.imgAppLogo);
        // The thumbnail arrives after the rows do, so the test polls for it.
        Screens.await(() -> logo.getDrawable() != null);

        // Row 1 is Photo Frames, hence the photoframes store link checked below.
        Screens.row(trending, R.id.recyclerView, 1, R.id.main).performClick();
        Intent store = shadowOf(trending).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("com.android.vending", store.getPackage());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example.photoframes"), store.getData());

        trending.findViewById(R.id.btnClose).performClick();
        assertTrue(trending.isFinishing());
    }

    @Test
    public void aFailedTrendingLoadKeepsTheList() throws Exception {
        Screens.await(() -> Constants.trandingAppArrayList.size() == 4);
        Apps kept = new Apps("Kept", "com.example.kept", "kept.png", "3");
        // One hand-made entry replaces the four loaded apps. With the host stopped, the second
        // launch's load must fail and leave that entry in place.
        Constants.trandingAppArrayList.clear();
        Constants.trandingAppArrayList.add(kept);
        host.stop(0);
        ShadowLog.clear();
        Screens.launch();
        // A log entry under MainActivity is the sign that the failed load has finished.
        Screens.await(() -> !ShadowLog.getLogsForTag("MainActivity").isEmpty());
        assertEquals(1, Constants.trandingAppArrayList.size());
        assertEquals(kept, Constants.trandingAppArrayList.get(0));
    }

    @Test
    public void shareAndMoreAppsStartTheirIntents() {
        Intent chooser = click(R.id.BTNshare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the share_text string, then the app's store link, then two newlines.
        assertEquals(main.getString(R.string.share_text) + "https://play.google.com/store/apps/details?id=com.example.photoblender\n\n",
                share.getStringExtra(Intent.EXTRA_TEXT));

        Intent more = click(R.id.BTNmoreApps);
        assertEquals(Uri.parse(Constants.moreAppUrl), more.getData());
        // A bitmask test: true when NO_HISTORY is among the flags.
        assertTrue((more.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0);
    }
}
