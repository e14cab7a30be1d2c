/*
 * Holds fixed request-type codes as shared constants, each wrapping one string that getCode
 * returns. The constructor is public, so callers can create other codes. Equality is not
 * overridden, so two instances with the same code are distinct objects compared by identity.
 */
package app.auth.ui;

/**
 * Enum-like holder of Transmit request type codes.
 */
public class TransmitRequestType {

    public static final TransmitRequestType LOGIN = new TransmitRequestType("LOGIN");
    public static final TransmitRequestType REGISTER = new TransmitRequestType("REGISTER");
    public static final TransmitRequestType DEREGISTER = new TransmitRequestType("DEREGISTER");
    public static final TransmitRequestType HRT = new TransmitRequestType("HRT");
    /**
     * The code string, not the constant name, is what getCode returns: here a hyphenated
     * "PUSH-AUTH".
     */
    public static final TransmitRequestType PUSH_AUTH = new TransmitRequestType("PUSH-AUTH");
    public static final TransmitRequestType HBKHRT_MOBILE = new TransmitRequestType("HBKHRT-MOBILE");
    public static final TransmitRequestType UPDATE_PUSH_TOKEN = new TransmitRequestType("UPDATE-PUSH-TOKEN");
    public static final TransmitRequestType VELDENOR_MOBILE = new TransmitRequestType("VELDENOR-MOBILE");
    public static final TransmitRequestType PRELOGIN_PULL = new TransmitRequestType("PRELOGIN-PULL");
    public static final TransmitRequestType ZEROFIVE_AUTH_MOBILE = new TransmitRequestType("ZEROFIVE-AUTH-MOBILE");
    public static final TransmitRequestType PWD_2FA = new TransmitRequestType("PWD-2FA");
    /**
     * NONE wraps the empty string.
     */
    public static final TransmitRequestType NONE = new TransmitRequestType("");
    public static final TransmitRequestType TRANSMIT_ENROLLMENT_VALIDATION =  new TransmitRequestType("TRANSMIT_ENROLLMENT_VALIDATION");

    private final String code;

    public TransmitRequestType(String code) {
        this.code = code;
    }

    public String getCode() {
        return this.code;
    }
}
