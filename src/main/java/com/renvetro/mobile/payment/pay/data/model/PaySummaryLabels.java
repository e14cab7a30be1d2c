/*
 * Resolves the display strings of a payment summary screen by looking keys up across a set of
 * content pages, and separately hands out accessibility labels held in payment state. The
 * constructor only stores the two references it is given. Every string getter goes through text(),
 * which scans the pages again on each call, so nothing is cached and later changes to the passed
 * map show up in later calls. The content map backs all getters except getAccessibilityLabels, the
 * only one that reads the PaymentDataState; no call order is needed.
 */
package com.renvetro.mobile.payment.pay.data.model;

import java.util.Map;

/**
 * Texts of a payment summary screen. Each getter reads the screen's content under the key named after
 * the getter (getSentTitle -> "sentTitle") from the content pages the view model loaded; "" when absent.
 */
public class PaySummaryLabels {
    /**
     * Pages of key-to-text entries, held by reference and never modified here. The wildcard value
     * type lets callers pass maps whose values are any Map<String, String> subtype without
     * converting them first.
     */
    private final Map<String, ? extends Map<String, String>> contentMap;
    /**
     * Read only by getAccessibilityLabels; it plays no part in any string lookup, so a null here
     * leaves every text getter working.
     */
    private final PaymentDataState data;

    /**
     * Neither argument is checked or copied; both may be null, and each getter handles that case
     * itself instead of failing here.
     */
    public PaySummaryLabels(Map<String, ? extends Map<String, String>> contentMap, PaymentDataState data) {
        this.contentMap = contentMap;
        this.data = data;
    }

    /**
     * Returns the first non-null value found for key across the pages, else "". Because a stored
     * "" is non-null, it is returned as found, so a key set to empty text in one page hides a real
     * value in any page scanned after it, and an empty entry cannot be told apart from a missing
     * key.
     */
    private String text(String key) {
        if (contentMap != null) {
            // Pages are visited in the map's own iteration order, which decides the winner when
            // two pages hold the same key; with a HashMap that order is unspecified, with a
            // LinkedHashMap it is insertion order.
            for (Map<String, String> page : contentMap.values()) {
                // Null pages and keys mapped to null are skipped so the scan moves on to the next
                // page; get is called a second time to fetch the value that was just tested.
                if (page != null && page.get(key) != null) {
                    return page.get(key);
                }
            }
        }
        // Reached when the map is null, has no pages, or no page holds a non-null value for the
        // key.
        return "";
    }

    /**
     * Unlike the text getters, this returns null rather than "" when no payment state was given,
     * so callers must check for null before using the result.
     */
    public PaymentDataState.AccessibilityLabels getAccessibilityLabels() {
        return data != null ? data.getAccessibility() : null;
    }

    public String getAccountBalanceLabel() {
        return text("accountBalanceLabel");
    }

    public String getAccountLabel() {
        return text("accountLabel");
    }

    /**
     * Returns the configured pattern as raw text; no masking is applied here.
     */
    public String getAccountMaskFormat() {
        return text("accountMaskFormat");
    }

    public String getAccountPrefix() {
        return text("accountPrefix");
    }

    public String getAccountTypeLabel() {
        return text("accountTypeLabel");
    }

    public String getActionLabel() {
        return text("actionLabel");
    }

    /**
     * Despite the name, this is a content text looked up by key, not an amount taken from the
     * payment state.
     */
    public String getAmountDisplay() {
        return text("amountDisplay");
    }

    public String getAmountLabel() {
        return text("amountLabel");
    }

    public String getAmountText() {
        return text("amountText");
    }

    public String getAngbaoDescription() {
        return text("angbaoDescription");
    }

    public String getAngbaoShareText() {
        return text("angbaoShareText");
    }

    public String getBeneficiaryFeesLabel() {
        return text("beneficiaryFeesLabel");
    }

    public String getBeneficiaryFeesText() {
        return text("beneficiaryFeesText");
    }

    public String getBillReferenceNumber() {
        return text("billReferenceNumber");
    }

    public String getBpayText() {
        return text("bpayText");
    }

    public String getCardBillLoanText() {
        return text("cardBillLoanText");
    }

    public String getCardLabel() {
        return text("cardLabel");
    }

    public String getCardName() {
        return text("cardName");
    }

    public String getCorrespondentFeeLabel() {
        return text("correspondentFeeLabel");
    }

