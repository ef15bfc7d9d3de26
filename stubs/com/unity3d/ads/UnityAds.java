// Stand-in for Unity Ads (ad services are not rebuilt): initialize with a game id makes every
// placement the app has asked about ready and tells the listener so; show of a ready placement
// tells it the ad started and finished COMPLETED. Callbacks come on the main thread.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.Set;

public class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { INVALID_ARGUMENT, SHOW_ERROR }

    private static final Set<String> named = new LinkedHashSet<>();
    private static final Set<String> ready = new LinkedHashSet<>();
    private static IUnityAdsListener listener;

    public static synchronized boolean isReady(String placementId) {
        named.add(placementId);
        return ready.contains(placementId);
    }

    public static void initialize(Activity activity, final String gameId, final IUnityAdsListener unityListener, boolean testMode) {
        listener = unityListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (gameId == null || gameId.isEmpty()) {
                    unityListener.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "No game id");
                    return;
                }
                Set<String> placements;
                synchronized (UnityAds.class) {
                    ready.addAll(named);
                    placements = new LinkedHashSet<>(named);
                }
                for (String placementId : placements) {
                    unityListener.onUnityAdsReady(placementId);
                }
            }
        });
    }

    public static void show(Activity activity, final String placementId) {
        final IUnityAdsListener showListener = listener;
        final boolean isReady = isReady(placementId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (showListener == null) {
                    return;
                }
                if (!isReady) {
                    showListener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "Placement not ready: " + placementId);
                    return;
                }
                showListener.onUnityAdsStart(placementId);
                showListener.onUnityAdsFinish(placementId, UnityAds.FinishState.COMPLETED);
            }
        });
    }
}
