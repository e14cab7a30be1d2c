/*
 * Loads the "authentication" content bundle into observable maps and a kill-switch text holder as
 * soon as the view model is built. It also runs the security switch calls (deactivate, disable,
 * unblock), card-number verification and card authentication. The four Rx calls subscribe on a
 * background scheduler and deliver on the main thread, and each outcome goes to its own LiveEvent
 * for success or error. postError turns an ApplicationException's proxy error JSON into an
 * NGAErrorCode, or posts null. It also keeps a controlFlowId from that JSON, which performCardAuth
 * later puts on its request. Remote config flags and the identity cache decide which customers get
 * the kill switch.
 */
package evnoren;

import common.SchedulerProvider;

import common.LiveEvent;

import app.content.ContentApi;

import accessibility.AccessibilityManager2;

import app.identity.IdentityServiceApi;

import app.identity2.IdentityCache;

import auth.api.AuthService;

import rules.RulesManager;

import android.text.TextUtils;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import app.logging2.Logger2;

import app.network.request3.CardVerificationRequest;
import app.network.request3.TokenRequest;

import app.security.api.EvnoRenService;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.pt3.odyssey.model.NGAUserRegistrationRequest;
import com.renvetro.mobile.pt3.odyssey.model.NGAUserRegistrationResponse;
import com.renvetro.mobile.pt3.odyssey.security_switch.model.RetrieveEvnoRenResponse;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginBaseViewModel;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.NGAErrorCode;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * View model for the security switch (kill switch) screens.
 */
public class EvnoRenViewModel extends LoginBaseViewModel {
    /**
     * Filled from CommonBaseViewModel.toNestedMap of the content object. putAll merges keys, so a
     * later content emission overwrites matching keys and keeps the rest.
     */
    public ObservableMap<String, ObservableMap<String, String>> contentMap = new ObservableArrayMap<>();


    public ObservableMap<String, ObservableMap<String, String>> secondaryContentMap = new ObservableArrayMap<>();
    /**
     * Posted only when the content holds a KillSwitch_100 object that parses without a
     * JSONException.
     */
    private LiveEvent<KillSwitchContent> killSwitchLiveData = new LiveEvent<>();

    /**
     * Fed by deactivateCustomer, disableCustomerSecurity and unblockDigitalTransaction.
     */
    private LiveEvent<RetrieveEvnoRenResponse> evnoRenResponseLiveData = new LiveEvent<>();
    /**
     * Error stream for the switch calls; it can receive null, which postError sends when the
     * failure carries no usable error code.
     */
    private LiveEvent<NGAErrorCode> evnoRenErrorLiveData = new LiveEvent<>();

    /**
     * Success and error streams for retrieveCardVerificationMethods; errors arrive with screen
     * name "CardType".
     */
    private LiveEvent<NGAUserRegistrationResponse> cardVerifyResponseLiveData = new LiveEvent<>();
    private LiveEvent<NGAErrorCode> cardTypeErrorLiveData = new LiveEvent<>();

    /**
     * Success and error streams for performCardAuth; errors arrive with screen name "CardAuth".
     */
    private LiveEvent<NGAUserRegistrationResponse> cardAuthResponseLiveData = new LiveEvent<>();
    private LiveEvent<NGAErrorCode> cardAuthErrorLiveData = new LiveEvent<>();
    /**
     * Receives true when the card auth flow reports that MFA was closed.
     */
    private LiveEvent<Boolean> mfaClosedLiveData = new LiveEvent<>();
    /**
     * Receives true each time content is merged into contentMap.
     */
    private LiveEvent<Boolean> allKillSwitchFlagLiveData = new LiveEvent<>();
    private LiveEvent<Boolean> staffKillSwitchFlagLiveData = new LiveEvent<>();

    /**
     * Written only by postError, from moreInfo.controlFlowId of an error response. It stays null
     * until such an error arrives, and an error without that field keeps the previous value.
     */
    private String controlFlowId;
    private LiveEvent<String> evnoRenMessageLiveData = new LiveEvent<>();

    private EvnoRenService api;
    private RulesManager remoteConfig;



