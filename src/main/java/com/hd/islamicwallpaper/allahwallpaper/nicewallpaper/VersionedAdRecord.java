/*
 * Pairs an AdRecord with a long, both public fields left unset.
 */
package com.hd.islamicwallpaper.allahwallpaper.nicewallpaper;

public class VersionedAdRecord {
    public AdRecord avkash;
    public long himself;

    public VersionedAdRecord() {
    }
}
