// Stand-in for the MPQR SDK's InvalidTagValueException (Mastercard push payment QR core SDK, not served by any registry
// here), thrown by the QR parser stand-in.
package com.sylatix.mpqr.pushpayment.exception;

public class InvalidTagValueException extends RuntimeException {
    public InvalidTagValueException(String message) {
        super(message);
    }
}
