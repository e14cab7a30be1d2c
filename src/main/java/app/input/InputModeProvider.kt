package app.input

/**
 * Gives the input mode (touch or keyboard) currently in use.
 */
interface InputModeProvider {
    fun getInputMode(): InputMode
}
