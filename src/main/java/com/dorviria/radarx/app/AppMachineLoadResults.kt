/*
 * Turns a search query into a cold flow of deferred output producers, each yielding an AppOutput
 * when invoked. The trimmed query first picks visibility outputs. A length rule then either clears
 * results or asks placesRepository for place-name suggestions, with separate outputs for failure,
 * empty and non-empty answers.
 */
package com.dorviria.radarx.app

import android.text.TextUtils
import com.dorviria.radarx.domain.fold
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun AppMachine.loadResultsAction(query: CharSequence): Flow<() -> AppOutput> = flow {
    // Falls back to the untrimmed query if trimming fails
    val fixedQuery = runCatching { query.trim() }.getOrDefault(query)

    when (fixedQuery.isEmpty()) {
        true -> {
            emit(LoadResultsHideResults)
            emit(LoadResultsHideNoResults)
        }
        else -> emit(LoadResultsShowResults)
    }

    when {
        // Queries under 3 characters, or all-digit queries under 5, skip the lookup: "ab" and
        // "1234" clear results, while "abc" and "12345" are searched.
        fixedQuery.length < 3 || (TextUtils.isDigitsOnly(fixedQuery) && fixedQuery.length < 5) -> {
            emit(LoadResultsClearResults(this@loadResultsAction))
        }
        else -> {
            emit(LoadResultsSetFlag(this@loadResultsAction))

            placesRepository
                .getPlaceNameSuggestions(fixedQuery.toString())
                .fold({
                    emit(LoadResultsClearResultsOnError(this@loadResultsAction))
                    emit(LoadResultsShowNoResults)
                }, { placeNames ->
                    when {
                        placeNames.isEmpty() -> {
                            emit(LoadResultsClearResultsOnRight(this@loadResultsAction))
                            emit(LoadResultsShowNoResultsAlt)
                        }
                        else -> {
                            emit(LoadResultsHideNoResultsAlt)
                            emit(LoadResultsSetResults(placeNames, this@loadResultsAction))
                        }
                    }
                })
        }
    }

    // Emitted after every branch that finishes normally.
    emit(LoadResultsResetResults(this@loadResultsAction))
}
