/*
 * Loads and shows interstitial ads through Google Mobile Ads, Facebook Audience Network or Unity
 * Ads. The SDK is chosen by matching the lowercased ad type against provider names stored in the
 * "dalajit" preferences, and per-day show and click counters are kept there too. Callers run
 * setAdType and init first. Then either preloadInterstitial is followed later by isAdReady and
 * showAd, or loadInterstitial shows the ad as soon as it arrives. A non-zero wait opens
 * AdWaitActivity, whose result the host must forward to onActivityResult before showLoadedAd runs.
 * All state is static, so each load replaces the previous activity, placement and ad objects.
 */
package com.hd.islamicwallpaper.allahwallpaper.nicewallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

@SuppressWarnings("all")
public class AdManager {
    /**
     * Activity passed to showAd; it starts the wait screen on the preloaded path and so receives
     * that screen's result.
     */
    private static Activity launchActivity;
    /**
     * Activity of the latest load call; isAdReady and showAd accept only an activity of the same
     * class, and Unity ads and the load-and-show wait screen are started from it.
     */
    private static Activity hostActivity;
    /**
     * applicationContext is set only by showAd and is used for its toasts and those of
     * showLoadedAd; toastContext is the latest loading activity.
     */
    private static Context applicationContext, toastContext;
    /**
     * requestCode comes from the "mantle" preference and tags the wait-screen request so
     * onActivityResult can recognise it; initCount counts load calls and stays 0 until one
     * happens, which keeps isAdReady false.
     */
    private static int requestCode, initCount;
    private static AdRequest adRequest;
    /**
     * Preloaded ad used by preloadInterstitial, isAdReady and showAd; the Alt fields belong to
     * loadInterstitial's load-and-show path.
     */
    public static com.google.android.gms.ads.InterstitialAd admobInterstitial;
    private static com.google.android.gms.ads.InterstitialAd admobInterstitialAlt;
    /**
     * Unity ids split from a "gameId#placementId" unit string: the unity pair is set by
     * preloadInterstitial, the last pair by loadInterstitial.
     */
    public static String unityGameId = "", unityPlacementId = "", lastUnityPlacement = "", lastUnityGameId = "";
    private static com.facebook.ads.InterstitialAd facebookInterstitial, facebookInterstitialAlt;
    /**
     * admobType, facebookType and unityType are the provider names read by init, and adType is
     * compared with each to pick the SDK.
     */
    private static String adType, iranPlaceholder, admobType, facebookType, unityType;
    /**
     * emptyString is the default for preference reads, dateSeparator is removed from dates to
     * build day keys, logSuffix is appended to logged load errors and mantleDefault is the
     * fallback for the request code.
     */
    private static String emptyString, dateSeparator, logSuffix, mantleDefault;
    private static SharedPreferences preferences;
    /**
     * True after showAdAfterLoad, false after showAd; showLoadedAd uses it to choose between the
     * Alt and the preloaded instances.
     */
    private static boolean shownAfterLoad;
    /**
     * placementName and placementKey name the placement whose clicks the load and preload
     * listeners count; they are read when a callback fires, so a newer load redirects an older
     * ad's counts.
     */
    public static String placementName, placementKey, lastPlacement, lastSource;

    /**
     * Only this value is lowercased, so a provider matches only if its stored name is lowercase
     * too; a null argument throws NullPointerException.
     */
    public static void setAdType(String adType) {
        AdManager.adType = adType.toLowerCase();
    }

    /**
     * The body runs only while facebookType is still null, so later calls keep the first values.
     * It must run before the other methods: the day-key helpers need dateSeparator and the load
     * methods need the provider names.
     */
    public static void init(Activity launchActivity) {
        if (facebookType == null) {
            preferences = launchActivity.getSharedPreferences("dalajit", Context.MODE_PRIVATE);
            AdManager.initCount = 0;
            AdManager.emptyString = "";
            AdManager.logSuffix = preferences.getString("mandy", AdManager.emptyString);
            AdManager.mantleDefault = preferences.getString("fleece", AdManager.emptyString);
            AdManager.facebookType = preferences.getString("hardik", AdManager.emptyString);
            AdManager.admobType = preferences.getString("december", AdManager.emptyString);
            AdManager.unityType = preferences.getString("welsh", AdManager.emptyString);
            // Throws NumberFormatException when the stored value, or the fallback if none is
            // stored, is not a whole number; the provider names are already set by then, so a
            // repeat call skips this block.
            AdManager.requestCode = Integer.parseInt(preferences.getString("mantle", AdManager.mantleDefault));
            AdManager.dateSeparator = "-";
        }
    }

