/*
 * Passes each of the four handler chains through from the wrapped delegate and, when loaded,
 * pushes one configuration into every handler of those chains that declares the configuration's
 * feature id among its capabilities. Chains are configured in a fixed order: primary, secondary,
 * common, then fallback.
 */
package com.soltefen.mobile.event.process.handlers;

import com.soltefen.mobile.service.configuration.Configuration2;
import com.soltefen.mobile.service.configuration.FeatureSource;

import java.util.Collection;

public class ChainConfigurationDispatcher implements FeatureSource, HandlerChainSource {

    public final HandlerChainSource delegate;
    public ChainConfigurationDispatcher(HandlerChainSource delegate) {
        this.delegate = delegate;
    }

    @Override
    public ChainedEventHandler getCommonHandlers() {
        return delegate.getCommonHandlers();
    }

    @Override
    public ChainedEventHandler getFallbackHandlers() {
        return delegate.getFallbackHandlers();
    }

    @Override
    public ChainedEventHandler getPrimaryHandlers() {
        return delegate.getPrimaryHandlers();
    }

    @Override
    public ChainedEventHandler getSecondaryHandlers() {
        return delegate.getSecondaryHandlers();
    }

    @Override
    public Collection<Integer> getCapabilities() {
        // Reports the shared capability id set, so this dispatcher is offered the same
        // configurations as other sources that return Configuration2.CAPABILITY_IDS.
        return Configuration2.CAPABILITY_IDS;
    }

    @Override
    public void load(Configuration2 configuration) {
        configureChain(delegate.getPrimaryHandlers(), configuration);
        configureChain(delegate.getSecondaryHandlers(), configuration);
        configureChain(delegate.getCommonHandlers(), configuration);
        configureChain(delegate.getFallbackHandlers(), configuration);
    }

    /**
     * Walks the linked chain through getNext until null, so a null head does nothing; handlers
     * that are not FeatureSource, or whose capabilities lack the configuration's feature id, are
     * skipped, and the rest are loaded in chain order.
     */
    public final void configureChain(ChainedEventHandler chian, Configuration2 confg) {
        ChainedEventHandler handler = chian;
        while(handler != null) {
            if (handler instanceof FeatureSource) {
                FeatureSource configurable = (FeatureSource)handler;
                if (configurable.getCapabilities().contains(confg.getFeatureId())) {
                    configurable.load(confg);
                }
            }
            handler = handler.getNext();
        }
    }
}
