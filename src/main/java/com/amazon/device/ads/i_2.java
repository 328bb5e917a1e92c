/*
 * Runnable that holds an MRAID controller and, when run, calls its static callback a for kind 0
 * and c for any other kind.
 */
package com.amazon.device.ads;

public final class i_2 implements Runnable {
    public final int f;
    public final DTBAdMRAIDController g;

    public i_2(DTBAdMRAIDController controller, int kind) {
        f = kind;
        g = controller;
    }

    @Override
    public final void run() {
        // f selects which controller callback runs
        switch (f) {
            case 0:
                DTBAdMRAIDController.a(g);
                return;
            default:
                DTBAdMRAIDController.c(g);
                return;
        }
    }
}
