package com.renvetro.mobile.pt3.starter.authentication.data.model;

import com.renvetro.mobile.framework.network.base.AccountDetails2;

/**
 * Reply of the card authentication.
 */
public class CardAuthenticationResponse extends AccountDetails2 {
    private String userName;
    private boolean internetBankingCustomerFlag;
    private boolean eStatementEnrollmentAllowedFlag;
    private String eStatementEnrolmentStatus;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean isInternetBankingCustomerFlag() {
        return internetBankingCustomerFlag;
    }

    public void setInternetBankingCustomerFlag(boolean internetBankingCustomerFlag) {
        this.internetBankingCustomerFlag = internetBankingCustomerFlag;
    }

    public boolean iseStatementEnrollmentAllowedFlag() {
        return eStatementEnrollmentAllowedFlag;
    }

    public void seteStatementEnrollmentAllowedFlag(boolean eStatementEnrollmentAllowedFlag) {
        this.eStatementEnrollmentAllowedFlag = eStatementEnrollmentAllowedFlag;
    }

    public String geteStatementEnrolmentStatus() {
        return eStatementEnrolmentStatus;
    }

    public void seteStatementEnrolmentStatus(String eStatementEnrolmentStatus) {
        this.eStatementEnrolmentStatus = eStatementEnrolmentStatus;
    }
}
