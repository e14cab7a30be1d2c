// Stand-in for the Transmit SDK's master-key error (its encryption API): the wrapped master key could not be
// created, found or unwrapped.
package com.ts.common.api.core.encryption;

public class MasterKeyException extends RuntimeException {
    public MasterKeyException(String message) {
        super(message);
    }

    public MasterKeyException(String message, Throwable cause) {
        super(message, cause);
    }
}
