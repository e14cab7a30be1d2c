/*
 * Checks scanned bill barcode segments against per-bill-type, per-scan-step rules.
 * validateBillCode is the only public entry that combines the rules: it first picks a branch by
 * billType, then by scanType (1 to 3), and within each case tests the exact length before the
 * content. The content checks go to private helpers: all-digit, alphanumeric, a six-digit date and
 * a numeric payment tail. The helpers hold no state and use regex matches, but their substring
 * calls throw when a string is shorter than the indices they read.
 */
package app.billing;

import android.annotation.SuppressLint;

@SuppressLint("UseValueOf")
public class BillNumberValidator {

    /**
     * The pattern uses *, so the empty string matches and returns true; only ASCII letters and
     * digits pass.
     */
    private static boolean isAlphanumeric(String str) {

        if (str.matches("^[a-zA-Z0-9]*$")) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * The pattern uses +, so an empty string returns false; only ASCII 0-9 count as digits.
     */
    private static boolean isDigits(String str) {

        if (str.matches("[0-9]+")) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * True when the first 11 characters are all digits; throws StringIndexOutOfBoundsException if
     * str has fewer than 11 characters.
     */
    private static boolean hasValidPrefix(String str) {

        if (!isDigits(str.substring(0, 11))) {
            return false;
        }
        return true;
    }

    /**
     * Takes the characters from offset to the end and parses them as an int. For the first bill
     * type string any numeric tail passes, for the second only values up to 30000 pass, and any
     * other input returns false. Example: a 15-character code with offset 10 and tail "02999"
     * parses to 2999, which is at most 30000, so the second type accepts it.
     */
    public static boolean isValidPayment(String result, int offset, String input) {
        String currentResult = result.substring(offset);

        boolean isNumeric = isDigits(currentResult);

        if (isNumeric) {
            // Throws NumberFormatException if the tail exceeds Integer.MAX_VALUE; the callers here
            // pass 4- or 5-character tails, which always fit.
            Integer digits = new Integer(currentResult);

            boolean isValid = false;

            if (input.equalsIgnoreCase("taipower")) {
                isValid = true;
            } else if (input.equalsIgnoreCase("taipei_water")) {
                if (digits <= 30000) {
                    isValid = true;
                }
            }

            return isValid;

        } else {
            return false;
        }

    }

    /**
     * Each case tests length first and relies on || short-circuiting, so the later substring reads
     * stay in range. billType is compared ignoring case; an unknown billType or a scanType outside
     * 1 to 3 returns false.
     */
    public static boolean validateBillCode(int scanType, String hexString, String billType){

        if(billType.equalsIgnoreCase("taipower")){
            switch(scanType){
                case 1:
                    // A 9-character code whose first six characters must form a date.
                    if(hexString.length()!=9 || !isValidDateRange(hexString, 0, 6))
                        return false;
                    break;
                case 2:
                    // A 17-character code: the first 11 characters must be digits and characters
                    // 11 to 16 must form a date.
                    if(hexString.length()!=17 || !hasValidPrefix(hexString) || !isValidDateRange(hexString, 11, 17))
                        return false;
                    break;
                case 3:
                    // The payment value is the last four characters, indices 11 to 14.
                    if(hexString.length()!=15 || !isValidPayment(hexString, 11, "taipower"))
                        return false;
                    break;
                default:
                    return false;
            }
        }else if(billType.equalsIgnoreCase("taipei_water")){
            switch(scanType){
                case 1:
                    // This type checks only length and alphanumeric content, with no date check.
                    if(hexString.length()!=9 || !isAlphanumeric(hexString))
                        return false;
                    break;
                case 2:
                    if(hexString.length()!=16 || !isAlphanumeric(hexString))
                        return false;
                    break;
                case 3:
                    // The payment value is the last five characters, indices 10 to 14, capped at
                    // 30000 by isValidPayment.
                    if(hexString.length()!=15 || !isValidPayment(hexString, 10, "taipei_water"))
                        return false;
                    break;
                default:
                    return false;
            }
        }else {
            return false;
        }
        return true;
    }

    /**
     * Reads the slice [offset, maxLimit) as two-digit year, month and day. Only upper bounds are
     * tested, so a month or day of 00 passes. Example: "240230" gives month 2 and day 30, which is
     * rejected by the February check. The day slice ends at maxLimit, so it is two digits only
     * when maxLimit is offset+6, as both callers pass.
     */
    @SuppressLint("UseValueOf")
    private static boolean isValidDateRange(String currentResult, int offset, int maxLimit){

        String substring = currentResult.substring(offset, maxLimit);

        boolean isNumeric = isDigits(substring);

        if (isNumeric) {
            int yearOffset = offset+2;

            Integer year = new Integer(currentResult.substring(offset, yearOffset));
            Integer month = new Integer(currentResult.substring(yearOffset, offset+4));
            Integer day = new Integer(currentResult.substring(offset+4, maxLimit));

            if(month > 12) {
                return false;
            } else if(day > 31) {
                return false;
            } else if(month == 2 && day > 29) {
                return false;
            }

        } else {
            return false;
        }

        return true;
    }

}
