/*
 * Robolectric tests that drive AdManager's static methods against a freshly launched gallery
 * activity and check the results through shared preferences, toasts, started activities and the
 * Screens helpers. Before each test the remote value is cleared and the gallery is launched again,
 * so counters and ad state start from that launch. Most tests follow the same order: pick an ad
 * type, then load or preload under a key, then run the main looper with idle so the load callbacks
 * arrive, and only then show the ad and read the counters back.
 */
package com.hd.islamicwallpaper.allahwallpaper.nicewallpaper;

import static com.hd.islamicwallpaper.allahwallpaper.nicewallpaper.Screens.idle;
import static com.hd.islamicwallpaper.allahwallpaper.nicewallpaper.Screens.launch;
import static com.hd.islamicwallpaper.allahwallpaper.nicewallpaper.Screens.prefs;
import static com.hd.islamicwallpaper.allahwallpaper.nicewallpaper.Screens.remote;
import static com.hd.islamicwallpaper.allahwallpaper.nicewallpaper.Screens.toxins;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    mags gallery;

    @Before
    public void start() {
        // Clearing the remote value means the launch starts without a remote record, as in
        // RemoteConfigTest's first launch case.
        remote().setValue(null);
        gallery = launch().get();
    }

    @Test
    public void shouldShowAdIsDuePastThresholdEveryIntervalUnderDailySlot() {
        StringBuilder due = new StringBuilder();
        // With threshold 3, interval 2 and a daily maximum of 5, calls 1 to 3 are under the
        // threshold and call 4 is the first due one. After that every second call is due, giving T
        // on calls 4, 6 and 8.
        for (int call = 1; call <= 8; call++) {
            due.append(AdManager.shouldShowAd(gallery, "rule", 3L, 2L, 5L) ? 'T' : 'F');
        }
        assertEquals("FFFTFTFT", due.toString());
        // Writing 5 under "bliss" followed by the key puts the daily count at the maximum of 5.
        // The ninth call is off the interval anyway, and the tenth, which the interval alone would
        // make due, is asserted false.
        prefs().edit().putLong("blissrule", 5).commit();
        AdManager.shouldShowAd(gallery, "rule", 3L, 2L, 5L);
        assertFalse(AdManager.shouldShowAd(gallery, "rule", 3L, 2L, 5L));
    }

    @Test
    public void preloadedAdIsReadyAndShownOnlyForItsScreen() {
        AdManager.setAdType("AdMob");
        // idle runs the main looper so the load callback has arrived before readiness is checked.
        AdManager.preloadInterstitial("ca-app-pub-3940256099942544/1033173712", gallery, "preload_rule");
        idle();
        assertTrue(AdManager.isAdReady(gallery));
        // Readiness is tied to the screen that preloaded: the prompt activity sees no ready ad
        // even though the interstitial is loaded.
        pointed prompt = Screens.open(pointed.class);
        assertFalse(AdManager.isAdReady(prompt));
        // Showing from the other screen does nothing here: the shown count for the key stays 0 and
        // the interstitial stays loaded.
        AdManager.showAd(prompt, 0, "preload_rule");
        assertEquals(0L, toxins(gallery, "preload_rule"));
        assertTrue(AdManager.admobInterstitial.isLoaded());

        // Showing on the preloading screen raises the count to 1, records "ad" under "audi" and
        // uses up the interstitial, so it is no longer loaded.
        AdManager.showAd(gallery, 0, "preload_rule");
        assertEquals(1L, toxins(gallery, "preload_rule"));
        assertEquals("ad", prefs().getString("audi", ""));
        assertFalse(AdManager.admobInterstitial.isLoaded());
    }

    @Test
    public void unityIdsNeedGameAndPlacement() {
        AdManager.setAdType("unity");
        // For the "unity" type the id is two parts joined by '#', and the part after it is the
        // placement.
        AdManager.preloadInterstitial("1234567#rule_video", gallery, "unity_rule");
        idle();
        assertTrue(AdManager.isAdReady(gallery));
        AdManager.showAd(gallery, 0, "unity_rule");
        idle();
        assertEquals(1L, toxins(gallery, "unity_rule"));
        // readSkates is a second counter besides toxins; after one show both read 1 for
        // "unity_rule".
        assertEquals(1L, AdManager.readSkates(gallery, "unity_rule"));
        // A second load of the same id, under key "unity_load" with wait 0, raises the skates
        // count read for "unity_rule" to 2.
        AdManager.loadInterstitial("1234567#rule_video", gallery, 0L, "unity_load");
        idle();
        assertEquals(2L, AdManager.readSkates(gallery, "unity_rule"));

        // Without a '#' there is no placement: unityPlacementId is emptied and the screen no
        // longer has a ready ad, even though the earlier preload succeeded.
        AdManager.preloadInterstitial("1234567", gallery, "unity_rule");
        idle();
        assertEquals("", AdManager.unityPlacementId);
        assertFalse(AdManager.isAdReady(gallery));
    }

    @Test
    public void errorsAndUnknownNetworksAreToastedWhenErrorsAreOn() {
        // The "debug" value turns on error toasts (RemoteConfigTest checks that it sets "thirty").
        // The relaunch is what reads the new record.
        remote(11, 10, "debug");
        gallery = launch().get();
        AdManager.setAdType("admob");
        // An empty unit id makes the load fail, and with error toasts on, the failure is toasted.
        AdManager.loadInterstitial("", gallery, 0L, "broken");
        idle();
        assertEquals("1 (ad error)", ShadowToast.getTextOfLatestToast());
        AdManager.setAdType("unity");
        // A "unity" id without '#' gives the same toast as an unsupported type. The toast is
        // raised during the call, so no idle is needed first.
        AdManager.loadInterstitial("no-placement", gallery, 0L, "broken");
        assertEquals("Unknown ad network", ShadowToast.getTextOfLatestToast());
        // Resetting the toast shadow means the next assertion sees only a toast raised after this
        // point.
        ShadowToast.reset();
        AdManager.setAdType("vungle");
        AdManager.preloadInterstitial("unit", gallery, "broken");
        assertEquals("Unknown ad network", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // Clearing the static application context makes isAdReady return false and raise the same
        // toast.
        ReflectionHelpers.setStaticField(AdManager.class, "applicationContext", null);
        assertFalse(AdManager.isAdReady(gallery));
        assertEquals("Unknown ad network", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void destroyAdsDropsLoadedAds() {
        // destroyAds drops the loaded ad both for the "facebook" type and for "admob", where the
        // interstitial field is set to null.
        AdManager.setAdType("facebook");
        AdManager.preloadInterstitial("placement_1", gallery, "fb_rule");
        idle();
        assertTrue(AdManager.isAdReady(gallery));
        AdManager.destroyAds(gallery);
        assertFalse(AdManager.isAdReady(gallery));

        AdManager.setAdType("admob");
        AdManager.preloadInterstitial("unit", gallery, "admob_rule");
        idle();
        AdManager.destroyAds(gallery);
        assertNull(AdManager.admobInterstitial);
        assertFalse(AdManager.isAdReady(gallery));
    }

    @Test
    public void waitScreenReturnsOkAfterItsWaitAndOnlyThenIsTheAdShown() {
        // The fourth remote argument is the launch offer list. Here it has a 3000 ms wait,
        // threshold 0 and interval 1, so the launch opens the wait screen first and marks "audi"
        // as "wait".
        remote(11, 10, "live", "3, 3000, 3, 0, 1, 11, admob, unit");
        gallery = launch().get();
        assertEquals("wait", prefs().getString("audi", ""));
        ShadowActivity.IntentForResult request = shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals(AdWaitActivity.class.getName(), request.intent.getComponent().getClassName());
        // The gallery starts the wait screen for a result with request code 4242; the result is
        // later fed back through that same request intent.
        assertEquals(4242, request.requestCode);

        AdWaitActivity wait = Robolectric.buildActivity(AdWaitActivity.class, request.intent).setup().get();
        // The message view is the first child of a RelativeLayout, which is itself the first child
        // of the content view.
        TextView text = (TextView) ((RelativeLayout) ((android.view.ViewGroup) wait.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals("Please wait, loading...", text.getText().toString());
        // Idling 2000 ms of the 3000 ms wait leaves the screen open; one more second ends the wait
        // and finishes it with RESULT_OK.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(wait.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(wait.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(wait).getResultCode());

        // A cancelled result leaves "audi" at "wait"; only RESULT_OK shows the ad and switches it
        // to "ad".
        shadowOf(gallery).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals("wait", prefs().getString("audi", ""));
        shadowOf(gallery).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(wait).getResultIntent());
        assertEquals("ad", prefs().getString("audi", ""));
    }
}
