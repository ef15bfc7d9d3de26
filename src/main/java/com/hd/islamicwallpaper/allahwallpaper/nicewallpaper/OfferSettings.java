package com.hd.islamicwallpaper.allahwallpaper.nicewallpaper;

/**
 * Offer settings parsed from one comma list: two limits, a wait, the threshold, interval and daily
 * maximum for AdManager.shouldShowAd, an ad type and an ad unit id.
 */
public class OfferSettings {
    String unitId;
    long toxinsLimit;
    long skatesLimit;
    String adType;
    long waitMillis;
    long threshold;
    long interval;
    long maxPerDay;

    public boolean isNumeric(String str) {
        try {
            Long.parseLong(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    // Parses a comma separated list of at least eight values; anything else leaves all values empty.
    public OfferSettings(String config) {
        String[] configArray = config.split(",");
        if (configArray.length > 7) {
            // Fields 0 to 5 must be whole numbers; otherwise every value is zeroed. Spaces are
            // removed inside each field.
            if (!isNumeric(configArray[0].replace(" ", "")) || !isNumeric(configArray[1].replace(" ", "")) || !isNumeric(configArray[2].replace(" ", "")) || !isNumeric(configArray[3].replace(" ", "")) || !isNumeric(configArray[4].replace(" ", "")) || !isNumeric(configArray[5].replace(" ", ""))) {
                this.toxinsLimit = 0;
                this.waitMillis = 0;
                this.skatesLimit = 0;
                this.threshold = 0;
                this.interval = 0;
                this.maxPerDay = 0;
                this.adType = "";
                this.unitId = "";
                return;
            }
            // For example, "3, 12, 2, 0, 0, 5, Show, page" gives limits 3 and 2, wait 12, threshold
            // 0, interval 1, maximum 5, ad type "show" and unitId "page". Fields past the eighth are ignored.
            this.toxinsLimit = Long.parseLong(configArray[0].replace(" ", ""));
            this.waitMillis = Long.parseLong(configArray[1].replace(" ", ""));
            this.skatesLimit = Long.parseLong(configArray[2].replace(" ", ""));
            this.threshold = Long.parseLong(configArray[3].replace(" ", ""));
            this.interval = Long.parseLong(configArray[4].replace(" ", ""));
            // The interval is at least 1, so "0" or "-3" both become 1.
            if (this.interval < 1) {
                this.interval = 1L;
            }
            this.maxPerDay = Long.parseLong(configArray[5].replace(" ", ""));
            this.adType = configArray[6].replace(" ", "").toLowerCase();
            this.unitId = configArray[7].replace(" ", "");
            return;
        }
        this.toxinsLimit = 0;
        this.waitMillis = 0;
        this.skatesLimit = 0;
        this.threshold = 0;
        this.interval = 0;
        this.maxPerDay = 0;
        this.adType = "";
        this.unitId = "";
    }
}
