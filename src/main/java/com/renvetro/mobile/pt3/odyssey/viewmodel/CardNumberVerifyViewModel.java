/*
 * View model for the card-number verification screen. The constructor wires the services, loads
 * the "prelogin" content and reads two activation flags from the key-value store.
 * loadPreLoginContent picks one text section and one min-length section from that JSON and
 * publishes them through cardTypeTextsState and minLengthState. startVerification calls the init
 * service first and, only on success, verifyCardNumber, which sends the registration request and
 * publishes either the response or an NGAErrorCode. Both error paths may publish null, so
 * observers of getErrorCode must handle a null value.
 */
package com.renvetro.mobile.pt3.odyssey.viewmodel;

import common.LiveEvent;
import common.SchedulerProvider;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import app.api.ServiceApi;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.logging2.Logger2;

import auth.api.AuthService;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.e2e.model.InitResponse;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.odyssey.model.NGAUserRegistrationRequest;
import com.renvetro.mobile.pt3.odyssey.model.NGAUserRegistrationResponse;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginBaseViewModel;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.ralvirio.mobile.domain_common.common.model.NGAErrorCode;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import rules.RulesManager;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import org.json.JSONException;
import org.json.JSONObject;

public class CardNumberVerifyViewModel extends LoginBaseViewModel {

  public ObservableMap<String, ObservableMap<String, String>> translations =
      new ObservableArrayMap<>();

  /**
   * Set only in loadPreLoginContent's onNext, after a text section has been found in the content
   * JSON.
   */
  private LiveEvent<com.renvetro.mobile.pt3.odyssey.viewmodel.CardNumberVerifyViewModel
      .CardTypeTexts>
      cardTypeTextsState = new LiveEvent<>();

  /**
   * Set only after the card texts have been published, so a missing min-length section still
   * leaves the texts delivered.
   */
  private LiveEvent<com.renvetro.mobile.pt3.odyssey.viewmodel.CardNumberVerifyViewModel.MinLengthMessage>
      minLengthState = new LiveEvent<>();
  /**
   * Set only by onVerifySuccess, on the main thread.
   */
  private LiveEvent<NGAUserRegistrationResponse> registrationResultState = new LiveEvent<>();
  /**
   * Holds a filled NGAErrorCode only when a verify failure carries a proxy error code; init
   * failures and every other verify failure set null.
   */
  private LiveEvent<NGAErrorCode> errorCodeState = new LiveEvent<>();

  private AuthService registrationService;
  private RulesManager userPreferences;
  /**
   * Source of the "prelogin" JSON that loadPreLoginContent reads.
   */
  private ContentApi configService;
  private StorageSession contentService;
  private ServiceApi initService;

  private String lastCardNumber = "";
  /**
   * Starts false. It only changes which text section loadPreLoginContent picks, and only on a call
   * made after setSkipVerification.
   */
  private boolean shouldSkipVerification;

  /**
   * Parsed once in the constructor. Only the exact stored string "true" sets it, so "TRUE" or a
   * missing key both give false.
   */
  private final boolean isFromMASCardActivation;
  private boolean isFromAddCvvCardActivation;
  private ErrorHandler errorHandler;
  private Gson gson;

  /**
   * Each step runs on the constructing thread. Both retrieveString(...).blockingGet() calls block
   * that thread until the store answers.
   */
  public CardNumberVerifyViewModel(
      AuthService registrationService,
      StorageSession commonService,
      ContentApi configService,
      RulesManager userPreferences,
      ServiceApi initService,
      IKeyValueStore keyValueStore,
      Gson gson,
      ErrorHandler errorHandler) {

    this.registrationService = registrationService;
    this.userPreferences = userPreferences;
    this.configService = configService;
    this.contentService = commonService;
    this.initService = initService;

    this.errorHandler = errorHandler;
    this.gson = gson;

    // storeSubCardType later writes through the inherited keyValueStore, not through this
    // parameter.
    setKeyValueStore(keyValueStore);
    setOnboardingState(registrationService);
    setRemoteConfig(userPreferences);

    // Runs before loadPreLoginContent.
    parseDefaultErrorContent();

    loadPreLoginContent();

    // The default "false" makes an absent key read as not coming from this activation path.
    isFromMASCardActivation =
        keyValueStore.retrieveString("isFromMASCardActivation", "false")
            .blockingGet()
            .equals("true");

    isFromAddCvvCardActivation =
        keyValueStore.retrieveString("isFromAddCvvCardActivation", "false")
            .blockingGet()
            .equals("true");
  }

  /**
   * Builds the request from fixed identifiers and the verification-methods endpoint path, then
   * sets the card number. The request is passed to setReqParam as its own parameter object.
   */
  private NGAUserRegistrationRequest buildVerifyRequest(String cardNumber) {
    NGAUserRegistrationRequest requestObject =
        new NGAUserRegistrationRequest(
            "NGARegFUIP",
            "NGACardNoVerification",
            "/GMP/REST/globalMobile/api/uris.jws/v1/cards/types/verificationMethods/retrieve");
    requestObject.setCardNumber(cardNumber);
    requestObject.setReqParam(requestObject);
    return requestObject;
  }

