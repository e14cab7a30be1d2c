/*
 * Checks that a string is a dd/mm/yyyy date with day 1 to 31, month 1 to 12 and a year from 1900
 * to 2099, then rejects day and month pairs that cannot exist. The regex handles the format check,
 * and its captured groups drive the month-length rules. An instance keeps its compiled pattern and
 * its last matcher between calls.
 */
package com.renvetro.mobile.framework.ui.validators;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DateValidator {

    private Pattern pattern;
    private Matcher matcher;

    /**
     * Leading zeros are optional for day and month, so both 5/3/2001 and 05/03/2001 match. Group 1
     * is the day, group 2 the month and group 3 the four-digit year.
     */
    private static final String DATE_PATTERN =
            "(0?[1-9]|[12][0-9]|3[01])/(0?[1-9]|1[012])/((19|20)\\d\\d)";

    public DateValidator() {
        pattern = Pattern.compile(DATE_PATTERN);
    }

    /**
     * Validate date format with regular expression
     *
     * @param date
     *            date for validation
     * @return true valid date format, false invalid date format
     */
    public boolean validate(final String date) {

        matcher = pattern.matcher(date);
        if(!matcher.matches()) {
           return false;
        } else {
            boolean result = false;
            // reset and find rerun the match from the start so the groups can be read; since
            // matches already succeeded, find succeeds too.
            matcher.reset();
            if(matcher.find()) {
                String day = matcher.group(1);
                String month = matcher.group(2);
                int year = Integer.parseInt(matcher.group(3));
                // Day 31 is rejected for April, June, September and November, whether the month is
                // written with or without a leading zero.
                if(day.equals("31") && (month.equals("4") || month.equals("6")
                        || month.equals("9") || month.equals("11")
                        || month.equals("04") || month.equals("06") || month.equals("09"))) {
                    result = false;
                } else if(month.equals("2") || month.equals("02")) {
                    // Any year divisible by 4 allows 29 February: 29/02/2024 passes and 29/2/2023
                    // fails, while 30 and 31 February always fail.
                    if(year % 4 == 0) {
                        if(day.equals("30") || day.equals("31")) {
                            result = false;
                        } else {
                            result = true;
                        }
                    } else {
                        if(day.equals("29") || day.equals("30") || day.equals("31")) {
                            result = false;
                        } else {
                            result = true;
                        }
                    }
                } else {
                    result = true;
                }
            }
            return result;
        }
    }
}
