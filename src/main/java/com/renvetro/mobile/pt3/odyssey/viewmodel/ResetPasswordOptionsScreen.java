/*
 * Drives a user registration screen. At construction it loads display texts from the "prelogin"
 * content JSON into LiveEvent fields. It checks a user id and password locally against ordered
 * regex rules, checks user id availability and submits registration through AuthService, and
 * starts a device-binding consent request through IdentityServiceApi. Availability and
 * registration outcomes are posted as strings: "0000" for success, "" for a non-success reply, or
 * a mapped error message when the call fails. The rules come from the regex validation response
 * once setRegexValidationResponse is called and NGA is supported, and otherwise from RulesManager
 * config; the StorageSession stores carry controlFlowId and flags shared with other screens.
 */
package com.renvetro.mobile.pt3.odyssey.viewmodel;

import events.BusEvent;
import events.EventBus;
import common.LiveEvent;
import common.SchedulerProvider;

import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.common.error.ModuleException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.renvetro.mobile.pt3.odyssey.model.NGARegexValidationResponse;
import com.renvetro.mobile.pt3.odyssey4.auth.model.MASFlowType;
import com.renvetro.mobile.pt3.services.identity.model.EnrollmentConsentRequest;
import com.renvetro.mobile.pt3.services.identity.model.Modality;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FlashGeneralRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FlashGeneralResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FlashPasswordReg;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.UserRegistrationFragmentViewModel;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.ralvirio.mobile.domain_common.common.model.NGAErrorCode;
import com.ralvirio.mobile.domain_common.common.model.payment.FlashUserIdReg;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import accessibility.AccessibilityHelper;
import app.analytics2.AnalyticsTracker;
import auth.api.AuthService;
import app.content.ContentApi;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.identity.IdentityServiceApi;
import app.identity2.IdentityCache;
import io.reactivex.rxjava3.observers.DisposableObserver;
import app.logging2.Logger2;
import login.service.LoginService;
import app.auth.api.MasAuthManager;
import app.selection2.AuthResponse;
import rules.RulesManager;
import schedulers.IoScheduler;
import app.api.ServiceApi;
import app.servicing.ServicingEventRepository;
import app.bridge.StorageSession;

/**
 * Calls such as masAuthManager, serviceApi, getCompositeDisposable, setIsLoading, isNgaSuccess,
 * getErrorMessage3, initNga and handlePreloginContent are not declared here, so they come from
 * UserRegistrationFragmentViewModel; the constructor feeds that base class through its setters
 * before loading any content.
 */
public class ResetPasswordOptionsScreen extends UserRegistrationFragmentViewModel
{
    private ContentApi contentRepository;
    private RulesManager preLoginConfig;
    /**
     * Posted once, from the prelogin content callback; observers get nothing if that content fails
     * to load or its Userregistration_210 section is absent.
     */
    private LiveEvent<RegistrationTexts> registrationTexts = new LiveEvent<>();
    private LiveEvent<SignonPlaceholders> signonPlaceholders = new LiveEvent<>();
    /**
     * Receives "0000" when the availability reply passes isNgaSuccess, "" when it does not, or the
     * text from getErrorMessage3 when the call itself fails, so observers branch on the value
     * alone.
     */
    private LiveEvent<String> userIdAvailability = new LiveEvent<>();
    /**
     * Uses the same three-way scheme as userIdAvailability, but for the registration call; MFA
     * dismissal is reported on mfaClosed instead.
     */
    private LiveEvent<String> registerResult = new LiveEvent<>();
    protected LiveEvent<FlashGeneralResponse> registerResponse = new LiveEvent<>();
    protected LiveEvent<NGAErrorCode> errorCode = new LiveEvent<>();
    private EventBus eventBus;
    protected LiveEvent<Boolean> mfaClosed = new LiveEvent<>();
    private LiveEvent<String> doneLabel = new LiveEvent<>();
    private LiveEvent<LearnMoreContent> learnMoreContent = new LiveEvent<>();
    /**
     * Set only through setResetUi; when it is true, resetUiIfNeeded posts the flashResetUI bus
     * event.
     */
    private boolean resetUi = false;
    /**
     * Becomes true only when the content carries a non-empty T&C link variant of the Desc3 text;
     * it stays false until the content callback has run.
     */
    private boolean hasTncLink = false;
    /**
     * Both card-activation flags are read once in the constructor and decide which content section
     * supplies the sign-on button text.
     */
    private final boolean isFromMasCardActivation;
    private final boolean isFromAddCvvCardActivation;

    /**
     * The same AuthService instance that is handed to the base class; availability checks and
     * registration submits go through it.
     */
    private AuthService flashApi;
    private StorageSession sessionManager;
    /**
     * Its isEnabled result decides whether sign-on placeholders are built from content at all.
     */
    private AccessibilityHelper featureFlags;
    protected ErrorHandler errorHandler;

    private Gson gson;
    /**
     * Bound from the view; submitRegistration treats an unset (null) value as false.
     */
    public ObservableField<Boolean> eStatementEnrollment = new ObservableField<>();
    /**
     * Carries the bind result string on success and "" on most failures, so the same event reports
     * both outcomes.
     */
    private LiveEvent<String> errorMessage = new LiveEvent<>();
    private LiveEvent<Boolean> stateFlag = new LiveEvent<>();
    /**
     * Null until setRegexValidationResponse is called; while it is null, both rule lookups fall
     * back to config rules.
     */
    private NGARegexValidationResponse regexValidationResponse;
    /**
     * Checked for null before every Oblavo check in this class.
     */
    private IdentityServiceApi authManager;

