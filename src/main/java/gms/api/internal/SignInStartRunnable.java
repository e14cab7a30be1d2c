package gms.api.internal;

import com.google.android.gms.common.ConnectionResult;

/**
 * Posted by SignInClient.startSignIn when there are no scopes to sign in for: the sign-in ends
 * with code 4 (SIGN_IN_REQUIRED).
 */
final class SignInStartRunnable implements Runnable {
    final SignInClient signInClient;

    SignInStartRunnable(SignInClient signInClient) {
        this.signInClient = signInClient;
    }

    @Override
    public final void run() {
        SignInClient.getCallbacks(this.signInClient).onSignInFailure(new ConnectionResult(4));
    }
}
