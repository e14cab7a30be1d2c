/*
 * Unchecked exception that carries only a message, so callers need not declare it.
 */
package com.ts.common.api.core.encryption;

public class PrivateKeyNotFoundException extends RuntimeException {
    public PrivateKeyNotFoundException(String message) {
        super(message);
    }
}
