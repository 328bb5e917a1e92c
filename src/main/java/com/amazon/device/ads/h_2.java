/*
 * Touch listener that forwards each touch to a static handler on one of three ad classes, chosen
 * by a kind code and cast from the stored target. The handler's boolean becomes the onTouch
 * result, which tells Android whether the event was consumed.
 */
package com.amazon.device.ads;

import android.view.MotionEvent;
import android.view.View;

public final class h_2 implements View.OnTouchListener {
    public final int f;
    public final Object g;

    public h_2(Object target, int kind) {
        f = kind;
        g = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // f selects the target type that handles the touch
        switch (f) {
            case 0:
                return DTBAdMRAIDController.d((DTBAdMRAIDController) g, view, event);
            case 1:
                return DTBAdMRAIDExpandedController.e((DTBAdMRAIDExpandedController) g, view, event);
            // Kinds other than 0 and 1 treat g as a DTBAdView; a different target type throws
            // ClassCastException on the first touch.
            default:
                return DTBAdView.b((DTBAdView) g, view, event);
        }
    }
}
