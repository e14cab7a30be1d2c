/*
 * Runnable that carries a sign-in response to SignInClient.handleSignInResult, so zab can post the
 * handling onto the client's handler.
 */
package gms.api.internal;

import com.google.android.gms.signin.internal.zak;

final class SignInResultRunnable implements Runnable {
    final zak signInResult;
    final SignInClient signInClient;

    SignInResultRunnable(SignInClient signInClient, zak response) {
        this.signInResult = response;
        this.signInClient = signInClient;
    }

    @Override
    public final void run() {
        SignInClient.handleSignInResult(this.signInClient, this.signInResult);
    }
}
