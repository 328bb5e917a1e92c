/*
 * Routes one result callback to one of two static MainActivity handlers, chosen by the kind fixed
 * at construction, and passes the stored flow along with the result.
 */
package com.dorviria.radarx.app;

import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

import kotlinx.coroutines.flow.F_2;
import kotlinx.coroutines.flow.M_2;

public final class ResultDispatcher implements ActivityResultCallback {
    // 0: permission request results; otherwise: activity results
    public final int kind;
    public final F_2 flow;

    /**
     * The M_2 argument is stored in an F_2 field, so M_2 must be assignable to F_2.
     */
    public ResultDispatcher(M_2 mutableFlow, int kind) {
        this.kind = kind;
        this.flow = mutableFlow;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object res) {
        // Each cast happens only in its own branch, so a result of the wrong type for this kind
        // throws ClassCastException there. Since kind is final, one instance always takes the same
        // branch.
        switch (this.kind) {
            case 0:
                MainActivity.handlePermissionsResult(this.flow, (Map) res);
                return;
            default:
                MainActivity.handleActivityResult(this.flow, (androidx.activity.result.ActivityResult) res);
                return;
        }
    }
}
