/*
 * Runnable that holds a session manager and, when run, calls one of five static callbacks on it
 * picked by a kind code: h, e, a and b for kinds 0 to 3, and g for any other kind.
 */
package com.amazon.device.ads;

public final class q_2 implements Runnable {
    public final int f;
    public final DtbOmSdkSessionManager g;

    public q_2(DtbOmSdkSessionManager manager, int kind) {
        f = kind;
        g = manager;
    }

    @Override
    public final void run() {
        // f selects which session manager callback runs
        switch (f) {
            case 0:
                DtbOmSdkSessionManager.h(g);
                return;
            case 1:
                DtbOmSdkSessionManager.e(g);
                return;
            case 2:
                DtbOmSdkSessionManager.a(g);
                return;
            case 3:
                DtbOmSdkSessionManager.b(g);
                return;
            default:
                DtbOmSdkSessionManager.g(g);
                return;
        }
    }
}
