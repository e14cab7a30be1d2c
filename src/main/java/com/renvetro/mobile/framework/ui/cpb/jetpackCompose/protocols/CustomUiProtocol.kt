package com.renvetro.mobile.framework.ui.cpb.jetpackCompose.protocols

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

@Composable
// The value is assigned inside the collect block, which the lint check does not detect.
@SuppressLint("ProduceStateDoesNotAssignValue")
internal fun <TDataState, TUiState> rememberTransformedState(
    source: StateFlow<TDataState>,
    transform: (TDataState) -> TUiState
): State<TUiState> {
    // Mapping the current value up front gives the first frame real data instead of waiting for an
    // emission.
    val initialValue = remember(source, transform) { transform(source.value) } // compute iff source or transform changes

    return produceState(initialValue, source, transform) { // no dependency on state, runs only once per key-change
        // A StateFlow replays its current value, so the first item repeats initialValue; assigning
        // an equal value triggers no recomposition.
        source.map { transform(it) }.collect { value = it } // triggers re-composition if value changes
    }
}