    /**
     * Returns today's show count for a placement as written by showAd and showAdAfterLoad, or 0 if
     * none. The key is "toxins", then java.sql.Date's yyyy-mm-dd text with dashes removed, then
     * the placement; placement "home" gives "toxins" + yyyymmdd + "home". Counts therefore restart
     * each local day.
     */
    public static long readToxins(Activity launchActivity, String placement) {
        String toxinsKey = "toxins" + new Date(System.currentTimeMillis()).toString().replace(AdManager.dateSeparator, AdManager.emptyString) + placement;
        preferences = launchActivity.getSharedPreferences("dalajit", Context.MODE_PRIVATE);
        return preferences.getLong(toxinsKey, 0L);
    }

    /**
     * Returns today's click count for a placement from the "skate" keys the ad listeners write,
     * with the key built as in readToxins.
     */
    public static long readSkates(Activity launchActivity, String placement) {
        String skateKey = "skate" + new Date(System.currentTimeMillis()).toString().replace(AdManager.dateSeparator, AdManager.emptyString) + placement;
        preferences = launchActivity.getSharedPreferences("dalajit", Context.MODE_PRIVATE);
        return preferences.getLong(skateKey, 0L);
    }

    /**
     * Counts this call under "violate" plus the placement, stores the count and decides whether an
     * ad is due; the counter never resets.
     */
    public static Boolean shouldShowAd(Activity launchActivity, String placement, Long threshold, Long interval, Long maxPerDay) {
        preferences = launchActivity.getSharedPreferences("dalajit", Context.MODE_PRIVATE);
        SharedPreferences.Editor edt = preferences.edit();
        String clickKey = "violate" + placement;
        // apply updates the in-memory preferences at once, so the next call sees the new count
        // even before the disk write finishes.
        Long clickCount = preferences.getLong(clickKey, 0L) + 1;
        edt.putLong(clickKey, clickCount);
        edt.apply();
        preferences = launchActivity.getSharedPreferences("dalajit", Context.MODE_PRIVATE);
        // Only read here; 0 when absent, which passes any positive maxPerDay.
        Long eventCount = preferences.getLong("bliss" + placement, 0L);
        // Example: threshold 2 and interval 3 make calls 3, 6 and 9 return true (remainders 0, 3
        // and 6 are multiples of 3), and calls 4 and 5 false. An interval of 0 throws
        // ArithmeticException once the count passes the threshold, and null Long arguments throw
        // on unboxing.
        Long remainingClicks = clickCount - threshold - 1;
        // Due once the call count passes the threshold, then every interval calls, while the "bliss" count stays below the limit.
        return clickCount > threshold && remainingClicks % interval == 0 && eventCount < maxPerDay;
    }

