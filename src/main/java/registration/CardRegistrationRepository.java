/*
 * Builds form-style parameter maps for the card-activation registration steps and sends them
 * through the shared request executor, using each step's screen name as the executor key.
 * getCardInfo waits for the session's init response before it requests card details.
 * initCardActivation posts the device parameters plus screen identifiers. validateCard pads and
 * possibly encrypts the card number, CVV, date of birth and PIN, places them in numbered regField
 * entries, and delivers the result to callbacks. Which fields are encrypted depends on the field
 * list carried in the request together with the isEncryptionRequired rule.
 */
package registration;

import android.content.Context;
import android.text.TextUtils;

import app.api.ServiceApi;
import app.bridge.StorageSession;
import app.cardactivation.CardActivationService;
import app.interdiction.ApiService2;
import app.logging2.Logger2;
import app.mfa.MfaPresenter;

import com.renvetro.mobile.framework.e2e.model.InitResponse;
import com.renvetro.mobile.framework.security.base.SecurityManager;
import com.renvetro.mobile.pt3.starter.authentication.data.model.GetCardInfoRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.GetCardInfoResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.InitCardActivationRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.InitCardActivationResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ValidateCardRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ValidateCardResponse;
import com.renvetro.mobile.pt3.starter.cardregistration.data.service.CardRegistrationAuthenticationService;
import com.ralvirio.mobile.domain_common.common.base.InterdictionBaseService;
import com.ralvirio.mobile.domain_common.common.utils.TextFieldMaskUtils;
import com.google.gson.Gson;

import java.util.Map;

import support.ApiCallbackObserver;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import retrofit2.Call;

import rules.RulesManager;

public class CardRegistrationRepository extends InterdictionBaseService implements CardActivationService {

    private MfaPresenter logger;
    private ServiceApi sessionManager;
    private SecurityManager securityManager;
    private RulesManager appConfig;
    private ApiService2 requestExecutor;
    private Context context;
    private CardRegistrationAuthenticationService authService;
    private Gson gson;
    private TextFieldMaskUtils maskUtils;

    public CardRegistrationRepository(MfaPresenter logger, ServiceApi sessionManager,
                                      SecurityManager securityManager, RulesManager appConfig, CardRegistrationAuthenticationService authService,
                                      ApiService2 requestExecutor, StorageSession environment, Context context, Gson gson, TextFieldMaskUtils maskUtils) {
        super(environment);
        this.sessionManager = sessionManager;
        this.logger = logger;
        this.securityManager = securityManager;
        this.appConfig = appConfig;
        this.requestExecutor = requestExecutor;
        this.context = context;
        this.authService = authService;
        this.gson = gson;
        this.maskUtils = maskUtils;
    }


    /**
     * The request argument is not read. Only the inherited device parameters and two fixed values
     * are sent.
     */
    private Map<String,String> initActivationParams(InitCardActivationRequest request) {
        Map<String, String> params = buildDeviceParams();

        params.put("screenName", "gmob_reg_init");
        params.put("appName", "M63Core");

        return params;
    }

    @Override
    public Observable<InitCardActivationResponse> initCardActivation(final InitCardActivationRequest request) {
        // The executor key is the same string as the screenName parameter put in the map.
        return requestExecutor.executeObservable(
                authService.initCardActivation(initActivationParams(request)), "gmob_reg_init")
                .map(response -> logActivationSuccess(response));

    }

