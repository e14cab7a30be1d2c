/*
 * Holds the content of one payment error message, which Gson fills from a matched JSON entry whose
 * keys share the field names. For example, a msg key lands in msg, and a nested appendErrorMsg
 * object becomes an AppendErrorMessage. Fields absent from the entry stay null. After parsing,
 * PaymentCommonErrorHandler overwrites errorCode and apiErrorCode with codes taken from the
 * exception, so JSON values for those two keys do not survive. Accessors are plain getters and
 * setters with no validation or copying.
 */
package com.renvetro.mobile.payment.errorhandler;

import com.renvetro.mobile.framework.common.error.ErrorAction;

import java.util.ArrayList;
import java.util.List;

public class PaymentErrorContent {
    private String errorType;
    private String msg;
    private String additionalMsg;
    private String alternateMsg;
    /**
     * Set after parsing to the host provider code, which may be empty.
     */
    private String errorCode;
    /**
     * Set after parsing to the value returned by getErrorCode.
     */
    private String apiErrorCode;
    private String primaryAction;
    private String primaryButton;
    private String secondaryAction;
    private String secondaryButton;
    private String imgDescription;
    private String title;
    private String displayType;
    private String dateFormat;
    /**
     * Filled from a nested JSON object holding a message and a list of link items.
     */
    private AppendErrorMessage appendErrorMsg;
    private String onTapPhoneNumberLink;
    /**
     * Null unless the JSON entry or a caller supplies it, so readers must handle null.
     */
    private List<ErrorAction> handlers;
    /**
     * getPaymentErrorData does not set this field, so it holds a Throwable only if one is attached
     * afterwards.
     */
    private Throwable exception;

    public String getErrorType() {
        return errorType;
    }

    public void setErrorType(String value) {
        this.errorType = value;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getAdditionalMsg() {
        return additionalMsg;
    }

    public void setAdditionalMsg(String additionalMsg) {
        this.additionalMsg = additionalMsg;
    }

    public String getAlternateMsg() {
        return alternateMsg;
    }

    public void setAlternateMsg(String alternateMsg) {
        this.alternateMsg = alternateMsg;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getApiErrorCode() {
        return apiErrorCode;
    }

    public void setApiErrorCode(String apiErrorCode) {
        this.apiErrorCode = apiErrorCode;
    }

    public String getPrimaryAction() {
        return primaryAction;
    }

    public void setPrimaryAction(String primaryAction) {
        this.primaryAction = primaryAction;
    }

    public String getPrimaryButton() {
        return primaryButton;
    }

    public void setPrimaryButton(String primaryButton) {
        this.primaryButton = primaryButton;
    }

    public String getSecondaryAction() {
        return secondaryAction;
    }

    public void setSecondaryAction(String secondaryAction) {
        this.secondaryAction = secondaryAction;
    }

    public String getSecondaryButton() {
        return secondaryButton;
    }

    public void setSecondaryButton(String secondaryButton) {
        this.secondaryButton = secondaryButton;
    }

    public String getImgDescription() {
        return imgDescription;
    }

    public void setImgDescription(String imgDescription) {
        this.imgDescription = imgDescription;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The capitalized parameter name has no effect; the value still goes to title.
     */
    public void setTitle(String Title) {
        this.title = Title;
    }

    public String getDisplayType() {
        return displayType;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public AppendErrorMessage getAppendErrorMsg() {
        return appendErrorMsg;
    }

    public void setAppendErrorMsg(AppendErrorMessage appendErrorMsg) {
        this.appendErrorMsg = appendErrorMsg;
    }

    /**
     * Static nested, so it holds no reference to an enclosing PaymentErrorContent and can be built
     * on its own.
     */
    public static class AppendErrorMessage {
        /**
         * Filled from a JSON array named link, with each element becoming a LinkItem.
         */
        private ArrayList<LinkItem> link;
        private String message;

        public ArrayList<LinkItem> getLink() {
            return link;
        }

        public void setLink(ArrayList<LinkItem> link) {
            this.link = link;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public static class LinkItem {
            /**
             * Renaming these fields would stop Gson, which the handler creates with default
             * settings, from matching the link_text and link_action JSON keys.
             */
            private String link_text;
            private String link_action;

            public String getLink_text() {
                return link_text;
            }

            public void setLink_text(String link_text) {
                this.link_text = link_text;
            }

            public String getLink_action() {
                return link_action;
            }

            public void setLink_action(String link_action) {
                this.link_action = link_action;
            }

        }
    }

    public String getOnTapPhoneNumberLink() {
        return onTapPhoneNumberLink;
    }

    public void setOnTapPhoneNumberLink(String onTapPhoneNumberLink) {
        this.onTapPhoneNumberLink = onTapPhoneNumberLink;
    }

    public List<ErrorAction> getHandlers() {
        return handlers;
    }

    public void setHandlers(List<ErrorAction> handlers) {
        this.handlers = handlers;
    }

    public Throwable getException() {
        return exception;
    }

    public void setException(Throwable exception) {
        this.exception = exception;
    }

}
