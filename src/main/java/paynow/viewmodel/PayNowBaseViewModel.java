/*
 * Loads the "payments" content as soon as it is constructed, merges it into the public labelMaps
 * for binding and fires loadedSignal with true once merged. Rule helpers read the injected
 * RulesManager and Gson.
 */
package paynow.viewmodel;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.payment.qr.PaymentUtils;
import rules.RulesManager;
import common.LiveEvent;
import common.SchedulerProvider;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.google.gson.Gson;

import io.reactivex.rxjava3.observers.DisposableObserver;

import org.json.JSONException;
import org.json.JSONObject;

public class PayNowBaseViewModel extends CommonBaseViewModel {
    protected StorageSession config;
    /**
     * An ObservableArrayMap, so bound views update when sections are merged into it.
     */
    public ObservableMap<String, ObservableMap<String, String>> labelMaps = new ObservableArrayMap<>();
    private Gson gson;
    private LiveEvent<Boolean> loadedSignal = new LiveEvent<>();
    private ContentApi apiClient;
    private RulesManager featureFlags;

    public PayNowBaseViewModel(Gson gson, StorageSession config, ContentApi api, RulesManager featureFlags) {
        this.config = config;
        apiClient = api;
        this.gson = gson;
        this.featureFlags = featureFlags;
        // Must come after the field assignments, since payments() uses apiClient immediately.
        payments();
    }

    public LiveEvent<Boolean> getLoadedSignal() {
        return loadedSignal;
    }


    private void payments() {
        try {
            apiClient.getContent("payments").subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.ui()).subscribe(new DisposableObserver<JSONObject>() {
                @Override
                public void onNext(JSONObject result) {
                    if (result != null) {

                        try {
                            // The labels may be wrapped in a "content" object
                            JSONObject content = result.has("content") ? result.getJSONObject("content") : result;

                            // Labels may already be bound; putAll replaces sections with the same
                            // name and notifies observers of the map.
                            labelMaps.putAll(toNestedMap(content));
                            // Not fired if parsing throws: the empty catch leaves labelMaps as it
                            // was and loadedSignal silent.
                            loadedSignal.setValue(true);
                        } catch (Exception exp) {
                        }

                    }

                    // The observer disposes after its first emission, null or not, so only one
                    // result is used.
                    dispose();
                }

                @Override
                public void onError(Throwable err) {
                    // Errors end the subscription without setting loadedSignal.
                    dispose();
                }

                @Override
                public void onComplete() {
                    dispose();
                }
            });
        } catch (JSONException | CitiContentException e) {
            // Thrown by getContent before any subscription; only printed.
            e.printStackTrace();
        }
    }


    public PaymentsRuleConfig getRulesConfig() {
        return PaymentUtils.loadPaymentRuleConfig(1, true, featureFlags, gson);
    }

    public boolean isCopyPasteEnabled() {
        // False when featureFlags is null, otherwise the enableCopyPasteForFields flag.
        return featureFlags != null && featureFlags.getBoolean("enableCopyPasteForFields");
    }

    public boolean isWalletEnabled() {
        return PaymentUtils.isScanQrPayNowEnabled(featureFlags, gson);
    }
}
