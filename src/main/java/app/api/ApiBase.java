package app.api;

import io.reactivex.rxjava3.core.Observable;

/**
 * The one-time-password side of the Obneza login core: an OTP from the unlock code, and a transaction OTP
 * (TAC) over a challenge. ObnezaModule hands the LoginService out under this type.
 */
public interface ApiBase {
  Observable<String> loadUnlockCode(String unlockCode, boolean clearUnlockCode);

  Observable<String> generateVascoOtp(String pin, String challenge);
}
