/*
 * Wraps an Int as a value class with a private constructor, so the only instances are Touch (1)
 * and Keyboard (2), which toString names.
 */
package app.input

@JvmInline
value class InputMode private constructor(private val mode: Int) {
    companion object {
        val Touch = InputMode(1)
        val Keyboard = InputMode(2)
    }

    override fun toString(): String {
        return when(this){
            Touch -> "Touch"
            Keyboard -> "Keyboard"
            else -> "Error"
        }
    }
}
