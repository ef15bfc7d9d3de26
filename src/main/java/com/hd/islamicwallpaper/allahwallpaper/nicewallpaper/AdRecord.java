/*
 * Holds twelve public string fields and five public long fields as a plain record with no methods.
 */
package com.hd.islamicwallpaper.allahwallpaper.nicewallpaper;

@SuppressWarnings("all")
public class AdRecord {
    public String arivuchelvan, cessation, nithilan, buddy11, buddy12, buddy21, buddy22, buddy31, buddy32, buddy41, buddy42, relates;
    public long timestamp, legs, enhancing, backgammon, bates;
}
