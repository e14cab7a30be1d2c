/*
 * Builds an AnalyticsEvent from one of three logger records, an Error, an Info or a Perf, by
 * copying per-API names, messages, timings and page fields into the event's setters. Each public
 * map method creates a fresh event and fills the fields its record offers. It then hands the event
 * to applyDeviceDetails, which adds device, platform, identity and session fields from a
 * DeviceDetails object, a device-info map and a string container. The mapper keeps no state of its
 * own, and only mapPerf sets the event type, after that shared step.
 */
package app.analytics5;

import android.text.TextUtils;

import app.session2.SessionState;

import com.renvetro.mobile.framework.logger.model.DeviceDetails;
import com.renvetro.mobile.framework.logger.model.Info;
import com.renvetro.mobile.framework.logger.model.Perf;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no fields; every method works only on its arguments and on the static login state read
 * through SessionState.
 */
public class LogEntryMapper {

    /**
     * Writes the shared device and session fields into logEntry in place and returns that same
     * instance, though the map methods ignore the return value. deviceDetails and deviceInfo may
     * be null and are then skipped, but addContainer is read on every call and must not be null.
     * Later steps overwrite earlier ones: the deviceId taken from deviceInfo replaces the one set
     * from deviceDetails.
     */
    private AnalyticsEvent applyDeviceDetails(AnalyticsEvent logEntry, DeviceDetails deviceDetails, Map<String, String> deviceInfo, HashMap<String, String> addContainer) {

        if (deviceDetails != null) {
            logEntry.setDeviceModel(deviceDetails.getDeviceModel());
            logEntry.setDeviceId(deviceDetails.getDeviceOS());
            logEntry.setDeviceOperatingSystem(deviceDetails.getDeviceOS());
            logEntry.setDeviceRootedFlag(deviceDetails.getRootedOrJailbreak());
            logEntry.setCarrierName(deviceDetails.getCarrierName());
            logEntry.setLocale(deviceDetails.getLocale());
            logEntry.setBatteryChargingState(deviceDetails.getBatteryChargingState());
            logEntry.setNetworkConnectionInformation(deviceDetails.getNetworkConnInfo());
            logEntry.setApplicationState(deviceDetails.getAppState());
            logEntry.setApplicationVersion(deviceDetails.getAppVersion());
            logEntry.setAvailableRamSize(deviceDetails.getAvailableRamSize());
            logEntry.setBatteryLevel(deviceDetails.getBatteryLevel());
            logEntry.setAvailableDiskSize(deviceDetails.getAvailableDiskSize());
        }

        /* Unique id if present, else the device SID when device info is given and not logged in */
        logEntry.setDevicePlatform("ANDROID");
        // TextUtils.isEmpty treats null and "" alike, so a missing or empty UNIQUE_ID falls
        // through. If neither branch fires, for example when the user is logged in with UNIQUE_ID
        // empty, the unique id is not set at all.
        if (!TextUtils.isEmpty(addContainer.get("UNIQUE_ID"))) {
            logEntry.setUniqueId(addContainer.get("UNIQUE_ID"));
        } else if (deviceInfo != null && !SessionState.isLoggedIn()) {
            logEntry.setUniqueId(addContainer.get("DEVICE_SID"));
        }
        // Runs after the deviceDetails block, so these map values win for deviceId; a key absent
        // from the map yields null, and that null is passed to the setter.
        if (deviceInfo != null) {
            logEntry.setDeviceId(deviceInfo.get("deviceId"));
            logEntry.setClientIp(deviceInfo.get("deviceIPAddress"));
        }
        // Set on every call, even when the container lacks these keys, in which case null is
        // passed.
        logEntry.setUserRole(addContainer.get("USER_ROLE"));
        logEntry.setDeviceSessionId(addContainer.get("DEVICE_SID"));
        return logEntry;
    }

