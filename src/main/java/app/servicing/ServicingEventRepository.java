/*
 * Mixes synchronous boolean checks of servicing state with Single-returning lookups;
 * setServicingFlag and fetchEventHistory return void, so callers get no result or completion
 * signal from them.
 */
package app.servicing;

import com.renvetro.mobile.pt3.starter.authentication.data.model.ServicingEventHistoryRequest;

import io.reactivex.rxjava3.core.Single;

public interface ServicingEventRepository {
    boolean isServicingEnabled();

    boolean isServicingAvailable();

    Single<String> getServicingStatus();

    void setServicingFlag(boolean b);

    void fetchEventHistory(ServicingEventHistoryRequest eventTag);

    Single<Boolean> getServicingConsent();

    Single<String> getServicingDetails(String s);

    boolean isServicingActive();
    Single<Boolean> checkServicingEligibility(String s);
}
