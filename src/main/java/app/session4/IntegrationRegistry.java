package app.session4;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

public class IntegrationRegistry implements com.soltefen.mobile.service.configuration.q_2 {

    public final EventSink eventSink;
    public final com.soltefen.mobile.model.factory.b_2 modelFactory;
    public final com.soltefen.mobile.service.q_2.a_2 contextProvider;

    public IntegrationRegistry(EventSink eventSink, com.soltefen.mobile.service.q_2.a_2 contextProvider, com.soltefen.mobile.model.factory.b_2 modelFactory) {
        this.eventSink = eventSink;
        this.contextProvider = contextProvider;
        this.modelFactory = modelFactory;
    }

    /**
     * Null until the first configuration arrives in t().
     */
    public Collection<Map<String, String>> integrations;
    public String customerId;


    /**
     * Matches ids case-insensitively and returns the first match. Entries without an "id" are
     * skipped. Returns null when nothing matches or there are no integrations.
     */
    public String getDomainForId(String id) {
        if (integrations != null && !integrations.isEmpty()) {
            for (Map<String, String> integration : integrations) {
                String idFromData = integration.get("id");
                if (idFromData != null && idFromData.equalsIgnoreCase(id)) {
                    return integration.get("domain");
                }
            }
        }
        return null;
    }

    @Override
    public Collection<Integer> g() {
        return com.soltefen.mobile.service.configuration.e_2.Z2;
    }

    @Override
    public void t(com.soltefen.mobile.service.configuration.e_2 configuration2) {
        customerId = (String) configuration2.y("customerId");

        // A missing list becomes empty. Any non-empty list resets the sink, even when it is
        // unchanged from the last update.
        integrations = configuration2.g0("integrations", Collections.<Map<String, String>>emptyList());
        if (!integrations.isEmpty()) {
            eventSink.reset();
        }
    }
}
