/*
 * View model for authentication screens that loads two content bundles into observable maps and
 * runs a session refresh chain. The constructor fetches the "authentication" and "prelogin" JSON
 * at once, each on the IO scheduler and observed on the UI scheduler, and flattens them into
 * nested maps for data binding. refreshSession chains a config snapshot with optional login-state
 * calls and reports the outcome as string codes through errorMessage. preloginFlag signals that
 * prelogin content has arrived.
 */
package auth.content;

import app.content.ContentApi;
import app.identity.IdentityServiceApi;
import app.logging2.Logger2;
import io.reactivex.rxjava3.core.Single;
import common.LiveEvent;
import common.SchedulerProvider;
import app.selection2.AuthResponse;

import auth.api.AuthService;
import auth.api.SessionState;

import com.renvetro.mobile.framework.common.error.ModuleException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ServicingEventHistoryRequest;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthContentViewModel extends BaseViewModel {
    /**
     * Keyed by top-level content section, each inner map holds string keys to text; it is filled
     * from the "authentication" content response.
     */
    public final ObservableMap<String, ObservableMap<String, String>> authenticationContent = new ObservableArrayMap<>();
    public final ObservableMap<String, ObservableMap<String, String>> preloginContent = new ObservableArrayMap<>();

    private ContentApi contentRepository;
    private AuthService servicingRepository;
    private IdentityServiceApi configRepository;
    private SessionState accessBlockChecker;

    /**
     * Carries outcome codes: "Y" after a successful refresh, "N" for errors that are not
     * ModuleExceptions, "accessBlocked" when locked, or otherwise the ModuleException's own code.
     */
    private LiveEvent<String> errorMessage = new LiveEvent<>();
    private LiveEvent<Boolean> preloginFlag = new LiveEvent<>();

    public AuthContentViewModel(ContentApi contentRepository, AuthService servicingRepository
            , IdentityServiceApi configRepository, SessionState accessBlockChecker) {
        this.contentRepository = contentRepository;
        this.servicingRepository = servicingRepository;
        this.configRepository = configRepository;
        this.accessBlockChecker = accessBlockChecker;
        // Because fetching starts in the constructor, content begins loading as soon as the view
        // model exists, before anyone binds to the maps.
        fetchContent();
    }


    /**
     * Runs when the config snapshot fails. With login-state refresh enabled it still calls
     * getLoginState, but both its error branch and its success branch end in firstError. The chain
     * therefore always fails with the original error, and the extra call never changes the
     * outcome.
     */
    private Single<AuthResponse> retryWithJwt(Throwable firstError) throws Throwable {
        if (configRepository.isLoginStateRefreshEnabled()) {
            return servicingRepository.getLoginState().onErrorResumeNext((secondError) -> {
                return Single.error((firstError));

            }).flatMap((response) -> {
                return Single.error(firstError);
            });
        }

        return Single.error(firstError);
    }

    /**
     * Success-path counterpart of retryWithJwt: when enabled, the login-state call runs, but its
     * success or failure is discarded and the snapshot response is passed on unchanged.
     */
    private Single<AuthResponse> recoverWithJwt(AuthResponse servicingHistory) throws Throwable {
        if (configRepository.isLoginStateRefreshEnabled()) {
            return servicingRepository.getLoginState().onErrorResumeNext((error) -> {
                return Single.just((servicingHistory));
            }).flatMap((response) -> {
                return Single.just((servicingHistory));
            });
        }

        return Single.just((servicingHistory));
    }

    /**
     * The response is not inspected; any success emits "Y".
     */
    private void onSessionRefreshed(AuthResponse authResponse) throws Throwable {
        errorMessage.emit("Y");
    }

    /**
     * A locked session is checked first, so while locked no ModuleException code or "N" is
     * reported.
     */
    private void onSessionError(Throwable throwable) throws Throwable {
        if (accessBlockChecker.isLocked()) {
            errorMessage.post("accessBlocked");
        } else {
            if (throwable instanceof ModuleException) {
                // Example: with either Oblavo flag on, the code "JWT_OTP_CANCEL_OBLAVO" posts
                // nothing; with both flags off, the same code is posted as is.
                if ((configRepository.isOblavoFlowEnabled() || configRepository.isOblavoOtpEnabled())
                        && "JWT_OTP_CANCEL_OBLAVO".equals(((ModuleException) throwable).getCode())) {
                    // a cancelled Oblavo OTP is not reported
                } else errorMessage.post(((ModuleException) throwable).getCode());
            } else errorMessage.emit("N");
        }
    }

    public void requestServicingHistory(ServicingEventHistoryRequest request) {
        // The value returned by fetchEventHistory is not used here.
        servicingRepository.fetchEventHistory(request);
    }

    public void refreshSession() {

        // Order matters: onErrorResumeNext comes before flatMap, so a snapshot failure goes to
        // retryWithJwt. Since that always errors, it skips recoverWithJwt and lands in
        // onSessionError. The subscription is held in the composite disposable from the base
        // class.
        getCompositeDisposable().add(servicingRepository
                .getConfigSnapshot()
                .onErrorResumeNext(this::retryWithJwt)
                .flatMap(this::recoverWithJwt)
                .subscribe(this::onSessionRefreshed, this::onSessionError));
    }

    public void fetchContent() {
        // The try catches only exceptions thrown synchronously by fetchJson; failures inside the
        // streams go to each observer's onError instead.
        try {
            contentRepository.fetchJson("authentication")
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.ui()).
                    subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onComplete() {
                            // Each observer disposes itself on completion, on error and after its
                            // first item, so at most one payload per fetch is processed.
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger2.error("Error in fetching content");
                            dispose();
                        }

                        @Override
                        public void onNext(JSONObject jsonObject) {
                            if (jsonObject != null) {
                                try {
                                    Logger2.debug(jsonObject.toString());
                                    // A payload may wrap its sections in a "content" object; if
                                    // that key is missing, the whole object is treated as the
                                    // sections.
                                    JSONObject json = jsonObject.has("content")
                                            ? jsonObject.getJSONObject("content")
                                            : jsonObject;
                                    // putAll merges into the existing map, so keys from an earlier
                                    // load that are missing now stay in place.
                                    authenticationContent.putAll(CommonBaseViewModel.toNestedMap(json));
                                } catch (JSONException e) {
                                    // A parse failure leaves the map unchanged, and the observer
                                    // still disposes below.
                                    Logger2.error("Error in fetching content.");
                                }
                            }
                            dispose();
                        }
                    });
            contentRepository.fetchJson("prelogin")
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.ui()).
                    subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onComplete() {
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger2.error("Error in fetching content");
                            dispose();
                        }

                        @Override
                        public void onNext(JSONObject jsonObject) {
                            if (jsonObject != null) {
                                try {
                                    Logger2.debug(jsonObject.toString());
                                    JSONObject json = jsonObject.has("content")
                                            ? jsonObject.getJSONObject("content")
                                            : jsonObject;
                                    preloginContent.putAll(CommonBaseViewModel.toNestedMap(json));
                                    // The flag is posted only after the prelogin map is filled, so
                                    // observers can read preloginContent when it fires; a null or
                                    // malformed payload never posts it.
                                    preloginFlag.post(true);
                                } catch (JSONException e) {
                                    Logger2.error("Error in fetching content.");
                                }
                            }
                            dispose();
                        }
                    });
        } catch (JSONException | CitiContentException e) {
            // requireNonNull throws NullPointerException if the caught exception has no message.
            Logger2.error(Objects.requireNonNull(e.getMessage()));
        }
    }

    public LiveEvent<Boolean> getPreloginFlag() {
        return preloginFlag;
    }

    public LiveEvent<String> getErrorMessage() {
        return errorMessage;
    }
}
