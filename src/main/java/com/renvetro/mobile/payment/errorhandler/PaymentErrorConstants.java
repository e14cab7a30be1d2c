/*
 * Collects string keys and values shared by the payment error handling, such as alert type names,
 * JSON field names and text markers. Of these, PaymentCommonErrorHandler reads CODE, both as the
 * provider error field name and as the sParams selector.
 */
package com.renvetro.mobile.payment.errorhandler;

public class PaymentErrorConstants {
    public static final String PAYMENT_API_ERROR = "payment_api_error_code";
    public static final String PAYMENT_HOST_ERROR = "payment_host_error_code";
    public static final String CANCl_BUTTON = "cancel";
    public static final String DEFAULT_CONFIRMATION = "defaultConfirmation";
    public static final String DEFAULT_PREPROCESS = "defaultPreprocess";
    public static final String TWO_BUTTON_ALERT = "twoButtonAlert";
    public static final String ONE_BUTTON_ALERT = "oneButtonAlert";
    public static final String FX_EXPIRED_ALERT = "fxExpiredAlert";
    /**
     * Serves both as a JSON field name and as the selector passed to getHostErrorParams, so
     * changing it changes both lookups.
     */
    public static final String CODE = "code";
    public static final String MASKED_PAYEE_NAME_ALERT = "maskedPayeeNameError";
    /**
     * Matches eight consecutive digits. The empty alternative lets the match begin anywhere, not
     * only at the start of input.
     */
    public static final String REG_PATTERN = "(|^)\\d{8}";
    public static final String END_OF_TRANSACTION = "endOfTransaction";
    public static final String ERROR_EMPTY_STRING = "";
    public static final String BUSINESS_DATE_ALERT = "businessDateAlert";
    public static final String DATE_RANGE_ALERT = "dateRangeAlert";
    public static final String DAILY_LIMIT_ALERT = "dailyLimitAlert";
    public static final String MANAGE_LIMIT_ALERT = "manageLimitAlert";
    public static final String LIMIT_EXCEED_WITH_SAVE_PAYEE_ALERT = "limitExceedWithSavePayeeAlert";
    public static final String ERROR_CODE_PLACEHOLDER = "([ERROR_CODE])";
    public static final String ERROR_CODE = "[ERROR_CODE]";
    public static final String PAYMENT_PENDING = "paymentPending";
    public static final String ERROR_DETAILS = "details";
    public static final String RECOVERABLE_ERROR = "recoverable";
    public static final String IS_ENHANCE_PAY_API_ERROR_CODE_HANDLING = "enhancePayAPIErrorCodeHandling";
}