    public String getDataPrefix() {
        return text("dataPrefix");
    }

    public String getDateLabel() {
        return text("dateLabel");
    }

    public String getDatedLabel() {
        return text("datedLabel");
    }

    public String getErrorDescription() {
        return text("errorDescription");
    }

    public String getErrorSubtitle() {
        return text("errorSubtitle");
    }

    public String getErrorTitle() {
        return text("errorTitle");
    }

    public String getFailTitle() {
        return text("failTitle");
    }

    public String getFailedMessage() {
        return text("failedMessage");
    }

    public String getFallbackLabel() {
        return text("fallbackLabel");
    }

    public String getFastPaymentRefTitle() {
        return text("fastPaymentRefTitle");
    }

    public String getFirstRowTitle() {
        return text("firstRowTitle");
    }

    public String getFooterText() {
        return text("footerText");
    }

    public String getFourthRowTitle() {
        return text("fourthRowTitle");
    }

    public String getFromAmountLabel() {
        return text("fromAmountLabel");
    }

    public String getFromLabel() {
        return text("fromLabel");
    }

    public String getFutureDateLabel() {
        return text("futureDateLabel");
    }

    public String getInternationalFeesLabel() {
        return text("internationalFeesLabel");
    }

    public String getInternationalFeesText() {
        return text("internationalFeesText");
    }

    public String getLoanLabel() {
        return text("loanLabel");
    }

    /**
     * The configuration comes back unparsed; whatever format it uses is interpreted elsewhere.
     */
    public String getMaskConfig() {
        return text("maskConfig");
    }

    public String getMemoLabel() {
        return text("memoLabel");
    }

    public String getMessageLabel() {
        return text("messageLabel");
    }

    public String getNowDateLabel() {
        return text("nowDateLabel");
    }

    public String getOskoLabel() {
        return text("oskoLabel");
    }

    public String getPaidLabel() {
        return text("paidLabel");
    }

    public String getPayeeAddressLabel() {
        return text("payeeAddressLabel");
    }

    public String getPayeeIdLabel() {
        return text("payeeIdLabel");
    }

    public String getPayeeLabel() {
        return text("payeeLabel");
    }

    public String getPayeeNameTitle() {
        return text("payeeNameTitle");
    }

    /**
     * A content entry, not the payer taken from the payment data; it reads "" unless some page
     * defines "payerName".
     */
    public String getPayerName() {
        return text("payerName");
    }

    public String getPaymentFailureText() {
        return text("paymentFailureText");
    }

    public String getPendingBillerMessage() {
        return text("pendingBillerMessage");
    }

    public String getPendingDefaultMessage() {
        return text("pendingDefaultMessage");
    }

    public String getPendingForNpssDesc() {
        return text("pendingForNpssDesc");
    }

    public String getPendingLabel() {
        return text("pendingLabel");
    }

    public String getPendingReviewMessage() {
        return text("pendingReviewMessage");
    }

    public String getPendingSenderBankMessage() {
        return text("pendingSenderBankMessage");
    }

    public String getPendingTitle() {
        return text("pendingTitle");
    }

    /**
     * Also a looked-up content string rather than a value from PaymentDataState.
     */
    public String getPhoneNumber() {
        return text("phoneNumber");
    }

    public String getPrimaryDetail() {
        return text("primaryDetail");
    }

    public String getPrimaryLabel() {
        return text("primaryLabel");
    }

    public String getProcessingMessage() {
        return text("processingMessage");
    }

    public String getReceivedLabel() {
        return text("receivedLabel");
    }

    public String getReceivedPendingDate() {
        return text("receivedPendingDate");
    }

    public String getRecipientDisplayName() {
        return text("recipientDisplayName");
    }

    public String getRecipientGetsLabel() {
        return text("recipientGetsLabel");
    }

    public String getRecipientIdLabel() {
        return text("recipientIdLabel");
    }

    public String getRecipientIdText() {
        return text("recipientIdText");
    }

    public String getRecipientLabel() {
        return text("recipientLabel");
    }

    public String getReferenceIdTitle() {
        return text("referenceIdTitle");
    }

    public String getReferenceNumberLabel() {
        return text("referenceNumberLabel");
    }

    public String getReferenceNumberTitle() {
        return text("referenceNumberTitle");
    }

    public String getRejectedDesc() {
        return text("rejectedDesc");
    }

