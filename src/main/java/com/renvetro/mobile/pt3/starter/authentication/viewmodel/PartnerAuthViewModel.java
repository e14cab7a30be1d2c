/*
 * Drives a partner authorization flow: it loads "authentication" content when constructed, fetches
 * partner auth data through AuthService, validates an authorization request that carries a JWT,
 * and obtains an authorization code. Results reach the UI only through LiveEvents. termsAccepted
 * reports that content is ready, consentDataEvent or statusCode carry the validation result, and
 * authCode carries the code. The Retrofit calls are enqueued, so their callbacks run
 * asynchronously and use postValue. consentData is rebuilt in the validation callback before it is
 * published.
 */
package com.renvetro.mobile.pt3.starter.authentication.viewmodel;

import rules.RulesManager;

import app.bridge.StorageSession;

import common.SchedulerProvider;
import common.LiveEvent;

import app.content.ContentApi;

import auth.api.AuthService;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import app.logging2.Logger2;

import io.reactivex.rxjava3.observers.DisposableObserver;

import android.text.TextUtils;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.pt3.starter.authentication.data.model.PartnerAuthConsentData;
import com.renvetro.mobile.pt3.starter.authentication.data.model.PartnerAuthJwt;
import com.renvetro.mobile.pt3.starter.authentication.data.model.PartnerAuthResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.service.PartnerAuthService;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PartnerAuthViewModel extends BaseViewModel {

    /**
     * Section key to text map for the authentication content, merged with putAll.
     */
    public ObservableMap<String, ObservableMap<String, String>> content = new ObservableArrayMap();
    /**
     * Posted true once content has been merged, so it signals content readiness rather than a user
     * choice.
     */
    private LiveEvent<Boolean> termsAccepted = new LiveEvent<>();
    private final LiveEvent<String> authCode = new LiveEvent<>();
    private LiveEvent<PartnerAuthResponse> authResponse = new LiveEvent<>();
    private LiveEvent<String> errorMessage = new LiveEvent<>();
    private LiveEvent<String> pendingMessage = new LiveEvent<>();
    private LiveEvent<PartnerAuthConsentData> consentDataEvent = new LiveEvent<>();
    private LiveEvent<Integer> statusCode = new LiveEvent<>();
    /**
     * Holds the last parsed consent data; replaced on each successful validation with a non-empty
     * body.
     */
    private PartnerAuthConsentData consentData;
    private RulesManager rulesManager;
    private Gson gson;
    private PartnerAuthService partnerAuthService;
    private String appId = "00000000-0000-0000-0000-000000000000";
    private ContentApi contentApi;
    private StorageSession storageSession;
    private AuthService authService;

    public PartnerAuthViewModel(AuthService authService, RulesManager rulesManager, Gson gson, PartnerAuthService partnerAuthService, StorageSession storageSession, ContentApi contentApi) {
        this.rulesManager = rulesManager;
        this.gson = gson;
        this.partnerAuthService = partnerAuthService;
        this.storageSession = storageSession;
        this.contentApi = contentApi;
        this.authService = authService;
        loadContent();
    }

    //Load Content
    private void loadContent() {
        try {
            contentApi.fetchJson("authentication").
                    subscribeOn(SchedulerProvider.io()).
                    observeOn(SchedulerProvider.mainThread()).
                    subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onComplete() {
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger2.debug("Error in fetching content");
                            dispose();
                        }

                        @Override
                        public void onNext(JSONObject object) {
                            try {
                                // A "content" wrapper is unwrapped when present; otherwise the
                                // whole response is flattened.
                                content.putAll(CommonBaseViewModel.toNestedMap(object.has("content") ? object.getJSONObject("content") : object));
                                // Posted only after a successful merge; a JSON error leaves it
                                // unposted, while dispose still runs.
                                termsAccepted.postValue(true);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            dispose();
                        }
                    });
        } catch (JSONException | CitiContentException e) {
            // fetchJson can throw these before subscribing; they are printed and termsAccepted
            // never fires.
            e.printStackTrace();
        }
    }

    public void loadPartnerAuth() {

        // The response object is posted unchanged.
        Consumer<PartnerAuthResponse> onNextAction = new Consumer<PartnerAuthResponse>() {
            @Override
            public void accept(PartnerAuthResponse res) throws Exception {
                authResponse.postValue(res);
            }
        };

        Consumer<Throwable> onErrorAction = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable it) throws Exception {
                // Every error collapses to the fixed marker "Error"; the throwable itself is not
                // forwarded.
                errorMessage.postValue("Error");
            }
        };

        Action onCompleteAction = new Action() {
            @Override
            public void run() throws Exception {
                // Completion is reported on errorMessage as "MfaSkip", so observers of that event
                // must tell it apart from "Error".
                errorMessage.postValue("MfaSkip");
            }
        };

        authService.fetchPartnerAuth(onNextAction, onErrorAction, onCompleteAction);


    }


    public LiveEvent<Boolean> getTermsAccepted() {
        return termsAccepted;
    }
    public LiveEvent<String> getAuthCode() {
        return authCode;
    }

    public void fetchAuthCode(String cookie, String location, String nonce) {
        partnerAuthService.authorizeGetCode(cookie, "*/*", java.util.UUID.randomUUID().toString(), location, nonce)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        try {
                            // Only status 200 is parsed. Any other status, a read or parse error,
                            // or a transport failure posts "". A 200 body without a "code" key
                            // also gives "".
                            if (response.code() == 200) {
                                String r = response.body().string();
                                JSONObject resJson = new JSONObject(r);
                                String code = "";
                                if (resJson.has("code")) {
                                    code = resJson.getString("code");
                                }
                                authCode.postValue(code);
                            } else {
                                authCode.postValue("");
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                            authCode.postValue("");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        authCode.postValue("");

                    }
                });
    }

    public LiveEvent<PartnerAuthConsentData> getConsentData() {
        return consentDataEvent;
    }
    public LiveEvent<String> getErrorMessage() {
        return errorMessage;
    }

    public LiveEvent<PartnerAuthResponse> getAuthResponse() {
        return authResponse;
    }

    public LiveEvent<Integer> getStatusCode() {
        return statusCode;
    }

    public boolean isPispEnabled() {
        return rulesManager.isFeatureEnabled("isPISPEnabled");
    }

    public void validateAuthorization(String cookie, String clientId, String redirectUri, String scope, String jwt, String nonce, String unique) {
        // The body is the Gson JSON of a PartnerAuthJwt wrapping the token, sent as
        // application/json.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(new PartnerAuthJwt(jwt)));
        partnerAuthService.authorizeValidate(cookie, clientId, redirectUri, unique, scope, nonce, body)
                .enqueue(new Callback<ResponseBody>() {

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        try {
                            // A 200 with an empty body posts nothing on either event.
                            if (response.code() == 200) {
                                String res = response.body().string();
                                if (!TextUtils.isEmpty(res)) {
                                    consentData = gson.fromJson(res, PartnerAuthConsentData.class);
                                    Headers headers = response.headers();
                                    // The Role header is copied onto the consent data only when it
                                    // is present.
                                    if (headers != null && headers.get("Role") != null) {
                                        String role = headers.get("Role");
                                        consentData.setRole(role);
                                    }
                                    // the biz token is the first Set-Cookie value up to its path attribute
                                    String bizToken = response.headers().toMultimap().get("Set-Cookie").get(0).split("path=/;")[0];
                                    consentData.setBizToken(bizToken);
                                    consentDataEvent.postValue(consentData);
                                }

                            } else {
                                // A non-200 status is forwarded as is. -1 below marks an exception
                                // or a transport failure, which never collides with a real HTTP
                                // code.
                                statusCode.postValue(response.code());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any exception while reading or parsing, including a missing
                            // Set-Cookie header, is reported as -1.
                            statusCode.postValue(-1);
                        }
                    }


                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Logger2.error("AppLinkTestStep3" + t.getLocalizedMessage());
                        // A transport failure also posts -1, so observers cannot tell it apart
                        // from a parsing failure.
                        statusCode.postValue(-1);
                    }
                });
    }
}
