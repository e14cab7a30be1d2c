/*
 * Formats account balances, amounts, rates, percentages, tenors and dates for display, and also
 * reads account data from the session store, builds bottom sheets and JSON payloads. Balance
 * display starts in productTypeFormatter, which picks a formatter by the balance type. Amount
 * results then pass through displayCondition for the currency label and sign, and through
 * inverseFormattedAmountValue to swap separators to the configured convention. Shared static state
 * holds the whole flow together: mDashboardRules, set by setDashboardDateRules, supplies the date
 * patterns, and currencyMap supplies per-currency decimal and separator rules. The three
 * DecimalFormats are rebuilt by setUSLocale, and manager is used to mask bottom sheets.
 */
package com.ralvirio.mobile.domain_common.common.utils;

import app.bridge.KeyValueStore2;
import app.bridge.StorageSession;
import constants.Defaults;
import constants.MfaModeNames;
import app.content.ContentApi;
import glassbox.GlassboxManager;
import language.LanguageManager;
import app.logging2.Logger2;
import rules.RulesManager;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.common.error.ErrorAction;
import com.renvetro.mobile.framework.common.error.ModuleException;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.ralvirio.mobile.domain_common.R;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.AccountCluster;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.BalInfo;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.Balance;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.DashboardRules;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unchecked")
public class CMUtils {
    /**
     * Placed between the currency label and the amount in displayCondition, so a label always ends
     * in a single space.
     */
    public static final String CURRENCY_SIGN_DELIMITER = " ";
    /**
     * Compared against the "displayDecimalCount" text of a currencyMap entry; "0" selects the
     * no-decimal formatter.
     */
    private static final String DECIMAL_COUNT_ZERO = "0";
    /**
     * A "displayDecimalCount" of "3" selects threeDecimalFormat, but only in getAmountWithFormat;
     * other methods treat it as two decimals.
     */
    private static final String DECIMAL_COUNT_THREE = "3";
    /**
     * Fallback result when a currency has no usable rule or its JSON lacks the decimal key.
     */
    private static final String DECIMAL_AMOUNT_VALUE = "0.00";
    /**
     * Shared by many methods and replaced by setUSLocale on every productTypeFormatter call, so
     * its symbols depend on whether that method has run yet. The pattern groups by three, keeps at
     * least one integer digit and exactly two decimals: 1234567.5 gives "1,234,567.50" with US
     * symbols.
     */
    private static DecimalFormat decimalFormat = new DecimalFormat("###,###,##0.00");
    /**
     * Formats without decimals; DecimalFormat rounds half-even, so 1234.5 gives "1,234" and 1235.5
     * gives "1,236".
     */
    private static DecimalFormat noDecimalFormat = new DecimalFormat("###,###,###");
    private static DecimalFormat threeDecimalFormat = new DecimalFormat("###,###,##0.000");
    /**
     * Source of every configured date pattern; it stays null until setDashboardDateRules runs.
     * Methods that dereference it inside a try then return their input unchanged or null, and
     * getFormatToUIDateFormat throws instead.
     */
    private static DashboardRules mDashboardRules;
    public static boolean MRC_OFFERBANNER_REFRESH_DESIDER_ONRESUME = false;
    /**
     * Passed to GMPAppUtils.glassboxMaskUnmaskViews for each bottom sheet built here; it holds
     * whatever setGlassBoxManager last stored, or null.
     */
    private static GlassboxManager manager;

    /**
     * Null becomes "", markup is dropped and entities are decoded, so "<b>Hi</b> &amp; bye" gives
     * "Hi & bye".
     */
    public static String getSpannedString(final String string) {
        return Html.fromHtml(string == null ? "" : string, Html.FROM_HTML_MODE_LEGACY).toString();
    }

    /**
     * Method to format a date string based on the date format configured
     *
     * @param dateStr Date string
     * @return Formatted date
     */
    public static String displayDateFormat(final String dateStr, String selectedLocaleId) {
        // Starting from the input means any failure, such as unset rules, a text that does not
        // match the pattern or a null string, returns the original text.
        String formattedDate = dateStr;

        try {
            // The parsing format uses the device default locale, while the output uses
            // getLocaleId, which returns Locale.UK, so month names are English.
            DateFormat sdf = new SimpleDateFormat(mDashboardRules.getDateFormatFromOtherAPI());
            Date date = sdf.parse(dateStr);

            sdf = new SimpleDateFormat(mDashboardRules.getDateFormatToUIDDMMMYYYY(), getLocaleId(selectedLocaleId));
            formattedDate = sdf.format(date);
        } catch (final Exception e) {
            // Do nothing
        }
        return formattedDate;
    }

    /**
     * Same two-step parse and format as displayDateFormat, but month names follow
     * setDateTabLocale, so a language id such as "fr" gives French month names and an empty id
     * gives Locale.UK.
     */
    public static String convertDateToAppLang(final String dateStr, String selectedLocaleId) {
        String formattedDate = dateStr;

        try {
            DateFormat sdf = new SimpleDateFormat(mDashboardRules.getDateFormatFromOtherAPI());
            Date date = sdf.parse(dateStr);

            sdf = new SimpleDateFormat(mDashboardRules.getDateFormatToUIDDMMMYYYY(), setDateTabLocale(selectedLocaleId));
            formattedDate = sdf.format(date);
        } catch (final Exception e) {
            // Do nothing
        }
        return formattedDate;
    }

    /**
     * The reverse of convertDateToAppLang: it parses text in the UI pattern and selected language
     * back into a Date. It returns null and logs when the rules are unset or the text does not
     * match.
     */
    public static Date convertDateToAppLangDate(final String dateStr, String selectedLocaleId) {
        Date currentDate = null;
        try {
            DateFormat sdf = new SimpleDateFormat(mDashboardRules.getDateFormatToUIDDMMMYYYY(), setDateTabLocale(selectedLocaleId));
            currentDate = sdf.parse(dateStr);
        } catch (final Exception e) {
            Logger2.info("UnParasable date", "");
        }
        return currentDate;
    }

    /**
     * There is no guard here, so calling this before setDashboardDateRules throws a
     * NullPointerException to the caller.
     */
    public static DateFormat getFormatToUIDateFormat(String selectedLocaleId) {
        return new SimpleDateFormat(mDashboardRules.getDateFormatToUIDDMMMYYYY(), setDateTabLocale(selectedLocaleId));
    }

    /**
     * Method to format a date string to the configured day and month format
     *
     * @return Formatted date
     */
    public static String displayDateFormatDDMMM(final String dateStr, String selectedLocaleId) {
        // Same flow as displayDateFormat, but the output pattern is the configured day-and-month
        // one.
        String formattedDate = dateStr;
        try {
            DateFormat sdf = new SimpleDateFormat(mDashboardRules.getDateFormatFromOtherAPI());
            Date date = sdf.parse(dateStr);
            sdf = new SimpleDateFormat(mDashboardRules.getDateFormatToUIDDMMM(), getLocaleId(selectedLocaleId));
            formattedDate = sdf.format(date);
        } catch (final Exception e) {
            // Do nothing
        }
        return formattedDate;
    }

    /**
     * Parses a date string with the given date pattern
     *
     * @return parsed date, or null if the string cannot be parsed
     */
    public static Date newDateFormat(String dateData, String pattern) {
        // The pattern is read in the default locale; an invalid pattern throws
        // IllegalArgumentException, which is caught like a parse failure and gives null.
        Date currentDate = null;
        try {
            DateFormat sdf = new SimpleDateFormat(pattern);
            currentDate = sdf.parse(dateData);
        } catch (Exception e) {
            Logger2.info("UnParasable date", "");
        }
        return currentDate;
    }

    /**
     * Like the two-argument version, but month and day names in the pattern are read with
     * getLocaleId's locale.
     */
    public static Date newDateFormat(String dateData, String pattern, String selectedLocaleId) {
        Date currentDate = null;
        try {
            DateFormat sdf = new SimpleDateFormat(pattern, getLocaleId(selectedLocaleId));
            currentDate = sdf.parse(dateData);
        } catch (Exception e) {
            Logger2.info("UnParasable date", "");
        }
        return currentDate;
    }

