/*
 * Enumerates 72 color keys for the client app, each carrying an id string spelled exactly like the
 * constant. As a result, getId() and name() return the same text, and Enum.valueOf(String) on any
 * id gives back its constant. The id is the only state, and nothing beyond the constructor and
 * getter acts on it. ClientMainColor and ClientSecondaryColor also exist, with the same ids, in
 * CitiMobileClientAppColorResourceKeys. The constants are in alphabetical order, so inserting one
 * in its sorted place shifts the ordinal of each constant after it, which matters to anything that
 * stores ordinals.
 */
package com.zennotor.vcc.android.rest;

public enum ClientAppColorResourceKeys {
    AgentFileBoxAdditionalElementsColor("AgentFileBoxAdditionalElementsColor"),
    AgentFileTextColor("AgentFileTextColor"),
    AgentFileTitleColor("AgentFileTitleColor"),
    AgentIconColor("AgentIconColor"),
    /**
     * These Start, End and Border keys form one gradient group. The same trio of GradientStart,
     * GradientEnd and Border keys exists for the call button, the non-active-device button and the
     * positive button, so a change to one group's pattern would leave it out of step with the
     * other three.
     */
    ClientActiveDeviceButtonBackgroundGradientEnd("ClientActiveDeviceButtonBackgroundGradientEnd"),
    ClientActiveDeviceButtonBackgroundGradientStart("ClientActiveDeviceButtonBackgroundGradientStart"),
    ClientActiveDeviceButtonBorder("ClientActiveDeviceButtonBorder"),
    ClientActiveDeviceFontColor("ClientActiveDeviceFontColor"),
    ClientAudioConverstaionIndicationColor("ClientAudioConverstaionIndicationColor"),
    ClientBackgroundColor("ClientBackgroundColor"),
    ClientButtonBorderColor("ClientButtonBorderColor"),
    ClientButtonEmptyFontColor("ClientButtonEmptyFontColor"),
    ClientButtonFilledFontColor("ClientButtonFilledFontColor"),
    ClientButtonOutlineColor("ClientButtonOutlineColor"),
    ClientCallButtonBackgroundGradientEnd("ClientCallButtonBackgroundGradientEnd"),
    ClientCallButtonBackgroundGradientStart("ClientCallButtonBackgroundGradientStart"),
    ClientCallButtonBorder("ClientCallButtonBorder"),
    ClientCallButtonFont("ClientCallButtonFont"),
    /**
     * The agent, agent-guest and customer chat groups each have a background key, a font key and a
     * message-border key, so the three groups can be given separate colors.
     */
    ClientChatAgentBackgroundColor("ClientChatAgentBackgroundColor"),
    ClientChatAgentFontColor("ClientChatAgentFontColor"),
    ClientChatAgentGuestBackgroudColor("ClientChatAgentGuestBackgroudColor"),
    ClientChatAgentGuestFontColor("ClientChatAgentGuestFontColor"),
    ClientChatAgentGuestMessageBorderColor("ClientChatAgentGuestMessageBorderColor"),
    ClientChatAgentMessageBorderColor("ClientChatAgentMessageBorderColor"),
    ClientChatBackgroundColor("ClientChatBackgroundColor"),
    ClientChatCustomerBackgroundColor("ClientChatCustomerBackgroundColor"),
    ClientChatCustomerFontColor("ClientChatCustomerFontColor"),
    ClientChatCustomerMessageBorderColor("ClientChatCustomerMessageBorderColor"),
    ClientChatDetailsFontColor("ClientChatDetailsFontColor"),
    ClientChatInputFieldBackgroundColor("ClientChatInputFieldBackgroundColor"),
    ClientChatInputFieldBorderColor("ClientChatInputFieldBorderColor"),
    ClientChatInputFieldCursorColor("ClientChatInputFieldCursorColor"),
    ClientChatInputFontColor("ClientChatInputFontColor"),
    ClientChatMessageDeleteBackgroundColor("ClientChatMessageDeleteBackgroundColor"),
    ClientChatMessageDeleteFontColor("ClientChatMessageDeleteFontColor"),
    ClientChatMessageNotificationColor("ClientChatMessageNotificationColor"),
    ClientColoredElementsOfTheSurvey("ClientColoredElementsOfTheSurvey"),
    ClientConsultantNameColor("ClientConsultantNameColor"),
    ClientConsultantTitleColor("ClientConsultantTitleColor"),
    ClientFaceBorderDefaultColor("ClientFaceBorderDefaultColor"),
    ClientFileBoxAdditionalElementsColor("ClientFileBoxAdditionalElementsColor"),
    ClientFileText("ClientFileText"),
    ClientFileTitle("ClientFileTitle"),
    ClientFontColor("ClientFontColor"),
    ClientHintBackgroundColor("ClientHintBackgroundColor"),
    ClientHintFontColor("ClientHintFontColor"),
    ClientIconColor("ClientIconColor"),
    ClientIconDarkColor("ClientIconDarkColor"),
    ClientIconLightColor("ClientIconLightColor"),
    ClientLinkFontColor("ClientLinkFontColor"),
    ClientMainColor("ClientMainColor"),
    ClientNegativeButtonFontColor("ClientNegativeButtonFontColor"),
    ClientNonActiveDeviceButtonBackgroundGradientEnd("ClientNonActiveDeviceButtonBackgroundGradientEnd"),
    ClientNonActiveDeviceButtonBackgroundGradientStart("ClientNonActiveDeviceButtonBackgroundGradientStart"),
    ClientNonActiveDeviceButtonBorder("ClientNonActiveDeviceButtonBorder"),
    ClientOffButtonColor("ClientOffButtonColor"),
    ClientOnHoverOnFocusButtonBrightnessLevel("ClientOnHoverOnFocusButtonBrightnessLevel"),
    ClientPlaceholderFontColor("ClientPlaceholderFontColor"),
    ClientPopupColor("ClientPopupColor"),
    ClientPopupFontColor("ClientPopupFontColor"),
    ClientPopupSecondaryColor("ClientPopupSecondaryColor"),
    ClientPopupSecondaryFontColor("ClientPopupSecondaryFontColor"),
    ClientPositiveButtonBackgroundGradientEnd("ClientPositiveButtonBackgroundGradientEnd"),
    ClientPositiveButtonBackgroundGradientStart("ClientPositiveButtonBackgroundGradientStart"),
    ClientPositiveButtonBorder("ClientPositiveButtonBorder"),
    ClientPositiveButtonsFontColor("ClientPositiveButtonsFontColor"),
    ClientSecondaryColor("ClientSecondaryColor"),
    ClientSurveyStarsColor("ClientSurveyStarsColor"),
    ClientSystemMessageBackgroundColor("ClientSystemMessageBackgroundColor"),
    ClientSystemMessageFontColor("ClientSystemMessageFontColor"),
    ClientSystemMessageIconColor("ClientSystemMessageIconColor"),
    ExpiredFileTextColor("ExpiredFileTextColor");

    /**
     * Fixed per constant at construction and never changed; it must stay identical to the constant
     * name for getId() and name() to agree.
     */
    private final String id;

    ClientAppColorResourceKeys(String id) {
        this.id = id;
    }

    /**
     * Returns the stored string rather than computing it from name(), so a constant renamed
     * without updating its string would keep the old id.
     */
    public String getId() {
        return id;
    }
}
