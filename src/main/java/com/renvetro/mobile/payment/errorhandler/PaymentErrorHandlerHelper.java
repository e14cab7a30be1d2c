package com.renvetro.mobile.payment.errorhandler;

import app.payment.qr.PaymentUtils;

import app.analytics2.AnalyticsTracker;

import app.logging2.Logger2;

import android.content.Context;
import android.net.ParseException;
import android.text.TextUtils;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.payment.AppResources;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

/**
 * Turns an ApplicationException into a bottom-sheet alert or an "endOfTransaction" callback. Each
 * call to handleErrorSpecificContent overwrites the stored context, listener, content and business
 * date, so one instance serves one error at a time.
 */
public class PaymentErrorHandlerHelper extends PaymentCommonErrorHandler {
    private Calendar mDateCalender;
    private Context mContext;
    private boolean mIsQuaviTroNeeded;
    private boolean mIsSavePayeeToggleON;
    private PaymentErrorContent mPaymentErrorData;
    @Inject
    protected AnalyticsTracker mQuaviTroManager;

    private PaymentErrorActionListener mPaymentErrorActionListener;

    public void resetPaymentErrorData() {
        mPaymentErrorData = null;
    }

    /**
     * This method shows single button alert message.
     *  @param context Activity or Fragment context
     * @param headerMsg Alert header message
     * @param bodyMsg   Alert body message
     * @param btnMsg    Alert button message to display
     * @param closable  Flag to set alert to be cancellable or non-cancellable type
     */
    private void showSingleButtonErrorMessage(final Context context, String headerMsg, String bodyMsg, String btnMsg, boolean closable, String extra, String displayType) {
        CitiBottomSheet qucikAccessPopup = new CitiBottomSheet(context);
        // The only button text sits in the second slot, after an empty first slot. That is why its
        // click is handled by the secondary listener.
        qucikAccessPopup.createBottomSheet("ERROR", headerMsg, bodyMsg, AppResources.drawable.ic_error, "", btnMsg);
        qucikAccessPopup.setCancelable(closable);
        qucikAccessPopup.setCanceledOnTouchOutside(closable);
        qucikAccessPopup.setdesc(extra);
        qucikAccessPopup.setSecondaryButtonClickListener(view -> {
            qucikAccessPopup.dismiss();
            if (mPaymentErrorActionListener != null && !TextUtils.isEmpty(displayType)) {
                mPaymentErrorActionListener.onPaymentErrorDisplayType(displayType);
            }
        });
        qucikAccessPopup.show();
    }

    /**
     * This method shows double button alert message.
     *  @param context    Activity or Fragment context
     * @param headerMsg    Alert header message
     * @param bodyMsg      Alert body message
     * @param btnMsg1      Alert positive button message to display
     * @param btnMsg2      Alert negative button message to display
     * @param closable     Flag to set alert to be cancellable or non-cancellable type
     */
    private void showDoubleButtonErrorMessage(Context context, String headerMsg, String bodyMsg, String btnMsg1, String btnMsg2, boolean closable, String extra, String displayType) {
        CitiBottomSheet qucikAccessPopup = new CitiBottomSheet(context);
        qucikAccessPopup.createBottomSheet("ERROR", headerMsg, bodyMsg, AppResources.drawable.ic_error, btnMsg1, btnMsg2);
        qucikAccessPopup.setCancelable(closable);
        qucikAccessPopup.setCanceledOnTouchOutside(closable);
        qucikAccessPopup.setdesc(extra);
        qucikAccessPopup.setPrimaryButtonClickListener(view -> {
            qucikAccessPopup.dismiss();
            if (mPaymentErrorActionListener != null && !TextUtils.isEmpty(displayType)) {
                // Only the business-date primary button sends the date back; every other display
                // type is reported by name.
                if (displayType.equals("businessDateAlert")) {
                    // Uses the date parsed by getTransactionDateMessageForBusiness for this or an
                    // earlier error. It may be null if no date was ever found.
                    mPaymentErrorActionListener.onDateRangeUpdate(mDateCalender);
                } else {
                    mPaymentErrorActionListener.onPaymentErrorDisplayType(displayType);
                }
            }
        });
        // The second button only closes the sheet and tells the listener nothing.
        qucikAccessPopup.setSecondaryButtonClickListener(view -> qucikAccessPopup.dismiss());

        qucikAccessPopup.show();
    }

