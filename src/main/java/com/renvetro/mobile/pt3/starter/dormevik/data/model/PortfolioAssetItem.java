/*
 * Holds one asset class's code, name and percent. Only the name can be changed, through
 * setAssetClassName; code and percent are read-only here.
 */
package com.renvetro.mobile.pt3.starter.dormevik.data.model;

public class PortfolioAssetItem {
    private String assetClassCode;
    private String assetClassName;
    private double assetClassPercent;

    public String getAssetClassCode() {
        return assetClassCode;
    }

    public String getAssetClassName() {
        return assetClassName;
    }

    public double getAssetClassPercent() {
        return assetClassPercent;
    }

    public void setAssetClassName(String assetClassName) {
        this.assetClassName = assetClassName;
    }
}
