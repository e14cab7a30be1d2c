/*
 * Holds a flat set of display texts for authentication screens, one private String field per text
 * with its own getter and setter. Nothing is computed or checked: a setter stores its argument as
 * given, null included, and a getter returns what was stored, so a text never set reads as null.
 * Many texts come as header and body or title and message pairs, and each half is set and read on
 * its own.
 */
package com.renvetro.mobile.pt3.starter.autoauthflow.data.model;

/**
 * Texts of the auto-auth and universal MFA screens.
 */
public class AuthenticationContentData {
    /**
     * Title and message of one tip; the two accessors are independent, so one can be set without
     * the other.
     */
    private String authTidStateChangeTipMessage;
    private String authTidStateChangeTipTitle;
    private String authenticationAccountLockBodyMsg;
    private String authenticationAccountLockHeaderMsg;
    /**
     * The authenticationCancel texts and the authenticationVerifyCancel texts are separate pairs,
     * and setting one pair leaves the other untouched.
     */
    private String authenticationCancelBodyMsg;
    private String authenticationCancelHeaderMsg;
    private String authenticationCitiMobileToken;
    private String authenticationCloseMsg;
    private String authenticationDoneMsg;
    /**
     * The enhance-error texts have a third member, the button label, next to the header and body.
     */
    private String authenticationEnhanceErrorBodyMsg;
    private String authenticationEnhanceErrorButton;
    private String authenticationEnhanceErrorHeaderMsg;
    private String authenticationErrorInvalidOtpMsg;
    /**
     * authenticationErrorMsg, authenticationErrorInvalidOtpMsg, the generic-error pair and
     * defaultErrorMsg are all separate fields, and no accessor falls back from one to another.
     */
    private String authenticationErrorMsg;
    private String authenticationGenericErrorBodyMsg;
    private String authenticationGenericErrorHeaderMsg;
    private String authenticationInstructionMsg;
    /**
     * authenticationNoMsg and authenticationYesMsg are stored apart, so each has to be set on its
     * own.
     */
    private String authenticationNoMsg;
    private String authenticationProgressMsg;
    private String authenticationSessionExpiredBodyMsg;
    private String authenticationSessionExpiredHeaderMsg;
    private String authenticationSuccessfulMsg;
    private String authenticationSwitchSmsBodyMsg;
    private String authenticationSwitchSmsHeaderMsg;
    private String authenticationVerifyCancelBodyMsg;
    private String authenticationVerifyCancelHeaderMsg;
    private String authenticationYesMsg;
    private String defaultErrorMsg;
    private String enterUnlockCodeMsg;
    /**
     * smsSwitchMsg is separate from the authenticationSwitchSms header and body pair.
     */
    private String smsSwitchMsg;
    /**
     * The universal texts share only a prefix; they are four independent fields.
     */
    private String universalCancelText;
    private String universalProceedText;
    private String universalTouchIDErrorMessage;
    private String universalTouchIDErrorTitle;

    public String getAuthTidStateChangeTipMessage() {
        return authTidStateChangeTipMessage;
    }

    public void setAuthTidStateChangeTipMessage(String authTidStateChangeTipMessage) {
        this.authTidStateChangeTipMessage = authTidStateChangeTipMessage;
    }

    public String getAuthTidStateChangeTipTitle() {
        return authTidStateChangeTipTitle;
    }

    public void setAuthTidStateChangeTipTitle(String authTidStateChangeTipTitle) {
        this.authTidStateChangeTipTitle = authTidStateChangeTipTitle;
    }

    public String getAuthenticationAccountLockBodyMsg() {
        return authenticationAccountLockBodyMsg;
    }

    public void setAuthenticationAccountLockBodyMsg(String authenticationAccountLockBodyMsg) {
        this.authenticationAccountLockBodyMsg = authenticationAccountLockBodyMsg;
    }

    public String getAuthenticationAccountLockHeaderMsg() {
        return authenticationAccountLockHeaderMsg;
    }

    public void setAuthenticationAccountLockHeaderMsg(String authenticationAccountLockHeaderMsg) {
        this.authenticationAccountLockHeaderMsg = authenticationAccountLockHeaderMsg;
    }

    public String getAuthenticationCancelBodyMsg() {
        return authenticationCancelBodyMsg;
    }

