// Stand-in for the MPQR SDK's FormatException (Mastercard push payment QR core SDK, not served by any registry
// here), thrown by the QR parser stand-in.
package com.sylatix.mpqr.pushpayment.exception;

public class FormatException extends RuntimeException {
    public FormatException(String message) {
        super(message);
    }
}
