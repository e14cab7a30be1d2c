package app.api;

import yo.n_2;

/**
 * The one-time-password side of the Obneza login core: an OTP from the unlock code, and a transaction OTP
 * (TAC) over a challenge. ObnezaModule hands the LoginService out under this type.
 */
public interface ApiBase {
  n_2<String> loadUnlockCode(String unlockCode, boolean clearUnlockCode);

  n_2<String> generateVascoOtp(String pin, String challenge);
}