    public void setAuthenticationCancelBodyMsg(String authenticationCancelBodyMsg) {
        this.authenticationCancelBodyMsg = authenticationCancelBodyMsg;
    }

    public String getAuthenticationCancelHeaderMsg() {
        return authenticationCancelHeaderMsg;
    }

    public void setAuthenticationCancelHeaderMsg(String authenticationCancelHeaderMsg) {
        this.authenticationCancelHeaderMsg = authenticationCancelHeaderMsg;
    }

    public String getAuthenticationCitiMobileToken() {
        return authenticationCitiMobileToken;
    }

    public void setAuthenticationCitiMobileToken(String authenticationCitiMobileToken) {
        this.authenticationCitiMobileToken = authenticationCitiMobileToken;
    }

    public String getAuthenticationCloseMsg() {
        return authenticationCloseMsg;
    }

    public void setAuthenticationCloseMsg(String authenticationCloseMsg) {
        this.authenticationCloseMsg = authenticationCloseMsg;
    }

    public String getAuthenticationDoneMsg() {
        return authenticationDoneMsg;
    }

    public void setAuthenticationDoneMsg(String authenticationDoneMsg) {
        this.authenticationDoneMsg = authenticationDoneMsg;
    }

    public String getAuthenticationEnhanceErrorBodyMsg() {
        return authenticationEnhanceErrorBodyMsg;
    }

    public void setAuthenticationEnhanceErrorBodyMsg(String authenticationEnhanceErrorBodyMsg) {
        this.authenticationEnhanceErrorBodyMsg = authenticationEnhanceErrorBodyMsg;
    }

    public String getAuthenticationEnhanceErrorButton() {
        return authenticationEnhanceErrorButton;
    }

    public void setAuthenticationEnhanceErrorButton(String authenticationEnhanceErrorButton) {
        this.authenticationEnhanceErrorButton = authenticationEnhanceErrorButton;
    }

    public String getAuthenticationEnhanceErrorHeaderMsg() {
        return authenticationEnhanceErrorHeaderMsg;
    }

    public void setAuthenticationEnhanceErrorHeaderMsg(String authenticationEnhanceErrorHeaderMsg) {
        this.authenticationEnhanceErrorHeaderMsg = authenticationEnhanceErrorHeaderMsg;
    }

    public String getAuthenticationErrorInvalidOtpMsg() {
        return authenticationErrorInvalidOtpMsg;
    }

    public void setAuthenticationErrorInvalidOtpMsg(String authenticationErrorInvalidOtpMsg) {
        this.authenticationErrorInvalidOtpMsg = authenticationErrorInvalidOtpMsg;
    }

    public String getAuthenticationErrorMsg() {
        return authenticationErrorMsg;
    }

    public void setAuthenticationErrorMsg(String authenticationErrorMsg) {
        this.authenticationErrorMsg = authenticationErrorMsg;
    }

    public String getAuthenticationGenericErrorBodyMsg() {
        return authenticationGenericErrorBodyMsg;
    }

    public void setAuthenticationGenericErrorBodyMsg(String authenticationGenericErrorBodyMsg) {
        this.authenticationGenericErrorBodyMsg = authenticationGenericErrorBodyMsg;
    }

    public String getAuthenticationGenericErrorHeaderMsg() {
        return authenticationGenericErrorHeaderMsg;
    }

    public void setAuthenticationGenericErrorHeaderMsg(String authenticationGenericErrorHeaderMsg) {
        this.authenticationGenericErrorHeaderMsg = authenticationGenericErrorHeaderMsg;
    }

    public String getAuthenticationInstructionMsg() {
        return authenticationInstructionMsg;
    }

    public void setAuthenticationInstructionMsg(String authenticationInstructionMsg) {
        this.authenticationInstructionMsg = authenticationInstructionMsg;
    }

    public String getAuthenticationNoMsg() {
        return authenticationNoMsg;
    }

    public void setAuthenticationNoMsg(String authenticationNoMsg) {
        this.authenticationNoMsg = authenticationNoMsg;
    }

    public String getAuthenticationProgressMsg() {
        return authenticationProgressMsg;
    }

    public void setAuthenticationProgressMsg(String authenticationProgressMsg) {
        this.authenticationProgressMsg = authenticationProgressMsg;
    }