  /**
   * Takes the Disposable only to fit the doOnSubscribe callback signature. It declares Throwable
   * because RxJava 3's functional interfaces allow it.
   */
  private void showLoading(Disposable disposable) throws Throwable {
    setIsLoading(true);
  }

  private void hideLoading() throws Throwable {

    setIsLoading(false);
  }

  /**
   * Hands the response to registrationResultState unchanged. The response is not inspected here.
   */
  private void onVerifySuccess(NGAUserRegistrationResponse result) throws Throwable {
    Logger2.debug("NGA CardNumber Verify - Result success--");

    registrationResultState.setValue(result);
  }

  /**
   * Example: an ApplicationException whose proxy JSON is {"code":"E1"} produces screen "CardType",
   * the exception's code as status, error "E1" and positive action "close". Any other throwable,
   * or JSON without "code", publishes null instead.
   */
  private void onVerifyError(Throwable err) throws Throwable {
    Logger2.error("NGA CardNumber Verify- Error Block--" + err);
    NGAErrorCode error = new NGAErrorCode();

    if (err instanceof ApplicationException) {
      // Widened to BaseException, the type that supplies getProxyErrorJson and getCode.
      BaseException appError = (ApplicationException) err;
      JsonObject errorJson = appError.getProxyErrorJson();
      String statusCode = appError.getCode();
      if (errorJson != null && errorJson.has("code")) {
        error.setScreenName("CardType");
        error.setStatusCode(statusCode);
        error.setError(errorJson.get("code").getAsString());
        error.setPositiveAction("close");
        errorCodeState.setValue(error);
        return;
      }
    }
    errorCodeState.setValue(null);
  }

  /**
   * The InitResponse is ignored. A successful init only serves as the trigger for the verify call.
   */
  private void onInitSuccess(String cardNumber, InitResponse result) throws Throwable {

    verifyCardNumber(cardNumber);
  }

  /**
   * Publishes null, the same value an unrecognised verify failure gives, so observers cannot tell
   * the two apart.
   */
  private void onInitError(Throwable err) throws Throwable {
    errorCodeState.setValue(null);
  }

  /**
   * doOnSubscribe and doOnTerminate sit above subscribeOn and observeOn, so showLoading and
   * hideLoading run on the io scheduler. hideLoading fires before the result reaches the main
   * thread. The subscription joins the composite disposable, so the base class can cancel it.
   */
  public void verifyCardNumber(String cardNumber) {

    getCompositeDisposable()
        .add(
            registrationService
                .registerNgaUser(buildVerifyRequest(cardNumber))
                .doOnSubscribe(disposable -> showLoading(disposable))
                .doOnTerminate(() -> hideLoading())
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(
                    result -> onVerifySuccess(result),
                    error -> onVerifyError(error)));
  }

  public LiveEvent<
          com.renvetro.mobile.pt3.odyssey.viewmodel.CardNumberVerifyViewModel.CardTypeTexts>
      getCardTypeTexts() {

    return cardTypeTextsState;
  }

  public LiveEvent<com.renvetro.mobile.pt3.odyssey.viewmodel.CardNumberVerifyViewModel.MinLengthMessage>
      getMinLength() {

    return minLengthState;
  }

  public LiveEvent<NGAErrorCode> getErrorCode() {

    return errorCodeState;
  }

  public LiveEvent<NGAUserRegistrationResponse> getRegistrationResult() {

    return registrationResultState;
  }

