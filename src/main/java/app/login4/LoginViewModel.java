/*
 * Backs the login screen: it fetches translations when constructed, loads region config on demand,
 * and from these builds provider URLs, SAML URLs and JWT requests. Results reach the UI through
 * LiveEvent fields for JWT responses, errors and languages. RxJava subscriptions are tracked in
 * the base class's composite disposable. Most builders read appConfig, and provider lookup reads a
 * JSON array stored inside the translations map, so loadRegionConfig and the translation fetch
 * must have finished before these return configured values.
 */
package app.login4;

import app.bridge.StorageSession;
import events.BusEvent;
import events.EventBus;
import common.LiveEvent;
import common.SchedulerProvider;
import app.content.ContentApi;
import app.logging2.Logger2;
import rules.RulesManager;
import kdkj.strings.StringIndexer;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.pt3.starter.investcloud.data.model.JWTRequest;
import com.renvetro.mobile.pt3.starter.investcloud.data.model.JWTResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.LanguageSelection;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.google.gson.Gson;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import sso.AppConfig2;
import sso.JwtService;
import sso.SsoEvent;

public class LoginViewModel extends BaseViewModel {

    private RulesManager configStore;
    private Gson gson;
    private JwtService jwtService;
    private LiveEvent<JWTResponse> jwtResultSubject = new LiveEvent<>();
    private LiveEvent<ApplicationException> errorSubject = new LiveEvent<>();
    private LiveEvent<Boolean> progressSubject = new LiveEvent<>();
    private AppConfig2 appConfig;
    private  IKeyValueStore keyValueStore41;
    private StorageSession session;
    private ContentApi contentService;
    private AppFlowPerfLogger perfLogger;
    private LiveEvent<Boolean> translationsLoaded = new LiveEvent<>();
    /**
     * Each top-level key maps to an inner map of strings, filled by loadTranslations.
     * findProviderByCode reads a JSON array stored as a string in one of these inner maps.
     */
    public ObservableMap<String, ObservableMap<String, String>> translations = new ObservableArrayMap<>();
    public LiveEvent<LanguageSelection.SupportedLanguages> languages = new LiveEvent<>();

    public LoginViewModel(StorageSession session, RulesManager configStore, Gson gson, IKeyValueStore keyValueStore, JwtService jwtService, ContentApi service, AppFlowPerfLogger perfLogger) {
        this.session = session;
        this.configStore = configStore;
        this.gson = gson;
        this.keyValueStore41 = keyValueStore;
        this.jwtService = jwtService;
        this.contentService = service;
        this.perfLogger = perfLogger;
        // The content fetch starts here and runs asynchronously, so translations can still be
        // empty when a caller first asks for a provider.
        loadTranslations();
    }


    private String generateState() {
        SecureRandom random = new SecureRandom();
        // nextInt(100000) gives 0 to 99999 with no zero padding, so a draw of 42 becomes "42", not
        // "00042".
        int state = random.nextInt(100000);
        return String.valueOf(state);
    }

    private String getUserRole() {
        String userRole = session.getName();
        return userRole;
    }

    private String currentTimeMillisText() {
        // This millisecond clock reading is used as the correlation id when the session does not
        // already hold one.
        long startTimeMillis= System.currentTimeMillis();
        return String.valueOf(startTimeMillis);
    }



    private static void onRequestStarted(Disposable d) throws Throwable {
    }

    private static void onRequestEnded() throws Throwable {
    }

    private void onJwtResponse(JWTResponse jwtResponse) throws Throwable {

            // Null responses are dropped, so observers never receive null.
            if (jwtResponse != null) {
                jwtResultSubject.post(jwtResponse);
            }
    }

    private void onJwtError(Throwable throwable) throws Throwable {

            // Only an ApplicationException reaches errorSubject; any other throwable ends the
            // request with no UI signal.
            if (throwable instanceof ApplicationException) {
                ApplicationException appEx = (ApplicationException) throwable;
                errorSubject.post(appEx);
            }
    }

    private static void logError(Throwable th) throws Throwable {
        // Only a fixed message is logged; the throwable's details are not recorded.
        Logger2.error(StringIndexer._getString("5942"));
    }

    private void onLanguagesLoaded(String json) {
        // The parsed result is posted as is, with no null check.
        LanguageSelection.SupportedLanguages listResponse = gson.fromJson(json, LanguageSelection.SupportedLanguages.class);
        languages.post(listResponse);
    }

