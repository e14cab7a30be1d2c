/*
 * Static helpers for the payment screens, covering four areas. They format amounts, dates, account
 * numbers and names for display and for screen readers. They read feature switches and per-type
 * payment settings from a RulesManager, usually by turning a rule's JSONObject into a
 * PaymentsRuleConfig with Gson. They build and show bottom sheets and dialogs whose buttons
 * dismiss the sheet before calling the caller's listener or ActionCallback. They also do small I/O
 * jobs such as decoding a barcode from a bitmap and saving a view as a JPEG through MediaStore.
 * Several amount formatters branch on the app-wide account currency in PaymentConstants rather
 * than on their own arguments, so the same call formats differently in an IDR setup. Most methods
 * take the rules manager, Gson, Context or session they need as arguments, while the static fields
 * at the top are shared by every caller.
 */
package app.payment.qr;

import rules.RulesManager;

import app.billpay.messages.EightTextHolder;
import app.billpay.messages.FourTextHolder;
import app.billpay.messages.PaymentDashboardResponse;

import accessibility.AccessibilityManager2;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableMap;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import app.bridge.KeyValueStore2;
import app.bridge.StorageSession;
import app.logging2.Logger2;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.ui.resmapper.AppResource;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiConfirmationView;
import com.renvetro.mobile.framework.ui.views.CitiDialogFragment;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.pay.data.model.AccountDetails2;
import com.renvetro.mobile.payment.pay.data.model.TransactionDetails;
import com.renvetro.mobile.payment.pay.view.ui.MismatchCurrencyCountrySheet;
import com.renvetro.mobile.payment.pay.view.ui.PaymentTooltipBottomSheet;
import com.renvetro.mobile.payment.transfer.p2p.data.request.InternalPayeeDomesticPayeeAccountDetailsResponse;
import com.renvetro.mobile.payment.transfer.p2p.data.request.ValidateAccountResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.BuildConfigHelper;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;
import com.ralvirio.mobile.domain_common.common.utils.DateUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;

import navigation2.DashboardView;

import ui.callback.ActionCallback;

import listeners.PaymentDialogListener;

