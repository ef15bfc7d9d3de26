/*
 * Runs a screen with a main button, an offer button and a close button, deciding in onCreate
 * whether to show a rating prompt, hide the offer button, load a first interstitial or preload a
 * second. Those choices come from stored counters, the "gordon" and "irshaad" flags and the JSON
 * config under "raghunath". The main button opens this app's store page, a configured URL or the
 * msdn screen; the offer button shows the second interstitial or closes the screen. State is
 * shared through the "dalajit" preferences, above all the "audi" tag that each screen writes and
 * onResume checks, and through AdManager's lastSource and lastPlacement. From its second call on,
 * onResume closes the screen unless "audi" holds a known tag.
 */
package com.hd.islamicwallpaper.allahwallpaper.nicewallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

public class pointed extends Activity {
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    String jarvisTag;
    String graduallyValue;
    String universalDefault;
    String remainingKey;
    String simulatorValue;
    String chaturbhujValue;
    /**
     * Counters copied from the preferences once in onCreate; only irshaadCount and lingerieCount
     * are raised again in memory, and the rest keep their start values.
     */
    long hopefulCount;
    long pulastyaCount;
    long lingerieCount;
    AdRecord config;
    long stanfordCount;
    long sushrutaCount;
    long aquariumCount;
    long irshaadCount;
    /**
     * Flags added to the URL intent in MainListener, parsed from "barbie" with "universal" as the
     * fallback text.
     */
    int intentFlags;
    String languagesValue;
    String screenTag;
    private InterstitialAd interstitialAd;
    String smarajitValue;
    String ontologyValue;
    String tyneValue;
    /**
     * AdManager key for the offer built from buddy32, preloaded in onCreate and onResume and shown
     * by OfferListener.
     */
    String secondOfferKey;
    /**
     * Counts onResume calls since onCreate reset it; the first call, which follows creation, skips
     * the close check.
     */
    long resumeCount;
    String suctionValue;
    String physicianTag;
    String dasharathTag;
    String marketPrefix;
    String linkPrefix;
    String urlPrefix;
    String airfaresValue;
    Button readyButton;
    /**
     * AdManager key for the offer loaded in onCreate from buddy31.
     */
    String firstOfferKey;
    String jewishValue;
    String targetPackage;
    Button cabaretButton;
    String mandyValue;
    String empty;


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        resumeCount = 0L;
        config = new AdRecord();
        prefs = getSharedPreferences("dalajit", 0);
        screenTag = prefs.getString("fourth", "");
        firstOfferKey = prefs.getString("sidewalk", "");
        secondOfferKey = prefs.getString("chandler", "");
        dasharathTag = prefs.getString("dasharath", "");
        jarvisTag = prefs.getString("jarvis", "");
        physicianTag = prefs.getString("physician", "");
        remainingKey = prefs.getString("remaining", "");
        chaturbhujValue = prefs.getString("chaturbhuj", "");
        graduallyValue = prefs.getString("gradually", "");
        targetPackage = prefs.getString("erase", "");
        empty = "";
        mandyValue = prefs.getString("mandy", "");
        jewishValue = prefs.getString("jewish", "");
        simulatorValue = prefs.getString("simulator", "");
        languagesValue = prefs.getString("languages", "");
        tyneValue = prefs.getString("tyne", "");
        ontologyValue = prefs.getString("ontology", "");
        smarajitValue = prefs.getString("smarajit", "");
        marketPrefix = prefs.getString("mobility", "");
        linkPrefix = prefs.getString("frontpage", "");
        urlPrefix = prefs.getString("seagate", "");
        airfaresValue = prefs.getString("airfares", "");
        universalDefault = prefs.getString("universal", "");
        suctionValue = prefs.getString("suction", "");
        // Integer.parseInt throws NumberFormatException when the chosen text is not a decimal
        // integer, and onCreate then fails.
        intentFlags = Integer.parseInt(prefs.getString("barbie", universalDefault));
        // Written early, so onResume's later checks find this screen's own tag unless another
        // screen overwrites it in between.
        getSharedPreferences("dalajit", 0).edit().putString("audi", screenTag).apply();
        // Requires "raghunath" to hold a JSON object: a null result is not replaced before buddy31
        // is read below.
        AdRecord loadedConfig = new Gson().fromJson(prefs.getString("raghunath", ""), AdRecord.class);
        hopefulCount = prefs.getLong("hopeful", 0L);
        pulastyaCount = prefs.getLong("pulastya", 0L);
        stanfordCount = prefs.getLong("stanford", 0L);
        sushrutaCount = prefs.getLong("sushruta", 0L);
        aquariumCount = prefs.getLong("aquarium", 0L);
        irshaadCount = prefs.getLong("irshaad", 0L);
        lingerieCount = prefs.getLong("lingerie", 0L);
        // findViewById below works only after this call.
        setContentView(R.layout.gran);
        readyButton = (Button) findViewById(R.id.hockey);
        readyButton.setText(this.prefs.getString("weber", ""));
        cabaretButton = (Button) findViewById(R.id.achal);
        cabaretButton.setText(this.prefs.getString("parnad", ""));
        readyButton.setOnClickListener(new MainListener(this));
        this.cabaretButton.setOnClickListener(new OfferListener(this));
        Button closeButton = (Button) findViewById(R.id.vidyasagar);
        RatingBar ratingBar = (RatingBar) findViewById(R.id.sweater);
        // Hidden by default; only the rating-prompt branch below makes it visible.
        ratingBar.setVisibility(View.GONE);
        closeButton.setOnClickListener(new FinishListener(this));
        if (loadedConfig.buddy31 == null) {
            loadedConfig.buddy31 = "";
        }

