/*
 * Robolectric tests of how a launch reads the versioned remote record, caches it in preferences
 * and shows the launch offer. The remote record's version is compared with the cached one in
 * "fraction"; a newer record replaces the cache, while an offline launch keeps the cache and
 * writes nothing. The first remote argument is that version, as the 11 in "fraction" shows, and
 * the fourth is the launch offer list. Gates such as "irshaad", the slot check and the "debug"
 * value can each hold the offer back.
 */
package com.hd.islamicwallpaper.allahwallpaper.nicewallpaper;

import static com.hd.islamicwallpaper.allahwallpaper.nicewallpaper.Screens.idle;
import static com.hd.islamicwallpaper.allahwallpaper.nicewallpaper.Screens.launch;
import static com.hd.islamicwallpaper.allahwallpaper.nicewallpaper.Screens.prefs;
import static com.hd.islamicwallpaper.allahwallpaper.nicewallpaper.Screens.remote;
import static com.hd.islamicwallpaper.allahwallpaper.nicewallpaper.Screens.remoteRecord;
import static com.hd.islamicwallpaper.allahwallpaper.nicewallpaper.Screens.toxins;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.Gallery;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    /**
     * The mixed-case type "AdMob" is lowercased by OfferSettings; threshold 0 and interval 1 make
     * every call due.
     */
    static final String ADMOB_OFFER = "3, 0, 3, 0, 1, 11, AdMob, ca-app-pub-3940256099942544/1033173712";

    @Before
    public void clearRemote() {
        remote().setValue(null);
    }

    private static void offline() {
        // A null active network info makes the device look offline to the launch.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /**
     * Parses the cached JSON under "raghunath" back into an AdRecord with Gson.
     */
    private static AdRecord cached() {
        return new Gson().fromJson(prefs().getString("raghunath", ""), AdRecord.class);
    }

    @Test
    public void firstLaunchWritesDefaultRecordAtSettingsPath() {
        // With no remote record, the first launch writes a default record at version 10 and caches
        // it, and error toasts stay off ("thirty" false).
        launch();
        VersionedAdRecord record = remoteRecord();
        assertEquals(10L, record.himself);
        assertEquals("live", record.avkash.relates);
        assertEquals(10L, record.avkash.legs);
        assertEquals("page", record.avkash.cessation);
        assertEquals(10L, prefs().getLong("fraction", 0));
        assertFalse(prefs().getBoolean("thirty", true));
    }

    @Test
    public void newerRemoteRecordIsCachedAndItsLaunchOfferShown() {
        // Version 11 is newer than the cached 10, so it replaces the cache. Its launch offer is
        // shown once, counted under both "launch_offer" and "total", with "launch_offer" as the
        // last source.
        remote(11, 10, "live", ADMOB_OFFER);
        mags gallery = launch().get();
        assertEquals(11L, prefs().getLong("fraction", 0));
        assertEquals(ADMOB_OFFER, cached().buddy21);
        assertEquals(1L, toxins(gallery, "launch_offer"));
        assertEquals(1L, toxins(gallery, "total"));
        assertEquals("ad", prefs().getString("audi", ""));
        assertEquals("launch_offer", AdManager.lastSource);
    }

    @Test
    public void offlineLaunchUsesCacheAndWritesNothing() {
        // Offline, the launch writes no remote record, and the cache still holds the default at
        // version 10.
        offline();
        launch();
        assertNull(remoteRecord());
        assertEquals(10L, prefs().getLong("fraction", 0));
        assertEquals("live", cached().relates);
    }

    @Test
    public void offlineLaunchKeepsOlderCachedRecord() {
        // Version 12 is there remotely but the launch is offline, so the cache stays at version 11
        // with its offer. That cached offer shows again, taking the count to 2.
        remote(11, 10, "live", ADMOB_OFFER);
        mags first = launch().get();
        remote(12, 10, "live", "");
        offline();
        launch();
        assertEquals(11L, prefs().getLong("fraction", 0));
        assertEquals(ADMOB_OFFER, cached().buddy21);
        assertEquals(2L, toxins(first, "launch_offer"));
    }

    @Test
    public void unityLaunchOfferIsShownWhenItsPlacementIsReady() {
        // A "unity" launch offer is counted by readSkates under both "launch_offer" and "total".
        remote(11, 10, "live", "3, 0, 3, 0, 1, 11, unity, 1234567#launch_video");
        mags gallery = launch().get();
        assertEquals(1L, AdManager.readSkates(gallery, "launch_offer"));
        assertEquals(1L, AdManager.readSkates(gallery, "total"));
    }

    @Test
    public void galleryViewsShowPreloadedAdAndResumeReloadsIt() {
        // The fifth remote argument is the gallery's preload offer, and its ad is ready right
        // after launch.
        remote(11, 10, "live", "", ADMOB_OFFER);
        ActivityController<mags> controller = launch();
        mags gallery = controller.get();
        assertTrue(AdManager.isAdReady(gallery));
        Gallery strip = gallery.findViewById(R.id.carrera);
        // Sixteen getView calls cycle through positions 0 to 3, yet the count ends at 1. After the
        // first show the single preloaded ad is gone, as isAdReady confirms, and the pause and
        // resume load another.
        for (int i = 0; i < 16; i++) {
            strip.getAdapter().getView(i % 4, null, strip);
        }
        assertEquals(1L, toxins(gallery, "gallery_preload"));
        assertFalse(AdManager.isAdReady(gallery));
        controller.pause().resume();
        idle();
        assertTrue(AdManager.isAdReady(gallery));
    }

    @Test
    public void gatesHoldLaunchOfferBack() {
        // Daily limit: one show a day for this placement.
        remote(11, 10, "live", "1, 0, 3, 0, 1, 11, admob, unit");
        // The first field, toxinsLimit, is 1, so the second launch leaves the count at 1.
        mags gallery = launch().get();
        launch();
        assertEquals(1L, toxins(gallery, "launch_offer"));
        // A page already opened ("irshaad") stops every offer.
        remote(12, 10, "live", ADMOB_OFFER);
        // Each new record needs a higher version (12, 13, 14) to replace the cache; with "irshaad"
        // at 1 no offer shows.
        prefs().edit().putLong("irshaad", 1).commit();
        launch();
        assertEquals(1L, toxins(gallery, "launch_offer"));
        prefs().edit().putLong("irshaad", 0).commit();
        // A random slot above legs turns ads off for the launch ("gordon").
        remote(13, 0, "live", ADMOB_OFFER);
        // A second argument of 0 makes the slot check fail, so "gordon" is false and no offer
        // shows.
        launch();
        assertFalse(prefs().getBoolean("gordon", true));
        assertEquals(1L, toxins(gallery, "launch_offer"));
        // The strike value turns on error toasts and skips the offers.
        remote(14, 10, "debug", ADMOB_OFFER);
        // "debug" sets "thirty" to true and skips the offer, leaving the count at 1.
        launch();
        assertTrue(prefs().getBoolean("thirty", false));
        assertEquals(1L, toxins(gallery, "launch_offer"));
    }
}
