/*
 * Emits a deferred output producing an OpenMail effect with the given address and subject.
 */
package com.dorviria.radarx.app

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<() -> AppOutput>.openMail(
    address: String,
    subject: String
) = emit { AppEffect.OpenMail(address, subject) }
