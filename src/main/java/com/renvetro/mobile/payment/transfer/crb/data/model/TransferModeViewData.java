/*
 * Holds the display strings for a transfer mode selection screen: alert texts, headings and body
 * texts for two transfer options, error texts for switching between them, plus a nested group of
 * accessibility labels. Values come in only through the setters and are returned unchanged by the
 * getters, with no fallback for missing text. The nested AccessibilityContents is a separate
 * object that must be created and attached through setAccessibilityContents.
 */
package com.renvetro.mobile.payment.transfer.crb.data.model;

public class TransferModeViewData {

    /**
     * Thirteen strings declared together; each stays null until its setter is called.
     */
    private String mCGTAlertDescText, mCGTAlertCancelText, mCGTAlertOkText,
            globalTransferStringTextView, citiGlobalTrasferTextView, citiContentText1,
            citiContentText2, swiftTransferStringTextView, swiftTransferTextView,
            swiftContentText1, swiftContentText2, cgtToSwiftErrorDesc, cgtToSwiftErrorMessage;
    /**
     * Null until setAccessibilityContents is called, so callers must check before reading its
     * labels.
     */
    private AccessibilityContents mAccessibilityContents;

    /**
     * Getters return the stored value as is, so any text never set comes back as null.
     */
    public String getGlobalTransferStringTextView() {
        return globalTransferStringTextView;
    }

    public AccessibilityContents getAccessibilityContents() {
        return mAccessibilityContents;
    }

    public String getCGTAlertCancelText() {
        return mCGTAlertCancelText;
    }

    /**
     * Alert description, paired with the cancel and ok texts around it.
     */
    public String getCGTAlertDescText() {
        return mCGTAlertDescText;
    }

    public String getCGTAlertOkText() {
        return mCGTAlertOkText;
    }

    /**
     * The two error texts are independent fields and can be set separately.
     */
    public String getCgtToSwiftErrorDesc() {
        return cgtToSwiftErrorDesc;
    }

    public String getCgtToSwiftErrorMessage() {
        return cgtToSwiftErrorMessage;
    }

    public String getCitiContentText1() {
        return citiContentText1;
    }

    public String getCitiContentText2() {
        return citiContentText2;
    }
    /**
     * Getter name keeps the field's spelling, so lookups must use this exact name.
     */
    public String getCitiGlobalTrasferTextView() {
        return citiGlobalTrasferTextView;
    }

    public String getSwiftContentText1() {
        return swiftContentText1;
    }

    public String getSwiftContentText2() {
        return swiftContentText2;
    }

    public String getSwiftTransferStringTextView() {
        return swiftTransferStringTextView;
    }

    public String getSwiftTransferTextView() {
        return swiftTransferTextView;
    }

    /**
     * Setters overwrite the stored value with no null or empty check.
     */
    public void setGlobalTransferStringTextView(String globalTransferStringTextView) {
        this.globalTransferStringTextView = globalTransferStringTextView;
    }
    /**
     * Stores the reference given; later changes to that object show through this getter.
     */
    public void setAccessibilityContents(AccessibilityContents mAccessibilityContents) {
        this.mAccessibilityContents = mAccessibilityContents;
    }

    public void setCGTAlertCancelText(String mCGTAlertCancelText) {
        this.mCGTAlertCancelText = mCGTAlertCancelText;
    }

    public void setCGTAlertDescText(String mCGTAlertDescText) {
        this.mCGTAlertDescText = mCGTAlertDescText;
    }

    public void setCGTAlertOkText(String mCGTAlertOkText) {
        this.mCGTAlertOkText = mCGTAlertOkText;
    }

    public void setCgtToSwiftErrorDesc(String cgtToSwiftErrorDesc) {
        this.cgtToSwiftErrorDesc = cgtToSwiftErrorDesc;
    }

    public void setCgtToSwiftErrorMessage(String cgtToSwiftErrorMessage) {
        this.cgtToSwiftErrorMessage = cgtToSwiftErrorMessage;
    }

    public void setCitiContentText1(String citiContentText1) {
        this.citiContentText1 = citiContentText1;
    }

    public void setCitiContentText2(String citiContentText2) {
        this.citiContentText2 = citiContentText2;
    }

    public void setCitiGlobalTrasferTextView(String citiGlobalTrasferTextView) {
        this.citiGlobalTrasferTextView = citiGlobalTrasferTextView;
    }

    public void setSwiftContentText1(String swiftContentText1) {
        this.swiftContentText1 = swiftContentText1;
    }

    public void setSwiftContentText2(String swiftContentText2) {
        this.swiftContentText2 = swiftContentText2;
    }

    public void setSwiftTransferStringTextView(String swiftTransferStringTextView) {
        this.swiftTransferStringTextView = swiftTransferStringTextView;
    }

    public void setSwiftTransferTextView(String swiftTransferTextView) {
        this.swiftTransferTextView = swiftTransferTextView;
    }

    /**
     * Static nested class, so it can be built and filled without an outer instance.
     */
    public static class AccessibilityContents {

        /**
         * Four accessibility labels, each null until set.
         */
        private String mA11yBack, mA11yButton, mA11yNext, mA11yTradingRate;

        public String getA11yBack() {
            return mA11yBack;
        }

        public String getA11yButton() {
            return mA11yButton;
        }

        public String getA11yNext() {
            return mA11yNext;
        }

        public String getA11yTradingRate() {
            return mA11yTradingRate;
        }

        public void setA11yBack(String mA11yBack) {
            this.mA11yBack = mA11yBack;
        }

        public void setA11yButton(String mA11yButton) {
            this.mA11yButton = mA11yButton;
        }

        public void setA11yNext(String mA11yNext) {
            this.mA11yNext = mA11yNext;
        }

        /**
         * Like the outer class, no fallback is applied to a missing label.
         */
        public void setA11yTradingRate(String mA11yTradingRate) {
            this.mA11yTradingRate = mA11yTradingRate;
        }
    }

}
