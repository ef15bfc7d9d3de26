/*
 * Robolectric tests of the msdn screen, which lists other apps with their texts and opens their
 * store pages. Setup reaches the screen the way a user would: launch, set a wallpaper and open the
 * prompt. It then clicks the prompt's main button twice; the first click opens the web page and
 * the second opens msdn. A store link goes to the store app once Screens.storeApp has been called
 * for that package, and to the web page otherwise.
 */
package com.hd.islamicwallpaper.allahwallpaper.nicewallpaper;

import static com.hd.islamicwallpaper.allahwallpaper.nicewallpaper.Screens.idle;
import static com.hd.islamicwallpaper.allahwallpaper.nicewallpaper.Screens.launch;
import static com.hd.islamicwallpaper.allahwallpaper.nicewallpaper.Screens.remote;
import static com.hd.islamicwallpaper.allahwallpaper.nicewallpaper.Screens.toxins;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MsdnTest {
    /**
     * Web page prefix; appending a package id gives that app's page, as the assertions below do.
     */
    static final String WEB = "https://play.google.com/store/apps/details?id=";
    msdn apps;

    @Before
    public void openFromPrompt() {
        remote().setValue(null);
        mags gallery = launch().get();
        gallery.findViewById(R.id.ascending).performClick();
        pointed prompt = Robolectric.buildActivity(pointed.class, shadowOf(gallery).getNextStartedActivity()).setup().get();
        prompt.findViewById(R.id.hockey).performClick();
        prompt.findViewById(R.id.hockey).performClick();
        // The first started intent is the web page from the first click. It is dropped so that the
        // next one is the msdn screen.
        shadowOf(prompt).getNextStartedActivity();
        apps = Robolectric.buildActivity(msdn.class, shadowOf(prompt).getNextStartedActivity()).setup().get();
        // idle lets work posted by the new screen finish before the tests read its views.
        idle();
    }

    private String text(int id) {
        return ((TextView) apps.findViewById(id)).getText().toString();
    }

    @Test
    public void showsAppsAndOpensEachAppsPage() {
        assertEquals("More apps you may like", text(R.id.exactly));
        assertEquals("Quran Reader", text(R.id.barred));
        assertEquals("Free on Google Play", text(R.id.footnote));
        assertEquals("Names of Allah", text(R.id.rehearsal));
        assertEquals("Free on Google Play", text(R.id.swords));

        // With no store app set up for this app, its card opens the web page.
        apps.findViewById(R.id.krishnendu).performClick();
        assertEquals(WEB + "com.hd.islamic.quranreader", shadowOf(apps).getNextStartedActivity().getDataString());
        // Once the store app is set up for that package, the card opens the store app with the
        // market link instead.
        Screens.storeApp("com.hd.islamic.namesofallah");
        apps.findViewById(R.id.suspects).performClick();
        Intent store = shadowOf(apps).getNextStartedActivity();
        assertEquals("com.android.vending", store.getComponent().getPackageName());
        assertEquals("market://details?id=com.hd.islamic.namesofallah", store.getDataString());
    }

    @Test
    public void shareMenuSendsThisAppsLink() {
        // A RoboMenu is filled through onCreateOptionsMenu, so the share item can be found by id
        // and selected by hand; true means the item was handled.
        RoboMenu menu = new RoboMenu(apps);
        apps.onCreateOptionsMenu(menu);
        assertTrue(apps.onOptionsItemSelected(menu.findItem(R.id.action_share)));
        Intent send = shadowOf(apps).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The shared text is the web page of this app's own package.
        assertEquals(WEB + "com.hd.islamicwallpaper.allahwallpaper.nicewallpaper", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void closeButtonCloses() {
        apps.findViewById(R.id.bahubali).performClick();
        assertTrue(apps.isFinishing());
    }

    @Test
    public void opensWithNoCachedConfig() {
        // Removing the cached record "raghunath" checks that the screen still builds its texts and
        // shows no offer.
        Screens.prefs().edit().remove("raghunath").commit();
        msdn fresh = Screens.open(msdn.class);
        assertEquals("More apps you may like", ((TextView) fresh.findViewById(R.id.exactly)).getText().toString());
        assertEquals(0L, toxins(fresh, "moreapps_offer"));
    }

    @Test
    public void offerIsShownOnOpen() {
        // The eighth remote argument is the offer list for "moreapps_offer"; with threshold 0 and
        // interval 1 every call is due.
        remote(11, 10, "live", "", "", "", "", "3, 0, 3, 0, 1, 11, admob, unit");
        launch();
        // The prompt's store link was opened on the way here, which stops offers.
        Screens.open(msdn.class);
        assertEquals(0L, toxins(apps, "moreapps_offer"));
        // Setting "irshaad" back to 0 lifts that stop, so a new msdn screen shows the offer once.
        Screens.prefs().edit().putLong("irshaad", 0).commit();
        msdn offered = Screens.open(msdn.class);
        assertEquals(1L, toxins(offered, "moreapps_offer"));
    }
}