    /**
     * Copies the Error record's fields, turns the twelve per-API start and end times into text
     * with String.valueOf, and narrows the six per-API durations to int. If a time getter returns
     * a null object, String.valueOf stores the text "null". Math.toIntExact throws
     * ArithmeticException for a duration outside int range, such as 3000000000. The module time on
     * the last line is cast instead, so the same 3000000000 wraps to -1294967296.
     */
    public AnalyticsEvent mapError(com.renvetro.mobile.framework.logger.model.Error src, DeviceDetails deviceDetails, Map<String, String> deviceInfo, HashMap<String, String> addContainer) {
        AnalyticsEvent dest = new AnalyticsEvent();
        dest.setApi1StatusMessage(src.getApi1fname());
        dest.setApi1ErrorMessage(src.getErromsg());
        dest.setApi2StatusMessage(src.getApi2fname());
        dest.setApi2ErrorMessage(src.getApi2fname());
        dest.setApi3StatusMessage(src.getApi3fname());
        dest.setApi3ErrorMessage(src.getApi3fname());
        dest.setApi4StatusMessage(src.getApi3fname());
        dest.setApi4ErrorMessage(src.getApi4fname());
        dest.setApi5StatusMessage(src.getApi5fname());
        dest.setApi5ErrorMessage(src.getApi5fname());
        dest.setApi6StatusMessage(src.getApi6fname());
        dest.setApi6ErrorMessage(src.getApi6fname());
        dest.setModuleName(src.getModuleName());
        dest.setPageName(src.getPagename());
        dest.setPageStatusMessage(src.getStatus());
        dest.setSequenceId(src.getSequenceId());
        dest.setSourceApplication(src.getSourceApplication());

        dest.setApi1TransactionStartDateTime(String.valueOf(src.getApi1tstarttime()));
        dest.setApi1TransactionEndDateTime(String.valueOf(src.getApi1tendtime()));
        dest.setApi2TransactionStartDateTime(String.valueOf(src.getApi2tstarttime()));
        dest.setApi2TransactionEndDateTime(String.valueOf(src.getApi2tendtime()));
        dest.setApi3TransactionStartDateTime(String.valueOf(src.getApi3tstarttime()));
        dest.setApi3TransactionEndDateTime(String.valueOf(src.getApi3tendtime()));
        dest.setApi4TransactionStartDateTime(String.valueOf(src.getApi4tstarttime()));
        dest.setApi4TransactionEndDateTime(String.valueOf(src.getApi4tendtime()));
        dest.setApi5TransactionStartDateTime(String.valueOf(src.getApi5tstarttime()));
        dest.setApi5TransactionEndDateTime(String.valueOf(src.getApi5tendtime()));
        dest.setApi6TransactionStartDateTime(String.valueOf(src.getApi6tstarttime()));
        dest.setApi6TransactionEndDateTime(String.valueOf(src.getApi6tendtime()));

        dest.setApi1TransactionTotalTimeDuration(Math.toIntExact(src.getApi1ttime()));
        dest.setApi2TransactionTotalTimeDuration(Math.toIntExact(src.getApi2ttime()));
        dest.setApi3TransactionTotalTimeDuration(Math.toIntExact(src.getApi3ttime()));
        dest.setApi4TransactionTotalTimeDuration(Math.toIntExact(src.getApi4ttime()));
        dest.setApi5TransactionTotalTimeDuration(Math.toIntExact(src.getApi5ttime()));
        dest.setApi6TransactionTotalTimeDuration(Math.toIntExact(src.getApi6ttime()));
        dest.setWidgetTotalTimeDuration((int) src.getModuletime());
        // Runs last, so device and session data is added after the record's own fields; the event
        // is changed in place, so the return value is not needed.
        applyDeviceDetails(dest, deviceDetails, deviceInfo, addContainer);
        return dest;
    }

    /**
     * Fills the same message, page and duration fields as mapError but sets no per-API start or
     * end times. Durations follow the same toIntExact and cast rules.
     */
    public AnalyticsEvent mapInfo(Info src, DeviceDetails deviceDetails, Map<String, String> deviceInfo, HashMap<String, String> addContainer) {
        AnalyticsEvent dest = new AnalyticsEvent();
        dest.setApi1StatusMessage(src.getApi1fname());
        dest.setApi1ErrorMessage(src.getErromsg());
        dest.setApi2StatusMessage(src.getApi2fname());
        dest.setApi2ErrorMessage(src.getApi3fname());
        dest.setApi3StatusMessage(src.getApi3fname());
        dest.setApi3ErrorMessage(src.getApi3fname());
        dest.setApi4StatusMessage(src.getApi3fname());
        dest.setApi4ErrorMessage(src.getApi4fname());
        dest.setApi5StatusMessage(src.getApi5fname());
        dest.setApi5ErrorMessage(src.getApi5fname());
        dest.setApi6StatusMessage(src.getApi6fname());
        dest.setApi6ErrorMessage(src.getApi6fname());
        dest.setModuleName(src.getModuleName());
        dest.setPageName(src.getPagename());
        dest.setPageStatusMessage(src.getStatus());
        dest.setSequenceId(src.getSequenceId());
        dest.setSourceApplication(src.getSourceApplication());
        dest.setApi1TransactionTotalTimeDuration(Math.toIntExact(src.getApi1ttime()));
        dest.setApi2TransactionTotalTimeDuration(Math.toIntExact(src.getApi2ttime()));
        dest.setApi3TransactionTotalTimeDuration(Math.toIntExact(src.getApi3ttime()));
        dest.setApi4TransactionTotalTimeDuration(Math.toIntExact(src.getApi4ttime()));
        dest.setApi5TransactionTotalTimeDuration(Math.toIntExact(src.getApi5ttime()));
        dest.setApi6TransactionTotalTimeDuration(Math.toIntExact(src.getApi6ttime()));
        dest.setWidgetTotalTimeDuration((int) src.getModuletime());
        applyDeviceDetails(dest, deviceDetails, deviceInfo, addContainer);
        return dest;
    }

