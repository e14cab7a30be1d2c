/*
 * Builds a Perf record from a module, a page and response details, stamps it with the current time
 * and with the time from ExecutionTimeUtil since its previous mark, and passes it to a LoggerSink.
 * Also keeps one static map of named timestamp strings that every caller shares. putTimestamp,
 * getValue, removeTimestamp and removeMatching manage that map, and getStartTime parses an entry
 * so getElapsedTime can report milliseconds since it. The join helpers build " | "-separated
 * messages and skip empty parts.
 */
package analytics.perf;

import android.text.TextUtils;

import app.context2.LoggerSink;

import com.renvetro.mobile.framework.logger.model.Perf;
import com.ralvirio.mobile.domain_common.common.utils.DateUtils;
import com.ralvirio.mobile.domain_common.common.utils.ExecutionTimeUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class PerfTracker {

    /**
     * Values are kept as strings in the "yyyy-MM-dd HH:mm:ss.SSS Z" form that getStartTime parses;
     * anything else falls back to the current time there.
     */
    private static final Map<String, String> timestamps= new HashMap<>();

    private static final DateUtils dateUtils = new DateUtils();

    public static void logPerf(LoggerSink loggerSink, String moduleName, String pageName, String responseCode, String statusMessage, String errorMessage, String stepMsg){
        Perf objer = new Perf();
        objer.setModuleName(moduleName);
        objer.setPagename(pageName);
        objer.setApi1StatusMessage(statusMessage);
        objer.setApi1responseCode(responseCode);

        // With both code and status empty, the message is only errorMessage and stepMsg; otherwise
        // they are prefixed, e.g. code "500", status "ERR", error "", step "step2" gives "500_ERR
        // | step2", since the empty error is skipped.
        if(TextUtils.isEmpty(responseCode) && TextUtils.isEmpty(statusMessage)){
            objer.setErromsg(join(errorMessage, stepMsg));
        } else {
            objer.setErromsg(
                    join(responseCode + "_" + statusMessage, errorMessage, stepMsg)
            );
        }
        objer.setModuletime(ExecutionTimeUtil.getExecTimeFromPrevTimeSet());
        String now = DateUtils.getCurrentTimeStamp();

        // Start and end are the same instant, so the record carries one point in time; the
        // measured duration travels in moduletime.
        objer.setApi1tstarttime(now);
        objer.setApi1tendtime(now);
        loggerSink.logPerf(objer);

        // The sink is cleared after every record it logs.
        loggerSink.clear();
    }

    public static void removeMatching(String pattern) {
        Iterator<Map.Entry<String, String>> iterator =  timestamps.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            // This is a substring match, so the pattern "login" removes both "login_start" and
            // "prelogin".
            if (entry != null && entry.getKey().contains(pattern)) {
                iterator.remove();
            }
        }
    }

    /**
     * Pipe-separated form of joinWith, used for the error messages in logPerf.
     */
    public static String join(String ...values) {
        return joinWith(" | ", values);
    }

    // Joins the non-empty values with the separator; a single value is returned as is.
    public static String joinWith(String separator, String ...values) {
        if (values.length == 0) {
            return "";
        }

        // A lone value is returned unchanged even when it is empty, whereas in the loop below an
        // empty value would be dropped.
        if (values.length == 1) {
            return values[0];
        }

        StringBuilder stringBuilder = new StringBuilder();
        for (String value : values) {
            // An empty builder means no value has been written yet, so no separator goes first;
            // e.g. ("", "a", "b") gives "a | b".
            if (TextUtils.isEmpty(stringBuilder.toString()) && !TextUtils.isEmpty(value)) {
                stringBuilder.append(value);
            } else if (!TextUtils.isEmpty(value)) {
                stringBuilder.append(separator).append(value);
            }
        }
        return stringBuilder.toString();
    }

    public static String getValue(String key) {
        // A missing or empty key yields "" rather than null.
        if (TextUtils.isEmpty(key) || !timestamps.containsKey(key)) { return ""; }
        return timestamps.get(key);
    }
    /**
     * Unlike getLengthLimitedString, null or empty input gives ""; a negative length makes
     * substring throw.
     */
    public static String truncate(String value, int length) {
        if (TextUtils.isEmpty(value)) { return ""; }
        return value.substring(0, Math.min(length, value.length()));
    }
    public static long getStartTime(String key) {
        try{
            // Any failure, such as a missing key or a value in another format, returns the current
            // time, so an unknown key makes getElapsedTime report about "0".
            return dateUtils.getDateFromString(timestamps.get(key), "yyyy-MM-dd HH:mm:ss.SSS Z", Locale.getDefault()).getTime();
        } catch(Exception e){
            return System.currentTimeMillis();
        }
    }
    public static String getElapsedTime(String key) {
        // Milliseconds as a string, e.g. a start stored 1500 ms ago gives "1500".
        return String.valueOf(System.currentTimeMillis() - getStartTime(key));
    }
    public static void removeTimestamp(String key) { timestamps.remove(key); }
    public static void putTimestamp(String key, String value) { timestamps.put(key, value); }
    /** The value cut to at most maxLength characters (null stays null). */
    public static String getLengthLimitedString(String value, int maxLength) {
        return value != null && value.length() > maxLength ? value.substring(0, maxLength) : value;
    }
}
