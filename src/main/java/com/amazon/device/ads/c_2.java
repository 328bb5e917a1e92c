/*
 * Runnable that holds a banner controller and a kind code, and when run hands the controller to
 * one of seven static callbacks on DTBAdMRAIDBannerController picked by that code. Kinds 0 to 5
 * each reach their own callback, and every other value reaches the last one.
 */
package com.amazon.device.ads;

public final class c_2 implements Runnable {
    public final int f;
    public final DTBAdMRAIDBannerController g;

    /**
     * Both values are fixed here, so the callback this task runs is settled when it is built, not
     * when it runs.
     */
    public c_2(DTBAdMRAIDBannerController controller, int kind) {
        f = kind;
        g = controller;
    }

    @Override
    public final void run() {
        // f selects which controller callback runs
        switch (f) {
            case 0:
                DTBAdMRAIDBannerController.k(g);
                return;
            case 1:
                DTBAdMRAIDBannerController.j(g);
                return;
            case 2:
                DTBAdMRAIDBannerController.p(g);
                return;
            case 3:
                DTBAdMRAIDBannerController.g(g);
                return;
            case 4:
                DTBAdMRAIDBannerController.t(g);
                return;
            case 5:
                DTBAdMRAIDBannerController.m(g);
                return;
            // Any kind outside 0 to 5, negative ones included, runs i.
            default:
                DTBAdMRAIDBannerController.i(g);
                return;
        }
    }
}