    /**
     * Most dependencies are stored in fields inherited from the base view model, since only api
     * and remoteConfig are declared here.
     */
    public EvnoRenViewModel(EvnoRenService api, IdentityServiceApi identityServiceApi,
                                   ContentApi contentApi, RulesManager remoteConfig,
                                   AccessibilityManager2 accessibilityManager, IdentityCache identityCache,
                                   AuthService authService) {
        this.api = api;
        this.remoteConfig = remoteConfig;
        // Must be set before loadEvnoRenContent runs below, because that method subscribes through
        // contentApi.
        this.contentApi = contentApi;
        this.identityServiceApi = identityServiceApi;
        this.identityCache = identityCache;
        this.authService = authService;
        // The content fetch starts during construction, so observers that attach later depend on
        // how LiveEvent delivers values posted earlier.
        loadEvnoRenContent();
        parseDefaultErrorContent();
    } // end of EvnoRenViewModel constructor

    /*
        Load content for EvnoRen Module
     */
    private void loadEvnoRenContent() {
        try {
            // The observer is not added to the composite disposable. It disposes itself after its
            // first onNext, so only the first emission is processed.
            contentApi.fetchJson("authentication").subscribe(new DisposableObserver<JSONObject>() {
                @Override
                public void onNext(JSONObject jsonContent) {
                    JSONObject jsonObject;
                    // A null emission skips parsing but still reaches the dispose call below.
                    if (jsonContent != null) {
                    try {
                        // contentMap is public and not final, so it is checked before use.
                        if (contentMap != null) {
                            // For {"content":{...}} the inner object is used, and for a bundle
                            // without "content" the whole object is used.
                            jsonObject = jsonContent.has("content") ? jsonContent.getJSONObject("content") : jsonContent;
                            contentMap.putAll(CommonBaseViewModel.toNestedMap(jsonObject));
                            // Posted before KillSwitch_100 is parsed, so observers get this flag
                            // even when that parsing then fails.
                            allKillSwitchFlagLiveData.post(true);
                        }



                        // KillSwitch_100 is read from the "content" object when present, else from
                        // the top-level object. getJSONObject throws JSONException when the key is
                        // missing rather than returning null. In that case the catch below runs,
                        // so contentMap and the flag above have already been posted but
                        // killSwitchLiveData is not.
                        JSONObject killSwitchSource = jsonContent.has("content") ? jsonContent.getJSONObject("content") : jsonContent;
                        if (killSwitchSource.getJSONObject("KillSwitch_100") != null) {
                            JSONObject jsonContent100 = killSwitchSource.getJSONObject("KillSwitch_100");


                            // org.json isNull is true both for a missing key and for an explicit
                            // JSON null, so every text falls back to "". For example, a bundle
                            // without Txt_Kill_Switch_Notes yields notes equal to "".
                            String title = jsonContent100.isNull("Txt_Kill_Switch_Title") ? "" :
                                    jsonContent100.getString("Txt_Kill_Switch_Title");
                            String description = jsonContent100.isNull("Txt_Kill_Switch_Desc") ? "" :
                                    jsonContent100.getString("Txt_Kill_Switch_Desc");
                            String notes = jsonContent100.isNull("Txt_Kill_Switch_Notes") ? "" :
                                    jsonContent100.getString("Txt_Kill_Switch_Notes");

                            String disableSubtitle = jsonContent100.isNull("Txt_Kill_Switch_Disable_SubTitle") ? "" :
                                    jsonContent100.getString("Txt_Kill_Switch_Disable_SubTitle");
                            String disableDescription = jsonContent100.isNull("Txt_Kill_Switch_Disable_Desc") ? "" :
                                    jsonContent100.getString("Txt_Kill_Switch_Disable_Desc");
                            String activeSubtitle = jsonContent100.isNull("Txt_Kill_Switch_Active_SubTitle") ? "" :
                                    jsonContent100.getString("Txt_Kill_Switch_Active_SubTitle");
                            String activeDescription = jsonContent100.isNull("Txt_Kill_Switch_Active_Desc") ? "" :
                                    jsonContent100.getString("Txt_Kill_Switch_Active_Desc");
                            String acknowledge = jsonContent100.isNull("Txt_Kill_Switch_Ack") ? "" :
                                    jsonContent100.getString("Txt_Kill_Switch_Ack");

                            // The button labels and the read-more link follow the same ""
                            // fallback.
                            String readMoreButton = jsonContent100.isNull("Btn_Kill_Switch_readmore") ? "" :
                                    jsonContent100.getString("Btn_Kill_Switch_readmore");
                            String notNowButton = jsonContent100.isNull("Btn_Notnow_Kill_Switch") ? "" :
                                    jsonContent100.getString("Btn_Notnow_Kill_Switch");
                            String activateButton = jsonContent100.isNull("Btn_Activate_Kill_Switch") ? "" :
                                    jsonContent100.getString("Btn_Activate_Kill_Switch");
                            String readMoreUrl = jsonContent100.isNull("Lnk_Kill_Switch_readmore_url") ? "" :
                                    jsonContent100.getString("Lnk_Kill_Switch_readmore_url");

                            // Arguments are positional, and all twelve are Strings. Swapping two
                            // of them still compiles but fills the wrong field.
                            killSwitchLiveData.post(new KillSwitchContent(title,
                                    description,
                                    notes,
                                    disableSubtitle,
                                    disableDescription,
                                    activeSubtitle,
                                    activeDescription,
                                    acknowledge,
                                    readMoreButton,
                                    notNowButton,
                                    activateButton,
                                    readMoreUrl
                                    ));

                        }
                    } catch (JSONException e) {
                        // Only the log line is written here. The parsed content already merged
                        // into contentMap stays in place.
                        Logger2.error("Error in fetching content for Prelogin user EvnoRen Module");
                    } // end of try-catch
                } //end of if null check
                    // now dispose of the disposable
                    dispose();
                } // end of onNext

                @Override
                public void onError(Throwable e) {
                    // Content errors are neither logged nor posted. The observer only disposes, so
                    // no LiveEvent fires.
                    dispose();
                }

                @Override
                public void onComplete() {
                    // Disposing on completion is harmless after an earlier dispose in onNext.
                    dispose();
                }
            });



        }
        catch (JSONException|CitiContentException e) {
            // Covers exceptions raised while starting the fetch. Failures after subscribing arrive
            // in onError or the inner catch instead.
            Logger2.error("Error in fetching content for Prelogin user registration Module");
        }


    } // end of loadEvnoRenContent



