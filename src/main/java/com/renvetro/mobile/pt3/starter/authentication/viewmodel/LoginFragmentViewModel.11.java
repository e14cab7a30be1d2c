package com.renvetro.mobile.pt3.starter.authentication.viewmodel;

import events.BusEvent;
import events.EventBus;
import common.LiveEvent;
import common.SchedulerProvider;

import app.content.ContentApi;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableMap;
import app.api.ServiceApi;
import app.bridge.StorageSession;
import app.identity.IdentityServiceApi;
import app.identity2.IdentityCache;
import app.logging2.Logger2;
import app.payment.qr.PaymentUtils;
import rules.RulesManager;
import auth.api.AuthService;
import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.e2e.model.InitResponse;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.pt3.services.identity.model.CustomerProfile;
import com.renvetro.mobile.pt3.services.identity.model.Modality;
import com.renvetro.mobile.pt3.starter.authentication.data.model.AccountOpeningResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.AnnouncementResponseModel;
import com.renvetro.mobile.pt3.starter.authentication.data.model.BctcTncRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FxRateRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FxRateResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.HandicapTip;
import com.renvetro.mobile.pt3.starter.authentication.data.model.PreLoginOffer;
import com.renvetro.mobile.pt3.starter.authentication.data.model.SelectCardTypeBottomSheetDialogDataModel;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ValidateOpenApiRequest;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.rapidbanner.RapidBannerResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.AccountCluster;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.common.utils.TextFieldMaskUtils;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginFragmentViewModel extends LoginBaseViewModel {

    public AuthService accountService;
    public ObservableMap<String, ObservableMap<String,String>> content = new ObservableArrayMap<>();
    public ObservableMap<String, ObservableMap<String,String>> authContentMap = new ObservableArrayMap<>();
    public ObservableField<String> accountNumber = new ObservableField<>();
    public ObservableField<String> mobileNumber = new ObservableField<>();
    public ObservableField<String> deviceToken = new ObservableField<>();
    private LiveEvent<Boolean> biometricEvent=new LiveEvent<>();
    public ObservableField<String> authStatusMessage = new ObservableField<>();

    public LiveEvent<String> messageLiveData = new LiveEvent<>();
    public LiveEvent<Boolean> successLiveData = new LiveEvent<>();
    public LiveEvent<Map<String,Object>> paramsLiveData = new LiveEvent<>();
    private LiveEvent<PreLoginOffer> preLoginOffer = new LiveEvent<>();
    private LiveEvent<InitResponse> initResponseLiveData = new LiveEvent<>();
    private LiveEvent<BaseException> initErrorLiveData = new LiveEvent<>();
    private LiveEvent<InitResponse> retryInitResponseLiveData = new LiveEvent<>();
    private LiveEvent<BaseException> retryInitErrorLiveData = new LiveEvent<>();
    private LiveEvent<AnnouncementResponseModel> announcementLiveData = new LiveEvent<>();
    private LiveEvent<LoginResponse> loginResponseLiveData = new LiveEvent<>();
    private LiveEvent<LoginActivity.LoginSuccessState> loginSuccessStateLiveData = new LiveEvent<>();
    private LiveEvent<LoginResponse> pwLoginResponseLiveData = new LiveEvent<>();
    private LiveEvent<LoginResponse> fpLoginResponseLiveData = new LiveEvent<>();
    private LiveEvent<String> messageEvent3 = new LiveEvent<>();
    private LiveEvent<String> policyVersionLiveData = new LiveEvent<>();
    private LiveEvent<Boolean> loadingLiveData = new LiveEvent<>();
    public LiveEvent<BiometricErrorMessage> authSelectLiveData = new LiveEvent<>();
    public LiveEvent<ConfirmationDetails> authSelectStateLiveData = new LiveEvent<>();
    public LiveEvent<LoginOptions> detailsLiveData=new LiveEvent<>();
    public LiveEvent<ApplicationInfo2> fingerprintLogin=new LiveEvent<>();
    private LiveEvent<String> errorMessageLiveData = new LiveEvent<>();
    private LiveEvent<Boolean> networkEvent = new LiveEvent<>();
    private LiveEvent<Boolean> registrationLiveData = new LiveEvent<>();

    public LiveEvent<Integer> accountOpeningIndexLiveData = new LiveEvent<>();

    private LiveEvent<Boolean> contentLoaded = new LiveEvent<>();
    private ContentApi contentService;
    private StorageSession sessionManager23;
    private ServiceApi loginService;

    /**
     * Fallback used by getUserIdMaxLength until a rule value is found.
     */
    private int userIdMaxLength = 50;

    private LiveEvent<AccountOpeningResponse> accountOpeningLiveData = new LiveEvent<>();
    private LiveEvent<ApiResponseWrapperAlt<FxRateResponse>> fxRateEvent = new LiveEvent<>();
    private RulesManager ruleConfig;
    public LiveEvent<HandicapTip> handicapTip = new LiveEvent<>();

    private LiveEvent<SelectCardTypeBottomSheetDialogDataModel> cardTypeDialog = new LiveEvent<>();

    public boolean fingerprintEnabled = false;

    private final LiveEvent<Boolean> biometricLiveData = new LiveEvent<>();
    private final LiveEvent<RapidBannerResponse> rapidBannerLiveData = new LiveEvent<>();
    private TextFieldMaskUtils maskUtils;

    private EventBus eventBus;

    /**
     * A non-static inner class, like the other holders below. Instances need an enclosing view
     * model and keep a reference to it.
     */
    public class ApplicantName {
        public String title200;
        public String desc200;
        public String enable;
        public String no;
        public String title700;
        public String desc700;
        public String done;

        public ApplicantName(String title200, String desc200, String enable, String no, String title700, String desc700, String done) {
            this.title200 = title200;
            this.desc200 = desc200;
            this.enable = enable;
            this.no = no;
            this.title700 = title700;
            this.desc700 = desc700;
            this.done = done;
        }
    }

    public class ContactDetails {
        public String title;
        public String desc;
        public String enable;
        public String no;
        public String title700;
        public String desc700;
        public String done;

        /**
         * The description parameter is stored in desc.
         */
        public ContactDetails(String title, String description, String enable, String no, String title700, String desc700, String done) {
            this.title = title;
            this.desc = description;
            this.enable = enable;
            this.no = no;
            this.title700 = title700;
            this.desc700 = desc700;
            this.done = done;
        }
    }
    public class DeviceIdentity {
        public String title;
        public String subtitle;

        /**
         * The description parameter is stored as subtitle.
         */
        public DeviceIdentity(String title,String description) {
            this.title = title;
            this.subtitle = description;
        }
    }
    public class BiometricErrorMessage {
        public String title;
        public String description;

        public BiometricErrorMessage(String title, String description) {
            this.title = title;
            this.description = description;
        }
    }
    public class ErrorEntry{
        public ErrorEntry(String title,String description){
            this.title=title;
            this.description=description;
        }
        public String title;
        public String description;
    }
    public class PromoText{
        public String download;
        public String ok;

        /**
         * The done argument is stored in ok.
         */
        public PromoText(String download,String done){
            this.download=download;
            this.ok=done;
        }
    }

    public class ApplicationInfo2{
        public String place;
        public String notRecognized;
        public String locked;
        public String cancel;

        public ApplicationInfo2(String place, String notRecognized, String locked, String cancel) {
            this.place = place;
            this.notRecognized = notRecognized;
            this.locked = locked;
            this.cancel = cancel;
        }
    }

    public class LoginOptions{
        /**
         * These three are fixed at construction. The remaining flags can be reassigned.
         */
        public final String tsPull,preLoginPull200,preLoginPull210;
        public String cmt,payNow,payId,scanPay,duitNow,fps,qr,jetcoElvaVel,
                ePayment,paySlipGenerator,instantPay, blikMobTransfer,blikCode,fpsSendAngbao, killSwitch, profileAndSearch,pnInbox;

        public LoginOptions(String tsPull, String preLoginPull200, String preLoginPull210, String cmt, String payNow, String payId, String scanPay, String duitNow, String fps, String qr, String jetcoElvaVel, String ePayment, String paySlipGenerator, String instantPay,String blikMobTransfer,String blikCode,String fpsSendAngbao,String killSwitch,String profileAndSearch,String pnInbox) {
            this.tsPull = tsPull;
            this.preLoginPull200 = preLoginPull200;
            this.preLoginPull210 = preLoginPull210;
            this.cmt = cmt;
            this.payNow = payNow;
            this.payId = payId;
            this.scanPay = scanPay;
            this.duitNow = duitNow;
            this.fps = fps;
            this.qr = qr;
            this.jetcoElvaVel = jetcoElvaVel;
            this.ePayment = ePayment;
            this.paySlipGenerator = paySlipGenerator;
            this.instantPay = instantPay;
            this.blikMobTransfer = blikMobTransfer;
            this.blikCode=blikCode;
            this.fpsSendAngbao = fpsSendAngbao;
            this.killSwitch = killSwitch;
            this.profileAndSearch = profileAndSearch;
            this.pnInbox = pnInbox;
        }
    }
    public class FieldPair {
        public String greeting;
        public String learnMoreLabel;

        public FieldPair(String greeting, String learnMoreLabel) {
            this.greeting = greeting;
            this.learnMoreLabel = learnMoreLabel;
        }
    }
    public class ConfirmationDetails {
        public String greeting1,greeting2,greeting3,welcomeText;
        /**
         * Parameters map by position: deactiveTitle to greeting1, deactiveDesc to greeting2,
         * devRegTitle to greeting3, devRegDesc to welcomeText.
         */
        public ConfirmationDetails(String deactiveTitle, String deactiveDesc, String devRegTitle, String devRegDesc) {
            this.greeting1 = deactiveTitle;
            this.greeting2 = deactiveDesc;
            this.greeting3 = devRegTitle;
            this.welcomeText = devRegDesc;
        }
    }
    public class ServerMessage {
        public String title;
        public String subtitle;

        public ServerMessage(String title, String subtitle) {
            this.title = title;
            this.subtitle = subtitle;
        }
    }

    public class CopyrightText {
        public String copyright;

        public CopyrightText(String copyright) {
            this.copyright = copyright;
        }
    }

    public class CardSummary {
        public String done;
        public String title;
        public String desc1;
        public String desc2;

        public CardSummary(String done, String title, String desc1, String desc2) {
            this.done = done;
            this.title = title;
            this.desc1 = desc1;
            this.desc2 = desc2;
        }
    }

    public class ScanQrLabels {
        public String selectService;
        public String qrPayment;
        public String atmWithdrawal;

        public ScanQrLabels(String selectService, String qrPayment, String atmWithdrawal) {
            this.selectService = selectService;
            this.qrPayment = qrPayment;
            this.atmWithdrawal = atmWithdrawal;
        }
    }


    public enum LoginType {
        PW_LOGIN, FP_LOGIN
    }

    public LiveEvent<LoginOptions> getDetailsLiveData(){return detailsLiveData;}
    public LiveEvent<LoginResponse> getLoginResponseLiveData(){return loginResponseLiveData;}

    public void initRuleCallback(androidx.lifecycle.LifecycleOwner owner){
        // Rule results are forwarded to onRuleResult.
        RuleUtils.RuleCallBack ruleCallBack = (v) -> onRuleResult(v);
        checkRuleWithCallback(ruleConfig, ruleCallBack, owner);
    }

    /**
     * False while rules are not loaded.
     */
    public boolean isCardActivationEnabled(){
        if(ruleConfig!=null){
            return RuleUtils.isFeatureRuleEnable("isMASPreloginCardActivationEnabled",ruleConfig);
        }else{
            return false;
        }
    }

    /**
     * The Disposable callback shows the loader and the Action callback hides it. Errors go to
     * fallbackOnPreLoginError.
     */
    public void loadPreLoginData(String qrString) {
        accountService.authenticateQrCode(qrString)
                .r(new Bo.e_2<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getLoaderLiveData(LoginFragmentViewModel.this).m(Boolean.TRUE);
                    }
                })
                .s(new Bo.a_2() {
                    @Override
                    public void run() throws Exception {
                        getLoaderLiveData(LoginFragmentViewModel.this).m(Boolean.FALSE);
                    }
                })
                .o0(SchedulerProvider.io())
                .U(SchedulerProvider.mainThread())
                .Z(error -> fallbackOnPreLoginError(error))
                .j0();
    }

    public void validateApplication(String applicationId) {
        // The loading flag is set before the request is built and sent.
        setIsLoading(true);

        // applicationId goes into the path unencoded, so it must form a single path segment. A "/"
        // in it would change the path.
        ValidateOpenApiRequest validateOpenApiRequest =new ValidateOpenApiRequest(
                "FCOApplicationValidation",
                "FCOApplicationValidate",
                "/GMP/REST/globalMobile/api/uris.jws/v1/apac/onboarding/products/liabilities/applications/" + applicationId + "/validate");

        authApi.validateOpenApi(applicationId,validateOpenApiRequest, this::onValidateOpenApiResult, this::onValidateOpenApiError, this::onValidateOpenApiComplete);
    }

    public void requestAccountOpening(String requestId) {
        Disposable disposable  = accountService.getAccountOpeningStatus(requestId)
                .r(disposable1 -> onAccountOpeningStart(disposable1))
                .s(() -> onAccountOpeningComplete())
                .o0(SchedulerProvider.io())
                .U(SchedulerProvider.mainThread())
                .l0(response -> onAccountOpeningResponse(response), error -> logAccountOpeningError(error));
        getCompositeDisposable().b(disposable);
    }

    public LiveEvent<Boolean> getLoadingLiveData(){
        return loadingLiveData;
    }

    /**
     * Null when nothing is stored under "ProfileData". A value of another type throws
     * ClassCastException.
     */
    public LoginResponse getProfileData(){
        Object profileData = sessionManager23.getStore().get("ProfileData");
        if(profileData!=null)
            return (LoginResponse) profileData;
        else
            return null;
    }

    public String getTransmitMaintenanceMessage(String key){
        // data is null when "TransmitMaintenance_900" is not in content, and getValueOrDefault
        // receives it as is.
        ObservableMap<String,String > data =  content.get("TransmitMaintenance_900");
        String returnData = getValueOrDefault(data, key);
        return returnData;
    }

    public boolean isElvaVelEnabled(){
        return RuleUtils.isFeatureRuleEnable("isElvaVelEnabled", ruleConfig);
    }

    public LiveEvent<RapidBannerResponse> getRapidBannerLiveData(){
        return this.rapidBannerLiveData;
    }

    public LiveEvent<AccountOpeningResponse> getAccountOpeningLiveData(){
        return accountOpeningLiveData;
    }


    public void fetchFxRate(FxRateRequest fxRateRequest) {
        Disposable disposable  = accountService.getFxRate(fxRateRequest)
                .r(disposable1 -> onFxRateStart(disposable1))
                .s(() -> onFxRateComplete())
                .o0(SchedulerProvider.io())
                .U(SchedulerProvider.mainThread())
                .l0(response -> onFxRateResponse(response), error -> onFxRateError(error));
        getCompositeDisposable().b(disposable);
    }

    public LiveEvent<LoginActivity.LoginSuccessState> getLoginSuccessStateLiveData(){
        return loginSuccessStateLiveData;
    }

    public LiveEvent<Boolean> getShowLoaderLiveData(){
        return showLoaderLiveData;
    }

    public boolean isTncUpdated(){
        // Compares the stored policy TNC version with the one in the loaded "PolicyTNC" content.
        // That section must be in content first, or this throws NullPointerException.
        return UIUtils.isUpdatedVersion(getPolicyContentValue("MobileTNCPdfVersion"),content.get("PolicyTNC").get("MobileTNCPdfVersion"));
    }

    public void resetSession(){
        accountService.clearSession();
    }

    public LiveEvent<String> getErrorMessageLiveData(){
        return errorMessageLiveData;
    }

    public LiveEvent<ApiResponseWrapperAlt<FxRateResponse>> getFxRateLiveData(){
        return this.fxRateEvent;
    }

    /**
     * Defaults to 50. A configured "SignOn" / "userIDMaxLength" value replaces the field, and it
     * stays even if a later lookup finds none. ruleConfig must be non-null.
     */
    public int getUserIdMaxLength() {
        if(ruleConfig.getModuleInt("SignOn", "userIDMaxLength")!=null) {
            userIdMaxLength = ruleConfig.getModuleInt("SignOn", "userIDMaxLength");
        }
        return userIdMaxLength;
    }

    public LiveEvent<Boolean> getFingerprintEnabledLiveData() {
        return biometricLiveData;
    }
    /**
     * False when no identity service is present.
     */
    public boolean isFingerprintAvailable(){

        if(identityService != null) {
            return identityService.isAvailable();
        }
        else return false;
    }


    /**
     * Returns without subscribing when shouldLoadDeviceDetails is false. Otherwise, bus events
     * passing matchesDeviceEvent are handed to onDeviceEvent.
     */
    public void loadDeviceDetails() {

        if (!shouldLoadDeviceDetails())
            return;


        getCompositeDisposable().b(
                eventBus.ofType(BusEvent.class)
                        .x(event -> matchesDeviceEvent(event))
                        .r(s -> onDeviceSubscribe(s))
                        .o0(SchedulerProvider.computation())
                        .U(SchedulerProvider.mainThread())
                        .k0(event -> onDeviceEvent(event))
        );
    }

    /**
     * Runs the callback at once, on the calling thread, when "DeviceAttributes" is already in
     * settings. Otherwise it subscribes to the event bus, and the callback runs through
     * runDeviceDetailsCallback once an event passes matchesDeviceDetails. That subscription is
     * handed to the composite disposable.
     */
    public void runAfterDeviceDetails(Bo.a_2 callback) {

        Map deviceAttributes = (Map) sessionManager23.getSettings().get("DeviceAttributes");

        if (deviceAttributes != null) {
            //Try to run callback immediately
            Logger2.debug("+++++ DEVICE_DETAILS_FETCHED Loaded ++++++");
            Logger2.debug("+++++ Running callback ++++++");
            // Exceptions from the callback are logged and swallowed, so a failing callback does
            // not reach the caller. Errors and other non-Exception throwables are rethrown wrapped
            // in a RuntimeException.
            try {
                callback.run();
            } catch (Exception e) {
                Logger2.error(e.getMessage());
            } catch (Throwable e) {
                throw new RuntimeException(e);
            }
        } else {
            //Runs only once when device details fetched or fail
            getCompositeDisposable().b(
                    eventBus.ofType(BusEvent.class)
                            .x(event -> matchesDeviceDetails(event))
                            .o0(SchedulerProvider.computation())
                            .U(SchedulerProvider.mainThread())
                            .Z(throwable -> fallbackDeviceDetails(throwable))
                            .k0(event -> runDeviceDetailsCallback(callback, event))
            );

            Logger2.debug("+++++ Waiting to load DEVICE_DETAILS++++++");
        }

    }

    /**
     * Returns distinct, non-empty normalized cluster names in ascending, case-sensitive String
     * order. The list is empty when no profile is stored or the profile has no clusters.
     * Normalized values "CARD", "BANK", "CARD" give ["BANK", "CARD"].
     */
    public ArrayList<String> getAccountClusterNames() {

        ArrayList<String> accountClusterNames = new ArrayList<>();
        // Throws ClassCastException if "ProfileData" holds anything other than a LoginResponse.
        LoginResponse loginResponse = (LoginResponse) sessionManager23.getStore().get("ProfileData");

        if(loginResponse!=null && loginResponse.getAccountClusters()!=null){

            List<AccountCluster> accountClusters = loginResponse.getAccountClusters();

            for(AccountCluster accountCluster:accountClusters){
                String normalizedClusterName = normalizeClusterName(accountCluster.getCatagoryCode());
                if(!TextUtils.isEmpty(normalizedClusterName) && !accountClusterNames.contains(normalizedClusterName)) {
                    accountClusterNames.add(normalizedClusterName);
                }
            }
        }

        Collections.sort(accountClusterNames);
        return accountClusterNames;
    }

    /**
     * Uses the device's default time zone via Calendar.getInstance(). Hours 0 to 11 give morning,
     * 12 to 16 afternoon and 17 to 23 evening, so 16:59 is afternoon and 17:00 is evening.
     * HOUR_OF_DAY is always 0 to 23, so one branch always matches.
     */
    public String getGreeting(String greetingMorning, String greetingAfternoon, String greetingEvening) {
        final Calendar calendar = Calendar.getInstance();
        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        String greetingString = "";

        if (hourOfDay >= 0 && hourOfDay < 12) {
            greetingString = greetingMorning;
        } else if (hourOfDay >= 12 && hourOfDay < 17) {
            greetingString = greetingAfternoon;
        } else if (hourOfDay >= 17 && hourOfDay < 24) {
            greetingString = greetingEvening;
        }

        return greetingString;

    }

    /**
     * Returns "" for null input. The hidden count is the input length minus the visible length.
     * With 3 visible characters, "alice123" (8 characters) gives 5 masked. An input shorter than
     * the visible length yields a negative count, which is passed on unchanged.
     */
    public String maskUserId(String input) {

        if (input != null) {
            int visibleLength = getVisibleLength();
            // The masking character comes from the "Signon_200" content. The bullet U+2022 is used
            // when that entry is absent.
            String maskingCharacter = PaymentUtils.getMapValueOrDefault("Signon_200",
                    "Lbl_Masking_Character",
                    content,
                    "\u2022"
            );

            return this.maskUtils.getMaskedUserId(input,
                    visibleLength,
                    input.length() - visibleLength,
                    maskingCharacter
            );

        } else
            return "";
    }


    /**
     * True only when the CitiGold rule is on, reasonCode is non-empty, and the "prelogin" module's
     * "reasonCode" value is a JSONArray holding an entry equal to it, ignoring case. A value of
     * any other type counts as no match. Example: "ab12" matches ["AB12"].
     */
    public boolean isReasonCodeMatch(String reasonCode) {
        if (isCitiGoldSupported() && !TextUtils.isEmpty(reasonCode)) {
            // ruleConfig must be non-null here.
            Object reasonCodes = ruleConfig.getModuleValue("prelogin", "reasonCode");
            if (reasonCodes instanceof JSONArray) {
                JSONArray jsonArray = (JSONArray) reasonCodes;
                if (jsonArray.length() > 0){
                    for (int i = 0; i < jsonArray.length(); i++) {
                         if(reasonCode.equalsIgnoreCase(jsonArray.optString(i))){
                             return true;
                        }
                     }
                }
            }
        }

        return false;
    }

    public void submitTncAgreement
            (String deviceId, String updateType, String tncPdfVersion, String policyPdfVersion, String tncAcceptedTime) {
        // The service identifiers and path are fixed. Every other field is copied from the
        // arguments unchanged.
        BctcTncRequest bctcTncRequest = new BctcTncRequest(
                "authentication",
                "gmob_signonauthenticate",
                "/GMP/REST/globalMobile/bctc/agreeTNC.jws");

        bctcTncRequest.setTncPdfVersion(tncPdfVersion);
        bctcTncRequest.setPolicyPdfVersion(policyPdfVersion);
        bctcTncRequest.setDeviceId(deviceId);
        bctcTncRequest.setUpdateType(updateType);
        bctcTncRequest.setAcceptTime(tncAcceptedTime);

        Disposable disposable = authApi.acceptBctcTerms(bctcTncRequest)
                .r(disposable1 -> onBctcStart(disposable1))
                .s(() -> onBctcComplete())
                .o0(SchedulerProvider.io())
                .U(SchedulerProvider.mainThread())
                .l0(response -> onBctcSuccess(response), error -> onBctcError(error));
        getCompositeDisposable().b(disposable);
    }

    public LiveEvent<ConfirmationDetails> getAuthSelectLiveData() {
        return authSelectStateLiveData;
    }
    public LiveEvent<Boolean> getRememberMeLiveData() {
        return rememberMeLiveData;
    }
    public LiveEvent<ApplicationInfo2> getSessionInfoLiveData() {
        return fingerprintLogin;
    }

    public boolean isCitiGoldSupported(){
        return RuleUtils.isFeatureRuleEnable("isCitiGoldFlowSupported",ruleConfig);
    }

    public LiveEvent<Boolean> getRegistrationLiveData() {
        return contentLoaded;

    }

    public LiveEvent<HandicapTip> getHandicapTipLiveData() {
        return handicapTip;
    }

    /**
     * identityService must be non-null.
     */
    public HashMap<String, Boolean> getModalityMap() {
        return identityService.getModality();
    }

    public LiveEvent<AnnouncementResponseModel> getAnnouncementLiveData() {
        return announcementLiveData;
    }

    /**
     * False while rules are not loaded.
     */
    public boolean isFpsQrEnabled() {
        return (ruleConfig != null && RuleUtils.isFeatureRuleEnable("isNativeFPSQREnabled", ruleConfig));
    }


    /**
     * Does nothing when the modality map is empty. Otherwise it removes the fingerprint entry from
     * the stored customer profile, saves the profile, then asks the service to refresh its
     * modality. The customer segment must be a CustomerProfile, or the cast throws
     * ClassCastException.
     */
    public void removeFingerprintModality() {
        if(!identityService.getModality().isEmpty()){
            CustomerProfile customerProfile = (CustomerProfile) this.identityRepo.getIdentity().getCustomerSegment();
            customerProfile.getModality().remove(Modality.FINGERPRINT.getJwtName());
            identityRepo.saveIdentity(customerProfile).C();
            identityService.refreshModality();
        }
    }

    public String getAnnouncementCharSet() {
        // Uses the rule's "announcementBannerCharSet" when set. Otherwise it allows ASCII letters,
        // digits and the listed punctuation, where the final escaped pair is one backslash.
        return ruleConfig.getString("announcementBannerCharSet") != null ? ruleConfig.getString("announcementBannerCharSet") : "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789-.*+,|[](){}^$\\";
    }

    public yo.n_2<JSONObject> fetchHelpContent() throws JSONException, CitiContentException {

        // Each emitted help document is passed through parseHelpContent.
        return contentService.getContent("help").z(json -> parseHelpContent(json));

    }

    private final IdentityServiceApi identityService;

    private final IdentityCache identityRepo;

    /**
     * True when the modality map holds either the fingerprint key or the NONE key. False when the
     * service or its map is null.
     */
    public boolean hasBiometricModality() {
        return identityService != null && identityService.getModality() != null && (identityService.getModality().containsKey(Modality.FINGERPRINT.getJwtName()) || identityService.getModality().containsKey(Modality.NONE.getJwtName()));
    }

    public LiveEvent<SelectCardTypeBottomSheetDialogDataModel> getCardTypeSelectionLiveData() {
        return cardTypeDialog;
    }

    /**
     * False when the "isNPSSupported" rule is absent.
     */
    public boolean isNpsSupported() {
        return (ruleConfig.getBoolean("isNPSSupported") != null) ? ruleConfig.getBoolean("isNPSSupported") : false;
    }

    /**
     * Loads error texts for defLocale, resets loginService, then starts the common, help and
     * authentication content loads. Failures are only printed or logged, and nothing is rethrown
     * to the caller.
     */
    public void loadErrorContent(String defLocale){
        try {
        // The locale is set before the error fetch so the content comes back in defLocale.
        contentService.setLocale(defLocale);
            contentService.getContent("error")
                    .a(new io.reactivex.rxjava3.observers.b_2<JSONObject>() {
                        @Override
                        public void onComplete() {
                            this.dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            this.dispose();
                        }

                        @Override
                        public void onNext(JSONObject json) {

                            try {
                                // The "Error_100" section feeds both the default messages and the
                                // error handler. If it is missing, a JSONException is thrown here
                                // and neither is set.
                                Logger2.debug("Error Contents : " + json.get("Error_100").toString());
                                setDefaultMessages(json.getJSONObject("Error_100"));
                                getErrorHandler(LoginFragmentViewModel.this).setContent(json.getJSONObject("Error_100"));

                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            this.dispose();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs whether or not the error content loaded, because failures above are caught.
        loginService.reset();


        // fetchCommonContent and fetchHelpContent can throw. A throw from either skips every later
        // fetch in this block, including the authentication content.
        try {
            fetchCommonContent()
                    .a(new io.reactivex.rxjava3.observers.b_2<JSONObject>() {
                        @Override
                        public void onComplete() {
                            this.dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            this.dispose();
                        }

                        @Override
                        public void onNext(JSONObject json) {


                            this.dispose();
                        }
                    });

            fetchHelpContent()
                    .a(new io.reactivex.rxjava3.observers.b_2<JSONObject>() {
                        @Override
                        public void onComplete() {
                            this.dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            this.dispose();
                        }

                        @Override
                        public void onNext(JSONObject json) {


                            this.dispose();
                        }
                    });

            fetchAuthenticationContent()
                    .a(new io.reactivex.rxjava3.observers.b_2<JSONObject>() {
                        @Override
                        public void onComplete() {
                            this.dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            this.dispose();
                        }

                        @Override
                        public void onNext(JSONObject json) {
                            if (json != null) {
                                try {
                                    // Content may arrive wrapped under "content" or as the bare
                                    // object. Both shapes are flattened into the same nested map.
                                    JSONObject outputJson = json.has("content")? json.getJSONObject("content"):json;
                                    // Merges into the existing map, replacing sections with the
                                    // same key and keeping the others.
                                    authContentMap.putAll(CommonBaseViewModel.toNestedMap(outputJson));

                                } catch (JSONException e) {
                                    Logger2.error("Get error for authentication content");

                                }
                            }

                            this.dispose();
                        }
                    });

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (CitiContentException e) {
            e.printStackTrace();
        }
    }

}
