/*
 * One key/value display row with an optional image resource id, filled through setters.
 */
package com.renvetro.mobile.pt3.starter.dashboard.data.model;

public class CMAccountDetailsList {
    /**
     * A boxed Integer, so it is null until set, and unboxing a null into an int throws.
     */
    private Integer imgResource;
    private String key;
    private String value;

    public Integer getImgResource() {
        return imgResource;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setImgResource(Integer imgResource) {
        this.imgResource = imgResource;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
