/*
 * Represents an authentication method by a name string, with shared constants for the known kinds.
 * Equality and hashing use only the name, so a separately built or deserialized instance with the
 * same name equals the matching constant and finds the same entries in hash-based collections.
 */
package com.ts.common.internal.core.web.data.controlflow.authentication;

import java.io.Serializable;

/**
 * Type of authentication method
 */
public class AuthenticationMethodType implements Serializable {

    public static final AuthenticationMethodType PIN = new AuthenticationMethodType("pin");
    public static final AuthenticationMethodType PATTERN = new AuthenticationMethodType("pattern");
    public static final AuthenticationMethodType FINGERPRINT = new AuthenticationMethodType("fingerprint");
    public static final AuthenticationMethodType PASSWORD = new AuthenticationMethodType("password");
    public static final AuthenticationMethodType OTP = new AuthenticationMethodType("otp");
    public static final AuthenticationMethodType FACE = new AuthenticationMethodType("face");
    public static final AuthenticationMethodType VOICE = new AuthenticationMethodType("voice");
    public static final AuthenticationMethodType EYE = new AuthenticationMethodType("eye");
    public static final AuthenticationMethodType QUESTION = new AuthenticationMethodType("question");
    public static final AuthenticationMethodType VOICE_SERVER = new AuthenticationMethodType("voice_server");
    public static final AuthenticationMethodType FACE_SERVER = new AuthenticationMethodType("face_server");
    /**
     * Set once by the constructor and never checked, so a null name makes equals and hashCode
     * throw NullPointerException.
     */
    private String mName;

    public AuthenticationMethodType(final String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means an instance of a subclass never
        // equals a base instance, even when the names match.
        if (o == null || getClass() != o.getClass()) return false;

        AuthenticationMethodType that = (AuthenticationMethodType) o;

        return mName.equals(that.mName);

    }

    @Override
    public int hashCode() {
        return mName.hashCode();
    }
}
