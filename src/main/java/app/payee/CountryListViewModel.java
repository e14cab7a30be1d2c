/*
 * Fetches the "payments" content JSON once when constructed, merges it into the observable
 * countryLabels map, and then fires closeSignal so the view knows the labels are ready. The two
 * label getters read from that same map and pass a default constant for the lookup. Until the
 * fetch delivers, they see only what the map already holds.
 */
package app.payee;

import app.payment.qr.PaymentUtils;

import app.bridge.StorageSession;

import common.LiveEvent;
import common.SchedulerProvider;

import app.content.ContentApi;

import constants.PaymentConstants;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;

import io.reactivex.rxjava3.observers.DisposableObserver;

import org.json.JSONException;
import org.json.JSONObject;

public class CountryListViewModel extends CommonBaseViewModel {

    /**
     * A two-level map in which the getters pass an outer key and then an inner key. It stays empty
     * until onNext merges content, and later loads add to it with putAll rather than clearing it.
     */
    public ObservableMap<String, ObservableMap<String, String>> countryLabels = new ObservableArrayMap<>();
    private LiveEvent<Boolean> closeSignal = new LiveEvent<>();
    private StorageSession paymentsRepository;

    private ContentApi contentManager;

    public CountryListViewModel(StorageSession paymentsRepository, ContentApi client) {
        this.paymentsRepository = paymentsRepository;
        this.contentManager = client;
        loadCountries();
    }

    public String getAddButtonLabel() {
        return PaymentUtils.getMapValueOrDefault("CRB_CountryList_240",
                "A11y_CRB_CountryList_240_Button", countryLabels, PaymentConstants.Defaults.DEFAULT_VALUE);
    }

    public String getClearButtonLabel() {
        return PaymentUtils.getMapValueOrDefault("CRB_CountryList_240",
                "A11y_CRB_CountryList_240_Clear", countryLabels, PaymentConstants.Defaults.DEFAULT_VALUE);
    }

    public void loadCountries() {
        try {
            // Work runs on the subscribe scheduler and callbacks arrive on the observe scheduler.
            // A checked exception thrown synchronously by fetchJson goes to the catch below, and
            // nothing is loaded.
            contentManager.fetchJson("payments").subscribeOn(SchedulerProvider.subscribeScheduler())
                    .observeOn(SchedulerProvider.observeScheduler()).subscribe(new DisposableObserver<JSONObject>() {

                @Override
                public void onNext(@io.reactivex.rxjava3.annotations.NonNull JSONObject apiException) {
                    if (apiException != null) {
                        try {
                            // Uses the nested "content" object when the response has one,
                            // otherwise the whole response. If reading or converting it throws,
                            // the exception is dropped, the map is left as it was and closeSignal
                            // is not posted.
                            countryLabels.putAll(toNestedMap(
                                    apiException.has("content") ?
                                            apiException.getJSONObject("content") : apiException));
                            closeSignal.post(true);
                        } catch (Exception e) {
                        }
                    }
                    // The observer disposes itself after the first value, an error or completion,
                    // so later emissions from the same fetch are not processed.
                    dispose();
                }

                @Override
                public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                    // Errors are swallowed: labels stay as they were and no close signal is
                    // posted.
                    dispose();
                }

                @Override
                public void onComplete() {
                    dispose();
                }
            });
        } catch (JSONException | CitiContentException e) {
            e.printStackTrace();
        }
    }

    public LiveEvent<Boolean> getCloseSignal() {
        return closeSignal;
    }
}
