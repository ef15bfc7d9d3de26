/*
 * Plain JUnit tests of OfferSettings parsing, with two valid lists and several malformed ones that
 * must leave every value zero or empty.
 */
package com.hd.islamicwallpaper.allahwallpaper.nicewallpaper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class OfferSettingsTest {
    /**
     * Joins all eight values in field order with '|', so one string comparison checks them all.
     */
    private static String fields(OfferSettings offer) {
        return offer.toxinsLimit + "|" + offer.waitMillis + "|" + offer.skatesLimit + "|" + offer.threshold + "|"
                + offer.interval + "|" + offer.maxPerDay + "|" + offer.adType + "|" + offer.unitId;
    }

    @Test
    public void parsesEightCommaFields() {
        // Spaces are removed inside each field, so "1 2#v" becomes "12#v", and an interval of 0 or
        // -3 is raised to 1.
        assertEquals("3|12|2|0|1|5|show|page", fields(new OfferSettings("3, 12, 2, 0, 0, 5, Show, page, extra")));
        assertEquals("1|0|1|2|1|9|unity|12#v", fields(new OfferSettings("1,0,1,2,-3,9,UNITY,1 2#v")));
    }

    @Test
    public void malformedListsLeaveEveryValueEmpty() {
        String empty = "0|0|0|0|0|0||";
        // An empty string splits into one field and seven fields are too few. A blank or
        // non-numeric field among the first six zeroes everything.
        assertEquals(empty, fields(new OfferSettings("")));
        assertEquals(empty, fields(new OfferSettings("3, 12, 2, 0, 0, 5, show")));
        assertEquals(empty, fields(new OfferSettings("3, twelve, 2, 0, 0, 5, show, page")));
        assertEquals(empty, fields(new OfferSettings("3, 12, 2, , 0, 5, show, page")));
        assertEquals(empty, fields(new OfferSettings("3, 12, 2, 0, 0, , show, page")));
        assertEquals(empty, fields(new OfferSettings("3, 12, 2, zero, 0, 5, show, page")));
    }
}
