/*
 * Drives a card-PIN login screen and the text it shows. Construction starts fetchLoginContent,
 * which zips the "authentication" and "prelogin" JSON documents, merges them into contentByGroup
 * and the inherited dataMap, and posts the outcome to profileLiveData. startCardVerification sends
 * the card number from cardNumberField and the PIN to the auth service, and handleTokenResult
 * either accepts the returned token or, when none came back, submits a federated login request and
 * parses its body with Gson through TokenResponseType. An accepted token goes through
 * onTokenSuccess, which stores it in the session store, may hand it to the cached callback, and
 * posts to successLiveData, while failures land in throwableLiveData. fetchFlashDcDigitalCard
 * separately fills flashDcContent, which getCardfaceText reads.
 */
package auth.login;

import app.bridge.StorageSession;
import support.ApiCallbackObserver;
import common.LiveEvent;
import common.SchedulerProvider;
import app.common.model.ItemInfo;
import app.content.ContentApi;
import app.context2.LoggerSink;
import app.identity.IdentityServiceApi;
import app.interdiction.ApiService2;
import app.logging2.Logger2;
import app.mfa.MfaService;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observable;
import analytics.perf.PerfTracker;
import auth.FederatedLoginRequest;
import auth.api.AuthService;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.common.error.ModuleException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.content.utils.ContentConstant;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper;
import com.renvetro.mobile.pt3.services.identity.data.model.IdentityServiceTokenResponse;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMSettingsResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.DebitCardDetail;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.google.gson.Gson;

