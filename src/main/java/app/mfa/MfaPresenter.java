/*
 * Contract for an MFA presenter: dismissing, submitting an entered code with success, error and
 * completion callbacks, and exposing its MfaService.
 */
package app.mfa;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

public interface MfaPresenter {
    void dismiss();

    void sendCode(String code,
                  Action onSuccess,
                  Consumer<Throwable> onError,
                  Action onComplete);

    MfaService getService();
}
