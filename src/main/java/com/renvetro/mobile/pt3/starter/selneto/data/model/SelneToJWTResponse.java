/*
 * Holds the returned token string with a getter and setter; no parsing or validation happens here.
 */
package com.renvetro.mobile.pt3.starter.selneto.data.model;

/**
 * The SelneTo JWT.
 */
public class SelneToJWTResponse {
    private String jwt;

    public String getJwt() {
        return jwt;
    }

    public void setJwt(String jwt) {
        this.jwt = jwt;
    }
}
