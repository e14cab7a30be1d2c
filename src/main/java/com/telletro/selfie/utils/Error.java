/*
 * Defines an error value made of a numeric code and a message, offers shared predefined instances
 * for codes 500 through 515, and formats any instance as text through describe.
 */
package com.telletro.selfie.utils;

import java.io.Serializable;

public class Error implements Serializable {

    public static Error systemError = new Error(500, "System error");
    public static Error encryptionError = new Error(501, "Encryption error");
    public static Error rsaKeyNotFoundError = new Error(502, "Cannot find RSA public key");
    public static Error submitFileError = new Error(503, "Generate submitted file error");
    public static Error captureConfigError = new Error(504, "Cannot pass capture configuration");
    public static Error missingInputConfigError = new Error(505, "Missing input configuration");
    public static Error noGyroscopeError = new Error(506, "No gyroscope sensor");
    public static Error noLightSensorError = new Error(507, "No light sensor");
    public static Error sensorManagerError = new Error(508, "Cannot initialize sensor manager");
    public static Error cardPreviewError = new Error(509, "Cannot start card camera preview");
    public static Error ocrAuthError = new Error(510, "Ocr authentication failed");
    /**
     * Built with the code-only constructor, so its describe output ends right after the comma and
     * space.
     */
    public static Error unspecifiedError = new Error(511);
    public static Error ocrResultError = new Error(512, "Cannot extract ocr result");
    public static Error missingCapturedDataError = new Error(513, "Missing captured data");
    public static Error missingViewError = new Error(514, "Missing view component");
    public static Error missingSelfiesError = new Error(515, "Missing selfies");

    /**
     * Set only by the constructors and never reassigned afterwards, so an instance's code and
     * message stay fixed.
     */
    private int code;
    private String message;

    /**
     * Stores an empty message rather than null, so describe never prints null for code-only
     * errors.
     */
    public Error(int code) {
        this.code = code;
        this.message = "";
    }

    public Error(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Example: systemError.describe() returns "Error: 500, System error".
     */
    public String describe() {
        return "Error: " + code + ", " + message;
    }
}
