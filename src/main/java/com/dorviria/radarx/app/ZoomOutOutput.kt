/*
 * Shared output that yields the zoom-out effect each time it is invoked.
 */
package com.dorviria.radarx.app

internal object ZoomOutOutput : () -> AppOutput {
    override fun invoke(): AppOutput = AppEffect.ZoomOut
}
