/*
 * Looks up user-facing error text in a JSON object given through setContent and shows it in bottom
 * sheets. Keys are built by joining a prefix such as "Msg_", "Title_", "Txtok_" or "Txtcancel_"
 * with an error code or with "Default". When a lookup misses, the code usually falls back to the
 * "Default" entry and then to a hard-coded string. handleError passes a BaseException to
 * handleException, which resolves the title, message and button labels, then picks a one- or
 * two-button sheet from the number of attached actions and from whether accessibility is enabled.
 * The NGAErrorCode methods build keys from screen name, status code and error, and login messages
 * are read from a nested "NgaTransmitError" object.
 */
package com.ralvirio.mobile.domain_common.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import app.logging2.Logger2;
import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.common.error.Error;
import com.renvetro.mobile.framework.common.error.ErrorAction;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.ralvirio.mobile.domain_common.AppResources;
import com.ralvirio.mobile.domain_common.common.model.NGAErrorCode;
import constants.Defaults;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state other than mErrorContent, so one instance serves every lookup and dialog built
 * from the same content.
 */
public class CommonErrorHandler {
    /**
     * Name of the nested object inside mErrorContent that holds the login messages read by
     * getNgaErrorMessage and getNgaCountErrorMessage.
     */
    public static final String NGA_TRANSMIT_ERROR_KEY = "NgaTransmitError";
    /**
     * Compared against the whole status code, with no underscore splitting, in
     * getNgaQRErrorMessage.
     */
    public static final String NGA_ERROR_STATUS_CODE = "422";
    /**
     * Shared by every lookup and stays null until setContent is called. getNgaErrorMessage and
     * getNgaCountErrorMessage call optString on it outside any try block, so they need a non-null
     * object to have been set.
     */
    protected JSONObject mErrorContent;
    /**
     * Suffix that forms the fallback keys, for example "Msg_Default" or "Title_Default".
     */
    protected static final String DEFAULT_KEY = "Default";
    protected static final String DEFAULT_MESSAGE_PREFIX = "Msg_";
    /**
     * Inserted after "Msg_LOGIN_" when the error code's passedBy value is "bioLogin", so biometric
     * logins read their own message set.
     */
    protected static final String DEFAULT_MESSAGE_PREFIX_BIO = "BIO_";
    private final static String DEFAULT_MESSAGE_LOGIN_QR_HEADER_PREFIX = "Hdr_";
    private final static String DEFAULT_MESSAGE_LOGIN_QR_PREFIX = "Txt_";
    /**
     * Last-resort message, used when even the "Msg_Default" entry cannot be read.
     */
    protected final static String DEFAULT_MESSAGE_VALUE = "Generic Error";
    private final static String DEFAULT_MESSAGE_GENERIC_VALUE = "Generic";
    private static final String DEFAULT_TITLE_PREFIX = "Title_";
    private static final String DEFAULT_TITLE_VALUE = "Error";
    /**
     * Key of the accessibility description that handleException passes to the sheet only when
     * accessibility is enabled.
     */
    private static final String A11Y_IMAGE_DEFAULT_ERROR = "A11Y_Title_Default_Error";
    private static final String A11Y_IMAGE_DEFAULT_ERROR_VALUE = "Error";
    private static final String DEFAULT_POSITIVE_BUTTON_TEXT_PREFIX = "Txtok_";
    private static final String DEFAULT_POSITIVE_BUTTON_TEXT_VALUE = "Ok";
    private static final String DEFAULT_NEGATIVE_BUTTON_TEXT_PREFIX = "Txtcancel_";
    private static final String DEFAULT_NEGATIVE_BUTTON_TEXT_VALUE = "Cancel";
    private static final String DEFAULT_MESSAGE_LOGIN_PREFIX = "Msg_LOGIN_";
    /**
     * The attempt count is appended directly, so count 3 reads the key "Msg_login_attempt_3".
     */
    private static final String DEFAULT_COPR_MESSAGE_PREFIX = "Msg_login_attempt_";

