package app.mfa;

import io.reactivex.rxjava3.functions.Action;
import Bo.e_2;

public interface MfaPresenter {
    void dismiss();

    /**
     * The outcome is reported through the passed callbacks, not a return value.
     */
    void sendCode(String code,
                  Action onSuccess,
                  e_2<Throwable> onError,
                  Action onComplete);

    MfaService getService();
}
