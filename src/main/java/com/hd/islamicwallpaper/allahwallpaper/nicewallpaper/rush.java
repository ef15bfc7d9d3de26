package com.hd.islamicwallpaper.allahwallpaper.nicewallpaper;

/**
 * Offer settings parsed from one comma list: two limits, an id, a time window, an action and a
 * URL.
 */
public class rush {
    String Url;
    long brushLimit;
    long melodiesLimit;
    String action;
    long OfferId;
    long windowStart;
    long windowlength;
    long windowEnd;

    public boolean isNumeric(String str) {
        try {
            Long.parseLong(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    // Parses a comma separated list of at least eight values; anything else leaves all values empty.
    public rush(String config) {
        String[] configArray = config.split(",");
        if (configArray.length > 7) {
            // Fields 0 to 5 must be whole numbers; otherwise every value is zeroed. Spaces are
            // removed inside each field.
            if (!isNumeric(configArray[0].replace(" ", "")) || !isNumeric(configArray[1].replace(" ", "")) || !isNumeric(configArray[2].replace(" ", "")) || !isNumeric(configArray[3].replace(" ", "")) || !isNumeric(configArray[4].replace(" ", "")) || !isNumeric(configArray[5].replace(" ", ""))) {
                this.brushLimit = 0;
                this.OfferId = 0;
                this.melodiesLimit = 0;
                this.windowStart = 0;
                this.windowlength = 0;
                this.windowEnd = 0;
                this.action = "";
                this.Url = "";
                return;
            }
            // For example, "3, 12, 2, 0, 0, 5, Show, page" gives limits 3 and 2, id 12, window 0,
            // 1 and 5, action "show" and Url "page". Fields past the eighth are ignored.
            this.brushLimit = Long.parseLong(configArray[0].replace(" ", ""));
            this.OfferId = Long.parseLong(configArray[1].replace(" ", ""));
            this.melodiesLimit = Long.parseLong(configArray[2].replace(" ", ""));
            this.windowStart = Long.parseLong(configArray[3].replace(" ", ""));
            this.windowlength = Long.parseLong(configArray[4].replace(" ", ""));
            // The window length is at least 1, so "0" or "-3" both become 1.
            if (this.windowlength < 1) {
                this.windowlength = 1L;
            }
            this.windowEnd = Long.parseLong(configArray[5].replace(" ", ""));
            this.action = configArray[6].replace(" ", "").toLowerCase();
            this.Url = configArray[7].replace(" ", "");
            return;
        }
        this.brushLimit = 0;
        this.OfferId = 0;
        this.melodiesLimit = 0;
        this.windowStart = 0;
        this.windowlength = 0;
        this.windowEnd = 0;
        this.action = "";
        this.Url = "";
    }
}
