/*
 * Declares the login and device-activation operations: user lookup and registration checks, signed
 * login by credentials or by device, account and profile fetches, key generation, signature checks
 * and session teardown. The ServerKey that getUser returns is the type that both login calls and
 * fetchProfile take, so a caller looks up the user first. The ObneZa calls pass each result type
 * into the next step.
 */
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
import io.reactivex.rxjava3.core.Observable;

/**
 * Most calls return their result wrapped in Observable. getDeviceId returns a plain String, and
 * saveLoginResponse, reset, logout and clearSession return nothing.
 */
public interface LoginService extends ApiBase {
  Observable<ServerKey> getUser(String userId);

  Observable<Boolean> isRegistered(String userId);

  /**
   * Both login calls take the same inputs: a ServerKey, the user id, a payload with its signature,
   * and a device id. They differ only in the result type, an OtpResult here and a
   * DeviceLoginResponse for loginWithDevice.
   */
  Observable<OtpResult> loginWithCredentials(ServerKey serverKey, String userId, byte[] payload, byte[] signature, String deviceId);

  Observable<DeviceLoginResponse> loginWithDevice(ServerKey serverKey, String userId, byte[] payload, byte[] signature, String deviceId);

  Observable<ObneZaActivateInstance> submitFeedback(ObneZaActivateLicense license);

  Observable<String> getToken();

  Observable<ObneZaRegister> submitRequest(ObneZaOtpResponse otpResponse);

  /**
   * Unlike the other asynchronous calls, this one returns nothing. It takes handlers for the
   * ObneZaInit result, for an error and for completion, and that ObneZaInit is what
   * requestChallenge takes.
   */
  void observeResult(io.reactivex.rxjava3.functions.Consumer<ObneZaInit> onResult, io.reactivex.rxjava3.functions.Consumer<Throwable> onError, io.reactivex.rxjava3.functions.Action onComplete);

  Observable<AccountDetails2> fetchAccountDetails(String userId, String accountId, String accountType, String region, String language, String channel);

  Observable<AccountResponse> fetchAccount(String accountId);

  Observable<ProfileResponse> fetchProfile(ServerKey serverKey, String userId);

  void reset();

  /**
   * The key is returned as raw bytes inside an Observable.
   */
  Observable<byte[]> generateKey(String alias, String password, String salt);

  /**
   * The ObneZa types chain: requestChallenge gives ActivateData, validateRequest gives License,
   * submitFeedback gives Instance, sendRequest gives OtpResponse, and submitRequest gives
   * Register.
   */
  Observable<ObneZaActivateData> requestChallenge(ObneZaInit init);

  Observable<ObneZaActivateLicense> validateRequest(ObneZaActivateData activateData);

  Observable<KeyPair2> verifySignature(byte[] data, byte[] signature);

  /**
   * Takes the form as a map of field names to string values.
   */
  Observable<ObneZaStatus> submitForm(Map<String, String> fields);

  String getDeviceId();

  void saveLoginResponse(LoginResponse loginResponse);

  Observable<ObneZaOtpResponse> sendRequest(ObneZaActivateInstance instance);

  void logout();

  void clearSession();

  Observable<String> generateVascoOtp(String value, String guId_vascoSecureStorage);

  Observable<String> loadUnlockCode(String unlockCodeValue, boolean shouldclearUnlockCode);
}