    /**
     * Differs from the other two mappers in four ways. Module time becomes the widget start time
     * as text rather than a duration. Each start or end time stays null when the source value is
     * null, instead of becoming the text "null". Response code, API URI and event type are also
     * added.
     */
    public AnalyticsEvent mapPerf(Perf src, DeviceDetails deviceDetails, Map<String, String> deviceInfo, HashMap<String, String> addContainer) {
        AnalyticsEvent dest = new AnalyticsEvent();
        dest.setApi1StatusMessage(src.getApi1fname());
        dest.setApi1ErrorMessage(src.getErromsg());
        dest.setApi2StatusMessage(src.getApi2fname());
        dest.setApi2ErrorMessage(src.getApi2fname());
        dest.setApi3StatusMessage(src.getApi3fname());
        dest.setApi3ErrorMessage(src.getApi3fname());
        dest.setApi4StatusMessage(src.getApi3fname());
        dest.setApi4ErrorMessage(src.getApi4fname());
        dest.setApi5StatusMessage(src.getApi5fname());
        dest.setApi5ErrorMessage(src.getApi5fname());
        dest.setApi6StatusMessage(src.getApi6fname());
        dest.setApi6ErrorMessage(src.getApi6fname());

        dest.setModuleName(src.getModuleName());
        dest.setPageName(src.getPagename());
        dest.setPageStatusMessage(src.getStatus());
        dest.setWidgetStartTime(String.valueOf(src.getModuletime()));
        dest.setSequenceId(src.getSequenceId());
        dest.setSourceApplication(src.getSourceApplication());

        dest.setApi1TransactionStartDateTime(src.getApi1tstarttime() == null ? null : String.valueOf(src.getApi1tstarttime()));
        dest.setApi1TransactionEndDateTime(src.getApi1tendtime() == null ? null : String.valueOf(src.getApi1tendtime()));
        dest.setApi2TransactionStartDateTime(src.getApi2tstarttime() == null ? null : String.valueOf(src.getApi2tstarttime()));
        dest.setApi2TransactionEndDateTime(src.getApi2tendtime() == null ? null : String.valueOf(src.getApi2tendtime()));
        dest.setApi3TransactionStartDateTime(src.getApi3tstarttime() == null ? null : String.valueOf(src.getApi3tstarttime()));
        dest.setApi3TransactionEndDateTime(src.getApi3tendtime() == null ? null : String.valueOf(src.getApi3tendtime()));
        dest.setApi4TransactionStartDateTime(src.getApi4tstarttime() == null ? null : String.valueOf(src.getApi4tstarttime()));
        dest.setApi4TransactionEndDateTime(src.getApi4tendtime() == null ? null : String.valueOf(src.getApi4tendtime()));
        dest.setApi5TransactionStartDateTime(src.getApi5tstarttime() == null ? null : String.valueOf(src.getApi5tstarttime()));
        dest.setApi5TransactionEndDateTime(src.getApi5tendtime() == null ? null : String.valueOf(src.getApi5tendtime()));
        dest.setApi6TransactionStartDateTime(src.getApi6tstarttime() == null ? null : String.valueOf(src.getApi6tstarttime()));
        dest.setApi6TransactionEndDateTime(src.getApi6tendtime() == null ? null : String.valueOf(src.getApi6tendtime()));
        dest.setApi1ResponseCode(src.getApi1responseCode());
        // Runs after the earlier setApi1StatusMessage call, so this dedicated status message
        // replaces the value taken from getApi1fname.
        dest.setApi1StatusMessage(src.getApi1StatusMessage());
        dest.setApiUri(src.getApiUri());
        dest.setApi1TransactionTotalTimeDuration(Math.toIntExact(src.getApi1ttime()));
        dest.setApi2TransactionTotalTimeDuration(Math.toIntExact(src.getApi2ttime()));
        dest.setApi3TransactionTotalTimeDuration(Math.toIntExact(src.getApi3ttime()));
        dest.setApi4TransactionTotalTimeDuration(Math.toIntExact(src.getApi4ttime()));
        dest.setApi5TransactionTotalTimeDuration(Math.toIntExact(src.getApi5ttime()));
        dest.setApi6TransactionTotalTimeDuration(Math.toIntExact(src.getApi6ttime()));
        applyDeviceDetails(dest, deviceDetails, deviceInfo, addContainer);
        // Event type is set after applyDeviceDetails. TextUtils.isEmpty treats both null and "" as
        // missing, so either yields "Custom", while any other text, even a single space, is kept.
        String eventType = src.getEventType();
        dest.setEventType(TextUtils.isEmpty(eventType) ? "Custom" : eventType);
        return dest;
    }
}