    /**
     * Sends the error to the switch error stream under screen name "EvnoRen".
     */
    private void postEvnoRenError(Throwable throwable) {
        postError(throwable, evnoRenErrorLiveData, "EvnoRen");
    }

    /**
     * Example: an ApplicationException with code "500" and proxy JSON
     * {"code":"E1","moreInfo":{"controlFlowId":"cf"}} posts screen, status "500", error "E1" and
     * action "close", and stores "cf" in controlFlowId. Any other throwable, a null proxy JSON, or
     * JSON without "code" posts null instead.
     */
    private void postError(Throwable throwable, LiveEvent<NGAErrorCode> errorLiveEvent, String screen) {
        NGAErrorCode errorCode = new NGAErrorCode();
        BaseException applicationException;
        JsonObject jsonObject;
        String statusCode;
        if (throwable instanceof ApplicationException) {
            applicationException = (ApplicationException) throwable;
            jsonObject = applicationException.getProxyErrorJson();
            statusCode = applicationException.getCode();

            if (jsonObject != null) {
                if (jsonObject.has("code")) {
                    errorCode.setScreenName(screen);
                    errorCode.setStatusCode(statusCode);
                    errorCode.setError(jsonObject.get("code").getAsString());
                    errorCode.setPositiveAction("close");

                    // The cast requires moreInfo to be a JSON object whenever it is present and
                    // not null.
                    if (jsonObject.get("moreInfo") != null && !jsonObject.get("moreInfo").isJsonNull()) {
                        JsonObject obj = (JsonObject) jsonObject.get("moreInfo");

                        if (obj.get("controlFlowId") != null) {
                            // Stored before the error is posted, so the id is in place by the time
                            // observers react and call performCardAuth.
                            controlFlowId =  obj.get("controlFlowId").getAsString();
                        }
                    }
                    // The three null posts below still notify observers, so they must handle a
                    // null error code.
                    errorLiveEvent.post(errorCode);
                } else {
                    errorLiveEvent.post(null);
                }
            } else {
                errorLiveEvent.post(null);
            }
        } else {
            errorLiveEvent.post(null);
        }
    }


    /**
     * Handle the API response
     */
    private void handleEvnoRenResponse(RetrieveEvnoRenResponse dto) throws Throwable {
        // Also the success path of deactivateCustomer.
        evnoRenResponseLiveData.post(dto);
    }

    // handle Mfa closed
    private void handleMfaClosed() throws Throwable {
        // Clears the inherited loading state before notifying. The success and error handlers here
        // leave it untouched.
        setIsLoading(false);
        Logger2.error("NGA Card Auth -  Error mfa closed");
        mfaClosedLiveData.post(true);
    }


