package com.renvetro.mobile.framework.content.exception;

/** Thrown when content (texts, rules) the screens ask for cannot be read or parsed. */
public class CitiContentException extends RuntimeException {

    public CitiContentException(String message) {
        super(message);
    }
}