    /**
     * The order of steps matters: fields and base setters are assigned first, because
     * loadPreLoginContent, parseDefaultErrorContent and initNgaIfNeeded run right after and depend
     * on them. The card-activation flags are read last.
     */
    public ResetPasswordOptionsScreen(AuthService authService, StorageSession sessionManager, ContentApi contentRepository, IKeyValueStore keyValueStore, Gson gson, FingerprintAuthenticator fingerprintAuthenticator, RulesManager settings, FingerprintDBHelper dbHelper, LoginService loginService, AnalyticsTracker analyticsTracker, EventBus eventBus, ServiceApi serviceApi, ErrorHandler errorHandler, IdentityServiceApi identityServiceApi, IdentityCache identityCache, AccessibilityHelper accessibilityHelper, ServicingEventRepository servicingEventRepository, MasAuthManager masAuthManager)
    {
        super(authService, sessionManager, contentRepository, keyValueStore, gson, fingerprintAuthenticator, settings, dbHelper, loginService, analyticsTracker, eventBus, identityServiceApi, identityCache, servicingEventRepository);
        this.flashApi = authService;
        this.preLoginConfig = settings;
        this.contentRepository = contentRepository;
        this.eventBus = eventBus;
        this.sessionManager = sessionManager;
        this.errorHandler = errorHandler;
        this.featureFlags = accessibilityHelper;
        this.gson = gson;
        this.authManager = identityServiceApi;
        setSessionManager(sessionManager);
        setEligibilityChecker(serviceApi);
        setOnboardingState(authService);
        setRemoteConfig(settings);
        setErrorHandler(this.errorHandler);

        loadPreLoginContent();
        parseDefaultErrorContent();
        initNgaIfNeeded();
        setAnalyticsTracker(masAuthManager);
        // blockingGet makes the constructor wait on the key-value store. The flag is true only for
        // the exact string "true", and the default "false" applies when the key is absent.
        isFromMasCardActivation = ((String) keyValueStore.retrieveString("isFromMASCardActivation", "false").blockingGet()).equals("true");
        isFromAddCvvCardActivation = ((String) keyValueStore.retrieveString("isFromAddCvvCardActivation", "false").blockingGet()).equals("true");
    }

