/*
 * Sealed prompt type whose only variant holds an authentication dialog's texts.
 */
package auth.result

sealed class AuthPrompt {
    data class PromptInfo(
        val title: String,
        val subtitle: String,
        val prompt: String,
        val cancelButtonTitle: String
    ) : AuthPrompt()
}