    // handle card auth success
    private void handleCardAuthSuccess(NGAUserRegistrationResponse result) throws Throwable {
        Logger2.debug("NGA Card Auth - Result success--");
        // The response is passed on unchanged; inspecting it is left to observers.
        cardAuthResponseLiveData.post(result);
    }


    // handle failure
    private void handleCardAuthError(Throwable throwable) throws Throwable {
        // String concatenation turns a null message into the text "null" rather than failing.
        Logger2.error("NGA Card Auth -  Error exception--" + throwable.getMessage());
        postError(throwable, cardAuthErrorLiveData, "CardAuth");
    }


    // handle Card Number verified
    private void handleCardNumberVerified(NGAUserRegistrationResponse result) throws Throwable {
        Logger2.debug("CardNumber Verify - Result success");
        // The verification result goes straight to cardVerifyResponseLiveData with no checks here.
        cardVerifyResponseLiveData.post(result);
    }

    // handle Card Number validate/check error
    private void handleCardNumberError(Throwable throwable) throws Throwable {
        // Concatenating the throwable uses its toString, which includes the class name.
        Logger2.error("CardNumber Verify- Error Block--" + throwable);
        postError(throwable, cardTypeErrorLiveData, "CardType");
    }

    /**
     * Used as the doOnSubscribe hook in disableCustomerSecurity. The throws clause matches the
     * RxJava 3 Consumer and Action signatures, which the other handlers also follow.
     */
    private static void acceptDisposable(Disposable disposable) throws Throwable {
    }

    private static void onDisableComplete() throws Throwable {
    }

    // handle Disable Sec Switch success
    private void handleDisableEvnoRenResponse(RetrieveEvnoRenResponse result) throws Throwable {
        // Posts to the same stream as the other switch calls.
        evnoRenResponseLiveData.post(result);
    }

    private void handleDisableError(Throwable throwable) throws Throwable {
        // Logged at debug level before being turned into an error code.
        Logger2.debug("NGA Security Switch - Error Block--" + throwable);
        postEvnoRenError(throwable);
    }


    private void handleUnblockEvnoRenResponse(RetrieveEvnoRenResponse result) throws Throwable {
        // Used only by unblockDigitalTransaction.
        evnoRenResponseLiveData.post(result);
    }





    /**
     *
     * Format date String, from input fmt to output fmt
     *
     */
    public String formatDate(String sourceDate, String toFormat, String fromFormat) {
        // The target pattern comes before the source pattern in the parameters. For example,
        // fromFormat "yyyy-MM-dd" with toFormat "dd/MM/yyyy" reorders the fields. Both formats use
        // the default locale, so month names follow the device language.
        if (!TextUtils.isEmpty(sourceDate)) {
            DateFormat inputFormat = new SimpleDateFormat(fromFormat, Locale.getDefault());
            DateFormat outputFormat = new SimpleDateFormat(toFormat, Locale.getDefault());

            try {
                return outputFormat.format(inputFormat.parse(sourceDate));
            } catch (ParseException e) {
                // A parse failure prints the trace and then falls through to return "".
                e.printStackTrace();
            }

        }
        // Also returned for a null or empty source, so callers cannot tell an empty input from a
        // bad one.
        return "";
    }

    /*
     *
     * Deactivate a customer profile.
     *
     */
    public void deactivateCustomer() {
        // This sends the same request as disableCustomerSecurity but through a different api call.
        // Both post to evnoRenResponseLiveData, as unblockDigitalTransaction does, so
        // observers cannot tell which call produced a response.
        TokenRequest tokenRequest = new TokenRequest("evnoRen", "disableCustomerAuthentication",
        "/GMP/REST/globalMobile/api/uris.jws/v1/partyAuthentication/disable/customerAuthentication");
        // Uses the same function code as disableCustomerSecurity.
        tokenRequest.setFunctionCode("deActivateCustomer");

        // Added to the inherited composite disposable so the subscription is tracked with the view
        // model's others.
        getCompositeDisposable().add(api.retrieveEvnoRenForAccount(tokenRequest)
                .subscribeOn(SchedulerProvider.background())// background thread for Source
                .observeOn(SchedulerProvider.mainThread()) // foreground thread for Observer
                .subscribe(result -> handleEvnoRenResponse(result),
                        throwable -> postEvnoRenError(throwable)));
    }

