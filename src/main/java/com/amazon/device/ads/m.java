/*
 * Runnable whose stored target is cast, according to a kind code, to one of six types before a
 * static no-result callback runs on it. A target that does not match its kind fails with
 * ClassCastException at run time.
 */
package com.amazon.device.ads;

import android.content.Context;

public final class m implements Runnable {
    public final int f;
    public final Object g;

    public m(Object target, int kind) {
        f = kind;
        g = target;
    }

    @Override
    public final void run() {
        // f selects the target type and the callback to run on it
        switch (f) {
            case 0:
                DTBBidInspector$1.a((DTBBidInspector$1) g);
                return;
            case 1:
                DtbMetrics.Submitter.a((DtbMetrics.Submitter) g);
                return;
            // Here the target is a Context and not a session manager; the session manager's static
            // f takes the context directly.
            case 2:
                DtbOmSdkSessionManager.f((Context) g);
                return;
            case 3:
                DTBInterstitialActivity.a((DTBInterstitialActivity) g);
                return;
            case 4:
                DTBMetricsConfiguration.a((DTBMetricsConfiguration) g);
                return;
            // Kinds outside 0 to 4 treat g as a DTBMetricsProcessor.
            default:
                DTBMetricsProcessor.b((DTBMetricsProcessor) g);
                return;
        }
    }
}
