/*
 * Stand-in for the token SDK's result of a token creation (vendor code that no registry serves): the
 * token, or null, and the status.
 */
package com.evderex.mobile.tokens.sign;

import settings.verify.VerifyResult;

public class TokenResult<T> {

    public final T token;
    public final VerifyResult status;

    public TokenResult(T token, VerifyResult status) {
        this.token = token;
        this.status = status;
    }
}
