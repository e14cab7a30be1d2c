/*
 * Groups the session layer's string and integer constants: screen identifiers, REST endpoint
 * paths, a device attribute key, profile type names, and event names and codes. SessionService
 * uses the ApiUrlPath values as Retrofit POST annotation arguments, which must be compile-time
 * constants, so these stay static final literals.
 */
package com.renvetro.mobile.framework.session.utils;

public class SessionConstant {
    public static final String APP_MODE = "APP_MODE";

    public static class Screens {
        public static final String EXTEND_SESSION = "gmob_session_ext";
        public static final String LOGOUT = "gmob_signoff";
    }

    /**
     * Each path begins with a slash, so Retrofit resolves it against the host of its base URL and
     * drops any path segment that base URL carries.
     */
    public static class ApiUrlPath {
        public static final String SESSION_EXT = "/GMP/REST/globalMobile/sessionext/autoMobileSessionExt.jws";
        public static final String LOGOUT = "/GMP/REST/globalMobile/signon/signOff.jws";
    }

    public static class Device {
        public static final String DEVICE_ATTRIBUTES = "DeviceAttributes";
    }

    public static class PROFILE_TYPE {
        public static final String TYPE_CUSTOMER = "CUSTOMER";
        public static final String TYPE_MFA_COMPLETED_VISITOR = "MFA_COMPLETED_VISITOR";
        public static final String TYPE_VISITOR = "VISITOR";
        public static final String TYPE_GLOBAL = "GLOBAL";
        public static final String TYPE_TOUCH_ID_CUSTOMER = "TID_CUSTOMER";
    }

    public static class RxEventNames {
        public static final String RESET_SERVER_TIMER = "RESET_SERVER_TIMER";
        public static final String RESET_APIGEE_SERVER_TIMER = "RESET_APIGEE_SERVER_TIMER";
        public static final String RESET_APIGEE_KEEPALIVE_TIMER = "RESET_APIGEE_SERVER_TIMER";
    }

    /**
     * The last three codes are the base code 109 followed by 01, 02 and 03.
     */
    public static class RxEventCodes {
        public static final int RESET_SERVER_TIMER_CODE = 109;
        public static final int RESET_SERVER_TIMER_CODE_EXTENSION = 10901;
        public static final int RESET_APIGEE_SERVER_TIMER_CODE = 10902;
        public static final int RESET_APIGEE_KEEPALIVE_TIMER_CODE = 10903;
    }
}
