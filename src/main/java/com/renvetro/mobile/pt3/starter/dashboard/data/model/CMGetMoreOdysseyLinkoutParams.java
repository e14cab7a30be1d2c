/*
 * Mutable holder of six Strings used together as link-out parameters. Every field has both a
 * getter and a setter, and the only constructor is the default one. Nothing is validated, so each
 * value is null until set and any setter may overwrite it later.
 */
package com.renvetro.mobile.pt3.starter.dashboard.data.model;

public class CMGetMoreOdysseyLinkoutParams {
    private String campaignId;
    /**
     * Kept separate from productCode; the two codes are stored and returned independently, with no
     * mapping between them.
     */
    private String ecrmProductCode;
    private String languageCode;
    private String productCode;
    private String productDesc;
    private String waveId;

    public String getCampaignId() {
        return campaignId;
    }

    public String getEcrmProductCode() {
        return ecrmProductCode;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getWaveId() {
        return waveId;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }



    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public void setEcrmProductCode(String ecrmProductCode) {
        this.ecrmProductCode = ecrmProductCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setWaveId(String waveId) {
        this.waveId = waveId;
    }

}