        AdManager.init(this);
        OfferSettings firstOffer = new OfferSettings(loadedConfig.buddy31);
        boolean showFirstOffer;
        // Same gate as msdn uses for its offer, here with firstOfferKey and the buddy31 settings.
        if (AdManager.readToxins(this, firstOfferKey) < firstOffer.toxinsLimit && AdManager.readSkates(this, firstOfferKey) < firstOffer.skatesLimit && prefs.getLong("irshaad", 0L) < 1L && prefs.getBoolean("gordon", false) && AdManager.shouldShowAd(this, this.firstOfferKey, firstOffer.threshold, firstOffer.interval, firstOffer.maxPerDay)) {
            showFirstOffer = true;
        } else {
            showFirstOffer = false;
        }

        // Rating-prompt branch: needs a zero remainingKey counter, no first offer, irshaadCount
        // below 1 and lingerieCount under 5. With lingerieCount at 5, the else branch runs and
        // shows the "arid" text instead.
        if (AdManager.readToxins(this, remainingKey) == 0L && !showFirstOffer && this.irshaadCount < 1L && this.lingerieCount < 5L) {
            TextView scootersText = (TextView) findViewById(R.id.scooters);
            scootersText.setText(this.prefs.getString("tremendous", ""));
            ratingBar.setVisibility(View.VISIBLE);
            // Re-parses the config; this object replaces the first one and is the one checked
            // again before secondOffer is built.
            loadedConfig = new Gson().fromJson(prefs.getString("raghunath", ""), AdRecord.class);
            if (loadedConfig.buddy32 == null) {
                loadedConfig.buddy32 = "";
            }

            new OfferSettings(loadedConfig.buddy32);
            // Centers the remaining button once the second button is hidden.
            if ((!this.prefs.getBoolean("gordon", false) || AdManager.readToxins(this, remainingKey) == 0L)
                    && this.hopefulCount + this.pulastyaCount > loadedConfig.bates
                    && loadedConfig.arivuchelvan.equals(this.suctionValue)
                    || this.stanfordCount + this.sushrutaCount > 15L && this.hopefulCount + this.pulastyaCount > 1L) {
                Button achalButton = (Button) findViewById(R.id.achal);
                achalButton.setVisibility(View.GONE);
                Button hockeyButton = (Button) findViewById(R.id.hockey);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) hockeyButton.getLayoutParams();
                // addRule with 0 removes ALIGN_PARENT_RIGHT, so only CENTER_IN_PARENT positions
                // hockey.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                hockeyButton.setLayoutParams(layoutParams);
                this.editor = prefs.edit();
                // Adds one to "lingerie" read fresh from the preferences and raises the field to
                // match; once it reaches 5, the rating branch is skipped on later creations.
                this.editor.putLong("lingerie", prefs.getLong("lingerie", 0L) + 1L);
                this.editor.apply();
                this.prefs = this.getSharedPreferences("dalajit", 0);
                this.lingerieCount += 1L;
            }
        } else {
            TextView scootersText = (TextView) findViewById(R.id.scooters);
            scootersText.setText(prefs.getString("arid", ""));
        }

        TextView infoText = (TextView) findViewById(R.id.incorrect);
        infoText.setText(this.prefs.getString("wong", ""));
        infoText = (TextView) this.findViewById(R.id.marley);
        infoText.setText(this.prefs.getString("comprising", ""));
        // The first offer starts only after all texts are set, using the gate result saved above.
        if (showFirstOffer) {
            AdManager.setAdType(firstOffer.adType);
            AdManager.loadInterstitial(firstOffer.unitId, this, firstOffer.waitMillis, this.firstOfferKey);
        }

        // Needed again because loadedConfig is still the first parse when the rating branch was
        // skipped.
        if (loadedConfig.buddy32 == null) {
            loadedConfig.buddy32 = "";
        }

        OfferSettings secondOffer = new OfferSettings(loadedConfig.buddy32);
        // Unlike the first offer and OfferListener, this start has no shouldShowAd window check.
        if (AdManager.readToxins(this, this.secondOfferKey) < secondOffer.toxinsLimit && AdManager.readSkates(this, this.secondOfferKey) < secondOffer.skatesLimit && this.prefs.getLong("irshaad", 0L) < 1L && this.prefs.getBoolean("gordon", false)) {
            AdManager.setAdType(secondOffer.adType);
            // The second offer is only preloaded here; OfferListener shows it on click.
            AdManager.preloadInterstitial(secondOffer.unitId, this, this.secondOfferKey);
        }
    }

    @Override
    protected void onDestroy() {
        getSharedPreferences("dalajit", 0).edit().putString("audi", screenTag).apply();
        super.onDestroy();
    }

    // From the second resume on, the screen stays open only when coming back from one of the known screens.
    @Override
    protected void onResume() {
        super.onResume();
        this.resumeCount += 1L;
        // The first resume follows onCreate and runs none of the checks below.
        if (this.resumeCount > 1L) {
            boolean keepOpen;
            if (this.resumeCount > 1L) {
                // Returning from the dasharath screen or with this screen's own tag keeps it open.
                // The jarvis tag keeps it open only when AdManager.lastSource equals firstOfferKey. Any
                // other tag closes it, including physicianTag written before the URL is opened.
                if (getSharedPreferences("dalajit", 0).getString("audi", "").equals(this.dasharathTag) == false) {
                    if (getSharedPreferences("dalajit", 0).getString("audi", "").equals(this.jarvisTag) == false) {
                        if (getSharedPreferences("dalajit", 0).getString("audi", "").equals(this.screenTag) == false) {
                            keepOpen = false;
                        } else {
                            keepOpen = true;
                        }
                    } else {
                        keepOpen = AdManager.lastSource.equals(this.firstOfferKey);
                        if (!keepOpen) {
                            AdManager.lastSource.equals(this.secondOfferKey);
                        }
                    }
                } else {
                    keepOpen = true;
                }
            } else {
                keepOpen = false;
            }

            // Staying open re-checks the second offer with a fresh parse of the config, which
            // again requires "raghunath" to hold a JSON object.
            if (keepOpen) {
                AdRecord loadedConfig = new Gson().fromJson(prefs.getString("raghunath", ""), AdRecord.class);

                if (loadedConfig.buddy32 == null) {
                    loadedConfig.buddy32 = "";
                }

                OfferSettings offerData = new OfferSettings(loadedConfig.buddy32);
                boolean showOffer;
                if (AdManager.readToxins(this, this.secondOfferKey) < offerData.toxinsLimit && AdManager.readSkates(this, this.secondOfferKey) < offerData.skatesLimit && prefs.getLong("irshaad", 0L) < 1L && prefs.getBoolean("gordon", false)) {
                    showOffer = true;
                } else {
                    showOffer = false;
                }

                if (showOffer) {
                    // When isAdReady is true, the offer also needs lastPlacement to differ from
                    // secondOfferKey, and destroyAds runs first. When it is false, the offer starts
                    // at once.
                    showOffer = AdManager.isAdReady(this);

                    if (showOffer) {
                        showOffer = !AdManager.lastPlacement.equals(this.secondOfferKey);
                        if (showOffer) {
                            AdManager.destroyAds(this);
                            AdManager.setAdType(offerData.adType);
                            AdManager.preloadInterstitial(offerData.unitId, this, this.secondOfferKey);
                        }
                    } else {
                        AdManager.setAdType(offerData.adType);
                        AdManager.preloadInterstitial(offerData.unitId, this, this.secondOfferKey);
                    }
                }
            }

            // Both branches reset "audi" to this screen's tag, so a later resume keeps the screen
            // open only if the screen shown in between writes one of the known tags.
            if (!keepOpen) {
                getSharedPreferences("dalajit", 0).edit().putString("audi", screenTag).apply();
                finish();
            } else {
                getSharedPreferences("dalajit", 0).edit().putString("audi", screenTag).apply();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go only to AdManager; the superclass handler is not called.
        AdManager.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * As an inner class it reaches the outer instance's prefs and strings directly, besides its
     * activity field.
     */
    class MainListener implements View.OnClickListener {
        final pointed activity;

        /**
         * Parsed once when onCreate builds the listener, so later changes to "raghunath" are not
         * seen by clicks.
         */
        AdRecord adRecord = new Gson().fromJson(prefs.getString("raghunath", ""), AdRecord.class);

        MainListener(pointed owner) {
            activity = owner;
        }

        @Override
        public void onClick(View view) {
            // Opens this app's own page. "irshaad" is written only after openStorePage returns, so a
            // failed launch leaves it at 0 and closes the screen.
            if (AdManager.readToxins(activity, remainingKey) == 0L && activity.irshaadCount < 1L && activity.lingerieCount < 5L) {
                try {
                    activity.openStorePage(activity, activity.getPackageName());
                    activity.editor = activity.prefs.edit();
                    activity.editor.putLong("irshaad", 1L + activity.prefs.getLong("irshaad", 0L));
                    activity.editor.apply();
                    prefs = getSharedPreferences("dalajit", 0);
                    activity.irshaadCount++;
                } catch (ActivityNotFoundException anfe) {
                    activity.finish();
                }
            } else if ((activity.hopefulCount + activity.pulastyaCount) % 2L == 0L && this.adRecord.cessation.toLowerCase().equals(chaturbhujValue) || this.adRecord.cessation.toLowerCase().equals(graduallyValue)) {
                // The target is urlPrefix followed by the "kanhaiya" value, with the intentFlags
                // parsed in onCreate added.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(urlPrefix + activity.prefs.getString("kanhaiya", "")));
                intent.addFlags(intentFlags);
                try {
                    // Stored before startActivity, so the tag is in place even when the launch
                    // throws and the screen closes.
                    getSharedPreferences("dalajit", 0).edit().putString("audi", physicianTag).apply();
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    activity.finish();
                }
            } else {
                // msdn writes its own tag into "audi" in onCreate, and onResume here checks that
                // tag on return.
                activity.startActivity(new Intent(activity, msdn.class));
            }
        }
    }

    /**
     * Re-parses the config on every click, unlike MainListener, so it sees the current buddy32
     * settings.
     */
    class OfferListener implements View.OnClickListener {
        final pointed activity;

        OfferListener(pointed owner) {
            activity = owner;
        }

        @Override
        public void onClick(View view) {
            AdRecord config = new Gson().fromJson(prefs.getString("raghunath", ""), AdRecord.class);
            if (config.buddy32 == null) {
                config.buddy32 = "";
            }
            OfferSettings offerData = new OfferSettings(config.buddy32);
            // Any failed check, or isAdReady returning false, closes the screen instead of
            // showing the offer.
            if (AdManager.readToxins(activity, secondOfferKey) < offerData.toxinsLimit && AdManager.readSkates(activity, secondOfferKey) < offerData.skatesLimit && prefs.getLong("irshaad", 0L) < 1L && prefs.getBoolean("gordon", false) && AdManager.shouldShowAd(activity, secondOfferKey, offerData.threshold, offerData.interval, offerData.maxPerDay)) {
                if (AdManager.isAdReady(activity)) {
                    // Shows the ready ad with the configured wait under secondOfferKey; this
                    // branch does not finish the screen.
                    AdManager.showAd(activity, offerData.waitMillis, secondOfferKey);
                } else {
                    activity.finish();
                }

            } else {

                activity.finish();
            }
        }
    }

    /**
     * Closes the screen; bound to the vidyasagar button.
     */
    class FinishListener implements View.OnClickListener {
        final pointed activity;

        FinishListener(pointed owner) {
            activity = owner;
        }

        @Override
        public void onClick(View view) {
            activity.finish();
        }
    }


    // Opens the page in the target package's app when it can handle it, otherwise through the fallback link.
    public void openStorePage(Context context, String str) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.marketPrefix + str));
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);
        boolean launched = false;
        for (ResolveInfo resolveInfo : list) {
            // Only activities owned by targetPackage qualify, and the first one in the query order
            // is started.
            if (resolveInfo.activityInfo.applicationInfo.packageName.equals(this.targetPackage)) {
                ComponentName componentName = new ComponentName(resolveInfo.activityInfo.applicationInfo.packageName, resolveInfo.activityInfo.name);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(componentName);
                context.startActivity(intent);
                launched = true;
                break;
            }
        }
        if (!launched) {
            // When nothing handles this link, startActivity throws ActivityNotFoundException to
            // the caller; MainListener catches it and closes the screen.
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(linkPrefix + "" + str)));
        }
    }
}
