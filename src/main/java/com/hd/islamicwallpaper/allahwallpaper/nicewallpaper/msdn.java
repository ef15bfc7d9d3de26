/*
 * Shows a screen whose texts come from the "dalajit" preferences, with eight images that each open
 * a store page through openStorePage and a close button that finishes it. On creation it records
 * its own tag under "audi", which pointed.onResume compares with its known tags. It may also start
 * an interstitial through AdManager once the offer counters, the "irshaad" and "gordon" flags and
 * the AdManager window allow it. The options menu shares linkPrefix plus the package name, and
 * openStorePage prefers an activity of targetPackage before falling back to linkPrefix plus the
 * page id.
 */
package com.hd.islamicwallpaper.allahwallpaper.nicewallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

/**
 * Every value it shows or uses comes from the "dalajit" preferences; the fields below are filled
 * once in onCreate and keep those values until the activity is recreated.
 */
public class msdn extends Activity {
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    String empty;
    /**
     * Key passed to every AdManager counter read, window check and interstitial load on this
     * screen.
     */
    String offerKey;
    String airfaresValue;
    String screenTag;
    String urlPrefix;
    String marketPrefix;
    /**
     * Used twice: as the fallback link prefix in openStorePage and as the start of the shared
     * text.
     */
    String linkPrefix;
    /**
     * Only an activity of this package may receive the first intent in openStorePage.
     */
    String targetPackage;
    String eastmanValue;
    String shareType;

