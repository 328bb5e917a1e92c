/*
 * Checks whether remove-ads has been purchased and emits state updates and notices for the result.
 * Each emitted lambda reads machine.state when it is invoked, not when it is emitted. So it copies
 * whatever state exists at that moment.
 */
package com.dorviria.radarx.app

import com.dorviria.radarx.domain.Left
import com.dorviria.radarx.domain.Right
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<() -> AppOutput>.emitRemoveAdsState(
    machine: AppMachine
) {
    // When purchasing is unavailable, the flag is forced to false and a notice follows. The
    // product lookup is skipped.
    if (!machine.purchaseRepository.isPurchasingAvailable()) {
        emit {
            machine.state.copy(
                settings = machine.state.settings?.copy(isRemoveAdsPurchased = false)
            )
        }
        emit {
            AppEffect.OpenNotice(
                message = "Cannot verify purchases.\nMake sure you are signed into app store."
            )
        }
        return
    }

    // Left carries a domain error, and Right's value becomes the flag directly. Because of the
    // safe call, null settings stay null in every branch.
    when (val hasPurchasedRemoveAds = machine.purchaseRepository.hasPurchased(
        productId = "remove_ads_1"
    )) {
        is Left -> {
            // A failed lookup also leaves isRemoveAdsPurchased false before the error opens.
            emit {
                machine.state.copy(
                    settings = machine.state.settings?.copy(isRemoveAdsPurchased = false)
                )
            }

            emit {
                AppEffect.OpenError(message = hasPurchasedRemoveAds.value.message)
            }
        }
        is Right -> {
            emit {
                machine.state.copy(
                    settings = machine.state.settings?.copy(isRemoveAdsPurchased = hasPurchasedRemoveAds.value)
                )
            }
        }
    }

}
