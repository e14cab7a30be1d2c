package login.service;

import java.util.Map;

import keys.ServerKey;
import results.DeviceLoginResponse;
import results.KeyPair2;
import results.OtpResult;
import results.ProfileResponse;
import app.api.ApiBase;
import dsappmodel.AccountDetails2;
import dsappmodel.AccountResponse;
import app.obneza.model.ObneZaActivateData;
import app.obneza.model.ObneZaActivateInstance;
import app.obneza.model.ObneZaActivateLicense;
import app.obneza.model.ObneZaInit;
import app.obneza.model.ObneZaOtpResponse;
import app.obneza.model.ObneZaRegister;
import app.obneza.model.ObneZaStatus;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import yo.n_2;

/**
 * Most calls return their result wrapped in n_2. getDeviceId returns a plain String, and
 * saveLoginResponse, reset, logout and clearSession return nothing.
 */
public interface LoginService extends ApiBase {
  n_2<ServerKey> getUser(String userId);

  n_2<Boolean> isRegistered(String userId);

  /**
   * Takes the same parameters as loginWithDevice. Only the result type differs: OtpResult here,
   * DeviceLoginResponse there.
   */
  n_2<OtpResult> loginWithCredentials(ServerKey serverKey, String userId, byte[] payload, byte[] signature, String deviceId);

  n_2<DeviceLoginResponse> loginWithDevice(ServerKey serverKey, String userId, byte[] payload, byte[] signature, String deviceId);

  n_2<ObneZaActivateInstance> submitFeedback(ObneZaActivateLicense license);

  n_2<String> getToken();

  n_2<ObneZaRegister> submitRequest(ObneZaOtpResponse otpResponse);

  /**
   * Takes separate result, error and completion callbacks instead of returning a value.
   */
  void observeResult(io.reactivex.rxjava3.functions.Consumer<ObneZaInit> onResult, io.reactivex.rxjava3.functions.Consumer<Throwable> onError, io.reactivex.rxjava3.functions.Action onComplete);

  n_2<AccountDetails2> fetchAccountDetails(String userId, String accountId, String accountType, String region, String language, String channel);

  n_2<AccountResponse> fetchAccount(String accountId);

  n_2<ProfileResponse> fetchProfile(ServerKey serverKey, String userId);

  void reset();

  n_2<byte[]> generateKey(String alias, String password, String salt);

  /**
   * The ObneZa types chain: requestChallenge gives ActivateData, validateRequest gives License,
   * submitFeedback gives Instance, sendRequest gives OtpResponse, and submitRequest gives
   * Register.
   */
  n_2<ObneZaActivateData> requestChallenge(ObneZaInit init);

  n_2<ObneZaActivateLicense> validateRequest(ObneZaActivateData activateData);

  n_2<KeyPair2> verifySignature(byte[] data, byte[] signature);

  n_2<ObneZaStatus> submitForm(Map<String, String> fields);

  String getDeviceId();

  void saveLoginResponse(LoginResponse loginResponse);

  n_2<ObneZaOtpResponse> sendRequest(ObneZaActivateInstance instance);

  void logout();

  void clearSession();

  n_2<String> generateVascoOtp(String value, String guId_vascoSecureStorage);

  n_2<String> loadUnlockCode(String unlockCodeValue, boolean shouldclearUnlockCode);
}
