/*
 * Holds two diversification index values as Strings, not numbers. They are read-only here, with no
 * setters or constructor.
 */
package com.renvetro.mobile.pt3.starter.dormevik.data.model;

public class CitiDiversificationIndexItem {
    private String assetAllocationIndex;
    private String productHoldingIndex;

    public String getAssetAllocationIndex() {
        return assetAllocationIndex;
    }

    public String getProductHoldingIndex() {
        return productHoldingIndex;
    }

}