    /**
     * Subscribes to the "prelogin" content JSON and fills each LiveEvent from its section in
     * onNext. Each callback disposes the observer, so only the first emission is handled. An
     * error, or an exception thrown by the fetch, leaves every text event unposted.
     */
    private void loadPreLoginContent()
    {
        try
        {
            final String preLoginContentString = "prelogin";

            contentRepository.fetchJson(preLoginContentString).subscribe(new DisposableObserver<JSONObject>()
            {
                @Override
                public void onNext(JSONObject preLoginContentObject)
                {
                    try
                    {
                        if (preLoginContentObject != null)
                        {
                            // getJSONObject throws JSONException when the section is absent. The
                            // throw jumps to the catch below and skips every later section,
                            // including the call to handlePreloginContent, so a missing section
                            // never reaches the null check.
                            final JSONObject registrationContentObject = preLoginContentObject.getJSONObject("Userregistration_210");
                            if (registrationContentObject != null)
                            {
                                JSONObject userregistrationContent = preLoginContentObject.getJSONObject("Userregistration_210");

                                // isNull is true both for a missing key and for a JSON null, so
                                // either case yields "" and getString is never reached for it.
                                final String title = userregistrationContent.isNull("Txt_Userregistration_210_Title") ? "" : userregistrationContent.getString("Txt_Userregistration_210_Title");
                                final String usernameLabel = userregistrationContent.isNull("Txt_Userregistration_UserID") ? "" : userregistrationContent.getString("Txt_Userregistration_UserID");
                                // The label and the placeholder read the same key, so they always
                                // hold the same text; the password pair and the confirm-password
                                // pair work the same way.
                                final String usernamePlaceHolder = userregistrationContent.isNull("Txt_Userregistration_UserID") ? "" : userregistrationContent.getString("Txt_Userregistration_UserID");
                                final String passwordLabel = userregistrationContent.isNull("Txt_Userregistration_210_Password") ? "" : userregistrationContent.getString("Txt_Userregistration_210_Password");
                                final String passwordPlaceHolder = userregistrationContent.isNull("Txt_Userregistration_210_Password") ? "" : userregistrationContent.getString("Txt_Userregistration_210_Password");
                                final String rePasswordLabel = userregistrationContent.isNull("Txt_Userregistration_210_ConfPassword") ? "" : userregistrationContent.getString("Txt_Userregistration_210_ConfPassword");
                                final String rePasswordPlaceHolder = userregistrationContent.isNull("Txt_Userregistration_210_ConfPassword") ? "" : userregistrationContent.getString("Txt_Userregistration_210_ConfPassword");
                                final String registerLabel = userregistrationContent.isNull("Lbl_Userregistration_210_Reg") ? "" : userregistrationContent.getString("Lbl_Userregistration_210_Reg");
                                final String passwordMismatchMessage = userregistrationContent.isNull("Txt_PasswordMismatch") ? "" : userregistrationContent.getString("Txt_PasswordMismatch");
                                final String sensitiveValuesMismatchMessage = userregistrationContent.isNull("Txt_SensitiveValueMismatch") ? "" : userregistrationContent.getString("Txt_SensitiveValueMismatch");
                                final String userIdAvailableText = userregistrationContent.isNull("Lbl_UserIDAvailableText") ? "" : userregistrationContent.getString("Lbl_UserIDAvailableText");
                                final String sameCredentialError = userregistrationContent.isNull("Err_UsernamePasswordSame") ? "" : userregistrationContent.getString("Err_UsernamePasswordSame");
                                final String learnMoreLabel = userregistrationContent.isNull("Txt_Signon_learnmore") ? "" : userregistrationContent.getString("Txt_Signon_learnmore");
                                String registrationUserDesc2 = "";
                                // Desc2 uses the V2 text when the MAS flow is supported, the V1
                                // text when the flow is only required, and stays "" when it is
                                // neither.
                                if (masAuthManager.isSupported(MASFlowType.OTHERS))
                                {
                                    registrationUserDesc2 = userregistrationContent.isNull("Txt_Userregistration_210_Desc2_V2") ? "" : userregistrationContent.getString("Txt_Userregistration_210_Desc2_V2");
                                }
                                else if (masAuthManager.isRequired(MASFlowType.OTHERS))
                                {
                                    registrationUserDesc2 = userregistrationContent.isNull("Txt_Userregistration_210_Desc2_V1") ? "" : userregistrationContent.getString("Txt_Userregistration_210_Desc2_V1");

                                }


                                RegistrationTexts registrationTextsTmp = new RegistrationTexts(title, usernameLabel, usernamePlaceHolder, passwordLabel, passwordPlaceHolder, rePasswordLabel, rePasswordPlaceHolder, registerLabel, passwordMismatchMessage, sensitiveValuesMismatchMessage, userIdAvailableText, sameCredentialError, learnMoreLabel, registrationUserDesc2);
                                registrationTexts.setValue(registrationTextsTmp);
                                String desc4 = userregistrationContent.isNull("Txt_Userregistration_210_Desc4") ? "" : userregistrationContent.getString("Txt_Userregistration_210_Desc4");
                                String TNCLabel = userregistrationContent.isNull("Lbl_Userregistration_210_TNC") ? "" : userregistrationContent.getString("Lbl_Userregistration_210_TNC");
                                String estatementLabel = userregistrationContent.isNull("Txt_Userregistration_210_estatement") ? "" : userregistrationContent.getString("Txt_Userregistration_210_estatement");
                                String desc5 = userregistrationContent.isNull("Txt_Userregistration_210_Desc5") ? "" : userregistrationContent.getString("Txt_Userregistration_210_Desc5");
                                String Reg_Btn_Label = userregistrationContent.isNull("Lbl_Userregistration_210_Reg") ? "" : userregistrationContent.getString("Lbl_Userregistration_210_Reg");

                                // has guards optString, so an absent key yields "".
                                String closeLabel = userregistrationContent.has("Lbl_PDF_Close") ? userregistrationContent.optString("Lbl_PDF_Close") : "";
                                String desc3 = "";

                                // The T&C link variant wins when it is present and non-empty, and
                                // only that case sets hasTncLink. Otherwise the plain Desc3 text
                                // is used, and optString falls back to "" if that key is absent
                                // too.
                                if (userregistrationContent.has("Txt_Userregistration_210_Desc3_t&CLink"))
                                {
                                    desc3 = userregistrationContent.optString("Txt_Userregistration_210_Desc3_t&CLink");
                                    hasTncLink = !TextUtils.isEmpty(desc3);
                                }

                                if (TextUtils.isEmpty(desc3))
                                {
                                    desc3 = userregistrationContent.optString("Txt_Userregistration_210_Desc3");
                                }
                                // termsContent is a plain field, not a LiveEvent, so
                                // getTermsContent returns null until this line has run. Callers
                                // must wait for registrationTexts or a later event before reading
                                // it.
                                termsContent = new TermsContent(estatementLabel, desc3, Reg_Btn_Label, desc5, desc4, TNCLabel, closeLabel);

                                String bottom_Desc = userregistrationContent.isNull("Txt_BottomDescLabel") ? "" : userregistrationContent.getString("Txt_BottomDescLabel");
                                bottomDescription.setValue(bottom_Desc);
                            }
                            // This section supplies only the done label; like the sections above,
                            // it must exist or parsing stops here.
                            final JSONObject passwordDoneContentObject = preLoginContentObject.getJSONObject("Password_700");
                            if (passwordDoneContentObject != null)
                            {
                                String done = preLoginContentObject.getJSONObject("Password_700").isNull("Lbl_done") ? "" : preLoginContentObject.getJSONObject("Password_700").getString("Lbl_done");
                                doneLabel.setValue(done);
                            }
                            final JSONObject learnMoreContentObject = preLoginContentObject.getJSONObject("LearnMore_100");
                            if (null != learnMoreContentObject)
                            {
                                final String learnMoreTitle = learnMoreContentObject.isNull("Txt_LearnMore_100_Title") ? "" : learnMoreContentObject.getString("Txt_LearnMore_100_Title");
                                final String learnMoreDesc1 = learnMoreContentObject.isNull("Txt_LearnMore_100_Desc1") ? "" : learnMoreContentObject.getString("Txt_LearnMore_100_Desc1");
                                // Same null rule as the lines above, written with the condition
                                // inverted: a null or missing Desc2 gives "".
                                final String learnMoreDesc2 = !learnMoreContentObject.isNull("Txt_LearnMore_100_Desc2") ? learnMoreContentObject.getString("Txt_LearnMore_100_Desc2") : "";
                                learnMoreContent.setValue(new LearnMoreContent(learnMoreTitle, learnMoreDesc1, learnMoreDesc2));
                            }
                            // Unlike the earlier sections, this block uses optJSONObject, which
                            // returns null for an absent section. A missing Signon_210 or button
                            // section only leaves those placeholder fields null, and the event is
                            // still posted.
                            if (featureFlags.isEnabled())
                            {
                                SignonPlaceholders signonPlaceholders = new SignonPlaceholders();
                                JSONObject signsonContent = preLoginContentObject.optJSONObject("Signon_210");

                                if (signsonContent != null)
                                {
                                    signonPlaceholders = signonPlaceholders.setField1Placeholder(signsonContent.optString("Txt_SensitiveField1Placeholder"))
                                            .setField2Placeholder(signsonContent.optString("Txt_SensitiveField2Placeholder"))
                                            .setConfirmField2Placeholder(signsonContent.optString("Txt_ConfirmSensitiveField2Placeholder"))
                                            .setCloseLabel(signsonContent.optString("Txt_Close"))
                                            .setButtonLoader(signsonContent.optString("Txt_ButtonLoader"));
                                }

                                final JSONObject buttonContent;

                                // Either card-activation flag switches the button text to the MAS
                                // registration section; otherwise the standard registration
                                // section supplies it.
                                if (isFromMasCardActivation || isFromAddCvvCardActivation)
                                {
                                    buttonContent = preLoginContentObject.optJSONObject("UserregistrationMAS_200");
                                }
                                else
                                {
                                    buttonContent = preLoginContentObject.optJSONObject("Userregistration_200");
                                }

                                if (buttonContent != null)
                                {
                                    signonPlaceholders = signonPlaceholders.setButton(buttonContent.optString("Txt_Button"));
                                }
                                // The local variable shadows the field of the same name, so the
                                // field must be reached through ResetPasswordOptionsScreen.this to
                                // post the built placeholders.
                                ResetPasswordOptionsScreen.this.signonPlaceholders.setValue(signonPlaceholders);
                            }
                            // Runs only after every section above has parsed without a
                            // JSONException, and it receives the whole prelogin object.
                            handlePreloginContent(preLoginContentObject);
                        }
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                    // Disposing after the first onNext stops any later emission from overwriting
                    // the texts.
                    dispose();
                }

                @Override
                public void onError(Throwable e)
                {
                    // Errors are dropped without posting, so observers keep whatever they had
                    // before.
                    dispose();
                }

                @Override
                public void onComplete()
                {
                    dispose();
                }
            });
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        catch (CitiContentException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Reads controlFlowId from the flow store, not the session store that the other requests use,
     * and falls back to "" when the value is missing or not a String. It then binds the device.
     * The subscription is added to the base class's composite disposable, and its outcome lands in
     * onVerificationSuccess or onVerificationError.
     */
    public void startOblavoRegistration()
    {
        Object controlFlowIdObject = sessionManager.getFlowStore().getItem("controlFlowId");
        String controlFlowId = controlFlowIdObject instanceof String ? (String) controlFlowIdObject : "";
        EnrollmentConsentRequest enrollmentConsentRequest = new EnrollmentConsentRequest("", Modality.NONE, "BIND_ENROLL", controlFlowId);
        // The request defaults to flow type "BIND_ENROLL" with Modality.NONE and switches to
        // "OBLAVO_REG" only when Oblavo is enabled.
        if (authManager != null && authManager.isOblavoEnabled())
        {
            enrollmentConsentRequest.setFlowType("OBLAVO_REG");
            enrollmentConsentRequest.setOblavoFlow(true);
        }
        getCompositeDisposable().add(authManager.bindDevice(enrollmentConsentRequest).subscribe(this::onVerificationSuccess, this::onVerificationError));
    }

    /**
     * Posts the response's result string on errorMessage, the same event that failures use, so
     * observers tell the outcomes apart by value.
     */
    private void onVerificationSuccess(final AuthResponse authResponse) throws Throwable
    {
        errorMessage.setValue(authResponse.getResult());
    }

    /**
     * Holds the same value as the default flow type placed in the consent request.
     */
    public final String bindEnrollType = "BIND_ENROLL";

    /**
     * With Oblavo enabled, a Oblavo cancel or an idVerificationRequired error ends silently
     * with no event posted. Every other failure posts "" on errorMessage.
     */
    private void onVerificationError(Throwable throwable) throws Throwable
    {
        if (authManager != null && authManager.isOblavoEnabled())
        {
            if (throwable instanceof ModuleException)
            {
                if ("JWT_OTP_CANCEL_OBLAVO".equals(((ModuleException) throwable).getCode()))
                {
                    return;
                }
            }

            if (throwable instanceof ApplicationException)
            {
                if ("idVerificationRequired".equals(((ApplicationException) throwable).getCode()))
                {
                    return;
                }
            }
        }

        errorMessage.setValue("");
    }

    /**
     * All three session keys are written only when Oblavo is enabled and a session store exists.
     */
    public void markOblavoRegFlow()
    {
        if (authManager != null && authManager.isOblavoEnabled())
        {
            if (sessionManager != null && sessionManager.getSessionStore() != null)
            {
                sessionManager.getSessionStore().putItem("OBLAVO_PASSED_BY", "OBLAVO_REG");
                sessionManager.getSessionStore().putItem("idVerificationStatus", "INITIATE");
                sessionManager.getSessionStore().putItem("OBLAVO_REG_FLOW", Boolean.TRUE);
            }
        }
    }

    /**
     * Removes the flag that isCalledByPreCardActive reads, so afterwards that method returns
     * false. The session store must not be null here.
     */
    public void clearPreCardActive()
    {
        this.sessionManager.getSessionStore().deleteItem("isCalledByPreCardActive");
    }

    /**
     * Runs the base class's NGA initialisation again with serviceApi; the constructor only does
     * this through initNgaIfNeeded.
     */
    public void refreshFlashRegistration()
    {
        initNga(serviceApi);
    }

    /**
     * Builds the availability request, adds controlFlowId when the session store holds it as a
     * String, and sends the call on the io scheduler. Results are observed on the main thread so
     * the handlers can call setValue on LiveEvents.
     */
    public void checkUserIdAvailability(String userId)
    {
        FlashGeneralRequest flashGeneralRequest = createAvailabilityRequest();

        Object controlFlowIdObject = sessionManager.getSessionStore().getItem("controlFlowId");
        if (controlFlowIdObject instanceof String)
            flashGeneralRequest.controlFlowId = (String) controlFlowIdObject;
        // A null or empty userId is sent as "", so userName is never null in the request.
        if (TextUtils.isEmpty(userId))
        {
            flashGeneralRequest.userName = "";
        }
        else
        {
            flashGeneralRequest.userName = userId;
        }
        flashGeneralRequest.referenceCategory = Constants.OdysseyConstants.vUserSignupEvent;

        Logger2.debug("FlashJob---doFlashUserAvailabilityCheck--");
        getCompositeDisposable().add(flashApi.sendFlashGeneralRequest(flashGeneralRequest).subscribeOn(IoScheduler.io()).observeOn(SchedulerProvider.mainThread()).subscribe(this::onAvailabilityResponse, this::onAvailabilityError));

    }

    /**
     * isNgaSuccess decides between "0000" and "". The reply's error data is only logged, never
     * shown, so a non-success reply gives observers no message text.
     */
    private void onAvailabilityResponse(ApiResponseWrapper proxyResponseWrapper) throws Throwable
    {

        Logger2.debug("FlashJob--proxyResponseWrapper.getRs().getSuccess()--" + proxyResponseWrapper.getResponse().getSuccess());

        if (isNgaSuccess(proxyResponseWrapper))
        {
            userIdAvailability.setValue("0000");
        }
        else
        {
            userIdAvailability.setValue("");
            Logger2.error("FlashJob--flashCall() - fail : " + proxyResponseWrapper.getResponse().getErrorData());
        }

    }

    /**
     * getErrorMessage3 turns the throwable into display text and posts it on the same event as the
     * success code. Any value other than "0000" or "" therefore means the call itself failed.
     */
    private void onAvailabilityError(Throwable e) throws Throwable
    {
        Logger2.error("FlashJob--doFlashUserAvailabilityCheck()- Error Block--" + e.getMessage());
        userIdAvailability.setValue(getErrorMessage3(e));
    }

    /**
     * The user id goes into encryptedUserName exactly as given. The password is encrypted twice:
     * once by masAuthManager for the MAS flow and once by serviceApi. The loading indicator is
     * switched on here, and each of the three register callbacks switches it off.
     */
    public void submitRegistration(String userId, String password)
    {
        FlashGeneralRequest flashGeneralRequest = createRegisterRequest();
        Object controlFlowIdObject = sessionManager.getSessionStore().getItem("controlFlowId");
        if (controlFlowIdObject instanceof String)
        {
            flashGeneralRequest.controlFlowId = (String) controlFlowIdObject;
        }
        flashGeneralRequest.encryptedUserName = userId;
        flashGeneralRequest.encryptedStrongPassword = masAuthManager.encryptPassword(password, MASFlowType.OTHERS);
        flashGeneralRequest.encryptedPassword = serviceApi.encryptValue(password, false);
        // An unset ObservableField returns null, which is treated as false instead of being
        // unboxed.
        flashGeneralRequest.eStatementEnrollmentFlag = eStatementEnrollment.get() == null ? false : eStatementEnrollment.get().booleanValue();
        setIsLoading(true);
        callFlashRegister(flashGeneralRequest);
    }

    /**
     * A protected hook, so subclasses can send the request another way. sendFlashGeneral takes
     * separate success, error and MFA-closed callbacks instead of returning a stream.
     */
    protected void callFlashRegister(FlashGeneralRequest flashGeneralRequest)
    {
        flashApi.sendFlashGeneral(flashGeneralRequest, this::onRegisterSuccess, this::onRegisterError, this::onMfaClosed);
    }

    /**
     * A success reply that fails isNgaSuccess still posts "" here, not an error message.
     */
    private void onRegisterSuccess(ApiResponseWrapper proxyResponseWrapper) throws Throwable
    {
        Logger2.error("FlashJob--doFlashUserRegister SUCCESS");
        setIsLoading(false);

        if (isNgaSuccess(proxyResponseWrapper))
        {
            registerResult.setValue("0000");
        }
        else
        {
            registerResult.setValue("");
        }
    }

    private void onRegisterError(Throwable e) throws Throwable
    {
        setIsLoading(false);
        Logger2.error("FlashJob--doFlashUserRegister Error exception----" + e.getMessage());
        registerResult.setValue(getErrorMessage3(e));
    }

    /**
     * Turns off loading and posts TRUE on mfaClosed; registerResult is not posted, so observers
     * must watch both events to see how a submit ended.
     */
    private void onMfaClosed() throws Throwable
    {
        setIsLoading(false);
        Logger2.error("FlashJob--doFlashUserRegister Error mfa closed");
        mfaClosed.setValue(Boolean.TRUE);
    }

    public LiveEvent<SignonPlaceholders> getSignonPlaceholders()
    {
        return signonPlaceholders;
    }

    public LiveEvent<String> getErrorMessage()
    {
        return errorMessage;
    }

    public LiveEvent<LearnMoreContent> getLearnMoreContent()
    {
        return learnMoreContent;
    }

    public LiveEvent<Boolean> getMfaClosed()
    {
        return mfaClosed;
    }

    public TermsContent getTermsContent()
    {
        return termsContent;
    }

    /**
     * Declared after its getter but assigned only in the content callback, so it is null until the
     * content arrives.
     */
    private TermsContent termsContent;

    public LiveEvent<RegistrationTexts> getRegistrationTexts()
    {
        return registrationTexts;
    }

    /**
     * Every availability check uses this fixed operation id and endpoint path; subclasses can
     * override this method to change them.
     */
    protected FlashGeneralRequest createAvailabilityRequest()
    {
        return new FlashGeneralRequest("idBasedRegFUIP", "retreiveUserName", "/GMP/REST/globalMobile/api/uris.jws/v1/security/onlineBanking/userNames/availability/retrieve");
    }

    /**
     * Chooses the V2 operation and NGA path when masAuthManager.isSupported(MASFlowType.OTHERS) is
     * true, and the older registration path otherwise. The same check chooses the V2 description
     * text in loadPreLoginContent.
     */
    protected FlashGeneralRequest createRegisterRequest()
    {
        String operationId;
        String endPointUrl;
        boolean isMasRequired = masAuthManager.isSupported(MASFlowType.OTHERS);
        if (isMasRequired)
        {
            operationId = "apiRegistrationV2";
            endPointUrl = "/GMP/REST/globalMobile/api/uris.jws/openapi/v1/security/onlineBanking/userNames/registrations/nga";
        }
        else
        {
            operationId = "apiRegistration";
            endPointUrl = "/GMP/REST/globalMobile/api/uris.jws/v1/security/onlineBanking/userNames/registrations";
        }
        FlashGeneralRequest flashRegisterRequest = new FlashGeneralRequest("idBasedRegFUIP", operationId, endPointUrl);
        flashRegisterRequest.referenceCategory = Constants.OdysseyConstants.vUserSignupEvent;
        return flashRegisterRequest;
    }

    public LiveEvent<String> getRegisterResult()
    {
        return registerResult;
    }

    public LiveEvent<String> getUserIdAvailability()
    {
        return userIdAvailability;
    }

    public LiveEvent<NGAErrorCode> getErrorCode()
    {
        return errorCode;
    }

    public LiveEvent<FlashGeneralResponse> getRegisterResponse()
    {
        return registerResponse;
    }

    public LiveEvent<String> getDoneLabel()
    {
        return doneLabel;
    }

    public LiveEvent<Boolean> getStateFlag()
    {
        return stateFlag;
    }

    private boolean isResetUi()
    {
        return resetUi;
    }

    /**
     * Uses the rules from the NGA response only when NGA is supported and a response has been set.
     * Otherwise it reads the config rules, which can be null.
     */
    private List<FlashPasswordReg> getPasswordRules()
    {
        if (isNgaSupported() && regexValidationResponse != null)
        {
            return getFlashPasswordRegs(regexValidationResponse);
        }
        else
        {
            return getPasswordRulesFromConfig();
        }
    }

    /**
     * Walks the rules in list order and returns the message of the first rule the input breaks. It
     * returns "" when every rule passes, when there are no rules, or when the rules are null.
     * Rules with an empty regex, or with a type other than "1" or "2", are skipped. String.matches
     * requires the whole input to match. Example: a type "1" rule with regex [A-Za-z0-9]{8,}
     * rejects "abc" and returns that rule's message.
     */
    public String validatePassword(String data)
    {
        List<FlashPasswordReg> flashPasswordRegs = getPasswordRules();
        if (null == flashPasswordRegs)
            return "";

        for (int i = 0; i < flashPasswordRegs.size(); i++)
        {
            FlashPasswordReg rule = flashPasswordRegs.get(i);
            String regex = rule.getValue();
            String type = rule.getRuleType();
            if (!TextUtils.isEmpty(regex))
            {
                // rule type "1": the input must match; rule type "2": the input must not match
                if (TextUtils.equals(type, "1")
                        && !data.matches(regex))
                {
                    // When the rule has a key, the message is looked up under "Flash_Reg_FUIP_"
                    // plus that key, with the label passed along; a key "minLen", for example,
                    // gives "Flash_Reg_FUIP_minLen". Without a key, the label itself is returned.
                    if (!TextUtils.isEmpty(rule.getKey()))
                    {
                        String ruleKey = "Flash_Reg_FUIP_" + rule.getKey();
                        return errorHandler.getErrorMessage(ruleKey, rule.getLabel());
                    }
                    return rule.getLabel();

                }
                else if (TextUtils.equals(type, "2")
                        && data.matches(regex))
                {
                    if (!TextUtils.isEmpty(rule.getKey()))
                    {
                        String ruleKey = "Flash_Reg_FUIP_" + rule.getKey();
                        return errorHandler.getErrorMessage(ruleKey, rule.getLabel());
                    }
                    return rule.getLabel();

                }
            }
        }

        return "";
    }

    /**
     * Returns null when the passwordReg rule value is not a JSONArray. Otherwise it returns one
     * rule per readable entry, and an empty array gives an empty list. An entry that is not an
     * object is logged and skipped, so later rules keep their relative order but shift position.
     */
    protected List<FlashPasswordReg> getPasswordRulesFromConfig()
    {
        List<FlashPasswordReg> passwordRules = new ArrayList<>();
        if (preLoginConfig.getRuleValue("preLoginFlash", "passwordReg") instanceof JSONArray)
        {
            JSONArray rulesArray = (JSONArray) preLoginConfig.getRuleValue("preLoginFlash", "passwordReg");
            if (null != rulesArray && rulesArray.length() > 0)
            {
                for (int i = 0; i < rulesArray.length(); i++)
                {
                    try
                    {
                        JSONObject ruleObject = rulesArray.getJSONObject(i);

                        // isNull covers both an absent field and a JSON null, so a missing key,
                        // label or value becomes "" and that rule is then skipped by the
                        // validators when its value is empty.
                        String key = ruleObject.isNull("key") ? "" : ruleObject.optString("key");
                        String label = ruleObject.isNull("label") ? "" : ruleObject.optString("label");
                        String value = ruleObject.isNull("value") ? "" : ruleObject.optString("value");
                        String type = "";
                        if (!ruleObject.isNull("ruleType"))
                        {
                            type = ruleObject.optString("ruleType");
                        }
                        FlashPasswordReg flashPasswordReg = new FlashPasswordReg(key, label, value, type);
                        passwordRules.add(flashPasswordReg);
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                        Logger2.error("TestFlash---get error while parsing the rule");
                    }
                }
            }
        }
        else
        {
            return null;
        }

        return passwordRules;
    }

    public LiveEvent<String> getBottomDescription()
    {
        return bottomDescription;
    }

    /**
     * Field initialisers run before the constructor body, whatever their position in the class, so
     * this event already exists when the content callback posts to it.
     */
    private LiveEvent<String> bottomDescription = new LiveEvent<>();

    public NGARegexValidationResponse getRegexValidationResponse()
    {
        return regexValidationResponse;
    }

    /**
     * Looks up the regex named by regexType in the preLoginFlash config and returns "" when it is
     * absent or not a String; Pattern.compile throws PatternSyntaxException for an invalid
     * pattern. For parenthesisRegX it returns the first whole match that contains "http". For
     * bracketRegX it returns capture group 1 of the first match; for example, with a pattern
     * \[(.*?)\] and the input "see [Terms]", it returns "Terms". Any other type, or no match,
     * gives "".
     */
    public String extractRegexGroup(String input, String regexType)
    {
        Object regex = preLoginConfig.getConfigValue("preLoginFlash", regexType);

        if (!(regex instanceof String))
        {
            return "";
        }

        Pattern pattern = Pattern.compile((String) regex);
        Matcher matcher = pattern.matcher(input);

        switch (regexType)
        {
            case "parenthesisRegX":
                while (matcher.find())
                {
                    String found = matcher.group();
                    if (found.contains("http"))
                    {
                        // Returns the match just found, not a later one; the loop keeps searching
                        // only past matches that lack "http".
                        return matcher.group();
                    }
                }
                break;
            case "bracketRegX":
                if (matcher.find())
                {
                    return matcher.group(1);
                }
                break;
        }

        return "";
    }

    /**
     * Returns the first whole match of the configured combined pattern, or "" when the pattern is
     * not a String or nothing matches.
     */
    public String extractBracketOrParenthesis(String input)
    {
        Object regex = preLoginConfig.getConfigValue("preLoginFlash", "bracketAndParenthesisRegX");

        if (!(regex instanceof String))
        {
            return "";
        }

        Pattern pattern = Pattern.compile((String) regex);
        Matcher matcher = pattern.matcher(input);

        if (matcher.find())
        {
            return matcher.group();
        }

        return "";
    }

    /**
     * Applies the same first-failure scheme as validatePassword to the user id rules: type "1"
     * rules must match, type "2" rules must not match, and a rule key switches the message to the
     * errorHandler lookup.
     */
    public String validateUserId(String data)
    {
        List<FlashUserIdReg> flashUserIdRegs = getUserIdRules();
        if (null == flashUserIdRegs)
            return "";
        for (int i = 0; i < flashUserIdRegs.size(); i++)
        {
            FlashUserIdReg rule = flashUserIdRegs.get(i);
            String regex = rule.getValue();
            String type = rule.getRuleType();
            if (!TextUtils.isEmpty(regex))
            {
                if (TextUtils.equals(type, "1")
                        && !data.matches(regex))
                {
                    if (!TextUtils.isEmpty(rule.getKey()))
                    {
                        String ruleKey = "Flash_Reg_FUIP_" + rule.getKey();
                        return errorHandler.getErrorMessage(ruleKey, rule.getLabel());
                    }
                    return rule.getLabel();

                }
                else if (TextUtils.equals(type, "2")
                        && data.matches(regex))
                {

                    if (!TextUtils.isEmpty(rule.getKey()))
                    {
                        String ruleKey = "Flash_Reg_FUIP_" + rule.getKey();
                        return errorHandler.getErrorMessage(ruleKey, rule.getLabel());
                    }
                    return rule.getLabel();
                }
            }
        }

        return "";
    }

    /**
     * Chooses its source the same way as getPasswordRules, but builds the rules locally from the
     * NGA response.
     */
    private List<FlashUserIdReg> getUserIdRules()
    {
        if (isNgaSupported() && regexValidationResponse != null)
        {
            return buildUserIdRules(regexValidationResponse);
        }
        else
        {
            return getUserIdRulesFromConfig();
        }
    }

    /**
     * Collects rules only from credential validations whose type equals USERID ignoring case and
     * whose rule list is non-null, keeping their order. The result is an empty list, never null,
     * when nothing qualifies.
     */
    private List<FlashUserIdReg> buildUserIdRules(NGARegexValidationResponse ngaResponse)
    {
        List<FlashUserIdReg> flashUserIdRegs = new ArrayList<>();

        if (ngaResponse != null && ngaResponse.getCredentialsValidations() != null)
        {
            for (NGARegexValidationResponse.CredentialValidation credentialValidation : ngaResponse.getCredentialsValidations())
            {

                if (credentialValidation.getValidationRuleList() != null && !TextUtils.isEmpty(credentialValidation.getCredentialType()) && credentialValidation.getCredentialType().equalsIgnoreCase("USERID"))
                {
                    for (NGARegexValidationResponse.ValidationRuleList rule : credentialValidation.getValidationRuleList())
                    {
                        String key = rule.getValidationRule();
                        String label = rule.getValidationDescription();
                        String value = rule.getValidationExpression();
                        String type = rule.getValidationRuleType();

                        FlashUserIdReg flashUserIdReg = new FlashUserIdReg(key, label, value, type);

                        flashUserIdRegs.add(flashUserIdReg);
                    }
                }
            }
        }

        return flashUserIdRegs;
    }

    /**
     * Unlike the password version, an empty array also returns null. validateUserId returns "" for
     * either null or an empty list, so the outcome is the same.
     */
    protected List<FlashUserIdReg> getUserIdRulesFromConfig()
    {
        List<FlashUserIdReg> userIdRules = new ArrayList<>();
        if (preLoginConfig.getRuleValue("preLoginFlash", "userIdReg") instanceof JSONArray)
        {
            JSONArray rulesArray = (JSONArray) preLoginConfig.getRuleValue("preLoginFlash", "userIdReg");

            if (null == rulesArray || rulesArray.length() <= 0)
            {
                return null;
            }
            for (int i = 0; i < rulesArray.length(); i++)
            {
                try
                {
                    JSONObject ruleObject = rulesArray.getJSONObject(i);
                    String key = ruleObject.isNull("key") ? "" : ruleObject.optString("key");
                    String label = ruleObject.isNull("label") ? "" : ruleObject.optString("label");
                    String value = ruleObject.isNull("value") ? "" : ruleObject.optString("value");
                    String type = "";
                    if (!ruleObject.isNull("ruleType"))
                    {
                        type = ruleObject.optString("ruleType");
                    }

                    FlashUserIdReg flashUserIdReg = new FlashUserIdReg(key, label, value, type);
                    userIdRules.add(flashUserIdReg);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    Logger2.error("TestFlash---get error while parsing the rule");
                }
            }
        }
        else
        {
            return null;
        }

        return userIdRules;
    }

    /**
     * True only when the session item is the String "Y"; any other type or value, or no item at
     * all, gives false.
     */
    public boolean isCalledByPreCardActive()
    {
        Object isCalledByPreCardActive = sessionManager.getSessionStore().getItem("isCalledByPreCardActive");
        if (isCalledByPreCardActive instanceof String)
        {
            return TextUtils.equals((String) isCalledByPreCardActive, "Y");
        }
        return false;
    }

    public boolean isLoginRequiredAfterRegistration()
    {
        return preLoginConfig.isEnabled("isFlashNGALoginRequiredAfterRegistration");
    }

    public boolean hasTncLink()
    {
        return hasTncLink;
    }

    public boolean isRegisterSuccessToLoginEnabled()
    {
        return preLoginConfig.isEnabled("isFlashRegisterSuccessToLoginEnable");
    }

    /**
     * The bus event goes out only after setResetUi(true); the flag is never cleared here, so each
     * later call posts again.
     */
    public void resetUiIfNeeded()
    {
        if (isResetUi())
        {
            eventBus.post(new BusEvent("flashResetUI", 1109));
        }
    }

    /**
     * Writes "Y" into the session store, the same encoding that isCalledByPreCardActive uses for
     * its flag.
     */
    public void addLoginFlag()
    {
        this.sessionManager.getSessionStore().putItem("addLoginFlag", "Y");
    }

    public void setResetUi(boolean resetUi)
    {
        this.resetUi = resetUi;
    }

    /**
     * Once this is set to a non-null value and NGA is supported, both validators read their rules
     * from it; setting null switches them back to config rules.
     */
    public void setRegexValidationResponse(NGARegexValidationResponse response)
    {
        regexValidationResponse = response;
    }

    /**
     * A non-static inner class, so each instance holds a reference to the enclosing view model.
     */
    public class RegistrationTexts
    {
        public String title, usernameLabel, usernamePlaceHolder, passwordLabel, passwordPlaceHolder, rePasswordLabel, rePasswordPlaceHolder, registerLabel, passwordMismatchMessage;
        public final String sensitiveValuesMismatchMessage;
        public String userIdAvailableText, sameCredentialError, learnMoreLabel, desc2;

        public RegistrationTexts(String title, String usernameLabel, String usernamePlaceHolder, String passwordLabel, String passwordPlaceHolder, String rePasswordLabel, String rePasswordPlaceHolder, String registerLabel, String passwordMismatchMessage, String sensitiveValuesMismatchMessage, String userIdAvailableText, String sameCredentialError, String learnMoreLabel, String desc2)
        {
            this.title = title;
            this.usernameLabel = usernameLabel;
            this.usernamePlaceHolder = usernamePlaceHolder;
            this.passwordLabel = passwordLabel;
            this.passwordPlaceHolder = passwordPlaceHolder;
            this.rePasswordLabel = rePasswordLabel;
            this.rePasswordPlaceHolder = rePasswordPlaceHolder;
            this.registerLabel = registerLabel;
            this.passwordMismatchMessage = passwordMismatchMessage;
            this.sensitiveValuesMismatchMessage = sensitiveValuesMismatchMessage;
            this.userIdAvailableText = userIdAvailableText;
            this.sameCredentialError = sameCredentialError;
            this.learnMoreLabel = learnMoreLabel;
            this.desc2 = desc2;
        }
    }

    public class LearnMoreContent
    {
        public String title, desc1, desc2;

        public LearnMoreContent(String title, String desc1, String desc2)
        {
            this.title = title;
            this.desc1 = desc1;
            this.desc2 = desc2;
        }
    }

    /**
     * The constructor takes desc5 before desc4, and the call in loadPreLoginContent passes them in
     * that same order.
     */
    public class TermsContent
    {
        public String estatementLabel, desc3, registerLabel, desc5, desc4, tncLabel;
        public final String closeLabel;

        public TermsContent(String estatementLabel, String desc3, String registerLabel, String desc5, String desc4, String tncLabel, String closeLabel)
        {
            this.estatementLabel = estatementLabel;
            this.desc3 = desc3;
            this.registerLabel = registerLabel;
            this.desc5 = desc5;
            this.desc4 = desc4;
            this.tncLabel = tncLabel;
            this.closeLabel = closeLabel;
        }
    }

    /**
     * Each setter returns this, so a chain mutates a single instance; any field never set, for
     * example because Signon_210 is absent, stays null rather than "".
     */
    public class SignonPlaceholders
    {
        public String field1Placeholder, field2Placeholder, confirmField2Placeholder, closeLabel, buttonLoader, button;

        public SignonPlaceholders setField1Placeholder(String label)
        {
            this.field1Placeholder = label;
            return this;
        }

        public SignonPlaceholders setField2Placeholder(String label)
        {
            this.field2Placeholder = label;
            return this;
        }

        public SignonPlaceholders setConfirmField2Placeholder(String label)
        {
            this.confirmField2Placeholder = label;
            return this;
        }

        public SignonPlaceholders setCloseLabel(String label)
        {
            this.closeLabel = label;
            return this;
        }

        public SignonPlaceholders setButtonLoader(String label)
        {
            this.buttonLoader = label;
            return this;
        }

        public SignonPlaceholders setButton(String label)
        {
            this.button = label;
            return this;
        }
    }
}
