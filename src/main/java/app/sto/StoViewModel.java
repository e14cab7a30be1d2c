/*
 * Backs a screen that opens an STO page. It loads help and profile text into nested observable
 * maps, builds the page URL from a Bundle of query parameters and sizes a loading placeholder. It
 * also requests a signed JWT whose claims combine session values with that same Bundle. Results
 * reach observers through LiveEvents: jwtResponse or jwtError for the JWT, profileLoaded after
 * profile text, and vascoOtp for the OTP. Flags come from RulesManager and session data from
 * StorageSession. Call getShimmerHeight before buildStoUrl, because it sets the heightDp that the
 * URL's height parameter reads.
 */
package app.sto;

import app.bridge.StorageSession;

import common.LiveEvent;
import common.SchedulerProvider;

import app.content.ContentApi;

import app.sto.jwt.JwtGenerator;

import app.identity.IdentityServiceApi;

import login.service.LoginService;

import jwt.request.SignedJwtRequest;

import app.accounts.summary.FeatureSupport;

import rules.RulesManager;

import app.obneza.ObnezaRuleUtils;

import io.reactivex.rxjava3.functions.Action;

import app.logging2.Logger2;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.pt3.starter.applink_sto.data.model.JWTResponse;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.DashboardRules;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.AdobeUtils;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoViewModel extends BaseViewModel {


    /**
     * Receives the OTP string when generateVascoOtp succeeds and an empty string when it fails.
     */
    public LiveEvent<String> vascoOtp = new LiveEvent<>();

    private ContentApi contentRepository;

    private LoginService otpRepository;

    private RulesManager configStore;

    private StorageSession sessionManager15;

    private Gson gson;

    /**
     * Help text keyed first by section and then by key. onHelpContentLoaded fills it once, and
     * getContentValue reads it.
     */
    private ObservableMap<String, ObservableMap<String, String>> helpContent = new ObservableArrayMap<>();

    /**
     * Set to true once profile text is stored. After that, getProfileValue can return real values
     * instead of the placeholder.
     */
    public LiveEvent<Boolean> profileLoaded = new LiveEvent<>();
    private ObservableMap<String, ObservableMap<String, String>> profileContent = new ObservableArrayMap<>();

    private JwtGenerator stoRepository;

    private IdentityServiceApi deviceInfo;

    /**
     * The normal and TMX JWT paths share both events. A null error value means a failure that
     * carried no ApplicationException.
     */
    private LiveEvent<JWTResponse> jwtResponse = new LiveEvent<>();
    private LiveEvent<ApplicationException> jwtError = new LiveEvent<>();

    public  LiveEvent<ApplicationException> getJwtError() { return jwtError; }

    public LiveEvent<JWTResponse> getJwtResponse() {
        return jwtResponse;
    }

    private LiveEvent<Boolean> loadingState = new LiveEvent<>();

    public LiveEvent<Boolean> getLoadingState() {
        return loadingState;
    }


    /**
     * Screen height in dp that getShimmerHeight stores and buildStoUrl sends as the height
     * parameter. It stays 0 until getShimmerHeight runs.
     */
    private int heightDp;


    public StoViewModel(StorageSession sessionManager15, ContentApi contentRepository,
                        RulesManager configStore, JwtGenerator stoRepository, LoginService otpRepository,
                        Gson gson, IdentityServiceApi deviceInfo) {

        this.contentRepository = contentRepository;
        this.configStore = configStore;
        this.sessionManager15 = sessionManager15;
        this.stoRepository = stoRepository;
        this.otpRepository = otpRepository;
        this.gson = gson;
        this.deviceInfo = deviceInfo;

        // The help load starts during construction, so getContentValue returns the missing-content
        // placeholder until the load completes.
        loadHelpContent();
    }

    private void loadHelpContent() {

        // The catch handles checked exceptions that fetchJson declares when it is called. Errors
        // raised later in the stream go to onHelpContentError instead.
        try {
            // The fetch runs on the io scheduler and its result arrives on the main thread, so
            // helpContent is only written on the main thread.
            getCompositeDisposable().add(contentRepository.fetchJson("sto")
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(this::onHelpContentLoaded, StoViewModel::onHelpContentError));
        }catch (JSONException | CitiContentException e){
            Logger2.error("occur exception when get content" + e);
        }
    }

    private void onHelpContentLoaded(JSONObject content) throws Throwable {

        // The isEmpty guard keeps the first content that loads and ignores any later emission. The
        // payload may wrap the sections in a content object, or it may be the sections itself.
        if (Objects.nonNull(content) && this.helpContent.isEmpty()) {
            ObservableMap<String,ObservableMap<String,String>> data = CommonBaseViewModel.toNestedMap(
                    content.has("content") ? content.getJSONObject("content") : content);
            this.helpContent.putAll(data);
        }
    }

    private static void onHelpContentError(Throwable throwable) throws Throwable {
        Logger2.error("Error in fetching content for Help and Support Module");
    }

    public void loadProfileContent() {
        try {
            // Unlike loadHelpContent, this applies no subscribeOn or observeOn. The callbacks
            // therefore run on whatever thread the fetchJson stream emits on.
            getCompositeDisposable().add(contentRepository.fetchJson("profile")
                    .subscribe(this::onProfileContentLoaded, StoViewModel::onProfileContentError));
        }catch (JSONException | CitiContentException e){
            Logger2.error("occur  exception when load profile content" + e);
        }
    }

    private void onProfileContentLoaded(JSONObject content) throws Throwable {

        if (Objects.nonNull(content) && this.profileContent.isEmpty()) {
            ObservableMap<String,ObservableMap<String,String>> data = CommonBaseViewModel.toNestedMap(
                    content.has("content") ? content.getJSONObject("content") : content);
            this.profileContent.putAll(data);
            // Because of the isEmpty guard above, profileLoaded fires only on the first load that
            // stores data.
            profileLoaded.setValue(true);
        }
    }

    private static void onProfileContentError(Throwable throwable) throws Throwable {
        Logger2.error("Error in fetching content for Help and Support Module");
    }

    /**
     * Returns the missing-content placeholder when the section or the key is absent. For example,
     * with helpContent {A:{c:"x"}}, getContentValue("A","b") gives the placeholder. With
     * {A:{b:"x"}}, it gives "x".
     */
    public String getContentValue(String parent, String key){
        String value;
        if(Objects.nonNull(helpContent) && !helpContent.isEmpty() && helpContent.containsKey(parent) ){
            if(!helpContent.get(parent).isEmpty() && helpContent.get(parent).containsKey(key)){
                value = helpContent.get(parent).get(key);
            } else {
                value = Constants.UiStringConstants.missingContent;
            }
        } else {
            value = Constants.UiStringConstants.missingContent;
        }
        return value;
    }

    /**
     * Looks only in the Profile_100 section. A missing section or key returns the placeholder.
     */
    public String getProfileValue(String key) {
        String value;
        if (Objects.nonNull(profileContent) && profileContent.containsKey("Profile_100") &&
                profileContent.get("Profile_100").containsKey(key)) {
            value = profileContent.get("Profile_100").get(key);
        } else {
            value = Constants.UiStringConstants.missingContent;
        }
        return value;
    }

    /**
     * Each call builds a new SimpleDateFormat, which is not thread-safe, so no instance is shared.
     * The zone is set to UTC, which makes the literal Z suffix match the time, and the output
     * includes milliseconds.
     */
    public String getTimestamp() {
        Date now = new Date();
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        SimpleDateFormat iso8601Format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        iso8601Format.setTimeZone(timeZone);
        return iso8601Format.format(now);
    }

    /**
     * Returns "" for a null Bundle or an empty path from resolveStoUrl. Otherwise it appends lang
     * (the content base URL), height (heightDp) and theme (the customer segment). It then adds
     * each Bundle entry with a non-empty value, skipping page, isDeepLink, skipOdyDshbrdRefresh,
     * cardNo and the four transaction keys; generateJwt sends those last five as claims instead.
     * For example, page=CLI with campaignId=C1 gives the CLI path followed by
     * ?lang=...&height=...&theme=...&campaignId=C1.
     */
    public String buildStoUrl(Bundle queryParams) {
        StringBuilder builder = new StringBuilder();
        String pagePath;
        if(queryParams!=null){
            try {
                pagePath = resolveStoUrl(queryParams);
                if(!TextUtils.isEmpty(pagePath)) {
                    builder.append(pagePath);
                    builder.append("?lang=" + contentRepository.getBaseUrl());
                    builder.append("&height=" + heightDp);
                    builder.append("&theme=" + getCustomerSegment3());
                    Set<String> keys = queryParams.keySet();
                    for (String key : keys) {
                        if (!key.equals("page") && !key.equals("cardNo") && !key.equals("isDeepLink") && !key.equals("transactionAmount") &&
                                !key.equals("transactionCurrency") && !key.equals("transactionDate") && !key.equals("transactionDescription") &&
                                !key.equals("skipOdyDshbrdRefresh") && !TextUtils.isEmpty(queryParams.getString(key))) {
                            builder.append("&" + key + "=" + queryParams.getString(key) + "");
                        }
                    }
                    if (isPatEnabled()) {
                        builder.append("&PAT=Y");
                    }
                }else {
                    return "";
                }
            }catch (NullPointerException e){
                Logger2.error("occur null point exception when build sto url"+ e);
            }
            return builder.toString();
        }

        return "";
    }

    /**
     * Maps the page value to a base path, and any unrecognised page gives the empty constant. When
     * page is missing, switching on a null String throws NullPointerException; the catch turns
     * that into "".
     */
    private String resolveStoUrl(Bundle queryParams) {
        try {
            switch (queryParams.getString("page")) {
                case "CLI":
                    return "https://forms.bank.example/forms/cli/v1.0/hkgcb";

                case "RCPL":
                    isRetailAccount();
                    return "null";

                case "TD":
                case "EBRK":
                case "MF":
                    return "null";

                case "TAD":
                    return "https://forms.bank.example/forms/tdocuments/v1.0/hkgcb";

                case "CSE":
                    return "null";

                case "SMC":
                    return "https://forms.bank.example/forms/suppcard/v1.0/hkgcb";

                case "NC":
                    return "null";

                case "W8BEN":
                    return "https://forms.bank.example/forms/w8/v1.0/hkgcb";

                case "DSP":
                    return "https://forms.bank.example/forms/dispute/v1.0/hkgcb";

                case "CONSENT":
                    return "https://forms.bank.example/forms/consent/v1.0/hkgcb";

                case "PIL":
                case "BCW":
                    return "null";

                default:
                    return Constants.UiStringConstants.empty;
            }
        } catch (NullPointerException e) {
            Logger2.error("occur null point exception when get sto url" + e );
            return "";
        }
    }



    /**
     * Looks up the height in dp under STO key shimmerHeight_<page>. For RCPL it then tries the
     * retail or non-retail key, and otherwise it uses the image max width constant. The method
     * returns pixels and also stores the dp value in heightDp.
     */
    public int getShimmerHeight(Bundle queryParams, DisplayMetrics displayMetrics) {
        Integer height = null;
        if(Objects.nonNull(queryParams) && queryParams.containsKey("page")) {
            height = configStore.getSectionInt("STO", "shimmerHeight_" + queryParams.getString("page"));
        }
        // RCPL falls back to separate heights for retail (RCPLB) and other (RCPLC) accounts
        if(Objects.isNull(height) && "RCPL".equals(queryParams.getString("page"))) {
            if(isRetailAccount())
                height = configStore.getSectionInt("STO", "shimmerHeight_RCPLB");
            else
                height = configStore.getSectionInt("STO", "shimmerHeight_RCPLC");
        }
        if (Objects.isNull(height))
            height = Constants.MediaStoConstants.imageMaxWidth;
        float density = displayMetrics.density ;
        // Converts dp to pixels and rounds to the nearest pixel. For example, 400 dp at density
        // 2.5 gives (int) 1000.5, which is 1000.
        int h = (int) (height * density + 0.5F);
        // A negative pixel value falls back to the full screen height. A value above heightPixels
        // times scaleThreshold is capped at that product. Both branches recompute heightDp from
        // the pixel result.
        if (h < 0) {
            h = displayMetrics.heightPixels;
            heightDp = (int) (h / density);
        } else if (h > displayMetrics.heightPixels*Constants.MediaStoConstants.scaleThreshold) {
            h = (int) (displayMetrics.heightPixels*Constants.MediaStoConstants.scaleThreshold);
            heightDp = (int) (h / density) ;
        } else {
            heightDp = height ;
        }
        return h;
    }

    /**
     * Any stored option other than OTP maps to the token type string, and that includes null. The
     * comparison ignores case.
     */
    private String getMfaType() {
        String mfaOption = (String) sessionManager15.getStore().get("SELECTED_MFA_OPTION");
        String selectedMfaOption = Constants.MfaType.OTP.name().equalsIgnoreCase(mfaOption) ?
                "OTP" : "CITI_MOBILE_TOKEN";
        return selectedMfaOption;

    }

    /**
     * A missing modality becomes a single space. TextUtils.isEmpty treats a space as non-empty, so
     * generateJwt still sets it as a claim.
     */
    private String getLoginModality() {
        Object obj = sessionManager15.getSettings().get("loginSuccessModality");
        String loginModality = (obj != null ? (String) obj : " ");
        return loginModality;

    }

    /**
     * The session name acts as the session key, and generateJwt sets it as the userRole claim.
     */
    private String getSessionToken() {
        String sessionKey = sessionManager15.getName();
        return sessionKey;

    }

    /**
     * True only when the account type derived from the stored ProfileData is exactly RETAIL.
     */
    public boolean isRetailAccount() {
        return "RETAIL".equals(AdobeUtils.getAccountType((LoginResponse)
                (sessionManager15.getStore().get("ProfileData"))));
    }

    /**
     * Returns a default FeatureSupport when the profileAndSettings node is absent. Otherwise Gson
     * parses the node into one.
     */
    public FeatureSupport getProfileSettings(){

        JSONObject profileAndSettings = (JSONObject) configStore.getOrDefault("profileAndSettings",
                null);
        if(Objects.nonNull(profileAndSettings))
            return gson.fromJson(profileAndSettings.toString(), FeatureSupport.class);
        return new FeatureSupport();
    }

    /**
     * Returns false unless the config value is an actual Boolean, so a string "true" also gives
     * false.
     */
    public boolean isGmDemographicEnabled() {
        if (configStore.getSectionValue("profile", "isGMDemographicEnabled") instanceof Boolean)
            return (boolean) configStore.getSectionValue("profile", "isGMDemographicEnabled");
        return false;
    }

    /**
     * Falls back to a single space when there is no ProfileData. generateJwt then still sets the
     * space as the ccsId claim.
     */
    public String getCustomerId() {
        LoginResponse loginResponse = (LoginResponse) sessionManager15.getStore().get("ProfileData");
        String customerId = (loginResponse != null ? loginResponse.getCustomerID() : " ");
        return customerId;

    }

    /**
     * Returns "" when ProfileData is missing or is not a LoginResponse. buildStoUrl sends the
     * result as the theme parameter.
     */
    private String getCustomerSegment3(){

        Object profileData = sessionManager15.getStore().get("ProfileData");
        if(profileData instanceof LoginResponse)
            return ((LoginResponse) profileData).getCustomerSegment();
        else
            return "";
    }

    public boolean isOtpTypeEnabled() {
        return configStore.isEnabled("enableSTOTransmitOTPType");
    }

    /**
     * True only when the page is listed in the JSON array optRequiredPage of the sto section. For
     * example, page TD with ["TD","MF"] gives true. A missing array, or a value that is not an
     * array, gives false.
     */
    public boolean isPageRequired(Bundle queryParams) {
        if (queryParams!=null && queryParams.containsKey("page")) {
            Object optRequiredList = configStore.getSectionValue("sto", "optRequiredPage");
            if (optRequiredList instanceof JSONArray) {
                JSONArray optRequiredPage = (JSONArray) optRequiredList;
                if (Objects.nonNull(optRequiredPage) && optRequiredPage.length() > 0) {
                    for (int i = 0; i < optRequiredPage.length() ; i++) {
                        if (TextUtils.equals(queryParams.getString("page"), optRequiredPage.optString(i)))
                            return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Checks a per-page flag; page CLI, for example, checks isTMXEnable_STO_CLI.
     */
    public boolean isTmxEnabled(Bundle queryParams) {
        if (queryParams!=null && queryParams.containsKey("page")) {
            return configStore.isEnabled("isTMXEnable_STO_" +
                    queryParams.get("page"));
        }
        return false;
    }

    /**
     * Expects a dashboard node that itself holds a dashboard object. Otherwise it returns default
     * rules.
     */
    public DashboardRules getDashboardRules() {
        JSONObject dashboardObj = (JSONObject) configStore.getNode("dashboard");
        if(Objects.nonNull(dashboardObj) && Objects.nonNull(dashboardObj.optJSONObject("dashboard")))
            return gson.fromJson(dashboardObj.optJSONObject("dashboard").toString(), DashboardRules.class);
        return new DashboardRules();
    }

    private boolean isPatEnabled() {
        return false;
    }

    public boolean isDeviceSupported(){
        return ObnezaRuleUtils.isApplicable(configStore, deviceInfo);
    }

    public StorageSession getSessionManager() {
        return sessionManager15;
    }

    public boolean isCfcaCheckRequired() {
        return configStore.isEnabled("isCfcaCheckForPersonalInfo");
    }

    public boolean isInvestmentProfileSupported() {
        return configStore.isEnabled("isInvestmentAndInsuranceProfileSupported");
    }

    /**
     * queryParams must not be null, because it is read below without a check. isTmxRequest takes
     * priority over isop when choosing the action name, and all three actions use the same
     * endpoint path.
     */
    public void generateJwt(Bundle queryParams, boolean isop, boolean isTmxRequest, Action tmxMonitorBlock) {
        SignedJwtRequest signedJwtRequest;
        if (isTmxRequest) {
            signedJwtRequest = new SignedJwtRequest("sto", "generateTmxjwt",
                    "/GMP/REST/globalMobile/api/uris.jws/private/v1/issuedDeviceAdministration/jwt/generation/generic");
        }else if(isop){
            signedJwtRequest = new SignedJwtRequest("sto", "generatejwtWithOtp",
                    "/GMP/REST/globalMobile/api/uris.jws/private/v1/issuedDeviceAdministration/jwt/generation/generic");
        }else{
            signedJwtRequest = new SignedJwtRequest("sto", "generatejwt",
                    "/GMP/REST/globalMobile/api/uris.jws/private/v1/issuedDeviceAdministration/jwt/generation/generic");
        }
        // PrivateClaims is an inner class, so it has to be created through this request instance.
        SignedJwtRequest.PrivateClaims privateClaims = signedJwtRequest.new PrivateClaims();
        String sessionKey = getSessionToken();
        if (!TextUtils.isEmpty(sessionKey)) {
            privateClaims.setUserRole(sessionKey);
        }
        privateClaims.setCustomerType("CUSTOMER");
        String customerId = getCustomerId();
        if (!TextUtils.isEmpty(customerId)) {
            privateClaims.setCcsId(customerId);
        }
        String loginModality = getLoginModality();
        if (!TextUtils.isEmpty(loginModality)) {
            privateClaims.setModality(loginModality);
        }
        String mfaType = getMfaType();
        if (!TextUtils.isEmpty(mfaType)) {
            privateClaims.setMfaType(mfaType);
        }
        String timeStamp = getTimestamp();
        privateClaims.setTimeStamp(timeStamp);
        String campaignId = queryParams.getString("campaignId");
        if (!TextUtils.isEmpty(campaignId)) {
            privateClaims.setCampaignId(campaignId);
        }
        String cardNo = queryParams.getString("cardNo");
        if (!TextUtils.isEmpty(cardNo)) {
            privateClaims.setCardNo(cardNo);
        }
        String waiveId = queryParams.getString("waiveId");
        if (!TextUtils.isEmpty(waiveId)) {
            privateClaims.setWaiveId(waiveId);
        }
        String transactionDate = queryParams.getString("transactionDate");
        if (!TextUtils.isEmpty(transactionDate)) {
            privateClaims.setTransactionDate(transactionDate);
        }
        String transactionDesc = queryParams.getString("transactionDescription");
        if (!TextUtils.isEmpty(transactionDesc)) {
            privateClaims.setTransactionDescription(transactionDesc);
        }
        String transactionAmount = queryParams.getString("transactionAmount");
        if (!TextUtils.isEmpty(transactionAmount)) {
            privateClaims.setTransactionAmount(transactionAmount);
        }
        String transactionCurrency = queryParams.getString("transactionCurrency");
        if (!TextUtils.isEmpty(transactionCurrency)) {
            privateClaims.setTransactionCurrency(transactionCurrency);
        }
        // Unlike the optional claims above, which are set only when non-empty, these fixed values
        // and the page as stoForm are always set.
        privateClaims.setTmxDecision("false");
        privateClaims.setMfaStatus("false");
        String stoForm = queryParams.getString("page");
        privateClaims.setStoForm(stoForm);
        privateClaims.setStoRole("CUSTOMER");

        signedJwtRequest.setPrivateClaims(privateClaims);

        // TMX requests go to generateJwtForScreen. Others go to generateJwt along with isop, and
        // both pass tmxMonitorBlock through.
        if (isTmxRequest) {
            this.stoRepository.generateJwtForScreen(signedJwtRequest, this::onTmxJwtResponse, this::onTmxJwtError, tmxMonitorBlock);
        }
        else {
            this.stoRepository.generateJwt(signedJwtRequest,isop, this::onJwtResponse, this::onJwtError, tmxMonitorBlock);
        }
    }

    /**
     * A response with no data is reported as a null error, so observers of jwtError must handle
     * null.
     */
    private void onJwtResponse(ApiResponseWrapperAlt response) throws Throwable {

        if (response != null && response.getResponseData() != null) {
            jwtResponse.setValue((JWTResponse) response.getResponseData());
        } else {
            jwtError.setValue(null);
        }
    }

    /**
     * Only an ApplicationException passes through as the error; any other throwable becomes null.
     */
    private void onJwtError(Throwable response) throws Throwable {

        if(response instanceof ApplicationException) {
            ApplicationException res = (ApplicationException) response;
            jwtError.setValue(res);
        }else {
            jwtError.setValue(null);
        }
    }

    /**
     * These TMX handlers behave the same as onJwtResponse and onJwtError and write to the same two
     * LiveEvents.
     */
    private void onTmxJwtResponse(ApiResponseWrapperAlt response) throws Throwable {

        if (response != null && response.getResponseData() != null) {
            jwtResponse.setValue((JWTResponse) response.getResponseData());
        } else {
            jwtError.setValue(null);
        }
    }

    private void onTmxJwtError(Throwable response) throws Throwable {

        if(response instanceof ApplicationException) {
            ApplicationException res = (ApplicationException) response;
            jwtError.setValue(res);
        }else {
            jwtError.setValue(null);
        }
    }

    /**
     * Requests the OTP for the given code with the flag set to true. The work runs on the io
     * scheduler, and the result arrives on the main thread.
     */
    public void generateVascoOtp(String code) {
        otpRepository.loadUnlockCode(code, true)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(this::onOtpGenerated, this::onOtpError);
    }

    private void onOtpGenerated(String vascoOtpData) throws Throwable {
        Logger2.debug("Vasco OTP generated successfully");
        vascoOtp.setValue(vascoOtpData);
    }

    /**
     * Logs the error message, then posts an empty string so observers can tell that the request
     * failed.
     */
    private void onOtpError(Throwable th) throws Throwable {
        Logger2.error("Error generating Vasco OTP "+th.getMessage());
        vascoOtp.setValue("");
    }
}
