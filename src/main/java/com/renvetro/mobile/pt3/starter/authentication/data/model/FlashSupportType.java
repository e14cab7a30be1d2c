package com.renvetro.mobile.pt3.starter.authentication.data.model;

/**
 * One supported id type of pre-login flash registration, from the preLoginFlash rule.
 */
public class FlashSupportType {
    private String contentKey;
    private String supportIDType;
    private boolean methodValidate;
    private String supportIDTypeRegX;
    private String supportIDChars;
    private int supportMaxLength;
    private boolean mNumberOnly;
    private FlashSupportType subFlashSupportType;

    public String getContentKey() {
        return contentKey;
    }

    public String getSupportIDType() {
        return supportIDType;
    }

    public boolean isMethodValidate() {
        return methodValidate;
    }

    public String getSupportIDTypeRegX() {
        return supportIDTypeRegX;
    }

    public String getSupportIDChars() {
        return supportIDChars;
    }

    public int getSupportMaxLength() {
        return supportMaxLength;
    }

    public boolean ismNumberOnly() {
        return mNumberOnly;
    }

    public FlashSupportType getSubFlashSupportType() {
        return subFlashSupportType;
    }

    public void setSubFlashSupportType(FlashSupportType subFlashSupportType) {
        this.subFlashSupportType = subFlashSupportType;
    }
    public FlashSupportType(String contentKey, String supportIDType, boolean methodValidate, String supportIDTypeRegX,
                            String supportIDChars, int supportMaxLength, boolean numberOnly) {
        this.contentKey = contentKey;
        this.supportIDType = supportIDType;
        this.methodValidate = methodValidate;
        this.supportIDTypeRegX = supportIDTypeRegX;
        this.supportIDChars = supportIDChars;
        this.supportMaxLength = supportMaxLength;
        this.mNumberOnly = numberOnly;
    }
}