    /**
     * Starts from the inherited device parameters. Card type later decides whether the CVV and
     * date of birth or the PIN fill the numbered fields.
     */
    private Map<String,String> validateCardParams(ValidateCardRequest request) {
        Map<String, String> params = buildDeviceParams();

        String encryptedCard = request.getCardNumber();
        String encryptedCvv = request.getCvvNumber();
        String encryptedDoB = request.getDateOfBirth();
        String encryptedPin = request.getPin();

        // CVV and PIN go through maskUtils with fill character 'F' and length 16 before any
        // numeric encryption. An empty or null value skips this and is passed on as it came.
        if(!TextUtils.isEmpty(encryptedCvv)) {
            encryptedCvv = maskUtils.encryptableNumericFieldPadding(encryptedCvv,
                    'F', 16);
        }

        if(!TextUtils.isEmpty(encryptedPin)) {
            encryptedPin = maskUtils.encryptableNumericFieldPadding(encryptedPin,
                    'F', 16);
        }

        // Encrypt every field the server marks as supporting encryption; numeric fields only when encryption is required
        for (GetCardInfoResponse.RegUserFields fields:request.getRegUserFields()) {

            // The key matches case-insensitively, but the support flag must be exactly "Y". If
            // CARDNO or DOB appears in more than one entry, the already encrypted value is
            // encrypted again.
            for (GetCardInfoResponse.RegFields reg:fields.getRegFields()) {
                if(reg.getFieldKey().equalsIgnoreCase("CARDNO") && reg.getIsEncryptionSupported().equals("Y")) {
                    encryptedCard = securityManager.encryptFieldData(encryptedCard, context);
                }else if(reg.getFieldKey().equalsIgnoreCase("CVV") && reg.getIsEncryptionSupported().equals("Y")) {
                    if(isEncryptionEnabled()) {
                        encryptedCvv = securityManager.encryptNumericFieldData(encryptedCvv, context);
                    }
                }  else if (reg.getFieldKey().equalsIgnoreCase("CVV2") && reg.getIsEncryptionSupported().equals("Y")) {
                    if (isEncryptionEnabled()) {
                        encryptedCvv = securityManager.encryptNumericFieldData(encryptedCvv, context);
                    }
                }  else if (reg.getFieldKey().equalsIgnoreCase("DOB") && reg.getIsEncryptionSupported().equals("Y")) {
                    encryptedDoB = securityManager.encryptFieldData(encryptedDoB, context);
                }  else if (reg.getFieldKey().equalsIgnoreCase("PIN") && reg.getIsEncryptionSupported().equals("Y")) {
                    if (isEncryptionEnabled()) {
                        encryptedPin = securityManager.encryptNumericFieldData(encryptedPin, context);
                    }
                }
            }

        }

        params.put("isThick", "true");
        params.put("m63RetailFlow", "true");
        params.put("deviceType", "android");
        params.put("screenName", "gmob_reg_accDetailsValidate");
        // regField_1 always carries the card number, encrypted only if a supported CARDNO entry
        // was seen.
        params.put("regField_1", encryptedCard);
        params.put("tandcShownInRegistration", "Y");

        // A credit card sends CVV in regField_2 and DOB in regField_3. A debit card sends PIN in
        // regField_2. If both flags are true, the later PIN write replaces the CVV, and if neither
        // is true only regField_1 is sent.
        if(request.isCreditCard()) {
            params.put("regField_2", encryptedCvv);
            params.put("regField_3", encryptedDoB);
        }
        if(request.isDebitCard()) {
            params.put("regField_2", encryptedPin);

        }
        // Both parameter names come from the request: the eiName key gets "continue" and the
        // fekName key gets the fek value.
        params.put(request.getEiName(), "continue");
        params.put(request.getFekName(), request.getFek());

        return params;

    }

    /**
     * Starts at true and takes the rule's boolean only when the rule exists and reads without an
     * exception, so a missing or unreadable rule leaves encryption on.
     */
    private boolean isEncryptionEnabled() {
        boolean isEncryptionEnabled = true;

        try {
            if(appConfig.getRule("isEncryptionRequired")!=null) {
                isEncryptionEnabled = appConfig.getRuleBoolean("isEncryptionRequired");
            }
        } catch (Exception e) {
            // unreadable rule: encryption stays enabled
        }
        return isEncryptionEnabled;
    }


    @Override
    public void validateCard(ValidateCardRequest request, Consumer<ValidateCardResponse> onNext, Consumer<Throwable> onError, Action onComplete) {

        // interdictionForClass gets a plain class literal, which is enough here because
        // ValidateCardResponse is not generic.
        ApiCallbackObserver observer =
                interdictionForClass(logger, onNext, onError, onComplete, ValidateCardResponse.class);

        // The parameters, including any encryption, are built on the caller's thread before the
        // call is handed to the executor.
        Call<ValidateCardResponse> call = authService.validateCard(validateCardParams(request));

        requestExecutor.executeWithObserver(call,"gmob_reg_accDetailsValidate", observer);


    }

    /**
     * The card number is placed in regField_1 as the request holds it, together with activateCard
     * "Y" and a fixed eiName value of "fetchCardDetails".
     */
    private Map<String,String> cardInfoParams(GetCardInfoRequest request) {
        Map<String, String> params = buildDeviceParams();

        params.put("isThick", "true");
        params.put("m63RetailFlow", "true");
        params.put("deviceType", "android");
        params.put("screenName", "gmob_reg_screen");
        params.put("activateCard", "Y");
        params.put("eiName", "fetchCardDetails");
        params.put("regField_1",request.getCardNumber());


        return params;

    }

    /**
     * The init response is not read. It only orders this request after fetchInitResponse emits.
     */
    private ObservableSource<GetCardInfoResponse> fetchCardInfo(final GetCardInfoRequest request,
                                                                 final InitResponse response) throws Throwable {
        return requestExecutor.executeObservable(authService.getCardInfo(cardInfoParams(request)), "gmob_reg_screen");
    }


    private static GetCardInfoResponse logCardInfoSuccess(GetCardInfoResponse response) throws Throwable{

        // Logs only when the status is "success" and the error code is "0000". A null status or
        // error code throws NullPointerException, which inside the Rx map becomes an error signal.
        if(response!=null&&response.getStatus().equals("success")&&response.getErrorCode().equals("0000")) {
            Logger2.info(response.toString());
        }

        return response;
    }

    @Override
    public Observable<GetCardInfoResponse> getCardInfo(final GetCardInfoRequest request) {
        // flatMap starts one card-info request for each init emission and merges their results.
        return
              sessionManager.fetchInitResponse().flatMap(
                        response -> fetchCardInfo(request, response))
               .map(response -> logCardInfoSuccess(response));

    }

    /**
     * Uses the same check as logCardInfoSuccess, and the response is returned unchanged whether or
     * not it is logged.
     */
    private static InitCardActivationResponse logActivationSuccess(InitCardActivationResponse response) throws Throwable{

        if(response!=null&&response.getStatus().equals("success")&&response.getErrorCode().equals("0000")) {
            Logger2.info(response.toString());
        }

        return response;
    }




}
