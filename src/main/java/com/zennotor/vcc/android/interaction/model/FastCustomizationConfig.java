/*
 * Holds public mutable fields for the branding values, each starting as an empty string, plus a
 * blank flag, three system-message switches and a background-choice flag behind accessors. Callers
 * fill the public fields directly; filling them does not touch the blank flag. The nested
 * GradientBackground and ButtonBackground types group the button colours into immutable holders,
 * attached through the public buttonBackground field, which stays null until assigned.
 */
package com.zennotor.vcc.android.interaction.model;

/**
 * The bank's branding of the LiveBank screens: colours (hex strings), images (Base64) and button
 * gradients, filled from the server's branding resources. A blank config has not been filled yet.
 */
public class FastCustomizationConfig {
    /**
     * Changed only by the constructor or setBlank; assigning the colour fields never clears it.
     */
    private boolean blank;
    /**
     * A primitive defaulting to false, so it reads false until a setter stores true.
     */
    private boolean clientBackgroundChoose;

    /**
     * Every colour and image field starts as an empty string, not null, so a field that is never
     * set still reads as empty and callers can test for emptiness rather than null.
     */
    public String clientActiveDeviceFontColor = "";
    public String clientAgentFileBoxAdditionalElementsColor = "";
    public String clientAgentFileTextColor = "";
    public String clientAgentFileTitleColor = "";
    public String clientAgentIconColor = "";
    public String clientBackgroundColor = "";
    public String clientBackgroundImage = "";
    public String clientButtonEmptyFontColor = "";
    public String clientButtonFilledFontColor = "";
    public String clientCallButtonIconColor = "";
    public String clientChatAgentBackgroundColor = "";
    public String clientChatAgentFontColor = "";
    public String clientChatAgentMessageBorderColor = "";
    public String clientChatBackgroundColor = "";
    public String clientChatCustomerBackgroundColor = "";
    public String clientChatCustomerFontColor = "";
    public String clientChatCustomerMessageBorderColor = "";
    public String clientChatDetailsFontColor = "";
    public String clientChatInputBackgroundColor = "";
    public String clientChatInputCursorColor = "";
    public String clientChatInputFieldBorderColor = "";
    public String clientChatInputFontColor = "";
    public String clientChatMessageDeletedBackgroundColor = "";
    public String clientChatMessageDeletedFontColor = "";
    public String clientColoredElementsOfTheSurvey = "";
    public String clientConsultantNameColor = "";
    public String clientConsultantTitleColor = "";
    public String clientFaceBorderDeafultColor = "";
    public String clientFileBoxAdditionalElementsColor = "";
    public String clientFileText = "";
    public String clientFileTitle = "";
    public String clientFontColor = "";
    public String clientHintBackgroundColor = "";
    public String clientHintFontColor = "";
    public String clientIconColor = "";
    public String clientIconDarkColor = "";
    public String clientIconLightColor = "";
    public String clientLinkFontColor = "";
    public String clientLogo = "";
    public String clientMainColor = "";
    public String clientNegativeButtonsFontColor = "";
    public String clientOffButtonColor = "";
    public String clientPictureInPictureChatScreenImage = "";
    public String clientPictureInPictureWaitingScreenImage = "";
    public String clientPlaceholderFontColor = "";
    public String clientPopupColor = "";
    public String clientPopupFontColor = "";
    public String clientPositiveButtonsFontColor = "";
    public String clientSecondaryColor = "";
    public String clientSystemMessageBackgroundColor = "";
    public String clientSystemMessageFontColor = "";
    public String fileExpiredInfoColor = "";
    public String messageNotificationColor = "";

    /** Colours used while the config is blank (before the branding arrives). */
    public final String hardTransparentColor = "#00000000";
    /**
     * These final fields are per-instance constants in #AARRGGBB form, alpha first: FF is opaque,
     * and the 00 alpha of the transparent colour makes it fully see-through.
     */
    public final String hardClientBackgroundColorBlank = "#FFFFFFFF";
    public final String hardClientFontColorBlank = "#FF333333";
    public final String hardClientMainColorBlank = "#FF056DAE";

