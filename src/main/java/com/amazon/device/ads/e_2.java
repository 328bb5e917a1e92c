/*
 * Runnable that pairs an untyped target with an untyped argument and, when run, casts both to the
 * types the kind code expects before calling a static callback on one of several ad or metrics
 * classes. Kinds 0 to 6 each name a target class and argument type, and any other kind is treated
 * as a metrics processor with a list.
 */
package com.amazon.device.ads;

import android.view.View;
import android.webkit.WebView;

import java.util.List;
import java.util.Map;

public final class e_2 implements Runnable {
    public final int f;
    public final Object g;
    public final Object h;

    /**
     * Nothing is checked here; a target or argument that does not match the kind fails with
     * ClassCastException only when run is called.
     */
    public e_2(int kind, Object target, Object argument) {
        f = kind;
        g = target;
        h = argument;
    }

    @Override
    public final void run() {
        // f selects the target type and the callback that receives the argument
        switch (f) {
            case 0:
                DTBAdMRAIDBannerController.h((DTBAdMRAIDBannerController) g, (Map) h);
                return;
            case 1:
                DTBAdMRAIDBannerController.q((DTBAdMRAIDBannerController) g, (View) h);
                return;
            case 2:
                DTBAdMRAIDController.b((DTBAdMRAIDController) g, (String) h);
                return;
            case 3:
                DTBAdRequest.b((DTBAdRequest) g, (DtbMetrics) h);
                return;
            case 4:
                DTBAdView.WebBridge.a((DTBAdView.WebBridge) g, (String) h);
                return;
            case 5:
                DtbOmSdkSessionManager.i((DtbOmSdkSessionManager) g, (WebView) h);
                return;
            case 6:
                DTBAdView.a((DTBAdView) g, (String) h);
                return;
            // Any kind outside 0 to 6 ends up here, so g must then be a DTBMetricsProcessor and h
            // a List.
            default:
                DTBMetricsProcessor.a((DTBMetricsProcessor) g, (List) h);
                return;
        }
    }
}
