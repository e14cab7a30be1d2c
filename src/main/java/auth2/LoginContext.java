/*
 * Builds login timing and locale context that Gson serialises under the annotated keys. Both
 * factories record the app login time, a fixed country code, the device time zone ID and a start
 * stamp from currentDateTime; createWithCsap also copies the two csap values the caller gives.
 */
package auth2;

import com.ralvirio.mobile.domain_common.common.utils.DateUtils;
import com.ralvirio.mobile.domain_common.common.utils.ExecutionTimeUtil;
import com.google.gson.annotations.SerializedName;

import java.util.Locale;
import java.util.TimeZone;

public class LoginContext {

    @SerializedName("appLT")
    private String appLT;

    @SerializedName("csapST")
    private String csapST;

    @SerializedName("csapET")
    private String csapET;

    @SerializedName("countryCode")
    private String countryCode;

    @SerializedName("timeZone")
    private String timeZone;

    @SerializedName("ngaST")
    private String ngaST;

    @SerializedName("ngaET")
    private String ngaET;

    @SerializedName("eventId")
    private String eventId;

    public static LoginContext createDefault() {
        LoginContext d = new LoginContext();
        TimeZone timeZone = TimeZone.getDefault();
        // String.valueOf turns whatever getAppLoginTime returns into text, so the JSON value is a
        // string even if the time is numeric.
        d.appLT = String.valueOf(ExecutionTimeUtil.getAppLoginTime());
        d.countryCode = "hk";
        d.ngaST = currentDateTime();
        // Read from TimeZone.getDefault, so it follows the device setting at the moment the
        // context is built.
        d.timeZone = timeZone.getID();
        return d;
    }

    public static LoginContext createWithCsap(String csapST, String csapET) {
        LoginContext d = new LoginContext();
        TimeZone timeZone = TimeZone.getDefault();
        d.appLT = String.valueOf(ExecutionTimeUtil.getAppLoginTime());
        d.countryCode = "hk";
        d.csapST = csapST;
        d.csapET = csapET;
        d.ngaST = currentDateTime();
        d.timeZone = timeZone.getID();
        return d;
    }

    /**
     * Current date and time in the backend's precise date format.
     */
    public static String currentDateTime() {
        // A fresh DateUtils is made on each call and given the device's default locale along with
        // the pattern.
        DateUtils mDateUtils = new DateUtils();
        return mDateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss.SSS Z", Locale.getDefault());
    }
}
