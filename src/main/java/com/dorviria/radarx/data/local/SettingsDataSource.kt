/*
 * Loads and saves the app's settings as one JSON string in a key-value store, under the single key
 * SerializableAppSettingsV8.KEY. getSettings reads that string and tries to decode it as each
 * known settings shape, from newest to oldest. The first shape that decodes is turned into a
 * SerializableAppSettingsV8 by copying its matching fields onto DEFAULT. If no shape decodes, the
 * legacy provider's saved places are used, and DEFAULT is returned if that throws. setSettings
 * writes the V8 encoding back to the same key, so a later read can match at the first step.
 */
package com.dorviria.radarx.data.local

import com.dorviria.radarx.data.local.entity.SerializableAppSettings
import com.dorviria.radarx.data.local.entity.SerializableAppSettingsV2
import com.dorviria.radarx.data.local.entity.SerializableAppSettingsV3
import com.dorviria.radarx.data.local.entity.SerializableAppSettingsV4
import com.dorviria.radarx.data.local.entity.SerializableAppSettingsV5
import com.dorviria.radarx.data.local.entity.SerializableAppSettingsV6
import com.dorviria.radarx.data.local.entity.SerializableAppSettingsV7
import com.dorviria.radarx.data.local.entity.SerializableAppSettingsV8
import com.dorviria.radarx.data.retry
import com.russhwolf.settings.ExperimentalSettingsApi
import com.russhwolf.settings.Settings
import com.russhwolf.settings.coroutines.SuspendSettings
import com.russhwolf.settings.coroutines.toSuspendSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json

/**
 * The opt-in is required because SuspendSettings and toSuspendSettings are marked experimental in
 * multiplatform-settings.
 */
