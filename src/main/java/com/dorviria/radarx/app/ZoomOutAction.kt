/*
 * Stateless singleton output that returns the zoom-out effect each time it is invoked.
 */
package com.dorviria.radarx.app

object ZoomOutAction : () -> AppOutput {

    override fun invoke(): AppOutput {
        return AppEffect.ZoomOut
    }

}
