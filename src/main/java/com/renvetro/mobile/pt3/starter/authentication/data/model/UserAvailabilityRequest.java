/*
 * Plain mutable holder for a user-availability call, with no Gson annotations, so any serializer
 * maps it by the Java field names as written. Callers fill it through setters; enrollStatement
 * starts false and uses an "is" getter as usual for a boolean. toString lists each string field in
 * declaration order, labels userId as "USERID", and leaves out enrollStatement.
 */
package com.renvetro.mobile.pt3.starter.authentication.data.model;

public class UserAvailabilityRequest {

    private String userId;
    private String fekName;
    private String eiName;
    private String fek;
    private String password;
    private String cfcaControlFlowId;
    private String cfcaEncryptedClientRandomNo;
    private String cfcaHSMKeyIndex;
    /**
     * Starts false, so a request built without calling setEnrollStatement reports false.
     */
    private boolean enrollStatement = false;

    public String getCfcaControlFlowId() {
        return cfcaControlFlowId;
    }

    public String getCfcaEncryptedClientRandomNo() {
        return cfcaEncryptedClientRandomNo;
    }

    public String getCfcaHSMKeyIndex() {
        return cfcaHSMKeyIndex;
    }

    public String getEiName() {
        return eiName;
    }

    public String getFek() {
        return fek;
    }

    public String getFekName() {
        return fekName;
    }

    public String getPassword() {
        return password;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isEnrollStatement() {
        return enrollStatement;
    }

    public void setCfcaControlFlowId(String cfcaControlFlowId) {
        this.cfcaControlFlowId = cfcaControlFlowId;
    }

    public void setCfcaEncryptedClientRandomNo(String cfcaEncryptedClientRandomNo) {
        this.cfcaEncryptedClientRandomNo = cfcaEncryptedClientRandomNo;
    }

    public void setCfcaHSMKeyIndex(String cfcaHSMKeyIndex) {
        this.cfcaHSMKeyIndex = cfcaHSMKeyIndex;
    }

    public void setEiName(String eiName) {
        this.eiName = eiName;
    }

    public void setEnrollStatement(boolean enrollStatement) {
        this.enrollStatement = enrollStatement;
    }

    public void setFek(String fek) {
        this.fek = fek;
    }

    public void setFekName(String fekName) {
        this.fekName = fekName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    /**
     * Null fields print as the text null inside the quotes, because string concatenation converts
     * null references that way.
     */
    @Override
    public String toString() {
        return "UserAvailabilityRequest{" +
                "USERID='" + userId + '\'' +
                ", fekName='" + fekName + '\'' +
                ", eiName='" + eiName + '\'' +
                ", fek='" + fek + '\'' +
                ", password='" + password + '\'' +
                ", cfcaControlFlowId='" + cfcaControlFlowId + '\'' +
                ", cfcaEncryptedClientRandomNo='" + cfcaEncryptedClientRandomNo + '\'' +
                ", cfcaHSMKeyIndex='" + cfcaHSMKeyIndex + '\'' +
                '}';
    }
}
