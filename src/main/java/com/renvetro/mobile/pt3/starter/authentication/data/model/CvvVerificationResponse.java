package com.renvetro.mobile.pt3.starter.authentication.data.model;

/**
 * CVV verification reply; updateCustomerRole tells the login flow to elevate the customer role.
 */
public class CvvVerificationResponse extends com.renvetro.mobile.framework.network.base.AccountDetails2 {
    private String updateCustomerRole;

    public String getUpdateCustomerRole() {
        return updateCustomerRole;
    }

    public void setUpdateCustomerRole(String updateCustomerRole) {
        this.updateCustomerRole = updateCustomerRole;
    }
}