    public String getSavePayeeFailedMessage() {
        return text("savePayeeFailedMessage");
    }

    public String getSavedToPayeeLabel() {
        return text("savedToPayeeLabel");
    }

    public String getSecondRowTitle() {
        return text("secondRowTitle");
    }

    public String getSecondaryDetail() {
        return text("secondaryDetail");
    }

    public String getSecondaryLabel() {
        return text("secondaryLabel");
    }

    public String getSenderAccount() {
        return text("senderAccount");
    }

    public String getSenderAccountNumber() {
        return text("senderAccountNumber");
    }

    public String getSenderAmount() {
        return text("senderAmount");
    }

    public String getSenderBank() {
        return text("senderBank");
    }

    public String getSenderDisplayName() {
        return text("senderDisplayName");
    }

    public String getSenderName() {
        return text("senderName");
    }

    /**
     * Example: with pages {A: {"sentTitle": "Sent"}, B: {"sentTitle": "Done"}} iterated A first,
     * this returns "Sent"; if A maps the key to null, the scan reaches B and returns "Done".
     */
    public String getSentTitle() {
        return text("sentTitle");
    }

    public String getSharedFeesLabel() {
        return text("sharedFeesLabel");
    }

    public String getSharedFeesText() {
        return text("sharedFeesText");
    }

    public String getShowLessText() {
        return text("showLessText");
    }

    public String getSourceFeesLabel() {
        return text("sourceFeesLabel");
    }

    public String getSourceFeesText() {
        return text("sourceFeesText");
    }

    public String getStatusMessageText() {
        return text("statusMessageText");
    }

    public String getSubjectLabel() {
        return text("subjectLabel");
    }

    public String getSubmittedMessage() {
        return text("submittedMessage");
    }

    public String getSuccessTitle() {
        return text("successTitle");
    }

    public String getSuffixLabel() {
        return text("suffixLabel");
    }

    public String getSummaryBody() {
        return text("summaryBody");
    }

    public String getSummarySubtitleLabel() {
        return text("summarySubtitleLabel");
    }

    public String getSummaryTitle() {
        return text("summaryTitle");
    }

    public String getSummaryTitleLabel() {
        return text("summaryTitleLabel");
    }

    public String getSummaryTitlePrefix() {
        return text("summaryTitlePrefix");
    }

    /**
     * An absent separator and one configured as "" both come back as "".
     */
    public String getSummaryTitleSeparator() {
        return text("summaryTitleSeparator");
    }

    public String getSystemErrorDesc() {
        return text("systemErrorDesc");
    }

    public String getThirdRowTitle() {
        return text("thirdRowTitle");
    }

    public String getTitleLabel() {
        return text("titleLabel");
    }

    public String getToAmountLabel() {
        return text("toAmountLabel");
    }

    public String getToLabel() {
        return text("toLabel");
    }

    public String getTransferByLabel() {
        return text("transferByLabel");
    }

    public String getTransferFailureName() {
        return text("transferFailureName");
    }

    public String getTransferFeesText() {
        return text("transferFeesText");
    }

    public String getTransferFromLabel() {
        return text("transferFromLabel");
    }

    public String getTransferOnLabel() {
        return text("transferOnLabel");
    }

    public String getTransferringFromLabel() {
        return text("transferringFromLabel");
    }

    public String getWithdrawFromLabel() {
        return text("withdrawFromLabel");
    }

    public String getWithdrawingFromLabel() {
        return text("withdrawingFromLabel");
    }

    public String getYouSendLabel() {
        return text("youSendLabel");
    }

    public String getRecipientTitle() {
        return text("recipientTitle");
    }

    public String getCreditTitle() {
        return text("creditTitle");
    }

    public String getCustomerNameTitle() {
        return text("customerNameTitle");
    }

    public String getDebitTitle() {
        return text("debitTitle");
    }

    public String getNatureOfFxLabel() {
        return text("natureOfFxLabel");
    }

    public String getRegIdTitle() {
        return text("regIdTitle");
    }

    /**
     * Like every text getter, this returns "" rather than null when the key is missing, so results
     * can be concatenated without null checks.
     */
    public String getSummaryPrefix() {
        return text("summaryPrefix");
    }

    /**
     * Resolved independently of getSummaryPrefix; each key is looked up on its own, so the two may
     * come from different pages.
     */
    public String getSummarySuffix() {
        return text("summarySuffix");
    }
}