    public String getAuthenticationSessionExpiredBodyMsg() {
        return authenticationSessionExpiredBodyMsg;
    }

    public void setAuthenticationSessionExpiredBodyMsg(String authenticationSessionExpiredBodyMsg) {
        this.authenticationSessionExpiredBodyMsg = authenticationSessionExpiredBodyMsg;
    }

    public String getAuthenticationSessionExpiredHeaderMsg() {
        return authenticationSessionExpiredHeaderMsg;
    }

    public void setAuthenticationSessionExpiredHeaderMsg(String authenticationSessionExpiredHeaderMsg) {
        this.authenticationSessionExpiredHeaderMsg = authenticationSessionExpiredHeaderMsg;
    }

    public String getAuthenticationSuccessfulMsg() {
        return authenticationSuccessfulMsg;
    }

    public void setAuthenticationSuccessfulMsg(String authenticationSuccessfulMsg) {
        this.authenticationSuccessfulMsg = authenticationSuccessfulMsg;
    }

    public String getAuthenticationSwitchSmsBodyMsg() {
        return authenticationSwitchSmsBodyMsg;
    }

    public void setAuthenticationSwitchSmsBodyMsg(String authenticationSwitchSmsBodyMsg) {
        this.authenticationSwitchSmsBodyMsg = authenticationSwitchSmsBodyMsg;
    }

    public String getAuthenticationSwitchSmsHeaderMsg() {
        return authenticationSwitchSmsHeaderMsg;
    }

    public void setAuthenticationSwitchSmsHeaderMsg(String authenticationSwitchSmsHeaderMsg) {
        this.authenticationSwitchSmsHeaderMsg = authenticationSwitchSmsHeaderMsg;
    }

    public String getAuthenticationVerifyCancelBodyMsg() {
        return authenticationVerifyCancelBodyMsg;
    }

    public void setAuthenticationVerifyCancelBodyMsg(String authenticationVerifyCancelBodyMsg) {
        this.authenticationVerifyCancelBodyMsg = authenticationVerifyCancelBodyMsg;
    }

    public String getAuthenticationVerifyCancelHeaderMsg() {
        return authenticationVerifyCancelHeaderMsg;
    }

    public void setAuthenticationVerifyCancelHeaderMsg(String authenticationVerifyCancelHeaderMsg) {
        this.authenticationVerifyCancelHeaderMsg = authenticationVerifyCancelHeaderMsg;
    }

    public String getAuthenticationYesMsg() {
        return authenticationYesMsg;
    }

    public void setAuthenticationYesMsg(String authenticationYesMsg) {
        this.authenticationYesMsg = authenticationYesMsg;
    }

    public String getDefaultErrorMsg() {
        return defaultErrorMsg;
    }

    public void setDefaultErrorMsg(String defaultErrorMsg) {
        this.defaultErrorMsg = defaultErrorMsg;
    }

    public String getEnterUnlockCodeMsg() {
        return enterUnlockCodeMsg;
    }

    public void setEnterUnlockCodeMsg(String enterUnlockCodeMsg) {
        this.enterUnlockCodeMsg = enterUnlockCodeMsg;
    }

    public String getSmsSwitchMsg() {
        return smsSwitchMsg;
    }

    public void setSmsSwitchMsg(String smsSwitchMsg) {
        this.smsSwitchMsg = smsSwitchMsg;
    }

    public String getUniversalCancelText() {
        return universalCancelText;
    }

    public void setUniversalCancelText(String universalCancelText) {
        this.universalCancelText = universalCancelText;
    }

    public String getUniversalProceedText() {
        return universalProceedText;
    }

    public void setUniversalProceedText(String universalProceedText) {
        this.universalProceedText = universalProceedText;
    }

    public String getUniversalTouchIDErrorMessage() {
        return universalTouchIDErrorMessage;
    }

    public void setUniversalTouchIDErrorMessage(String universalTouchIDErrorMessage) {
        this.universalTouchIDErrorMessage = universalTouchIDErrorMessage;
    }

    public String getUniversalTouchIDErrorTitle() {
        return universalTouchIDErrorTitle;
    }

    public void setUniversalTouchIDErrorTitle(String universalTouchIDErrorTitle) {
        this.universalTouchIDErrorTitle = universalTouchIDErrorTitle;
    }
}