    public void exits(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must contain every id looked up below; findViewById returns null for a
        // missing one and the call made on it then throws a NullPointerException.
        setContentView(R.layout.stress);
        ((Button) findViewById(R.id.bahubali)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Mode 0 is MODE_PRIVATE; pointed reads and writes the same file, so keys such as "audi"
        // and "irshaad" are shared between the two screens.
        prefs = getSharedPreferences("dalajit", 0);
        empty = "";
        screenTag = prefs.getString("automobile", this.empty);
        offerKey = prefs.getString("solids", this.empty);
        marketPrefix = prefs.getString("mobility", this.empty);
        linkPrefix = prefs.getString("frontpage", this.empty);
        urlPrefix = prefs.getString("seagate", this.empty);
        airfaresValue = prefs.getString("airfares", this.empty);
        targetPackage = prefs.getString("erase", this.empty);
        shareType = prefs.getString("vaginas", this.empty);
        eastmanValue = prefs.getString("eastman", this.empty);
        // apply makes the new tag visible in memory at once while the disk write runs in the
        // background; pointed.onResume reads it after this screen closes.
        getSharedPreferences("dalajit", 0).edit().putString("audi", screenTag).apply();
        ((TextView) findViewById(R.id.barred)).setText(prefs.getString("narasimha", this.empty));
        ((TextView) findViewById(R.id.exactly)).setText(prefs.getString("completion", this.empty));
        // Eight image blocks follow in the same shape: a text from the block's own key, a second
        // text read from "sion" in every block, and an image whose click opens the page named by
        // the block's own key.
        ImageView krishnenduImage = (ImageView) findViewById(R.id.krishnendu);
        ((TextView) findViewById(R.id.footnote)).setText(prefs.getString("sion", this.empty));
        // Each image opens the page named by its own preference value through openStorePage. The value is
        // read at click time, so a later preference change applies without recreating the screen.
        krishnenduImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStorePage(msdn.this, prefs.getString("stripes", empty));
            }
        });
        ((TextView) findViewById(R.id.canoe)).setText(prefs.getString("illinois", this.empty));
        ImageView summariesImage = (ImageView) findViewById(R.id.summaries);
        ((TextView) findViewById(R.id.definitive)).setText(prefs.getString("sion", this.empty));
        summariesImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStorePage(msdn.this, prefs.getString("calcium", empty));
            }
        });
        ((TextView) findViewById(R.id.abhidi)).setText(prefs.getString("gemstone", this.empty));
        ImageView favouritesImage = (ImageView) findViewById(R.id.favourites);
        ((TextView) findViewById(R.id.action)).setText(prefs.getString("sion", this.empty));
        favouritesImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStorePage(msdn.this, prefs.getString("orioles", empty));
            }
        });
        ((TextView) findViewById(R.id.shocked)).setText(prefs.getString("sarvadaman", this.empty));
        ImageView naajyImage = (ImageView) findViewById(R.id.naajy);
        ((TextView) findViewById(R.id.narrative)).setText(prefs.getString("sion", this.empty));
        naajyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStorePage(msdn.this, prefs.getString("chung", empty));
            }
        });
        ((TextView) findViewById(R.id.herein)).setText(prefs.getString("ranganath", this.empty));
        ImageView spindleImage = (ImageView) findViewById(R.id.spindle);
        ((TextView) findViewById(R.id.charged)).setText(prefs.getString("sion", this.empty));
        spindleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStorePage(msdn.this, prefs.getString("islander", empty));
            }
        });
        ((TextView) findViewById(R.id.zyban)).setText(prefs.getString("photos", this.empty));
        ImageView behavioralImage = (ImageView) findViewById(R.id.behavioral);
        ((TextView) findViewById(R.id.relaxed)).setText(prefs.getString("sion", this.empty));
        behavioralImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStorePage(msdn.this, prefs.getString("york", empty));
            }
        });
        ((TextView) findViewById(R.id.summers)).setText(prefs.getString("brings", this.empty));
        ImageView oorjitImage = (ImageView) findViewById(R.id.oorjit);
        ((TextView) findViewById(R.id.monkey)).setText(prefs.getString("sion", this.empty));
        oorjitImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStorePage(msdn.this, prefs.getString("mayur", empty));
            }
        });
        ((TextView) findViewById(R.id.rehearsal)).setText(prefs.getString("assessed", this.empty));
        ImageView suspectsImage = (ImageView) findViewById(R.id.suspects);
        ((TextView) findViewById(R.id.swords)).setText(prefs.getString("sion", this.empty));
        suspectsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStorePage(msdn.this, prefs.getString("becomes", empty));
            }
        });
        ((RelativeLayout) findViewById(R.id.mainLL)).setBackgroundColor(Color.BLACK);
        // buddy41 is the comma list parsed by OfferSettings. A missing config or null entry becomes empty,
        // so OfferSettings falls back to zero limits and an empty ad type and unit id.
        AdRecord config = new Gson().fromJson(prefs.getString("raghunath", this.empty), AdRecord.class);
        if (config == null) {
            config = new AdRecord();
        }
        if (config.buddy41 == null) {
            config.buddy41 = "";
        }
        // init runs before the first AdManager counter read below, on every creation of this
        // screen.
        AdManager.init(this);
        // Built from buddy41 even when the offer is not started, so its limits feed the check
        // below.
        OfferSettings offerData = new OfferSettings(config.buddy41);
        // The offer runs only when both counters are below their limits and "irshaad" is still 0.
        // pointed's main button raises "irshaad" after opening the page. "gordon" must also be
        // true (an absent key reads as false), and shouldShowAd must accept the window.
        if (AdManager.readToxins(this, offerKey) < offerData.toxinsLimit && AdManager.readSkates(this, offerKey) < offerData.skatesLimit && prefs.getLong("irshaad", 0L) < 1L && prefs.getBoolean("gordon", false) && AdManager.shouldShowAd(this, offerKey, offerData.threshold, offerData.interval, offerData.maxPerDay)) {
            // setAdType gets the ad type before loadInterstitial is started with the unit id, wait and key.
            AdManager.setAdType(offerData.adType);
            AdManager.loadInterstitial(offerData.unitId, this, offerData.waitMillis, offerKey);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu resource must define action_share for the share handler below to ever match.
        getMenuInflater().inflate(R.menu.father, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != R.id.action_share) {
            return super.onOptionsItemSelected(menuItem);
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        // The shared text is linkPrefix followed directly by this app's package name; for example,
        // prefix "p/" and package "a.b" give "p/a.b".
        intent.putExtra("android.intent.extra.TEXT", linkPrefix + getPackageName());
        intent.setType(shareType);
        startActivity(intent);
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // Opens the page in the target package's app when it can handle it, otherwise through the fallback link.
    public void openStorePage(Context context, String str) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.marketPrefix + str));
        // With flags 0 the query is not limited to activities in the default category.
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);
        boolean launched = false;
        for (ResolveInfo resolveInfo : list) {
            if (resolveInfo.activityInfo.applicationInfo.packageName.equals(this.targetPackage)) {
                ComponentName componentName = new ComponentName(resolveInfo.activityInfo.applicationInfo.packageName, resolveInfo.activityInfo.name);
                // NEW_TASK allows starting from a context that is not an Activity;
                // RESET_TASK_IF_NEEDED and CLEAR_TOP bring an existing task of that app back to
                // the matched activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Naming the component sends the intent straight to the matched activity with no
                // chooser.
                intent.setComponent(componentName);
                context.startActivity(intent);
                launched = true;
                break;
            }
        }
        if (!launched) {
            // Fallback when no activity of targetPackage matched. If nothing handles this link
            // either, startActivity throws ActivityNotFoundException, which this method does not
            // catch; pointed.MainListener catches it around its own call.
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(linkPrefix + "" + str)));
        }
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        // Every activity result is handed to AdManager.onActivityResult; super is not called.
        AdManager.onActivityResult(i, i2, intent);
    }
}