    /**
     * Uses the content's own date pattern in the app locale. If that pattern is empty it uses "dd
     * MMM yyyy" in English. Returns "" if formatting throws the caught exception.
     * mPaymentErrorData must be non-null.
     */
    private String getDateFormat(Date parsedFinalDate, Locale locale) {
        String dateTimeStr = "";
        try {
            String formatStr = "";
            if (mPaymentErrorData.getDateFormat() != null) {
                formatStr = mPaymentErrorData.getDateFormat();
            }
            SimpleDateFormat dateTimeFormat = TextUtils.isEmpty(formatStr) ?
                    new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
                    : new SimpleDateFormat(formatStr, locale);
            dateTimeStr = dateTimeFormat.format(parsedFinalDate);
        } catch (ParseException e) {
            Logger2.error("Error retrieving object for ::> ParseException ");
        }
        return dateTimeStr;
    }

    /**
     * this method will give the formatted error message of InvalidDateRange error code
     *
     * @param exception the provided exception object
     * @return the alert message string
     */
    private String getInvalidDateRangeErrorMessage(ApplicationException exception) {
        String dateErrorString = "";
        try {
            if (!exception.getProxyErrorJson().isJsonNull()) {
                JsonObject jsonObj = exception.getProxyErrorJson();
                if (jsonObj.has("details")) {
                    String greenDot = jsonObj
                            .get("details").getAsString();
                    if (greenDot != null && !(greenDot.length() == 0) && !greenDot.isEmpty()) {
                        SimpleDateFormat mOriginalDateFormat = new SimpleDateFormat("yyyy-MM-dd");//date format to parse
                        Date finalDate = null;
                        finalDate = mOriginalDateFormat.parse(greenDot);

                        Locale l = CMUtils.getAppSelectedLangLocale(mContext);
                        String str = getDateFormat(finalDate, l);
                        if (mContext != null) {
                                String appendMsg = "";
                                if (mPaymentErrorData.getAppendErrorMsg() != null) {
                                    appendMsg = mPaymentErrorData.getAppendErrorMsg().getMessage();
                                }
                                // The save-payee toggle acts as showAlternateMsg here, just as
                                // handleErrorSpecificContent passes it to handleException.
                                String dateErrorMsg = getFormattedMessage(mIsSavePayeeToggleON, mPaymentErrorData.getMsg(), mPaymentErrorData.getAlternateMsg(), appendMsg, mPaymentErrorData.getErrorCode());
                            if (!dateErrorMsg.isEmpty() && dateErrorMsg.length() != 0) {
                                    return dateErrorMsg.replace("<date>", str);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger2.error("Error retrieving object for InvalidDateRange::> getProxyErrorJson ");
        }
        if (!TextUtils.isEmpty(mPaymentErrorData.getAlternateMsg())) {
            dateErrorString = mPaymentErrorData.getAlternateMsg();
        } else if (!TextUtils.isEmpty(mPaymentErrorData.getMsg())) {
            dateErrorString = mPaymentErrorData.getMsg();
        }
        return dateErrorString;
    }

    /**
     * Handle Alert messages
     *
     * @param context                    Context object
     * @param paymentErrorContent        PaymentErrorContent object, which contains alert message contents
     * @param closable                   Flag to set alert to be cancellable or non-cancellable type
     * @param showRetryBtn               boolean flag
     * @param showAlternateMsg           To show the alternate message
     * @param errorCode                  Specific error code to handle the error explicitly
     * @param exception                  the provided exception from the host
     * @param isAdditionalMsgNeedToShow  Append additionaly message to the original content
     */
    private void handleException(Context context, PaymentErrorContent paymentErrorContent, boolean closable,
                                 final boolean showRetryBtn, boolean showAlternateMsg, final String errorCode, ApplicationException exception, boolean isAdditionalMsgNeedToShow) {
        // Returning here leaves the listener uncalled, so the caller sees neither a sheet nor a
        // callback.
        if (paymentErrorContent == null || context == null) {
            // nothing to show here
            return;
        }

        paymentErrorContent.getHandlers();
        String header = paymentErrorContent.getTitle();

        // Update the content with new REST error code
        String appendMsg = "";
        if (paymentErrorContent.getAppendErrorMsg() != null) {
            appendMsg = paymentErrorContent.getAppendErrorMsg().getMessage();
        }

        String additionalMsg = TextUtils.isEmpty(paymentErrorContent.getAdditionalMsg()) ? "" : paymentErrorContent.getAdditionalMsg();
        // For date alerts this message is replaced below by a date-specific one.
        String msg = getFormattedMessage(showAlternateMsg, paymentErrorContent.getMsg(), paymentErrorContent.getAlternateMsg(), appendMsg, errorCode, isAdditionalMsgNeedToShow, additionalMsg);

        String btnMsg1 = paymentErrorContent.getPrimaryButton();
        String btnMsg2 = paymentErrorContent.getSecondaryButton();

        // A null display type shows no sheet at all.
        if (paymentErrorContent.getDisplayType() != null) {
            switch (paymentErrorContent.getDisplayType()) {
                case "oneButtonAlert":
                case "fxExpiredAlert":
                    showSingleButtonErrorMessage(context, header, msg, btnMsg1, closable, null, paymentErrorContent.getDisplayType());
                    break;
                case "dateRangeAlert":
                    msg = getInvalidDateRangeErrorMessage(exception);
                    showSingleButtonErrorMessage(context, header, msg, btnMsg1, closable, null, paymentErrorContent.getDisplayType());
                    break;
                case "businessDateAlert":
                    msg = getTransactionDateMessageForBusiness(exception);
                    showDoubleButtonErrorMessage(context, header, msg, btnMsg1, btnMsg2, closable, null, paymentErrorContent.getDisplayType());
                    break;
                default:
                    showDoubleButtonErrorMessage(context, header, msg, btnMsg1, btnMsg2, closable, null, paymentErrorContent.getDisplayType());
                    break;

            }
        }

    }

    /**
     * Takes the first run of eight digits in moreInfo.providerError[0].detail and reads it as
     * yyyyMMdd. Returns "" if any level is missing or no digits match. The sheet is then shown
     * with an empty body, and mDateCalender keeps its earlier value.
     */
    private String getTransactionDateMessageForBusiness(ApplicationException exception) {
        String dateErrorMsg = "";
        try {
            Pattern pattern = Pattern.compile("(|^)\\d{8}");
            if (!exception.getProxyErrorJson().isJsonNull()) {
                JsonObject jsonObj = exception.getProxyErrorJson();
                if (jsonObj.has("moreInfo")) {
                    jsonObj = jsonObj.getAsJsonObject("moreInfo");
                    if (jsonObj.has("providerError")) {
                        JsonArray jsonArray = jsonObj.get("providerError").getAsJsonArray();
                        if (jsonArray != null && jsonArray.size() > 0) {
                            jsonObj = jsonArray.get(0).getAsJsonObject();
                            if (jsonObj.has("detail")) {

                                Matcher matcher = pattern.matcher(jsonObj.get("detail").getAsString());
                                if (matcher.find()) {
                                    // The matched date is in yyyyMMdd form
                                    String paymentDate = matcher.group(0);
                                    String year = paymentDate.substring(0, 4);
                                    String month = paymentDate.substring(4, 6);
                                    String day = paymentDate.substring(6, 8);
                                    // Only the date fields are set, so the time of day stays as in
                                    // getInstance(). Calendar is lenient by default, so an
                                    // out-of-range day rolls into the next month instead of
                                    // throwing.
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.set(Calendar.YEAR, Integer.parseInt(year));
                                    // Calendar months are zero-based, so "03" becomes 2.
                                    calendar.set(Calendar.MONTH, Integer.parseInt(month) - 1);
                                    calendar.set(Calendar.DATE, Integer.parseInt(day));
                                    mDateCalender = calendar;
                                    dateErrorMsg = "You can make payment on " + PaymentUtils.formatCalendarDefault(calendar) + " only, Would you like to update the date?";
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger2.error("Error retrieving object for BusinessDate ::> getProxyErrorJson ");
        }
        return dateErrorMsg;
    }

    /**
     * Shows a retry bottom sheet with close, allow and deny actions
     */
    public void showDownArrowButtonErrorMessage(Context context, String titleStr, String bodyMsg,
                                                String btnAllowTxt, Runnable allowRunnable, String btnDenyTxt,
                                                Runnable denyRunnable, boolean closable) {
        // Every button dismisses the sheet before running its action. Null runnables are allowed,
        // and the close button only dismisses.
        CitiBottomSheet apiSheet = new CitiBottomSheet(context, AppResources.style.citiRoundedCornerBottomSheetTheme);
        apiSheet.createBottomSheet("RETRY", titleStr, bodyMsg, com.ralvirio.mobile.domain_common.AppResources.drawable.downarrow,
                com.ralvirio.mobile.domain_common.AppResources.drawable.error_icon, btnAllowTxt, btnDenyTxt);

        apiSheet.setCloseButtonClickListerner(v -> {
            apiSheet.dismiss();
        });

        apiSheet.setPrimaryButtonClickListener(v -> {
            apiSheet.dismiss();
            if (allowRunnable != null) {
                allowRunnable.run();
            }
        });

        apiSheet.setSecondaryButtonClickListener(v -> {
            apiSheet.dismiss();
            if (denyRunnable != null) {
                denyRunnable.run();
            }
        });

        apiSheet.setCancelable(closable);
        apiSheet.setCanceledOnTouchOutside(closable);
        apiSheet.show();
    }

    public interface PaymentErrorActionListener {
        void onPaymentErrorDisplayType(String errorDisplayType);

        /**
         * The no-op default lets listeners that only need display-type callbacks skip this method.
         */
        default void onDateRangeUpdate(Calendar calendar) {
            //default implementation
        }
    }

    public boolean getSavePayeeToggleOn() {
        return mIsSavePayeeToggleON;
    }

    /**
     * Handle specific exception or error code
     *
     * @param context                 Context object
     * @param exception               It contains raw error information which needs to be delegated to a specific error contents
     * @param closable                Flag to set alert to cancellable or non-cancellable type
     * @param defaultErrorID          To show the default message if no specific error message is found
     * @param showErrorMsg            To show the alternate message
     * @param criticalError           To indicate whether it is a generic HTTP or General error so that alternate message should be displayed.
     * @param showRetryBtn            boolean flag
     * @param isQuaviTroNeeded    boolean flag
     * @param isSavePayeeToggleOn     boolean flag
     * @param mPaymentErrorActionListener PaymentErrorActionListener to call next UI action on Okay Click of error dialogue
     */
    public void handleErrorSpecificContent(Context context, ApplicationException exception,
                                           boolean closable, int defaultErrorID, boolean showErrorMsg,
                                           String criticalError, boolean showRetryBtn, boolean isQuaviTroNeeded, boolean isSavePayeeToggleOn,
                                           PaymentErrorActionListener mPaymentErrorActionListener) {
        // Calls the full overload without the additional message.
        handleErrorSpecificContent(context, exception, closable, defaultErrorID, showErrorMsg, criticalError, showRetryBtn, isQuaviTroNeeded, isSavePayeeToggleOn, false, mPaymentErrorActionListener);
    }

    /**
     * Handle specific exception or error code
     *
     * @param context                    Context object
     * @param exception                  It contains raw error information which needs to be delegated to a specific error contents
     * @param closable                   Flag to set alert to cancellable or non-cancellable type
     * @param defaultErrorID             To show the default message if no specific error message is found
     * @param showErrorMsg               To show the alternate message
     * @param criticalError              To indicate whether it is a generic HTTP or General error so that alternate message should be displayed.
     * @param showRetryBtn               boolean flag
     * @param isQuaviTroNeeded       boolean flag
     * @param isSavePayeeToggleOn        boolean flag
     * @param isAdditionalMsgNeedToShow Append additionaly message to the original content
     * @param mPaymentErrorActionListener   PaymentErrorActionListener to call next UI action on Okay Click of error dialogue
     */
    public void handleErrorSpecificContent(Context context, ApplicationException exception,
                                           boolean closable, int defaultErrorID, boolean showErrorMsg,
                                           String criticalError, boolean showRetryBtn, boolean isQuaviTroNeeded, boolean isSavePayeeToggleOn, boolean isAdditionalMsgNeedToShow,
                                           PaymentErrorActionListener mPaymentErrorActionListener) {
        // These fields must be set before the calls below, because the message helpers read
        // mContext, the listener, the toggle and mPaymentErrorData instead of taking parameters.
        this.mContext = context;
        this.mPaymentErrorActionListener = mPaymentErrorActionListener;
        this.mIsSavePayeeToggleON = isSavePayeeToggleOn;
        mPaymentErrorData = getPaymentErrorData(exception, defaultErrorID, showErrorMsg, criticalError);
        // Only "recoverable" errors show a sheet. The content is cleared after show(); every
        // helper that reads it has already run, and the click listeners only use mDateCalender and
        // the listener.
        if (mPaymentErrorData != null && mPaymentErrorData.getErrorType() != null && mPaymentErrorData.getErrorType().equals("recoverable")) {
            handleException(context, mPaymentErrorData, closable, showRetryBtn, isSavePayeeToggleOn, mPaymentErrorData.getErrorCode(), exception, isAdditionalMsgNeedToShow);
            mPaymentErrorData = null;
        } else {
            // Any other type, or no content at all, shows nothing. The listener gets
            // "endOfTransaction", and the content is kept, with that type, for
            // getPaymentErrorData(). Without a listener nothing is changed.
            if (mPaymentErrorActionListener != null) {
                if (mPaymentErrorData != null && mPaymentErrorData.getDisplayType() != null && TextUtils.equals(mPaymentErrorData.getDisplayType(), "maskedPayeeNameError")) {
                    String name = getHostErrorParams(exception, "detail");
                    if (!TextUtils.isEmpty(name)) {
                        // The "[masked name]" text is swapped for the host "detail" parameter,
                        // only when that parameter is non-empty.
                        mPaymentErrorData.setMsg(mPaymentErrorData.getMsg().replace("[masked name]", getHostErrorParams(exception, "detail")));
                    }
                }
                if (mPaymentErrorData != null) {
                    mPaymentErrorData.setErrorType("endOfTransaction");
                }
                mPaymentErrorActionListener.onPaymentErrorDisplayType("endOfTransaction");
            }
        }

    }

    /**
     * This method append the error msg with the primary message
     *
     * @param showAlternateMsg To show the alternate message
     * @param primaryMessage Primary error message
     * @param alternateMsg   Secondary error message
     * @param appendMsg      Common message like Error Code or Ph number etc
     * @param errorCode      Current error code
     * @return the formatted message
     */
    public String getFormattedMessage(boolean showAlternateMsg, String primaryMessage, String alternateMsg, String appendMsg, String errorCode) {
        // Same as the full overload with no additional message.
        return getFormattedMessage(showAlternateMsg, primaryMessage, alternateMsg, appendMsg, errorCode, false, null);
    }

    /**
     * This method append the error msg with the primary message
     *
     * @param showAlternateMsg         To show the alternate message
     * @param primaryMessage           Primary error message
     * @param alternateMsg             Secondary error message
     * @param appendMsg                Common message like Error Code or Ph number etc
     * @param errorCode                Current error code
     * @param isAdditionalMsgNeedToPrint Append additionaly message to the original content
     * @param additionalMsg            Additional message
     * @return the formatted message
     */
    public String getFormattedMessage(boolean showAlternateMsg, String primaryMessage, String alternateMsg, String appendMsg, String errorCode, boolean isAdditionalMsgNeedToPrint, String additionalMsg) {
        if (!TextUtils.isEmpty(appendMsg)) {
            if (!TextUtils.isEmpty(errorCode)) {
                appendMsg = appendMsg.replace("[ERROR_CODE]", errorCode);
            } else if (!TextUtils.isEmpty(mPaymentErrorData.getApiErrorCode())) {
                appendMsg = appendMsg.replace("[ERROR_CODE]", mPaymentErrorData.getApiErrorCode());
            } else if (appendMsg.contains("([ERROR_CODE])")) {
                appendMsg = appendMsg.replace("([ERROR_CODE])", "");
            } else if (appendMsg.contains("[ERROR_CODE]")) {
                appendMsg = appendMsg.replace("[ERROR_CODE]", "");
            }

        }

        // The additional text goes onto whichever message is shown later: the alternate when it is
        // chosen and non-empty, otherwise the primary.
        if (isAdditionalMsgNeedToPrint && !TextUtils.isEmpty(additionalMsg)) {
            if (showAlternateMsg && !TextUtils.isEmpty(alternateMsg)) {
                alternateMsg = alternateMsg + additionalMsg;
            } else {
                primaryMessage = primaryMessage + additionalMsg;
            }
        }

        // The alternate message replaces the primary only when showAlternateMsg is set and the
        // alternate is non-empty. Example: primary "A", alternate "B", append " C" gives "B C"
        // with the flag and "A C" without it.
        if (showAlternateMsg) {
            if (!TextUtils.isEmpty(appendMsg)) {
                if (!TextUtils.isEmpty(alternateMsg)) {
                    primaryMessage = alternateMsg + appendMsg;
                } else {
                    primaryMessage += appendMsg;
                }
            } else {
                primaryMessage = !TextUtils.isEmpty(alternateMsg) ? alternateMsg : primaryMessage;
            }

        } else {
            if (!TextUtils.isEmpty(appendMsg)) {
                primaryMessage += appendMsg;
            }
        }

        return primaryMessage;
    }

    public PaymentErrorContent getPaymentErrorData() {
        return mPaymentErrorData;
    }
}