@OptIn(ExperimentalSettingsApi::class)
class SettingsDataSource(
    private val legacySettingsProvider: LegacySettingsProvider,
    private val json: Json
) {
    /**
     * Settings() is multiplatform-settings' no-arg store: SharedPreferences "<packageName>_preferences",
     * the file name Android's PreferenceManager uses for default shared preferences. It throws
     * NullPointerException if the library's SettingsInitializer (androidx.startup) has not run
     * before this object is built.
     */
    private val settings: SuspendSettings = Settings().toSuspendSettings(Dispatchers.Default)

    /**
     * Despite the V8 return type, this decodes the stored string with the V7 serializer and maps
     * the result to V8. It runs only after the V8 attempt has failed. Any V8 field not copied
     * below keeps its DEFAULT value.
     */
    private suspend fun getSettingsV7OrNull(): SerializableAppSettingsV8? {
        // A missing key returns null at once, so getSettings falls through to the next reader.
        // Every reader of the stored key here does the same, ending at the legacy migration.
        val settingsJson = settings.getStringOrNull(SerializableAppSettingsV8.KEY) ?: return null
        // runCatching turns any decode exception into null, so a shape mismatch moves the chain on
        // instead of failing the whole read.
        return runCatching {
            json.decodeFromString(SerializableAppSettingsV7.serializer(), settingsJson)
        }.getOrNull()?.let {
            SerializableAppSettingsV8.DEFAULT.copy(
                lastCoords = it.lastCoords,
                places = it.places,
                enabledMap = it.enabledMap,
                isWarningEnabled = it.isWarningEnabled,
                isWatchEnabled = it.isWatchEnabled,
                isCloudEnabled = it.isCloudEnabled,
                isMetarEnabled = it.isMetarEnabled,
                reviewEpochMillis = it.reviewEpochMillis,
                locationSettingsTries = it.locationSettingsTries,
                enabledZoomButtons = it.enabledZoomButtons,
                isDarkThemeDefault = it.isDarkThemeDefault,
            )
        }
    }

    /**
     * Reads the current format directly, with no mapping. Null here means either the key is absent
     * or the string does not decode as V8.
     */
    private suspend fun getSettingsV8OrNull(): SerializableAppSettingsV8? {
        val settingsJson = settings.getStringOrNull(SerializableAppSettingsV8.KEY) ?: return null
        return runCatching {
            json.decodeFromString(SerializableAppSettingsV8.serializer(), settingsJson)
        }.getOrNull()
    }

    /**
     * This step is not suspend and does not look at the stored JSON. It builds DEFAULT with places
     * taken from the legacy provider. Any Exception the provider throws yields null, so
     * getSettings then returns DEFAULT.
     */
    private fun migrateLegacySettingsOrNull(): SerializableAppSettingsV8? = try {
        SerializableAppSettingsV8.DEFAULT.copy(
            places = legacySettingsProvider.getLegacySavedLocations()
        )
    } catch (e: Exception) {
        null
    }

    /**
     * Handles the oldest JSON shape. Only lastCoords, places and reviewEpochMillis carry over;
     * enabledMap, the layer flags, the zoom buttons and the theme all come from DEFAULT.
     */
    private suspend fun migrateSettingsV1OrNull(): SerializableAppSettingsV8? {
        val settingsJson = settings.getStringOrNull(SerializableAppSettingsV8.KEY) ?: return null
        return runCatching {
            json.decodeFromString(SerializableAppSettings.serializer(), settingsJson)
        }.getOrNull()?.let {
            SerializableAppSettingsV8.DEFAULT.copy(
                lastCoords = it.lastCoords,
                places = it.places,
                reviewEpochMillis = it.reviewEpochMillis
            )
        }
    }

    private suspend fun migrateSettingsV2OrNull(): SerializableAppSettingsV8? {
        val settingsJson = settings.getStringOrNull(SerializableAppSettingsV8.KEY) ?: return null
        return runCatching {
            json.decodeFromString(SerializableAppSettingsV2.serializer(), settingsJson)
        }.getOrNull()?.let {
            // V2 names its layer flags differently: isCloudCoverageEnabled maps to isCloudEnabled
            // and isMapTemperaturesEnabled maps to isMetarEnabled.
            SerializableAppSettingsV8.DEFAULT.copy(
                lastCoords = it.lastCoords,
                places = it.places,
                enabledMap = it.enabledMap,
                isCloudEnabled = it.isCloudCoverageEnabled,
                isMetarEnabled = it.isMapTemperaturesEnabled,
                reviewEpochMillis = it.reviewEpochMillis
            )
        }
    }

    private suspend fun migrateSettingsV3OrNull(): SerializableAppSettingsV8? {
        val settingsJson = settings.getStringOrNull(SerializableAppSettingsV8.KEY) ?: return null
        return runCatching {
            json.decodeFromString(SerializableAppSettingsV3.serializer(), settingsJson)
        }.getOrNull()?.let {
            // Over V2, V3 adds locationSettingsTries and enabledZoomButtons; the flag renaming
            // stays the same.
            SerializableAppSettingsV8.DEFAULT.copy(
                lastCoords = it.lastCoords,
                places = it.places,
                enabledMap = it.enabledMap,
                isCloudEnabled = it.isCloudCoverageEnabled,
                isMetarEnabled = it.isMapTemperaturesEnabled,
                reviewEpochMillis = it.reviewEpochMillis,
                locationSettingsTries = it.locationSettingsTries,
                enabledZoomButtons = it.enabledZoomButtons
            )
        }
    }

    private suspend fun migrateSettingsV4OrNull(): SerializableAppSettingsV8? {
        val settingsJson = settings.getStringOrNull(SerializableAppSettingsV8.KEY) ?: return null
        return runCatching {
            json.decodeFromString(SerializableAppSettingsV4.serializer(), settingsJson)
        }.getOrNull()?.let {
            SerializableAppSettingsV8.DEFAULT.copy(
                lastCoords = it.lastCoords,
                places = it.places,
                enabledMap = it.enabledMap,
                isCloudEnabled = it.isCloudCoverageEnabled,
                isMetarEnabled = it.isMapTemperaturesEnabled,
                reviewEpochMillis = it.reviewEpochMillis,
                locationSettingsTries = it.locationSettingsTries,
                enabledZoomButtons = it.enabledZoomButtons,
                isDarkThemeDefault = it.isDarkThemeDefault
            )
        }
    }

    /**
     * V4 and V5 copy the same set of fields, including isDarkThemeDefault. The two readers differ
     * only in which serializer decodes the string, and V5 is tried first.
     */
    private suspend fun migrateSettingsV5OrNull(): SerializableAppSettingsV8? {
        val settingsJson = settings.getStringOrNull(SerializableAppSettingsV8.KEY) ?: return null
        return runCatching {
            json.decodeFromString(SerializableAppSettingsV5.serializer(), settingsJson)
        }.getOrNull()?.let {
            SerializableAppSettingsV8.DEFAULT.copy(
                lastCoords = it.lastCoords,
                places = it.places,
                enabledMap = it.enabledMap,
                isCloudEnabled = it.isCloudCoverageEnabled,
                isMetarEnabled = it.isMapTemperaturesEnabled,
                reviewEpochMillis = it.reviewEpochMillis,
                locationSettingsTries = it.locationSettingsTries,
                enabledZoomButtons = it.enabledZoomButtons,
                isDarkThemeDefault = it.isDarkThemeDefault
            )
        }
    }

    private suspend fun migrateSettingsV6OrNull(): SerializableAppSettingsV8? {
        val settingsJson = settings.getStringOrNull(SerializableAppSettingsV8.KEY) ?: return null
        return runCatching {
            json.decodeFromString(SerializableAppSettingsV6.serializer(), settingsJson)
        }.getOrNull()?.let {
            // V6 has a single isAlertEnabled flag that feeds both isWarningEnabled and
            // isWatchEnabled. For example, a stored isAlertEnabled=false gives false for both. The
            // cloud and METAR flags already use the V8 names.
            SerializableAppSettingsV8.DEFAULT.copy(
                lastCoords = it.lastCoords,
                places = it.places,
                enabledMap = it.enabledMap,
                isWarningEnabled = it.isAlertEnabled,
                isWatchEnabled = it.isAlertEnabled,
                isCloudEnabled = it.isCloudEnabled,
                isMetarEnabled = it.isMetarEnabled,
                reviewEpochMillis = it.reviewEpochMillis,
                locationSettingsTries = it.locationSettingsTries,
                enabledZoomButtons = it.enabledZoomButtons,
                isDarkThemeDefault = it.isDarkThemeDefault
            )
        }
    }

    // Tries the current format first, then migrates older stored formats, falling back to defaults.
    suspend fun getSettings(): SerializableAppSettingsV8 = retry {
        // Order matters: each step runs only when every earlier one returned null. If a string
        // fits several serializers, the newest one wins and the fields it lacks come from DEFAULT.
        // Moving an older reader ahead of a newer one could drop stored fields. The whole chain is
        // the block passed to retry.
        getSettingsV8OrNull()
            ?: getSettingsV7OrNull()
            ?: migrateSettingsV6OrNull()
            ?: migrateSettingsV5OrNull()
            ?: migrateSettingsV4OrNull()
            ?: migrateSettingsV3OrNull()
            ?: migrateSettingsV2OrNull()
            ?: migrateSettingsV1OrNull()
            ?: migrateLegacySettingsOrNull()
            ?: SerializableAppSettingsV8.DEFAULT
    }

    /**
     * Replaces the single stored string with the V8 encoding of the given value. Nothing of the
     * older formats is kept, so after a save the V8 reader is the one that matches.
     */
    suspend fun setSettings(settings: SerializableAppSettingsV8) {
        retry {
            // The parameter is also named settings, so the qualified reference is what reaches the
            // store field. Plain settings here would mean the value being saved.
            this@SettingsDataSource.settings.putString(
                key = SerializableAppSettingsV8.KEY,
                value = json.encodeToString(SerializableAppSettingsV8.serializer(), settings)
            )
        }
    }
}
