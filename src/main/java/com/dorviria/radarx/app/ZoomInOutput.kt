/*
 * Shared output that yields the zoom-in effect each time it is invoked.
 */
package com.dorviria.radarx.app

internal object ZoomInOutput : () -> AppOutput {
    override fun invoke(): AppOutput = AppEffect.ZoomIn
}
