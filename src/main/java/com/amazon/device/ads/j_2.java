/*
 * Runnable that holds an interstitial MRAID controller and, when run, calls one of three static
 * callbacks on it: g for kind 0, f for kind 1, and e for every other kind.
 */
package com.amazon.device.ads;

public final class j_2 implements Runnable {
    public final int f;
    public final DTBAdMRAIDInterstitialController g;

    public j_2(DTBAdMRAIDInterstitialController controller, int kind) {
        f = kind;
        g = controller;
    }

    @Override
    public final void run() {
        // f selects which controller callback runs
        switch (f) {
            case 0:
                DTBAdMRAIDInterstitialController.g(g);
                return;
            case 1:
                DTBAdMRAIDInterstitialController.f(g);
                return;
            // Any kind other than 0 or 1, such as 2 or -1, runs e.
            default:
                DTBAdMRAIDInterstitialController.e(g);
                return;
        }
    }
}
