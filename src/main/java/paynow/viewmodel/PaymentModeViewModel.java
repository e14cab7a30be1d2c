/*
 * Decides whether a payment mode is currently available and publishes the answer through the
 * available LiveEvent. It uses a service-availability response cached in the session store under
 * "serviceAvailabilityData" and fetches one only when no cached copy exists. A failed fetch, a
 * missing response or a mode not in the list all publish true. The remaining methods map mode
 * identifiers to codes and rule keys, report supported modes, and read rule values.
 */
package paynow.viewmodel;

import rules.RulesManager;

import app.bridge.KeyValueStore2;
import app.bridge.StorageSession;

import app.transfer.adhoc.AdhocRequestBase;

import common.LiveEvent;
import common.SchedulerProvider;

import accounts.AccountDataSource;

import com.renvetro.mobile.payment.paynow.data.model.productserviceavailability.ProductServiceAvailabilityResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;

import io.reactivex.rxjava3.disposables.Disposable;

public class PaymentModeViewModel extends CommonBaseViewModel {

    protected final StorageSession dataStore;
    private final AccountDataSource api;
    protected final RulesManager rules;
    protected final Gson gson;
    private final LiveEvent<Boolean> available = new LiveEvent<>();

    public PaymentModeViewModel(final StorageSession dataStore, final AccountDataSource api, final RulesManager rules, final Gson gson) {
        this.dataStore = dataStore;
        this.api = api;
        this.rules = rules;
        this.gson = gson;
    }

    /**
     * Returns null when there is no store or the stored value has another type, which makes
     * checkAvailability fetch.
     */
    private ProductServiceAvailabilityResponse getCachedAvailability() {
        KeyValueStore2 store = this.dataStore.getStore();
        if (store != null) {
            Object value = store.getValue("serviceAvailabilityData");
            if (value instanceof ProductServiceAvailabilityResponse) {
                return (ProductServiceAvailabilityResponse) value;
            }
        }
        return null;
    }

    private void showLoading(Disposable subscription) throws Throwable {
        setIsLoading(true);
    }

    private void hideLoading() throws Throwable {
        setIsLoading(false);
    }

    private void onAvailabilityLoaded(String paymentMode, ProductServiceAvailabilityResponse response) throws Throwable {
        resolveAvailability(paymentMode, response, true);
    }

    /**
     * A failed fetch publishes true, the same result as an unknown mode.
     */
    private void onAvailabilityError(Throwable throwable) throws Throwable {
        available.setValue(Boolean.TRUE);
    }

    // Publishes the availability flag of the matching payment mode; unknown modes count as available.
    private void resolveAvailability(String paymentMode, ProductServiceAvailabilityResponse response, boolean cache) {
        if (response != null) {
            // Only freshly fetched responses are written back; a response read from the cache
            // passes false, so it is not stored again.
            if (cache) {
                cacheResponse(response);
            }
            if (response.getPaymentModes() != null) {
                for (ProductServiceAvailabilityResponse.PaymentMode mode : response.getPaymentModes()) {
                    // Matching ignores case, so "payid" matches "PAYID". The first matching entry
                    // decides, and its flag is published as is.
                    if (paymentMode.equalsIgnoreCase(mode.getPaymentMode())) {
                        available.setValue(mode.isAvailableFlag());
                        return;
                    }
                }
            }
        }
        available.setValue(Boolean.TRUE);
    }

    private void cacheResponse(ProductServiceAvailabilityResponse response) {
        KeyValueStore2 store = this.dataStore.getStore();
        if (store != null) {
            store.putValue("serviceAvailabilityData", response);
        }
    }

    public void checkAvailability(final String paymentMode) {
        // A cached response answers at once, with no loading state and no network call.
        ProductServiceAvailabilityResponse cached = getCachedAvailability();
        if (cached != null) {
            resolveAvailability(paymentMode, cached, false);
            return;
        }
        PaymentModeViewModel viewModel = this;
        AdhocRequestBase request = new AdhocRequestBase("payments", "serviceAvailability", "/GMP/REST/globalMobile/api/uris.jws/v1/productServiceAvailability/paymentModes/list");
        Disposable disposable = this.api.fetchAvailability(request)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .doOnSubscribe(subscription -> viewModel.showLoading(subscription))
                .doFinally(() -> viewModel.hideLoading())
                .subscribe(result -> viewModel.onAvailabilityLoaded(paymentMode, result), error -> viewModel.onAvailabilityError(error));
        getCompositeDisposable().add(disposable);
    }

    public Integer getRuleValue(String key) {
        return this.rules.getRuleIntValue(key);
    }

    /**
     * Returns null for modes not listed. "angular:snpqr" and "angular:fps_native_menu" get a code
     * here even though isSupportedPaymentMode returns false for them.
     */
    public String getPaymentModeCode(String paymentMode) {
        switch (paymentMode) {
            case "angular:payIdRegister":
                return "0000000";
            case "gm:fpsregistration":
            case "PAYID":
            case "angular:snpqr":
            case "angular:fps_native_menu":
            case "gm:fpsTransfer":
                return "2000020";
            case "gm:eDDA":
                return "6000005";
        }
        return null;
    }

    public String buildPaymentModeKey(String paymentMode) {
        // For example, "PAYID" gives "PaymentMode_PAYID".
        return String.format("%s_%s", "PaymentMode", paymentMode);
    }

    public boolean isSupportedPaymentMode(String paymentMode) {
        switch (paymentMode) {
            case "angular:payIdRegister":
            case "gm:fpsregistration":
            case "PAYID":
            case "gm:eDDA":
            case "gm:fpsTransfer":
                return true;
            default:
                return false;
        }
    }

    public boolean isAvailabilityRuleEnabled() {
        return RuleUtils.isFeatureRuleEnable("isPaymentServiceAvailabilitySupported", rules);
    }

    public LiveEvent<Boolean> getAvailable() {
        return available;
    }

}
