package com.dorviria.radarx.domain;

/**
 * The domain resource class.
 */
public final class R {
    private R() {
    }
}
