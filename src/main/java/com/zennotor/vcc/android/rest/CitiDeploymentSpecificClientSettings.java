/*
 * Holds a set of per-deployment client settings as a mutable bean: a no-argument constructor, one
 * getter and one setter per field, and a toString that lists every field. All fields are boxed
 * types or references, so an unset value stays null rather than becoming 0 or false. Callers that
 * unbox a getter result into int or boolean must check for null first, or they get a
 * NullPointerException. Field names are PascalCase and carry no serialization annotations, so a
 * mapper that uses field names as keys, such as Gson by default, reads and writes them under
 * exactly these names, and renaming a field changes its key. Nothing here validates or links the
 * values; each setter stores its argument as given.
 */
package com.zennotor.vcc.android.rest;

public class CitiDeploymentSpecificClientSettings {

    /**
     * Kept as a plain string; this class does no URL parsing or checking.
     */
    private String ExtendSessionUrl;
    /**
     * Shares its simple name with the enum type it holds. The accessors below spell the type out
     * with its package, which makes clear that they mean the enum and not this field.
     */
    private ClientApplicationTheme ClientApplicationTheme;
    /**
     * Only SessionManagementCheckIntervalSeconds states a unit in its name. This class neither
     * converts nor range-checks any Integer field, so zero or negative values pass through
     * unchanged.
     */
    private Integer LongWaitingPopupDisplayingTime;
    private Integer KeepAliveInterval;
    private Integer SessionManagementCheckIntervalSeconds;
    private Integer SessionStillActiveInteraction;
    private Integer SessionStillActiveConsentTimeout;
    private Boolean IsFileManagerHidden;
    private Boolean DisplayToCustomerGreetingInformationMessage;
    private Boolean DisplayAutomaticConfirmationMessageIfNoAnswer;
    /**
     * This pair is separate from the prelogin pair below it; setting one pair leaves the other
     * untouched.
     */
    private Integer ClientTimeToDisplayAutomaticConfirmationMessage;
    private Integer PreloginClientTimeToDisplayAutoConfirmationMsg;
    private Boolean PreloginDisplayAutoConfirmationMsgIfNoAnswer;

    public CitiDeploymentSpecificClientSettings() {
    }

    /**
     * Returns the stored constant or null; no default theme is chosen here, even though Blue has
     * the value 0.
     */
    public com.zennotor.vcc.android.rest.ClientApplicationTheme getClientApplicationTheme() {
        return this.ClientApplicationTheme;
    }

    public Integer getClientTimeToDisplayAutomaticConfirmationMessage() {
        return this.ClientTimeToDisplayAutomaticConfirmationMessage;
    }

    public Boolean getDisplayAutomaticConfirmationMessageIfNoAnswer() {
        return this.DisplayAutomaticConfirmationMessageIfNoAnswer;
    }

    public Boolean getDisplayToCustomerGreetingInformationMessage() {
        return this.DisplayToCustomerGreetingInformationMessage;
    }

    public String getExtendSessionUrl() {
        return this.ExtendSessionUrl;
    }

    public Boolean getIsFileManagerHidden() {
        return this.IsFileManagerHidden;
    }

    public Integer getKeepAliveInterval() {
        return this.KeepAliveInterval;
    }

    public Integer getLongWaitingPopupDisplayingTime() {
        return this.LongWaitingPopupDisplayingTime;
    }

    public Integer getPreloginClientTimeToDisplayAutoConfirmationMsg() {
        return this.PreloginClientTimeToDisplayAutoConfirmationMsg;
    }

    public Boolean getPreloginDisplayAutoConfirmationMsgIfNoAnswer() {
        return this.PreloginDisplayAutoConfirmationMsgIfNoAnswer;
    }

    public Integer getSessionManagementCheckIntervalSeconds() {
        return this.SessionManagementCheckIntervalSeconds;
    }

    public Integer getSessionStillActiveConsentTimeout() {
        return this.SessionStillActiveConsentTimeout;
    }

    public Integer getSessionStillActiveInteraction() {
        return this.SessionStillActiveInteraction;
    }

    public void setClientApplicationTheme(com.zennotor.vcc.android.rest.ClientApplicationTheme theme) {
        this.ClientApplicationTheme = theme;
    }

    public void setClientTimeToDisplayAutomaticConfirmationMessage(Integer time) {
        this.ClientTimeToDisplayAutomaticConfirmationMessage = time;
    }

    public void setDisplayAutomaticConfirmationMessageIfNoAnswer(Boolean display) {
        this.DisplayAutomaticConfirmationMessageIfNoAnswer = display;
    }

    public void setDisplayToCustomerGreetingInformationMessage(Boolean display) {
        this.DisplayToCustomerGreetingInformationMessage = display;
    }

    public void setExtendSessionUrl(String url) {
        this.ExtendSessionUrl = url;
    }

    public void setIsFileManagerHidden(Boolean hidden) {
        this.IsFileManagerHidden = hidden;
    }

    public void setKeepAliveInterval(Integer interval) {
        this.KeepAliveInterval = interval;
    }

    public void setLongWaitingPopupDisplayingTime(Integer time) {
        this.LongWaitingPopupDisplayingTime = time;
    }

    public void setPreloginClientTimeToDisplayAutoConfirmationMsg(Integer time) {
        this.PreloginClientTimeToDisplayAutoConfirmationMsg = time;
    }

    public void setPreloginDisplayAutoConfirmationMsgIfNoAnswer(Boolean display) {
        this.PreloginDisplayAutoConfirmationMsgIfNoAnswer = display;
    }

    public void setSessionManagementCheckIntervalSeconds(Integer seconds) {
        this.SessionManagementCheckIntervalSeconds = seconds;
    }

    public void setSessionStillActiveConsentTimeout(Integer timeout) {
        this.SessionStillActiveConsentTimeout = timeout;
    }

    public void setSessionStillActiveInteraction(Integer interaction) {
        this.SessionStillActiveInteraction = interaction;
    }

    @Override
    public String toString() {
        // Concatenates all thirteen fields in declaration order. A null field prints as the text
        // null, and the theme prints as its constant name, such as Blue.
        return "CitiDeploymentSpecificClientSettings: [ExtendSessionUrl: " + this.ExtendSessionUrl + ", ClientApplicationTheme: " + this.ClientApplicationTheme + ", LongWaitingPopupDisplayingTime: " + this.LongWaitingPopupDisplayingTime + ", KeepAliveInterval: " + this.KeepAliveInterval + ", SessionManagementCheckIntervalSeconds: " + this.SessionManagementCheckIntervalSeconds + ", SessionStillActiveInteraction: " + this.SessionStillActiveInteraction + ", SessionStillActiveConsentTimeout: " + this.SessionStillActiveConsentTimeout + ", IsFileManagerHidden: " + this.IsFileManagerHidden + ", DisplayToCustomerGreetingInformationMessage: " + this.DisplayToCustomerGreetingInformationMessage + ", DisplayAutomaticConfirmationMessageIfNoAnswer: " + this.DisplayAutomaticConfirmationMessageIfNoAnswer + ", ClientTimeToDisplayAutomaticConfirmationMessage: " + this.ClientTimeToDisplayAutomaticConfirmationMessage + ", PreloginClientTimeToDisplayAutoConfirmationMsg: " + this.PreloginClientTimeToDisplayAutoConfirmationMsg + ", PreloginDisplayAutoConfirmationMsgIfNoAnswer: " + this.PreloginDisplayAutoConfirmationMsgIfNoAnswer + "]";
    }
}
