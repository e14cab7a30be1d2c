/*
 * Builds the text for an FPS payment error screen from remote content, and passes the result of
 * one remote request to observers. At construction it fetches the "payments" content on a
 * background scheduler and flattens it into contentMap. It then copies each A2A_900 text into one
 * FPSErrorViewData and emits that object through viewDataLive, with TRUE through
 * contentLoadedLive, on the foreground scheduler. sendRequest builds request flags, partly from a
 * payment rule, and sends the request through remoteRequester. Service messages, the parsed
 * payload and any failure each go to their own live event. getSourceLabel reads the stored
 * viewData, so it returns real text only after the content has arrived.
 */
package app.payment.a2a;

import ixtenex.IxteNexManager;

import rules.RulesManager;

import events.EventBus;
import common.LiveEvent;
import common.SchedulerProvider;

import app.content.ContentApi;
import app.analytics2.AnalyticsTracker;
import app.bridge.StorageSession;
import app.interdiction.RemoteRequester;
import app.logging2.Logger2;
import app.payment.qr.PaymentUtils;
import app.payment.response.PayloadResponse;

import constants.PaymentConstants;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.model.FlagState;
import com.renvetro.mobile.framework.network.model.ServiceMessage;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.scanpay.fps.data.model.FPSErrorViewData;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;
import com.google.gson.Gson;

import io.reactivex.rxjava3.observers.DisposableObserver;

import org.json.JSONException;
import org.json.JSONObject;

public class FpsErrorViewModel extends CommonBaseViewModel {
	/**
	 * Emits the filled view data once content parsing succeeds; nothing is emitted while content
	 * is loading or if parsing throws.
	 */
	public LiveEvent<FPSErrorViewData> viewDataLive = new LiveEvent<>();
	/**
	 * Last built view data; it stays null until onNext assigns it, and getSourceLabel checks for
	 * that before reading any text.
	 */
	private FPSErrorViewData viewData;
	/**
	 * Maps each section name to its key-to-text map, filled by putAll from the content JSON; a
	 * later load adds to or overwrites entries instead of clearing the map.
	 */
	private ObservableMap<String, ObservableMap<String, String>> contentMap = new ObservableArrayMap<>();
	/**
	 * Set to TRUE only after viewDataLive has been given the view data.
	 */
	public LiveEvent<Boolean> contentLoadedLive = new LiveEvent<>();
	/**
	 * Receives the parsed payload of each response, which is null when the response string was
	 * null or empty.
	 */
	private LiveEvent<PayloadResponse> parsedResultLive = new LiveEvent<>();
	/**
	 * Holds non-null service messages raised during a request; getValidationResult reads it back.
	 */
	private LiveEvent<ServiceMessage> serviceMessageLive = new LiveEvent<>();
	/**
	 * Receives each request failure unchanged; getErrorLive exposes it.
	 */
	private LiveEvent<Throwable> errorLive = new LiveEvent<>();
	private RemoteRequester remoteRequester;
	private IxteNexManager ixteNexManager;
	private RulesManager rulesManager;
	private ContentApi contentApi;
	private Gson gson;

	/**
	 * Stores the collaborators and only then starts the content load, because loadContent reads
	 * contentApi and its callbacks write this object's fields.
	 */
	public FpsErrorViewModel(ContentApi contentApi, IKeyValueStore iKeyValueStore, AnalyticsTracker analyticsTracker, StorageSession storageSession, EventBus eventBus, Gson gson, IxteNexManager ixteNexManager, RulesManager rulesManager, CommonErrorHandler commonErrorHandler, RemoteRequester remoteRequester) {
		this.remoteRequester = remoteRequester;
		this.ixteNexManager = ixteNexManager;
		this.rulesManager = rulesManager;
		this.contentApi = contentApi;
		this.gson = gson;
		loadContent();
	}

	/**
	 * Uses the stored Gson on non-empty input; null or empty input returns null without calling
	 * Gson.
	 */
	private PayloadResponse parseResponse(String str) {
		if (!TextUtils.isEmpty(str)) {
			return this.gson.fromJson(str, PayloadResponse.class);
		}
		return null;
	}

