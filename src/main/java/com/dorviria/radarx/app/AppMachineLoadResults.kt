package com.dorviria.radarx.app

import android.text.TextUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Each emitted value is a lambda, so the state is read when the lambda is invoked, not when it is
 * emitted.
 */
internal fun AppMachine.loadResults(query: CharSequence): Flow<() -> AppOutput> = flow {
    // Falls back to the untrimmed query if trimming fails
    val fixedQuery = runCatching { query.trim() }.getOrDefault(query)

    when (fixedQuery.isEmpty()) {
        true -> {
            emit(ClearSuggestionsOutput)
            emit(SearchingOutput)
        }
        else -> emit(SuggestionsQueryOutput)
    }

    when {
        // A query is short under 3 characters, or under 5 if it is all digits. For example, "ab"
        // and "1234" are short, while "abc" and "12345" are long.
        fixedQuery.length < 3 || (TextUtils.isDigitsOnly(fixedQuery) && fixedQuery.length < 5) -> {
            emit(ShortQueryOutput(this@loadResults))
        }
        else -> {
            emit(LongQueryOutput(this@loadResults))

            placesRepository
                .getPlaceNameSuggestions(fixedQuery.toString())
                .fold({
                    // On a lookup failure, the error fold is emitted before the error output.
                    emit(SuggestionErrorFold(this@loadResults))
                    emit(NoSuggestionsErrorOutput)
                }, { placeNames ->
                    when {
                        placeNames.isEmpty() -> {
                            emit(NoSuggestionsFold(this@loadResults))
                            emit(NoSuggestionsOutput)
                        }
                        else -> {
                            emit(SuggestionsOutput)
                            emit(SuggestionsFold(placeNames, this@loadResults))
                        }
                    }
                })
        }
    }

    // Emitted on every path, including short queries and failed lookups.
    emit(LoadEndOutput(this@loadResults))
}
