package com.hd.islamicwallpaper.allahwallpaper.nicewallpaper;

/**
 * Plain holder of public mutable fields, with no behaviour.
 */
@SuppressWarnings("all")
public class AdRecord {
    public String label, sourceUrl, relatedKey, buddy11, buddy12, buddy21, buddy22, buddy31, buddy32, buddy41, buddy42, networkName;
    public long timestamp, impressionCount, clickCount, showCount, loadCount;
}
