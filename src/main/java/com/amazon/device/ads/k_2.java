/*
 * Runnable that holds an ad request and, when run, calls the static callback a for kind 0 and c
 * for any other kind.
 */
package com.amazon.device.ads;

public final class k_2 implements Runnable {
    public final int f;
    public final DTBAdRequest g;

    public k_2(DTBAdRequest request, int kind) {
        f = kind;
        g = request;
    }

    @Override
    public final void run() {
        // f selects which request callback runs
        switch (f) {
            case 0:
                DTBAdRequest.a(g);
                return;
            default:
                DTBAdRequest.c(g);
                return;
        }
    }
}
