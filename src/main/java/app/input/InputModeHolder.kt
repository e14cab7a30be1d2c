/*
 * Keeps the current input mode in Compose mutable state, so composables that read getInputMode
 * recompose when setInputMode assigns a new value.
 */
package app.input

import androidx.compose.runtime.mutableStateOf

class InputModeHolder(
    initialInputMode: InputMode,
    private val onRequestInputModeChange: (InputMode) -> Boolean,
) : InputModeProvider {
    private val inputModeState = mutableStateOf(initialInputMode)

    override fun getInputMode(): InputMode {
        return inputModeState.value
    }

    fun setInputMode(mode: InputMode) {
        inputModeState.value = mode
    }

}
