/*
 * Holds a display label and a list of Product tiles. The list is stored and returned exactly as
 * given, so a null or empty list passes through unchanged.
 */
package com.renvetro.mobile.pt3.starter.authentication.data.model;

import java.util.List;

/**
 * More-products block of the pre-login content.
 */
public class MoreProducts {
    private String lblMPDisplayName;
    private List<Product> products;

    public String getLblMPDisplayName() {
        return lblMPDisplayName;
    }

    public void setLblMPDisplayName(String lblMPDisplayName) {
        this.lblMPDisplayName = lblMPDisplayName;
    }

    public List<Product> getProducts() {
        return products;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }
}
