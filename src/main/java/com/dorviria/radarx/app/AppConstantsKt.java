/*
 * Compile-time string constants shared by the app: the company name, attribution texts for three
 * map styles, a two-character filler string, where the legal notices and privacy policy are, a
 * billing product id, and support contact details.
 */
package com.dorviria.radarx.app;

public final class AppConstantsKt {
    public static final String COMPANY_NAME = "Example Labs LLC";
    public static final String MAP_ATTRIBUTION_CLASSIC = "© OpenStreetMap, GIScience @ Heidelberg Univ.";
    public static final String MAP_ATTRIBUTION_CLASSIC_LIGHT = "© Stamen Design © OpenStreetMap contributors";
    public static final String MAP_ATTRIBUTION_OPENMAPTILES = "© OpenMapTiles © OpenStreetMap contributors";
    public static final String NA = "\u2012\u2012";
    public static final String NOTICES_URL = "file:///android_asset/legalnotices.html";
    public static final String PRIVACY_POLICY_URL = "https://examplelabs.example/radarx/privacypolicy.html";
    /**
     * Product id that an in-app purchase lookup must match exactly; changing it makes it refer to
     * a different product.
     */
    public static final String REMOVE_ADS_PRODUCT_ID = "remove_ads_1";
    public static final String SUPPORT_ADDRESS = "mail@examplelabs.example";
    public static final String SUPPORT_SUBJECT = "RadarX";
}
