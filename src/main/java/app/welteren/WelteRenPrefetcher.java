/*
 * onInit subscribes to the isWelteRenEnabled flag. Each true value calls Target.d, resets
 * configStore and reloads rules with a PrefetchListener, whose success callback runs
 * prefetchLocations. That method builds one TargetPrefetch per configured location, all with the
 * same language parameter, and hands them to Target.prefetchContent. Its response callback runs
 * handlePrefetchResponse, which posts a perf event on the EventBus and then reads location content
 * through AdobeUtils into responseHandler.
 */
package app.welteren;

import rules.RulesManager;

import app.bridge.StorageSession;
import app.logging2.Logger2;

import events.BusEvent;
import events.EventBus;

import android.text.TextUtils;

import com.adobe.marketing.mobile.InvalidInitException;
import com.adobe.marketing.mobile.Target;
import com.adobe.marketing.mobile.TargetParameters;
import com.adobe.marketing.mobile.TargetPrefetch;
import com.ralvirio.mobile.domain_common.common.utils.AdobeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;

/**
 * Prefetches Adobe Target content for the configured locations whenever the isWelteRenEnabled
 * flag reports true.
 */
public class WelteRenPrefetcher implements AccountRepository {

    private String language = "en";
    private RulesManager configStore;
    private StorageSession responseHandler;

    public WelteRenPrefetcher(RulesManager config, StorageSession storage) {
        this.configStore = config;
        this.responseHandler = storage;
    }

    @Override
    public void onInit() {
        // The callback receives the flag key and its boolean value; a false value does nothing.
        configStore.observeFlag("isWelteRenEnabled", this::triggerPrefetch);
    }

    private void triggerPrefetch(String key, boolean enabled) {
        if (enabled) {
            try {
                Target.d();
            } catch (InvalidInitException e) {
                Logger2.error("Error in triggerPrefetchLocationCall.");
            }
            configStore.reset();
            PrefetchListener listener = new PrefetchListener(this);
            configStore.loadRules(listener);
        }
    }

    public Observable<Boolean> prefetchLocations() {
        List<TargetPrefetch> targetPrefetch = new ArrayList<>();

        List<String> locations = configStore.getLocations();

        // A null location list skips the Target call entirely, while an empty list still calls
        // prefetchContent with no entries. Either way the method emits TRUE.
        if (locations != null) {
            for (String loc : locations) {
                Map<String, String> parameters = new HashMap<>();
                parameters.put("language", language);
                Map<String, String> profileParameters = new HashMap<>();
                // Every request carries a profile map with a single entry whose key and value are
                // both empty strings.
                String profileKey = "";
                String profileValue = "";
                profileParameters.put(profileKey, profileValue);
                TargetParameters targetParameters = new TargetParameters.Builder()
                        .g(parameters)
                        .i(profileParameters)
                        .e();
                targetPrefetch.add(new TargetPrefetch(loc, targetParameters));
            }

            Logger2.debug("Adobe Target Triggering adobe prefetch call with " + language);
            Target.prefetchContent(targetPrefetch, null, response ->
                    handlePrefetchResponse(locations, response)
            );
        }

        // TRUE is emitted at once and does not reflect the prefetch outcome, which arrives later
        // in handlePrefetchResponse.
        return Observable.just(Boolean.TRUE);
    }

    private void handlePrefetchResponse(List locations, String result) {
        Logger2.info("Adobe Target : Adobe response\n" + result);
        EventBus eventBus = EventBus.getInstance();
        Map<String, Object> payload = new HashMap<>();
        // TextUtils.equals(null, result) holds only for a null result. A null response is
        // therefore reported as success, and any returned string, even an empty one, as failure.
        payload.put("message", TextUtils.equals(null, result) ? "200:success" : "Failure from Adobe");
        payload.put("pageName", "Prefetch");
        eventBus.post(new BusEvent("adobe_prefetch_perf", 123772, payload));

        // Errors from AdobeUtils are caught and logged with their message only, so they do not
        // escape the Target callback.
        try {
            AdobeUtils.retrieveABLocationContent(locations, responseHandler, configStore);
        } catch (Exception e) {
            Logger2.debug("retrieveABLocationContent", e.getMessage());
        }
    }
}