    /**
     * Turns the raw value text in product into display text chosen by balance.getType(). currency
     * feeds the currency label and decimals, and content gives the tenor unit code or, for
     * ContentBased and Instruction, the whole result. A null balance throws at once.
     */
    public static String productTypeFormatter(Balance balance, String product, String currency, String content, String selectedLocaleId) {
        String bal = product;
        String balType = "";
        if (!TextUtils.isEmpty(balance.getType())) {
            balType = balance.getType();
        }
        String displayCond = "";
        if (!TextUtils.isEmpty(balance.getDisplayCondition())) {
            displayCond = balance.getDisplayCondition();
        }
        // Each pattern falls back to a fixed one when the rules are unset or give an empty
        // pattern, so unlike displayDateFormat this method still formats dates before
        // setDashboardDateRules runs.
        DateFormat sdf = (mDashboardRules != null && !TextUtils.isEmpty(mDashboardRules.getDateFormatFromOtherAPI())) ? new SimpleDateFormat(mDashboardRules.getDateFormatFromOtherAPI()) : new SimpleDateFormat("yyyy-MM-dd");
        DateFormat formatToUIDate = (mDashboardRules != null && !TextUtils.isEmpty(mDashboardRules.getDateFormatToUIDDMMMYYYY()))
                ? new SimpleDateFormat(mDashboardRules.getDateFormatToUIDDMMMYYYY(), getLocaleId(selectedLocaleId))
                : new SimpleDateFormat("dd MMM yyyy", getLocaleId(selectedLocaleId));
        DateFormat formatMonthOnly = (mDashboardRules != null && !TextUtils.isEmpty(mDashboardRules.getDateFormatToUIDDMMM())) ? new SimpleDateFormat(mDashboardRules.getDateFormatToUIDDMMM(), getLocaleId(selectedLocaleId)) : new SimpleDateFormat("dd MMM", getLocaleId(selectedLocaleId));
        DateFormat formatDateForTxn = (mDashboardRules != null && !TextUtils.isEmpty(mDashboardRules.getDateFormatToUIDDMMM())) ? new SimpleDateFormat(mDashboardRules.getDateFormatToUIDDMMM(), getLocaleId(selectedLocaleId)) : new SimpleDateFormat("dd MMM", getLocaleId(selectedLocaleId));
        // The shared formatters are rebuilt with US symbols before any amount branch runs, so
        // intermediate text always uses "," for grouping and "." for decimals;
        // inverseFormattedAmountValue later converts to the configured separators.
        setUSLocale();
        // A type that matches no case, including the empty default, leaves the raw value untouched
        // except for the final trim.
        switch (balType) {
            case "BalanceWithRounding":
                // expand exponent notation before formatting
                if (bal.contains("E")) {
                    // Double accepts exponent text, and "%.2f" with Locale.UK prints it as plain
                    // digits with a "." decimal: "1.5E7" becomes "15000000.00", which
                    // getFormattedBalance and the IDR split can handle.
                    bal = String.format(Locale.UK, "%.2f", Double.valueOf(bal));
                }
                // With rounding the decimal count comes from currencyMap; the WORounding branch
                // below instead uses the US NumberFormat, which keeps up to three fraction digits.
                bal = getFormattedBalance(currency, bal, true);
                bal = displayCondition(currency, bal, displayCond);
                bal = inverseFormattedAmountValue(currency, bal);
                break;
            case "BalanceWORounding":
                if (bal.contains("E")) {
                    bal = String.format(Locale.UK, "%.2f", Double.valueOf(bal));
                }
                bal = getFormattedBalance(currency, bal, false);
                bal = displayCondition(currency, bal, displayCond);
                bal = inverseFormattedAmountValue(currency, bal);
                break;
            case "BalanceWithMultipleDecimal":
                bal = getFormattedBalanceWithMultipleDecimals(0, 4, bal);
                bal = displayCondition(currency, bal, displayCond);
                bal = inverseFormattedAmountValue(currency, bal);
                break;
            case "Tenor":

                // Tenor keeps only the whole count, since the cast truncates toward zero: "3.7"
                // gives 3. Text that is not numeric throws NumberFormatException out of this
                // method.
                int days;
                if (bal.contains(".")) {
                    days = (int) Float.parseFloat(bal);
                } else {
                    days = Integer.parseInt(bal);
                }
                bal = days + " ";
                // A count of one or less takes the singular word, so 0 gives "0 Day". An unknown
                // unit code leaves "3 ", which the final trim turns into "3".
                switch (content) {
                    case "1":
                    case "D":
                        bal = (days > 1) ? bal + "Days" : bal + "Day";
                        break;
                    case "2":
                    case "W":
                        bal = (days > 1) ? bal + "Weeks" : bal + "Week";
                        break;
                    case "3":
                    case "M":
                        bal = (days > 1) ? bal + "Months" : bal + "Month";
                        break;
                    case "4":
                    case "Y":
                        bal = (days > 1) ? bal + "Years" : bal + "Year";
                        break;
                }
                break;
            case "Date":
                // If the text does not match the input pattern, the exception is swallowed and the
                // raw text is shown unchanged.
                try {
                    Date givenDate = sdf.parse(bal);
                    bal = formatToUIDate.format(givenDate);
                } catch (Exception e) {
                    // Do nothing
                }
                break;
            // The rate and percentage branches share getRoundFormatter: DOWN truncates and UP
            // rounds away from zero. With four digits, 1.23451 gives "1.2345" here and "1.2346"
            // under RateWithRounding. convertToDouble turns an empty value into 0, shown as
            // "0.0000".
            case "RateWORounding":
                bal = getRoundFormatter(RoundingMode.DOWN, 4, 4, convertToDouble(bal), currency);
                break;
            case "RateWODecimalWORounding":
                bal = getRoundFormatter(RoundingMode.DOWN, 0, 0, convertToDouble(bal), currency);
                break;
            case "PercentageWORounding":
                bal = getRoundFormatter(RoundingMode.DOWN, 2, 2, convertToDouble(bal), currency) + "%";
                break;
            case "PercentageLongWORounding":
                bal = getRoundFormatter(RoundingMode.DOWN, 4, 4, convertToDouble(bal), currency) + "%";
                break;
            case "PercentageWithRounding":
                bal = getRoundFormatter(RoundingMode.UP, 2, 2, convertToDouble(bal), currency) + "%";
                break;
            case "PercentageLongWithRounding":
                bal = getRoundFormatter(RoundingMode.UP, 4, 4, convertToDouble(bal), currency) + "%";
                break;
            case "RateWithRounding":
                bal = getRoundFormatter(RoundingMode.UP, 4, 4, convertToDouble(bal), currency);
                break;
            case "PercentageWithMultipleDecimal":
                // With a minimum of 0 and a maximum of 4 digits, trailing zeros are dropped: 5.5
                // gives "5.5%" and 5.123456 gives "5.1234%".
                bal = getRoundFormatter(RoundingMode.DOWN, 0, 4, convertToDouble(bal), currency) + "%";
                break;
            case "PercentageThreeDecimalRounding":
                bal = getRoundFormatter(RoundingMode.DOWN, 3, 3, convertToDouble(bal), currency) + "%";
                break;
            case "RateWithSevenDecimalRounding":
                bal = getRoundFormatter(RoundingMode.DOWN, 7, 7, convertToDouble(bal), currency);
                break;
            case "RateWithDecimalWORounding":
                bal = getRoundFormatter(RoundingMode.DOWN, 2, 2, convertToDouble(bal), currency);
                break;
            // The displayed text is the content argument itself, not the raw value.
            case "ContentBased":
                bal = content;
                break;
            case "Instruction":
                bal = content;
                break;
            case "DateWithMonthOnly":
                try {
                    Date givenDate = sdf.parse(bal);
                    bal = formatMonthOnly.format(givenDate);
                } catch (Exception e) {
                    // Do nothing
                }
                break;
            case "DateForTxn":
                try {
                    Date givenDate = sdf.parse(bal);
                    bal = formatDateForTxn.format(givenDate);
                } catch (Exception e) {
                    // Do nothing
                }
                break;
            // This is the only rate branch that also goes through displayCondition, so it gains
            // the currency label and the sign handling of the balance's display condition.
            case "RateWORoundingWithCurrency":
                bal = getRoundFormatter(RoundingMode.DOWN, 4, 4, convertToDouble(bal), currency);
                bal = displayCondition(currency, bal, displayCond);
                break;
        }
        // The trim also turns a null result into an empty string.
        return getTrimmedString(bal);
    }

