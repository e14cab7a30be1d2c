// Stand-in for the MPQR SDK's UnknownTagException (Mastercard push payment QR core SDK, not served by any registry
// here), thrown by the QR parser stand-in.
package com.sylatix.mpqr.pushpayment.exception;

public class UnknownTagException extends RuntimeException {
    public UnknownTagException(String message) {
        super(message);
    }
}
