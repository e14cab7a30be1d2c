/*
 * Loads and holds the list of destination countries, the address-update content and the currency
 * rule values for this screen. requestCountryList either reuses the list cached in the session or
 * fetches it from the service. Each page response goes through handleCountryListResponse, which
 * gathers pages in countryListResponse, keeps the page cursor in nextStartIndex and calls
 * requestCountryList again until the last page arrives. applyDefaultCountry then may insert and
 * select the default country, and the finished list is cached. buildCountryItems turns the held
 * list into recycler items, and results reach observers through the LiveEvent fields.
 */
package crb.viewmodel;

import app.bridge.StorageSession;

import common.LiveEvent;

import app.content.ContentApi;

import android.text.TextUtils;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.pay.viewmodel.PayViewModel;
import com.renvetro.mobile.payment.transfer.crb.data.model.CRBUpdateAddressContentData;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CMCrbCountryListResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.NextStartIndexRequest;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.SimpleObjectDataItem;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.google.gson.Gson;

import app.payment.qr.PaymentUtils;
import transfer.crbadhoc.api.CrbAdhocApi;
import constants.PaymentConstants;
import rules.RulesManager;
import common.SchedulerProvider;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class P2pCountryViewModel extends PayViewModel {

	private CrbAdhocApi repository;

	private boolean countrySelected;

	protected LiveEvent<CRBUpdateAddressContentData> addressContentData = new LiveEvent<>();

	/**
	 * Gathers country pages across requests; it stays null until the first page or cache hit
	 * arrives, and subclasses can reach it because it is protected.
	 */
	protected CMCrbCountryListResponse countryListResponse;

	protected LiveEvent<CMCrbCountryListResponse.PaymentCountryItem> selectedCountryData = new LiveEvent<>();

	/**
	 * Drives the checked flag in buildCountryItems; it is set either by default selection or by
	 * setSelectedCountry.
	 */
	protected CMCrbCountryListResponse.PaymentCountryItem selectedCountry;

	private LiveEvent<ApplicationException> errorData = new LiveEvent<>();

	protected LiveEvent<List<CitiRecyclerItem>> countryItemsData = new LiveEvent<>();

	/**
	 * Page cursor for the country service: 0 means no paging is under way, so the next request
	 * asks for the first page and the next response with an index replaces the list.
	 */
	protected int nextStartIndex = 0;

	public P2pCountryViewModel(StorageSession sessionManager, ContentApi contentRouter, CrbAdhocApi repository, Gson gson27, RulesManager paymentsRuleConfig) {
		super(sessionManager, contentRouter, paymentsRuleConfig, gson27);
		this.repository = repository;
	}

	/**
	 * Fetches the payments content, merges it into the shared content map and posts the
	 * address-update section; the observer disposes itself after the first item, so later
	 * emissions are not handled.
	 */
	@Override
	public void loadPaymentContent() {
		try {
			contentProvider.getContent("payments")
					.subscribeOn(SchedulerProvider.io())
					.observeOn(SchedulerProvider.mainThread())
					.subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<JSONObject>() {
						@Override
						public void onNext(JSONObject map) {
							try {
								// Content may arrive wrapped in a content object or bare, and both
								// shapes are read the same way below.
								JSONObject content = map.has("content") ? map.getJSONObject("content") : map;
								// The merge runs before the address lookup, so the content map is
								// filled even when the address section is missing or fails to
								// parse.
								P2pCountryViewModel.this.content.putAll(CommonBaseViewModel.toNestedMap(content));
								final String TAG_PLACEHOLDER = "CRB_Contacts_105";
								// This key is read from the unwrapped content. If it is missing,
								// the exception is caught and no address content is posted.
								JSONObject jsonObjectValueAddressUpdateContact = content.optJSONObject(TAG_PLACEHOLDER);
								CRBUpdateAddressContentData addressContentData = new Gson()
										.fromJson(jsonObjectValueAddressUpdateContact.toString(), CRBUpdateAddressContentData.class);
								P2pCountryViewModel.this.addressContentData.setValue(addressContentData);

							} catch (Exception e) {

							}
							this.dispose();
						}

						@Override
						public void onError(Throwable e) {
							e.printStackTrace();
							this.dispose();
						}

						@Override
						public void onComplete() {
							this.dispose();
						}
					});
		} catch (JSONException | CitiContentException e) {
			// Only the exceptions declared by getContent are caught here; failures during the
			// stream go to onError instead.
			e.printStackTrace();
		}
	}

	public LiveEvent<CRBUpdateAddressContentData> getAddressContentData() {
		return addressContentData;
	}

	/**
	 * The cache is written only after the last page, so the recursive page requests from
	 * handleCountryListResponse reach the service rather than this cache branch.
	 */
	public void requestCountryList(int nextStartIndex, boolean selectDefault) {
		// A list cached in the session is reused instead of calling the service again
		if (dataStore.getCache().get("p2pCountryList") != null) {
			// A list cached by handleCountryListResponse has already been through
			// applyDefaultCountry, so a cache hit only selects the default entry and does not
			// insert it again.
			countryListResponse = (CMCrbCountryListResponse) dataStore.getCache().get("p2pCountryList");
			selectCountryFromList(nextStartIndex, selectDefault);
			dataStore.getCache().put("p2pCountryList", countryListResponse);
		} else {
			NextStartIndexRequest.NextStartIndexHolder nextStartIndexHolder = new NextStartIndexRequest.NextStartIndexHolder();
			// Example: a cursor of 20 is sent as "20", while 0 or a negative value is sent as an
			// empty string, which asks for the first page.
			nextStartIndexHolder.setNextStartIndex(nextStartIndex > 0 ? String.valueOf(nextStartIndex) : "");
			Disposable disposable = repository.getCountryList(new NextStartIndexRequest("payments", "DestinationCountryList",
					"/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/destinationCountries", nextStartIndexHolder))
					.subscribeOn(SchedulerProvider.io())
					.observeOn(SchedulerProvider.mainThread())
					.doOnSubscribe(disposable1 -> showLoading(disposable1))
					.doOnTerminate(() -> hideLoading()).
							subscribe((ctx) -> onCountryListSuccess(selectDefault, ctx), (throwable) -> onCountryListError(selectDefault, throwable));

			// Tracked in the shared composite disposable together with the view model's other
			// subscriptions.
			getCompositeDisposable().add(disposable);
		}

	}

	private void hideLoading() throws Throwable {
		setIsLoading(false);
	}

	/**
	 * A null wrapper is ignored, so loading is hidden and nothing is posted.
	 */
	private void onCountryListSuccess(boolean selectDefault, ApiResponseWrapperAlt response) throws Throwable {
		if (response != null) {
			handleCountryListResponse((CMCrbCountryListResponse) response.getResponseData(), selectDefault);
		}
	}

	/**
	 * If earlier pages are already held, a failed later page still finishes with the partial list
	 * and the default selection, but that list is not cached; with no list yet, only
	 * ApplicationException errors are posted and other throwables are dropped.
	 */
	private void onCountryListError(boolean selectDefault, Throwable throwable) throws Throwable {
		if (countryListResponse != null) {
			applyDefaultCountry(selectDefault);

		} else if (throwable instanceof ApplicationException) {
			errorData.setValue((ApplicationException) throwable);
		}
	}

	/**
	 * Inserts a synthetic entry at the front with the default currency, the default country code
	 * and a name from content (falling back to the default text); it does nothing when no list is
	 * held.
	 */
	private void addDefaultCountry() {
		if (countryListResponse != null && countryListResponse.getPaymentCountry() != null) {
			CMCrbCountryListResponse.PaymentCountryItem defaultCountry = new CMCrbCountryListResponse.PaymentCountryItem();
			defaultCountry.setLocalCurrencyCode(PaymentConstants.AccountCurrencyStrings.DEFAULT_CURRENCY);
			defaultCountry.setCountryCode(getDefaultCountryCode());
			defaultCountry.setCountryName(PaymentUtils.getContentString("P2P_Adhoc_300", "Lbl_P2PAdhoc300_DomesticCountry", content, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
			countryListResponse.getPaymentCountry().add(0,defaultCountry);
		}
	}

	// Pages through the country list until the service stops returning a next start index
	private void handleCountryListResponse(CMCrbCountryListResponse countryResponse, boolean selectDefault) {
		// A null index marks the last or only page: the page becomes the list only when none is
		// held, otherwise it is appended, and the cursor resets to 0 for the next load.
		if (countryResponse.getNextStartIndex() == null) {
			nextStartIndex = 0;
			if (countryListResponse == null) {
				countryListResponse = countryResponse;
			} else {
				countryListResponse.getPaymentCountry().addAll(countryResponse.getPaymentCountry());
			}
			applyDefaultCountry(selectDefault);
			dataStore.getCache().put("p2pCountryList", countryListResponse);
		} else {
			// Example: pages returning indexes 20, 40 and then -1 run as follows: with cursor 0
			// the first page replaces the list and the cursor becomes 20; 40 > 20, so that page is
			// appended and the cursor becomes 40; -1 appends the final page, resets the cursor to
			// 0, applies the default and caches the list.
			int aux = Integer.parseInt(countryResponse.getNextStartIndex());
			if (nextStartIndex == 0 && aux != -1) {
				countryListResponse = countryResponse;
				nextStartIndex = aux;
				requestCountryList(nextStartIndex, selectDefault);
			} else if (aux != -1 && aux > nextStartIndex) {
				nextStartIndex = aux;
				if (countryListResponse == null) {
					countryListResponse = countryResponse;
				} else {
					countryListResponse.getPaymentCountry().addAll(countryResponse.getPaymentCountry());
				}
				countryListResponse.setNextStartIndex(countryResponse.getNextStartIndex());
				requestCountryList(nextStartIndex, selectDefault);
			} else if (aux == -1) {
				// -1 marks the last page, as a null index does; a first page still replaces the list.
				if (countryListResponse == null || nextStartIndex == 0) {
					countryListResponse = countryResponse;
				} else {
					countryListResponse.getPaymentCountry().addAll(countryResponse.getPaymentCountry());
				}
				nextStartIndex = 0;
				applyDefaultCountry(selectDefault);
				dataStore.getCache().put("p2pCountryList", countryListResponse);
			}
		}
	}

	private void showLoading(Disposable disposable1) throws Throwable {
		setIsLoading(true);
	}

	/**
	 * Builds one item per held country, checked when its code equals the selected country's code;
	 * the selection is compared by code only, so a synthetic default and a service entry with the
	 * same code would both be checked.
	 */
	public void buildCountryItems() {
		List<CitiRecyclerItem> countryItemsList = new ArrayList<>();
		if (countryListResponse != null && countryListResponse.getPaymentCountry() != null && countryListResponse.getPaymentCountry().size() > 0) {
			for (CMCrbCountryListResponse.PaymentCountryItem s : countryListResponse.getPaymentCountry()) {
				boolean checked = (selectedCountry != null && selectedCountry.getCountryCode() != null && selectedCountry.getCountryCode().equals(s.getCountryCode())) ? true : false;
				SimpleObjectDataItem itemData = new SimpleObjectDataItem(5, s.getCountryName(), "",
						"", "", s.getCountryCode(), -1, -1, checked, false, s);
				// Each entry with the default code is moved to the front, so when several carry
				// it, the one met last ends up first.
				if (s.getCountryCode().equals(getDefaultCountryCode())) {
					countryItemsList.add(0, itemData);
				} else {
					countryItemsList.add(itemData);
				}
			}
			countryItemsData.setValue(countryItemsList);
		} else {
			// With no list held, this only starts a load without default selection; that load does
			// not call back into this method to post items.
			requestCountryList(nextStartIndex, false);
		}
	}

	/**
	 * Selects the first entry whose code equals the default code, and only when selectDefault is
	 * true.
	 */
	protected void selectCountryFromList(int nextStartIndex, boolean selectDefault) {
		for (final CMCrbCountryListResponse.PaymentCountryItem entry : countryListResponse.getPaymentCountry()) {
			if (entry.getCountryCode().equals(getDefaultCountryCode()) && selectDefault) {
				selectedCountry = entry;
				selectedCountryData.setValue(selectedCountry);
				break;
			}
		}
	}

	public void setCountrySelected(boolean countrySelected) {
		this.countrySelected = countrySelected;
	}

	/**
	 * An explicit choice: it also sets countrySelected and posts the item to observers.
	 */
	public void setSelectedCountry(CMCrbCountryListResponse.PaymentCountryItem paymentCountry) {
		selectedCountry = paymentCountry;
		setCountrySelected(true);
		selectedCountryData.setValue(selectedCountry);
	}

	/**
	 * With the rule on, the synthetic default entry sits at index 0, so the loop below selects it
	 * rather than a service entry with the same code.
	 */
	protected void applyDefaultCountry(boolean selectDefault) {
		if (ruleConfig.isRuleEnabled("addDefaultCountryInCountryList")){
			addDefaultCountry();
		}
		for (final CMCrbCountryListResponse.PaymentCountryItem entry : countryListResponse.getPaymentCountry()) {
			if (entry.getCountryCode().equals(getDefaultCountryCode()) && selectDefault) {
				selectedCountry = entry;
				selectedCountryData.setValue(selectedCountry);
				break;
			}
		}
	}

	/**
	 * Reads the source currency label from the ISO part of the rule config and returns the default
	 * text when that part or its source currency is absent.
	 */
	public String getSourceLabel(int paymentModelId, boolean isRecurring) {
		PaymentsRuleConfig rCfg = getPaymentRuleConfig(paymentModelId, isRecurring);
		PaymentsRuleConfig.IsoConfig isoConfig = rCfg.getIsoConfig();
		String label = PaymentConstants.DefaultStrings.DEFAULT_TEXT;
		if (isoConfig != null) {
			if (isoConfig.getSourceCurrency() != null) {
				label = isoConfig.getSourceCurrency().getLabel();
			}
		}
		return label;
	}

	/**
	 * The same lookup as getSourceLabel, returning 0 when no source currency config exists.
	 */
	public int getSourceLimit(int paymentModelId, boolean isRecurring) {
		PaymentsRuleConfig rCfg = getPaymentRuleConfig(paymentModelId, isRecurring);
		PaymentsRuleConfig.IsoConfig isoConfig = rCfg.getIsoConfig();
		int limit = 0;
		if (isoConfig != null) {
			if (isoConfig.getSourceCurrency() != null) {
				limit = isoConfig.getSourceCurrency().getLimit();
			}
		}
		return limit;
	}

	public String getSourceDescription(int paymentModelId, boolean isRecurring) {
		PaymentsRuleConfig rCfg = getPaymentRuleConfig(paymentModelId, isRecurring);
		PaymentsRuleConfig.IsoConfig isoConfig = rCfg.getIsoConfig();
		String description = PaymentConstants.DefaultStrings.DEFAULT_TEXT;
		if (isoConfig != null) {
			if (isoConfig.getSourceCurrency() != null) {
				description = isoConfig.getSourceCurrency().getDescription();
			}
		}
		return description;
	}

	public LiveEvent<CMCrbCountryListResponse.PaymentCountryItem> getSelectedCountryData() {
		return selectedCountryData;
	}

	/**
	 * The global rule value wins when it is non-empty; a null or empty value falls back to SG.
	 */
	public String getDefaultCountryCode() {
		String defaultCountryCode = PaymentUtils.getGlobalOptString(ruleConfig, "defaultCountryCodeForAdhocP2P");
		if (!TextUtils.isEmpty(defaultCountryCode)) {
			return defaultCountryCode;
		} else {
			return "SG";
		}
	}

	/**
	 * Returns null when no rule manager is set; otherwise PaymentUtils builds the config for the
	 * given model id and recurring flag.
	 */
	public PaymentsRuleConfig getPaymentRuleConfig(int paymentModelId, boolean isRecurring) {
		if (ruleConfig != null) {
			return PaymentUtils.loadPaymentRuleConfig(paymentModelId, isRecurring, ruleConfig, gson);
		}
		return null;
	}

	public CMCrbCountryListResponse.PaymentCountryItem getSelectedCountry() {
		return selectedCountry;
	}

	public LiveEvent<List<CitiRecyclerItem>> getCountryItemsData() {
		return countryItemsData;
	}

	/**
	 * The destination getters mirror the source ones but read the destination currency part,
	 * falling back to 0 or the default text.
	 */
	public int getDestinationLimit(int paymentModelId, boolean isRecurring) {
		PaymentsRuleConfig rCfg = getPaymentRuleConfig(paymentModelId, isRecurring);
		PaymentsRuleConfig.IsoConfig isoConfig = rCfg.getIsoConfig();
		int limit = 0;
		if (isoConfig != null) {
			if (isoConfig.getDestinationCurrency() != null) {
				limit = isoConfig.getDestinationCurrency().getLimit();
			}
		}
		return limit;
	}

	public String getDestinationLabel(int paymentModelId, boolean isRecurring) {
		PaymentsRuleConfig rCfg = getPaymentRuleConfig(paymentModelId, isRecurring);
		PaymentsRuleConfig.IsoConfig isoConfig = rCfg.getIsoConfig();
		String label = PaymentConstants.DefaultStrings.DEFAULT_TEXT;
		if (isoConfig != null) {
			if (isoConfig.getDestinationCurrency() != null) {
				label = isoConfig.getDestinationCurrency().getLabel();
			}
		}
		return label;
	}

	public String getDestinationDescription(int paymentModelId, boolean isRecurring) {
		PaymentsRuleConfig rCfg = getPaymentRuleConfig(paymentModelId, isRecurring);
		PaymentsRuleConfig.IsoConfig isoConfig = rCfg.getIsoConfig();
		String description = PaymentConstants.DefaultStrings.DEFAULT_TEXT;
		if (isoConfig != null) {
			if (isoConfig.getDestinationCurrency() != null) {
				description = isoConfig.getDestinationCurrency().getDescription();
			}
		}
		return description;
	}
}