  /**
   * Subscribes with no scheduler and without adding to the composite disposable. The observer
   * disposes itself after its first onNext, onComplete or onError, so later emissions are dropped.
   */
  public void loadPreLoginContent() {
    String contentKey = "prelogin";

    try {
      configService
          .fetchJson(contentKey)
          .subscribe(
              new DisposableObserver<JSONObject>() {
                @Override public void onComplete() {
                  dispose();
                }
                @Override public void onError(Throwable t) {
                  dispose();
                }
                @Override public void onNext(JSONObject t) {
                  try {
                    if (t != null) {

                      // Example: flags false and skip false gives "Userregistration_200". A MAS or
                      // add-CVV flag with skip false gives "UserregistrationMAS_200". Skip true
                      // gives "UserReset_200" whatever the flags.
                      String cardTypeKey = "UserReset_200";

                      if (isFromMASCardActivation || isFromAddCvvCardActivation) {

                        cardTypeKey =
                            !shouldSkipVerification ? "UserregistrationMAS_200" : cardTypeKey;
                      } else {
                        cardTypeKey = !shouldSkipVerification ? "Userregistration_200" : cardTypeKey;
                      }
                      // getJSONObject throws JSONException when the section is absent. The catch
                      // below then logs it, and neither event is published.
                      JSONObject cardTypeJson = t.getJSONObject(cardTypeKey);

                      // isNull is true for both a missing key and a JSON null, so each label falls
                      // back to "" rather than throwing.
                      String desc1 =
                          cardTypeJson.isNull("Txt_Userregistration_200_Desc1")
                              ? ""
                              : cardTypeJson.getString("Txt_Userregistration_200_Desc1");
                      String desc2 =
                          cardTypeJson.isNull("Txt_Userregistration_200_Desc2")
                              ? ""
                              : cardTypeJson.getString("Txt_Userregistration_200_Desc2");
                      String cardLengthLabel =
                          cardTypeJson.isNull("Lbl_userRegistration_200_cardLength")
                              ? ""
                              : cardTypeJson.getString("Lbl_userRegistration_200_cardLength");
                      String cardNumberLabel =
                          cardTypeJson.isNull("Lbl_Userregistration_200_Cardnumber")
                              ? ""
                              : cardTypeJson.getString("Lbl_Userregistration_200_Cardnumber");
                      String noPhysicalCardLink =
                          cardTypeJson.isNull("Link_NoPhysical_card")
                              ? ""
                              : cardTypeJson.getString("Link_NoPhysical_card");
                      String continueButtonLabel =
                          cardTypeJson.isNull("Btn_Userregistration_200_CardTypeContinue")
                              ? ""
                              : cardTypeJson.getString("Btn_Userregistration_200_CardTypeContinue");
                      cardTypeTextsState.setValue(
                          new CardTypeTexts(
                              desc1,
                              desc2,
                              cardLengthLabel,
                              cardNumberLabel,
                              noPhysicalCardLink,
                              continueButtonLabel));

                      // The min-length section depends only on the two activation flags.
                      // shouldSkipVerification does not affect it, unlike the text section.
                      JSONObject minLenghtJson =
                          isFromMASCardActivation || isFromAddCvvCardActivation
                              ? t.getJSONObject("UserregistrationMAS_900")
                              : t.getJSONObject("Userregistration_900");

                      String minLengthError =
                          !minLenghtJson.isNull("Errcode_minlengthcard")
                              ? minLenghtJson.getString("Errcode_minlengthcard")
                              : "";

                      minLengthState.setValue(new MinLengthMessage(minLengthError));
                    }
                  } catch (NullPointerException e) {
                    Logger2.error("Null Pointer Exeption: " + e.getMessage());
                  } catch (JSONException e) {
                    Logger2.error("Json Exeption: " + e.getMessage());
                  } catch (Exception e) {
                    Logger2.error("Exception: " + e.getMessage());
                  }
                  // Runs after any caught exception as well, so a failed parse still ends the
                  // subscription.
                  dispose();
                }
              });
    } catch (JSONException e1) {
      e1.printStackTrace();
    } catch (CitiContentException e1) {
      e1.printStackTrace();
    }
  }

  /**
   * No loading indicator is shown while init runs; it appears only once verifyCardNumber
   * subscribes. An init failure publishes a null error and skips verification.
   */
  public void startVerification(String cardNumber) {
    this.getCompositeDisposable()
        .add(
            initService
                .init()
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(
                    result -> onInitSuccess(cardNumber, result), err -> onInitError(err)));
  }

  /**
   * Has no effect on content already published. loadPreLoginContent must be called again to pick
   * the other section.
   */
  public void setSkipVerification(boolean skipVerification) {
    shouldSkipVerification = skipVerification;
  }

  /**
   * Writes under the "subCardType" key through the store inherited from the base class.
   */
  public void storeSubCardType(String subCardType) {
    keyValueStore.storeItem("subCardType", subCardType);
  }

  /**
   * A non-static inner class, so each instance keeps a reference to its enclosing view model. Any
   * field is "" when its key is missing or null in the content.
   */
  public class CardTypeTexts {
    public String desc1;
    public String desc2;
    public String cardLengthLabel;
    public String cardNumberLabel;
    public String noPhysicalCardLink;
    public String continueButtonLabel;

    public CardTypeTexts(
        String desc1,
        String desc2,
        String cardLengthLabel,
        String cardNumberLabel,
        String noPhysicalCardLink,
        String continueButtonLabel) {

      this.desc1 = desc1;
      this.desc2 = desc2;
      this.cardLengthLabel = cardLengthLabel;
      this.cardNumberLabel = cardNumberLabel;
      this.noPhysicalCardLink = noPhysicalCardLink;
      this.continueButtonLabel = continueButtonLabel;
    }
  }

  /**
   * minLengthError is "" when "Errcode_minlengthcard" is missing or null.
   */
  public class MinLengthMessage {
    public String minLengthError;

    public MinLengthMessage(String minLengthError) {
      this.minLengthError = minLengthError;
    }
  }
}
