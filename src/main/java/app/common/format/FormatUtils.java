/*
 * Static helpers that turn raw values into display text: pie-slice sweep angles, yyyy-MM-dd dates,
 * four-character account tails, and grouped decimal, percentage and currency amounts. Two more
 * read the stored login profile and a rule-driven day limit. The currency methods go through
 * formatDecimal, which takes its pattern from buildDecimalPattern. No state is kept, and each call
 * creates its own formatter.
 */
package app.common.format;

import android.content.Context;
import android.text.TextUtils;

import app.bridge.StorageSession;
import app.logging2.Logger2;
import app.product.model.ProductConfig;
import rules.RulesManager;

import com.renvetro.mobile.framework.ui.views.donut.PieChartBean;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.AccountCluster;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class FormatUtils {

    /**
     * Each positive slice gets its share of the positive total out of 360 minus one gap of degrees
     * per positive slice. For example, 50, 30 and 20 with degrees 2 leave 354, giving 177, 106.2
     * and 70.8. Slices at or below zero keep their old angle. The no-gap case checks the full list
     * size, so entries 100 and 0 still reserve one gap.
     */
    public static void computePieSweepAngles(ArrayList<PieChartBean> pieCharts, float degrees) {

        if (pieCharts == null || pieCharts.isEmpty()) {
            return;
        }
        float sum = 0;
        int pieSize = 0;
        for (PieChartBean pie : pieCharts) {
            if (pie.getPercentage() > 0) {
                sum += pie.getPercentage();
                pieSize++;
            }
        }
        // a single pie gets no gaps between slices
        int size = pieCharts.size() == 1 ? 0 : pieSize;
        float totalSweepAngle = 360 - (degrees * size);
        for (PieChartBean piechart : pieCharts) {
            if (piechart.getPercentage() > 0) {
                piechart.setSweepAngle((piechart.getPercentage() / sum) * totalSweepAngle);
            }
        }
    }

    /**
     * Outputs the day, the abbreviated English month name and the year. Any exception is printed
     * and leaves the result null, so callers get an empty string for empty input but null for bad
     * input.
     */
    public static String formatDateWithMonthName(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            return "";
        }
        String date = null;
        try {
            SimpleDateFormat sourceSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            SimpleDateFormat targetSimpleDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            Date sourceDate = sourceSimpleDateFormat.parse(dateStr);
            date = targetSimpleDateFormat.format(sourceDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String maskIfEmpty(String account) {
        return TextUtils.isEmpty(account) ? "••••" : account;
    }

    /**
     * Keeps the last four characters and spaces them out: 123456789 becomes 6 7 8 9, which follows
     * the prefix and the mask, each separated by a single space. A null prefix or mask prints as
     * null.
     */
    public static String formatAccountLabel(String prefixString, String maskedString, String account) {
        if (TextUtils.isEmpty(account)) return "";
        int showAccNumLength = account.length();
        if (showAccNumLength > 4) {
            account = account.substring(showAccNumLength - 4);
        }
        return String.format("%s %s %s", prefixString, maskedString, spaceCharacters(account));
    }

    /**
     * Takes the same four-character tail as formatAccountLabel but leaves it unspaced, and an
     * empty mask becomes the bullet mask from maskIfEmpty.
     */
    public static String formatMaskedAccount(String prefixString, String maskedString, String account) {
        if (TextUtils.isEmpty(account)) return "";
        int showAccNumLength = account.length();
        if (showAccNumLength > 4) {
            account = account.substring(showAccNumLength - 4);
        }
        return String.format("%s %s %s", prefixString, maskIfEmpty(maskedString), account);
    }

    /**
     * Uses the default locale and time zone; creating a formatter per call keeps SimpleDateFormat
     * instances from being shared across threads.
     */
    public static String formatCurrentDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        return simpleDateFormat.format(new Date());
    }

    public static String formatCurrentTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return (dateFormat.format(new Date()));
    }

    /**
     * The pattern always has one integer digit and decimalPlaces fraction zeros, so 2 gives ##0.00
     * at the end. Zero or a negative count gives no fraction part, so amounts round to whole
     * numbers.
     */
    private static String buildDecimalPattern(int decimalPlaces) {
        StringBuilder pattern = new StringBuilder("###,###,###,###,##0");
        if (decimalPlaces > 0) {
            pattern.append(".");
            for (int i = 0; i < decimalPlaces; i++) {
                pattern.append("0");
            }
        }
        return pattern.toString();
    }

    public static int getDrawableResourceId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * Separators follow the default locale; in an English locale, 1234567.891 with 2 places gives
     * 1,234,567.89.
     */
    public static String formatDecimal(double amount, int decimalPlaces) {
        DecimalFormat formatter = new DecimalFormat(buildDecimalPattern(decimalPlaces));
        return formatter.format(amount);
    }

    /**
     * Prints the sign, a space, Double.toString of the magnitude, a percent sign and a trailing
     * space, so -3.0 gives - 3.0%. Negative zero passes the >= 0 test and prints as + 0.0%.
     */
    public static String formatSignedPercentage(double value) {
        if (value >= 0) return String.format("%s %s%s ", '+', Math.abs(value), '%');
        else return String.format("%s %s%s ", '-', Math.abs(value), '%');
    }

    /**
     * No grouping and always two decimals: 0.5 gives 0.50, and 1234.567 gives 1234.57.
     */
    public static String formatTwoDecimals(double amount) {
        DecimalFormat df = new DecimalFormat("#0.00");
        String str = df.format(amount);
        return str;
    }

    /**
     * Returns null when ProfileData is absent or is not a LoginResponse, so callers must check for
     * null.
     */
    public static LoginResponse getLoginProfile(StorageSession session) {
        Object profileData = session.getStore().get("ProfileData");
        LoginResponse loginResponse = null;
        if (profileData instanceof LoginResponse) {
            loginResponse = (LoginResponse) profileData;
        }
        return loginResponse;
    }

    /**
     * Drops trailing zeros: 2.50 gives 2.5, and 3.0 gives 3.
     */
    public static String formatAmountTrimmed(double amount) {
        DecimalFormat format = new DecimalFormat("#0.##");
        String amountValue = format.format(amount);
        return amountValue;
    }

    public static String formatCurrencyAmount(String currencyCode, double amount) {
        return formatCurrencyWithDecimals(currencyCode, amount, 2);
    }

    /**
     * Gson maps the rule's JSON text into a ProductConfig; an absent rule gives null.
     */
    private static ProductConfig parseDormeVik(RulesManager manager, Gson gson) {
        ProductConfig config = null;
        // The "dormeVik" value must be a JSONObject or null. Any other type throws
        // ClassCastException at this cast.
        JSONObject data = (JSONObject) manager.getValue("dormeVik", null);
        if (data != null) {
            config = gson.fromJson(data.toString(), ProductConfig.class);
        }
        return config;
    }

    public static int getDormeVikDays(RulesManager manager, Gson gson) {
        ProductConfig config = parseDormeVik(manager, gson);
        if (config != null) {
            return config.getRiskProfileExpiryDayLimit();
        }
        return 30;
    }

    public static boolean hasMatchingAccountTab(LoginResponse response, ArrayList<String> tabs) {
        /**
         * Checks if loginResponse has an account whose product type is in the list; an empty list matches
         */
        if (CollectionUtils.isEmpty(tabs))
            return true;
        // Returns on the first tab that matches any non-null account info entry, skipping null
        // clusters, null or empty tab lists and null entries. The response and its cluster list
        // are dereferenced without checks, so both must be non-null when tabs is non-empty.
        for (String tab : tabs) {
            for (AccountCluster obj : response.getAccountClusters()) {
                if (obj != null && obj.getObjAccountInfoTab() != null && !obj.getObjAccountInfoTab().isEmpty()) {
                    for (ObjAccountInfoTab obj2 : obj.getObjAccountInfoTab()) {
                        if (obj2 != null && TextUtils.equals(obj2.getProductType(), tab)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Writes dd/MM/yyyy in the default locale. Only ParseException is caught; it is logged through
     * Logger2 and the method returns null.
     */
    public static String formatDateSlash(String inputDate) {
        if (TextUtils.isEmpty(inputDate)) return "";
        String formattedDate = null;
        try{
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            SimpleDateFormat displayFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            Date sourceDate = inputFormat.parse(inputDate);
            formattedDate = displayFormat.format(sourceDate);
        }catch (ParseException parseException){
            Logger2.error("Exception",parseException.getMessage());
        }
        return formattedDate;
    }

    /**
     * Every character not followed by end of input gets a space appended, so 6789 becomes 6 7 8 9
     * with no trailing space.
     */
    private static String spaceCharacters(String string) {
        String regex = ".(?!$)";
        return string != null ? string.replaceAll(regex, "$0 ") : "";
    }

    public static String removeWhitespace(String input) {
        String regex = "\\s+";
        return input != null ? input.replaceAll(regex, "") : "";
    }
    /**
     * The configured symbol replaces the code only when the code equals
     * Constants.OdysseyConstants.currencyCode; other codes, null included, print as given. The
     * minus goes before the code: -1234.5 with code C and 2 places gives -C 1,234.50 in an English
     * locale.
     */
    public static String formatCurrencyWithDecimals(String currencyCode, double amount, int decimalPlaces) {
        String displayCode = TextUtils.equals(currencyCode, Constants.OdysseyConstants.currencyCode)
                ? Constants.OdysseyConstants.currencySymbol
                : currencyCode;

        if (amount < 0) {
            return String.format("-%s %s", displayCode, formatDecimal(Math.abs(amount), decimalPlaces));
        } else {
            return String.format("%s %s", displayCode, formatDecimal(amount, decimalPlaces));
        }
    }

    /**
     * A negative amount moves the code to the end, so -1234.5 gives - 1,234.50 C; zero and
     * positive amounts format as in formatCurrencyWithDecimals.
     */
    public static String formatSignedCurrency(String currencyCode, double amount, int decimalPlaces) {
        String displayCode = TextUtils.equals(currencyCode, Constants.OdysseyConstants.currencyCode)
                ? Constants.OdysseyConstants.currencySymbol
                : currencyCode;

        if (amount < 0) {
            return String.format("%s %s %s", '-', formatDecimal(Math.abs(amount), decimalPlaces), displayCode);
        } else {
            return String.format("%s %s", displayCode, formatDecimal(amount, decimalPlaces));
        }
    }
}