	// Loads the "payments" content and fills the error texts from its "A2A_900" section.
	private void loadContent() {
		try {
			// The fetch runs on the background scheduler and the callbacks run on the foreground
			// one, where the setValue calls below are made.
			this.contentApi.getContent("payments").subscribeOn(SchedulerProvider.background()).observeOn(SchedulerProvider.foreground()).subscribe(new DisposableObserver<JSONObject>() {
				@Override
				public void onComplete() {
					// Ends the subscription when the stream completes, whether or not onNext ever
					// produced view data.
					dispose();
				}

				@Override
				public void onNext(JSONObject jSONObject) {
					// A null item is skipped, which leaves viewData and both live events
					// untouched.
					if (jSONObject != null) {
						try {
							// Unwraps a top-level "content" object when there is one. For example,
							// {"content":{"A2A_900":{...}}} is read from its inner object, while
							// {"A2A_900":{...}} is used as it is. JSON errors here go to the catch
							// below.
							FpsErrorViewModel.this.contentMap.putAll(CommonBaseViewModel.toNestedMap(jSONObject.has("content") ? jSONObject.getJSONObject("content") : jSONObject));
							// A new object is made on each load, so view data emitted earlier is
							// not changed by later loads.
							FpsErrorViewModel.this.viewData = new FPSErrorViewData();
							// Each text is looked up in section A2A_900 under the given key, with
							// DEFAULT_VALUE when the key is missing. The setter that receives a
							// text decides where readers find it, so each key and setter pair must
							// stay in step with the getters used elsewhere, such as getDialogTitle
							// in getSourceLabel.
							FpsErrorViewModel.this.viewData.setErrorType(PaymentUtils.getContentValue("A2A_900", "Hdr_NoValidAccount", FpsErrorViewModel.this.contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
							FpsErrorViewModel.this.viewData.setReferenceNumber(PaymentUtils.getContentValue("A2A_900", "Msg_NoValidAccount", FpsErrorViewModel.this.contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
							FpsErrorViewModel.this.viewData.setTransactionId(PaymentUtils.getContentValue("A2A_900", "Btn_NoValidAccount", FpsErrorViewModel.this.contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
							FpsErrorViewModel.this.viewData.setAccountNumber(PaymentUtils.getContentValue("A2A_900", "Hdr_invalidRequest", FpsErrorViewModel.this.contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
							FpsErrorViewModel.this.viewData.setAccountName(PaymentUtils.getContentValue("A2A_900", "Msg_invalidRequest", FpsErrorViewModel.this.contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
							FpsErrorViewModel.this.viewData.setBankName(PaymentUtils.getContentValue("A2A_900", "Btn_invalidRequest", FpsErrorViewModel.this.contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
							FpsErrorViewModel.this.viewData.setCurrency(PaymentUtils.getContentValue("A2A_900", "Msg_MerchantFPSNotRegistered", FpsErrorViewModel.this.contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
							FpsErrorViewModel.this.viewData.setStatus(PaymentUtils.getContentValue("A2A_900", "Btn_MerchantFPSNotRegistered", FpsErrorViewModel.this.contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
							FpsErrorViewModel.this.viewData.setCaption(PaymentUtils.getContentValue("A2A_900", "Hdr_transactionAmountBelowLimit", FpsErrorViewModel.this.contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
							FpsErrorViewModel.this.viewData.setHelpText(PaymentUtils.getContentValue("A2A_900", "Msg_transactionAmountBelowLimit", FpsErrorViewModel.this.contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
							FpsErrorViewModel.this.viewData.setSupportPhone(PaymentUtils.getContentValue("A2A_900", "Btn_transactionAmountBelowLimit", FpsErrorViewModel.this.contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
							FpsErrorViewModel.this.viewData.setSupportEmail(PaymentUtils.getContentValue("A2A_900", "Hdr_transactionAmountExceedsMaximum", FpsErrorViewModel.this.contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
							FpsErrorViewModel.this.viewData.setFooterText(PaymentUtils.getContentValue("A2A_900", "Msg_transactionAmountExceedsMaximum", FpsErrorViewModel.this.contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
							FpsErrorViewModel.this.viewData.setActionLabel(PaymentUtils.getContentValue("A2A_900", "Btn_transactionAmountExceedsMaximum", FpsErrorViewModel.this.contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
							// Txt_A2A_900_UnableToProceedHdr is read here and again for
							// setRetryLabel, so both fields carry the same text.
							FpsErrorViewModel.this.viewData.setCancelLabel(PaymentUtils.getContentValue("A2A_900", "Txt_A2A_900_UnableToProceedHdr", FpsErrorViewModel.this.contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
							FpsErrorViewModel.this.viewData.setTitle(PaymentUtils.getContentValue("A2A_900", "Hdr_serverUnavailable", FpsErrorViewModel.this.contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
							FpsErrorViewModel.this.viewData.setSubtitle(PaymentUtils.getContentValue("A2A_900", "Msg_serverUnavailable", FpsErrorViewModel.this.contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
							FpsErrorViewModel.this.viewData.setErrorCode(PaymentUtils.getContentValue("A2A_900", "Btn_SeverUnavailable", FpsErrorViewModel.this.contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
							FpsErrorViewModel.this.viewData.setRetryLabel(PaymentUtils.getContentValue("A2A_900", "Txt_A2A_900_UnableToProceedHdr", FpsErrorViewModel.this.contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
							FpsErrorViewModel.this.viewData.setOkLabel(PaymentUtils.getContentValue("A2A_900", "Txt_A2A_900_UnableToProceedDetailsA", FpsErrorViewModel.this.contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
							// This pairing supplies getSourceLabel's APP_TO_APP result:
							// getDialogTitle returns the Txt_A2A_900_UnableToProceedDetailsB
							// value.
							FpsErrorViewModel.this.viewData.setDialogTitle(PaymentUtils.getContentValue("A2A_900", "Txt_A2A_900_UnableToProceedDetailsB", FpsErrorViewModel.this.contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
							// W2A key; getSourceLabel returns this value through getExtra13 for
							// WEB_TO_APP.
							FpsErrorViewModel.this.viewData.setExtra13(PaymentUtils.getContentValue("A2A_900", "Txt_W2A_900_UnableToProceedDetailsB", FpsErrorViewModel.this.contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
							FpsErrorViewModel.this.viewData.setIconUrl(PaymentUtils.getContentValue("A2A_900", "Txt_A2A_900_UnableToProceedDetailsC", FpsErrorViewModel.this.contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
							FpsErrorViewModel.this.viewData.setMerchantId(PaymentUtils.getContentValue("A2A_900", "Txt_A2A_900_ForAssistance", FpsErrorViewModel.this.contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
							FpsErrorViewModel.this.viewData.setPayeeName(PaymentUtils.getContentValue("A2A_900", "Txt_A2A_900_CitiPhoneBanking", FpsErrorViewModel.this.contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
							FpsErrorViewModel.this.viewData.setPayeeAccount(PaymentUtils.getContentValue("A2A_900", "Txt_A2A_900_Dial", FpsErrorViewModel.this.contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
							FpsErrorViewModel.this.viewData.setAmount(PaymentUtils.getContentValue("A2A_900", "Txt_A2A_900_PhoneNumber1", FpsErrorViewModel.this.contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
							FpsErrorViewModel.this.viewData.setFee(PaymentUtils.getContentValue("A2A_900", "Txt_A2A_900_Or", FpsErrorViewModel.this.contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
							FpsErrorViewModel.this.viewData.setDetailLine1(PaymentUtils.getContentValue("A2A_900", "Txt_A2A_900_PhoneNumber2", FpsErrorViewModel.this.contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
							FpsErrorViewModel.this.viewData.setMerchantName(PaymentUtils.getContentValue("A2A_900", "Txt_A2A_900_Done", FpsErrorViewModel.this.contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
							FpsErrorViewModel.this.viewData.setDetailLine3(PaymentUtils.getContentValue("A2A_900", "Hdr_invalidSourceAccount", FpsErrorViewModel.this.contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
							FpsErrorViewModel.this.viewData.setDetailLine4(PaymentUtils.getContentValue("A2A_900", "Msg_invalidSourceAccount", FpsErrorViewModel.this.contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
							FpsErrorViewModel.this.viewData.setNoteText(PaymentUtils.getContentValue("A2A_900", "Btn_InvalidSourceAccount", FpsErrorViewModel.this.contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
							FpsErrorViewModel.this.viewData.setPromptText(PaymentUtils.getContentValue("A2A_900", "Msg_invalidTransactionAmount", FpsErrorViewModel.this.contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
							FpsErrorViewModel.this.viewData.setLinkText(PaymentUtils.getContentValue("A2A_900", "Hdr_InvalidQRString", FpsErrorViewModel.this.contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
							FpsErrorViewModel.this.viewData.setLinkUrl(PaymentUtils.getContentValue("A2A_900", "Msg_InvalidQRString", FpsErrorViewModel.this.contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
							FpsErrorViewModel.this.viewData.setExtra12(PaymentUtils.getContentValue("A2A_900", "Msg_W2A_InvalidQRString", FpsErrorViewModel.this.contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
							FpsErrorViewModel.this.viewData.setImageUrl(PaymentUtils.getContentValue("A2A_900", "Btn_InvalidQRString", FpsErrorViewModel.this.contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
							FpsErrorViewModel.this.viewData.setHeadline(PaymentUtils.getContentValue("A2A_900", "Hdr_UnableToLoadSOF", FpsErrorViewModel.this.contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
							FpsErrorViewModel.this.viewData.setCaption2(PaymentUtils.getContentValue("A2A_900", "Btn_UnableToLoadSOF", FpsErrorViewModel.this.contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
							FpsErrorViewModel.this.viewData.setExtra1(PaymentUtils.getContentValue("A2A_900", "Hdr_transactionDenied", FpsErrorViewModel.this.contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
							FpsErrorViewModel.this.viewData.setExtra2(PaymentUtils.getContentValue("A2A_900", "Msg_transactionDenied", FpsErrorViewModel.this.contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
							FpsErrorViewModel.this.viewData.setExtra5(PaymentUtils.getContentValue("A2A_900", "Hdr_invalidCurrency", FpsErrorViewModel.this.contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
							FpsErrorViewModel.this.viewData.setExtra6(PaymentUtils.getContentValue("A2A_900", "Msg_invalidCurrency", FpsErrorViewModel.this.contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
							FpsErrorViewModel.this.viewData.setExtra14(PaymentUtils.getContentValue("A2A_900", "Msg_W2A_invalidCurrency", FpsErrorViewModel.this.contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
							FpsErrorViewModel.this.viewData.setExtra7(PaymentUtils.getContentValue("A2A_900", "Btn_invalidCurrency", FpsErrorViewModel.this.contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
							// The two A11y texts go into a nested detail object rather than into
							// top-level fields.
							FPSErrorViewData.ErrorDetail errorDetail = new FPSErrorViewData.ErrorDetail();
							errorDetail.setCode(PaymentUtils.getContentValue("A2A_900", "A11y_A2A_900_Button", FpsErrorViewModel.this.contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
							errorDetail.setMessage(PaymentUtils.getContentValue("A2A_900", "A11y_A2A_900_Warning", FpsErrorViewModel.this.contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
							FpsErrorViewModel.this.viewData.setErrorDetail(errorDetail);
							// Emitted only after every field is set, so observers never see a
							// half-filled object from this load.
							FpsErrorViewModel.this.viewDataLive.setValue(FpsErrorViewModel.this.viewData);
							FpsErrorViewModel.this.contentLoadedLive.setValue(Boolean.TRUE);
							// Disposes after the first item that succeeds, so any later items from
							// the content stream are not handled.
							dispose();
						} catch (JSONException e) {
							// On a JSON error only a log entry is written; neither live event
							// fires and the subscription is not disposed here.
							Logger2.error(e.getClass().getName(), e.getMessage());
						}
					}
				}

				@Override
				public void onError(Throwable th) {
					// Stream errors are dropped without logging, so viewDataLive and
					// contentLoadedLive never fire for this load.
					dispose();
				}
			});
		} catch (JSONException | CitiContentException e) {
			// Catches exceptions raised while setting up the fetch; errors inside the stream reach
			// onError instead.
			Logger2.error(e.getClass().getName(), e.getMessage());
		}
	}

	/**
	 * Loads the payment rule config with the arguments 20 and false through PaymentUtils; a
	 * missing config counts as disabled.
	 */
	private boolean isPaymentRuleEnabled() {
		PaymentsRuleConfig loadPaymentRuleConfig = PaymentUtils.loadPaymentRuleConfig(20, false, this.rulesManager, this.gson);
		if (loadPaymentRuleConfig != null) {
			return loadPaymentRuleConfig.isRuleEnabled();
		}
		return false;
	}

	/**
	 * Passed to the requester as a callback: non-null messages are posted to serviceMessageLive,
	 * null ones are ignored, and it returns true in both cases.
	 */
	private boolean onServiceMessage(ServiceMessage serviceMessage) {
		if (serviceMessage != null) {
			this.serviceMessageLive.postValue(serviceMessage);
		}
		return true;
	}

	/**
	 * Posts through parseResponse, so an empty response string reaches observers as null and not
	 * as an empty payload.
	 */
	private void onResponse(String str) throws Throwable {
		this.parsedResultLive.postValue(parseResponse(str));
	}

	/**
	 * Posts the throwable unchanged so the screen can read it through getErrorLive.
	 */
	private void onFailure(Throwable th) throws Throwable {
		this.errorLive.postValue(th);
	}

	/**
	 * Consented and verified are always true, while pending follows the payment rule; for example,
	 * a null rule config gives pending false.
	 */
	public void sendRequest(String str) {
		FlagState flagState = new FlagState();
		flagState.setConsented(true);
		flagState.setVerified(true);
		flagState.setPending(isPaymentRuleEnabled());
		// Each call starts a new request without checking for one in flight, and its subscription
		// is kept in the inherited compositeDisposable. Results arrive through parsedResultLive or
		// errorLive from the foreground scheduler.
		this.compositeDisposable.add(this.remoteRequester.request(str, serviceMessage -> onServiceMessage(serviceMessage), flagState).subscribeOn(SchedulerProvider.background()).observeOn(SchedulerProvider.foreground()).subscribe(response -> onResponse(response), throwable -> onFailure(throwable)));
	}

	public LiveEvent<Throwable> getErrorLive() {
		return this.errorLive;
	}

	/**
	 * Reads back serviceMessageLive, which only onServiceMessage fills and only with non-null
	 * messages.
	 */
	public ServiceMessage getValidationResult() {
		return this.serviceMessageLive.f();
	}

	// Returns the details text for the given flow type, or a single space if none applies.
	public String getSourceLabel(String str) {
		// Before content loads viewData is null, so callers get " " rather than null; an unknown
		// flow type such as "QR" also gives " ".
		if (this.viewData == null || TextUtils.isEmpty(str)) {
			return " ";
		}
		// Matching is exact and case-sensitive, so "app_to_app" falls through to the final " ".
		if (str.equals("APP_TO_APP")) {
			return this.viewData.getDialogTitle();
		}
		if (str.equals("WEB_TO_APP")) {
			return this.viewData.getExtra13();
		}
		return " ";
	}

	public LiveEvent<PayloadResponse> getParsedResultLive() {
		return this.parsedResultLive;
	}

	/**
	 * Hands the bundle unchanged to ixteNexManager under the fixed DEEP_DROP_FPS_MERCHANT_TO_APP
	 * key.
	 */
	public void openDeepLink(Bundle bundle) {
		this.ixteNexManager.launch("DEEP_DROP_FPS_MERCHANT_TO_APP", bundle);
	}
}