    /**
     *
     *  Card number and card verification Method
     *
     */

    public void performCardAuth(CardVerificationRequest verificationRequest) {
        // Copies the id saved by the last error that carried one. Before any such error it is
        // null.
        verificationRequest.setControlFlowId(controlFlowId);

        // A callback API rather than a stream. It takes handlers for success, failure and a closed
        // MFA prompt, and nothing is added to the composite disposable.
        authService.submitUserRegistration(verificationRequest,

                result -> handleCardAuthSuccess(result),
                e -> handleCardAuthError(e),
                () -> handleMfaClosed()
        );
    }




    /**
     *
     * Fetch the verification methods for a card number
     *
     */
    public void retrieveCardVerificationMethods(String cardNumber) {

        NGAUserRegistrationRequest request =
                new NGAUserRegistrationRequest("evnoRen", "retrieveCrdDetails",
                        "/GMP/REST/globalMobile/api/uris.jws/v1/cards/types/verificationMethods/retrieve");

        request.setCardNumber(cardNumber);
        request.setReqParam(request);
        // Success goes to cardVerifyResponseLiveData, and failures go through postError to
        // cardTypeErrorLiveData.
        getCompositeDisposable().add(authService.registerNgaUser(request)
                .subscribeOn(SchedulerProvider.background())// background thread for Source
                .observeOn(SchedulerProvider.mainThread()) // foreground thread for Observer
                .subscribe(result -> handleCardNumberVerified(result),
                        e -> handleCardNumberError(e)));
    }


    // CUSTOMER METHOD - used to disable security switch
    public void disableCustomerSecurity() {
        // Built exactly like the request in deactivateCustomer, but sent through
        // api.disableEvnoRen. Its errors are logged before they are posted.
        TokenRequest tokenRequest = new TokenRequest("evnoRen", "disableCustomerAuthentication",
        "/GMP/REST/globalMobile/api/uris.jws/v1/partyAuthentication/disable/customerAuthentication");
        tokenRequest.setFunctionCode("deActivateCustomer");

        // doOnSubscribe sits upstream of subscribeOn, so it runs on the background scheduler.
        // doOnTerminate runs on the source's thread, before observeOn moves results to the main
        // thread.
        Disposable disposable =  api.disableEvnoRen(tokenRequest) // RetrieveEvnoRenResponse
                .doOnSubscribe(disposable1 -> acceptDisposable(disposable1))
                .doOnTerminate(() -> onDisableComplete())
                .subscribeOn(SchedulerProvider.background())// background thread for Source
                .observeOn(SchedulerProvider.mainThread()) // foreground thread for Observer
                .subscribe(result -> handleDisableEvnoRenResponse(result),
                        throwable -> handleDisableError(throwable));
        // Kept in the composite disposable like the other calls.
        getCompositeDisposable().add(disposable);
    }

    /**
     *
     * API for Security Switch - unblock digital transactions.
     *
     *
     */
    public void unblockDigitalTransaction() {
        // Targets the enable endpoint with function code "activateCustomer_V2", through
        // retrieveEvnoRenByCard.
        TokenRequest tokenRequest = new TokenRequest("evnoRen", "unblockDigitalTransaction",
        "/GMP/REST/globalMobile/api/uris.jws/v1/partyAuthentication/enable/customerAuthentication");
        tokenRequest.setFunctionCode("activateCustomer_V2");

        getCompositeDisposable().add(api.retrieveEvnoRenByCard(tokenRequest)
                .subscribeOn(SchedulerProvider.background())// background thread for Source
                .observeOn(SchedulerProvider.mainThread()) // foreground thread for Observer
                .subscribe(result -> handleUnblockEvnoRenResponse(result),
                        throwable -> postEvnoRenError(throwable)));
    }


    /**
     * The card was verified: the switch change that asked for card authentication is sent again
     * (unblock when digital transactions are blocked, else the block).
     */
    public void proceedAfterCardAuth() {
        // Sends unblockDigitalTransaction when digital transactions are blocked, and
        // deactivateCustomer otherwise. Both report on evnoRenResponseLiveData.
        if (identityServiceApi.isDigitalTransactionBlocked()) {
            unblockDigitalTransaction();
        } else {
            deactivateCustomer();
        }
    }

    // all kill flag
    public LiveEvent<Boolean> getAllKillSwitchFlag() {
        // Fires after content has been merged into contentMap.
        return allKillSwitchFlagLiveData;
    }