import cardpin.request.ControlFlowRequest;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginViewModel extends BaseViewModel {
    /**
     * Maps group name to key to text, filled from the "authentication" content; getCardfaceText
     * reads its "cardlisting_200" group as a fallback.
     */
    public final ObservableMap<String, ObservableMap<String, String>> contentByGroup;
    /**
     * Starts as an empty object, so getCardfaceText falls back to contentByGroup until
     * fetchFlashDcDigitalCard has stored the "flashDcDigitalCard" object.
     */
    private JSONObject flashDcContent = new JSONObject();
    /**
     * Receives mergeContent's result: true when both documents were merged, false when either was
     * null.
     */
    private LiveEvent<Boolean> profileLiveData = new LiveEvent<>();
    /**
     * Gets true once flash card content is stored and false when the fetch fails; a JSON parse
     * failure posts nothing.
     */
    private LiveEvent<Boolean> flashDcLiveData = new LiveEvent<>();
    private LiveEvent<String> messageLiveData= new LiveEvent<>();
    private LiveEvent<Boolean>errorLiveData = new LiveEvent<>();
    private LiveEvent<String>messageTextLiveData = new LiveEvent<>();
    /**
     * Holds the card number that startCardVerification sends as the encrypted card identification
     * number, so it must be set before that call.
     */
    private ObservableField<String> cardNumberField = new ObservableField();
    private ObservableField<String> cardTypeField = new ObservableField();
    private LiveEvent<CMSettingsResponse> settingsLiveData = new LiveEvent<>();
    /**
     * Collects each failure of the verification flow, including the MFA cancel marker; exposed
     * through getErrorLiveData.
     */
    private LiveEvent<Throwable> throwableLiveData = new LiveEvent<>();
    private LiveEvent<Boolean> successLiveData = new LiveEvent<>();
    private ContentApi contentService;
    private AuthService loginService;
    private ApiService2 navigator;
    private StorageSession sessionStore;
    private MfaService settingsService;
    private Gson gson;
    private LoggerSink logger;
    private ItemInfo deviceInfo;
    private IdentityServiceApi featureFlags;

    /**
     * mIRepositoryTaskRunner becomes navigator and featureFlagApi becomes featureFlags; the
     * content fetch starts inside the constructor, so every service must be usable as soon as the
     * object is built.
     */
    public LoginViewModel(StorageSession sessionStore, ContentApi contentService, AuthService loginService, ApiService2 mIRepositoryTaskRunner, MfaService settingsService, Gson gson, LoggerSink logger, ItemInfo deviceInfo,IdentityServiceApi featureFlagApi) {
        this.contentByGroup = new ObservableArrayMap();
        this.contentService = contentService;
        this.sessionStore = sessionStore;
        this.loginService = loginService;
        this.navigator = mIRepositoryTaskRunner;
        this.settingsService = settingsService;
        this.gson = gson;
        this.logger = logger;
        this.deviceInfo = deviceInfo;
        this.featureFlags = featureFlagApi;
        fetchLoginContent();
    }

    private Boolean mergeContent(JSONObject authJson, JSONObject preLoginJson) throws Throwable {
        if (null == authJson || preLoginJson == null) {
            return false;
        }
        Logger2.debug(authJson.toString());
        // When the object has a "content" key its nested object is flattened, otherwise the object
        // itself, so {"content":{"g":{"k":"v"}}} and {"g":{"k":"v"}} add the same group. If
        // "content" is not an object, getJSONObject throws and the zip ends in onError.
        contentByGroup.putAll(CommonBaseViewModel.toNestedMap(authJson.has("content") ? authJson.getJSONObject("content") : authJson));
        // Prelogin content goes into the inherited dataMap, not into contentByGroup.
        dataMap.putAll(CommonBaseViewModel.toNestedMap(preLoginJson.has("content") ? preLoginJson.getJSONObject("content") : preLoginJson));
        return true;
    }

    private ObservableSource<ApiResponseWrapper<IdentityServiceTokenResponse>> parseTokenResponse(ResponseBody body) throws Throwable {
        // The TypeToken subclass keeps the generic argument, so Gson builds the wrapper with
        // IdentityServiceTokenResponse inside instead of losing that type to erasure.
        Type type = new TokenResponseType(LoginViewModel.this).getType();
        // ResponseBody.string reads the whole body, and a body can only be consumed once.
        return Observable.just(gson.fromJson(body.string(), type));
    }

    private void onTokenResponse(ApiResponseWrapper<IdentityServiceTokenResponse> response) throws Throwable {
        // No null or token check happens here, unlike in handleTokenResult; the parsed data goes
        // straight to onTokenSuccess.
        onTokenSuccess(response.getResponseData());
    }

    private void onTokenError(Throwable t) throws Throwable {
        // The original throwable t is not forwarded; observers see a new ApplicationException
        // instead.
        throwableLiveData.post(new ApplicationException(""));
    }

    private void handleTokenResult(String controlFlowId, ApiResponseWrapper<IdentityServiceTokenResponse> response) throws Throwable {
        try {
            // Logged for every response that reaches this method, before the token is checked.
            logLoginEvent("ATMPIN_API", "SUCCESS", "200", "");
            // The token is accepted only if the wrapper, its data and the auth token are all
            // non-null; otherwise the same controlFlowId drives a second, federated call.
            if (response != null && response.getResponseData() != null && response.getResponseData().getAuthToken() != null) {
                onTokenSuccess(response.getResponseData());
            } else {
                // Because observeOn comes before flatMap, the body is read and parsed on the
                // main-thread scheduler. The subscription is kept in the inherited composite
                // disposable.
                getCompositeDisposable().add(settingsService.submitForm(new FederatedLoginRequest(controlFlowId))
                        .subscribeOn(SchedulerProvider.io())
                        .observeOn(SchedulerProvider.mainThread())
                        .flatMap(body -> parseTokenResponse(body))
                        .subscribe(LoginViewModel.this::onTokenResponse, LoginViewModel.this::onTokenError)
                );
            }
        } catch (Exception e) {
            // Catches synchronous failures only, such as submitForm throwing while the call is set
            // up; asynchronous ones reach onTokenError.
            throwableLiveData.post(e);
        }
    }

    private void onError2(Throwable t) throws Throwable {
        throwableLiveData.post(t);
    }

    private void onMfaCancel() throws Throwable {
        // Cancel is reported as a plain Throwable whose message is "MFA_CANCEL", so error
        // observers must tell it apart from real failures by that message.
        throwableLiveData.post(new Throwable("MFA_CANCEL"));
    }

    private void onTokenSuccess(IdentityServiceTokenResponse body) {
        // Clears any stored id verification status before saving the new token details.
        sessionStore.getStore().deleteItem("idVerificationStatus");
        sessionStore.getStore().put("tokenDetails", body);
        // The token is pushed to the cached callback from navigator only when the feature check
        // passes; with no cached callback nothing is forwarded, but success is still posted.
        if(featureFlags.isFeatureEnabled()) {
            ApiCallbackObserver previousCallback = navigator.getCache();
            if (previousCallback != null) previousCallback.accept(Observable.just(body));
        }
        successLiveData.post(true);
    }

    /**
     * Static accessors used by the anonymous observer in fetchFlashDcDigitalCard; they return the
     * raw LiveEvent type.
     */
    static LiveEvent getProfileLiveDataOf(LoginViewModel id) {
        return id.profileLiveData;
    }

    static LiveEvent getFlashDcLiveDataOf(LoginViewModel id) {
        return id.flashDcLiveData;
    }

    static void setFlashDcContentOf(LoginViewModel id, JSONObject flashDcContent) {
        id.flashDcContent = flashDcContent;
    }

    public void fetchFlashDcDigitalCard() {
        try {
            contentService.fetchWithCallType("postlogin", "flashDcDigitalCard", ContentConstant.CallType.ANGULAR_CONTENT)
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onNext(JSONObject jsonObject) {
                            // A null item ends the subscription without posting anything.
                            if (jsonObject == null) {
                                dispose();
                                return;
                            }
                            try {
                                Logger2.debug(jsonObject.toString());
                                // Stores only the nested "flashDcDigitalCard" object; if it is
                                // missing, the JSONException is logged and no status is posted.
                                setFlashDcContentOf(LoginViewModel.this, jsonObject.getJSONObject("flashDcDigitalCard"));
                                getFlashDcLiveDataOf(LoginViewModel.this).post(true);
                            }catch (JSONException e){
                                Logger2.error("flashDcDigitalCard : Error in fetching content.");
                            }
                            // Disposing after the first item means any later emissions are
                            // ignored.
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger2.error("Error in fetching content");
                            // Unlike a parse failure, a failed fetch posts false.
                            getFlashDcLiveDataOf(LoginViewModel.this).post(false);
                            dispose();
                        }

                        @Override
                        public void onComplete() {
                            dispose();
                        }
                    });
        } catch (JSONException | CitiContentException e) {
            // Catches the checked exceptions fetchWithCallType can throw while building the call;
            // these are only logged, and no status is posted.
            Logger2.error(Objects.requireNonNull(e.getMessage()));
        }
    }

    /**
     * Carries true after flash content is stored and false after a fetch error.
     */
    public LiveEvent<Boolean> getFlashDcStatus() { return this.flashDcLiveData;
    }

    public LiveEvent<String> getMessageLiveData() {
        return this.messageLiveData;
    }

    public LiveEvent<Boolean> getSuccessLiveData() {
        return this.successLiveData;
    }

    /**
     * Defaults to false until setMfaRequired is called.
     */
    public boolean isMfaRequired() {
        return mfaRequired;
    }

    public void emitMessage(String message) {
        messageLiveData.post(message);
    }

    private boolean mfaRequired = false;

    public void setMfaRequired(boolean mfaRequired) {
        this.mfaRequired = mfaRequired;
    }

    public void startCardVerification(String cardPin) {
        // The request carries a fixed flow name, step and endpoint path; only the fields set below
        // vary per call.
        ControlFlowRequest request = new ControlFlowRequest("NGALogin", "transmitAPINValidation", "/GMP/REST/globalMobile/api/uris.jws/v1/cardAuthorization/oAuth2/postLogin/authentication");
        request.setFunctionCode("CARD_VERIFICATION");
        // Whatever is in cardNumberField is sent, null if it was never set.
        request.setEncryptedCardIdentificationNumber(cardNumberField.get());
        // The PIN is passed on as given; this method does no encryption.
        request.setEncryptedAtmPin(cardPin);
        // The settings entry is used only when it is a String; a missing or differently typed
        // value becomes an empty id, which handleTokenResult then also sends in the federated
        // request.
        String controlFlowId = sessionStore.getSettings().get("controlFlowId") instanceof String ? (String) sessionStore.getSettings().get("controlFlowId") : "";
        request.setControlFlowId(controlFlowId);
        ControlFlowRequest.DeviceKeyHolder deviceKeyHolder = new ControlFlowRequest.DeviceKeyHolder();
        // The device key id comes from deviceInfo.getTitle.
        deviceKeyHolder.setKeyDeviceId(deviceInfo.getTitle());
        request.setReqParam(deviceKeyHolder);
        // A response goes to handleTokenResult with the id captured above, an error to onError2,
        // and an MFA cancel to onMfaCancel; each path ends in the success or the error LiveData.
        loginService.loginWithIdentityToken(request,
                response -> handleTokenResult(controlFlowId, response),
                LoginViewModel.this::onError2, LoginViewModel.this::onMfaCancel);
    }

    public void logLoginEvent(String event, String state, String statusCode, String rsaMessage) {
        // "LOGIN" and "TRANSMIT_ENROLL" are fixed; callers supply the event, state, status code
        // and message.
        PerfTracker.logPerf(logger, "LOGIN", "TRANSMIT_ENROLL", event, state, statusCode, rsaMessage);
    }

    public void notifyModuleError(String message) {
        // Passes the error as an Observable to the cached callback; with no cached callback the
        // call does nothing.
        ApiCallbackObserver previousCallback = navigator.getCache();
        if (previousCallback != null) {
            previousCallback.accept(Observable.error(new ModuleException(message)));
        }
    }

    public void fetchLoginContent() {
        try {
            // zip pairs the first item of each fetch, so both documents must arrive before
            // mergeContent runs; if either stream fails, onError runs and profileLiveData receives
            // nothing.
            Observable
                    .zip(contentService.fetchJson("authentication"),
                            contentService.fetchJson("prelogin"),
                            (loginObject, seoObject) -> mergeContent(loginObject, seoObject))
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(new DisposableObserver<Boolean>() {
                        @Override
                        public void onNext(Boolean responseBody) {
                            getProfileLiveData().post(responseBody);

                            // Disposing after one item keeps only the first merged result.
                            dispose();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            Logger2.error("Error in fetching content");
                            dispose();
                        }

                        @Override
                        public void onComplete() {
                            dispose();
                        }
                    });
        } catch (JSONException | CitiContentException e) {
            Logger2.error(Objects.requireNonNull(e.getMessage()));
        }

    }

    public LiveEvent<Boolean> getProfileLiveData() {
        return profileLiveData;
    }

    /**
     * Looks up "cardface_" plus the key, so key VISA reads cardface_VISA.Text; a missing entry, or
     * content not yet fetched, falls back to the default card listing header from contentByGroup.
     */
    public String getCardfaceText(String key) {
        try {
            String card_faceText = String.format("%s%s%s", "cardface", "_", key);
            return flashDcContent.getJSONObject(card_faceText).getString("Text");
        } catch (JSONException e) {
            Logger2.error(e.getMessage());

            return getValueOrDefault(contentByGroup.get("cardlisting_200"), "Hdr_Cardlisting_200_Def_1");
        }
    }

    public LiveEvent<String>getMessageTextLiveData() {
        return messageTextLiveData;
    }

    public LiveEvent<Boolean> getSettingsLiveData() { return errorLiveData;
    }

    public LiveEvent<Throwable> getErrorLiveData() {
        return throwableLiveData;
    }

    public String userId;
    public String cardNumber;
    public String cardType;
    public String cardName;

    /**
     * Always returns a new list, empty when no LoginResponse is stored under "ProfileData" or it
     * has no card details; instanceof also rules out null.
     */
    public List<DebitCardDetail> getAccountList() {
        List<DebitCardDetail> cardList = new ArrayList<>();
        if (sessionStore.getStore().get("ProfileData") instanceof LoginResponse) {
            List<DebitCardDetail> accountData = ((LoginResponse) sessionStore.getStore().get("ProfileData")).getActiveCitiCardDetails();
            if (accountData != null && !accountData.isEmpty()) {
                for (DebitCardDetail data : accountData) {
                    // Only cards whose status code is exactly "ACT" are kept; calling equals on
                    // the literal also copes with a null status.
                    if ("ACT".equals(data.getCitiCardStatusCode())) cardList.add(data);
                }
            }
        }
        return cardList;
    }

    public ObservableField<String> getCardNumberField() { return cardNumberField;
    }

    public ObservableField<String> getCardTypeField() {
        return cardTypeField;
    }
}