    /**
     * Loads into the Alt instances and shows on arrival. The Google path calls showAdAfterLoad,
     * with its optional wait screen and show counts. The Facebook path calls show directly and
     * counts no show. The Unity path shows once the placement is ready. Exceptions are printed
     * and, with the "thirty" flag, toasted.
     */
    public static void loadInterstitial(String unitId, Activity launchActivity, Long waitMillis, String placement) {
        preferences = launchActivity.getSharedPreferences("dalajit", Context.MODE_PRIVATE);
        try {
            AdManager.hostActivity = launchActivity;
            AdManager.toastContext = launchActivity;
            AdManager.placementName = placement;
            AdManager.lastPlacement = placement;
            AdManager.iranPlaceholder = AdManager.iranPlaceholder;
            // Records that a load happened, which isAdReady requires.
            AdManager.initCount++;
            // An adType matching none of the three names makes this method do nothing after the
            // bookkeeping above.
            if (AdManager.adType.equals(AdManager.admobType)) {
                admobInterstitialAlt = new com.google.android.gms.ads.InterstitialAd(launchActivity);
                admobInterstitialAlt.setAdUnitId(unitId);
                AdManager.adRequest = new AdRequest.Builder().build();
                admobInterstitialAlt.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        if (admobInterstitialAlt != null) {
                            // Passes the static host activity rather than the argument, so a later
                            // load call changes where this ad's wait screen is started.
                            showAdAfterLoad(AdManager.hostActivity, waitMillis, placement);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        System.out.println(errorCode + AdManager.logSuffix);
                        // The "thirty" preference switches toasts on; every toast in this class is
                        // shown only when it is true.
                        if (AdManager.preferences.getBoolean("thirty", false)) {
                            Toast toast = Toast.makeText(AdManager.toastContext, errorCode + AdManager.logSuffix, Toast.LENGTH_LONG);
                            toast.show();
                        }
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                        // A click that left the app is counted twice for today: under the
                        // placement key and under a total key suffixed with the "remaining"
                        // preference.
                        SharedPreferences.Editor countEditor = AdManager.preferences.edit();
                        String currentDate = new Date(System.currentTimeMillis()).toString();
                        // placementName is read at click time, so the count goes to the placement
                        // of the latest loadInterstitial call.
                        String skatePlacementKey = "skate" + currentDate.replace(AdManager.dateSeparator, AdManager.emptyString) + placementName;
                        Long skatePlacementCount = AdManager.preferences.getLong(skatePlacementKey, 0L) + 1;
                        countEditor.putLong(skatePlacementKey, skatePlacementCount);
                        String skateTotalKey = "skate" + currentDate.replace(AdManager.dateSeparator, AdManager.emptyString) + AdManager.preferences.getString("remaining", AdManager.emptyString);
                        Long skateTotalCount = AdManager.preferences.getLong(skateTotalKey, 0L) + 1;
                        countEditor.putLong(skateTotalKey, skateTotalCount);
                        countEditor.apply();
                        AdManager.preferences = AdManager.hostActivity.getSharedPreferences("dalajit", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {
                    }
                });
                admobInterstitialAlt.loadAd(adRequest);
            } else if (AdManager.adType.equals(AdManager.facebookType)) {
                // Built with the unit id directly; the ad is not shown from here but from
                // onAdLoaded.
                facebookInterstitialAlt = new com.facebook.ads.InterstitialAd(launchActivity, unitId);
                facebookInterstitialAlt.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        System.out.println(adError.getErrorMessage());
                        if (AdManager.preferences.getBoolean("thirty", false)) {
                            Toast toast = Toast.makeText(AdManager.toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG);
                            toast.show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (facebookInterstitialAlt != null) {
                            // Showing straight from the load callback skips showAdAfterLoad, so
                            // this path opens no wait screen and adds no show count.
                            facebookInterstitialAlt.show();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Clicks are counted as in the Google listener above, under placementName
                        // and the "remaining" total.
                        SharedPreferences.Editor countEditor = AdManager.preferences.edit();
                        String currentDate = new Date(System.currentTimeMillis()).toString();
                        String skatePlacementKey = "skate" + currentDate.replace(AdManager.dateSeparator, AdManager.emptyString) + AdManager.placementName;
                        Long skatePlacementCount = AdManager.preferences.getLong(skatePlacementKey, 0L) + 1;
                        countEditor.putLong(skatePlacementKey, skatePlacementCount);
                        String skateTotalKey = "skate" + currentDate.replace(AdManager.dateSeparator, AdManager.emptyString) + AdManager.preferences.getString("remaining", AdManager.emptyString);
                        Long skateTotalCount = AdManager.preferences.getLong(skateTotalKey, 0L) + 1;
                        countEditor.putLong(skateTotalKey, skateTotalCount);
                        countEditor.apply();
                        AdManager.preferences = AdManager.hostActivity.getSharedPreferences("dalajit", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });
                facebookInterstitialAlt.loadAd();
            } else if (AdManager.adType.equals(AdManager.unityType)) {
                // Expects "gameId#placementId"; any other shape, including a second '#', ends in
                // the toast branch below.
                String[] splitResult = unitId.split("#");
                AdManager.lastUnityGameId = "";
                AdManager.lastUnityPlacement = "";
                if (splitResult.length == 2) {
                    AdManager.lastUnityGameId = splitResult[0];
                    AdManager.lastUnityPlacement = splitResult[1];
                    // If the placement is already ready, initialize is skipped and it is shown at
                    // once.
                    if (!UnityAds.isReady(AdManager.lastUnityPlacement)) {
                        // Initializes Unity Ads with this listener; the final argument enables
                        // test mode when the "thirty" flag is set.
                        UnityAds.initialize(launchActivity, AdManager.lastUnityGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String placementId) {
                                // Ready callbacks can come for any placement of the game; only the
                                // one requested here is shown.
                                if (placementId.equals(AdManager.lastUnityPlacement)) {
                                    UnityAds.show(AdManager.hostActivity, AdManager.lastUnityPlacement);
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String placementId) {
                            }

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                                // A completed or errored view adds to today's click counts; a
                                // skipped view adds nothing.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor countEditor = AdManager.preferences.edit();
                                    String currentDate = new Date(System.currentTimeMillis()).toString();
                                    String skatePlacementKey = "skate" + currentDate.replace(AdManager.dateSeparator, AdManager.emptyString) + AdManager.placementName;
                                    Long skatePlacementCount = AdManager.preferences.getLong(skatePlacementKey, 0L) + 1;
                                    countEditor.putLong(skatePlacementKey, skatePlacementCount);
                                    String skateTotalKey = "skate" + currentDate.replace(AdManager.dateSeparator, AdManager.emptyString) + AdManager.preferences.getString("remaining", AdManager.emptyString);
                                    Long skateTotalCount = AdManager.preferences.getLong(skateTotalKey, 0L) + 1;
                                    countEditor.putLong(skateTotalKey, skateTotalCount);
                                    countEditor.apply();
                                    AdManager.preferences = AdManager.hostActivity.getSharedPreferences("dalajit", Context.MODE_PRIVATE);
                                } else if (finishState == UnityAds.FinishState.SKIPPED) {
                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor countEditor = AdManager.preferences.edit();
                                    String currentDate = new Date(System.currentTimeMillis()).toString();
                                    String skatePlacementKey = "skate" + currentDate.replace(AdManager.dateSeparator, AdManager.emptyString) + AdManager.placementName;
                                    Long skatePlacementCount = AdManager.preferences.getLong(skatePlacementKey, 0L) + 1;
                                    countEditor.putLong(skatePlacementKey, skatePlacementCount);
                                    String skateTotalKey = "skate" + currentDate.replace(AdManager.dateSeparator, AdManager.emptyString) + AdManager.preferences.getString("remaining", AdManager.emptyString);
                                    Long skateTotalCount = AdManager.preferences.getLong(skateTotalKey, 0L) + 1;
                                    countEditor.putLong(skateTotalKey, skateTotalCount);
                                    countEditor.apply();
                                    AdManager.preferences = AdManager.hostActivity.getSharedPreferences("dalajit", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if (AdManager.preferences.getBoolean("thirty", false)) {
                                    Toast toast = Toast.makeText(AdManager.toastContext, s, Toast.LENGTH_LONG);
                                    toast.show();
                                }
                            }
                        }, preferences.getBoolean("thirty", false));
                    } else {
                        UnityAds.show(AdManager.hostActivity, AdManager.lastUnityPlacement);
                    }
                } else {
                    // Without exactly one '#' nothing loads; the "organizing" message is only
                    // toasted.
                    if (AdManager.preferences.getBoolean("thirty", false)) {
                        Toast toast = Toast.makeText(AdManager.toastContext, AdManager.preferences.getString("organizing", AdManager.emptyString), Toast.LENGTH_LONG);
                        toast.show();
                    }
                }
            }
        } catch (Exception exception) {
            System.out.println(exception.getMessage());
            if (AdManager.preferences.getBoolean("thirty", false)) {
                Toast toast = Toast.makeText(AdManager.toastContext, exception.getMessage(), Toast.LENGTH_LONG);
                toast.show();
            }
        }
    }

