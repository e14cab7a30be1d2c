/*
 * Drives the one-time-code step of multi-factor sign-in: it asks the backend for a code, sends the
 * PIN the user enters to the backend call that fits the session's MFA_MODE, and reports errors,
 * loading and resend-limit state through LiveEvent fields that a view observes. The constructor
 * stores its dependencies, subscribes to bus events and starts loading the mfa content, so these
 * happen once per instance. The methods share state through the session store.
 * SELECTED_MFA_OPTION, written by saveSelectedMfaOption, picks the PIN path in submitPin and the
 * channel in getMfaOptionChannel, and MFA_MODE picks the request path in both requestOtp and
 * sendOtp. Bus events 125 and 126 store decrypted tokens in local databases, and sendOtp later
 * reads these back to set the token-exists flags.
 */
package app.mfa.otp;

import app.bridge.StorageSession;

import app.mfa.MfaService;

import app.logging2.Logger2;

import events.EventBus;

import events.BusEvent;

import common.LiveEvent;

import common.SchedulerProvider;

import app.api.ApiBase;

import features.FeatureFlags;

import app.content.ContentApi;

import rules.RulesManager;

import constants.Defaults;

import constants.MfaModeNames;

import android.content.Context;
import android.text.TextUtils;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.utils.NetworkConstant;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.ralvirio.mobile.domain_common.R;
import com.ralvirio.mobile.domain_common.common.Constants;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.plugin.RSAPlugin;
import com.ralvirio.mobile.domain_common.common.utils.AutoAuthDBHelper;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;
import com.ralvirio.mobile.domain_common.common.utils.QRScanLoginDBHelper;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MfaOtpViewModel extends CommonBaseViewModel {

  /**
   * Text for the user to see. It is filled from OTP_ERROR bus events and from a failed unlock-code
   * call. Both write with setValue from callbacks that observeOn the main scheduler.
   */
  private LiveEvent<String>     errorMessages     = new LiveEvent<>();
  /**
   * Set to false in the constructor. Each OTP request sets it to true when subscribed and back to
   * false when it ends. The show and hide helpers sit above subscribeOn in each chain, so they run
   * on the io scheduler and write with postValue.
   */
  private LiveEvent<Boolean>    loadingState      = new LiveEvent<>();
  /**
   * Set to true by maybeNotifyResendLimit once the e-mail request count reaches the configured
   * limit. This class never sets it back to false.
   */
  private LiveEvent<Boolean>    resendLimitState  = new LiveEvent<>();
  private LiveEvent<JSONObject> mfaConfigState    = new LiveEvent<>();
  private LiveEvent<JSONObject> errorContentState = new LiveEvent<>();
  private LiveEvent<JSONObject> preloginContentState = new LiveEvent<>();

  private ContentApi contentService;
  private RulesManager configStore;
  private CommonErrorHandler errorHandler;
  private EventBus eventBus;
  private StorageSession session;
  private ApiBase otpRepository;
  private Context context;
  private MfaService mfaRepository;
  private IKeyValueStore keyValueStore;

  private FeatureFlags deviceInfo;

  /**
   * Counts e-mail OTP requests, not PINs entered. maybeNotifyResendLimit is the only place that
   * increments it, and nothing here resets it, so the count lasts as long as the view model.
   */
  private int pinAttempts;

  /**
   * The parameter names are crossed over: the otpRepository argument is stored in mfaRepository
   * and the vascoRepository argument in otpRepository. Check which field a call uses before
   * changing it.
   */
  public MfaOtpViewModel(ContentApi contentService, MfaService otpRepository,
                         EventBus eventBus, StorageSession session,
                         ApiBase vascoRepository, Context context, IKeyValueStore keyValueStore,
                         CommonErrorHandler commonErrorHandler, RulesManager configStore,
                         FeatureFlags deviceInfo) {
    this.mfaRepository = otpRepository;
    this.errorHandler = commonErrorHandler;
    this.eventBus = eventBus;
    this.session = session;
    this.otpRepository = vascoRepository;
    this.contentService = contentService;
    this.configStore = configStore;
    this.context = context;
    this.deviceInfo = deviceInfo;
    this.keyValueStore = keyValueStore;
    // The bus and key-value subscriptions go into the composite disposable, so closeBottomSheet
    // ends them together with any OTP requests still running.
    subscribeEvents();
    // Sets a known false state before any request can post true.
    loadingState.setValue(false);
    loadMfaContent();
    getDefaultMessages();
  }

  private void subscribeEvents() {
    // The filter keeps only events 140, 125 and 126, and handleOtpEvent runs on the main
    // scheduler. Under RxJava, an exception thrown in the handler ends this subscription and is
    // passed to ignoreError, so no later bus events are handled.
    getCompositeDisposable().add(eventBus.listen(BusEvent.class)
        .filter(event -> isOtpEventToHandle(event))
        .subscribeOn(SchedulerProvider.computation())
        .observeOn(SchedulerProvider.mainThread())
        .subscribe(event -> handleOtpEvent(event), throwable -> ignoreError(throwable)));

    // Copies the stored push-acceptance flag into the session store under the same key. The
    // default is "N" when nothing is stored.
    getCompositeDisposable().add(keyValueStore.retrieveString("autoAuthIsPNAccepted", "N").subscribe(
        s -> saveAutoAuthPnAccepted(s)));
  }

  /**
   * Returns true only when the stored option is a String equal to OTP_EMAIL, ignoring case. A
   * missing session, a missing store or a value that is not a String all give false.
   */
  private boolean isOtpEmailSelected() {
    if (session != null && session.getStore() != null) {
      String selectedOption = null;
      if (session.getStore().get("SELECTED_MFA_OPTION") instanceof String) {
        selectedOption = (String) session.getStore().get("SELECTED_MFA_OPTION");
      }
      if (!TextUtils.isEmpty(selectedOption) && selectedOption.equalsIgnoreCase(
          Constants.MfaType.OTP_EMAIL.name())) {
        return true;
      }
    }
    return false;
  }

  /**
   * Both the global rule and the mfa module rule must be true. A null rule counts as false, so a
   * global true with a null module rule gives false.
   */
  public boolean isSmsUnavailable() {
    boolean isRemoteSmsSetting = configStore.getBooleanRule("isSmsSuppressionEnabled")
        == null ? false : configStore.getBooleanRule("isSmsSuppressionEnabled");
    boolean isMfaEnabled = configStore.getModuleRule("mfa", "isSmsSuppressionEnabled")
        == null ? false
        : (boolean) configStore.getModuleRule("mfa",
            "isSmsSuppressionEnabled");
    return isMfaEnabled && isRemoteSmsSetting;
  }

  // 140: MFA OTP event, 125: auto-auth token, 126: device-bind token
  private static boolean isOtpEventToHandle(BusEvent event)
      throws Throwable {
    return event.getEventId() == 140 || event.getEventId() == 125 || event.getEventId() == 126;
  }

  private void handleOtpEvent(BusEvent event)
      throws Throwable {
    // The payload is a raw Map, and each value is cast to String where it is read.
    Map map = event.getPayload();
    switch (event.getEventId()) {
    case 140:
      // Only the OTP_ERROR purpose is acted on. Other purposes, such as the CLOSE_OTP_BOTTOMSHEET
      // event that closeBottomSheet posts, pass through with no effect here.
      String action = (String) map.get("purpose");
      if (action.equalsIgnoreCase("OTP_ERROR")) {
        Logger2.debug("Received OTP_ERROR, displaying error payload--" + map.toString());
        if (map.get("errorMsg") != null) {
          String errorMsg = (String) map.get("errorMsg");
          // A code lookup replaces the payload text. For example, errorMsg "X" with errorCode "E1"
          // shows the handler's message for E1. If the lookup throws, "X" is kept.
          if (map.get("errorCode") != null) {
            try {
              errorMsg = errorHandler.getErrorMessage((String) map.get("errorCode"));
            } catch (Exception e) {
            }
          }
          errorMessages.setValue(errorMsg);
        } else {
          //show generic error
          errorMessages.setValue(context.getString(R.string.otp_error));
        }
      }
      break;
    case 125:
      if (map != null && map.containsKey("autoAuthToken") && map.get(
          "autoAuthToken") != null) {
        // The result of decryptAesData is what gets stored, in the auto-auth database.
        String encryptedToken = RSAPlugin.decryptAesData((String) map.get("autoAuthToken"));
        AutoAuthDBHelper dbHelper = new AutoAuthDBHelper(context);
        dbHelper.updateAutoAuthToken(encryptedToken);
      }
      break;
    case 126:
      if (map == null) {
        break;
      }
      // The helper is fetched before the keys are checked, even when neither token is present.
      QRScanLoginDBHelper dbHelper = QRScanLoginDBHelper.getDBHelper(context);
      // The dynamic token wins. When an event carries both tokens, only the dynamic one is
      // updated, and the static one waits for an event without a dynamic token.
      if (map.containsKey("deviceBindDynamicToken") && map.get(
          "deviceBindDynamicToken") != null) {
        String dynamicToken = (String) map.get("deviceBindDynamicToken");
        dynamicToken = RSAPlugin.decryptAesData(dynamicToken);
        dbHelper.updateDynamicToken(dynamicToken);
      } else if (map.containsKey("deviceBindStaticToken") && map.get(
          "deviceBindStaticToken") != null) {
        String staticToken = (String) map.get("deviceBindStaticToken");
        staticToken = RSAPlugin.decryptAesData(staticToken);
        dbHelper.updateStaticToken(staticToken);
      }
      break;
    }
  }

  public LiveEvent<String> getErrorMessages() {
    return errorMessages;
  }

  /**
   * Swallows bus-stream errors so they are not reported further.
   */
  private static void ignoreError(Throwable throwable)
      throws Throwable {
  }

  private void saveAutoAuthPnAccepted(String isAccepted)
      throws Throwable {
    session.getStore().put("autoAuthIsPNAccepted", isAccepted);
  }

  /**
   * Posts the close event first, then disposes every subscription in the composite, then asks
   * mfaRepository to refresh its token. Disposing stops the bus listener and any OTP request that
   * is still running.
   */
  public void closeBottomSheet() {
    Logger2.debug("TestL---closeBottomSheet");
    BusEvent action = new BusEvent("MFA_OTP_EVENT", 140);
    Map<String, String> valuesMap = new HashMap<>();
    valuesMap.put("purpose", "CLOSE_OTP_BOTTOMSHEET");
    action.setPayload(valuesMap);
    eventBus.post(action);
    getCompositeDisposable().dispose();
    mfaRepository.refreshToken();
  }

  public LiveEvent<JSONObject> getPreloginContentState() {
    return preloginContentState;
  }

  public LiveEvent<Boolean> getResendLimitState() {
    return resendLimitState;
  }

  public LiveEvent<Boolean> getLoadingState() {
    return loadingState;
  }

  /**
   * fetchPair can throw its checked exceptions while the call is being set up, and these are only
   * logged. The observer keeps the first item and disposes itself after it, and it drops errors.
   * It is not added to the composite disposable, so closeBottomSheet does not cancel it.
   */
  public void loadPreloginContent() {
    try {
      contentService.fetchPair("prelogin", "timeout_100")
          .subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<JSONObject>() {
          @Override public void onNext(JSONObject listResult) {
            preloginContentState.setValue(listResult);
            dispose();
          }

          @Override public void onError(Throwable e) {
            dispose();
          }

          @Override public void onComplete() {
            dispose();
          }
        });
    } catch (JSONException e) {
      Logger2.error("Cancel Content Exception" + e);
    } catch (CitiContentException e) {
      Logger2.error("Cancel Content Exception" + e);
    }
  }

  public LiveEvent<JSONObject> getErrorContentState() {
    return errorContentState;
  }

  /**
   * Works like loadPreloginContent for the "error" content, except that setup exceptions are not
   * logged.
   */
  public void loadErrorContent() {
    try {
      contentService.fetchJson("error")
          .subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<JSONObject>() {
          @Override public void onNext(JSONObject listResult) {
            errorContentState.setValue(listResult);
            dispose();
          }

          @Override public void onError(Throwable e) {
            dispose();
          }

          @Override public void onComplete() {
            dispose();
          }
        });
    } catch (JSONException e) {
    } catch (CitiContentException e) {
    }
  }

  /**
   * Stores the enum name. isOtpEmailSelected, submitPin and getMfaOptionChannel later read it back
   * by comparing with these names.
   */
  public void saveSelectedMfaOption(Constants.MfaType selectedOption) {
    session.getStore().put("SELECTED_MFA_OPTION", selectedOption.name());
  }

  /**
   * Does nothing when MFA_MODE is absent. Otherwise the mode's text is compared, ignoring case,
   * with the MfaMode names, and any mode that matches none of them takes the last branch.
   */
  public void requestOtp() {
    Object interdictionMode = session.getStore().get("MFA_MODE");
    if (interdictionMode != null) {
      Logger2.debug("Interdiction mode is" + interdictionMode);
      if (String.valueOf(interdictionMode)
          .equalsIgnoreCase(NetworkConstant.MfaMode.PROXY.name())) {
        // In PROXY mode the contextual-SMS rule decides between the account-summary call, which is
        // sent with a screen name, and the config call.
        if (RuleUtils.isFeatureRuleEnable( "isContextualSmsOtpEnabled", configStore)) {
          String screenName = Defaults.DEFAULT_SCREEN_NAME;
          // The stored screen name is used only when present and non-empty; otherwise
          // DEFAULT_SCREEN_NAME is used. The key is spelled pass_sreen_name, so it must match
          // whatever writes it.
          if (session.getStore().get("pass_sreen_name") != null
              && !TextUtils.isEmpty(String.valueOf(session.getStore().get("pass_sreen_name")))) {
            screenName = String.valueOf(session.getStore().get("pass_sreen_name"));
          }
          getCompositeDisposable().add(mfaRepository
              .fetchAccountSummary(screenName)
              .doOnSubscribe(disposable -> showContextualSmsLoading(disposable))
              .doOnTerminate(() -> hideContextualSmsLoading())
              .subscribeOn(SchedulerProvider.io())
              .observeOn(SchedulerProvider.mainThread())
              .subscribe(bodyResponse-> onContextualSmsSuccess(bodyResponse),throwable-> onContextualSmsError(throwable)));
        } else {
          getCompositeDisposable().add(mfaRepository
              .fetchConfig()
              .doOnSubscribe(disposable -> showProxyLoading(disposable))
              .doOnTerminate(() -> hideProxyLoading())
              .subscribeOn(SchedulerProvider.io())
              .observeOn(SchedulerProvider.mainThread())
              .subscribe(bodyResponse -> onProxyOtpSuccess(bodyResponse), throwable -> onProxyOtpError(throwable)));
        }
      } else if (String.valueOf(interdictionMode)
          .equalsIgnoreCase(NetworkConstant.MfaMode.PROXY_NGA.name())) {
        // Counts the attempt before the request is made, so the limit flag can be raised even if
        // this request then fails.
        maybeNotifyResendLimit();
        getCompositeDisposable().add(mfaRepository
            .fetchSettings(isOtpEmailSelected())
            .doOnSubscribe(disposable -> showProxyOtpLoading(disposable))
            .doOnTerminate(() -> hideProxyOtpLoading())
            .subscribeOn(SchedulerProvider.io())
            .observeOn(SchedulerProvider.mainThread())
            .subscribe(bodyResponse-> onProxyNgaOtpSuccess(bodyResponse),throwable-> onProxyNgaOtpError(throwable)));
      } else if (String.valueOf(interdictionMode)
          .equalsIgnoreCase(NetworkConstant.MfaMode.PROXY_OPEN_API.name())) {
        // OPEN_API requests always use the fixed generate type, whatever option the user selected.
        String screenName = MfaModeNames.OPEN_API_GENERATE_TYPE;
        getCompositeDisposable().add(mfaRepository
            .fetchStatement(screenName)
            .doOnSubscribe(disposable -> showProxyOpenApiLoading(disposable))
            .doOnTerminate(() -> hideProxyOpenApiLoading())
            .subscribeOn(SchedulerProvider.io())
            .observeOn(SchedulerProvider.mainThread())
            .subscribe(bodyResponse-> onProxyOpenApiOtpSuccess(bodyResponse),throwable-> onProxyOpenApiOtpError(throwable)));
      } else if (String.valueOf(interdictionMode)
          .equalsIgnoreCase(NetworkConstant.MfaMode.NGA.name())) {
        // The channel may be null when the selected option maps to no channel, such as OTP_EMAIL.
        getCompositeDisposable().add(mfaRepository
            .fetchDocument(getMfaOptionChannel())
            .doOnSubscribe(disposable -> showNgaLoading(disposable))
            .doOnTerminate(() -> hideNgaLoading())
            .subscribeOn(SchedulerProvider.io())
            .observeOn(SchedulerProvider.mainThread())
            .subscribe(bodyResponse-> onNgaOtpSuccess(bodyResponse),throwable-> onNgaOtpError(throwable)));
      } else {
        // The default path counts attempts the same way as PROXY_NGA. The other modes never touch
        // pinAttempts.
        maybeNotifyResendLimit();
        getCompositeDisposable().add(mfaRepository
            .fetchProfile()
            .doOnSubscribe(disposable -> showDefaultOtpLoading(disposable))
            .doOnTerminate(() -> hideDefaultOtpLoading())
            .subscribeOn(SchedulerProvider.io())
            .observeOn(SchedulerProvider.mainThread())
            .subscribe(bodyResponse-> onDefaultOtpSuccess(bodyResponse),throwable-> onDefaultOtpError(throwable)));
      }
    }
  }

  // Counts e-mail OTP requests and flags when the configured resend limit is reached
  private void maybeNotifyResendLimit() {
    // The && means pinAttempts rises only while e-mail is selected. With the default limit of 1,
    // the first e-mail request makes pinAttempts 1, and since 1 <= 1 the flag is raised at once.
    // With a limit of 3, it is raised on the third request.
    if (isOtpEmailSelected() && getEmailOtpResendLimit() <= ++pinAttempts) {
      resendLimitState.setValue(true);
    }
  }

  public int getEmailOtpResendLimit() {
    // Reads the rule twice and falls back to 1 when configStore or the rule is null.
    return configStore != null
        && configStore.getIntegerRule("MFAConfig", "emailOtpResendLimit") != null
        ? configStore.getIntegerRule("MFAConfig", "emailOtpResendLimit")
        : 1;
  }

  /**
   * Each request path has its own pair of show and hide handlers. All show handlers post true and
   * all hide handlers post false, so loadingState cannot tell which request is running.
   */
  private void showContextualSmsLoading(Disposable disposable)
      throws Throwable {
    loadingState.postValue(true);
  }

  private void hideContextualSmsLoading()
      throws Throwable {
    loadingState.postValue(false);
  }

  /**
   * All success and error handlers only log. The response body is not read, and the view gets no
   * success or failure signal from these paths.
   */
  private static void onContextualSmsSuccess(ResponseBody bodyResponse)
      throws Throwable {
    Logger2.debug("Generate OTP success");
  }

  private static void onContextualSmsError(Throwable throwable)
      throws Throwable {
    Logger2.error("Generate OTP Error");
  }

  private void showDefaultOtpLoading(Disposable disposable)
      throws Throwable {
    loadingState.postValue(true);
  }

  private void hideDefaultOtpLoading()
      throws Throwable {
    loadingState.postValue(false);
  }

  private static void onDefaultOtpSuccess(ResponseBody bodyResponse)
      throws Throwable {
    Logger2.debug("Generate OTP success");
  }

  private static void onDefaultOtpError(Throwable throwable)
      throws Throwable {
    Logger2.error("Generate OTP Error");
  }

  private void showNgaLoading(Disposable disposable)
      throws Throwable {
    loadingState.postValue(true);
  }

  private void hideNgaLoading()
      throws Throwable {
    loadingState.postValue(false);
  }

  private static void onNgaOtpSuccess(ResponseBody bodyResponse)
      throws Throwable {
    Logger2.debug("Generate OTP success");
  }

  private static void onNgaOtpError(Throwable throwable)
      throws Throwable {
    Logger2.error("Generate OTP Error");
  }

  private void showProxyOpenApiLoading(Disposable disposable)
      throws Throwable {
    loadingState.postValue(true);
  }

  private void hideProxyOpenApiLoading()
      throws Throwable {
    loadingState.postValue(false);
  }

  private static void onProxyOpenApiOtpSuccess(ResponseBody bodyResponse)
      throws Throwable {
    Logger2.debug("Generate OTP success");
  }

  private static void onProxyOpenApiOtpError(Throwable throwable)
      throws Throwable {
    Logger2.error("Generate OTP Error");
  }

  private void showProxyOtpLoading(Disposable disposable)
      throws Throwable {
    loadingState.postValue(true);
  }

  private void hideProxyOtpLoading()
      throws Throwable {
    loadingState.postValue(false);
  }

  private static void onProxyNgaOtpSuccess(ResponseBody bodyResponse)
      throws Throwable {
    Logger2.debug("Generate OTP success");
  }

  private static void onProxyNgaOtpError(Throwable throwable)
      throws Throwable {
    Logger2.error("Generate OTP Error");
  }

  private void showProxyLoading(Disposable disposable)
      throws Throwable {
    loadingState.postValue(true);
  }

  private void hideProxyLoading()
      throws Throwable {
    loadingState.postValue(false);
  }

  private static void onProxyOtpSuccess(ResponseBody bodyResponse)
      throws Throwable {
    Logger2.debug("Generate OTP success");
  }

  private static void onProxyOtpError(Throwable throwable)
      throws Throwable {
    Logger2.error("Generate OTP Error");
  }

  /**
   * String.valueOf turns a missing option into the text "null", which matches no branch, so
   * nothing is sent. The matching ignores case. OBNEZA and OBNEZA_NO_SMS first turn the PIN into
   * an unlock code. The two offline variants send the PIN directly as OBNEZA. OBNEZA_TXN_SIGN
   * first builds a code from the challenge.
   */
  public void submitPin(String pin) {
    String selectedOption = String.valueOf(
        session.getStore().get("SELECTED_MFA_OPTION"));
    Logger2.debug("Entered pin type is " + selectedOption);
    if (selectedOption.equalsIgnoreCase(Constants.MfaType.OTP.name())) {
      sendOtp(pin, Constants.MfaType.OTP);
    } else if (selectedOption.equalsIgnoreCase(Constants.MfaType.OBNEZA.name()) || selectedOption
        .equalsIgnoreCase(Constants.MfaType.OBNEZA_NO_SMS.name())) {
      sendVascoOtp(pin);
    } else if (selectedOption.equalsIgnoreCase(Constants.MfaType.OBNEZA_OFFLINE.name())
        || selectedOption.equalsIgnoreCase(Constants.MfaType.OBNEZA_OFFLINE_NO_SMS.name())) {
      sendOtp(pin, Constants.MfaType.OBNEZA);
    } else if (selectedOption.equalsIgnoreCase(Constants.MfaType.OBNEZA_TXN_SIGN.name())) {
      sendTxnSignTac(pin);
    } else if (selectedOption.equalsIgnoreCase(Constants.MfaType.OBNEZA_TXN_SIGN_OFFLINE.name())) {
      sendObnezaTxnSign(pin);
    } else if (selectedOption.equalsIgnoreCase(Constants.MfaType.OTP_EMAIL.name())) {
      sendOtp(pin, Constants.MfaType.OTP_EMAIL);
    }
  }

  /**
   * Also reached from onVascoTacGenerated, so both sign paths send with the OBNEZA_TXN_SIGN type.
   */
  private void sendObnezaTxnSign(String pin) {
    sendOtp(pin, Constants.MfaType.OBNEZA_TXN_SIGN);
  }

  public boolean isMfaEnabled() {
    return mfaRepository.isMfaEnabled();
  }

  public LiveEvent<JSONObject> getMfaConfigState() {
    return mfaConfigState;
  }

  /**
   * Called from the constructor. Its setup exceptions are swallowed without logging, and only the
   * first item reaches mfaConfigState.
   */
  public void loadMfaContent() {
    try {
      contentService.fetchJson("mfa")
          .subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<JSONObject>() {
          @Override public void onNext(JSONObject listResult) {
            mfaConfigState.setValue(listResult);
            dispose();
          }

          @Override public void onError(Throwable e) {
            dispose();
          }

          @Override public void onComplete() {
            dispose();
          }
        });
    } catch (JSONException | CitiContentException e) {
    }
  }

  public boolean isTxnSign(String mfaType) {
    // This is a substring test, so OBNEZA_TXN_SIGN_OFFLINE also counts as a transaction-sign
    // type.
    return mfaType.contains("OBNEZA_TXN_SIGN");
  }

  public boolean isObnezaOtp(String mfaType) {
    // OBNEZA_OFFLINE counts as a Obneza OTP here, but OBNEZA_TXN_SIGN does not.
    return mfaType.contains("OBNEZA") && !isTxnSign(mfaType);
  }

  /** The OTP dialog on a device whose mobile token can approve online: the token is offered as the second way in. */
  public boolean isSecondaryFlow(String mfaType) {
    return Constants.MfaType.OTP.name().equals(mfaType) && deviceInfo.isOnlineObnezaAvailable();
  }

  /** Resend is offered for the types that send an SMS, while SMS is not suppressed. */
  public boolean isResendEnabled(String mfaType) {
    return !mfaType.contains("NO_SMS") && !isSmsUnavailable();
  }

  public boolean isObnezaOnlineEnabled(String mfaType) {
    // OBNEZA_TXN_SIGN also passes the type check, since it contains OBNEZA and not OFFLINE.
    return mfaType.contains("OBNEZA") && !mfaType.contains(
        "OFFLINE") && deviceInfo.isOnlineObnezaAvailable()
        && isSmsUnavailable();
  }

  /**
   * Starts at 6 and keeps 6 when the type matches no branch or the config value is null. An
   * exception during lookup also keeps 6; for example, a non-Integer config value fails the cast
   * and is caught. OBNEZA_TXN_SIGN_OFFLINE is fixed at 8, and the offline OBNEZA types share
   * otpPasscodeLength with OTP.
   */
  public Integer getPasscodeLength(String mfaType) {
    int passcodeLength = 6;
    try {
      Integer length = 6;
      if (mfaType.equals(Constants.MfaType.OTP.name())) {
        length = (Integer) configStore.getModuleValue("MFAConfig", "otpPasscodeLength");
      } else if (mfaType.equals(Constants.MfaType.OBNEZA.name()) ||
          mfaType.equals(Constants.MfaType.OBNEZA_NO_SMS.name()) ||
          mfaType.equals(Constants.MfaType.OBNEZA_TXN_SIGN.name())) {
        length = (Integer) configStore.getModuleValue("MFAConfig", "cmtUnlockPasscodeLength");
      } else if (mfaType.equals(Constants.MfaType.OBNEZA_OFFLINE.name()) ||
          mfaType.equals(Constants.MfaType.OBNEZA_OFFLINE_NO_SMS.name())) {
        length = (Integer) configStore.getModuleValue("MFAConfig", "otpPasscodeLength");
      } else if (mfaType.equals(Constants.MfaType.OBNEZA_TXN_SIGN_OFFLINE.name())) {
        length = 8;
      }
      if (length != null) {
        passcodeLength = length.intValue();
      }
    } catch (Exception e) {
      Logger2.error("Exception while fetching pinlength rules++++");
    }
    return passcodeLength;
  }

  public void sendVascoOtp(String pin) {
    // The unlock code that loadUnlockCode produces becomes the value sent as the OBNEZA OTP. This
    // subscription is not added to the composite disposable, so closeBottomSheet does not cancel
    // it.
    otpRepository.loadUnlockCode(pin, true).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()).
        subscribe(s -> onVascoOtpGenerated(s), throwable -> onVascoOtpError(throwable));
  }

  private void onVascoOtpGenerated(String generatedOtp)
      throws Throwable {
    Logger2.debug("Vasco OTP generated successfully");
    sendOtp(generatedOtp, Constants.MfaType.OBNEZA);
  }

  private void onVascoOtpError(Throwable throwable)
      throws Throwable {
    Logger2.error("Error generating Vasco OTP " + throwable.getMessage());
    // A failure here shows the incorrect_code message. By contrast, a failure on the
    // transaction-sign path only logs.
    errorMessages.setValue(context.getString(R.string.incorrect_code));
  }

  private void sendTxnSignTac(String pin) {
    // A missing challengeCode reaches the generator as the text "null" through String.valueOf.
    String challengeCode = getChallengeCode();
    otpRepository.generateVascoOtp(pin, challengeCode).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()).subscribe(tac -> onVascoTacGenerated(tac),
        throwable -> onVascoTacError(throwable));
  }

  private void onVascoTacGenerated(String tac)
      throws Throwable {
    Logger2.debug("Vasco TAC generated successfully");
    sendObnezaTxnSign(tac);
  }

  /**
   * Only logs, so the user sees no message when building the transaction-sign code fails.
   */
  private static void onVascoTacError(Throwable throwable)
      throws Throwable {
    Logger2.error("Error generating Vasco TAC Trans" + throwable.getMessage());
  }

  public String getChallengeCode() {
    return String.valueOf(session.getStore().get("challengeCode"));
  }

  /**
   * Does nothing when MFA_MODE is absent. In the OPEN_API and NGA modes, expectedMfaType is
   * ignored, and those calls send a fixed validate type or the selected channel instead. The
   * repository calls are made without subscribing to or reading any result.
   */
  public void sendOtp(String pin, Constants.MfaType expectedMfaType) {
    Object interdictionMode = session.getStore().get("MFA_MODE");
    if (interdictionMode != null) {
      Logger2.debug("Interdiction mode is" + interdictionMode);
      // Before any dispatch, the Y/N token-exists flags are written to the session from the local
      // database on every send. Event 126 is what fills that database.
      QRScanLoginDBHelper dbHelper = QRScanLoginDBHelper.getDBHelper(context);
      String dynamicToken = dbHelper.getDynamicToken();
      String staticToken = dbHelper.getStaticToken();
      // The flag is "Y" only for a non-empty token; both null and "" give "N".
      if (dynamicToken != null && !TextUtils.isEmpty(dynamicToken)) {
        session.getStore().put("isDynamicTokenExist", "Y");
      } else {
        session.getStore().put("isDynamicTokenExist", "N");
      }
      if (staticToken != null && !TextUtils.isEmpty(staticToken)) {
        session.getStore().put("isStaticTokenExist", "Y");
      } else {
        session.getStore().put("isStaticTokenExist", "N");
      }
      if (String.valueOf(interdictionMode)
          .equalsIgnoreCase(NetworkConstant.MfaMode.PROXY.name())) {
        mfaRepository.sendMfaChallenge(pin, expectedMfaType);
      } else if (String.valueOf(interdictionMode)
          .equalsIgnoreCase(NetworkConstant.MfaMode.PROXY_NGA.name())) {
        mfaRepository.resendMfaCode(pin, expectedMfaType);
      } else if (String.valueOf(interdictionMode)
          .equalsIgnoreCase(NetworkConstant.MfaMode.PROXY_OPEN_API.name())) {
        String type = MfaModeNames.OPEN_API_VALIDATE_TYPE;
        mfaRepository.updateContact(pin, type);
      } else if (String.valueOf(interdictionMode)
          .equalsIgnoreCase(NetworkConstant.MfaMode.NGA.name())) {
        String type = getMfaOptionChannel();
        mfaRepository.storeCredential(pin, type);
      } else {
        mfaRepository.sendVerificationCode(pin, expectedMfaType);
      }
    }
  }

  /**
   * OTP maps to SMS, the four plain and offline OBNEZA variants map to OBNEZA, and the two
   * transaction-sign types map to OBNEZA_TXN_SIGN. Anything else, including OTP_EMAIL or a missing
   * session, gives null. TextUtils.equals is case-sensitive, unlike submitPin, so a stored "otp"
   * maps to null here but still matches OTP in submitPin.
   */
  private String getMfaOptionChannel() {
    if (session != null) {
      String mfaSelected = null;
      if (session.getStore()
          .get("SELECTED_MFA_OPTION") instanceof String) {
        mfaSelected = (String) session.getStore()
            .get("SELECTED_MFA_OPTION");
      }

      if (mfaSelected != null && !TextUtils.isEmpty(mfaSelected)) {
        if (TextUtils.equals(Constants.MfaType.OTP.name(), mfaSelected)) {
          return "SMS";
        } else if (TextUtils.equals(Constants.MfaType.OBNEZA.name(), mfaSelected) || TextUtils.equals(
            Constants.MfaType.OBNEZA_NO_SMS.name(), mfaSelected) || TextUtils.equals(
            Constants.MfaType.OBNEZA_OFFLINE.name(), mfaSelected) || TextUtils.equals(
            Constants.MfaType.OBNEZA_OFFLINE_NO_SMS.name(), mfaSelected)) {
          return "OBNEZA";
        } else if (TextUtils.equals(Constants.MfaType.OBNEZA_TXN_SIGN.name(),
            mfaSelected) || TextUtils.equals(Constants.MfaType.OBNEZA_TXN_SIGN_OFFLINE.name(),
            mfaSelected)) {
          return "OBNEZA_TXN_SIGN";
        }
      }
    }
    return null;
  }
}