    /**
     * Gets the organization code from the appConfig.
     *
     * @return the organization code. If an error occurs, returns a default value.
     */
    private String getOrgCode() {
        try {
            // Catching NullPointerException covers both a null appConfig and a null org, and
            // either case returns the fallback code.
            return appConfig.getOrg().getCode();
        }catch(NullPointerException e) {
            e.printStackTrace();
        }return StringIndexer._getString("5943");
    }

    /**
     * Gets the channel code from the appConfig.
     *
     * @return the channel code. If an error occurs, returns a default value.
     */
    private String getChannelCode() {
        try {
        // A null appConfig or a null channel both end here and return the fallback code.
        return appConfig.getChannel().getCode();
    }
    catch(NullPointerException e) {
        e.printStackTrace();
    }return StringIndexer._getString("5944");}

    /**
     * Gets the modality from the session settings.
     *
     * @return the modality, or a default value if none is set.
     */
    private String getModality()
    {
         Object modality=session.getSettings().getValue(StringIndexer._getString("5945"));
         // The fallback is used only when the setting is null; an empty string is returned as it
         // is.
         return modality!=null? (String) modality:StringIndexer._getString("5946");
    }

    /**
     * Determines the MFA type based on the session key-value pair.
     *
     * @return one value if the stored MFA type is OTP, another otherwise.
     */
    private String getMfaType()
    {
        // The stored value is compared to the OTP enum name without regard to case, so "otp" and
        // "OTP" both match. An absent value selects the second code.
        if(Constants.MfaType.OTP.name().equalsIgnoreCase((String) session.getStore().getValue(StringIndexer._getString("5947")))){
            return StringIndexer._getString("5948");
        }
        return StringIndexer._getString("5949");
    }
    /**
     * Retrieves the user ID.
     *
     * @return the user ID. If no key-value store is available, returns a default value.
     */
    private String getUserId()
    {
        String defaultUserId = StringIndexer._getString("5950");
        if (keyValueStore41 != null) {
            // blockingGet holds the calling thread until the store answers, so this lookup runs
            // synchronously inside requestJwt.
            return (String)   keyValueStore41.retrieveString(StringIndexer._getString("5951"),defaultUserId).blockingGet();
        }
        return defaultUserId;
    }
    private String getPartnerId()
    {
        // Returns null when appConfig has not been loaded, so no partner id is sent.
        return appConfig != null ? appConfig.getPartnerId() : null;
    }
    public String buildUrl( String brandAppCode) {
        // URLs are tried in this order. First, the matching provider's URL, with the brand code
        // appended unless it is one of three excluded codes. Next, a fallback provider's URL plus
        // the brand code. Last, appConfig's default URL plus the brand code. That last step needs
        // loadRegionConfig to have set appConfig.
        SsoEvent provider = findProviderByCode(brandAppCode);
        String separator = StringIndexer._getString("5952");

        // Check if the provider exists and has a URL
        if (provider != null && !TextUtils.isEmpty(provider.getUrl())) {

            // Check first condition for appending brandAppCode
            if (!brandAppCode.equalsIgnoreCase(StringIndexer._getString("5954"))
                    && !brandAppCode.equalsIgnoreCase(StringIndexer._getString("5953"))
                    && !brandAppCode.equalsIgnoreCase(StringIndexer._getString("5955"))) {
                return provider.getUrl() + separator + brandAppCode; // Append brandAppCode
            } else {
                return provider.getUrl(); // Don't append
            }

        } else {
            // Fallback provider
            SsoEvent fallbackProvider = findProviderByCode(StringIndexer._getString("5956"));
            if (fallbackProvider != null && !TextUtils.isEmpty(fallbackProvider.getUrl())) {
                return fallbackProvider.getUrl() + separator + brandAppCode;
            }
        }
        return appConfig.getDefaultUrl() + separator + brandAppCode;
    }


    public LiveEvent<LanguageSelection.SupportedLanguages> getLanguagesSubject() {
        return languages;
    }

