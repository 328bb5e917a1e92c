/*
 * Emits a deferred output that builds an open-mail effect from the given address and subject.
 */
package com.dorviria.radarx.app

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<() -> AppOutput>.openMailAction(
    address: String,
    subject: String,
) {
    emit { AppEffect.OpenMail(address = address, subject = subject) }
}
