/*
 * Holds a single link URL with a getter and no setter.
 */
package com.renvetro.mobile.pt3.starter.dashboard.data.model;

public class CMGetMoreInsuranceLinkoutParams {
    private String linkUrl;

    public String getLinkUrl() {
        return linkUrl;
    }

}
