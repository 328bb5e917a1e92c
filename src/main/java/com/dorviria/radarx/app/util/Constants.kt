/*
 * Shared compile-time string constants for support mail, a product ID and the privacy policy page.
 */
package com.dorviria.radarx.app.util

const val SUPPORT_ADDRESS = "mail@support.example"
const val SUPPORT_SUBJECT = "Problem with Radar X"

const val REMOVE_ADS_PRODUCT_ID = "remove_ads_1"

const val NA = "‒‒"

const val PRIVACY_POLICY_URL = "https://support.example/radarx/privacypolicy.html"
