/*
 * Date helpers that parse, compare, validate and format date strings with SimpleDateFormat and
 * Calendar. Most methods build a new formatter on each call and, on a parse failure, log it
 * through Logger2 and return a fallback value (false, null or an array of nulls) instead of
 * throwing. The validation methods call each other: isValidDateOfBirth and isCorrectDateRange call
 * isValidDate, which uses isValidDateFormat to reject patterns before any parsing. Several methods
 * rewrite 'D' to 'd' and 'Y' to 'y' in the pattern first, because SimpleDateFormat reads uppercase
 * D as day-in-year and uppercase Y as week year.
 */
package com.ralvirio.mobile.domain_common.common.utils;

import android.text.TextUtils;

import app.logging2.Logger2;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils
{
    public static final int MONTHS_PER_YEAR = 12;
    /**
     * Returns true when at least the given number of whole calendar months lie between two
     * yyyy-MM-dd strings. A partial final month is not counted: starting on day 31 of month 1 and
     * ending on day 15 of month 3 of the same year gives -1 + 2 + 0 = 1. If either string fails to
     * parse, the difference stays 0, so the result is true only when months is 0 or less.
     */
    public static boolean checkMonthDifference(int months, String startDate, String endDate)
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        int monthDiff = 0;
        boolean isMonthDifference = false;
        try
        {
            Date date1 = sdf.parse(startDate);
            Date date2 = sdf.parse(endDate);
            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(date1);

            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(date2);
            int dayMonth = cal2.get(Calendar.DAY_OF_MONTH) - cal1.get(Calendar.DAY_OF_MONTH);
            if(dayMonth < 0)
            {
                monthDiff = -1;
            }
            monthDiff = monthDiff + (cal2.get(Calendar.MONTH) - cal1.get(Calendar.MONTH));
            monthDiff += MONTHS_PER_YEAR * (cal2.get(Calendar.YEAR) - cal1.get(Calendar.YEAR));
        }
        catch (ParseException e)
        {
            Logger2.error("checkMonthDifference error--"+ e.getMessage());
        }
        if(monthDiff >= months)
        {
            isMonthDifference = true;
        }
        return isMonthDifference;
    }

    /**
     * Returns true when date1 is the same day as date2 or later. If either string fails to parse,
     * the result is false.
     */
    public static boolean compareTwoDate(String date1, String date2, Locale customLocale)
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", customLocale);
        boolean isAfter = false;
        try
        {
            Date convertedDate1 = sdf.parse(date1);
            Date convertedDate2 = sdf.parse(date2);
            if(convertedDate1.getTime() >= convertedDate2.getTime())
            {
                isAfter = true;
            }
        }
        catch (ParseException e)
        {
            Logger2.error("compareTwoDate error--"+ e.getMessage());
        }

        return isAfter;
    }

    /**
     * With an empty dateString, returns a calendar set to the current time in the given time zone,
     * or in the default zone when timeZone is empty. Otherwise it parses dateString with the
     * pattern and returns null if parsing fails.
     */
    public static Calendar getCalendar(String timeZone, String pattern, String dateString)
    {
        Calendar calendar = null;

        try
        {
            if(TextUtils.isEmpty(dateString))
            {
                calendar = Calendar.getInstance();
                if(!TextUtils.isEmpty(timeZone))
                {
                    calendar.setTimeZone(TimeZone.getTimeZone(timeZone));
                }
                Date date = new Date();
                calendar.setTime(date);
            }
            else
            {
                DateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());
                if(!TextUtils.isEmpty(timeZone))
                {
                    formatter.setTimeZone(TimeZone.getTimeZone(timeZone));
                }
                // Every '.' is turned into '-' before parsing, so the pattern must use '-'
                // wherever the input may use '.'.
                if(dateString.contains("."))
                {
                    dateString = dateString.replace(".","-");
                }
                Date date = formatter.parse(dateString);
                // Formatting the parsed date sets the formatter's own calendar to that instant in
                // the formatter's time zone, and that calendar is what this method returns.
                formatter.format(date);
                calendar = formatter.getCalendar();
            }
        }
        catch (ParseException e)
        {
            Logger2.error(e.getMessage());
        }

        return calendar;
    }

    /**
     * Returns the current local time as 14 digits in yyyyMMddHHmmss order, or null if formatting
     * throws.
     */
    public static String getCurrentTimeStamp()
    {
        String timeStamp = null;
        try
        {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            Date date = new Date();
            timeStamp = dateFormat.format(date);
        }
        catch (Exception e)
        {
            Logger2.error("getCurrentTimeStamp error--"+ e.getMessage());
        }
        return timeStamp;

    }

    /**
     * Returns a pair of yyyy-MM-dd strings. The first is day 1 of the month that lies diff years
     * before asOfDate. The second is the last day of the month before asOfDate. For example, with
     * asOfDate in month 6 and diff 1, the pair runs from day 1 of month 6 of the previous year to
     * day 31 of month 5. If parsing fails, both entries stay null.
     */
    public static String[] getYearDifference(int diff, String asOfDate)
    {
        String[] dates = new String[2];
        final int fromIndex = 0;
        final int toIndex = 1;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try
        {
            Date date = sdf.parse(asOfDate);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.add(Calendar.MONTH, -(diff * MONTHS_PER_YEAR));
            cal.set(Calendar.DATE, cal.getActualMinimum(Calendar.DATE));
            dates[fromIndex] = sdf.format(cal.getTime());
            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(date);
            cal1.add(Calendar.MONTH, -1);
            cal1.set(Calendar.DATE, cal1.getActualMaximum(Calendar.DATE));
            dates[toIndex] = sdf.format(cal1.getTime());
        }
        catch (ParseException ex)
        {
            Logger2.error("getYearDifference error--"+ ex.getMessage());
        }
        return dates;
    }

    /**
     * Converts both dates to calendars in the default time zone and compares them with the
     * Calendar overload.
     */
    private boolean isSameDay(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            throw new IllegalArgumentException("The dates must not be null");
        }
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        return isSameDay(cal1, cal2);
    }

    // A format is accepted when it only consists of day, month and year letters and the separators '/' and '-'
    private boolean isValidDateFormat(String format)
    {
        // For example, "dd/MM/yyyy" reduces to an empty string and is accepted, while "dd-MM-yyyy
        // HH:mm" leaves "hh:" and is rejected.
        String tmp = format.toLowerCase()
                .replace("d", "")
                .replace("m", "")
                .replace("y", "")
                .replace("/", "")
                .replace("-", "")
                .trim();
        if (tmp.isEmpty()) return true;
        return false;
    }

    /**
     * Parses an ISO-style timestamp with milliseconds and reformats it with istPattern. Neither
     * formatter is given a time zone, so both use the default zone and only the layout changes.
     * Returns null if parsing fails.
     */
    public String convertUTCtoISTformat(String utcPattern, String istPattern)
    {
        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
        SimpleDateFormat df2 = new SimpleDateFormat(istPattern);
        String convetedDate = null;
        try
        {
            Date date = df1.parse(utcPattern);
            convetedDate = df2.format(date);
        }
        catch (ParseException e)
        {
            Logger2.error("convertUTCtoISTformat error--"+ e.getMessage());
        }
        return convetedDate;
    }

    public String getCurrentDate(String format, Locale customLocale)
    {
        // With this rewrite, "DD/MM/YYYY" becomes "dd/MM/yyyy".
        format = format.replaceAll("D","d").replaceAll("Y","y");
        DateFormat dateFormat = new SimpleDateFormat(format, customLocale);
        Calendar cal = Calendar.getInstance();
        String formattedDate=dateFormat.format(cal.getTime());
        return formattedDate;
    }

    /**
     * Returns null when strDate does not match the format. The parse is lenient, so out-of-range
     * fields roll over into later ones.
     */
    public Date getDateFromString(String strDate, String format, Locale customLocale)
    {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, customLocale);
        Date date = null;
        try
        {
            date = dateFormat.parse(strDate);
            Logger2.debug("getDateFromString - " + date);
        }
        catch (ParseException ex)
        {
            Logger2.error("getDateFromString error--" + ex.getMessage());
        }
        return date;
    }

    public String getFormattedDate(String format, Locale customLocale, Date date)
    {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, customLocale);
        return dateFormat.format(date);
    }

    /**
     * Formats today's date moved back by yearDiff calendar years.
     */
    public String getTheDateGivenYearsBack(int yearDiff, String dateFormat, Locale customLocale)
    {
        dateFormat = dateFormat.replaceAll("D","d").replaceAll("Y","y");
        DateFormat dateFormatObj = new SimpleDateFormat(dateFormat, customLocale);
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.YEAR, -yearDiff);
        return dateFormatObj.format(cal.getTime());
    }

    /**
     * Moves today back by yearDiff days, not years, because it adds to DAY_OF_YEAR. For example,
     * 30 gives the date 30 days ago. An empty format falls back to dd/MM/yyyy.
     */
    public String getTheDaysGivenYearBack(int yearDiff, String dateFormat)
    {
        if(TextUtils.isEmpty(dateFormat))
        {
            dateFormat ="dd/MM/yyyy";
        }

        dateFormat = dateFormat.replaceAll("D","d").replaceAll("Y","y");
        DateFormat dateFormatObj = new SimpleDateFormat(dateFormat);
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, -yearDiff);
        return dateFormatObj.format(cal.getTime());
    }

    /**
     * Returns true only when strDate is strictly valid and lies between minDate and maxDate, with
     * both bounds included. Any empty argument, invalid date or unparseable bound gives false.
     */
    public boolean isCorrectDateRange(String strDate, String minDate, String maxDate, String format)
    {
        if(TextUtils.isEmpty(strDate) || TextUtils.isEmpty(minDate) || TextUtils.isEmpty(maxDate) || TextUtils.isEmpty(format))
            return false;

        if(!isValidDate(strDate, format))
            return false;

        format = format.replaceAll("D","d").replaceAll("Y","y");
        // This formatter stays lenient, so only strDate gets the strict check from isValidDate,
        // not the two bounds.
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        boolean isCorrectRange = false;
        try
        {
            Date minDateobj = dateFormat.parse(minDate);
            Date maxDateobj = dateFormat.parse(maxDate);
            Date date = dateFormat.parse(strDate);
            if ((date!=null) && (minDateobj!=null) && (maxDateobj!=null) && ((date.getTime() >= minDateobj.getTime()) && (date.getTime() <= maxDateobj.getTime())))
            {
                isCorrectRange = true;
            }
        }
        catch (ParseException e)
        {
            Logger2.error("Date parse error--"+ e.getMessage());
        }
        return isCorrectRange;
    }

    public boolean isInDateRange(String strDate, String minDate, String maxDate, String format, Locale customLocale)
    {
        // Each of the three strings is parsed through getDateFromString, which logs a parse
        // failure and returns null for that string.
        format = format.replaceAll("D","d").replaceAll("Y","y");
        Date date = getDateFromString(strDate, format, customLocale);
        Date minDateobj = getDateFromString(minDate, format, customLocale);
        Date maxDateobj = getDateFromString(maxDate, format, customLocale);
        boolean inRange = false;
        if(maxDateobj!=null && maxDateobj.after(date) && maxDateobj.before(minDateobj))
        {
            inRange = true;
        }
        Logger2.debug("isInDateRange - "+inRange);
        return inRange;
    }

    /**
     * Compares the date with the current moment by era, year and day of year, in the default time
     * zone.
     */
    public boolean isToday(Date date)
    {
        return isSameDay(date, Calendar.getInstance().getTime());
    }

    /**
     * Returns true only when the pattern contains nothing but d, m, y, '/' and '-' (in either
     * case) and strDate parses with it strictly. A null strDate or an empty format gives false.
     */
    public boolean isValidDate(String strDate, String format)
    {
        Logger2.debug("isValidDate() - Date Format1 = "+format);
        boolean isValid = false;
        format = format.replaceAll("D","d").replaceAll("Y","y");
        Logger2.debug("isValidDate() - Date Format2 = "+format);
        if(strDate != null && !TextUtils.isEmpty(format) && isValidDateFormat(format))
        {
            SimpleDateFormat dateFormat = new SimpleDateFormat(format);
            // Turning leniency off rejects impossible values such as day 31 in month 2, which a
            // lenient parse would roll into the next month.
            dateFormat.setLenient(false);
            try
            {
                Date date = dateFormat.parse(strDate);
                Logger2.debug("isValidDate() - Date = "+date);
                isValid = true;
            }
            catch (ParseException ex)
            {
                Logger2.error("isValidDate() - ParseException = " + ex.getMessage());
            }
        }
        return isValid;
    }

    /**
     * The date itself must always pass isValidDate. The range check is skipped, and treated as
     * passed, for the EMEA market type or when either bound is empty.
     */
    public boolean isValidDateOfBirth(String date, String minDate, String maxDate, String format)
    {
        Logger2.debug("formatForDob => "+format);
        boolean isValidDate = isValidDate(date, format);
        String marketType = UIUtils.getMarketType(BuildConfigHelper.getBuildConfigFields("FLAVOR_ID").toString());
        boolean isValidRange;
        if(marketType.equals("EMEA") || TextUtils.isEmpty(minDate) || TextUtils.isEmpty(maxDate))
        {
            isValidRange = true;
        }
        else
        {
            isValidRange = isInDateRange(minDate, maxDate, date, format, Locale.ENGLISH);
        }
        return isValidDate && isValidRange;
    }

    /**
     * Applies the same strict pattern-and-parse check as isValidDate.
     */
    public boolean isValidExpiry(String date, String format)
    {
        return isValidDate(date, format);
    }

    /**
     * Two calendars count as the same day when their era, year and day-of-year all match. Time of
     * day is ignored.
     */
    private boolean isSameDay(Calendar cal1, Calendar cal2) {
        if (cal1 == null || cal2 == null) {
            throw new IllegalArgumentException("The dates must not be null");
        }
        return (cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR));
    }
}
