package app.servicing;

import com.renvetro.mobile.pt3.starter.authentication.data.model.ServicingEventHistoryRequest;

import yo.u_2;

/**
 * Servicing state, consent and event-history access.
 */
public interface ServicingEventRepository {
    boolean isServicingEnabled();

    boolean isServicingAvailable();

    u_2<String> getServicingStatus();

    /**
     * Sets the servicing flag to the given value.
     */
    void setServicingFlag(boolean b);

    void fetchEventHistory(ServicingEventHistoryRequest eventTag);

    u_2<Boolean> getServicingConsent();

    u_2<String> getServicingDetails(String s);

    boolean isServicingActive();
    u_2<Boolean> checkServicingEligibility(String s);
}