    /**
     * Adds a currency label to a numeric text and applies a sign rule. displayCondition must be
     * non-null, because switching on null throws.
     */
    public static String displayCondition(String currencyCode, String displayInput, String displayCondition) {
        // A null or empty amount gives an empty result before any label is added.
        displayInput = (displayInput != null) ? displayInput : "";
        if (displayInput.equals("")) {
            return "";
        } else {
            double msgAmount;
            if (!displayInput.equals("")) {
                try {
                    // Commas are removed only for parsing. Text that still fails to parse, such as
                    // one already carrying a currency label, is returned exactly as given.
                    msgAmount = Double.parseDouble(displayInput.replace(",", ""));
                } catch (NumberFormatException nfe) {
                    return displayInput;
                }

            } else {
                msgAmount = 0;
            }
            String currency = "";
            if (!TextUtils.isEmpty(currencyCode)) {
                // The code equal to MfaModeNames.CURRENCY_CODE is shown as its symbol, and any
                // other non-empty code is shown as is; an empty code gives no label.
                currency = MfaModeNames.CURRENCY_CODE.equals(currencyCode) ? MfaModeNames.CURRENCY_SYMBOL + CURRENCY_SIGN_DELIMITER : currencyCode + CURRENCY_SIGN_DELIMITER;
            }
            // remove the existing negative symbol
            String displayAmount = (currency + getTrimmedString(displayInput)).replace("-", "");
            // The exact text "-0.00" keeps its minus ahead of the label ("- USD 0.00") under every
            // condition, since this runs before the switch.
            if (displayInput.equals("-0.00")) {
                return "- " + currency + "0.00";
            }
            // Continuing with "-1,234.50": a bracket gives "(USD 1,234.50)", HIDE gives "", the
            // minus group gives "- USD 1,234.50", and POSITIVE gives "1,234.50" with no label.
            // INVERSE on "12.00" gives "- 12.00", also with no label. Any other condition returns
            // the labelled amount without a sign.
            switch (displayCondition) {
                case "DISPLAY_WITH_BRACKET":
                    if (displayInput.contains("-")) {
                        displayAmount = "(" + displayAmount + ")";
                    }
                    break;
                case "HIDE_IF_ZERO_OR_NEGATIVE":
                    if (displayInput.contains("-") || (msgAmount == 0))
                        displayAmount = "";
                    break;
                case "DISPLAY_WITH_OVERDRAFT":
                case "DISPLAY_WITH_MINUS":
                case "DISPLAY_WITH_EXCESS":
                    if (msgAmount < 0)
                        displayAmount = "- " + displayAmount;
                    break;
                case "DISPLAY_WITH_POSITIVE":
                    if (displayInput.contains("-"))
                        displayAmount = displayInput.replaceAll("-", "");
                    break;
                case "DISPLAY_WITH_INVERSE":
                    if (displayInput.contains("-"))
                        displayAmount = displayInput.replaceAll("-", "");
                    else
                        displayAmount = "- " + displayInput;
                    break;
                default:
                    break;
            }
            return displayAmount;
        }

    }

    /**
     * The display text is normalised by formatAmountValueDashboard, parsed, then regrouped. Zero
     * uses the currency's zero text, a decimal count of 0 drops decimals, and any other count,
     * including 3, gives two decimals. On failure the normalised text, not the raw input, is
     * returned.
     */
    public static String get1000SeparatorAmountWithCurrencyCode(String currencyCode, String amount) {
        try {
            amount = formatAmountValueDashboard(amount);
            double value = Double.parseDouble(amount);
            if (value == 0) {
                return getZeroFormatAmountValue(currencyCode);
            } else {
                String returnValue = "";
                int displayDecimalCount = getDecimalCount(currencyCode);
                if (displayDecimalCount == 0) {

                    returnValue = noDecimalFormat.format(value);
                } else {
                    returnValue = decimalFormat.format(value);
                }
                returnValue = inverseFormattedAmountValue(currencyCode, returnValue);
                return returnValue;
            }
        } catch (Exception e) {
            return amount;
        }
    }

    /**
     * Zero returns the input as given, so "0.00" stays "0.00". Other values lose their fraction by
     * half-even rounding, so "1234.5" gives "1,234", and the separators are then swapped.
     */
    public static String get1000SeparatorAmountWithoutFraction(String amount) {
        try {
            double value = Double.parseDouble(amount);
            if (value == 0) {
                return amount;
            } else {
                String returnValue = noDecimalFormat.format(value);
                returnValue = inverseFormattedAmountValue("", returnValue);
                return returnValue;
            }
        } catch (Exception e) {
            return amount;
        }
    }

    /**
     * Zero is formatted but skips the separator swap, so it always shows "0.00" in the formatter's
     * symbols. Non-numeric text is returned unchanged.
     */
    public static String get1000SeparatorAmount(String amount) {
        try {
            double value = Double.parseDouble(amount);
            if (value == 0) {
                return decimalFormat.format(value);
            } else {
                String returnValue = decimalFormat.format(value);
                return inverseFormattedAmountValue(MfaModeNames.CURRENCY_CODE, returnValue);
            }
        } catch (Exception e) {
            return amount;
        }
    }

    /**
     * Looks up the currency's rule, then falls back to the rule for MfaModeNames.CURRENCY_CODE,
     * and finally to "0.00" when neither exists.
     */
    private static String getFormatedAmountValue(String currencyCode, double value) {
        if (currencyMap != null && currencyMap.containsKey(currencyCode)) {
            return getAmountWithFormat(currencyMap.get(currencyCode), value);
        } else if (currencyMap.containsKey(MfaModeNames.CURRENCY_CODE)) {
            return getAmountWithFormat(currencyMap.get(MfaModeNames.CURRENCY_CODE), value);
        }
        return DECIMAL_AMOUNT_VALUE;
    }


    /**
     * Splits on Defaults.DELIMITER, which is read as a regular expression, and drops empty pieces.
     * Each remaining piece is joined back followed by the delimiter, and surrounding whitespace is
     * trimmed. Null or empty input gives "".
     */
    public static String getTrimString(String strValue) {
        String value = "";
        if (!TextUtils.isEmpty(strValue)) {
            String data[] = strValue.split(Defaults.DELIMITER);
            for (String numberData : data) {
                if (!TextUtils.isEmpty(numberData))
                    value = value.concat(numberData + Defaults.DELIMITER);
            }
            return value.trim();
        }
        return value;
    }

    public static String getValidString(String input) {
        return (input == null) ? "" : input;
    }

    /**
     * Out-of-range indexes and a null list give "" instead of throwing.
     */
    public static String getValidStringFromList(int index, List<String> listData) {
        if (listData != null && index >= 0 && index < listData.size()) {
            return listData.get(index);
        } else {
            return "";
        }
    }

    /**
     * "0" selects no decimals and "3" selects three; anything else, including a missing-looking
     * "2", selects two. A missing key gives "0.00".
     */
    private static String getAmountWithFormat(JSONObject currencyJson, double value) {
        String amountValue;
        try {
            String displayDecimalCount = currencyJson.getString("displayDecimalCount");
            if (displayDecimalCount.equals(DECIMAL_COUNT_ZERO))
                amountValue = noDecimalFormat.format(value);
            else if (displayDecimalCount.equals(DECIMAL_COUNT_THREE))
                amountValue = threeDecimalFormat.format(value);
            else
                amountValue = decimalFormat.format(value);
        } catch (JSONException e) {
            Logger2.debug("Unable to format amount");
            amountValue = DECIMAL_AMOUNT_VALUE;
        }
        return amountValue;
    }