    public void loadRegionConfig(String configCode) {
        JSONObject regionConfig = (JSONObject) configStore.getConfig(StringIndexer._getString("5957"));
        try {
            // A JSONException, such as from a missing configCode entry, is only printed. appConfig
            // then keeps its previous value, which is null before the first successful load.
            appConfig = gson.fromJson(regionConfig.getJSONObject(configCode).toString(), AppConfig2.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getCurrentTimestamp() {
        // Creating a new SimpleDateFormat on each call avoids sharing an instance of that class,
        // which is not thread-safe, between callers.
        TimeZone utcTimeZone = TimeZone.getTimeZone(StringIndexer._getString("5958"));
        // The date is always rendered in UTC with a fixed locale, so digits and other
        // locale-dependent parts of the pattern do not vary with the device setting.
        DateFormat df = new SimpleDateFormat(StringIndexer._getString("5959"), Locale.US);
        df.setTimeZone(utcTimeZone);

        return df.format(new Date());
    }

    public boolean isFeatureEnabled() {
        // This flag and isMfaEnabled both read false until loadRegionConfig has parsed a config.
        return appConfig != null? appConfig.isFeatureEnabled() : false;
    }

    public boolean isMfaEnabled() {
        return appConfig != null? appConfig.isMfaEnabled() : false;
    }

    public void loadLanguages() {
        // The stored languages JSON is read asynchronously, with a default value if none is
        // stored. A failure is only logged, and the subscription is added to the composite
        // disposable.
        Disposable disposable = keyValueStore41.retrieveString(StringIndexer._getString("5960"), StringIndexer._getString("5961"))
                .subscribe(this::onLanguagesLoaded, LoginViewModel::logError);
        getCompositeDisposable().add(disposable);
    }

    public void postEvent(String locale) {
        // Post the value on the event bus
        EventBus eventBus = EventBus.getInstance();
        Map<String, Object> payload = new HashMap<>();
        // The locale is sent as the only entry in the payload map, posted on the singleton event
        // bus.
        payload.put(StringIndexer._getString("5962"), locale);
        eventBus.post(new BusEvent(StringIndexer._getString("5963"), 4141, payload));
    }


    public void recordPageLog(String module, String page) {
            // The page and module names are set first, so they are in place when the log is
            // recorded and then pushed to the server.
            perfLogger.setPageName(page);
            perfLogger.setModuleName(module);
            perfLogger.recordTheLogWithSetTime();
            perfLogger.pushLogsToServer(true);
    }

    public String buildSamlUrl(String brandAppCode, Bundle bundle, String loginUi, String relayState) {
        String appBuild = " ";
        StringBuilder sb1 = new StringBuilder();
        String locale = "";

        // When no region config is loaded, this returns a single space, not null or an empty
        // string.
        if(appConfig ==null)
            return " ";
        else {

            // The alternate UI locale is chosen only when loginUi matches one code, compared
            // without regard to case. A null or empty loginUi uses the default locale.
            if (!TextUtils.isEmpty(loginUi) && loginUi.equalsIgnoreCase(StringIndexer._getString("5964")))
                locale = appConfig.getUiLocales().getAlternate();
            else
                locale = appConfig.getUiLocales().getDefault();
            // The URL is built as base URL, channel code, path, brand parameter, then the
            // ui_locale and RelayState parameters in that order. If a NullPointerException is
            // thrown, the text built up to that point is still returned.
            try {
                sb1.append(appConfig.getBaseUrl());
                sb1.append(getChannelCode());
                sb1.append(appConfig.getPath());
                sb1.append(StringIndexer._getString("5965") + brandAppCode);
                sb1.append("&ui_locale=" + locale);
                sb1.append("&RelayState=" + relayState);

            }catch(NullPointerException e)
            {
                e.printStackTrace();
            }
            appBuild = sb1.toString();

            return appBuild;
        }
    }

    /**
     * Constructs and sends a JWT request based on various conditions.
     * The request is asynchronous; the response and errors are published through live events.
     */
    public void requestJwt() {
        // The org, grant type and app ids come from fixed strings. Each optional field below is
        // set only when its value is non-empty, so missing values are left off the request rather
        // than sent empty.
        String grantType = StringIndexer._getString("5966");
        String appId = StringIndexer._getString("5967");
        String orgId = StringIndexer._getString("5968");
        JWTRequest req = new JWTRequest(orgId, grantType, appId);

        String userId = getUserId();
        if (!TextUtils.isEmpty(userId)) {
            req.setUserId(userId);
        }

        String modality = getModality();
        if (!TextUtils.isEmpty(modality)) {
            req.setModality(modality);
        }
        String mfaType= getMfaType();

        // The MFA type is sent only when the region config enables MFA; with no config loaded,
        // isMfaEnabled is false.
        if (!TextUtils.isEmpty(mfaType)&& isMfaEnabled()) {
            req.setMfaType(mfaType);
        }

        String orgCode = getOrgCode();
        if (!TextUtils.isEmpty(orgCode)) {
            req.setConsumerOrgCode(orgCode);
        }

        String state = generateState();

        req.setState(state);
        req.setTimeStamp(getCurrentTimestamp());
        String customerId = getCustomerId();
        if (!TextUtils.isEmpty(customerId)) {
            req.setCCSId(customerId);
        }

        String partnerId = getPartnerId();
        if (!TextUtils.isEmpty(partnerId))
        {
            req.setPartnerID(partnerId);
        }

        String correlationKey = StringIndexer._getString("5969");
        // The correlation id is reused from the session store when it is stored there as a String.
        // Otherwise the current milliseconds become the id and are stored, so later requests in
        // the same session send the same value. For example, a first call at clock 123456 stores
        // "123456", and the next call sends "123456" again.
        String correlationId = session.getStore().getValue(correlationKey) instanceof String? (String) session.getStore().getValue(correlationKey) : null;

        if (!TextUtils.isEmpty(correlationId)) {
            req.setCorrelationID(correlationId);
        } else {
            correlationId = currentTimeMillisText();
            if (!TextUtils.isEmpty(correlationId)) {
                req.setCorrelationID(correlationId);
                session.getStore().putValue(correlationKey, correlationId);
            }
        }
        String userRole = getUserRole();
        if (!TextUtils.isEmpty(userRole)) {
            req.setUserRole(userRole);
        }

        // Perform the network request
        Disposable disposable = jwtService.fetchJwt(req)
                .doOnSubscribe(LoginViewModel::onRequestStarted)
                .doFinally(LoginViewModel::onRequestEnded)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui())
                .subscribe(this::onJwtResponse, this::onJwtError);
        this.getCompositeDisposable().add(disposable);
    }

    /**
     * Retrieves the customer ID from the session's key-value store.
     *
     * @return The customer ID as a String, or a default value if it is not available.
     */
    public String getCustomerId() {
        // The stored value is cast to LoginResponse. When nothing is stored, the fallback string
        // is returned instead.
        LoginResponse loginResponse = (LoginResponse) session.getStore().getValue(StringIndexer._getString("5970"));
        return loginResponse != null? loginResponse.getCustomerID() : StringIndexer._getString("5971");
    }


    public void loadTranslations() {
        try {
            // The observer disposes itself after the first non-null object, an error or
            // completion, so later emissions are not processed.
            contentService.fetchJson(StringIndexer._getString("5972")).subscribe(
                    new DisposableObserver<JSONObject>() {
                        @Override
                        public void onError(Throwable e) {
                            Logger2.error(StringIndexer._getString("5715"));
                            translationsLoaded.post(false);
                            dispose();
                        }

                        @Override
                        public void onNext(JSONObject jsonObject1) {
                            final String transalationsRootNode = StringIndexer._getString("5716");

                            // A null object posts nothing and leaves the observer subscribed.
                            if (jsonObject1 != null) {
                                try {
                                    // If the JSON has the root node, only that object is flattened
                                    // into the nested map; otherwise the whole object is. A
                                    // JSONException is printed, and true is still posted
                                    // afterwards.
                                    translations.putAll(CommonBaseViewModel.toNestedMap(jsonObject1.has(transalationsRootNode)? jsonObject1.getJSONObject(transalationsRootNode) : jsonObject1));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if(translationsLoaded != null)
                                    translationsLoaded.post(true);
                                dispose();
                            }
                        }

                        @Override
                        public void onComplete() {
                            dispose();
                        }
                    }
            );
        } catch (JSONException | CitiContentException e) {
            e.printStackTrace();
        }
    }
    public SsoEvent findProviderByCode(String appCode) {
        // Parses the provider array from the translations map on every call and returns the first
        // non-null provider whose app code equals appCode, compared without regard to case.
        // Returns null when the keys are missing, when no provider matches, or when translations
        // have not loaded yet.
        List<SsoEvent> providersList = new ArrayList<>();
        if(null!=translations) {
            if (translations.containsKey(StringIndexer._getString("5973")) && translations.get(StringIndexer._getString("5973")).containsKey(StringIndexer._getString("5974"))) {
                providersList.addAll(Arrays.asList(gson.fromJson(translations.get(StringIndexer._getString("5973")).get(StringIndexer._getString("5974")), SsoEvent[].class)));
                for (SsoEvent provider : providersList) {
                    if (null != provider && !TextUtils.isEmpty(provider.getAppCode()) && provider.getAppCode().equalsIgnoreCase(appCode)) {
                        return provider;
                    }
                }
        }}
        return null;
    }

    public LiveEvent<ApplicationException> getErrorSubject() {
        return errorSubject;
    }
    public LiveEvent<JWTResponse> getJwtResultSubject(){
        return jwtResultSubject;
    }
}
