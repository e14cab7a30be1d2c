/*
 * Describes a failure as an integer code plus a message, with shared constants for codes 500 to
 * 516. Within this package the simple name Error refers to this class, not java.lang.Error, and
 * SystemErrorException carries one as its payload.
 */
package com.telletro.utils;

import java.io.Serializable;

/**
 * Error model
 */
public class Error implements Serializable{

    public static final String OCR_ERROR_TAG = "OCR_ENGINE_ERROR";

    /**
     * These constants are public, non-final and mutable through setCode and setMessage, so
     * changing one changes it for every holder of that reference.
     */
    public static Error SYSTEM_ERROR = new Error(500,"System error");

    public static Error ENCRYPTION_ERROR = new Error(501,"Encryption error");

    public static Error RSA_KEY_NOT_FOUND = new Error(502, "Cannot find RSA public key");

    public static Error GENERATE_SUBMITTED_FILE_ERROR = new Error(503, "Generate submitted file error");

    public static Error CANNOT_PASS_CAPTURING_CONFIG = new Error(504,"Cannot pass capture configuration");

    public static Error MISSING_INPUT_CONFIGURATION = new Error(505,"Missing input configuration");

    public static Error NO_GYROSCOPE_SENSOR = new Error(506,"No gyroscope sensor");

    public static Error NO_LIGHT_SENSOR = new Error(507,"No light sensor");

    public static Error CANNOT_INITIALIZE_SENSOR_MANAGER = new Error(508,"Cannot initialize sensor manager");

    public static Error CANNOT_START_CARD_CAMERA_PREVIEW = new Error(509,"Cannot start card camera preview");

    public static Error OCR_AUTH_ERROR = new Error(510, "Ocr authentication failed");

    /**
     * This is built with the code-only constructor, which sets message to an empty string. The
     * no-argument constructor, by contrast, leaves message null.
     */
    public static Error OCR_CAMERA_SCAN_ERROR = new Error(511);

    public static Error OCR_FAILED = new Error(512);

    public static Error MISSING_CAPTURED_DATA = new Error(513, "Missing captured data");

    public static Error MISSING_VIEW_COMPONENT = new Error(514, "Missing view component");

    public static Error MISSING_SELFIES = new Error(515, "Missing selfies");
    
    public static Error OCR_INIT_ERROR = new Error(516, "Fail to initial OCR task");

    private int code;

    private String message;

    /**
     * Leaves code 0 and message null, so getCodeAndMessage returns "Error: 0, null" until the
     * setters are called.
     */
    public Error() {

    }

    public int getCode() {
        return code;
    }

    public String getCodeAndMessage() {
        // Example: SYSTEM_ERROR gives "Error: 500, System error".
        return "Error: " + code + ", " + message;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Error(int code) {
        super();
        this.code = code;
        this.message = "";
    }

    public Error(int code, String message) {
        super();
        this.code = code;
        this.message = message;
    }



}
