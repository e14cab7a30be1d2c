/*
 * Holds the values for an activate-now call as a plain mutable bean. Callers fill it through the
 * setters and read it back through the getters; nothing is validated or derived. Most values are
 * strings, including flag-like ones such as activateCard, changeATMPIN and isThick, while
 * isPinEncrypted and isSkip are real booleans. No method reads another field, so calls can come in
 * any order.
 */
package com.renvetro.mobile.pt3.starter.authentication.data.model;

/**
 * There are no serialization annotations and no declared constructor, so the implicit no-arg
 * constructor leaves every String null and both booleans false until they are set.
 */
public class ActivateNowRequest {

    private String activateCard;

    private String changeATMPIN;

    private String controlFlowId;

    private String deviceType;

    private String eiName;

    private String encryptedClientRandomNumber;

    private String encryptedFormData;

    private String fek;

    private String fekName;

    private String isThick;

    private String publicKeySerial;

    private String screenName;

    private boolean isPinEncrypted;

    /**
     * Starts false. isPinEncrypted is also false until setPinEncrypted is called, through the Java
     * default.
     */
    private boolean isSkip = false;

    public String getActivateCard() {
        return activateCard;
    }

    /**
     * This accessor pair is spelled getChangeATMPin/setChangeATMPin, but the field it reads and
     * writes is changeATMPIN.
     */
    public String getChangeATMPin(){
        return changeATMPIN;
    }

    public String getControlFlowId() {
        return controlFlowId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getEiName() {
        return eiName;
    }

    public String getEncryptedClientRandomNumber() {
        return encryptedClientRandomNumber;
    }

    public String getEncryptedFormData() {
        return encryptedFormData;
    }

    public String getFek() {
        return fek;
    }

    public String getFekName() {
        return fekName;
    }

    public String getIsThick() {
        return isThick;
    }

    public String getPublicKeySerial() {
        return publicKeySerial;
    }

    public String getScreenName() {
        return screenName;
    }

    public boolean isPinEncrypted() {
        return isPinEncrypted;
    }

    public boolean isSkip() {
        return isSkip;
    }

    public void setActivateCard(String activateCard) {
        this.activateCard = activateCard;
    }

    public void setChangeATMPin(String changeATMPIN){
        this.changeATMPIN = changeATMPIN;
    }

    public void setControlFlowId(String controlFlowId) {
        this.controlFlowId = controlFlowId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setEiName(String eiName) {
        this.eiName = eiName;
    }

    public void setEncryptedClientRandomNumber(String encryptedClientRandomNumber) {
        this.encryptedClientRandomNumber = encryptedClientRandomNumber;
    }

    public void setEncryptedFormData(String encryptedFormData) {
        this.encryptedFormData = encryptedFormData;
    }

    public void setFek(String fek) {
        this.fek = fek;
    }

    public void setFekName(String fekName) {
        this.fekName = fekName;
    }

    public void setIsThick(String isThick) {
        this.isThick = isThick;
    }

    /**
     * Writes the isPinEncrypted field. The setter drops the is prefix while the getter keeps it as
     * isPinEncrypted().
     */
    public void setPinEncrypted(boolean pinEncrypted) {
        isPinEncrypted = pinEncrypted;
    }

    public void setPublicKeySerial(String publicKeySerial) {
        this.publicKeySerial = publicKeySerial;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setSkip(boolean skip) {
        isSkip = skip;
    }

    @Override
    public String toString() {
        // Prints eleven of the fourteen fields: changeATMPIN, isPinEncrypted and isSkip are not
        // part of the output, so a logged request does not show them. An unset string appears as
        // 'null' inside the quotes, e.g. deviceType='null'.
        return "ActivateNowRequest{" +
                "deviceType='" + deviceType + '\'' +
                ", publicKeySerial='" + publicKeySerial + '\'' +
                ", screenName='" + screenName + '\'' +
                ", isThick='" + isThick + '\'' +
                ", activateCard='" + activateCard + '\'' +
                ", encryptedFormData='" + encryptedFormData + '\'' +
                ", eiName='" + eiName + '\'' +
                ", fekName='" + fekName + '\'' +
                ", fek='" + fek + '\'' +
                ", controlFlowId='" + controlFlowId + '\'' +
                ", encryptedClientRandomNumber='" + encryptedClientRandomNumber + '\'' +
                '}';
    }
}