    // LiveData for NGAErrorCode
    public LiveEvent<NGAErrorCode> getCardAuthErrorLiveData() {
        // May deliver null when the failure had no proxy error code.
        return cardAuthErrorLiveData;
    }

    // LiveData for mfa closed
    public LiveEvent<Boolean> getMfaClosedLiveData() {
        return mfaClosedLiveData;
    }

    // getCardAuthResponseLiveData
    public LiveEvent<NGAUserRegistrationResponse> getCardAuthResponseLiveData() {
        return cardAuthResponseLiveData;
    }

    // LiveData for NGAErrorCode
    public LiveEvent<NGAErrorCode> getCardTypeErrorLiveData() {
        // May deliver null for the same reasons as the card auth error stream.
        return cardTypeErrorLiveData;
    }

    // getCardVerifyResponseLiveData
    public LiveEvent<NGAUserRegistrationResponse> getCardVerifyResponseLiveData() {
        return cardVerifyResponseLiveData;
    }

    // kill switch content
    public LiveEvent<KillSwitchContent> getKillSwitchLiveData() {
        // Delivers the parsed KillSwitch_100 texts.
        return killSwitchLiveData;
    }

    // staff flag
    public LiveEvent<Boolean> getStaffKillSwitchFlag() {
        return staffKillSwitchFlagLiveData;
    }


    // security switch error
    public LiveEvent<NGAErrorCode> getEvnoRenErrorLiveData() {
        // Shared by all three switch calls; a null value means no error code could be read.
        return evnoRenErrorLiveData;

    }

    public LiveEvent<RetrieveEvnoRenResponse> getEvnoRenResponseLiveData() {
        return evnoRenResponseLiveData;
    }


    // getEvnoRenMessageLiveData
    public LiveEvent<String> getEvnoRenMessageLiveData() {
        return evnoRenMessageLiveData;
    }

    /**
     * Check type of customer enablement behavior
     *
     * true translates to customer will see all kill switch
     *
     * @return true or false
     */
    public boolean isAllCustomerKillSwitchEnabled() {
        // Returns false when no remote config was supplied; otherwise the flag
        // "isAllCustomerKillSwitchModeEnabled" decides.
        if ((remoteConfig != null)) {
            // customer will see kill switch
            return remoteConfig.isEnabled("isAllCustomerKillSwitchModeEnabled");
        }
        return false;
    }

    /**
     * Check is staff customers exists, and check if customer is staff
     */
    public boolean isStaffCustomerKillSwitchEnabled() {
        // True only when the cached identity has the staff flag and remote config enables
        // "isStaffCustomerKillSwitchModeEnabled". A null cache or null config gives false.
        if (identityCache != null && identityCache.isStaffFlagSet()) {
            // check if staff flag is enabled, and kill switch for staff is enabled
            if (remoteConfig != null && remoteConfig.isEnabled("isStaffCustomerKillSwitchModeEnabled")) {
                return true;
            }
        }
        return false;
    }


    /**
     * A holder of twelve public, mutable strings taken from KillSwitch_100, with "" for missing
     * keys. It is a non-static inner class, so every instance keeps a reference to its enclosing
     * view model.
     */
    public class KillSwitchContent {
        public String title;
        public String description;
        public String notes;
        public String disableSubtitle;
        public String disableDescription;
        public String activeSubtitle;
        public String activeDescription;
        public String acknowledge;

        public String readMoreButton;
        public String notNowButton;
        public String activateButton;
        public String readMoreUrl;



        public KillSwitchContent(String title,
                          String desc,
                          String notes,
                          String disableSubtitle,
                          String disableDescription,
                          String activeSubtitle,
                          String activeDescription,
                          String acknowledge,
                          String readMoreButton,
                          String notNowButton,
                          String activateButton,
                          String readMoreUrl
                          ) {
            this.title = title;
            // The desc parameter fills the description field; every other parameter matches its
            // field name.
            this.description = desc;
            this.notes = notes;
            this.disableSubtitle = disableSubtitle;
            this.disableDescription = disableDescription;
            this.activeSubtitle = activeSubtitle;
            this.activeDescription = activeDescription;
            this.acknowledge = acknowledge;

            this.readMoreButton = readMoreButton;
            this.notNowButton = notNowButton;
            this.activateButton = activateButton;
            this.readMoreUrl = readMoreUrl;
        }

    } // end of KillSwitchContent class

}
