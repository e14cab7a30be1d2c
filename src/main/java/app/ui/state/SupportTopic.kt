/*
 * Support topics, each fixed to a string id such as "inbox".
 */
package app.ui.state

sealed class SupportTopic(val id: String) {
    object InboxTopic : SupportTopic("inbox")
    object TellUsTopic : SupportTopic("tellUs")
    object LanguageTopic : SupportTopic("language")
    object HelpTopic : SupportTopic("help")
}
