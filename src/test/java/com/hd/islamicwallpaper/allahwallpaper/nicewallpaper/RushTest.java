package com.hd.islamicwallpaper.allahwallpaper.nicewallpaper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RushTest {
    private static String fields(rush offer) {
        return offer.brushLimit + "|" + offer.OfferId + "|" + offer.melodiesLimit + "|" + offer.windowStart + "|"
                + offer.windowlength + "|" + offer.windowEnd + "|" + offer.action + "|" + offer.Url;
    }

    @Test
    public void parsesEightCommaFields() {
        assertEquals("3|12|2|0|1|5|show|page", fields(new rush("3, 12, 2, 0, 0, 5, Show, page, extra")));
        assertEquals("1|0|1|2|1|9|unity|12#v", fields(new rush("1,0,1,2,-3,9,UNITY,1 2#v")));
    }

    @Test
    public void malformedListsLeaveEveryValueEmpty() {
        String empty = "0|0|0|0|0|0||";
        assertEquals(empty, fields(new rush("")));
        assertEquals(empty, fields(new rush("3, 12, 2, 0, 0, 5, show")));
        assertEquals(empty, fields(new rush("3, twelve, 2, 0, 0, 5, show, page")));
        assertEquals(empty, fields(new rush("3, 12, 2, , 0, 5, show, page")));
        assertEquals(empty, fields(new rush("3, 12, 2, 0, 0, , show, page")));
        assertEquals(empty, fields(new rush("3, 12, 2, zero, 0, 5, show, page")));
    }
}
