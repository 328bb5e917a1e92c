/*
 * Emits only the OpenDrawer effect, leaving the state unchanged.
 */
package com.dorviria.radarx.app

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<() -> AppOutput>.openDrawerAction() {
    emit { AppEffect.OpenDrawer }
}
