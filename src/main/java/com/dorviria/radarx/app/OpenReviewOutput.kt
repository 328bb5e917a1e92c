/*
 * Stateless singleton output that yields the open-review effect each time it is invoked.
 */
package com.dorviria.radarx.app

internal object OpenReviewOutput : () -> AppOutput {
    override fun invoke(): AppOutput = AppEffect.OpenReview
}