    /**
     * When the currency's "AMOUNT_thousandSeparator" is ".", every "." becomes ",": "12345.67"
     * gives "12345,67". Masking "." as "#" lets the check compare plain text. An unknown currency
     * or a missing key returns the input.
     */
    public static String formatAmountValue(String currencyCode, String amount) {
        if (currencyMap.containsKey(currencyCode)) {
            JSONObject currencyJson = currencyMap.get(currencyCode);
            try {
                String thousandSeperator = currencyJson.getString("AMOUNT_thousandSeparator").replace(".", "#");
                if (TextUtils.equals("#", thousandSeperator)) {
                    return amount.replaceAll("\\.", ",");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return amount;
    }

    /**
     * The zero text is "0" when the currency is set to no decimals; otherwise it is "0.00", which
     * is also the result for currencies absent from currencyMap.
     */
    private static String getZeroFormatAmountValue(String currencyCode) {
        String amountValue = DECIMAL_AMOUNT_VALUE;
        if (currencyMap.containsKey(currencyCode)) {
            JSONObject currencyJson = currencyMap.get(currencyCode);
            try {
                String displayDecimalCount = currencyJson.getString("displayDecimalCount");
                if (displayDecimalCount.equals(DECIMAL_COUNT_ZERO))
                    amountValue = noDecimalFormat.format(Double.valueOf(DECIMAL_AMOUNT_VALUE));
                else
                    amountValue = decimalFormat.format(Double.valueOf(DECIMAL_AMOUNT_VALUE));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            amountValue = DECIMAL_AMOUNT_VALUE;
        }
        return amountValue;
    }

    /**
     * Defaults to 2 when the currency is unknown or the key is missing. A non-numeric count throws
     * NumberFormatException here, which the public callers catch.
     */
    private static int getDecimalCount(String currencyCode) {
        int decimalCount = 2;
        if (currencyMap.containsKey(currencyCode)) {
            JSONObject currencyJson = currencyMap.get(currencyCode);
            try {
                String displayDecimalCount = currencyJson.getString("displayDecimalCount");
                decimalCount = Integer.parseInt(displayDecimalCount);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return decimalCount;
    }

    /**
     * IDR input is split on ".". A last piece of two digits counts as decimals, so no separator
     * conversion runs. A single "0" piece is dropped ("1000.0" becomes "1000").
     */
    public static String getFormattedBalance(String currencyCode, String balance, boolean roundingRequired) {
        boolean separatorFormatRequired = true;
        if (currencyCode.equalsIgnoreCase("IDR")) {
            String[] values = balance.replaceAll("\\.", "#").split("#");
            if (values.length > 0 && values[values.length - 1].length() == 2) {
                separatorFormatRequired = false;
            } else if (values.length > 0 && values[values.length - 1].length() == 1) {
                int value = Integer.parseInt(values[values.length - 1]);
                if (value == 0) {
                    balance = values[0];
                    separatorFormatRequired = false;
                }
            }
        }
        // "0.0" becomes "0" and skips any IDR conversion.
        if (TextUtils.equals("0.0", balance)) {
            balance = "0";
            separatorFormatRequired = false;
        }
        // For other IDR text, formatAmountValue may turn every "." into ","; BigDecimal then
        // cannot parse it, and the catch returns that text as is, so "1.000.000" can come back as
        // "1,000,000".
        if (currencyCode.equalsIgnoreCase("IDR") && !balance.equalsIgnoreCase("0.00") && separatorFormatRequired) {
            balance = CMUtils.formatAmountValue(currencyCode, balance);
        }
        try {
            BigDecimal bigDecimal = new BigDecimal(balance);
            double bigDecimalValue = bigDecimal.doubleValue();
            NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
            // With rounding the currencyMap decimal count applies; without it the US NumberFormat
            // groups and keeps at most three fraction digits, so 1234.5678 gives "1,234.568".
            return roundingRequired ? getFormatedAmountValue(currencyCode, bigDecimalValue) : numberFormat.format(bigDecimal);
        } catch (Exception e) {
            return balance;
        }
    }

    private static String getFormattedBalanceWithMultipleDecimals(int minimumFractionDigits, int maximumFractionDigits, String amount) {
        NumberFormat numberFormat = NumberFormat.getCurrencyInstance(Locale.US);
        numberFormat.setMinimumFractionDigits(minimumFractionDigits);
        numberFormat.setMaximumFractionDigits(maximumFractionDigits);
        return amount;
    }

    /**
     * A count of 0 returns the text unchanged, with no rounding at all. Otherwise the value is
     * scaled, rounded half-up by Math.round and printed in the default locale: "1.236" with 2
     * gives "1.24".
     */
    public static String getRoundOffValue(String amount, int decimalCount) {
        if (decimalCount == 0) {
            return amount;
        }
        return String.format("%." + String.valueOf(decimalCount) + "f", Math.round(Double.valueOf(amount) * Math.pow(10, decimalCount)) / Math.pow(10, decimalCount));
    }

    /**
     * Builds the fraction pattern with one "0" per decimal, so "1234.5" with 3 gives "1,234.500";
     * non-numeric text throws NumberFormatException.
     */
    public static String getRoundedValue(String amount, int decimalCount) {
        double value = Double.valueOf(amount);
        String fractionPattern = "";
        for (int i = 0; i < decimalCount; i++) {
            fractionPattern = fractionPattern + "0";
        }
        return new DecimalFormat("###,###,##0." + fractionPattern).format(value);
    }

    /**
     * Shows the absolute value in brackets with the label: "-1234.5" in "USD" gives "(USD
     * 1,234.50)". JPY always drops decimals, and zero uses the currency's zero text. No separator
     * swap is applied. Failure returns the code, a space and the raw text.
     */
    public static String getFormattedCurrencyNegativeValue(String currencyCode, String amount) {
        try {
            double value = Double.valueOf(amount);
            double positiveValue = Math.abs(value);
            String currencySymbol = MfaModeNames.CURRENCY_CODE.equals(currencyCode) ? MfaModeNames.CURRENCY_SYMBOL : currencyCode;
            String formattedAmount = "";
            if ("JPY".equalsIgnoreCase(currencyCode)) {
                formattedAmount = noDecimalFormat.format(positiveValue);
            } else {
                if (positiveValue == 0)
                    formattedAmount = getZeroFormatAmountValue(currencyCode);
                else
                    formattedAmount = decimalFormat.format(positiveValue);
            }

            return "(" + currencySymbol + " " + formattedAmount + ")";
        } catch (Exception e) {
            return currencyCode + " " + amount;
        }
    }

    /**
     * The currencyMap rules choose the decimals, and the separator swap runs over the whole
     * labelled string. Failure returns the code, a space and the raw text.
     */
    public static String getFormattedCurrencyValue(String currencyCode, String amount) {
        try {
            double value = Double.valueOf(amount);
            String currencySymbol = MfaModeNames.CURRENCY_CODE.equals(currencyCode) ? MfaModeNames.CURRENCY_SYMBOL : currencyCode;
            String returnValue = currencySymbol + " " + getFormatedAmountValue(currencyCode, value);
            returnValue = inverseFormattedAmountValue(currencyCode, returnValue);
            return returnValue;
        } catch (Exception e) {
            return currencyCode + " " + amount;
        }
    }

    /**
     * A decimal count of 0 drops decimals even for zero; otherwise zero uses the currency's zero
     * text. Any parse or count failure returns the code joined to the raw text.
     */
    public static String getFormattedCurrencyValueWithoutCurrencyCode(String currencyCode, String amount) {
        try {
            String returnValue = "";
            double value = Double.valueOf(amount);
            int displayDecimalCount = getDecimalCount(currencyCode);
            if (displayDecimalCount == 0) {
                returnValue = noDecimalFormat.format(value);
            } else if (value == 0)
                returnValue = getZeroFormatAmountValue(currencyCode);
            else
                returnValue = decimalFormat.format(value);
            returnValue = inverseFormattedAmountValue(currencyCode, returnValue);
            return returnValue;
        } catch (Exception e) {
            return currencyCode + " " + amount;
        }
    }

    /**
     * Reverses the display separators. Dots are masked as "#" so that the separator constants,
     * once masked the same way, work as regular expressions. THOUSAND_SEPARATOR matches become the
     * decimal point, and DECIMAL_SEPARATOR matches are removed. When those are "." and ",",
     * "1,234.56" goes through "1,234&56" to "1234.56".
     */
    public static String formatAmountValueDashboard(String currencyCode) {
        String amount = currencyCode.replace(".", "#");
        amount = amount.replaceAll(MfaModeNames.THOUSAND_SEPARATOR.replace(".", "#"), "&");
        amount = amount.replaceAll(MfaModeNames.DECIMAL_SEPARATOR.replace(".", "#"), "");
        amount = amount.replaceAll("&", ".");
        return amount;

    }

    /**
     * The amount of a calc-format text (see getAmountFormatForCalc: "," marks the decimals) as a
     * plain number text: the currency and grouping marks dropped, the decimal mark a ".".
     */
    public static String getCleanAmountValueFromString(String currencyCode, String amount) {
        String cleaned = TextUtils.isEmpty(currencyCode) ? amount : amount.replace(currencyCode, "");
        return cleaned.replaceAll("[^0-9,\\-]", "").replace(",", ".");
    }

    /**
     * When DECIMAL_SEPARATOR is ".", dots and commas swap through temporary marks: "1,234.56"
     * gives "1.234,56". Under any other setting the text is returned unchanged.
     */
    public static String getAmountFormatForCalc(String amount) {
        if (".".equals(MfaModeNames.DECIMAL_SEPARATOR)) {
            return amount.replaceAll("\\.", "&").replaceAll(",", "#").replaceAll("&", ",").replaceAll("#", "\\.");
        }
        return amount;
    }

    /**
     * Every "." is first marked "&". When DECIMAL_SEPARATOR is ".", commas become dots. The marks
     * then become THOUSAND_SEPARATOR when that is ",", or "." otherwise. With "." and ",",
     * "1,234.56" gives "1,234&56", then "1.234&56", then "1.234,56".
     */
    public static String inverseFormattedAmountValue(String currencyCode, String amount) {
        String decimalSeparator = MfaModeNames.DECIMAL_SEPARATOR.replace(".", "#");
        String updatedAmount = amount.replaceAll("\\.", "&");
        if (TextUtils.equals("#", decimalSeparator)) {
            updatedAmount = updatedAmount.replaceAll(",", "\\.");
        }
        String thousandSeperator = MfaModeNames.THOUSAND_SEPARATOR.replace(",", "#");
        if (TextUtils.equals("#", thousandSeperator)) {
            updatedAmount = updatedAmount.replaceAll("&", MfaModeNames.THOUSAND_SEPARATOR);
        } else {
            updatedAmount = updatedAmount.replaceAll("&", "\\.");
        }
        return updatedAmount;
    }

    /**
     * Reads space-separated "label amount" or "prefix label amount". With four or more parts, only
     * the first, the second-to-last and the last are kept. Fewer than two parts returns the input.
     */
    public static String removeThousandSeparator(String amount) {
        if (amount == null) {
            return "";
        }

        String[] amountArray = amount.split(" ");
        String amountValue = null;
        String balanceType = null;
        String currencyCode = null;

        if (amountArray.length > 2) {
            amountValue = amountArray[amountArray.length - 1];
            balanceType = amountArray[amountArray.length - 2];
            currencyCode = amountArray[0];
        } else if (amountArray.length == 2) {
            amountValue = amountArray[amountArray.length - 1];
            balanceType = amountArray[0];
            currencyCode = null;
        }

        if (amountValue != null && balanceType != null) {
            balanceType = MfaModeNames.CURRENCY_SYMBOL.equals(balanceType) ? MfaModeNames.CURRENCY_CODE : balanceType;
            JSONObject currencyJson = currencyMap.get(balanceType);
            if (currencyJson != null) {
                try {
                    String thousandSeperator = currencyJson.getString("AMOUNT_thousandSeparator").replace(".", "#");
                    // When that currency groups with ".", every dot is removed from the amount, so
                    // "1.000.000" becomes "1000000".
                    if (TextUtils.equals("#", thousandSeperator)) {
                        amountValue = amountValue.replaceAll("\\.", "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            balanceType = MfaModeNames.CURRENCY_CODE.equals(balanceType) ? MfaModeNames.CURRENCY_SYMBOL : balanceType;
            amount = (currencyCode != null) ? currencyCode + " " + balanceType + " " + amountValue : balanceType + " " + amountValue;
        }
        return amount;
    }


    /**
     * Each of the three buttons dismisses the sheet before calling its listener; a null listener
     * only dismisses. Masking runs after show().
     */
    public static void showBottomSheetDialog(Context context, String title, String message, String okCTA, int icon, String cancelCTA, String noticeText, final View.OnClickListener okListener, final View.OnClickListener cancelListener, final View.OnClickListener titleImgListener) {
        final CitiBottomSheet citiBottomSheet = new CitiBottomSheet(context);
        citiBottomSheet.createBottomSheet(title, message, okCTA, icon, cancelCTA, noticeText);
        citiBottomSheet.setPrimaryButtonClickListener(v -> {
            citiBottomSheet.dismiss();
            if (okListener != null)
                okListener.onClick(v);
        });
        citiBottomSheet.setSecondaryButtonClickListener(v -> {
            citiBottomSheet.dismiss();
            if (cancelListener != null)
                cancelListener.onClick(v);
        });
        citiBottomSheet.setTitleImgButtonClickListerner(v -> {
            citiBottomSheet.dismiss();
            if (titleImgListener != null)
                titleImgListener.onClick(v);
        });
        citiBottomSheet.show();
        GMPAppUtils.glassboxMaskUnmaskViews(manager, citiBottomSheet.getBottomSheetRootView(), "CitiBottomSheet");
    }

    public static void showBottomSheetDialog(Context context, int theme, String title, String message, String okCTA, int icon, String cancelCTA, String noticeText, final View.OnClickListener okListener, final View.OnClickListener cancelListener, final View.OnClickListener titleImgListener) {

        // The themed sheet is built and masked by getCitiBottomSheet, then shown, so here masking
        // runs before show().
        getCitiBottomSheet(context, theme, title, message, okCTA, icon, cancelCTA, noticeText, okListener, cancelListener, titleImgListener).show();
    }
    public static void showBottomSheetDialog(Context context, int theme, String title, String message, String okCTA, int icon, String cancelCTA, String noticeText, final View.OnClickListener okListener, final View.OnClickListener cancelListener, final View.OnClickListener titleImgListener,Runnable dismissListener,boolean isCancelable) {
        CitiBottomSheet citiBottomSheet = getCitiBottomSheet(context, theme, title, message, okCTA, icon, cancelCTA, noticeText, okListener, cancelListener, titleImgListener);
        // dismissListener runs only when the sheet reports a cancel, not when a button's own
        // dismiss() runs. isCancelable controls only whether an outside touch cancels it.
        citiBottomSheet.setOnCancelListener(dialog -> {
            if (dismissListener != null)
                dismissListener.run();
        });
        citiBottomSheet.setCanceledOnTouchOutside(isCancelable);
        citiBottomSheet.show();

    }
    /**
     * Returns -1 for an empty code or one with no icon, so callers must check before using the
     * result as a resource id.
     */
    public static int getCTAImage(String productCode) {
        if (!TextUtils.isEmpty(productCode)) {
            switch (productCode) {
                case "open_time_deposit":
                    return R.drawable.td_icon;
                case "payments":
                    return R.drawable.pnt_icon;
                case "trading":
                    return R.drawable.trade;
            }
        }
        return -1;
    }


    /**
     * Builds and masks the sheet but does not show it; the caller must call show().
     */
    @NonNull
    public static CitiBottomSheet getCitiBottomSheet(Context context, int theme, String title, String message, String okCTA, int icon, String cancelCTA, String noticeText, View.OnClickListener okListener, View.OnClickListener cancelListener, View.OnClickListener titleImgListener) {
        final CitiBottomSheet citiBottomSheet = new CitiBottomSheet(context, theme);
        citiBottomSheet.createBottomSheet(title, message, okCTA, icon, cancelCTA, noticeText);
        citiBottomSheet.setPrimaryButtonClickListener(v -> {
            citiBottomSheet.dismiss();
            if (okListener != null)
                okListener.onClick(v);
        });
        citiBottomSheet.setSecondaryButtonClickListener(v -> {
            citiBottomSheet.dismiss();
            if (cancelListener != null)
                cancelListener.onClick(v);
        });
        citiBottomSheet.setTitleImgButtonClickListerner(v -> {
            citiBottomSheet.dismiss();
            if (titleImgListener != null)
                titleImgListener.onClick(v);
        });
        GMPAppUtils.glassboxMaskUnmaskViews(manager, citiBottomSheet.getBottomSheetRootView(), "CitiBottomSheet");
        return citiBottomSheet;
    }

    /**
     * Unlike the int version there is no empty check, so a null code throws from the string
     * switch; unknown codes return null.
     */
    public static Drawable getCTAImage(Context context, String productCode) {
        switch (productCode) {
            case "open_time_deposit":
                return context.getResources().getDrawable(R.drawable.td_icon);
            case "payments":
                return context.getResources().getDrawable(R.drawable.pnt_icon);
            case "trading":
                return context.getResources().getDrawable(R.drawable.trade);
        }
        return null;
    }

    public static String productTypeFormatterForSecSubBalance(Balance.DisplaySecondaryPart displaySecondaryPart, String product, String currency, String content, String selectedLocaleId) {
        // The secondary element is serialised to JSON and read back as a Balance, so its fields
        // with matching JSON names fill a Balance that the primary formatter can handle.
        Gson gson = new Gson();
        String json = gson.toJson(displaySecondaryPart.getSecondaryBalanceElement());
        Balance balance = gson.fromJson(json, Balance.class);
        return productTypeFormatter(balance, product, currency, content, selectedLocaleId);
    }

    /**
     * Only ContentBased and Instruction types produce text; a null balance or any other type gives
     * "". The screen's content map must exist, because contentStrings.get(screenId) is
     * dereferenced without a check.
     */
    public static String productTypeFormatter(final Balance balance, final String product, final String currency, final ObservableMap<String, ObservableMap<String, String>> contentStrings, String selectedLocaleId, String screenId) {
        String bal = "";
        if (balance != null) {
            String balType = "";
            if (!TextUtils.isEmpty(balance.getType())) {
                balType = balance.getType();
            }
            switch (balType) {
                case "ContentBased":
                    String changedKey = "Lbl_" + product;
                    // The label key is "Lbl_" plus product. An empty or missing label falls back
                    // to the balance's default content, which then becomes the displayed text.
                    String deaultContent = (!TextUtils.isEmpty(contentStrings.get(screenId).get(changedKey)) ? contentStrings.get(screenId).get(changedKey) : balance.getDefaultContent());
                    bal = productTypeFormatter(balance, product, currency, deaultContent, selectedLocaleId);
                    break;
                case "Instruction":
                    // Instruction keys join the balance's content id and product with "_", and use
                    // the same fallback to the default content.
                    changedKey = balance.getContentId() + "_" + product;
                    deaultContent = (!TextUtils.isEmpty(contentStrings.get(screenId).get(changedKey)) ? contentStrings.get(screenId).get(changedKey) : balance.getDefaultContent());
                    bal = productTypeFormatter(balance, product, currency, deaultContent, selectedLocaleId);
                    break;
            }
        }
        return bal;
    }

    /**
     * Prefixes the count to the screen's label when the screen and key exist. Otherwise it falls
     * back to the five-argument formatter with the count as the value and empty currency and
     * locale, which for a Tenor balance gives the English unit word.
     */
    private static String getTenorContent(ObservableMap<String, ObservableMap<String, String>> contentStrings, String screenId, String key, String bal, Balance balance, String content) {
        String contentText = "";
        if (contentStrings != null && !TextUtils.isEmpty(screenId) && !TextUtils.isEmpty(key) && contentStrings.containsKey(screenId) && contentStrings.get(screenId).containsKey(key)) {
            contentText = bal + " " + contentStrings.get(screenId).get(key);
        }
        contentText = (TextUtils.isEmpty(contentText)) ? productTypeFormatter(balance, bal, "", content, "") : contentText;
        return contentText;
    }

    /**
     * The tenor count is truncated like the Tenor branch: "3.7" gives 3. Counts above 1 take the
     * plural key, and an unknown unit code leaves just the count. A null content map or value
     * gives "". Note that bal comes second and screenId third here.
     */
    public static String productTypeFormatter(Balance balance, String bal, String screenId, String content, ObservableMap<String, ObservableMap<String, String>> contentStrings) {

        if (contentStrings != null && bal != null) {
            int days;
            if (bal.contains(".")) {
                days = (int) Float.parseFloat(bal);
            } else {
                days = Integer.parseInt(bal);
            }
            bal = Integer.toString(days);
            switch (content) {
                case "1":
                case "D":
                    bal = (days > 1) ? getTenorContent(contentStrings, screenId, "Lbl_timeDepositAccount_tenor_days", bal, balance, content) : getTenorContent(contentStrings, screenId, "Lbl_timeDepositAccount_tenor_day", bal, balance, content);
                    break;
                case "2":
                case "W":
                    bal = (days > 1) ? getTenorContent(contentStrings, screenId, "Lbl_timeDepositAccount_tenor_weeks", bal, balance, content) : getTenorContent(contentStrings, screenId, "Lbl_timeDepositAccount_tenor_week", bal, balance, content);
                    break;
                case "3":
                case "M":
                    bal = (days > 1) ? getTenorContent(contentStrings, screenId, "Lbl_timeDepositAccount_tenor_months", bal, balance, content) : getTenorContent(contentStrings, screenId, "Lbl_timeDepositAccount_tenor_month", bal, balance, content);
                    break;
                case "4":
                case "Y":
                    bal = (days > 1) ? getTenorContent(contentStrings, screenId, "Lbl_timeDepositAccount_tenor_years", bal, balance, content) : getTenorContent(contentStrings, screenId, "Lbl_timeDepositAccount_tenor_year", bal, balance, content);
                    break;
            }
        } else {
            bal = "";
        }
        return bal;
    }

    /**
     * Wraps the message in a ModuleException with a single ErrorAction, labelled "", that runs the
     * given runnable.
     */
    public static ModuleException getModuleError(String errorMessage, Runnable runnable) {
        ModuleException moduleException = new ModuleException(errorMessage);
        List<ErrorAction> myActionList = new ArrayList<>();
        myActionList.add(new ErrorAction("", runnable));

        moduleException.setHandlers(myActionList);
        return moduleException;
    }

    /**
     * Unknown event names give ""; a null name throws from the string switch.
     */
    public static String getHybridEvent(String butNavEvent) {
        String event = "";
        switch (butNavEvent) {
            case "PAYNOW":
                event = "gm:CASRegistration";
                break;
            case "ODYSSEY_PAYALL":
                event = "angular:ODYSSEY_PAYALL";
                break;
            case "OPENTIMEDEPOSIT":
                event = "gm:otd";
                break;
            case "PAYMENTTRANSFER":
                event = "gm:CASTransfers";
                break;
            case "LOP":
            case "ALOP50":
                event = "angular:ALOP50";
                break;
            case "PAYALL":
                event = "angular:PAYALL";
                break;
            case "MUTUAL_FUND":
                event = "angular:mutualfund";
                break;
        }
        return event;
    }

    /**
     * Returns the stored value's text, or "" when the session, store or value is missing.
     */
    public static String isRCCustomer(@Nullable StorageSession storageSession) {
        if (storageSession != null) {
            KeyValueStore2 store = storageSession.getStore();
            if (store != null) {
                Object storeObj = store.getValue("isRCCustomer");
                if (storeObj != null) {
                    return storeObj.toString();
                }
            }
        }
        return "";
    }

    /**
     * Null and "" become 0. Other non-numeric text throws NumberFormatException, which is not
     * caught in productTypeFormatter.
     */
    private static double convertToDouble(String value) {
        double bal = 0;
        if (value != null && !value.equals("")) {
            bal = Double.valueOf(value);
        }
        return bal;
    }

    /* Builds a JSONObject holding every entry of the given map */
    public static JSONObject createPayloadMap(Map<String, String>
                                                      inputCollection) {
        JSONObject updateResponseRequestData = new JSONObject();
        try {
            // org.json drops a key whose value is null. A JSONException ends the loop, and the
            // entries added so far are kept.
            for (Map.Entry<String, String> entry : inputCollection.entrySet()) {
                updateResponseRequestData.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return updateResponseRequestData;
    }

    /* Builds a JSONObject holding a single key and value */
    public static JSONObject createPayloadPair(String key, String value) {
        JSONObject updateResponseJSONRequestData = new JSONObject();
        try {
            updateResponseJSONRequestData.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return updateResponseJSONRequestData;
    }

    /* Copies the keys of both objects into a new one; keys of the second object win */
    public static JSONObject mergeJSONObjects(JSONObject firstObject, JSONObject secondObject) {
        // If either object is null the result is empty. Otherwise all keys of the first are
        // copied, then all keys of the second, so shared keys take the second object's value.
        JSONObject mergedObject = new JSONObject();
        if (firstObject != null && secondObject != null) {
            try {
                JSONObject[] sourceObjects = {firstObject, secondObject};
                for (JSONObject sourceObject : sourceObjects) {
                    Iterator<String> keys = sourceObject.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        mergedObject.put(key, sourceObject.get(key));
                    }
                }
            } catch (JSONException e) {
                Logger2.error("====== error merging two json objects =========");
            }
        }
        return mergedObject;
    }

    /**
     * Defaults to MfaModeNames.CURRENCY_SYMBOL when the key is missing. A found code equal to
     * CURRENCY_CODE is shown as its symbol.
     */
    public static String getLocalCurrencyCode(JSONObject responseData) {
        String countryCode = MfaModeNames.CURRENCY_SYMBOL;
        try {
            if (responseData.has("localCurrencyCode")) {
                countryCode = getCurrencySymbol(responseData.getString("localCurrencyCode"));

            }

        } catch (JSONException e) {
            // Do nothing
        }
        return countryCode;
    }

    /**
     * "currencyCode" is preferred over "baseCurrencyCode", and the symbol default applies when
     * neither is present.
     */
    public static String getCountryCode(JSONObject responseData) {
        String countryCode = MfaModeNames.CURRENCY_SYMBOL;
        try {
            if (responseData.has("currencyCode")) {
                countryCode = getCurrencySymbol(responseData.getString("currencyCode"));

            } else if (responseData.has("baseCurrencyCode")) {
                countryCode = getCurrencySymbol(responseData.getString("baseCurrencyCode"));
            }

        } catch (JSONException e) {
            // Do nothing
        }
        return countryCode;
    }

    /**
     * Searches the "ProfileData" login response for the first tab matching both the cloaked number
     * and the product type, where accountType is compared as decimal text. The tab is serialised
     * with Gson and property is read with optString, which gives "" if absent. A null cluster list
     * throws.
     */
    public static String getValueUnderObjInfoTab(StorageSession storageSession, Gson gson, String cloakedNumber, int accountType, String property) {
        if (storageSession == null) {
            return "";
        }
        if (gson == null) {
            return "";
        }
        String accountTypeStr = Integer.toString(accountType);
        KeyValueStore2 store = storageSession.getStore();
        List<ObjAccountInfoTab> accountInfoTabList;
        LoginResponse loginResp = null;
        if (null != store) {
            Object value = store.getValue("ProfileData");
            if (value instanceof LoginResponse) {
                loginResp = (LoginResponse) value;
            }
        }
        if (null != loginResp) {
            List<AccountCluster> accountClusters = loginResp.getAccountClusters();
            for (AccountCluster accountCluster : accountClusters) {
                if (null != accountCluster) {
                    accountInfoTabList = accountCluster.getObjAccountInfoTab();
                    if (null != accountInfoTabList) {
                        for (ObjAccountInfoTab accountTab : accountInfoTabList) {
                            if (null != accountTab) {
                                String cloakedAccountNo = accountTab.getCloakedAccountNo();
                                String productType = accountTab.getProductType();
                                if (TextUtils.equals(cloakedNumber, cloakedAccountNo)) {
                                    if (TextUtils.equals(accountTypeStr, productType)) {
                                        try {
                                            String object = gson.toJson(accountTab);
                                            JSONObject jsonObject = new JSONObject(object);
                                            return jsonObject.optString(property);
                                        } catch (Exception ex) {
                                            // Do nothing
                                        }
                                    }


                                }
                            }
                        }
                    }
                }
            }
        }
        return "";
    }

    public static List<ObjAccountInfoTab> getFilteredAccountsList(@Nullable StorageSession storageSession) {
        List<ObjAccountInfoTab> filterAccountsInfo = new ArrayList<>();

        if (storageSession != null) {
            KeyValueStore2 keyValueStore2 = storageSession.getStore();
            if (keyValueStore2 != null) {
                Object regularCardValue = keyValueStore2.getValue("filteredCardList");
                if (regularCardValue != null) {
                    // The stored list object is returned itself, so changes to it show up in the
                    // session store; a missing value gives a new empty list.
                    filterAccountsInfo = (List<ObjAccountInfoTab>) regularCardValue;
                }
            }
        }

        return filterAccountsInfo;
    }

    public static String getCurrencySymbol(String currencyCode) {
        return MfaModeNames.CURRENCY_CODE.equals(currencyCode) ? MfaModeNames.CURRENCY_SYMBOL : currencyCode;
    }

    /**
     * @param storageSession
     * @param jsonObject login response
     * @return Object Tab size
     */
    public static int getAccountsCount(StorageSession storageSession, JSONObject jsonObject) {
        int objectTabSize = 0;
        if (storageSession == null) {
            return objectTabSize;
        }

        String jsonObjStr = jsonObject.toString();
        Gson gson = new Gson();
        LoginResponse loginResp = gson.fromJson(jsonObjStr, LoginResponse.class);
        if (null != loginResp) {
            List<AccountCluster> accountClusters = loginResp.getAccountClusters();
            if (null != accountClusters) {
                List<ObjAccountInfoTab> accountInfoTabList;
                for (AccountCluster cluster : accountClusters) {
                    accountInfoTabList = cluster.getObjAccountInfoTab();
                    if (null != accountInfoTabList) {
                        objectTabSize = objectTabSize + accountInfoTabList.size();
                    }
                }
            }
        }


        return objectTabSize;
    }

    public static boolean isCardOnlyConvertToMrc(IKeyValueStore storageSession) {

        boolean isCardOnlyConvertToMRC = false;
        if (storageSession != null) {
            // blockingGet() holds the calling thread until the store answers. The default "false"
            // applies to a missing key, and only "true" in any case gives true.
            String isCardOnlyConvertToMRCStr = (String) storageSession.retrieveString("isCardOnlyConvertToMRC", "false").blockingGet();
            isCardOnlyConvertToMRC = Boolean.parseBoolean(isCardOnlyConvertToMRCStr);
        }

        return isCardOnlyConvertToMRC;
    }

    public static List<String> getFilteredCardList(RulesManager rulesManager, Gson gson) {
        List<String> cardImgList = new ArrayList<>();
        if (rulesManager != null) {
            // The rule entry holds a nested "dashboard" object whose card image list is returned;
            // a null list is normalised to an empty one below.
            JSONObject obj = (JSONObject) rulesManager.get("dashboard");
            if (obj != null && null != gson) {
                String dashBoardStr = obj.optJSONObject("dashboard").toString();
                DashboardRules dashboardRules = gson.fromJson(dashBoardStr, DashboardRules.class);
                if (dashboardRules != null) {
                    cardImgList = dashboardRules.getFilteredCardImgList();
                }
            }
        }
        if (cardImgList == null) {
            cardImgList = new ArrayList<>();
        }
        return cardImgList;
    }

    public static boolean isVN() {
        // The build flavour id is compared with "VN" ignoring case.
        String id = BuildConfigHelper.getBuildConfigFields("FLAVOR_ID").toString();

        return "VN".equalsIgnoreCase(id);

    }

    public static boolean isPNStatusUpdateEnabled(RulesManager rulesManager) {

        if (rulesManager != null) {
            return RuleUtils.isFeatureRuleEnable("isPushNotificationStatusUpdate", rulesManager);
        }

        return false;
    }

    /**
     * The locale is built from the LanguageManager language code alone; a null context gives
     * Locale.US.
     */
    public static Locale getAppSelectedLangLocale(Context context) {
        if (context != null) {
            LanguageManager languageManager = LanguageManager.get(context);
            return new Locale(languageManager.getLanguageCode());
        }
        return Locale.US;
    }

    public static void setGlassBoxManager(GlassboxManager glassBoxManager) {
        manager = glassBoxManager;
    }

    public static String getFormattedAmountValue(String currencyCode, String amount) {
        try {
            NumberFormat currFormat = new DecimalFormat("0.00");
            double value = Double.parseDouble(amount);
            String currencySymbol = MfaModeNames.CURRENCY_CODE.equals(currencyCode) ? MfaModeNames.CURRENCY_SYMBOL : currencyCode;

            // Values above 1 are grouped (1234.5 gives "1,234.50"). Zero and anything up to 1,
            // negatives included, use ungrouped "0.00", so 0.5 gives "0.50" and -1234.5 gives
            // "-1234.50".
            if (value == 0)
                return currencySymbol + " " + currFormat.format(value);
            else if (value > 1)
                return currencySymbol + " " + decimalFormat.format(value);
            else
                return currencySymbol + " " + currFormat.format(value);
        } catch (Exception e) {
            return currencyCode + " " + amount;
        }
    }

    /**
     * Keyed by currency code. Each JSON may carry "displayDecimalCount" and
     * "AMOUNT_thousandSeparator", and callers fill it before the amount formatters run. Methods
     * here read it with containsKey and get, and fall back to defaults for unknown codes.
     */
    public static Map<String, JSONObject> currencyMap = new HashMap<>();

    private static void setLocaleCurrency(NumberFormat numberFormat, String currencyValue) {
        try {
            // The display symbol is mapped back to its code. A code that Currency.getInstance
            // rejects is swallowed, and the format keeps its US currency.
            currencyValue = TextUtils.equals(MfaModeNames.CURRENCY_SYMBOL, currencyValue) ? MfaModeNames.CURRENCY_CODE : currencyValue;
            Currency currency = Currency.getInstance(currencyValue);
            numberFormat.setCurrency(currency);
        } catch (Exception e) {
            // Unable to handle
        }
    }

    private static void removeCurrencySymbol(NumberFormat numberFormat) {
        DecimalFormat df = (DecimalFormat) numberFormat;
        DecimalFormatSymbols dfs = df.getDecimalFormatSymbols();
        // Clearing the currency symbol leaves only the number in getRoundFormatter's output.
        dfs.setCurrencySymbol("");
        df.setDecimalFormatSymbols(dfs);
    }

    /**
     * New US-symbol formatters replace all three shared ones, with the original patterns, so every
     * later call from any method here uses US symbols.
     */
    private static void setUSLocale() {
        NumberFormat currFormat = NumberFormat.getNumberInstance(Locale.US);
        NumberFormat noDecimalFormatTemp = NumberFormat.getNumberInstance(Locale.US);
        NumberFormat threeDecimalFormatTemp = NumberFormat.getNumberInstance(Locale.US);

        decimalFormat = (DecimalFormat) currFormat;
        noDecimalFormat = (DecimalFormat) noDecimalFormatTemp;
        threeDecimalFormat = (DecimalFormat) threeDecimalFormatTemp;
        decimalFormat.applyPattern("###,###,##0.00");
        noDecimalFormat.applyPattern("###,###,###");
        threeDecimalFormat.applyPattern("###,###,##0.000");
    }

    /**
     * Fraction digits and rounding are set on a US currency format without a symbol, and grouping
     * stays on: DOWN with 2 and 2 turns 1234.569 into "1,234.56", and 5 into "5.00". The result
     * then gets the separator swap.
     */
    private static String getRoundFormatter(RoundingMode roundingMode, int minimumFractionDigits, int maximumFractionDigits, double amount, String currencyCode) {
        NumberFormat numberFormat = NumberFormat.getCurrencyInstance(Locale.US);
        setLocaleCurrency(numberFormat, currencyCode);
        removeCurrencySymbol(numberFormat);
        numberFormat.setMinimumFractionDigits(minimumFractionDigits);
        numberFormat.setRoundingMode(roundingMode);
        numberFormat.setMaximumFractionDigits(maximumFractionDigits);
        String amt = numberFormat.format(amount);
        amt = inverseFormattedAmountValue(currencyCode, amt);
        return amt;
    }

    public static String getDataFromContentJSON(String ScreenID, String key, ObservableMap<String, ObservableMap<String, String>> contentJSON, String defaultContent) {
        if (contentJSON != null && contentJSON.containsKey(ScreenID)) {
            ObservableMap<String, String> screenContent = contentJSON.get(ScreenID);
            if (screenContent != null && screenContent.containsKey(key)) {
                String data = screenContent.get(key);
                // An empty value counts as missing, so the default content is kept.
                defaultContent = !TextUtils.isEmpty(data) ? data : defaultContent;
            }
        }
        return defaultContent;
    }

    public static String e2LongString(String valueStr) {
        String returnStr = valueStr;
        if (!TextUtils.isEmpty(valueStr)) {
            try {
                // BigDecimal accepts exponent text, and longValue drops the fraction: "1.5E3"
                // gives "1500" and "12.9" gives "12". Values beyond the long range keep only their
                // low-order bits, and unparseable text is returned unchanged.
                returnStr = Long.toString(new BigDecimal(valueStr).longValue());
            } catch (Exception e) {
                // Do nothing
            }
        }

        return returnStr;
    }

    public static String getBalanceFromSignOnResponse(StorageSession storageSession, String cloakedNumber, String productType, String balTypeId) {
        // storageSession must be non-null because it is dereferenced at once. The first tab
        // matching the cloaked number, product type and balance id supplies the balance; otherwise
        // "" is returned.
        KeyValueStore2 store = storageSession.getStore();
        if (null != store) {
            Object value = store.getValue("ProfileData");
            LoginResponse loginResp = null;
            if (value instanceof LoginResponse) {
                loginResp = (LoginResponse) value;
            }
            if (null != loginResp) {
                List<AccountCluster> accountClusters = loginResp.getAccountClusters();
                for (AccountCluster accountCluster : accountClusters) {
                    if (null != accountCluster) {
                        List<ObjAccountInfoTab> accountInfoTabList = accountCluster.getObjAccountInfoTab();
                        if (null != accountInfoTabList) {
                            for (int k = 0; k < accountInfoTabList.size(); k++) {
                                String cloakedAccountNo = accountInfoTabList.get(k).getCloakedAccountNo();
                                String productType1 = accountInfoTabList.get(k).getProductType();
                                if (TextUtils.equals(cloakedAccountNo, cloakedNumber)) {
                                    if (TextUtils.equals(productType1, productType)) {
                                        List<BalInfo> list = accountInfoTabList.get(k).getBalInfo();
                                        if (null != list) {
                                            for (int l = 0; l < list.size(); l++) {
                                                if (TextUtils.equals(balTypeId, list.get(l).getBalanceId())) {
                                                    return list.get(l).getBalance();
                                                }

                                            }
                                        }
                                    }
                                }

                            }
                        }
                    }

                }
            }

        }

        return "";
    }

    public static void setDashboardDateRules(DashboardRules dashboardRules) {
        // Must run before the date helpers that read mDashboardRules, or they return their input,
        // return null or throw.
        mDashboardRules = dashboardRules;
    }

    public static void setTextWithSpan(TextView view, String str, String subStr) {
        try {
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            SpannableStringBuilder str1 = new SpannableStringBuilder(str);
            // Only the first occurrence is bolded. If subStr is absent, indexOf gives -1, setSpan
            // throws, and the catch shows str and subStr joined without bold.
            int startIndex = str.indexOf(subStr);
            str1.setSpan(boldSpan, startIndex, startIndex + subStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            view.setText(str1);
        } catch (Exception e) {
            view.setText(str + subStr);
        }

    }

    public static String signOnAPIDateFormat(String dateStr) {
        String formattedDate = dateStr;
        try {
            // The input uses the sign-on API pattern, and the output uses the UI pattern in the
            // default locale rather than Locale.UK.
            DateFormat sdf = new SimpleDateFormat(mDashboardRules.getDateFormatFromSignOnAPI());
            Date date = sdf.parse(dateStr);
            sdf = new SimpleDateFormat(mDashboardRules.getDateFormatToUIDDMMMYYYY());
            formattedDate = sdf.format(date);
        } catch (final Exception e) {
            // Do nothing
        }
        return formattedDate;
    }

    public static Date getTime(String date) {
        // Expects 14 digits of year, month, day, hour, minute and second. A text that fails to
        // parse gives the current time instead of null.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        Date inputDate = null;
        try {
            inputDate = inputFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            inputDate = Calendar.getInstance().getTime();
        }
        return inputDate;
    }

    public static Locale getLocaleId(String currentLocaleId) {
        return Locale.UK;

    }

    public static String getOfferContentCallEndPoint(ContentApi contentApi) {
        String contentCallEndPoint = ".content.json";
        if (contentApi != null) {
            String appLanguage = contentApi.getBaseUrl();
            // A value other than empty or "en" (ignoring case) is inserted, so "fr" gives
            // ".content.fr.json".
            if (!TextUtils.isEmpty(appLanguage) && !"en".equalsIgnoreCase(appLanguage)) {
                contentCallEndPoint = ".content." + appLanguage + ".json";
            }
        }
        return contentCallEndPoint;
    }

    public static Date getRangeDate(String numberOfDays) {
        int days = Integer.parseInt(numberOfDays);
        Calendar c = Calendar.getInstance();
        // The date lands one day beyond the count, at the current time of day: "0" gives tomorrow.
        // Non-numeric text throws NumberFormatException.
        c.add(Calendar.DAY_OF_YEAR, days + 1);
        return c.getTime();
    }

    public static String getErrorMessageCode(ApplicationException exception) {
        String messageCode = "";
        if (exception != null && exception.getProxyErrorJson() != null) {
            try {
                // If "code" is not a primitive, getAsString throws UnsupportedOperationException,
                // and "" is returned.
                messageCode = exception.getProxyErrorJson().get("code").getAsString();
            } catch (UnsupportedOperationException e) {
                // Do nothing
            }
        }
        return messageCode;
    }

    public static Locale setDateTabLocale(String locale) {
        // The text is used as a language code; an empty or null one gives Locale.UK.
        return !TextUtils.isEmpty(locale) ? new Locale(locale) : Locale.UK;
    }

    public static String getApiValue(JSONObject jsonResponse, String key) {
        try {
            // A missing key gives ""; jsonResponse must be non-null.
            if (jsonResponse.has(key)) {
                return jsonResponse.getString(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getApiWrapper(JSONObject jsonResponse) {
        if (jsonResponse != null) {
            Iterator<String> keys = jsonResponse.keys();
            // Returns the first key the iterator yields, which for a response with one top-level
            // key is that key; null or empty objects give "".
            if (keys.hasNext()) {
                return keys.next();
            }
        }
        return "";
    }

    public static String getTrimmedString(String data) {
        String val = "";
        // Null and empty text give "".
        if (!TextUtils.isEmpty(data)) {
            val = data.trim();
        }
        return val;
    }
}
