/*
 * Decides the remove-ads flag and stores it in device settings, emitting deferred outputs through
 * a cold flow. Forced removal records true without asking the store. Otherwise billing
 * availability is checked first, then the store is queried for the remove-ads product. Every
 * branch reads settings, copies them with a new isRemoveAdsPurchased value and re-emits the
 * outputs of saveAppSettings. A failed settings read emits an error instead of saving.
 */
package com.dorviria.radarx.app

import com.dorviria.radarx.domain.Left
import com.dorviria.radarx.domain.Right
import com.dorviria.radarx.domain.log

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

internal fun updateRemoveAdsAction(forceRemove: Boolean, machine: AppMachine): Flow<() -> AppOutput> = flow {
    if (forceRemove) {
        // Forced removal skips the purchase repository entirely and always saves true.
        when (val settingsResult = machine.deviceRepository.getSettings()) {
            is Left -> {
                // Can't update settings
                val error = settingsResult.value
                emit { AppEffect.OpenError(error.message) }
            }
            is Right -> {
                val purchasedSettings = settingsResult.value.copy(isRemoveAdsPurchased = true)
                emitAll(machine.saveAppSettings(purchasedSettings))
            }
        }
    } else {
        // When billing is unavailable, the notice is emitted before the settings read, so it
        // reaches collectors even if saving later fails.
        if (machine.purchaseRepository.isPurchasingAvailable().not()) {
            // Can't check purchase status!
            emit(PurchaseUnavailableOutput)
            when (val settingsResult = machine.deviceRepository.getSettings()) {
                is Left -> {
                    // Can't update settings
                    emit(SettingsErrorOutput(settingsResult.value))
                }
                is Right -> {
                    // Keep the stored purchase state, treating an unknown one as not purchased
                    val settings = settingsResult.value
                    // A stored true or false is kept as is, and a stored null is saved as false.
                    val purchasedSettings = settings.copy(isRemoveAdsPurchased = settings.isRemoveAdsPurchased ?: false)
                    emitAll(machine.saveAppSettings(purchasedSettings))
                }
            }
        } else {
            // This product id is the only one checked, and a failed query emits an error effect
            // and then still tries to update settings.
            when (val purchaseResult = machine.purchaseRepository.hasPurchased("remove_ads_1")) {
                is Left -> {
                    // Can't check purchase status!
                    val error = purchaseResult.value
                    emit { AppEffect.OpenError(error.message) }
                    when (val settingsResult = machine.deviceRepository.getSettings()) {
                        is Left -> {
                            // Can't check purchase status, can't update settings
                            val settingsError = settingsResult.value
                            emit { AppEffect.OpenError(settingsError.message) }
                        }
                        is Right -> {
                            // The store gave no answer, so the flag is saved as null rather than
                            // keeping the old value.
                            val purchasedSettings = settingsResult.value.copy(isRemoveAdsPurchased = null)
                            emitAll(machine.saveAppSettings(purchasedSettings))
                        }
                    }
                }
                is Right -> {
                    val purchased = purchaseResult.value
                    log.i("Purchased: $purchased")
                    when (val settingsResult = machine.deviceRepository.getSettings()) {
                        is Left -> {
                            // Can't update settings
                            emit(PurchasedSettingsErrorOutput(settingsResult.value))
                        }
                        is Right -> {
                            // The store's answer replaces whatever was stored, including a stored
                            // true when the store now reports false.
                            val purchasedSettings = settingsResult.value.copy(isRemoveAdsPurchased = purchased)
                            emitAll(machine.saveAppSettings(purchasedSettings))
                        }
                    }
                }
            }
        }
    }
}
