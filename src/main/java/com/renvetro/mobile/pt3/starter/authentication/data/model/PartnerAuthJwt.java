package com.renvetro.mobile.pt3.starter.authentication.data.model;

/**
 * Body that carries the partner JWT.
 */
public class PartnerAuthJwt {
    private String jwt;

    public String getJwt() {
        return jwt;
    }
    public PartnerAuthJwt(String jwt) {
        this.jwt = jwt;
    }
}
