/*
 * Enumerates 45 color keys, each paired with an id string spelled exactly like its constant, so
 * getId() returns the same text as name() for every key. The id is the only state and is fixed
 * when the constant is built. Because ids and names agree, Enum.valueOf(String) called with any id
 * gives back its constant. ClientMainColor and ClientSecondaryColor also appear, with the same
 * ids, in ClientAppColorResourceKeys; the other keys exist only in this set. Constants are listed
 * in alphabetical order, so adding one in its sorted place shifts the ordinal of every constant
 * after it.
 */
package com.zennotor.vcc.android.rest;

public enum CitiMobileClientAppColorResourceKeys {
    AgentMessageBorderColor("AgentMessageBorderColor"),
    AgentMessageInformationColor("AgentMessageInformationColor"),
    ClientAgentChatBubbleBackgroundColor("ClientAgentChatBubbleBackgroundColor"),
    ClientAgentChatBubbleTextColor("ClientAgentChatBubbleTextColor"),
    ClientAVBackgroundColor("ClientAVBackgroundColor"),
    ClientAVButtonEnabledColor("ClientAVButtonEnabledColor"),
    ClientBackgroundTimerColor("ClientBackgroundTimerColor"),
    ClientBackToAVButtonBackgroundColor("ClientBackToAVButtonBackgroundColor"),
    ClientBackToLastReadMessageButtonColor("ClientBackToLastReadMessageButtonColor"),
    ClientChatBubbleAttachmentSubtitlesColor("ClientChatBubbleAttachmentSubtitlesColor"),
    ClientChatBubbleAttachmentTitleColor("ClientChatBubbleAttachmentTitleColor"),
    ClientCustomerChatBubbleAttachmentSubtitlesColor("ClientCustomerChatBubbleAttachmentSubtitlesColor"),
    ClientCustomerChatBubbleAttachmentTitleColor("ClientCustomerChatBubbleAttachmentTitleColor"),
    ClientCustomerChatBubbleBackgroundColor("ClientCustomerChatBubbleBackgroundColor"),
    ClientCustomerChatBubbleTitleColor("ClientCustomerChatBubbleTitleColor"),
    ClientDisclaimerAccentColor("ClientDisclaimerAccentColor"),
    ClientFileCloseButtonColor("ClientFileCloseButtonColor"),
    ClientFileManagerIconColor("ClientFileManagerIconColor"),
    ClientFileProgressBar("ClientFileProgressBar"),
    ClientMainColor("ClientMainColor"),
    ClientMessageInformationColor("ClientMessageInformationColor"),
    ClientNotificationBarBackgroundColor("ClientNotificationBarBackgroundColor"),
    ClientPulseAnimationColor("ClientPulseAnimationColor"),
    ClientRichContentButtonBackgroundColor("ClientRichContentButtonBackgroundColor"),
    ClientRichContentElementColor("ClientRichContentElementColor"),
    ClientRichContentInactiveElementBackgroundColor("ClientRichContentInactiveElementBackgroundColor"),
    ClientRichContentInactiveElementTextColor("ClientRichContentInactiveElementTextColor"),
    ClientRichContentQRStyle2BorderColor("ClientRichContentQRStyle2BorderColor"),
    ClientRichContentQRStyle2TextColor("ClientRichContentQRStyle2TextColor"),
    ClientRichContentTitleColor("ClientRichContentTitleColor"),
    ClientRMBarSubtitleColor("ClientRMBarSubtitleColor"),
    ClientSecondaryColor("ClientSecondaryColor"),
    ClientSendButtonBackgroundColor("ClientSendButtonBackgroundColor"),
    ClientSendButtonInactiveBackgroundColor("ClientSendButtonInactiveBackgroundColor"),
    ClientSurveyInactiveButtonBackgroundColor("ClientSurveyInactiveButtonBackgroundColor"),
    ClientSurveyInactiveButtonFontColor("ClientSurveyInactiveButtonFontColor"),
    ClientSurveyQuestionFontColor("ClientSurveyQuestionFontColor"),
    ClientTimerColor("ClientTimerColor"),
    ClientUncheckedStarsColor("ClientUncheckedStarsColor"),
    ClientUnreadSeparatorColor("ClientUnreadSeparatorColor"),
    ClientUploadPopupTitleColor("ClientUploadPopupTitleColor"),
    CustomerMessageBorderColor("CustomerMessageBorderColor"),
    CustomerMessageInformationColorDelivered("CustomerMessageInformationColorDelivered"),
    CustomerMessageInformationColorRead("CustomerMessageInformationColorRead"),
    SendButtonIconColor("SendButtonIconColor");

    /**
     * Final and set once per constant. It must stay equal to the constant name for name() and
     * getId() to remain interchangeable, so renaming a constant means changing its string too.
     */
    private final String id;

    CitiMobileClientAppColorResourceKeys(String id) {
        this.id = id;
    }

    /**
     * Returns the stored string rather than deriving it from name(), so a constant renamed without
     * its string would keep the old id.
     */
    public String getId() {
        return id;
    }
}