    /**
     * Null until assigned, so readers have to handle a config with no button gradients.
     */
    public ButtonBackground buttonBackground;

    /**
     * Only the blank state is chosen at construction; every other flag starts false.
     */
    public FastCustomizationConfig(boolean isBlank) {
        this.blank = isBlank;
    }

    public boolean isBlank() {
        return blank;
    }

    public void setBlank(boolean blank) {
        this.blank = blank;
    }

    /** Whether the customer may choose the background image. */
    public boolean isClientBackgroundChoose() {
        return clientBackgroundChoose;
    }

    /**
     * Returns the same flag as isClientBackgroundChoose under a get-prefixed name, so both naming
     * styles see one value.
     */
    public boolean getClientBackgroundChoose() {
        return clientBackgroundChoose;
    }

    /**
     * Takes a boxed Boolean so a missing value can be passed: null and false both store false, and
     * only true stores true.
     */
    public void setClientBackgroundChoose(Boolean clientBackgroundChoose) {
        this.clientBackgroundChoose = clientBackgroundChoose != null && clientBackgroundChoose;
    }

    /**
     * These three switches start false, so each reads as disabled until its setter is called.
     */
    private boolean agentJoinedInteractionMessageEnabled;
    private boolean agentTransferMessageEnabled;
    private boolean agentLeftInteractionMessageEnabled;

    /** Whether the chat shows a system message when a consultant joins the interaction. */
    public boolean isAgentJoinedInteractionMessageEnabled() {
        return agentJoinedInteractionMessageEnabled;
    }

    public void setAgentJoinedInteractionMessageEnabled(boolean enabled) {
        this.agentJoinedInteractionMessageEnabled = enabled;
    }

    /** Whether the chat shows a system message when the interaction is transferred. */
    public boolean isAgentTransferMessageEnabled() {
        return agentTransferMessageEnabled;
    }

    public void setAgentTransferMessageEnabled(boolean enabled) {
        this.agentTransferMessageEnabled = enabled;
    }

    /** Whether the chat shows a system message when a consultant leaves the interaction. */
    public boolean isAgentLeftInteractionMessageEnabled() {
        return agentLeftInteractionMessageEnabled;
    }

    public void setAgentLeftInteractionMessageEnabled(boolean enabled) {
        this.agentLeftInteractionMessageEnabled = enabled;
    }

    /**
     * A button's gradient: start and end colours and the border colour. A null end repeats the
     * start colour.
     */
    public static class GradientBackground {
        /**
         * All three colours are final and may be null; nothing here checks them.
         */
        public final String clientButtonBackgroundStart;
        public final String clientButtonBackgroundEnd;
        public final String clientButtonBorder;

        /**
         * Arguments are stored as given, in start, end, border order.
         */
        public GradientBackground(String clientButtonBackgroundStart, String clientButtonBackgroundEnd, String clientButtonBorder) {
            this.clientButtonBackgroundStart = clientButtonBackgroundStart;
            this.clientButtonBackgroundEnd = clientButtonBackgroundEnd;
            this.clientButtonBorder = clientButtonBorder;
        }
    }

    /**
     * The gradients of the call button, the active and non-active device buttons and the positive
     * button.
     */
    public static class ButtonBackground {
        /**
         * Each of the four gradients is fixed at construction and may be null, since the
         * constructor checks nothing.
         */
        public final GradientBackground callButton;
        public final GradientBackground activeDeviceButton;
        public final GradientBackground nonActiveDeviceButton;
        public final GradientBackground positiveButton;

        /**
         * Argument order is call, active device, non-active device, positive; since all four share
         * one type, swapping two would compile and silently restyle the wrong buttons.
         */
        public ButtonBackground(GradientBackground callButton, GradientBackground activeDeviceButton,
                                GradientBackground nonActiveDeviceButton, GradientBackground positiveButton) {
            this.callButton = callButton;
            this.activeDeviceButton = activeDeviceButton;
            this.nonActiveDeviceButton = nonActiveDeviceButton;
            this.positiveButton = positiveButton;
        }
    }
}
