package app.mfa;

import Bo.a_2;
import Bo.e_2;

public interface MfaPresenter {
    void dismiss();

    /**
     * The outcome is reported through the passed callbacks, not a return value.
     */
    void sendCode(String code,
                  a_2 onSuccess,
                  e_2<Throwable> onError,
                  a_2 onComplete);

    MfaService getService();
}
