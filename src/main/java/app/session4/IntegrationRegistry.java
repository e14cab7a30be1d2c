/*
 * Keeps third-party integration entries and a customer id taken from configuration, and answers
 * domain lookups by integration id. load() replaces both values on each configuration and resets
 * the event sink when at least one integration is present. getDomainForId() then scans the stored
 * entries.
 */
package app.session4;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

public class IntegrationRegistry implements com.soltefen.mobile.service.configuration.FeatureSource {

    public final EventSink eventSink;
    public final com.soltefen.mobile.model.factory.DeviceIdProvider2 modelFactory;
    public final com.soltefen.mobile.service.ConnectionState.SessionInfo contextProvider;

    public IntegrationRegistry(EventSink eventSink, com.soltefen.mobile.service.ConnectionState.SessionInfo contextProvider, com.soltefen.mobile.model.factory.DeviceIdProvider2 modelFactory) {
        this.eventSink = eventSink;
        this.contextProvider = contextProvider;
        this.modelFactory = modelFactory;
    }

    public Collection<Map<String, String>> integrations;
    public String customerId;


    /**
     * Compares the id case-insensitively with each entry's "id" key and returns the first match's
     * "domain" value, which may itself be null. No entries, no match or a null id all give null.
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
    public Collection<Integer> getCapabilities() {
        return com.soltefen.mobile.service.configuration.Configuration2.THIRD_PARTY_FEATURES;
    }

    @Override
    public void load(com.soltefen.mobile.service.configuration.Configuration2 configuration2) {
        customerId = configuration2.get("customerId");

        // The empty-list default keeps the isEmpty() check below from meeting null when the key is
        // absent.
        integrations = configuration2.getCollection("integrations", Collections.<Map<String, String>>emptyList());
        if (!integrations.isEmpty()) {
            eventSink.reset();
        }
    }
}