    /**
     * Loads into the plain instances without showing; showAd shows the ad later, normally after
     * isAdReady confirms it. The listeners count clicks under placementKey, and an unknown adType
     * toasts the "organizing" message.
     */
    public static void preloadInterstitial(String unitId, Activity launchActivity, String placement) {
        preferences = launchActivity.getSharedPreferences("dalajit", Context.MODE_PRIVATE);
        try {
            AdManager.hostActivity = launchActivity;
            AdManager.toastContext = launchActivity;
            AdManager.iranPlaceholder = AdManager.iranPlaceholder;
            AdManager.placementKey = placement;
            AdManager.lastPlacement = placement;
            AdManager.initCount++;
            if (AdManager.adType.equals(AdManager.admobType)) {
                admobInterstitial = new com.google.android.gms.ads.InterstitialAd(launchActivity);
                admobInterstitial.setAdUnitId(unitId);
                AdManager.adRequest = new AdRequest.Builder().build();
                admobInterstitial.setAdListener(new AdListener() {
                    // Nothing happens on load; readiness is polled through isAdReady.
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("bazaar", errorCode + AdManager.logSuffix);
                        if (AdManager.preferences.getBoolean("thirty", false)) {
                            Toast toast = Toast.makeText(AdManager.toastContext, errorCode + AdManager.logSuffix, Toast.LENGTH_LONG);
                            toast.show();
                        }
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor countEditor = AdManager.preferences.edit();
                        String currentDate = new Date(System.currentTimeMillis()).toString();
                        // placementKey is read at click time, so a newer preload changes which
                        // placement this click is counted under.
                        String skatePlacementKey = "skate" + currentDate.replace(AdManager.dateSeparator, AdManager.emptyString) + AdManager.placementKey;
                        Long skatePlacementCount = AdManager.preferences.getLong(skatePlacementKey, 0L) + 1;
                        countEditor.putLong(skatePlacementKey, skatePlacementCount);
                        String skateTotalKey = "skate" + currentDate.replace(AdManager.dateSeparator, AdManager.emptyString) + AdManager.preferences.getString("remaining", AdManager.emptyString);
                        Long skateTotalCount = AdManager.preferences.getLong(skateTotalKey, 0L) + 1;
                        countEditor.putLong(skateTotalKey, skateTotalCount);
                        countEditor.apply();
                        AdManager.preferences = AdManager.hostActivity.getSharedPreferences("dalajit", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {
                    }
                });
                admobInterstitial.loadAd(adRequest);
            } else if (AdManager.adType.equals(AdManager.facebookType)) {
                facebookInterstitial = new com.facebook.ads.InterstitialAd(launchActivity, unitId);
                facebookInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("bazaar", adError.getErrorMessage() + AdManager.logSuffix);
                        if (AdManager.preferences.getBoolean("thirty", false)) {
                            Toast toast = Toast.makeText(AdManager.toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG);
                            toast.show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor countEditor = AdManager.preferences.edit();
                        String currentDate = new Date(System.currentTimeMillis()).toString();
                        String skatePlacementKey = "skate" + currentDate.replace(AdManager.dateSeparator, AdManager.emptyString) + AdManager.placementKey;
                        Long skatePlacementCount = AdManager.preferences.getLong(skatePlacementKey, 0L) + 1;
                        countEditor.putLong(skatePlacementKey, skatePlacementCount);
                        String skateTotalKey = "skate" + currentDate.replace(AdManager.dateSeparator, AdManager.emptyString) + AdManager.preferences.getString("remaining", AdManager.emptyString);
                        Long skateTotalCount = AdManager.preferences.getLong(skateTotalKey, 0L) + 1;
                        countEditor.putLong(skateTotalKey, skateTotalCount);
                        countEditor.apply();
                        AdManager.preferences = AdManager.hostActivity.getSharedPreferences("dalajit", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });
                facebookInterstitial.loadAd();
            } else if (AdManager.adType.equals(AdManager.unityType)) {
                // Same "gameId#placementId" split; with any other shape both ids stay empty and
                // nothing loads.
                String[] splitResult = unitId.split("#");
                AdManager.unityGameId = "";
                AdManager.unityPlacementId = "";
                if (splitResult.length == 2) {
                    AdManager.unityGameId = splitResult[0];
                    AdManager.unityPlacementId = splitResult[1];
                    // Initializes only when the placement is not ready yet; the ready callback
                    // below is empty because showLoadedAd shows the placement on demand.
                    if (!UnityAds.isReady(AdManager.unityPlacementId)) {
                        UnityAds.initialize(launchActivity, AdManager.unityGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String placementId) {
                            }

                            @Override
                            public void onUnityAdsStart(String placementId) {
                            }

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                                // Completed and errored views are counted as in the load-and-show
                                // listener; skipped views are not.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor countEditor = AdManager.preferences.edit();
                                    String currentDate = new Date(System.currentTimeMillis()).toString();
                                    String skatePlacementKey = "skate" + currentDate.replace(AdManager.dateSeparator, AdManager.emptyString) + AdManager.placementKey;
                                    Long skatePlacementCount = AdManager.preferences.getLong(skatePlacementKey, 0L) + 1;
                                    countEditor.putLong(skatePlacementKey, skatePlacementCount);
                                    String skateTotalKey = "skate" + currentDate.replace(AdManager.dateSeparator, AdManager.emptyString) + AdManager.preferences.getString("remaining", AdManager.emptyString);
                                    Long skateTotalCount = AdManager.preferences.getLong(skateTotalKey, 0L) + 1;
                                    countEditor.putLong(skateTotalKey, skateTotalCount);
                                    countEditor.apply();
                                    AdManager.preferences = AdManager.hostActivity.getSharedPreferences("dalajit", Context.MODE_PRIVATE);
                                } else if (finishState == UnityAds.FinishState.SKIPPED) {
                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor countEditor = AdManager.preferences.edit();
                                    String currentDate = new Date(System.currentTimeMillis()).toString();
                                    String skatePlacementKey = "skate" + currentDate.replace(AdManager.dateSeparator, AdManager.emptyString) + AdManager.placementKey;
                                    Long skatePlacementCount = AdManager.preferences.getLong(skatePlacementKey, 0L) + 1;
                                    countEditor.putLong(skatePlacementKey, skatePlacementCount);
                                    String skateTotalKey = "skate" + currentDate.replace(AdManager.dateSeparator, AdManager.emptyString) + AdManager.preferences.getString("remaining", AdManager.emptyString);
                                    Long skateTotalCount = AdManager.preferences.getLong(skateTotalKey, 0L) + 1;
                                    countEditor.putLong(skateTotalKey, skateTotalCount);
                                    countEditor.apply();
                                    AdManager.preferences = AdManager.hostActivity.getSharedPreferences("dalajit", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if (AdManager.preferences.getBoolean("thirty", false)) {
                                    Toast toast = Toast.makeText(AdManager.toastContext, s, Toast.LENGTH_LONG);
                                    toast.show();
                                }
                            }
                        }, preferences.getBoolean("thirty", false));
                    }
                }
            } else {
                // Unlike loadInterstitial, an unknown adType reaches this branch and toasts the
                // "organizing" message.
                if (AdManager.preferences.getBoolean("thirty", false)) {
                    SharedPreferences localPreferences = launchActivity.getSharedPreferences("dalajit", Context.MODE_PRIVATE);
                    Toast toast = Toast.makeText(AdManager.toastContext, localPreferences.getString("organizing", AdManager.emptyString), Toast.LENGTH_LONG);
                    toast.show();
                }
            }
        } catch (Exception exception) {
            System.out.println(exception.getMessage());
            Log.e("bazaar", exception.getMessage() + AdManager.logSuffix);
            if (AdManager.preferences.getBoolean("thirty", false)) {
                Toast toast = Toast.makeText(AdManager.toastContext, exception.getMessage(), Toast.LENGTH_LONG);
                toast.show();
            }
        }
    }

    /**
     * Returns true only when a load happened from an activity of the same class as launchActivity
     * and the current provider's preloaded ad reports loaded; null activities and any exception
     * give false.
     */
    public static boolean isAdReady(Activity launchActivity) {
        if (AdManager.hostActivity == null) {
            return false;
        }
        if (launchActivity == null) {
            return false;
        }
        preferences = launchActivity.getSharedPreferences("dalajit", Context.MODE_PRIVATE);
        // Compared by class name, so a new instance of the loading activity's class still passes.
        if (!AdManager.hostActivity.getLocalClassName().equals(launchActivity.getLocalClassName())) {
            return false;
        }
        try {
            if (AdManager.initCount == 0) {
                return false;
            } else if (AdManager.adType.equals(AdManager.admobType)) {
                if (admobInterstitial == null) {
                    return false;
                }
                if (admobInterstitial.isLoaded()) {
                    return true;
                } else {
                    return false;
                }
            } else if (AdManager.adType.equals(AdManager.facebookType)) {
                if (facebookInterstitial == null) {
                    return false;
                }
                if (facebookInterstitial.isAdLoaded()) {
                    return true;
                } else {
                    return false;
                }
            } else if (AdManager.adType.equals(AdManager.unityType)) {
                // Clears the load-and-show Unity ids; only the preloaded placement is checked
                // here.
                AdManager.lastUnityGameId = "";
                AdManager.lastUnityPlacement = "";
                boolean isReady = UnityAds.isReady(AdManager.unityPlacementId);
                if (isReady) {
                    return true;
                } else {
                    return false;
                }
            } else {
                if (AdManager.preferences.getBoolean("thirty", false)) {
                    Toast toast = Toast.makeText(launchActivity, AdManager.preferences.getString("organizing", AdManager.emptyString), Toast.LENGTH_LONG);
                    toast.show();
                }
                return false;
            }
        } catch (Exception ex) {
            Log.e("bazaar", ex.getMessage() + AdManager.logSuffix);
            if (AdManager.preferences.getBoolean("thirty", false)) {
                Toast toast = Toast.makeText(launchActivity, ex.getMessage(), Toast.LENGTH_LONG);
                toast.show();
            }
            return false;
        }
    }

    /**
     * Shows the preloaded ad if the latest load came from an activity of the same class. It counts
     * a show for today, then either opens AdWaitActivity for waitMillis or shows at once. A load
     * must come first: with hostActivity still null the class check throws, and the error is only
     * logged and toasted.
     */
    public static void showAd(Activity launchActivity, final long waitMillis, final String placement) {
        preferences = launchActivity.getSharedPreferences("dalajit", Context.MODE_PRIVATE);
        // Makes showLoadedAd pick the preloaded instances.
        AdManager.shownAfterLoad = false;
        try {
            AdManager.launchActivity = launchActivity;
            AdManager.applicationContext = launchActivity.getApplicationContext();
            // A different activity class only toasts the "devices" message, without counting or
            // showing.
            if (!AdManager.hostActivity.getLocalClassName().equals(AdManager.launchActivity.getLocalClassName())) {
                if (AdManager.preferences.getBoolean("thirty", false)) {
                    Toast toast = Toast.makeText(AdManager.applicationContext, AdManager.preferences.getString("devices", AdManager.emptyString), Toast.LENGTH_LONG);
                    toast.show();
                }
            } else {
                AdManager.lastSource = placement;
                SharedPreferences.Editor countEditor = AdManager.preferences.edit();
                String currentDate = new Date(System.currentTimeMillis()).toString();
                // Adds one to today's show counts for the placement and for the total key named by
                // the "remaining" preference; readToxins reads them back.
                String toxinsPlacementKey = "toxins" + currentDate.replace(AdManager.dateSeparator, AdManager.emptyString) + placement;
                Long toxinsPlacementCount = AdManager.preferences.getLong(toxinsPlacementKey, 0L) + 1;
                countEditor.putLong(toxinsPlacementKey, toxinsPlacementCount);
                String toxinsTotalKey = "toxins" + currentDate.replace(AdManager.dateSeparator, AdManager.emptyString) + AdManager.preferences.getString("remaining", AdManager.emptyString);
                Long toxinsTotalCount = AdManager.preferences.getLong(toxinsTotalKey, 0L) + 1;
                countEditor.putLong(toxinsTotalKey, toxinsTotalCount);
                countEditor.apply();
                AdManager.preferences = launchActivity.getSharedPreferences("dalajit", Context.MODE_PRIVATE);
                // Any non-zero wait, including a negative one, opens the wait screen. Its
                // RESULT_OK returns through the host's onActivityResult, which must call
                // AdManager.onActivityResult for the ad to appear.
                if (waitMillis != 0) {
                    Intent adIntent = new Intent(AdManager.applicationContext, AdWaitActivity.class);
                    adIntent.putExtra("iriver", waitMillis);
                    adIntent.putExtra("gradual", AdManager.preferences.getString("gradual", AdManager.emptyString));
                    // Started from launchActivity, so that activity receives the result.
                    AdManager.launchActivity.startActivityForResult(adIntent, AdManager.requestCode);
                } else {
                    showLoadedAd();
                }
            }
        } catch (Exception exception) {
            Log.e("bazaar", exception.getMessage() + AdManager.logSuffix);
            if (AdManager.preferences.getBoolean("thirty", false)) {
                Toast toast = Toast.makeText(AdManager.applicationContext, exception.getMessage(), Toast.LENGTH_LONG);
                toast.show();
            }
        }
    }

    /**
     * Called by the Google load listener once the Alt ad arrives. It counts a show like showAd but
     * skips the activity check and starts the wait screen from hostActivity.
     */
    public static void showAdAfterLoad(Activity launchActivity, final long waitMillis, final String placement) {
        preferences = launchActivity.getSharedPreferences("dalajit", Context.MODE_PRIVATE);
        AdManager.shownAfterLoad = true;
        try {
            AdManager.lastSource = placement;
            SharedPreferences.Editor countEditor = AdManager.preferences.edit();
            String currentDate = new Date(System.currentTimeMillis()).toString();
            String toxinsPlacementKey = "toxins" + currentDate.replace(AdManager.dateSeparator, AdManager.emptyString) + placement;
            Long toxinsPlacementCount = AdManager.preferences.getLong(toxinsPlacementKey, 0L) + 1;
            countEditor.putLong(toxinsPlacementKey, toxinsPlacementCount);
            String toxinsTotalKey = "toxins" + currentDate.replace(AdManager.dateSeparator, AdManager.emptyString) + AdManager.preferences.getString("remaining", AdManager.emptyString);
            Long toxinsTotalCount = AdManager.preferences.getLong(toxinsTotalKey, 0L) + 1;
            countEditor.putLong(toxinsTotalKey, toxinsTotalCount);
            countEditor.apply();
            AdManager.preferences = launchActivity.getSharedPreferences("dalajit", Context.MODE_PRIVATE);
            if (waitMillis != 0) {
                SharedPreferences localPreferences = launchActivity.getSharedPreferences("dalajit", Context.MODE_PRIVATE);
                SharedPreferences.Editor localEditor = localPreferences.edit();
                // Copies "dasharath" into "audi" before the wait screen opens; AdWaitActivity's
                // onCreate does the same again.
                localEditor.putString("audi", localPreferences.getString("dasharath", AdManager.emptyString)).apply();
                Intent adIntent = new Intent(AdManager.toastContext, AdWaitActivity.class);
                adIntent.putExtra("iriver", waitMillis);
                adIntent.putExtra("gradual", AdManager.preferences.getString("gradual", AdManager.emptyString));
                AdManager.hostActivity.startActivityForResult(adIntent, AdManager.requestCode);
            } else {
                showLoadedAd();
            }
        } catch (Exception exception) {
            if (AdManager.preferences.getBoolean("thirty", false)) {
                Toast toast = Toast.makeText(AdManager.toastContext, exception.getMessage(), Toast.LENGTH_LONG);
                toast.show();
            }
        }
    }

    /**
     * Releases the current provider's ads: Google references are dropped, Facebook ads are
     * destroyed but their references kept, and Unity needs nothing. A null adType skips
     * everything.
     */
    public static void destroyAds(Activity launchActivity) {
        try {
            if (AdManager.adType != null) {
                if (AdManager.adType.equals(AdManager.admobType)) {
                    if (admobInterstitial != null) {
                        admobInterstitial = null;
                    }
                    if (admobInterstitialAlt != null) {
                        admobInterstitialAlt = null;
                    }
                } else if (AdManager.adType.equals(AdManager.facebookType)) {
                    if (facebookInterstitial != null) {
                        facebookInterstitial.destroy();
                    }
                    if (facebookInterstitialAlt != null) {
                        facebookInterstitialAlt.destroy();
                    }
                } else if (!AdManager.adType.equals(AdManager.unityType)) {
                    if (AdManager.preferences.getBoolean("thirty", false)) {
                        Toast toast = Toast.makeText(launchActivity, AdManager.preferences.getString("organizing", AdManager.emptyString), Toast.LENGTH_LONG);
                        toast.show();
                    }
                }
            }
        } catch (Exception exception) {
            Log.e("bazaar", exception.getMessage());
            if (AdManager.preferences.getBoolean("thirty", false)) {
                Toast toast = Toast.makeText(launchActivity, exception.getMessage(), Toast.LENGTH_LONG);
                toast.show();
            }
        }
    }

    /**
     * Hook the host activity forwards its result to. Only the wait screen's request code with
     * RESULT_OK shows the ad, so a wait screen left with back shows nothing.
     */
    static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == AdManager.requestCode && resultCode == Activity.RESULT_OK) {
            showLoadedAd();
        }
    }

    static void showLoadedAd() {
        try {
            // Before each show the "jarvis" preference is copied into "audi"; a provider whose ad
            // object is null writes nothing and shows nothing.
            String adUnitId = preferences.getString("jarvis", emptyString);
            if (AdManager.adType.equals(AdManager.admobType)) {
                if (AdManager.shownAfterLoad) {
                    if (admobInterstitialAlt != null) {
                        AdManager.preferences.edit().putString("audi", adUnitId).apply();
                        admobInterstitialAlt.show();
                    }
                } else {
                    if (admobInterstitial != null) {
                        AdManager.preferences.edit().putString("audi", adUnitId).apply();
                        admobInterstitial.show();
                    }
                }
            } else if (AdManager.adType.equals(AdManager.facebookType)) {
                if (AdManager.shownAfterLoad) {
                    if (facebookInterstitialAlt != null) {
                        AdManager.preferences.edit().putString("audi", adUnitId).apply();
                        facebookInterstitialAlt.show();
                    }
                } else {
                    if (facebookInterstitial != null) {
                        AdManager.preferences.edit().putString("audi", adUnitId).apply();
                        facebookInterstitial.show();
                    }
                }
            } else if (AdManager.adType.equals(AdManager.unityType)) {
                // Unity shows by placement id: the load-and-show id after showAdAfterLoad,
                // otherwise the preloaded id.
                if (AdManager.shownAfterLoad) {
                    AdManager.preferences.edit().putString("audi", adUnitId).apply();
                    UnityAds.show(AdManager.hostActivity, AdManager.lastUnityPlacement);
                } else {
                    AdManager.preferences.edit().putString("audi", adUnitId).apply();
                    UnityAds.show(AdManager.hostActivity, AdManager.unityPlacementId);
                }
            } else {
                if (AdManager.preferences.getBoolean("thirty", false)) {
                    Toast toast = Toast.makeText(AdManager.applicationContext, preferences.getString("organizing", AdManager.emptyString), Toast.LENGTH_LONG);
                    toast.show();
                }
            }
        } catch (Exception exception) {
            Log.e("bazaar", exception.getMessage());
            if (AdManager.preferences.getBoolean("thirty", false)) {
                Toast toast = Toast.makeText(AdManager.applicationContext, exception.getMessage(), Toast.LENGTH_LONG);
                toast.show();
            }
        }
    }
}
