package com.renvetro.mobile.pt3.starter.authentication.data.model;

/**
 * Texts and input limits of one id type choice, with the nested choice of its sub type.
 */
public class FlashPairedContent {
    private String contentValue;
    private String radioValue;
    private String radioValueHint;
    private String radioError;
    private String supportIDChars;
    private int supportMaxLength;
    private boolean numberOnly;
    private FlashPairedContent flashPairedContent;

    public String getContentValue() {
        return contentValue;
    }

    public String getRadioValue() {
        return radioValue;
    }

    public String getRadioValueHint() {
        return radioValueHint;
    }

    public String getRadioError() {
        return radioError;
    }

    public String getSupportIDChars() {
        return supportIDChars;
    }

    public int getSupportMaxLength() {
        return supportMaxLength;
    }

    public boolean isNumberOnly() {
        return numberOnly;
    }

    public FlashPairedContent getFlashPairedContent() {
        return flashPairedContent;
    }

    public void setFlashPairedContent(FlashPairedContent flashPairedContent) {
        this.flashPairedContent = flashPairedContent;
    }
    public FlashPairedContent(String contentValue, String radioValue, String radioValueHint, String radioError,
                              String supportIDChars, int supportMaxLength, boolean numberOnly) {
        this.contentValue = contentValue;
        this.radioValue = radioValue;
        this.radioValueHint = radioValueHint;
        this.radioError = radioError;
        this.supportIDChars = supportIDChars;
        this.supportMaxLength = supportMaxLength;
        this.numberOnly = numberOnly;
    }
}
