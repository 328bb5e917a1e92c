/*
 * Invoking an instance suspends until the given collector has taken one value, an empty lambda
 * `{}` returning Unit.
 */
package com.dorviria.radarx.app

import kotlinx.coroutines.flow.FlowCollector

class ZoomOutFlowBlock {

    suspend operator fun invoke(emit: FlowCollector<Any>) {
        emit.emit {}
    }

}
