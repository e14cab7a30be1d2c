/*
 * Sealed message type whose only variant carries a prompt string.
 */
package auth.result

sealed class AuthMessage {
    data class Prompt(val prompt: String) : AuthMessage()
}