import constants.PaymentConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Currency;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentUtils {

    /**
     * Uses the default locale's symbols and optional fraction digits, so 1234.5 formats as 1,234.5
     * and 2.0 as 2. With no 0 in the integer part of the pattern, 0.5 formats as .5.
     */
    private static final DecimalFormat amountFormat = new DecimalFormat("###,###.##");

    /**
     * Always two fraction digits and at least one integer digit: 1234.5 gives 1,234.50 and 0.5
     * gives 0.50. Like amountFormat, it uses the default locale's symbols, unlike the English
     * formats built per call below.
     */
    private static final DecimalFormat fixedAmountFormat = new DecimalFormat("###,##0.00");

    /**
     * Inserted by buildLogMessage between the timestamp and the tag, but only when non-empty.
     */
    private static String logPrefix = "";

    /**
     * Sorts display values by ascending display order, for example with Collections.sort.
     * getDisplayOrder must be non-null on both sides, or compareTo throws.
     */
    public static Comparator<PaymentsRuleConfig.DisplayValues> displayValuesComparator =
            new Comparator<PaymentsRuleConfig.DisplayValues>() {
                @Override
                public int compare(PaymentsRuleConfig.DisplayValues displayValues1, PaymentsRuleConfig.DisplayValues displayValues2) {
                    return displayValues1.getDisplayOrder().compareTo(displayValues2.getDisplayOrder());
                }
            };

    /**
     * Looks up a drawable by resource name in the app's own package. Resources.getIdentifier
     * returns 0 when no drawable has that name, so callers must treat 0 as not found.
     */
    public static int getDrawableIdByName(Context context, String name){
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * Maps a transfer type code and amount to a fixed description. Codes compare ignoring case, so
     * ('p2p', 5.0) gives the person-with-amount text. Any code other than P2P or UEN, and UEN with
     * a zero amount, fall to the merchant-without-amount branch. Both arguments must be non-null,
     * since methods are called on them directly.
     */
    public static String getPaymentTypeDescription(String transferTypeCode, Double payeeAmount) {
        String transferTypeDesc = "";

        if(transferTypeCode.equalsIgnoreCase("P2P") && !payeeAmount.equals(0.0) )
        {
            transferTypeDesc = "Payment To Person-With Amount Specified";
        }
        else if(transferTypeCode.equalsIgnoreCase("P2P") && payeeAmount.equals(0.0) )
        {
            transferTypeDesc = "Payment To Person-With No Specified Amount";
        }
        else if(transferTypeCode.equalsIgnoreCase("UEN") && !payeeAmount.equals(0.0))
        {
            transferTypeDesc = "Payment To Merchant-With Amount Specified";
        }
        else
        {
            transferTypeDesc = "Payment To Merchant-With No Specified Amount";
        }

        return transferTypeDesc;
    }

    /**
     * Outside an IDR setup this builds an English-symbol pattern, so (1234.5, 2) gives 1,234.50.
     * Precision 0 rounds half-even to whole units, so 2.5 gives 2. In an IDR setup, which is keyed
     * on the app-wide account currency and not on any argument, precision plays no part and the
     * text goes through the two CMUtils calls.
     */
    public static String formatAmountForDisplay(double amount, int precision) {

        String formattedBalance;

        if (TextUtils.equals(PaymentConstants.AccountCurrencyStrings.currencyCode, "IDR")) {
            // String.valueOf switches to scientific notation for large or tiny doubles (10000000.0
            // prints as 1.0E7). Such values are rewritten with two decimals before CMUtils sees
            // the text. The %.2f uses the default locale, so its decimal mark follows the device.
            String str = String.valueOf(amount);
            if (String.valueOf(amount).contains("E")) {
                str = String.format(Locale.getDefault(), "%.2f", amount);
            }
            // Both CMUtils calls are keyed on the account currency constant; the result of the
            // first is fed straight into the second.
            formattedBalance = CMUtils.getFormattedBalance(PaymentConstants.AccountCurrencyStrings.currencyCode, str, true);
            formattedBalance = CMUtils.inverseFormattedAmountValue(PaymentConstants.AccountCurrencyStrings.currencyCode, formattedBalance);

        } else {
            // buildAmountPattern(2) gives ###,###,###,###,##0.00. English symbols fix the output
            // to comma grouping and a dot decimal whatever the device locale.
            String pattern = buildAmountPattern(precision);

            DecimalFormat decimalFormat = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.ENGLISH));

            formattedBalance = decimalFormat.format(amount);

        }

        return formattedBalance;
    }

    /**
     * Works like formatAmountForDisplay, but outside an IDR setup the English-formatted text is
     * then rewritten with the separators configured for currencyCode. The IDR branch returns the
     * CMUtils output without that rewrite. rulesManager must be non-null on the non-IDR path,
     * because getCurrencySeparators reads it directly.
     */
    public static String formatAmountWithSeparators(double amount, int precision, RulesManager rulesManager, String currencyCode) {

        String formattedBalance;

        if (TextUtils.equals(PaymentConstants.AccountCurrencyStrings.currencyCode, "IDR")) {
            String str = String.valueOf(amount);
            if (String.valueOf(amount).contains("E")) {
                str = String.format(Locale.getDefault(), "%.2f", amount);
            }
            formattedBalance = CMUtils.getFormattedBalance(PaymentConstants.AccountCurrencyStrings.currencyCode, str, true);
            formattedBalance = CMUtils.inverseFormattedAmountValue(PaymentConstants.AccountCurrencyStrings.currencyCode, formattedBalance);

        } else {
            String pattern = buildAmountPattern(precision);

            DecimalFormat decimalFormat = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.ENGLISH));

            formattedBalance = decimalFormat.format(amount);

            // A currency with no configured entry gets comma and dot, which leaves the formatted
            // text as it is.
            SeparatorPair separatorPair = getCurrencySeparators(rulesManager, currencyCode);

            return normalizeSeparators(formattedBalance, separatorPair.getThousandSeparator(), separatorPair.getDecimalSeparator());
        }

        return formattedBalance;
    }

    /**
     * Formats for a specific currency. Outside an IDR setup every currency uses the English
     * pattern. Inside one, IDR or an empty or null code goes through the CMUtils pair with
     * precision ignored.
     */
    public static String formatAmountForCurrency(double amount, int precision, String currencyCode) {

        if (TextUtils.equals(PaymentConstants.AccountCurrencyStrings.currencyCode, "IDR")) {
            String str = String.valueOf(amount);
            if (String.valueOf(amount).contains("E")) {
                str = String.format(Locale.getDefault(), "%.2f", amount);
            }
            // Foreign currencies keep the plain pattern even in an IDR setup
            if (!TextUtils.isEmpty(currencyCode) && !TextUtils.equals(currencyCode, "IDR")) {
                return new DecimalFormat(buildAmountPattern(precision), DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(amount);
            }
            String formattedBalance = CMUtils.getFormattedBalance(PaymentConstants.AccountCurrencyStrings.currencyCode, str, true);
            return CMUtils.inverseFormattedAmountValue(PaymentConstants.AccountCurrencyStrings.currencyCode, formattedBalance);
        }

        return new DecimalFormat(buildAmountPattern(precision), DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(amount);
    }

    /**
     * Groups every three digits and keeps at least one integer digit. Precision appends that many
     * mandatory zeros after a dot, so 3 gives ...##0.000. Zero or negative precision leaves no
     * fraction part, and values are rounded to whole units.
     */
    private static String buildAmountPattern(int precision) {
        StringBuilder patternBuilder = new StringBuilder("###,###,###,###,##0");
        if (precision > 0) {
            patternBuilder.append(".");
            for (int i = 0; i < precision; i++) {
                patternBuilder.append("0");
            }
        }
        return patternBuilder.toString();
    }

    /**
     * Any non-null value other than exactly RESIDENT (case-sensitive) picks the non-resident
     * label; null counts as resident. selectedACCDetails must be non-null.
     */
    public static String getResidencyLabel(String countryType, AccountDetails2 selectedACCDetails) {
        String countryTypeLabel;
        if (countryType != null && !countryType.equals("RESIDENT")) {
            countryTypeLabel = selectedACCDetails.getNonResidentLabel();
        } else {
            countryTypeLabel = selectedACCDetails.getResidentLabel();
        }
        return countryTypeLabel;
    }

    /**
     * Returns the text after the first occurrence of separator, so ('a|b|c', '|') gives 'b|c'. A
     * missing or empty separator returns str unchanged. str must be non-null whenever separator is
     * non-empty.
     */
    public static String substringAfterSeparator(String str, String separator) {

        if (!TextUtils.isEmpty(separator)) {
            int index = str.indexOf(separator);
            if (index == -1) {
                return str;
            }
            // Skipping separator.length() makes multi-character separators work: ('key::value',
            // '::') gives 'value'.
            return str.substring(index + separator.length(), str.length());
        } else {
            return str;
        }
    }

    /**
     * Returns the text before the first occurrence, so ('a|b|c', '|') gives 'a'. A separator at
     * index 0 gives an empty string, and a missing or empty separator returns str.
     */
    public static String substringBeforeSeparator(String str, String separator) {

        if (!TextUtils.isEmpty(separator)) {
            int index = str.indexOf(separator);
            if (index == -1) {
                return str;
            }
            return str.substring(0, index);
        } else {
            return str;
        }
    }

    /**
     * Builds a screen-reader phrase from two string resources. The inner format fills currency and
     * symbol, and its result becomes the argument after amount in the outer currency format. Each
     * resource must take two string arguments.
     */
    public static String buildAccessibilityCurrencyLabel(Context context, String amount, String currency, String symbol) {
        return String.format(context.getString(AppResources.string.accessibility_currency), amount,
                String.format(context.getString(AppResources.string.accessibility_content_appending), currency, symbol));
    }

    /**
     * Produces 'millis | prefix | tag | message', or 'millis | tag | message' when logPrefix is
     * empty. The timestamp is taken when the text is built, not when it is written out.
     */
    public static String buildLogMessage(String tag, String message) {
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append(System.currentTimeMillis());
        if (!TextUtils.isEmpty(logPrefix)) {
            logBuilder.append(" | ");
            logBuilder.append(logPrefix);
        }
        return logBuilder.append(" | ").append(tag).append(" | ").append(message).toString();
    }

    /**
     * Joins with ' | ' and drops an empty side: ('a', 'b') gives 'a | b' and ('a', null) gives
     * 'a'. An empty base returns suffix as it is, which may be null or empty.
     */
    public static String appendWithPipe(String base, String suffix) {
        if (!TextUtils.isEmpty(base)) {
            if (!TextUtils.isEmpty(suffix)) {
                return base.concat(" | ").concat(suffix);
            } else {
                return base;
            }
        } else {
            return suffix;
        }
    }

    /**
     * Mirrors appendWithPipe with the prefix first: suffix 'b' and prefix 'a' give 'a | b'. An
     * empty suffix returns prefix unchanged, even when it is null.
     */
    public static String prependWithPipe(String suffix, String prefix) {
        if (!TextUtils.isEmpty(suffix)) {
            if (!TextUtils.isEmpty(prefix)) {
                return prefix.concat(" | ").concat(suffix);
            } else {
                return suffix;
            }
        } else {
            return prefix;
        }
    }

    /**
     * The payee label from a template's address lines: the label (when given) and the first line
     * on the first row, then the other two lines, as buildAddressLines joins them. Null lines give
     * null.
     */
    public static String buildMaskedPayeeLabel(String label, InternalPayeeDomesticPayeeAccountDetailsResponse.InternalDomesticPayee.PayeeAddressLines addressLines) {
        return addressLines == null ? null : buildAddressLines(label, addressLines.getAddressLine1(), addressLines.getAddressLine2(), addressLines.getAddressLine3(), null);
    }

    public static String buildAddressLines(String firstPart, String secondPart, String line2, String line3, String line4) {
        String firstLine = appendWithPipe(firstPart, secondPart);
        StringBuilder addressBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(firstLine)) {
            addressBuilder.append(firstLine);
            addressBuilder.append("<br>");
        }
        if (!TextUtils.isEmpty(line2)) {
            addressBuilder.append(line2);
            addressBuilder.append("<br>");
        }
        if (!TextUtils.isEmpty(line3)) {
            addressBuilder.append(line3);
            addressBuilder.append("<br>");
        }
        if (!TextUtils.isEmpty(line4)) {
            addressBuilder.append(line4);
        }
        return addressBuilder.toString();
    }

    /**
     * Converts a yyyy-MM-dd date, parsed in the default locale, to day and short month (dd MMM) in
     * US English. Empty input gives the empty-value constant. Parsing goes through DateUtils, so
     * its handling of unparseable text decides the outcome.
     */
    public static String formatDateForDisplay(String reviewScreenDate) {
        String dateSelected;

        if (!TextUtils.isEmpty(reviewScreenDate)) {
            DateUtils utils = new DateUtils();
            Date myDate = utils.getDateFromString(reviewScreenDate, "yyyy-MM-dd", Locale
                    .getDefault());
            dateSelected = utils.getFormattedDate("dd MMM", Locale.US, myDate);
        } else {
            dateSelected = PaymentConstants.DefaultStrings.emptyValue;
        }

        return dateSelected;
    }

    /**
     * Rewrites an English-formatted amount (comma grouping, dot decimal) into the given
     * separators. Dots are first parked as '&' so commas can become dots without clashing. With
     * thousandSep '.' and decimalSep ',', 1,234.56 becomes 1,234&56, then 1.234&56, then 1.234,56.
     * With ',' and '.' it comes back unchanged. Both separators must be non-null.
     */
    public static String normalizeSeparators(String amount, String thousandSep, String decimalSep) {
        // Mapping '.' to '#' turns the check into an equality test against one marker. The decimal
        // separator is tested the same way, with ',' as the character mapped.
        String actualThousandSep = thousandSep.replace(".", "#");
        String normalizedAmount = amount.replaceAll("\\.", "&");
        if (TextUtils.equals("#", actualThousandSep)) {
            normalizedAmount = normalizedAmount.replaceAll(",", "\\.");
        }

        String actualDecimalSeparator = decimalSep.replace(",", "#");

        if (TextUtils.equals("#", actualDecimalSeparator)) {
            // The decimal mark becomes decimalSep only when that separator is a comma.
            normalizedAmount = normalizedAmount.replaceAll("&", decimalSep);
        } else {
            // For any other decimal separator, the parked marks go back to a plain dot; the
            // escaped replacement produces a literal dot.
            normalizedAmount = normalizedAmount.replaceAll("&", "\\.");
        }

        return normalizedAmount;
    }

    /**
     * The "elvaVel" rule must exist as a JSONObject; otherwise the cast or toString() throws,
     * since nothing here catches it.
     */
    public static PaymentsRuleConfig loadElvaVelConfig(RulesManager rulesManager, Gson gson) {
        return gson.fromJson(((JSONObject) rulesManager.getRuleValue("elvaVel", null))
                .toString(), PaymentsRuleConfig.class);
    }

    /**
     * Reads the ropConfig rule as a JSON array of RopConfig. A missing rule, a value that is not
     * an array or bad JSON is printed and gives null.
     */
    private static PaymentsRuleConfig.RopConfig[] loadRopConfig(RulesManager rulesManager, Gson gson) {
        try {
            return gson.fromJson(((JSONArray) rulesManager.getRule("ropConfig")).toString(),
                    PaymentsRuleConfig.RopConfig[].class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the value of the first RopConfig, in array order, whose currency codes contain
     * currencyCode. The ropConfig rule must parse to a non-empty array, since the result is
     * iterated and indexed without a null or length check.
     */
    public static String resolveRopCurrencyValue(RulesManager rulesManager, Gson gson, String currencyCode) {
        PaymentsRuleConfig.RopConfig[] currencyConfigArray = loadRopConfig(rulesManager, gson);
        for (PaymentsRuleConfig.RopConfig ropConfig : currencyConfigArray) {
            if (ropConfig.getCurrencyCodes().contains(currencyCode)) {
                return ropConfig.getValue();
            }

        }
        // Reached only when no entry matched, so the first element acts as the default.
        return currencyConfigArray[0].getValue();
    }

    /**
     * Splits elvaVel.QRScanExpiryDateFormat on commas: 'MM/yy,MM/yyyy' gives [MM/yy, MM/yyyy].
     * Entries are not trimmed, so 'MM/yy, MM/yyyy' yields ' MM/yyyy'. The list from Arrays.asList
     * is fixed-size, so callers cannot add or remove entries. A null rulesManager or an empty rule
     * gives null, not an empty list.
     */
    public static List<String> getElvaVelDateFormats(RulesManager rulesManager){
        if(rulesManager!=null && !TextUtils.isEmpty(rulesManager.getRuleString("elvaVel",
                "QRScanExpiryDateFormat"))) {
            String dateFormatStr = rulesManager.getRuleString("elvaVel",
                    "QRScanExpiryDateFormat");
            List<String> dateFormats = Arrays.asList(dateFormatStr.split(","));
            return dateFormats;
        } else {
            return null;
        }
    }

    /**
     * The CO-specific rule is read only when the master switch isCOFeatureRuleCheckEnabled is on
     * and the customer is CO. Every other combination falls back to isElvaVelEnabled. A null
     * rulesManager means disabled.
     */
    public static boolean isElvaVelEnabledForCo(RulesManager rulesManager, boolean isCOCustomer){

        if(rulesManager!=null) {
            boolean isElvaVelRuleCheckEnable =
                    RuleUtils.isFeatureRuleEnable("isCOFeatureRuleCheckEnabled", rulesManager);
            String elvaVelCoRuleName = "isElvaVelEnabled";
            if(isElvaVelRuleCheckEnable && isCOCustomer){
                elvaVelCoRuleName = "isElvaVelCOCustomerEnabled";
            }

            return RuleUtils.isFeatureRuleEnable(elvaVelCoRuleName, rulesManager);

        } else {
            return false;
        }
    }

    /**
     * Reads the isElvaVelVPAQREnabled feature rule; a null rulesManager counts as off.
     */
    public static boolean isElvaVelVpaQrEnabled(RulesManager rulesManager){

        if(rulesManager!=null) {

            return RuleUtils.isFeatureRuleEnable("isElvaVelVPAQREnabled", rulesManager);

        } else {
            return false;
        }
    }

    /**
     * Reads the isVPAProxyEnabled feature rule; a null rulesManager counts as off.
     */
    public static boolean isVpaProxyEnabled(RulesManager rulesManager){

        if(rulesManager!=null) {

            return RuleUtils.isFeatureRuleEnable("isVPAProxyEnabled", rulesManager);

        } else {
            return false;
        }
    }

    /**
     * True only when elvaVel.scanQRConfig.qrScheme is exactly "paynow", case-sensitive. A
     * missing rule, a non-object rule or a null argument all give false.
     */
    public static boolean isScanQrPayNowEnabled(RulesManager rulesManager, Gson gson) {
        boolean isPayNowQr = false;

        if (rulesManager != null && gson != null) {
            Object elvaVelObj = rulesManager.getRuleValue("elvaVel", null);
            if (elvaVelObj instanceof JSONObject) {
                JSONObject scanQrConfigJson = ((JSONObject) elvaVelObj).optJSONObject("scanQRConfig");
                if (scanQrConfigJson != null) {
                    PaymentsRuleConfig.ScanQrConfig scanQrConfig = gson.fromJson(scanQrConfigJson.toString(),
                            PaymentsRuleConfig.ScanQrConfig.class);
                    if (scanQrConfig != null && scanQrConfig.getQrScheme() != null
                            && TextUtils.equals("paynow", scanQrConfig.getQrScheme())) {
                        isPayNowQr = true;
                    }
                }
            }
        }
        return isPayNowQr;
    }

    /**
     * Chooses which feature rule decides deep-link payments. Exactly WEB_TO_APP (case-sensitive)
     * reads enableWebToAppPayments. Any other value, null or empty, reads enableAppToAppPayments.
     * rulesManager is passed to RuleUtils without a null check.
     */
    public static boolean isWebOrAppToAppEnabled(String deeplinkType, RulesManager rulesManager){
        String ruleToCheck = "enableAppToAppPayments";

        if(!TextUtils.isEmpty(deeplinkType) && deeplinkType.equals("WEB_TO_APP")){
            ruleToCheck = "enableWebToAppPayments";
        }

        return RuleUtils.isFeatureRuleEnable(ruleToCheck, rulesManager);
    }

    /**
     * True only when the payment type's settings turn on the address character limit and
     * addressFieldMaxCharLimit is positive. A missing limit rule gives 0 and so false.
     */
    public static boolean isAddressLimitApplicable(int paymentType, boolean isAdhoc, RulesManager rulesManager, Gson gson) {

        boolean isPaymentEnabled = isPaymentConfigEnabled(paymentType, isAdhoc, rulesManager, gson);

        int limit = getAddressFieldMaxLength(rulesManager);

        return (isPaymentEnabled && limit>0);
    }

    /**
     * loadPaymentRuleConfig returns an empty PaymentsRuleConfig on failure, so an unreadable rule
     * reports what isAddressCharLimitEnabled gives for an empty config.
     */
    private static boolean isPaymentConfigEnabled(int paymentType, boolean isAdhoc, RulesManager rulesManager, Gson gson){
        PaymentsRuleConfig paymentsRuleConfig = loadPaymentRuleConfig(paymentType, isAdhoc, rulesManager, gson);

        return paymentsRuleConfig!= null && paymentsRuleConfig.isAddressCharLimitEnabled();
    }

    /**
     * The global address character limit, or 0 when the rules manager or the
     * addressFieldMaxCharLimit rule is absent. The rule is looked up twice, once for the null
     * check and once for the value.
     */
    public static int getAddressFieldMaxLength(RulesManager rulesManager){
        int fieldMaxLength = 0;
        if(rulesManager!=null && rulesManager.getRuleInteger("addressFieldMaxCharLimit")!=null) {
            fieldMaxLength = rulesManager.getRuleInteger("addressFieldMaxCharLimit").intValue();
        }
        return fieldMaxLength;
    }

    /** A six-digit bank code as "###-###" (the mask the bank list uses); other codes unchanged. */
    public static String formatBankCode(String bankCode) {
        if (bankCode != null && bankCode.length() == 6 && TextUtils.isDigitsOnly(bankCode)) {
            return bankCode.substring(0, 3) + "-" + bankCode.substring(3);
        }
        return bankCode;
    }

    /** True for non-empty all-digit text, which the bank search sends as a bank code. */
    public static boolean isBankCode(String text) {
        return !TextUtils.isEmpty(text) && TextUtils.isDigitsOnly(text);
    }

    /**
     * True only when both the DVP toggle in the paymentDashboard feature config and the
     * isDVPTransactionsToggle rule are on. A config that is not an object, a missing dashboard
     * section or a JSON syntax error gives false. Other exceptions are not caught here.
     */
    public static boolean isDvpTransactionsEnabled(RulesManager rules, Gson gson) {
        boolean isDVPEnabled = false;

        if (rules != null && gson !=null) {

            // getFeatureConfig can return any type; only a JSONObject is converted, and anything
            // else leaves the result false.
            Object dashboardObj = rules.getFeatureConfig("paymentDashboard");
            if (dashboardObj instanceof JSONObject) {
                JSONObject dashboardRuleConfigJson  = (JSONObject) dashboardObj;
                try {

                    PaymentDashboardResponse paymentDashboardResponse = gson.fromJson(dashboardRuleConfigJson.toString(),
                            PaymentDashboardResponse.class);
                    if(paymentDashboardResponse.getPaymentDashboard()!=null
                            && paymentDashboardResponse.getPaymentDashboard().isDVPTransactionsToggle()) {
                        // The dashboard flag gates the rule, so the rule is not read at all when
                        // the flag is off.
                        isDVPEnabled = rules.isRuleEnabled("isDVPTransactionsToggle");
                    }
                } catch (JsonSyntaxException e) {
                    isDVPEnabled= false;
                    Logger2.error("isDVPTransactionsToggleEnabled", e.getMessage());
                }

            }
        }
        return isDVPEnabled;
    }

    /**
     * True only when the paymentDashboard config's flag for this theme and the theme's feature
     * rule are both on. A JSON syntax error is logged and gives false.
     */
    public static boolean isAngBaoThemeEnabled(RulesManager rules, Gson gson) {
        boolean result = false;

        if (rules != null && gson !=null) {

            Object dashboardObj = rules.getFeatureConfig("paymentDashboard");

            if (dashboardObj instanceof JSONObject) {
                JSONObject dashboardRuleConfigJson  = (JSONObject) dashboardObj;

                try {

                    PaymentDashboardResponse paymentDashboardResponse = gson.fromJson(dashboardRuleConfigJson.toString(),
                            PaymentDashboardResponse.class);
                    if (paymentDashboardResponse.getPaymentDashboard().isAngbaoEnabled() &&
                            RuleUtils.isFeatureRuleEnable("isAngBao2026ThemeEnabled", rules)) {
                        result = true;
                    }
                } catch (JsonSyntaxException e) {
                    result= false;
                    Logger2.error("isAngbaoEnabled", e.getMessage());
                }

            }

        }

        return result;
    }

    /**
     * Reads the enhancePayAPIErrorCodeHandling feature rule; null rules counts as off.
     */
    public static boolean isErrorCodeHandlingEnabled(RulesManager rules) {

        return (rules != null && RuleUtils.isFeatureRuleEnable("enhancePayAPIErrorCodeHandling", rules));
    }

    /**
     * Either of two paths can show the fraud alert. One is the displayPOTBasedFraudAlert rule
     * together with the type's POT-based flag. The other is the ForPredefined rule together with
     * the type's predefined flag. Example: the general rule and the type flag both on give true
     * even when both predefined settings are off. rulesManager reaches RuleUtils without a null
     * check.
     */
    public static boolean isFraudAlertEnabled(int paymentType, boolean isAdhoc, RulesManager rulesManager, Gson gson){
        PaymentsRuleConfig paymentsRuleConfig = loadPaymentRuleConfig(paymentType, isAdhoc, rulesManager, gson);

        boolean isPOTBasedFraudEnabled = paymentsRuleConfig!= null && paymentsRuleConfig.isPotBasedFraudAlertEnabled();
        boolean isPOTBasedFraudForPredefinedEnabled = paymentsRuleConfig!= null && paymentsRuleConfig.isPotBasedFraudAlertForPredefinedEnabled();

        boolean result = (RuleUtils.isFeatureRuleEnable("displayPOTBasedFraudAlert", rulesManager)
                && isPOTBasedFraudEnabled)||
                (RuleUtils.isFeatureRuleEnable("displayPOTBasedFraudAlertForPredefined", rulesManager)
                        && isPOTBasedFraudForPredefinedEnabled);

        return result;
    }

    /**
     * Maps a transaction type code and the ad hoc flag to the rule holding its PaymentsRuleConfig,
     * then parses that rule's JSONObject with Gson. Paired codes share a rule: 2 and 103 bills, 12
     * and 104 external domestic, 7 and 14 cross-border, 101 and 102 prepaid bills. Types 1, 3, 4,
     * 5, 17, 19 and 20 ignore isAdhoc, and unknown codes read the tboa rule. For every listed code
     * the rule names match getPaymentActionName.
     */
    public static PaymentsRuleConfig loadPaymentRuleConfig(int transactionType, boolean isAdhoc, RulesManager rulesManager, Gson gson){
        PaymentsRuleConfig paymentsRuleConfig;
        try {
            switch (transactionType){
                case 1:
                    paymentsRuleConfig = gson.fromJson(((JSONObject) rulesManager.getRuleValue("payNow",
                            null)).toString(), PaymentsRuleConfig.class);
                    break;
                case 2:
                case 103:
                    if(isAdhoc) {
                        paymentsRuleConfig = gson.fromJson(((JSONObject) rulesManager.getRuleValue("payBillsAdhoc",
                                null)).toString(), PaymentsRuleConfig.class);
                    } else {
                        paymentsRuleConfig = gson.fromJson(((JSONObject) rulesManager.getRuleValue("payBills",
                                null)).toString(), PaymentsRuleConfig.class);
                    }
                    break;
                case 11:
                    if(isAdhoc) {
                        paymentsRuleConfig = gson.fromJson(((JSONObject) rulesManager.getRuleValue("payAdhocInternalDomestic",
                                null)).toString(), PaymentsRuleConfig.class);
                    } else {
                        paymentsRuleConfig = gson.fromJson(((JSONObject) rulesManager.getRuleValue("payInternalDomestic",
                                null)).toString(), PaymentsRuleConfig.class);
                    }
                    break;
                case 12:
                case 104:
                    if(isAdhoc) {
                        paymentsRuleConfig = gson.fromJson(((JSONObject) rulesManager.getRuleValue("payAdhocExternalDomestic",
                                null)).toString(), PaymentsRuleConfig.class);
                    } else {
                        paymentsRuleConfig = gson.fromJson(((JSONObject) rulesManager.getRuleValue("payExternalDomestic",
                                null)).toString(), PaymentsRuleConfig.class);
                    }
                    break;
                case 15:
                    if(isAdhoc) {
                        paymentsRuleConfig = gson.fromJson(((JSONObject) rulesManager.getRuleValue("payExternalBankCCAdhoc",
                                null)).toString(), PaymentsRuleConfig.class);
                    } else {
                        paymentsRuleConfig = gson.fromJson(((JSONObject) rulesManager.getRuleValue("payExternalBankCC",
                                null)).toString(), PaymentsRuleConfig.class);
                    }
                    break;
                case 3:
                    paymentsRuleConfig = gson.fromJson(((JSONObject) rulesManager.getRuleValue("payOwnCards",
                            null)).toString(), PaymentsRuleConfig.class);
                    break;
                case 4:
                    paymentsRuleConfig = gson.fromJson(((JSONObject) rulesManager.getRuleValue("payLoans",
                            null)).toString(), PaymentsRuleConfig.class);
                    break;
                case 7:
                case 14:
                    if(isAdhoc) {
                        paymentsRuleConfig = gson.fromJson(((JSONObject) rulesManager.getRuleValue("payAdhocCrossBorder",
                                null)).toString(), PaymentsRuleConfig.class);
                    } else {
                        paymentsRuleConfig = gson.fromJson(((JSONObject) rulesManager.getRuleValue("payCrossBorder",
                                null)).toString(), PaymentsRuleConfig.class);
                    }
                    break;
                case 13:
                    if(isAdhoc) {
                        paymentsRuleConfig = gson.fromJson(((JSONObject) rulesManager.getRuleValue("payAdhocCitiGlobal",
                                null)).toString(), PaymentsRuleConfig.class);
                    } else {
                        paymentsRuleConfig = gson.fromJson(((JSONObject) rulesManager.getRuleValue("payCitiGlobal",
                                null)).toString(), PaymentsRuleConfig.class);
                    }
                    break;
                case 5:
                    paymentsRuleConfig = gson.fromJson(((JSONObject) rulesManager.getRuleValue("tboa",
                            null)).toString(), PaymentsRuleConfig.class);
                    break;
                case 20:
                    paymentsRuleConfig = gson.fromJson(((JSONObject) rulesManager.getRuleValue("fps",
                            null)).toString(), PaymentsRuleConfig.class);
                    break;
                case 17:
                    paymentsRuleConfig = gson.fromJson(((JSONObject) rulesManager.getRuleValue("payID",
                            null)).toString(), PaymentsRuleConfig.class);
                    break;
                case 19:
                    paymentsRuleConfig = gson.fromJson(((JSONObject) rulesManager.getRuleValue("payLorviLin",
                            null)).toString(), PaymentsRuleConfig.class);
                    break;
                case 101:
                case 102:
                    if(isAdhoc) {
                        paymentsRuleConfig = gson.fromJson(((JSONObject) rulesManager.getRuleValue("payAdhocPrepaidBills",
                                null)).toString(), PaymentsRuleConfig.class);
                    } else {
                        paymentsRuleConfig = gson.fromJson(((JSONObject) rulesManager.getRuleValue("payPrepaidBills",
                                null)).toString(), PaymentsRuleConfig.class);
                    }
                    break;
                default:
                    paymentsRuleConfig = gson.fromJson(((JSONObject) rulesManager.getRuleValue("tboa",
                            null)).toString(), PaymentsRuleConfig.class);
                    break;

            }

        } catch (Exception e) {

            // A missing rule (a null cast, then toString), a rule that is not a JSONObject, a null
            // gson or bad JSON all give a fresh default PaymentsRuleConfig instead of null.
            paymentsRuleConfig = new PaymentsRuleConfig();
        }
        return paymentsRuleConfig;
    }

    /**
     * Shows the nickname with the last four characters of the masked number through the acc_number
     * resource, so '1234XXXX5678' contributes '5678'. Values of four or fewer characters are used
     * whole. accountFirst4Last4 must be non-null.
     */
    public static String formatMaskedAccountNumber(Context context, String accountFirst4Last4, String nickName){

        String accNo = accountFirst4Last4.length() > 4 ? accountFirst4Last4.substring(
                accountFirst4Last4.length() - 4) : accountFirst4Last4;

        return String.format(context.getString(
                AppResources.string.acc_number), nickName, accNo);

    }

    /**
     * Produces 'label value-tail': ('1234567890', 4, 'Acc') gives 'Acc 7890'. A value no longer
     * than charCount is kept whole. charCount must not be negative, or substring would start past
     * the end.
     */
    public static String formatWithTrailingChars(String value, int charCount, String label) {
        return String.format("%1$s %2$s", label,
                value.length() > charCount ? value.substring(value.length() - charCount) : value);
    }

    /**
     * The name parts joined by one space, each trimmed; null or empty parts are left out.
     */
    public static String formatDisplayName(String name, String otherName) {
        StringBuilder displayName = new StringBuilder();
        for (String part : new String[]{name, otherName}) {
            if (!TextUtils.isEmpty(part)) {
                if (displayName.length() > 0) {
                    displayName.append(' ');
                }
                displayName.append(part.trim());
            }
        }
        return displayName.toString();
    }

    /**
     * Masks a payee name for confirmation screens. The validated beneficiary name wins over the
     * stored payee name, and with neither the result is empty. The first name is shown in part,
     * and the middle and last names as initials with a dot.
     */
    public static String getMaskedPayeeName(ValidateAccountResponse.BeneficiaryName validatedName,
                                            InternalPayeeDomesticPayeeAccountDetailsResponse.InternalDomesticPayee.AccountHolderName payeeName) {
        String middleName;
        String firstName;
        String lastName;
        if (validatedName != null) {
            middleName = validatedName.getMiddleName();
            firstName = validatedName.getFirstName();
            lastName = validatedName.getLastName();
        } else if (payeeName != null) {
            middleName = payeeName.getMiddleName();
            firstName = payeeName.getFirstName();
            lastName = payeeName.getLastName();
        } else {
            middleName = "";
            lastName = "";
            firstName = "";
        }

        StringBuilder maskedBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(firstName)) {
            int length = firstName.length();
            // Up to four letters: the first letter, then one star for each remaining letter, so
            // 'Abcd' gives 'A***'.
            if (length <= 4) {
                maskedBuilder.append(firstName.charAt(0));
                for (int i = 1; i < length; i++) {
                    maskedBuilder.append("*");
                }
            } else if (length <= 7) {
                for (int i = 0; i <= length - 5; i++) {
                    maskedBuilder.append(firstName.charAt(i));
                }
                maskedBuilder.append("***");
                maskedBuilder.append(firstName.charAt(length - 1));
            } else {
                // Eight or more letters: three leading letters, three stars and the last letter,
                // so the stars no longer match the hidden length. 'Abcdefghij' gives 'Abc***j'.
                maskedBuilder.append(firstName.substring(0, 3));
                maskedBuilder.append("***");
                maskedBuilder.append(firstName.charAt(length - 1));
            }
        }
        // Middle and last names each add a space, their first character and a dot, so the full
        // result looks like 'Ab***f M. L.'.
        if (middleName != null && middleName.length() > 0) {
            maskedBuilder.append(" ");
            maskedBuilder.append(middleName.charAt(0));
            maskedBuilder.append(".");
        }
        if (lastName != null && lastName.length() > 0) {
            maskedBuilder.append(" ");
            maskedBuilder.append(lastName.charAt(0));
            maskedBuilder.append(".");
        }
        return maskedBuilder.toString();
    }

    /**
     * Fills key and value into the account_details_with_one_newline resource, and the resource
     * decides the layout.
     */
    public static String formatAccountDetailsLine(Context context, String key, String value) {
        return String.format(
                context.getString(AppResources.string.account_details_with_one_newline),
                key,
                value);
    }

    /**
     * A non-null accNo is used as given; otherwise the last four characters of customerAccNo fill
     * the tail slot. With both null, only accountFirst4Last4 is returned, without the currency.
     */
    public static String formatMaskedAccountLabel(Context context, String accountFirst4Last4,
                                                  String currency,
                                                  String customerAccNo, String accNo) {

        if (accNo != null) {
            return String.format(context.getString(AppResources.string.acc_number_with_masked),
                    accountFirst4Last4, currency, accNo);

        } else if (customerAccNo != null) {
            return String.format(context.getString(AppResources.string.acc_number_with_masked),
                    accountFirst4Last4, currency, customerAccNo.length() > 4 ?
                            customerAccNo.substring(
                                    customerAccNo.length() - 4) : customerAccNo);

        } else {

            return accountFirst4Last4;
        }

    }
    /**
     * Uses the same selection as formatMaskedAccountLabel, with nickName in the middle slot.
     * isPipeSeparated picks the pipe variant of the resource.
     */
    public static String formatMaskedAccountWithPipe(Context context, String accountFirst4Last4,
                                                     String nickName,
                                                     String customerAccNo, String accNo,
                                                     boolean isPipeSeparated
    ) {

        if (accNo != null) {
            return String.format(context.getString(isPipeSeparated ? AppResources.string.acc_number_with_pipe_masked
                    : AppResources.string.acc_number_with_masked), accountFirst4Last4,
                    nickName, accNo);

        } else if (customerAccNo != null) {
            return String.format(context.getString(isPipeSeparated ? AppResources.string.acc_number_with_pipe_masked
                    : AppResources.string.acc_number_with_masked), accountFirst4Last4,
                    nickName, customerAccNo.length() > 4 ?
                            customerAccNo.substring(
                                    customerAccNo.length() - 4) : customerAccNo);

        } else {

            return accountFirst4Last4;
        }

    }

    /**
     * Fills '[a]' with the masked number and '[n]' with the account number. A non-null actualAccNo
     * is spaced out in full, so '1234' gives '1 2 3 4'. Otherwise a customerAccNo longer than four
     * characters gives its last four unspaced, while one of four or fewer is spaced. With both
     * null, accountFirst4Last4 is returned without the template.
     */
    public static String maskAccountNumber(String strWithIncludedCharacters, String accountFirst4Last4,
                                           String customerAccNo, String actualAccNo) {

        if (actualAccNo != null) {
                return strWithIncludedCharacters.replace("[a]", accountFirst4Last4).replace(
                        "[n]", spaceOutCharacters(actualAccNo));

        } else if (customerAccNo != null) {

                return strWithIncludedCharacters.replace("[a]", accountFirst4Last4).replace(
                        "[n]", customerAccNo.length() > 4 ? customerAccNo.substring(
                                customerAccNo.length() - 4) : spaceOutCharacters(customerAccNo));

        } else {

            return accountFirst4Last4;
        }
    }

    /**
     * Adds a space after every character except the last, because the lookahead (?!$) skips the
     * final one. So '1234' gives '1 2 3 4' with no trailing space. Null gives an empty string.
     */
    public static String spaceOutCharacters(String str) {

        if(str!=null) {
            String strWithSpace = str.replaceAll(".(?!$)", "$0 ");
            return strWithSpace;
        }
        return "";
    }

    /**
     * An empty address returns only the spaced account number, and an empty account returns only
     * the address. Otherwise '[a]' becomes the address plus ' | ' and '[n]' the spaced account:
     * template '[a][n]', address 'Home' and account '12' give 'Home | 1 2'. The template is used
     * only in this last case.
     */
    public static String replaceAddressPlaceholders(String templateWithPlaceholders, String address, String returnAccNo) {

        if (TextUtils.isEmpty(address)) {
            return spaceOutCharacters(returnAccNo);
        }

        if (TextUtils.isEmpty(returnAccNo)) {
            return address;
        }

        String addressWithSep = address.concat(" | ");
        String formattedAccount = spaceOutCharacters(returnAccNo);

        String strWithAddress = templateWithPlaceholders.replace("[a]", addressWithSep);
        String strWithAddressAndAcc   = strWithAddress.replace("[n]", formattedAccount);

        return strWithAddressAndAcc;
    }

    /**
     * Prefixes the account currency with its symbol and any other code as it is, then a space and
     * formatAmountForDisplay's text. currencyCode must be non-null unless it equals the account
     * currency, since concat is called on it.
     */
    public static String formatAmountWithCurrency(String currencyCode, double amount, int decimalPrecision) {

        String currencyDesc = TextUtils.equals(currencyCode, PaymentConstants.AccountCurrencyStrings.currencyCode) ? PaymentConstants.AccountCurrencyStrings.currencySymbol:
                currencyCode;

        String formattedAmount = PaymentUtils.formatAmountForDisplay(amount, decimalPrecision);

        String formattedAmountWithCurrency = currencyDesc.concat(" ").concat(formattedAmount);

        return formattedAmountWithCurrency;
    }

    /**
     * Uses the same prefixing, but the amount goes through formatAmountWithSeparators, so outside
     * an IDR setup the currency's configured separators apply.
     */
    public static String formatCurrencyAmountWithSymbol(String currencyCode, double amount, int decimalPrecision, RulesManager rulesManager) {

        String currencyDesc = TextUtils.equals(currencyCode, PaymentConstants.AccountCurrencyStrings.currencyCode) ? PaymentConstants.AccountCurrencyStrings.currencySymbol:
                currencyCode;

        String formattedAmount = PaymentUtils.formatAmountWithSeparators(amount, decimalPrecision, rulesManager, currencyCode);

        String formattedAmountWithCurrency = currencyDesc.concat(" ").concat(formattedAmount);

        return formattedAmountWithCurrency;
    }

    /**
     * Formats with the shared two-decimal fixedAmountFormat, then passes the text through
     * CMUtils.inverseFormattedAmountValue with an empty currency code.
     */
    public static String formatAmountTwoDecimals(double amount) {
        String formattedAmount = CMUtils.inverseFormattedAmountValue("", fixedAmountFormat.format(amount));
        return formattedAmount;
    }
    /**
     * Formats with the shared amountFormat (up to two optional decimals), then passes the text
     * through the same CMUtils call with an empty currency.
     */
    public static String formatAmountWholeDecimals(double amount) {
        String formattedAmount = CMUtils.inverseFormattedAmountValue("", amountFormat.format(amount));
        return formattedAmount;
    }


    /**
     * Looks up the separators for currencyCode in the currencyConfig rule's currencyConfigValues
     * array, taking the first entry whose currencyCode matches exactly. An entry that is not an
     * object or lacks a key is printed and skipped, and the scan goes on. No match, or a rule that
     * is not a JSONArray, gives comma grouping and a dot decimal. rulesManager must be non-null.
     */
    public static SeparatorPair getCurrencySeparators(RulesManager rulesManager, String currencyCode) {

        if (rulesManager.getRuleValue("currencyConfig", "currencyConfigValues") != null
                && rulesManager.getRuleValue("currencyConfig", "currencyConfigValues") instanceof JSONArray) {
            JSONArray currencyConfigs = (JSONArray) rulesManager
                    .getRuleValue("currencyConfig", "currencyConfigValues");
            for (int i = 0; i < currencyConfigs.length(); i++) {
                JSONObject jObj = null;
                try {
                    jObj = currencyConfigs.getJSONObject(i);
                    if (TextUtils.equals(jObj.getString("currencyCode"), currencyCode)) {
                        return new SeparatorPair(jObj.getString("AMOUNT_thousandSeparator"),
                                jObj.getString("AMOUNT_decimalSeparator"));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return new SeparatorPair(",", ".");
    }

    /**
     * Reads one field of the global rule as text; org.json's optString gives an empty string for a
     * missing key. The global rule must exist as a JSONObject, since the cast result is used
     * directly.
     */
    public static String getGlobalOptString(RulesManager rulesManager, String ruleToRead ){
        return ((JSONObject) rulesManager.getRuleValue("global", null)).optString(ruleToRead);
    }

    /**
     * Parses crossBorderCurrencies.currencyList into CurrencyList items. The TypeToken keeps the
     * generic element type for Gson. A missing or empty array gives a new empty ArrayList, and a
     * value that is not a JSONArray fails the cast.
     */
    public static List<PaymentsRuleConfig.CurrencyList> getCrossBorderCurrencyList(RulesManager rulesManager, Gson gson) {

        List<PaymentsRuleConfig.CurrencyList> currencyList = new ArrayList<>();

        JSONArray currencyArray = (JSONArray) rulesManager.getRuleValue("crossBorderCurrencies", "currencyList");
        if (currencyArray != null && currencyArray.length() > 0) {
            Type listType = new TypeToken<List<PaymentsRuleConfig.CurrencyList>>() {
            }.getType();
            currencyList = gson.fromJson(currencyArray.toString(), listType);
        }

        return currencyList;
    }

    /**
     * Empty or null text becomes the four-character mask placeholder; anything else is returned
     * unchanged.
     */
    public static String maskIfEmpty(String maskingString) {

        return TextUtils.isEmpty(maskingString) ? "\u2022\u2022\u2022\u2022" : maskingString;

    }

    /**
     * Returns the last four characters, or an empty string for null or empty input; the empty
     * check keeps null away from lastFourDigits.
     */
    public static String formatAccountNumber(String accountNumber) {
        return TextUtils.isEmpty(accountNumber) ? "" : lastFourDigits(accountNumber);
    }

    /**
     * Returns the last four characters: '1234567' gives '4567'. Four or fewer characters are
     * returned whole. maskedStr must be non-null.
     */
    public static String lastFourDigits(String maskedStr){

        String lastFourDigitsStr = maskedStr;
        int charactersToBeFetched = 4;

        if (maskedStr.length() > charactersToBeFetched) {
                lastFourDigitsStr = lastFourDigitsStr.substring(maskedStr.length() - charactersToBeFetched);
            }

        return lastFourDigitsStr;
    }

    /**
     * Returns the first three characters: 'ABCDE' gives 'ABC'. Null is returned as null and
     * shorter text unchanged, so callers must allow a null result.
     */
    public static String firstThreeChars(String maskedStr){

        String charsStr = maskedStr;
        int charactersToBeFetched = 3;

        if (maskedStr!=null && maskedStr.length() >= charactersToBeFetched) {
            charsStr = charsStr.substring(0, charactersToBeFetched);
        }

        return charsStr;
    }

    /**
     * When isEnabled is true and value is non-null, a non-empty label gives
     * String.format(template, label, value), and an empty label gives value alone. For example,
     * template '%s: %s', label 'Ref' and value '42' give 'Ref: 42'. In every other case label is
     * returned, possibly null.
     */
    public static String formatOptionalValue(String value, String label, String template, boolean isEnabled) {
        return isEnabled && value != null ? !TextUtils.isEmpty(label) ? String.format(template, label, value) : value : label;
    }

    /**
     * Scans the list in order and returns the first item the matcher accepts. A null list, a null
     * matcher or no match all give null, so a matched null element looks the same as no match.
     */
    public static <T> T findFirst(List<T> items, ItemMatcher<T> matcher) {
        if (items != null && matcher != null) {
            for (T item : items) {
                if (matcher.get(item)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * The one type constant compared here (ignoring case) always gives 'New'. Any other type
     * reports New or Existing from isNewCustomer. type must be non-null.
     */
    public static String getQrCustomerType(String type, boolean isNewCustomer) {

        String customerType = "";

        if (type.equalsIgnoreCase("PROMPT_PAY_MOBILE")) {

            customerType = "New";

        } else {
            customerType = getCustomerTypeLabel(isNewCustomer);
        }

        return customerType;
    }

    private static String getCustomerTypeLabel(boolean isNewCustomer) {
        return isNewCustomer ? "New" : "Existing";
    }

    /**
     * Puts a space after every fourth character: '1234567890123456' gives '1234 5678 9012 3456 ',
     * with a trailing space because the length is a multiple of four. '123456' gives '1234 56'.
     * cardNumber must be non-null.
     */
    public static String formatCardNumberGroups(String cardNumber) {

        String formattedCardNumber = "";

        // Spaces already in the input are removed first, so existing grouping is rebuilt rather
        // than doubled.
        char[] cardChars = (cardNumber.contains(" ") ? cardNumber.replace(" ", "") : cardNumber).toCharArray();
        int counter = 0;

        for(char cardChar : cardChars)
        {
            formattedCardNumber = formattedCardNumber.concat(Character.valueOf(cardChar).toString());
            counter = counter + 1;
            if(counter == 4)
            {
                formattedCardNumber = formattedCardNumber + " ";
                counter = 0;

            }
        }
        return formattedCardNumber;

    }

    /**
     * Maps a frequency code to a label by position in payList. The positions are WEEKLY 0, BI
     * WEEKLY or BIWEEKLY 1, MONTHLY 2, BI MONTHLY or QUARTERLY 3, HALF YEARLY or SEMI_ANNUALLY 4,
     * and YEARLY or ANNUALLY 5. Codes compare case-sensitively, and an unknown code or null input
     * gives an empty string. payList must follow this order. The index lookup is left to
     * CMUtils.getValidStringFromList.
     */
    public static String getFrequencyLabel(String freq, List<String> payList) {
        String frequency = "";
        if(freq!=null && payList!=null) {
            if (TextUtils.equals(freq, "WEEKLY")) {
                frequency = CMUtils.getValidStringFromList(0, payList);
            } else if (TextUtils.equals(freq, "BI WEEKLY") || TextUtils.equals(freq, "BIWEEKLY")) {
                frequency = CMUtils.getValidStringFromList(1, payList);
            } else if (TextUtils.equals(freq, "MONTHLY")) {
                frequency = CMUtils.getValidStringFromList(2, payList);
            } else if (TextUtils.equals(freq, "BI MONTHLY") || TextUtils.equals(freq, "QUARTERLY")) {
                frequency = CMUtils.getValidStringFromList(3, payList);
            } else if (TextUtils.equals(freq, "HALF YEARLY") || TextUtils.equals(freq, "SEMI_ANNUALLY")) {
                frequency = CMUtils.getValidStringFromList(4, payList);
            } else if (TextUtils.equals(freq, "YEARLY") || TextUtils.equals(freq, "ANNUALLY")) {
                frequency = CMUtils.getValidStringFromList(5, payList);
            }
        }
        return frequency;
    }

    /**
     * Converts yyyy-MM-dd to dd MMM yyyy, both in curLocale, so month names follow that locale.
     * Empty input gives the empty-value constant. Text that fails to parse is logged and returned
     * unchanged.
     */
    public static String formatDateDisplay(String inputDate, Locale curLocale) {
        String dateConv = inputDate;

        if (TextUtils.isEmpty(inputDate)) {
            return PaymentConstants.DefaultStrings.emptyValue;
        }

        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", curLocale);
            Date date = inputFormat.parse(dateConv);

            SimpleDateFormat targetFormat = new SimpleDateFormat("dd MMM yyyy", curLocale);
            dateConv = targetFormat.format(date);
        } catch ( Exception ex)
        {
            Log.e("dateToDisplay", ex.getMessage());
        }

        return dateConv;
    }

    /**
     * A general form of formatDateDisplay with caller-supplied patterns. Only ParseException is
     * caught, and then the input comes back as it is. An invalid pattern string makes
     * SimpleDateFormat throw IllegalArgumentException to the caller. Parsing is lenient by
     * default, so out-of-range fields roll over rather than fail.
     */
    public static String reformatDate(String inputDate, String originalFormat, String desiredFormat, Locale curLocale) {
        String dateConv = "";

        if (TextUtils.isEmpty(inputDate)) {
            return PaymentConstants.DefaultStrings.emptyValue;
        }

        dateConv = inputDate;

        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat(originalFormat, curLocale);
            Date date = inputFormat.parse(dateConv);

            SimpleDateFormat targetFormat = new SimpleDateFormat(desiredFormat, curLocale);
            dateConv = targetFormat.format(date);

        } catch (ParseException e) {
            Logger2.error("dateToDisplay", e.getMessage());
        }

        return dateConv;
    }

    /**
     * Parses a dd MMM yyyy date in locale. Today's date gives todayPrefix (or the default text
     * when it is empty) followed by the current date in the confirm_review_date_format resource.
     * Any other date is reformatted with confirm_review_full_day. Unparseable text is printed and
     * returned as given.
     */
    public static String formatReviewDate(Context context, String dateStr, String todayPrefix, Locale locale) {
        DateFormat reviewDateFormat = new SimpleDateFormat("dd MMM yyyy", locale);
        DateUtils utils = new DateUtils();
        try {
            Date date = reviewDateFormat.parse(dateStr);
            if (utils.isToday(reviewDateFormat.parse(dateStr))) {
                String currentDate = utils.getCurrentDate(context.getString(AppResources.string.confirm_review_date_format),
                        locale);
                return String.format("%s%s", TextUtils.isEmpty(todayPrefix) ? PaymentConstants.DefaultStrings.defaultText : todayPrefix, currentDate);
            }
            return utils.getFormattedDate(context.getString(AppResources.string.confirm_review_full_day), locale, date);
        } catch (ParseException e) {
            e.printStackTrace();
            return dateStr;
        }
    }

    /**
     * Matches the whole string: ('a1', '[a-z]') is false while ('a1', '[a-z]\d') is true. Empty or
     * null input or pattern gives false, and an invalid pattern throws PatternSyntaxException. The
     * pattern is compiled on every call.
     */
    public static boolean matchesRegex(String str, String regexStr) {
        if(!TextUtils.isEmpty(regexStr) && !TextUtils.isEmpty(str))
        {
            Pattern p = Pattern.compile(regexStr);
            Matcher m = p.matcher(str);
            return m.matches();
        } else {
            return false;
        }
    }

    /**
     * Accepts an optional minus, digits, then optionally a dot and at least one digit. '-12.5' and
     * '7' pass; '12.', '.5', '+3' and '1,000' fail.
     */
    public static boolean isNumeric(String value) {
        Pattern numberPattern = Pattern.compile("-?\\d+(\\.\\d+)?");
        return value != null && numberPattern.matcher(value).matches();
    }

    /**
     * Counts whole days from now to the start of the yyyy-MM-dd pay date. Today includes the
     * current time, so at 10:00 tomorrow's date is 14 hours away and gives 0, a date two days
     * ahead gives 1, and today's own date gives 0. Unparseable or null input is printed and gives
     * 0.
     */
    public static int daysUntilDate(String payDateStr){
        Date today = Calendar.getInstance().getTime();

        SimpleDateFormat payDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        long diff = 0;
        int numberofdays = 0;
        try{
            Date payDate = payDateFormat.parse(payDateStr);

            diff = payDate.getTime()- today.getTime();
            // TimeUnit.convert truncates toward zero: 38 hours gives 1 day and -10 hours gives 0.
            numberofdays = (int) TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return numberofdays;
    }

    /**
     * Gives the display name of an ISO 4217 code in the default locale, for example 'USD' as US
     * Dollar in English. An unknown code returns the code itself. A null code also lands in the
     * catch and returns null.
     */
    public static String getCurrencyDisplayName(String curCode){
        String displayName = curCode;
        try{
            displayName = Currency.getInstance(curCode).getDisplayName();
        } catch (Exception e){
            // Unknown currency codes are returned unchanged
        }

        return displayName;
    }

    /**
     * The account currency code becomes its symbol, and any other value passes through. Calling
     * equals on the constant keeps a null argument from throwing, and null is returned.
     */
    public static String mapCurrencyAlias(String currencyCode) {

        String currencyDesc = PaymentConstants.AccountCurrencyStrings.currencyCode.equals(currencyCode) ? PaymentConstants.AccountCurrencyStrings.currencySymbol:
                currencyCode;

        return currencyDesc;
    }

    /**
     * True for either the account currency's code or its symbol, so text already mapped by
     * mapCurrencyAlias still counts.
     */
    public static boolean isDefaultCurrency(String currencyCode){
        return (PaymentConstants.AccountCurrencyStrings.currencyCode.equals(currencyCode)
                || PaymentConstants.AccountCurrencyStrings.currencySymbol.equals(currencyCode));
    }

    /**
     * Accepts the same four codes as isCardBillOrLoanPayment: 2, 3, 4 and 15. Every other code,
     * including the paired 103, gives false.
     */
    public static boolean isExternalPaymentType(int transactionType) {
        return (transactionType == 2 ||
                transactionType == 3  ||
                transactionType == 4  ||
                transactionType == 15
        );
    }

    /**
     * Accepts codes 2, 3, 4 and 15 only; the bill-paired 103 and the prepaid 101 and 102 give
     * false.
     */
    public static boolean isCardBillOrLoanPayment(int transactionType) {
        return transactionType == 2 || transactionType == 3 || transactionType == 4 || transactionType == 15;
    }

    /**
     * Spaces the characters out so a screen reader reads the number digit by digit.
     */
    public static String formatAccountNumberForAccessibility(String accountNumber) {
        // '(.)' replaced with '$1 ' adds a space after each character and trim removes the last
        // one, so '1234' gives '1 2 3 4'.
        return TextUtils.isEmpty(accountNumber) ? "" : accountNumber.replaceAll("(.)", "$1 ").trim();
    }

    /** The currency's symbol in the default locale, or the code itself when it is not an ISO currency. */
    public static String getCurrencySymbol(String currencyCode) {
        try {
            return java.util.Currency.getInstance(currencyCode).getSymbol();
        } catch (IllegalArgumentException | NullPointerException e) {
            return currencyCode;
        }
    }

    /** An account-number label as it leads the masked number ("Account No." becomes "Account No. "). */
    public static String formatAccountIdentifier(String accountNumberLabel) {
        return TextUtils.isEmpty(accountNumberLabel) ? "" : accountNumberLabel.trim() + " ";
    }

    /** Types whose amount screen is tracked by its own flow (bill, card and loan payments). */
    public static boolean isTrackingExcluded(int paymentType) {
        return isCardBillOrLoanPayment(paymentType);
    }

    /** Whether an "endOfTransaction" payment error replaces the summary (PayBaseSummaryFragment). */
    public static boolean isEndOfTransactionErrorEnabled(RulesManager rulesManager) {
        return rulesManager != null && RuleUtils.isFeatureRuleEnable("isEndOfTransactionErrorEnabled", rulesManager);
    }

    /** The action a successful payment hands on (the app-rating prompt), none after a post-payment flow. */
    public static String getPostPaymentAction(int transactionType, boolean isPostPaymentFlow) {
        return isPostPaymentFlow ? null : "InvokeAppRating";
    }

    /** Drops the FX-timer values a payment's review left in the session. */
    public static void clearPaymentSession(StorageSession storageSession) {
        if (storageSession != null) {
            storageSession.getStore().deleteItem("IS_TIMER_FX_ENABLED");
            storageSession.getStore().deleteItem("TIMER_END_TIME");
            storageSession.getStore().deleteItem("IS_TIMER_RESET_FROM_PREPROCESS");
        }
    }

    /** A "dd MMM yyyy" date in the given format; without a format, as formatReviewDate shows it (today handled). */
    public static String formatDateWithToday(Context context, String date, String dateFormat, Locale locale) {
        return TextUtils.isEmpty(dateFormat) ? formatReviewDate(context, date, null, locale)
                : reformatDate(date, "dd MMM yyyy", dateFormat, locale);
    }

    /**
     * The currency's display name, or the code itself when it is not an ISO currency.
     */
    public static String getCurrencyAccessibilityText(String currencyCode) {
        try {
            return java.util.Currency.getInstance(currencyCode).getDisplayName();
        } catch (Exception ex) {
            return currencyCode;
        }
    }

    /**
     * Type 1 splits on isScanPay, and 3 and 15 both give CARD_PAYMENT. Codes without a case,
     * including the paired 103 and 104, give null.
     */
    public static String getPaymentTypeCode(int transactionType, boolean isScanPay) {
        String payType = null;
        switch (transactionType) {
            case 1:
                payType = isScanPay ? "SCAN_PAY" : "PAY_NOW";
                break;
            case 2:
                payType = "BILL_PAYMENT";
                break;

            case 3:
                payType = "CARD_PAYMENT";
                break;

            case 4:
                payType = "LOAN_PAYMENT";
                break;

            case 5:
                payType = "OWN_ACCOUNT_TRANSFER";
                break;

            case 11:
                payType = "INTERNAL_DOMESTIC_TRANSFER";
                break;

            case 12:
                payType = "EXTERNAL_DOMESTIC_TRANSFER";
                break;

            case 13:
                payType = "INTERNAL_INTERNATIONAL_TRANSFER";
                break;

            case 14:
                payType = "EXTERNAL_INTERNATIONAL_TRANSFER";
                break;

            case 15:
                payType = "CARD_PAYMENT";
                break;

        }
        return payType;
    }

    /**
     * Gives the rule name for a transaction type, the same names loadPaymentRuleConfig reads.
     * Unknown codes give an empty string here, while loadPaymentRuleConfig reads tboa for them.
     */
    public static String getPaymentActionName(int transactionType, boolean isAdhocPay){
        String  payActionName = "";

        switch (transactionType) {
            case 1:
                payActionName = "payNow";
                break;
            case 2:
            case 103:
                payActionName = isAdhocPay ? "payBillsAdhoc" : "payBills";
                break;
            case 3:
                payActionName = "payOwnCards";
                break;

            case 4:
                payActionName = "payLoans";
                break;

            case 5:
                payActionName = "tboa";
                break;

            case 7:
            case 14:
                payActionName = isAdhocPay ? "payAdhocCrossBorder" : "payCrossBorder";
                break;

            case 11:
                payActionName = isAdhocPay ? "payAdhocInternalDomestic" : "payInternalDomestic";
                break;

            case 12:
            case 104:
                payActionName = isAdhocPay ? "payAdhocExternalDomestic" : "payExternalDomestic";
                break;

            case 13:
                payActionName = isAdhocPay ? "payAdhocCitiGlobal" : "payCitiGlobal";
                break;

            case 15:
                payActionName = isAdhocPay ? "payExternalBankCCAdhoc" : "payExternalBankCC";
                break;

            case 17:
                payActionName = "payID";
                break;

            case 19:
                payActionName = "payLorviLin";
                break;

            case 20:
                payActionName = "fps";
                break;

            case 101:
            case 102:
                payActionName = isAdhocPay ? "payAdhocPrepaidBills" : "payPrepaidBills";
                break;

        }

        return payActionName;

    }

    /**
     * Gives plain decimal text without grouping or trailing zeros, up to eight fraction digits
     * rounded half-even. 3.75 gives 3.75, 2.0 gives 2, and 0.123456789 gives 0.12345679. The
     * decimal mark follows the default locale.
     */
    public static String formatDecimalTrimmed(double sourceDoubleValue) {

        final DecimalFormat df = new DecimalFormat("#.#");
        df.setMaximumFractionDigits(8);

        return df.format(sourceDoubleValue);
    }

    /**
     * Removes the stored source account id. storageSession itself must be non-null.
     */
    public static void removeSourceAccountId(StorageSession storageSession) {
        if (storageSession.getStore() != null) {
            storageSession.getStore().deleteItem("sourceAccountId");
        }
    }

    /**
     * True only when the stored ProfileData is a LoginResponse whose device-id and unique-id match
     * flags are both 'Y', ignoring case.
     */
    public static boolean isADIdMatched(StorageSession storageSession) {
        boolean isADIdMatched=false;
        KeyValueStore2 store= storageSession.getStore();
        if(store!= null){
            Object profileObj = storageSession.getStore().getValue("ProfileData");
            LoginResponse profileData= profileObj instanceof LoginResponse?(LoginResponse) profileObj:null;
            if(profileData!=null){
                if("Y".equalsIgnoreCase(profileData.getDPDeviceIDMatch())&&"Y".equalsIgnoreCase(profileData.getDPUniqueIdMatch())){
                    isADIdMatched=true;
                }
            }
        }
        return isADIdMatched;
    }

    /**
     * True when the profile is actively registered ('Y') and either match flag is 'N'. Flags that
     * are missing or hold another value make both this and isADIdMatched false, so the two are not
     * opposites.
     */
    public static boolean isADIdMissMatched(StorageSession storageSession) {
        boolean isADIdMissMatched=false;
        KeyValueStore2 store= storageSession.getStore();
        if(store!= null) {
            Object profileObj = storageSession.getStore().getValue("ProfileData");
            LoginResponse profileData= profileObj instanceof LoginResponse?(LoginResponse) profileObj:null;
            if (profileData != null) {
                if ("Y".equalsIgnoreCase(profileData.getDPActiveReg())) {
                    if ("N".equalsIgnoreCase(profileData.getDPDeviceIDMatch()) || "N".equalsIgnoreCase(profileData.getDPUniqueIdMatch())) {
                        isADIdMissMatched = true;
                    }
                }
            }
        }
        return isADIdMissMatched;
    }

    /**
     * Reads allowOpenCalendarInPayments from the build-variant rule. A missing payload or key
     * gives false, since optBoolean defaults to false.
     */
    public static boolean isOpenCalendarAllowed(RulesManager rulesManager) {

        JSONObject buildConfigPayload = getBuildConfigPayload(rulesManager);

        return buildConfigPayload != null && buildConfigPayload.optBoolean("allowOpenCalendarInPayments");

    }

    /**
     * gson is only checked for null; the result comes from the enablePaymentRefreshDisplayOrder
     * rule alone.
     */
    public static boolean isPaymentRefreshDisplayOrderEnabled(RulesManager rulesManager, Gson gson) {

        if(rulesManager!=null && gson!=null) {

            return RuleUtils.isFeatureRuleEnable("enablePaymentRefreshDisplayOrder", rulesManager);

        } else {
            return false;
        }
    }

    /**
     * As with the display-order switch, gson is only null-checked and the enablePaymentsRefresh
     * rule decides.
     */
    public static boolean isPaymentsRefreshEnabled(RulesManager rulesManager, Gson gson) {

        if(rulesManager!=null && gson!=null) {

            return RuleUtils.isFeatureRuleEnable("enablePaymentsRefresh", rulesManager);

        } else {
            return false;
        }
    }

    /**
     * Checks that dateStr parses strictly in dateFormat and is not after today. The format letters
     * are normalised first: 'DD/mm/YYYY' becomes 'dd/mm/YYYY', then 'dd/mm/yyyy', then
     * 'dd/MM/yyyy'. A lowercase m always becomes a month, so a format cannot express minutes.
     * dateFormat must be non-null.
     */
    public static boolean isValidDateFormat(String dateStr, String dateFormat) {
        boolean isValidDate = false;

        DateUtils dateUtils = new DateUtils();
        // Normalize day, year and month letters to SimpleDateFormat's pattern letters
        Logger2.error("isValidDate() - Date Format1 = " + dateFormat);
        dateFormat = dateFormat.replaceAll("D", "d");
        dateFormat = dateFormat.replaceAll("Y", "y");
        dateFormat = dateFormat.replaceAll("m", "M");
        Logger2.error("isValidDate() - Date Format2 = " + dateFormat);

        if (dateStr != null) {
            DateFormat sdf = new SimpleDateFormat(dateFormat);

            // Non-lenient parsing rejects values such as month 13 instead of rolling them into the
            // next year.
            sdf.setLenient(false);
            Date date = null;
            try {
                date = sdf.parse(dateStr);
                Logger2.error("isValidDate() - Date = " + date);

                // Today is formatted in the same pattern and parsed back, so both sides have the
                // pattern's precision, for example day level for dd/MM/yyyy.
                Date currentDate = sdf.parse(dateUtils.getCurrentDate(dateFormat, Locale.ENGLISH));
                Logger2.error("isValidDate() - CurrentDate = " + currentDate);

                // Dates before today or equal to it are valid; later dates are not.
                if (date.before(currentDate) || date.equals(currentDate)) {
                    isValidDate = true;
                }

            } catch (ParseException e) {
                Logger2.error("isValidDate() - ParseException = " + e.getMessage());

                isValidDate = false;
            }
        }
        Logger2.error("isValidDate() - isValidDate = " + isValidDate);

        return isValidDate;
    }

    /**
     * Applies the refresh_bg_color resource to the status bar through the common status-bar
     * helper.
     */
    public static void setStatusBarColorDefault(Activity activity) {
        CitiStatusBarUtil.setStatusBarColor(activity, activity.getResources().getColor(AppResources.color.refresh_bg_color), false);
    }

    /**
     * Returns the 'code' field of the exception's proxy error JSON. An empty string comes back
     * when the JSON or the field is missing, null or empty. Any exception on the way, including
     * one from a null applicationException inside the try, is printed and also gives the empty
     * string.
     */
    public static String getErrorCode(ApplicationException applicationException) {
        String errorCode = "";
        try {
            JsonObject errorAsJson = applicationException.getProxyErrorJson();
            if (errorAsJson != null && errorAsJson.has("code") && !errorAsJson.get("code").isJsonNull()
                    && !TextUtils.isEmpty(errorAsJson.get("code").getAsString())) {
                errorCode = errorAsJson.get("code").getAsString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return errorCode;
    }

    /**
     * Starts from the generic something_went_wrong_error text. When there is proxy JSON, it
     * replaces that text with the field named by the details string resource. That field must then
     * be present and a primitive, since its value is read without a check.
     */
    public static String getErrorMessage(Context context, ApplicationException applicationException) {
        String errorMessage = context.getString(AppResources.string.something_went_wrong_error);

        if (applicationException != null && applicationException.getProxyErrorJson() != null) {
            JsonObject errorAsJson = applicationException.getProxyErrorJson();
            errorMessage = errorAsJson.get(context.getString(AppResources.string.details)).getAsString();
        }

        return errorMessage;
    }

    /**
     * Reads moreInfo.providerError[0] from the proxy error JSON and returns its 'code' or
     * 'detail', as fieldName asks. Any other fieldName, a missing level or an empty array gives an
     * empty string. Only the first provider error is read. applicationException must be non-null.
     */
    public static String getProviderErrorValue(ApplicationException applicationException, String fieldName) {
        JsonObject errorAsJson = applicationException.getProxyErrorJson();
        if (errorAsJson != null && !errorAsJson.isJsonNull() && errorAsJson.has("moreInfo")) {
            JsonObject moreInfo = errorAsJson.getAsJsonObject("moreInfo");
            if (moreInfo != null && !moreInfo.isJsonNull() && moreInfo.has("providerError")) {
                JsonArray providerErrors = moreInfo.getAsJsonArray("providerError");
                if (providerErrors != null && !providerErrors.isJsonNull() && providerErrors.size() > 0) {
                    JsonObject providerError = providerErrors.get(0).getAsJsonObject();
                    if (TextUtils.equals(fieldName, "code") && providerError.has("code")) {
                        return providerError.get("code").getAsString();
                    }
                    if (TextUtils.equals(fieldName, "detail") && providerError.has("detail")) {
                        return providerError.get("detail").getAsString();
                    }
                }
            }
        }
        return "";
    }

    /**
     * Returns Title_<errorCode> from the content when present, else Title_Default, else the
     * literal 'Error'. Code E100 with both keys present gives the Title_E100 text, and with only
     * Title_Default, that text. A null errorJsonContents ends in 'Error' through the two catches.
     */
    public static String getErrorTitle(String errorCode, JSONObject errorJsonContents) {
        String errorTitle;

        try {
            errorTitle = errorJsonContents.getString("Title_Default");

        } catch (Exception e) {
            errorTitle = "Error";
            Logger2.error("Error retrieving Default Title, key : [Title_Default]");
        }

        if (errorCode != null && !TextUtils.isEmpty(errorCode)) {
            try {
                String key = "Title_" + errorCode;
                // has() is checked first, so a missing code-specific key keeps the default title
                // without an exception.
                if (errorJsonContents.has(key)) {
                    errorTitle = errorJsonContents.getString(key);
                }

            } catch (Exception e) {
                Logger2.error("Error getting Title_" + errorCode + " from Error Contents");
            }
        }

        return errorTitle;
    }

    /**
     * Records a page error only when module, page and message are all non-empty. The three setters
     * must run before recordTheLog so the record carries them. logger must be non-null in that
     * case.
     */
    public static void logAngularError(AppFlowPerfLogger logger, String moduleName, String pageName, String errorMessage) {
        if (!StringUtils.isNullOrEmpty(pageName) && !StringUtils.isNullOrEmpty(moduleName)
                && !StringUtils.isNullOrEmpty(errorMessage)) {
            Logger2.debug("TRANSMIT---------- errorMsg ==   " + errorMessage);
            logger.setModuleName(moduleName);
            logger.setPageName(pageName);
            logger.setAngularErrorStatus(errorMessage);
            logger.recordTheLog();
        }
    }

    /**
     * Styles a header from resources: the background, text and icon colours, a down-chevron left
     * icon, hidden right text, and the left icon's height set to the size20dp dimension. A null
     * context does nothing.
     */
    public static void styleHeaderView(Context context, CitiHeaderView citiHeaderView) {
        if(context!=null) {
            int imageHeight = (int) context.getResources().getDimension(AppResources.dimen.size20dp);

            citiHeaderView.setBackgroundColor(context.getResources().getColor(AppResources.color.refresh_bg_color));
            citiHeaderView.setHeaderLeftActionIconID(AppResources.drawable.ic_down_chevron);
            citiHeaderView.setChangeIconColor(true);
            citiHeaderView.setHeaderIconColor(context.getResources().getColor(AppResources.color.refresh_text_color));
            citiHeaderView.setHeaderTextColor(context.getResources().getColor(AppResources.color.refresh_text_color));
            if (citiHeaderView.getHeaderRightActionTextView() != null) {
                citiHeaderView.getHeaderRightActionTextView().setVisibility(View.GONE);
            }
            if (citiHeaderView.getHeaderLeftActionIcon() != null) {
                citiHeaderView.getHeaderLeftActionIcon().setVisibility(View.VISIBLE);
            }

            // Writes the new height into the icon's existing layout params and assigns them back,
            // which makes the view lay out again.
            ViewGroup.LayoutParams params = citiHeaderView.getHeaderLeftActionIcon().getLayoutParams();
            params.height = imageHeight;
            citiHeaderView.getHeaderLeftActionIcon().setLayoutParams(params);
        }

    }

    /**
     * Picks a rounded-corner drawable for a list row. A single row gets all corners, the first of
     * several gets the top corners, and the last gets the bottom corners. Middle rows, a negative
     * position or an empty list give -1. For itemCount 3, position 0 gets the top drawable, 1 gets
     * -1 and 2 gets the bottom.
     */
    public static int getListItemBackground(int position, int itemCount) {
        if (position >= 0 && itemCount > 0) {
            if (itemCount == 1) {
                return AppResources.drawable.round_corner_list;
            }
            if (position == 0) {
                return AppResources.drawable.round_topcorner_list_layer;
            }
            if (position == itemCount - 1) {
                return AppResources.drawable.round_bottomcorner_list;
            }
        }
        return -1;
    }

    /**
     * Resolves an icon name through AppResource, treating 0 and -1 as not found. Empty names and
     * misses fall back to the default payment icon.
     */
    public static int getIconDrawableId(Context context, String iconName) {
        AppResource appResource = AppResource.getInstance(context);
        if (!TextUtils.isEmpty(iconName)) {
            int drawableId = appResource.getDrawableId(iconName);
            if (drawableId != -1 && drawableId != 0) {
                return drawableId;
            }
        }
        return AppResources.drawable.ic_paynow;
    }

    /**
     * Shows an error sheet with no title through showErrorSheet.
     */
    public static void showErrorDialog(Context context, String message) {
        showErrorSheet(context, null, message);
    }

    /**
     * Shows an ERROR-type bottom sheet with the ic_error icon, no primary button and a close label
     * from resources; the close button only dismisses the sheet.
     */
    public static void showErrorSheet(Context context, String title, String message) {

        final CitiBottomSheet citiBottomSheetForError = new CitiBottomSheet(context);

        citiBottomSheetForError.createBottomSheet("ERROR", title, message,
                AppResources.drawable.ic_error,
                null,
                context.getString(AppResources.string.close));

        citiBottomSheetForError.setSecondaryButtonClickListener(view -> dismissSheetOnly(citiBottomSheetForError, view));

        citiBottomSheetForError.show();

    }

    private static void dismissSheetOnly(CitiBottomSheet citiBottomSheetForError, View view) {
        citiBottomSheetForError.dismiss();
    }

    /**
     * Shows a scrollable sheet with spannable body text and two buttons. Each button dismisses the
     * sheet before calling the caller's listener, which may be null.
     */
    public static void showSpannableSheet(Context context,
                                          String title,
                                          String description, SpannableStringBuilder spannableStringBuilder,
                                          String primaryBtn, String secondaryBtn, View.OnClickListener primaryBtnClickEventListener,
                                          View.OnClickListener secondaryBtnClickEventListener) {
        final CitiBottomSheet citiBottomSheetForWarn = new CitiBottomSheet(context);

        citiBottomSheetForWarn.createBottomSheet(
                "SCROLLABLESPANNABLEPRIMARYSECONDARYEXPANDABABLEBTN",
                title,
                description,
                spannableStringBuilder,
                AppResources.drawable.ic_blue_exclamation_big,
                primaryBtn,
                secondaryBtn);

        citiBottomSheetForWarn.setPrimaryButtonClickListener(view -> spannablePrimaryAction(citiBottomSheetForWarn, primaryBtnClickEventListener, view));

        citiBottomSheetForWarn.setSecondaryButtonClickListener(view -> spannableSecondaryAction(citiBottomSheetForWarn, secondaryBtnClickEventListener, view));

        citiBottomSheetForWarn.show();
    }

    private static void spannablePrimaryAction(CitiBottomSheet citiBottomSheetForWarn, View.OnClickListener primaryBtnClickEventListener, View view) {
        citiBottomSheetForWarn.dismiss();
        if (primaryBtnClickEventListener != null) {
            primaryBtnClickEventListener.onClick(view);
        }
    }

    private static void spannableSecondaryAction(CitiBottomSheet citiBottomSheetForWarn, View.OnClickListener secondaryBtnClickEventListener, View view) {
        citiBottomSheetForWarn.dismiss();
        if (secondaryBtnClickEventListener != null) {
            secondaryBtnClickEventListener.onClick(view);
        }
    }

    /**
     * Shows an error sheet with the ssl title and close text. Its buttons dismiss and then call
     * actionCallback, as built by createErrorBottomSheet.
     */
    public static void showSslErrorWithAction(Context context, String message,
                                               ActionCallback actionCallback) {

        CitiBottomSheet citiBottomSheet = createErrorBottomSheet(context, message,
                context.getString(AppResources.string.ssl_title),
                context.getString(AppResources.string.ssl_close), actionCallback);
        citiBottomSheet.show();
    }

    /**
     * Shows the exception's message, or the generic text, under the ssl title through
     * showSslErrorSheet, where both buttons only dismiss.
     */
    public static void showExceptionError(Context context, ApplicationException ex) {
        String errorMsg = getErrorMessage(context, ex);

        // show error sheet
        showSslErrorSheet(context, errorMsg);
    }

    /**
     * Gets the message from ex, then lets the error content supply the title and button text, and
     * also the body when the message is the Generic_Error_Msg marker.
     */
    public static void showExceptionErrorWithObject(Context context, ApplicationException ex, JSONObject errrorObject) {
        String errorMsg = getErrorMessage(context, ex);

        showErrorFromContent(context, errorMsg, errrorObject);
    }

    /**
     * Same as showErrorSheetWithIcon, with the error_icon drawable.
     */
    public static void showErrorSheetDefaultIcon(Context context, String title, String description, String primaryBtn, String secondaryBtn,
                                                 View.OnClickListener primaryBtnClickEventListener, View.OnClickListener secondaryBtnClickEventListener) {

        showErrorSheetWithIcon(context, AppResources.drawable.error_icon, title, description, primaryBtn, secondaryBtn,
                primaryBtnClickEventListener, secondaryBtnClickEventListener);

    }
    /**
     * Shows an ERROR sheet with an icon the caller chooses. The extra description line is set only
     * when isdesc is true and descripTxt is non-empty. Each button dismisses, then calls its
     * listener if one is set.
     */
    public static void showErrorSheetWithDescription(Context context, int imageDrawable, String title, String description, String primaryBtn, String secondaryBtn,
                                                     View.OnClickListener primaryBtnClickEventListener, View.OnClickListener secondaryBtnClickEventListener,
                                                     boolean isdesc, String descripTxt) {

        final CitiBottomSheet citiBottomSheetForError = new CitiBottomSheet(context);

        citiBottomSheetForError.createBottomSheet("ERROR", title, description,
                imageDrawable,
                primaryBtn,
                secondaryBtn);
        if (isdesc && !TextUtils.isEmpty(descripTxt))
            citiBottomSheetForError.setdesc(descripTxt);

        citiBottomSheetForError.setPrimaryButtonClickListener(view -> errorWithDescPrimaryAction(citiBottomSheetForError, primaryBtnClickEventListener, view));

        citiBottomSheetForError.setSecondaryButtonClickListener(view -> errorWithDescSecondaryAction(citiBottomSheetForError, secondaryBtnClickEventListener, view));

        citiBottomSheetForError.show();
    }

    private static void errorWithDescPrimaryAction(CitiBottomSheet citiBottomSheetForError, View.OnClickListener primaryBtnClickEventListener, View view) {
        citiBottomSheetForError.dismiss();
        if (primaryBtnClickEventListener != null) {
            primaryBtnClickEventListener.onClick(view);
        }
    }

    private static void errorWithDescSecondaryAction(CitiBottomSheet citiBottomSheetForError, View.OnClickListener secondaryBtnClickEventListener, View view) {
        citiBottomSheetForError.dismiss();
        if (secondaryBtnClickEventListener != null) {
            secondaryBtnClickEventListener.onClick(view);
        }
    }

    /**
     * Shows an ERROR sheet with a caller-chosen icon and two buttons. Each button requests
     * dismissal before its optional listener runs.
     */
    public static void showErrorSheetWithIcon(Context context, int imageDrawable, String title, String description, String primaryBtn, String secondaryBtn,
                                              View.OnClickListener primaryBtnClickEventListener, View.OnClickListener secondaryBtnClickEventListener) {

        final CitiBottomSheet citiBottomSheetForError = new CitiBottomSheet(context);

        citiBottomSheetForError.createBottomSheet("ERROR", title, description,
                imageDrawable,
                primaryBtn,
                secondaryBtn);

        citiBottomSheetForError.setPrimaryButtonClickListener(view -> errorPrimaryAction(citiBottomSheetForError, primaryBtnClickEventListener, view));

        citiBottomSheetForError.setSecondaryButtonClickListener(view -> errorSecondaryAction(citiBottomSheetForError, secondaryBtnClickEventListener, view));

        citiBottomSheetForError.show();
    }

    private static void errorPrimaryAction(CitiBottomSheet citiBottomSheetForError, View.OnClickListener primaryBtnClickEventListener, View view) {
        citiBottomSheetForError.dismiss();
        if (primaryBtnClickEventListener != null) {
            primaryBtnClickEventListener.onClick(view);
        }
    }

    private static void errorSecondaryAction(CitiBottomSheet citiBottomSheetForError, View.OnClickListener secondaryBtnClickEventListener, View view) {
        citiBottomSheetForError.dismiss();
        if (secondaryBtnClickEventListener != null) {
            secondaryBtnClickEventListener.onClick(view);
        }
    }

    /**
     * Builds the sheet through createErrorBottomSheet and shows it at once.
     */
    public static void showErrorSheetWithAction(Context context, String message,
                                                String title, String buttonName, ActionCallback actionCallback) {
        CitiBottomSheet citiBottomSheet = createErrorBottomSheet(context, message, title, buttonName, actionCallback);
        citiBottomSheet.show();
    }

    /**
     * Builds an ERROR sheet without showing it; the primary label is empty and the secondary
     * button carries buttonName. Either button dismisses the sheet and then calls the matching
     * ActionCallback method, so actionCallback must be non-null. The caller is the one that shows
     * the sheet.
     */
    public static CitiBottomSheet createErrorBottomSheet(Context context, String message,
                                                         String title, String buttonName, ActionCallback actionCallback) {
        CitiBottomSheet citiBottomSheetForError = new CitiBottomSheet(context);

        citiBottomSheetForError.createBottomSheet("ERROR", title, message,
                AppResources.drawable.error_icon,
                "",
                buttonName);

        citiBottomSheetForError.setPrimaryButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                citiBottomSheetForError.dismiss();
                actionCallback.onPrimaryAction();
            }
        });

        citiBottomSheetForError.setSecondaryButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                citiBottomSheetForError.dismiss();
                actionCallback.onSecondaryAction();
            }
        });

        return citiBottomSheetForError;
    }

    /**
     * Builds the sheet through createRetryBottomSheet and shows it. Dismissing without a button
     * press still calls onPrimaryAction.
     */
    public static void showRetrySheetWithListener(Context context, boolean isRounded,
                                                  String title, String description, String buttonName, ActionCallback actionCallback) {

        // create bottom sheet
        CitiBottomSheet citiBottomSheet = createRetryBottomSheet(context, isRounded, title, description, buttonName, actionCallback);

        // show bottom sheet
        citiBottomSheet.show();
    }

    /**
     * This method creates reusable bottom sheet with 1 button Retry/Close action
     *
     * @param context        Activity context
     * @param isRounded      boolean isRounded
     * @param title          String title ex: Title
     * @param description    String description
     * @param cancelBtnName  String cancelBtnName
     * @param actionCallback ActionCallback
     * @return CitiBottomSheet (for further modification of UI and actions)
     */
    public static CitiBottomSheet createRetryBottomSheet(Context context, boolean isRounded, String title,
                                                         String description, String cancelBtnName, ActionCallback actionCallback) {
        // Records whether a button handled the sheet. The dismiss listener reads it, so a
        // dismissal with no button press (close icon, back key or touch outside) still calls
        // onPrimaryAction. AtomicBoolean serves as a mutable holder that the lambdas can capture.
        final AtomicBoolean selected = new AtomicBoolean(false);
        CitiBottomSheet citiBottomSheet;

        // The rounded variant is a RETRY sheet with a down-arrow close icon whose listener only
        // dismisses, which leaves the dismiss listener to report the primary action. The plain
        // variant is an ALERT sheet without that icon. Both pass null as the second button label.
        if (isRounded) {
            citiBottomSheet = new CitiBottomSheet(context, AppResources.style.citiRoundedCornerBottomSheetTheme);

            citiBottomSheet.createBottomSheet("RETRY",
                    title,
                    description,
                    AppResources.drawable.downarrow,
                    AppResources.drawable.ic_error_blue,
                    cancelBtnName,
                    null);

            citiBottomSheet.setCloseButtonClickListerner(view -> dismissSheet(citiBottomSheet, view));
        } else {

            citiBottomSheet = new CitiBottomSheet(context);
            citiBottomSheet.createBottomSheet("ALERT",
                    title,
                    description,
                    AppResources.drawable.ic_error_blue,
                    cancelBtnName,
                    null);
        }

        // The button handlers set the flag before calling back and dismissing, so the dismiss
        // listener sees the press and does not call onPrimaryAction again.
        citiBottomSheet.setPrimaryButtonClickListener(view -> acceptAndDismiss(selected, actionCallback, citiBottomSheet, view));

        citiBottomSheet.setSecondaryButtonClickListener(view -> rejectAndDismiss(selected, actionCallback, citiBottomSheet, view));

        citiBottomSheet.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (!selected.get()) {
                    actionCallback.onPrimaryAction();
                }
            }
        });
        return citiBottomSheet;
    }

    /**
     * Shows a rounded RETRY sheet. The close icon and the secondary button both dismiss and run
     * secondaryAction, and the primary button dismisses and runs primaryAction; null actions just
     * dismiss. canceledOnTouchOutside also sets cancelable, so false blocks both the back key and
     * touches outside. A null context shows nothing.
     */
    public static void showRetrySheet(Context context, String title,
                                      String description,
                                      String btnPrimary, Runnable primaryAction, String btnSecondary, Runnable secondaryAction, boolean canceledOnTouchOutside) {

        if (context != null) {
            final CitiBottomSheet citiBottomSheet = new CitiBottomSheet(context, AppResources.style.citiRoundedCornerBottomSheetTheme);

            citiBottomSheet.createBottomSheet("RETRY",
                    title,
                    description,
                    com.ralvirio.mobile.domain_common.AppResources.drawable.downarrow,
                    com.ralvirio.mobile.domain_common.AppResources.drawable.error_icon,
                    btnPrimary,
                    btnSecondary);

            citiBottomSheet.setCloseButtonClickListerner(view -> dismissSheetAndRunClose(citiBottomSheet, secondaryAction, view));

            citiBottomSheet.setPrimaryButtonClickListener(view -> dismissSheetAndRunPrimary(citiBottomSheet, primaryAction, view));

            citiBottomSheet.setSecondaryButtonClickListener(view -> dismissSheetAndRunSecondary(citiBottomSheet, secondaryAction, view));

            citiBottomSheet.setCancelable(canceledOnTouchOutside);
            citiBottomSheet.setCanceledOnTouchOutside(canceledOnTouchOutside);
            citiBottomSheet.show();
        }
    }

    private static void dismissSheetAndRunSecondary(CitiBottomSheet citiBottomSheet, Runnable secondaryAction, View view) {
        citiBottomSheet.dismiss();
        if (secondaryAction != null) {
            secondaryAction.run();
        }
    }

    private static void dismissSheetAndRunPrimary(CitiBottomSheet citiBottomSheet, Runnable primaryAction, View view) {
        citiBottomSheet.dismiss();
        if (primaryAction != null) {
            primaryAction.run();
        }
    }

    private static void dismissSheetAndRunClose(CitiBottomSheet citiBottomSheet, Runnable secondaryAction, View view) {
        citiBottomSheet.dismiss();
        if (secondaryAction != null) {
            secondaryAction.run();
        }
    }

    private static void dismissSheet(CitiBottomSheet citiBottomSheet, View view) {
        citiBottomSheet.dismiss();
    }

    /**
     * Primary press: marks the sheet as handled, reports the primary action, then dismisses.
     */
    private static void acceptAndDismiss(AtomicBoolean selected, ActionCallback actionCallback,
                                         CitiBottomSheet citiBottomSheet, View view) {
        selected.set(true);
        actionCallback.onPrimaryAction();
        citiBottomSheet.dismiss();
    }

    /**
     * Secondary press: marks the sheet as handled before onSecondaryAction, so the dismissal that
     * follows does not also report a primary action.
     */
    private static void rejectAndDismiss(AtomicBoolean selected, ActionCallback actionCallback,
                                         CitiBottomSheet citiBottomSheet, View view) {
        selected.set(true);
        actionCallback.onSecondaryAction();
        citiBottomSheet.dismiss();
    }

    /**
     * Shows a two-button payee sheet; a null context shows nothing. The rounded variant is a
     * scrollable sheet with a close arrow that dismisses and calls onCloseListener, and each
     * button dismisses before calling its listener. The other variant comes from the CMUtils sheet
     * factory with the same listeners, and touches outside do not close it.
     */
    public static void showPayeeBottomSheet(Context context, boolean isRounded, String title, String desc,
                                            String cancel, String btnText, View.OnClickListener onSecondaryClickListener,
                                            View.OnClickListener onPrimaryClickListener,View.OnClickListener onCloseListener) {

        // create and show bottom sheet
        if (context != null) {

            if (isRounded) {
                final CitiBottomSheet citiBottomSheet = new CitiBottomSheet(context, AppResources.style.citiRoundedCornerBottomSheetTheme);
                citiBottomSheet.createBottomSheet("SCROLLABLEPRIMARYSECONDARYEXPANDABABLEBTN",
                        title, desc, AppResources.drawable.downarrow,
                        AppResources.drawable.ic_error,
                        true,
                        btnText, cancel);

                citiBottomSheet.setCloseButtonClickListerner(view -> closeSheetAndNotify(citiBottomSheet, onCloseListener, view));

                citiBottomSheet.setSecondaryButtonClickListener(view -> dismissSheetAndNotifySecondary(citiBottomSheet, onSecondaryClickListener, view));

                citiBottomSheet.setPrimaryButtonClickListener(view -> dismissSheetAndNotifyPrimary(citiBottomSheet, onPrimaryClickListener, view));

                citiBottomSheet.show();
            }else{
                CitiBottomSheet payeeBottomSheet = CMUtils.getCitiBottomSheet(context,
                        0,
                        "SCROLLABLESPANNABLEPRIMARYSECONDARYEXPANDABABLEBTN",
                        title,
                        desc,
                        AppResources.drawable.ic_error_blue,
                        cancel,
                        btnText, onSecondaryClickListener, onPrimaryClickListener,onCloseListener);

                payeeBottomSheet.setCanceledOnTouchOutside(false);
                // The title view is set to wrap its content, allow any number of lines and centre
                // its text, so a long payee title grows to as many lines as it needs.
                TextView subtitleHeader= payeeBottomSheet.getTitleTextView();
                android.view.ViewGroup.LayoutParams param=subtitleHeader.getLayoutParams();
                param.height= ViewGroup.LayoutParams.WRAP_CONTENT;
                subtitleHeader.setLayoutParams(param);
                subtitleHeader.setMaxLines(Integer.MAX_VALUE);
                subtitleHeader.setGravity(Gravity.CENTER);
                subtitleHeader.setEllipsize(TextUtils.TruncateAt.END);
                payeeBottomSheet.show();
            }
        }
    }
    private static void dismissSheetAndNotifyPrimary(CitiBottomSheet citiBottomSheet, View.OnClickListener onPrimaryClickListener, View view) {
        citiBottomSheet.dismiss();
        if (onPrimaryClickListener != null)
            onPrimaryClickListener.onClick(view);
    }

    private static void dismissSheetAndNotifySecondary(CitiBottomSheet citiBottomSheet, View.OnClickListener onSecondaryClickListener, View view) {
        citiBottomSheet.dismiss();
        if (onSecondaryClickListener != null)
            onSecondaryClickListener.onClick(view);
    }
    /**
     * Receives the onCloseListener that showPayeeBottomSheet passes for the close arrow.
     */
    private static void closeSheetAndNotify(CitiBottomSheet citiBottomSheet, View.OnClickListener onSecondaryClickListener, View view) {
        citiBottomSheet.dismiss();
        if (onSecondaryClickListener != null)
            onSecondaryClickListener.onClick(view);
    }
    /**
     * Shows a QUESTION sheet with an image the caller chooses. The primary button dismisses, then
     * calls its listener if set. The secondary button dismisses, then calls its listener, or with
     * none only dismisses.
     */
    public static void showQuestionBottomSheet(Context context, String title, String desc, int img,
                                               String btnprimary, String btnsecondary,
                                               View.OnClickListener onPrimaryClickListener,
                                               View.OnClickListener onSecondaryClickListener) {

        final CitiBottomSheet citiBottomSheet = new CitiBottomSheet(context);
        citiBottomSheet.createBottomSheet("QUESTION", title, desc, img, btnprimary, btnsecondary);

        citiBottomSheet.setPrimaryButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                citiBottomSheet.dismiss();
                if (onPrimaryClickListener != null) {
                    onPrimaryClickListener.onClick(view);
                }

            }
        });


        citiBottomSheet.setSecondaryButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                citiBottomSheet.dismiss();
                if (onSecondaryClickListener != null) {
                    onSecondaryClickListener.onClick(view);
                } else {
                    citiBottomSheet.dismiss();
                }
            }
        });

        citiBottomSheet.show();


    }

    /**
     * Shows a DELETE_PAYEE sheet with the payee label and name. The primary button dismisses and
     * calls onPrimaryClickListener; the secondary dismisses and calls onSecondaryClickListener.
     */
    public static void showDeletePayeeSheet(Context context, String title, String desc, String deletepayee, String txtcancel,
                                            String payee, String PayeeName, View.OnClickListener onPrimaryClickListener,
                                            View.OnClickListener onSecondaryClickListener) {

        final CitiBottomSheet citiBottomSheet = new CitiBottomSheet(context);
        citiBottomSheet.createBottomSheet("DELETE_PAYEE", title, desc, deletepayee, txtcancel, payee, PayeeName);

        citiBottomSheet.setPrimaryButtonClickListener(view -> confirmDeleteFavoritePrimary(citiBottomSheet, onPrimaryClickListener, view));

        citiBottomSheet.setSecondaryButtonClickListener(view -> confirmDeleteFavoriteSecondary(citiBottomSheet, onSecondaryClickListener, view));

        citiBottomSheet.show();


    }

    /**
     * Called with showDeletePayeeSheet's primary listener.
     */
    private static void confirmDeleteFavoritePrimary(CitiBottomSheet citiBottomSheet, View.OnClickListener onSecondaryClickListener, View view) {
        citiBottomSheet.dismiss();
        if (onSecondaryClickListener != null) {
            onSecondaryClickListener.onClick(view);
        }

    }

    private static void confirmDeleteFavoriteSecondary(CitiBottomSheet citiBottomSheet, View.OnClickListener onSecondaryClickListener, View view) {
        citiBottomSheet.dismiss();
        if (onSecondaryClickListener != null) {
            onSecondaryClickListener.onClick(view);
        }

    }


    /**
     * Shows a full-screen confirmation dialog for a favourite payee. It needs a FragmentActivity
     * for the fragment manager and does nothing otherwise, including for null. The dialog is shown
     * before its views are filled. A positive action colours the title blue. A negative one
     * switches the tick to the alternative background with a 40dp error icon and body text.
     */
    public static void showDeleteFavoriteDialog(final Activity fragmentActivity,
                                                boolean isPositiveAction,
                                                String headertxtBtnName,
                                                String headertxt,
                                                String description,
                                                View.OnClickListener onRightActionClickListener) {

        if (fragmentActivity == null || !(fragmentActivity instanceof FragmentActivity)) {
            return;
        }

        final View dialogView = fragmentActivity.getLayoutInflater().inflate(AppResources.layout.layout_paynow_delete_favorite_payee, null);
        final CitiDialogFragment citiDialogFragment = new CitiDialogFragment();
        citiDialogFragment.setContentView(((FragmentActivity) fragmentActivity).getSupportFragmentManager(), dialogView);
        citiDialogFragment.setWindowStyleAnimation(AppResources.style.AnimationShowUPCloseDOWN);
        citiDialogFragment.setBackgroudColor(new ColorDrawable(Color.WHITE));
        citiDialogFragment.show();

        final CitiHeaderView citiHeaderView = (CitiHeaderView) dialogView.findViewById(AppResources.ViewIds.citi_header_paynow_delete_favorite_payee);
        final CitiConfirmationView citiConfirmationView = (CitiConfirmationView) dialogView.findViewById(AppResources.ViewIds.deleteFavoritePayeeConfirmationView);

        citiHeaderView.setHeaderRightActionText(headertxtBtnName);
        citiConfirmationView.setTitleText(headertxt);

        if (isPositiveAction) {
            citiConfirmationView.setTitleColor(ContextCompat.getColor(fragmentActivity, AppResources.color.blueTextColor));
        } else {
            citiConfirmationView.getTickOverlayView().setBackgroundResource(AppResources.drawable.confirmation_tick_selector_redpacket);
            citiConfirmationView.getTickLayout().setBackgroundResource(AppResources.drawable.confirmation_tick_selector_redpacket);
            citiConfirmationView.getTickimg().setImageDrawable(ContextCompat.getDrawable(fragmentActivity, AppResources.drawable.error_icon));
            int dimen40 = (int) fragmentActivity.getResources().getDimension(AppResources.dimen.size40dp);
            citiConfirmationView.getTickimg().getLayoutParams().width = dimen40;
            citiConfirmationView.getTickimg().getLayoutParams().height = dimen40;
            citiConfirmationView.getTickimg().requestLayout();
            citiConfirmationView.setBodyText(description);
        }

        // Tapping the header's right text runs the listener only for a positive action, and
        // dismisses the dialog in both cases.
        citiHeaderView.setRightTextOnClickListener(view ->

                onFavoriteRightAction(isPositiveAction, onRightActionClickListener, citiDialogFragment, view));

    }

    private static void onFavoriteRightAction(boolean isPositiveAction,
                                              View.OnClickListener onRightActionClickListener,
                                              CitiDialogFragment citiDialogFragment, View view) {

        if (isPositiveAction) {
            if (onRightActionClickListener != null) {
                onRightActionClickListener.onClick(view);
            }
        }

        citiDialogFragment.dismiss();
    }

    /**
     * Builds an ERROR sheet from a content JSON: Title_Default and Txtcancel_Default give the
     * title and button. The body is errorMessage, unless that is the Generic_Error_Msg marker, in
     * which case Msg_Default is used. If any key read fails, all three fall back to the default
     * text together, not just the missing one. Both buttons only dismiss.
     */
    public static void showErrorFromContent(Context context, String errorMessage, JSONObject errorJsonObject) {

        final CitiBottomSheet citiBottomSheetForError = new CitiBottomSheet(context);

        String errorTitle;
        String errorDesc;
        String btnTxt;

        try {
            // Content supplies the body only for the literal Generic_Error_Msg marker; any other
            // message is shown as given.
            errorDesc = TextUtils.equals(errorMessage, "Generic_Error_Msg")
                    ? errorJsonObject.getString("Msg_Default") : errorMessage;
            errorTitle = errorJsonObject.getString("Title_Default");
            btnTxt = errorJsonObject.getString("Txtcancel_Default");
        } catch (Exception e) {
            errorDesc = PaymentConstants.DefaultStrings.defaultText;
            errorTitle = PaymentConstants.DefaultStrings.defaultText;
            btnTxt = PaymentConstants.DefaultStrings.defaultText;
        }

        citiBottomSheetForError.createBottomSheet("ERROR",
                errorTitle,
                errorDesc,
                AppResources.drawable.error_icon,
                "",
                btnTxt);

        citiBottomSheetForError.show();


        citiBottomSheetForError.setPrimaryButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                citiBottomSheetForError.dismiss();
            }
        });

        citiBottomSheetForError.setSecondaryButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                citiBottomSheetForError.dismiss();
            }
        });


    }

    /**
     * Shows an ERROR sheet with the ssl title, errorMsg as body and the ssl close label. Both
     * buttons only dismiss.
     */
    public static void showSslErrorSheet(Context context, String errorMsg) {

        final CitiBottomSheet citiBottomSheetForError = new CitiBottomSheet(context);
        citiBottomSheetForError.createBottomSheet("ERROR", context.getString(AppResources.string.ssl_title), errorMsg,
                AppResources.drawable.error_icon,
                "",
                context.getString(AppResources.string.ssl_close));


        citiBottomSheetForError.show();

        citiBottomSheetForError.setPrimaryButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                citiBottomSheetForError.dismiss();
            }
        });

        citiBottomSheetForError.setSecondaryButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                citiBottomSheetForError.dismiss();
            }
        });


    }

    /**
     * Reads contentMap[nameLabel][textTitle]. An empty or null value gives defaultText.
     * getMapValueOrFallback, by contrast, keeps an empty string.
     */
    public static String getMapValueOrDefault(String nameLabel, String textTitle,
                                              ObservableMap<String, ObservableMap<String, String>> stringObservableMapObservableMap, String defaultText) {
        try {
            // A missing page leaves the inner map null, and the exception from that lookup is
            // turned into defaultText by the catch.
            String data = stringObservableMapObservableMap.get(nameLabel).get(textTitle);
            if (TextUtils.isEmpty(data)) {
                data = defaultText;
            }
            return data;
        } catch (Exception ex) {
            return defaultText;
        }
    }
    // The other names the screens read a content text by: page, key, the content map and the text
    // to use when it is missing or empty.

    public static String getContentValue(String page, String key,
                                         ObservableMap<String, ObservableMap<String, String>> contentMap, String defaultText) {
        return getMapValueOrDefault(page, key, contentMap, defaultText);
    }

    public static String getContent(String page, String key,
                                    ObservableMap<String, ObservableMap<String, String>> contentMap, String defaultText) {
        return getMapValueOrDefault(page, key, contentMap, defaultText);
    }

    public static String getContentString(String page, String key,
                                          ObservableMap<String, ObservableMap<String, String>> contentMap, String defaultText) {
        return getMapValueOrDefault(page, key, contentMap, defaultText);
    }

    public static String getContentLabel(String page, String key,
                                         ObservableMap<String, ObservableMap<String, String>> contentMap, String defaultText) {
        return getMapValueOrDefault(page, key, contentMap, defaultText);
    }

    public static String getLocalizedText(String page, String key,
                                          ObservableMap<String, ObservableMap<String, String>> contentMap, String defaultText) {
        return getMapValueOrDefault(page, key, contentMap, defaultText);
    }

    /**
     * Like getMapValueOrDefault, except only null falls back: an empty string stored in the
     * content is returned as it is.
     */
    public static String getMapValueOrFallback(String nameLabel, String textTitle,
                                              ObservableMap<String, ObservableMap<String, String>> stringObservableMapObservableMap, String defaultText) {
        try {
            String data = stringObservableMapObservableMap.get(nameLabel).get(textTitle);
            if (data == null) {
                data = defaultText;
            }
            return data;
        } catch (Exception ex) {
            return defaultText;
        }
    }

    /**
     * Parses a content entry holding a JSON array of strings, so ["a","b"] gives [a, b]. A missing
     * page or key, empty text or malformed JSON gives Collections.emptyList(), which cannot be
     * modified. The outer map must be non-null.
     */
    public static List<String> getStringListFromContent(String nameLabel, String textTitle,
                                                        ObservableMap<String, ObservableMap<String, String>> stringObservableMapObservableMap, Gson gson) {
        List<String> data;
        ObservableMap<String, String> observableMap = stringObservableMapObservableMap.get(nameLabel);
        if (observableMap != null) {
            String dataLabel = observableMap.get(textTitle);
            if (!TextUtils.isEmpty(dataLabel)) {
                try {
                    Type stringType = new TypeToken<List<String>>() {
                    }.getType();
                    data = gson.fromJson(dataLabel, stringType);
                } catch (JsonSyntaxException e) {
                    Logger2.error("getDataListFromContentJSON", e.toString());
                    data = Collections.emptyList();
                }
            } else {
                data = Collections.emptyList();
            }
        } else {
            data = Collections.emptyList();
        }

        return data;
    }

    /**
     * Applies characterStyle to the first occurrence of subString only; if subString is absent,
     * the text comes back without spans. Both strings must be non-null.
     */
    public static SpannableString highlightSubstring(Object characterStyle, String string, String subString) {
        SpannableString spannableString = new SpannableString(string);
        int startText = string.indexOf(subString);
        int endText = startText + subString.length();

        if (startText > -1) {
            spannableString.setSpan(characterStyle, startText, endText, 1);
        }

        return spannableString;
    }

    /**
     * Returns the rule named after the build configuration's VAR field as a JSONObject, or null
     * when rulesManager is null. A rule of any other type fails the cast.
     */
    public static JSONObject getBuildConfigPayload(RulesManager rulesManager) {

        JSONObject buildConfigJson = null;
        if(rulesManager!=null) {
            String buildConfigRuleName = getBuildConfigVariant();
            buildConfigJson = (JSONObject) rulesManager.getRule(buildConfigRuleName);
        }

        return buildConfigJson;
    }

    public static String getBuildConfigVariant() {
        return BuildConfigHelper.getBuildConfigFields("VAR").toString();
    }

    /**
     * Runs RuleUtils' check of isElvaVelEnabled with the callback tied to lifecycleOwner. With a
     * null rulesManager the callback is never invoked, so callers must not wait on it.
     */
    public static void checkElvaVelEnabled(RulesManager rulesManager, RuleUtils.RuleCallBack ruleCallBack, LifecycleOwner lifecycleOwner){
        if(rulesManager!=null) {
            RuleUtils.commonRuleWithChecking("isElvaVelEnabled", rulesManager, ruleCallBack, lifecycleOwner);
        }

    }

    /**
     * Shows an ERROR sheet with a spannable body. The buttons dismiss before their optional
     * listeners run. Any dismissal also calls errorDismiss, which must be non-null and receives
     * the sheet itself.
     */
    public static void showSpannableErrorSheet(Context context, int imageDrawable, String title, SpannableStringBuilder description, String primaryBtn,
                                               String secondaryBtn, View.OnClickListener primaryBtnClickEventListener,
                                               View.OnClickListener secondaryBtnClickEventListener, DialogInterface.OnDismissListener errorDismiss) {

        final CitiBottomSheet citiBottomSheetForError = new CitiBottomSheet(context);

        citiBottomSheetForError.createBottomSheet("ERROR", title, description,
                imageDrawable,
                primaryBtn,
                secondaryBtn);

        citiBottomSheetForError.setPrimaryButtonClickListener(view -> errorSpannablePrimaryAction(citiBottomSheetForError, primaryBtnClickEventListener, view));

        citiBottomSheetForError.setSecondaryButtonClickListener(view -> errorSpannableSecondaryAction(citiBottomSheetForError, secondaryBtnClickEventListener, view));

        citiBottomSheetForError.setOnDismissListener((DialogInterface.OnDismissListener) (dialog -> dismissSheetWithListener(errorDismiss, citiBottomSheetForError, dialog)));

        citiBottomSheetForError.show();
    }

    private static void errorSpannablePrimaryAction(CitiBottomSheet citiBottomSheetForError, View.OnClickListener primaryBtnClickEventListener, View view) {
        citiBottomSheetForError.dismiss();
        if (primaryBtnClickEventListener != null) {
            primaryBtnClickEventListener.onClick(view);
        }
    }

    private static void errorSpannableSecondaryAction(CitiBottomSheet citiBottomSheetForError, View.OnClickListener secondaryBtnClickEventListener, View view) {
        citiBottomSheetForError.dismiss();
        if (secondaryBtnClickEventListener != null) {
            secondaryBtnClickEventListener.onClick(view);
        }
    }

    /**
     * Notifies the caller first, then calls dismiss on the sheet again.
     */
    private static void dismissSheetWithListener(DialogInterface.OnDismissListener errorDismiss, CitiBottomSheet citiBottomSheetForError, DialogInterface dialog) {
        errorDismiss.onDismiss(citiBottomSheetForError);
        citiBottomSheetForError.dismiss();
    }

    private static void dismissPaymentDialog(PaymentTooltipBottomSheet paymentTooltipBottomSheet, DialogInterface dialogInterface) {
        paymentTooltipBottomSheet.dismiss();
    }

    /**
     * Shared setup: a touch outside cancels the sheet, and both the cancel callback and the
     * sheet's own dismiss callback dismiss it. All of this is set before the sheet is shown.
     */
    private static void showPaymentDialogInternal(PaymentTooltipBottomSheet paymentTooltipBottomSheet) {
        paymentTooltipBottomSheet.setCanceledOnTouchOutside(true);

        paymentTooltipBottomSheet.setOnCancelListener(dialog -> dismissPaymentDialog(paymentTooltipBottomSheet, dialog));

        paymentTooltipBottomSheet.setDismissListener(() -> paymentTooltipBottomSheet.dismiss());

        paymentTooltipBottomSheet.show();
    }

    /**
     * Shows a tooltip sheet with a title and a description.
     */
    public static void showPaymentDialog(Context context, String title, String tooltipDesc){
        PaymentTooltipBottomSheet paymentTooltipBottomSheet = new PaymentTooltipBottomSheet(context, title, tooltipDesc);

        showPaymentDialogInternal(paymentTooltipBottomSheet);
    }

    /**
     * Shows a tooltip sheet built from the eight-text holder and the dashboard view.
     */
    public static void showPaymentDialogWithDetails(Context context, EightTextHolder eightTextHolder,  DashboardView view){

        PaymentTooltipBottomSheet paymentTooltipBottomSheet = new PaymentTooltipBottomSheet(context, eightTextHolder, view);

        showPaymentDialogInternal(paymentTooltipBottomSheet);
    }

    /**
     * Returns a FourTextHolder with only the title and tooltip text set; the content and
     * close-button text stay unset.
     */
    public static FourTextHolder createTooltipHolder(String title, String tooltipContent) {
        FourTextHolder tooltipHolder = new FourTextHolder();
        tooltipHolder.setTitle(title);
        tooltipHolder.setTooltipContent(tooltipContent);
        return tooltipHolder;
    }

    /**
     * Copies the eight texts into an EightTextHolder in argument order.
     */
    public static EightTextHolder buildTooltipDetails(String headerText, String subHeaderText, String bodyText,
                                                      String footerText, String primaryButtonText,
                                                      String secondaryButtonText, String hintText, String noteText) {
        EightTextHolder tooltipDetails = new EightTextHolder();
        tooltipDetails.setHeaderText(headerText);
        tooltipDetails.setSubHeaderText(subHeaderText);
        tooltipDetails.setBodyText(bodyText);
        tooltipDetails.setFooterText(footerText);
        tooltipDetails.setPrimaryButtonText(primaryButtonText);
        tooltipDetails.setSecondaryButtonText(secondaryButtonText);
        tooltipDetails.setHintText(hintText);
        tooltipDetails.setNoteText(noteText);
        return tooltipDetails;
    }

    /**
     * Fills a FourTextHolder from the tooltip content JSON. Types 1 to 7 each read one Lbl_
     * content key and its tooltip counterpart. Any other type sets only the close-button text and
     * the title. Reading stops at the first missing key, which is logged, so a missing
     * type-specific key also leaves the close text and title unset.
     */
    public static FourTextHolder buildTooltipContent(JSONObject contentJson, int tooltipType) {
        FourTextHolder tooltipHolder = new FourTextHolder();
        try {
            switch (tooltipType) {
                case 1:
                    tooltipHolder.setContent(contentJson.getString("Lbl_Recurring_Content"));
                    tooltipHolder.setTooltipContent(contentJson.getString("Lbl_Recurring_Tooltip_Content"));
                    break;
                case 2:
                    tooltipHolder.setContent(contentJson.getString("Lbl_OneTimeFuture_Content"));
                    tooltipHolder.setTooltipContent(contentJson.getString("Lbl_OneTimeFuture_Tooltip_Content"));
                    break;
                case 3:
                    tooltipHolder.setContent(contentJson.getString("Lbl_Immediate_FAST_Content"));
                    tooltipHolder.setTooltipContent(contentJson.getString("Lbl_Immediate_FAST_Tooltip_Content"));
                    break;
                case 4:
                    tooltipHolder.setContent(contentJson.getString("Lbl_Immediate_GIRO_Content"));
                    tooltipHolder.setTooltipContent(contentJson.getString("Lbl_Immediate_GIRO_Tooltip_Content"));
                    break;
                case 5:
                    tooltipHolder.setContent(contentJson.getString("Lbl_Immediate_Content"));
                    tooltipHolder.setTooltipContent(contentJson.getString("Lbl_Immediate_Tooltip_Content"));
                    break;
                case 6:
                    tooltipHolder.setContent(contentJson.getString("Lbl_CRB_INSTANT_Content"));
                    tooltipHolder.setTooltipContent(contentJson.getString("Lbl_CRB_INSTANT_Tooltip_Content"));
                    break;
                case 7:
                    tooltipHolder.setContent(contentJson.getString("Lbl_P2P600_NPSSBatch_Display"));
                    tooltipHolder.setTooltipContent(contentJson.getString("Lbl_P2P600_NPSSBatch_DatedisplayToolTip"));
                    break;
                default:
                    break;
            }
            tooltipHolder.setCloseButtonText(contentJson.getString("Lbl_Tooltip_Close_Button_Content"));
            tooltipHolder.setTitle(contentJson.getString("Lbl_Tooltip_Title_Content"));
        } catch (Exception e) {
            Logger2.error("ToolTipContent", e.getMessage());
        }
        return tooltipHolder;
    }

    /**
     * Builds the mismatch sheet through createPayeeDialog and shows it.
     */
    public static void showPayeeDialog(final AccessibilityManager2 accessibilityManager2,
                                       Context context, TransactionDetails transactionDetails,
                                       final ActionCallback actionCallback) {
        MismatchCurrencyCountrySheet mismatchCurrencyCountrySheet = createPayeeDialog(accessibilityManager2, context, transactionDetails, actionCallback);
        mismatchCurrencyCountrySheet.show();
    }

    /**
     * Wires the mismatch sheet's listener so that confirm calls onSecondaryAction and cancel calls
     * onPrimaryAction, each before dismissing. A plain dismiss reports nothing. Touches outside
     * close the sheet. actionCallback must be non-null when confirm or cancel fires.
     */
    public static MismatchCurrencyCountrySheet createPayeeDialog(final AccessibilityManager2
                                                                         accessibilityManager2,
                                                                 Context context,
                                                                 TransactionDetails transactionDetails,
                                                                 final ActionCallback
                                                                         actionCallback) {
        final MismatchCurrencyCountrySheet mismatchCurrencyCountrySheet = new MismatchCurrencyCountrySheet(context, transactionDetails, accessibilityManager2);
        mismatchCurrencyCountrySheet.setListener(new PaymentDialogListener() {
            @Override
            public void onDismiss() {
                mismatchCurrencyCountrySheet.dismiss();
            }

            @Override
            public void onConfirm() {
                actionCallback.onSecondaryAction();
                mismatchCurrencyCountrySheet.dismiss();
            }

            @Override
            public void onCancel() {
                actionCallback.onPrimaryAction();
                mismatchCurrencyCountrySheet.dismiss();
            }
        });
        mismatchCurrencyCountrySheet.setCanceledOnTouchOutside(true);
        return mismatchCurrencyCountrySheet;
    }

    /**
     * Reads the save-favourite-payee feature rule; a null rulesManager counts as off.
     */
    public static boolean isSaveFavouritePayeeEnabled(RulesManager rulesManager){

        if(rulesManager!=null) {
            return RuleUtils.isFeatureRuleEnable("isPayNowSaveFavouritePayeeEnabled", rulesManager);
        } else {
            return false;
        }
    }

    /**
     * Returns a Calendar in the default time zone, set to the given epoch milliseconds.
     */
    public static Calendar calendarFromMillis(long timeInMillis) {
        Calendar myCalendar = Calendar.getInstance();
        myCalendar.setTimeInMillis(timeInMillis);
        return myCalendar;
    }

    /**
     * Formats as dd MMM yyyy in locale, so month names follow the locale.
     */
    public static String formattedDate(Calendar curCalendar, Locale locale) {
        DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", locale);
        return dateFormat.format(curCalendar.getTime());
    }

    /**
     * US-English variant of formattedDate.
     */
    public static String formattedDate(Calendar curCalendar) {
        return formattedDate(curCalendar, Locale.US);
    }

    /** The payment screens' names for {@link #formattedDate(Calendar, Locale)} and {@link #formattedDate(Calendar)}. */
    public static String formatCalendarWithLocale(Calendar curCalendar, Locale locale) {
        return formattedDate(curCalendar, locale);
    }

    public static String formatCalendarDefault(Calendar curCalendar) {
        return formattedDate(curCalendar);
    }

    /**
     * Copies a Parcelable by writing it to a Parcel and reading it back. setDataPosition(0)
     * rewinds to the start; without it the read would begin after the written data. The object's
     * own class loader is used so its class can be found. The unchecked cast holds because
     * readParcelable rebuilds the class that was written.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Parcelable> T deepCopy(T parcelable) {
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(parcelable, 0);
        parcel.setDataPosition(0);
        Parcelable copy = parcel.readParcelable(parcelable.getClass().getClassLoader());
        parcel.recycle();
        return (T) copy;
    }

    /**
     * Holds the thousand and decimal separator strings for one currency, as read from
     * currencyConfig or the ',' and '.' fallback.
     */
    public static class SeparatorPair {
        String thousandSeparator;
        String decimalSeparator;

        public SeparatorPair(String thousandSeparator, String decimalSeparator) {
            this.thousandSeparator = thousandSeparator;
            this.decimalSeparator = decimalSeparator;
        }

        public String getDecimalSeparator() {
            return decimalSeparator;
        }

        public String getThousandSeparator() {
            return thousandSeparator;
        }
    }

    /**
     * Predicate for findFirst; get returns true for the wanted item.
     */
    public interface ItemMatcher<T> {
        boolean get(T item);
    }

    /**
     * Reads the priority for currencyCode from the type's currencyConfig list; the first entry
     * with exactly the same code decides. A non-empty priority text must be an integer string. No
     * matching entry, an empty priority or an empty currencyCode keeps the default 2. Entries USD
     * '1' and SGD '3' with currencyCode SGD give 3.
     */
    public static int getPaymentPriority(int transactionType, boolean isAdhocPay, String currencyCode, RulesManager rulesManager, Gson gson){

        int paymentPriority = 2;

        PaymentsRuleConfig paymentsRuleConfig = loadPaymentRuleConfig(transactionType, isAdhocPay, rulesManager, gson);

        if(paymentsRuleConfig!=null
                && paymentsRuleConfig.getCurrencyConfig()!= null) {

            Iterator<PaymentsRuleConfig.CurrencyConfig2> currencyConfigIterator = paymentsRuleConfig.getCurrencyConfig().iterator();
            while(currencyConfigIterator.hasNext())
            {
                PaymentsRuleConfig.CurrencyConfig2 config2 = currencyConfigIterator.next();
                // Matching stops at the first entry with the same code, so later duplicates have
                // no effect.
                if(config2!=null && !TextUtils.isEmpty(currencyCode) && currencyCode.equals(config2.getCurrencyCode())) {
                    if (config2.getPriority() != null && !TextUtils.isEmpty(config2.getPriority())) {
                        paymentPriority = Integer.parseInt(config2.getPriority());
                    }
                    break;
                }
            }
        }

        return paymentPriority;

    }

    /**
     * Parses a rule's text as a JSON array of strings; a missing rule gives a new empty ArrayList.
     * rulesManager must be non-null, and a rule whose text is not a string array makes Gson throw.
     */
    public static List<String> getListFromConfig(RulesManager rulesManager, Gson gson, String ruleName) {

        List<String> dataList = new ArrayList<>();

        Object dataListObj = rulesManager.getRule(ruleName);
        if (dataListObj != null) {
            Type listType = new TypeToken<ArrayList<String>>() {
            }.getType();
            dataList = gson.fromJson(dataListObj.toString(), listType);
        }

        return dataList;
    }

    /**
     * True when billReferenceType is non-empty and allowedReferenceLabels contains
     * billReferenceNumber, ignoring case. The type text itself only gates the check. A null entry
     * in the list would throw at equalsIgnoreCase.
     */
    public static boolean containsBillReference(List<String> allowedReferenceLabels, String billReferenceType) {
        boolean containsBillReferenceNumber = false;

        if (allowedReferenceLabels != null && !TextUtils.isEmpty(billReferenceType)) {

            for (String ref : allowedReferenceLabels) {
                if (ref.equalsIgnoreCase("billReferenceNumber")) {
                    containsBillReferenceNumber = true;
                    break;

                }
            }
        }

        return containsBillReferenceNumber;

    }

    /**
     * Decodes a barcode from a bitmap with ZXing. Every ARGB pixel is copied into one int array of
     * width times height, turned into luminance, binarised with HybridBinarizer and given to
     * MultiFormatReader, which tries the formats it supports. No code found, or any decode error,
     * is printed and gives null.
     */
    public static String decodeQrFromBitmap(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource luminanceSource = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new com.google.zxing.common.HybridBinarizer(luminanceSource));
        Reader reader = new MultiFormatReader();
        String decodedText;
        try {
            decodedText = reader.decode(binaryBitmap).getText();
        } catch (Exception e) {
            e.printStackTrace();
            decodedText = null;
        }
        return decodedText;
    }

    /**
     * Saves a snapshot of view as a JPEG in the shared Pictures collection. It reports the outcome
     * to the callback, if there is one, as the text success or fail; both are sent through
     * success().
     */
    public static void writeFileToDownloads(View view, CallbackContext callBackContext) {
        view.setDrawingCacheEnabled(true);
        // The bitmap is copied from the drawing cache before the cache is disabled, since
        // disabling the cache releases the cached bitmap.
        Bitmap finalBitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        try {
            // Only this file's name is used, as the MediaStore display name, and nothing is
            // written at this path. The name carries the capture time.
            File outputFile = new File(view.getContext().getExternalFilesDir(null), "Receipt_"
                    + android.text.format.DateFormat.format("yyyy-MM-dd_hh:mm:ss", new Date()) + ".jpg");

            writeBitmapToGallery(view.getContext(), outputFile, finalBitmap);

            if (callBackContext != null) {
                callBackContext.success("success");
            }

        } catch (Exception e) {
            if (callBackContext != null) {
                callBackContext.success("fail");
            }
        }
    }

    /**
     * Inserts a MediaStore image row with the file name, the JPEG type and the Pictures relative
     * path. It then writes the bitmap at quality 100 into the stream the resolver opens. A null
     * URI from insert throws from requireNonNull. That is not an IOException, so it reaches
     * writeFileToDownloads' catch.
     */
    private static void writeBitmapToGallery(Context context, File outputFile, Bitmap finalBitmap) {
        FileOutputStream outputStream = null;
        try {
            ContentResolver resolver = context.getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, outputFile.getName());
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");

            // The Pictures relative path puts the image in the shared Pictures folder rather than
            // in app storage.
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);

            Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    contentValues);

            outputStream = (FileOutputStream) resolver.openOutputStream(Objects.requireNonNull(imageUri));

            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);

        } catch (IOException e) {
            Logger2.error("PaymentUtils", "writeFileToDownloads" + e.getMessage());
        } finally {
            // The stream is flushed and closed in finally whether or not compress succeeded;
            // errors while closing are only logged.
            if (outputStream != null) {
                try {
                    outputStream.flush();
                    outputStream.close();
                } catch (IOException ex) {
                    Logger2.error("PaymentUtils", "writeFileToDownloads" + ex.getMessage());
                }
            }
        }
    }

    /**
     * Formats both strings with the two_str_common resource. An empty second string gives an empty
     * result and drops firstStr too.
     */
    public static String joinTwoStrings(Context context, String firstStr, String secondStr) {

        if(!TextUtils.isEmpty(secondStr)){

            String joinedStr = String.format(context.getString(AppResources.string.two_str_common),
                    firstStr, secondStr);

            return joinedStr;
        } else {
            return "";
        }
    }

    /**
     * Splits on the currency delimiter, which split treats as a regular expression. Each piece of
     * exactly three characters is replaced by its currency display name, and other pieces stay.
     * The delimiter is appended after every piece, so the result ends with it. Unknown
     * three-letter codes stay as they are.
     */
    public static String formatCurrencyCodes(String currencyPairs) {
        String[] currencyPairList = currencyPairs.split(PaymentConstants.DefaultStrings.currencyDelimiter);
        StringBuilder currencyStringBuilder = new StringBuilder();
        for (String currencyPair : currencyPairList) {
            if (currencyPair.length() == 3) {
                currencyPair = getCurrencyDisplayName(currencyPair);
            }
            currencyStringBuilder.append(currencyPair + PaymentConstants.DefaultStrings.currencyDelimiter);
        }
        currencyPairs = currencyStringBuilder.toString();

        return currencyPairs;
    }

    /**
     * Expands the codes first, then splits on whichever of the two separator characters is
     * present, the first one checked winning. The first two parts fill [source_currency] and
     * [destination_currency] in the template. With neither separator, fewer than two parts or an
     * empty template, the expanded code text is returned with its trailing delimiter.
     */
    public static String formatCurrencyPairTemplate(String template, String currencyPairs){
        currencyPairs = formatCurrencyCodes(currencyPairs);
        String[] currencyPairList = null;
        if(currencyPairs.contains("\u21c4")){
             currencyPairList = currencyPairs.split("\u21c4");
        } else if(currencyPairs.contains("\u279e")) {
            currencyPairList = currencyPairs.split("\u279e");
        }

        if(currencyPairList!=null && currencyPairList.length>=2 && !TextUtils.isEmpty(template)) {
            currencyPairs = template.replace("[source_currency]",
                    currencyPairList[0]);
            currencyPairs = currencyPairs.replace("[destination_currency]",
                    currencyPairList[1]);
        }

        return currencyPairs;
    }

    /**
     * Builds the exchange-rate line from the exchange_rate resource as (first currency, rate,
     * second currency). No markup, M or SOURCE_TO_DESTINATION give source, rate, destination. Any
     * other markup with isCrossBorder gives destination, rate, source. Any other markup otherwise
     * shows source, 1/rate rounded half-up to six decimals, then destination: rate 4 shows 0.25
     * and rate 3 shows 0.333333.
     */
    public static String buildExchangeRateText(Context context, String applyMarkup, double exchangeRate, String sourceCurCode, String destCurCode, boolean isCrossBorder) {

        String exchangeRateText = "";

        if (applyMarkup != null && !TextUtils.isEmpty(applyMarkup)) {

            if(applyMarkup.equals("M") || applyMarkup.equals("SOURCE_TO_DESTINATION")) {
                exchangeRateText = String.format(
                        context.getString(AppResources.string.exchange_rate),
                        sourceCurCode,
                        String.format(context.getString(AppResources.string.fxValue_review), PaymentUtils.formatDecimalTrimmed(exchangeRate)),
                        destCurCode);

            } else {
                if (isCrossBorder) {
                    exchangeRateText = String.format(
                            context.getString(AppResources.string.exchange_rate),
                            destCurCode,
                            String.format(context.getString(AppResources.string.fxValue_review), PaymentUtils.formatDecimalTrimmed(exchangeRate)),
                            sourceCurCode);
                } else {
                    // This branch needs a non-zero rate, since 1/0 is infinite and
                    // BigDecimal.valueOf rejects it with NumberFormatException.
                    exchangeRateText = String.format(
                            context.getString(AppResources.string.exchange_rate),
                            sourceCurCode,
                            String.format(context.getString(AppResources.string.fxValue_review), String.valueOf(BigDecimal.valueOf(1 / exchangeRate).
                                    setScale(6, RoundingMode.HALF_UP).doubleValue())),
                            destCurCode);
                }
            }
        } else {
            exchangeRateText = String.format(
                    context.getString(AppResources.string.exchange_rate),
                    sourceCurCode,
                    String.format(context.getString(AppResources.string.fxValue_review),PaymentUtils.formatDecimalTrimmed(exchangeRate)),
                    destCurCode);
        }

        return exchangeRateText;
    }

    /**
     * Replaces every <CCY1> with currencyCode and every <CCY2> with the destination code,
     * literally. template must be non-null, and a null code throws from String.replace.
     */
    public static String replaceCurrencyPlaceholders(Context context, String currencyCode, String template, String destinationCurrencyCode) {
        template = PaymentUtils.replaceLiteral(template, "<CCY1>", currencyCode);
        template = PaymentUtils.replaceLiteral(template, "<CCY2>", destinationCurrencyCode);
        return template;
    }

    /**
     * String.replace is literal and replaces all occurrences, so '$' or a backslash in newLiteral
     * needs no escaping, unlike replaceAll.
     */
    public static String replaceLiteral(String text, String oldLiteral, String newLiteral) {
        text = text.replace(oldLiteral, newLiteral);
        return text;
    }

    /**
     * The mask text put before the trailing characters of a masked value; bullets when the
     * configured mask is empty.
     */
    public static String getMaskPrefixSize(String maskConfig) {
        return maskIfEmpty(maskConfig);
    }

    /**
     * The error content's text for code, or code itself when the content has no entry for it.
     */
    public static String getErrorCode(String code, JSONObject errorContent) {
        return errorContent != null && errorContent.has(code) ? errorContent.optString(code, code) : code;
    }

    /**
     * An amount text "CUR 1,000.00" read with the currency's display name in place of its code.
     */
    public static String formatAmountForAccessibility(String amount) {
        // A split limit of 2 keeps everything after the first space as one part, so an amount that
        // contains spaces stays whole.
        String[] parts = amount.split(" ", 2);
        return parts.length == 2 && parts[0].length() == 3 ? getCurrencyDisplayName(parts[0]) + " " + parts[1] : amount;
    }
}
