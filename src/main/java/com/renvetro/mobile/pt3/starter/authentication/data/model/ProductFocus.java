/*
 * Holds a display name, a sub display name and a flat list of Product tiles. Each is set and read
 * through plain accessors with no checks, so any of them may be null.
 */
package com.renvetro.mobile.pt3.starter.authentication.data.model;

import java.util.List;

/**
 * Product focus block of the pre-login content.
 */
public class ProductFocus {
    private String lblPFDisplayName;
    private String lblPFSubDisplayName;
    /**
     * Uses the shared Product class, whose PF-prefixed fields are the ones named for this block.
     */
    private List<Product> products;

    public String getLblPFDisplayName() {
        return lblPFDisplayName;
    }

    public void setLblPFDisplayName(String lblPFDisplayName) {
        this.lblPFDisplayName = lblPFDisplayName;
    }

    public String getLblPFSubDisplayName() {
        return lblPFSubDisplayName;
    }

    public void setLblPFSubDisplayName(String lblPFSubDisplayName) {
        this.lblPFSubDisplayName = lblPFSubDisplayName;
    }

    public List<Product> getProducts() {
        return products;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }
}
