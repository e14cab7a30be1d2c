// Stand-in for the MoEngage SDK's SdkNotInitializedException (no registry serves the SDK).
package com.moengage.core.exceptions;

public class SdkNotInitializedException extends Exception {
    public SdkNotInitializedException(String message) {
        super(message);
    }
}
