/*
 * Robolectric tests of the prompt screen pointed, which opens after a wallpaper is set. Its texts
 * and whether the "sweater" view and the offer button "achal" are visible depend on the preference
 * counts "hopeful", "pulastya" and "lingerie". The main button "hockey" opens a store page, the
 * msdn screen or a configured web page, and offers can show when the screen opens and from
 * "achal". A resume closes the screen unless the user returns from a screen it knows, which
 * several tests drive with pause and resume on the controller.
 */
package com.hd.islamicwallpaper.allahwallpaper.nicewallpaper;

import static com.hd.islamicwallpaper.allahwallpaper.nicewallpaper.Screens.idle;
import static com.hd.islamicwallpaper.allahwallpaper.nicewallpaper.Screens.launch;
import static com.hd.islamicwallpaper.allahwallpaper.nicewallpaper.Screens.prefs;
import static com.hd.islamicwallpaper.allahwallpaper.nicewallpaper.Screens.remote;
import static com.hd.islamicwallpaper.allahwallpaper.nicewallpaper.Screens.toxins;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PointedTest {
    static final String PKG = "com.hd.islamicwallpaper.allahwallpaper.nicewallpaper";
    /**
     * Offer list for the prompt: limits 3, wait 0, threshold 0, interval 1 and a daily maximum of
     * 11, so every call is due from the first.
     */
    static final String OFFER = "3, 0, 3, 0, 1, 11, admob, unit";

    @Before
    public void clearRemote() {
        // Clearing the remote value keeps each test on the default record unless the test sets one
        // with remote(...).
        remote().setValue(null);
    }

    /** Launches the gallery, sets a wallpaper and opens the prompt screen that this starts. */
    private static ActivityController<pointed> promptAfterSet() {
        mags gallery = launch().get();
        gallery.findViewById(R.id.ascending).performClick();
        Intent next = shadowOf(gallery).getNextStartedActivity();
        ActivityController<pointed> controller = Robolectric.buildActivity(pointed.class, next).setup();
        // idle lets work posted while the prompt is created, such as an offer's ad, finish before
        // the caller checks counts.
        idle();
        return controller;
    }

    private static String text(pointed prompt, int id) {
        return ((TextView) prompt.findViewById(id)).getText().toString();
    }

    @Test
    public void firstPromptAsksForRatingAndOpensStoreApp() {
        // After one set, with "hopeful" at 1 and "pulastya" at 0, the first prompt asks for a
        // rating and shows "sweater".
        pointed prompt = promptAfterSet().get();
        assertEquals("Do you like these wallpapers? Please rate us with five stars.", text(prompt, R.id.scooters));
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.sweater).getVisibility());
        assertEquals("Islamic Wallpapers", text(prompt, R.id.incorrect));
        assertEquals("Your new wallpaper is set.", text(prompt, R.id.marley));
        assertEquals("Rate us", text(prompt, R.id.hockey));
        assertEquals("More", text(prompt, R.id.achal));

        // With the store app set up for this package, the rating button opens the store app and
        // sets "irshaad" to 1, which later stops offers.
        Screens.storeApp(PKG);
        prompt.findViewById(R.id.hockey).performClick();
        Intent store = shadowOf(prompt).getNextStartedActivity();
        assertEquals("com.android.vending", store.getComponent().getPackageName());
        assertEquals("market://details?id=" + PKG, store.getDataString());
        assertEquals(1L, prefs().getLong("irshaad", 0));
    }

    @Test
    public void mainButtonOpensWebLinkThenMoreAppsOrConfiguredPage() {
        pointed prompt = promptAfterSet().get();
        // Without the store app, the first click opens the web page.
        prompt.findViewById(R.id.hockey).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + PKG, shadowOf(prompt).getNextStartedActivity().getDataString());
        // Set once: hopeful + pulastya is odd.
        prompt.findViewById(R.id.hockey).performClick();
        assertEquals(msdn.class.getName(), shadowOf(prompt).getNextStartedActivity().getComponent().getClassName());

        // "hopeful" is 1 from the set and "pulastya" is now 1, so the sum is 2, which is even. A
        // prompt built with no intent then thanks the user, hides "sweater", and its main button
        // opens the configured page in a new task.
        prefs().edit().putLong("pulastya", 1).commit();
        ActivityController<pointed> controller = Robolectric.buildActivity(pointed.class).setup();
        prompt = controller.get();
        assertEquals("Thank you for using Islamic Wallpapers.", text(prompt, R.id.scooters));
        assertEquals(View.GONE, prompt.findViewById(R.id.sweater).getVisibility());
        prompt.findViewById(R.id.hockey).performClick();
        Intent page = shadowOf(prompt).getNextStartedActivity();
        assertEquals("https://www.google.com/search?q=islamic+wallpapers", page.getDataString());
        assertTrue((page.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Coming back from the opened page closes the screen.
        controller.pause().resume();
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void manySetsAndSavesHideTheOfferButton() {
        // With "hopeful" at 3 and "pulastya" at 1 the offer button is hidden, and opening the
        // prompt raises "lingerie" from 0 to 1.
        launch();
        prefs().edit().putLong("hopeful", 3).putLong("pulastya", 1).commit();
        pointed prompt = Screens.open(pointed.class);
        assertEquals(View.GONE, prompt.findViewById(R.id.achal).getVisibility());
        assertEquals(1L, prefs().getLong("lingerie", 0));
        // With "lingerie" at 5, the same counts show the offer button again.
        prefs().edit().putLong("lingerie", 5).commit();
        prompt = Screens.open(pointed.class);
        assertEquals("Thank you for using Islamic Wallpapers.", text(prompt, R.id.scooters));
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.achal).getVisibility());
    }

    @Test
    public void offersShowOnOpenAndFromOfferButton() {
        // The sixth and seventh remote arguments set the offers for "prompt_offer" and
        // "prompt_preload"; the fourth and fifth stay empty.
        remote(11, 10, "live", "", "", OFFER, OFFER);
        ActivityController<pointed> controller = promptAfterSet();
        pointed prompt = controller.get();
        // The offer shown when the screen opens is counted once, and the text switches to the
        // thank-you message.
        assertEquals(1L, toxins(prompt, "prompt_offer"));
        assertEquals("Thank you for using Islamic Wallpapers.", text(prompt, R.id.scooters));
        // Back from the first offer's ad: stays open.
        controller.pause().resume();
        assertFalse(prompt.isFinishing());

        // With the preloaded ad ready, "achal" shows it, marks "audi" as "ad" and keeps the screen
        // open.
        prompt.findViewById(R.id.achal).performClick();
        assertEquals(1L, toxins(prompt, "prompt_preload"));
        assertEquals("ad", prefs().getString("audi", ""));
        assertFalse(prompt.isFinishing());
        // Back from the second offer's ad: closes.
        controller.pause().resume();
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void offerButtonWithoutReadyAdAndCloseButtonClose() {
        // Without a ready ad, the offer button just closes the screen.
        pointed prompt = promptAfterSet().get();
        ((Button) prompt.findViewById(R.id.achal)).performClick();
        assertTrue(prompt.isFinishing());
        prompt = Screens.open(pointed.class);
        // "vidyasagar" closes the screen directly.
        prompt.findViewById(R.id.vidyasagar).performClick();
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void resumeKeepsScreenOnlyWhenBackFromKnownScreens() {
        ActivityController<pointed> controller = promptAfterSet();
        // A bare pause and resume leaves the screen open, and so does one with "audi" set to
        // "wait".
        controller.pause().resume();
        assertFalse(controller.get().isFinishing());
        prefs().edit().putString("audi", "wait").commit();
        controller.pause().resume();
        assertFalse(controller.get().isFinishing());
        // Opening msdn in between makes the next resume close the prompt.
        Screens.open(msdn.class);
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
    }
}