    /**
     * Placed between "Msg_" and the caller's key by getTransmitErrorMessage, so "E7" reads
     * "Msg_CSAP_E7".
     */
    private static final String TRANSMIT_CSAP_ERROR = "CSAP_";
    private static final String NO_NETWORK_TITLE = "No network";
    private static final String NO_NETWORK_CONTENT = "Internet not available";
    private static final String PINNING_EXCEPTION_TITLE = "Unknown Host";
    private static final String PINNING_EXCEPTION_CONTENT = "Unknown Host Detected";
    private static final String SSL_EXCEPTION_TITLE = "Network Error";
    private static final String SSL_EXCEPTION_CONTENT = "Network Error";
    private static final String OTHER_EXCEPTION_TITLE = "Error";
    private static final String OTHER_EXCEPTION_CONTENT = "Some error occured";


    /**
     * Returns the given message unchanged unless it is null or empty. Otherwise it reads
     * "Msg_Default", and if that read throws, including on a null mErrorContent, it returns
     * "Generic Error".
     */
    private String getDefaultMessage(String prefilledMessage) {
        if (TextUtils.isEmpty(prefilledMessage)) {
            String message = "";
            try {
                message = mErrorContent.getString(DEFAULT_MESSAGE_PREFIX + DEFAULT_KEY);
                prefilledMessage = message;
            } catch (Exception e) {
                Logger2.error("Error retrieving Default Title, key : [" + DEFAULT_MESSAGE_PREFIX + DEFAULT_KEY + "]");
                prefilledMessage = DEFAULT_MESSAGE_VALUE;
            }
        }
        return prefilledMessage;
    }

    /**
     * Builds "code_error" from the part of the status code after its first underscore. Status
     * "AUTH_401" with error "E5" gives "401_E5", while status "422" has no underscore and gives
     * "101_E5". An empty or null status gives "". Its name differs only in letter case from the
     * public getNgaErrorCode, which builds a different key.
     */
    private String getNGAErrorCode(NGAErrorCode ngaErrorCode) {
        String error = "";
        if (!TextUtils.isEmpty(ngaErrorCode.getStatusCode())) {
            error = getOnlyErrorCode(ngaErrorCode.getStatusCode()) + "_" + ngaErrorCode.getError();
        }
        return error;
    }

