package payutils;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

import app.payment.qr.PaymentUtils;

/**
 * Account and card labels of the card payment review (DradeLinConfirmReviewFragment). Account numbers are shown by
 * their last four characters, as PaymentUtils.formatAccountNumber does for the other review screens.
 */
public class PayUtils {

    /** The mask shown before the last digits; empty when the content gives none. */
    public static String toMaskText(String maskSymbol) {
        return TextUtils.isEmpty(maskSymbol) ? "" : maskSymbol;
    }

    public static String maskCardNumber(String cardNumber) {
        return PaymentUtils.formatAccountNumber(cardNumber);
    }

    /** The spoken account label: the name, the mask and the last four digits (PaymentUtils.formatMaskedAccountLabel). */
    public static String formatAccountContentDescription(Context context, String name, String maskText, String accountNumber, String accountType) {
        return PaymentUtils.formatMaskedAccountLabel(context, name, maskText, accountNumber, null);
    }

    public static String formatAccountText(String countryCode, String name, String accountNumber, String accountType) {
        return name + " " + PaymentUtils.formatAccountNumber(accountNumber);
    }

    public static String formatCardDescription(String cardName, String maskedNumber) {
        return cardName + " " + maskedNumber;
    }

    /** Shows the error content's text for key (the key itself when the content lacks it). */
    public static void showErrorDialog(Context context, String key, JSONObject errorContent) {
        PaymentUtils.showErrorDialog(context, errorContent != null ? errorContent.optString(key, key) : key);
    }

    public static String formatCardText(String countryCode, String cardName, String maskedNumber) {
        return formatCardDescription(cardName, maskedNumber);
    }
}
