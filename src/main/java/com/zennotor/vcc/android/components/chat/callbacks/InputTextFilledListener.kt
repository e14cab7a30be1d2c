package com.zennotor.vcc.android.components.chat.callbacks

/**
 * Listener called when chat input text is filled.
 */
interface InputTextFilledListener {
    /**
     * Called when the input text field is filled.
     *
     * @param text current input text
     */
    fun onInputTextFilled(text: String)
}
