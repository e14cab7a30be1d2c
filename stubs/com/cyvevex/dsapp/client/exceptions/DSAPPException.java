// Stand-in for the DSAPP client SDK's exception.
package com.cyvevex.dsapp.client.exceptions;

public class DSAPPException extends Exception {
    public DSAPPException(String message) {
        super(message);
    }
}
