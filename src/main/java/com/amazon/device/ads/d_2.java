/*
 * Runnable that carries a banner controller, an int and a boolean, and when run passes all three
 * to one of two static callbacks on DTBAdMRAIDBannerController. Kind 0 picks s and any other kind
 * picks f.
 */
package com.amazon.device.ads;

public final class d_2 implements Runnable {
    public final int f;
    public final DTBAdMRAIDBannerController g;
    public final int h;
    public final boolean i;

    /**
     * The argument order differs from the field order: kind is last here but is stored first in f.
     */
    public d_2(DTBAdMRAIDBannerController controller, int value, boolean flag, int kind) {
        f = kind;
        g = controller;
        h = value;
        i = flag;
    }

    @Override
    public final void run() {
        // f selects which controller callback runs
        switch (f) {
            case 0:
                {
                    int h = this.h;
                    boolean i = this.i;
                    DTBAdMRAIDBannerController.s(g, h, i);
                    return;
                }
            // Every kind other than 0, for example 1 or -1, goes to f with the same int and flag.
            default:
                {
                    int h = this.h;
                    boolean i = this.i;
                    DTBAdMRAIDBannerController.f(g, h, i);
                    return;
                }
        }
    }
}
