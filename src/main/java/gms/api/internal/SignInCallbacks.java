/*
 * Receives sign-in outcomes: success with an account accessor and scopes, failure with a
 * ConnectionResult, or suspension with a cause code.
 */
package gms.api.internal;

import com.google.android.gms.common.ConnectionResult;

import java.util.Set;

public interface SignInCallbacks {
    void onSignInSuccess(com.google.android.gms.common.internal.IAccountAccessor accountAccessor, Set scopes);

    void onSignInFailure(ConnectionResult connectionResult);

    void onSuspended(int i);
}