    /**
     * Splits at the first underscore only, so "A_B_C" yields "B_C". A null status or one with no
     * underscore keeps "101".
     */
    private String getOnlyErrorCode(String statusCode) {
        String result = "101"; //default error
        try {
            if (statusCode != null) {
                String[] array = statusCode.split("_", 2);
                if (array.length > 1) {
                    result = array[1];
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Does nothing unless the exception's display type is DIALOG. Every text starts from its
     * "Default" entry and is then overridden by entries keyed on the exception code when they
     * exist.
     */
    private void handleException(Context context, BaseException exception, boolean isBackgroundClickable) {
        if (exception.getDisplayType() == Error.DisplayType.DIALOG) {
            List<ErrorAction> actions = exception.getHandlers();
            String titleKey = exception.getCode();
            String title = "";
            // The defaults are read first so that any code-specific key that is missing leaves a
            // usable value in place. Each read has its own catch, so one missing default does not
            // affect the others.
            try {
                title = mErrorContent.getString(DEFAULT_TITLE_PREFIX + DEFAULT_KEY);
            } catch (Exception e) {
                Logger2.error("Error retrieving Default Title, key : [" + DEFAULT_TITLE_PREFIX + DEFAULT_KEY + "]");
                title = DEFAULT_TITLE_VALUE;
            }
            String content = "";
            try {
                content = mErrorContent.getString(DEFAULT_MESSAGE_PREFIX + DEFAULT_KEY);
            } catch (Exception e) {
                Logger2.error("Error retrieving Default Title, key : [" + DEFAULT_MESSAGE_PREFIX + DEFAULT_KEY + "]");
                content = DEFAULT_MESSAGE_VALUE;
            }
            String positiveAction = "";
            try {
                positiveAction = mErrorContent.getString(DEFAULT_POSITIVE_BUTTON_TEXT_PREFIX + DEFAULT_KEY);
            } catch (Exception e) {
                Logger2.error("Error retrieving Default Title, key : [" + DEFAULT_POSITIVE_BUTTON_TEXT_PREFIX + DEFAULT_KEY + "]");
                positiveAction = DEFAULT_POSITIVE_BUTTON_TEXT_VALUE;
            }
            String negativeAction = "";
            try {
                negativeAction = mErrorContent.getString(DEFAULT_NEGATIVE_BUTTON_TEXT_PREFIX + DEFAULT_KEY);
            } catch (Exception e) {
                Logger2.error("Error retrieving Default Title, key : [" + DEFAULT_NEGATIVE_BUTTON_TEXT_PREFIX + DEFAULT_KEY + "]");
                negativeAction = DEFAULT_NEGATIVE_BUTTON_TEXT_VALUE;
            }

            // Only the accessibility path below uses this description.
            String descContent = "";
            try {
                descContent = mErrorContent.getString(A11Y_IMAGE_DEFAULT_ERROR);
            } catch (Exception e) {
                Logger2.error("Error retrieving Default Title, key : [" + A11Y_IMAGE_DEFAULT_ERROR + "]");
                descContent = A11Y_IMAGE_DEFAULT_ERROR_VALUE;
            }

            // With no code, the exception's own title and content replace the defaults only when
            // both are non-null, and the button labels keep their default text.
            if (titleKey == null || TextUtils.isEmpty(titleKey)) {
                if(exception.getTitle() != null && exception.getContent() != null){
                    title = exception.getTitle();
                    content = exception.getContent();
                }
            } else {
                // Each key is checked with has before it is read, so absent entries keep the
                // defaults. If one read throws part-way, the overrides already applied are kept.
                try {
                    if (mErrorContent.has(DEFAULT_TITLE_PREFIX + titleKey)) {
                        title = mErrorContent.getString(DEFAULT_TITLE_PREFIX + titleKey);
                    }
                    if (mErrorContent.has(DEFAULT_MESSAGE_PREFIX + titleKey)) {
                        content = mErrorContent.getString(DEFAULT_MESSAGE_PREFIX + titleKey);
                    }
                    if (mErrorContent.has(DEFAULT_POSITIVE_BUTTON_TEXT_PREFIX + titleKey)) {
                        positiveAction = mErrorContent.getString(DEFAULT_POSITIVE_BUTTON_TEXT_PREFIX + titleKey);
                    }
                    if (mErrorContent.has(DEFAULT_NEGATIVE_BUTTON_TEXT_PREFIX + titleKey)) {
                        negativeAction = mErrorContent.getString(DEFAULT_NEGATIVE_BUTTON_TEXT_PREFIX + titleKey);
                    }

                } catch (Exception e) {
                    Logger2.error("Error getting " + DEFAULT_TITLE_PREFIX + titleKey + " or " + DEFAULT_MESSAGE_PREFIX + titleKey + " from Error Contents");
                }
            }
            // A null action list still shows a sheet; its single button only dismisses it.
            if (actions == null) {
                if (AccessibilityManager.getAccessibilityEnabled()) {
                    showSingleButtonErrorMessage(context, title, content, positiveAction, null, isBackgroundClickable,descContent);
                }
                else
                    showSingleButtonErrorMessage(context, title, content, positiveAction, null, isBackgroundClickable);
            }
            else if (actions.size() == 1) {
                // With one action, that action runs after the single button dismisses the sheet.
                Runnable positiveActionRunnable = actions.get(0).getAction();
                if (AccessibilityManager.getAccessibilityEnabled())
                    showSingleButtonErrorMessage(context, title, content, positiveAction, positiveActionRunnable, isBackgroundClickable,descContent);
                else
                    showSingleButtonErrorMessage(context, title, content, positiveAction, positiveActionRunnable, isBackgroundClickable);
            }

            else if (actions.size() == 2) {
                // Index 0 is bound to the positive label and index 1 to the negative label. An
                // empty list, or one with three or more actions, matches no branch, so nothing is
                // shown.
                Runnable positiveActionRunnable = actions.get(0).getAction();
                Runnable negativeActionRunnable = actions.get(1).getAction();
                if (AccessibilityManager.getAccessibilityEnabled())
                    showDoubleButtonErrorMessage(context, title, content, positiveAction, positiveActionRunnable, negativeAction, negativeActionRunnable, isBackgroundClickable,descContent);
                else
                    showDoubleButtonErrorMessage(context, title, content, positiveAction, positiveActionRunnable, negativeAction, negativeActionRunnable, isBackgroundClickable);
            }
        }
    }

    /**
     * Reads "Msg_login_attempt_" plus the count, for example "Msg_login_attempt_2", and falls back
     * to "Msg_Default" and then to "Generic Error". If the second read throws, the result stays
     * "Generic Error" rather than the default message already fetched.
     */
    public String getCOPRFlowErrorMessage(int count){
        String message = DEFAULT_MESSAGE_VALUE;
        String defaultmessage = "";
        try {
            defaultmessage = mErrorContent.getString(DEFAULT_MESSAGE_PREFIX + DEFAULT_KEY);
        } catch (Exception e) {
            Logger2.error("Error retrieving Default Title, key : [" + DEFAULT_MESSAGE_PREFIX + DEFAULT_KEY + "]");
            defaultmessage = DEFAULT_MESSAGE_VALUE;
        }

        String coprErrorContent = DEFAULT_COPR_MESSAGE_PREFIX +count;

        try {
            message = mErrorContent.has(coprErrorContent) ? mErrorContent.getString(coprErrorContent) : defaultmessage;
        } catch (Exception e) {
            Logger2.error("Error retrieving Default Title, key : [" + DEFAULT_MESSAGE_PREFIX + DEFAULT_KEY + "]");
        }
        return message;

    }

    /**
     * Uses the full key from getNgaErrorCode. Screen "Login", status "AUTH_401" and error "E5"
     * read "Msg_Login_401_E5". A miss returns "Generic Error" directly, without trying
     * "Msg_Default".
     */
    public String getDescription(NGAErrorCode ngaErrorCode) {
        String titleKey = "";
        titleKey = getNgaErrorCode(ngaErrorCode);
        if (titleKey != null && mErrorContent != null && mErrorContent.has(DEFAULT_MESSAGE_PREFIX + titleKey)) {
            try {
                return mErrorContent.getString(DEFAULT_MESSAGE_PREFIX + titleKey);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return DEFAULT_MESSAGE_VALUE;
    }

    /**
     * "101" passes through unchanged, "X_502" becomes "502", and a status with no underscore is
     * used whole. A null status throws at equals, the catch leaves "101", and the message is then
     * resolved through getErrorMessage.
     */
    public String getErrorCodeAndMessage(String statusCode) {
        String result = "101"; //default error
        try {
            if(!statusCode.equals("101")){
                String[] array = statusCode.split("_", 2);
                if (array.length > 1) {
                    statusCode = array[1];
                }
            }
            result = statusCode;


        } catch (Exception e) {
        }
        return getErrorMessage(result);
    }

    public JSONObject getErrorContent() {
        return mErrorContent;
    }

    /**
     * Starts from "Msg_Default", or "Generic Error" if that cannot be read, and replaces it with
     * the "Msg_" plus key entry only when that entry exists. A null or empty key returns the
     * default.
     */
    public String getErrorMessage(String key) {
        String message = "";
        try {
            message = mErrorContent.getString(DEFAULT_MESSAGE_PREFIX + DEFAULT_KEY);
        } catch (Exception e) {
            Logger2.error("Error retrieving Default Title, key : [" + DEFAULT_MESSAGE_PREFIX + DEFAULT_KEY + "]");
            message = DEFAULT_MESSAGE_VALUE;
        }
        if (!TextUtils.isEmpty(key)) {
            try {
                if (mErrorContent.has(DEFAULT_MESSAGE_PREFIX + key)) {
                    message = mErrorContent.getString(DEFAULT_MESSAGE_PREFIX + key);
                }
            } catch (Exception e) {
                Logger2.error("Error getting " + DEFAULT_MESSAGE_PREFIX + key + " from Error Contents");
            }
        }
        return message;
    }

    /**
     * The caller's fallback is kept when the key entry is missing. If the result is still empty,
     * which includes an entry that exists but holds an empty string, getDefaultMessage supplies
     * "Msg_Default".
     */
    public String getErrorMessage(String key,String fallbackMessage) {
        String message = fallbackMessage;
        if (!TextUtils.isEmpty(key)) {
            try {
                if (mErrorContent.has(DEFAULT_MESSAGE_PREFIX + key)) {
                    message = mErrorContent.getString(DEFAULT_MESSAGE_PREFIX + key);
                }
            } catch (Exception e) {
                Logger2.error("Error getting " + DEFAULT_MESSAGE_PREFIX + key + " from Error Contents");
            }
        }
        return getDefaultMessage(message);
    }

    /**
     * The key has no status part, so screen "Login" and error "E5" read "Txtcancel_Login_E5". A
     * miss returns the literal "Cancel", not the "Txtcancel_Default" entry.
     */
    public String getNegativeAction(NGAErrorCode ngaErrorCode) {
       String negativeActionKey = "";
       negativeActionKey = getNgaErrorCodeForBtn(ngaErrorCode);
       if (negativeActionKey != null && mErrorContent != null && mErrorContent.has(DEFAULT_NEGATIVE_BUTTON_TEXT_PREFIX + negativeActionKey)) {
            try {
                return mErrorContent.getString(DEFAULT_NEGATIVE_BUTTON_TEXT_PREFIX + negativeActionKey);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return DEFAULT_NEGATIVE_BUTTON_TEXT_VALUE;
    }

    /**
     * Status "AUTH_401", error "E5" and count 2 give "Msg_LOGIN_401_E5_2", or
     * "Msg_LOGIN_BIO_401_E5_2" for a bioLogin. An empty status gives "Msg_LOGIN__2".
     */
    public String getNgaCountErrorMessage(NGAErrorCode ngaErrorCode,int count) {
        String messageKey = DEFAULT_MESSAGE_LOGIN_PREFIX + getNGAErrorCode(ngaErrorCode) + "_" + count;
        if(ngaErrorCode.getPassedBy() != null && ngaErrorCode.getPassedBy().contentEquals("bioLogin"))
            messageKey = DEFAULT_MESSAGE_LOGIN_PREFIX + DEFAULT_MESSAGE_PREFIX_BIO + getNGAErrorCode(ngaErrorCode) + "_" + count;
        // The key is looked up in the nested transmit object, but the fallback comes from the
        // top-level "Msg_Default" entry, which is read every time even when the key is found.
        String errorMessage = getNgaTransmitObjects().optString(messageKey, mErrorContent.optString(DEFAULT_MESSAGE_PREFIX + DEFAULT_KEY, DEFAULT_MESSAGE_VALUE));
        return errorMessage;
    }

    /**
     * Unlike getNGAErrorCode, a status with no underscore is kept whole, so "422" gives
     * "Login_422_E5", and an empty status gives "Login__E5". A null screen name or error is joined
     * in as the text "null".
     */
    public String getNgaErrorCode(NGAErrorCode ngaErrorCode) {
        String error = "";
        if (!TextUtils.isEmpty(ngaErrorCode.getStatusCode())) {
            error = ngaErrorCode.getStatusCode();
            if (ngaErrorCode.getStatusCode().contains("_")) {
                String[] array = ngaErrorCode.getStatusCode().split("_", 2);
                error = array[1];
            }
        }
        return ngaErrorCode.getScreenName() + "_" + error + "_" + ngaErrorCode.getError();
    }

    /**
     * Leaves out the status code, so every status for the same screen and error shares one pair of
     * button labels, for example "Login_E5".
     */
    public String getNgaErrorCodeForBtn(NGAErrorCode ngaErrorCode) {

        return ngaErrorCode.getScreenName() + "_" + ngaErrorCode.getError();
    }

    /**
     * Same key scheme as getNgaCountErrorMessage without the count suffix, so "AUTH_401" and "E5"
     * read "Msg_LOGIN_401_E5" from the nested transmit object.
     */
    public String getNgaErrorMessage(NGAErrorCode ngaErrorCode) {
        String messageKey = DEFAULT_MESSAGE_LOGIN_PREFIX + getNGAErrorCode(ngaErrorCode);
        if(ngaErrorCode.getPassedBy() != null && ngaErrorCode.getPassedBy().contentEquals("bioLogin"))
            messageKey = DEFAULT_MESSAGE_LOGIN_PREFIX + DEFAULT_MESSAGE_PREFIX_BIO + getNGAErrorCode(ngaErrorCode);
        String errorMessage = getNgaTransmitObjects().optString(messageKey, mErrorContent.optString(DEFAULT_MESSAGE_PREFIX + DEFAULT_KEY, DEFAULT_MESSAGE_VALUE));
        return errorMessage;
    }

    /**
     * Reads from the passed-in errorContent, not from mErrorContent. The returned pair holds the
     * header first and the body text second, and each side falls back on its own to
     * Defaults.DEFAULT_VALUE when its key is missing.
     */
    public Pair<String,String> getNgaQRErrorMessage(NGAErrorCode ngaErrorCode, JSONObject errorContent) {
        String errorCodeHdr = "";
        String errorCodeTxt = "";
        String errorMessageHdr = "";
        String errorMessageTxt = "";
        String defaultErrorCodeHdr = DEFAULT_MESSAGE_LOGIN_QR_HEADER_PREFIX +  "Error_" + DEFAULT_MESSAGE_GENERIC_VALUE;
        String defaultErrorCodeTxt = DEFAULT_MESSAGE_LOGIN_QR_PREFIX +  "Error_" + DEFAULT_MESSAGE_GENERIC_VALUE;
        // A non-empty getNGAErrorCode result implies a non-empty status, so the contentEquals call
        // is never reached with a null status. Only a status of exactly "422" gets error-specific
        // keys.
        if(!getNGAErrorCode(ngaErrorCode).isEmpty() && ngaErrorCode.getStatusCode().contentEquals(NGA_ERROR_STATUS_CODE)){
            // The status code is used whole here, so a "422" status with error "E1" gives the key
            // "Hdr_Error_422_E1".
            errorCodeHdr = DEFAULT_MESSAGE_LOGIN_QR_HEADER_PREFIX +  "Error_" + ngaErrorCode.getStatusCode() + "_" + ngaErrorCode.getError();
            errorCodeTxt = DEFAULT_MESSAGE_LOGIN_QR_PREFIX + "Error_" + ngaErrorCode.getStatusCode() + "_" + ngaErrorCode.getError();

        }
        else
        {
            // Every other status, for example "AUTH_422", reads "Hdr_Error_Generic" and
            // "Txt_Error_Generic".
            errorCodeHdr = defaultErrorCodeHdr;
            errorCodeTxt = defaultErrorCodeTxt;
        }
        errorMessageHdr = errorContent.optString(errorCodeHdr,Defaults.DEFAULT_VALUE);
        errorMessageTxt = errorContent.optString(errorCodeTxt,Defaults.DEFAULT_VALUE);
        Pair<String,String>  qrErrorMsg = new Pair<>(errorMessageHdr, errorMessageTxt);
        return qrErrorMsg;
    }

    /**
     * getJSONObject throws when "NgaTransmitError" is missing or is not an object. In that case,
     * and when no content is set, an empty object is returned, so callers' optString calls fall
     * back to their defaults.
     */
    protected JSONObject getNgaTransmitObjects() {
        try {
            if (mErrorContent != null && mErrorContent.getJSONObject(NGA_TRANSMIT_ERROR_KEY) != null) {
                return mErrorContent.getJSONObject(NGA_TRANSMIT_ERROR_KEY);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JSONObject();
    }

    /**
     * Looks up "Txtok_" plus screen and error, for example "Txtok_Login_E5", and returns the
     * literal "Ok" on a miss.
     */
    public String getPositiveAction(NGAErrorCode ngaErrorCode) {
        String positiveActionKey = "";
        positiveActionKey = getNgaErrorCodeForBtn(ngaErrorCode);
        if (positiveActionKey != null && mErrorContent != null && mErrorContent.has(DEFAULT_POSITIVE_BUTTON_TEXT_PREFIX + positiveActionKey)) {
            try {
                return mErrorContent.getString(DEFAULT_POSITIVE_BUTTON_TEXT_PREFIX + positiveActionKey);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return DEFAULT_POSITIVE_BUTTON_TEXT_VALUE;
    }

    /**
     * Looks up "Title_" plus the full getNgaErrorCode key, for example "Title_Login_401_E5", and
     * returns the literal "Error" on a miss.
     */
    public String getTitle(NGAErrorCode ngaErrorCode) {
        String titleKey = "";
        titleKey = getNgaErrorCode(ngaErrorCode);
        if (titleKey != null && mErrorContent != null && mErrorContent.has(DEFAULT_TITLE_PREFIX + titleKey)) {
            try {
                return mErrorContent.getString(DEFAULT_TITLE_PREFIX + titleKey);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return DEFAULT_TITLE_VALUE;
    }

    /**
     * On a miss or an empty key it falls back to getErrorMessage("Default"). That reads
     * "Msg_Default", or "Generic Error" when the entry cannot be read.
     */
    public String getTransmitErrorMessage(String key) {
        String keyTemp = CommonErrorHandler.TRANSMIT_CSAP_ERROR + key;
        if (!TextUtils.isEmpty(key)) {
            try {
                if (mErrorContent.has(DEFAULT_MESSAGE_PREFIX + keyTemp)) {
                    return mErrorContent.getString(DEFAULT_MESSAGE_PREFIX + keyTemp);
                }
            } catch (Exception e) {
                Logger2.error("Error getting " + DEFAULT_MESSAGE_PREFIX + DEFAULT_KEY + " from Error Contents");
            }
        }
        return getErrorMessage(DEFAULT_KEY);
    }

    /**
     * The dismissAllAlert flag becomes isBackgroundClickable, so it controls whether back presses
     * or outside touches can cancel the sheet.
     */
    public void handleError(final Context context, BaseException exception,
                            final boolean dismissAllAlert) {
        handleException(context, exception, dismissAllAlert);

    }

    /**
     * Stores the reference as given, and every later lookup reads from it.
     */
    public void setContent(JSONObject content) {
        mErrorContent = content;
    }

    /**
     * The primary button runs the positive action and the secondary button runs the negative one.
     * Each dismisses the sheet before running its action, and a null action only dismisses.
     */
    public void showDoubleButtonErrorMessage(Context context, String title, String message,
                                             final String positiveActionTitle, final Runnable positiveAction,
                                             final String negativeActonTitle, final Runnable negativeAction,
                                             boolean isBackgroundClickable) {
        CitiBottomSheet errorSheet = new CitiBottomSheet(context);
        errorSheet.createBottomSheet("ERROR", title, message, AppResources.drawable.error_icon, positiveActionTitle, negativeActonTitle);
        errorSheet.setCancelable(isBackgroundClickable);
        errorSheet.setCanceledOnTouchOutside(isBackgroundClickable);
        errorSheet.setPrimaryButtonClickListener(buttonView -> {
            errorSheet.dismiss();
            if (positiveAction != null) {
                positiveAction.run();
            }
        });

        errorSheet.setSecondaryButtonClickListener(buttonView -> {
            errorSheet.dismiss();
            if (negativeAction != null) {
                negativeAction.run();
            }
        });
        errorSheet.show();
    }

    /**
     * Uses the rounded-corner theme, a "RETRY" tag and a down-arrow drawable. The close button
     * only dismisses, the left action is bound to the primary button and the right action to the
     * secondary button.
     */
    public void showDownArrowButtonErrorMessage(Context context, String title, String message,
                                                final String leftButtonTitle, final Runnable pressLeftButtonAction,
                                                final String rightButtontitle, final Runnable pressRightButtonAction,
                                                boolean isBackgroundClickable) {
        CitiBottomSheet errorSheet = new CitiBottomSheet(context,AppResources.style.citiRoundedCornerBottomSheetTheme);
        errorSheet.createBottomSheet("RETRY",title, message, AppResources.drawable.downarrow, AppResources.drawable.error_icon, leftButtonTitle, rightButtontitle);
        errorSheet.setCloseButtonClickListerner(buttonView -> {
            errorSheet.dismiss();
        });

        errorSheet.setPrimaryButtonClickListener(buttonView -> {
            errorSheet.dismiss();
            if (pressLeftButtonAction != null) {
                pressLeftButtonAction.run();
            }
        });

        errorSheet.setSecondaryButtonClickListener(buttonView -> {
            errorSheet.dismiss();
            if (pressRightButtonAction != null) {
                pressRightButtonAction.run();
            }
        });
        errorSheet.setCancelable(isBackgroundClickable);
        errorSheet.setCanceledOnTouchOutside(isBackgroundClickable);
        errorSheet.show();
    }

    /**
     * The positive label goes into the second label slot with the first left empty, which is why
     * the action is bound to the secondary listener.
     */
    protected void showSingleButtonErrorMessage(Context context, String title, String message,
                                                final String positiveActionTitle, final Runnable positiveAction,
                                                boolean isBackgroundClickable) {
        CitiBottomSheet errorSheet = new CitiBottomSheet(context);
        errorSheet.createBottomSheet("ERROR",title, message, AppResources.drawable.error_icon, "", positiveActionTitle);
        errorSheet.setCancelable(isBackgroundClickable);
        errorSheet.setCanceledOnTouchOutside(isBackgroundClickable);
        if (positiveAction == null) {
            errorSheet.setSecondaryButtonClickListener(buttonView -> {
                errorSheet.dismiss();
            });
        } else {
            errorSheet.setSecondaryButtonClickListener(buttonView -> {
                errorSheet.dismiss();
                positiveAction.run();
            });
        }
        errorSheet.show();

    }

    /**
     * Same layout as the public two-button variant, plus setdesc with the accessibility text.
     * handleException picks it when accessibility is enabled.
     */
    private void showDoubleButtonErrorMessage(Context context, String title, String message,
                                              final String positiveActionTitle, final Runnable positiveAction,
                                              final String negativeActonTitle, final Runnable negativeAction,
                                              boolean isBackgroundClickable, String description) {
        CitiBottomSheet errorSheet = new CitiBottomSheet(context);
        errorSheet.createBottomSheet("ERROR",title, message, AppResources.drawable.error_icon, positiveActionTitle, negativeActonTitle);
        errorSheet.setCancelable(isBackgroundClickable);
        errorSheet.setCanceledOnTouchOutside(isBackgroundClickable);
        errorSheet.setdesc(description);
        errorSheet.setPrimaryButtonClickListener(buttonView -> {
            errorSheet.dismiss();
            if (positiveAction != null) {
                positiveAction.run();
            }
        });

        errorSheet.setSecondaryButtonClickListener(buttonView -> {
            errorSheet.dismiss();
            if (negativeAction != null) {
                negativeAction.run();
            }
        });
        errorSheet.show();
    }

    /**
     * Accessibility counterpart of the single-button sheet. The label and action again use the
     * second slot and the secondary listener.
     */
    private void showSingleButtonErrorMessage(Context context, String title, String message,
                                              final String positiveActionTitle, final Runnable positiveAction,
                                              boolean isBackgroundClickable , String description) {
        CitiBottomSheet errorSheet = new CitiBottomSheet(context);
        errorSheet.createBottomSheet("ERROR",title, message, AppResources.drawable.error_icon, "", positiveActionTitle);
        errorSheet.setCancelable(isBackgroundClickable);
        errorSheet.setCanceledOnTouchOutside(isBackgroundClickable);
        errorSheet.setdesc(description);
        if (positiveAction == null) {
            errorSheet.setSecondaryButtonClickListener(buttonView -> {
                errorSheet.dismiss();
            });
        } else {
            errorSheet.setSecondaryButtonClickListener(buttonView -> {
                errorSheet.dismiss();
                positiveAction.run();
            });
        }
        errorSheet.show();
    }
    /**
     * Uses the key exactly as given, with no prefix, and returns the literal "Error" when content
     * is unset, the key is absent or the read fails.
     */
    public String getErrorContent(String key) {
        if (mErrorContent != null && mErrorContent.has(key)) {
            try {
                return mErrorContent.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "Error";
    }



}
