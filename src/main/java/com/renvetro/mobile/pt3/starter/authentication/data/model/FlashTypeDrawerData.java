package com.renvetro.mobile.pt3.starter.authentication.data.model;

/**
 * One entry of the flash registration type drawer.
 */
public class FlashTypeDrawerData {
    private String typeName;
    private String buttonText;
    private String selectedText;
    private String hkidTextForAccessibility;
    private boolean checked;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getSelectedText() {
        return selectedText;
    }

    public void setSelectedText(String selectedText) {
        this.selectedText = selectedText;
    }

    public String getHkidTextForAccessibility() {
        return hkidTextForAccessibility;
    }

    public void setHkidTextForAccessibility(String hkidTextForAccessibility) {
        this.hkidTextForAccessibility = hkidTextForAccessibility;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
