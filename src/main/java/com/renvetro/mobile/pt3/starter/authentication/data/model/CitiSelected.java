package com.renvetro.mobile.pt3.starter.authentication.data.model;

import java.util.List;

/**
 * Selected-products block of the pre-login content.
 */
public class CitiSelected {
    private String lblCSDisplayName;
    private List<Product> products;

    public String getLblCSDisplayName() {
        return lblCSDisplayName;
    }

    public void setLblCSDisplayName(String lblCSDisplayName) {
        this.lblCSDisplayName = lblCSDisplayName;
    }

    public List<Product> getProducts() {
        return products;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }
}
