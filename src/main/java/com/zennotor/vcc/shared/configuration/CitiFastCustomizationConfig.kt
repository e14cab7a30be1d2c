/*
 * Holds assignable appearance values on top of FastCustomizationConfig: four Int fields start at
 * -1 via emptyId(), every other field is a String that starts empty, and callers set them after
 * construction because each one is a public var.
 */
package com.zennotor.vcc.shared.configuration

import com.zennotor.vcc.android.interaction.model.FastCustomizationConfig

/**
 * isBlank goes unchanged to the FastCustomizationConfig constructor, and this class adds no
 * behaviour of its own, only the fields below.
 */
internal class CitiFastCustomizationConfig(isBlank:Boolean) : FastCustomizationConfig(isBlank) {

    /**
     * Returns -1 on every call, and because it is a member function the property initializers
     * below can call it to share one starting value.
     */
    fun emptyId(): Int = -1

    /**
     * The four Int fields start at -1, so assigning -1 later leaves a field identical to its
     * initial state.
     */
    var clientRMBarBackgroundColor:Int = emptyId()
    var clientRMBarTitleColor:Int = emptyId()
    var clientRMBarTitleSecondaryColor:Int = emptyId()
    var clientRMBarItemsColor:Int = emptyId()
    /**
     * From here to the end, each field is a String whose default is a literal rather than a value
     * taken from emptyId().
     */
    var clientCustomerChatBubbleAttachementTitleColor= ""
    var clientCustomerChatBubbleAttachementSubtitleColor= ""
    var clientChatBubbleAttachmentSubtitlesColor= ""
    var clientSurveyInactiveButtonBackgroundColor= ""
    var agentMessageBorderColor= ""
    var customerMessageInformationColorRead= ""
    var clientSendButtonBackgroundColor= ""
    var clientAgentChatBubbleBackgroundColor= ""
    var clientChatBubbleAttachmentTitleColor= ""
    var clientRMBarSubtitleColor= ""
    var clientCustomerChatBubbleBackgroundColor= ""
    var clientUnreadSeparatorColor= ""
    var clientBackToLastReadMessageButtonColor= ""
    var clientNotificationBarBackgroundColor= ""
    var clientCustomerChatBubbleTitleColor= ""
    var clientDisclaimerAccentColor= ""
    var clientPulseAnimationColor= ""
    var clientFileProgressBar= ""
    var customerMessageInformationColorDelivered= ""
    var clientMessageInformationColor= ""
    var clientSendButtonIconColor= ""
    var clientUncheckedStarsColor= ""
    var clientAgentChatBubbleTextColor= ""
    var clientAVButtonEnabledColor= ""
    var clientBackToAVButtonBackgroundColor= ""
    var clientCustomerChatBubbleAttachmentTitleColor= ""
    var clientSurveyQuestionFontColor= ""
    var clientSurveyInactiveButtonFontColor= ""
    var customerMessageBorderColor= ""
    var clientUploadPopupTitleColor= ""
    var clientFileCloseButtonColor= ""
    var clientCustomerChatBubbleAttachmentSubtitlesColor= ""
    var agentMessageInformationColor= ""
    var clientAVBackgroundColor= ""
    var clientFileManagerIconColor= ""
    var clientTimerTextColor= ""
    var clientTimerBackgroundColor= ""
    var clientSendButtonInactiveBackgroundColor= ""
    var clientRichContentElementColor= ""
    var clientRichContentButtonBackgroundColor= ""
    var clientRichContentTitleColor= ""
    var clientRichContentInactiveElementBackgroundColor= ""
    var clientRichContentInactiveElementTextColor= ""
}
